package com.ms.engage.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebSettings
import com.ms.engage.ui.BaseWebView
import com.ms.engage.ui.learns.LearnDetailsWebView
import java.io.File

/** Settings and the file chooser shared by the app's web views. */
object CommonWebViewSettings {

    fun setWebViewSettings(settings: WebSettings, context: Context?) {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.allowFileAccess = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.mediaPlaybackRequiresUserGesture = false
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    /**
     * The chooser for a page's file input: a document pick or a camera picture. A pending callback
     * is answered with null first. The web view screen keeps the new callback and the camera file's
     * URI (mUploadMessageArray, mCameraMsg) to answer it when the chooser returns.
     */
    fun showFileChooser(
        uploadMessageArray: ValueCallback<Array<Uri>>?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        cameraMsg: String?,
        activity: Activity?
    ): Intent {
        uploadMessageArray?.onReceiveValue(null)
        var cameraUri: String? = cameraMsg
        val intents = ArrayList<Intent>()
        if (activity != null) {
            val photo = File(FileUtility.getTempDocsFolder(activity), FileUtility.getAttachmentFileName(1))
            val uri = Utility.getFileProvider(activity, photo)
            cameraUri = uri.toString()
            val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            camera.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intents.add(camera)
        }
        when (activity) {
            is BaseWebView -> {
                activity.mUploadMessageArray = filePathCallback
                activity.mCameraMsg = cameraUri
            }
            is LearnDetailsWebView -> {
                activity.mUploadMessageArray = filePathCallback
                activity.mCameraMsg = cameraUri
            }
        }
        val pick = Intent(Intent.ACTION_GET_CONTENT)
        pick.addCategory(Intent.CATEGORY_OPENABLE)
        pick.type = "*/*"
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val chooser = Intent.createChooser(pick, null)
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toTypedArray())
        return chooser
    }
}
