package com.lanrelor.android.SoundChatApp.gallery;

import android.widget.GridView;

/**
 * common base of the sound grid fragments
 */
public class GridFragment extends android.support.v4.app.Fragment {

    /**
     * Public and set by each subclass when its view is built; it stays null until then.
     */
    public GridView gridView;

}
