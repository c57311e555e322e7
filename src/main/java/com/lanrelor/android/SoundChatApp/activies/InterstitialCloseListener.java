/*
 * Interstitial ad listener. On close it either finishes the activity or loads a fresh ad into
 * activity.interstitialAd, so another ad is ready for later use.
 */
package com.lanrelor.android.SoundChatApp.activies;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class InterstitialCloseListener extends AdListener {

	final BaseSoundActivity activity;
	private final boolean finishOnClose;

	InterstitialCloseListener(BaseSoundActivity activity, boolean finishOnClose) {
		this.activity = activity;
		this.finishOnClose = finishOnClose;
	}

	@Override
	public void onAdLoaded() {
	}
	
	@Override
	public void onAdClosed() {
		if (finishOnClose)
			activity.finish();
		else
			activity.interstitialAd.loadAd(new AdRequest.Builder()
				.addTestDevice("21A4BDA318230493A037382551AFD54F")
				.build());
	}
}
