/*
 * Posts message 15 to the shared handler from a background thread, and the handler then builds the
 * exit dialog on its own thread. The task returns its first argument unchanged, so execute needs
 * at least one Integer.
 */
package com.lanrelor.android.SoundChatApp;

import android.os.AsyncTask;
import android.os.Message;

class ExitDialogTask extends AsyncTask<Integer, Void, Integer>
{
    final SoundChatActivity activity;
    ExitDialogTask(SoundChatActivity activity)
    {
        this.activity = activity;
    }

	protected Integer requestExitDialog(Integer... progress)
	{
		Message message = Message.obtain(SoundChatActivity.messageHandler);
		message.what = 15;
		message.sendToTarget();
		return progress[0];		
	}
	
	@Override
	protected Integer doInBackground(Integer... progress) 
	{
		return this.requestExitDialog(progress);
	}
}
