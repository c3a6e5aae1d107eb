/*
 * Routes every navigation in the hosting web-view screen, which it reaches through owner.host.
 * App-scheme, tel:, mailto:, tracker, dashboard, exit, document and login URLs are caught in
 * shouldOverrideUrlLoading and onPageStarted. Some go to other activities or to
 * LinkifyWithMangoApps, often closing the host, and the rest load in place with the progress bar
 * shown. Host fields such as isDrawerBusy, forceOpenUrl, cachedText, baseURL and
 * isActivityPerformed are read and written across these callbacks, so a change made in one method
 * alters which branch the others take. When a page fails with an unsupported scheme,
 * onReceivedError opens the last http(s) URL seen in another app.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ms.engage.Cache.Attachment;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.ui.trackers.TrackerDetailsWebView;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.UrlUtils;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;

import java.util.HashMap;

class BaseWebViewClient extends WebViewClient {

    /**
     * Shared WebView settings; onPageStarted sets overview mode and wide viewport on every start,
     * so a value set for one page never carries over to the next.
     */
    final WebSettings settings;
    /**
     * 0 while an allowed load is running, 1 once onPageFinished has run its work. onPageStarted
     * resets it to 0 on each load it lets through, so repeated finish callbacks do the work only
     * once per load.
     */
    private int pageFinished;
    /**
     * Gives access to the host activity whose fields and methods every callback here uses.
     */
    final BaseWebView.PageSetupTask owner;

    BaseWebViewClient(BaseWebView.PageSetupTask owner, WebSettings settings) {
        super();
        this.owner = owner;
        this.settings = settings;
    }

    @Override
    public void onPageFinished(android.webkit.WebView webview, String url) {
        // Only the first finish after an allowed start sets progress to 100 and flags the
        // dashboard.
        if (pageFinished == 0) {
            owner.host.progressBar.setProgress(100);
            pageFinished = 1;
            if (owner.host.isLHSMenu)
                BaseWebView.isdashboard = true;
            // Writes session cookies to storage after each completed load so they outlast the
            // activity.
            android.webkit.CookieManager.getInstance().flush();
        }
    }

    public void onPageStarted(WebView webview, String url, Bitmap favicon) {
        Log.d("BaseWebView", (new StringBuilder("onPageStarted url - ")).append(url).toString());
        // Only web URLs are remembered, so onReceivedError has an http(s) address to fall back to
        // when a custom scheme fails.
        if(url.startsWith("https://") || url.startsWith("http://")) {
            owner.host.cachedText = url;
        }
        // With forceOpenUrl set, the busy flag clears only when the page starting is baseURL
        // itself, compared case-insensitively; otherwise every page start clears it. The flag
        // decides below whether the page simply loads in place.
        if(owner.host.forceOpenUrl) {
            if (owner.host.baseURL!=null && owner.host.baseURL.equalsIgnoreCase(url)) {
                owner.host.isDrawerBusy=false;
            }
        }else{
            owner.host.isDrawerBusy=false;
        }
        // App-scheme links go to the intent chooser activity; the WebView is destroyed and the
        // host finishes, so the early return keeps later code from touching the destroyed view.
        if (url.startsWith("mangoapps://")) {
            owner.host.mWebView.stopLoading();
            Intent intent = new Intent(owner.host.contextRef
                    .get(), MAIntentChooserActivity.class);
            intent.setData(Uri.parse(url));
            intent.putExtra("key", owner.host.key);
            if (owner.host.fromCustomLanding) {
                intent.putExtra("fromCustomLanding", owner.host.fromCustomLanding);
            }

            if (owner.host.baseURL.lastIndexOf('/') != -1) {
                Cache.tempProjectName = owner.host.baseURL
                        .substring(owner.host.baseURL.lastIndexOf('/') + 1, owner.host.baseURL.length());
            }

            owner.host.startActivity(intent);
            owner.host.mWebView.destroy();
            owner.host.isActivityPerformed=true;
            owner.host.finish();
            return;
        }
        // Team health pages render zoomed out with a wide viewport; every other URL turns both
        // settings off again.
        if (owner.host.isTeamHealthUrl(url)) {
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
        } else {
            settings.setLoadWithOverviewMode(false);
            settings.setUseWideViewPort(false);
        }
        // In a non-team-health app, a start that arrives while the drawer is busy always loads in
        // place and skips all routing below.
        if(owner.host.isDrawerBusy && !owner.host.getResources().getBoolean(R.bool.isTeamHealthApp)){
            super.onPageStarted(webview, url, favicon);
            pageFinished=0;
            owner.host.progressBar.setVisibility(View.VISIBLE);
        }
        else if (url.contains("document_received")) {
            // The query parameters of the document URL become an Attachment tied to the host's
            // feed, and the page itself is not loaded.
            owner.host.mWebView.stopLoading();
            Attachment attachment = Utility.createAttachmentFromURLMap(Utility.getURLQueryMap(url), owner.host.feedID);
            if (Utility.canShowImage(owner.host.contextRef.get())) {
                Intent intent;
                // With Box storage on, the file opens in MAWebView on the tenant's box viewer
                // page, keyed by the attachment id.
                if (Utility.isBoxStorageEnabled(owner.host.contextRef.get())) {
                    Log.d(" ", new StringBuilder(" URL to Download ").append(attachment.url).toString());
                    intent = new Intent(owner.host.contextRef
                            .get(), MAWebView.class);
                    intent.putExtra("url", (new StringBuilder("https://")).append(Engage.domain).append(".").append(Engage.url).append("/mobile/files/box_viewer?file_id=").append(attachment.id).toString());
                    intent.putExtra("title", attachment.name);
                } else {
                    // Without a path parameter the file goes through the feed's download view, and
                    // the method returns without starting an activity or setting
                    // isActivityPerformed.
                    if (!attachment.url.contains("&path=")) {
                        Feed feed = FeedsCache.getInstance().getFeed(owner.host.feedID);
                        Utility.createDownloadView(feed, attachment, owner.host.contextRef
                                .get(), owner.host.mHandler, owner.host.feedID);
                        return;
                    }
                    Log.d(" BaseWebView ", new StringBuilder(" URL to Download ").append(attachment.url).toString());
                    intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(attachment.url));
                }
                owner.host.isActivityPerformed=true;
                owner.host.startActivity(intent);
            } else {
                // Shown when Utility.canShowImage is false: the user is told Box is not logged in
                // or configured.
                UiUtility.showAlertDialog(owner.host.contextRef.get(),
                        owner.host.getString(R.string.str_not_logged_into_box), owner.host.getString(R.string.str_not_configured));
            }
        } else if (Utility.isManngoAppsURL(url, false) || (!url.contains("/mobile/pages/dashboard") && owner.host.baseURL.contains("/mobile/pages/dashboard"))) {
            // Reached for app-internal links, or for any non-dashboard URL while the base page is
            // the dashboard. The link is saved against baseURL in the shortcut map and handed to
            // LinkifyWithMangoApps.
            owner.host.mWebView.stopLoading();
            // Screens opened from the menu drawer close before the link is dispatched.
            if (owner.host.getIntent() != null && owner.host.getIntent().hasExtra("from_menu_drawer")) {
                owner.host.isActivityPerformed=true;
                owner.host.finish();
            }

            Cache.shourtcutUrlMap.put(owner.host.baseURL, url);

            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.putExtra("key", owner.host.key);
            new LinkifyWithMangoApps(owner.host.contextRef.get(), intent).handleLinkifyText();
        } else if (url.endsWith("?exit=true") || url.endsWith("&exit=true")) {
            owner.host.mWebView.stopLoading();
            String targetUrl;
            if (url.contains("?exit=true"))
                targetUrl = url.substring(0, url.lastIndexOf("?exit=true"));
            else
                targetUrl = url.substring(0, url.lastIndexOf("&exit=true"));

            // The host finishes before the view intent starts; if the intent cannot be started,
            // the exception is only logged.
            owner.host.isActivityPerformed=true;
            owner.host.finish();
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(targetUrl.trim()));
                owner.host.startActivity(intent);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } else if ((url.contains("/login/login.htm") || url.contains("/oauth2/v1/authorize")) && owner.host.getResources().getBoolean(R.bool.isTeamHealthApp)) {
            // Okta login runs only when the URL begins with the stored OKTA_URL. In this branch
            // the load is not stopped, super is not called and the progress bar is not shown.
            if (url.startsWith(PulsePreferencesUtility.INSTANCE.get(owner.host.contextRef.get())
                    .getString("OKTA_URL", ""))) {
                owner.host.tryOktaLogin();
            }
        } else {
            // flag is true for external launch URLs. Otherwise it is true when the URL lacks at
            // least one of otp, email_id or domain_key and the host was not opened with the
            // FROM_EXT_LINK extra.
            boolean flag;
            boolean useCustomTabs;
            boolean isExternalLaunch;

            // The user setting decides between a custom tab and a plain view intent, with a
            // resource value as the default.
            useCustomTabs = SettingPreferencesUtility.INSTANCE.get(owner.host.contextRef.get())
                    .getBoolean("open_in_app_browser", owner.host.getResources().getBoolean(R.bool.openInAppBrowser));

            if (url.contains("external/") && url.contains("/launch")) {
                flag = true;
                isExternalLaunch = true;
            } else {
                flag = false;
                if ((!url.contains("otp") || !url.contains("email_id") || !url.contains("domain_key")) && !owner.host.getIntent().getExtras().getBoolean("FROM_EXT_LINK")) {
                    flag = true;
                }
                isExternalLaunch = false;
            }

            // The page leaves the WebView only if all of these hold: the host is not
            // DashboardWebView; forceOpenInAppBrowser, isAlteon, external launch and fromFallBack
            // are all off; and either the URL's host differs from the tenant host or flag is
            // false. String.valueOf turns a null host into the text "null", so the comparison
            // cannot throw. Example: with flag true, a same-host page stays in the WebView and a
            // page on another host leaves it.
            if (!(owner.host.contextRef.get() instanceof DashboardWebView) && !owner.host.getResources().getBoolean(R.bool.forceOpenInAppBrowser) && !owner.host.getResources().getBoolean(R.bool.isAlteon) && (!String.valueOf(Uri.parse(url).getHost()).equalsIgnoreCase(Uri.parse("https://" + Engage.domain + "." + Engage.url).getHost()) || !flag) && !isExternalLaunch && !owner.host.getResources().getBoolean(R.bool.isAlteon) && !owner.host.fromFallBack) {
                if (useCustomTabs && flag) {
                    UiUtility.openCustomTab(owner.host.contextRef.get(), url);
                } else {
                    try {
                        // When flag is true, Facebook links go to Utility.getFacebookIntent; any
                        // other URL is corrected with guessUrl if it is not valid and then opened
                        // with a view intent.
                        if (flag && Utility.isFacebookURL(url)) {
                            Utility.getFacebookIntent(url, owner.host.contextRef.get());
                        } else {
                            String viewUrl = url.trim();
                            if (!URLUtil.isValidUrl(url.trim()))
                                viewUrl = URLUtil.guessUrl(url.trim());
                            Log.d("showCustomTab: ", viewUrl);
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(viewUrl));
                            owner.host.contextRef.get().isActivityPerformed=true;
                            owner.host.startActivity(intent);
                            owner.host.mWebView.stopLoading();
                            owner.host.finish();
                            return;
                        }
                    } catch (Exception exception1) {
                        // If handing the URL off throws, the page loads in place instead, with the
                        // same steps as the normal in-place path.
                        super.onPageStarted(webview, url, favicon);
                        pageFinished=0;
                        owner.host.progressBar.setVisibility(View.VISIBLE);
                        return;
                    }
                }
                // Reached after a custom tab or Facebook handoff: the host stops loading and
                // closes.
                owner.host.mWebView.stopLoading();
                owner.host.isActivityPerformed=true;
                owner.host.finish();
            } else {
                super.onPageStarted(webview, url, favicon);
                // Reset so that onPageFinished does its once-per-load work for this page.
                pageFinished=0;
                owner.host.progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onReceivedError(android.webkit.WebView webview, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webview, errorCode, description, failingUrl);
        Log.d("BaseWebView", (new StringBuilder("errorCode - ")).append(failingUrl).toString());
        Log.d("BaseWebView", (new StringBuilder("errorCode - ")).append(owner.host.cachedText).toString());
        Log.d("BaseWebView", (new StringBuilder("errorCode - ")).append(errorCode).append(" description ").append(description).toString());
        // Pages with an unsupported scheme are handed to another app
        // through the last http(s) URL seen.
        if (errorCode == ERROR_UNSUPPORTED_SCHEME || description != null && description.contains("ERR_UNKNOWN_URL_SCHEME"))
            try {
                // If no http(s) page has been seen yet, baseURL is used instead.
                if (owner.host.cachedText == null || owner.host.cachedText.isEmpty()) {
                    owner.host.cachedText = owner.host.baseURL;
                }
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(owner.host.cachedText));
                owner.host.isActivityPerformed=true;
                owner.host.startActivity(intent);
                owner.host.finish();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        // Set on every error, including after the scheme handoff above.
        owner.host.isPendingLoad = true;
        // Team health builds show no toast for load errors.
        if (!owner.host.getResources().getBoolean(R.bool.isTeamHealthApp)){
            MAToast.makeText(owner.host.getApplicationContext(), description, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Returning true stops the WebView loading url; false lets it load.
     */
    public boolean shouldOverrideUrlLoading(android.webkit.WebView webview, String url) {
        Log.d("BaseWebView", (new StringBuilder("shouldOverrideUrlLoading url - ")).append(url).toString());
        // Same handoff as in onPageStarted, but the link is also saved against baseURL in the
        // shortcut map.
        if (url.startsWith("mangoapps://")) {
            owner.host.mWebView.stopLoading();
            Intent intent = new Intent(owner.host.contextRef
                    .get(), MAIntentChooserActivity.class);
            intent.setData(Uri.parse(url));
            intent.putExtra("key", owner.host.key);
            if (owner.host.fromCustomLanding) {
                intent.putExtra("fromCustomLanding", owner.host.fromCustomLanding);
            }

            Cache.shourtcutUrlMap.put(owner.host.baseURL, url);

            if (owner.host.baseURL.lastIndexOf('/') != -1) {
                Cache.tempProjectName = owner.host.baseURL
                        .substring(owner.host.baseURL.lastIndexOf('/') + 1, owner.host.baseURL.length());
            }
            owner.host.startActivity(intent);
            owner.host.mWebView.destroy();
            owner.host.isActivityPerformed=true;
            owner.host.finish();
            return true;
        }
        // tel: links open the dialer with the number filled in but do not place the call. If no
        // telephony service is returned, false lets the WebView try the link itself.
        if (url.startsWith("tel:")) {
            owner.host.mWebView.stopLoading();
            TelephonyManager telephonymanager = (TelephonyManager) owner.host
                    .getSystemService("phone");
            if (telephonymanager != null) {
                Intent dialIntent = new Intent(
                        "android.intent.action.DIAL", Uri
                        .parse(url));
                owner.host.isActivityPerformed=true;
                owner.host.startActivity(dialIntent);
                return true;
            } else {
                return false;
            }
        }
        if (url.startsWith("mailto:")) {
            owner.host.mWebView.stopLoading();
            String emptyBody = "";
            String recipient = url.substring(url.indexOf(":") + 1, url.indexOf("?") != -1 ? url.indexOf("?") : url.length());
            Intent mailIntent = new Intent(
                    "android.intent.action.SEND");
            mailIntent.setType("message/rfc822");
            mailIntent.putExtra("android.intent.extra.EMAIL",
                    new String[]{
                            UrlUtils.urlDecode(recipient)
                    });

            // Subject and body are read only when either word appears anywhere in the URL; a
            // missing one becomes an empty string.
            if (url.contains("subject") || url.contains("body")) {
                HashMap<String, String> hashmap = Utility.getURLQueryMap(url);
                mailIntent.putExtra(
                        "android.intent.extra.SUBJECT",
                        hashmap.get("subject") != null ? UrlUtils.urlDecode(hashmap.get("subject")) : "");

                mailIntent.putExtra(
                        "android.intent.extra.TEXT",
                        hashmap.get("body") != null ? UrlUtils.urlDecode(hashmap.get("body")) : emptyBody);
            }
            owner.host.isActivityPerformed=true;
            owner.host.startActivity(mailIntent);
            return true;
        }
        // A forced open, or a busy drawer in a non-team-health app, is always handled here and
        // returns true.
        if (owner.host.forceOpenUrl || (!owner.host.getResources().getBoolean(R.bool.isTeamHealthApp) && owner.host.isDrawerBusy)) {
            owner.host.mWebView.stopLoading();
            // A forced open that reaches a /mobile/pages/ page on the tenant host closes the host,
            // clears forceOpenUrl and asks the cache to refresh the web view.
            if (owner.host.forceOpenUrl && url.contains(Engage.domain + "." + Engage.url + "/mobile/pages/")) {
                Cache.forceRefreshWebView = true;
                owner.host.forceOpenUrl = false;
                owner.host.isActivityPerformed=true;
                owner.host.finish();
            } else {
                // Any other link loads in this WebView and marks the drawer busy. forceHeaderBack
                // sets forceOpenUrl again, so onPageStarted keeps the busy flag until baseURL
                // loads.
                webview.loadUrl(url);
                owner.host.isDrawerBusy = true;
                if(owner.host.forceHeaderBack) {
                    owner.host.forceOpenUrl = true;
                }
            }
            return true;
        }
        if (Utility.isTrackerLink(url)) {
            owner.host.mWebView.stopLoading();
            // handleTrackerUrl takes links that differ from baseURL. It also takes row links
            // inside TrackerDetailsWebView when the original URL is a share link or the tracker ID
            // is valid. Any other tracker link is rewritten to its mobile path and reloaded in
            // place.
            if(!url.equalsIgnoreCase(owner.host.baseURL) || (url.contains("?row_id=") && owner.host.contextRef.get() instanceof TrackerDetailsWebView
                    && (owner.host.originalUrl.contains("/tracker/share/") || ((TrackerDetailsWebView) owner.host.contextRef.get()).isValidTrackerID()))) {
                owner.host.handleTrackerUrl(url);
            }else{
                if(url.contains("/tracker/share/")){
                    url = url.replace("/tracker/share/", "/mobile/v2/trackers/share/");
                }
                else if(url.contains("/user/v2/tracker/data")){
                    url = url.replace("/user/v2/tracker/data", "/mobile/v2/tracker/data");
                }
                owner.host.mWebView.loadUrl(url);
            }
            return true;
        }

        // Same dispatch as in onPageStarted, except the host closes only when its base page is
        // neither search nor the dashboard.
        if (Utility.isManngoAppsURL(url, false) || (!url.contains("/mobile/pages/dashboard") && owner.host.baseURL.contains("/mobile/pages/dashboard"))) {
            owner.host.mWebView.stopLoading();
            if (owner.host.getIntent() != null && owner.host.getIntent().hasExtra("from_menu_drawer") &&
                    !owner.host.baseURL.contains("/mobile/search/index") && !owner.host.baseURL.contains("/mobile/pages/dashboard")){
                owner.host.isActivityPerformed=true;
                owner.host.finish();
            }
            Cache.shourtcutUrlMap.put(owner.host.baseURL, url);

            Intent intent = new Intent("android.intent.action.VIEW",Uri.parse(url));
            intent.putExtra("key", owner.host.key);
            new LinkifyWithMangoApps(owner.host.contextRef.get(), intent).handleLinkifyText();

            return true;
        }

        if (url.contains("/login/login.htm") && owner.host.getResources().getBoolean(R.bool.isTeamHealthApp)){
            // On team health builds, the Okta result decides whether the load is overridden; other
            // login pages are loaded directly in this WebView.
            if (url.startsWith(PulsePreferencesUtility.INSTANCE.get(owner.host.contextRef.get()).getString("OKTA_URL", ""))) {
                return owner.host.tryOktaLogin();
            } else {
                webview.loadUrl(url);
                return false;
            }
        }

        // With forceHeaderBack and a base page other than search, the link loads in place and
        // marks the drawer busy.
        if (owner.host.forceHeaderBack && !owner.host.baseURL.contains("/mobile/search/index")) {
            if (!owner.host.baseURL.contains("/mobile/search/index")) {
                webview.loadUrl(url);
                owner.host.isDrawerBusy = true;
            } else {
                owner.host.mWebView.stopLoading();
                Intent intent = new Intent(owner.host
                        .contextRef.get(), BaseWebView.class);
                intent.putExtra("url", url);
                intent.putExtra("headertitle", "");
                intent.putExtra("forceHeaderBack", true);
                owner.host.contextRef.get().isActivityPerformed=true;
                owner.host.startActivity(intent);
            }
            return true;
        } else {
            // All remaining URLs clear the busy flag and return false, so the WebView loads them
            // normally.
            owner.host.isDrawerBusy = false;
        }
        return false;
    }

}
