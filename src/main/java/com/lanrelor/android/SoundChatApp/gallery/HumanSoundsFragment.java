/*
 * Builds the human sounds tab: it inflates its layout, fills the inherited grid through a
 * RawResourceAdapter reading a raw resource list, and wires click and long-click listeners that
 * each receive this fragment. The grid and its listeners exist only after onCreateView has run.
 */
package com.lanrelor.android.SoundChatApp.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lanrelor.android.SoundChatApp.R;
import com.lanrelor.android.SoundChatApp.adapters.RawResourceAdapter;

/**
 * gallery of various human sounds
 */
public class HumanSoundsFragment extends GridFragment {

    /**
     * Takes no arguments, so every instance is built the same way.
     */
    public static HumanSoundsFragment newInstance() {
        return new HumanSoundsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View human = inflater.inflate(R.layout.gallery1, container, false);
        // Stored in the inherited gridView field, which stays null until this method runs.
        gridView = (GridView) human.findViewById(R.id.gallery1);
        RawResourceAdapter adapter = new RawResourceAdapter(inflater.getContext(), R.raw.__human);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new HumanItemClickListener(this));
        gridView.setOnItemLongClickListener(new HumanItemLongClickListener(this));
        return human;
    }
}
