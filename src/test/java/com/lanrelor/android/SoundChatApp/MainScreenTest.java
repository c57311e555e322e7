/*
 * Drives the main sound screen through its methods and static fields. The tests cover the
 * first-run and what's-new dialogs, the link between tabs and pager pages, selecting and playing
 * sounds, and the options menu. They also cover the about screen, the share and rate intents, the
 * long-press menu and the config saved on exit. Playback runs as an AsyncTask that AppLauncher
 * holds in a queue, so a test can see the Stop label before runTasks and Play after it. Dialog
 * counts include every dialog shown so far in the test, also those from earlier activities.
 */
package com.lanrelor.android.SoundChatApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.lanrelor.android.SoundChatApp.util.AppUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewConfiguration;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Counts each AlertDialog shown during the test with this title. String.valueOf keeps a null
	 * title from failing the comparison.
	 */
	private static int shownWithTitle(String title) {
		int count = 0;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && title.equals(String.valueOf(((ShadowAlertDialog) shadowOf(dialog)).getTitle()))) {
				count++;
			}
		}
		return count;
	}

	private static Menu optionsMenu(SoundChatActivity activity) {
		Menu menu = new RoboMenu(activity);
		// onCreateOptionsMenu must return true for the menu to be shown.
		assertTrue(activity.onCreateOptionsMenu(menu));
		return menu;
	}

	/** Selects the options menu item titled with the given string, as the menu does. */
	private static void choose(SoundChatActivity activity, Menu menu, int title) {
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// Titles are compared on each call, so the same menu serves hide_panel and, later,
			// show_panel.
			if (item.getTitle().equals(activity.getString(title))) {
				assertTrue(activity.onOptionsItemSelected(item));
				return;
			}
		}
		throw new AssertionError("no menu item " + activity.getString(title));
	}

	private static boolean hasItem(SoundChatActivity activity, Menu menu, int title) {
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(activity.getString(title))) {
				return true;
			}
		}
		return false;
	}

	/** Taps the sound at the position of a category grid. */
	private static View tap(GridView grid, int position) {
		// getGridChildView returns the grid's child at the position, so the background set by the
		// selection can be read from the returned view.
		View view = AppUtils.getGridChildView(position, grid);
		grid.performItemClick(view, position, grid.getItemIdAtPosition(position));
		return view;
	}

	private static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		// Idling after the click lets the dialog's dismissal and any posted work run before the
		// next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String playLabel() {
		return SoundChatActivity.playButton.getText().toString();
	}

	@Test
	public void whatsNewShowsOnFirstStartAndNewVersionAndFirstRunDialogOnce() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		String whatsNew = activity.getString(R.string.newSounds);
		String firstRun = activity.getString(R.string.app_name);
		// A first launch shows the what's-new dialog and the first-run dialog once each.
		assertEquals(1, shownWithTitle(whatsNew));
		assertEquals(1, shownWithTitle(firstRun));
		// Pressing OK on the first-run dialog clears the isFirstRun preference.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (firstRun.equals(String.valueOf(((ShadowAlertDialog) shadowOf(dialog)).getTitle()))) {
				click(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstRun", true));

		int versionCode = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
		// Storing the installed version code makes the next start skip what's new. The cleared
		// flag skips first run, so both counts stay at 1.
		AppUtils.saveSoundsConfig(false, false, 0, true, versionCode);
		AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		AppLauncher.runTasks();
		assertEquals(1, shownWithTitle(whatsNew));
		assertEquals(1, shownWithTitle(firstRun));

		// A stored code one above the installed one shows what's new again, taking its count to 2.
		AppUtils.saveSoundsConfig(false, false, 0, true, versionCode + 1);
		AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		AppLauncher.runTasks();
		assertEquals(2, shownWithTitle(whatsNew));
	}

	@Test
	public void tabsAndPagesStayInStepAndGridsListTheirSounds() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		activity.soundTabHost.setCurrentTab(2);
		// Setting the tab moves the pager to the same index, and defaultSounds follows the current
		// page: tab 2 holds the animal sounds and page 4 the various sounds.
		assertEquals(2, activity.viewPager.getCurrentItem());
		assertSame(activity.animalSounds, activity.defaultSounds);

		activity.viewPager.setCurrentItem(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, activity.soundTabHost.getCurrentTab());
		assertSame(activity.variousSounds, activity.defaultSounds);

		GridView various = activity.variousSounds.gridView;
		// Grid position n shows the sound numbered n + 1, so position 40 of the human grid is
		// human_41.
		assertEquals(40, various.getAdapter().getCount());
		assertEquals(R.drawable.various_01, various.getItemIdAtPosition(0));
		assertEquals(R.drawable.human_41, activity.humanSounds.gridView.getItemIdAtPosition(40));
	}

	@Test
	public void tapSelectsAndPlayTogglesUntilThePlaybackWindowEnds() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		View view = tap(activity.humanSounds.gridView, 1);
		// selectedIndex holds the drawable id, not the grid position: position 1 gives human_02.
		assertEquals(R.drawable.human_02, SoundChatActivity.selectedIndex);
		assertEquals(R.drawable.selected, shadowOf(view.getBackground()).getCreatedFromResId());
		// The toast text is the title read from titles, keyed by that drawable id.
		assertEquals(activity.titles.get(R.drawable.human_02), ShadowToast.getTextOfLatestToast());

		SoundChatActivity.playButton.performClick();
		assertEquals(activity.getString(R.string.stop_sound), playLabel());
		// Play queues exactly one AsyncTask. The label reads Stop until that task runs, then
		// returns to Play.
		assertEquals(1, AppLauncher.tasks.size());
		AppLauncher.runTasks();
		assertEquals(activity.getString(R.string.play_sound), playLabel());

		SoundChatActivity.playButton.performClick();
		// The first press starts playback again and the second stops it, so the label ends on Play
		// without the queued task being run.
		SoundChatActivity.playButton.performClick();
		assertEquals(activity.getString(R.string.play_sound), playLabel());
	}

	@Test
	public void playWithNothingSelectedToastsNotSelected() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		// freshStorage sets selectedIndex to 0, which counts as nothing selected.
		SoundChatActivity.playButton.performClick();
		assertEquals(activity.getString(R.string.not_selected), ShadowToast.getTextOfLatestToast());
		assertEquals(activity.getString(R.string.play_sound), playLabel());
	}

	@Test
	public void playOnTouchPlaysATappedSoundAtOnce() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		activity.findViewById(R.id.check_PlayOnTouch).performClick();
		// With the check box on, a tap both selects and starts playback, queuing its one task.
		tap(activity.humanSounds.gridView, 0);
		assertEquals(activity.getString(R.string.stop_sound), playLabel());
		assertEquals(1, AppLauncher.tasks.size());
	}

	@Test
	public void menuHidesAndShowsThePanelAndTogglesPlayOnTouch() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		Menu menu = optionsMenu(activity);
		View[] panel = {SoundChatActivity.playButton, activity.findViewById(R.id.button_send), activity.findViewById(R.id.check_PlayOnTouch)};
		choose(activity, menu, R.string.hide_panel);
		for (View view : panel) {
			// Hiding removes the three views from contentLayout, so indexOfChild gives -1, rather
			// than only making them invisible.
			assertEquals(-1, SoundChatActivity.contentLayout.indexOfChild(view));
		}
		choose(activity, menu, R.string.show_panel);
		for (View view : panel) {
			assertTrue(SoundChatActivity.contentLayout.indexOfChild(view) >= 0);
		}

		choose(activity, menu, R.string.play_touch);
		// The play_touch menu items set the panel's check box itself.
		assertTrue(((android.widget.CheckBox) panel[2]).isChecked());
		choose(activity, menu, R.string.dont_play_touch);
		assertFalse(((android.widget.CheckBox) panel[2]).isChecked());
	}

	@Test
	public void actionBarToggleIsOfferedOnlyWithAPermanentMenuKey() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		// Without a permanent menu key the action-bar item is left out of the menu.
		ShadowViewConfiguration.setHasPermanentMenuKey(false);
		assertFalse(hasItem(activity, optionsMenu(activity), R.string.actionBarHide));

		ShadowViewConfiguration.setHasPermanentMenuKey(true);
		Menu menu = optionsMenu(activity);
		choose(activity, menu, R.string.actionBarHide);
		// Idling for a second lets delayed main-thread work from the hide run before isShowing is
		// read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.getActionBar().isShowing());
		choose(activity, menu, R.string.actionBarShow);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(activity.getActionBar().isShowing());
	}

	@Test
	public void aboutScreenClosesOnBackOrTouch() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		Menu menu = optionsMenu(activity);
		choose(activity, menu, R.string.about);
		// About swaps the two static layouts. Back swaps them back and queues no task, so it does
		// not reach the exit path.
		assertEquals(View.VISIBLE, SoundChatActivity.thanksLayout.getVisibility());
		assertEquals(View.INVISIBLE, SoundChatActivity.contentLayout.getVisibility());
		activity.onBackPressed();
		assertEquals(View.INVISIBLE, SoundChatActivity.thanksLayout.getVisibility());
		assertEquals(View.VISIBLE, SoundChatActivity.contentLayout.getVisibility());
		assertTrue(AppLauncher.tasks.isEmpty());

		choose(activity, menu, R.string.about);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN on the about layout is enough for TouchListener to close it.
		SoundChatActivity.thanksLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertEquals(View.INVISIBLE, SoundChatActivity.thanksLayout.getVisibility());
		assertEquals(View.VISIBLE, SoundChatActivity.contentLayout.getVisibility());
	}

	@Test
	public void tellAFriendAndRateOpenTheirIntents() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		Menu menu = optionsMenu(activity);
		choose(activity, menu, R.string.tell_friend);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// Only the end of the shared text is checked, the store details query naming this package.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.lanrelor.android.SoundChatApp"));
		choose(activity, menu, R.string.rate_app);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("http://play.google.com/store/apps/details?id=com.lanrelor.android.SoundChatApp", rate.getDataString());
	}

	@Test
	public void longPressOpensTheSoundActionsMenu() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		GridView grid = activity.humanSounds.gridView;
		View view = AppUtils.getGridChildView(3, grid);
		// Long-press selects the sound before its menu opens: position 3 gives human_04.
		grid.getOnItemLongClickListener().onItemLongClick(grid, view, 3, grid.getItemIdAtPosition(3));
		assertEquals(R.drawable.human_04, SoundChatActivity.selectedIndex);

		ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		// The five actions are expected in this order; row 2 is Play, which starts playback.
		int[] titles = {R.string.send, R.string.set_ring_tone, R.string.play, R.string.add_to_favorites, R.string.play_touch};
		assertEquals(titles.length, list.getAdapter().getCount());
		for (int i = 0; i < titles.length; i++) {
			assertEquals(activity.getString(titles[i]), ((MenuItem) list.getAdapter().getItem(i)).getTitle().toString());
		}
		shadowOf(list).performItemClick(2);
		assertEquals(activity.getString(R.string.stop_sound), playLabel());
	}

	@Test
	public void exitSavesTheConfigThatTheNextStartRestores() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		// The action-bar item is offered only with a permanent menu key, so the key is switched on
		// before the menu is built.
		ShadowViewConfiguration.setHasPermanentMenuKey(true);
		Menu menu = optionsMenu(activity);
		choose(activity, menu, R.string.play_touch);
		choose(activity, menu, R.string.hide_panel);
		choose(activity, menu, R.string.actionBarHide);
		activity.soundTabHost.setCurrentTab(3);

		activity.onBackPressed();
		AppLauncher.runTasks();
		// The negative button confirms the exit, which finishes the activity and saves the config.
		click(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());

		int shown = shownWithTitle(activity.getString(R.string.newSounds));
		// No freshStorage here, so the new activity reads the saved config. It must restore tab 3,
		// the hidden action bar, the hidden panel and play-on-touch, and show no new what's-new
		// dialog.
		SoundChatActivity next = AppLauncher.create(new Intent(Intent.ACTION_MAIN));
		AppLauncher.runTasks();
		assertEquals(3, next.soundTabHost.getCurrentTab());
		assertFalse(next.getActionBar().isShowing());
		assertEquals(shown, shownWithTitle(activity.getString(R.string.newSounds)));
		Menu nextMenu = optionsMenu(next);
		assertTrue(hasItem(next, nextMenu, R.string.dont_play_touch));
		assertTrue(hasItem(next, nextMenu, R.string.show_panel));
		assertEquals(-1, SoundChatActivity.contentLayout.indexOfChild(SoundChatActivity.playButton));
	}
}
