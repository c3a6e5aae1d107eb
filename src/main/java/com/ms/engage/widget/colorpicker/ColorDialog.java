/*
 * Shows a grid of colour swatches, one 40dp image per colour, and closes after a swatch is tapped.
 * Each swatch is drawn by ColorUtils.setColorViewValue and gets a ring when its colour equals the
 * selected colour. Its click handler carries the colour as a "#AARRGGBB" string, which
 * handleColorClick parses back into the int it hands to the listener along with the dialog's tag.
 */
package com.ms.engage.widget.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * A dialog with a grid of colour swatches. Tapping a swatch reports its colour and the dialog's tag
 * to the listener and closes the dialog.
 */
public class ColorDialog extends AppCompatDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int newColor, String tag);
    }

    private final OnColorSelectedListener listener;
    private final String tag;

    ColorDialog(Context context, OnColorSelectedListener listener, String tag, int columns, ColorShape shape,
                int[] colors, int selectedColor, boolean showTitle, String title) {
        super(context);
        this.listener = listener;
        this.tag = tag;
        if (showTitle) {
            setTitle(title);
        } else {
            // The title feature is dropped here, before setContentView at the end of the
            // constructor, because window features must be requested before content is set.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        float density = context.getResources().getDisplayMetrics().density;
        // At density 2.0 each swatch is 80 px with an 8 px margin, and the grid padding is 16 px.
        int size = (int) (40 * density);
        int margin = (int) (4 * density);
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(columns);
        grid.setPadding(margin * 2, margin * 2, margin * 2, margin * 2);
        for (int color : colors) {
            ImageView swatch = new ImageView(context);
            ColorUtils.setColorViewValue(swatch, color, color == selectedColor, shape);
            // "%08X" keeps all eight hex digits including alpha, so 0xFF2196F3 gives "#FF2196F3",
            // which Color.parseColor turns back into the same int.
            String colorValue = String.format("#%08X", color);
            swatch.setOnClickListener(view -> handleColorClick(this, colorValue, view));
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
        setContentView(grid);
    }

    /** Reports the colour ("#AARRGGBB") of the tapped swatch and closes the dialog. */
    public static void handleColorClick(ColorDialog dialog, String colorValue, View view) {
        // With no listener the tap only closes the dialog.
        if (dialog.listener != null) {
            dialog.listener.onColorSelected(Color.parseColor(colorValue), dialog.tag);
        }
        dialog.dismiss();
    }
}
