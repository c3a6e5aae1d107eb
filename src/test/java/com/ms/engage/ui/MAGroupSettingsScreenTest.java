package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;
import android.widget.EditText;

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
        MAComposeScreen thread = (MAComposeScreen) ChatNav.openThread(ChatNav.openChatList(), "Brewing");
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
        List<Map<String, Object>> group = ChatNav.stored("conversations", "id", "201");
        assertEquals("Brew crew", group.get(0).get("name"));
        settings.onBackPressed();
        Activity thread = StartApp.follow(settings);
        assertTrue(StartApp.describe(thread), ChatNav.texts(thread.getWindow().getDecorView()).contains("Brew crew"));
    }

    @Test
    public void theCreatorLetsMembersInviteOthersOrNot() throws Exception {
        Activity settings = openSettings();
        CompoundButton invite = settings.findViewById(R.id.grp_settings_checkbox);
        boolean was = invite.isChecked();
        invite.setChecked(!was);
        StartApp.follow(settings);
        assertEquals(was ? "N" : "Y", ChatNav.stored("conversations", "id", "201").get(0).get("other_member_invite"));
        invite.setChecked(was);
        StartApp.follow(settings);
        assertEquals(was ? "Y" : "N", ChatNav.stored("conversations", "id", "201").get(0).get("other_member_invite"));
    }
}
