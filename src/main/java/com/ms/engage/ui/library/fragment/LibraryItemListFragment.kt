/*
 * Shows the items of the library category selected in LibraryActivity, as a list or a grid, and
 * fetches them page by page through RequestUtility. setDataList copies the category's itemList
 * into dataList, which the adapter holds by reference, so each refill clears and refills it and
 * buildList only has to notify. An empty local list starts a first-page request from sendRequest,
 * and later pages come from onLoadMore, with isReqSend keeping to one page request at a time.
 * LibraryActivity.selectModel must be set before these run, since several methods dereference it
 * with !!.
 */
package com.ms.engage.ui.library.fragment

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.model.LibraryItemModel
import com.ms.engage.ui.library.LibraryActivity
import com.ms.engage.ui.library.fragment.adapter.LibraryItemAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.recycler.OnLoadMoreListener

class LibraryItemListFragment : BaseLibraryFragment(), View.OnClickListener,
    OnLoadMoreListener {
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled rather than
     * replaced; a new list would leave the adapter showing the old contents.
     */
    var dataList = ArrayList<LibraryItemModel>()
    var adapter: LibraryItemAdapter? = null
    var isReqSend = false
    /**
     * Read only by the footer rule in buildList: while it is true the footer stays hidden,
     * whatever the list size.
     */
    var isGotZero = false

    override fun onClick(v: View?) {
        // Only taps on an item container are handled, and the tapped item is carried in the view's
        // tag.
        if (v!!.id == R.id.itemContainer) {
            val data = v.tag as LibraryItemModel
            val myUrl = Uri.parse(data.mLink)
            val intent = Intent(Intent.ACTION_VIEW, myUrl)
            // The view intent for the item's link goes to the link handler, and
            // isActivityPerformed is set only when the handler reports that it dealt with the
            // link.
            if (LinkifyWithMangoApps(parentActivity, intent).handleLinkifyText()) {
                parentActivity.isActivityPerformed = true
            }
        }
    }
    /**
     * This is the same call onLoadMore makes, but with true as the last argument; swipe-to-refresh
     * and an empty local list both come here.
     */
    override fun sendRequest() {
        RequestUtility.getLibraryItemsList(
            parentActivity,
            LibraryActivity.selectModel!!.id,
            LibraryActivity.selectCategory,
            true
        )
    }
    override fun setDataList(isFromReq: Boolean) {
        dataList.clear()
        dataList.addAll(LibraryActivity.selectCategory!!.itemList)
        // After a response, the guard is cleared so onLoadMore may request again. A local refill
        // keeps a pending request's guard, and sets it when an empty list triggers a request below.
        isReqSend = !isFromReq && (isReqSend || dataList.isEmpty())
        binding.swipeRefreshLayout.isRefreshing = false
        // With an empty list on a local refill, the spinner shows and a request goes out. With an
        // empty list after a response, the else branch builds an empty list, so a category with no
        // items does not request again in a loop.
        if (dataList.isEmpty() && !isFromReq) {
            binding.progressBar.show()
            sendRequest()
        } else {
            binding.progressBar.hide()
            buildList()
        }
    }
    override fun getEmptyText(): String {
        return ""
    }

    override fun buildList() {
        if (adapter == null) {
            adapter = LibraryItemAdapter(
                dataList, requireContext(), this,
                LibraryActivity.selectModel!!.isIconPropertyEnable, this, parentActivity,LibraryActivity.selectModel!!
            )
            // A footer is shown only when a full page (200 items) came back and more may follow
            adapter!!.isFooter = dataList.size >= 200 && !isGotZero
            setUpdateLinearLayout(resources.configuration.orientation)
            binding.libraryList.adapter = adapter
        } else {
            // For example, 200 items with isGotZero false turn the footer on, and 199 items turn
            // it off.
            adapter?.isFooter = dataList.size >= 200 && !isGotZero
            adapter?.notifyDataSetChanged()
        }
    }


    override fun onLoadMore() {
        // A second scroll to the end while a page is still loading does nothing; setDataList
        // clears the guard when the response arrives.
        if (!isReqSend) {
            isReqSend = true
            RequestUtility.getLibraryItemsList(
                parentActivity,
                LibraryActivity.selectModel!!.id,
                LibraryActivity.selectCategory,
                false
            )
        }
    }

    companion object {
        const val TAG = "LibraryCategoryListFragment"
        var cachedInstance: LibraryItemListFragment? = null

        /**
         * Each access returns a new fragment; this getter neither reads nor sets cachedInstance.
         */
        val instance: LibraryItemListFragment
            get() {
                return LibraryItemListFragment()
            }
    }

    /**
     * The layout manager is rebuilt so that the grid column count follows the new orientation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpdateLinearLayout(newConfig.orientation)
    }

    fun setUpdateLinearLayout(orientation: Int) {

        // For images_videos, the grid has 5 columns in landscape and 3 otherwise; other grid
        // libraries use 3 and 2. Any other view mode gets a single-column linear list.
        if(LibraryActivity.selectModel!!.viewMode == "grid"){
            if (LibraryActivity.selectModel!!.libraryType == "images_videos") {
                binding.libraryList.layoutManager =
                    GridLayoutManager(requireContext(), if (orientation == Configuration.ORIENTATION_LANDSCAPE) 5 else 3)
                for (i in 0 until binding.libraryList.itemDecorationCount) {
                    binding.libraryList.removeItemDecorationAt(i)
                }
            } else {
                binding.libraryList.layoutManager =
                    GridLayoutManager(requireContext(), if (orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 2)
                for (i in 0 until binding.libraryList.itemDecorationCount) {
                    binding.libraryList.removeItemDecorationAt(i)
                }
            }
        }
        else {
            binding.libraryList.layoutManager = LinearLayoutManager(context)
        }

    }

    override fun updateEmptyView(emptyView: TextView) {
        // Pull-to-refresh asks for the first page again; the refresh indicator is cleared in
        // setDataList.
        binding.swipeRefreshLayout.setOnRefreshListener { sendRequest() }
        emptyView.text = String.format(
            getString(R.string.str_format_no_available),
            getString(R.string.str_library_items)
        )
    }


    override fun onDestroy() {
        super.onDestroy()
        // Dropping the adapter makes the next buildList create a fresh one and attach it to the
        // new view.
        adapter = null
    }
}
