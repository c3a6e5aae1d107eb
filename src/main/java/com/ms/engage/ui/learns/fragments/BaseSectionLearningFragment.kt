/*
 * Shows a learning list with a search field, swipe-to-refresh and an optional summary header.
 * Subclasses implement sendRequest and setListData, which fill listData and then call buildList to
 * show the sections through LMSAdapter. Typing in the filter field is debounced into handleSearch.
 * handleSearch flattens every course into searchData and swaps the list to a CourseCatalogAdapter
 * while the key is non-empty, then back to the section adapter when the key is empty. The binding
 * is only valid between onCreateView and onDestroyView.
 */
package com.ms.engage.ui.learns.fragments

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.databinding.MyLeaningListBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.EditTextDebounce
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.learns.adapters.CourseCatalogAdapter
import com.ms.engage.ui.learns.adapters.LMSAdapter
import com.ms.engage.ui.learns.adapters.OnViewAllCourse
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.isHide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseSectionLearningFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Created on the first buildList call and reused afterwards; resetMainAdapter reattaches this
     * same instance after a search.
     */
    private var lmsAdapter: LMSAdapter? = null
    /**
     * Non-null only while the search adapter is attached, so null means the sectioned list is
     * showing.
     */
    var courseCatalogAdapter: CourseCatalogAdapter? = null
    var isRequestSend = false
    var listData: ArrayList<LearnSectionModel> = ArrayList()
    /**
     * Flat list of the courses from every section, with duplicates removed, built lazily by the
     * first search and cleared when the filter resets so the next search rebuilds it from the
     * current listData.
     */
    var searchData = ArrayList<LearnModel>()
    var isListDataAvailable = false
    private var _binding: MyLeaningListBinding? = null
    /**
     * Remembers which EditText already has a debouncer, so the calls from both onViewCreated and
     * onResume attach only one; cleared in onDestroyView so a recreated view gets its own.
     */
    private var debouncedFilterView: View? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: MyLeaningListBinding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, requireContext())
        binding.mSwipeView.setOnRefreshListener(this)
        UiUtility.setRecyclerDecoration(binding.learnList, -1, activity, binding.mSwipeView)
        binding.learnList.setEmptyView(binding.emptyView)
        binding.emptyText.text =
            String.format(getString(R.string.str_format_no_available), ConfigurationCache.lmsCourseLabelPlural)
        registerForContextMenu(binding.learnList)

        binding.searchBoxLayout.filterEditText.hint = getString(R.string.quick_find)
        // The three leading spaces give the ImageSpan a character to replace (index 0 to 1), so
        // the icon sits before the hint with two spaces of gap.
        val ss = SpannableString("   " + binding.searchBoxLayout.filterEditText.hint)
        val d = ContextCompat.getDrawable(requireContext(), R.drawable.search_icon)
        // The icon is sized from the text size, e.g. 16px text gives a 20px square.
        val tSize = (binding.searchBoxLayout.filterEditText.textSize * 1.25).toInt()
        d!!.setBounds(0, 0, tSize, tSize)
        ss.setSpan(ImageSpan(d), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.searchBoxLayout.filterEditText.hint = ss
        updateFilterUI(text = "")
    }

    @SuppressLint("ClickableViewAccessibility")
    fun updateFilterUI(text: String) {
        binding.searchBoxLayout.filterEditText.setText(text)
        setFilterInputActive(false)
        binding.searchBoxLayout.filterEditText.setOnTouchListener { _, _ ->
            setFilterInputActive(true)
            false
        }
        if (debouncedFilterView !== binding.searchBoxLayout.filterEditText) {
            debouncedFilterView = binding.searchBoxLayout.filterEditText
            EditTextDebounce(binding.searchBoxLayout.filterEditText) { searchKey ->
                handleSearch(searchKey.toString())
            }.init()
        }
        // An empty reset drops the cached course list so a later search sees fresh data.
        if (text.isEmpty()) {
            searchData.clear()
        }
    }

    // The summary header is only shown for My Learning hosted inside LMSActivity
    private fun canShowSummaryHeader(): Boolean =
        this is MyLearningFragment
                && ConfigurationCache.isMyLMSSummaryShown
                && (this as MyLearningFragment).getActivity() is LMSActivity

    /**
     * Cursor and both focus flags are toggled together so the field is either fully inert or fully
     * editable.
     */
    private fun setFilterInputActive(value: Boolean) {
        binding.searchBoxLayout.filterEditText.isCursorVisible = value
        binding.searchBoxLayout.filterEditText.isFocusable = value
        binding.searchBoxLayout.filterEditText.isFocusableInTouchMode = value
    }

    /**
     * A key of "" calls resetMainAdapter, which nulls courseCatalogAdapter, so the filter block
     * below is skipped. A key of "java" with no search adapter creates one over searchData and
     * filters it by "java". All exceptions are printed and swallowed.
     */
    fun handleSearch(searchKey: String) {
        try {
            if (searchData.isEmpty()) {
                for (item in listData) {
                    for (courseItem in item.courses) {
                        // contains relies on LearnModel equality, so a course listed under several
                        // sections appears once.
                        if (!searchData.contains(courseItem)) {
                            searchData.add(courseItem)
                        }
                    }
                }
            }
            if (searchKey.isEmpty()) {
                resetMainAdapter()
            } else {
                if (courseCatalogAdapter == null) {
                    setSearchAdapter()
                }
            }

            // The summary header is hidden whenever a search key is present.
            showHeaderDetails(searchKey.isEmpty())
            if (courseCatalogAdapter != null) {
                // The key is trimmed only for filtering: "  " is non-empty, so it switches to the
                // search adapter but filters by an empty string.
                courseCatalogAdapter!!.filter!!.filter(searchKey.trim())
                // The footer flag is true only for an empty key with at least LOCATION_LIMIT_SIZE
                // sections; only the true case is posted to the main thread with a full refresh.
                val showFooter =
                    listData.size >= Constants.LOCATION_LIMIT_SIZE && searchKey.isEmpty()
                if (showFooter) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        courseCatalogAdapter!!.isFooter = showFooter
                        courseCatalogAdapter!!.notifyDataSetChanged()
                    }
                } else {
                    courseCatalogAdapter!!.isFooter = showFooter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Subclasses decide how data is fetched; the base class never calls this itself.
     */
    abstract fun sendRequest()
    abstract fun setListData(fromReq: Boolean = false)

    /**
     * The OnViewAllCourse callback is the activity if it implements it, else, in
     * ColleagueProfileView, the fragment tagged "ColleagueLearnFragment" if it implements it, else
     * null.
     */
    fun buildList() {
        if (lmsAdapter == null) {
            lmsAdapter = LMSAdapter(
                listData,
                requireContext(),
                when {
                    activity is OnViewAllCourse -> activity as OnViewAllCourse
                    activity is ColleagueProfileView -> {
                        val fg = (activity as ColleagueProfileView).getSupportFragmentManager().findFragmentByTag("ColleagueLearnFragment")
                        if (fg != null && fg is OnViewAllCourse) {
                            fg
                        } else null
                    }
                    else -> null
                }
            )
            binding.learnList.setAdapter(lmsAdapter)
        } else {
            lmsAdapter!!.setListData(listData)
        }
        // Hide search box for the empty case to prevent app showing the blank space for the same
        if (this !is MyLearningFragment) {
            if (listData.isEmpty()) binding.searchBoxLayout.root.hide() else binding.searchBoxLayout.root.show()
        }

        // Fills each header line from Cache, falling back to formatted strings with the plural
        // course label when the cached caption is null or empty.
        if (canShowSummaryHeader()) {
            if (ConfigurationCache.isTrainingTimeShown) {
            binding.myLearnHeader.tvTrainingTimeCount.text = KUtility.fromHtml("<b>" + Cache.totalTrainingTime + "&nbsp;&nbsp;&nbsp; " + "</b>")
                binding.myLearnHeader.tvTrainingTime.show()
            } else {
                binding.myLearnHeader.tvTrainingTime.hide()
            }

            val assignedText = Cache.assignedText
            binding.myLearnHeader.tvAssignedCourses.text = KUtility.fromHtml(
                (if (!assignedText.isNullOrEmpty()) assignedText +
                ": " + "<b>"
                else String.format(
                    getString(R.string.str_assigned_courses),
                    ConfigurationCache.lmsCourseLabelPlural
                ) + "<b> "
                        ) + Cache.assignedCourseCount + "</b>"
            )
            val ongoingText = Cache.ongoingText
            binding.myLearnHeader.tvOngoingCourses.text = KUtility.fromHtml(
                (if (!ongoingText.isNullOrEmpty()) ongoingText +
                        ": " + " <b>"
                else String.format(
                    getString(R.string.str_ongoing_courses),
                    ConfigurationCache.lmsCourseLabelPlural
                ) + "<b> "
                        ) + Cache.ongoingCourseCount + "</b>"
            )
            val completedText = Cache.completedText
            binding.myLearnHeader.tvCompletedCourses.text = KUtility.fromHtml(
                if (!completedText.isNullOrEmpty()) completedText +
                        ": " + " <b>" + Cache.completedCourseCount + "</b>"
                else String.format(
                    getString(R.string.str_completed_courses),
                    ConfigurationCache.lmsCourseLabelPlural
                ) + "<b> " + Cache.completedCourseCount + "</b>"
            )
            // A count of zero hides the credits line; a non-zero count sets the text but does not
            // re-show a previously hidden line.
            if (Cache.creditsEarnedCount != 0) {
                binding.myLearnHeader.tvCreditsEarned.text = KUtility.fromHtml(
                    String.format(
                        getString(R.string.str_credits_earned),
                        " <b>" + Cache.creditsEarnedCount + "</b>"
                    )
                )
            } else {
                binding.myLearnHeader.tvCreditsEarned.hide()
            }
            // The whole header hides only when all four of these lines are hidden;
            // tvAssignedCourses is not part of the check.
            if (binding.myLearnHeader.tvTrainingTime.isHide
                && binding.myLearnHeader.tvOngoingCourses.isHide
                && binding.myLearnHeader.tvCompletedCourses.isHide
                && binding.myLearnHeader.tvCreditsEarned.isHide
            ) {
                binding.myLearnHeader.root.hide()
            } else {
                binding.myLearnHeader.root.show()
            }

           // This cast holds because canShowSummaryHeader already required the activity to be
           // LMSActivity.
           val activity: LMSActivity = getActivity() as LMSActivity
            if (activity.firstTimeLandingPage && isListDataAvailable) {
                // The landing flag is cleared only once data is available, and posted so it
                // changes after the header has been laid out.
                binding.myLearnHeader.myLearnHeaderLayout.post {
                    activity.firstTimeLandingPage = false
                }
            }

            // The header layout's background must be a GradientDrawable or this cast throws; it
            // receives a 0.5dp stroke in the theme color.
            val drawable = binding.myLearnHeader.myLearnHeaderLayout.background as GradientDrawable
            drawable.setStroke(
                UiUtility.dpToPx(requireContext(), 0.5f),
                MAThemeUtil.getThemeColor(requireContext())
            )
            binding.myLearnHeader.myLearnHeaderLayout.show()
        }
    }

    fun showHeaderDetails(showheader: Boolean) {
        // Both conditions are needed: no search key, and the summary header allowed for this
        // fragment and activity.
        if (showheader && canShowSummaryHeader()) {
            binding.myLearnHeader.root.show()
        } else {
            binding.myLearnHeader.root.hide()
        }
    }

    /**
     * Clearing searchData here makes the next search rebuild it from listData.
     */
    fun resetMainAdapter() {
        binding.learnList.setAdapter(lmsAdapter)
        courseCatalogAdapter = null
        searchData.clear()
    }

    fun setSearchAdapter() {
        // The adapter receives the searchData list itself, which handleSearch fills before this is
        // called.
        courseCatalogAdapter = CourseCatalogAdapter(
            "",
            searchData,
            requireContext(),
            this,
            activity as? LMSActivity
        )
        binding.learnList.setAdapter(courseCatalogAdapter)
    }

    override fun onLoadMore() {
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.pin_btn) {
            MAToast.makeText(
                context,
                lmsAdapter?.selectedModel?.name,
                Toast.LENGTH_SHORT
            )
        }
        return super.onContextItemSelected(item)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        _binding = MyLeaningListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both references are dropped so the old view is not held after destruction.
        _binding = null
        debouncedFilterView = null
    }

    override fun onRefresh() {
        // Only the filter text is cleared and the spinner shown; reloading is left to subclasses.
        binding.searchBoxLayout.filterEditText.text.clear()
        binding.mSwipeView.isRefreshing = true
    }

    override fun onResume() {
        super.onResume()
        // Resets the filter, clears the header bar search when its search view is not visible
        // (only for MyLearningFragment in LMSActivity), then reloads the list with fromReq false.
        updateFilterUI(text = "")
        if (this is MyLearningFragment) {
            if ((this as MyLearningFragment).getActivity() is LMSActivity) {
                val activity = (this as MyLearningFragment).getActivity() as LMSActivity
                if (!activity.headerBar.isSearchViewVisible()) {
                    activity.headerBar.clearSearch()
                }
            }
        }
        setListData()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /** A touch on the filter field (FragmentTouchListener): makes it editable. */
        @JvmStatic
        fun onFilterTouch(fragment: BaseSectionLearningFragment, view: android.view.View, event: android.view.MotionEvent) {
            // Same effect as the touch listener in updateFilterUI; the view and event are not
            // used.
            fragment.setFilterInputActive(true)
        }
    }
}
