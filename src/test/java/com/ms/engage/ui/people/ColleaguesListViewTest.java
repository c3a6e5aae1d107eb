/*
 * Exercises the people directory opened from the drawer against the test server. It covers the tab
 * lists, a colleague's profile with unfollow and vCard sharing, invitations typed as addresses or
 * picked from a stubbed address book, the user's own profile with edits to addresses, education
 * and skills, and the org chart on a 15.5 server. The tests check both the screen and the server's
 * records, read through StartApp.server or Screens.stored. The nested shadow classes replace
 * Robolectric's TabHost shadows for the whole class, and tab() reads a tab's teamList by position.
 * AddressBook is registered under the contacts authority only by the test that needs it.
 */
package com.ms.engage.ui.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.R;
import com.ms.engage.invitecontacts.SelectColleaguesScreen;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.MAAddInviteColleagueScreen;
import com.ms.engage.ui.SelfProfileView;
import com.ms.engage.widget.MACustomMultiAutoCompleteTextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

/** The people directory (drawer item "Colleagues"): its tabs, a colleague's profile from it, following, inviting. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ColleaguesListViewTest.PlainTabHost.class, ColleaguesListViewTest.PlainTabSpec.class})
public class ColleaguesListViewTest {

    /** Robolectric's own TabHost shadows keep no current tab; these let the framework's TabHost run as on a phone. */
    @Implements(android.widget.TabHost.class)
    public static class PlainTabHost extends org.robolectric.shadows.ShadowViewGroup {
    }

    // It declares no shadow methods, so with @Implements alone every TabSpec call runs the
    // framework's own code, matching PlainTabHost.
    @Implements(android.widget.TabHost.TabSpec.class)
    public static class PlainTabSpec {
    }

    /** The list of the tab at this position, once the user picked the tab. */
    static RecyclerView tab(Activity top, int position) throws Exception {
        // Positions as the tests use them: 1 is Following and 3 is Everyone.
        return Screens.tabList(top, position, R.id.teamList);
    }

    // Reads the Everyone and Following tabs, then opens bob's profile and taps follow. Because
    // alice already follows bob, the tap unfollows: the button goes back to the follow label and
    // bob's record on the server no longer names alice.
    @Test
    public void directoryListsPeopleAndUnfollowReachesTheServer() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        assertEquals(ColleaguesListView.class, top.getClass());
        // Everyone: every colleague the server holds
        List<String> everyone = Screens.rows(tab(top, 3));
        assertTrue(everyone.toString(), everyone.contains("Bob Barley") && everyone.contains("Carol Cask"));
        // Following: alice follows bob only
        List<String> following = Screens.rows(tab(top, 1));
        assertTrue(following.toString(), following.contains("Bob Barley"));
        assertFalse(following.contains("Carol Cask"));

        // The row is picked from the Everyone list, because that tab holds every colleague.
        Activity profile = Screens.tapRow(top, tab(top, 3), "Bob Barley");
        assertEquals(ColleagueProfileView.class, profile.getClass());
        assertTrue(StartApp.describe(profile).contains("Cellar Hand"));
        profile.findViewById(R.id.follow).performClick();
        // The profile is followed again after the tap so the button text is read from the screen
        // the app settles on.
        profile = StartApp.follow(profile);
        assertEquals(profile.getString(R.string.follow_txt), ((TextView) profile.findViewById(R.id.follow)).getText().toString());
        // The record at index 1 of the users list is taken to be bob's.
        Map<String, Object> bob = StartApp.server.records("users").get(1);
        // followed_by is compared as text; any "1", alice's id, in it fails the check.
        assertFalse(String.valueOf(bob.get("followed_by")).contains("1"));
    }

    // An address typed in the To field and ended by a space becomes a recipient; sending returns
    // to the directory and leaves exactly one invitation from user 1.
    @Test
    public void invitingByAddressFromTheDirectoryReachesTheServer() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity invite = Screens.tapHeaderAction(top, R.drawable.invite_colleague);
        assertEquals(MAAddInviteColleagueScreen.class, invite.getClass());
        // a space ends the address typed
        ((EditText) invite.findViewById(R.id.to_edit_text)).append("dan@brew.example ");
        invite.findViewById(R.id.send_invite_btn).performClick();
        // After a successful send the invite screen closes back to the directory.
        assertEquals(ColleaguesListView.class, StartApp.follow(invite).getClass());
        List<Map<String, Object>> sent = StartApp.server.records("invitations");
        assertEquals(1, sent.size());
        assertEquals("dan@brew.example", sent.get(0).get("email"));
        assertEquals("1", sent.get(0).get("from_user_id"));
    }

    // "dan" is not an address, so sending must keep the invite screen open and make no request at
    // all.
    @Test
    public void anInviteWithoutAnAddressIsNotSent() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity invite = Screens.tapHeaderAction(top, R.drawable.invite_colleague);
        // an entry that is not an address does not become a recipient
        ((EditText) invite.findViewById(R.id.to_edit_text)).append("dan ");
        // The server's request count is taken just before the tap, so any call made by send shows
        // up as a difference.
        int requests = StartApp.server.requestCount();
        invite.findViewById(R.id.send_invite_btn).performClick();
        assertEquals(MAAddInviteColleagueScreen.class, StartApp.follow(invite).getClass());
        assertEquals(requests, StartApp.server.requestCount());
        assertTrue(StartApp.server.records("invitations").isEmpty());
    }

    /** The phone's address book: people with an e-mail address. */
    public static class AddressBook extends android.content.ContentProvider {
        @Override
        public android.database.Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor book = new android.database.MatrixCursor(columns);
            for (String[] person : new String[][]{{"31", "Erin Ale", "erin@ale.example"}, {"32", "Finn Stout", "finn@stout.example"}}) {
                Object[] row = new Object[columns.length];
                for (int i = 0; i < columns.length; i++)
                    row[i] = columns[i].equals(ContactsContract.CommonDataKinds.Email.ADDRESS) ? person[2]
                            : columns[i].equals(ContactsContract.CommonDataKinds.Email.CONTACT_ID) ? person[0] : person[1];
                book.addRow(row);
            }
            return book;
        }

        /**
         * onCreate reports success so the provider is usable; the remaining members store nothing
         * and report no rows, type or uri.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    // Picks one contact from the stubbed address book through the colleague picker, then sends:
    // the invitation goes to that address and the directory does not show the contact as followed.
    @Test
    public void contactsPickedFromTheAddressBookAreInvited() throws Exception {
        // the user lets the app read the phone's contacts
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        // The provider is registered before the picker opens, so the picker's contacts query
        // reaches AddressBook and finds both people.
        Robolectric.buildContentProvider(AddressBook.class).create(ContactsContract.AUTHORITY);
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity invite = Screens.tapHeaderAction(top, R.drawable.invite_colleague);
        Activity picker = Screens.tap(invite, R.id.addColleague);
        assertEquals(SelectColleaguesScreen.class, picker.getClass());
        ListView contacts = picker.findViewById(R.id.colleagues_list);
        assertEquals(2, contacts.getAdapter().getCount());
        // the filter narrows the list; a tap picks, a second tap unpicks
        ((EditText) picker.findViewById(R.id.filter_edit_text)).setText("erin");
        // Filtering on "erin" leaves one of the two people.
        assertEquals(1, contacts.getAdapter().getCount());
        // Two taps on the same row pick and then unpick it, so nothing is selected once the filter
        // is cleared.
        contacts.performItemClick(null, 0, 0);
        contacts.performItemClick(null, 0, 0);
        ((EditText) picker.findViewById(R.id.filter_edit_text)).setText("");
        // With the filter cleared, the row is found by name rather than by position, so the pick
        // does not depend on the order of the list.
        for (int i = 0; i < contacts.getAdapter().getCount(); i++)
            if ("Erin Ale".equals(((EngageUser) contacts.getAdapter().getItem(i)).name))
                contacts.performItemClick(null, i, i);
        // The picker's title shows the count of picked people, here "(1)".
        assertTrue(StartApp.describe(picker), StartApp.describe(picker).contains(picker.getString(R.string.str_colleagues) + " (1)"));
        // Done on the picker returns to the invite screen, which now holds one selected user.
        assertEquals(invite, Screens.tapHeaderAction(picker, R.drawable.done));
        assertEquals(1, ((MACustomMultiAutoCompleteTextView) invite.findViewById(R.id.to_edit_text)).getSelectedUsers().size());

        invite.findViewById(R.id.send_invite_btn).performClick();
        // With a valid recipient, sending returns to the directory, unlike the no-address case,
        // which stays on the invite screen.
        assertEquals(top, StartApp.follow(invite));
        List<Map<String, Object>> sent = StartApp.server.records("invitations");
        assertEquals(1, sent.size());
        assertEquals("erin@ale.example", sent.get(0).get("email"));
        // a contact invited is not someone the user follows
        assertFalse(Screens.rows(tab(top, 1)).contains("Erin Ale"));
    }

    // Shares bob's profile from the actions menu. The vCard is downloaded into
    // MobileDirectory/Download and offered through a system chooser with the vcard type, and the
    // file's text must come from the server's card.
    @Test
    public void sharingAProfileDownloadsTheColleaguesVCard() throws Exception {
        // the device's shared storage (/sdcard on a phone) is Robolectric's external storage directory
        com.ms.engage.utils.Constants.MobileDirectory = android.os.Environment.getExternalStorageDirectory().getPath() + "/";
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity profile = Screens.tapRow(top, tab(top, 3), "Bob Barley");
        // the user allows the app to store files when asked
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES,
                android.Manifest.permission.READ_MEDIA_VIDEO, android.Manifest.permission.READ_MEDIA_AUDIO);
        RecyclerView info = profile.findViewById(R.id.expandable_list_recycler);
        // The returned rows are not used; the call is made on the list before actionsIcon is
        // looked up inside it.
        Screens.rows(info);
        info.findViewById(R.id.actionsIcon).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The menu item is looked up by the string resource id used as its item id, and its click
        // is fired through the listener the popup shadow kept, not through a view.
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.string.str_share_profile));
        // the download runs on the app's queue; the share sheet (a system chooser) opens when it is done
        for (int i = 0; i < 200 && Shadows.shadowOf(profile).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // getNextStartedActivity takes the intent that peek only looked at.
        Intent chooser = Shadows.shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The actual share intent travels inside the chooser as EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/x-vcard", share.getType());
        Uri card = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("Bob Barley.vcf", card.getLastPathSegment());
        // the card shared is the one the server gave
        String text = new String(Files.readAllBytes(Paths.get(com.ms.engage.utils.Constants.MobileDirectory, "Download", "Bob Barley.vcf")),
                StandardCharsets.UTF_8);
        // The file is read from disk, so this checks what was written, not just the uri's name.
        assertTrue(text, text.contains("FN:Bob Barley") && text.contains("EMAIL;TYPE=WORK:bob@"));
    }

    // Tapping alice's own row in Everyone opens SelfProfileView, not the colleague profile, and
    // shows the address and education sections filled from her record.
    @Test
    public void ownRowOpensTheSelfProfileWithTheSectionsTheServerHolds() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        // Alice is the signed-in user here, so her row leads to the self profile.
        Activity self = Screens.tapRow(top, tab(top, 3), "Alice Archer");
        assertEquals(SelfProfileView.class, self.getClass());
        List<String> info = Screens.rows(self.findViewById(R.id.expandable_list_recycler));
        // the address and education sections of the domain, filled from alice's record
        assertTrue(info.toString(), info.contains("1 Mash Tun Way") && info.contains("Addresses"));
        assertTrue(info.toString(), info.contains("Oregon State University") && info.contains("Education"));
        String shown = StartApp.describe(self);
        assertTrue(shown, shown.contains("Alice Archer"));
    }
    // Edits the street line of alice's address and saves it; the server's record must then hold
    // the new line next to the untouched city.
    @Test
    public void anAddressEditedOnTheOwnProfileIsSavedOnTheServer() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity self = Screens.tapRow(top, tab(top, 3), "Alice Archer");
        // The edit header action puts the profile in editing mode, where each section row has an
        // edit control.
        self = Screens.tapHeaderAction(self, R.drawable.edit_bg);
        Screens.row(self.findViewById(R.id.expandable_list_recycler), "Addresses").findViewById(R.id.edit).performClick();
        Activity editor = StartApp.follow(self);
        assertEquals(com.ms.engage.ui.EditProfileScreen.class, editor.getClass());
        // the editor shows what the profile holds
        TextView line = Screens.withText(editor.getWindow().getDecorView(), "1 Mash Tun Way");
        // The text found must be an editable field; the screen's description is only the failure
        // message.
        assertTrue(StartApp.describe(editor), line instanceof EditText);
        line.setText("2 Mash Tun Way");
        Screens.tapHeaderAction(editor, R.string.save_txt);
        // User 1's addresses are compared as text, so both the edited line and Portland must
        // appear in it.
        String stored = String.valueOf(Screens.stored("users", "id", "1").get(0).get("addresses"));
        assertTrue(stored, stored.contains("2 Mash Tun Way") && stored.contains("Portland"));
    }

    // The server version is set through logInAfter before logging in, so the app sees 15.5; the
    // map header action then opens the org chart.
    @Test
    public void onA155ServerTheDirectorysOrgChartShowsWhoReportsToWhom() throws Exception {
        Activity top = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("current_version", "15.5")), "Colleagues");
        Activity chart = Screens.tapHeaderAction(top, R.drawable.placeholde_map);
        assertEquals(com.ms.engage.ui.orgchart.OrgChartActivity.class, chart.getClass());
        // Every text in the chart's window is collected, so the check does not depend on the
        // chart's view structure.
        List<String> shown = Screens.texts(chart.getWindow().getDecorView());
        // the top of the chart: alice, whom bob reports to, and carol, who reports to no one
        assertTrue(shown.toString(), shown.contains("Alice Archer") && shown.contains("1 Reportee") && shown.contains("Carol Cask"));
    }

    // Edits the school, then picks a skill from the domain's list. Each save must reach user 1's
    // record and show on the profile.
    @Test
    public void educationAndSkillsEditedOnTheOwnProfileAreSavedAndShown() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity self = Screens.tapRow(top, tab(top, 3), "Alice Archer");
        self = Screens.tapHeaderAction(self, R.drawable.edit_bg);
        Screens.row(self.findViewById(R.id.expandable_list_recycler), "Education").findViewById(R.id.edit).performClick();
        Activity editor = StartApp.follow(self);
        TextView school = Screens.withText(editor.getWindow().getDecorView(), "Oregon State University");
        assertTrue(StartApp.describe(editor), school instanceof EditText);
        school.setText("UC Davis");
        // The save returns to the profile, which is kept for the checks that follow.
        self = Screens.tapHeaderAction(editor, R.string.save_txt);
        String stored = String.valueOf(Screens.stored("users", "id", "1").get(0).get("education"));
        // The degree that was not edited must survive the save.
        assertTrue(stored, stored.contains("UC Davis") && stored.contains("BSc Fermentation Science"));
        List<String> info = Screens.rows(self.findViewById(R.id.expandable_list_recycler));
        assertTrue(info.toString(), info.contains("UC Davis"));

        // skills are picked from the domain's list
        Screens.row(self.findViewById(R.id.expandable_list_recycler), "Skills").findViewById(R.id.edit).performClick();
        editor = StartApp.follow(self);
        ((com.google.android.material.textfield.TextInputLayout) editor.getWindow().getDecorView().findViewWithTag("skills"))
                .getEditText().performClick();
        // Tapping the skills field opens the skill picker, which is followed before its list is
        // read.
        StartApp.follow(editor);
        // Mashing is picked by tapping its name view in the picker's list.
        Screens.row(editor.findViewById(R.id.select_skill_list), "Mashing").findViewById(R.id.name).performClick();
        // Two saves are needed: the first leaves the picker for the editor, and the second leaves
        // the editor for the profile.
        editor = Screens.tapHeaderAction(editor, R.string.save_txt);
        self = Screens.tapHeaderAction(editor, R.string.save_txt);
        stored = String.valueOf(Screens.stored("users", "id", "1").get(0).get("skills"));
        // Cellaring must be absent, so the stored skills hold the new pick and not a skill that
        // was not chosen.
        assertTrue(stored, stored.contains("Mashing") && !stored.contains("Cellaring"));
        info = Screens.rows(self.findViewById(R.id.expandable_list_recycler));
        assertTrue(info.toString(), info.contains("Mashing"));
    }

    // Leaving the skill picker with Back still leaves an editor whose save returns to the profile.
    @Test
    public void theSkillsEditorSavesAfterThePickerIsLeftByBack() throws Exception {
        Activity top = Screens.openFromDrawer("Colleagues");
        Activity self = Screens.tapRow(top, tab(top, 3), "Alice Archer");
        self = Screens.tapHeaderAction(self, R.drawable.edit_bg);
        Screens.row(self.findViewById(R.id.expandable_list_recycler), "Skills").findViewById(R.id.edit).performClick();
        Activity editor = StartApp.follow(self);
        ((com.google.android.material.textfield.TextInputLayout) editor.getWindow().getDecorView().findViewWithTag("skills"))
                .getEditText().performClick();
        StartApp.follow(editor);
        // Back is delivered by calling onKeyDown on the editor directly with a key-down event.
        editor.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        StartApp.follow(editor);
        assertEquals(SelfProfileView.class, Screens.tapHeaderAction(editor, R.string.save_txt).getClass());
    }
}
