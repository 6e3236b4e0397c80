/*
 * Shows image files as tiles, each loaded by Picasso into the row view, which must be a
 * SquareImage. The adapter's context must be an OldGallery, since tiles are registered for its
 * context menu and a tap opens that menu. Each tile's position is refreshed in its tag on every
 * bind, because recycled views move between positions.
 */
package com.zenlerix.me.old.prank.convert.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.zenlerix.me.old.prank.convert.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends ArrayAdapter<File> implements
		View.OnClickListener {

	private Context ctx;
	private ArrayList<File> imFiles;

	public GalleryAdapter(Context context, ArrayList<File> imFiles) {
		super(context, R.layout.imgaleria, imFiles);
		this.ctx = context;
		this.imFiles = imFiles;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) ctx
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.imgaleria, null);
			convertView.setTag(position);
			convertView.setOnClickListener(this);
			((OldGallery)ctx).registerForContextMenu(convertView);
		}
		Picasso.with(ctx).load(imFiles.get(position))
				.into((SquareImage) convertView);
		convertView.setTag(position);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		((OldGallery)ctx).openContextMenu(v);

	}

}
