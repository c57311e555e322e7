package com.lanrelor.android.SoundChatApp;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the about screen closes it and shows the main screen again, as Back does.
 */
class TouchListener implements View.OnTouchListener
{
    final SoundChatActivity activity;
    TouchListener(SoundChatActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Both layouts are static, so any instance of this listener restores the same screen.
        SoundChatActivity.contentLayout.setVisibility(View.VISIBLE);
        SoundChatActivity.thanksLayout.setVisibility(View.INVISIBLE);
        // Returning true consumes the touch, so nothing beneath the about screen receives it.
        return true;
    }
}
