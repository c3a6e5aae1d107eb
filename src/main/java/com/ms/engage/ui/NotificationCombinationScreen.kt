/*
 * Shows one screen that holds a chat list fragment and a notification list fragment, and refreshes
 * them from server requests and push events. onRefresh sends the list requests. cacheModified gets
 * each finished transaction and posts a message to mHandler with what 1 and the request type in
 * arg1. handleUI then rebuilds the matching fragment and hides the toolbar loader. Push and IM
 * callbacks, registered in onMAMResume, feed the same handler or call the rebuild methods
 * directly. Each fragment is looked up by id every time, and either may have been removed by
 * setupToolbarAndFragments, so every rebuild path allows for a missing fragment.
 */
package com.ms.engage.ui

import android.app.NotificationManager
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageMMessage
import com.ms.engage.Cache.EngageNotification
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.NotificationsCombinationListBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.util.HashMap
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class NotificationCombinationScreen : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener, IPushNotifier,
    IUpdateFeedCountListener {
    private var _binding: NotificationsCombinationListBinding? = null
    /**
     * Non-null only after onMAMCreate inflates the layout; reading it before then throws
     * NullPointerException.
     */
    val binding: NotificationsCombinationListBinding
        get() = _binding!!
    var maHeaderBar: MAToolBar? = null
    /**
     * Set first in onMAMCreate and passed to the toolbar, request helpers and listener
     * registration; lateinit, so any earlier access throws.
     */
    internal lateinit var instance: WeakReference<NotificationCombinationScreen>

    override fun updateCounts() {
        // Posting onto mHandler runs the rebuild on the handler's thread rather than the caller's.
        mHandler.post { buildNotificationList() }
    }

    override fun updateWhatsNewChats() {
        mHandler.post { buildChatList() }
    }

    override fun handleUI(msg: Message) {
        // arg2 is never read here, so a failed request rebuilds its list just as a success does.
        // Other what values, such as 2 from gotIM and -1 from gotPush, fall through to super.
        when (msg.what) {
            1 -> {
                when (msg.arg1) {
                    275, 137, 535 -> {
                        // Clears the request-sent flag that onRefresh set to true on the chat
                        // fragment before sending the unread conversations request.
                        if (msg.arg1 == 535) {
                            val chatListFragment = supportFragmentManager.findFragmentById(R.id.chatFragment)
                            if (chatListFragment != null) {
                                (chatListFragment as ChatNotificationListFragment).setReqSend(false)
                            }
                        }
                        if (msg.arg1 == 275 || msg.arg1 == 535) buildChatList()
                        if (msg.arg1 == 137) buildNotificationList()
                        maHeaderBar?.hideProgressLoaderInUI()
                    }

                    414 -> {
                        // Type 414 rebuilds both lists, then hides the loader.
                        buildList()
                        maHeaderBar!!.hideProgressLoaderInUI()
                    }

                    457 -> {
                        // Type 457 rebuilds only the notification list and leaves the loader as it
                        // is.
                        buildNotificationList()
                    }
                }
            }

            else -> {
                super.handleUI(msg)
            }
        }
    }

    private fun buildList() {
        buildChatList()
        buildNotificationList()
    }

    override fun cacheModified(transaction: MTransaction?): MResponse {
        // Forward the results of the list requests to the UI thread (3 = success, 4 = failure)
        if (transaction != null && !transaction.mResponse.isHandled) {
            // Example: a successful 275 posts (what 1, arg1 275, arg2 3), and handleUI then
            // rebuilds the chat list.
            val code = transaction.requestType
            val res = transaction.mResponse
            if (res.isError) {
                when (code) {
                    137, 275, 414 -> {
                        val msg = mHandler.obtainMessage(
                            1,
                            code,
                            4
                        )
                        mHandler.sendMessage(msg)
                    }

                    // Type 457 is posted with arg2 3 even on error, the same value a success gets.
                    457 -> {
                        val msg = mHandler.obtainMessage(
                            1,
                            code,
                            3
                        )
                        mHandler.sendMessage(msg)
                    }

                    535 -> {
                        val msg = mHandler.obtainMessage(
                            1,
                            code,
                            4
                        )
                        mHandler.sendMessage(msg)
                    }
                }
            } else {
                when (code) {
                    137, 275, 414, 457, 535 -> {
                        val msg = mHandler.obtainMessage(
                            1,
                            code,
                            3
                        )
                        mHandler.sendMessage(msg)
                    }
                }
            }
        }
        // Delegates to super for every transaction, handled or not.
        return super.cacheModified(transaction)
    }

    override fun gotIM(msg: EngageMMessage) {
        Log.d("NotificationCombine", "gotIM() :: BEGIN ")
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Clears the status-bar notification whose id is R.layout.dynamic_dashboard on every
        // incoming IM.
        notificationManager.cancel(R.layout.dynamic_dashboard)
        if (msg.type.toInt() == 1) {
            // For type 1: subtype 13 is dropped; subtypes 5 and 12 also go to super.gotIM; every
            // other type 1 message still posts what 2 with the type in arg1 and arg2.
            if (msg.subType.toInt() == 13) return else if (msg.subType.toInt() == 5 || msg.subType.toInt() == 12) super.gotIM(
                msg
            )
            mHandler.sendMessage(
                mHandler.obtainMessage(
                    2,
                    msg.type.toInt(),
                    msg.type.toInt()
                )
            )
        } else if (msg.subType.toInt() == 5 || msg.subType.toInt() == 12) {
            // A non-type-1 message with subtype 5 or 12 takes the leave-conversation path instead
            // of rebuilding.
            handleLeaveConversationFlow(msg)
        } else if (msg.type.toInt() != 3) {
            // Posts only while the activity is alive; the (1, 275, 275) message makes handleUI
            // rebuild the chat list and hide the loader.
            if (instance.get() != null && UiUtility.isActivityAlive(instance.get())) {
                val msg22 = mHandler.obtainMessage(
                    1,
                    275,
                    275
                )
                mHandler.sendMessage(msg22)
            }
        }
        Log.d("NotificationCombine", "gotIM() :: END")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        // super is still called after finish has been requested.
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here, so the default back handling never runs.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onClick(v: View?) {
        // A null view throws here.
        when (val id = v!!.id) {
            R.id.image_action_btn -> {
                onRefresh()
            }

            R.id.accept_team_join, R.id.reject_team_join -> {
                // The button's tag must hold the EngageNotification it belongs to, or the cast
                // throws.
                RequestUtility.acceptRejectTeamJoinRequest(
                    instance.get(),
                    id == R.id.accept_team_join,
                    v.tag as EngageNotification
                )
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    // Hides the chat list when chat is unavailable, and the notification list on newer servers
    private fun setupToolbarAndFragments() {
        // Removes the chat fragment and hides its container for app type 7, or when chat is off.
        if ((EngageApp.getAppType() == 7) || !AppManager.isMangoChat) {
            var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.chatFragment)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            binding.root.findViewById<View>(R.id.chatFragment).visibility = View.GONE
        }
        // On this server version the title becomes the uppercase chat-and-notification string and
        // the notification fragment is removed.
        if (Utility.isServerVersion13_2(instance.get())) {
            maHeaderBar!!.setActivityName(getString(R.string.uppercase_chat_notification), instance.get(), true, true)
            var fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.notificationFragment)
            if (fragment != null) {
                supportFragmentManager.beginTransaction().remove(fragment).commit()
            }
            binding.root.findViewById<View>(R.id.notificationFragment).visibility = View.GONE
        }
    }

    override fun onRefresh() {
        maHeaderBar?.showProgressLoaderInUI()
        // These checks match the ones in setupToolbarAndFragments, so requests go out only for the
        // lists that are kept.
        if (EngageApp.getAppType() != 7) {
            if (AppManager.isMangoChat) {
                val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.chatFragment)
                // Marks the chat fragment as waiting; handleUI clears the flag when type 535 comes
                // back.
                if (fragment != null) (fragment as ChatNotificationListFragment).setReqSend(true)
                RequestUtility.sendOCGetUnreadConversationsRequest(BaseActivity.baseIntsance.get(), 0, applicationContext, "0", true, Cache.responseHandler)
            }
        }
        if (!Utility.isServerVersion13_2(instance.get())) {
            RequestUtility.sendNotificationsRequest(BaseActivity.baseIntsance.get(), 0, BaseActivity.baseIntsance.get())
            RequestUtility.sendSpecialNotificationsRequest(BaseActivity.baseIntsance.get())
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // Must be set before the binding, the toolbar and setupToolbarAndFragments, since they all
        // read instance.get().
        instance = WeakReference(this)
        _binding = NotificationsCombinationListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        maHeaderBar = MAToolBar(instance.get(), binding.headerBar)
        maHeaderBar!!.setActivityName(getString(R.string.str_notifications), instance.get(), true, true)

        setupToolbarAndFragments()

        // The initial load uses the same path as a pull-to-refresh or the refresh button.
        onRefresh()
    }

    override fun onMAMPause() {
        super.onMAMPause()
        // Sets the flag before applying the slide-down exit animation.
        isOverridePendingTransition = true
        overridePendingTransition(R.anim.stay, R.anim.slide_down)
    }

    override fun onMAMResume() {
        super.onMAMResume()
        // Registered on every resume; the push notifier and the feed count listener are removed in
        // onStop.
        PushService.getPushService()?.registerPushNotifier(instance.get())
        PushService.getPushService()?.setGotIMListener(instance.get())
        registerFeedCountListener(instance.get())
    }

    override fun onStop() {
        super.onStop()
        PushService.getPushService()?.unRegisterPushNotifier(instance.get())
        unRegisterFeedCountListener()
    }

    override fun gotPush(hm: HashMap<*, *>?) {
        // A null map throws here.
        if (hm!!.containsKey("code")) {
            val code = hm["code"] as String
            // Only these four codes pass; their text is sent to the handler with what -1, which
            // super.handleUI handles.
            if (code != "ERR_001" && code != "ERR_002" && code != "MSSUB_001" && code != "MSSUB_002") return
            val message = hm["text"] as String
            mHandler.sendMessage(mHandler.obtainMessage(-1, 1, 1, message))
        } else if (hm.containsKey("pushType")) {
            val type = hm["pushType"] as Int
            when (type) {
                // Push types 7 and 8 rebuild only the chat list.
                7, 8 -> {
                    updateWhatsNewChats()
                }
            }
        }
    }

    private fun buildChatList() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.chatFragment)
        // Assumes the fragment in this container is a ChatNotificationListFragment; a different
        // type throws ClassCastException.
        if (fragment != null) (fragment as ChatNotificationListFragment).buildList()
    }

    fun buildNotificationList() {
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.notificationFragment)
        if (fragment != null) (fragment as NotificationListFragment).buildList()
    }
    private fun handleBack() {
        // The flag is set before finish so later lifecycle code can tell the exit came from this
        // screen.
        isActivityPerformed = true
        finish()
    }
}
