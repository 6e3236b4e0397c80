/*
 * Shows the files directly inside the app's folder on external storage as a grid, and a context
 * menu can share or delete one. onCreate fills imFiles once and hands it to GalleryAdapter.
 * onCreateContextMenu stores the touched cell's position in seleccion, and onContextItemSelected
 * then uses that position to pick the file it acts on.
 */
package com.zenlerix.me.old.prank.convert.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import com.zenlerix.me.old.prank.convert.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the photos saved in the app's folder. A tap on one opens its menu: Share or Delete.
 */
public class OldGallery extends Activity {
	/**
	 * Menu item ids; onContextItemSelected deletes for any id other than COMPARTIR.
	 */
	private static final int COMPARTIR = 1, BORRAR = 2;
	private ArrayList<File> imFiles = new ArrayList<File>();
	private GalleryAdapter adapter;
	private int seleccion;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.galeria);
		// listFiles gives null when the folder is missing or unreadable, which leaves the grid
		// empty; subfolders such as Temp are skipped by the isFile test.
		File[] files = new File(Environment.getExternalStorageDirectory(), getString(R.string.folder)).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					imFiles.add(f);
				}
			}
		}
		adapter = new GalleryAdapter(this, imFiles);
		((GridView) findViewById(R.id.grid)).setAdapter(adapter);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		// GalleryAdapter keeps the row's position in its tag.
		seleccion = (Integer) v.getTag();
		menu.add(0, COMPARTIR, 0, "Share");
		menu.add(0, BORRAR, 0, "Delete");
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		File f = imFiles.get(seleccion);
		if (item.getItemId() == COMPARTIR) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
			intent.setType("image/*");
			startActivity(Intent.createChooser(intent, "Send..."));
		} else if (f.delete()) {
			adapter.remove(f);
		}
		return true;
	}
}
