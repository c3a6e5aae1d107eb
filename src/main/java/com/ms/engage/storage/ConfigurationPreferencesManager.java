package com.ms.engage.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Engage;
import com.ms.engage.utils.Constants;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the server configuration and the unread counts in preferences so that a new start shows
 * them before the configuration request returns. A value stored under the name of a
 * ConfigurationCache field is restored into that field (maps and lists are stored as JSON); the
 * counts and the few settings stored under other names are restored by restoreSetting.
 */
public class ConfigurationPreferencesManager {

	private static ConfigurationPreferencesManager instance;

	public final SharedPreferences mPref;

	private ConfigurationPreferencesManager(Context context) {
		mPref = context.getApplicationContext().getSharedPreferences(Constants.REQUEST_TIME_PREF_NAME, Context.MODE_PRIVATE);
	}

	public static synchronized void initializeInstance(Context context) {
		if (instance == null)
			instance = new ConfigurationPreferencesManager(context);
	}

	/** The manager; initializeInstance must have run. */
	public static synchronized ConfigurationPreferencesManager getInstance() {
		if (instance == null)
			throw new IllegalStateException("ConfigurationPreferencesManager is not initialized");
		return instance;
	}

	public static synchronized ConfigurationPreferencesManager getInstance(Context context) {
		initializeInstance(context);
		return instance;
	}

	public void setValue(String key, String value) {
		mPref.edit().putString(key, value).apply();
	}

	public void setValue(String key, int value) {
		mPref.edit().putInt(key, value).apply();
	}

	public void setValue(String key, long value) {
		mPref.edit().putLong(key, value).apply();
	}

	public void setValue(String key, boolean value) {
		mPref.edit().putBoolean(key, value).apply();
	}

	/** Puts the stored configuration, counts and settings back in the caches. */
	public void restoreSetting() {
		for (Field field : ConfigurationCache.class.getFields()) {
			if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers()))
				restoreField(field);
		}
		Cache.feedUnreadCount = mPref.getInt("unread_feeds_count", Cache.feedUnreadCount);
		Cache.primaryUnreadFeedCount = mPref.getInt("primary_unread_count", Cache.primaryUnreadFeedCount);
		Cache.secondaryUnreadFeedCount = mPref.getInt("secondary_unread_count", Cache.secondaryUnreadFeedCount);
		Cache.mentionFeedCount = mPref.getInt("mention_count", Cache.mentionFeedCount);
		Cache.allUnreadNotifyCount = mPref.getInt("unread_notification_count", Cache.allUnreadNotifyCount);
		Cache.dirMsgFeedCount = mPref.getInt("dirMsgFeedCount", Cache.dirMsgFeedCount);
		MAConversationCache.convUnreadCount = mPref.getInt("convUnreadCount", MAConversationCache.convUnreadCount);
		ConfigurationCache.notesFilter = mPref.getInt("default_notes_filter", ConfigurationCache.notesFilter);
		ConfigurationCache.notesSorting = mPref.getInt("default_notes_sorting", ConfigurationCache.notesSorting);
		ConfigurationCache.trackerFilter = mPref.getInt("default_tracker_filter", ConfigurationCache.trackerFilter);
		Engage.commentsOrder = mPref.getString("comments_order", Engage.commentsOrder);
		Engage.isFeedTeamFilterEnable = mPref.getBoolean("enable_news_feed_filter", Engage.isFeedTeamFilterEnable);
	}

	/** Puts the stored branding colours in ConfigurationCache.brandingColorHashmap; replace clears it first. */
	public void restoreBrandingColors(boolean replace) {
		String json = mPref.getString("brandingColorHashmap", null);
		if (json == null)
			return;
		HashMap<String, String> colors = DBManager.gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
		if (replace)
			ConfigurationCache.brandingColorHashmap.clear();
		for (Map.Entry<String, String> entry : colors.entrySet())
			ConfigurationCache.brandingColorHashmap.putIfAbsent(entry.getKey(), entry.getValue());
	}

	private void restoreField(Field field) {
		String key = field.getName();
		if (!mPref.contains(key))
			return;
		Object value = mPref.getAll().get(key);
		try {
			if (value instanceof String && field.getType() != String.class)
				value = DBManager.gson.fromJson((String) value, field.getGenericType());
			field.set(null, value);
		} catch (IllegalAccessException | RuntimeException e) {
			// a value stored with another type than the field's is left out
		}
	}
}
