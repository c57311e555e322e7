/*
 * Static helpers that schedule and persist notification settings, build resource-id maps by
 * reflecting over generated resource classes, and adjust grid and image views. Notification
 * settings round-trip through one file: saveNotificationsConfig writes boolean, boolean, int, int,
 * byte, long, and loadSettings reads them back in that same order, so the two must change
 * together. scheduleNotification writes the computed time into the settings and then saves them.
 * loadRawResources drives readMappingFile once per "__" field and collects every file's entries
 * into one SparseArray.
 */
package com.lanrelor.android.SoundChatApp.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanrelor.android.SoundChatApp.QuoteResources;
import com.lanrelor.android.SoundChatApp.R;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class AppUtils {

	
	/******************************************************************************************************
	 * Schedules the notification time
	 * 
	 * */
	public static long scheduleNotification (PlaybackSettings settings) {
		// Today's date at the configured hour and minute, with seconds and milliseconds cleared so
		// the trigger lands exactly on the minute.
		Calendar calendarTimeToSample= Calendar.getInstance();
		calendarTimeToSample.set(Calendar.HOUR_OF_DAY,settings.getHour());
		calendarTimeToSample.set(Calendar.MINUTE,  settings.getMinute());
		calendarTimeToSample.set(Calendar.SECOND, 0);
		calendarTimeToSample.set(Calendar.MILLISECOND,0);
		
		Calendar currentCalendar = Calendar.getInstance();
		long timeToNotify = 0;
		// Mode 1 adds six days and mode 2 adds twenty-nine days; any other mode leaves the result
		// at 0.
		switch (settings.getMode()) {
		case 0:
			// True once the target minute has been reached or passed today, which pushes the
			// trigger to tomorrow: at 09:30 with a target of 08:00 the hour 9 > 8 gives today's
			// 08:00 plus 86,400,000 ms, while at 07:59 it gives today's 08:00.
			boolean isToday = (currentCalendar.get(Calendar.HOUR_OF_DAY)> settings.getHour()) 
			|| (currentCalendar.get(Calendar.HOUR_OF_DAY)== settings.getHour() 
			&& currentCalendar.get(Calendar.MINUTE)>= settings.getMinute());
			
			 timeToNotify = isToday?
					calendarTimeToSample.getTimeInMillis()+24*60*60*1000:calendarTimeToSample.getTimeInMillis();
		break;
		case 1:
			timeToNotify=calendarTimeToSample.getTimeInMillis()+6*24*60*60*1000;
			break;
		case 2:
			// 29 days is 2,505,600,000 ms, above the int maximum of 2,147,483,647, so the 29L
			// literal keeps the product in long arithmetic; the six-day product on the line above
			// fits in an int.
			timeToNotify=calendarTimeToSample.getTimeInMillis()+29L*24*60*60*1000;
			break;
		}
		// The caller's settings object is changed in place before being written to disk.
		settings.setTimestamp(timeToNotify);
		saveNotificationsConfig(settings);
		return timeToNotify;
	}

	/***************************************************************************************************
	 * Reads every raw mapping file (names starting with "__") and puts each drawable with its description in a SparseArray
	 * 
	 * */
	public static SparseArray<String> loadRawResources(Resources resources) {
		SparseArray<String> result=new SparseArray<String>();
		int id=-1;
		// Fields of QuoteResources whose names start with "__" are taken as raw mapping-file names
		// and resolved to ids in the app's package.
		Field[] fields=QuoteResources.class.getDeclaredFields();
		for (int i=0; i<fields.length; i++) {
			if (fields[i].getName().startsWith("__")) {
				id=resources.getIdentifier(fields[i].getName(), "raw", "com.lanrelor.android.SoundChatApp");
				readMappingFile(resources, "com.lanrelor.android.SoundChatApp", result, id);
			}
		}
		return result;
	}

	/*****************************************************************************************************
	 * Reads the mapping file
	 * */
	private static void readMappingFile(Resources resources, String packageName, SparseArray<String> aMap, int fileId ) {
		InputStream fis = resources.openRawResource(fileId); 
		BufferedReader bf=new BufferedReader(new InputStreamReader(fis));
		String line="";
		// Every drawable name is scanned for each line, so the cost is lines times drawables.
		Field[] fields=R.drawable.class.getDeclaredFields();
		String[] s;

		try {
			while ((line=bf.readLine())!=null) {
				if (line.length() > 0) {
					// Each non-empty line is "drawableName,description"; for dog,"Woof" the key is
					// the id of drawable dog and the value is " Woof ", each quote replaced by a
					// space.
					s=line.split(",");
					for (int i=0; i< fields.length; i++) {
						if (fields[i].getName().equals(s[0])) {
							// A later line naming the same drawable replaces the earlier
							// description in the SparseArray.
							aMap.put(resources.getIdentifier(fields[i].getName(), "drawable", packageName), s[1].replace('"', ' '));
							break;
						}
						else if (i==fields.length-1) {
							Log.e("UTILS", "PELIGRO!! HAY UN SONIDO O IMAGEN EN TXT SIN CORRESPONDENCIA:"+ s[0]);
							Log.e("UTILS", "PELIGRO!! HAY UN SONIDO O IMAGEN EN TXT SIN CORRESPONDENCIA:"+ s[0]);
							Log.e("UTILS", "PELIGRO!! HAY UN SONIDO O IMAGEN EN TXT SIN CORRESPONDENCIA:"+ s[0]);
						}
						
					}
				}
			}
			bf.close();
			fis.close();
		}
		catch(IOException exc) {
			exc.printStackTrace();
		}
	}

	
	/********************************************************************************************************
	 * Maps in an associated array the images to the audio resourced associated with them
	 * */
	public static SparseIntArray mapDrawablesToSounds (Context context) {
		// Maps each qualifying string resource name to its string value, which is the name of a
		// drawable.
		HashMap<String, String> imageKeys=new HashMap<String, String>();
		Field[] fields=R.string.class.getDeclaredFields();
		for (int i=0; i< fields.length; i++) {
			// Only "res_" names longer than 16 characters qualify; the same test is applied to the
			// raw names below.
			if (fields[i].getName().startsWith("res_") && fields[i].getName().length()>16) {
				imageKeys.put(fields[i].getName(), 
						context.getString(context.getResources().getIdentifier(fields[i].getName(),"string", "com.lanrelor.android.SoundChatApp") ));
			}
		}
		SparseIntArray soundMap=new SparseIntArray();
		fields=R.drawable.class.getDeclaredFields();
		Field[] rawFields=QuoteResources.class.getDeclaredFields();
		
		for (int i=0; i<rawFields.length; i++) {
			for (int j=0; j<fields.length; j++) {
				
				// Links a raw field to the string resource of the same name, then to the drawable
				// named by that string's value, storing drawable id to raw id.
				if (!rawFields[i].getName().startsWith("_") && rawFields[i].getName().startsWith("res_") && rawFields[i].getName().length()>16 
						&& imageKeys.get(rawFields[i].getName()).contentEquals(fields[j].getName())) {
					soundMap.put(context.getResources().getIdentifier(fields[j].getName(), "drawable", "com.lanrelor.android.SoundChatApp"), 
								context.getResources().getIdentifier(rawFields[i].getName(), "raw", "com.lanrelor.android.SoundChatApp"));
					break;
				}
			}
		}
		return soundMap;
	}
	
	/********************************************************************************************************
	 * Returns the child view of the grid associated with this position
	 * */
	public static View getGridChildView(int position, GridView grid) {
		int firstVis= grid.getFirstVisiblePosition();
		// Index of the last attached child: with firstVis 12 and 8 children, lastVis is 19 and
		// position 15 returns getChildAt(3).
		int lastVis=grid.getChildCount()+firstVis-1 ;

		if (position >= firstVis && position <= lastVis) {
			return grid.getChildAt(position-firstVis);
		} else {
			// Off-screen positions get a freshly built view from the adapter, with no recycled
			// view, which is not attached to the grid.
			return grid.getAdapter().getView(position, null, grid);
		}

	}
	
	/**********************************************************************************************************
	 * Sets the initial values of the playback settings...
	 * */
	public static PlaybackSettings loadSettings() {
		// Defaults (enabled, unlocked, 08:00, mode 1, now) are returned when the file is missing
		// or cannot be read.
		PlaybackSettings settings=new PlaybackSettings();
		//value is set to true as default...
		settings.setEnabled(true);
		settings.setLocked(false);
		settings.setHour(8);
		settings.setMinute(0);
		settings.setMode((byte)1);
		settings.setTimestamp(System.currentTimeMillis());
		try {
			File file=new File(StoragePaths.soundsDir,"notificationsConfig");
			boolean enabled, locked;
			int hour, minute;
			byte mode;
			long timestamp;
			if (file.exists()) {
				FileInputStream fis = new FileInputStream (file);
				ObjectInputStream ois = new ObjectInputStream (fis);
				// The read order must match saveNotificationsConfig; all six reads come before any
				// setter, so a short or corrupt file leaves every default untouched.
				enabled=ois.readBoolean();
				locked=ois.readBoolean();
				hour=ois.readInt();
				minute=ois.readInt();
				mode=ois.readByte();
				timestamp=ois.readLong();
				settings.setEnabled(enabled);
				settings.setLocked(locked);
				settings.setHour(hour);
				settings.setMinute(minute);
				settings.setMode(mode);
				settings.setTimestamp(timestamp);
				ois.close();
				fis.close();
			}
		}
		catch(Exception exc) {
			Log.e("VARIABLE", "falle al leer el fichero...");
			exc.printStackTrace();
		}
		return settings;
	}

	/***********************************************************************************************************************
	 * makes a custom scale of the image
	 * */
	public static void scaleImage ( ImageView view, float scaleValue ) {
		// The cast requires the view to hold a BitmapDrawable.
		Bitmap bm= ((BitmapDrawable)view.getDrawable()).getBitmap();
		int width=bm.getWidth();
		int height=bm.getHeight();
		Matrix m= new Matrix();
		// Uniform scale: a 100x50 bitmap at 1.5 becomes 150x75; each call scales the bitmap
		// currently shown, so repeated calls compound.
		m.postScale(scaleValue,scaleValue);
		Bitmap scaledImage= Bitmap.createBitmap(bm, 0, 0, width, height, m, true);
		
		view.setImageBitmap(scaledImage);
	}
	
	
	/*********************************************************************************************************************
	 * persist the configuration
	 * */
	public static void saveSoundsConfig(boolean playOnTouch, boolean panelHidden, int tabIndex, boolean actionBarShown, int versionCode) {
		try {
			File dir=new File(StoragePaths.soundsDir);
			if (!dir.exists()) {
				// mkdir creates only the final directory, not missing parents.
				dir.mkdir();
			}
			File file=new File(StoragePaths.soundsDir,"SoundsForChatConfigFile");
			FileOutputStream fos=new FileOutputStream(file);
			ObjectOutputStream oos=new ObjectOutputStream(fos);
			
			// Stored order is playOnTouch, panelHidden, tabIndex, versionCode, actionBarShown,
			// with versionCode before actionBarShown unlike the parameter order; any reader must
			// use this order.
			oos.writeBoolean(playOnTouch);
			oos.writeBoolean(panelHidden);
			oos.writeInt(tabIndex);
			oos.writeInt(versionCode);
			oos.writeBoolean(actionBarShown);
			
			oos.flush();
			oos.close();
			fos.close();
			
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
		
	}
	
	/*******************************************************************************************************************
	 * reads and gives back the whats new text
	 * */
	public static ArrayList<String> readWhatsNew(Resources resources) {
		ArrayList<String> textLines=new ArrayList<String>();
		String line="";
		// Returns lines in file order with blank lines kept; after a read error, the lines read so
		// far are returned.
		InputStream fis = resources.openRawResource(R.raw._whatsnew);
		BufferedReader bf=new BufferedReader(new InputStreamReader(fis));
		try {
			
			while ((line=bf.readLine())!=null) {
					textLines.add(line);
				
			}
			bf.close();
			fis.close();
		}
		catch (Exception exc) {
			exc.printStackTrace();
		}
		return textLines;
	}
	
	/*********************************************************************************************************************
	 * persist the configuration
	 * */
	public static void saveNotificationsConfig(PlaybackSettings settings) {
		try {
			File dir=new File(StoragePaths.soundsDir);
			if (!dir.exists()) {
				dir.mkdir();
			}
			File file=new File(StoragePaths.soundsDir,"notificationsConfig");
			
			FileOutputStream fos=new FileOutputStream(file);
			ObjectOutputStream oos=new ObjectOutputStream(fos);
			
			// Writing order must stay in step with the reads in loadSettings.
			oos.writeBoolean(settings.isEnabled());
			oos.writeBoolean(settings.isLocked());
			oos.writeInt(settings.getHour());
			oos.writeInt(settings.getMinute());
			oos.writeByte(settings.getMode());
			oos.writeLong(settings.getTimestamp());
			
			oos.flush();
			oos.close();
			fos.close();
			
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
		
	}

}
