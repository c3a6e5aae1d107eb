/*
 * Shows one note inside a WebView that hosts a CKEditor-based page and connects that page to the
 * native toolbar, the more-options menu, downloads, the clipboard and the file chooser.
 * onMAMCreate inflates the binding and builds the header bar. init() then sets up the WebView
 * clients, cookies and listeners, and loadNoteFromIntent either loads the cached note's page or
 * asks the server for it through onRefresh. Server replies arrive in cacheModified and are posted
 * to mHandler as messages with what=1, arg1 holding the request type and arg2 holding 3 for
 * success or 4 for failure; handleUI acts on them on the UI thread. Native code calls the page
 * through evaluateJavascript on ckeditorNotesModule, and the page calls back through
 * WebViewJavaScriptInterface, which posts UI work to mHandler. The shared fields noteModel, url,
 * isEditMode, isPageLoaded and showUserButton decide which buttons updateHeaderBar shows.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.JavascriptInterface
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.microsoft.intune.mam.client.app.MAMDownloadManagement
import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver
import com.microsoft.intune.mam.client.content.MAMClipboard
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R as UR
import com.ms.engage.databinding.NoteDetailsBinding
import com.ms.engage.model.MAMenuItem
import com.ms.engage.model.NoteModel
import com.ms.engage.utils.CommonWebViewSettings
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.UrlUtils
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Registers itself as the swipe-to-refresh listener. Header-bar and dialog clicks reach onClick
 * because the activity is passed wherever a View.OnClickListener is needed, by casting
 * instance.get().
 */
open class NotesDetailsViewKt : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned first thing in onMAMCreate. Every `instance.get() as X` cast in this class depends
     * on it, so any call made before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var instance: WeakReference<NotesDetailsViewKt>
    /**
     * Inflated in onMAMCreate. Every view access in this class goes through it, so nothing may
     * touch it before that point.
     */
    lateinit var binding: NoteDetailsBinding
        private set
    lateinit var headerBar: MAToolBar
    /**
     * Null until it is read from Cache.masterNotes. updateHeaderBar, showMoreOptions,
     * reinitializeCkeditor and setPinUnpin dereference it with !!, so they must only run after a
     * note has been loaded.
     */
    private var noteModel: NoteModel? = null
    /**
     * URL of the note page. The WebViewClient compares it case-insensitively with each navigation
     * to keep its own page in the view and hand every other link elsewhere. In edit mode it ends
     * with "?editor_mode=true".
     */
    private var url: String = ""
    private var noteId: String = ""
    /**
     * Read from the EDIT_MODE intent extra. When set, it adds the editor query to the URL and
     * hides the bottom navigation.
     */
    private var isEditMode = false
    private var moreOptionsPopup: PopupWindow? = null
    private var cookieManager: CookieManager? = null
    /**
     * Set by the page through updateCollabratorCount and reset to false when handleUI reloads the
     * page. Together with the collaboration and sharing flags, it gates the user and comment
     * buttons.
     */
    var showUserButton = false
    /**
     * Assigned at the very end of onMAMCreate, after loadNoteFromIntent. A header built during
     * that first load therefore sees false; later rebuilds, such as the one in onPageFinished, see
     * the real value.
     */
    private var isServerVersionSupported = false
    /**
     * Becomes true in onPageFinished. The outline button is added only once it is set.
     */
    private var isPageLoaded = false
    /**
     * Comes from the FROM_LINK extra. It forces a network fetch at start, and it lets
     * finishIfNotCustomLanding close the screen after a failed load.
     */
    var forceRefresh = false
    private var isSilentLoad = false
    /**
     * Single-URI chooser callback. onMAMActivityResult consumes it first, then clears it.
     */
    private var fileChooserCallback: ValueCallback<Uri>? = null
    /**
     * Multi-URI callback stored by MyChromeClient.onShowFileChooser. It is answered and cleared in
     * onMAMActivityResult.
     */
    protected var mUploadMessageArray: ValueCallback<Array<Uri>>? = null
    companion object {
        /**
         * Request code that onMAMActivityResult uses to recognise the file chooser result started
         * in MyChromeClient.
         */
        const val FILECHOOSER_REQUESTCODE = 2223
        const val TAG = "NotesDetailsViewKt"

        /**
         * Static bridges so that Java code can reach these private members, for example
         * NotesDetailsViewKt.invokeDeleteNote(activity, dialog, view).
         */
        @JvmStatic
        fun invokeDeleteNote(activity: NotesDetailsViewKt, dialog: AppCompatDialog, view: View) = activity.deleteNote(dialog, view)
        @JvmStatic
        fun invokeFinishIfNotCustomLanding(activity: NotesDetailsViewKt) = activity.finishIfNotCustomLanding()
        @JvmStatic
        fun invokeReloadNote(activity: NotesDetailsViewKt) = activity.reloadNote()
        @JvmStatic
        fun onDialogViewClick(dialog: AppCompatDialog, view: View) = dialog.dismiss()
    }

    /**
     * Set by exportPdf. onMAMDestroy unregisters downloadCompleteReceiver only when it is true.
     */
    private var isDownloadReceiverRegistered = false
    /**
     * Id of the most recent download enqueued by downloadFile; it stays 0 until one is enqueued.
     * The completion receiver ignores broadcasts for any other id.
     */
    private var downloadId: Long = 0L

    /**
     * Asks the page to rebuild its editor with the current note settings, then refetches the note
     * details with the refresh flag false. The reply returns through cacheModified.
     */
    private fun reloadNote() {
        reinitializeCkeditor()
        RequestUtility.getNoteDetail(instance.get() as ICacheModifiedListener, noteId, false)
    }

    /**
     * Builds the JSON argument by string interpolation. For example, collab true, role "owner" and
     * noteId "12" give {"is_ckeditor_collab":true,"user_role":"owner","note_id":"12"}. noteModel
     * must be non-null.
     */
    private fun reinitializeCkeditor() {
        val reinitialize = "{\"is_ckeditor_collab\":${noteModel!!.getIsckeditorcollab()},\"user_role\":\"${noteModel!!.getUser_role()}\",\"note_id\":\"$noteId\"}"
        binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.reInitializeCkeditor($reinitialize)", null)
    }

    /**
     * Receives the JSON-encoded result of isPopUpOpened(). Only "false" or "null" closes the
     * screen; any other value, such as "true", leaves the activity open.
     */
    private fun closeIfNoPopup(value: String?) {
        when(value) {
            "false",
            "null" -> {
                destroyEditorAndFinish()
            }
        }
    }

    /**
     * Download-complete broadcasts arrive for every download in the system, so the id is compared
     * with downloadId (-1 when the extra is missing). On STATUS_SUCCESSFUL, the local file URI
     * string is passed to openFile, which offers the PDF through a share chooser.
     */
    private val downloadCompleteReceiver = object : MAMBroadcastReceiver() {
        override fun onMAMReceive(context: Context, intent: Intent) {
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadId == id) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
                dm.query(query).use { c ->
                    if (c.moveToFirst()) {
                        val columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS)
                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                            val selectedFilePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                            c.close()
                            openFile(selectedFilePath)
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies the note's link to the clipboard. The toast appears only when Utility.copytext
     * reports success; with no note loaded, nothing happens.
     */
    private fun copyLink() {
        noteModel?.takeIf { Utility.copytext(it.getMLink(), instance.get() as Context) }?.let {
            MAToast.makeText(instance.get() as Context, getString(UR.string.copy_to_clipboard), Toast.LENGTH_SHORT)
        }
    }

    /**
     * Builds the export URL from Constants.JSON_GET_URL. For noteId "42" it ends in
     * "v2/notes/42/generate_pdf.pdf". The receiver is registered after downloadFile returns, even
     * when downloadFile stopped early to ask for permission. When offline, nothing happens and no
     * message is shown.
     */
    private fun exportPdf() {
        if (Utility.isNetworkAvailable(instance.get() as Context)) {
            val builder = StringBuilder()
            builder.append(Constants.JSON_GET_URL)
            builder.append("v2/notes/")
            builder.append(noteId)
            builder.append("/generate_pdf.pdf")
            downloadFile(builder.toString())
            isDownloadReceiverRegistered = true
            registerReceiver(downloadCompleteReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        }
    }

    /**
     * Asks the page to destroy its editor instance before finishing. evaluateJavascript is
     * asynchronous, so the script is queued, not awaited.
     */
    private fun destroyEditorAndFinish() {
        binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.destroyCkeditorInstance()", null)
        isActivityPerformed = true
        finish()
    }

    private fun handleCommentClick() {
        binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.handleCommentBtnClick()", null)
    }

    /**
     * Without storage permission, this asks for it and returns, so the user has to start the
     * export again. Only URLs starting with "https" are downloaded. The MIME type comes from the
     * URL extension, so the ".pdf" export URL resolves to "application/pdf". A URL whose type
     * cannot be resolved is opened with ACTION_VIEW instead.
     */
    private fun downloadFile(fileUrl: String) {
        if (!PermissionUtil.checkStoragePermission(instance.get() as Context)) {
            PermissionUtil.askStorageStatePermission(instance.get() as BaseActivity)
            return
        }

        // only secure urls are handled
        val mimetype = when {
            fileUrl.startsWith("https") || fileUrl.startsWith("https://") -> {
                MimeTypeMap.getFileExtensionFromUrl(fileUrl)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault())) }
            }
            else -> {
                return
            }
        }

        if (mimetype != null) {
            val request = DownloadManager.Request(Uri.parse(fileUrl))
            // Passes the WebView's session cookie for this URL so that DownloadManager's request
            // is authenticated like the page.
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(fileUrl))
            request.allowScanningByMediaScanner()
            request.setMimeType(mimetype)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            try {
                // The content-disposition is built from the note title, so a title "Plan" yields a
                // file name based on "Plan.pdf". Any failure to set the Downloads destination is
                // swallowed, and the request is still enqueued.
                val filename = URLUtil.guessFileName(fileUrl, "attachment; filename=\"" + noteModel!!.getTitle() + ".pdf\" ", mimetype)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
            } catch (ignored: Exception) {
            }
            with(request) { setDescription("${getString(UR.string.str_download_via)} ${Utility.getApplicationName(instance.get()!! as Context)}...") }
            MAToast.makeText(instance.get() as Context, UR.string.str_download_started, Toast.LENGTH_LONG)
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager?
            if (dm != null) {
                // The returned id is kept so that downloadCompleteReceiver can recognise this
                // download finishing.
                downloadId = MAMDownloadManagement.enqueue(dm, request)
            }
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
            startActivity(intent)
        }
    }

    /**
     * Closes only a note opened from a link (forceRefresh) that did not come from custom landing.
     * handleUI calls it 400 ms after a failed load message.
     */
    private fun finishIfNotCustomLanding() {
        if (forceRefresh && !fromCustomLanding) {
            destroyEditorAndFinish()
        }
    }

    /**
     * When the WebView loses focus, the page's context menu is closed so it does not stay open
     * over native UI.
     */
    private fun onEditorFocusChange(v: View, hasFocus: Boolean) {
        if (!hasFocus) {
            binding.noteLayout.webView.evaluateJavascript("ckeditorNotesModule.closeContextMenu()", null)
        }
    }

    /**
     * Posting defers the check to a later pass of the UI message queue instead of running it
     * inside the scroll callback.
     */
    private fun refreshSwipeAfterScroll() {
        binding.noteLayout.swipeRefreshLayout.post { updateSwipeRefreshEnabled() }
    }

    /**
     * A null URL is treated like edit mode. Otherwise swipe refresh is on only at the very top: at
     * scrollY 0 it is enabled, and at 120 it is disabled so that a downward swipe scrolls the
     * page.
     */
    private fun updateSwipeRefreshEnabled() {
        // when in edit mode, disable swipe refresh
        if (binding.noteLayout.webView.url == null || binding.noteLayout.webView.url!!.contains("?editor_mode=true")) {
            binding.noteLayout.swipeRefreshLayout.isEnabled = false
            return
        }

        // enable swipe refresh if the web view is scrolled to the top
        binding.noteLayout.swipeRefreshLayout.isEnabled = binding.noteLayout.webView.scrollY == 0
    }

    /**
     * Download listener for links inside the page. The server's MIME type is used first, with the
     * URL extension as fallback, and nothing is downloaded when both are unknown. The id from this
     * enqueue is not stored, so the completion receiver does not open these files.
     */
    private fun onDownloadRequested(fileUrl: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        if (!PermissionUtil.checkStoragePermission(instance.get() as Context)) {
            PermissionUtil.askStorageStatePermission(instance.get() as BaseActivity)
            return
        }

        var type = mimeType
        if(fileUrl!!.startsWith("https") || fileUrl.startsWith("https://")) {
            if (type == null) {
                type = MimeTypeMap.getFileExtensionFromUrl(fileUrl)?.let { MimeTypeMap.getSingleton().getMimeTypeFromExtension(it.lowercase(Locale.getDefault())) }
            }
            if (type == null) {
                return
            }
            val request = DownloadManager.Request(Uri.parse(fileUrl))
            request.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(fileUrl))
            request.allowScanningByMediaScanner()
            request.setMimeType(type)
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            try {
                val fileName = URLUtil.guessFileName(fileUrl, contentDisposition, type)
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            } catch (ignored: Exception) {
            }
            request.setDescription("${getString(UR.string.str_download_via)} ${Utility.getApplicationName(instance.get() as Context)}...")
            MAToast.makeText(instance.get() as Context, UR.string.str_download_started, Toast.LENGTH_LONG)
            val dm = getSystemService(DOWNLOAD_SERVICE) as DownloadManager
            MAMDownloadManagement.enqueue(dm, request)
        } else {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fileUrl))
            startActivity(intent)
        }

        // Stops the WebView from navigating to the download URL. The early returns above skip this
        // call.
        binding.noteLayout.webView.stopLoading()
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and grows negative as it collapses.
     * The bottom bar shows only at exactly -(appBar.height - toolbar.height); for example, 300 and
     * 120 give -180, where only the toolbar remains.
     */
    private fun onAppBarOffsetChanged(appbarLayout: AppBarLayout, verticalOffset: Int) {
        val scrollRangeToShowBottomBar = -binding.appBar.height + binding.toolbar.height
        val view = binding.noteLayout.bottomView
        if (verticalOffset == scrollRangeToShowBottomBar) {
            view.show()
        } else {
            view.hide()
        }
    }

    /**
     * Extras are read only when a noteId is present; otherwise noteId stays "". A note missing
     * from the cache, or a forced refresh while online, goes through onRefresh, and the page is
     * then loaded later from the success branch for request 532 in handleUI.
     */
    private fun loadNoteFromIntent() {
        val mAThemeUtil = MAThemeUtil
        mAThemeUtil.setProgressBarColor(binding.noteLayout.progressBarView)
        mAThemeUtil.setProgressBarColor(binding.progressBarLayout)
        if (intent != null && intent.extras != null && intent.extras!!.getString("noteId") != null) {
            noteId = intent.extras!!.getString("noteId")!!
            forceRefresh = intent.extras!!.getBoolean("FROM_LINK")
            isEditMode = intent.extras!!.getBoolean("EDIT_MODE");
        }
        if (Cache.masterNotes[noteId] == null || (forceRefresh && Utility.isNetworkAvailable(instance.get() as Context))) {
            binding.progressBar.visibility = View.VISIBLE
            onRefresh()
            return
        }
        noteModel = Cache.masterNotes[noteId]
        url = "https://${Engage.domain}.${Engage.url}/mobile/notes/$noteId"

        if (isEditMode) {
            url += "?editor_mode=true"
            binding.bottomNavigation.findViewById<View>(UR.id.bottom_navigation).hide()
        }

        loadUrlIntoWebView()

        // Focus is requested after loadUrl so that touch and key input go to the editor as soon as
        // it is ready.
        if (isEditMode) {
            binding.noteLayout.swipeRefreshLayout.isEnabled = false
            binding.noteLayout.webView.requestFocus()
            binding.noteLayout.webView.requestFocusFromTouch()
        }
    }

    /**
     * The header is rebuilt at once, and again in onPageFinished once isPageLoaded allows the
     * outline button.
     */
    private fun loadUrlIntoWebView() {
        binding.noteLayout.webView.loadUrl(url)
        updateHeaderBar()
    }

    private fun toggleCollabPopup() {
        binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.toggleCurrentCollabPopUp()", null)
    }

    /**
     * pin defaults to false, meaning unpin. A pin is prepended to Cache.pinnedNotes only when that
     * list already holds entries; otherwise only Cache.isNotePinUnpinPerformed is set. RESULT_OK
     * tells the caller that something changed.
     */
    private fun setPinUnpin(pin: Boolean = false) {
        noteModel!!.setPinned(pin)
        if (pin) {
            if (Cache.pinnedNotes.isNotEmpty()) {
                Cache.pinnedNotes.add(0, noteModel)
            } else {
                Cache.isNotePinUnpinPerformed = true
            }
        } else {
            if (Cache.pinnedNotes.contains(noteModel)) {
                Cache.pinnedNotes.remove(noteModel)
            }
        }
        RequestUtility.pinUnpinNote(instance.get() as ICacheModifiedListener, pin, noteId)
        setResult(Activity.RESULT_OK)
    }

    /**
     * The message reads as the "are you sure" text followed by the lowercased word for note and
     * "?". The yes and no listeners set here replace the click listener passed to getDialogBox for
     * those two buttons.
     */
    private fun showDeleteDialog() {
        var msg = getString(UR.string.delete_alert_are_you_sure_you)
        msg = "$msg ${getString(UR.string.note).lowercase(Locale.getDefault())}?"
        val dialog = UiUtility.getDialogBox(instance.get() as Activity, instance.get() as View.OnClickListener, getString(UR.string.str_delete), msg)
        dialog.setTitle(UR.string.str_delete)
        val yesBtn = dialog.findViewById<View>(UR.id.signout_yes_btn_id)
        yesBtn!!.setOnClickListener { v -> deleteNote(dialog, v) }
        val noBtn = dialog.findViewById<View>(UR.id.signout_no_btn_id)
        noBtn!!.setOnClickListener { v -> dismissDialog(dialog, v) }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Sends request type 544. handleUI's success branch for 544 sets a "delete" result and
     * finishes. When offline, only a toast is shown, and the dialog is dismissed in either case.
     */
    private fun deleteNote(dialog: AppCompatDialog, view: View) {
        if (Utility.isNetworkAvailable(instance.get() as Context)) {
            RequestUtility.sendNoteCURD("", instance.get() as ICacheModifiedListener, noteId, 544)
        } else {
            val msg = getString(UR.string.network_error)
            MAToast.makeText(instance.get() as Context, msg, Toast.LENGTH_SHORT)
        }
        dialog.dismiss()
    }

    private fun dismissDialog(alertD: AppCompatDialog, view: View) {
        alertD.dismiss()
    }

    private fun openShareScreen() {
        val i = Intent(this, ShareScreen::class.java)
        i.putExtra("FILTER_STRING", getString(UR.string.shared_notes))
        i.putExtra("noteId", noteId)
        isActivityPerformed = true
        startActivity(i)
    }

    /**
     * Each entry is a string resource id, and that id also serves as the item code that
     * MoreOptionsClickListener reads back from view.tag. For example, an owner who is a guest, on
     * a supported server and allowed to share gets pin/unpin, rename, export (if the link is
     * non-empty) and delete.
     */
    private fun showMoreOptions() {
        val list = mutableListOf<Int>()
        // Always the first entry. The label depends on the note's current pinned state, and the
        // click calls setPinUnpin with the opposite value.
        list.add(if (noteModel!!.getPinned()) UR.string.str_dm_unwatch_it else UR.string.str_watch)

        if (isServerVersionSupported) {
            if (noteModel!!.getCanShareNote() && !Engage.isGuestUser) {
                val linkSharing = MAMenuItem()
                linkSharing.setTittle(getString(UR.string.str_link_sharing))
                linkSharing.setCode(5)
                linkSharing.showSwitch(noteModel!!.isLinkSharingOn)
                list.add(UR.string.str_link_sharing)

                if (noteModel!!.isLinkSharingOn) {
                    val getLink = MAMenuItem()
                    getLink.setTittle(getString(UR.string.str_get_link))
                    getLink.setCode(1)
                    list.add(UR.string.str_get_link)
                }
            }

            if (noteModel!!.getCanShareNote()) {
                list.add(UR.string.str_rename)
                if (!Engage.isGuestUser) {
                    list.add(UR.string.str_duplicate)
                }
            }
        }

        // Export is hidden for the VIEWER_NO_DOWNLOAD role, compared case-insensitively, and when
        // the note has an empty link.
        if (!noteModel!!.getUser_role().equals(Constants.VIEWER_NO_DOWNLOAD, true)) {
            if (noteModel!!.getMLink().isNotEmpty()) {
                list.add(UR.string.str_export_as_pdf)
            }
        }

        if (noteModel!!.getUser_role().equals(Constants.OWNER, true) && isServerVersionSupported) {
            list.add(UR.string.str_delete)
        }

        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(list.toIntArray(), instance.get() as Context, MoreOptionsClickListener(), getString(UR.string.str_mark_everything_as_read))
        (moreOptionsPopup!!.contentView.findViewById<ListView>(UR.id.more_option_list).adapter!! as MoreOptionsAdapter).setSwitchIconState(noteModel!!.isLinkSharingOn)

        // Anchored at the top end of the window, offset by arrow_padding horizontally and by half
        // the header height plus arrow_padding vertically.
        moreOptionsPopup!!.showAtLocation(findViewById<View>(UR.id.image_action_btn), Gravity.TOP or Gravity.END, resources.getDimension(UR.dimen.arrow_padding).toInt(), (resources.getDimension(UR.dimen.headerbar_height) / 2).toInt() + resources.getDimension(UR.dimen.arrow_padding).toInt())
    }

    private fun toggleOutlinePopup() {
        binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.toggleOutlinePopUp()", null)
    }

    /**
     * Dispatches on the resource id stored in view.tag rather than on position, so the branches
     * stay correct whatever the list order. The popup is dismissed after any item.
     */
    private inner class MoreOptionsClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            when (parent.id) {
                UR.id.more_option_list -> {
                    val code = view.tag as Int
                    when (code) {
                        UR.string.str_dm_unwatch_it -> setPinUnpin()
                        UR.string.str_watch -> setPinUnpin(true)
                        UR.string.str_get_link -> copyLink()
                        UR.string.str_export_as_pdf -> exportPdf()
                        UR.string.str_delete -> showDeleteDialog()
                        UR.string.str_duplicate -> UiUtility.showNoteDialog(instance.get() as BaseActivity, noteModel, 543)
                        UR.string.str_rename -> UiUtility.showNoteDialog(instance.get() as BaseActivity, noteModel, 542)
                        UR.string.str_link_sharing -> {
                            val switchCompat = view.findViewById<SwitchCompat>(UR.id.switch_btn)
                            // Inverts the switch's current checked state. The model changes before
                            // the server request is sent, not after it succeeds.
                            noteModel!!.setLinkSharingOn(!switchCompat.isChecked)
                            RequestUtility.sendNoteLinkSharing(instance.get() as ICacheModifiedListener, noteModel!!.isLinkSharingOn, noteId, noteModel!!.getIsckeditorcollab())
                        }
                    }
                    moreOptionsPopup!!.dismiss()
                }
            }
        }
    }

    /**
     * Must run after binding and instance are set. The interface is exposed to page scripts under
     * the name "Android".
     */
    @SuppressLint("SetJavaScriptEnabled", "DefaultLocale", "AddJavascriptInterface")
    private fun init() {
        UiUtility.setSwipeRefreshLayoutColor(binding.noteLayout.swipeRefreshLayout, instance.get() as Context)
        binding.noteLayout.swipeRefreshLayout.isEnabled = true
        binding.noteLayout.swipeRefreshLayout.setOnRefreshListener(instance.get() as SwipeRefreshLayout.OnRefreshListener)
        binding.noteLayout.webView.isNoteModule = true
        binding.noteLayout.webView.addJavascriptInterface(WebViewJavaScriptInterface(this), "Android")
        binding.noteLayout.webView.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> onEditorFocusChange(v, hasFocus) }

        binding.noteLayout.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(TAG, "onPageFinished")
                super.onPageFinished(view, url)
                binding.progressBar.visibility = View.GONE
                binding.noteLayout.swipeRefreshLayout.isRefreshing = false
                isPageLoaded = true
                updateHeaderBar()
            }

            // The note's own URL loads normally. The editor_mode marker URL is stopped, and any
            // other URL is stopped and passed to LinkifyWithMangoApps, after first closing the
            // screen when it was opened from the menu drawer. The last line shows the progress bar
            // in every branch, and onPageFinished hides it again.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d(TAG, "onPageStarted url ::$url")
                if (!isSilentLoad) {
                    binding.progressBar.visibility = View.VISIBLE
                }
                when {
                    url.equals(this@NotesDetailsViewKt.url, true) -> {
                        super.onPageStarted(view, url, favicon)
                    }
                    url.equals("mangoapps://editor_mode", true) -> {
                        binding.noteLayout.webView.stopLoading()
                        view!!.stopLoading()
                    }
                    else -> {
                        binding.noteLayout.webView.stopLoading()
                        view!!.stopLoading()
                        if (intent != null && intent.hasExtra("from_menu_drawer")) {
                            closeActivity()
                        }
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        LinkifyWithMangoApps(instance.get() as Context, intent).handleLinkifyText()
                    }
                }
                binding.progressBar.visibility = View.VISIBLE
            }

            // This String overload returns false, letting the WebView load the URL itself. Because
            // the WebResourceRequest overload below is also overridden, this one is only reached
            // on platforms that call the String form.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading1 url ::$url")
                return false
            }

            // Returning true keeps the WebView from loading the URL. tel: links open the dialer,
            // mailto: links open a send intent, and the note URL loads in place. The editor_mode
            // marker collapses the app bar and disables swipe refresh, and every other link is
            // handed to LinkifyWithMangoApps.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                Log.d(TAG, "shouldOverrideUrlLoading2 url ::" + request!!.getUrl())
                val url = request.getUrl().toString()
                when {
                    url.startsWith("tel:") -> {
                        binding.noteLayout.webView.stopLoading()
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        isActivityPerformed = true
                        startActivity(intent)
                        return true
                    }
                    url.startsWith("mailto:") -> {
                        binding.noteLayout.webView.stopLoading()
                        // Takes the part between ':' and '?'. For example,
                        // "mailto:team?subject=Hi%20there" gives the recipient "team" and, through
                        // the query map, the subject "Hi there". A missing subject or body becomes
                        // "".
                        val sendTo = url.substring(url.indexOf(":") + 1, if (url.indexOf("?") != -1) url.indexOf("?") else url.length)
                        val email = Intent(Intent.ACTION_SEND)
                        email.type = "message/rfc822"
                        email.putExtra(Intent.EXTRA_EMAIL, arrayOf(UrlUtils.urlDecode(sendTo)))
                        if(url.contains("subject") || url.contains("body")) {
                            val params = Utility.getURLQueryMap(url)
                            email.putExtra(Intent.EXTRA_SUBJECT, if(params["subject"] != null) UrlUtils.urlDecode(params["subject"]) else "")
                            email.putExtra(Intent.EXTRA_TEXT, if(params["body"] != null) UrlUtils.urlDecode(params["body"]) else "")
                        }
                        isActivityPerformed = true
                        startActivity(email)
                        return true
                    }
                    // Only the note's own URL is left to the WebView.
                    url.equals(this@NotesDetailsViewKt.url, true) -> {
                        return false
                    }
                    else -> {
                        binding.noteLayout.webView.stopLoading()
                        // Reached for the editor_mode marker and for every external link alike, so
                        // the bottom navigation is hidden in both cases.
                        binding.bottomNavigation.findViewById<View>(UR.id.bottom_navigation).hide()
                        if (url.equals("mangoapps://editor_mode", true)) {
                            binding.noteLayout.swipeRefreshLayout.isEnabled = false
                            binding.appBar.setExpanded(false, true)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            LinkifyWithMangoApps(instance.get() as Context, intent).handleLinkifyText()
                        }
                    }
                }
                return true
            }
        }

        // Remote inspection of web content is switched on only for debuggable builds.
        if (Utility.isAppDebuggable(instance.get() as Context)) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        binding.noteLayout.webView.webChromeClient = MyChromeClient()

        val webSettings: WebSettings = binding.noteLayout.webView.settings
        CommonWebViewSettings.setWebViewSettings(webSettings, (instance.get()!! as Activity))
        // When offline, cached pages are used even if stale, so a previously seen note can still
        // open.
        if (Utility.isNetworkAvailable(instance.get() as Context)) {
            webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }

        // init runs before loadNoteFromIntent, so url is still empty here. The session cookie is
        // also set on the bare Engage.url with an explicit Domain and on the tenant root, whose
        // path contains the note pages.
        CookieManager.getInstance() // Create App cookie
        cookieManager = CookieManager.getInstance()
        cookieManager!!.setAcceptCookie(true)
        val cookie = Utility.getCookie()
        if (cookie != null) {
            cookieManager!!.setCookie(url, cookie)
            cookieManager!!.setCookie(Engage.url, "$cookie  Domain=${Engage.url}")
            cookieManager!!.setCookie("https://${Engage.domain}.${Engage.url}/",cookie)
            CookieSyncManager.getInstance().sync()
        }
        // Third-party cookies are allowed for this WebView, so embedded content from other hosts
        // can keep its own cookies.
        cookieManager!!.setAcceptThirdPartyCookies(binding.noteLayout.webView, true)

        binding.noteLayout.webView.viewTreeObserver.addOnScrollChangedListener { refreshSwipeAfterScroll() }
        binding.noteLayout.webView.setDownloadListener { fileUrl, userAgent, contentDisposition, mimeType, contentLength -> onDownloadRequested(fileUrl, userAgent, contentDisposition, mimeType, contentLength) }
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbarLayout, verticalOffset -> onAppBarOffsetChanged(appbarLayout, verticalOffset) })
    }

    @JvmName("updateHeaderBar")
    fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName("", instance.get() as AppCompatActivity, true)

        // The user and comment buttons need both a shared or collaborative note and at least one
        // collaborator reported by the page.
        if (noteModel!!.getIsckeditorcollab() || noteModel!!.isLinkSharingOn || noteModel!!.isShare) {
            if (showUserButton) {
                headerBar.setSimpleDraweeButtonAction(UR.string.far_fa_user, Engage.myUser.imageUrl, instance.get() as View.OnClickListener)
            }
        }

        if (noteModel!!.getIsckeditorcollab() || noteModel!!.isLinkSharingOn || noteModel!!.isShare) {
            if (showUserButton) {
                headerBar.setTextAwesomeButtonAction(UR.string.far_fa_comment, UR.string.far_fa_comment_alt_dots, instance.get() as View.OnClickListener)
            }
        }

        // Outline also needs the page to have finished loading. The share button is hidden from
        // guests and from users who cannot share the note.
        if (isServerVersionSupported) {
            if (isPageLoaded) {
                headerBar.setTextAwesomeButtonAction(UR.string.far_fa_clipboard_list, UR.string.far_fa_clipboard_list, instance.get() as View.OnClickListener)
            }

            if (noteModel!!.getCanShareNote() && !Engage.isGuestUser) {
                headerBar.setTextAwesomeButtonAction(UR.string.far_fa_share_alt, UR.string.far_fa_share_alt, instance.get() as View.OnClickListener)
            }
        }

        headerBar.setTextAwesomeButtonAction(UR.drawable.more_action, UR.string.far_fa_ellipsis_v, instance.get() as View.OnClickListener)
    }

    /**
     * A stale notice for request type 548 reloads the note, posted to mHandler so that it runs on
     * the UI thread.
     */
    override fun UIStale(requestType: Int) {
        super.UIStale(requestType)
        when (requestType) {
            548 -> mHandler.post { reloadNote() }
        }
    }

    /**
     * Turns replies into mHandler messages (what 1, arg1 request type, arg2 3 for success or 4 for
     * failure, obj payload), so that handleUI does the view work. Among failures, only request 532
     * is forwarded; other failures go to the base class.
     */
    override fun cacheModified(mTransac: MTransaction?): MResponse {
        val response = mTransac!!.mResponse.response
        val mResponse = super.cacheModified(mTransac)
        val requestType = mTransac.requestType
        if (!mResponse.isHandled) {
            if (mResponse.isError) {     // Failed
                ProgressDialogHandler.dismiss(this, "DIALOG")
                val errorMsg = mResponse.errorString
                val errorCode = mResponse.code
                var strMsgToDisplay: String? = errorMsg
                if (errorCode != null) {
                    // A code that is blank after trimming spaces and control characters skips the
                    // check. Code "1003" clears the message, and handleUI then neither toasts nor
                    // closes.
                    if (errorCode.trim { it <= ' ' }.isNotEmpty()) {
                        if (mResponse.code.equals("1003", true)) {
                            strMsgToDisplay = null
                        }
                    }
                }

                if (requestType == 532) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, strMsgToDisplay))
                } else {
                    super.cacheModified(mTransac)
                }
            } else if (requestType == 543 || requestType == 544) {
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, response))
            } else if (requestType == 532) {
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, mTransac.extraInfo))
            } else if (requestType == 533 || requestType == 534) {
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, response))
            } else if (requestType == 547) {
                // String concatenation turns any value, including null, into text, so only an
                // exact "true" produces true.
                val s = "" + mTransac.requestParam[1]
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, s == "true"))
            } else {
                super.cacheModified(mTransac)
            }
        } else {
            super.cacheModified(mTransac)
        }
        return mResponse
    }

    /**
     * In edit mode, back leaves the editor rather than the screen: the page exits edit mode, swipe
     * refresh comes back and the bottom bar is restored. Otherwise the page is asked whether a
     * popup is open, and closeIfNoPopup decides asynchronously. If evaluateJavascript throws, the
     * screen is closed at once.
     */
    fun closeActivity() {
        if (binding.noteLayout.webView.url != null && binding.noteLayout.webView.url!!.contains("?editor_mode=true")) {
            Utility.hideKeyboard(instance.get() as Activity)
            binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.backButtonFromEdit()", null)
            binding.noteLayout.swipeRefreshLayout.isEnabled = true
            KUtility.showHideBottomBarNav(binding.bottomNavigation.findViewById(UR.id.bottom_navigation))
            return
        }
        try {
            binding.noteLayout.webView.evaluateJavascript("ckeditorNotesModule.isPopUpOpened()") {
                value -> closeIfNoPopup(value)
            }
        } catch (e: Exception) {
            destroyEditorAndFinish()
        }
    }

    /**
     * Runs on the UI thread for the messages built in cacheModified; anything else goes to the
     * base class. On success, request 532 rereads the note from the cache. A true payload rebuilds
     * the URL and reloads the page; any other non-null payload only refreshes the header.
     */
    override fun handleUI(msg: Message?) {
        val requestType = msg!!.arg1
        if (msg.what == 1) {
            when (requestType) {
                532 -> {
                    binding.noteLayout.swipeRefreshLayout.isRefreshing = false
                    when (msg.arg2) {
                        4 -> {
                            if (msg.obj != null) {
                                MAToast.makeText(instance.get() as Context, msg.obj.toString(), Toast.LENGTH_LONG)
                                mHandler.postDelayed({ finishIfNotCustomLanding() }, 400L)
                            }
                        }
                        3 -> {
                            noteModel = Cache.masterNotes[noteId]
                            if (noteModel != null) {
                                if ((msg.obj != null) && (msg.obj == true)) {
                                    url = "https://${Engage.domain}.${Engage.url}/mobile/notes/$noteId"
                                    if (isEditMode) {
                                        url += "?editor_mode=true"
                                        binding.bottomNavigation.findViewById<View>(UR.id.bottom_navigation).hide()
                                    }
                                    showUserButton = false
                                    loadUrlIntoWebView()
                                } else if ((msg.obj != null) && (msg.obj != true)) {
                                    updateHeaderBar()
                                }
                            }
                        }
                    }
                }

                547 -> {
                    if (msg.arg2 == 3) {
                        // Compares the note's collaboration flag with the Boolean that
                        // cacheModified derived from the request. For example, a flag of false
                        // against a payload of true rebuilds the editor before the details are
                        // fetched again.
                        if (msg.obj != null && noteModel!!.getIsckeditorcollab() != msg.obj) {
                            reinitializeCkeditor()
                        }
                        RequestUtility.getNoteDetail(instance.get() as ICacheModifiedListener, noteId, false)
                    }
                }

                533, 534 -> {
                    binding.noteLayout.swipeRefreshLayout.isRefreshing = false
                    when (msg.arg2) {
                        4 -> {
                            if (msg.obj != null) {
                                MAToast.makeText(instance.get() as Context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            }
                        }
                        3 -> {
                            setResult(Activity.RESULT_OK)
                        }
                    }
                }
                // Success for 543 returns a result with the "delete" extra but keeps the screen
                // open, unlike 544 below, which also finishes.
                543 -> {
                    binding.noteLayout.swipeRefreshLayout.isRefreshing = false
                    when (msg.arg2) {
                        4 -> {
                            if (msg.obj != null) {
                                MAToast.makeText(instance.get() as Context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            }
                        }
                        3 -> {
                            val returnIntent = Intent()
                            returnIntent.putExtra("delete", true)
                            setResult(Activity.RESULT_OK, returnIntent)
                        }
                    }
                }
                544 -> {
                    binding.noteLayout.swipeRefreshLayout.isRefreshing = false
                    when (msg.arg2) {
                        4 -> {
                            if (msg.obj != null) {
                                MAToast.makeText(instance.get() as Context, msg.obj.toString(), Toast.LENGTH_SHORT)
                            }
                        }
                        3 -> {
                            val returnIntent = Intent()
                            returnIntent.putExtra("delete", true)
                            setResult(Activity.RESULT_OK, returnIntent)
                            destroyEditorAndFinish()
                        }
                    }
                }
                else -> {
                    super.handleUI(msg)
                }
            }
        } else {
            super.handleUI(msg)
        }
    }

    /**
     * Fetches the note details with the refresh flag true. The reply reaches handleUI as request
     * type 532 handling.
     */
    override fun onRefresh() {
        RequestUtility.getNoteDetail(instance.get() as ICacheModifiedListener, noteId, true)
    }

    override fun onClick(clickedView: View?) {
        when (clickedView!!.id) {
            UR.id.image_action_btn -> {
                when (clickedView.tag as Int) {
                    UR.drawable.more_action -> {
                        showMoreOptions()
                    }
                    UR.string.far_fa_share_alt -> {
                        openShareScreen()
                    }
                    UR.string.far_fa_clipboard_list -> {
                        Utility.hideKeyboard(instance.get() as Activity)
                        toggleOutlinePopup()
                    }
                    // The user and comment buttons share keyboard hiding; the tag then chooses
                    // between the collaborator popup and the comment action.
                    UR.string.far_fa_user,
                    UR.string.far_fa_comment -> {
                        Utility.hideKeyboard(instance.get() as Activity)
                        if (clickedView.tag == UR.string.far_fa_user) {
                            toggleCollabPopup()
                        } else {
                            handleCommentClick()
                        }
                    }
                }
            }
            UR.id.profile_menu_icon_layout -> {
                Utility.hideKeyboard(instance.get() as Activity)
                toggleCollabPopup()
            }
            else -> {
                super.onClick(clickedView)
            }
        }
    }

    /**
     * Back is always consumed and routed to closeActivity. Other keys return false here without
     * calling super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                closeActivity()
                return true
            }
        }
        return false
    }

    /**
     * The order matters. instance must be set before any instance.get() cast, binding before init,
     * and init before loadNoteFromIntent so that the WebView clients and the JS interface are in
     * place before loadUrl.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        this.instance = WeakReference(this)
        binding = NoteDetailsBinding.inflate(layoutInflater)
        if (fromCustomLanding || ConfigurationCache.isBottomBarEnabledForInnerViews) {
            setMenuDrawer(binding.root)
        } else {
            setContentView(binding.root)
        }
        KUtility.showHideBottomBarNav(binding.bottomNavigation.findViewById(UR.id.bottom_navigation))
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolbar)
        headerBar.setActivityName("", instance.get() as AppCompatActivity, true)
        init()
        loadNoteFromIntent()
        isServerVersionSupported = Utility.isServerVersion13_2(instance.get() as Context)
    }

    /**
     * Clears the text-selection menu before passing it on, so the selection toolbar shows none of
     * the system's items.
     */
    override fun onActionModeStarted(mode: ActionMode?) {
        mode!!.menu.clear()
        super.onActionModeStarted(mode)
    }

    /**
     * Home runs the same close logic as back, but the item is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeActivity()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Both callbacks are answered, with null on cancel or when there is no data, and then cleared,
     * so that the page's pending chooser request completes and a new one can start. The multi-URI
     * path wraps the returned data string in a one-element array.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        when(requestCode) {
            FILECHOOSER_REQUESTCODE -> {
                if (fileChooserCallback == null && mUploadMessageArray == null) {
                    return
                }
                if (fileChooserCallback != null) {
                    var result: Uri? = null
                    if (resultCode == RESULT_OK) {
                        try {
                            result = intent!!.data
                        } catch (e: Exception) {
                            MAToast.makeText(applicationContext, "" + e, Toast.LENGTH_LONG)
                        }
                    }
                    fileChooserCallback!!.onReceiveValue(result)
                    fileChooserCallback = null
                } else if (mUploadMessageArray != null) {
                    var results: Array<Uri>? = null
                    var isJellyBean = false
                    if (resultCode == RESULT_OK) {
                        try {
                            val dataString = intent!!.dataString
                            if (dataString != null) {
                                results = arrayOf(Uri.parse(dataString))
                            }
                        } catch (e: Exception) {
                            try {
                                MAToast.makeText(applicationContext, "" + e, Toast.LENGTH_LONG)
                            } catch (eff: Exception) {
                                // When showing the error toast itself throws, this flag stops the
                                // callback from being called below, while the field is still
                                // cleared.
                                isJellyBean = true
                            }
                        }
                    }
                    if (!isJellyBean) {
                        try {
                            mUploadMessageArray!!.onReceiveValue(results)
                        } catch (ignored: Exception) { }
                    }
                    mUploadMessageArray = null
                }
            }
            else -> {
                super.onMAMActivityResult(requestCode, resultCode, intent)
            }
        }
    }

    /**
     * Unregisters the receiver only if exportPdf registered it, then asks the page to destroy its
     * editor instance.
     */
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        if (isDownloadReceiverRegistered) {
            unregisterReceiver(downloadCompleteReceiver)
        }
        if (binding.noteLayout.webView != null) {
            binding.noteLayout.webView.evaluateJavascript("javascript: ckeditorNotesModule.destroyCkeditorInstance()", null)
        }
    }

    protected fun openFile(fileName: String) {
        try {
            val path = Uri.parse(fileName).path!!
            val localPDFFile = File(path)
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, this.getString(UR.string.str_file_provider_name), localPDFFile))
            isActivityPerformed = true
            startActivity(Intent.createChooser(intent, this.getString(UR.string.share_with)))
        } catch (e: Exception) {
            e.printStackTrace()
            MAToast.makeText(this, "No PDF Viewer Installed", Toast.LENGTH_LONG)
        }
    }

    /**
     * Full-screen media swaps the WebView and action bar for layoutCustomViewContainer, and hiding
     * it swaps them back. File chooser requests are answered through onMAMActivityResult.
     */
    inner class MyChromeClient : WebChromeClient() {

        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.noteLayout.webView.visibility = View.VISIBLE
            supportActionBar!!.show()
            binding.layoutCustomViewContainer.visibility = View.GONE
        }

        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            binding.noteLayout.webView.visibility = View.GONE
            supportActionBar!!.hide()
            binding.layoutCustomViewContainer.visibility = View.VISIBLE
            binding.layoutCustomViewContainer.addView(view)
        }

        /**
         * Stores the page's callback and opens a chooser for any openable content type. Returning
         * true tells the WebView that the app will answer the callback.
         */
        override fun onShowFileChooser(webView: WebView, uploadMsg: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams): Boolean {
            mUploadMessageArray = uploadMsg
            val fileChooserIntent = Intent(Intent.ACTION_GET_CONTENT)
            fileChooserIntent.addCategory(Intent.CATEGORY_OPENABLE)
            fileChooserIntent.type = "*/*"
            isActivityPerformed = true
            startActivityForResult(Intent.createChooser(fileChooserIntent, "File Chooser"), FILECHOOSER_REQUESTCODE)
            return true
        }
    }

    /**
     * Methods called by page scripts through the "Android" object. They run off the UI thread, so
     * view work is posted to mHandler, while the clipboard methods return their values directly to
     * the script.
     */
    inner class WebViewJavaScriptInterface(var context: Context) {
        @JavascriptInterface
        fun updateCollabratorCount(collaboratorCount: Int) {
            mHandler.post {
                showUserButton = collaboratorCount > 0
                updateHeaderBar()
            }
        }

        @JavascriptInterface
        fun requestFocus() {
            mHandler.post { binding.noteLayout.webView.requestFocus() }
        }

        @JavascriptInterface
        fun isNoteReady() {
            mHandler.post { updateHeaderBar() }
        }

        @JavascriptInterface
        fun hideKeyboard() {
            mHandler.post { Utility.hideKeyboard(this@NotesDetailsViewKt) }
        }

        @JavascriptInterface
        fun copyText(textToCopy: String): Boolean {
            var isStatus = false
            try {
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as? ClipboardManager
                        ?: throw NullPointerException(
                                "null cannot be cast to non-null type android.content.ClipboardManager")
                val clip = ClipData.newHtmlText(context.resources.getString(UR.string.message), textToCopy, textToCopy)
                MAMClipboard.setPrimaryClip(clipboard, clip)
                isStatus = true
            } catch (ignored: Exception) {
            }
            return isStatus
        }

        @JavascriptInterface
        fun getClipBordText(): String {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val item = MAMClipboard.getPrimaryClip(clipboard)?.getItemAt(0)
            val pasteData: String = if (item?.htmlText != null) {
                item.htmlText
            } else {
                val text: CharSequence = if (item?.text != null) {
                    item.text
                } else {
                    MAMClipboard.getText(clipboard) ?: ""
                }
                text.toString()
            }
            return pasteData
        }

        @JavascriptInterface
        fun handleRefresh(show: Boolean = true) {
            mHandler.post { binding.noteLayout.swipeRefreshLayout.isRefreshing = show }
        }
    }
}
