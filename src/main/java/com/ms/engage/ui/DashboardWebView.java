package com.ms.engage.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.tour.MaterialShowcaseSequence;
import com.ms.engage.tour.ShowcaseConfig;
import com.ms.engage.ui.search.MASearchView;
import com.ms.engage.utils.HeaderIconModel;
import com.ms.engage.utils.HeaderIconUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Dashboard web screen with an optional collapsing hero banner, a compose button and header
 * actions; unread-count changes reach the UI as handler messages.
 */
public class DashboardWebView extends BaseWebView implements IUpdateFeedCountListener, OnComposeActionTouch {
    ArrayList<String> appsShareActions = null;
    private WeakReference<DashboardWebView> contextRef;
    /**
     * Rebuilt on every updateHeaderBar call; addMoreMenu reads its size to decide whether the more
     * menu is added.
     */
    ArrayList<String> headerMenuActions = new ArrayList<>();

    public static void handleSearchClick(DashboardWebView dashboardWebView, View v) {
        dashboardWebView.openSearchScreen(v);
    }

    private void openSearchScreen(View v) {
        Intent searchScreenIntent = new Intent(contextRef.get(), MASearchView.class);
        isActivityPerformed = true;
        startActivity(searchScreenIntent);
    }

    private void showFeedShowcase() {
        ShowcaseConfig config = new ShowcaseConfig(contextRef.get());
        config.setDelay(100);

        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(contextRef.get(), "feeds");
        sequence.setConfig(config);
        sequence.addSequenceItem(findViewById(R.id.compose_btn), getString(R.string.feed_showcase_text_two), getString(R.string.showcase_dismiss_text), 85, 10);
        sequence.start();
    }

    private void setupHeroLayout () {
        if (Utility.isServerVersion15_7(contextRef.get()) && ConfigurationCache.dashboardHeroPageEnabled) {
            findViewById(R.id.heroLayout).setVisibility(View.VISIBLE);

            TextView titleView = findViewById(R.id.titleView);
            // Values become strings through "" +, so a missing key shows the text "null".
            titleView.setText("" + ConfigurationCache.heroStyleHashmap.get("title"));
            titleView.setTextColor(Color.parseColor("" + ConfigurationCache.heroStyleHashmap.get("text_color")));

            TextView subTitleView = findViewById(R.id.subTitleView);
            subTitleView.setText("" + ConfigurationCache.heroStyleHashmap.get("sub_title"));
            subTitleView.setTextColor(Color.parseColor("" + ConfigurationCache.heroStyleHashmap.get("text_color")));

            final SimpleDraweeView bannerImg = findViewById(R.id.bannerImg);

            ControllerListener controllerListener = new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    updateViewSize(bannerImg, imageInfo);
                }

                @Override
                public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                    super.onIntermediateImageSet(id, imageInfo);
                    updateViewSize(bannerImg, imageInfo);
                }
            };

            // Reusing the old controller lets the view swap requests in place. Retaining on
            // failure keeps the last image shown if a reload fails.
            PipelineDraweeControllerBuilder pipelineDraweeControllerBuilder =
                    (PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) ((PipelineDraweeControllerBuilder) Fresco.newDraweeControllerBuilder()
                            .setImageRequest(ImageRequest.fromUri(ConfigurationCache.heroStyleHashmap.get("banner")))
                            .setOldController(bannerImg.getController())
                            .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true))
                            .setControllerListener(controllerListener));

            AbstractDraweeController controller = pipelineDraweeControllerBuilder.build();
            if (controller != null) {
                bannerImg.setController(controller);
            }

            if (ConfigurationCache.isSolrBaseSearch) {
                findViewById(R.id.searchView).setVisibility(View.VISIBLE);
                findViewById(R.id.searchView).setOnClickListener(new TaggedClickListener(this, 2));
            } else {
                findViewById(R.id.searchView).setVisibility(View.GONE);
            }

            CollapsingToolbarLayout collapse = findViewById(R.id.collapsing_toolbar);
            collapse.setContentScrimColor(getResources().getColor(R.color.theme_color_dark));
            MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.collapsing_toolbar));
        } else {
            findViewById(R.id.heroLayout).setVisibility(View.GONE);
        }
        // Attached whether or not the hero layout is shown.
        ViewTreeObserver vtoWeb = mWebView.getViewTreeObserver();
        vtoWeb.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            // Starting at 0 means the first event only records a position. Any event whose
            // previous position was 0 also leaves the app bar unchanged.
            int lastScrollY = 0;

            @Override
            public void onScrollChanged() {
                int scrollY = mWebView.getScrollY();
                // Scrolling up expands the bar only within 50 px of the top. Scrolling down, or an
                // unchanged position, collapses it.
                if (lastScrollY != 0) {
                    if (scrollY < lastScrollY) {
                        if (scrollY < 50) {
                            ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(true, true);
                        }
                    } else {
                        ((AppBarLayout) findViewById(R.id.app_bar_layout)).setExpanded(false, true);
                    }
                }
                lastScrollY = scrollY;
            }
        });
    }

    private ArrayList<String> getShareActions() {
        final String[] menuActions = Utility.getAppsRelatedShareActions(contextRef.get(), "DashBoard", false);
        return new ArrayList<>(Arrays.asList(menuActions));
    }

    private boolean addMoreMenu(boolean isBasicMenu) {
        // Without isBasicMenu this returns false and builds nothing unless exactly two header
        // actions are present.
        if (headerMenuActions.size() != 2 && !isBasicMenu) {
            return false;
        }
        final ArrayList<HeaderIconModel> iconModels = new ArrayList<>();
        HeaderIconUtility.INSTANCE.addUniversalMenuItems(headerMenuActions, iconModels, "", "", contextRef.get());
        return HeaderIconUtility.INSTANCE.showMoreDialog(iconModels, headerBar, contextRef.get());
    }

    private void updateViewSize(SimpleDraweeView view, @Nullable ImageInfo imageInfo) {
        if (imageInfo != null) {
            // Example: a 1200x400 banner gives a ratio of 3.0, so the view's height becomes a
            // third of its width.
            view.setAspectRatio((float) imageInfo.getWidth() / (float) imageInfo.getHeight());
        }
    }

    @Override
    public void UIStale(int event) {
        // Event 135 on the left-menu "O" landing page is sent to handleUI as what 1, arg1 135, and
        // then the passcode screen opens. All other events go to the base class.
        if (event == 135 && isLHSMenu && landingPage.equalsIgnoreCase("O")) {
            Message msg = mHandler.obtainMessage(1, event, 3);
            mHandler.sendMessage(msg);
            Utility.showSetPasscodeScreen(contextRef.get());
        } else {
            super.UIStale(event);
        }
    }

    @Override
    protected void canOpenScreenFromPendingIntent(Intent origIntent) {
        openScreenFromPendingIntent(origIntent);
    }

    @Override
    protected void handleGlobalComposeUI() {
        appsShareActions = getShareActions();
        // The compose button shows only with the left menu and at least one share action. The
        // showcase runs only on the "O" landing page.
        if (isLHSMenu && !appsShareActions.isEmpty()) {
            findViewById(R.id.compose_btn).setVisibility(View.VISIBLE);
            Utility.setComposeBtnColor(contextRef.get(), findViewById(R.id.compose_btn));
            // This activity's own onTouch handles presses on the button.
            findViewById(R.id.compose_btn).setOnTouchListener(contextRef.get());
            if (landingPage.equalsIgnoreCase("O")) {
                showFeedShowcase();
            }
        } else {
            findViewById(R.id.compose_btn).setVisibility(View.GONE);
        }
    }

    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1) {
            // Only arg1 135 is consumed here. Other what 1 messages fall through to
            // super.handleUI.
            if (msg.arg1 == 135) {
                if (landingPage.equalsIgnoreCase("O")) {
                    updateHeaderBar(ConfigurationCache.DashboardLabel);

                    updateMenuDrawer(true);
                } else {
                    updateMenuDrawer(false);
                }
                return;
            }
        } else if (msg.what == 2) {
            // Posted by updateCounts; it refreshes the unread badges and the bottom menu.
            if (msg.arg1 == -133) {
                if (headerBar != null) {
                    headerBar.setWhatsNewIcon(contextRef.get(), Cache.feedUnreadCount, MAConversationCache.getInstance().convUnreadCount);
                }
                if (bottomMenuAdapter != null) {
                    bottomMenuAdapter.notifyDataSetChanged();
                }

                return;
            }
        }
        super.handleUI(msg);
    }

    @Override
    protected void handlleTreeObserver() {

        ViewTreeObserver vtoSwipe = mSwipeView.getViewTreeObserver();
        vtoSwipe.addOnScrollChangedListener(mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // The listener can fire while mWebView is null, so nothing runs then.
                if(mWebView != null){
                // At the top of the page, swipe refresh is disabled after 1000 ms. Elsewhere it is
                // disabled as soon as the posted runnable runs.
                if (mWebView.getScrollY() <= 0 && mWebView.getScrollX() == 0) {
                    mSwipeView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeView.setEnabled(false);
                        }
                    }, 1000);
                } else {
                    mSwipeView.post(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeView.setEnabled(false);
                        }
                    });
                }}
            }
        });
    }

    @Override
    public void hideComposeBtn() {
        // Alpha 0 only hides the button. It stays in the layout and still receives touches.
        findViewById(R.id.compose_btn).setAlpha(0.0F);
    }

    @Override
    protected void loadCacheSettings() {
        if (Utility.isNetworkAvailable(contextRef.get())) {
            // With a network, cache-else-network is used on the "O" landing page when the bool
            // resource is false and either a post notification started the app or isAppKilledState
            // is not 0. On any other landing page it is used when either of those two holds. Every
            // other case loads normally.
            if ((landingPage.equalsIgnoreCase("O") && !Cache.isFromPostNotification && (Cache.isAppKilledState != 0 && !getResources().getBoolean(R.bool.isAndrewsApp))) || ((landingPage.equalsIgnoreCase("O") && Cache.isFromPostNotification && !getResources().getBoolean(R.bool.isAndrewsApp)) || (!landingPage.equalsIgnoreCase("O") && (Cache.isFromPostNotification || !getResources().getBoolean(R.bool.isAndrewsApp))))) {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            } else {
                mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            }
        } else {
            // Offline, only cached content is shown, whatever the landing page.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        // Assigned before super.onMAMCreate so that any override here reached during the base
        // setup already finds contextRef set.
        contextRef = new WeakReference<>(this);
        super.onMAMCreate(savedInstanceState);
        if (null != mWebView) {
            mWebView.setPadding(0, 0, 0, 0);
        }
        setupHeroLayout();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // A one-shot flag, cleared only after the refresh is started.
        if (Cache.forceRefreshWebView) {
            onRefresh();
            Cache.forceRefreshWebView = false;
        }
        // 500 ms after resume, swipe refresh is turned off if the page is at the top.
        mSwipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mWebView.getScrollY() == 0)
                    mSwipeView.setEnabled(false);
            }
        }, 500);

    }

    @Override
    public void onMoreClick() {
        String[] menuActions = Utility.getAppsRelatedShareActions(contextRef.get(), "DashBoard", true);
        Utility.openComposeDialog(contextRef.get(), new ArrayList<>(Arrays.asList(menuActions))).show();
    }

    @Override
    public void onStart() {
        super.onStart();

        if ((isLHSMenu && landingPage.equalsIgnoreCase("O")) && contextRef.get() != null) {
            if (mMenuDrawer != null) {
                int drawerState = mMenuDrawer.getDrawerState();
                // An open or opening drawer is closed on start; other states are left alone.
                if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
                    mMenuDrawer.closeMenu();
                }
            }
        }

        // Registered only with the left menu, but onStop always unregisters.
        if (isLHSMenu) {
            registerFeedCountListener(contextRef.get());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        unRegisterFeedCountListener();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns true, so every event is consumed. The compose button animates from 1 to
        // 0.5 on press and back on release or cancel.
        if (v.getId() == R.id.compose_btn) {
            Float start = 0.5f;
            Float end = 1f;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(end, start));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(start, end));
                    if (v.getId() == R.id.compose_btn) {
                        // Share actions are read again on each release, so the dialog reflects the
                        // current state.
                        appsShareActions = getShareActions();
                        Utility.openComposeDialog(contextRef.get(), appsShareActions).show();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(start, end));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        return true;
    }

    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1.0F);
    }

    @Override
    public void updateCounts() {
        // what 2 with arg1 -133 matches the badge refresh branch in handleUI.
        Message msg = mHandler.obtainMessage(2, -133, -133);
        mHandler.sendMessage(msg);
    }

    @Override
    protected void updateHeaderBar(String label) {
        // Clearing first keeps headerMenuActions matching the icons shown. REFRESH is always
        // first, then Chat when that icon shows.
        headerBar.removeAllActionViews();
        headerMenuActions.clear();
        headerBar.setActivityName(ConfigurationCache.DashboardLabel, contextRef.get(), false, false, true);
        headerBar.setTextAwesomeButtonAction(R.drawable.ic_refresh_white, R.string.far_fa_redo_alt, contextRef.get());
        headerMenuActions.add("REFRESH");
        if (headerBar.setWhatsNewIcon(contextRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)) {
            headerMenuActions.add("Chat");
        }
        // With exactly REFRESH and Chat the more menu is added. Otherwise the notification icon
        // may be added instead.
        if (!addMoreMenu(false)) {
            if (headerBar.showNotificationIcon(contextRef.get())) {
                headerMenuActions.add("NOTIFICATION");
            }
        }
        // With fewer than three actions and Solr search on, the more menu is forced. For example,
        // REFRESH plus NOTIFICATION gives a size of 2, so it is added.
        if (headerMenuActions.size() < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true);
        }
    }

    @Override
    public void updateWhatsNewChats() {
    }
}
