/*
 * Draws the source through a colour matrix onto a new ARGB_8888 bitmap of the same size and leaves
 * the source unchanged.
 */
package com.zenlerix.me.old.prank.convert.efectos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

/**
 * Faded print: less contrast, lifted blacks and a yellowed paper tone, colours kept.
 */
public class Efecto2 {

	public Bitmap transform(Bitmap bit) {
		Bitmap res = Bitmap.createBitmap(bit.getWidth(), bit.getHeight(), Bitmap.Config.ARGB_8888);
		Paint desvaido = new Paint();
		// Each output channel is scale times input plus offset, with alpha kept. Black (0, 0, 0)
		// becomes (100, 90, 60) and white becomes about (253, 230, 175), so no channel stays dark
		// and blue stays lowest.
		desvaido.setColorFilter(new ColorMatrixColorFilter(new ColorMatrix(new float[] {
				0.6f, 0, 0, 0, 100,
				0, 0.55f, 0, 0, 90,
				0, 0, 0.45f, 0, 60,
				0, 0, 0, 1, 0 })));
		new Canvas(res).drawBitmap(bit, 0, 0, desvaido);
		return res;
	}
}
