/*
 * Tests the result screen. Before each test, fotos writes a plain grey Temp.png and the patterned
 * foto() as TempOld.png, then opens Resultado. Resultado shows the aged image and saves a copy
 * named IMG_… in the app folder. The tests press its buttons by their text and read the shown
 * bitmap from imgResult, and from imgBase for Compare.
 */
package com.zenlerix.me.old.prank.convert;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ResultadoTest extends AppTest {
	private File temp, viejo;
	private Resultado resultado;

	@Before
	public void fotos() throws Exception {
		// The grey original differs from the aged image, so a single pixel tells imgBase apart.
		Bitmap original = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		original.eraseColor(Color.GRAY);
		temp = new File(carpeta(), "Temp/Temp.png");
		viejo = new File(carpeta(), "Temp/TempOld.png");
		guardar(original, temp);
		guardar(foto(), viejo);
		resultado = Robolectric.buildActivity(Resultado.class).setup().get();
	}

	private static Bitmap imagen(View view) {
		return ((BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap();
	}

	private Bitmap mostrada() {
		return imagen(resultado.imgResult);
	}

	private File guardada() {
		// The test fails unless exactly one file in the folder has a name starting with IMG_; the
		// Temp folder never matches the filter.
		File[] guardadas = carpeta().listFiles((dir, name) -> name.startsWith("IMG_"));
		assertEquals(1, guardadas.length);
		return guardadas[0];
	}

	@Test
	public void showsAgedPhotoSavesCopyAndCompares() throws Exception {
		assertTrue(mostrada().sameAs(foto()));
		// A result of -1 from Files.mismatch means the saved copy has the same bytes as
		// TempOld.png.
		assertEquals(-1, Files.mismatch(viejo.toPath(), guardada().toPath()));
		// The toast names the saved file by its path under sdcard.
		assertEquals("Image saved in sdcard/MakeMeOld2/" + guardada().getName(), ShadowToast.getTextOfLatestToast());

		// Compare toggles the grey original in imgBase: the first press shows it and the second
		// hides it again.
		pulsar(resultado, "Compare");
		assertEquals(View.VISIBLE, resultado.imgBase.getVisibility());
		assertEquals(Color.GRAY, imagen(resultado.imgBase).getPixel(30, 40));
		pulsar(resultado, "Compare");
		assertEquals(View.GONE, resultado.imgBase.getVisibility());
	}

	@Test
	public void effectsChangeThePhotoEachTheirOwnWay() {
		pulsar(resultado, "Effects");
		Bitmap foto = foto();
		pulsar(resultado, "Sepia");
		// In sepia, every pixel has red ≥ green > blue.
		for (int p : pixels(mostrada())) {
			assertTrue(Color.red(p) >= Color.green(p) && Color.green(p) > Color.blue(p));
		}
		pulsar(resultado, "B/W");
		for (int p : pixels(mostrada())) {
			assertTrue(Color.red(p) == Color.green(p) && Color.green(p) == Color.blue(p));
		}
		pulsar(resultado, "Faded");
		for (int p : pixels(mostrada())) {
			// Blacks lifted towards a yellowed paper: no channel stays dark, blue the least of all.
			assertTrue(Color.red(p) >= 100 && Color.green(p) >= 90 && Color.blue(p) >= 60 && Color.red(p) > Color.blue(p));
		}
		pulsar(resultado, "Vignette");
		// The centre's red stays within 3 of foto(), while the corner drops below half; red at (0,
		// 0) is 40, so the shown value must be under 20. Because the centre matches foto(),
		// Vignette starts from the aged photo and not from Faded's output.
		assertEquals(Color.red(foto.getPixel(30, 40)), Color.red(mostrada().getPixel(30, 40)), 3);
		assertTrue(Color.red(mostrada().getPixel(0, 0)) < Color.red(foto.getPixel(0, 0)) / 2);
		pulsar(resultado, "None");
		assertTrue(mostrada().sameAs(foto));
	}

	private static int[] pixels(Bitmap bitmap) {
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		return pixels;
	}

	@Test
	public void framesColourTheBorderAndKeepTheMiddle() {
		pulsar(resultado, "Frames");
		String[] marcos = { "Frame 1", "Frame 2", "Frame 3", "Frame 4" };
		// Expected border colour for each frame, checked at both opposite corners.
		int[] colores = { Color.rgb(200, 160, 64), Color.rgb(90, 58, 26), Color.rgb(32, 32, 32), Color.rgb(240, 232, 208) };
		for (int i = 0; i < marcos.length; i++) {
			pulsar(resultado, marcos[i]);
			assertEquals(colores[i], mostrada().getPixel(0, 0));
			assertEquals(colores[i], mostrada().getPixel(59, 79));
			// The centre (30, 40) is never covered by any frame.
			assertEquals(foto().getPixel(30, 40), mostrada().getPixel(30, 40));
		}
		// Frame 1's border is twice as wide as the others; the later frames have replaced it.
		assertEquals(foto().getPixel(9, 40), mostrada().getPixel(9, 40));
		pulsar(resultado, "No frame");
		assertTrue(mostrada().sameAs(foto()));
		pulsar(resultado, "Frame 1");
		// Old after a frame brings back the plain aged photo.
		pulsar(resultado, "Old");
		assertTrue(mostrada().sameAs(foto()));
	}

	@Test
	public void shareOffersTheImage() {
		pulsar(resultado, "Share");
		Intent chooser = shadowOf(resultado).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/*", send.getType());
		// The shared stream is TempOld.png itself, not the IMG_ copy.
		assertEquals(viejo.getPath(), ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
	}

	@Test
	public void homeSavesTheResultAndBackReturnsToMenu() {
		pulsar(resultado, "Effects");
		pulsar(resultado, "B/W");
		pulsar(resultado, "Home");
		// guardada still finds exactly one IMG_ file after Home, and its pixels equal the shown
		// B/W image.
		assertArrayEquals(pixels(mostrada()), pixels(BitmapFactory.decodeFile(guardada().getPath())));
		assertEquals(Principal.class.getName(), shadowOf(resultado).getNextStartedActivity().getComponent().getClassName());
		assertTrue(resultado.isFinishing());

		// Back also returns to Principal.
		resultado.onBackPressed();
		assertEquals(Principal.class.getName(), shadowOf(resultado).getNextStartedActivity().getComponent().getClassName());
	}
}
