/*
 * Starts the notification service on any broadcast it receives, and the service's start handling
 * then restarts the quote thread.
 */
package com.lanrelor.android.SoundChatApp.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SoundsChatReceiver extends BroadcastReceiver {
   @Override
   public void onReceive(Context context, Intent intent) {
      
      Intent service = new Intent(context, NotificationSoundsForChatService.class);
      context.startService(service);
      
   }
}
