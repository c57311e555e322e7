/*
 * Confirms exit: it sets the static inSettingsMode flag, then calls onBackPressed on the activity
 * reached through the handler's weak reference.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener
{
    final ActivityMessageHandler handler;
    ExitConfirmListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Set first so that onBackPressed already sees the flag as true.
        SoundChatActivity.inSettingsMode = true;
        this.handler.activityRef.get().onBackPressed();
    }
}
