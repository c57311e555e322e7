/*
 * Edit button of the notification question: it opens EditPreferencesActivity for a result and
 * passes the current notification settings as one text extra.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.DialogInterface;
import android.content.Intent;

import com.lanrelor.android.SoundChatApp.activies.EditPreferencesActivity;

class ShareSettingsDialogListener implements DialogInterface.OnClickListener
{
    final ActivityMessageHandler handler;
    ShareSettingsDialogListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        // The activity is fetched from the weak reference here and again to start the screen.
        Intent edit = new Intent(handler.activityRef.get(), EditPreferencesActivity.class);
        edit.setType("text/plain");
        // Settings are sent as colon-joined text: hour:minute:enabled:mode:timestamp:locked, for
        // example "8:30:true:1:1700000000000:true".
        edit.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(SoundChatActivity.notificationSettings.getHour()).append(":").append(SoundChatActivity.notificationSettings.getMinute()).append(":").append(SoundChatActivity.notificationSettings.isEnabled() ? "true" : "false").append(":").append(SoundChatActivity.notificationSettings.getMode()).append(":").append(SoundChatActivity.notificationSettings.getTimestamp()).append(":").append(SoundChatActivity.notificationSettings.isLocked()).toString());
        // The result comes back to the activity's onActivityResult under this request code.
        handler.activityRef.get().startActivityForResult(edit, 24624);
    }
}
