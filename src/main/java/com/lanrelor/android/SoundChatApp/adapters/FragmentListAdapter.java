package com.lanrelor.android.SoundChatApp.adapters;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * Backs a pager with a fixed list; each position maps straight to the list element at that index.
 */
public class FragmentListAdapter extends FragmentPagerAdapter{
	
	List fragments;

	public FragmentListAdapter(FragmentManager fm, List _fragments) {
		super(fm);
		fragments = _fragments;
	}

	@Override
	public Fragment getItem(int pos) {
		// Every element must be a Fragment, or this cast throws at page lookup.
		return ((Fragment)fragments.get(pos));
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

}
