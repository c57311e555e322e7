package com.lanrelor.android.SoundChatApp;

import android.view.View;
import android.widget.Toast;

class SelectSoundClickListener implements View.OnClickListener
{
    final SoundChatActivity activity;
    SelectSoundClickListener(SoundChatActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A selectedIndex of 0 means no sound is chosen, so the toast is shown instead of adding a
        // favorite.
        if(SoundChatActivity.selectedIndex!=0)
        {
            activity.shareSound(SoundChatActivity.selectedIndex);
            // The entry name is added to favorites, which the favorites tab (index 5) shows
            // as its sound list.
            activity.favorites.addEntry(activity.getResources().getResourceEntryName(SoundChatActivity.selectedIndex));
        }
        else Toast.makeText(activity, activity.getString(R.string.not_selected), Toast.LENGTH_SHORT).show();
    }
}
