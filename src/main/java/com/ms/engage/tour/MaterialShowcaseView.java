/*
 * Covers the window with a translucent dark layer that has a circular hole around a target view,
 * with text and a dismiss label in a corner layout chosen by the gravity. The Builder configures
 * the view and applies gravity, content and dismiss text in build. show attaches it to the decor
 * view and reveals it after the delay. hide, called on a dismiss click or an enabled touch,
 * detaches it, frees the mask and tells the listener.
 */
package com.ms.engage.tour;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ms.engage.R;

/**
 * A one-step tour overlay: dims the window, cuts a circle around the target view and shows a text
 * with a dismiss button beside it (the showcase content layout of the chosen corner). With
 * singleUse it shows once per id; until it is displayed, and after it is dismissed, it is not
 * VISIBLE.
 */
@SuppressLint("ViewConstructor")
public class MaterialShowcaseView extends FrameLayout implements View.OnClickListener {

    private final Activity activity;
    private View target;
    private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
    private int shapePadding;
    private long delay;
    private boolean dismissOnTouch;
    private PrefsManager prefsManager;
    private IShowcaseListener listener;
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap mask;
    private TextView contentView;
    private TextView dismissView;

    public MaterialShowcaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        // FrameLayout skips onDraw by default; clearing this flag lets the overlay paint its mask.
        setWillNotDraw(false);
        setVisibility(INVISIBLE);
        // CLEAR makes every pixel it covers fully transparent, which is how the circle is cut out
        // of the dark mask.
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    /** Inflates the content layout of the gravity's corner; call after the gravity is set. */
    private void buildContent() {
        // A vertical TOP picks a top layout and anything else a bottom one; LEFT or START picks a
        // left layout and anything else a right one. The default BOTTOM | RIGHT gives
        // bottom_right_showcase_content.
        boolean top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
        boolean left = (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT
                || (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.START;
        int layout = top ? (left ? R.layout.top_left_showcase_content : R.layout.top_right_showcase_content)
                : (left ? R.layout.bottom_left_showcase_content : R.layout.bottom_right_showcase_content);
        // Removing the old children lets the gravity be set again without stacking two content
        // layouts.
        removeAllViews();
        View content = LayoutInflater.from(activity).inflate(layout, this, true);
        contentView = content.findViewById(R.id.tv_content);
        dismissView = content.findViewById(R.id.tv_dismiss);
        // contentView and dismissView exist only from here on, so setContentText and
        // setDismissText must follow setGravity.
        dismissView.setOnClickListener(this);
    }

    boolean hasFired() {
        // Without singleUse there is no manager, so the showcase never counts as shown.
        return prefsManager != null && prefsManager.hasFired();
    }

    /** Adds the overlay to the window after the delay, unless a single-use showcase was shown before. */
    public boolean show() {
        if (hasFired()) {
            setVisibility(GONE);
            return false;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The text is placed and the view made visible only after the delay, once the view is
        // attached and measured; nothing happens if the activity is finishing by then.
        postDelayed(() -> {
            if (activity.isFinishing()) return;
            placeContent();
            setVisibility(VISIBLE);
            if (listener != null) listener.onShowcaseDisplayed(this);
        }, delay);
        return true;
    }

    /** Puts the text below a target on the upper half of the screen, above one on the lower half. */
    private void placeContent() {
        if (target == null || getChildCount() == 0) return;
        int[] location = new int[2];
        target.getLocationInWindow(location);
        View box = getChildAt(0);
        // Compares the target's centre with half this view's height. For a height of 2000 and a
        // target at y 300 that is 100 tall, the centre 350 is above 1000, so the text starts at
        // 300 + 100 + padding.
        if (location[1] + target.getHeight() / 2 < getHeight() / 2)
            box.setPadding(0, location[1] + target.getHeight() + shapePadding, 0, 0);
        else
            box.setPadding(0, 0, 0, getHeight() - location[1] + shapePadding);
    }

    public void hide() {
        // Marks a single-use showcase as shown even when it is dismissed before it became visible.
        if (prefsManager != null) prefsManager.setFired();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.removeView(this);
        setVisibility(GONE);
        if (mask != null) {
            mask.recycle();
            mask = null;
        }
        // The listener is told last, after the view is detached; a sequence shows its next view
        // from this call.
        if (listener != null) listener.onShowcaseDismissed(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() == 0 || getHeight() == 0) return;
        // The bitmap is reused while the size stays the same and replaced when the view is
        // resized.
        if (mask == null || mask.getWidth() != getWidth() || mask.getHeight() != getHeight()) {
            if (mask != null) mask.recycle();
            mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Refills the whole mask with black at alpha 0xDD on every frame, so the hole follows the
        // target if it has moved.
        mask.eraseColor(Color.argb(0xDD, 0, 0, 0));
        if (target != null) {
            int[] location = new int[2];
            int[] own = new int[2];
            target.getLocationInWindow(location);
            getLocationInWindow(own);
            // Converts window coordinates to this view's own. For a 100×40 target at window (200,
            // 300), the overlay at (0, 0) and padding 10, the centre is (250, 320) and the radius
            // is 50 + 10 = 60.
            float cx = location[0] - own[0] + target.getWidth() / 2f;
            float cy = location[1] - own[1] + target.getHeight() / 2f;
            float radius = Math.max(target.getWidth(), target.getHeight()) / 2f + shapePadding;
            // A negative padding could make the radius negative, so it is clamped at zero.
            new Canvas(mask).drawCircle(cx, cy, Math.max(radius, 0), erasePaint);
        }
        canvas.drawBitmap(mask, 0, 0, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) hide();
        // Returning true consumes every touch, so the screen underneath receives none while the
        // overlay is attached.
        return true;
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    void setTarget(View target) {
        this.target = target;
    }

    void setContentText(CharSequence text) {
        contentView.setText(text);
    }

    void setDismissText(CharSequence text) {
        dismissView.setText(text);
    }

    void setGravity(int gravity) {
        this.gravity = gravity;
        buildContent();
    }

    void setShapePadding(int padding) {
        shapePadding = padding;
    }

    void setDelay(long delay) {
        this.delay = delay;
    }

    void setDismissOnTouch(boolean dismissOnTouch) {
        this.dismissOnTouch = dismissOnTouch;
    }

    void singleUse(String showcaseID) {
        prefsManager = new PrefsManager(activity, showcaseID);
    }

    void setListener(IShowcaseListener listener) {
        this.listener = listener;
    }

    /** Builds a showcase step by step; show() displays it and returns it. */
    public static class Builder {

        private final MaterialShowcaseView showcaseView;
        private int gravity = Gravity.BOTTOM | Gravity.RIGHT;
        private CharSequence contentText;
        private CharSequence dismissText;

        public Builder(Activity activity) {
            showcaseView = new MaterialShowcaseView(activity);
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setShapePadding(int padding) {
            showcaseView.setShapePadding(padding);
            return this;
        }

        public Builder setTarget(View target) {
            showcaseView.setTarget(target);
            return this;
        }

        public Builder setDismissText(CharSequence text) {
            dismissText = text;
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = text;
            return this;
        }

        public Builder setDelay(long delay) {
            showcaseView.setDelay(delay);
            return this;
        }

        public Builder singleUse(String showcaseID) {
            showcaseView.singleUse(showcaseID);
            return this;
        }

        public Builder setDismissOnTouch(boolean dismissOnTouch) {
            showcaseView.setDismissOnTouch(dismissOnTouch);
            return this;
        }

        public Builder setListener(IShowcaseListener listener) {
            showcaseView.setListener(listener);
            return this;
        }

        public MaterialShowcaseView build() {
            // Gravity goes first because it inflates the content views that the two text setters
            // write into.
            showcaseView.setGravity(gravity);
            showcaseView.setContentText(contentText);
            showcaseView.setDismissText(dismissText);
            return showcaseView;
        }

        public MaterialShowcaseView show() {
            MaterialShowcaseView view = build();
            view.show();
            return view;
        }
    }
}
