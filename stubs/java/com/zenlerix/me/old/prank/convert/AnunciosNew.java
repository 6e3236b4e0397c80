package com.zenlerix.me.old.prank.convert;

import android.content.Context;

/**
 * Stand-in for the interstitial loader of the ad layer (an ad network's SDK): the interstitial
 * counts as loaded at once.
 */
public class AnunciosNew {
	private static final AnunciosNew INSTANCE = new AnunciosNew();

	public static AnunciosNew getInstance(Context context) {
		return INSTANCE;
	}

	public boolean isLoaded() {
		return true;
	}

	public boolean isLoadedTap() {
		return false;
	}
}
