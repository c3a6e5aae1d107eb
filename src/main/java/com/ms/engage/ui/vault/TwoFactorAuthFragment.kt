/*
 * Runs the two-factor step of opening the vault. It asks for a code over the channel held in the
 * host VaultActivity's selectedType (authenticator app or email), takes the typed code, and passes
 * it to that activity for checking. The switch link, the resend button and every screen refresh
 * read and write that one field. Requests go out only through sendAuthRequest, which is gated by
 * the shared isReqSent flag. updatedQRImage, setError and hideProgress redraw the screen after a
 * request, and a resend count kept in preferences caps resends at three.
 */
package com.ms.engage.ui.vault

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.databinding.TwoFactorAuthBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class TwoFactorAuthFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, so binding throws if it is read while no
     * view exists.
     */
    private var _binding: TwoFactorAuthBinding? = null
    val binding: TwoFactorAuthBinding get() = _binding!!
    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    val parentActivity: VaultActivity get() = activity as VaultActivity
    /**
     * Read from the arguments in onViewCreated, and adds the expired-code notice to every message
     * built here.
     */
    var isTimeOut = false
    /**
     * Set only by setError when the error carries the "false" flag; while true, typing cannot
     * re-enable the verify button.
     */
    var isAttemptReach = false
    /**
     * Filled from Utility in onViewCreated, and replaced by email_id from a response in the
     * authenticator-app branch of updatedQRImage.
     */
    var emailID: String = ""
    /**
     * Formatted into the email message, and replaced by valid_time_for_email whenever a response
     * carries it.
     */
    var timeOut: String = "15"

    companion object {
        const val TAG: String = "TwoFactorAuthFragment"
        private const val ARG_IS_TIMEOUT = "isTimeOut"
        /**
         * The flag goes into the arguments bundle, so it is restored with the fragment rather than
         * passed to a constructor.
         */
        fun getInstance(isTimeOut: Boolean): TwoFactorAuthFragment {
            val fmInstance = TwoFactorAuthFragment()
            val args = Bundle()
            args.putBoolean(ARG_IS_TIMEOUT, isTimeOut)
            fmInstance.arguments = args
            return fmInstance
        }

        /**
         * Lives in the companion, so it is shared by every instance. A new fragment whose
         * predecessor left it true will not send a request in onResume.
         */
        var isReqSent = false

        /** Resends the code, at most three times, as the retry button does. */
        @JvmStatic
        fun onRetryClicked(fragment: TwoFactorAuthFragment, view: View) = with(fragment) {
            if (Utility.isNetworkAvailable(context)) {
                // Clearing the flag is what lets sendAuthRequest pass its guard again.
                isReqSent = false
                val count = SettingPreferencesUtility.get(requireContext()).getInt("VAULT_RESET_COUNT", 0)
                if (count == 3) {
                    binding.retryButton.hide()
                    binding.errorString.hide()
                } else {
                    SettingPreferencesUtility.get(requireContext()).edit().putInt("VAULT_RESET_COUNT", count + 1).apply()
                    sendAuthRequest()
                }
            }
        }

        /** Switches between the authenticator app and email codes, as the switch link does. */
        @JvmStatic
        fun toggleAuthType(fragment: TwoFactorAuthFragment, view: View) = with(fragment) {
            if ("AUTHAPP" == parentActivity.selectedType) {
                // Only a switch to email clears the flag and sends a request; switching to the app
                // only redraws, since app codes need no request.
                isReqSent = false
                parentActivity.selectedType = "EMAIL"
                sendAuthRequest()
            } else {
                parentActivity.selectedType = "AUTHAPP"
            }
            updateAuthViews()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = TwoFactorAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The first show sends a request, and so does any resume after a resend or switch has cleared
     * the flag; otherwise no duplicate request goes out.
     */
    override fun onResume() {
        super.onResume()
        if (!isReqSent) {
            sendAuthRequest()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays disabled until the text watcher sees a non-empty code.
        binding.verifyBtn.isEnabled = false

        MAThemeUtil.setChatBtnThemeColor(requireContext(), binding.verifyBtn)
        binding.verifyBtn.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))

        isTimeOut = requireArguments().getBoolean(ARG_IS_TIMEOUT, false)
        binding.codeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!isAttemptReach) {
                    // The button is enabled only while attempts are not locked and the field holds
                    // text.
                    binding.verifyBtn.isEnabled = s!!.isNotEmpty()
                } else {
                    binding.verifyBtn.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        emailID = Utility.getUserEmailID(context)
        // Needed so links in the HTML message built by fromHtml respond to taps.
        binding.message.movementMethod = LinkMovementMethod.getInstance()
        binding.verifyBtn.setOnClickListener {
            // Offline taps do nothing; otherwise getFromSettings is cleared and the raw typed code
            // goes to the activity.
            if (Utility.isNetworkAvailable(context)) {
                parentActivity.getFromSettings = false
                parentActivity.onUserAttemptToOpen2FA(binding.codeEdit.text.toString())
            }
        }
        binding.retryButton.setOnClickListener {
            if (Utility.isNetworkAvailable(context)) {
                isReqSent = false
                // Example: with a stored count of 0, a tap stores 1 and sends; the third resend
                // stores 3, and the next tap only hides the button and the error.
                val count = SettingPreferencesUtility.get(requireContext()).getInt("VAULT_RESET_COUNT", 0)
                // Resending stops once the reset count reaches three
                if (count == 3) {
                    binding.retryButton.hide()
                    binding.errorString.hide()
                } else {
                    SettingPreferencesUtility.get(requireContext()).edit().putInt("VAULT_RESET_COUNT", count + 1).apply()
                    sendAuthRequest()
                }
            }
        }
        // Same logic as toggleAuthType, bound directly to the link.
        binding.userGoogleAuth.setOnClickListener {
            if ("AUTHAPP" == parentActivity.selectedType) {
                isReqSent = false
                parentActivity.selectedType = "EMAIL"
                sendAuthRequest()
            } else {
                parentActivity.selectedType = "AUTHAPP"
            }
            updateAuthViews()
        }
        // Draws the current channel before any response arrives, using the default timeOut.
        updateAuthViews()
        binding.helloUser.setTextColor(MAThemeUtil.getThemeColor(requireContext()))
        binding.userGoogleAuth.setTextColor(MAThemeUtil.getThemeColor(requireContext()))
        binding.retryButton.setTextColor(MAThemeUtil.getThemeColor(requireContext()))
    }

    fun hideProgress() {
        // Also reapplies the resend-limit visibility, so a capped count keeps the resend button
        // hidden.
        binding.progressBar.hide()
        updateRetryVisibility()
    }

    @SuppressLint("SetTextI18n")
    fun setError(error: String) {
        binding.errorString.show()
        binding.progressBar.hide()
        binding.retryButton.setText(R.string.str_resend_new_code)
        binding.codeEdit.setText("")
        // An error may carry a flag after "||"; "false" locks further attempts
        if (error.contains("||")) {
            val errorVal = error.split("||")
            binding.errorString.text = errorVal[0]
            if (errorVal[1] == "false") {
                isAttemptReach = true
                binding.codeEdit.isEnabled = false
                binding.retryButton.hide()
                // Disabled here as well, because the watcher only runs again when the text
                // changes.
                if (binding.verifyBtn.isEnabled) {
                    binding.verifyBtn.isEnabled = false
                }
            } else {
                isAttemptReach = false
                updateRetryVisibility()
                binding.codeEdit.isEnabled = true
            }
        } else {
            binding.errorString.text = error
            isAttemptReach = false
            binding.codeEdit.isEnabled = true
            updateRetryVisibility()
        }
        // The red colour is applied in every branch.
        binding.errorString.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
    }

    private fun updateRetryVisibility() {
        // Only a count of exactly three hides both views; any other count shows the resend button
        // and the error line together.
        if (SettingPreferencesUtility.get(requireContext()).getInt("VAULT_RESET_COUNT", 0) == 3) {
            binding.retryButton.hide()
            binding.errorString.hide()
        } else {
            binding.retryButton.show()
            binding.errorString.show()
        }
    }

    private fun sendAuthRequest() {
        if (!isReqSent) {
            // The flag is set before the request and never cleared here, so later calls do nothing
            // until a resend or switch clears it.
            isReqSent = true
            binding.progressBar.show()
            // Resend and error stay hidden while the request is in flight; hideProgress, setError
            // or updatedQRImage bring them back.
            binding.retryButton.hide()
            binding.errorString.hide()
            Utility.hideKeyboard(activity)
            RequestUtility.sendAuthGenerationReq(activity as BaseActivity, parentActivity.selectedType)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateAuthViews() {
        // Clears any typed code; the watcher then disables verify because the text is empty.
        binding.codeEdit.setText("")
        binding.progressBar.hide()
        // The app branch hides resend, since no new code can be sent to an authenticator, and uses
        // plain text; the email branch builds HTML with the address and timeOut.
        if ("AUTHAPP" == parentActivity.selectedType) {
            binding.googleAuthIcon.hierarchy.setPlaceholderImage(R.drawable.google_auth_img)
            binding.retryButton.hide()
            if (binding.retryButton.text == getString(R.string.str_resend_new_code)) {}
            binding.errorString.show()
            binding.googleAuthIcon.setImageURI("")
            binding.userGoogleAuth.text = getString(R.string.str_send_code_over_email)
            val spannedMessage = StringBuilder()
            if (isTimeOut) {
                spannedMessage.append(getString(R.string.str_prev_mfa_code_expired))
            }
            spannedMessage.append(getString(R.string.str_twofa_auth_app))
            binding.message.text = spannedMessage.toString()
        } else {
            binding.googleAuthIcon.hierarchy.setPlaceholderImage(R.drawable.verfy_auth_icon)
            binding.googleAuthIcon.setImageURI("")
            updateRetryVisibility()
            binding.userGoogleAuth.text = getString(R.string.str_use_google_authenticator)
            // The notice is joined with <br> because the whole message is parsed as HTML.
            binding.message.text = KUtility.fromHtml((if (isTimeOut) getString(R.string.str_prev_mfa_code_expired) + "<br>" else "") + String.format(
                        getString(R.string.str_twofa_email),
                        emailID,
                        timeOut
                    ))
        }
    }

    fun updatedQRImage(hashMap: HashMap<String, Any>) {
        binding.progressBar.hide()
        // A fresh code response lifts any earlier attempt lock.
        isAttemptReach = false
        val duration = hashMap["valid_time_for_email"]
        if (duration != null) {
            timeOut = duration.toString()
        }
        val spannedMessage = StringBuilder()
        if ("AUTHAPP" == parentActivity.selectedType) {
            binding.googleAuthIcon.hierarchy.setPlaceholderImage(R.drawable.google_auth_img)
            binding.retryButton.hide()
            binding.errorString.hide()
            binding.userGoogleAuth.text = getString(R.string.str_send_code_over_email)
            if (isTimeOut) {
                spannedMessage.append(getString(R.string.str_prev_mfa_code_expired))
            }
            spannedMessage.append(getString(R.string.str_twofa_auth_app))
            binding.message.text = spannedMessage.toString()
            binding.googleAuthIcon.hierarchy.setPlaceholderImage(R.drawable.google_auth_img)
            // The QR code is shown only when qr_url is present and vault_first_2fa is the Boolean
            // true; that path returns early, so email_id is not read then.
            if ((hashMap.containsKey("qr_url")) && hashMap["vault_first_2fa"] != null && hashMap["vault_first_2fa"] is Boolean) {
                val value = hashMap["vault_first_2fa"]
                if (value as Boolean) {
                    binding.googleAuthIcon.setImageURI(hashMap["qr_url"].toString())
                    binding.message.text = KUtility.fromHtml((if (isTimeOut) {
                        getString(
                            R.string.str_prev_mfa_code_expired
                        )
                    } else {
                        ""
                    }) + getString(
                            R.string.str_twofa_qr_code
                        ))
                    return
                }
            }
            // The address is kept only in the app branch, ready for a later switch to email.
            if (hashMap["email_id"] != null) {
                emailID = hashMap["email_id"].toString()
            }
            binding.message.text = spannedMessage.toString()
        } else {
            binding.googleAuthIcon.hierarchy.setPlaceholderImage(R.drawable.verfy_auth_icon)
            updateRetryVisibility()
            binding.userGoogleAuth.text = getString(R.string.str_use_google_authenticator)
            // Uses the timeOut just taken from the response, so the email message shows the
            // server's validity time.
            binding.message.text = KUtility.fromHtml((if (isTimeOut) getString(R.string.str_prev_mfa_code_expired) + "<br>" else "") + String.format(getString(R.string.str_twofa_email), emailID, timeOut))
        }
    }
}
