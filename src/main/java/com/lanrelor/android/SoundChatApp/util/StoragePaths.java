/*
 * Two public directory paths under external storage, built once when the class loads; soundsDir
 * holds the app's configuration files.
 */
package com.lanrelor.android.SoundChatApp.util;

import android.os.Environment;

public final class StoragePaths {
	public static String soundsDir= Environment.getExternalStorageDirectory().getPath()+
	"/SoundsForChat";

	public static String ringtonesDir= Environment.getExternalStorageDirectory().getPath()+
	"/SoundsForChatRingTones";

}
