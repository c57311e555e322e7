/*
 * Builds and posts one quote notification off the calling thread. It takes the thread's quote and
 * prefixes it with the period label for the current mode. The labelled text becomes the
 * notification body, and the bare quote becomes the extra that the activity receives.
 */
package com.lanrelor.android.SoundChatApp.services;

import android.os.AsyncTask;
import android.util.Log;

import com.lanrelor.android.SoundChatApp.R;

class QuoteNotificationTask extends AsyncTask<Integer, Void, Integer> {

	final QuoteNotificationThread notificationThread;
	
	QuoteNotificationTask(QuoteNotificationThread notificationThread){
		super();
		this.notificationThread = notificationThread;
	}
	
	@Override
	protected Integer doInBackground(Integer... params) {
		
		String quote = notificationThread.getQuote();

		// Mode 0 uses the day label, 1 the week label and any other value the month label, as the
		// notification titles do.
		String title = ((notificationThread.settings.getMode() == 0) ? 
				notificationThread.resources.getString(R.string.notificationDay) :
				(notificationThread.settings.getMode() == 1) ? notificationThread.resources.getString(R.string.notificationWeek) : 
				notificationThread.resources.getString(R.string.notificationMonth)) + ": " + quote;
				
		Log.e("THREAD", "Quote will be: " + title + ". Sending notification...");
		
		NotificationSoundsForChatService.showNotification(title, quote, notificationThread.settings.getMode());
		
		// The result just echoes the first argument, which is 0 as the thread calls it.
		return params[0];
	}

}
