/*
 * Base for course list screens. It inflates the list layout, wires swipe refresh and load-more,
 * and leaves fetching, filling and paging to subclasses. On activity creation it reads the
 * category, sets the empty text and fills the list once. Each resume clears the filter box and
 * refills unless a fetch is pending. A swipe resets isGotZero and starts a new fetch. Subclasses
 * put their data in listData and call buildList, which creates the adapter on first use and
 * otherwise passes the new data to it.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.BaseCourseCatalogFragmentBinding
import com.ms.engage.model.CourseCategoryModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.learns.SearchCourseFragment
import com.ms.engage.ui.learns.adapters.CourseCatalogAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener

import java.util.Locale

abstract class BaseCourseCatalogFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    /**
     * Set only between onCreateView and onDestroyView, so getBinding throws outside that span.
     */
    private var binding : BaseCourseCatalogFragmentBinding? = null
    /**
     * When true, rebuilds hide the footer even for non-empty lists. onRefresh clears it.
     */
    var isGotZero = false
    var listData: ArrayList<LearnModel> = ArrayList()
    var courseCatalogAdapter: CourseCatalogAdapter? = null
    protected var parentActivity: LMSActivity? = null
    /**
     * Guards against repeat fetches, and callOnResume skips refilling while it is set.
     */
    var isRequestSend = false
    var categoryId: String? = null
    var courseCategoryModel: CourseCategoryModel? = null

	private fun requireParentActivity():LMSActivity{
		return activity as LMSActivity
	}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BaseCourseCatalogFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    abstract fun setListData(fromReq: Boolean = false)

	fun buildList(sectionKey:String){
		if (courseCatalogAdapter == null) {
			courseCatalogAdapter =
				CourseCatalogAdapter(sectionKey, listData, requireContext(), this, if(activity is LMSActivity)activity as LMSActivity else null).apply {
					fromCategory = !categoryId.isNullOrEmpty()
					if (this@BaseCourseCatalogFragment.listData.size < 500)
						isFooter = false
					isShareFragment = this@BaseCourseCatalogFragment is SearchCourseFragment
				}
			getBinding().learnList.adapter = courseCatalogAdapter
		} else {
			// Later builds: an empty list never has a footer, and otherwise the footer shows until
			// isGotZero is set.
			if(listData.isEmpty())
				courseCatalogAdapter?.isFooter = false
			else
				courseCatalogAdapter?.isFooter = !isGotZero
			courseCatalogAdapter?.setListData(listData)
		}
	}

    abstract fun sendRequest()

    abstract fun loadMoreData()
	open fun callOnResume() {
        getBinding().apply {
            // Clears the filter text, then refills from cache unless a fetch is outstanding.
            searchBoxLayout.filterEditText.text.clear()
            if(!this@BaseCourseCatalogFragment.isRequestSend)
                setListData()
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        categoryId = arguments?.getString("categoryId")
        courseCategoryModel = Cache.courseCategoriesMaster[categoryId]
        getBinding().apply {
            UiUtility.setSwipeRefreshLayoutColor(mSwipeView, requireContext())
            mSwipeView.setOnRefreshListener(this@BaseCourseCatalogFragment)
            learnList.layoutManager = LinearLayoutManager(context)
            learnList.setEmptyView(emptyView)
            emptyText.text = if(this@BaseCourseCatalogFragment is SearchCourseFragment) String.format(
                getString(R.string.type_to_search),
                ConfigurationCache.lmsCourseLabelSingular.lowercase(Locale.getDefault())
            ) else String.format(getString(R.string.str_format_no_available),
                ConfigurationCache.lmsCourseLabelPlural)
            setListData()
            // The search box is hidden on the search screen, and on the catalog screen when the
            // category view is turned off.
            if ((this@BaseCourseCatalogFragment is SearchCourseFragment) || (!ConfigurationCache.canShowLMSCategoryView && this@BaseCourseCatalogFragment is CourseCatalogFragment)) {
                searchBoxLayout.root.hide()
            }
            // When the bottom bar is enabled for inner views, the catalog screen hides the host's
            // search bar and shows its bottom navigation.
            if(ConfigurationCache.isBottomBarEnabledForInnerViews && this@BaseCourseCatalogFragment is CourseCatalogFragment) {
                requireParentActivity().binding.apply {
                    searchBar.hide()
                    bottomNavigation.show()
                    bottomNavigation.findViewById<View>(R.id.bottom_navigation).show()
                }
            }
        }
    }


	fun getBinding(): BaseCourseCatalogFragmentBinding {
		return binding!!
	}

    override fun onLoadMore() {
        loadMoreData()
    }

    override fun onRefresh() {
        // AllCourseFragment's setListData turns this spinner off again once the data is filled.
        getBinding().mSwipeView.isRefreshing = true
        isGotZero = false
        sendRequest()
    }

    override fun onResume() {
        super.onResume()
        callOnResume()
    }
}
