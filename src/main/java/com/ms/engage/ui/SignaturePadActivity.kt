/*
 * Lets the user draw a signature, then saves it as a white-backed JPEG under the app's external
 * pictures directory and queues it for upload, handing the server's url and id back to the caller.
 * The toolbar's apply button stays disabled and dimmed until the pad reports a signature; the pad
 * callbacks and the clear actions change isSigned and call setActionBtnState to rewire both
 * buttons. Tapping apply runs onClick, then saveSignatureBitmap, which writes the file with
 * saveBitmapToJPG and hands it to queueImageUpload, which shows the progress bar. The result
 * arrives in onUploadFileHandled, which on success sets RESULT_OK with url and id extras, deletes
 * the local file and finishes; other outcomes post a failure message or a toast. instance is set
 * first in onMAMCreate because init, the listeners and the toasts all read it.
 */
package com.ms.engage.ui

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.ms.engage.R
import com.ms.engage.callback.IFileUploadListener
import com.ms.engage.databinding.SignaturePadActivityBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.UploadTransaction
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.signaturepad.views.SignaturePad

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.util.Hashtable

import org.json.JSONException
import org.json.JSONObject

class SignaturePadActivity : EngageBaseActivity(),
    SignaturePad.OnSignedListener {
    /**
     * True while the pad holds a signature; setActionBtnState reads it to decide whether apply is
     * enabled and whether the clear button is visible.
     */
    private var isSigned = false
    /**
     * Set in onMAMCreate; the binding getter throws if read before that.
     */
    private var _binding: SignaturePadActivityBinding? = null
    val binding: SignaturePadActivityBinding
        get() = _binding!!
    lateinit var headerBar: MAToolBar
    /**
     * Weak reference to this activity, used as the context, click listener and upload listener
     * throughout.
     */
    lateinit var instance: WeakReference<SignaturePadActivity>
    /**
     * The toolbar's apply button, looked up by its string-resource tag; it stays null until init,
     * and the pad callbacks do nothing while it is null.
     */
    var actionBtn: TextView? = null

    private val permissionRequestCode = 1
    private val permissions = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
    /**
     * The JPEG last queued for upload, kept so the success path can delete it.
     */
    private var uploadedFile: File? = null


    /**
     * Shared by the back key, the menu key, the home button and a successful upload; any result
     * set before this call is delivered when the activity finishes.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    private fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        headerBar.setActivityName(getString(R.string.str_draw), instance.get(), true)
        headerBar.setTextButtonAction(
            R.string.str_apply,
            getString(R.string.str_apply),
            instance.get()
        )
        actionBtn = headerBar.getActionBtnTextByTag(R.string.str_apply)
        // isSigned is still false here, so the apply button starts disabled.
        setActionBtnState()
    }


    /**
     * Returns true only once the JPEG is written and its upload queued; an IOException while
     * writing leaves result false and queues nothing. The name uses the current millis, so a time
     * of 123 gives Signature_123.jpg.
     */
    private fun saveSignatureBitmap(signature: Bitmap): Boolean {
        var result = false
        try {

            val albumName = getString(R.string.sdcard_path)
            val album = getOrCreateAlbumDir(albumName)
            val imageFileName = String.format("Signature_%d.jpg", System.currentTimeMillis())
            val photo = File(album, imageFileName)
            KUtility.makeNoMediaFileInAllPath(getString(R.string.sdcard_path))
            saveBitmapToJPG(signature, photo)
            queueImageUpload(photo)
            result = true

        } catch (e: IOException) {
            e.printStackTrace()
        }

        return result
    }




    /**
     * mkdirs returns false both when the folder already exists and when it cannot be created, so
     * the log line also appears on every call after the first; the File is returned in every case.
     */
    private fun getOrCreateAlbumDir(albumName: String): File {
        val profile = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        val storageDir = File(profile, albumName)
        if (!storageDir.mkdirs()) {
            Log.e("SignaturePad", "Directory not created")
        }
        return storageDir
    }

    /**
     * Does nothing while actionBtn is null. Signed: apply is enabled at full alpha with its clicks
     * routed to onClick, and clear is shown in the theme colour. Unsigned: apply is disabled at
     * 0.4 alpha with no listener, and clear is hidden.
     */
    private fun setActionBtnState() {
        if (actionBtn != null) {
            if (isSigned) {
                actionBtn!!.isEnabled = true
                actionBtn!!.alpha = 1f
                actionBtn!!.setOnClickListener(instance.get())
                binding.clearSignPad.show()
                binding.clearSignPad.setTextColor(
                    ContextCompat.getColor(
                        instance.get()!!,
                        R.color.theme_color
                    )
                )
                // Erases the pad and disables the apply button again
                binding.clearSignPad.setOnClickListener {
                    binding.signaturePad.clear()
                    isSigned = false
                    setActionBtnState()
                }

            } else {
                actionBtn!!.isEnabled = false
                actionBtn!!.alpha = 0.4f
                actionBtn!!.setOnClickListener(null)
                binding.clearSignPad.hide()
                binding.clearSignPad.setOnClickListener(null)

            }
        }
    }




    /**
     * Shown once an upload is queued and hidden again in onUploadFileHandled.
     */
    private fun showProgress(show: Boolean) {
        if (show) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }
    }

    private fun queueImageUpload(photo: File) {
        try {
            val bitmap =
                BitmapFactory.Options()
            bitmap.inJustDecodeBounds = true
            // Upload parameters in order: the upload URL joined with the value from
            // Utility.getFelixID, the local path, a fixed string and the file name.
            val params = arrayOf(
                FileUtility.getUploadUrl() + Utility.getFelixID(instance.get()),
                photo.absolutePath,
                "DEADBEEF",
                photo.name
            )
            // The activity is passed as the listener, so the outcome comes back through
            // onUploadFileHandled.
            val uploadTransaction = UploadTransaction(
                32,
                params,
                instance.get() as IFileUploadListener, null
            )
            TransactionQManager.getInstance().addUploadProfileToQueue(uploadTransaction)
            showProgress(true)
            // Recorded only after queuing succeeds.
            uploadedFile = photo
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    /**
     * Checks if the app has permission to write to device storage
     *
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    private fun requestStoragePermission(activity: Activity?) {
        // Check if we have write permission
        val permission = ContextCompat.checkSelfPermission(
            activity!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Requests only when not already granted; the answer arrives in
        // onRequestPermissionsResult.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                activity,
                permissions,
                permissionRequestCode
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        // An empty results array counts as a denial. A denial only shows a toast; the save path
        // never checks the permission.
        if (requestCode == permissionRequestCode && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            Toast.makeText(
                instance.get(),
                "Cannot write images to external storage", Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Order matters: instance first, then inflate so binding is valid, then init so actionBtn
     * exists before the pad listener is registered and can call back.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)

        _binding = SignaturePadActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestStoragePermission(instance.get())
        init()
        binding.signaturePad.setOnSignedListener(this)
    }


    override fun onStartSigning() {
    }

    override fun onSigned() {
        if (actionBtn != null) {
            isSigned = true
            setActionBtnState()
        }
    }

    override fun onClear() {
        if (actionBtn != null) {
            isSigned = true
            setActionBtnState()
        }
    }

    /**
     * The apply tap is handled here; every other id goes to the base class. A null view throws.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.action_btn) {
            val signatureBitmap = binding.signaturePad.signatureBitmap
            saveSignatureBitmap(signatureBitmap)
        } else {
            super.onClick(v)
        }
    }

    /**
     * Writes the SVG text to a file with a millis-based name in the album folder; returns true
     * only if every write and close succeeds.
     */
    fun addSvgSignatureToGallery(signatureSvg: String?): Boolean {
        var result = false
        try {
            val file = getOrCreateAlbumDir("ExampleCorp")
            val svgFile = File(
                file,
                String.format("Signature_%d.svg", System.currentTimeMillis())
            )
            val outputStream: OutputStream = FileOutputStream(svgFile)
            val writer = OutputStreamWriter(outputStream)
            writer.write(signatureSvg)
            writer.close()
            outputStream.flush()
            outputStream.close()
            result = true
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return result
    }

    @Throws(IOException::class)
    fun saveBitmapToJPG(bitmap: Bitmap, photo: File?) {
        // JPEG has no alpha channel, so the signature is drawn over an opaque white canvas first
        // and uncovered areas come out white.
        val newBitmap = Bitmap.createBitmap(
            bitmap.width, bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newBitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        val stream: OutputStream = FileOutputStream(photo)
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        stream.close()
    }

    /**
     * Back and menu both finish without setting a result, and returning true consumes the key.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_MENU -> {
                handleBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Home finishes the activity, but the event is still passed to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) {
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only a from value of "hashtable" (any case) is parsed; for anything else only the spinners
     * are hidden. Example: extra_info
     * {"uploaded":true,"status":200,"url":"u","info":[{"id":"42"}]} returns url u and id 42.
     */
    override fun onUploadFileHandled(data: Any?, from: Any?) {
        progressDialog_new?.cancel()
        showProgress(false)
        try {
            val fromType = from as String?
            if (fromType != null && fromType.equals("hashtable", ignoreCase = true)) {
                val table = data as Hashtable<String, Any?>?
                if (table != null) {
                    val extraInfo = table["extra_info"] as String?
                    if (extraInfo != null) {
                        // Trimming every char up to a space treats a whitespace-only reply like a
                        // missing one, so it falls through to the generic failure.
                        if (extraInfo.trim { it <= ' ' }.isNotEmpty()) {
                            val jExtra = JSONObject(extraInfo)

                            Log.d("@@", "onUploadFileHandled: $jExtra")


                            // Both the flag and status 200 are required; otherwise the info value
                            // is passed to MAToast.
                            if (jExtra.getBoolean("uploaded") && jExtra.getInt("status") == 200) {
                                val intent = Intent()
                                intent.putExtra("url", jExtra.getString("url"))
                                val responseObj = (jExtra.getJSONArray("info")[0] as JSONObject)
                                intent.putExtra("id", responseObj.getString("id"))
                                setResult(RESULT_OK, intent)
                                uploadedFile?.delete()
                                handleBack()
                            } else {
                                MAToast.makeText(instance.get(), jExtra.getString("info"), Toast.LENGTH_SHORT)
                            }

                            // Returning here keeps both the success and the server-reported
                            // failure from also posting the generic failure below.
                            return
                        }
                    }
                    // Reached when extra_info is missing or blank.
                    val message = mHandler.obtainMessage(
                        2, -183, -183,
                        getString(R.string.img_upload_failed)
                    )
                    mHandler.sendMessage(message)
                } else {
                    val message = mHandler.obtainMessage(
                        2, -183, -183,
                        getString(R.string.img_upload_failed)
                    )
                    mHandler.sendMessage(message)
                }
            }
        } catch (e: JSONException) {
            // A malformed reply posts the generic failure message; the spinner has already been
            // hidden above.
            e.printStackTrace()
            val message = mHandler.obtainMessage(
                2, -183, -183,
                getString(R.string.img_upload_failed)
            )
            mHandler.sendMessage(message)
        }
    }

    override fun OnUploadStarted(data: Any?, message: Any?) {

    }

    override fun OnUploadSuccess(data: Any?) {
    }

    override fun OnUploadFailure(data: String?) {

    }

    override fun OnUploadCancel() {
    }

    companion object {
        /** Erases the pad and disables the apply button again, as the clear button does. */
        @JvmStatic
        fun onClearButtonClick(activity: SignaturePadActivity, view: View) {
            activity.binding.signaturePad.clear()
            activity.isSigned = false
            activity.setActionBtnState()
        }
    }
}
