/*
 * Runs the main sound-picking screen, where a tab host and a view pager stay in step over six
 * pages: five sound categories and a favourites grid. onCreate looks up the layouts and buttons,
 * builds the tabs, then the pager, loads config and starts a background sound-loading task. It
 * also requests ads and restarts the notification service. selectSoundByName finds a sound by its
 * name in the category text resources and jumps to its tab and grid cell. The back key closes one
 * layer per press, and in settings mode it saves config, favourites and usage counters before
 * leaving.
 */
package com.lanrelor.android.SoundChatApp;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lanrelor.android.SoundChatApp.activies.SoundActivity;
import com.lanrelor.android.SoundChatApp.adapters.FavoritesAdapter;
import com.lanrelor.android.SoundChatApp.adapters.RawResourceAdapter;
import com.lanrelor.android.SoundChatApp.gallery.AnimalSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.GridFragment;
import com.lanrelor.android.SoundChatApp.gallery.HumanSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.MachineSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.SoundGalleryFragment;
import com.lanrelor.android.SoundChatApp.gallery.VariousSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.WeaponSoundsFragment;
import com.lanrelor.android.SoundChatApp.adapters.FragmentListAdapter;
import com.lanrelor.android.SoundChatApp.services.NotificationSoundsForChatService;
import com.lanrelor.android.SoundChatApp.util.AppUtils;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Vector;

/**
 * Fields such as the buttons, fragments, scale factors, toast and soundPlayer are not declared
 * here; they come from the superclass chain.
 */
public class SoundChatActivity extends SoundActivity {

	/**
	 * Read in onBackPressed to choose between saving and leaving (true) or opening the exit dialog
	 * (false); onCreate resets it to false.
	 */
	public static boolean inSettingsMode;
	
	/**
	 * Static reference to the most recently created activity, assigned as the last step of
	 * onCreate.
	 */
	public static SoundChatActivity instance;

	/**
	 * Rebuilt around the new activity on each onCreate.
	 */
	public static ActivityMessageHandler messageHandler;

	/**
	 * Compares the given class's fully qualified name against every running service, passing
	 * Integer.MAX_VALUE so the service list is not cut short.
	 */
	private boolean isServiceRunning(Class<? extends Service> c) {
		ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);

		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (c.getName().equals(service.service.getClassName())) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Needs initViewPager to have set displayMetrics and the scale factors first. The toast's
	 * offset above the bottom is 1/2 + 1/4 - 1/8 = 5/8 of the height; an 800-pixel screen gives
	 * 400 + 200 - 100 = 500. Above 320 dpi the text scale is divided by 1.5, so scaleX 1.5 gives
	 * button text 1.0 * 18 = 18.
	 */
	@SuppressLint("ShowToast")
	static void initSounds(Context context) {
		toast = Toast.makeText(context, " ", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.BOTTOM, 0, (displayMetrics.heightPixels >> 1) + (displayMetrics.heightPixels >> 2) - (displayMetrics.heightPixels >> 3));

		textScale = scaleX;

		if(displayMetrics.densityDpi > 320) {
			textScale = scaleX / 1.5f;
		}

		playButton.setMinWidth((int)(190 * scaleX));
		playButton.setMinHeight((int)(50 * scaleY));
		playButton.setTextSize(textScale * 18);

		sendButton.setMinWidth((int)(190 * scaleX));
		sendButton.setMinHeight((int)(50 * scaleY));
		sendButton.setTextSize(textScale * 18);

		touchCheckBox.setTextSize(textScale * 14);
	}
	
	/**
	 * Searches each "__" resource for a line whose first comma-separated field equals
	 * notificationText, using that line's zero-based index as the grid position. On a match in a
	 * known category with a built grid, it switches tab and page, selects the cell, passes it with
	 * its item id to selectSound, then hides the pager and shows the notification panel. If
	 * nothing matches, nothing changes.
	 */
	final void selectSoundByName(final String notificationText) {
		final Field[] categoryResArr = QuoteResources.class.getDeclaredFields();
		
		int lineNo;
		BufferedReader reader;
		String line;
		GridFragment found = null;
		
		for(int i = 0; i < categoryResArr.length; i++) {
			// Only fields starting with "__" count; each name is looked up as a raw resource in
			// the app's package.
			if(categoryResArr[i].getName().startsWith("__")) {
				InputStream quoteRes = getResources().openRawResource(getResources().getIdentifier(categoryResArr[i].getName(), "raw", "com.lanrelor.android.SoundChatApp"));

				reader = new BufferedReader(new InputStreamReader(quoteRes));
				// Starts at -1 so the first line read becomes index 0.
				lineNo = -1;
				line = null;
				
				while(true) {
					try {
						// An IOException ends this file's scan as end of input would.
						if((line = reader.readLine()) == null) {
							break;
						}
					} catch (IOException e) {
						e.printStackTrace();
						break;
					}
					
					// Counted before the blank check, so a blank line still shifts the indexes of
					// later lines by one.
					lineNo++;
					
					if(line.length() <= 0) {
						continue;
					}
					
					// Only text before the first comma is compared, and the match is exact and
					// case-sensitive.
					if(notificationText.equals(line.split(",")[0])) {
						if(categoryResArr[i].getName().equals("__human")) {
							found = humanSounds;
						} else if(categoryResArr[i].getName().equals("__weapons")) {
							found = weaponSounds;
						} else if(categoryResArr[i].getName().equals("__animal")) {
							found = animalSounds;
						} else if(categoryResArr[i].getName().equals("__machine")) {
							found = machineSounds;
						} else if(categoryResArr[i].getName().equals("__various")) {
							found = variousSounds;
						} else {
							// A file with an unlisted name leaves found null, so the outer loop
							// goes on to the next file.
							found = null;
						}
						
						// gridView is null until the fragment builds its view; the match is then
						// skipped, but found stays set and the whole search still stops.
						if(found != null && found.gridView != null) {
							// Tab indexes follow the order tabs were added, and the pager holds
							// its fragments in the same order, so one index serves both.
							soundTabHost.setCurrentTab(found == humanSounds ? 0 : (found == weaponSounds ? 1 : (found == animalSounds ? 2 : (found == machineSounds ? 3 : 4))));
							viewPager.setCurrentItem(soundTabHost.getCurrentTab());

							View fakeSoundView = AppUtils.getGridChildView(lineNo, found.gridView);
							fakeSoundView.setSelected(true);
							fakeSoundView.requestFocus();
							
							// The adapter's item id at lineNo is cast to int and passed with the
							// cell.
							selectSound(fakeSoundView, (int)((RawResourceAdapter)found.gridView.getAdapter()).getItemId(lineNo));

							// Hidden while the notification panel shows; onBackPressed reverses
							// both.
							viewPager.setVisibility(View.INVISIBLE);
							
							// The image is taken at lineNo from the grid that matched.
							notificationImage.setImageResource((int)((RawResourceAdapter)found.gridView.getAdapter()).getItemId(lineNo));
							if(displayMetrics.densityDpi > 240) {
								AppUtils.scaleImage(notificationImage, 1.5F);
							}
							notificationImage.setOnClickListener(new PlayToggleFallbackClickListener(SoundChatActivity.this));
							soundForNotificationLayout.setVisibility(View.VISIBLE);
						}
						
						break;
					}
				}
				
				// Runs on every path, match or not, before deciding whether to stop.
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				// The first file with a match in a known category ends the search.
				if(found != null) {
					break;
				}
			}
		}
	}
	
	/**
	 * Scale factors compare the screen to 480x800: 1080x1920 gives scaleX 2.25 and scaleY 2.4, and
	 * above 320 dpi both drop by 3% to 2.1825 and 2.328. The six fragments enter the pager in the
	 * same order as the tabs in initTabs, which the tab and page syncing relies on.
	 */
	private void initViewPager() {
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		
		scaleX = displayMetrics.widthPixels / 480F;
		scaleY = displayMetrics.heightPixels / 800F;
		
		if(displayMetrics.densityDpi > 320) {
			scaleX *= 0.97f;
			scaleY *= 0.97f;
		}
		
		humanSounds = HumanSoundsFragment.newInstance();
		weaponSounds = WeaponSoundsFragment.newInstance();
		animalSounds = AnimalSoundsFragment.newInstance();
		machineSounds = MachineSoundsFragment.newInstance();
		variousSounds = VariousSoundsFragment.newInstance();
		favorites = SoundGalleryFragment.newInstance();
		
		defaultSounds = humanSounds; 
		viewPager = (ViewPager)findViewById(R.id.viewPager);
				
		List<Fragment> fragments = new Vector<>();
		fragments.add(humanSounds);
		fragments.add(weaponSounds);
		fragments.add(animalSounds);
		fragments.add(machineSounds);
		fragments.add(variousSounds);
		fragments.add(favorites);
		
		FragmentListAdapter adapter = new FragmentListAdapter(this.getSupportFragmentManager(), fragments); 
		viewPager.setAdapter(adapter);
		// Every page is kept, so each grid exists for a notification's sound and for new favourites.
		viewPager.setOffscreenPageLimit(fragments.size() - 1);

		viewPager.setOnPageChangeListener(new TabPageChangeListener(SoundChatActivity.this));

		// Margin grows with width: 20 px at 480 px wide, (int)(20 * 2.25) = 45 px at scaleX 2.25.
		viewPager.setPageMargin((int)(20 * scaleX));
	}

	/**
	 * Hides the notification panel, then adds six icon-only tabs whose indexes 0 to 5 must match
	 * the pager's fragment order.
	 */
	private void initTabs() {
		soundForNotificationLayout = (RelativeLayout)findViewById(R.id.soundForNotification);
		notificationImage = (ImageView)findViewById(R.id.notificationImage);
		soundForNotificationLayout.setVisibility(View.INVISIBLE);

		soundTabHost = (TabHost)findViewById(R.id.tabhostSoundsForChat);
		// Required before adding tabs because this TabHost is found by id rather than supplied by
		// a TabActivity.
		soundTabHost.setup();

		TabHost.TabSpec spec = soundTabHost.newTabSpec("Funny");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__human));
		soundTabHost.addTab(spec);

		spec = soundTabHost.newTabSpec("Weapons");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__weapons));
		soundTabHost.addTab(spec);

		spec = soundTabHost.newTabSpec("Animals");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__animals));
		soundTabHost.addTab(spec);

		spec = soundTabHost.newTabSpec("Machines");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__machines));
		soundTabHost.addTab(spec);

		spec = soundTabHost.newTabSpec("Miscellaneous");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__bunch));
		soundTabHost.addTab(spec);

		spec = soundTabHost.newTabSpec("Favorites");
		spec.setContent(new DummyTabContentFactory(SoundChatActivity.this, getApplicationContext()));
		spec.setIndicator("", getResources().getDrawable(R.drawable.__favorites));
		soundTabHost.addTab(spec);

		soundTabHost.setOnTabChangedListener(new TabChangeListener(SoundChatActivity.this));
	}
	
	/**
	 * Serializes, in this order, a true flag, the favourites from the favourites grid's adapter,
	 * the whole seconds since startTime (90 500 ms gives 90) and selectionCount; a reader must use
	 * the same order. Any exception, including a null adapter, is printed and ignored.
	 */
	private void saveNotificationFlags() {
		try {
			File dataDir = new File(StoragePaths.soundsDir);
			
			if(!dataDir.exists()) {
				// mkdir makes only the last level of the path; if the parent is absent, opening
				// the file below throws and is caught.
				dataDir.mkdir();
			}

			File appConfigFile = new File(StoragePaths.soundsDir, "notificationsFlags");
			FileOutputStream fout = new FileOutputStream(appConfigFile);
			ObjectOutputStream objOut = new ObjectOutputStream(fout);

			objOut.writeBoolean(true);
			objOut.writeObject(((FavoritesAdapter)favorites.gridView.getAdapter()).getFavorites());
			objOut.writeLong((System.currentTimeMillis() - startTime) / 1000);
			objOut.writeInt(selectionCount);

			objOut.flush();
			objOut.close();
			fout.close();
		} catch(Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Only request 24624 with RESULT_OK changes anything: the text extra is parsed into
	 * notificationSettings, the notification service is restarted and a toast confirms. For
	 * example, "8:30:true:1:0:false" sets hour 8, minute 30, enabled, mode 1, timestamp 0,
	 * unlocked. The boolean fields never throw, and any text other than "true" (any case) gives
	 * false. Mode must fit a byte (-128 to 127) or parsing throws.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(requestCode == 105) {
			;
		} else if(requestCode == 24624) {
			if(resultCode == RESULT_OK) {
				// Expects six colon-separated fields in this order:
				// hour:minute:enabled:mode:timestamp:locked. A missing field or a non-numeric field
				// throws.
				String notificationFlagsStr = data.getExtras().getString(Intent.EXTRA_TEXT);
				
				notificationSettings.setHour(Integer.parseInt(notificationFlagsStr.split(":")[0]));
				notificationSettings.setMinute(Integer.parseInt(notificationFlagsStr.split(":")[1]));
				notificationSettings.setEnabled(Boolean.parseBoolean(notificationFlagsStr.split(":")[2]));
				notificationSettings.setMode(Byte.parseByte(notificationFlagsStr.split(":")[3]));
				notificationSettings.setTimestamp(Long.parseLong(notificationFlagsStr.split(":")[4]));
				notificationSettings.setLocked(Boolean.parseBoolean(notificationFlagsStr.split(":")[5]));

				if(isServiceRunning(NotificationSoundsForChatService.class)) {
				}

				// Stopping before starting restarts the service even when it was already running.
				stopService(new Intent(SoundChatActivity.this, NotificationSoundsForChatService.class));
				startService(new Intent(SoundChatActivity.this, NotificationSoundsForChatService.class));

				Toast.makeText(SoundChatActivity.this, getString(R.string.notificationSaved), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Checks in order: the thanks screen returns to content; the notification panel closes and the
	 * pager reappears; visible content outside settings mode opens the exit dialog. In settings
	 * mode it saves everything, stops the player and lets default back handling finish. If no case
	 * applies, the press does nothing.
	 */
	@Override
	public void onBackPressed() {
		if(thanksLayout.getVisibility() == View.VISIBLE) {
			contentLayout.setVisibility(View.VISIBLE);
			thanksLayout.setVisibility(View.INVISIBLE);
		} else if(soundForNotificationLayout.getVisibility() == View.VISIBLE) {
			soundForNotificationLayout.setVisibility(View.INVISIBLE);
			viewPager.setVisibility(View.VISIBLE);
		} else if(contentLayout.getVisibility() == View.VISIBLE && !inSettingsMode) {
			new ExitDialogTask(SoundChatActivity.this).execute(0);
		} else if(contentLayout.getVisibility() == View.VISIBLE && inSettingsMode) {
			contentLayout.setVisibility(View.INVISIBLE);

			try {
				// The versionCode is saved with the config; if the lookup fails, only this save is
				// skipped.
				PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
				AppUtils.saveSoundsConfig(touchCheckBox.isChecked(), hasMenuItem(getResources().getString(R.string.show_panel)), tabIndex, actionBarShown, pInfo.versionCode); 
			} catch (PackageManager.NameNotFoundException ex) {
				ex.printStackTrace();
			}
			
			AppUtils.saveNotificationsConfig(notificationSettings);

			// saveNotificationFlags reads this grid's adapter, so it runs only once the grid
			// exists.
			if(favorites.gridView != null) {
				saveNotificationFlags();
			}
			
			if(soundPlayer != null) {
				soundPlayer.stop();
			}

			super.onBackPressed();
		}
	}

	/**
	 * initViewPager creates the fragments and scale factors, so everything that uses them runs
	 * after it. Content and thanks layouts start hidden.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sound_chat);
		
		contentLayout = (RelativeLayout)findViewById(R.id.main_tabscreen);
		contentLayout.setVisibility(View.INVISIBLE);
		logoLayout = (RelativeLayout)findViewById(R.id.logo_layout);
		thanksLayout = (RelativeLayout)findViewById(R.id.thanks_for_using);
		thanksLayout.setVisibility(View.INVISIBLE);
		
		messageHandler = new ActivityMessageHandler(SoundChatActivity.this);

		launchIntent = getIntent();
		if(launchIntent != null) {
			launchAction = launchIntent.getAction();
		}
		
		touchCheckBox = (CheckBox)findViewById(R.id.check_PlayOnTouch);
		sendButton = (Button)findViewById(R.id.button_send);
		playButton = (Button)findViewById(R.id.button_play);
		
		// Pick, get-content or the recording action string gives the send button a different
		// label.
		if(launchAction != null && (Intent.ACTION_PICK.equals(launchAction) || Intent.ACTION_GET_CONTENT.equals(launchAction) || launchAction.equals("com.whatsapp.action.WHATSAPP_RECORDING"))) {
			sendButton.setText(R.string.send_from_intent);
		}

		sendButton.setOnClickListener(new SelectSoundClickListener(SoundChatActivity.this));
		playButton.setOnClickListener(new PlayToggleClickListener(SoundChatActivity.this));
		thanksLayout.setOnTouchListener(new TouchListener(SoundChatActivity.this));

		initTabs();
		initViewPager();
		loadConfig();

		new LoadSoundsTask(SoundChatActivity.this).execute(0);

		deleteTemporaryFiles();

		// onActivityResult and the settings-mode back press update and save this same object.
		notificationSettings = AppUtils.loadSettings();

		interstitialAd = new InterstitialAd(SoundChatActivity.this);
		interstitialAd.setAdUnitId(SoundChatActivity.this.getString(R.string.admob_id_interstitial));
		// The ads library sends test ads to emulators and to the one device listed.
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("21A4BDA318230493A037382551AFD54F")  // My test device.
	    .build();
		interstitialAd.loadAd(adRequest);

		adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adViewRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("21A4BDA318230493A037382551AFD54F")  // My test device.
	    .build();
		adView.loadAd(adViewRequest);

		// adView is reused, so afterwards it refers to this last banner, not the first.
		adView = (AdView)this.findViewById(R.id.final_advertisement);
		AdRequest adViewFinalRequest = new AdRequest.Builder()
	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
	    .addTestDevice("21A4BDA318230493A037382551AFD54F")  // My test device.
	    .build();
		adView.loadAd(adViewFinalRequest);

		if(isServiceRunning(NotificationSoundsForChatService.class)) {
		}

		stopService(new Intent(SoundChatActivity.this, NotificationSoundsForChatService.class));
		startService(new Intent(SoundChatActivity.this, NotificationSoundsForChatService.class));

		inSettingsMode = false;

		instance = this;
	}

	/**
	 * Releases all player resources, then System.exit(0) ends the process, so static fields such
	 * as instance and inSettingsMode start fresh on the next launch.
	 */
	@Override
	public void onDestroy() {
		if(soundPlayer != null) {
			soundPlayer.releaseAll();
		}

		super.onDestroy();
		
		System.exit(0);
	}

	/**
	 * Only pauses here; release happens in onStop or onDestroy.
	 */
	@Override
	public void onPause() {
		if(soundPlayer != null) {
			soundPlayer.pauseAll();
		}

		super.onPause();
	}
	
	/**
	 * Resets the play button to its play label, since sounds were paused or released on the way
	 * out.
	 */
	@Override
	public void onResume() {
		super.onResume();
		
		updateViews(false);
	}

	/**
	 * Labels the play button for the given state: stop while a sound plays, play otherwise.
	 */
	void updateViews(boolean playing) {
		playButton.setText(playing ? R.string.stop_sound : R.string.play_sound);
	}
	
	/**
	 * Releases all player resources each time the activity stops; onDestroy releases again if the
	 * player is still set.
	 */
	@Override
	public void onStop() {
		if(soundPlayer != null) {
			soundPlayer.releaseAll();
		}

		super.onStop();
	}
}
