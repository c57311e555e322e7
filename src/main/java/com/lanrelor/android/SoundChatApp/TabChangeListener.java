/*
 * Keeps the view pager and the active sound list in step with the selected tab. Tabs 1 to 5 make
 * weapon, animal, machine, various or favorite sounds the defaultSounds list, and any other index
 * falls back to human sounds.
 */
package com.lanrelor.android.SoundChatApp;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener
{
    final SoundChatActivity activity;
    TabChangeListener(SoundChatActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onTabChanged(String tabId)
	{
		activity.tabIndex = activity.soundTabHost.getCurrentTab();
		// The pager may be null, and then only the sound list changes.
		if(activity.viewPager!=null) activity.viewPager.setCurrentItem(activity.tabIndex);
		switch(activity.tabIndex) {
		case 1: activity.defaultSounds = activity.weaponSounds;
				break;
		case 2: activity.defaultSounds = activity.animalSounds;
				break;
		case 3: activity.defaultSounds = activity.machineSounds;
				break;
		case 4: activity.defaultSounds = activity.variousSounds;
				break;
		case 5: activity.defaultSounds = activity.favorites;
				break;
		default: activity.defaultSounds = activity.humanSounds;
		}
	}
}
