/*
 * Drives the settings screens in a Robolectric run and checks what each user action leaves behind.
 * Each test logs in, opens Settings from the drawer and works its widgets, dialogs and follow-on
 * screens. It then checks both the screen and the records held by StartApp.server. alice() reads
 * the test user's stored record, and row() finds preference rows by their title. The tests call
 * StartApp.follow before reading records or the next screen, so that the action's outcome is in
 * place when they check it.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.communication.JsonEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** The settings from the side menu: the language, the password, About and Help, push notifications and the refresh interval. */
@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * Scans the "users" records in order and returns the first whose login_id is "alice". It
     * returns null when no record matches, so callers that chain get() on the result assume the
     * fixture user exists.
     */
    static Map<String, Object> alice() {
        for (Map<String, Object> user : StartApp.server.records("users"))
            if ("alice".equals(user.get("login_id")))
                return user;
        return null;
    }

    /** The settings row whose title is the text, found among the screen's views. */
    static View row(View view, String title) {
        // A non-ViewGroup has no children to search, so the method falls through to null.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                // The check runs before recursing, and child.findViewById searches the child's
                // whole subtree. So the match returned is the shallowest child whose first
                // android.R.id.title view carries the text, which makes the whole preference row
                // clickable rather than its title view alone.
                if (child.findViewById(android.R.id.title) instanceof TextView
                        && title.equals(((TextView) child.findViewById(android.R.id.title)).getText().toString()))
                    return child;
                // Descends only when this child's first title did not match, so a row holding a
                // non-matching title still has its deeper rows searched.
                View found = row(child, title);
                if (found != null)
                    return found;
            }
        }
        // Null means no row has this title; callers in this class dereference it directly, so a
        // missing title surfaces as a NullPointerException.
        return null;
    }

    @Test
    public void theChosenLanguageIsKeptByTheServer() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        assertEquals(Preferences.class, settings.getClass());
        View language = row(settings.getWindow().getDecorView(), settings.getString(R.string.str_language));
        assertEquals("English", ((TextView) language.findViewById(android.R.id.summary)).getText().toString());

        language.performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 3 picks the fourth entry of the language list; the assertions below expect that
        // entry to store the locale "fr" and display "Français".
        choices.performItemClick(choices.getChildAt(3), 3, 3);
        // The screen is reassigned because the test reads the row again from whatever activity
        // follow returns, not from the activity it tapped.
        settings = StartApp.follow(settings);

        assertEquals("fr", alice().get("user_locale"));
        language = row(settings.getWindow().getDecorView(), settings.getString(R.string.str_language));
        assertEquals("Français", ((TextView) language.findViewById(android.R.id.summary)).getText().toString());
    }

    @Test
    public void aNewPasswordNeedsTheCurrentOneAndSignsTheUserOut() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        Activity change = Screens.tap(settings, R.id.changePasswordLayout);
        assertEquals(ChangePasswordScreen.class, change.getClass());
        TextView current = change.findViewById(R.id.old_pwd);
        TextView fresh = change.findViewById(R.id.new_pwd);
        TextView confirm = change.findViewById(R.id.confirm_pwd);
        // Recorded so that the later equality can prove the two failed validations sent no request
        // at all.
        int sent = StartApp.server.requestCount();

        fresh.setText("stout-1");
        confirm.setText("stout-2");
        change.findViewById(R.id.change_pwd).performClick();
        // With the current password empty, the error lands on that field first, even though the
        // new and confirm fields also differ.
        assertEquals(change.getString(R.string.str_field_required), current.getError().toString());
        current.setText("alice-pass");
        change.findViewById(R.id.change_pwd).performClick();
        // Once the current field is filled, the mismatch between "stout-1" and "stout-2" is
        // reported on the confirm field.
        assertEquals(change.getString(R.string.str_passwords_differ), confirm.getError().toString());
        assertEquals(sent, StartApp.server.requestCount());

        current.setText("wrong");
        confirm.setText("stout-1");
        change.findViewById(R.id.change_pwd).performClick();
        // A wrong current password keeps the change screen on top, shows the server's message as a
        // toast and leaves the stored password unchanged.
        assertEquals(change, StartApp.follow(change));
        assertEquals("The current password is not correct.", ShadowToast.getTextOfLatestToast());
        assertEquals("alice-pass", alice().get("password"));

        current.setText("alice-pass");
        change.findViewById(R.id.change_pwd).performClick();
        Activity top = StartApp.follow(change);
        // Only the correct current password updates the record, and the user then lands on the
        // login screen.
        assertEquals("stout-1", alice().get("password"));
        assertEquals(LoginView.class, top.getClass());
    }

    @Test
    public void aboutShowsTheVersionAndHelpClosesBackToTheSettings() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        Activity about = Screens.tap(settings, R.id.aboutlayout);
        assertEquals(About.class, about.getClass());
        String shown = StartApp.describe(about);
        // The expected version text is built from Utility.getAppVersion, so the check holds
        // whatever version the build reports; the message argument prints everything shown on
        // failure.
        assertTrue(shown, shown.contains("Version " + com.ms.engage.utils.Utility.getAppVersion(about)));
        // About is closed by finishing it, so follow is expected to return to Settings for the
        // Help step.
        about.finish();
        settings = StartApp.follow(about);

        Activity help = Screens.tap(settings, R.id.sign_in_help_preference);
        assertEquals(Help.class, help.getClass());
        assertEquals(View.VISIBLE, help.findViewById(R.id.helpImage).getVisibility());
        assertEquals(Preferences.class, Screens.tap(help, R.id.closeBtn).getClass());
    }

    @Test
    public void aTeamsNotificationSwitchIsKeptByTheServer() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        Activity picker = Screens.tapText(settings, settings.getString(R.string.str_notifications));
        assertEquals(SelectProjects.class, picker.getClass());
        RecyclerView teams = picker.findViewById(R.id.listRecycler);
        // The list interleaves each team name with a "Select" row, giving four rows for the two
        // teams.
        assertEquals(Arrays.asList("Brewing", "Select", "Social Club", "Select"), Screens.rows(teams));

        Screens.tapRow(picker, teams, "Social Club");
        Activity setting = Screens.tapHeaderAction(picker, R.string.str_send);
        assertEquals(NotificationSetting.class, setting.getClass());
        CompoundButton notify = setting.findViewById(R.id.team_notifications_setting_switch);
        // The switch starts checked for this team, so one click turns it off.
        assertTrue(notify.isChecked());
        notify.performClick();
        StartApp.follow(setting);

        // Reads the stored team with id "102" (the one picked above) and expects the value under
        // key "1" to become "2" after the switch was turned off.
        Map<?, ?> levels = (Map<?, ?>) Screens.stored("teams", "id", "102").get(0).get("notify_on_mobile_of");
        assertEquals("2", levels.get("1"));
    }

    @Test
    public void withPushOffTheFeedIsRefreshedAtTheChosenInterval() throws Exception {
        Activity landing = StartApp.loggedIn();
        Activity settings = Screens.openFromDrawer(landing, "Settings");
        View decor = settings.getWindow().getDecorView();
        // Push notifications are switched off through the row's checkbox.
        row(decor, settings.getString(R.string.str_push_notifications)).findViewById(android.R.id.checkbox).performClick();
        row(decor, settings.getString(R.string.str_refresh_interval)).performClick();
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 1 picks the second interval entry, which the later timing checks expect to be
        // 15 minutes.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        // Leaving with the back key must return to the landing screen, which the later refresh
        // checks keep using.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(landing, StartApp.follow(settings));

        // bob shares an update; the feed shows it at the next refresh, 15 minutes on
        Screens.sendAs("bob", "bob-pass", "POST", "feeds.json",
                JsonEncoder.getInstance().encode(203, new String[]{"[]", "STS", "Fresh kegs in the cellar.", ""}, null));
        RecyclerView list = landing.findViewById(R.id.direct_msg_recycler);
        // 10 × 60000 ms is 600000 ms, which is ten minutes, still short of the interval, so the
        // new update must not be listed yet.
        Screens.after(10 * 60000, landing);
        assertNull(Screens.row(list, "Fresh kegs in the cellar."));
        // Five more minutes bring the total to 900000 ms, which is 15 minutes, so the refresh is
        // due and the update must appear.
        Screens.after(5 * 60000, landing);
        assertNotNull(StartApp.describe(landing), Screens.row(list, "Fresh kegs in the cellar."));
    }
}
