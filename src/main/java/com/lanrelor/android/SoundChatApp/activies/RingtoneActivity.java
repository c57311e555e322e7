/*
 * Turns the app's bundled sounds into files that other parts of the system can use. The chosen raw
 * resource is copied out in 1024-byte chunks. It is then registered with MediaStore as the default
 * ringtone, notification or alarm sound, handed to the contacts screen, returned to a calling app,
 * or offered through a share chooser. Sound, index, file and toast state are static, so they are
 * shared across instances. soundPlayer must be assigned before any play or copy call. Share copies
 * get a marker in their file name so deleteTemporaryFiles can find and remove them later.
 */
package com.lanrelor.android.SoundChatApp.activies;

import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.SoundPlayer;
import com.lanrelor.android.SoundChatApp.contacts.ContactsListActivity;
import com.lanrelor.android.SoundChatApp.model.PlaybackSettings;
import com.lanrelor.android.SoundChatApp.util.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class RingtoneActivity extends BaseSoundActivity {
  /**
   * May be null; each use in applySelection checks it first.
   */
  protected static Toast toast;
  public static SoundPlayer soundPlayer;
  public static long startTime = 0;
  protected static int selectionCount = 0;
  public static File selectedFile = null;
  /**
   * Index 0 means nothing is chosen, and applySelection refuses to copy in that case.
   */
  public static int selectedIndex = 0;
  /**
   * Sound titles by index, used as the MediaStore title and as the chooser heading.
   */
  public SparseArray<String> titles;
  public long lastTime = 0;
  public Intent launchIntent;
  /**
   * Starts as an empty string, so the equals call in shareSound works even if no action is ever
   * assigned.
   */
  public String launchAction = "";
  public static PlaybackSettings notificationSettings;

  /**
   * Inserts the file into MediaStore with the given usage flags and the artist set to the app
   * name. It then sets the file as the system default for the first true flag, checked in the
   * order ringtone, notification, alarm. A failed default change is logged and not rethrown.
   */
  private void registerRingtone(boolean toRingtones, boolean toNotifications, boolean toAlarms, File file)
  {
    ContentValues contentValues = new ContentValues();
    contentValues.put("_data", file.getAbsolutePath());
    contentValues.put("title", titles.get(selectedIndex));
    contentValues.put("mime_type", "audio/ogg");

    contentValues.put("_size", Long.valueOf(file.length()));
    contentValues.put("artist", getString(R.string.app_name));
    contentValues.put("is_ringtone", Boolean.valueOf(toRingtones));
    contentValues.put("is_notification", Boolean.valueOf(toNotifications));
    contentValues.put("is_alarm", Boolean.valueOf(toAlarms));
    contentValues.put("is_music", Boolean.valueOf(false));

    // Chooses the internal or external audio table based on where the file path lies.
    Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
    Uri newUri = getContentResolver().insert(uri, contentValues);
    try
    {
      // When no flag is set the type unboxes from null and throws, which the catch logs.
      RingtoneManager.setActualDefaultRingtoneUri(
        getApplicationContext(),
        toRingtones ? RingtoneManager.TYPE_RINGTONE : (toNotifications ? RingtoneManager.TYPE_NOTIFICATION : toAlarms ? Integer.valueOf(RingtoneManager.TYPE_ALARM) : null), 
        newUri);
    } catch (Throwable t) {
      Log.d("RINGTONE", t.getMessage());
    }
  }

  private void openContactsList() { startActivity(new Intent(this, ContactsListActivity.class)); }

  /**
   * Only counts and plays the sound. It does not change selectedIndex.
   */
  public void onSoundSelected(int index)
  {
    selectionCount += 1;
    soundPlayer.play(index);
  }

  /**
   * Hands the file URI back to the activity that started this one, then closes. On failure, a
   * toast appears and the activity stays open.
   */
  public void sendSound(Uri uri)
  {
    try
    {
      Intent data = new Intent();
      data.putExtra(Intent.EXTRA_STREAM, uri);
      data.setDataAndType(uri, "audio/ogg");
      setResult(RESULT_OK, data);
      finish();
    } catch (Exception e) {
      Toast.makeText(this, getString(R.string.cannotSend), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Mode 0 sends the copy to the contacts list, 1 sets the notification sound, 2 the ringtone and
   * 3 the alarm. Any other mode copies the file and does nothing more. Every path returns true,
   * including the not-selected and failure paths.
   */
  protected boolean applySelection(byte mode) {
    if (selectedIndex == 0) {
      Toast.makeText(this, getString(R.string.not_selected), Toast.LENGTH_SHORT).show();
    }
    else {
      try {
        File dir = new File(StoragePaths.ringtonesDir);
        // mkdir creates only the last directory, so the parent path must already exist.
        if (!dir.exists())
          dir.mkdir();
        // The whole time in milliseconds names the copy, so a later copy does not overwrite an
        // older one that is already registered.
        File file = 
          new File(StoragePaths.ringtonesDir, 
          "soundchat_ring_tone_" + System.currentTimeMillis() + ".OGG");

        FileOutputStream fos = new FileOutputStream(file);
        InputStream is = getResources().openRawResource(soundPlayer.getSoundId(selectedIndex));
        byte[] bit = new byte[1024];
        int len;
        while ((len = is.read(bit)) != -1) {
          fos.write(bit, 0, len);
        }
        fos.flush();
        fos.close();
        is.close();

        switch (mode) {
        case 0:
          // Kept in a static field so it outlives this activity while the contacts list is open.
          selectedFile = file;
          openContactsList();
          return true;
        case 3:
          registerRingtone(false, false, true, file);
          if (toast != null) {
            toast.setText(R.string.alarm_set);
            toast.show();
          }
          showInterstitial(false);
          return true;
        case 1:
          registerRingtone(false, true, false, file);
          if (toast != null) {
            toast.setText(R.string.notification_set);
            toast.show();
          }
          showInterstitial(false);
          return true;
        case 2:
          registerRingtone(true, false, false, file);
          if (toast != null) {
            toast.setText(R.string.ringtone_set);
            toast.show();
          }
          showInterstitial(false);
          return true;
        }
      } catch (Exception E) {
        E.printStackTrace();
        Toast.makeText(this, getString(R.string.cannotRingtone), Toast.LENGTH_SHORT).show();
      }
    }
    return true;
  }

  /**
   * Copies a sound to a throwaway file in soundsDir. The name ends with the current milliseconds
   * modulo 10000, so the suffix is 0–9999; for example, 123456789 ms gives "…_6789.OGG".
   */
  public void shareSound(int index) {
    try {
      File dir = new File(StoragePaths.soundsDir);
      if (!dir.exists())
        dir.mkdir();
      File tempFile = 
        new File(StoragePaths.soundsDir, 
        "temporary_sound_file_to_delete_" + System.currentTimeMillis() % 10000L + ".OGG");

      FileOutputStream fos = new FileOutputStream(tempFile);
      InputStream is = getResources().openRawResource(soundPlayer.getSoundId(index));
      byte[] bit = new byte[1024];
      int len;
      while ((len = is.read(bit)) != -1) {
        fos.write(bit, 0, len);
      }
      fos.flush();
      fos.close();
      is.close();
      Uri uri = Uri.fromFile(tempFile);

      // A pick, get-content or one app-specific recording request returns the file to the caller.
      // Every other launch opens a share chooser instead.
      if ((Intent.ACTION_PICK.equals(launchAction)) || (Intent.ACTION_GET_CONTENT.equals(launchAction)) || (launchAction
        .equals("com.whatsapp.action.WHATSAPP_RECORDING")))
      {
        sendSound(uri);
        return;
      }
      launchShareChooser(uri);
    } catch (Exception E) {
      Toast.makeText(this, getString(R.string.cannotSend), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * The chooser heading comes from selectedIndex, not from the index passed to shareSound.
   */
  public void launchShareChooser(Uri uri) {
    Intent data = new Intent(Intent.ACTION_SEND);
    data.setType("audio/*");
    data.putExtra(Intent.EXTRA_STREAM, uri);
    startActivity(Intent.createChooser(data, titles.get(selectedIndex)));
  }

  /**
   * list returns null when the directory is missing, which the early return covers. Only names
   * containing the shareSound marker are deleted, so ringtone copies stay.
   */
  protected void deleteTemporaryFiles() {
    File dir = new File(StoragePaths.soundsDir);
    String[] files = dir.list();
    if ((files == null) || (files.length <= 0)) {
      return;
    }

    for (int i = 0; i < files.length; i++)
      if (files[i].contains("temporary_sound_file_to_delete_"))
        new File(StoragePaths.soundsDir, files[i]).delete();
  }
}
