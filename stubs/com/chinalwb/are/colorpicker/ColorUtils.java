// Small stand-in for the rich-text editor library (com.chinalwb.are fork): colour choices and the
// colour dialog.
package com.chinalwb.are.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class ColorUtils {

    /**
     * The colours of an array resource, or, when usePalette is set and ColorDialog.colorPalette is
     * not empty, the colours of that palette.
     */
    public static int[] extractColorArray(int arrayRes, Context context, boolean usePalette) {
        if (usePalette && !ColorDialog.colorPalette.isEmpty()) {
            int[] colors = new int[ColorDialog.colorPalette.size()];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.parseColor(ColorDialog.colorPalette.get(i));
            }
            return colors;
        }
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        return colors;
    }

    /** Shows a ColorDialog titled dialogTitle; tag only names the request. */
    public static void showDialog(Context context, ColorDialog.OnColorSelectedListener listener, String tag,
                                  int columns, ColorShape shape, int[] colors, int selectedColor,
                                  String dialogTitle) {
        new ColorDialog(context, listener, dialogTitle, columns, colors, selectedColor).show();
    }
}
