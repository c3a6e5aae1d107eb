/*
 * Shows company news posts in a swipe-to-refresh list and routes taps, long presses and context
 * menu picks on each post to reactions, detail screens, tasks, links or the browser. onMAMCreate
 * runs init and setupHeader. onStart fills the list from FeedsCache or asks the server, and
 * registers with PushService; onStop and onMAMPause undo that registration. Server replies reach
 * cacheModified and pushes reach gotPush. Both post Messages to mHandler, and handleUI turns them
 * into onFeedsLoaded, which copies FeedsCache.companyNewsFeedsList into the local feeds list the
 * adapter shows. feedOffset is the shared paging state: onRefresh resets it to 0 and onLoadMore
 * sets it to the list size before each request.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.CompanyInfoModel;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.FontDrawable;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.RelativePopupWindow;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.reactions.ReactionView;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Screen listing company news posts, backed by FeedsCache.companyNewsFeedsList. Most calls pass
 * _instance.get() as the context and listener. After clearInstance those calls receive null.
 */
@SuppressLint("ClickableViewAccessibility")
public class CompanyNewsScreen extends EngageBaseActivity implements IPushNotifier, DialogInterface.OnCancelListener, IUpdateFeedCountListener, SwipeRefreshLayout.OnRefreshListener,
        OnHeaderItemClickListener, OnLoadMoreListener, ReactionView.SelectedReactionListener, OnItemClick, View.OnLongClickListener {

    /**
     * Static weak reference so callbacks and handlers can reach the live screen without keeping a
     * destroyed activity in memory. It is set at the start of init and cleared in clearInstance.
     */
    protected static WeakReference<CompanyNewsScreen> _instance;
    private static final int DEFAULT_PAGE_SIZE = 200;
    /**
     * Item ids that onContextItemSelected switches on.
     */
    private static final int MENU_LIKE_ALL = 1;
    private static final int MENU_DELETE = 4;
    private static final int MENU_LINK= 2;
    private static final int MENU_CREATE_TASK = 5;
    private static final int MENU_COPY_LINK = 6;
    private static final int MENU_RESERVED_SEVEN = 7;
    private static final int MENU_OPEN_DETAILS = 10;
    private static final int MENU_TASK_DETAILS = 11;
    private static final int MENU_OPEN_BROWSER = 12;

    private static final String TAG6 = "CompanyNewsScreen";

    private EmptyRecyclerView feedList = null;
    private CompanyPostAdapterNew adapter = null;
    /**
     * The screen's own copy of the cached posts. The adapter holds this list, so onFeedsLoaded
     * refills it in place with clear and addAll.
     */
    private ArrayList<Feed> feeds = null;
    /**
     * While true, onFeedsLoaded skips copying a result whose size equals the current list.
     * resetLoadingFlags and the failure branch of handleUI set it back to false.
     */
    private boolean isRefreshing = false;
    private Dialog deleteDialog;
    private MAToolBar headerBar;
    private LinearLayout progressLayout;
    /**
     * Sent with every company news request. It comes from the FROM_WHICH_SCREEN extra and is 2
     * when that extra or the whole bundle is absent.
     */
    private int fromScreen;
    /**
     * Read from the extras only when FROM_WHICH_SCREEN is present, otherwise left null, and sent
     * with every request.
     */
    private String conversationId;
    protected PopupWindow moreOptionsPopup;
    protected SwipeRefreshLayout pulltoRefreshListView;
    /**
     * The post that the context menu actions and openFeedDetails act on.
     */
    private Feed selectedFeed;

    /**
     * When true, the next onFeedsLoaded keeps the current list instead of recopying the cache,
     * then clears the flag. onMAMActivityResult sets it after request 13 returns any result other
     * than 100.
     */
    private boolean skipNextReload;
    private RelativePopupWindow reactionPopup;
    CompanyInfoModel companyInfo;
    /**
     * Offset sent with each request: 0 after onRefresh, and the current list size after
     * onLoadMore. For example, with 25 posts shown the next request asks from offset 25.
     * refreshView sends it too.
     */
    private int feedOffset = 0;
    /**
     * Choices for showLinkChooser. openLinkShare reads it by index, so each index passed to it
     * must exist in this list.
     */
    private List<String> links = null;
    /**
     * Set in init from the stored version comparison. When true, init removes the list's first
     * item decoration.
     */
    private boolean isNewerVersion = true;

    /**
     * Names of the header icons actually shown. setupHeader rebuilds it, and addMoreMenu reads its
     * size and passes it on.
     */
    ArrayList<String> headerMenuItems = new ArrayList<>();
    String companyId;

    /**
     * The dialog's chosen index is the same as the index in links, so it passes straight to
     * openLinkShare.
     */
    private void onLinkChosen(DialogInterface dialog, int which) {
        openLinkShare(which);
    }

    /**
     * Does nothing while links is null. With more than one link it asks the user which to open;
     * with a single link it opens that one directly.
     */
    private void showLinkChooser() {
        if (links != null) {
            if (links.size() > 1) {
                String title = getString(R.string.select_str);
                // setItems takes a CharSequence array, so the list is converted to one; item order
                // matches links, which keeps the picked index valid for openLinkShare.
                AlertDialog alertDialog = new AlertDialog.Builder(_instance.get()).setTitle(title)
                        .setItems(links.toArray(new CharSequence[links.size()])
                                , (dialog, which) -> onLinkChosen(dialog, which))
                        .create();
                UiUtility.showThemeAlertDialog(alertDialog, _instance.get(), title);
            } else {
                openLinkShare(0);
            }
        }
    }

    /**
     * Copies a freshly loaded list into feeds and redraws. Nothing happens before init has created
     * feeds. The copy is skipped when isRefreshing is set and the sizes match, for example 20
     * cached against 20 shown, and once more when skipNextReload is set. In every case the flags
     * are reset, the adapter is refreshed and the swipe spinner stops.
     */
    private void onFeedsLoaded(ArrayList<Feed> feeds) {
        if (this.feeds != null) {
            if (!isRefreshing || this.feeds.size() != feeds.size()) {
                if (skipNextReload) {
                    skipNextReload = false;
                } else {
                    // Clear plus addAll keeps the same list object the adapter already holds, so
                    // no new list has to be handed over.
                    this.feeds.clear();
                    this.feeds.addAll(feeds);
                }
            }
            resetLoadingFlags();
            refreshFeedList(false);
            if (pulltoRefreshListView != null)
                pulltoRefreshListView.setRefreshing(false);
        }
    }

    private void reloadFeeds() {
        requestCompanyNews();
    }

    private void resetLoadingFlags() {
        isRefreshing = false;
        skipNextReload = false;
    }

    /**
     * Sends a like of the given reaction type for a post and redraws. With no network it only
     * shows the error toast, and a post that is not in feeds is ignored.
     */
    private void likeFeed(Feed modifiedFeed, String type) {
        Feed originalFeed;
        Log.d("OLD FEED", modifiedFeed.id);
        if (Utility.isNetworkAvailable(_instance.get())) {
            // The tapped Feed may be a different object that is equal to the list entry. indexOf
            // fetches the entry the adapter shows, so the request receives that instance.
            if (feeds.contains(modifiedFeed)) {
                originalFeed = feeds.get(feeds.indexOf(modifiedFeed));
                Log.d("NEW FEED FROM LIST", originalFeed.id);

                RequestUtility.sendLikeFeedRequest(originalFeed, _instance.get(), type);
                refreshFeedList(false);
            }

        } else {
            MAToast.makeText(_instance.get(), getString(R.string.network_error),
                    Toast.LENGTH_LONG);
        }
    }

    /**
     * Relies on onLoadMore having just set feedOffset, so the request asks for posts after the
     * ones already listed.
     */
    private void loadMoreFeeds() {
        reloadFeeds();
    }

    /**
     * Passes this screen as both the context and the response listener, together with feedOffset,
     * fromScreen and conversationId. Any exception thrown while sending is printed and not
     * rethrown.
     */
    private void requestCompanyNews() {
        try {
            RequestUtility.sendCompanyNewsServerRequest(_instance.get(), _instance.get(),
                    feedOffset, true, fromScreen, conversationId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirror of likeFeed that sends the undo request for the given reaction type, with the same
     * network check and list lookup.
     */
    private void undoLikeFeed(Feed modifiedFeed, String type) {
        Feed originalFeed;
        Log.d("OLD FEED", modifiedFeed.id);
        if (Utility.isNetworkAvailable(_instance.get())) {
            if (feeds.contains(modifiedFeed)) {
                originalFeed = feeds.get(feeds.indexOf(modifiedFeed));
                Log.d("NEW FEED FROM LIST", originalFeed.id);

                RequestUtility.sendUndoLikeFeedRequest(originalFeed, _instance.get(), type);
                refreshFeedList(false);
            }

        } else {
            MAToast.makeText(_instance.get(), getString(R.string.network_error),
                    Toast.LENGTH_LONG);
        }
    }

    /**
     * When a parent activity with an action bar hosts this screen, it hides that bar and stops.
     * Otherwise it rebuilds the toolbar: it clears the action views and recorded icon names, then
     * sets the title. Only the CompanyNewsScreenAsLandingPage subclass adds the navigation icon,
     * the chat and notification icons and, with fewer than three icons and isSolrBaseSearch set,
     * the more menu.
     */
    private void setupHeader(final String activityTitle) {
        if (getParent() != null && getSupportActionBar() != null) {
            getSupportActionBar().hide();
            return;
        }

        headerBar.removeAllActionViews();

        headerMenuItems.clear();

        headerBar.setActivityName(activityTitle, this, true);

        if (this instanceof CompanyNewsScreenAsLandingPage) {
            // The navigation icon is a glyph from the branding font at 22dp. The color filter
            // below tints it with the header icon color.
            FontDrawable back = new FontDrawable.Builder(_instance.get(), '\uf00a', Utility.getBrandingFont(_instance.get()))
                    .setColor(getResources().getColor(R.color.header_bar_icon_txt_color)).setSizeDp(22).build();
            headerBar.toolbar.setNavigationIcon(back);
            headerBar.toolbar.getNavigationIcon().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(_instance.get(), R.color.header_bar_icon_txt_color), PorterDuff.Mode.SRC_IN));

            // An icon's name is recorded only when its setter returns true, so headerMenuItems
            // counts what is actually on the bar.
            if (headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount,
                    MAConversationCache.convUnreadCount)) {
                headerMenuItems.add("Chat");
            }

            if (headerBar.showNotificationIcon(_instance.get())) {
                headerMenuItems.add("NOTIFICATION");
            }

            if (headerMenuItems.size() < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true);
            }
        }

    }

    /**
     * Builds a new popup on every call. If that popup is already showing, this call closes it
     * instead of anchoring it to the long-pressed view.
     */
    private void showReactionPopup(Feed feed, View selectedView) {
        reactionPopup = UiUtility.showAddaReactionDialog(feed, this, this);
        if (reactionPopup != null && reactionPopup.isShowing()) {
            reactionPopup.dismiss();
        } else {
            reactionPopup.showOnAnchor(selectedView, 1, 3, false);
        }
    }

    /**
     * Opens LinkShare with the chosen link. isActivityPerformed is set before leaving, as the
     * other navigation paths here do.
     */
    private void openLinkShare(int which) {
        Intent intent = new Intent(_instance.get(), LinkShare.class);
        intent.putExtra("link", links.get(which));
        isActivityPerformed = true;
        startActivity(intent);
    }


    /**
     * Turns the recorded icon names into universal menu items and shows the more dialog. It runs
     * only when exactly two icons are recorded or the caller forces it, as setupHeader does.
     * Returns whether the dialog was shown, and false when skipped.
     */
    private boolean addMoreMenu(boolean showDialogAlways) {
        boolean shown = false;
        if (headerMenuItems.size() == 2 || showDialogAlways) {
            ArrayList<HeaderIconModel> headerIconModelArrayList = new ArrayList<>();
            HeaderIconUtility.INSTANCE.addUniversalMenuItems(headerMenuItems, headerIconModelArrayList,
                    ConfigurationCache.CompanyInfoLabelName, "page", _instance.get());

            shown = HeaderIconUtility.INSTANCE.showMoreDialog(headerIconModelArrayList, headerBar,
                    _instance.get());
        }
        return shown;
    }


    /**
     * Must run after setMenuDrawer has set the layout, because it looks views up by id. It sets
     * _instance first, because every later step and call uses _instance.get().
     */
    private void init() {
        _instance = new WeakReference<>(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.headerBar);
        headerBar = new MAToolBar(_instance.get(), toolbar);

        progressLayout = (LinearLayout) findViewById(R.id.company_news_progressbar);
        MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) findViewById(R.id.progressBar));

        pulltoRefreshListView = (SwipeRefreshLayout) findViewById(R.id.company_news_pulltorefresh_listview);
        UiUtility.setSwipeRefreshLayoutColor(pulltoRefreshListView, _instance.get());
        // isNewerVersion is true when the stored version compared against 12.6 gives 0 or more.
        isNewerVersion = AppVersionChecker.compareStoredVersion(PulsePreferencesUtility.INSTANCE,
                _instance.get(), "mangoapps_current_version", "0.0",
                "12.6") > -1;

        feedList = (EmptyRecyclerView) findViewById(R.id.company_list_id);
        ((TextView) findViewById(R.id.feeds_empty_list_label)).setText(String.format(getString(R.string.str_format_no_available), ConfigurationCache.CompanyNewsLabelName));

        UiUtility.setRecyclerDecoration(feedList,
                R.id.feeds_empty_list_label
                , _instance.get(), pulltoRefreshListView);

        // The decoration at index 0 is dropped only for the newer version; older ones keep every
        // decoration.
        if (isNewerVersion) {
            RecyclerView.ItemDecoration decoration = feedList.getItemDecorationAt(0);
            if (decoration != null) {
                feedList.removeItemDecoration(decoration);
            }
        }

        // Starts from a copy of the cached posts, so the list can show them before the server
        // answers.
        feeds = new ArrayList<>();
        if (FeedsCache.companyNewsFeedsList.size() > 0)
            feeds.addAll(FeedsCache.companyNewsFeedsList);

        final Bundle extras = getIntent().getExtras();
        // companyId selects the companyInfo entry. A successful reply in cacheModified later
        // writes the total post count into that entry.
        if (extras != null) {
            if (extras.getString("id") != null) {
                companyId = extras.getString("id");
            }

            if (companyId != null) {
                companyInfo = Cache.masterCompanyInfo.get(companyId);
            }

            if (extras.containsKey("FROM_WHICH_SCREEN")) {
                fromScreen = extras.getInt("FROM_WHICH_SCREEN", 0);
                conversationId = extras.getString("conversation_id");
            } else {
                fromScreen = 2;
            }
        } else {
            fromScreen = 2;
        }

    }

    /**
     * Does nothing once _instance no longer points at a live screen. It shows the list and hides
     * the progress. The first call creates the adapter with this screen as every listener; later
     * calls hand it the feeds list. With 10 or more posts the footer is turned off.
     */
    private void refreshFeedList(boolean showError) {
        if (_instance != null && _instance.get() != null) {
            feedList.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);


            if (adapter == null) {
                adapter = new CompanyPostAdapterNew(_instance.get(), _instance.get(), feeds,
                        feedList, _instance.get(), _instance.get(), _instance.get(), _instance.get());

                if (feeds.size() >= 10)
                    adapter.setNoFooter(true);
                feedList.setAdapter(adapter);
            } else {
                Log.d("newslist", "size of news" + feeds.size());
                if (feeds.size() >= 10)
                    adapter.setNoFooter(true);
                adapter.setFeedList(feeds);
                Log.d("FeedsList", "buildFeedsList() - refreshing adapter");
            }
        }

        Log.d(TAG6, "buildFeedsList() - end");


    }

    /**
     * After this, _instance.get() returns null if it pointed at this screen, so no UI work should
     * run on this screen.
     */
    private void clearInstance() {
        // The dialog is dropped and the feed count listener is replaced by null before the
        // reference is cleared. The reference is cleared only if it still points at this screen,
        // so a newer instance of this screen keeps its own.
        deleteDialog = null;
        registerFeedCountListener(null);
        if (_instance != null && _instance.get() == this)
            _instance.clear();
    }

    /**
     * Runs on every onStart. An empty list with network access triggers a server request. An empty
     * list offline shows the load-failure label as the empty view and hides the progress. A
     * non-empty list is drawn at once; offline it also posts the no-network text as a what -1
     * message, stops the spinner and clears the flags.
     */
    private void loadFeedsOrShowEmpty() {
        if (feeds.size() == 0) {
            if (Utility.isNetworkAvailable(_instance.get())) {
                requestCompanyNews();
            } else {
                TextView feeds_empty_list_label = (TextView) findViewById(R.id.feeds_empty_list_label);

                feeds_empty_list_label.setVisibility(View.VISIBLE);
                feeds_empty_list_label.setText(R.string.str_feed_fail_load);
                pulltoRefreshListView.setVisibility(View.VISIBLE);
                feedList.setEmptyView(feeds_empty_list_label);
                progressLayout.setVisibility(View.GONE);
            }
        } else {
            refreshFeedList(false);
            if (!Utility.isNetworkAvailable(_instance.get())) {
                String error = getResources().getString(R.string.no_network);
                Message msg = mHandler.obtainMessage(-1, 0, 0, error);
                mHandler.sendMessage(msg);

                pulltoRefreshListView.setRefreshing(false);
                resetLoadingFlags();
            }
        }
    }

    /**
     * Ignores null or empty push maps. Otherwise it posts what 2 with both args -129, which
     * handleUI treats like a successful load and reloads the list from FeedsCache.
     */
    private void update(HashMap hashMap) {
        if (hashMap == null || hashMap.size() <= 0)
            return;

        Message message = mHandler.obtainMessage(2, -129, -129);
        mHandler.sendMessage(message);
    }

    /**
     * Clears the shared like lists so the next screen starts empty, then opens the reaction list
     * on the given reaction. Request code 4 falls to the default branch of onMAMActivityResult.
     */
    private void openReactionList(Feed modifiedFeed, String feedId, String reaction) {
        Cache.likeList.clear();
        Cache.allLikeList.clear();
        Intent i = new Intent(_instance.get(), ListMemberReactionListView.class);
        i.putExtra("feedId", feedId);
        ArrayList<String> array = new ArrayList<>();
        i.putExtra("type", reaction);
        i.putExtra("from", 1);
        // Six counts in fixed order: Like, SuperLike, Haha, Yay, Wow, Sad. The receiving screen
        // reads them by position.
        array.add(String.valueOf(modifiedFeed.likeCount));
        array.add(String.valueOf(modifiedFeed.superlikeCount));
        array.add(String.valueOf(modifiedFeed.hahaCount));
        array.add(String.valueOf(modifiedFeed.yayCount));
        array.add(String.valueOf(modifiedFeed.wowCount));
        array.add(String.valueOf(modifiedFeed.sadCount));
        i.putExtra("reactionCount", array);
        i.putExtra("inital_reaction_type", reaction);
        _instance.get().isActivityPerformed = true;
        _instance.get().startActivityForResult(i, 4);
    }

    /**
     * The post id is the text after the last '/' in detailsURL, so "a/posts/512" gives "512".
     * Offline nothing is sent. The header loader shown here is hidden when handleUI receives a
     * message with arg1 343.
     */
    private void acknowledgePost(Feed feed) {
        if (Utility.isNetworkAvailable(_instance.get())) {
            String detailsURL = feed.detailsURL;
            String postId = detailsURL.substring(detailsURL.lastIndexOf("/") + 1);
            headerBar.showProgressLoaderInUI();
            String id = Engage.felixId;
            RequestUtility.sendAckPostRequest(_instance.get(), _instance.get(), postId, id);
        }
    }

    /**
     * Reads the tag map with keys "feed" and "type". "do" likes, "undo" removes the like, and any
     * other type sends nothing. An open reaction popup is closed first. Callers create a throwaway
     * View only to carry this map.
     */
    private void handleLikeAction(View v, String reaction) {
        final HashMap likeTag = (HashMap) v.getTag();
        final Feed modifiedFeed = (Feed) likeTag.get("feed");
        String type = (String) likeTag.get("type");

        if (reactionPopup != null) {
            reactionPopup.dismiss();
        }
        if (type.equalsIgnoreCase("do")) {
            likeFeed(modifiedFeed, reaction);
        } else if (type.equalsIgnoreCase("undo")) {
            undoLikeFeed(modifiedFeed, reaction);
        }
    }

    /**
     * Opens the details of selectedFeed, and does nothing when it is null. intCategory 15 opens
     * PageDetailActivity; every other value opens NewReaderPostDetailActivity.
     */
    private void openFeedDetails() {
        if (selectedFeed != null) {
            Intent detailIntent;
            if (selectedFeed.intCategory != -1 && selectedFeed.intCategory == 15) {
                detailIntent = new Intent(_instance.get(), PageDetailActivity.class);
            } else {
                detailIntent = new Intent(_instance.get(), NewReaderPostDetailActivity.class);
            }
            String detailsURL = "https://" + selectedFeed.detailsURL;
            if (selectedFeed.detailsURL == null) {
                detailsURL = selectedFeed.mLink;
            }
            detailIntent.putExtra("url", detailsURL);
            detailIntent.putExtra("feed_id", selectedFeed.id);
            detailIntent.putExtra("id",
                    detailsURL.substring(detailsURL.lastIndexOf("/") + 1,
                            detailsURL.length()).replace("?", ""));
            detailIntent.putExtra("projectID", selectedFeed.convId);
            detailIntent.putExtra("post_type", selectedFeed.category);
            String title = "";
            if (selectedFeed.companyNewsHeader != null)
                title = selectedFeed.companyNewsHeader;
            detailIntent.putExtra("headertitle", title);
            detailIntent.putExtra("showHeaderBar", true);
            detailIntent.putExtra("isFromLink", true);

            isActivityPerformed = true;
            startActivity(detailIntent);
            overridePendingTransition(R.anim.slide_in_to_top_fast, 0);
        }
    }

    /**
     * Re-enables the swipe gesture and redraws the current rows. onMAMResume posts it with a 100
     * ms delay.
     */
    private void refreshAdapterNotify() {
        pulltoRefreshListView.setEnabled(true);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Only states 324 and 8 are forwarded, as what 2 with arg2 3, which handleUI reads as success.
     * For 324 that reloads the list from FeedsCache.
     */
    public void UIStale(int state) {
        AppVersionChecker.logWithValue("UIStale: ", state, TAG6);
        if (state == 324 || state == 8) {
            Message msg = mHandler.obtainMessage(2, state, 3);
            mHandler.sendMessage(msg);
        }
    }


    /**
     * Runs the base handling first and acts only on responses still unhandled. Errors post arg2 4
     * messages for types 324 and 343, plus any non-blank error text as a what -1 message, and do
     * not mark the response handled. Successes post arg2 3 for both types and mark the response
     * handled. The progress layout is hidden on every path.
     */
    public MResponse cacheModified(MTransaction trans) {
        Log.d("FeedsList", "cacheModified() - BEGIN ");
        final MResponse res = super.cacheModified(trans);
        final int type = trans.requestType;

        if (!res.isHandled) {
            if (res.isError) {
                // The error text is copied before the "Not Specified" check. Clearing
                // res.errorString below therefore does not stop this copy from being posted.
                String error = res.errorString;
                String errorCode = res.code;
                if (errorCode != null && errorCode.trim().length() > 0) {
                    if (errorCode.equalsIgnoreCase("Not Specified")) {
                        res.errorString = null;
                    }
                }
                switch (type) {
                    case 324:
                        Message msg = mHandler.obtainMessage(2, type, 4, error);
                        mHandler.sendMessage(msg);
                        break;
                    case 343:
                        // For 343 the message carries the response's "error" value. handleUI casts
                        // it to a HashMap and reads "message" and "status" from it.
                        msg = mHandler.obtainMessage(2, type, 4, trans.mResponse.response.get("error"));
                        mHandler.sendMessage(msg);
                }
                if (error != null && error.trim().length() > 0) {
                    Message msg = mHandler.obtainMessage(-1, 0, 0, error);
                    mHandler.sendMessage(msg);
                }

            } else {
                switch (type) {
                    case 324:
                        if (_instance != null) {
                            Message msg = mHandler.obtainMessage(2, type, 3);
                            mHandler.sendMessage(msg);
                            feedList.setVisibility(View.VISIBLE);
                            // Appending "" turns a missing value into the string "null", which the
                            // check below rejects, so a missing count leaves totalCount unchanged.
                            String total = res.response.get("total_entries") + "";
                            if (companyInfo != null && !total.equals("null")) {
                                companyInfo.totalCount = total;
                            }
                        }
                        break;
                    case 343:
                        Message msg = mHandler.obtainMessage(2, type, 3);
                        mHandler.sendMessage(msg);
                }
                res.isHandled = true;
            }
        }
        progressLayout.setVisibility(View.GONE);
        return res;
    }


    /**
     * Only maps with a pushType key matter, and its value must be an Integer for the cast. Any
     * such push resets autoLoginCounter to 0. Types 1 to 5 and 8 reload the list through update
     * and refresh the notification list.
     */
    public void gotPush(HashMap hashMap) {
        Log.d(TAG6, "gotPush - begin -" + hashMap);
        if (hashMap != null && hashMap.size() > 0) {
            if (hashMap.containsKey("pushType")) {
                Engage.autoLoginCounter = 0;
                int type = (Integer) hashMap.get("pushType");
                if (type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 8) {
                    update(hashMap);
                    updateNotificationList(type);
                }
            }
        }
        Log.d(TAG6, "gotPush - end -");
    }

    /**
     * Index 0 restarts this screen; index 1 opens CompanyInfoActivity flagged as coming from side
     * navigation. Every index, including an unknown one that starts nothing, then finishes this
     * screen.
     */
    public void handleListFilterActions(int which) {
        isActivityPerformed = true;

        Intent intent;
        switch (which) {
            case 0:
                intent = new Intent(_instance.get(), CompanyNewsScreen.class);
                startActivity(intent);
                break;

            case 1:
                intent = new Intent(_instance.get(), CompanyInfoActivity.class);
                intent.putExtra("from_side_navigation", true);
                startActivity(intent);
                break;
            default:
                break;
        }

        finish();
    }

    public void updateWhatsNewChats() {
    }

    /**
     * Posts -133 only after the header exists. handleUI then refreshes the unread icon and the
     * bottom menu.
     */
    public void updateCounts() {
        if (headerBar != null) {
            Message message = mHandler.obtainMessage(2, -133, -133);
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void setFilterListActions(String selected) {
        // Offers the news and info labels as a single-choice list. selectedIndex is -1 when the
        // given label matches neither, so no row is checked and any tap navigates. Tapping the
        // current row just closes the dialog.
        android.app.AlertDialog.Builder builder = new MAMAlertDialogBuilder(_instance.get());
        builder.setIcon(0);
        final String[] items = new String[]{ConfigurationCache.CompanyNewsLabelName, ConfigurationCache.CompanyInfoLabelName};
        List<String> itemsList = new ArrayList<>(Arrays.asList(items));
        final int selectedIndex = itemsList.indexOf(selected);
        android.app.AlertDialog dialog = builder.setSingleChoiceItems(items, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int position) {
                if (position != selectedIndex) {
                    handleListFilterActions(position);
                }
                dialog.dismiss();
            }
        }).create();
        // Window features must be requested before show, or the title area would still be added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public void handleListFilterActions(String selectedItem) {
    }

    /**
     * Only what 2 messages matter. arg2 4 marks failure: for 324 or -129 it stops the spinner,
     * clears isRefreshing and redraws the current list. Any other arg2 marks success: 324 or -129
     * reload from FeedsCache and -133 refreshes the header icon. The second arg1 check runs for
     * both outcomes.
     */
    public void handleUI(Message msg) {
        super.handleUI(msg);
        if (msg.what == 2) {
            if (msg.arg2 == 4) {
                int id = msg.arg1;
                if (id == 324 || id == -129) {
                    isRefreshing = false;
                    if (pulltoRefreshListView != null)
                        pulltoRefreshListView.setRefreshing(false);
                    refreshFeedList(true);
                }
            } else {
                int id = msg.arg1;
                if (id == 324 || id == -129) {
                    onFeedsLoaded(FeedsCache.companyNewsFeedsList);
                } else if (id == -133) {
                    if (headerBar != null) {
                        headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.getInstance().convUnreadCount);
                        if (bottomMenuAdapter != null)
                            bottomMenuAdapter.notifyDataSetChanged();
                    }
                }
            }
            int state = msg.arg1;
            if (state == -133) { // unread counts
                if (headerBar != null) {
                    headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount, MAConversationCache.getInstance().convUnreadCount);
                    if (bottomMenuAdapter != null)
                        bottomMenuAdapter.notifyDataSetChanged();
                }
            } else if (state == 343) {
                if (msg.arg2 == 4 && msg.obj != null) {
                    final HashMap hashMap = (HashMap) msg.obj;
                    String error = (String) hashMap.get("message");
                    String status = (String) hashMap.get("status");

                    // A message is shown only when it is non-empty and status is not
                    // POST_ALREADY_ACKNOWLEDGED. Status "POST_ALREADY_ACKNOWLEDGED" with any
                    // message stays silent; a null status with "Failed" shows a toast.
                    if ((status == null || !status.equalsIgnoreCase("POST_ALREADY_ACKNOWLEDGED")) && (error != null && !error.isEmpty())) {
                        MAToast.makeText(_instance.get(), error, Toast.LENGTH_SHORT);
                    }
                }
                if (headerBar != null) {
                    headerBar.hideProgressLoaderInUI();
                }
                refreshFeedList(false);
            }
        }
    }

    @Override
    protected void loadFeeds() {
        // Base-class hook that reloads the list from the cache through the same path as a server
        // reply.
        onFeedsLoaded(FeedsCache.companyNewsFeedsList);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Dispatches by view id. Post-bound views carry their Feed as the tag, and only comment_txt
     * checks the tag type before casting. Reaction images open the reaction list on that reaction,
     * while reaction action views already carry the do/undo map. Unmatched ids go to the base
     * class.
     */
    public void onClick(View v) {
        int _viewId = v.getId();
        if (_viewId == R.id.comment_txt) {

            if (v.getTag() != null && v.getTag() instanceof Feed) {
                Feed currentFeed = (Feed) v.getTag();

                Intent intent = new Intent(_instance.get(), ShareScreen.class);
                intent.putExtra("shareValue", 207);
                intent.putExtra("feedId", currentFeed.id);
                isActivityPerformed = true;
                startActivity(intent);
            }

        } else if (_viewId == R.id.activity_title_logo || _viewId == R.id.app_header_logo) {
            if (mMenuDrawer != null)
                mMenuDrawer.toggleMenu();

        } else if (_viewId == R.id.ackPostBtn) {
            Feed feed = (Feed) v.getTag();
            acknowledgePost(feed);
        } else if (_viewId == R.id.like_txt) {
            // The plain like button has no action map, so one is built from feed.isLiked (liked
            // means undo) and handleLikeAction is reused.
            View view = new View(_instance.get());
            Feed feed = (Feed) v.getTag();
            HashMap actionMap = new HashMap();
            actionMap.put("feed", feed);
            if (feed.isLiked) {
                actionMap.put("type", "undo");
            } else {
                actionMap.put("type", "do");
            }
            view.setTag(actionMap);
            handleLikeAction(view, "Like");
        } else if (_viewId == R.id.reaction_like_img || _viewId == R.id.reaction_count_total) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "Like");

        } else if (_viewId == R.id.reaction_superlike_img) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "SuperLike");

        } else if (_viewId == R.id.reaction_haha_img) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "Haha");

        } else if (_viewId == R.id.reaction_yay_img) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "Yay");

        } else if (_viewId == R.id.reaction_wow_img) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "Wow");

        } else if (_viewId == R.id.reaction_sad_img) {
            Feed feed = (Feed) v.getTag();
            openReactionList(feed, feed.id, "Sad");

        } else if (_viewId == R.id.reaction_like_action) {
            handleLikeAction(v, "Like");

        } else if (_viewId == R.id.reaction_superlike_action) {
            handleLikeAction(v, "SuperLike");

        } else if (_viewId == R.id.reaction_haha_action) {
            handleLikeAction(v, "Haha");

        } else if (_viewId == R.id.reaction_yay_action) {
            handleLikeAction(v, "Yay");

        } else if (_viewId == R.id.reaction_wow_action) {
            handleLikeAction(v, "Wow");

        } else if (_viewId == R.id.reaction_sad_action) {
            handleLikeAction(v, "Sad");
        } else {
            super.onClick(v);
        }
    }

    /**
     * Every action reads selectedFeed, and the base result is returned after any branch.
     */
    public boolean onContextItemSelected(MenuItem menuItem) {

        switch (menuItem.getItemId()) {
            case MENU_LIKE_ALL:
                Log.d(TAG6, selectedFeed.id);
                // Like-all sends the reaction type "ALL" for the list's own instance of the post.
                if (feeds.contains(selectedFeed)) {
                    selectedFeed = feeds.get(feeds.indexOf(selectedFeed));
                    Log.d("NEW FEED FROM LIST", selectedFeed.id);

                    RequestUtility.sendLikeFeedRequest(selectedFeed, _instance.get(), "ALL");
                    refreshFeedList(false);
                }

                break;

            case MENU_COPY_LINK:
                isActivityPerformed = true;
                // The clipboard toast is posted only when copytext reports success.
                if (Utility.copytext(selectedFeed.mLink, _instance.get())) {
                    Message msg = mHandler.obtainMessage(-1, 0, 0, getString(R.string.copy_to_clipboard));
                    mHandler.sendMessage(msg);
                }
                break;
            case MENU_DELETE:
                // Only shows the confirmation. deleteDialog is kept so clearInstance can drop it.
                deleteDialog = UiUtility.getDialogBox(_instance.get(), _instance.get(),
                        R.string.str_delete, R.string.delete_feed_comments_attachment_dialog_txt);
                deleteDialog.show();
                break;

            case MENU_LINK:
                showLinkChooser();
                break;

            case MENU_CREATE_TASK:
                // Guest users get a toast and no task screen.
                if (Engage.isGuestUser) {
                    MAToast.makeText(_instance.get(), getString(R.string.not_authorized), Toast.LENGTH_SHORT);
                    break;
                }
                Intent createTaskIntent = new Intent(_instance.get(), AdvancedTaskDetails.class);
                createTaskIntent.putExtra("feed_to_task", true);
                createTaskIntent.putExtra("feed_title", selectedFeed.feedMessage);
                createTaskIntent.putExtra("feed_id", selectedFeed.id);
                String convId = selectedFeed.convId;
                // The project id is attached only when convId is not blank.
                if (convId != null && convId.trim().length() > 0) {
                    createTaskIntent.putExtra("createTaskForProjectID", selectedFeed.convId);
                }
                isActivityPerformed = true;
                startActivity(createTaskIntent);
                break;

            case MENU_OPEN_DETAILS:
                openFeedDetails();
                break;

            case MENU_TASK_DETAILS: {
                // The task id lies between the last '/' and the first '?', e.g. ".../tasks/77?x=1"
                // gives "77". Without a '?', the id runs to the end of the URL. Tasks missing from
                // TaskCache are requested instead of opened.
                String internalURL = selectedFeed.feedAdditionalInfoUrl;
                if (internalURL != null && internalURL.length() != 0) {
                    String taskId = internalURL.substring(internalURL.lastIndexOf("/") + 1,
                            internalURL.indexOf("?") == -1 ? internalURL.length() : internalURL.indexOf("?"));
                    if (TaskCache.master.contains(taskId)) {
                        Intent intent = new Intent(_instance.get(), AdvancedTaskDetails.class);
                        intent.putExtra("feed_id", selectedFeed.id);
                        intent.putExtra("task_id", "" + taskId);
                        isActivityPerformed = true;
                        startActivity(intent);
                    } else {
                        RequestUtility.getAdvancedTaskRequest(taskId, _instance.get());
                    }
                }
            }
            break;

            case MENU_OPEN_BROWSER: {
                String internalURL = selectedFeed.feedAdditionalInfoUrl;
                // An empty or null URL shows a toast instead of launching the browser.
                if (internalURL != null && internalURL.length() != 0) {
                    isActivityPerformed = true;
                    Utility.launchRequestInBrowser(_instance.get(), internalURL);
                } else {
                    MAToast.makeText(getApplicationContext(), R.string.str_page_not_available, Toast.LENGTH_SHORT);

                }
            }
            break;

            default:
                break;
        }
        Log.d("FeedsList", "onContextItemSelected() - end");
        return super.onContextItemSelected(menuItem);
    }

    public void onItemClick(View view, int position) {
        Feed selectedFeed = feeds.get(position);
        String url = selectedFeed.detailsURL;
        Intent detailIntent;
        if (selectedFeed.intCategory == 15) {
            detailIntent = new Intent(_instance.get(), PageDetailActivity.class);
        } else {
            detailIntent = new Intent(_instance.get(), NewReaderPostDetailActivity.class);
        }
        String detailsURL = url;
        if (selectedFeed.detailsURL == null) {
            detailsURL = selectedFeed.mLink;
        }

        detailIntent.putExtra("url", detailsURL);
        detailIntent.putExtra("feed_id", selectedFeed.id);
        detailIntent.putExtra("id",
                detailsURL.substring(detailsURL.lastIndexOf("/") + 1, detailsURL.length()).replace("?", ""));
        detailIntent.putExtra("projectID", selectedFeed.convId);
        detailIntent.putExtra("post_type", selectedFeed.category);
        String title = "";
        if (selectedFeed.companyNewsHeader != null)
            title = selectedFeed.companyNewsHeader;
        detailIntent.putExtra("headertitle", title);
        detailIntent.putExtra("showHeaderBar", true);
        detailIntent.putExtra("isFromLink", true);

        isActivityPerformed = true;
        startActivityForResult(detailIntent, 1000);
        overridePendingTransition(R.anim.slide_in_to_top_fast, 0);
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

    }

    /**
     * Back always consumes the key. It first clears the stored stack params when
     * activityStackMaintainedOrNot is set, then closes the drawer if it is open or opening, and
     * otherwise finishes the screen.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (Cache.activityStackMaintainedOrNot) {
                ProjectBaseActivity.Companion.clearStoredStackParams();
            }
            final int drawerState = mMenuDrawer.getDrawerState();
            if (drawerState == MenuDrawer.STATE_OPEN
                    || drawerState == MenuDrawer.STATE_OPENING) {
                mMenuDrawer.closeMenu();
            } else {
                isActivityPerformed = true;
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The next page starts at the current size, so with 30 rows shown the request asks from offset
     * 30.
     */
    public void onLoadMore() {
        feedOffset = feeds.size();
        loadMoreFeeds();
    }

    /**
     * Only Feed-tagged views open the reaction popup. Returning true consumes the press so no
     * click follows.
     */
    public boolean onLongClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof Feed) {
            Feed currentFeed = (Feed) v.getTag();
            showReactionPopup(currentFeed, v);
            return true;
        }

        return false;
    }

    /**
     * Request 13 with result 100 finishes this screen with RESULT_OK. Any other result sets
     * skipNextReload and calls onFeedsLoaded, which keeps the current list once. Other requests
     * returning 10002 while an adapter exists rebuild the list from the cache; every remaining
     * case goes to the base class.
     */
    public void onMAMActivityResult(int requestCode, int responseCode, Intent data) {
        Log.d(TAG6, "onActivityResult -resultCode" + responseCode + "requestCode" + requestCode);

        switch (requestCode) {
            case 13:
                if (responseCode == 100) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    skipNextReload = true;
                    onFeedsLoaded(FeedsCache.companyNewsFeedsList);
                }
                break;
            default:
                if (responseCode == 10002 && adapter != null) {
                    // A new list object replaces feeds, so it must be handed to the adapter. Later
                    // onFeedsLoaded calls refill this new object.
                    feeds = new ArrayList<>();
                    if (FeedsCache.companyNewsFeedsList.size() > 0)
                        feeds.addAll(FeedsCache.companyNewsFeedsList);
                    adapter.setFeedList(feeds);
                    adapter.notifyDataSetChanged();
                } else {
                    super.onMAMActivityResult(requestCode, responseCode, data);
                }
                break;
        }
    }

    /**
     * Order matters: setMenuDrawer sets the layout, init finds the views and sets _instance, and
     * only then can the header and refresh listener use them.
     */
    public void onMAMCreate(Bundle savedState) {
        super.onMAMCreate(savedState);
        setMenuDrawer(R.layout.company_news_layout);
        init();
        setupHeader(ConfigurationCache.CompanyNewsLabelName);
        pulltoRefreshListView.setOnRefreshListener(_instance.get());
    }

    public void onMAMDestroy() {
        // feeds is non-null only once init has run, so clearInstance is skipped when creation
        // never reached init.
        if (feeds != null)
            clearInstance();

        super.onMAMDestroy();
    }

    /**
     * Drops the IM listener while paused. onStart sets it again only when PushService is running.
     */
    public  void onMAMPause() {
        super.onMAMPause();
        PushService ps = PushService.getPushService();
        if (ps != null) {
            ps.setGotIMListener(null);
        }
    }

    public void onMAMResume() {
        super.onMAMResume();
        pulltoRefreshListView.postDelayed(() -> refreshAdapterNotify(), 100l);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            if (Cache.activityStackMaintainedOrNot) {
                ProjectBaseActivity.Companion.clearStoredStackParams();
            }
            isActivityPerformed = true;
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the flags and resets the offset to 0, so the request starts again from the first
     * post.
     */
    public void onRefresh() {
        resetLoadingFlags();
        feedOffset = 0;
        requestCompanyNews();
    }

    @Override
    public void onSelectReaction(String reaction, ReactionView.Emoticon emoticon) {
        View view = new View(_instance.get());

        switch (reaction) {
            case "Like":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "Like");
                break;
            case "Super\nLike":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "SuperLike");
                break;
            case "HaHa":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "Haha");
                break;
            case "Yay":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "Yay");
                break;
            case "Wow":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "Wow");
                break;
            case "Sad":
                view.setTag(emoticon.getActionMap());
                handleLikeAction(view, "Sad");
                break;
            default:
                break;
        }

        reactionPopup.dismiss();
    }

    /**
     * Loads or shows the list first. Only when PushService is running and an instance exists does
     * it register the feed count listener, push notifier and IM listener, and refresh the unread
     * icon.
     */
    protected void onStart() {
        super.onStart();
        loadFeedsOrShowEmpty();
        if (PushService.isRunning == true) {
            PushService ps = PushService.getPushService();
            if (ps != null) {
                registerFeedCountListener(_instance.get());
                headerBar.setWhatsNewIcon(_instance.get(), Cache.allUnreadNotifyCount,
                        MAConversationCache.getInstance().convUnreadCount);
                ps.registerPushNotifier(_instance.get());
                ps.setGotIMListener(_instance.get());
            }
        }
    }

    /**
     * Unregisters the feed count listener and push notifier only when a push service instance
     * exists.
     */
    protected void onStop() {
        super.onStop();
        PushService ps = PushService.getPushService();
        if (ps != null) {
            unRegisterFeedCountListener();
            ps.unRegisterPushNotifier(_instance.get());
        }
    }

    @Override
    protected void refreshView() {
        // Sends the same request as requestCompanyNews, with the current feedOffset, but without a
        // try block.
        RequestUtility.sendCompanyNewsServerRequest(_instance.get(), _instance.get(),
                feedOffset, true, fromScreen, conversationId);
    }

    /**
     * An ACTION_VIEW intent whose EXTRA_APPLICATION_ID is this app's own package, as set by links
     * tapped in this app's text, goes to LinkifyWithMangoApps first. The normal start runs only
     * when that helper reports it did not handle the link.
     */
    public void startActivity(Intent intent) {
        boolean isStadardLinkHandled = false;

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            String packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);

            if (TextUtils.equals(getApplicationContext().getPackageName(), packageName)) {

                LinkifyWithMangoApps linkify;

                linkify = new LinkifyWithMangoApps(_instance.get(), intent);
                isStadardLinkHandled = linkify.handleLinkifyText();
            }

        }
        if (!isStadardLinkHandled) {
            super.startActivity(intent);
        }
    }

    /**
     * Static entry point that forwards a dialog pick to the given screen's private onLinkChosen.
     */
    public static void dispatchLinkChoice(CompanyNewsScreen screen, DialogInterface dialog, int which) {
        screen.onLinkChosen(dialog, which);
    }
}
