/*
 * Shows Cache.allSurveyList in a vertical RecyclerView through SurveyListAdapter. getLayoutView
 * must run before initUI, because binding unwraps _binding with !! and throws while it is still
 * null.
 */
package com.ms.engage.ui.survey

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.LayoutSurveyListBinding
import com.ms.engage.model.TrackerModel
import com.ms.engage.widget.BaseFragmentBinding

class SurveyListFragment : BaseFragmentBinding() {

    private var _binding: LayoutSurveyListBinding? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = LayoutSurveyListBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    override fun initUI() {
        binding.surveyRecycler.layoutManager = LinearLayoutManager(context)
        // An adapter is attached only when the fragment has a context; otherwise the adapter is
        // set to null. The adapter gets whatever list Cache.allSurveyList returns.
        binding.surveyRecycler.adapter = context?.let {
            val dataToShow: ArrayList<TrackerModel> = Cache.allSurveyList
            SurveyListAdapter(it, dataToShow)
        }
    }

    val binding: LayoutSurveyListBinding
        get() = _binding!!
}
