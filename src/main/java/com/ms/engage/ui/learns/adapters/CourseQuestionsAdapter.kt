/*
 * Binds course questions into a RecyclerView, each row showing the question text and a preview of
 * its first answer, optionally followed by one loading footer row. getItemViewType and
 * getItemCount together decide whether an extra footer position follows the data, and attaching
 * that footer to the window calls the load-more listener. Tapping a row stores the model in
 * Cache.questionMaster and opens QuestionReviewActivity through the hosting fragment, while the
 * vote areas open UpvoteDownvoteActivity for the row's first answer. The popup menu listener shows
 * yes/no confirmation dialogs whose buttons only dismiss them.
 */
package com.ms.engage.ui.learns.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.QuestionAnswerItemBinding
import com.ms.engage.model.CourseQuestionsModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.QuestionReviewActivity
import com.ms.engage.ui.learns.UpvoteDownvoteActivity
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class CourseQuestionsAdapter(var context: Context, var dataList: ArrayList<CourseQuestionsModel>, var moreListener: OnLoadMoreListener?, var courseID: String, var questionAnswerFragment: Fragment) : RecyclerView.Adapter<ViewHolder>()
{

	/**
	 * When true, and the host is not a CourseInfoFragment, getItemCount adds one position past the
	 * data for the footer; clearing it removes that position, so the footer can no longer attach
	 * and call onLoadMore.
	 */
	var isFooter = true
	override fun getItemViewType(position: Int): Int
	{
		// The footer sits one past the last item: with 5 questions, positions 0 to 4 are items and
		// 5 is the footer.
		return if (position == dataList.size) TYPE_FOOTER else TYPE_ITEM
	}

	override fun getItemCount(): Int
	{
		// The course info screen shows at most three questions and no footer
		return if (questionAnswerFragment is CourseInfoFragment)
		{
			// With 5 questions this returns 3, with 2 it returns 2; a position never reaches
			// dataList.size here, so the footer type is never requested.
			if (dataList.size >= 3)
			{
				3
			} else
			{
				dataList.size
			}
		} else
		{
			if (isFooter) dataList.size + 1 else dataList.size
		}

	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int)
	{

		// Footer rows need no per-position binding, because their text and colours are set once in
		// FooterHolder's init.
		if (TYPE_ITEM == holder.itemViewType)
		{
			if (holder is ItemHolder)
			{
				val dataModel = dataList[position]
				holder.binding.questionTxt.text = dataModel.msgComment

				// answers[0] is read whenever ansCount is positive, so the model must then hold at
				// least one answer.
				if (dataModel.ansCount > 0)
				{
					holder.binding.answerLayout.show()
					val answerModel = dataModel.answers[0]
					holder.binding.answerText.text = answerModel.msgComment
					try
					{
						holder.binding.timeBy.text = context.getString(R.string.str_format_by).format(
							answerModel.ansAuthor + " " + TimeUtility.formatMessegeTime(answerModel.createdAt.toLong()))
					} catch (e: Exception)
					{
						// An unparsable timestamp shows the author without a time
						holder.binding.timeBy.text = context.getString(R.string.str_format_by).format(answerModel.ansAuthor)
					}

					if (answerModel.isAcceptedAns)
					{
						holder.binding.tickIcon.show()
					} else
						holder.binding.tickIcon.hide()

					// The count excludes the previewed answer: with ansCount 4 the label is
					// formatted with 3.
					if (dataModel.ansCount > 1)
					{
						holder.binding.seeAllAnswer.text = context.getString(R.string.str_see_more_answers).format(dataModel.ansCount - 1)
						MAThemeUtil.setTextViewColor(holder.binding.seeAllAnswer, ContextCompat.getColor(context, R.color.home_text_color))
						holder.binding.seeAllAnswer.show()
					} else
						holder.binding.seeAllAnswer.hide()
				} else
				{
					// Both views are hidden explicitly because holders are recycled and could
					// still show a previous row's answer.
					holder.binding.answerLayout.hide()
					holder.binding.seeAllAnswer.hide()
				}

				// The listener is set on every bind, so it captures this position's model and not
				// the one from the holder's earlier row.
				holder.itemView.setOnClickListener { view -> openQuestionDetails(dataModel, this, view) }
			}
		}

	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
	{

		return if (viewType == TYPE_ITEM)
		{
			ItemHolder(QuestionAnswerItemBinding.inflate(LayoutInflater.from(context), parent, false))
		} else
		{
			FooterHolder(OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false))
		}
	}

	override fun onViewAttachedToWindow(holder: ViewHolder)
	{
		super.onViewAttachedToWindow(holder)
		if (holder is FooterHolder)
		{

			// Each attach of the footer calls onLoadMore, so scrolling away and back to the end
			// requests again.
			if (null != moreListener)
			{
				moreListener!!.onLoadMore()
			}
		}
	}


	inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : ViewHolder(binding.root)
	{
		init
		{

			binding.oldFeedsId.text = context.getString(R.string.fetching_older)
			MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
			MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)

		}
	}

	inner class ItemHolder(val binding: QuestionAnswerItemBinding) : ViewHolder(binding.root)
	{
		init
		{

			// The position is read at click time; getOrNull returns null for NO_POSITION (-1) or a
			// stale index, and the votes screen then starts without an answerID extra.
			binding.likeCountLayout.setOnClickListener { openVotesActivity(dataList.getOrNull(bindingAdapterPosition)) }
			binding.dislikeCountLayout.setOnClickListener { openVotesActivity(dataList.getOrNull(bindingAdapterPosition)) }

		}
	}

	companion object {
		private const val TYPE_ITEM = 1
		private const val TYPE_FOOTER = 2

		fun openQuestionDetails(model: CourseQuestionsModel, adapter: CourseQuestionsAdapter, view: View) {
			// The model is stored in the shared cache under its id, replacing any earlier entry
			// for that id, before the intent carrying the same id starts.
			Cache.questionMaster[model.id] = model

			val questionId = model.id
			val question = model.msgComment

			adapter.let {
				val intent = Intent(it.context, QuestionReviewActivity::class.java)
				intent.putExtra("tag", "QuestionDetailsFragment")
				intent.putExtra("questionId", questionId)
				intent.putExtra("msgComment", question)
				intent.putExtra("courseId", it.courseID)
				// get() on the weak reference may return null, in which case the flag is skipped
				// and the launch still proceeds.
				BaseActivity.getBaseInstance().get()?.isActivityPerformed = true
				// Starting from the fragment with request code 1010 routes the result to that
				// fragment's onActivityResult.
				it.questionAnswerFragment.startActivityForResult(intent, 1010)
			}
		}
	}

	inner class MyMenuItemClickListener(private var context: Context, model: CourseQuestionsModel, private val isQuestion: Boolean) : PopupMenu.OnMenuItemClickListener
	{
		override fun onMenuItemClick(menuItem: MenuItem): Boolean
		{
			// Every branch returns false, so the click is never reported as consumed; edit takes
			// no action.
			return when (menuItem.itemId)
			{
				R.id.edit ->
				{
					false
				}

				R.id.delete ->
				{
					// The prompt joins the shared "are you sure you" text with either the question
					// or the one-answer string, then adds a question mark.
					showAlertDialog(if (isQuestion) context.getString(R.string.delete_alert_are_you_sure_you) + " " + context.getString(R.string.str_question) + "?" else context.getString(R.string.delete_alert_are_you_sure_you) + " " + context.getString(R.string.str_one_answer) + "?")
					false
				}
				R.id.acceptAnswer ->
				{
					showAlertDialog(context.getString(R.string.str_accept_this_answer))
					false
				}
				else -> false
			}
		}

	}

	/**
	 * A question row's votes are those of the answer it previews, the question's first.
	 */
	internal fun openVotesActivity(model: CourseQuestionsModel? = null)
	{
		val intent = Intent(context, UpvoteDownvoteActivity::class.java)
		model?.answers?.firstOrNull()?.let { intent.putExtra("answerID", it.id) }
		// The base instance and its referent are both checked before the flag is set, so a missing
		// activity does not stop the launch.
		if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null)
			BaseActivity.getBaseInstance().get()!!.isActivityPerformed = true
		context.startActivity(intent)

	}

	internal fun showAlertDialog(msg: String)
	{

		val builder = AlertDialog.Builder(context)
		builder.setMessage(msg)
			.setPositiveButton(context.getString(R.string.yes_txt)) { dialog, _ -> dialog.dismiss() }
			.setNegativeButton(context.getString(R.string.no_txt)) { dialog, _ -> dialog.dismiss() }
		val alertDialog = builder.create()
		UiUtility.showThemeAlertDialog(alertDialog, context, null)
	}

}
