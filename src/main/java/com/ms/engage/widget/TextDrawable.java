package com.ms.engage.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.ms.engage.R;

/**
 * Placeholder image made of a text: a Font Awesome icon or a letter, drawn centred on a coloured
 * shape. Icons are named by their string resource ("far_fa_scroll", a full resource name, or
 * the resource id as a number); the name's prefix picks the icon font.
 */
public class TextDrawable extends Drawable {

    /** Photo shape that makes a circle; other shapes give a rounded square. */
    private static final int SHAPE_ROUND = 2;

    private final String text;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final int shape;
    private final boolean withBackground;
    private final RectF rect = new RectF();

    private TextDrawable(Context context, String name, double textSize, int color, int size, int textColor,
                         int shape, boolean withBackground, boolean bold) {
        String icon = iconText(context, name);
        Typeface typeface = icon != null ? getFont(context, entryName(context, name)) : null;
        this.text = icon != null ? icon : name;
        this.size = size;
        this.shape = shape;
        this.withBackground = withBackground;
        shapePaint.setColor(color);
        // Without a background the glyph itself takes the colour.
        textPaint.setColor(withBackground ? textColor : color);
        textPaint.setTextSize((float) textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (typeface == null) {
            typeface = bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
        }
        textPaint.setTypeface(typeface);
        textPaint.setFakeBoldText(bold && typeface != Typeface.DEFAULT_BOLD);
        setBounds(0, 0, size, size);
    }

    public static TextDrawable createDrawable(Context context, String text, double textSize, int color, int size,
                                              int textColor) {
        return new TextDrawable(context, text, textSize, color, size, textColor, SHAPE_ROUND, true, true);
    }

    public static TextDrawable createDrawable(Context context, String text, double textSize, int color, int size,
                                              int textColor, int shape, boolean withBackground) {
        return new TextDrawable(context, text, textSize, color, size, textColor, shape, withBackground, true);
    }

    public static TextDrawable createDrawableWithoutBold(Context context, String text, double textSize, int color,
                                                         int size, int textColor, int shape, boolean withBackground) {
        return new TextDrawable(context, text, textSize, color, size, textColor, shape, withBackground, false);
    }

    public static TextDrawable createDrawableWithoutBold(Context context, String text, int textSize, int color,
                                                         int size, int textColor, int shape, boolean withBackground) {
        return createDrawableWithoutBold(context, text, (double) textSize, color, size, textColor, shape, withBackground);
    }

    /** A letter avatar: a white bold letter on a circle of the given colour. */
    public static TextDrawable createDrawableChat(Context context, String letter, double radius, int color, int size) {
        return new TextDrawable(context, letter, radius, color, size, 0xFFFFFFFF, SHAPE_ROUND, true, true);
    }

    /**
     * Icon font for a string resource name by its prefix: fal_ light, far_ regular, fas_ solid;
     * fad_ and the older fa_ names use the solid font. Other names (and fab_, whose brands font
     * the app does not ship) get the regular font.
     */
    public static Typeface getFont(Context context, String name) {
        Typeface typeface = iconFont(context, name);
        return typeface != null ? typeface : ResourcesCompat.getFont(context, R.font.fa_regular_400);
    }

    /** Like getFont, but a name without an icon prefix gets the system font. */
    public static Typeface getSystemFont(Context context, String name) {
        Typeface typeface = iconFont(context, name);
        return typeface != null ? typeface : Typeface.DEFAULT;
    }

    private static Typeface iconFont(Context context, String name) {
        if (name == null) {
            return null;
        }
        if (name.startsWith("fal_")) {
            return ResourcesCompat.getFont(context, R.font.fa_light_300);
        } else if (name.startsWith("far_")) {
            return ResourcesCompat.getFont(context, R.font.fa_regular_400);
        } else if (name.startsWith("fas_") || name.startsWith("fad_") || name.startsWith("fa_")) {
            return ResourcesCompat.getFont(context, R.font.fa_solid_900);
        }
        return null;
    }

    /** String resource id for an icon name, full resource name or number; 0 when there is none. */
    private static int iconId(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        Resources resources = context.getResources();
        if (TextUtils.isDigitsOnly(name)) {
            return Integer.parseInt(name);
        }
        return name.contains(":string/") ? resources.getIdentifier(name, null, null)
                : resources.getIdentifier(name, "string", context.getPackageName());
    }

    private static String iconText(Context context, String name) {
        try {
            int id = iconId(context, name);
            return id != 0 ? context.getString(id) : null;
        } catch (Resources.NotFoundException | NumberFormatException e) {
            return null;
        }
    }

    private static String entryName(Context context, String name) {
        return context.getResources().getResourceEntryName(iconId(context, name));
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        if (withBackground) {
            if (shape == SHAPE_ROUND) {
                canvas.drawOval(rect, shapePaint);
            } else {
                float corner = rect.width() / 8;
                canvas.drawRoundRect(rect, corner, corner, shapePaint);
            }
        }
        float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(text, rect.centerX(), y, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        textPaint.setAlpha(alpha);
        shapePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        textPaint.setColorFilter(colorFilter);
        shapePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
