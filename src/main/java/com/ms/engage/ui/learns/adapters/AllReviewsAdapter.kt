/*
 * Shows a course's reviews in a RecyclerView, with an optional trailing footer row that asks the
 * host for more reviews whenever it is attached to the window. Review rows show the reviewer,
 * rating, comment, date and vote counts. Tapping vote labels sends a vote or revert request
 * through RequestUtility and updates the model and row in place. The overflow menu leads to
 * editing (RatingActivity), flagging (a dialog built here) or deleting (a confirm dialog) the
 * review. The companion functions take the adapter as an argument and share its activity, context
 * and courseId, so the adapter must exist before any of them run.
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
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.ReviewsListItemBinding
import com.ms.engage.model.ReviewsModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.ui.learns.UpvoteDownvoteActivity
import com.ms.engage.utils.Constants
import com.ms.engage.utils.hide
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.recycler.OnLoadMoreListener

import java.util.ArrayList
import java.util.Locale

/**
 * The context must be a BaseActivity because the activity field casts it at construction, and a
 * null or other context fails there. The adapter holds the list reference it is given, so rows
 * read whatever the caller has put in that list.
 */
class AllReviewsAdapter(val context: Context?, val courseId: String?, private var allReviewsList: ArrayList<ReviewsModel>, var moreListener:
OnLoadMoreListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object{
        const val REVIEW_ITEM = 1
        const val FOOTER_ITEM = 2
        var DP_50: Int = 50

        @JvmStatic

        fun openReviewerProfile(adapter: AllReviewsAdapter, model: ReviewsModel, view: View) {
            val intent: Intent?
            val id = model.users.id

            if (id == Engage.felixId) {
                intent = Intent(adapter.context, SelfProfileView::class.java)
            } else if (!Engage.isGuestUser) {
                intent = Intent(adapter.context, ColleagueProfileView::class.java)
            } else {
                return
            }
            intent.putExtra("felixId", id)
            intent.putExtra("currentTabNumber", 1)
            adapter.activity.isActivityPerformed = true
            adapter.context!!.startActivity(intent)
        }

        /**
         * Opens the same voter screen as openReviewFromCount; the like count layout uses this one.
         */
        fun openReviewDetails(adapter: AllReviewsAdapter, model: ReviewsModel, view: View) {
            adapter.openUpvoteDownvoteActivity(model.id)
        }

        @JvmStatic
        fun onUpvoteClick(
            model: ReviewsModel,
            adapter: AllReviewsAdapter,
            holder: RecyclerView.ViewHolder,
            view: View
        ) {
            if (model.selfVote == "upvote")
                RequestUtility.revertReviewVote(adapter.activity, model, 1)
            else
                RequestUtility.upvoteDownvoteReview(adapter.activity, model, 1)
            // The cast only holds for review rows; the click listener is only set in
            // onBindViewHolder on a ViewHolder.
            val viewHolder = holder as AllReviewsAdapter.ViewHolder
            val context = adapter.context!!
            if (model.selfVote != "upvote" && model.selfVote != "downvote") {
                viewHolder.binding.upvoteTxt.text = context.getString(R.string.str_upvoted)
                viewHolder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
                model.upvoteCount++
                model.selfVote = "upvote"
            } else {
                if (model.selfVote == "upvote") {
                    viewHolder.binding.upvoteTxt.text = context.getString(R.string.str_upvote)
                    viewHolder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
                    // The decrement is guarded by the count shown on screen, not by the model, so
                    // the count does not drop below zero while the label shows 0; the text must
                    // parse as an Int or toInt throws.
                    if (viewHolder.binding.likeCountTxt.text.toString().toInt() > 0)
                        model.upvoteCount--
                    model.selfVote = ""
                } else {
                    // Switching from a downvote to an upvote
                    viewHolder.binding.upvoteTxt.text = context.getString(R.string.str_upvoted)
                    viewHolder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
                    model.upvoteCount++
                    viewHolder.binding.downvoteTxt.text = context.getString(R.string.str_downvote)
                    viewHolder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
                    if (viewHolder.binding.dislikeCountTxt.text.toString().toInt() > 0)
                        model.downvoteCount--
                    model.selfVote = "upvote"
                }
            }
            // Refreshes both count labels and icon colours from the updated model.
            adapter.updateVoteCounts(viewHolder, model.upvoteCount, model.downvoteCount)
        }

        /**
         * Mirrors onUpvoteClick with code 0. Example: selfVote "", downvoteCount 0; clicking sends
         * a downvote, makes downvoteCount 1 and selfVote "downvote", and greys the downvote label.
         */
        fun onDownvoteClick(
            model: ReviewsModel,
            adapter: AllReviewsAdapter,
            holder: RecyclerView.ViewHolder,
            view: View
        ) {
            if (model.selfVote == "downvote")
                RequestUtility.revertReviewVote(adapter.activity, model, 0)
            else
                RequestUtility.upvoteDownvoteReview(adapter.activity, model, 0)
            val viewHolder = holder as AllReviewsAdapter.ViewHolder
            val context = adapter.context!!
            if (model.selfVote != "upvote" && model.selfVote != "downvote") {
                viewHolder.binding.downvoteTxt.text = context.getString(R.string.str_downvoted)
                viewHolder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
                model.downvoteCount++
                model.selfVote = "downvote"
            } else {
                if (model.selfVote == "downvote") {
                    viewHolder.binding.downvoteTxt.text = context.getString(R.string.str_downvote)
                    viewHolder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
                    if (viewHolder.binding.dislikeCountTxt.text.toString().toInt() > 0)
                        model.downvoteCount--
                    model.selfVote = ""
                } else {
                    // Switching from an upvote to a downvote
                    viewHolder.binding.downvoteTxt.text = context.getString(R.string.str_downvoted)
                    viewHolder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
                    model.downvoteCount++
                    viewHolder.binding.upvoteTxt.text = context.getString(R.string.str_upvote)
                    viewHolder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
                    if (viewHolder.binding.likeCountTxt.text.toString().toInt() > 0)
                        model.upvoteCount--
                    model.selfVote = "downvote"
                }
            }
            adapter.updateVoteCounts(viewHolder, model.upvoteCount, model.downvoteCount)
        }

        /**
         * Bound to the dislike count layout; opens the same voter screen as the like count.
         */
        fun openReviewFromCount(adapter: AllReviewsAdapter, model: ReviewsModel, view: View) {
            adapter.openUpvoteDownvoteActivity(model.id)
        }

        @JvmStatic

        fun showMoreActionMenu(
            adapter: AllReviewsAdapter,
            holder: RecyclerView.ViewHolder,
            model: ReviewsModel,
            view: View
        ) {
            val binding = (holder as AllReviewsAdapter.ViewHolder).binding
            // The popup is anchored to the overflow button and starts at its start edge.
            val popup = PopupMenu(binding.llMoreAction.context, binding.llMoreAction, Gravity.START)
            popup.menuInflater.inflate(R.menu.vote_more_menu, popup.menu)

            // Visibility rules: delete shows when canDeleteReview is set and the user is an admin
            // or the review's author; flag shows whenever the review is not the user's own, in
            // both branches; edit shows only on the user's own review with canEditReview set.
            if (Engage.isAdmin && model.canDeleteReview) {
                popup.menu.findItem(R.id.delete).isVisible = true
                if (model.users.id != Engage.felixId)
                    popup.menu.findItem(R.id.flagReview).isVisible = true
            } else {
                if (model.users.id != Engage.felixId)
                    popup.menu.findItem(R.id.flagReview).isVisible = true
            }
            if (model.canEditReview && model.users.id == Engage.felixId) {
                popup.menu.findItem(R.id.edit).isVisible = true
            }
            if (model.canDeleteReview && model.users.id == Engage.felixId) {
                popup.menu.findItem(R.id.delete).isVisible = true
            }

            val context = adapter.context!!
            // A new listener is built for each popup so it carries this row's model.
            popup.setOnMenuItemClickListener(adapter.MyMenuItemClickListener(context, model))
            popup.show()
        }

        @JvmStatic

        fun submitFlagReview(dialog: AppCompatDialog, adapter: AllReviewsAdapter, context: Context,
                             ed_comment: AppCompatEditText?, radio_group: RadioGroup?, reviewID: String?, view: View) {
            // Closes the dialog and shows a progress dialog tagged "Flag Review" before the
            // request, so the user sees the flag being processed. The reason code is "1" when the
            // inappropriate radio button is checked and "2" for any other choice, including none.
            dialog.dismiss()
            ProgressDialogHandler.show(adapter.activity, context.getString(R.string.processing_str), true, false, "Flag Review")

            RequestUtility.flagCourseReview(
                adapter.activity,
                ed_comment!!.text.toString(),
                if (radio_group!!.checkedRadioButtonId == R.id.inappropriate) "1" else "2",
                reviewID
            )
        }

        fun handleFlagEditorAction(
            dialog: AppCompatDialog,
            adapter: AllReviewsAdapter,
            context: Context,
            ed_comment: AppCompatEditText,
            radio_group: RadioGroup?,
            reviewID: String?,
            textView: TextView,
            actionId: Int,
            event: KeyEvent?
        ): Boolean {
            // Pressing Done on the keyboard submits the same way as the submit button; returning
            // true consumes that action, and any other action returns false so the editor handles
            // it.
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                dialog.dismiss()
                ProgressDialogHandler.show(adapter.activity, context.getString(R.string.processing_str), true, false, "Flag Review")
                RequestUtility.flagCourseReview(adapter.activity, ed_comment.text.toString(), if (radio_group!!.checkedRadioButtonId == R.id.inappropriate) "1" else "2", reviewID)
                return true
            }
            return false
        }
        fun confirmDeleteReview(action: String, adapter: AllReviewsAdapter, model: ReviewsModel, dialogInterface: DialogInterface, i: Int) {
            // The dialog is dismissed first in every case; the delete request only runs when the
            // action matches the localized delete string that showAlertDialog was given from the
            // menu.
            dialogInterface.dismiss()
            if (action == adapter.context?.getString(R.string.str_delete)) {
                ProgressDialogHandler.show(adapter.activity, adapter.context?.getString(R.string.processing_str), true, false, "Delete Review")
                RequestUtility.deleteCourseReview(adapter.activity, adapter.courseId, model.id)
            }
        }
    }
    /**
     * When true an extra footer row follows the reviews; setting it false removes that row and
     * with it the load-more trigger in onViewAttachedToWindow.
     */
    var isFooter = true
    private var activity: BaseActivity = context as BaseActivity

    /**
     * Example: 5 reviews with isFooter true gives 6 items; position 5 is then the footer.
     */
    override fun getItemCount(): Int {
        return when (isFooter) {
            true -> {
                allReviewsList.size + 1
            }
            false -> {
                allReviewsList.size
            }
        }
    }

    /**
     * Any position past the last review is the footer, which only exists when isFooter is true.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            position < allReviewsList.size -> {
                REVIEW_ITEM
            }
            else -> {
                FOOTER_ITEM
            }
        }
    }

    inner class ViewHolder(val binding: ReviewsListItemBinding): RecyclerView.ViewHolder(binding.root)

    /**
     * Footer text and progress bar colours are set once when the holder is created, as the footer
     * binds no per-position data.
     */
    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding): RecyclerView.ViewHolder(binding.root){
        init {
            binding.oldFeedsId.text = context?.getString(R.string.fetching_older)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }

    inner class MyMenuItemClickListener(private val context: Context, private val model: ReviewsModel) : PopupMenu.OnMenuItemClickListener {
        @SuppressLint("DefaultLocale")
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            when {
                menuItem.itemId == R.id.edit -> {
                    openRatingActivity(model)
                }
                menuItem.itemId == R.id.flagReview -> {
                    handleFlagThisReview(context, model.id)
                }
                menuItem.itemId == R.id.delete -> {
                    // The message joins the confirm prompt with the lowercased review word and a
                    // question mark; the delete string passed along is what confirmDeleteReview
                    // checks before deleting.
                    showAlertDialog(context.getString(R.string.delete_alert_are_you_sure_you) + " " + context.getString(R.string.str_review).lowercase(Locale.getDefault()) + "?",
                            model,context.getString(R.string.str_delete))
                }
            }
            return false
        }
    }

    /**
     * Flags the current base activity with isActivityPerformed, when one is still referenced,
     * before starting the voter screen for this review id.
     */
    private fun openUpvoteDownvoteActivity(s: String) {
        val intent = Intent(context, UpvoteDownvoteActivity::class.java)
        intent.putExtra("reviewID",s)
        if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) {
            (BaseActivity.getBaseInstance().get() as BaseActivity).isActivityPerformed = true
        }
        context!!.startActivity(intent)
    }

    /**
     * Both icons go grey only when both counts are zero; if either count is non-zero, both take
     * their up and down colours.
     */
    private fun updateVoteCounts(holder: ViewHolder, likes: Int, dislikes: Int) {
        holder.binding.likeCountTxt.text = likes.toString()
        holder.binding.dislikeCountTxt.text = dislikes.toString()
        if (likes == 0 && dislikes == 0) {
            holder.binding.likeImg.setTextColor(ContextCompat.getColor(context!!, R.color.grey_company_news))
            holder.binding.dislikeImg.setTextColor(ContextCompat.getColor(context!!, R.color.grey_company_news))

        } else {
            holder.binding.likeImg.setTextColor(ContextCompat.getColor(context!!, R.color.rsvp_attending_normal))
            holder.binding.dislikeImg.setTextColor(ContextCompat.getColor(context!!, R.color.rsvp_not_attending_border_selected))
        }
    }

    /**
     * Builds and shows the flag dialog from flag_this_feed_layout. The cancel and submit buttons
     * and the comment field are dereferenced with !!, so the layout must contain them.
     */
    fun handleFlagThisReview(context: Context, reviewID: String?) {

        val dialog = AppCompatDialog(context, R.style.AppCompatAlertDialogStyle)
        dialog.setTitle(context.getString(R.string.str_flag_content))
        dialog.setContentView(R.layout.flag_this_feed_layout)
        val radio_group = dialog.findViewById<RadioGroup>(R.id.radio_group)
        val ed_comment = dialog.findViewById<AppCompatEditText>(R.id.ed_comment)
        val count_text_view = dialog.findViewById<TextView>(R.id.count_text_view)
        val cancel_btn = dialog.findViewById<AppCompatButton>(R.id.cancel_btn)
        val submit_btn = dialog.findViewById<AppCompatButton>(R.id.submit_btn)
        dialog.setCanceledOnTouchOutside(true)
        cancel_btn!!.setOnClickListener{ dialog.dismiss() }
        submit_btn!!.setOnClickListener { submitFlagReview(dialog, this, context, ed_comment, radio_group, reviewID, it) }

        // An emoji filter is applied to the comment, and the keyboard is shown or hidden as the
        // field gains or loses focus.
        Utility.setEmojiFilter(ed_comment)
        ed_comment!!.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
               UiUtility.showKeyboard(view, context)
            } else {
                UiUtility.hideKeyboard(view, context)
            }
        }
        // With horizontal scrolling off and no line limit, the comment wraps over as many lines as
        // it needs.
        ed_comment.setHorizontallyScrolling(false)
        ed_comment.maxLines = Integer.MAX_VALUE
        ed_comment.setOnEditorActionListener { v, actionId, event -> handleFlagEditorAction(dialog, this, context, ed_comment, radio_group, reviewID, v, actionId, event) }
        ed_comment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The counter shows the current length against Constants.COMMENT_MAX_LENGTH, for
            // example "12" and the maximum passed into str_char_of_char.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currTxt = s.length
                count_text_view?.text = context.getString(R.string.str_char_of_char,"" + currTxt, "" + Constants.COMMENT_MAX_LENGTH)
            }

            override fun afterTextChanged(e: Editable) {
            }
        })
        // After the dialog is shown, the title is set again as a span in the theme colour, and the
        // radio buttons, buttons and comment underline are tinted to match.
        dialog.show()
        val str_flag_content = SpannableString(context.getString(R.string.str_flag_content))
        str_flag_content.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.theme_color)), 0, str_flag_content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.setTitle(str_flag_content)

        MAThemeUtil.setRadioColor(radio_group!!.findViewById<RadioButton>(R.id.inappropriate))
        MAThemeUtil.setRadioColor(radio_group.findViewById<RadioButton>(R.id.againstPolicy))
        cancel_btn.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        submit_btn.setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        ed_comment.background.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.theme_color), PorterDuff.Mode.SRC_IN))
    }
    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        // Footer holders need no binding here; only review rows are filled.
        if(holder is ViewHolder){
            val model = allReviewsList[position]
            holder.binding.name.text = model.users.name
            // A user id of "-1" marks an anonymous review: designation hidden, a fixed anonymous
            // image, and no profile click.
            if (model.users.id != "-1") {
                // A placeholder drawable derived from the reviewer's name is shown while the photo
                // loads or when there is none.
                val col = Cache.getDefaultDrawableFromMessageSenderName(
                    context, model.users.name
                )
                holder.binding.profileImg.hierarchy.setPlaceholderImage(col)

                if (model.users.profileImg.isNotEmpty() && !Utility.isDefaultPhoto(model.users.profileImg)) {
                    holder.binding.profileImg.setImageURI(model.users.profileImg)
                } else {
                    // Passing null clears any photo left from a recycled row when the user has no
                    // photo or a default one.
                    holder.binding.profileImg.setImageURI(null as String?)
                }

                holder.binding.profileImg.setOnClickListener { openReviewerProfile(this, model, it) }
            } else {
                holder.binding.designation.hide()
                holder.binding.profileImg.setActualImageResource(R.drawable.anonymous_default_image)
                holder.binding.profileImg.setOnClickListener(null)
            }

            holder.binding.comment.text = model.comment
            MAThemeUtil.setRatingBarColor(holder.binding.ratingBar)
            holder.binding.ratingBar.setRating(model.rating.toFloat())
            // The rating bar only displays the rating, so touches are consumed
            holder.binding.ratingBar.setOnTouchListener { _, _ -> true }

            // createdAt must parse as a Long; the formatted time fills the posted-on template.
            holder.binding.posteddate.text = String.format(context?.getString(R.string.str_posted_on).toString(), "" + TimeUtility.formatMessegeTime(model.createdAt.toLong()))
            // Label text and colour are set in both branches so a recycled row never keeps the
            // previous review's vote state.
            if (model.selfVote == "upvote") {
                holder.binding.upvoteTxt.text = context!!.getString(R.string.str_upvoted)
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
            } else {
                holder.binding.upvoteTxt.text = context!!.getString(R.string.str_upvote)
                holder.binding.upvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
            }

            if (model.selfVote == "downvote") {
                holder.binding.downvoteTxt.text = context.getString(R.string.str_downvoted)
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.grey))
            } else {
                holder.binding.downvoteTxt.text = context.getString(R.string.str_downvote)
                holder.binding.downvoteTxt.setTextColor(ContextCompat.getColor(context, R.color.list_item_text_selector))
            }

            // Listeners capture this position's model and holder, so vote clicks change the model
            // in the list directly.
            holder.binding.upvoteTxt.setOnClickListener { onUpvoteClick(model, this, holder, it) }
            holder.binding.downvoteTxt.setOnClickListener { onDownvoteClick(model, this, holder, it) }

            updateVoteCounts(holder, model.upvoteCount, model.downvoteCount)

            holder.binding.likeCountLayout.setOnClickListener { openReviewDetails(this, model, it) }
            holder.binding.dislikeCountLayout.setOnClickListener { openReviewFromCount(this, model, it) }

            holder.binding.llMoreAction.setOnClickListener { showMoreActionMenu(this, holder, model, it) }
        }
    }


    /**
     * Any view type other than REVIEW_ITEM inflates the footer.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            REVIEW_ITEM -> {
                ViewHolder(ReviewsListItemBinding.inflate(LayoutInflater.from(context),parent,false))
            }
            else -> {
                FooterHolder(OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context),parent,false))
            }
        }
    }

    /**
     * Load-more fires every time the footer row is attached, including when it scrolls back into
     * view, so the listener may be called more than once.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            moreListener.onLoadMore()
        }
    }

    /**
     * Opens RatingActivity in edit mode, prefilled with the review's id, star rating and comment,
     * and with ratingDone and isCourseDone both false.
     */
    internal fun openRatingActivity(model: ReviewsModel) {
        val intent = Intent(context, RatingActivity::class.java)
        intent.putExtra("courseId", courseId)
        intent.putExtra("ratingDone", false)
        intent.putExtra("isCourseDone", false)
        intent.putExtra("reviewId", model.id)
        intent.putExtra("reviewStar", model.rating)
        intent.putExtra("reviewComment", model.comment)
        intent.putExtra("isEditReview", true)
        if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) {
            (BaseActivity.getBaseInstance().get() as BaseActivity).isActivityPerformed = true
        }
        context!!.startActivity(intent)
    }

    /**
     * Shows a themed yes/no dialog; yes hands the action string to confirmDeleteReview, and no
     * only dismisses.
     */
    internal fun showAlertDialog(msg: String, model: ReviewsModel,action:String) {
        val adb = AlertDialog.Builder(context!!)
        adb.setMessage(msg)
        adb.setPositiveButton(context.getString(R.string.yes_txt)) { dialogInterface, i -> confirmDeleteReview(action, this, model, dialogInterface, i) }
        adb.setNegativeButton(context.getString(R.string.no_txt)) { dialogInterface, _ -> dialogInterface.dismiss() }
        val alert = adb.create()
        UiUtility.showThemeAlertDialog(alert, context, null)
    }
}
