/*
 * Cancel-button click handler that runs the preferences screen's back handling, so it closes
 * without setting a result.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {
	final EditPreferencesActivity activity;

	CancelButtonListener(EditPreferencesActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.onBackPressed();
	}
}
