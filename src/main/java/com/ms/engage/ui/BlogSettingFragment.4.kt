package com.ms.engage.ui

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.R
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.colorpicker.ColorDialog
import java.io.File
import java.lang.ref.WeakReference
import ms.imfusion.model.MConversation

/**
 * Publish settings screen hosted by ShareScreen. Most state lives on parentActivity, and picker
 * results come back through onActivityResult by request code.
 */
class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {
    lateinit var parentActivity: ShareScreen

    private var fragmentRef: WeakReference<BlogSettingFragment>? = null
    private var _binding: ActivityBlogSettingBinding? = null

    private var captureFile: File? = null
    private var imagePath: String? = null
    private var featuredImageCaption: String? = null
    private var fileSize: String? = null

    private var canPostAnnouncement = true
    private var categoryEnabled = true


    fun addChipToCcTeam(chipGroup: ChipGroup, proID: String?) {

        var proj: MConversation? = MATeamsCache.getProject(proID)
        if (proj == null) {
            proj = MATeamsCache.getProjectFromSearchList(proID)
        }
        if (proj != null) {
            parentActivity.ccTeamNames.add(proj.name)
            val chip = LayoutInflater.from(requireContext()).inflate(R.layout.input_chip, null) as Chip
            chip.text = proj.name
            binding.ccAutoCompleteTextView.hint = ""
            chip.tag = proj
            chip.setOnCloseIconClickListener { view ->
                chipGroup.removeView(view)
                // Removes only the first matching name from ccTeamNames, so two teams with the
                // same name share one entry.
                parentActivity.ccTeamNames.remove((view as Chip).text.toString())
            }
            parentActivity.disableChip(chip)
            // keep the last child (the text input) at the end
            chipGroup.addView(chip, chipGroup.childCount - 1)
        }
        val adapter = binding.ccAutoCompleteTextView.adapter as TeamPeopleSelector
        val selectedUsers = adapter.selectedUsersIds
        // The id joins the adapter's selection whether or not a project was found, so it can hold
        // ids with no chip. A null proID throws here.
        selectedUsers.add(proID!!)

    }

    fun addProjectChip() {
        // Cleared first so that only the project for selectedProjectId[0] stays selected. An empty
        // selectedProjectId list throws on the next line.
        parentActivity.selectedProjects.clear()
        binding.autoCompleteTextView.hide()
        val projectId = parentActivity.selectedProjectId[0]
        if (projectId.isNotEmpty()) {
            var proj: Project? = MATeamsCache.getProject(projectId)
            if (proj == null) {
                proj = MATeamsCache.getProjectFromSearchList(projectId)
            }
            if (proj != null) {
                val title: String = proj.name
                val mention = MentionModel(title, proj.hasDefaultPhoto, false,
                    proj.profileImageUrl, proj, false, proj.teamHumanMention)
                parentActivity.selectedProjects.add(proj)
                parentActivity.refreshMentionFlag()
                parentActivity.addMentionChip(mention, binding.inputChipGroup)
                parentActivity.ccAdded = true
            }
            binding.autoCompleteTextView.hide()
        }
    }

    fun disablePublishBtn()
    {
        binding.publishPostBtn.isEnabled=false
        // The grey background shows the disabled state. enablePublishBtn restores the theme
        // colours.
        binding.publishPostBtn.background=ContextCompat.getDrawable(parentActivity, R.color.grey)
    }

    fun enablePublishBtn()
    {
        binding.publishPostBtn.isEnabled=true
        MAThemeUtil.setButtonBackgroundColor(binding.publishPostBtn,requireContext())
        binding.publishPostBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
    }

    /**
     * This is the main audience field's adapter, not the CC field's adapter used in
     * addChipToCcTeam.
     */
    val adapter : TeamPeopleSelector get() = binding.autoCompleteTextView.adapter as TeamPeopleSelector

    /**
     * Built fresh on every read from the current switch states. The expiry date is passed as the
     * raw field text.
     */
    val bundleData: Bundle
        get() {
            val extras = Bundle()
            extras.putBoolean(Constants.COMMENT_ENABLE, binding.blogComment.isChecked)
            extras.putBoolean(Constants.MUST_READ, binding.blogMustRead.isChecked)
            extras.putBoolean(Constants.ANNOUNCEMENT, binding.blogAnnouncement.isChecked)
            extras.putString(Constants.MUST_READ_OPT, parentActivity.mustReadAckOption)
            extras.putString(Constants.EXPIRE_ON,binding.expireDate.text.toString())
            return extras
        }

    fun hideCC() {
        binding.ccBtn.hide()
        binding.ccLayout.hide()
        showGuestUserAndSettingsIcon(null)
        parentActivity.resetCcField()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        when {
            requestCode == 2020 && resultCode == Activity.RESULT_OK -> updateCategorySelected()
            requestCode == 2022 && resultCode == Activity.RESULT_OK -> updateHashtags()
            requestCode == 3 -> {
                var imagePath: String? = null
                // This branch ignores resultCode and returns when the gallery sent no list.
                if (data?.getSerializableExtra("updated_list") == null) return
                val list = data.getSerializableExtra("updated_list") as ArrayList<CustomGalleryItem>
                // Only the last item counts. With three items picked, the third item's path is
                // cropped.
                for (item in list) {
                    imagePath = item.sdcardPath
                }
                if (imagePath != null) {
                    parentActivity.isActivityPerformed = true
                    val intent = Intent(parentActivity, ImageCropActivity::class.java)
                    intent.putExtra("imagePath", imagePath)
                    // Request code 9 sends the crop result back into the requestCode == 9 branch
                    // below.
                    intent.putExtra("reqCode", 9)
                    startActivityForResult(intent, 9)
                } else {
                    Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                }
            }
            requestCode == 205 && resultCode == Activity.RESULT_OK -> {

                if (captureFile == null) return
                try {
                    // A failed delete is only logged and does not stop the crop.
                    FileUtility.deleteLastCapturedImage(parentActivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                imagePath = captureFile!!.path
                // The caption is the file name after the last "/", for example "/x/y/img.jpg"
                // gives "img.jpg".
                featuredImageCaption = imagePath!!.substring(imagePath!!.lastIndexOf("/") + 1)
                // The file length in bytes, as a decimal string.
                fileSize = "" + captureFile!!.length()
                if (imagePath != null) {
                    parentActivity.isActivityPerformed = true
                    val intent = Intent(parentActivity, ImageCropActivity::class.java)
                    intent.putExtra("imagePath", imagePath)
                    intent.putExtra("reqCode", 9)
                    startActivityForResult(intent, 9)
                } else {
                    Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                }
            }
            requestCode == 9 -> {
                // A null result, such as a cancelled crop, clears the path, size and caption
                // together so they never disagree.
                if (data == null) {
                    imagePath = null
                    fileSize = null
                    featuredImageCaption = null
                } else {
                    imagePath = data.getStringExtra("imagePath")
                    fileSize = data.getStringExtra("imageSize")
                    featuredImageCaption = data.getStringExtra("imageName")
                    if (imagePath != null) {
                        val msg = parentActivity.mHandler.obtainMessage(2, -216, -216, imagePath)
                        parentActivity.mHandler.sendMessage(msg)
                    } else {
                        // Throws if fragmentRef was never set or its referent was cleared.
                        binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_upload_feature_image)
                        Utility.showHeaderToast(parentActivity, getString(R.string.file_not_accessible), 0)
                    }
                }
            }
            requestCode == 10 -> {
                // This branch ignores resultCode, and only the first captured item is used.
                if (data == null || data.getSerializableExtra("captured_list") == null) return
                val list = data.getSerializableExtra("captured_list") as ArrayList<CustomGalleryItem>
                if (list.isEmpty()) return
                imagePath = list[0].sdcardPath
                // The parent's stored path is reset so the newly picked local file replaces any
                // earlier featured image.
                parentActivity.featuredImagePath = null
                resizeFeaturedImage()
                val hierarchy: GenericDraweeHierarchy = binding.featuredImage.hierarchy as GenericDraweeHierarchy
                hierarchy.setProgressBarImage(R.drawable.gif_loading_small)
                val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder().setUri(list[0].sdcardPath).setAutoPlayAnimations(true)
                        .setControllerListener(object : BaseControllerListener<Any?>() {
                            override fun onFinalImageSet(id: String, imageInfo: Any?, anim: Animatable?) {
                                super.onFinalImageSet(id, imageInfo, anim)
                                // Resizing on both the intermediate and the final image keeps the
                                // view's shape in step as progressive images load.
                                updateViewSize(binding.featuredImage, imageInfo as ImageInfo?)
                            }

                            override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                                super.onIntermediateImageSet(id, imageInfo)
                                updateViewSize(binding.featuredImage, imageInfo as ImageInfo?)
                            }
                        }).build()
                binding.featuredImage.hierarchy = hierarchy
                binding.featuredImage.controller = controller
                binding.uploadImageBtn.text = fragmentRef!!.get()!!.getString(R.string.str_edit_feature_image)
            }
            requestCode == 2021 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    // Throws if the result has no extras. The map replaces all earlier delivery
                    // modes.
                    val list = data.extras!!.getSerializable("deliverymodes") as HashMap<String, String>
                    parentActivity.deliveryModeList.clear()
                    parentActivity.deliveryModeList.putAll(list)
                    // Counts modes set to "1". For example, {email:"1", push:"0", sms:"1"} shows 2
                    // selected.
                    var cnt = 0
                    for (entry in parentActivity.deliveryModeList.entries) {
                        if (entry.value == "1") {
                            cnt++
                        }
                    }
                    binding.deliveryModeSelected.text = String.format(getString(R.string.str_filter_selected), cnt.toString())
                }
            }
            requestCode == 5000 -> {
                if (data != null) {
                    // This branch ignores resultCode. ccTeamNames is reset here and refilled by
                    // addChipToCcTeam.
                    parentActivity.selectedProjectCCId = data.extras!!.getStringArrayList("data")
                    parentActivity.ccTeamNames = ArrayList()
                    if (!(parentActivity.selectedProjectCCId == null || parentActivity.selectedProjectCCId.size <= 0)) {
                        // Throws if selectedProjectId is empty.
                        val projectId = parentActivity.selectedProjectId[0]
                        // projectId is dropped when the first selected project differs from it
                        // (ignoring case) or when more than one project is selected.
                        if (!projectId.equals(parentActivity.projectId, ignoreCase = true) || (parentActivity.selectedProjectId != null && parentActivity.selectedProjectId.size > 1)) parentActivity.projectId = null
                        binding.ccPlusIcon.setText(R.string.fal_fa_users_medical)
                        binding.ccPlusIcon.visibility = View.VISIBLE
                    }
                    // Chips are rebuilt only while writing a post with the CC area showing.
                    if ((Utility.getViewTag(parentActivity.messageInput) == R.string.str_write_a_post) && binding.ccLayout.visibility == View.VISIBLE) {
                        if (!(parentActivity.selectedProjectCCId == null || parentActivity.selectedProjectCCId.isEmpty())) {
                            val ccTeamsInfo = binding.ccTitleChips
                            // Old chips go first so that a repeated selection does not add
                            // duplicates.
                            removeCCchips()
                            for (id in parentActivity.selectedProjectCCId) {
                                addChipToCcTeam(ccTeamsInfo, id)
                            }
                            binding.ccTitle.setVisibility(View.INVISIBLE)
                            ccTeamsInfo.visibility = View.VISIBLE
                        } else {
                            // An empty CC selection clears the title text.
                            binding.ccTitle.text = ""
                        }
                    }
                }
            }
            requestCode == 1001 && resultCode == Activity.RESULT_OK -> {
                if (data != null) {
                    parentActivity.ackTitle = data.getStringExtra("title")
                    parentActivity.ackMsg = data.getStringExtra("msg")
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

}
