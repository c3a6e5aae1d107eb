/*
 * Lists the categories of LibraryActivity.selectModel as a vertical list or, in grid view mode, as
 * a grid. setDataList refills dataList in place from selectModel, stops the refresh spinner and
 * calls buildList. buildList chooses the layout manager and attaches an adapter that is created
 * only once. Tapping a category asks the parent activity to attach the item fragment for that
 * category. A single instance is shared through the companion object, and selectModel must be
 * non-null whenever the list is built.
 */
package com.ms.engage.ui.library.fragment

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.model.LibraryCategoryModel
import com.ms.engage.ui.learns.RefreshDispatcher
import com.ms.engage.ui.library.LibraryActivity
import com.ms.engage.ui.library.fragment.adapter.LibraryCategoryAdapter
import com.ms.engage.utils.RequestUtility
import ms.imfusion.comm.ICacheModifiedListener

class LibraryCategoryListFragment : BaseLibraryFragment(),
        View.OnClickListener {

    /**
     * Cleared in onDestroy so that a reused instance builds a new adapter with the current
     * context.
     */
    private var adapter: LibraryCategoryAdapter? = null

    /**
     * Passed to the adapter and refilled in place by setDataList, never replaced.
     */
    var dataList = ArrayList<LibraryCategoryModel>()

    companion object {
        const val TAG = "LibraryCategoryListFragment"
        var cachedInstance: LibraryCategoryListFragment? = null

        // Lazily created once. The same fragment object is returned until cachedInstance is set back to null.
        val instance: LibraryCategoryListFragment
            get() {
                if (cachedInstance == null) {
                    cachedInstance = LibraryCategoryListFragment()
                }
                return cachedInstance!!
            }
    }

    override fun onClick(v: View?) {
        // The clicked container's tag must hold its LibraryCategoryModel, or the cast fails.
        if (v!!.id == R.id.itemContainer) {

            parentActivity.attachLibraryItemFragment((v.tag as LibraryCategoryModel))

        }
    }

    override fun buildList() {

        setUpdateLinearLayout(resources.configuration.orientation)

        if (adapter == null)
            adapter = LibraryCategoryAdapter(dataList, requireContext(), this, LibraryActivity.selectModel!!)
        binding.libraryList.adapter = adapter
    }
     override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setUpdateLinearLayout(newConfig.orientation)
    }

    override fun onDestroy() {
        super.onDestroy()

        adapter = null
    }

    override fun sendRequest() {
        // The response goes to the parent activity as the listener, not to this fragment.
        RequestUtility.getLibraryDetails(parentActivity.instance.get() as ICacheModifiedListener, LibraryActivity.selectModel!!.id)
    }

    //Set list from the selected library model
    override fun setDataList(isFromReq : Boolean) {
        dataList.clear()
        // The refresh spinner is stopped only when the view exists.
        if (view != null)
            binding.swipeRefreshLayout.isRefreshing = false

        if (LibraryActivity.selectModel != null) {
            dataList.addAll(LibraryActivity.selectModel!!.getCategoryList())
        }
        buildList()
    }




    /**
     * The visible empty message is set in updateEmptyView instead.
     */
    override fun getEmptyText() = ""
    fun setUpdateLinearLayout(configuration: Int){
        if (LibraryActivity.selectModel!!.viewMode == "grid") {
            // Grid mode uses 3 columns in landscape and 2 otherwise, so a portrait grid of 5
            // categories takes 3 rows.
            val columns = if (configuration == Configuration.ORIENTATION_LANDSCAPE) 3 else 2
            binding.libraryList.layoutManager = GridLayoutManager(requireContext(), columns)
            // Decorations added for the list form are removed in grid mode.
            if (binding.libraryList.itemDecorationCount > 0) {
                for (i in 0..binding.libraryList.itemDecorationCount - 1) {
                    binding.libraryList.removeItemDecorationAt(i)
                }
            }
        } else binding.libraryList.layoutManager = LinearLayoutManager(context)
    }
    override fun updateEmptyView(emptyLayout : TextView) {
        // The pull-to-refresh listener is attached here because this runs once for each created
        // view, from onViewCreated.
        binding.swipeRefreshLayout.setOnRefreshListener(RefreshDispatcher(this,1))
        emptyLayout.text = getString(R.string.str_no_categories)

    }

}
