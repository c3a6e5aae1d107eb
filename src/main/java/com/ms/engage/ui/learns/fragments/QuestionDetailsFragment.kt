/*
 * Shows one course question and its answers, reading both from the shared cache each time
 * setListData runs, so the screen always reflects what the cache holds at that moment. Adding an
 * answer, editing an answer or editing the question all go through openEditor, which starts
 * QuestionReviewActivity with request code 1010. When that activity returns, onActivityResult
 * redraws the list from the cache. The binding exists only between onCreateView and onDestroyView,
 * and setListData does nothing outside that window.
 */
package com.ms.engage.ui.learns.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.QuestionDetailsLayoutBinding
import com.ms.engage.model.AnswersModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.feed.ClickDispatcher
import com.ms.engage.ui.learns.QuestionReviewActivity
import com.ms.engage.ui.learns.adapters.AnswerAdapter
import com.ms.engage.utils.hide

/**
 * A course question (Cache.questionMaster[questionId]) with its answers in QuestionReviewActivity.
 * Add answer, an answer's Edit and the activity's Edit question open QuestionAnswerEditFragment;
 * after an answer is accepted, deleted or flagged the activity calls setListData.
 */
class QuestionDetailsFragment : Fragment(), com.ms.engage.ui.learns.adapters.EditClickListener {

    private var _binding: QuestionDetailsLayoutBinding? = null
    /**
     * The adapter is given this same list by reference, so it is cleared and refilled in place;
     * notifyDataSetChanged then lets the existing adapter show the new answers.
     */
    private val dataList = ArrayList<AnswersModel>()
    private var adapter: AnswerAdapter? = null
    private var courseId = ""
    private var questionId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // requireArguments throws if the fragment was created without arguments, while a missing
        // key falls back to an empty id.
        courseId = requireArguments().getString("courseId", "")
        questionId = requireArguments().getString("questionId", "")
        val binding = QuestionDetailsLayoutBinding.inflate(inflater, container, false)
        _binding = binding
        binding.moreAction.hide()
        binding.emptyText.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_answers))
        binding.answerList.setEmptyView(binding.emptyView)
        binding.answerList.layoutManager = LinearLayoutManager(context)
        binding.addAnswer.setOnClickListener(ClickDispatcher(this, 4))
        // This runs only after _binding is set, because setListData returns early while it is
        // null.
        setListData()
        return binding.root
    }

    /** Shows the cached question and its answers again. */
    fun setListData() {
        val binding = _binding ?: return
        // If the question is not cached, the text and answers already on screen stay as they were.
        val question = Cache.questionMaster[questionId] ?: return
        binding.questionTxt.text = question.msgComment
        dataList.clear()
        dataList.addAll(question.answers)
        // The adapter is built on the first successful fill only; later calls reuse it and just
        // signal that the shared list changed.
        if (adapter == null) {
            adapter = AnswerAdapter(requireContext(), courseId, questionId, dataList, this)
            binding.answerList.adapter = adapter
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /** The activity's Edit menu item: edits the question itself. */
    fun handleEditQuestion() {
        // The editor opens pre-filled with the question's current text, or with empty text if the
        // question is not cached; no answer id is given for a question edit.
        openEditor("EDIT_QUESTION", "", Cache.questionMaster[questionId]?.msgComment ?: "")
    }

    override fun editListener(model: AnswersModel) {
        openEditor("EDIT_ANSWER", model.id, model.msgComment)
    }

    private fun openEditor(subTag: String, answerId: String, text: String) {
        val intent = Intent(context, QuestionReviewActivity::class.java)
        intent.putExtra("tag", "QuestionAnswerEditFragment")
        intent.putExtra("subTag", subTag)
        intent.putExtra("courseId", courseId)
        intent.putExtra("questionId", questionId)
        intent.putExtra("answerID", answerId)
        intent.putExtra("msgComment", text)
        (activity as BaseActivity).isActivityPerformed = true
        // onActivityResult matches request code 1010 to redraw the list.
        startActivityForResult(intent, 1010)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked, so any result from the editor, including a cancel,
        // reloads from the cache.
        if (requestCode == 1010)
            setListData()
        else
            super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // With the binding cleared, setListData becomes a no-op until the view is created again.
        _binding = null
    }

    companion object {
        /** Add answer: a new answer to the question. */
        @JvmStatic
        fun onQuestionDetailsClick(fragment: QuestionDetailsFragment, view: View) {
            // An empty answer id and empty text start the editor blank for a new answer.
            fragment.openEditor("SUBMIT_ANSWER", "", "")
        }
    }
}
