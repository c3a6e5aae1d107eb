package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        Activity chats = ChatNav.openChatList();
        assertEquals(MAChatListView.class, chats.getClass());
        List<String> rows = ChatNav.rows(chats.findViewById(R.id.messeges_list));
        assertTrue(rows.toString(), rows.contains("Brewing"));
        assertTrue(rows.toString(), rows.contains("The mash is resting, lautering at ten."));
        assertTrue(rows.toString(), rows.contains("Carol Cask"));
        assertTrue(rows.toString(), rows.contains("Is the stout on tap yet?"));

        chats.findViewById(R.id.filter_edit_text).performClick();
        StartApp.follow(chats);
        EditText query = chats.findViewById(R.id.editQuery);
        query.setText("carol");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.follow(chats);
        List<String> found = ChatNav.rows(chats.findViewById(R.id.searchChatList));
        assertTrue(found.toString(), found.contains("Carol Cask"));
        assertFalse(found.toString(), found.contains("Brewing"));
    }
}
