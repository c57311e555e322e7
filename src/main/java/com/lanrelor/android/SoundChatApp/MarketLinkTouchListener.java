package com.lanrelor.android.SoundChatApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * Any touch on the exit dialog image opens the store page for the package id below.
 */
class MarketLinkTouchListener implements View.OnTouchListener
{
    final ActivityMessageHandler handler;
    MarketLinkTouchListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // The market scheme opens the store app if one is installed.
        try
        {
            ((SoundChatActivity)handler.activityRef.get()).startActivity(
            new Intent(
            Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+"com.example.android.sampleapp")
                )
            );
        }
        catch (ActivityNotFoundException anfe) // if Google Play is not installed
        {
            ((SoundChatActivity)handler.activityRef.get()).startActivity(
            new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.android.sampleapp")
                )
            );
        }
        // Returning true consumes the touch, so a single gesture can fire this more than once.
        return true;
    }
}
