/*
 * Exercises the team screens reached from the drawer: the Projects, Groups and Departments tab
 * lists, creating a team, joining one, adding members, inviting guests and a team's wall. Each
 * test drives the UI through the Screens helpers, then checks the "teams", "invitations",
 * "join_requests" or "feeds" records held by StartApp.server. team() finds a team record by name,
 * and tab() reads the list behind a tab. addToBrewing() is the shared path to the Brewing team's
 * member options, used by the tests of adding a colleague and inviting a guest. Opening a team
 * shows a one-time tour; tests that go on into the team dismiss it first and then call
 * StartApp.follow to reach the loaded team.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Teams (drawer items "Projects", "Groups"): the lists, creating a team. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListViewKtTest {

    /** The list of the tab at this position, once the user picked the tab. */
    static RecyclerView tab(Activity top, int position) throws Exception {
        // All team lists in this class live in the view with id teamList, so only the tab position
        // varies between calls.
        return Screens.tabList(top, position, R.id.teamList);
    }

    /**
     * Linear scan that returns the first "teams" record with this exact name, or null when none
     * matches. With duplicate names the earliest stored record wins.
     */
    static Map<String, Object> team(String name) {
        for (Map<String, Object> team : StartApp.server.records("teams"))
            if (name.equals(team.get("name")))
                return team;
        return null;
    }

    @Test
    public void projectAndGroupListsShowTheTeamsTheServerHolds() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        assertEquals(ProjectListViewKt.class, top.getClass());
        List<String> mine = Screens.rows(tab(top, 0));
        // Tab 0 lists only the user's projects; "Hop Garden" appears under tab 1 but not here, so
        // the user is taken to be outside it.
        assertTrue(mine.toString(), mine.contains("Brewing"));
        assertFalse(mine.contains("Hop Garden"));
        List<String> all = Screens.rows(tab(top, 1));
        assertTrue(all.toString(), all.contains("Brewing") && all.contains("Hop Garden"));
        // groups are another kind of team, with their own list
        assertFalse(all.contains("Social Club"));
        // Groups is opened from the current screen's drawer, so the check also covers switching
        // between team lists.
        top = Screens.openFromDrawer(top, "Groups");
        assertEquals(GroupListViewKt.class, top.getClass());
        List<String> groups = Screens.rows(tab(top, 0));
        assertTrue(groups.toString(), groups.contains("Social Club"));
        assertFalse(groups.contains("Brewing"));
    }

    /** Each tab asks once for its own list: All groups has those the user is not in, My departments the user's. */
    @Test
    public void groupAndDepartmentTabsEachShowTheirOwnList() throws Exception {
        // The teams are added before the login, so they are already stored when the lists first
        // load. The "2" records are expected under Groups and the "3" records under Departments.
        Activity top = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass", () -> {
            // Its only member is "2", not the logged-in user "1", so it must appear only in the
            // All groups tab, which lists it alphabetically ahead of "Social Club".
            StartApp.server.add("teams", new java.util.HashMap<>(Map.of("name", "Cycling Club", "team_type", "2", "members", List.of("2"))), "bob");
            // Its members include "1", so it is the one department expected in the user's own tab.
            StartApp.server.add("teams", new java.util.HashMap<>(Map.of("name", "Brewhouse", "team_type", "3", "members", List.of("1", "2"))), "alice");
        }), "Groups");
        assertEquals(List.of("Social Club"), Screens.rows(tab(top, 0)));
        assertEquals(List.of("Cycling Club", "Social Club"), Screens.rows(tab(top, 1)));
        top = Screens.openFromDrawer(top, "Departments");
        assertEquals(List.of("Brewhouse"), Screens.rows(tab(top, 0)));
    }

    /** A new team holds its creator as member and owner; colleagues invited from its members join it. */
    @Test
    public void aNewTeamsMembersAreItsCreatorAndThoseInvited() throws Exception {
        // The new team's name is the only field filled; the creation path is the same one
        // creatingAProjectStoresItAndOpensIt checks.
        Activity add = Screens.tapHeaderAction(Screens.openFromDrawer("Projects"), R.drawable.action_add);
        ((EditText) add.findViewById(R.id.team_name)).setText("Malt Tasting Panel");
        Activity team = Screens.tapHeaderAction(add, R.string.create);
        // Right after creation, the creator "1" is both the sole member and the owner.
        assertEquals(List.of("1"), team("Malt Tasting Panel").get("members"));
        assertEquals("1", team("Malt Tasting Panel").get("owner_id"));
        team = Screens.tapHeaderAction(team, R.drawable.main_menu_logo);
        Activity members = Screens.tapRow(team, team.findViewById(R.id.nav_view).findViewById(R.id.options_list_id), "Members");
        Activity people = Screens.tapHeaderAction(members, R.drawable.action_add);
        android.widget.ListView colleagues = people.findViewById(R.id.list);
        // Clicks every entry that is an MModel and skips any other kind of adapter item;
        // performItemClick gets a null view because only the position matters to the selection.
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++)
            if (colleagues.getAdapter().getItem(i) instanceof ms.imfusion.model.MModel)
                colleagues.performItemClick(null, i, i);
        people.findViewById(R.id.invite_btn).performClick();
        // Sending needs a second confirmation in the dialog that the invite button opens.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invite_btn).performClick();
        assertEquals(members, StartApp.follow(people));
        // The invited colleagues "2" and "3" are appended after the creator, in that order.
        assertEquals(List.of("1", "2", "3"), team("Malt Tasting Panel").get("members"));
        assertTrue(Screens.rows(members.findViewById(R.id.colleagues_list)).contains("Carol Cask"));
    }

    @Test
    public void aTeamOpensFromTheListOnceTheTourIsDismissed() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 0), "Brewing");
        assertEquals(ProjectDetailsView.class, team.getClass());
        // the one-time tour of the team's module menu; the team loads once it is dismissed
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        team = StartApp.follow(team);
        assertEquals(ProjectDetailsView.class, team.getClass());
        assertEquals("Brewing", ((ProjectDetailsView) team).project.name);
        // its wall lists the team's updates; the team's picture in its menu opens its summary
        assertNotNull(StartApp.describe(team), Screens.onScreen(team, "Batch 42 of the pale ale is in the fermenter."));
        // The header's menu logo opens the team's module menu, whose profile layout leads to the
        // summary screen.
        team = Screens.tapHeaderAction(team, R.drawable.main_menu_logo);
        team.findViewById(R.id.nav_view).findViewById(R.id.profile_layout).performClick();
        Activity summary = StartApp.follow(team);
        assertEquals(ProjectSummaryScreen.class, summary.getClass());
        assertNotNull(StartApp.describe(summary), Screens.onScreen(summary, "Recipes, batches and the brew schedule"));
    }

    @Test
    public void creatingAProjectStoresItAndOpensIt() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity add = Screens.tapHeaderAction(top, R.drawable.action_add);
        assertEquals(AddEditTeamScreen.class, add.getClass());
        ((EditText) add.findViewById(R.id.team_name)).setText("Barrel Room");
        Activity created = Screens.tapHeaderAction(add, R.string.create);
        Map<String, Object> stored = team("Barrel Room");
        assertNotNull(StartApp.server.records("teams").toString(), stored);
        // The creator is checked through String.valueOf, so the stored id may be a number or a
        // string.
        assertEquals("1", String.valueOf(stored.get("from_user_id")));
        // the new team's page opens
        assertEquals(ProjectDetailsView.class, created.getClass());
        assertEquals("Barrel Room", ((ProjectDetailsView) created).project.name);
    }

    @Test
    public void aProjectWithoutANameIsNotSent() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity add = Screens.tapHeaderAction(top, R.drawable.action_add);
        // The request count is recorded before the tap so that the final check proves validation
        // stopped the request from being sent.
        int sent = StartApp.server.requestCount();
        add = Screens.tapHeaderAction(add, R.string.create);
        // The empty name keeps the add screen on top and puts the error on the text input layout
        // rather than on the EditText.
        assertEquals(AddEditTeamScreen.class, add.getClass());
        assertEquals(add.getString(R.string.str_enter_team_name),
                String.valueOf(((TextInputLayout) add.findViewById(R.id.team_name_layout)).getError()));
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void joiningATeamFromItsModuleMenuMakesTheUserAMember() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        // Tab 1 lists all projects, including "Yeast Lab", which the user has not joined.
        Activity team = Screens.tapRow(top, tab(top, 1), "Yeast Lab");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        // the module menu of a team the user is not in ends with the join footer
        team = Screens.tapHeaderAction(StartApp.follow(team), R.drawable.main_menu_logo);
        android.view.View footer = team.findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout);
        Screens.find(footer, R.id.join_btn).performClick();
        team = StartApp.follow(team);
        // The failure message prints the stored member list; the user's id "1" must now be in it.
        assertTrue(String.valueOf(team("Yeast Lab").get("members")), ((List<?>) team("Yeast Lab").get("members")).contains("1"));
        // the team reopens as one of the user's, and its menu no longer offers to join
        assertTrue(((ProjectDetailsView) team).project.isMyGroup);
        team = Screens.tapHeaderAction(team, R.drawable.main_menu_logo);
        // After joining, the join footer is hidden (GONE) rather than just disabled.
        assertEquals(android.view.View.GONE, team.findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).getVisibility());
    }

    /** The Brewing team's members screen, and the screen its add option (label) opens. */
    static Activity[] addToBrewing(int label) throws Exception {
        // Returns a two-element array: index 0 is the members screen and index 1 is what follow
        // returns after the option is clicked.
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 0), "Brewing");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        team = Screens.tapHeaderAction(StartApp.follow(team), R.drawable.main_menu_logo);
        Activity members = Screens.tapRow(team, team.findViewById(R.id.nav_view).findViewById(R.id.options_list_id), "Members");
        assertEquals(ProjectMembersScreen.class, members.getClass());
        // an admin of a team open to guests picks between adding a member and inviting a guest
        Screens.tapHeaderAction(members, R.drawable.action_add);
        android.widget.ListView options = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.more_option_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            // Each option view is built from the adapter, and its tag is compared with the label's
            // resource id. Only a tag equal to that Integer counts, and every matching position is
            // clicked.
            android.view.View option = options.getAdapter().getView(i, null, options);
            if (Integer.valueOf(label).equals(option.getTag()))
                options.performItemClick(option, i, i);
        }
        // follow runs after the click, so element 1 is the screen the chosen option opened.
        return new Activity[]{members, StartApp.follow(members)};
    }

    @Test
    public void aColleagueAddedFromTheTeamsMembersBecomesAMember() throws Exception {
        Activity[] screens = addToBrewing(R.string.add_member);
        Activity people = screens[1];
        assertEquals(AddCoworkerScreen.class, people.getClass());
        // only colleagues not yet in the team are offered
        android.widget.ListView colleagues = people.findViewById(R.id.list);
        List<String> offered = new java.util.ArrayList<>();
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++)
            if (colleagues.getAdapter().getItem(i) instanceof ms.imfusion.model.MModel)
                offered.add(((ms.imfusion.model.MModel) colleagues.getAdapter().getItem(i)).name);
        // Brewing already has members "1" and "2", so only one colleague is left to offer.
        assertEquals(List.of("Carol Cask"), offered);
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++)
            if (colleagues.getAdapter().getItem(i) instanceof ms.imfusion.model.MModel)
                colleagues.performItemClick(null, i, i);
        people.findViewById(R.id.invite_btn).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invite_btn).performClick();
        assertEquals(screens[0], StartApp.follow(people));
        // Brewing goes from the existing members "1" and "2" to three, with the new member "3"
        // appended last.
        assertEquals(List.of("1", "2", "3"), team("Brewing").get("members"));
        assertTrue(Screens.rows(screens[0].findViewById(R.id.colleagues_list)).contains("Carol Cask"));
    }

    @Test
    public void aGuestInvitedFromTheTeamsMembersReachesTheServer() throws Exception {
        Activity invite = addToBrewing(R.string.str_add_guest_user)[1];
        assertEquals(InviteGuestUserActivity.class, invite.getClass());
        ((EditText) invite.findViewById(R.id.et_email_ids)).setText("gus@guest.example, ida@guest.example");
        Screens.tapHeaderAction(invite, R.string.label_invite);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invite_btn).performClick();
        StartApp.follow(invite);
        // The comma-separated field becomes one invitation per address, stored in the order typed.
        List<Map<String, Object>> sent = Screens.stored("invitations", "team_id", "101");
        assertEquals(2, sent.size());
        assertEquals("gus@guest.example", sent.get(0).get("email"));
        assertEquals("ida@guest.example", sent.get(1).get("email"));
    }

    /** An invite the server refuses (the team was deleted meanwhile) leaves the screen open. */
    @Test
    public void aGuestInviteTheServerRefusesKeepsTheScreenOpen() throws Exception {
        Activity invite = addToBrewing(R.string.str_add_guest_user)[1];
        // Deleting team 101 through a separate request, while the invite screen is open, makes the
        // next invite fail on the server.
        Screens.sendAs("alice", "alice-pass", "DELETE", "projects/101.json", "{}");
        ((EditText) invite.findViewById(R.id.et_email_ids)).setText("gus@guest.example");
        Screens.tapHeaderAction(invite, R.string.label_invite);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_invite_btn).performClick();
        // On refusal the invite screen stays on top, and the server's message is shown as a toast.
        assertEquals(invite, StartApp.follow(invite));
        assertEquals("project 101 not found", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A module of a private team the user is not in offers to ask to join it; the request waits for its admins. */
    @Test
    public void aModuleOfAPrivateTeamOffersToAskToJoinIt() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 1), "Sour Room");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        team = Screens.tapHeaderAction(StartApp.follow(team), R.drawable.main_menu_logo);
        // Opening a module of a team the user is not in leads to the join screen instead of the
        // module.
        Activity join = Screens.tapRow(team, team.findViewById(R.id.nav_view).findViewById(R.id.options_list_id), "Tasks");
        assertEquals(ProjectDummyActivity.class, join.getClass());
        join = Screens.tap(join, R.id.join_btn);
        List<Map<String, Object>> requests = Screens.stored("join_requests", "team_id", "106");
        assertEquals(1, requests.size());
        // The request is stored under team 106 from user "1", while the check below confirms the
        // membership itself is not granted yet.
        assertEquals("1", requests.get(0).get("from_user_id"));
        assertFalse(((List<?>) team("Sour Room").get("members")).contains("1"));
        // the screen shows the request sent in place of the button
        assertEquals(android.view.View.GONE, join.findViewById(R.id.join_btn).getVisibility());
        assertNotNull(StartApp.describe(join), Screens.onScreen(join, "Your request to join 'Sour Room' has been sent."));
    }

    /** The admin of a private team finds a request to join it among the notifications and approves it there. */
    @Test
    public void aTeamAdminApprovesARequestToJoinFromTheNotifications() throws Exception {
        Activity feed = Screens.logInAfter("bob", "bob-pass", () -> {
            // Both steps run in the setup before the login, so the join request already exists
            // when the admin's feed opens.
            StartApp.server.configure("current_version", "13.1");
            Screens.sendAs("alice", "alice-pass", "POST", "projects/106/join.json", "{}");
        });
        Activity centre = Screens.tap(feed, R.id.whats_new_action);
        // The newest notification is expected at the top, and it is the join request.
        android.view.View row = NotificationCombinationScreenTest.firstRow(centre);
        assertEquals("Alice Archer asked to join 'Sour Room'",
                ((android.widget.TextView) row.findViewById(R.id.notification_msg_txt)).getText().toString());
        row.findViewById(R.id.accept_team_join).performClick();
        centre = StartApp.follow(centre);
        assertTrue(String.valueOf(team("Sour Room").get("members")), ((List<?>) team("Sour Room").get("members")).contains("1"));
        // Approving both adds the requester as a member and marks the stored request "accepted".
        assertEquals("accepted", Screens.stored("join_requests", "team_id", "106").get(0).get("status"));
        // the buttons give way to the answer
        row = NotificationCombinationScreenTest.firstRow(centre);
        assertEquals(android.view.View.GONE, row.findViewById(R.id.team_join_layout).getVisibility());
        assertEquals("You approved Alice Archer's request to join 'Sour Room'.",
                ((android.widget.TextView) row.findViewById(R.id.notification_info_txt)).getText().toString());
    }

    /** A team's wall opened after another team's, left with back, asks for and lists its own updates. */
    @Test
    public void aTeamsWallOpenedAfterAnotherTeamsListsItsUpdates() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 1), "Hop Garden");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        // Back is sent with a null KeyEvent; only the key code is used to leave the first team.
        StartApp.follow(team).onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Screens.after runs 500 ms later on the Brewing team opened from tab 0, so that the
        // second wall can load its own updates before the check.
        team = Screens.after(500, Screens.tapRow(StartApp.follow(team), tab(top, 0), "Brewing"));
        assertNotNull(StartApp.describe(team), Screens.onScreen(team, "Batch 42 of the pale ale is in the fermenter."));
    }

    /** "Share an update" on a team's wall has the team picked; the update is held for the team. */
    @Test
    public void anUpdateSharedFromATeamsWallIsHeldForTheTeam() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 0), "Brewing");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        Activity compose = Screens.compose(StartApp.follow(team), "Share an update");
        // The compose screen's chip group must already hold the team's name before any text is
        // typed.
        assertNotNull(StartApp.describe(compose), Screens.withText(compose.findViewById(R.id.inputChipGroup), "Brewing"));
        ((EditText) compose.findViewById(R.id.compose_msg)).setText("Wort chilled.");
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        // The update is stored with group_id "101", the same id the Brewing team's invitations
        // use.
        assertEquals("101", Screens.stored("feeds", "body", "Wort chilled.").get(0).get("group_id"));
    }
}
