package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Web view of a note page, a NestedWebView so the SwipeRefreshLayout around it sees its
 * scrolls.
 */
public class NestedWebViewForNote extends NestedWebView {

    /** Set on the note details page, whose content is edited in place. */
    public boolean isNoteModule;

    public NestedWebViewForNote(Context context) {
        super(context);
    }

    public NestedWebViewForNote(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedWebViewForNote(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The note editor takes keyboard input even before the page reports a focused field. */
    @Override
    public boolean onCheckIsTextEditor() {
        return isNoteModule || super.onCheckIsTextEditor();
    }
}
