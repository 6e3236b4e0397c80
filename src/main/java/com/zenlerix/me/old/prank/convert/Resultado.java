/*
 * Result screen for the aged photo. It reads the unedited and aged images from the Temp folder,
 * shows the aged one, keeps the unedited one in imgBase hidden until comparison, and saves a
 * timestamped copy right away. Frame and effect buttons build the shown image in two bitmaps:
 * mBitmapBase holds the aged photo with any frame, and mBitCopy holds the latest effect output.
 * The effect flags decide which of the two the next frame starts from and which one guardarFotov2
 * writes. Two slide-in panels hold the frame and effect buttons; opening one closes the other, and
 * the button that opened it pulses.
 */
package com.zenlerix.me.old.prank.convert;

import Catalano.Imaging.FastBitmap;
import Catalano.Imaging.Filters.Sepia;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.zenlerix.me.old.prank.convert.efectos.Efecto1;
import com.zenlerix.me.old.prank.convert.efectos.Efecto2;
import com.zenlerix.me.old.prank.convert.efectos.FiltrosImagenes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Resultado extends Anuncios {
	/**
	 * Declaracion de variables.
	 */
	ImageView imgResult;

	ImageView imgBase;
	public ImageView mImageView;
	private SharedPreferences prefer;
	
	private LinearLayout banner;
	private Bitmap mBitmap, mBitmapBase, mBitCopy;

	private Bundle mExtras;
	private String mPathFoto;
	private boolean mGuardado;

	private Animation select, selectReverse, enter, exitEfectos, exitMarcos;
	private FrameLayout trans_efectos, trans_marcos;

	/**
	 * Folder holding Temp.png and TempOld.png; every decode and the share path are built from it
	 * plus mNormal or mOld.
	 */
	private String mPath = Environment.getExternalStorageDirectory() + "/MakeMeOld2/Temp";
	private String mNormal = "/Temp.png";
	private String mOld = "/TempOld.png";
	private String mXLOld = "/TempXLOld.png";
	private String tipo;
	private boolean old = true;
	private boolean compare = false;
	private String mPathDestino = "";

	private Boolean mPendingAction;
	private String mPostText;
	private static final String PERMISSION = "publish_actions";

	int tipomarco;
	/**
	 * View id of the button that should pulse, read by both pulse animation listeners; doCompare,
	 * doEfectos and doMarcos set it.
	 */
	private int actualSelect = 0;
	boolean marcosAbiertos = false;
	boolean efectosAbiertos = false;
	boolean efectoAplicado = false;
	/**
	 * Set by every effect button and cleared by frame buttons 1 to 4, so it tells whether the last
	 * change on screen came from an effect.
	 */
	boolean efectoVisible = false;

	/**
	 * Reloads the aged photo from disk, which drops any frame or effect from the screen and from
	 * mBitmapBase; mBitCopy and both effect flags keep their values.
	 */
	public void doOld(View v) {

		mBitmapBase = BitmapFactory.decodeFile(mPath + mOld);
		imgResult.setImageBitmap(mBitmapBase);
		old = true;
		mPathFoto = mPath + mOld;
		mGuardado = false;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.resultadola);
		imgResult = (ImageView) findViewById(R.id.imgResult);
		imgBase = (ImageView) findViewById(R.id.imgBase);

		old = true;
		compare = false;

		mBitmap = BitmapFactory.decodeFile(mPath + mNormal);

		mBitmapBase = BitmapFactory.decodeFile(mPath + mOld);
		mPathFoto = mPath + mOld;

		imgResult.setImageBitmap(mBitmapBase);
		imgBase.setImageBitmap(mBitmap);
		imgBase.setVisibility(View.GONE);
		// The two pulse animations are loaded once and shared by all buttons;
		// findViewById(actualSelect) picks the button that the next run plays on.
		select = AnimationUtils.loadAnimation(Resultado.this, R.anim.anim_select);
		select.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// select and selectReverse start each other in turn, so the chosen button keeps
				// pulsing. Setting actualSelect to 0 stops the loop after the current run.
				if (actualSelect != 0)
					findViewById(actualSelect).startAnimation(selectReverse);
			}
		});

		selectReverse = AnimationUtils.loadAnimation(Resultado.this, R.anim.anim_select_reverse);
		selectReverse.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				if (actualSelect != 0)
					findViewById(actualSelect).startAnimation(select);
			}
		});
		enter = AnimationUtils.loadAnimation(Resultado.this, R.anim.effect_enter);
		exitEfectos = AnimationUtils.loadAnimation(Resultado.this, R.anim.effect_exit);
		exitEfectos.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the panel only when the exit animation ends lets the slide-out be seen;
				// until then the panel still reports VISIBLE.
				trans_efectos.setVisibility(View.INVISIBLE);
			}
		});
		exitMarcos = AnimationUtils.loadAnimation(Resultado.this, R.anim.effect_exit);
		exitMarcos.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				trans_marcos.setVisibility(View.INVISIBLE);
			}
		});

		trans_efectos = (FrameLayout) findViewById(R.id.trans_efectos);
		trans_marcos = (FrameLayout) findViewById(R.id.trans_marcos);
		// Both panels start INVISIBLE, which the VISIBLE checks in the handlers treat as closed.
		trans_efectos.setVisibility(View.INVISIBLE);
		trans_marcos.setVisibility(View.INVISIBLE);

		imgResult = (ImageView) findViewById(R.id.imgResult);
		imgBase = (ImageView) findViewById(R.id.imgBase);

		// Hide Comparison
		compare = false;

		mBitmap = BitmapFactory.decodeFile(mPath + mNormal);
		mBitmapBase = BitmapFactory.decodeFile(mPath + mOld);
		mPathFoto = mPath + mOld;

		imgResult.setImageBitmap(mBitmapBase);
		imgBase.setImageBitmap(mBitmap);
		imgBase.setVisibility(View.GONE);
		// Se hacen variables para los filtros
		imgFilter = new FiltrosImagenes();
		// Se guarda la foto inicial
		guardarFoto();		
		banner = (LinearLayout) findViewById(R.id.hueco_banner);
		llamadaPubliBanner(banner);
		llamadaPubliIntest();
		
	}

	/**
	 * Compartir el resultado
	 */

	public void doShare(View v) {

		marcosAbiertos = false;
		efectosAbiertos = false;

		if (trans_efectos.getVisibility() == View.VISIBLE)
			trans_efectos.startAnimation(exitEfectos);
		if (trans_marcos.getVisibility() == View.VISIBLE)
			trans_marcos.startAnimation(exitMarcos);

		Intent intent = new Intent(Intent.ACTION_SEND);
		// mPathFoto is only ever set to the aged temp file, so the shared file is TempOld.png as
		// stored, without the frames or effects shown on screen.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(mPathFoto)));
		intent.setType("image/*");
		startActivity(Intent.createChooser(intent, "Send..."));

	}

	public void doHome(View v) {
		// Before going to the menu this writes the current frame or effect into the file saved in
		// onCreate; the back button skips that save.
		guardarFotov2();
		Intent i = new Intent(this, Principal.class);
		startActivity(i);
		finish();
	}

	@Override
	public void onBackPressed() {
		Intent i = new Intent(this, Principal.class);
		startActivity(i);
		finish();

	}

	/**
	 * Saves to a new file named after the current second (IMG_, then yyyyMMdd_HHmmss, then .png)
	 * and keeps its path in mPathDestino, so two calls in the same second write the same file.
	 * onCreate calls it with compare false, so that first copy is the aged photo as stored.
	 */
	public void guardarFoto() {
		String nombreArchivo = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".png";
		mPathDestino = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MakeMeOld2/" + nombreArchivo;
		// With compare on, the saved image puts the unedited photo on the left and the aged one on
		// the right at the unedited photo's size: a 600x800 original with a 300x400 aged file
		// gives a 1200x800 image.
		if (compare) {

			Bitmap mBitmapMod = BitmapFactory.decodeFile(mPathFoto);

			Bitmap mBitmapOrig = BitmapFactory.decodeFile(mPath + mNormal);

			mBitmapMod = Bitmap.createScaledBitmap(mBitmapMod, mBitmapOrig.getWidth(), mBitmapOrig.getHeight(), true);
			// RGB_565 has no alpha channel, so any transparency in either image is lost.
			Bitmap mBitmap = Bitmap.createBitmap(mBitmapMod.getWidth() + mBitmapOrig.getWidth(), mBitmapMod.getHeight(), Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(mBitmap);

			canvas.drawBitmap(mBitmapOrig, 0, 0, null);
			canvas.drawBitmap(mBitmapMod, mBitmapOrig.getWidth(), 0, null);
		
			try {

				FileOutputStream fos = new FileOutputStream(mPathDestino);

				mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
				Toast.makeText(this, "Image saved in sdcard/MakeMeOld2/" + nombreArchivo, Toast.LENGTH_LONG).show();

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {

			// Without compare, the file at mPathFoto is copied byte for byte in 1 KB chunks, with
			// no decode or re-encode.
			try {
				InputStream in = null;
				OutputStream out = null;

				try {

					File fileIn = new File(mPathFoto);
					File fileOut = new File(mPathDestino);

					in = new FileInputStream(fileIn);
					out = new FileOutputStream(fileOut);

					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
					in.close();
					out.close();
					Toast.makeText(this, "Image saved in sdcard/MakeMeOld2/" + nombreArchivo, Toast.LENGTH_LONG).show();

				} catch (FileNotFoundException fnfe1) {

				} finally {
					// Closing again after the success path does nothing.
					if (in != null)
						in.close();
					if (out != null)
						out.close();
				}
			} catch (IOException ioe) {

			}
		}
		// Escaner de android, para que lo pueda reconocer como imagen la galeria
		this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(mPathDestino))));

	}

	/**
	 * Writes over mPathDestino, the file from the last guardarFoto call. It uses mBitCopy when the
	 * last change was an effect and mBitmapBase otherwise.
	 */
	private void guardarFotov2() {

		Bitmap bmImgFinal;
		if (efectoVisible) {
			bmImgFinal = Bitmap.createBitmap(mBitCopy);
		} else {
			bmImgFinal = Bitmap.createBitmap(mBitmapBase);
		}

		try {
			FileOutputStream fos = new FileOutputStream(mPathDestino);
			bmImgFinal.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();

		} catch (FileNotFoundException e)
		{
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void doCompare(View v) {

		// Showing imgBase starts the button pulse and hiding it sets actualSelect to 0. compare
		// flips on each press, and guardarFoto reads it to decide on the side-by-side save.
		if (imgBase.getVisibility() == View.GONE) {
			actualSelect = v.getId();
			v.startAnimation(select);
			imgBase.setVisibility(View.VISIBLE);
			compare = !compare;
		} else {
			imgBase.setVisibility(View.GONE);
			actualSelect = 0;
			compare = !compare;
		}
		marcosAbiertos = false;
		efectosAbiertos = false;

		if (trans_efectos.getVisibility() == View.VISIBLE)
			trans_efectos.startAnimation(exitEfectos);
		if (trans_marcos.getVisibility() == View.VISIBLE)
			trans_marcos.startAnimation(exitMarcos);

	}

	public void doEfectos(View v) {
		if (trans_marcos.getVisibility() == View.VISIBLE)
			trans_marcos.startAnimation(exitMarcos);
		marcosAbiertos = false;
		// efectosAbiertos records whether the effects panel is open. Opening effects always closes
		// the frames panel first.
		if (!efectosAbiertos) {
			actualSelect = v.getId();
			v.startAnimation(select);
			trans_efectos.setVisibility(View.VISIBLE);
			trans_efectos.startAnimation(enter);
			efectosAbiertos = true;
		} else {
			actualSelect = 0;
			if (trans_efectos.getVisibility() == View.VISIBLE)
				trans_efectos.startAnimation(exitEfectos);
			efectosAbiertos = false;

		}
		imgBase.setVisibility(View.GONE);
		compare = !compare;
	}
	

	/**
	 * Mirror of doEfectos with the panels swapped: it closes the effects panel and toggles the
	 * frames panel.
	 */
	public void doMarcos(View v) {
		efectosAbiertos = false;

		if (trans_efectos.getVisibility() == View.VISIBLE)
			trans_efectos.startAnimation(exitEfectos);

		if (!marcosAbiertos) {
			actualSelect = v.getId();
			v.startAnimation(select);
			trans_marcos.setVisibility(View.VISIBLE);
			trans_marcos.startAnimation(enter);
			marcosAbiertos = true;

		} else {
			actualSelect = 0;
			if (trans_marcos.getVisibility() == View.VISIBLE)
				trans_marcos.startAnimation(exitMarcos);
			marcosAbiertos = false;

		}
		imgBase.setVisibility(View.GONE);
		compare = !compare;
	}

	
	
	public void dibujarMarco(Bitmap bh) {
		// El marco se dibuja escalado al tamaño del bitmap principal
		if (efectoAplicado) {
			// Once any effect has run, efectoAplicado stays true. Each later frame then starts from
			// mBitCopy, replacing the previous frame rather than stacking on it.
			mBitmapBase = mBitCopy.copy(Bitmap.Config.ARGB_8888, true);
		} else {
			// Before any effect, each frame starts from the clean aged photo.
			mBitmapBase = BitmapFactory.decodeFile(mPath + mOld).copy(Bitmap.Config.ARGB_8888, true);
		}
		// Canvas needs a mutable bitmap, hence the copy(..., true) calls above, since bitmaps from
		// decodeFile cannot be drawn on directly.
		Canvas can = new Canvas(mBitmapBase);
		// The whole frame is stretched over the whole photo regardless of aspect ratio, so a
		// 500x500 frame on a 600x800 photo is drawn at 600x800.
		can.drawBitmap(bh,
				new Rect(0, 0, bh.getWidth(), bh.getHeight()),
				new Rect(0, 0, mBitmapBase.getWidth(), mBitmapBase.getHeight()),
				null);
		imgResult.setImageBitmap(mBitmapBase);
	}

	public void doMarco1(View v) {
		// Frame buttons 1 to 4 differ only in the drawable and the tipomarco value; doMarco3 uses
		// marco42.
		Bitmap bh = BitmapFactory.decodeResource(getResources(), R.drawable.marco1);
		tipomarco = 1;
		// Clearing efectoVisible makes guardarFotov2 save the framed mBitmapBase.
		efectoVisible = false;
		dibujarMarco(bh);
	}

	public void doMarco2(View v) {
		Bitmap bh = BitmapFactory.decodeResource(getResources(), R.drawable.marco2);
		tipomarco = 2;
		efectoVisible = false;
		dibujarMarco(bh);
	}

	public void doMarco3(View v) {
		Bitmap bh = BitmapFactory.decodeResource(getResources(), R.drawable.marco42);
		tipomarco = 3;
		efectoVisible = false;
		dibujarMarco(bh);
	}

	public void doMarco4(View v) {
		Bitmap bh = BitmapFactory.decodeResource(getResources(), R.drawable.marco4);
		tipomarco = 4;
		efectoVisible = false;
		dibujarMarco(bh);
	}

	/**
	 * Removes the frame by reloading the aged photo. Pointing mBitCopy at the same bitmap also
	 * drops any effect from what a later frame or save starts from, while efectoVisible keeps its
	 * value.
	 */
	public void doMarco5(View v) {

		// No marco

		mBitmapBase = BitmapFactory.decodeFile(mPath + mOld);
		mBitCopy = mBitmapBase; // Ponerlo BitmapBase de una vez
		imgResult.setImageBitmap(mBitmapBase);

	}

	// HAsta aqui se acaba la programacion de los marcos

	/**
	 * Efectos --->
	 */
	// Clases y objetos

	Efecto1 filter1;
	Efecto2 filter2;

	FiltrosImagenes imgFilter;

	/**
	 * Effects read mBitmapBase, so picking another effect replaces the previous one; if a frame
	 * was drawn after an effect, mBitmapBase already carries that effect and the two combine.
	 */
	public void doEfecto1(View v) {

		mBitCopy = sepia(mBitmapBase);
		
		efectoAplicado = true;
		efectoVisible = true;
		
		imgResult.setImageBitmap(mBitCopy);
	}

	public void doEfecto2(View v) {
		mBitCopy = blackAndWhite(mBitmapBase);
		efectoAplicado = true;
		efectoVisible = true;
		imgResult.setImageBitmap(mBitCopy);

	}

	/**
	 * doEfecto3 uses Efecto2 and doEfecto4 uses Efecto1, each built fresh on every press.
	 */
	public void doEfecto3(View v) {
		filter2 = new Efecto2();
		efectoAplicado = true;
		efectoVisible = true;
		mBitCopy = filter2.transform(mBitmapBase);

		imgResult.setImageBitmap(mBitCopy);

	}

	public void doEfecto4(View v) {
		filter1 = new Efecto1();
		mBitCopy = filter1.transform(mBitmapBase);
		
		efectoAplicado = true;
		efectoVisible = true;

		imgResult.setImageBitmap(mBitCopy);
	}

	public void doEfecto5(View v) { // Esta es la version sin efectos es la
									// mismita foto orinal
		mBitmapBase = BitmapFactory.decodeFile(mPath + mOld);
		// Marking this as an applied, visible effect makes later frames start from this plain
		// photo through mBitCopy, and doHome saves it.
		efectoAplicado = true;
		efectoVisible = true;
		mBitCopy = mBitmapBase;
		imgResult.setImageBitmap(mBitmapBase);
	}


	/******************* FILTRO SEPIA *************/
	public Bitmap sepia(Bitmap bit){
		
		// Converting to gray and back to RGB removes the colors before Sepia tints all three
		// channels.
		FastBitmap fb = new FastBitmap(bit);
		fb.toGrayscale();
		fb.toRGB();
		Sepia ps = new Sepia();
		ps.applyInPlace(fb);
		
		return fb.toBitmap();
	}
	
	/******************* FIN DEL FILTRO SEPIA **********/
	
	/*******************FILTRO BLANCO NEGRO *************/
	public Bitmap blackAndWhite(Bitmap bit){
		
		// The same gray step as sepia without the tint; toRGB brings back three channels, each
		// holding the gray value.
		FastBitmap fb = new FastBitmap(bit);
		fb.toGrayscale();
		fb.toRGB();
	
		return fb.toBitmap();
	}
	
	/******************* FIN DEL FILTRO BLANCO NEGRO *************/



	@Override
	protected void onStart() {
		// Analytics start and stop follow this activity's visible lifetime.
		super.onStart();
	    EasyTracker.getInstance(this).activityStart(this);	
	}

	@Override
	protected void onStop() {
		super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}

}
