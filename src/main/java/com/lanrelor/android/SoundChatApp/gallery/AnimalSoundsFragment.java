/*
 * Builds the animal sounds tab: it inflates the layout, fills the inherited grid from a raw
 * resource list through RawResourceAdapter, and wires a click listener and a long-click listener.
 * Both listeners receive this fragment, and none of them exist until onCreateView has run.
 */
package com.lanrelor.android.SoundChatApp.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.adapters.RawResourceAdapter;

public class AnimalSoundsFragment extends GridFragment {

    /**
     * Takes no arguments, so every instance is built the same way.
     */
    public static AnimalSoundsFragment newInstance() {
        return new AnimalSoundsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View animals = inflater.inflate(R.layout.gallery3, container, false);
        // Stored in the inherited gridView field, which stays null until this method runs.
        gridView = (GridView) animals.findViewById(R.id.gallery3);
        RawResourceAdapter adapter = new RawResourceAdapter(inflater.getContext(), R.raw.__animal);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AnimalItemClickListener(this));
        gridView.setOnItemLongClickListener(new AnimalItemLongClickListener(this));
        return animals;
    }

}
