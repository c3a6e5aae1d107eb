package com.ms.engage.ui

import android.os.Bundle
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageNotification
import com.ms.engage.R
import com.ms.engage.databinding.ChooseHashTagsActivityBinding
import com.ms.engage.widget.MAToolBar
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * All notifications, from "view all" of the notification centre: ActivitiesFragment under a
 * header, only the unread ones when started with filter "unread". The fragment sends its requests
 * with this screen as listener; their answers go on to it.
 */
class NotificationListView : EngageBaseActivity() {

    private var _binding: ChooseHashTagsActivityBinding? = null
    val binding: ChooseHashTagsActivityBinding
        get() = _binding!!

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        _binding = ChooseHashTagsActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MAToolBar(this, binding.toolbar).setActivityName(getString(R.string.str_notifications), this, true)
        if (savedInstanceState == null) {
            val fragment = if (intent.getStringExtra("filter") == "unread") UnreadActivitiesFragment() else ActivitiesFragment()
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment, ActivitiesFragment.TAG).commit()
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        (supportFragmentManager.findFragmentByTag(ActivitiesFragment.TAG) as? ActivitiesFragment)?.cacheModified(transaction)
        return response
    }

    /** The unread notifications only. */
    class UnreadActivitiesFragment : ActivitiesFragment() {
        override fun getNotifications(): ArrayList<EngageNotification> =
            ArrayList(Cache.notificationsList.filter { !it.isRead })
    }
}
