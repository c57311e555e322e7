/*
 * Toggles one button between play and stop by comparing its current label with the stop string, so
 * the label itself holds the play state. Playing needs a chosen sound: a selectedIndex of 0 shows
 * a not-selected toast, and any other value switches the label to stop and passes the index to
 * onSoundSelected. Any exception ends in a cannot-play toast.
 */
package com.lanrelor.android.SoundChatApp;

import android.view.View;
import android.widget.Toast;

class PlayToggleClickListener implements View.OnClickListener
{
    final SoundChatActivity activity;
    PlayToggleClickListener(SoundChatActivity activity)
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
                // PlaybackTimerTask sets the same label through message 5 when the play time runs
                // out.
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
