/*
 * Handles the exit dialog's cancel-labelled button by doing nothing, so the dialog just closes and
 * the app stays open.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnClickListener
{
    final ActivityMessageHandler handler;
    ExitCancelListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){}
}
