/*
 * Lists the library modules held in Cache.libraryModelList, and tapping one asks the parent
 * activity to open that module's categories. setDataList shows whatever the cache holds, then
 * refreshes it from the server through sendRequest. It skips that refresh only when the cache is
 * non-empty and Cache already flags a library request as sent or the screen was opened from a post
 * notification.
 */
package com.ms.engage.ui.library.fragment

import android.view.View
import android.widget.TextView
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.model.LibraryModel
import com.ms.engage.ui.library.LibraryActivity
import com.ms.engage.ui.library.fragment.adapter.LibraryModuleAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility

class LibraryListFragment : BaseLibraryFragment(), View.OnClickListener {
    var dataList = ArrayList<LibraryModel>()
    var adapter: LibraryModuleAdapter? = null
    private var moduleAdapter: LibraryModuleAdapter? = null

    override fun onClick(v: View?) {
        if (v!!.id == R.id.itemContainer) {
            // The tapped module is carried in the view's tag.
            parentActivity.attachCategoryLibraryFragment(v.tag as LibraryModel)
        }
    }

    override fun sendRequest() {
        RequestUtility.getLibraryList(parentActivity)
    }

    override fun setDataList(isFromReq: Boolean) {
        dataList.clear()
        dataList.addAll(Cache.libraryModelList)
        binding.swipeRefreshLayout.isRefreshing = false
        // An empty cache on a local call shows the spinner and falls through to the request. A
        // non-empty cache builds the list at once and shows the swipe indicator while the same
        // request refreshes it in the background.
        if (dataList.isEmpty() && !isFromReq) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
            buildList()
            if (Cache.isLibraryReqSent || Cache.isFromPostNotification) {
                return
            }
            binding.swipeRefreshLayout.isRefreshing = true
        }
        sendRequest()
    }
    override fun getEmptyText(): String {
        return ""
    }

    override fun buildList() {
        // The adapter is created once and reused, and it holds dataList by reference. Attaching it
        // again after a refill rebinds the list with the new contents.
        if (moduleAdapter == null) {
            moduleAdapter = LibraryModuleAdapter(dataList, requireContext(), this)
        }
        binding.libraryList.adapter = moduleAdapter
    }

    companion object {
        const val TAG = "LibraryListFragment"
        var cachedInstance: LibraryListFragment? = null

        /**
         * Returns the same fragment on every call, creating it on first use.
         */
        val instance: LibraryListFragment
            get() {
                if (cachedInstance == null) cachedInstance = LibraryListFragment()
                return cachedInstance!!
            }
    }

    override fun updateEmptyView(emptyView: TextView) {
        binding.swipeRefreshLayout.setOnRefreshListener { sendRequest() }
        emptyView.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_library_items))
    }
}
