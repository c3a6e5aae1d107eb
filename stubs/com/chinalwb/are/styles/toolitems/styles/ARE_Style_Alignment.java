// Small stand-in for the rich-text editor library (com.chinalwb.are fork): paragraph alignment,
// picked in AlignmentPickerDialog; normal alignment means no span.
package com.chinalwb.are.styles.toolitems.styles;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Layout;
import android.text.style.AlignmentSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.Util;
import com.chinalwb.are.styles.ARE_ABS_Style;
import com.chinalwb.are.styles.windows.AlignmentChangeListener;
import com.chinalwb.are.styles.windows.AlignmentPickerDialog;

public class ARE_Style_Alignment extends ARE_ABS_Style<AlignmentSpan> implements AlignmentChangeListener {

    private final AREditText mEditText;
    private final ImageView mImageView;
    private final Drawable mLeft;
    private final Drawable mCenter;
    private final Drawable mRight;
    private Layout.Alignment mAlignment = Layout.Alignment.ALIGN_NORMAL;

    public ARE_Style_Alignment(AREditText editText, ImageView imageView, Drawable left, Drawable center, Drawable right) {
        super(editText.getContext());
        mEditText = editText;
        mImageView = imageView;
        mLeft = left;
        mCenter = center;
        mRight = right;
        setListenerForImageView(imageView);
    }

    @Override
    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(v -> new AlignmentPickerDialog(mContext, this, mLeft, mRight, mCenter,
                imageView, null, null, null).show());
    }

    @Override
    public void setChecked(boolean isChecked) {
    }

    @Override
    public boolean getIsChecked() {
        return mAlignment != Layout.Alignment.ALIGN_NORMAL;
    }

    @Override
    public AlignmentSpan newSpan() {
        return new AlignmentSpan.Standard(mAlignment);
    }

    @Override
    protected AlignmentSpan newSpanLike(Object span) {
        return new AlignmentSpan.Standard(((AlignmentSpan) span).getAlignment());
    }

    @Override
    protected boolean isMine(Object span) {
        return span instanceof AlignmentSpan;
    }

    @Override
    protected boolean sameFeature(Object a, Object b) {
        return ((AlignmentSpan) a).getAlignment() == ((AlignmentSpan) b).getAlignment();
    }

    /** Aligns the paragraphs of the selection. */
    @Override
    public void onAlignmentSelectionChanged(Layout.Alignment alignment) {
        mAlignment = alignment;
        Editable editable = mEditText.getEditableText();
        int start = Util.paragraphStart(editable, mEditText.getSelectionStart());
        int end = Util.paragraphEnd(editable, Util.paragraphStart(editable, mEditText.getSelectionEnd()));
        removeSpans(editable, start, end);
        if (getIsChecked()) {
            applySpan(editable, start, end, newSpan());
        }
    }

    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        AlignmentSpan span = (AlignmentSpan) spanAt(editable, start, end);
        mAlignment = span != null ? span.getAlignment() : Layout.Alignment.ALIGN_NORMAL;
        mImageView.setImageDrawable(mAlignment == Layout.Alignment.ALIGN_CENTER ? mCenter
                : mAlignment == Layout.Alignment.ALIGN_OPPOSITE ? mRight : mLeft);
    }
}
