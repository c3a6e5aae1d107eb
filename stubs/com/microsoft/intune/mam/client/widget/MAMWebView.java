// Stand-in for the Intune MAM SDK's MAMWebView (the SDK is not available here):
// the platform WebView.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.webkit.WebView;

public class MAMWebView extends WebView {

    public MAMWebView(Context context) {
        super(context);
    }
}
