/*
 * Pre-login landing screen that offers employee SSO login and guest login. Under a resource flag
 * it also shows a web view: a short background task clears cookies, waits one second, then
 * configures the view and loads a fixed page. SSO login either builds a SAML init URL directly or,
 * when Cache.isOIESSOLogin is set, requests a provider list. That response arrives in
 * cacheModified and goes through handleSsoProviders to launchSsoWebView. ssoUrl is shared state
 * across these steps. onMAMActivityResult then chains set-password, change-photo, app tour or the
 * landing screen, setting isActivityPerformed before each finish or start.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.model.SsoProvider;
import com.ms.engage.tour.AppIntroAnimation;
import com.ms.engage.tour.PrefsManager;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.PressEffectHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public  class PreLoginView extends BaseActivity implements View.OnClickListener{

    public WeakReference<PreLoginView> _instance;
    /**
     * Request code for MAChangePhotoScreen. onMAMActivityResult treats it the same as the tour's
     * request code 6.
     */
    public final int SET_UP_PROFILE = 7;
    ProgressBar progressBar;
    /** The page loading bar as the web view client shows and hides it (the same view as progressBar). */
    View progressView;
    /**
     * Tag pairing the progress dialog shown on SSO click with its dismissal in cacheModified.
     */
    private static final String PROGRESS_TAG="1";
    /**
     * baseUrl stays empty unless the web-view flag is on. ssoUrl is written by the click handler,
     * cacheModified and handleSsoProviders, and read by launchSsoWebView.
     */
    private String baseUrl="",ssoUrl="";
    WebView webView;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onMAMCreate(savedInstanceState);
        _instance = new WeakReference<>(this);
        setContentView(R.layout.pre_login_layout);
        findViewById(R.id.th_emp_sso_login).setOnClickListener(_instance.get());
        findViewById(R.id.th_guest_login).setOnClickListener(_instance.get());
		
		PressEffectHelper.attach(findViewById(R.id.th_emp_sso_login));
		PressEffectHelper.attach(findViewById(R.id.th_guest_login));

        if (getResources().getBoolean(R.bool.isGaylorApp)) {
            webView = (WebView)findViewById(R.id.landing_webview);
            progressBar = ((ProgressBar) findViewById(R.id.horizontal_progressbar));
            progressView = progressBar;
            progressBar.setVisibility(View.VISIBLE);
            baseUrl = "https://www.customer-portal.example/home";
            findViewById(R.id.login_my_portal_btn).setOnClickListener(_instance.get());
            // Runs on the thread-pool executor. The web view is only configured once the task
            // posts back.
            new WebViewLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private String getBaseUrl() {
        String domain = ((Engage.domain != null) && !Engage.domain.isEmpty()) ? Engage.domain + "." + Engage.url : getString(R.string.str_default_domain_url);
        return domain;
    }

    class WebViewLoadTask extends AsyncTask {
        final PreLoginView owner = PreLoginView.this;
        CookieManager cookieManager;

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the background step: it accepts cookies, then removes
            // and flushes all stored ones, so the page loads without earlier cookies.
            cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The background step only sleeps 1000 ms, and its false result is not used by
            // onPostExecute.
            SystemClock.sleep(1000);
            return false;
        }

        @Override
        protected void onPostExecute(Object result) {
            // Back on the UI thread, JavaScript, DOM storage and zoom are enabled, the task is
            // handed to both clients, and baseUrl is loaded.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(true);
            webSettings.setDisplayZoomControls(false);
            webSettings.setBuiltInZoomControls(true);
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setSaveFormData(false);
            webSettings.setDomStorageEnabled(true);
            webView.setWebChromeClient(new PreLoginWebChromeClient(this));
            webView.setWebViewClient(new PreLoginWebViewClient(this));
            webView.loadUrl(baseUrl);
       }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
	}

    @Override
    public void onMAMResume() {
        super.onMAMResume();
    }
    @Override
    public MResponse cacheModified(MTransaction transaction){

        Log.d("TAG", "cacheModified(): BEGIN"); //$NON-NLS-1$

        @SuppressWarnings("unused")
        HashMap<String, Object> response = transaction.mResponse.response;
        // Dismisses the progress dialog that onClick shows before requesting providers.
        ProgressDialogHandler.dismiss(this, PROGRESS_TAG);
        MResponse mResponse = transaction.mResponse;
        int requestType = transaction.requestType;

        // On error the default SAML init URL is stored in ssoUrl, but no web view is launched from
        // this branch.
        if (mResponse.isError) {
            ssoUrl = getBaseUrl() + "/saml/init?is_mobile=true";
        }
        else {
            // Only request type 458 triggers provider handling. Every response still goes to
            // super.
            if (requestType == 458) {
                handleSsoProviders();
            }
        }
        return super.cacheModified(transaction);
    }

    /**
     * Keeps only providers whose SSO key matches a fixed key, ignoring case. Their names go into a
     * parallel list, so a dialog index maps to the same entry in the rewritten Cache.providerList.
     * Example: three providers with two matching give a two-name dialog, and tapping item 1 uses
     * the second match's URL. Exactly one match uses that URL directly, and no matches fall back
     * to the default SAML init URL. Cache.isOIEClicked records whether the chosen name contains
     * "OIE".
     */
    private void handleSsoProviders() {
        ArrayList<String> nameList = new ArrayList<>();
        ArrayList<SsoProvider> newProviderList = new ArrayList<>();
        for (int i=0; i<Cache.providerList.size(); i++) {
            if (Cache.providerList.get(i).getSsoKey().equalsIgnoreCase("okta")) {
                newProviderList.add((SsoProvider) Cache.providerList.get(i));
                nameList.add(Cache.providerList.get(i).getName());
            }
        }
        Cache.providerList.clear();
        Cache.providerList.addAll(newProviderList);
        // Since size() > 1 already implies non-empty, the dialog appears only for two or more
        // providers.
        if (!Cache.providerList.isEmpty() && Cache.providerList.size()> 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(_instance.get());
            builder.setTitle("Select SSO Provider");
            builder.setItems(nameList.toArray(new String[nameList.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int item) {
                    ssoUrl = Cache.providerList.get(item).getUrl();
                    Cache.isOIEClicked = Cache.providerList.get(item).getName().contains("OIE");
                    launchSsoWebView();
                }
            });
            // In the dialog case, launchSsoWebView runs from the item click, not from this method.
            builder.show();
        }
        else {
            if (Cache.providerList.size() == 1) {
                ssoUrl = Cache.providerList.get(0).getUrl();

                if(Cache.providerList.get(0).getName().contains("OIE"))
                    Cache.isOIEClicked = true;
                else
                    Cache.isOIEClicked = false;

            } else {
                ssoUrl = "https://" + getBaseUrl() + "/saml/init?is_mobile=true";
            }
            launchSsoWebView();
        }
    }

    private void requestSsoProviders() {
        // Does nothing unless the resource flag is set. It resets the provider list, the OIE flag
        // and ssoUrl so stale values from a previous attempt are not reused.
        if (getResources().getBoolean(R.bool.isTeamHealthApp)) {
            Cache.providerList.clear();
            Cache.isOIEClicked = false;
            ssoUrl = "";
            String url = "https://"+ getBaseUrl() + "/mangosso.json";
            // The reply arrives asynchronously in cacheModified.
            RequestUtility.sendProviderUrl(_instance.get(), url, getBaseUrl());
        }
    }

    private void launchChangePhoto(){
        Intent profIntent;
        profIntent = new Intent(_instance.get(), MAChangePhotoScreen.class);
        isActivityPerformed = true;
        // The result comes back under SET_UP_PROFILE in onMAMActivityResult.
        startActivityForResult(profIntent, SET_UP_PROFILE);
    }

    private void launchSsoWebView() {
        Intent webView = new Intent(_instance.get(), SingleSignOnWebView.class);
        webView.putExtra("url", getBaseUrl());
        webView.putExtra("oktaSamlUrl", ssoUrl);
        webView.putExtra("isSAML", true);
        // Passes the origin as a byte value of 2. Request code 100 is the one onMAMActivityResult
        // checks for a finished SSO login.
        webView.putExtra("from", (byte)2);
        webView.putExtra("OKTA", true);
        isActivityPerformed = true;
        startActivityForResult(webView,100);
    }

    private void showLandingScreen() {
        SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(_instance.get());
        Intent intent;
        // Landing choice comes from a stored code, default "D". "I" opens company info. "O" opens
        // the dashboard web view, using the HOME_URL shortcut if cached, otherwise the domain's
        // mobile dashboard path. "D" opens the feed list. Any other code is resolved by
        // Utility.getLandingPageIntent.
        String position = pref.getString("domain_landing_page","D");
        if(position.equalsIgnoreCase("I")) {
            intent = new Intent(_instance.get(), CompanyInfoActivity.class);
            intent.putExtra("from_side_navigation", true);
        }
        else {
            if(position.equalsIgnoreCase("O")){
                intent = new Intent(_instance.get(), DashboardWebView.class);
                intent.putExtra("from_side_navigation", true);
                String dashUrl = "https://"+ Utility.getDomainUrl(_instance.get())+"/mobile/pages/dashboard";
                String defaultUrl = Cache.shourtcutUrlMap.containsKey("HOME_URL") ? Cache.shourtcutUrlMap.get("HOME_URL") : dashUrl;
                intent.putExtra("url", defaultUrl);
                intent.putExtra("headertitle", ConfigurationCache.DashboardLabel);
            }
            else if(position.equalsIgnoreCase("D")) {
                intent = new Intent(_instance.get(), BaseFeedListActivity.class);
                intent.putExtra("FromLogin", true);
                intent.putExtra("showAppListDialog" ,true);
            }
            else
                intent = Utility.getLandingPageIntent(_instance.get());

            // CLEAR_TOP is added for every choice except company info.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        isActivityPerformed = true;
        startActivityForResult(intent, 2);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();


        if (i == R.id.th_emp_sso_login) {
            // In provider mode the progress dialog stays up until cacheModified dismisses it.
            if(Cache.isOIESSOLogin){
                ProgressDialogHandler.show(_instance.get(), getString(R.string.processing_str), true, false, PROGRESS_TAG);
                requestSsoProviders();
            }
            else {
                String baseUrl = getBaseUrl();
                ssoUrl = "https://" + baseUrl + "/saml/init?is_mobile=true";

                // A base URL containing the fixed test marker gets a provider parameter appended
                // to the init URL.
                if (baseUrl.contains("tenanttest")) {
                    ssoUrl = ssoUrl + "&provider=67";
                }
                launchSsoWebView();
            }
        } else if (i == R.id.th_guest_login) {
            // The guest and portal buttons both open LoginView in pre-login mode with request code
            // 1.
            Intent loginIntent = new Intent(_instance.get(), LoginView.class);
            loginIntent.putExtra("isPreLogin", true);
            isActivityPerformed = true;
            startActivityForResult(loginIntent, 1);
        } else if (i == R.id.login_my_portal_btn) {
            Intent loginIntent = new Intent(_instance.get(), LoginView.class);
            loginIntent.putExtra("isPreLogin", true);
            isActivityPerformed = true;
            startActivityForResult(loginIntent, 1);
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful SSO return has three outcomes. A first-time login finishes this screen and
        // opens SetPasswordScreen. An already logged-in user goes to the tour if it never started,
        // otherwise to the landing screen. Anyone else goes to change-photo. In every case the
        // passcode flags are written afterwards.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            SharedPreferences sharedPrefs = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
            if (Engage.isFirstTimeLogin) {
                isActivityPerformed = true;
                finish();
                Intent setPasswordIntent = new Intent(_instance.get(), SetPasswordScreen.class);
                isActivityPerformed = true;
                startActivityForResult(setPasswordIntent, 2);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean("isPasscodeScreenShown", true);
                editor.putBoolean("ENTER_PIN_SHOWN", false);
                editor.commit();
            }else{
                PrefsManager prefsManager = new PrefsManager(_instance.get(), "app_tour");
                // The tour counts as shown once its sequence status is anything but never-started.
                boolean isTourShown = prefsManager.getSequenceStatus() != Constants.SEQUENCE_NEVER_STARTED;

                if(Engage.isAlreadyLoggedin) {
                    if(!isTourShown) {
                        Intent tourIntent = new Intent(_instance.get(), AppIntroAnimation.class);
                        tourIntent.putExtra("from_login", true);
                        isActivityPerformed = true;
                        startActivityForResult(tourIntent, 6);
                    }
                    else{
                        isActivityPerformed = true;
                        finish();
                        showLandingScreen();
                    }
                }
                else {
                    launchChangePhoto();
                }
            }
            SharedPreferences.Editor editor = sharedPrefs.edit();
            editor.putBoolean("isPasscodeScreenShown", true);
            editor.putBoolean("ENTER_PIN_SHOWN", false);
            editor.commit();
        }
        else {
            if (requestCode == 1) {
                // A resultCode of 0 (RESULT_CANCELED) from login closes this screen. Any other
                // login result is left to super.
                if (resultCode == 0) {
                    isActivityPerformed = true;
                    finish();
                }
            }
            else if (requestCode == SET_UP_PROFILE || requestCode == 6) {
                if (resultCode == 0) {
                    isActivityPerformed = true;
                    finish();
                }
                else if (resultCode == -1) {
                    PrefsManager prefsManager = new PrefsManager(_instance.get(), "app_tour");
                    boolean isTourShown = prefsManager.getSequenceStatus() != Constants.SEQUENCE_NEVER_STARTED;

                    if(!isTourShown) {
                        Intent tourIntent = new Intent(_instance.get(), AppIntroAnimation.class);
                        tourIntent.putExtra("from_login", true);
                        isActivityPerformed = true;
                        startActivityForResult(tourIntent, 6);
                    }
                    else{
                        isActivityPerformed=true;
                        finish();
                        showLandingScreen();
                    }
                }
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        WebView webView = this.webView;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On the start page, back behaves normally. Elsewhere, back steps through the web
            // view's history and is consumed. Without a web view, back is always the default.
            if (webView != null && baseUrl.equals(webView.getUrl()))
                return super.onKeyDown(keyCode, event);
             else if (webView != null && webView.canGoBack()) {
                webView.goBack();
                isActivityPerformed = true;
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
