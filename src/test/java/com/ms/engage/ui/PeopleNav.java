package com.ms.engage.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import java.util.ArrayList;
import java.util.List;

import ms.imfusion.model.BaseGridModel;

/** Test navigation to people and teams: the side drawer's rows and the rows of lists, as the user taps them. */
public final class PeopleNav {

    private PeopleNav() {
    }

    /** Logged in as alice, taps the drawer row of the module with this grid name; returns the screen reached. */
    public static Activity openFromDrawer(String appName) throws Exception {
        return tapDrawerRow(StartApp.loggedIn(), appName);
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

    /** Taps the header bar's action button with this tag (its drawable or string id); returns the screen reached. */
    public static Activity tapHeaderAction(Activity top, int tag) throws Exception {
        View item = top.getWindow().getDecorView().findViewWithTag(tag);
        if (item == null)
            throw new AssertionError("no header action " + tag + " on " + top.getClass().getName());
        View button = item.findViewById(R.id.image_action_btn);
        (button != null ? button : item).performClick();
        return StartApp.follow(top);
    }

    /** Taps the visible text view that shows the text (a button, a link); returns the screen reached. */
    public static Activity tapText(Activity top, String text) throws Exception {
        TextView view = find(top.getWindow().getDecorView(), text);
        if (view == null)
            throw new AssertionError("no " + text + " on " + top.getClass().getName());
        view.performClick();
        return StartApp.follow(top);
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The visible texts under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The texts of the list's rows, all laid out as the user scrolls through them. */
    public static List<String> rows(RecyclerView list) {
        // from no height, so that the list's layout manager lays out every row
        list.layout(0, 0, 480, 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return texts(list);
    }

    /** Taps the row of the list that shows the text; returns the screen reached. */
    public static Activity tapRow(Activity top, RecyclerView list, String text) throws Exception {
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }
}
