/*
 * Shows one learning course in a WebView and connects the page to native screens. onMAMCreate
 * inflates the layout. init then wires the WebView clients, cookies, downloads and a JavaScript
 * bridge, and loadCourseFromIntent reads the course id and URL from the launching Intent and loads
 * the page. Taps and page starts are routed to dialing, email, outside links, closing, or
 * in-course navigation. The page calls back through the object registered as "Android" to mark
 * chapters, finish the course or open quizzes, whose results return through onMAMActivityResult.
 * Results for request type 624 go from cacheModified through mHandler to handleUI.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.os.PersistableBundle
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.google.android.material.appbar.AppBarLayout
import com.microsoft.intune.mam.client.app.MAMDownloadManagement
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.databinding.LearnDetailsNavigationLayoutBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.QuizActivity
import com.ms.engage.ui.learns.adapters.ChapterClickListener
import com.ms.engage.ui.learns.fragments.CourseContentFragment
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.UrlUtils
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference
import java.util.Locale

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

import org.json.JSONObject

/**
 * Implements ChapterClickListener, whose chapterClicked moves the page to a chapter and then
 * toggles the drawer. It is also the refresh listener, and onRefresh reloads the page.
 */
open class LearnDetailsWebView : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ChapterClickListener {
    private var _binding: LearnDetailsNavigationLayoutBinding? = null
    /**
     * Non-null view of _binding. It is valid only after onMAMCreate inflates the layout; reading
     * it earlier throws.
     */
    val binding: LearnDetailsNavigationLayoutBinding
        get() = _binding!!
    private var currentConfiguration: Configuration? = null
    /**
     * Lazily caches the resources configuration of the activity held in instance, and
     * onConfigurationChanged overwrites it. orientation and updateHeaderBar therefore see the last
     * recorded value. instance must be set before the first read.
     */
    open val configuration: Configuration?
        get() {
            if (currentConfiguration == null) currentConfiguration = instance.get()!!.resources.configuration
            return currentConfiguration
        }
    private var cookieManager: CookieManager? = null
    lateinit var headerBar: MAToolBar
    private var headerTitle: String = ""
    /**
     * Parent curriculum course id from the Intent. It is forwarded to the rating screen only when
     * non-empty.
     */
    var mainCurriculumCourseId: String? = null
    /**
     * Single-Uri upload callback. onMAMActivityResult gives it at most one picked Uri and then
     * clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Multi-Uri chooser callback. The WebView expects exactly one value per chooser, a Uri array
     * or null on cancel, after which the field is set back to null.
     */
    var mUploadMessageArray: ValueCallback<Array<Uri>>? = null
    /**
     * Parsed as a Uri and returned as the single chooser result when the result Intent carries
     * neither data nor clip data.
     */
    var mCameraMsg: String? = null
    /**
     * Weak handle to this activity, set in onMAMCreate. Many helpers pass instance.get() as their
     * Context.
     */
    lateinit var instance: WeakReference<LearnDetailsWebView>
    /**
     * Course page URL with the from_mobile marker added. Link and page-start checks compare
     * against it, ignoring case, to tell the course page from other pages.
     */
    var courseUrl: String = ""
    /**
     * When true, onPageStarted leaves the progress bar hidden, so only the swipe spinner shows.
     */
    var isFromRefresh: Boolean = false
    var courseId: String = ""
    /**
     * Cached course model looked up by courseId. Its courseType chooses the SCORM header layout
     * and close text. It is null when the cache has no entry for the id.
     */
    var learnModel: LearnModel? = null

    /**
     * Handles a WebView download. HTTPS links are queued with the system DownloadManager through
     * MAMDownloadManagement. Other links are handed to whatever app opens an ACTION_VIEW Intent.
     * Both branches then stop the current load.
     */
    private fun startDownload(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long
    ) {
        // Without storage permission it only asks and returns, so the download has to be triggered
        // again once permission is granted.
        if (!PermissionUtil.checkStoragePermission(instance.get())) {
            PermissionUtil.askStorageStatePermission(instance.get())
            return
        }
        if (url.startsWith("https") || url.startsWith("https://")) {
            // The server's MIME type is used when given. Otherwise it is guessed from the URL's
            // extension: a link ending in notes.PDF gives "pdf" and then "application/pdf". With
            // no known extension the lookup yields null, and the download is dropped without a
            // message.
            var mimeType: String? =
                mimetype ?: MimeTypeMap.getFileExtensionFromUrl(url)?.let { extension ->
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
                }
            if (mimeType == null) {
                return
            }

            val request = DownloadManager.Request(Uri.parse(url))
            // Sends the WebView's cookies for this URL, so the download request carries the same
            // session cookie as the page.
            request.addRequestHeader(
                "Cookie",
                CookieManager.getInstance().getCookie(url)
            )
            request.allowScanningByMediaScanner()
            request.setMimeType(mimeType)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            try {
                // The file name is guessed from Content-Disposition, the URL and the MIME type. If
                // setting the public Downloads destination throws, the error is ignored and the
                // request is still enqueued.
                request.setDestinationInExternalPublicDir(
                    Environment.DIRECTORY_DOWNLOADS,
                    URLUtil.guessFileName(url, contentDisposition, mimeType)
                )
            } catch (e: Exception) {
            }
            request.setDescription(
                getString(R.string.str_download_via) + " " + Utility.getApplicationName(
                    instance.get()
                ) + "..."
            )

            MAToast.makeText(instance.get(), R.string.str_download_started, Toast.LENGTH_LONG)
            val dm = this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            MAMDownloadManagement.enqueue(dm, request)
        } else {
            val i = Intent(
                Intent.ACTION_VIEW, Uri.parse(
                    url
                )
            )
            startActivity(i)
        }
        binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
    }

    /**
     * Header action buttons share the id image_action_btn. They are told apart by their Int tag,
     * compared with the drawable ids that updateHeaderBar registers. Any other view goes to the
     * base class.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.image_action_btn) {
            val viewId = v.tag as Int
            if (viewId == R.drawable.more_action) {
                toggleCourseContentDrawer()
            } else if (viewId == R.drawable.refresh_icon) {
                onRefresh()
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * Opens or closes the end-side drawer. Each opening replaces the drawer content with a fresh
     * CourseContentFragment, so the chapter list is rebuilt every time it is shown. Nothing
     * happens if the layout has no drawer_layout.
     */
    private fun toggleCourseContentDrawer() {
        if (findViewById<View?>(R.id.drawer_layout) != null) {
            val drawerOpen = (findViewById<View?>(
                R.id.drawer_layout
            ) as DrawerLayout).isDrawerOpen(GravityCompat.END)
            val drawerLayout = findViewById<View?>(R.id.drawer_layout) as DrawerLayout
            if (drawerOpen) {
                drawerLayout.closeDrawer(
                    GravityCompat.END
                )
            } else {
                drawerLayout.openDrawer(
                    GravityCompat.END
                )
                showCourseContent()
            }
        }
    }

    /**
     * Rebuilds the toolbar actions. It runs on create and after every finished page, so it first
     * removes existing action views to avoid duplicate buttons. Every course gets a refresh
     * button. A non-SCORM course also gets the drawer button and a pinned toolbar (scroll flags
     * 0). A SCORM course seen while online gets a locked drawer and a collapsed app bar that
     * scrolls away and comes back on any upward scroll; in landscape the collapsing toolbar is
     * hidden too. With no cached model, only the title and refresh button are set.
     */
    internal fun updateHeaderBar() {
        headerBar.removeAllActionViews()

        headerBar.setActivityName(
            headerTitle,
            this.instance.get(), true, true
        )

        headerBar.setTextAwesomeButtonAction(
            R.drawable.refresh_icon, R.string.far_fa_redo_alt,
            instance.get()
        )
        val params = binding.mainContent.collapsingToolbar
            .layoutParams as AppBarLayout.LayoutParams

        // The early return keeps the SCORM-only settings below from running for other course
        // types.
        if (null != learnModel && learnModel!!.courseType != "scorm") {
            headerBar.setTextAwesomeButtonAction(
                R.drawable.more_action,
                R.string.far_fa_ellipsis_v,
                instance.get()
            )
            params.scrollFlags = 0
            return
        }
        if (null != learnModel && Utility.isNetworkAvailable(this.instance.get())) {
            binding.drawerLayout.setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED,
                GravityCompat.END
            )

            // Sets the title again with the last flag false, overriding the earlier call for SCORM
            // content.
            headerBar.setActivityName(
                headerTitle,
                this.instance.get(), true, false
            )

            binding.mainContent.appBar.setExpanded(false)

            params.scrollFlags = (AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS)

            // Uses the cached configuration, so the landscape check matches what
            // onConfigurationChanged last stored.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                binding.mainContent.collapsingToolbar.hide()
            }
        }
    }

    /**
     * Consumes the messages cacheModified posts for request type 624 (what 1, arg1 624). When arg2
     * is 4 and the text is non-empty, it shows that text as a toast. Any other case, including
     * arg2 3, or arg2 4 without text, refreshes the drawer's chapter list if the fragment is
     * attached. Other messages go to the base handler, and a null message is ignored.
     */
    override fun handleUI(msg: Message?) {
        Log.d(TAG, "handleUI() : BEGIN")
        if (msg != null) {
            if (msg.what == 1 && msg.arg1 == 624) {
                var message: String? = null
                if (msg.obj != null) {
                    message = msg.obj.toString()
                }

                if (msg.arg2 == 4 && message != null && message.isNotEmpty()) {
                    MAToast.makeText(
                        this, msg.obj.toString(), Toast.LENGTH_LONG
                    )
                } else {
                    val frag =
                        this.supportFragmentManager.findFragmentByTag("CourseContentFragment")
                    if (frag != null && frag is CourseContentFragment) {
                        (frag).setListData(true)
                    }
                }
            } else {
                super.handleUI(msg)
            }
        }
        Log.d(TAG, "handleUI() : END")
    }

    /**
     * Destroys the WebView before finishing. Used by the close dialog, the exit_scorm_activity URL
     * and the ?finish=true URL.
     */
    fun closeActivity() {
        binding.mainContent.noteLayout.learnCourseWebView.destroy()
        isActivityPerformed = true
        finish()
    }

    /**
     * Asks before leaving the course. The message is filled with the singular course label in
     * lower case: once for the default text, twice for the SCORM text. Yes closes through
     * closeActivity; No, Back or a touch outside only dismisses.
     */
    private fun showCloseConfirmation() {
        val builder = AlertDialog.Builder(
            instance.get()!!, R.style.AppCompatAlertDialogStyle
        )
        builder.setTitle("")

        var message = String.format(
            this.getString(R.string.str_close_course),
            ConfigurationCache.lmsCourseLabelSingular.lowercase(Locale.getDefault())
        )

        if (learnModel != null) {
            if (learnModel!!.courseType == "scorm") {
                message = String.format(
                    this.getString(R.string.str_scorm_close_msg),
                    ConfigurationCache.lmsCourseLabelSingular.lowercase(Locale.getDefault()),
                    ConfigurationCache.lmsCourseLabelSingular.lowercase(Locale.getDefault())
                )
            }
        }

        builder.setMessage(message)
        builder.setPositiveButton(this.getString(R.string.yes_txt)) { dialog, id ->
            dialog.dismiss()
            closeActivity()
        }
        builder.setNegativeButton(this.getString(R.string.no_txt)) { dialog, id ->
            dialog.dismiss()
        }
        val dialog = builder.create()
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        UiUtility.showThemeAlertDialog(dialog, instance.get(), null)
    }

    /**
     * Back always opens the close dialog and is consumed. Other keys return false without reaching
     * the base implementation.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showCloseConfirmation()
                return true
            }
        }
        return false
    }

    /**
     * Sets up the toolbar and the course WebView. It must run after binding and instance exist and
     * before any URL loads, so the clients, cookies, bridge and download listener are in place for
     * the first page. The plain webView is hidden and pull-to-refresh is disabled; the header
     * refresh button is used instead.
     */
    @SuppressLint("DefaultLocale", "SetJavaScriptEnabled", "AddJavascriptInterface")
    private fun init() {
        headerBar = MAToolBar(
            this.instance.get(), binding.mainContent.toolbar
        )
        binding.mainContent.noteLayout.webView.visibility = View.GONE
        binding.mainContent.noteLayout.learnCourseWebView.visibility = View.VISIBLE

        UiUtility.setSwipeRefreshLayoutColor(
            binding.mainContent.noteLayout.swipeRefreshLayout,
            this.instance.get()
        )

        binding.mainContent.noteLayout.swipeRefreshLayout.isEnabled = false


        // Link taps go through shouldOverrideUrlLoading. Page starts also pass through
        // onPageStarted, which repeats the course-or-outside check and watches for the finish
        // marker.
        binding.mainContent.noteLayout.learnCourseWebView.webViewClient = object : WebViewClient() {
            // The older String overload lets the WebView load every URL itself.
            @SuppressLint("LogConditional")
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading1 url ::" + url)
                return false
            }

            // Decides per tapped URL, in this order. tel and mailto open native apps. A URL
            // containing exit_scorm_activity closes the screen. Any URL that is neither the course
            // URL nor under /learn/courses/ is stopped and handed to the linkify helper. Returning
            // false lets the WebView load the rest. The exit check comes first, so an exit URL
            // outside /learn/courses/ is not opened externally.
            @SuppressLint("LogConditional")
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading2 url ::" + request!!.url)
                val url = request.url.toString()

                if (url.startsWith("tel:")) {
                    binding.mainContent.noteLayout.learnCourseWebView.stopLoading()

                    val intent = Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse(url)
                    )

                    // Set before launching the dialer, as the mailto branch does before its send
                    // Intent.
                    isActivityPerformed = true
                    startActivity(intent)
                    return true
                }
                if (url.startsWith("mailto:")) {
                    binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
                    // Takes the text between the first colon and the first question mark, or the
                    // end if there is none. "mailto:ab?subject=Hi" gives "ab", which is then
                    // URL-decoded.
                    val email = url.substring(
                        url.indexOf(":") + 1,
                        if (url.indexOf("?") != -1) url.indexOf("?") else url.length
                    )
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "message/rfc822"
                    intent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf(UrlUtils.urlDecode(email))
                    )
                    // Subject and body are read from the query map only when either word appears
                    // in the URL. A missing one is sent as an empty string.
                    if (url.contains("subject") || url.contains("body")) {
                        val queryMap = Utility.getURLQueryMap(url)

                        intent.putExtra(
                            Intent.EXTRA_SUBJECT,
                            if (queryMap["subject"] != null) UrlUtils.urlDecode(queryMap["subject"]) else ""
                        )
                        intent.putExtra(
                            Intent.EXTRA_TEXT,
                            if (queryMap["body"] != null) UrlUtils.urlDecode(queryMap["body"]) else ""
                        )
                    }
                    isActivityPerformed = true
                    startActivity(intent)
                    return true
                }


                if (url.contains("exit_scorm_activity", ignoreCase = true)) {
                    binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
                    closeActivity()
                    return true
                } else if (!url.equals(courseUrl, ignoreCase = true)
                    && !url.lowercase(Locale.getDefault()).contains("/learn/courses/")
                ) {
                    binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    LinkifyWithMangoApps(
                        instance.get(),
                        intent
                    ).handleLinkifyText()
                    return true
                }
                return false
            }

            // After each load the progress bar and spinner stop, the header is rebuilt and the
            // theme colour is posted to the page.
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                super.onPageFinished(view, url)
                binding.mainContent.progressBar.visibility = View.GONE
                binding.mainContent.noteLayout.swipeRefreshLayout.isRefreshing =
                    false
                updateHeaderBar()
                applyThemeColorToWeb()
            }

            // Pages that are the course URL, or contain chapter_id, load normally. Another URL
            // outside /learn/courses/ is stopped and handed to the linkify helper; if the screen
            // came from the menu drawer, it is closed first. A course URL ending in ?finish=true,
            // such as .../learn/courses/12?finish=true, closes the screen. The theme colour is
            // posted in every case.
            @SuppressLint("LogConditional")
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d(TAG, "onPageStarted url ::$url")
                if (!isFromRefresh) binding.mainContent.progressBar.visibility =
                    View.VISIBLE

                if (!url.equals(courseUrl, ignoreCase = true)) {
                    if (!url!!.contains("chapter_id")) {
                        if (!url.lowercase(Locale.getDefault())
                                .contains("/learn/courses/")
                        ) {
                            binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
                            view!!.stopLoading()


                            // intent here is the activity's launching Intent. The local intent
                            // declared below shadows it only from that line on.
                            if (intent != null && intent
                                    .hasExtra("from_menu_drawer")
                            ) closeActivity()
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            )
                            LinkifyWithMangoApps(
                                instance.get(),
                                intent
                            ).handleLinkifyText()
                        } else {
                            if (url.endsWith("?finish=true", ignoreCase = true)) {
                                binding.mainContent.noteLayout.learnCourseWebView.stopLoading()
                                closeActivity()
                            }
                        }
                    } else {
                        super.onPageStarted(view, url, favicon)
                    }
                } else {
                    super.onPageStarted(view, url, favicon)
                }
                applyThemeColorToWeb()
            }
        }

        // Remote inspection of the WebView is turned on only for debuggable builds.
        if (Utility.isAppDebuggable(instance.get())) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding.mainContent.noteLayout.learnCourseWebView.webChromeClient = MyChromeClient()


        val webSettings = binding.mainContent.noteLayout.learnCourseWebView.settings
        CommonWebViewSettings.setWebViewSettings(
            webSettings,
            instance.get()!!
        )

        // Exposes WebViewJavaScriptInterface to page scripts as window.Android. Its
        // @JavascriptInterface methods are what the page can call.
        binding.mainContent.noteLayout.learnCourseWebView.addJavascriptInterface(
            WebViewJavaScriptInterface(this),
            "Android"
        )
        // Online, the normal HTTP cache rules apply. Offline, any cached copy is used even if
        // expired, so a course opened before can still render.
        if (Utility.isNetworkAvailable(
                instance.get()
            )
        ) {
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }


        CookieManager.getInstance()

        cookieManager = CookieManager.getInstance()
        cookieManager!!.setAcceptCookie(true)

        // When a session cookie exists, it is set for the course URL and for the server URL forms,
        // then synced. The first page request therefore already carries it. Third-party cookies
        // are accepted for this WebView.
        val cookie = Utility.getCookie()

        if (cookie != null) {
            cookieManager!!.setCookie(courseUrl, cookie)
            cookieManager!!.setCookie(Engage.url, cookie + "  Domain=" + Engage.url)
            cookieManager!!.setCookie("https://" + Engage.domain + "." + Engage.url + "/", cookie)
            CookieSyncManager.getInstance().sync()
        }
        cookieManager!!.setAcceptThirdPartyCookies(
            binding.mainContent.noteLayout.learnCourseWebView, true
        )

        // Every download the page triggers goes to startDownload.
        binding.mainContent.noteLayout.learnCourseWebView.setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            startDownload(
                url,
                userAgent,
                contentDisposition,
                mimetype,
                contentLength
            )
        })

        binding.mainContent.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i -> onAppBarOffsetChanged(appBarLayout, i) })
    }

    /**
     * Offset i is 0 with the app bar fully expanded and falls as it collapses; totalScroll is the
     * offset where only the toolbar remains. An app bar 300 px tall with a 100 px toolbar gives
     * -200. The bottom view shows at i = -200 and hides at any other offset.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout?, i: Int) {
        val totalScroll = -binding.mainContent.appBar.height + binding.mainContent.toolbar.height

        // Bottom view is shown only while the app bar is collapsed to the toolbar
        if (i == totalScroll) {
            binding.mainContent.noteLayout.bottomView.show()
        } else {
            binding.mainContent.noteLayout.bottomView.hide()
        }
    }

    /**
     * Order matters here. instance must be set before init, and init must wire the WebView before
     * loadCourseFromIntent loads the URL.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference<LearnDetailsWebView>(this)
        _binding =
            LearnDetailsNavigationLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()

        loadCourseFromIntent(savedInstanceState)
    }

    /**
     * Reads the extras only when courseId is present, and headertitle must then be present too.
     * The URL gets the from_mobile flag appended with "&": ...?c=1 becomes
     * ...?c=1&from_mobile=true, and a URL that already has it is left alone. Opened from a link
     * while online, the URL loads at once with the progress bar. Otherwise the load is posted to
     * the WebView's queue. It is skipped when there is saved state, since onRestoreInstanceState
     * restores the page.
     */
    private fun loadCourseFromIntent(savedInstanceState: Bundle?) {
        var isFromLink = false
        if (intent != null && intent.extras != null) {
            val bundle = intent.extras
            if (bundle!!.getString("courseId") != null) {
                courseId = bundle.getString("courseId")!!
                isFromLink = bundle.getBoolean("FROM_LINK")
                courseUrl = bundle.getString("courseUrl", "")
                if (!courseUrl.contains("from_mobile=true")) courseUrl += "&from_mobile=true"
                headerTitle = bundle.getString("headertitle")!!
                if (bundle.containsKey("mainCurriculumCourseId")) {
                    mainCurriculumCourseId = bundle.getString(
                        "mainCurriculumCourseId"
                    )!!
                }
            }
        }

        // Null when the cache holds no model for this id; later checks allow for that.
        learnModel = Cache.learnMasterMap[courseId]

        MAThemeUtil.setProgressBarColor(
            binding.mainContent.progressBarLayout
        )

        updateHeaderBar()

        if (isFromLink && Utility.isNetworkAvailable(
                instance.get()
            )
        ) {
            binding.mainContent.progressBar.visibility =
                View.VISIBLE
            loadCourseUrl()
        } else {
            if (savedInstanceState == null) {
                binding.mainContent.noteLayout.learnCourseWebView.post(
                    Runnable { loadCourseUrlDeferred() }
                )
            }
        }
    }

    private fun loadCourseUrlDeferred() {
        loadCourseUrl()
    }

    private fun loadCourseUrl() {
        binding.mainContent.noteLayout.learnCourseWebView
            .loadUrl(courseUrl)
    }

    /**
     * Asks the page's course-reading script to show a chapter. JSONObject.quote makes the id a
     * quoted, escaped JS string: ab"c becomes "ab\"c", so the id cannot end the string literal
     * early.
     */
    private fun navigateToChapter(chapterId: String) {
        val javaScript = "ES6MangoSpring.courseReading().mobileNavigateToChapter(${JSONObject.quote(chapterId)});"
        binding.mainContent.noteLayout.learnCourseWebView
            .evaluateJavascript("javascript: $javaScript", null)
    }

    /**
     * Each call builds a new CourseContentFragment with courseId and the fromDetailsWebView flag.
     * It replaces whatever is in nav_view, under the tag that handleUI looks up.
     */
    private fun showCourseContent() {
        val fragment: Fragment = CourseContentFragment()
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        bundle.putBoolean("fromDetailsWebView", true)
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.nav_view, fragment, "CourseContentFragment").commit()
    }

    /**
     * Home opens the close dialog, and the item is still passed on to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showCloseConfirmation()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Stores the new configuration for orientation and updateHeaderBar. Landscape hides the
     * collapsing toolbar. Portrait collapses the app bar and shows the collapsing toolbar again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        currentConfiguration = newConfig
        super.onConfigurationChanged(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.mainContent.collapsingToolbar.hide()
        } else {
            binding.mainContent.appBar.setExpanded(false)
            binding.mainContent.collapsingToolbar.show()
        }
    }

    open val orientation: Int
        get() = configuration!!.orientation

    /**
     * Reloads only when the WebView has a URL and the network is up. The spinner is set to match,
     * so offline it is switched off at once.
     */
    override fun onRefresh() {
        var isLoading = false
        if (binding.mainContent.noteLayout.learnCourseWebView
                .url != null
            && Utility.isNetworkAvailable(
                instance.get()
            )
        ) {
            binding.mainContent.noteLayout.learnCourseWebView
                .reload()
            isLoading = true
        }
        binding.mainContent.noteLayout.swipeRefreshLayout
            .isRefreshing = isLoading
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        binding.mainContent.noteLayout.learnCourseWebView.destroy()
    }

    /**
     * Handles three request codes. FILECHOOSER_REQUESTCODE passes picked files to whichever upload
     * callback is waiting. 4000 is the rating screen started by finishCourse; afterwards this
     * screen finishes with RESULT_FIRST_USER. 5000 is a quiz, whose status string is sent to the
     * page. Any other code answers a pending multi-file callback with null before the base class
     * handles it.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == FILECHOOSER_REQUESTCODE) {
            // Nothing to deliver when neither callback is waiting.
            if (uploadMessage == null && mUploadMessageArray == null) return

            if (resultCode == RESULT_OK) {
                if (uploadMessage != null) {
                    var result: Uri? = null

                    try {
                        result = intent!!.data
                    } catch (e: Exception) {
                        MAToast.makeText(applicationContext, "" + e, Toast.LENGTH_LONG)
                    }

                    uploadMessage!!.onReceiveValue(result)
                    uploadMessage = null
                } else if (mUploadMessageArray != null) {
                    try {
                        var results: Array<Uri> = emptyArray()
                        try {
                            // A single pick arrives as data and a multi-select as clip data, so
                            // three chosen files give an array of three Uris. With neither,
                            // mCameraMsg supplies one Uri if set; otherwise an empty array is
                            // sent.
                            if (intent != null && (intent.dataString != null || intent.clipData != null)) {
                                if (intent.dataString != null) {
                                    results = arrayOf(Uri.parse(intent.dataString))
                                } else {
                                    if (intent.clipData != null) {
                                        val count = intent.clipData!!.itemCount
                                        results = Array(count) { i -> intent.clipData!!.getItemAt(i).uri }
                                    }
                                }
                                mUploadMessageArray!!.onReceiveValue(results)
                            } else {
                                if (mCameraMsg != null) {
                                    results = arrayOf(Uri.parse(mCameraMsg))
                                }
                                mUploadMessageArray!!.onReceiveValue(results)
                            }
                        } catch (e: Exception) {
                        }
                        // Cleared so a later chooser starts without a stale callback.
                        mUploadMessageArray = null
                    } catch (e: Exception) {
                        MAToast.makeText(applicationContext, "" + e, Toast.LENGTH_LONG)
                    }
                }
            } else if (mUploadMessageArray != null) {
                // A cancelled or failed pick is reported as null, so the WebView can offer the
                // chooser again.
                mUploadMessageArray!!.onReceiveValue(null)
                mUploadMessageArray = null
            }
        } else if (requestCode == 4000) {
            setResult(RESULT_FIRST_USER)
            isActivityPerformed = true
            finish()
        } else if (requestCode == 5000) {
            if (resultCode != RESULT_CANCELED && intent != null && intent.extras != null) {
                if (intent.extras!!.containsKey("status")) {
                    sendQuizStatus(intent.extras!!.getString("status"))
                }
            }
        } else {
            if (mUploadMessageArray != null) {
                mUploadMessageArray!!.onReceiveValue(null)
                mUploadMessageArray = null
            }
            super.onMAMActivityResult(requestCode, resultCode, intent)
        }
    }

    /**
     * Passes the quiz status to the page as an escaped JS string. A null status sends nothing.
     */
    private fun sendQuizStatus(status: String?) {
        if (status != null) {
            val javaScript = "ES6MangoSpring.courseReading().mobileQuizStatusChange(${JSONObject.quote(status)});"
            binding.mainContent.noteLayout.learnCourseWebView
                .evaluateJavascript("javascript: $javaScript", null)
        }
    }

    /**
     * Both save overloads store the WebView's state, so a recreated activity restores the page
     * instead of loading courseUrl again. Failures are ignored.
     */
    public override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        try {
            binding.mainContent.noteLayout.learnCourseWebView.saveState(
                outState
            )
        } catch (ignored: Exception) {
        }
    }

    override fun onMAMSaveInstanceState(outState: Bundle) {
        super.onMAMSaveInstanceState(outState)
        try {
            binding.mainContent.noteLayout.learnCourseWebView.saveState(
                outState
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * Restores the page saved above. loadCourseFromIntent skips its deferred load in this case.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        try {
            binding.mainContent.noteLayout.learnCourseWebView.restoreState(
                savedInstanceState
            )
        } catch (ignored: Exception) {
        }
    }

    /**
     * For request type 624, turns the response into a message for handleUI. An error gives arg2 4
     * with the error text. A response whose "success" field is present and not true gives arg2 4
     * with the server's message. Otherwise it gives arg2 3 with no text, which makes handleUI
     * refresh the chapter list. Responses the base class already handled pass through, and the
     * first base response is returned.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        val response = super.cacheModified(
            transaction
        )
        if (!response.isHandled) {
            if (response.isError) {
                if (transaction != null && transaction.requestType != null && transaction.requestType == 624) {
                    val message = mHandler.obtainMessage(
                        1,
                        transaction.requestType,
                        4,
                        response.errorString
                    )
                    mHandler.sendMessage(message)
                } else {
                    super.cacheModified(transaction)
                }
            } else {
                if (transaction != null && transaction.requestType != null && transaction.requestType == 624) {
                    var isAlreadyRated: Any? = null
                    var resultType = 4
                    if (response.response.get("success") != null &&
                        response.response.get("success") != true
                    ) {
                        isAlreadyRated = transaction.mResponse.response.get("message")
                    } else {
                        resultType = 3
                    }
                    val message = mHandler.obtainMessage(
                        1, transaction.requestType,
                        resultType, isAlreadyRated
                    )
                    mHandler.sendMessage(message)
                } else {
                    super.cacheModified(transaction)
                }
            }
        }
        Log.d(TAG, "cacheModified() : END")
        return response
    }

    /**
     * Called with a chapter id: moves the page to that chapter, then toggles the drawer, which
     * closes it when it is open.
     */
    override fun chapterClicked(chapterId: String) {
        navigateToChapter(chapterId)
        toggleCourseContentDrawer()
    }

    /**
     * Handles full-screen content and file inputs for the course page.
     */
    inner class MyChromeClient : WebChromeClient() {
        /**
         * Full-screen content replaces the course WebView and action bar with the custom view
         * until onHideCustomView shows them again.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)

            binding.mainContent.noteLayout.learnCourseWebView.visibility = View.GONE
            supportActionBar!!.hide()
            binding.mainContent.layoutCustomViewContainer.visibility =
                View.VISIBLE
            binding.mainContent.layoutCustomViewContainer.addView(
                view
            )
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.mainContent.noteLayout.learnCourseWebView.visibility = View.VISIBLE
            supportActionBar!!.show()
            binding.mainContent.layoutCustomViewContainer.visibility = View.GONE
        }

        /**
         * Without storage or camera permission, it requests the permission and returns false,
         * telling the WebView this callback will not be invoked; the page's file input must be
         * used again. Otherwise it starts the chooser Intent from CommonWebViewSettings, and the
         * pick returns to onMAMActivityResult.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            if (!PermissionUtil.checkStoragePermission(instance.get())) {
                PermissionUtil.askStorageStatePermission(instance.get())
                return false
            }
            if (!PermissionUtil.checkCameraPermission(instance.get())) {
                PermissionUtil.askCameraStatePermission(instance.get())
                return false
            }

            val i = CommonWebViewSettings.showFileChooser(
                mUploadMessageArray,
                filePathCallback,
                mCameraMsg,
                instance.get()
            )

            isActivityPerformed = true
            startActivityForResult(i, FILECHOOSER_REQUESTCODE)
            return true
        }
    }

    /**
     * Methods the page calls as window.Android.*. The WebView runs them off the main thread, so
     * all but chapterCompleted post their work to mHandler.
     */
    inner class WebViewJavaScriptInterface(var context: Context) {
        /**
         * Marks the first chapter with a matching id as completed in the cached model. The course
         * must be in the cache.
         */
        @JavascriptInterface
        fun chapterCompleted(chapterId: String) {
            Log.v("Chapter Completed", chapterId)
            val learnModel = Cache.learnMasterMap[courseId]!!
            if (learnModel.chapters.size > 0) {
                for (chaptersModel in learnModel.chapters) {
                    if (chaptersModel.id == chapterId) {
                        chaptersModel.progress = "completed"
                        break
                    }
                }
            }
        }

        /**
         * Instructors, or any user when ratings are switched off, simply leave the screen. Others
         * go to RatingActivity. When isPercentWiseComplete is false, it is started for result 4000
         * so this screen finishes afterwards; otherwise it opens on top and this screen stays.
         */
        @JavascriptInterface
        fun finishCourse(isPercentWiseComplete: Boolean) {
            Log.v(TAG, "Course finish")
            mHandler.post(Runnable {
                if (learnModel?.isInstructor == true || !ConfigurationCache.isLMSReviewRatingShown) {
                    isActivityPerformed = true
                    finish()
                } else {
                    val intent = Intent(context, RatingActivity::class.java)
                    intent.putExtra("courseId", courseId)
                    intent.putExtra("ratingDone", false)
                    intent.putExtra("isCourseDone", true)
                    if (learnModel != null) {
                        intent.putExtra("isAlreadyRated", learnModel!!.isRated)
                    }

                    if (mainCurriculumCourseId != null && mainCurriculumCourseId!!.isNotEmpty()) {
                        intent.putExtra(
                            "mainCurriculumCourseId",
                            mainCurriculumCourseId
                        )
                    }
                    isActivityPerformed = true

                    if (!isPercentWiseComplete) startActivityForResult(
                        intent,
                        4000
                    )
                    else startActivity(intent)
                }
            })
        }

        /**
         * Quizzes use request code 5000, so their status comes back through sendQuizStatus.
         */
        @JavascriptInterface
        fun startQuiz(quizId: String) {
            mHandler.post(Runnable {
                this@LearnDetailsWebView.startQuiz(
                    quizId,
                    5000
                )
            })
        }

        @JavascriptInterface
        fun retakeQuiz(quizId: String) {
            mHandler.post(Runnable {
                this@LearnDetailsWebView.retakeQuiz(
                    quizId,
                    5000
                )
            })
        }

        @JavascriptInterface
        fun viewPresentation(presentationUrl: String) {
            var url = presentationUrl
            mHandler.post(Runnable {
                if (Utility.isGoogleDoc(url) || Utility.isBoxNetDoc(url) || Utility.isGoogleCalendarUrl(
                        url
                    )
                ) {
                    val intentUrl = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                    LinkifyWithMangoApps(
                        instance.get(),
                        intentUrl
                    ).handleLinkifyText()
                } else {
                    if (UrlUtils.isValidUrl(url)) {
                        url = if (UrlUtils.isHttpsUrl(url)) url else "https://$url"
                    }

                    val i = Intent(
                        instance.get(),
                        NoteActivity::class.java
                    )
                    i.putExtra("url", url)
                    isActivityPerformed = true
                    startActivity(i)
                }
            })
        }
    }

    /**
     * Posts the theme colour to the page as six hex digits. For an opaque colour such as
     * 0xFF1A2B3C, the format gives "#ff1a2b3c", and substring(3) drops the "#" and the alpha pair,
     * leaving "1a2b3c". Any error is ignored.
     */
    private fun applyThemeColorToWeb() {
        try {
            val themeColor = String.format(
                "#%06x", ContextCompat
                    .getColor(baseContext, R.color.theme_color)
            )
            val payload = themeColor.substring(3)

            val javaScript = "window.postMessage({action: 'THEME_COLOR', payload: {theme_color: '" + payload + "'}})"
            binding.mainContent.noteLayout.learnCourseWebView
                .evaluateJavascript("javascript: $javaScript", null)
        } catch (ignored: Exception) {
        }
    }

    /** Opens the course's quiz by its id; the result (requestCode) reports its status back to the page. */
    fun startQuiz(quizId: String, requestCode: Int) {
        val intent = Intent(this, QuizActivity::class.java)
        intent.putExtra("quizID", quizId)
        intent.putExtra("FROM_LINK", true)
        isActivityPerformed = true
        startActivityForResult(intent, requestCode)
    }

    /** Opens the course's quiz again from its start. */
    fun retakeQuiz(quizId: String, requestCode: Int) {
        val intent = Intent(this, QuizActivity::class.java)
        intent.putExtra("quizID", quizId)
        intent.putExtra("FROM_LINK", true)
        intent.putExtra("retakeQuiz", true)
        isActivityPerformed = true
        startActivityForResult(intent, requestCode)
    }

    companion object {
        /**
         * Request code for the file chooser, separate from the 4000 (rating) and 5000 (quiz) codes
         * handled in onMAMActivityResult.
         */
        const val FILECHOOSER_REQUESTCODE = 2223

        const val TAG = "LearnDetailsWebView"

        /** Clears the page's loading state: the progress bar and the refresh spinner. */
        @JvmStatic
        fun hideLoading(webView: LearnDetailsWebView?) {
            webView!!.binding.mainContent.progressBar.visibility = View.GONE
            webView.binding.mainContent.noteLayout.swipeRefreshLayout.isRefreshing = false
        }
    }
}
