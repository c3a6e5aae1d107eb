/*
 * Logs in as bob and opens the direct messages from the drawer. Alice's message must appear in the
 * inbox and in the unread tab, and in none of tabs 2 to 5. currentPage reads the view of whichever
 * fragment the screen currently shows, so each check reads the tab just selected. Tapping a row
 * must open the message's details.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the direct messages, opened from the drawer, with their folders. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesListViewTest {

    /**
     * The cast fails if the activity is not the direct messages screen; the view is null if the
     * current fragment has not yet created it.
     */
    static View currentPage(Activity messages) {
        return ((DirectMessagesListView) messages).getCurrentFragment().getView();
    }

    @Test
    public void aMessageSentToTheUserIsInTheInboxAndUnreadFoldersOnly() throws Exception {
        Activity messages = Screens.openFromDrawer(StartApp.logIn("bob", "bob-pass"), "Messages");
        assertEquals(DirectMessagesListView.class, messages.getClass());
        View inbox = currentPage(messages);
        assertNotNull(Screens.withText(inbox, "Alice Archer"));
        assertNotNull(Screens.withText(inbox, "Can you cover the Saturday tour?"));

        // selectTab returns the activity to use afterwards, so the variable is reassigned before
        // the page is read.
        messages = Screens.selectTab(messages, 1);
        View unread = currentPage(messages);
        assertEquals(UnreadDmFragment.class, ((DirectMessagesListView) messages).getCurrentFragment().getClass());
        assertNotNull(Screens.withText(unread, "Can you cover the Saturday tour?"));

        // pinned, drafts, approvals and archived hold nothing of it
        for (int tab = 2; tab <= 5; tab++) {
            messages = Screens.selectTab(messages, tab);
            // The tab number is the failure message, so a failure names the folder that wrongly
            // held the message.
            assertNull("tab " + tab, Screens.withText(currentPage(messages), "Can you cover the Saturday tour?"));
        }
    }

    @Test
    public void tappingAMessageOpensIt() throws Exception {
        Activity messages = Screens.openFromDrawer(StartApp.logIn("bob", "bob-pass"), "Messages");
        // find takes the first matching view on the inbox page, so this taps the first message
        // row.
        Screens.find(currentPage(messages), R.id.smContentView).performClick();
        Activity message = StartApp.follow(messages);
        assertEquals(FeedDetailsView.class, message.getClass());
        assertNotNull(Screens.onScreen(message, "Can you cover the Saturday tour?"));
        assertNotNull(Screens.onScreen(message, "Alice Archer"));
    }
}
