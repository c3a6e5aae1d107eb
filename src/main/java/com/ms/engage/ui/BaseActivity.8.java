package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.menudrawer.Position;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Vector;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.BaseGridModel;

public class BaseActivity extends AppCompatActivity implements IRefreshListener, IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback, INetworkStateChangeNotifier, IUIStaleListener, IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {

  private static String logTag = "BA";
  public MenuDrawer mMenuDrawer;
  public BottomMenuAdapter bottomMenuAdapter;

  protected boolean isPlayerUIShown;

  public static boolean isBottomNavigationOn = true;

  protected Dialog dialog;
  private Dialog alertDialog;

  CardView cardView;

  public CustomProgressDialog progressDialog_new;

  // UI handler to update the UI
  public MangoUIHandler mHandler;


  protected void setMenuDrawer(int content) {
    Log.d("BA", "BA  setMenuDrawer  " + isBottomNavigationOn + getParent() + getClass().getSimpleName());
    ArrayList<BaseGridModel> modelList;
    if (isBottomNavigationOn && getParent() == null) {
      // Bottom navigation is built only when it is enabled and this activity is not embedded in a
      // parent activity. In that case the drawer opens from the right; otherwise the default
      // position is used.
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1, Position.RIGHT);
      mMenuDrawer.setContentView(content);

      modelList = setDataInMenuList();
      // An empty menu list returns before the bottom bar and the drawer list are set up, so
      // neither is populated.
      if (modelList.isEmpty()) {
        return;
      }
      cardView = findViewById(R.id.bottom_navigation);
      RelativeLayout includeLayout = findViewById(R.id.bottomNavigation);
      // The mini player is added only when an audio player exists, the layout has a
      // bottomNavigation container, and canAddPlayer() allows it.
      if (AudioExoService.Companion.getPlayer() != null && includeLayout != null && canAddPlayer()) {

        View exoPlayer = LayoutInflater.from(this).inflate(R.layout.exo_player_bottom, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtility.dpToPx(this, 80f));
        boolean isBookMarkPost;

        // The reader post detail screen places the player in its own player_view container. Every
        // other screen places it in the bottom navigation container and pushes the bar below it.
        if (this instanceof NewReaderPostDetailActivity) {
          RelativeLayout container = findViewById(R.id.player_view);
          container.addView(exoPlayer, param);
          isBookMarkPost = true;
        } else {
          includeLayout.addView(exoPlayer, param);
          isBookMarkPost = false;
        }

        SimpleExoPlayerView player = (SimpleExoPlayerView) exoPlayer;
        player.setVisibility(View.VISIBLE);
        player.setPlayer(AudioExoService.Companion.getPlayer());
        player.setControllerHideOnTouch(false);
        player.setControllerShowTimeoutMs(0); // stay always
        player.showController();

        TextView playerName = player.findViewById(R.id.name);
        playerName.setText(KUtility.INSTANCE.fromHtml(AudioExoService.Companion.getName()));

        exoPlayer.findViewById(R.id.close).setOnClickListener(v -> onPlayerCloseClick(this, v));

        if (!isBookMarkPost) {
          // This rule refers to R.id.exoPlayer, so it only positions the bar if the inflated
          // player view has that id.
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
          params.addRule(RelativeLayout.BELOW, R.id.exoPlayer);
          cardView.setLayoutParams(params);
        }

        isPlayerUIShown = true;
      }

      // Item 0 never goes into the bar, so the bar takes at most BOTTOM_NAVIGATION_COUNT items
      // starting at index 1. For example, with a count of 4 and 3 models, size is 3 and the bar
      // gets items 1 and 2.
      int size = Constants.BOTTOM_NAVIGATION_COUNT + 1;

      if (modelList.size() < Constants.BOTTOM_NAVIGATION_COUNT + 1) {
        size = modelList.size();
      }

      if (cardView != null) {
        Vector<BaseGridModel> bootomNavigationList = new Vector<>(modelList.subList(1, size));
        // This loop runs only when the bar has at least two items. It removes index 1 of modelList
        // for each bar item other than "Settings", taking that entry out of the drawer list.
        // "Settings" is dropped from the bar instead, so it stays in the drawer.
        if (size > 2) {
          for (int index = 0; index < bootomNavigationList.size(); index++) {
            if (!bootomNavigationList.get(index).name.equals("Settings")) {
              modelList.remove(1);
            } else {
              bootomNavigationList.remove(index);
            }
          }
        }

        RecyclerView recyclerView = cardView.findViewById(R.id.bottomListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseIntsance.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        bottomMenuAdapter = new BottomMenuAdapter(baseIntsance.get(), bootomNavigationList, cardView);
        recyclerView.setAdapter(bottomMenuAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        cardView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(ContextCompat.getColor(baseIntsance.get(), R.color.theme_color_dark));

        // This value is only logged here.
        int selectedView = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        Log.d("BaseActivity", "selected index from slide d: " + selectedView);
        setBottomLayoutColorCode();
      }
    } else {
      // With no bottom bar, the drawer keeps the full model list.
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1);
      mMenuDrawer.setContentView(content);

      modelList = setDataInMenuList();

      if (modelList.isEmpty()) {
        return;
      }

    }

    View menuView = this.getLayoutInflater().inflate(R.layout.baselayout, null);
    ListView listView = menuView.findViewById(R.id.menu_list_view);
    setupMenuListView(listView, menuView, modelList);

  }

  /**
   * Same flow as the int overload, but this one does not call setBottomLayoutColorCode().
   */
  protected void setMenuDrawer(View content) {
    Log.d("BA", "BA  setMenuDrawer  " + isBottomNavigationOn + getParent() + getClass().getSimpleName());
    ArrayList<BaseGridModel> modelList;
    if (isBottomNavigationOn && getParent() == null) {
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1, Position.RIGHT);
      mMenuDrawer.setContentView(content);

      modelList = setDataInMenuList();
      if (modelList.isEmpty()) {
        return;
      }
      cardView = findViewById(R.id.bottom_navigation);
      RelativeLayout includeLayout = findViewById(R.id.bottomNavigation);
      if (AudioExoService.Companion.getPlayer() != null && includeLayout != null && canAddPlayer()) {

        View exoPlayer = LayoutInflater.from(this).inflate(R.layout.exo_player_bottom, null);
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtility.dpToPx(this, 80f));
        boolean isBookMarkPost;

        if (this instanceof NewReaderPostDetailActivity) {
          RelativeLayout container = findViewById(R.id.player_view);
          container.addView(exoPlayer, param);
          isBookMarkPost = true;
        } else {
          includeLayout.addView(exoPlayer, param);
          isBookMarkPost = false;
        }

        SimpleExoPlayerView player = (SimpleExoPlayerView) exoPlayer;
        player.setVisibility(View.VISIBLE);
        player.setPlayer(AudioExoService.Companion.getPlayer());
        player.setControllerHideOnTouch(false);
        player.setControllerShowTimeoutMs(0); // stay always
        player.showController();

        TextView playerName = player.findViewById(R.id.name);
        playerName.setText(KUtility.INSTANCE.fromHtml(AudioExoService.Companion.getName()));

        exoPlayer.findViewById(R.id.close).setOnClickListener(v -> onPlayerCloseClick(this, v));

        if (!isBookMarkPost) {
          RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardView.getLayoutParams();
          params.addRule(RelativeLayout.BELOW, R.id.exoPlayer);
          cardView.setLayoutParams(params);
        }

        isPlayerUIShown = true;
      }

      int size = Constants.BOTTOM_NAVIGATION_COUNT + 1;

      if (modelList.size() < Constants.BOTTOM_NAVIGATION_COUNT + 1) {
        size = modelList.size();
      }

      if (cardView != null) {
        Vector<BaseGridModel> bootomNavigationList = new Vector<>(modelList.subList(1, size));
        if (size > 2) {
          for (int index = 0; index < bootomNavigationList.size(); index++) {
            if (!bootomNavigationList.get(index).name.equals("Settings")) {
              modelList.remove(1);
            } else {
              bootomNavigationList.remove(index);
            }
          }
        }

        RecyclerView recyclerView = cardView.findViewById(R.id.bottomListView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(baseIntsance.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        bottomMenuAdapter = new BottomMenuAdapter(baseIntsance.get(), bootomNavigationList, cardView);
        recyclerView.setAdapter(bottomMenuAdapter);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        cardView.setVisibility(View.VISIBLE);
        recyclerView.setBackgroundColor(ContextCompat.getColor(baseIntsance.get(), R.color.theme_color_dark));

        int selectedView = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
        Log.d("BaseActivity", "selected index from slide d: " + selectedView);
      }
    } else {
      mMenuDrawer = MenuDrawer.attach(baseIntsance.get(), 1);
      mMenuDrawer.setContentView(content);

      modelList = setDataInMenuList();

      if (modelList.isEmpty()) {
        return;
      }

    }

    View menuView = this.getLayoutInflater().inflate(R.layout.baselayout, null);
    ListView listView = menuView.findViewById(R.id.menu_list_view);
    setupMenuListView(listView, menuView, modelList);

  }

  protected void setUrls() {
    Utility.setURLs();
  }

  /*
   * Schedules a periodic refresh while offline and push notifications are off
   */
  public void startAutoRefresh() {
    // The periodic refresh is held in a static field, so it is shared by every BaseActivity
    // instance.
    Log.w(logTag, "startAutoRefresh:BEGIN:" + mPeriodicRefresh);
    SharedPreferences settingPrefs = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
    String presence = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("last_known_presence_status", "Offline");
    // Polling is scheduled only while presence is "Offline" and push notifications are turned off.
    // Push defaults to true, so a missing preference means no polling.
    if (presence.equals("Offline") && !settingPrefs.getBoolean("push_notification_pref", true)) {
      String refreshInterval = settingPrefs.getString("refresh_interval", getResources().getStringArray(R.array.refresh_interval_arr)[0]);
      Log.d(logTag, " startAutoRefresh() : refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5]) " + refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5]));
      // The entry at index 5 of refresh_interval_arr means no refresh is scheduled.
      if (!refreshInterval.equals(getResources().getStringArray(R.array.refresh_interval_arr)[5])) {
        long timeout = Utility.getRefreshIntervalInMillis(baseIntsance.get(), refreshInterval);
        mPeriodicRefresh = new PeriodicRefresh();
        mHandler.postDelayed(mPeriodicRefresh, timeout);
      }
    }
    Log.w(logTag, "startAutoRefresh:END");
  }

  public void stopAutoRefreshThread() {
    try {
      if (mPeriodicRefresh != null) {
        // The pending callback is removed before the thread is interrupted and the static field is
        // cleared. A later startAutoRefresh then begins from nothing.
        mHandler.removeCallbacks(mPeriodicRefresh);
        mPeriodicRefresh.interrupt();
        mPeriodicRefresh = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void startService() {
    Log.d(logTag, "startService() - begin");
    try {
      startService(new Intent(getApplicationContext(), PushService.class));
    } catch (Throwable e) {
      e.printStackTrace();
    }
    Log.d(logTag, "startService() - end");
  }

  protected void stopService() {
    Log.d(logTag, "stopService() - begin");
    try {
      // Stopping only happens when a PushService instance exists. Any Throwable is logged and
      // swallowed.
      if (PushService.getPushService() != null) {
        PushService.getPushService().stopSelf();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    Log.d(logTag, "stopService() - end");
  }

  protected void socketConnected() {

  }

  /**
   * This holds the current activity through a SoftReference, so get() returns null once the
   * reference has been cleared.
   */
  public static SoftReference<BaseActivity> baseIntsance;
  public boolean isActivityPerformed;

  /**
   * Show the Login Screen
   */
  public void showLoginScreenUI() {
    Log.w(logTag, "showLoginScreenUI()");

    // Auto-refresh is stopped before leaving so it does not fire after logout.
    stopAutoRefreshThread();

    // This finishes the activity held in baseIntsance, which may not be this one. It is first
    // marked with RESULT_OK and isActivityPerformed.
    if (baseIntsance != null && baseIntsance.get() != null) {
      baseIntsance.get().setResult(RESULT_OK);
      baseIntsance.get().isActivityPerformed = true;
      baseIntsance.get().finish();
    }

    // The login screen is started only when the app is not minimized. Its flags clear the existing
    // task so LoginView becomes its root.
    if (baseIntsance != null && baseIntsance.get() != null && !baseIntsance.get().isMinimaized()) {
      Intent intent = new Intent(baseIntsance.get(), LoginView.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    } else {
      Log.d("BaseActivity", "showLoginScreenUI() : app is minimized / in background");
    }
  }

  public static PeriodicRefresh mPeriodicRefresh;

  public void showProgressDialog() {
    // A new dialog replaces the field on every call. It is shown only if the activity is still
    // alive.
    progressDialog_new = new CustomProgressDialog(baseIntsance.get(), R.layout.progress_component_layout);
    if (UiUtility.isActivityAlive(baseIntsance.get())) {
      progressDialog_new.show();
    }
  }

  public void showProgressDialog(Activity activity) {
    progressDialog_new = new CustomProgressDialog(activity, R.layout.progress_component_layout);
    if (UiUtility.isActivityAlive(activity)) {
      progressDialog_new.show();
    }
  }


  /**
   * The base class never shows an exit dialog.
   */
  public boolean showExitDialog() {
    return false;
  }


  public void showPlayerBottom() {
    RelativeLayout includeLayout = findViewById(R.id.bottomNavigation);
    if (AudioExoService.Companion.getPlayer() != null && includeLayout != null && canAddPlayer()) {

      View exoPlayer = LayoutInflater.from(this).inflate(R.layout.exo_player_bottom, null);
      RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtility.dpToPx(this, 80f));
      boolean isBookMarkPost;
      // The extra instanceof check makes sure player_view really is a RelativeLayout before it is
      // used as the container. If it is not, the player falls back to the bottom navigation
      // container.
      if (this instanceof NewReaderPostDetailActivity && findViewById(R.id.player_view) instanceof RelativeLayout) {
        RelativeLayout container = findViewById(R.id.player_view);
        container.addView(exoPlayer, param);
        isBookMarkPost = true;
      } else {
        includeLayout.addView(exoPlayer, param);
        isBookMarkPost = false;
      }

      SimpleExoPlayerView player = (SimpleExoPlayerView) exoPlayer;
      player.setVisibility(View.VISIBLE);
      player.setPlayer(AudioExoService.Companion.getPlayer());
      player.setControllerHideOnTouch(false);
      player.setControllerShowTimeoutMs(0); // stay always
      player.showController();

      TextView playerName = player.findViewById(R.id.name);
      playerName.setText(KUtility.INSTANCE.fromHtml(AudioExoService.Companion.getName()));

      exoPlayer.findViewById(R.id.close).setOnClickListener(v -> onPlayerCloseClick(this, v));


      if (!isBookMarkPost) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) includeLayout.findViewById(R.id.bottom_navigation).getLayoutParams();
        params.addRule(RelativeLayout.BELOW, R.id.exoPlayer);
        includeLayout.findViewById(R.id.bottom_navigation).setLayoutParams(params);
      }

    }
  }


  public void showModerationDialog(String moderationMsg) {
    // The 100 ms delay defers showing the fragment until after the current message is handled.
    mHandler.postDelayed(() -> showModerationFragment(this, moderationMsg), 100L);
  }

  public void showAlertPostDialog(String postId, final boolean isFromLogin) {
    Log.d("BaseActivity", "showAlertPostDialog::" + postId);
    // A null or empty post id is ignored.
    if (postId != null && !postId.isEmpty()) {
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          // Cached alert details are shown directly. Without them, data is requested, unless the
          // call came from login.
          if (Cache.currentAlertPostDetails != null && !Cache.currentAlertPostDetails.isEmpty()) {
            Log.d("BaseActivity", "showAlertPostDialog 2::" + postId);
            // The fragment is shown only while the activity is resumed and not finishing or
            // destroyed. This avoids committing a transaction after state is saved.
            if (!BaseActivity.this.isFinishing() && !isDestroyed() && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
              FragmentManager fragmentManager = getSupportFragmentManager();
              if (!fragmentManager.isDestroyed()) {
                // A single fragment tagged "AlertPostFragment" is reused, so repeated alerts never
                // stack.
                Fragment prev = fragmentManager.findFragmentByTag("AlertPostFragment");
                if (prev != null) {
                  // A tagged fragment that is not added is shown again as it is. An added one gets
                  // the new postID and is refreshed through setData().
                  if (!prev.isVisible() && !prev.isAdded()) {
                    PostAlertDialog df = (PostAlertDialog) prev;
                    df.show(fragmentManager, "AlertPostFragment");
                  } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("postID", postId);
                    PostAlertDialog df = (PostAlertDialog) prev;
                    df.setArguments(bundle);
                    df.setData();
                  }
                  ((PostAlertDialog) prev).setCancelable(false);
                } else {
                  PostAlertDialog df = new PostAlertDialog();
                  Bundle bundle = new Bundle();
                  bundle.putString("postID", postId);
                  df.setArguments(bundle);
                  df.show(fragmentManager, "AlertPostFragment");
                }
              }
            }
          } else if (!isFromLogin) {
            RequestUtility.getDataForAlertPost(baseIntsance.get(), postId);
          }

        }
      }, 100L);
    }
  }

}
