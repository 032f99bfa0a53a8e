/*
 * Fills each item of a list or gallery with a MirrorTypesData's picture and name by inflating the
 * given layout, which must hold gallery_image and gallery_name views.
 */
package com.example.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.mirroreffects.twincamera.R;
import com.example.mirroreffects.Helper.MirrorTypesData;

import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter<MirrorTypesData> {

	int layoutId;

	public GalleryAdapter(Context context, int layoutId, ArrayList<MirrorTypesData> data) {
		super(context, layoutId, data);
		this.layoutId = layoutId;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View item = convertView;
		// A recycled item is reused as it is; only a new one is inflated, and it is attached to
		// parent only for its layout parameters.
		if (item == null) {
			item = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		}
		MirrorTypesData data = getItem(position);
		((ImageView) item.findViewById(R.id.gallery_image)).setImageResource(data.getImage());
		((TextView) item.findViewById(R.id.gallery_name)).setText(data.getName());
		return item;
	}
}
