package com.lanrelor.android.SoundChatApp.activies;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrelor.android.SoundChatApp.R;

/**
 * Holds the ads shared by the sound screens and shows the first-run dialog until it is answered.
 */
public class BaseSoundActivity extends FragmentActivity {

	public InterstitialAd interstitialAd;
	public AdView adView;

	/**
	 * Shows the interstitial when one is loaded; without one, finishOnClose finishes at once.
	 */
	public void showInterstitial(boolean finishOnClose) {
		// The interstitial stays null until assigned, and an ad that has not finished loading is
		// never shown.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			// The listener is set just before show, so it carries this call's finishOnClose and
			// not an earlier one.
			interstitialAd.setAdListener(new InterstitialCloseListener(this, finishOnClose));
			interstitialAd.show();
		} else if (finishOnClose) {
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		// A missing key counts as a first run, so the dialog appears on every create until
		// isFirstRun is stored as false.
		if (preferences.getBoolean("isFirstRun", true)) {
			new AlertDialog.Builder(this)
				.setTitle(R.string.app_name)
				.setMessage(R.string.firstRun)
				.setPositiveButton(android.R.string.ok, new FirstRunDialogListener(this, preferences))
				.show();
		}
	}
}
