/*
 * Drives the pre-login web view. It shows the owner's progress view while a page loads and hides
 * it on the first finish or on an error. HTTP auth requests get a LoginDialog. Phone, mail and
 * login links are caught and handed to native screens. Each branch that launches an activity sets
 * the owner's isActivityPerformed flag just before starting it.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.media.LogHelper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ms.engage.R;
import com.ms.engage.utils.UrlUtils;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.util.HashMap;

class PreLoginWebViewClient extends WebViewClient {
	/**
	 * 0 from a page start until its first finish is handled, then 1.
	 */
	private int loadState;
	final PreLoginView.WebViewLoadTask host;

	PreLoginWebViewClient(PreLoginView.WebViewLoadTask loadTask) {
		super();
		this.host = loadTask;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		LogHelper.log("onPageFinished url is :", url, "TAG");
		// The guard lets only the first finish after a start hide the progress view.
		if(loadState==0) {
			loadState = 1;
			this.host.owner.progressView.setVisibility(View.INVISIBLE);
		}
		
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		LogHelper.log("onPageStarted url is :", url, "TAG");
		// Resets the guard so the next finish hides the progress view again.
		loadState = 0;
		this.host.owner.progressView.setVisibility(View.VISIBLE);
	}

	@Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		this.host.owner.progressView.setVisibility(View.INVISIBLE);
		// The message shown is the WebView's own error description.
		MAToast.makeText(this.host.owner.getApplicationContext(), description, Toast.LENGTH_LONG);
    }

	@Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
		LoginDialog loginDialog = LoginDialog.Companion.newInstance(host);
        // The dialog is shown only when newInstance returns one, and the auth handler is handed to
        // its listener.
        if (loginDialog != null) {
		      loginDialog.setListener(new ListEmptyListener(handler));
		      loginDialog.show(this.host.owner.getSupportFragmentManager(), "LoginDialog");
        }

    }

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// A tel: link stops the page load and opens the dialer with the same uri. With no
		// telephony service, the code falls through to return false and the WebView handles the
		// link.
		if (url.startsWith("tel:")) {
			this.host.owner.webView.stopLoading();
			TelephonyManager tm = (TelephonyManager) this.host.owner
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				this.host.owner.isActivityPerformed = true;this.host.owner.startActivity(dialIntent);
				return true;
			}
		} else if (url.startsWith("mailto:")) {
			this.host.owner.webView.stopLoading();

			HashMap<String, String> urlmap = null;
			// The address is the text after the first colon, up to the first question mark or the
			// end. For example, mailto:a%40b.c?subject=Hi gives a%40b.c, which is url-decoded
			// below.
			String email = url.substring(url.indexOf(":") + 1,
					(url.contains("?") ? url.indexOf("?") : url.length()));

			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);

			emailIntent.setType("message/rfc822");
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { UrlUtils.urlDecode(email) });

			// Subject and body are parsed only when either word appears anywhere in the url. A
			// missing key becomes an empty extra.
			if (url.contains("subject") || url.contains("body")) {
				urlmap = Utility.getURLQueryMap(url);
				emailIntent
						.putExtra(
								android.content.Intent.EXTRA_SUBJECT,
								(urlmap.get("subject") == null) ? "" : UrlUtils.urlDecode(urlmap
										.get("subject")));
				emailIntent
						.putExtra(android.content.Intent.EXTRA_TEXT,
								(urlmap.get("body") == null) ? "" : UrlUtils.urlDecode(urlmap
										.get("body")));
			}
			this.host.owner.isActivityPerformed = true;this.host.owner.startActivity(emailIntent);
			return true;
		}else if (url.startsWith("https://portal.sample-host.example") || url.startsWith("https://"+this.host.owner.getString(R.string.str_default_domain_url)+"/u")) {
			Intent intent = new Intent(this.host.owner._instance.get(), LoginView.class);
			intent.putExtra("isPreLogin",true);
			this.host.owner.isActivityPerformed = true;this.host.owner.startActivityForResult(intent, 1);
			return true;
		}
		// Any other url returns false, so the WebView loads it itself.
		return false;
	}
}
