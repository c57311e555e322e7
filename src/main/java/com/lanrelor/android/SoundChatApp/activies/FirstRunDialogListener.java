/*
 * Dialog click handler that commits isFirstRun as false, synchronously, whichever button was
 * pressed.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class FirstRunDialogListener implements DialogInterface.OnClickListener {
	final BaseSoundActivity activity;
	private final SharedPreferences preferences;

	FirstRunDialogListener(BaseSoundActivity activity, SharedPreferences preferences) {
		this.activity = activity;
		this.preferences = preferences;
	}

	public void onClick(DialogInterface dialog, int i) {
		preferences.edit().putBoolean("isFirstRun", false).commit();
	}
}
