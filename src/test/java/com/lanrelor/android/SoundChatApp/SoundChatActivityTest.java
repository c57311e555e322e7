/*
 * Checks the launcher start: creating the activity deletes a leftover temporary sound copy and
 * shows only the logo layout, and the content layout with its six-page pager appears only after
 * pending tasks run.
 */
package com.lanrelor.android.SoundChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SoundChatActivityTest {

	@Test
	public void launcherStartShowsLogoThenMainScreen() throws Exception {
		AppLauncher.freshStorage();
		// Named like a copy made by the send button, so creating the activity must remove it.
		File leftover = new File(StoragePaths.soundsDir, "temporary_sound_file_to_delete_42.OGG");
		leftover.getParentFile().mkdirs();
		leftover.createNewFile();
		SoundChatActivity activity = AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		assertFalse(leftover.exists());
		assertEquals(View.VISIBLE, SoundChatActivity.logoLayout.getVisibility());
		assertEquals(View.INVISIBLE, SoundChatActivity.contentLayout.getVisibility());

		AppLauncher.runTasks();
		assertEquals(View.INVISIBLE, SoundChatActivity.logoLayout.getVisibility());
		assertEquals(View.VISIBLE, SoundChatActivity.contentLayout.getVisibility());
		assertEquals(6, activity.viewPager.getAdapter().getCount());
	}
}
