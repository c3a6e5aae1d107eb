/*
 * Runs the web part of multi-factor sign-in: a WebView loads the stored auth_url with a request
 * token and checks for a success cookie each time a page starts. When the cookie holds
 * "otp_success=true" on a page under the app's domain, loading stops, the next screen is chosen
 * from Engage's login flags, and the success and its time are saved to
 * ConfigurationPreferencesManager. While this runs, tel:, mailto: and off-domain links leave the
 * WebView for dialer, email and viewer intents, and on-domain links load in place. initUI relies
 * on the binding that getLayoutView creates.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.MfaWebviewLayoutBinding
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.UrlUtils
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import kotlin.jvm.JvmStatic

class MFAWebView : BaseFragmentBinding() {
    private var _binding: MfaWebviewLayoutBinding? = null
    val binding: MfaWebviewLayoutBinding
        get() = _binding!!
    /**
     * Fetched when the fragment is constructed, before initUI calls initializeInstance; this is
     * the store that receives the success flags.
     */
    val instance: ConfigurationPreferencesManager = ConfigurationPreferencesManager.getInstance()


    companion object {
        const val TAG = "MFAWebView"

        @JvmStatic
        fun newInstance() = MFAWebView()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initUI() {
        binding.mfaWebView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(
                view: WebView?,
                url: String?,
                favicon: Bitmap?
            ) {
                // Everything below, including the super call, runs only when the cookie store
                // already holds cookies.
                if (CookieManager.getInstance() != null) {
                    if (CookieManager.getInstance().hasCookies()) {
                        val cookies = CookieManager.getInstance().getCookie(url)
                        Log.d(TAG, "onPageStarted")
                        // This callback can arrive after the view is gone, so the progress bar is
                        // touched only while _binding is set.
                        if (_binding != null) {
                            binding.progressBar.show()
                        }
                        // Success needs both the cookie marker and a URL containing the lowercased
                        // domain; the URL itself is not lowercased, so the match is case-sensitive
                        // on that side.
                        if (cookies != null && cookies.contains("otp_success=true")) {
                            val domainUrl =
                                Utility.getDomainUrl(requireContext()).lowercase()

                            if (url!!.contains(domainUrl)) {
                                binding.mfaWebView.stopLoading()
                                // A first login launches SetPasswordScreen for a result with
                                // request code 2 and records that the passcode screen was shown
                                // and the PIN screen was not. Otherwise the host activity must be
                                // a SetPasswordScreen, or the cast throws, and isAlreadyLoggedin
                                // picks between the post-login flow and the change-photo screen.
                                if (Engage.isFirstTimeLogin) {
                                    val prefs: SharedPreferences = PulsePreferencesUtility.get(requireContext())
                                    val mIntent = Intent(
                                        requireContext(), SetPasswordScreen::class.java
                                    )
                                    (activity as BaseActivity).isActivityPerformed = true
                                    startActivityForResult(mIntent, 2)
                                    val editor = prefs.edit()
                                    editor.putBoolean("isPasscodeScreenShown", true)
                                    editor.putBoolean("ENTER_PIN_SHOWN", false)
                                    editor.apply()
                                } else {
                                    if (Engage.isAlreadyLoggedin) {
                                        (requireActivity() as SetPasswordScreen).startPostLoginFlow()
                                    } else {
                                        (requireActivity() as SetPasswordScreen).openChangePhotoScreen()
                                    }
                                }

                                // Stored after either branch so that later checks can see when MFA
                                // last passed, in epoch milliseconds.
                                instance.setValue("IS_MFA_SUCCESS", true)
                                instance.setValue("MFA_LAST_SUCCESS_TIME", System.currentTimeMillis())

                                // Returning here skips super.onPageStarted for the intercepted
                                // page.
                                return
                            }
                        }
                        super.onPageStarted(view, url, favicon)
                    }
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if(view!=null)
                    binding.progressBar.hide()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String
            ): Boolean {

                // Returning true stops the WebView from loading the link itself; if the telephony
                // service is not a TelephonyManager, the code falls through to return false.
                if (url.startsWith("tel:")) {
                    binding.mfaWebView.stopLoading()
                    val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE)
                    if (tm is TelephonyManager) {
                        val mIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        startActivity(mIntent)
                        return true
                    }
                } else if (url.startsWith("mailto:")) {
                    binding.mfaWebView.stopLoading()
                    // The address runs from just after the colon to the first question mark, or to
                    // the end of the URL; for mailto:team%20a?subject=Hi it is team%20a, which
                    // decodes to "team a".
                    val containQ: Int = url.indexOf("?")
                    val temp = url.substring(
                        url.indexOf(":") + 1,
                        if (containQ != -1) url.indexOf("?") else url.length
                    )
                    val mIntent = Intent(Intent.ACTION_SEND)
                    mIntent.setType("message/rfc822")
                    mIntent.putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(UrlUtils.urlDecode(temp))
                    )

                    // The test looks at the whole URL, so the word "subject" or "body" anywhere
                    // triggers query parsing; keys that are absent become empty extras.
                    if (url.contains("subject") || url.contains("body")) {
                        val signedInfo: HashMap<String, String> = Utility.getURLQueryMap(url)
                        val sub = if (signedInfo["subject"] != null) UrlUtils.urlDecode(signedInfo["subject"]) else ""
                        val body = if (signedInfo["body"] != null) UrlUtils.urlDecode(signedInfo["body"]) else ""

                        mIntent.putExtra(Intent.EXTRA_SUBJECT, sub)
                        mIntent.putExtra(Intent.EXTRA_TEXT, body)
                    }

                    startActivity(mIntent)
                    return true
                } else {
                    // Any other link outside the app's domain goes to an external app, with a
                    // message when no app can open it; links within the domain return false and
                    // load in the WebView.
                    val domainUrl = Utility.getDomainUrl(requireContext()).lowercase()
                    if (!url.contains(domainUrl)) {
                        binding.mfaWebView.stopLoading()
                        try {
                            val mIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            startActivity(mIntent)
                        } catch (e: ActivityNotFoundException) {
                            MAToast.makeText(requireContext(), getString(R.string.url_app_not_available), Toast.LENGTH_SHORT)
                        }
                        return true
                    }
                }
                return false
            }
        }

        ConfigurationPreferencesManager.initializeInstance(context)
        val cmp = ConfigurationPreferencesManager.getInstance()

        CommonWebViewSettings.setWebViewSettings(
            binding.mfaWebView.settings,
            requireActivity()
        )
        // The token is appended with "&", so auth_url is expected to carry a query string already.
        val loginUrl =
            cmp.mPref.getString("auth_url", "")!! + "&request_token=" + Utility.getServerCookie(
                requireContext()
            )
        binding.mfaWebView.loadUrl(loginUrl)
        binding.progressBar.show()
    }

    override fun getLayoutView(inflater: LayoutInflater, parent: ViewGroup?): View {
        _binding = MfaWebviewLayoutBinding.inflate(inflater, parent, false)
        super.setBinding(binding)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mfaWebView.stopLoading()
    }

    override fun onStart() {
        super.onStart()
        // The keyboard is dismissed every time the fragment becomes visible.
        Utility.hideKeyboard( requireActivity())
    }
}
