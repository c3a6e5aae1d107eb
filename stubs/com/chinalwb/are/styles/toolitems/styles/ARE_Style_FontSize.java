// Small stand-in for the rich-text editor library (com.chinalwb.are fork): font size in dp, picked
// in FontPickerDialog; FONT_SIZE_BASE means no size span.
package com.chinalwb.are.styles.toolitems.styles;

import android.content.Context;
import android.text.Editable;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.ARE_ABS_Dynamic_Style;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;
import com.chinalwb.are.styles.windows.FontPickerDialog;
import com.chinalwb.are.styles.windows.FontSizeChangeListener;

public class ARE_Style_FontSize extends ARE_ABS_Dynamic_Style<AbsoluteSizeSpan> implements FontSizeChangeListener {

    private final AREditText mEditText;
    private final ImageView mImageView;
    private final IARE_ToolItem_Updater mUpdater;
    private final Context mDialogContext;
    private FontPickerDialog mDialog;
    private int mSize = FontPickerDialog.FONT_SIZE_BASE;

    public ARE_Style_FontSize(AREditText editText, ImageView imageView, IARE_ToolItem_Updater updater,
                              Context dialogContext) {
        super(editText.getContext());
        mEditText = editText;
        mImageView = imageView;
        mUpdater = updater;
        mDialogContext = dialogContext;
        setListenerForImageView(imageView);
    }

    @Override
    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(v -> {
            if (mDialog == null) {
                mDialog = new FontPickerDialog(mDialogContext, this);
            }
            mDialog.show();
        });
    }

    @Override
    public void setChecked(boolean isChecked) {
        mUpdater.onCheckStatusUpdate(isChecked);
    }

    @Override
    public boolean getIsChecked() {
        return mSize != FontPickerDialog.FONT_SIZE_BASE;
    }

    @Override
    public AbsoluteSizeSpan newSpan() {
        return new AbsoluteSizeSpan(mSize, true);
    }

    @Override
    protected AbsoluteSizeSpan newSpan(int size) {
        return new AbsoluteSizeSpan(size, true);
    }

    @Override
    protected void featureChangedHook(int size) {
        mSize = size;
        setChecked(getIsChecked());
    }

    /** Outside a span of this style the size goes back to the default. */
    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        if (spanAt(editable, start, end) == null) {
            featureChangedHook(FontPickerDialog.FONT_SIZE_BASE);
        } else {
            super.onSelectionChanged(editable, start, end);
        }
    }

    @Override
    protected void changeSpanInsideStyle(Editable editable, int start, int end, AbsoluteSizeSpan span) {
        if (span.getSize() != mSize) {
            applyNewStyle(editable, start, end, mSize);
        }
    }

    @Override
    public void onFontSizeChange(int size) {
        mSize = size;
        setChecked(getIsChecked());
        Editable editable = mEditText.getEditableText();
        int start = mEditText.getSelectionStart();
        int end = mEditText.getSelectionEnd();
        if (end > start) {
            if (getIsChecked()) {
                applyNewStyle(editable, start, end, size);
            } else {
                removeSpans(editable, start, end);
            }
        }
    }
}
