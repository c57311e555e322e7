/*
 * Follows the notification settings through the app. The options menu opens
 * EditPreferencesActivity with the current settings as text, and Save or Cancel returns to the
 * main screen. After Save the main screen adopts the settings and restarts
 * NotificationSoundsForChatService. The tests also cover the service starting with the app and on
 * boot, a start from a notification intent, the exit dialog and the times scheduleNotification
 * picks for each mode. Settings travel between screens as
 * hour:minute:enabled:mode:timestamp:locked, for example 7:45:true:2:123:false.
 */
package com.lanrelor.android.SoundChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TimePicker;

import com.lanrelor.android.SoundChatApp.activies.EditPreferencesActivity;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;
import com.lanrelor.android.SoundChatApp.services.NotificationSoundsForChatService;
import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

	/**
	 * mode is stored as a byte. In these tests 0 matches the daily radio button, 1 weekly and 2
	 * monthly.
	 */
	private static PlaybackSettings settings(int hour, int minute, boolean enabled, int mode, long ts, boolean locked) {
		PlaybackSettings s = new PlaybackSettings();
		s.setHour(hour);
		s.setMinute(minute);
		s.setEnabled(enabled);
		s.setMode((byte) mode);
		s.setTimestamp(ts);
		s.setLocked(locked);
		return s;
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void preferencesMenuEditsSavesAndAppliesSettings() throws Exception {
		AppLauncher.freshStorage();
		// Saved before the activity is created so that it starts with these settings.
		AppUtils.saveNotificationsConfig(settings(7, 45, true, 2, 123, false));
		SoundChatActivity activity = AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		AppLauncher.runTasks();

		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem prefs = null;
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle() == activity.getString(R.string.notificationPreferences)) {
				prefs = menu.getItem(i);
			}
		}
		activity.onOptionsItemSelected(prefs);
		// The menu starts the editor for a result, passing the serialised settings in EXTRA_TEXT.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(24624, started.requestCode);
		assertEquals(EditPreferencesActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals("7:45:true:2:123:false", started.intent.getStringExtra(Intent.EXTRA_TEXT));

		// Built from the same intent, the editor fills its widgets from that text, so mode 2
		// checks the monthly button.
		EditPreferencesActivity edit = Robolectric.buildActivity(EditPreferencesActivity.class, started.intent).setup().get();
		TimePicker picker = edit.findViewById(R.id.timePicker);
		assertEquals(7, (int) picker.getCurrentHour());
		assertEquals(45, (int) picker.getCurrentMinute());
		assertTrue(((CheckBox) edit.findViewById(R.id.check_dailyNotifications)).isChecked());
		assertTrue(((RadioButton) edit.findViewById(R.id.radioMonthly)).isChecked());

		// Choosing daily below sets mode 0, as the result string shows.
		picker.setCurrentHour(21);
		picker.setCurrentMinute(30);
		((RadioButton) edit.findViewById(R.id.radioDaily)).performClick();
		edit.findViewById(R.id.buttonSave).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
		Intent result = shadowOf(edit).getResultIntent();
		// Save stamps a new timestamp and writes the settings to storage, so the expected text is
		// built from the stored value.
		long ts = AppUtils.loadSettings().getTimestamp();
		assertEquals(21, AppUtils.loadSettings().getHour());
		assertEquals("21:30:true:0:" + ts + ":false", result.getStringExtra(Intent.EXTRA_TEXT));

		// Clearing the record makes the next stopped and started services come only from handling
		// this result.
		shadowOf(app()).clearStartedServices();
		// Delivering the result makes the main screen adopt the settings, stop the service and
		// start it again, then show a toast.
		shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result);
		PlaybackSettings applied = SoundChatActivity.notificationSettings;
		assertEquals(21, applied.getHour());
		assertEquals(30, applied.getMinute());
		assertEquals(0, applied.getMode());
		assertEquals(ts, applied.getTimestamp());
		String service = NotificationSoundsForChatService.class.getName();
		assertEquals(service, shadowOf(app()).getNextStoppedService().getComponent().getClassName());
		assertEquals(service, shadowOf(app()).getNextStartedService().getComponent().getClassName());
		assertEquals(activity.getString(R.string.notificationSaved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelReturnsNoResult() throws Exception {
		AppLauncher.freshStorage();
		// Mode 1 selects the weekly button, and the false field leaves the check box clear.
		Intent intent = new Intent(app(), EditPreferencesActivity.class)
				.putExtra(Intent.EXTRA_TEXT, "8:0:false:1:5:true");
		EditPreferencesActivity edit = Robolectric.buildActivity(EditPreferencesActivity.class, intent).setup().get();
		assertFalse(((CheckBox) edit.findViewById(R.id.check_dailyNotifications)).isChecked());
		assertTrue(((RadioButton) edit.findViewById(R.id.radioWeekly)).isChecked());
		edit.findViewById(R.id.buttonCancel).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(edit).getResultCode());
		assertNull(shadowOf(edit).getResultIntent());
		// Cancel writes nothing, so no notificationsConfig file appears in the fresh folder.
		assertFalse(new File(StoragePaths.soundsDir, "notificationsConfig").exists());
	}

	@Test
	public void serviceStartsWithAppAndOnBoot() throws Exception {
		AppLauncher.launch();
		String service = NotificationSoundsForChatService.class.getName();
		assertEquals(service, shadowOf(app()).getNextStartedService().getComponent().getClassName());

		shadowOf(app()).clearStartedServices();
		// After the record is cleared, the boot broadcast alone starts the service again.
		app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		idle();
		assertEquals(service, shadowOf(app()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void notificationTapSelectsSoundAndAsksOnce() throws Exception {
		AppLauncher.freshStorage();
		// This action, with a sound name in EXTRA_TEXT, opens that sound from a notification. It
		// shows the sound's tab and selection and a panel with its image in place of the pager.
		SoundChatActivity activity = AppLauncher.create(new Intent("sounds for chat notification")
				.putExtra(Intent.EXTRA_TEXT, "animal_02"));
		AppLauncher.runTasks();

		assertEquals(2, activity.soundTabHost.getCurrentTab());
		assertEquals(R.drawable.animal_02, SoundChatActivity.selectedIndex);
		assertEquals(View.INVISIBLE, activity.viewPager.getVisibility());
		View panel = activity.findViewById(R.id.soundForNotification);
		assertEquals(View.VISIBLE, panel.getVisibility());
		View image = activity.findViewById(R.id.notificationImage);
		assertEquals(R.drawable.animal_02, shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId());

		// The settings end up locked, and the question dialog is shown only once, which the count
		// over all shown dialogs checks.
		assertTrue(SoundChatActivity.notificationSettings.isLocked());
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.notificationAsk), shadowOf(ask).getMessage().toString());
		int asked = 0;
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if (activity.getString(R.string.notificationAsk).equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
				asked++;
			}
		}
		assertEquals(1, asked);
		// Declining opens the editor, and the last field of its text, locked, is true.
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(24624, edit.requestCode);
		assertEquals(EditPreferencesActivity.class.getName(), edit.intent.getComponent().getClassName());
		assertTrue(edit.intent.getStringExtra(Intent.EXTRA_TEXT).endsWith(":true"));

		// Tapping the panel's image plays the selected sound.
		image.performClick();
		assertEquals(activity.getString(R.string.stop_sound), SoundChatActivity.playButton.getText().toString());

		// Back closes the notification panel and shows the pager instead of asking to exit.
		activity.onBackPressed();
		assertEquals(View.INVISIBLE, panel.getVisibility());
		assertEquals(View.VISIBLE, activity.viewPager.getVisibility());
	}

	@Test
	public void backAsksToExitThenSavesAndFinishes() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		activity.soundTabHost.setCurrentTab(5);
		idle();

		activity.onBackPressed();
		AppLauncher.runTasks();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(shadowOf(exit).getView().findViewById(R.id.exitmessage));
		View ad = shadowOf(exit).getView().findViewById(R.id.customad);
		long t = SystemClock.uptimeMillis();
		// A full down, move and up sequence on the custom ad starts exactly one activity, as the
		// null that follows shows.
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			ad.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 5, 5, 0));
		}
		assertEquals("market://details?id=com.example.android.sampleapp", shadowOf(activity).getNextStartedActivity().getDataString());
		assertNull(shadowOf(activity).getNextStartedActivity());
		// The positive button dismisses the dialog and keeps the activity; the negative one
		// finishes it.
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());

		activity.onBackPressed();
		AppLauncher.runTasks();
		exit = ShadowAlertDialog.getLatestAlertDialog();
		exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(activity.isFinishing());
		// Exiting writes the sounds config, the notification settings and the flags file.
		for (String name : new String[] {"SoundsForChatConfigFile", "notificationsConfig", "notificationsFlags"}) {
			assertTrue(name, new File(StoragePaths.soundsDir, name).exists());
		}
	}

	@Test
	public void scheduleNotificationRules() throws Exception {
		AppLauncher.freshStorage();
		// One day is 86,400,000 ms.
		long day = 24L * 60 * 60 * 1000;
		Calendar now = Calendar.getInstance();
		int h = now.get(Calendar.HOUR_OF_DAY);
		int m = now.get(Calendar.MINUTE);
		// at(h, m) has zero seconds, so it is not after the current time. A daily alarm set for
		// the current minute therefore moves to tomorrow.
		assertEquals(at(h, m) + day, AppUtils.scheduleNotification(settings(h, m, true, 0, 0, false)));
		// Weekly at 10:15 is expected six days after today's 10:15, and monthly twenty-nine days
		// after.
		assertEquals(at(10, 15) + 6 * day, AppUtils.scheduleNotification(settings(10, 15, true, 1, 0, false)));
		long monthly = AppUtils.scheduleNotification(settings(10, 15, false, 2, 0, true));
		assertEquals(at(10, 15) + 29 * day, monthly);
		PlaybackSettings saved = AppUtils.loadSettings();
		// Scheduling saves the chosen time and keeps enabled false and locked true, even for a
		// disabled setting.
		assertEquals(monthly, saved.getTimestamp());
		assertFalse(saved.isEnabled());
		assertTrue(saved.isLocked());
	}

	private static long at(int hour, int minute) {
		// Builds today at the given hour and minute in the default time zone, with seconds and
		// milliseconds cleared.
		Calendar c = Calendar.getInstance();
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}
}
