package Catalano.Imaging.Filters;

import Catalano.Imaging.FastBitmap;

/**
 * Stand-in for the Catalano imaging library's Sepia filter: a brown tone from each pixel's
 * colours, in place.
 */
public class Sepia {

	public void applyInPlace(FastBitmap fastBitmap) {
		int[] pixels = fastBitmap.getData();
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int r = p >> 16 & 0xFF, g = p >> 8 & 0xFF, b = p & 0xFF;
			pixels[i] = p & 0xFF000000
					| tono(0.393 * r + 0.769 * g + 0.189 * b) << 16
					| tono(0.349 * r + 0.686 * g + 0.168 * b) << 8
					| tono(0.272 * r + 0.534 * g + 0.131 * b);
		}
	}

	private static int tono(double v) {
		return (int) Math.min(255, v);
	}
}
