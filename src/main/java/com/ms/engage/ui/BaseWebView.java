/*
 * Shows a web page inside an activity with an optional header bar, pull-to-refresh and a side
 * drawer, loading a URL taken from the launching intent. onMAMCreate reads the intent into fields
 * and may hand the URL to a custom tab or the login screen and finish early. Otherwise it builds
 * the layout and starts PageSetupTask, which sets session cookies before a short delay and
 * configures and loads the web view after it. Results from the file chooser and the two sign-in
 * screens return through onMAMActivityResult, which either answers the pending upload callback or
 * reloads or finishes the page. activityRef is assigned in onMAMCreate and many methods read it,
 * so they expect creation to have run first.
 */
package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.JsonReader;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.JsonDecoder;
import com.ms.engage.utils.CommonWebViewSettings;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.TextAwesome;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Subclasses customise it through empty hooks such as canOpenScreenFromPendingIntent and
 * loadCacheSettings, and can override handleGlobalComposeUI. It also acts as the swipe-refresh
 * listener.
 */
public class BaseWebView extends EngageBaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for the file chooser. onMAMActivityResult checks it before the two sign-in
     * request codes.
     */
    protected static final int FILECHOOSER_REQUESTCODE = 2223;
    /**
     * Static, so it is shared by every instance. Each launch that reads extras overwrites it, and
     * the most recently created screen's value wins.
     */
    protected static boolean isShareDownload;
    /**
     * Static flag that refreshWebView and refreshView both reset to false.
     */
    protected static boolean isdashboard;
    /**
     * Weak reference to this activity, set in onMAMCreate. Before that, get() cannot be used, and
     * most helpers below call it.
     */
    WeakReference<BaseWebView> activityRef;
    // The same reference, under the name the web view client reads.
    WeakReference<BaseWebView> contextRef;
    long startTime;
    /**
     * Created at the end of onMAMCreate. finishWebView cancels it, so that method expects creation
     * to have reached that point.
     */
    PageSetupTask loadTask;
    public String baseURL;
    protected String feedID;
    protected boolean fromFallBack;
    protected MAToolBar headerBar;
    protected boolean isLHSMenu;
    /**
     * URI string of a camera capture. It is used as the upload result when the chooser returns
     * neither a data string nor clip data.
     */
    public String mCameraMsg;
    /**
     * Kept in a field so onStop can unregister the same listener that onStart installed.
     */
    protected ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener;
    //Consume swipe to refresh layout
    protected SwipeRefreshLayout mSwipeView;
    /**
     * Pending single-URI upload callback. It is set to null once answered so the page is not
     * answered twice.
     */
    protected ValueCallback<Uri> mUploadMessage;
    /**
     * Pending multi-URI upload callback. It is cleared after each answer, whether the answer is a
     * result or null.
     */
    public  ValueCallback<Uri[]> mUploadMessageArray;
    protected WebView mWebView;
    protected PopupWindow moreOptionsPopup;
    protected ProgressBar progressBar;
    //header bar is shown by default
    protected boolean showHeaderBar = true;
    /**
     * Header title. When forceHeaderBack is set the default is empty; otherwise it is the app
     * name.
     */
    protected String headerBarName = "";
    /**
     * Read from the "domain_landing_page" preference, which defaults to "D".
     */
    protected String landingPage = "";
    /**
     * Passed as the "key" extra to the link handler in handleTrackerUrl.
     */
    protected String key = "";
    protected String originalUrl = "";
    protected String trackerId = "", trackerEntryId = "";
    /**
     * While true, onKeyDown skips the drawer handling. PageSetupTask.onPreExecute resets it to
     * false.
     */
    boolean isDrawerBusy = false;
    boolean forceOpenUrl = false;
    /**
     * When true, the header shows only a title, a scroll listener is installed in onStart, and
     * pull-to-refresh is enabled only while the page is scrolled to the top.
     */
    boolean forceHeaderBack = false;
    String cachedText = "";
    boolean isPendingLoad = false;

    /**
     * Returns false and does nothing when no sign-in URL is stored. Otherwise it stops the page,
     * posts the stored credentials asynchronously and returns true at once. The real outcome
     * arrives later in the callback, which opens either the MFA screen (request 2022) or the SSO
     * web view (request 2021).
     */
    final boolean tryOktaLogin() {
        String oktaURL = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("OKTA_URL","");
        if(!oktaURL.isEmpty()) {
            mWebView.stopLoading();
            // A new client is built on every call.
            OkHttpClient client = new OkHttpClient.Builder().build();

            StringBuilder payload = new StringBuilder();
            payload.append("{");

            // The stored credentials are decrypted on each attempt. JSONObject.quote escapes
            // quotes and backslashes, so a password containing " is sent as \" and cannot break
            // the JSON.
            String username = EncryptDecryptUtility.getDecryptedValue("O_UN_KEY", getApplicationContext());
            String password = EncryptDecryptUtility.getDecryptedValue("O_PW_KEY", getApplicationContext());
            payload.append("\"username\":").append(JSONObject.quote(username)).append(",");
            payload.append("\"password\":").append(JSONObject.quote(password)).append(",");
            payload.append("\"options\":{").append("\"multiOptionalFactorEnroll\": true,").append("\"warnBeforePasswordExpired\": true").append("}");
            payload.append("}");

            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), payload.toString());
            StringBuilder urlBuilder =new StringBuilder();
            // The API path constant is appended directly to the stored URL, with no separator
            // added between them.
            urlBuilder.append(oktaURL).append(Constants.OKTA_AUTH_API);
            Request request= new Request.Builder().url(urlBuilder.toString())
                    .post(body)
                    .build();
            // newBuilder returns a copy, so the result must be reassigned for each added header to
            // stick.
            request = request.newBuilder().addHeader("Accept", "application/json").build();
            request = request.newBuilder().addHeader("Content-Type", "application/json").build();
            client.cookieJar();
            try {
                // enqueue returns at once, and both callbacks run on the HTTP client's background
                // thread, not the UI thread.
                client.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        startSsoLogin();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The parsed response is published to the static Cache.mfaFactor, whatever
                        // the status turns out to be.
                        HashMap<String, Object> _mfaFactor = new HashMap<>();
                        // bytes() reads the whole body into memory before parsing.
                        byte[] bytes = response.body().bytes();
                        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
                        ((JsonDecoder)JsonDecoder.getInstance()).readJsonObject(_mfaFactor, new JsonReader(new InputStreamReader(in)));
                        Cache.mfaFactor = _mfaFactor;
                        if(_mfaFactor.get("status") != null) {
                            String mfaFactorStatus = "" + _mfaFactor.get("status");
                            Log.d("BaseWebView", "status::" + mfaFactorStatus);
                            // Only these five statuses route to the MFA screen. Any other status,
                            // such as "SUCCESS", or a missing status opens the SSO web view.
                            if(mfaFactorStatus.equals("MFA_REQUIRED") ||
                                    mfaFactorStatus.equals("MFA_ENROLL") ||
                                    mfaFactorStatus.equals("MFA_ENROLL_ACTIVATE") ||
                                    mfaFactorStatus.equals("PASSWORD_WARN") ||
                                    mfaFactorStatus.equals("PASSWORD_EXPIRED")) {
                                startMfaLogin();
                            } else {
                                startSsoLogin();
                            }
                        } else {
                            startSsoLogin();
                        }
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
                startSsoLogin();
            }
            // Returns before the response arrives, so true means only that the attempt has
            // started.
            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when the app's flag resource is set and the URL equals, ignoring case, one of
     * three fixed pages. Any extra query string or path difference makes it false.
     */
    final boolean isTeamHealthUrl(String url){
        boolean iistHealthApp = getResources().getBoolean(R.bool.isTeamHealthApp);
        if (iistHealthApp && (url.equalsIgnoreCase("https://scheduling.customer.example/TangierWeb/default.aspx") ||
                url.equalsIgnoreCase("https://scheduling.customer.example/TangierWeb/provider/ProvCalendar.aspx") ||
                url.equalsIgnoreCase("https://scheduling.customer.example/TangierWeb/admin/AdminCalendar.aspx"))) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether a URL's host belongs to the app's own server, for example before attaching
     * the session cookie. Example: with Engage.url "example.com", the host a.example.com ends with
     * ".example.com" and matches. The host badexample.com does not, so it falls through to the
     * domain-URL comparison.
     */
    private boolean isDomainHost(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url.trim()).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        host = host.toLowerCase();
        // A null Engage.url is treated as empty, which skips the suffix test entirely.
        String base = Engage.url == null ? "" : Engage.url.trim().toLowerCase();
        if (!base.isEmpty() && (host.equals(base) || host.endsWith("." + base))) {
            return true;
        }
        String domainUrl = Utility.getDomainUrl(activityRef.get());
        if (domainUrl == null || domainUrl.trim().isEmpty()) {
            return false;
        }
        domainUrl = domainUrl.trim().toLowerCase();
        String domainHost = Uri.parse(domainUrl).getHost();
        // A domain URL with no scheme parses with no host, so the raw string minus one trailing
        // slash is used instead. Example: "a.example.com/" becomes "a.example.com".
        if (domainHost == null) {
            domainHost = domainUrl.endsWith("/") ? domainUrl.substring(0, domainUrl.length() - 1) : domainUrl;
        }
        return host.equals(domainHost.toLowerCase());
    }

    /**
     * The result comes back as request 2022. It reloads the page only when the result is OK and
     * carries a "result" extra; otherwise it finishes the page.
     */
    private void startMfaLogin() {
        Intent intent = new Intent(activityRef.get(), MFALoginAuthentication.class);
        // isActivityPerformed is set before each navigation away in this class.
        isActivityPerformed = true;
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(intent, 2022);
    }

    /**
     * The "url" extra is built from domain and url with no scheme. Example: "acme" and
     * "example.com" give "acme.example.com". The result returns as request 2021: OK reloads the
     * page, and anything else finishes it.
     */
    private void startSsoLogin() {
        Intent intent = new Intent(activityRef.get(), SingleSignOnWebView.class);
        intent.putExtra("url", new StringBuilder().append(Engage.domain+".").append(Engage.url).toString());
        intent.putExtra("isSAML", true);
        intent.putExtra("from", (byte) 3);
        intent.putExtra("OKTA", true);
        intent.putExtra("showReloginInfoUI", true);

        isActivityPerformed = true;
        Cache.forceRefreshWebView = true;
        startActivityForResult(intent, 2021);
    }

    /**
     * override this method in derived classes to filter intent from pending intent in case of notification
     */
    protected void canOpenScreenFromPendingIntent(Intent intent) {}

    /**
     * finish current web view including progress task
     */
    protected void finishWebView() {
        // Cancelling loadTask before its delay ends means onPostExecute never runs. Cancelling
        // after it has already run has no effect.
        if (mWebView != null) {
            mWebView.stopLoading();
        }
        loadTask.cancel(true);
        isActivityPerformed = true;
        // Restores the drawer's landing index only when the screen was opened from the drawer.
        setLandingPageIndexIfRequired();
        finish();

    }

    /**
     * Hide global compose
     */
    protected void handleGlobalComposeUI() {
        // Called in onMAMCreate after the header is set up. A subclass can override it to keep the
        // compose button visible.
        findViewById(R.id.compose_btn).setVisibility(View.GONE);
    }

    protected void handleTrackerUrl(String url) {
        String mUrl = url;
        if(url.contains("?")){
            mUrl = url.substring(0,url.indexOf("?"));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(mUrl));
        intent.putExtra("key", key);
        LinkifyWithMangoApps mangoApps = new LinkifyWithMangoApps(activityRef.get(), intent);
        mangoApps.handleLinkifyText();

    }

    /**
     * Installs a scroll listener and stores it in mOnScrollChangedListener for onStop. At the top
     * of the page, refresh is set to forceHeaderBack after 1000 ms; elsewhere it is set to the
     * opposite on the next frame. Since onStart calls this only when forceHeaderBack is true,
     * refresh ends up enabled at the top and disabled elsewhere.
     */
    protected void handlleTreeObserver(){
        mSwipeView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if(null != mWebView) {
                    if (mWebView.getScrollY() <= 0 && mWebView.getScrollX() == 0)
                        mSwipeView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mSwipeView.setEnabled(forceHeaderBack);
                            }
                        }, 1000);
                    else mSwipeView.post(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeView.setEnabled(!forceHeaderBack);
                        }
                    });
                }
            }
        });
    }

    /**
     * Override in derived class with specific webview cache settings
     */
    protected void loadCacheSettings() {

    }

    @Override
    public void onClick(View v) {
        // Logo taps finish the page. Action buttons are told apart by the drawable tag that
        // updateHeaderBar assigned to them. Any other view goes to the base class.
        int id = v.getId();
        if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
            finishWebView();
        } else if (id == R.id.image_action_btn) {
            int tag = Utility.getViewTag(v);
            // Opens the current URL in an external app. If no app can handle it, a toast is shown
            // instead.
            if (tag == R.drawable.ic_web_white) {
                isActivityPerformed = true;
                if (mWebView.getUrl() != null) {
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mWebView.getUrl().trim()));
                        startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        MAToast.makeText(activityRef.get(), getString(R.string.url_app_not_available),
                                Toast.LENGTH_SHORT);
                    }
                }
            } else if (tag == R.drawable.ic_share_white) {
                isActivityPerformed = true;
                // Shares the current URL as plain text through the system chooser.
                if (mWebView.getUrl() != null) {
                    String textToShare = mWebView.getUrl().trim();
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(android.content.Intent.EXTRA_TEXT, textToShare);
                    startActivity(Intent.createChooser(share, getResources().getString(R.string.str_share)));
                }
            } else if (tag == R.drawable.more_action) {
                showMoreOptionPopup();
            } else if (tag == R.drawable.ic_refresh_white) {
                refreshWebView();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled here. If a drawer is present and not busy, it takes
        // precedence: an open drawer is closed, and otherwise the page finishes even if the web
        // history could go back.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if ((mMenuDrawer != null && !isDrawerBusy)) {
                int drawerState = mMenuDrawer.getDrawerState();
                if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
                    mMenuDrawer.closeMenu();
                    return true;
                } else {
                    SharedPreferences sharedPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
                    // Unless the landing page preference is "O" (ignoring case; the default is
                    // "D"), the stored landing index is restored before finishing.
                    if (!sharedPref.getString("domain_landing_page", "D").equalsIgnoreCase("O")) {
                        MenuDrawer.setSelectedIndex(sharedPref.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION));
                        isActivityPerformed = true;
                    }
                    if (mWebView != null) {
                        mWebView.stopLoading();
                    }
                    finish();
                    return true;
                }
            } else if (getIntent() != null && getIntent().hasExtra("from_menu_drawer")) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                } else {
                    if (mWebView != null) {
                        mWebView.stopLoading();
                    }
                    setLandingPageIndexIfRequired();
                    isActivityPerformed = true;
                    finish();
                }
            } else if (mWebView.canGoBack()) {
                mWebView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Call super in derived classes to handle default requestCodes; else override
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent i) {
        // Returns early when no upload callback is waiting. On OK, the array callback gets: the
        // data string as one URI; failing that, one URI per clip-data item; failing both, the
        // camera URI or null. Example: picking three images gives clip data with three items and
        // an array of three. On cancel, the array callback receives null.
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            if (mUploadMessage == null && mUploadMessageArray == null) {
                return;
            }
            if (resultCode == RESULT_OK) {
                if (mUploadMessage != null) {
                    Uri data = null;
                    try {
                        // The intent can be null on an OK result. The exception is then shown as a
                        // toast, and null is delivered.
                        data = i.getData();
                    } catch (Exception ex) {
                        MAToast.makeText(getApplicationContext(), "" + ex, Toast.LENGTH_LONG);
                    }

                    mUploadMessage.onReceiveValue(data);
                    mUploadMessage = null;
                } else {
                    Uri[] result = null;
                    try {
                        if (i != null && (null != i.getDataString() || null != i.getClipData())) {
                            if (null != i.getDataString())
                                result = new Uri[]{Uri.parse(i.getDataString())};
                            else if (null != i.getClipData()) {
                                int count = i.getClipData().getItemCount();
                                result = new Uri[count];
                                for (int j = 0; j < count; j++)
                                    result[j] = i.getClipData().getItemAt(j).getUri();
                            }
                            mUploadMessageArray.onReceiveValue(result);
                        } else {
                            if (null != mCameraMsg)
                                result = new Uri[]{Uri.parse(mCameraMsg)};
                            mUploadMessageArray.onReceiveValue(result);
                        }
                    } catch (Exception ignored) {
                    }

                    try {
                        mUploadMessageArray = null;
                    } catch (Exception ex) {
                        MAToast.makeText(getApplicationContext(), "" + ex, Toast.LENGTH_LONG);
                    }
                }
            } else {
                if (mUploadMessageArray != null) {
                    mUploadMessageArray.onReceiveValue(null);
                    mUploadMessageArray = null;
                }
            }


        } else if (requestCode == 2021) {
            if (resultCode == RESULT_OK) {
                refreshWebView();
            } else {
                finishWebView();
            }
        } else if(requestCode == 2022) {
            if ((resultCode == RESULT_OK) && i.hasExtra("result")) {
                refreshWebView();
            } else {
                finishWebView();
            }
        } else {
            // Any other returning screen answers a pending multi-upload with null so the page is
            // not left waiting.
            if (mUploadMessageArray != null) {
                mUploadMessageArray.onReceiveValue(null);
                mUploadMessageArray = null;
            }
        }

        // super runs for every request code, including those already handled above.
        super.onMAMActivityResult(requestCode, resultCode, i);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        // Both references point to the same object and are set before anything below reads
        // activityRef.
        activityRef = new WeakReference<BaseWebView>(this);
        contextRef = activityRef;
        SharedPreferences sharedPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
        // Defaults to true when the preference is missing.
        boolean isLoggedIn = sharedPref.getBoolean("last_logged_in", true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        if (savedInstanceState == null && intent.getDataString() != null) {
            baseURL = intent.getDataString().replace("engageschemea://", "https://");

        } else {
            if (bundle != null) {
                baseURL = bundle.getString("url", "");
                fromFallBack = bundle.getBoolean("fromFallBack", false);
                forceOpenUrl = bundle.getBoolean("forceOpenURL", false);
                forceHeaderBack = bundle.getBoolean("forceHeaderBack", false);
                key = bundle.getString("key", "");
                if (baseURL.startsWith("engageschemea://"))
                    baseURL = baseURL.replace("engageschemea://", "https://");
                feedID = bundle.getString("feed_id");
                // A missing or empty feed id is stored as "-1".
                if (feedID == null || feedID.length() == 0) {
                    feedID = "-1";
                }
                showHeaderBar = bundle.getBoolean("showHeaderBar", true);
                isShareDownload = bundle.getBoolean("isShareDownload", false);
                headerBarName = forceHeaderBack ? bundle.getString("headertitle", "") : bundle
                        .getString("headertitle", KUtility.INSTANCE.getAppName(activityRef.get()));
                isLHSMenu = bundle.getBoolean("from_side_navigation", false);
                originalUrl = bundle.getString("original_url", "");
                trackerId = bundle.getString("trackerId", "");
                trackerEntryId = bundle.getString("trackerEntryId", "");
            }
        }
        landingPage = sharedPref.getString("domain_landing_page", "D");
        // Subclass hook. It runs after the extras are read and before the redirect checks below.
        canOpenScreenFromPendingIntent(intent);
        if (intent.getDataString() != null) {
            String data = intent.getDataString();
            // For form links, the URL is the decoded text after the first '='. If its host differs
            // from the server URL's host, ignoring case, a toast is shown and the screen finishes.
            // String.valueOf turns a null host into "null" for this comparison.
            if (data.toLowerCase().contains("mangoapps://form")) {
                baseURL = Utility.decodeTags(data.substring(data.indexOf('=') + 1));
                if (baseURL != null && !String.valueOf(Uri.parse(baseURL.trim()).getHost()).equalsIgnoreCase(Uri.parse(Utility.getServerUrl(activityRef.get()).trim()).getHost())) {
                    MAToast.makeText(getApplicationContext(), R.string.str_form_unavail,
                            Toast.LENGTH_SHORT);
                    isActivityPerformed = true;
                    finish();
                }
                showHeaderBar = true;
            }
        }
        // Drawer-launched URLs containing this path open in a custom tab instead. The session
        // cookie is appended as a query parameter only for the app's own hosts, joined with "&"
        // when a "?" is already present and with "?" otherwise.
        if (bundle != null && bundle.getBoolean("from_menu_drawer", false) && baseURL.contains("/moodle".toLowerCase())) {
            if (isDomainHost(baseURL)) {
                baseURL = baseURL.contains("?") ? baseURL + "&" + Utility.getCookie() : baseURL + "?" + Utility.getCookie();
            }
            UiUtility.openCustomTab(activityRef.get(), baseURL);
            isActivityPerformed = true;
            finish();
            return;
        } else if (isLoggedIn && baseURL != null && !baseURL.contains("help.customer")) {
            showLoginScreen(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
                    | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            isActivityPerformed = true;
            finish();
            return;
        }

        // LINK_URL, which showLoginScreen also sends, overrides every URL chosen above.
        if (bundle != null && (bundle.get("LINK_URL") != null)) {
            baseURL = "" + bundle.get("LINK_URL");
        }
        // requestWindowFeature must run before any content is set, so this has to precede the
        // layout calls below.
        if (!showHeaderBar) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Screens from side navigation or a custom landing get the drawer-wrapped layout; others
        // get the plain layout.
        if (getIntent().hasExtra("from_side_navigation") || fromCustomLanding) {
            super.setMenuDrawer(R.layout.basewebview_layout);
        } else {
            setContentView(R.layout.basewebview_layout);
        }
        // Except for the dashboard subclass with its hero page, the collapsing behaviour is
        // switched off and the content is pushed below the header by a top margin. That margin is
        // the header height, plus 22 dp for the dashboard subclass.
        if (!((activityRef.get() instanceof DashboardWebView) && ConfigurationCache.dashboardHeroPageEnabled)) {
            CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) findViewById(
                    R.id.mainLayout).getLayoutParams();
            lp.setBehavior(null);
            int paddingTop = 0;
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) ((CollapsingToolbarLayout) findViewById(
                    R.id.headerBar).getParent()).getLayoutParams();
            params.setScrollFlags(0);
            if(this instanceof DashboardWebView){
                paddingTop = UiUtility.dpToPx(activityRef.get(), 22);
            }
            lp.setMargins(0,(int) getResources().getDimension(R.dimen.headerbar_height)+paddingTop, 0, 0);
        }


        mWebView = findViewById(R.id.webview);
        mSwipeView = findViewById(R.id.mSwipeView);

        mSwipeView.setOnRefreshListener(this);
        UiUtility.setSwipeRefreshLayoutColor(mSwipeView, activityRef.get());
        // Pull-to-refresh starts disabled unless forceHeaderBack is set.
        mSwipeView.setEnabled(forceHeaderBack);

        progressBar = findViewById(R.id.horizontal_progressbar);
        // Tints only the progress layer with the theme colour. This assumes the bar's drawable is
        // layered and has a clip layer for progress.
        LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
        ClipDrawable p = (ClipDrawable) layerDrawable.findDrawableByLayerId(android.R.id.progress);
        p.setColorFilter(ContextCompat.getColor(activityRef.get(), R.color.theme_color), PorterDuff.Mode.SRC_IN);
        progressBar.setVisibility(View.VISIBLE);

        Toolbar toolbar = findViewById(R.id.headerBar);
        headerBar = new MAToolBar(activityRef.get(), toolbar);
        // With forceHeaderBack, the header shows only its title. Otherwise updateHeaderBar adds
        // the action buttons. A hidden header also hides the action bar.
        if (showHeaderBar) {
            if (forceHeaderBack) {
                headerBar.removeAllActionViews();
                headerBar.setActivityName(headerBarName, activityRef.get(), true);
            } else {
                updateHeaderBar("");
            }
        } else
            getSupportActionBar().hide();
        handleGlobalComposeUI();

        // The page load is deferred to this task, and a new task is created on every creation.
        loadTask = new PageSetupTask();
        loadTask.execute();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        // Deletes the temporary folder under the app's files directory; any error is ignored. The
        // web view is destroyed afterwards.
        try {
            File file = new File(this.getFilesDir()
                    + getResources().getString(R.string.sdcard_temp_folder_path));
            if (file.exists()) {
                FileUtility.deleteTempFolderRecursive(file);
            }
        } catch (Exception ignored) {
        }

        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
        // Re-applies the initial refresh state 500 ms after each resume.
        mSwipeView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeView.setEnabled(forceHeaderBack);
            }
        }, 500); // Delay in milliseconds
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // The home button toggles the drawer when one exists and the screen is not a custom
        // landing; otherwise it finishes the page.
        if (id == android.R.id.home) {
            if (mMenuDrawer != null && !fromCustomLanding) {
                mMenuDrawer.toggleMenu();
            } else {
                finishWebView();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        // Without a network, the spinner is stopped and nothing reloads.
        if (Utility.isNetworkAvailable(getApplicationContext())) {
            refreshWebView();
        } else {
            mSwipeView.setRefreshing(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The scroll listener is installed only in forceHeaderBack mode, and onStop removes it
        // again.
        if(forceHeaderBack) {
            handlleTreeObserver();
        }
    }

    @Override
    public void onStop() {
        mSwipeView.getViewTreeObserver().removeOnScrollChangedListener(mOnScrollChangedListener);
        super.onStop();
    }

    @Override
    protected void refreshView() {
        // Only side-menu screens reload when the base class asks for a view refresh.
        if (isLHSMenu) {
            refreshWebView();
            isdashboard = false;

        }
    }

    /**
     * Reloads only when a URL has already been loaded and a network is available; otherwise it
     * stops the spinner. The cache mode is set back to LOAD_DEFAULT first, which overrides
     * anything loadCacheSettings chose.
     */
    protected void refreshWebView() {
        isdashboard = false;
        if (mWebView.getUrl() != null && Utility.isNetworkAvailable(activityRef.get())) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            mWebView.reload();
        } else {
            mSwipeView.setRefreshing(false);
        }
    }

    protected void setLandingPageIndexIfRequired() {
        // Restores the stored landing index only when the screen was launched from the drawer.
        if (getIntent() != null && getIntent().hasExtra("from_menu_drawer")) {
            MenuDrawer.setSelectedIndex(PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt(
                    "landing_page_index", Constants.DEFAULT_MODEL_POSITION));
        }
    }

    @Override
    protected void showLoginScreen(int flags) {
        Log.d("Basewebview", "showLoginScreen START" + flags);

        // Passes baseURL as LINK_URL. onMAMCreate reads that extra, so a screen relaunched with it
        // loads the same URL.
        Intent intent = new Intent(getApplicationContext(), LoginView.class);
        intent.putExtra("FROM_LINK", true);
        intent.putExtra("LINK_URL", baseURL);
        intent.setFlags(flags);
        isActivityPerformed = true;
        Log.d("Basewebview", "showLoginScreen END");
        startActivity(intent);
    }

    protected void showMoreOptionPopup() {
        // The popup offers only the refresh entry. It is placed at the top right, offset
        // horizontally by the arrow padding and vertically by half the header height plus that
        // padding.
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(new int[]{R.string.refresh_feed_menu},
                activityRef.get(), new MoreOptionsItemClickListener(), getString(R.string.share_an_update));
		View anchorView = findViewById(R.id.image_action_btn);
		moreOptionsPopup.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, (int)
				getResources().getDimension(R.dimen.arrow_padding),
                (int) (getResources().getDimension(R.dimen.headerbar_height) / 2) + (int) getResources()
                        .getDimension(R.dimen.arrow_padding));
    }

    /**
     * Screens outside the side menu get globe, share and refresh buttons, whose drawable tags
     * onClick matches. Side-menu screens get the notification icon with the unread counts instead.
     */
    protected void updateHeaderBar(String forceUpdateTitle) {
        headerBar.removeAllActionViews();
        headerBar.setActivityName(forceUpdateTitle, activityRef.get(), !isLHSMenu, true);
        if (!isLHSMenu) {
            headerBar.setTextAwesomeButtonAction(R.drawable.ic_web_white,
                    R.string.far_fa_globe_americas, activityRef.get());
            headerBar.setTextAwesomeButtonAction(R.drawable.ic_share_white,
                    R.string.far_fa_share_alt, activityRef.get());
            headerBar.setTextAwesomeButtonAction(R.drawable.ic_refresh_white,
                    R.string.far_fa_redo_alt, activityRef.get());
        } else {
            headerBar.setWhatsNewIcon(activityRef.get(), Cache.allUnreadNotifyCount, MAConversationCache.getInstance().convUnreadCount);
        }
        // For app type 6, the title and the globe, share and more buttons are tinted with the
        // theme colour.
        if (EngageApp.getAppType() == 6) {
            headerBar.setTitleTextColor(R.color.theme_color);
            ((TextAwesome) headerBar.getActionBtnTextByTag(R.drawable.ic_web_white))
                    .setTextColor(ContextCompat.getColor(activityRef.get(), R.color.theme_color));
            ((TextAwesome) headerBar.getActionBtnTextByTag(R.drawable.ic_share_white))
                    .setTextColor(ContextCompat.getColor(activityRef.get(), R.color.theme_color));
            ((TextAwesome) headerBar.getActionBtnTextByTag(R.drawable.more_action))
                    .setTextColor(ContextCompat.getColor(activityRef.get(), R.color.theme_color));
        }

    }

    private class MoreOptionsItemClickListener implements AdapterView.OnItemClickListener {

        MoreOptionsItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent.getId() == R.id.more_option_list) {
                // Item tags hold string resource ids, so the refresh entry is found by comparing
                // against its string id.
                if ((Integer) view.getTag() == R.string.refresh_feed_menu) {
                    refreshWebView();
                    moreOptionsPopup.dismiss();
                }
            }
        }
    }

    /**
     * onPreExecute runs on the UI thread and sets the cookies. doInBackground only waits, and its
     * result is ignored. onPostExecute, back on the UI thread, configures the web view and loads
     * baseURL.
     */
    class PageSetupTask extends AsyncTask<Void, Boolean, Boolean> {
        // The screen, as the web view client (host) and the chrome client (webView) reach it.
        final BaseWebView host = BaseWebView.this;
        final BaseWebView webView = BaseWebView.this;
        CookieManager cookieManager;
        String cookie;

        @Override
        protected Boolean doInBackground(Void... params) {
            // A fixed 1500 ms wait before the first load.
            SystemClock.sleep(1500);
            return false;
        }

        @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
        @Override
        protected void onPostExecute(Boolean result) {
            WebSettings settings = mWebView.getSettings();
            CommonWebViewSettings.INSTANCE.setWebViewSettings(settings, activityRef.get());
            settings.setDatabasePath(getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());
            SharedPreferences sharedPref = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
            // For the widget URL, the current user agent is saved and replaced with a fixed mobile
            // user agent built from the OS release, model and build id. Other URLs restore the
            // saved agent if one exists, so a later screen undoes the substitution.
            if (baseURL != null && baseURL.contains("/widget_init?provider=G&from=GOOGLE_WIDGET")) {
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putString("DefaultUserAgent", settings.getUserAgentString());
                editor.apply();
                String userAgent = "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/"
                        + Build.ID
                        + ") AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";
                settings.setUserAgentString(userAgent);
            } else {
                String userAgent = sharedPref.getString("DefaultUserAgent", "");
                if (!userAgent.isEmpty()) {
                    settings.setUserAgentString(userAgent);
                }
            }
            // Runs after the user agent is set and before the clients and first load, so a
            // subclass's cache settings apply to the very first request.
            loadCacheSettings();

            // Both clients receive the task and reach the activity through its host and webView
            // fields.
            mWebView.setWebChromeClient(new BaseWebChromeClient(this));
            mWebView.setWebViewClient(new BaseWebViewClient(this, settings));
            mWebView.setDownloadListener(new DownloadListenerImpl(BaseWebView.this));

            mWebView.loadUrl(baseURL);
            Utility.setApplicationLocale(getBaseContext());
        }

        @Override
        protected void onPreExecute() {
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookie = Utility.getCookie();
            if (cookie != null && baseURL != null) {
                if (isDomainHost(baseURL)) {
                    cookieManager.setCookie(baseURL, cookie);
                }
                cookieManager.setCookie("https://" + Engage.domain + "." + Engage.url + "/", cookie);
                cookieManager.setCookie(Engage.url, cookie + "  Domain=" + Engage.url);
                cookieManager.flush();
            }
            // Third-party cookies are allowed for this web view.
            cookieManager.setAcceptThirdPartyCookies(mWebView, true);
            isDrawerBusy = false;
            super.onPreExecute();

           // Remote inspection of web content is turned on only in debuggable builds.
           if(Utility.isAppDebuggable(activityRef.get())) {
                WebView.setWebContentsDebuggingEnabled(true); // for remote inspect debugging for webView
            }

        }

    }
}
