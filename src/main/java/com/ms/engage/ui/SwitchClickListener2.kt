/*
 * Dispatches clicks by the integer kind. Kind 0 asks for a blog's audience, and kind 1 reloads the
 * chat conversations. Kinds 2 to 4, and any other value, pass the view to static handlers on the
 * target's class. The target must have the type that its kind casts to, or the click throws.
 */
package com.ms.engage.ui

import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.utils.RequestUtility

class SwitchClickListener2(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as BlogSettingFragment
                val audiences = arrayOf(fragment.getString(R.string.everyone), fragment.getString(R.string.team_txt))
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.resources.getString(R.string.str_audience))
                    .setSingleChoiceItems(audiences, if (fragment.parentActivity.isHeaderTeamSelected) 1 else 0, DialogClickDispatcher4(fragment, 1))
                    .show()
            }
            1 -> {
                val fragment = target as MAChatListAllFragment
                RequestUtility.sendOCGetConversationsRequest(MAChatListBaseFragment._instance.get(), 0,
                    fragment.applicationContext, "0", Cache.responseHandler)
                // showMessages runs right after the request is sent, without waiting for its
                // response.
                fragment.showMessages()
            }
            2 -> ProjectBaseActivity.handleDrawerToggleClick(target as ProjectBaseActivity, v)
            3 -> SetPasswordScreen.onDismissDialogClick(target as AppCompatDialog, v)
            4 -> ShareScreen.onPostClick(target as ShareScreen, v)
            else -> SingleSignOnWebView.onClearUsernameClick(target as SingleSignOnWebView, v)
        }
    }
}
