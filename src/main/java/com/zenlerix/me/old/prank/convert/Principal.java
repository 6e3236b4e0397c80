/*
 * Main menu screen. On creation it makes sure a Temp folder exists under external storage. It may
 * run LoadInterstitial, which keeps a non-cancelable loading dialog up while it waits for the ad
 * flags, and then fills the hueco_banner slot through llamadaPubliBanner. Button handlers open the
 * other screens: start and galeria finish this activity after launching theirs, while latestNews
 * leaves it on the back stack. The pDialog field is shared by the task's onPreExecute, which
 * creates and shows it, and onPostExecute, which dismisses it.
 */
package com.zenlerix.me.old.prank.convert;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.google.analytics.tracking.android.EasyTracker;
import com.zenlerix.me.old.prank.convert.util.OldGallery;
import com.ixdarix.LoadNewsActivity;

import java.io.File;

public class Principal extends Anuncios {
	private Intent game;
	private LinearLayout banner;
	ProgressDialog pDialog;

	/**
	 * The dialog is non-cancelable, so it closes only through its buttons: Yes finishes the
	 * activity and No just dismisses the dialog.
	 */
	public void DialogoSalida() {
		String descripcion = "Do you want to Exit?";
		String botonSi = "Yes";
		String botonNo = "No";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setMessage(descripcion);
		builder.setPositiveButton(botonSi, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});

		builder.setNegativeButton(botonNo, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.show();

	}

	public void galeria(View v) {
		Intent i = new Intent(this, OldGallery.class);
		startActivity(i);
		finish();

	}

	private void crearCarpetaTemp() {
		// mkdirs also creates the parent folder named by R.string.folder when it is missing, and
		// an existing folder is left as it is.
		File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getString(R.string.folder) + "/Temp");
		if (!path.exists()) {
			path.mkdirs();
		}
	}

	public void latestNews(View v) {
		Intent i = new Intent(this, LoadNewsActivity.class);
		startActivity(i);

	}

	@Override
	public void onBackPressed() {
		// The ad call runs on every back press, before the exit question is shown.
		llamadaPubliIntest();
		DialogoSalida();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.estilo_principal);
		crearCarpetaTemp();
		// The loading task runs only when TIPOANUNCIO is exactly "a"; any other value skips it and
		// goes straight to the banner.
		if(Aviso.TIPOANUNCIO.equals("a")){
			new LoadInterstitial().execute();
	}

		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		llamadaPubliBanner(banner);

	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    // Starts analytics tracking for this screen, paired with activityStop in onStop.
	    EasyTracker.getInstance(this).activityStart(this);	
	}

	@Override
	protected void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
	public void start(View v) {
		Intent i = new Intent(this, Condiciones.class);
		startActivity(i);
		finish();

	}
	/**
	 * Tarea que muestra un dialogo de carga mientras se espera a que la publicidad este cargada
	 *
	 */
	public class LoadInterstitial extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... data) {

			// With no usable network the ad flags are not polled, and the task sleeps the full 5
			// s, so the dialog stays up that long.
			if(isInternetAllowed(Principal.this)){
				// Waits until either ad flag turns true, checking ten times a second, for at most
				// 5 s, so the loading dialog stays up until then. This runs off the UI thread.
				long limite = SystemClock.uptimeMillis() + 5000;
				while(AnunciosNew.getInstance(Principal.this).isLoaded() == false && AnunciosNew.getInstance(Principal.this).isLoadedTap() == false
						&& SystemClock.uptimeMillis() < limite){ SystemClock.sleep(100); }
			}else{
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {	e.printStackTrace();}
			}
			return null;
		}
		/**
		 * True only when an active network exists and reports itself both available and connected;
		 * getActiveNetworkInfo returns null when there is none.
		 */
		private boolean isInternetAllowed(Activity activity) {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService (Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return (ni != null && ni.isAvailable() && ni.isConnected());
    	}
	
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread after doInBackground returns, so the dialog closes whether the
			// ads loaded or the 5 s ran out.
			pDialog.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			// The returned instance is not kept; the call is made on the UI thread before
			// doInBackground calls getInstance from the worker thread.
			AnunciosNew.getInstance(Principal.this);
			pDialog = new ProgressDialog(Principal.this);
			pDialog.setIndeterminate(true);
			pDialog.setMessage("Loading...");
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}
	}
}
