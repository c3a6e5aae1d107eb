/*
 * Runs a survey screen. It reads which survey to open from the launching intent, requests the
 * survey's details, then shows one of four screens: an introduction, the questions one at a time,
 * all questions on one page, or a feedback screen when the survey is already done. In step-by-step
 * mode each Next or Submit press reads the current question fragment and compares its value with
 * what the QuestionsModel holds; only new or changed answers are sent, one request per question.
 * In single-page mode the answers collected in quiz.singlePageAnswers are joined and sent in one
 * request. Replies reach cacheModified, which posts Handler messages that handleUI turns into
 * screen changes or error dialogs, with questionPostion, quiz.processingQuestionNo and each
 * question's requestStatus as the shared state between them. Setup runs readIntentExtras, then
 * initViews, then the detail request, and waits for the push service when it has not started yet.
 */
package com.ms.engage.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.Browser;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.model.QuizSurveyModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.LinkifyWithMangoApps;
import com.ms.engage.widget.MAToast;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

import org.jetbrains.annotations.NotNull;

/**
 * Serves as the click listener that initViews gives to every button. Through
 * QuestionItemClickListener it also receives the user and team field taps raised by the question
 * fragments.
 */
public class SurveyActivity extends EngageBaseActivity implements QuestionInSingleViewAdapter.QuestionItemClickListener
{
    RelativeLayout                quizLayout, nextPreviousLayout;
    public TextView btnNext, btnPrevious, btnSubmit, btnConfirm;
    public String feedID, quizID, quizName;
    private ImageView             cancelButton;
    private TextView              quizTitleView;
    public LinearLayout           lytBtnConfirm;
    private Fragment              currentFragment;
    private View                  bottomDivider;
    private ProgressBar           progressBar;
    LinearLayout                  anonymousLayout;
    /**
     * Soft reference to this activity. Nearly every context, listener and request call goes
     * through _instance.get(), so onMAMCreate sets it before anything else reads it.
     */
    protected SoftReference<SurveyActivity> _instance;
    public Feed                   mFeed;
    /**
     * Survey model taken from the detail reply in handleUI. It is null until that reply arrives,
     * which is why the cancel path tests it before reading showQuestionsInSinglePage.
     */
    public QuizSurveyModel        quiz;
    /**
     * Set together with currentQuestion when a user or team field is tapped. The pair lets
     * onMAMActivityResult write the picker result back into the right row of the single-page list.
     */
    private EditText              currentAnswerField;
    private QuestionsModel        currentQuestion;
    /**
     * Set once in onMAMCreate from a Utility server check. Single-page mode is used only when both
     * this flag and quiz.showQuestionsInSinglePage are true; otherwise the survey runs step by
     * step.
     */
    private boolean               serverSupportsSinglePage;
    private final String          logTag                 = "SurveyActivity";
    /**
     * loadQuizData replaces this with quiz.questions, so from then on both names refer to the same
     * list and answers written through either are shared.
     */
    public ArrayList<QuestionsModel> questionList        = new ArrayList<>();
    /**
     * Index of the question on screen in step-by-step mode. The submit methods send with the
     * current index and only then increment it; Previous decrements it. After the last answer it
     * moves one past the end, where showQuestion does nothing.
     */
    public int                    questionPostion        = 0;
    boolean                       showResults            = false;
    public boolean                isDescriptiveFragmentOpen = false;
    public boolean                fromLink                  = false;
    public ArrayList<String>      selectedProjectId         = new ArrayList<>();
    public ArrayList<String>      colleagueList             = new ArrayList<>();
    /**
     * Picker selection in the form "id:name". It is cleared after each user or team question is
     * submitted or skipped, so the next such question starts empty.
     */
    protected String              userSelectedAnswer        = "";
    /**
     * Set by sendAnswer. Once true, the cancel button in step-by-step mode asks for confirmation
     * instead of closing at once.
     */
    boolean                       answerSent                = false;
    private String                lastAnswer;

    // question types 0 and 1 are the multiple choice types
    private boolean hasAnyAnswer()
    {
        // Returns true at the first question holding a real answer. For non-choice types the text
        // must be non-blank after trimming and differ from the ::skipped:: marker. For types 0 and
        // 1, either a non-empty untrimmed text or a non-empty yourAnswerList counts. Example: a
        // descriptive answer of three spaces does not count, while a choice question holding the
        // list [a] does.
        for (QuestionsModel questionsModel : questionList)
        {
            if (questionsModel.questionType != 1 && questionsModel.questionType != 0)
            {
                if (questionsModel.yourAnswerText != null && !questionsModel.yourAnswerText.trim().isEmpty()
                        && !questionsModel.yourAnswerText.equalsIgnoreCase("::skipped::"))
                    return true;
            }
            else if (questionsModel.yourAnswerText != null && !questionsModel.yourAnswerText.isEmpty() && !questionsModel.yourAnswerText.equalsIgnoreCase("::skipped::"))
            {
                return true;
            }
            else if (questionsModel.yourAnswerList != null && !questionsModel.yourAnswerList.isEmpty())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Positive action of the single-page quit dialog. When answers were collected, they are built
     * into one payload and sent with the last argument false. With nothing collected, the screen
     * just closes.
     */
    private void confirmSubmitOrExit(DialogInterface dialog, int which)
    {
        if (!quiz.singlePageAnswers.isEmpty())
        {
            StringBuilder allSingleAnswers = buildSinglePageAnswers();
            RequestUtility.submitSingleSurveyAnswerRequest(_instance.get(), quiz, allSingleAnswers.toString(), false);
        }
        else
        {
            handleBackKey();
        }
    }

    /**
     * Closes the screen through handleBackKey without sending anything.
     */
    private void exitSurvey(DialogInterface dialog, int which)
    {
        handleBackKey();
    }

    /**
     * Used only before Submit. It copies the current fragment's value into the current
     * QuestionsModel and returns true when that question is mandatory and still has no value. It
     * changes the model as it goes. Only the question on screen is checked; earlier questions are
     * not revisited.
     */
    private boolean hasMissingMandatoryAnswer()
    {
        // The bounds test keeps the get below inside the list. A position past the end reports
        // nothing missing.
        if (questionPostion <= quiz.questions.size() - 1)
        {
            QuestionsModel questionObject = questionList.get(questionPostion);
            if (questionList.get(questionPostion).questionType == 1
                    || questionList.get(questionPostion).questionType == 0)
            {
                // The cast depends on showQuestion having put the fragment type that matches this
                // question type into currentFragment.
                MultichoiceQuestionFragment questionFragment = (MultichoiceQuestionFragment) currentFragment;
                questionObject.yourAnswerList = new ArrayList<>(questionFragment.questionAdapter.getSelectedAnswer());
                if (questionObject.yourAnswerList.isEmpty() && questionObject.isMandatory)
                {
                    return true;
                }
            }
            else
            {
                if (questionList.get(questionPostion).questionType == Constants.DESCRIPTIVE)
                {
                    DescriptiveQuestionFragment questionFragment = (DescriptiveQuestionFragment) currentFragment;
                    questionObject.yourAnswerText = questionFragment.edtAnswer.getText().toString();
                    if (questionObject.yourAnswerText.isEmpty() && questionObject.isMandatory)
                    {
                        return true;
                    }
                }
                else if (questionList.get(questionPostion).questionType == Constants.RATING_STAR)
                {
                    RatingAndSeekbarQuestionFragment seekbarQuestionFragment = (RatingAndSeekbarQuestionFragment) currentFragment;
                    final float rating = seekbarQuestionFragment.getRatingvalue();
                    // A rating of 0 means no star was chosen, so any text already stored is kept.
                    // A non-zero rating is stored as its float text; for example, 3.5 stars is
                    // stored as "3.5".
                    if (rating != 0)
                    {
                        questionObject.yourAnswerText = rating + "";
                    }
                    if (questionObject.yourAnswerText.isEmpty() && questionObject.isMandatory)
                    {
                        return true;
                    }
                }
                else if (questionList.get(questionPostion).questionType == Constants.SEEKBAR)
                {
                    RatingAndSeekbarQuestionFragment seekbarQuestionFragment = (RatingAndSeekbarQuestionFragment) currentFragment;
                    final int progressValue = seekbarQuestionFragment.getSeekbarProgress();
                    // getSeekbarProgress returns -1 when no value is set, so the stored text is
                    // left alone. Any other value is stored as its decimal text; for example, 40
                    // becomes "40".
                    if (progressValue != -1)
                    {
                        questionObject.yourAnswerText = progressValue + "";
                    }
                    if (questionObject.yourAnswerText.isEmpty() && questionObject.isMandatory)
                    {
                        return true;
                    }
                }
                else if (questionList.get(questionPostion).questionType == Constants.DATE_TYPE)
                {
                    SingleAnswerQuestionFragment questionFragment = (SingleAnswerQuestionFragment) currentFragment;
                    final String enteredDate = questionFragment.edtAnswer.getText().toString();
                    if (!enteredDate.isEmpty())
                    {
                        try
                        {
                            // This check picks the month-first or day-first pattern from dateFormat. An entry that
                            // does not parse, or an empty field, is not reported as missing here.
                            SimpleDateFormat formatter = questionObject.dateFormat.equalsIgnoreCase("mm/dd/yyyy") ?
                                    new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH) : new SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH);
                            Date date = formatter.parse(enteredDate);
                            // The parsed date is rewritten using the question's own dateFormat
                            // string as the pattern. submitDateAnswer builds the value it sends
                            // the same way.
                            questionObject.yourAnswerText = new SimpleDateFormat(questionList.get(questionPostion).dateFormat, Locale.ENGLISH).format(date.getTime());
                            if (questionObject.yourAnswerText.isEmpty() && questionObject.isMandatory)
                            {
                                return true;
                            }
                        }
                        catch (Exception ignored)
                        {
                        }
                    }
                }
                else if (questionList.get(questionPostion).questionType == Constants.USER_LIST_TYPE || questionList.get(questionPostion).questionType == Constants.TEAM_LIST_TYPE)
                {
                    // User and team answers come from the picker result held in
                    // userSelectedAnswer, not from the fragment's field.
                    questionObject.yourAnswerText = userSelectedAnswer;
                    if (questionObject.yourAnswerText.isEmpty() && questionObject.isMandatory)
                    {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Looks up the views and wires this activity as their click listener. It needs _instance to be
     * set already, and it must run before loadQuizData and cacheModified, which use these fields.
     * The header bar is made visible only when the feed supplied a name.
     */
    private void initViews()
    {
        quizLayout = findViewById(R.id.activity_quiz);
        btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(_instance.get());
        btnNext = findViewById(R.id.btn_next);
        btnPrevious = findViewById(R.id.btn_previous);
        btnSubmit = findViewById(R.id.btn_submit);
        quizTitleView = findViewById(R.id.txt_quiz_name);
        cancelButton = findViewById(R.id.quiz_cancel);
        cancelButton.setOnClickListener(_instance.get());
        lytBtnConfirm = findViewById(R.id.lyt_btn_confirm);
        progressBar = findViewById(R.id.progress_bar);
        nextPreviousLayout = findViewById(R.id.lyt_next_pre);
        bottomDivider = findViewById(R.id.viewbottom);
        anonymousLayout = findViewById(R.id.lyt_anonymous);

        if (quizName != null && !quizName.isEmpty())
        {
            findViewById(R.id.header_bar_lyt).setVisibility(View.VISIBLE);
            quizTitleView.setText(String.format(getString(R.string.start_quiz), ConfigurationCache.SurveySingularName));
        }

        btnNext.setOnClickListener(_instance.get());

        // Index 0 of getCompoundDrawables is the left drawable of Previous, tinted to the theme
        // color.
        Drawable inputDrawable = btnPrevious.getCompoundDrawables()[0];
        inputDrawable.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.theme_color), PorterDuff.Mode.SRC_IN);

        MAThemeUtil.INSTANCE.setTextViewColor(quizTitleView, ContextCompat.getColor(_instance.get(), R.color.header_bar_title_txt_color));
        ImageViewCompat.setImageTintList(cancelButton, ColorStateList.valueOf(ContextCompat.getColor(_instance.get(), R.color.header_bar_icon_txt_color)));
        MAThemeUtil.INSTANCE.setTextViewThemeColor(btnNext);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(btnPrevious);
        MAThemeUtil.INSTANCE.setViewBackgroundColor(lytBtnConfirm, ContextCompat.getColor(_instance.get(), R.color.theme_color));
        MAThemeUtil.INSTANCE.setProgressBarColor(progressBar);
        MAThemeUtil.INSTANCE.setViewThemeDarkBackground(findViewById(R.id.header_bar_lyt));
        btnPrevious.setOnClickListener(_instance.get());
        btnSubmit.setOnClickListener(_instance.get());

        // Index 2 is the right drawable of Next. It is tinted only when one is present.
        Drawable img = btnNext.getCompoundDrawables()[2];
        if (img != null)
        {
            img.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.theme_color), PorterDuff.Mode.SRC_IN));
        }
    }

    private void updateAnonymousBanner(int key)
    {
        // Shows the anonymity banner only for anonymous surveys and hides it otherwise. Key 0,
        // used with the introduction, selects the general notice. Any other key, used once
        // answering starts, selects the text that names the survey in lower case.
        if (quiz.isAnonymousQuizSurvey)
        {
            anonymousLayout.setVisibility(View.VISIBLE);
            TextView anonymousTxt = anonymousLayout.findViewById(R.id.anonymous_view);
            // Caps the banner text width at the display width minus 40 dp.
            anonymousTxt.setMaxWidth(UiUtility.getDisplayPixelWidth(_instance.get()) - UiUtility.dpToPx(_instance.get(), 40.0F));

            if (key == 0)
                anonymousTxt.setText(R.string.responses_are_anonymous);
            else
                anonymousTxt.setText(String.format(getString(R.string.answering_survey_anonymously), ConfigurationCache.SurveySingularName.toLowerCase()));

            // The info icon opens the anonymity popup through the info_view branch of onClick.
            anonymousLayout.findViewById(R.id.info_view).setOnClickListener(_instance.get());
        }
        else
        {
            anonymousLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shown when an answer request fails; the dialog cannot be cancelled. failedOnLast comes from
     * the isLast entry, which cacheModified reads from the third request parameter. OK makes the
     * layout visible again and moves the position back. With the flag false, the position returns
     * to quiz.processingQuestionNo, which is then reset to 0. With the flag true, the position
     * steps back one, undoing the increment made after the final send.
     */
    private void showErrorDialog(String errorMsg, final boolean failedOnLast)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(getString(R.string.error_dialog_title));
        alertDialog.setCancelable(false);
        alertDialog.setMessage(errorMsg);
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                quizLayout.setVisibility(View.VISIBLE);
                // Example with the flag false: the answer for index 2 was sent and the user moved
                // to index 3. The request fails, so OK sets the position back to 2 and shows that
                // question again from the left.
                if (!failedOnLast)
                {
                    questionPostion = quiz.processingQuestionNo;
                    quiz.processingQuestionNo = 0;
                }
                else
                {
                    questionPostion--;
                    updateAnonymousBanner(1);
                }
                // In single-page mode the list fragment stays in place, so no question is shown
                // again.
                if (!quiz.showQuestionsInSinglePage)
                    showQuestion(true);
            }
        });

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), getString(R.string.error_dialog_title));
    }

    /**
     * Shows the introduction fragment and turns the confirm button into the start button. The tag
     * set here is what onClick tests to tell Start from Finish; the compound drawables are cleared
     * so the button shows only its text.
     */
    private void showStartScreen()
    {
        currentFragment = new HowItWorksQuizFragment();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.question_lyt, currentFragment);
        ft.commitAllowingStateLoss();
        lytBtnConfirm.setVisibility(View.VISIBLE);
        btnConfirm.setText(String.format(getString(R.string.str_startquiz_now), ConfigurationCache.SurveySingularName));
        btnConfirm.setTag(R.string.str_startquiz_now);
        btnConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void showAlertDialog(String message, String title)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(title);
        alertDialog.setCancelable(false);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Tells the user the question must be answered. The message is the same whatever flag is
     * passed.
     */
    private void showMandatoryDialog(boolean ismandatory)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
        alertDialog.setMessage(getString(R.string.str_mandatory_survey));
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), null);
    }

    /**
     * Sets the navigation buttons for questionPostion, builds the fragment for that question's
     * type into currentFragment, and swaps it into the question area. A position outside the list
     * does nothing, which is how the screen stays put after the last answer moves the position
     * past the end.
     */
    private void showQuestion(boolean reverse)
    {
        if (questionPostion <= quiz.questions.size() - 1 && questionPostion >= 0)
        {
            // Example with three questions: index 0 shows only Next, index 1 shows Next and
            // Previous, and index 2 shows Previous and Submit. A survey with a single question
            // shows only Submit.
            if (questionPostion == quiz.questions.size() - 1)
            {
                // last question
                btnNext.setVisibility(View.GONE);
                btnPrevious.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
                Utility.hideKeyboard(_instance.get());

                if (questionList.size() == 1)
                {
                    btnPrevious.setVisibility(View.GONE);
                }
                else
                {
                    btnPrevious.setVisibility(View.VISIBLE);
                }
            }
            else if (questionPostion == 0)
            {
                if (questionList.size() == 1)
                {
                    btnNext.setVisibility(View.GONE);
                    btnPrevious.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.VISIBLE);
                }
                else
                {
                    btnNext.setVisibility(View.VISIBLE);
                    btnPrevious.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }

            }
            else
            {
                btnNext.setVisibility(View.VISIBLE);
                btnPrevious.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                Utility.hideKeyboard(_instance.get());
            }

            quizTitleView.setText(quiz.quizTitle);
            // Types 0 and 1 share the choice fragment. Rating and seek bar share one fragment.
            // User, team and date questions share the single-answer fragment.
            if (questionList.get(questionPostion).questionType == 1
                    || questionList.get(questionPostion).questionType == 0)
            {
                currentFragment = new MultichoiceQuestionFragment();
            }
            else if (questionList.get(questionPostion).questionType == Constants.DESCRIPTIVE)
            {
                currentFragment = new DescriptiveQuestionFragment();
            }
            else if (questionList.get(questionPostion).questionType == Constants.RATING_STAR)
            {
                currentFragment = new RatingAndSeekbarQuestionFragment();
            }
            else if (questionList.get(questionPostion).questionType == Constants.SEEKBAR)
            {
                currentFragment = new RatingAndSeekbarQuestionFragment();
            }
            else if (questionList.get(questionPostion).questionType == Constants.USER_LIST_TYPE
                    || questionList.get(questionPostion).questionType == Constants.TEAM_LIST_TYPE || questionList.get(questionPostion).questionType == Constants.DATE_TYPE)
            {
                currentFragment = new SingleAnswerQuestionFragment();
            }
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();

            int enterAnim = R.anim.slide_left_in, exitAnim = R.anim.slide_left_out;
            // reverse picks the right-slide animations used when going back with Previous or after
            // an error. Forward moves slide left.
            if (reverse)
            {
                enterAnim = R.anim.activity_slide_right_in;
                exitAnim = R.anim.activity_slide_right_out;
            }

            ft.setCustomAnimations(enterAnim, exitAnim);
            ft.replace(R.id.question_lyt, currentFragment);
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved; the cost is that the change may be lost if that state is later restored.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Hides step navigation and shows every question in one list fragment. Tagging the confirm
     * button as Finish makes its next press validate and submit all collected answers.
     */
    private void showSinglePageQuestions(boolean reverse)
    {
        btnConfirm.setTag(R.string.finish_task_action_txt);
        btnNext.setVisibility(View.GONE);
        btnPrevious.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        quizTitleView.setText(quiz.quizTitle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        int enterAnim = R.anim.slide_left_in, exitAnim = R.anim.slide_left_out;
        if (reverse)
        {
            enterAnim = R.anim.activity_slide_right_in;
            exitAnim = R.anim.activity_slide_right_out;
        }
        ft.setCustomAnimations(enterAnim, exitAnim);

        currentFragment = new QuestionsInSingleViewFragment();
        ft.replace(R.id.question_lyt, currentFragment);
        ft.commitAllowingStateLoss();
    }

    /**
     * Quit dialog for step-by-step mode, used once an answer has been sent. Quit closes the
     * screen, and Cancel only dismisses the dialog; nothing further is sent either way.
     */
    private void showQuitConfirmDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);

        alertDialog.setTitle(getString(R.string.str_quiz_quit_header));

        String msg = getString(R.string.str_quiz_quit_message);
        msg = String.format(msg, ConfigurationCache.SurveySingularName, ConfigurationCache.SurveySingularName);
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton(getString(R.string.str_quit), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                handleBackKey();
            }
        });

        alertDialog.setNegativeButton(getString(R.string.cancel_txt), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), getString(R.string.str_quiz_quit_header));
    }

    /**
     * Reuses the introduction fragment with isFeedback set to show the end screen, and adds it to
     * the back stack. The question layout is made visible again because a final send hides it
     * while progress shows.
     */
    private void showFeedbackFragment()
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFeedback", true);
        currentFragment = new HowItWorksQuizFragment();
        currentFragment.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.question_lyt, currentFragment);
        ft.addToBackStack(null);
        ft.commitAllowingStateLoss();
        quizLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The message lists the 1-based numbers of unanswered mandatory questions, built in onClick as
     * text such as "1, 3".
     */
    private void showSinglePageMandatoryDialog(String number)
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
        alertDialog.setTitle(getString(R.string.str_alert_label));
        String message = String.format(getString(R.string.str_single_page_mandatory_question), number);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), null);
    }

    /**
     * Quit dialog for single-page mode, opened from the cancel button once the question list is
     * showing. Its two buttons get their actions from listener objects built with this activity
     * and the code 1.
     */
    private void showSurveyQuitDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.AppCompatAlertDialogStyle);
        alertDialog.setTitle(getString(R.string.str_quiz_quit_header));

        String msg = getString(R.string.str_survey_quit_message);
        msg = String.format(msg, ConfigurationCache.SurveySingularName.toLowerCase(), ConfigurationCache.SurveySingularName.toLowerCase());
        alertDialog.setMessage(msg);

        alertDialog.setPositiveButton(getString(R.string.ok), new ConfirmClickListener(this, 1));

        alertDialog.setNegativeButton(getString(R.string.cancel_txt), new DialogActionDispatcher(this, 1));

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), getString(R.string.str_quiz_quit_header));
    }

    /**
     * Shown when Submit is pressed and no question holds any answer. OK submits the current
     * question anyway, and Cancel dismisses the dialog.
     */
    private void showContinueSubmitDialog()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(_instance.get(), R.style.customMaterialDialogNoTiitle);
        alertDialog.setMessage(getString(R.string.str_continue_survey_submission));
        alertDialog.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                submitCurrentAnswer();
            }
        });

        alertDialog.setNegativeButton(getString(R.string.cancel_txt), new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });

        UiUtility.showThemeAlertDialog(alertDialog.create(), _instance.get(), null);
    }

    /**
     * Routes the current question to the submit method for its type. Without a network connection
     * nothing happens, and a position past the end is ignored. Each type method decides whether to
     * send a value, send a skip or refuse, and moves to the next question itself unless it stops
     * early.
     */
    private void submitCurrentAnswer()
    {
        if (Utility.isNetworkAvailable(_instance.get()))
        {
            if (questionPostion <= quiz.questions.size() - 1)
            {
                int type = questionList.get(questionPostion).questionType;
                boolean isMantatory = questionList.get(questionPostion).isMandatory;

                if (type == 1 || type == 0)
                {
                    submitMultichoiceAnswer(isMantatory);
                }
                else if (type == Constants.DESCRIPTIVE)
                {
                    submitDescriptiveAnswer(isMantatory);
                }
                else if (type == Constants.RATING_STAR)
                {
                    submitRatingAnswer(isMantatory);
                }
                else if (type == Constants.SEEKBAR)
                {
                    submitSeekbarAnswer(isMantatory);
                }
                else if (type == Constants.DATE_TYPE)
                {
                    submitDateAnswer(isMantatory);
                }
                else if (type == Constants.USER_LIST_TYPE || type == Constants.TEAM_LIST_TYPE)
                {
                    submitUserListAnswer(isMantatory);
                }
            }
        }
    }

    /**
     * A filled field is parsed with the display pattern chosen by dateFormat, then reformatted
     * with dateFormat itself. Under status 2 the date is sent only if the stored answer is a skip,
     * empty or different; under status -1 or 3 it is always sent; other statuses send nothing. An
     * empty optional field sends the ::skipped:: marker only when a real answer was stored under
     * status 2, or when the status is -1 or 3. An empty mandatory field shows the dialog and keeps
     * the position.
     */
    private void submitDateAnswer(boolean isMantatory)
    {
        boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion ? true : false;
        QuestionsModel questionObject = questionList.get(questionPostion);
        SingleAnswerQuestionFragment questionFragment = (SingleAnswerQuestionFragment) currentFragment;
        if (questionFragment.edtAnswer.getText().length() != 0)
        {
            // Stops without moving while isAnswerPending reports that an earlier send has not
            // completed.
            if (isAnswerPending())
            {
                return;
            }
            boolean updateflag = false;
            try
            {
                final String enteredDate = questionFragment.edtAnswer.getText().toString();
                SimpleDateFormat formatter = questionObject.dateFormat.equalsIgnoreCase("mm/dd/yyyy") ?
                        new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH) : new SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH);

                Date date = formatter.parse(enteredDate);
                String selectedvalue = new SimpleDateFormat(questionList.get(questionPostion).dateFormat,
                        Locale.ENGLISH).format(date.getTime());

                if (questionObject.requestStatus == 2)
                {
                    if (questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")
                            || (questionObject.yourAnswerText == null | questionObject.yourAnswerText.length() == 0)
                            || !questionObject.yourAnswerText.equals(selectedvalue))
                    {
                        updateflag = true;
                    }
                    else
                    {
                        updateflag = false;
                    }

                }
                else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
                {
                    updateflag = true;
                }
                if (updateflag)
                {
                    // The value goes out as a quoted string. Status 1 and processingQuestionNo
                    // mark this question as in flight, which isAnswerPending and showErrorDialog
                    // both read.
                    selectedvalue = "\"" + selectedvalue + "\"";
                    questionObject.requestStatus = 1;
                    questionObject.yourAnswerText = new SimpleDateFormat(questionList.get(questionPostion).dateFormat,
                            Locale.ENGLISH).format(date.getTime());
                    quiz.processingQuestionNo = questionPostion;
                    sendAnswer(selectedvalue, lastQuestion);
                }
            }
            catch (Exception e)
            {
                // A date that does not parse is only logged. Nothing is sent, and the code below
                // still moves to the next question.
                e.printStackTrace();
            }
        }
        else if (!isMantatory)
        {
            if (questionObject.requestStatus == 2 && (questionObject.yourAnswerText != null && questionObject.yourAnswerText.length() != 0
                    && !questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")))
            {
                String skipstring = "\"::skipped::\"";
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                sendAnswer(skipstring, lastQuestion);
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                String skipstring = "\"::skipped::\"";
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                sendAnswer(skipstring, lastQuestion);
            }
        }
        else
        {
            showMandatoryDialog(questionList.get(questionPostion).isMandatory);
            return;
        }

        // Sending happens before this increment, so sendAnswer passes the index of the question
        // just answered.
        questionPostion++;

        showQuestion(false);
    }

    /**
     * A non-empty answer that is shorter than minLength after trimming is refused with a toast,
     * and the screen stays. minLength is parsed as a number and truncated, so "10.0" means 10
     * characters and a 4-character answer is refused. An empty answer skips the length check.
     */
    private void submitDescriptiveAnswer(boolean isMantatory)
    {
        if (((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length() != 0
                && questionList.get(questionPostion).minLength != null && questionList.get(questionPostion).minLength.length() != 0
                && ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length() < (int) Double.parseDouble(questionList.get(questionPostion).minLength))
        {
            MAToast.makeText(_instance.get(), getString(R.string.str_please_enter) + " " + (int) Float.parseFloat(questionList.get(questionPostion).minLength) + " " + getString(R.string.str_characters), Toast.LENGTH_LONG);
        }
        else
        {
            boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion ? true : false;
            boolean shouldsendToServer = false;

            int enteredCount = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString().trim().length();
            // A mandatory or non-empty answer is sent unless the status is 2 and the text equals
            // the stored one. An empty optional answer sends a skip only when a real answer was
            // stored under status 2, or when the status is -1 or 3.
            if (isMantatory || enteredCount != 0)
            {
                if (isAnswerPending())
                {
                    return;
                }

                if (enteredCount == 0 && isMantatory)
                {
                    showMandatoryDialog(isMantatory);
                    return;
                }
                shouldsendToServer = true;
                String selectedvalue = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString();
                QuestionsModel questionObject = questionList.get(questionPostion);

                if (questionObject.requestStatus == 2)
                {
                    if (selectedvalue.equals(questionObject.yourAnswerText))
                    {
                        shouldsendToServer = false;
                    }
                    else
                    {
                        shouldsendToServer = true;
                    }

                }
                if (shouldsendToServer)
                {
                    // Tags are encoded first, then newlines and tabs are replaced by the
                    // two-character escapes \n and \t before the value is quoted. For example, a
                    // two-line answer goes out as one line with \n between the parts.
                    selectedvalue = Utility.encodeTags(selectedvalue);
                    if (selectedvalue != null && selectedvalue.contains("\n"))
                    {
                        final String replace = selectedvalue.replace("\n", "\\n");
                        selectedvalue = replace;
                    }

                    if (selectedvalue != null && selectedvalue.contains("\t"))
                    {
                        final String replace = selectedvalue.replace("\t", "\\t");
                        selectedvalue = replace;
                    }
                    selectedvalue = "\"" + selectedvalue + "\"";
                    questionObject.requestStatus = 1;
                    // The stored answer keeps the raw field text, without encoding or escapes, so
                    // a later status-2 comparison is made against what the user typed.
                    questionObject.yourAnswerText = ((DescriptiveQuestionFragment) currentFragment).edtAnswer.getText().toString();
                    quiz.processingQuestionNo = questionPostion;

                    sendAnswer(selectedvalue, lastQuestion);
                }
            }
            else
            {
                QuestionsModel questionObject = questionList.get(questionPostion);
                if (questionObject.requestStatus == 2 && (!questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")
                        && (questionObject.yourAnswerText != null && !(questionObject.yourAnswerText.length() == 0))))
                {
                    String selectedvalue = "\"::skipped::\"";
                    questionObject.requestStatus = 1;
                    questionObject.yourAnswerText = "::skipped::";
                    sendAnswer(selectedvalue, lastQuestion);
                }
                else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
                {
                    String selectedvalue = "\"::skipped::\"";
                    questionObject.requestStatus = 1;
                    questionObject.yourAnswerText = "::skipped::";
                    sendAnswer(selectedvalue, lastQuestion);
                }
            }
            questionPostion++;
            showQuestion(false);
        }
    }

    private void submitRatingAnswer(boolean isMantatory)
    {
        // A rating of 0 means no stars. When the question is mandatory or rated, status 2 resends
        // only if the stored answer is a skip, is empty, or differs after the stored value is
        // truncated to a whole number; status -1 or 3 always sends. Example: stored "4.0" against
        // a rating of 4.0 compares 4 with 4.0, so nothing is sent. A rating of 3.5 against stored
        // "3.0" compares 3 with 3.5, so it is sent.
        boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion;
        QuestionsModel questionObject = questionList.get(questionPostion);
        boolean shouldsendToServer = false;
        float rating = ((RatingAndSeekbarQuestionFragment) currentFragment).getRatingvalue();
        if (isMantatory || rating != 0)
        {
            if (isAnswerPending())
            {
                return;
            }
            if (questionObject.requestStatus == 2)
            {
                if (questionObject.yourAnswerText.equalsIgnoreCase("::skipped::"))
                {
                    shouldsendToServer = true;
                }
                else if (questionObject.yourAnswerText != null && questionObject.yourAnswerText.length() != 0)
                {
                    if ((int) Float.parseFloat(questionObject.yourAnswerText) != rating)
                    {
                        shouldsendToServer = true;
                    }
                    else
                    {
                        shouldsendToServer = false;
                    }
                }
                else
                {
                    shouldsendToServer = true;
                }
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                shouldsendToServer = true;
            }
            if (shouldsendToServer)
            {
                // The rating goes to the server truncated, so 3.5 is sent as "3" while the stored
                // text keeps "3.5".
                String selectedvalue = "\"" + (int) rating + "\"";
                if (rating == 0 && isMantatory)
                {
                    showMandatoryDialog(isMantatory);
                    return;
                }
                questionObject.requestStatus = 1;
                questionList.get(questionPostion).yourAnswerText = rating + "";
                quiz.processingQuestionNo = questionPostion;

                sendAnswer(selectedvalue, lastQuestion);
            }
        }
        else
        {
            // Unrated optional question: a skip is sent only when status 2 held a real answer, or
            // when the status is -1 or 3. The position moves on either way.
            if (questionObject.requestStatus == 2 && (!questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")
                    && (questionObject.yourAnswerText != null && !(questionObject.yourAnswerText.length() == 0))))
            {
                String selectedvalue = "\"::skipped::\"";
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                sendAnswer(selectedvalue, lastQuestion);
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                String selectedvalue = "\"::skipped::\"";
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                sendAnswer(selectedvalue, lastQuestion);
            }
        }

        questionPostion++;
        showQuestion(false);
    }

    private void submitSeekbarAnswer(boolean isMantatory)
    {
        boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion;
        QuestionsModel questionObject = questionList.get(questionPostion);
        boolean shouldsendToServer = false;
        int value = ((RatingAndSeekbarQuestionFragment) currentFragment).getSeekbarProgress();
        // getSeekbarProgress returns -5 for a value the fragment rejects. That case shows the
        // min-value toast and keeps the screen without sending.
        if (value == -5)
        {
            MAToast.makeText(SurveyActivity.this, R.string.min_value_error_seek_bar, Toast.LENGTH_SHORT);
            return;
        }
        // An optional question left at -1 sends a skip when status 2 holds a real answer, or when
        // the status is -1 or 3.
        if (!isMantatory && value == -1)
        {
            if (questionObject.requestStatus == 2 && !questionObject.yourAnswerText.equalsIgnoreCase("::skipped::"))
            {
                if (questionObject.yourAnswerText != null && questionObject.yourAnswerText.length() != 0)
                {
                    shouldsendToServer = true;
                }
                else
                {
                    shouldsendToServer = false;
                }
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                shouldsendToServer = true;
            }
            if (shouldsendToServer)
            {
                String selectedvalue = "\"::skipped::\"";
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";

                sendAnswer(selectedvalue, lastQuestion);
            }
        }
        else if (isMantatory || value != -1)
        {
            if (isAnswerPending())
            {
                return;
            }
            // A value is sent as a quoted integer under status -1 or 3. Under status 2 it is sent
            // when the stored text is a skip, is empty, or truncates to a different number; for
            // example, stored "40" with progress 40 sends nothing.
            if (questionObject.requestStatus == 2)
            {
                if (questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")
                        || (questionObject.yourAnswerText == null | questionObject.yourAnswerText.length() == 0)
                        || (int) Float.parseFloat(questionObject.yourAnswerText) != value)
                {
                    shouldsendToServer = true;
                }
                else
                {
                    shouldsendToServer = false;
                }
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                shouldsendToServer = true;
            }
            if (shouldsendToServer)
            {
                String selectedvalue = "\"" + value + "\"";
                if (value == -1 && isMantatory)
                {
                    showMandatoryDialog(isMantatory);
                    return;
                }
                questionObject.requestStatus = 1;
                questionList.get(questionPostion).yourAnswerText = value + "";
                quiz.processingQuestionNo = questionPostion;

                sendAnswer(selectedvalue, lastQuestion);
            }
        }

        questionPostion++;
        showQuestion(false);
    }

    private void submitMultichoiceAnswer(boolean mantatory)
    {
        // The selected options come from the fragment's adapter. With a selection, nothing is sent
        // only when the status is 2 and the stored list holds the same options in any order. With
        // no selection, a mandatory question shows the dialog; an optional one sends a skip only
        // when status 2 held a non-empty list, or when the status is -1 or 3.
        boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion ? true : false;
        QuestionsModel questionObject = null;
        String selectedvalue = null;
        String answerStatsStr = "";
        boolean shouldsendToServer = false;
        int selectecanswercount = ((MultichoiceQuestionFragment) currentFragment).questionAdapter.getSelectedAnswerPostion().size();
        // Default skip value: an array holding the marker, which type 1 sends. Type 0 later
        // switches it to the plain quoted marker.
        selectedvalue = "[\"::skipped::\"]";

        if (selectecanswercount != 0)
        {
            if (isAnswerPending())
            {
                return;
            }

            ArrayList<String> wrongAnswerList = ((MultichoiceQuestionFragment) currentFragment).questionAdapter.getSelectedAnswer();
            questionObject = questionList.get(questionPostion);
            if (questionObject.requestStatus == 2 && isArrayequals(wrongAnswerList, questionObject.yourAnswerList))
            {
                shouldsendToServer = false;
            }
            else
            {
                shouldsendToServer = true;
            }

            if (shouldsendToServer)
            {
                // Type 0 example: options x and y give "[x, y]" from Arrays.toString. The brackets
                // are removed, and the result "x, y" is tag-encoded and sent as one quoted string.
                answerStatsStr = Arrays.toString(wrongAnswerList.toArray());

                if (wrongAnswerList.size() == 0 && mantatory)
                {
                    showMandatoryDialog(mantatory);
                    return;
                }

                if (questionList.get(questionPostion).questionType == 0)
                {
                    answerStatsStr = answerStatsStr.replace("[", "").replace("]", "");
                    selectedvalue = "\"" + Utility.encodeTags(answerStatsStr) + "\"";
                }
                else
                {
                    if (wrongAnswerList.size() > 0)
                    {
                        // Type 1 example: options a and b build the text [ "a", "b", with a
                        // trailing comma. Cutting at the last comma and adding ] gives ["a","b"],
                        // with each entry trimmed and passed through encodeTags.
                        StringBuffer sb = new StringBuffer("[");

                        for (int i = 0; i < wrongAnswerList.size(); i++)
                            sb.append("\"" + Utility.encodeTags(wrongAnswerList.get(i).trim()) + "\"" + ",");

                        selectedvalue = sb.substring(0, sb.lastIndexOf(",")) + "]";
                    }
                }

                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "";
                // A copy of the selection is stored so a later press under status 2 can compare
                // against it with isArrayequals.
                questionObject.yourAnswerList = new ArrayList<String>(((MultichoiceQuestionFragment) currentFragment).questionAdapter.getSelectedAnswer());
                quiz.processingQuestionNo = questionPostion;

                sendAnswer(selectedvalue, lastQuestion);
            }
        }
        else
        {
            questionObject = questionList.get(questionPostion);
            if (mantatory)
            {
                showMandatoryDialog(mantatory);
                return;
            }
            else if (questionObject.requestStatus == 2)
            {
                if (questionObject.yourAnswerList != null
                        && (questionObject.yourAnswerList.size() != 0 && !questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")))
                {
                    questionObject.requestStatus = 1;
                    questionObject.yourAnswerText = "::skipped::";
                    questionObject.yourAnswerList = null;

                    if (questionList.get(questionPostion).questionType == 0)
                    {
                        selectedvalue = "\"::skipped::\"";
                    }
                    sendAnswer(selectedvalue, lastQuestion);
                }
            }
            else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
            {
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                questionObject.yourAnswerList = null;

                if (questionList.get(questionPostion).questionType == 0)
                {
                    selectedvalue = "\"::skipped::\"";
                }
                questionObject.yourAnswerList = null;
                sendAnswer(selectedvalue, lastQuestion);
            }
        }
        questionPostion++;
        showQuestion(false);
    }

    private void submitUserListAnswer(boolean isMantatory)
    {
        // The answer is userSelectedAnswer, filled from the picker result. If an earlier send is
        // pending, the press does nothing. A selection is sent tag-encoded in quotes under status
        // -1 or 3, or under status 2 when the stored text is a skip, is empty, or differs. An
        // empty mandatory answer shows the dialog and keeps the position.
        boolean lastQuestion = quiz.totalQuestions - 1 == questionPostion ? true : false;
        QuestionsModel questionObject = questionList.get(questionPostion);

        if (userSelectedAnswer.length() != 0)
        {
            if (!isAnswerPending())
            {
                try
                {
                    boolean shouldsendToServer = false;
                    if (questionObject.requestStatus == 2)
                    {
                        if (questionObject.yourAnswerText.equalsIgnoreCase("::skipped::")
                                || (questionObject.yourAnswerText == null | questionObject.yourAnswerText.length() == 0)
                                || !questionObject.yourAnswerText.equals(userSelectedAnswer))
                        {
                            shouldsendToServer = true;
                        }
                        else
                        {
                            shouldsendToServer = false;
                        }
                    }
                    else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3)
                    {
                        shouldsendToServer = true;
                    }
                    if (shouldsendToServer)
                    {
                        questionObject.yourAnswerText = userSelectedAnswer;
                        String selectedvalue = "\"" + Utility.encodeTags(userSelectedAnswer) + "\"";

                        quiz.processingQuestionNo = questionPostion;
                        sendAnswer(selectedvalue, lastQuestion);
                    }

                    // The picker selections are cleared before moving on, so the next user or team
                    // question does not start with this one's choice.
                    selectedProjectId.clear();
                    colleagueList.clear();
                    userSelectedAnswer = "";

                    questionPostion++;
                    showQuestion(false);
                }
                catch (Exception e)
                {
                    // Any exception from the steps above is only logged.
                    e.printStackTrace();
                }
            }
        }
        else if (!isMantatory)
        {
            if (questionObject.requestStatus == 2){
                // An empty optional answer under status 2 sends a skip only when a real answer was
                // stored and the fragment's field is also empty. Under status -1 or 3 a skip is
                // always sent.
                if (questionObject.yourAnswerText != null && (questionObject.yourAnswerText.length() != 0 && ((SingleAnswerQuestionFragment) currentFragment).edtAnswer.getText().length() == 0
                        && !questionObject.yourAnswerText.equalsIgnoreCase("::skipped::"))){
                    questionObject.requestStatus = 1;
                    questionObject.yourAnswerText = "::skipped::";
                    String answerStatsStr = "\"::skipped::\"";
                    sendAnswer(answerStatsStr, lastQuestion);
                }
            }else if (questionObject.requestStatus == -1 || questionObject.requestStatus == 3){
                questionObject.requestStatus = 1;
                questionObject.yourAnswerText = "::skipped::";
                String answerStatsStr = "\"::skipped::\"";
                sendAnswer(answerStatsStr, lastQuestion);
            }
            selectedProjectId.clear();
            colleagueList.clear();
            userSelectedAnswer = "";
            questionPostion++;
            showQuestion(false);
        }
        else
        {
            showMandatoryDialog(questionList.get(questionPostion).isMandatory);
        }
    }

    private void loadQuizData()
    {
        // Chooses the first screen for the loaded survey. If nothing is answered and the survey is
        // not completed, the introduction shows. An incomplete survey with answers remaining
        // resumes, as does any incomplete single-page survey; everything else is treated as done
        // and shows feedback. When the cached feed exists, it receives the end time and progress
        // on every path.
        quiz.feedId = feedID;
        // questionList becomes the same list object as quiz.questions, so answers written through
        // either name are shared.
        questionList = quiz.questions;
        if ((quiz.totalQuestionAnswered == 0) && !quiz.isCompleted)
        {
            quizTitleView.setText(String.format(getString(R.string.start_quiz), ConfigurationCache.SurveySingularName));
            if (mFeed != null && quiz.quizEndTime != 0)
            {
                // A non-zero end time is copied to the cached feed as the text of its number, and
                // the feed's end-date flag is turned on.
                mFeed.expireOn = "" + quiz.quizEndTime;
                mFeed.isEndDateEnabled = true;
            }
            updateAnonymousBanner(0);
            showStartScreen();
        }
        else
        {
            quizTitleView.setText(quizName);
            if (!quiz.isCompleted && (quiz.totalQuestionAnswered != quiz.totalQuestions || quiz.showQuestionsInSinglePage))
            {
                if (mFeed != null)
                {
                    if (quiz.quizEndTime != 0)
                    {
                        mFeed.expireOn = "" + quiz.quizEndTime;
                        mFeed.isEndDateEnabled = true;
                    }
                    // answeredCount and isQuizCompleted 0 mark the cached feed as in progress.
                    mFeed.answeredCount = quiz.totalQuestionAnswered;
                    mFeed.isQuizCompleted = 0;
                }
                updateAnonymousBanner(1);
                // The one-page list opens only when the server check also allows it. Otherwise the
                // survey resumes step by step.
                if (serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
                {
                    lytBtnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText(_instance.get().getString(R.string.finish_task_action_txt));
                    showSinglePageQuestions(false);
                }
                else
                {
                    nextPreviousLayout.setVisibility(View.VISIBLE);
                    bottomDivider.setVisibility(View.VISIBLE);
                    // Resuming starts at the first unanswered index. With 5 questions and 2
                    // answered, index 2 (the third question) opens with Next and Previous shown;
                    // showQuestion then sets the buttons again from this position.
                    questionPostion = quiz.totalQuestionAnswered;
                    if (questionPostion == quiz.questions.size() - 1)
                    {
                        btnNext.setVisibility(View.GONE);
                        btnPrevious.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        btnNext.setVisibility(View.VISIBLE);
                        btnPrevious.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.GONE);
                    }
                    showQuestion(false);
                }
            }
            else //quiz isCompleted or already answered
            {
                if (mFeed != null)
                {
                    if (quiz.quizEndTime != 0)
                    {
                        mFeed.expireOn = "" + quiz.quizEndTime;
                        mFeed.isEndDateEnabled = true;
                    }
                    // Completed path: the cached feed is marked completed, its taken time is set
                    // to now, and the user's full name, when not yet listed, goes to the head of the
                    // name list before the feedback screen opens.
                    mFeed.isQuizCompleted = 1;
                    mFeed.takenOn = "" + GregorianCalendar.getInstance().getTimeInMillis();
                    if (!mFeed.quizUserNameList.contains(Engage.myFullName))
                        mFeed.quizUserNameList.add(0, Engage.myFullName);
                }
                // The banner is hidden because no more answers will be given.
                anonymousLayout.setVisibility(View.GONE);
                showFeedbackFragment();
            }
        }
    }

    private void callOnCreate()
    {
        // Order matters: the intent supplies quizID and feedID, initViews fills the view fields,
        // and only then can the detail request run and its reply be shown.
        readIntentExtras();
        initViews();
        requestSurveyDetail();
    }

    private void handleBackKey()
    {
        // The single exit path: it sets isActivityPerformed, hides the keyboard, finishes the
        // activity and plays the slide-to-bottom exit transition.
        isActivityPerformed = true;
        Utility.hideKeyboard(_instance.get());
        SurveyActivity.this.finish();
        UiUtility.endActivityTransitionToBottom(_instance.get());
    }

    /**
     * Static bridge that lets code outside this class reach the private confirmSubmitOrExit.
     */
    public static void forwardConfirmClick(SurveyActivity target, DialogInterface dialog, int which) {
        target.confirmSubmitOrExit(dialog, which);
    }

    /**
     * Static bridge that lets code outside this class reach the private exitSurvey.
     */
    public static void forwardCancelClick(SurveyActivity target, DialogInterface dialog, int which) {
        target.exitSurvey(dialog, which);
    }

    /**
     * Builds the single-page payload: one {"questionID":value} object per collected answer, joined
     * by commas with no outer brackets, for example {"q1":"text"},{"q2":["a","b"]}. Each map key
     * is matched case-insensitively to its question, which is then marked status 1 with its answer
     * stored. Keys with no matching question add nothing, as does a date that fails to parse. The
     * order follows the map's entry iteration.
     */
    @NotNull
    private StringBuilder buildSinglePageAnswers() {
        StringBuilder allSingleAnswers = new StringBuilder();
        for (Map.Entry<String, Object> currentAnswerEntry : quiz.singlePageAnswers.entrySet())
        {
            String answerString = "{\"" + currentAnswerEntry.getKey() + "\":";
            for (QuestionsModel questionObject : questionList)
            {
                if (questionObject.questionID.equalsIgnoreCase(currentAnswerEntry.getKey()))
                {
                    int type = questionObject.questionType;

                    if (type == 1 || type == 0)
                    {
                        // Choice answers are held as lists. A single option is sent as a quoted
                        // string even for type 1, and two or more as an array: [a] gives "a", and
                        // [a, b] gives ["a","b"].
                        ArrayList<String> arrayList = (ArrayList<String>) currentAnswerEntry.getValue();
                        String singleChoiceAnswerString = arrayList.toString();
                        singleChoiceAnswerString = singleChoiceAnswerString.replace("[", "").replace("]", "");

                        if (arrayList.size() == 1)
                        {
                            singleChoiceAnswerString = "\"" + Utility.encodeTags(singleChoiceAnswerString) + "\"";
                        }
                        else
                        {
                            StringBuffer sb = new StringBuffer("[");
                            for (int i = 0; i < arrayList.size(); i++)
                            {
                                sb.append("\"" + Utility.encodeTags(arrayList.get(i).trim()) + "\"" + ",");
                            }
                            singleChoiceAnswerString = sb.substring(0, sb.lastIndexOf(",")) + "]";
                        }

                        questionObject.requestStatus = 1;
                        questionObject.yourAnswerText = "";
                        questionObject.yourAnswerList = arrayList;

                        if (allSingleAnswers.length() == 0)
                            allSingleAnswers.append(answerString);
                        else
                        {
                            allSingleAnswers.append(",");
                            allSingleAnswers.append(answerString);
                        }

                        allSingleAnswers.append(singleChoiceAnswerString);
                        allSingleAnswers.append("}");
                    }
                    else if (type == Constants.DESCRIPTIVE ||
                            type == Constants.RATING_STAR ||
                            type == Constants.SEEKBAR ||
                            type == Constants.USER_LIST_TYPE ||
                            type == Constants.TEAM_LIST_TYPE)
                    {
                        // Text, rating, seek bar and user/team values are kept as strings in
                        // singlePageAnswers. They are quoted without tag encoding, with backslashes,
                        // double quotes, newlines and tabs escaped.
                        String rawValue = (String) currentAnswerEntry.getValue();
                        String value = "\"" + rawValue.replace("\\", "\\\\").replace("\"", "\\\"")
                                .replace("\n", "\\n").replace("\t", "\\t") + "\"";
                        questionObject.requestStatus = 1;
                        questionObject.yourAnswerText = (String) currentAnswerEntry.getValue();
                        questionObject.yourAnswerList = null;

                        if (allSingleAnswers.length() != 0)
                            allSingleAnswers.append(",");

                        allSingleAnswers.append(answerString);
                        allSingleAnswers.append(value);
                        allSingleAnswers.append("}");
                    }
                    else if (type == Constants.DATE_TYPE)
                    {
                        try
                        {
                            // Dates are held in display form and converted as submitDateAnswer
                            // does. The yourAnswerText stored here includes the surrounding
                            // quotes.
                            String date = (String) currentAnswerEntry.getValue();
                            SimpleDateFormat formatter = questionObject.dateFormat.equalsIgnoreCase("mm/dd/yyyy") ?
                                    new SimpleDateFormat("MMM d, yyyy", Locale.ENGLISH) : new SimpleDateFormat("d MMM, yyyy", Locale.ENGLISH);
                            Date date1 = formatter.parse(date);
                            String selectedvalue = "\"" + new SimpleDateFormat(questionObject.dateFormat,
                                    Locale.ENGLISH).format(date1.getTime()) + "\"";
                            questionObject.requestStatus = 1;
                            questionObject.yourAnswerText = selectedvalue;
                            questionObject.yourAnswerList = null;

                            if (allSingleAnswers.length() == 0)
                                allSingleAnswers.append(answerString);
                            else
                            {
                                allSingleAnswers.append(",");
                                allSingleAnswers.append(answerString);
                            }

                            allSingleAnswers.append(selectedvalue);
                            allSingleAnswers.append("}");
                        }
                        catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        // Logs the whole payload at verbose level before returning it.
        Log.v("allSingleAnswers", allSingleAnswers + "");
        return allSingleAnswers;
    }

    private void readIntentExtras()
    {
        // Two ways in. A feed ID without FROM_LINK loads the survey ID and title from the cached
        // feed, and a feed missing from the cache closes the screen. FROM_LINK with a surveyID
        // uses that ID directly. Any other combination, or no extras at all, closes the screen.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            feedID = bundle.getString("quizFeedID");
            showResults = bundle.getBoolean("showResults");
            fromLink = bundle.getBoolean("FROM_LINK");
            final String quizId = bundle.getString("surveyID");

            if (feedID != null && !fromLink)
            {
                mFeed = FeedsCache.getInstance().getFeed(feedID);
                if (mFeed == null)
                {
                    handleBackKey();
                    return;
                }

                quizID = mFeed.quizID;
                quizName = mFeed.fullFeedMessage;
            }
            else if (fromLink && quizId != null)
            {
                quizID = quizId;
            }
            else
            {
                handleBackKey();
            }
        }
        else
        {
            handleBackKey();
        }
    }

    private void requestSurveyDetail()
    {
        // Shows the progress bar and sends the survey request with quizID and feedID. handleUI
        // loads the survey from a request-type-398 reply carrying it under quizdata.
        showProgressDialog();
        RequestUtility.sendSurveyDetailRequest(_instance.get(), quizID, getIHttpTransactionListener(), feedID);
    }

    private boolean isAnswerPending()
    {
        // True when the question recorded in quiz.processingQuestionNo has any status other than
        // 2, which blocks a new send until that question's status becomes 2. Position 0 never
        // counts as pending. Example: index 1 was sent with status 1, and the user presses Next on
        // index 2 before its status changes, so the press is ignored.
        return questionPostion != 0 && questionList.get(quiz.processingQuestionNo).requestStatus != 2;
    }

    void sendAnswer(String answer, boolean isLastQuestion)
    {
        // Sends one answer for questionPostion, so callers must call this before moving the
        // position. The final answer also hides the question layout and shows progress until the
        // reply leads to the feedback screen or the error dialog.
        answerSent = true;
        if(isLastQuestion)
        {
            quizLayout.setVisibility(View.GONE);
            showProgressDialog();
        }

        RequestUtility.submitSurveyAnswerRequest(_instance.get(), quiz, questionPostion, answer, isLastQuestion);
    }

    /**
     * Receives each finished request and turns it into Handler messages for handleUI. arg1 always
     * carries the request type. what 1 with arg2 3 carries data; what 1 or 2 with arg2 4 carries
     * an error map holding errormsg and isLast. It returns null to drop a reply, and otherwise
     * returns the transaction's response.
     */
    @Override
    public MResponse cacheModified(MTransaction mTransaction)
    {
        Log.d(logTag, "cacheModified() : BEGIN");
        Message message;
        HashMap<String, Object> hashmap = mTransaction.mResponse.response;
        int requestType = mTransaction.requestType;
        if (hashmap != null && hashmap.containsKey("error_code"))
        {
            boolean continueSurvey = false;
            // A code of "200" can still carry an error object, which is reported as what 2 using
            // the server's message.
            if (((String) hashmap.get("error_code")).equals("200"))
            {
                if (hashmap.containsKey("error"))
                {
                    if (progressBar != null)
                    {
                        progressBar.setVisibility(View.GONE);
                    }
                    HashMap<String, Object> errormap = (HashMap<String, Object>) hashmap.get("error");
                    String[] requestParams = mTransaction.requestParam;
                    // The third request parameter is read as a boolean and passed on as isLast.
                    // For example, "true" makes a failed send step back one question in
                    // showErrorDialog.
                    if (requestParams != null && requestParams.length > 2)
                    {
                        continueSurvey = Boolean.parseBoolean(requestParams[2]);
                    }

                    // A failed type-399 request whose third parameter is not true, and whose extra
                    // info marks it as skipped, is dropped without any message.
                    if (requestType == 399
                            && !continueSurvey)
                    {
                        HashMap<String, Object> skippedResponse = (HashMap<String, Object>) mTransaction.extraInfo;
                        if (skippedResponse != null && skippedResponse.containsKey("isSkipped") && (boolean) skippedResponse.get("isSkipped"))
                        {
                            // the answer was skipped, so the error is not shown
                            return null;
                        }
                    }
                    final String errormessage = (String) errormap.get("message");
                    final HashMap<String, Object> messageMap = new HashMap<String, Object>();
                    messageMap.put("errormsg", errormessage);
                    messageMap.put("isLast", continueSurvey);
                    message = mHandler.obtainMessage(2, requestType, 4, messageMap);
                    mHandler.sendMessage(message);
                }
                else if (!hashmap.containsKey("CO"))
                {
                    if (requestType == 398)
                    {
                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }

                        final HashMap<String, Object> data = (HashMap<String, Object>) hashmap.get("data");
                        message = mHandler.obtainMessage(1, requestType, 3, data);
                        mHandler.sendMessage(message);
                    }
                    else if (requestType == 399 || requestType == 695)
                    {
                        final HashMap<String, Object> data = (HashMap<String, Object>) hashmap.get("data");
                        String[] requestParams = mTransaction.requestParam;
                        // A third parameter of "true" switches to the feedback screen and hides
                        // the navigation, divider, banner and confirm bar.
                        if (requestParams != null && requestParams[2].equalsIgnoreCase("true"))
                        {
                            nextPreviousLayout.setVisibility(View.GONE);
                            bottomDivider.setVisibility(View.GONE);
                            if (progressBar != null)
                            {
                                progressBar.setVisibility(View.GONE);
                            }
                            anonymousLayout.setVisibility(View.GONE);
                            showFeedbackFragment();
                            lytBtnConfirm.setVisibility(View.GONE);
                        }
                        // For type 695, a third parameter of "false" closes the screen instead of
                        // posting the data.
                        if (requestType == 695)
                        {
                            requestParams = mTransaction.requestParam;
                            if (requestParams != null && requestParams[2].equalsIgnoreCase("false"))
                            {
                                if (progressBar != null)
                                {
                                    progressBar.setVisibility(View.GONE);
                                }
                                handleBackKey();
                            }
                            else
                            {
                                message = mHandler.obtainMessage(1, requestType, 3, data);
                                mHandler.sendMessage(message);
                            }
                        }
                        else
                        {
                            message = mHandler.obtainMessage(1, requestType, 3, data);
                            mHandler.sendMessage(message);
                        }
                    }


                    if (requestType == 397)
                    {
                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }

                        final HashMap<String, Object> data = (HashMap<String, Object>) hashmap.get("data");
                        message = mHandler.obtainMessage(1, requestType, 3, data);
                        mHandler.sendMessage(message);
                    }
                }
                else
                {
                    // A reply carrying a CO command is acted on only for HANDLE_INVALID_SESSION,
                    // which is reported as a not-authorized error.
                    final String co = (String) hashmap.get("CO");
                    if (co.equals("HANDLE_INVALID_SESSION"))
                    {
                        final HashMap<String, Object> errordata = new HashMap<String, Object>();
                        errordata.put("errormsg", getString(R.string.not_authorized));
                        errordata.put("isLast", false);
                        message = mHandler.obtainMessage(2, requestType, 4, errordata);
                        mHandler.sendMessage(message);
                    }
                }

            }
            else
            {
                // Any code other than "200" reports a generic message as what 1. handleUI shows
                // that as a dialog for types 399 and 695, and for other types it toasts and closes
                // the screen.
                if (progressBar != null)
                {
                    progressBar.setVisibility(View.GONE);
                }

                String[] requestParams = mTransaction.requestParam;
                if (requestParams != null && requestParams.length > 2)
                {
                    continueSurvey = Boolean.parseBoolean(requestParams[2]);
                }
                if (requestType == 399 && !continueSurvey)
                {
                    HashMap<String, Object> skippedResponse = (HashMap<String, Object>) mTransaction.extraInfo;
                    if (skippedResponse != null && skippedResponse.containsKey("isSkipped") && (boolean) skippedResponse.get("isSkipped"))
                    {
                        // the answer was skipped, so the error is not shown
                        return null;
                    }
                }
                final String errormessage = getString(R.string.EXP_MALFORMED_URL);
                final HashMap<String, Object> messageMap = new HashMap<String, Object>();
                messageMap.put("errormsg", errormessage);
                messageMap.put("isLast", continueSurvey);
                message = mHandler.obtainMessage(1, requestType, 4, messageMap);
                mHandler.sendMessage(message);

            }

        }

        Log.d(logTag, "cacheModified() : END");
        return mTransaction.mResponse;
    }

    @Override
    public void colleagueItemClick(EditText edtAnswer, @NotNull QuestionsModel item)
    {
        currentAnswerField = edtAnswer;
        currentQuestion = item;
        openColleagueList(item);
    }

    public int getQuestionPostion()
    {
        return questionPostion;
    }

    /**
     * Runs the messages posted by cacheModified, plus network-state codes. Anything not handled
     * here falls through to the base class.
     */
    @Override
    public void handleUI(final Message msg)
    {
        switch (msg.what)
        {
            case 1:
            {
                // Error reports for types 399 and 695 open showErrorDialog. Other types toast and
                // close the screen when sent as what 1; when sent as what 2, they close it only
                // for type 398.
                if (msg.arg2 == 4)
                {
                    final HashMap<String , Object> errormap = (HashMap<String, Object>) msg.obj;
                    String errorMessage = (String) errormap.get("errormsg");
                    final boolean isLastQuestion  = (boolean) errormap.get("isLast");

                    if(msg.arg1 == 399 || msg.arg1 == 695){
                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }
                        showErrorDialog(errorMessage, isLastQuestion);
                    }
                    else
                    {
                        Utility.showHeaderToast(_instance.get(), errorMessage, Toast.LENGTH_LONG);
                        handleBackKey();
                    }
                    return;
                }
                else if (msg.arg2 == 3)
                {
                    // A 398 data reply carries the survey under quizdata. Without the map or the
                    // model, the screen closes.
                    if(msg.arg1 == 398)
                    {
                        HashMap<String, Object> hashmap = (HashMap<String, Object>) msg.obj;
                        if (hashmap != null)
                        {
                            quiz = (QuizSurveyModel) hashmap.get("quizdata");
                            if (quiz != null)
                            {
                                quizLayout.setVisibility(View.VISIBLE);
                                loadQuizData();
                            }
                            else
                                handleBackKey();
                        }
                        else
                        {
                            handleBackKey();
                        }
                    }
                    return;
                }
                break;
            }
            case 2:
            {
                if (msg.arg2 == 4)
                {
                    final HashMap<String , Object> errormap = (HashMap<String, Object>) msg.obj;
                    String errorMessage = (String) errormap.get("errormsg");
                    final boolean isLastQuestion  = (boolean) errormap.get("isLast");

                    if(msg.arg1 == 399 || msg.arg1 == 695){
                        if (progressBar != null)
                        {
                            progressBar.setVisibility(View.GONE);
                        }
                        showErrorDialog(errorMessage, isLastQuestion);
                    }
                    else
                    {
                        Utility.showHeaderToast(_instance.get(), errorMessage, Toast.LENGTH_LONG);
                        if (msg.arg1 == 398)
                        {
                            handleBackKey();
                        }
                    }

                    return;
                }
                else if (msg.arg1 == -168)
                {
                    // Codes -168, -192 and -170 first show the network error dialog when an answer
                    // is pending, then their own notice. -170 also sets isViewStale.
                    if (isAnswerPending())
                    {
                        showErrorDialog(getString(R.string.network_error), false);
                    }

                    String msgString = getString(R.string.no_network_connection);
                    handleNoNetworkMessage(msgString);
                    return;
                }
                else if (msg.arg1 == -192)
                {
                    if (isAnswerPending())
                    {
                        showErrorDialog(getString(R.string.network_error), false);
                    }

                    String msgString = getString(R.string.in_airplane_mode) + " " + KUtility.INSTANCE.getAppName(_instance.get());
                    handleAirplaneModeMessage(msgString);
                    return;
                }
                else if (msg.arg1 == -170)
                {
                    if (isAnswerPending())
                    {
                        showErrorDialog(getString(R.string.network_error), false);
                    }

                    isViewStale = true;
                    String msgString = "";
                    handleNoNetworkMessage(msgString);
                    return;
                }

                break;
            }
            default:
                break;

        }
        super.handleUI(msg);
    }

    /**
     * Compares as unordered lists: they must be the same size, and every entry of list2 must be
     * found in list1. For example, [a, b] and [b, a] are equal. A null list2 never matches, and
     * list1 must not be null.
     */
    public boolean isArrayequals(ArrayList<String> list1, ArrayList<String> list2)
    {
        if (list2 == null)
            return false;

        if (list1.size() != list2.size())
        {
            return false;
        }
        else
        {
            for (int i = 0; i < list2.size(); i++)
            {
                if (!list1.contains(list2.get(i)))
                {
                    return false;
                }
            }
        }
        return true;
    }

    public void nextBtnEnabledDisable(boolean bool)
    {
        // Enables Next or greys it out. Both the right drawable tint and the text color follow the
        // state.
        if (bool)
        {
            btnNext.setEnabled(true);
            Drawable inputDrawable = btnNext.getCompoundDrawables()[2];
            inputDrawable.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.theme_color), PorterDuff.Mode.SRC_IN);
            MAThemeUtil.INSTANCE.setTextViewColor(btnNext, ContextCompat.getColor(_instance.get(), R.color.theme_color));

        }
        else
        {
            btnNext.setEnabled(false);
            Drawable inputDrawable = btnNext.getCompoundDrawables()[2];
            inputDrawable.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.grey_about), PorterDuff.Mode.SRC_IN);
            MAThemeUtil.INSTANCE.setTextViewColor(btnNext, ContextCompat.getColor(_instance.get(), R.color.grey_about));

        }
    }

    @Override
    public void onClick(View view)
    {
        // Confirm acts as Start on the introduction and as Finish in single-page mode; the two are
        // told apart by the tag.
        if (view.getId() == R.id.btn_confirm)
        {
            if (serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
            {
                if (btnConfirm.getTag().equals(R.string.finish_task_action_txt))
                {
                    // Finish first collects the 1-based numbers of mandatory questions with no
                    // entry in singlePageAnswers. For example, missing questions at indexes 0 and
                    // 2 give "1, 3" and block submission. With none missing and at least one
                    // answer, all answers are built and sent with the last argument true; with no
                    // answers at all, nothing happens.
                    StringBuilder mandatoryQuesitonNumbers = new StringBuilder();
                    for (int i = 0; i < questionList.size(); i++)
                    {
                        QuestionsModel model = questionList.get(i);
                        if (model.isMandatory && !quiz.singlePageAnswers.containsKey(model.questionID))
                        {
                            if (mandatoryQuesitonNumbers.length() > 0)
                                mandatoryQuesitonNumbers.append(", ");
                            mandatoryQuesitonNumbers.append(questionList.indexOf(model) + 1);
                        }
                    }
                    if (!mandatoryQuesitonNumbers.toString().equals(""))
                    {
                        showSinglePageMandatoryDialog(mandatoryQuesitonNumbers.toString());
                    }
                    else
                    {
                        if (!quiz.singlePageAnswers.isEmpty())
                        {
                            showProgressDialog();
                            StringBuilder allSingleAnswers = buildSinglePageAnswers();
                            RequestUtility.submitSingleSurveyAnswerRequest(_instance.get(), quiz, allSingleAnswers.toString(), true);
                        }
                    }
                }
                else
                {
                    // Start in single-page mode swaps the button to Finish and opens the question
                    // list.
                    lytBtnConfirm.setVisibility(View.VISIBLE);
                    btnConfirm.setText(_instance.get().getString(R.string.finish_task_action_txt));
                    btnConfirm.setTag(R.string.finish_task_action_txt);
                    updateAnonymousBanner(1);
                    showSinglePageQuestions(false);
                }
            }
            else
            {
                // Start in step mode hides the confirm bar and shows the question at
                // questionPostion, which is still 0 for a survey that has not been started.
                lytBtnConfirm.setVisibility(View.GONE);

                nextPreviousLayout.setVisibility(View.VISIBLE);
                bottomDivider.setVisibility(View.VISIBLE);
                updateAnonymousBanner(1);
                showQuestion(false);
            }
        }
        else if (view.getId() == R.id.quiz_cancel)
        {
            // Cancel asks before leaving in single-page mode once past the introduction, and in
            // step mode once any answer has been sent. Otherwise it leaves at once.
            if (serverSupportsSinglePage && quiz != null && quiz.showQuestionsInSinglePage && !(currentFragment instanceof HowItWorksQuizFragment))
            {
                showSurveyQuitDialog();
            }
            else if (answerSent && !(currentFragment instanceof HowItWorksQuizFragment))
            {
                showQuitConfirmDialog();
            }
            else
            {
                handleBackKey();
            }
        }
        else if (view.getId() == R.id.btn_next || view.getId() == R.id.btn_submit)
        {
            // Submit first checks the current mandatory question, then whether anything was
            // answered at all. Next skips both checks and relies on the per-type submit methods.
            if (view.getId() == R.id.btn_submit)
            {
                if (hasMissingMandatoryAnswer())
                {
                    showMandatoryDialog(true);
                    return;
                }

                if (!hasAnyAnswer())
                {
                    showContinueSubmitDialog();
                    return;
                }

            }
            submitCurrentAnswer();
        }
        else if (view.getId() == R.id.btn_previous)
        {
            // Previous moves back without sending the current value. The reverse animation plays,
            // and Next is shown because a later question now exists.
            questionPostion--;
            if (questionPostion > 0)
            {
                btnPrevious.setVisibility(View.VISIBLE);
                Utility.hideKeyboard(_instance.get());
            }
            else
            {
                btnPrevious.setVisibility(View.GONE);
            }

            showQuestion(true);
            btnNext.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.info_view)
        {
            UiUtility.showAnonymousInfoPopup(view, _instance.get());
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back is always consumed. It is ignored while a question fragment is shown, pops the
        // descriptive answer view back to the fragment below it, and otherwise closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (currentFragment instanceof MultichoiceQuestionFragment || currentFragment instanceof SingleAnswerQuestionFragment
                    || currentFragment instanceof RatingAndSeekbarQuestionFragment || currentFragment instanceof DescriptiveQuestionFragment)
            {
                // back key is ignored while a question is shown
            }
            else if (currentFragment instanceof DescriptiveAnswerFragment)
            {
                FragmentManager fm = getSupportFragmentManager();
                fm.popBackStack();
                // popBackStack is asynchronous, so the popped fragment is still last in the
                // manager's list and the one under it sits at size minus 2.
                currentFragment = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 2);
                return true;
            }
            else
            {
                handleBackKey();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the user picker (request 0) and the team picker (request 225); results other than
     * RESULT_OK are ignored. Only the first returned ID is used. In single-page mode the choice is
     * stored in singlePageAnswers as "id:name" and the remembered row is updated; in step mode the
     * single-answer fragment shows it. An empty result clears the answer, and userSelectedAnswer
     * is set or cleared in both modes for submitUserListAnswer.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onMAMActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 0:
                {
                    colleagueList = data.getExtras().getStringArrayList("data");
                    EngageUser colleagueUser;
                    if (colleagueList != null && colleagueList.size() > 0)
                    {
                        colleagueUser = MAColleaguesCache.getInstance().getColleague(colleagueList.get(0));
                        if(serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
                        {
                            colleagueList.set(0, colleagueList.get(0) + ":" + colleagueUser.name);
                            quiz.singlePageAnswers.put(currentQuestion.questionID, colleagueList.get(0));
                            ((QuestionsInSingleViewFragment) currentFragment).setUser(colleagueUser, currentAnswerField,currentQuestion);
                        }
                        else
                        {
                            ((SingleAnswerQuestionFragment) currentFragment).setUser(colleagueUser);
                        }
                        userSelectedAnswer = colleagueUser.id + ":" + colleagueUser.name;
                    }
                    else
                    {
                        if(serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
                        {
                            if(quiz.singlePageAnswers.containsKey(currentQuestion.questionID))
                                quiz.singlePageAnswers.remove(currentQuestion.questionID);
                            ((QuestionsInSingleViewFragment) currentFragment).resetUserTeam(false,currentAnswerField);
                        }
                        else
                        {
                            ((SingleAnswerQuestionFragment) currentFragment).setUser(null);
                        }
                        userSelectedAnswer = "";
                    }
                    break;
                }
                case 225:
                {

                    selectedProjectId = data.getExtras().getStringArrayList("data");
                    Project project;
                    if (selectedProjectId != null && selectedProjectId.size() > 0)
                    {
                        // The ID is looked up as a project first, then as a team.
                        project = MATeamsCache.getProject(selectedProjectId.get(0));
                        if (project == null)
                        {
                            project = MATeamsCache.getTeam(selectedProjectId.get(0));
                        }
                        if(serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
                        {
                            selectedProjectId.set(0, selectedProjectId.get(0) + ":" + project.name);
                            quiz.singlePageAnswers.put(currentQuestion.questionID, selectedProjectId.get(0));
                            ((QuestionsInSingleViewFragment) currentFragment).setTeam(project,currentAnswerField,currentQuestion);
                        }
                        else
                        {
                            ((SingleAnswerQuestionFragment)currentFragment).setTeam(project);
                        }
                        userSelectedAnswer = project.id + ":" + project.name;
                        Log.d(logTag, "onActivityResult: Project " + project.name);
                        Log.d(logTag, "onActivityResult: Project " + project.id);
                    }
                    else
                    {
                        if (serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
                        {
                            if(quiz.singlePageAnswers.containsKey(currentQuestion.questionID))
                                quiz.singlePageAnswers.remove(currentQuestion.questionID);
                            ((QuestionsInSingleViewFragment) currentFragment).resetUserTeam(true,currentAnswerField);
                        }
                        else
                        {
                            ((SingleAnswerQuestionFragment)currentFragment).setTeam(null);
                        }
                        userSelectedAnswer = "";
                    }

                    break;
                }
            }
        }
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState)
    {
        // _instance must exist before serverSupportsSinglePage is read and before setup. Setup
        // runs here only when the push service already exists; otherwise onServiceStartCompleted
        // runs it once the service starts.
        super.onMAMCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_survey);
        _instance = new SoftReference<SurveyActivity>(this);
        serverSupportsSinglePage = Utility.isServerVersion15_6(_instance.get());
        if (PushService.getPushService() != null)
            callOnCreate();
    }

    @Override
    public void onServiceStartCompleted()
    {
        // Runs the setup that onMAMCreate put off while the push service was not yet available.
        Log.d(logTag, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        callOnCreate();
        Log.d(logTag, "onServiceStartCompleted() : END ");
    }

    /**
     * Opens the colleague picker with request code 0 and preselects the current answer. In
     * single-page mode that is this question's entry in singlePageAnswers; otherwise it is
     * colleagueList.
     */
    protected void openColleagueList(QuestionsModel questionObject){
        final Intent intent = new Intent(_instance.get(), AddCoworkerScreen.class);
        intent.putExtra("action", 0);
        intent.putExtra("list_type", 3);
        intent.putExtra("list_title", getString(R.string.select_colleagues));
        intent.putExtra("fromSurvey", true);
        if(serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
        {
            if(quiz.singlePageAnswers.containsKey(questionObject.questionID))
            {
                ArrayList<String> list = new ArrayList<>();
                list.add((String) quiz.singlePageAnswers.get(questionObject.questionID));
                intent.putExtra("colleague_id_list", list);
            }
        }
        else
        {
            intent.putStringArrayListExtra("colleague_id_list", colleagueList);
        }
        intent.putExtra("canServerSearch", true);
        isActivityPerformed = true;
        Cache.selectedComposeUsers.clear();
        startActivityForResult(intent, 0);
    }

    /**
     * Opens the team picker with request code 225, preselecting the stored choice the same way as
     * the colleague picker. my_teams is true only when the question's filter is my_teams, compared
     * ignoring case.
     */
    protected void openProjectList(QuestionsModel item)
    {
        isActivityPerformed = true;

        final Intent intent = new Intent(_instance.get(), SelectProjects.class);

        intent.putExtra("action", 10);

        intent.putExtra("whichTeam", "TEAM");


        if(serverSupportsSinglePage && quiz.showQuestionsInSinglePage)
        {
            if(quiz.singlePageAnswers.containsKey(item.questionID))
            {
                ArrayList<String> list = new ArrayList<>();
                list.add((String) quiz.singlePageAnswers.get(item.questionID));
                intent.putExtra("projectId", list);
            }
        }
        else
        {
            if(selectedProjectId != null)
            {
                intent.putExtra("projectId", selectedProjectId);
            }
        }
        if(item!= null && item.filter != null && item.filter.equalsIgnoreCase("my_teams"))
        {
            intent.putExtra("my_teams", true);
        }
        else
        {
            intent.putExtra("my_teams", false);
        }
        Cache.selectedProjects.clear();
        startActivityForResult(intent, 225);
    }

    /**
     * Called from the question fragments when a team field is tapped. The field and question are
     * kept for onMAMActivityResult before the picker opens.
     */
    @Override
    public void projectListItemClick(EditText edtAnswer,@NotNull QuestionsModel question)
    {
        currentAnswerField = edtAnswer;
        currentQuestion = question;
        openProjectList(question);
    }

    /**
     * Shows the inline progress bar rather than a dialog, and only while the activity is alive.
     */
    @Override
    public void showProgressDialog()
    {
        if (UiUtility.isActivityAlive(_instance.get()))
        {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startActivity(Intent intent)
    {
        // View intents whose EXTRA_APPLICATION_ID is this app's own package, as set by links in
        // linkified text, are first offered to LinkifyWithMangoApps. If it does not handle them,
        // the intent starts normally. When no activity can open it, a URL opens in BaseWebView
        // with the header bar, and any other intent shows a toast.
        boolean result = false;

        if (TextUtils.equals(intent.getAction(), Intent.ACTION_VIEW))
        {
            String applicationID = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID);

            if (TextUtils.equals(getApplicationContext().getPackageName(), applicationID))
            {
                final LinkifyWithMangoApps link = new LinkifyWithMangoApps(_instance.get(), intent);
                result = link.handleLinkifyText();
            }
        }
        if (!result)
        {
            try
            {
                isActivityPerformed = true;
                super.startActivity(intent);
            }
            catch (ActivityNotFoundException ex)
            {
                Uri uri = intent.getData();
                String strUrl = null;
                if (uri != null && uri.toString() != null)
                {
                    strUrl = uri.toString().trim();
                }

                if (strUrl != null && !strUrl.isEmpty())
                {
                    Intent intntLoadURL = new Intent(_instance.get(), BaseWebView.class);
                    intntLoadURL.putExtra("url", strUrl);
                    intntLoadURL.putExtra("headertitle", "");
                    intntLoadURL.putExtra("showHeaderBar", true);
                    intntLoadURL.putExtra("fromFallBack", true);
                    isActivityPerformed = true;
                    _instance.get().startActivity(intntLoadURL);
                }
                else
                {
                    MAToast.makeText(_instance.get(), getString(R.string.url_app_not_available), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Enables Submit with the theme background, or disables it with a grey background.
     */
    public void submitBtnEnabledDisable(boolean bool)
    {
        if (bool)
        {
            btnSubmit.setEnabled(true);
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(btnSubmit);
        }
        else
        {
            btnSubmit.setEnabled(false);
            MAThemeUtil.INSTANCE.setViewBackgroundColor(btnSubmit,ContextCompat.getColor(_instance.get(), R.color.grey_about));

        }
    }

}
