/*
 * Wraps AppCompatRatingBar's change listener so that callers get this bar and the new rating
 * through a two-argument interface.
 */
package com.ms.engage.widget.maratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * A rating bar that reports rating changes to an OnRatingChangeListener.
 */
public class MaRatingBar extends AppCompatRatingBar {

    public interface OnRatingChangeListener {
        void onRatingChanged(MaRatingBar ratingBar, float rating);
    }

    public MaRatingBar(Context context) {
        super(context);
    }

    public MaRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        // A null listener clears the underlying one. The fromUser flag is dropped, so ratings set
        // in code are reported the same way as user changes.
        setOnRatingBarChangeListener(listener == null ? null
                : (ratingBar, rating, fromUser) -> listener.onRatingChanged(this, rating));
    }
}
