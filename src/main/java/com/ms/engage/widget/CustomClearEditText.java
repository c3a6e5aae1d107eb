/*
 * A TextWatcher added in init re-checks on each text change whether the end compound drawable
 * should be the clear icon, and onTouchEvent treats a finger lifted over the end drawable strip as
 * a tap on that icon. The icon shows only while clearIconEnabled is set and the text is non-empty.
 * Because clearing goes through setText(""), the watcher fires first, so the listener gets
 * onEditTextChanged with an empty string before didClearText.
 */
package com.ms.engage.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.microsoft.intune.mam.client.widget.MAMAppCompatEditText;
import com.ms.engage.R;

/**
 * EditText with a clear (x) icon at its end while it holds text. Tapping the icon empties the
 * field; the CustomTouchListener hears of the clearing and of every text change.
 */
public class CustomClearEditText extends MAMAppCompatEditText {

    public interface CustomTouchListener {
        void didClearText(View view);

        void onEditTextChanged(String text);
    }

    private Drawable clearIcon;
    private boolean clearIconEnabled = true;
    private CustomTouchListener listener;

    public CustomClearEditText(Context context) {
        super(context);
        init();
    }

    public CustomClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; the icon is built once here and reused by each updateClearIcon
     * call.
     */
    private void init() {
        clearIcon = new FontDrawable.Builder(getContext(), '\uf00d',
                ResourcesCompat.getFont(getContext(), R.font.fa_regular_400))
                .setColor(Color.GRAY).setSizeDp(16).build();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
                if (listener != null) {
                    listener.onEditTextChanged(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Text given through XML attributes is set inside the super constructor, before the
        // watcher exists, so this first call makes the icon match that initial text.
        updateClearIcon();
    }

    public void setListener(CustomTouchListener listener) {
        this.listener = listener;
    }

    /** Turns the clear icon on (shown while there is text) or off. */
    public void setClearIconVisible(boolean visible) {
        clearIconEnabled = visible;
        updateClearIcon();
    }

    private void updateClearIcon() {
        // The array holds start, top, end and bottom; only the end slot (index 2) is swapped
        // below, so drawables the other slots already hold are kept.
        Drawable[] drawables = getCompoundDrawablesRelative();
        boolean show = clearIconEnabled && getText() != null && getText().length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], show ? clearIcon : null,
                drawables[3]);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable end = getCompoundDrawablesRelative()[2];
        if (end != null && event.getAction() == MotionEvent.ACTION_UP) {
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // Compound padding at the end covers the drawable plus its padding, so the whole end
            // strip counts: on a 300px-wide field with 48px end padding, a left-to-right tap at x
            // >= 252 clears, and a right-to-left tap at x <= 48 clears.
            int iconArea = getCompoundPaddingEnd();
            boolean onIcon = rtl ? event.getX() <= iconArea : event.getX() >= getWidth() - iconArea;
            if (onIcon) {
                setText("");
                if (listener != null) {
                    listener.didClearText(this);
                }
                // Consuming the ACTION_UP keeps super from also handling this lift as a normal tap
                // in the text.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
