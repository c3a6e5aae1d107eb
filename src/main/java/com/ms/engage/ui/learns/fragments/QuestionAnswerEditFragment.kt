/*
 * Edits the text of a course question or answer, or writes a new answer, inside a
 * QuestionReviewActivity whose header Save button it enables and disables. onCreate picks the mode
 * from the subTag argument, and onViewCreated reads the ids and prefills the existing text.
 * onClick sends the trimmed text through RequestUtility under a progress dialog. isDirty records
 * whether the user changed the text after the prefill.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.databinding.QuestionAnwserEditLayoutBinding
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.QuestionReviewActivity
import com.ms.engage.utils.RequestUtility

class QuestionAnswerEditFragment : Fragment(),View.OnClickListener {
    
    val binding get() = _binding!!
    private var _binding: QuestionAnwserEditLayoutBinding? = null
    private var questionId:String? = null
    private var courseId:String? = null
    private var answerId:String? = null
    private var editQuestion:Boolean = false
    private var newAnswer:Boolean = false
    var isDirty = false
    override fun onClick(v: View?) {
        // Only the Save action reacts; which request runs is decided by the mode flags set in
        // onCreate, with a new answer taking precedence.
        if (v!!.id == R.id.action_btn && v.tag == R.string.save_txt) {
            ProgressDialogHandler.show(parentActivity, getString(R.string.processing_str), true, false, "Question");
            if (newAnswer) {
                RequestUtility.answerCourseQuestion(parentActivity, binding.editView.text.trim().toString(), questionId,courseId);
            } else if (editQuestion) {
                RequestUtility.editCourseQuestion(parentActivity, courseId, questionId, binding.editView.text.trim().toString());
            } else {
               RequestUtility.editCourseAnswer(parentActivity, courseId, questionId, answerId, binding.editView.text.trim().toString());
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tag = arguments?.getString("subTag", "");
        // subTag EDIT_QUESTION edits a question, EDIT_ANSWER edits an answer, and any other value,
        // including a missing one, means a new answer; the two flags are therefore never both
        // true.
        editQuestion = tag=="EDIT_QUESTION"
        newAnswer = if(!editQuestion) tag!="EDIT_ANSWER" else false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = QuestionAnwserEditLayoutBinding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val msgComment = arguments?.getString("msgComment", "");
        questionId = arguments?.getString("questionId", "")
        courseId = arguments?.getString("courseId", "")
        answerId = arguments?.getString("answerID", "")
        // This listener is added before the prefill below, so setting the existing text also sets
        // isDirty, which is cleared again after the prefill.
        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Save is enabled only for non-blank text, matching the trimmed text sent on
                // save.
                parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt).isEnabled = s!!.isNotBlank()
                isDirty=true
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        // A new answer starts blank, so only edits get the existing text, with the cursor placed
        // after it.
        if (!newAnswer){
            binding.editView.setText(msgComment)
            binding.editView.setSelection(msgComment!!.length)
            isDirty = false
        }
        // The watcher fires only on changes, so the initial Save state is set here: disabled for a
        // blank new answer, enabled when the prefilled text is not blank.
        parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt).isEnabled = binding.editView.text.isNotBlank()

    }
    /**
     * Casts on every access, so this fragment must be hosted by QuestionReviewActivity or any use
     * of parentActivity throws.
     */
    val parentActivity: QuestionReviewActivity
        get() = activity as QuestionReviewActivity

    companion object {
        const val TAG = "QuestionAnswerEditFragment"
    }


}
