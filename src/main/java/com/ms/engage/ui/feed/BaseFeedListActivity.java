/*
 * Builds the feed landing screen from a view binding: a header bar, an optional module search bar,
 * a compose button, and either a recommended toolbar or a tab strip built from a configured order,
 * all above one RecommendedFeedListFragment kept under the tag "feed_list". Static hooks receive
 * clicks from shared dispatcher objects and forward them to the activity or to that fragment,
 * which is looked up by tag each time. Cache results arrive in cacheModified, which either posts a
 * message to mHandler for handleUI or hands the transaction to the fragment. Turning search on
 * hides the list fragment and adds a SearchCommonFragment to the same container.
 * selectedFilterPosition and feedTabKeys are shared between tab setup and tab selection.
 */
package com.ms.engage.ui.feed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.R;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.databinding.NewFeedsHomeLayoutBinding;
import com.ms.engage.ui.DialogClickDispatcher3;
import com.ms.engage.ui.DispatchClickListener2;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.ui.RecentItemClick;
import com.ms.engage.ui.feed.search.SearchCommonFragment;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The feed: the landing screen after login. It hosts the feed list fragment
 * (RecommendedFeedListFragment, tag "feed_list") under a header bar, the recommended filter bar or
 * the configured feed tabs, and the search fragment.
 */
public class BaseFeedListActivity extends EngageBaseActivity implements IUpdateFeedCountListener,
        OnComposeActionTouch, SearchBarListener, RecentItemClick {
    /**
     * The list fragment is added and looked up under this tag. If the two ever differ,
     * getFeedListFragment returns null and every forwarding hook quietly does nothing.
     */
    private static final String FEED_LIST_TAG = "feed_list";
    /**
     * isSearchUIEnable adds and removes the search fragment under this tag, and searchOnServer and
     * filterQuery find it by the same tag.
     */
    private static final String SEARCH_TAG = "SearchCommonFragment";
    /**
     * This is the request code for the settings screen opened by the cog button.
     * onMAMActivityResult matches it to rebuild the tabs and reload the list.
     */
    private static final int FEED_SETTINGS = 1011;

    /**
     * The header bar is created in onMAMCreate. The static hooks check it for null because they
     * can be reached through dispatchers.
     */
    public MAToolBar headerBar;
    public NewFeedsHomeLayoutBinding binding;
    /** Index of the selected feed tab, kept in pref SELECTED_POS. */
    public int selectedFilterPosition;
    /** Tab keys from feed_tab_order that the configuration enables. */
    public final ArrayList<String> feedTabKeys = new ArrayList<>();
    private WeakReference<BaseFeedListActivity> instanceRef;
    /**
     * These are the actions the compose dialog offers, loaded once with the false flag. An empty
     * list keeps the compose button hidden, both on create and when search closes.
     */
    private ArrayList<String> shareActions;

    // ---- click hooks used through the shared dispatchers ----

    /** ClickDispatcher kind 0: the refresh button of the recommended bar. */
    public static void onRefreshClicked(BaseFeedListActivity activity, View v) {
        // With no network the user gets a toast and no refresh request is sent.
        if (!Utility.isNetworkAvailable(activity)) {
            MAToast.makeText(activity, activity.getString(R.string.no_network_connection), Toast.LENGTH_SHORT);
            return;
        }
        refreshList(activity);
    }

    /** FeedDeferredRunnable selector 0: refreshes the feed caches and the shown list. */
    public static void refreshList(BaseFeedListActivity activity) {
        // Asks for a refresh of the feed caches. If the list fragment is attached, it then
        // refreshes its own list with the flag true.
        RequestUtility.refreshFeeds(activity, activity);
        RecommendedFeedListFragment fragment = activity.getFeedListFragment();
        // A fragment found by tag may not be attached yet, so every forward to it checks isAdded
        // first.
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshFeeds(true);
        }
    }

    /** FeedActionClickListener selector 0: the filter of the recommended bar. */
    public static void handleFeedClick(BaseFeedListActivity activity, View view) {
        RecommendedFeedListFragment fragment = activity.getFeedListFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.showFeedFilter();
        }
    }

    /** FeedSecondaryClickListener selector 0: the search box opens the header search. */
    public static void handleFeedSecondaryClick(BaseFeedListActivity activity, View view) {
        if (activity.headerBar != null) {
            activity.headerBar.activateSearch();
        }
    }

    /** DispatchClickListener2 kind 7: the header "mark all as read" icon asks first. */
    public static void handleViewClick(BaseFeedListActivity activity, View v) {
        // Both buttons share one DialogClickDispatcher3 of kind 1, which passes the pressed button
        // back to handleDialogClick.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.customMaterialDialogNoTiitle);
        builder.setMessage(activity.getString(R.string.str_mark_all_as_read) + "?");
        DialogClickDispatcher3 listener = new DialogClickDispatcher3(activity, 1);
        builder.setPositiveButton(activity.getString(R.string.ok), listener);
        builder.setNegativeButton(android.R.string.cancel, listener);
        UiUtility.showThemeAlertDialog(builder.create(), activity, null);
    }

    /** DialogClickDispatcher3 kind 1: answer of the "mark all as read" dialog. */
    public static void handleDialogClick(BaseFeedListActivity activity, DialogInterface dialog, int which) {
        // The dialog closes on either answer, and only the positive button asks the fragment to
        // mark everything read.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            RecommendedFeedListFragment fragment = activity.getFeedListFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.handleMarkAsReadRequest();
            }
        }
    }

    /** GenericViewClickListener type 10: any other view of the screen goes to onClick. */
    public static void onViewClick(BaseFeedListActivity activity, View v) {
        activity.onClick(v);
    }

    /** A link tapped in an update (a mention, a link into the app) opens in the app, as on the first-commit feed screens. */
    @Override
    public void startActivity(Intent intent) {
        boolean isHandledInApp = false;
        // URL spans in text put the app's own package into Browser.EXTRA_APPLICATION_ID on their
        // ACTION_VIEW intent. Only such intents are offered to LinkifyWithMangoApps. If it does
        // not handle one, or the intent is any other kind, the normal start runs.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)
                && TextUtils.equals(getApplicationContext().getPackageName(), intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)))
            isHandledInApp = new LinkifyWithMangoApps(this, intent).handleLinkifyText();
        if (!isHandledInApp)
            super.startActivity(intent);
    }

    // ---- life cycle ----

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = NewFeedsHomeLayoutBinding.inflate(getLayoutInflater());
        setMenuDrawer(binding.getRoot());
        instanceRef = new WeakReference<>(this);
        SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(this);
        // The last chosen tab is restored from preferences, defaulting to 0. setupFeedTabs later
        // resets it to 0 if it is out of range.
        selectedFilterPosition = prefs.getInt("SELECTED_POS", 0);
        binding.teamFilter.getRoot().setVisibility(View.GONE);

        headerBar = new MAToolBar(this, binding.headerBarFeed);
        // The search bar appears only when module search is allowed. Tapping its text box reaches
        // handleFeedSecondaryClick through FeedSecondaryClickListener selector 0.
        if (KUtility.INSTANCE.canDoModuleSearch(binding.searchBarToolBar, this)) {
            binding.searchBarToolBar.setVisibility(View.VISIBLE);
            MAThemeUtil.INSTANCE.setViewThemeDarkBackground(binding.searchBarToolBar);
            MAThemeUtil.INSTANCE.setSearchBtnTheme(binding.searchBtn.searchContainer);
            binding.searchBtn.filterEditText.setOnClickListener(new FeedSecondaryClickListener(this, 0));
            headerBar.setSearchBar(this);
        }
        // This needs headerBar, so it must follow its creation.
        customizeHeaderBar();

        Utility.setComposeBtnColor(this, binding.composeLayout.composeBtn);
        // The actions are copied into an ArrayList for the "Feeds" module with the false flag,
        // while onMoreClick asks with true.
        shareActions = new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(this, "Feeds", false)));
        // With no actions, the button is hidden and gets no touch listener; otherwise onTouch
        // handles presses on it.
        if (shareActions.isEmpty()) {
            binding.composeLayout.composeBtn.setVisibility(View.GONE);
        } else {
            binding.composeLayout.composeBtn.setOnTouchListener(this);
        }

        // The view pager stays hidden, and one container serves every tab. A tab change switches
        // the fragment's list instead of changing pages.
        binding.viewpager.setVisibility(View.GONE);
        binding.feedFragmentContainer.setVisibility(View.VISIBLE);
        // In recommended view, the refresh button reaches onRefreshClicked through ClickDispatcher
        // kind 0, and three filter views share one FeedActionClickListener. Otherwise the tab
        // strip is built.
        if (ConfigurationCache.isFeedRecommendedView) {
            binding.tabsLayout.tabs.setVisibility(View.GONE);
            binding.recommendedToolBar.getRoot().setVisibility(View.VISIBLE);
            binding.recommendedToolBar.recommendedRefresh.setOnClickListener(new ClickDispatcher(this, 0));
            FeedActionClickListener filterClick = new FeedActionClickListener(this, 0);
            binding.recommendedToolBar.recommendedFilter.setOnClickListener(filterClick);
            binding.recommendedToolBar.feedFilterIcon.setOnClickListener(filterClick);
            binding.recommendedToolBar.filterTextview.setOnClickListener(filterClick);
        } else {
            binding.recommendedToolBar.getRoot().setVisibility(View.GONE);
            setupFeedTabs();
        }
        // The fragment is added only when none is found under its tag. After recreation the
        // fragment manager has already restored one, and adding again would stack a second list.
        if (getSupportFragmentManager().findFragmentByTag(FEED_LIST_TAG) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.feedFragmentContainer, new RecommendedFeedListFragment(), FEED_LIST_TAG)
                    .commit();
        }
        // Pending intents are handled after the list fragment's transaction is committed.
        openScreenFromPendingIntent(getIntent());
    }

    private void customizeHeaderBar() {
        // This method runs again on every count update, so the old action views are cleared first
        // to keep the buttons from being added twice.
        headerBar.removeAllActionViews();
        headerBar.setActivityName(getString(R.string.str_feeds), this, false, false, true);
        // Unread counts are read from static caches at call time, which is why updateCounts
        // rebuilds the whole header.
        headerBar.setWhatsNewIcon(this, Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount);
        headerBar.showNotificationIcon(this);
        headerBar.setTextAwesomeButtonAction(R.string.str_mark_all_as_read, R.string.far_fa_check,
                new DispatchClickListener2(this, 7));
        // The feed's settings: its tabs, their order and names, the comment order
        headerBar.setTextAwesomeButtonAction(R.string.settings_str, R.string.far_fa_cog, v -> {
            isActivityPerformed = true;
            // The result comes back to onMAMActivityResult under FEED_SETTINGS.
            startActivityForResult(new Intent(this, com.ms.engage.ui.feed.setting.FeedSettingScreen.class), FEED_SETTINGS);
        });
        // My picture opens the profile menu: my status, my profile, my photo
        String myImage = com.ms.engage.Engage.myUser != null ? com.ms.engage.Engage.myUser.imageUrl : null;
        // With no signed-in user or no image, an empty string is passed.
        headerBar.setSimpleDraweeButtonAction(R.string.far_fa_user, myImage != null ? myImage : "", v -> showProfileMenu());
    }

    /** Builds the tabs in the stored order, keeping those the configuration enables. */
    private void setupFeedTabs() {
        // The tab order comes from the configuration first, then from the preference
        // feed_tab_order, then from a default of four keys.
        String order = ConfigurationCache.feedTabOrder;
        if (order == null || order.isEmpty()) {
            order = PulsePreferencesUtility.INSTANCE.get(this).getString("feed_tab_order",
                    "PRIMARY_NEWS_FEED,MENTIONS,SECONDARY_NEWS_FEED,PINNED_FEEDS");
        }
        boolean server13_2 = Utility.isServerVersion13_2(this);
        feedTabKeys.clear();
        // Keys keep their stored order and stay only if their own flag is enabled, so unknown keys
        // drop out. For example, "MENTIONS,PRIMARY_NEWS_FEED,UNREAD" with only mentions and unread
        // enabled gives [MENTIONS, UNREAD], and tab 0 is mentions.
        for (String key : order.split(",")) {
            if ((key.equals("PRIMARY_NEWS_FEED") && ConfigurationCache.primaryOnlyFilterEnabled)
                    || (key.equals("SECONDARY_NEWS_FEED") && ConfigurationCache.secondaryOnlyFilterEnabled)
                    || (key.equals("MENTIONS") && ConfigurationCache.mentionsOnlyFilterEnabled)
                    || (key.equals("PINNED_FEEDS") && ConfigurationCache.pinnedOnlyFilterEnabled)
                    || (key.equals("MY_FEEDS") && ConfigurationCache.myFeedsFilterEnabled)
                    || (key.equals("UNREAD") && ConfigurationCache.unreadOnlyFilterEnabled)) {
                feedTabKeys.add(key);
            }
        }
        TabLayout tabs = binding.tabsLayout.tabs;
        MAThemeUtil.INSTANCE.setTabLayoutColor(this, tabs);
        // Listeners are cleared before the tabs are rebuilt, here and after a settings change.
        // This keeps the rebuild from reporting selections and stops a second listener from piling
        // up.
        tabs.clearOnTabSelectedListeners();
        tabs.removeAllTabs();
        for (String key : feedTabKeys) {
            tabs.addTab(tabs.newTab().setText(getTabTitle(key, server13_2)), false);
        }
        // More than two tabs scroll; one or two stay fixed.
        tabs.setTabMode(feedTabKeys.size() > 2 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // One tab (or none) hides the strip.
        tabs.setVisibility(feedTabKeys.size() > 1 ? View.VISIBLE : View.GONE);
        // A stored position of 3 with only two tabs becomes 0. The corrected value is not written
        // back to preferences.
        if (selectedFilterPosition >= feedTabKeys.size()) {
            selectedFilterPosition = 0;
        }
        if (!feedTabKeys.isEmpty()) {
            // The tab is selected before the listener is attached, so this first selection does
            // not call onFeedTabSelected or save the position.
            TabLayout.Tab tab = tabs.getTabAt(selectedFilterPosition);
            if (tab != null) tab.select();
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position indexes feedTabKeys in the order the tabs were added.
                onFeedTabSelected(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * On 13.2 servers, the primary, secondary and my-feeds tabs use names from the configuration;
     * other servers use string resources. Only enabled keys reach this method, so the default
     * branch serves UNREAD.
     */
    private String getTabTitle(String key, boolean server13_2) {
        switch (key) {
            case "PRIMARY_NEWS_FEED":
                return server13_2 ? ConfigurationCache.primaryTabName : getString(R.string.str_primary);
            case "SECONDARY_NEWS_FEED":
                return server13_2 ? ConfigurationCache.secondaryTabName : getString(R.string.str_secondary);
            case "MENTIONS":
                return getString(R.string.str_my_mentioned);
            case "PINNED_FEEDS":
                return getString(R.string.unwatch);
            case "MY_FEEDS":
                return server13_2 ? ConfigurationCache.myFeedTabName : getString(R.string.i_am_following_str);
            default:
                return getString(R.string.str_unread);
        }
    }

    private void onFeedTabSelected(int position) {
        selectedFilterPosition = position;
        // The position is saved with apply, which writes asynchronously, so the next launch
        // restores this tab.
        PulsePreferencesUtility.INSTANCE.get(this).edit().putInt("SELECTED_POS", position).apply();
        // The app bar is expanded so the header shows again after a scroll.
        binding.appBar.setExpanded(true, true);
        RecommendedFeedListFragment fragment = getFeedListFragment();
        if (fragment != null && fragment.isAdded()) {
            // The fragment is given the tab's position, not its key, and then redraws with the
            // flag false.
            fragment.setFeedListByFilter(position);
            fragment.updateUI(false);
        }
    }

    /** The hosted feed list, or null before it is attached. */
    public RecommendedFeedListFragment getFeedListFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FEED_LIST_TAG);
        // A missing fragment, or one of another type under the tag, gives null.
        return fragment instanceof RecommendedFeedListFragment ? (RecommendedFeedListFragment) fragment : null;
    }

    /** True when the screen was opened from a notification, so cached feeds are fetched again. */
    public boolean shouldRefreshFromNotification() {
        // The extra defaults to false, so intents without it never force a refresh.
        return getIntent() != null && getIntent().getBooleanExtra("FROM_NOTIFICATION", false);
    }

    /** Marks the given feeds read on the server, one request per id; from names the tab. */
    public void sendMarkAsReadFeedsRequest(ArrayList<String> feedIds, String from) {
        // A null or empty list does nothing.
        if (feedIds == null || feedIds.isEmpty()) return;
        for (String feedId : feedIds) {
            // Each request gets its own table carrying "from".
            Hashtable<String, Object> extra = new Hashtable<>();
            extra.put("from", from);
            RequestUtility.sendMarkFeedAsReadRequest(this, this, feedId, extra);
        }
        // The caller's list is emptied after sending, so the caller must not reuse it expecting
        // the ids.
        feedIds.clear();
    }

    /** Long press on a feed row (from the adapter or a holder) goes to the list fragment. */
    public void onLongRecyclerItem(View v, int itemNumber) {
        RecommendedFeedListFragment fragment = getFeedListFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.onLongRecyclerItem(v, itemNumber);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMenuDrawer != null) {
            // The preference is written only when a menu drawer exists. A drawer left open or
            // opening is closed so the screen returns with it shut.
            PulsePreferencesUtility.INSTANCE.get(this).edit().putInt("last_active_screen", 1).apply();
            int drawerState = mMenuDrawer.getDrawerState();
            if (drawerState == MenuDrawer.STATE_OPENING || drawerState == MenuDrawer.STATE_OPEN) {
                mMenuDrawer.closeMenu();
            }
        }
        // This screen becomes the push service's listener only while the service is running.
        if (PushService.isRunning && PushService.getPushService() != null) {
            PushService.getPushService().setGotIMListener(this);
        }
        registerFeedCountListener(this);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        // 13: a post composed from this screen; show it once the caches have it.
        if (requestCode == 13 && resultCode == RESULT_OK) {
            // The work is posted to the handler so FeedDeferredRunnable selector 0 runs
            // refreshList after the current result is processed.
            mHandler.post(new FeedDeferredRunnable(this, 0));
        }
        // The feed settings changed: the tabs as they are now set, and the list again
        if (requestCode == FEED_SETTINGS && resultCode == RESULT_OK) {
            // Tabs are rebuilt only in tab mode, but the list is refreshed in both modes.
            if (!ConfigurationCache.isFeedRecommendedView) setupFeedTabs();
            refreshList(this);
        }
    }

    @NonNull
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // The base always handles the transaction first, and its response is returned unless the
        // fragment takes over.
        MResponse mResponse = super.cacheModified(transaction);
        int type = transaction.requestType;
        // Types 63 and 84 lead to a header rebuild through updateCounts. Type 6 becomes message 1
        // with arg2 set to 4 on error and 3 otherwise. Any other type the base left unhandled goes
        // to the fragment, whose response replaces the base's.
        if (type == 63 || type == 84) {
            updateCounts();
        } else if (type == 6) {
            // The general feed refresh: the handler has filled FeedsCache; redraw the list.
            Message msg = mHandler.obtainMessage(1, type, mResponse.isError ? 4 : 3);
            mHandler.sendMessage(msg);
        } else if (!mResponse.isHandled) {
            RecommendedFeedListFragment fragment = getFeedListFragment();
            if (fragment != null && fragment.isAdded()) {
                return fragment.cacheModified(transaction);
            }
        }
        return mResponse;
    }

    @Override
    public void handleUI(Message msg) {
        RecommendedFeedListFragment fragment = getFeedListFragment();
        // Message 1 for types 6, 339 or 341 always hides the loader. With arg2 3 and an attached
        // fragment, the list is redrawn; with 4, the base handles it. With 3 and no attached
        // fragment, nothing more happens.
        if (msg.what == 1 && (msg.arg1 == 6 || msg.arg1 == 339 || msg.arg1 == 341)) {
            headerBar.hideProgressLoaderInUI();
            if (msg.arg2 == 3 && fragment != null && fragment.isAdded()) {
                // The general refresh (6) fills the primary feed; the list shown here then asks for its own (339)
                if (msg.arg1 == 6) fragment.refreshFeeds(false);
                else fragment.updateUI(true);
            } else if (msg.arg2 == 4) {
                super.handleUI(msg);
            }
        } else if (msg.what == 2 && msg.arg1 == -130) {
            // Message 2 with -130 shows the loader, and with -133, sent by updateCounts, rebuilds
            // the header.
            headerBar.showProgressLoaderInUI();
        } else if (msg.what == 2 && msg.arg1 == -133) {
            customizeHeaderBar();
        } else {
            super.handleUI(msg);
        }
    }

    // ---- counts, search, compose ----

    @Override
    public void updateCounts() {
        // The rebuild goes through the handler, so it happens in handleUI and not on the caller's
        // thread.
        mHandler.sendMessage(mHandler.obtainMessage(2, -133, -133));
    }

    @Override
    public void updateWhatsNewChats() {
    }

    @Override
    public void isSearchUIEnable(boolean enable) {
        // When search is on, the main controls are hidden; when it is off, they are shown.
        int main = enable ? View.GONE : View.VISIBLE;
        // The search fragment sits over the feed list, which is hidden meanwhile.
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment feedList = getFeedListFragment();
        if (enable) {
            // Hiding the list, instead of removing it, keeps its state while the search fragment
            // sits over it in the same container.
            if (feedList != null) ft.hide(feedList);
            ft.add(R.id.feedFragmentContainer, new SearchCommonFragment(), SEARCH_TAG);
        } else {
            headerBar.hideSearchIcon();
            Fragment search = getSupportFragmentManager().findFragmentByTag(SEARCH_TAG);
            if (search != null) ft.remove(search);
            if (feedList != null) ft.show(feedList);
        }
        // commitAllowingStateLoss lets the toggle go through even after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();
        // The strip is touched only in tab mode with more than one tab, so a single-tab strip
        // stays hidden.
        if (!ConfigurationCache.isFeedRecommendedView && feedTabKeys.size() > 1) {
            binding.tabsLayout.tabs.setVisibility(main);
        }
        // A button with no share actions stays hidden when search closes.
        binding.composeLayout.composeBtn.setVisibility(shareActions.isEmpty() ? View.GONE : main);
        binding.searchBarToolBar.setVisibility(main);
        binding.bottomNavigationFeed.setVisibility(main);
    }

    @Override
    public void searchItem(@NonNull String searchKey) {
        if (headerBar != null) {
            headerBar.setSearchQuery(searchKey);
            searchOnServer(searchKey);
        }
    }

    @Override
    public void searchOnServer(String query) {
        // The query is added to the recent hints even when no search fragment exists.
        RecentCache.INSTANCE.getRecentlySearchHints().add(query);
        Utility.hideKeyboard(this);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SEARCH_TAG);
        if (fragment != null) {
            ((SearchCommonFragment) fragment).doFilter(query);
        }
    }

    @Override
    public void filterQuery(String query) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(SEARCH_TAG);
        // Blank text brings back the recent list; other text is not searched until searchOnServer.
        // query must not be null.
        if (fragment != null && query.trim().isEmpty()) {
            ((SearchCommonFragment) fragment).attacheRecent();
        }
    }

    @Override
    public String getHintText() {
        return getString(R.string.str_search_in) + " " + getString(R.string.str_feeds);
    }

    @Override
    public void hideComposeBtn() {
        // Only alpha changes, so the button keeps its layout slot and its touch listener while
        // hidden.
        binding.composeLayout.composeBtn.setAlpha(0.0f);
    }

    @Override
    public void showComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(1.0f);
    }

    @Override
    public void onMoreClick() {
        // A fresh action list is built with the true flag each time the dialog opens.
        Dialog dialog = Utility.openComposeDialog(this,
                new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(this, "Feeds", true))));
        dialog.show();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The compose button shrinks on press and grows back on release or cancel. The dialog
        // opens only on release, and only while search is not active.
        if (v.getId() == binding.composeLayout.composeBtn.getId()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    if (!KUtility.INSTANCE.isSearchActive(headerBar)) {
                        Utility.openComposeDialog(this, shareActions).show();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        // Every event is reported as consumed, including those passed to the base for other views.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes search, then an open or opening drawer, and only then leaves the
            // app.
            if (KUtility.INSTANCE.isSearchActive(headerBar)) {
                isSearchUIEnable(false);
                return true;
            }
            int drawerState = mMenuDrawer != null ? mMenuDrawer.getDrawerState() : 0;
            if (drawerState == MenuDrawer.STATE_OPENING || drawerState == MenuDrawer.STATE_OPEN) {
                mMenuDrawer.closeMenu();
                return true;
            }
            // The landing screen: back leaves the app (asking first when configured).
            if (!showExitDialog()) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void exitApp() {
        // The preference last_logged_in is set to false and the auto-refresh thread is stopped
        // before finishing.
        PulsePreferencesUtility.INSTANCE.get(this).edit().putBoolean("last_logged_in", false).apply();
        isActivityPerformed = true;
        stopAutoRefreshThread();
        // Both static refresh flags are set back to true before the activity finishes with
        // RESULT_CANCELED.
        Cache.refreshFeedsRequestNotSent = true;
        Cache.refreshUnreadFeedsRequestNotSent = true;
        setResult(RESULT_CANCELED);
        finish();
    }
}
