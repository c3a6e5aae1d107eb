/*
 * Shows the chapters of one course, taken from Cache.learnMasterMap by the courseId argument, and
 * requests the course detail when none are cached. onViewCreated reads the arguments and sets up
 * the list before onResume calls setListData. setListData either shows a spinner and sends one
 * request or calls updateUI to bind the chapters. The host must be LearnDetailsWebView when
 * fromDetailsWebView is true and CourseDetailsActivity otherwise, because the request call casts
 * to that type. The requestSent flag, which the host can also read and set, blocks repeat requests
 * until a response call clears it.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.FragmentCourseContentBinding
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.LearnDetailsWebView
import com.ms.engage.ui.learns.adapters.ChapterClickListener
import com.ms.engage.ui.learns.adapters.ChaptersAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.util.ArrayList

/**
 * Fragment showing the chapters of a course
 */
class CourseContentFragment : Fragment() {
    private var binding: FragmentCourseContentBinding? = null
    private var adapter: ChaptersAdapter? = null
    private var courseId: String? = null
    /**
     * Read from the arguments; picks the host type for the request and whether the themed chapter
     * header is shown.
     */
    private var fromDetailsWebView = false
    private var requestSent = false

    fun getBinding(): FragmentCourseContentBinding = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseContentBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        setListData()
    }

    /**
     * Returns early without a view or a cached course model. The condition reduces to "chapters
     * non-empty or this is a response". With no chapters and fromReq false, one request is sent
     * and the spinner shows. After a response the list is bound even if it is empty, so the empty
     * layout appears instead of another request.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) requestSent = false
        val model = Cache.learnMasterMap[courseId]
        if (view == null || model == null) return
        if (!((fromDetailsWebView && model.getChapters().isNotEmpty())
                    || model.getChapters().isNotEmpty() || fromReq)
        ) {
            if (!requestSent) {
                requestSent = true
                if (fromDetailsWebView)
                    RequestUtility.getCourseDetail(activity as LearnDetailsWebView, courseId, true)
                else
                    RequestUtility.getCourseDetail(activity as CourseDetailsActivity, courseId, true)

            }
            binding!!.progressBar.show()
        } else {
            updateUI(model)
            binding!!.progressBar.hide()
        }
    }

    /**
     * Only a LearnDetailsWebView host receives chapter clicks; other hosts pass null. The adapter
     * keeps the chapter list it was created with, so later calls only notify it.
     */
    fun updateUI(learnModel: LearnModel?) {
        val clickListener: ChapterClickListener? =
            if (activity is LearnDetailsWebView) activity as ChapterClickListener else null
        if (adapter == null) {
            adapter = ChaptersAdapter(context, learnModel!!.getChapters(), clickListener)
            binding!!.chapterList.setAdapter(adapter)
        } else {
            // The adapter survives onDestroyView, so a recreated view's list must be given the
            // adapter again before notifying.
            if (binding!!.chapterList.adapter !== adapter) binding!!.chapterList.setAdapter(adapter)
            adapter?.notifyDataSetChanged()
        }
        if (fromDetailsWebView) {
            binding!!.headerTitle.text = ConfigurationCache.lmsChapterLabelPlural
            MAThemeUtil.setViewBackgroundThemeColor(binding!!.llContentHeader)
            binding!!.llContentHeader.show()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        courseId = arguments?.getString("courseId")
        // requireArguments throws when no arguments were set; a missing courseId makes setListData
        // return early.
        fromDetailsWebView = requireArguments().getBoolean("fromDetailsWebView")

        binding!!.emptyText.text =
            String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.lmsChapterLabelPlural
            )
        binding!!.chapterList.layoutManager = LinearLayoutManager(context)
        binding!!.chapterList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding!!.chapterList.setEmptyView(binding!!.emptyLayout)
    }

    fun isRequestSend(): Boolean {
        return requestSent
    }

    /**
     * Setting false lets the next setListData with no cached chapters send a new request.
     */
    fun setRequestSend(requestSent: Boolean) {
        this.requestSent = requestSent
    }

    companion object {
        const val TAG = "CourseContentFragment"
    }

}
