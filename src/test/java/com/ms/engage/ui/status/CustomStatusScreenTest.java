package com.ms.engage.ui.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Custom status (job 37): from my picture in the landing screen's header, the profile menu's
 * Status opens CustomStatusScreen; a new status (SetCustomStatusFragment) reaches the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomStatusScreenTest {

    @Test
    public void aNewStatusIsSetFromTheProfileMenuAndReachesTheServer() throws Exception {
        Activity feed = StartApp.loggedIn();
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        List<String> menu = profileMenu(feed, 0);
        assertTrue(menu.toString(), menu.contains("Status"));
        profileMenu(feed, R.string.str_status_txt);
        Activity status = StartApp.follow(feed);
        assertEquals(CustomStatusScreen.class, status.getClass());

        status.findViewById(R.id.newStatus).performClick();
        StartApp.follow(status);
        View done = status.getWindow().getDecorView().findViewWithTag(R.string.done);
        assertFalse(done.isEnabled());
        ((EditText) status.findViewById(R.id.statusTxt)).setText("Brewing");
        StartApp.follow(status);
        assertTrue(done.isEnabled());
        done.performClick();
        assertEquals(feed, StartApp.follow(status));

        Map<String, Object> me = Screens.stored("users", "id", "1").get(0);
        assertEquals("Brewing", me.get("status_message"));
        assertFalse(String.valueOf(me.get("emoji")).isEmpty());
        // my presence with the status reaches the other members over the push socket, and the server holds it
        assertTrue(bob.got("<custom-status>Brewing</custom-status>"));
        bob.close();
        assertEquals("Brewing", Screens.stored("users", "id", "1").get(0).get("custom_status"));
        assertEquals("Online", Screens.stored("users", "id", "1").get(0).get("presence"));
        menu = profileMenu(feed, 0);
        assertTrue(menu.toString(), menu.contains("Edit status"));
        assertTrue(menu.toString(), menu.contains("Clear status"));
    }

    /** The list offers the domain's suggestions, with when each clears, and my recent statuses, which the server keeps. */
    @Test
    public void theStatusListShowsTheSuggestionsAndMyRecentStatuses() throws Exception {
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> Screens.sendAs("alice", "alice-pass", "POST", "users/custom_status.json",
                "{\"ms_request\": {\"clear_after\": 2, \"status_message\": \"Cleaning kegs\", \"do_not_disturb\": false, \"emoji\": \"x\"}}"));
        profileMenu(feed, R.string.str_status_txt);
        Activity status = StartApp.follow(feed);
        List<String> rows = Screens.rows(status.findViewById(R.id.statusRecycler));
        assertTrue(rows.toString(), rows.indexOf("Suggestions") < rows.indexOf("In a meeting")
                && rows.indexOf("In a meeting") < rows.indexOf("Recent") && rows.indexOf("Recent") < rows.indexOf("Cleaning kegs"));
        assertTrue(rows.toString(), rows.contains("Do Not Disturb - 30 minutes") && rows.contains("1 hour"));
    }

    /** Taps my picture in the header; taps the menu row of the label if one is given; returns the rows' texts. */
    private static List<String> profileMenu(Activity feed, int label) {
        View me = feed.getWindow().getDecorView().findViewWithTag(R.string.far_fa_user);
        me.findViewById(R.id.profile_menu_icon).performClick();
        ListView list = shadowOf(feed.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.more_option_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.addAll(Screens.texts(row));
            if (Integer.valueOf(label).equals(row.getTag()))
                list.getOnItemClickListener().onItemClick(list, row, i, i);
        }
        return rows;
    }
}
