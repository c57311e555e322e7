package com.lanrelor.android.SoundChatApp.adapters;

import android.content.Context;

import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;

/**
 * Grid of the favourite sounds, whose image names are kept one per line in the favoriteSounds
 * file, in the order they were added.
 */
public class FavoritesAdapter extends RawResourceAdapter {

	private final ArrayList<String> names = new ArrayList<String>();

	public FavoritesAdapter(Context context) {
		super(context);
		try {
			// Any failure, such as the file not existing yet, leaves the grid empty and does not
			// stop construction.
			BufferedReader reader = new BufferedReader(new FileReader(new File(StoragePaths.soundsDir, "favoriteSounds")));
			String line;
			while ((line = reader.readLine()) != null) {
				names.add(line);
				// imageIds is filled only here; addEntry and removeEntry change names and the
				// file, not imageIds.
				imageIds.add(imageId(line));
			}
			reader.close();
		} catch (Exception e) {
			// No favourites stored yet.
		}
	}

	public void addEntry(String name) {
		// Duplicates are dropped: adding human_01, human_02, human_01 keeps two lines, with
		// human_02 last.
		if (!names.contains(name)) {
			names.add(name);
			save();
		}
	}

	public void removeEntry(String name) {
		// The file is rewritten even when the name was not present.
		names.remove(name);
		save();
	}

	/**
	 * The favourite added last, or an empty string when there is none.
	 */
	public String getFavorites() {
		return names.isEmpty() ? "" : names.get(names.size() - 1);
	}

	private void save() {
		try {
			// The whole file is rewritten from names each time. mkdir creates only the last
			// folder, so its parent must already exist.
			File dir = new File(StoragePaths.soundsDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			FileWriter writer = new FileWriter(new File(StoragePaths.soundsDir, "favoriteSounds"));
			for (String name : names) {
				writer.write(name + "\n");
			}
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
