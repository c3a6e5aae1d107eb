/*
 * Shows one of several learning-related fragments in a single container, chosen by the "tag"
 * intent extra, and sets the toolbar title and action buttons to match that fragment. Server
 * results arrive in cacheModified. It dismisses the matching progress dialog, updates the shared
 * Cache data (the course in learnMasterMap, the question in questionMaster,
 * tempCourseQuestionList, tempReviewsList), then posts to mHandler with what 1, arg1 the request
 * type and arg2 3 on success or 4 on failure. handleUI reads those messages to toast, refresh the
 * hosted fragment or close the screen. On the question screen, a more-options popup leads to
 * editing the question or to a delete flow that ends in request type 644.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.ActivityQuestionReviewBinding
import com.ms.engage.model.AnswersModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.feed.ApprovalMsgFragment
import com.ms.engage.ui.learns.fragments.CompletedCourseFragment
import com.ms.engage.ui.learns.fragments.OngoingCourseFragment
import com.ms.engage.ui.learns.fragments.QuestionAnswerEditFragment
import com.ms.engage.ui.learns.fragments.QuestionAnswerFragment
import com.ms.engage.ui.learns.fragments.QuestionDetailsFragment
import com.ms.engage.ui.learns.fragments.ReviewsFragment
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.util.Locale
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Holds courseId and questionId from the launching intent for the life of the screen; every cache
 * update in cacheModified is keyed by them, so they must keep their values after onMAMCreate.
 */
class QuestionReviewActivity : EngageBaseActivity() {
    /**
     * Value of the "tag" extra: it picks the fragment, is the tag that fragment is committed
     * under, and is the key getFragment and handleBack use afterwards.
     */
    private var fragmentTag: String? = null
    private var courseId: String? = null
    private var questionId: String? = null
    /**
     * Read from the "answerID" extra; only the 633 success branch matches answers against it.
     */
    private var answerId: String? = null
    /**
     * Becomes true when a 625 or 630 success reaches handleUI while ReviewsFragment is shown;
     * handleBack returns it to the caller as "isReviewDeletedFlag".
     */
    private var reviewDeleted = false
    /**
     * Null until onMAMCreate inflates the layout; the binding getter throws if it is read before
     * that.
     */
    private var _binding: ActivityQuestionReviewBinding? = null
    lateinit var headerBar: MAToolBar
    /**
     * Set first in onMAMCreate because init, the toolbar calls and the dialogs all pass
     * instance.get().
     */
    lateinit var instance: WeakReference<QuestionReviewActivity>
    /**
     * Assigned only in showMoreOptions, and the item listener dismisses it, so it is only valid
     * after the popup has been shown once.
     */
    lateinit var moreOptionsPopup: PopupWindow

    val binding: ActivityQuestionReviewBinding
        get() = _binding!!

    companion object {
        const val TAG = "QuestionReviewActivity"

        /** Yes on the delete confirmation. */
        @JvmStatic
        fun onDeleteConfirmClick(dialog: AppCompatDialog, activity: QuestionReviewActivity, view: View) = activity.deleteQuestion(dialog)

        /** No on the delete confirmation: only closes the dialog. */
        @JvmStatic
        fun onDismissClick(dialog: AppCompatDialog, view: View) = dialog.dismiss()
    }

    /**
     * Reads the ids from the intent, builds the toolbar, then commits exactly one fragment. Its
     * Bundle always carries courseId, and each branch adds the keys its own fragment reads. A
     * missing or unknown tag falls through to QuestionAnswerFragment.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = ActivityQuestionReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val intent: Intent = getIntent()
        courseId = intent.getStringExtra("courseId")
        questionId = intent.getStringExtra("questionId")
        answerId = intent.getStringExtra("answerID")
        val msgComment = intent.getStringExtra("msgComment")
        fragmentTag = intent.getStringExtra("tag")
        // Must run after setContentView and before the when block, because every branch uses
        // headerBar.
        init()
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        when (fragmentTag) {
            "ReviewsFragment" -> {
                val fragment: Fragment = ReviewsFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                setHeaderTitle(getString(R.string.str_reviews))
            }
            "CompletedCourseFragment" -> {
                val fragment: Fragment = CompletedCourseFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                setHeaderTitle(getString(R.string.completed))
            }
            "OngoingCourseFragment" -> {
                val fragment: Fragment = OngoingCourseFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                // The count placeholder in ongoing_course_count is filled with an empty string, so
                // the title shows no number.
                setHeaderTitle(String.format(getString(R.string.ongoing_course_count), ""))
            }
            "QuestionAnswerEditFragment" -> {
                val fragment = QuestionAnswerEditFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                // subTag picks both the title and the save button label. EDIT_QUESTION keeps
                // "save"; EDIT_ANSWER and any other value relabel the button "done", and any other
                // value also gets the submit-answer title.
                val subTag = intent.getStringExtra("subTag")
                bundle.putString("questionId", questionId)
                bundle.putString("answerID", answerId)
                bundle.putString("subTag", subTag)
                bundle.putString("msgComment", msgComment)
                // Set Title bar title
                val title = getString(
                    when (subTag) {
                        "EDIT_QUESTION" -> R.string.str_edit_question
                        "EDIT_ANSWER" -> R.string.edit_answer
                        else -> R.string.str_submit_answer
                    }
                )
                // set action bar action button
                headerBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), fragment)
                // The button just added is found again through its string resource id so that only
                // its text changes.
                if (subTag != "EDIT_QUESTION")
                    headerBar.getActionBtnTextByTag(R.string.save_txt).setText(getString(R.string.done))

                headerBar.setActivityName(title, instance.get(), true, true)
            }
            "QuestionDetailsFragment" -> {
                bundle.putString("questionId", questionId)
                bundle.putString("msgComment", msgComment)
                val fragment: Fragment = QuestionDetailsFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                // The title stays empty for question details.
                setHeaderTitle("")
                // Requires the question to be in Cache.questionMaster already, or the !! throws.
                // The more-actions button appears only for the question's author or an admin,
                // which is why showMoreOptions offers Delete to everyone who can open it.
                if (Cache.questionMaster[questionId]!!.quesAuthorID.equals(Engage.felixId) || Engage.isAdmin) {
                    headerBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v, instance.get())
                }
            }
            "ApprovalMsgFragment" -> {
                // isApproval switches both the title and the action label between approve and
                // decline, and is passed to ApprovalMsgFragment together with isDM and feedId.
                val isApproval = intent.getBooleanExtra("isApproval", false)
                bundle.putBoolean("isApproval", isApproval)
                bundle.putBoolean("isDM", intent.getBooleanExtra("isDM", false))
                bundle.putString("feedId", intent.getStringExtra("feedId"))
                val fragment = ApprovalMsgFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                headerBar.setActivityName(getString(if (isApproval) R.string.str_approval_request else R.string.str_decline_request), instance.get(), true, true)
                headerBar.setLastActionTextBtn(R.string.save_txt, getString(if (isApproval) R.string.approve else R.string.str_decline), fragment)
            }
            else -> {
                // Also used when fragmentTag is null, so getFragment later looks up that same null
                // tag.
                val fragment: Fragment = QuestionAnswerFragment()
                fragment.arguments = bundle
                supportFragmentManager.beginTransaction().replace(R.id.container, fragment, fragmentTag).commit()
                setHeaderTitle(getString(R.string.str_questions_answers))
            }
        }
    }

    /**
     * Wraps binding.toolbar and clears any action views, so each branch in onMAMCreate adds only
     * its own buttons.
     */
    private fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        headerBar.removeAllActionViews()
    }

    /**
     * Passes a single flag, unlike the edit and approval branches, which call setActivityName with
     * two trailing true values.
     */
    private fun setHeaderTitle(title: String) {
        headerBar.setActivityName(title, instance.get(), true)
    }

    /**
     * Handles only what == 1 itself; any other what, and any unknown arg1, goes to the superclass.
     * arg2 3 means cacheModified took the success path and 4 the error path, with obj holding a
     * message, a Boolean or extra info depending on the type.
     */
    override fun handleUI(msg: Message?) {
        if (msg != null) {
            if (msg.what == 1) {
                when (msg.arg1) {
                    // On error with a message, the message is toasted. On success, a Boolean obj
                    // is passed to setGotZero. In both cases setListData(true) runs whenever
                    // ReviewsFragment is the hosted fragment; with any other fragment nothing more
                    // happens.
                    601 -> {
                        if (msg.arg2 == 4 && msg.obj != null) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = getFragment()
                        if (fragment is ReviewsFragment) {
                            if (msg.arg2 == 3) {
                                val booleanValue = msg.obj
                                if (booleanValue is Boolean)
                                    fragment.setGotZero(booleanValue)
                            }
                            fragment.setListData(true)
                        }
                    }
                    // Dismisses the progress dialog keyed "0" first. A success with a message
                    // shows a non-cancelable alert, and the screen finishes only when OK is
                    // tapped; the early return stops the toast below from also showing. Any other
                    // non-null obj is only toasted.
                    678 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "0")
                        if (msg.arg2 == 3 && msg.obj != null) {
                            // Uses BaseActivity.baseIntsance as the dialog context, so that
                            // reference must be non-null here.
                            val alertDialogBuilder = AlertDialog.Builder(BaseActivity.baseIntsance.get()!!, R.style.customMaterialDialogNoTiitle)
                            alertDialogBuilder.setMessage(msg.obj.toString())
                            alertDialogBuilder.setPositiveButton(getString(R.string.ok)) { dialog, _ ->
                                dialog.dismiss()
                                isActivityPerformed = true
                                finish()
                            }

                            alertDialogBuilder.setCancelable(false)
                            val alertDialog = alertDialogBuilder.create()
                            UiUtility.showThemeAlertDialog(alertDialog, instance.get(), null)
                            return
                        }
                        if (msg.obj != null) {
                            MAToast.makeText(instance.get(), msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                    }
                    // Same pattern as 601, but for QuestionAnswerFragment, and it sets isGotZero
                    // directly.
                    603 -> {
                        if (msg.arg2 == 4 && msg.obj != null) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = getFragment()
                        if (fragment is QuestionAnswerFragment) {
                            if (msg.arg2 == 3) {
                                val booleanValue = msg.obj
                                if (booleanValue is Boolean)
                                    fragment.isGotZero = booleanValue
                            }
                            fragment.setListData(true)
                        }
                    }
                    // Toasts any returned message. An error (arg2 4) keeps the screen open; any
                    // other result finishes it. 633 and 643 below behave the same way.
                    605 -> {
                        if (null != msg.obj) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        if (msg.arg2 == 4)
                            return
                        isActivityPerformed = true
                        finish()
                    }
                    633 -> {
                        if (null != msg.obj) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        if (msg.arg2 == 4)
                            return
                        isActivityPerformed = true
                        finish()
                    }
                    // Follows the 601 pattern for OngoingCourseFragment; 608 below does the same
                    // for CompletedCourseFragment.
                    607 -> {
                        if (msg.arg2 == 4 && msg.obj != null) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = getFragment()
                        if (fragment is OngoingCourseFragment) {
                            if (msg.arg2 == 3) {
                                val booleanValue = msg.obj
                                if (booleanValue is Boolean)
                                    fragment.isGotZero = booleanValue
                            }
                            fragment.setListData(true)
                        }
                    }
                    608 -> {
                        if (msg.arg2 == 4 && msg.obj != null) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        val fragment = getFragment()
                        if (fragment is CompletedCourseFragment) {
                            if (msg.arg2 == 3) {
                                val booleanValue = msg.obj
                                if (booleanValue is Boolean)
                                    fragment.isGotZero = booleanValue
                            }
                            fragment.setListData(true)
                        }
                    }
                    626, 627, 628, 629 -> {
                        if (msg.arg2 == 3 || null == msg.obj) {
                            return
                        }
                        val fragment = getFragment()
                        if (fragment is ReviewsFragment) {
                            fragment.setListData(true)
                        }
                    }
                    635, 636, 637, 638 -> {
                        if (msg.arg2 == 3 || null == msg.obj) {
                            return
                        }
                        val fragment = getFragment()
                        if (fragment is QuestionAnswerFragment) {
                            fragment.setListData(true)
                        }
                    }
                    643 -> {
                        if (null != msg.obj) {
                            MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_SHORT)
                        }
                        if (msg.arg2 == 4)
                            return
                        isActivityPerformed = true
                        finish()
                    }
                    // Only a success reloads QuestionDetailsFragment, through setListData() with
                    // no argument; the error posts from cacheModified (arg2 4) are ignored here.
                    634 -> {
                        if (msg.arg2 != 3)
                            return
                        val fragment = getFragment()
                        if (fragment is QuestionDetailsFragment) {
                            fragment.setListData()
                        }
                    }
                    // Marks reviewDeleted so the result set on back reports it, then reloads the
                    // reviews list; 630 below does the same.
                    625 -> {
                        if (msg.arg2 != 3)
                            return
                        val fragment = getFragment()
                        if (fragment is ReviewsFragment) {
                            reviewDeleted = true
                            fragment.setListData(true)
                        }
                    }
                    // A successful question removal closes the screen. cacheModified has already
                    // removed the question from the caches before posting.
                    644 -> {
                        if (msg.arg2 != 3)
                            return
                        isActivityPerformed = true
                        finish()
                    }
                    // Both types only reload question details after a success.
                    639, 640 -> {
                        if (msg.arg2 == 3) {
                            val fragment = getFragment()
                            if (fragment is QuestionDetailsFragment) {
                                fragment.setListData()
                            }
                        }
                    }
                    630 -> {
                        if (msg.arg2 != 3)
                            return
                        val fragment = getFragment()
                        if (fragment is ReviewsFragment) {
                            reviewDeleted = true
                            fragment.setListData(true)
                        }
                    }
                    else -> super.handleUI(msg)
                }
            } else {
                super.handleUI(msg)
            }
        }
    }

    /**
     * Looks the hosted fragment up again by fragmentTag. The cast expects the fragment committed
     * in onMAMCreate to be present.
     */
    private fun getFragment(): Fragment {
        return supportFragmentManager.findFragmentByTag(fragmentTag) as Fragment
    }

    @SuppressLint("NewApi")
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)
        if (!response.isHandled) {
            if (response.isError) {
                when (transaction?.requestType) {
                    // Errors for these three types dismiss the progress dialog keyed "Question"
                    // and post arg2 4 with errorString.
                    605, 633, 643 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Question")
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction!!.requestType, 4, response.errorString))
                    }
                    // Only the delete, accept and flag types dismiss a progress dialog, each using
                    // the same key it was shown with (for example "Delete Question" in
                    // deleteQuestion). The list loads post the error without dismissing anything.
                    601, 603, 607, 608, 626, 627, 635, 636, 628, 629, 637, 638, 634, 625, 644, 639, 640, 630, 678 -> {
                        when (transaction!!.requestType) {
                            634 -> ProgressDialogHandler.dismiss(instance.get(), "Delete Answer")
                            625 -> ProgressDialogHandler.dismiss(instance.get(), "Delete Review")
                            644 -> ProgressDialogHandler.dismiss(instance.get(), "Delete Question")
                            639 -> ProgressDialogHandler.dismiss(instance.get(), "Accept Answer")
                            640 -> ProgressDialogHandler.dismiss(instance.get(), "Flag Answer")
                            630 -> ProgressDialogHandler.dismiss(instance.get(), "Flag Review")
                        }
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 4, response.errorString))
                    }
                    else -> super.cacheModified(transaction)
                }
            } else {
                when (transaction?.requestType) {
                    // Success forwards transaction.extraInfo, which handleUI passes on only when
                    // it is a Boolean.
                    601, 603 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction!!.requestType, 3, transaction.extraInfo))
                    }
                    605 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Question")
                        // A response without an "answer" entry is reported as a failure carrying
                        // the server message.
                        if (null != transaction!!.mResponse.response && null != transaction.mResponse.response["answer"]) {
                            val model = transaction.mResponse.response["answer"] as AnswersModel
                            // Keeps an accepted answer on top. If the first cached answer is
                            // accepted, the new one goes to index 1, otherwise to index 0. For
                            // example, [A accepted, B] becomes [A, new, B], while [B, C] becomes
                            // [new, B, C].
                            val isAcceptedAns = Cache.questionMaster[questionId]?.answers!!.isNotEmpty() && Cache.questionMaster[questionId]!!.answers[0].isAcceptedAns
                            var questionModel = Cache.questionMaster[questionId]
                            questionModel?.answers?.add(if (isAcceptedAns) 1 else 0, model)
                            questionModel = Cache.questionMaster[questionId]
                            if (questionModel != null)
                                // ansCount is set to the list size rather than incremented, so it
                                // matches the list after the insert.
                                questionModel.ansCount = Cache.questionMaster[questionId]?.answers!!.size
                            questionModel = Cache.questionMaster[questionId]
                            // updatedCount starts from the questionMaster size and is replaced by
                            // the course copy's count when that question is found; this value is
                            // then written into tempCourseQuestionList.
                            var updatedCount = questionModel?.answers!!.size
                            val learnModel = Cache.learnMasterMap[courseId]
                            for (qModel in learnModel!!.questions) {
                                if (qModel.id == questionId) {
                                    // The contains check stops the same model from being added
                                    // twice to this list. Here the answer always goes to index 0,
                                    // without the accepted-answer rule used above.
                                    if (!qModel.answers.contains(model)) {
                                        qModel.answers.add(0, model)
                                    }
                                    qModel.ansCount = qModel.answers.size
                                    updatedCount = qModel.ansCount
                                }
                            }
                            for (question in Cache.tempCourseQuestionList) {
                                if (question.id == questionId) {
                                    question.ansCount = updatedCount
                                }
                            }
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3, transaction.mResponse.response["message"]))
                        } else {
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 4, transaction.mResponse.response["message"]))
                        }
                    }
                    633 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Question")
                        // If the response has no "success" entry, nothing is posted and handleUI
                        // never runs for this response.
                        if (null != transaction!!.mResponse.response && null != transaction.mResponse.response["success"]) {
                            val message = transaction.mResponse.response["message"]
                            val success = transaction.mResponse.response["success"] as Boolean
                            if (success) {
                                val totalAnsweredQuestions = transaction.mResponse.response["total_answered_questions"] as String
                                val intent = Intent()
                                intent.putExtra("total_answered_questions", totalAnsweredQuestions)
                                // The try covers the !! lookup, so a question missing from
                                // questionMaster only prints a trace and the success message is
                                // still posted. The new comment text is taken from
                                // requestParam[0].
                                try {
                                    for (answersModel in Cache.questionMaster[questionId]!!.answers) {
                                        if (answersModel.id == answerId) {
                                            answersModel.msgComment = transaction.requestParam[0]
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3, message))
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 4, message))
                            }
                        }
                    }
                    // On success these list loads forward extraInfo, as 601 and 603 do.
                    607, 608, 626, 627, 635, 636, 628, 629, 637, 638 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction!!.requestType, 3, transaction.extraInfo))
                    }
                    643 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Question")
                        // Only the presence of "success" is checked, not its value.
                        if (null != transaction!!.mResponse.response && null != transaction.mResponse.response["success"]) {
                            val message = transaction.mResponse.response["message"]
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3, message))
                        }
                    }
                    634 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Delete Answer")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]

                            // "data" is optional. When it is present, its total_answered_questions
                            // must be an Int, and it updates the course.
                            val hashMap = transaction.mResponse.response["data"] as HashMap<*, *>?
                            if (null != hashMap) {
                                val totalAnsweredQuestions = hashMap["total_answered_questions"] as Int
                                mLearnModel!!.setTotalAnsweredQuestions(totalAnsweredQuestions)
                            }
                            // The id of the removed answer is requestParam[0]; this local hides
                            // the answerId field inside this branch.
                            val answerId = transaction.requestParam[0]
                            // Each course question drops at most one matching answer. The break
                            // right after remove is required, because continuing a for-each over
                            // an ArrayList after a removal throws ConcurrentModificationException.
                            // The course must be cached, or the !! throws.
                            for (model in mLearnModel!!.questions) {
                                if (!model.answers.isEmpty()) {
                                    for (answersModel in model.answers) {
                                        if (answersModel.id == answerId) {
                                            model.answers.remove(answersModel)
                                            model.ansCount = model.answers.size
                                            break
                                        }
                                    }
                                }
                            }

                            var answersModels: ArrayList<AnswersModel>? = null
                            val questionModelTmp = Cache.questionMaster[questionId]
                            if (null != questionModelTmp) {
                                answersModels = questionModelTmp.answers
                            }
                            // Same removal on the questionMaster copy, which also updates that
                            // question's ansCount.
                            if (answersModels != null && answersModels.size > 0) {
                                for (model in answersModels) {
                                    if (model.id == answerId) {
                                        answersModels.remove(model)
                                        Cache.questionMaster[questionId]?.ansCount = answersModels.size
                                        break
                                    }
                                }
                            }

                            // The count in each matching tempCourseQuestionList entry is
                            // recomputed from that entry's own answers list.
                            for (model in Cache.tempCourseQuestionList) {
                                if (model.id == questionId) {
                                    model.ansCount = model.answers.size
                                }
                            }
                            // Posted with no obj, since handleUI for 634 checks only arg2.
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                        }
                    }
                    625 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Delete Review")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]
                            val reviewId = transaction.requestParam[0]

                            // When data is present, average_rating must be a Double.
                            val hashMap = transaction.mResponse.response["data"] as HashMap<*, *>?
                            if (null != hashMap) {
                                val averageRating = hashMap["average_rating"] as Double
                                mLearnModel!!.setAverageRating(averageRating)
                            }
                            // Removing the review also clears the user's own rating state (rating
                            // 0.0, not anonymous, not rated) and sets both totals to the remaining
                            // review count; for example, 5 reviews become 4.
                            for (model in mLearnModel!!.reviews) {
                                if (model.id == reviewId) {
                                    mLearnModel.reviews.remove(model)
                                    mLearnModel.setMyRating(0.0)
                                    mLearnModel.setMyAnonymousRating(false)
                                    mLearnModel.setRated(false)
                                    mLearnModel.setTotalUserRatings(mLearnModel.reviews.size)
                                    mLearnModel.setReviewsCount(mLearnModel.reviews.size)
                                    break
                                }
                            }
                            // Mirrors the removal in tempReviewsList, again breaking right after
                            // remove.
                            for (model in Cache.tempReviewsList) {
                                if (model.id == reviewId) {
                                    Cache.tempReviewsList.remove(model)
                                    break
                                }
                            }
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                        }
                    }
                    644 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Delete Question")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]
                            // The course list is edited only when totalQuestions is above zero;
                            // totalQuestions is then reset to the remaining list size.
                            if (mLearnModel!!.totalQuestions > 0) {
                                for (questionModel in mLearnModel.questions) {
                                    if (questionModel.id == questionId) {
                                        mLearnModel.questions.remove(questionModel)
                                        break
                                    }
                                }
                                mLearnModel.totalQuestions = mLearnModel.questions.size
                            }
                            val questionModel = Cache.questionMaster[questionId]
                            // The two-argument remove deletes the entry only while the key still
                            // maps to this same model. The question must be cached, or the !!
                            // throws.
                            Cache.questionMaster.remove(questionModel!!.id, questionModel)
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                        }
                    }
                    639 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Accept Answer")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]
                            val replyId = transaction.requestParam[0]

                            // In each of the three caches, the answer whose id equals
                            // requestParam[0] is flagged accepted, every other answer is
                            // unflagged, and the chosen one moves to index 0. It is kept in a
                            // local and moved after the loop, so the list is never changed while
                            // it is being iterated. For example, accepting D in [B, C, D] gives
                            // [D, B, C].
                            for (model in mLearnModel!!.questions) {
                                if (model.id == questionId) {
                                    var answersModelTmp: AnswersModel? = null
                                    for (answersModel in model.answers) {
                                        if (answersModel.id == replyId) {
                                            answersModel.isAcceptedAns = true
                                            answersModelTmp = answersModel
                                        } else {
                                            answersModel.isAcceptedAns = false
                                        }
                                    }
                                    if (null != answersModelTmp) {
                                        model.answers.remove(answersModelTmp)
                                        model.answers.add(0, answersModelTmp)
                                    }
                                    break
                                }
                            }
                            val questionModelTmp = Cache.questionMaster[questionId]
                            if (null != questionModelTmp) {
                                var answersModelTmp: AnswersModel? = null
                                for (answersModel in questionModelTmp.answers) {
                                    if (answersModel.id == replyId) {
                                        answersModel.isAcceptedAns = true
                                        answersModelTmp = answersModel
                                    } else {
                                        answersModel.isAcceptedAns = false
                                    }
                                }
                                if (null != answersModelTmp) {
                                    questionModelTmp.answers.remove(answersModelTmp)
                                    questionModelTmp.answers.add(0, answersModelTmp)
                                }
                            }
                            for (model in Cache.tempCourseQuestionList) {
                                if (model.id == questionId) {
                                    var answersModelTmp: AnswersModel? = null
                                    for (answersModel in model.answers) {
                                        if (answersModel.id == replyId) {
                                            answersModel.isAcceptedAns = true
                                            answersModelTmp = answersModel
                                        } else {
                                            answersModel.isAcceptedAns = false
                                        }
                                    }
                                    if (null != answersModelTmp) {
                                        model.answers.remove(answersModelTmp)
                                        model.answers.add(0, answersModelTmp)
                                    }
                                    break
                                }
                            }
                        }
                        // Posted outside the null check, so handleUI reloads details even when the
                        // response body is null.
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                    }
                    640 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Flag Answer")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]
                            // For flags, the answer id is the third request parameter, not the
                            // first.
                            val replyId = transaction.requestParam[2]
                            // Flagging removes the answer from all three caches and resets
                            // ansCount to the new size. The questionMaster copy finds the match
                            // first and removes it after the loop.
                            for (model in mLearnModel!!.questions) {
                                if (model.id == questionId) {
                                    for (answersModel in model.answers) {
                                        if (answersModel.id == replyId) {
                                            model.answers.remove(answersModel)
                                            model.ansCount = model.answers.size
                                            break
                                        }
                                    }
                                }
                            }
                            val questionModelTmp = Cache.questionMaster[questionId]
                            if (null != questionModelTmp) {
                                var matchedAnswer: AnswersModel? = null
                                for (answersModel in questionModelTmp.answers) {
                                    if (answersModel.id == replyId) {
                                        matchedAnswer = answersModel
                                        break
                                    }
                                }
                                if (null != matchedAnswer) {
                                    questionModelTmp.answers.remove(matchedAnswer)
                                    questionModelTmp.ansCount = questionModelTmp.answers.size
                                }
                            }

                            for (model in Cache.tempCourseQuestionList) {
                                if (model.id == questionId) {
                                    for (answersModel in model.answers) {
                                        if (answersModel.id == replyId) {
                                            model.answers.remove(answersModel)
                                            model.ansCount = model.answers.size
                                            break
                                        }
                                    }
                                }
                            }
                        }
                        // Posted outside the null check, as in 639.
                        mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                    }
                    630 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "Flag Review")
                        if (null != transaction!!.mResponse.response) {
                            val mLearnModel = Cache.learnMasterMap[courseId]
                            // The review id is requestParam[2]. Unlike 625, this branch leaves the
                            // user's own rating fields and the average rating untouched.
                            val reviewId = transaction.requestParam[2]
                            for (model in mLearnModel!!.reviews) {
                                if (model.id == reviewId) {
                                    mLearnModel.reviews.remove(model)
                                    mLearnModel.setTotalUserRatings(mLearnModel.reviews.size)
                                    mLearnModel.setReviewsCount(mLearnModel.reviews.size)
                                    break
                                }
                            }
                            for (model in Cache.tempReviewsList) {
                                if (model.id == reviewId) {
                                    Cache.tempReviewsList.remove(model)
                                    break
                                }
                            }
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3))
                        }
                    }
                    678 -> {
                        // The message is read from inside the "data" map, while the other types
                        // read "message" at the top level.
                        if (null != transaction!!.mResponse.response && null != transaction.mResponse.response["data"]) {
                            val hashMap = transaction.mResponse.response["data"] as HashMap<*, *>
                            val message = hashMap["message"]
                            mHandler.sendMessage(mHandler.obtainMessage(1, transaction.requestType, 3, message))
                        }
                    }
                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d(TAG, "cacheModified() : END")
        return response
    }

    /**
     * The more-actions button is recognised by its view tag matching the more_action drawable set
     * in onMAMCreate; every other click goes to the superclass.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.image_action_btn && Utility.getViewTag(view) == R.drawable.more_action) {
            showMoreOptions()
        } else {
            super.onClick(view)
        }
    }

    /**
     * Back is always consumed here, so handleBack decides whether to ask first, set a result or
     * just finish.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val result: Boolean
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            result = true
        } else {
            result = super.onKeyDown(keyCode, event)
        }
        return result
    }

    /**
     * The toolbar home arrow goes through the same handleBack, and the superclass still receives
     * the item afterwards.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * An edit form with unsaved changes (isDirty) stops the close and asks first. Only the reviews
     * screen sets a result, carrying reviewDeleted; other tags finish without setting one.
     */
    private fun handleBack() {
        if (fragmentTag == "QuestionAnswerEditFragment") {
            val fragment = getFragment()
            if (fragment is QuestionAnswerEditFragment && fragment.isDirty) {
                showCancelEditDialog()
                return
            }
        } else if (fragmentTag == "ReviewsFragment") {
            val intent = Intent()
            intent.putExtra("isReviewDeletedFlag", reviewDeleted)
            setResult(Activity.RESULT_OK, intent)
        }
        isActivityPerformed = true
        finish()
    }

    /**
     * Intercepts VIEW intents whose browser application id extra equals this app's package name,
     * as links clicked in this app's own text carry. LinkifyWithMangoApps gets the first chance to
     * open them inside the app.
     */
    override fun startActivity(intent: Intent?) {
        // Throws at once for a null intent.
        intent!!
        var handled = false
        if (TextUtils.equals(intent.action, "android.intent.action.VIEW")) {
            val sourceApplication = intent.getStringExtra("com.android.browser.application_id")
            if (TextUtils.equals(applicationContext.packageName, sourceApplication)) {
                val applink = LinkifyWithMangoApps(instance.get(), intent)
                handled = applink.handleLinkifyText()
                if (handled) {
                    isActivityPerformed = true
                }
            }
        }
        // Falls back to the normal start only when the link was not handled and the activity
        // reference is still set.
        if (!handled && null != instance.get()) {
            super.startActivity(intent)
        }
    }

    /**
     * The author gets Edit and Delete. Anyone else who can open the popup (admins, per
     * onMAMCreate) gets only Delete. The question must be in questionMaster.
     */
    private fun showMoreOptions() {
        val questionModel = Cache.questionMaster[questionId]!!
        val moreOptionValues = if (questionModel.quesAuthorID.equals(Engage.felixId)) intArrayOf(R.string.str_edit, R.string.str_delete) else intArrayOf(R.string.str_delete)
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(moreOptionValues, instance.get(), MoreOptionsItemClickListener(),
                getString(R.string.str_mark_everything_as_read))

        // Anchored at the top right, offset by arrow_padding horizontally and by half the header
        // height plus arrow_padding vertically, so the popup sits just below the toolbar button.
        moreOptionsPopup.showAtLocation(findViewById<View>(R.id.image_action_btn),
                Gravity.TOP or Gravity.RIGHT,
                resources.getDimension(R.dimen.arrow_padding).toInt(),
                (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() +
                        resources.getDimension(R.dimen.arrow_padding).toInt())
    }

    /**
     * Each row's view tag holds the string resource id of its option, and that id decides the
     * action. The popup is dismissed after any click in the options list.
     */
    private inner class MoreOptionsItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
            if (adapterView.id == R.id.more_option_list) {
                val id_ = view.tag as Int
                if (id_ == R.string.str_edit) {
                    editQuestion()
                } else if (id_ == R.string.str_delete) {
                    showDeleteQuestionDialog()
                }
                moreOptionsPopup.dismiss()
            }
        }
    }

    /**
     * Editing is handed to QuestionDetailsFragment; nothing happens if another fragment is hosted.
     */
    private fun editQuestion() {
        val fragment = getFragment()
        if (fragment is QuestionDetailsFragment) {
            fragment.handleEditQuestion()
        }
    }

    /**
     * OK hides the keyboard and finishes, dropping the edits. No, a tap outside, or back only
     * close the dialog.
     */
    private fun showCancelEditDialog() {
        val builder = AlertDialog.Builder(instance.get()!!, R.style.AppCompatAlertDialogStyle)
        builder.setTitle("")
        builder.setMessage(R.string.str_cancel_edit_text)
        builder.setPositiveButton(getString(R.string.ok)) { alert, _ ->
            alert.dismiss()
            Utility.hideKeyboard(instance.get())
            isActivityPerformed = true
            finish()
        }
        builder.setNegativeButton(getString(android.R.string.no)) { alert, _ -> alert.dismiss() }

        val alert = builder.create()
        alert.requestWindowFeature(Window.FEATURE_NO_TITLE)
        alert.setCanceledOnTouchOutside(true)
        alert.setCancelable(true)
        UiUtility.showThemeAlertDialog(alert, instance.get(), null)
    }

    @SuppressLint("DefaultLocale")
    private fun showDeleteQuestionDialog() {
        // Built from the "are you sure" text, a space, the question word lowercased with the
        // default locale, and "?".
        val message = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_question).lowercase(Locale.getDefault()) + "?"
        val dialog = UiUtility.getDialogBox(instance.get(), instance.get(), getString(R.string.str_delete), message)
        dialog.setTitle(R.string.str_delete)
        // The dialog layout uses the sign-out yes/no button ids, and both buttons must exist or
        // the !! throws.
        val yesButton = dialog.findViewById<View>(R.id.signout_yes_btn_id)!!
        yesButton.setOnClickListener { deleteQuestion(dialog) }
        val noButton = dialog.findViewById<View>(R.id.signout_no_btn_id)!!
        noButton.setOnClickListener { dialog.dismiss() }
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * The progress key "Delete Question" must match the one cacheModified dismisses for request
     * type 644; on success, handleUI for 644 then closes the screen. The request is sent with
     * BaseActivity.baseIntsance as its context.
     */
    private fun deleteQuestion(dialog: AppCompatDialog) {
        dialog.dismiss()
        ProgressDialogHandler.show(this, getString(R.string.processing_str), true, false, "Delete Question")
        RequestUtility.deleteCourseQuestion(BaseActivity.baseIntsance.get(), courseId, questionId)
    }
}
