package com.ms.engage.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.hardware.fingerprint.FingerprintManager;
import android.media.AudioAttributes;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Browser;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.amazonaws.auth.AWSCredentials;
import com.amazonaws.auth.BasicAWSCredentials;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Comment;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.GridData;
import com.ms.engage.Cache.KeyValue;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.Post;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.RequestEncoder;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.ClearAfter;
import com.ms.engage.model.CustomEventSettingItem;
import com.ms.engage.model.GifUrl;
import com.ms.engage.model.Transaction;
import com.ms.engage.reactactivity.ComposeMenuClickListener;
import com.ms.engage.reminderwidget.ReminderWidgetFetchJobIntentService;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.ui.AttachmentDownloadView;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.BaseWebView;
import com.ms.engage.ui.CompanyInfoActivity;
import com.ms.engage.ui.SetPasscodeScreen;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.TextDrawable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import im.ene.toro.media.PlaybackInfo;
import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.exception.MSException;
import ms.imfusion.model.BaseGridModel;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MMessage;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;

/**
 * The app's general helper: session and server URLs, landing screens, login and configuration
 * handling, network and device state, files, text and HTML, and small UI helpers shared by the
 * screens.
 */
public class Utility {

	private static final String TAG = "Utility";

	/** Shared Gson for the JSON kept in preferences and caches. */
	public static Gson gson = new Gson();

	/** The last session cookie built by getCookie (null until a session exists). */
	public static String cookie;

	/** Country code to country name, filled by loadCountryAndStateData. */
	public static LinkedHashMap<String, String> countryMap = new LinkedHashMap<>();

	/** Snaps the horizontal media strips of the feed one page at a time. */
	public static SnapHelper snapHelper = new PagerSnapHelper();

	/** Name of the session cookie sent with API requests and web pages. */
	private static final String SESSION_COOKIE_NAME = "_felix_session_id";

	/**
	 * Playback info of a feed item holding several videos: the info of each video by its
	 * position.
	 */
	public static class ExtraPlaybackInfo extends PlaybackInfo {
		public SparseArray<PlaybackInfo> actualInfo;

		public ExtraPlaybackInfo(SparseArray<PlaybackInfo> actualInfo) {
			this.actualInfo = actualInfo;
		}
	}

	private static SharedPreferences pulsePref(Context context) {
		return PulsePreferencesUtility.INSTANCE.get(context);
	}

	private static SharedPreferences settingPref(Context context) {
		return SettingPreferencesUtility.INSTANCE.get(context);
	}

	/** Any live context: the current screen, else the push service. */
	private static Context anyContext() {
		if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
			return BaseActivity.baseIntsance.get();
		return PushService.getPushService();
	}

	// ---------------------------------------------------------------- session and server

	/** Loads the stored session and server into the Engage statics, then builds the URLs. */
	public static void loadCredentials(SharedPreferences preferences, Context context) {
		Engage.domain = preferences.getString("domain", "");
		Engage.url = preferences.getString("server_url", "");
		Engage.sessionId = preferences.getString("session_id", "");
		Engage.felixId = preferences.getString("felix_id", "");
		Engage.myName = preferences.getString("my_name", "");
		Engage.myFullName = preferences.getString("my_full_name", Engage.myName);
		Engage.myMentionName = preferences.getString("my_mention_name", "");
		Engage.loginId = preferences.getString("login_id", "");
		// kept encrypted under "password_key", as SetPasswordScreen keeps it; senders decrypt it
		Engage.password = preferences.getString("pwd", "");
		Engage.deviceToken = preferences.getString("device_token", "");
		Engage.isGuestUser = "G".equals(preferences.getString("my_user_type", ""));
		Engage.isAdmin = preferences.getBoolean("is_domain_admin", false);
		Engage.isIntranetAdmin = preferences.getBoolean("is_intranet_admin", false);
		String socketUri = preferences.getString("socket_uri", "");
		if (socketUri.contains(":"))
			KUtility.INSTANCE.updateUnSecuredPort(socketUri);
		String secureUri = preferences.getString("push_secondary_url", "");
		if (secureUri.contains(":"))
			KUtility.INSTANCE.updateSecureSocketPort(secureUri);
		setURLs();
	}

	/** Builds the API URLs from Engage.domain and Engage.url. */
	public static void setURLs() {
		if (Engage.domain == null || Engage.url == null || Engage.url.isEmpty()) {
			Context context = anyContext();
			if (context != null) {
				Engage.domain = pulsePref(context).getString("domain", "");
				Engage.url = pulsePref(context).getString("server_url", "");
			}
		}
		String host = Engage.domain + "." + Engage.url;
		Constants.JSON_GET_URL = "https://" + host + "/api/";
		Constants.JSON_EDIT_TASK_URL = Constants.JSON_GET_URL + "tasks/";
		Engage.completeUrl = "https://" + host + "/mscsp";
		getCookie();
	}

	/** "domain.server" of the signed-in domain. */
	public static String getDomainUrl(Context context) {
		String domain = Engage.domain;
		String url = Engage.url;
		if ((domain == null || domain.isEmpty() || url == null || url.isEmpty()) && context != null) {
			domain = pulsePref(context).getString("domain", "");
			url = pulsePref(context).getString("server_url", "");
		}
		return domain + "." + url;
	}

	/** Base https URL of the signed-in domain. */
	public static String getServerUrl(Context context) {
		return "https://" + getDomainUrl(context);
	}

	/** The session cookie for API requests and web pages, or null without a session. */
	public static String getCookie() {
		String sessionId = Engage.sessionId;
		if (sessionId == null || sessionId.isEmpty()) {
			Context context = anyContext();
			if (context != null)
				sessionId = pulsePref(context).getString("session_id", "");
		}
		cookie = (sessionId == null || sessionId.isEmpty()) ? null : SESSION_COOKIE_NAME + "=" + sessionId;
		return cookie;
	}

	/** The raw session id, from memory or preferences. */
	public static String getServerCookie(Context context) {
		if (Engage.sessionId != null && !Engage.sessionId.isEmpty())
			return Engage.sessionId;
		return pulsePref(context).getString("session_id", "");
	}

	/** The Cookie header value carrying the session. */
	public static String getSessionCookie(Context context) {
		return SESSION_COOKIE_NAME + "=" + getServerCookie(context);
	}

	/** The signed-in user's id. */
	public static String getFelixID(Context context) {
		if (Engage.felixId != null && !Engage.felixId.isEmpty())
			return Engage.felixId;
		return pulsePref(context).getString("felix_id", "");
	}

	public static String getUserEmailID(Context context) {
		if (Engage.myUser != null && Engage.myUser.emailId != null && !Engage.myUser.emailId.isEmpty())
			return Engage.myUser.emailId;
		return pulsePref(context).getString("my_email_id", "");
	}

	public static boolean isDomainAdmin(Context context) {
		return pulsePref(context).getBoolean("is_domain_admin", false);
	}

	public static boolean isIntranetAdmin(Context context) {
		return pulsePref(context).getBoolean("is_intranet_admin", false);
	}

	public static boolean isGuestUser(Context context) {
		return "G".equals(pulsePref(context).getString("my_user_type", ""));
	}

	/** "Guest", "Admin" or "User". */
	public static String getUserRole(Context context) {
		if (isGuestUser(context))
			return "Guest";
		return isDomainAdmin(context) ? "Admin" : "User";
	}

	/** Where the app was installed from: the Play store or an enterprise channel. */
	public static String getCurrentChannel(Context context) {
		return isStoreVersion(context) ? "Play Store" : "Enterprise";
	}

	/** The id sent as app_id: the package name of the running app. */
	public static String getAppID() {
		Context context = anyContext();
		return context != null ? context.getPackageName() : Engage.app_id;
	}

	/** The FCM token of this device, from memory or preferences. */
	public static String getDeviceToken(Context context) {
		if (Engage.deviceToken != null && !Engage.deviceToken.isEmpty())
			return Engage.deviceToken;
		String token = pulsePref(context).getString("device_token", "");
		Engage.deviceToken = token;
		return token;
	}

	public static void storeDeviceToken(Context context, String token) {
		Engage.deviceToken = token == null ? "" : token;
		pulsePref(context).edit().putString("device_token", Engage.deviceToken).commit();
	}

	/** Fetches the FCM token and stores it; the sender id is kept for the C2DM checks. */
	public static void registerForDeviceToken(Context context, String senderId) {
		final Context appContext = context.getApplicationContext();
		pulsePref(appContext).edit().putString("c2dm_id", senderId).commit();
		registerC2DM(appContext);
	}

	/** Asks Firebase for this device's token and stores it. */
	public static void registerC2DM(Context context) {
		final Context appContext = context.getApplicationContext();
		try {
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
				if (task.isSuccessful() && task.getResult() != null)
					storeDeviceToken(appContext, task.getResult());
			});
		} catch (Exception e) {
			Log.e(TAG, "registerC2DM: " + e.getMessage());
		}
	}

	/** A stable id of this app install on this device. */
	@SuppressLint("HardwareIds")
	public static String getDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** Strips scheme, path and spaces: " https://Dom.Server.com/x " gives "dom.server.com". */
	public static String sanitaizDomain(String domain) {
		if (domain == null)
			return "";
		// a domain taken from a cookie or a link comes URL-encoded ("host%3A8443")
		String value = Uri.decode(domain.trim()).toLowerCase(Locale.ENGLISH);
		if (value.startsWith("https://"))
			value = value.substring(8);
		else if (value.startsWith("http://"))
			value = value.substring(7);
		int slash = value.indexOf('/');
		if (slash > -1)
			value = value.substring(0, slash);
		return value.replace(" ", "");
	}

	/** True for a host name like "name.example.com". */
	/** A server name like "example.com", with or without a port ("example.com:8443"). */
	public static boolean isValidServerUrl(String url) {
		if (url == null)
			return false;
		String name = url.trim().replaceFirst(":\\d{1,5}$", "");
		return Patterns.DOMAIN_NAME.matcher(name).matches() && name.contains(".");
	}

	public static boolean isAppDebuggable(Context context) {
		return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/** True when installed from the Play store. */
	public static boolean isStoreVersion(Context context) {
		try {
			String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
			return "com.android.vending".equals(installer) || "com.google.android.feedback".equals(installer);
		} catch (Exception e) {
			return false;
		}
	}

	/** The full log tag in debuggable builds, the short one otherwise. */
	public static String getTag(Context context, String tag, String shortTag) {
		return isAppDebuggable(context) ? tag : shortTag;
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			return "";
		}
	}

	public static int getAppVersionCode(Context context) {
		try {
			return (int) PackageInfoCompat.getLongVersionCode(context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
		} catch (Exception e) {
			return 0;
		}
	}

	public static String getApplicationName(Context context) {
		return context.getString(R.string.app_name);
	}

	// ---------------------------------------------------------------- server version checks

	/** Compares dotted versions part by part as numbers: "13.1" > "12.95", "13.00" == "13.0". */
	private static int compareVersions(String first, String second) {
		String[] a = first.split("\\.");
		String[] b = second.split("\\.");
		for (int i = 0; i < Math.max(a.length, b.length); i++) {
			int x = i < a.length ? versionPart(a[i]) : 0;
			int y = i < b.length ? versionPart(b[i]) : 0;
			if (x != y)
				return x < y ? -1 : 1;
		}
		return 0;
	}

	private static int versionPart(String part) {
		String digits = part.replaceAll("[^0-9]", "");
		try {
			return digits.isEmpty() ? 0 : Integer.parseInt(digits);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** True when the stored server version ("mangoapps_current_version") is at least the given one. */
	private static boolean isServerVersionAtLeast(Context context, String version) {
		if (context == null)
			return false;
		String current = pulsePref(context).getString("mangoapps_current_version", "0.0");
		return compareVersions(current == null ? "0.0" : current, version) >= 0;
	}

	public static boolean isServerVersion13_00(Context context) {
		return isServerVersionAtLeast(context, "13.0");
	}

	public static boolean isServerVersion13_1(Context context) {
		return isServerVersionAtLeast(context, "13.1");
	}

	public static boolean isServerVersion13_2(Context context) {
		return isServerVersionAtLeast(context, "13.2");
	}

	public static boolean isServerVersion14_2(Context context) {
		return isServerVersionAtLeast(context, "14.2");
	}

	public static boolean isServerVersion14_3(Context context) {
		return isServerVersionAtLeast(context, "14.3");
	}

	public static boolean isServerVersion14_4(Context context) {
		return isServerVersionAtLeast(context, "14.4");
	}

	public static boolean isServerVersion15_1(Context context) {
		return isServerVersionAtLeast(context, "15.1");
	}

	public static boolean isServerVersion15_2(Context context) {
		return isServerVersionAtLeast(context, "15.2");
	}

	public static boolean isServerVersion15_5(Context context) {
		return isServerVersionAtLeast(context, "15.5");
	}

	public static boolean isServerVersion15_6(Context context) {
		return isServerVersionAtLeast(context, "15.6");
	}

	public static boolean isServerVersion15_7(Context context) {
		return isServerVersionAtLeast(context, "15.7");
	}

	public static boolean isServerVersion16_0(Context context) {
		return isServerVersionAtLeast(context, "16.0");
	}

	public static boolean isServerVersion16_1(Context context) {
		return isServerVersionAtLeast(context, "16.1");
	}

	/** Servers from 13.0 on. */
	public static boolean isServerVersionLatest(Context context) {
		return isServerVersionAtLeast(context, "13.0");
	}

	/** 1 for servers from 12.0 on, else 0. */
	public static int isLatestServer(Context context) {
		return isServerVersionAtLeast(context, "12.0") ? 1 : 0;
	}

	/** Servers newer than 11.3.5. */
	public static boolean isCurrentSever(Context context) {
		return isServerVersionAtLeast(context, "11.4");
	}

	// ---------------------------------------------------------------- landing screens and apps

	private static final String FEED_LIST_CLASS = "com.ms.engage.ui.feed.BaseFeedListActivity";

	/**
	 * The app catalogue: grid model name, landing page code and the screen it opens. The screens
	 * are named, so a stored app list can be loaded back by class name.
	 */
	private static final String[][] APP_SCREENS = {
			{"Feeds", "D", FEED_LIST_CLASS},
			{"Chat", "CHAT", "com.ms.engage.ui.MAChatListView"},
			{"Messages", "MESSAGE", "com.ms.engage.ui.DirectMessagesListView"},
			{"Company", "I", "com.ms.engage.ui.CompanyInfoActivity"},
			{"Dashboard", "O", "com.ms.engage.ui.DashboardWebView"},
			{"Colleagues", "PEOPLE", "com.ms.engage.ui.people.ColleaguesListView"},
			{"Projects", "PROJECT", "com.ms.engage.ui.ProjectListViewKt"},
			{"Groups", "GROUP", "com.ms.engage.ui.GroupListViewKt"},
			{"Departments", "DEPARTMENT", "com.ms.engage.ui.DepartmentListViewKt"},
			{"MangoDocs", "FILE", "com.ms.engage.ui.docs.DocsListView"},
			{"MangoTasks", "TASK", "com.ms.engage.ui.TaskListNewScreen"},
			{"ToDos", "TODO", "com.ms.engage.ui.todos.ToDoListActivity"},
			{"Posts", "POST", "com.ms.engage.ui.PostListView"},
			{"Wikis", "WIKI", "com.ms.engage.ui.wikis.WikiListView"},
			{"Ideas", "IDEA", "com.ms.engage.ui.ideas.IdeaListView"},
			{"Notes", "NOTES", "com.ms.engage.ui.NotesListViewKt"},
			{"Trackers", "TRACKER", "com.ms.engage.ui.trackers.TrackersListView"},
			{"Learns", "LEARN", "com.ms.engage.ui.learns.LMSActivity"},
			{"MediaGallery", "MEDIA", "com.ms.engage.ui.MediaGalleryListActivity"},
			{"MyRecordings", "RECORDING", "com.ms.engage.ui.myrecordings.MyRecordingsActivity"},
			{"Questions", "QUESTION", "com.ms.engage.ui.feed.questions.QuestionsActivity"},
			{"Greetings", "GREETING", "com.ms.engage.ui.feed.greeting.GreetingActivity"},
			{"Awards", "AWARD", "com.ms.engage.ui.feed.recognition.RecognitionListView"},
			{"HashTags", "HASHTAG", "com.ms.engage.ui.hashtag.HashTagsActivity"},
			{"Library", "BOOKMARK", "com.ms.engage.ui.library.LibraryActivity"},
			{"Vault", "VAULT", "com.ms.engage.ui.vault.VaultActivity"},
			{"Calendar", "CALENDAR", "com.ms.engage.reactactivity.RoosterReactActivity"},
			{"WorkSchedule", "WORK_SCHEDULE", "com.ms.engage.reactactivity.RoosterReactActivity"},
			{"Locations", "LOCATION", "com.ms.engage.ui.LocationScreen"},
			{"Quizzes", "QUIZ", "com.ms.engage.ui.QuizSurveyListingActivity"},
			{"Surveys", "SURVEY", "com.ms.engage.ui.QuizSurveyListingActivity"},
			{"Settings", "SETTINGS", "com.ms.engage.ui.Preferences"},
	};

	private static Class<?> classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			Log.w(TAG, "screen not found " + name);
			return null;
		}
	}

	private static Class<?> feedListClass() {
		Class<?> cls = classForName(FEED_LIST_CLASS);
		return cls != null ? cls : CompanyInfoActivity.class;
	}

	/** The screen of the last selected menu entry, or the feed when none is known. */
	public static Class<?> getLastSelectedClass() {
		Context context = anyContext();
		if (context != null && pulsePref(context).contains("active_screen_position")) {
			int index = pulsePref(context).getInt("active_screen_position", Constants.DEFAULT_MODEL_POSITION);
			Vector<BaseGridModel> apps = GridData.getApps(0, 0);
			if (index >= 0 && index < apps.size() && apps.get(index).actionClass != null)
				return apps.get(index).actionClass;
		}
		return feedListClass();
	}

	/**
	 * The landing screen for the domain's landing page code (pref "domain_landing_page"). A code of
	 * no known screen opens the domain's custom landing URL (pref "CUSTOM_URL") when there is one.
	 */
	public static Intent getLandingPageIntent(Context context) {
		String code = pulsePref(context).getString("domain_landing_page", "D");
		Class<?> cls = null;
		for (String[] app : APP_SCREENS) {
			if (app[1].equalsIgnoreCase(code)) {
				cls = classForName(app[2]);
				break;
			}
		}
		Intent intent;
		if (cls == null && !pulsePref(context).getString("CUSTOM_URL", "").isEmpty()) {
			intent = KUtility.INSTANCE.customLandingPageIntent(context);
		} else {
			intent = new Intent(context, cls != null ? cls : feedListClass());
			if ("CALENDAR".equalsIgnoreCase(code))
				intent.putExtra("screenType", "calendar");
			else if ("WORK_SCHEDULE".equalsIgnoreCase(code))
				intent.putExtra("screenType", "rooster");
			else if ("O".equalsIgnoreCase(code)) {
				String url = "https://" + getDomainUrl(context) + "/mobile/pages/dashboard";
				if (Cache.shourtcutUrlMap.containsKey("HOME_URL"))
					url = Cache.shourtcutUrlMap.get("HOME_URL");
				intent.putExtra("url", url);
				intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
			}
		}
		intent.putExtra("from_side_navigation", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;
	}

	/** Remembers the menu entry of the screen now shown. */
	public static void setActiveScreenPosition(Context context, int position) {
		pulsePref(context).edit().putInt("active_screen_position", position).apply();
	}

	/** Menu index of the app with this name, or -1. */
	public static int getAppIndexByAppName(String name) {
		Vector<BaseGridModel> apps = GridData.getApps(0, 0);
		for (int i = 0; i < apps.size(); i++) {
			if (apps.get(i).name.equalsIgnoreCase(name))
				return i;
		}
		return -1;
	}

	public static BaseGridModel getBaseGridModelByName(String name) {
		for (BaseGridModel model : GridData.getAllApps()) {
			if (model.name.equalsIgnoreCase(name))
				return model;
		}
		return null;
	}

	/** A shortcut app opens its URL in the in-app browser. */
	public static void setActionClassForShortcutApp(BaseGridModel model, String url, Context context) {
		model.actionClass = BaseWebView.class;
		Bundle extras = new Bundle();
		extras.putString("url", url);
		extras.putString("headertitle", model.displayName == null ? "" : model.displayName);
		extras.putBoolean("forceHeaderBack", true);
		model.intentData = extras;
	}

	private static SharedPreferences appsPref(Context context) {
		return context.getApplicationContext().getSharedPreferences("grid_apps", Context.MODE_PRIVATE);
	}

	/** Stores one grid screen so the menu can be rebuilt on the next start. */
	public static void storeAppsInDB(Vector<BaseGridModel> models, Context context) {
		if (models == null || context == null)
			return;
		JSONArray array = new JSONArray();
		int screen = 0;
		for (BaseGridModel model : models) {
			if (model == null)
				continue;
			screen = model.screenNumber;
			try {
				JSONObject item = new JSONObject();
				item.put("name", model.name);
				item.put("displayName", model.displayName);
				item.put("type", model.type);
				item.put("level", model.level);
				item.put("parent", model.modelParentID);
				item.put("hasChild", model.hasChild);
				item.put("class", model.actionClass != null ? model.actionClass.getName() : "");
				item.put("url", model.intentData.getString("url", ""));
				item.put("headertitle", model.intentData.getString("headertitle", ""));
				item.put("moduleName", model.intentData.getString("moduleName", ""));
				array.put(item);
			} catch (JSONException e) {
				Log.e(TAG, "storeAppsInDB: " + e.getMessage());
			}
		}
		appsPref(context).edit().putString("screen_" + screen, array.toString()).commit();
	}

	/** Rebuilds the grid from the stored screens, or from the module flags when none is stored. */
	public static void loadAppsFromDB(Context context) {
		GridData.init();
		SharedPreferences pref = appsPref(context);
		boolean found = false;
		for (int screen = 0; screen < GridData.gridItems.size(); screen++) {
			try {
				JSONArray array = new JSONArray(pref.getString("screen_" + screen, "[]"));
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					BaseGridModel model = new BaseGridModel(item.getString("name"));
					model.displayName = item.optString("displayName", model.name);
					model.type = item.optInt("type");
					model.level = item.optInt("level");
					model.modelParentID = item.optString("parent", "-1");
					model.hasChild = item.optBoolean("hasChild");
					String cls = item.optString("class", "");
					model.actionClass = cls.isEmpty() ? null : classForName(cls);
					if (!item.optString("moduleName", "").isEmpty())
						model.intentData.putString("moduleName", item.getString("moduleName"));
					if (!item.optString("url", "").isEmpty()) {
						model.intentData.putString("url", item.getString("url"));
						model.intentData.putString("headertitle", item.optString("headertitle", ""));
					}
					GridData.addGridItem(model, screen);
					found = true;
				}
			} catch (Exception e) {
				Log.e(TAG, "loadAppsFromDB: " + e.getMessage());
			}
		}
		if (!found)
			buildApps(context);
	}

	/** Whether the server has turned the module with this grid name on. */
	private static boolean isAppEnabled(String name) {
		switch (name) {
			case "Chat":
				return AppManager.isMangoChat;
			case "Messages":
				return AppManager.isMangoMessages;
			case "Company":
				return AppManager.isMangoCompany;
			case "Projects":
				return AppManager.isMangoProjects;
			case "Groups":
				return AppManager.isMangoGroups;
			case "Departments":
				return AppManager.isMangoDepartments;
			case "MangoDocs":
				return AppManager.isMangoDocs;
			case "MangoTasks":
				return AppManager.isMangoTasks;
			case "Posts":
				return AppManager.isPostEnable;
			case "Ideas":
				return AppManager.isMangoIdeas;
			case "Trackers":
				return AppManager.isMangoTrackers;
			case "Learns":
				return AppManager.isMangoLearns && Constants.isLMSEnable;
			case "MediaGallery":
				return AppManager.isMangoMediaGallery;
			case "MyRecordings":
				return AppManager.isMangoRecording;
			case "Questions":
				return AppManager.isMangoQuestions;
			case "Greetings":
				return AppManager.isMangoGreeting;
			case "Awards":
				return AppManager.isMangoAwards;
			case "HashTags":
				return AppManager.isMangoHashTag;
			case "Calendar":
				return AppManager.isMangoCalendar;
			case "WorkSchedule":
				return AppManager.isWorkSchedule;
			case "ToDos":
				return AppManager.isMangoToDos;
			case "Notes":
				return AppManager.isMangoNotes;
			case "Wikis":
				return AppManager.isMangoWikis;
			case "Library":
				return AppManager.isMangoLibrary;
			case "Vault":
				return AppManager.isMangoVault;
			case "Locations":
				return AppManager.isMangoLocations;
			case "Quizzes":
				return AppManager.isMangoQuizzes;
			case "Surveys":
				return AppManager.isMangoSurveys;
			case "Feeds":
			case "Colleagues":
			case "Settings":
				return true;
			default:
				return false;
		}
	}

	private static String appLabel(String name) {
		switch (name) {
			case "Chat":
				return ConfigurationCache.ChatLabel;
			case "Messages":
				return ConfigurationCache.MessageLabel;
			case "Company":
				return ConfigurationCache.CompanyInfoLabelName;
			case "Colleagues":
				return ConfigurationCache.ColleagueLabel;
			case "Projects":
				return ConfigurationCache.ProjectLabel;
			case "Groups":
				return ConfigurationCache.GroupLabel;
			case "Departments":
				return ConfigurationCache.DepartmentLabel;
			case "MangoDocs":
				return ConfigurationCache.FilesLabel;
			case "Posts":
				return ConfigurationCache.PostLable;
			case "Ideas":
				return ConfigurationCache.IdeaLabel;
			case "Trackers":
				return ConfigurationCache.TrackersLabel;
			case "Learns":
				return ConfigurationCache.LearnsLabel;
			case "MediaGallery":
				return ConfigurationCache.mediaGalleryLabel;
			case "MyRecordings":
				return ConfigurationCache.MyRecordingsPluralName;
			case "Questions":
				return ConfigurationCache.QuestionLabel;
			case "Greetings":
				return ConfigurationCache.GreetingsLabel;
			case "Awards":
				return ConfigurationCache.RecognitionLabel;
			case "HashTags":
				return ConfigurationCache.HashTagLabel;
			case "Calendar":
				return ConfigurationCache.CalendarLabel;
			case "WorkSchedule":
				return ConfigurationCache.WorkSchedulesLabel;
			case "Quizzes":
				return ConfigurationCache.QuizzesPluralName;
			case "Surveys":
				return ConfigurationCache.SurveysPluralName;
			default:
				return name;
		}
	}

	/** Builds the menu apps from the module flags and stores them. */
	private static void buildApps(Context context) {
		GridData.init();
		for (String[] app : APP_SCREENS) {
			if (!isAppEnabled(app[0]))
				continue;
			Class<?> cls = classForName(app[2]);
			if (cls == null)
				continue;
			BaseGridModel model = new BaseGridModel(app[0]);
			model.displayName = appLabel(app[0]);
			model.actionClass = cls;
			if ("Calendar".equals(app[0]))
				model.intentData.putString("screenType", "calendar");
			else if ("WorkSchedule".equals(app[0]))
				model.intentData.putString("screenType", "rooster");
			else if ("QUIZ".equals(app[1]) || "SURVEY".equals(app[1]))
				model.intentData.putString("moduleName", model.displayName);
			try {
				GridData.addGridItem(model, 0);
			} catch (MSException e) {
				Log.e(TAG, "buildApps: " + e.getMessage());
			}
		}
		for (int i = 0; i < GridData.gridItems.size(); i++)
			storeAppsInDB(GridData.gridItems.get(i), context);
	}

	// ---------------------------------------------------------------- passcode and fingerprint

	/**
	 * Whether the lock was passed since the app came to the front (BaseActivity asks again when it is
	 * false). Cache.isPasscodeScreenShown, the lock screen being up, is the lock screen's own.
	 */
	public static void setIsPasscodeScreenShown(boolean shown, Context context) {
		pulsePref(context).edit().putBoolean("isPasscodeScreenShown", shown).commit();
	}

	public static void setTouchIDShown(boolean shown, Context context) {
		pulsePref(context).edit().putBoolean("isTouchIDShown", shown).commit();
	}

	/** Records in EngageApp.hasFingerPrintHardwareSupport whether the device has a fingerprint reader. */
	public static boolean hasFingerPrintHardwareSupport(Context context) {
		boolean supported = false;
		try {
			FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			supported = manager != null && manager.isHardwareDetected();
		} catch (Exception e) {
			Log.w(TAG, "hasFingerPrintHardwareSupport: " + e.getMessage());
		}
		EngageApp.hasFingerPrintHardwareSupport = supported ? 1 : 0;
		return supported;
	}

	/** True when fingerprints may be used: permission granted and at least one enrolled. */
	public static boolean checkForTouchIDPermission(Context context) {
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
			return false;
		try {
			FingerprintManager manager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
			return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
		} catch (Exception e) {
			return false;
		}
	}

	/** Opens the passcode setup when the domain requires a passcode and none is set yet. */
	public static void showSetPasscodeScreen(Activity activity) {
		if (activity == null || !pulsePref(activity).getBoolean("pin_required", false)
				|| !settingPref(activity).getString("passcode_lock_string", "").trim().isEmpty())
			return;
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).isActivityPerformed = true;
		Intent intent = new Intent(activity, SetPasscodeScreen.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivityForResult(intent, 200);
	}

	/**
	 * True when the app lost its session (the process was restarted under this screen): the app is
	 * started again from its launcher and the screen finishes.
	 */
	public static boolean checkBaseActivityInstanceLife(Activity activity) {
		if (Engage.sessionId != null && !Engage.sessionId.isEmpty())
			return false;
		if (!pulsePref(activity).getString("session_id", "").isEmpty())
			return false;
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(intent);
		}
		activity.finish();
		return true;
	}

	// ---------------------------------------------------------------- login, configuration, logout

	/** Reads a map value as text: missing and "null" values give "". */
	private static String text(Map<String, ?> map, String key) {
		Object value = map == null ? null : map.get(key);
		return validateString(value == null ? null : String.valueOf(value));
	}

	private static boolean flag(Map<String, ?> map, String key) {
		String value = text(map, key);
		return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y") || value.equals("1");
	}

	@SuppressWarnings("unchecked")
	private static HashMap<String, Object> dataOf(HashMap<String, Object> response) {
		Object data = response.get("data");
		return data instanceof HashMap ? (HashMap<String, Object>) data : response;
	}

	/**
	 * Copies values onto the static fields of the same name of a holder class (Engage,
	 * ConfigurationCache, AppManager), converted to the field's type. Unknown keys are skipped.
	 */
	private static void applyToStatics(Class<?> holder, Map<String, ?> values) {
		if (values == null)
			return;
		for (Map.Entry<String, ?> entry : values.entrySet()) {
			if (entry.getValue() == null)
				continue;
			try {
				Field field = holder.getField(entry.getKey());
				if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers()))
					continue;
				String value = String.valueOf(entry.getValue());
				Class<?> type = field.getType();
				if (type == String.class)
					field.set(null, value);
				else if (type == boolean.class)
					field.setBoolean(null, value.equalsIgnoreCase("true") || value.equalsIgnoreCase("Y") || value.equals("1"));
				else if (type == int.class)
					field.setInt(null, (int) Double.parseDouble(value));
				else if (type == long.class)
					field.setLong(null, (long) Double.parseDouble(value));
				else if (type.isInstance(entry.getValue()))
					field.set(null, entry.getValue());
			} catch (NoSuchFieldException ignored) {
			} catch (Exception e) {
				Log.w(TAG, "applyToStatics " + entry.getKey() + ": " + e.getMessage());
			}
		}
	}

	/**
	 * Takes a successful login: stores the session, user and domain settings, loads them into the
	 * Engage statics and asks for the domain configuration. False when the response carries no
	 * session.
	 */
	@SuppressWarnings("unchecked")
	public static boolean handleLoginResponse(Context context, HashMap<String, Object> response, ICacheModifiedListener listener) {
		if (response == null)
			return false;
		HashMap<String, Object> data = dataOf(response);
		String sessionId = text(data, "session_id");
		String userId = text(data, "user_id");
		if (sessionId.isEmpty() || userId.isEmpty())
			return false;

		SharedPreferences.Editor editor = pulsePref(context).edit();
		editor.putString("session_id", sessionId);
		editor.putString("felix_id", userId);
		editor.putString("my_name", text(data, "name"));
		editor.putString("my_full_name", text(data, "full_name").isEmpty() ? text(data, "name") : text(data, "full_name"));
		editor.putString("my_mention_name", text(data, "mention_name"));
		editor.putString("my_email_id", text(data, "email"));
		editor.putString("my_user_type", text(data, "user_type"));
		editor.putBoolean("is_domain_admin", flag(data, "is_admin"));
		editor.putBoolean("is_intranet_admin", flag(data, "is_intranet_admin"));
		if (!text(data, "current_version").isEmpty())
			editor.putString("mangoapps_current_version", text(data, "current_version"));
		String domainUrl = sanitaizDomain(text(data, "domain_url"));
		int dot = domainUrl.indexOf('.');
		if (dot > 0) {
			editor.putString("domain", domainUrl.substring(0, dot));
			editor.putString("server_url", domainUrl.substring(dot + 1));
		} else if (Engage.domain != null && !Engage.domain.isEmpty()) {
			editor.putString("domain", Engage.domain);
			editor.putString("server_url", Engage.url);
		}
		editor.putString("socket_uri", text(data, "socket_uri"));
		editor.putString("push_secondary_url", text(data, "secure_socket_uri"));
		if (data.containsKey("SEC"))
			editor.putInt("is_https", "Y".equals(text(data, "SEC")) ? 1 : 0);
		if (!text(data, "landing_page").isEmpty())
			editor.putString("domain_landing_page", text(data, "landing_page"));
		editor.putBoolean("first_login", flag(data, "first_login"));
		editor.putBoolean("pin_required", flag(data, "pin_required"));
		if (!text(data, "pin_value").isEmpty())
			editor.putString("pin_value", text(data, "pin_value"));
		if (!text(data, "password_complexity").isEmpty())
			editor.putString("current_password_complexity", text(data, "password_complexity"));
		editor.putBoolean("last_logged_in", false);
		editor.putBoolean("device_disabled", false);
		editor.putBoolean("device_wiped_out", false);
		editor.commit();

		loadCredentials(pulsePref(context), context);
		if (data.get("settings") instanceof Map)
			applyToStatics(Engage.class, (Map<String, ?>) data.get("settings"));
		Engage.myUser = new EngageUser(userId, Engage.myFullName);
		Engage.myUser.emailId = text(data, "email");
		Engage.myUser.userType = text(data, "user_type");
		Engage.myUser.imageUrl = text(data, "image_url");
		// my presence is the stored one, as BaseActivity's restore reads it
		Engage.myUser.presenceStr = pulsePref(context).getString("self_presence", "Offline");
		Engage.myUser.presence = getMyPresenceValueFromString(Engage.myUser.presenceStr);
		Engage.isFirstTimeLogin = flag(data, "first_login");
		// an alert post the user has yet to acknowledge pops up on the landing screen
		if (!text(data, "mobile_popup_alert_id").isEmpty())
			Cache.alertPostID = text(data, "mobile_popup_alert_id");
		Engage.userChanged = true;
		// The session is live: the caches fill from the server, and the push socket subscribes with it
		Cache.setDataAvailable(true);
		if (PushService.getPushService() != null && EngageApp.getAppType() != 6)
			PushService.getPushService().checkSocketAndConnect(null);

		RequestUtility.sendConfigurationRequest(listener, context, true);
		return true;
	}

	/**
	 * Takes the domain configuration: labels, feature flags and upgrade details go to
	 * ConfigurationCache, module switches to AppManager, then the menu apps are rebuilt.
	 */
	@SuppressWarnings("unchecked")
	public static void handleConfigurationSettings(Context context, HashMap<String, Object> result, ICacheModifiedListener listener, Object extraInfo) {
		if (result == null)
			return;
		HashMap<String, Object> data = dataOf(result);
		Object configuration = data.get("configuration");
		applyToStatics(ConfigurationCache.class, configuration instanceof Map ? (Map<String, ?>) configuration : data);
		if (data.get("modules") instanceof Map) {
			Map<String, ?> modules = (Map<String, ?>) data.get("modules");
			AppManager.readModules(modules);
			// a later start reads the calendar switch before the configuration comes
			if (modules.containsKey("calendar"))
				context.getSharedPreferences(Constants.REQUEST_TIME_PREF_NAME, 0).edit()
						.putBoolean("enable_events_app", flag(modules, "calendar")).apply();
		}
		if (data.get("vault_folders") instanceof List)
			com.ms.engage.model.VaultModel.readFolders((List<?>) data.get("vault_folders"));
		if (data.get("branding_colors") instanceof Map)
			ConfigurationCache.brandingColorHashmap.putAll((Map<String, String>) data.get("branding_colors"));
		readCustomStatuses(configuration instanceof Map ? (Map<String, ?>) configuration : data, data);

		SharedPreferences.Editor editor = pulsePref(context).edit();
		if (!text(data, "landing_page").isEmpty())
			editor.putString("domain_landing_page", text(data, "landing_page"));
		if (!text(data, "landing_page_url").isEmpty())
			editor.putString("CUSTOM_URL", text(data, "landing_page_url"));
		if (data.containsKey("landing_page_index"))
			editor.putInt("landing_page_index", versionPart(text(data, "landing_page_index")));
		if (!text(data, "current_version").isEmpty())
			editor.putString("mangoapps_current_version", text(data, "current_version"));
		if (!text(data, "photo_shape").isEmpty())
			editor.putInt("photo_shape", "C".equalsIgnoreCase(text(data, "photo_shape")) || "2".equals(text(data, "photo_shape")) ? 2 : 1);
		// The domain's terms of service and privacy policy, and whether this user accepted them
		for (String kind : new String[]{"terms_of_service", "privacy_policy"}) {
			if (!(data.get(kind) instanceof Map))
				continue;
			Map<String, ?> document = (Map<String, ?>) data.get(kind);
			editor.putString(kind + "_title", text(document, "title"));
			editor.putString(kind + "_content", text(document, "content"));
			editor.putBoolean(kind + "_acceptance_needed", flag(document, "acceptance_needed"));
		}
		if (data.containsKey("tos_accepted"))
			editor.putBoolean("terms_of_service_accept", flag(data, "tos_accepted"));
		if (data.containsKey("privacy_policy_flag")) {
			ConfigurationCache.isPrivacyPolicyAccepted = flag(data, "privacy_policy_flag");
			editor.putBoolean("is_privacy_policy_of_service_accept", ConfigurationCache.isPrivacyPolicyAccepted);
		}
		editor.commit();
		if (ConfigurationCache.brandingColorHashmap != null)
			settingPref(context).edit().putString("brandingColorArray", gson.toJson(ConfigurationCache.brandingColorHashmap)).apply();
		buildApps(context);
		// The screen shown redraws what depends on the configuration
		final IUIStaleListener stale = Cache.getInstance().UIStaleListener;
		if (stale != null)
			new Handler(Looper.getMainLooper()).post(() -> stale.UIStale(135));
	}

	/**
	 * The status list's choices: the domain's suggestions and "clear after" choices ({key, name}) of
	 * the configuration, and the user's recent statuses, each as the status request writes one.
	 */
	@SuppressWarnings("unchecked")
	private static void readCustomStatuses(Map<String, ?> configuration, Map<String, ?> data) {
		if (configuration.get("clear_after_options") instanceof List) {
			Cache.clearAfters.clear();
			Cache.clearAftersMaster.clear();
			for (Object item : (List<?>) configuration.get("clear_after_options")) {
				Map<String, ?> choice = (Map<String, ?>) item;
				ClearAfter clearAfter = new ClearAfter((int) Double.parseDouble("0" + text(choice, "key")), text(choice, "name"), Cache.clearAfters.size() + 1);
				Cache.clearAfters.add(clearAfter);
				Cache.clearAftersMaster.put(clearAfter.getKey(), clearAfter);
			}
		}
		if (configuration.get("custom_status_suggestions") instanceof List)
			readStatuses((List<?>) configuration.get("custom_status_suggestions"), Cache.suggestionStatus, true);
		if (data.get("custom_statuses") instanceof List)
			readStatuses((List<?>) data.get("custom_statuses"), Cache.recentStatus, false);
	}

	@SuppressWarnings("unchecked")
	private static void readStatuses(List<?> records, ArrayList<com.ms.engage.model.CustomStatusModel> statuses, boolean suggestions) {
		statuses.clear();
		for (Object item : records) {
			Map<String, ?> status = (Map<String, ?>) item;
			statuses.add(new com.ms.engage.model.CustomStatusModel(text(status, "id"), text(status, "status_message"), text(status, "emoji"),
					flag(status, "do_not_disturb"), (int) Double.parseDouble("0" + text(status, "clear_after")), "", suggestions));
		}
	}

	/** Logs in again with the stored credentials. */
	public static void login(Context context, ICacheModifiedListener listener, IRefreshListener refreshListener) {
		if (refreshListener != null)
			refreshListener.loggingIn();
		Cache.loginRequestSend = 1;
		SharedPreferences prefs = pulsePref(context);
		RequestUtility.sendLoginRequest(listener, context, prefs.getString("login_id", ""),
				EncryptDecryptUtility.getDecryptedValue("password_key", prefs.getString("pwd", ""), context));
	}

	/**
	 * Refreshes the signed-in state: logs in again without a session, otherwise asks for the feeds
	 * and the colleagues' presence.
	 */
	public static void refresh(Context context, ICacheModifiedListener listener, Handler handler, IRefreshListener refreshListener) {
		if (context == null || pulsePref(context).getBoolean("last_logged_in", true))
			return;
		if (Engage.sessionId == null || Engage.sessionId.isEmpty())
			loadCredentials(pulsePref(context), context);
		if (Engage.sessionId == null || Engage.sessionId.isEmpty()) {
			login(context, listener, refreshListener);
			return;
		}
		if (!isNetworkAvailable(context))
			return;
		RequestUtility.refreshFeeds(listener, context);
		if (listener != null)
			RequestUtility.sendColleaguesPresenceRequest(listener, Cache.responseHandler);
	}

	/** Asks for the teams the user belongs to. */
	public static void getMyGroups(Context context, ICacheModifiedListener listener) {
		RequestUtility.sendGroupsRequest(listener, context, "", isServerVersion13_1(context));
	}

	/**
	 * Tells the server when the system notification switch of the app changed, so it stops or
	 * resumes pushes to this device.
	 */
	public static void checkForNotificationSettings(Context context, ICacheModifiedListener listener, IHttpTransactionListener transactionListener) {
		boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
		SharedPreferences prefs = settingPref(context);
		if (prefs.getBoolean("system_notifications_enabled", true) != enabled) {
			prefs.edit().putBoolean("system_notifications_enabled", enabled).apply();
			RequestUtility.sendUpdateDeviceTokenRequest(context);
		}
	}

	/** Clears the in-memory caches of the signed-in user. */
	public static void clearCache() {
		Cache.clear();
		TaskCache.clear();
		com.ms.engage.Cache.ToDosCache.clear();
		DocsCache.getInstance().clearAll();
		Cache.setDataAvailable(false);
	}

	/** Forgets the session in memory and in preferences. */
	private static void clearSession(Context context) {
		Engage.sessionId = null;
		cookie = null;
		Cache.isHTTPFallback = false;
		Cache.isPushSubscribedSuccessfully = false;
		SharedPreferences.Editor editor = pulsePref(context).edit();
		editor.putString("session_id", "");
		editor.putBoolean("last_logged_in", true);
		editor.putBoolean("isMinimized", false);
		editor.commit();
		if (PushService.getPushService() != null) {
			// flags first: the listener that stopPushListener's thread closes is gone after it (or already)
			if (PushListener.getInstance() != null)
				PushService.getPushService().resetConnectionFlags();
			PushService.getPushService().stopPushListener();
		}
	}

	/** Cleans up after the logout request: session, caches and temporary files. */
	public static void handleLogoutSuccess(Context context) {
		if (context == null)
			return;
		clearSession(context);
		clearCache();
		SharedPreferences.Editor editor = pulsePref(context).edit();
		editor.putString("felix_id", "");
		editor.putString("my_name", "");
		editor.commit();
		Engage.felixId = "";
		Engage.myUser = null;
	}

	/** Signs the user out and shows the login screen. */
	public static void logOutPulse(Activity activity) {
		// what the session still had queued is dropped; its logout goes out with its cookie
		TransactionQManager.getInstance().clearAllTransactions();
		RequestUtility.sendLogoutRequest(null, activity);
		handleLogoutSuccess(activity);
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).showLoginScreenUI();
	}

	/** The server disabled this device: the session ends and the login screen is shown. */
	public static void logoutOnDeviceDisabled(Activity activity, IHttpTransactionListener listener, String status) {
		logoutOnDeviceDisabledForService(activity, listener, status);
		if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
			BaseActivity.baseIntsance.get().showLoginScreenUI();
	}

	/** The server disabled this device: the session and caches are dropped, with no UI. */
	public static void logoutOnDeviceDisabledForService(Context context, IHttpTransactionListener listener, String status) {
		if (context == null)
			return;
		TransactionQManager.getInstance().clearAllTransactions();
		clearCache();
		clearSession(context);
		pulsePref(context).edit().putBoolean("device_disabled", true).commit();
	}

	/** A push said the device was disabled ("DP"): logs out and shows the login screen. */
	public static void logoutOnDeviceDisabledWithApi(Context context, IHttpTransactionListener listener, String status) {
		logoutOnDeviceDisabledForService(context, listener, status);
		if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
			BaseActivity.baseIntsance.get().showLoginScreenUI();
	}

	/**
	 * A push said the device was wiped ("WP"): the wipe is acknowledged to the server (request
	 * 57), then the session, caches, stored tables and downloaded files are removed.
	 */
	public static void clearDataOnDeviceWipeoutWithApi(Context context, IHttpTransactionListener listener, String status) {
		if (context == null)
			return;
		if (Engage.sessionId != null && !Engage.sessionId.isEmpty()) {
			Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, getCookie(), 57,
					new String[]{Engage.sessionId, status}, listener, null, null, 0);
			TransactionQManager.getInstance().addRoRToQueue(transaction);
		}
		pulsePref(context).edit().putBoolean("device_wiped_out", true).commit();
		clearCache();
		clearSession(context);
		synchronized (Cache.lock) {
			context.deleteDatabase(new DBManager(context).getDatabaseName());
		}
		deleteFolder(context.getFilesDir(), context);
		if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
			BaseActivity.baseIntsance.get().showLoginScreenUI();
	}

	/** Text to show for a transaction that came back without data. */
	public static String handleGotTransactionResposne(Context context, MTransaction transaction) {
		MResponse response = transaction == null ? null : transaction.mResponse;
		if (!isNetworkAvailable(context)) {
			if (isAirplaneMode(context))
				return context.getString(R.string.in_airplane_mode) + " " + context.getString(R.string.app_name);
			return "No data network available";
		}
		if (response != null && response.errorString != null && !response.errorString.trim().isEmpty())
			return response.errorString;
		return "Network connection error";
	}

	/** With pushes over HTTP (app type 6) the socket subscription is replaced by a refresh. */
	public static void handleSuscribeOverHTTP() {
		Cache.isHTTPFallback = true;
		Cache.isPushSubscribedSuccessfully = true;
		Context context = anyContext();
		if (context != null)
			refresh(context, PushService.getPushService(), null, null);
	}

	/** Wiki lists are fetched again the next time they are shown. */
	public static void markWikiAsDarty() {
		Cache.masterPostList.remove(Constants.ALL_WIKIS_ID);
		Cache.masterPostList.remove(Constants.DRAFT_WIKIS_ID);
		Cache.masterPostList.remove(Constants.MY_WIKIS_ID);
	}

	/** Makes sure the root wiki lists exist in Cache.masterPostList. */
	public static void restoreRootWiki(Context context) {
		String[] roots = {Constants.ALL_WIKIS_ID, Constants.MY_WIKIS_ID, Constants.DRAFT_WIKIS_ID,
				Constants.PINNED_WIKI_ID, Constants.RECENT_WIKI_ID};
		for (String id : roots) {
			if (Cache.masterPostList.get(id) == null) {
				Post post = new Post(id);
				post.name = "root";
				Cache.masterPostList.put(id, post);
			}
		}
		Cache.allWikis = Cache.masterPostList.get(Constants.ALL_WIKIS_ID);
		Cache.draftWikis = Cache.masterPostList.get(Constants.DRAFT_WIKIS_ID);
	}

	/** Fetches the calendar reminders, which schedules their notifications. */
	public static void startCalendarNotificationsService(Context context) {
		if (pulsePref(context).getBoolean("last_logged_in", true)
				|| !settingPref(context).getBoolean("reminder_notify_on_mobile", true))
			return;
		Intent work = new Intent(context, ReminderWidgetFetchJobIntentService.class);
		work.putExtra("com.ms.engage.FETCH_CALENDAR_REMINDER_DATA", true);
		ReminderWidgetFetchJobIntentService.enqueueWork(context, work);
	}

	/** Keeps the login id and the (already encrypted) password for the next login. */
	public static void storeEncryptedValuesInDB(String loginId, String password, Context context) {
		SharedPreferences.Editor editor = pulsePref(context).edit();
		editor.putString("login_id", loginId);
		editor.putString("pwd", password);
		editor.commit();
	}

	public static void setCurrentPwdComplexityValue(Context context, String value) {
		pulsePref(context).edit().putString("current_password_complexity", value).commit();
	}

	/** Milliseconds of a refresh interval entry ("5 Minutes", "1 Hour"...). */
	public static long getRefreshIntervalInMillis(Context context, String interval) {
		String[] values = context.getResources().getStringArray(R.array.refresh_interval_arr);
		long[] millis = {5 * 60000L, 15 * 60000L, 30 * 60000L, 60 * 60000L, 4 * 60 * 60000L, 0L};
		for (int i = 0; i < values.length && i < millis.length; i++) {
			if (values[i].equals(interval))
				return millis[i];
		}
		return millis[0];
	}

	// ---------------------------------------------------------------- network and device

	public static boolean isNetworkAvailable(Context context) {
		if (context == null)
			return false;
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null)
			return false;
		NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
		return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
	}

	public static boolean isAirplaneMode(Context context) {
		return Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
	}

	public static boolean isAndroidO(Context context) {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
	}

	/** True when no screen of the app is in the foreground. */
	public static boolean isAppInBG(Context context) {
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(info);
		return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				&& info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
	}

	/** The flag the screens store when the app goes to the background. */
	public static boolean isMinimaized(Context context) {
		return pulsePref(context).getBoolean("isMinimized", false);
	}

	/** Frees the image memory caches. */
	public static void handleLowMemory() {
		try {
			Fresco.getImagePipeline().clearMemoryCaches();
		} catch (Exception e) {
			Log.w(TAG, "handleLowMemory: " + e.getMessage());
		}
		System.gc();
	}

	public static boolean hasCamera(Context context) {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
	}

	/** Turns the preview to match the display; returns the rotation applied. */
	@SuppressWarnings("deprecation")
	public static int setCameraDisplayOrientation(Activity activity, int cameraId, Camera camera) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		int degrees = rotation * 90;
		int result;
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			result = (info.orientation + degrees) % 360;
			result = (360 - result) % 360;
		} else {
			result = (info.orientation - degrees + 360) % 360;
		}
		camera.setDisplayOrientation(result);
		return result;
	}

	/** The size closest in ratio, then in height, to the wanted one. */
	@SuppressWarnings("deprecation")
	public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int width, int height) {
		if (sizes == null || sizes.isEmpty())
			return null;
		double targetRatio = (double) width / height;
		Camera.Size optimal = null;
		double minDiff = Double.MAX_VALUE;
		for (Camera.Size size : sizes) {
			if (Math.abs((double) size.width / size.height - targetRatio) > 0.1)
				continue;
			if (Math.abs(size.height - height) < minDiff) {
				optimal = size;
				minDiff = Math.abs(size.height - height);
			}
		}
		if (optimal == null) {
			for (Camera.Size size : sizes) {
				if (Math.abs(size.height - height) < minDiff) {
					optimal = size;
					minDiff = Math.abs(size.height - height);
				}
			}
		}
		return optimal;
	}

	/** Sets up the recorder for an AAC voice note into the file. */
	public static void setAudioRecording(File file, MediaRecorder recorder) {
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setAudioSamplingRate(44100);
		recorder.setAudioEncodingBitRate(96000);
		recorder.setOutputFile(file.getAbsolutePath());
	}

	/** The recording hint is shown for the first three recordings. */
	public static boolean isToolTipVisible(Context context) {
		return settingPref(context).getInt("record_tooltip_count", 0) < 3;
	}

	public static void updateToolTipVisibility(Context context) {
		SharedPreferences prefs = settingPref(context);
		prefs.edit().putInt("record_tooltip_count", prefs.getInt("record_tooltip_count", 0) + 1).apply();
	}

	// ---------------------------------------------------------------- notifications

	private static final String[] SOUND_NAMES = {"Blink-blink", "Blub-blub", "Bell", "Bell2", "Knock-knock",
			"Tak-tak", "Tidding", "Ting", "Siren", "None"};
	private static final int[] SOUND_RES = {R.raw.blink, R.raw.blub, R.raw.bell, R.raw.bell2, R.raw.knock,
			R.raw.tak, R.raw.tidding, R.raw.ting, R.raw.important, R.raw.none};

	private static Uri soundUri(Context context, String soundName) {
		for (int i = 0; i < SOUND_NAMES.length; i++) {
			if (SOUND_NAMES[i].equalsIgnoreCase(soundName))
				return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + SOUND_RES[i]);
		}
		return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
	}

	/** The sound a notification of the type plays: the given one, else the type's selected sound. */
	public static Uri getNotificationSoundUri(Context context, String sound, int type) {
		return soundUri(context, (sound == null || sound.isEmpty()) ? defaultSound(type) : sound);
	}

	/** Channel id by message type: 1 chat, 2 important, -1 silent, anything else general. */
	public static String getNotificationChannel(int type) {
		switch (type) {
			case -1:
				return "engage_silent";
			case 1:
				return "engage_chat";
			case 2:
				return "engage_important";
			default:
				return "engage_general";
		}
	}

	private static String defaultSound(int type) {
		if (type == 1)
			return ConfigurationCache.selectedChatSound;
		if (type == 3)
			return ConfigurationCache.selectedImpMsgSound;
		return ConfigurationCache.selectedFeedSound;
	}

	/** From server 16.1 a channel per message type and sound, so each sound can be heard. */
	public static String getNotificationChannel16_1(Context context, String sound, int type) {
		String name = (sound == null || sound.isEmpty()) ? defaultSound(type) : sound;
		return "engage_" + type + "_" + name.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]", "");
	}

	public static void buildNotificationChannels(Context context, NotificationManager manager) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null)
			return;
		String appName = getApplicationName(context);
		NotificationChannel general = new NotificationChannel(getNotificationChannel(0), appName, NotificationManager.IMPORTANCE_HIGH);
		NotificationChannel chat = new NotificationChannel(getNotificationChannel(1), appName + " " + ConfigurationCache.ChatLabel, NotificationManager.IMPORTANCE_HIGH);
		NotificationChannel important = new NotificationChannel(getNotificationChannel(2), appName + " !", NotificationManager.IMPORTANCE_HIGH);
		important.setSound(soundUri(context, ConfigurationCache.selectedImpMsgSound), new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
		NotificationChannel silent = new NotificationChannel(getNotificationChannel(-1), appName, NotificationManager.IMPORTANCE_LOW);
		silent.setSound(null, null);
		manager.createNotificationChannels(Arrays.asList(general, chat, important, silent));
	}

	public static void buildNotificationChannels16_1(Context context, NotificationManager manager, String sound, int type) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || manager == null)
			return;
		String name = (sound == null || sound.isEmpty()) ? defaultSound(type) : sound;
		NotificationChannel channel = new NotificationChannel(getNotificationChannel16_1(context, sound, type),
				getApplicationName(context) + " " + name, NotificationManager.IMPORTANCE_HIGH);
		channel.setSound(soundUri(context, name), new AudioAttributes.Builder()
				.setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
		channel.enableVibration(true);
		manager.createNotificationChannel(channel);
	}

	public static int getNotificationIcon() {
		return R.drawable.app_notif_o;
	}

	public static int getNotificationIcon(Context context) {
		return getNotificationIcon();
	}

	/** Before Android O: the sound and vibration of the notification. */
	public static Notification vibrateOrPlaySound(Context context, Notification notification) {
		return vibrateOrPlaySound(context, notification, 0);
	}

	/** Type 1 plays the important-message sound. */
	public static Notification vibrateOrPlaySound(Context context, Notification notification, int type) {
		String sound = type == 1 ? ConfigurationCache.selectedImpMsgSound
				: (Cache.notifSoundPath != null ? Cache.notifSoundPath : ConfigurationCache.selectedFeedSound);
		notification.sound = soundUri(context, sound);
		notification.defaults |= Notification.DEFAULT_VIBRATE;
		return notification;
	}

	/** The screen a notification opens: the landing screen of the domain. */
	private static Intent notificationLandingIntent(Context context) {
		String landingPage = pulsePref(context).getString("domain_landing_page", "D");
		Intent intent;
		if (landingPage.equalsIgnoreCase("D"))
			intent = new Intent(context, feedListClass());
		else
			intent = getLandingPageIntent(context);
		return intent;
	}

	/**
	 * A plain notification. The fourth value is the sender shown as title, or the name of the
	 * sound to play; type 1 is a chat notification.
	 */
	public static void createNotification(Context context, String message, PendingIntent contentIntent, String titleOrSound, int type) {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null)
			return;
		boolean isSound = false;
		for (String name : SOUND_NAMES)
			isSound |= name.equalsIgnoreCase(titleOrSound);
		String channelId;
		if (isServerVersion16_1(context)) {
			buildNotificationChannels16_1(context, manager, isSound ? titleOrSound : null, type);
			channelId = getNotificationChannel16_1(context, isSound ? titleOrSound : null, type);
		} else {
			buildNotificationChannels(context, manager);
			channelId = getNotificationChannel(type);
		}
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(getNotificationIcon(context))
				.setContentTitle(!isSound && titleOrSound != null && !titleOrSound.isEmpty() ? titleOrSound : getApplicationName(context))
				.setContentText(KUtility.INSTANCE.fromHtml(decodeTags(message == null ? "" : message)))
				.setStyle(new NotificationCompat.BigTextStyle().bigText(KUtility.INSTANCE.fromHtml(decodeTags(message == null ? "" : message))))
				.setContentIntent(contentIntent)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setColor(ContextCompat.getColor(context, R.color.theme_color));
		Notification notification = builder.build();
		if (!isAndroidO(context))
			vibrateOrPlaySound(context, notification);
		manager.notify((int) System.currentTimeMillis(), notification);
	}

	public static void createCustomNotification(EngageMMessage message, Context context, boolean showSender, String convId,
												boolean isChat, String sound, int notifType) {
		createCustomNotification(message, context, showSender, convId, null, isChat, sound, notifType);
	}

	/** A chat message notification: sender, text and a tap that opens the conversation. */
	public static void createCustomNotification(EngageMMessage message, Context context, boolean showSender, String convId,
												String contentText, boolean isChat, String sound, int notifType) {
		if (message == null || context == null)
			return;
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (manager == null)
			return;
		String text = contentText != null ? contentText : (message.data != null ? new String(message.data) : "");
		Intent intent = notificationLandingIntent(context);
		addPostNotificationIntent(null, intent, null);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("FROM_NOTIFICATION", true);
		intent.putExtra("unread_count", MAConversationCache.convUnreadCount);
		intent.putExtra("isRedirect", true);
		intent.putExtra("conv_id", convId);
		if (message.conv != null)
			intent.putExtra("conv_name", message.conv.name);
		intent.putExtra("colleague_felix_id", message.sender);
		intent.setAction("chat" + convId);
		PendingIntent pendingIntent = MAMPendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent,
				KUtility.INSTANCE.getPendingIntentFlag());
		if (isChat && message.conv != null) {
			// Reply and mark as read go to MessageReplyMarkAsReadReceiver, as for a chat push that comes by FCM
			Intent readIntent = new Intent(context, com.ms.engage.reminderwidget.MessageReplyMarkAsReadReceiver.class);
			readIntent.putExtra("key_text_mark_as_read", "key_text_mark_as_read");
			readIntent.putExtra("messageId", message.id);
			readIntent.putExtra("senderId", message.sender);
			readIntent.putExtra("convId", convId);
			readIntent.putExtra("appId", getAppID());
			readIntent.putExtra("notifyId", convId != null && convId.matches("\\d+") ? Integer.parseInt(convId) : 0);
			readIntent.putExtra("isGroupConv", message.conv.isGroup);
			PendingIntent action = MAMPendingIntent.getBroadcast(context, readIntent.getIntExtra("notifyId", 0), readIntent,
					KUtility.INSTANCE.getChatMessagePendingIntentFlag());
			KUtility.INSTANCE.showChatNotification(context, decodeTags(text), pendingIntent, message.conv.isGroup ? 2 : 1, "",
					action, message.conv, convId, message.messageAckType == 1 ? 1 : -1, action, message.conv.name, sound, notifType);
			return;
		}

		String channelId;
		if (isServerVersion16_1(context)) {
			buildNotificationChannels16_1(context, manager, sound, notifType);
			channelId = getNotificationChannel16_1(context, sound, notifType);
		} else {
			buildNotificationChannels(context, manager);
			channelId = getNotificationChannel(isChat ? 1 : notifType);
		}
		String title = showSender && message.fromUserName != null ? message.fromUserName : getApplicationName(context);
		if (message.conv != null && message.conv.isGroup && message.conv.name != null)
			title = message.conv.name;
		Spanned body = KUtility.INSTANCE.fromHtml(decodeTags(text));
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
				.setSmallIcon(getNotificationIcon(context))
				.setContentTitle(title)
				.setContentText(body)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setPriority(NotificationCompat.PRIORITY_HIGH)
				.setColor(ContextCompat.getColor(context, R.color.theme_color));
		Notification notification = builder.build();
		if (!isAndroidO(context))
			vibrateOrPlaySound(context, notification, message.messageAckType == 5 ? 1 : 0);
		int id = 0;
		try {
			id = Integer.parseInt(convId);
		} catch (Exception ignored) {
		}
		manager.notify(id, notification);
		if (convId != null)
			Cache.addNotificationIDToCache(convId, id);
	}

	/** A post notification opens the post: its id goes with the intent. */
	public static void addPostNotificationIntent(String objectId, Intent intent, String objectType) {
		if (intent == null || objectId == null || objectId.isEmpty() || objectType == null)
			return;
		if (objectType.equalsIgnoreCase("Post") || objectType.equalsIgnoreCase("P")) {
			intent.putExtra("isPost", true);
			intent.putExtra("objectId", objectId);
			intent.putExtra("makeFromPostNotif", true);
		}
	}

	// ---------------------------------------------------------------- text, HTML and URLs

	/** "" for null and for the text "null", else the value. */
	public static String validateString(String value) {
		return value == null || value.equals("null") ? "" : value;
	}

	/** Escapes the HTML tag characters of user text: "<b>" becomes "&lt;b&gt;". */
	public static String encodeTags(String text) {
		if (text == null)
			return null;
		return text.replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** Undoes encodeTags and the usual HTML entities the server sends. */
	public static String decodeTags(String text) {
		if (text == null)
			return null;
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&apos;", "'").replace("&amp;", "&");
	}

	/** Escapes text for an XML attribute or element of the push protocol. */
	public static String encodeTagsForPush(String text) {
		if (text == null)
			return "";
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/** Escapes text for a JSON string value (quotes, backslashes, line breaks) and its tags. */
	public static String encodeTagsForJson(String text) {
		if (text == null)
			return "";
		return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
				.replace("\t", "\\t").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Keeps "<" and ">" of plain text from being read as HTML. */
	public static String encodeArrowTags(String text) {
		if (text == null)
			return null;
		return text.replace("<", "&lt;").replace(">", "&gt;");
	}

	public static String decodeArrowTags(String text) {
		if (text == null)
			return null;
		return text.replace("&lt;", "<").replace("&gt;", ">");
	}

	/** Escapes the HTML special characters of text sent to the server. */
	public static String encodeChars(String text) {
		if (text == null)
			return null;
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Turns "\\u00e9" escapes into their characters. */
	public static String decodeUnicode(String text) {
		if (text == null || !text.contains("\\u"))
			return text;
		StringBuilder out = new StringBuilder(text.length());
		int i = 0;
		while (i < text.length()) {
			if (text.startsWith("\\u", i) && i + 6 <= text.length()) {
				try {
					out.append((char) Integer.parseInt(text.substring(i + 2, i + 6), 16));
					i += 6;
					continue;
				} catch (NumberFormatException ignored) {
				}
			}
			out.append(text.charAt(i++));
		}
		return out.toString();
	}

	/** The comma separated list of the ids. */
	public static String encodeData(ArrayList<String> values) {
		return values == null ? "" : TextUtils.join(",", values);
	}

	/**
	 * Splits a list of ids joined with commas or with colons (as the chat screens join them),
	 * trimming each part and skipping empty ones.
	 */
	public static Vector<String> decodeString(String text) {
		Vector<String> values = new Vector<>();
		if (text == null)
			return values;
		for (String part : text.split("[,:]")) {
			if (!part.trim().isEmpty())
				values.add(part.trim());
		}
		return values;
	}

	public static Vector<String> decodeString(String text, String delimiter) {
		Vector<String> values = new Vector<>();
		if (text == null)
			return values;
		for (String part : text.split(Pattern.quote(delimiter))) {
			if (!part.trim().isEmpty())
				values.add(part.trim());
		}
		return values;
	}

	/** "hello world" gives "Hello World". */
	public static String toCamelCase(String text) {
		if (text == null || text.isEmpty())
			return text;
		StringBuilder out = new StringBuilder(text.length());
		boolean start = true;
		for (char c : text.toCharArray()) {
			if (Character.isWhitespace(c)) {
				start = true;
				out.append(c);
			} else {
				out.append(start ? Character.toUpperCase(c) : Character.toLowerCase(c));
				start = false;
			}
		}
		return out.toString();
	}

	/** The text with its first letter in upper case. */
	public static String startsWithUpperCase(String text) {
		if (text == null || text.isEmpty())
			return text;
		return Character.toUpperCase(text.charAt(0)) + text.substring(1);
	}

	public static boolean isValidEmail(String email) {
		return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
	}

	/** "1234" gives "1.2K", "2500000" gives "2.5M". */
	public static String formatTotalCount(int count) {
		if (count < 1000)
			return String.valueOf(count);
		if (count < 1000000)
			return trimDecimal(count / 1000.0) + "K";
		return trimDecimal(count / 1000000.0) + "M";
	}

	private static String trimDecimal(double value) {
		String text = String.format(Locale.ENGLISH, "%.1f", Math.floor(value * 10) / 10);
		return text.endsWith(".0") ? text.substring(0, text.length() - 2) : text;
	}

	public static long hexToLong(String hex) {
		return Long.parseLong(hex.trim(), 16);
	}

	public static String getBase64DecodedString(String text) {
		if (text == null)
			return "";
		byte[] bytes;
		try {
			bytes = Base64.decode(text, Base64.DEFAULT);
		} catch (IllegalArgumentException e) {
			bytes = Base64.decode(text, Base64.URL_SAFE);
		}
		return new String(bytes, StandardCharsets.UTF_8);
	}

	/** "a=1&b=2" with separators "&" and "=" gives {a=1, b=2}; values are URL-decoded. */
	public static HashMap<String, String> getParameterFromString(String text, String pairSeparator, String valueSeparator) {
		HashMap<String, String> map = new HashMap<>();
		if (text == null)
			return map;
		for (String pair : text.split(Pattern.quote(pairSeparator))) {
			int index = pair.indexOf(valueSeparator);
			if (index <= 0)
				continue;
			String value = pair.substring(index + valueSeparator.length());
			try {
				value = URLDecoder.decode(value, "UTF-8");
			} catch (Exception ignored) {
			}
			map.put(pair.substring(0, index), value);
		}
		return map;
	}

	/** The query parameters of a URL. */
	public static HashMap<String, String> getURLQueryMap(String url) {
		if (url == null || !url.contains("?"))
			return new HashMap<>();
		String query = url.substring(url.indexOf('?') + 1);
		int hash = query.indexOf('#');
		if (hash > -1)
			query = query.substring(0, hash);
		return getParameterFromString(query, "&", "=");
	}

	/**
	 * The query parameters of an app link; a team link ".../teams/group/42" also gives
	 * project_id 42.
	 */
	public static HashMap<String, String> getParameterFromURL(String url) {
		HashMap<String, String> map = getURLQueryMap(url);
		if (url != null && !map.containsKey("project_id")) {
			Matcher matcher = Pattern.compile("/teams/[a-z_]+/(\\d+)").matcher(url);
			if (matcher.find())
				map.put("project_id", matcher.group(1));
		}
		return map;
	}

	/** The JSON title of a feed built on the device before the server echoes it. */
	public static String processFeedTitleJSON(String toName, String toId, String fromName, String fromId, String visibility,
											  String feedType, String platform, String convName, String extra, String message,
											  String convId, String feedId, boolean hasRecipients) {
		JSONObject title = new JSONObject();
		try {
			title.put("to_name", validateString(toName));
			title.put("to_id", validateString(toId));
			title.put("from_name", validateString(fromName));
			title.put("from_id", validateString(fromId));
			title.put("visibility", validateString(visibility));
			title.put("feed_type", validateString(feedType));
			title.put("platform", validateString(platform));
			title.put("conv_name", validateString(convName));
			title.put("extra", validateString(extra));
			title.put("message", validateString(message));
			title.put("conv_id", validateString(convId));
			title.put("feed_id", validateString(feedId));
			title.put("has_recipients", hasRecipients);
		} catch (JSONException e) {
			Log.e(TAG, "processFeedTitleJSON: " + e.getMessage());
		}
		return title.toString();
	}

	/** Links web addresses and mails (and phone numbers when asked), keeping the existing links. */
	private static boolean addLinks(Spannable text, int mask) {
		URLSpan[] old = text.getSpans(0, text.length(), URLSpan.class);
		int[][] ranges = new int[old.length][2];
		for (int i = 0; i < old.length; i++) {
			ranges[i][0] = text.getSpanStart(old[i]);
			ranges[i][1] = text.getSpanEnd(old[i]);
		}
		boolean added = mask != 0 && Linkify.addLinks(text, mask);
		for (int i = 0; i < old.length; i++) {
			if (text.getSpans(ranges[i][0], ranges[i][1], URLSpan.class).length == 0)
				text.setSpan(old[i], ranges[i][0], ranges[i][1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return added || old.length > 0;
	}

	public static Spannable linkifyHtml(String html, int mask) {
		return linkifyHtml(KUtility.INSTANCE.fromHtml(html == null ? "" : html), mask);
	}

	/** The text with links added for the Linkify mask. */
	public static Spannable linkifyHtml(Spanned text, int mask) {
		SpannableString spannable = new SpannableString(text == null ? "" : text);
		addLinks(spannable, mask);
		return spannable;
	}

	public static boolean linkifyTextView(TextView textView, Context context, boolean phone, boolean web) {
		return linkifyTextView(textView, context, phone, web, false, false);
	}

	public static boolean linkifyTextView(TextView textView, Context context, boolean phone, boolean web, boolean hashTags) {
		return linkifyTextView(textView, context, phone, web, hashTags, false);
	}

	/**
	 * Links the view's text; true when it holds links. An editable view keeps its cursor
	 * behaviour, any other view opens links on tap.
	 */
	public static boolean linkifyTextView(TextView textView, Context context, boolean phone, boolean web, boolean hashTags, boolean editable) {
		if (textView == null || textView.getText() == null)
			return false;
		int mask = (web ? Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES : 0) | (phone ? Linkify.PHONE_NUMBERS : 0);
		boolean linked;
		if (textView instanceof EditText) {
			linked = addLinks(((EditText) textView).getText(), mask);
		} else {
			SpannableString text = new SpannableString(textView.getText());
			linked = addLinks(text, mask);
			if (linked)
				textView.setText(text);
		}
		if (linked && !editable && !(textView instanceof EditText))
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		return linked;
	}

	/** Colours the "@mentions" and "#hashtags" of the composer text. */
	public static void linkifyMentionWithHashTags(EditText editText, Context context, boolean mentions, boolean hashTags) {
		Editable text = editText.getText();
		if (text == null)
			return;
		int color = MAThemeUtil.INSTANCE.getThemeColor(context);
		if (mentions)
			colorMatches(text, Pattern.compile("@[\\w.\\-]+"), color);
		if (hashTags)
			colorMatches(text, Pattern.compile("#\\w+"), color);
	}

	private static void colorMatches(Editable text, Pattern pattern, int color) {
		Matcher matcher = pattern.matcher(text);
		while (matcher.find())
			text.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/** Keeps emoji out of a field. */
	public static void setEmojiFilter(EditText editText) {
		InputFilter emojiFilter = (source, start, end, dest, dstart, dend) -> {
			for (int i = start; i < end; i++) {
				int type = Character.getType(source.charAt(i));
				if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL)
					return "";
			}
			return null;
		};
		editText.setFilters(addNewFilter(editText.getFilters(), emojiFilter));
	}

	public static InputFilter[] addNewFilter(InputFilter[] filters, InputFilter filter) {
		InputFilter[] result = Arrays.copyOf(filters == null ? new InputFilter[0] : filters, filters == null ? 1 : filters.length + 1);
		result[result.length - 1] = filter;
		return result;
	}

	/** The icon glyph of a Font Awesome class: "fa-star" reads string resource "fa_star". */
	public static String getStringResourceByName(Context context, String iconName) {
		if (context == null || iconName == null)
			return "";
		String name = getIconClass(iconName.trim().split(" ")).replace('-', '_');
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		return id == 0 ? "" : context.getString(id);
	}

	/** Shows the glyph of the icon classes ("fas fa-star") on the view. */
	public static void getStringResourceByName(Context context, String iconName, TextAwesome view) {
		view.setText(getStringResourceByName(context, iconName));
	}

	/** The "fa-..." class among the CSS classes of an icon. */
	public static String getIconClass(String[] classes) {
		if (classes == null || classes.length == 0)
			return "";
		for (String css : classes) {
			if (css.startsWith("fa-"))
				return css;
		}
		return classes[classes.length - 1];
	}

	/** The icon class in the form the server stores ("fa-star"). */
	public static String getFontAwsomeStringForServer(String css) {
		return css == null ? "" : getIconClass(css.trim().split(" "));
	}

	public static String getStringByLocal(Context context, int resId) {
		return context.getString(resId);
	}

	/** The pattern of the phone numbers linked in profiles. */
	public static Pattern getPhoneNumberPattern() {
		return Pattern.compile("\\+?[0-9][0-9 ()\\-.]{5,}[0-9]");
	}

	private static final String[] POST_COLORS = {"#E57373", "#F06292", "#BA68C8", "#9575CD", "#7986CB", "#64B5F6",
			"#4FC3F7", "#4DD0E1", "#4DB6AC", "#81C784", "#AED581", "#FF8A65", "#A1887F", "#90A4AE"};

	/** The tile colour of a post without an image, by the first letter of its name. */
	public static String getPostColorOfChar(char c) {
		return POST_COLORS[Math.abs(Character.toLowerCase(c)) % POST_COLORS.length];
	}

	/** " via Android" style text of the platform code a feed was posted from. */
	public static String getPlatform(Context context, String platform) {
		if (platform == null)
			return "";
		String name;
		switch (platform.trim().toUpperCase(Locale.ENGLISH)) {
			case Constants.PLATFORM_ANDROID_CODE:
				name = "Android";
				break;
			case Constants.PLATFORM_IPHONE_CODE:
				name = "iPhone";
				break;
			case Constants.PLATFORM_IPAD_CODE:
				name = "iPad";
				break;
			case Constants.PLATFORM_EMAIL_CODE:
				name = "Email";
				break;
			case Constants.PLATFORM_DESKTOP_CODE:
				name = "Desktop";
				break;
			case Constants.PLATFORM_WINDOWSPH_CODE:
				name = "Windows Phone";
				break;
			case Constants.PLATFORM_MAC_CODE:
				name = "Mac";
				break;
			default:
				return "";
		}
		return " via " + name;
	}

	/** The RSVP button text of an event answer: Y (attending), N or M (maybe). */
	public static String getMessageFromValue(String value, Context context) {
		if (value == null)
			return "";
		switch (value.trim().toUpperCase(Locale.ENGLISH)) {
			case "Y":
				return context.getString(R.string.str_attending);
			case "N":
				return context.getString(R.string.str_not_attending);
			case "M":
				return context.getString(R.string.str_maybe_attending);
			default:
				return value;
		}
	}

	public static String generateTimeStamp() {
		return new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
	}

	public static String getPhotoFormatDate() {
		return generateTimeStamp();
	}

	/** True for the server's placeholder photo. */
	public static boolean isDefaultPhoto(String url) {
		return url == null || url.isEmpty() || url.contains("default_photo") || url.contains("/default_user")
				|| url.contains("default-user") || url.contains("/avatar/default");
	}

	/** True for the server's placeholder tile of a post. */
	public static boolean isDefaultPostUrl(String url) {
		return url == null || url.isEmpty() || url.contains("default_post") || url.contains("default-post");
	}

	/** The large version of a profile photo URL ("thumb" replaced by "large"). */
	public static String convertToHDImage(String url) {
		if (url == null)
			return null;
		return url.replace("/thumb/", "/large/").replace("_thumb.", "_large.").replace("style=thumb", "style=large");
	}

	public static boolean isFacebookURL(String url) {
		return url != null && (url.contains("facebook.com") || url.contains("fb.com") || url.contains("fb.me"));
	}

	/** True for a link to the signed-in domain (or any server of the product when asked). */
	public static boolean isManngoAppsURL(String url, boolean anyServer) {
		if (url == null)
			return false;
		String host = Uri.parse(url).getHost();
		if (host == null)
			return false;
		if (host.equalsIgnoreCase(getDomainUrl(anyContext())))
			return true;
		return anyServer && Engage.url != null && !Engage.url.isEmpty() && host.endsWith(Engage.url);
	}

	public static boolean isTrackerLink(String url) {
		return url != null && (url.contains("/trackers/") || url.contains("/mlink/tracker"));
	}

	public static boolean isGoogleDoc(String url) {
		return url != null && (url.contains("docs.google.com") || url.contains("drive.google.com"));
	}

	public static boolean isBoxNetDoc(String url) {
		return url != null && (url.contains("box.com") || url.contains("box.net"));
	}

	public static boolean isGoogleCalendarUrl(String url) {
		return url != null && (url.contains("calendar.google.com") || url.contains("google.com/calendar"));
	}

	// ---------------------------------------------------------------- UI helpers

	public static void hideKeyboard(Activity activity) {
		if (activity == null)
			return;
		View view = activity.getCurrentFocus();
		if (view == null)
			view = activity.getWindow().getDecorView();
		InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null)
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void showHeaderToast(Context context, String message, int duration) {
		if (context == null || message == null || message.trim().isEmpty())
			return;
		MAToast.makeText(context, message, duration);
	}

	/** Tells which required field is missing. */
	public static void showMandatoryFieldToast(Context context, String message) {
		showHeaderToast(context, message, Toast.LENGTH_LONG);
	}

	/** Applies the app's dark mode setting before the screen is created. */
	public static void setTheme(Activity activity) {
		int setting = settingPref(activity).getInt("dark_mode", 0);
		AppCompatDelegate.setDefaultNightMode(setting == 0 ? AppCompatDelegate.MODE_NIGHT_NO
				: setting == 1 ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
		KUtility.INSTANCE.updateColor(activity);
	}

	public static void setStatusBarColor(Activity activity, int colorRes) {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
	}

	/** Title and back arrow of the header of the chat setup screens. */
	public static void setOCHeaderBar(MAToolBar toolBar, String title, AppCompatActivity activity) {
		toolBar.setActivityName(title, activity, true);
	}

	/** The compose button in the theme colour. */
	public static void setComposeBtnColor(Context context, View composeButton) {
		if (context == null || composeButton == null)
			return;
		ViewCompat.setBackgroundTintList(composeButton, ColorStateList.valueOf(MAThemeUtil.INSTANCE.getThemeColor(context)));
	}

	/** Colour resource of the header filter icon while a filter is applied. */
	public static int getHeaderBarFilterColor(Context context) {
		return R.color.feed_color_highlight;
	}

	/** Colour resource of the header filter icon with no filter applied. */
	public static int getHeaderBarDefaultFilterColor(Context context) {
		return R.color.header_bar_icon_txt_color;
	}

	/** Shape of profile photos: 1 square, 2 round. */
	public static int getPhotoShape(Context context) {
		if (context == null)
			return 2;
		return pulsePref(context).getInt("photo_shape", 2);
	}

	/** The Font Awesome typeface of the domain's icon style. */
	public static Typeface getBrandingFont(Context context) {
		switch (ConfigurationCache.fontAwesomeIconStyle) {
			case 0:
				return TextDrawable.getFont(context, "fal_");
			case 2:
				return TextDrawable.getFont(context, "fas_");
			default:
				return TextDrawable.getFont(context, "far_");
		}
	}

	/** The Integer tag of a view, or 0. */
	public static int getViewTag(View view) {
		if (view == null)
			return 0;
		Object tag = view.getTag();
		if (tag instanceof Integer)
			return (Integer) tag;
		if (tag instanceof String) {
			try {
				return Integer.parseInt((String) tag);
			} catch (NumberFormatException ignored) {
			}
		}
		return 0;
	}

	/** Puts the text on the clipboard; false when there is nothing to copy. */
	public static boolean copytext(String text, Context context) {
		if (text == null || text.isEmpty() || context == null)
			return false;
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		if (clipboard == null)
			return false;
		clipboard.setPrimaryClip(ClipData.newPlainText(getApplicationName(context), text));
		return true;
	}

	/** Density pixels to screen pixels. */
	public static int convertPixelsToDP(int dp, Context context) {
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	public static int convertPixelToDP(Context context, int dp) {
		return convertPixelsToDP(dp, context);
	}

	public static int convertSizeInDP(Context context, int dp) {
		return convertPixelsToDP(dp, context);
	}

	/** A scaled-down bitmap of an image file, or null. */
	public static Bitmap getDrawableFromPath(String path) {
		if (path == null)
			return null;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, bounds);
		int sample = 1;
		while (bounds.outWidth / sample > 1024 || bounds.outHeight / sample > 1024)
			sample *= 2;
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable == null)
			return null;
		if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null)
			return ((BitmapDrawable) drawable).getBitmap();
		int width = Math.max(drawable.getIntrinsicWidth(), 1);
		int height = Math.max(drawable.getIntrinsicHeight(), 1);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	/** A content URI of a file of the app, to hand to other apps. */
	public static Uri getFileProvider(Context context, File file) {
		return FileProvider.getUriForFile(context, context.getString(R.string.str_file_provider_name), file);
	}

	/** The camera intent writing its picture to the file. */
	public static Intent getImageCaptureIntent(Context context, File file) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileProvider(context, file));
		intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}

	/** Asks the camera app to start with the front camera. */
	public static void openIntentCamerainFrontMode(Intent intent) {
		intent.putExtra("android.intent.extras.CAMERA_FACING", Camera.CameraInfo.CAMERA_FACING_FRONT);
		intent.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
		intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
	}

	/** Shows a GIF from a URL or a local path in the image viewer. */
	public static void openGIFView(Context context, String url) {
		if (context == null || url == null)
			return;
		if (context instanceof BaseActivity)
			((BaseActivity) context).isActivityPerformed = true;
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri uri = url.startsWith("http") ? Uri.parse(url) : getFileProvider(context, new File(url));
		intent.setDataAndType(uri, "image/gif");
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			MAToast.makeText(context, R.string.file_not_supported, Toast.LENGTH_SHORT);
		}
	}

	/** Opens a page of the domain in the browser, signed in with the session cookie. */
	public static void launchRequestInBrowser(Context context, String url) {
		if (context == null || url == null)
			return;
		String target = url;
		String sessionCookie = getCookie();
		if (sessionCookie != null && isManngoAppsURL(url, false) && !url.contains(sessionCookie))
			target += (url.contains("?") ? "&" : "?") + sessionCookie;
		if (context instanceof BaseActivity)
			((BaseActivity) context).isActivityPerformed = true;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "launchRequestInBrowser: no browser");
		}
	}

	/** Opens a Facebook link in the Facebook app when installed, else in the browser. */
	public static void getFacebookIntent(String url, Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		try {
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
			intent.setData(Uri.parse("fb://facewebmodal/f?href=" + url));
		} catch (PackageManager.NameNotFoundException ignored) {
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** Opens the dialer with the number. */
	public static void call(String number, Context context) {
		if (context instanceof BaseActivity)
			((BaseActivity) context).isActivityPerformed = true;
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "call: no dialer");
		}
	}

	/** Opens the messaging app with the number and text. */
	public static void sendSMS(String number, Context context, String body) {
		if (context instanceof BaseActivity)
			((BaseActivity) context).isActivityPerformed = true;
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
		intent.putExtra("sms_body", body);
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "sendSMS: no messaging app");
		}
	}

	/** The text an SMS from a profile starts with: the sender and the app. */
	public static String getAppSmsBodyName(Context context) {
		return (Engage.myFullName != null && !Engage.myFullName.isEmpty() ? Engage.myFullName + " via " : "")
				+ getApplicationName(context) + ": ";
	}

	/** The image a media item shows while its picture loads. */
	public static int getPlaceHoldeImageResourceID() {
		return R.drawable.app_icon;
	}

	/** The options of the share-target chooser: followers, a team, everyone. */
	public static String[] createOptions(Context context, boolean withEveryone) {
		ArrayList<String> options = new ArrayList<>();
		options.add(context.getString(R.string.to_all_my_followers));
		if (AppManager.isMangoGroups || AppManager.isMangoProjects || AppManager.isMangoDepartments)
			options.add(context.getString(R.string.str_In) + " " + context.getString(R.string.team_txt));
		if (withEveryone || Engage.isAdmin)
			options.add(context.getString(R.string.to_everyone));
		return options.toArray(new String[0]);
	}

	/** What a shared-in document can become: a status update or a direct message. */
	public static String[] getSendDocActions(Context context) {
		return new String[]{context.getString(R.string.share_an_update), context.getString(R.string.send_direct_messages)};
	}

	/** The compose options for the task list. */
	public static String[] getAppsRelatedShareActions(Context context) {
		return getAppsRelatedShareActions(context, "MangoTasks", false);
	}

	/** The compose option that belongs to the screen of this app name first in the list. */
	private static int relatedAction(String appName) {
		if (appName == null)
			return R.string.share_an_update;
		switch (appName) {
			case "MangoTalk":
				return R.string.start_chat;
			case "Messages":
			case "DirectMessage":
				return R.string.send_direct_messages;
			case "Posts":
			case "Company":
				return R.string.str_write_a_post;
			case "Wikis":
				return R.string.create_a_wiki;
			case "Ideas":
				return R.string.post_an_idea;
			case "Recognition":
				return R.string.str_give_an_award;
			case "Greetings":
				return R.string.str_greeting;
			case "Questions":
				return R.string.str_ask_a_question;
			case "Media Gallery":
				return R.string.add_to_media_lib;
			case "Notes":
				return R.string.create_a_note;
			case "To-Dos":
				return R.string.add_a_todo;
			case "Calendar":
				return R.string.str_plan_an_event;
			case "MangoTasks":
				return CREATE_TASK;
			case "MangoDocs":
				return R.string.new_folder;
			default:
				return R.string.share_an_update;
		}
	}

	/** The compose option "Create a <task>" (ComposeMenuClickListener opens AdvancedTaskDetails for it). */
	private static final int CREATE_TASK = -1;

	/**
	 * The compose menu: the option of this screen first, then the others the domain allows. Without
	 * "more" only the first four are listed, followed by "More".
	 */
	public static String[] getAppsRelatedShareActions(Context context, String appName, boolean isMore) {
		ArrayList<Integer> actions = new ArrayList<>();
		actions.add(R.string.share_an_update);
		if (AppManager.isMangoChat)
			actions.add(R.string.start_chat);
		if (AppManager.isMangoMessages)
			actions.add(R.string.send_direct_messages);
		if (AppManager.isPostEnable)
			actions.add(R.string.str_write_a_post);
		actions.add(R.string.str_post_photo_video);
		actions.add(R.string.str_create_a_poll);
		if (AppManager.isMangoIdeas)
			actions.add(R.string.post_an_idea);
		if (AppManager.isMangoAwards)
			actions.add(R.string.str_give_an_award);
		if (AppManager.isMangoGreeting)
			actions.add(R.string.str_greeting);
		if (AppManager.isMangoQuestions)
			actions.add(R.string.str_ask_a_question);
		if (AppManager.isMangoCalendar) {
			actions.add(R.string.str_plan_an_event);
			actions.add(R.string.str_set_reminder);
		}
		if (AppManager.isMangoMediaGallery)
			actions.add(R.string.add_to_media_lib);
		actions.add(R.string.create_a_note);
		actions.add(R.string.add_a_todo);
		if (AppManager.isMangoTasks)
			actions.add(CREATE_TASK);
		Integer related = relatedAction(appName);
		if (actions.remove(related) || related == R.string.create_a_wiki || related == R.string.new_folder)
			actions.add(0, related);
		ArrayList<String> labels = new ArrayList<>();
		for (int i = 0; i < actions.size(); i++) {
			if (!isMore && i == 4 && actions.size() > 5) {
				labels.add(context.getString(R.string.str_more));
				break;
			}
			labels.add(actions.get(i) == CREATE_TASK ? context.getString(R.string.str_create_a) + " " + TaskCache.taskNameSingular
					: context.getString(actions.get(i)));
		}
		return labels.toArray(new String[0]);
	}

	/** The compose menu dialog; its clicks go to ComposeMenuClickListener. */
	public static Dialog openComposeDialog(final Activity activity, final ArrayList<String> options) {
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(R.layout.activity_compose_layout);
		final AtomicBoolean moreClicked = new AtomicBoolean(false);
		final ComposeMenuClickListener listener = new ComposeMenuClickListener(activity, moreClicked, dialog, 3);
		dialog.findViewById(R.id.compose_screen_layout).setOnClickListener(listener);
		dialog.findViewById(R.id.cancel_btn).setOnClickListener(listener);
		ListView list = dialog.findViewById(R.id.compose_options_list);
		list.setAdapter(new ArrayAdapter<String>(activity, R.layout.compose_item, options) {
			@NonNull
			@Override
			public View getView(int position, View convertView, @NonNull ViewGroup parent) {
				View row = convertView != null ? convertView
						: LayoutInflater.from(activity).inflate(R.layout.compose_item, parent, false);
				String label = options.get(position);
				TextView title = row.findViewById(R.id.compose_title);
				title.setText(label);
				title.setTag(label);
				title.setOnClickListener(listener);
				View image = row.findViewById(R.id.compose_image);
				image.setTag(label);
				image.setOnClickListener(listener);
				row.setOnClickListener(listener);
				return row;
			}
		});
		return dialog;
	}

	// ---------------------------------------------------------------- teams, feeds and documents

	/** An ad-hoc group is a chat group, not a project, group or department (team type 4). */
	public static boolean isAdhocGroup(MConversation project) {
		return project != null && project.teamType == 4;
	}

	/** Team type of a "whichTeam" code: PRJ 1, GRP 2, DEP 3, anything else 0. */
	public static int getTeamType(String whichTeam) {
		if ("PRJ".equalsIgnoreCase(whichTeam))
			return 1;
		if ("GRP".equalsIgnoreCase(whichTeam))
			return 2;
		if ("DEP".equalsIgnoreCase(whichTeam))
			return 3;
		return 0;
	}

	/** Drops the data held for the team screens just left. */
	public static void cleanProjectData(Project project) {
		Project.masterTeamFeedsList.clear();
		Project.teamIdeaList.clear();
		Project.teamIdeaCampaignList.clear();
		Project.teamIdeaCampaignListLite.clear();
		if (project != null)
			project.isDataStale = true;
	}

	/** Members that can be removed from the team: everyone but me. */
	public static Vector<MUser> getRemoveMembers(Project project) {
		Vector<MUser> users = new Vector<>();
		if (project == null)
			return users;
		for (MMember member : project.members) {
			if (member.user != null && !member.user.id.equals(Engage.felixId))
				users.add(member.user);
		}
		return users;
	}

	/** Colleagues that can be invited to the team: those not yet members. */
	public static Vector<MUser> getAllInvities(Project project) {
		HashSet<String> memberIds = new HashSet<>();
		for (MMember member : project.members) {
			if (member.user != null)
				memberIds.add(member.user.id);
		}
		Vector<MUser> users = new Vector<>();
		for (EngageUser user : MAColleaguesCache.allColleagues) {
			if (!memberIds.contains(user.id) && !user.id.equals(Engage.felixId))
				users.add(user);
		}
		return users;
	}

	/** Members may add media to a team that is not archived. */
	public static boolean canUploadTeamMedia(Project project) {
		return project != null && !project.isArchived && (project.isMyGroup || Engage.isAdmin)
				&& (project.uploadAccess == 0 || project.isTeamAdmin || Engage.isAdmin);
	}

	/** No event categories are set up, so no event can be created. */
	public static boolean checkEventCategoryIsNull() {
		return Cache.customEventSettings.isEmpty();
	}

	/** Some event category allows team events. */
	public static boolean checkTeamEventCategoryIsEnabled() {
		for (CustomEventSettingItem item : Cache.customEventSettings) {
			String category = item.getEventCategory();
			if (category != null && (category.equalsIgnoreCase("team") || category.equalsIgnoreCase("T")
					|| category.equalsIgnoreCase("both") || category.equalsIgnoreCase("B")))
				return true;
		}
		return false;
	}

	/** A quiz or survey feed of the test kind (sub category "T"). */
	public static boolean isTestQuiz(Feed feed) {
		return feed != null && feed.subCategory != null && (feed.subCategory.equalsIgnoreCase("T") || feed.subCategory.equalsIgnoreCase("TEST"));
	}

	/** Reward points are shown when the domain uses them (and the award carries some). */
	public static boolean shouldShowRewardPoints(Context context, Feed feed) {
		if (!ConfigurationCache.enableRewardPoints)
			return false;
		return feed == null || (feed.rewardPoints != null && !feed.rewardPoints.isEmpty() && !feed.rewardPoints.equals("0"));
	}

	public static boolean isTileImageAvailable(Feed feed) {
		return feed != null && feed.tileUrl != null && !feed.tileUrl.isEmpty() && !isDefaultPostUrl(feed.tileUrl);
	}

	/** Another user's feed can be flagged as inappropriate. */
	public static boolean canAddAsFlagFeed(Feed feed, Context context) {
		return feed != null && feed.fromUserId != null && !feed.fromUserId.equals(getFelixID(context));
	}

	/** The author and domain admins may delete a feed. */
	public static boolean canDeleteFeed(Feed feed) {
		return feed != null && (Engage.isAdmin || (feed.fromUserId != null && feed.fromUserId.equals(Engage.felixId)));
	}

	/** A feed can be turned into a task when the domain uses tasks. */
	public static boolean shouldAddAsTask(Feed feed) {
		return AppManager.isMangoTasks && feed != null && !"T".equals(feed.category);
	}

	/** Comments can be edited on servers from 12.0 on. */
	public static boolean canEdit(Context context) {
		return isLatestServer(context) == 1;
	}

	/** Presence is shown for colleagues of the network when chat is on. */
	public static boolean canShowPresence(EngageUser user) {
		return AppManager.isMangoChat && user != null && !user.isOutOfNetwork;
	}

	/** Index of a bookmark category (I, U, F, R) in the watch dialog, -1 for none. */
	public static int getBookmarkedCategoryIndex(String category) {
		if (category == null)
			return -1;
		switch (category) {
			case "I":
				return 0;
			case "U":
				return 1;
			case "F":
				return 2;
			case "R":
				return 3;
			default:
				return -1;
		}
	}

	/** Documents kept on Box are viewed through the Box viewer. */
	public static boolean isBoxStorageEnabled(Context context) {
		return Engage.storageLocation != null && Engage.storageLocation.toLowerCase(Locale.ENGLISH).contains("box");
	}

	/** Files can be shown and added unless they live on Box and the user is not signed in there. */
	public static boolean canShowImage(Context context) {
		return !isBoxStorageEnabled(context) || Engage.alreadyLoggedInWithBox == 1;
	}

	private static boolean isOwnerOrEditor(String role) {
		return Constants.OWNER.equalsIgnoreCase(role) || Constants.EDITOR.equalsIgnoreCase(role);
	}

	public static boolean canDownloadFolderFile(String role) {
		return !Constants.VIEWER_NO_DOWNLOAD.equalsIgnoreCase(role);
	}

	public static boolean canCreateFolder(String role) {
		return isOwnerOrEditor(role);
	}

	public static boolean canRenameFolderFile(String role, String parentDocId) {
		return isOwnerOrEditor(role);
	}

	public static boolean canMoveDeleteFolderFile(String role, String parentDocId) {
		return isOwnerOrEditor(role);
	}

	public static boolean canShareFileFolder(String role) {
		return isOwnerOrEditor(role);
	}

	public static boolean canUploadNewVersionOfFile(String role) {
		return isOwnerOrEditor(role);
	}

	/** Only owners see who opened a file or folder. */
	public static boolean canShowAccessTrakingFolderFile(String role) {
		return Constants.OWNER.equalsIgnoreCase(role);
	}

	// ---------------------------------------------------------------- attachments

	/** The attachment of a file picked for upload, tied to its feed or comment. */
	public static Attachment getAttachment(CustomGalleryItem item, String id, String commentId, String feedId) {
		Attachment attachment = new Attachment(id);
		attachment.name = item.fileName;
		attachment.feedID = feedId;
		attachment.commentID = commentId;
		attachment.url = item.sdcardPath;
		attachment.previewURL = item.sdcardPath;
		attachment.contentType = item.mimeType;
		attachment.customGalleryItemId = item.id;
		try {
			attachment.size = Integer.parseInt(item.fileSize);
		} catch (Exception ignored) {
		}
		return attachment;
	}

	/**
	 * The attachments of a feed being sent: [0] the JSON array of the uploaded ids, [1] the ids
	 * still uploading.
	 */
	public static Object[] getAttachmentIds(Feed feed) {
		JSONArray uploaded = new JSONArray();
		ArrayList<String> pending = new ArrayList<>();
		if (feed != null) {
			for (Attachment attachment : feed.attachments) {
				if (attachment.status == 1 || attachment.status == 0 && attachment.url != null && attachment.url.startsWith("http"))
					uploaded.put(attachment.id);
				else if (attachment.status == 0)
					pending.add(attachment.id);
			}
		}
		return new Object[]{uploaded.toString(), pending};
	}

	/** Removes repeated attachments (same id) of a feed. */
	public static void filterAttachments(Feed feed) {
		HashSet<String> ids = new HashSet<>();
		Iterator<Attachment> iterator = feed.attachments.iterator();
		while (iterator.hasNext()) {
			Attachment attachment = iterator.next();
			if (attachment == null || !ids.add(attachment.id))
				iterator.remove();
		}
	}

	/** Lists the attachments of a feed or comment in the layout; a tap opens the file. */
	public static void filterAttachments(ViewGroup layout, MModel model, Activity activity, Handler handler, String feedId,
										 RecyclerView recyclerView) {
		ArrayList<Attachment> attachments;
		String commentId = "-1";
		if (model instanceof Comment) {
			attachments = ((Comment) model).attachments;
			commentId = model.id;
		} else if (model instanceof Feed) {
			attachments = ((Feed) model).attachments;
		} else {
			return;
		}
		addAttachmentRows(layout, attachments, activity, feedId, commentId);
	}

	/** Lists the attachments of a post, task or idea in the layout. */
	public static void filterReaderAttachments(ViewGroup layout, ArrayList<Attachment> attachments, Activity activity,
											   Handler handler, String id, View scrollView) {
		addAttachmentRows(layout, attachments, activity, id, "-1");
	}

	private static void addAttachmentRows(ViewGroup layout, ArrayList<Attachment> attachments, final Activity activity,
										  final String feedId, final String commentId) {
		layout.removeAllViews();
		if (attachments == null)
			return;
		LinearLayout rows = new LinearLayout(activity);
		rows.setOrientation(LinearLayout.VERTICAL);
		for (final Attachment attachment : attachments) {
			TextView row = (TextView) LayoutInflater.from(activity).inflate(R.layout.feed_attachment_item, rows, false);
			row.setText(attachment.name);
			row.setTextColor(MAThemeUtil.INSTANCE.getLinkTextColor(activity));
			row.setPadding(0, convertPixelsToDP(4, activity), 0, convertPixelsToDP(4, activity));
			row.setOnClickListener(v -> openAttachment(activity, attachment, feedId, commentId));
			rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		}
		layout.addView(rows, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Opens an attachment in the download view, which shows or saves it. */
	public static void openAttachment(Context context, Attachment attachment, String feedId, String commentId) {
		if (context instanceof BaseActivity)
			((BaseActivity) context).isActivityPerformed = true;
		Intent intent = new Intent(context, AttachmentDownloadView.class);
		intent.putExtra("feedID", feedId);
		intent.putExtra("commentID", Long.parseLong(commentId.matches("-?\\d+") ? commentId : "-1"));
		intent.putExtra("attachmentId", attachment.id);
		intent.putExtra("filename", attachment.name);
		intent.putExtra("downloadUrl", attachment.url);
		intent.putExtra("fileSize", String.valueOf(attachment.size));
		context.startActivity(intent);
	}

	/** Opens the download view of an attachment found in a web page. */
	public static void createDownloadView(Feed feed, Attachment attachment, Context context, Handler handler, String feedId) {
		if (feed != null && !containsAttachment(feed.attachments, attachment.id))
			feed.attachments.add(attachment);
		openAttachment(context, attachment, feedId, "-1");
	}

	private static boolean containsAttachment(ArrayList<Attachment> attachments, String id) {
		for (Attachment attachment : attachments) {
			if (attachment.id != null && attachment.id.equals(id))
				return true;
		}
		return false;
	}

	/** The photos, videos and files of a profile field, in a horizontal list. */
	public static void setUsersAttachments(RecyclerView list, ArrayList<Attachment> attachments, Activity activity, KeyValue field) {
		list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
		list.setAdapter(new UserAttachmentAdapter(attachments, activity, field));
	}

	/** A video attachment that has a stream to play. */
	public static boolean canStreamVideo(Attachment attachment) {
		return attachment != null && ((attachment.mobileStreamingUrl != null && !attachment.mobileStreamingUrl.isEmpty())
				|| (attachment.videoURLMobile != null && !attachment.videoURLMobile.isEmpty()));
	}

	/** An attachment of the server's JSON. */
	public static Attachment createAttachment(HashMap<String, Object> map, String feedId) {
		Attachment attachment = new Attachment(text(map, "id"));
		attachment.name = decodeTags(text(map, "name").isEmpty() ? text(map, "filename") : text(map, "name"));
		attachment.feedID = feedId;
		attachment.url = text(map, "url");
		attachment.previewURL = text(map, "preview_url");
		attachment.smallPreviewURL = text(map, "small_preview_url");
		attachment.contentType = text(map, "content_type");
		attachment.mLink = text(map, "mlink");
		attachment.mobileStreamingUrl = text(map, "mobile_streaming_url");
		attachment.videoURL = text(map, "video_url");
		attachment.videoURLMobile = text(map, "video_url_mobile");
		attachment.boxURL = text(map, "box_url");
		attachment.docId = text(map, "doc_id");
		attachment.repositoryType = map.containsKey("repository_type") ? text(map, "repository_type") : null;
		attachment.versionNumber = text(map, "version_number");
		attachment.size = versionPart(text(map, "size"));
		attachment.status = 1;
		attachment.attachmentDetails.putAll(map);
		return attachment;
	}

	/** The attachment of a "document_received" web page link: its id, name and URL parameters. */
	public static Attachment createAttachmentFromURLMap(HashMap<String, String> map, String feedId) {
		Attachment attachment = new Attachment(validateString(map.get("id")));
		attachment.name = validateString(map.get("name"));
		attachment.url = validateString(map.get("url"));
		attachment.contentType = validateString(map.get("content_type"));
		attachment.size = versionPart(validateString(map.get("size")));
		attachment.feedID = feedId;
		attachment.status = 1;
		return attachment;
	}

	/** Adds the referenced repository files to the attachments. */
	@SuppressWarnings("unchecked")
	public static void processReferencedAttachments(ArrayList<Object> references, ArrayList<Attachment> attachments, String feedId, boolean replace) {
		if (references == null)
			return;
		for (Object reference : references) {
			if (!(reference instanceof HashMap))
				continue;
			Attachment attachment = createAttachment((HashMap<String, Object>) reference, feedId);
			if (attachment.repositoryType == null)
				attachment.repositoryType = "";
			if (replace || !containsAttachment(attachments, attachment.id))
				attachments.add(attachment);
		}
	}

	/** Shows the upload state of the attachment in the row tagged with its gallery item. */
	public static void setAttachmentUploadProgressUI(Attachment attachment, View container, Context context) {
		if (attachment == null || container == null)
			return;
		View row = container.findViewWithTag(attachment.customGalleryItemId);
		if (row == null)
			return;
		View progress = row.findViewById(R.id.attachment_progress);
		if (progress != null) {
			progress.setTag(attachment.viewId);
			progress.setVisibility(attachment.status == 1 || attachment.status == 2 || attachment.status == 3 ? View.GONE : View.VISIBLE);
			if (progress.getVisibility() == View.VISIBLE)
				TransactionQManager.getInstance().setProgressView(attachment, attachment.task, progress);
		}
	}

	/** Moves the progress bar of the upload of this file. */
	public static void handleAttachmentUploadProgressUI(String key, int progress, View container, Context context) {
		if (container == null || key == null)
			return;
		View row = container.findViewWithTag(key);
		if (row == null)
			return;
		View bar = row.findViewById(R.id.progressBar);
		if (bar instanceof ProgressBar)
			((ProgressBar) bar).setProgress(progress);
		View progressView = row.findViewById(R.id.attachment_progress);
		if (progressView != null)
			progressView.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
	}

	/** Queues a failed upload again. */
	public static void retryUploadFailedAttachment(CustomGalleryItem item, View container) {
		if (item == null || item.attachmemt == null)
			return;
		item.attachmemt.status = 0;
		if (item.attachmemt.task != null)
			TransactionQManager.getInstance().addUploadAttToQueue(item.attachmemt.task.threadModel.getTransaction());
		setAttachmentUploadProgressUI(item.attachmemt, container, container == null ? null : container.getContext());
	}

	/** Remembers a GIF as the most recent one used. */
	public static void addGifUrlToRecent(Context context, String originalUrl, String smallUrl) {
		for (int i = Cache.gifUrl.size() - 1; i >= 0; i--) {
			if (Cache.gifUrl.get(i).originalUrl.equals(originalUrl))
				Cache.gifUrl.remove(i);
		}
		GifUrl gif = new GifUrl();
		gif.originalUrl = originalUrl == null ? "" : originalUrl;
		gif.smallUrl = smallUrl == null ? gif.originalUrl : smallUrl;
		Cache.gifUrl.add(0, gif);
		while (Cache.gifUrl.size() > 20)
			Cache.gifUrl.remove(Cache.gifUrl.size() - 1);
	}

	// ---------------------------------------------------------------- chat and presence

	/** Saves the conversation's last message in the database. */
	private static void storeConversation(Context context, MConversation conversation) {
		if (context == null || conversation == null)
			return;
		SQLiteDatabase db = null;
		try {
			synchronized (Cache.lock) {
				db = new DBManager(context).getWritableDatabase();
				MAConversationTable.updateLastMessage(db, conversation);
			}
		} catch (Exception e) {
			Log.e(TAG, "storeConversation: " + e.getMessage());
		} finally {
			if (db != null)
				db.close();
		}
	}

	private static EngageMMessage findMessage(MConversation conversation, String messageId) {
		if (conversation == null || messageId == null)
			return null;
		MMessage message = conversation.getMessageById(messageId);
		return message instanceof EngageMMessage ? (EngageMMessage) message : null;
	}

	private static MConversation conversation(String convId) {
		return convId == null ? null : MAConversationCache.getInstance().getConversationFromMaster(convId);
	}

	/** Adds a message sent from this device to its conversation. */
	public static void addMessageToDB(EngageMMessage message, String convId, Context context) {
		MConversation conversation = conversation(convId);
		if (conversation == null || message == null)
			return;
		message.conv = conversation;
		if (conversation.getMessageById(message.id) == null)
			conversation.addMessage(message);
		conversation.lastMessage = message;
		conversation.setLastActiveAt(message.dateTime);
		storeConversation(context, conversation);
	}

	/** Adds a message that arrived by push to its conversation. */
	public static void addPushedMessageDataToDB(EngageMMessage message, Context context, MConversation conversation) {
		if (conversation == null || message == null)
			return;
		message.conv = conversation;
		if (conversation.getMessageById(message.id) == null)
			conversation.addMessage(message);
		conversation.lastMessage = message;
		conversation.setLastActiveAt(message.dateTime);
		storeConversation(context, conversation);
	}

	/** The preview of a video message, once the server has made it ("preview_url"). */
	public static void UpdateVideoPreviewUrl(String convId, Context context, String messageId, ContentValues values) {
		EngageMMessage message = findMessage(conversation(convId), messageId);
		if (message == null || message.mfile == null)
			return;
		message.mfile.docPreviewUrl = values.getAsString("preview_url");
		storeConversation(context, message.conv);
	}

	/** Applies an acknowledgement to a message: my own ("have_i_acked"), new data or the count. */
	public static void updateAckCountOrSelfAck(String convId, Context context, String messageId, ContentValues values) {
		MConversation conversation = conversation(convId);
		EngageMMessage message = findMessage(conversation, messageId);
		if (message == null)
			return;
		if (values.containsKey("have_i_acked")) {
			Integer acked = values.getAsInteger("have_i_acked");
			message.haveIAcked = acked != null && acked == 1;
			message.lastTimeMsgAcked = System.currentTimeMillis();
		}
		if (values.containsKey("data") && values.getAsString("data") != null)
			message.data = values.getAsString("data").getBytes(StandardCharsets.UTF_8);
		if (values.containsKey("workflow_participants_count")) {
			Integer count = values.getAsInteger("workflow_participants_count");
			message.messageAckCount = count == null ? 0 : count;
		}
		storeConversation(context, conversation);
	}

	public static void deleteSingleMessagesFromDB(String convId, Context context, String messageId) {
		MAConversationCache.getInstance().cleanMessageFromDB(convId, messageId);
	}

	/** A message deleted by its sender stays listed as deleted. */
	public static void checkForDeleteTypeMessage(String convId, Context context, String messageId) {
		MConversation conversation = conversation(convId);
		EngageMMessage message = findMessage(conversation, messageId);
		if (message == null)
			return;
		message.isDeleted = true;
		storeConversation(context, conversation);
	}

	/** Removes every message of the conversation. */
	public static void clearAllMessagesFromDB(String convId, Context context) {
		MConversation conversation = conversation(convId);
		if (conversation == null)
			return;
		conversation.convers.clear();
		conversation.lastMessage = null;
		storeConversation(context, conversation);
	}

	/** Removes the messages with these ids (comma separated). */
	public static void clearDeletedMessagesFromDB(String convId, Context context, String messageIds) {
		MConversation conversation = conversation(convId);
		if (conversation == null || messageIds == null)
			return;
		for (String id : decodeString(messageIds))
			conversation.convers.remove(id);
		if (conversation.lastMessage != null && conversation.getMessageById(conversation.lastMessage.id) == null)
			conversation.lastMessage = conversation.convers.isEmpty() ? null : conversation.convers.lastElement();
		storeConversation(context, conversation);
	}

	/** Removes a conversation from every conversation list. */
	public static void deleteConv(Context context, String convId) {
		MConversation conversation = MAConversationCache.master.remove(convId);
		MAConversationCache.convList.remove(convId);
		MAConversationCache.activeConvList.remove(convId);
		MAConversationCache.pinnedConvList.remove(convId);
		MAConversationCache.unreadConvList.remove(convId);
		MAConversationCache.importnatConvList.remove(convId);
		MAConversationCache.unreadImportnatConvList.remove(convId);
		if (conversation != null && conversation.isUnread && MAConversationCache.convUnreadCount > 0)
			MAConversationCache.convUnreadCount--;
	}

	/** Keeps only the last message of each conversation in memory. */
	public static void cleanLastMessagesAndCurrentConv(Context context) {
		for (MConversation conversation : MAConversationCache.master.values()) {
			conversation.convers.clear();
			if (conversation.lastMessage != null)
				conversation.convers.add(conversation.lastMessage);
			conversation.isOpen = false;
		}
	}

	/** Stores the unread conversation count for the launcher badge and the next start. */
	public static void addConvUnreadCountToPref(Context context) {
		pulsePref(context).edit().putInt("conv_unread_count", MAConversationCache.convUnreadCount).apply();
	}

	/** Sends a raw push protocol request over the socket; false when it is not connected. */
	private static boolean sendOverSocket(int requestType, String[] params) {
		PushListener listener = PushListener.getInstance();
		if (Cache.isHTTPFallback || listener == null || !listener.isConnectionON())
			return false;
		return listener.sendRequest(RequestEncoder.getInstance().encode(requestType, params).getBytes(StandardCharsets.UTF_8));
	}

	/** Acknowledges a message (type "D" delivered, "F" read) over the socket or HTTP. */
	public static void sendFullAck(String senderId, String ackFor, String type, String extra, String convId, String messageId) {
		String[] params = {Engage.sessionId, senderId, ackFor, type, extra, convId, messageId, "false"};
		if (!sendOverSocket(66, params))
			RequestUtility.sendAckMsgOverHttp(params, null, Cache.responseHandler);
	}

	/** Sends a chat message over the socket, or over HTTP when the socket is down. */
	public static void sendChatMessage(String[] params, EngageMMessage message, Context context) {
		PushListener listener = PushListener.getInstance();
		if (!Cache.isHTTPFallback && listener != null && listener.isConnectionON()) {
			Transaction transaction = new Transaction(1, "POST", Engage.completeUrl, getCookie(), 12, params, Cache.responseHandler,
					context instanceof ICacheModifiedListener ? (ICacheModifiedListener) context : null, message, 0);
			if (listener.sendRequest(transaction))
				return;
		}
		RequestUtility.sendChatMsgOverHttpInBackground(params, null, null, Cache.responseHandler);
	}

	/** Asks for the profile of a colleague a push came from. */
	public static void sendColleagueDetailsRequest(EngageUser user) {
		BaseActivity activity = BaseActivity.baseIntsance != null ? BaseActivity.baseIntsance.get() : null;
		if (user == null || activity == null)
			return;
		RequestUtility.sendOfficeCardRequest(activity, user.id, false, true, Cache.responseHandler, activity);
	}

	public static void sendTeamDetailsRequest(Project project, BaseActivity activity) {
		RequestUtility.sendTeamDetailsRequest(activity, project, activity, false);
	}

	/** Presence value of a presence text: 0 offline, 1 online, 2 busy, 3 idle, 4 on mobile. */
	public static int getMyPresenceValueFromString(String presence) {
		if (presence == null)
			return 0;
		switch (presence.trim().toLowerCase(Locale.ENGLISH)) {
			case "online":
				return 1;
			case "busy":
				return 2;
			case "idle":
			case "away":
				return 3;
			case "online on mobile":
			case "on mobile":
				return 4;
			default:
				return 0;
		}
	}

	private static String presenceText(int presence) {
		switch (presence) {
			case 1:
				return "Online";
			case 2:
				return "Busy";
			case 3:
				return "Idle";
			case 4:
				return "Online on mobile";
			default:
				return "Offline";
		}
	}

	/** Sets my custom status and sends it with my presence. */
	public static void updateCustomStatusOnUI(int presence, String status, Activity activity, IHttpTransactionListener listener) {
		Engage.myCustomStatus = status;
		pulsePref(activity).edit().putString("my_custom_status", status).apply();
		String presenceText = presenceText(presence);
		sendOverSocket(214, new String[]{Engage.felixId, "-1", Engage.felixId, Engage.myFullName, presenceText, presenceText,
				status == null ? "" : status});
	}

	/** As above, and shows the status in the view. */
	public static void updateCustomStatusOnUI(int presence, String status, Activity activity, View statusView) {
		if (statusView instanceof TextView)
			((TextView) statusView).setText(status);
		updateCustomStatusOnUI(presence, status, activity, Cache.responseHandler);
	}

	/** Whether messages can ask for acknowledgement. */
	public static boolean getChatMsgAckOptionSettings(Context context) {
		return Engage.isAckSettingsEnable;
	}

	/** Chats are deleted on the device after reading when the domain sets auto-destruct ("D"). */
	public static void setAutoDestrucationFlag(Context context) {
		Engage.autoDestruct = "D".equalsIgnoreCase(Engage.privateChatSettings) || "D".equalsIgnoreCase(Engage.teamChatSettings);
	}

	/** The domain's name for direct messages. */
	public static String getDirectMessageName(Context context) {
		return ConfigurationCache.MessageLabel;
	}

	/** Marks a notification read and opens what it is about. */
	public static void handleItemClick(EngageNotification notification, Activity activity) {
		if (notification == null || activity == null)
			return;
		notification.isRead = true;
		String url = text(notification.extra, "url");
		if (url.isEmpty())
			url = text(notification.extra, "link");
		if (url.isEmpty())
			return;
		if (url.startsWith("/"))
			url = getServerUrl(activity) + url;
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		intent.putExtra(Browser.EXTRA_APPLICATION_ID, activity.getPackageName());
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).isActivityPerformed = true;
		if (!new LinkifyWithMangoApps(activity, intent).handleLinkifyText())
			launchRequestInBrowser(activity, url);
	}

	/** AWS keys of the translation service, sent by the server at login. */
	public static AWSCredentials getTranslationInfo(Context context) {
		SharedPreferences prefs = settingPref(context);
		return new BasicAWSCredentials(prefs.getString("TRANSLATION_K1", ""), prefs.getString("TRANSLATION_K2", ""));
	}

	/** Whether the background / foreground change is reported in the push logout (servers from 16.0). */
	public static boolean canRecordBGEvent() {
		return isServerVersion16_0(anyContext());
	}

	// ---------------------------------------------------------------- contacts, places, locale

	/** The device contacts that have an e-mail address, as colleagues to invite. */
	public static ArrayList<EngageUser> fetchContactsFromAddressBook(Context context) {
		ArrayList<EngageUser> contacts = new ArrayList<>();
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED)
			return contacts;
		String[] projection = {ContactsContract.CommonDataKinds.Email.CONTACT_ID,
				ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS};
		HashSet<String> emails = new HashSet<>();
		try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
				projection, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
			while (cursor != null && cursor.moveToNext()) {
				String email = cursor.getString(2);
				if (email == null || !isValidEmail(email) || !emails.add(email.toLowerCase(Locale.ENGLISH)))
					continue;
				String name = cursor.getString(1);
				EngageUser user = new EngageUser(String.valueOf(Constants.tempColleagueId--), name == null || name.isEmpty() ? email : name);
				user.emailId = email;
				user.contactId = cursor.getString(0);
				user.isOutOfNetwork = true;
				user.userType = "";
				contacts.add(user);
			}
		} catch (Exception e) {
			Log.e(TAG, "fetchContactsFromAddressBook: " + e.getMessage());
		}
		return contacts;
	}

	/** Loads the stored Google contacts. */
	public static void loadGContactsFromDB(Context context) {
		SQLiteDatabase db = null;
		try {
			db = new DBManager(context).getReadableDatabase();
			MAColleaguesCache.googleContactsColleagueList.clear();
			MAColleaguesCache.googleContactsColleagueList.addAll(UsersTable.loadThirdPartyUsers(db, "G"));
		} catch (Exception e) {
			Log.e(TAG, "loadGContactsFromDB: " + e.getMessage());
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** The domain part of my e-mail address. */
	public static String getEmailDomainiD(Context context) {
		String email = getUserEmailID(context);
		int at = email == null ? -1 : email.indexOf('@');
		return at < 0 ? "" : email.substring(at + 1);
	}

	/** Fills countryMap with the ISO countries (code to name), sorted by name. */
	public static void loadCountryAndStateData() {
		ArrayList<String[]> countries = new ArrayList<>();
		for (String code : Locale.getISOCountries())
			countries.add(new String[]{code, new Locale("", code).getDisplayCountry(Locale.ENGLISH)});
		Collections.sort(countries, (a, b) -> a[1].compareToIgnoreCase(b[1]));
		countryMap.clear();
		for (String[] country : countries)
			countryMap.put(country[0], country[1]);
	}

	public static String getCountryName(String code) {
		if (code == null)
			return "";
		if (countryMap.isEmpty())
			loadCountryAndStateData();
		String name = countryMap.get(code.toUpperCase(Locale.ENGLISH));
		return name != null ? name : code;
	}

	public static String getCountryKey(String name) {
		if (countryMap.isEmpty())
			loadCountryAndStateData();
		for (Map.Entry<String, String> entry : countryMap.entrySet()) {
			if (entry.getValue().equalsIgnoreCase(name))
				return entry.getKey();
		}
		return "";
	}

	/** Country key to its states, "KEY:Name|KEY:Name", read once from the app's states file. */
	private static final HashMap<String, String> statesMap = new HashMap<>();

	/**
	 * The states of a country as "KEY:Name|KEY:Name", from the asset states.txt (a line
	 * "COUNTRY=KEY:Name|KEY:Name" per country); "" for a country it does not list.
	 */
	public static String getStatesByCountryName(String countryKey) {
		synchronized (statesMap) {
			Context context = anyContext();
			if (statesMap.isEmpty() && context != null) {
				try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("states.txt"),
						StandardCharsets.UTF_8))) {
					for (String line = reader.readLine(); line != null; line = reader.readLine()) {
						int equals = line.indexOf('=');
						if (equals > 0)
							statesMap.put(line.substring(0, equals).trim(), line.substring(equals + 1).trim());
					}
				} catch (IOException e) {
					Log.e(TAG, "getStatesByCountryName: " + e.getMessage());
				}
			}
			String states = countryKey == null ? null : statesMap.get(countryKey.trim().toUpperCase(Locale.ENGLISH));
			return states != null ? states : "";
		}
	}

	/** The name of a state key among the country's states; the key itself when it is not listed. */
	public static String getStateName(String stateKey, String countryKey) {
		if (stateKey == null)
			return "";
		for (String state : getStatesByCountryName(countryKey).split("\\|")) {
			int colon = state.indexOf(':');
			if (colon > 0 && state.substring(0, colon).equalsIgnoreCase(stateKey))
				return state.substring(colon + 1);
		}
		return stateKey;
	}

	/** The language chosen in the app (pref "user_locale"), e.g. "en" or "zh-TW". */
	public static Locale getAppLocale(Context context) {
		String language = settingPref(context).getString("user_locale", context.getString(R.string.default_lang));
		String[] parts = language.split("[-_]");
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}

	/** Applies the app's language to the context's resources. */
	@SuppressWarnings("deprecation")
	public static void setApplicationLocale(Context context) {
		Locale locale = getAppLocale(context);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
	}

	/** The language tag handed to the calendar screens. */
	public static String getSupportedLocale(Context context) {
		return settingPref(context).getString("user_locale", context.getString(R.string.default_lang));
	}

	/** The app rating prompt may show again after the delay. */
	public static void setAppRatingTriggerTime(Context context, long delay) {
		settingPref(context).edit().putLong("app_rating_trigger_time", System.currentTimeMillis() + delay).apply();
	}

	// ---------------------------------------------------------------- files

	public static void createDirectory(String path) {
		File directory = new File(path);
		if (!directory.exists() && !directory.mkdirs())
			Log.w(TAG, "createDirectory failed " + path);
	}

	/** Deletes a file or a folder with everything in it. */
	public static void deleteFolder(File file, Context context) {
		if (file == null || !file.exists())
			return;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children)
				deleteFolder(child, context);
		}
		if (!file.delete())
			Log.w(TAG, "deleteFolder could not delete " + file.getName());
	}

	/** Writes the app's log to a file in the cache folder, for a support mail. */
	public static File readLogsAndStoreInFile(Context context) {
		File file = new File(context.getCacheDir(), "logs_" + generateTimeStamp() + ".txt");
		try {
			Process process = Runtime.getRuntime().exec(new String[]{"logcat", "-d", "-v", "time"});
			try (InputStream in = process.getInputStream(); FileOutputStream out = new FileOutputStream(file)) {
				byte[] buffer = new byte[8192];
				int read;
				while ((read = in.read(buffer)) != -1)
					out.write(buffer, 0, read);
			}
		} catch (IOException e) {
			Log.e(TAG, "readLogsAndStoreInFile: " + e.getMessage());
		}
		return file;
	}

	/** Opens a mail to support with the device details and the app log attached. */
	public static void sendFeedback(Activity activity, String email, String serverUrl, String role, String channel) {
		String body = activity.getString(R.string.str_app_name) + " " + getApplicationName(activity) + "\n"
				+ activity.getString(R.string.str_app_version) + " " + getAppVersion(activity) + "\n"
				+ activity.getString(R.string.str_android_version) + " " + Build.VERSION.RELEASE + "\n"
				+ activity.getString(R.string.str_android_device) + " " + Build.MANUFACTURER + " : " + Build.MODEL + "\n"
				+ activity.getString(R.string.server_hint) + ": " + serverUrl + "\n"
				+ activity.getString(R.string.str_user_email) + " " + email + "\n"
				+ activity.getString(R.string.str_user_role) + " " + role + "\n"
				+ activity.getString(R.string.str_channel) + " " + channel;
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("message/rfc822");
		intent.putExtra(Intent.EXTRA_SUBJECT, getApplicationName(activity) + " " + getAppVersion(activity));
		intent.putExtra(Intent.EXTRA_TEXT, body);
		File log = readLogsAndStoreInFile(activity);
		if (log.exists())
			intent.putExtra(Intent.EXTRA_STREAM, getFileProvider(activity, log));
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		if (activity instanceof BaseActivity)
			((BaseActivity) activity).isActivityPerformed = true;
		try {
			activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
		} catch (ActivityNotFoundException e) {
			MAToast.makeText(activity, R.string.file_not_supported, Toast.LENGTH_SHORT);
		}
	}
}
