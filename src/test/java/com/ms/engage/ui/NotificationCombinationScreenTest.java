/*
 * Robolectric tests of the notification centre, which is opened from the landing header's
 * whats_new_action icon. openCentre logs a user in with the server set to report version 13.1,
 * then taps that icon. firstRow and notification read back the first list row and a server record.
 * Tests mark an item read, open it, view all, mark all read, and check the empty state for bob.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The notification centre (servers before 13.2): the header's chat icon opens it, with the user's notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCombinationScreenTest {

    /** The notification centre of alice, opened from the landing screen's header. */
    static Activity openCentre(String user) throws Exception {
        // current_version is configured inside the login callback, so the app sees 13.1 from login
        // on.
        Activity feed = Screens.logInAfter(user, user + "-pass", () -> StartApp.server.configure("current_version", "13.1"));
        // tap returns the screen on top after the tap; the class check fails if the icon opened
        // anything else.
        Activity top = Screens.tap(feed, R.id.whats_new_action);
        assertEquals(NotificationCombinationScreen.class, top.getClass());
        return top;
    }

    /**
     * The list is found inside the centre's fragment, looked up by its container id; getChildAt(0)
     * is null when no row has been laid out.
     */
    static View firstRow(Activity screen) {
        View fragment = ((NotificationCombinationScreen) screen).getSupportFragmentManager()
                .findFragmentById(R.id.notificationFragment).requireView();
        RecyclerView list = fragment.findViewById(R.id.notificationsListExpandable);
        return list.getChildAt(0);
    }

    /**
     * Returns null when no record has the id, so a caller's get on the result then throws
     * NullPointerException.
     */
    static Map<String, Object> notification(String id) {
        for (Map<String, Object> record : StartApp.server.records("notifications"))
            if (id.equals(record.get("id")))
                return record;
        return null;
    }

    @Test
    public void opensAnItemAndMarksItRead() throws Exception {
        // alice's one notification, id 1001, reports Bob's comment and starts unread.
        Activity centre = openCentre("alice");
        View row = firstRow(centre);
        assertEquals("Bob Barley commented on your update",
                ((TextView) row.findViewById(R.id.notification_msg_txt)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread).getVisibility());

        // Both the row and the fragment hold a view with id markAsRead; searching from the row
        // finds the per-item one.
        row.findViewById(R.id.markAsRead).performClick();
        // The old row is not reused: firstRow is called again on the screen that follow returns.
        centre = StartApp.follow(centre);
        // read_by now lists "1", the reader's id.
        assertEquals(List.of("1"), notification("1001").get("read_by"));
        assertEquals(View.GONE, firstRow(centre).findViewById(R.id.unread).getVisibility());

        firstRow(centre).performClick();
        Activity item = StartApp.follow(centre);
        assertEquals(FeedDetailsView.class, item.getClass());
        // The feedId extra, 401, ties the notification to the feed item whose text is checked
        // next.
        assertEquals("401", item.getIntent().getStringExtra("feedId"));
        assertTrue(StartApp.describe(item), StartApp.describe(item).contains("Welcome to the brewery's new intranet!"));
    }

    /** Accept and Reject belong to a team join request only. */
    @Test
    public void aRowOtherThanAJoinRequestHasNoAcceptOrReject() throws Exception {
        // isShown is false when the view or any ancestor is not visible, so a hidden button
        // container also passes.
        View row = firstRow(openCentre("alice"));
        assertFalse(row.findViewById(R.id.accept_team_join).isShown());
        assertFalse(row.findViewById(R.id.reject_team_join).isShown());
    }

    @Test
    public void viewAllListsTheUnreadAndMarkAllReadsThemOnTheServer() throws Exception {
        Activity centre = openCentre("alice");
        View fragment = ((NotificationCombinationScreen) centre).getSupportFragmentManager()
                .findFragmentById(R.id.notificationFragment).requireView();

        // viewAll is the fragment's control, so it is found from the fragment's view, not from a
        // row.
        fragment.findViewById(R.id.viewAll).performClick();
        Activity all = StartApp.follow(centre);
        assertEquals(NotificationListView.class, all.getClass());
        RecyclerView list = all.findViewById(R.id.notification_list);
        // Only one notification is listed, alice's single one.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Bob Barley commented on your update",
                ((TextView) list.getChildAt(0).findViewById(R.id.notification_msg_txt)).getText().toString());

        // Finishing the full list returns to the centre; its fragment view is then looked up
        // again.
        all.finish();
        centre = StartApp.follow(all);
        fragment = ((NotificationCombinationScreen) centre).getSupportFragmentManager()
                .findFragmentById(R.id.notificationFragment).requireView();
        // Here markAsRead is searched from the fragment, which finds its mark-all control.
        fragment.findViewById(R.id.markAsRead).performClick();
        StartApp.follow(centre);
        assertEquals(List.of("1"), notification("1001").get("read_by"));
    }

    @Test
    public void withoutNotificationsTheCentreSaysSo() throws Exception {
        // bob has no notifications, so the centre shows its empty state.
        Activity centre = openCentre("bob");
        View fragment = ((NotificationCombinationScreen) centre).getSupportFragmentManager()
                .findFragmentById(R.id.notificationFragment).requireView();
        TextView empty = fragment.findViewById(R.id.emptyLabel);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(centre.getString(R.string.nothing_new_to_catch_up), empty.getText().toString());
        // Mark all is hidden while there is nothing to mark.
        assertEquals(View.GONE, fragment.findViewById(R.id.markAsRead).getVisibility());
    }
}
