/*
 * Loads a string resource through the given context, sets it on a text view and returns the answer
 * holder's binding. This lets one call both set the label and yield the binding.
 */
package com.ms.engage.ui.learns.adapters;

import android.content.Context;
import android.widget.TextView;

import com.ms.engage.databinding.AnwserItemBinding;

/**
 * Sets a string resource on a view and returns the holder's binding.
 */
public final class AnswerBindingHelper {

    /**
     * resId must name an existing string resource, or getString throws Resources.NotFoundException
     * before the text view is touched.
     */
    public static AnwserItemBinding setTextAndGetBinding(Context context, int resId,
                                                          TextView textView,
                                                          AnswerAdapter.AnswerHolder holder) {
        CharSequence text = context.getString(resId);
        textView.setText(text);
        return holder.getBinding();
    }
}
