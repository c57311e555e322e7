package com.lanrelor.android.SoundChatApp.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lanrelor.android.SoundChatApp.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Grid of the sound images listed in a raw category file, one line per item in the form
 * name,"title". An empty line is an item with id 0, so positions keep matching line numbers.
 */
public class RawResourceAdapter extends BaseAdapter {

	protected final Context context;
	protected final ArrayList<Integer> imageIds = new ArrayList<Integer>();

	public RawResourceAdapter(Context context, int rawId) {
		this(context);
		BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(rawId)));
		try {
			String line;
			while ((line = reader.readLine()) != null) {
				// An empty line keeps its position with id 0. For a line like human_01,"Laugh"
				// only the text before the first comma names the drawable.
				imageIds.add(line.length() > 0 ? imageId(line.split(",")[0]) : 0);
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves imageIds empty for a subclass that fills it from another source.
	 */
	protected RawResourceAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Drawable id of the named sound image.
	 */
	protected int imageId(String name) {
		// getIdentifier gives 0 for an unknown name, the same id an empty line gets.
		return context.getResources().getIdentifier(name, "drawable", "com.lanrelor.android.SoundChatApp");
	}

	@Override
	public int getCount() {
		return imageIds.size();
	}

	@Override
	public Object getItem(int position) {
		// The drawable id serves as both item and id, so callers can compare it with R.drawable
		// values.
		return imageIds.get(position);
	}

	@Override
	public long getItemId(int position) {
		return imageIds.get(position);
	}

	/**
	 * Shows the sound's image over the normal selector background.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView.
		ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		view.setImageResource(imageIds.get(position));
		view.setBackgroundResource(R.drawable.selector);
		return view;
	}
}
