/*
 * Shows a course certificate or a transcript, either as a PDF inside an MAPdfViewer fragment when
 * a non-empty downloadUrl arrives in the extras, or else as an image loaded with Fresco from
 * previewUrl. onMAMCreate reads the extras and then either finishes or runs init, updateHeaderBar
 * and loadPreview in that order, since the header needs the toolbar that init builds. The
 * toolbar's overflow button reaches onClick, which calls showMoreOptions to build a popup whose
 * items go to createItemClickListener to view the course, share the PDF or delete the transcript.
 * A delete request's result comes back through cacheModified, which posts a message to mHandler so
 * that handleUI can close the progress dialog and finish.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.CertificatePreviewActivityBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAPdfViewer
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.io.File
import java.lang.ref.WeakReference
import java.util.Locale

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class CertificatePreviewActivity : EngageBaseActivity() {

    /**
     * Set in onMAMCreate before anything else; because it is lateinit, any earlier access throws.
     */
    lateinit var instance: WeakReference<CertificatePreviewActivity>
    /**
     * Created by showMoreOptions and dismissed with !! by the item listener, which only that popup
     * invokes.
     */
    var moreOptionsPopup: PopupWindow? = null
    /**
     * A non-null value switches the popup menu to view course and share, and a non-empty value
     * alone is enough to open the preview.
     */
    var certificateId: String? = null
    var courseName: String? = null
    var courseId: String? = null

    /**
     * A non-empty value selects the PDF viewer path in loadPreview and blanks the toolbar title
     * when there is no transcript.
     */
    var downloadUrl: String? = null
    var previewUrl: String? = null
    private var transcriptId: String? = null
    private var transcriptName: String? = null
    /**
     * When true, a transcript header is built with no overflow button, so no popup can be opened.
     */
    private var fromAddTranscript: Boolean = false
    /**
     * Passed on to the viewer only when non-empty.
     */
    private var filename: String? = null
    lateinit var headerBar: MAToolBar
    /**
     * Makes "view course" finish this screen instead of starting a new CourseDetailsActivity.
     */
    private var fromCourseDetails = false


    private var _binding: CertificatePreviewActivityBinding? = null
    /**
     * Throws until onMAMCreate inflates the layout.
     */
    val binding get() = _binding!!

    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    private fun init() {
        // Must run before updateHeaderBar, which uses headerBar.
        headerBar = MAToolBar(instance.get(), binding.toolBar)

    }

    @SuppressLint("NewApi")
    private fun createItemClickListener(): AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, id ->
            val vId = view.tag as Int
            if (vId == R.string.str_view_course) {
                // Finishing drops this screen off the back stack so the course screen below it
                // shows again, instead of a second copy being stacked on top.
                if (fromCourseDetails) {
                    isActivityPerformed = true
                    finish()
                } else {

                    val intent = Intent(instance.get(), CourseDetailsActivity::class.java)
                    intent.putExtra("courseId", courseId)
                    intent.putExtra("courseName", courseName)
                    intent.putExtra("IS_FROM_LINK", true)
                    intent.putExtra("from_certificate", true)
                    isActivityPerformed = true
                    startActivity(intent)
                }
            } else if (vId == R.string.str_share) {
                // Sharing needs the fragment that loadPreview added under the tag "MA_PDF" and a
                // file the viewer has already saved locally; if either is missing, or the file no
                // longer exists, the tap does nothing apart from closing the popup.
                val fragment = supportFragmentManager.findFragmentByTag("MA_PDF")
                if(fragment != null && fragment is MAPdfViewer){
                    val maPdfViewer = fragment as MAPdfViewer
                    if(maPdfViewer.mFile != null && maPdfViewer.mFile!!.localStorageDownloadedPath != null){
                        val shareFileIntent = Intent(Intent.ACTION_SEND)
                        val file = File(maPdfViewer.mFile!!.localStorageDownloadedPath)
                        if(file.exists()) {
                            shareFileIntent.setType("application/pdf")
                            // The file is sent as a FileProvider content URI with a read grant, so
                            // the receiving app can open it without direct file access; the
                            // authority string must match the provider the app declares.
                            shareFileIntent.putExtra(
                                Intent.EXTRA_STREAM,
                                FileProvider.getUriForFile(
                                    instance.get()!!,
                                    getString(R.string.str_file_provider_name),
                                    file
                                )
                            )
                            shareFileIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            isActivityPerformed = true

                            val shareFile = Intent.createChooser(
                                shareFileIntent,
                                getString(R.string.str_share_file)
                            )
                            startActivity(shareFile)
                        }
                    }
                }

            } else if (vId == R.string.str_delete) {
                // On Yes the dialog calls confirmDelete, which sends the request, and on No it
                // just dismisses.
                val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(
                    instance.get()!!, R.style.customMaterialDialogNoTiitle
                )

                alertBuilder.setTitle(
                    getString(R.string.str_delete) + " " + getString(
                        R.string.str_transcript
                    )
                )

                val strTranscript = getString(R.string.str_transcript).lowercase(Locale.getDefault())
                alertBuilder.setMessage(
                    getString(R.string.delete_alert_are_you_sure_you) + " " + strTranscript + "?"
                )
                alertBuilder.setPositiveButton(
                    getString(R.string.yes_txt)
                ) { dialog, which -> confirmDelete(dialog, which) }

                // set negative button: No message
                alertBuilder.setNegativeButton(
                    getString(R.string.no_txt)
                ) { dialog, which -> dismissDialog12(dialog, which) }

                // create alert dialog
                val alertDialog = alertBuilder.create()
                UiUtility.showThemeAlertDialog(
                    alertDialog,
                    instance.get(),
                    getString(
                        R.string.str_delete
                    ) + " " + getString(R.string.str_transcript)
                )
            }
            // Runs after every branch, including ids that match none of them.
            moreOptionsPopup!!.dismiss()
        }

    private fun updateHeaderBar() {
        // Existing action views are cleared before the overflow button is added.
        headerBar.removeAllActionViews()
        // Three cases: a transcript opened from "add transcript" gets its name and an extra flag
        // but no overflow button; any other transcript gets its name plus the overflow button;
        // with no transcript the title is empty if downloadUrl is non-empty, otherwise the course
        // name, and the overflow button is always added.
        if (transcriptId != null && transcriptId!!.isNotEmpty()) {
            if (fromAddTranscript) {
                headerBar.setActivityName(transcriptName, instance.get(), true, true)
            } else {
                headerBar.setActivityName(transcriptName, instance.get(), true)
                headerBar.setTextAwesomeButtonAction(
                    R.drawable.main_menu_logo,
                    R.string.far_fa_ellipsis_v,
                    instance.get()
                )
            }
        } else {
            if (downloadUrl != null && downloadUrl!!.isNotEmpty()) {
                headerBar.setActivityName("", instance.get(), true)
            } else {
                headerBar.setActivityName(courseName, instance.get(), true)
            }
            headerBar.setTextAwesomeButtonAction(
                R.drawable.main_menu_logo,
                R.string.far_fa_ellipsis_v,
                instance.get()
            )
        }
    }

    /**
     * Sends the delete request before closing the dialog; the outcome arrives later in
     * cacheModified.
     */
    private fun confirmDelete(dialog: DialogInterface, which: Int) {
        deleteTranscript()
        dialog.dismiss()
    }

    private fun dismissDialog12(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    private fun deleteTranscript() {
        // The progress dialog is keyed by DIALOG_DELETING_TRANSCRIPT, and handleUI closes it with
        // the same key once the response is handled.
        ProgressDialogHandler.show(
            instance.get() as FragmentActivity?,
            getString(R.string.processing_str),
            true,
            false,
            DIALOG_DELETING_TRANSCRIPT
        )
        // The activity itself is passed as the listener, which is how the response reaches
        // cacheModified.
        RequestUtility.deleteTranscript(instance.get() as ICacheModifiedListener, transcriptId)
    }

    @SuppressLint("NewApi")
    private fun loadPreview() {
        // A non-empty downloadUrl shows the PDF fragment and hides the image; anything else shows
        // the image loaded from previewUrl.
        if(downloadUrl != null && downloadUrl!!.isNotEmpty()) {
            val frag: Fragment = MAPdfViewer()
            val args = Bundle()
            args.putString("DownloadUrl", downloadUrl)
            if (filename != null && filename!!.isNotEmpty()) {
                args.putString("filename", filename)
            }
            // The id is the transcript id when present; otherwise, because this branch already
            // requires downloadUrl, it is the literal "1".
            args.putString("Id", if(transcriptId != null) transcriptId else if(downloadUrl != null) "1" else courseId)
            frag.arguments = args
            // Uses replace rather than add, so calling this again leaves a single viewer, still
            // findable under the "MA_PDF" tag that sharing and the permission result depend on.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, frag, "MA_PDF")
                .commit()
            binding.image.hide()
            binding.container.show()
        }
        else {
            binding.image.show()
            // The view is resized on both intermediate and final images, so the placeholder and
            // the real image each get their own aspect ratio.
            val controllerListener: BaseControllerListener<Any?> =
                object : BaseControllerListener<Any?>() {
                    override fun onFinalImageSet(
                        id: String, imageInfo: Any?, animatable: Animatable?
                    ) {
                        super.onFinalImageSet(id, imageInfo, animatable)
                        updateViewSize(binding.image, imageInfo as ImageInfo?)
                    }

                    override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        updateViewSize(binding.image, imageInfo as ImageInfo?)
                    }
                }

            // The bundled placeholder drawable is the low-resolution request shown first, and
            // previewUrl is the full request; the old controller is reused, and on failure the
            // last shown image is kept.
            val controller =
                (Fresco.newDraweeControllerBuilder().setLowResImageRequest(
                    ImageRequest.fromUri(
                        UiUtility.resourceToUri(
                            instance.get(),
                            R.drawable.placeholder_1
                        )
                    )!!
                ) as PipelineDraweeControllerBuilder).setImageRequest(
                    ImageRequest.fromUri(
                        previewUrl
                    )
                ).setOldController(binding.image.controller).setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
                    .setControllerListener(controllerListener)
                    .build()
            if (controller != null) {
                binding.image.controller = controller
            }
        }
    }

    /**
     * Sets the view's aspect ratio to width over height, so its height follows its width: for
     * example, a 1200 by 900 image gives 1.333. The division is in Float, so a zero height gives
     * an infinite ratio rather than an exception.
     */
    internal fun updateViewSize(drawView: SimpleDraweeView, imageInfo: ImageInfo?) {

        if (imageInfo != null) {
            drawView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }

    private fun showMoreOptions() {
        // A certificate always offers view course and share; otherwise share appears only when
        // downloadUrl is non-null and delete only when transcriptId is non-null, so the list can
        // be empty.
        val menuTitles = if (certificateId != null) {
            arrayListOf(
                R.string.str_view_course,
                R.string.str_share
            )

        } else {
            val elements = arrayListOf<Int>()
            if(downloadUrl != null){
                elements.add(R.string.str_share)
            }
            if(transcriptId != null){
                elements.add(R.string.str_delete)
            }
            elements
        }



        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            KUtility.toIntArray(menuTitles),
            instance.get(),
            createItemClickListener(), getString(R.string.str_mark_everything_as_read)
        )
        // The popup is anchored at the end and top of the overflow button, with x set to
        // arrow_padding and y to half the header height plus arrow_padding; for example, 56 and 8
        // pixels give a y of 28 + 8 = 36.
        moreOptionsPopup!!.showAtLocation(
            findViewById<View>(R.id.image_action_btn),
            Gravity.END or Gravity.TOP,
            resources.getDimension(R.dimen.arrow_padding).toInt(),
            (resources.getDimension(R.dimen.headerbar_height).toInt() / 2) + resources.getDimension(
                R.dimen.arrow_padding
            ).toInt()
        )
    }

    /**
     * Only transactions that the base class left unhandled are examined here. For request type
     * 664, a success with a non-null response removes the transcript whose id is the first request
     * parameter and posts arg2 3, while an error posts arg2 4 with the error string. In both cases
     * what is 1 and arg1 is the request type, which is what handleUI matches on.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d("PreviewActivity", "cacheModified() : BEGIN")
        val response : MResponse = super.cacheModified(transaction)
        if (!response.isHandled) {
            if (!response.isError) {
                if (transaction?.requestType == 664 && transaction.mResponse.response !=null) {

                    val _transcriptId = transaction.requestParam[0]
                    for(model in Cache.transcriptsModelArrayList){
                        if(model.id == _transcriptId){
                            Cache.transcriptsModelArrayList.remove(model)
                            // Stopping right after the removal matters: going on with the for loop
                            // over a list that was just changed would make its iterator throw
                            // ConcurrentModificationException.
                            break
                        }
                    }
                    val m: Message = mHandler!!.obtainMessage(
                        1,
                        transaction.requestType,
                        3
                    )
                    mHandler!!.sendMessage(m)
                }
            } else {
                if (transaction!=null&& transaction.requestType == 664) {
                    val m: Message = mHandler!!.obtainMessage(
                        1,
                        transaction.requestType,
                        4,
                        response.errorString
                    )
                    mHandler!!.sendMessage(m)
                }
            }
        }
        Log.d("PreviewActivity", "cacheModified() : END")
        return response
    }

    /**
     * Messages whose what is 1 but whose arg1 is not 664 are dropped here and never reach super.
     * For 664 the progress dialog is closed and any error text is shown as a toast, and only a
     * success (arg2 3) flags the transcript cache for a refresh and finishes.
     */
    override fun handleUI(msg: Message?) {
        if (msg != null && msg.what == 1) {
            if (msg.arg1 == 664) {
                ProgressDialogHandler.dismiss(
                    instance.get() as FragmentActivity?, DIALOG_DELETING_TRANSCRIPT
                )
                if (msg.obj != null) {
                    MAToast.makeText(
                        this, msg.obj.toString(), Toast.LENGTH_SHORT
                    )
                }
                if (msg.arg2 == 3){
                    Cache.forceRefreshTranscript = true
                    finish()
                }
            }
        } else {
            super.handleUI(msg)
        }
    }

    override fun onClick(view: View?) {
        // Throws on a null view because of the !!.
        val vId = view!!.id
        if (vId == R.id.image_action_btn) {

            // The tag of the toolbar's image button holds the drawable id it was given, and only
            // main_menu_logo opens the menu.
            val imageId = view.tag as Int
            if (imageId == R.drawable.main_menu_logo) {
                showMoreOptions()
            }
        } else if (vId == R.id.action_btn) {
            // A "select" action sends transcriptId back to the caller and closes the screen.
            if (view.tag == R.string.select_str) {
                val resultIntent = Intent()
                resultIntent.putExtra("transcriptId", transcriptId)
                // RESULT_OK returns the selected transcript id to the caller.
                setResult(RESULT_OK, resultIntent)
                isActivityPerformed = true
                finish()
            }

        } else {
            super.onClick(view)
        }
    }

    public override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // Must be set before inflating, because init, the header and the preview all read
        // instance.
        instance = WeakReference(this)
        _binding = CertificatePreviewActivityBinding.inflate(layoutInflater)
        // With the bottom bar enabled, the layout goes through setMenuDrawer instead of
        // setContentView, and the bottom navigation view is shown or hidden to match further down.
        if(ConfigurationCache.isBottomBarEnabledForInnerViews){
            setMenuDrawer(binding.root)
        }else{
            setContentView(binding.root)
        }

        val bundle = intent.extras
        if (bundle != null) {
            certificateId = bundle.getString("certificateId")
            courseName = bundle.getString("courseName")
            downloadUrl = bundle.getString("downloadUrl")
            courseId = bundle.getString("courseId")
            previewUrl = bundle.getString("previewUrl")
            fromCourseDetails = bundle.getBoolean("from_course_details")
            if (bundle.containsKey("transcriptId")) {
                transcriptId = bundle.getString("transcriptId")
            }
            if (bundle.containsKey("transcriptName")) {
                transcriptName = bundle.getString("transcriptName")
            }
            if (bundle.containsKey("fromAddTranscript")) {
                fromAddTranscript = bundle.getBoolean("fromAddTranscript")
            }
            if (bundle.containsKey("filename")) {
                filename = bundle.getString("filename")
            }
        }

        if(ConfigurationCache.isBottomBarEnabledForInnerViews){
            binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).show()
        }else{
            binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation).hide()
        }
        // The checks run in this order: a non-empty certificateId, then a non-empty transcriptId,
        // then downloadUrl. With no extras, or with only downloadUrl "", every id is null or empty
        // and the screen finishes without showing anything.
        if(certificateId != null && certificateId!!.isNotEmpty()){
            init()
            updateHeaderBar()
            loadPreview()
        }
        else if(transcriptId != null && transcriptId!!.isNotEmpty()){
            init()
            updateHeaderBar()
            loadPreview()
        }
        else if(downloadUrl == null){
            isActivityPerformed = true
            finish()
        }
        else if(downloadUrl!!.isEmpty()){
            isActivityPerformed = true
            finish()
        }
        else{
            init()
            updateHeaderBar()
            loadPreview()
        }
    }

    /**
     * Returns true for every item, so items other than home are consumed without doing anything.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // The counter goes up once for each permission that has no rationale pending and is
        // granted. The loop stops at the first permission that needs a rationale, and at the first
        // one that is denied with no rationale, after opening the settings prompt.
        var permissionAlwaysDeniedCount = 0
        when (requestCode) {
            1000 -> for (permission in permissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    if (ContextCompat.checkSelfPermission(
                            this, permission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        permissionAlwaysDeniedCount++
                    } else {
                        PermissionUtil.showPermissionDialogSetting(
                            instance.get(), permission, true
                        )
                        break
                    }
                } else {
                    break
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // the download starts only when every requested permission was granted
        if (permissionAlwaysDeniedCount != 0 && permissionAlwaysDeniedCount == permissions.size) {
            val fragment = supportFragmentManager.findFragmentByTag("MA_PDF")
            if (fragment != null) {
                (fragment as MAPdfViewer).startDownload()
            }
        }
        else{
            isActivityPerformed = true
            finish()
        }
    }

    companion object {
        const val TAG = "CertificatePreviewActivity"
        /**
         * Key under which deleteTranscript shows the progress dialog and handleUI dismisses it.
         */
        const val DIALOG_DELETING_TRANSCRIPT = "3"

        /** The delete confirmation's Yes button. */
        @JvmStatic
        fun handleDialogClick(activity: CertificatePreviewActivity, dialog: DialogInterface, which: Int) = activity.confirmDelete(dialog, which)
    }
}
