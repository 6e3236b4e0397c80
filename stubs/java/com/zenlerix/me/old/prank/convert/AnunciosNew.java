package com.zenlerix.me.old.prank.convert;

import android.content.Context;

/**
 * Stand-in for the interstitial loader of the ad layer (an ad network's SDK): the interstitial
 * counts as loaded at once, unless a test says that it never loads.
 */
public class AnunciosNew {
	private static final AnunciosNew INSTANCE = new AnunciosNew();

	public static AnunciosNew getInstance(Context context) {
		return INSTANCE;
	}

	static boolean loaded = true;

	public boolean isLoaded() {
		return loaded;
	}

	public boolean isLoadedTap() {
		return false;
	}
}
