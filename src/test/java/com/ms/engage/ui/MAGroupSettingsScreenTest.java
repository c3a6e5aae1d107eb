/*
 * Tests a group chat's settings screen, reached from the info button in a thread's header, by
 * changing a setting and reading conversation 201's stored record back from the test server.
 * openSettings opens the Brewing thread, taps its header and returns the settings screen, checked
 * to be MAGroupSettingsScreen. Renaming goes through MAEditConvDetailsActivity and must show in
 * the thread once back is pressed. On a server that reports version 16.1 the notification-sound
 * row is shown and the chosen sound is saved as a map. The invite toggle is flipped and restored,
 * checking the stored flag each time.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** A group chat's settings (job 35): MAGroupSettingsScreen from the thread's header, MAEditConvDetailsActivity. */
@RunWith(RobolectricTestRunner.class)
public class MAGroupSettingsScreenTest {

    /** Opens the Brewing group's thread and, from its header, the group's settings. */
    private static Activity openSettings() throws Exception {
        // The cast fails at once if tapping the Brewing row opens anything other than a thread.
        MAComposeScreen thread = (MAComposeScreen) Screens.openThread(Screens.openFromDrawer("Chat"), "Brewing");
        thread.findViewById(R.id.info_btn_layout).performClick();
        Activity settings = StartApp.follow(thread);
        assertEquals(MAGroupSettingsScreen.class, settings.getClass());
        return settings;
    }

    @Test
    public void theGroupIsRenamedFromItsSettings() throws Exception {
        Activity settings = openSettings();
        settings.findViewById(R.id.edit_team_layout).performClick();
        Activity edit = StartApp.follow(settings);
        assertEquals(MAEditConvDetailsActivity.class, edit.getClass());
        assertEquals("Brewing", ((EditText) edit.findViewById(R.id.edit_name_txt)).getText().toString());

        ((EditText) edit.findViewById(R.id.edit_name_txt)).setText("Brew crew");
        edit.findViewById(R.id.ok_btn).performClick();
        StartApp.follow(edit);
        // The Brewing group is read back by id 201, so the rename is checked on the server and not
        // only on screen.
        List<Map<String, Object>> group = Screens.stored("conversations", "id", "201");
        assertEquals("Brew crew", group.get(0).get("name"));
        // Going back from settings returns to the thread, whose header must now show the new name.
        settings.onBackPressed();
        Activity thread = StartApp.follow(settings);
        assertTrue(StartApp.describe(thread), Screens.texts(thread.getWindow().getDecorView()).contains("Brew crew"));
    }

    @Test
    public void onA161ServerTheGroupsChatSoundIsPickedAndKeptByTheServer() throws Exception {
        // The server version is set in the step passed to logInAfter, so it is in place as part of
        // signing in, and the settings screen shows its 16.1 options.
        Activity chats = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "16.1")), "Chat");
        // The chat is found by its last message text instead of its name.
        Activity thread = Screens.openChat(chats, "The mash is resting, lautering at ten.");
        thread.findViewById(R.id.info_btn_layout).performClick();
        Activity settings = StartApp.follow(thread);
        // The sound row has to be visible on this server version for the tap below to reach it.
        assertEquals(android.view.View.VISIBLE, settings.findViewById(R.id.notifSoundlayout).getVisibility());
        settings.findViewById(R.id.notifSoundlayout).performClick();
        Activity sounds = StartApp.follow(settings);
        android.widget.RadioGroup group = sounds.findViewById(R.id.soundListRadioGroup);
        ((CompoundButton) Screens.withText(group, "Bell")).setChecked(true);
        // Saving from the sounds header brings the settings screen back on top, where the chosen
        // name is shown.
        settings = Screens.tapHeaderAction(sounds, R.string.save_txt);
        assertEquals(MAGroupSettingsScreen.class, settings.getClass());
        assertEquals("Bell", ((android.widget.TextView) settings.findViewById(R.id.chatSelectedSound)).getText().toString());
        // The stored sounds are a map keyed by kind, compared through its string form, so only the
        // chat entry set to Bell matches.
        assertEquals("{chat=Bell}", String.valueOf(Screens.stored("conversations", "id", "201").get(0).get("notify_sounds")));
    }

    @Test
    public void theCreatorLetsMembersInviteOthersOrNot() throws Exception {
        Activity settings = openSettings();
        CompoundButton invite = settings.findViewById(R.id.grp_settings_checkbox);
        // The test works from the current state, so it holds whether the fixture starts with
        // inviting on or off.
        boolean was = invite.isChecked();
        invite.setChecked(!was);
        // Following lets the change reach the server before its record is read.
        StartApp.follow(settings);
        // The stored flag is "Y" or "N": flipping from checked gives "N", from unchecked "Y".
        assertEquals(was ? "N" : "Y", Screens.stored("conversations", "id", "201").get(0).get("other_member_invite"));
        // Flipping back must store the first value again, proving both directions are sent.
        invite.setChecked(was);
        StartApp.follow(settings);
        assertEquals(was ? "Y" : "N", Screens.stored("conversations", "id", "201").get(0).get("other_member_invite"));
    }
}
