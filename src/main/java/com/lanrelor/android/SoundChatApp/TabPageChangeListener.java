/*
 * Copies pager swipes onto the tab host by selecting the tab at the same position; scroll events
 * are ignored.
 */
package com.lanrelor.android.SoundChatApp;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
    final SoundChatActivity activity;
    TabPageChangeListener(SoundChatActivity activity)
    {
        this.activity = activity;
    }

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		activity.soundTabHost.setCurrentTab(position);
	}
}
