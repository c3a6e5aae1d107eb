/*
 * Binds the three required children of the question_anwser_edit_layout resource, whose root is a
 * RelativeLayout, to typed fields. The inflate overloads inflate that layout and hand the root to
 * bind. bind looks up editView, infoLayout and infoMsg in that order and throws on the first it
 * cannot find.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;
import com.ms.engage.widget.MentionMultiAutoCompleteTextView;

public final class QuestionAnwserEditLayoutBinding implements ViewBinding 
{
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed MentionMultiAutoCompleteTextView, so the view with id editView must be that class or a
     * subclass, else bind throws ClassCastException on assignment.
     */
    @NonNull
    public final MentionMultiAutoCompleteTextView editView;

    /**
     * A CardView child, not the root; the root cast in bind is to RelativeLayout.
     */
    @NonNull
    public final CardView infoLayout;

    @NonNull
    public final TextView infoMsg;

    private QuestionAnwserEditLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull MentionMultiAutoCompleteTextView editView, @NonNull CardView infoLayout,
            @NonNull TextView infoMsg) {
        this.rootView = rootView;
        this.editView = editView;
        this.infoLayout = infoLayout;
        this.infoMsg = infoMsg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuestionAnwserEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionAnwserEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.question_anwser_edit_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionAnwserEditLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup so the exception names the missing view. If editView is
        // found but infoLayout is not, the message uses infoLayout's name and infoMsg is never
        // checked.
        missingId: {
            id = R.id.editView;
            MentionMultiAutoCompleteTextView editView = ViewBindings.findChildViewById(rootView, id);
            if (editView == null) {
                break missingId;
            }

            id = R.id.infoLayout;
            CardView infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.infoMsg;
            TextView infoMsg = ViewBindings.findChildViewById(rootView, id);
            if (infoMsg == null) {
                break missingId;
            }

            return new QuestionAnwserEditLayoutBinding((RelativeLayout) rootView, editView,
                    infoLayout, infoMsg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
