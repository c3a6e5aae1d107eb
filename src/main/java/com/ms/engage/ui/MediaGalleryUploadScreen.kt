/*
 * Lets the user pick, capture or record media, queues each chosen item for upload, and shows the
 * items in a two-column grid until they are submitted or discarded. onMAMCreate reads the launch
 * extras and opens one picker. Its result comes back through onMAMActivityResult, which drops
 * oversized files and hands the rest to addCapturedItems to be queued and shown. Upload callbacks
 * redraw the grid and recompute the Done button from attachmentList. Done then either sends one
 * upload request, whose reply comes back through cacheModified and then handleUI, or, in the
 * recordings flow, writes the items into the recordings cache and returns RESULT_OK.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.Cache.MFile
import com.ms.engage.R
import com.ms.engage.databinding.UploadMediaBinding
import com.ms.engage.model.Transaction
import com.ms.engage.ui.myrecordings.RecordingMediaItem
import com.ms.engage.upload.MAUploadModel
import com.ms.engage.upload.MAUploadModelQManager
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import ms.imfusion.model.MModel

class MediaGalleryUploadScreen : EngageBaseActivity() {

    companion object {
        /**
         * One request code is shared by the gallery, audio and camera launchers, so
         * onMAMActivityResult handles all three results in a single branch.
         */
        const val SELECT_MEDIA_FILE = 8
        /**
         * Key under which the progress dialog is shown and later dismissed, in onClick,
         * onDeleteConfirmed, handleUI and cacheModified.
         */
        const val DIALOG_CHOICE_PROCESSING = "1"

        /**
         * Static forwarders that take the activity or dialog as an argument: discardBridge runs
         * the same logic as the Yes button of showDiscardDialog, and the other three only dismiss
         * the dialog passed in.
         */
        @JvmStatic
        fun discardBridge(activity: MediaGalleryUploadScreen, alert: AppCompatDialog, view: View) = activity.onDiscardConfirmed(alert, view)
        @JvmStatic
        fun dismissDialogBridge(alert: AppCompatDialog, view: View) = alert.dismiss()
        @JvmStatic
        fun dismissDiscardBridge(alert: AppCompatDialog, view: View) = alert.dismiss()
        @JvmStatic
        fun dismissInterfaceBridge(alert: DialogInterface, which: Int) = alert.dismiss()
    }

    var headerBar: MAToolBar? = null
    private var uploadAdapter: UploadMediaAdapter? = null
    var isFromMyRecordings = false
    private var projectId: String? = null
    private var _binding: UploadMediaBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout into _binding.
     */
    val binding: UploadMediaBinding
        get() = _binding!!
    private var uploadModel: MAUploadModel? = null

    /**
     * Assigned first in onMAMCreate because setupToolbar and refreshAdapter cast it to several
     * types; reading it before that throws, since it is lateinit.
     */
    lateinit var instance: WeakReference<MediaGalleryUploadScreen>
    /**
     * Newest items sit at index 0. Its emptiness decides whether a cancelled picker or Back closes
     * the screen outright.
     */
    var attachmentList: ArrayList<CustomGalleryItem> = ArrayList()
    /**
     * Rebuilt by updateDoneButtonState as comma-terminated ids, e.g. ids 5 and 9 give "5,9,".
     */
    private var selectedMediaIds: String? = ""
    /**
     * Holds one empty string per collected id and is passed twice to the upload request.
     */
    private var selectionPlaceholders: java.util.ArrayList<String> = ArrayList()
    /**
     * Index of the item whose server-side delete is awaited. cacheModified checks it against the
     * list's indices before removing anything.
     */
    private var pendingPosition: Int = -1

    /**
     * The JvmName lets Java callers read these ids through getters named like the constants.
     */
    @get:JvmName("getDIALOG_CHOICE_PROCESSING")
    val dialogChoiceProcessingId = DIALOG_CHOICE_PROCESSING
    @get:JvmName("getDIALOG_DISCARD_CHOICE_PROCESSING")
    val dialogDiscardChoiceProcessingId = "2"

    /**
     * A projectId of "42" gives "C:42", and a null or empty one gives "N". The result is used both
     * as the request parameter and as the transaction placeholder.
     */
    private fun getProjectIdParam(): String {
        return if (!projectId.isNullOrEmpty()) "C:$projectId" else "N"
    }

    /**
     * Any non-OK result, or an OK result without "captured_list", finishes the screen only when
     * nothing is queued. Cancelling the first picker closes the screen, but cancelling a later add
     * keeps the items already listed.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            when (requestCode) {
                SELECT_MEDIA_FILE -> {
                    when {
                        // Assumes an OK result always carries an Intent.
                        data!!.hasExtra("captured_list") -> {
                            // Done stays off while the new items upload, and updateDoneButtonState
                            // turns it back on from the upload callbacks.
                            disableDoneButton()
                            val totalCapturedItems = data.getSerializableExtra("captured_list") as ArrayList<CustomGalleryItem>

                            Log.d("captured_list", totalCapturedItems.size.toString())
                            var isVideoForSizeExceed = false
                            val videoForExceedingSize = ArrayList<CustomGalleryItem>()
                            if (totalCapturedItems.size > 0) {
                                // The limit is passed to FileUtility.checkForFileSize, which
                                // decides what unit it is in.
                                val maxSizeAllowed = 200
                                var fileNames = ""
                                for (customGalleryItem in totalCapturedItems) {
                                    if (FileUtility.checkForFileSize(customGalleryItem.fileSize, maxSizeAllowed)) {
                                        // If a.mp4 and b.mp4 both fail the check, this builds
                                        // "a.mp4,b.mp4,". The substring below drops the trailing
                                        // comma before the names are put into the message.
                                        fileNames += "${customGalleryItem.fileName},"
                                        videoForExceedingSize.add(customGalleryItem)
                                        isVideoForSizeExceed = true
                                    }
                                }
                                if (isVideoForSizeExceed) {
                                    fileNames = fileNames.substring(0, fileNames.length - 1)
                                    val formatTime = resources.getString(R.string.error_in_uploading_video_file)

                                    val msg1 = mHandler.obtainMessage(-1, 1, 1, fileNames + " " + formatTime.format(maxSizeAllowed.toString()))
                                    mHandler.sendMessage(msg1)
                                }
                                // Oversized items are removed before queuing, so they are never
                                // uploaded or shown.
                                totalCapturedItems.removeAll(videoForExceedingSize)

                            }
                            addCapturedItems(totalCapturedItems)

                            // If every captured item was too large and nothing was listed before,
                            // the list is still empty and the screen closes.
                            if (!attachmentList.isNullOrEmpty()) return
                            else {
                                isActivityPerformed = true
                                finish()
                            }
                        }
                        else -> {
                            if (!attachmentList.isNullOrEmpty()) return
                            else {
                                isActivityPerformed = true
                                finish()
                            }
                        }
                    }
                }
            }
        } else {
            if (!attachmentList.isNullOrEmpty()) return
            else {
                isActivityPerformed = true
                finish()
            }
        }

    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Set before setupToolbar runs, because it reads this reference.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)

        _binding = UploadMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar()

        // At most one launcher runs, checked in this order: isCamera, isVideo, isGallery,
        // isRecordAudio. isCamera passes true to handleTakePhotoVideo and isVideo passes false.
        val list = intent?.getExtras()
        if (list != null) {
            if (list.get("isFromMyRecordings") != null) {
                isFromMyRecordings = list.get("isFromMyRecordings") as Boolean
            }
            if (list.containsKey("projectID")) {
                projectId = list.get("projectID") as String?
            }
            if (list.containsKey("isCamera")) {
                handleTakePhotoVideo(true)
            } else if (list.containsKey("isVideo")) {
                handleTakePhotoVideo()
            } else if (list.containsKey("isGallery")) {
                handlePickFromGallery()
            } else if (list.containsKey("isRecordAudio")) {
                handleRecordAudio()
            }
        }

    }

    private fun enableDoneButton() {
        // The Done view is looked up by its string tag. The safe calls make this a no-op when the
        // toolbar or the button is absent.
        val done = headerBar?.getActionBtnTextByTag(R.string.done)
        done?.isEnabled = true
    }

    private fun disableDoneButton() {
        val done = headerBar?.getActionBtnTextByTag(R.string.done)
        done?.isEnabled = false
    }

    /**
     * Only what 1 is handled here, and each such message first dismisses the progress dialog. With
     * arg1 352, arg2 4 toasts a non-blank error and arg2 3 finishes with a success toast. Any
     * other arg1 goes to the superclass.
     */
    override fun handleUI(msg: Message) {
        when (msg.what) {
            1 -> {

                ProgressDialogHandler.dismiss(this, dialogChoiceProcessingId)

                when (msg.arg1) {
                    352 -> {
                        when (msg.arg2) {
                            4 -> {
                                val errmsg = msg.obj as String
                                // Trimming every character up to a space drops blanks and control
                                // characters, so a whitespace-only error shows no toast.
                                if (errmsg.trim { it <= ' ' }.isNotEmpty()) {
                                    MAToast.makeText(instance.get() as Context, errmsg, Toast.LENGTH_SHORT)
                                }
                            }
                            3 -> {
                                isActivityPerformed = true
                                finish()
                                MAToast.makeText(this@MediaGalleryUploadScreen, this@MediaGalleryUploadScreen.resources.getString(R.string.str_media_uploaded_successfully), Toast.LENGTH_SHORT)
                            }
                        }
                    }
                    else -> {
                        super.handleUI(msg)
                    }
                }
            }
        }
    }

    private fun setupToolbar() {
        // The activity itself is the click listener for the plus and Done buttons, and onClick
        // tells them apart by view id and tag.
        headerBar = binding.toolbar.let { MAToolBar(instance.get() as AppCompatActivity, it) }
        headerBar!!.setActivityName(getString(R.string.str_upload_media), instance.get() as AppCompatActivity, true)

        headerBar!!.setTextAwesomeButtonAction(R.string.far_fa_plus_circle, R.string.far_fa_plus_circle, instance.get() as View.OnClickListener)
        headerBar!!.setLastActionTextBtn(R.string.done, getString(R.string.done), instance.get() as View.OnClickListener)
        // Done starts disabled until at least one upload reports back.
        disableDoneButton()

    }

    override fun onClick(v: View?) {

        // View ids pick the action, and the view tags carry the data: the button's string id, the
        // item's position, or the item itself.
        when (v!!.id) {
            R.id.action_btn -> {
                // In the recordings flow, Done sends no request: the items go into the recordings
                // cache and the caller gets RESULT_OK.
                if (isFromMyRecordings) {
                    saveUploadedRecordings()
                    setResult(RESULT_OK)
                    isActivityPerformed = true
                    finish()
                } else {
                    if (v.tag == R.string.done) {
                        ProgressDialogHandler.show(instance.get() as FragmentActivity, getString(R.string.processing_str), true, false, dialogChoiceProcessingId)

                        // The activity is passed as the listener, so the reply is delivered to
                        // cacheModified.
                        RequestUtility.sendUploadFilesRequest(getProjectIdParam(), selectedMediaIds, selectionPlaceholders, selectionPlaceholders, instance.get() as ICacheModifiedListener)
                    }
                }
            }

            R.id.image_action_btn -> {
                if (v.tag == R.string.far_fa_plus_circle) {
                    if (isFromMyRecordings)
                        UiUtility.showAddMediaDialog(this, 0)
                    else
                        UiUtility.showAddMediaDialog(instance.get() as BaseActivity?, projectId)
                }
            }

            // In the recordings flow the tag is the item's Int position and the delete may go to
            // the server. Otherwise the tag is the item object and it is removed only from the
            // local list.
            R.id.pinned_view -> {
                if (isFromMyRecordings) {
                    val position = v.tag as Int
                    val currItem = attachmentList[position]
                    handleDelete(position, currItem)
                } else {
                    showDeleteDialog(v)
                }
            }

            // The tag holds the item, which onViewsCountClick queues again under a new transaction
            // id.
            R.id.views_count_view -> {
                onViewsCountClick(v)
            }

            else -> super.onClick(v)
        }
    }

    /**
     * Shows a confirmation dialog: OK goes to onDeleteConfirmed with the position, and No only
     * dismisses.
     */
    fun handleDelete(position: Int, currItem: CustomGalleryItem) {

        val alertBuilder = AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
        alertBuilder.setTitle(R.string.str_delete)
        alertBuilder.setMessage(R.string.delete_alert_are_you_sure_you)
        alertBuilder.setPositiveButton(getString(R.string.ok)) { alert, which ->
            onDeleteConfirmed(position, currItem, alert, which)
        }
        alertBuilder.setNegativeButton(getString(android.R.string.no)) { alert, _ ->
            alert.dismiss()
        }
        alertBuilder.setCancelable(true)

        val alert = alertBuilder.create()
        alert.requestWindowFeature(1)
        alert.setCanceledOnTouchOutside(true)
        UiUtility.showThemeAlertDialog(alert, this, getString(R.string.str_delete))
    }

    /**
     * Items that already carry server attachment info are deleted remotely, and their removal
     * waits for a successful 368 reply in cacheModified. Items without it are removed at once.
     */
    private fun onDeleteConfirmed(position: Int, currItem: CustomGalleryItem, alert: DialogInterface, which: Int) {
        alert.dismiss()
        pendingPosition = position
        if (currItem.attachmemt.attachmentDetails["attachmentInfo"] != null) {
            ProgressDialogHandler.show(this, getString(R.string.processing_str), true, false, dialogChoiceProcessingId)
            val attachmentInfo = currItem.attachmemt.attachmentDetails["attachmentInfo"] as HashMap<String, Any?>
            // The attachment info must hold an Int "id", or the cast throws.
            val attachmentId = attachmentInfo["id"] as Int

            RequestUtility.sendDeleteFolderFileRequest(this, attachmentId.toString(), false)
        } else {
            attachmentList.removeAt(pendingPosition)
            uploadAdapter?.notifyDataSetChanged()
        }
    }

    private fun showDeleteDialog(v: View) {

        var msgbtn = getString(R.string.delete_alert_are_you_sure_you)
        // Builds the prompt as "<are you sure> <one attachment>?".
        msgbtn += " " + getString(R.string.str_one_attachment) + "?"
        val delete = R.string.str_delete
        val titlebtn = getString(delete)
        val alert = UiUtility.getDialogBox(instance.get() as Activity?, instance.get() as View.OnClickListener?, titlebtn, msgbtn)
        alert.setTitle(delete)
        val btnYes = alert.findViewById<View>(R.id.signout_yes_btn_id)
        btnYes!!.setOnClickListener { onRemoveAttachmentConfirmed(v, alert, it) }
        alert.findViewById<View>(R.id.signout_no_btn_id)!!.setOnClickListener { dismissDeleteDialog(alert, it) }
        alert.setCancelable(true)
        alert.show()
    }

    /**
     * The list is cast to a MutableCollection of Any? so the tag object can be passed to remove.
     * If the tag is not an element, nothing is removed, but the Done state is still recomputed.
     */
    private fun onRemoveAttachmentConfirmed(v: View, alert: AppCompatDialog, view: View) {
        (attachmentList as MutableCollection<Any?>).remove(v.tag)
        uploadAdapter?.notifyDataSetChanged()
        updateDoneButtonState()
        alert.dismiss()
    }

    private fun dismissDeleteDialog(alert: AppCompatDialog, v: View) {
        alert.dismiss()
    }

    private fun onViewsCountClick(view: View) {
        // A fresh Transaction supplies a new id, which replaces item.tag when queueUpload runs.
        val transaction = Transaction(1, arrayOf(getProjectIdParam()), ArrayList())
        val currItem = view.tag as CustomGalleryItem
        queueUpload(currItem, transaction.id)
        uploadAdapter?.notifyDataSetChanged()
        updateDoneButtonState()
    }

    /**
     * Collects the ids of leading items whose attachment status is 1. It returns at the first item
     * with another status, leaving the Done button as it was and the ids partly built. For
     * example, statuses [1,1] with ids 5 and 9 give "5,9,", two placeholders and Done enabled. An
     * empty list disables Done.
     */
    private fun updateDoneButtonState() {
        selectedMediaIds = ""
        selectionPlaceholders.clear()
        var state = false
        for (customGalleryItem in attachmentList) {
            if (customGalleryItem.attachmemt.status == 1) {
                selectedMediaIds = "$selectedMediaIds${(customGalleryItem.attachmemt as MModel).id},"
                selectionPlaceholders.add("")
                state = true
            } else {
                return
            }
        }
        if (state) {
            enableDoneButton()
        } else {
            disableDoneButton()
        }
    }

    /**
     * In the recordings flow, Back does nothing while Done is disabled. When Done is enabled, an
     * empty list clears the uploaded-recordings cache and closes the screen.
     */
    private fun handleBack() {

        if (isFromMyRecordings) {

            var isDoneEnabled = false
            if (headerBar != null) {
                val headerMenuItem = headerBar!!.getActionBtnTextByTag(R.string.done)
                if (headerMenuItem != null && headerMenuItem.isEnabled) {
                    isDoneEnabled = true
                }
            }

            if (!isDoneEnabled)
                return

            // A non-empty list asks for confirmation before the items are discarded.
            if (attachmentList.isNotEmpty()) {
                showDiscardDialog()
            } else {
                Cache.myRecordingsUploadedCache.clear()
                isActivityPerformed = true
                finish()
            }
        } else {
            if (!attachmentList.isNullOrEmpty()) {
                showDiscardDialog()
            } else {
                isActivityPerformed = true
                finish()
            }
        }
    }

    private fun showDiscardDialog() {
        // Yes goes to onDiscardConfirmed and No only dismisses.
        val alert = UiUtility.getDialogBox(this, this@MediaGalleryUploadScreen, R.string.discard, R.string.str_cancel_edit_text)
        val btnYes: View? = alert.findViewById(R.id.signout_yes_btn_id)
        btnYes?.setOnClickListener { onDiscardConfirmed(alert, it) }
        alert.findViewById<View>(R.id.signout_no_btn_id)!!.setOnClickListener { dismissDiscardDialog(alert, it) }
        alert.show()

    }

    /**
     * In the recordings flow, each listed item is deleted on the server and both the list and the
     * uploaded-recordings cache are emptied. Every item must hold attachment info with an Int id.
     * Both flows then close the screen.
     */
    private fun onDiscardConfirmed(alert: AppCompatDialog, v: View) {
        if (isFromMyRecordings) {
            for (customGalleryItem in attachmentList) {
                val attachmentInfo = customGalleryItem.attachmemt.attachmentDetails["attachmentInfo"] as HashMap<String, Any?>
                val attachmentId = attachmentInfo["id"] as Int
                RequestUtility.sendDeleteFolderFileRequest(this, attachmentId.toString(), false)
            }
            attachmentList.clear()
            Cache.myRecordingsUploadedCache.clear()
        }
        alert.dismiss()
        isActivityPerformed = true
        finish()
    }

    private fun dismissDiscardDialog(alert: AppCompatDialog, v: View) {
        alert.dismiss()
    }

    /**
     * Back runs handleBack. The method returns false for every key and never calls super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
        }
        return false
    }

    /**
     * The toolbar's up arrow takes the same path as the Back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The adapter and the two-column grid are built only once. Later calls pass the list to
     * setData.
     */
    private fun refreshAdapter() {
        if (uploadAdapter == null) {
            uploadAdapter = UploadMediaAdapter(instance.get()!!.baseContext, attachmentList, instance.get()!! as View.OnClickListener, isFromMyRecordings)
            val gridlayoutManager = GridLayoutManager(instance.get() as Context, 2)
            binding.uploadList.layoutManager = gridlayoutManager
            binding.uploadList.adapter = uploadAdapter
        } else {
            uploadAdapter!!.setData(attachmentList)
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        // The progress dialog is dismissed for every transaction. Only replies the superclass left
        // unhandled are acted on below.
        val response = super.cacheModified(transaction)
        val requestType = transaction.requestType
        ProgressDialogHandler.dismiss(instance.get() as FragmentActivity, dialogChoiceProcessingId)
        when {
            !response.isHandled -> {
                if (response.isError) {
                    val error = response.errorString
                    when (requestType) {
                        352 -> {
                            // Errors and successes reach handleUI as what 1, arg1 352, with arg2 4
                            // carrying the error text or arg2 3 for success.
                            val msg = mHandler.obtainMessage(1, requestType, 4, error)
                            mHandler.sendMessage(msg)
                        }
                    }
                } else {
                    when (requestType) {
                        352 -> {
                            val msg = mHandler.obtainMessage(1, requestType, 3)
                            mHandler.sendMessage(msg)
                            // Flags the media gallery in Cache to force a refresh.
                            Cache.mediaGalleryForceRefresh = true
                        }
                        368 -> {
                            // Skips the removal if pendingPosition is still -1 or the list has
                            // shrunk since the delete was sent.
                            if (pendingPosition in attachmentList.indices) {
                                attachmentList.removeAt(pendingPosition)
                                uploadAdapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }
        return response
    }

    /**
     * Every upload callback redraws the grid, but only this one recomputes the Done button. All of
     * them assume refreshAdapter has already created the adapter.
     */
    override fun onUploadFileHandled(`object`: Any?, value: Any?) {
        uploadAdapter!!.notifyDataSetChanged()
        updateDoneButtonState()
    }

    override fun OnUploadFailure(errorMsg: String?) {
        uploadAdapter!!.notifyDataSetChanged()
    }

    override fun OnUploadSuccess(`object`: Any?) {
        uploadAdapter!!.notifyDataSetChanged()
    }

    override fun OnUploadCancel() {
        uploadAdapter!!.notifyDataSetChanged()
    }

    override fun OnUploadStarted(response: Any?, type: Any?) {
        uploadAdapter!!.notifyDataSetChanged()
    }

    /**
     * Each item gets an attachment keyed by the current time in milliseconds, an MFile with an
     * empty path and its file name, and its own transaction id. It is then queued and inserted at
     * the front, so picking A then B lists [B, A]. The grid is refreshed once after all items are
     * added.
     */
    private fun addCapturedItems(item: ArrayList<CustomGalleryItem>) {
        val projectId = getProjectIdParam()
        val placeHolderParam = arrayOf(projectId)
        item.forEach { e ->
            val customGalleryItem = e
            customGalleryItem.attachmemt = Utility.getAttachment(customGalleryItem, "" + System.currentTimeMillis(), null, null)
            customGalleryItem.uploadedTempFile = MFile("", customGalleryItem.fileName)
            val transaction = Transaction(1, placeHolderParam, ArrayList())
            queueUpload(customGalleryItem, transaction.id)
            attachmentList.add(0, customGalleryItem)
        }
        refreshAdapter()
    }

    /**
     * Turns each item's attachment info into a RecordingMediaItem, stores it in the master list
     * under its id string, and appends it to the uploaded cache. Every key read here must be
     * present with the cast type, or the cast throws.
     */
    private fun saveUploadedRecordings() {
        for (customGalleryItem in attachmentList) {
            val attachmentInfo = customGalleryItem.attachmemt.attachmentDetails["attachmentInfo"] as HashMap<String, Any>?
            var item = RecordingMediaItem(
                    (attachmentInfo!!["id"] as Int).toLong(),
                    attachmentInfo["etag"] as String,
                    customGalleryItem.fileSize.toLong(),
                    customGalleryItem.id.toLong(),
                    false,
                    attachmentInfo["videoURL"] as String,
                    attachmentInfo["videoURL"] as String,
                    attachmentInfo["fileName"] as String,
                    attachmentInfo["videoURL"] as String,
                    "",
                    false,
                    "",
                    customGalleryItem.updatedAt,
                    attachmentInfo["previewURL1"] as String,
                    attachmentInfo["previewURL2"] as String,
                    attachmentInfo["storageURL"] as String,
                    attachmentInfo["mlink"] as String,
                    "",
                    attachmentInfo["shortURL"] as String,
                    attachmentInfo["versionNo"] as Int,
                    attachmentInfo["versionNo"] as Int,
                    if (attachmentInfo["video"] as Boolean) 6 else 4,
                    false,
                    "")

            // The same object goes into both caches, so the previewUrl2 change below is seen
            // through both.
            Cache.myRecordingsMasterList["${item.id}"] = item
            Cache.myRecordingsUploadedCache.add(item)

            if (item.docType.toString() == "6") {
                item.previewUrl2 = "file://" + customGalleryItem.sdcardPath
            }
        }

        // attachmentList is newest first, so after reversing, the uploaded cache is oldest first.
        Cache.myRecordingsUploadedCache.reverse()
    }

    private fun queueUpload(item: CustomGalleryItem, uploadTransID: Int) {
        // The upload type name depends on the flow. The uploadModel field keeps only the most
        // recently queued model.
        uploadModel = MAUploadModel(null, item, "" + uploadTransID, if (isFromMyRecordings) "MY_RECORDING_UPLOAD" else "MEDIA_GALLERY", projectId)
        // The transaction id is stored in the item's tag.
        item.tag = uploadTransID
        MAUploadModelQManager.getInstance().addModelToQueue(uploadModel)
    }

    fun handlePickFromGallery() {
        // Opens the gallery only when external storage is mounted. Otherwise nothing is launched
        // and the screen stays as it is.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            val intent = Intent(this, CustomGalleryActivity::class.java)
            intent.putExtra("mediaType", "gallery")
            intent.putExtra("isChat", false)
            intent.putExtra("fromMediaUpload", true)
            // Starts the gallery with an empty selection.
            intent.putExtra("selected_list", ArrayList<CustomGalleryItem>())
            isActivityPerformed = true
            startActivityForResult(intent, SELECT_MEDIA_FILE)
        }
    }

    fun handleRecordAudio() {
        val audioIntent = Intent(this, AudioRecordingForAttachment::class.java)
        // Starts the recorder with an empty conversation id and not as a chat attachment.
        audioIntent.putExtra("convId", "")
        audioIntent.putExtra("isChat", false)
        audioIntent.putExtra("fromMediaUpload", true)
        isActivityPerformed = true
        startActivityForResult(audioIntent, SELECT_MEDIA_FILE)
    }

    fun handleTakePhotoVideo(isCamera: Boolean = false) {
        val intent = KUtility.getCameraIntent(instance.get()!!)
        intent.putExtra("fromMediaUpload", true)
        intent.putExtra("isMyRecordingFlow", isFromMyRecordings)
        // The flag is true when the screen was opened with the "isCamera" extra and false when it
        // was opened with "isVideo".
        intent.putExtra("isCamera", isCamera)

        isActivityPerformed = true
        startActivityForResult(intent, SELECT_MEDIA_FILE)
    }
}
