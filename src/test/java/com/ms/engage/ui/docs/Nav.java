package com.ms.engage.ui.docs;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import ms.imfusion.model.BaseGridModel;

import static org.robolectric.Shadows.shadowOf;

/** Navigation the way a user goes: the side drawer's module rows. */
public final class Nav {

    private Nav() {
    }

    /** Taps the drawer row of the module named name (the grid name, e.g. "MangoDocs") and returns the screen reached. */
    public static Activity openFromDrawer(Activity top, String name) throws Exception {
        ListView menu = find(top.getWindow().getDecorView().getRootView(), R.id.menu_list_view);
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

    /** Lets time pass as a user waits (delayed work on the main thread runs), then follows the app until it rests. */
    public static Activity waitAndFollow(Activity top, long millis) throws Exception {
        StartApp.follow(top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return StartApp.follow(top);
    }

    /**
     * The phone's shared storage is there (mounted, as on a phone) and the user has let the app read their photos,
     * videos and audio (the storage permission of this Android).
     */
    public static void allowStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The visible texts under view, one a line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Lays the list out on a phone-sized screen, scrolling, and returns its row that shows text (the row's view with id rowId). */
    public static View row(RecyclerView list, String text, int rowId) {
        StringBuilder seen = new StringBuilder();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder == null)
                continue;
            String shown = texts(holder.itemView);
            seen.append(shown);
            if (shown.contains(text))
                return rowId == 0 ? holder.itemView : holder.itemView.findViewById(rowId);
        }
        throw new AssertionError("no row " + text + " in\n" + seen);
    }

    /** The texts of all the rows of a list. */
    public static String rows(RecyclerView list) {
        StringBuilder seen = new StringBuilder();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null)
                seen.append(texts(holder.itemView));
        }
        return seen.toString();
    }

    static ListView find(View view, int id) {
        if (view.getId() == id && view instanceof ListView)
            return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }
}
