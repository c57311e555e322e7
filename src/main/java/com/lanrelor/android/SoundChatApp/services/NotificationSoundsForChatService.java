/*
 * Runs as a sticky started service. Each start reloads the playback settings and posts a message
 * to the handler, which restarts the quote thread; destroying the service stops the tracked
 * threads. The static instance lets worker code post notifications without a context of its own,
 * so showNotification works only after onCreate has run.
 */
package com.lanrelor.android.SoundChatApp.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.SoundChatActivity;
import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;

import java.util.ArrayList;

public class NotificationSoundsForChatService extends Service {

	private NotificationHandler handler;
	PlaybackSettings settings;
	
	private static NotificationSoundsForChatService serviceInstance;
	
	/**
	 * Shared with the handler, and each entry's running flag is how its thread is told to stop.
	 */
	static ArrayList<QuoteNotificationThread> activeThreads = new ArrayList<QuoteNotificationThread>();

	@Override
	public void onCreate() {
		handler = new NotificationHandler(this);
		serviceInstance = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Settings are reloaded on every start, so the thread started next sees the latest saved
		// values.
		settings = AppUtils.loadSettings();
		Message msg = handler.obtainMessage();
		msg.arg1 = startId;
		handler.sendMessage(msg);
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}

	public static void showNotification(String msg, String extra, byte mode) {
		int resTitle;

		// Mode 0 picks the daily title, 1 the weekly title and any other value the monthly title.
		switch (mode) {
		case 0:
			resTitle = R.string.notificationDailyTitle;
			break;
		case 1:
			resTitle = R.string.notificationWeeklyTitle;
			break;
		default:
			resTitle = R.string.notificationMonthlyTitle;
			break;
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				serviceInstance)
				.setSmallIcon(R.drawable.__icon)
				.setContentTitle(serviceInstance.getString(resTitle)).setContentText(msg);

		Intent resultIntent = new Intent(serviceInstance, SoundChatActivity.class);
		resultIntent.setAction("sounds for chat notification");
		resultIntent.setType("text/plain");
		resultIntent.putExtra(Intent.EXTRA_TEXT, extra);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(serviceInstance);

		// The parent stack lets back navigation from the opened activity follow its declared
		// parents.
		stackBuilder.addParentStack(SoundChatActivity.class);
		stackBuilder.addNextIntent(resultIntent);
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its extra
		// with the newest quote.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0,
				PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(resultPendingIntent);

		builder.setAutoCancel(true);

		NotificationManager mNotificationManager = (NotificationManager) serviceInstance
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// A fixed id makes each new notification replace the previous one instead of stacking.
		mNotificationManager.notify(712584, builder.build());

	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		for(QuoteNotificationThread thread : activeThreads){
			if(thread != null){
				thread.running = false;
			}
		}
	}

}
