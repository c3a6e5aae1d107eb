package com.ms.engage.ui;

import android.app.Activity;
import android.widget.TextView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

/** Navigation shared by the tests of notifications, search, links, settings, widget, push and refresh. */
public final class Steps {

    private Steps() {
    }

    /**
     * From the start on a server of the given version (the domain's current_version): logs in as
     * alice and passes the first profile step; returns the screen reached.
     */
    public static Activity loggedInOn(String serverVersion) throws Exception {
        return loggedInOn(serverVersion, "alice");
    }

    /** The same as the seeded user with this login id (its password is "id-pass"). */
    public static Activity loggedInOn(String serverVersion, String user) throws Exception {
        Activity login = StartApp.launch();
        StartApp.server.configure("current_version", serverVersion);
        return signIn(login, user);
    }

    /** On the login screen: signs in as the seeded user and passes the first profile step; returns the screen reached. */
    public static Activity signIn(Activity login, String user) throws Exception {
        ((TextView) login.findViewById(R.id.userid_edit)).setText(user);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(user + "-pass");
        login.findViewById(R.id.login_btn).performClick();
        Activity top = StartApp.follow(login);
        if (top instanceof MAChangePhotoScreen) {
            top.findViewById(R.id.done_btn).performClick();
            top = StartApp.follow(top);
        }
        return top;
    }

    /** Taps the view and returns the screen on top once the app rests. */
    public static Activity tap(Activity on, int viewId) throws Exception {
        on.findViewById(viewId).performClick();
        return StartApp.follow(on);
    }

    /** Opens the side menu's item with this name (a module's name, e.g. "Settings") and returns the screen reached. */
    public static Activity openFromMenu(Activity on, String name) throws Exception {
        android.widget.ListView menu = on.findViewById(R.id.menu_list_view);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (name.equals(((ms.imfusion.model.BaseGridModel) menu.getAdapter().getItem(i)).name)) {
                menu.performItemClick(menu.getChildAt(i), i, menu.getAdapter().getItemId(i));
                return StartApp.follow(on);
            }
        }
        throw new AssertionError("No menu item " + name);
    }

    /** Lets the given time pass on the main thread (what the app posted for later runs), then runs the app until it rests. */
    public static Activity after(long millis, Activity top) throws Exception {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return StartApp.follow(top);
    }
}
