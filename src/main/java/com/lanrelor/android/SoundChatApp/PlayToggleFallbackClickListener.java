/*
 * Same play and stop toggle as PlayToggleClickListener, step for step. The button label decides
 * whether to stop the current sound or start the selected one. A selectedIndex of 0 means nothing
 * is chosen and gets a toast, and any exception ends in a cannot-play toast.
 */
package com.lanrelor.android.SoundChatApp;

import android.view.View;
import android.widget.Toast;

class PlayToggleFallbackClickListener implements View.OnClickListener
{
    final SoundChatActivity activity;
    PlayToggleFallbackClickListener(SoundChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View v)
    {
        try
        {
            if(SoundChatActivity.playButton.getText().toString().equals(activity.getString(R.string.stop_sound)))
            {
                SoundChatActivity.soundPlayer.stop();
                // Resetting here keeps the label in step after a manual stop; the timer task does
                // the same when time runs out.
                SoundChatActivity.playButton.setText(R.string.play_sound);
            }
            else
            {
                if(SoundChatActivity.selectedIndex!=0)
                {
                    SoundChatActivity.playButton.setText(R.string.stop_sound);
                    activity.onSoundSelected(SoundChatActivity.selectedIndex);
                }
                else Toast.makeText(activity, activity.getString(R.string.not_selected), Toast.LENGTH_SHORT).show();
            }
        }
        catch(Exception e) {Toast.makeText(activity, activity.getString(R.string.cannotPlay), Toast.LENGTH_SHORT).show();}
    }
}
