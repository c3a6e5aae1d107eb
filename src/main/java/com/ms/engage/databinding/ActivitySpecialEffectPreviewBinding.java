/*
 * Gives typed access to the views of the activity_special_effect_preview layout, whose root must
 * be a RelativeLayout. The inflate overloads create the tree and hand it to bind, which checks
 * five ids in a fixed order and throws a NullPointerException naming the first one not found. Only
 * when all five are present is the immutable binding built.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ms.engage.R;
import com.ms.engage.widget.NonClicableViewPager;

public final class ActivitySpecialEffectPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * dummyPager is a plain ViewPager and viewpager is a NonClicableViewPager; they sit under
     * separate ids, and bind requires both.
     */
    @NonNull
    public final ViewPager dummyPager;

    @NonNull
    public final FrameLayout indicatorContainer;

    @NonNull
    public final TextView messageTyped;

    @NonNull
    public final Toolbar ocHeaderLayout;

    @NonNull
    public final NonClicableViewPager viewpager;

    private ActivitySpecialEffectPreviewBinding(@NonNull RelativeLayout rootView,
            @NonNull ViewPager dummyPager, @NonNull FrameLayout indicatorContainer,
            @NonNull TextView messageTyped, @NonNull Toolbar ocHeaderLayout,
            @NonNull NonClicableViewPager viewpager) {
        this.rootView = rootView;
        this.dummyPager = dummyPager;
        this.indicatorContainer = indicatorContainer;
        this.messageTyped = messageTyped;
        this.ocHeaderLayout = ocHeaderLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySpecialEffectPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached form with no parent, so no container layout params are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySpecialEffectPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here; the parent only shapes layout params, and the addView below
        // needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_special_effect_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySpecialEffectPreviewBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error message.
        int id;
        missingId: {
            id = R.id.dummyPager;
            // The assignment casts the generic lookup result, so a view that is not a ViewPager
            // under dummyPager throws ClassCastException rather than breaking out.
            ViewPager dummyPager = ViewBindings.findChildViewById(rootView, id);
            if (dummyPager == null) {
                break missingId;
            }

            id = R.id.indicator_container;
            FrameLayout indicatorContainer = ViewBindings.findChildViewById(rootView, id);
            if (indicatorContainer == null) {
                break missingId;
            }

            id = R.id.message_typed;
            TextView messageTyped = ViewBindings.findChildViewById(rootView, id);
            if (messageTyped == null) {
                break missingId;
            }

            id = R.id.oc_header_layout;
            Toolbar ocHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (ocHeaderLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            NonClicableViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException.
            return new ActivitySpecialEffectPreviewBinding((RelativeLayout) rootView, dummyPager,
                    indicatorContainer, messageTyped, ocHeaderLayout, viewpager);
        }
        // id names the first failed lookup; if both message_typed and viewpager were missing, the
        // message would report message_typed as package:id/message_typed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
