/*
 * Runs a full-screen CameraX capture screen that takes photos and records videos into folders from
 * FileUtility.getCameraDocsFolder, then hands the results to AttachmentPreviewActivity. Startup
 * runs onMAMCreate, then callOnCreate (views and executor), then onStart and callOnStart (mode UI,
 * permission check, binding, swipe listener). Binding happens once ProcessCameraProvider's future
 * completes on the main executor; it then binds either preview, image capture and analysis, or
 * preview and video capture, to this activity's lifecycle. Taps reach onClick, which switches
 * modes, cycles flash, flips the lens, and starts or stops capture; a saved photo or stopped video
 * goes into capturedList and the preview opens right away. The preview's answer returns through
 * onMAMActivityResult, and the mode, lens, flash and recording fields must be set before the bind
 * calls that read them.
 */
package com.ms.engage.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.HorizontalScrollView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfoUnavailableException
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.VideoCapture
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.CustomDrawable
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.EngageApp
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.ActivityCameraBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.OnSwipeTouchListener
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

@SuppressLint("RestrictedApi")
class CameraXActivity : EngageBaseActivity() {
    /**
     * Set only in onMAMCreate when the layout is actually inflated; the binding getter throws if
     * read before that, or on a launch path that never inflated it.
     */
    private var _binding: ActivityCameraBinding? = null
    val binding: ActivityCameraBinding
        get() = _binding!!
    /**
     * Single background thread created in callOnCreate; it runs the luminosity analyzer and the
     * video-save callbacks, and onMAMDestroy shuts it down only if it was ever created.
     */
    private lateinit var cameraExecutor: ExecutorService
    /**
     * Created by bindVideoUseCases; while it is still null, starting or stopping a recording does
     * nothing with the camera.
     */
    private var videoCapture: VideoCapture? = null
    /**
     * Filled when the provider future completes; until then the has-camera checks report false and
     * both bind-use-case methods return early.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Flipped between back and front by the switch-camera button; both bind methods read it, and
     * takePhoto reads it to decide mirroring.
     */
    private var lensFacing = CameraSelector.LENS_FACING_BACK
    /**
     * Picks the my-recordings file name generator over the normal attachment one, for both photos
     * and videos.
     */
    private var isMyRecordingFlow = false
    /**
     * Discard-recording confirmation dialog; onClick dismisses it when its yes or no button ids
     * arrive.
     */
    private var activeDialog2: AppCompatDialog? = null
    /**
     * Weak self-reference set first thing in onMAMCreate; many methods dereference it with !! and
     * so must run after that point.
     */
    private var activityRef: WeakReference<CameraXActivity>? = null

    private var cameraFront = false
    private var isRecording = false
    /**
     * Recomputed from the restored list size; cancelVideoRecording opens the preview once it
     * equals MAX_ATTACHMENTS.
     */
    private var attachmentCount = 0
    /**
     * Whole seconds since recording began, updated on each chronometer tick and checked against
     * the recording limit.
     */
    private var recordingSeconds = 0L

    /**
     * Used for both preview launches; onMAMActivityResult branches on the result code only, never
     * on this value.
     */
    private val attachmentRequestCode = 1

    private var outputPath = ""   // output file path of the captured video

    /**
     * Mime type and path (uri) of the most recent capture; both are cleared when the preview
     * returns 2012 with no data.
     */
    private var mimeType: String? = null
    private var uri: String? = null

    /**
     * Orientation at callOnCreate time; setPhotoMode chooses its portrait or landscape layout from
     * it.
     */
    private var startOrientation = 0

    /**
     * Conversation id from the extras; it is passed to the preview, and a non-null value marks the
     * preview as opened from chat.
     */
    private var conversationId: String? = null

    // Added list to store the capture image/video
    private val capturedList = ArrayList<CustomGalleryItem>()
    /**
     * Holds a copy of the list the preview last returned; openTempPreview sends it back when
     * cancel is tapped after such a return.
     */
    private val tempList = ArrayList<CustomGalleryItem>()   // Added to temp store captured list info
    /**
     * Set from the preview's isFromAttachment extra; together with a non-empty tempList, it makes
     * cancel reopen the preview instead of closing.
     */
    private var fromAttachment = false
    /**
     * Size of the list most recently sent to the preview.
     */
    private var preCount = 0
    /**
     * Goes with the first preview launch only, because both preview methods clear it afterwards.
     */
    private var defaultMessage: String? = null
    /**
     * When true, new captures go to the front of capturedList, the attachment limit applies to
     * video, and thumbnails are not pre-generated.
     */
    private var fromCompose = false

    /**
     * Compared with attachmentCount only, in cancelVideoRecording.
     */
    private val MAX_ATTACHMENTS = 10
    private var horizontalScrollView: HorizontalScrollView? = null

    // camera modes define
    private val MODE_PHOTO = 1
    /**
     * Public, unlike MODE_PHOTO; the values 1 and 2 are also stored as tags on the mode labels.
     */
    val VIDEO_MODE = 2
    /**
     * Chosen from the launch extras or saved state; any requested mode other than VIDEO_MODE falls
     * back to photo.
     */
    private var currentMode = MODE_PHOTO
    /**
     * Built in setupSwipeListener; it is detached from touchOutside while a capture is in
     * progress, so a swipe can't change mode mid-capture.
     */
    var swipeTouchListener: OnSwipeTouchListener? = null
    private val animationDuration = 300

    /**
     * The flash button cycles it OFF, ON, AUTO, then OFF again. The photo path passes it to
     * ImageCapture, and the video path turns the torch on for any value except OFF.
     */
    private var flashMode = ImageCapture.FLASH_MODE_OFF
    /**
     * Read through Utility.isToolTipVisible in callOnStart; a capture tap calls
     * Utility.updateToolTipVisibility and hides the tooltip.
     */
    private var tooltipVisible = false
    /**
     * Marks that a capture tap is waiting on the microphone permission, so the permission result
     * replays that tap instead of rerunning setup.
     */
    private var audioPermissionRequested = false
    /**
     * With fromMediaUpload set and isCamera unset, onMAMResume switches to video mode on every
     * resume.
     */
    private var fromMediaUpload = false
    private var isCamera = false

    private var imageAnalysis : ImageAnalysis? = null
    private var camera: Camera? = null
    /**
     * Taken only from the video binding; the torch calls in startVideoRecording depend on it.
     */
    private var cameraControl: CameraControl? = null
    private var preview: Preview? = null
    private var imageCapture : ImageCapture? = null

    private val logTag = "CameraXActivity"

    /**
     * Frame analyzer that averages the bytes of the first plane, which is the luma plane for
     * CameraX's default YUV frames. It passes the mean brightness, from 0 to 255, to each
     * listener; with no listener it only closes the frame.
     */
    private class LuminosityAnalyzer(listener: ((Double) -> Unit)?) : ImageAnalysis.Analyzer {
        /**
         * Newest first; trimmed so that at most seven timestamps remain after each frame.
         */
        private val frameTimestamps = ArrayDeque<Long>(5)
        private val listeners = ArrayList<(Double) -> Unit>()

        init {
            listener?.let { listeners.add(it) }
        }
        override fun analyze(image: ImageProxy) {
            // Every frame must be closed or CameraX stops delivering new ones, so the early return
            // closes the frame too.
            if (listeners.isEmpty()) {
                image.close()
                return
            }
            val currentTime = System.currentTimeMillis()
            frameTimestamps.push(currentTime)
            // push adds at the front, so removeLast drops the oldest entries.
            while (frameTimestamps.size >= 8) frameTimestamps.removeLast()
            val buffer = image.planes[0].buffer
            // Rewinding makes sure the whole plane is read even if its position was already
            // advanced.
            buffer.rewind()
            val data = ByteArray(buffer.remaining())
            buffer.get(data)
            // Bytes are signed in Kotlin, so masking maps them to 0..255. For example, byte -1
            // becomes 255 and 0x10 stays 16, so a frame mixing those two equally averages 135.5.
            val pixels = data.map { it.toInt() and 0xff }
            val luma = pixels.average()
            listeners.forEach { it(luma) }
            image.close()
        }
    }

    /**
     * Pins the screen during recording; stop and cancel pass SCREEN_ORIENTATION_SENSOR to release
     * it.
     */
    private fun lockOrientation(screenOrientation: Int) {
        requestedOrientation = screenOrientation
    }
    /**
     * Both camera checks report false until cameraProvider is set.
     */
    private fun hasBackCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA) ?: false
    }
    private fun hasFlashUnit(): Boolean {
        return camera?.cameraInfo?.hasFlashUnit()?:false
    }
    private fun hasFrontCamera(): Boolean {
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) ?: false
    }

    /**
     * Opens the file through FileUtility, using its extension as the format, but only when
     * external storage is mounted; otherwise it shows a toast.
     */
    private fun openAttachment(attachmentItem: CustomGalleryItem) {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, ignoreCase = true)) {
            val attachmentPath = attachmentItem.sdcardPath
            val attachmentFileFormat = FileUtility.getExtentionOfFile(attachmentPath)
            FileUtility.openAttachmentWithFileFormat(attachmentPath, attachmentFileFormat, activityRef!!.get(), 0, mHandler, null)
        } else
            MAToast.makeText(activityRef!!.get(), getString(R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG)
    }

    /**
     * Sends capturedList to AttachmentPreviewActivity for review, and the answer comes back
     * through onMAMActivityResult. Selection flags are cleared first so the preview starts with
     * nothing selected.
     */
    private fun openCapturedPreview() {
        for (galleryItem in capturedList)
            galleryItem.isSeleted = false
        preCount = capturedList.size
        val intent = attachmentPreviewIntent()
        if (defaultMessage != null) {
            intent.putExtra("defaultMessage", defaultMessage)
        }
        binding.captureLayout.setOnClickListener(activityRef!!.get())

        intent.putExtra("convId", conversationId)
        intent.putExtra("fromCamera", true)
        intent.putExtra("fromCompose", fromCompose)
        intent.putExtra("fromMediaUpload", fromMediaUpload)
        // Document-upload flags from the launching intent are passed on unchanged, with false or
        // empty-string defaults when a key is absent.
        val document_Bundle = getIntent().extras
        if (document_Bundle != null) {
            intent.putExtra("fromUploadFile", document_Bundle.getBoolean("fromUploadFile", false))
            intent.putExtra("folderId", document_Bundle.getString("folderId", ""))
            intent.putExtra("currentSelDocID", document_Bundle.getString("currentSelDocID", ""))
            intent.putExtra("fromUploadNewVersion", document_Bundle.getBoolean("fromUploadNewVersion", false))
        }
        intent.putExtra("fromChat", conversationId != null)
        intent.putExtra("headerName", "")
        intent.putExtra("captured_list", capturedList)
        // Cleared so the default message goes along with only this first preview launch.
        defaultMessage = null
        startActivityForResult(intent, attachmentRequestCode)
        isActivityPerformed = true
        UiUtility.startActivityTransition(this)
    }

    /**
     * Reopens the preview with tempList, the list the preview last returned. fromAttachment is
     * reset here, and the next preview result sets it again.
     */
    private fun openTempPreview() {
        fromAttachment = false
        for (gallery_captured_items in tempList) {
            gallery_captured_items.isSeleted = false
        }
        preCount = tempList.size
        val intent = attachmentPreviewIntent()
        intent.putExtra("convId", conversationId)
        intent.putExtra("headerName", "")
        intent.putExtra("captured_list", tempList)
        isActivityPerformed = true
        startActivityForResult(intent, attachmentRequestCode)
        defaultMessage = null
        UiUtility.startActivityTransition(this)
    }

    /**
     * Binds the use cases for the current mode once camera permission is held. Without it, a
     * request is made, and onRequestPermissionsResult reruns setup on a grant. The bind is posted
     * to previewView, so it runs on the UI thread once the view is attached.
     */
    private fun startPreviewIfPermitted() {
        if (PermissionUtil.checkCameraPermission(activityRef!!.get())) {
            binding.previewView.setKeepScreenOn(true)
            binding.previewView.post {
                if (currentMode == VIDEO_MODE) bindVideoCamera()
                else bindPhotoCamera()
            }
        } else {
            PermissionUtil.askCameraStatePermission(activityRef!!.get())
        }
    }
    /**
     * Both modes show the same idle capture icon.
     */
    private fun resetCaptureButton() {
        if (currentMode == VIDEO_MODE) {
            binding.captureBtn.setImageResource(R.drawable.capture)
        } else binding.captureBtn.setImageResource(R.drawable.capture)
    }
    /**
     * Builds a thumbnail for one captured file on a background thread and adds it to
     * Cache.attachmentDrawable under the position it was given. Arguments must be position (Int),
     * path (String) and mime type (String), in that order. Resources come from
     * BaseActivity.getBaseInstance(), since this nested class holds no activity reference.
     */
    private class ThumbnailLoadTask : AsyncTask<Any?, Void?, Void?>() {
        override fun doInBackground(vararg params: Any?): Void? {
            val position = params[0] as Int
            val imagePath = params[1] as String
            val mimeType1 = params[2] as String
            try {
                val bitmapImage: BitmapDrawable
                // A video's thumbnail is taken from a frame of the video and scaled to fit a
                // square the size of chat_image_max_width; the unscaled frame is recycled once the
                // scaled copy exists.
                if (mimeType1.startsWith("video")) {
                    val tBitmap = ThumbnailUtils.createVideoThumbnail(
                        imagePath, 2
                    )
                    val bitMap = FileUtility.createScaledBitmap(
                        tBitmap,
                        BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt(),
                        BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt()
                    )
                    tBitmap!!.recycle()
                    bitmapImage = BitmapDrawable(
                        BaseActivity.getBaseInstance().get()!!.resources, bitMap
                    )
                } else {
                    // Images are decoded already sized to that same square, then scaled again, and
                    // the decoded bitmap is recycled.
                    val realImage: Bitmap? = FileUtility.decodeFile(
                        imagePath, BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt(),
                        BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt()
                    )
                    val scaledImage = FileUtility.createScaledBitmap(
                        realImage,
                        BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt(),
                        BaseActivity.getBaseInstance().get()!!.resources.getDimension(
                            com.ms.engage.R.dimen.chat_image_max_width
                        ).toInt()
                    )
                    bitmapImage = BitmapDrawable(
                        BaseActivity.getBaseInstance().get()!!.resources, scaledImage
                    )
                    realImage?.recycle()
                }
                Cache.attachmentDrawable.add(
                    CustomDrawable(
                        position, bitmapImage,
                        imagePath
                    )
                )
            } catch (e: Exception) {
                // Any failure is only printed and no drawable is added, so that position just has
                // no cached thumbnail.
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Queues a thumbnail load at the next cache index; for example, with three drawables cached,
     * the new one gets position 3. Skipped entirely in the compose flow.
     */
    private fun generateThumbnail(imagePath: String, type: String) {
        if (!this.fromCompose) {
            val task = ThumbnailLoadTask()
            task.execute(Cache.attachmentDrawable.size, imagePath, type)
        }
    }

    /**
     * Syncs the flash icon with flashMode after a bind or lens switch. ON and OFF stay as they
     * are, and any other value becomes AUTO. With a flash unit the icon shows the mode and stays
     * visible unless recording; while recording, or with no flash unit, it ends up hidden.
     */
    private fun toggleFlash() {
        if (hasFlashUnit()) {
            binding.flashImage.visibility = View.VISIBLE
            when (flashMode) {
                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    binding.flashImage.setImageResource(R.drawable.flash_on)
                }

                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    binding.flashImage.setImageResource(R.drawable.flash_off)
                }

                else -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                    binding.flashImage.setImageResource(R.drawable.flash_auto)
                }
            }
            if (!isRecording) return
        }
        binding.flashImage.visibility = View.GONE
    }

    /**
     * Switches the UI to photo mode: it sets the tooltip and arrow hints, slides the mode strip
     * back to offset 0, and makes text2 the active label (blue, not clickable). text3 becomes
     * clickable to switch back to video. Binding the camera is left to the caller.
     */
    private fun setPhotoMode() {
        resetCaptureButton()
        currentMode = MODE_PHOTO
        // startOrientation is captured in callOnCreate, whereas setVideoMode reads the current
        // configuration.
        if (startOrientation == Configuration.ORIENTATION_PORTRAIT) {
            if (tooltipVisible) {
                binding.lytTooltip.visibility = View.VISIBLE
                binding.tooltipText.text = KUtility.fromHtml(
                    getString(
                        R.string.str_color_tap_to_record_image
                    )
                )
                binding.imgLeft.visibility = View.VISIBLE
                binding.imgRight.visibility = View.GONE
            } else {
                binding.lytTooltip.visibility = View.GONE
                binding.imgRight.visibility = View.GONE
                binding.imgLeft.visibility = View.GONE
            }

            // Animate the bottom layout just above the Capture button
            binding.cameraStateLayout.animate().translationX(0f).alpha(1f)
                .setDuration(animationDuration.toLong())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        binding.cameraStateLayout.setTranslationX(0f)
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
        } else {
            if (tooltipVisible) {
                binding.lytTooltip.visibility = View.VISIBLE
                binding.tooltipText.text = KUtility.fromHtml(
                    getString(
                        R.string.str_color_tap_to_record_image
                    )
                )
                binding.imgLeft.visibility = View.VISIBLE
            } else {
                binding.lytTooltip.visibility = View.GONE
                binding.imgLeft.visibility = View.GONE
            }
        }

        binding.text2.tag = MODE_PHOTO
        binding.text2.setOnClickListener(null)
        binding.text3.setOnClickListener(activityRef!!.get())
        binding.text3.setTextColor(ContextCompat.getColor(activityRef!!.get()!!, R.color.white))
        binding.text2.setTextColor(ContextCompat.getColor(activityRef!!.get()!!, R.color.blue_capture))
    }
    /**
     * Video counterpart of setPhotoMode. In portrait it slides the mode strip 53dp to the left and
     * shows the right arrow. It then makes text3 the active label and text2 the clickable one.
     */
    private fun setVideoMode() {
        resetCaptureButton()
        currentMode = VIDEO_MODE
        val cameraStateLayout = findViewById<View>(R.id.camera_state_layout)
        if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (tooltipVisible) {
                binding.lytTooltip.visibility = View.VISIBLE
                binding.tooltipText.text = KUtility.fromHtml(
                    getString(
                        R.string.str_color_tap_to_record_video
                    )
                )
            } else {
                binding.lytTooltip.visibility = View.GONE
            }
            binding.imgRight.visibility = View.VISIBLE
            binding.imgLeft.visibility = View.GONE
            cameraStateLayout.animate()
                .translationX(-UiUtility.dpToPx(activityRef!!.get(), 53f).toFloat())
                .alpha(1f)
                .setDuration(animationDuration.toLong())
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
        } else {
            if (tooltipVisible) {
                binding.lytTooltip.visibility = View.VISIBLE
                binding.tooltipText.text = KUtility.fromHtml(
                    getString(
                        R.string.str_color_tap_to_record_video
                    )
                )
                binding.imgLeft.visibility = View.VISIBLE
            } else {
                binding.lytTooltip.visibility = View.GONE
                binding.imgLeft.visibility = View.GONE
            }
        }
        binding.text2.setTextColor(ContextCompat.getColor(activityRef!!.get()!!, R.color.white))
        binding.text3.setTextColor(ContextCompat.getColor(activityRef!!.get()!!, R.color.blue_capture))
        binding.text3.tag = VIDEO_MODE
        binding.text3.setOnClickListener(null)
        binding.text2.setOnClickListener(activityRef!!.get())
    }
    /**
     * Shows and starts the recording chronometer. Each tick recomputes whole seconds from a base
     * taken here, blinks the recording dot (shown on even seconds, hidden on odd ones) and stops
     * the recording once the limit is reached.
     */
    private fun startRecordingTimer() {
        binding.recordingTime.visibility = View.VISIBLE

        val base = SystemClock.elapsedRealtime()
        binding.recordingTime.onChronometerTickListener =
            Chronometer.OnChronometerTickListener { chronometer: Chronometer? ->
                recordingSeconds = (SystemClock.elapsedRealtime() - base) / 1000
                // The limit is three times Constants.MAX_DURATION_RECORD, compared in
                // milliseconds. The check runs only on ticks, so the stop lands on the first whole
                // second at or past the limit.
                if (recordingSeconds * 1000 >= Constants.MAX_DURATION_RECORD * 3) stopVideoRecording()
                else {
                    if ((recordingSeconds % 2).toInt() == 0) binding.recordingImg.visibility =
                        View.VISIBLE
                    else binding.recordingImg.visibility = View.INVISIBLE
                    // Shown as 00:MM:SS; for example, 75 seconds gives minutes 1 and seconds 15,
                    // displayed as 00:01:15.
                    val minutes = String.format("00:%02d", recordingSeconds / 60)
                    val seconds = String.format("%02d", recordingSeconds % 60)
                    val timeRunning = "$minutes:$seconds"
                    binding.recordingTime.text = timeRunning
                }
            }
        binding.recordingTime.start()
    }

    /**
     * Starts a video recording into a new file, unless the compose attachment limit is already
     * reached. It pins the orientation, starts the timer and hides the controls that can't be used
     * while recording. It sets the torch from flashMode, and does nothing if video was never
     * bound.
     */
    private fun startVideoRecording() {
        // Check attachment limit
        if (EngageApp.getAppType() != 6 && this.fromCompose && Cache.SELECTED_ATTACHMENT_COUNT + capturedList.size >= 10) {
            // Reached when selected plus captured attachments total 10 or more, for example 7
            // selected and 3 captured; the user is told, and no file is created.
            val maxAttachDialog =
                AlertDialog.Builder(activityRef!!.get()!!, R.style.customMaterialDialogNoTiitle)
            maxAttachDialog.setMessage(R.string.str_max_attachment_reached)
            maxAttachDialog.setPositiveButton(
                getString(R.string.ok)
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            // Clears the flag the capture tap set, so the next tap tries to start a recording
            // again rather than stop one.
            isRecording = false
            val alertDialog = maxAttachDialog.create()
            alertDialog.show()
            return
        }
        videoCapture?.let { videoCapture ->
            // create outputDirectory
            val videoFolder = FileUtility.getCameraDocsFolder(
                activityRef!!.get(),
                2
            )
            if (!videoFolder.exists()) videoFolder.mkdirs()

            // create the file name
            val fileName = if (isMyRecordingFlow)
                FileUtility.getAttachmentFileNameForMyRecordings(2)
            else
                FileUtility.getAttachmentFileName(2)

            // provide the video Path
            outputPath = "${videoFolder.absolutePath}/$fileName"
            // outputPath keeps the full path, so stop, cancel and the saved item all refer to this
            // same file.
            val videoFile = File(videoFolder, fileName)
            videoFile.createNewFile()
            val outputOptions =
                VideoCapture.OutputFileOptions.Builder(videoFile).build()
            startRecordingTimer()
            // Pins the current orientation for the length of the recording; the top bar stays only
            // in portrait.
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                findViewById<View>(R.id.top_layout).visibility = View.VISIBLE
            } else {
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE)
                findViewById<View>(R.id.top_layout).visibility = View.GONE
            }
            // Start recording
            videoCapture.startRecording(
                 outputOptions, cameraExecutor,
                object : VideoCapture.OnVideoSavedCallback {
                    // Save callbacks run on cameraExecutor, not the main thread. Success only
                    // logs, because stopVideoRecording builds the gallery item.
                    override fun onVideoSaved(outputFileResults: VideoCapture.OutputFileResults) {
                        val msg = "Video saved: " +
                                "${outputFileResults}"
                        Log.v(logTag, msg)
                    }

                    // A failed recording closes the whole screen.
                    override fun onError(videoCaptureError: Int, message: String, cause: Throwable?) {
                        Log.v(logTag, "Video failed: $message")
                        finish()
                    }
                })
            isRecording = true
            binding.switchCamera.isClickable = false
            binding.switchCamera.visibility = View.GONE
            binding.recordLayout?.visibility = View.VISIBLE
            // Change the capture button
            binding.flashImage.visibility = View.GONE
            binding.captureBtn.setImageResource(R.drawable.start_record)
            binding.tvCancel.visibility = View.GONE
            if (hasFlashUnit()) {
                binding.flashImage.visibility = View.VISIBLE
                // VideoCapture has no flash mode, so the torch stands in: OFF keeps it off, while
                // ON or AUTO keep it lit for the whole recording.
                if (flashMode == ImageCapture.FLASH_MODE_OFF)
                    cameraControl!!.enableTorch(false)
                else cameraControl!!.enableTorch(true)
                // isRecording was set just above, so this return is skipped and the flash icon
                // ends hidden while recording, after the torch is set.
                if (!isRecording)
                    return
            }
            binding.flashImage.visibility = View.GONE
        }
    }
    /**
     * Captures a still into a new file using the currently bound ImageCapture; it does nothing
     * until photo mode has been bound.
     */
    private fun takePhoto() {
        imageCapture?.let { imageCaptureExc ->

            val fileName = if (isMyRecordingFlow)
                FileUtility.getAttachmentFileNameForMyRecordings(1)
            else
                FileUtility.getAttachmentFileName(1)

            // outputDirectory
            val photoDir = FileUtility.getCameraDocsFolder(
                activityRef!!.get(),
                1
            )
            if(!photoDir.exists())
                photoDir.mkdirs()

            // create the photoFile
            val photoFile = File(photoDir, fileName)
            photoFile.createNewFile()

            // Front-camera shots are flipped horizontally, so the saved file matches the mirrored
            // preview.
            val metad = ImageCapture.Metadata()

            // Mirror image when using the front camera
            metad.isReversedHorizontal = lensFacing == CameraSelector.LENS_FACING_FRONT

            // Create output options object which contains file + metadata
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile)
                .setMetadata(metad)
                .build()

            // Set up image capture listener, which is triggered after photo has
            // been taken
            imageCaptureExc.takePicture(
                outputOptions, ContextCompat.getMainExecutor(this@CameraXActivity), object : ImageCapture.OnImageSavedCallback {
                    // Failures are only logged; nothing is added, and the controls stay as the
                    // capture tap left them.
                    override fun onError(exc: ImageCaptureException) {
                        Log.e(logTag, "Photo capture failed: ${exc.message}", exc)
                    }

                    // Runs on the main executor, so the view updates below happen on the UI
                    // thread.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // Falls back to a file Uri when the result carries none; the value is only
                        // logged.
                        val savedUri = output.savedUri ?: Uri.fromFile(photoFile)
                        val msg = "Photo capture succeeded: $savedUri"
                        Log.d(logTag, msg)

                        // path of the captured image
                        val cameraOutputPath = photoDir.absolutePath + "/" + fileName

                        // Add the captured image to the list shown at the preview
                        val capturedAttachment = CustomGalleryItem()
                        // The id and updatedAt both come from the current time in milliseconds.
                        capturedAttachment.id = "" + System.currentTimeMillis()
                        capturedAttachment.sdcardPath = cameraOutputPath
                        capturedAttachment.mimeType = "image"
                        capturedAttachment.updatedAt = System.currentTimeMillis()
                        capturedAttachment.fileName = fileName
                        capturedAttachment.type = FileUtility.getExtentionOfFile(fileName)
                        capturedAttachment.fileSize = "" + photoFile.length()
                        uri = capturedAttachment.sdcardPath
                        mimeType = capturedAttachment.mimeType
                        // The compose flow puts the newest capture first; other flows append it
                        // and hide the thumbnail strip.
                        if (fromCompose)
                            capturedList.add(0, capturedAttachment)
                        else {
                            capturedList.add(capturedAttachment)
                            horizontalScrollView!!.visibility = View.GONE
                        }
                        // Re-enables the controls and restores the swipe listener that the capture
                        // tap removed.
                        binding.captureLayout.isClickable = true
                        binding.captureLayout.setOnTouchListener(activityRef!!.get() as View.OnTouchListener?)
                        binding.captureBtn.setImageResource(R.drawable.capture_selected)
                        binding.touchOutside.setOnTouchListener(swipeTouchListener)
                        binding.switchCamera.isClickable = true
                        binding.recordingLayout.visibility = View.GONE
                        if (hasFlashUnit()) {
                            binding.flashImage.visibility = View.VISIBLE
                        } else {
                            binding.flashImage.visibility = View.GONE
                        }
                        binding.switchCamera.isClickable = true
                        binding.flashImage.isClickable = true
                        binding.lytCaptureOutside.visibility = View.VISIBLE

                        // Added to Open Directly into CapturePreview screen
                        openCapturedPreview()
                    }
                })
        }
    }
    /**
     * Enables the switch button only when both a back and a front camera exist; a null provider or
     * unavailable camera info disables it.
     */
    private fun updateSwitchCameraState() {
        try {
            binding.switchCamera.isEnabled = hasBackCamera() && hasFrontCamera()
        } catch (exception: CameraInfoUnavailableException) {
            binding.switchCamera.isEnabled = false
        }
    }

    // attachment Preview Intent added Captured Out
    private fun attachmentPreviewIntent(): Intent {
        return Intent(activityRef!!.get(), AttachmentPreviewActivity::class.java)
    }
    /**
     * One-time view setup: it hides cameraView, shows previewView, makes the activity the click
     * handler and creates cameraExecutor. It must run before any bind, because the analyzer and
     * recording callbacks use that executor.
     */
    private fun callOnCreate() {
        binding.cameraView.visibility = View.GONE
        binding.previewView.visibility = View.VISIBLE

        startOrientation = getResources().getConfiguration().orientation
        resetCaptureButton()
        binding.captureLayout.setOnClickListener(activityRef!!.get())
        // The tag holds the flash mode at setup time; clicks read flashMode, not the tag.
        binding.flashImage.tag = flashMode
        binding.flashImage.setOnClickListener(activityRef!!.get())
        binding.recordingLayout.visibility = View.GONE
        horizontalScrollView =
            findViewById<View>(R.id.horizontal_scrollview) as HorizontalScrollView
        binding.tvCancel.setOnClickListener(activityRef!!.get())
        binding.tvCancel.setCompoundDrawablesWithIntrinsicBounds(
            R.drawable.logo_with_arrow, 0, 0, 0
        )
        binding.previewView.setKeepScreenOn(true) // Keep screen on
        binding.switchCamera.setOnClickListener(this)
        binding.switchCamera.isClickable = true
        binding.flashImage.isClickable = true
        binding.lytCaptureOutside.visibility = View.VISIBLE
        cameraExecutor = Executors.newSingleThreadExecutor()
    }
    /**
     * Per-start setup: it checks the camera hardware, reads the tooltip state and applies the mode
     * UI, then binds and attaches the swipe listener. It runs from onStart, after a camera
     * permission grant, and when the preview returns 2012.
     */
    private fun callOnStart() {
        // start camera preview display
        if (!Utility.hasCamera(activityRef!!.get())) {
            MAToast.makeText(activityRef!!.get(), R.string.str_no_camera_device, Toast.LENGTH_LONG)
            finish()
        }
        tooltipVisible = Utility.isToolTipVisible(activityRef!!.get())
        if (currentMode == VIDEO_MODE) setVideoMode()
        else setPhotoMode()
        startPreviewIfPermitted()
        setupSwipeListener()
    }

    /**
     * Finishes with a slide-down transition when idle. While recording it asks first, and a yes
     * from that dialog cancels the recording, then calls back in here to finish.
     */
    private fun handleBackKey() {
        if (!isRecording) {
            isActivityPerformed = true
            finish()
            UiUtility.endActivityTransitionToBottom(activityRef!!.get())
            fromAttachment = false
        } else {
            activeDialog2 = UiUtility.getDialogBox(
                activityRef!!.get(),
                activityRef!!.get(),
                getString(R.string.discard),
                getString(R.string.stop_recording)
            )
            activeDialog2!!.show()
        }
    }

    // Swipe Touch Listener here
    private fun setupSwipeListener() {
        // A left swipe goes to video and a right swipe to photo, each rebinding the camera;
        // vertical swipes are ignored.
        swipeTouchListener = object : OnSwipeTouchListener(activityRef!!.get()) {
            override fun onSwipeLeft() {
                setVideoMode()
                bindVideoCamera()
            }

            override fun onSwipeRight() {
                setPhotoMode()
                bindPhotoCamera()
            }

            override fun onSwipeTop() {
            }

            override fun onSwipeBottom() {
            }

            // Returns whatever the gesture detector reports, so touches it doesn't consume fall
            // through.
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                return gestureDetector.onTouchEvent(event)
            }
        }
        binding.touchOutside.setOnTouchListener(swipeTouchListener)
    }

    /**
     * Fetches the process camera provider asynchronously. The listener runs on the main thread,
     * stores the provider, updates the switch button, binds the photo use cases and resyncs the
     * flash icon.
     */
    private fun bindPhotoCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activityRef!!.get()!!)
        cameraProviderFuture.addListener({
            this.cameraProvider = cameraProviderFuture.get()
            updateSwitchCameraState()
            bindPhotoUseCases()
            toggleFlash()
        }, ContextCompat.getMainExecutor(activityRef!!.get()!!))
    }

    /**
     * Picks whichever CameraX ratio lies closer to the screen's long/short ratio, and ties go to
     * 4:3. For example, 1080x2340 gives 2.17, which is 0.39 from 16:9 and 0.83 from 4:3, so 16:9
     * wins; 1536x2048 gives 1.33, exactly 4:3.
     */
    private fun computeAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - ASPECT_RATIO_4_3) <= abs(previewRatio - ASPECT_RATIO_16_9)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }
    /**
     * Binds preview, still capture and luminosity analysis for the current lens, all aimed at the
     * screen's aspect ratio and rotation. It returns without binding while the provider is
     * unknown, for example on a lens switch before the first future completes.
     */
    private fun bindPhotoUseCases(){
        val metrics = resources.displayMetrics
        val rotation = this.windowManager.defaultDisplay.rotation
        Log.d(logTag, "Screen metrics: ${metrics.widthPixels} x ${metrics.heightPixels}")

        val screenAspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels)
        Log.d(logTag, "Preview aspect ratio: $screenAspectRatio")
        val cameraProvider = this.cameraProvider
            ?: return

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
        // Latency-first capture using the current flash mode; later flash clicks update it
        // directly.
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .setFlashMode(flashMode)
            .build()
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()
            .also {
                // The analyzer only logs brightness and runs on cameraExecutor, off the main
                // thread.
                it.setAnalyzer(cameraExecutor, LuminosityAnalyzer { luma ->
                    Log.d(logTag, "Average luminosity: $luma")
                })
            }
        // All previous use cases are dropped first, so switching lens or mode never leaves the
        // other mode's use cases bound.
        cameraProvider.unbindAll()
        try {
            // If binding throws, the failure is only logged, nothing stays bound after unbindAll,
            // and camera keeps its previous value.
            camera = cameraProvider.bindToLifecycle(this, cameraSelector,preview, imageCapture, imageAnalysis )
            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(logTag, "Use case binding failed", exc)
        }

    }

    /**
     * Same provider fetch as bindPhotoCamera, but it binds the video use cases and does not resync
     * the flash icon.
     */
    private fun bindVideoCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(activityRef!!.get()!!)
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            updateSwitchCameraState()
            bindVideoUseCases()
        }, ContextCompat.getMainExecutor(activityRef!!.get()!!))
    }
    /**
     * Binds preview and 30 fps video capture for the current lens. The screen's pixel size serves
     * as target, default and maximum resolution, for example 1080x2340 on such a display. It also
     * stores cameraControl for the torch.
     */
    private fun bindVideoUseCases(){
        val metrics = resources.displayMetrics
        val rotation = windowManager.defaultDisplay.rotation
        Log.d(logTag, "Screen metrics: " + metrics.widthPixels + " x " + metrics.heightPixels)
        val screenSize =
            Size(metrics.widthPixels, metrics.heightPixels)
        // DisplayMetrics are used to calculate the aspect ratio
        val screenAspectRatio =
            computeAspectRatio(metrics.widthPixels, metrics.heightPixels)
        Log.d(logTag, "Preview aspect ratio: $screenAspectRatio")
        Log.d(logTag, "Preview screen size: $screenSize")
        // Preview
        val cameraProvider = this.cameraProvider
            ?: return

        // The Configuration of camera preview
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(rotation)
            .build()

        // Videocapture use case
        videoCapture = VideoCapture.Builder()
            .setVideoFrameRate(30)
            .setTargetResolution(screenSize)
            .setDefaultResolution(screenSize)
            .setMaxResolution(screenSize)
            .setTargetRotation(rotation)
            .build()

        // Must unbind the use cases before rebinding them
        cameraProvider.unbindAll()
        try {
            // Bind use cases to camera
            camera = cameraProvider.bindToLifecycle(
                this, cameraSelector,
                preview,
                videoCapture)

            // Added Camera Control
            cameraControl = camera!!.cameraControl

            preview?.setSurfaceProvider(binding.previewView.surfaceProvider)
        } catch (exc: Exception) {
            Log.e(logTag, "Use case binding failed", exc)
        }
    }
    /**
     * Abandons the recording: it stops capture and the timer, unpins the orientation and restores
     * the idle controls. It also deletes the output file, so nothing is kept. Errors from stopping
     * are only printed, and the cleanup still runs.
     */
    private fun cancelVideoRecording() {
        videoCapture?.let {
            try {
                it.stopRecording()
                stopRecordingTimer()
                // we restore the orientation
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
            } catch (th: Throwable) {
                th.printStackTrace()
            }
        }
        isRecording = false
        binding.switchCamera.visibility = View.VISIBLE
        if (hasFlashUnit()) {
            binding.flashImage.visibility = View.VISIBLE
        } else {
            binding.flashImage.visibility = View.GONE
        }
        resetCaptureButton()
        // At exactly MAX_ATTACHMENTS, the capture controls are hidden and the preview opens
        // instead of allowing another capture.
        if (attachmentCount == MAX_ATTACHMENTS) {
            binding.switchCamera.isClickable = false
            binding.lytCaptureOutside.visibility = View.GONE
            openCapturedPreview()
        } else {
            binding.switchCamera.isClickable = true
            binding.flashImage.isClickable = true
            binding.lytCaptureOutside.visibility = View.VISIBLE
        }
        val videoFile = File(outputPath)
        if (videoFile.exists()) videoFile.delete()
        binding.transparentView.visibility = View.GONE
    }

    private fun stopRecordingTimer() {
        binding.recordingTime.stop()
    }
    /**
     * Ends the recording. If stopping did not throw and a path exists, the video is added to
     * capturedList; otherwise the output file is deleted. Either way the controls return to idle
     * and the preview opens.
     */
    private fun stopVideoRecording() {
        videoCapture?.let {
            // hasError ends true only when every stop step ran without an exception, and true
            // selects the save branch.
            var hasError = false
            try {
                it.stopRecording()
                stopRecordingTimer()
                cameraControl?.enableTorch(false)
                // we restore the orientation
                lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
                hasError = true
            } catch (e: Exception) {
                hasError = false
            }
            if (hasError) {
                // Added save file operations
                if (outputPath.isNotEmpty()) { // update capturedList
                    val capturedAttachment = CustomGalleryItem()
                    capturedAttachment.id = "" + System.currentTimeMillis()
                    capturedAttachment.sdcardPath = outputPath
                    capturedAttachment.mimeType = "video"
                    capturedAttachment.updatedAt = System.currentTimeMillis()
                    // Takes the name after the last slash, so /x/Camera/VID_1.mp4 gives VID_1.mp4;
                    // with no slash, the whole path is used.
                    val fileName =
                        outputPath.substring(outputPath.lastIndexOf('/') + 1)
                    capturedAttachment.fileName = fileName
                    capturedAttachment.type = FileUtility.getExtentionOfFile(fileName)
                    val file = File(outputPath)
                    // The prefix goes on outputPath only, because the item already holds the plain
                    // path.
                    if (!outputPath.startsWith("file://")) outputPath =
                        "file://$outputPath"
                    // The size is set only when the file is already on disk.
                    if (file.exists()) capturedAttachment.fileSize = "" + file.length()
                    uri = capturedAttachment.sdcardPath
                    mimeType = capturedAttachment.mimeType
                    if (fromCompose)
                        capturedList.add(0, capturedAttachment)
                    else {
                        capturedList.add(capturedAttachment)
                        // Thumbnails are queued only outside compose, and generateThumbnail also
                        // skips compose itself.
                        generateThumbnail(
                            capturedAttachment.sdcardPath,
                            capturedAttachment.mimeType
                        )
                    }
                }
            } else {
                // Delete the stored file if error occurs
                val file = File(outputPath)
                if (file.exists()) file.delete()
            }
        }
        isRecording = false
        binding.switchCamera.visibility = View.VISIBLE
        binding.switchCamera.isClickable = true
        binding.tvCancel.visibility = View.VISIBLE
        binding.recordLayout?.visibility = View.GONE
        if (hasFlashUnit()) {
            binding.flashImage.visibility = View.VISIBLE
        } else {
            binding.flashImage.visibility = View.GONE
        }
        resetCaptureButton()
        binding.topLayout.visibility = View.VISIBLE
        openCapturedPreview()
    }
    /**
     * Single click handler for every control wired to the activity, including the discard dialog's
     * buttons, dispatched by view id.
     */
    override fun onClick(view: View?) {

        // The lens flips only when idle. The current mode's use cases are rebound directly, since
        // the provider is already known.
        if (view!!.id == binding.switchCamera.id) {
            if (isRecording) // In video recording mode, dont allow to change camera
                return
            lensFacing = if (CameraSelector.LENS_FACING_FRONT == lensFacing) {
                CameraSelector.LENS_FACING_BACK
            } else {
                CameraSelector.LENS_FACING_FRONT
            }
            if (currentMode == VIDEO_MODE) {
                bindVideoUseCases()
            } else {
                bindPhotoUseCases()
            }
            toggleFlash()
        } else if (view.id == R.id.tv_cancel) { // Added to re-appear the capturedList screen
            // Cancel reopens the last preview list if this screen came back from the preview with
            // items. Otherwise it closes when idle, or asks to discard when recording.
            if (fromAttachment && tempList.size > 0) openTempPreview()
            else if (!isRecording) {
                isActivityPerformed = true
                finish()
                UiUtility.endActivityTransitionToBottom(
                    activityRef!!.get()
                )
                fromAttachment = false
            } else {
                activeDialog2 = UiUtility.getDialogBox(
                    activityRef!!.get(),
                    activityRef!!.get(),
                    getString(R.string.discard),
                    getString(R.string.stop_recording)
                )
                activeDialog2!!.show()
            }
        } else if (view.id == R.id.tv_done) {    // open directly into capture preview Screen
            openCapturedPreview()
        } else if (view.id == R.id.flash_image) {
            // Flash cycles OFF, ON, AUTO, then OFF again, and an unknown value resets to OFF. The
            // new mode goes straight to ImageCapture, so the next photo uses it.
            when (flashMode) {
                ImageCapture.FLASH_MODE_OFF -> {
                    flashMode = ImageCapture.FLASH_MODE_ON
                    binding.flashImage.setImageResource(R.drawable.flash_on)
                }

                ImageCapture.FLASH_MODE_ON -> {
                    flashMode = ImageCapture.FLASH_MODE_AUTO
                    binding.flashImage.setImageResource(R.drawable.flash_auto)
                }

                ImageCapture.FLASH_MODE_AUTO -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    binding.flashImage.setImageResource(R.drawable.flash_off)
                }

                else -> {
                    flashMode = ImageCapture.FLASH_MODE_OFF
                    binding.flashImage.setImageResource(R.drawable.flash_off)
                }
            }
            imageCapture?.flashMode = flashMode
        } else if (view.id == R.id.imgDelete) {
            val index = view.tag as Int
            val tempFile = capturedList[index]
        } else if (view.id == R.id.preview_img) {
            // Thumbnail views carry their capturedList index as their tag.
            val capturedAttachment =
                capturedList[view.tag as Int]
            openAttachment(capturedAttachment)
        } else if (view.id == binding.text2.id && view.visibility == View.VISIBLE) {
            setPhotoMode()
            bindPhotoCamera()
        } else if (view.id == binding.text3.id && view.visibility == View.VISIBLE) {
            setVideoMode()
            bindVideoCamera()
        } else if (view.id == R.id.signout_yes_btn_id) {
            // Yes on the discard dialog cancels the recording, which deletes its file, and then
            // closes the screen.
            activeDialog2?.dismiss()
            cancelVideoRecording()
            handleBackKey()
        } else if (view.id == R.id.signout_no_btn_id) {
            activeDialog2?.dismiss()
        } else if (view.id == R.id.capture_layout) {
            // A capture tap records that the tooltip has been seen, hides the hints, and removes
            // the swipe listener until the capture finishes.
            Utility.updateToolTipVisibility(activityRef!!.get())
            binding.lytTooltip.visibility = View.GONE
            if (this.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) binding.imgRight.visibility =
                View.GONE
            binding.imgLeft.visibility = View.GONE
            binding.touchOutside.setOnTouchListener(null) // Added to Prevent the Touch Listener, when capture started
            when (currentMode) {
                // A photo tap captures at once; the preview opens from the save callback.
                MODE_PHOTO
                -> { binding.text2.tag = MODE_PHOTO
                    binding.text3.tag = VIDEO_MODE
                    isRecording = false
                    takePhoto()
                }

                // Video taps toggle: the first starts recording, or asks for the microphone and
                // marks the request; the next one stops, saves and restores swiping.
                VIDEO_MODE
                -> { binding.text1.tag = MODE_PHOTO
                    binding.text2.tag = VIDEO_MODE
                    if (!isRecording) {
                        isRecording = true
                        binding.text2.setOnClickListener(null)
                        binding.text1.setOnClickListener(null)
                        if (PermissionUtil.checkAudioPermission(
                                activityRef!!.get()
                            )
                        ) {
                            audioPermissionRequested = false
                            startVideoRecording()
                        } else {
                            audioPermissionRequested = true
                            PermissionUtil.askAudioPermission(
                                activityRef!!.get()
                            )
                        }
                    } else {
                        view.setOnClickListener(null)
                        stopVideoRecording()
                        binding.text3.setOnClickListener(null)
                        binding.text2.setOnClickListener(activityRef!!.get())
                        binding.touchOutside.setOnTouchListener(
                            swipeTouchListener
                        ) // Added to make swipe capture options for Carousel
                    }
                }
            }
        }
    }

    /**
     * Leaving the screen mid-recording cancels the recording, which deletes its file.
     */
    override fun onMAMPause() {
        super.onMAMPause()
        if (isRecording) {
            activeDialog2?.dismiss()
            cancelVideoRecording()
        }
    }
    /**
     * Media-upload launches that are not camera launches switch to video mode on every resume, by
     * replaying a tap on the video label.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        if (fromMediaUpload && !isCamera)
            onClick(binding.text3)
    }
    /**
     * The switch button is re-evaluated on each configuration change that reaches here.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateSwitchCameraState()
    }

    /**
     * For request code 1000 it walks the permissions. One that needs a rationale sets showSettings
     * and stops the loop; one denied without a rationale shows the settings dialog and stops it.
     * Otherwise granted reflects the last permission checked. On a grant, a pending audio request
     * replays the capture tap in video mode; otherwise both setup steps rerun.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var granted = false
        var showSettings = false
        if (requestCode == 1000) {
            for (permission in permissions) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    showSettings = true
                    granted = false
                    break
                } else {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            permission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        granted = true
                    } else {
                        PermissionUtil.showPermissionDialogSetting(
                            activityRef!!.get(),
                            permission, true
                        )
                        granted = false
                        break
                    }
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (granted) {
            if (audioPermissionRequested) {
                setVideoMode()
                bindVideoUseCases()
                onClick(findViewById(R.id.capture_layout))
            } else {
                callOnCreate()
                callOnStart()
            }
        } else if (showSettings) {
            isActivityPerformed = true
            finish()
        }
    }

    /**
     * Handles the preview's answer by result code alone. For 2012 the camera restarts, and the
     * returned list replaces capturedList and is copied to tempList; with no data, the list, path
     * and mime type are cleared. RESULT_OK passes the preview's data to this screen's caller and
     * finishes, and RESULT_CANCELED finishes with a cancel result.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(logTag, "onActivityResult() BEGIN")
        super.onMAMActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            2012  // Attachment Preview Result codes here
            -> {
                if (PushService.isRunning) callOnStart()
                if (data != null) {
                    horizontalScrollView!!.visibility = View.GONE
                    capturedList.clear()
                    fromAttachment = data.getBooleanExtra("isFromAttachment", false)
                    if (data.getSerializableExtra("captured_list") != null) {
                        val list = data.getSerializableExtra("captured_list") as ArrayList<CustomGalleryItem>
                        capturedList.addAll(list)
                    }
                    tempList.clear()
                    tempList.addAll(capturedList)
                    binding.captureLayout.setOnClickListener(activityRef!!.get())
                } else {
                    capturedList.clear()
                    uri = null
                    mimeType = null
                }
            }

            RESULT_OK -> {
                fromAttachment = false
                isActivityPerformed = true
                Log.d(logTag, "onActivityResult() data - $data")
                setResult(resultCode, data)
                finish()
            }

            RESULT_CANCELED -> {
                isActivityPerformed = true
                fromAttachment = false
                setResult(resultCode)
                finish()
            }
        }
        Log.d(logTag, "onActivityResult() END")
    }

    /**
     * Sets up the full-screen window and clears cached thumbnails, so new ones number from 0. Only
     * while PushService is running does it read the launch extras, let saved state override them,
     * inflate the layout and run callOnCreate. If extras are missing it goes to handleBackKey.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        activityRef = WeakReference(this)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // API 30 and later hide the status bar through the insets controller; older versions use
        // the fullscreen flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.decorView.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }

        // to keep screen on.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        Cache.attachmentDrawable.clear()
        if (PushService.isRunning) {
            val bundle = intent.extras
            if (bundle != null) {
                conversationId = bundle.getString("convId", null)
                defaultMessage = bundle.getString("defaultMessage", "")
                fromCompose = bundle.getBoolean("fromCompose", false)
                fromMediaUpload = bundle.getBoolean("fromMediaUpload")
                isCamera = bundle.getBoolean("isCamera")
                cameraFront = bundle.getBoolean("cameraFront", false)
                isMyRecordingFlow = bundle.getBoolean("isMyRecordingFlow")
                if (bundle.containsKey("mode")) {
                    val requestedMode = bundle.getInt("mode")
                    currentMode = if (requestedMode == VIDEO_MODE) VIDEO_MODE else MODE_PHOTO
                } else currentMode = MODE_PHOTO
                // Saved values win over the extras, and attachmentCount is recomputed from the
                // restored list instead of keeping the saved count.
                if (savedInstanceState != null) {
                    attachmentCount = savedInstanceState.getInt("count")
                    preCount = savedInstanceState.getInt("preCount")
                    uri = savedInstanceState.getString("uri")
                    mimeType = savedInstanceState.getString("mimeType")
                    fromAttachment = savedInstanceState.getBoolean("fromAttachment")
                    cameraFront = savedInstanceState.getBoolean("cameraFront", cameraFront)
                    currentMode = savedInstanceState.getInt("current_mode", currentMode)
                    flashMode = savedInstanceState.getInt("flash_mode", flashMode)
                    capturedList.clear()
                    if (savedInstanceState.getSerializable("captured_list") != null) {
                        val list =
                            savedInstanceState.getSerializable("captured_list") as ArrayList<CustomGalleryItem>
                        capturedList.addAll(list)
                    }
                    tempList.clear()
                    if (savedInstanceState.getSerializable("temp_list") != null) {
                        val list =
                            savedInstanceState.getSerializable("temp_list") as ArrayList<CustomGalleryItem>
                        tempList.addAll(list)
                    }
                    attachmentCount = capturedList.size
                }
                _binding = ActivityCameraBinding.inflate(layoutInflater)
                setContentView(binding.getRoot())
                callOnCreate()
            } else handleBackKey()
        }
    }
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // The lateinit check covers launches that never reached callOnCreate.
        if (::cameraExecutor.isInitialized)
            cameraExecutor.shutdown()
    }

    override fun onStart() {
        super.onStart()
        if (PushService.isRunning) {
            callOnStart()
        }
    }
    override fun onStop() {
        super.onStop()
    }
    companion object {
        /**
         * 4:3 and 16:9 as doubles, for computeAspectRatio.
         */
        private const val ASPECT_RATIO_4_3 = 4.0 / 3.0
        private const val ASPECT_RATIO_16_9 = 16.0 / 9.0

        /** The photo camera's provider is ready: keep it and bind the photo use cases, as bindPhotoCamera does. */
        @JvmStatic
        fun invokePhotoProviderCallback(activity: CameraXActivity, future: com.google.common.util.concurrent.ListenableFuture<*>) {
            // future.get() blocks until the provider is ready, and the cast fails if the future
            // holds anything else, so call this from the future's completion listener.
            activity.cameraProvider = future.get() as ProcessCameraProvider
            activity.updateSwitchCameraState()
            activity.bindPhotoUseCases()
            activity.toggleFlash()
        }

        /**
         * Has the shape of DialogInterface.OnClickListener, so it can serve as a dismiss-only
         * button handler.
         */
        @JvmStatic
        fun invokeDismissDialog(dialog: DialogInterface, which: Int) = dialog.dismiss()

        /** Binds the camera for the mode now selected. */
        @JvmStatic
        fun invokeBindForMode(activity: CameraXActivity) {
            if (activity.currentMode == activity.MODE_PHOTO) activity.bindPhotoCamera() else activity.bindVideoCamera()
        }
    }
}
