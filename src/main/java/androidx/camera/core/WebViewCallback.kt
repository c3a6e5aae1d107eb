/*
 * Serves two roles from one pair of untyped fields. As a future resolver it starts CameraX
 * initialisation with a context, and as a web listener it swaps a loader for the loaded web view.
 * The role in use decides how primary and secondary are cast, so both must hold the matching
 * types.
 */
package androidx.camera.core

import android.content.Context
import android.view.View
import android.webkit.WebView
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.CustomWebView

class WebViewCallback(
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?) : CallbackToFutureAdapter.Resolver<Any?>, CustomWebView.FeedWebListener {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        CameraX.initWithContext(primary as CameraX?, secondary as Context?, completer)
        // CallbackToFutureAdapter uses the returned object only as a label in the future's
        // toString.
        return "CameraX initInternal"
    }

    override fun onPageLoaded(view: WebView?, url: String?) {
        val feedWebViewProgressLoader = primary as View
        val feedWebView = secondary as CustomWebView
        // Once the page has loaded, the loader is hidden and the web view revealed.
        feedWebViewProgressLoader.hide()
        feedWebView.show()
    }
}
