package com.ms.engage.utils;

import android.content.DialogInterface;

import com.ms.engage.R;

/**
 * App-wide keys, codes, limits and URLs. The non-final fields change at run time.
 */
public class Constants {

    // Preference files (PULSE_PREF and SETTINGS_SHARED_PREF_NAME are the files behind
    // PulsePreferencesUtility and SettingPreferencesUtility)
    public static final String PULSE_PREF = "pulse_pref";
    public static final String SETTINGS_SHARED_PREF_NAME = "settings_pref";
    public static final String REQUEST_TIME_PREF_NAME = "request_time_pref";
    public static final String LINKEDIN_AUTH_PREF_NAME = "linkedin_auth_pref";

    // Preference keys
    public static final String TIME_STAMP = "time_stamp";
    public static final String DOMAIN_URL_PREF = "domain_url_pref";
    public static final String COVER_IMAGE_URL = "cover_image_url";

    // Passcode lock ("pin_value") and post expiry
    public static final String NEVER = "N";
    public static final String ALWAYS = "A";

    // REST base, set at run time to "https://<domain>.<url>/api/"
    public static String JSON_GET_URL = "";
    // Edit-task URL, JSON_GET_URL + "tasks/"; set at run time with JSON_GET_URL
    public static String JSON_EDIT_TASK_URL = "";
    public static final String JSON_COMMENT_URL = "comments/";
    public static final String JSON_LIKE_URL = "/like.json";
    public static final String JSON_UNREAD_FEEDS_URL = "feeds/mark_as_read.json?feed_id=";
    public static final String REQUEST_TYPE_POST = "POST";

    // Okta APIs, appended to the Okta org URL
    public static final String OKTA_AUTH_API = "/api/v1/authn";
    public static final String OKTA_USER_API = "/api/v1/users/me";
    public static final String OKTA_GET_SESSION_COOKIE_API = "/login/sessionCookieRedirect?token=";

    // Handler message codes: arg2 of a response message, arg1 of a UI message (what 2)
    public static final int MSG_RESPONSE_SUCCESS = 3;
    public static final int MSG_RESPONSE_FAILURE = 4;
    public static final int MSG_HIDE_PROGERSSBAR = -149;
    public static final int MSG_OPTION_MENU = -135;

    // Request codes and intent extras
    public static final int FILTER_LOCATION = 1501;
    public static final String SELECTED_LOCATION = "selected_location";
    public static final String ANNOUNCEMENT = "announcement";
    public static final String MUST_READ = "must_read";
    public static final String MUST_READ_OPT = "must_read_opt";
    public static final String COMMENT_ENABLE = "comment_enable";
    public static final String EXPIRE_ON = "expire_on";

    // Reminder notification actions
    public static final String VIEW_FEED_REMINDER_ACTION = "com.ms.engage.VIEW_FEED_REMINDER";
    public static final String CANCEL_FEED_REMINDER_ACTION = "com.ms.engage.CANCEL_FEED_REMINDER";
    public static final String REMINDER_AFTER_15_MIN_ACTION = "com.ms.engage.REMINDER_AFTER_15_MIN";
    public static final String REMINDER_TOMORROW_ACTION = "com.ms.engage.REMINDER_TOMORROW";

    // Notification types
    public static final String NOTIFY_JOIN_REQUEST = "JOIN_REQUEST";
    public static final String NOTIFY_MODERATION_CONTENT = "MODERATION_CONTENT";

    // Team modules: the string resource of each module's action
    public static final int PROJECT_ACTIONS_WALL = R.string.tab_wall_str;
    public static final int PROJECT_ACTIONS_GET_FILES = R.string.str_files;
    public static final int PROJECT_ACTIONS_GET_TASKS = R.string.str_tasks;
    public static final int PROJECT_ACTIONS_GET_POSTS = R.string.str_posts;
    public static final int PROJECT_ACTIONS_GET_WIKIS = R.string.str_wikis;
    public static final int PROJECT_ACTIONS_GET_PAGES = R.string.str_pages;
    public static final int PROJECT_ACTIONS_GET_IDEAS = R.string.str_ideas;
    public static final int PROJECT_ACTIONS_CHAT = R.string.str_messenger;
    public static final int PROJECT_ACTIONS_CALENDAR = R.string.str_calendar;
    public static final int PROJECT_ACTIONS_MEDIA_GALLERY = R.string.str_media_galleries;
    public static final int PROJECT_ACTIONS_TRACKERS = R.string.str_trackers_module_title;
    public static final int PROJECT_ACTIONS_LEARNS = R.string.str_learns_module_project;
    public static final int PROJECT_ACTIONS_MEMBERS = R.string.members_txt;
    public static final int PROJECT_ACTIONS_SETTINGS = R.string.settings_str;
    public static final int PROJECT_ACTIONS_SUMMARY = R.string.summary_str;

    // Team landing pages
    public static final String PROJECT_LANDING_PAGE_DEFAULT = "default";
    public static final String PROJECT_LANDING_PAGE_PAGES = "pages";
    public static final String PROJECT_LANDING_PAGE_WALL = "wall";

    // Chat permission (imPermission) and team creation settings
    public static final String ANY_USER = "ANY_USER";
    public static final String ONLY_ADMIN = "ONLY_ADMIN";
    public static final String ONLY_ADMIN_GROUP_CREATOR = "ONLY_ADMIN_GROUP_CREATOR";
    public static final String ANY_DOMAIN_USER = "ANY_DOMAIN_USER";
    public static final String ONLY_DOMAIN_ADMIN = "ONLY_DOMAIN_ADMIN";

    // Document and note roles
    public static final String OWNER = "owner";
    public static final String EDITOR = "editor";
    public static final String VIEWER = "viewer";
    public static final String VIEWER_NO_DOWNLOAD = "viewer_no_download";

    // Wiki lists kept in Cache.masterPostList
    public static final String ALL_WIKIS_ID = "ALL_WIKIS";
    public static final String MY_WIKIS_ID = "MY_WIKIS";
    public static final String DRAFT_WIKIS_ID = "DRAFT_WIKIS";
    public static final String PINNED_WIKI_ID = "PINNED_WIKIS";
    public static final String RECENT_WIKI_ID = "RECENT_WIKIS";

    // Quiz and survey question types (0 and 1 are the choice types)
    public static final int DESCRIPTIVE = 2;
    public static final int RATING_STAR = 3;
    public static final int SEEKBAR = 4;
    public static final int USER_LIST_TYPE = 5;
    public static final int TEAM_LIST_TYPE = 6;
    public static final int DATE_TYPE = 7;

    // Platforms a wiki was viewed from
    public static final String PLATFORM_ANDROID_CODE = "A";
    public static final String PLATFORM_IPHONE_CODE = "I";
    public static final String PLATFORM_IPAD_CODE = "P";
    public static final String PLATFORM_WEB_CODE = "W";
    public static final String PLATFORM_EMAIL_CODE = "E";
    public static final String PLATFORM_DESKTOP_CODE = "D";
    public static final String PLATFORM_MESSENGER_CODE = "M";
    public static final String PLATFORM_WINDOWSPH_CODE = "N";
    public static final String PLATFORM_MAC_CODE = "C";
    public static final String PLATFORM_MANGOAPPS = "O";

    // Languages (user_locale values)
    public static final String LANGUAGE_DEFAULT = "en";
    public static final String LANGUAGE_DUTCH = "nl";
    public static final String LANGUAGE_GERMAN = "de";
    public static final String LANGUAGE_FRENCH = "fr";
    public static final String LANGUAGE_SPANISH = "es";
    public static final String LANGUAGE_CHINESE = "zh-TW";
    public static final String LANGUAGE_CHINESE_SIMPLIFIED = "zh-CN";
    public static final String LANGUAGE_SESOTHO = "st";

    // Location views
    public static final String LOCATION_VISIBLITY_BOTH = "BOTH";
    public static final String LOCATION_VISIBLITY_DETAIL = "DETAIL";
    public static final int LOCATION_LIMIT_SIZE = 20;
    public static final int LOCATION_ASSOCIATE_SIZE = 20;

    // Page sizes and limits
    public static final int TASK_PAGE_LIMIT = 10;
    public static final int SEARCH_COUNT_POST_WIKI = 20;
    public static final int BOTTOM_NAVIGATION_COUNT = 4;
    public static final int DEFAULT_MODEL_POSITION = 1;
    public static final int COMMENT_MAX_LENGTH = 1000;
    // Video recording: the limit used is three times MAX_DURATION_RECORD (ms)
    public static final int MAX_DURATION_RECORD = 60000;
    public static final long MAX_FILE_SIZE_RECORD = 50L * 1024 * 1024;

    // App tour sequence status
    public static final int SEQUENCE_NEVER_STARTED = 0;

    // Task filter label prefixes
    public static final String STR_PENDING = "Pending ";
    public static final String STR_DELEGATED = "Delegated ";
    public static final String STR_COMPLETED = "Completed ";

    // Download location: the device's shared storage
    public static String MobileDirectory = "/sdcard/";
    public static final String DOWNLOAD_DIRECTORY = "Download";

    // Html text colours, switched for dark mode by KUtility.updateColor
    public static int COLOR_BLACK = 0x333333;
    public static int COLOR_GREY = 0x000000;
    public static int COLOR_FEED_TEXT = 0x333333;

    // Temporary negative ids for items not yet saved on the server
    public static int tempId = 0;
    public static int tempFileId = 0;
    public static int tempColleagueId = -1;

    // Learning review screen state
    public static int REVIEW_TAB_SELECTED = 0;
    public static boolean isAnswer = false;

    public static boolean isLMSEnable = true;
    public static boolean showGamificationPoints = true;

    /** Shared dialog button listeners. */
    public enum DIALOG_LISTENERS implements DialogInterface.OnClickListener {
        DISMISS;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
