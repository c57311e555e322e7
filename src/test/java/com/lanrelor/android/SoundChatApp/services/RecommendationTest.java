/*
 * Tests RecommendationStore and the notification thread against a SQL database whose JDBC URL
 * comes from the soundsforchat.db.url system property, reading FAVOURITE_SOUNDS directly to see
 * what the app wrote. fetchTopSound returns the most played name within the mode's time window and
 * adds it to the recommendedSounds file, so the same name is not returned again. The notification
 * task turns that name into a notification. The thread's loop, woken by notify, uploads the record
 * kept in the notificationsFlags file and then resets that record. setUp clears the table and
 * storage so every count starts from zero.
 */
package com.lanrelor.android.SoundChatApp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.lanrelor.android.SoundChatApp.AppLauncher;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;
import com.lanrelor.android.SoundChatApp.util.RecommendationStore;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class RecommendationTest {

	/**
	 * Opens a new connection for each call; the helpers close it through try-with-resources.
	 */
	private static Connection db() throws Exception {
		return DriverManager.getConnection(System.getProperty("soundsforchat.db.url"), "db_user", "DB_PASSWORD_PLACEHOLDER");
	}

	private static void sql(String sql, Object... args) throws Exception {
		try (Connection c = db(); PreparedStatement st = c.prepareStatement(sql)) {
			// JDBC parameters are 1-based, hence i + 1.
			for (int i = 0; i < args.length; i++) st.setObject(i + 1, args[i]);
			st.executeUpdate();
		}
	}

	private static List<String> rows() throws Exception {
		List<String> rows = new ArrayList<String>();
		// Each row becomes name:session:played:recent, where recent is true when DATE lies within
		// 60 seconds of now.
		try (Connection c = db(); ResultSet rs = c.createStatement().executeQuery(
				"SELECT NAME, SESSION_TIME, SOUNDS_PLAYED, ABS(TIMESTAMPDIFF(SECOND, DATE, NOW())) < 60 FROM FAVOURITE_SOUNDS")) {
			while (rs.next()) rows.add(rs.getString(1) + ":" + rs.getLong(2) + ":" + rs.getInt(3) + ":" + rs.getBoolean(4));
		}
		return rows;
	}

	private static void favourite(String name, int times, int daysAgo) throws Exception {
		// One row per play, dated daysAgo days back, with session time and sounds played both 1,
		// so each insert counts once for that name.
		for (int i = 0; i < times; i++)
			sql("INSERT INTO FAVOURITE_SOUNDS VALUES (?, NOW() - INTERVAL ? DAY, 1, 1)", name, daysAgo);
	}

	private static File flags() {
		return new File(StoragePaths.soundsDir, "notificationsFlags");
	}

	/**
	 * Fields are written in the order readFlags reads them back: flag, name, seconds, played.
	 */
	private static void writeFlags(boolean has, String name, long seconds, int played) throws Exception {
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(flags()))) {
			out.writeBoolean(has);
			out.writeObject(name);
			out.writeLong(seconds);
			out.writeInt(played);
		}
	}

	private static String readFlags() {
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(flags()))) {
			return in.readBoolean() + ":" + in.readObject() + ":" + in.readLong() + ":" + in.readInt();
		} catch (Exception e) {
			// Any failure, including a missing file, yields "unreadable", so the polling loops can
			// keep comparing strings.
			return "unreadable";
		}
	}

	private static List<String> recommended() throws Exception {
		return Files.readAllLines(new File(StoragePaths.soundsDir, "recommendedSounds").toPath());
	}

	private static PlaybackSettings settings(int mode) {
		PlaybackSettings settings = new PlaybackSettings();
		settings.setMode((byte) mode);
		settings.setEnabled(true);
		// One day ahead: 86,400,000 ms.
		settings.setTimestamp(System.currentTimeMillis() + 86400000L);
		return settings;
	}

	private static void awaitWaiting(Thread thread) throws Exception {
		// Polls up to 100 times, 50 ms apart (about five seconds), for the thread to reach a timed
		// wait, and fails if it never does.
		for (int i = 0; i < 100 && thread.getState() != Thread.State.TIMED_WAITING; i++) Thread.sleep(50);
		assertEquals(Thread.State.TIMED_WAITING, thread.getState());
	}

	/** Wakes the waiting loop once and gives it time to handle the flag record. */
	private static void wake(Thread thread) throws Exception {
		awaitWaiting(thread);
		// notify needs the thread's monitor, which is the object the loop waits on.
		synchronized (thread) {
			thread.notify();
		}
		// The pause and second wait give the loop time to handle the record and return to waiting.
		Thread.sleep(300);
		awaitWaiting(thread);
	}

	@Before
	public void setUp() throws Exception {
		AppLauncher.freshStorage();
		new File(StoragePaths.soundsDir).mkdirs();
		sql("DELETE FROM FAVOURITE_SOUNDS");
	}

	@Test
	public void saveFavouriteInsertsRowDatedNow() throws Exception {
		RecommendationStore.saveFavourite("human_07", 42L, 5);

		assertEquals(Arrays.asList("human_07:42:5:true"), rows());
	}

	@Test
	public void topSoundCountsOnlyTheModesWindowAndSkipsRecommended() throws Exception {
		// Plays: day 1 today, week 2 four days ago, month 3 and monthToo 1 twenty days ago, old 4
		// sixty days ago. Mode 0 sees only day. Mode 1 returns week, since day is already
		// recommended and outside nothing else competes. Mode 2 then returns month (3 plays), then
		// monthToo, then null once every name in its window is recommended; old is never returned.
		favourite("day", 1, 0);
		favourite("week", 2, 4);
		favourite("month", 3, 20);
		favourite("monthToo", 1, 20);
		favourite("old", 4, 60);

		assertEquals("day", RecommendationStore.fetchTopSound(0));
		assertEquals("week", RecommendationStore.fetchTopSound(1));
		assertEquals("month", RecommendationStore.fetchTopSound(2));
		assertEquals("monthToo", RecommendationStore.fetchTopSound(2));
		assertNull(RecommendationStore.fetchTopSound(2));
		assertEquals(Arrays.asList("day", "week", "month", "monthToo"), recommended());

		// The thread's quote must match the first column of a line in one of the raw sound lists.
		Set<String> rawNames = new HashSet<String>();
		for (String file : new String[] {"__animal", "__human", "__machine", "__various", "__weapons"})
			for (String line : Files.readAllLines(new File("src/main/res/raw/" + file + ".txt").toPath()))
				rawNames.add(line.split(",")[0]);
		QuoteNotificationThread thread = new QuoteNotificationThread(settings(2), RuntimeEnvironment.getApplication().getResources());
		String quote = thread.getQuote();
		assertTrue(quote, rawNames.contains(quote));
	}

	@Test
	public void notificationTaskPostsTheTopSoundOfTheWeek() throws Exception {
		favourite("animal_05", 2, 3);
		NotificationManager manager = (NotificationManager) Robolectric.buildService(NotificationSoundsForChatService.class)
				.create().get().getSystemService(Context.NOTIFICATION_SERVICE);
		// Runs the task inline, so the notification is posted before execute returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		new QuoteNotificationTask(new QuoteNotificationThread(settings(1), RuntimeEnvironment.getApplication().getResources())).execute(0);
		Notification notification = shadowOf(manager).getNotification(712584);
		assertEquals("Week: animal_05", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals("animal_05", shadowOf(notification.contentIntent).getSavedIntent().getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void notificationLoopUploadsExitRecordAndResetsIt() throws Exception {
		QuoteNotificationThread thread = new QuoteNotificationThread(settings(1), RuntimeEnvironment.getApplication().getResources());
		thread.start();
		try {
			// A set flag with an empty name must upload no row.
			writeFlags(true, "", 5L, 3);
			wake(thread);
			assertTrue(rows().isEmpty());

			writeFlags(true, "weapon_12", 120L, 7);
			wake(thread);
			// Polls for up to about five seconds until both the uploaded row and the reset record
			// are visible.
			for (int i = 0; i < 100 && (rows().isEmpty() || !"false::0:0".equals(readFlags())); i++) Thread.sleep(50);
			assertEquals(Arrays.asList("weapon_12:120:7:true"), rows());
			assertEquals("false::0:0", readFlags());
		} finally {
			// Stopped in finally so a failed assertion does not leave the loop running.
			thread.running = false;
			synchronized (thread) {
				thread.notify();
			}
			thread.join(5000);
		}
		assertFalse(thread.isAlive());
	}
}
