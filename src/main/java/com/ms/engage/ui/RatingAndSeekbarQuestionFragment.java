/*
 * Shows the survey question at the parent SurveyActivity's current position as either a star
 * rating or a seek bar. It enables the activity's submit button on the last question, or its next
 * button on any other, according to whether a mandatory question has an answer. A stored answer of
 * "::skipped::" counts as unanswered. Seek bar progress is stored as an offset from minLength, and
 * a text label follows the thumb. The activity reads answers back through getRatingvalue and
 * getSeekbarProgress.
 */
package com.ms.engage.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.model.QuestionsModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomSeekBar;
import com.ms.engage.widget.FontDrawable;

import java.lang.ref.WeakReference;

public class RatingAndSeekbarQuestionFragment extends Fragment{

    private TextView questionText;

    /**
     * Cached by getParentActivity. It is null until that method first runs.
     */
    private SurveyActivity surveyActivity;

    private QuestionsModel question;

    /**
     * Set only for RATING_STAR questions, so getRatingvalue applies only to those.
     */
    private RatingBar ratingBar;

    /**
     * Set only for SEEKBAR questions and null otherwise, which getSeekbarProgress checks.
     */
    CustomSeekBar seekBar;

    TextView progressTextView;

    /**
     * The right limit (screen width minus 5dp) and the left limit (15dp) for placing the progress
     * label.
     */
    int seekbarWidthPx, thumbStartPx;

    private int questionIndex;

    /**
     * Becomes true only when a stored answer is restored or the user drags. Showing a default
     * value leaves it false.
     */
    private boolean seekbarAnswered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.ratingbar_question_fragment, container, false);
        RatingAndSeekbarQuestionFragment thisFragment = this; WeakReference<RatingAndSeekbarQuestionFragment> weakFragment = new WeakReference<>(this);
        questionText = rootView.findViewById(R.id.txtQuestion);
        final TextView txtQuestionNo = rootView.findViewById(R.id.txtQuestionNo);
        // getParentActivity must run here, before surveyActivity is read on the next line, or that
        // field is still null.
        questionIndex = getParentActivity().questionPostion;
        question = surveyActivity.questionList.get(questionIndex);

        TextView txtQuizCount = rootView.findViewById(R.id.txt_quiz_count);
        // Index 2 of 10 questions shows "Question 3/10".
        txtQuizCount.setText(getString(R.string.str_question) + " " + (questionIndex + 1) + "/" + surveyActivity.questionList.size());
        questionText.setText(UiUtility.getQuestionTextWithPosition(questionIndex, question));

        if (question.isMandatory) {
            // The mandatory marker is a glyph from the branding font, tinted c2 at 12dp and drawn
            // left of the text.
            FontDrawable fontDrawable = new FontDrawable.Builder(requireContext(), (char) 0xf069, Utility.getBrandingFont(requireContext()))
                    .setColor(ContextCompat.getColor(requireContext(), R.color.c2))
                    .setSizeDp(12)
                    .build();
            TextView txtMandatoryQuestion = rootView.findViewById(R.id.txtMandatoryQuestion);
            txtMandatoryQuestion.setCompoundDrawablesWithIntrinsicBounds(fontDrawable, null, null, null);
            txtMandatoryQuestion.setCompoundDrawablePadding(10);
            txtMandatoryQuestion.setVisibility(View.VISIBLE);
        }


        progressTextView = rootView.findViewById(R.id.progress_text_view);
        int questionType = question.questionType;
        if(questionType == Constants.RATING_STAR){

            rootView.findViewById(R.id.lyt_seekbar).setVisibility(View.GONE);
            rootView.findViewById(R.id.lyt_rating).setVisibility(View.VISIBLE);
            ratingBar = rootView.findViewById(R.id.ratingBar);

            // maxLength is parsed as a float and truncated, so "5.0" gives five stars.
            if((question.maxLength != null) && (question.maxLength.length() != 0)){
                int numberRating = (int) Float.parseFloat(question.maxLength);
                ratingBar.setNumStars(numberRating);
            }
            // A step of 1 allows only whole-star ratings.
            ratingBar.setStepSize(1.0f);

            // The stored rating is parsed as a float and skipped when it is empty or
            // "::skipped::", in any letter case.
            if(question.yourAnswerText != null && question.yourAnswerText.length() != 0 && !question.yourAnswerText.equalsIgnoreCase("::skipped::")){
                Float valueOfRating = Float.parseFloat(question.yourAnswerText);
                ratingBar.setRating(valueOfRating);
            }
            // Before any user input, a mandatory question enables its button only if a real stored
            // answer exists, while an optional one always enables it.
            if(surveyActivity.questionList.size() - 1 == questionIndex){

                if(question.isMandatory){
                    getParentActivity().submitBtnEnabledDisable(question.yourAnswerText != null && !question.yourAnswerText.isEmpty()  && !question.yourAnswerText.equalsIgnoreCase("::skipped::"));
                }else{
                    getParentActivity().submitBtnEnabledDisable(true);
                }

            }else{
                if(question.isMandatory){
                    getParentActivity().nextBtnEnabledDisable(question.yourAnswerText != null && !question.yourAnswerText.isEmpty() && !question.yourAnswerText.equalsIgnoreCase("::skipped::"));
                }else{
                    getParentActivity().nextBtnEnabledDisable(true);
                }

            }

            // After a user change, the button is enabled when the question is optional or the
            // rating is above 0, so clearing a mandatory rating to 0 disables it.
            ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if(surveyActivity.questionList.size() - 1 == questionIndex){
                    thisFragment.getParentActivity().submitBtnEnabledDisable(!question.isMandatory || rating > 0);
                }else{
                    thisFragment.getParentActivity().nextBtnEnabledDisable(!question.isMandatory || rating > 0);
                }
            });

        }
        else if( questionType == Constants.SEEKBAR){

            rootView.findViewById(R.id.lyt_rating).setVisibility(View.GONE);
            rootView.findViewById(R.id.seekbar).setVisibility(View.VISIBLE);
            seekBar = rootView.findViewById(R.id.seekbar);
            seekBar.setOnSeekBarChangeListener(seekBarChangeListener);

            // Both the left value and the first label text use minLength truncated to an integer.
            if((question.minLength != null) && (question.minLength.length() != 0)){
                TextView ltvalue = rootView.findViewById(R.id.l_value);
                ltvalue.setText(""+(int) Float.parseFloat(question.minLength));
                float minOptionLimit = Float.parseFloat(question.minLength);
                setProgressText(((int) minOptionLimit) + "", true);

            }
            if((question.maxLength != null) && (question.maxLength.length() != 0)){
                TextView rtvalue = rootView.findViewById(R.id.r_value);
                rtvalue.setText(""+(int) Float.parseFloat(question.maxLength));
                // The range is shifted by the minimum: min 1 and max 10 give a seek bar max of 9,
                // whose progress 0 to 9 maps to the values 1 to 10.
                float max = (Float.parseFloat(question.maxLength)- getMinValue())/1f;
                seekBar.setMax((int) max);
            }
            // Each label is set only when answerList has at least two entries, so a single entry
            // sets neither label.
            if(question.answerList != null && question.answerList.size() > 1) {
                TextView ltlabel = rootView.findViewById(R.id.l_label);
                ltlabel.setText(question.answerList.get(0));
            }
            if(question.answerList != null && question.answerList.size() > 1) {
                TextView rtlabel = rootView.findViewById(R.id.r_label);
                rtlabel.setText(question.answerList.get(1));
            }
            // An image value of -1 hides that side's image.
            if(question.leftImage != -1){
                ImageView lImageView =  rootView.findViewById((R.id.l_image));
                Drawable image = getResources().getDrawable(question.leftImage);
                lImageView.setImageDrawable(image);
                rootView.findViewById(R.id.l_image).setVisibility(View.VISIBLE);
            }else {
                rootView.findViewById(R.id.l_image).setVisibility(View.GONE);
            }
            if(question.rightImage != -1){
                ImageView lImageView =  rootView.findViewById((R.id.r_image));
                Drawable image = getResources().getDrawable(question.rightImage);
                lImageView.setImageDrawable(image);
                rootView.findViewById(R.id.r_image).setVisibility(View.VISIBLE);
            }else {
                rootView.findViewById(R.id.r_image).setVisibility(View.GONE);
            }


            seekbarWidthPx = UiUtility.getDisplayPixelWidth(getContext()) - UiUtility.dpToPx(getContext(), 5);
            thumbStartPx = UiUtility.dpToPx(getContext(), 15);

            // Unlike a rating, the stored value is parsed as an integer: answer "7" with min 1
            // sets progress 6 and marks the question answered.
            if(question.yourAnswerText != null && question.yourAnswerText.length() != 0 && !question.yourAnswerText.equalsIgnoreCase("::skipped::")){
                int valueOfSelectedOption =(int) Integer.parseInt(question.yourAnswerText);
                int minOptionLimit = (int) (valueOfSelectedOption - getMinValue());
                seekBar.setProgress(minOptionLimit);
                setProgressText(valueOfSelectedOption + "", true);
                seekbarAnswered = true;
            } else if(question.mdefault != null && !question.mdefault.isEmpty()) {
                float minOptionLimit = ((Integer.parseInt(question.mdefault)*1)-getMinValue());
                seekBar.setProgress((int) minOptionLimit);
                seekBar.getProgressDrawable().setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.gray_holo_light), PorterDuff.Mode.SRC_IN));
                setProgressText(question.mdefault + "", true);
            }
            if(surveyActivity.questionList.size() - 1 == questionIndex){
                if(question.isMandatory){
                    getParentActivity().submitBtnEnabledDisable(question.yourAnswerText != null && !question.yourAnswerText.isEmpty() && !question.yourAnswerText.equalsIgnoreCase("::skipped::"));
                }else{
                    getParentActivity().submitBtnEnabledDisable(true);
                }
            }else{
                if(question.isMandatory){
                    getParentActivity().nextBtnEnabledDisable(question.yourAnswerText != null && !question.yourAnswerText.isEmpty() && !question.yourAnswerText.equalsIgnoreCase("::skipped::"));
                }else{
                    getParentActivity().nextBtnEnabledDisable(true);
                }
            }

        }

        return rootView;
    }

    SeekBar.OnSeekBarChangeListener seekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags count. The setProgress calls in onCreateView report fromUser as
            // false.
            if (fromUser) {
                CustomSeekBar ss = RatingAndSeekbarQuestionFragment.this.seekBar;
                Drawable customThumb = ss.getProgressDrawable();
                // Removes the gray tint applied when a default value is shown.
                customThumb.clearColorFilter();

                // Progress 6 with min 1 gives the label "7".
                float newProgress = getMinValue() + (progress * 1);

                setProgressText(((int) newProgress)+"", false);
                seekbarAnswered = true;
                // Any drag enables the button, even on a mandatory question.
                if(surveyActivity.questionList.size() - 1 == questionIndex){
                    getParentActivity().submitBtnEnabledDisable(true);
                }else{
                    getParentActivity().nextBtnEnabledDisable(true);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * While the thumb lies between the two limits, the label sits at the thumb's centre minus a
     * quarter of its width. Otherwise it is pinned to the nearer limit: for a width of 1075 px and
     * a 100 px label, the right limit is 975.
     */
    private void updateProgressTextPosition() {
        Rect seekBarThumbBounds = seekBar.getSeekBarThumb().getBounds();
        int endPosition = seekbarWidthPx - progressTextView.getWidth();
        if (seekBarThumbBounds.right < endPosition && seekBarThumbBounds.left > thumbStartPx) {
            int textViewX = seekBarThumbBounds.centerX() - (progressTextView.getWidth()/4);
            progressTextView.setX(textViewX);
        } else {
            progressTextView.setX(seekBarThumbBounds.right > endPosition ? endPosition : thumbStartPx);
        }
    }

    /**
     * Calls from onCreateView pass true, since the label has no width before layout. Drag updates
     * reposition it at once.
     */
    private void setProgressText(String progressValue, boolean shouldDelay) {
        progressTextView.setText(progressValue);
        if (shouldDelay) {
            // Add slight delay so the text view is laid out and has its
            // width before it is positioned
            seekBar.postDelayed(new Runnable() {
                @Override
                public void run()  {
                    updateProgressTextPosition();
                }
            }, 200);
        } else {
            updateProgressTextPosition();
        }
    }


    /**
     * Casts the host lazily, so the fragment must be hosted by a SurveyActivity.
     */
    public SurveyActivity getParentActivity(){
        if(surveyActivity == null){
            surveyActivity = (SurveyActivity) getActivity();
        }
        return surveyActivity;
    }

    public float getRatingvalue(){
        return this.ratingBar.getRating();
    }

    /**
     * When answered, this returns min plus progress, or the raw progress when minLength is null.
     * An unanswered question gives -1, or -5 in the branch where min plus progress falls below
     * min.
     */
    public int getSeekbarProgress(){
        if(seekbarAnswered){
            if(seekBar != null && question.minLength != null){
                return seekBar.getProgress()+(int)getMinValue();
            }else if(seekBar != null){
                return seekBar.getProgress();
            }
        }

        if(seekBar != null && (seekBar.getProgress()+(int)getMinValue()) < (int)getMinValue()){
            return -5;
        }else {
            return -1;
        }
    }

    /**
     * Parses minLength as a float, so "2.5" gives 2.5, which callers truncate to 2. A null or
     * empty value gives 0.
     */
    private float getMinValue(){
        return (question.minLength != null && question.minLength.length() != 0) ? Float.parseFloat(question.minLength) : 0f;
    }

}
