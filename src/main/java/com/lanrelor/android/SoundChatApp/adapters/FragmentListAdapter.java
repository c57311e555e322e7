/*
 * Pager adapter that returns fragments by position from a caller-supplied list. The list is kept
 * by reference, so the page count follows whatever size the list has when asked.
 */
package com.lanrelor.android.SoundChatApp.adapters;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter{
	
	List<Fragment> fragments;

	public FragmentListAdapter(FragmentManager fm, List<Fragment> _fragments) {
		super(fm);
		fragments = _fragments;
	}

	@Override
	public Fragment getItem(int pos) {
		// The position must be below the list size, or List.get throws.
		return fragments.get(pos);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
