/*
 * Manages loading in the owner's web activity. It shows the loading indicator when a page starts,
 * hides it on the first finish and passes load errors to a toast. It also decides where each link
 * opens: tel: and mailto: links become dial and email intents, the base URL or any URL under
 * forceInternal stays in the WebView, and every other URL goes to an external viewer.
 * isActivityPerformed is set on the activity before each external launch.
 */
package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ms.engage.R;
import com.ms.engage.utils.UrlUtils;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.util.HashMap;

class MAWebViewClient extends WebViewClient {
    final MAWebView.MAWebViewOwner owner;
    /**
     * Holds 0 from a page start until the first finish and 1 after it, so further finish callbacks
     * hide the indicator only once per start.
     */
    private int loadState;

    MAWebViewClient(MAWebView.MAWebViewOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if(loadState == 0) {
            owner.webActivity.loadingIndicator.setVisibility(View.GONE);
            loadState = 1;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("MAWebView", "onPageStarted url - "+ url);
        super.onPageStarted(view, url, favicon);

        loadState = 0;
        owner.webActivity.loadingIndicator
                .setVisibility(View.VISIBLE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Log.d("MAWebView", "errorCode - " + errorCode + " description " + description);

        MAToast.makeText(owner.webActivity.getApplicationContext(),
                description, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        if (url.startsWith("tel:")) {
            // The current load is stopped before handing the number to the dialer.
            owner.webActivity.contentWebView.stopLoading();
            TelephonyManager tm = (TelephonyManager) owner.webActivity.getSystemService(Context.TELEPHONY_SERVICE);
            // With no telephony service, control falls through to the final return false, and the
            // WebView loads the tel: URL itself.
            if (tm != null) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));

                owner.webActivity.isActivityPerformed = true;
                owner.webActivity.startActivity(intent);

                return true;
            }
        } else if (url.startsWith("mailto:")) {
            owner.webActivity.contentWebView.stopLoading();
            int subIndex = url.indexOf("?");
            if (subIndex == -1)
                subIndex = url.length();
            String emailTo = url.substring(url.indexOf(":") + 1,
                    subIndex);

            Intent sendEmail = new Intent(
                    Intent.ACTION_SEND);
            sendEmail.setType("message/rfc822");
            sendEmail.putExtra(Intent.EXTRA_EMAIL,
                    new String[]{UrlUtils.urlDecode(emailTo)});

            // The check scans the whole URL, not only the query. A missing subject or body
            // parameter becomes an empty string.
            if (url.contains("subject") || url.contains("body")) {
                HashMap<String, String> params = Utility
                        .getURLQueryMap(url);
                sendEmail.putExtra(
                        Intent.EXTRA_SUBJECT,
                        params.get("subject") != null ? UrlUtils
                                .urlDecode(params.get("subject"))
                                : "");
                sendEmail.putExtra(
                        Intent.EXTRA_TEXT,
                        params.get("body") != null ? UrlUtils
                                .urlDecode(params.get("body")) : "");
            }

            owner.webActivity.isActivityPerformed = true;
            owner.webActivity.startActivity(sendEmail);

            return true;
        } else if (url.equals(owner.webActivity.baseUrl) || owner.webActivity.forceInternal) {
            return false;
        } else {
            try {
                Intent openActivity = new Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url));

                owner.webActivity.isActivityPerformed = true;
                owner.webActivity.startActivity(openActivity);
            } catch (ActivityNotFoundException ex) {
                MAToast.makeText(owner.webActivity.getApplicationContext(),
                        owner.webActivity.getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
            } catch (Exception e) {
            }

            return true;
        }
        return false;
    }
}
