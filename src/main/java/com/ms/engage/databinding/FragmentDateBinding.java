/*
 * Binds a layout whose root view is itself a CustomDatePicker, with no child lookups; inflate
 * forwards to bind, which wraps that root.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ms.engage.R;
import com.ms.engage.datetimepicker.CustomDatePicker;

public final class FragmentDateBinding implements ViewBinding {
    @NonNull
    private final CustomDatePicker rootView;

    @NonNull
    public final CustomDatePicker datePicker;

    private FragmentDateBinding(@NonNull CustomDatePicker rootView,
            @NonNull CustomDatePicker datePicker) {
        this.rootView = rootView;
        this.datePicker = datePicker;
    }

    @Override
    @NonNull
    public CustomDatePicker getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDateBinding bind(@NonNull View rootView) {
        // Checked explicitly because a cast of null succeeds, so without this a null root would
        // yield a binding that holds null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // datePicker and the root are one object; a root of any other class throws
        // ClassCastException here.
        CustomDatePicker datePicker = (CustomDatePicker) rootView;

        return new FragmentDateBinding((CustomDatePicker) rootView, datePicker);
    }
}
