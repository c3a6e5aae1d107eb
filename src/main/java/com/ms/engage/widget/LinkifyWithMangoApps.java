/*
 * Routes a URL, taken from the data of the Intent passed to the constructor, to the app screen
 * that should show it, and reports whether the link was handled. The constructor reads the search
 * key, a direct-message-search flag and the in-app-browser preference. handleLinkifyText may first
 * swap the URL for a cached shortcut target and load the server domain from preferences. It then
 * tests the URL against an ordered chain of substring patterns, where each branch builds and
 * starts one Intent. URLs that contain the configured server host use the first chain; all others
 * use a second chain for mentions, senders, projects, hashtags and custom-scheme links, which ends
 * in showCustomTab.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.OrgUserCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.reactactivity.RoosterReactActivity;
import com.ms.engage.ui.AdvancedTaskDetails;
import com.ms.engage.ui.AttachmentDownloadView;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.BaseWebView;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.CompanyInfoActivity;
import com.ms.engage.ui.DashboardWebView;
import com.ms.engage.ui.DepartmentListViewKt;
import com.ms.engage.ui.DirectMessagesListView;
import com.ms.engage.ui.DocsListActivity;
import com.ms.engage.ui.FeedDetailsView;
import com.ms.engage.ui.GroupFilterList;
import com.ms.engage.ui.GroupListViewKt;
import com.ms.engage.ui.LocationDetailsScreen;
import com.ms.engage.ui.LocationScreen;
import com.ms.engage.ui.MAChatListView;
import com.ms.engage.ui.MAComposeScreen;
import com.ms.engage.ui.MediaGalleryListActivity;
import com.ms.engage.ui.NewReaderPostDetailActivity;
import com.ms.engage.ui.NotesDetailsViewKt;
import com.ms.engage.ui.NotesListViewKt;
import com.ms.engage.ui.PageDetailActivity;
import com.ms.engage.ui.PostListView;
import com.ms.engage.ui.ProgressDialogHandler;
import com.ms.engage.ui.ProjectDetailsView;
import com.ms.engage.ui.ProjectFilterList;
import com.ms.engage.ui.ProjectListViewKt;
import com.ms.engage.ui.QuizActivity;
import com.ms.engage.ui.QuizPlayerList;
import com.ms.engage.ui.SelfProfileView;
import com.ms.engage.ui.ShareScreen;
import com.ms.engage.ui.SurveyActivity;
import com.ms.engage.ui.TaskListNewScreen;
import com.ms.engage.ui.docs.DocsListView;
import com.ms.engage.ui.feed.greeting.GreetingActivity;
import com.ms.engage.ui.feed.questions.QuestionsActivity;
import com.ms.engage.ui.feed.recognition.RecognitionListView;
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity;
import com.ms.engage.ui.hashtag.SelectedHashTagActivity;
import com.ms.engage.ui.ideas.IdeaListView;
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity;
import com.ms.engage.ui.ideas.activities.IdeaDetailView;
import com.ms.engage.ui.learns.CourseDetailsActivity;
import com.ms.engage.ui.learns.LMSActivity;
import com.ms.engage.ui.library.LibraryActivity;
import com.ms.engage.ui.myrecordings.MyRecordingsActivity;
import com.ms.engage.ui.orgchart.OrgChartActivity;
import com.ms.engage.ui.people.ColleaguesListView;
import com.ms.engage.ui.search.MASearchListener;
import com.ms.engage.ui.search.MASearchView;
import com.ms.engage.ui.todos.ToDoListActivity;
import com.ms.engage.ui.trackers.TrackerDetailsWebView;
import com.ms.engage.ui.trackers.TrackersListView;
import com.ms.engage.ui.vault.VaultActivity;
import com.ms.engage.ui.wikis.WikiListView;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import ms.imfusion.model.BaseGridModel;
import ms.imfusion.model.MModel;

import org.jetbrains.annotations.NotNull;

/**
 * Each instance serves one incoming Intent. Before starting any screen, the class sets
 * isActivityPerformed on the context when that context is a BaseActivity. In every branch this
 * flag is written before startActivity is called.
 */
public class LinkifyWithMangoApps {

    /**
     * Read once in the constructor. It decides, in showCustomTab, whether an external link opens
     * in a custom tab or goes to an ACTION_VIEW intent. The R.bool.forceOpenInAppBrowser resource
     * can still override it there.
     */
    boolean openInAppBrowser;
    /**
     * Pulse preferences. They supply the stored domain and server_url when the static Engage
     * values are blank. Several list branches also write selected-position and filter keys here
     * before opening their screen.
     */
    SharedPreferences prefs;
    /**
     * Value of the incoming "key" extra, which may be null. The only place that reads it is the
     * profile_info branch, which uses it to find a grid model by name.
     */
    String searchKey;
    /**
     * Copied from the incoming Intent and forwarded to FeedDetailsView, but only for feed mlinks.
     */
    boolean isDirectMessageSearch;
    /**
     * Stays null until setMASearchListener is called. When set, search mlinks pass their term to
     * this listener and no new screen is started.
     */
    MASearchListener searchListener;
    private Context context;
    private Intent intent;

    /**
     * The Intent must be non-null because extras are read from it right away. The "title" extra
     * and the URI data are read later, inside handleLinkifyText, so they must still be present
     * when that method runs.
     */
    public LinkifyWithMangoApps(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
        this.searchKey = intent.getStringExtra("key");
        isDirectMessageSearch = this.intent.getBooleanExtra("isDirectMessageSearch", false);
        // If the user never saved the open_in_app_browser setting, the default comes from the
        // openInAppBrowser boolean resource.
        openInAppBrowser = SettingPreferencesUtility.INSTANCE.get(context).getBoolean("open_in_app_browser", this.context.getResources().getBoolean(R.bool.openInAppBrowser));
        prefs = PulsePreferencesUtility.INSTANCE.get(context);
    }

    /**
     * Builds the ChooseHashTagsActivity intent in its "MultipleTeamList" mode for one feed id. It
     * is used only by the projectId/ branch, which also applies a slide-up transition when this
     * activity is the target.
     */
    private Intent buildMultipleTeamIntent(String feedid) {
        Intent intent = new Intent(context, ChooseHashTagsActivity.class);
        intent.putExtra("class", "MultipleTeamList");
        intent.putExtra("feedID", feedid);
        return intent;
    }

    /**
     * Returns false when the feed is not in FeedsCache. So a feed that has not been loaded never
     * counts as the user's own, even when the user wrote it.
     */
    private boolean isFeedFromCurrentUser(String feedId) {
        Feed feed = FeedsCache.getInstance().getFeed(feedId);
        return feed != null && feed.fromUserId.equals(Utility.getFelixID(context));
    }

    /**
     * Checks the parsed host exactly, unlike the substring test used in handleLinkifyText. With
     * domain "acme" and url "example.com", the hosts "acme.example.com" and "a.acme.example.com"
     * pass. "otheracme.example.com" fails because the suffix must start with a dot.
     */
    private boolean isServerHostUrl(String url) {
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost();
        String authority = uri.getEncodedAuthority();
        // A missing host or authority fails the check. So does an authority containing '@' or a
        // backslash, so user-info forms are never accepted as the server host.
        if (host == null || authority == null || authority.contains("@") || authority.contains("\\")) {
            return false;
        }
        // Engage.domain and Engage.url must be non-null at this point. handleLinkifyText loads
        // them from preferences before any branch that calls this method. Both sides are
        // lowercased so the comparison ignores case.
        String serverHost = (Engage.domain.trim() + "." + Engage.url.trim()).toLowerCase();
        host = host.toLowerCase();
        return host.equals(serverHost) || host.endsWith("." + serverHost);
    }

    /**
     * Returns false for the two widget_init URLs and the stream embed login URL. That keeps these
     * URLs from being replaced by a shortcut target, so they reach their own branches further
     * down.
     */
    private boolean isNotExcludedUrl(String url){
        return !url.contains("/oauth2/widget_init?provider=M&from=OFFICE365_WIDGET&location=") && !url.contains("/widget_init?provider=G&from=GOOGLE_WIDGET") && !url.contains("https://web.microsoftstream.com/embed/login");
    }

    /**
     * Opens SelfProfileView when the id equals Engage.felixId, and ColleagueProfileView otherwise.
     * Guest users get no screen at all. Unlike the other profile branches, it passes FROM_LINK as
     * false.
     */
    private void openColleagueProfile(String value2Str) {
        // The colleague action list is rebuilt before the profile screen starts, even when a guest
        // user ends up getting no intent.
        Cache.getInstance().buildColleaguesActionList(context);
        Intent intent = null;
        if (value2Str.equals(Engage.felixId)) {
            if (!Engage.isGuestUser) {
                intent = new Intent(context, SelfProfileView.class);
            }
        } else {
            if (!Engage.isGuestUser) {
                intent = new Intent(context, ColleagueProfileView.class);
            }
        }
        if (intent != null) {
            intent.putExtra("FROM_LINK", false);
            intent.putExtra("felixId", value2Str);
            intent.putExtra("following", "");
            intent.putExtra("currentTabNumber", 1);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).isActivityPerformed = true;
            }
            context.startActivity(intent);
        }
    }

    /**
     * Static, so callers can test a URL without an instance. The lowercase calls act on lowercase
     * literals and change nothing, so the test on the URL is case-sensitive: "/mlink/Search/" does
     * not match.
     */
    public static boolean isMangoSearchMLink(String url) {
        if (url.trim().contains("/mlink/recent_search/".toLowerCase())
                || url.trim().contains("/mlink/saved_search/".toLowerCase())
                || url.trim().contains("/mlink/search/".toLowerCase())) {
            return true;
        }

        return false;
    }

    /**
     * Decodes an mlink id segment from Base64 into UTF-8 text. If the segment is not valid Base64,
     * it returns the segment unchanged. This is why paths carrying plain ids, such as intranet
     * pages, still produce a usable id when passed through here.
     */
    public String getBase64DecodedString(String encodedString) {
        try {
            byte[] decodedBytes = Base64.decode(encodedString, Base64.DEFAULT);
            return new String(decodedBytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }
        // Reached only after one of the two caught exceptions. The caller then gets the raw input,
        // not null.
        return encodedString;
    }

    /**
     * Returns true when the link was consumed, even in cases where no screen opens (guest users,
     * disabled modules, missing ids). Returns false for empty, mailto and tel URLs, for some
     * server branches that find no id, and for rejected shortcuts. The Intent data must be
     * non-null.
     */
    public boolean handleLinkifyText() {
        String url = intent.getData().toString().trim();
        Log.w("LWM", "url: " + url);

        if (url.isEmpty())
            return false;

        // A shortcut URL is replaced only when the map holds a non-empty target for it and the URL
        // is not one of the excluded widget or login links.
        if(isNotExcludedUrl(url) && Cache.shourtcutUrlMap.containsKey(url) && !Cache.shourtcutUrlMap.get(url).isEmpty()){
            // Empty URLs have already returned false above, so only the literal text "null" can
            // fail this test. That case rejects the link.
            if (!url.isEmpty() && !url.equalsIgnoreCase("null")) {
                if(url.lastIndexOf('/') != -1) {
                    Cache.tempProjectName = url.substring(url.lastIndexOf('/') + 1, url.length());
                }
                url = Cache.shourtcutUrlMap.get(url);
                Log.w("LWM", "replace url: " + url);
            }else{
                return false;
            }
        }

        if (url != null && url.startsWith("engageschemea://")) {
            Intent intent = new Intent(context, BaseWebView.class);
            intent.putExtra("url", url);
            if(this.intent.getExtras() != null && this.intent.getExtras().containsKey("title")) {
                intent.putExtra("headertitle", this.intent.getExtras().getString("title"));
            }
            intent.putExtra("url", url);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).isActivityPerformed = true;
            }
            context.startActivity(intent);
            return true;
        } else if (Engage.domain == null || Engage.domain.trim().length() == 0 || Engage.url == null || Engage.url.trim().length() == 0) {
            Engage.domain = prefs.getString("domain", "");
            Engage.url = prefs.getString("server_url", "");
            Constants.JSON_GET_URL = "https://" + Engage.domain + "." + Engage.url + "/api/";
        }

        // Id or header-title value shared by several branches below
        String paramValue = "";

        // Returning false for mailto and tel lets the caller handle these links itself.
        if (url.startsWith("mailto")) {
            return false;
        } else if (url.startsWith("tel")) {
            return false;
        } else if (url.startsWith("trackerName/")) {
            // Passes the text after the first slash as the tracker name. The context is cast to
            // BaseActivity, so this branch needs an activity context.
            UiUtility.openTrackerView(url.substring(url.indexOf('/') + 1), (BaseActivity) context);
            return true;
        } else if (url.trim().toLowerCase().contains((Engage.domain.trim() + "." + Engage.url.trim()).trim().toLowerCase())) {
            // Each /mlink/<type>/ branch works the same way: it drops the query, takes the last
            // path segment and Base64-decodes it. For example, ".../mlink/feed/SEG?src=x" passes
            // the decoded form of "SEG" as feedId.
            if (url.trim().contains("/mlink/feed/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);

                Intent intent = new Intent(context, FeedDetailsView.class);
                intent.putExtra("feedId", value2Str);
                // Only feed links carry the direct-message-search flag through. The other mlink
                // branches ignore it.
                if (isDirectMessageSearch)
                    intent.putExtra("isDirectMessageSearch", true);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/quiz/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);

                // quizFeedID is sent empty, so the quiz screen gets only the decoded quiz id from
                // the link.
                Intent intent = new Intent(context, QuizActivity.class);
                intent.putExtra("quizID", value2Str);
                intent.putExtra("FROM_LINK", true);
                intent.putExtra("quizFeedID", "");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/survey/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);

                // SurveyActivity receives the same blank quizFeedID extra that QuizActivity does,
                // next to the decoded survey id.
                Intent intent = new Intent(context, SurveyActivity.class);
                intent.putExtra("surveyID", value2Str);
                intent.putExtra("FROM_LINK", true);
                intent.putExtra("quizFeedID", "");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("mlink/task/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);

                Intent intent = new Intent(context, AdvancedTaskDetails.class);
                intent.putExtra("task_id", value2Str + "");
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (isMangoSearchMLink(url)) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                url = androidx.camera.core.impl.SubstringHelper.afterLast(url, '/', 1);
                // A registered listener takes priority. It gets the term directly, and no screen
                // is started.
                if (searchListener != null) {
                    searchListener.searchFor(url);
                } else {
                    // With Solr-based search, the term opens MASearchView. Otherwise the fixed
                    // mobile search page opens in a web view, and the term is not passed to it.
                    if (ConfigurationCache.isSolrBaseSearch) {
                        Intent intent = new Intent(context, MASearchView.class);
                        intent.putExtra("search_data", "" + url);
                        intent.putExtra("FROM_LINK", true);
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).isActivityPerformed = true;
                        }
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, BaseWebView.class);
                        intent.putExtra("url", "https://" + Engage.domain + "." + Engage.url + "/mobile/search/index");
                        intent.putExtra("forceHeaderBack", true);
                        intent.putExtra("headertitle", "");
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).isActivityPerformed = true;
                        }
                        context.startActivity(intent);
                    }
                }
                return true;
            } else if (url.trim().contains("/mlink/post/".toLowerCase())
                    || url.trim().contains("/mlink/pd/".toLowerCase())
                    || url.trim().contains("/mlink/rp/".toLowerCase())) {
                // Podcast links are recognised by their query before the query is stripped. This
                // branch only shows a loading dialog and starts the metadata request for the
                // decoded id; it starts no screen here.
                if (url.contains("type=podcast")) {
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    String podcastId = url.substring(url.lastIndexOf('/') + 1, url.length());
                    podcastId = getBase64DecodedString(podcastId);
                    ProgressDialogHandler.show(BaseActivity.getBaseInstance().get(), context.getString(R.string.loading), false, false, "5121");
                    RequestUtility.getPodCastMetaData(podcastId);
                    return true;
                }
                String rpFeedId = "";
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                // Review links carry two trailing segments: the post id, then the feed id. For
                // ".../mlink/rp/P/F", F is decoded into rpFeedId. The URL is then cut back to
                // ".../mlink/rp/P" so that P is read as the post id.
                if(url.contains("/mlink/rp/")){
                    rpFeedId = androidx.camera.core.impl.SubstringHelper.afterLast(url, '/', 1);
                    rpFeedId = getBase64DecodedString(rpFeedId);
                    url = url.substring(0, url.lastIndexOf('/'));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1);
                value2Str = getBase64DecodedString(value2Str);
                Intent intent = new Intent(context, NewReaderPostDetailActivity.class);
                intent.putExtra("id", value2Str);
                intent.putExtra("isFromLink", true);
                intent.putExtra("post_type", "P");
                intent.putExtra("showHeaderBar", true);
                // Draft is true for both pd and rp links, and review is true only for rp. Both
                // send extraParams "type=draft", and rp also sends the decoded review feed id.
                intent.putExtra("isDraft", url.contains("/mlink/pd/") || url.contains("/mlink/rp/"));
                intent.putExtra("isForReview", url.contains("/mlink/rp/"));
                if(url.contains("/mlink/pd/")) {
                    intent.putExtra("extraParams", "type=draft");
                }
                if(url.contains("/mlink/rp/")){
                    intent.putExtra("extraParams", "type=draft");
                    intent.putExtra("postReviewFeedId", rpFeedId);
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/wiki/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                Intent intent = new Intent(context, NewReaderPostDetailActivity.class);
                intent.putExtra("id", value2Str);
                intent.putExtra("isFromLink", true);
                // Wiki links reuse the post reader with post_type "W" and an empty feed_id.
                intent.putExtra("post_type", "W");
                intent.putExtra("showHeaderBar", true);
                intent.putExtra("feed_id", "");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/site_page/".toLowerCase()) ||
                    url.trim().contains("/intranet/pages/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }

                String value2Str = androidx.camera.core.impl.SubstringHelper.afterLast(url, '/', 1);
                if (url.contains("/mlink/")) {
                    value2Str = getBase64DecodedString(value2Str);
                }
                Intent intent = new Intent(context, PageDetailActivity.class);
                intent.putExtra("id", value2Str);
                intent.putExtra("isFromLink", true);
                intent.putExtra("post_type", "C");
                intent.putExtra("showHeaderBar", true);
                intent.putExtra("url", "");
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/event/".toLowerCase())) {
                // The React screen gets the stripped URL, the decoded event id and a fixed
                // "showeventdetails" screen type. Unlike the other branches, it also sets
                // FLAG_ACTIVITY_NEW_TASK.
                Intent intent1 = new Intent(context, RoosterReactActivity.class);
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String eventId = url.substring(url.lastIndexOf('/') + 1, url.length());
                eventId = getBase64DecodedString(eventId);
                intent1.putExtra("url", url);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent1.putExtra("eventID", eventId);
                intent1.putExtra("screenType", "showeventdetails");
                intent1.putExtra("OrganizerName", "");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent1);
                return true;
            } else if (url.trim().contains("/mlink/idea/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                Intent intent;
                // When isLatestServer returns 1, the decoded id opens IdeaDetailView. For any
                // other return value, the same id is treated as a feed id in FeedDetailsView.
                if (Utility.isLatestServer(context) == 1) {
                    intent = new Intent(context, IdeaDetailView.class);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("id", value2Str);
                } else {
                    intent = new Intent(context, FeedDetailsView.class);
                    intent.putExtra("feedId", value2Str);
                    intent.putExtra("FROM_LINK", true);
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/idea_session/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                Intent intent;
                // Uses the same server check as idea links. On the latest server it opens the
                // campaign screen; otherwise the id opens as a feed.
                if (Utility.isLatestServer(context) == 1) {
                    intent = new Intent(context, IdeaCampaignDetailActivity.class);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("id", value2Str);
                } else {
                    intent = new Intent(context, FeedDetailsView.class);
                    intent.putExtra("feedId", value2Str);
                    intent.putExtra("FROM_LINK", true);
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if ((url.contains("teams/group/") &&
                    !url.contains("/user/teams/group/index".toLowerCase()) &&
                    !url.contains("/user/teams/group/all_projects".toLowerCase()) &&
                    (!url.toLowerCase().contains("/user/teams/group/info?project_id".toLowerCase()) &&
                            !url.toLowerCase().contains("/teams/group/chats_history".toLowerCase()) &&
                            !url.toLowerCase().contains("user/group/get_all_posts/") &&
                            !url.toLowerCase().contains("user/teams/group/get_all_posts?") &&
                            !url.toLowerCase().contains("/pulse/user/teams/group/member_list_view?") &&
                            !url.toLowerCase().contains("/user/teams/group/uploaded_files?project_id=".toLowerCase()))
                    || url.contains("mlink/group")) && !url.contains("category_id=")) {

                // The id starts as empty text. A teams/group/ URL reads the project_id query
                // parameter, which is null when absent. An mlink URL keeps a decoded last segment
                // only if it parses as a long; otherwise the id stays empty.
                String value2Str = "";
                if (url.contains("teams/group/")) {
                    HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                    value2Str = idMap.get("project_id");
                } else {
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    // The query has already been stripped, so an '=' can only come from the path.
                    // The text after the last '=' is then used undecoded, unless the path ends in
                    // '='.
                    if (url.contains("=") && !url.endsWith("=")) {
                        value2Str = url.substring(url.lastIndexOf('=') + 1, url.length());
                    } else {
                        String decodedId = getBase64DecodedString(url.substring(url.lastIndexOf('/') + 1, url.length()));
                        try {
                            Long.parseLong(decodedId);
                            value2Str = decodedId;
                        } catch (Exception e) {
                            // Not a numeric id, keep the empty value.
                        }
                    }
                }
                // Three outcomes follow. A null id opens the group list. A non-empty id opens that
                // team. An empty id opens the URL itself in a web view.
                if (value2Str == null) {
                    Intent intent1 = new Intent(context, GroupListViewKt.class);
                    intent1.putExtra("FROM_LINK", true);
                    intent1.putExtra("whichTeam", "GRP");
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent1);
                    return true;
                } else if (!value2Str.isEmpty()) {
                    Intent intent2 = new Intent(context, ProjectDetailsView.class);
                    intent2.putExtra("projectId", value2Str);
                    intent2.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    // Only the teams/group/ form opens on the team feed tab, and only when the
                    // server passes the 13.00 version check.
                    if (Utility.isServerVersion13_00(context)) {
                        if (url.contains("teams/group/")) {
                            intent2.putExtra("openTeamFeeds", true);
                        }
                    }
                    context.startActivity(intent2);
                    return true;
                } else {
                    if (url.length() != 0) {
                        showBaseWebView(url);
                        return true;
                    }
                }
            } else if ((url.contains("teams/project_teams/profile_view?project_id=") || url.contains("mlink/project")) && !url.contains("category_id=")) {

                String value2Str = "";
                if (url.contains("teams/project_teams/profile_view?project_id=")) {
                    HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                    value2Str = idMap.get("project_id");
                } else {
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    if (url.contains("=") && !url.endsWith("=")) {
                        value2Str = url.substring(url.lastIndexOf('=') + 1, url.length());
                    } else {
                        String decodedId = getBase64DecodedString(url.substring(url.lastIndexOf('/') + 1, url.length()));
                        try {
                            Long.parseLong(decodedId);
                            value2Str = decodedId;
                        } catch (Exception e) {
                            // Not a numeric id, keep the empty value.
                        }
                    }
                }
                if (value2Str == null) {
                    Intent intent = new Intent(context, ProjectListViewKt.class);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("whichTeam", "PRJ");
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                    return true;
                } else if (!value2Str.isEmpty()) {
                    Intent intent = new Intent(context, ProjectDetailsView.class);
                    intent.putExtra("projectId", value2Str);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    // Only the profile_view form opens the team feed tab, and only on servers that
                    // pass the 13.00 check.
                    if (Utility.isServerVersion13_00(context)) {
                        if (url.contains("teams/project_teams/profile_view?project_id=")) {
                            intent.putExtra("openTeamFeeds", true);
                        }
                    }
                    context.startActivity(intent);
                    return true;
                } else {
                    if (url.length() != 0) {
                        showBaseWebView(url);
                        return true;
                    }
                }
            } else if (!url.contains("user/teams/department/get_all_posts?") &&
                    (url.contains("teams/department/") || url.contains("mlink/department"))) {

                String value2Str = "";
                if (url.contains("teams/department/")) {
                    HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                    value2Str = idMap.get("project_id");
                } else {
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    if (url.contains("=") && !url.endsWith("=")) {
                        value2Str = url.substring(url.lastIndexOf('=') + 1, url.length());
                    } else {
                        String decodedId = getBase64DecodedString(url.substring(url.lastIndexOf('/') + 1, url.length()));
                        try {
                            Long.parseLong(decodedId);
                            value2Str = decodedId;
                        } catch (Exception e) {
                            // Not a numeric id, keep the empty value.
                        }
                    }
                }
                if (value2Str == null) {
                    Intent intent1 = new Intent(context, DepartmentListViewKt.class);
                    intent1.putExtra("FROM_LINK", true);
                    intent1.putExtra("whichTeam", "DEP");
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent1);
                    return true;
                } else if (!value2Str.isEmpty()) {
                    Intent intent2 = new Intent(context, ProjectDetailsView.class);
                    intent2.putExtra("projectId", value2Str);
                    intent2.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    // Department links open the feed tab only when they also contain profile_view
                    // and the server passes the 13.00 check.
                    if (Utility.isServerVersion13_00(context)) {
                        if (url.contains("teams/department/") && url.contains("profile_view")) {
                            intent2.putExtra("openTeamFeeds", true);
                        }
                    }
                    context.startActivity(intent2);
                    return true;
                } else {
                    if (url.length() != 0) {
                        showBaseWebView(url);
                        return true;
                    }
                }
            } else if (url.contains("/teams/department/") && !url.contains("user/teams/department/get_all_posts?")) {
                HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                String id = idMap.get("project_id");
                if (id == null) {
                    Intent intent = new Intent(context, DepartmentListViewKt.class);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("whichTeam", "DEP");
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                    return true;
                } else if (!id.isEmpty()) {
                    Intent intent = new Intent(context, ProjectDetailsView.class);
                    intent.putExtra("projectId", id);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    if (Utility.isServerVersion13_00(context)) {
                        if (url.contains("teams/department/") && url.contains("profile_view")) {
                            intent.putExtra("openTeamFeeds", true);
                        }
                    }
                    context.startActivity(intent);
                    return true;
                } else {
                    if (url.length() != 0) {
                        showBaseWebView(url);
                        return true;
                    }
                }
            } else if (url.contains("/mlink/form/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                url = "https://" + Engage.domain + "." + Engage.url + "/mobile/forms/" + value2Str;
                Intent intent = new Intent(context, BaseWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("FROM_LINK", true);
                String name = Utility.getApplicationName(context);
                intent.putExtra("headertitle", name != null ? name : paramValue);
                intent.putExtra("showHeaderBar", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/mlink/user/".toLowerCase()) || url.trim().contains("/user/profile/")) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                if (url.trim().contains("/mlink/user/")) {
                    value2Str = getBase64DecodedString(value2Str);
                }
                Intent intent = null;
                if (value2Str.equals(Engage.felixId)) {
                    if (!Engage.isGuestUser) {
                        intent = new Intent(context, SelfProfileView.class);
                    }
                } else {
                    if (!Engage.isGuestUser) {
                        intent = new Intent(context, ColleagueProfileView.class);
                    }
                }
                if (intent != null) {
                    intent.putExtra("felixId", value2Str);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("following", "");
                    intent.putExtra("currentTabNumber", 1);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("/user/profile/profile_info/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                Intent intent = null;
                Class actionClass = null;
                if (value2Str.equals(Engage.felixId)) {
                    if (!Engage.isGuestUser) {
                        actionClass = SelfProfileView.class;
                        intent = new Intent(context, SelfProfileView.class);
                    }
                } else {
                    if (!Engage.isGuestUser) {
                        actionClass = ColleagueProfileView.class;
                        intent = new Intent(context, ColleagueProfileView.class);
                    }
                }
                if (searchKey != null && !searchKey.isEmpty()) {
                    BaseGridModel baseGridModel = Utility.getBaseGridModelByName(searchKey);
                    if (baseGridModel != null && baseGridModel.name.equalsIgnoreCase(searchKey)) {
                        String tempURL = baseGridModel.intentData.getString("url");
                        String pattern = "/profile/";
                        tempURL = tempURL.split(pattern)[0];
                        String newURL = tempURL + pattern + value2Str;
                        Cache.shourtcutUrlMap.put(baseGridModel.intentData.getString("url"), newURL);
                        baseGridModel.intentData.putString("url", newURL);
                        baseGridModel.actionClass = actionClass;
                        baseGridModel.intentData.putBoolean("FROM_LINK", true);
                        baseGridModel.intentData.putString("ID_FROM_LINK", value2Str);
                    }
                }
                if (intent != null) {
                    intent.putExtra("felixId", value2Str);
                    intent.putExtra("FROM_LINK", true);
                    intent.putExtra("following", "");
                    intent.putExtra("currentTabNumber", 1);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("mlink/file/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                if (url.contains("&")) {
                    url = url.substring(0, url.indexOf("&"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                Intent intent = new Intent(context, AttachmentDownloadView.class);
                intent.putExtra("doc_id", value2Str);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("mlink/folder/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                // Folder mlinks open DocsListActivity with the decoded folder id and a visible
                // header.
                Intent intentDoc = new Intent(context, DocsListActivity.class);
                intentDoc.putExtra("intentDocId", value2Str);
                intentDoc.putExtra("FROM_LINK", true);
                intentDoc.putExtra("showHeader", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentDoc);
                return true;
            } else if (url.contains("/user/document?folder=".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                Intent intent = new Intent(context, DocsListView.class);
                intent.putExtra("intentDocId", idMap.get("folder"));
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/document".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                Intent intent = new Intent(context, DocsListView.class);
                intent.putExtra("intentDocId", value2Str);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/teams/group/uploaded_files?project_id=".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                // Without a project_id parameter, nothing opens, but the method still returns
                // true. The empty paramValue default is replaced whenever the key is present.
                if (idMap.containsKey("project_id")) {
                    Intent intent = new Intent(context, ProjectDetailsView.class);
                    try {
                        String projectId = paramValue;
                        if (url.contains("?")) {
                            if (idMap.containsKey("project_id")) {
                                projectId = idMap.get("project_id");
                            }
                        }
                        intent.putExtra("projectId", projectId);
                        intent.putExtra("showFile", true);
                    } catch (Exception e) {
                        // Nothing to do.
                    }
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("/user/todos/shared_box".toLowerCase())) {
                String value2Str = null;
                if (url.contains("?")) {
                    HashMap<String, String> idMap = Utility.getURLQueryMap(url);

                    if (idMap != null) {
                        if (idMap.containsKey("user_id")) {
                            value2Str = idMap.get("user_id");
                        }
                    }
                }
                Intent intentToDoList = new Intent(context, ToDoListActivity.class);
                if (value2Str != null && !value2Str.isEmpty()) {
                    intentToDoList.putExtra("user_id", value2Str);
                }
                intentToDoList.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentToDoList);
                return true;
            } else if (url.contains("/user/todos".toLowerCase())) {
                int tempPriority = -1;
                if (url.contains("?")) {
                    HashMap<String, String> idMap = Utility.getURLQueryMap(url);

                    if (idMap != null) {
                        if (idMap.containsKey("priority")) {
                            // The priority value goes through Integer.parseInt. A value that is
                            // not a number throws NumberFormatException, and this method does not
                            // catch it.
                            tempPriority = Integer.parseInt(idMap.get("priority"));
                        }
                    }
                }
                Intent intentToDoList = new Intent(context, ToDoListActivity.class);
                if (tempPriority != -1) {
                    intentToDoList.putExtra("priority", tempPriority);
                }
                intentToDoList.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentToDoList);
                return true;
            } else if (url.contains("/open_chat?user_id".toLowerCase())) {
                String value2Str = null;
                if (url.contains("?")) {
                    HashMap<String, String> idMap = Utility.getURLQueryMap(url);

                    if (idMap != null) {
                        if (idMap.containsKey("user_id")) {
                            value2Str = idMap.get("user_id");
                        }
                    }
                }
                if (value2Str != null && !value2Str.isEmpty()) {
                    Intent chatIntent = new Intent(context, MAComposeScreen.class);

                    EngageUser mColleagues = MAColleaguesCache.getColleague(value2Str);
                    // When the colleague is cached with a conversation id, a local chat entry is
                    // created if Cache has none. That id is then passed as conv_id.
                    if (mColleagues != null) {
                        if (mColleagues.conversationId != null && mColleagues.conversationId.trim().length() != 0) {
                            if (Cache.getConversation(mColleagues.conversationId) == null) {
                                // Initiate message
                                Cache.getInstance().addChat(mColleagues.conversationId, new String[]{Utility.getFelixID(context), mColleagues.id});
                            }
                            chatIntent.putExtra("conv_id", mColleagues.conversationId);
                        }
                    }
                    chatIntent.putExtra("colleague_felix_id", value2Str);
                    // Open the existing chat screen instead of creating a new conversation
                    chatIntent.putExtra("isNewConversation", false);
                    chatIntent.putExtra("fromInfo", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(chatIntent);
                    return true;
                }
            } else if (url.contains("/pulse/user/files/document_viewer".toLowerCase())) {
                String fileVersion = "";
                if (url.contains("?")) {
                    HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                    if (idMap != null && idMap.containsKey("file_version_no")) {
                        fileVersion = idMap.get("file_version_no");
                    }
                    if (idMap != null && idMap.containsKey("doc_id")) {
                        paramValue = idMap.get("doc_id");
                    }
                }
                if (fileVersion != null && !fileVersion.isEmpty()) {
                    Intent intent = new Intent(context, AttachmentDownloadView.class);
                    intent.putExtra("from_updated_version", true);
                    intent.putExtra("version_url", url);
                    intent.putExtra("doc_id", paramValue);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                    return true;
                }
            } else if (url.trim().contains("mlink/office_location/".toLowerCase())) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                value2Str = getBase64DecodedString(value2Str);
                // Location mlinks open the detail screen with the decoded location id and a blank
                // name.
                Intent intentLocation = new Intent(context, LocationDetailsScreen.class);
                intentLocation.putExtra("locationID", value2Str);
                intentLocation.putExtra("name", "");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentLocation);
                return true;
            } else if (url.trim().contains("/sites/office_locations".toLowerCase())) {
                Intent intentLocation = new Intent(context, LocationScreen.class);
                intentLocation.putExtra("name", "");
                // Everything after '?' is forwarded unchanged as the location filter string.
                if (url.contains("?")) {
                    intentLocation.putExtra("filter_locations", url.substring(url.indexOf("?") + 1));
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentLocation);
                return true;
            } else if (url.trim().contains("/user/overview/index".toLowerCase())) {
                Intent intent = new Intent(context, DashboardWebView.class);
                // The dashboard page is built from Utility.getDomainUrl, not from the Engage
                // fields. Its header comes from the configured dashboard label.
                intent.putExtra("url", "https://" + Utility.getDomainUrl(context) + "/mobile/pages/dashboard");
                intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
                intent.putExtra("from_side_navigation", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/user/private_messages".toLowerCase())) {
                Intent intent = new Intent(context, DirectMessagesListView.class);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/teams/project_teams/info".toLowerCase())) {
                // Opens the team from the project_id query value, or with an empty id when the
                // parameter is missing. The catch path would swap in the project list screen
                // instead.
                Intent intent = new Intent(context, ProjectDetailsView.class);
                try {
                    if (url.contains("?")) {
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap != null && idMap.containsKey("project_id")) {
                            paramValue = idMap.get("project_id");
                        }
                    }
                    intent.putExtra("projectId", paramValue);
                } catch (Exception e) {
                    intent = new Intent(context, ProjectListViewKt.class);
                    intent.putExtra("from_side_navigation", true);
                }
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/learn/courses/".toLowerCase()) && Constants.isLMSEnable && Utility.isServerVersion14_3(context)) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }

                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                if (!value2Str.isEmpty()) {
                    Intent intent = new Intent(context, CourseDetailsActivity.class);
                    intent.putExtra("courseId", value2Str);
                    intent.putExtra("courseName", "");
                    intent.putExtra("IS_FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("mlink/course/".toLowerCase()) && Utility.isServerVersion14_3(context)) {
                if (url.contains("?")) {
                    url = url.substring(0, url.indexOf("?"));
                }

                String value2Str = url.substring(url.lastIndexOf('/') + 1);
                value2Str = getBase64DecodedString(value2Str);
                Intent intent = new Intent(context, CourseDetailsActivity.class);
                intent.putExtra("courseId", value2Str);
                intent.putExtra("courseName", "");
                intent.putExtra("IS_FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if ((url.contains("/mlink/vault/".toLowerCase()) || url.contains("/user/vaults/".toLowerCase())) && Utility.isServerVersion15_1(context)) {
                Intent intent = new Intent(context, VaultActivity.class);
                intent.putExtra("IS_FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("user/chats".toLowerCase())) {
                // Opens the chat list on its first tab.
                Intent intent = new Intent(context, MAChatListView.class);
                intent.putExtra("IS_FROM_LINK", true);
                intent.putExtra("landing_tab_pos", 0);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.trim().contains("/sites/peoples/people_directory".toLowerCase()) || url.trim().contains("/sites/peoples".toLowerCase())) {

                Intent intent = new Intent(context, ColleaguesListView.class);
                intent.putExtra("name", "");
                // With org_chart=true, the people list intent is replaced by OrgChartActivity, and
                // the org user cache is cleared first, so the name extra is dropped. Otherwise any
                // query is forwarded as the people filter.
                if (url.contains("org_chart=true")) {
                    intent = new Intent(context, OrgChartActivity.class);
                    OrgUserCache.INSTANCE.clear();
                    intent.putExtra("forTop",true);
                } else if (url.contains("?")) {
                    intent.putExtra("filter_users", url.substring(url.indexOf("?") + 1));
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/events/calendar?loc=T".toLowerCase())) {
                // Only links carrying the exact loc=T calendar query land here. They open the
                // React calendar screen.
                Intent intent = new Intent(context, RoosterReactActivity.class);
                intent.putExtra("from_side_navigation", true);
                intent.putExtra("screenType", "calendar");
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/project?category_id=".toLowerCase())) {
                Intent intent = new Intent(context, ProjectFilterList.class);
                intent.putExtra("from_side_navigation", true);
                intent.putExtra("whichTeam", "PRJ");
                // Resets the project filter position to 0 with a synchronous commit. When a
                // category_id is present, it becomes the shared selected project category, and the
                // cached filtered project list is cleared.
                prefs.edit().putInt("project_filter", 0).commit();
                try {
                    HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                    if (paramsMap.get("category_id") != null) {
                        Cache.selectedProjectCategoryID = paramsMap.get("category_id");
                        intent.putExtra("prjCatFilter", Cache.selectedProjectCategoryID);
                        MATeamsCache.allFilteredProjects.clear();
                    }
                } catch (Exception e) {
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/projectteam/get_all_posts/".toLowerCase())) {
                // This projectteam posts path opens the team's post tab. The project id is taken
                // from the URL path.
                String projectId = androidx.camera.core.impl.SubstringHelper.afterLast(url, '/', 1);
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                projectIntent.putExtra("projectId", projectId);
                projectIntent.putExtra("showHeaderBar", true);
                projectIntent.putExtra("showPost", true);
                context.startActivity(projectIntent);
                return true;
            } else if ((url.toLowerCase().contains("/user/project".toLowerCase()) && url.toLowerCase().contains("/calendars?forced_subview=month".toLowerCase())) || (url.toLowerCase().contains("user/projects".toLowerCase()) && url.toLowerCase().contains("/calendars".toLowerCase()))) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    // Splits on "/projects/". For ".../user/projects/42/calendars" the id is "42".
                    // A URL without that segment throws inside the try, so the screen opens
                    // without a projectId or the calendar flag.
                    projectIntent.putExtra("projectId", url.split("/projects/")[1].split("/")[0]);
                    projectIntent.putExtra("openCalendar", true);
                } catch (Exception e) {
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.contains("/user/project") || url.contains("/user/allprojects") || url.contains("ce/pulse/user/teams/project_teams/projects")) {
                Intent intent = new Intent(context, ProjectListViewKt.class);
                intent.putExtra("from_side_navigation", true);
                try {
                    HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                    // The category falls back to "0" when absent. The filtered project cache is
                    // cleared so the list is rebuilt for the chosen category.
                    Cache.selectedProjectCategoryID = paramsMap.get("category_id") != null ? paramsMap.get("category_id") : "0";
                    MATeamsCache.allFilteredProjects.clear();
                } catch (Exception e) {
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                // "/user/allprojects" opens the "all" view, and every other matching path opens
                // "my".
                intent.putExtra(url.contains("/user/allprojects") ? "all" : "my", true);
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/teams/group/index") || url.contains("/user/teams/group/all_projects")) {
                Intent intent = new Intent(context, GroupListViewKt.class);
                intent.putExtra("from_side_navigation", true);
                try {
                    HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                    // Group lists store their category in the group selection, not the project
                    // one. They clear the same shared filtered team cache.
                    Cache.selectedGroupCategoryID = paramsMap.get("category_id") != null ? paramsMap.get("category_id") : "0";
                    MATeamsCache.allFilteredProjects.clear();
                } catch (Exception e) {
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                intent.putExtra(url.contains("/user/teams/group/all_projects") ? "all" : "my", true);
                context.startActivity(intent);
                return true;
            } else if (url.contains("/sites/departments")) {
                Intent intent = new Intent(context, DepartmentListViewKt.class);
                intent.putExtra("from_side_navigation", true);
                try {
                    HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                    Cache.selectedDepartmentCategoryID = paramsMap.get("category_id") != null ? paramsMap.get("category_id") : "0";
                } catch (Exception e) {
                }
                // The department list opens on "my" only when the URL contains "?pf=my"; any other
                // URL opens "all". This branch leaves the filtered team cache untouched.
                intent.putExtra(url.contains("?pf=my") ? "my" : "all", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/posts/new_index".toLowerCase())) {
                // When posts are disabled, a not-authorised toast is shown. The method returns
                // true either way, so the caller does not handle the link.
                if (AppManager.isPostEnable) {
                    Intent intent = new Intent(context, PostListView.class);
                    intent.putExtra("from_side_navigation", true);
                    // The post list position is reset to 0 before a category filter is applied.
                    // The category is also saved in preferences under selected_post_category_id.
                    prefs.edit().putInt("POST_SELECTED_POS", 0).commit();
                    try {
                        HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                        if (paramsMap.get("category_id") != null) {
                            String categoryId = paramsMap.get("category_id");
                            intent.putExtra("postCatFilter", categoryId);
                            prefs.edit().putString("selected_post_category_id", categoryId).commit();
                        }
                    } catch (Exception e) {
                    }
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                } else {
                    MAToast.makeText(context, context.getString(R.string.not_authorized), Toast.LENGTH_SHORT);
                }
                return true;
            } else if (url.toLowerCase().contains("/user/questions".toLowerCase())) {
                // The questions screen is gated on its feature flag, with the same toast-and-true
                // handling as posts.
                if (AppManager.isMangoQuestions) {
                    Intent intent = new Intent(context, QuestionsActivity.class);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                } else {
                    MAToast.makeText(context, context.getString(R.string.not_authorized), Toast.LENGTH_SHORT);
                }
                return true;
            } else if (url.toLowerCase().contains("/ce/pulse/user/teams/group/index?category_id=".toLowerCase())) {
                Intent intent2 = new Intent(context, GroupFilterList.class);
                intent2.putExtra("from_side_navigation", true);
                intent2.putExtra("whichTeam", "GRP");
                prefs.edit().putInt("group_filter", 0).commit();
                try {
                    HashMap<String, String> paramsMap = Utility.getParameterFromURL(url);
                    if (paramsMap.get("category_id") != null) {
                        Cache.selectedGroupCategoryID = paramsMap.get("category_id");
                        intent2.putExtra("prjCatFilter", Cache.selectedGroupCategoryID);
                        MATeamsCache.allFilteredProjects.clear();
                    }
                } catch (Exception e) {
                }


                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent2);
                return true;
            } else if (url.toLowerCase().contains("ce/pulse/user/teams/project_teams/profile_view?project_id=".toLowerCase()) || url.toLowerCase().contains("user/teams/group/profile_view?".toLowerCase())) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    int startValue = url.lastIndexOf("=");
                    int endValue = url.length();
                    if (url.lastIndexOf("&") != -1 && url.lastIndexOf("&") >= startValue)
                        endValue = url.lastIndexOf("&");
                    projectIntent.putExtra("projectId", url.substring(startValue + 1, endValue));
                    projectIntent.putExtra("openTeamFeeds", true);
                } catch (Exception e) {
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;

            } else if (url.toLowerCase().contains("/user/team/".toLowerCase()) || (url.toLowerCase().contains("/user/group/".toLowerCase()) && !url.contains("user/group/get_all_posts/".toLowerCase()) && !url.contains("user/teams/group/get_all_posts?".toLowerCase()))) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    int startValue = url.lastIndexOf("/");
                    int endValue = url.length();
                    if (url.lastIndexOf("&") != -1 && url.lastIndexOf("&") >= startValue)
                        endValue = url.lastIndexOf("&");
                    projectIntent.putExtra("projectId", url.substring(startValue + 1, endValue));
                    projectIntent.putExtra("openTeamFeeds", true);
                } catch (Exception e) {
                }

                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.toLowerCase().contains("/calendars?forced_subview=month".toLowerCase())) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    // The id is the segment before the final one. For
                    // ".../teams/42/calendars?forced_subview=month", endIndex marks the slash
                    // before "calendars" and the id is "42".
                    int endIndex = url.lastIndexOf("/");
                    int startIndex = url.lastIndexOf("/", endIndex - 1);
                    projectIntent.putExtra("projectId", url.substring(startIndex + 1, endIndex));
                    projectIntent.putExtra("openCalendar", true);
                } catch (Exception e) {
                }

                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.toLowerCase().contains("/user/members/".toLowerCase())) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    // The id lies between the last '/' and the last '?'. For
                    // ".../user/members/9?tab=1" it is "9". Without a '?', substring throws and
                    // the screen opens without an id.
                    int lastFrontSlash = url.lastIndexOf("/");
                    int lastQuestionMark = url.lastIndexOf("?");
                    projectIntent.putExtra("projectId", url.substring(lastFrontSlash + 1, lastQuestionMark));
                    projectIntent.putExtra("openMembers", true);

                } catch (Exception e) {
                }

                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.toLowerCase().contains("ce/pulse/user/teams/project_teams/member_list_view".toLowerCase()) || url.toLowerCase().contains("/pulse/user/teams/group/member_list_view?".toLowerCase())) {

                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    // Opens the team's member tab using the project_id query value, or the empty
                    // paramValue when the parameter is absent.
                    String project_id = paramValue;
                    if (url.contains("?")) {
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap != null) {
                            if (idMap.containsKey("project_id")) {
                                project_id = idMap.get("project_id");
                            }
                        }
                    }
                    projectIntent.putExtra("projectId", project_id);
                    projectIntent.putExtra("openMembers", true);
                } catch (Exception e) {
                    // Nothing to do.
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.toLowerCase().contains("/user/teams/project_teams/uploaded_files?project_id=".toLowerCase())) {
                // Project uploaded-files links open the team on its files tab, using project_id
                // from the query.
                Intent intentProjectFile = new Intent(context, ProjectDetailsView.class);
                try {
                    String fromLink = paramValue;
                    if (url.contains("?")) {
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap != null) {
                            if (idMap.containsKey("project_id")) {
                                fromLink = idMap.get("project_id");
                            }
                        }
                    }
                    intentProjectFile.putExtra("projectId", fromLink);
                    intentProjectFile.putExtra("showFile", true);
                } catch (Exception e) {
                    // Nothing to do.
                }
                intentProjectFile.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentProjectFile);
                return true;

            } else if (url.toLowerCase().contains("user/task/".toLowerCase()) && url.toLowerCase().endsWith("/conversation")) {
                Intent intentTasksProject = new Intent(context, ProjectDetailsView.class);
                try {
                    // For ".../user/task/12/conversation", the text after "user/task/" is
                    // "12/conversation", and its first segment "12" becomes the project id.
                    String[] splitStr = url.split("user/task/".toLowerCase());
                    String trailingStr = splitStr[1];
                    intentTasksProject.putExtra("projectId", trailingStr.split("/")[0]);
                    intentTasksProject.putExtra("showTask", true);
                } catch (Exception e) {
                    //
                }
                intentTasksProject.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentTasksProject);
                return true;

            } else if (url.toLowerCase().contains("/user/task/new_index?".toLowerCase())) {
                String projectId = paramValue;
                HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                boolean isPersonal = false;
                // scope=person opens the personal task list. Any other scope opens the team's task
                // tab, using scope_id when present and the empty paramValue otherwise.
                if (idMap.containsKey("scope")) {
                    String scope = idMap.get("scope");
                    if (scope.equals("person"))
                        isPersonal = true;
                }
                if (isPersonal) {
                    Intent intentNewIndex = new Intent(context, TaskListNewScreen.class);
                    intentNewIndex.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intentNewIndex);
                } else {
                    if (url.contains("?") ) {
                        if (idMap.containsKey("scope_id")) {
                            projectId = idMap.get("scope_id");
                        }
                    }
                    Intent intentNewIndex = new Intent(context, ProjectDetailsView.class);
                    intentNewIndex.putExtra("projectId", projectId);
                    intentNewIndex.putExtra("showTask", true);
                    intentNewIndex.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intentNewIndex);
                }

                return true;

            } else if (url.toLowerCase().contains("user/teams/project_teams/chats_history?project_id".toLowerCase()) || (url.toLowerCase().contains("/teams/group/chats_history".toLowerCase()))) {
                // Project and group chat-history links open the team's chat tab. Group links were
                // kept out of the general group branch so they reach this one.
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    String projectId = paramValue;
                    if (url.contains("?")) {
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap != null) {
                            if (idMap.containsKey("project_id")) {
                                projectId = idMap.get("project_id");
                            }
                        }
                    }
                    projectIntent.putExtra("projectId", projectId);
                    projectIntent.putExtra("showChat", true);
                } catch (Exception e) {
                    // Nothing to do.
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;

            } else if (url.toLowerCase().contains(("/user/teams/project_teams/info?project_id").toLowerCase()) || (url.toLowerCase().contains(("/user/teams/group/info?project_id").toLowerCase())) || (url.toLowerCase().contains(("user/teams/department/info?project_id").toLowerCase()))) {
                // Team info URLs that reach this point open the team's page tab. The id comes from
                // project_id in the query.
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    String projectId = paramValue;
                    if (url.contains("?")) {
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap != null) {
                            if (idMap.containsKey("project_id")) {
                                projectId = idMap.get("project_id");
                            }
                        }
                    }
                    projectIntent.putExtra("projectId", projectId);
                    projectIntent.putExtra("showPage", true);
                } catch (Exception e) {
                    // Nothing to do.
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;

            } else if (url.toLowerCase().contains(("/teams/project_teams/").toLowerCase()) && url.toLowerCase().contains(("/ideas/ideas").toLowerCase())) {
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                try {
                    // For ".../teams/project_teams/8/ideas/ideas", the text between
                    // "/project_teams/" and "/ideas/ideas" gives the id "8".
                    String[] split1 = url.split("/project_teams/");
                    String str1 = split1[1];
                    String[] split2 = str1.split("/ideas/ideas");
                    String projectId = split2[0];
                    projectIntent.putExtra("projectId", projectId);
                    projectIntent.putExtra("showIdea", true);
                } catch (Exception e) {
                    // Nothing to do.
                }
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(projectIntent);
                return true;
            } else if (url.toLowerCase().contains("/user/recognitions/".toLowerCase())) {
                Intent intentRecognition = new Intent(context, RecognitionListView.class);
                intentRecognition.putExtra("FROM_LINK", true);
                // Leaderboard URLs open the recognition screen on header position 1, and all
                // others on position 0.
                intentRecognition.putExtra("header_pos", url.contains("leaderboards") ? 1 : 0);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentRecognition);
                return true;
            } else if (AppManager.isMangoRecording && url.toLowerCase().contains("/user/my_recordings".toLowerCase()) && Utility.isServerVersion16_1(context)) {
                Intent intentMyRecordings = new Intent(context, MyRecordingsActivity.class);
                intentMyRecordings.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentMyRecordings);
                return true;
            } else if (url.toLowerCase().contains("/user/v2/media_gallery".toLowerCase()) || url.toLowerCase().contains("mlink/mg/".toLowerCase())) {
                Intent intent = new Intent(context, MediaGalleryListActivity.class);
                try {
                    boolean isFromLink = false;
                    int lastIndexOfId = 0;
                    if (url.contains("?")) {
                        isFromLink = true;
                        lastIndexOfId = url.indexOf("?");
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        // Servers below 14.4 get only "media_types=<value>". Newer servers get the
                        // whole query string, including its leading '?'.
                        if (!Utility.isServerVersion14_4(context)) {
                            if (idMap.containsKey("media_types")) {
                                intent.putExtra("mediaGalleryFilters", "media_types=" + idMap.get("media_types"));
                            }
                        } else {
                            intent.putExtra("mediaGalleryFilters", url.substring(url.indexOf("?")));
                        }
                    }
                    if (url.toLowerCase().contains("mlink/mg/".toLowerCase())) {
                        isFromLink = true;
                        // lastIndexOfId stays 0 when there is no query. In that case the encoded
                        // filter runs from the last slash to the end of the URL.
                        int i = lastIndexOfId == 0 ? url.length() : lastIndexOfId;
                        // The encoded filter segment is forwarded without decoding; it is decoded
                        // only for the log line after it. FROM_LINK is true whenever a query or an
                        // mg mlink was seen.
                        intent.putExtra("mediaGalleryEncodedFilters", url.substring(url.lastIndexOf('/') + 1, i));
                        Log.e("LW::filters", getBase64DecodedString(url.substring(url.lastIndexOf('/') + 1, i)));
                    }

                    intent.putExtra("FROM_LINK", isFromLink);
                } catch (Exception e) {
                    //
                }

                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/media_gallery/".toLowerCase())) {
                Intent intent = new Intent(context, ProjectDetailsView.class);
                try {
                    int queryIndex = 0;
                    if (url.contains("?")) {
                        queryIndex = url.indexOf("?");
                        HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                        if (idMap.containsKey("media_types")) {
                            // Unlike the gallery list branch, this passes the raw media_types
                            // value with no "media_types=" prefix.
                            intent.putExtra("mediaGalleryFilters", idMap.get("media_types"));
                        }
                    }
                    // Project id is the path segment before the last one
                    int index = queryIndex == 0 ? url.lastIndexOf("/") : url.substring(0, queryIndex).lastIndexOf("/");
                    String result;
                    if (index == -1) {
                        result = "";
                    } else {
                        String prefix = url.substring(0, index);
                        result = url.substring(prefix.lastIndexOf("/") + 1, index);
                    }
                    intent.putExtra("projectId", result);
                    intent.putExtra("projectName", "");
                    intent.putExtra("showHeaderBar", true);
                    intent.putExtra("showMediaGallery", true);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    // Unlike most branches, the screen starts inside the try. An exception while
                    // parsing means nothing opens, but true is still returned.
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Nothing to do.
                }
                return true;
            } else if (url.toLowerCase().contains("mlink/note/".toLowerCase())) {
                Intent intent = new Intent(context, NotesDetailsViewKt.class);
                try {
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    String result = url.substring(url.lastIndexOf('/') + 1);
                    // Note mlinks decode their last path segment into the noteId extra. A failure
                    // in this step still opens the notes detail screen, but without an id.
                    result = getBase64DecodedString(result);
                    intent.putExtra("noteId", result);
                } catch (Exception e) {
                    // Nothing to do.
                }
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/notes".toLowerCase())) {
                Intent intent = new Intent(context, NotesListViewKt.class);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/wikis/list".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                // An "open" parameter opens that wiki in the post reader, with project_id passed
                // as is (possibly null). A bare project_id opens the team's wiki tab. Otherwise
                // the wiki list opens, but only when the isWorkSchedule flag is set.
                if (idMap.containsKey("open")) {
                    //if it is wiki
                    Intent intent1 = new Intent(context, NewReaderPostDetailActivity.class);
                    intent1.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    intent1.putExtra("id", idMap.get("open"));
                    intent1.putExtra("projectID", idMap.get("project_id"));
                    intent1.putExtra("action", "Wikis");
                    intent1.putExtra("type", 1);
                    intent1.putExtra("post_type", "W");
                    intent1.putExtra("showHeaderBar", true);
                    intent1.putExtra("isFromLink", true);
                    context.startActivity(intent1);
                    return true;
                } else if (idMap.containsKey("project_id")) {
                    //if it is in project wiki
                    Intent intent1 = new Intent(context, ProjectDetailsView.class);
                    intent1.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    intent1.putExtra("projectId", idMap.get("project_id"));
                    intent1.putExtra("projectName", "");
                    intent1.putExtra("showHeaderBar", true);
                    intent1.putExtra("showWiki", true);
                    context.startActivity(intent1);
                    return true;
                } else {
                    if (AppManager.isWorkSchedule) {
                        Intent intent1 = new Intent(context, WikiListView.class);
                        intent1.putExtra("FROM_LINK", true);
                        intent1.putExtra("mode", idMap.get("mode"));
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).isActivityPerformed = true;
                        }
                        context.startActivity(intent1);
                    }
                    return true;
                }
            } else if (url.contains("user/idea/all_ideas".toLowerCase()) || url.contains("/user/idea_session".toLowerCase())) {
                Utility.getParameterFromURL(url);
                // The idea list opens only when ideas are enabled; the link counts as handled
                // either way.
                if (AppManager.isMangoIdeas) {
                    Intent intent = new Intent(context, IdeaListView.class);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("/user/greetings".toLowerCase())) {
                // Greetings follow the same flag-gated, always-true pattern as the other feature
                // branches.
                if (AppManager.isMangoGreeting) {
                    Intent intent = new Intent(context, GreetingActivity.class);
                    intent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.contains("/user/teams/project_teams/get_all_posts?".toLowerCase()) || url.contains("user/teams/group/get_all_posts?".toLowerCase()) || url.contains("user/teams/department/get_all_posts?".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                // Without a project_id parameter, this returns false so the caller can handle the
                // URL.
                if (!idMap.containsKey("project_id")) {
                    return false;
                }
                Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                projectIntent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                projectIntent.putExtra("projectId", idMap.get("project_id"));
                projectIntent.putExtra("showHeaderBar", true);
                projectIntent.putExtra("showPost", true);
                context.startActivity(projectIntent);
                return true;
            } else if (url.contains("user/group/get_all_posts/".toLowerCase()) || url.contains("department/get_all_posts/".toLowerCase())) {
                try {
                    // The id is everything after "/get_all_posts/". For
                    // ".../user/group/get_all_posts/31" it is "31". When the split yields no
                    // second part, the exception path returns false.
                    String projectId = url.split("/get_all_posts/")[1];
                    Intent projectIntent = new Intent(context, ProjectDetailsView.class);
                    projectIntent.putExtra("FROM_LINK", true);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    projectIntent.putExtra("projectId", projectId);
                    projectIntent.putExtra("showHeaderBar", true);
                    projectIntent.putExtra("showPost", true);
                    context.startActivity(projectIntent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            } else if (url.contains("/tracker/share/".toLowerCase()) || url.contains("/user/v2/tracker/data".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                String trackerId = idMap.containsKey("id") ? idMap.get("id") : "";
                String tempURL = "";
                if (url.contains("/tracker/share/")) {
                    // Shared and data tracker URLs are rewritten to their mobile paths. For
                    // example, ".../tracker/share/T" becomes ".../mobile/v2/trackers/share/T". The
                    // unchanged URL is also passed as original_url.
                    tempURL = url.replace("/tracker/share/", "/mobile/v2/trackers/share/");
                } else if (url.contains("/user/v2/tracker/data")) {
                    tempURL = url.replace("/user/v2/tracker/data", "/mobile/v2/tracker/data");
                }
                String trackerEntryId = UiUtility.getTrackerEntryIdfromUrl(url);
                Intent intent = new Intent(context, TrackerDetailsWebView.class);
                intent.putExtra("url", tempURL);
                intent.putExtra("original_url", url);
                intent.putExtra("trackerId", trackerId);
                intent.putExtra("trackerEntryId", trackerEntryId);
                intent.putExtra("FROM_LINK", true);
                String name = Utility.getApplicationName(context);
                intent.putExtra("headertitle", name != null ? name : paramValue);
                intent.putExtra("showHeaderBar", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/v2/trackers".toLowerCase())) {
                Intent intent = new Intent(context, TrackersListView.class);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/learn/my_learning".toLowerCase()) && Constants.isLMSEnable && Utility.isServerVersion14_3(context)) {
                Intent intent = new Intent(context, LMSActivity.class);
                intent.putExtra("FROM_LINK", true);
                // The LMS tab position is reset to 0 with apply, so the preferences write finishes
                // in the background.
                prefs.edit().putInt("LMS_SELECTED_POS", 0).apply();
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/learn/course_catalog".toLowerCase()) || url.contains("learn/my_certificates".toLowerCase())
                    || url.contains("/learn/my_transcripts".toLowerCase()) || url.contains("/learn/staff_learning".toLowerCase())) {
                Intent intent = new Intent(context, LMSActivity.class);
                intent.putExtra("FROM_LINK", true);
                int currentTabValue = 0;
                // Tabs are mapped as catalog 1, certificates 2 and transcripts 3; staff learning
                // stores -1. Unlike the my_learning branch, this one has no LMS or server gate.
                if (url.contains("/learn/course_catalog".toLowerCase())) {
                    currentTabValue = 1;
                } else if (url.contains("learn/my_certificates".toLowerCase())) {
                    currentTabValue = 2;
                } else if (url.contains("/learn/my_transcripts".toLowerCase())) {
                    currentTabValue = 3;
                } else if (url.contains("/learn/staff_learning".toLowerCase())) {
                    currentTabValue = -1;
                }
                prefs.edit().putInt("LMS_SELECTED_POS", currentTabValue).apply();

                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/user/libraries".toLowerCase())) {
                Intent intentLibrary = new Intent(context, LibraryActivity.class);
                intentLibrary.putExtra("FROM_LINK", true);
                try {
                    String libId = "";
                    if (url.contains("?")) {
                        // The query and any "/categories/..." tail are removed first. For
                        // ".../user/libraries/5/categories/2" this leaves "5" as the library id.
                        url = url.substring(0, url.indexOf("?"));
                    }
                    if (url.contains("/categories/")) {
                        url = url.substring(0, url.indexOf("/categories/"));
                    }
                    libId = url.substring(url.lastIndexOf('/') + 1);
                    // A bare ".../user/libraries" path leaves "libraries" as the last segment and
                    // passes no id. An id is also withheld on servers below 15.6.
                    if (!libId.equalsIgnoreCase("libraries") && Utility.isServerVersion15_6(context))
                        intentLibrary.putExtra("libId", libId);
                } catch (Exception e) {
                }
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intentLibrary);
                return true;
            } else if (url.toLowerCase().contains("mlink/tracker/".toLowerCase())) {
                Intent intent = new Intent(context, TrackerDetailsWebView.class);
                try {
                    // The full URL, query included, is stored before stripping. Only the tracker
                    // id is taken from the decoded last path segment.
                    intent.putExtra("url", url);
                    if (url.contains("?")) {
                        url = url.substring(0, url.indexOf("?"));
                    }
                    intent.putExtra("trackerId", getBase64DecodedString(url.substring(url.lastIndexOf('/') + 1)));
                } catch (Exception e) {
                }
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("ce/pulse/teams/trackers/v2/masters".toLowerCase())) {
                HashMap<String, String> idMap = Utility.getParameterFromURL(url);
                Intent intent = new Intent(context, ProjectDetailsView.class);
                try {
                    // Opens the team's trackers tab. The project id is empty when project_id is
                    // missing from the query.
                    intent.putExtra("projectId", idMap.containsKey("project_id") ? idMap.get("project_id") : "");
                } catch (Exception e) {
                }
                intent.putExtra("projectName", "");
                intent.putExtra("showTrackers", true);
                intent.putExtra("FROM_LINK", true);
                intent.putExtra("showHeader", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("/user/hashtags".toLowerCase())) {
                if (AppManager.isMangoHashTag) {
                    Intent intent = new Intent(context, SelectedHashTagActivity.class);
                    intent.putExtra("showHeader", true);
                    try {
                        // For ".../user/hashtags/77/posts" the tag id is "77". If nothing follows
                        // "/user/hashtags/", the exception is swallowed and the screen opens
                        // without a tag id.
                        intent.putExtra("tagId", url.split("/user/hashtags/")[1].split("/")[0]);
                    } catch (Exception e) {
                    }
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                } else {
                    MAToast.makeText(context, context.getString(R.string.not_authorized), Toast.LENGTH_SHORT);
                }
                return true;
            } else if ((url.toLowerCase().contains("/ss/".toLowerCase()) || url.toLowerCase().contains("/vc/".toLowerCase())) && isServerHostUrl(url)) {
                // Appends the session id as request_token, using '&' when a query already exists.
                // For example, ".../vc/room" becomes ".../vc/room?request_token=" plus the session
                // id. The result opens outside the app.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url + (url.contains("?") ? "&" : "?") + "request_token=" + Engage.sessionId));
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.toLowerCase().contains("ce/pulse/user/files/preview".toLowerCase())) {
                // The file preview id comes from the "id" query value and may be null if that
                // value is absent.
                String docId = Utility.getURLQueryMap(url).get("id");
                Intent intent = new Intent(context, AttachmentDownloadView.class);
                intent.putExtra("doc_id", docId);
                intent.putExtra("FROM_LINK", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/oauth2/widget_init?provider=M&from=OFFICE365_WIDGET&location=") || url.contains("/widget_init?provider=G&from=GOOGLE_WIDGET")) {
                // These widget init URLs skipped shortcut replacement earlier, so they arrive here
                // unchanged and open with forceOpenURL set.
                Intent intent = new Intent(context, BaseWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("forceOpenURL", true);
                String name = Utility.getApplicationName(context);
                intent.putExtra("headertitle", name != null ? name : paramValue);
                intent.putExtra("showHeaderBar", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("mobile/virtual_assistants?type")) {
                Intent intent = new Intent(context, BaseWebView.class);
                intent.putExtra("url", url);
                String title;
                try {
                    // Only "%20" is turned back into spaces in the title. If the title parameter
                    // is missing, the header title is null; if parsing throws, it is the empty
                    // paramValue.
                    title = Utility.getURLQueryMap(url).get("title");
                    if (title != null) {
                        title = title.replaceAll("%20", " ");
                    }
                } catch (Exception e) {
                    title = paramValue;
                }
                intent.putExtra("forceHeaderBack", true);
                intent.putExtra("headertitle", title);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.contains("/ce/pulse/user/application/wish_birthday".toLowerCase())) {
                try {
                    HashMap<String, String> idMap = Utility.getURLQueryMap(url);
                    if (idMap.get("user_id") != null) {
                        String user_id = "" + idMap.get("user_id");
                        Intent intent = null;
                        // With greetings enabled, the greeting share screen opens with this
                        // colleague preselected in a new Cache.selectionMap, when the colleague is
                        // cached. Otherwise the profile screen opens, and guests get none.
                        if (AppManager.isMangoGreeting) {
                            intent = new Intent(context, ShareScreen.class);
                            intent.putExtra("FILTER_STRING", context.getString(R.string.str_greeting));
                            intent.putExtra("felixId", user_id);
                            MModel model = MAColleaguesCache.getColleague(user_id);
                            if (model != null) {
                                Cache.selectionMap = new HashMap<>();
                                Cache.selectionMap.put(model.id, model);
                            }
                        } else {
                            if (!Engage.isGuestUser) {
                                intent = user_id.equals(Engage.felixId) ? new Intent(context, SelfProfileView.class) : new Intent(context, ColleagueProfileView.class);
                            }
                            if (intent != null) {
                                intent.putExtra("felixId", user_id);
                                intent.putExtra("FROM_LINK", true);
                                intent.putExtra("following", "");
                                intent.putExtra("currentTabNumber", 1);
                            }
                        }
                        if (context instanceof BaseActivity) {
                            ((BaseActivity) context).isActivityPerformed = true;
                        }
                        context.startActivity(intent);
                    }
                } catch (Exception e) {
                    //
                }
                return true;
            } else if (context.getResources().getBoolean(R.bool.isTeamHealthApp) && (url.contains("/applink/") || url.contains("/app/"))) {
                Intent intent = new Intent(context, BaseWebView.class);
                int startIndex;
                if (url.indexOf("/applink/") != -1) {
                    startIndex = url.indexOf("/applink/") + 9;
                } else {
                    startIndex = url.indexOf("/app/") + 5;
                }
                intent.putExtra("url", "https://" + url.substring(startIndex));
                intent.putExtra("showHeaderBar", true);
                intent.putExtras(this.intent);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else if (url.length() != 0) {
                // Any other URL on the server host, if non-empty, opens in the generic web view.
                showBaseWebView(url);
                return true;
            }
        } else {
            // Links without the server host are matched by marker words in app-generated text.
            // Mentions end with "id:-:name:flag". For example, "mention/12:-:Ops:false" opens team
            // 12 named "Ops", while a "true" flag opens a profile.
            if (url.trim().toLowerCase().contains("mention")) {
                if (!Engage.isGuestUser) {
                    String idName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    String[] split2 = idName.split(":-:");
                    if (split2.length > 1) {
                        String value2Id = split2[0];
                        idName = split2[1];
                        if (idName.contains(":")) {
                            String[] value3 = idName.split(":");
                            String value2Name = value3[0];
                            boolean isUser = value3[1].equalsIgnoreCase("true");
                            if (value2Id != null && !value2Id.isEmpty()) {
                                if (isUser) {
                                    openColleagueProfile(value2Id);
                                } else {
                                    Intent intent = new Intent(context, ProjectDetailsView.class);
                                    intent.putExtra("projectId", value2Id);
                                    intent.putExtra("projectName", value2Name);
                                    intent.putExtra("FROM_LINK", true);
                                    if (context instanceof BaseActivity) {
                                        ((BaseActivity) context).isActivityPerformed = true;
                                    }
                                    // From FeedDetailsView, team screens start for a result with
                                    // request code 40 so that screen can react on return. Every
                                    // other context uses a plain start.
                                    if (context instanceof FeedDetailsView) {
                                        ((FeedDetailsView) context).startActivityForResult(intent, 40);
                                    } else {
                                        context.startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            openColleagueProfile(value2Id);
                        }
                    }
                }
                return true;
            } else if (url.contains("senderId/")) {
                try {
                    String idName = url.substring(url.lastIndexOf('/') + 1, url.length());
                    // The last segment is split on '-' and only the leading id is used. A segment
                    // without '-' throws and is caught, so no profile opens.
                    String[] split2 = idName.split("-");

                    String value2Id = split2[0];
                    idName = split2[1];
                    openColleagueProfile(value2Id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.contains("projectId/")) {
                String value2Str = url.substring(url.lastIndexOf('/') + 1, url.length());
                if (Engage.isGuestUser) {
                    return true;
                }
                Intent projectIntent = null;
                // A colon marks a feed id. It opens the multiple-team chooser only for domain
                // admins or the feed's author; anyone else gets no screen. The intranet
                // conversation id opens company info, and any other value opens that team.
                if(value2Str.contains(":")){
                    String feedId = value2Str.split(":")[0];
                    if (Utility.isDomainAdmin(context) || isFeedFromCurrentUser(feedId)) {
                        projectIntent = buildMultipleTeamIntent(feedId);
                    }
                }else if (ConfigurationCache.IntranetConvId != null && !ConfigurationCache.IntranetConvId.isEmpty() && ConfigurationCache.IntranetConvId.equals(value2Str)) {
                    projectIntent = new Intent(context, CompanyInfoActivity.class);
                    projectIntent.putExtra("from_side_navigation", false);
                }else {
                    projectIntent = new Intent(context, ProjectDetailsView.class);
                    projectIntent.putExtra("projectId", value2Str);
                    projectIntent.putExtra("FROM_LINK", true);
                }
                if (projectIntent != null) {
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    if (context instanceof FeedDetailsView) {
                        ((FeedDetailsView) context).startActivityForResult(projectIntent, 40);
                    } else {
                        context.startActivity(projectIntent);
                    }
                    // The slide-up transition is applied only when the started component is
                    // ChooseHashTagsActivity.
                    if (context instanceof BaseActivity && projectIntent.getComponent().getClassName().contains("ChooseHashTagsActivity")) {
                        ((BaseActivity) context).isOverridePendingTransition = true;
                        ((BaseActivity) context).overridePendingTransition(R.anim.slide_in_up, R.anim.stay);
                    }
                }
                return true;
            } else if (url.contains("recipientId/")) {
                String idNameEmail = url.substring(url.lastIndexOf('/') + 1);
                // Recipient segments look like "id-email". Only the id is used, and only when a
                // '-' is present.
                String[] split2 = idNameEmail.split("-");
                if (split2.length > 1) {
                    String userId = split2[0];
                    String email = split2[1];
                    openColleagueProfile(userId);
                }
                return true;
            } else if (url.contains("quizSurveyAudience/")) {
                String idNameEmail = url.substring(url.lastIndexOf('/') + 1);
                // The segment is "feedId-count". The count goes through as text, and the feed
                // category is added only when the feed is cached.
                String[] split3 = idNameEmail.split("-");
                if (split3.length > 1) {
                    String feedID = split3[0];
                    Intent intent = new Intent(context, QuizPlayerList.class);
                    intent.putExtra("feedID", feedID);
                    Feed mFeed = FeedsCache.getInstance().getFeed(feedID);
                    if (mFeed != null) {
                        intent.putExtra("category", mFeed.category);
                    }
                    intent.putExtra("quizSurveyAudience", true);
                    intent.putExtra("quizSurveyAudienceCount", split3[1]);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(intent);
                }
                return true;
            } else if (url.trim().toLowerCase().contains("hashtags")) {
                if (!Engage.isGuestUser) {
                    // Hashtag segments look like "tagId:-:name". Both parts are required, and
                    // guests are ignored.
                    String[] split3 = url.substring(url.lastIndexOf('/') + 1).split(":-:");
                    if (split3.length > 1) {
                        String tagId = split3[0];
                        if (tagId != null && !tagId.isEmpty()) {
                            Intent intent = new Intent(context, SelectedHashTagActivity.class);
                            intent.putExtra("FROM_LINK", true);
                            intent.putExtra("tagId", tagId);
                            intent.putExtra("name", split3[1]);
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).isActivityPerformed = true;
                            }
                            context.startActivity(intent);
                        }
                    }
                }
                return true;
            } else if (url.toLowerCase().contains("mangoapps://project") || url.toLowerCase().contains("mangoapps://group")) {
                // Takes the team id after the last '='. If it equals the intranet conversation id,
                // company info opens instead of team details.
                String teamId = url.substring(url.lastIndexOf('=') + 1, url.length());
                if (teamId != null && !teamId.isEmpty()) {
                    Intent projectIntent = null;
                    if (ConfigurationCache.IntranetConvId != null && !ConfigurationCache.IntranetConvId.isEmpty() && ConfigurationCache.IntranetConvId.equals(teamId)) {
                        projectIntent = new Intent(context, CompanyInfoActivity.class);
                        projectIntent.putExtra("from_side_navigation", false);
                    } else {
                        projectIntent = new Intent(context, ProjectDetailsView.class);
                        projectIntent.putExtra("projectId", teamId);
                        projectIntent.putExtra("FROM_LINK", true);
                    }
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(projectIntent);
                }
                return true;
            } else if (url.toLowerCase().contains("mangoapps://profile")) {
                // The profile id is the text after the last '='; guests get no screen.
                String profileId = url.substring(url.lastIndexOf('=') + 1, url.length());
                Intent profileIntent = null;
                if (profileId.equals(Engage.felixId)) {
                    if (!Engage.isGuestUser) {
                        profileIntent = new Intent(context, SelfProfileView.class);
                    }
                } else {
                    if (!Engage.isGuestUser) {
                        profileIntent = new Intent(context, ColleagueProfileView.class);
                    }
                }
                if (profileIntent != null) {
                    profileIntent.putExtra("felixId", profileId);
                    profileIntent.putExtra("FROM_LINK", true);
                    profileIntent.putExtra("following", "");
                    profileIntent.putExtra("currentTabNumber", 1);
                    if (context instanceof BaseActivity) {
                        ((BaseActivity) context).isActivityPerformed = true;
                    }
                    context.startActivity(profileIntent);
                }
                return true;
            }else if (url.contains("https://web.microsoftstream.com/embed/login") ||
                    (url.contains("https://login.microsoftonline.com/common/oauth2/authorize"))
                            && url.contains("web.microsoftstream.com")) {

                Intent intent = new Intent(context, BaseWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("forceOpenURL", true);
                intent.putExtra("fromFallBack", !url.contains("https://web.microsoftstream.com/embed/login"));
                String name = Utility.getApplicationName(context);
                intent.putExtra("headertitle", name != null ? name : paramValue);
                intent.putExtra("showHeaderBar", true);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).isActivityPerformed = true;
                }
                context.startActivity(intent);
                return true;
            } else {
                if (url.length() == 0) {
                    return false;
                }
                // Every other external URL goes to showCustomTab, which always returns true.
                return showCustomTab(url);
            }
        }

        // Reached only when a server-host branch matched but returned nothing, such as open_chat
        // without a user_id or document_viewer without a file version.
        return false;
    }

    /**
     * Registers the listener that receives search terms from search mlinks instead of opening a
     * screen.
     */
    public void setMASearchListener(@NotNull MASearchListener searchListener) {
        this.searchListener = searchListener;
    }

    /**
     * Opens any URL in BaseWebView with a blank header title and the header bar shown. Most
     * fallback paths in this class end here.
     */
    public void showBaseWebView(String url){
        Intent intent = new Intent(context, BaseWebView.class);
        intent.putExtra("url", url);
        intent.putExtra("headertitle", "");
        intent.putExtra("showHeaderBar", true);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).isActivityPerformed = true;
        }
        context.startActivity(intent);
    }

    public boolean showCustomTab(String url) {

        // When the forceOpenInAppBrowser resource is true, both preference paths are skipped and
        // the URL always opens in BaseWebView.
        if (!context.getResources().getBoolean(R.bool.forceOpenInAppBrowser)) {
            if (openInAppBrowser) {
                // The context is cast to BaseActivity, so this path needs an activity context.
                UiUtility.openCustomTab(((BaseActivity) context), url);
                return true;
            } else {
                try {
                    // URLs matched by the Utility URL check are handed to the app intent built by
                    // Utility.getFacebookIntent, not to a generic view intent.
                    if (Utility.isFacebookURL(url)) {
                        Utility.getFacebookIntent(url, context);
                        return true;
                    }
                    String tempURL = url.trim();
                    // Text that is not a valid URL is passed through URLUtil.guessUrl before the
                    // view intent is built.
                    if (!URLUtil.isValidUrl(url.trim())) {
                        tempURL = URLUtil.guessUrl(url.trim());
                    }

                    Log.d("showCustomTab: ", tempURL);

                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempURL));
                    // This path starts the activity from the current base instance, not from the
                    // stored context. Any exception here falls through to the in-app web view.
                    BaseActivity.getBaseInstance().get().isActivityPerformed = true;
                    BaseActivity.getBaseInstance().get().startActivity(intent);
                    return true;
                } catch (Exception ignored) {

                }
            }
        }

        showBaseWebView(url);
        return true;
    }
}
