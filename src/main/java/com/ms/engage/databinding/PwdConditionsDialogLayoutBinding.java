/*
 * Binds the views of the pwd_conditions_dialog_layout resource to typed final fields, so callers
 * reach them without their own lookups. Callers get an instance from either inflate overload,
 * which inflates the layout and hands its root to bind, or from bind directly on a view that
 * already holds that layout. bind looks up the nine required children in a fixed order and builds
 * the object only when all are found. Otherwise it throws, naming the first absent id. An instance
 * holds no state beyond the view references set once in the constructor.
 */
package com.ms.engage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ms.engage.R;

public final class PwdConditionsDialogLayoutBinding implements ViewBinding 
{
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView checkMark;

    /**
     * The six checkboxes pwdOption1 to pwdOption6 map in order to the ids pwd_option1 to
     * pwd_option6 looked up in bind.
     */
    @NonNull
    public final CheckBox pwdOption1;

    @NonNull
    public final CheckBox pwdOption2;

    @NonNull
    public final CheckBox pwdOption3;

    @NonNull
    public final CheckBox pwdOption4;

    @NonNull
    public final CheckBox pwdOption5;

    @NonNull
    public final CheckBox pwdOption6;

    @NonNull
    public final LinearLayout pwdOptionsLayout;

    @NonNull
    public final LinearLayout pwdSuccessLayout;

    /**
     * Private, so every instance comes from bind, which passes only views it has already checked
     * for null.
     */
    private PwdConditionsDialogLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView checkMark, @NonNull CheckBox pwdOption1,
            @NonNull CheckBox pwdOption2, @NonNull CheckBox pwdOption3,
            @NonNull CheckBox pwdOption4, @NonNull CheckBox pwdOption5,
            @NonNull CheckBox pwdOption6, @NonNull LinearLayout pwdOptionsLayout,
            @NonNull LinearLayout pwdSuccessLayout) {
        this.rootView = rootView;
        this.checkMark = checkMark;
        this.pwdOption1 = pwdOption1;
        this.pwdOption2 = pwdOption2;
        this.pwdOption3 = pwdOption3;
        this.pwdOption4 = pwdOption4;
        this.pwdOption5 = pwdOption5;
        this.pwdOption6 = pwdOption6;
        this.pwdOptionsLayout = pwdOptionsLayout;
        this.pwdSuccessLayout = pwdSuccessLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PwdConditionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PwdConditionsDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false lets the inflater derive layout parameters from
        // parent without attaching, and root is the layout's own root rather than the parent. A
        // true attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.pwd_conditions_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PwdConditionsDialogLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so after a break id holds the first missing
        // view. If checkMark and pwd_option1 are found but pwd_option2 is not, id is
        // R.id.pwd_option2 and the later ids are never checked.
        missingId: {
            id = R.id.checkMark;
            ImageView checkMark = ViewBindings.findChildViewById(rootView, id);
            if (checkMark == null) {
                break missingId;
            }

            id = R.id.pwd_option1;
            CheckBox pwdOption1 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption1 == null) {
                break missingId;
            }

            id = R.id.pwd_option2;
            CheckBox pwdOption2 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption2 == null) {
                break missingId;
            }

            id = R.id.pwd_option3;
            CheckBox pwdOption3 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption3 == null) {
                break missingId;
            }

            id = R.id.pwd_option4;
            CheckBox pwdOption4 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption4 == null) {
                break missingId;
            }

            id = R.id.pwd_option5;
            CheckBox pwdOption5 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption5 == null) {
                break missingId;
            }

            id = R.id.pwd_option6;
            CheckBox pwdOption6 = ViewBindings.findChildViewById(rootView, id);
            if (pwdOption6 == null) {
                break missingId;
            }

            id = R.id.pwd_options_layout;
            LinearLayout pwdOptionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwdOptionsLayout == null) {
                break missingId;
            }

            id = R.id.pwd_success_layout;
            LinearLayout pwdSuccessLayout = ViewBindings.findChildViewById(rootView, id);
            if (pwdSuccessLayout == null) {
                break missingId;
            }

            // The cast requires the root itself to be a RelativeLayout, or it throws
            // ClassCastException; the lookups above searched below the root and never checked its
            // type.
            return new PwdConditionsDialogLayoutBinding((RelativeLayout) rootView, checkMark,
                    pwdOption1, pwdOption2, pwdOption3, pwdOption4, pwdOption5, pwdOption6,
                    pwdOptionsLayout, pwdSuccessLayout);
        }
        // Reached only through a break; getResourceName turns the stored numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
