/*
 * Checks that the gallery opened from the main menu lists the saved photos, shares one through
 * item 0 of its dialog and deletes one through item 1, keeping the other file and updating the
 * grid.
 */
package com.zenlerix.me.old.prank.convert.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.GridView;

import com.zenlerix.me.old.prank.convert.AppTest;
import com.zenlerix.me.old.prank.convert.Principal;
import com.zenlerix.me.old.prank.convert.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

public class OldGalleryTest extends AppTest {

	@Test
	public void savedPhotosAreSharedAndDeleted() throws Exception {
		File primera = new File(carpeta(), "IMG_20240101_100000.png"), segunda = new File(carpeta(), "IMG_20240101_110000.png");
		guardar(foto(), primera);
		guardar(foto(), segunda);
		// A photo in the Temp subfolder; the expected count of 2 below means the gallery must
		// leave it out.
		guardar(foto(), new File(carpeta(), "Temp/Temp.png"));

		Principal menu = Robolectric.buildActivity(Principal.class).setup().get();
		pulsar(menu, "Gallery");
		OldGallery galeria = Robolectric.buildActivity(OldGallery.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		final GridView grid = (GridView) galeria.findViewById(R.id.grid);
		assertEquals(2, grid.getAdapter().getCount());
		// The test waits until the second cell shows a drawable, so the grid has its children
		// before any cell is clicked.
		hasta(() -> ((SquareImage) grid.getChildAt(1)).getDrawable() != null);

		// The adapter's order is not assumed, so the cell of primera is found by checking item 0.
		int fila = grid.getAdapter().getItem(0).equals(primera) ? 0 : 1;
		grid.getChildAt(fila).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// The started activity carries the send intent in EXTRA_INTENT, as a chooser does, so the
		// type and stream are read from that inner intent.
		Intent send = shadowOf(galeria).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertEquals(primera.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

		grid.getChildAt(fila).performClick();
		// Item 1 of the dialog deletes the photo: primera leaves the disk and the adapter keeps
		// only segunda.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertFalse(primera.exists());
		assertTrue(segunda.exists());
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(segunda, grid.getAdapter().getItem(0));
	}
}
