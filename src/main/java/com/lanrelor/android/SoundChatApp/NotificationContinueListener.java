/*
 * Continue button of the notification question; it does nothing beyond closing the dialog, and the
 * settings stay as they are, already locked by the handler.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.DialogInterface;

class NotificationContinueListener implements DialogInterface.OnClickListener
{
    final ActivityMessageHandler handler;
    NotificationContinueListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {}
}
