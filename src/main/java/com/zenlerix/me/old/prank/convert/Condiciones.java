/*
 * Takes a photo with the camera and makes its aged copy. aceptar asks a camera app to write the
 * picture to Temp.png inside mTemp, the Temp folder under the app's folder on external storage.
 * onActivityResult then decodes that file into a mutable ARGB_8888 copy, stretches the wrinkles
 * drawable over it, and saves the result as TempOld.png in the same folder. Only after that does
 * it open Resultado and finish. mTemp is set in onCreate and is the one path that both steps
 * share.
 */
package com.zenlerix.me.old.prank.convert;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Conditions screen. Accepting takes the photo Temp.png with the camera; its aged copy
 * TempOld.png is written beside it before Resultado opens.
 */
public class Condiciones extends Activity {
	/**
	 * Request code for the capture; onActivityResult ignores results that carry any other code.
	 */
	private static final int FOTO = 1;
	private File mTemp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.condiciones);
		// The folder name comes from R.string.folder, and both Temp.png and TempOld.png are
		// resolved under this Temp folder.
		mTemp = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.folder) + "/Temp");
	}

	public void aceptar(View v) {
		Intent camara = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		camara.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTemp, "Temp.png")));
		startActivityForResult(camara, FOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture returns here, so nothing is started and the screen stays open for
		// another try.
		if (requestCode != FOTO || resultCode != RESULT_OK) {
			return;
		}
		// The wrinkles are stretched over the whole photo, as Resultado.dibujarMarco draws a frame.
		Bitmap foto = BitmapFactory.decodeFile(new File(mTemp, "Temp.png").getPath()).copy(Bitmap.Config.ARGB_8888, true);
		Bitmap arrugas = BitmapFactory.decodeResource(getResources(), R.drawable.arrugas);
		new Canvas(foto).drawBitmap(arrugas, new Rect(0, 0, arrugas.getWidth(), arrugas.getHeight()),
				new Rect(0, 0, foto.getWidth(), foto.getHeight()), null);
		try {
			FileOutputStream fos = new FileOutputStream(new File(mTemp, "TempOld.png"));
			foto.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
			// If the write fails, the method returns before Resultado starts, so the conditions
			// screen stays open.
			return;
		}
		startActivity(new Intent(this, Resultado.class));
		finish();
	}
}
