package com.zenlerix.me.old.prank.convert;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import standin.MediaProvider;
import standin.StandIns;

/**
 * The app in Robolectric with the stand-in hosts running, and what the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void hosts() throws IOException {
		StandIns.start();
	}

	/** What the device has and Robolectric lacks: a media provider, and the app's icon in its package manager. */
	@Before
	public void device() {
		Robolectric.setupContentProvider(MediaProvider.class, "media");
		Context app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(), app.getResources().getDrawable(R.drawable.icon));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Lets the app's clock and the main looper run until the condition holds (work that ends on
	 * other threads, or after a delay), 30 s at most.
	 */
	public static void hasta(BooleanSupplier condicion) throws InterruptedException {
		for (long fin = System.currentTimeMillis() + 30000; !condicion.getAsBoolean() && System.currentTimeMillis() < fin;) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			Thread.sleep(20);
		}
		assertTrue(condicion.getAsBoolean());
	}

	/** Taps the shown view whose text holds this one. */
	public static void pulsar(Activity activity, String texto) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, texto, View.FIND_VIEWS_WITH_TEXT);
		assertFalse(texto, views.isEmpty());
		views.get(0).performClick();
	}

	public static File carpeta() {
		return new File(Environment.getExternalStorageDirectory(), "MakeMeOld2");
	}

	/** A 60 x 80 photo whose colours change across it. */
	public static Bitmap foto() {
		Bitmap foto = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 60; x++) {
			for (int y = 0; y < 80; y++) {
				foto.setPixel(x, y, 0xFF000000 | (40 + 3 * x) << 16 | (30 + 2 * y) << 8 | 120);
			}
		}
		return foto;
	}

	public static void guardar(Bitmap foto, File file) throws IOException {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		foto.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
