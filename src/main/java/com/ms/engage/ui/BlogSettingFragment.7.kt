package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Environment
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.AdapterView.OnItemClickListener
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.datetimepicker.SlideDateTimeListener
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.getDp
import com.ms.engage.widget.colorpicker.ColorDialog
import java.io.File
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BlogSettingFragment : Fragment(), View.OnClickListener,
    ColorDialog.OnColorSelectedListener {

    companion object {
        @SuppressLint("StaticFieldLeak")
        fun getInstanceObj(): BlogSettingFragment? {
            // Always returns a new instance, never null.
            return BlogSettingFragment()
        }
    }

    private var fragmentRef: WeakReference<BlogSettingFragment>? = null
    internal var isTeamAdmin: Boolean = false
    var isFromCamera: Boolean = false
    private var captureFile: File? = null
    var tempFilePath: String? = null
    private var featuredImageCaption: String? = null
    var isFirstTimePostDraft: Boolean = false
    private var _binding: ActivityBlogSettingBinding? = null
    lateinit var parentActivity: ShareScreen
    internal var canPostAnnouncement: Boolean = true
    internal var showLatest: Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host other than ShareScreen throws a ClassCastException here.
        parentActivity = getActivity() as ShareScreen
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, getBinding throws until a new binding is set.
        _binding = null
    }

    private fun openCamera() {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED,
                ignoreCase = true
            )
        ) {
            // Kept in a field because the camera writes to this file and the result arrives later,
            // after startActivityForResult returns.
            captureFile = File(
                FileUtility.getTempDocsFolder(parentActivity),
                "IMG_" + Utility.generateTimeStamp() + ".jpg"
            )
            val mIntent = Utility.getImageCaptureIntent(parentActivity, captureFile)

            Utility.openIntentCamerainFrontMode(mIntent)

            parentActivity.isActivityPerformed = true
            // Request code 205 identifies this capture when the result comes back.
            startActivityForResult(mIntent, 205)
        } else {
            Utility.showHeaderToast(
                parentActivity,
                getString(R.string.sdcard_not_mounted_str),
                Toast.LENGTH_LONG
            )
        }
    }

    private fun showDateTimePicker(isDate : Boolean) {
        val calendar =  Calendar.getInstance(TimeZone.getDefault())
        val builder = SlideDateTimePicker.Builder(parentActivity.getSupportFragmentManager())
            .setListener(object : SlideDateTimeListener {
                override fun onDateTimeSet(date: Date?) {
                    setScheduleDate(date)
                }
            }).setInitialDate(parentActivity.scheduleDateObj?: KUtility.getNextDay8PM())
            .setMinDate(KUtility.getCurrentMidNight()).setShowClear(false)
            .setShowDateOnly(isDate)
        // A " a" in the time format is the AM/PM marker, so the picker uses 12-hour time;
        // otherwise it uses 24-hour time.
        if(Engage.timeFormat.contains(" a")) {
            builder.setIs24HourTime(false).setLandOnTime(!isDate).build()
                .show()
        }else {
            builder.setIs24HourTime(true).setLandOnTime(!isDate).build()
                .show()
        }
        // Runs right after the picker opens, so a schedule exists even before the user picks one.
        // Without an existing date it is now plus 30 * 60 * 1000 = 1,800,000 ms, which is half an
        // hour.
        setScheduleDate(parentActivity.scheduleDateObj?: Date(calendar.getTimeInMillis() + 30 * 60 * 1000.toLong()))
    }

    private fun sendImageToHandler() {
        // only local files are sent to the handler
        if (!tempFilePath!!.startsWith("file://"))
                return
        val title = tempFilePath!!.substring(tempFilePath!!.lastIndexOf("/") + 1)
        featuredImageCaption = title
        val pathWithoutTitle: String =
            tempFilePath!!.replace("file://", "")
        val mesg = parentActivity.mHandler.obtainMessage(
            2,
            -216,
            -216, pathWithoutTitle
        )
        parentActivity.mHandler.sendMessage(mesg)
    }

    private fun enableUiForTeamPeopleSelectionAutoComplete(
        autoCompleteTextView: AutoCompleteTextView,
        isAnnouncement: Boolean,
        mentionSpan: ChipGroup
    ) {
        mentionSpan.setVisibility(View.VISIBLE)

        val teamPeopleSelector = TeamPeopleSelector(requireContext(), R.layout.mention_item_layout, parentActivity, EmptyClickListener.INSTANCE,
            isAnnouncement, getString(R.string.str_write_a_post))


        // Suggestions start after a single typed character.
        autoCompleteTextView.setThreshold(1)
        autoCompleteTextView.setDropDownVerticalOffset(8.getDp())

        // -1 is MATCH_PARENT, so the drop-down spans the full width.
        autoCompleteTextView.setDropDownWidth(-1)

        autoCompleteTextView.setAdapter<TeamPeopleSelector>(teamPeopleSelector)
        // The project id is added to the selected ids before the list refresh, so it counts as
        // already chosen.
        if (parentActivity.projectId != null && !parentActivity.projectId!!
                .isEmpty()
        ) {

            (autoCompleteTextView.getAdapter() as TeamPeopleSelector).getSelectedUsersIds()
                .add(parentActivity.projectId)
            teamPeopleSelector.updateOriginalList()
        }

        autoCompleteTextView.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                onMentionItemClicked(
                    autoCompleteTextView, this@BlogSettingFragment,
                    mentionSpan,
                    parent, view, position, id
                )
            }

        })

        autoCompleteTextView.setOnFocusChangeListener(
            AutoCompleteFocusListener(
                autoCompleteTextView
            )
        )



        autoCompleteTextView.addTextChangedListener(
            EnableUiForTeamPeopleSelectionAutoComplete(
                mentionSpan,
                this
            )
        )

        autoCompleteTextView.setOnKeyListener(
            MentionChipKeyListener(
                mentionSpan,
                this,
                autoCompleteTextView
            )
        )
    }

    /**
     * Resolved once from requireView, so it must not be read before the view exists.
     */
    val autoComplete: AutoCompleteTextView by lazy {
        requireView().findViewById<AutoCompleteTextView>(R.id.searchET)
    }

    val ccAutoComplete: AutoCompleteTextView by lazy {
        requireView().findViewById<AutoCompleteTextView>(R.id.ccTV)
    }

    private fun getBinding(): ActivityBlogSettingBinding {
        return _binding!!
    }
    fun showAlertDialog(msg: String, isRemoveImage: Boolean = true) {
        val alert = AlertDialog.Builder(
            parentActivity
        )
        alert.setMessage(msg)
        val removeText : String
        val positive: DialogInterface.OnClickListener
        // When removing an image, Done runs DialogClickListener and the other button dismisses.
        // Otherwise the dialog asks about the featured image: setting it only dismisses, and
        // "publish now" uses dismissBlog. The variable positive always goes to the negative
        // button.
        if (isRemoveImage) {
            alert.setPositiveButton(
                WeakReferenceUtils.getReferentNonNull(fragmentRef)
                    .getString(R.string.done), DialogClickListener(this)
            )
            removeText = WeakReferenceUtils.getReferentNonNull(fragmentRef)
                .getString(
                    R.string.cancel_txt
                )
            positive = Constants.DIALOG_LISTENERS.DISMISS
        } else {

            alert.setTitle(
                WeakReferenceUtils.getReferentNonNull(fragmentRef).getString(
                    R.string.str_featured_image_title
                )
            )

            alert.setPositiveButton(
                WeakReferenceUtils.getReferentNonNull(fragmentRef)
                    .getString(R.string.str_set_feature_image),
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
            )
            removeText = WeakReferenceUtils.getReferentNonNull(fragmentRef)
                .getString(R.string.str_publish_now)
            positive = DialogButtonClickListener.dismissBlog
        }
        alert.setNegativeButton(removeText, positive)
        val alertDialog = alert.create()
        UiUtility.showThemeAlertDialog(alertDialog, requireContext(), null)
    }

    fun showPopupMenu(view: View) {

        val popup =
            PopupMenu(parentActivity, view, Gravity.END)

        // Item ids 1 camera, 2 gallery, 3 GIF and 4 remove must match the branches in
        // onMenuItemClick.
        popup.menu.add(
            1,
            1,
            1,
            java.lang.String.format(
                getString(R.string.str_upload_via),
                getString(R.string.str_camera)
            )
        )
        popup.menu.add(
            2,
            2,
            2,
            java.lang.String.format(
                getString(R.string.str_upload_via),
                getString(R.string.str_gallery)
            )
        )
        if (Engage.isGIFEnabled) {
            popup.menu.add(3, 3, 3, getString(R.string.actionbar_upload) + " " + getString(R.string.str_gif))
        }
        // Remove is offered only when a colour, a temporary file or a featured image is present.
        if (parentActivity.colorSpec.isNullOrEmpty().not() ||
            tempFilePath.isNullOrEmpty().not() ||
            parentActivity.featuredImagePath.isNullOrEmpty().not()) {
            popup.menu.add(4, 4, 4, getString(R.string.str_remove))
        }
        // fragmentRef is dereferenced with !!, so it must be set before the menu is shown, or this
        // throws.
        popup.setOnMenuItemClickListener(
            MyMenuItemClickListener(
                parentActivity, fragmentRef!!.get()
            )
        )
        popup.show()
    }

    inner class MyMenuItemClickListener(
        var parentActivity: ShareScreen?,
        var instance: BlogSettingFragment?
    ) : PopupMenu.OnMenuItemClickListener {

        override fun onMenuItemClick(item: MenuItem): Boolean {
            val id = item.itemId
            when (id) {
                2 -> {
                    // Set before any permission request so onRequestPermissionsResult can reopen
                    // the chosen source.
                    instance!!.isFromCamera = false
                    if (PermissionUtil.checkStoragePermission(parentActivity)) instance!!.openGallery()
                    else PermissionUtil.askStorageStatePermission(parentActivity)
                }

                1 -> {
                    instance!!.isFromCamera = true
                    if (PermissionUtil.checkCameraPermission(parentActivity)) instance!!.openCamera()
                    else PermissionUtil.askCameraStatePermission(parentActivity)
                }

                4 -> {
                    instance!!.showAlertDialog(instance!!.getString(R.string.str_remove_feature_image_message))
                }
                3 -> {
                    instance!!.openGIFPicker()
                }
            }
            return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        var isGranted = true
        // Only request code 1000 is inspected; for any other code isGranted stays true and the
        // camera or gallery opens straight away.
        if (requestCode == 1000) {
            for (permission in permissions) {
                // A permission that needs no rationale is either already granted, so it is
                // skipped, or was refused with no further prompt, so the user is sent to settings.
                // Either way of refusing sets isGranted to false and stops the loop at the first
                // such permission.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(parentActivity, permission)) {
                    if (ContextCompat.checkSelfPermission(parentActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                        continue
                    }
                    PermissionUtil.showPermissionDialogSetting(parentActivity, permission, false)
                }
                isGranted = false
                break
            }
        }
        // isFromCamera was set by the menu click before asking, so the same picker the user chose
        // opens once access is granted.
        if (isGranted) {
            if (isFromCamera)
                openCamera()
            else
                openGallery()
        }
    }
}
