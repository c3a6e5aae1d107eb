/*
 * Downloads a PDF, or reuses a copy already on disk, and shows it one page at a time as a zoomable
 * bitmap drawn with Android's PdfRenderer, with previous and next buttons. onActivityCreated reads
 * the arguments, takes the document record from DocsCache.masterDocsList or builds a new one, and
 * calls startDownload. startDownload either finds the file locally and calls OnDownloadSuccess at
 * once, or queues a DownloadTransaction that reports back through this fragment's listener
 * callbacks. On success, openRenderer opens the file and showPage draws the saved page. Inside
 * MAPDFActivity the header bar gains share, open-externally and more-actions buttons, and the
 * companion's onMenuItemClick routes bottom-sheet taps by the tapped view's tag.
 */
package com.ms.engage.widget

import android.annotation.SuppressLint
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.AdvancedDocument
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFile
import com.ms.engage.callback.IFileDownloadListener
import com.ms.engage.communication.ThreadTask
import com.ms.engage.databinding.FragmentPdfrenderBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.DownloadTransaction
import com.ms.engage.model.MAMenuItem
import com.ms.engage.storage.DBManager
import com.ms.engage.storage.SavedDocsTables
import com.ms.engage.ui.AccessHistoryScreen
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.DocMetadataView
import com.ms.engage.ui.DocsListActivity
import com.ms.engage.ui.DocumentCommentListView
import com.ms.engage.ui.DocumentShareScreen
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ShareDocumentLink
import com.ms.engage.ui.learns.CertificatePreviewActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

/**
 * Passed as the listener of its own DownloadTransaction, so the On* callbacks and
 * onDownloadStarted below are how a queued download reports progress, failure and success back to
 * this viewer.
 */
class MAPdfViewer : Fragment(), IFileDownloadListener {
    // Android PDFRenderer
    private var pdfRenderer: PdfRenderer? = null

    // Descriptor of the opened PDF file
    private var fileDescriptor: ParcelFileDescriptor? = null

    // Page currently opened by the renderer
    private var currentPage: PdfRenderer.Page? = null

    // The current displaying page index
    var index: Int = 0

    /**
     * Record of the document being viewed. Outside certificate previews it is the shared entry in
     * DocsCache.masterDocsList, so writes such as documentUrl change the cached object too. Many
     * methods dereference it with !!, so onActivityCreated must set it before startDownload runs.
     */
    var mFile: MFile? = null
    /**
     * Taken from the "filename" argument; when null or empty, a name is guessed from the download
     * URL instead.
     */
    var filename: String? = null
    /**
     * Kept so onDestroy can take the pending download out of the TransactionQManager queue.
     */
    private var downloadTransaction: DownloadTransaction? = null
    private var _binding: FragmentPdfrenderBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws, which
     * is why the download callbacks test view != null before touching the binding.
     */
    val binding: FragmentPdfrenderBinding get() = _binding!!
    /**
     * Becomes true after OnDownloadSuccess passes its checks; shareFile and openDownloadedFile do
     * nothing while it is false.
     */
    var isDownloadedFile: Boolean = false

    @SuppressLint("DefaultLocale")
    var deleteDialog: AppCompatDialog? = null
    /**
     * Key into DocsCache.masterDocsList; keeps "1" when the arguments carry no "id".
     */
    var id: String = "1"
    /**
     * Source URL from the "DownloadUrl" argument. startDownload also treats it as a local path
     * when it contains a temp-docs or vault segment.
     */
    var downloadUrl: String = ""
    /**
     * Local path from the "DownloadPath" argument; when non-empty, startDownload looks for the
     * file here instead of deriving a path.
     */
    var downloadPath: String = ""
    /**
     * Retry counter for openRenderer. The first failure moves it from -1 to 0, deletes the local
     * copies and downloads again; any later failure only shows a toast.
     */
    var errorTry: Int = -1
    /**
     * One sheet instance, reused by handleFileAction and updatedFileAction, which refresh its
     * items in place when it is already showing.
     */
    private var bottomSheetMenu: BottomSheetMenu = BottomSheetMenu()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPdfrenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: the arguments and the document record must be ready before
     * startDownload, because that call and the header bar both read mFile and id.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.btnPrevious.setOnClickListener { navigatePage(-1, this, it) }
        binding.btnNext.setOnClickListener { navigatePage(1, this, it) }
        MAThemeUtil.setProgressBarColor(binding.progressBar)
        // Restores the page shown before recreation; the index is used once the file opens, and it
        // defaults to ZERO.
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(CURRENT_PAGE_INDEX_KEY, ZERO)
        }
        downloadUrl = requireArguments().getString("DownloadUrl", "")
        downloadPath = requireArguments().getString("DownloadPath", "")
        id = requireArguments().getString("id", id)
        if (requireArguments().containsKey("filename")) {
            filename = requireArguments().getString("filename")
        }
        // Adds the mobile-viewer flag only once, so a recreated fragment does not add it twice.
        // For example, "/docs/7" becomes "/docs/7?is_mobile_viewer=Y", and "/docs/7?v=2" becomes
        // "/docs/7?v=2&is_mobile_viewer=Y".
        if (activity is MAPDFActivity) {
            if (!downloadUrl.contains("is_mobile_viewer=Y")) {
                downloadUrl += if (downloadUrl.contains("?")) {
                    "&is_mobile_viewer=Y"
                } else {
                    "?is_mobile_viewer=Y"
                }
            }
        }
        val urlData = downloadUrl
        // Certificate previews get a standalone record that is not put into the cache, so
        // setupHeaderBar and the menu actions have no cache entry for it.
        if (activity is CertificatePreviewActivity) {
            mFile = MFile(
                    id, if (filename.isNullOrEmpty()) URLUtil.guessFileName(urlData, null, null) else filename, "", urlData, "",
                    "", "1024", "", " ", "", "", "", "", "" ,"", "", "","N","N", "N","","")
        } else {
            // With no cached entry, a minimal record is built and stored, so later lookups by id
            // (setupHeaderBar, updatedFileAction) find the same object.
            if (DocsCache.masterDocsList.get(id) == null) {
                mFile = MFile(
                        id, if (filename.isNullOrEmpty()) URLUtil.guessFileName(urlData, null, null) else filename, "", urlData, "",
                        "", "1024", "", " ", "", "", "", "", "" ,"", "", "","N","N","N", "","")
                DocsCache.masterDocsList.put(id, mFile)
            } else {
                // Reuses the cached record but points it at the URL this viewer was opened with.
                mFile = DocsCache.masterDocsList.get(id) as MFile?
                mFile!!.documentUrl = urlData
            }
        }
        // Sent only inside MAPDFActivity, with the record's id and folder flag; getPdfActivity's
        // cast depends on this type check.
        if (activity is MAPDFActivity) {
            RequestUtility.getDocumentRelatedActionsRequest(
                    this.getPdfActivity(),
                    requireContext(), mFile!!.id, mFile!!.isFolder)
        }
        // Called last because it dereferences mFile, which the branches above set.
        startDownload()
    }

    /**
     * Runs from onActivityCreated and again from openRenderer's single retry. Without storage
     * permission, it asks for permission and does not download.
     */
    fun startDownload() {
        // Runs before the permission check, so the header bar is rebuilt on every attempt.
        setupHeaderBar()
        if (PermissionUtil.checkStoragePermission(context)) {
            binding.downloadProgressbar.show()
            var mediaDirectory: File
            // Picks the expected local file. An explicit downloadPath wins; a URL that already
            // points at the temp-docs area or a vault path is used as the path itself; otherwise
            // the path is filesDir joined with the temp-docs string and the record name. For a
            // record named "report.pdf", that last case gives filesDir/<temp path>report.pdf.
            if (downloadPath.isNotEmpty()) {
                mediaDirectory = File(downloadPath)
            } else {
                mediaDirectory = if (downloadUrl.contains("files/sdcard/engage/docs/temp/")
                    || downloadUrl.contains("/vault/")) {
                    File(downloadUrl)
                } else {
                    val dir = requireContext().filesDir
                    File(dir, getString(R.string.sdcard_docs_temp_path) + mFile!!.name)
                }
            }
            // A file already on disk skips the network. Both paths point at it and
            // OnDownloadSuccess is called directly, which opens and renders it.
            if (mediaDirectory.exists()) {
                mFile!!.isDownloaded = true
                mFile!!.localStorageViewPath = mediaDirectory.absolutePath
                mFile!!.localStorageDownloadedPath = mediaDirectory.absolutePath
                OnDownloadSuccess()
            } else {
                if (mFile != null) {
                    // This fragment is the listener and mFile is the payload. The record is also
                    // stored as extraInfo, which onDownloadStarted later casts back to MFile.
                    downloadTransaction = DownloadTransaction(
                            284,
                            arrayOfNulls<String>(2),
                            this, mFile, booleanArrayOf(true, false, true, false, false)
                    )
                    // OnDownloadSuccess does nothing unless isDownloaded is true and a downloaded
                    // path exists, so the file must be marked downloaded before that callback has
                    // any effect.
                    mFile!!.isDownloaded = false
                    downloadTransaction!!.extraInfo = mFile
                    TransactionQManager.getInstance().addDownloadAttToQueue(downloadTransaction, mFile)
                }
            }
        } else {
            PermissionUtil.askStorageStatePermission(requireActivity() as BaseActivity)
        }
    }


    /**
     * Opens localStorageDownloadedPath read-only and wraps it in a PdfRenderer. If the open fails,
     * the descriptor is null and the !! throws inside the outer try. That lands in the same
     * handler as a corrupt or non-PDF file, which makes the PdfRenderer constructor throw.
     */
    @Throws(IOException::class)
    private fun openRenderer() {
        try {
            val file = File(mFile!!.localStorageDownloadedPath)
            fileDescriptor = try {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
            // PdfRenderer enables rendering a PDF document
            pdfRenderer = PdfRenderer(fileDescriptor!!)
        } catch (exception: Exception) {
            // First failure: deletes the derived temp copy and the recorded download path, then
            // downloads again through startDownload. When the new copy arrives, OnDownloadSuccess
            // calls back here with errorTry at 0, so a second failure only reports an error.
            if (errorTry == -1) {
                errorTry++
                val dir = requireContext().filesDir
                File(dir, getString(R.string.sdcard_docs_temp_path) + mFile!!.name).delete()
                if (mFile != null) {
                    File(mFile?.localStorageDownloadedPath).delete()
                }
                startDownload()
            } else {
                // Shows the exception's own text when there is any, otherwise the generic error
                // string.
                val errorMessage: String? = if (exception.message != null && exception.message!!.isNotEmpty()) {
                    exception.message
                } else {
                    requireContext().resources.getString(R.string.reminder_str_error)
                }
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    MAToast.makeText(context, errorMessage, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Closes in reverse order of opening: page, renderer, descriptor. PdfRenderer refuses to close
     * while a page is still open, so the page must go first.
     */
    @Throws(IOException::class)
    private fun closeRenderer() {
        currentPage?.close()
        pdfRenderer?.close()
        fileDescriptor?.close()
    }

    /**
     * Shows the specified page of PDF to the screen
     *
     * @param index The page index.
     */
    private fun showPage(index: Int) {
        // Indexes at or beyond the page count are ignored, leaving the current page shown. For
        // example, a restored index of 3 on a 3-page document draws nothing.
        if (pdfRenderer!!.pageCount <= index) {
            return
        }
        currentPage?.close()// Close the current page before opening another one.
        try {
            // PdfRenderer allows only one open page at a time, which is why the previous page is
            // closed just above.
            currentPage = pdfRenderer!!.openPage(index)
            // The bitmap matches the page size in PDF points. An A4 page of 595 by 842 points at 4
            // bytes per ARGB_8888 pixel needs 595 × 842 × 4 = 2,003,960 bytes.
            val bitmap = Bitmap.createBitmap(
                    currentPage!!.width,
                    currentPage!!.height,
                    Bitmap.Config.ARGB_8888
            )
            // Pass null as the destination to render the whole page.
            currentPage?.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            binding.certificateImage.setImageBitmap(bitmap)
            // Caps pinch zoom at four times the fitted size.
            binding.certificateImage.setMaxZoom(4f)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        // Show or hide the navigation buttons for the current page
        val current = currentPage!!.index
        val total = pdfRenderer!!.pageCount
        // Buttons follow the open page's own index. A single-page file hides both. With 3 pages,
        // page 0 hides previous and shows next, page 1 shows both, and page 2 shows previous and
        // hides next.
        if (total == 1) {
            binding.btnPrevious.hide()
            binding.btnNext.hide()
        } else {
            if (current == 0) {
                binding.btnPrevious.hide()
            } else {
                binding.btnPrevious.show()
            }
            if ((current + 1) == total) {
                binding.btnNext.hide()
            } else {
                binding.btnNext.show()
            }
        }
    }

    /**
     * Steps from currentPage's index rather than from the index field, so a page must already be
     * open. The direction's sign picks back or forward; the other two parameters are not read.
     */
    private fun navigatePage(direction: Int, mapdfViewer: MAPdfViewer, view: View) = if (direction < 0) showPage(currentPage!!.index - 1) else showPage(currentPage!!.index + 1)

    /**
     * Shows the malformed-URL message whatever error text arrives. The view check matters because
     * the callback can arrive after onDestroyView, when the binding getter would throw.
     */
    override fun OnDownloadFailure(error: String?) {
        if (view != null) {
            MAToast.makeText(requireContext(), getString(R.string.EXP_MALFORMED_URL), Toast.LENGTH_LONG)
            binding.downloadProgressbar.hide()
        }
    }

    /**
     * Only hides the progress bar, and only while the view still exists.
     */
    override fun OnDownloadCancel() {
        if (view != null) {
            binding.downloadProgressbar.hide()
        }
    }

    /**
     * Proceeds only while the host activity is alive, the view exists, and the record is marked
     * downloaded with a path. Early or late callbacks therefore do nothing.
     */
    override fun OnDownloadSuccess() {
        if (activity!= null && UiUtility.isActivityAlive(activity) && view != null && mFile != null && mFile!!.isDownloaded && mFile!!.localStorageDownloadedPath != null) {
            binding.downloadProgressbar.hide()
            // Uses the index restored in onActivityCreated, so after recreation the same page
            // reappears.
            val pageIndex = index
            try {
                openRenderer()
                showPage(pageIndex)
            } catch (exception: Exception) {
                exception.printStackTrace()
                Log.i("Fragment", "Error occurred!")
            }
            // Set after the try block, which enables the share and open-externally header actions
            // once a downloaded file is present.
            isDownloadedFile = true
        }
    }

    /**
     * Drops the binding with the view. Later callbacks rely on their view != null checks rather
     * than on this field.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
    /**
     * Encodes at JPEG quality 100. JPEG has no alpha channel, so transparency in the bitmap is not
     * kept in the returned bytes.
     */
    fun bitmapToByte(bitmap: Bitmap): ByteArray? {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        return stream.toByteArray()
    }
    /**
     * Releases the renderer and descriptor, then takes any queued download for this record out of
     * TransactionQManager. Errors are printed so that super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            closeRenderer()
            if (downloadTransaction != null) {
                TransactionQManager.getInstance().removeDownloadTransaction(downloadTransaction)
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }catch (exception: Exception) {
            exception.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Saves the open page's index; if no page is open, nothing is saved and restoring falls back
     * to ZERO.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        currentPage?.index?.let {
            outState.putInt(CURRENT_PAGE_INDEX_KEY, it)
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * downloadTask must be a ThreadTask whose transaction extraInfo is an MFile, and viewId an Int.
     * Any other types throw ClassCastException. The tag links the progress bar to that view id.
     */
    override fun onDownloadStarted(downloadTask: Any?, viewId: Any?) {
        val task = downloadTask as ThreadTask
        val file = task.threadModel.transaction.extraInfo as MFile
        file.viewId = viewId as Int
        file.task = task
        // The view can be gone when this arrives; the progress bar is tagged and registered only
        // while it exists.
        if (view != null && binding.downloadProgressbar != null) {
            binding.downloadProgressbar.tag = file.viewId
            TransactionQManager.getInstance().setDownloadProgressView(file, file.task, binding.downloadProgressbar)
        }
    }

    /**
     * The cast throws ClassCastException under any other host; setupHeaderBar and
     * onActivityCreated test the host type before calling it.
     */
    private fun getPdfActivity(): MAPDFActivity {
        return activity as MAPDFActivity
    }
    /**
     * Rebuilds the header bar from scratch. Clearing the action views first keeps repeated calls
     * (each startDownload, updatedFileAction) from stacking duplicate buttons.
     */
    private fun setupHeaderBar(){
        if (activity is MAPDFActivity) {
            // Re-reads the record from the cache, so the title and buttons reflect its latest
            // state, such as a changed docRole.
            mFile = DocsCache.masterDocsList.get(id) as MFile?
            val title = if (mFile != null && mFile!!.name != null) mFile!!.name else ""
            this.getPdfActivity().headerBar.removeAllActionViews()
            this.getPdfActivity().headerBar.setActivityName(title, this.getPdfActivity(), true)
            if (mFile != null) {
                // Share and open-externally appear only when the document's role allows
                // downloading. Both do nothing until isDownloadedFile is set.
                if (Utility.canDownloadFolderFile(mFile!!.docRole)) {
                    this.getPdfActivity().headerBar.setTextAwesomeButtonAction(R.string.far_fa_share_alt, R.string.far_fa_share_alt)
                    { shareFile(this, it) }
                    this.getPdfActivity().headerBar.setTextAwesomeButtonAction(R.string.fas_fa_external_link, R.string.fas_fa_external_link)
                    { openDownloadedFile(this, it) }
                }

            }
            // The more-actions button needs both the activity's showAction flag and a cached
            // record for this id.
            if (this.getPdfActivity().showAction && DocsCache.masterDocsList.get(id) != null) {
                this.getPdfActivity().headerBar.setTextAwesomeButtonAction(R.string.far_fa_ellipsis_v, R.string.far_fa_ellipsis_v)
                { handleFileAction() }
            }
        }
    }


    /**
     * Works in two steps. If the sheet tagged "bottom" is already showing, its items are rebuilt
     * in place. Then, when Utility.canShowImage allows, the sheet is configured afresh and shown
     * again.
     */
    fun handleFileAction() {
        // Looks up the sheet by the same "bottom" tag it is shown with below.
        val dialogFrag = childFragmentManager.findFragmentByTag("bottom") as DialogFragment?
        bottomSheetMenu.hideProgress()
        if (dialogFrag != null && dialogFrag.dialog != null && dialogFrag.dialog!!.isShowing && mFile != null) {
            val menuItems = ArrayList<MAMenuItem>()
            KUtility.addMenuToBottom(menuItems, mFile!!, requireContext(),false, false, false)
            bottomSheetMenu.menuItems.clear()
            bottomSheetMenu.menuItems.addAll(menuItems)
            bottomSheetMenu.notifyData()
            bottomSheetMenu.hideProgress()
            bottomSheetMenu.setStateExpanded(true)
            bottomSheetMenu.showHideGovernanceIcon()
        }
        if (Utility.canShowImage(context) && mFile != null) {
            val menuItems = ArrayList<MAMenuItem>()
            if (Utility.canShowImage(requireContext())) {
                KUtility.addMenuToBottom(menuItems, mFile!!, requireContext(),false, false, false)
            }
            // An empty menu opens no sheet at all.
            if (menuItems.size != 0) {
                bottomSheetMenu.setMenuItems(menuItems)
                bottomSheetMenu.setListener(menuItemClick)
                bottomSheetMenu.setDocument(mFile)
                bottomSheetMenu.setIsSavedDoc(false)
                bottomSheetMenu.setStateExpanded(true)
                // The same DialogFragment instance is reused, so a showing dialog is dismissed
                // before show is called on it again.
                if (bottomSheetMenu.dialog != null && bottomSheetMenu.dialog!!.isShowing) bottomSheetMenu.dialog!!.dismiss()
                bottomSheetMenu.show(childFragmentManager, "bottom")
            }
        }
    }

    /**
     * Forwards taps to the companion's onMenuItemClick, passing this fragment so the handler can
     * reach its state.
     */
    var menuItemClick = View.OnClickListener { v -> onMenuItemClick(this, v) }

    override fun onFileOpened() {

    }

    override fun onFileHandled(file: Any?, status: String?) {
    }
    /**
     * Moves every id in DocsCache.tempSelection to moveDocID. The first entry supplies the parent
     * folder and the folder-or-file choice for the whole request. The selection must not be empty,
     * because iterator().next() throws NoSuchElementException on an empty map.
     */
    fun sendMoveFilesRequest(moveDocID: String?) {
        val docEntry = DocsCache.tempSelection.entries.iterator().next()
        val doc = docEntry.value as AdvancedDocument
        Log.d("BaseDocsFragment", "sendMoveFilesRequest: " + TextUtils.join(",", DocsCache.tempSelection.keys))
        // Moving into the folder the item already sits in (compared ignoring case) stops with a
        // toast, before any progress dialog appears.
        if (doc.parentDocID.equals(moveDocID, ignoreCase = true)) {
            MAToast.makeText(getPdfActivity(), R.string.err_move_same_folder, Toast.LENGTH_SHORT)
            return
        }
        ProgressDialogHandler.show(getPdfActivity(), getString(R.string.moving_progress), true, false, "1")
        val ids = ArrayList<String>()
        for (id in DocsCache.tempSelection.keys) {
            ids.add(id)
        }
        if (!doc.isFolder) {
            RequestUtility.sendMoveFileRequest(getPdfActivity(), ids, moveDocID, doc.parentDocID)
        } else {
            RequestUtility.sendMoveFolderRequest(getPdfActivity(), ids, moveDocID, doc.parentDocID)
        }
    }
    companion object {
        // Key string for saving the state of current page index.
        private const val CURRENT_PAGE_INDEX_KEY = "current_page"
        /**
         * Default page index when no saved state holds one.
         */
        const val ZERO = 0
        /**
         * Cancel handler for the confirmation dialog built by menu action 204.
         */
        private fun dismissDeleteDialog(mapdfViewer: MAPdfViewer, view: View) {
            mapdfViewer.deleteDialog!!.dismiss()
        }

        fun openDownloadedFile(mapdfViewer: MAPdfViewer, view: View) {
            if (mapdfViewer.isDownloadedFile) {
                val path = mapdfViewer.mFile!!.localStorageDownloadedPath
                if (path != null) {
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            val file = File(path)
                            val uri = Utility.getFileProvider(mapdfViewer.requireContext(), file)
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = uri
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            mapdfViewer.startActivity(intent)
                        } else {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.setDataAndType(Uri.parse(path), "application/pdf")
                            val chooser = Intent.createChooser(intent, "Open File")
                            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mapdfViewer.startActivity(chooser)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        }


        /**
         * Confirm handler: closes the dialog, shows a progress dialog, and sends a delete request
         * for the first key of tempSelection. Action 204 left exactly this document's id there.
         */
        private fun confirmDelete(mapdfViewer: MAPdfViewer, isFolder: Boolean, view: View) {
            mapdfViewer.deleteDialog!!.dismiss()
            ProgressDialogHandler.show(mapdfViewer.activity as BaseActivity, mapdfViewer.getString(R.string.processing_str), true, false, "1")
            RequestUtility.sendDeleteFolderFileRequest(mapdfViewer.activity as BaseActivity, DocsCache.tempSelection.keys.toTypedArray()[0], isFolder)
        }

        /**
         * Shares the downloaded PDF through a chooser, using a FileProvider stream URI. Nothing
         * happens until the file is marked downloaded and has a path.
         */
        private fun shareFile(mapdfViewer: MAPdfViewer, view: View) {
            if (mapdfViewer.isDownloadedFile) {
                val file = mapdfViewer.mFile
                if (file != null) {
                    val path = file.localStorageDownloadedPath
                    if (path != null) {
                        val intent = Intent(Intent.ACTION_SEND).setType("application/pdf")
                        intent.putExtra(Intent.EXTRA_STREAM, Utility.getFileProvider(mapdfViewer.requireContext(), File(path)))
                        mapdfViewer.startActivity(Intent.createChooser(intent, "Share File"))
                    }
                }
            }
        }

        /**
         * Dismisses the sheet first, then acts on the document stored under R.id.doc_size on the
         * tapped view. A view with no document there does nothing.
         */
        fun onMenuItemClick(mapdfViewer: MAPdfViewer, view: View) {
            mapdfViewer.bottomSheetMenu.dismiss()
            val doc = view.getTag(R.id.doc_size) as AdvancedDocument?
            if (doc != null) {
                // The view's tag holds the code of the chosen menu action
                when (view.tag as Int) {
                    // Removes the offline copy under Cache.lock. It deletes the saved-docs row,
                    // then picks which file to delete. If the download entry is missing or its
                    // version differs from the master record, the entry's own path is used;
                    // otherwise the master's path is. With master version 3 and entry version 2,
                    // the entry's file is deleted. The master record is then marked not downloaded
                    // and the activity handler is notified.
                    200 -> {
                        val docId = doc.id
                        // Falls back to the search results when the master list has no such
                        // document.
                        var masterFile = DocsCache.masterDocsList.get(docId) as MFile?
                        masterFile = masterFile ?: DocsCache.searchDocsList.getElement(docId) as MFile?
                        synchronized(Cache.lock) {
                            var db: SQLiteDatabase? = null
                            try {
                                val dbManager = DBManager(mapdfViewer.context)
                                db = dbManager.readableDatabase
                                SavedDocsTables.deleteDownloadedDocument(db, docId)
                                if (masterFile != null) {
                                    val file = DocsCache.downloadDocuments.getElement(docId) as MFile?
                                    if (file == null || file.versionNumber != masterFile.versionNumber) {
                                        val path = file?.localStorageDownloadedPath
                                        if (path != null) {
                                            val fileToDelete = File(path)
                                            if (fileToDelete.exists()) {
                                                fileToDelete.delete()
                                            }
                                        }
                                    } else if (masterFile.localStorageDownloadedPath != null) {
                                        val fileToDelete = File(masterFile.localStorageDownloadedPath)
                                        if (fileToDelete.exists()) {
                                            fileToDelete.delete()
                                        }
                                    }
                                    DocsCache.downloadDocuments.removeElement(masterFile)
                                    masterFile.localStorageViewPath = null
                                    masterFile.localStorageDownloadedPath = null
                                    masterFile.isDownloaded = false
                                } else {
                                    // Without a master record, the download entry itself must
                                    // exist. The non-null cast throws otherwise, and the catch
                                    // below only prints it.
                                    val offlineFile = DocsCache.downloadDocuments.getElement(docId) as MFile
                                    offlineFile.localStorageDownloadedPath?.let {
                                        val fileToDelete = File(it)
                                        if (fileToDelete.exists()) {
                                            fileToDelete.delete()
                                        }
                                    }
                                    DocsCache.downloadDocuments.removeElement(offlineFile)
                                }
                                val message: Message = (mapdfViewer.activity as BaseActivity).mHandler.obtainMessage(2, -129, -129)
                                (mapdfViewer.activity as BaseActivity).mHandler.sendMessage(message)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                // The database is closed whether or not the deletion succeeded.
                                db?.close()
                            }
                        }
                    }

                    201 -> RequestUtility.sendLikeFileRequest(
                        doc as MFile,
                        mapdfViewer.activity as BaseActivity
                    )

                    202 -> {
                        val like_file = doc as MFile
                        // Both like lists are emptied before the members screen opens, so it does
                        // not start from another document's likes.
                        Cache.likeList.clear()
                        Cache.allLikeList.clear()
                        val intent = Intent(mapdfViewer.activity as BaseActivity, LikeMembersListView::class.java)
                        intent.putExtra("docId", like_file.id)
                        // Every screen launch from this menu first sets the activity's
                        // isActivityPerformed flag.
                        mapdfViewer.makeActivityPerformed()
                        (mapdfViewer.activity as BaseActivity).startActivity(intent)
                    }

                    203 -> {
                        val comment_file = doc as MFile
                        val commentIntent = Intent(
                            mapdfViewer.activity as BaseActivity,
                            DocumentCommentListView::class.java
                        )
                        commentIntent.putExtra("docId", comment_file.id)
                        mapdfViewer.makeActivityPerformed()
                        (mapdfViewer.activity as BaseActivity).startActivity(commentIntent)
                    }

                    // The selection is replaced by this single document, which is what
                    // confirmDelete reads as its first key.
                    204 -> {
                        DocsCache.tempSelection.clear()
                        DocsCache.tempSelection[doc.id] = doc
                        val isFolder: Boolean = doc.isFolder
                        // The prompt ends in the folder text, or in the word "file" lowercased
                        // with Locale.ROOT plus "?". Locale.ROOT avoids locale-specific casing
                        // such as the Turkish dotted I.
                        mapdfViewer.deleteDialog = UiUtility.getDialogBox(
                                mapdfViewer.activity as BaseActivity,
                                null,
                                mapdfViewer.getString(R.string.str_delete),
                                mapdfViewer.getString(R.string.delete_alert_are_you_sure_you)
                                    .toString() + " " + (if (isFolder) mapdfViewer.getString(R.string.delete_folder_confirm_txt) else mapdfViewer.getString(
                                        R.string.file
                                ).lowercase(Locale.ROOT) + "?"))
                        // The yes and no buttons are looked up by id; the !! throws if the dialog
                        // layout lacks either one.
                        mapdfViewer.deleteDialog!!.findViewById<View>(R.id.signout_yes_btn_id)!!
                            .setOnClickListener({ confirmDelete(mapdfViewer, isFolder,it) })
                        mapdfViewer.deleteDialog!!.findViewById<View>(R.id.signout_no_btn_id)!!
                            .setOnClickListener({ dismissDeleteDialog(mapdfViewer, it) })
                        mapdfViewer.deleteDialog!!.show()
                    }

                    // Starts the move flow with this document as the only selection. The activity
                    // is started for a result with request code 100, so the result returns to the
                    // hosting activity rather than to this fragment.
                    205 -> {
                        DocsCache.tempSelection.clear()
                        DocsCache.tempSelection[doc.id] = doc
                        val docIntent = Intent(mapdfViewer.context, DocsListActivity::class.java)
                        docIntent.putExtra("isShareFlow", true)
                        docIntent.putExtra("isMove", true)
                        docIntent.putExtra("intentDocId", "0")
                        mapdfViewer.makeActivityPerformed()
                        (mapdfViewer.activity as BaseActivity).startActivityForResult(docIntent, 100)
                    }

                    206 -> UiUtility.handleRenameDocument(
                        mapdfViewer.activity as BaseActivity,
                        "1",
                        doc.id,
                        mapdfViewer.activity as BaseActivity,
                        doc.name
                    )

                    207 -> {
                        val intentHistory = Intent(mapdfViewer.context, AccessHistoryScreen::class.java)
                        mapdfViewer.makeActivityPerformed()
                        intentHistory.putExtra("fromDoc", true)
                        intentHistory.putExtra("id", doc.id)
                        (mapdfViewer.activity as BaseActivity).startActivity(intentHistory)
                    }

                    208 -> {
                        val intentShare = Intent(mapdfViewer.context, DocumentShareScreen::class.java)
                        mapdfViewer.makeActivityPerformed()
                        intentShare.putExtra("fromDoc", true)
                        intentShare.putExtra("id", doc.id)
                        (mapdfViewer.activity as BaseActivity).startActivity(intentShare)
                    }

                    213 -> {
                        val metaDataIntent = Intent(mapdfViewer.context, DocMetadataView::class.java)
                        metaDataIntent.putExtra("docId", doc.id)
                        mapdfViewer.makeActivityPerformed()
                        (mapdfViewer.activity as BaseActivity).startActivity(metaDataIntent)
                    }

                    1002 -> {
                        val copyIntent = Intent(mapdfViewer.context, ShareDocumentLink::class.java)
                        copyIntent.putExtra("docId", doc.id)
                        copyIntent.putExtra("docLink", doc.mLink)
                        mapdfViewer.makeActivityPerformed()
                        (mapdfViewer.activity as BaseActivity).startActivity(copyIntent)
                    }

                    211 -> {
                        RequestUtility.sendPinDocumentRequest(
                            mapdfViewer.activity as BaseActivity,
                            doc,
                            mapdfViewer.activity as BaseActivity,
                            doc.id
                        )
                    }
                }
            }
        }
    }
    /**
     * Refreshes the viewer from the cache entry for the given id (not the id field): it rebuilds
     * the header bar, and rebuilds the sheet's items only if it is already showing. Unlike
     * handleFileAction, it never opens the sheet.
     */
    fun updatedFileAction(id: String) {
        mFile = DocsCache.masterDocsList.get(id) as MFile?
        val dialogFrag = childFragmentManager.findFragmentByTag("bottom") as DialogFragment?
        setupHeaderBar()
        bottomSheetMenu.hideProgress()
        if (dialogFrag != null && dialogFrag.dialog != null && dialogFrag.dialog!!.isShowing && mFile != null) {
            val menuItems = ArrayList<MAMenuItem>()
            KUtility.addMenuToBottom(menuItems, mFile!!, requireContext(),false, false, false)
            bottomSheetMenu.menuItems.clear()
            bottomSheetMenu.menuItems.addAll(menuItems)
            bottomSheetMenu.notifyData()
            bottomSheetMenu.hideProgress()
            bottomSheetMenu.setStateExpanded(true)
            bottomSheetMenu.showHideGovernanceIcon()
        }
    }
    /**
     * The cast throws if the host is not a BaseActivity; each menu action calls this just before
     * starting a screen.
     */
    protected fun makeActivityPerformed() {
        (activity as BaseActivity).isActivityPerformed = true
    }

}
