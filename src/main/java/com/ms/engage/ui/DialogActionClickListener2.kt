/*
 * Routes clicks from eleven screens by actionId, and most cases pass the view to a static handler
 * on the target's class. The inline cases show the education field's info dialog, skip the
 * password change, open the note sharing type picker and send the quiz back key to its activity.
 */
package com.ms.engage.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ms.engage.R
import com.ms.engage.utils.UiUtility
import kotlin.text.equals

class DialogActionClickListener2(
    @JvmField val target: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            0 -> (target as EditEucationFragment).let { frag ->
            val builder = AlertDialog.Builder(frag.requireContext(), R.style.customMaterialDialogNoTiitle)
            // The message is the profile field's infoText. The OK button reuses a shared dismiss
            // listener, so no new listener is made per click.
            builder.setMessage(frag.profileField.infoText)
            builder.setPositiveButton(
                frag.getString(R.string.ok),
                DialogDismissButtonListener.secondInstance
            )
            UiUtility.showThemeAlertDialog(builder.create(), frag.requireContext(), null)
        }
            1 -> ImportantMessageListScreen.backClickHandler(target as ImportantMessageListScreen, v)
            2 -> LoginView.onClearIdStatic(target as LoginView, v)
            3 -> (target as MFAChangePassword).let { frag ->
            val activity = frag.requireActivity() as MFALoginAuthentication
            activity.handleSkipAction()
        }
            4 -> NewReaderPostDetailActivity.forwardTap(target as NewReaderPostDetailActivity, v)
            5 -> (target as NoteSharePermission).let { frag ->
            val publicPermission = frag.binding.publicPermission
            val builder = AlertDialog.Builder(frag.requireContext(), R.style.AppCompatAlertDialogStyle)
            builder.setTitle(frag.getString(R.string.sharable_type))
            builder.setIcon(0)
            // The label's current text decides the preselected row. It is compared without regard
            // to case against the localized edit and view strings, so a label reading the edit
            // string in capitals still selects row 0.
            val defValue = publicPermission.getText().toString()
            // Anything other than "edit" preselects the second choice
            val checkedItem = if (defValue.equals(frag.getString(R.string.str_edit), ignoreCase = true)) {
                0
            } else if (defValue.equals(frag.getString(R.string.str_view), ignoreCase = true)) {
                1
            } else {
                1
            }
            // The choice listener gets the publicPermission view, the fragment and id 1, so the
            // picked item can be written back to that label.
            builder.setSingleChoiceItems(R.array.note_share_type, checkedItem, ChoiceDialogClickListener(publicPermission, frag, 1))
            val alertDialog = builder.create()
            UiUtility.showThemeAlertDialog(alertDialog, frag.requireContext(), frag.getString(R.string.sharable_type))
        }
            6 -> PageDetailActivity.onDismissDialogClick(target as PageDetailActivity, v)
            7 -> (target as QuizResultFragment).let { frag ->
                (frag.activity as QuizActivity).handleBackKey()
            }
            8 -> SetPasscodeScreen.onEraseClick(target as SetPasscodeScreen, v)
            9 -> SignaturePadActivity.onClearButtonClick(target as SignaturePadActivity, v)
            else -> TeamBaseView.activateSearchView(target as TeamBaseView, v)
        }
    }
}
