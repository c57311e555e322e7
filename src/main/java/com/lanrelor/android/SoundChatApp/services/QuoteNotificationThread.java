/*
 * Runs a background loop that sends a quote notification each time the scheduled timestamp passes,
 * then asks AppUtils for the next time. Between checks it waits up to 150 seconds and then reads a
 * flag file; a pending favourite found there is stored in RecommendationStore and the record is
 * cleared. Quotes come from RecommendationStore for the current mode, or else from a random line
 * of the raw quote resources. Other threads stop the loop through the running flag.
 */
package com.lanrelor.android.SoundChatApp.services;

import android.content.res.Resources;
import android.util.Log;

import com.lanrelor.android.SoundChatApp.QuoteResources;
import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.util.RecommendationStore;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;

public class QuoteNotificationThread extends Thread {
	PlaybackSettings settings;
	/**
	 * Volatile so that a false written by the handler or the service is seen here. The loop reads
	 * it only between passes, so a stop can wait until the current wait ends.
	 */
	public volatile boolean running = true;
	Resources resources;

	public QuoteNotificationThread(PlaybackSettings settings, Resources resources) {
		this.settings = settings;
		this.resources = resources;
	}

	@Override
	public void run() {
		// A timestamp that has already passed at start is moved forward without notifying, so a
		// stale schedule doesn't fire at once.
		if (System.currentTimeMillis() > settings.getTimestamp()) {
			settings.setTimestamp(AppUtils.scheduleNotification(settings));
		}

		while (running) {
			// wait needs this object's monitor, and calling it outside this block throws
			// IllegalMonitorStateException.
			synchronized (this) {
				try {

					if (System.currentTimeMillis() > settings.getTimestamp()) {
						settings.setTimestamp(AppUtils.scheduleNotification(settings));
						// The task posts the notification on an AsyncTask thread, so this loop is
						// not held up by building it.
						new QuoteNotificationTask(this).execute(0);
					} else {
						wait(150000);
						checkNotificationFlags();
					}
				} catch (Exception e) {
					Log.e("NOTIFICATION", "There is an error... " + e.getMessage());
				}
			}
		}
	}

	// Reads the pending flag record and, once handled, resets the file to an empty record
	private void checkNotificationFlags() {
		File file;
		FileInputStream in = null;
		ObjectInputStream ois = null;
		
		try {
			file  =  new File(StoragePaths.soundsDir, "notificationsFlags");
			if(!file.exists()){
				return;
			}
			in = new FileInputStream(file);
			ois = new ObjectInputStream(in);
			
			// The record layout is boolean, String, long, int, and the writes below keep the same
			// order so the next read matches.
			boolean hasFlags = ois.readBoolean();
			
			if(hasFlags){
				String favouriteName = ois.readObject().toString();
				long sessionTime = ois.readLong();
				int count = ois.readInt();
				
				if(favouriteName != null && favouriteName.length() > 0){
					RecommendationStore.saveFavourite(favouriteName, sessionTime, count);
					
					ois.close();
					in.close();
					
					// Overwriting with a cleared record (false, empty name, zeros) keeps the same
					// favourite from being saved twice.
					file  =  new File(StoragePaths.soundsDir, "notificationsFlags");
					FileOutputStream f = new FileOutputStream(file);
					ObjectOutputStream oos = new ObjectOutputStream(f);
					
					oos.writeBoolean(false);
					oos.writeObject("");
					oos.writeLong(0);
					oos.writeInt(0);
					
					oos.flush();
					oos.close();
					f.close();
				} else {
					ois.close();
					in.close();
				}
				
			} else {
				ois.close();
				in.close();
			}	
			
		} catch (Exception e) {
			// Any failure, including a record that can't be read or a null name, ends with the
			// streams closed and the file reset to a cleared record.
			Log.e("THREAD", "error while working with file or with the online database...");
			e.printStackTrace();
			Log.e("THREAD", " " + e.getMessage());
			
			Log.e("THREAD", "fixing the file...");
			
			if(in != null){
				try {
					if(ois != null) ois.close();
					in.close();
				} catch (IOException ex) {
					ex.printStackTrace();
					Log.e("THREAD", "failed to fix the file...");
					return;
				}
			}
			
			try{
				file  =  new File(StoragePaths.soundsDir, "notificationsFlags");
				FileOutputStream f = new FileOutputStream(file);
				ObjectOutputStream oos = new ObjectOutputStream(f);
				
				oos.writeBoolean(false);
				oos.writeObject("");
				oos.writeLong(0);
				oos.writeInt(0);
				
				oos.flush();
				oos.close();
				f.close();
			} catch(IOException e1){
				e1.printStackTrace();
				Log.e("THREAD", "failed to fix the file...");
			}
		}
		
	}

	final String getQuote() {
		String randomQuote = RecommendationStore.fetchTopSound(settings.getMode());
		// A null or empty result from the store falls back to a random resource line.
		if (randomQuote == null || randomQuote.length() == 0) {
			randomQuote = pickRandomQuote();
		}

		return randomQuote;
	}

	// Picks a line across all raw resources whose field name starts with "__"
	private String pickRandomQuote() {
		
		Field[] fields = QuoteResources.class.getDeclaredFields();
		
		int counter = 0;

		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("__")) {
				
				InputStream resourceInput = resources.openRawResource(resources.getIdentifier(
						fields[i].getName(), "raw", "com.lanrelor.android.SoundChatApp"));

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(resourceInput));

				try {
					while (reader.readLine() != null) {
						counter++;
					}
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		int pickedQuote = (int) ((System.currentTimeMillis() % counter) + 1);

		counter = 0;

		// The second pass walks the same fields in the same order and counts lines again until it
		// reaches the picked one, then returns the text before the first comma.
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getName().startsWith("__")) {
				
				InputStream resourceInput = resources.openRawResource(resources.getIdentifier(
						fields[i].getName(), "raw", "com.lanrelor.android.SoundChatApp"));

				BufferedReader reader = new BufferedReader(
						new InputStreamReader(resourceInput));

				try {
					String line;

					while ((line = reader.readLine()) != null) {
						counter++;

						if (counter == pickedQuote) {
							reader.close();
							return line.split(",")[0];
						}
					}
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Returned when the second pass ends without reaching the picked line.
		return "kitten";
	}
}
