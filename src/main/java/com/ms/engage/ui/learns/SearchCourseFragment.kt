/*
 * Search view of the course catalog inside LMSActivity. listData holds every result fetched for
 * the current query, while the adapter's datalist holds what is shown. Results arrive through
 * setSearchResult in pages of up to 500, and loadMoreData derives the next page number from how
 * many are held.
 */
package com.ms.engage.ui.learns

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.learns.fragments.BaseCourseCatalogFragment
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import java.util.Locale

class SearchCourseFragment : BaseCourseCatalogFragment() {

    /**
     * The hint is always reset; only an empty query refills the adapter from listData and reruns
     * its filter with the empty text.
     */
    fun filterSearch(text: String) {
        getBinding().emptyText.text = String.format(
            getString(R.string.type_to_search),
            ConfigurationCache.lmsCourseLabelSingular.lowercase(Locale.getDefault())
        )
        getBinding().emptyLabel.hide()
        if (text.isEmpty()) {
            courseCatalogAdapter?.datalist?.clear()
            courseCatalogAdapter?.datalist?.addAll(listData)
            courseCatalogAdapter?.filter?.filter(text)
        }
    }

    override fun callOnResume() {

    }

    override fun loadMoreData() {
        // Page number from the count held, for example 0 gives 1, 500 gives 2 and 750 gives 2.
        val from = (listData.size / 500) + 1
        RequestUtility.searchCourses(
            parentActivity,
            parentActivity!!.headerBar.searchQuery(),
            from
        )
    }

    override fun sendRequest() {}

    /**
     * Starts with an empty list and swipe refresh disabled; results come only from searches.
     */
    override fun setListData(fromReq: Boolean) {
        parentActivity = activity as LMSActivity

        listData.clear()
        buildList("")

        getBinding().progressBar.root.hide()
        getBinding().mSwipeView.isEnabled = false
    }

    /**
     * gotZero "1" starts a fresh result set by clearing listData; otherwise the batch is appended.
     * The adapter's datalist is replaced by this batch alone.
     */
    fun setSearchResult(text: String, list: ArrayList<LearnModel>, gotZero: String) {
        if (gotZero == "1") {
            listData.clear()
        }
        listData.addAll(list)
        courseCatalogAdapter?.datalist?.clear()
        courseCatalogAdapter?.datalist?.addAll(list)

        // A batch of fewer than 500 marks the last page, for example 120 gives true and 500 gives
        // false.
        this.isGotZero = list.size < 500
        getBinding().emptyText.text = String.format(
            getString(R.string.str_media_server_search_hint), text
        )
        getBinding().emptyLabel.show()
        courseCatalogAdapter?.notifyDataSetChanged()
    }

    fun setServerSearchingHint() {
        getBinding().emptyText.text = getString(R.string.str_searching)
    }

    companion object {
        const val TAG = "SearchCourseFragment"
    }
}
