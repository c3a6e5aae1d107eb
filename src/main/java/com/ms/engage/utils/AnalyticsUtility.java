package com.ms.engage.utils;

import android.content.Context;
import android.util.Log;

/**
 * Usage events of screens and actions. The app carries no analytics service, so the events are
 * written to the log only.
 */
public class AnalyticsUtility {

	private static final String TAG = "Analytics";

	public static void sendEventOnScreen(String screenName, String category, String action, String label) {
		Log.d(TAG, "event screen=" + screenName + " category=" + category + " action=" + action + " label=" + label);
	}

	public static void sendScreenName(String screenName) {
		Log.d(TAG, "screen " + screenName);
	}

	public static void sendFBEvent(String eventName, Context context) {
		Log.d(TAG, "app event " + eventName);
	}
}
