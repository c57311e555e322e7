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
        // A selectedSound of 0 means no sound is chosen, so the toast is shown instead of adding a
        // favorite.
        if(SoundChatActivity.selectedSound!=0)
        {
            activity.addFavorite(SoundChatActivity.selectedSound);
            // The entry name is added to favoriteSounds, which the favorites tab (index 5) shows
            // as its sound list.
            activity.favoriteSounds.add(activity.getResources().getResourceEntryName(SoundChatActivity.selectedSound));
        }
        else Toast.makeText(activity, activity.getString(R.string.not_selected), Toast.LENGTH_SHORT).show();
    }
}
