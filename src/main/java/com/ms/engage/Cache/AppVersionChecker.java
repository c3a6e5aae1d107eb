package com.ms.engage.Cache;

import android.content.Context;
import android.util.Log;

import com.ms.engage.utils.PulsePreferencesUtility;

/**
 * Checks of the server version stored in the preferences (e.g. "12.92") against the version a
 * feature needs, plus two small logging and file-name helpers. Versions are compared part by
 * part as numbers, so "12.92" is newer than "12.6"; a missing part counts as 0.
 */
public class AppVersionChecker {

	/**
	 * Compares the version stored under key (defaultVersion when none is stored) with version:
	 * -1 when the stored one is older, 0 when equal, 1 when newer.
	 */
	public static int compareVersion(PulsePreferencesUtility preferences, Context context, String key,
									 String defaultVersion, String version) {
		return compare(preferences.get(context).getString(key, defaultVersion), version);
	}

	public static int compareVersions(PulsePreferencesUtility preferences, Context context, String key,
									  String defaultVersion, String version) {
		return compareVersion(preferences, context, key, defaultVersion, version);
	}

	public static int compareStoredVersion(PulsePreferencesUtility preferences, Context context, String key,
										   String defaultVersion, String version) {
		return compareVersion(preferences, context, key, defaultVersion, version);
	}

	public static int compareSavedVersion(PulsePreferencesUtility preferences, Context context, String key,
										  String defaultVersion, String version) {
		return compareVersion(preferences, context, key, defaultVersion, version);
	}

	/** Version strings compared part by part; a part that is not a number counts as 0. */
	public static int compare(String first, String second) {
		String[] a = first != null ? first.trim().split("\\.") : new String[0];
		String[] b = second != null ? second.trim().split("\\.") : new String[0];
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? toInt(a[i]) : 0;
			int y = i < b.length ? toInt(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static int toInt(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static void log(String message, int value, String tag) {
		Log.d(tag, message + value);
	}

	public static void logWithValue(String message, int value, String tag) {
		Log.d(tag, message + value);
	}

	/** prefix + the current time in milliseconds + extension, e.g. "IMG_1700000000000.jpg". */
	public static String buildFileName(StringBuilder prefix, String extension) {
		return prefix.append(System.currentTimeMillis()).append(extension).toString();
	}
}
