/*
 * Shows who a note is shared with, and the note's link-sharing controls, and turns the user's
 * choices into server requests. onCreateView takes the host ShareScreen and inflates the binding.
 * onViewCreated then builds one row per collaborator of parentActivity.noteModel, fills the link
 * section and attaches listeners. The @JvmStatic companion handlers get the fragment as owner;
 * they update labels, call RequestUtility and update noteModel. parentActivity and binding are
 * shared state that exist only between onCreateView and onDestroyView/onDestroy, and the companion
 * caches one instance.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.facebook.drawee.generic.RoundingParams
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ShareNotePermissionBinding
import com.ms.engage.databinding.UserPermissionNoteBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * The host activity must be a ShareScreen, because onCreateView casts to it without a check.
 */
@SuppressLint("InflateParams")
class NoteSharePermission : Fragment() {
    /**
     * Assigned in onCreateView and cleared in onDestroy, so the companion handlers, which use !!,
     * throw if they run after the fragment is destroyed.
     */
    var parentActivity: ShareScreen? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: ShareNotePermissionBinding get() = _binding!!
    private var _binding: ShareNotePermissionBinding? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Utility.hideKeyboard(parentActivity)
        // Each collaborator adds one inflated row to shareUserList, in list order.
        for (user in parentActivity!!.noteModel.collaborator) {
            val userPermissionNoteBinding = UserPermissionNoteBinding.inflate(LayoutInflater.from(context))
            user?.let {
                val imgUser = userPermissionNoteBinding.profileImg
                imgUser.visibility = View.VISIBLE

                // Shape value 2 makes the avatar circular; existing rounding params are reused so
                // other rounding settings are kept.
                if (Utility.getPhotoShape(context) == 2) {
                    var roundingParamsCircular = imgUser.hierarchy.roundingParams
                    if (roundingParamsCircular == null) {
                        roundingParamsCircular = RoundingParams()
                    }
                    roundingParamsCircular.setRoundAsCircle(true)
                    imgUser.hierarchy.roundingParams = roundingParamsCircular
                }

                imgUser.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, it.name))
                var photo = it.photo
                // Spaces are escaped, so "a b.jpg" becomes "a%20b.jpg"; a null or default photo
                // becomes an empty string instead.
                photo = if (!Utility.isDefaultPhoto(photo) && photo != null) photo
                    .replace(" ".toRegex(), "%20") else ""
                imgUser.setImageURI(photo)
                imgUser.tag = it
            }
            userPermissionNoteBinding.username.text = user.name
            val roleName = user.roleName
            val context = requireContext()
            // The row's ShareUser is stored in the tag so handleRoleSelection can find which user
            // to update.
            userPermissionNoteBinding.userPermission.text = KUtility.getUiNameOfRole(roleName, context)
            userPermissionNoteBinding.userPermission.tag = user

            val portalRole = user.roleName
            // Owners and the current user (id equal to Engage.felixId, ignoring case) get no arrow
            // and no click listener. Only other non-owners can have their role changed. An owner
            // who is the current user is labelled as the creator.
            if (portalRole.equals(Constants.OWNER, true)) {
                if (user.id
                        .equals(Engage.felixId, true)
                ) {
                    userPermissionNoteBinding.userPermission.text = getString(R.string.str_creator_you)
                }
                userPermissionNoteBinding.arrow.hide()
            } else if (!user.id
                    .equals(Engage.felixId, true)
            ) {
                userPermissionNoteBinding.userPermission.setOnClickListener(ViewActionClickListener(this, 1))
            } else {
                userPermissionNoteBinding.arrow.hide()
            }

            binding.shareUserList.addView(userPermissionNoteBinding.root)
        }
        // Runs after the rows are built and reads the model's link-sharing flag.
        updateShareIcon()
        binding.linkTxt.text = parentActivity!!.noteModel.mLink
        // The checked state is set before the listener is attached on the next lines, so filling
        // the initial value does not send a link-sharing request.
        binding.isLinkShare.isChecked = parentActivity!!.noteModel.isLinkSharingOn
        updateLinkVisibility(binding.isLinkShare.isChecked)
        binding.isLinkShare.setOnCheckedChangeListener(CheckedChangeDispatcher2(this, 1))
        binding.publicPermissionLayout.setOnClickListener(DialogActionClickListener2(this, 5))
        binding.publicPermission.text = KUtility.getUINameOFShareType(parentActivity!!.noteModel.shareableType, requireContext())
        binding.copyLink.setOnClickListener(CopyLinkClickListener(this, 3))
    }

    /**
     * The link text and the public-permission choice are shown and hidden together.
     */
    private fun updateLinkVisibility(visible: Boolean) {
        if (visible) {
            binding.linkLayout.show()
            binding.sharePublicLayout.show()
        } else {
            binding.linkLayout.hide()
            binding.sharePublicLayout.hide()
        }
    }

    /**
     * Tints the icon background with SRC_IN and swaps the glyph: the link glyph when sharing is
     * on, the lock glyph when it is off.
     */
    private fun updateShareIcon() {
        if (parentActivity!!.noteModel.isLinkSharingOn) {
            binding.shareIcon.background.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.rsvp_attending_border_selected),
                PorterDuff.Mode.SRC_IN,
            )
            binding.shareIcon.setText(R.string.far_fa_link)
        } else {
            binding.shareIcon.background.colorFilter = PorterDuffColorFilter(
                ContextCompat.getColor(requireContext(), R.color.grey),
                PorterDuff.Mode.SRC_IN,
            )
            binding.shareIcon.setText(R.string.far_fa_lock_alt)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.parentActivity = activity as ShareScreen
        _binding = ShareNotePermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the binding getter throws after this
        // point.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        parentActivity = null
        // Only clears the cache when it still points to this fragment, so a newer instance created
        // through `object` is kept.
        if (instance === this) {
            instance = null
        }
    }

    companion object {
        const val TAG = "NoteSharePermission"

        var instance: NoteSharePermission? = null

        /**
         * Creates the fragment lazily and returns the same one until onDestroy clears it.
         */
        val `object`: NoteSharePermission
            get() {
                if (instance == null) {
                    instance = NoteSharePermission()
                }
                return instance!!
            }

        @JvmStatic
        fun handleRoleSelection(permissionTxt: TextView, owner: NoteSharePermission, dialog: DialogInterface, selectIndex: Int) {
            val oldValue = permissionTxt.text.toString()
            when (selectIndex) {
                0 -> permissionTxt.text = owner.getString(R.string.str_editor)
                1 -> permissionTxt.text = owner.getString(R.string.str_viewer)
                2 -> permissionTxt.text = owner.getString(R.string.str_viewer_no_download)
            }

            if (oldValue != permissionTxt.text && permissionTxt.tag != null) {
                val tempUserModel = permissionTxt.tag as ShareUser
                val index = when (selectIndex) {
                    1 -> "3"
                    2 -> "8"
                    else -> "2"
                }
                RequestUtility.shareNoteUserUpdateRole(owner.parentActivity!!, owner.parentActivity!!.noteModel.id, index, tempUserModel.id)
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun handleSharableTypeSelection(permissionTxt: TextView, owner: NoteSharePermission, dialog: DialogInterface, selectIndex: Int) {
            val oldValue = permissionTxt.text.toString()
            when (selectIndex) {
                0 -> permissionTxt.text = owner.getString(R.string.str_edit)
                1 -> permissionTxt.text = owner.getString(R.string.str_view)
            }
            if (oldValue != permissionTxt.text) {
                val index = if (selectIndex == 0) "0" else "1"
                RequestUtility.shareNoteSharableType(owner.parentActivity!!, owner.parentActivity!!.noteModel.id, index)
            }
            dialog.dismiss()
        }

        @JvmStatic
        fun copyLinkClicked(owner: NoteSharePermission, view: View) {
            // Only a successful copy posts the message: what -1 with the clipboard text as obj,
            // sent to the activity's handler.
            if (Utility.copytext(owner.parentActivity!!.noteModel.mLink, owner.context)) {
                owner.parentActivity!!.mHandler.sendMessage(owner.parentActivity!!.mHandler.obtainMessage(-1, 0, 0, owner.getString(R.string.copy_to_clipboard)))
            }
        }

        @JvmStatic
        fun onLinkSharingToggled(owner: NoteSharePermission, button: CompoundButton, isChecked: Boolean) {
            owner.updateLinkVisibility(isChecked)
            RequestUtility.sendNoteLinkSharing(owner.parentActivity!!, isChecked, owner.parentActivity!!.noteModel!!.id, owner.parentActivity!!.noteModel!!.isckeditorcollab)
            owner.parentActivity!!.noteModel.setLinkSharingOn(isChecked)
            owner.updateShareIcon()
        }
    }
}
