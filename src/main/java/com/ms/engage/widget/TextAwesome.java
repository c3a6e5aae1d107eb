package com.ms.engage.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that shows Font Awesome icons: its text is a glyph from the fa_* strings and its
 * typeface is an icon font. setFont picks the style ("fal", "far", "fas", "fad", "fa"; "" or
 * another value for the regular font), applied by init().
 */
public class TextAwesome extends AppCompatTextView {

    private String font = "";

    public TextAwesome(Context context) {
        super(context);
        init();
    }

    public TextAwesome(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextAwesome(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setFont(String font) {
        this.font = font;
    }

    public void init() {
        // The style prefix names the font the same way the string names do, e.g. "fas_".
        setTypeface(TextDrawable.getFont(getContext(), font + "_"));
    }
}
