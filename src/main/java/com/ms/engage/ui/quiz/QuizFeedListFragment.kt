/*
 * Fragment that lists Cache.allSurveyList vertically using SurveyListAdapter. getLayoutView
 * inflates the layout and passes the binding to the base class. initUI then sets up the
 * RecyclerView.
 */
package com.ms.engage.ui.quiz

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.LayoutQuizListBinding
import com.ms.engage.ui.survey.SurveyListAdapter
import com.ms.engage.widget.BaseFragmentBinding

class QuizFeedListFragment : BaseFragmentBinding() {
    private var _binding: LayoutQuizListBinding? = null
    /**
     * Throws if read before getLayoutView has inflated the layout.
     */
    val binding: LayoutQuizListBinding get() = _binding!!

    override fun initUI() {
        val adapter: SurveyListAdapter?

        with(binding.quizRecycler) {
            layoutManager = LinearLayoutManager(this@QuizFeedListFragment.context)
            // Null when the fragment has no context, which leaves the list without an adapter.
            adapter = this@QuizFeedListFragment.context?.let { SurveyListAdapter(it, Cache.allSurveyList) }
            setAdapter(adapter)
        }

    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = LayoutQuizListBinding.inflate(inflater, container, false)
        setBinding(binding)
        return binding.root
    }
}
