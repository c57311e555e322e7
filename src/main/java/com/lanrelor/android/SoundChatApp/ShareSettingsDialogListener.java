package com.lanrelor.android.SoundChatApp;

import android.content.Context;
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
        Intent edit = new Intent(((Context) handler.activityRef.get()), EditPreferencesActivity.class);
        edit.setType("text/plain");
        // Settings are sent as colon-joined text: name:index:enabled:duration:volume:askShown, for
        // example "bell:3:true:2000:80:true".
        edit.putExtra(Intent.EXTRA_TEXT, new StringBuilder().append(SoundChatActivity.notificationSettings.getSoundName()).append(":").append(SoundChatActivity.notificationSettings.getSoundIndex()).append(":").append(SoundChatActivity.notificationSettings.isEnabled() ? "true" : "false").append(":").append(SoundChatActivity.notificationSettings.getDuration()).append(":").append(SoundChatActivity.notificationSettings.getVolume()).append(":").append(SoundChatActivity.notificationSettings.isAskShown()).toString());
        ((SoundChatActivity) handler.activityRef.get()).startActivity(edit);
    }
}
