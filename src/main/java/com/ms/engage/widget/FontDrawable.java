/*
 * Renders one character of a font as a drawable whose size comes from density-independent values.
 * The Builder collects the context, glyph and typeface, plus a color (black by default), a size
 * (24 dp by default) and a padding (0 dp by default). build hands the Builder to the private
 * constructor, which turns the dp values into pixels and configures a centred, anti-aliased paint.
 * draw recomputes the text size from the current bounds on every call, so the glyph follows
 * whatever bounds a host sets. toBitmap draws it once onto a new bitmap of the intrinsic size.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Drawable of one icon font glyph, made with FontDrawable.Builder.
 */
public class FontDrawable extends Drawable {

    private final String glyph;
    /**
     * Shared by all draws; draw overwrites its text size each time, while alpha and the color
     * filter stay until changed.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int size;
    private final int padding;

    private FontDrawable(Builder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        glyph = String.valueOf(builder.glyph);
        // Pixels are rounded from dp times density: 24 dp at density 2.5 gives 60 px, and 2 dp of
        // padding gives 5 px, so the intrinsic side is 70 px.
        size = Math.round(builder.sizeDp * density);
        padding = Math.round(builder.paddingDp * density);
        paint.setTypeface(builder.typeface);
        paint.setColor(builder.color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size);
        // Bounds start at the intrinsic size, so the drawable and toBitmap draw correctly before
        // any host sets bounds.
        setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The glyph is scaled to the bounds less the padding.
        float side = Math.min(bounds.width(), bounds.height()) - 2f * padding;
        // The side is zero or negative when the padding fills the bounds; nothing is drawn then.
        if (side <= 0) {
            return;
        }
        paint.setTextSize(side);
        // Ascent is negative and descent positive, so subtracting half their sum centres the glyph
        // vertically: ascent -45 and descent 15 give a y of centreY + 15.
        float y = bounds.exactCenterY() - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(glyph, bounds.exactCenterX(), y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return size + 2 * padding;
    }

    @Override
    public int getIntrinsicHeight() {
        return size + 2 * padding;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent, since anti-aliased edges, the paint alpha and the space around the glyph
        // are not opaque.
        return PixelFormat.TRANSLUCENT;
    }

    /** The glyph drawn at its intrinsic size, as for a notification's RemoteViews. */
    public Bitmap toBitmap() {
        // ARGB_8888 keeps the alpha, so everything outside the glyph stays transparent.
        Bitmap bitmap = Bitmap.createBitmap(getIntrinsicWidth(), getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public static class Builder {
        private final Context context;
        private final char glyph;
        private final Typeface typeface;
        private int color = Color.BLACK;
        private int sizeDp = 24;
        private int paddingDp;

        public Builder(Context context, char glyph, Typeface typeface) {
            this.context = context;
            this.glyph = glyph;
            this.typeface = typeface;
        }

        /** Takes the font from the app's assets, for example "fontawesome-webfont.ttf". */
        public Builder(Context context, char glyph, String fontAsset) {
            this(context, glyph, Typeface.createFromAsset(context.getAssets(), fontAsset));
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setSizeDp(int sizeDp) {
            this.sizeDp = sizeDp;
            return this;
        }

        public Builder setPaddingDp(int paddingDp) {
            this.paddingDp = paddingDp;
            return this;
        }

        public FontDrawable build() {
            return new FontDrawable(this);
        }
    }
}
