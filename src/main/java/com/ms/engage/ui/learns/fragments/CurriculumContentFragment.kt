/*
 * Shows the curriculum steps of one course, copied from the cached course model into listData, and
 * requests them through CourseDetailsActivity when none are cached. onActivityCreated reads
 * courseId and sets up the list before onResume calls setListData. The requestSent flag allows one
 * curriculum request at a time; setListData(true) clears it after a response, and the host can
 * also read or set it. The host must be CourseDetailsActivity, because courseActivity casts to it.
 * Its isCurriculumRefreshLite flag triggers one lightweight request after the list is shown.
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
import com.ms.engage.model.CurriculumStepsModel
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.adapters.CurriculumAdapter
import com.ms.engage.ui.learns.adapters.OnCurricullumCourseListener
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import java.util.ArrayList
import java.util.Locale

class CurriculumContentFragment : Fragment() {
    private var binding: FragmentCourseContentBinding? = null
    private var adapter: CurriculumAdapter? = null
    private var listData = ArrayList<CurriculumStepsModel>()
    private var courseId: String? = null
    private var requestSent = false


    /**
     * Throws ClassCastException if the host is any other activity type.
     */
    private val courseActivity: CourseDetailsActivity
        get() = activity as CourseDetailsActivity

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
        // Cleared with the binding so the next view gets a new adapter set on its list.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        setListData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        courseId = arguments?.getString("courseId")
        binding!!.emptyText.text =
            String.format(
                getString(R.string.str_format_no_available),
                ConfigurationCache.lmsCourseLabelPlural
            )
        binding!!.chapterList.setLayoutManager(LinearLayoutManager(context))
        binding!!.chapterList.setEmptyView(binding!!.emptyLayout)
    }

    /**
     * Sends nothing while a request is outstanding; this applies to lite requests too.
     */
    fun sendRequest(act: CourseDetailsActivity, isLite: Boolean = false) {
        if (!requestSent) {
            requestSent = true
            RequestUtility.getCurriculumContent(act, courseId, isLite)
        }
    }

    /**
     * Replaces the list reference; setListData then clears and refills that list.
     */
    fun setListdata(listData: ArrayList<CurriculumStepsModel>) {
        this.listData = listData
    }

    fun setListData(fromReq: Boolean = false) {
        if (fromReq) requestSent = false
        val model = Cache.learnMasterMap[courseId]
        if (view == null || model == null) return
        // Refilled in place, so an existing adapter is updated through notifyDataSetChanged.
        listData.clear()
        listData.addAll(model.getCurriculumStepsList())
        // Empty steps and not a response means spinner and a full request. After a response the
        // list is shown even when empty, so the empty layout appears instead of a repeated
        // request.
        if (listData.isEmpty() && !fromReq) {
            binding!!.progressBar.show()
            sendRequest(courseActivity)
        } else {
            binding!!.progressBar.hide()
            // Sequential courses show a hint whose step label is lowercased with Locale.ROOT, so
            // the result does not depend on the device language.
            if (!model.isSequential()) {
                binding!!.llContentSequence.hide()
            } else {
                binding!!.llContentSequence.show()
                binding!!.hintStepsSequence.text =
                    requireContext().getString(R.string.str_complete_steps_in_sequence)
                        .format(ConfigurationCache.lmsStepLabel.lowercase(Locale.ROOT))
            }
            if (adapter == null) {
                adapter = CurriculumAdapter(
                    courseId, listData, requireContext(),
                    if (activity is CourseDetailsActivity) activity as OnCurricullumCourseListener else null
                )

                binding!!.chapterList.setAdapter(adapter)
            } else {
                adapter!!.notifyDataSetChanged()
            }
            // A lightweight refresh was requested by the activity
            if (courseActivity.isCurriculumRefreshLite) {
                // Runs after the cached steps are shown, so they stay visible during the lite
                // request; clearing the flag makes it fire once.
                sendRequest(courseActivity, true)
                courseActivity.isCurriculumRefreshLite = false
            }
        }
    }

    fun getListdata(): ArrayList<CurriculumStepsModel> {
        return listData
    }

    fun isRequestSend(): Boolean {
        return requestSent
    }

    fun setRequestSend(requestSent: Boolean) {
        this.requestSent = requestSent
    }

    companion object {
        val TAG = CurriculumContentFragment::class.simpleName
    }
}
