/*
 * Gives every tab an empty view with zero minimum size, so the tabs themselves carry no content.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

class DummyTabContentFactory implements TabHost.TabContentFactory
{
    final SoundChatActivity activity;
	private final Context context;
	
	public DummyTabContentFactory(final SoundChatActivity activity, Context currentContext)
    {
        this.activity = activity;
		context = currentContext;
	}
	
	@Override
	public View createTabContent(String tag)
	{
		// A new view is made on each call, and the tag is not used.
		View dummyView = new View(context);
		dummyView.setMinimumHeight(0);
		dummyView.setMinimumWidth(0);
		return dummyView;
	}
}
