/*
 * Drives the start-chat flow under Robolectric: open Chat from the drawer, pick the start-chat
 * compose action, pick colleagues, then press the action button. Picking one colleague leads
 * straight to a MAComposeScreen thread, while picking two leads first to NameConvScreen with a
 * suggested name that must be confirmed. Each test checks which activity StartApp.follow reports
 * on top and compares the server's conversation records, counted before and after, with what the
 * screens did. The last two tests check the guards: nothing is sent with no picks or a blank name,
 * and a name screen started with no suggestion opens empty.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Starting a chat or a group (job 34): MAConversationScreen, then NameConvScreen for a group. */
@RunWith(RobolectricTestRunner.class)
public class MAConversationScreenTest {

    @Test
    public void aGroupOfTwoColleaguesIsNamedCreatedAndOpens() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        MAConversationScreen start = (MAConversationScreen) Screens.compose(chats, chats.getString(R.string.start_chat));
        Screens.pickPerson(start, "bob", "Bob Barley");
        Screens.pickPerson(start, "car", "Carol Cask");
        start.findViewById(R.id.action_btn).performClick();
        Activity name = StartApp.follow(start);
        assertEquals(NameConvScreen.class, name.getClass());
        // The suggested name is the first pick's full name plus a count of the other picks, so
        // with Bob then Carol it reads "Bob Barley +1".
        assertEquals("Bob Barley +1", ((EditText) name.findViewById(R.id.edit_name_txt)).getText().toString());

        ((EditText) name.findViewById(R.id.edit_name_txt)).setText("Tasting crew");
        name.findViewById(R.id.action_btn).performClick();
        Activity thread = StartApp.follow(name);
        assertEquals(MAComposeScreen.class, thread.getClass());
        assertTrue(StartApp.describe(thread), Screens.texts(thread.getWindow().getDecorView()).contains("Tasting crew"));
        // The record is looked up by the name typed on the name screen, so a match proves the
        // edited name was sent and not the suggestion.
        List<Map<String, Object>> created = Screens.stored("conversations", "name", "Tasting crew");
        assertEquals(1, created.size());
        // Members are compared as an ordered list of id strings, so the same people in another
        // order or as numbers would fail.
        assertEquals(Arrays.asList("1", "2", "3"), created.get(0).get("members"));
    }

    @Test
    public void oneColleagueGetsAChatOfTheirOwn() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        MAConversationScreen start = (MAConversationScreen) Screens.compose(chats, chats.getString(R.string.start_chat));
        Screens.pickPerson(start, "bob", "Bob Barley");
        // Counted before the click so the size check below proves exactly one record was added,
        // whatever the fixture already holds.
        int before = StartApp.server.records("conversations").size();
        start.findViewById(R.id.action_btn).performClick();
        Activity thread = StartApp.follow(start);
        assertEquals(MAComposeScreen.class, thread.getClass());
        List<Map<String, Object>> all = StartApp.server.records("conversations");
        assertEquals(before + 1, all.size());
        // The newest record is taken as the one just made; a one-to-one chat holds only two member
        // ids.
        assertEquals(Arrays.asList("1", "2"), all.get(all.size() - 1).get("members"));
        // Reads the opened thread's own conversation to confirm it was not flagged as a group.
        assertFalse(((MAComposeScreen) thread).conv.isGroup);
    }

    @Test
    public void nobodyPickedOrABlankGroupNameSendsNothing() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        MAConversationScreen start = (MAConversationScreen) Screens.compose(chats, chats.getString(R.string.start_chat));
        int before = StartApp.server.records("conversations").size();
        start.findViewById(R.id.action_btn).performClick();
        // With nobody picked, the start screen stays on top, meaning no screen was started.
        assertSame(start, StartApp.follow(start));

        Screens.pickPerson(start, "bob", "Bob Barley");
        Screens.pickPerson(start, "car", "Carol Cask");
        start.findViewById(R.id.action_btn).performClick();
        Activity name = StartApp.follow(start);
        ((EditText) name.findViewById(R.id.edit_name_txt)).setText("   ");
        // A name of only spaces counts as blank, so the button is disabled rather than checked
        // after a tap.
        assertFalse(name.findViewById(R.id.action_btn).isEnabled());
        ((EditText) name.findViewById(R.id.edit_name_txt)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        // Pressing Done on the keyboard must not get round the disabled button either.
        assertSame(name, StartApp.follow(name));
        // Neither the empty pick nor the blank name may have stored a conversation.
        assertEquals(before, StartApp.server.records("conversations").size());
    }

    /** A group name screen started without a suggested name opens with an empty name field. */
    @Test
    public void aGroupWithoutASuggestedNameOpensTheNameScreen() throws Exception {
        Activity chats = Screens.openFromDrawer("Chat");
        // Started directly with the extras the name screen reads, but without any suggested-name
        // extra; ids are one comma-separated string.
        chats.startActivity(new android.content.Intent(chats, NameConvScreen.class)
                .putExtra("userIds", "2,3").putExtra("emailIds", "").putExtra("groupIds", "").putExtra("totalSize", 2));
        Activity name = StartApp.follow(chats);
        assertEquals(NameConvScreen.class, name.getClass());
        assertEquals("", ((EditText) name.findViewById(R.id.edit_name_txt)).getText().toString());
    }
}
