/*
 * Stand-in for the Pandora ad SDK, which is not to be had here: it shows no ads or app lists and
 * only logs what the app asks of it.
 */
package com.pandora;

import android.util.Log;

public class Pandora {
	private static final Pandora INSTANCE = new Pandora();

	public static Pandora get() {
		return INSTANCE;
	}

	public void displayAppList() {
		Log.i("Pandora", "displayAppList");
	}

	public void displayEndSplash() {
		Log.i("Pandora", "displayEndSplash");
	}
}
