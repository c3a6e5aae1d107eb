/*
 * Runs the chat list screen. It builds a toolbar, a pager of chat list fragments and a search bar,
 * then passes cache responses, push events, instant messages and presence updates to whichever
 * pager fragment is showing. Most callbacks do no view work themselves: they post a Message to
 * mHandler, and handleUI later acts on it for request types 682 and 683 or forwards it to the
 * current fragment, found by its pager tag. The flags isServer15_5 and isServer16_0 are read once
 * in onMAMCreate before callOnCreate, and they decide the tab count, the fragment class on each
 * tab, and whether the search bar or the header filter icon appears. Listeners are registered in
 * callOnResume and onServiceStartCompleted and dropped in onMAMPause and onStop.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.R.array;
import com.ms.engage.R.color;
import com.ms.engage.R.drawable;
import com.ms.engage.R.font;
import com.ms.engage.R.layout;
import com.ms.engage.R.string;
import com.ms.engage.R.style;
import com.ms.engage.callback.IGotColleagueDetailsNotifier;
import com.ms.engage.callback.IGotConversationDetailsListener;
import com.ms.engage.callback.IGotConversationsListener;
import com.ms.engage.callback.IGotPresenceListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.NonSwipeableViewPager;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MModel;

import org.jetbrains.annotations.NotNull;

/**
 * Implements the cache, push, presence and widget callback interfaces so that all of these sources
 * call back into this one activity, which then decides whether the visible fragment has to hear
 * about each event.
 */
@SuppressLint("InflateParams,ApplySharedPref")
public class MAChatListView extends EngageBaseActivity implements
        AdapterView.OnItemClickListener, IPushNotifier, IGotConversationsListener, IGotConversationDetailsListener, IUpdateFeedCountListener, IGotPresenceListener, IGotColleagueDetailsNotifier, OnHeaderItemClickListener, OnComposeActionTouch, SearchBarListener, RecentItemClick {
    protected static final int SHOW_ALL = 1;
    /**
     * UNREAD (0) is compared with the page position in ChatPagerAdapter.getItem when neither
     * server flag is set: position 0 creates MAChatListAllFragment and any other position creates
     * MAChatListUnreadFragment.
     */
    protected static final int UNREAD = 0;
    private static final String TAG = "MAChatListView";
    /**
     * Request code for every startActivityForResult call in showComposeScreen; the result comes
     * back through onMAMActivityResult, which hands it to the pager fragment or to the search
     * fragment.
     */
    private static final int COMPOSE_REQUEST_CODE = 1001;
    /**
     * Static, so it is shared by all instances and points at whichever instance ran onMAMCreate
     * last; being weak, it does not keep that activity alive. Almost every method uses
     * activityRef.get() as its Context or as the listener it registers, so it has to be set before
     * callOnCreate runs.
     */
    private static WeakReference<MAChatListView> activityRef = null;
    public int currentHeader;
    /**
     * Wraps the R.id.headerBar toolbar and holds the title, the action icons and the search bar;
     * callOnCreate creates it, and updateHeaderBar also creates it if it is still null.
     */
    public MAToolBar headerBar;
    /**
     * Assigned only when isServer16_0 is false, because under that flag the search bar is hidden
     * and this field stays null.
     */
    public TextView filterEditText;
    public boolean forceRefresh = false;
    /**
     * Set by showSearchFragment and cleared by onMAMActivityResult once a result has been given to
     * SearchChatFragment; while it is true, activity results skip the pager fragment.
     */
    public boolean isSearchFragmentShown = false;
    protected PopupWindow moreOptionsPopup;
    /**
     * Looked up in callOnCreate after updateHeaderBar and before updateUniversalComposeOptions,
     * which reads it; hideComposeBtn and showComposeBtn change both its alpha and its visibility.
     */
    View composeButton = null;
    /**
     * Unread-only filter state for the single-tab layout. callOnCreate loads it from
     * "unread_chat_filter", onClick flips it and saves it there, and toggleFilterIcon styles the
     * icon and the title from it.
     */
    public boolean unreadCheck = false;
    /**
     * Collects "Chat", "FILTER" and "NOTIFICATION" as updateHeaderBar and addChatFilterIcon add
     * icons. Its size gates the more menu: for example "Chat" plus "NOTIFICATION" gives size 2,
     * and addMoreMenu then builds the menu whatever argument it got.
     */
    ArrayList<String> headerIconNames = new ArrayList<>();
    /**
     * Set to true and back to false inside gotPush case -1; the log line there is the only place
     * that reads it.
     */
    private boolean responseSuccessful;
    /**
     * Both flags are filled in onMAMCreate. isServer16_0 gives one tab with MANewChatListFragment
     * and the header filter icon, and no tab strip or search bar. isServer15_5, when isServer16_0
     * is false, pairs MANewChatListFragment with MAChatNotificationsListFragment. With neither
     * flag set, the All and Unread fragments are used.
     */
    private boolean isServer15_5 = false;
    private boolean isServer16_0 = false;
    /**
     * Filled by updateUniversalComposeOptions, so it is null until callOnCreate has run. onTouch
     * passes it to the compose dialog, and isSearchUIEnable checks it before showing the compose
     * button again.
     */
    private ArrayList<String> shareActions;
    /**
     * These three pager objects are created together in setupViewPager; getCurrentFragment returns
     * null while viewPager is still unset.
     */
    private ChatPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;

    /**
     * Looks up setShowHideAnimationEnabled by reflection on the action bar's runtime class.
     * Because getDeclaredMethod searches only that exact class, any mismatch or access failure
     * throws, and the exception is only printed, so the bar keeps its animation.
     */
    private void disableActionBarAnimation() {
        try {
            if (getSupportActionBar() != null) {
                Method setHideOffsetMethod = getSupportActionBar().getClass().getDeclaredMethod("setShowHideAnimationEnabled", boolean.class);
                setHideOffsetMethod.invoke(getSupportActionBar(), false);
            }
        } catch (final Exception e) {
        	e.printStackTrace();
        }
    }

    /**
     * Hides the keyboard opened from the current fragment's filter field before the drawer is
     * toggled from the logo. It does nothing when the fragment is neither list type, or when the
     * input service or the field is missing.
     */
    private void hideSoftKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        Fragment fr = getCurrentFragment();
        if (fr instanceof MANewChatListFragment) {
            if (fr == null || inputManager == null || (((MANewChatListFragment) fr).messangerFilterEdittext == null)) {
                return;
            }
            inputManager.hideSoftInputFromWindow(((MANewChatListFragment) fr).messangerFilterEdittext.getWindowToken(), 0);
        } else {
            if (fr instanceof MAChatListBaseFragment) {
                if (fr == null || inputManager == null || (((MAChatListBaseFragment) fr).messangerFilterEdittext == null)) {
                    return;
                }
                inputManager.hideSoftInputFromWindow(((MAChatListBaseFragment) fr).messangerFilterEdittext.getWindowToken(), 0);
            }
        }
    }

    /**
     * Calls handleListFilterActions only when the tapped index differs from the one preselected,
     * and always dismisses. For example, with selectedItem 0 a tap on item 1 calls
     * handleListFilterActions(1), while a tap on item 0 only closes the dialog.
     */
    private void onFilterDialogChoice(int selectedItem, DialogInterface dialog, int item) {
        if (item != selectedItem)
            handleListFilterActions(item);
        dialog.dismiss();
    }

    /**
     * Posts what=2 with both args at 0; because arg1 is neither 682 nor 683, handleUI forwards it
     * unchanged to the current list fragment.
     */
    private void sendRefreshMessage() {
        Message messageToSend = mHandler.obtainMessage(2);
        mHandler.sendMessage(messageToSend);
    }

    /**
     * The pager must exist before tabs can be labelled, so tabLayout.setupWithViewPager runs after
     * the adapter is set and before any updateTabLabels call made here.
     */
    private void setupViewPager() {
        // Both inbox response markers are reset to -1 before the pager creates its fragments;
        // onServiceStartCompleted resets them in the same way.
        Cache.inboxRequestResponse = -1;
        Cache.unreadInboxRequestResponse = -1;

        tabLayout = findViewById(R.id.tabs);
        // A single page needs no tab strip, so it is hidden under isServer16_0 and themed only
        // when it is shown.
        if (isServer16_0)
            tabLayout.setVisibility(View.GONE);
        else {
            tabLayout.setVisibility(View.VISIBLE);
            MAThemeUtil.INSTANCE.setTabLayoutColor(activityRef.get(), tabLayout);
        }

        viewPager = findViewById(R.id.viewpager);
        viewPager.setVisibility(View.VISIBLE);
        // There are at most two pages, so a limit of 4 keeps every page created and attached, and
        // switching tabs does not destroy and rebuild the other list.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new ChatPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // getCurrentFragment finds the fragment by tag, so it is null until the page has been
            // added; selection events that arrive before then are ignored.
            @Override
            public void onPageSelected(int position) {
                if (getCurrentFragment() != null) {
                    openTeamFilter();
                    // Under isServer15_5, position 1 is the notifications tab, so opening it
                    // clears the flag that drives the "new" badge before updateTabLabels repaints.
                    if (isServer15_5 && position == 1) {
                        ConfigurationCache.isNewChatNotification = false;
                    }
                    // The tabs are relabelled first so the selected colour moves, then the
                    // position is saved for the next launch.
                    updateTabLabels(position);
                    saveFilterPreference(position);
                }
            }
        });

        // Creates one tab per adapter page using getPageTitle; updateTabLabels calls getTabAt,
        // which depends on these tabs existing.
        tabLayout.setupWithViewPager(viewPager);
        if (!isServer16_0) {
            // A "landing_tab_pos" extra takes precedence over the saved filter. That position is
            // also saved, so the next launch without the extra opens the same tab.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("landing_tab_pos")) {
                int pos = getIntent().getIntExtra("landing_tab_pos", 0);
                viewPager.setCurrentItem(pos);
                if (isServer15_5 && pos == 1) {
                    ConfigurationCache.isNewChatNotification = false;
                }
                updateTabLabels(pos);
                saveFilterPreference(pos);
            } else {
                // The stored value is a label string, not an index: a stored str_unread_only label
                // does not equal the all label, ignoring case, so tab 1 is chosen.
                SharedPreferences sharedPreference = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                String filterData = sharedPreference.getString("messenger_filter", getResources().getString(string.all));
                // setCurrentItem reports no selection when the page is already current, and the
                // listener does nothing while no fragment is attached, so the labels are painted
                // directly in both branches.
                if (filterData != null) {
                    if (filterData.equalsIgnoreCase(getString(string.all))) {
                        viewPager.setCurrentItem(0);
                        updateTabLabels(0);
                    } else {
                        viewPager.setCurrentItem(1);
                        updateTabLabels(1);
                    }
                }
            }
        }
    }

    /**
     * Builds the result for a launcher shortcut request. The inner intent relaunches this activity
     * with the LAUNCH_CHATS action, which onMAMCreate checks, and it is wrapped in an
     * INSTALL_SHORTCUT intent carrying the chat display name and the app icon.
     */
    private Intent createShortcutIntent() {
        Intent shortcutIntent = new Intent();
        shortcutIntent.setClassName(this, "com.ms.engage.ui.CreateChatShortcuts");
        shortcutIntent.putExtra("com.ms.engage.ui.CreateChatShortcuts", "Sampleco Provided This Shortcut");
        // NEW_TASK lets the launcher start the activity outside an existing task, and CLEAR_TOP
        // removes activities stacked above an existing instance.
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setAction("com.ms.engage.action.LAUNCH_CHATS");
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Intent retval = new Intent();
        retval.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
        retval.putExtra(Intent.EXTRA_SHORTCUT_NAME, getString(string.chat_display_name));
        Parcelable iconResource = Intent.ShortcutIconResource.fromContext(this, drawable.appicon);
        retval.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);
        retval.setAction("com.android.launcher.action.INSTALL_SHORTCUT");

        return retval;
    }

    /**
     * Rebuilds the title, badge and colour of each tab. It does nothing when there is only one
     * page, so the isServer16_0 layout keeps its default tab views.
     */
    private void updateTabLabels(int selectedTabLabel) {
        if (pagerAdapter.getCount() > 1) {
            for (int index = 0; index < pagerAdapter.getCount(); index++) {
                View view = LayoutInflater.from(activityRef.get()).inflate(layout.main_tabs_layout_single_tab, null);
                // An existing custom view is reused so the labels are updated in place; the
                // freshly inflated view is used only the first time a tab is painted.
                if (tabLayout.getTabAt(index).getCustomView() != null) {
                    view = tabLayout.getTabAt(index).getCustomView();
                }
                TextView tabLabel = view.findViewById(R.id.tabLabel);
                TextView updateCountIcon = view.findViewById(R.id.updateCountIcon);
                tabLabel.setText(pagerAdapter.getPageTitle(index));

                // Under isServer15_5, tab 1 shows the str_new text when isNewChatNotification is
                // set, and the other tab shows the unread conversation count.
                if (isServer15_5) {
                    MAThemeUtil.INSTANCE.setUnreadCountColor(activityRef.get(), updateCountIcon);
                    if (index == 1) {
                        if (ConfigurationCache.isNewChatNotification) {
                            updateCountIcon.setText(getString(string.str_new));
                            updateCountIcon.setVisibility(View.VISIBLE);
                        } else {
                            updateCountIcon.setVisibility(View.GONE);
                        }
                    } else {
                        if (MAConversationCache.convUnreadCount == 0) {
                            updateCountIcon.setVisibility(View.GONE);
                        } else {
                            updateCountIcon.setVisibility(View.VISIBLE);
                            // String.valueOf gets either the int or the overflow label. For
                            // example, 12 shows "12", 999 shows "999" and 1500 shows the
                            // str_999_plus text.
                            updateCountIcon.setText(String.valueOf(MAConversationCache.convUnreadCount <= 999 ? MAConversationCache.convUnreadCount : getString(string.str_999_plus)));
                        }
                    }
                } else {
                    // Without isServer15_5, the whole badge layout is hidden when the count is 0;
                    // otherwise the number appears only on tab 1, and only while no team filter is
                    // selected.
                    if (MAConversationCache.convUnreadCount == 0) {
                        view.findViewById(R.id.updateCountIcon_layout).setVisibility(View.GONE);
                    } else {
                        view.findViewById(R.id.updateCountIcon_layout).setVisibility(View.VISIBLE);
                        MAThemeUtil.INSTANCE.setUnreadCountColor(activityRef.get(), updateCountIcon);
                        if (Cache.selectedFilterTeam.size() == 0) {
                            updateCountIcon.setVisibility(View.VISIBLE);
                        } else {
                            updateCountIcon.setVisibility(View.GONE);
                        }
                        if (index == 1) {
                            updateCountIcon.setText(String.valueOf(MAConversationCache.convUnreadCount <= 999 ? MAConversationCache.convUnreadCount : getString(string.str_999_plus)));
                        } else
                            updateCountIcon.setVisibility(View.GONE);
                    }
                }
                // Only the tab matching selectedTabLabel gets the selected text colour; the other
                // tab is reset, so a stale highlight does not remain after a page change.
                if (index == selectedTabLabel) {
                    tabLabel.setTextColor(ContextCompat.getColor(activityRef.get(), color.selected_tab_text_color));
                } else {
                    tabLabel.setTextColor(ContextCompat.getColor(activityRef.get(), color.default_tab_text_color));
                }
                // Putting the view back is needed on the first pass, when a freshly inflated view
                // replaces the default tab layout.
                tabLayout.getTabAt(index).setCustomView(view);
            }
        }
    }

    /**
     * Position 0 stores the all label, and any other position stores the unread-only label,
     * including the notifications tab under isServer15_5.
     */
    private void saveFilterPreference(int position) {
        SharedPreferences.Editor spe = getSharedPreferences(Constants.PULSE_PREF, MODE_PRIVATE).edit();
        spe.putString("messenger_filter", position == 0 ? getResources().getString(string.all) : getResources().getString(string.str_unread_only));
        // commit() writes synchronously, so the value is already stored when this method returns.
        spe.commit();
    }

    /**
     * Builds the universal menu items and shows the more dialog, returning its result; it returns
     * false without building anything when createShow is false and the name count is not exactly
     * 2.
     */
    private boolean addMoreMenu(boolean createShow) {
        if (headerIconNames.size() == 2) {
            createShow = true;
        }
        if (createShow) {
            ArrayList<HeaderIconModel> headerIconList = new ArrayList<>();
            HeaderIconUtility.INSTANCE.addUniversalMenuItems(headerIconNames, headerIconList, "", "", activityRef.get());
            return HeaderIconUtility.INSTANCE.showMoreDialog(headerIconList, headerBar, activityRef.get());
        }
        return false;
    }

    /**
     * Called when the activity is first created.
     */
    private void callOnCreate() {
        Log.d(TAG, "callOnCreate() : BEGIN ");
        // Inflates chat_main_layout into the drawer frame; every findViewById below depends on
        // this layout already being in place.
        super.setMenuDrawer(layout.chat_main_layout);
        Toolbar toolbar = findViewById(R.id.headerBar);
        headerBar = new MAToolBar(activityRef.get(), toolbar);

        Log.d(TAG, "callOnCreate() : END ");

        forceRefresh = true;
        setupViewPager();
        // Must be loaded before updateHeaderBar, because addChatFilterIcon calls toggleFilterIcon,
        // which styles the icon from unreadCheck.
        unreadCheck = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getBoolean("unread_chat_filter", false);
        updateHeaderBar();
        // Assigned before updateUniversalComposeOptions, which sets this button's visibility and
        // touch listener.
        composeButton = findViewById(R.id.compose_btn);
        findViewById(R.id.messenger_filter_layout).setVisibility(View.GONE);

        // The single-tab layout has no search bar. Otherwise, tapping the filter text field
        // switches the header into its search mode.
        if (isServer16_0) {
            findViewById(R.id.searchBar).setVisibility(View.GONE);
        } else {
            findViewById(R.id.searchBar).setVisibility(View.VISIBLE);
            LinearLayout searchCommonBoxLayout = findViewById(R.id.common_search_box_layout);
            filterEditText = searchCommonBoxLayout.findViewById(R.id.filter_edit_text);
            headerBar.setSearchBar(activityRef.get());
            MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.searchBar));
            LinearLayout searchContainer = findViewById(R.id.searchContainer);
            MAThemeUtil.INSTANCE.setSearchBtnTheme(searchContainer);
            filterEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (headerBar != null) {
                        headerBar.activateSearch();
                    }
                }
            });
        }

        // Runs last because it needs both composeButton and activityRef already set.
        updateUniversalComposeOptions();
    }

    /**
     * Checks for a pending reconnect and then registers this activity for pushes, instant
     * messages, conversation lists, conversation details and feed counts. onMAMPause removes the
     * conversation and IM listeners, and onStop removes the push notifier.
     */
    private void callOnResume() {
        // A reconnect refresh is only attempted with a network; checkReconnectState also checks
        // the network itself.
        if (Utility.isNetworkAvailable(activityRef.get()))
            checkReconnectState();
        if (PushService.getPushService() != null) {
            PushService.getPushService().registerPushNotifier(activityRef.get());
            PushService.getPushService().setGotIMListener(activityRef.get());
        }
        Cache.registerGotConversationsListener(activityRef.get());
        Cache.registerGotConversationDetailsListener(activityRef.get());
        registerFeedCountListener(activityRef.get());
    }

    private Intent getComposeIntent(Context mContext) {
        return new Intent(mContext, MAComposeScreen.class);
    }

    /**
     * FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so for page 1
     * the tag ends in ":1". The result is null before setupViewPager or before the page fragment
     * is added, which is why callers null-check it or test it with instanceof.
     */
    private Fragment getCurrentFragment() {
        if (viewPager != null) {
            // The cast follows the server flags: MANewChatListFragment for the single tab and for
            // the first isServer15_5 tab, no cast for the notifications tab, and
            // MAChatListBaseFragment otherwise.
            if (isServer16_0) {
                return (MANewChatListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
            } else if (isServer15_5) {
                if (viewPager.getCurrentItem() == 0) {
                    return (MANewChatListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                } else {
                    return getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
                }
            } else
                return (MAChatListBaseFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Sets the title to ChatLabel, clears the old action views, then adds the filter icon and,
     * when allowed, the notification icon and the more menu, recording each name in
     * headerIconNames.
     */
    private void updateHeaderBar() {
        // Covers a call made before callOnCreate has built the bar; without a toolbar in the
        // layout it gives up and changes nothing.
        if (headerBar == null && activityRef.get() != null) {
            Toolbar toolbar = findViewById(R.id.headerBar);
            if (toolbar == null)
                return;
            headerBar = new MAToolBar(activityRef.get(), toolbar);
        }
        headerBar.removeAllActionViews();
        headerBar.setActivityName(ConfigurationCache.ChatLabel, activityRef.get(), false, false, true);
        addChatFilterIcon();
        headerIconNames.add("Chat");

        // The notification icon and the more menu appear only when the screen was opened from side
        // navigation or the chat module is enabled.
        if ((this.getIntent() != null && this.getIntent().hasExtra("from_side_navigation")) || KUtility.INSTANCE.isChatModuleEnable()) {
            if (headerBar.showNotificationIcon(activityRef.get())) {
                headerIconNames.add("NOTIFICATION");
            }
            // The more menu is built only while fewer than four icon names are recorded and
            // Solr-based search is on.
            if (this.headerIconNames.size() < 4) {
                if (ConfigurationCache.isSolrBaseSearch) {
                    addMoreMenu(true);
                }
            }
        }
    }

    /**
     * Asks for the share actions with the flag false, while onMoreClick asks with true, so the two
     * lists may differ. An empty list hides the compose button; otherwise the button is shown,
     * coloured, and its touches are sent to onTouch.
     */
    private void updateUniversalComposeOptions() {
        shareActions = new ArrayList<>(Arrays.asList(Utility.getAppsRelatedShareActions(activityRef.get(), "MangoTalk", false)));
        if (shareActions.isEmpty()) {
            composeButton.setVisibility(View.GONE);
        } else {
            if (composeButton != null) {
                composeButton.setVisibility(View.VISIBLE);
                Utility.setComposeBtnColor(activityRef.get(), composeButton);
                composeButton.setOnTouchListener(activityRef.get());
            }
        }
    }

    /**
     * Puts a new SearchChatFragment in fragment_container under the tag "SearchChatFragment", the
     * tag that filterQuery, searchOnServer and onMAMActivityResult look up.
     */
    private void showSearchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager != null) {
            SearchChatFragment searchChatFragment = new SearchChatFragment();
            // commitAllowingStateLoss schedules the replacement rather than running it at once,
            // and it does not throw if the activity state was already saved.
            fragmentManager.beginTransaction().replace(R.id.fragment_container, searchChatFragment, "SearchChatFragment").commitAllowingStateLoss();
            // setDataList is called only if the new fragment already has a view at this point.
            if (searchChatFragment.getView() != null) {
                searchChatFragment.setDataList();
            }
            isSearchFragmentShown = true;
        }
    }

    /**
     * The conversation comes from the master list by the colleague's conversationId; a null result
     * is handled by showComposeScreen.
     */
    private MConversation getConversationFor(EngageUser colleagueObj) {
        return MAConversationCache.getInstance().getConversationFromMaster(colleagueObj.conversationId);
    }

    /**
     * Reuses the colleague-details path, which posts a -166 refresh for the current fragment.
     */
    private void refreshColleagueDetails() {
        gotColleagueDetails();
    }

    /**
     * Reads the "isReconnect" flag, which gotPush case -1 sets to false. When it is true, the push
     * service exists, the network is up and the header bar is built, the filter icon is restyled
     * and refresh() runs.
     */
    private void checkReconnectState() {
        SharedPreferences sharedPreference = getSharedPreferences(Constants.PULSE_PREF, 0);
        boolean isReconnect = sharedPreference.getBoolean("isReconnect", false);
        Log.d(TAG, "healthCheckOnPushListener() : isReconnect :: " + isReconnect);
        if (PushService.getPushService() != null && isReconnect && Utility.isNetworkAvailable(activityRef.get()) && headerBar != null) {
            toggleFilterIcon();
            refresh();
        }
    }

    /**
     * Opens the compose screen for a colleague (objectType 0), for a conversation (objectType 1),
     * or blank for null. Any other objectType starts nothing, but isActivityPerformed has already
     * been set.
     */
    void showComposeScreen(MModel chatObj) {
        Log.d(TAG, "showComposeScreen() : BEGIN");
        Log.d(TAG, "showComposeScreen() : conversationEnv " + chatObj);
        isActivityPerformed = true;
        if (activityRef.get() == null)
            return;
        Intent composeIntent = getComposeIntent(activityRef.get());
        composeIntent.putExtra("isNewConversation", false);
        composeIntent.putExtra("fromInfo", false);

        if (chatObj != null) {
            // A colleague row may have no cached conversation; the scroll-to-end extra is added
            // only when one exists and its data is not stale.
            if (chatObj.objectType == 0) {
                EngageUser colleagueObj = (EngageUser) chatObj;
                composeIntent.putExtra("colleague_felix_id", colleagueObj.id);
                composeIntent.putExtra("conv_id", colleagueObj.conversationId);
                MConversation convObj = getConversationFor(colleagueObj);
                if (convObj != null && !convObj.isDataStale)
                    composeIntent.putExtra("SCROLL_TO_END", true);
                startActivityForResult(composeIntent, COMPOSE_REQUEST_CODE);
            } else if (chatObj.objectType == 1) {
                // For a conversation, the conversation id is always passed, and the colleague id
                // is added only for a one-to-one chat whose other member was found.
                MConversation tempConversationObj = (MConversation) chatObj;
                composeIntent.putExtra("conv_id", tempConversationObj.id);
                EngageUser colleagueObj = null;
                if (!tempConversationObj.isGroup) {
                    // The other member of a one-to-one chat
                    for (int index = 0; index < tempConversationObj.members.size(); index++) {
                        // Every link of the chain is null-checked, and the first member whose id
                        // differs from Engage.myUser's is taken. If Engage.myUser is null, no
                        // member matches and no colleague extra is added.
                        if (tempConversationObj.members.get(index) != null && tempConversationObj.members.get(index).user != null && tempConversationObj.members.get(index).user.id != null && Engage.myUser != null &&
                                !tempConversationObj.members.get(index).user.id.equals(Engage.myUser.id)) {
                            colleagueObj = (EngageUser) tempConversationObj.members.get(index).user;
                            break;
                        }
                    }
                }

                // The scroll-to-end extra is added only when the cached conversation is not stale.
                if (!tempConversationObj.isDataStale)
                    composeIntent.putExtra("SCROLL_TO_END", true);
                if (colleagueObj != null) {
                    composeIntent.putExtra("colleague_felix_id", colleagueObj.id);
                }
                startActivityForResult(composeIntent, COMPOSE_REQUEST_CODE);
            }
        } else {
            // A null model opens the compose screen with only the two false flags set.
            startActivityForResult(composeIntent, COMPOSE_REQUEST_CODE);
        }
        Log.d(TAG, "showComposeScreen() : END");
    }

    /** Opens the chat of a conversation picked in the chat list. */
    public void openConversation(MConversation conversation) {
        // The branch taken in showComposeScreen depends on the conversation's objectType field,
        // not on its declared Java type.
        showComposeScreen(conversation);
    }

    /**
     * The icon exists only under isServer16_0. It is tagged with the feed_filter drawable id, the
     * tag that onClick and toggleFilterIcon use to find it, and it is styled for unreadCheck right
     * away.
     */
    public void addChatFilterIcon() {
        if (isServer16_0) {
            headerBar.setTextAwesomeButtonAction(drawable.feed_filter, string.far_fa_comment_dots, activityRef.get());
            toggleFilterIcon();
            headerIconNames.add("FILTER");
        }
    }

    /**
     * super.cacheModified runs first, and nothing more happens if it has handled the response.
     * Request 683 is always queued for handleUI, with arg2 4 and the error string on failure or
     * arg2 3 and the extra info on success.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = super.cacheModified(transaction);
        int requestType = transaction.requestType;

        if (!response.isHandled) {
            Message messageToSend = null;
            switch (requestType) {
                case 683:
                    messageToSend = (response.isError) ? mHandler.obtainMessage(1, requestType, 4, response.errorString) : mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo);
                    break;

                default:
                    // For other requests, the current fragment must exist: any type but 682 is
                    // passed straight to its cacheModified on the calling thread and nothing is
                    // queued.
                    Fragment fr = getCurrentFragment();
                    if (fr == null) {
                        return response;
                    }
                    if (requestType != 682) {
                        if (fr instanceof MANewChatListFragment) {
                            ((MANewChatListFragment) fr).cacheModified(transaction);
                        } else if (fr instanceof MAChatListBaseFragment) {
                            ((MAChatListBaseFragment) fr).cacheModified(transaction);
                        }
                        return response;
                    }
                    // A failed 682 is dropped here; a successful one is queued with arg2 3, which
                    // handleUI needs in order to refresh the notifications list.
                    if (response.isError) {
                        return response;
                    }
                    messageToSend = mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo);
                    break;
            }
            if (messageToSend != null) {
                mHandler.sendMessage(messageToSend);
            }
        }
        return response;
    }

    /**
     * Only an empty query is handled here, and it shows the recent list again; non-empty queries
     * are filtered through searchOnServer.
     */
    @Override
    public void filterQuery(@NotNull String queryText) {
        if (queryText.isEmpty()) {
            SearchChatFragment fragment = (SearchChatFragment) getSupportFragmentManager().findFragmentByTag("SearchChatFragment");
            if (fragment != null)
                fragment.attachRecent();
        }
    }

    @NotNull
    @Override
    public String getHintText() {
        // The string is built as the search label, a space, then ChatPluralName.
        String hint = getString(string.str_search) + " " + ConfigurationCache.ChatPluralName;
        TextView filterEdittext = findViewById(R.id.filter_edit_text);
        // The text is written into the field, not set as its hint, and the same string is returned
        // to the caller.
        filterEdittext.setText(hint);
        return hint;
    }

    /**
     * gotPresenceData and refreshColleagueDetails also end here; the -166 args pass through
     * handleUI to the current list fragment.
     */
    @Override
    public void gotColleagueDetails() {
        Message messageToSend = mHandler.obtainMessage(2, -166, -166);
        mHandler.sendMessage(messageToSend);
    }

    @Override
    public void gotConversationDetails(String conversationId) {
        // A -165 refresh is queued only when the current list fragment already has an adapter; the
        // conversation id is not passed along.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MANewChatListFragment) {
            if (fragment != null && ((MANewChatListFragment) fragment).adapter != null) {
                Message messageToSend = mHandler.obtainMessage(2, -165, -165);
                mHandler.sendMessage(messageToSend);
            }
        } else if (fragment instanceof MAChatListBaseFragment) {
            if (fragment != null && ((MAChatListBaseFragment) fragment).adapter != null) {
                Message messageToSend = mHandler.obtainMessage(2, -165, -165);
                mHandler.sendMessage(messageToSend);
            }
        }
    }

    @Override
    public void gotConversationsList(int count) {
        Log.d(TAG, "gotConversationsList() :: BEGIN");
        // gotRes is set on the fragment directly, before the -164 message with the boxed count is
        // queued, so the flag is already set by the time the message is handled.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof MANewChatListFragment) {
            if (fragment != null)
                ((MANewChatListFragment) fragment).gotRes = true;
        } else if (fragment instanceof MAChatListBaseFragment) {
            if (fragment != null)
                ((MAChatListBaseFragment) fragment).gotRes = true;
        }
        Message messageToSend = mHandler.obtainMessage(2, -164, -164, count);
        mHandler.sendMessage(messageToSend);
        Log.d(TAG, "gotConversationsList() :: END");
    }

    /**
     * Each message first cancels the notification with the dynamic_dashboard id, then picks a path
     * by type and subType.
     */
    @Override
    public void gotIM(EngageMMessage message) {
        Log.d(TAG, "gotIM() :: BEGIN ");
        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNM.cancel(layout.dynamic_dashboard);
        Message messageToSend;
        if (message.type == 1) {
            // For type 1, subType 13 is ignored entirely. SubTypes 5 and 12 also go to the base
            // gotIM, and every other type-1 message then queues a refresh with the type as both
            // args.
            if (message.subType == 13) {
                return;
            }
            if (message.subType == 5 || message.subType == 12) {
                super.gotIM(message);
            }
            messageToSend = mHandler.obtainMessage(2, message.type, message.type);
            mHandler.sendMessage(messageToSend);
        } else if (message.subType == 5 || message.subType == 12) {
            // For any other type, subTypes 5 and 12 go to the leave flow, which queues a -163
            // message.
            handleLeaveConversationFlow(message);
        } else if (message.type != 3) {
            // For the remaining types other than 3, a plain refresh is queued only while the
            // activity is still alive; type 3 with other subTypes does nothing.
            if (activityRef != null && activityRef.get() != null && UiUtility.isActivityAlive(activityRef.get())) {
                messageToSend = mHandler.obtainMessage(2);
                mHandler.sendMessage(messageToSend);
            }
        }
        Log.d(TAG, "gotIM() :: END");
    }

    @Override
    public void gotPresenceData() {
        gotColleagueDetails();
    }

    /**
     * Ignores null or empty maps. Values are cast directly, so msgSubType and code must be Strings
     * and pushType an Integer.
     */
    @Override
    public void gotPush(HashMap hm) {
        if (hm != null && hm.size() > 0) {
            Log.d(TAG, "gotPush hm :: " + hm);

            // A "UUP" sub-type refreshes the list whatever else the map holds.
            if (hm.containsKey("msgSubType")) {
                String messageSubType = (String) hm.get("msgSubType");
                if (messageSubType.equalsIgnoreCase("UUP")) {
                    sendRefreshMessage();
                }
            }

            // Only the four listed codes post a what=-1 message carrying the text. Because of the
            // else-if, a map holding "code" never reaches the pushType switch.
            if (hm.containsKey("code")) {
                String errCode = ((String) hm.get("code"));
                if (errCode.equals("MSSUB_001") || errCode.equals("MSSUB_002") || errCode.equals("ERR_001") || errCode.equals("ERR_002")) {
                    String text = (String) hm.get("text");
                    Message messageToSend = mHandler.obtainMessage(-1, 1, 1, text);
                    mHandler.sendMessage(messageToSend);
                }
            } else if (hm.containsKey("pushType")) {
                int pushType = (Integer) hm.get("pushType");
                switch (pushType) {
                    case -1: {
                        Log.d(TAG, "gotPush() : responseSuccessful " + responseSuccessful);
                        responseSuccessful = true;
                        SharedPreferences sharedPreference = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                        SharedPreferences.Editor spe = sharedPreference.edit();

                        String presence = sharedPreference.getString("self_presence", "Offline");
                        // The request value is 4 when the saved presence is "Busy" and 3
                        // otherwise, with "Offline" as the default; it is logged here.
                        int presenceRequest = (presence.equalsIgnoreCase("Busy")) ? 4 : 3;

                        Log.d(TAG, "gotPush() : presenceRequest " + presenceRequest);
                        // Clears the reconnect flag synchronously so the next checkReconnectState
                        // does not refresh again, then queues a -1 refresh.
                        spe.putBoolean("isReconnect", false);
                        spe.commit();

                        Message messageToSend = mHandler.obtainMessage(2, -1, -1);
                        mHandler.sendMessage(messageToSend);
                        responseSuccessful = false;
                    }
                    break;

                    // Types 1, 3 and 5 all take the same notification list update.
                    case 1:
                    case 3:
                    case 5:
                        updateNotificationList(pushType);
                        break;

                    // Clears the dynamic_dashboard notification before refreshing.
                    case 7:
                        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        mNM.cancel(layout.dynamic_dashboard);
                        sendRefreshMessage();
                        break;

                    case 8: {
                        PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                        refreshColleagueDetails();
                    }
                    break;

                    // Types 9 and 10 only refresh the current list.
                    case 9:
                    case 10:
                        sendRefreshMessage();
                        break;

                    // Counts are updated only while isNewChatNotification is set.
                    case 16:
                        if (ConfigurationCache.isNewChatNotification)
                            updateCounts();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Defers the leave handling by queueing the message as obj with -163 args, so the current list
     * fragment deals with it in its handleUI.
     */
    @Override
    protected void handleLeaveConversationFlow(EngageMMessage message) {
        Log.d(TAG, "handleLeaveConversationFlow() BEGIN");
        Message mm = mHandler.obtainMessage(2, -163, -163, message);
        mHandler.sendMessage(mm);
        Log.d(TAG, "handleLeaveConversationFlow() END");
    }

    @Override
    public void handleListFilterActions(int item) {
    }

    @Override
    public void handleListFilterActions(String item) {

    }


    @Override
    public void handleUI(Message msg) {
        // Request types 682 and 683 are handled here for the notifications fragment; any other
        // arg1 goes to the list fragment's own handleUI.
        if (msg == null) {
            return;
        }
        Fragment fragment = getCurrentFragment();
        if (msg.arg1 == 682) {
            // For 682, only what=1 with arg2 3 does anything, and only when the notifications
            // fragment is showing; any other 682 message ends here with no effect.
            if (msg.what == 1 && msg.arg2 == 3) {
                if (fragment instanceof MAChatNotificationsListFragment) {
                    // setGotZero is called only when obj is a Boolean; setListData(true) runs
                    // either way.
                    if (msg.obj instanceof Boolean) {
                        ((MAChatNotificationsListFragment) fragment).setGotZero((Boolean) msg.obj);
                    }
                    ((MAChatNotificationsListFragment) fragment).setListData(true);
                }
                return;
            }
        } else if (msg.arg1 == 683) {
            // For 683 with arg2 3, the adapter is redrawn; any other arg2 also shows the error
            // text as a toast when there is one.
            if (msg.what == 1) {
                if (msg.arg2 == 3) {
                    if (fragment instanceof MAChatNotificationsListFragment) {

                        ((MAChatNotificationsListFragment) fragment).getMaChatNotificationsAdapter().notifyDataSetChanged();
                    }
                } else {
                    if (fragment instanceof MAChatNotificationsListFragment) {

                        if (msg.obj != null) {
                            MAToast.makeText(activityRef.get(), msg.obj.toString(), Toast.LENGTH_SHORT);
                        }
                        ((MAChatNotificationsListFragment) fragment).getMaChatNotificationsAdapter().notifyDataSetChanged();
                    }
                }

            }
        } else {
            // The notifications fragment is of neither list type, so messages outside 682 and 683
            // reach it with no effect.
            if (fragment instanceof MANewChatListFragment) {
                ((MANewChatListFragment) fragment).handleUI(msg);
            } else if (fragment instanceof MAChatListBaseFragment) {
                ((MAChatListBaseFragment) fragment).handleUI(msg);
            }
            return;
        }
    }

    /**
     * Lets fragments reach the base class handleUI, which the override above does not call.
     */
    public void handleUIinParent(Message msg) {
        super.handleUI(msg);
    }

    /**
     * Alpha is cleared along with visibility, so showComposeBtn has to restore both.
     */
    @Override
    public void hideComposeBtn() {
        composeButton.setAlpha(0f);
        composeButton.setVisibility(View.GONE);
    }

    /**
     * Swaps the tabs, pager, search bar, bottom navigation and compose button for the search
     * container, and back again.
     */
    @Override
    public void isSearchUIEnable(boolean enable) {
        if (enable) {
            showSearchFragment();
            findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
            hideComposeBtn();
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.viewpager).setVisibility(View.GONE);
            findViewById(R.id.searchBar).setVisibility(View.GONE);
            findViewById(R.id.fragment_container).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
            // The compose button comes back only when there are share actions; shareActions must
            // already have been filled by callOnCreate.
            if (!shareActions.isEmpty()) {
                showComposeBtn();
            }
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            findViewById(R.id.viewpager).setVisibility(View.VISIBLE);
            findViewById(R.id.searchBar).setVisibility(View.VISIBLE);
            findViewById(R.id.fragment_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        isActivityPerformed = true;
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Removes the "from_login" extra before super handles back, so the intent no longer
            // carries it.
            getIntent().removeExtra("from_login");
        }
        super.onBackPressed();
    }

    /**
     * Sorts clicks by view id: logo, conversation row, mute toggle and header filter icon;
     * anything else goes to the base class.
     */
    @Override
    public void onClick(View v) {
        MConversation gIntentObj;
        int vi = v.getId();
        if (vi == R.id.activity_title_logo || vi == R.id.app_header_logo) {
            hideSoftKeyboard();
            if (mMenuDrawer != null) {
                isActivityPerformed = true;
                mMenuDrawer.toggleMenu();
            }
        } else if (vi == R.id.conv_container || vi == R.id.smContentView || vi == R.id.swipe_menu_layout) {
            // Conversation row views carry their MConversation in the view tag, which is passed on
            // to showComposeScreen.
            isActivityPerformed = true;
            gIntentObj = (MConversation) v.getTag();
            showComposeScreen(gIntentObj);
        } else if (vi == R.id.mute_chat_layout) {
            // The mute toggle is forwarded only to MAChatListBaseFragment pages.
            Fragment fr = getCurrentFragment();
            if (fr instanceof MAChatListBaseFragment) {
                ((MAChatListBaseFragment) fr).onClick(v);
            }
        } else if (vi == R.id.image_action_btn) {
            // The tag is cast to int, so the action button's tag must be an Integer; only the
            // feed_filter tag is handled.
            if (((int) v.getTag() == drawable.feed_filter)) {
                SharedPreferences.Editor spe = getSharedPreferences(Constants.PULSE_PREF, MODE_PRIVATE).edit();
                Fragment fr = getCurrentFragment();
                // The toggle acts only when the page is MANewChatListFragment. The list is
                // switched first, the choice is then stored under "unread_chat_filter", and the
                // icon is restyled.
                if (fr instanceof MANewChatListFragment) {
                    unreadCheck = !unreadCheck;
                    if (unreadCheck) {
                        ((MANewChatListFragment) fr).setUnreadChatList();
                    } else {
                        ((MANewChatListFragment) fr).setALlChatList();
                    }
                    spe.putBoolean("unread_chat_filter", unreadCheck);
                    spe.commit();
                    toggleFilterIcon();
                }
            }
        } else {
            // Clicks not matched above go to the base class handler.
            super.onClick(v);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View v, int position, long arg3) {
    }

    /**
     * With a drawer present, back is consumed: drawer states 8 and 4 close the menu, and any other
     * state finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_SEARCH) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (mMenuDrawer != null) {
                    int drawerState = mMenuDrawer.getDrawerState();
                    if (drawerState != 8 && drawerState != 4) {
                        SharedPreferences sharedPrefernce = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                        // Unless the saved landing page is "CHAT", the drawer selection and active
                        // screen position are reset to the saved landing index before finishing.
                        String savedDomainLandingPage = sharedPrefernce.getString("domain_landing_page", "D");
                        if (!savedDomainLandingPage.equalsIgnoreCase("CHAT")) {
                            int currentindex = sharedPrefernce.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                            MenuDrawer.setSelectedIndex(currentindex);
                            Utility.setActiveScreenPosition(activityRef.get(), currentindex);
                            isActivityPerformed = true;
                        }
                        finish();
                    } else {
                        mMenuDrawer.closeMenu();
                    }
                    return true;
                }
            }
        }
        // The search key, other keys, and back with no drawer go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onLowMemory() {
        Log.d(TAG, "onLowMemory : BEGIN");
        // The shared utility cleanup runs before the framework's own low-memory handling.
        Utility.handleLowMemory();
        super.onLowMemory();
        Log.d(TAG, "onLowMemory : END");
    }

    /**
     * A result goes to the pager fragment unless the search fragment is showing or there is no
     * pager fragment, in which case SearchChatFragment gets it and the flag is cleared.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() BEGIN");
        if (getCurrentFragment() != null && !isSearchFragmentShown) {
            Fragment fr = getCurrentFragment();
            fr.onActivityResult(requestCode, resultCode, data);
        } else {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchChatFragment");
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
                isSearchFragmentShown = false;
            }
        }
        // The base class always sees the result after the fragment.
        super.onMAMActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult() END");
    }


    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() BEGIN");
        super.onMAMCreate(savedInstanceState);
        // Set before anything else, because every step after it reads activityRef.get().
        activityRef = new WeakReference<>(this);
        // Both flags must be known before callOnCreate, since setupViewPager and ChatPagerAdapter
        // read them.
        isServer15_5 = Utility.isServerVersion15_5(activityRef.get());
        isServer16_0 = Utility.isServerVersion16_0(activityRef.get());
        Intent intent = getIntent();
        String action = intent.getAction();
        // A shortcut creation request never builds the UI: when "last_logged_in" is true (the
        // default), it opens LoginView; otherwise it returns the shortcut intent. Either way the
        // activity finishes.
        if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
            SharedPreferences sPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
            boolean lastLoggedIn = sPref.getBoolean("last_logged_in", true);
            if (lastLoggedIn) {
                Intent startIntent = new Intent(getApplicationContext(), LoginView.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(startIntent);
                finish();
            } else {
                setResult(RESULT_OK, createShortcutIntent());
                finish();
            }
            return;
        } else if ("com.ms.engage.action.LAUNCH_CHATS".equals(action)) {
            // A launch from that shortcut goes to LoginView under the same preference check;
            // otherwise it falls through to the normal setup.
            SharedPreferences sPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
            boolean lastLoggedIn = sPref.getBoolean("last_logged_in", true);
            if (lastLoggedIn) {
                Intent startIntent = new Intent(getApplicationContext(), LoginView.class);
                startIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                startActivity(startIntent);
                finish();
                return;
            }
        }
        // Pending intent extras are handled before the layout is built.
        Bundle extras = intent.getExtras();
        if (extras != null)
            openScreenFromPendingIntent(intent);
        callOnCreate();
        Log.d(TAG, "onCreate() END");
    }

    @Override
    public void onMAMDestroy() {
        Log.d(TAG, "onDestroy() BEGIN");
        super.onMAMDestroy();
        Log.d(TAG, "onDestroy() END");
    }

    /**
     * Conversation and IM listeners are removed here, while the push notifier stays registered
     * until onStop.
     */
    @Override
    public void onMAMPause() {
        Log.d(TAG, "onPause() BEGIN");
        super.onMAMPause();
        Cache.unregisterGotConversationDetailsListener();
        Cache.unregisterGotConversationsListener();
        if (PushService.getPushService() != null)
            PushService.getPushService().setGotIMListener(null);
        Log.d(TAG, "onPause() END");
    }

    /**
     * callOnResume runs only when the push service already exists; otherwise
     * onServiceStartCompleted calls it once the service has started.
     */
    @Override
    public void onMAMResume() {
        Log.d(TAG, "onResume() BEGIN");
        super.onMAMResume();
        if (PushService.getPushService() != null) {
            callOnResume();
        }
        Log.d(TAG, "onResume() END");
    }

    @Override
    public void onMoreClick() {
        // Asks for the actions with the flag true, unlike the compose button list, and opens the
        // compose dialog with them.
        String[] actionArray = Utility.getAppsRelatedShareActions(activityRef.get(), "MangoTalk", true);
        ArrayList<String> actionList = new ArrayList<>(Arrays.asList(actionArray));
        Utility.openComposeDialog(activityRef.get(), actionList).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button is consumed even when there is no drawer to toggle.
                if (mMenuDrawer != null)
                    mMenuDrawer.toggleMenu();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onServiceStartCompleted() {
        Log.d(TAG, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();

        Log.d(TAG, "onServiceStartCompleted()" + Cache.inboxRequestResponse);
        // Resets both inbox markers, as setupViewPager does, before registering the listeners
        // through callOnResume.
        Cache.inboxRequestResponse = -1;
        Cache.unreadInboxRequestResponse = -1;
        callOnResume();
        Log.d(TAG, "onServiceStartCompleted()" + Cache.inboxRequestResponse);
        Log.d(TAG, "onServiceStartCompleted() : END ");
        if (PushService.getPushService() != null) {
            PushService.getPushService().registerPushNotifier(activityRef.get());
            PushService.getPushService().setGotIMListener(activityRef.get());
        }
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart() BEGIN");
        super.onStart();
        Log.d(TAG, "onStart() END");
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop() BEGIN");
        super.onStop();
        if (PushService.getPushService() != null) {
            // Pairs with the registerPushNotifier calls; from here on no pushes reach this
            // activity.
            PushService.getPushService().unRegisterPushNotifier(this);
        }

        Log.d(TAG, "onStop() END");
    }

    /**
     * Animates the compose button from 1.0 to 0.5 on press and back on release or cancel. Every
     * touch returns true, including those passed to super.onTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.compose_btn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;

                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    // On release, the compose dialog opens unless the header search is active;
                    // performClick is then called, as a click handler expects.
                    if (v.getId() == R.id.compose_btn && !KUtility.INSTANCE.isSearchActive(headerBar)) {
                        Utility.openComposeDialog(activityRef.get(), shareActions).show();
                    }
                    v.performClick();
                    break;

                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        return true;
    }

    /**
     * Expands the app bar with animation; it runs on every page selection.
     */
    public void openTeamFilter() {
        ((AppBarLayout) findViewById(R.id.appBar)).setExpanded(true, true);
    }

    /**
     * Redraws only the visible fragment, and only if it is one of the two list types.
     */
    @Override
    protected void refreshView() {
        Fragment fr = getCurrentFragment();
        if (fr instanceof MANewChatListFragment) {
            ((MANewChatListFragment) fr).refreshView();
        } else {
            if (fr instanceof MAChatListBaseFragment) {
                ((MAChatListBaseFragment) fr).refreshView();
            }
        }
    }

    /**
     * Puts the query in the header search field and then filters; nothing happens while headerBar
     * is null.
     */
    @Override
    public void searchItem(@NotNull String query) {
        if (headerBar != null) {
            headerBar.setSearchQuery(query);
            searchOnServer(query);
        }
    }

    @Override
    public void searchOnServer(@NotNull String query) {
        // The query is added to the recent hints before the search fragment is looked up, so it is
        // recorded even when no search fragment is shown.
        RecentCache.INSTANCE.getRecentlySearchHints().add(query);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchChatFragment");
        if (fragment != null)
            ((SearchChatFragment) fragment).doFilter(query);
    }

    @Override
    public void setFilterListActions(String filter) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get(), style.customMaterialDialogNoTiitle);

        builder.setIcon(0);

        // The choices come from the chat_list_filters array. indexOf gives -1 when filter is not
        // in it, so nothing is preselected, and any tap then counts as a change in
        // onFilterDialogChoice.
        List<String> searchCategoryItemList = new ArrayList<>(
                Arrays.asList(getResources().getStringArray(array.chat_list_filters)));
        int selectedItem = searchCategoryItemList.indexOf(filter);

        AlertDialog dialog = builder
                .setSingleChoiceItems(
                        searchCategoryItemList.toArray(new String[0]), selectedItem, (dialog1, item) -> onFilterDialogChoice(selectedItem, dialog1, item)
                ).create();
        // Must come before show, because a window feature cannot be requested once the dialog's
        // content is installed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    public void showActionBar() {
        // Checks the platform action bar but disables the animation on the support action bar
        // before showing it.
        if (getActionBar() != null) {
            disableActionBarAnimation();
            getActionBar().show();
        }
    }

    @Override
    public void showComposeBtn() {
        // Restores the alpha cleared by hideComposeBtn as well as the visibility.
        composeButton.setAlpha(1f);
        composeButton.setVisibility(View.VISIBLE);
    }

    public void toggleFilterIcon() {
        // The button exists only when addChatFilterIcon added it under isServer16_0; otherwise
        // nothing changes.
        if (headerBar.getViewByTag(drawable.feed_filter) != null) {
            TextAwesome btn = headerBar.getViewByTag(drawable.feed_filter).findViewById(R.id.image_action_btn);
            if (btn != null) {
                // In the unread state, the title is prefixed with the unread label and the icon
                // switches to the solid font in the theme colour, or to unreadCountColor when the
                // theme and toolbar colours match so the icon stays visible.
                if (unreadCheck) {
                    headerBar.setActivityName(getString(string.str_unread) + " " + ConfigurationCache.ChatLabel, activityRef.get(), false, false, true);
                    btn.setTypeface(ResourcesCompat.getFont(activityRef.get(), font.fa_solid_900));
                    btn.setTextColor(ContextCompat.getColor(activityRef.get(), color.theme_color));
                    if (KUtility.INSTANCE.isThemeColorToolbarBgColorSame(activityRef.get())) {
                        btn.setTextColor(ContextCompat.getColor(activityRef.get(), color.unreadCountColor));
                    }

                } else {
                    // Otherwise the plain ChatLabel title comes back, init() is called on the
                    // button, and it is coloured like the other header icons.
                    headerBar.setActivityName(ConfigurationCache.ChatLabel, activityRef.get(), false, false, true);
                    btn.init();
                    btn.setTextColor(ContextCompat.getColor(activityRef.get(), color.header_bar_icon_txt_color));

                }
            }
        }
    }

    /**
     * The -133 args are forwarded by handleUI to the current list fragment.
     */
    @Override
    public void updateCounts() {
        Message messageToSend = mHandler.obtainMessage(2, -133, -133);
        mHandler.sendMessage(messageToSend);
    }

    public void updateUnreadCount() {
        Log.d(TAG, "updateUnreadCount: " + MAConversationCache.convUnreadCount);

        // Repaints the tab labels for the current page; viewPager must already be set.
        updateTabLabels(viewPager.getCurrentItem());
    }

    @Override
    public void updateWhatsNewChats() {
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed state.
     */
    class ChatPagerAdapter extends FragmentPagerAdapter {
        ChatPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // One page under isServer16_0, two otherwise.
            return isServer16_0 ? 1 : 2;
        }

        @NotNull
        @Override
        public Fragment getItem(int position) {
            // Each call returns a new fragment; FragmentPagerAdapter calls it only when no
            // fragment with the page tag exists yet.
            if (isServer16_0) {
                return new MANewChatListFragment();
            } else if (isServer15_5) {
                if (position == 0) {
                    return new MANewChatListFragment();
                } else
                    return new MAChatNotificationsListFragment();
            } else return position == UNREAD ? new MAChatListAllFragment() : new MAChatListUnreadFragment();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Under isServer16_0 the title is My Chats. Under isServer15_5 the titles are My Chats
            // and Chat Notifications. Otherwise they are All and Unread Only.
            return isServer16_0 ? getString(string.str_my_chats) : (!isServer15_5 ? (
                    (position == 0) ? getString(string.all) : getString(string.str_unread_only)) : ((position == 0) ? getString(string.str_my_chats) : getString(string.str_chat_notifications)));
        }
    }
}
