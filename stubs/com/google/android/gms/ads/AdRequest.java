/*
 * Stand-in for Google's ads library, which no registry here serves: only the members this app
 * calls, with no network and no real ads.
 */
package com.google.android.gms.ads;

public final class AdRequest {

	public static final String DEVICE_ID_EMULATOR = "emulator";

	public static final class Builder {

		/**
		 * The id is dropped here. The real builder keeps it.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
