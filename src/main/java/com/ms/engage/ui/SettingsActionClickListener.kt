/*
 * Dispatches eight actionId values to click handlers, and most cases pass the view to a static
 * handler. Id 1 shows the experience field's info text in a themed dialog with a shared dismiss
 * button. Id 5 switches the OKTA screen between entering a code and sending a push.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import com.ms.engage.R
import com.ms.engage.utils.UiUtility

class SettingsActionClickListener(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> BlogSettingFragment.onArchiveClick(target as BlogSettingFragment, v)
            1 -> (target as EditExperienceFragment).let { frag ->
                val builder = AlertDialog.Builder(frag.requireContext(), R.style.customMaterialDialogNoTiitle)
                builder.setMessage(frag.profileField.infoText)
                builder.setPositiveButton(
                    frag.getString(R.string.ok),
                    DismissDialogListener.experienceDismissListener
                )
                UiUtility.showThemeAlertDialog(builder.create(), frag.requireContext(), null)
            }
            2 -> FeedDetailsView.onDialogViewClick(target as Dialog, v)
            3 -> FeedDetailsView.onDetailViewClick(target as FeedDetailsView, v)
            4 -> LoginView.onHelpClick(target as LoginView, v)
            5 -> (target as OKTAVerification).let { frag ->
                if (frag.binding.codeVerifyLayout.visibility == View.GONE) {
                    // The label always names the other option, so it reads Or Send Push while the
                    // code field is showing.
                    frag.binding.orLayout.setText("Or Send Push")
                    frag.binding.codeVerifyLayout.visibility = View.VISIBLE
                    val editText = frag.binding.verificationCode.editText
                    // The verification layout must hold an edit text, since !! throws otherwise.
                    // Focus is requested before showSoftInput, which acts on the focused view.
                    editText!!.requestFocus()
                    val imm = frag.requireContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.showSoftInput(frag.binding.verificationCode.editText, InputMethodManager.SHOW_IMPLICIT)
                    frag.binding.sendPush.visibility = View.GONE
                } else {
                    frag.binding.orLayout.setText("Or Enter Code")
                    frag.binding.sendPush.visibility = View.VISIBLE
                    frag.binding.codeVerifyLayout.visibility = View.GONE
                }
            }
            6 -> SingleSignOnWebView.onShowMainClick(target as SingleSignOnWebView, v)
            else -> ToDoDetailsActivity.handleViewClick(target as ToDoDetailsActivity, v)
        }
    }
}
