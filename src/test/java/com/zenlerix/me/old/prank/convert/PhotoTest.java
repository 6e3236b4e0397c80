/*
 * Tests the photo path from launch onward: the notice opening the menu, the menu's loading dialog
 * and banner, the exit dialog, and the camera step in Condiciones. That step must produce the aged
 * TempOld.png and open Resultado. Each test builds its activities with Robolectric and follows the
 * intents they start, pressing buttons by their text with pulsar and waiting on asynchronous work
 * with hasta.
 */
package com.zenlerix.me.old.prank.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

public class PhotoTest extends AppTest {

	@Test
	public void launcherShowsNoticeThenMenu() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Aviso aviso = Robolectric.buildActivity(Aviso.class, launch).setup().get();
		pulsar(aviso, "Continue");
		assertTrue(aviso.isFinishing());
		Intent next = shadowOf(aviso).getNextStartedActivity();
		assertEquals(Principal.class.getName(), next.getComponent().getClassName());

		Principal menu = Robolectric.buildActivity(Principal.class, next).setup().get();
		// Principal opens with a "Loading..." dialog while the interstitial loads, and hasta waits
		// until that dialog closes.
		final ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Loading...", shadowOf(loading).getMessage());
		hasta(() -> !loading.isShowing());
		// Once loading ends, one banner view has been added to hueco_banner.
		assertEquals(1, ((LinearLayout) menu.findViewById(R.id.hueco_banner)).getChildCount());
	}

	@Test
	public void loadingEndsWhenTheAdNeverLoads() throws Exception {
		// AnunciosNew.loaded is static, so it is set back to true in finally for later tests; with
		// it false, the dialog must still close.
		AnunciosNew.loaded = false;
		try {
			Robolectric.buildActivity(Principal.class).setup();
			final ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
			hasta(() -> !loading.isShowing());
		} finally {
			AnunciosNew.loaded = true;
		}
	}

	@Test
	public void backAsksBeforeExit() {
		Principal menu = Robolectric.buildActivity(Principal.class).setup().get();
		menu.onBackPressed();
		AlertDialog salir = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to Exit?", shadowOf(salir).getMessage());
		// The negative button keeps the menu open and the positive one finishes it; idle runs the
		// dialog's posted work before each check.
		salir.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void photoFromCameraIsAgedAndShown() throws Exception {
		Principal menu = Robolectric.buildActivity(Principal.class).setup().get();
		pulsar(menu, "Start");
		Condiciones condiciones = Robolectric.buildActivity(Condiciones.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		pulsar(condiciones, "Accept");
		Intent camara = shadowOf(condiciones).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camara.getAction());
		File temp = new File(carpeta(), "Temp/Temp.png");
		// The camera is told to write Temp.png inside the Temp folder of the app's folder.
		assertEquals(temp.getPath(), ((Uri) camara.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());

		// A cancelled result starts nothing and keeps Condiciones open.
		shadowOf(condiciones).receiveResult(camara, Activity.RESULT_CANCELED, null);
		assertNull(shadowOf(condiciones).getNextStartedActivity());
		assertFalse(condiciones.isFinishing());

		// The photo is written where the camera would write it, before the OK result arrives.
		guardar(foto(), temp);
		shadowOf(condiciones).receiveResult(camara, Activity.RESULT_OK, null);
		Bitmap viejo = BitmapFactory.decodeFile(new File(carpeta(), "Temp/TempOld.png").getPath());
		// The wrinkles overlay (110, 80, 50 at alpha 110) lies over every pixel, corners included.
		for (int[] p : new int[][] { { 0, 0 }, { 59, 79 }, { 30, 40 } }) {
			int antes = foto().getPixel(p[0], p[1]), despues = viejo.getPixel(p[0], p[1]);
			// The overlay blends as in + (110 - in) × 110/255. At (0, 0), red 40 gives 40 + 70 ×
			// 0.431 ≈ 70.2, and blue 120 gives 120 - 70 × 0.431 ≈ 89.8, within 2.
			assertEquals(Color.red(antes) + (110 - Color.red(antes)) * 110 / 255f, Color.red(despues), 2);
			assertEquals(Color.blue(antes) + (50 - Color.blue(antes)) * 110 / 255f, Color.blue(despues), 2);
		}
		assertEquals(Resultado.class.getName(), shadowOf(condiciones).getNextStartedActivity().getComponent().getClassName());
		assertTrue(condiciones.isFinishing());
	}
}
