/*
 * Shows a project's feed screen, either as a standalone activity with its own toolbar and drawer
 * or embedded under a ProjectDetailsView parent whose header bar it reuses. onMAMCreate reads the
 * project from the intent extras, then builds either a single recommended-feeds fragment or a
 * ViewPager of tabs. The tabs come from a stored tab order, filtered by ConfigurationCache flags
 * and server-version checks. Push notifications, cache updates and stale-UI callbacks become
 * handler messages, which getCurrentFragment routes to whichever feed fragment is showing. Push
 * registration is paired between onMAMResume and onStop, and the static Cache refresh flags are
 * cleared on destroy.
 */
package com.ms.engage.ui.feed.team;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.communication.PushService;
import com.ms.engage.ui.ClickDispatcher;
import com.ms.engage.ui.ProgressDialogHandler;
import com.ms.engage.ui.ProjectBaseActivity;
import com.ms.engage.ui.ProjectDetailsView;
import com.ms.engage.ui.ShareScreen;
import com.ms.engage.ui.TeamActivitiesFragment;
import com.ms.engage.ui.feed.BaseFeedsListFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.NonSwipeableViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

/**
 * The type Project wall screen.
 */
public class ProjectWallScreen extends ProjectBaseActivity implements IPushNotifier, DialogInterface.OnCancelListener, OnComposeActionTouch {
    /**
     * Key passed to ProgressDialogHandler.dismiss in cacheModified, so any progress dialog shown
     * under this key closes once a server response arrives.
     */
    private static final String progressDialogKey = "3";
    private static final String logTag;

    static {
        logTag = "ProjectWallScreen";
    }

    /**
     * The Header bar.
     */
    public MAToolBar headerBar;
    /**
     * The Status bar height.
     */
    public int statusBarHeight;
    /**
     * The Is key pressed.
     */
    public boolean isKeyPressed=false;
    /**
     * The Project.
     */
    public Project project;
    /**
     * The Project id.
     */
    public String projectId="";
    /**
     * Filled in onMAMCreate before setupHeaderAndFeeds runs, because setupFeedTabs and the
     * adapter's page titles read it to decide which tabs exist and how they are labelled.
     */
    boolean serverVersion13_2=false;
    /**
     * Defaults to true when the intent carries no "showHeader" extra; onOptionsItemSelected only
     * treats the home button as "close" while this is true.
     */
    private boolean showHeader=true;
    /**
     * Weak self-reference handed to helpers, dialogs and PushService in place of a strong activity
     * reference; it is created in onMAMCreate before readIntent and the header setup use it.
     */
    private WeakReference<ProjectWallScreen> screenRef;
    /**
     * Null in recommended-view mode, because only setupFeedTabs creates it; moveToNext relies on
     * it being set.
     */
    private ProjectWallScreen.ProjectWallPagerAdapter pagerAdapter;
    private NonSwipeableViewPager viewPager;
    /**
     * Set from the "FROM_LINK" extra; when true and the project is not in MATeamsCache,
     * MATeamsCache.tempProject is used as the project instead.
     */
    private boolean fromLink=false;

    /**
     * Handle filter click.
     *
     * @param projectWallScreen the project wall screen view
     * @param view              the wall filter click view
     */
    public static void handleFilterClick(ProjectWallScreen projectWallScreen, View view) {
        // Static entry point that lets code holding only the activity instance trigger the filter;
        // it has an effect only when the recommended feed is the current fragment.
        projectWallScreen.onFilterClicked(view);
    }

    private void addRecommendedFeedsFragment() {
        // Replaces whatever is in feedContainer with a new recommended-feeds fragment, tagged
        // "ProjectRecommendedFeeds" so that getCurrentFragment and resetFeedState can find it
        // again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        FrameLayout frameLayout = findViewById(R.id.feedContainer);
        // Clears views left in the container without requesting a layout pass before the fragment
        // transaction swaps in the new fragment.
        frameLayout.removeAllViewsInLayout();

        Fragment recommendedFeedsFragment = new ProjectWallRecommendedFeedsFragment();
        fragmentTransaction.replace(R.id.feedContainer,recommendedFeedsFragment,"ProjectRecommendedFeeds")
                .commit();
        findViewById(R.id.feedContainer).setVisibility(View.VISIBLE);
    }

    /**
     * Gets status bar height.
     *
     * @return the status bar height
     */
    private int getStatusBarHeight() {
        int result = 0;

        // Looks up the platform's "status_bar_height" dimension by name; if the system defines no
        // such resource the identifier is 0 and the method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Runs on destroy: it clears the project id and every static project feed refresh flag in
     * Cache, so the next project wall opened does not see requests as already sent.
     */
    private void resetFeedState() {
        projectId="";
        Cache.isProjectMentionRefreshFeedsRequestsent=false;
        Cache.isProjectSecondRefreshFeedsRequestsent=false;
        Cache.isProjectPrimaryiRefreshFeedsRequestsent=false;
        Cache.isProjectUnreadRefreshFeedsRequestsent=false;
        Cache.isProjectMyFeedsRefreshFeedsRequestsent=false;
        Cache.isProjectRecommendedFeedsRefreshFeedsRequestSent=false;
        // The recommended fragment is removed with commitAllowingStateLoss because destroy can run
        // after the activity state was saved, when a plain commit would throw.
        Fragment fragment=getSupportFragmentManager().findFragmentByTag("ProjectRecommendedFeeds");
        if(fragment!=null){
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    /**
     * Expanded with animation on resume and on each tab change, so a collapsed toolbar left by
     * scrolling one tab does not carry over to the next.
     */
    private void expandAppBar() {
       ((AppBarLayout)findViewById(R.id.appBar)).setExpanded(true,true);
    }

    private void onFilterClicked(View view) {
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof ProjectWallRecommendedFeedsFragment) {
            ((ProjectWallRecommendedFeedsFragment) fragment).showFeedFilter();
        }
    }

    /**
     * Builds the list of tab keys by walking the saved comma-separated order and keeping only keys
     * whose feature flag, and for some keys a server-version check, allow them. MY_FEEDS,
     * ACTIVITIES and UNREAD are absent from the default order, so they appear only when the stored
     * preference lists them.
     */
    private void setupFeedTabs() {

        SharedPreferences prefs = getSharedPreferences(Constants.PULSE_PREF, MODE_PRIVATE);
        String tabOrder = prefs.getString("feed_tab_order", "PRIMARY_NEWS_FEED,MENTIONS,SECONDARY_NEWS_FEED,PINNED_FEEDS");

        boolean visibleServerVersion13_1 = Utility.isServerVersion13_1(screenRef.get());
        ArrayList<String> feedKeys=new ArrayList<>();
        // Keys are compared ignoring case, but the original spelling from the preference is
        // stored, so the adapter's exact switch on key names only matches upper-case entries.
        List<String> orderList= Arrays.asList(tabOrder.split(","));
        for(String s:orderList){
            //primary
            if(s.equalsIgnoreCase("PRIMARY_NEWS_FEED") && ConfigurationCache.primaryOnlyFilterEnabled){
                feedKeys.add(s);
            }
            //secondary
            else if(s.equalsIgnoreCase("SECONDARY_NEWS_FEED") && ConfigurationCache.secondaryOnlyFilterEnabled){
                feedKeys.add(s);
            }
            //mentions
            else if(s.equalsIgnoreCase("MENTIONS") && ConfigurationCache.mentionsOnlyFilterEnabled){
                feedKeys.add(s);
            }
            //pinned feeds
            else if(visibleServerVersion13_1 && s.equalsIgnoreCase("PINNED_FEEDS") && ConfigurationCache.pinnedOnlyFilterEnabled){
                feedKeys.add(s);
            }
            //my feeds
            else if(serverVersion13_2 && s.equalsIgnoreCase("MY_FEEDS") && ConfigurationCache.myFeedsFilterEnabled){
                feedKeys.add(s);
            }
            //activities
            else if(!Utility.isServerVersion16_0(screenRef.get()) && serverVersion13_2 && s.equalsIgnoreCase("ACTIVITIES") && ConfigurationCache.activitiesOnlyFilterEnabled){
                feedKeys.add(s);
            }
            //Unread
            else if(serverVersion13_2 && s.equalsIgnoreCase("UNREAD") && ConfigurationCache.unreadOnlyFilterEnabled){
                feedKeys.add(s);
            }
        }
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        MAThemeUtil.INSTANCE.setTabLayoutColor(screenRef.get(),tabLayout);
        viewPager = findViewById(R.id.view_pager);
        pagerAdapter = new ProjectWallPagerAdapter(getSupportFragmentManager(), feedKeys);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        int tabCount = feedKeys.size();
        // Keeps every tab's fragment alive off screen, so switching tabs never rebuilds a feed;
        // with N tabs all N stay attached.
        viewPager.setOffscreenPageLimit(tabCount);

        // A single tab hides the tab strip, so its mode is left unchanged
        if (tabCount == 2) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else if (tabCount != 1) {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
        // With exactly one tab the strip is hidden and the pager shows that single feed alone.
        tabLayout.setVisibility(tabCount == 1 ? View.GONE : View.VISIBLE);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                expandAppBar();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void setupHeaderBar() {
        if(getParent() !=null) {
            // When embedded, the parent's header bar is used; a standalone caller must already
            // have set headerBar, as setupHeaderAndFeeds does, or the following calls fail on
            // null.
            headerBar = ((ProjectDetailsView) getParent()).headerBar;
        }
        headerBar.removeAllActionViews();
        // Clears earlier action views first, so calling this again does not stack duplicate
        // buttons on the shared bar.
        headerBar.setActivityName(ConfigurationCache.InboxLabel, screenRef.get(), true);
        headerBar.setTextAwesomeButtonAction(R.drawable.main_menu_logo, R.string.far_fa_cubes, screenRef.get());
    }

    private void setupHeaderAndFeeds() {
        Toolbar toolbar = findViewById(R.id.headerBar);
        // Embedded screens hide their own toolbar and draw into the parent's bar; standalone
        // screens wrap their own toolbar in a new MAToolBar.
        if(getParent() !=null) {
            headerBar = ((ProjectDetailsView) getParent()).headerBar;
            toolbar.setVisibility(View.GONE);
        }
        else
            headerBar = new MAToolBar(screenRef.get(), toolbar);

        setupHeaderBar();
        // Recommended mode hides the tab strip and pager entirely and uses feedContainer with a
        // single fragment; the recommended toolbar click is routed through ClickDispatcher with
        // code 10.
        if(ConfigurationCache.isFeedRecommendedView){
            findViewById(R.id.tabs).setVisibility(View.GONE);
            findViewById(R.id.view_pager).setVisibility(View.GONE);
            findViewById(R.id.recommendedToolBar).setVisibility(View.VISIBLE);
            findViewById(R.id.feedContainer).setVisibility(View.VISIBLE);
            addRecommendedFeedsFragment();
            findViewById(R.id.recommendedToolBar).setOnClickListener(
                    new ClickDispatcher(this,10));
        }else{
            setupFeedTabs();
        }
    }

    private void update(HashMap notificationPack) {
        // Only notifications carrying a "pushType" entry are considered; any other type is
        // ignored.
        if(notificationPack!=null && notificationPack.size()>0 && notificationPack.containsKey("pushType")) {
            int pushType = (Integer) notificationPack.get("pushType");
            String feedId=null;
            switch(pushType) {
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 8:
                    // The feed id is turned into a string by concatenation, so numeric ids are
                    // accepted; it stays null when absent.
                    if(notificationPack.get("feedId") != null) {
                        feedId = "" + notificationPack.get("feedId");
                    }
                    // Posts what=2, arg1=-129, arg2=pushType and the feed id as obj; handleUI
                    // sends what=2 to the current feed fragment, so a message for a tab that is
                    // not showing is never delivered.
                    Message msg = mHandler.obtainMessage(2, -129, pushType, feedId);
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    }

    @Override
    public void UIStale(int callBack) {
        Message msg;
        // Each listed callback posts what=1 with the callback code as arg1 and 3 as arg2; 403
        // posts what=2 with 403 in both args. Any other code posts nothing.
        switch(callBack){
            case 202:
            case 201:
            case 209:
            case 221:
            case 216:
            case 473:
            case 514:
            case 44:
            case 8:
            case 68:
            case 331:
            case 56:
            case 400:
            case 343:
                msg = mHandler.obtainMessage(1, callBack, 3);
                mHandler.sendMessage(msg);
                break;
            case 403:
                msg = mHandler.obtainMessage(2, 403, 403);
                mHandler.sendMessage(msg);
                break;
        }
    }

    @NonNull
    @Override
    public MResponse cacheModified(MTransaction transaction) {
         // The progress dialog is dismissed before anything else, so it closes even when the
         // response is passed on to a fragment or ignored.
         ProgressDialogHandler.dismiss(screenRef.get(),progressDialogKey);
         Log.d("ProjectWallScreen","cacheModified() "+transaction.mResponse.response);
        MResponse mResponse = super.cacheModified(transaction);
        // The base class gets the first chance at the transaction; only an unhandled response is
        // passed to the current fragment, and only while that fragment is attached.
        if (!mResponse.isHandled){
            Fragment fragment = getCurrentFragment();
            if((fragment != null) && fragment.isAdded()) {
                if (fragment instanceof BaseProjectWallFeedsListFragment) {
                    ((BaseProjectWallFeedsListFragment) fragment).cacheModified(transaction);
                } else if (fragment instanceof TeamActivitiesFragment) {
                    ((TeamActivitiesFragment) fragment).cacheModified(transaction);
                }
            }
        }
        return mResponse;
    }

    /**
     * Call parent handle ui.
     *
     * @param msg the msg
     */
    public void callParentHandleUi(Message msg) {
        // Lets fragments reach the base activity's message handling directly, skipping this
        // class's override, which would send what 1 and 2 straight back to the fragment.
        super.handleUI(msg);
    }

    /**
     * Returns the currently shown feed fragment
     */
    public Fragment getCurrentFragment()
    {
        String tag;
        FragmentManager fragmentManager = getSupportFragmentManager();

        // Recommended mode looks the fragment up by its fixed tag. Tab mode rebuilds the tag
        // FragmentPagerAdapter gives its fragments, which is "android:switcher:" plus pager id
        // plus item id, here the position. Example: pager on tab 2 gives
        // "android:switcher:<pagerId>:2".
        if(ConfigurationCache.isFeedRecommendedView){
            tag = "ProjectRecommendedFeeds";
        }else{
            // Returns null before setupFeedTabs has created the pager, so callers must handle a
            // missing fragment.
            if(viewPager == null){
                return null;
            }
            tag = "android:switcher:" + viewPager.getId() + ":" + viewPager.getCurrentItem();
        }
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public void gotPush(HashMap notificationPack) {
        if(notificationPack!=null && notificationPack.size()>0) {
            // Notifications with a "code" are status messages: the four listed codes post what=-1
            // with the text, which handleUI passes to the base class. Notifications without a code
            // go to update.
            if (notificationPack.containsKey("code")) {
                String code = (String) notificationPack.get("code");
                if(code != null && (code.equals("MSSUB_001") || code.equals("MSSUB_002") || code.equals("ERR_001") || code.equals("ERR_002"))) {
                    String  text= (String) notificationPack.get("text");
                    Message msg = mHandler.obtainMessage(-1, 1, 1, text);
                    mHandler.sendMessage(msg);
                }
            }else{
                update(notificationPack);
            }
        }
    }

    @Override
    public void handleUI(@NonNull Message msg) {
        // Messages 1 and 2 belong to the visible feed fragment and are dropped if it is missing or
        // detached; every other what value goes to the base activity.
        switch (msg.what) {
            case 1:
            case 2:
                Fragment fragment = getCurrentFragment();
                if ((fragment != null) && fragment.isAdded()) {
                    if (fragment instanceof BaseProjectWallFeedsListFragment) {
                        ((BaseProjectWallFeedsListFragment) fragment).handleUI(msg);
                    }else if(fragment instanceof TeamActivitiesFragment){
                        ((TeamActivitiesFragment) fragment).handleUI(msg);
                    }
                }
                break;
            default:
                super.handleUI(msg);
                break;
        }
    }

    @Override
    public void hideComposeBtn() {
        // Alpha, not visibility, is changed, so the button keeps its layout space and touch
        // listener while invisible.
        findViewById(R.id.compose_btn).setAlpha(0.0f);
    }

    /**
     * Make activity performed.
     */
    public void makeActivityPerfromed() {
        isKeyPressed = true;
        isActivityPerformed=true;
        if(getParent() !=null)
            ((ProjectDetailsView)getParent()).isActivityPerformed =true;
    }

    /**
     * Move to next.
     */
    public void moveToNext() {
        // getItem(0) goes through the adapter cache and creates the first fragment if needed; the
        // switch to the second tab happens only when at least two tabs exist. Requires tab mode,
        // because pagerAdapter is null in recommended mode.
        if (pagerAdapter.getItem(0) != null && pagerAdapter.getCount() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {

    }

    @Override
    public void onClick(View view) {
       int id = view.getId();
       if (id == R.id.action_btn) {
                // The button's tag holds a string resource id that names the action; only the
                // "share an update" action is handled here.
                int tag = (int) view.getTag();
                if (tag == R.string.share_an_update) {
                    Intent intent = new Intent(screenRef.get(), ShareScreen.class);
                    intent.putExtra("FILTER_STRING", getString(R.string.share_an_update));
                    // The project id is attached only for a non-adhoc, non-archived project the
                    // user can post to: it is the user's group, listed in MATeamsCache.projects,
                    // or public. Otherwise the share screen opens without a preset project.
                    if (project != null && !Utility.isAdhocGroup(project) && !project.isArchived && (project.isMyGroup || MATeamsCache.projects.contains(project) || !project.isPrivate))
                        intent.putExtra("projectId", ((MModel) project).id);
                    makeActivityPerfromed();
                    startActivity(intent);
                }
       } else if (id == R.id.image_action_btn) {
               // When embedded, the parent handles this button; standalone screens toggle their
               // own drawer.
               if (getParent() != null)
                    ((ProjectDetailsView) getParent()).onClick(view);
               else
                   toggleDrawerLayoutNew();
       } else {
                super.onClick(view);
       }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always closes this screen and consumes the key; when embedded, the project data is
        // cleaned first through Utility.cleanProjectData.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            makeActivityPerfromed();
            if(getParent() !=null) {
                Utility.cleanProjectData(project);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * On long recycler item.
     *
     * @param v          the v
     * @param itemNumber the item number
     */
    public void onLongRecyclerItem(View v, int itemNumber) {
        Log.d(logTag, "onLongRecyclerItem :: " + v.getId());

        Fragment fragment = getCurrentFragment();
        // Only feed-list fragments take long presses; activities fragments and empty states ignore
        // them.
        if ((fragment != null) && fragment.isAdded() && fragment instanceof BaseFeedsListFragment) {
            ((BaseFeedsListFragment) fragment).onLongRecyclerItem(v,itemNumber);
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // Standalone screens get the navigation-drawer layout, while embedded screens use the
        // plain layout, since the parent supplies navigation.
        if (getParent() ==null)
            setProjectMenuDrawer(R.layout.project_wall_layout_navigation, true);
        else
            setContentView(R.layout.project_wall_layout);
        // Must be set before readIntent, setupHeaderAndFeeds and the server-version checks, which
        // all call screenRef.get().
        screenRef = new WeakReference<ProjectWallScreen>(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            projectId = bundle.getString("projectId");
            if(bundle.containsKey("FROM_LINK")){
                fromLink =bundle.getBoolean("FROM_LINK");
            }
            // The project is resolved from the team cache by id; it may stay null when it is not
            // cached and the screen was not opened from a link.
            project = MATeamsCache.getProject(projectId);
            if (project == null) {
                if(fromLink) {
                    project = MATeamsCache.tempProject;
                }
            }
            if(bundle.containsKey("showHeader")) {
                showHeader = bundle.getBoolean("showHeader");
            }
        }else {
            isActivityPerformed=true;
            finish();
        }

        statusBarHeight = getStatusBarHeight();

        // Read before setupHeaderAndFeeds, since setupFeedTabs and the page titles read this flag.
        serverVersion13_2 = Utility.isServerVersion13_2(screenRef.get());
        readIntent();
        setupHeaderAndFeeds();
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        // The base destroy runs first, then feed state is reset.
        resetFeedState();
    }

    @Override
    public void onMAMPause() {
        // Unless a deliberate action was recorded since the last resume, an embedded screen counts
        // as "performed" only when its parent's pause has not been called, so a pause caused by
        // the parent leaving is treated differently.
        if(!isKeyPressed) {
            if (getParent() != null)
                isActivityPerformed = !((ProjectDetailsView) getParent()).isParentOnPauseCalled();
        }
        super.onMAMPause();
    }

    @Override
    public void onMAMResume() {
        // Cleared on each resume so a key press from an earlier visit does not change the next
        // pause decision.
        isKeyPressed=false;
        super.onMAMResume();
        PushService pushService = PushService.getPushService();
        // Registration happens each time the screen resumes and is undone in onStop, so pushes
        // arrive only while this screen is in the foreground.
        if(pushService != null) {
            if(screenRef!=null && screenRef.get() != null)
                pushService.registerPushNotifier(screenRef.get()); /* register for push notification */
        }
        expandAppBar();
    }

    @Override
    public void onMoreClick() {
        // Unlike the compose button, this passes true to the share-action lookup, so the two can
        // offer different option lists.
        String[] shareAction = Utility.getAppsRelatedShareActions(screenRef.get(), "Messages", true);
        ArrayList<String> shareActions = new ArrayList<>(Arrays.asList(shareAction));
        Dialog dialog = Utility.openComposeDialog(screenRef.get(), shareActions);
        dialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen only when the header is shown; otherwise the event
        // goes to the base class.
        if(item.getItemId() == android.R.id.home && showHeader) {
            makeActivityPerfromed();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        PushService pushService = PushService.getPushService();
        // The weak reference may already be cleared here, in which case null is passed to
        // unRegisterPushNotifier.
        if(pushService != null && screenRef!=null) {
            pushService.unRegisterPushNotifier(screenRef.get());   /* un-register from push notification */
        }
    }

    @Override
    public boolean onTouch(View view, @NonNull MotionEvent motionEvent) {
        // Down dims the button, and up or cancel restores it; only up opens the compose dialog, so
        // a cancelled drag does not open it. Every event returns true, so the view never sees a
        // click.
        if (view.getId() == R.id.compose_btn) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    view.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    view.startAnimation( UiUtility.getAnimation(0.5f,1.0f));
                    if (view.getId() == R.id.compose_btn) {
                        String[] shareAction = Utility.getAppsRelatedShareActions(screenRef.get(), "Messages", false);
                        ArrayList<String> shareActions = new ArrayList<>(Arrays.asList(shareAction));
                        Dialog dialog = Utility.openComposeDialog(screenRef.get(), shareActions);
                        dialog.show();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    view.startAnimation( UiUtility.getAnimation(0.5f,1.0f));
                    break;
            }
        }else{
            super.onTouch(view, motionEvent);
        }
        return true;
    }

    /**
     * Set joint fragment.
     */
    public void setJointFragment() {
        findViewById(R.id.feedContainer).setVisibility(View.VISIBLE);
        findViewById(R.id.recommendedToolBar).setVisibility(View.GONE);
        // Requires a non-null project. Private projects hide the tab strip so only the join
        // fragment shows in feedContainer.
        if(project.isPrivate){
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }
        // A failure while attaching the join fragment is printed and swallowed, leaving the
        // container visible but unchanged.
        try {
            attacheProjectJoinFragment(R.id.feedContainer,project);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1.0f);
    }

    @Override
    public void startActivity(Intent intent) {
        boolean isAppUsingBrowser = false;
        // Linkify's URL spans tag ACTION_VIEW intents with the app's package under the browser
        // application-id extra, which marks links tapped inside this app's text.
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW)) {
            String packageName = intent.getStringExtra("com.android.browser.application_id");
            if (TextUtils.equals(getApplicationContext().getPackageName(), packageName)){
                // links opened from this app are handled in-app when possible
                isAppUsingBrowser = new LinkifyWithMangoApps(screenRef.get(), intent).handleLinkifyText();
                // If LinkifyWithMangoApps handles the link in-app, the external launch is skipped
                // and the navigation is marked as deliberate.
                if(isAppUsingBrowser) {
                    makeActivityPerfromed();
                }
            }
        }
        if (!isAppUsingBrowser){
            super.startActivity(intent);
        }
    }

    /**
     * Update universal compose options.
     */
    @Override
    public void updateUniversalComposeOptions() {
        String[] data = Utility.getAppsRelatedShareActions(this, "Messages", false);
        List<String> options = new ArrayList<>(Arrays.asList(data));
        // With no compose options the button is hidden; otherwise it is shown and this activity's
        // onTouch drives its press animation and dialog.
        if(options.isEmpty()) {
            findViewById(R.id.compose_btn).setVisibility(View.GONE);
        } else {
            findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
            findViewById(R.id.compose_btn).setOnTouchListener(this);
        }
    }

    /**
     * Pager adapter for feed
     */
    class ProjectWallPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        /**
         * Keyed by feed key, so each feed type is created once per adapter. FragmentPagerAdapter
         * only calls getItem when no fragment with the switcher tag is attached, so this cache
         * mainly guards repeated direct calls such as moveToNext.
         */
        private final HashMap<String, Fragment> fragmentCache = new HashMap<>();
        private final ArrayList<String> feedKeys;

        public ProjectWallPagerAdapter(FragmentManager fm, ArrayList<String> feedKeys) {
            // Only the visible tab's fragment reaches the resumed state; off-screen tabs stay
            // attached but are capped at started.
            super (fm, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.feedKeys = feedKeys;
            fragmentCache.clear();
        }

        @Override
        public int getCount() {
            return feedKeys.size();
        }

        @Override
        public @Nullable Fragment getItem(int i) {
            // feedKeys holds only the recognised keys kept by setupFeedTabs, so the null return at
            // the end is reached only if a key was stored in a different case.
            String key = feedKeys.get(i);
            switch (key){
                case "PRIMARY_NEWS_FEED":{
                    String cacheKey = "PRIMARY_NEWS_FEED";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallPrimaryFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "SECONDARY_NEWS_FEED":{
                    String cacheKey = "SECONDARY_NEWS_FEED";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallSecondaryFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "MENTIONS":{
                    String cacheKey = "MENTIONS";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallMentionsFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "PINNED_FEEDS":{
                    String cacheKey = "PINNED_FEEDS";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallPinnedFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "ACTIVITIES":{
                    String cacheKey = "ACTIVITIES";
                    if (fragmentCache.get(cacheKey) == null) {
                        // The project id is copied into the fragment arguments when it is first
                        // created, so a later change to projectId does not reach an already cached
                        // fragment.
                        Fragment activitiesFragment = new TeamActivitiesFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("projectID",projectId);
                        activitiesFragment.setArguments(bundle);
                        fragmentCache.put(cacheKey, activitiesFragment);
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "MY_FEEDS":{
                    String cacheKey = "MY_FEEDS";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallMyFeedsFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
                case "UNREAD":{
                    String cacheKey = "UNREAD";
                    if (fragmentCache.get(cacheKey) == null) {
                        fragmentCache.put(cacheKey, new ProjectWallUnreadFragment());
                    }
                    return fragmentCache.get(cacheKey);
                }
            }
            return null;
        }

        @Override
        public @Nullable CharSequence getPageTitle(int pagePosition) {
            String key = feedKeys.get(pagePosition);
            switch (key){
                case "PRIMARY_NEWS_FEED":{
                    return serverVersion13_2?ConfigurationCache.primaryTabName:getString(R.string.str_primary);
                }
                case "SECONDARY_NEWS_FEED":{
                    return serverVersion13_2?ConfigurationCache.secondaryTabName:getString(R.string.str_secondary);
                }
                case "MENTIONS":{
                    return getString(R.string.str_my_mentioned);
                }
                case "PINNED_FEEDS":{
                    return getString(R.string.unwatch);
                }
                case "ACTIVITIES":{
                    return getString(R.string.str_activities);
                }
                case "MY_FEEDS":{
                    return serverVersion13_2?ConfigurationCache.myFeedTabName:getString(R.string.i_am_following_str);
                }
                case "UNREAD":{
                    return getString(R.string.str_unread);
                }
                default:
                    return "";
            }
        }
    }

}
