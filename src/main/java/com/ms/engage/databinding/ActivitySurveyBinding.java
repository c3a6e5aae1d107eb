/*
 * Gives typed access to the views of the activity_survey layout, whose root must be a
 * RelativeLayout. Both inflate overloads pass the new tree to bind, which looks up eighteen
 * required ids in alphabetical order of their resource names. The first absent id ends the search
 * through the labelled block and becomes the subject of a NullPointerException. The binding, with
 * every field final, is built only when all eighteen are found. Layout edits that remove or retype
 * any of these ids therefore break every caller of bind.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class ActivitySurveyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Found among the descendants of the root, so it is a separate RelativeLayout inside the tree,
     * not the root that getRoot returns.
     */
    @NonNull
    public final RelativeLayout activityQuiz;

    @NonNull
    public final TextView anonymousView;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final TextView btnPrevious;

    @NonNull
    public final TextView btnSkip;

    @NonNull
    public final TextView btnSubmit;

    @NonNull
    public final RelativeLayout headerBarLyt;

    @NonNull
    public final ImageView infoView;

    @NonNull
    public final LinearLayout lytAnonymous;

    @NonNull
    public final LinearLayout lytBottom;

    @NonNull
    public final LinearLayout lytBtnConfirm;

    @NonNull
    public final RelativeLayout lytNextPre;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout questionLyt;

    @NonNull
    public final ImageView quizCancel;

    @NonNull
    public final TextView txtQuizName;

    /**
     * Typed as plain View, so any view class under the viewbottom id is accepted without a cast
     * failure.
     */
    @NonNull
    public final View viewbottom;

    /**
     * Parameters after rootView follow the alphabetical lookup order of bind, and bind passes its
     * locals in that same order; adding a view means keeping the field, parameter and call lists
     * aligned.
     */
    private ActivitySurveyBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout activityQuiz, @NonNull TextView anonymousView,
            @NonNull TextView btnConfirm, @NonNull TextView btnNext, @NonNull TextView btnPrevious,
            @NonNull TextView btnSkip, @NonNull TextView btnSubmit,
            @NonNull RelativeLayout headerBarLyt, @NonNull ImageView infoView,
            @NonNull LinearLayout lytAnonymous, @NonNull LinearLayout lytBottom,
            @NonNull LinearLayout lytBtnConfirm, @NonNull RelativeLayout lytNextPre,
            @NonNull ProgressBar progressBar, @NonNull LinearLayout questionLyt,
            @NonNull ImageView quizCancel, @NonNull TextView txtQuizName,
            @NonNull View viewbottom) {
        this.rootView = rootView;
        this.activityQuiz = activityQuiz;
        this.anonymousView = anonymousView;
        this.btnConfirm = btnConfirm;
        this.btnNext = btnNext;
        this.btnPrevious = btnPrevious;
        this.btnSkip = btnSkip;
        this.btnSubmit = btnSubmit;
        this.headerBarLyt = headerBarLyt;
        this.infoView = infoView;
        this.lytAnonymous = lytAnonymous;
        this.lytBottom = lytBottom;
        this.lytBtnConfirm = lytBtnConfirm;
        this.lytNextPre = lytNextPre;
        this.progressBar = progressBar;
        this.questionLyt = questionLyt;
        this.quizCancel = quizCancel;
        this.txtQuizName = txtQuizName;
        this.viewbottom = viewbottom;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form: no parent, so no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the addView below performs attachment and
        // throws a NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.activity_survey, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySurveyBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.activity_quiz;
            // Each lookup's generic result is cast to the declared local type, so a view of the
            // wrong class under an id throws ClassCastException, which bypasses the missing-id
            // message.
            RelativeLayout activityQuiz = ViewBindings.findChildViewById(rootView, id);
            if (activityQuiz == null) {
                break missingId;
            }

            id = R.id.anonymous_view;
            TextView anonymousView = ViewBindings.findChildViewById(rootView, id);
            if (anonymousView == null) {
                break missingId;
            }

            id = R.id.btn_confirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btn_previous;
            TextView btnPrevious = ViewBindings.findChildViewById(rootView, id);
            if (btnPrevious == null) {
                break missingId;
            }

            id = R.id.btn_skip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.btn_submit;
            TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }

            id = R.id.header_bar_lyt;
            RelativeLayout headerBarLyt = ViewBindings.findChildViewById(rootView, id);
            if (headerBarLyt == null) {
                break missingId;
            }

            id = R.id.info_view;
            ImageView infoView = ViewBindings.findChildViewById(rootView, id);
            if (infoView == null) {
                break missingId;
            }

            id = R.id.lyt_anonymous;
            LinearLayout lytAnonymous = ViewBindings.findChildViewById(rootView, id);
            if (lytAnonymous == null) {
                break missingId;
            }

            id = R.id.lyt_bottom;
            LinearLayout lytBottom = ViewBindings.findChildViewById(rootView, id);
            if (lytBottom == null) {
                break missingId;
            }

            id = R.id.lyt_btn_confirm;
            LinearLayout lytBtnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (lytBtnConfirm == null) {
                break missingId;
            }

            id = R.id.lyt_next_pre;
            RelativeLayout lytNextPre = ViewBindings.findChildViewById(rootView, id);
            if (lytNextPre == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.question_lyt;
            LinearLayout questionLyt = ViewBindings.findChildViewById(rootView, id);
            if (questionLyt == null) {
                break missingId;
            }

            id = R.id.quiz_cancel;
            ImageView quizCancel = ViewBindings.findChildViewById(rootView, id);
            if (quizCancel == null) {
                break missingId;
            }

            id = R.id.txt_quiz_name;
            TextView txtQuizName = ViewBindings.findChildViewById(rootView, id);
            if (txtQuizName == null) {
                break missingId;
            }

            id = R.id.viewbottom;
            // No type check applies to this last lookup beyond being a View; only its absence can
            // fail it.
            View viewbottom = ViewBindings.findChildViewById(rootView, id);
            if (viewbottom == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException after
            // all eighteen lookups succeed.
            return new ActivitySurveyBinding((RelativeLayout) rootView, activityQuiz, anonymousView,
                    btnConfirm, btnNext, btnPrevious, btnSkip, btnSubmit, headerBarLyt, infoView,
                    lytAnonymous, lytBottom, lytBtnConfirm, lytNextPre, progressBar, questionLyt,
                    quizCancel, txtQuizName, viewbottom);
        }
        // id names only the first failure in alphabetical order; with btn_skip and txt_quiz_name
        // both missing, the message reports btn_skip, and txt_quiz_name surfaces only after
        // btn_skip is restored.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
