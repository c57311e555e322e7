/*
 * On a long press in the machine sounds grid, selects the pressed sound through the shared
 * activity and then opens a context menu on the grid.
 */
package com.lanrelor.android.SoundChatApp.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.lanrelor.android.SoundChatApp.SoundChatActivity;

class MachineItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final MachineSoundsFragment fragment;

    MachineItemLongClickListener(MachineSoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View v, int i, long id) {

        if (id > 0 && v != null) {

            SoundChatActivity.instance.selectSound(v, (int) id);

            // Registering first makes the fragment the grid's context menu builder, so the menu
            // opened next comes from the fragment.
            fragment.registerForContextMenu(adapter);
            SoundChatActivity.instance.openContextMenu(adapter);

        }

        // Returns true even for skipped cells, which consumes the press so the grid does not also
        // report it as a click.
        return true; // no further treatment
    }

}
