package Catalano.Imaging;

import android.graphics.Bitmap;

/**
 * Stand-in for the Catalano imaging library's FastBitmap, which no registry here serves: the
 * members that Resultado calls, working on the bitmap's ARGB pixels.
 */
public class FastBitmap {
	private final int width, height;
	private final int[] pixels;

	public FastBitmap(Bitmap bitmap) {
		width = bitmap.getWidth();
		height = bitmap.getHeight();
		pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
	}

	/** Each pixel becomes its luminance (0.299 R + 0.587 G + 0.114 B) on all three channels. */
	public void toGrayscale() {
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			int g = (int) (0.299 * (p >> 16 & 0xFF) + 0.587 * (p >> 8 & 0xFF) + 0.114 * (p & 0xFF));
			pixels[i] = 0xFF000000 | g << 16 | g << 8 | g;
		}
	}

	/** The pixels are always kept as RGB, so a grayscale image is already one. */
	public void toRGB() {
	}

	public int[] getData() {
		return pixels;
	}

	public Bitmap toBitmap() {
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
