package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.databinding.MyChatNotificationsListBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * The "Chat notifications" tab of the chat list (15.5 servers): reactions to my messages and
 * important messages to acknowledge, a page at a time (request 682). Taps open the conversation;
 * "mark as read" acknowledges the message (request 683). The host MAChatListView gets both answers
 * after this fragment has read them, and calls setListData / notifies the adapter.
 */
class MAChatNotificationsListFragment : Fragment(), OnLoadMoreListener, View.OnClickListener,
    ICacheModifiedListener {

    private var _binding: MyChatNotificationsListBinding? = null
    val binding: MyChatNotificationsListBinding
        get() = _binding!!

    lateinit var maChatNotificationsAdapter: MAChatNotificationsAdapter
    private val dataList = ArrayList<ChatNotificationModel>()
    private val fetched = ArrayList<ChatNotificationModel>()
    var isGotZero = false
    private var isReqSend = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyChatNotificationsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.notificationsList.layoutManager = LinearLayoutManager(context)
        maChatNotificationsAdapter = MAChatNotificationsAdapter(dataList, requireContext(), this, this)
        maChatNotificationsAdapter.isFooter = false
        binding.notificationsList.adapter = maChatNotificationsAdapter
        binding.emptyText.text = getString(R.string.nothing_new_to_catch_up)
        binding.mSwipeView.setOnRefreshListener(RefreshListener(this))
    }

    /**
     * The pager resumes only the page shown, and the host hands the answers only to the page shown:
     * the list is shown (and asked for) when this page comes up.
     */
    override fun onResume() {
        super.onResume()
        setListData(false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Shows what has been fetched; with nothing fetched yet and no answer pending, asks for page 0. */
    fun setListData(fromReq: Boolean) {
        if (_binding == null) return
        if (fromReq) {
            isReqSend = false
            binding.mSwipeView.isRefreshing = false
        }
        if (fetched.isEmpty() && !fromReq) {
            binding.progressBar.root.show()
            binding.emptyView.hide()
            sendRequest(0)
            return
        }
        binding.progressBar.root.hide()
        maChatNotificationsAdapter.isFooter = !isGotZero && fetched.isNotEmpty()
        maChatNotificationsAdapter.setListData(ArrayList(fetched))
        if (fetched.isEmpty()) binding.emptyView.show() else binding.emptyView.hide()
    }

    fun onRefresh() {
        fetched.clear()
        isGotZero = false
        isReqSend = false
        sendRequest(0)
    }

    override fun onLoadMore() {
        if (!isGotZero) sendRequest(fetched.size)
    }

    private fun sendRequest(offset: Int) {
        if (isReqSend) return
        isReqSend = true
        RequestUtility.getChatNotifications(this, offset)
    }

    /**
     * Reads the page (682) or the acknowledgement (683), then hands the transaction to the host,
     * which posts it to its UI handler: 682 with gotZero (no more pages) as extra.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        if (!response.isError && !response.isHandled) {
            if (transaction.requestType == 682) {
                if (transaction.extraInfo == 0) fetched.clear()
                val page = readNotifications(response.response["data"])
                fetched.addAll(page)
                transaction.extraInfo = page.isEmpty()
            } else if (transaction.requestType == 683) {
                (transaction.extraInfo as ChatNotificationModel).isAcked = true
            }
        } else if (transaction.requestType == 682) {
            isReqSend = false
        }
        return (activity as? ICacheModifiedListener)?.cacheModified(transaction) ?: response
    }

    /** Content, photo and reaction taps open the conversation; "mark as read" acknowledges the message. */
    override fun onClick(v: View) {
        val model = v.tag as? ChatNotificationModel ?: return
        if (v.id == R.id.mark_as_read_btn) {
            if (!Utility.isNetworkAvailable(context)) {
                MAToast.makeText(context, getString(R.string.network_error), Toast.LENGTH_SHORT)
                return
            }
            v.hide()
            RequestUtility.sendChatNotificationAckRequest(this, model)
            return
        }
        val intent = Intent(activity, MAComposeScreen::class.java)
        intent.putExtra("conv_id", model.convId)
        intent.putExtra("SCROLL_TO_END", true)
        (activity as? BaseActivity)?.isActivityPerformed = true
        startActivity(intent)
    }

    companion object {
        /** The notifications of a 682 answer: data.notifications (or data itself as a list). */
        private fun readNotifications(data: Any?): ArrayList<ChatNotificationModel> {
            val list = ArrayList<ChatNotificationModel>()
            val items = (data as? HashMap<*, *>)?.get("notifications") ?: data
            if (items !is ArrayList<*>) return list
            for (item in items) {
                if (item !is HashMap<*, *>) continue
                val user = item["user"] as? HashMap<*, *> ?: HashMap<Any, Any>()
                val reaction = item["reaction"] as? HashMap<*, *>
                val counts = item["reaction_counts"] as? HashMap<*, *> ?: HashMap<Any, Any>()
                list.add(
                    ChatNotificationModel(
                        text(item, "id"),
                        text(item, "conversation_id"),
                        text(item, "message_id"),
                        text(item, "message"),
                        text(item, "created_at"),
                        text(user, "id"),
                        text(user, "name"),
                        user["photo"] as? String,
                        text(item, "is_team_chat"),
                        item["team_name"] as? String,
                        item["ack_type"] as? String,
                        text(item, "is_acked") == "true",
                        UserReactionModel(
                            text(reaction, "id"),
                            reaction?.get("name") as? String,
                            text(reaction, "reaction"),
                            text(reaction, "photo")
                        ),
                        count(counts, "like"),
                        count(counts, "superlike"),
                        count(counts, "haha"),
                        count(counts, "yay"),
                        count(counts, "wow"),
                        count(counts, "sad"),
                    )
                )
            }
            return list
        }

        private fun text(map: HashMap<*, *>?, key: String): String = map?.get(key)?.toString() ?: ""

        private fun count(map: HashMap<*, *>, key: String): Int = text(map, key).toIntOrNull() ?: 0
    }
}
