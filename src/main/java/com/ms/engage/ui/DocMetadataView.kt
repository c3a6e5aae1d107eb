/*
 * Shows a document's metadata (description, hashtags and custom subfields held in
 * Cache.tempFileMetaData) and lets the user edit and save it. On creation the activity binds the
 * document header from DocsCache and sends a details request. cacheModified turns the results of
 * request types 86 and 87 into handler messages, and handleUI snapshots loaded metadata into
 * localDocCopy before rendering the read-only list. The toolbar pencil rebuilds the list as
 * editable rows. Their edits go straight into the cached subfield models or are read back from the
 * views on save, where required fields are checked, the values serialised and a save request sent.
 * Back and Up first leave the hashtag fragment, then offer to discard dirty edits, then finish;
 * discarding, or an error result for type 87, rebuilds Cache.tempFileMetaData from localDocCopy.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.text.Editable
import android.text.Html.FROM_HTML_MODE_LEGACY
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContextCompat

import com.ms.engage.Cache.AdvancedDocument
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFile
import com.ms.engage.R
import com.ms.engage.communication.JsonEncoder
import com.ms.engage.databinding.DocMetadataViewBinding
import com.ms.engage.databinding.MetadataDescLayoutBinding
import com.ms.engage.databinding.MetadataHashtagLayoutBinding
import com.ms.engage.datetimepicker.SlideDateTimeListener
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.model.FileSubfieldModel
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.customspan.RoundedCornersBackgroundSpan

import java.lang.ref.WeakReference
import java.util.Date
import java.util.Locale

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class DocMetadataView : EngageBaseActivity() {
    /**
     * Weak self-reference assigned first in onMAMCreate. Many calls take instance.get() as their
     * context, so none of them may run before it is set.
     */
    lateinit var instance: WeakReference<DocMetadataView>
    /**
     * Looked up in DocsCache.masterDocsList by docID during init. When the lookup returns null the
     * activity finishes, so bindDocumentView only ever runs with a non-null doc.
     */
    var doc: AdvancedDocument? = null
    /**
     * Read from the "docId" intent extra, with an empty string when the key is absent. It is
     * passed to both the details request and the save request.
     */
    var docID: String? = null
    /**
     * True while the editable rows are shown. onKeyDown and onOptionsItemSelected use it to choose
     * between the discard check and finishing.
     */
    private var editMode = false
    /**
     * Raised by watcher and by opening the hashtag selector, and cleared by populateViewMode. When
     * true, leaving edit mode goes through showDiscardDialog instead of switching straight back.
     */
    var isDirty = false
    /**
     * Backing field for binding, assigned in onMAMCreate; the binding getter throws
     * NullPointerException if it is read before then.
     */
    private var _binding: DocMetadataViewBinding? = null
    val binding: DocMetadataViewBinding
        get() = _binding!!
    /**
     * Assigned each time showDiscardDialog runs. The companion's onCancelButtonClick and
     * onDiscardButtonClick dismiss it through the activity, so they only work once that dialog has
     * been built.
     */
    private lateinit var alertDialog: AppCompatDialog
    /**
     * Created in init around binding.toolbar. Every mode switch clears its action views and
     * installs either the pencil button or a text Save button.
     */
    lateinit var headerBar: MAToolBar
    /**
     * Snapshot of the metadata, taken when a type 86 result succeeds and taken again after a type
     * 87 success message. Discard and type 87 errors restore the cache from it. Being lateinit, it
     * throws UninitializedPropertyAccessException if read before the first successful load.
     */
    private lateinit var localDocCopy: MFile

    /**
     * Attached to editable rows only after their initial setText, so filling the rows does not
     * mark the screen dirty. Later typing, and the setText calls made by the pickers and choice
     * dialogs, do mark it.
     */
    internal var watcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Any change counts as dirty, including one that restores the original text.
        override fun afterTextChanged(s: Editable) {
            isDirty = true
        }
    }

    /**
     * Getter with a side effect: each read walks the subfields in order. At the first required one
     * whose userSelectedValue is the empty string, it shows an alert naming that field and returns
     * false, so at most one alert appears per read. Null entries and optional fields are skipped,
     * and an empty subfield list returns true.
     */
    private val isRequiredFilledValid: Boolean
        get() {
            for (subField in Cache.tempFileMetaData.subfields) {
                if (subField != null && subField.required) {
                    if (subField.userSelectedValue == "") {
                        val activity = instance.get()
                        UiUtility.showAlertDialog(
                            activity, String.format(
                                getString(R.string.is_mandetory), subField.name
                            ), ""
                        )
                        // Stops at the first field without a value; later required fields are
                        // reported on the next save attempt.
                        return false
                    }
                }
            }
            return true
        }

    /**
     * Serialises the subfields into a one-element JSON array holding an object keyed by subfield
     * id. Select and multi_select fields contribute the array JsonEncoder builds from their
     * comma-joined option keys, and are left out when no option is chosen. For text field 5 = "hi"
     * and select field 7 with keys ["1","2"], the result is [{"5":"hi","7":<array built from
     * "1,2">}].
     */
    private val formattedCustomMetadata: String
        get() {
            // Opens the array and the object; "}]" is appended after the loop, so an empty
            // subfield list yields "[{}]".
            val customMetadataJSON = StringBuilder("[{")
            if (Cache.tempFileMetaData.subfields.isNotEmpty()) {
                for (subField in Cache.tempFileMetaData.subfields) {
                    if (subField != null) {
                        if (subField.type == "multi_select" || subField.type == "select") {
                            if (subField.userSelectedOptions.isNotEmpty()) {

                                // Puts a comma after each key except the one whose indexOf is the
                                // last position, so ["3","9"] becomes "3,9".
                                var ids = ""
                                for (id in subField.userSelectedOptions) {
                                    var temp = id
                                    if (subField.userSelectedOptions.indexOf(id) != subField.userSelectedOptions.size - 1) {
                                        temp += ","
                                    }
                                    ids += temp
                                }
                                val jsonArray =
                                    JsonEncoder.getRequiredArrayStringValues(ids, ",")

                                // Each entry is followed by a comma unless its subfield is the
                                // last element of the list, as located by indexOf.
                                customMetadataJSON.append(
                                    "\"" + subField.id + "\":" + jsonArray + if (Cache.tempFileMetaData.subfields.indexOf(
                                            subField
                                        ) != Cache.tempFileMetaData.subfields.size - 1
                                    ) "," else ""
                                )
                            }
                        } else {
                            // Every other type, even with an empty value, is written as a quoted
                            // string after Utility.encodeTags.
                            customMetadataJSON.append(
                                "\"" + subField.id + "\":" + "\"" + Utility.encodeTags(
                                    subField.userSelectedValue
                                ) + "\"" + if (Cache.tempFileMetaData.subfields.indexOf(
                                        subField
                                    ) != Cache.tempFileMetaData.subfields.size - 1
                                ) "," else ""
                            )
                        }
                    }
                }
            }
            // A trailing comma remains when the list's last element contributes nothing. For
            // example, text field 5 followed by a select with no choice gives [{"5":"hi", before
            // this trim and [{"5":"hi"}] after it.
            if (customMetadataJSON.endsWith(",")) customMetadataJSON.setLength(customMetadataJSON.length - 1)
            customMetadataJSON.append("}]")
            return customMetadataJSON.toString()
        }

    /**
     * Resolves the folder label shown under the title. It uses the document's own parentDocName
     * when set. Otherwise, for a parentDocID other than "0", it uses the name
     * UiUtility.getFolderName gives for that entry in DocsCache.masterDocsList. In every other
     * case, including a null doc or an uncached parent, it returns the str_files string.
     */
    private val parentFolderName: String
        get() {
            var pathFolder = getString(R.string.str_files)

            if (doc == null) {
                return pathFolder
            }
            if (doc!!.parentDocName.isNotEmpty()) {
                pathFolder = doc!!.parentDocName
            } else if (!doc!!.parentDocID.equals("0", ignoreCase = true)) {
                val mMasterDocsList = DocsCache.masterDocsList
                if (mMasterDocsList[doc!!.parentDocID] != null) pathFolder = UiUtility.getFolderName(
                    mMasterDocsList[doc!!.parentDocID], AccessHistoryScreen._instance.get()
                )
            }
            return pathFolder

        }


    /**
     * Swaps the metadata list for SelectHastagFragment and turns the toolbar into a Hashtags
     * screen with a Save text button. commitNow attaches the fragment before this method returns,
     * under the tag "SelectHastagFragment" that onClick uses to read the selection back. isDirty
     * is set even if no hashtag ends up changing, so leaving edit mode afterwards asks for
     * confirmation.
     */
    private fun showHashtagSelector() {
        binding.scrollView.visibility = View.GONE
        binding.docTitleLayout.visibility = View.GONE
        binding.fragmentContainer.visibility = View.VISIBLE
        val selectHastagFragment = SelectHastagFragment()
        headerBar.removeAllActionViews()
        val hashtagString = getString(R.string.str_hashtags)
        headerBar.setActivityName(hashtagString, instance.get(), true)
        // onClick tells this Save apart from the metadata Save by comparing the action button's
        // tag with R.string.str_hashtags, the id passed here.
        headerBar.setLastActionTextBtn(
            R.string.str_hashtags,
            getString(R.string.save_txt),
            instance.get()
        )
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, selectHastagFragment, "SelectHastagFragment")
            .commitNow()
        isDirty = true
    }

    /**
     * Asks for the metadata of docID once at creation. The reply reaches cacheModified and then
     * handleUI, which stores a snapshot and renders view mode.
     */
    private fun requestMetaData() {
        RequestUtility.sendDocMetaDataDetailsRequest(
            docID,
            "Y",
            instance.get()
        )
    }

    /**
     * Fills the header with the document name, parent folder and an icon. Folders get a font-icon
     * drawable. Files show their preview URL, over an extension image placeholder, only when
     * Utility.canShowImage allows it, the URL is non-empty and the name has an image extension.
     * Every other file gets an extension-based font icon, or a plain extension image when
     * canShowImage is false.
     */
    private fun bindDocumentView() {
        binding.docTitleLayout.visibility = View.VISIBLE
        val docTitle = findViewById<TextView>(R.id.file_name_view)
        docTitle.text = doc!!.name
        val parentDocTitle = parentFolderName
        binding.fileParentNameView.text = parentDocTitle

        if (doc!!.isFolder) {
            binding.profileImg.setImageURI("")
            val radius = UiUtility.dpToPx(instance.get(), 40f)
            val folderImage = TextDrawable.createDrawableWithoutBold(
                instance.get(),
                "fal_fa_folder",
                radius / 2.0,
                ContextCompat.getColor(instance.get()!!, R.color.folder_color),
                radius, ContextCompat.getColor(instance.get()!!, R.color.white),
                Utility.getPhotoShape(instance.get()), false
            )
            binding.profileImg.hierarchy.setPlaceholderImage(folderImage)
        } else {
            binding.profileImg.setImageURI("")
            // The tag keeps the preview URL as stored before its spaces are encoded below.
            binding.profileImg.tag = (doc as MFile).docPreviewUrl

            var previewImageUrl = ""
            // Spaces become %20 and the result is written back onto the cached MFile itself, so "a
            // b.png" turns into "a%20b.png" for every user of that object. A null preview URL
            // leaves previewImageUrl empty, which sends the file to the icon branch.
            if ((doc as MFile).docPreviewUrl != null) {
                (doc as MFile).docPreviewUrl = (doc as MFile).docPreviewUrl.replace(" ".toRegex(), "%20")
                previewImageUrl = (doc as MFile).docPreviewUrl
            }

            // All three conditions must hold; a non-image file with a preview URL still gets an
            // icon.
            if (Utility.canShowImage(TimeUtility.getContext()) && previewImageUrl.isNotEmpty() && FileUtility.isImageExtension(
                    doc!!.name
                )
            ) {
                // If setting the placeholder or the image throws, the same extension image is used
                // as placeholder with an empty URI.
                try {
                    val drawableId = FileUtility.getImageForExtension(doc!!.name)
                    binding.profileImg.hierarchy.setPlaceholderImage(
                        ContextCompat.getDrawable(
                            TimeUtility.getContext(),
                            drawableId
                        )
                    )
                    previewImageUrl =
                        previewImageUrl.replace(" ".toRegex(), "%20")

                    binding.profileImg.setImageURI(previewImageUrl)

                } catch (e: Exception) {
                    val drawableId = FileUtility.getImageForExtension(doc!!.name)
                    binding.profileImg.hierarchy.setPlaceholderImage(
                        ContextCompat.getDrawable(
                            TimeUtility.getContext(),
                            drawableId
                        )
                    )
                    binding.profileImg.setImageURI("")
                }

            } else {
                // getFontAwesomeTextExtension returns two values. The first is turned into a
                // resource name for the drawable's icon, and the second is passed in the slot
                // where the folder branch passes its color.
                if (Utility.canShowImage(TimeUtility.getContext())) {
                    val str = FileUtility.getFontAwesomeTextExtension(
                        FileUtility.getExtentionOfFile(
                            (doc as MFile).name
                        )
                    )

                    val radius = UiUtility.dpToPx(instance.get(), 40f)
                    val folderImage = TextDrawable.createDrawableWithoutBold(
                        instance.get(),
                        resources.getResourceName(
                            str[0]
                        ),
                        radius / 2.0,
                        str[1],
                        radius, ContextCompat.getColor(instance.get()!!, R.color.white),
                        Utility.getPhotoShape(instance.get()), true
                    )
                    binding.profileImg.hierarchy.setPlaceholderImage(folderImage)
                    binding.profileImg.setImageURI("")
                    binding.profileImg.visibility = View.VISIBLE
                } else {
                    // When canShowImage is false, the extension's own drawable is used as the
                    // placeholder with no image URI.
                    binding.profileImg.hierarchy.setPlaceholderImage(
                        FileUtility.getImageForExtension(
                            doc!!.name
                        )
                    )
                    binding.profileImg.setImageURI("")
                }


            }
        }
    }

    /**
     * Renders every entry of Cache.tempFileMetaData.hashtagList as one rounded-background span
     * text. Each name is drawn black on the background color "#" plus the model's color string, so
     * "FF8800" becomes #FF8800; Color.parseColor throws IllegalArgumentException for a string it
     * cannot parse. An empty list sets the empty string, which clears chips left from an earlier
     * render.
     */
    private fun setHashtagText(hashtagText: TextView) {
        val builder = RoundedCornersBackgroundSpan.Builder(this)
            .setTextPadding(10f)
            .setCornersRadius(12f)
            .setTextAlignment(0)
            .setPartsSpacing(20f)
        var hashtag: CharSequence = ""

        if (Cache.tempFileMetaData.hashtagList.isNotEmpty()) {
            for (model in Cache.tempFileMetaData.hashtagList) {
                val tagText = model.name
                val formattedHashtag = "\u0000$tagText "
                val spannableString = SpannableString(formattedHashtag)
                spannableString.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    0,
                    formattedHashtag.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                builder.addTextPart(spannableString, Color.parseColor("#" + model.color))
            }
            hashtag = builder.build()
        }
        hashtagText.text = hashtag
    }

    /**
     * Rebuilds the read-only list from Cache.tempFileMetaData, or, while that is still null, shows
     * the progress bar and requests the metadata again. Rows are tagged "description",
     * "hashTagView" or with their subfield model. Fields without a value are omitted, and when
     * nothing is added the empty view is shown instead.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun populateViewMode() {
        if (Cache.tempFileMetaData == null) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            RequestUtility.sendDocMetaDataDetailsRequest(
                docID, "Y",
                instance.get()
            )
        } else {
            // The pencil comes back only when the metadata says it can be edited; otherwise the
            // toolbar is left with no action.
            headerBar.removeAllActionViews()
            if (Cache.tempFileMetaData.canEdit) {
                headerBar.setTextAwesomeButtonAction(
                    R.drawable.edit_profile1, R.string.far_fa_pencil_alt,
                    instance.get()
                )
            }
            // Dirty tracking restarts because the screen now mirrors the cache as it stands.
            isDirty = false
            binding.progressBar.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.listContainer.visibility = View.VISIBLE
            // Removes rows from an earlier render, so repeated calls after load, discard or
            // leaving edit mode never duplicate them.
            binding.listContainer.removeAllViews()
            binding.listContainer.requestFocus()
            // Stays true only while no row has been added. This method only ever shows the empty
            // view; populateEditMode is what hides it again.
            var isEmpty = true

            var parentView: View
            // Construct and add Description view if not empty.
            if (Cache.tempFileMetaData.description.isNotEmpty()) {
                val decriptionViewBinding =
                    MetadataDescLayoutBinding.inflate(LayoutInflater.from(instance.get()))
                decriptionViewBinding.title.text =
                    getString(R.string.docs_description) + ":"
                decriptionViewBinding.value.setText(
                    Cache.tempFileMetaData.description
                )
                decriptionViewBinding.value.isEnabled = false
                decriptionViewBinding.value.background = null
                parentView = decriptionViewBinding.root
                parentView.tag = "description"
                binding.listContainer.addView(parentView)
                isEmpty = false
            }

            // Construct and add hashtag view if not empty
            val hashtagViewBinding =
                MetadataHashtagLayoutBinding.inflate(LayoutInflater.from(instance.get()))
            if (Cache.tempFileMetaData.hashtagList.isNotEmpty()) {
                val hashtagView = hashtagViewBinding.hashtagText
                setHashtagText(hashtagView)
                parentView = hashtagViewBinding.root
                parentView.tag = "hashTagView"
                hashtagViewBinding.hashtagText.setOnClickListener(null)
                binding.listContainer.addView(parentView)
                isEmpty = false
            }
            // Construct subfields and add if not empty
            if (Cache.tempFileMetaData.subfields.isNotEmpty()) {
                for (model in Cache.tempFileMetaData.subfields) {
                    // Null models and models with an empty userSelectedValue produce no row.
                    if (model != null && model.userSelectedValue.isNotEmpty()) {
                        val subFieldViewBinding =
                            MetadataDescLayoutBinding.inflate(LayoutInflater.from(instance.get()))

                        subFieldViewBinding.title.text = model.name + ":"
                        if (model.type == "date") {
                            subFieldViewBinding.icon.visibility = View.VISIBLE
                            subFieldViewBinding.value.background = null
                            subFieldViewBinding.value.compoundDrawablePadding = 20
                            subFieldViewBinding.value.setPadding(10, 10, 0, 10)
                            // "0" marks an unset date and leaves the row without text. A value of
                            // at most 10 characters is taken as seconds and padded with "000" to
                            // milliseconds, so "1600000000" becomes "1600000000000". This rewrites
                            // the cached model, and the save path in onClick turns any
                            // 13-character value back into seconds.
                            if (model.userSelectedValue != "0") {
                                if (model.userSelectedValue.length <= 10) {
                                    model.userSelectedValue += "000"
                                }
                                try {
                                    val tempConvertedDate =
                                        TimeUtility.formatTimeOfFeedToString(model.userSelectedValue.toLong(),"")
                                    subFieldViewBinding.value.setText(tempConvertedDate)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    subFieldViewBinding.value.setText(model.userSelectedValue)
                                }

                            }
                        } else {
                            subFieldViewBinding.value.background = null
                            subFieldViewBinding.value.movementMethod =
                                LinkMovementMethod.getInstance()
                            subFieldViewBinding.value.linksClickable = true
                            // Other types are rendered as HTML with clickable links, using the
                            // LinkMovementMethod set just above.
                            subFieldViewBinding.value.setText(
                                Utility.linkifyHtml(model.userSelectedValue.toString(), 15)
                            )
                        }
                        subFieldViewBinding.value.isEnabled = false
                        parentView = subFieldViewBinding.root
                        parentView.tag = model
                        binding.listContainer.addView(parentView)
                        isEmpty = false
                    }
                }
            }



            // Construct view only subfields and add if not empty
            for (model in Cache.tempFileMetaData.viewOnlySubFields) {
                // View-only subfields are always shown read-only, without the date handling above.
                // formattedCustomMetadata never reads them, so they are not part of the save
                // request.
                if (model != null && model.userSelectedValue.isNotEmpty()) {
                    val viewSubFieldBinding =
                        MetadataDescLayoutBinding.inflate(LayoutInflater.from(instance.get()))

                    viewSubFieldBinding.title.text = model.name + ":"
                    viewSubFieldBinding.value.background = null
                    viewSubFieldBinding.value.movementMethod = LinkMovementMethod.getInstance()
                    viewSubFieldBinding.value.linksClickable = true
                    viewSubFieldBinding.value.setText(
                        Utility.linkifyHtml(model.userSelectedValue.toString(), 15)
                    )
                    parentView = viewSubFieldBinding.root
                    parentView.tag = model
                    binding.listContainer.addView(parentView)
                    isEmpty = false
                }
            }

            if (isEmpty) {
                binding.emptyView.visibility = View.VISIBLE
                binding.emptyTxt.text = getString(R.string.str_empty_meta_data)
            }
        }
    }

    /**
     * Builds the confirm-discard dialog through UiUtility.getDialogBox and wires its buttons by
     * id. The yes button restores the snapshot through onDiscardButtonClick; the no button only
     * closes the dialog and keeps the edits. Both lookups use !!, so a layout without those ids
     * throws NullPointerException.
     */
    private fun showDiscardDialog() {
        val discard = R.string.discard
        val message = R.string.str_cancel_edit_text
        // Storing the dialog in alertDialog is what lets the companion handlers dismiss it later.
        alertDialog = UiUtility.getDialogBox(
            instance.get(), instance.get(), discard,
            message
        )

        val yesButton = alertDialog.findViewById<View>(R.id.signout_yes_btn_id)
        yesButton!!.setOnClickListener { view -> onDiscardButtonClick(this, view) }

        alertDialog.setOnDismissListener { it.dismiss() }

        val noButton = alertDialog.findViewById<View>(R.id.signout_no_btn_id)
        noButton!!.setOnClickListener { view -> onCancelButtonClick(this, view) }
        alertDialog.show()
    }

    /**
     * Rebuilds listContainer with editable rows, or requests the metadata when
     * Cache.tempFileMetaData is still null. Unlike view mode, the description and hashtag rows are
     * always added, even when empty, and onClick looks both up by tag when saving or refreshing
     * hashtags. Each subfield gets a row that fits its type: a date picker, a single- or
     * multi-choice dialog, or a text field.
     */
    @SuppressLint("InflateParams")
    private fun populateEditMode() {
        if (Cache.tempFileMetaData == null) {
            binding.progressBar.visibility = View.VISIBLE
            binding.scrollView.visibility = View.GONE
            RequestUtility.sendDocMetaDataDetailsRequest(
                docID, "Y",
                instance.get()
            )
        } else {
            binding.progressBar.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            binding.listContainer.requestFocus()
            binding.listContainer.removeAllViews()

            val decriptionViewBinding =
                MetadataDescLayoutBinding.inflate(LayoutInflater.from(instance.get()))
            decriptionViewBinding.title.text = getString(R.string.add_description)
            decriptionViewBinding.value.setText(Cache.tempFileMetaData.description)
            decriptionViewBinding.value.isEnabled = true
            var parentView: View = decriptionViewBinding.root
            parentView.tag = "description"
            binding.listContainer.addView(parentView)
            // Places the cursor after the existing description text.
            decriptionViewBinding.value.setSelection(decriptionViewBinding.value.length())
            // The watcher is added after setText, so loading the description does not set isDirty.
            decriptionViewBinding.value.addTextChangedListener(watcher)

            val view = MetadataHashtagLayoutBinding.inflate(layoutInflater)
            val hashtagView = view.hashtagText
            setHashtagText(hashtagView)

            // The right arrow marks the hashtag row as tappable; a tap opens the selector through
            // onEditHashtagClick.
            view.hashtagText.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.right_arrow_grey,
                0
            )
            view.root.tag = "hashTagView"
            view.hashtagText.setOnClickListener(null)
            binding.listContainer.addView(view.root)

            view.hashtagText.setOnClickListener { v -> onEditHashtagClick(this, v) }

            if (Cache.tempFileMetaData.subfields.isNotEmpty()) {
                // Construct subfields and add if not empty
                for (model in Cache.tempFileMetaData.subfields) {
                    // Holds the formatted date for date rows; the other types set their text
                    // directly.
                    var value = ""
                    val rowBinding =
                        MetadataDescLayoutBinding.inflate(LayoutInflater.from(instance.get()))
                    // Required fields get a red asterisk written as an HTML span after the name.
                    // KUtility.fromHtml is called with FROM_HTML_MODE_LEGACY on Android N and
                    // later, and without a flag before that.
                    val titleText = model.name + ":" +
                            if (model.required) " <span style=\"color:red;\"> *</span>" else ""
                    rowBinding.title.text =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            KUtility.fromHtml(titleText, FROM_HTML_MODE_LEGACY)
                        } else {
                            KUtility.fromHtml(titleText)
                        }

                    // Date rows are enabled and clickable but not focusable, so a tap runs the
                    // click listener without bringing up the keyboard; the row's icon view is
                    // shown.
                    if (model.type == "date") {
                        rowBinding.value.isEnabled = true
                        rowBinding.value.isClickable = true
                        rowBinding.value.isFocusable = false
                        rowBinding.value.background = null
                        rowBinding.icon.visibility = View.VISIBLE
                        rowBinding.value.hint = getString(R.string.select_str)
                        rowBinding.value.isFocusableInTouchMode = false
                        rowBinding.value.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                // The picker starts at the stored date, or at the current time
                                // when the value is empty or "0". A seconds value is first padded
                                // to milliseconds as in view mode, and the padded value is written
                                // back to the model.
                                var chosenDate = Date()
                                if (!model.userSelectedValue.isNullOrEmpty() && model.userSelectedValue != "0") {
                                    if (model.userSelectedValue.length <= 10) {
                                        model.userSelectedValue += "000"
                                    }
                                    chosenDate = Date(model.userSelectedValue.toLong())
                                }

                                SlideDateTimePicker.Builder(
                                    supportFragmentManager
                                )
                                    .setListener(object : SlideDateTimeListener() {
                                        override fun onDateTimeCancel() {
                                            // Do nothing
                                        }

                                        // Shows the chosen date and stores it on the model in
                                        // seconds. A 13-digit millisecond time such as
                                        // 1600000000000 is divided by 1000 to "1600000000"; other
                                        // lengths are stored unchanged. setText also fires the
                                        // watcher, which marks the screen dirty.
                                        override fun onDateTimeSet(date: Date) {
                                            val tempConvertedDate =
                                                TimeUtility.formatTimeOfFeedToString(date.time,"")
                                            rowBinding.value.setText(tempConvertedDate)
                                            rowBinding.value.tag = date
                                            model.userSelectedValue =
                                                    if (date.time.toString().length == 13) (date.time / 1000).toString() else date.time.toString()
                                        }

                                        // Clearing empties both the field and the model. The
                                        // picker offers Clear only when the field already shows a
                                        // date.
                                        override fun onDateTimeClear() {
                                            rowBinding.value.setText("")
                                            rowBinding.value.tag = null
                                            model.userSelectedValue = ""
                                        }

                                    })
                                    .setInitialDate(
                                        chosenDate
                                    )
                                    .setMaxDate(null)
                                    .setShowClear(rowBinding.value.length() > 0)
                                    .setShowDateOnly(true)
                                    .hideYear(false)
                                    .build()
                                    .show()
                            }
                        })

                        // The initial text uses the same padding and formatting as view mode.
                        // After this, a stored seconds value sits in the model as milliseconds
                        // until save converts it back.
                        if (!model.userSelectedValue.isNullOrEmpty() && model.userSelectedValue != "0") {
                            if (model.userSelectedValue.length <= 10) {
                                model.userSelectedValue += "000"
                            }
                            value = TimeUtility.formatTimeOfFeedToString(
                                model.userSelectedValue.toLong(),
                                ""
                            )
                        }
                        rowBinding.value.setText(value)
                        rowBinding.value.addTextChangedListener(watcher)

                    } else if (model.type == "select") {
                        rowBinding.value.isEnabled = true
                        rowBinding.value.isClickable = true
                        rowBinding.value.hint = getString(R.string.select_str)
                        rowBinding.value.background = null
                        rowBinding.value.isFocusable = false
                        rowBinding.value.isFocusableInTouchMode = false
                        rowBinding.value.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.right_arrow_grey,
                            0
                        )
                        // The field shows the stored display value, and the loop below rebuilds
                        // userSelectedOptions from it. A save that never touches this row
                        // therefore still sends the stored option key.
                        rowBinding.value.setText(model.userSelectedValue)
                        rowBinding.value.addTextChangedListener(watcher)

                        val optionsList = java.util.ArrayList<String>()
                        for (option in model.options) {
                            optionsList.add(option.value)
                        }

                        rowBinding.value.setOnClickListener { view ->
                            showSingleChoiceDialog(
                                this,
                                model, optionsList, rowBinding, view
                            )
                        }

                        // Construct the list of selected items.
                        for (j in model.options.indices) {
                            // An option counts as selected when its display value equals
                            // userSelectedValue, trimmed and case-insensitive. Keys that are already
                            // present are not added twice.
                            if (model.userSelectedValue.trim().equals(model.options[j].value.trim(), ignoreCase = true)) {
                                if (!model.userSelectedOptions.contains(model.options[j].key)) {
                                    model.userSelectedOptions.add(model.options[j].key)
                                }
                            }
                        }
                    } else if (model.type == "multi_select") {
                        rowBinding.value.isEnabled = true
                        rowBinding.value.isClickable = true
                        rowBinding.value.isFocusable = false
                        rowBinding.value.background = null
                        rowBinding.value.hint = getString(R.string.select_str)
                        rowBinding.value.isFocusableInTouchMode = false

                        rowBinding.value.setText(model.userSelectedValue)
                        rowBinding.value.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            R.drawable.right_arrow_grey,
                            0
                        )
                        rowBinding.value.addTextChangedListener(watcher)

                        val optionsList = java.util.ArrayList<String>()
                        for (option in model.options) {
                            optionsList.add(option.value)
                        }

                        rowBinding.value.setOnClickListener { view ->
                            showMultiChoiceDialog(
                                this,
                                model, optionsList, rowBinding, view
                            )
                        }

                        // Construct the list of selected items.
                        for (j in model.options.indices) {
                            // Display values are matched as substrings of userSelectedValue.
                            if (model.userSelectedValue.contains(model.options[j].value)) {
                                if (!model.userSelectedOptions.contains(model.options[j].key)) {
                                    model.userSelectedOptions.add(model.options[j].key)
                                }
                            }
                        }
                    } else {
                        // "text" rows are single-line, and every other type falls back to a field
                        // of at least three lines. On save, onClick reads text back only for
                        // "text" and "multi_line", so other types keep whatever value their model
                        // already holds.
                        if (model.type == "text") {
                            rowBinding.value.isEnabled = true
                            rowBinding.value.setSingleLine()
                        } else {
                            rowBinding.value.isEnabled = true
                            rowBinding.value.minLines = 3
                        }

                        rowBinding.value.hint = getString(R.string.enter_text_here)
                        rowBinding.value.setText(model.userSelectedValue)
                        // The model takes the trimmed text immediately, so "  abc " becomes "abc",
                        // while the field keeps the untrimmed text.
                        model.userSelectedValue = (rowBinding.value.text.toString().trim())
                        rowBinding.value.addTextChangedListener(watcher)
                    }
                    parentView = rowBinding.root
                    // Tagging the row with its model is how onClick finds the row of each text
                    // subfield during save.
                    parentView.tag = model
                    binding.listContainer.addView(parentView)
                }
            }
        }

    }

    /**
     * Hides only the progress bar; cacheModified hides the toolbar loader separately.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Returns the screen from the hashtag fragment to the list and re-renders it. It always calls
     * populateViewMode first, which resets isDirty and the toolbar. With show true,
     * populateEditMode then rebuilds the rows and the toolbar gets a Save button; otherwise the
     * pencil is installed whatever canEdit says.
     */
    private fun setEditMode(show: Boolean) {
        editMode = show
        binding.scrollView.visibility = View.VISIBLE
        binding.docTitleLayout.visibility = View.VISIBLE
        binding.fragmentContainer.visibility = View.GONE
        binding.listContainer.removeAllViews()
        val metaString = getString(R.string.str_metadata)
        headerBar.setActivityName(metaString, instance.get(), true)
        populateViewMode()
        if (show) {
            headerBar.removeAllActionViews()
            headerBar.setLastActionTextBtn(
                R.string.save_txt,
                getString(R.string.save_txt),
                instance.get()
            )
            populateEditMode()
        } else {
            headerBar.removeAllActionViews()
            headerBar.setTextAwesomeButtonAction(
                R.drawable.edit_profile1, R.string.far_fa_pencil_alt,
                instance.get()
            )
        }
    }

    /**
     * Sets the base class's isActivityPerformed flag before finishing, the same way init does when
     * the document is missing.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    /**
     * Hides the toolbar loader and clears Cache.requestInProgress for every transaction, then lets
     * the base class handle it. Unhandled results of request types 86 and 87 become handler
     * messages with what 1, arg1 the request type, and arg2 4 for an error (carrying the error
     * string) or 3 for success. Other request types are left to the base class alone.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        headerBar.hideProgressLoaderInUI()
        Cache.requestInProgress = false
        val mResponse = super.cacheModified(transaction)

        val mReqType = transaction.requestType
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                if (mReqType == 86 || mReqType == 87) {
                    val message = mHandler.obtainMessage(
                        1,
                        mReqType,
                        4,
                        mResponse.errorString
                    )
                    mHandler.sendMessage(message)
                }
            } else {
                if (mReqType == 86) {
                    val message =
                        mHandler.obtainMessage(1, mReqType, 3)
                    mHandler.sendMessage(message)
                }

                if (mReqType == 87) {
                    var successMsg: String? = null
                    // A type 87 success carries success_msg when the response map has that key;
                    // otherwise the message object stays null.
                    if (mResponse.response.containsKey("success_msg")) successMsg =
                        mResponse.response["success_msg"] as String
                    val msg = mHandler.obtainMessage(
                        1,
                        mReqType,
                        3,
                        successMsg
                    )
                    mHandler.sendMessage(msg)
                }
            }
        }
        return mResponse
    }

    /**
     * Acts on the messages posted by cacheModified; any what other than 1 goes to the base class.
     */
    override fun handleUI(msg: Message) {
        if (msg.what == 1) {
            if (msg.arg1 == 86) {
                if (msg.arg2 == 4) {
                    // An error result shows the error text and stops the progress bar, leaving the
                    // list as it was.
                    MAToast.makeText(
                        instance.get(),
                        msg.obj as String,
                        Toast.LENGTH_LONG
                    )
                    hideProgress()
                } else {

                    // Takes the snapshot used by discard. It is a new MFile with its own hashtag
                    // list and newly constructed FileSubfieldModel objects for both subfield
                    // kinds, so values later assigned to the cache's models are not written onto
                    // the snapshot's objects.
                    localDocCopy = MFile(Cache.tempFileMetaData)
                    localDocCopy.hashtagList = java.util.ArrayList(Cache.tempFileMetaData.hashtagList)
                    // The list is created from the cache's subfields and then cleared, so it can
                    // be refilled with fresh FileSubfieldModel objects in the same order.
                    localDocCopy.subfields = java.util.ArrayList(Cache.tempFileMetaData.subfields)
                    localDocCopy.subfields.clear()
                    localDocCopy.viewOnlySubFields.clear()
                    for (subField in Cache.tempFileMetaData.subfields) {
                        localDocCopy.subfields.add(FileSubfieldModel(subField))
                    }
                    for (viewonlySubfield in Cache.tempFileMetaData.viewOnlySubFields) {
                        localDocCopy.viewOnlySubFields.add(FileSubfieldModel(viewonlySubfield))
                    }
                    localDocCopy.canEdit = Cache.tempFileMetaData.canEdit

                    // Renders the freshly loaded data read-only; this is what first shows the list
                    // after creation.
                    populateViewMode()
                }
            }

            if (msg.arg1 == 87) {
                if (msg.arg2 == 4) {
                    MAToast.makeText(
                        instance.get(),
                        msg.obj as String,
                        Toast.LENGTH_LONG
                    )
                    hideProgress()
                    // An error result rebuilds the cache from the snapshot, appending the
                    // snapshot's hashtags and subfields to the new MFile. It then leaves edit
                    // mode, which re-renders the restored data.
                    Cache.tempFileMetaData = MFile(localDocCopy)
                    Cache.tempFileMetaData.hashtagList.addAll(localDocCopy.hashtagList)
                    Cache.tempFileMetaData.subfields.addAll(localDocCopy.subfields)

                    setEditMode(false)
                } else {
                    // A success with a message shows it, returns to view mode and takes a new
                    // snapshot of the saved data. A success without a message changes nothing
                    // here, so the edit rows stay on screen.
                    if (msg.obj != null) {
                        MAToast.makeText(
                            this,
                            msg.obj as String,
                            Toast.LENGTH_SHORT
                        )
                        setEditMode(false)
                        localDocCopy = MFile(Cache.tempFileMetaData)
                        localDocCopy.hashtagList.addAll(Cache.tempFileMetaData.hashtagList)
                        for (subField in Cache.tempFileMetaData.subfields) {
                            localDocCopy.subfields.add(FileSubfieldModel(subField))
                        }
                        localDocCopy.canEdit = Cache.tempFileMetaData.canEdit
                    }
                }
            }
        } else {
            super.handleUI(msg)
        }
    }

    /**
     * Back is handled in three steps and always consumed. It first leaves the hashtag fragment for
     * the edit list, then leaves edit mode (asking first when isDirty), and finally finishes.
     * Other keys return false without calling the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /**
             * Handle device back event for hashtag selection and metadata edit mode respectively.
             */
            if (binding.fragmentContainer.visibility == View.VISIBLE) {
                // Leaving the fragment this way does not copy its selection into the cache; only
                // the hashtag Save action in onClick does that.
                binding.scrollView.visibility = View.VISIBLE
                binding.docTitleLayout.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
                headerBar.removeAllActionViews()
                headerBar.setLastActionTextBtn(
                    R.string.save_txt,
                    getString(R.string.save_txt), instance.get()
                )
            } else if (editMode) {
                if (isDirty) {
                    showDiscardDialog()
                } else {
                    setEditMode(false)
                    editMode = false
                }
            } else {
                handleBack()
            }
            return true
        }
        return false
    }

    /**
     * Builds the toolbar, then reads the docId extra and binds the header. A document missing from
     * DocsCache finishes the activity at once; with no extras, nothing is bound and docID stays
     * null.
     */
    fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        val metaString = getString(R.string.str_metadata)
        headerBar.setActivityName(metaString, instance.get(), true)

        if (intent != null && intent.extras != null) {
            docID = intent.extras!!.getString("docId", "")
            doc = DocsCache.masterDocsList[docID]
            if (doc != null) {
                bindDocumentView()
            } else {
                isActivityPerformed = true
                finish()
            }
        }
    }

    /**
     * Routes clicks. The pencil (R.id.image_action_btn) enters edit mode, the text action button
     * (R.id.action_btn) is told apart by its tag, and anything else goes to the base class. A null
     * view throws NullPointerException through v!!.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.image_action_btn) {
            headerBar.removeAllActionViews()
            headerBar.setLastActionTextBtn(
                R.string.save_txt,
                getString(R.string.save_txt), instance.get()
            )
            // Edit mode starts by setting the flag and rebuilding the rows; isDirty stays false
            // from the last view-mode render.
            editMode = true
            populateEditMode()
        } else if (v.id == R.id.action_btn) {
            val tag = v.tag
            // The tag is compared with R.string.str_hashtags and R.string.save_txt, the ids passed
            // to setLastActionTextBtn when those buttons were installed.
            if (tag == R.string.str_hashtags) {
                // Copy the hashtags chosen in the selection fragment, if it exists
                val selectHashtagFragment =
                    supportFragmentManager.findFragmentByTag("SelectHastagFragment")
                // The fragment's selection replaces the cached hashtags only when the fragment
                // exists and its selection is non-null; otherwise the list keeps its previous
                // entries.
                if (selectHashtagFragment is SelectHastagFragment) {
                    if (selectHashtagFragment.selectedHashtagsRecieved != null) {
                        Cache.tempFileMetaData.hashtagList.clear()
                        Cache.tempFileMetaData.hashtagList
                            .addAll(selectHashtagFragment.selectedHashtagsRecieved)
                    }
                }


                // Only the hashtag row added by populateEditMode is re-rendered, not the whole
                // list, so unsaved text in the other rows survives.
                val hashtagView = binding.listContainer.findViewWithTag<View>("hashTagView")
                    .findViewById<View>(R.id.hashtag_text) as TextView
                setHashtagText(hashtagView)

                binding.scrollView.visibility = View.VISIBLE
                binding.docTitleLayout.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
                val metaString = getString(R.string.str_metadata)
                headerBar.setActivityName(metaString, instance.get(), true)
                headerBar.removeAllActionViews()
                headerBar.setLastActionTextBtn(
                    R.string.save_txt,
                    getString(R.string.save_txt), instance.get()
                )
            } else if (tag == R.string.save_txt) {
                // Collects the values for the request. Text and multi_line rows are read back from
                // their views and trimmed, and date values in milliseconds are turned into
                // seconds. Select values are already on the models, set by their dialogs.
                for (model in Cache.tempFileMetaData.subfields) {
                    if (model != null) {
                        if (model.type == "text" || model.type == "multi_line") {
                            val subfieldUI =
                                binding.listContainer.findViewWithTag<View>(model)
                            if (subfieldUI != null) {
                                model.userSelectedValue =
                                    (subfieldUI.findViewById<View>(R.id.value) as TextView).text.toString()
                                        .trim()
                            }
                        }
                        if (model.type == "date") {
                            // Convert a millisecond timestamp to seconds.
                            if (model.userSelectedValue.length == 13) {
                                // For example "1600000000000" becomes "1600000000"; a 10-digit
                                // value is left as it is.
                                model.userSelectedValue =
                                    (model.userSelectedValue.toLong() / 1000).toString()
                            }
                        }
                    }
                }

                // Persist the description as well
                val descrption = binding.listContainer.findViewWithTag<View>("description")
                // The description row is always present in edit mode, so its trimmed text replaces
                // the cached description before validation.
                Cache.tempFileMetaData.description = (descrption.findViewById<View>(R.id.value) as TextView).text.toString()
                    .trim()

                // Hide keyboard
                Utility.hideKeyboard(instance.get())

                // Mandatory fields check + send save metadata request
                if (isRequiredFilledValid) {
                    // Reached only when every required subfield has a value. Otherwise an alert
                    // has already been shown, nothing is sent and the screen stays in edit mode.
                    val description = Cache.tempFileMetaData.description
                    val customMetadataJSON = formattedCustomMetadata
                    // Joins the string form of each hashtag entry with commas.
                    val hashtagIDs = TextUtils.join(",", Cache.tempFileMetaData.hashtagList)

                    // cacheModified hides the loader again when the reply arrives, and handleUI
                    // decides what the screen does next.
                    headerBar.showProgressLoaderInUI()
                    RequestUtility.sendSaveMetaDataRequest(
                        docID, this, description,
                        hashtagIDs, customMetadataJSON
                    )
                }
            }
        } else {
            super.onClick(v)
        }
    }

    /**
     * The order matters. instance must be set before anything calls instance.get(), the binding
     * must be inflated before init reads binding.toolbar, and init must set docID before
     * requestMetaData sends it.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = DocMetadataViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        requestMetaData()
    }

    /**
     * Mirrors the back-key handling in onKeyDown for the toolbar's Home button; all other items go
     * to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        /**
         * Handle device back event for hashtag selection and metadata edit mode respectively.
         */
        // Respond to the action bar's Up/Home button
        if (item.itemId == android.R.id.home) {
            if (binding.fragmentContainer.visibility == View.VISIBLE) {
                binding.scrollView.visibility = View.VISIBLE
                binding.docTitleLayout.visibility = View.VISIBLE
                binding.fragmentContainer.visibility = View.GONE
                headerBar.removeAllActionViews()
                headerBar.setLastActionTextBtn(
                    R.string.save_txt,
                    getString(R.string.save_txt), instance.get()
                )
            } else if (editMode) {
                if (isDirty) {
                    showDiscardDialog()
                } else {
                    setEditMode(false)
                    editMode = false
                }
            } else {
                handleBack()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun onEditHashtagClick(activity: DocMetadataView, view: View) {
            activity.showHashtagSelector()
        }

        /**
         * Handles a tap in the single-choice dialog. The tapped label becomes both the field text
         * and userSelectedValue, and the key at the same position in model.options becomes the
         * only selected key, so which 2 stores options[2].key. The label is the camel-cased form
         * built in showSingleChoiceDialog, and setText fires the row's watcher.
         */
        @JvmStatic
        fun onSingleOptionSelected(
            values: Array<String>,
            subFieldUI: MetadataDescLayoutBinding,
            model: FileSubfieldModel,
            dialogInterface: DialogInterface,
            which: Int
        ) {
            val selectedOptionName = values[which]
            subFieldUI.value.setText(selectedOptionName)
            val key = selectedOptionName
            model.userSelectedValue = key
            model.userSelectedOptions.clear()
            model.userSelectedOptions.add(model.options[which].key)
            dialogInterface.dismiss()
        }

        /**
         * Clear button: empties the field, the value and the selected keys; AlertDialog's positive
         * button closes the dialog on its own.
         */
        private fun onClearOptionClick(
            subFieldUI: MetadataDescLayoutBinding,
            model: FileSubfieldModel,
            dialog: DialogInterface,
            which: Int
        ) {
            subFieldUI.value.setText("")
            model.userSelectedValue = ""
            model.userSelectedOptions.clear()
        }

        /**
         * Only closes the dialog; the edits, isDirty and edit mode all stay as they were.
         */
        private fun onCancelButtonClick(activity: DocMetadataView, view: View) {
            activity.alertDialog.dismiss()
        }

        /**
         * Confirms the discard: closes the dialog, leaves edit mode, rebuilds
         * Cache.tempFileMetaData from localDocCopy and renders view mode. That render also resets
         * the toolbar and isDirty.
         */
        fun onDiscardButtonClick(activity: DocMetadataView, view: View) {
            activity.alertDialog.dismiss()

            activity.editMode = false

            // The restored cache gets a new MFile plus new FileSubfieldModel objects built from
            // the snapshot's. Editing it again therefore works on different subfield objects from
            // the snapshot's.
            Cache.tempFileMetaData = MFile(activity.localDocCopy)
            Cache.tempFileMetaData.hashtagList.addAll(activity.localDocCopy.hashtagList)
            for (subField in activity.localDocCopy.subfields) {
                Cache.tempFileMetaData.subfields.add(FileSubfieldModel(subField))
            }
            Cache.tempFileMetaData.canEdit = activity.localDocCopy.canEdit

            activity.populateViewMode()
        }

        /**
         * Builds the single-choice dialog. The option whose trimmed text matches the field text,
         * ignoring case, is pre-checked, and its key becomes the only selected key; with no match
         * nothing is checked (-1). The positive button is Clear.
         */
        private fun showSingleChoiceDialog(
            activity: DocMetadataView, model: FileSubfieldModel,
            optionListData: java.util.ArrayList<String>, subFieldUI: MetadataDescLayoutBinding, view: View
        ) {

            val builder = AlertDialog.Builder(
                activity, R.style.AppCompatAlertDialogStyle
            )

            builder.setTitle(Utility.toCamelCase(model.name))
            builder.setIcon(0)
            builder.setCancelable(true)

            val listData = optionListData.toTypedArray()
            var checkedItem = -1

            for (i in listData.indices) {
                if (subFieldUI.value.text.toString()
                        .equals(listData[i].trim(), ignoreCase = true)
                ) {
                    checkedItem = i
                    model.userSelectedOptions.clear()
                    model.userSelectedOptions.add(model.options[i].key)
                }

                // Labels are camel-cased in place only after index i has been compared, so
                // matching uses the raw option text.
                listData[i] = Utility.toCamelCase(listData[i])
            }
            builder.setPositiveButton(
                R.string.str_clear
            ) { dialog: DialogInterface, which: Int ->
                onClearOptionClick(subFieldUI, model, dialog, which)
            }
            val dailog = builder.setSingleChoiceItems(
                listData,
                checkedItem
            ) { dialog: DialogInterface, which: Int ->
                onSingleOptionSelected(
                    listData, subFieldUI, model, dialog, which
                )
            }.create()

            UiUtility.showThemeAlertDialog(dailog, activity.instance.get(), null)

        }

        /**
         * Builds the multi-choice dialog. Its check state lives in a BooleanArray kept in the
         * field's tag, which onCheckedChanged updates and onPositiveButtonClick reads. Closing
         * without OK leaves the model untouched, and the next opening recomputes the array from
         * the field text.
         */
        private fun showMultiChoiceDialog(
            activity: DocMetadataView, model: FileSubfieldModel,
            optionListData: java.util.ArrayList<String>, subFieldUI: MetadataDescLayoutBinding, view: View
        ) {

            val builder = AlertDialog.Builder(
                activity, R.style.AppCompatAlertDialogStyle
            )

            builder.setTitle(model.name)

            builder.setIcon(0)

            builder.setCancelable(true)

            // An option starts checked when its trimmed text equals, ignoring case, one of the
            // comma-separated parts of the field text. An empty field leaves every option unchecked.
            val checkedItems = BooleanArray(optionListData.size)
            // For the field text " Red , Blue " the split gives " Red " and " Blue ", so options
            // "Red" and "Blue" start checked.
            val selectedText = subFieldUI.value.text.toString()
            if (!TextUtils.isEmpty(selectedText)) {
                for (i in optionListData.indices) {
                    checkedItems[i] = selectedText.split(",")
                        .any { it.trim().equals(optionListData[i].trim(), ignoreCase = true) }
                }
            }
            subFieldUI.value.tag = checkedItems

            val listData = optionListData.toTypedArray()

            builder.setPositiveButton(activity.getString(R.string.ok)) { dialog, which ->
                onPositiveButtonClick(
                    subFieldUI, model, listData, dialog, which)
            }

            val dialog = builder.setMultiChoiceItems(
                listData,
                checkedItems
            ) { dialog: DialogInterface, which: Int, isChecked: Boolean ->
                onCheckedChanged(
                    subFieldUI, dialog, which,
                    isChecked
                )
            }.create()

            UiUtility.showThemeAlertDialog(dialog, activity.instance.get(), null)
        }

        /**
         * OK button: rebuilds the display text and the selected keys from the checked positions,
         * in option order, and stores both on the model. For checked "A" and "B" the text grows
         * from "" to " A ," to " A , B ,", and dropping the last character leaves " A , B ". The
         * next dialog splits that back into "A" and "B". With nothing checked, the value becomes
         * "" and no keys remain.
         */
        private fun onPositiveButtonClick(
            subFieldUI: MetadataDescLayoutBinding, model: FileSubfieldModel,
            values: Array<String>, dialogInterface: DialogInterface, which: Int
        ) {

            val checkedChar = subFieldUI.value.tag as BooleanArray

            model.userSelectedOptions.clear()

            var value = ""
            for (i in checkedChar.indices) {
                if (checkedChar[i]) {
                    // Each checked label is added with a leading space and a trailing " ,". Its
                    // key comes from model.options at the same position.
                    value = "$value ${values[i]} ,"
                    if (!model.userSelectedOptions.contains(model.options[i].key)) {
                        model.userSelectedOptions.add(model.options[i].key)
                    }
                }

            }

            if (value.isNotEmpty()) {
                value = value.substring(0, value.length - 1) // remove trailing comma
            } else {
                model.userSelectedOptions.clear()
            }

            // setText fires the row's watcher, so confirming the dialog marks the screen dirty
            // even when the selection is unchanged.
            subFieldUI.value.setText(value)
            val key = value
            model.userSelectedValue = key

            dialogInterface.dismiss()
        }

        /**
         * Records one checkbox change in the tag array. It is the same object given to
         * setMultiChoiceItems, so the dialog and the tag stay in step.
         */
        private fun onCheckedChanged(
            subFieldUI: MetadataDescLayoutBinding, dialog: DialogInterface, which: Int,
            isChecked: Boolean
        ) {
            val checkedBoolean = subFieldUI.value.tag as BooleanArray
            checkedBoolean[which] = isChecked
            subFieldUI.value.tag = checkedBoolean
        }
    }
}
