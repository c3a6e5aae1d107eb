/*
 * Shows transcript templates from a shared cache and records the tapped one as the selection, both
 * in this fragment and in Cache. setListData copies Cache.transcriptTemplateModelArrayList into
 * listData. When there are rows, or when it is called for a response, it stops the spinners and
 * builds the list; otherwise it shows progress and sends one request through sendRequest.
 * isReqSend blocks repeat requests until a response call or a pull-to-refresh clears it. A
 * template tap stores the id and asks AddTranscriptActivity to toggleButton.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.TranscriptTemplateFragmentBinding
import com.ms.engage.model.TranscriptTemplateModel
import com.ms.engage.ui.learns.AddTranscriptActivity
import com.ms.engage.ui.learns.adapters.TranscriptTemplateAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import java.util.ArrayList

class TranscriptTemplatesFragment : Fragment() {
    private var _binding: TranscriptTemplateFragmentBinding? = null
    val binding: TranscriptTemplateFragmentBinding get() = _binding!!

    private var adapter: TranscriptTemplateAdapter? = null
    var listData = ArrayList<TranscriptTemplateModel>()
    /**
     * Restored from Cache in onViewCreated, so the selection survives view recreation.
     */
    var selectedTemplate: String = ""
    var isReqSend: Boolean = false

    fun onTemplateClick(view: View) {
        // Each row must carry its TranscriptTemplateModel as the view tag, or this cast throws.
        val model = view.tag as TranscriptTemplateModel
        selectedTemplate = model.id
        // Also written to Cache, so a fragment with a new view reads the same selection back.
        Cache.selectedTranscriptTemplate = selectedTemplate
        getTranscriptActivity().toggleButton()
    }

    private fun getTranscriptActivity() = activity as AddTranscriptActivity

    fun buildList() {
        if (adapter == null) {
            // The header is shown only when the adapter is first built with data. Rows that arrive
            // later go through the else branch, which leaves the header as it was.
            if (listData.isNotEmpty()) {
                binding.headerTitle.show()
            }
            adapter = TranscriptTemplateAdapter(
                this,
                listData,
                { onTemplateClick(it) },
                getTranscriptActivity(),
            )
            binding.templateList.adapter = adapter
        } else {
            // The adapter field outlives the view, so a recreated RecyclerView has no adapter
            // until it is attached again here.
            if (binding.templateList.adapter !== adapter) {
                binding.templateList.adapter = adapter
            }
            adapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = TranscriptTemplateFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setListData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        selectedTemplate = Cache.selectedTranscriptTemplate
        binding.templateList.layoutManager = LinearLayoutManager(context)
        binding.templateList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.templateList.setEmptyView(binding.emptyLayout)
        binding.emptyText.text = getString(R.string.str_no_transcripts_type_found)
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, requireContext())

        binding.mSwipeView.setOnRefreshListener {
            // Clearing first empties the list on screen. Resetting isReqSend lets sendRequest fire
            // even if an earlier request is still marked as pending.
            listData.clear()
            adapter?.notifyDataSetChanged()
            isReqSend = false
            sendRequest()
        }
    }

    fun sendRequest() {
        // Sends at most one request until isReqSend is reset by setListData(true) or by a refresh.
        if (view != null && !isReqSend) {
            RequestUtility.getTranscriptTemplates(getTranscriptActivity())
            isReqSend = true
        }
    }

    fun setListData(fromReq: Boolean = false) {
        MAThemeUtil.setProgressBarColor(binding.progress)
        // A response call clears the guard, so a later empty cache can trigger a new request.
        if (fromReq) {
            isReqSend = false
        }

        if (view == null) {
            return
        }

        listData.clear()
        listData.addAll(Cache.transcriptTemplateModelArrayList)

        // Without cached templates, fetch them unless this call is the response itself
        if (listData.isNotEmpty() || fromReq) {
            binding.progressBar.hide()
            // Stops the pull-to-refresh spinner started by the swipe listener.
            binding.mSwipeView.isRefreshing = false
            buildList()
        } else {
            binding.progressBar.show()
            sendRequest()
        }
    }

    companion object {
        const val TAG = "TranscriptTemplatesFragment"

        @JvmStatic
        fun onTemplateClick(fragment: TranscriptTemplatesFragment, view: View) = fragment.onTemplateClick(view)
    }
}
