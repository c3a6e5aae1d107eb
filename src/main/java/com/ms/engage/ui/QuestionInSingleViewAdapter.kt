/*
 * Renders a list of quiz or survey questions in a RecyclerView, picking one of four row layouts by
 * question type and filling each row with a saved answer. getItemViewType maps question types to
 * the four view-type constants, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder fills the row. A row's answer comes first from the question's own stored answer
 * and otherwise from the quiz's singlePageAnswers map, and edits are written back to that map or
 * passed to the QuestionItemClickListener. User and team choices return through setUser and
 * setTeam, which either show the chosen name as a chip through createChip or empty the field
 * through resetUserTeam. When the context is a SurveyActivity, the adapter shares selection state
 * with it (colleagueList, selectedProjectId, userSelectedAnswer), and date picking and setUser
 * cast the context to that type directly.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.InputFilter
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.Project
import com.ms.engage.databinding.DescriptiveQuestionFragmentBinding
import com.ms.engage.databinding.MultichoiceQuestionFragmentBinding
import com.ms.engage.databinding.RatingbarQuestionFragmentBinding
import com.ms.engage.databinding.SingleAnswerQuestionFragmentBinding
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.model.QuestionsModel
import com.ms.engage.model.QuizSurveyModel
import com.ms.engage.utils.Constants
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.CustomSeekBar
import com.ms.engage.widget.FontDrawable
import com.ms.engage.widget.TextAwesome
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * quiz supplies singlePageAnswers, keyed by questionID, which every row type reads back and some
 * rows write to. isSinglePageView limits rating writes and one seekbar restore branch to
 * single-page mode, and it is also passed to each inner QuestionsAdapter. Positions in dataList
 * are passed to the inner adapter as well, so dataList must not change order between binds.
 */
class QuestionInSingleViewAdapter(val quiz: QuizSurveyModel, val isSinglePageView: Boolean, var dataList: ArrayList<QuestionsModel>, var context: Context,
                                  var questionItemClickListener: QuestionItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Usable width in pixels, taken as the display width minus 5dp. It is recomputed on each
     * seekbar bind and is zero until a seekbar row has been bound. positionProgressLabel uses it
     * as the right-hand limit for the label.
     */
    var screenWidth = 0
    /**
     * 15dp converted to pixels, set next to screenWidth. positionProgressLabel uses it both as the
     * default left position and as the left threshold.
     */
    var DP_15 = 0
    /**
     * Written by UserTeamDateQuestionHolder's init block each time one is created. It chooses
     * between two sets of icon string resources for date and team rows.
     */
    var isFontAwsome5 = false
    /**
     * sdf formats and parses the visible text for questions whose dateFormat equals "mm/dd/yyyy",
     * ignoring case, and sdf2 does the same for all other questions. showDatePicker parses the
     * field text back with the same choice, so display and parsing must change together.
     */
    lateinit var sdf: SimpleDateFormat
    lateinit var sdf2: SimpleDateFormat
    /**
     * Read only by the init block. Changing these strings after construction does not affect sdf
     * or sdf2.
     */
    var myFormat = "MMM d, yyyy"
    var myFormat2 = "d MMM, yyyy"
    /**
     * Built once on first use, when the first mandatory question is bound. The same drawable
     * instance is then set on every mandatory marker.
     */
    val fontDrawable: FontDrawable by lazy {
        FontDrawable.Builder(context, '\uf069', Utility.getBrandingFont(context))
            .setColor(ContextCompat.getColor(context, R.color.c2))
            .setSizeDp(12).build()
    }
    /**
     * Evaluates to null when the context is not a SurveyActivity, so every safe-call update to the
     * activity's shared selection state is then skipped. showDatePicker and setUser cast the
     * context directly instead.
     */
    private val surveyActivity: SurveyActivity?
        get() = context as? SurveyActivity
    /**
     * The four view types returned by getItemViewType and switched on in onCreateViewHolder. Only
     * their distinctness matters.
     */
    companion object {
        const val DESCRIPTIVE_ITEM = 2
        const val MULTI_SINGLE_ITEM = 1
        const val RATING_SEEKBAR_ITEM = 3
        const val USER_TEAM_DATE_ITEM = 4

        /**
         * Static entry point that takes the adapter explicitly. Because the companion is inside
         * the class, it can reach the private showDatePicker. The view argument is not read.
         */
        @JvmStatic
        fun onDateFieldClick(adapter: QuestionInSingleViewAdapter, question: QuestionsModel, editText: EditText, view: View) =
            adapter.showDatePicker(question, editText)
        /**
         * Forwards straight to the listener with the field and question, the same way a tap on a
         * team row's field or parent does.
         */
        @JvmStatic
        fun onProjectFieldClick(adapter: QuestionInSingleViewAdapter, editText: EditText, question: QuestionsModel, view: View) =
            adapter.questionItemClickListener.projectListItemClick(editText, question)
        /** The same tap as ComposeMenuClickListener (kind 1) forwards it. */
        @JvmStatic
        fun onProjectFieldTap(adapter: QuestionInSingleViewAdapter, editText: EditText, question: QuestionsModel, view: View) =
            onProjectFieldClick(adapter, editText, question, view)
    }

    /**
     * Property initializers and init blocks run in textual order, so myFormat and myFormat2
     * already hold their patterns here. Both formatters use Locale.ENGLISH, so month names are
     * formatted and parsed the same way on any device locale.
     */
    init {
        sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
        sdf2 = SimpleDateFormat(myFormat2, Locale.ENGLISH)
    }

    /**
     * Chooses the binding path by the holder's class rather than by viewType. Each branch first
     * sets the header and the mandatory marker, then restores the answer.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val question = dataList[position]

        if (holder is MultiChoiceQuestionHolder) {
            bindQuestionHeader(holder.binding.questionLayout.txtQuizCount, holder.binding.questionLayout.txtQuestion, position, question)
            updateMandatoryMarker(holder.binding.questionLayout.txtMandatoryQuestion, question)
            // A new QuestionsAdapter is built on every bind and given the full dataList plus this
            // position, from which it works out its own question.
            val adapter = QuestionsAdapter(context, dataList, position)
            adapter.setIsSinglePageView(isSinglePageView)
            adapter.setQuiz(quiz)
            val manager = LinearLayoutManager(context)
            manager.orientation = RecyclerView.VERTICAL
            holder.binding.answerList.layoutManager = manager
            adapter.setIsResultLayout(false)
            // Restore order: the question's own yourAnswerList wins when non-empty. Otherwise the
            // singlePageAnswers entry is used, which is either one String (wrapped into a one-item
            // list, for example "B" becomes ["B"]) or an ArrayList of strings. With neither, no
            // selection is applied.
            if (question.yourAnswerList != null && question.yourAnswerList.size != 0) {
                applySavedAnswers(question.yourAnswerList, question, adapter)
            } else if (quiz.singlePageAnswers.containsKey(question.questionID)) {
                if (quiz.singlePageAnswers.get(question.questionID) is String) {
                    val tmp = quiz.singlePageAnswers.get(question.questionID) as String
                    val list: ArrayList<String> = ArrayList()
                    list.add(tmp)
                    applySavedAnswers(list, question, adapter)
                } else {
                    val list = quiz.singlePageAnswers.get(question.questionID) as ArrayList<String>
                    applySavedAnswers(list, question, adapter)
                }
            }
            // The inner adapter is attached only after selections are applied, so its first bind
            // already sees them.
            holder.binding.answerList.adapter = adapter
        } else if (holder is DescriptiveQuestionHolder) {
            bindQuestionHeader(holder.binding.questionLayout.txtQuizCount, holder.binding.questionLayout.txtQuestion, position, question)
            updateMandatoryMarker(holder.binding.questionLayout.txtMandatoryQuestion, question)

            // The descriptive row uses the free-text EditText and hides the other answer layout.
            val editText = holder.itemView.findViewById<View>(R.id.edt_answer) as EditText
            editText.visibility = View.VISIBLE
            holder.itemView.findViewById<View>(R.id.lyt_answer).visibility = View.GONE
            (editText.getTag(R.id.edt_answer) as? DescriptiveTextWatcher)?.let { editText.removeTextChangedListener(it) }

            when {
                // A watcher left from an earlier bind still holds that earlier question, and the
                // line just above removes it before setText so it cannot react to this text. An
                // answer that is empty or equal to "::skipped::", ignoring case, is treated as no
                // answer, and the singlePageAnswers string is used instead.
                question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true) -> editText.setText(question.yourAnswerText)
                quiz.singlePageAnswers.containsKey(question.questionID) -> editText.setText(quiz.singlePageAnswers.get(question.questionID) as String)
            }

            // Builds the hint shown under the field. The limits are parsed as doubles and
            // truncated, so "10.0" shows as 10. When the min part contains "Min:", the max part is
            // joined with the localized "and"; otherwise it is appended directly.
            var label = ""
            question.minLength?.let {
                if (it.isNotEmpty()) {
                    label = "" + context.getString(R.string.str_min) + " " + it.toDouble().toInt()
                }
            }
            question.maxLength?.let {
                if (it.isNotEmpty()) {
                    val max = it.toDouble().toInt()
                    label = if (label.contains("Min:")) {
                        "$label ${context.getString(R.string.str_and)} ${context.getString(R.string.str_max)} $max"
                    } else {
                        "$label${context.getString(R.string.str_max)} $max"
                    }
                    // Assigning filters replaces the field's whole filter array, so any filter set
                    // earlier on this field is dropped. For example, maxLength "200.0" caps input
                    // at 200 characters. When maxLength is absent, the filters are left as they
                    // were.
                    val filterArray = arrayOfNulls<InputFilter>(1)
                    filterArray[0] = InputFilter.LengthFilter(max)
                    editText.filters = filterArray
                }
            }
            Utility.setEmojiFilter(editText)

            holder.binding.txtMinMax.text = label

            // The new watcher is stored in the view's tag under R.id.edt_answer. The next bind of
            // this recycled view finds it there and removes it before attaching its own.
            val watcher = DescriptiveTextWatcher(this, question)
            editText.setTag(R.id.edt_answer, watcher)
            editText.addTextChangedListener(watcher)
        } else if (holder is RatingSeekbarQuestionHolder) {
            bindQuestionHeader(holder.binding.questionLayout.txtQuizCount, holder.binding.questionLayout.txtQuestion, position, question)
            updateMandatoryMarker(holder.binding.questionLayout.txtMandatoryQuestion, question)

            // The same holder serves both star ratings and seekbars. Each case shows its own
            // layout and hides the other.
            when (question.questionType) {
                Constants.RATING_STAR -> {
                    holder.itemView.findViewById<View>(R.id.lyt_seekbar).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.lyt_rating).visibility = View.VISIBLE

                    val ratingBar = holder.itemView.findViewById<View>(R.id.ratingBar) as RatingBar
                    question.maxLength?.let {
                        if (it.isNotEmpty()) {
                            // The number of stars comes from maxLength, so "5.0" gives five stars.
                            // When maxLength is absent, the bar keeps its layout default.
                            ratingBar.numStars = it.toFloat().toInt()
                        }
                    }
                    // A step of 1 keeps ratings to whole stars. The restored value goes through
                    // toFloat, so "4.0" and "4" both give four stars.
                    ratingBar.stepSize = 1f
                    when {
                        question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true) -> ratingBar.rating = question.yourAnswerText.toFloat()
                        quiz.singlePageAnswers.containsKey(question.questionID) -> ratingBar.rating = (quiz.singlePageAnswers.get(question.questionID) as String).toFloat()
                    }
                    // The listener is attached after the restore. It stores the rating as a float
                    // string such as "4.0", which is the form read back above, and stores it only
                    // in single-page mode.
                    ratingBar.setOnRatingBarChangeListener { bar, rating, fromUser ->
                        if (isSinglePageView)
                            quiz.singlePageAnswers[question.questionID] = rating.toString()

                    }
                }
                Constants.SEEKBAR -> {
                    holder.itemView.findViewById<View>(R.id.lyt_rating).visibility = View.GONE
                    holder.itemView.findViewById<View>(R.id.lyt_seekbar).visibility = View.VISIBLE
                    val seekBar = holder.itemView.findViewById<View>(R.id.seekbar) as CustomSeekBar
                    val progressTextView = holder.itemView.findViewById<View>(R.id.progress_text_view) as TextView
                    seekBar.visibility = View.VISIBLE
                    // A new change handler is attached on each bind and tied to this question and
                    // label.
                    seekBar.setOnSeekBarChangeListener(SeekBarChangeHandler(seekBar, question, this, progressTextView))

                    question.minLength?.let {
                        if (it.isNotEmpty()) {
                            val start = holder.itemView.findViewById<View>(R.id.l_value) as TextView
                            start.text = "" + it.toFloat().toInt()
                            // Shows the minimum as the starting label. It stays there when none of
                            // the restore branches below applies.
                            showSeekBarProgress("" + it.toFloat().toInt(), true, seekBar, progressTextView)
                        }
                    }
                    question.maxLength?.let {
                        if (it.isNotEmpty()) {
                            val end = holder.itemView.findViewById<View>(R.id.r_value) as TextView
                            end.text = "" + it.toFloat().toInt()
                            // Progress counts from the minimum, so the bar's max is maxLength
                            // minus minLength, with a missing or empty minimum read as 0. For
                            // example, min "1" and max "10" give a max of 9, and a stored answer
                            // of 7 becomes progress 6.
                            seekBar.max = ((it.toFloat() - question.minLength.orEmpty().ifEmpty { "0" }.toFloat()) / 1).toInt()
                        }
                    }
                    // Both label blocks require at least two entries. Index 0 goes to the left end
                    // and index 1 to the right end.
                    question.answerList?.let {
                        if (it.size > 1) {
                            val labelText = holder.itemView.findViewById<View>(R.id.l_label) as TextView
                            labelText.text = question.answerList[0]
                        }
                    }
                    question.answerList?.let {
                        if (it.size > 1) {
                            val labelText = holder.itemView.findViewById<View>(R.id.r_label) as TextView
                            labelText.text = question.answerList[1]
                        }
                    }

                    // A value of -1 means no image. Any other value is used as a drawable resource
                    // id.
                    if (question.leftImage != -1) {
                        val startImage = holder.itemView.findViewById<View>(R.id.l_image) as ImageView
                        startImage.setImageDrawable(context.resources.getDrawable(question.leftImage))
                        holder.itemView.findViewById<View>(R.id.l_image).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.l_image).visibility = View.GONE
                    }
                    if (question.rightImage != -1) {
                        val endImage = holder.itemView.findViewById<View>(R.id.r_image) as ImageView
                        endImage.setImageDrawable(context.resources.getDrawable(question.rightImage))
                        holder.itemView.findViewById<View>(R.id.r_image).visibility = View.VISIBLE
                    } else {
                        holder.itemView.findViewById<View>(R.id.r_image).visibility = View.GONE
                    }

                    // These values are recalculated here because positionProgressLabel depends on
                    // them when placing this row's label.
                    screenWidth = UiUtility.getDisplayPixelWidth(context) - UiUtility.dpToPx(context, 5f)
                    DP_15 = UiUtility.dpToPx(context, 15f)

                    var progress = ""
                    // Restore priority: the question's own answer, then the singlePageAnswers
                    // entry (only in single-page mode), then mdefault. The default case tints the
                    // bar gray and labels it with the default text, for example min "0" and
                    // default "5" give progress 5 and label "5". With none of these, the bind
                    // returns early and the label keeps the minimum.
                    when {
                        question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true) -> {
                            val value = question.yourAnswerText.toInt()
                            seekBar.progress = (value - question.minLength.orEmpty().ifEmpty { "0" }.toFloat()).toInt()
                            progress = "" + value
                        }
                        isSinglePageView && quiz.singlePageAnswers.containsKey(question.questionID) -> {
                            val value = (quiz.singlePageAnswers.get(question.questionID) as String).toInt()
                            seekBar.progress = (value - question.minLength.orEmpty().ifEmpty { "0" }.toFloat()).toInt()
                            progress = "" + value
                        }
                        question.mdefault != null && question.mdefault.isNotEmpty() -> {
                            val value = (1 * question.mdefault.toInt()).toFloat()
                            seekBar.progress = (value - question.minLength.orEmpty().ifEmpty { "0" }.toFloat()).toInt()
                            progress = question.mdefault
                            seekBar.progressDrawable.setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(context, R.color.gray_holo_light), PorterDuff.Mode.SRC_IN))
                        }
                        else -> return
                    }
                    // With animate set to true, placement is posted 200 ms later, so the label
                    // reads the thumb bounds after the new progress has been set rather than
                    // immediately.
                    showSeekBarProgress(progress, true, seekBar, progressTextView)
                }
            }
        } else if (holder is UserTeamDateQuestionHolder) {
            bindQuestionHeader(holder.binding.questionLayout.txtQuizCount, holder.binding.questionLayout.txtQuestion, position, question)
            updateMandatoryMarker(holder.binding.questionLayout.txtMandatoryQuestion, question)

            // One layout serves date, user-list and team-list questions. Any other type bound here
            // is shown read-only.
            val userTeamEditText = holder.itemView.findViewById<View>(R.id.edt_answer) as EditText
            userTeamEditText.visibility = View.VISIBLE
            // This replaces the input type with the no-suggestions flag alone.
            userTeamEditText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

            if (question.questionType == Constants.DATE_TYPE) {
                if (isFontAwsome5)
                    (holder.itemView.findViewById<View>(R.id.icon) as TextAwesome).setText(R.string.far_fa_calendar_alt)
                else
                    (holder.itemView.findViewById<View>(R.id.icon) as TextAwesome).setText(R.string.fa_calendar)
                holder.itemView.findViewById<View>(R.id.icon).visibility = View.VISIBLE

                when {
                    // The stored answer is parsed with the question's own dateFormat and shown
                    // with sdf or sdf2. If parsing fails, only a stack trace is printed and the
                    // field keeps its current text. The singlePageAnswers branch below instead
                    // falls back to showing the raw stored string.
                    question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true) -> {
                        try {
                            val simpleDateFormat = SimpleDateFormat(question.dateFormat, Locale.ENGLISH)
                            val date = simpleDateFormat.parse(question.yourAnswerText)
                            userTeamEditText.setText(if (question.dateFormat != null && question.dateFormat.equals("mm/dd/yyyy", ignoreCase = true)) sdf.format(date) else sdf2.format(date))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    quiz.singlePageAnswers.containsKey(question.questionID) -> {
                        try {
                            val date = SimpleDateFormat(question.dateFormat, Locale.ENGLISH).parse(quiz.singlePageAnswers.get(question.questionID) as String)
                            userTeamEditText.setText(if (question.dateFormat != null && question.dateFormat.equals("mm/dd/yyyy", ignoreCase = true)) sdf.format(date) else sdf2.format(date))
                        } catch (e: Exception) {
                            userTeamEditText.setText(quiz.singlePageAnswers.get(question.questionID) as String)
                        }
                    }
                    else -> {
                        // With no saved date, the field is emptied so that the hint shows.
                        userTeamEditText.setText("")
                        userTeamEditText.setHint(R.string.select_date_str)
                    }
                }
                // Date rows always get the plain look, which removes any chip background or close
                // icon that a recycled view may still carry.
                userTeamEditText.isEnabled = true
                userTeamEditText.minLines = 1
                userTeamEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                userTeamEditText.setBackgroundColor(Color.TRANSPARENT)
                userTeamEditText.alpha = 1f
                userTeamEditText.setTextColor(context.resources.getColor(R.color.dark_gray))
                // Both the field and its parent container open the picker.
                holder.itemView.findViewById<View>(R.id.edt_answer_parent).setOnClickListener { showDatePicker(question, userTeamEditText) }
                userTeamEditText.setOnClickListener { showDatePicker(question, userTeamEditText) }
            } else if (question.questionType == Constants.USER_LIST_TYPE) {
                // Every bind of a user row first empties the activity's shared selection and then
                // refills it only from yourAnswerText. That answer has the form "id:name", for
                // example "7:name", which gives a chip showing "name" and "7" added to
                // colleagueList. A restore from singlePageAnswers shows the chip but leaves the
                // activity state empty.
                surveyActivity?.colleagueList?.clear()
                surveyActivity?.userSelectedAnswer = ""
                when {
                    question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true)
                            && question.yourAnswerText.split(":").toTypedArray().size > 1 -> {
                        holder.itemView.findViewById<View>(R.id.right_arrow).visibility = View.VISIBLE
                        holder.itemView.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                        createChip(question.yourAnswerText.split(":").toTypedArray()[1], userTeamEditText, question)
                        surveyActivity?.userSelectedAnswer = question.yourAnswerText
                        surveyActivity?.colleagueList?.add(question.yourAnswerText.split(":").toTypedArray()[0])
                    }
                    quiz.singlePageAnswers.containsKey(question.questionID) -> createChip((quiz.singlePageAnswers.get(question.questionID) as String).split(":").toTypedArray()[1], userTeamEditText, question)
                    else -> {
                        userTeamEditText.setText("")
                        userTeamEditText.setHint(R.string.select_a_colleague)
                        userTeamEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        userTeamEditText.setBackgroundColor(Color.WHITE)
                        userTeamEditText.setTextColor(context.resources.getColor(R.color.dark_gray))
                        userTeamEditText.alpha = 1f
                    }
                }


                userTeamEditText.minLines = 1
                (holder.itemView.findViewById<View>(R.id.icon) as TextAwesome).setText(R.string.fa_user)
                holder.itemView.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                userTeamEditText.isEnabled = true
                // Taps on the row are passed to the listener together with this EditText, so a
                // later setUser call can update the same field.
                holder.itemView.findViewById<View>(R.id.edt_answer_parent).setOnClickListener { questionItemClickListener.colleagueItemClick(userTeamEditText, question) }

                userTeamEditText.setOnClickListener { questionItemClickListener.colleagueItemClick(userTeamEditText, question) }
            } else if (question.questionType == Constants.TEAM_LIST_TYPE) {
                // Team rows follow the user-row pattern, using selectedProjectId in place of
                // colleagueList and the same "id:name" answer format.
                surveyActivity?.selectedProjectId?.clear()
                surveyActivity?.userSelectedAnswer = ""
                // project list case
                when {
                    question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true)
                            && question.yourAnswerText.split(":").toTypedArray().size > 1 -> {
                        createChip(question.yourAnswerText.split(":").toTypedArray()[1], userTeamEditText, question)
                        surveyActivity?.userSelectedAnswer = question.yourAnswerText
                        surveyActivity?.selectedProjectId?.add(question.yourAnswerText.split(":").toTypedArray()[0])
                    }
                    quiz.singlePageAnswers.containsKey(question.questionID) -> {
                        // The stored value is a single "id:name" string. Its name part becomes the
                        // chip text.
                        val tmp = quiz.singlePageAnswers.get(question.questionID) as String
                        val list: ArrayList<String> = ArrayList()
                        list.add(tmp)
                        createChip(list[0].split(":").toTypedArray()[1], userTeamEditText, question)
                    }
                    else -> {
                        userTeamEditText.setText("")
                        userTeamEditText.setHint(R.string.mangoprojects_display_name)
                        surveyActivity?.selectedProjectId?.clear()
                        userTeamEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        userTeamEditText.setBackgroundColor(Color.WHITE)
                        userTeamEditText.setTextColor(context.resources.getColor(R.color.dark_gray))
                        userTeamEditText.alpha = 1f
                    }
                }

                userTeamEditText.minLines = 1
                if (isFontAwsome5)
                    (holder.itemView.findViewById<View>(R.id.icon) as TextAwesome).setText(R.string.far_fa_users)
                else
                    (holder.itemView.findViewById<View>(R.id.icon) as TextAwesome).setText(R.string.fa_group)

                holder.itemView.findViewById<View>(R.id.right_arrow).visibility = View.VISIBLE
                holder.itemView.findViewById<View>(R.id.icon).visibility = View.VISIBLE
                userTeamEditText.isEnabled = true
                holder.itemView.findViewById<View>(R.id.edt_answer_parent).setOnClickListener { questionItemClickListener.projectListItemClick(userTeamEditText, question) }

                userTeamEditText.setOnClickListener { questionItemClickListener.projectListItemClick(userTeamEditText, question) }
            } else {
                // Question types without a special layout only show the stored text, and the field
                // is disabled.
                question.yourAnswerText?.let {
                    if (it.isNotEmpty()) {
                        userTeamEditText.setText(question.yourAnswerText)
                    }
                }

                userTeamEditText.isEnabled = false
            }
        }
    }

    /**
     * A value of true resets a team field and false resets a user field. Each clears only its own
     * activity list and restores the matching hint. Removing the touch listener stops the old
     * chip's close-icon area from clearing anything.
     */
    fun resetUserTeam(isSingleViewTeam:Boolean, userTeamEditText: EditText) {
        if(isSingleViewTeam) {
            surveyActivity?.selectedProjectId?.clear()
            userTeamEditText.setHint(R.string.mangoprojects_display_name)
        } else{
            surveyActivity?.colleagueList?.clear()
            userTeamEditText.setHint(R.string.select_a_colleague)
        }
        userTeamEditText.setText("")
        userTeamEditText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        userTeamEditText.setBackgroundColor(Color.TRANSPARENT)
        userTeamEditText.alpha = 1f
        userTeamEditText.setOnTouchListener(null)
    }

    /**
     * Turns answer texts into their indices in question.answerList, stored as strings, and passes
     * both lists to the inner adapter. For example, options [A, B, C] with saved [C] give ["2"]. A
     * text that is not among the options gives "-1". The answer list is copied before it is handed
     * over.
     */
    private fun applySavedAnswers(answerList: ArrayList<String>, question: QuestionsModel, adapter: QuestionsAdapter) {
        val positions = ArrayList<String>()
        for (i in answerList.indices) {
            positions.add("" + question.answerList.indexOf(answerList[i]))
        }
        adapter.setSelectedAnswerPostion(positions)
        adapter.setSelectedAnswer(ArrayList(answerList))
    }

    /**
     * The picker starts on today's date. That is replaced by the field's visible text parsed back
     * with sdf or sdf2, which also turns on the clear option; failing that by the stored answer;
     * and failing that by the singlePageAnswers entry. Any exception, including the cast of the
     * context or a parse failure, is caught, and then no picker is shown.
     */
    private fun showDatePicker(question: QuestionsModel, userTeamEditText: EditText) {
        try {
            val simpleDateFormat = SimpleDateFormat(question.dateFormat, Locale.ENGLISH)
            val builder = SlideDateTimePicker.Builder((context as SurveyActivity).supportFragmentManager)
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            builder.setListener(DateSelectionListener(question, this, userTeamEditText)).setInitialDate(Date(calendar.timeInMillis)).setShowDateOnly(true).also {
                when {
                    userTeamEditText.text.isNotEmpty() -> {
                        builder.setShowClear(true)
                        builder.setInitialDate(if (question.dateFormat != null && question.dateFormat.equals("mm/dd/yyyy", ignoreCase = true)) sdf.parse(userTeamEditText.text.toString()) else sdf2.parse(userTeamEditText.text.toString()))
                    }
                    question.yourAnswerText != null && question.yourAnswerText.isNotEmpty() && !question.yourAnswerText.equals("::skipped::", ignoreCase = true) -> builder.setInitialDate(simpleDateFormat.parse(question.yourAnswerText))
                    quiz.singlePageAnswers.containsKey(question.questionID) -> builder.setInitialDate(simpleDateFormat.parse(quiz.singlePageAnswers.get(question.questionID) as String))
                }
                // Both bounds are parsed with the question's own dateFormat. The builder takes the
                // minimum in milliseconds and the maximum as a Date.
                question.minLength?.let{
                    if (it.isNotEmpty()) {
                        builder.setMinDate(simpleDateFormat.parse(it).time)
                    }
                }
                question.maxLength?.let{
                    if (it.isNotEmpty()) {
                        builder.setMaxDate(simpleDateFormat.parse(it))
                    }
                }
                val dateTimePickerFragment = builder.build()
                dateTimePickerFragment.show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Non-mandatory questions hide the marker. Mandatory ones show the shared fontDrawable at the
     * start of the view with 10 px of padding.
     */
    private fun updateMandatoryMarker(tvMandatory: TextView, question: QuestionsModel) {
        var visibility = View.GONE
        if (question.isMandatory) {
            tvMandatory.setCompoundDrawablesWithIntrinsicBounds(fontDrawable, null, null, null)
            tvMandatory.compoundDrawablePadding = 10
            visibility = View.VISIBLE
        }
        tvMandatory.visibility = visibility
    }

    /**
     * Places the label horizontally from the thumb bounds. When the thumb's right edge leaves room
     * for the label and its left edge is past DP_15, the label sits at the thumb center minus a
     * quarter of the label width. For example, screenWidth 1000, label width 100 and thumb 400 to
     * 440 give x 395. A thumb right edge past 900 pins the label at 900, and otherwise the label
     * sits at DP_15.
     */
    private fun positionProgressLabel(seekBar: CustomSeekBar, progressTextView: TextView) {
        val thumbRect = seekBar.seekBarThumb.bounds
        val thumbPosition = thumbRect.right

        var scaledX = DP_15.toFloat()
        thumbRect.run {
            scaledX = when {
                thumbPosition < (screenWidth - progressTextView.width) && left > DP_15 -> (thumbRect.centerX() - (progressTextView.width / 4)).toFloat()
                thumbPosition > screenWidth - progressTextView.width -> (screenWidth - progressTextView.width).toFloat()
                else -> scaledX
            }
        }

        progressTextView.x = scaledX
    }

    /**
     * The separate counter is hidden because the question text already carries its position.
     * LinkMovementMethod makes links in that text respond to taps.
     */
    private fun bindQuestionHeader(questionCounterView: TextView, questionTextView: TextView, position: Int, question: QuestionsModel) {
        questionCounterView.visibility = View.GONE
        questionTextView.text = UiUtility.getQuestionTextWithPosition(position, question)
        questionTextView.linksClickable = true
        questionTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Sets the label text at once. Placement happens either right away or, with animate set to
     * true, 200 ms later on the seekbar's message queue.
     */
    fun showSeekBarProgress(progressText: String, animate: Boolean, seekBar: CustomSeekBar, progressTextView: TextView) {
        progressTextView.text = progressText
        if (animate) {
            seekBar.postDelayed({ positionProgressLabel(seekBar, progressTextView) }, 200)
        } else {
            positionProgressLabel(seekBar, progressTextView)
        }
    }

    /**
     * Does nothing unless the field is non-null and the name is non-empty. Otherwise it styles the
     * field as a dark rounded chip with a close icon at the end.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun createChip(name: String?, edtAnswer: EditText?, question: QuestionsModel) {
        if (edtAnswer != null && name != null) {
            if (name.isNotEmpty()) {
                edtAnswer.setText(name)
                edtAnswer.setTextColor(context.resources.getColor(R.color.white))
                edtAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_coworker, 0)
                edtAnswer.setBackgroundResource(R.drawable.black_fill_round_rect)
                edtAnswer.alpha = 0.65f
                edtAnswer.hint = ""
                // Every ACTION_UP is consumed, so the field's own onTouchEvent does not run and
                // its click listener does not fire while the chip is shown. The parent container's
                // listener is unaffected. A lift within the close icon's width plus 20 px of the
                // right edge clears the choice; other lifts do nothing.
                edtAnswer.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        // A tap on the trailing close icon clears the selected user or team
                        if (event.rawX >= edtAnswer.right - edtAnswer.compoundDrawables[2].bounds.width() - 20) {
                            // Clearing empties both activity lists whatever the question type,
                            // removes the singlePageAnswers entry and restores the hint that
                            // matches the question type.
                            edtAnswer.setText("")
                            surveyActivity?.colleagueList?.clear()
                            surveyActivity?.selectedProjectId?.clear()
                            if (quiz.singlePageAnswers.containsKey(question.questionID)) {
                                quiz.singlePageAnswers.remove(question.questionID)
                            }
                            edtAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            edtAnswer.setBackgroundColor(Color.WHITE)
                            edtAnswer.setOnTouchListener(null)
                            surveyActivity?.userSelectedAnswer = ""
                            edtAnswer.setHint(if (question.questionType == Constants.USER_LIST_TYPE) R.string.select_a_colleague else R.string.mangoprojects_display_name)
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Question types 0 and 1 map to the multi-choice row, and any type not listed also falls back
     * to it.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            dataList[position].questionType == 1 || dataList[position].questionType == 0 -> MULTI_SINGLE_ITEM
            dataList[position].questionType == Constants.DESCRIPTIVE -> DESCRIPTIVE_ITEM
            dataList[position].questionType == Constants.RATING_STAR || dataList[position].questionType == Constants.SEEKBAR -> RATING_SEEKBAR_ITEM
            dataList[position].questionType == Constants.USER_LIST_TYPE || dataList[position].questionType == Constants.TEAM_LIST_TYPE || dataList[position].questionType == Constants.DATE_TYPE -> USER_TEAM_DATE_ITEM
            else -> MULTI_SINGLE_ITEM
        }
    }

    /**
     * Each binding is inflated against the parent but not attached to it, because RecyclerView
     * attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            MULTI_SINGLE_ITEM -> MultiChoiceQuestionHolder(MultichoiceQuestionFragmentBinding.inflate(LayoutInflater.from(context), parent, false))
            DESCRIPTIVE_ITEM ->  DescriptiveQuestionHolder(DescriptiveQuestionFragmentBinding.inflate(LayoutInflater.from(context), parent, false))
            RATING_SEEKBAR_ITEM -> RatingSeekbarQuestionHolder(RatingbarQuestionFragmentBinding.inflate(LayoutInflater.from(context), parent, false))
            USER_TEAM_DATE_ITEM -> UserTeamDateQuestionHolder(SingleAnswerQuestionFragmentBinding.inflate(LayoutInflater.from(context), parent, false))
            else -> MultiChoiceQuestionHolder(MultichoiceQuestionFragmentBinding.inflate(LayoutInflater.from(context), parent, false))
        }
    }

    /**
     * A null team resets the field as a team field. Otherwise the team's name becomes the chip.
     */
    fun setTeam(team: Project?, userTeamEditText: EditText, userTeamQuestion: QuestionsModel) {
        team?.run {
            createChip(team.name,userTeamEditText, userTeamQuestion)
        } ?: run {
            resetUserTeam(true, userTeamEditText)
        }
    }

    /**
     * A null field skips the update, but the keyboard is still hidden. That step casts the context
     * to SurveyActivity.
     */
    fun setUser(user: EngageUser?, userTeamEditText: EditText?, userTeamQuestion: QuestionsModel) {
        userTeamEditText?.run {
            user?.run {
                createChip(user.name,userTeamEditText, userTeamQuestion)
            } ?: run {
                resetUserTeam(false, userTeamEditText)
            }
        }
        Utility.hideKeyboard(context as SurveyActivity)
    }

    /**
     * Both callbacks receive the EditText and the question, so the implementer can return the
     * result to the same field through setTeam or setUser.
     */
    interface QuestionItemClickListener{
        fun projectListItemClick(editText: EditText, question: QuestionsModel)
        fun colleagueItemClick(editText: EditText, question: QuestionsModel)
    }

    /**
     * A nested class rather than an inner one, since it never touches the adapter's members.
     */
    class MultiChoiceQuestionHolder(val binding: MultichoiceQuestionFragmentBinding) : RecyclerView.ViewHolder(binding.root)
    inner class DescriptiveQuestionHolder(val binding: DescriptiveQuestionFragmentBinding) : RecyclerView.ViewHolder(binding.root)
    inner class RatingSeekbarQuestionHolder(val binding: RatingbarQuestionFragmentBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Holders are created before they are bound, so the flag is set before any date or team row
     * reads it. Any fontAwesomeIconStyle other than -1 selects the first set of icon strings.
     */
    inner class UserTeamDateQuestionHolder(val binding: SingleAnswerQuestionFragmentBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            isFontAwsome5 = ConfigurationCache.fontAwesomeIconStyle != -1
        }
    }
}
