package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 29: the direct messages, opened from the drawer, with their folders. */
@RunWith(RobolectricTestRunner.class)
public class DirectMessagesListViewTest {

    static View currentPage(Activity messages) {
        return ((DirectMessagesListView) messages).getCurrentFragment().getView();
    }

    static Activity selectTab(Activity messages, int index) throws Exception {
        TabLayout tabs = messages.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        return StartApp.follow(messages);
    }

    @Test
    public void aMessageSentToTheUserIsInTheInboxAndUnreadFoldersOnly() throws Exception {
        Activity messages = ModuleNav.openFromDrawer(StartApp.logIn("bob", "bob-pass"), "Messages");
        assertEquals(DirectMessagesListView.class, messages.getClass());
        View inbox = currentPage(messages);
        assertNotNull(ModuleNav.withText(inbox, "Alice Archer"));
        assertNotNull(ModuleNav.withText(inbox, "Can you cover the Saturday tour?"));

        messages = selectTab(messages, 1);
        View unread = currentPage(messages);
        assertEquals(UnreadDmFragment.class, ((DirectMessagesListView) messages).getCurrentFragment().getClass());
        assertNotNull(ModuleNav.withText(unread, "Can you cover the Saturday tour?"));

        // pinned, drafts, approvals and archived hold nothing of it
        for (int tab = 2; tab <= 5; tab++) {
            messages = selectTab(messages, tab);
            assertNull("tab " + tab, ModuleNav.withText(currentPage(messages), "Can you cover the Saturday tour?"));
        }
    }

    @Test
    public void tappingAMessageOpensIt() throws Exception {
        Activity messages = ModuleNav.openFromDrawer(StartApp.logIn("bob", "bob-pass"), "Messages");
        ModuleNav.find(currentPage(messages), R.id.smContentView).performClick();
        Activity message = StartApp.follow(messages);
        assertEquals(FeedDetailsView.class, message.getClass());
        assertNotNull(ModuleNav.onScreen(message, "Can you cover the Saturday tour?"));
        assertNotNull(ModuleNav.onScreen(message, "Alice Archer"));
    }
}
