package com.ms.engage.utils;

import android.app.Activity;

/** Rebuilds the options menu of a screen (API 11 and later). */
public class GreaterThanElevenHelper {

	public static void invalidateOptionsMenu(Activity activity) {
		if (activity != null)
			activity.invalidateOptionsMenu();
	}
}
