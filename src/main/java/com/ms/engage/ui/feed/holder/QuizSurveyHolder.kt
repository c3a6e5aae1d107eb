/*
 * Renders a quiz or survey feed item into its card and opens the matching quiz or survey screen.
 * onBind runs the base binding first, then fills in the message, the badge row, the icon, the
 * question count, the line about who has taken it, the action button and the description, end-date
 * and status lines. The status lines are built from the action button's visibility and type, which
 * are set earlier in the same pass, so these steps must stay in this order. The companion
 * functions take a holder and all call openQuizActivity. That method reads the feed id from the
 * clicked view's tag, which onBind sets to item.id.
 */
package com.ms.engage.ui.feed.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.Feed
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.R.color
import com.ms.engage.R.drawable
import com.ms.engage.R.string
import com.ms.engage.communication.StringResourceAppender
import com.ms.engage.databinding.QuizSurveyItemsBinding
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.ActionClickListener2
import com.ms.engage.ui.MultiActionClickListener2
import com.ms.engage.ui.QuizActivity
import com.ms.engage.ui.SurveyActivity
import com.ms.engage.ui.SwitchClickListener
import com.ms.engage.ui.FeedActionClickListener
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.utils.ColorConfigureUtil
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.TextDrawable
import com.ms.engage.widget.recycler.SwipeMenuRecyclerView
import java.util.Locale

/**
 * Passes the root, footer layout, header layout and menu view from the binding to BaseFeedHolder,
 * along with the shared listeners. Only the quiz-specific content views are bound here.
 */
class QuizSurveyHolder(
    val binding: QuizSurveyItemsBinding,
    context: Context,
    isFromProject: Boolean,
    listener: View.OnClickListener,
    longClickListener: View.OnLongClickListener,
    handler: Handler,
    recyclerView: SwipeMenuRecyclerView,
    activity: Activity,
    contextMenuListener: View.OnCreateContextMenuListener
) : BaseFeedHolder(
    binding.root,
    binding.smContentView.feedFooterLayout,
    binding.smContentView.feedHeaderLayout,
    binding.smMenuView,
    context,
    isFromProject,
    listener,
    longClickListener,
    handler,
    recyclerView,
    activity,
    contextMenuListener
) {
    @SuppressLint("SetTextI18n")
    override fun onBind(item: Feed, pos: Int) {
        // The base binding runs before any of the quiz-specific views below are set.
        super.onBind(item, pos)
        binding.smContentView.quizFeedCommentText.text = KUtility.fromHtml(item.fullFeedMessage)
        // Automatic link clicks are turned off on the message text before Utility.linkifyTextView
        // processes it.
        binding.smContentView.quizFeedCommentText.setLinksClickable(false)
        Utility.linkifyTextView(binding.smContentView.quizFeedCommentText, context, false, false)
        val isTestQuiz = Utility.isTestQuiz(item)
        val strQuizSingularName: String
        // Category 19 takes the quiz name and any other category takes the survey name. This
        // singular name is formatted into the badge, button and end-date strings, and a lowercase
        // copy is used inside sentences.
        if (item.intCategory == 19) {
            strQuizSingularName = ConfigurationCache.QuizSingularName
        } else {
            strQuizSingularName = ConfigurationCache.SurveySingularName
        }
        // The badge row appears if any one of the three flags is set, and each badge is then shown
        // or hidden on its own. The anonymous badge also needs category 20. For example, a
        // category 19 item with only the anonymous flag shows the row but hides all three texts.
        if (isTestQuiz || item.isquizMandatory || item.isAnonymousQuizSurvey) {
            show(binding.smContentView.quizTypeLayout)
            if (item.isquizMandatory) {
                binding.smContentView.quizText1.text = context.getString(string.mandatory_quiz).format(strQuizSingularName)
                ColorConfigureUtil.mandatorySurveyQuizColor(binding.smContentView.quizText1)
                show(binding.smContentView.quizText1)
            } else {
                hide(binding.smContentView.quizText1)
            }
            if (isTestQuiz) {
                binding.smContentView.quizText2.text = context.getString(string.test_quiz).format(strQuizSingularName)
                show(binding.smContentView.quizText2)
            } else {
                hide(binding.smContentView.quizText2)
            }
            if (item.intCategory == 20 && item.isAnonymousQuizSurvey) {
                show(binding.smContentView.quizText3)
                ColorConfigureUtil.anonymousSurveyQuizColor(binding.smContentView.quizText3)
            } else {
                hide(binding.smContentView.quizText3)
            }
        } else {
            hide(binding.smContentView.quizTypeLayout)
        }
        show(binding.smContentView.quizImageLayout)
        val strQuizSurveyLowerName =
            strQuizSingularName.lowercase(Locale.getDefault())
        // Each bind resets the icon area: the font image is hidden, and a transparent background
        // is applied after the list background, so the transparent one remains.
        binding.smContentView.quizImageLayout.setBackgroundResource(color.quiz_feed_list_bg)
        val fontAwesomeImage: View =
            binding.smContentView.quizImageLayout.findViewById(R.id.quiz_fontawsome_image)
        hide(fontAwesomeImage)
        val quizSurveyIconText: TextView =
            binding.smContentView.quizImageLayout.findViewById(R.id.quiz_survey_icon)
        val quizSurveyIconImage: SimpleDraweeView =
            binding.smContentView.quizImageLayout.findViewById(R.id.quiz_survey_image)
        binding.smContentView.quizImageLayout.setBackgroundResource(android.R.color.transparent)
        val quizSurveyIconProperties: String? = item.quizSurveyIconProperties
        // With icon properties present, the icon is drawn as styled text and the image is hidden.
        // For example, "#FFFFFF:#000000:name" gives white text on black, using the font and string
        // resource looked up by that name. A bad colour or fewer than three parts throws partway
        // through. The exception is caught and only logged, so the text view is still shown with
        // whatever styling had been applied.
        if (quizSurveyIconProperties != null && quizSurveyIconProperties.isNotEmpty()) {
            try {
                // Icon properties are "textColor:backgroundColor:iconName"
                val fontProps: Array<String> =
                    quizSurveyIconProperties.split(":").toTypedArray()
                quizSurveyIconText.setTextColor(Color.parseColor(fontProps[0]))
                quizSurveyIconText.setBackgroundColor(Color.parseColor(fontProps[1]))
                quizSurveyIconText.typeface = TextDrawable.getSystemFont(context, fontProps[2])
                quizSurveyIconText.text = Utility.getStringResourceByName(context, fontProps[2])
            } catch (e: Exception) {
                e.printStackTrace()
            }
            hide(quizSurveyIconImage)
            show(quizSurveyIconText)
        } else {
            // Without icon properties, the image view is used, with a placeholder chosen by
            // category. A featured image URL has its spaces encoded as %20 and gets no padding. A
            // null or empty URL gets 10 px of top and bottom padding instead.
            if (item.intCategory == 19) {
                quizSurveyIconImage.hierarchy.setPlaceholderImage(drawable.quiz_icon)
            } else {
                quizSurveyIconImage.hierarchy.setPlaceholderImage(drawable.survey_icon)
            }
            val quizSurveyFeaturedImage = item.quizSurveyFeaturedImage
            if (quizSurveyFeaturedImage != null) {
                if (quizSurveyFeaturedImage.isNotEmpty()) {
                    quizSurveyIconImage.setImageURI(
                        item.quizSurveyFeaturedImage!!.replace(" ".toRegex(), "%20")
                    )
                    quizSurveyIconImage.setPadding(0, 0, 0, 0)
                } else {
                    quizSurveyIconImage.setPadding(0, 10, 0, 10)
                    quizSurveyIconImage.setImageURI("")
                }
            } else {
                quizSurveyIconImage.setPadding(0, 10, 0, 10)
                quizSurveyIconImage.setImageURI("")
            }
            show(quizSurveyIconImage)
            hide(quizSurveyIconText)
        }
        // A count of 1 uses the singular question string and any other non-zero count uses the
        // plural. For example, 5 becomes "5 " followed by the plural string. A count of 0 hides
        // the view.
        if (item.noOfQuestions != 0) {
            show(binding.smContentView.quizQuestionCountView)
            binding.smContentView.quizQuestionCountView.text = StringResourceAppender.appendResourceString(context,  if (item.noOfQuestions == 1) string.str_question else string.str_questions, StringBuilder().append(item.noOfQuestions).append(' '))
        } else {
            hide(binding.smContentView.quizQuestionCountView)
        }
        // The button is shown here but may be hidden further down. Its final visibility decides
        // whether the status line appears.
        show(binding.smContentView.quizActionButton)
        // The theme colour is used as the button background for start and resume, and as the text
        // colour for the result button.
        val quizCompletedPlayersFirstColor = ContextCompat.getColor(context, color.theme_color)
        if (item.quizUserNameList.isNotEmpty()) {
            show(binding.smContentView.quizCompletedPlayersLayout)
            var viewPlayersStr = ""
            // For an anonymous category 20 item, only a total is shown: listed names plus
            // hidden_player_count, which must be integer text for toInt. For example, 3 names and
            // "2" give a bold "5" with the plural users string. The click listener is cleared so
            // that a recycled view does not keep a listener from an earlier item.
            if (item.intCategory == 20 && item.isAnonymousQuizSurvey) {
                var listSize: Int = item.quizUserNameList.size
                if (item.hidden_player_count != null && item.hidden_player_count.isNotEmpty()) {
                    listSize += item.hidden_player_count!!.toInt()
                }
                viewPlayersStr = if (listSize == 1) {
                    "<b>" +listSize + ' ' + context.getString(string.str_user) +
                            "</b> " + context.getString(string.str_has_taken) + ' ' + strQuizSurveyLowerName
                } else {
                    "<b>" +listSize + ' ' + context.getString(string.str_users) +
                            "</b> " + (context.getString(string.str_have_taken).format(strQuizSurveyLowerName))
                }
                binding.smContentView.quizCompletedPlayersLayout.setOnClickListener(null);
            } else {
                // Otherwise the names are joined in bold. A non-zero hidden count adds the "and"
                // string, the bold count and the other or others string. For example, names A and
                // B with hidden "1" read as bold "A, B", then "and", then bold "1" and the
                // singular other string, then the has-taken phrase.
                val joinedNames: String = TextUtils.join(", ", item.quizUserNameList)
                val mentionedTxt = "<b>$joinedNames</b>"
                if (item.hidden_player_count.isNotEmpty() && item.hidden_player_count != "0") {
                    val hiddenPlayersNull = " " + context.getString(string.str_and) + " <b>"
                    viewPlayersStr = if (item.hidden_player_count == "1") {
                        hiddenPlayersNull + item.hidden_player_count + " " + context.getString(
                            string.other
                        ) + "</b> " + context.getString(string.str_has_taken) + ' ' + strQuizSurveyLowerName
                    } else {
                        hiddenPlayersNull + item.hidden_player_count + ' ' + context.getString(
                            string.others
                        ) + "</b> " + (context.getString(string.str_have_taken)
                            .format(strQuizSurveyLowerName))
                    }
                } else {
                    // With no hidden players, the verb form follows the number of listed names:
                    // the singular has-taken phrase for exactly one name, the plural otherwise.
                    if (item.quizUserNameList.size == 1) {
                        viewPlayersStr =
                            ' ' + context.getString(string.str_has_taken) + ' ' + strQuizSurveyLowerName
                    } else {
                        val takenStr = " " + context.getString(string.str_have_taken)
                            .format(strQuizSurveyLowerName)
                        viewPlayersStr = takenStr
                    }
                }
                viewPlayersStr = mentionedTxt + viewPlayersStr
                // The layout is tagged with item.id and given a MultiActionClickListener2 with
                // code 7.
                binding.smContentView.quizCompletedPlayersLayout.setTag(item.id)
                binding.smContentView.quizCompletedPlayersLayout.setOnClickListener(MultiActionClickListener2(this,  item,  7))
            }
            // The assembled HTML fragment is parsed so that the bold tags render.
            val viewPlayersByteSequence = KUtility.fromHtml(viewPlayersStr)
            val playersTV: TextView =
                binding.smContentView.quizCompletedPlayersLayout.findViewById(R.id.quiz_players_txt)
            playersTV.text = viewPlayersByteSequence

        } else {
            hide(binding.smContentView.quizCompletedPlayersLayout)
        }

        // 1 = start, 2 = resume, 3 = view result, -1 = no button
        var quizActionButtonType = -1
        // The start button needs the item enabled, isQuizCompleted equal to -1, and one of three
        // things: a test quiz, category 20, or a sender other than Engage.felixId. Each branch
        // tags the button with item.id so that openQuizActivity can read it.
        if (item.isQuizEnabled && item.isQuizCompleted == -1 && (isTestQuiz || item.intCategory == 20 || item.fromUserId != Engage.felixId)) {
            quizActionButtonType = 1
            binding.smContentView.quizActionButton.text = context.getString(string.start_quiz).format(strQuizSingularName)
            binding.smContentView.quizActionButton.setOnClickListener(ActionClickListener2(this,  item,  5))
            binding.smContentView.quizActionButton.tag = item.id
            binding.smContentView.quizActionButton.setBackgroundColor(quizCompletedPlayersFirstColor)
            binding.smContentView.quizActionButton.setTextColor(ContextCompat.getColor(context, color.white))
            PressEffectHelper.attach(binding.smContentView.quizActionButton)
        } else if (item.isQuizEnabled && item.isQuizCompleted == 0 && (isTestQuiz || item.intCategory == 20 || item.fromUserId != Engage.felixId)) {
            quizActionButtonType = 2
            binding.smContentView.quizActionButton.setOnClickListener(FeedActionClickListener(this,  item,  3))
            binding.smContentView.quizActionButton.tag = item.id
            binding.smContentView.quizActionButton.text = context.getString(string.str_resume_quiz).format(strQuizSingularName)
            binding.smContentView.quizActionButton.setBackgroundColor(quizCompletedPlayersFirstColor)
            binding.smContentView.quizActionButton.setTextColor(ContextCompat.getColor(context, color.white))
            PressEffectHelper.attach(binding.smContentView.quizActionButton)
        } else if (item.intCategory == 19 && item.isQuizCompleted == 1 && (isTestQuiz || item.fromUserId != Engage.felixId)) {
            quizActionButtonType = 3
            binding.smContentView.quizActionButton.setText(string.view_my_result)
            binding.smContentView.quizActionButton.setOnClickListener(SwitchClickListener(this,  item,  2))
            binding.smContentView.quizActionButton.tag = item.id
            binding.smContentView.quizActionButton.setBackgroundResource(drawable.quiz_feed_result_bg)
            binding.smContentView.quizActionButton.setTextColor(quizCompletedPlayersFirstColor)
            PressEffectHelper.attach(binding.smContentView.quizActionButton)
        } else {
            hide(binding.smContentView.quizActionButton)
        }


        // Tracks whether any of the three sub-lines (description, end date, status) was filled.
        // The description container is hidden when none was.
        var isDescViewNeeded = false
        var strQuizDesc = ""
        if (item.strippedDesc != null && item.strippedDesc.isNotEmpty()) {
            show(binding.smContentView.quizDescLayout.findViewById<View>(R.id.quiz_desc_text))
            val quizDescRV: TextView =
                binding.smContentView.quizDescLayout.findViewById(R.id.quiz_desc_text)
            isDescViewNeeded = true
            quizDescRV.text = KUtility.fromHtml(item.strippedDesc)
        } else {
            hide(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_desc_text))
        }
        // With an end date, a disabled item shows the closed text and an enabled one shows the
        // closing text plus the formatted expiry time. expireOn must be numeric text for toLong.
        if (item.isEndDateEnabled && item.expireOn != null && item.expireOn.isNotEmpty()) {
            show(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_end_date_text))
            if (!item.isQuizEnabled) {
                strQuizDesc =
                    ("<font color='0xff1d1d'>" + "<i>" + context.getString(string.quiz_closed)
                        .format(strQuizSurveyLowerName)
                            + "</font></i>")
            } else {
                strQuizDesc =
                    "<i>" + context.getString(string.quiz_closes)
                        .format(strQuizSingularName) + "</i>" + " " + TimeUtility.formatTimeOfFeedToString(
                        item.expireOn.toLong()
                    )
            }
            val quizEndDateTV: TextView =
                binding.smContentView.quizDescLayout.findViewById(R.id.quiz_end_date_text)
            quizEndDateTV.text = KUtility.fromHtml(strQuizDesc)
            isDescViewNeeded = true
        } else {
            // Without an end date, the closed text still appears when the item is disabled, and
            // the line is hidden when it is enabled.
            if (item.isQuizEnabled) {
                hide(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_end_date_text))
            } else {
                show(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_end_date_text))
                strQuizDesc =
                    ("<font color='0xff1d1d'>" + "<i>" + context.getString(string.quiz_closed)
                        .format(strQuizSurveyLowerName)
                            + "</font></i>")
                val quizEndDateTV: TextView =
                    binding.smContentView.quizDescLayout.findViewById(R.id.quiz_end_date_text)
                quizEndDateTV.text = KUtility.fromHtml(strQuizDesc)
                isDescViewNeeded = true
            }
        }
        // The status line is tied to the button's final visibility, so it only appears for button
        // types 1 to 3. For type 3 with an empty takenOn, only the status prefix is shown.
        if (binding.smContentView.quizActionButton.visibility == View.VISIBLE) {
            show(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_status_text))
            var strQuizStatusDesc: String =
                "<i>" + context.getString(string.str_your_status) + ' '
            if (item.isQuizCompleted == -1 && quizActionButtonType == 1) {
                strQuizStatusDesc += context.getString(string.str_not_yet_taken) + ' ' + strQuizSurveyLowerName + "</i>"
            } else if (quizActionButtonType == 2) {
                // For example, 3 answered out of 10 questions gives "3/10 " followed by the
                // answered string.
                strQuizStatusDesc += ("" + item.answeredCount + '/'
                        + item.noOfQuestions + ' ' + context.getString(string.str_questions_answered)) + "</i>"
            } else if (quizActionButtonType == 3 && item.takenOn != null) {
                if (item.takenOn.isNotEmpty()) {
                    strQuizStatusDesc += (context.getString(string.str_you_took) + ' ' + strQuizSurveyLowerName + ' '
                            + context.getString(string.str_on) + ' '
                            + TimeUtility.formatTimeOfFeedToString(item.takenOn.toLong()) + "</i>")
                }
            }
            val quizStatusTV: TextView =
                binding.smContentView.quizDescLayout.findViewById(R.id.quiz_status_text)
            quizStatusTV.text = KUtility.fromHtml(strQuizStatusDesc)
            isDescViewNeeded = true
        } else {
            hide(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_status_text))
        }

        // A completed category 20 item never gets a button, so the block above hid its status
        // line. This block shows it again with the taken-on time when one is present.
        if (item.intCategory == 20 && item.isQuizCompleted == 1) {
            show(binding.smContentView.quizDescLayout.findViewById(R.id.quiz_status_text))
            var strQuizStatusDesc: String =
                "<i>" + context.getString(string.str_your_status) + " "

            if (item.takenOn != null && item.takenOn.isNotEmpty()) {
                strQuizStatusDesc += (context.getString(string.str_you_took) +
                        ' ' + strQuizSurveyLowerName + ' ' + context.getString(string.str_on) +
                        ' ' + TimeUtility.formatTimeOfFeedToString(item.takenOn.toLong()) + "</i>")
            }


            val quizStatusTV: TextView =
                binding.smContentView.quizDescLayout.findViewById(R.id.quiz_status_text)
            quizStatusTV.text = KUtility.fromHtml(strQuizStatusDesc)
            isDescViewNeeded = true
        }
        // The container is toggled last, after all three sub-lines have been decided.
        if (isDescViewNeeded) show(binding.smContentView.quizDescLayout) else hide(binding.smContentView.quizDescLayout)
    }


    /**
     * Category 19 opens QuizActivity and anything else opens SurveyActivity, passing the tagged
     * feed id and the showResults flag. The host activity is then marked as having performed an
     * action. ColleagueProfileView is checked first and also refreshes its wall tab. A project
     * wall host is cast to ProjectWallScreen, and any other BaseActivity just gets its flag set.
     * The result comes back to the activity with request code 13.
     */
    private fun openQuizActivity(v: View, showResults: Boolean, category: Int) {
        // The view's tag must be the String id set in onBind, or this cast throws.
        val quizFeedId: String = v.tag as String
        var i: Intent? = null
        if (category == 19) {
            i = Intent(activity, QuizActivity::class.java)
        } else {
            i = Intent(activity, SurveyActivity::class.java)
        }
        i.putExtra("quizFeedID", quizFeedId)
        i.putExtra("showResults", showResults)
        if (activity is ColleagueProfileView) {
            (activity as ColleagueProfileView).isActivityPerformed = true
            (activity as ColleagueProfileView).updateWallTabDetails()
        } else if (isProjectWall) {
            (activity as ProjectWallScreen).makeActivityPerfromed()
        } else if (activity is BaseActivity) {
            (activity as BaseActivity).isActivityPerformed = true
        }
        activity.startActivityForResult(i, 13)
    }

    /**
     * The functions are JvmStatic so that Java callers can invoke them on the class. launchQuiz
     * and launchQuizAgain behave the same, passing showResults as false, while launchQuizResults
     * passes true.
     */
    companion object {
        @JvmStatic
        fun launchQuiz(viewHolder: QuizSurveyHolder, item: Feed, v: View){
            viewHolder.openQuizActivity(v, false, item.intCategory)
        }

        @JvmStatic
        fun launchQuizResults(viewHolder: QuizSurveyHolder, item: Feed, v: View){
            viewHolder.openQuizActivity(v, true, item.intCategory)
        }

        @JvmStatic
        fun launchQuizAgain(viewHolder: QuizSurveyHolder, item: Feed, v: View){
            viewHolder.openQuizActivity(v, false, item.intCategory)
        }

        const val DEFAULT_VALUE = 0
    }
}
