package com.lanrelor.android.SoundChatApp.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Sends play records to a MySQL database over JDBC and keeps the names already recommended in a
 * local file, one per line.
 */
public final class RecommendationStore {
	
	/***********************************************************************************************************
	 * Control class for recommendations...
	 * 
	 * */
	
	public static void saveFavourite(String name, long sessionTime, int amountOfPlayed) {
		// Each call inserts one row holding the name, the server's current date, the session time
		// and the play count. A failure is logged and not retried.
		Connection conn= null;
		PreparedStatement st= null;
		try{
			// this will load the MySQL driver, each DB has its own driver
			Class.forName("com.mysql.cj.jdbc.Driver");
			// setup the connection with the DB.
			// parameters are url, user name and password
			conn = DriverManager
			.getConnection(System.getProperty("soundsforchat.db.url", "jdbc:mysql://db4free.net/soundsforchatdb"), "db_user", "DB_PASSWORD_PLACEHOLDER");

			// the mysql insert statement
			st = conn.prepareStatement("INSERT INTO FAVOURITE_SOUNDS(NAME, DATE, SESSION_TIME, SOUNDS_PLAYED) VALUES (?, sysdate(), ?, ?)");
			st.setString(1, name);
			st.setLong(2, sessionTime);
			st.setInt(3, amountOfPlayed);
			// execute the preparedstatement
			st.executeUpdate();
			st.close();
			conn.close();
			}
		catch (SQLException exc) {
			Log.e("SQL", "Error while connecting to the database...");
			exc.printStackTrace();
		}
		catch (Exception exc) {
			Log.e("SQL", "Error while loading driver..");
			exc.printStackTrace();
		}
		finally {
			// Closing again after the normal close is allowed, since JDBC treats close on a closed
			// object as a no-op.
			if (st !=null) {
				try {st.close(); } catch (SQLException exc){}
			}
			if (conn != null)
				try {
					conn.close();
				}catch (SQLException exc) {
					exc.printStackTrace();
				}
			
		}	
	}
	
	/**************************************************************************************************************
	 * Queries the most used sounds of the period and adds one not yet recommended to the stored list
	 * */
	public static String fetchTopSound(int rateOfUse) {
		String response=null;
		
		// Once ten names are stored, the file is deleted. The list loaded here still holds ten, so
		// the loop below replaces it with the single top sound.
		ArrayList<String> recommendedSounds= loadRecommended();
		
		if (recommendedSounds.size()>=10) clearRecommended();
		
		
		Connection conn= null;
		PreparedStatement st= null;
		try{
			// this will load the MySQL driver, each DB has its own driver
			Class.forName("com.mysql.cj.jdbc.Driver");
			// setup the connection with the DB.
			// parameters are url, user name and password
			conn = DriverManager
			.getConnection(System.getProperty("soundsforchat.db.url", "jdbc:mysql://db4free.net/soundsforchatdb"), "db_user", "DB_PASSWORD_PLACEHOLDER");

			// Rows come most played first, so the first name not yet recommended is the most used
			// new one.
			st= conn.prepareStatement("select name, count(name) as count from FAVOURITE_SOUNDS WHERE DATE_SUB(CURDATE(), INTERVAL ? DAY) <= date group by name ORDER BY count(name) DESC;");
			
			// rateOfUse 0, 1 and 2 look back 1, 7 and 30 days. Any other value keeps 7.
			int timeLimit=7;
			switch (rateOfUse){
			case 0:
				timeLimit=1;
				break;
			case 1:
				timeLimit=7;
				break;
			case 2:
				timeLimit=30;
				break;
			}
			st.setInt(1, timeLimit);
			ResultSet results= st.executeQuery();
			
			while (results.next()) {
				response=results.getString("name");
				boolean exists=false;
				if (recommendedSounds.size() >= 10) {
					//this is a valid restriction because it is ensured to be the most popular due to sorting...
					recommendedSounds= new ArrayList<String>();
					recommendedSounds.add(response);
					break;
				}
				else {
					Iterator<String> iterator=recommendedSounds.iterator();
					String revise="";
					while (iterator.hasNext()) {
						revise=iterator.next();
						if (revise.equals(response)) {
							exists=true;
							break;
						}
					}
					if (!exists) {
						recommendedSounds.add(response);
						break;
					}
					// Cleared so that null is returned when every row was already recommended.
					response=null;
				}
			}
			
			results.close();
			st.close();
			conn.close();
			
			// Saved only after the query succeeds. On an error the file stays as it was, or stays
			// deleted if it had reached ten.
			saveRecommended(recommendedSounds);
			
		}
		catch (SQLException exc) {
			Log.e("SQL", "Error while connecting to the database...");
			exc.printStackTrace();
		}
		catch (Exception exc) {
			Log.e("SQL", "Error while loading driver..");
			exc.printStackTrace();
		}
		finally {
			if (st !=null) {
				try {st.close(); } catch (SQLException exc){}
			}
			if (conn != null)
				try {
					conn.close();
				}catch (SQLException exc) {
					exc.printStackTrace();
				}
			
		}	
		// null when the query returned no rows or only names already recommended.
		return response;
		
	}

	/*************************************************************************************************************
	 * Load from store the list of recommended sounds
	 * 
	 * */
	public static ArrayList<String> loadRecommended() {
		ArrayList<String> recommendedSounds= new ArrayList<String>();
		String line="";
		File file = new File(StoragePaths.soundsDir,"recommendedSounds");
		try {
			// A missing file gives an empty list.
			FileInputStream fis = new FileInputStream (file);
			BufferedReader bf = new BufferedReader(new InputStreamReader(fis)); 
			
			while ((line=bf.readLine())!=null) {
				recommendedSounds.add(line);
			}
			bf.close();
			fis.close();
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
		return recommendedSounds;		
	}

	/*************************************************************************************************************
	 * Save to store the list of recommended sounds
	 * 
	 * */
	public static void saveRecommended(ArrayList<String> list) {
		File file = new File(StoragePaths.soundsDir,"recommendedSounds");
		try {
			
			// The file is replaced whole, and an empty list leaves an empty file.
			if (file.exists())
				file.delete();
			
			FileWriter writer= new FileWriter(file);
			
			Iterator<String> iterator=list.iterator();
			
			while (iterator.hasNext()) {
				writer.write(iterator.next()+"\n");
			}
			writer.flush();
			writer.close();
		}
		catch(Exception exc) {
			exc.printStackTrace();
		}
	}
	
	/*************************************************************************************************************
	 * Util to clear the stored recommendation...
	 * 
	 * */
	public static void clearRecommended() {
		File file = new File(StoragePaths.soundsDir,"recommendedSounds");
		file.delete();
	}
}
