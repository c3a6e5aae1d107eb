package com.ms.engage.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ms.engage.utils.Constants;

/**
 * Spaces out requests that need not be repeated at every start or screen visit: each one records
 * the time it was last allowed under "<name>_Req"; -1 (or no time) lets the next one through.
 */
public class RequestPreferencesManager {

	private static final long CONFIGURATION_INTERVAL = 30 * 60 * 1000L;
	private static final long COLLEAGUES_PRESENCE_INTERVAL = 5 * 60 * 1000L;
	private static final long RECOMMENDED_FEED_INTERVAL = 5 * 60 * 1000L;

	private static RequestPreferencesManager instance;

	public final SharedPreferences mPref;

	private RequestPreferencesManager(Context context) {
		mPref = context.getApplicationContext().getSharedPreferences(Constants.REQUEST_TIME_PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized void initializeInstance(Context context) {
		if (instance == null)
			instance = new RequestPreferencesManager(context);
	}

	/** The manager; initializeInstance must have run. */
	public static synchronized RequestPreferencesManager getInstance() {
		if (instance == null)
			throw new IllegalStateException("RequestPreferencesManager is not initialized");
		return instance;
	}

	public static synchronized RequestPreferencesManager getInstance(Context context) {
		initializeInstance(context);
		return instance;
	}

	public void setValue(String key, long value) {
		mPref.edit().putLong(key, value).apply();
	}

	public boolean canSendConfigurationReq() {
		return canSend("configuration_Req", CONFIGURATION_INTERVAL);
	}

	public boolean canSendColleaguesPresenceReq() {
		return canSend("colleagues_presence_Req", COLLEAGUES_PRESENCE_INTERVAL);
	}

	public boolean canSendRecommendedFeedReq() {
		return canSend("recommended_feed_Req", RECOMMENDED_FEED_INTERVAL);
	}

	/** True, and the time noted, when the request was reset or last allowed longer ago than the interval. */
	private synchronized boolean canSend(String key, long interval) {
		long now = System.currentTimeMillis();
		long last = mPref.getLong(key, -1L);
		if (last != -1L && now - last < interval)
			return false;
		setValue(key, now);
		return true;
	}
}
