/*
 * Passes a tap on the favorites grid to the shared activity, which receives the tapped view and
 * the cell's item id.
 */
package com.lanrelor.android.SoundChatApp.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.lanrelor.android.SoundChatApp.SoundChatActivity;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {

    final SoundGalleryFragment gallery;

    GalleryItemClickListener(SoundGalleryFragment gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int i, long id) {
        // Taps with no view, or on cells whose adapter id is zero or negative, are ignored, and
        // the long id is narrowed to int.
        if (id > 0 && v != null) {
            SoundChatActivity.instance.selectSound(v, (int) id);
        }
    }

}
