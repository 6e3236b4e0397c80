package com.zenlerix.me.old.prank.convert;

import android.widget.LinearLayout;

/**
 * Stand-in for the news screens' ad layer (an ad network's SDK): the same placeholders as Anuncios.
 */
public class AnunciosNoticias extends Anuncios {

	public void banner(LinearLayout banner) {
		llamadaPubliBanner(banner);
	}

	public void anuncioPub() {
		llamadaPubliIntest();
	}
}
