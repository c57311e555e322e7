/*
 * Waits in the background, checking every 100 ms, until the player's stopTime has passed, then
 * posts message 5 so the handler sets the button back to play. The static isPlaying flag is true
 * while it waits, and SoundPlayer.play starts a task only when the flag is false, so later plays
 * just move stopTime forward.
 */
package com.lanrelor.android.SoundChatApp;

import android.os.AsyncTask;
import android.os.Message;

class PlaybackTimerTask extends AsyncTask<Integer, Void, Integer>
{
    final SoundPlayer player;
    PlaybackTimerTask(SoundPlayer player)
    {
        this.player = player;
    }
	protected Integer waitForPlayback(Integer... progress)
	{
		try
		{
			SoundPlayer.isPlaying = true;
			while(System.currentTimeMillis()<player.stopTime) Thread.sleep(100);
			SoundChatActivity.handlerMessage = Message.obtain(SoundChatActivity.messageHandler);
			SoundChatActivity.handlerMessage.what = 5;
			SoundChatActivity.handlerMessage.sendToTarget();
			SoundPlayer.isPlaying = false;
		} 
		catch(InterruptedException e) {e.printStackTrace();}
		return progress[0];		
	}
	
	@Override
	protected Integer doInBackground(Integer... progress) 
	{
		return this.waitForPlayback(progress);
	}
}
