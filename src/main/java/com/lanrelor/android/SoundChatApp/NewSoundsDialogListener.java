/*
 * OK button of the what's-new dialog; it does nothing, so clicking it only closes the dialog.
 */
package com.lanrelor.android.SoundChatApp;

import android.content.DialogInterface;

class NewSoundsDialogListener implements DialogInterface.OnClickListener
{
    final ActivityMessageHandler handler;
    NewSoundsDialogListener(ActivityMessageHandler handler)
    {
        this.handler = handler;
    }
    @Override
    public void onClick(DialogInterface dialog, int which){}
}
