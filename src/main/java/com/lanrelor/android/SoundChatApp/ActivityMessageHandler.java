/*
 * Carries out UI work that background tasks request by message code, so it runs on the handler's
 * thread rather than on theirs. LoadSoundsTask sends 1, 13 and 7; ExitDialogTask sends 15;
 * PlaybackTimerTask sends 5. Code 5 sets the play button label back to play, and code 13 selects
 * the sound named in the launch intent's text extra. The activity is fetched through a weak
 * reference at each use, while the layouts, play button and notification settings it touches are
 * static fields of SoundChatActivity. Dialog buttons get listeners that hold this handler, and
 * they reach the activity the same way.
 */
package com.lanrelor.android.SoundChatApp;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrelor.android.SoundChatApp.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ActivityMessageHandler extends Handler {
    /**
     * A weak reference does not by itself keep the activity from being collected; the dialog
     * listeners read this field to reach the activity.
     */
    WeakReference<SoundChatActivity> activityRef;
    ActivityMessageHandler(SoundChatActivity activity)
    {
        activityRef = new WeakReference<SoundChatActivity>(activity);
    }
    @Override
    public void handleMessage(Message msg)
    {
        // Code 1 follows loading: the logo is hidden, the content shown, and the sounds are set up
        // with the application context.
        if(msg.what==1)
        {
            SoundChatActivity.logoLayout.setVisibility(View.INVISIBLE);
            SoundChatActivity.contentLayout.setVisibility(View.VISIBLE);
            SoundChatActivity.initSounds(activityRef.get().getApplicationContext());
            // The what's-new dialog appears only when versionChanged is set; any failure reading
            // the text or building the dialog is printed and skipped, and the content stays
            // visible.
            if(activityRef.get().versionChanged) try{
                ArrayList<String> whatsNew = AppUtils.readWhatsNew(activityRef.get().getResources());
                StringBuffer builder = new StringBuffer();
                // Every line gets its own newline, so the lines "a" and "b" become "a\nb\n".
                for(String line : whatsNew) builder.append(line+"\n");
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activityRef.get());
                alertBuilder.setTitle(activityRef.get().getString(R.string.newSounds));
                alertBuilder.setMessage(builder);
                alertBuilder.setPositiveButton(activityRef.get().getString(android.R.string.ok), new NewSoundsDialogListener(this));
                alertBuilder.show();
            }
            catch(Exception e){e.printStackTrace();}
        }
        else if(msg.what==15)
        {
            // Code 15 builds the exit dialog: its image opens a store page when tapped, and the
            // exit message is sized 12 times textScale, e.g. 18 for a scale of 1.5.
            View layout = LayoutInflater.from(activityRef.get()).inflate(R.layout.custom_alert, null);
            ImageView adImageView = (ImageView)layout.findViewById(R.id.customad);
            adImageView.setOnTouchListener(new MarketLinkTouchListener(this));
            ((TextView)layout.findViewById(R.id.exitmessage)).setTextSize(12.0f*SoundChatActivity.textScale);
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activityRef.get());
            alertBuilder.setTitle(activityRef.get().getString(R.string.onExitTitle));
            alertBuilder.setView(layout);
            // The positive button shows the platform cancel label and does nothing; the negative
            // button shows OK and runs ExitConfirmListener.
            alertBuilder.setPositiveButton(activityRef.get().getString(android.R.string.cancel), new ExitCancelListener(this));
            alertBuilder.setNegativeButton(activityRef.get().getString(android.R.string.ok), new ExitConfirmListener(this));
            alertBuilder.show();
        }
        else if(msg.what==5) SoundChatActivity.playButton.setText(R.string.play_sound);
        else if(msg.what == 13) activityRef.get().selectSoundByName(activityRef.get().launchIntent.getExtras().getString(Intent.EXTRA_TEXT));
        else if(msg.what==7) {
            // Any exception is printed and no dialog is shown, though the lock may already have
            // been set.
            try {
                //remember that the user has been asked, so the question is shown only once
                SoundChatActivity.notificationSettings.setLocked(true);
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activityRef.get());
                alertBuilder.setTitle(activityRef.get().getString(R.string.notificationAskTitle));
                alertBuilder.setMessage(activityRef.get().getString(R.string.notificationAsk));
                alertBuilder.setPositiveButton(activityRef.get().getString(R.string.notificationContinue), new NotificationContinueListener(this));
                alertBuilder.setNegativeButton(activityRef.get().getString(R.string.notificationEdit), new ShareSettingsDialogListener(this));
                alertBuilder.show();
            }catch(Exception e){e.printStackTrace();}
        }
    }
}
