/*
 * Loads the sounds off the UI thread, then tells the handler to show the content. When the launch
 * action is the chat-notification one, it also asks for the shared sound to be selected and, if
 * the notification settings are still unlocked, for the settings question. Messages 1, 13 and 7
 * are queued in that order, with pauses of 500 ms and then 2000 ms before the last two.
 */
package com.lanrelor.android.SoundChatApp;

import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Message;

import com.lanrelor.android.SoundChatApp.util.AppUtils;

class LoadSoundsTask extends AsyncTask<Integer, Void, Integer>
{
    final SoundChatActivity activity;
    LoadSoundsTask(SoundChatActivity activity)
    {
        this.activity = activity;
    }

	protected Integer loadSounds(Integer... progress)
	{
		// The play listeners reach the player through this static field.
		SoundChatActivity.soundPlayer = new SoundPlayer(activity.getApplicationContext());
		activity.titles = AppUtils.loadRawResources(activity.getResources());
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		SoundChatActivity.startTime = System.currentTimeMillis();
		SoundChatActivity.handlerMessage = Message.obtain(SoundChatActivity.messageHandler);
		SoundChatActivity.handlerMessage.what = 1;
		SoundChatActivity.handlerMessage.sendToTarget();
		// Set right after message 1 is queued, without waiting for the handler to run it.
		activity.menuEnabled = true;

        // A null launch action skips the whole block.
        if(activity.launchAction!=null && activity.launchAction.equals("sounds for chat notification")) {
            //short delay before selecting the shared sound
            try {Thread.sleep(500);} catch (InterruptedException e1) {e1.printStackTrace();}
            Message message = Message.obtain(SoundChatActivity.messageHandler);
            message.what = 13;
            message.sendToTarget();
            // Read on this background thread; the handler locks the settings when it shows the
            // question, so a settings object that is already locked skips it.
            if(!SoundChatActivity.notificationSettings.isLocked()) {
                try {Thread.sleep(2000);} catch (InterruptedException e) {e.printStackTrace();}
                SoundChatActivity.secondaryMessage = Message.obtain(SoundChatActivity.messageHandler);
                SoundChatActivity.secondaryMessage.what = 7;
                SoundChatActivity.secondaryMessage.sendToTarget();
            }
        }
		// The first argument is returned unchanged.
		return progress[0];		
	}
	
	@Override
	protected Integer doInBackground(Integer... progress) 
	{
		return this.loadSounds(progress);
	}
}
