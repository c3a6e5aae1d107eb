/*
 * Searches the sub-pages of a company inside CompanyInfoActivity. With an empty query it lists the
 * cached root company's subpages. With a query it filters the adapter locally, and setServerData
 * takes pages of server results. The activity drives it through doFilter, setServerData and
 * handleUI. onLoadMore asks RequestUtility for the next page, and isReq lets only one request run
 * at a time. dataList is the backing list that buildList pushes into the adapter. binding exists
 * only between onCreateView and onDestroyView, and methods that use binding!! must only be called
 * in that window.
 */
package com.ms.engage.ui.company

import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.ui.CompanyInfoActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class CompanyPageSearchFragment : Fragment(), OnLoadMoreListener {
    companion object {
        const val TAG = "CompanyPageSearchFragment"
        /**
         * Every getInstance call returns this one instance, so dataList and isReq carry over
         * between uses; searchAdapter is rebuilt with each new view.
         */
        private val sharedInstance = CompanyPageSearchFragment()

        @JvmStatic
        fun getInstance(): CompanyPageSearchFragment = sharedInstance
    }

    /**
     * Null outside the view lifecycle, so every binding!! access needs a live view.
     */
    private var binding: MediaGalleryFragmentBinding? = null
    var dataList: ArrayList<CompanyInfoModel> = arrayListOf()
    var searchAdapter: CompanySearchAdapter? = null
    /**
     * onLoadMore sets this to true and setServerData clears it, which blocks further page requests
     * in between.
     */
    var isReq = false

    /**
     * The first call creates the adapter; later calls swap in dataList. Both show the load-more
     * footer only with a full page loaded and a non-empty query.
     */
    private fun buildList() {
        if (searchAdapter == null) {
            searchAdapter = CompanySearchAdapter(
                requireContext(), companyActivity, dataList, this
            )
            // The adapter is attached to the RecyclerView only here; later updates go through
            // setData.
            binding!!.mediaGalleryList.adapter = searchAdapter
            searchAdapter?.isFooter = dataList.size >= 50 && companyActivity.headerBar.searchQuery().isNotEmpty()
        } else {
            searchAdapter?.setData(dataList)
            // Server pages hold 50 results
            searchAdapter?.isFooter = dataList.size >= 50 && companyActivity.headerBar.searchQuery().isNotEmpty()
            searchAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Cache.rootCompanyInfo must be non-null here. The list is replaced, not appended, and the
     * recent view is hidden.
     */
    private fun setDataList() {
        dataList.clear()
        dataList.addAll(Cache.rootCompanyInfo!!.subpages)
        buildList()
        binding!!.recentView.hide()
    }

    fun changerSearchHint() {
        binding!!.offlineEmptyTextView.text = getString(R.string.str_searching)
    }

    fun doFilter(searchQuery: String) {
        binding!!.emptyLabel.hide()
        if (searchQuery.isNotEmpty()) {
            // The filter runs inside the adapter. If no adapter exists yet, the query is dropped
            // silently.
            searchAdapter?.getFilter()?.filter(searchQuery)
        } else {
            setDataList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is turned off for this list.
        binding!!.swipeRefreshLayout.setEnabled(false)
        UiUtility.setRecyclerDecoration(
            binding!!.mediaGalleryList, R.id.offline_empty_list_layout, requireActivity(), null
        )
        binding!!.mediaGalleryList.setEmptyView(binding!!.offlineEmptyListLayout)
        binding!!.offlineEmptyTextView.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_pages))
    }

    fun setServerData(list: ArrayList<CompanyInfoModel>, text: String, page: Int) {
        isReq = false
        // Page 1 starts a fresh result set; later pages append. For example, pages of 50 and 50
        // give 100 items.
        if (page == 1) {
            dataList.clear()
        }
        dataList.addAll(list)
        buildList()

        // A short page ends paging. Example: a second page of 37 makes 87 items, and buildList
        // would show the footer because 87 >= 50, so this check turns it off.
        if (list.size < 50) {
            searchAdapter?.isFooter = false
        }
        // The empty view's text is replaced with the server search hint for the query.
        binding!!.offlineEmptyTextView.text = String.format(getString(R.string.str_media_server_search_hint), text)
        binding!!.emptyLabel.show()
        binding!!.recentView.hide()
    }

    /**
     * The fragment must be attached to a CompanyInfoActivity; any other host, or no host, makes
     * the cast throw.
     */
    private val companyActivity: CompanyInfoActivity
        get() = activity as CompanyInfoActivity

    fun handleUI(message: Message) {
        // Only what == 1 is handled here, by dismissing the "-1" progress dialog. Every other
        // message goes to the activity.
        if (message.what == 1) {
            ProgressDialogHandler.dismiss(activity, "-1")
        } else {
            companyActivity.superHandleUI(message)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dropping the adapter makes the next buildList create a new one for the new RecyclerView.
        // dataList is kept.
        searchAdapter = null
    }

    override fun onLoadMore() {
        if (!isReq) {
            isReq = true
            // Integer division gives the next page number: 50 items give page 2, and 100 give page
            // 3.
            val pageNo: Int = (dataList.size / 50 + 1)
            RequestUtility.searchCompanyPages(companyActivity, pageNo, companyActivity.headerBar.searchQuery())
        }
    }

    override fun onResume() {
        super.onResume()
        // While a query is active, the current results survive a resume; only an empty query
        // reloads the subpages.
        if (companyActivity.headerBar.searchQuery().isEmpty()) {
            setDataList()
        }
    }
}
