package com.lanrelor.android.SoundChatApp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the exit dialog image opens the store page for the package id below, once per gesture.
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
        // Every event of the gesture is consumed, and only the lift that ends it opens the page.
        if (event.getAction() != MotionEvent.ACTION_UP)
        {
            return true;
        }
        // The market scheme opens the store app if one is installed.
        try
        {
            handler.activityRef.get().startActivity(
            new Intent(
            Intent.ACTION_VIEW,
                    Uri.parse("market://details?id="+"com.example.android.sampleapp")
                )
            );
        }
        catch (ActivityNotFoundException anfe) // if Google Play is not installed
        {
            handler.activityRef.get().startActivity(
            new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="+"com.example.android.sampleapp")
                )
            );
        }
        return true;
    }
}
