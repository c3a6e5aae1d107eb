/*
 * Shows up to five cached notifications, special ones first and then regular ones, inside the
 * hosting NotificationCombinationScreen, or a progress bar or empty label when both cached lists
 * are empty. buildList does all rendering from Cache and runs from onViewCreated, from later
 * resumes, and from markAllAsRead when no server call is needed. The companion helpers take the
 * fragment as an argument and open the full list or mark everything read. combinationScreen is set
 * in onCreateView and must exist before any helper or request runs.
 */
package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageNotification
import com.ms.engage.databinding.NotificationFragmentLayoutBinding
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility

class NotificationListFragment : Fragment() {

    companion object {
        const val TAG : String = "NotificationListFragment"

        fun getInstance(): NotificationListFragment {
            return NotificationListFragment()
        }

        @JvmStatic
        fun openNotificationList(fragment: NotificationListFragment, view: View) {
            val intent = Intent(fragment.combinationScreen, NotificationListView::class.java)
            // The "unread" filter is added only if either cached list has items; with both empty,
            // the full list opens unfiltered.
            if (!Cache.notificationsList.isEmpty() || !Cache.specialNotificationsList.isEmpty()) {
                intent.putExtra("filter", "unread")
            }
            intent.putExtra("showAppListDialog", true)
            val baseActivity: BaseActivity = fragment.combinationScreen!!
            // The !! throws if the host screen was never set, so this depends on onCreateView
            // having run.
            baseActivity.isActivityPerformed = true
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun markAllAsRead(fragment: NotificationListFragment, view: View) {
            // Does nothing until buildList has created an adapter, which happens only for a
            // non-empty list.
            fragment.notificationAdapter?.let { adapter ->
                val listIds : ArrayList<String> = arrayListOf()
                for (obj in adapter.notifications) {
                    val notification = obj as EngageNotification
                    // Types B, WA, H and D are removed from the Cache locally, and no server ids
                    // are collected for them.
                    val isSpecial = notification.notifType == "B" || notification.notifType == "WA" || notification.notifType == "H" || notification.notifType == "D"
                    if (isSpecial) {
                        Cache.getInstance().removeEngageSpecialNotification(notification, fragment.context)
                    } else if (!notification.isRead) {
                        listIds.add(notification.id)
                    }
                }
                // For example, unread ids "a" and "b" are sent as "a,b" in one request and a
                // loader is shown. With only special items, the list is rebuilt at once from the
                // updated cache.
                if (listIds.isNotEmpty()) {
                    RequestUtility.sendMarkNotificationAsReadRequest(
                        fragment.combinationScreen,
                        TextUtils.join(",", listIds),
                        false
                    )
                    fragment.combinationScreen!!.maHeaderBar?.showProgressLoaderInUI()
                } else {
                    fragment.buildList()
                }
            }
        }

    }

    /**
     * Created on the first non-empty buildList and reused afterwards, with its data replaced.
     */
    private var notificationAdapter: NotificationsRecyclerAdapter? = null
    private var combinationScreen: NotificationCombinationScreen? = null
    /**
     * The first onResume skips buildList because onViewCreated has just run it.
     */
    private var viewJustCreated: Boolean = false
    /**
     * After the empty branch runs once, a later empty result with a hidden mark-as-read button
     * shows the empty label instead of loading again.
     */
    private var requestSent = false
    private var layoutBinding : NotificationFragmentLayoutBinding? = null

    /**
     * Throws if read before onCreateView has inflated the layout.
     */
    val binding : NotificationFragmentLayoutBinding
        get() = layoutBinding!!

    fun getNotificationCombinationScreen() : NotificationCombinationScreen? {
        return combinationScreen
    }

    fun setNotificationCombinationScreen(notificationCombinationColorOption: NotificationCombinationScreen?) {
        this.combinationScreen = notificationCombinationColorOption
    }

    /*
     * Populate RecyclerView for the notifications
     * */
    fun buildList() {
        val notificationsList = Cache.notificationsList
        val specialNotificationList = Cache.specialNotificationsList
        if (notificationsList.isEmpty() && specialNotificationList.isEmpty()) {
            binding.notificationsListExpandable.hide()

            if (requestSent && binding.markAsRead.visibility == View.GONE) {
                binding.emptyLabel.show()
                binding.progressBar.hide()
            } else {
                if (Cache.isNotificationReqSend) {
                    binding.progressBar.show()
                    binding.emptyLabel.hide()
                    RequestUtility.sendNotificationsRequest(combinationScreen, 0, combinationScreen)
                    if (binding.markAsRead.visibility == View.GONE)
                        // Special notifications are requested only while the mark-as-read button
                        // is hidden.
                        RequestUtility.sendSpecialNotificationsRequest(combinationScreen)
                }
                // This is set even when Cache.isNotificationReqSend is false.
                requestSent = true
            }
            binding.markAsRead.hide()
            return
        }
        var listToShow = ArrayList<EngageNotification>()
        listToShow.addAll(specialNotificationList)
        listToShow.addAll(notificationsList)
        // For example, 3 special and 4 regular give 7 items, trimmed to the 3 special and the
        // first 2 regular. The sublist is copied into a new ArrayList rather than kept as a view.
        if (listToShow.size > 5) {
            val subList: List<EngageNotification> = listToShow.subList(0, 5)
            listToShow = ArrayList<EngageNotification>()
            listToShow.addAll(subList)
        }

        if (notificationAdapter == null) {
            notificationAdapter = NotificationsRecyclerAdapter(activity, context, listToShow, null, null)
                .apply { isNotificationFragment = true }
            binding.notificationsListExpandable.adapter = notificationAdapter
        } else {
            notificationAdapter?.setData(listToShow)
            notificationAdapter?.notifyDataSetChanged()
            // The adapter is reattached only if the RecyclerView holds a different one.
            if (binding.notificationsListExpandable.adapter !== notificationAdapter)
                binding.notificationsListExpandable.adapter = notificationAdapter
        }
        binding.notificationsListExpandable.show()
        binding.emptyLabel.hide()
        binding.progressBar.hide()
        // Whether this button is GONE feeds the empty-state checks above.
        binding.markAsRead.visibility = if (listToShow.isNotEmpty()) View.VISIBLE else View.GONE
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewJustCreated = true
        // This cast throws if the host activity is of another type.
        combinationScreen = activity as NotificationCombinationScreen
        layoutBinding = NotificationFragmentLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!viewJustCreated) {
            buildList()
        } else {
            viewJustCreated = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.emptyLabel.text = this.getString(R.string.nothing_new_to_catch_up)
        binding.unreadText.text = this.getString(R.string.str_unread_notifications)
        binding.notificationsListExpandable.show()
        binding.notificationsList.hide()
        binding.notificationsListExpandable.layoutManager = LinearLayoutManager(context)
        binding.notificationsListExpandable.isNestedScrollingEnabled = false
        UiUtility.setRecyclerDecoration(binding.notificationsListExpandable, R.id.emptyLabel, activity, null)
        buildList()
        // Clicks are routed by integer codes through the shared listener classes.
        binding.viewAll.setOnClickListener(ViewActionClickListener(this, 2))
        binding.markAsRead.setOnClickListener(ChoiceActionClickListener(this, 5))
    }
}
