/*
 * Saves the preferences screen. It maps the checked radio to mode 0, 1 or 2, writes the picker
 * time, enabled flag and mode into the activity's settings, and stores the value returned by
 * AppUtils.scheduleNotification as the timestamp. It then serialises the same six colon fields
 * that onCreate parses, returns them as the OK result, and finishes. Numbers are not zero-padded:
 * 7:05 becomes "7:5:…", which parseInt still reads back.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.content.Intent;
import android.view.View;

import com.lanrelor.android.SoundChatApp.util.AppUtils;

class SaveButtonListener implements View.OnClickListener {
	final EditPreferencesActivity activity;

	SaveButtonListener(EditPreferencesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		byte choice;
		if (activity.dailyRadio.isChecked()) {
			choice = 0;
		} else if (activity.weeklyRadio.isChecked()) {
			choice = 1;
		} else {
			choice = 2;
		}
		activity.settings.setHour(activity.timePicker.getCurrentHour());
		activity.settings.setMinute(activity.timePicker.getCurrentMinute());
		activity.settings.setEnabled(activity.dailyCheckBox.isChecked());
		activity.settings.setMode(choice);
		
		// Runs after the four setters so scheduling sees the edited values.
		activity.settings.setTimestamp(AppUtils.scheduleNotification(activity.settings));

		Intent next = new Intent();
		next.setType("text/plain");
        // Field order must stay hour, minute, enabled, mode, timestamp, locked, or the next parse
        // misreads it.
        next.putExtra(Intent.EXTRA_TEXT, activity.settings.getHour() + ":" + activity.settings.getMinute() + ":" + (activity.settings.isEnabled() ? "true" : "false") + ":" + activity.settings.getMode() + ":" + activity.settings.getTimestamp() + ":" + activity.settings.isLocked());
        activity.setResult(EditPreferencesActivity.RESULT_OK, next);
		activity.finish();
	}
}
