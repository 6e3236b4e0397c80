package com.zenlerix.me.old.prank.convert;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Notice screen, the launcher. Its button opens the menu.
 */
public class Aviso extends Activity {
	/**
	 * Ad type read by Principal: "a" preloads an interstitial behind a loading dialog.
	 */
	public static final String TIPOANUNCIO = "a";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aviso);
	}

	public void continuar(View v) {
		startActivity(new Intent(this, Principal.class));
		finish();
	}
}
