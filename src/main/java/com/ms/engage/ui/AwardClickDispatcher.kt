/*
 * Routes a view click to a handler picked by the integer type fixed at construction, and casts
 * target to the class that type expects. Types 0, 2, 3 and 4, and every other value, pass the
 * click to a static handler on the target's class. Type 1 builds the award share launch inline. If
 * a type is paired with a target of another class, the mismatch fails with a ClassCastException
 * when the view is clicked, not when the listener is built.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.Toast

import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.widget.MAToast

import java.util.HashMap

import ms.imfusion.model.MModel

class AwardClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                AwardSelectionMemberScreen.onAllMembersClicked(target as AwardSelectionMemberScreen, v)
            }
            1 -> {
                (target as ColleagueInfoRecyclerAdapterCard).apply {
                    // Type 1 opens ShareScreen for result with request code 13, carrying the
                    // give-an-award filter text and the colleague's id as felixId.
                    val sh = Intent(parentActivity,
                        ShareScreen::class.java)

                    // For a guest, only the toast is added and the ShareScreen launch below is
                    // skipped.
                    if (Engage.isGuestUser){
                        MAToast.makeText(parentActivity,parentActivity.getString(R.string.not_authorized), Toast.LENGTH_SHORT)
                        return@apply
                    }else{
                        sh.putExtra("FILTER_STRING",
                            parentActivity.getString(R.string.str_give_an_award))
                        sh.putExtra("felixId", (colleague as MModel).id)
                        // The shared selection map is replaced, not added to, so ShareScreen
                        // starts with exactly this one colleague, keyed by its id.
                        Cache.selectionMap = HashMap()
                        Cache.selectionMap[(colleague as MModel).id] = colleague
                    }
                    parentActivity.isLaunchingForResult = true
                    parentActivity.markActivityAsPerformed()
                    parentActivity.startActivityForResult(sh, 13)
                }
            }
            2 -> {
                NewReaderPostDetailActivity.handleViewClick(target as NewReaderPostDetailActivity, v)
            }
            3 -> {
                ShareScreen.onDialogDismissClick(target as Dialog, v)
            }
            4 -> {
                ShareScreen.relayViewClick(target as ShareScreen, v)
            }
            else -> {
                // Any type outside 0 to 4, including negative values, lands here and needs an
                // UploadMediaAdapter as target.
                UploadMediaAdapter.onDeleteClick(target as UploadMediaAdapter, v)
            }
        }
    }

}
