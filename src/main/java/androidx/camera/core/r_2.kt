package androidx.camera.core

import com.ms.engage.widget.CustomWebView

// Page-load listener that hides primary (the loader) and shows secondary (the web view), through
// WebViewCallback.
class r_2(primary: Any?, secondary: Any?) :
    CustomWebView.FeedWebListener by WebViewCallback(primary, secondary)
