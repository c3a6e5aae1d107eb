// Small stand-in for the rich-text editor library (com.chinalwb.are fork): bold, italic or
// underline, switched on and off by its tool item.
package com.chinalwb.are.styles.toolitems.styles;

import android.text.Editable;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.ARE_ABS_Style;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;

public class ARE_Style_Character extends ARE_ABS_Style<CharacterStyle> {

    /** Used for underline instead of a Typeface style. */
    public static final int UNDERLINE = -1;

    private final AREditText mEditText;
    private final ImageView mImageView;
    private final IARE_ToolItem_Updater mUpdater;
    private final int mTypefaceStyle;
    private boolean mChecked;

    /** typefaceStyle is Typeface.BOLD, Typeface.ITALIC or UNDERLINE. */
    public ARE_Style_Character(AREditText editText, ImageView imageView, IARE_ToolItem_Updater updater,
                               int typefaceStyle) {
        super(editText.getContext());
        mEditText = editText;
        mImageView = imageView;
        mUpdater = updater;
        mTypefaceStyle = typefaceStyle;
        setListenerForImageView(imageView);
    }

    @Override
    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(v -> {
            setChecked(!mChecked);
            Editable editable = mEditText.getEditableText();
            int start = mEditText.getSelectionStart();
            int end = mEditText.getSelectionEnd();
            if (end > start) {
                if (mChecked) {
                    applySpan(editable, start, end, newSpan());
                } else {
                    removeSpans(editable, start, end);
                }
            }
        });
    }

    @Override
    public void setChecked(boolean isChecked) {
        mChecked = isChecked;
        mUpdater.onCheckStatusUpdate(isChecked);
    }

    @Override
    public boolean getIsChecked() {
        return mChecked;
    }

    @Override
    public CharacterStyle newSpan() {
        return mTypefaceStyle == UNDERLINE ? new UnderlineSpan() : new StyleSpan(mTypefaceStyle);
    }

    @Override
    protected boolean isMine(Object span) {
        return mTypefaceStyle == UNDERLINE ? span instanceof UnderlineSpan
                : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == mTypefaceStyle;
    }

    @Override
    public void applyStyle(Editable editable, int start, int end) {
        if (end <= start) {
            return;
        }
        if (!mChecked) {
            removeSpans(editable, start, end);
        } else if (spanAt(editable, start, end) == null) {
            applySpan(editable, start, end, newSpan());
        }
    }

    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        setChecked(spanAt(editable, start, end) != null);
    }
}
