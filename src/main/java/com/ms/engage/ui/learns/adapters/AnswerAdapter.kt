/*
 * Shows the answers to one course question as list rows, and lets the user vote on, edit, delete,
 * accept or flag each answer. onBindViewHolder fills a row from its AnswersModel and wires that
 * row's clicks to the companion handlers. The vote handlers send a request through RequestUtility
 * and then change the model's counts and selfVote locally, so the row updates without waiting for
 * a reply. The overflow menu routes each choice to the caller's EditClickListener, to a
 * confirmation dialog, or to the flag dialog. Every one of these paths reads the adapter's
 * context, so that context must stay set for as long as rows are shown.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.AnwserItemBinding
import com.ms.engage.model.AnswersModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.UpvoteDownvoteActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/**
 * dataList is held by reference, so a caller that changes the list must also call the matching
 * notify method. courseId and questionId are read only when the delete and accept requests are
 * built.
 */
class AnswerAdapter(
    var context: Context?,
    var courseId: String?,
    var questionId: String?,
    var dataList: ArrayList<AnswersModel>,
    var listener: EditClickListener
) : RecyclerView.Adapter<AnswerAdapter.AnswerHolder>() {

    /**
     * Cast once at construction, so the adapter must be created with a non-null BaseActivity; any
     * other context fails here. Every request and progress dialog below goes through this field.
     */
    private var activity: BaseActivity = context as BaseActivity

    override fun getItemCount(): Int = dataList.size


    /**
     * Builds and shows the flag dialog for one answer. Submit and the keyboard's Done action both
     * dismiss the dialog, show a progress dialog and send the same flag request. The reason code
     * is "1" only when the inappropriate button is checked; any other state, including no
     * selection, sends "2".
     */
    fun handleFlagThisAnswer(context: Context, answerID: String?) {
        val dialog = AppCompatDialog(context, R.style.AppCompatAlertDialogStyle)
        dialog.setTitle(context.getString(R.string.str_flag_content))
        dialog.setContentView(R.layout.flag_this_feed_layout)
        val radioGroupType: RadioGroup? = dialog.findViewById(R.id.radio_group)
        val editText: AppCompatEditText? = dialog.findViewById(R.id.ed_comment)
        val countTextView: TextView? = dialog.findViewById(R.id.count_text_view)
        val cancelButton: Button? = dialog.findViewById<AppCompatButton>(R.id.cancel_btn)
        val submitButton: Button? = dialog.findViewById<AppCompatButton>(R.id.submit_btn)
        dialog.setCanceledOnTouchOutside(true)
        // The !! here and below require flag_this_feed_layout to contain every looked-up view; a
        // missing id throws when the dialog opens.
        cancelButton!!.setOnClickListener { dialog.dismiss() }
        submitButton!!.setOnClickListener { view ->
            dialog.dismiss()
            ProgressDialogHandler.show(activity, context.getString(R.string.processing_str), true, false, "Flag Answer")
            RequestUtility.flagCourseAnswer(activity, editText!!.text.toString(), if (radioGroupType!!.checkedRadioButtonId == R.id.inappropriate) "1" else "2", answerID)
        }
        Utility.setEmojiFilter(editText)
        // Turning off horizontal scrolling and allowing unlimited lines lets a long comment wrap
        // onto many lines instead of scrolling sideways on one line.
        editText!!.onFocusChangeListener = EditTextFocusListener(editText)
        editText.setHorizontallyScrolling(false)
        editText.maxLines = Integer.MAX_VALUE
        // Any action other than Done returns false, so the editor keeps its default handling for
        // it.
        editText.setOnEditorActionListener { textView: TextView, actionId: Int, keyEvent: KeyEvent? ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                dialog.dismiss()
                ProgressDialogHandler.show(activity, context.getString(R.string.processing_str), true, false, "Flag Answer")
                RequestUtility.flagCourseAnswer(activity, editText.text.toString(), if (radioGroupType!!.checkedRadioButtonId == R.id.inappropriate) "1" else "2", answerID)
                return@setOnEditorActionListener true
            }
            false
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // This method is empty
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Shows the typed length against the limit from resources, for example "12 / 500"
                // if that limit were 500. It only counts characters and does not stop input past
                // the limit.
                countTextView?.text = "${s.length} / ${context.resources.getInteger(R.integer.default_text_limit)}"
            }

            override fun afterTextChanged(s: Editable) {
                // This method is empty
            }
        })
        // The theming below runs after show(). The title is set a second time as a SpannableString
        // so that it appears in the theme colour.
        dialog.show()
        val ss = SpannableString(context.getString(R.string.str_flag_content))
        val themeColor: Int = ContextCompat.getColor(context, R.color.theme_color)
        ss.setSpan(ForegroundColorSpan(themeColor), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.setTitle(ss)
        MAThemeUtil.setRadioColor(radioGroupType!!.findViewById<RadioButton>(R.id.inappropriate))
        MAThemeUtil.setRadioColor(radioGroupType.findViewById<RadioButton>(R.id.againstPolicy))
        cancelButton.setTextColor(themeColor)
        submitButton.setTextColor(themeColor)
        // SRC_IN replaces the colour of the field's background drawable with the theme colour and
        // keeps its shape.
        editText.background.colorFilter = PorterDuffColorFilter(themeColor, PorterDuff.Mode.SRC_IN)
    }

    /**
     * Opens the detail screen for one answer, passing its id under the "answerID" key. The like
     * and dislike count areas both lead here.
     */
    private fun openAnswerDetail(answerID: String?) {
        val intent = Intent(context, UpvoteDownvoteActivity::class.java)
        intent.putExtra("answerID", answerID)
        val hostContext = context
        // Because of the cast in the constructor, this check passes whenever the adapter exists,
        // so isActivityPerformed is always set before the new screen starts.
        if (hostContext is BaseActivity) {
            activity.isActivityPerformed = true
        }
        hostContext!!.startActivity(intent)
    }

    /**
     * Row listeners capture this bind's model and holder, not a position. They are set again on
     * every bind, so a recycled row never acts on the answer it showed before.
     */
    override fun onBindViewHolder(holder: AnswerHolder, position: Int) {
        val data = dataList[position]
        holder.binding.answerText.text = data.msgComment
        // If createdAt is not a valid number or the format fails, the exception is swallowed and
        // the by-line is cleared for this bind.
        try {
            holder.binding.timeBy.text = String.format(context!!.getString(R.string.str_format_by),
                "${data.ansAuthor} ${TimeUtility.formatMessegeTime(data.createdAt.toLong())}")
        } catch (e: Exception) {
            holder.binding.timeBy.text = ""
        }
        if (data.isAcceptedAns) {
            holder.binding.tickIcon.show()
        } else {
            holder.binding.tickIcon.hide()
        }

        // The if branch picks the colour and also sets the label: a "upvote" selfVote shows the
        // upvoted text in grey; any other value shows the plain label in the selector colour.
        holder.binding.upvoteTxt.setTextColor(
            ContextCompat.getColor(
                context!!,
                if (data.selfVote == "upvote") {
                    holder.binding.upvoteTxt.text = context!!.getString(R.string.str_upvoted)
                    R.color.grey
                }else{
                    holder.binding.upvoteTxt.text = context!!.getString(R.string.str_upvote)
                    R.color.list_item_text_selector
                }
            )
        )
        
        holder.binding.downvoteTxt.setTextColor(
            ContextCompat.getColor(
                context!!, if (data.selfVote == "downvote") {
                    holder.binding.downvoteTxt.text = context!!.getString(R.string.str_downvoted)
                    R.color.grey
                }else{
                    holder.binding.downvoteTxt.text = context!!.getString(R.string.str_downvote)
                    R.color.list_item_text_selector
                }
            )
        )

        // Both vote labels stay clickable in every state. Clicking the active vote again reverts
        // it, as the handlers below show.
        holder.binding.upvoteTxt.setOnClickListener { view -> onUpvoteClick(data, this, holder, view) }
        holder.binding.downvoteTxt.setOnClickListener { view ->
            onDownvoteClick(
                data,
                this,
                holder,
                view
            )
        }
        // The count texts are filled from the model here. The vote handlers later read them back
        // as integers.
        updateVoteColors(holder, data.upvoteCount, data.downvoteCount)

        holder.binding.likeCountLayout.setOnClickListener { view -> onLikeCountClick(this, data, view) }
        holder.binding.dislikeCountLayout.setOnClickListener { view -> onDislikeCountClick(this, data, view) }
        holder.binding.llMoreAction.setOnClickListener { view -> onMoreActionClick(this, holder, data, view) }
    }

    /**
     * Writes both counts and colours the icons as a pair. Only when both counts are zero are the
     * two icons grey. Otherwise both take their vote colours, even when one count is zero: for
     * example, 0 up and 2 down colours both icons.
     */
    private fun updateVoteColors(holder: AnswerHolder, likeCount: Int, dislikeCount: Int) {
        holder.binding.likeCountTxt.text = likeCount.toString()
        holder.binding.dislikeCountTxt.text = dislikeCount.toString()
        if (likeCount == 0 && dislikeCount == 0) {
            holder.binding.likeImg.setTextColor(ContextCompat.getColor(context!!, R.color.grey_company_news))
            holder.binding.dislikeImg.setTextColor(ContextCompat.getColor(context!!, R.color.grey_company_news))
        }else {
            holder.binding.likeImg.setTextColor(ContextCompat.getColor(context!!, R.color.rsvp_attending_normal))
            holder.binding.dislikeImg.setTextColor(ContextCompat.getColor(context!!, R.color.rsvp_not_attending_border_selected))
        }
    }

    /**
     * Rows are inflated with the adapter's context and are not attached to the parent;
     * RecyclerView attaches them itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AnswerHolder {
        val binding =
            AnwserItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return AnswerHolder(binding)
    }

    /**
     * Declared inner but uses nothing from the adapter; it only carries the row binding.
     */
    inner class AnswerHolder(val binding: AnwserItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )

    companion object {

        /** Yes on the delete-answer confirmation (AnswerDialogClickListener kind 0): deletes the answer. */
        @JvmStatic
        fun onDeleteConfirmed(adapter: AnswerAdapter, model: AnswersModel, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            ProgressDialogHandler.show(adapter.context as FragmentActivity?, adapter.context!!.getString(R.string.processing_str),
                true, false, "Delete Answer")
            RequestUtility.deleteCourseAnswer(adapter.activity, adapter.courseId, adapter.questionId, model.id)
        }

        /**
         * Done on the flag-answer comment (AnswerEditorActionListener): flags the answer (answerId)
         * with the chosen reason and the comment, as Submit does; other actions are not handled.
         */
        @JvmStatic
        fun onFlagEditorAction(dialog: AppCompatDialog, adapter: AnswerAdapter, context: Context, editText: AppCompatEditText,
                               radioGroup: RadioGroup, answerId: String?, textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
            if (EditorInfo.IME_ACTION_DONE != actionId)
                return false
            dialog.dismiss()
            ProgressDialogHandler.show(adapter.activity, context.getString(R.string.processing_str), true, false, "Flag Answer")
            RequestUtility.flagCourseAnswer(adapter.activity, editText.text.toString(),
                if (radioGroup.checkedRadioButtonId == R.id.inappropriate) "1" else "2", answerId)
            return true
        }

        /**
         * Sends the upvote request first, then updates the row and model to match. Every branch is
         * chosen from selfVote as it stood before the click.
         */
        @JvmStatic
        fun onUpvoteClick(data: AnswersModel, adapter: AnswerAdapter, holder: AnswerHolder, view: View) {

            // Direction 1 means up. A second click on an active upvote sends a revert instead of a
            // new vote.
            if (data.selfVote == "upvote") {
               RequestUtility.revertAnswerVote(adapter.activity, data, 1)
            }else{
               RequestUtility.upvoteDownvoteAnswer(adapter.activity, data, 1)
            }

            if (data.selfVote == "upvote"){
                holder.binding.upvoteTxt.text = adapter.context!!.getString(R.string.str_upvote)
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!,
                    R.color.list_item_text_selector))
                // The guard reads the displayed count, not the model, so a count shown as 0 is
                // never taken below zero. The text must parse as an integer; updateVoteColors
                // keeps it that way.
                if (holder.binding.likeCountTxt.text.toString().toInt() > 0) {
                    data.upvoteCount--
                }
                data.selfVote = ""
            }else if (data.selfVote == "downvote"){
                // Switching from a downvote moves one vote across. For example, 3 up and 2 down
                // with selfVote "downvote" becomes 4 up and 1 down with selfVote "upvote".
                holder.binding.upvoteTxt.text = adapter.context!!.getString(R.string.str_upvoted)
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!,
                    R.color.grey))

                //Decrement the downvote count
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.list_item_text_selector))
                holder.binding.downvoteTxt.text = adapter.context!!.getString(R.string.str_downvote)
                if (holder.binding.dislikeCountTxt.text.toString().toInt() > 0) {
                    data.downvoteCount--
                }
                data.upvoteCount++

                data.selfVote = "upvote"
            }else {
                // With no earlier vote, only the upvote count rises, and the downvote label is
                // left as it is.
                holder.binding.upvoteTxt.text = adapter.context!!.getString(R.string.str_upvoted)
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor( adapter.context!!,
                    R.color.grey))
                data.upvoteCount++
                data.selfVote = "upvote"
            }
            // Rewrites both count texts from the updated model, which the next click's guards will
            // read.
            adapter.updateVoteColors(holder, data.upvoteCount, data.downvoteCount)
        }

        /**
         * Mirrors onUpvoteClick with direction 0 for down, following the same order: request
         * first, then the local state changes.
         */
        @JvmStatic
        fun onDownvoteClick(data: AnswersModel, adapter: AnswerAdapter, holder: AnswerHolder, view: View) {

            if (data.selfVote == "downvote") {
               RequestUtility.revertAnswerVote(adapter.activity, data, 0)
            }else{
               RequestUtility.upvoteDownvoteAnswer(adapter.activity, data, 0)
            }

            // Switching from an upvote: for example, 3 up and 2 down with selfVote "upvote"
            // becomes 2 up and 3 down with selfVote "downvote".
            if (data.selfVote == "upvote"){
                holder.binding.downvoteTxt.text = adapter.context!!.getString(R.string.str_downvoted)
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!,
                    R.color.grey))

                //Decrement the upvote count
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!, R.color.list_item_text_selector))
                holder.binding.upvoteTxt.text = adapter.context!!.getString(R.string.str_upvote)
                if (holder.binding.likeCountTxt.text.toString().toInt() > 0) {
                    data.upvoteCount--
                }
                data.downvoteCount++
                data.selfVote = "downvote"
            }else if (data.selfVote == "downvote"){
                // Clicking an active downvote clears it. The count falls only while the displayed
                // dislike count is above zero, and selfVote becomes empty.
                holder.binding.downvoteTxt.text = adapter.context!!.getString(R.string.str_downvote)
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!,
                    R.color.list_item_text_selector))
                if (holder.binding.dislikeCountTxt.text.toString().toInt() > 0) {
                    data.downvoteCount--
                }
                data.selfVote = ""
            }else {
                // With no earlier vote, only the downvote count rises.
                holder.binding.downvoteTxt.text = adapter.context!!.getString(R.string.str_downvoted)
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(adapter.context!!,
                    R.color.grey))
                data.downvoteCount++
                data.selfVote = "downvote"
            }
            adapter.updateVoteColors(holder, data.upvoteCount, data.downvoteCount)
        }

        /**
         * Both count areas open the same detail screen; the view argument is not used.
         */
        fun onLikeCountClick(adapter: AnswerAdapter, data: AnswersModel, view: View) {
            adapter.openAnswerDetail(data.id)
        }

        fun onDislikeCountClick(adapter: AnswerAdapter, data: AnswersModel, view: View) {
            adapter.openAnswerDetail(data.id)
        }

        /**
         * Builds the row's overflow menu. The rules below only turn items on and never hide one,
         * so the menu resource decides what shows by default.
         */
        @JvmStatic
        fun onMoreActionClick(adapter: AnswerAdapter, holder: AnswerHolder, data: AnswersModel, view: View) {
            val popup = PopupMenu(holder.binding.llMoreAction.context, holder.binding.llMoreAction, Gravity.START)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.vote_more_menu, popup.menu)
            // Admins may delete any answer the model marks deletable, and may flag any answer not
            // written by the current user.
            if (Engage.isAdmin) {
                if (data.canDeleteAns) {
                    popup.menu.findItem(R.id.delete).isVisible = true
                }
                if (data.ansAuthorID != Engage.felixId) {
                    popup.menu.findItem(R.id.flagAnswer).isVisible = true
                }
            } else {
                // Other users get delete only on their own deletable answer. In every other case
                // they get flag, including on their own answer when deleting is not allowed.
                if (data.ansAuthorID == Engage.felixId && data.canDeleteAns) {
                    popup.menu.findItem(R.id.delete).isVisible = true
                } else {
                    popup.menu.findItem(R.id.flagAnswer).isVisible = true
                }
            }
            // Edit appears only for the author, and only when the model allows editing, whether or
            // not the user is an admin.
            if (data.ansAuthorID == Engage.felixId && data.canEditAns) {
                popup.menu.findItem(R.id.edit).isVisible = true
            }

            // Accept is offered only while the answer is not already the accepted one.
            if (data.canAcceptAns && !data.isAcceptedAns){
                popup.menu.findItem(R.id.acceptAnswer).isVisible = true
            }

            // A new listener is created for each popup and bound to this row's model, so the menu
            // choice acts on the answer that was tapped.
            popup.setOnMenuItemClickListener(adapter.MyMenuItemClickListener(adapter.context!!, data))
            popup.show()
        }

    }

    /**
     * Shows a themed confirmation for delete or accept. The action is matched against localized
     * strings, so the caller must pass exactly R.string.str_delete or R.string.str_accept_answer.
     * Any other value gives a dialog with the message and no buttons.
     */
    internal fun showAlertDialog(msg: String,
                                model: AnswersModel, action: String) {

        val builder = AlertDialog.Builder(context!!, R.style.AppCompatAlertDialogStyle)
        builder.setMessage(msg)
        // The branch keys are resolved from the context each time, so they follow the current
        // locale, as do the values that the menu listener passes in.
        when (action) {
            context!!.getString(R.string.str_delete) -> {
                builder.setPositiveButton(context!!.getString(R.string.yes_txt)) { dialog, which ->
                    dialog.dismiss()
                    ProgressDialogHandler.show(
                        context as FragmentActivity?,
                        context!!.getString(R.string.processing_str),
                        true,
                        false,
                        "Delete Answer"
                    )

                    RequestUtility.deleteCourseAnswer(activity, courseId, questionId, model.id)
                }
                builder.setNegativeButton(context!!.getString(R.string.no_txt)) { dialog, which -> dialog.dismiss() }
            }
            context!!.getString(R.string.str_accept_answer) -> {
                val title = SpannableString(context!!.getString(R.string.str_confirm))
                val color = ContextCompat.getColor(context!!,
                    R.color.theme_color)
                title.setSpan(ForegroundColorSpan(color), 0,
                    title.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.setTitle(title)
                builder.setPositiveButton(context!!.getString(R.string.str_accept)) { dialog, which ->
                    dialog.dismiss()
                    ProgressDialogHandler.show(
                        context as FragmentActivity?,
                        context!!.getString(R.string.processing_str),
                        true,
                        false,
                        "Accept Answer"
                    )

                    // Accepting sends only the question and answer ids. The course id is used only
                    // by the delete request.
                    RequestUtility.acceptCourseAnswer(activity, questionId, model.id)
                }
                builder.setNegativeButton(context!!.getString(R.string.cancel_txt)) { dialog, which -> dialog.dismiss() }
            }
        }
        // The dialog is shown through UiUtility so that it gets the app's theme, rather than
        // through builder.show().
        val dialog = builder.create()
        UiUtility.showThemeAlertDialog(dialog, context, null)
    }

    /**
     * Routes one popup choice for the model it was built with. Edit is handed to the
     * EditClickListener; delete and accept go through showAlertDialog, and flag opens
     * handleFlagThisAnswer.
     */
    internal inner class MyMenuItemClickListener(private var context: Context,
                                                 private var model: AnswersModel
    ) : PopupMenu.OnMenuItemClickListener {

        @SuppressLint("DefaultLocale")
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {


            when (menuItem.itemId) {

                R.id.edit -> {
                    listener.editListener(model)
                }
                R.id.delete -> {
                    // Builds the question as the "are you sure" text, a space, the lowercased "one
                    // answer" text and a question mark. toLowerCase uses the default locale, which
                    // is why the DefaultLocale lint is suppressed.
                    showAlertDialog(context.getString(R.string.delete_alert_are_you_sure_you) + " " + context.getString(R.string.str_one_answer).toLowerCase() + "?", model, context.getString(R.string.str_delete))
                }
                R.id.acceptAnswer -> {
                    showAlertDialog(context.getString(R.string.accept_ans_msg), model, context.getString(R.string.str_accept_answer))
                }
                R.id.flagAnswer -> {
                    handleFlagThisAnswer(context, model.id)
                }
            }

            // Returns false for every item, including ids not handled above, so the click is never
            // reported as consumed.
            return false
        }
    }

}
