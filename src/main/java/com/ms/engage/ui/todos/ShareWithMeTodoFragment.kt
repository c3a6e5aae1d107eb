package com.ms.engage.ui.todos

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.ToDosCache
import com.ms.engage.R
import com.ms.engage.databinding.ShareWithMeTodoFragmentBinding
import com.ms.engage.databinding.TodoShareUserItemBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility

/**
 * The "shared with me" tab of the to-do list: the users who share their to-dos with the user
 * (ToDosCache.shareUser, request 452). A tap opens that user's to-dos in ToDoListActivity.
 */
class ShareWithMeTodoFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Non-null only between `onCreateView` and `onDestroyView`; `binding` throws outside that
     * window.
     */
    private var _binding: ShareWithMeTodoFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * The adapter reads this copy, not the cache, so its contents change only inside `setListData`
     * right before `notifyDataSetChanged`.
     */
    private val users = ArrayList<EngageUser>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShareWithMeTodoFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh listener is this fragment, so `onRefresh` below handles pull-to-refresh.
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, context)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.userlist.layoutManager = LinearLayoutManager(context)
        binding.userlist.adapter = ShareUserAdapter()
        // The empty view shows when `users` is empty, such as while the first request is out or
        // after the server returned no users.
        binding.userlist.setEmptyView(binding.emptyView)
        binding.emptyTxt.text = String.format(
            getString(R.string.str_format_no_available), ConfigurationCache.ToDoSingularName
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume redraws from the cache, so users loaded while the fragment was hidden appear
        // on return.
        setListData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no view references after its view is gone.
        _binding = null
    }

    /** Shows the cached users; with none cached and no request out yet, asks the server. */
    @SuppressLint("NotifyDataSetChanged")
    fun setListData() {
        // Guards against calls made while no view exists, when `binding` would throw.
        if (_binding == null) return
        // Stops the pull-to-refresh spinner, because this call is also how refreshed data gets
        // shown.
        binding.swipeRefreshLayout.isRefreshing = false
        // The flag keeps an empty cache from sending again on every resume; with the flag already
        // set, the large progress is hidden and the empty view shows.
        if (ToDosCache.shareUser.isEmpty() && !ToDosCache.isShareUserReqSend) {
            binding.progressLarge.visibility = View.VISIBLE
            sendRequest()
        } else {
            binding.progressLarge.visibility = View.GONE
        }
        // Rebuilt in full on every call, so removed users disappear too.
        users.clear()
        users.addAll(ToDosCache.shareUser)
        binding.userlist.adapter?.notifyDataSetChanged()
    }

    private fun sendRequest() {
        // Set before sending, so a resume that comes before the answer does not send a second
        // request.
        ToDosCache.isShareUserReqSend = true
        // The host activity must be a `BaseActivity`, or this cast throws.
        RequestUtility.getToDoShareUserRequest(activity as BaseActivity)
    }

    override fun onRefresh() {
        // Unlike `setListData`, this sends even when a request was already sent; offline, the
        // spinner is stopped at once.
        if (Utility.isNetworkAvailable(activity)) sendRequest()
        else binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun onClick(v: View) {
        // The tag is the `EngageUser` set on the name view in `onBindViewHolder`.
        val user = v.tag as EngageUser
        val intent = Intent(activity, ToDoListActivity::class.java)
        // Both extras carry the same id.
        intent.putExtra("userID", user.id)
        // "user_id" makes it the user whose to-dos the tabs request (ToDosCache.selectedUserId)
        intent.putExtra("user_id", user.id)
        (activity as BaseActivity).isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Inner, so it reads the fragment's `users` list and can pass the fragment as the click
     * listener.
     */
    private inner class ShareUserAdapter : RecyclerView.Adapter<ShareUserHolder>() {
        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShareUserHolder =
            ShareUserHolder(TodoShareUserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ShareUserHolder, position: Int) {
            val user = users[position]
            holder.nameView.text = user.name
            // The tag carries the user to `onClick`.
            holder.nameView.tag = user
            // Only the name view is clickable, not the whole row.
            holder.nameView.setOnClickListener(this@ShareWithMeTodoFragment)
        }
    }

    private class ShareUserHolder(binding: TodoShareUserItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameView: TextView = binding.otherUser
    }

    companion object {
        @JvmStatic
        fun getInstance(): ShareWithMeTodoFragment = ShareWithMeTodoFragment()
    }
}
