/*
 * Settings screen for a former employee, hosted in the Preferences activity. It reuses a shared
 * preferences layout, hides rows not offered here and shows the previous-employee section with
 * about, change password, send feedback and logout rows. All four rows go to onClick, which opens
 * a screen, sends feedback or shows the logout dialog. onViewCreated shows the user's name and
 * photo. onActivityResult logs out after the password screen returns code 1020, and
 * onRequestPermissionsResult retries feedback for request code 1000 once permission is granted.
 */
package com.ms.engage.ui.vault

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ShortPreferencesFragmentBinding
import com.ms.engage.ui.About
import com.ms.engage.ui.ChangePasswordScreen
import com.ms.engage.ui.Preferences
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import java.lang.ref.WeakReference

class FormerEmployeeSettingsFragment : Fragment(), View.OnClickListener {
    private var _binding: ShortPreferencesFragmentBinding? = null
    /**
     * Non-null only after onCreateView has inflated the layout; reading it earlier throws.
     */
    val binding: ShortPreferencesFragmentBinding get() = _binding!!

    private var cachedActivity: Preferences? = null

    /**
     * Casts the host activity to Preferences on first use and keeps the result once it is
     * non-null. The cast throws if the host is another activity type.
     */
    val parentActivity: Preferences?
        get() {
            if (cachedActivity == null) {
                cachedActivity = activity as Preferences?
            }
            return cachedActivity
        }

    /**
     * Matched in onActivityResult to tell the password screen's result apart from other results.
     */
    private val changePasswordRequestCode = 1003

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ShortPreferencesFragmentBinding.inflate(inflater, container, false)
        // These rows belong to the shared layout but are not offered to former employees.
        binding.changeHomeScreenIcon.hide()
        binding.changeCompanyText.hide()
        binding.aboutPreferenceKey.hide()
        binding.sendFeedbackPreference.hide()
        binding.signInHelpPreference.hide()
        binding.previousEmpSettingsLayout.show()
        return binding.getRoot()
    }

    override fun onClick(v: View) {
        // Set before dispatch, so every tap marks the activity as having started an action, logout
        // included.
        parentActivity!!.isActivityPerformed = true
        when (v.id) {
            R.id.aboutlayout -> {
                parentActivity!!.isActivityPerformed = true
                val intent = Intent(parentActivity, About::class.java)
                startActivity(intent)
            }

            R.id.changePasswordLayout -> {
                parentActivity!!.isActivityPerformed = true
                val changePasswordIntent = Intent(parentActivity, ChangePasswordScreen::class.java)
                // Launched for a result so onActivityResult can see the 1020 code that triggers
                // logout.
                startActivityForResult(changePasswordIntent, changePasswordRequestCode)
            }

            R.id.sendFeedbackLayout -> {
                // Feedback is sent only if storage permission is already held; otherwise
                // permission is requested first.
                if (PermissionUtil.checkStoragePermission(activity)) {
                Utility.sendFeedback(
                    parentActivity,
                    Utility.getUserEmailID(parentActivity),
                    Utility.getServerUrl(parentActivity),
                    Utility.getUserRole(parentActivity),
                    Utility.getCurrentChannel(parentActivity)
                )
                } else {
                    PermissionUtil.askStorageStatePermission(parentActivity)
                }
            }

            R.id.logoutLayout -> {
                UiUtility.showLogOutDialog(parentActivity)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // weakSelf is assigned in onCreate, which runs before onViewCreated, so get() returns this
        // fragment as the listener.
        binding.aboutlayout.setOnClickListener(weakSelf!!.get())
        binding.changePasswordLayout.setOnClickListener(weakSelf!!.get())
        binding.sendFeedbackLayout.setOnClickListener(weakSelf!!.get())
        binding.logoutLayout.setOnClickListener(weakSelf!!.get())
        binding.profileMenuLabel.text = Engage.myFullName
        binding.profileMenuIcon.setVisibility(View.VISIBLE)

        val uri: Uri
        // With a known user, shape value 2 makes the photo circular and the placeholder comes from
        // the user's name. The photo URI comes from imageUrl unless the user has the default
        // photo.
        if (null != Engage.myUser) {
            if (Utility.getPhotoShape(parentActivity) == 2) {
                val roundingParams = binding.profileMenuIcon.getHierarchy().getRoundingParams()
                if (roundingParams != null) {
                    roundingParams.setRoundAsCircle(true)
                    binding.profileMenuIcon.getHierarchy().setRoundingParams(roundingParams)
                }
            }

            binding.profileMenuIcon.getHierarchy().setPlaceholderImage(
                Cache.getDefaultDrawableFromUserName(
                    parentActivity,
                    Engage.myUser
                )
            )

            val myUser = Engage.myUser
            if (!myUser.hasDefaultPhoto) {
                val imageUrl = myUser.imageUrl
                uri = if (imageUrl != null) {
                    val strUrl = imageUrl
                        .replace(" ".toRegex(), "%20")
                    Uri.parse(strUrl)
                } else {
                    Uri.EMPTY
                }
            } else {
                uri = Uri.EMPTY
            }
        } else {
            // Without a user object, the placeholder comes from the full name if there is one, or
            // otherwise from the dash_profile drawable.
            binding.profileMenuIcon.getHierarchy()
                .setPlaceholderImage(
                    if (null != Engage.myFullName) Cache.getDefaultDrawableFromMessageSenderName(
                        parentActivity,
                        Engage.myFullName
                    ) else ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.dash_profile
                    )
                )
            uri = Uri.EMPTY
        }
        binding.profileMenuIcon.setImageURI(uri)
        MAThemeUtil.setTextViewColor(
            binding.actionsTitle,
            ContextCompat.getColor(requireContext(), R.color.home_text_color)
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the password screen returning 1020 logs out; any exception from logOutPulse is
        // printed and swallowed.
        if (requestCode == changePasswordRequestCode && resultCode == 1020) {
            try {
                Utility.logOutPulse(parentActivity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private var weakSelf: WeakReference<FormerEmployeeSettingsFragment>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        weakSelf = WeakReference(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only request code 1000 with at least one permission is handled, and only the first
        // permission is checked. If a rationale should be shown, nothing happens; otherwise
        // feedback is sent if permission is granted, or a settings dialog is shown.
        if (requestCode == 1000) if (permissions.size != 0) {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    parentActivity!!,
                    permissions[0]
                )
            ) {
                if (ContextCompat.checkSelfPermission(
                        parentActivity!!,
                        permissions[0]
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    Utility.sendFeedback(
                        parentActivity,
                        Utility.getUserEmailID(parentActivity),
                        Utility.getServerUrl(parentActivity),
                        Utility.getUserRole(parentActivity),
                        Utility.getCurrentChannel(parentActivity)
                    )
                } else {
                    PermissionUtil.showPermissionDialogSetting(
                        parentActivity,
                        permissions[0],
                        false
                    )
                }
            }
        }
        // The base class receives every result, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    companion object {
        const val TAG = "FormerEmployeeSettingsFragment"
    }
}
