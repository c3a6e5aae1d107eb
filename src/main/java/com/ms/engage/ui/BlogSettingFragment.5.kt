package com.ms.engage.ui

import android.content.DialogInterface
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.databinding.ActivityBlogSettingBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.UploadTransaction
import com.ms.engage.utils.Constants
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.colorpicker.ColorDialog
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import ms.imfusion.model.MModel

class BlogSettingFragment : Fragment(), View.OnClickListener, ColorDialog.OnColorSelectedListener {
    private var binding: ActivityBlogSettingBinding? = null
    /**
     * Both lazy views dereference binding on first access, so they must not be read before
     * onCreateView.
     */
    private val autoCompleteLazy = lazy { binding!!.autoCompleteTextView }
    private var categoryEnabled = true
    private val ccAutoCompleteLazy = lazy { binding!!.ccAutoCompleteTextView }

    private var expireChoiceIndex: Int = 0
    private var imagePath: String? = null
    private var featuredImageCaption: String? = null
    private var fileSize: String? = null
    private var firstTimePostDraft = false
    private var fragmentRef: WeakReference<BlogSettingFragment?>? = null

    override fun onClick(v: View) {
        when (v.id) {
            binding!!.announcementOpt.id -> {
                // The second choice shows the current expiry date when one is set, otherwise a
                // prompt to set one.
                val items = arrayOf("NEVER",
                    if (binding!!.expireDate.text.toString()
                            .equals("NEVER", ignoreCase = true)
                    ) getString(
                        R.string.str_set_date
                    ) else binding!!.expireDate.text.toString())
                val builder =
                    AlertDialog.Builder(parentActivity, R.style.AppCompatAlertDialogStyle)
                builder.setIcon(0)
                builder.setTitle(getString(R.string.auto_expire))
                // Preselect index 0 ("NEVER") when no date is set, otherwise index 1, the current
                // date.
                expireChoiceIndex = if (binding!!.expireDate.text.toString()
                        .equals("NEVER", ignoreCase = true)
                ) 0 else 1
                builder.setSingleChoiceItems(
                    items,
                    expireChoiceIndex
                ) { dialogInterface: DialogInterface, given: Int ->
                    handleExpireOptionClick(this, dialogInterface, given)
                }

                val alertDialog = builder.create()
                UiUtility.showThemeAlertDialog(alertDialog, requireContext(), getString(R.string.auto_expire))
                alertDialog.setCanceledOnTouchOutside(true)
                alertDialog.setOnDismissListener(DialogDismissDispatcher2(this, 0))
            }

            R.id.reset_container -> {
                setupViews(true)
                // After restoring the default views, hide the reset option itself.
                val resetContainer = binding!!.resetContainer
                com.ms.engage.utils.hide(resetContainer)
            }

            R.id.see_preview_post -> {
                val intent = Intent(parentActivity, PostPreview::class.java)
                intent.putExtra(
                    Constants.ANNOUNCEMENT,
                    binding!!.blogAnnouncement.isChecked
                )
                intent.putExtra(
                    Constants.MUST_READ,
                    binding!!.blogMustRead.isChecked
                )
                parentActivity.isActivityPerformed = true

                // When a feed is pending, the acknowledgement title and message go to the preview,
                // and the result comes back under request code 1001.
                if (parentActivity.hasPendingFeed) {
                    intent.putExtra("title", parentActivity.ackTitle)
                    intent.putExtra("msg", parentActivity.ackMsg)
                    startActivityForResult(intent, 1001)
                } else {
                    startActivity(intent)
                }
            }

            R.id.action_btn -> {
                val type = v.tag as Int
            }

            R.id.uploadImageBtn -> showPopupMenu(binding!!.uploadImageBtn)
            binding!!.publishPostBtn.id -> {
                // Reset the send flag and copy the header team selection before validation reads
                // them.
                parentActivity.feedSendSuccess = false
                parentActivity.isTeamMode = parentActivity.isHeaderTeamSelected
                // With delivery modes present, publishing always goes through validateAndSubmit,
                // whatever the draft state.
                if (!parentActivity.hasDeliveryModes) {
                    if (!parentActivity.isDraftPost) {
                        parentActivity.validateAndShare()
                    } else {
                        // For a draft, a missing tag or the "send alert now" tag shares the post.
                        // Any other tag submits it instead.
                        if (binding!!.publishPostBtn.tag == null) {
                            parentActivity.validateAndShare()
                        } else if (binding!!.publishPostBtn.tag == R.string.str_send_alert_now) {
                            parentActivity.validateAndShare()
                        } else {
                            parentActivity.validateAndSubmit()
                        }
                    }
                } else {
                    parentActivity.validateAndSubmit()
                }
            }
        }
    }

    override fun onColorSelected(newColor: Int, tag: String?) {
        parentActivity.alertTextColor = newColor
        binding!!.colorIcon.setCardBackgroundColor(newColor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityBlogSettingBinding.inflate(inflater, container, false)
        categoryEnabled = resources.getBoolean(R.bool.new144features)
        return binding!!.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setFeaturedImage reads its strings through this reference.
        fragmentRef = WeakReference(this)
        setupViews(false)
        // The schedule and voice sections stay visible only when Utility.isServerVersion13_2
        // holds.
        if (!Utility.isServerVersion13_2(requireContext())) {
            hide(binding!!.schedulePostParent)
            hide(binding!!.postVoiceParent)
        }

        // The publish button is shown and wired to this listener only when
        // Utility.isServerVersion15_2 holds.
        if (Utility.isServerVersion15_2(requireContext())) {
            show(binding!!.publishPostBtn)
            MAThemeUtil.setButtonBackgroundColor(binding!!.publishPostBtn, requireContext())
            binding!!.publishPostBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
            binding!!.publishPostBtn.setOnClickListener(this)
        } else {
            hide(binding!!.publishPostBtn)
        }
    }

    fun openGallery() {
        if (Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED, ignoreCase = true)
        ) {
            val intent = Intent(
                parentActivity,
                CustomGalleryActivity::class.java
            )
            intent.putExtra("mediaType", "image")
            intent.putExtra("fromPostFeatureImage", true)
            intent.putExtra("selected_list", ArrayList<Any>())
            parentActivity.isActivityPerformed = true
            intent.action = "mangoapps.ACTION_PICK"
            startActivityForResult(intent, 3)
            UiUtility.startActivityTransitionFromBottom(parentActivity)
        } else {
            Utility.showHeaderToast(
                parentActivity,
                getString(R.string.sdcard_not_mounted_str),
                Toast.LENGTH_LONG
            )
        }
    }


    fun removeCCchips() {
        // The auto-complete field is itself a child of ccTitleChips, so chips exist only when
        // there are at least two children. removeAllViews also drops the field, which is why it is
        // kept and added back.
        if (binding!!.ccTitleChips.childCount - 1 >= 1) {
            val ccAutoTextView = binding!!.ccAutoCompleteTextView
            binding!!.ccTitleChips.removeAllViews()
            binding!!.ccTitleChips.addView(ccAutoTextView)
        }
        binding!!.ccBtn.visibility = View.GONE
    }

    fun setEmptyFeaturedImage() {
        imagePath = null
        // Clear the activity's copy too, so the activity and this fragment agree that there is no
        // featured image.
        parentActivity.featuredImagePath = imagePath
        resizeFeaturedImage()
        val uri = Uri.EMPTY
        binding!!.featuredImage.setImageURI(uri, parentActivity)
        hide(binding!!.picProgressBar)
    }

    fun setFeaturedImage(imageUrl: String) {
        val url = if (!imageUrl.startsWith("file://")) "file://$imageUrl" else imageUrl
        resizeFeaturedImage()
        show(binding!!.featuredImage)
        hide(binding!!.featuredIcon)
        // Setting an image clears any colour spec on the activity.
        parentActivity.colorSpec = null
        val uri = Uri.parse(url)
        binding!!.featuredImage.setImageURI(uri, parentActivity)
        binding!!.uploadImageBtn.text =
            (WeakReferenceUtils.getReferentNonNull(fragmentRef) as BlogSettingFragment)
                .getString(R.string.str_edit_feature_image)
    }

    fun showGuestUserAndSettingsIcon(project: Project?) {
        if (project != null && project.hasGuestUsers) {
            show(binding!!.guestUserLayout)
            val info = getString(R.string.str_has_guest_users).format(project.name)
            binding!!.guestTeamInfoView.text = info
        }
        else hide(binding!!.guestUserLayout)
    }

    fun uploadFile(imageUrl: String) {
        Log.d("BlogSettingActivity", "uploadFile() BEGIN")
        try {
            imagePath = imageUrl
            // Only reads the image bounds; the bitmap itself is not loaded
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(imagePath, options)
            // With no project, the upload goes to the ConfigurationCache.IntranetConvId
            // conversation.
            val projectId = if (parentActivity.project != null) (parentActivity.project as MModel).id else ConfigurationCache.IntranetConvId
            val sb = FileUtility.getFileUploadUrl() + "&conversation_id=" +
                    projectId +
                    "&folderPath=_systemincludes/Posts&currentFolder=/folder/&file_type=image/png&type=Files&fileName=" +
                    featuredImageCaption + "&felix_id=" + Engage.felixId + "&file_size=" + fileSize

            Log.v("@@", sb)
            val uploadInfo = arrayOf(sb, imagePath,
                    "DEADBEEF", featuredImageCaption!!)
            val transaction = UploadTransaction(
                32,
                uploadInfo,  parentActivity, null)
            TransactionQManager.getInstance().addUploadAttToQueue(transaction)
            // The progress bar stays visible until setEmptyFeaturedImage hides it.
            show(binding!!.picProgressBar)
        }
        catch (ex: UnsupportedEncodingException) {
            ex.printStackTrace()
        }
        Log.d("BlogSettingActivity", "uploadFile() END")
    }
}
