/*
 * Shows the favorites grid backed by a FavoritesAdapter and offers methods that change its
 * entries. Each change goes through the current adapter, then a new FavoritesAdapter is built from
 * the shared activity and set on the grid, so the grid shows the changed data. Every change method
 * does nothing until onCreateView has created the first adapter.
 */
package com.lanrelor.android.SoundChatApp.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.SoundChatActivity;
import com.lanrelor.android.SoundChatApp.adapters.FavoritesAdapter;

/**
 * gallery whose entries can be added, removed and renamed
 */
public class SoundGalleryFragment extends GridFragment {

    /**
     * Null before onCreateView, and replaced with a fresh instance after every change.
     */
    private FavoritesAdapter adapter;

    public static SoundGalleryFragment newInstance() {
        return new SoundGalleryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View favorites = inflater.inflate(R.layout.gallery5, container, false);
        gridView = (GridView) favorites.findViewById(R.id.gallery5);
        // Built from the inflater's context here, while later rebuilds use the shared activity
        // instance.
        adapter = new FavoritesAdapter(inflater.getContext());
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        gridView.setOnItemLongClickListener(new GalleryItemLongClickListener(this));
        return favorites;
    }

    /**
     * remove an entry, then rebuild the adapter
     */
    public void removeEntry(String soundString) {
        // A null adapter means the view was never created, so the call is dropped without touching
        // the stored entries.
        if (adapter != null) {
            adapter.removeEntry(soundString);
            // A new adapter is built rather than the old one refreshed, and the grid keeps showing
            // the old one until setAdapter below.
            adapter = new FavoritesAdapter(SoundChatActivity.instance);
            // If the layout held no grid, the new adapter is stored but never shown.
            if (gridView != null && adapter != null) {
                gridView.setAdapter(adapter);
            }
        }
    }

    /**
     * add an entry to this gallery
     */
    public void addEntry(String soundString) {
        // Dropped while the view is not yet created, just as in removeEntry.
        if (adapter != null) {
            adapter.addEntry(soundString);
            // Same rebuild and rebind as removeEntry, so the grid only reflects the addition after
            // setAdapter.
            adapter = new FavoritesAdapter(SoundChatActivity.instance);
            if (gridView != null && adapter != null) {
                gridView.setAdapter(adapter);
            }
        }
    }

    public void renameEntry(String soundString) {
        if (adapter != null) {
            adapter.removeEntry(soundString);
            adapter = new FavoritesAdapter(SoundChatActivity.instance);
            if (gridView != null && adapter != null) {
                gridView.setAdapter(adapter);
            }
        }
    }

}
