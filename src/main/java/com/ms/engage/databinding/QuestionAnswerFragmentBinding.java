/*
 * Gives typed access to the five required child views of the question_answer_fragment layout,
 * whose root is a RelativeLayout. Either inflate overload inflates that layout and passes its root
 * to bind, and bind alone serves a view already inflated elsewhere. bind checks emptyLayout,
 * emptyText, progressBar, quesProgressBar and questionList in that order and throws on the first
 * one it cannot find. A returned instance therefore has every field set.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.recycler.EmptyRecyclerView;

public final class QuestionAnswerFragmentBinding implements ViewBinding 
{
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView emptyText;

    /**
     * Typed RelativeLayout, not ProgressBar; the ProgressBar widget is the separate
     * quesProgressBar field.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final ProgressBar quesProgressBar;

    /**
     * Declared as EmptyRecyclerView, so the view with id questionList must be that class or a
     * subclass. The generic lookup result is cast on assignment in bind, and a mismatch throws
     * ClassCastException there.
     */
    @NonNull
    public final EmptyRecyclerView questionList;

    private QuestionAnswerFragmentBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyText,
            @NonNull RelativeLayout progressBar, @NonNull ProgressBar quesProgressBar,
            @NonNull EmptyRecyclerView questionList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.emptyText = emptyText;
        this.progressBar = progressBar;
        this.quesProgressBar = quesProgressBar;
        this.questionList = questionList;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionAnswerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_answer_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionAnswerFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out with id still holding its id. If emptyLayout and emptyText are
        // found but progressBar is not, the exception names progressBar, and quesProgressBar and
        // questionList are never looked up.
        missingId: {
            id = R.id.emptyLayout;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.quesProgressBar;
            ProgressBar quesProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (quesProgressBar == null) {
                break missingId;
            }

            id = R.id.questionList;
            EmptyRecyclerView questionList = ViewBindings.findChildViewById(rootView, id);
            if (questionList == null) {
                break missingId;
            }

            return new QuestionAnswerFragmentBinding((RelativeLayout) rootView, emptyLayout,
                    emptyText, progressBar, quesProgressBar, questionList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
