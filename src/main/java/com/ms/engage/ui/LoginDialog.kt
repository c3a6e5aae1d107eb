/*
 * Asks for a username and password in a dialog and passes both to an OnSignIn listener. The host
 * name reaches the dialog through the arguments bundle that newInstance fills. onCreateDialog
 * reads that bundle with requireArguments, so an instance shown without arguments fails there. Two
 * text watchers track whether each field holds text, and the sign-in button is enabled only while
 * both do.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ms.engage.databinding.LoginDialogLayoutBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.widget.menudrawer.ColorDrawable

class LoginDialog : DialogFragment() {
    /**
     * True while the username field holds text. Its own watcher sets this flag, and the password
     * watcher also reads it.
     */
    var isUsernameEnter = false
    var isPwdEnter = false
    /**
     * Receives the credentials on sign-in. If it is null, pressing sign-in only dismisses the
     * dialog.
     */
    var listener: OnSignIn? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().layoutInflater
        val binding = LoginDialogLayoutBinding.inflate(inflater)
        // When the bundle has no "host" entry, the label is left as it is.
        if (requireArguments().getString("host") != null) binding.host.text =
                "${requireArguments().getString("host")} requires a username and password"
        binding.cancel.setOnClickListener {
            dismiss()
        }
        // Starts disabled and half transparent because both fields are empty at creation. Each
        // edit in either field recomputes this.
        binding.signIn.isEnabled = false
        binding.signIn.alpha = 0.5f
        MAThemeUtil.setThemeColorToTextInputLayout(requireContext(), binding.usernameText)
        MAThemeUtil.setThemeColorToTextInputLayout(requireContext(), binding.pwdText)
        binding.usernameText.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                isUsernameEnter = charSequence?.isNotEmpty()!!
                // For example, typing one letter of the username while the password is empty gives
                // true and false, so the button stays disabled at alpha 0.5.
                binding.signIn.isEnabled = isPwdEnter and isUsernameEnter
                binding.signIn.alpha = if (binding.signIn.isEnabled) 1f else 0.5f
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.pwdText.editText!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                isPwdEnter = charSequence?.isNotEmpty()!!
                binding.signIn.isEnabled = isPwdEnter and isUsernameEnter
                binding.signIn.alpha = if (binding.signIn.isEnabled) 1f else 0.5f
            }

            override fun afterTextChanged(editable: Editable?) {}
        })
        binding.signIn.setOnClickListener {
            onSignInClick(binding, this@LoginDialog, it)
        }
        // Together with SOFT_INPUT_STATE_ALWAYS_VISIBLE below, this opens the keyboard on the
        // username field as soon as the dialog appears.
        binding.usernameText.editText!!.requestFocus()
        builder.setView(binding.root)
        val dialog = builder.create()
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        return dialog
    }

    companion object {
        /**
         * Declared nullable, but it always returns the new instance.
         */
        fun newInstance(host: String): LoginDialog? {
            val loginDialog = LoginDialog()
            val args = Bundle()
            args.putString("host", host)
            loginDialog.arguments = args
            return loginDialog
        }

        fun onSignInClick(
            binding: LoginDialogLayoutBinding,
            dialog: LoginDialog,
            view: View,) {
            // Clears any error shown on either field before passing the current text on as plain
            // strings.
            binding.usernameText.editText!!.error = null
            binding.pwdText.editText!!.error = null
            dialog.listener?.signIn(binding.usernameText.editText!!.text.toString(),
                    binding.pwdText.editText!!.text.toString())
            // Dismisses whether or not a listener is set.
            dialog.dismiss()
        }
    }
}
