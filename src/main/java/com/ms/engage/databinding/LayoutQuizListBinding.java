/*
 * Binds the quiz list layout, a RelativeLayout holding one required RecyclerView. inflate loads
 * the layout, optionally attaches it, and then passes the root to bind. bind finds the recycler by
 * id and wraps it with the root. If the recycler is absent, the resource name of its id goes into
 * a NullPointerException.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

/**
 * ViewBinding for {@link com.ms.engage.R.layout#layout_quiz_list}.
 */
public final class LayoutQuizListBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The only child exposed; the binding holds no state beyond this reference and the root.
     */
    @NonNull
    public final RecyclerView quizRecycler;

    private LayoutQuizListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView quizRecycler) {
        this.rootView = rootView;
        this.quizRecycler = quizRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutQuizListBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no parent layout params; the caller adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutQuizListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_quiz_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutQuizListBinding bind(@NonNull View rootView) {
        // id always holds the last looked-up view id so a missing view can be reported by name.
        int id;
        missingId: {
            // A single lookup, so any failure here reports quizRecycler.
            id = R.id.quizRecycler;
            RecyclerView quizRecycler = ViewBindings.findChildViewById(rootView, id);
            if (quizRecycler == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new LayoutQuizListBinding((RelativeLayout) rootView, quizRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
