/*
 * Runs the sound picker screen on top of the ringtone activity. loadConfig restores the
 * touch-to-play checkbox, panel visibility, current tab, last stored version code and action bar
 * state from a config file. selectSound highlights a tapped sound button and records its resource
 * id in selectedIndex. The options menu and the per-sound context menu both send taps to
 * handleMenuItem, which picks an action by the item's title, so builders and dispatcher must use
 * the same string resources. The panel flag restored here decides, when the options menu is built,
 * whether the play, send and touch controls stay in contentLayout.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.Toast;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.gallery.AnimalSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.GridFragment;
import com.lanrelor.android.SoundChatApp.gallery.HumanSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.MachineSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.SoundGalleryFragment;
import com.lanrelor.android.SoundChatApp.gallery.VariousSoundsFragment;
import com.lanrelor.android.SoundChatApp.gallery.WeaponSoundsFragment;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

public class SoundActivity extends RingtoneActivity {

	protected RelativeLayout soundForNotificationLayout;
	protected ImageView notificationImage;
	public ViewPager viewPager;
	public TabHost soundTabHost;
	public static Message handlerMessage;
	public static Button playButton;
	protected static CheckBox touchCheckBox;
	protected static Button sendButton;
	public static Message secondaryMessage;
	/**
	 * The sound button currently drawn with R.drawable.selected; being static, one highlight is
	 * tracked for the class as a whole.
	 */
	protected static View selectedView;
	public static RelativeLayout contentLayout;
	public static RelativeLayout logoLayout;
	public static RelativeLayout thanksLayout;
	public HumanSoundsFragment humanSounds;
	public WeaponSoundsFragment weaponSounds;
	public AnimalSoundsFragment animalSounds;
	public MachineSoundsFragment machineSounds;
	public VariousSoundsFragment variousSounds;
	public SoundGalleryFragment favorites;
	public GridFragment defaultSounds;
	/**
	 * Defaults to true and is reset to true whenever the config cannot be read;
	 * onCreateOptionsMenu reads it to decide whether the control panel is removed.
	 */
	protected boolean panelVisible=true;
	/**
	 * Ends up false only when the stored version code equals the installed package's versionCode.
	 */
	public boolean versionChanged=true;
	protected boolean actionBarShown=true;
	public int tabIndex;
	/**
	 * Kept from onCreateOptionsMenu so hasMenuItem can search it; it stays null until the menu is
	 * first built.
	 */
	private Menu optionsMenu;
	public static DisplayMetrics displayMetrics;
	public static float scaleX;
	public static float scaleY;
	public static float textScale;
	/**
	 * Returned by onCreateOptionsMenu, so while false the menu is built but not displayed.
	 */
	public boolean menuEnabled=false;
	
	

	/**
	 * Get config from file
	 */
	protected void loadConfig(){
		// Values must be read in the order they were written: boolean touch-to-play, boolean panel
		// hidden, int tab, int version code, boolean action bar shown.
		try {
			File file = new File(StoragePaths.soundsDir,"SoundsForChatConfigFile");
			FileInputStream fileInputStream = new FileInputStream(file);
			ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);
			this.touchCheckBox.setChecked(objectInputStream.readBoolean());
			// The second stored boolean means the panel is hidden, so true maps to panelVisible
			// false.
			if(objectInputStream.readBoolean()){
				panelVisible=false;
			}
			else{
				panelVisible=true;
			}
			this.soundTabHost.setCurrentTab(objectInputStream.readInt());
			// getPackageInfo can throw NameNotFoundException, which falls into the catch below
			// like any read failure.
			PackageInfo pinfo=this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
			int newVersionCode = pinfo.versionCode;
			int prefVersioncode = objectInputStream.readInt();
			if(newVersionCode==prefVersioncode){
				this.versionChanged=false;
			}
			else{
				this.versionChanged=true;
			}
			if(objectInputStream.readBoolean()){
				this.actionBarShown=true;
			}
			else{
				this.actionBarShown=false;
				// Hides the bar at once, so the saved hidden state applies before the user sees
				// the screen.
				this.getActionBar().hide();
			}

			objectInputStream.close();
			fileInputStream.close();	
		} catch (Exception e) {
			e.printStackTrace();
			// A missing or short file resets these three flags to their defaults. The checkbox and
			// tab keep whatever the reads before the failure already set.
			this.panelVisible=true;
			this.versionChanged=true;
			this.actionBarShown=true;
		}	
	}
	
	/**
	 * Select sound by pressing at button
	 * @param view the pressed sound button
	 * @param index resource id of the selected sound
	 */
	public void selectSound(View view, int index) {
		try {
			// Restores the previous button's normal background before highlighting the new one; on
			// the first selection there is nothing to restore.
			if (selectedView != null) {
				selectedView.setBackgroundResource(R.drawable.selector);
			}
			selectedView = view;
			selectedView.setBackgroundResource(R.drawable.selected);
			// handleMenuItem treats 0 as no sound chosen, so any real resource id marks a
			// selection.
			selectedIndex=index;
			if(this.toast!=null){
			// The toast shows the title looked up by the selected resource id, and only if a toast
			// object exists.
			this.toast.setText(titles.get(this.selectedIndex));
			this.toast.show();
			}
			// With touch-to-play on, the current sound is stopped and the play button relabelled
			// as stop before the new sound starts.
			if(touchCheckBox.isChecked()){
				soundPlayer.stop();
				playButton.setText(R.string.stop_sound);
				onSoundSelected(selectedIndex);
			}
		} catch (Throwable e) {
			// Any Throwable, whether from the title lookup or from playback, ends in the
			// cannot-play toast. The highlight and selectedIndex set above stay as they are.
			if(this.toast!=null){
			this.toast.setText(this.getString(R.string.cannotPlay));
			this.toast.show();
			}
		}	
			
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.optionsMenu=menu;
		// Every options item uses group 1. Ids are assigned, but handleMenuItem dispatches by
		// title alone.
		menu.add(1, 0, 0,this.getResources().getString(R.string.send));
		SubMenu subMenu=menu.addSubMenu(1,1,0,this.getResources().getString(R.string.set_ring_tone));
		subMenu.add(0, 0, 0,this.getResources().getString(R.string.notification));
		subMenu.add(0, 1, 1,this.getResources().getString(R.string.call_tone));
		subMenu.add(0, 2, 2,this.getResources().getString(R.string.alarm));
		subMenu.add(0, 3, 3,this.getResources().getString(R.string.contact));
		menu.add(1, 2, 0,this.getResources().getString(R.string.notificationPreferences));
		// The removal happens here, so a hidden panel restored by loadConfig takes effect when the
		// menu is first built. The toggle item's label states the action the next tap will take.
		if(!this.panelVisible){
			this.contentLayout.removeView(touchCheckBox);
			this.contentLayout.removeView(sendButton);
			this.contentLayout.removeView(playButton);
			menu.add(1, 3, 0, this.getResources().getString(R.string.show_panel));
		}
		else{
			menu.add(1, 3, 0, this.getResources().getString(R.string.hide_panel));
		}
		// nextId holds the last id used so far, so the trailing items follow whichever items were
		// added.
		int nextId=4;
		if(!touchCheckBox.isChecked()){
			menu.add(1, 4, 0,this.getResources().getString(R.string.play_touch));
		}
		else{
			menu.add(1, 4, 0,this.getResources().getString(R.string.dont_play_touch));
		}
		// The action bar toggle is offered only on API 14 or later with a hardware menu key. With
		// it, nextId becomes 5.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH
		 && ViewConfiguration.get(this.getBaseContext()).hasPermanentMenuKey()) {
		 if(this.getActionBar().isShowing()){
			 menu.add(1, 5, 0,this.getResources().getString(R.string.actionBarHide));	
		 }
		 else{
			 menu.add(1, 5, 0,this.getResources().getString(R.string.actionBarShow));
		 }
		 nextId=5;
		}
		// The trailing three items get ids 5, 6, 7 without the toggle or 6, 7, 8 with it. For
		// example, with the toggle: 5+1=6 tell friend, 7 rate, 8 about.
		nextId++;
		menu.add(1, nextId, 0,this.getResources().getString(R.string.tell_friend));
		nextId++;
		menu.add(1, nextId, 0,this.getResources().getString(R.string.rate_app));
		nextId++;
		menu.add(1, nextId, 0,this.getResources().getString(R.string.about));
		return this.menuEnabled;
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, view, menuInfo);
		if(menu!=null){
		menu.setHeaderTitle(this.getString(R.string.sound_actions));
		menu.add(0, 0, 0,this.getResources().getString(R.string.send));
		SubMenu subMenu=menu.addSubMenu(0,1,1,this.getResources().getString(R.string.set_ring_tone));
		subMenu.add(0, 0, 0,this.getResources().getString(R.string.notification));
		subMenu.add(0, 1, 1,this.getResources().getString(R.string.call_tone));
		subMenu.add(0, 2, 2,this.getResources().getString(R.string.alarm));
		subMenu.add(0, 3, 3,this.getResources().getString(R.string.contact));
		menu.add(0, 2, 2,this.getResources().getString(R.string.play));
		// When defaultSounds refers to the favorites fragment itself, the item offers removal
		// instead of adding.
		if(defaultSounds!=this.favorites){
		menu.add(0, 3, 3,this.getResources().getString(R.string.add_to_favorites));
		}
		else{
			menu.add(0, 3, 3,this.getResources().getString(R.string.remove_from_favorites));	
		}
		// If touchCheckBox is null the NullPointerException is caught, and both touch items are
		// offered, with ids 4 and 5.
		try{
		if(touchCheckBox.isChecked()){
			menu.add(0, 4, 4,this.getResources().getString(R.string.dont_play_touch));	
		}
		else{
			menu.add(0, 4, 4,this.getResources().getString(R.string.play_touch));
		}}
		catch(NullPointerException e){
			menu.add(0, 4, 4,this.getResources().getString(R.string.play_touch));
			menu.add(0, 5, 5,this.getResources().getString(R.string.dont_play_touch));	
		}
		}
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// Options and context items share one dispatcher, so an item with the same title does the
		// same thing from either menu.
		return handleMenuItem(menuItem);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem menuItem){
		return handleMenuItem(menuItem);
	}
	
	/**
	 * Searches the options menu by title with equals. It returns false if the menu has not been
	 * built yet or an item title is null, because either NullPointerException is caught.
	 */
	protected boolean hasMenuItem(String title){
		boolean contains=false;
		try{
			for(int i=0;i<this.optionsMenu.size();i++){
			 if(this.optionsMenu.getItem(i).getTitle().equals(title)){
				contains=true;
				break;
			 }
			}
			return contains;
		}
		catch(NullPointerException e){
			return contains;
		}
		
	}
	
	/**
	 * Handle selected menu item
	 * @param menuItem selected menu item
	 * @return true if the item was handled
	 */
	@SuppressWarnings("deprecation")
	private boolean handleMenuItem(MenuItem menuItem){
		// Starts as true. It is set false only when no title matches or a NullPointerException
		// occurs inside a branch.
		boolean handled=true;
		try{
		// Each branch handles one title, and several rename the item so the same entry reverses
		// the action on its next tap.
		if (menuItem.getTitle()==this.getString(R.string.notificationPreferences)) {
			Intent prefIntent = new Intent(this, EditPreferencesActivity.class);
			prefIntent.setType("text/plain");
			prefIntent.putExtra(Intent.EXTRA_TEXT, notificationSettings.getHour()+":"+
			notificationSettings.getMinute()+":"+(notificationSettings.isEnabled()?"true":"false")+":"+
			notificationSettings.getMode()+":"+notificationSettings.getTimestamp()+":"+notificationSettings.isLocked());
			// The extra holds the notification settings joined with ':' as hour, minute,
			// enabled, mode, timestamp and locked.
			this.startActivityForResult(prefIntent, 24624);
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.actionBarShow)) {
			// Shows the bar, records the state and renames the item to its opposite.
			this.getActionBar().show();
			this.actionBarShown=true;
			menuItem.setTitle(this.getString(R.string.actionBarHide));
		
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.actionBarHide)) {
			this.getActionBar().hide();
			this.actionBarShown=false;
			menuItem.setTitle(this.getString(R.string.actionBarShow));
		
		}
		else if (menuItem.getTitle()==this.getString(R.string.about)) {
			// Only acts when the thanks layout is not already visible. It hides the content and
			// stops any playing sound.
			if(thanksLayout.getVisibility()!=RelativeLayout.VISIBLE){
			contentLayout.setVisibility(RelativeLayout.INVISIBLE);
			thanksLayout.setVisibility(RelativeLayout.VISIBLE);
			if(soundPlayer!=null){
			soundPlayer.stop();
			}
			}
		}
		else if (menuItem.getTitle()==this.getString(R.string.rate_app)) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
			this.startActivity(intent);	
		}
		else if (menuItem.getTitle()==this.getString(R.string.tell_friend)) {
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT, "I have discovered an amazing app, you should check it in: http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
			this.startActivity(sendIntent);	
		}
		else if (menuItem.getTitle()==this.getString(R.string.play_touch)){
			// Toggles touch-to-play and swaps the title so the next tap undoes it.
			touchCheckBox.setChecked(true);
			menuItem.setTitle(this.getString(R.string.dont_play_touch));
		}
		else if (menuItem.getTitle()==this.getString(R.string.dont_play_touch)){
			touchCheckBox.setChecked(false);
			menuItem.setTitle(this.getString(R.string.play_touch));
		}
		else if (menuItem.getTitle()==this.getString(R.string.show_panel)){
			// Puts back the three controls that hide_panel or onCreateOptionsMenu removed.
			contentLayout.addView(touchCheckBox);
			contentLayout.addView(sendButton);
			contentLayout.addView(playButton);
			menuItem.setTitle(this.getString(R.string.hide_panel));
			}
		else if (menuItem.getTitle()==this.getString(R.string.hide_panel)){
			contentLayout.removeView(touchCheckBox);
			contentLayout.removeView(sendButton);
			contentLayout.removeView(playButton);
			menuItem.setTitle(this.getString(R.string.show_panel));
		}
		else if (menuItem.getTitle()==this.getString(R.string.moreApps)){
		Intent i = new Intent(Intent.ACTION_VIEW);
		    i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
		    startActivity(i);
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.notification)){
			// selectedIndex of 0 means no sound was tapped yet, so the user is told instead.
			if(selectedIndex==0){
				Toast t = Toast.makeText(this, this.getString(R.string.not_selected), Toast.LENGTH_SHORT);
				t.show();
			}
			else{
				// applySelection receives a byte code per target: 1 notification, 2 call tone, 3
				// alarm, 0 contact. Each successful apply or send also adds the sound's resource
				// entry name to favorites.
				applySelection((byte)1);
				this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
			}
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.call_tone)){
			if(selectedIndex==0){
				Toast t = Toast.makeText(this, this.getString(R.string.not_selected), Toast.LENGTH_SHORT);
				t.show();
			}
			else{
				applySelection((byte)2);
				this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
			}
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.alarm)){
			if(selectedIndex==0){
				Toast t = Toast.makeText(SoundActivity.this, getString(R.string.not_selected), Toast.LENGTH_SHORT);
				t.show();
			}
			else{
				applySelection((byte)3);
				this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
			}
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.contact)){
			if(selectedIndex==0){
				Toast t = Toast.makeText(SoundActivity.this, getString(R.string.not_selected), Toast.LENGTH_SHORT);
				t.show();
			}
			else{
				applySelection((byte)0);
				this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
			}
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.send)){
			if(selectedIndex==0){
				Toast t = Toast.makeText(SoundActivity.this, this.getString(R.string.not_selected), Toast.LENGTH_SHORT);
				t.show();
			}
			else{
				shareSound(selectedIndex);
				this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
			}
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.play)){
			// Relabels the play button as stop before starting the currently selected sound.
			playButton.setText(R.string.stop_sound);
			onSoundSelected(selectedIndex);
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.add_to_favorites)){
			this.favorites.addEntry(this.getResources().getResourceEntryName(selectedIndex));
		}
		else if (menuItem.getTitle()==this.getResources().getString(R.string.remove_from_favorites)){
			// Removes the entry by the same resource entry name that the add paths use.
			this.favorites.removeEntry(getResources().getResourceEntryName(selectedIndex));
		}
		else{handled=false;}
		}
		catch(NullPointerException e){
			// Work done before the exception stays in effect, and the item is reported as
			// unhandled.
			handled=false;
		}
		return handled;
		
	}
}
