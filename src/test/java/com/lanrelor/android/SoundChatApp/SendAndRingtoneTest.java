/*
 * Exercises the main activity's send button and its "set as" menu under Robolectric. Sending a
 * selected sound copies it to a temporary OGG file and hands that file out, either through a
 * chooser or as the result of a pick request. The set-as items either insert a copy into the media
 * store and make it the default tone, or save a copy and open the contact list to set a
 * per-contact ringtone. FakeProvider is registered under the media store or contacts authority and
 * records each insert and update. Each test that expects success first selects the first human
 * sound through the grid.
 */
package com.lanrelor.android.SoundChatApp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;
import android.widget.ListView;

import com.lanrelor.android.SoundChatApp.activies.RingtoneActivity;
import com.lanrelor.android.SoundChatApp.contacts.ContactsListActivity;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SendAndRingtoneTest {

	/** Stands in for the media store (inserts) and the contacts provider (query, update). */
	public static class FakeProvider extends ContentProvider {
		/**
		 * values and uris are parallel lists: entry i of each comes from the same insert or
		 * update, so a test can pair what was written with the URI the app got back.
		 */
		final List<ContentValues> values = new ArrayList<ContentValues>();
		final List<Uri> uris = new ArrayList<Uri>();

		@Override public boolean onCreate() { return true; }
		@Override public String getType(Uri uri) { return "audio/ogg"; }
		/**
		 * Ignores every query argument and returns two contacts, ids 7 and 9, so the contact list
		 * must show two rows and row 1 is id 9.
		 */
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {"_id", "display_name"});
			c.addRow(new Object[] {7L, "Ann"});
			c.addRow(new Object[] {9L, "Bob"});
			return c;
		}
		/**
		 * Appends the running 1-based count to the collection URI: the first insert gives .../1
		 * and the second .../2, so each insert gets a distinct URI for the later comparisons.
		 */
		@Override public Uri insert(Uri uri, ContentValues v) {
			values.add(v);
			uris.add(ContentUris.withAppendedId(uri, values.size()));
			return uris.get(uris.size() - 1);
		}
		/**
		 * Keeps the target URI as given, so the contact test can check which contact row was
		 * updated; it reports one row changed.
		 */
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) {
			values.add(v);
			uris.add(uri);
			return 1;
		}
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
	}

	/**
	 * Clicks the grid's first cell with the adapter's own item id and checks that the static
	 * selectedIndex now holds it; the id is returned for the rawSound and titles lookups.
	 */
	private static int selectFirstHumanSound(SoundChatActivity activity) {
		GridView grid = activity.humanSounds.gridView;
		long id = grid.getAdapter().getItemId(0);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, id);
		assertEquals(id, SoundChatActivity.selectedIndex);
		return (int) id;
	}

	/**
	 * Builds the options menu and searches the submenu of the second top-level item for the entry
	 * whose title equals the given string resource, failing the test when none matches.
	 */
	private static MenuItem setAsItem(SoundChatActivity activity, int title) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		Menu sub = menu.getItem(1).getSubMenu();
		for (int i = 0; i < sub.size(); i++) {
			if (sub.getItem(i).getTitle().equals(activity.getString(title))) return sub.getItem(i);
		}
		throw new AssertionError("no menu item " + activity.getString(title));
	}

	private static byte[] bytes(InputStream in) throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Reads until read returns -1 and keeps only the n bytes filled on each pass.
		for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
		in.close();
		return out.toByteArray();
	}

	/**
	 * Expected audio for a sound: the drawable id is mapped through soundPlayer.getSoundId to the
	 * raw resource holding the sound.
	 */
	private static byte[] rawSound(Activity activity, int drawableId) throws Exception {
		return bytes(activity.getResources().openRawResource(SoundChatActivity.soundPlayer.getSoundId(drawableId)));
	}

	@Test
	public void sendButtonCopiesSoundAndOpensChooser() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		int id = selectFirstHumanSound(activity);
		activity.findViewById(R.id.button_send).performClick();

		// Only names with the temporary prefix and the .OGG suffix count, and exactly one must
		// exist, so a single send writes a single copy.
		File[] files = new File(StoragePaths.soundsDir).listFiles((d, n) -> n.startsWith("temporary_sound_file_to_delete_") && n.endsWith(".OGG"));
		assertEquals(1, files.length);
		assertArrayEquals(rawSound(activity, id), bytes(new FileInputStream(files[0])));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(activity.titles.get(id), chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT, and its stream must
		// be the file URI of that one copy.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		assertEquals(Uri.fromFile(files[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void pickRequestReturnsSoundToCaller() throws Exception {
		// Storage is cleared before creating the activity from a pick intent, so the listing below
		// sees only the copy made by this send.
		AppLauncher.freshStorage();
		SoundChatActivity activity = AppLauncher.create(new Intent(Intent.ACTION_PICK).setType("audio/*"));
		// Runs the pending start-up tasks so the main screen is ready before the button label is
		// read.
		AppLauncher.runTasks();
		android.widget.Button send = activity.findViewById(R.id.button_send);
		assertEquals(activity.getString(R.string.send_from_intent), send.getText().toString());
		selectFirstHumanSound(activity);
		send.performClick();

		File[] files = new File(StoragePaths.soundsDir).listFiles((d, n) -> n.startsWith("temporary_sound_file_to_delete_"));
		assertEquals(1, files.length);
		// For a pick request the file goes back as the result, both as data and as EXTRA_STREAM,
		// and the activity finishes, so no chooser is expected to start.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals(Uri.fromFile(files[0]), result.getData());
		assertEquals(Uri.fromFile(files[0]), result.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(activity.isFinishing());
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void setAsNotificationCallToneAndAlarm() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		FakeProvider media = new FakeProvider();
		// Registering the fake under the media store authority routes the app's inserts into
		// media.values.
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
		int id = selectFirstHumanSound(activity);
		// Each row pairs a menu title with the RingtoneManager type it should set and the toast it
		// should show; flags[i] names the one column that row i must set to true.
		int[][] cases = {
			{R.string.notification, RingtoneManager.TYPE_NOTIFICATION, R.string.notification_set},
			{R.string.call_tone, RingtoneManager.TYPE_RINGTONE, R.string.ringtone_set},
			{R.string.alarm, RingtoneManager.TYPE_ALARM, R.string.alarm_set}};
		String[] flags = {"is_notification", "is_ringtone", "is_alarm"};

		for (int i = 0; i < cases.length; i++) {
			assertTrue(activity.onOptionsItemSelected(setAsItem(activity, cases[i][0])));

			// Inserts accumulate across the loop, so after item i there are exactly i + 1 of them
			// and the current one is at index i.
			assertEquals(i + 1, media.values.size());
			ContentValues v = media.values.get(i);
			assertEquals(activity.titles.get(id), v.getAsString("title"));
			// The flag name is the failure message; for i = 1, is_ringtone must be true and
			// is_notification and is_alarm false.
			for (int f = 0; f < flags.length; f++) assertEquals(flags[f], f == i, v.getAsBoolean(flags[f]));
			File copy = new File(v.getAsString("_data"));
			assertEquals(new File(StoragePaths.ringtonesDir), copy.getParentFile());
			assertArrayEquals(rawSound(activity, id), bytes(new FileInputStream(copy)));
			// The default URI for the type must be exactly what the fake returned for this insert,
			// e.g. .../2 for the call tone.
			assertEquals(media.uris.get(i), RingtoneManager.getActualDefaultRingtoneUri(activity, cases[i][1]));
			assertEquals(activity.getString(cases[i][2]), ShadowToast.getTextOfLatestToast());
			// In the ads stub, loadAd sets loaded and show clears it, so this holds only if a load
			// happened after any show during this action.
			assertTrue(activity.interstitialAd.isLoaded());
		}
		// Because the fake numbers each insert, distinct defaults show that notification and alarm
		// each got their own inserted copy.
		assertNotEquals(RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_NOTIFICATION),
				RingtoneManager.getActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_ALARM));
		assertTrue(!activity.isFinishing());
	}

	@Test
	public void contactRingtoneIsSavedForPickedContact() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		selectFirstHumanSound(activity);
		// Cleared first so a file kept from another test cannot satisfy the checks below.
		RingtoneActivity.selectedFile = null;
		activity.onOptionsItemSelected(setAsItem(activity, R.string.contact));

		File file = RingtoneActivity.selectedFile;
		assertNotNull(file);
		assertTrue(file.getPath().startsWith(StoragePaths.ringtonesDir) && file.length() > 0);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ContactsListActivity.class.getName(), started.getComponent().getClassName());

		FakeProvider contacts = new FakeProvider();
		// Registered only after the menu action, for the list activity built from the intent that
		// the action started.
		ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, contacts);
		ContactsListActivity list = Robolectric.buildActivity(ContactsListActivity.class, started).setup().get();
		ListView view = list.getListView();
		assertEquals(2, view.getAdapter().getCount());
		// Position 1 is Bob, id 9 in the fake cursor, so the update must target
		// Contacts.CONTENT_URI/9 and set CUSTOM_RINGTONE to the saved file's URI.
		shadowOf(view).performItemClick(1);

		assertEquals(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 9), contacts.uris.get(0));
		assertEquals(Uri.fromFile(file).toString(), contacts.values.get(0).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals(list.getString(R.string.ringtone_set), ShadowToast.getTextOfLatestToast());
		assertTrue(list.isFinishing());
	}

	@Test
	public void nothingSelectedIsRefused() throws Exception {
		SoundChatActivity activity = AppLauncher.launch();
		String notSelected = activity.getString(R.string.not_selected);
		activity.findViewById(R.id.button_send).performClick();
		assertEquals(notSelected, ShadowToast.getTextOfLatestToast());
		int[] items = {R.string.notification, R.string.call_tone, R.string.alarm, R.string.contact};
		for (int title : items) {
			// Reset before each item so the check sees only that item's toast, with the item's
			// title as failure message.
			ShadowToast.reset();
			activity.onOptionsItemSelected(setAsItem(activity, title));
			assertEquals(activity.getString(title), notSelected, ShadowToast.getTextOfLatestToast());
		}
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
		// No action may write anything; list returns null when the directory does not exist, hence
		// the null case.
		String[] copies = new File(StoragePaths.soundsDir).list((d, n) -> n.startsWith("temporary"));
		assertTrue(copies == null || copies.length == 0);
		assertTrue(!new File(StoragePaths.ringtonesDir).exists());
	}
}
