/*
 * Checks favourites end to end: adding from a sound's long-press menu or the send button, removing
 * from the favourites grid, ignoring a repeated name, and recording the last favourite when the
 * app exits. Each test begins on empty storage through AppLauncher. restart builds a second
 * activity over the same folder, so a favourite seen after it must have been read from the
 * favoriteSounds file.
 */
package com.lanrelor.android.SoundChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lanrelor.android.SoundChatApp.activies.RingtoneActivity;
import com.lanrelor.android.SoundChatApp.adapters.FavoritesAdapter;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * In these tests tab 5 holds the favourites grid and tab 4 the various sounds; idling lets the
	 * tab switch finish.
	 */
	private static void showTab(SoundChatActivity a, int tab) {
		a.soundTabHost.setCurrentTab(tab);
		idle();
	}

	/**
	 * Unlike AppLauncher.launch this skips freshStorage, so the files written by the earlier
	 * activity are read back.
	 */
	private static SoundChatActivity restart() {
		SoundChatActivity a = AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		AppLauncher.runTasks();
		return a;
	}

	/** Long-presses a grid item and picks a title from the context menu dialog that opens. */
	private static void longPressAndChoose(SoundChatActivity a, GridView grid, int pos, int titleId) {
		// The listener is called directly with a view built by the adapter, and the id passed is
		// the item's drawable id.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getAdapter().getView(pos, null, grid), pos,
				grid.getAdapter().getItemId(pos));
		idle();
		// The context menu opens as an AlertDialog whose list rows are MenuItems, matched here by
		// their title text.
		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		ListAdapter items = list.getAdapter();
		for (int i = 0; i < items.getCount(); i++) {
			if (((MenuItem) items.getItem(i)).getTitle().equals(a.getString(titleId))) {
				list.performItemClick(items.getView(i, null, list), i, items.getItemId(i));
				idle();
				return;
			}
		}
		fail("context menu lacks " + a.getString(titleId));
	}

	private static boolean shows(GridView grid, int drawableId) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			// Grid item ids are drawable ids, so presence is checked by id rather than by
			// position.
			if (grid.getAdapter().getItemId(i) == drawableId) return true;
		}
		return false;
	}

	@Test
	public void addFromContextMenuShowsInFavoritesTabAndSurvivesRestart() throws Exception {
		SoundChatActivity a = AppLauncher.launch();
		// Position 0 of the human grid is human_01.
		longPressAndChoose(a, a.humanSounds.gridView, 0, R.string.add_to_favorites);
		showTab(a, 5);
		assertTrue("added favourite missing from tab 5", shows(a.favorites.gridView, R.drawable.human_01));

		SoundChatActivity b = restart();
		showTab(b, 5);
		assertTrue(shows(b.favorites.gridView, R.drawable.human_01));
	}

	@Test
	public void removeFromFavoritesContextMenuTakesItOut() throws Exception {
		AppLauncher.freshStorage();
		// freshStorage only sets the paths, so the folder is made here before the file is written
		// with one name per line.
		new File(StoragePaths.soundsDir).mkdirs();
		try (FileWriter w = new FileWriter(new File(StoragePaths.soundsDir, "favoriteSounds"))) {
			w.write("human_01\nhuman_02\n");
		}
		SoundChatActivity a = restart();
		showTab(a, 5);
		// human_01 is the first line of the file, so it sits at position 0.
		longPressAndChoose(a, a.favorites.gridView, 0, R.string.remove_from_favorites);
		assertFalse(shows(a.favorites.gridView, R.drawable.human_01));
		assertTrue(shows(a.favorites.gridView, R.drawable.human_02));

		SoundChatActivity b = restart();
		showTab(b, 5);
		assertFalse(shows(b.favorites.gridView, R.drawable.human_01));
	}

	@Test
	public void sendButtonAddsSelectedSoundToFavorites() throws Exception {
		SoundChatActivity a = AppLauncher.launch();
		showTab(a, 4);
		GridView grid = a.variousSounds.gridView;
		// Position 1 of the various grid selects various_02, and send then adds that selection
		// even though the favourites tab is not showing.
		grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, grid.getAdapter().getItemId(1));
		a.findViewById(R.id.button_send).performClick();
		idle();
		assertTrue(shows(a.favorites.gridView, R.drawable.various_02));
	}

	@Test
	public void exitThroughBackDialogRecordsLastFavoriteSessionAndPlays() throws Exception {
		SoundChatActivity a = AppLauncher.launch();
		// selectionCount is a private static, so it is reset through reflection to make the stored
		// count start from 0.
		Field played = RingtoneActivity.class.getDeclaredField("selectionCount");
		played.setAccessible(true);
		played.setInt(null, 0);
		showTab(a, 4);
		longPressAndChoose(a, a.variousSounds.gridView, 0, R.string.add_to_favorites);
		longPressAndChoose(a, a.variousSounds.gridView, 1, R.string.add_to_favorites);
		SoundChatActivity.playButton.performClick();
		// Moving the start time back 90 seconds makes the recorded session at least 90 seconds
		// long; the upper bound of 100 leaves room for the test's own run time.
		SoundChatActivity.startTime = System.currentTimeMillis() - 90_000;

		a.onBackPressed();
		AppLauncher.runTasks();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(a.getString(R.string.onExitTitle), shadowOf(exit).getTitle().toString());
		// The negative button is the one that exits, as the finishing check below confirms.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();

		assertTrue(a.isFinishing());
		// The flags file holds a boolean, the last added favourite, the session length in seconds
		// and a count, and they must be read back in that order.
		try (ObjectInputStream in = new ObjectInputStream(
				new FileInputStream(new File(StoragePaths.soundsDir, "notificationsFlags")))) {
			assertTrue(in.readBoolean());
			assertEquals("various_02", in.readObject());
			long seconds = in.readLong();
			assertTrue("session seconds " + seconds, seconds >= 90 && seconds < 100);
			assertEquals(1, in.readInt());
		}
	}

	@Test
	public void favoritesKeepOneEntryPerNameAndReportTheLastAdded() throws Exception {
		AppLauncher.freshStorage();
		FavoritesAdapter favorites = new FavoritesAdapter(RuntimeEnvironment.getApplication());
		assertEquals("", favorites.getFavorites());
		favorites.addEntry("human_01");
		favorites.addEntry("human_02");
		// The repeated human_01 is ignored, so the last added stays human_02 and the reloaded
		// adapter finds two lines.
		favorites.addEntry("human_01");
		assertEquals("human_02", favorites.getFavorites());

		FavoritesAdapter reloaded = new FavoritesAdapter(RuntimeEnvironment.getApplication());
		assertEquals(2, reloaded.getCount());
		assertEquals(R.drawable.human_01, reloaded.getItemId(0));
		assertEquals("human_02", reloaded.getFavorites());
	}
}
