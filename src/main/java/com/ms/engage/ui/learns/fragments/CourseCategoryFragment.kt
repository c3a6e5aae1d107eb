/*
 * Shows the learning course categories from the shared cache as one list, with header rows and, on
 * servers before 14.4, an extra uncategorized row. onActivityCreated sets up swipe refresh, list
 * decoration, the empty view and the server version check before onResume calls setListData.
 * setListData rebuilds listData in place from the cache, hands it to the adapter and may start a
 * background refresh. The requestSent flag allows only one category request at a time, and
 * setListData(true) clears it once a response arrives. The host activity is cast to
 * ICacheModifiedListener for the request and to LMSActivity for the adapter.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.CourseCategoryFragmentBinding
import com.ms.engage.model.CourseCategoryModel
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.learns.adapters.CourseCategoryAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import ms.imfusion.comm.ICacheModifiedListener
import java.util.ArrayList

class CourseCategoryFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; every !! access below assumes the view
     * exists.
     */
    private var binding: CourseCategoryFragmentBinding? = null
    private var adapter: CourseCategoryAdapter? = null
    /**
     * Cleared and refilled in place by setListData, so the adapter built in buildList sees changes
     * after notifyDataSetChanged.
     */
    private var listData = ArrayList<CourseCategoryModel>()
    /**
     * True while a category request is outstanding; stops repeated resumes or refreshes from
     * sending duplicates.
     */
    private var requestSent = false
    /**
     * Set in onActivityCreated, which runs before onResume, so the first setListData already uses
     * the right row layout.
     */
    private var isServerVersion14_4 = false

    fun getBinding(): CourseCategoryFragmentBinding = binding!!

    fun getListData(): ArrayList<CourseCategoryModel> {
        return listData
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding!!.mSwipeView, requireContext())
        binding!!.mSwipeView.setOnRefreshListener(CourseCategoryRefreshListener(this))
        UiUtility.setRecyclerDecoration(binding!!.categoryList, -1, activity, binding!!.mSwipeView)
        binding!!.categoryList.setEmptyView(binding!!.emptyView)
        MAThemeUtil.setProgressBarColor(binding!!.progress)
        isServerVersion14_4 = Utility.isServerVersion14_4(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CourseCategoryFragmentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared with the binding so buildList creates a fresh adapter for the next view.
        adapter = null
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setListData()
    }

    fun sendRequest() {
        if (!requestSent) {
            RequestUtility.getCourseCategories(activity as ICacheModifiedListener)
            requestSent = true
        }
    }

    /**
     * Replaces the list reference; later refills clear and fill whichever list is held here.
     */
    fun setListData(listData: ArrayList<CourseCategoryModel>) {
        this.listData = listData
    }

    /**
     * Builds rows in order: the recommended header and its items, then the all-categories header
     * and its items, then an uncategorized row on older servers. Does nothing without a view.
     * fromReq marks a call made after a response; it resets requestSent and prevents a spinner or
     * a new request.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) requestSent = false
        if (view != null) {
            listData.clear()
            val recommendedCategories =
                Cache.courseCategoriesHashMap["recommended_categories"]
            if (recommendedCategories != null && !recommendedCategories.isEmpty()) {
                // Section header rows use the id "-2"
                listData.add(
                    CourseCategoryModel(
                        "-2",
                        getString(R.string.str_recommended_categories).format(
                            recommendedCategories.size.toString()
                        ), "", "", ArrayList()
                    )
                )
                listData.addAll(recommendedCategories)
            }

            val allCategories =
                Cache.courseCategoriesHashMap["all_categories"]
            if (allCategories != null && !allCategories.isEmpty()) {

                // Older servers count the appended uncategorized row too. With 5 categories the
                // header reads 6, and 6 rows follow it: the 5 categories plus the "-1" row.
                if (!isServerVersion14_4) {
                    this.listData.add(
                        CourseCategoryModel(
                            "-2",
                            getString(R.string.str_all_categories).format((allCategories.size + 1).toString()),
                            "",
                            "",
                            ArrayList()
                        )
                    )
                } else {
                    this.listData.add(
                        CourseCategoryModel(
                            "-2",
                            getString(R.string.str_all_categories).format((allCategories.size).toString()),
                            "",
                            "",
                            ArrayList()
                        )
                    )
                }

                this.listData.addAll(allCategories)
                // The "-1" id marks the uncategorized row, added only for servers before 14.4.
                if (!isServerVersion14_4) {
                    this.listData.add(
                        CourseCategoryModel(
                            "-1",
                            getString(R.string.str_uncategorized),
                            "",
                            "",
                            ArrayList()
                        )
                    )
                }
            }
            // Spinner and request only when both cache entries are absent and this is not a
            // response; present but empty entries take the list branch. After a response with
            // nothing cached, the empty view is shown and no further request is made.
            if (recommendedCategories == null && allCategories == null && !fromReq) {
                binding!!.progressBar.show()
            } else {
                binding!!.mSwipeView.isRefreshing = false
                binding!!.progressBar.hide()
                buildList()

                // Cached data is already shown. A background refresh is skipped after a response,
                // while either cache flag is set or offline; otherwise the swipe indicator shows
                // and the request below is sent.
                if (fromReq || Cache.isCatlogParse || Cache.isFromPostNotification) return
                if (!Utility.isNetworkAvailable(context)) return
                binding!!.mSwipeView.isRefreshing = true
            }
            // Reached on first load with nothing cached, or when cached rows are shown while
            // online with neither cache flag set.
            sendRequest()
        }
    }

    /**
     * Creates the adapter on the first call for a view; later calls only notify, because listData
     * is mutated rather than replaced.
     */
    fun buildList() {
        if (adapter == null) {
            adapter = CourseCategoryAdapter(requireContext(), listData, activity as LMSActivity)
            binding!!.categoryList.setAdapter(adapter)
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        const val TAG = "CourseCategoryFragment"
    }
}
