// Small stand-in for the rich-text editor library (com.chinalwb.are fork): font colour, picked in
// a ColorDialog; the picker's default colour means unchecked.
package com.chinalwb.are.styles.toolitems.styles;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.R;
import com.chinalwb.are.Util;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.colorpicker.ColorShape;
import com.chinalwb.are.colorpicker.ColorUtils;
import com.chinalwb.are.styles.ARE_ABS_Dynamic_Style;

public class ARE_Style_FontColor extends ARE_ABS_Dynamic_Style<ForegroundColorSpan> {

    private final AREditText mEditText;
    private final ImageView mImageView;
    private final ColorPickerView mColorPickerView;
    private final String mDialogTitle;
    private int mCurrentColor;
    private ImageView mIconInDialog;

    public ARE_Style_FontColor(AREditText editText, ImageView imageView, ColorPickerView colorPickerView,
                               String dialogTitle) {
        super(editText.getContext());
        mEditText = editText;
        mImageView = imageView;
        mColorPickerView = colorPickerView;
        mDialogTitle = dialogTitle;
        mCurrentColor = getDefaultColor();
        setListenerForImageView(imageView);
    }

    private int getDefaultColor() {
        return mColorPickerView.getmDefaultColor();
    }

    @Override
    public ImageView getImageView() {
        return mImageView;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(v -> onClickFromDialog());
    }

    @Override
    public void setChecked(boolean isChecked) {
    }

    /** Checked while a colour other than the default is chosen. */
    @Override
    public boolean getIsChecked() {
        return mCurrentColor != getDefaultColor();
    }

    @Override
    public ForegroundColorSpan newSpan() {
        return new ForegroundColorSpan(mCurrentColor);
    }

    @Override
    protected ForegroundColorSpan newSpan(int color) {
        return new ForegroundColorSpan(color);
    }

    @Override
    protected void featureChangedHook(int color) {
        mCurrentColor = color;
    }

    /** Outside a span of this style the colour goes back to the default. */
    @Override
    public void onSelectionChanged(Editable editable, int start, int end) {
        if (spanAt(editable, start, end) == null) {
            featureChangedHook(getDefaultColor());
        } else {
            super.onSelectionChanged(editable, start, end);
        }
    }

    @Override
    protected void changeSpanInsideStyle(Editable editable, int start, int end, ForegroundColorSpan span) {
        if (span.getForegroundColor() != mCurrentColor) {
            applyNewStyle(editable, start, end, mCurrentColor);
        }
    }

    /** Picking the current colour again goes back to the default colour. */
    private void onColorSelected(int color, String colorName) {
        mCurrentColor = color == mCurrentColor ? getDefaultColor() : color;
        mImageView.setColorFilter(mCurrentColor, PorterDuff.Mode.SRC_IN);
        if (mIconInDialog != null) {
            mIconInDialog.setColorFilter(mCurrentColor, PorterDuff.Mode.SRC_IN);
        }
        Editable editable = mEditText.getEditableText();
        int start = mEditText.getSelectionStart();
        int end = mEditText.getSelectionEnd();
        if (end > start) {
            applyNewStyle(editable, start, end, mCurrentColor);
        }
        mColorPickerView.setVisibility(View.GONE);
    }

    /** Opens the colour dialog, as a tap on the tool item does. */
    public void onClickFromDialog() {
        mEditText.setRichTextEnabled(true);
        int[] colors = ColorUtils.extractColorArray(R.array.default_color_choice_values, mContext, true);
        ColorUtils.showDialog(mContext, this::onColorSelected, "", 5, ColorShape.SQUARE, colors, mCurrentColor, mDialogTitle);
        Util.hideKeyboard(mImageView, mContext);
    }

    /** Tinted with the chosen colour on later picks. */
    public void setIconInDialog(ImageView iconView) {
        mIconInDialog = iconView;
    }
}
