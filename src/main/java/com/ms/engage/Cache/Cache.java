/*
 * Most members are static fields that screens and the network layer read and write directly, so
 * one screen's selections or replies are visible to the next. The methods on top of them fall into
 * a few groups: lookups that search maps, lists and nested page trees for a post, page, idea or
 * campaign; builders of the team module list and the colleague profile actions; letter-avatar
 * placeholders; and readers that turn recording and feed-tab replies into the lists. getInstance
 * lazily creates the single instance that carries the instance methods, and those methods still
 * act on the static fields. Notification ids and the colleague action list are guarded by locking
 * on their own objects, and readRecordings locks the list it fills. clear() works by reflection:
 * it empties every static collection and map and resets the "asked already" Booleans by name, then
 * resets counters, ids and page trees by hand and empties the feed cache.
 */
package com.ms.engage.Cache;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.Editable;

import androidx.core.content.ContextCompat;

import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileUploadStatusListener;
import com.ms.engage.callback.IGotColleaguesListener;
import com.ms.engage.callback.IGotConversationDetailsListener;
import com.ms.engage.callback.IGotConversationsListener;
import com.ms.engage.callback.IGotDocsList;
import com.ms.engage.callback.IGotFeedsList;
import com.ms.engage.callback.IGotProjectsList;
import com.ms.engage.callback.IMSettingsPushNotifier;
import com.ms.engage.callback.IMsgAckUpdateNotifier;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnFilterTextChange;
import com.ms.engage.communication.HttpResponseHandler;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.AlertPostTemplate;
import com.ms.engage.model.AwardCategoryModel;
import com.ms.engage.model.CertificateModel;
import com.ms.engage.model.ClearAfter;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.model.CourseCategoryModel;
import com.ms.engage.model.CourseQuestionsModel;
import com.ms.engage.model.CustomEventSettingItem;
import com.ms.engage.model.DocumentRole;
import com.ms.engage.model.GifUrl;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.model.Idea;
import com.ms.engage.model.IdeaCampaign;
import com.ms.engage.model.IntuneDomainModel;
import com.ms.engage.model.LeaderboardItem;
import com.ms.engage.model.LearnModel;
import com.ms.engage.model.LearnSectionModel;
import com.ms.engage.model.LearnUserModel;
import com.ms.engage.model.LibraryModel;
import com.ms.engage.model.MediaGalleryItem;
import com.ms.engage.model.MyStaffLearningModel;
import com.ms.engage.model.NoteModel;
import com.ms.engage.model.OfficeLocationModel;
import com.ms.engage.model.OfficeLocationModelLite;
import com.ms.engage.profileImageDownloader.ImageProcessor;
import com.ms.engage.model.ReviewsModel;
import com.ms.engage.model.SessionLocationFilterModel;
import com.ms.engage.model.ShareUser;
import com.ms.engage.model.SsoProvider;
import com.ms.engage.model.TaskMileStone;
import com.ms.engage.model.TrackerModel;
import com.ms.engage.model.TrackerSubmission;
import com.ms.engage.model.TranscriptTemplateModel;
import com.ms.engage.model.TranscriptsModel;
import com.ms.engage.model.UserMentionModel;
import com.ms.engage.model.VaultModel;
import com.ms.engage.model.VaultTabModel;
import com.ms.engage.model.Transaction;
import com.ms.engage.reactactivity.ResourceModel;
import com.ms.engage.ui.CustomGalleryActivity;
import com.ms.engage.ui.FilterCategoryModel;
import com.ms.engage.ui.MediaCategoryModel;
import com.ms.engage.ui.myrecordings.RecordingMediaItem;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.TextDrawable;
import com.ms.engage.widget.linkpreview.LinkData;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.BaseGridModel;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;

/**
 * The app's shared in-memory state: flags and counts of the session, the lists and maps the
 * screens fill from server replies and hand to each other, the listeners the network layer
 * calls back, and small lookups over them. Lists that callers read without a null check start
 * empty; values callers null-check start as null. clear() empties it all on logout or wipe.
 */
public class Cache {

	/** Told when a push arrives over FCM. */
	public interface GCMCallbackListener {
		void onGCMReceived();
	}

	/**
	 * Created on the first getInstance call and never reset in this class; the instance methods it
	 * serves still read and write the static fields below.
	 */
	private static Cache instance;

	/** Serialises database restores and other bulk changes to the caches. */
	public static Object lock = new Object();
	/** Handles every reply of the request queue. */
	public static HttpResponseHandler responseHandler = new HttpResponseHandler();
	public static ImageProcessor imageProcessor = new ImageProcessor();

	/** Told when cached data went stale. */
	public IUIStaleListener UIStaleListener;

	// ---- Session and app state ----
	private static boolean dataAvailable;
	public static boolean exitFromApp;
	public static long memAvailable;
	/** 0 until a restore of the configuration after a cold start, then 1. */
	public static int isAppKilledState;
	public static boolean isPasscodeScreenShown;
	public static boolean isFromPostNotification;
	public static boolean activityStackMaintainedOrNot;
	public static boolean minValueSetbyObserver;
	public static boolean isCustomTabOpen;
	public static boolean forceRefreshWebView;
	public static boolean requestInProgress;
	public static String updateUrl;
	/** -1 while no login request is pending. */
	public static int loginRequestSend = -1;
	public static boolean isOIEClicked;
	public static boolean isOIESSOLogin;
	public static HashMap<String, Object> mfaFactor = new HashMap<>();
	public static ArrayList<SsoProvider> providerList = new ArrayList<>();
	public static ArrayList<IntuneDomainModel> intuneDomainModelArrayList = new ArrayList<>();
	public static ArrayList<String> domainProviderAuthorities = new ArrayList<>();
	public static String selectedAppName = "";
	public static HashMap<String, String> shourtcutUrlMap = new HashMap<>();
	/**
	 * Hashtable, like the push message tables below, so each call is synchronized and a null key
	 * or value throws.
	 */
	public static Hashtable<String, UserMentionModel> userMentionTags = new Hashtable<>();
	public static String emailDomainID = "";
	/** R.string id of the screen a compose was opened from. */
	public static int fromScreen;
	public static Class<?> lastVisibleFeedTab;

	// ---- Push, socket and notifications ----
	public static boolean isHTTPFallback;
	public static boolean isPushSubscribedSuccessfully;
	public static boolean isLoginReqSend;
	public static boolean unsubOverSocketSent;
	public static int unsubRequestType;
	public static String notifSoundPath;
	public static Hashtable<String, EngageMMessage> pushMsgIdTable = new Hashtable<>();
	public static Hashtable<String, EngageMMessage> pushAckMsgIdTable = new Hashtable<>();
	/**
	 * Starts null rather than empty, and clear() sets it back to null instead of emptying it.
	 */
	public static HashMap<String, String> currentAlertPostDetails;
	public static String alertPostID;
	public static boolean hasNewNotification;
	public static ArrayList<EngageNotification> notificationsList = new ArrayList<>();
	public static ArrayList<EngageNotification> specialNotificationsList = new ArrayList<>();
	public static boolean isNotificationReqSend;
	public static boolean getNotifRequestSent;
	/** Ids of the notifications shown, by feed or conversation id. */
	private static final HashMap<String, Integer> notificationIDs = new HashMap<>();
	public static ArrayList<Reminder> reminderArrayList = new ArrayList<>();
	public static HashMap<String, IntegrationUser> integrationsUserList = new HashMap<>();

	// ---- Listeners ----
	public static GCMCallbackListener gcmCallbackListener;
	public static IUpdateFeedCountListener notifier;
	public static IPushQueueSizeNotifier queueNotifier;
	public static IMSettingsPushNotifier imSettingNotifier;
	public static IMsgAckUpdateNotifier msgAckNotifier;
	public static IFileUploadStatusListener fileUploadStatusListener;
	public static IGotDocsList docsListener;
	public static IGotFeedsList feedsListner;
	public static IGotColleaguesListener listener;
	public static IGotColleaguesListener gotColleaguesListener;
	public static IGotProjectsList gotProjectListener;
	public static IGotConversationsListener gotConversationsListener;
	public static IGotConversationDetailsListener gotConvDetailsListener;
	public static OnFilterTextChange onFilterTextChange;
	/**
	 * Reached only through getHandlerListener and setHandlerListener; clear()'s reflection loop
	 * sees it but leaves it as is, since a listener is neither a collection, a map nor a Boolean.
	 */
	private static IUIHandlerListener handlerListener;

	// ---- Request states: -1 not sent, 1 sent, 2 done, 3 failed ----
	public static int inboxRequestResponse = -1;
	/**
	 * These int request states are skipped by clear()'s reflection loop, which handles only
	 * collections, maps and Booleans, so clear() sets each of them back to -1 by hand.
	 */
	public static int unreadInboxRequestResponse = -1;
	public static int colleaguesRequestResponse = -1;
	public static int projectsRequestResponse = -1;
	public static int everyonePplReqSend = -1;
	public static int myFollowerPplReqSend = -1;
	/**
	 * The name ends in Cached, so clear()'s loop resets it along with every flag named
	 * ...RequestResponse, ...Parse or ...Fetched.
	 */
	public static boolean colleaguesCached;
	public static boolean isCompleteProjectListFetched;
	public static boolean isWhatsNewRequestSent;
	public static boolean isDirectMessageReqSend;
	public static boolean isPinnedChatListDirty;
	/**
	 * Each flag whose name ends in RequestResponse, such as whatsnewChatRequestResponse, is set
	 * back to false by clear()'s name match; a flag renamed out of that pattern is no longer reset
	 * that way.
	 */
	public static boolean whatsnewChatRequestResponse;
	public static boolean whatsnewFeedRequestResponse;

	// ---- Feed request flags ----
	public static boolean refreshFeedsRequestNotSent;
	/**
	 * The ...NotSent flags match none of clear()'s name patterns and are not in its explicit
	 * resets, so clear() leaves them as they are.
	 */
	public static boolean refreshRecommendedFeedsRequestNotSent;
	public static boolean refreshUnreadFeedsRequestNotSent;
	public static boolean refreshMyFeedsRequestNotSent;
	public static boolean unreadMyFeedRequestResponse;
	public static boolean mentionFeedRequestResponse;
	public static boolean unreadMentionFeedRequestResponse;
	public static boolean secondaryFeedRequestResponse;
	public static boolean unreadSecondaryFeedRequestResponse;
	public static boolean watchedFeedRequestResponse;
	public static boolean urgentWatchedFeedRequestResponse;
	public static boolean importantWatchedFeedRequestResponse;
	public static boolean followWatchedFeedRequestResponse;
	public static boolean rememberWatchedFeedRequestResponse;
	public static boolean recognitionFeedRequestResponse;
	public static boolean allQuestionsFeedRequestResponse;
	public static boolean answeredQuestionsFeedRequestResponse;
	public static boolean unansweredQuestionsFeedRequestResponse;
	public static boolean pinnedQuestionsFeedRequestResponse;
	public static boolean isProjectPrimaryiRefreshFeedsRequestsent;
	public static boolean isProjectMyFeedsRefreshFeedsRequestsent;
	public static boolean isProjectMentionRefreshFeedsRequestsent;
	public static boolean isProjectSecondRefreshFeedsRequestsent;
	public static boolean isProjectUnreadRefreshFeedsRequestsent;
	public static boolean isProjectRecommendedFeedsRefreshFeedsRequestSent;
	/**
	 * These ForceRefresh flags start true and, matching none of clear()'s name patterns, keep
	 * whatever value they have across clear().
	 */
	public static boolean greetingsForceRefresh = true;
	public static boolean hashtagsForceRefresh = true;

	// ---- Counts ----
	public static int allUnreadNotifyCount;
	public static int feedUnreadCount;
	public static int dirMsgFeedCount;
	public static int primaryUnreadFeedCount;
	public static int secondaryUnreadFeedCount;
	public static int mentionFeedCount;

	// ---- Comments, likes and stories ----
	public static MModelVector<Comment> tempCommentList = new MModelVector<>();
	public static Comment tempComment;
	public static Vector<EngageUser> likeList = new Vector<>();
	/**
	 * A LinkedHashMap, so iteration gives the keys in the order they were first put.
	 */
	public static LinkedHashMap<String, List<EngageUser>> allLikeList = new LinkedHashMap<>();
	public static Vector<EngageUser> dmMemberList = new Vector<>();
	public static String lastVisitedDMUserListFeedId;
	public static HashMap<String, ArrayList<Comment>> masterStory = new HashMap<>();
	public static HashMap<String, ArrayList<Attachment>> masterAttachment = new HashMap<>();
	public static ArrayList<String> acknowledgedModeList = new ArrayList<>();
	public static ArrayList<ShareUser> alertAcknowledgedList = new ArrayList<>();
	public static ArrayList<ShareUser> alertNonAcknowledgedList = new ArrayList<>();
	public static int nonAckCount;

	// ---- Compose selections ----
	public static HashMap<String, String> selectedComposeUsers = new HashMap<>();
	public static HashMap<String, String> selectedProjects = new HashMap<>();
	public static HashMap<String, Object> selectionMap = new HashMap<>();
	public static HashMap<String, OfficeLocationModelLite> selectedLocation = new HashMap<>();
	public static HashMap<String, ResourceModel> selectedResources = new HashMap<>();
	public static HashMap<String, HashtagModel> selectedHashTagsForCompose = new HashMap<>();
	public static ArrayList<HashtagModel> selectedPostHashtags = new ArrayList<>();
	public static ArrayList<String> selectedPostCategory = new ArrayList<>();
	public static ArrayList<Integer> selectedCoreValues = new ArrayList<>();
	/**
	 * An int, so clear()'s reflection loop skips it; clear() zeroes it by hand.
	 */
	public static int SELECTED_ATTACHMENT_COUNT;
	public static Editable lastComposeMsg;
	/**
	 * Starts at "0", the same value clear() restores.
	 */
	public static String lastUploadFolderId = "0";
	public static ArrayList<CustomDrawable> attachmentDrawable = new ArrayList<>();
	public static HashMap<Integer, CustomGalleryActivity.AlbumEntry> albums = new HashMap<>();
	public static ArrayList<CustomGalleryActivity.AlbumEntry> albumsSorted = new ArrayList<>();
	public static int albumsLastSelected = -1;
	public static ArrayList<GifUrl> gifUrl = new ArrayList<>();
	public static String nextIndex = "";
	public static int messageSettings;
	public static MModelVector<AwardCategoryModel> awardCategoryList = new MModelVector<>();
	public static MModelVector<AwardCategoryModel> greetingCategoryList = new MModelVector<>();
	public static ArrayList<AlertPostTemplate> alertPostTemplateList = new ArrayList<>();

	// ---- Teams ----
	/** R.string ids of the modules of the team being viewed, in display order. */
	public static ArrayList<Integer> tempprojectActionsList = new ArrayList<>();
	public static Vector<Project> searchTeams = new Vector<>();
	public static HashMap<String, String> jointReqTeamList = new HashMap<>();
	public static String tempProjectID;
	public static String tempProjectName = "";
	public static boolean isTeamJoin;
	public static String selectedProjectCategoryID = "0";
	public static String selectedGroupCategoryID = "0";
	public static String selectedDepartmentCategoryID = "0";
	/**
	 * A LinkedHashSet: a value added twice is kept once, in the place it was first added.
	 */
	public static Set<String> selectedFilterTeam = new LinkedHashSet<>();

	// ---- People and chat ----
	public static Vector<EngageUser> searchColleagues = new Vector<>();
	public static Vector<EngageUser> searchTeamMembers = new Vector<>();
	public static ArrayList<String> selectedLocations = new ArrayList<>();
	public static Vector<MConversation> chatList = new Vector<>();
	/** Profile actions of a colleague; index 3 is follow. */
	private static final ArrayList<BaseGridModel> colleaguesActionsList = new ArrayList<>();
	public static ArrayList<CustomStatusModel> customStatusOptions = new ArrayList<>();
	public static ArrayList<com.ms.engage.model.CustomStatusModel> recentStatus = new ArrayList<>();
	public static ArrayList<com.ms.engage.model.CustomStatusModel> suggestionStatus = new ArrayList<>();
	public static ArrayList<ClearAfter> clearAfters = new ArrayList<>();
	public static HashMap<Integer, ClearAfter> clearAftersMaster = new HashMap<>();
	public static ArrayList<LeaderboardItem> userLeaderBoardList = new ArrayList<>();
	public static ArrayList<LeaderboardItem> teamLeaderBoardList = new ArrayList<>();

	// ---- Posts, wikis and pages ----
	public static HashMap<String, Post> masterPostList = new HashMap<>();
	public static HashMap<String, Post> masterPostDraftList = new HashMap<>();
	public static ArrayList<Post> draftPost = new ArrayList<>();
	public static ArrayList<Post> schedulePost = new ArrayList<>();
	public static ArrayList<Post> searchPosts = new ArrayList<>();
	public static ArrayList<Post> searchWikis = new ArrayList<>();
	/**
	 * Single Post objects rather than lists; clear() sets both back to null.
	 */
	public static Post allWikis;
	public static Post draftWikis;
	public static boolean isSchedulePostParse;
	public static boolean isDraftPostParse;
	public static boolean isAllWikiParse;
	public static boolean isDraftWikiParse;
	public static String selectedPostCategoryID = "0";
	public static ArrayList<MediaCategoryModel> postCategoryModelArraylist = new ArrayList<>();
	/**
	 * Root of the company page tree with id "0"; findPage walks its subpages for
	 * getPostFromFeedID. Not being a collection, it is replaced by clear() with a new root of id
	 * "0" rather than emptied.
	 */
	public static CompanyInfoModel rootCompanyInfo = new CompanyInfoModel("0");
	/**
	 * Root of the page tree that the two-argument getPostFromFeedID searches before any other
	 * store.
	 */
	public static CompanyInfoModel tempRootCompanyInfo = new CompanyInfoModel("0");
	public static HashMap<String, CompanyInfoModel> masterCompanyInfo = new HashMap<>();
	public static HashMap<String, HashMap<String, String>> masterCompanyOTA = new HashMap<>();
	public static HashMap<String, LinkData> masterLinkPreview = new HashMap<>();
	public static ArrayList<Object> secondaryConfigItems = new ArrayList<>();
	public static ArrayList<Object> primaryConfigItems = new ArrayList<>();

	// ---- Notes ----
	public static ArrayList<NoteModel> allNotes = new ArrayList<>();
	public static ArrayList<NoteModel> myNotes = new ArrayList<>();
	public static ArrayList<NoteModel> pinnedNotes = new ArrayList<>();
	public static ArrayList<NoteModel> sharedNotes = new ArrayList<>();
	public static HashMap<String, NoteModel> masterNotes = new HashMap<>();
	public static boolean allNotesForceRefresh = true;
	public static boolean myNotesForceRefresh = true;
	public static boolean pinnedNotesForceRefresh = true;
	public static boolean isNotePinUnpinPerformed;

	// ---- Ideas ----
	public static MModelVector<Idea> allIdeasList = new MModelVector<>();
	public static HashMap<String, Idea> masterIdeaList = new HashMap<>();
	public static MModelVector<IdeaCampaign> ideaCampaignList = new MModelVector<>();
	public static MModelVector<IdeaCampaign> ideaCampaignListLite = new MModelVector<>();
	public static MModelVector<IdeaCampaign> selectedIdeaCampaigns = new MModelVector<>();
	public static HashMap<String, IdeaCampaign> masterIdeaCampaignList = new HashMap<>();
	public static boolean isIdeaCampaignListFetched;
	public static String ideaCampaignRefreshId = "";
	public static String teamLastIdeaCampaignID;
	public static String totalIdeaCount = "";
	public static int totalIdeaCampaignCount;
	public static ArrayList<MediaCategoryModel> IdeaCategoryModelArraylist = new ArrayList<>();

	// ---- Hashtags ----
	public static HashMap<String, HashtagModel> masterOfHashTags = new HashMap<>();
	public static HashMap<String, ArrayList<HashtagModel>> hashTagCatList = new HashMap<>();
	public static ArrayList<HashtagModel> searchHashtagList = new ArrayList<>();
	public static String selectedHashTag = "";
	public static String lastReqForHashTag = "";
	public static ArrayList<String> selectedHashTagCategories = new ArrayList<>();
	public static ArrayList<String> tempSelectedHashTagCategories = new ArrayList<>();

	// ---- Documents and media ----
	public static MFile tempFileMetaData;
	public static ArrayList<DocumentRole> tempDocRoles = new ArrayList<>();
	public static HashMap<Integer, Transaction> fileUploadTransactionHashMap = new HashMap<>();
	public static HashMap<String, Attachment> donwLoadAttachments = new HashMap<>();
	public static HashMap<String, MFile> downloadedDocs = new HashMap<>();
	public static HashMap<String, String> convertedUrl = new HashMap<>();
	public static ArrayList<MediaGalleryItem> mainMediaGalleryItems = new ArrayList<>();
	public static ArrayList<MediaGalleryItem> searchMediaGalleryItems = new ArrayList<>();
	public static ArrayList<MediaGalleryItem> tempMediaGalleryItems = new ArrayList<>();
	public static HashMap<String, MediaGalleryItem> mediaGalleryMasterList = new HashMap<>();
	public static boolean mediaGalleryForceRefresh = true;
	public static HashMap<String, ArrayList<String>> selectedFilterHashMap = new HashMap<>();
	public static HashMap<String, ArrayList<String>> teamSelectedFilterHashMap = new HashMap<>();
	public static ArrayList<FilterCategoryModel> filterCategoryModelArrayList = new ArrayList<>();
	public static ArrayList<FilterCategoryModel> teamFilterCategoryModelArrayList = new ArrayList<>();
	public static String teamMediaFilter;
	public static int teamMediaSortBy;
	public static ArrayList<RecordingMediaItem> mainMyRecordingsItems = new ArrayList<>();
	public static ArrayList<RecordingMediaItem> myRecordingsUploadedCache = new ArrayList<>();
	public static ArrayList<RecordingMediaItem> searchedRecordingItems = new ArrayList<>();
	public static HashMap<String, RecordingMediaItem> myRecordingsMasterList = new HashMap<>();
	/**
	 * Decoded from resources on first use by cacheAttachementPlaceHolder and then reused; clear()
	 * does not drop it.
	 */
	private static Bitmap attachmentPlaceHolder;
	private static Bitmap systemImagePlaceHolder;

	// ---- Calendar ----
	public static ArrayList<CustomEventSettingItem> customEventSettings = new ArrayList<>();
	public static int selectedResourceFiterBy = -1;
	public static String selectedEventFilterMenu;
	public static ArrayList<ResourceModel> severResourcesReservationList = new ArrayList<>();

	// ---- Tasks ----
	public static ArrayList<TaskMileStone> tempTaskMileStoneList = new ArrayList<>();

	// ---- Locations ----
	public static ArrayList<OfficeLocationModel> officeLocationLists = new ArrayList<>();
	public static ArrayList<OfficeLocationModel> filterOfficeLocationLists = new ArrayList<>();
	public static ArrayList<OfficeLocationModel> searchOfficeLocationLists = new ArrayList<>();
	public static ArrayList<OfficeLocationModel> associateOfficeLocationLists = new ArrayList<>();
	public static HashMap<String, OfficeLocationModel> officeLocationMaster = new HashMap<>();
	public static ArrayList<OfficeLocationModelLite> officeLocationListsLite = new ArrayList<>();
	public static ArrayList<OfficeLocationModelLite> searchOfficeLocationListsLite = new ArrayList<>();
	public static HashMap<String, OfficeLocationModelLite> officeLocationMasterLite = new HashMap<>();

	// ---- Trackers, library, quizzes and vault ----
	public static ArrayList<TrackerModel> allTrackerList = new ArrayList<>();
	public static ArrayList<TrackerModel> pinnedTrackerList = new ArrayList<>();
	public static ArrayList<TrackerModel> projectTrackerList = new ArrayList<>();
	public static HashMap<String, TrackerModel> masterTracker = new HashMap<>();
	public static boolean trackerForceRefreshPinned = true;
	public static ArrayList<TrackerSubmission> allMySubmission = new ArrayList<>();
	public static ArrayList<LibraryModel> libraryModelList = new ArrayList<>();
	public static boolean isLibraryReqSent;
	public static ArrayList<TrackerModel> allSurveyList = new ArrayList<>();
	public static ArrayList<VaultTabModel> vaultFolder = new ArrayList<>();
	public static HashMap<String, ArrayList<VaultModel>> vaultFolderData = new HashMap<>();

	// ---- Learning ----
	public static HashMap<String, LearnModel> learnMasterMap = new HashMap<>();
	public static HashMap<String, LearnSectionModel> learnSectionMasterMap = new HashMap<>();
	public static HashMap<String, LearnSectionModel> otherLearnSectionMasterMap = new HashMap<>();
	public static ArrayList<LearnSectionModel> myLearningList = new ArrayList<>();
	public static ArrayList<LearnSectionModel> teamLearningList = new ArrayList<>();
	public static ArrayList<LearnSectionModel> otherCourse = new ArrayList<>();
	public static ArrayList<LearnSectionModel> recommandedCourse = new ArrayList<>();
	public static ArrayList<LearnModel> allCatalogCourses = new ArrayList<>();
	public static HashMap<String, ArrayList<CourseCategoryModel>> courseCategoriesHashMap = new HashMap<>();
	public static HashMap<String, CourseCategoryModel> courseCategoriesMaster = new HashMap<>();
	public static HashMap<String, CourseQuestionsModel> questionMaster = new HashMap<>();
	public static ArrayList<CourseQuestionsModel> tempCourseQuestionList = new ArrayList<>();
	public static ArrayList<ReviewsModel> tempReviewsList = new ArrayList<>();
	public static ArrayList<LearnUserModel> courseOngoingUsersList = new ArrayList<>();
	public static ArrayList<LearnUserModel> courseCompletedUsersList = new ArrayList<>();
	public static ArrayList<ShareUser> upvoteList = new ArrayList<>();
	public static ArrayList<ShareUser> downvoteList = new ArrayList<>();
	public static ArrayList<String> selectedSkillLearnList = new ArrayList<>();
	public static ArrayList<SessionLocationFilterModel> sessionOfficeLocationModelArrayList = new ArrayList<>();
	public static ArrayList<CertificateModel> certificateModelArrayList = new ArrayList<>();
	public static ArrayList<CertificateModel> profileCertificateModelArrayList = new ArrayList<>();
	public static ArrayList<TranscriptsModel> transcriptsModelArrayList = new ArrayList<>();
	public static ArrayList<TranscriptTemplateModel> transcriptTemplateModelArrayList = new ArrayList<>();
	public static ArrayList<MyStaffLearningModel> myStaffLearningArrayList = new ArrayList<>();
	public static String selectedTranscriptTemplate = "";
	public static String selectedCertificateFilter = "";
	public static boolean forceRefreshLearnList;
	public static boolean forceRefreshTranscript;
	public static boolean isCertificateRefresh;
	public static boolean isCatlogParse;
	public static boolean isCurriculumRatingShown;
	public static double myRating;
	public static double averageRating;
	public static int totalUserRatings;
	public static HashMap<String, Integer> ratingStars = new HashMap<>();
	public static int completedCourseCount;
	public static int creditsEarnedCount;
	public static int assignedCourseCount;
	public static int ongoingCourseCount;
	public static String assignedText = "";
	public static String ongoingText = "";
	public static String completedText = "";
	public static String totalTrainingTime = "";

	// ---- Toggles of the pinned and active chat sections ----
	public static int pinnedMode = 1;
	public static int activeMode = 1;
	public static boolean isPinnedExpand;
	public static boolean isActiveExpand;

	/**
	 * The first call creates the instance; every later call returns that same one.
	 */
	public static Cache getInstance() {
		if (instance == null) {
			instance = new Cache();
		}
		return instance;
	}

	/** Empties the notifications before they are loaded again with the feeds. */
	public void init() {
		// Only the general list is emptied; specialNotificationsList keeps its entries.
		notificationsList.clear();
	}

	public static boolean isDataAvailable() {
		return dataAvailable;
	}

	public static void setDataAvailable(boolean available) {
		dataAvailable = available;
	}

	// ---- Listener registration ----

	public static IUIHandlerListener getHandlerListener() {
		return handlerListener;
	}

	public static void setHandlerListener(IUIHandlerListener listener) {
		handlerListener = listener;
	}

	public static void setIMsgAckNotifier(IMsgAckUpdateNotifier notifier) {
		msgAckNotifier = notifier;
	}

	public static void setOnFilterTextChange(OnFilterTextChange listener) {
		onFilterTextChange = listener;
	}

	public static void removeOnFilterTextChange() {
		onFilterTextChange = null;
	}

	public static void registerGotProjectListener(IGotProjectsList listener) {
		gotProjectListener = listener;
	}

	public static void unRegisterGotProjectListener() {
		gotProjectListener = null;
	}

	public static void registerGotColleaguesListener(IGotColleaguesListener listener) {
		gotColleaguesListener = listener;
	}

	public static void unRegisterGotColleaguesListener() {
		gotColleaguesListener = null;
	}

	public static void registerGotConversationsListener(IGotConversationsListener listener) {
		gotConversationsListener = listener;
	}

	public static void unregisterGotConversationsListener() {
		gotConversationsListener = null;
	}

	public static void registerGotConversationDetailsListener(IGotConversationDetailsListener listener) {
		gotConvDetailsListener = listener;
	}

	public static void unregisterGotConversationDetailsListener() {
		gotConvDetailsListener = null;
	}

	/** Marks the state of a failed request as failed, so its screen offers a retry. */
	public static void setResponseFailureFlags(int requestType) {
		// Types 24 and 291 both mark projectsRequestResponse as failed; a type not listed leaves
		// every state unchanged.
		switch (requestType) {
			case 14:
				colleaguesRequestResponse = 3;
				break;
			case 24:
			case 291:
				projectsRequestResponse = 3;
				break;
			case 263:
				inboxRequestResponse = 3;
				break;
			case 275:
				unreadInboxRequestResponse = 3;
				break;
			default:
				break;
		}
	}

	// ---- Notifications ----

	/** Remembers the id a notification was shown under for a feed or conversation id. */
	public static void addNotificationIDToCache(String key, int notificationId) {
		// Every access to notificationIDs in this class locks the map itself; a second id stored
		// for the same key replaces the first.
		synchronized (notificationIDs) {
			notificationIDs.put(key, notificationId);
		}
	}

	/** Takes down the notification shown for a conversation. */
	public static void removeConvFromPushNotif(String convId) {
		Integer id;
		// The id is taken out under the lock and the notification cancelled after the lock is
		// released. When no id was recorded, or getPushService() returns null, nothing is
		// cancelled, but the key is gone either way.
		synchronized (notificationIDs) {
			id = notificationIDs.remove(convId);
		}
		PushService service = PushService.getPushService();
		if (id != null && service != null) {
			NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
			if (manager != null) {
				manager.cancel(id);
			}
		}
	}

	public void removeEngageSpecialNotification(EngageNotification notification, Context context) {
		// Dropped from both lists by id, so an entry in either one goes; an id in neither list
		// changes nothing.
		removeById(specialNotificationsList, notification.id);
		removeById(notificationsList, notification.id);
	}

	private static void removeById(List<? extends MModel> list, String id) {
		// Removing through the iterator lets the list change while it is walked. Every entry with
		// the id goes, not only the first, and entries with a null id are kept.
		Iterator<? extends MModel> iterator = list.iterator();
		while (iterator.hasNext()) {
			MModel model = iterator.next();
			if (model.id != null && model.id.equals(id)) {
				iterator.remove();
			}
		}
	}

	/** Stores the presence to restore when the app starts again. */
	public void storeMyLastKnownPresence(SharedPreferences.Editor editor, String presence) {
		// Only puts the value on the editor; nothing is stored until the caller commits or applies
		// it.
		editor.putString("last_known_presence_status", presence);
	}

	// ---- Teams and conversations ----

	public static MConversation getConversation(String convId) {
		return MAConversationCache.getInstance().getConversationFromMaster(convId);
	}

	/** Puts a team's conversation into the conversation cache and its lists. */
	public MConversation addChat(Project project) {
		return MAConversationCache.getInstance().addConversation(project, null, false);
	}

	/** The chat with the given members, made and cached when it is not cached yet. */
	public MConversation addChat(String convId, String[] memberIds) {
		String name = "";
		// The name ends up as that of the last listed member, other than Engage.felixId, found in
		// the colleague cache; members not cached are skipped. E.g. members [felixId, "7", "9"]
		// with both others cached give the name of "9", and with neither cached the chat gets an
		// empty name.
		for (String memberId : memberIds) {
			EngageUser user = MAColleaguesCache.getColleague(memberId);
			if (!memberId.equals(Engage.felixId) && user != null) {
				name = user.name;
			}
		}
		return MAConversationCache.getInstance().addChat(convId, memberIds, null, false, true, name);
	}

	public static Vector<EngageUser> getProjectMembers(Project project) {
		// A new Vector each call, empty for a null team; members whose user is not an EngageUser
		// are left out.
		Vector<EngageUser> users = new Vector<>();
		if (project == null) {
			return users;
		}
		for (MMember member : project.members) {
			if (member.user instanceof EngageUser) {
				users.add((EngageUser) member.user);
			}
		}
		return users;
	}

	/**
	 * Fills tempprojectActionsList with the team's modules: in the order of its module
	 * preferences, then the other enabled ones, then members and settings. The landing page
	 * index points at the wall or pages module for those landing pages, else at the first one.
	 */
	public void buildProjectActionList(Context context, Project project) {
		// Cleared first so entries of two teams never mix; a null team leaves the list empty and
		// its landing index untouched.
		tempprojectActionsList.clear();
		if (project == null) {
			return;
		}
		int[] defaultOrder = {Constants.PROJECT_ACTIONS_WALL, Constants.PROJECT_ACTIONS_GET_FILES,
				Constants.PROJECT_ACTIONS_GET_TASKS, Constants.PROJECT_ACTIONS_GET_POSTS,
				Constants.PROJECT_ACTIONS_GET_WIKIS, Constants.PROJECT_ACTIONS_GET_PAGES,
				Constants.PROJECT_ACTIONS_GET_IDEAS, Constants.PROJECT_ACTIONS_CHAT,
				Constants.PROJECT_ACTIONS_CALENDAR, Constants.PROJECT_ACTIONS_MEDIA_GALLERY,
				Constants.PROJECT_ACTIONS_TRACKERS, Constants.PROJECT_ACTIONS_LEARNS};
		// Preferences go first, in their own order. A preference that maps to no action (0),
		// repeats an earlier one or is switched off is skipped, and the wall is always allowed at
		// this step.
		for (String pref : project.modulePrefs) {
			int action = moduleAction(pref);
			if (action != 0 && !tempprojectActionsList.contains(action) && isModuleEnabled(project, action, true)) {
				tempprojectActionsList.add(action);
			}
		}
		// Then the default order adds the enabled modules the preferences left out, and the wall
		// joins at this step only when there are no preferences. E.g. preferences ["Chats",
		// "Files"] with only chat, files and tasks on give CHAT, FILES, TASKS, then MEMBERS if
		// enabled, then SETTINGS.
		for (int action : defaultOrder) {
			if (!tempprojectActionsList.contains(action)
					&& isModuleEnabled(project, action, project.modulePrefs.isEmpty())) {
				tempprojectActionsList.add(action);
			}
		}
		if (project.isMemberEnabled) {
			tempprojectActionsList.add(Constants.PROJECT_ACTIONS_MEMBERS);
		}
		// Settings is always the last entry.
		tempprojectActionsList.add(Constants.PROJECT_ACTIONS_SETTINGS);

		// landingPageIndex is 0 unless the landing page is the wall or pages. When that module is
		// missing from the list, indexOf gives -1 and Math.max turns it back into 0.
		int landing = 0;
		if (Constants.PROJECT_LANDING_PAGE_WALL.equals(project.landingPage)) {
			landing = Math.max(0, tempprojectActionsList.indexOf(Constants.PROJECT_ACTIONS_WALL));
		} else if (Constants.PROJECT_LANDING_PAGE_PAGES.equals(project.landingPage)) {
			landing = Math.max(0, tempprojectActionsList.indexOf(Constants.PROJECT_ACTIONS_GET_PAGES));
		}
		project.landingPageIndex = landing;
	}

	/** The action of a module preference, given by its key ("chats", "media_galleries") or title. */
	private static int moduleAction(String pref) {
		if (pref == null) {
			return 0;
		}
		// Trimmed, lower-cased and with spaces turned into underscores, so a title and a key map
		// alike: " Media Gallery" becomes "media_gallery". An unknown value gives 0.
		String key = pref.trim().toLowerCase().replace(' ', '_');
		switch (key) {
			case "wall":
			case "feeds":
				return Constants.PROJECT_ACTIONS_WALL;
			case "files":
				return Constants.PROJECT_ACTIONS_GET_FILES;
			case "tasks":
				return Constants.PROJECT_ACTIONS_GET_TASKS;
			case "posts":
				return Constants.PROJECT_ACTIONS_GET_POSTS;
			case "wikis":
				return Constants.PROJECT_ACTIONS_GET_WIKIS;
			case "pages":
				return Constants.PROJECT_ACTIONS_GET_PAGES;
			case "ideas":
				return Constants.PROJECT_ACTIONS_GET_IDEAS;
			case "chats":
			case "messenger":
				return Constants.PROJECT_ACTIONS_CHAT;
			case "calendar":
			case "events":
				return Constants.PROJECT_ACTIONS_CALENDAR;
			case "media_galleries":
			case "media_gallery":
				return Constants.PROJECT_ACTIONS_MEDIA_GALLERY;
			case "trackers":
				return Constants.PROJECT_ACTIONS_TRACKERS;
			case "learning":
			case "learns":
				return Constants.PROJECT_ACTIONS_LEARNS;
			default:
				return 0;
		}
	}

	/** Whether the team shows a module; the wall, which has no flag, is shown when asked for. */
	private static boolean isModuleEnabled(Project project, int action, boolean showWall) {
		// Media gallery, trackers and learning follow the company switches in AppManager, and
		// learning also needs Constants.isLMSEnable, rather than flags of the team. An action with
		// no branch here, such as members or settings, gives false.
		if (action == Constants.PROJECT_ACTIONS_WALL) return showWall;
		if (action == Constants.PROJECT_ACTIONS_GET_FILES) return project.isFileEnabled;
		if (action == Constants.PROJECT_ACTIONS_GET_TASKS) return project.isTaskEnabled;
		if (action == Constants.PROJECT_ACTIONS_GET_POSTS) return project.isPostEnabled;
		if (action == Constants.PROJECT_ACTIONS_GET_WIKIS) return project.isWikiEnabled;
		if (action == Constants.PROJECT_ACTIONS_GET_PAGES) return project.isPageEnabled;
		if (action == Constants.PROJECT_ACTIONS_GET_IDEAS) return project.isIdeaEnabled;
		if (action == Constants.PROJECT_ACTIONS_CHAT) return project.isChatEnabled;
		if (action == Constants.PROJECT_ACTIONS_CALENDAR) return project.isCalendarEnabled;
		if (action == Constants.PROJECT_ACTIONS_MEDIA_GALLERY) return AppManager.isMangoMediaGallery;
		if (action == Constants.PROJECT_ACTIONS_TRACKERS) return AppManager.isMangoTrackers;
		if (action == Constants.PROJECT_ACTIONS_LEARNS) return AppManager.isMangoLearns && Constants.isLMSEnable;
		return false;
	}

	/** Builds the profile actions of a colleague: message, write on wall, add to contacts, follow. */
	public void buildColleaguesActionList(Context context) {
		// Built under the list's own lock, the same lock getColleaguesGridModel reads under, so a
		// reader never sees the list half filled. The order of the adds fixes the indexes the
		// getter serves.
		synchronized (colleaguesActionsList) {
			colleaguesActionsList.clear();
			colleaguesActionsList.add(gridModel(context, R.string.str_send_im));
			colleaguesActionsList.add(gridModel(context, R.string.write_on_wall_txt));
			colleaguesActionsList.add(gridModel(context, R.string.str_add_to_contacts));
			BaseGridModel follow = gridModel(context, R.string.follow_txt);
			// Follow is the only action that gets an icon here.
			follow.iconResourceId = R.drawable.follow;
			colleaguesActionsList.add(follow);
		}
	}

	private static BaseGridModel gridModel(Context context, int nameRes) {
		// displayName starts as the localised name.
		BaseGridModel model = new BaseGridModel(context.getString(nameRes));
		model.displayName = model.name;
		return model;
	}

	public static BaseGridModel getColleaguesGridModel(int index) {
		synchronized (colleaguesActionsList) {
			// An out-of-range index gives null instead of an exception, and so does any index
			// before buildColleaguesActionList has run.
			return index >= 0 && index < colleaguesActionsList.size() ? colleaguesActionsList.get(index) : null;
		}
	}

	/** The user id whose mention name ("@name") matches, or null. */
	public static String getUserIdFromMentionName(String mentionName, Collection<EngageUser> users) {
		if (mentionName == null || users == null) {
			return null;
		}
		for (EngageUser user : users) {
			// Matching ignores case and allows a leading "@": "@Jo" and "jo" both match a
			// userMentionName of "JO". The first match in the collection's order wins, and users
			// with no mention name are skipped.
			if (user.userMentionName != null && (mentionName.equalsIgnoreCase(user.userMentionName)
					|| mentionName.equalsIgnoreCase("@" + user.userMentionName))) {
				return user.id;
			}
		}
		return null;
	}

	/** Shows every user as offline. */
	public static void makeColleaguesOffline(Collection<? extends MUser> users) {
		if (users == null) {
			return;
		}
		for (MUser user : users) {
			// Changes each user in place; a null collection is ignored.
			user.presence = 2;
			user.presenceStr = "Offline";
		}
	}

	public static void sortColleaguesByName(List<? extends MModel> users) {
		if (users == null) {
			return;
		}
		// Sorts in place by name, ignoring case; a null name sorts as "", so it comes first.
		Collections.sort(users, (a, b) -> compareNames(a.name, b.name));
	}

	/** Online users first, then the other presences in order, each by name. */
	public static void sortColleaguesByPresence(List<? extends MUser> users) {
		if (users == null) {
			return;
		}
		Collections.sort(users, (a, b) -> {
			// Lower presence values sort first and 0 is treated as the largest, so presences [2,
			// 0, 1] sort as 1, 2, 0. Equal presences fall back to name order.
			int pa = a.presence != 0 ? a.presence : Integer.MAX_VALUE;
			int pb = b.presence != 0 ? b.presence : Integer.MAX_VALUE;
			return pa != pb ? Integer.compare(pa, pb) : compareNames(a.name, b.name);
		});
	}

	public static void sortAdvancedDocumentsByName(List<? extends MModel> documents) {
		if (documents == null) {
			return;
		}
		Collections.sort(documents, (a, b) -> compareNames(a.name, b.name));
	}

	private static int compareNames(String a, String b) {
		// Null names compare as "", ahead of any non-empty name; case is ignored, so "adam" and
		// "Adam" tie.
		return (a != null ? a : "").compareToIgnoreCase(b != null ? b : "");
	}

	/** Oldest comment first. */
	public static void sortFeedComments(List<Comment> comments) {
		if (comments == null) {
			return;
		}
		// A missing or non-numeric createdAt counts as 0 and sorts first. Collections.sort is
		// stable, so comments with equal times keep their order.
		Collections.sort(comments, (a, b) -> Long.compare(toLong(a.createdAt), toLong(b.createdAt)));
	}

	private static long toLong(String value) {
		try {
			// Trims before parsing, so " 17 " reads as 17.
			return value != null ? Long.parseLong(value.trim()) : 0;
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Picked gallery items in the order they were added or changed. */
	public void sortListByUpdatedTime(List<CustomGalleryItem> items) {
		// Sorts in place using CustomGalleryItem's own compareTo.
		Collections.sort(items);
	}

	// ---- Posts, pages and ideas ----

	/** A cached post or wiki page by id, also among the pages listed under cached ones. */
	public static Post getPostFromId(String id) {
		if (id == null) {
			return null;
		}
		// Search order: the post map, the draft map, and then a depth-first walk through the child
		// pages of the master posts, drafts, scheduled posts, searched posts and searched wikis.
		// The first hit wins.
		Post post = masterPostList.get(id);
		if (post == null) {
			post = masterPostDraftList.get(id);
		}
		for (Collection<Post> posts : Arrays.asList(masterPostList.values(), draftPost, schedulePost, searchPosts, searchWikis)) {
			// Once a hit is found, the remaining collections are skipped.
			if (post == null) {
				post = findPost(posts, id);
			}
		}
		return post;
	}

	private static Post findPost(Collection<Post> posts, String id) {
		for (Post post : posts) {
			// id is non-null here, because getPostFromId checks it first. Each post's own pages
			// are searched right after the post, before its next sibling.
			if (id.equals(post.id)) {
				return post;
			}
			Post child = findPost(post.posts, id);
			if (child != null) {
				return child;
			}
		}
		return null;
	}

	/** A cached post or wiki page; the type and team do not change where it is kept. */
	public static Post getPost(String id, int type, String projectId) {
		return getPostFromId(id);
	}

	/** The post or page a feed belongs to. */
	public static PostPageBaseModel getPostFromFeedID(String feedId) {
		if (feedId == null) {
			return null;
		}
		// Search order: master posts, then the cached pages map, then the page tree under
		// rootCompanyInfo; the first assocFeedID match wins. A null feed id gives null.
		for (Post post : masterPostList.values()) {
			if (feedId.equals(post.assocFeedID)) {
				return post;
			}
		}
		for (CompanyInfoModel page : masterCompanyInfo.values()) {
			if (feedId.equals(page.assocFeedID)) {
				return page;
			}
		}
		return findPage(rootCompanyInfo, feedId);
	}

	/** Like getPostFromFeedID, looking in the pages of the team first. */
	public static PostPageBaseModel getPostFromFeedID(String feedId, String projectId) {
		if (feedId == null) {
			return null;
		}
		// A hit in the team's tree wins over every other store; otherwise the search continues as
		// in the one-argument form.
		CompanyInfoModel page = findPage(tempRootCompanyInfo, feedId);
		return page != null ? page : getPostFromFeedID(feedId);
	}

	private static CompanyInfoModel findPage(CompanyInfoModel root, String feedId) {
		// Only pages below the root are matched, never the root's own assocFeedID. Each page is
		// checked and then its subtree, before the next sibling.
		if (root == null) {
			return null;
		}
		for (CompanyInfoModel page : root.subpages) {
			if (feedId.equals(page.assocFeedID)) {
				return page;
			}
			CompanyInfoModel found = findPage(page, feedId);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public static Idea getIdea(String id) {
		if (id == null) {
			return null;
		}
		Idea idea = masterIdeaList.get(id);
		// The map wins; the vector is searched only when the id is not a key of the map.
		return idea != null ? idea : allIdeasList.getElement(id);
	}

	public static IdeaCampaign getIdeaCampaign(String id) {
		if (id == null) {
			return null;
		}
		IdeaCampaign campaign = masterIdeaCampaignList.get(id);
		// As for ideas, the map is tried first and the vector only when the map has no entry.
		return campaign != null ? campaign : ideaCampaignList.getElement(id);
	}

	/** A campaign among those picked in the campaign selector. */
	public static IdeaCampaign getIdeaCampaignFromSearchList(String id) {
		return id != null ? selectedIdeaCampaigns.getElement(id) : null;
	}

	/** The campaigns an idea can be shared to. */
	public static MModelVector<IdeaCampaign> getIdeaCampaignsForShare() {
		// Returns the shared lite list itself, so changes made by the caller show up for every
		// other reader.
		return ideaCampaignListLite;
	}

	public static void removeMediaGallaryItem(MediaGalleryItem item) {
		if (item == null) {
			return;
		}
		// Removed from both lists by equals and from the master map by id; a null id skips only
		// the map.
		mainMediaGalleryItems.remove(item);
		searchMediaGalleryItems.remove(item);
		if (item.id != null) {
			mediaGalleryMasterList.remove(item.id);
		}
	}

	public void addDownloadedAttachment(Attachment attachment) {
		// Keyed by attachment id, so a second attachment with the same id replaces the first.
		donwLoadAttachments.put(attachment.id, attachment);
	}

	// ---- Placeholders ----

	private static final int[] AVATAR_COLORS = {R.color.theme_color, R.color.c2, R.color.green,
			R.color.wave_orange_color, R.color.light_purple, R.color.dark_blue};
	/**
	 * Shape code for a round photo; every avatar helper here uses it unless a caller passes
	 * another shape.
	 */
	private static final int SHAPE_ROUND = 2;

	/** Up to two capital initials of a name. */
	private static String getInitials(String name) {
		// A null or blank name gives "". Otherwise the result is the first letter of the first
		// word plus, when there are two or more words, the first letter of the last word: "ada
		// byron king" gives "AK" and "bob" gives "B".
		if (name == null || name.trim().isEmpty()) {
			return "";
		}
		String[] words = name.trim().split("\\s+");
		String initials = words[0].substring(0, 1);
		if (words.length > 1) {
			initials += words[words.length - 1].substring(0, 1);
		}
		return initials.toUpperCase();
	}

	private static int colorForName(String name) {
		// The same name always gets the same colour. The hash's remainder by the six colours lies
		// between -5 and 5, and Math.abs folds it into 0..5, so a hash of -7 gives index 1. A null
		// name takes the first colour.
		int index = name != null ? Math.abs(name.hashCode() % AVATAR_COLORS.length) : 0;
		return AVATAR_COLORS[index];
	}

	private static Drawable letterDrawable(Context context, String name, int colorRes, int size, int shape) {
		// Letters are white and 40% of the drawable size, so a 125 px avatar gets 50 px letters.
		// colorRes is a colour resource id, resolved here with ContextCompat.
		return TextDrawable.createDrawable(context, getInitials(name), size * 0.4, ContextCompat.getColor(context, colorRes),
				size, ContextCompat.getColor(context, R.color.white), shape, true);
	}

	private static int defaultSize(Context context) {
		// The default avatar size: 50 dp, converted to pixels by UiUtility.dpToPx.
		return UiUtility.dpToPx(context, 50);
	}

	private static int userColor(EngageUser user) {
		// A bgColor of 0 means no colour has been chosen yet. The first call takes one from
		// UiUtility.getNextColor and stores it on the user, so the same user keeps the same colour
		// on later calls.
		if (user.bgColor == 0) {
			user.bgColor = UiUtility.getNextColor();
		}
		return user.bgColor;
	}

	/**
	 * Uses the default 50 dp size and the round shape.
	 */
	public static Drawable getDefaultDrawableFromUserName(Context context, EngageUser user) {
		return getDefaultDrawableFromUserName(context, user, defaultSize(context));
	}

	public static Drawable getDefaultDrawableFromUserName(Context context, EngageUser user, int size) {
		return letterDrawable(context, user.name, userColor(user), size, SHAPE_ROUND);
	}

	/** For a name with its colour resource (0 picks one from the name). */
	public static Drawable getDefaultDrawableFromUserName(Context context, String name, int size, int colorRes) {
		// A colorRes of 0 falls back to the name's hashed colour, so one sender name always gets
		// one colour.
		return letterDrawable(context, name, colorRes != 0 ? colorRes : colorForName(name), size, SHAPE_ROUND);
	}

	public static Drawable getDefaultDrawableFromUserNameChat(Context context, EngageUser user) {
		int size = defaultSize(context);
		// Unlike the other user avatars, the colour is resolved before the call and handed to
		// TextDrawable's chat variant, which takes no shape.
		return TextDrawable.createDrawableChat(context, getInitials(user.name), size * 0.4,
				ContextCompat.getColor(context, userColor(user)), size);
	}

	public static Drawable getDefaultDrawableFromMessageSenderName(Context context, String name) {
		return getDefaultDrawableFromMessageSenderName(context, name, defaultSize(context));
	}

	public static Drawable getDefaultDrawableFromMessageSenderName(Context context, String name, int size) {
		return getDefaultDrawableFromSenderName(context, name, size, SHAPE_ROUND);
	}

	public static Drawable getDefaultDrawableFromSenderName(Context context, String name, int size) {
		return getDefaultDrawableFromSenderName(context, name, size, SHAPE_ROUND);
	}

	/** With the shape of the photos around it (2 = circle, else rounded square). */
	public static Drawable getDefaultDrawableFromSenderName(Context context, String name, int size, int photoShape) {
		return letterDrawable(context, name, colorForName(name), size, photoShape);
	}

	public static Drawable getDefaultDrawableFromConvName(Context context, MConversation conversation) {
		return getDefaultDrawableFromConvName(context, conversation, defaultSize(context));
	}

	public static Drawable getDefaultDrawableFromConvName(Context context, MConversation conversation, int size) {
		// The same lazy colour choice as userColor, stored on the conversation so its avatar keeps
		// one colour.
		if (conversation.bgColor == 0) {
			conversation.bgColor = UiUtility.getNextColor();
		}
		return letterDrawable(context, conversation.name, conversation.bgColor, size, SHAPE_ROUND);
	}

	public static void cacheAttachementPlaceHolder(Context context) {
		// Decoded only while the field is null; later calls reuse the same bitmap.
		if (attachmentPlaceHolder == null) {
			attachmentPlaceHolder = BitmapFactory.decodeResource(context.getResources(), R.drawable.placeholder_image6);
		}
	}

	public static void cacheSystemImagePlaceHolder(Context context) {
		if (systemImagePlaceHolder == null) {
			systemImagePlaceHolder = BitmapFactory.decodeResource(context.getResources(), R.drawable.anonymous_default_image);
		}
	}

	public static Bitmap getAttachementPlaceHolder(Context context) {
		// Decodes first if needed, so the result is null only when decoding itself fails.
		cacheAttachementPlaceHolder(context);
		return attachmentPlaceHolder;
	}

	// ---- Logout ----

	/** Empties every list and map above and resets the flags, counts and selections. */
	public static void clear() {
		// Walks every field this class declares, private ones included, but acts only on the
		// static ones. A field holding null or any other type is left to the explicit resets
		// below.
		for (Field field : Cache.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				continue;
			}
			try {
				Object value = field.get(null);
				// Lists, sets and maps are emptied in place rather than replaced, so every other
				// holder of the same object sees it empty too, final ones included. A Boolean is
				// reset only when its whole name ends in RequestResponse, Parse, Fetched or
				// Cached, e.g. isDraftPostParse.
				if (value instanceof Collection) {
					((Collection<?>) value).clear();
				} else if (value instanceof Map) {
					((Map<?, ?>) value).clear();
				} else if (value instanceof Boolean && field.getName().matches(".*(RequestResponse|Parse|Fetched|Cached)")) {
					// the lists are empty again: their "already asked" flags go with them
					field.setBoolean(null, false);
				}
			} catch (IllegalAccessException e) {
				// A failed access is printed and the loop moves on to the next field.
				e.printStackTrace();
			}
		}
		// Ints, strings and single objects that the loop cannot reset are set back to their
		// starting values by hand here; a new field of such a type is reset on logout only if it
		// gets a line here.
		dataAvailable = false;
		isFromPostNotification = false;
		isPasscodeScreenShown = false;
		isPushSubscribedSuccessfully = false;
		hasNewNotification = false;
		updateUrl = null;
		currentAlertPostDetails = null;
		alertPostID = null;
		inboxRequestResponse = -1;
		unreadInboxRequestResponse = -1;
		colleaguesRequestResponse = -1;
		projectsRequestResponse = -1;
		everyonePplReqSend = -1;
		myFollowerPplReqSend = -1;
		colleaguesCached = false;
		isCompleteProjectListFetched = false;
		isIdeaCampaignListFetched = false;
		allUnreadNotifyCount = 0;
		feedUnreadCount = 0;
		dirMsgFeedCount = 0;
		primaryUnreadFeedCount = 0;
		secondaryUnreadFeedCount = 0;
		mentionFeedCount = 0;
		tempComment = null;
		// selectionMap was already emptied by the loop; it is also swapped for a new map, so
		// whoever held the old one no longer shares it with the cache.
		selectionMap = new HashMap<>();
		SELECTED_ATTACHMENT_COUNT = 0;
		lastComposeMsg = null;
		lastUploadFolderId = "0";
		tempProjectID = null;
		tempProjectName = "";
		selectedProjectCategoryID = "0";
		selectedGroupCategoryID = "0";
		selectedDepartmentCategoryID = "0";
		selectedPostCategoryID = "0";
		selectedHashTag = "";
		allWikis = null;
		draftWikis = null;
		// The page trees get new roots with id "0" rather than being cleared, which drops every
		// cached page below the old roots.
		rootCompanyInfo = new CompanyInfoModel("0");
		tempRootCompanyInfo = new CompanyInfoModel("0");
		tempFileMetaData = null;
		totalIdeaCount = "";
		selectedTranscriptTemplate = "";
		// the user's feed goes with the rest
		FeedsCache.getInstance().init();
	}

	/** Whether the reply of this request type is a page of the user's recordings (readRecordings). */
	public static boolean isRecordingsReply(int type) {
		return type == 707 || type == 708;
	}

	/**
	 * Takes a page of the user's recordings ("recordings": id, name, size, from_user_id, url,
	 * streaming_url, preview_url, public_link, visibility, tags, version, updated_at in epoch
	 * seconds) into mainMyRecordingsItems (707) or searchedRecordingItems (708, a search); the first
	 * page replaces the list. "canLoadMore" in the reply's data tells whether the server has more.
	 */
	@SuppressWarnings("unchecked")
	public static void readRecordings(ms.imfusion.comm.MTransaction transaction) {
		HashMap<String, Object> response = transaction.mResponse.response;
		// Type 707 fills mainMyRecordingsItems; any other type fills the searched list.
		ArrayList<RecordingMediaItem> list = transaction.requestType == 707 ? mainMyRecordingsItems : searchedRecordingItems;
		// The page number comes from the request URL, which only the app's own Transaction
		// carries; any other transaction gives "" and so counts as a first page.
		String url = transaction instanceof com.ms.engage.model.Transaction ? ((com.ms.engage.model.Transaction) transaction).url : "";
		ArrayList<RecordingMediaItem> page = new ArrayList<>();
		// A missing or non-list "recordings" gives an empty page, and entries that are not maps
		// are skipped.
		if (response.get("recordings") instanceof ArrayList) {
			for (Object item : (ArrayList<?>) response.get("recordings")) {
				if (!(item instanceof HashMap))
					continue;
				HashMap<String, Object> record = (HashMap<String, Object>) item;
				RecordingMediaItem recording = new RecordingMediaItem();
				// Ids, sizes and user ids go through number(), so 12 and "12" both give 12; text
				// fields go through text(), so a missing value becomes "".
				recording.setId(number(record.get("id")));
				recording.setFileName(text(record.get("name")));
				recording.setSize(number(record.get("size")));
				recording.setUserId(number(record.get("from_user_id")));
				recording.setVideoUrl(text(record.get("url")));
				recording.setVideoUrlMobile(text(record.get("streaming_url")));
				recording.setPreviewUrl(text(record.get("preview_url")));
				recording.setPublicLink(text(record.get("public_link")));
				recording.setVisibility(text(record.get("visibility")));
				recording.setTags(text(record.get("tags")));
				recording.setVersionNo((int) number(record.get("version")));
				// updated_at arrives in seconds, and multiplying by 1000 gives milliseconds:
				// 1700000000 becomes 1700000000000.
				recording.setUpdatedAt(number(record.get("updated_at")) * 1000);
				page.add(recording);
				// Every recording also goes into myRecordingsMasterList under its id as text,
				// replacing any earlier one with that id, whichever list it lands in.
				myRecordingsMasterList.put(String.valueOf(recording.getId()), recording);
			}
		}
		// The page is built first, and the list is changed only inside this block under its own
		// lock. A URL with no "page=" or with "page=1&" clears the list first, so
		// "...?page=2&per_page=20" appends while "...?page=1&per_page=20" replaces.
		synchronized (list) {
			if (url == null || !url.contains("page=") || url.contains("page=1&"))
				list.clear();
			list.addAll(page);
		}
		// canLoadMore goes into the reply's "data" map when there is one, otherwise into the reply
		// itself. It is true only when has_more reads as the text "true", so a Boolean true counts
		// and "1" does not.
		HashMap<String, Object> data = response.get("data") instanceof HashMap ? (HashMap<String, Object>) response.get("data") : response;
		data.put("canLoadMore", "true".equals(text(response.get("has_more"))));
	}

	/**
	 * The feed tab configuration (583 read, 584 saved): the reply's "feed" lists primary_feed_settings and
	 * secondary_feed_settings, the sources ({id, name}) whose updates each news feed tab shows, into
	 * primaryConfigItems and secondaryConfigItems.
	 */
	public static void readFeedConfiguration(ms.imfusion.comm.MTransaction transaction) {
		// A missing or non-map "feed" leaves both lists as they are.
		Object feed = transaction.mResponse.response.get("feed");
		if (!(feed instanceof HashMap))
			return;
		// Each list is replaced only when its key holds a list, so a reply that carries just one
		// of them updates just that one.
		readConfigItems(((HashMap<?, ?>) feed).get("primary_feed_settings"), primaryConfigItems);
		readConfigItems(((HashMap<?, ?>) feed).get("secondary_feed_settings"), secondaryConfigItems);
	}

	private static void readConfigItems(Object list, ArrayList<Object> items) {
		if (!(list instanceof ArrayList))
			return;
		// Entries are read into a new list, and the target is cleared only afterwards. Each entry
		// becomes a plain MModel whose id and name are text, "" when missing; entries that are not
		// maps are skipped.
		ArrayList<Object> read = new ArrayList<>();
		for (Object entry : (ArrayList<?>) list) {
			if (!(entry instanceof HashMap))
				continue;
			MModel item = new MModel();
			item.id = text(((HashMap<?, ?>) entry).get("id"));
			item.name = text(((HashMap<?, ?>) entry).get("name"));
			read.add(item);
		}
		items.clear();
		items.addAll(read);
	}

	private static String text(Object value) {
		// Any value becomes its text, e.g. an Integer 42 gives "42"; null gives "".
		return value == null ? "" : String.valueOf(value);
	}

	private static long number(Object value) {
		try {
			// Parsed as a double and cast to long, which truncates toward zero: "3.9" gives 3 and
			// "-3.9" gives -3. Null or non-numeric text gives 0.
			return value == null ? 0 : (long) Double.parseDouble(String.valueOf(value));
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
