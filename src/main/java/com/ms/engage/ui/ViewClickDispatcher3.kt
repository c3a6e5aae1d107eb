/*
 * Dispatches a view click to one of eleven actions chosen by kind, casting target to the type that
 * kind selects. Most kinds forward to a static handler on a screen class. Kind 1 fires an
 * ACTION_VIEW intent for the reward redeem URL from ConfigurationCache. Kind 3 requests unread
 * conversations and then shows them in MAChatListUnreadFragment.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.utils.RequestUtility

class ViewClickDispatcher3(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> About.onDismissClick(target as About, v)
            1 -> {
                val adapter = target as ColleagueInfoRecyclerAdapterCard
                val intent = Intent("android.intent.action.VIEW", Uri.parse(ConfigurationCache.rewardRedeemUrl))
                // The flag is set on the parent activity before startActivity is called.
                adapter.parentActivity.isActivityPerformed = true
                adapter.parentActivity.startActivity(intent)
            }
            2 -> FeedDetailsView.onDialogViewClick(target as Dialog, v)
            3 -> {
                val fragment = target as MAChatListUnreadFragment
                // Sends the unread conversations request, with Cache.responseHandler receiving the
                // reply.
                RequestUtility.sendOCGetUnreadConversationsRequest(
                    MAChatListBaseFragment._instance.get(),
                    0,
                    fragment.applicationContext,
                    "0",
                    false,
                    Cache.responseHandler
                )
                // This is set after the request is sent and before showUnreadMessages is called.
                Cache.unreadInboxRequestResponse = 1
                fragment.showUnreadMessages()
            }
            4 -> MAComposeScreen.onComposeViewClick(target as MAComposeScreen, v)
            5 -> MediaGalleryUploadScreen.dismissDialogBridge(target as AppCompatDialog, v)
            6 -> NewReaderPostDetailActivity.onHeaderClick(target as NewReaderPostDetailActivity, v)
            7 -> PasscodeScreen.onEraseButtonClick(target as PasscodeScreen, v)
            8 -> ProjectBaseActivity.onSearchFullNetworkClick(target as ProjectBaseActivity, v)
            9 -> SMSVerification.onVerifyClick(target as SMSVerification, v)
            else -> ShareScreen.onActionClick(target as ShareScreen, v)
        }
    }
}
