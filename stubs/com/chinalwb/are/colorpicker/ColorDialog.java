// Small stand-in for the rich-text editor library (com.chinalwb.are fork): a dialog with a grid of
// colour swatches; a tap reports the colour and closes it.
package com.chinalwb.are.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AppCompatDialog;

import java.util.ArrayList;

public class ColorDialog extends AppCompatDialog {

    /** Colours ("#RRGGBB") that replace the default choices when not empty; see ColorUtils. */
    public static ArrayList<String> colorPalette = new ArrayList<>();
    /** Ring colour of the selected swatch. */
    public static int themeColor;

    public interface OnColorSelectedListener {
        void onColorSelected(int color, String colorName);
    }

    ColorDialog(Context context, OnColorSelectedListener listener, String title, int columns,
                int[] colors, int selectedColor) {
        super(context);
        if (!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (40 * density);
        int margin = (int) (4 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int color : colors) {
            View swatch = new View(context);
            GradientDrawable shape = new GradientDrawable();
            shape.setColor(color);
            if (color == selectedColor) {
                shape.setStroke(margin, themeColor);
            } else {
                shape.setStroke(1, Color.LTGRAY);
            }
            swatch.setBackground(shape);
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(color, String.format("#%06X", 0xFFFFFF & color));
                dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }
}
