package com.ms.engage.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.databinding.SingleAnswerQuestionFragmentBinding;
import com.ms.engage.datetimepicker.ClickHandler;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.datetimepicker.SlideDateTimePicker;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.utils.Constants;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shows the current date, colleague or team question of SurveyActivity. A date comes from the date
 * picker into edtAnswer; a colleague or team comes from the host's picker (openColleagueList,
 * openProjectList) through setUser / setTeam and shows as a chip whose close icon clears it.
 */
public class SingleAnswerQuestionFragment extends Fragment {

    /** The place in the survey of the question shown. */
    public static int selectedIndex = -1;

    public EditText edtAnswer;
    private QuestionsModel question;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SingleAnswerQuestionFragmentBinding binding = SingleAnswerQuestionFragmentBinding.inflate(inflater, container, false);
        SurveyActivity host = (SurveyActivity) requireActivity();
        selectedIndex = host.questionPostion;
        question = host.questionList.get(selectedIndex);
        QuestionHeader.bind(binding.questionLayout, selectedIndex, host.questionList.size(), question);

        edtAnswer = binding.edtAnswer;
        edtAnswer.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        edtAnswer.setOnClickListener(new ClickHandler(this, 6));
        binding.edtAnswerParent.setOnClickListener(new ClickDispatcher(this, 8));
        binding.icon.setVisibility(View.VISIBLE);
        boolean fontAwesome5 = ConfigurationCache.fontAwesomeIconStyle != -1;
        String answer = question.yourAnswerText != null && !question.yourAnswerText.equalsIgnoreCase("::skipped::")
                ? question.yourAnswerText : "";
        if (question.questionType == Constants.DATE_TYPE) {
            binding.icon.setText(fontAwesome5 ? R.string.far_fa_calendar_alt : R.string.fa_calendar);
            binding.rightArrow.setVisibility(View.GONE);
            edtAnswer.setHint(R.string.select_date_str);
            try {
                if (!answer.isEmpty())
                    edtAnswer.setText(shownDateFormat().format(new SimpleDateFormat(question.dateFormat, Locale.ENGLISH).parse(answer)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            boolean isUser = question.questionType == Constants.USER_LIST_TYPE;
            if (isUser)
                binding.icon.setText(R.string.fa_user);
            else
                binding.icon.setText(fontAwesome5 ? R.string.far_fa_users : R.string.fa_group);
            binding.rightArrow.setVisibility(View.VISIBLE);
            clearChip();
            String[] idName = answer.split(":");
            if (idName.length > 1) {
                host.userSelectedAnswer = answer;
                (isUser ? host.colleagueList : host.selectedProjectId).add(idName[0]);
                showChip(idName[1]);
            }
        }
        return binding.getRoot();
    }

    /** The colleague picked in the host's picker, or null when the pick was emptied. */
    public void setUser(EngageUser user) {
        if (user != null)
            showChip(user.name);
        else
            clearChip();
    }

    /** The team picked in the host's picker, or null when the pick was emptied. */
    public void setTeam(Project project) {
        if (project != null)
            showChip(project.name);
        else
            clearChip();
    }

    /** A tap on the answer: the date picker for a date, else the host's colleague or team picker. */
    public static void onAnswerViewClick(SingleAnswerQuestionFragment fragment, View view) {
        fragment.openPicker();
    }

    /** A tap on the answer row does what a tap on the answer does. */
    public static void answerProfileItemClick(SingleAnswerQuestionFragment fragment, View view) {
        fragment.openPicker();
    }

    /** While a chip shows, a release over its close icon clears the pick; every release is used up. */
    public static boolean onAnswerTouch(SingleAnswerQuestionFragment fragment, View view, MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return false;
        EditText field = fragment.edtAnswer;
        if (field.getCompoundDrawables()[2] != null
                && event.getRawX() >= field.getRight() - field.getCompoundDrawables()[2].getBounds().width() - 20) {
            SurveyActivity host = (SurveyActivity) fragment.requireActivity();
            host.colleagueList.clear();
            host.selectedProjectId.clear();
            host.userSelectedAnswer = "";
            fragment.clearChip();
        }
        return true;
    }

    private void openPicker() {
        SurveyActivity host = (SurveyActivity) requireActivity();
        if (question.questionType == Constants.DATE_TYPE)
            showDatePicker(host);
        else if (question.questionType == Constants.USER_LIST_TYPE)
            host.openColleagueList(question);
        else if (question.questionType == Constants.TEAM_LIST_TYPE)
            host.openProjectList(question);
    }

    /** The field shows "MMM d, yyyy" for a month-first format and "d MMM, yyyy" otherwise. */
    private SimpleDateFormat shownDateFormat() {
        return new SimpleDateFormat(question.dateFormat != null && question.dateFormat.equalsIgnoreCase("mm/dd/yyyy")
                ? "MMM d, yyyy" : "d MMM, yyyy", Locale.ENGLISH);
    }

    /** Starts at the date shown, else today; the question's min and max bound the choice. */
    private void showDatePicker(SurveyActivity host) {
        try {
            SimpleDateFormat answerFormat = new SimpleDateFormat(question.dateFormat, Locale.ENGLISH);
            SlideDateTimePicker.Builder builder = new SlideDateTimePicker.Builder(host.getSupportFragmentManager());
            builder.setListener(new SlideDateTimeListener() {
                @Override
                public void onDateTimeSet(Date date) {
                    edtAnswer.setText(shownDateFormat().format(date));
                }

                @Override
                public void onDateTimeClear() {
                    edtAnswer.setText("");
                }
            }).setShowDateOnly(true).setInitialDate(new Date());
            if (edtAnswer.getText().length() > 0) {
                builder.setShowClear(true);
                builder.setInitialDate(shownDateFormat().parse(edtAnswer.getText().toString()));
            }
            if (question.minLength != null && !question.minLength.isEmpty())
                builder.setMinDate(answerFormat.parse(question.minLength).getTime());
            if (question.maxLength != null && !question.maxLength.isEmpty())
                builder.setMaxDate(answerFormat.parse(question.maxLength));
            builder.build().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showChip(String name) {
        edtAnswer.setText(name);
        edtAnswer.setHint("");
        edtAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        edtAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.close_coworker, 0);
        edtAnswer.setBackgroundResource(R.drawable.black_fill_round_rect);
        edtAnswer.setAlpha(0.65f);
        edtAnswer.setOnTouchListener(new ViewTouchListener2(this, 1));
    }

    private void clearChip() {
        edtAnswer.setText("");
        edtAnswer.setHint(question.questionType == Constants.USER_LIST_TYPE ? R.string.select_a_colleague
                : R.string.mangoprojects_display_name);
        edtAnswer.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark_gray));
        edtAnswer.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        edtAnswer.setBackgroundColor(Color.WHITE);
        edtAnswer.setAlpha(1f);
        edtAnswer.setOnTouchListener(null);
    }
}
