/*
 * Lists every contact sorted by name. Picking one writes the file chosen in RingtoneActivity as
 * that contact's custom ringtone, then confirms with a toast and closes the screen.
 */
package com.lanrelor.android.SoundChatApp.contacts;

import android.app.ListActivity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.activies.RingtoneActivity;

/**
 * Lists the contacts by name; picking one gives it the selected sound as its ringtone.
 */
public class ContactsListActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the id and name columns are fetched. _ID must be among them because
		// SimpleCursorAdapter uses it as each row's id, which onListItemClick receives as id.
		Cursor contacts = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI,
				new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
				null, null, ContactsContract.Contacts.DISPLAY_NAME);
		setListAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, contacts,
				new String[] {ContactsContract.Contacts.DISPLAY_NAME}, new int[] {android.R.id.text1}, 0));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		ContentValues values = new ContentValues();
		// RingtoneActivity.selectedFile must be set before this screen opens, and the ringtone is
		// stored as that file's URI string.
		values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, Uri.fromFile(RingtoneActivity.selectedFile).toString());
		getContentResolver().update(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id), values, null, null);
		Toast.makeText(this, getString(R.string.ringtone_set), Toast.LENGTH_SHORT).show();
		// Finishing after the update means each visit sets the ringtone of one contact.
		finish();
	}
}
