package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.model.BaseGridModel;

/** Navigation of the feed-and-posts screens the way a user goes: the side drawer's module rows, texts on screen. */
public final class JobsBNav {

    private JobsBNav() {
    }

    /** Taps the drawer row of the module named name (its grid name, e.g. "Posts") and returns the screen reached. */
    public static Activity openFromDrawer(Activity top, String name) throws Exception {
        ListView menu = (ListView) find(top.getWindow().getDecorView().getRootView(), R.id.menu_list_view);
        if (menu == null)
            throw new AssertionError("no drawer menu on " + top.getClass().getName());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof BaseGridModel && name.equals(((BaseGridModel) item).name)) {
                menu.performItemClick(null, i, i);
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    /** The first visible view under root with this id. */
    public static View find(View view, int id) {
        if (view.getId() == id)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The visible view showing exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** Taps the row showing this text (its clickable parent) and returns the screen reached. */
    public static Activity tapText(Activity top, String text) throws Exception {
        View view = withText(top.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" on " + StartApp.describe(top));
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        return StartApp.follow(top);
    }

    /** Taps the feed's compose button, then the option named option in the menu it opens; returns the screen reached. */
    public static Activity compose(Activity feed, String option) throws Exception {
        View button = ((BaseFeedListActivity) feed).binding.composeLayout.composeBtn;
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        StartApp.follow(feed);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView options = menu.findViewById(R.id.compose_options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (option.equals(options.getAdapter().getItem(i))) {
                options.getAdapter().getView(i, null, options).findViewById(R.id.compose_title).performClick();
                return StartApp.follow(feed);
            }
        }
        throw new AssertionError("no compose option " + option);
    }

    /** The row of the list (scrolled into view) showing this text, or null: the user scrolls until it shows. */
    public static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            if (row != null && withText(row.itemView, text) != null)
                return row.itemView;
        }
        return null;
    }

    /**
     * StartApp.loggedIn(), waiting on while the login reply is still on its way (a busy machine can take longer than
     * the host's quiet time), and passing the first profile step as the user does.
     */
    public static Activity landing() throws Exception {
        Activity top = StartApp.loggedIn();
        for (int i = 0; i < 5 && (top instanceof LoginView || top instanceof MAChangePhotoScreen); i++) {
            if (top instanceof MAChangePhotoScreen)
                top.findViewById(R.id.done_btn).performClick();
            top = StartApp.follow(top);
        }
        return top;
    }

    /** Scrolls the feed to the item showing this text and taps it; returns the screen reached. */
    public static Activity openFeedItem(Activity feed, String text) throws Exception {
        View row = rowWithText(feed.findViewById(R.id.direct_msg_recycler), text);
        if (row == null)
            throw new AssertionError("no \"" + text + "\" in the feed");
        View view = withText(row, text);
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        return StartApp.follow(feed);
    }
}
