/*
 * Lists the questions of one course, read from Cache.tempCourseQuestionList, with paging through
 * RequestUtility.getAllQuestion. onCreateView takes the courseId argument and looks up its
 * LearnModel in Cache.learnMasterMap, and onViewCreated sets up the list and calls setListData.
 * setListData copies the cache, requests page 1 when it is empty, and otherwise creates or
 * refreshes the adapter. isReqSend allows one outstanding request and is cleared by
 * setListData(true); the adapter is dropped with the view, so each new view gets a fresh one.
 */
package com.ms.engage.ui.learns.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.QuestionAnswerFragmentBinding
import com.ms.engage.model.CourseQuestionsModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.ArrayList

class QuestionAnswerFragment : Fragment(), OnLoadMoreListener {

    val binding get() = _binding!!
    private var _binding: QuestionAnswerFragmentBinding? = null
    var dataList = ArrayList<CourseQuestionsModel>()
    var model: LearnModel? = null
    var isGotZero = false
    var isReqSend = false
    var adapter: CourseQuestionsAdapter? = null
    var courseId : String = ""

    fun setListData(isFromReq:Boolean = false) {
        if (isFromReq)
            isReqSend = false

        if (view == null)
            return

        dataList.clear()
        dataList.addAll(Cache.tempCourseQuestionList);
        binding.progressBar.hide()
        // The progress bar is hidden above and shown again only when the cache is empty and no
        // response is being handled.
        if (!isFromReq && dataList.isEmpty()) {
            if (view != null && !isReqSend) {
                RequestUtility.getAllQuestion(BaseActivity.baseIntsance.get(), courseId, 1)
                isReqSend = true;
            }
            binding.progressBar.show()
        } else {
            if(adapter == null) {
                adapter = CourseQuestionsAdapter( requireContext(),dataList, this, courseId,this)
                // On first build the footer is shown unless the list already holds
                // totalAnsweredQuestions items; with no model the comparison is false, so the
                // footer shows.
                adapter?.isFooter = !(dataList.size == model?.totalAnsweredQuestions)
                binding.questionList.adapter =adapter
            }else {
                adapter?.isFooter = !isGotZero
                adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        if (requestCode == 1010)
           // Request code 1010 reloads from the cache, and other codes go to the superclass; a
           // request is sent only if the cache is now empty and none is pending.
           setListData()
         else
            super.onActivityResult(requestCode, resultCode, data);

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        courseId = (requireArguments().getString("courseId", ""))
        model = Cache.learnMasterMap[courseId]
        Log.v(TAG,courseId)
        _binding = QuestionAnswerFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    override fun onLoadMore() {
        if (view == null || isReqSend)
            return

        // Questions are loaded in pages of 200
        var pageCount = dataList.size / 200;
        // Example: 450 questions gives 2, plus 1 for the partial page, plus 1, so page 4 is
        // requested; exactly 200 gives 1 + 1 = page 2.
        if (dataList.size > 200 && dataList.size % 200 > 0)
            pageCount += 1;
        pageCount += 1
        RequestUtility.getAllQuestion(BaseActivity.baseIntsance.get(), courseId, pageCount)
        isReqSend = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MAThemeUtil.setProgressBarColor(binding.quesProgressBar)
        binding.emptyText.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_questions_answers))
        binding.questionList.setEmptyView(binding.emptyLayout)
        binding.questionList.layoutManager = LinearLayoutManager(context)
        setListData()

    }

    companion object {
        const val TAG = "QuestionAnswerFragment"
    }
}
