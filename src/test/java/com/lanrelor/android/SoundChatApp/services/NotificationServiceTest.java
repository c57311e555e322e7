/*
 * Tests the notification service and its static showNotification under Robolectric. Each start
 * command reads the saved PlaybackSettings, stops the thread held in the static activeThreads
 * list, and starts a new one, or only stops it when the settings are disabled. setUp points
 * storage at a new temporary directory and resets activeThreads, since both are static and would
 * carry over between tests. stopThreads ends every thread a test saw, so none outlives it.
 */
package com.lanrelor.android.SoundChatApp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.SoundChatActivity;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;
import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {

	private final ArrayList<QuoteNotificationThread> started = new ArrayList<QuoteNotificationThread>();

	@Before
	public void setUp() throws Exception {
		StoragePaths.soundsDir = Files.createTempDirectory("sounds").toFile().getPath();
		// A fresh list, so get(0) in startCommand always refers to a thread started by this test.
		NotificationSoundsForChatService.activeThreads = new ArrayList<QuoteNotificationThread>();
	}

	@After
	public void stopThreads() throws Exception {
		for (QuoteNotificationThread t : started) {
			// Clears running and interrupts the thread so its loop can end; join waits at most
			// five seconds.
			t.running = false;
			t.interrupt();
			t.join(5000);
		}
	}

	private static void saveConfig(boolean enabled, byte mode) {
		PlaybackSettings s = new PlaybackSettings();
		s.setEnabled(enabled);
		s.setHour(9);
		s.setMinute(15);
		s.setMode(mode);
		// Ten days ahead: 10 × 24 × 60 × 60 × 1000 = 864,000,000 ms.
		s.setTimestamp(System.currentTimeMillis() + 10L * 24 * 60 * 60 * 1000);
		AppUtils.saveNotificationsConfig(s);
	}

	private QuoteNotificationThread startCommand(ServiceController<NotificationSoundsForChatService> controller) {
		controller.startCommand(0, 1);
		// Idling the main looper runs the work posted by startCommand before activeThreads is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		QuoteNotificationThread t = NotificationSoundsForChatService.activeThreads.get(0);
		// A disabled start hands back the thread already tracked, so each thread is added once.
		if (!started.contains(t)) {
			started.add(t);
		}
		return t;
	}

	@Test
	public void startCommandReplacesThreadOrStopsItWhenDisabled() {
		saveConfig(true, (byte) 2);
		ServiceController<NotificationSoundsForChatService> controller =
				Robolectric.buildService(NotificationSoundsForChatService.class).create();
		QuoteNotificationThread first = startCommand(controller);
		assertEquals(1, NotificationSoundsForChatService.activeThreads.size());
		// assertSame: the thread uses the service's own settings object, not a copy.
		assertSame(controller.get().settings, first.settings);
		assertEquals(9, first.settings.getHour());
		assertEquals(2, first.settings.getMode());
		assertTrue(first.isAlive());

		QuoteNotificationThread second = startCommand(controller);
		assertFalse(first.running);
		assertTrue(second != first && second.running);
		assertEquals(1, NotificationSoundsForChatService.activeThreads.size());

		saveConfig(false, (byte) 1);
		// With the config disabled, the command leaves the existing thread in the list, stopped,
		// and starts no new one.
		assertSame(second, startCommand(controller));
		assertFalse(second.running);
	}

	@Test
	public void showNotificationTitleByModeAndOpensSound() {
		Context service = Robolectric.buildService(NotificationSoundsForChatService.class).create().get();
		NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
		// Modes 0, 1 and 2 give the daily, weekly and monthly titles; mode 7 must also give the
		// monthly title.
		int[] titles = {R.string.notificationDailyTitle, R.string.notificationWeeklyTitle,
				R.string.notificationMonthlyTitle, R.string.notificationMonthlyTitle};
		byte[] modes = {0, 1, 2, 7};
		for (int i = 0; i < modes.length; i++) {
			NotificationSoundsForChatService.showNotification("Week: human_02", "human_02", modes[i]);
			// Every call posts under id 712584, so each replaces the last and only one
			// notification remains.
			Notification n = shadowOf(nm).getNotification(712584);
			assertEquals(service.getString(titles[i]), n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		}
		Notification n = shadowOf(nm).getNotification(712584);
		assertEquals(1, shadowOf(nm).size());
		assertEquals("Week: human_02", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The content intent opens the main activity with the custom action and the sound name in
		// EXTRA_TEXT.
		Intent open = shadowOf(n.contentIntent).getSavedIntent();
		assertEquals(SoundChatActivity.class.getName(), open.getComponent().getClassName());
		assertEquals("sounds for chat notification", open.getAction());
		assertEquals("human_02", open.getStringExtra(Intent.EXTRA_TEXT));
	}
}
