/*
 * Lets the user pick one audio track from the device's shared media store and returns it to the
 * calling activity. On creation the activity inflates its layout and sets up the toolbar with a
 * Done button. Once read-storage permission is already held or later granted, it queries audio
 * rows into audioArrayList and binds them to an AudioAdapter. The adapter reports each selection
 * through audioSelected, which enables or greys out Done through toggleActionButton. Tapping Done
 * puts the selected track in a list under "updated_list" with "mimetype" set to "audio", sets
 * RESULT_OK and finishes.
 */
package com.ms.engage.ui

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

@SuppressLint("SetJavaScriptEnabled", "Deprecation")
class AudioFileManagerActivity : com.ms.engage.ui.EngageBaseActivity(), AudioAdapter.AudioTrackListener {
    private var binding: com.ms.engage.databinding.AudioFileManagerActivityBinding? = null
    /**
     * Request code sent with the permission request and matched again in
     * onRequestPermissionsResult; its setter is private and it is only read here, so both sides
     * use 0.
     */
    var PERMISSION_READ = 0
        private set
    lateinit var headerBar: MAToolBar
    /**
     * Set first thing in onMAMCreate; every Context, activity and click-listener cast below goes
     * through it, so init, getAudioFiles and toggleActionButton may only run after that
     * assignment.
     */
    lateinit var instance: WeakReference<AudioFileManagerActivity>
    /**
     * The adapter receives this same list, so rows added by getAudioFiles are what the list view
     * shows.
     */
    val audioArrayList = ArrayList<com.ms.engage.Cache.CustomGalleryItem>()
    var audioAdapter: AudioAdapter? = null

    /**
     * Runs before any audio is loaded, so audioAdapter is still null and the final
     * toggleActionButton call leaves Done disabled; headerBar must be assigned here before
     * toggleActionButton reads it.
     */
    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding!!.toolbar)
        headerBar.setActivityName("Select Audio", instance.get() as AppCompatActivity, true, false)
        headerBar.setTextButtonAction(
            com.ms.engage.R.string.done,
            getString(com.ms.engage.R.string.done),
            instance.get() as View.OnClickListener
        )
        toggleActionButton()
    }

    override fun audioSelected() {
        toggleActionButton()
    }

    /**
     * Returns true only when the permission is already granted; otherwise it starts the
     * asynchronous request and returns false, leaving the load to onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        return if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                PERMISSION_READ
            )
            false
        } else {
            true
        }
    }

    /**
     * Reads every audio row, keeps the playable ones as CustomGalleryItem entries, then attaches
     * the layout manager, divider and a new AudioAdapter to the list view.
     */
    fun getAudioFiles() {
        var cursor: Cursor? = null
        try {
            val mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // No selection, arguments or sort order are passed, so every audio row on the external
            // volume comes back in the provider's default order; filtering happens per row below.
            cursor = MAMContentResolverManagement.query(
                contentResolver,
                mediaUri,
                arrayOf(
                    MediaStore.Audio.Media._ID,
                    MediaStore.Audio.Media.BUCKET_ID,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DATE_MODIFIED,
                    MediaStore.Audio.Media.MIME_TYPE,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION,
                    MediaStore.Audio.Media.IS_RINGTONE
                ),
                null,
                null,
                null
            )
            if (cursor != null) {
                // Column indexes are looked up once, before the loop, and reused for each row.
                val id = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
                val path = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
                val date = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)
                val mimeType = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)
                val size = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
                val audioName = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
                val duration = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                val isRingtone = cursor.getColumnIndex(MediaStore.Audio.Media.IS_RINGTONE)
                while (cursor.moveToNext()) {
                    try {
                    // Every value except the path is declared non-null, so a null in any of those
                    // columns throws on assignment and the row is dropped; a null path is allowed
                    // here and filtered out further down.
                    val audioId: String = cursor.getString(id)
                    val audioPath: String? = cursor.getString(path)
                    val audioSize: String = cursor.getString(size)
                    val time = cursor.getLong(date)
                    val mime: String = cursor.getString(mimeType)
                    val audioTrackName: String = cursor.getString(audioName)
                    val audioDuration: String = cursor.getString(duration)
                    val iRingTone: String = cursor.getString(isRingtone)
                    val customGalleryItem = com.ms.engage.Cache.CustomGalleryItem().apply {
                        this.id = audioId
                        sdcardPath = audioPath
                        // DATE_MODIFIED fills both timestamps, so createdAt and updatedAt are
                        // always equal for these items.
                        updatedAt = time
                        createdAt = time
                        this.mimeType = mime
                        fileSize = audioSize
                        fileName = audioTrackName

                        // The stored duration is in milliseconds and is shown as minutes and
                        // seconds, for example "215000" gives 215 seconds and "03:35"; minutes are
                        // not wrapped into hours, so "3725000" gives "62:05".
                        if (audioDuration.isNotEmpty()) {
                            val totalSeconds =
                                TimeUnit.SECONDS.convert(audioDuration.toLong(), TimeUnit.MILLISECONDS)
                            this.duration = String.format(
                                "%02d:%02d",
                                totalSeconds / 60,
                                totalSeconds % 60
                            )
                        }
                    }
                    // Skip AMR files, ringtones and entries without a duration or a file path
                    if (mime != "audio/amr" && audioDuration.isNotEmpty() && iRingTone == "0" && !audioPath.isNullOrEmpty()) {
                        // The item is built for every readable row but only added when it passes
                        // the filter above.
                        audioArrayList.add(customGalleryItem)
                    }
                    } catch (e: Exception) {
                        // A row that cannot be read, such as one with a null column value, is skipped.
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Throwable) {
            // A failure in the query or the cursor itself ends the scan. Rows added before the
            // failure stay in the list, and the list is still shown below.
            e.printStackTrace()
        } finally {
            try {
                if (cursor != null) {
                    cursor.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Runs even when the query failed, so the list view is still set up and shows whatever
        // rows were collected, possibly none.
        var mLayoutManager = LinearLayoutManager(instance.get() as Context)
        mLayoutManager.orientation = RecyclerView.VERTICAL
        binding!!.audioListView.addItemDecoration(SimpleDividerItemDecoration(instance.get() as Context))
        binding!!.audioListView.layoutManager = mLayoutManager

        // Passing this activity as the listener is what routes selection changes back to
        // audioSelected.
        audioAdapter = AudioAdapter(
            (instance.get()!! as Context),
            audioArrayList, this
        )
        binding!!.audioListView.adapter = audioAdapter
    }

    /**
     * Handles the toolbar's Done button; the returned list holds the single track currently
     * selected in the adapter.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            com.ms.engage.R.id.action_btn -> {
                val selectedImageList = ArrayList<com.ms.engage.Cache.CustomGalleryItem>()
                if (audioAdapter != null)
                    selectedImageList.add(audioAdapter!!.selectedAudioTrack!!)
                val returnIntent = Intent()
                // The caller reads the selection under "updated_list" and the media kind under
                // "mimetype".
                returnIntent.putExtra("updated_list", selectedImageList)
                returnIntent.putExtra("mimetype", "audio")
                setResult(RESULT_OK, returnIntent)
                isActivityPerformed = true
                finish()
            }
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        binding = com.ms.engage.databinding.AudioFileManagerActivityBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        init()
        // Without permission the list stays unbound until the grant arrives in
        // onRequestPermissionsResult.
        if (checkPermission()) {
            getAudioFiles()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the PERMISSION_READ request is handled, and only its first permission is checked; a
     * denial shows a toast and leaves the list empty, while a grant loads the audio files.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_READ ->
                if (grantResults.isNotEmpty()) {
                    when (permissions[0]) {
                        Manifest.permission.READ_EXTERNAL_STORAGE -> if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                            Toast.makeText(
                                applicationContext,
                                "Please allow storage permission",
                                Toast.LENGTH_LONG
                            ).show()
                        } else {
                            getAudioFiles()
                        }
                    }
                }
        }
    }

    /**
     * Done is enabled only once the adapter exists and reports a selected track; the enabled state
     * uses the header title colour at full opacity, and the disabled state uses grey at half
     * opacity.
     */
    fun toggleActionButton() {
        val actionButton = headerBar.actionButton
        actionButton.isEnabled = actionButton != null && audioAdapter?.selectedAudioTrack != null

        if (actionButton.isEnabled) {
            actionButton.setTextColor(
                ContextCompat.getColor(
                    instance.get()!! as Context,
                    com.ms.engage.R.color.header_bar_title_txt_color
                )
            )
            actionButton.alpha = 1f
        } else {
            actionButton.setTextColor(
                ContextCompat.getColor(
                    instance.get()!! as Context,
                    com.ms.engage.R.color.grey_about
                )
            )
            actionButton.alpha = 0.5f
        }
    }

}
