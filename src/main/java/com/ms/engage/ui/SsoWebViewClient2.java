/*
 * WebView client for the SSO login page. On each page start it reads the cookies for the URL; once
 * a user_session cookie passes the domain check, it stops loading and returns the session or a
 * login access error to the SSO activity. It also drives the progress bar and sends tel: and
 * mailto: links to dialer and email apps. HTTP auth is answered through a login dialog, and load
 * errors are reported with a toast. All shared state lives on activity.ssoActivity, except
 * pageLoaded.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.ms.engage.R;
import com.ms.engage.utils.UrlUtils;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.net.URLDecoder;
import java.util.HashMap;

class SsoWebViewClient2 extends WebViewClient {
	/**
	 * Reset to 0 at each page start, so the progress bar is hidden once per load.
	 */
	private int pageLoaded;
	final SSOAppsWebView.SetupWebViewTask activity;
	SsoWebViewClient2(@NonNull SSOAppsWebView.SetupWebViewTask activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(final WebView view, final String url) {
		Log.d(activity.ssoActivity.logTag10, "onPageFinished url is :"+ url);
		if (pageLoaded == 0) {
			pageLoaded = 1;
			activity.ssoActivity.progressBar.setVisibility(View.INVISIBLE);
		}
		// A blank page while a provider is open returns to the login provider view.
		if(url.equals("about:blank")) {
			if (activity.ssoActivity.providerOpened) {
				activity.ssoActivity.showLoginProvider();
				return;
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, final String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		Log.d(activity.ssoActivity.logTag10, "onPageStarted url is :"+ url);
		pageLoaded=0;
		activity.ssoActivity.progressBar.setVisibility(View.VISIBLE);
		if (activity.ssoActivity.landOnSsoView) {
			activity.ssoActivity.updateHeaderBar(url);
		}
		String allCookies = activity.cookieManager.getCookie(url);
		Log.d(activity.ssoActivity.logTag10, "onPageStarted All the cookies in a string:" + allCookies);
		if(allCookies != null && allCookies.contains("user_session")) {
			// Skips 13 characters past the match: the 12 of "user_session" plus the "=". For "a=1;
			// user_session=XYZ; b=2" the match is at 5, so the value starts at 18 and runs to the
			// next ';', giving "XYZ".
			String userSession = allCookies.substring((allCookies.indexOf("user_session") + 1) + 12); // where 12 is length of user_session string
			// Without a following ';' the value runs to the end of the cookie string.
			int sessionEnd = userSession.indexOf(";");
			if (sessionEnd != -1) {
				userSession = userSession.substring(0, sessionEnd);
			}
			// Non-community builds accept any session; community builds require the value to
			// contain the default domain URL string.
			boolean isValidSession = !activity.ssoActivity.getResources().getBoolean(R.bool.isCommunityApp)
					|| userSession.contains(activity.ssoActivity.getResources().getString(R.string.str_default_domain_url));
			if (isValidSession) {
				activity.ssoActivity.webView.stopLoading();
				Intent intent = new Intent();
				// When an access error cookie is present, the intent carries only Access_Error and
				// not User_Session.
				if(allCookies.contains("login_access_error")) {
					String accessError = "login_access_error";
					String error = "";
					int tempIndex = allCookies.indexOf(accessError);
					// The +1 skips the '=' after the name.
					tempIndex = tempIndex+1 + accessError.length();
					try {
						// The error text runs to the next ';' after its start, or to
						// the end if there is none. A failed decode gives an empty error.
						int endIndex = allCookies.indexOf(";", tempIndex);
						endIndex = endIndex==-1? allCookies.length() : endIndex;
						error = URLDecoder.decode(allCookies.substring(tempIndex, endIndex), "UTF-8");
					} catch(Exception e) {
						error = "";
					}
					intent.putExtra("Access_Error", error);
				} else {
					intent.putExtra("User_Session", userSession);
				}
				activity.ssoActivity.setResult(intent);
				// With landOnSsoView or a community build, the result is handed to
				// handleLoginIntent; otherwise the screen just closes.
				if (activity.ssoActivity.landOnSsoView || activity.ssoActivity.getResources().getBoolean(R.bool.isCommunityApp)) {
					activity.ssoActivity.handleLoginIntent(intent);
				} else {
					activity.ssoActivity.progressBar.setVisibility(View.INVISIBLE);
					activity.ssoActivity.closeActivity();
				}
			}
			// Runs whether or not the session passed the domain check, but only when a
			// user_session cookie was seen.
			if (url.endsWith("/u") && url.contains(activity.ssoActivity.domainUrl) && !activity.ssoActivity.isFinishing()) {
				Log.d(activity.ssoActivity.logTag10, "onPageStarted MA url is :" + url);
				activity.ssoActivity.isActivityPerformed = true;
				activity.ssoActivity.finish();
			}
		}
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		Log.d(activity.ssoActivity.logTag10, "errorCode - "+ errorCode+ " description "+ description);
		activity.ssoActivity.progressBar.setVisibility(View.INVISIBLE);
		MAToast.makeText(activity.ssoActivity.getApplicationContext(), description, Toast.LENGTH_LONG);
		// A failing URL with this suffix falls back to openGAppsLogin.
		if (failingUrl != null && failingUrl.endsWith("mangosso")) {
			activity.ssoActivity.openGAppsLogin();
		}
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view, @NonNull HttpAuthHandler handler, @NonNull String host, String realm) {
		// newInstance may return null, and then the request is left unanswered. Otherwise the
		// dialog's listener passes the entered credentials to handler.proceed.
		LoginDialog dialog = LoginDialog.Companion.newInstance(host);
		if (dialog != null) {
			dialog.setListener(handler::proceed);
			dialog.show(activity.ssoActivity.getSupportFragmentManager(), "LoginDialog");
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Without a TelephonyManager the call is not made and false is returned, so the WebView
		// handles the URL itself.
		if(url.startsWith("tel:")) {
			activity.ssoActivity.webView.stopLoading();
			TelephonyManager tm = (TelephonyManager) activity.ssoActivity.getSystemService(Context.TELEPHONY_SERVICE);
			if(tm != null) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				activity.ssoActivity.isActivityPerformed = true;
				activity.ssoActivity.startActivity(intent);
				return true;
			}
		} else if(url.startsWith("mailto:")) {
			activity.ssoActivity.webView.stopLoading();
			// The address runs from the first ':' to the '?' or to the end, so
			// "mailto:x?subject=y" gives "x".
			String email = url.substring(url.indexOf(":") + 1,
					url.indexOf("?") != -1 ? url.indexOf("?") : url.length());
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(Intent.EXTRA_EMAIL,
					new String[]{UrlUtils.urlDecode(email)});

			// The test looks at the whole URL, and a missing subject or body becomes an empty
			// string.
			if (url.contains("subject") || url.contains("body")) {
				HashMap<String, String> mailToParts = Utility
						.getURLQueryMap(url);
				String subject = mailToParts.get("subject") != null ? UrlUtils
						.urlDecode(mailToParts.get("subject")) : "";
				String body = mailToParts.get("body") != null ? UrlUtils
						.urlDecode(mailToParts.get("body")) : "";
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
				emailIntent.putExtra(Intent.EXTRA_TEXT, body);
			}
			activity.ssoActivity.isActivityPerformed = true;
			activity.ssoActivity.startActivity(emailIntent);
			return true;
		} else if (activity.ssoActivity.getResources().getBoolean(R.bool.isCommunityApp)
				  && activity.ssoActivity.fromProviderUrl && url.contains("https://accounts.google.com")) {
			activity.ssoActivity.setUserAgent("G");
		}
		return false;
	}

}
