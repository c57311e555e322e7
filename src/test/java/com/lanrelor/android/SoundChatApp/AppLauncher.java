package com.lanrelor.android.SoundChatApp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts SoundChatActivity as Android does, over fresh storage folders. AsyncTask work waits in
 * a queue until runTasks, so a test sees the screens before and after it.
 */
public final class AppLauncher {

	static final List<Runnable> tasks = new ArrayList<Runnable>();

	private AppLauncher() {
	}

	/**
	 * Gives the app what a new process would: empty storage folders and no sound selected or
	 * playing.
	 */
	public static void freshStorage() throws Exception {
		// These statics outlive a single test in the same process, so each one is reset here.
		SoundChatActivity.selectedIndex = 0;
		SoundChatActivity.inSettingsMode = false;
		SoundPlayer.isPlaying = false;
		File dir = Files.createTempDirectory("storage").toFile();
		StoragePaths.soundsDir = new File(dir, "SoundsForChat").getPath();
		StoragePaths.ringtonesDir = new File(dir, "SoundsForChatRingTones").getPath();
	}

	/** Creates, starts and resumes the activity; its AsyncTasks stay queued. */
	static SoundChatActivity create(Intent intent) {
		// Cleared so that tasks queued for an earlier activity never run for this one.
		tasks.clear();
		// Each AsyncTask's work is added to tasks and does not run until runTasks.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		return Robolectric.buildActivity(SoundChatActivity.class, intent).setup().get();
	}

	/** Starts the app like the launcher and lets the sounds finish loading. */
	static SoundChatActivity launch() throws Exception {
		freshStorage();
		SoundChatActivity activity = create(new Intent(Intent.ACTION_MAIN));
		runTasks();
		return activity;
	}

	/** Runs the queued AsyncTasks, then the main-thread messages that they sent. */
	static void runTasks() {
		// Runs in queue order, and a task queued by another task also runs before the loop ends.
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
		// Idling afterwards delivers what the tasks posted to the main thread, such as their
		// results.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
