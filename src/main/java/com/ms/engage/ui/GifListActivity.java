/*
 * Shows Tenor GIFs as pages of 24 in a ViewPager of grid fragments, in one of three modes held in
 * gifMode: trending, search or recent. Trending results pile up in the shared Cache.gifUrl and
 * search results in searchGifUrl. Recent ones come from the local database on a worker thread and
 * are handed back through a handler message to handleUI. Each fetch asks for 48 items, page counts
 * stay unbounded until a fetch returns fewer, and selecting a page past the loaded items fetches
 * more. showGif swaps in a preview pager over capturedList, which send returns as the result.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.microsoft.intune.mam.client.view.MAMWindowManagement;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.GifModel;
import com.ms.engage.model.GifUrl;
import com.ms.engage.model.Media;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.MARecentGifTable;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Layout setup waits until PushService is running: onMAMCreate builds the views only in that case,
 * and otherwise onServiceStartCompleted does it.
 */
public class GifListActivity extends EngageBaseActivity {

    private static final String LOG_TAG = GifListActivity.class.getSimpleName();

    /**
     * Weak self reference used as context, click listener and transition target; it is set first
     * thing in onMAMCreate and must be set before any view setup reads it.
     */
    protected WeakReference<GifListActivity> _instance;

    protected boolean isItemClick = false;
    protected String convId = "";
    protected EditText  messangerFilterEdittext;
    protected ArrayList<GifUrl> searchGifUrl = new ArrayList<>();
    protected final int FLAG_ATTACH_PREVIEW = 1;
    protected int fragmentPos;
    /**
     * Replaced wholesale by the database load in loadRecentFromDb; once it is non-empty, the
     * recent button reuses it without reading the database again.
     */
    public ArrayList<GifUrl> recentGifUrl = new ArrayList<>();
    protected ArrayList<CustomGalleryItem> capturedList = new ArrayList<>();
    /**
     * Page counts per mode, and PagerAdapter.getCount reads the one for the current mode;
     * Integer.MAX_VALUE leaves the pager open-ended until a short fetch fixes the real count.
     */
    protected int fragmentsearchCount = Integer.MAX_VALUE;
    protected int fragmentRecentCount = Integer.MAX_VALUE;
    protected int fragmentTrendingCount = Integer.MAX_VALUE;
    //Tenor Tags
    private final String apiKey = "YOUR_TENOR_API_KEY";
    /**
     * Items asked for per request, which is two pages of CONSTANT_PER_PAGE; a fetch that returns
     * fewer than this is taken as the end of the results.
     */
    int requestLimit = 48;
    private final String apiBaseUrl = "https://api.tenor.com/v1/";
    /**
     * Built at field initialisation; onMAMCreate appends the content filter parameter to both,
     * trending fetches add pos, and search fetches add pos and tag.
     */
    private String trendingUrl = apiBaseUrl + "trending?key=" + apiKey + "&limit=" + requestLimit;
    private String searchUrl = apiBaseUrl + "search?key=" + apiKey + "&limit=" + requestLimit;
    /**
     * Tenor position token for the next search page; an empty value omits the pos parameter, and
     * each fetch replaces it with the response's next value.
     */
    public String nextSearchIndex = "";
    /**
     * Together with what 2 and arg1 -212, this marks the recent-list refresh message that handleUI
     * acts on.
     */
    public final int MSG_LIST_REFRESH_RECENT = -10000;
    private ViewPager viewPager;
    /**
     * Selects which list and which page count the pager and setData use; it holds one of the three
     * CONSTANT_ values below.
     */
    protected int gifMode = 0;
    protected int CONSTANT_RECENT = 2;
    protected int CONSTANT_SEARCH = 1;
    protected int CONSTANT_TRENDING = 0;
    private SpannableString filterHint;
    private TextView btnPrevious;
    private TextView btnNext, headerTitle;
    /**
     * Grid page to go back to when the preview closes; showGif saves it and showListLayout
     * restores it.
     */
    private int savedPagerPos = 0;
    private ImageView crossImage;
    private PagerAdapter pagerAdapter;
    protected boolean fromShare = false;
    ProgressBar progressBar;
    /**
     * Grid items per page; paging, page counts and the next button all divide by this.
     */
    protected int CONSTANT_PER_PAGE = 24;

    /**
     * Clearing the filter text returns to the trending list
     */
    private final TextWatcher filterWatcher = new TextWatcher() {
        // Only the empty case acts, so typing alone never searches; a search waits for the done
        // key. Trending pages are redrawn from Cache.gifUrl without a new fetch, and the search
        // count goes back to unbounded for the next search.
        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                searchGifUrl.clear();
                fragmentPos = 0;
                fragmentsearchCount = Integer.MAX_VALUE;
                gifMode = CONSTANT_TRENDING;
                setupPagerAdapter();
                btnPrevious.setVisibility(View.GONE);
                if (Cache.gifUrl.size() > CONSTANT_PER_PAGE) {
                    btnNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                }
                // Resets the search position so the next search starts at pos 0.
                nextSearchIndex = "0";
                // The empty label shows when the trending cache is empty or there is no grid
                // adapter yet.
                if (adapter != null && Cache.gifUrl.size() != 0) {
                    findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                    setData(fragmentPos);
                } else {
                    findViewById(R.id.messenger_empty_list_label).setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    /**
     * Enables the filter cursor when the filter edit text is touched
     */
    private boolean onFilterTouch(View v, MotionEvent event) {
        // Returns false so the touch still reaches the edit text and places the cursor.
        updateFilterCursorVisibility(true);
        return false;
    }

    /**
     * This method handles tap on back
     */
    @SuppressWarnings("deprecation")
    private void handleBackKey() {
        // Shared exit path for back, cancel, the cross image and missing intent extras; the
        // slide-to-bottom transition is applied after finish.
        isOverridePendingTransition = true;
        isActivityPerformed = true;
        finish();

        UiUtility.endActivityTransitionToBottom(_instance.get());
    }

    /*
     * This is used to load Recent Gifs from DB.
     */
    private void loadRecentFromDb() {
        new Thread() {
            @Override
            public void run() {
                android.os.Process
                        .setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);

                // Holding Cache.lock keeps this read from overlapping other code that locks the
                // same object; a missing conversation id outside share mode ends the thread before
                // any database work.
                synchronized (Cache.lock) {
                    // return, if we are not from share and no conv id is available
                    if (!fromShare && convId == null)
                        return;

                    Log.d(LOG_TAG, "loadDataFromDB---BEGIN");
                    SQLiteDatabase db = null;

                    try {
                        DBManager manager = new DBManager(getApplicationContext());
                        db = manager.getWritableDatabase();
                        // The list is replaced, not merged, on this worker thread; the view
                        // refresh is left to handleUI through mHandler.
                        recentGifUrl = MARecentGifTable.loadToCache(db);
                        // update recent list
                        Message msg = mHandler.obtainMessage(2, -212, MSG_LIST_REFRESH_RECENT);
                        mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The database is closed on every path, including a failed load, in which
                        // case no refresh message is sent.
                        if (db != null)
                            db.close();
                    }
                    Log.d(LOG_TAG, "loadDataFromDB---END");
                }// End synch block
            }// End run()
        }.start();// End Nw Thread
    }

    /**
     * This will initialize all views
     */

    private void initViews() {

        progressBar = findViewById(R.id.gif_progress);
        btnPrevious = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);
        headerTitle = findViewById(R.id.header_name_txt);
        crossImage = findViewById(R.id.img_cross);

        viewPager = findViewById(R.id.pager);

        // The activity itself is the click listener for these views, and onClick dispatches on the
        // view id.
        findViewById(R.id.img_recent).setOnClickListener(_instance.get());
        ((ImageView) findViewById(R.id.img_recent)).setImageResource(R.drawable.recent_icon);
        // previous button
        btnPrevious.setOnClickListener(_instance.get());
        btnNext.setOnClickListener(_instance.get());
        crossImage.setOnClickListener(_instance.get());
        headerTitle.setText(R.string.str_gif);

        int color = MAThemeUtil.INSTANCE.getThemeColor(_instance.get());
        ((TextView) findViewById(R.id.txt_send)).setTextColor(color);
        headerTitle.setTextColor(color);

        btnNext.setTextColor(color);
        btnPrevious.setTextColor(color);

        MAThemeUtil.INSTANCE.setProgressBarColor(progressBar);

        try {
            // Tints the arrow drawables, the right one on next and the left one on previous; a
            // button without that drawable throws, and the empty catch leaves it untinted.
            btnNext.getCompoundDrawables()[2].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            btnPrevious.getCompoundDrawables()[0].setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        } catch (Exception e) {
        }

        Drawable mDrawable = ContextCompat.getDrawable(_instance.get(), R.drawable.stickers_small_icon);
        if (mDrawable != null) {
            UiUtility.setColorFilter(mDrawable, R.color.theme_color, _instance);
            headerTitle.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
        }
        // In share mode the send button reads as attach instead.
        if (fromShare) {
            ((TextView) findViewById(R.id.txt_send)).setText(R.string.str_attach);
        }



        // by default hide preview layout
        findViewById(R.id.lyt_preview).setVisibility(View.GONE);
        findViewById(R.id.lyt_list).setVisibility(View.VISIBLE);
        findViewById(R.id.messenger_filter_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result from a launched activity is passed straight back to this activity's
        // caller, which also closes this screen.
        if (resultCode == RESULT_OK) {
            isActivityPerformed = true;
            isItemClick = false;
            setResult(resultCode, data);
            finish();
            UiUtility.endActivityTransitionToBottom(_instance.get());
        }
        // Result code 2012 clears the current selection instead of finishing.
        if (resultCode == 2012) {
            isItemClick = false;
            capturedList.clear();
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {

        // requestWindowFeature has to come before any content is set, so it runs before super and
        // before the later setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);

        Log.d(LOG_TAG, "onCreate() : START ");
        _instance = new WeakReference<>(this);

        // Adds a high content filter to both URLs in either case.
        if (getResources().getBoolean(R.bool.isTeamHealthApp)) {
            trendingUrl = trendingUrl + "&contentfilter=high";
            searchUrl = searchUrl + "&contentfilter=high";
        } else {
            trendingUrl = trendingUrl + "&contentfilter=high";
            searchUrl = searchUrl + "&contentfilter=high";
        }
        // If the service is not running yet, the layout is built later in onServiceStartCompleted.
        if (PushService.isRunning) {
            callOnCreate();
        }

        Log.d(LOG_TAG, "onCreate()  : END ");
    }

    @Override
    public void onMAMDestroy() {
        Log.d(LOG_TAG, "onDestroy() :: BEGIN ");
        // Releases the cached hint span together with its icon drawable.
        filterHint = null;
        super.onMAMDestroy();
        Log.d(LOG_TAG, "onDestroy() :: END ");
    }

    @Override
    public void onMAMPause() {
        super.onMAMPause();
    }

    @Override
    public void onMAMResume() {
        Log.d(LOG_TAG, "onResume() : START ");
        super.onMAMResume();
        Log.d(LOG_TAG, "onResume()  : END ");
    }

    @Override
    public void onNetworkConnected() {
        Log.d(LOG_TAG, "onNetworkConnected() : START ");
        super.onNetworkConnected();
        Log.d(LOG_TAG, "onNetworkConnected() : END ");
    }

    @Override
    public void onNetworkDisconnected() {
        Log.d(LOG_TAG, "onNetworkDisconnected() : START ");
        super.onNetworkDisconnected();
        Log.d(LOG_TAG, "onNetworkDisconnected() : END ");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackKey();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onServiceStartCompleted() {
        Log.d(LOG_TAG, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        // Builds the layout now that the service is up; a trending fetch runs only when
        // Cache.gifUrl is still empty, so already cached trending items cause no request.
        callOnCreate();
        if (Cache.gifUrl.size() == 0) {
            callOnStart();
        }

        Log.d(LOG_TAG, "onServiceStartCompleted() : END ");
    }

    @Override
    protected void onStart() {
        Log.d(LOG_TAG, "onStart() :: BEGIN ");
        super.onStart();

        // Fetches trending on start only when the service is running, nothing is cached yet and
        // the preview is not open.
        if (PushService.isRunning) {
            if (Cache.gifUrl.size() == 0) {
                if (findViewById(R.id.lyt_preview).getVisibility() == View.GONE) {
                    callOnStart();
                }
            }
        }
        Log.d(LOG_TAG, "onStart() :: END ");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unless an item was clicked, the grid adapter is told to refresh when the activity stops.
        if (!isItemClick) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    // Load trending gif data

    protected void getTrendingData() {
        // Starts a TrendingDataTask, which shows the progress bar, fetches the next trending batch
        // from Cache.nextIndex and appends it to Cache.gifUrl.
        TrendingDataTask task;
        task = new TrendingDataTask();
        task.execute();
    }

    // handle UI thread

    @Override
    public void handleUI(Message msg) {

        // Acts only on the exact message built in loadRecentFromDb and by the recent button: what
        // 2, arg1 -212, arg2 MSG_LIST_REFRESH_RECENT.
        if (msg.what == 2 && msg.arg1 == -212 && msg.arg2 == MSG_LIST_REFRESH_RECENT) {
            btnPrevious.setVisibility(View.GONE);
            if (recentGifUrl.size() > CONSTANT_PER_PAGE) {
                btnNext.setVisibility(View.VISIBLE);
            } else {
                btnNext.setVisibility(View.GONE);
            }
            // The page count rounds up: 30 recent items give 30 / 24 = 1, and the remainder 6 adds
            // a page for 2 in all; exactly 48 gives 2 with no extra page; none gives 0.
            fragmentRecentCount = recentGifUrl.size() / CONSTANT_PER_PAGE;
            if (recentGifUrl.size() % CONSTANT_PER_PAGE != 0 && recentGifUrl.size() % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {// last page
                fragmentRecentCount++;
            }

            gifMode = CONSTANT_RECENT;
            fragmentPos = 0;
            // A fresh adapter makes the pager rebuild its pages with the recent count, starting at
            // page 0.
            setupPagerAdapter();
            if (recentGifUrl.size() == 0) {
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
            }
        }
    }

    public void hideProgressDialog() {

        // Clears the touch block that showProgressDialog set on the window, so input works again.
        MAMWindowManagement.clearFlags(getWindow(), WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void showProgressDialog() {
        // Window touches are blocked while loading so pages and buttons can't be used mid-fetch;
        // nothing happens if the activity is no longer alive.
        if (UiUtility.isActivityAlive(_instance.get())) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.activity_title_logo
                || v.getId() == R.id.app_header_logo
                || v.getId() == R.id.header_back_btn
                || v.getId() == R.id.action_cancel) {
            // The keyboard is hidden for every exit here except the cancel action.
            if (v.getId() != R.id.action_cancel) {
                Utility.hideKeyboard(_instance.get());
            }
            handleBackKey();
        } else if (v.getId() == R.id.img_recent) {
            findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
            // reset the view to recent mode
            if (gifMode == CONSTANT_RECENT) {
                findViewById(R.id.messenger_filter_layout).setVisibility(View.VISIBLE);
                ((ImageView) findViewById(R.id.img_recent)).setImageResource(R.drawable.recent_icon);
                Drawable mDrawable = ContextCompat.getDrawable(_instance.get(), R.drawable.stickers_small_icon);
                if (mDrawable != null) {
                    UiUtility.setColorFilter(mDrawable, R.color.theme_color, _instance);
                    headerTitle.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
                }
                headerTitle.setText(getString(R.string.str_gif));
                messangerFilterEdittext.setText("");
            } else {
                // Entering recent mode hides the search box; the database is read only while the
                // recent list is still empty, and otherwise the refresh message is sent directly.
                findViewById(R.id.messenger_filter_layout).setVisibility(View.GONE);
                ((ImageView) findViewById(R.id.img_recent)).setImageResource(R.drawable.stickers_icon);
                Drawable mDrawable = ContextCompat.getDrawable(_instance.get(), R.drawable.recent_small_icon);
                if (mDrawable != null) {
                    UiUtility.setColorFilter(mDrawable, R.color.theme_color, _instance);
                    headerTitle.setCompoundDrawablesWithIntrinsicBounds(mDrawable, null, null, null);
                }
                headerTitle.setText(getString(R.string.str_recent_stickers));
                if (recentGifUrl.size() == 0) {
                    loadRecentFromDb();
                } else {
                    Message msg = mHandler.obtainMessage(2, -212, MSG_LIST_REFRESH_RECENT);
                    mHandler.sendMessage(msg);
                }
            }
        } else if (v.getId() == R.id.btn_next) {
            // fragmentPos follows onPageScrolled, so these step one page from the current one;
            // ViewPager clamps the index at either end.
            viewPager.setCurrentItem(fragmentPos + 1);
        } else if (v.getId() == R.id.btn_previous) {
            viewPager.setCurrentItem(fragmentPos - 1);
        } else if (v.getId() == R.id.img_cross) {
            handleBackKey();
        } else if (v.getId() == R.id.img_back) {
            showListLayout();
        } else if (v.getId() == R.id.txt_send) {
            // Send only acts when something is captured, and the list goes back under the
            // captured_list extra.
            if (capturedList.size() > 0) {
                isActivityPerformed = true;
                Intent data = new Intent();
                data.putExtra("captured_list", capturedList);
                setResult(RESULT_OK, data);
                finish();
                UiUtility.endActivityTransitionToBottom(_instance.get());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key-down returns false here without calling super. Back closes the preview first,
        // then leaves search mode by clearing the text, and only then exits.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (findViewById(R.id.lyt_preview).getVisibility() == View.GONE) {//preview not visible
                    if (gifMode == CONSTANT_SEARCH) {
                        messangerFilterEdittext.setText("");
                    } else {
                        handleBackKey();
                    }
                } else {
                    showListLayout();
                }
            }
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Undoes showGif: shows the list views, detaches the preview's back and send listeners, puts a
     * new grid adapter in place of the preview one and returns to the page saved in savedPagerPos.
     */
    private void showListLayout() {
        // by default hide preview layout
        findViewById(R.id.lyt_preview).setVisibility(View.GONE);
        findViewById(R.id.lyt_list).setVisibility(View.VISIBLE);
        findViewById(R.id.messenger_filter_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.lyt_bottom).setVisibility(View.VISIBLE);
        findViewById(R.id.img_back).setOnClickListener(null);
        findViewById(R.id.txt_send).setOnClickListener(null);

        setupPagerAdapter();
        if (adapter != null) {
            setData(fragmentPos);
        }
        viewPager.setCurrentItem(savedPagerPos);
    }

    /**
     * Show filter hint when filter edit text is empty
     */
    @SuppressWarnings("deprecation")
    private CharSequence buildFilterHint() {
        // Built once and cached: three leading spaces, the first covered by the search icon sized
        // at 1.25 times the text size, followed by the layout's hint. For example, 16px text gives
        // a 20px icon.
        if (filterHint == null) {
            int size;
            Drawable drawable;

            filterHint = new SpannableString("   "
                    + messangerFilterEdittext.getHint());

            drawable = ContextCompat.getDrawable(_instance.get(), R.drawable.search_icon);
            size = (int) (messangerFilterEdittext.getTextSize() * 1.25);

            if(drawable != null) {
                drawable.setBounds(0, 0, size, size);

                filterHint.setSpan(new ImageSpan(drawable), 0, 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return filterHint;
    }

    /**
     * This will set up the view pager
     */

    private void setupPager() {
        pagerAdapter = new PagerAdapter(0, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {
                // Updated on every scroll frame with the leftmost visible page, so fragmentPos is
                // the current page once scrolling settles.
                fragmentPos = position;

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    btnPrevious.setVisibility(View.GONE);
                } else {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
                // With an unbounded count the next button stays shown; it hides only on the last
                // page of a known count.
                if (pagerAdapter.getCount() - 1 == position) {
                    btnNext.setVisibility(View.GONE);
                } else {
                    btnNext.setVisibility(View.VISIBLE);
                }
                //when user is in the last page, get the more data
                int gifCurrentSize = position * CONSTANT_PER_PAGE;
                // Fetches more when the selected page starts at or past the loaded items: with 48
                // trending items, selecting page 2 gives 2 * 24 = 48 <= 48, so the next batch is
                // requested. Empty lists and recent mode never fetch here.
                if (gifMode == CONSTANT_TRENDING && Cache.gifUrl.size() != 0) {
                    if (Cache.gifUrl.size() <= gifCurrentSize) {
                        getTrendingData();
                    }
                } else if (gifMode == CONSTANT_SEARCH && searchGifUrl.size() != 0) {
                    if (searchGifUrl.size() <= gifCurrentSize) {
                        searchData();
                    }
                }

            }
        });

        // The initial state of the next button follows the trending cache, since the pager starts
        // in trending mode.
        if (Cache.gifUrl.size() > CONSTANT_PER_PAGE) {
            btnNext.setVisibility(View.VISIBLE);
        } else {
            btnNext.setVisibility(View.GONE);
        }
    }


    /**
     * This will set up the view pager for preview gives
     */

    private void setupPreviewPager() {
        // Replaces the grid adapter with a single-page preview; showListLayout puts a new grid
        // adapter back.
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager(), capturedList);
        viewPager.setAdapter(previewPagerAdapter);
    }

    /**
     * Update filter edit text
     */
    public void updateFilterCursorVisibility(boolean isVisible) {
        // Focusability follows the cursor, so a hidden cursor also keeps the field from taking
        // focus until it is touched.
        if (messangerFilterEdittext != null) {
            messangerFilterEdittext.setCursorVisible(isVisible);
            messangerFilterEdittext.setFocusable(isVisible);
            messangerFilterEdittext.setFocusableInTouchMode(isVisible);
        }
    }

    /**
     * Hide the soft keyboard of the filter edit text
     */
    private void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (messangerFilterEdittext != null) {
                imm.hideSoftInputFromWindow(messangerFilterEdittext.getWindowToken(), 0);
            }
        }
    }

    /**
     * Setup filter edit panel
     */
    private void setupFilterEdit() {
        messangerFilterEdittext = findViewById(R.id.filter_edit_text);
        // Starts unfocused and without a cursor, so the field takes no input until onFilterTouch
        // turns both on.
        messangerFilterEdittext.clearFocus();
        messangerFilterEdittext.setCursorVisible(false);
        messangerFilterEdittext.setText("");
        messangerFilterEdittext.setGravity(Gravity.LEFT);
        messangerFilterEdittext.setHint(buildFilterHint());
        messangerFilterEdittext.addTextChangedListener(filterWatcher);
        messangerFilterEdittext.setOnTouchListener((v, event) -> onFilterTouch(v, event));
        messangerFilterEdittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action starts a search. It resets search state to page 0, pos 0
                // and an unbounded count, shows a fresh pager, then fetches; empty text does
                // nothing but still consumes the action.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                    if (messangerFilterEdittext.getText()
                            .length() != 0) {
                        fragmentPos = 0;
                        fragmentsearchCount = Integer.MAX_VALUE;
                        hideSoftKeyboard();
                        gifMode = CONSTANT_SEARCH;
                        searchGifUrl.clear();
                        nextSearchIndex = "0";
                        setupPagerAdapter();
                        searchData();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        Utility.setEmojiFilter(messangerFilterEdittext);
    }

    private void setupPagerAdapter() {
        // Looks the pager up again before setting a fresh adapter, so pages are rebuilt with the
        // current gifMode's count.
        viewPager = findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter(0, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Sets up the layout and views from the intent extras
     */
    protected void callOnCreate() {
        setContentView(R.layout.chat_gif_layout);
        Bundle b = getIntent().getExtras();

        // Without extras the activity closes at once. Otherwise the views must be initialised
        // before the filter and pager setup, which use the fields initViews fills.
        if (b != null) {
            // Initialize resources
            convId = b.getString("convId");

            if (b.containsKey("fromShare")) {
                fromShare = b.getBoolean("fromShare");
            }

            // Initialize views
            initViews();

            // Setup filter edit panel
            setupFilterEdit();

            // hide keyboard filter
            updateFilterCursorVisibility(false);

            // setup viewpager
            setupPager();
        } else {
            handleBackKey();
        }
    }

    /**
     * This will be called in onStart method of activity
     */

    protected void callOnStart() {
        getTrendingData();
    }


    /**
     * This method perform search operation
     */
    protected void searchData() {
        // Starts a searchGiphyData task that fetches the next search batch for the current filter
        // text.
        new searchGiphyData().execute();
    }

    private String fetchSearchResponse() {
        String searchRespone = null;
        try {
            URL gifSerachUrl;
            // The trimmed filter text is URL-encoded as the tag; this runs on the task's
            // background thread.
            String tags = URLEncoder.encode(messangerFilterEdittext.getText().toString().trim(), "UTF-8");
            // An empty nextSearchIndex omits pos; a new search sets it to 0, so the first request
            // asks for pos 0.
            if (nextSearchIndex.length() == 0) {
                gifSerachUrl = new URL(searchUrl + "&tag=" + tags);
            } else {
                gifSerachUrl = new URL(searchUrl + "&pos=" + nextSearchIndex + "&tag=" + tags);
            }

            OkHttpClient client = new OkHttpClient();
            // The key is masked in the logged URL.
            Log.d(LOG_TAG, "gifSerachUrl: " + gifSerachUrl.toString().replace(apiKey, "****"));

            Request trendingRequest = new Request.Builder()
                    .url(gifSerachUrl)
                    .addHeader("Content-Type", "application/json")
                    .build();
            try (Response response = client.newCall(trendingRequest).execute()) {
                // peekBody reads at most 1 MiB of the body, and try-with-resources closes the
                // response afterwards.
                searchRespone = response.peekBody(1024 * 1024).string();
            }
            // Keeps the old position when the response has no next field; if the body is not JSON,
            // the exception skips this line and the raw text is still returned.
            nextSearchIndex = new JSONObject(searchRespone).optString("next", nextSearchIndex);

        } catch(Exception e) {
            e.printStackTrace();
        }

        return searchRespone;
    }

    private String fetchTrendingResponse() {
        String trendingResponse = null;
        try {
            OkHttpClient client = new OkHttpClient();
            // The trending offset comes from Cache.nextIndex, shared with other code through
            // Cache, and moves to the response's "next" after each fetch.
            String tenor = trendingUrl + "&pos=" + Cache.nextIndex;
            Log.d(LOG_TAG, "getTrending: " + tenor.replace(apiKey, "****"));

            Request trendingRequest = new Request.Builder()
                    .url(tenor)
                    .addHeader("Content-Type", "application/json")
                    .build();
            Response response = client.newCall(trendingRequest).execute();
            // Any failure logs and returns null, which parseGifList also turns into null.
            trendingResponse = response.body().string();
            Cache.nextIndex = new JSONObject(trendingResponse).optString("next", Cache.nextIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return trendingResponse;
    }

    /**
     * Runs one search fetch off the main thread and merges the results on it. The page count
     * worked out in doInBackground is applied only when searchSucceeded; after a full 48-item
     * batch it is not, so the count stays unbounded and more pages can be fetched.
     */
    protected class searchGiphyData extends AsyncTask<Void, Void, ArrayList<GifUrl>> {
        boolean searchSucceeded = false;
        int searchPageCount;

        @Override
        protected ArrayList<GifUrl> doInBackground(Void... voids) {

            searchPageCount = Integer.MAX_VALUE;
            // Fetch json response
            String jsonResponse = fetchSearchResponse();
            // Parse the json response to model list
            ArrayList<GifUrl> gifSearchUrl = parseGifList(jsonResponse);

            searchSucceeded = false;
            if (gifSearchUrl != null) {
                if (gifSearchUrl.size() != 0) {
                    // Size the list will have once onPostExecute adds the model list
                    int currentSize = searchGifUrl.size() + gifSearchUrl.size();
                    int fetchedSize = gifSearchUrl.size();
                    // a full page fetched means more results may follow
                    if (fetchedSize < requestLimit) {
                        // For example, 60 items already loaded plus 12 fetched make 72, and 72 /
                        // 24 = 3 with no remainder, so 3 pages; with 20 fetched instead, 80 gives
                        // 3 plus 1 for the remainder 8, so 4.
                        searchPageCount = currentSize / CONSTANT_PER_PAGE;
                        if (currentSize % CONSTANT_PER_PAGE != 0 && currentSize % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {// last page
                            searchPageCount++;
                        }
                        searchSucceeded = true;
                    }
                } else {
                    // An empty result means the end, so the count is fixed from what is already
                    // loaded.
                    searchPageCount = searchGifUrl.size() / CONSTANT_PER_PAGE;
                    if (searchGifUrl.size() % CONSTANT_PER_PAGE != 0 && searchGifUrl.size() % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {// last page
                        searchPageCount++;
                    }
                    searchSucceeded = true;
                }
            } else {
                // A failed fetch or parse also fixes the count from the loaded items, so paging
                // stops there.
                searchPageCount = searchGifUrl.size() / CONSTANT_PER_PAGE;
                if (searchGifUrl.size() % CONSTANT_PER_PAGE != 0 && searchGifUrl.size() % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {// last page
                    searchPageCount++;
                }
                searchSucceeded = true;
            }
            return gifSearchUrl;
        }

        @Override
        protected void onPostExecute(ArrayList<GifUrl> gifSearchUrl) {
            super.onPostExecute(gifSearchUrl);
            // Add model list to cache
            if (gifSearchUrl != null) {
                // Merged on the main thread; the count worked out earlier already included these
                // items.
                searchGifUrl.addAll(gifSearchUrl);
            }
            hideProgressDialog();

            if (searchSucceeded) {
                fragmentsearchCount = searchPageCount;
                pagerAdapter.notifyDataSetChanged();
                if (gifSearchUrl == null || gifSearchUrl.size() == 0) {
                    if (Utility.isNetworkAvailable(getApplicationContext()))
                        MAToast.makeText(getApplicationContext(), R.string.str_no_data_available, Toast.LENGTH_LONG);
                    // With no new items the pager jumps to the index equal to the count, which
                    // ViewPager clamps to the last page; the toast shows only when online.
                    viewPager.setCurrentItem(fragmentsearchCount);
                }
            }

            // Button and label state is redone from the whole list, not just this batch.
            if (searchGifUrl.size() == 0) {
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.VISIBLE);
                btnPrevious.setVisibility(View.GONE);
                btnNext.setVisibility(View.GONE);
            } else {
                // Fills the current page's grid, which may be the page that triggered this fetch.
                setData(fragmentPos);
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                if (fragmentPos == 0) {
                    btnPrevious.setVisibility(View.GONE);
                }
                if (searchGifUrl.size() > CONSTANT_PER_PAGE) {
                    btnNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }

    /**
     * Same flow as searchGiphyData, but over Cache.gifUrl and fragmentTrendingCount. Cache.gifUrl
     * is a static list, so fetched items outlive this activity.
     */
    class TrendingDataTask extends AsyncTask {
        boolean trendingSucceeded = false;
        int trendingPageCount;

        @Override
        protected Object doInBackground(Object[] objects) {
            trendingSucceeded = false;
            // Fetch json response
            String jsonResponse = fetchTrendingResponse();
            // Parse the json response to model list
            ArrayList<GifUrl> gifUrl = parseGifList(jsonResponse);

            if (gifUrl != null) {
                if (gifUrl.size() != 0) {
                    // Size the list will have once onPostExecute adds the model list
                    int currentSize = Cache.gifUrl.size() + gifUrl.size();
                    int fetchedSize = gifUrl.size();
                    // a full page fetched means more results may follow
                    if (fetchedSize < requestLimit) {
                        // For example, 48 cached plus 10 fetched make 58, and 58 / 24 = 2 with
                        // remainder 10, so 3 pages.
                        trendingPageCount = currentSize / CONSTANT_PER_PAGE;
                        if (currentSize % CONSTANT_PER_PAGE != 0 && currentSize % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {
                            trendingPageCount++;
                        }
                        trendingSucceeded = true;
                    }
                } else {
                    trendingPageCount = Cache.gifUrl.size() / CONSTANT_PER_PAGE;
                    if (Cache.gifUrl.size() % CONSTANT_PER_PAGE != 0 && Cache.gifUrl.size() % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {
                        trendingPageCount++;
                    }
                    trendingSucceeded = true;
                }
            } else {
                trendingPageCount = Cache.gifUrl.size() / CONSTANT_PER_PAGE;
                if (Cache.gifUrl.size() % CONSTANT_PER_PAGE != 0 && Cache.gifUrl.size() % CONSTANT_PER_PAGE <= CONSTANT_PER_PAGE - 1) {
                    trendingPageCount++;
                }
                trendingSucceeded = true;
            }
            return gifUrl;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            // The result is the list or null returned by doInBackground.
            ArrayList<GifUrl> gifUrl = (ArrayList<GifUrl>) o;
            // Add model list to cache
            if (gifUrl != null) {
                Cache.gifUrl.addAll(gifUrl);
            }
            hideProgressDialog();

            if (trendingSucceeded) {
                fragmentTrendingCount = trendingPageCount;
                pagerAdapter.notifyDataSetChanged();
                if (gifUrl == null || gifUrl.size() == 0) {
                    if (Utility.isNetworkAvailable(getApplicationContext()))
                        MAToast.makeText(getApplicationContext(), "No More Data Available", Toast.LENGTH_LONG);
                    // The index equal to the page count is clamped by ViewPager to the last page.
                    viewPager.setCurrentItem(fragmentTrendingCount);
                }
            }
            if (Cache.gifUrl.size() == 0) {
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.GONE); // hide next page button
                btnPrevious.setVisibility(View.GONE);
            } else {
                setData(fragmentPos);
                findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                if (fragmentPos == 0) {
                    btnPrevious.setVisibility(View.GONE);
                }
                /* Show next page button when there is more than one page.*/
                if (Cache.gifUrl.size() > CONSTANT_PER_PAGE) {
                    btnNext.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setVisibility(View.GONE);
                }
            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog();
        }
    }

    // set data to the grid view

    protected void setData(int position) {
        // Cuts the current mode's list into the 24-item slice for the given page and hands it to
        // that page's fragment. Page 2 of 58 trending items starts at 48, and 48 + 24 > 58, so it
        // gets items 48 to 57. A page at or past the end, an empty list or a mode without data
        // gets an empty list.
        List<GifUrl> items = new ArrayList<>();
        int gifCurrentSize = position * CONSTANT_PER_PAGE;
        if (gifMode == CONSTANT_TRENDING && Cache.gifUrl.size() != 0) {
            if (Cache.gifUrl.size() <= gifCurrentSize) {
                items = new ArrayList<>();
            } else if (gifCurrentSize + CONSTANT_PER_PAGE > Cache.gifUrl.size()) {
                // subList is a view over the backing list, not a copy.
                items = Cache.gifUrl.subList(gifCurrentSize, Cache.gifUrl.size());
            } else {
                items = Cache.gifUrl.subList(gifCurrentSize, gifCurrentSize + CONSTANT_PER_PAGE);
            }
        } else if (gifMode == CONSTANT_SEARCH && searchGifUrl.size() != 0) {
            if (searchGifUrl.size() <= gifCurrentSize) {
                items = new ArrayList<>();
            } else if (gifCurrentSize + CONSTANT_PER_PAGE > searchGifUrl.size()) {
                items = searchGifUrl.subList(gifCurrentSize, searchGifUrl.size());
            } else {
                items = searchGifUrl.subList(gifCurrentSize, gifCurrentSize + CONSTANT_PER_PAGE);
            }
        } else if (gifMode == CONSTANT_RECENT && recentGifUrl.size() != 0 && recentGifUrl.size() > gifCurrentSize) {
            if (gifCurrentSize + CONSTANT_PER_PAGE > recentGifUrl.size()) {
                items = recentGifUrl.subList(gifCurrentSize, recentGifUrl.size());
            } else {
                items = recentGifUrl.subList(gifCurrentSize, gifCurrentSize + CONSTANT_PER_PAGE);
            }
        }

        // instantiateItem returns the page's existing fragment or creates one, cast to
        // GifGridfragment, the type getItem asks for.
        GifGridfragment fragment = (GifGridfragment) pagerAdapter.instantiateItem(viewPager, position);
        fragment.updateAdapter(items);
    }

    // Show Gif Image on Preview based on image position

    public void showGif() {
        // Remembers the grid page, hides the list, bottom bar and search box, then shows
        // capturedList in the preview; back and send get listeners only while the preview is open.
        savedPagerPos = fragmentPos;
        findViewById(R.id.lyt_preview).setVisibility(View.VISIBLE);
        findViewById(R.id.lyt_list).setVisibility(View.GONE);
        findViewById(R.id.lyt_bottom).setVisibility(View.GONE);
        findViewById(R.id.messenger_filter_layout).setVisibility(View.GONE);
        setupPreviewPager();
        findViewById(R.id.img_back).setOnClickListener(_instance.get());
        findViewById(R.id.txt_send).setOnClickListener(_instance.get());
    }

    /**
     * Grid pager whose page count follows gifMode; the pages are rebuilt on every
     * notifyDataSetChanged.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(int i, FragmentManager fm) {
            // Only the visible page is resumed; the others stay started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        // Page count depends on the current gif mode
        @Override
        public int getCount() {
            int fragmentCount = 0;
            GifListActivity activity = GifListActivity.this;
            if (activity.gifMode == activity.CONSTANT_SEARCH) {
                fragmentCount = activity.fragmentsearchCount;
            } else if (activity.gifMode == activity.CONSTANT_RECENT) {
                fragmentCount = activity.fragmentRecentCount;
            } else {
                fragmentCount = activity.fragmentTrendingCount;
            }

            return fragmentCount;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page knows only its index, and setData fills it later.
            return GifGridfragment.getInstance(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page be recreated on notifyDataSetChanged, so a new count
            // or mode is picked up.
            return POSITION_NONE;
        }
    }

    /**
     * This is the pager adapter in  preview pager
     */

    public class PreviewPagerAdapter extends FragmentStatePagerAdapter {
        ArrayList<CustomGalleryItem> capturedItems;

        public PreviewPagerAdapter(FragmentManager fm, ArrayList<CustomGalleryItem> capturedItemsarg) {
            super(fm);
            this.capturedItems = capturedItemsarg;
        }

        /**
         * The single page receives the whole captured list.
         */
        @Override
        public Fragment getItem(int position) {
            //return fragment
            return GifPreviewFragment.getInstance(capturedItems);
        }

        @Override
        public int getCount() {
            //return number of pages
            return 1;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Turns a Tenor response into GifUrl entries: Gson reads each item under results into a
     * GifModel, and the first media entry gives the full gif URL and the small nanogif URL. Any
     * error, including a null or non-JSON response or an item without media, returns null for the
     * whole batch, which the tasks treat as the end of results.
     */
    private ArrayList<GifUrl> parseGifList(String jsonResponse) {

        try {
            JSONObject arrTrending;
            ArrayList<GifUrl> gifUrl = new ArrayList<GifUrl>();
            arrTrending = new JSONObject(jsonResponse);

            JSONArray gifArray = arrTrending.getJSONArray("results");
            int gifLen = gifArray.length();
            for (int i = 0; i < gifLen; i++) {
                String gifSingle = gifArray.getString(i);
                GifModel gifModel = Utility.gson.fromJson(gifSingle, GifModel.class);

                GifUrl urlModel = new GifUrl();

                urlModel.originalUrl = ((Media) gifModel.getMedia().get(0)).getGif().getUrl();
                urlModel.smallUrl = ((Media) gifModel.getMedia().get(0)).getNanogif().getUrl();
                urlModel.model = gifModel;
                gifUrl.add(urlModel);
            }

            return gifUrl;
        } catch (Exception je) {
            je.printStackTrace();
            return null;
        }
    }

    /**
     * Streaming variant that expects the reader at a top-level array of result objects and reads
     * only their media arrays: a nanogif object's url becomes smallUrl and a gif object's url
     * becomes originalUrl, while every other key is skipped. Null elements are skipped, an entry
     * is added even if neither URL was found, and on a parse error the entries gathered so far are
     * returned.
     */
    private ArrayList<GifUrl> parseGifListStream(JsonReader reader) {
        ArrayList<GifUrl> gifModel = new ArrayList<>();
        try {
            reader.beginArray();
            while (reader.hasNext()) {
                if (reader.peek() == JsonToken.NULL){
                    reader.skipValue();
                    continue;
                }
                reader.beginObject();
                GifUrl urlModel = new GifUrl();
                while (reader.hasNext()){
                    if (reader.peek() == JsonToken.NULL || !reader.nextName().equalsIgnoreCase("media")) {
                        reader.skipValue();
                        continue;
                    }
                    reader.beginArray();
                    while (reader.hasNext()){
                        if (reader.peek() == JsonToken.NULL){
                            reader.skipValue();
                            continue;
                        }
                        reader.beginObject();
                        while (reader.hasNext()){
                            if (reader.peek() != JsonToken.NULL) {
                                String media = reader.nextName();
                                if (media.equalsIgnoreCase("nanogif")) {
                                    if (reader.peek() != JsonToken.NULL){
                                        reader.beginObject();
                                        while (reader.hasNext()){
                                            if (reader.peek() == JsonToken.NULL || !reader.nextName().equalsIgnoreCase("url")){
                                                reader.skipValue();
                                                continue;
                                            }
                                            urlModel.smallUrl = reader.nextString();
                                        }
                                        reader.endObject();
                                        // continue skips the skipValue below, since this value has
                                        // already been consumed.
                                        continue;
                                    }
                                }else if (media.equalsIgnoreCase("gif")) {
                                    if (reader.peek() != JsonToken.NULL){
                                        reader.beginObject();
                                        while (reader.hasNext()){
                                            if (reader.peek() == JsonToken.NULL || !reader.nextName().equalsIgnoreCase("url")){
                                                reader.skipValue();
                                                continue;
                                            }
                                            urlModel.originalUrl = reader.nextString();
                                        }
                                        reader.endObject();
                                        continue;
                                    }
                                }
                            }
                            // Reached for any other media key, or for a nanogif or gif value that
                            // is null, which is skipped whole.
                            reader.skipValue();
                        }
                        reader.endObject();
                    }
                    reader.endArray();
                }
                gifModel.add(urlModel);
                reader.endObject();
            }
            reader.endArray();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return gifModel;
    }
}
