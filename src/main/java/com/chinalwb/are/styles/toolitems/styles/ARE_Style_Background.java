/*
 * Implements the background-color tool of the rich text editor. Tapping its toolbar icon, or
 * calling onClickFromDialog, enables rich text, opens a color dialog and hides the keyboard. A
 * picked color becomes currentColor, which recolors the icon, wraps any non-empty selection in a
 * background span through applyNewStyle, hides the color picker view and tints an optional dialog
 * icon. currentColor is the state every part shares: newSpan() reads it, featureChangedHook
 * overwrites it with a color passed in by the superclass, and changeSpanInsideStyle restyles an
 * existing span only when that span's color differs from it.
 */
package com.chinalwb.are.styles.toolitems.styles;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.Editable;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.R;
import com.chinalwb.are.Util;
import com.chinalwb.are.colorpicker.ColorDialog;
import com.chinalwb.are.colorpicker.ColorPickerView;
import com.chinalwb.are.colorpicker.ColorShape;
import com.chinalwb.are.colorpicker.ColorUtils;
import com.chinalwb.are.spans.AreBackgroundColorSpan;
import com.chinalwb.are.styles.ARE_ABS_Dynamic_Style;
import com.chinalwb.are.styles.toolitems.IARE_ToolItem_Updater;

public class ARE_Style_Background extends ARE_ABS_Dynamic_Style<AreBackgroundColorSpan> {

    private AREditText editText;

    ColorPickerView colorPickerView;

    private ImageView imageView;

    private IARE_ToolItem_Updater toolItemUpdater;

    /**
     * Color that new spans receive and that the dialog is opened with.
     */
    private int currentColor;
    /**
     * Optional icon in another dialog whose background shape is tinted after each pick; it stays
     * null until setIconInDialog is called.
     */
    private TextView iconInDialog;

    private String dialogTag;

    public ARE_Style_Background(AREditText editText,
                                ImageView imageView,
                                IARE_ToolItem_Updater toolItemUpdater,
                                ColorPickerView colorPickerView,
                                String dialogTag) {
        super(editText.getContext());
        this.editText = editText;
        this.imageView = imageView;
        this.toolItemUpdater = toolItemUpdater;
        this.colorPickerView = colorPickerView;
        // Starts at the white_semi resource color, the same value that picking the current color a
        // second time resets to.
        this.currentColor = ContextCompat.getColor(imageView.getContext(), R.color.white_semi);
        this.dialogTag = dialogTag;
        setListenerForImageView(this.imageView);
    }


    /**
     * No checked flag is stored here; getIsChecked derives the state from currentColor instead.
     */
    @Override
    public void setChecked(boolean isChecked) {

    }

    @Override
    protected void featureChangedHook(int selectionColor) {
        currentColor = selectionColor;
    }

    @Override
    protected void changeSpanInsideStyle(Editable editable, int spanStart, int spanEnd,
                                       AreBackgroundColorSpan targetSpanInSelection) {
        int color = targetSpanInSelection.getBackgroundColor();
        // A span is restyled only when its color differs from currentColor. For example, a red
        // span with currentColor blue is reapplied as blue over spanStart..spanEnd, while a blue
        // span is left untouched.
        if (color != currentColor) {
            Util.log("color changed before: " + color + ", new == " + currentColor);

            applyNewStyle(editable, spanStart, spanEnd, currentColor);
            // The loop only logs the range of every BackgroundColorSpan after the change and does
            // not modify the text.
            int length = editable.length();
            BackgroundColorSpan[] spans = editable.getSpans(0, length, BackgroundColorSpan.class);
            for (BackgroundColorSpan span : spans) {
                Util.log("List All: " + " :: start == " + editable.getSpanStart(span) + ", end == " + editable.getSpanEnd(span));
            }
        }
    }

    @Override
    public boolean getIsChecked() {
        // The tool counts as checked for any currentColor other than opaque Color.WHITE.
        return this.currentColor != Color.WHITE;
    }

    @Override
    public AreBackgroundColorSpan newSpan() {
        return new AreBackgroundColorSpan(currentColor);
    }

    /**
     * The parameter shadows the field, so this overload uses the color passed in, not
     * currentColor.
     */
    @Override
    protected AreBackgroundColorSpan newSpan(int currentColor) {
        return new AreBackgroundColorSpan(currentColor);
    }

    @Override
    public ImageView getImageView() {
        return this.imageView;
    }

    @Override
    public void setListenerForImageView(ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setRichTextEnabled(true);
                toggleColorPalette();
            }
        });
    }


    public void toggleColorPalette() {

        int[] intArray;
        // Swatch colors come from the default_color_choice_values array resource.
        intArray = ColorUtils.extractColorArray(R.array.default_color_choice_values, getImageView().getContext(), true);

        // Shows a square-swatch dialog with those colors, currentColor and dialogTag, and routes
        // the choice to colorSelectedListener.
        ColorUtils.showDialog(getImageView().getContext(), colorSelectedListener, "", 5, ColorShape.SQUARE, intArray, this.currentColor, dialogTag);

        Util.hideKeyboard(this.imageView, this.mContext);
    }

    private ColorDialog.OnColorSelectedListener colorSelectedListener = new ColorDialog.OnColorSelectedListener() {
        @Override
        public void onColorSelected(int selectedColor, String colorName) {
            // Selecting the current color again resets it to the default
            if (currentColor == selectedColor) {
                currentColor = ContextCompat.getColor(getImageView().getContext(), R.color.white_semi);
            } else {
                currentColor = selectedColor;
            }
            // The icon glyph is tinted white only when the color is black, and black in every
            // other case.
            imageView.setColorFilter((currentColor == Color.BLACK) ? Color.WHITE : Color.BLACK, PorterDuff.Mode.SRC_IN);
            // Layer 1 of a LayerDrawable background is cast to GradientDrawable and filled with
            // the color, and white is shown as transparent. The tag marks the icon as recolored.
            if (imageView.getBackground() instanceof LayerDrawable) {
                GradientDrawable shape =  (GradientDrawable) (((LayerDrawable) imageView.getBackground()).getDrawable(1));
                shape.setColor(currentColor == Color.WHITE ? Color.TRANSPARENT : currentColor);
                imageView.setTag("ColorChanged");
            }

            if (editText != null) {
                Editable editable = editText.getEditableText();
                int selectionStart = editText.getSelectionStart();
                int selectionEnd = editText.getSelectionEnd();
                // A collapsed cursor (end equal to start) changes no text; the new color still
                // applies through newSpan.
                if (selectionEnd > selectionStart) {
                    applyNewStyle(editable, selectionStart, selectionEnd, currentColor);
                }

            }
            colorPickerView.setVisibility(View.GONE);

            if (iconInDialog != null && iconInDialog.getBackground() instanceof GradientDrawable) {
                GradientDrawable shape = (GradientDrawable) iconInDialog.getBackground();
                shape.setColor(currentColor == Color.WHITE ? Color.TRANSPARENT : currentColor);
            }

        }
    };


    /**
     * Same steps as an icon tap; FontStylePickerDialog calls this.
     */
    public void onClickFromDialog() {
        this.editText.setRichTextEnabled(true);
        toggleColorPalette();
    }

    public void setIconInDialog(TextView iconView) {
         iconInDialog = iconView;
    }
}
