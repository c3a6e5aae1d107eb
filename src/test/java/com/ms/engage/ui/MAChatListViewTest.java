/*
 * Robolectric tests of the chat list. They cover the conversations in the first tab and a search
 * that narrows them, and the unread tab dropping a chat once its thread is opened and left. They
 * also check that, on a server reporting version 15.5, the notifications tab shows another
 * member's important message, which is acknowledged from its row. unreadRows switches the pager to
 * its second page and reads the unread fragment's list. A second device signed in as another user
 * sends the messages and is closed in a finally block.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat list (job 32): the conversations from the server, the unread ones, and searching them. */
@RunWith(RobolectricTestRunner.class)
public class MAChatListViewTest {

    @Test
    public void chatFromTheDrawerListsTheConversationsAndSearchFindsOne() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        assertEquals(MAChatListView.class, chats.getClass());
        // Both the conversation titles and their last message texts appear among the row texts.
        List<String> rows = Screens.rows(chats.findViewById(R.id.messeges_list));
        assertTrue(rows.toString(), rows.contains("Brewing"));
        assertTrue(rows.toString(), rows.contains("The mash is resting, lautering at ten."));
        assertTrue(rows.toString(), rows.contains("Carol Cask"));
        assertTrue(rows.toString(), rows.contains("Is the stout on tap yet?"));

        // Tapping the filter field opens the search view; following the screen lets it appear
        // before editQuery is looked up.
        chats.findViewById(R.id.filter_edit_text).performClick();
        StartApp.follow(chats);
        EditText query = chats.findViewById(R.id.editQuery);
        query.setText("carol");
        // The search runs on the keyboard's search action, and its results fill searchChatList, a
        // list separate from the main one.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.follow(chats);
        List<String> found = Screens.rows(chats.findViewById(R.id.searchChatList));
        assertTrue(found.toString(), found.contains("Carol Cask"));
        // The lowercase query still finds the capitalised name, while a conversation that does not
        // match is left out.
        assertFalse(found.toString(), found.contains("Brewing"));
    }

    @Test
    public void theUnreadTabListsTheChatsNotReadUntilOneIsOpened() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        List<String> unread = unreadRows(chats);
        assertTrue(unread.toString(), unread.contains("Brewing"));
        assertTrue(unread.toString(), unread.contains("Carol Cask"));

        ((androidx.viewpager.widget.ViewPager) chats.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Page 0 is selected first because unreadRows left page 1 showing, and the thread is
        // opened from the list tab.
        Activity thread = Screens.openThread(chats, "Brewing");
        thread.findViewById(R.id.header_back_btn).performClick();
        StartApp.follow(thread);
        // The server's conversation record now has user id 1 in read_by, so the read reached the
        // server and not just the screen.
        assertTrue(Screens.stored("conversations", "id", "201").get(0).get("read_by").toString().contains("1"));
        unread = unreadRows(chats);
        assertFalse(unread.toString(), unread.contains("Brewing"));
        assertTrue(unread.toString(), unread.contains("Carol Cask"));
    }

    @Test
    public void onA155ServerTheChatNotificationsTabShowsAnImportantMessageToAcknowledge() throws Exception {
        // The server is set to report current_version 15.5 before the login, so the app sees that
        // version from the start.
        Activity chats = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "15.5")), "Chat");
        // My chats: the pinned and active chats the server holds
        List<String> mine = Screens.texts(chats.findViewById(R.id.expandable_messeges_list));
        assertTrue(mine.toString(), mine.contains("The mash is resting, lautering at ten.") && mine.contains("Carol Cask"));
        Screens.Device bob = new Screens.Device("bob", "bob-pass");
        try {
            // The second device sends an important message into the conversation; the screen is
            // then followed so it can arrive.
            bob.sayImportant("201", "Keg count at five", true);
            StartApp.follow(chats);
            ((androidx.viewpager.widget.ViewPager) chats.findViewById(R.id.viewpager)).setCurrentItem(1);
            StartApp.follow(chats);
            RecyclerView list = null;
            // Searches the activity's fragments for the notifications fragment and takes its list
            // view.
            for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) chats).getSupportFragmentManager().getFragments())
                if (fragment instanceof MAChatNotificationsListFragment)
                    list = fragment.requireView().findViewById(R.id.notificationsList);
            android.view.View row = Screens.row(list, "Keg count at five");
            assertTrue(Screens.rows(list).toString(), row != null && Screens.texts(row).contains("Bob Barley sent an important message in Brewing"));
            // Acknowledging from the row is checked on the server: the stored message's
            // acknowledged_by must include user id 1.
            row.findViewById(R.id.mark_as_read_btn).performClick();
            StartApp.follow(chats);
            List<java.util.Map<String, Object>> message = Screens.stored("messages", "body", "Keg count at five");
            assertTrue(message.toString(), String.valueOf(message.get(0).get("acknowledged_by")).contains("1"));
        } finally {
            // The second device is closed whatever the outcome, so its connection does not outlast
            // the test.
            bob.close();
        }
    }

    /** Shows the Unread tab; returns its rows. */
    private static List<String> unreadRows(Activity chats) throws Exception {
        androidx.viewpager.widget.ViewPager pager = chats.findViewById(R.id.viewpager);
        // Page 1 of the pager is the unread tab; following the screen lets its fragment build its
        // view before the search below.
        pager.setCurrentItem(1);
        StartApp.follow(chats);
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) chats).getSupportFragmentManager().getFragments())
            if (fragment instanceof MAChatListUnreadFragment && fragment.getView() != null)
                return Screens.rows(fragment.getView().findViewById(R.id.messeges_list));
        throw new AssertionError("no unread tab");
    }
}
