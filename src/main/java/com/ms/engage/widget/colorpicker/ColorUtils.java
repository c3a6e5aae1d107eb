package com.ms.engage.widget.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

/**
 * Colour choices, swatch drawing and the colour dialog.
 */
public class ColorUtils {

    /** The colours of an array resource. */
    public static int[] extractColorArray(int arrayRes, Context context) {
        TypedArray array = context.getResources().obtainTypedArray(arrayRes);
        int[] colors = new int[array.length()];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = array.getColor(i, Color.BLACK);
        }
        array.recycle();
        return colors;
    }

    /**
     * Shows the colour dialog. The tag is handed back to the listener with the chosen colour; the
     * title is shown when showTitle is set.
     */
    public static void showDialog(Context context, ColorDialog.OnColorSelectedListener listener, String tag,
                                  int columns, ColorShape shape, int[] colors, int selectedColor,
                                  boolean showTitle, String title) {
        new ColorDialog(context, listener, tag, columns, shape, colors, selectedColor, showTitle, title).show();
    }

    /**
     * Draws a swatch of the colour into the image view. A selected swatch gets a thick ring in
     * black or white, whichever stands out against the colour.
     */
    public static void setColorViewValue(ImageView imageView, int color, boolean selected, ColorShape shape) {
        float density = imageView.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape == ColorShape.CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (selected) {
            double luminance = (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
            drawable.setStroke((int) (3 * density), luminance > 0.5 ? Color.BLACK : Color.WHITE);
        } else {
            drawable.setStroke(Math.max(1, (int) density), Color.LTGRAY);
        }
        imageView.setImageDrawable(drawable);
    }
}
