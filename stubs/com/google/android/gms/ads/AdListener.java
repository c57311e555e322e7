/*
 * Stand-in for Google's ads library, which no registry here serves: only the members this app
 * calls, with no network and no real ads.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
