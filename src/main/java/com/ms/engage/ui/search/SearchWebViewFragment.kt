/*
 * Shows the server's search results page for a keyword in a WebView, and sends links tapped inside
 * it to the dialer, an email app or the app's link handler. initUI sets up the WebView client,
 * settings and session cookies, then runs the first search from the "query" argument. Later
 * searches go through updateSearch, which either loads a fresh URL or passes the term to the
 * page's handleMobileSearch script. The binding exists only between getLayoutView and
 * onDestroyView, and the host activity must be an MASearchView and a BaseActivity.
 */
package com.ms.engage.ui.search

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ms.engage.Engage
import com.ms.engage.databinding.MaSearchWebviewBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.UrlUtils
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.LinkifyWithMangoApps
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

class SearchWebViewFragment : BaseFragmentBinding() {
    /**
     * Set in getLayoutView and cleared in onDestroyView, and binding throws while it is null, so
     * callbacks that may outlive the view check this field instead.
     */
    var _binding: MaSearchWebviewBinding? = null
    /**
     * The keyword is appended directly after "keyword=", so callers must encode it first.
     */
    private val baseUrl: String =
        "https://" + Engage.domain + "." + Engage.url + "/mobile/search/index?search_page=beta-search-list-page&keyword="

    val binding: MaSearchWebviewBinding
        get() = _binding!!

    fun getBaseURl(): String {
        return baseUrl
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = MaSearchWebviewBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun initUI() {
        val context = requireContext()
        val prefs: SharedPreferences = PulsePreferencesUtility.get(context)
        binding.searchWebView.show()
        binding.searchWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished url ::$url")
                // The page can finish loading after onDestroyView, when binding would throw.
                if (_binding != null) binding.fullSearchProgressBar.hide()
                super.onPageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
            ): Boolean {
                view!!.stopLoading()
                val url: String = request!!.url.toString()
                // Links on the search index path return true and are not passed on. Every other
                // URL goes to handleUrl, whose result decides whether the WebView loads it.
                if (!url.contains("https://" + Engage.domain + "." + Engage.url + "/mobile/search/index")) {
                    view.stopLoading()
                    return handleUrl(url)
                }
                return true
            }

            @Deprecated ("Deprecated in Java")
            // This older-API variant routes URLs the same way and returns true for a null URL.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url != null) {
                    if (!url.contains("https://" + Engage.domain + "." + Engage.url + "/mobile/search/index")) {
                        view!!.stopLoading()
                        return handleUrl(url)
                    }
                }
                return true
            }
        }
        binding.searchWebView.webChromeClient = object : WebChromeClient() {}
        val webSettings = binding.searchWebView.settings
        val activity = requireActivity()
        CommonWebViewSettings.setWebViewSettings(webSettings, activity)
        webSettings.databasePath = requireContext().getDir("database", Context.MODE_PRIVATE).path
        val agent: String = prefs.getString("DefaultUserAgent", "").toString()
        if (agent.isNotEmpty()) webSettings.userAgentString = agent
        // handleMobileSearch is called through JavaScript
        webSettings.javaScriptEnabled = true
        val cookieManager = CookieManager.getInstance()!!
        cookieManager.setAcceptCookie(true)
        // With no cookie the page loads without a session. Otherwise the cookie is set for the
        // search URL, the bare domain and the site root, then flushed.
        val cookie: String? = Utility.getCookie()
        if (cookie != null) {
            cookieManager.setCookie(baseUrl, cookie)
            cookieManager.setCookie(
                    Engage.url, "$cookie  Domain=${Engage.url}"
            )
            cookieManager.setCookie(
                    "https://" + Engage.domain + "." + Engage.url + "/", cookie
            )
            CookieManager.getInstance().flush()
        }
        cookieManager.setAcceptThirdPartyCookies(binding.searchWebView, true)
        // Downloads are handed to whatever app handles ACTION_VIEW for the URL.
        binding.searchWebView.setDownloadListener { url, _, _, _, _ ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        updateSearch(requireArguments().getString("query", ""), false)
    }

    /**
     * When from is false, a full page load is done. When from is true, the loaded page must define
     * handleMobileSearch, which receives the term.
     */
    fun updateSearch(searchTerm: String, from: Boolean) {
        if (!from) {

            // searchData on the host MASearchView is a Base64 payload, and it takes priority over
            // searchTerm.
            val searchData = (activity as MASearchView).searchData
            var query = ""
            val url: String
            if (searchData.isNotEmpty()) {
                (activity as MASearchView).searchData = ""
                val params: Map<String, String> =
                    Utility.getParameterFromString(Utility.getBase64DecodedString(searchData), "&", "=")
                if (params.isNotEmpty()) {
                    val term = params["query"]
                    if (!term.isNullOrEmpty()) {
                        try {
                            // The edit box shows the decoded term, while query keeps the raw
                            // value. For a payload "query=foo%20bar", the box shows "foo bar" and
                            // the URL carries foo%20bar.
                            val decodedText: String =
                                URLDecoder.decode(term, StandardCharsets.UTF_8.name())
                            (activity as MASearchView).setTextToEdit(decodedText)
                        } catch (e: UnsupportedEncodingException) {
                            (activity as MASearchView).setTextToEdit((term))
                        }
                        query = term
                    }
                }
                // The whole payload is also sent as _mdata. If it has no usable query, the keyword
                // is empty.
                url = "$baseUrl$query&_mdata=$searchData"
            } else {
                // The term is form-encoded, so "a b" becomes "a+b". The "key" argument is appended
                // after it unencoded.
                url = "$baseUrl${URLEncoder.encode(searchTerm, "UTF-8")}${requireArguments().getString("key", "")}"
            }
            Log.d(TAG, "updateSearch: $url")
            binding.fullSearchProgressBar.show()
            MAThemeUtil.setProgressBarColor(binding.fullSearchProgressBar)
            binding.searchWebView.loadUrl(url)
        }else{
            // The term is passed as a quoted JavaScript string literal
            val js = "javascript:handleMobileSearch(${JSONObject.quote(searchTerm)})"
            binding.searchWebView.evaluateJavascript(js, null)
            Log.d(TAG, "evaluateJavascript: $searchTerm")
        }
    }


    /**
     * Returns true when the URL was handled outside the WebView, and false to let the WebView load
     * it.
     */
    private fun handleUrl(url: String): Boolean {
        if (url.startsWith("tel:")) {
            // Open the dialer with the number
            val telephonyManager =
                    requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
                            ?: return false // don't open the dialer if the device can't dial
            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
            (activity as BaseActivity).isActivityPerformed = true
            startActivity(intent)
            return true
        } else if (url.startsWith("mailto:")) {
            val email = url.substring(url.indexOf(":") + 1, if (url.indexOf("?") != -1) url.indexOf("?") else url.length)
            val emailIntent = Intent(Intent.ACTION_SEND)
            emailIntent.type = "message/rfc822"
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(
                    UrlUtils.urlDecode(
                            email
                    )
            ))
            // This matches the words anywhere in the URL, including the address. A key missing
            // from the query map gives an empty subject or body.
            if (url.contains("subject") || url.contains("body")) {

                val map = Utility.getURLQueryMap(url)
                // Set email subject
                emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT, if (map["subject"] != null) UrlUtils.urlDecode(
                        map["subject"]
                ) else ""
                )
                // Set email body
                emailIntent.putExtra(
                        Intent.EXTRA_TEXT, if (map["body"] != null) UrlUtils.urlDecode(
                        map["body"]
                ) else ""
                )
            }
            (activity as BaseActivity).isActivityPerformed = true
            startActivity(emailIntent)
            return true
        } else {
            // Any other scheme goes to LinkifyWithMangoApps as an ACTION_VIEW intent, and the
            // result is always true, so the WebView never loads it.
            val openLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            LinkifyWithMangoApps(requireActivity(), openLinkIntent).handleLinkifyText()
        }
        return true
    }

    companion object {
        const val TAG = "SearchWebViewFragment"
    }
}
