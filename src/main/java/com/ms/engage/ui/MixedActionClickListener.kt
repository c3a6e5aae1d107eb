/*
 * Routes a view click to one of several screen or adapter handlers, chosen by a fixed actionId,
 * casting target to the type that branch expects. Branch 3 closes a permission dialog and opens
 * this app's page in the system settings.
 */
package com.ms.engage.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDialog

// Dispatches a click to the handler selected by actionId, passing target along.
class MixedActionClickListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // target must be of the type its branch casts to, or a ClassCastException is thrown. Any
        // id outside 0 to 5 goes to UploadMediaAdapter.
        when (actionId) {
            0 -> (target as ColleagueInfoRecyclerAdapterCard).sendIM()
            1 -> MAComposeScreen.handleViewClick(target as MAComposeScreen, v)
            2 -> NotesDetailsViewKt.onDialogViewClick(target as AppCompatDialog, v)
            3 -> {
                val permissionAlertDialog = target as PermissionAlertDialog
                val dialog: Dialog? = permissionAlertDialog.dialog
                // The dialog is dismissed even when the activity is null; in that case settings
                // are simply not opened.
                dialog?.dismiss()
                val activity: Activity? = permissionAlertDialog.activity
                if (activity != null) {
                    // Open the system settings page of this app
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory("android.intent.category.DEFAULT")
                    // The "package:" URI names this app's own package, so settings open on its
                    // page.
                    intent.data = Uri.parse("package:" + activity.packageName)
                    // addFlags ORs them into the intent, so their order does not matter.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    activity.startActivity(intent)
                }
            }

            4 -> ProjectBaseActivity.handleViewClick(target as ProjectBaseActivity, v)
            5 -> ShareScreen.handleViewClick2(target as ShareScreen, v)
            else -> UploadMediaAdapter.handleViewClick(target as UploadMediaAdapter, v)
        }
    }
}
