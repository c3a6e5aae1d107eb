/*
 * Binds the hash tag chooser layout: a RelativeLayout root with a title and title layout, a cross
 * TextView, a main layout, a ChipGroup of popular hashtags, a selected count text, a Done button
 * and two progress views. bind resolves nine ids in a fixed order. The first absent id ends the
 * search and is reported in a NullPointerException; otherwise all nine views go to the private
 * constructor. Both inflate overloads end in bind, so inflating and binding an existing view apply
 * the same checks.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;

public final class HashTagChooserLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnDone;

    @NonNull
    public final TextView cross;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final ChipGroup mostPopularList;

    /**
     * A ProgressBar widget under R.id.progress, distinct from the progressBar field below.
     */
    @NonNull
    public final ProgressBar progress;

    /**
     * A RelativeLayout under R.id.progressBar; despite the similar name it is a different id and
     * type from progress.
     */
    @NonNull
    public final RelativeLayout progressBar;

    @NonNull
    public final TextView selectHashCount;

    @NonNull
    public final TextView title;

    /**
     * Found under R.id.title_layout, a separate id from the title TextView.
     */
    @NonNull
    public final RelativeLayout titleLayout;

    private HashTagChooserLayoutBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDone,
            @NonNull TextView cross, @NonNull LinearLayout mainLayout,
            @NonNull ChipGroup mostPopularList, @NonNull ProgressBar progress,
            @NonNull RelativeLayout progressBar, @NonNull TextView selectHashCount,
            @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.btnDone = btnDone;
        this.cross = cross;
        this.mainLayout = mainLayout;
        this.mostPopularList = mostPopularList;
        this.progress = progress;
        this.progressBar = progressBar;
        this.selectHashCount = selectHashCount;
        this.title = title;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HashTagChooserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HashTagChooserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; the addView below handles attaching and needs parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.hash_tag_chooser_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HashTagChooserLayoutBinding bind(@NonNull View rootView) {
        // A missing child view breaks out to report the id that was not found.
        int  id;
        missingId: {
            // Lookups follow field order; a layout missing both cross and title reports cross,
            // since it is searched first.
            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.cross;
            TextView cross = ViewBindings.findChildViewById(rootView, id);
            if (cross == null) {
                break missingId;
            }

            id = R.id.mainLayout;
            LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
            if (mainLayout == null) {
                break missingId;
            }

            id = R.id.mostPopularList;
            // The ChipGroup comes from the Material components library and is found like any other
            // child.
            ChipGroup mostPopularList = ViewBindings.findChildViewById(rootView, id);
            if (mostPopularList == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.progressBar;
            RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.selectHashCount;
            TextView selectHashCount = ViewBindings.findChildViewById(rootView, id);
            if (selectHashCount == null) {
                break missingId;
            }

            // title and title_layout are looked up separately, so either one missing is reported
            // under its own id.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all nine children are found; a root of
            // another type throws ClassCastException at this point.
            return new HashTagChooserLayoutBinding((RelativeLayout) rootView, btnDone, cross, mainLayout,
                    mostPopularList, progress, progressBar, selectHashCount, title, titleLayout);
        }
        // Reached only by a break; getResourceName gives the package:id/entry form of the id that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
