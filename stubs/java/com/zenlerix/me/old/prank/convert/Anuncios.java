package com.zenlerix.me.old.prank.convert;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the app's ad layer (an ad network's SDK): the banner slot gets a visible
 * placeholder and the interstitial shows nothing.
 */
public class Anuncios extends Activity {

	public void llamadaPubliBanner(LinearLayout banner) {
		TextView anuncio = new TextView(this);
		anuncio.setText("Ad");
		anuncio.setGravity(Gravity.CENTER);
		anuncio.setBackgroundColor(Color.LTGRAY);
		anuncio.setTextColor(Color.BLACK);
		banner.addView(anuncio, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) (50 * getResources().getDisplayMetrics().density)));
	}

	public void llamadaPubliIntest() {
	}
}
