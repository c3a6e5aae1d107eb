/*
 * Shows one page in a web view with its reaction, comment, attachment, view and acknowledgement
 * footer, and sends footer, toolbar and web link actions to other screens or to server requests.
 * onMAMCreate reads the intent (page id, post type letter, project and launch flags), picks a
 * layout and builds the toolbar and web view. init then either binds a cached CompanyInfoModel or
 * asks the server for one. Server replies come back through cacheModified, which turns each
 * request type into a handler message, and handleUI then rebinds the page, updates counts or
 * closes the screen. currentParent, feedId, pageUrl and the companion-wide firstLoad flag are the
 * state these steps share, and child screens report back through onMAMActivityResult under request
 * codes 2001, 2002, 2003, 2234 and 1.
 */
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
import android.widget.LinearLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.hide
import android.app.Activity
import androidx.core.content.ContextCompat
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import android.app.NotificationManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.gson.GsonBuilder
import com.microsoft.intune.mam.client.widget.MAMPopupWindow
import com.ms.engage.utils.BundleTypeAdapterFactory
import com.ms.engage.utils.SettingPreferencesUtility
import android.os.Message
import androidx.fragment.app.FragmentActivity
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import java.util.ArrayList
import java.util.Hashtable
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import android.os.Bundle
import android.view.MenuItem
import android.widget.AdapterView
import com.ms.engage.databinding.ActivityPageViewNavigationBinding
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import com.ms.engage.service.AudioExoService
import com.ms.engage.widget.FontDrawable
import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.FileChooserParams
import org.parceler.Parcels

/**
 * The screen handles refresh, reaction picking, feed count updates, compose touches, comment list
 * clicks and comment paging. It is open, and many branches test whether this instance is
 * NewReaderPostDetailActivityAsLandingPage, so that subclass takes different paths for layout,
 * toolbar, finishing and error handling.
 */
open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
    ReactionView.SelectedReactionListener,
    IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner, OnLoadMoreListener {
    /**
     * The JvmName annotations rename the generated accessors to instanceRef, so they do not clash
     * on the JVM with the explicit getInstance and setInstance below. It is lateinit, so any read
     * before onMAMCreate calls setInstance throws; most intents and requests in this class use
     * instance.get() as their context or reply listener.
     */
    @get:JvmName("instanceRef") @set:JvmName("instanceRef")
    protected lateinit var instance: WeakReference<PageDetailActivity>

    /** The screen's weak self reference, under the accessor names the page handlers use. */
    fun getInstance(): WeakReference<PageDetailActivity> = instance

    /**
     * Called at the very start of onMAMCreate, before readIntentExtras, because openPageByType and
     * every later setup step already read instance.
     */
    fun setInstance(reference: WeakReference<PageDetailActivity>) {
        instance = reference
    }
    /**
     * Subpage picked in the flyout list. onItemClick sets it with currentParent as its parent, and
     * relaunchPageDetail reads its id and tile name, so it must be set before that call.
     */
    private var currentPage: CompanyInfoModel? = null
    /**
     * Copied from the isTemp extra. It makes requestCompanyInfo use Cache.tempRootCompanyInfo as
     * the placeholder parent, is sent as the temp flag in company info requests, and makes the
     * home button act as back instead of opening the page list.
     */
    private var temp = false
    /**
     * From the hasSubpage extra; forwarded when a subpage is relaunched, and it alone is enough to
     * set hasMoreMenu for project pages.
     */
    private var hasSubpage = false
    /**
     * Numeric post type from mapPostTypeToCode. Most page behaviour (URL building, comment extras,
     * toolbar icons, count updates, bottom bar) runs only when it is 4, which a missing post_type
     * extra also yields through the default letter C.
     */
    private var pageMode = 0
    /**
     * Page model behind the screen. readIntentExtras may set it from the cache through
     * openPageByType, requestCompanyInfo otherwise creates a placeholder holding only the id, and
     * replies of type 69 or 327 replace it. Many methods check isInitialized because it can still
     * be unset while the first request is in flight.
     */
    private lateinit var currentParent: CompanyInfoModel
    /**
     * Built in init and handleUI from the page's mobileUrl plus a language suffix; for example
     * mobileUrl U and lang en give U?lang=en. It stays empty until one of those runs.
     */
    private var pageUrl: String = ""
    /**
     * Feed linked to the page. It comes from the feed_id extra, or is filled from
     * currentParent.assocFeedID in init, handleUI or openComments, and the feed getter, comment
     * requests and share intents all read it.
     */
    private var feedId: String = ""
    private var pageId: String = ""
    private var title: String = ""
    /**
     * Comments of the linked feed. It is swapped for the cached feed's own vector when the feed
     * getter finds one, otherwise refilled from Cache.tempCommentList, and its size sets the page
     * number in onLoadMore.
     */
    private var comments: Vector<Comment> = Vector()
    lateinit var binding: ActivityPageDetailsBinding
    private var attachmentList: ArrayList<Attachment>? = null
    private var isMenuShown = false
    /**
     * Despite its name, this flag records whether a reaction count icon has already been laid out.
     * setupReactionViews resets it to false, and updateCountView sets it on the first visible
     * count.
     */
    private var isLoadingPage = false
    private var hasFontAwesomeIcon = false
    /**
     * Holds the result of the last LinkifyWithMangoApps call in handleUrlClick; loadPageUrl clears
     * it before a reload.
     */
    private var linkHandled = false
    /**
     * Set in onMAMCreate for project pages: true for the landing subclass, for a project landing
     * intent or for a page with subpages. It shapes the project drawer and adds the cubes icon in
     * setupToolbar.
     */
    private var hasMoreMenu = false
    var headerBar: MAToolBar? = null
    /**
     * Set when an older-comments reply (type 131) brings fewer than 20 comments, and reset when
     * type 8 arrives. setFooter and the -131 message read it to stop offering more comments.
     */
    private var allCommentsLoaded = false
    private var commentAdapter: CommentListExpandableRecyclerAdapter? = null
    private var forCommentEntry = false
    private var fromComment = false
    private var cookieManager: CookieManager? = null
    /**
     * Pending callbacks for the web file chooser. onMAMActivityResult sends request 2234 results
     * to whichever one is set and then clears it, so the page gets one answer.
     */
    private var fileUploadCallback: ValueCallback<Uri>? = null
    private var fileUploadCallbackArray: ValueCallback<Array<Uri>>? = null
    /**
     * Camera capture URI, used as the chooser result when the returned intent has neither data nor
     * clip data.
     */
    private var cameraImageUri: String? = null
    var iconList: ArrayList<String> = ArrayList()
    private var optionsPopup: PopupWindow? = null
    private var morePopup: PopupWindow? = null
    private var alertDialog: Dialog? = null
    private var popupWindow: RelativePopupWindow? = null
    /**
     * Holds the status bar height in pixels; init sets it from getStatusBarHeight.
     */
    private var currentIndex = 0
    /**
     * Guards onLoadMore so only one older-comments request runs at a time; it is cleared when the
     * type 131 reply is handled.
     */
    private var commentsLoading = false
    private var pendingRefresh = false
    /**
     * Copy of projectId taken right after readIntentExtras reads projectID; comment, share and
     * reaction intents send this copy.
     */
    private var projectId4 = ""
    var alertDialogBuilder: Dialog? = null
    private var fromLinked = false
    /**
     * Handed to CommonWebViewSettings.showFileChooser, together with mCameraMsg, when the web page
     * asks for files.
     */
    var mUploadMessageArray: ValueCallback<Array<Uri>>? = null
    var mCameraMsg: String? = null
    protected var moreOptionsPopup: PopupWindow? = null
    /**
     * Sent as the temp flag only by the refresh of a dirty page in init; requestCompanyInfo and
     * onRefresh send temp instead.
     */
    var isTemp = false

    /**
     * Looks the linked feed up in FeedsCache first, then in FeedsCache.tempCommentFeed, and
     * returns null when neither holds feedId. Each read queries the caches again, so the result
     * follows cache changes.
     */
    val feed: Feed?
        get() {
            var feed = FeedsCache.getInstance().getFeed(feedId)
            if (feed == null && FeedsCache.tempCommentFeed.getElement(feedId) != null) {
                feed = FeedsCache.tempCommentFeed.getElement(feedId) as Feed
            }
            return feed
        }
    val headerBarName: String
        get() = title

    private var isFromLinked = false
    /**
     * Opens the attachment list for the page. attachmentList must not be null here, and
     * updateAttachmentViews only wires this up when it is non-empty. The result comes back under
     * VIEWS_COUNT_REQUEST (2003), where a non-zero view_count extra refreshes the view count.
     */
    private fun openAttachmentList() {
        val showAttachedFiles = Intent(instance.get(), AttachmentViewList::class.java)
        if (this::currentParent.isInitialized && currentParent.type == 4) {
            showAttachedFiles.putExtra("pageID", currentParent.id)
            showAttachedFiles.putExtra("postType", 4)
        }
        showAttachedFiles.putExtra("totalCount", "${attachmentList!!.size}")
        isActivityPerformed = true
        startActivityForResult(showAttachedFiles, PageDetailActivity.VIEWS_COUNT_REQUEST)
    }

    /**
     * The page id and visitor total are sent only when currentParent is a loaded type-4 model. The
     * result comes back as request 2003 and refreshes the view count when it carries a non-zero
     * view_count.
     */
    private fun openWikiUserViewList() {
        val pageVisitorsList = Intent(instance.get(), WikiUserViewList::class.java)
        if (this::currentParent.isInitialized && currentParent.type == 4) {
            pageVisitorsList.putExtra("pageID", currentParent.id)
            pageVisitorsList.putExtra("totalCount", currentParent.viewsCount.toString() + "")
        }
        isActivityPerformed = true
        startActivityForResult(pageVisitorsList, PageDetailActivity.VIEWS_COUNT_REQUEST)
    }

    /**
     * Expects v.tag to be a HashMap with optional page, post and type entries, as onLikeClick
     * builds it. Type do sends a like of constantType and undo sends an undo-like, and page wins
     * when both page and post are present. An empty map leaves action null; the null-safe equals
     * then matches neither branch, so nothing is sent. Only the page case redraws the reaction bar
     * right away.
     */
    private fun handleLikeMenuAction(v: View, constantType: String) {
        val map = v.tag as HashMap<*, *>
        var page: CompanyInfoModel? = null
        var post: PostPageBaseModel? = null
        var action: String? = null
        if (map.isNotEmpty()) {
            post = map["post"] as PostPageBaseModel?
            page = map["page"] as CompanyInfoModel?
            action = map["type"] as String
        }

        popupWindow?.dismiss()
        if (action.equals("do", ignoreCase = true)) {
            if (page != null) sendLike(page, constantType)
            else if (post != null) sendLike(post as PostPageBaseModel, constantType)
        } else if (action.equals("undo", ignoreCase = true)) {
            if (page != null) sendUndoLike(page, constantType)
            else if (post != null) sendUndoLike(post as PostPageBaseModel, constantType)
        }
        if (page != null) reloadData()
    }

    /**
     * Counterpart for feeds and comments: the tag holds feed, comment and type. A feed, when
     * present, gets the feed like request, otherwise the comment gets the comment reaction
     * request. popupWindow must exist because it is dismissed without a null check, and the
     * adapter is refreshed so the comment list redraws.
     */
    private fun handleReactionMenuAction(v: View, constantType: String) {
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
     * Decides what a link tapped in the page does; returning true tells the WebView not to load it
     * itself. tel: links open the dialer only when a TelephonyManager exists, otherwise false lets
     * the WebView handle them. mailto: links build an email intent, and every other URL goes to
     * LinkifyWithMangoApps and is reported as handled whatever that call returns.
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
            // The address is the text after the first colon and before the first question mark;
            // for example mailto:x?subject=Hi gives x, and without a question mark it runs to the
            // end.
            val emailAddress = url.substring(
                url.indexOf(":") + 1,
                if (url.contains("?")) url.indexOf("?") else url.length
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.setType("message/rfc822")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(UrlUtils.urlDecode(emailAddress)))
            // Subject and body come from the query map, URL-decoded, and a missing key becomes an
            // empty extra; for example a link with only a subject gets an empty body.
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
            linkHandled = linkify.handleLinkifyText()
            return true
        }
    }

    /**
     * Follows ConfigurationCache.isBottomBarEnabledForInnerViews. The inner CardView is made
     * visible as well, because showing the outer view does not change a child's own visibility.
     */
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

    /**
     * Sets up the page WebView before anything is loaded: link interception, the chrome client,
     * shared settings, the JSOUT bridge used by the injected media script, the user agent, session
     * cookies and downloads. It needs binding and instance to be set, which onMAMCreate does
     * first.
     */
    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    @Suppress("DEPRECATION")
    private fun setupWebView() {
        binding.pageWebView.show()

        binding.pageWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished url ::" + url)
                super.onPageFinished(view, url)
            }

            // Both overloads behave the same way: the current load stops, a screen opened from the
            // menu drawer finishes, and the link goes to handleUrlClick. WebView calls the request
            // overload on API 24 and later and the string overload on older versions.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view!!.stopLoading()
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

        // Web database storage goes to the app's private database directory.
        settings.databasePath = applicationContext.getDir("database", Context.MODE_PRIVATE).path
        binding.pageWebView.addJavascriptInterface(JsInterface(this@PageDetailActivity), "JSOUT")

        // The same WebView is handed to NewReaderPostDetailActivity, which also receives the page
        // icon and title from MyChromeClient.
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
            // An empty stored value leaves the user agent that CommonWebViewSettings set in place.
            val defaultAgent: String = preferences.getString("DefaultUserAgent", "").toString()
            if (defaultAgent.isNotEmpty()) {
                settings.userAgentString = defaultAgent
            }
        }

        cookieManager = CookieManager.getInstance()
        cookieManager!!.setAcceptCookie(true)

        // The app cookie is copied for the page URL, the Engage URL and the https domain URL, so
        // requests to these hosts carry it. flush writes the cookies to storage before the first
        // load.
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

        // Third-party cookies are allowed for this WebView. Pull-to-refresh is switched off, and
        // onRefresh still drives the spinner in code.
        cookieManager!!.setAcceptThirdPartyCookies(binding.pageWebView, true)
        binding.swipeRefreshLayout.isEnabled = false
        binding.pageWebView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
                onDownloadRequested(activity = this@PageDetailActivity, url, userAgent, contentDisposition, mimetype, contentLength)
            }
        })
    }

    /**
     * Handles downloads started by the page. Without storage permission it only asks for it and
     * returns, so the user must tap again after granting. https links go to the system
     * DownloadManager; any other link is opened with ACTION_VIEW through this class's
     * startActivity override. Both of those branches then stop the WebView load.
     */
    private fun onDownloadRequested(activity: PageDetailActivity, url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        if (!PermissionUtil.checkStoragePermission(activity.instance.get())) {
            PermissionUtil.askStorageStatePermission(activity.instance.get() as BaseActivity)
            return
        }
        if (url!!.startsWith("https") || url.startsWith("https://")) {
            // When the server gives no MIME type, it is guessed from the URL's extension (a .pdf
            // link gives application/pdf). If that also fails, the download is dropped without
            // notice.
            var mimeType = mimetype
            if (mimeType == null) {
                val fileExtension = MimeTypeMap.getFileExtensionFromUrl(url)
                if (fileExtension != null) {
                    mimeType =
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                }
            }
            if (mimeType == null) return
            val myDownload: DownloadManager.Request = DownloadManager.Request(Uri.parse(url))
            // The WebView's cookies for this URL are copied onto the download request, so the
            // download manager sends the same cookies.
            myDownload.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url))
            myDownload.allowScanningByMediaScanner()
            myDownload.setMimeType(mimeType)
            myDownload.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            // A failure to set the public Downloads destination is swallowed, and the request is
            // still queued.
            try {
                myDownload.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType))
            } catch (e: Exception) {
            }
            myDownload.setDescription(activity.getString(R.string.str_download_via) + " " + Utility.getApplicationName(activity.instance.get()) + "...")
            MAToast.makeText(activity.instance.get(), R.string.str_download_started, Toast.LENGTH_LONG)
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // Queued through MAMDownloadManagement instead of calling DownloadManager.enqueue
            // directly.
            MAMDownloadManagement.enqueue(downloadManager, myDownload)
        } else {
            val i = Intent(Intent.ACTION_VIEW)
            val u = Uri.parse(url)
            i.setData(u)
            activity.startActivity(i)
        }
        activity.binding.pageWebView.stopLoading()
    }

    private fun reloadPage() {
        loadPageUrl()
    }

    /**
     * firstLoad is shared by every instance through the companion object and is set back to true
     * in onMAMCreate and onRefresh. On a first load the cache mode is set before loading:
     * LOAD_DEFAULT when online, cache first when offline. On later loads the URL is loaded first
     * and the mode is set afterwards: cache first when online (LOAD_DEFAULT in the isAndrewsApp
     * build) and cache only when offline.
     */
    private fun loadPageUrl() {
        if (!firstLoad) {
            linkHandled = false
            binding.pageWebView.loadUrl(pageUrl)
            if (Utility.isNetworkAvailable(instance.get() as Context)) {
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

    /**
     * Animates the flyout rows: each row fades in over 50 ms while sliding down from one row
     * height above over 100 ms. The set lasts 100 ms, so the 0.5 delay starts each row 50 ms after
     * the one before; the fourth row starts at 150 ms.
     */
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
        val controller = LayoutAnimationController(set, 0.5f)
        list.layoutAnimation = controller
    }

    /**
     * Opens a new page screen for currentPage as post type C, which readIntentExtras maps to 4,
     * titled with the subpage's tile name. This screen stays on the back stack.
     */
    private fun relaunchPageDetail() {
        val pageIntent = Intent(instance.get(), PageDetailActivity::class.java)
        pageIntent.putExtra("id", currentPage!!.id)
        pageIntent.putExtra("projectID", projectId)
        pageIntent.putExtra("hasSubpage", hasSubpage)
        pageIntent.putExtra("post_type", "C")
        pageIntent.putExtra("headertitle", currentPage!!.tileName)
        pageIntent.putExtra("showHeaderBar", true)
        isActivityPerformed = true
        instance.get()!!.startActivity(pageIntent)
    }

    /**
     * Request codes and dialog tags used by the handlers and by the result code. The literals used
     * elsewhere match these: 2001 for like and reaction lists, 2002 for comments and the share
     * screen, 2003 for view counts, 2234 for the web file chooser, and dialog tag 3 for comment
     * deletes and request 367.
     */
    companion object {
        const val TAG = "PageDetailActivity"
        const val DIALOG = "DIALOG"
        const val DIALOG_CHOICE_PROCESSING = "3"
        const val LIKE_FEED_REQUEST = 2001
        const val SHOW_COMMENT_REQUEST = 2002
        const val VIEWS_COUNT_REQUEST = 2003
        /**
         * A companion field, so one value is shared by every PageDetailActivity in the process;
         * loadPageUrl and openComments read it.
         */
        private var firstLoad = true
        const val FILECHOOSER_REQUESTCODE = 2234
        private const val EXTRA_PARENT = "extra_parent"
        private const val EXTRA_FROM_LINKED = "extra_from_linked"

        private const val REQUEST_CODE_RELOAD = 104
        /**
         * Sends the delete request for the comment and closes alertDialog if one is set; the view
         * is not read.
         */
        private fun deleteCommentAndDismiss(activity: PageDetailActivity, comment: Comment, v: View) {
            activity.apply {
                sendDeleteFeedComment(comment)
                alertDialog?.dismiss()
            }
        }

        /**
         * JvmStatic entry points for handlers outside this class. Each one forwards to a private
         * helper that acts on the given activity, and several names do not match what they do, so
         * read the helper each one calls.
         */
        @JvmStatic
        fun onCommentActionClick(activity: PageDetailActivity, comment: Comment, v: View) = deleteCommentAndDismiss(activity, comment, v)

        @JvmStatic
        fun onViewClick(activity: PageDetailActivity, v: View) = activity.onClick(v)

        /**
         * Despite its name, this opens the comment list through onCommentCountClick.
         */
        @JvmStatic
        fun onDeleteDialogClick(activity: PageDetailActivity, v: View) {
            onCommentCountClick(activity, v)
        }

        private fun dismissDialog(activity: PageDetailActivity, v: View) {
            activity.apply {
                alertDialog?.dismiss()
            }
        }

        @JvmStatic
        fun onDismissDialogClick(activity: PageDetailActivity, v: View) {
            dismissDialog(activity, v)
        }

        // The count and icon rows of the page footer open what they count.
        private fun onCommentCountClick(activity: PageDetailActivity, v: View) = activity.openComments()

        private fun onAttachmentCountClick(activity: PageDetailActivity, v: View) = activity.openAttachmentList()

        private fun onAttachmentIconClick(activity: PageDetailActivity, v: View) = activity.openAttachmentList()

        private fun onCommentButtonClick(activity: PageDetailActivity, v: View) = activity.openShareScreen()

        /**
         * Triggers the governance icon's own click listener, which bindPageDetails sets to show
         * the governance dialog.
         */
        private fun onGovernanceClick(activity: PageDetailActivity, v: View) = activity.binding.govIcon.performClick()

        private fun onRefreshClicked(activity: PageDetailActivity, v: View) {
            activity.dismissOptionsPopup()
        }

        /**
         * Closes the subpage flyout. optionsPopup must be open, because dismissOptionsPopup does
         * not check it for null.
         */
        @JvmStatic
        fun onRefreshButtonClick(activity: PageDetailActivity, v: View) {
            onRefreshClicked(activity, v)
        }

        private fun refreshOnDismiss(activity: PageDetailActivity) {
            activity.dismissOptionsPopup()
        }

        /**
         * Opens the attachment list, the same as onSubpageClick below.
         */
        @JvmStatic
        fun onFlyoutItemClick(activity: PageDetailActivity, v: View) {
            onAttachmentCountClick(activity, v)
        }

        @JvmStatic
        fun onSubpageClick(activity: PageDetailActivity, v: View) {
            onAttachmentIconClick(activity, v)
        }

        /**
         * Performs a click on the governance icon; it does not open comments.
         */
        @JvmStatic
        fun onCommentsClick(activity: PageDetailActivity, v: View) {
            onGovernanceClick(activity, v)
        }

        /**
         * Opens the share screen to write a comment.
         */
        @JvmStatic
        fun onMoreMenuClick(activity: PageDetailActivity, v: View) {
            onCommentButtonClick(activity, v)
        }

        /**
         * Reaction path for comments, used by the popup from handleAddReactionForDMReply. The
         * label, including the two-line Super\nLike, is mapped to a reaction type, and a plain
         * view tagged from the emoticon goes to handleReactionMenuAction. An unknown label sends
         * nothing, but the popup is still dismissed, so popupWindow must be set.
         */
        private fun handleReactionSelected(
            activity: PageDetailActivity,
            reactionname: String?,
            emote: ReactionView.Emoticon?
        ) {
            val v = View(activity.applicationContext)

            when (reactionname) {
                "Like" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "Like")
                }
                "Super\nLike" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "SuperLike")
                }
                "HaHa" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "Haha")
                }
                "Wow" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "Wow")
                }
                "Yay" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "Yay")
                }
                "Sad" -> {
                    androidx.core.util.ReactionTagHelper.tagWithActionMap(emote, v)
                    activity.handleReactionMenuAction(v, "Sad")
                }
            }

            activity.popupWindow!!.dismiss()
        }

        /**
         * Opens the page list in CompanyInfoActivity with CLEAR_TOP under request code 1;
         * onMAMActivityResult finishes this screen when that returns OK with no data. A non-empty
         * projectID extra is passed on as projectId, together with isTemp. The launch intent must
         * carry extras, since they are read without a check, and any screen other than the landing
         * subclass finishes right away.
         */
        private fun showPageList(pageDetailActivity: PageDetailActivity) {
            pageDetailActivity.isOverridePendingTransition = true
            val intent = Intent(pageDetailActivity.instance.get() as Context?, CompanyInfoActivity::class.java)
            intent.putExtra("showList", true)
            intent.putExtra("from_side_navigation", false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            if (pageDetailActivity.intent != null) {
                if (pageDetailActivity.intent.extras!!.getString("projectID") != null) {
                    val projectId: String =
                        pageDetailActivity.intent!!.extras!!.getString("projectID", "")
                    if (projectId.length > 0) {
                        intent.putExtra("projectId", pageDetailActivity.intent.extras!!.getString("projectID"))
                        intent.putExtra("isTemp", true)
                    }
                }
            }
            pageDetailActivity.isActivityPerformed = true
            pageDetailActivity.startActivityForResult(intent, 1)
            pageDetailActivity.overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
            if (pageDetailActivity.instance.get() !is NewReaderPostDetailActivityAsLandingPage) {
                pageDetailActivity.finish()
            }
        }
        /**
         * Builds a launch intent with the model wrapped by Parceler under extra_parent and the
         * linked flag set to false.
         */
        private fun getIntent(mContext: Context?, model: CompanyInfoModel?): Intent {
            val intent = Intent(mContext, PageDetailActivity::class.java)
            intent.putExtra(EXTRA_FROM_LINKED, false)
            intent.putExtra(EXTRA_PARENT, Parcels.wrap(model))
            return intent
        }

        /**
         * Starts the screen through ActivityUtil without animation; mContext must not be null.
         */
        fun start(mContext: Context?, model: CompanyInfoModel?) {
            ActivityUtil.startActivity(mContext!!, getIntent(mContext, model), needAnimation = false, value = 1)
        }
    }

    /**
     * Reads the launch extras in an order that matters. pageMode must be known before
     * Cache.getPost looks the page up, and openPageByType may set currentParent or finish the
     * screen before the title is chosen. A missing or empty headertitle falls back to the cached
     * post's name; for example an empty headertitle and a cached page named Benefits give the
     * title Benefits.
     */
    private fun readIntentExtras() {
        val bundle = intent.extras
        hasFontAwesomeIcon = ConfigurationCache.fontAwesomeIconStyle != -1
        if (bundle != null) {
            if (bundle.containsKey("id")) pageId =
                bundle.getString("id", null)

            if (bundle.containsKey("isTemp")) temp = bundle.getBoolean("isTemp")

            if (bundle.containsKey("isFromLink")) setFromLinked(
                bundle.getBoolean(
                    "isFromLink",
                    false
                )
            )

            if (bundle.containsKey("forCommentEntry")) forCommentEntry = bundle.getBoolean(
                "forCommentEntry",
                false
            )

            if (bundle.containsKey("fromComment")) fromComment = bundle.getBoolean(
                "fromComment",
                false
            )

            projectId = bundle.getString("projectID", "")
            projectId4 = projectId
            hasSubpage = bundle.getBoolean("hasSubpage")
            pageMode = mapPostTypeToCode(bundle.getString("post_type", "C"))
            val postTypeModel = Cache.getPost(pageId, pageMode, projectId)
            openPageByType(postTypeModel)
            // This local temp shadows the temp field, which keeps the isTemp value read above.
            var temp = ""
            if (postTypeModel != null) temp = postTypeModel.name
            title = bundle.getString("headertitle", temp)
            if (title.isEmpty()) title = temp
            feedId = bundle.getString("feed_id", "")
        }
    }

    /**
     * Used when nothing is cached: a placeholder model with only the page id, the normal or temp
     * root as parent and the current title stands in until the reply arrives. cacheModified
     * accepts a 69 or 327 reply only when its parent id equals currentParent.id, so the
     * placeholder's id must be pageId.
     */
    private fun requestCompanyInfo() {
        if (!this::currentParent.isInitialized) {
            currentParent = CompanyInfoModel(pageId)
            currentParent.parent =
                if (!temp) Cache.rootCompanyInfo else Cache.tempRootCompanyInfo
            currentParent.tileName = title
        }

        RequestUtility.sendCompanyInfoRequest(
            pageId,
            null,
            instance.get() as ICacheModifiedListener?,
            currentParent,
            temp,
            false
        )

    }

    /**
     * Redraws only the reaction bar; reloadData and updateHeader both just run setupReactionViews.
     */
    private fun reloadData() {
        setupReactionViews()
    }

    /**
     * Like and undo-like requests for a page or post, with this screen as the listener for the
     * reply.
     */
    private fun sendLike(
        post: PostPageBaseModel,
        type: String
    ) {
        RequestUtility.sendLikeWikiRequest(
            post,
            instance.get() as ICacheModifiedListener?,
            type
        )
    }

    private fun sendUndoLike(
        post: PostPageBaseModel,
        type: String
    ) {
        RequestUtility.sendUndoLikeWikiRequest(
            post,
            instance.get() as ICacheModifiedListener?,
            type
        )
    }

    /*
  Updates the attachment icon bar
   */
    private fun updateAttachmentViews() {
        // attachmentList keeps its earlier value when the page has no attachments.
        // Cache.tempProjectID is set to this project before the list can be opened.
        if (this::currentParent.isInitialized && currentParent.attachments.isNotEmpty()) {
            attachmentList = currentParent.attachments
        }

        if (attachmentList != null && attachmentList!!.isNotEmpty()) {
            Cache.tempProjectID = projectId
            binding!!.attachmentIcon!!.show()
            binding!!.attachmentIcon!!.setOnClickListener { openAttachmentList() }
            binding!!.attachmentCount!!.show()
            binding!!.attachmentCount!!.text = attachmentList!!.size.toString()
            binding!!.attachmentCount!!.setOnClickListener { openAttachmentList() }
        } else {
            binding!!.attachmentIcon!!.hide()
            binding!!.attachmentCount!!.hide()
        }
    }

    /*
      Updates the comment icon bar
       */
    private fun updateCommentViews() {
        // The comment controls appear only for a loaded page that allows comments and has a linked
        // feed, and a count of zero shows as an empty label instead of 0. A screen launched with
        // fromComment opens the comment list once and then clears the flag, so later rebinds do
        // not open it again.
        if (this::currentParent.isInitialized && currentParent.canComment && currentParent.assocFeedID != null) {
            binding!!.commentCountTxt!!.show()
            binding!!.commentBtn!!.show()
            binding!!.commentBtn!!.setOnClickListener { openComments() }

            binding!!.commentCountTxt!!.setOnClickListener { openComments() }
            binding!!.commentCountTxt!!.text =
                if (currentParent.commentCount == 0) "" else currentParent.commentCount.toString()

            if (fromComment) {
                openComments()
                fromComment = false
            }
        } else {
            binding!!.commentCountTxt!!.hide()
            binding!!.commentBtn!!.hide()
        }
    }

    /**
     * Shows a reaction icon only when its count is positive, with onClick opening that reaction's
     * list. The first visible icon keeps a zero margin and later ones get a -20 px left margin;
     * for example like 2 and haha 1 place like at 0 and haha at -20, and zero counts are hidden.
     */
    private fun updateCountView(count: Int, view: View) {
        if (count > 0) {
            val params = view.layoutParams as LinearLayout.LayoutParams
            // Only the first shown count view keeps a zero margin; later ones overlap it
            if (!isLoadingPage) {
                params.setMargins(0, 0, 0, 0)
                isLoadingPage = true
            } else {
                params.setMargins(-20, 0, 0, 0)
            }
            view.show()
            view.setOnClickListener(instance.get() as View.OnClickListener?)
            view.layoutParams = params
        } else {
            view.hide()
        }
    }

    /**
     * Builds the like and reaction bar from currentParent's counts. When reactions are off, the
     * bar area shows only if commenting is allowed and the view count follows canShowViewCount.
     * When reactions are on and all six counts are zero, only a black Like label remains and the
     * method returns early. Otherwise the label color follows the liked state, each count gets its
     * icon and the total adds all six, so 2 likes and 1 wow show 3.
     */
    private fun setupReactionViews() {
        // A loaded page without a linked feed gets no like or reaction controls
        if (this::currentParent.isInitialized && currentParent.assocFeedID.isNullOrEmpty()) {
            return
        }
        // A tap on Like toggles the like; a long press opens the reaction picker.
        binding.likeTxt.setOnLongClickListener { view: View -> onLikeLongClick(view) }
        binding.likeTxt.setOnClickListener() { view: View -> onLikeClick(view) }
        if (this::currentParent.isInitialized && currentParent.assocFeedID != null) {
            binding.divider1.show()
            binding.divider2.show()
            binding.divider3.show()
            if (!currentParent.canShowReactions) {
                if (!currentParent.canComment) {
                    binding.likeCommentPodcastLayout.hide()
                } else {
                    binding.likeCommentPodcastLayout.show()
                }
                if (!currentParent.canShowViewCount) {
                    binding.reactionViewCount.hide()
                } else {
                    binding.reactionViewCount.show()
                }
                binding.reactionLayout.hide()
                binding.likeLayout.hide()
            } else {
                binding.likeCommentPodcastLayout.show()
                binding.likeLayout.show()
                binding.reactionViewCount.show()
                if (currentParent.likeCount == 0
                        && currentParent.superlikeCount == 0
                        && currentParent.hahaCount == 0
                        && currentParent.yayCount == 0
                        && currentParent.wowCount == 0
                        && currentParent.sadCount == 0) {
                    binding.reactionLayout.hide()
                    binding.likeTxt.setTextColor(ContextCompat.getColor(instance.get() as Context,
                            R.color.black))
                    return
                }
                // Reset here so the first positive count laid out below gets a zero margin.
                isLoadingPage = false
                binding.reactionLayout.show()
                if (currentParent.assocFeedID == null) {
                    binding.reactionLayout.hide()
                }
                if (currentParent.isLiked) {
                    MAThemeUtil.setThemColorTextSelector(binding.likeTxt)
                } else {
                    binding.likeTxt.setTextColor(ContextCompat.getColor(instance.get() as Context,
                            R.color.black))
                }
                val count = (currentParent.likeCount + currentParent.superlikeCount
                        + currentParent.sadCount + currentParent.wowCount
                        + currentParent.yayCount + currentParent.hahaCount)

                if (count > 0) {
                    updateCountView(currentParent.likeCount, binding.reactionLikeImg)
                    updateCountView(currentParent.superlikeCount, binding.reactionSuperlikeImg)
                    updateCountView(currentParent.hahaCount, binding.reactionHahaImg)
                    updateCountView(currentParent.yayCount, binding.reactionYayImg)
                    updateCountView(currentParent.wowCount, binding.reactionWowImg)
                    updateCountView(currentParent.sadCount, binding.reactionSadImg)
                    MAThemeUtil.setTextViewColor(binding.reactionCountTotal, ContextCompat.getColor(binding.reactionCountTotal.context, R.color.home_text_color))
                    binding.reactionCountTotal.setText(count.toString())
                    binding.reactionCountTotal.setOnClickListener(instance.get() as View.OnClickListener?)
                } else {
                    binding.reactionLayout.hide()
                }
            }
        }
    }

    /**
     * Builds the map handleLikeMenuAction reads: the page, plus do or undo chosen from isLiked.
     * currentParent must already be loaded when this runs.
     */
    private fun onLikeClick(view: View) {
// Like Click
        val vl = View(applicationContext)
        val parAppJsonObject = HashMap<String, Any>()
        parAppJsonObject["page"] = currentParent
        parAppJsonObject["type"] = (if (currentParent.isLiked) "undo" else "do")
        vl.setTag(parAppJsonObject)
        handleLikeMenuAction(vl, "Like")
    }

    /**
     * Returning true consumes the long press, so no tap follows it.
     */
    private fun onLikeLongClick(view: View): Boolean {
// LongClick on Like Icon
        showReactionPopup(view)
        return true
    }

    /**
     * Refreshes the whole screen from a loaded currentParent: reaction bar, web page load,
     * attachments, title, toolbar, linked feed and comments, in that order. The acknowledgement
     * count replaces the view count when the page needs acknowledgement. When KUtility enables
     * governance or archive state, a governance icon replaces the view count and opens its dialog.
     */
    private fun bindPageDetails() {
        reloadData()
        updateHeader()
        reloadPage()
        updateAttachmentViews()
        updateTitle(false)
        setupToolbar()
        fetchLinkedFeed()
        updateCommentViews()
        if (currentParent.isAckRequired) {
            updateAckCount(currentParent.ackCount)
        } else {
            updateViewCount()
        }
        if (KUtility.isGovernanceOrArchivedEnabled(instance.get()!!, currentParent.governanceModel, currentParent.govEnabled, currentParent.isArchived)) {
            binding.viewLayout.show()
            binding.govIcon.show()
            binding.viewCount.hide()
            KUtility.setGovernanceIconColor(instance.get()!!, binding.govIcon, currentParent
                    .governanceModel.getGovStatus())
            binding.govIcon.setOnClickListener { v: View? ->
                KUtility.showGovernanceDialog(instance.get()!!, currentParent.governanceModel, getString(R.string.str_page),
                        currentParent.govEnabled)
            }
        } else {
            binding.govIcon.hide()
        }
    }

    /**
     * Shares the page's mLink as plain text through the system chooser.
     */
    private fun sharePage() {
        val linkUrl = currentParent.mLink
        isActivityPerformed = true
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, linkUrl)
        startActivity(Intent.createChooser(sharingIntent, this.getResources().getString(R.string.str_share)))
    }

    /**
     * Toggles the reaction picker: a popup that is already showing is dismissed, otherwise the new
     * popup is anchored to v. Nothing happens until currentParent is loaded.
     */
    private fun showReactionPopup(v: View) {
        if (this::currentParent.isInitialized) {
            popupWindow = UiUtility.showAddaReactionDialog(currentParent, instance.get() as Activity?, this)
            if (popupWindow != null) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    return
                }
            }
            if (popupWindow != null) popupWindow!!.showOnAnchor(v, 1, 3, false)
        }
    }

    /**
     * Opens ShareScreen with share value 207 for the linked feed and project. It returns under
     * 2002, where a comment_count extra updates the comment label.
     */
    private fun openShareScreen() {
        val shareIntent = Intent(instance.get() as Context?, ShareScreen::class.java)
        shareIntent.putExtra("shareValue", 207)
        shareIntent.putExtra("feedId", if (feedId.length > 0) feedId else "")
        shareIntent.putExtra("fromReader", true)
        shareIntent.putExtra("projectId", projectId4)
        isActivityPerformed = true
        startActivityForResult(shareIntent, 2002)
    }

    /**
     * Asks the framework for its status_bar_height dimension and returns 0 when that resource does
     * not exist.
     */
    private fun getStatusBarHeight(): Int {
        var statusBarHeight = 0
        val resourceStatusId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceStatusId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceStatusId)
        }
        return statusBarHeight
    }

    /**
     * Both branches finish this screen. External pages with a non-empty URL also hand that URL to
     * LinkifyWithMangoApps; finish only schedules the close, so the link is still opened after it.
     */
    private fun handleExternalPage() {
        if (currentParent.isExternalPage && currentParent.externalPageURL != null && currentParent.externalPageURL.isNotEmpty()) {
            isActivityPerformed = true
            finish()
            val uri = Uri.parse(currentParent.externalPageURL)
            val openIntent = Intent(Intent.ACTION_VIEW, uri)
            LinkifyWithMangoApps(this, openIntent).handleLinkifyText()
        } else {
            isActivityPerformed = true
            finish()
        }

    }

    /**
     * Clears the shared like list before opening the members screen, which returns under 2001.
     */
    private fun openLikeMembers() {
        Cache.likeList.clear()
        val openList = Intent(getInstance().get(), LikeMembersListView::class.java)
        openList.putExtra("feedId", feedId)
        openList.putExtra("isPost", true)
        openList.putExtra("title", title)
        isActivityPerformed = true
        startActivityForResult(openList, 2001)
    }

    private fun showProgress() {
        binding.progressBar.show()
    }

    /**
     * Chooses between acknowledgement text and view count. With a non-zero count on a page that
     * needs acknowledgement, and when isServerVersion14_4 and post view counts are on, the row
     * shows the acknowledgement string for the count, for example 5, unless the isYard4App build
     * hides it from users who cannot see members. When isServerVersion14_4 is false, each fallback
     * path goes to updateViewCount; otherwise the fallback hides the row, for example for an ack
     * count of 0.
     */
    private fun updateAckCount(ackCount: Int) {
        if (::currentParent.isInitialized && ackCount != 0) {

            if (currentParent.isAckRequired) {

                if (Utility.isServerVersion14_4(getInstance().get()) && ConfigurationCache.postViewCountVisibility) {
                    if (resources.getBoolean(R.bool.isYard4App) && !currentParent.canSeeAckMembers) {
                        binding.viewLayout.hide()
                    } else {
                        binding.viewLayout.show()
                        binding.viewCount.setOnClickListener(getInstance().get())
                        binding.viewCount.text = String.format(getString(R.string.str_has_Acknowlege), ackCount.toString()
                                + "")
                        MAThemeUtil.setTextViewColor(binding.viewCount, ContextCompat.getColor(binding.viewCount.context, R.color.home_text_color))
                    }

                } else if (!Utility.isServerVersion14_4(getInstance().get())) {
                    updateViewCount()
                } else {
                    binding.viewLayout.hide()
                }

            } else if (!Utility.isServerVersion14_4(getInstance().get())) {
                updateViewCount()
            } else {
                binding.viewLayout.hide()
            }
        } else if (!Utility.isServerVersion14_4(getInstance().get())) {
            updateViewCount()
        } else {
            binding.viewLayout.hide()
        }
    }

    /**
     * Rebuilds the toolbar icons from scratch. Only loaded type-4 pages get refresh and share,
     * recorded in iconList as REFRESH and SHARE. A project page with hasMoreMenu adds the cubes
     * icon; otherwise the landing subclass adds the universal more menu when
     * ConfigurationCache.isSolrBaseSearch is set, and iconList holds 2 entries at that point, so
     * the size check passes.
     */
    private fun setupToolbar() {
        headerBar!!.removeAllActionViews()
        iconList.clear()
        if (::currentParent.isInitialized && pageMode == 4) {
            headerBar!!.setTextAwesomeButtonAction(R.id.refreshIcon, R.string.far_fa_redo_alt, getInstance().get())
            iconList.add("REFRESH")
            headerBar!!.setTextAwesomeButtonAction(R.id.more_option_menu, R.string.far_fa_share_alt, getInstance().get())
            iconList.add("SHARE")
            if (projectId4.isNotEmpty() && hasMoreMenu) {
                headerBar!!.setTextAwesomeButtonAction(R.id.more_menu, R.string.far_fa_cubes, getInstance().get())
            } else if (this is NewReaderPostDetailActivityAsLandingPage && iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }

    }


    private fun updateHeader() {
        setupReactionViews()
    }

    /**
     * Sends news and location pages to their own screens and finishes this one; any other model
     * just becomes currentParent. For a location page opened from a custom landing, the location
     * extras are saved as JSON with the class name in setting preferences. finish does not stop
     * the method, so this saving still runs after it.
     */
    private fun openPageByType(post: PostPageBaseModel?) {
        if (post is CompanyInfoModel) {
            currentParent = post
            if (currentParent.isNewsPage) {
                val openCompanyNewsScreen = Intent(getInstance().get(), CompanyNewsScreen::class.java)
                ConfigurationCache.CompanyNewsLabelName = currentParent.name
                openCompanyNewsScreen.putExtra("id", currentParent.id)
                startActivity(openCompanyNewsScreen)
                isActivityPerformed = true
                finish()
            } else if (currentParent.isLocationPage) {
                val openLocationScreen = Intent(getInstance().get(), LocationScreen::class.java)
                openLocationScreen.putExtra("id", currentParent.id)
                openLocationScreen.putExtra("name", currentParent.name)
                startActivity(openLocationScreen)
                isActivityPerformed = true
                finish()
                if (fromCustomLanding) {
                    val gson = GsonBuilder().registerTypeAdapterFactory(BundleTypeAdapterFactory()).create()
                    val bundleData = openLocationScreen.extras
                    val bundleJson = gson.toJson(bundleData)
                    SettingPreferencesUtility.get(getInstance().get()!!).edit().putString("CustomLandingBundle", bundleJson).apply()
                    SettingPreferencesUtility.get(getInstance().get()!!).edit().putString("CustomLandingClass", LocationScreen::class.java.canonicalName).apply()
                }
            }
        }
    }

    /**
     * Unlike updateCommentViews, this shows a zero count as 0 and shows the label for any loaded
     * page, without checking canComment.
     */
    private fun updateCommentCount() {
        if (::currentParent.isInitialized) {
            val commentsCount = currentParent.commentCount.toString()
            binding.commentCountTxt.text = commentsCount
            binding.commentCountTxt.show()
        } else {
            binding.commentCountTxt.hide()
        }
    }

    /**
     * Hides the row when the page is not loaded, has no views or may not show view counts. One
     * view uses the singular string and any other count the formatted plural, so 5 gives
     * views_count filled with 5. The isYard4App branch for types 0 and 2 differs only in leaving
     * the text color alone.
     */
    private fun updateViewCount() {
        if (!::currentParent.isInitialized || currentParent.viewsCount == 0 || !currentParent.canShowViewCount) {
            binding.viewLayout.hide()
        } else {
            if (resources.getBoolean(R.bool.isYard4App) && (currentParent.type == 0 || currentParent.type == 2)) {
                binding.viewLayout.show()
                binding.viewCount.setOnClickListener(getInstance().get())
                binding.viewCount.text = if (currentParent.viewsCount == 1)
                    getString(R.string.view_count)
                else
                    String.format(getString(R.string.views_count), currentParent.viewsCount.toString() + "")
            } else {
                binding.viewLayout.show()
                binding.viewCount.setOnClickListener(getInstance().get())
                MAThemeUtil.setTextViewColor(binding.viewCount, ContextCompat.getColor(binding.viewCount.context, R.color.home_text_color))
                binding.viewCount.text = if (currentParent.viewsCount != 1)
                    String.format(getString(R.string.views_count), currentParent.viewsCount.toString() + "")
                else
                    getString(R.string.view_count)
            }


        }
    }

    /**
     * Runs when the screen is destroyed. Below API 23 the active notification list is not
     * available, so the WebView is not destroyed here.
     */
    private fun releaseWebViewIfIdle() {
        if (Build.VERSION.SDK_INT >= 23) {
            // The web view is destroyed only while no notification with id -2021 is active
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val activeNotifications = notificationManager.activeNotifications
            var found = false
            for (activeNotification in activeNotifications) {
                if (activeNotification.id == -2021) {
                    found = true
                    break
                }
            }
            if (!found) {
                binding.pageWebView?.destroy()
            }
        }
    }

    /**
     * Toggles the subpage flyout under the toolbar; it exists only when the loaded page has
     * subpages, and a second call while it shows dismisses it. Row taps go to onItemClick, the
     * NavigationClickListener set later replaces the first background listener, and dismissal
     * resets the toolbar's down arrow through refreshOnDismiss.
     */
    @SuppressLint("InflateParams")
    private fun showFlyout() {
        if (::currentParent.isInitialized && currentParent.subpages.size > 0) {
            val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val popUpView = inflater.inflate(R.layout.intranet_subpages_list, null, false)
            val adapter = IntranetSubPagesListAdapter(currentParent.subpages, getInstance().get())
            val listView = popUpView.findViewById<View>(R.id.subpages_list_id) as ListView
            listView.adapter = adapter
            listView.onItemClickListener = getInstance().get()
            headerBar!!.setDownSelectedIcon(getInstance().get())
            if (optionsPopup != null && optionsPopup!!.isShowing) {
                optionsPopup!!.dismiss()
                optionsPopup = null
                return
            }

            optionsPopup = MAMPopupWindow(popUpView, LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, true)
            optionsPopup!!.isFocusable = true
            optionsPopup!!.isTouchable = true
            optionsPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            optionsPopup?.isOutsideTouchable = true

            val toolBar = headerBar!!.toolbar

            val intranetBaseLayout = popUpView.findViewById<View>(R.id.intranet_pages_layout)
            intranetBaseLayout.setOnClickListener(getInstance().get())

            val arrowUp = popUpView.findViewById<View>(R.id.arrow_up)
            arrowUp.visibility = View.GONE

            val container = popUpView.findViewById<View>(R.id.notifications_list_container)

            val params = container.layoutParams as RelativeLayout.LayoutParams
            // From API 25 on, the list is pushed down by the header bar height; older versions
            // start it at the top.
            if (Build.VERSION.SDK_INT >= 25) {
                params.setMargins(0, resources.getDimension(R.dimen.headerbar_height).toInt(), 0, 0)
            } else {
                params.setMargins(0, 0, 0, 0)
            }
            container.layoutParams = params

            intranetBaseLayout.setOnClickListener(NavigationClickListener(this, 5))

            optionsPopup!!.showAsDropDown(toolBar, 0, 0)

            optionsPopup!!.setOnDismissListener { refreshOnDismiss(this) }
            animateListLayout(listView)
        }
    }

    /**
     * optionsPopup must be set here; it is cleared after the toolbar arrow is reset.
     */
    private fun dismissOptionsPopup() {
        optionsPopup!!.dismiss()
        headerBar!!.setDownIcon()
        optionsPopup = null
    }

    // Maps the post type letter passed in the intent to its numeric post type.
    private fun mapPostTypeToCode(intentPostType: String): Int {
        // Any other letter gives 0; for example W gives 3 and X gives 0, and 0 skips every type-4
        // path.
        return when (intentPostType) {
            "P", "G" -> 2
            "C" -> 4
            "W" -> 3
            else -> 0
        }
    }

    /**
     * Opens the member list for one reaction type after clearing the shared like lists. Counts go
     * as strings in the order like, superlike, haha, yay, wow, sad; 3 likes and 1 haha give [3, 0,
     * 1, 0, 0, 0]. The result comes back under 2001.
     */
    private fun openReactionList(feedId: String, type: String, post: PostPageBaseModel) {
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(instance.get(), ListMemberReactionListView::class.java)
        intent.putExtra("feedId", feedId)
        intent.putExtra("type", type)
        intent.putExtra("from", 1)

        val countArray = ArrayList<String>()
        countArray.add(post.likeCount.toString())
        countArray.add(post.superlikeCount.toString())
        countArray.add(post.hahaCount.toString())
        countArray.add(post.yayCount.toString())
        countArray.add(post.wowCount.toString())
        countArray.add(post.sadCount.toString())

        intent.putExtra("reactionCount", countArray)
        intent.putExtra("inital_reaction_type", "Like")
        isActivityPerformed = true
        startActivityForResult(intent, 2001)
    }

    /**
     * Opens the comment list. Type-4 pages send the comment permission and count, and an empty
     * feedId is filled from assocFeedID and kept. isPostRefreshed carries the shared firstLoad
     * flag, and the result returns under 2002, where it updates the comment count.
     */
    private fun openComments() {
        val intent = Intent(instance.get(), PostCommentListView::class.java)
        if (pageMode == 4) {
            intent.putExtra("canComment", currentParent.canComment)
            intent.putExtra("commentCount", currentParent.commentCount)
        }
        if (feedId.isEmpty()) {
            feedId = if (pageMode == 4) {
                currentParent.assocFeedID
            } else {
                ""
            }
        }
        intent.putExtra("feedId", feedId)
        if (pageMode != 4) {
            intent.putExtra("creatorImageURL", "")
            intent.putExtra("creatorName", "")
        }
        intent.putExtra("postType", pageMode)
        intent.putExtra("title", title)
        intent.putExtra("isPostRefreshed", firstLoad)
        intent.putExtra("projectId", projectId4)
        isActivityPerformed = true
        startActivityForResult(intent, 2002)
    }

    /**
     * Runs only when online. It sends the feed like, then raises the page's like count by one and
     * marks it liked locally without waiting for the reply. It calls setupToolbar, not
     * setupReactionViews, so the reaction bar is not redrawn here.
     */
    private fun likeFeed() {
        if (Utility.isNetworkAvailable(instance.get()))
        {
            RequestUtility.sendPostFeedLikeRequest(
                feedId,
                instance.get()  as ICacheModifiedListener
            )
            if (pageMode == 4) {
                currentParent.likeCount = currentParent.likeCount + 1
                currentParent.isLiked = true
            }
            setupToolbar()
        }
    }

    /**
     * Runs only for screens opened from a link whose page has a linked feed id. A cached unseen
     * feed is marked read and an uncached one is fetched. That fetch replies as type 136, whose
     * handler calls this method again, so once the feed is cached the mark-read branch can run.
     */
    private fun fetchLinkedFeed() {
        if (isFromLinked() && this::currentParent.isInitialized && currentParent.assocFeedID != null && currentParent.assocFeedID.isNotEmpty()) {
            val feed = FeedsCache.getInstance().getFeed(currentParent.assocFeedID)
            if (feed != null) {
                if (feed.isUnseen) {
                    val otherInfo =
                        Hashtable<String, Any>()
                    otherInfo["from"] = 9
                    otherInfo["isDirectMessage"] = false
                    otherInfo["fromTab"] = "tab3"

                    RequestUtility.sendMarkFeedAsReadRequest(
                        instance.get()  as ICacheModifiedListener,
                        instance.get() as Context,
                        feed.id,
                        otherInfo
                    )
                }
            } else {
                RequestUtility.sendGetFeedDetailsRequest(
                    instance.get()  as ICacheModifiedListener,
                    instance.get() as Context,
                    currentParent.assocFeedID,
                    true
                )
            }
        }
    }

    /**
     * Turns stale-UI notices into what-2 handler messages. Types 8 and 323 first reload comments
     * from the feed or the temp list, and both send arg1 8. Types 123, 219 and 403 send their own
     * code. Types 340, 537, 567 and 680 send their code with arg2 -129, and handleUI passes those
     * to the base class.
     */
    override fun UIStale(requestType: Int) {
        when (requestType) {
            8, 323 -> {
                val feed = this.feed
                if (feed != null) {
                    comments = feed.comments
                } else {
                    comments.clear()
                    comments.addAll(Cache.tempCommentList)
                }
                val message = mHandler.obtainMessage(2, 8, 8)
                mHandler.sendMessage(message)
            }
            123 -> {
                val message = mHandler.obtainMessage(2, 123, 123)
                mHandler.sendMessage(message)
            }
            219 -> {
                val message = mHandler.obtainMessage(2, 219, 219)
                mHandler.sendMessage(message)
            }
            403 -> {
                val message = mHandler.obtainMessage(2, 403, 403)
                mHandler.sendMessage(message)
            }
            340, 537, 567, 680 -> {
                val message = mHandler.obtainMessage(2, requestType, -129)
                mHandler.sendMessage(message)
            }
        }
    }

    /**
     * Adds the universal more menu only when exactly two icons are listed or forceAdd is set, and
     * returns false otherwise; the return value comes from showMoreDialog.
     */
    open fun addMoreMenu(forceAdd: Boolean): Boolean {
        if (iconList.size != 2 && !forceAdd) {
            return false
        }
        val list = ArrayList<HeaderIconModel>()
        HeaderIconUtility.addUniversalMenuItems(
            iconList,
            list,
            ConfigurationCache.CompanyInfoLabelName,
            "page",
            instance.get()!!
        )
        return HeaderIconUtility.showMoreDialog(list, headerBar!!, instance.get()!!)
    }

    /**
     * Receives each request reply. A what-2 -149 message, which handleUI passes to the base
     * handler, is sent for every reply, and replies the base class already handled stop there.
     * Successful types either send a what-1 arg1-3 message and return at once, or build one that
     * is sent at the end. Errors build a what-1 arg1-4 message carrying the error text, with
     * special cases for progress dialogs and request 367, and success types not listed return
     * without a message.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response

        val mResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType

        val obtainmessage = mHandler.obtainMessage(2, -149, -149)
        mHandler.sendMessage(obtainmessage)

        if (mResponse.isHandled) return mResponse

        val message: Message = if (!mResponse.isError) {
            when (requestType) {
                8 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                9 -> {
                    // delete the comment from the cache and message to update view
                    if (transaction.extraInfo != null) {
                        // Here extraInfo holds the deleted comment's id, and every temp comment
                        // with that id is removed.
                        val commentToDelete = transaction.extraInfo as String
                        Cache.tempCommentList.removeAll { it.id == commentToDelete }
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                // A page of older comments. Fewer than 20 means the last page, so 13 comments set
                // allCommentsLoaded. With a cached feed the comments come from the feed; otherwise
                // the new ones are appended and the temp list is replaced with the combined set.
                131 -> {
                    val result = transaction.extraInfo as HashMap<*, *>
                    if ((result["comments"] as ArrayList<*>).size < 20)
                        allCommentsLoaded = true

                    val feed = this.feed
                    if (feed != null) {
                        comments = feed.comments
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        comments.addAll((transaction.extraInfo as HashMap<*, *>)["comments"] as ArrayList<Comment>)
                        Cache.tempCommentList.clear()
                        Cache.tempCommentList.addAll(comments)
                    }
                    commentsLoading = false
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                136 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                // The message built here is not sent yet; it becomes the value of the when and is
                // sent at the end.
                316 -> {
                    mHandler.obtainMessage(1, 3, requestType, transaction.extraInfo)
                }
                // A company info reply is ignored when no page is set yet or the ids differ, so a
                // reply for another page does not replace this one. Otherwise the new model goes
                // into the message, and handleUI rebinds the screen from it.
                69, 327 -> {
                    val info = transaction.extraInfo as HashMap<*, *>
                    val parent = info["parent"] as CompanyInfoModel
                    Log.d("CompanyInfo ", "server parent$parent")

                    if (!this::currentParent.isInitialized) {
                        return mResponse
                    }
                    if (currentParent.id != parent.id) return mResponse
                    currentParent = info["parent"] as CompanyInfoModel
                    mHandler.obtainMessage(1, 3, requestType, currentParent)
                }
                // Closes the dialog tagged 3 and passes the server's success message, or an empty
                // string when there is none, to handleUI, which shows it and finishes the screen.
                367 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "3")

                    val resultList = response["data"] as HashMap<*, *>?
                    var msgsuccess = ""
                    if (resultList != null) {
                        if (resultList.containsKey("success")) {
                            val msg =
                                resultList["success"] as HashMap<*, *>?
                            msgsuccess += msg!!["message"]
                        }
                    }
                    mHandler.obtainMessage(1, 3, requestType, msgsuccess)
                }
                // Here extraInfo is the Comment object itself, and it is removed from the temp
                // list by equality.
                667 -> {
                    val commentToDelete = transaction.extraInfo as Comment?
                    if (commentToDelete != null) {
                        Cache.tempCommentList.remove(commentToDelete)
                    }
                    mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                    return mResponse
                }
                else -> return mResponse
            }
        } else {
            val errorString = mResponse.errorString
            when (requestType) {
                // A generic error carries an empty map, so handleUI rebinds the page and shows no
                // toast because errString is absent.
                6 -> {
                    val genericError: Map<String, Any?> = HashMap()
                    mHandler.obtainMessage(1, 4, requestType, genericError)
                }
                343 -> {
                    mHandler.obtainMessage(1, 4, requestType, response["error"])
                }
                393 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "DIALOG")
                    mHandler.obtainMessage(1, 4, requestType, "")
                }
                // These close the progress dialog tagged DIALOG and pass the error text to
                // handleUI, which shows it and, for 316 and 327, closes a screen that is not a
                // landing one.
                387, 316, 327 -> {
                    ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "DIALOG")
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
                // For 367, the error text, or a default unavailable message when it is empty, goes
                // out as a what -1 message. A FEED_FLAGGED status also sends the success message,
                // so handleUI finishes the screen.
                391, 367 -> {
                    if (requestType == 367) {
                        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, "3")

                        val errorStringInvite = mResponse.errorString
                        val shownMessage: CharSequence = if (errorStringInvite == null || errorStringInvite.isEmpty()) {
                            getString(R.string.feed_details_unavailable)
                        } else errorStringInvite
                        mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, shownMessage))
                        if (mResponse.response["status"] != null && mResponse.response["status"] == "FEED_FLAGGED") {
                            mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
                        }
                        return mResponse
                    }
                    if (requestType == 131) {
                        return mResponse
                    }
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
                else -> {
                    mHandler.obtainMessage(1, 4, requestType, errorString)
                }
            }
        }
        mHandler.sendMessage(message)
        return mResponse
    }
    fun getCommentsList(): Vector<Comment> {
        return comments
    }

    /**
     * Opens the reaction picker for a comment, and the choice goes through handleReactionSelected;
     * calling it while the picker is showing closes it instead.
     */
    fun handleAddReactionForDMReply(comment: Comment, v: View) {
        popupWindow = UiUtility.showAddaReactionDialog(
            comment,
            this
        ) { s, emoticon -> handleReactionSelected(this@PageDetailActivity, s, emoticon) }
        if (popupWindow != null && popupWindow!!.isShowing()) {
            popupWindow!!.dismiss()
        } else {
            popupWindow!!.showOnAnchor(v, 1, 3, true)
        }
    }


    /**
     * Opens ShareScreen with share value 218, the comment's id and its text. A parent id other
     * than -1 is also sent as parentCommentId.
     */
    fun handleEditComment(comment: Comment) {
        val intent = Intent(instance.get(), ShareScreen::class.java)
        intent.putExtra("shareValue", 218)
        intent.putExtra("feedId", feedId)
        intent.putExtra("commentId", comment.id)
        if (!comment.parentID.equals("-1", ignoreCase = true)) {
            intent.putExtra("parentCommentId", comment.parentID)
        }
        intent.putExtra("data", comment.message)
        intent.putExtra("fromReader", true)
        intent.putExtra("isComment", true)
        intent.putExtra("projectId", projectId)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Runs on the handler for messages built in cacheModified, UIStale and updateCounts. What 1
     * carries successes (arg1 3) or errors (arg1 4) keyed by request type in arg2, and what 2
     * carries comment and count refreshes keyed by arg1. Combinations not listed go to the base
     * class, and every what-1 message ends the swipe refresh indicator.
     */
    override fun handleUI(message: Message) {
        if (message.what == 1) {
            if (message.arg1 == 3) {
                if (message.arg2 == 316 || message.arg2 == 327 || message.arg2 == 69) {
                    if (message.obj != null && message.obj is PostPageBaseModel) {
                        // For type-4 pages the reply becomes currentParent, and title, feedId and
                        // pageUrl are rebuilt from it. News and location pages stop and destroy
                        // the WebView and switch to their own screen.
                        if (pageMode == 4) {
                            currentParent = message.obj as CompanyInfoModel
                            title = currentParent.shortName
                            if (currentParent.assocFeedID != null) feedId = currentParent.assocFeedID
                            if (currentParent.mobileUrl != null) {
                                pageUrl = currentParent.mobileUrl
                                pageUrl = "$pageUrl?lang=${currentParent.lang}"
                            }
                            if (currentParent.isNewsPage) {
                                binding.pageWebView.stopLoading()
                                binding.pageWebView.destroy()
                                val intent = Intent(
                                    instance.get(),
                                    CompanyNewsScreen::class.java
                                )
                                ConfigurationCache.CompanyNewsLabelName = currentParent.name
                                intent.putExtra("id", currentParent.id)
                                startActivity(intent)
                                isActivityPerformed = true
                                finish()
                            } else if (currentParent.isLocationPage) {
                                binding.pageWebView.stopLoading()
                                binding.pageWebView.destroy()
                                val intent = Intent(
                                    instance.get(),
                                    LocationScreen::class.java
                                )
                                intent.putExtra("id", currentParent.id)
                                intent.putExtra("name", currentParent.name)
                                startActivity(intent)
                                isActivityPerformed = true
                                finish()
                            }
                        }
                        binding.pageWebView.setVisibility(View.VISIBLE)
                        bindPageDetails()
                    }
                } else if (message.arg2 == 131) {
                    updateCommentViews()
                } else if (message.arg2 == 9 || message.arg2 == 667) {
                    // After a delete: without a cached feed the temp list is reloaded and the
                    // count drops by one, so 4 becomes 3; with a cached feed, the feed's own count
                    // is used.
                    val feed: Feed? = this.feed
                    if (feed == null) {
                        comments.clear()
                        comments.addAll(Cache.tempCommentList)
                        currentParent.commentCount = currentParent.commentCount - 1
                    } else {
                        comments = feed.comments
                        currentParent.commentCount = feed.commentCount
                    }
                    updateCommentCount()
                } else if (message.arg2 == 8) {
                    headerBar!!.hideProgressLoaderInUI()
                    allCommentsLoaded = false
                    updateCommentViews()
                } else if (message.arg2 == 367) {
                    if (message.obj != null && message.obj.toString().length > 0) {
                        MAToast.makeText(instance.get(), message.obj.toString(), Toast.LENGTH_SHORT)
                    }
                    isActivityPerformed = true
                    finish()
                } else if (message.arg2 == 136) {
                    fetchLinkedFeed()
                } else super.handleUI(message)
            } else {
                if (message.arg1 == 4) {
                    // Generic error: the page is rebound from what is already loaded, and a
                    // non-blank errString, if present, is shown as a toast.
                    if (message.arg2 == 6) {
                        val map: Map<*, *> = message.obj as HashMap<*, *>
                        var errorCode: String? = null
                        if (map["errString"] != null) errorCode = "" + map["errString"]
                        map["feed"]
                        bindPageDetails()
                        // Show the error message as a toast
                        if (errorCode != null && errorCode.trim { it <= ' ' }.length > 0) MAToast.makeText(
                            instance.get(),
                            errorCode,
                            Toast.LENGTH_SHORT
                        )
                    } else if (message.arg2 == 131) {
                        if (message.obj != null && message.obj.toString().length > 0) {
                            MAToast.makeText(instance.get(), message.obj.toString(), Toast.LENGTH_SHORT)
                        }
                    } else {

                        // Show a Toast message with error and close the activity
                        var error = (message.obj as String).trim { it <= ' ' }
                        if (error.length > 0) MAToast.makeText(this, error, Toast.LENGTH_SHORT)
                        hide(binding.progressBar)
                        // Only 314, 315, 316 and 327 close the screen, and never for the landing
                        // subclass or a custom landing.
                        if (instance.get() !is NewReaderPostDetailActivityAsLandingPage && !fromCustomLanding) {
                            if (message.arg2 == 315 || message.arg2 == 314 || message.arg2 == 316 || message.arg2 == 327) {
                                isActivityPerformed = true
                                finish()
                            }
                        }
                    }
                }
            }
            binding.swipeRefreshLayout.setRefreshing(false)
        } else if (message.what == 2) {
            // -131 hides the load-more footer (NTO order) or header (any other order), and only
            // once all comments are loaded.
            if (message.arg1 == -131) {
                if (commentAdapter == null || !allCommentsLoaded) return
                if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) commentAdapter!!.setFooter(false) else commentAdapter!!.setHeader(
                    false
                )
                commentAdapter!!.notifyDataSetChanged()
            } else if (message.arg1 == 123 || message.arg1 == 219) {
                if (commentAdapter == null) return
                commentAdapter!!.notifyDataSetChanged()
            } else if (message.arg1 == -133) {
                setWhatNewIcon()
                return
            } else if (message.arg1 == 4 || message.arg1 == 8 || message.arg1 == 403) {
                headerBar?.hideProgressLoaderInUI()
                updateCommentCount()
            } else super.handleUI(message)
        }
    }

    /**
     * Alpha is set to 0 before hiding, and showComposeBtn sets it back to 1.
     */
    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.setAlpha(0f)
        hide(binding.composeLayout.composeBtn)
    }

    /**
     * Starts loading. Without a page model it shows progress and requests one, and the reply path
     * binds it later. For type-4 pages it builds the URL, language suffix and feed id, and binding
     * runs only when lang is not null. External pages close the screen. Dirty pages not opened
     * from a post notification are also requested again while the cached copy is shown.
     */
    fun init() {
        currentIndex = getStatusBarHeight()
        show(binding.progressBar)
        MAThemeUtil.setProgressBarColor(binding.progressBarLayout)
        updateTitle(true)
        if (!this::currentParent.isInitialized) {
            showProgress()
            requestCompanyInfo()
            return
        }
        if (pageMode == 4) {
            if (currentParent.mobileUrl != null) pageUrl = currentParent.mobileUrl
            if (this::currentParent.isInitialized && currentParent.lang != null) {
                pageUrl = "$pageUrl?lang=${currentParent.lang}"
                Log.d("page", "updatePostData: $pageUrl")
                if (feedId.length == 0) {
                    if (currentParent.assocFeedID != null) feedId = currentParent.assocFeedID
                }
                if (currentParent.isExternalPage) {
                    handleExternalPage()
                } else if (currentParent.isDirty && !currentParent.isExternalPage && !Cache.isFromPostNotification) RequestUtility.sendCompanyInfoRequest(
                    pageId,
                    null,
                    instance.get() as ICacheModifiedListener?,
                    currentParent,
                    isTemp,
                    false
                )
                bindPageDetails()
            }
        }
    }

    open fun isFromLinked(): Boolean {
        return fromLinked
    }

    /**
     * Clears stored stack state when the cache keeps one, and marks an activity change before
     * leaving.
     */
    override fun onBackPressed() {
        if (Cache.activityStackMaintainedOrNot) clearStoredStackParams()
        isActivityPerformed = true
        super.onBackPressed()
    }


    /**
     * Actions on comment reply rows: react, edit, delete with confirmation, or flag. Flagging only
     * works when the cached feed has comments.
     */
    override fun onChildClick(item: Any, id: Int, view: View?) {
        // Handle child item click
        val comment: Comment = item as Comment
        if (id == R.id.comment_like_txt) {
            handleAddReactionForDMReply(comment, view!!)
        } else if (id == R.id.comment_edit_txt) {
            handleEditComment(comment)
        } else if (id == R.id.comment_delete_txt) {
            showDeleteDialogParent(comment)
        } else if (id == R.id.comment_flag_txt) {
            val feed: Feed? = this.feed
            if (feed?.comments != null && feed.comments.size > 0) UiUtility.handleFlagThisContent(
                instance.get(), "3", comment, feedId,
                instance.get() as ICacheModifiedListener?
            )
        }
    }

    /**
     * Central click router for footer, reaction and toolbar views; ids not listed go to the base
     * class. v must not be null.
     */
    override fun onClick(v: View?) {
        when {
			v!!.id == R.id.like_btn -> {
				likeFeed()
			}
			v.id == R.id.comment_btn -> openShareScreen()

			v.id == R.id.share_btn -> sharePage()
			v.id == R.id.write_comment_txt -> openComments()
			v.id == R.id.app_header_logo -> onBackPressed()
			v.id == R.id.more_menu -> toggleDrawerLayoutNew()
			v.id == R.id.view_count -> openWikiUserViewList()
			v.id == R.id.add_reaction_view -> showReactionPopup(v)
			v.id == R.id.notificationIcon -> openWhatsNew()
			// The reaction icons and the total open the member list for that reaction type, using
			// the page's linked feed.
			v.id == R.id.reaction_like_img || v.id == R.id.reaction_count_total -> openReactionList(currentParent.assocFeedID, "Like", currentParent)
			v.id == R.id.reaction_superlike_img -> openReactionList(currentParent.assocFeedID, "SuperLike", currentParent)
			v.id == R.id.reaction_haha_img -> openReactionList(currentParent.assocFeedID, "Haha", currentParent)
			v.id == R.id.reaction_yay_img -> openReactionList(currentParent.assocFeedID, "Yay", currentParent)
			v.id == R.id.reaction_wow_img -> openReactionList(currentParent.assocFeedID, "Wow", currentParent)
			v.id == R.id.reaction_sad_img -> openReactionList(currentParent.assocFeedID, "Sad", currentParent)
			// The reaction action views carry the tagged map that handleLikeMenuAction expects.
			v.id == R.id.reaction_like_action -> handleLikeMenuAction(v, "Like")
			v.id == R.id.reaction_superlike_action -> handleLikeMenuAction(v, "SuperLike")
			v.id == R.id.reaction_haha_action -> handleLikeMenuAction(v, "Haha")
			v.id == R.id.reaction_yay_action -> handleLikeMenuAction(v, "Yay")
			v.id == R.id.reaction_wow_action -> handleLikeMenuAction(v, "Wow")
			v.id == R.id.reaction_sad_action -> handleLikeMenuAction(v, "Sad")
			v.id == R.id.attachment_count_total -> openAttachmentList()
			v.id == R.id.image_action_btn -> {
				// the tag holds the id of the menu action this button stands for
				if (v.tag == R.id.more_option_menu) sharePage() else if (v.tag == R.id.refreshIcon) onRefresh() else if (v.tag == R.id.more_menu) toggleDrawerLayoutNew()
			}

			v.id == R.id.activity_title -> showFlyout()
			else -> super.onClick(v)
		}

	}

	/**
	 * Taps in the base options list go to the base class. Any other row is a subpage whose
	 * position indexes currentParent.subpages, and that page opens in a new screen.
	 */
	override fun onItemClick(aView: AdapterView<*>, clickView: View, position: Int, id: Long) {
		if (aView.id == R.id.options_list_id) {
			super.onItemClick(aView, clickView, position, id)
		} else {
			currentPage = currentParent.subpages[position]
			currentPage?.parent = currentParent
			relaunchPageDetail()
		}
	}

	/**
	 * commentsLoading stays set until cacheModified handles the type 131 reply, so repeated scroll
	 * events do not ask for the same page twice.
	 */
	override fun onLoadMore() {
		if (!commentsLoading) {
			// Page size is 20; e.g. 40 comments ask for page 3, and 45 ask for page 3 again for
			// the rest of the partial page.
			val currreqno = comments.size / 20 + 1
			RequestUtility.sendOlderCommentsRequest(getInstance().get(), feedId, 131, currreqno)
			commentsLoading = true
		}
	}

	/**
	 * Applies results from child screens. 2001 stores a non-zero like_count on type-4 pages and
	 * redraws the reaction bar. 2002 with comment_count updates the comment label for pages with a
	 * linked feed and clears the shared firstLoad flag. 2003 refreshes the view count when
	 * view_count is non-zero, and 2234 answers the WebView file chooser. With no returned data,
	 * only request 1 with OK is handled, and it finishes the screen.
	 */
	override fun onMAMActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onMAMActivityResult(requestCode, resultCode, intent)
		if (intent != null) {
			if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
				val likeCount = intent.getIntExtra("like_count", 0)
				if (likeCount != 0 && pageMode==4) {
					currentParent.likeCount = likeCount
				}
				updateHeader()
			} else if (requestCode == 2002 && resultCode == Activity.RESULT_OK && intent.extras != null && intent.extras!!.containsKey("comment_count")) {
				val commentCount = intent.getIntExtra("comment_count", 0)
				if (pageMode==4) {
					if (this::currentParent.isInitialized && currentParent.assocFeedID!=null) {
						currentParent.commentCount = commentCount
						updateCommentViews()
					}
				}
				firstLoad=false
			} else if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
				val viecCount = intent.getIntExtra("view_count", 0)
				if (viecCount != 0) {
					updateViewCount()
				}
			} else {
				// file chooser result for the web view
				if (requestCode == 2234 && (fileUploadCallback != null || fileUploadCallbackArray != null)) {
					if (resultCode == Activity.RESULT_OK) {
						if (fileUploadCallback != null) {
							var results: Uri? = null
							try {
								results = intent.data
							} catch (e: Exception) {
								MAToast.makeText(applicationContext,""+e,Toast.LENGTH_LONG)
							}
							fileUploadCallback!!.onReceiveValue(results)
							fileUploadCallback = null
						} else {
							// Multi-file chooser: no data and no clip data mean a camera capture,
							// answered with cameraImageUri. A data string gives one file, and clip
							// data gives one URI per item, so three picked files give an array of
							// three.
							var results: Array<Uri>? = null
							try {
								if (intent.dataString == null && intent.clipData== null) {
									if (cameraImageUri != null) {
										results = arrayOf(Uri.parse(cameraImageUri))
									}
								} else {
									if (intent.dataString != null) results = arrayOf(Uri.parse(intent.dataString)) else if (intent.clipData != null) {
										val numSelectedFiles = intent.clipData!!.itemCount
										results = Array(numSelectedFiles) { i -> intent.clipData!!.getItemAt(i).uri }
									}
								}
								fileUploadCallbackArray!!.onReceiveValue(results)
							} catch (ignored: Exception) {
							}
							try {
								fileUploadCallbackArray = null
							} catch (e: Exception) {
								MAToast.makeText(applicationContext,""+e,Toast.LENGTH_LONG)
							}
						}
					} else {
						// A cancelled chooser is answered with null, which WebView needs before
						// the page can open the chooser again.
						if (fileUploadCallbackArray != null) {
							fileUploadCallbackArray!!.onReceiveValue(null)
							fileUploadCallbackArray = null
						}
					}
				}
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				isActivityPerformed = true
				finish()
			}
		}
	}

	/**
	 * The order matters: the weak self reference is set before the intent is read, because
	 * openPageByType uses it, and binding must exist before the toolbar, WebView and init use it.
	 * Project pages get the navigation drawer layout, plain inner pages a plain content view, and
	 * the landing, linked, custom-landing or bottom-bar cases the menu drawer layout.
	 */
	override fun onMAMCreate(savedInstanceState: Bundle?) {
		super.onMAMCreate(savedInstanceState)
		setInstance(WeakReference(this))
		readIntent()
		readIntentExtras()
		// project pages are shown inside the project navigation drawer
		if (intent != null && intent.extras != null && intent.extras!!.getString("projectID") != null) {
			hasMoreMenu = this is NewReaderPostDetailActivityAsLandingPage || intent.extras!!.containsKey("isProjectLanding") || hasSubpage
			val navigationBinding = ActivityPageViewNavigationBinding.inflate(layoutInflater)
			binding = navigationBinding.mainLayout
			super.setProjectMenuDrawer(navigationBinding.root, hasMoreMenu)
		} else if (this !is NewReaderPostDetailActivityAsLandingPage && !isFromLinked() && !fromCustomLanding && !ConfigurationCache.isBottomBarEnabledForInnerViews) {
			binding = ActivityPageDetailsBinding.inflate(layoutInflater)
			super.setContentView(binding.root)
		} else {
			binding = ActivityPageDetailsBinding.inflate(layoutInflater)
			super.setMenuDrawer(binding.root)
		}
		binding.composeLayout.composeBtn.visibility = View.GONE
		// A custom landing always shows the bottom bar. For type-4 pages it depends on a linked
		// launch, the menu drawer flag and the landing state, and other types hide it.
		if (fromCustomLanding)
			binding.bottomNavigation.show()
		else if (pageMode == 4) {
			if (isFromLinked()) {
				if (intent == null || intent.extras == null || intent.extras!!.get("from_menu_drawer")==null) {
					updateBottomNavigation()
				} else {
					binding.bottomNavigation.visibility= View.VISIBLE
				}
			} else {
				if (!resources.getBoolean(R.bool.showCompanyListAsLanding) && (this is NewReaderPostDetailActivityAsLandingPage || isProjectLanding))
					binding.bottomNavigation.visibility = View.VISIBLE
				else
					updateBottomNavigation()
			}
		} else {
			binding.bottomNavigation.visibility = View.GONE
		}
		UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, getInstance().get())

		headerBar = MAToolBar(getInstance().get(), binding.toolBar)

		// Reset for each new screen, so the first loadPageUrl uses the first-load cache mode.
		firstLoad = true

		setupWebView()
		init()
	}

	/**
	 * The WebView is released after the base teardown, subject to the notification check in
	 * releaseWebViewIfIdle.
	 */
	override fun onMAMDestroy() {
		super.onMAMDestroy()
		releaseWebViewIfIdle()
	}

	/**
	 * The feed count listener is registered only while the screen is in the foreground.
	 */
	override fun onMAMPause() {
		super.onMAMPause()
		unRegisterFeedCountListener()
	}

	/**
	 * A pending Cache.forceRefreshWebView triggers one refresh and is then cleared so it runs only
	 * once.
	 */
	override fun onMAMResume() {
		super.onMAMResume()
		registerFeedCountListener(getInstance().get())
		if (Cache.forceRefreshWebView)
		{
			onRefresh()
			Cache.forceRefreshWebView=false
		}
	}

	/**
	 * Opens the compose dialog with the Company share actions; the returned array must not be
	 * null.
	 */
	override fun onMoreClick() {
		val stringArray = Utility.getAppsRelatedShareActions(getInstance().get(), "Company", true)
		Utility.openComposeDialog(getInstance().get() as Activity?, ArrayList(stringArray!!.toList())).show()
	}
	
	/**
	 * Home acts as back for linked, temporary or list-landing screens, and opens the page list
	 * otherwise. The base class still runs in both cases.
	 */
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			android.R.id.home -> if (isFromLinked() || temp || resources.getBoolean(R.bool.showCompanyListAsLanding))
				onBackPressed()
			else
				showPageList(this)
		}
		return super.onOptionsItemSelected(item)
	}

	/**
	 * Actions on top-level comments. Besides the actions in onChildClick, reply opens ShareScreen
	 * with share value 207 and the comment id.
	 */
	override fun onParentClick(`object`: Any?, id: Int, view: View?) {
		val commentClick = `object` as Comment
		if (id == R.id.comment_like_txt) {
			handleAddReactionForDMReply(commentClick,view!!)
		} else if (id == R.id.comment_edit_txt) {
			handleEditComment(commentClick)
		} else if (id == R.id.comment_delete_txt) {
			showDeleteDialogParent(commentClick)
		} else if (id == R.id.comment_reply_txt) {
			val shareIntent = Intent(getInstance().get(), ShareScreen::class.java)
			shareIntent.putExtra("shareValue", 207)
			shareIntent.putExtra("feedId", feedId)
			shareIntent.putExtra("commentId", commentClick.id)
			shareIntent.putExtra("data", "")
			shareIntent.putExtra("projectId", projectId4)
			isActivityPerformed = true
			startActivity(shareIntent)
		} else if (id == R.id.comment_flag_txt) {
			val feed = this.feed
			if (feed != null && feed.comments != null && feed.comments.size>0)
				UiUtility.handleFlagThisContent(getInstance().get(), "3", commentClick, feedId, getInstance().get())
		}
	}

    /**
     * Online with a loaded URL, type-4 pages reset firstLoad and request the page again, and the
     * indicator turns off when the reply reaches handleUI. Offline, the indicator stops at once.
     */
    public override fun onRefresh() {
        if (Utility.isNetworkAvailable(applicationContext)) {
            binding.swipeRefreshLayout.isRefreshing = true

            if (null != binding.pageWebView.url) {
                isMenuShown = true
                if (pageMode == 4) {
                    firstLoad = true
                    RequestUtility.sendCompanyInfoRequest(
                        pageId, null,
                        instance.get() as ICacheModifiedListener?, currentParent, temp, false
                    )
                }
            }
        } else {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    /**
     * Reaction path for the page: unlike handleReactionSelected, the tagged view goes to
     * handleLikeMenuAction for the page or post. An unknown label sends nothing, and popupWindow
     * must be set because it is always dismissed.
     */
    override fun onSelectReaction(reaction: String?, position: ReactionView.Emoticon?) {
        val v = View(applicationContext)
        when (reaction) {
            "Like" -> {
                // The view is tagged from the chosen emoticon for handleLikeMenuAction.
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "Like")
            }
            "HaHa" -> {
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "Haha")
            }
            "Yay" -> {
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "Yay")
            }
            "Wow" -> {
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "Wow")
            }
            "Sad" -> {
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "Sad")
            }
            "Super\nLike" -> {
                androidx.core.util.ReactionTagHelper.tagWithActionMap(position, v)
                handleLikeMenuAction(v, "SuperLike")
            }
        }
        popupWindow!!.dismiss()
    }

    /**
     * Press feedback for the compose button: it fades to half opacity on down and back on up or
     * cancel, and on up it opens the compose dialog with the list loaded in
     * updateUniversalComposeOptions. Other views go to the base class, and true is returned in all
     * cases.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {

        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    val anim = UiUtility.getAnimation(1.0f, 0.5f)
                    v.startAnimation(anim)
                }

                MotionEvent.ACTION_UP -> {
                    val anim = UiUtility.getAnimation(0.5f, 1.0f)
                    v.startAnimation(anim)
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        Utility.openComposeDialog(instance.get() as Activity?, list).show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    val anim = UiUtility.getAnimation(0.5f, 1.0f)
                    v.startAnimation(anim)
                }
            }
            return true
        } else {
            super.onTouch(v, event)
        }
        return true
    }

    /**
     * ACTION_VIEW intents get the custom landing flag and the launch intent's title. When their
     * browser application id is this app's own package, LinkifyWithMangoApps handles them inside
     * the app, and the system is used only if that returns false. The launch intent must have
     * extras here.
     */
    override fun startActivity(intent: Intent) {
        var result = false
        if (TextUtils.equals(
                intent.action,
                Intent.ACTION_VIEW
            )
        ) {
            val targetPackage =
                intent.getStringExtra("com.android.browser.application_id")
            if (fromCustomLanding) {
                intent.putExtra("fromCustomLanding", fromCustomLanding)
            }

            if (getIntent() != null) {
                if (getIntent().getExtras()!!.getString("title") != null) {
                    intent.putExtra("title", getIntent().getExtras()!!.getString("title"))
                }
            }
            if (TextUtils.equals(applicationContext.packageName, targetPackage)) {
                val linkifyWithWallet = LinkifyWithMangoApps(
                    instance.get() as Context?,
                    intent
                )
                result = linkifyWithWallet.handleLinkifyText()
            }
        }
        if (!result) {
            super.startActivity(intent)
        }
    }

    /**
     * Shows the processing dialog tagged 3 and sends the delete request with the feed id; the
     * reply arrives through cacheModified.
     */
    fun sendDeleteFeedComment(selComment: Comment) {
        ProgressDialogHandler.show(
            instance.get() as FragmentActivity?,
            getString(R.string.processing_str),
            true,
            false,
            "3"
        )
            RequestUtility.sendDeleteCommentRequest(
                selComment,
                instance.get() as ICacheModifiedListener?,
                feedId
            )

    }

    /**
     * This function sends request to like/dislike a post.
     *
     * @param feed the post that user likes/dislikes.
     */
    fun sendLikeFeedRequest(feed: Feed, type: String) {
        RequestUtility.sendLikeFeedRequest(feed, instance.get() as ICacheModifiedListener?, type)
    }

    fun sendUndoLikeFeedRequest(feed: Feed, type: String) {
      RequestUtility.sendUndoLikeFeedRequest(feed, instance.get() as ICacheModifiedListener?, type)
    }
    /**
     * Shows the load-more footer (NTO order) or header (any other order) while not every comment
     * is loaded and the page's comment count exceeds size. For example, 30 comments with 20 shown
     * keep it, and 20 of 20 hide it.
     */
    fun setFooter(size: Int) {
        if (commentAdapter != null && !allCommentsLoaded && currentParent!!.commentCount > size) {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter!!.setFooter(true)
            } else {
                commentAdapter!!.setHeader(true)
            }
        } else {
            if (Engage.commentsOrder.equals("NTO", ignoreCase = true)) {
                commentAdapter?.setFooter(false)
            } else {
                commentAdapter?.setHeader(false)
            }
        }
    }

    /**
     * Open so subclasses can change how the linked flag is kept; readIntentExtras calls it with
     * the isFromLink extra.
     */
    open fun setFromLinked(fromNotification: Boolean) {
        this.fromLinked = fromNotification
    }

    fun setHeaderBarName(headerName: String) {
        title = headerName

    }

    fun setWhatNewIcon() {

    }

    public override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }

    /**
     * Builds the delete question from the kind of comment: replies (parent id other than -1) and
     * answers (comment type 1) use the lowercased word, and plain comments use the comment string
     * as it is. Yes sends the delete request, and No only closes the dialog.
     */
    @SuppressLint("DefaultLocale")
    fun showDeleteDialogParent(comment: Comment) {
        val builder = StringBuilder()
        var message: String
        when {
            comment.parentID != "-1" -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.reply).toLowerCase())
                    .append("?")
                    .toString()
            }
            comment.commentType == 1 -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.str_one_answer).toLowerCase())
                    .append("?")
                    .toString()
            }
            else -> {
                message = builder.append(getString(R.string.delete_alert_are_you_sure_you))
                    .append(" ")
                    .append(getString(R.string.comment))
                    .append("?")
                    .toString()
            }
        }
        alertDialogBuilder =
            UiUtility.getDialogBox(
                instance.get() as Activity?,
                instance.get() as View.OnClickListener?,
                getString(R.string.str_delete),
                message
            )
        alertDialogBuilder!!.setTitle(R.string.str_delete)
        val signoutYesButton = alertDialogBuilder!!.findViewById<View>(R.id.signout_yes_btn_id)!!
        signoutYesButton.setOnClickListener {
            alertDialogBuilder!!.dismiss()
            sendDeleteFeedComment(comment)
        }
        val signoutNoButton = alertDialogBuilder!!.findViewById<View>(R.id.signout_no_btn_id)!!
        signoutNoButton.setOnClickListener { alertDialogBuilder!!.dismiss() }
        alertDialogBuilder!!.setCancelable(true)
        alertDialogBuilder!!.show()
    }

    /**
     * Posts a what-2 -133 message, so setWhatNewIcon runs on the handler.
     */
    override fun updateCounts() {
        mHandler.sendMessage(mHandler.obtainMessage(2, -133, -133))
    }
    /**
     * Update the title of the activity
     */
    @SuppressLint("InflateParams")
    open fun updateTitle(formInit: Boolean) {
        // Sets the title and picks the navigation icon: the back logo for list-landing, temporary
        // or linked screens, otherwise a 22 dp branding-font glyph, tinted with the header color.
        // For loaded type-4 pages the down arrow shows only when there are subpages, and the
        // archive banner only for archived pages when isServerVersion15_7 is false.
        headerBar!!.setActivityName(title, instance.get() as AppCompatActivity?, true)
        if (getResources().getBoolean(R.bool.showCompanyListAsLanding) || temp || isFromLinked()) {
            headerBar!!.toolbar.setNavigationIcon(R.drawable.logo_with_arrow)
        } else {
            val home = FontDrawable.Builder(
                instance.get() as Context?, '\uf00a', Utility.getBrandingFont(
                    instance.get() as Context?
                )
            )
                .setColor(getResources().getColor(R.color.header_bar_icon_txt_color))
                .setSizeDp(22)
                .build()
            headerBar!!.toolbar.setNavigationIcon(home)
        }

        val drawable = headerBar!!.toolbar.getNavigationIcon()
        if (drawable != null) {
            val color = ContextCompat.getColor(
                instance.get()!!,
                R.color.header_bar_icon_txt_color
            )
            drawable.setColorFilter(
                PorterDuffColorFilter(
                    color,
                    PorterDuff.Mode.SRC_IN
                )
            )
        }
        if (pageMode == 4 && this::currentParent.isInitialized) {
            if (currentParent.subpages.size > 0) {
                headerBar!!.setDownIcon()
            } else {
                headerBar!!.hideDownIcon()
            }
            if (Utility.isServerVersion15_7(instance.get() as Context?) || !(currentParent as PostPageBaseModel).isArchived) {
                binding.archiveView.hide()
            } else {
                binding.archiveView.show()
            }
        }
    }

    /**
     * Loads the compose options for the page and shows the compose button when there are any.
     */
    public override fun updateUniversalComposeOptions() {
        // The compose button shows only when Company share actions exist, with this screen as its
        // touch listener. While AudioExoService.player is set, its bottom margin becomes 90 dp for
        // both relative and linear layout params.
        val options = Utility.getAppsRelatedShareActions(instance.get() as Context?, "Company", false)
        val newList = ArrayList(listOf(*options))
        list = newList
        if (list!!.isEmpty()) {
            binding.composeLayout.composeBtn.setVisibility(View.GONE)
        } else {
            Utility.setComposeBtnColor(instance.get() as Context?, binding.composeLayout.composeBtn)
            binding.composeLayout.composeBtn.setOnTouchListener(instance.get() as View.OnTouchListener?)
            binding.composeLayout.composeBtn.setVisibility(View.VISIBLE)
            if(AudioExoService.player != null) {
                if(binding.composeLayout.composeBtn.layoutParams is RelativeLayout.LayoutParams) {
                    (binding.composeLayout.composeBtn.layoutParams as RelativeLayout.LayoutParams).bottomMargin = UiUtility.dpToPx(instance.get() as Context?,90f)
                } else if(binding.composeLayout.composeBtn.layoutParams is LinearLayout.LayoutParams) {
                    (binding.composeLayout.composeBtn.layoutParams as LinearLayout.LayoutParams).bottomMargin = UiUtility.dpToPx(instance.get() as Context?,90f)
                }
            }
        }
    }

    override fun updateWhatsNewChats() {
    }

    // Drives the page's web view: full-screen custom views, load progress, title/icon and file chooser.
    inner class MyChromeClient : WebChromeClient() {
        /**
         * Full-screen content such as video replaces the WebView, bottom nav and action bar with
         * the custom view container, and onHideCustomView shows them again.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            binding.pageWebView.visibility = View.GONE
            binding.bottomNav.visibility = View.GONE
            supportActionBar!!.hide()
            binding.layoutCustomViewContainer.visibility = View.VISIBLE
            binding.layoutCustomViewContainer.addView(view)
        }

        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.pageWebView.visibility = View.VISIBLE
            binding.bottomNav.visibility = View.VISIBLE
            supportActionBar!!.show()
            binding.layoutCustomViewContainer.visibility = View.GONE
        }

        /**
         * At 100 percent the progress bar is hidden now and again 100 ms later, and the media
         * script is evaluated in the loaded page.
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if (newProgress == 100) {
                hide(binding.progressBar)
                binding.progressBar.postDelayed({ hide(binding.progressBar) }, 100)
                // Reports play/pause of page video and audio elements to the JSOUT bridge
                binding.pageWebView.evaluateJavascript("var mediaElement;mediaCheck();document.onclick = function(){    mediaCheck();};function mediaCheck(){    for(var i = 0; i < document.getElementsByTagName('video').length; i++){        var media = document.getElementsByTagName('video')[i];        media.onplay = function(){            mediaElement = media;            JSOUT.mediaAction('true');        };        media.onpause = function(){            mediaElement = media;            JSOUT.mediaAction('false');        };    }    for(var i = 0; i < document.getElementsByTagName('audio').length; i++){        var media = document.getElementsByTagName('audio')[i];        media.onplay = function(){            mediaElement = media;            JSOUT.mediaAction('true');        };        media.onpause = function(){            mediaElement = media;            JSOUT.mediaAction('false');        };    }}", null)
            }
        }


        /**
         * The page icon is passed on to NewReaderPostDetailActivity.
         */
        override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
            super.onReceivedIcon(view, icon)
            NewReaderPostDetailActivity.setImg(icon!!)
        }

        /**
         * The page model's own name is passed on as the web title, not the title the page reports.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)

            if (::currentParent.isInitialized) {
                NewReaderPostDetailActivity.setWebTitle(currentParent.name)
            }

        }


        // Opens the file chooser only once storage and camera permissions are granted
        override fun onShowFileChooser(webView: WebView?, uploadMsg: ValueCallback<Array<Uri>>?,
                                       fileChooserParams: FileChooserParams?): Boolean {
            // Returning false while permissions are being requested tells the WebView no chooser
            // was shown. Once both are granted, the chooser intent starts under 2234, and
            // onMAMActivityResult delivers its result.
            if (!PermissionUtil.checkStoragePermission(instance.get())) {
                PermissionUtil.askStorageStatePermission(instance.get())
                return false
            }
            if (!PermissionUtil.checkCameraPermission(instance.get())) {
                PermissionUtil.askCameraStatePermission(instance.get())
                return false
            }
            val intent = CommonWebViewSettings.showFileChooser(mUploadMessageArray, uploadMsg, mCameraMsg, instance.get()!!)
            isActivityPerformed = true
            startActivityForResult(intent, 2234)
            return true
        }
    }
}
