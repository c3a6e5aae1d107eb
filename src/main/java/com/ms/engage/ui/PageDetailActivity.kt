package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.telephony.TelephonyManager
import android.util.Log
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.LayoutAnimationController
import android.view.animation.TranslateAnimation
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.microsoft.intune.mam.client.app.MAMDownloadManagement
import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.databinding.ActivityPageDetailsBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.JsInterface
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UrlUtils
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.Vector
import ms.imfusion.comm.ICacheModifiedListener

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ReactionView.SelectedReactionListener,
    IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner, OnLoadMoreListener {
    protected lateinit var instance: WeakReference<PageDetailActivity>
    private var currentPage: CompanyInfoModel? = null
    private var temp = false
    private var hasSubpage = false
    private var pageMode = 0
    private lateinit var currentParent: CompanyInfoModel
    private var pageUrl: String = ""
    private var feedId: String = ""
    private var pageId: String = ""
    private var projectId: String = ""
    private var title: String = ""
    private var comments: Vector<Comment> = Vector()
    lateinit var binding: ActivityPageDetailsBinding
    private var attachmentList: ArrayList<Attachment>? = null
    private var isMenuShown = false
    private var isLoadingPage = false
    private var hasFontAwesomeIcon = false
    private var linkHandled = false
    private var hasMoreMenu = false
    private var headerBar: MAToolBar? = null
    private var allCommentsLoaded = false
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null
    private var forCommentEntry = false
    private var fromComment = false
    private var cookieManager: CookieManager? = null
    private var fileUploadCallback: ValueCallback<Uri>? = null
    private var fileUploadCallbackArray: ValueCallback<Array<Uri>>? = null
    private var cameraImageUri: String? = null
    private var iconList: ArrayList<String> = ArrayList()
    private var optionsPopup: PopupWindow? = null
    private var morePopup: PopupWindow? = null
    private var alertDialog: Dialog? = null
    private var popupWindow: RelativePopupWindow? = null
    private var currentIndex = 0
    private var commentsLoading = false
    private var pendingRefresh = false
    private fun openAttachmentList() {
        val showAttachedFiles = Intent(instance.get(), AttachmentViewList::class.java)
        // The page id and post type are passed only for an initialized parent of type 4; otherwise
        // the list receives only the count.
        if (this::currentParent.isInitialized && currentParent.type == 4) {
            showAttachedFiles.putExtra("pageID", currentParent.id)
            showAttachedFiles.putExtra("postType", 4)
        }
        // attachmentList must be non-null here; the count is passed as a String.
        showAttachedFiles.putExtra("totalCount", "${attachmentList!!.size}")
        isActivityPerformed = true
        // This shares VIEWS_COUNT_REQUEST with the visitors list, so results from the two screens
        // have the same request code.
        startActivityForResult(showAttachedFiles, PageDetailActivity.VIEWS_COUNT_REQUEST)
    }

    private fun openWikiUserViewList() {
        val pageVisitorsList = Intent(instance.get(), WikiUserViewList::class.java)
        if (this::currentParent.isInitialized && currentParent.type == 4) {
            pageVisitorsList.putExtra("pageID", currentParent.id)
            // The count is passed as a String, not an Int.
            pageVisitorsList.putExtra("totalCount", currentParent.viewsCount.toString() + "")
        }
        isActivityPerformed = true
        startActivityForResult(pageVisitorsList, PageDetailActivity.VIEWS_COUNT_REQUEST)
    }

    private fun handleLikeMenuAction(v: View, constantType: String) {
        val map = v.tag as HashMap<*, *>
        var page: CompanyInfoModel? = null
        var post: PostPageBaseModel? = null
        var action: String? = null
        // An empty tag map leaves action null, which matches neither "do" nor "undo", so no
        // request is sent.
        if (map.isNotEmpty()) {
            post = map["post"] as PostPageBaseModel?
            page = map["page"] as CompanyInfoModel?
            action = map["type"] as String
        }

        // The popup is dismissed before any request, so it closes even when nothing is sent.
        popupWindow?.dismiss()
        if (action.equals("do", ignoreCase = true)) {
            if (page != null) sendPostReactionRequest(page, constantType)
            else if (post != null) sendPostReactionRequest(post as PostPageBaseModel, constantType)
        } else if (action.equals("undo", ignoreCase = true)) {
            if (page != null) sendUndoPostReactionRequest(page, constantType)
            else if (post != null) sendUndoPostReactionRequest(post as PostPageBaseModel, constantType)
        }
        // Page reactions are refreshed for a page only, whatever the action was.
        if (page != null) refreshPageReactions()
    }

    private fun handleReactionMenuAction(v: View, constantType: String) {
        // The view's tag must be a HashMap, and popupWindow must be set, or this throws.
        val map = v.tag as HashMap<*, *>
        val feed = map["feed"] as Feed?
        val action = map["type"] as String?
        val comment = map["comment"] as Comment?
        popupWindow!!.dismiss()
        if (action.equals("do", ignoreCase = true)) {
            if (feed != null) sendLikeFeedRequest(feed, constantType)
            else RequestUtility.sendReactionCommentRequest(
                comment,
                instance.get() as ICacheModifiedListener, constantType
            )
        } else if (action.equals("undo", ignoreCase = true)) {
            if (feed != null) sendUndoLikeFeedRequest(feed, constantType)
            else RequestUtility.sendUndoReactionCommentRequest(
                comment,
                instance.get() as ICacheModifiedListener, constantType
            )
        }
        if (commentAdapter != null) commentAdapter!!.notifyDataSetChanged()
    }

    /**
     * Returns false only for a tel: link when no TelephonyManager is available, which lets the
     * WebView try the link itself. Every other link is claimed.
     */
    private fun handleUrlClick(url: String): Boolean {
        if (url.startsWith("tel:")) {
            val tm = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            if (tm != null) {
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                isActivityPerformed = true
                startActivity(intent)
            } else {
                return false
            }
            return true
        } else if (url.startsWith("mailto:")) {
            // The address is the text between the first ':' and the first '?', or the end of the
            // URL. For example, "mailto:x?subject=s" gives "x".
            val emailAddress = url.substring(
                url.indexOf(":") + 1,
                if (url.contains("?")) url.indexOf("?") else url.length
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("message/rfc822")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(UrlUtils.urlDecode(emailAddress)))
            // This is a plain substring test on the whole URL, so a missing key still puts an
            // empty subject or body on the intent.
            if (url.contains("subject") || url.contains("body")) {
                val map: HashMap<String, String> = Utility.getURLQueryMap(url)
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    if (map["subject"] == null) "" else UrlUtils.urlDecode(map["subject"])
                )
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    if (map["body"] == null) "" else UrlUtils.urlDecode(map["body"])
                )
            }
            isActivityPerformed = true

            startActivity(intent)
            return true
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            val linkify = LinkifyWithMangoApps(
                instance.get() as Context, intent
            )
            // Whether the link was handled is only recorded; the link is reported as consumed
            // either way.
            linkHandled = linkify.handleLinkifyText()
            return true
        }
    }

    private fun updateBottomNavigation() {
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            binding.bottomNavigation.visibility = View.VISIBLE
            val bottomNavigationLayout =
                binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation) as CardView
            bottomNavigationLayout.visibility = View.VISIBLE
        } else {
            binding.bottomNavigation.visibility = View.GONE
        }
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    @Suppress("DEPRECATION")
    private fun setupWebView() {
        binding.pageWebView.show()

        binding.pageWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished url ::" + url)
                super.onPageFinished(view, url)
            }

            // Both overloads are needed: this one is called on newer platforms and the String one
            // on older ones. Any change must be made to both.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view!!.stopLoading()
                // Opened from the menu drawer, any link tap also closes this page; the link is
                // still handed to handleUrlClick afterwards.
                if (intent != null && intent.hasExtra("from_menu_drawer")) {
                    isActivityPerformed = true
                    finish()
                }
                val url = request!!.url.toString()
                return handleUrlClick(url)
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                view!!.stopLoading()
                if (intent != null && intent.hasExtra("from_menu_drawer")) {
                    isActivityPerformed = true
                    finish()
                }
                return handleUrlClick(url!!)
            }
        }
        binding.pageWebView.webChromeClient = MyChromeClient();

        val settings: WebSettings = binding.pageWebView.settings
        CommonWebViewSettings.setWebViewSettings(settings, instance.get()!!)

        settings.databasePath = applicationContext.getDir("database", Context.MODE_PRIVATE).path
        // Scripts in the page reach the app through the name "JSOUT".
        binding.pageWebView.addJavascriptInterface(JsInterface(this@PageDetailActivity), "JSOUT")

        NewReaderPostDetailActivity.setWv(binding.pageWebView)
        CookieManager.getInstance()
        val preferences: SharedPreferences =
            PulsePreferencesUtility.get(instance.get()!!)
        // The widget page gets a fixed mobile user agent; the previous one is stored for other pages
        if (pageUrl.contains("/widget_init?provider=G&from=GOOGLE_WIDGET")) {
            val preferencesEditor: SharedPreferences.Editor = preferences.edit()
            preferencesEditor.putString("DefaultUserAgent", settings.userAgentString)
            preferencesEditor.apply()
            settings.userAgentString =
                "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ") AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19"

        } else {
            val defaultAgent: String = preferences.getString("DefaultUserAgent", "").toString()
            // An empty value means no agent was ever stored, so the WebView's own default is kept.
            if (defaultAgent.isNotEmpty()) {
                settings.userAgentString = defaultAgent
            }
        }

        cookieManager = CookieManager.getInstance()
        cookieManager!!.setAcceptCookie(true)

        // The session cookies go to the page URL, the bare server URL and the https domain URL, so
        // requests from the page carry them. This is skipped when no cookies exist.
        val cookies = Utility.getCookie()
        if (cookies != null) {
            cookieManager!!.setCookie(pageUrl, cookies)
            cookieManager!!.setCookie(Engage.url, cookies + "  Domain=" + Engage.url)
            cookieManager!!.setCookie(
                "https://" + Engage.domain + "." + Engage.url + "/",
                cookies
            )
            CookieManager.getInstance().flush()
        }

        // This is a per-WebView setting and must be applied to this view.
        cookieManager!!.setAcceptThirdPartyCookies(binding.pageWebView, true)
        // Pull-to-refresh is turned off while the web page is shown.
        binding.swipeRefreshLayout.isEnabled = false
        binding.pageWebView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                onDownloadRequested(activity = this@PageDetailActivity, url, userAgent, contentDisposition, mimetype, contentLength)
            }
        })
    }

    private fun onDownloadRequested(activity: PageDetailActivity, url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        // Without storage permission the user is asked, and this download request returns without
        // downloading.
        if (!PermissionUtil.checkStoragePermission(activity.instance.get())) {
            PermissionUtil.askStorageStatePermission(activity.instance.get() as BaseActivity)
            return
        }
        // https URLs go to DownloadManager; any other scheme is handed to an external viewer.
        if (url!!.startsWith("https") || url.startsWith("https://")) {
            var mimeType = mimetype
            // The MIME type falls back to the one for the URL's file extension. If it is still
            // unknown, nothing happens, and the page is not stopped.
            if (mimeType == null) {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                if (fileExtension != null) {
                    mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                }
            }
            if (mimeType == null) return
            val myDownload: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
            // DownloadManager does not share the WebView's cookie store, so the session cookie is
            // copied onto the request.
            myDownload.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            myDownload.allowScanningByMediaScanner()
            myDownload.setMimeType(mimeType)
            myDownload.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // If this throws, the request keeps DownloadManager's default destination.
            try {
                myDownload.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
            } catch (e: Exception) {
            }
            myDownload.setDescription(activity.getString(R.string.str_download_via) + " " + Utility.getApplicationName(activity.instance.get()) + "...")
            MAToast.makeText(activity.instance.get(), R.string.str_download_started, Toast.LENGTH_LONG)
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // The request is enqueued through the Intune MAM wrapper rather than directly on
            // downloadManager.
            MAMDownloadManagement.enqueue(downloadManager, myDownload)
        } else {
            val i = Intent(Intent.ACTION_VIEW)
            val u = Uri.parse(url)
            i.setData(u)
            activity.startActivity(i)
        }
        // Reached after either branch, but not after the early returns for permission or an
        // unknown MIME type.
        activity.binding.pageWebView.stopLoading()
    }

    private fun reloadPage() {
        loadPageUrl()
    }

    private fun loadPageUrl() {
        // Later loads call loadUrl before choosing the cache mode; the first load chooses the mode
        // before loadUrl. Offline always ends with cache-only on later loads, and
        // cache-else-network on the first.
        if (!firstLoad) {
            linkHandled = false
            binding.pageWebView.loadUrl(pageUrl)
            if (Utility.isNetworkAvailable(instance.get() as Context)) {
                // With a network, the isAndrewsApp build always fetches normally; other builds
                // prefer the cache.
                if (!resources.getBoolean(R.bool.isAndrewsApp)) binding.pageWebView.settings.cacheMode =
                    WebSettings.LOAD_CACHE_ELSE_NETWORK
                else
                    binding.pageWebView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            } else binding.pageWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ONLY
        } else {
            if (Utility.isNetworkAvailable(instance.get() as Context)) binding.pageWebView.settings.cacheMode =
                WebSettings.LOAD_DEFAULT
            else binding.pageWebView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            binding.pageWebView.loadUrl(pageUrl)
            firstLoad = false
        }
        Log.d(TAG, "pageurl " + pageUrl)
    }

    private fun animateListLayout(list: ListView) {
        val set = AnimationSet(true)
        var animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 50
        set.addAnimation(animation)
        animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f
        )
        animation.duration = 100
        set.addAnimation(animation)
        // The delay is half the set's duration: the longest child is 100 ms, so each row starts 50
        // ms after the one before. Each row fades in over 50 ms while sliding down from one
        // row-height above.
        val controller = LayoutAnimationController(set, 0.5f)
        list.layoutAnimation = controller
    }

    private fun openPageDetails() {
        val pageIntent = Intent(instance.get(), PageDetailActivity::class.java)
        // currentPage must be set; the new page opens as post type "C" with its header bar shown.
        pageIntent.putExtra("id", currentPage!!.id)
        pageIntent.putExtra("projectID", projectId)
        pageIntent.putExtra("hasSubpage", hasSubpage)
        pageIntent.putExtra("post_type", "C")
        pageIntent.putExtra("headertitle", currentPage!!.tileName)
        pageIntent.putExtra("showHeaderBar", true)
        isActivityPerformed = true
        instance.get()!!.startActivity(pageIntent)
    }

    companion object {
        const val TAG = "PageDetailActivity"
        const val DIALOG = "DIALOG"
        const val DIALOG_CHOICE_PROCESSING = "3"
        const val LIKE_FEED_REQUEST = 2001
        const val SHOW_COMMENT_REQUEST = 2002
        const val VIEWS_COUNT_REQUEST = 2003
        /**
         * Held in the companion, so it is shared by every instance for the life of the process:
         * only the first page load in the process takes the first-load branch of loadPageUrl.
         */
        private var firstLoad = true
        const val FILECHOOSER_REQUESTCODE = 2234
    }
}
