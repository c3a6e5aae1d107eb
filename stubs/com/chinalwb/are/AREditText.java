// Small stand-in for the rich-text editor library (com.chinalwb.are fork): an auto-complete text
// field that keeps the spans the toolbar's styles apply and turns them into HTML and back.
package com.chinalwb.are;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.MultiAutoCompleteTextView;

import com.chinalwb.are.android.inner.Html;
import com.chinalwb.are.render.AreTagHandler;
import com.chinalwb.are.styles.IARE_Style;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.chinalwb.are.styles.toolitems.ARE_ToolItem_Abstract;

public class AREditText extends MultiAutoCompleteTextView {

    /** While off, typed text gets no styles (shared by every editor). */
    private static boolean sMonitoring;

    private boolean mRichTextEnabled;
    private boolean mSettingText;
    private ARE_ToolbarDefault mToolbar;
    private int mChangeStart;
    private int mChangeEnd;

    public AREditText(Context context) {
        super(context);
        init();
    }

    public AREditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AREditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mChangeStart = start;
                mChangeEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (sMonitoring && mRichTextEnabled && !mSettingText) {
                    applyStyles(s, mChangeStart, mChangeEnd);
                }
            }
        });
    }

    public static void startMonitor() {
        sMonitoring = true;
    }

    public static void stopMonitor() {
        sMonitoring = false;
    }

    public void setRichTextEnabled(boolean enabled) {
        mRichTextEnabled = enabled;
    }

    public boolean isRichTextEnabled() {
        return mRichTextEnabled;
    }

    public void setToolbar(ARE_ToolbarDefault toolbar) {
        mToolbar = toolbar;
        toolbar.setEditText(this);
    }

    /** The text as HTML; "" for an empty text. */
    public String getHtml() {
        return Html.toHtml(getEditableText());
    }

    public void fromHtml(String html) {
        setText(Html.noTrailingwhiteLines(Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_COMPACT, null, new AreTagHandler())));
        // An empty range lets the list styles fit the parsed list spans to their paragraphs.
        applyStyles(getEditableText(), 0, 0);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set by code keeps its own spans; only typed text takes the current styles.
        mSettingText = true;
        super.setText(text, type);
        mSettingText = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (mToolbar != null) {
            for (ARE_ToolItem_Abstract item : mToolbar.getToolItems()) {
                IARE_Style style = item.getStyle();
                if (style != null) {
                    style.onSelectionChanged(getEditableText(), selStart, selEnd);
                }
            }
        }
    }

    private void applyStyles(Editable editable, int start, int end) {
        if (mToolbar != null) {
            for (ARE_ToolItem_Abstract item : mToolbar.getToolItems()) {
                IARE_Style style = item.getStyle();
                if (style != null) {
                    style.applyStyle(editable, start, end);
                }
            }
        }
    }
}
