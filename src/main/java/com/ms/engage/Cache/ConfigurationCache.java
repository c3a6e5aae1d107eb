/*
 * Holds the signed-in user's server configuration as static fields that any class reads directly,
 * with plain defaults until the configuration response overwrites them. Two methods refresh parts
 * of that state. restoreConfigurationSetting merges the branding colours saved in the settings
 * back into brandingColorHashmap. readFeedSettings copies a feed-settings reply into the feed tab
 * fields and into Engage's team-filter and comment-order statics. isFeedSettingsReply names the
 * request types whose replies readFeedSettings is meant for. readFeedSettings also writes into the
 * reply which settings the server changed, so screens that read that reply afterwards learn what
 * to refresh.
 */
package com.ms.engage.Cache;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The server's configuration for the signed-in user: module labels, feature flags, colours and
 * the upgrade details. The configuration response fills these fields; until it arrives they hold
 * the plain defaults below (English labels, features off).
 */
public class ConfigurationCache {

    // Module labels (singular/plural names the domain may rename)
    public static String ProjectSingularName = "Project";
    public static String ProjectPluralName = "Projects";
    public static String ProjectLabel = "Projects";
    public static String GroupSingularName = "Group";
    public static String GroupPluralName = "Groups";
    public static String GroupLabel = "Groups";
    public static String DepartmentSingularName = "Department";
    public static String DepartmentPluralName = "Departments";
    public static String DepartmentLabel = "Departments";
    public static String ColleagueSingularName = "Colleague";
    public static String ColleaguePluralName = "Colleagues";
    public static String ColleagueLabel = "Colleagues";
    public static String CompanySingularName = "Company";
    public static String CompanyInfoLabelName = "Company Info";
    public static String CompanyNewsLabelName = "Company News";
    public static String DashboardLabel = "Dashboard";
    public static String InboxLabel = "Inbox";
    public static String MessageLabel = "Messages";
    public static String MessageActionName = "Message";
    public static String ChatLabel = "Chat";
    public static String ChatPluralName = "Chats";
    public static String FilesLabel = "Files";
    public static String PostLable = "Posts";
    public static String WikisLabel = "Wikis";
    public static String IdeaLabel = "Ideas";
    public static String IdeaPluralName = "Ideas";
    public static String TrackersLabel = "Trackers";
    public static String LearnsLabel = "Learning";
    public static String mediaGalleryLabel = "Media Gallery";
    public static String MyRecordingsPluralName = "My Recordings";
    public static String NotesLabel = "Notes";
    public static String NotesPluralName = "Notes";
    public static String LibraryLabel = "Library";
    public static String LibrarySingularName = "Library";
    public static String VaultLabel = "Vault";
    public static String CalendarLabel = "Calendar";
    public static String WorkSchedulesLabel = "Work Schedules";
    public static String ToDoLabel = "To-Dos";
    public static String ToDoSingularName = "To-Do";
    public static String ToDoPluralName = "To-Dos";
    public static String QuizSingularName = "Quiz";
    public static String QuizzesPluralName = "Quizzes";
    public static String SurveySingularName = "Survey";
    public static String SurveysPluralName = "Surveys";
    public static String RecognitionLabel = "Recognition";
    public static String RecognitionPluralName = "Recognitions";
    public static String CoreValuesLabel = "Core Values";
    public static String GreetingsLabel = "Greetings";
    public static String GreetingsPluralName = "Greetings";
    public static String QuestionLabel = "Questions";
    public static String QuestionPluralName = "Questions";
    public static String HashTagLabel = "Hashtags";
    public static String HashTagPluralName = "Hashtags";

    // Learning (LMS) labels; the colours are "#RRGGBB" values
    public static String lmsCourseLabelSingular = "Course";
    public static String lmsCourseLabelPlural = "Courses";
    public static String lmsSessionLabelSingular = "Session";
    public static String lmsSessionLabelPlural = "Sessions";
    public static String lmsChapterLabelPlural = "Chapters";
    public static String lmsStepLabel = "Step";
    public static String lmsCurriculumLabel = "Curriculum";
    public static String lmsCurriculumLabelColor = "#6A1B9A";
    public static String lmsILTLabel = "Instructor-Led";
    public static String lmsILTLabelColor = "#EF6C00";
    public static String lmsSelfPacedLearningLabel = "Self-Paced";
    public static String lmsSelfPacedLearningLabelColor = "#2E7D32";

    // Feed tabs and filters
    public static String primaryTabName = "Primary";
    public static String secondaryTabName = "Secondary";
    public static String myFeedTabName = "I'm Following";
    /**
     * Holds the reply's feeds_tab_order as text and is empty until the first reply, so any order
     * the server sends then counts as a change.
     */
    public static String feedTabOrder = "";
    /**
     * Replaced by the reply's unread_feed_appearence when the two differ; such a change is
     * reported under the name UnreadFeedAppreance.
     */
    public static String unreadFeedAppear = "ALL_PRIMARY_SECONDARY_FEEDS";
    /**
     * Mirrors whether the reply's tab_type is "single"; readFeedSettings flips it only when the
     * two disagree, and then reports SingleTab.
     */
    public static boolean isSingleTab;
    public static boolean isActivitiesEnable;
    /**
     * Set true only when news_feed_mode is exactly "Recommended"; any other mode sets it false,
     * and a reply without the key leaves it as it was.
     */
    public static boolean isFeedRecommendedView;
    public static boolean isFeedMarkAsReadInScroll;
    /**
     * These seven tab switches are rewritten together from feed_tab_config whenever a reply other
     * than 585 carries that map.
     */
    public static boolean primaryOnlyFilterEnabled;
    public static boolean secondaryOnlyFilterEnabled;
    public static boolean myFeedsFilterEnabled;
    public static boolean mentionsOnlyFilterEnabled;
    public static boolean pinnedOnlyFilterEnabled;
    public static boolean unreadOnlyFilterEnabled;
    public static boolean activitiesOnlyFilterEnabled;

    // Last chosen list filters and sort orders
    public static int notesSorting;
    public static int notesFilter;
    public static int wikiFilter;
    public static int trackerFilter;

    // Notification sounds (names from the sound list)
    public static String selectedChatSound = "Ting";
    public static String selectedFeedSound = "Ting";
    public static String selectedImpMsgSound = "Siren";

    // Colours and styles
    public static HashMap<String, String> colorConfigureMap = new HashMap<>();
    /**
     * restoreConfigurationSetting adds the saved colours with putAll, so saved keys overwrite
     * current ones and keys absent from the saved JSON stay.
     */
    public static HashMap<String, String> brandingColorHashmap = new HashMap<>();
    public static HashMap<String, String> heroStyleHashmap = new HashMap<>();
    public static ArrayList<String> colorPalette = new ArrayList<>();
    /**
     * The domain's profile sections, as the configuration lists them: [{key, label, type, fields:
     * [{key, label, type, options, mandatory, info, sub_fields}]}]; a user's values come with the user.
     */
    public static ArrayList<Object> profileSections = new ArrayList<>();
    public static boolean isAlertUpperLatter;
    public static boolean isAnnouncementUpperLatter;
    public static boolean isAnonymousUpperLatter;
    public static boolean isMandatoryUpperLatter;
    public static boolean isMustReadUpperLatter;
    public static int mediaThumbnailStyle;
    // -1: no font icon style
    public static int fontAwesomeIconStyle = -1;
    public static String domainIconProperties = "";

    // Composer, posts and direct messages
    public static String defaultHintMessage = "Share an update";
    public static String showMustReadPostOption = "";
    // "NTO" newest to oldest, "OTN" oldest to newest
    public static String dmRepliesOrder = "NTO";
    public static String IntranetConvId = "";
    public static boolean isStatusUpdateEnabled;
    public static boolean isAlertPostEnabled;
    public static boolean allowSMS;
    public static boolean allowCommentOnCompanyPost;
    public static boolean textToSpeechConfig;
    public static boolean dmTopicBaseEnabled;
    public static boolean dmHasSubject;
    public static boolean isExternalLinkPreviewEnabled;
    public static boolean isInternalLinkPreviewEnabled;
    public static boolean postViewCountVisibility;
    public static boolean isGovernanceEnabled;

    // Awards, ideas and core values
    public static boolean allowColleagueAwards;
    public static boolean allowTeamAwards;
    public static boolean notifyFollowersInAwards;
    public static boolean enableRewardPoints;
    public static String rewardRedeemUrl = "";
    public static boolean coreValuesEnabled;
    public static boolean enableIdeaCampaigns;
    public static boolean enableIdeaSharingWithFollowers;
    public static int ideaCategoryCount;
    /** The team a new idea goes to when none is chosen (from the configuration; null or empty for none). */
    public static String ideaDefaultTeamId;

    /**
     * Gives null without a lookup when no default team id is set; otherwise returns whatever
     * MATeamsCache.getProject finds for that id.
     */
    public static ms.imfusion.model.MModel getIdeaDefaultTeam(Context context) {
        return ideaDefaultTeamId == null || ideaDefaultTeamId.isEmpty() ? null : MATeamsCache.getProject(ideaDefaultTeamId);
    }

    // Learning (LMS) switches
    public static boolean canShowLMSCategoryView;
    public static boolean canShowMyStaffLearning;
    public static boolean isLMSReviewRatingShown;
    public static boolean isLMSCourseViewsShown;
    public static boolean isLMSMyTranscriptsShown;
    public static boolean isLearnerListShown;
    public static boolean isMyLMSSummaryShown;
    public static boolean isRatingReviewAnonymous;
    public static boolean isTrainingTimeShown;
    public static boolean isQuesAnsShown;

    // Other module switches and permissions
    public static boolean isSolrBaseSearch;
    public static boolean isBottomBarEnabledForInnerViews;
    public static boolean isNewChatNotification;
    public static boolean isPersonalTaskAllowed;
    public static boolean isOrgChartEnable;
    public static boolean dashboardHeroPageEnabled;
    public static boolean enableResourceReservation;
    public static boolean isFormerEmployee;
    public static boolean canEditProfile;
    public static boolean AllowUserToWriteOnWall;
    public static boolean canDeleteProject;
    public static boolean canDeleteGroup;
    public static boolean canDeleteDept;
    public static boolean isEmailEditAllowed;
    public static String domainSupportEmail = "";

    // Vault two-factor authentication; vault2FaType "NO" means none
    public static boolean isTwoFa;
    public static String vault2FaType = "NO";
    public static String vaultAuthValidity = "";

    // Terms of service and privacy policy
    public static String tosTitle = "Terms of Service";
    public static boolean tosAcceptanceNeeded;
    public static String privacyPolicyTitle = "Privacy Policy";
    public static boolean privacyPolicyAccepted;
    public static boolean isPrivacyPolicyAccepted;

    // App upgrade
    public static String app_version = "";
    public static boolean is_mandatory_upgrade;
    public static String last_mandatory_version = "";
    public static String releaseNotes = "";
    public static String download_url = "";
    public static boolean show_upgrade_dialog;

    /** Puts back the branding colours that the last configuration kept in the settings (pref "brandingColorArray"). */
    public static void restoreConfigurationSetting(Context context) {
        // A missing key yields the "" default, which the check below treats like having no saved
        // colours.
        String json = SettingPreferencesUtility.INSTANCE.get(context).getString("brandingColorArray", "");
        // Skipping a null or empty value keeps fromJson from parsing nothing; the map then keeps
        // what it already holds.
        if (json != null && !json.isEmpty())
            brandingColorHashmap.putAll(Utility.gson.<HashMap<String, String>>fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType()));
    }

    /** The replies of the feed settings: read (589) and saved (585 tab names, 586 comment order, 587 unread, 588 tabs). */
    public static boolean isFeedSettingsReply(int type) {
        // Covers the five request types 585 to 589 with both ends included: 584 and 590 give
        // false, 587 gives true.
        return type >= 585 && type <= 589;
    }

    /**
     * Takes the user's feed settings (the reply's "feed": feed_tab_config, feeds_tab_order, enable_news_feed_filter,
     * tab_type, the tab labels, comments_order, unread_feed_appearence, news_feed_mode) into the feed tab fields. The
     * reply gets "isServerMadeDirty" and "serverChangeList", what the server holds that differs from what the app had
     * (tabOrderChange, teamFilterChange, comments_order, UnreadFeedAppreance, SingleTab), as FeedSettingScreen reads it.
     */
    public static void readFeedSettings(ms.imfusion.comm.MTransaction transaction) {
        // This is the same map the reply's readers get, and the change flags are put into it at
        // the end.
        HashMap<String, Object> response = transaction.mResponse.response;
        // Without a "feed" map the method returns before writing isServerMadeDirty or
        // serverChangeList, so the reply carries neither key.
        if (!(response.get("feed") instanceof HashMap))
            return;
        HashMap<?, ?> feed = (HashMap<?, ?>) response.get("feed");
        // Collects the names of settings whose server value differs from the app's; each name is
        // added at most once.
        ArrayList<String> changes = new ArrayList<>();
        // a rename's reply (585) leaves the tab switches as the user has them, not yet saved
        if (transaction.requestType != 585 && feed.get("feed_tab_config") instanceof HashMap) {
            HashMap<?, ?> tabs = (HashMap<?, ?>) feed.get("feed_tab_config");
            // Snapshot of the seven switches before they are overwritten; the after array lists
            // them in the same order, so Arrays.equals compares each switch with itself.
            boolean[] before = {myFeedsFilterEnabled, primaryOnlyFilterEnabled, secondaryOnlyFilterEnabled, unreadOnlyFilterEnabled,
                    mentionsOnlyFilterEnabled, pinnedOnlyFilterEnabled, activitiesOnlyFilterEnabled};
            // String.valueOf lets both a Boolean true and the text "true" count; a missing key
            // becomes "null", so that switch turns off.
            myFeedsFilterEnabled = "true".equals(String.valueOf(tabs.get("my_feeds")));
            primaryOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("primary")));
            secondaryOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("secondary")));
            unreadOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("unread")));
            mentionsOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("mentions")));
            pinnedOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("pinned")));
            activitiesOnlyFilterEnabled = "true".equals(String.valueOf(tabs.get("activities")));
            boolean[] after = {myFeedsFilterEnabled, primaryOnlyFilterEnabled, secondaryOnlyFilterEnabled, unreadOnlyFilterEnabled,
                    mentionsOnlyFilterEnabled, pinnedOnlyFilterEnabled, activitiesOnlyFilterEnabled};
            // Any one switch that changed is reported as tabOrderChange, the same name a new tab
            // order uses.
            if (!java.util.Arrays.equals(before, after))
                changes.add("tabOrderChange");
        }
        // The order is compared as text. With feedTabOrder "" and a reply holding "1,2,3", the
        // order is taken and a change is noted; a null value leaves both alone.
        if (feed.get("feeds_tab_order") != null && !String.valueOf(feed.get("feeds_tab_order")).equals(feedTabOrder)) {
            feedTabOrder = String.valueOf(feed.get("feeds_tab_order"));
            // Prevents a second tabOrderChange when the switches have already changed.
            if (!changes.contains("tabOrderChange"))
                changes.add("tabOrderChange");
        }
        // Compares the server's flag with Engage.isFeedTeamFilterEnable; because they differ,
        // negating the field sets it to the server's value. Server "true" with false in the app
        // gives true != false, so the filter turns on.
        if (feed.get("enable_news_feed_filter") != null
                && "true".equals(String.valueOf(feed.get("enable_news_feed_filter"))) != com.ms.engage.Engage.isFeedTeamFilterEnable) {
            com.ms.engage.Engage.isFeedTeamFilterEnable = !com.ms.engage.Engage.isFeedTeamFilterEnable;
            changes.add("teamFilterChange");
        }
        // The order is stored in Engage.commentsOrder, which DocsCache checks for "NTO" when it
        // builds a page of comments.
        if (feed.get("comments_order") != null && !String.valueOf(feed.get("comments_order")).equals(com.ms.engage.Engage.commentsOrder)) {
            com.ms.engage.Engage.commentsOrder = String.valueOf(feed.get("comments_order"));
            changes.add("comments_order");
        }
        if (feed.get("unread_feed_appearence") != null && !String.valueOf(feed.get("unread_feed_appearence")).equals(unreadFeedAppear)) {
            unreadFeedAppear = String.valueOf(feed.get("unread_feed_appearence"));
            changes.add("UnreadFeedAppreance");
        }
        // Any tab_type other than "single" counts as not single.
        if (feed.get("tab_type") != null && "single".equals(String.valueOf(feed.get("tab_type"))) != isSingleTab) {
            isSingleTab = !isSingleTab;
            changes.add("SingleTab");
        }
        // The labels and the feed mode below are taken as sent, with no comparison and no entry in
        // the change list.
        if (feed.get("my_feeds_label") != null)
            myFeedTabName = String.valueOf(feed.get("my_feeds_label"));
        if (feed.get("primary_news_feed_label") != null)
            primaryTabName = String.valueOf(feed.get("primary_news_feed_label"));
        if (feed.get("secondary_news_feed_label") != null)
            secondaryTabName = String.valueOf(feed.get("secondary_news_feed_label"));
        if (feed.get("news_feed_mode") != null)
            isFeedRecommendedView = "Recommended".equals(String.valueOf(feed.get("news_feed_mode")));
        // isServerMadeDirty is true when at least one name was collected; serverChangeList is put
        // even when it is empty.
        response.put("isServerMadeDirty", !changes.isEmpty());
        response.put("serverChangeList", changes);
    }
}
