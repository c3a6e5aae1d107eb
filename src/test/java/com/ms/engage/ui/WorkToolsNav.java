package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.robolectric.shadows.ShadowDialog;

import ms.imfusion.model.BaseGridModel;

/** Test navigation to the work tools: the side drawer's module rows, as the user taps them. */
public final class WorkToolsNav {

    private WorkToolsNav() {
    }

    /** Logged in as alice, taps the drawer row of the module with this grid name; returns the screen reached. */
    public static Activity openFromDrawer(String appName) throws Exception {
        Activity top = StartApp.loggedIn();
        return tapDrawerRow(top, appName);
    }

    /** Taps the drawer row of the module with this grid name on the given screen; returns the screen reached. */
    public static Activity tapDrawerRow(Activity top, String appName) throws Exception {
        ListView menu = top.findViewById(R.id.menu_list_view);
        if (menu == null)
            throw new AssertionError("no drawer on " + top.getClass().getName());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof BaseGridModel && appName.equals(((BaseGridModel) item).name)) {
                menu.performItemClick(null, i, i);
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no drawer row " + appName);
    }

    /** Presses and releases the screen's compose button, then taps the compose menu entry with this label. */
    public static void compose(Activity screen, String label) throws Exception {
        View button = screen.findViewById(R.id.compose_btn);
        if (button == null)
            button = screen.findViewById(R.id.composeLayout);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        StartApp.follow(screen);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView options = menu.findViewById(R.id.compose_options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            TextView title = row.findViewById(R.id.compose_title);
            if (label.equals(title.getText().toString())) {
                title.performClick();
                return;
            }
        }
        throw new AssertionError("no compose entry " + label);
    }

    /** The shown text view whose text is this, or null. */
    public static TextView shownText(Activity screen, String text) {
        return shownText(screen.getWindow().getDecorView(), text);
    }

    private static TextView shownText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }
}
