/*
 * Restarts the quote notification worker each time the service is started. Every message clears
 * the running flag of each tracked thread, then starts one new thread only if the settings are
 * enabled.
 */
package com.lanrelor.android.SoundChatApp.services;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

final class NotificationHandler extends Handler {
	
	final NotificationSoundsForChatService service;
	
	NotificationHandler(NotificationSoundsForChatService service){
		super();
		this.service = service;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		// Stop any previously started notification threads
		for(QuoteNotificationThread thread : NotificationSoundsForChatService.activeThreads){
			if(thread != null){
				thread.running = false;
			}
		}
		
		if (service.settings.isEnabled()) {
			QuoteNotificationThread t = new QuoteNotificationThread(service.settings, service.getResources());
			// A fresh list drops the threads just stopped, so only the new thread stays tracked.
			NotificationSoundsForChatService.activeThreads = new ArrayList<QuoteNotificationThread>();
			NotificationSoundsForChatService.activeThreads.add(t);
			t.start();
		}
	}
}
