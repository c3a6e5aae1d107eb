package com.ms.engage;

import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.microsoft.intune.mam.client.app.MAMApplication;
import com.ms.engage.authentication.IntuneUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.Utility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Locale;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The application every build of the app extends. A build's subclass sets baseAppIntsance once
 * this class has set up the libraries.
 */
public class EngageApp extends MAMApplication {

	private static final String TAG = "EngageApp";

	public static SoftReference<EngageApp> baseAppIntsance;

	/** 1 when the device has fingerprint hardware; Utility.hasFingerPrintHardwareSupport sets it. */
	public static int hasFingerPrintHardwareSupport = -1;

	/** Sent in the socket subscribe: this client shows typing and real-time indicators. */
	public static boolean supportTypingIndicator = true;
	public static boolean supportHyperRealTimeIndicator = true;

	private Resources localResources;
	private Locale localResourcesLocale;

	/**
	 * The build variant: 0 is the standard app. 6 sends chat over HTTP instead of the socket, 7 has
	 * no feed or presence restore, 1 and 8 are other variants.
	 */
	public static int getAppType() {
		return 0;
	}

	@Override
	public void onMAMCreate() {
		super.onMAMCreate();
		// The Intune callback below reads it; the subclass sets it again once this returns.
		baseAppIntsance = new SoftReference<>(this);
		Fresco.initialize(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		EmojiManager.install(new GoogleEmojiProvider());
		// The web screens (notes, learning) sync the session cookie through it
		android.webkit.CookieSyncManager.createInstance(this);
		Utility.buildNotificationChannels(this, (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE));
		IntuneUtility.INSTANCE.registerMAMCAllback();
	}

	/** The resources in the language the user chose in the settings. */
	public Resources getLocalResObject() {
		return getLocalResObject(getResources());
	}

	public Resources getLocalResObject(Resources base) {
		Locale locale = Utility.getAppLocale(this);
		if (locale.equals(base.getConfiguration().getLocales().get(0)))
			return base;
		if (localResources == null || !locale.equals(localResourcesLocale)) {
			Configuration configuration = new Configuration(base.getConfiguration());
			configuration.setLocale(locale);
			localResources = createConfigurationContext(configuration).getResources();
			localResourcesLocale = locale;
		}
		return localResources;
	}

	/** Fetches the company's list of apps to install over the air into Cache.masterCompanyOTA. */
	public void updateOTAAppListFromServer() {
		Request request = new Request.Builder().url(Constants.JSON_GET_URL + "company_list.json")
				.header("Cookie", Utility.getCookie()).build();
		new OkHttpClient().newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.w(TAG, "updateOTAAppListFromServer: " + e.getMessage());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				if (response.isSuccessful() && response.body() != null)
					KUtility.INSTANCE.parseCompanyOTA(response.body().string());
				response.close();
			}
		});
	}

	/** Media for the players comes over plain HTTP(S); the stand-in player reads nothing. */
	public DataSource.Factory buildDataSourceFactory(BandwidthMeter bandwidthMeter) {
		return () -> new DataSource() {
		};
	}
}
