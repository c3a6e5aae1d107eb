/*
 * Shows the task list as three tabs (pending, delegated and completed) in a pager, or a project
 * join view when opened for chat, and runs the header bar, the sort dialog, the compose button and
 * the task search. onMAMCreate reads the intent extras and restores the saved tab, then builds
 * either the tabs or the join view and fills the header bar. Header actions, sort choices and page
 * changes go to the fragment on the current page. Search swaps the tabs for a tagged
 * SearchTaskFragment that receives filter text and server results. Cache and push callbacks post
 * messages to mHandler, and handleUI refreshes the current fragment or sends search results on.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ms.engage.Cache.AppManager;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Cache.RecentCache;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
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
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.NonSwipeableViewPager;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.jetbrains.annotations.NotNull;

/**
 * Can run alone or inside a ProjectDetailsView parent. When it has a parent, most header work goes
 * to the parent's headerBar instead of this screen's own bar.
 */
public class TaskListNewScreen extends ProjectBaseActivity implements
        IUpdateFeedCountListener, IPushNotifier, OnHeaderItemClickListener, OnComposeActionTouch, SearchBarListener,
        RecentItemClick {
    /**
     * Tab positions, used both as pager indexes and as TaskPagerAdapter cases; PENDING is also
     * forced as the start tab when the isPending extra is set.
     */
    private static final int DELEGATED = 1;
    public static final int PENDING = 0;
    public static final int COMPLETED = 2;
    private SharedPreferences preferences;
    /**
     * Read from the domain_landing_page preference in onMAMCreate, with "D" when no value is
     * stored.
     */
    public String landingPage;
    private static final String logTag12 = "TaskListNewScreen";
    /**
     * Set by makeActivityPerfromed before this screen starts another screen or finishes, and
     * cleared on resume and on service start; onMAMPause checks it.
     */
    public boolean isKeyPressed = false;
    public MAToolBar headerBar;

    protected PopupWindow moreOptionsPopup;
    protected String projID = "";
    /**
     * Index of the selected tab, restored from the TASK_SELECTED_POS preference and kept up to
     * date by page changes and filter actions.
     */
    protected int currentHeader = 0;
    boolean isPending;
    boolean fromProject;
    boolean isChat;
    /**
     * Header actions added in refreshHeaderBar; its size decides whether the overflow menu is
     * built.
     */
    ArrayList<String> moreMenuActions = new ArrayList<>();
    boolean isFlagSet;



    private AlertDialog sortDialog;
    /**
     * 0 = sequence, 1 = priority, 2 = due date; set by the sort dialog's options and reset to 0
     * when the tab changes through handleListFilterActions.
     */
    int sortMode = 0;
    /**
     * Every framework call that needs this activity gets it from this reference.
     */
    private WeakReference<TaskListNewScreen> activityRef;
    /**
     * Compose options filled by updateUniversalComposeOptions; the compose button stays hidden
     * when the list is empty.
     */
    private ArrayList<String> composeActions;
    private NonSwipeableViewPager nonSwipeablePager;
    private ViewPager viewPager;
    /**
     * pagerAdapter and viewPager point to the same objects as taskPagerAdapter and
     * nonSwipeablePager once setupTabs has run; they stay null in chat mode.
     */
    TaskPagerAdapter pagerAdapter;
    private TabLayout tabLayout;
    private TaskPagerAdapter taskPagerAdapter;


    /**
     * Builds the overflow menu only when exactly two header actions were collected (for example
     * SORT and Chat), or when forced. It returns what showMoreDialog reports, and false when it
     * did nothing.
     */
    private boolean addMoreMenu(boolean force) {
        if (moreMenuActions.size() == 2 || force) {
            ArrayList<HeaderIconModel> menuActions = new ArrayList<>();
            HeaderIconUtility.INSTANCE.addUniversalMenuItems(moreMenuActions, menuActions, "", "",activityRef.get());
            return HeaderIconUtility.INSTANCE.showMoreDialog(menuActions, headerBar, activityRef.get());

        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The tag on the header action button is the drawable resource it was created with in
        // refreshHeaderBar, so the tag picks the action.
        if (v.getId() == R.id.image_action_btn) {
            int tag = (int) v.getTag();
            if (tag == R.drawable.main_menu_logo) {
                // When hosted by ProjectDetailsView, the parent owns the drawer.
                if (getParent() != null) {
                    ((ProjectDetailsView) getParent()).toggleDrawerLayoutNew();
                } else {
                    toggleDrawerLayoutNew();
                }
            } else if (tag == R.drawable.sort_action) {
                showSortDialog(sortMode, v);
            } else {
                // Any other action button tag opens task creation. The result comes back with
                // request code 1, through the parent when there is one, and is passed on in
                // onMAMActivityResult.
                Intent i = new Intent(activityRef.get(),
                        AdvancedTaskDetails.class);
                makeActivityPerfromed();
                // The project id is attached only when it holds more than whitespace, so a blank
                // id creates a task with no project.
                if (projID != null && projID.trim().length() > 0)
                    i.putExtra("createTaskForProjectID", projID);
                if (getParent() != null) {
                    getParent().startActivityForResult(i, 1);
                } else {
                    startActivityForResult(i, 1);
                }
            }
        } else if (v.getId() == R.id.by_sequence) {
            // The three sort options come from the dialog built in showSortDialog. sortMode is
            // stored before the dialog closes, and showSortDialog uses it next time to tick the
            // current option.
            openTeamFilter();
            sortMode = 0;
            sortDialog.dismiss();
            getCurrentTaskFragment().sortList();
        } else if (v.getId() == R.id.by_priority) {
            openTeamFilter();
            sortMode = 1;
            sortDialog.dismiss();
            getCurrentTaskFragment().sortList();
        } else if (v.getId() == R.id.by_due_date) {
            openTeamFilter();
            sortMode = 2;
            sortDialog.dismiss();
            getCurrentTaskFragment().sortList();
        } else
            super.onClick(v);
    }

    @Override
    public void onServiceStartCompleted() {
        super.onServiceStartCompleted();
        isKeyPressed = false;
    }

    @Override
    protected void onStop() {
        // Undoes the registrations made in onStart, but only when the PushService instance exists.
        super.onStop();
        PushService pushService = PushService.getPushService();;
        if (pushService != null) {
            pushService.unRegisterPushNotifier(activityRef.get());
            unRegisterFeedCountListener();
        }

    }

    @Override
    public void onItemClick(AdapterView<?> listView, View view, int position, long id) {
        super.onItemClick(listView, view, position, id);
    }

    /**
     * Marks that this screen is leaving by its own action. Both flags are set so onMAMPause sees
     * the leave as deliberate.
     */
    public void makeActivityPerfromed() {
        isKeyPressed = true;
        isActivityPerformed = true;

    }

    @Override
    public void onMAMResume() {
        isKeyPressed = false;
        super.onMAMResume();
        // Only search intents hide the large progress view; view intents and all other actions
        // leave it as it is.
        if (!Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            if (Intent.ACTION_SEARCH.equals(getIntent().getAction())) {
                findViewById(R.id.progress_large).setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers for push, IM and feed count callbacks only while the service is running.
        // onStop and onMAMPause undo these registrations.
        if (PushService.isRunning) {
            PushService pushService = PushService.getPushService();
            if (pushService != null) {
                pushService.registerPushNotifier(activityRef.get());
                pushService.setGotIMListener(activityRef.get());
            }
            registerFeedCountListener(activityRef.get());
        }
    }

    @Override
    public void onMoreClick() {
        // Passes true as the last argument, unlike updateUniversalComposeOptions, which passes
        // false for the button's own compose list.
        String[] actions = Utility.getAppsRelatedShareActions(activityRef.get(), "MangoTasks", true);
        Utility.openComposeDialog(activityRef.get(), new ArrayList<>(Arrays.asList(actions))).show();
    }

    /**
     * Decides how the compose button appears: from side navigation it is shown and gets touch
     * handling from onTouch; from a project it is shown without that listener; otherwise it is
     * hidden.
     */
    private void init() {

        View composeButton = findViewById(R.id.compose_btn);

        Utility.setComposeBtnColor(activityRef.get(), composeButton);

        setupComposeButton();
        if (getIntent().hasExtra("from_side_navigation")) {
            composeButton.setVisibility(View.VISIBLE);
            composeButton.setOnTouchListener(activityRef.get());
        } else {
            if (fromProject) {
                composeButton.setVisibility(View.VISIBLE);
            } else {
                composeButton.setVisibility(View.GONE);
            }

        }


    }

    private void setupComposeButton() {}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.compose_btn) {
            Float s;
            Float e;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    s = 1.0f;
                    e = 0.5f;
                    break;
                case MotionEvent.ACTION_UP:
                    e = 1.0f;
                    s = 0.5f;
                    v.startAnimation(UiUtility.getAnimation(s, e));
                    if (v.getId() == R.id.compose_btn
                            && !KUtility.INSTANCE.isSearchActive(headerBar)) {

                        Utility.openComposeDialog(activityRef.get(), composeActions).show();
                    }
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    s = 0.5f;
                    e = 1.0f;
                    break;
                // Other actions, such as moves, are consumed with no animation.
                default:
                    return true;
            }
            v.startAnimation(UiUtility.getAnimation(s, e));
            return true;
        } else {
            // Other views go to the base class, but the event is still reported as consumed.
            super.onTouch(v, event);
            return true;
        }

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        Intent intent = getIntent();
        Log.d(logTag12, "onCreate:");
        preferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
        // The read fills the landingPage field; onKeyDown reads this preference again when Back is
        // pressed.
        landingPage = preferences.getString("domain_landing_page", "D");

        // A project id picks the project drawer layout. Otherwise the tab layout goes inside the
        // menu drawer when bottom navigation is on or the screen came from side navigation, and is
        // set directly in all other cases.
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getString("project_id") != null) {
            setProjectMenuDrawer(R.layout.mangotask_layout_navigation, true);
        }else{
            if(isBottomNavigationOn || getIntent().hasExtra("from_side_navigation")){
                super.setMenuDrawer(R.layout.tasklist_new_tab_layout);
            }else{
                setContentView(R.layout.tasklist_new_tab_layout);
            }

        }

        Bundle extras = intent.getExtras();
        if (extras != null) {
            // With no extras the screen finishes. finish() does not end this method, so the setup
            // below still runs with the default flags and an empty projID.
            openScreenFromPendingIntent(intent);

            if (extras.containsKey("fromProject")) {
                fromProject = extras.getBoolean("fromProject");
            }
            if (extras.containsKey("isChat")) {
                isChat = extras.getBoolean("isChat");
            }
            if (extras.containsKey("isPending")) {
                isPending = extras.getBoolean("isPending");
            }
            // make a null value check
            if (extras.getString("project_id") != null) {
                projID = activityRef.get().getIntent().getExtras()
                        .getString("project_id");
            }
        } else {
            makeActivityPerfromed();
            finish();
        }


        // Only the plain task list restores the last tab; a project always starts on tab 0, and
        // isPending then forces PENDING in both cases.
        if (projID == null || projID.isEmpty()) {
            currentHeader = preferences.getInt("TASK_SELECTED_POS", 0);
        } else {
            currentHeader = 0;
        }
        if (isPending) {
            currentHeader = PENDING;
        }

        Toolbar toolbar = findViewById(R.id.headerBar);
        // The header bar must exist before setupTabs, init and refreshHeaderBar, which all use
        // headerBar.
        headerBar = new MAToolBar(activityRef.get(), toolbar);


        TaskCache.initProjectTaskMap();

        // Chat mode shows only the project join view. There are no tabs or pager, so
        // getCurrentTaskFragment returns null and the tab handlers have nothing to act on.
        if (isChat) {
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.searchBtn).setVisibility(View.GONE);
            setJointFragment();

        }else{
            setupTabs();
            init();
        }

        if(!isChat)
            setFilterUI();

        refreshHeaderBar();

        updateUniversalComposeOptions();
    }

    /**
     * Wires search into the parent's bar when hosted, into this screen's bar when module search is
     * allowed, and otherwise hides the search bar. In every case the search container gets the
     * theme and a click handler that opens header search.
     */
    private void setFilterUI() {
        MAToolBar bar;
        if (getParent() != null) {
            bar = ((ProjectDetailsView) getParent()).headerBar;
            bar.setSearchBar(activityRef.get());
        } else if (KUtility.INSTANCE.canDoModuleSearch(findViewById(R.id.searchBar), activityRef.get())) {
            bar = headerBar;
            bar.setSearchBar(activityRef.get());
        } else {
            findViewById(R.id.searchBar).setVisibility(View.GONE);
        }
        MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.searchBar));
        MAThemeUtil.INSTANCE.setSearchBtnTheme(((LinearLayout) findViewById(R.id.searchContainer)));
        findViewById(R.id.searchContainer).setOnClickListener(view -> handleSearchClick(this, view));
    }

    @Override
    public void UIStale(int state) {
        // Only these four states are posted, as message what 1 with the state in arg1. handleUI
        // acts on 103, 104 and 105, and 154 matches none of its inner cases.
        if (state == 154 || state == 103 || state == 104 || state == 105) {
            Message msg = mHandler.obtainMessage(1, state, state);
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public MResponse cacheModified(MTransaction aTransaction) {
        // Once the activity reference is cleared, the base class is skipped and null is returned.
        if (activityRef.get() != null) {
            MResponse response = super.cacheModified(aTransaction);
            int type = aTransaction.requestType;
            String s = "";
            if (!response.isHandled) {
                if (response.isError) {
                    s = response.errorString;
                    // For a failed request of type 326, a non-blank error text is posted as
                    // message what -1, and then message what 2 with arg1 = type and arg2 = 4 is
                    // always posted.
                    if (type == 326) {
                        if (s != null && s.trim().length() > 0) {
                            Message msg = mHandler.obtainMessage(
                                    -1, 0, 0,
                                    s);
                            mHandler.sendMessage(msg);
                        }
                        Message msg = mHandler.obtainMessage(
                                2, type, 4);
                        mHandler.sendMessage(msg);
                    }

                } else {
                    // For a successful request of type 326, the searchString from the
                    // transaction's extraInfo map is posted as what 2, arg1 3, arg2 326. This is
                    // the only case-2 message that handleUI here acts on.
                    if (type == 326) {
                        HashMap<String, String> map = (HashMap<String, String>) aTransaction.extraInfo;
                        s = map.get("searchString");
                        Message msg = mHandler.obtainMessage(
                                2, 3, type, s);
                        mHandler.sendMessage(msg);
                    }
                }
            }
            return response;
        } else {
            return null;
        }
    }

    /**
     * Finds the live page fragment by the tag FragmentPagerAdapter gives it, "android:switcher:" +
     * pager view id + ":" + position. For example, the delegated tab is "android:switcher:<id>:1".
     * It returns null in chat mode or before the page's fragment exists.
     */
    private BaseTaskFragment getCurrentTaskFragment() {
        if (nonSwipeablePager == null) {
            return null;
        }
        return (BaseTaskFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + nonSwipeablePager.getId() + ":" + nonSwipeablePager.getCurrentItem());
    }

    /**
     * Saves the current tab only once the pager has been set up, so chat mode leaves the stored
     * tab as it was.
     */
    private void saveSelectedPosition() {
        if (pagerAdapter != null) {
            SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
            SharedPreferences.Editor editor = preferences.edit();

            int selectedItem = viewPager.getCurrentItem();

            editor.putInt("TASK_SELECTED_POS", selectedItem);
            editor.apply();
        }
    }

    /**
     * Rebuilds every header action from scratch, on the parent's bar when hosted by
     * ProjectDetailsView. Clearing moreMenuActions first keeps the overflow count rule in
     * addMoreMenu correct across repeated calls.
     */
    private void refreshHeaderBar() {
        MAToolBar bar = headerBar;
        if (getParent() != null) {
            if ((getParent() instanceof ProjectDetailsView))
                bar = ((ProjectDetailsView) getParent()).headerBar;
        }
        bar.removeAllActionViews();
        moreMenuActions.clear();

        if (fromProject || isChat)
            bar.setActivityName(isChat ? getString(R.string.str_messenger) : TaskCache.taskLabel, activityRef.get(), fromProject ? true : isChat );
        else
            bar.setActivityName(isChat ? getString(R.string.str_messenger) : TaskCache.taskLabel, activityRef.get(), false, false, true);


        // Trace for the plain list: if the sort and what's-new icons both show, the list is [SORT,
        // Chat] and the overflow menu is built. If only SORT shows, the size is 1, so the
        // notification icon is tried next, which can make it 2. Either way, with Solr search
        // enabled and fewer than three entries, the overflow is forced.
        if (projID == null || projID.isEmpty()) {
            if (!isChat && AppManager.isMangoTasks) {
                bar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, activityRef.get());
                moreMenuActions.add("SORT");
            }
            if (bar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
                moreMenuActions.add("Chat");
            }
            if (addMoreMenu(false)) {
                /* if more menu already present then do nothing. Add more menu only when moreMenuActions size is 2. For e.g Sort and Chat.*/
            } else if (bar.showNotificationIcon(activityRef.get())) {
                moreMenuActions.add("NOTIFICATION");
            }
            if (moreMenuActions.size() < 3 && ConfigurationCache.isSolrBaseSearch) {
               addMoreMenu(true);
            }
        } else {
            // In a project, only the sort action is added, and the cubes button below opens the
            // project drawer through onClick.
            if (!isChat && AppManager.isMangoTasks) {
                bar.setTextAwesomeButtonAction(R.drawable.sort_action, R.string.far_fa_exchange, activityRef.get());
            }
        }

        // A hosted screen hides its own action bar because the parent's bar is used.
        if (getParent() != null) {
            getSupportActionBar().hide();
        }

        if (projID != null && !projID.isEmpty()) {
            bar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, activityRef.get());
        }


    }

    /**
     * Refresh view.
     */
    @Override
    protected void refreshView() {
        // Calls the current page fragment's onResume directly so it refreshes before the base view
        // refresh runs; nothing happens when there are no tabs.
        if (getSupportFragmentManager()!=null && pagerAdapter != null) {
            Fragment frag = getCurrentTaskFragment();
            if (frag != null) {
                frag.onResume();
            }
        }
        super.refreshView();
    }

    @Override
    public void gotPush(HashMap resObj) {
        Log.d(logTag12, "gotPush - begin -" + resObj);
        if (resObj != null) {
            if (resObj.size() > 0) {
                if(resObj.containsKey("pushType")) {
                    // Only push types 1, 3 and 5 update the notification list; pushes without a
                    // pushType key are ignored.
                    final int pushIndicator = ((Integer) resObj.get("pushType"));
                    if(pushIndicator == 1 || pushIndicator == 3 || pushIndicator == 5) {
                        updateNotificationList(pushIndicator);
                    }
                }

            }
        }
    }

    private void setupTabs() {

        tabLayout = findViewById(R.id.tabs);
        MAThemeUtil.INSTANCE.setTabLayoutColor(activityRef.get(), tabLayout);

        tabLayout.setVisibility(View.VISIBLE);

        nonSwipeablePager = findViewById(R.id.viewpager);

        nonSwipeablePager.setVisibility(View.VISIBLE);
        // A limit of 3 keeps all three tab pages in memory, so switching tabs does not recreate
        // them.
        nonSwipeablePager.setOffscreenPageLimit(3);
        taskPagerAdapter = new TaskPagerAdapter(getSupportFragmentManager());

        nonSwipeablePager.setAdapter(taskPagerAdapter);
        pagerAdapter = taskPagerAdapter;
        viewPager = nonSwipeablePager;

        // A page change expands the app bar and saves the tab, but only once the page's fragment
        // exists.
        nonSwipeablePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                BaseTaskFragment currentFragment = getCurrentTaskFragment();
                if (currentFragment != null) {
                    openTeamFilter();
                    SharedPreferences.Editor editor = preferences.edit();
                    currentHeader = position;
                    editor.putInt("TASK_SELECTED_POS", position);
                    editor.apply();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tabs are linked before currentHeader is applied, so the restored tab is shown both
        // in the tab strip and in the pager.
        tabLayout.setupWithViewPager(nonSwipeablePager);
        nonSwipeablePager.setCurrentItem(currentHeader);
    }

    /**
     * Acts only when the tab really changes: it resets the sort to sequence, saves the tab,
     * rebuilds the header and moves the pager, whose listener then saves the same value again.
     */
    @Override
    public void handleListFilterActions(int position) {
        Log.d("ReactActivity", "handleListFilterActions>>>>>>>>"+position);
        if ( this.currentHeader != position ) {
            sortMode = 0;
            SharedPreferences.Editor editor = preferences.edit();
            this.currentHeader = position;
            editor.putInt("TASK_SELECTED_POS", position);
            editor.apply();
            refreshHeaderBar();
            nonSwipeablePager.setCurrentItem(this.currentHeader);
        }
    }

    @Override
    public void handleListFilterActions(String actionForeColor) {
        Log.d("ReactActivity", "setFilterListActions 11>>>>>>>>"+actionForeColor);
    }

    @Override
    public void setFilterListActions(String actionForeColor) {
        Log.d("ReactActivity", "setFilterListActions>>>>>>>>"+actionForeColor);
    }

    @Override
    public void updateCounts() {
        // Posts what 2 with arg1 -133; handleUI in this class matches only arg1 3 for what 2, so
        // it takes no action here.
        Message msg = mHandler.obtainMessage(2, -133,
                -133);
        mHandler.sendMessage(msg);
    }

    @Override
    public void hideComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(0);
        findViewById(R.id.compose_btn).setVisibility(View.GONE);
    }

    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1);
        findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
    }

    private class TaskPagerAdapter extends FragmentPagerAdapter {

        /**
         * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page reaches RESUMED, and the
         * off-screen pages stop at STARTED.
         */
        TaskPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment f;

            switch (position) {
                case PENDING:
                    f = new TaskPendingListFragment();
                    break;
                case DELEGATED:
                    f = new TaskDelegatedListFragment();
                    break;
                case COMPLETED:
                    f = new TaskCompletedListFragment();
                    break;
                default:
                    return null;
            }
            ((BaseTaskFragment) f).setProjectDetailsParameters(projID, fromProject);

            return f;

        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case PENDING:
                    return TaskListNewScreen.this.getString(R.string.pending);
                case DELEGATED:
                    return TaskListNewScreen.this.getString(R.string.delegated_task_title);
                case COMPLETED:
                    return TaskListNewScreen.this.getString(R.string.completed);
            }
            return "";
        }
    }



    /**
     * Skipped while search is active. When the sort button is missing, or the bar's search view is
     * visible, it returns before the search button is shown. In chat mode the search button is
     * always hidden.
     */
    protected void updateHeaderBarUI(int selectedPosition) {
        if(isSearchActive()){
            return;
        }
        if (!isChat) {
            if (getParent() != null && headerBar != null) {
                View viewbtn = ((ProjectDetailsView) getParent()).headerBar.getActionBtnTextByTag(R.drawable.sort_action);
                if (viewbtn == null) return;
                viewbtn.setVisibility(View.VISIBLE);
                if (((ProjectDetailsView) getParent()).headerBar.isSearchViewVisible()) return;
            } else if (headerBar != null) {
                View viewbtn = headerBar.getActionBtnTextByTag(R.drawable.sort_action);
                if (viewbtn == null) return;
                viewbtn.setVisibility(View.VISIBLE);
                if (headerBar.isSearchViewVisible()) return;
            } else {
                return;
            }
            findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.searchBtn).setVisibility(View.GONE);
        }
    }
    @Override
    public void filterQuery(@NotNull String filterString) {

        Fragment container = getSupportFragmentManager().findFragmentByTag("SearchTaskFragment");
        if (container != null) {
            SearchTaskFragment fragment = (SearchTaskFragment) container;
            fragment.doFilter(filterString);
        }
    }

    @NotNull
    @Override
    public String getHintText() {

        // Builds the hint text, puts it into the filter field and returns it.
        String hintText = getString(R.string.str_search_in) + " " + TaskCache.taskNamePlural;

        TextView filter_edit_text = findViewById(R.id.filter_edit_text);

        filter_edit_text.setText(hintText);

        return hintText;
    }



    /**
     * Shows the container and attaches the join view for the project found in MATeamsCache under
     * projID. Any exception is printed and the screen stays open.
     */
    public void setJointFragment() {
        findViewById(R.id.container).setVisibility(View.VISIBLE);
        Project project = MATeamsCache.getProject(projID);
        try {
            attacheProjectJoinFragment(R.id.container, project);
        }catch (Exception e){
            e.printStackTrace();
        }


    }


    public static void handleSearchClick(TaskListNewScreen activity, View v) {
        activity.activateHeaderSearch(v);
    }

    private void activateHeaderSearch(View view) {
        MAToolBar bar = headerBar;
        if (getParent() != null) {
            bar = ((ProjectDetailsView) getParent()).headerBar;
        }
        bar.activateSearch();
    }

    /**
     * Both methods run the base handleUI and bypass this class's override.
     */
    public void superHandleUI(Message msg) {
        super.handleUI(msg);
    }
    public void handleUIinParent(Message msg){
        super.handleUI(msg);
    }

    @Override
    public void handleUI(Message msg) {

        switch (msg.what) {
            case 1:
                switch (msg.arg1) {
                    case 103:
                    case 104:
                    case 105:
                        // Clears the three request-sent flags before asking the current page to
                        // refresh.
                        TaskCache.isPendingTaskRequestSent = false;
                        TaskCache.isDelegatedTaskRequestSent = false;
                        TaskCache.isCompletedTaskRequestSent = false;
                        BaseTaskFragment fragment = getCurrentTaskFragment();
                        if (fragment != null) {
                            fragment.onRefresh();
                        }
                        break;
                }
                break;

            case 2:
                // Drops the result when no search fragment is attached; otherwise the server
                // search string is passed to that fragment.
                if (msg.arg1 == 3 && msg.arg2 == 326) {
                    Fragment container = getSupportFragmentManager().findFragmentByTag("SearchTaskFragment");
                    if (container == null) {
                        return;
                    }
                    String type = msg.obj.toString();

                    headerBar.searchQuery();
                    if (getParent() != null) {
                        ((ProjectDetailsView) getParent()).headerBar.searchQuery();
                    }
                    SearchTaskFragment spotlightFragment = (SearchTaskFragment) container;
                    spotlightFragment.setServerData(type);
                }
                break;
        }

    }

    @NotNull
    public boolean isSearchActive() {
        return headerBar.isSearchViewVisible()
                || (getParent() != null && ((ProjectDetailsView) getParent()).headerBar.isSearchViewVisible());
    }

    String getSearchQuery() {
        MAToolBar bar = headerBar;
        if (getParent() != null) {
            bar = ((ProjectDetailsView) getParent()).headerBar;
        }
        return bar.searchQuery();
    }

    @Override
    public void searchItem(@NotNull String searchString) {
        if (headerBar != null) {
            MAToolBar bar = headerBar;
            if (getParent() != null) {
                bar = ((ProjectDetailsView) getParent()).headerBar;
            }
            bar.setSearchQuery(searchString);
            searchOnServer(searchString);
        }
    }

    @Override
    public void searchOnServer(@NotNull String searchString) {
        // Adds the query to the recent search hints before sending the request, which is scoped to
        // projID and fromProject.
        RecentCache.INSTANCE.getRecentlySearchHints().add(searchString);
        Fragment container = getSupportFragmentManager().findFragmentByTag("SearchTaskFragment");
        if (container != null) {
            SearchTaskFragment fragment = (SearchTaskFragment) container;
            fragment.setServerSearchingHint();
        }
        RequestUtility.getSearchTaskList(activityRef.get(), searchString, projID, fromProject);
    }

    @Override
    public void isSearchUIEnable(boolean isEnable) {
        if (isEnable) {
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.searchBtn).setVisibility(View.GONE);
            findViewById(R.id.viewpager).setVisibility(View.GONE);
            hideComposeBtn();
            findViewById(R.id.bottomNavigation).setVisibility(View.GONE);
            findViewById(R.id.container).setVisibility(View.VISIBLE);
            attacheSearchFragment();
        } else {
            findViewById(R.id.tabs).setVisibility(View.VISIBLE);
            findViewById(R.id.searchBtn).setVisibility(View.VISIBLE);
            findViewById(R.id.viewpager).setVisibility(View.VISIBLE);
            if (!composeActions.isEmpty()) {
                showComposeBtn();
            }
            findViewById(R.id.bottomNavigation).setVisibility(View.VISIBLE);
            findViewById(R.id.container).setVisibility(View.GONE);
        }
    }

    /**
     * Removes any old search fragment and commits the new one right away, so findFragmentByTag
     * finds it at once.
     */
    private void attacheSearchFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("SearchTaskFragment");
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment).commitNow();
        }
        SearchTaskFragment spotlightFragment = new SearchTaskFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, spotlightFragment, "SearchTaskFragment").commitNow();
    }

    @Override
    public void updateUniversalComposeOptions() {
        String[] actions = Utility.getAppsRelatedShareActions(activityRef.get(),
                "MangoTasks", false);
        composeActions = new ArrayList<>(Arrays.asList(actions));
        // Only hides the compose button; it never makes it visible again.
        if (composeActions.isEmpty()) {
            findViewById(R.id.compose_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void updateWhatsNewChats() {}


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen. Any other menu item is reported as handled without reaching
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            makeActivityPerfromed();
            finish();
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is sent to the parent first. An open or opening drawer is closed and consumes the
        // key; otherwise the screen finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getParent() != null) {
                getParent().onKeyDown(keyCode, event);
            }
            if (mMenuDrawer != null) {
                final int drawerState = mMenuDrawer.getDrawerState();
                // 8: open, 4: opening
                if (drawerState == 8 || drawerState == 4) {
                    mMenuDrawer.closeMenu();
                    return true;
                }
                SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                String landingPage = preferences.getString("domain_landing_page", "D");
                // When tasks is not the landing page, the drawer selection goes back to the stored
                // landing page index and the current tab is saved before finishing.
                if (!landingPage.equalsIgnoreCase("TASK")) {
                    int index = preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                    MenuDrawer.setSelectedIndex(index);
                    Utility.setActiveScreenPosition(activityRef.get(), index);
                    saveSelectedPosition();
                    makeActivityPerfromed();
                }
                finish();
                return true;
            }
        }
        // Back without a menu drawer, and every other key, go to the base class.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMAMPause() {
        // Clears the IM listener that onStart set.
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.setGotIMListener(null);
        }
        // A hosted screen paused without its own action still counts as performed.
        if (!isKeyPressed && getParent() != null) {
            isActivityPerformed = true;
        }
        super.onMAMPause();
    }

    /**
     * Expands the app bar with animation so the header shows again after scrolling.
     */
    public void openTeamFilter() {
        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        appBarLayout.setExpanded(true, true);
    }


    /**
     * Builds a new sort dialog on each call. Its three options send clicks back to onClick, and
     * the option for sortby gets a checkmark; any value other than 0, 1 or 2 ticks due date.
     */
    private void showSortDialog(int sortby, View v) {
        View sortView = LayoutInflater.from(activityRef.get()).inflate(R.layout.task_sort_layout, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        sortDialog = builder.setTitle(R.string.str_sort_by).setView(sortView).create();
        sortDialog.setCanceledOnTouchOutside(true);
        TextView sortTxt = null;

        TextView sequence = sortView.findViewById(R.id.by_sequence);
        TextView priority = sortView.findViewById(R.id.by_priority);
        TextView duedate = sortView.findViewById(R.id.by_due_date);

        sequence.setOnClickListener(this);
        priority.setOnClickListener(this);
        duedate.setOnClickListener(this);

        PressEffectHelper.attach(sequence);
        PressEffectHelper.attach(priority);
        PressEffectHelper.attach(duedate);

        switch (sortby) {
            case 0:
                sortTxt = sequence;
                break;
            case 1:
                sortTxt = priority;
                break;
            case 2:
                sortTxt = duedate;
                break;
            default:
                sortTxt = duedate;
                break;
        }

        sortTxt.setEms(8);

        sortTxt.setCompoundDrawablePadding(4);

        Drawable img = getResources().getDrawable(R.drawable.checkmark);

        // The checkmark is tinted with theme_color for every app type except 6.
        if (EngageApp.getAppType() != 6)
            img.setColorFilter(activityRef.get().getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN);

        sortTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, img, null);
        sortDialog.setOnDismissListener(dialog -> { });

        UiUtility.showThemeAlertDialog(sortDialog, activityRef.get(), getString(R.string.str_sort_by));
    }

    @Override
    public void onMAMDestroy() {
        Log.d(logTag12, "onDestroy() - begin" + this);
        // Saves the current tab before the base teardown, so the next plain task list opens on it.
        saveSelectedPosition();
        super.onMAMDestroy();
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onMAMActivityResult(requestCode, resultCode, intent);
        // Passes results, such as the one from task creation with request code 1, on to the
        // fragment on the current page.
        BaseTaskFragment currentFragment = getCurrentTaskFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }
}
