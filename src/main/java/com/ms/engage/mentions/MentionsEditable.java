package com.ms.engage.mentions;

import android.text.SpannableStringBuilder;

/**
 * The editable text of a MentionMultiAutoCompleteTextView, able to find the mention before the cursor.
 */
public class MentionsEditable extends SpannableStringBuilder {

    public MentionsEditable(CharSequence text) {
        super(text);
    }

    /** The mention span whose text ends exactly at index, or null. */
    public MentionSpan getMentionSpanEndingAt(int index) {
        for (MentionSpan span : getSpans(0, length(), MentionSpan.class)) {
            if (getSpanEnd(span) == index) {
                return span;
            }
        }
        return null;
    }
}
