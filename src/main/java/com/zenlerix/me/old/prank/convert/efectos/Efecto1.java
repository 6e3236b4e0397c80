package com.zenlerix.me.old.prank.convert.efectos;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

/**
 * Old lens effect: the corners darken towards black while the middle keeps its colours.
 */
public class Efecto1 {

	public Bitmap transform(Bitmap bit) {
		Bitmap res = bit.copy(Bitmap.Config.ARGB_8888, true);
		int w = res.getWidth(), h = res.getHeight();
		Paint sombra = new Paint();
		sombra.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(w, h) * 0.75f,
				Color.TRANSPARENT, 0xDD000000, Shader.TileMode.CLAMP));
		new Canvas(res).drawRect(0, 0, w, h, sombra);
		return res;
	}
}
