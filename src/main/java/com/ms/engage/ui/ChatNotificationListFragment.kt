/*
 * Shows up to five unread conversations copied from MAConversationCache, and asks the server for
 * them once when the cache is empty. buildList redraws from the cache and can run after
 * mark-as-read, on resume and when the view is created; it returns early while there is no view.
 * sendMarkAsReadChatRequest takes the conversations out of the cache first and then asks the
 * server, so the rebuild right after it already leaves them out. isReqSend hides mark-as-read
 * until setReqSend clears it.
 */
package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.R
import com.ms.engage.databinding.ChatNotificationFragmentLayoutBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.model.MConversation

/**
 * The chat part of the notification centre: at most five unread conversations (request 275), with
 * "mark as read" for them (request 535) and "view all" for the chat list.
 */
class ChatNotificationListFragment : Fragment() {

    companion object {
        const val TAG: String = "ChatNotificationListFragment"

        /** "View all": the chat list. */
        @JvmStatic
        fun onItemClick(fragment: ChatNotificationListFragment, view: View) {
            // combinationScreen is only set in onCreateView; before that the click does nothing.
            val screen = fragment.combinationScreen ?: return
            screen.isActivityPerformed = true
            fragment.startActivity(Intent(screen, MAChatListView::class.java))
        }
    }

    var adapter: ChatNotificationsRecyclerAdapter? = null
    /** The conversations shown, the ones "mark as read" is for. */
    var tempConvList = ArrayList<MConversation>()
    private var combinationScreen: NotificationCombinationScreen? = null
    /**
     * onViewCreated already builds the list, so the first onResume after it skips the build, and
     * only later resumes rebuild.
     */
    private var viewJustCreated = false
    /**
     * Ensures only one request for unread chats per fragment; once it is set, an empty cache shows
     * the empty label instead of asking again.
     */
    private var requestSent = false
    private var isReqSend = false
    private var layoutBinding: ChatNotificationFragmentLayoutBinding? = null

    /**
     * Throws from onDestroyView until the next onCreateView; buildList checks layoutBinding before
     * using it.
     */
    val binding: ChatNotificationFragmentLayoutBinding
        get() = layoutBinding!!

    /** Set while a refresh or mark-as-read of the chats is waiting for its answer; "mark as read" is hidden then. */
    fun setReqSend(sent: Boolean) {
        isReqSend = sent
    }

    /** Marks the conversations (ids joined by commas) read here and on the server. */
    fun sendMarkAsReadChatRequest(ids: String) {
        // Ids missing from the unread cache are skipped. The count drops by one per removed
        // conversation and never below zero: "a,b" with a count of 1 ends at 0.
        for (id in ids.split(",")) {
            val conv = MAConversationCache.unreadConvList.getElement(id) ?: continue
            conv.isUnread = false
            MAConversationCache.unreadConvList.remove(conv)
            if (MAConversationCache.convUnreadCount > 0) MAConversationCache.convUnreadCount--
        }
        // Saves the lowered count right away, before the server answers.
        Utility.addConvUnreadCountToPref(context)
        // Set before the rebuild below, so mark-as-read is hidden while this request is pending.
        isReqSend = true
        RequestUtility.sendMarkChatsAsReadRequest(combinationScreen, ids)
        combinationScreen?.maHeaderBar?.showProgressLoaderInUI()
        // If this removed every unread conversation and a request was already sent, the rebuild
        // shows the empty label; otherwise it asks the server.
        buildList()
    }

    /** Fills the list from the unread conversations; with none, asks for them once. */
    fun buildList() {
        // May be called from sendMarkAsReadChatRequest while there is no view.
        if (layoutBinding == null) return
        val unread = ArrayList<MConversation>()
        // The copy is taken under the list's own lock, so the work below does not touch the shared
        // list.
        synchronized(MAConversationCache.unreadConvList) { unread.addAll(MAConversationCache.unreadConvList) }
        if (unread.isEmpty()) {
            binding.notificationsListExpandable.hide()
            binding.markAsRead.hide()
            if (requestSent) {
                binding.emptyLabel1.show()
                binding.progressBar.hide()
            } else {
                binding.progressBar.show()
                binding.emptyLabel1.hide()
                RequestUtility.sendOCGetUnreadConversationsRequest(combinationScreen, 0, context, "0", true, Cache.responseHandler)
                requestSent = true
            }
            return
        }
        // With 8 unread only the first 5 are shown; with 3, all three. A new list each time keeps
        // the shown rows apart from the cache.
        tempConvList = ArrayList(unread.subList(0, minOf(5, unread.size)))
        if (adapter == null) {
            adapter = ChatNotificationsRecyclerAdapter(requireActivity(), this, tempConvList)
            binding.notificationsListExpandable.adapter = adapter
        } else {
            // setData only swaps the list, so the notify is needed to redraw.
            adapter!!.setData(tempConvList)
            adapter!!.notifyDataSetChanged()
        }
        binding.notificationsListExpandable.show()
        binding.emptyLabel1.hide()
        binding.progressBar.hide()
        binding.markAsRead.visibility = if (isReqSend) View.GONE else View.VISIBLE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewJustCreated = true
        // The cast throws if the fragment is hosted by any other activity.
        combinationScreen = activity as NotificationCombinationScreen
        layoutBinding = ChatNotificationFragmentLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes buildList return early until a new view is created.
        layoutBinding = null
    }

    override fun onResume() {
        super.onResume()
        if (!viewJustCreated) buildList() else viewJustCreated = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLabel1.text = getString(R.string.nothing_new_to_catch_up)
        binding.unreadText.text = getString(R.string.str_unread_chats)
        binding.notificationsList.hide()
        binding.notificationsListExpandable.layoutManager = LinearLayoutManager(context)
        binding.notificationsListExpandable.isNestedScrollingEnabled = false
        buildList()
        binding.viewAll.setOnClickListener(ClickDispatcher(this, 0))
        binding.markAsRead.setOnClickListener(com.ms.engage.datetimepicker.ClickHandler(this, 1))
    }
}
