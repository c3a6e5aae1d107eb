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
        return Screens.tabList(top, position, R.id.teamList);
    }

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
        assertTrue(mine.toString(), mine.contains("Brewing"));
        assertFalse(mine.contains("Hop Garden"));
        List<String> all = Screens.rows(tab(top, 1));
        assertTrue(all.toString(), all.contains("Brewing") && all.contains("Hop Garden"));
        // groups are another kind of team, with their own list
        assertFalse(all.contains("Social Club"));
        top = Screens.openFromDrawer(top, "Groups");
        assertEquals(GroupListViewKt.class, top.getClass());
        List<String> groups = Screens.rows(tab(top, 0));
        assertTrue(groups.toString(), groups.contains("Social Club"));
        assertFalse(groups.contains("Brewing"));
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
        assertNotNull(StartApp.describe(team), Screens.onScreen(team, "Feeds"));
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
        assertEquals("1", String.valueOf(stored.get("from_user_id")));
        // the new team's page opens
        assertEquals(ProjectDetailsView.class, created.getClass());
        assertEquals("Barrel Room", ((ProjectDetailsView) created).project.name);
    }

    @Test
    public void aProjectWithoutANameIsNotSent() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity add = Screens.tapHeaderAction(top, R.drawable.action_add);
        int sent = StartApp.server.requestCount();
        add = Screens.tapHeaderAction(add, R.string.create);
        assertEquals(AddEditTeamScreen.class, add.getClass());
        assertEquals(add.getString(R.string.str_enter_team_name),
                String.valueOf(((TextInputLayout) add.findViewById(R.id.team_name_layout)).getError()));
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void joiningATeamFromItsModuleMenuMakesTheUserAMember() throws Exception {
        Activity top = Screens.openFromDrawer("Projects");
        Activity team = Screens.tapRow(top, tab(top, 1), "Yeast Lab");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        // the module menu of a team the user is not in ends with the join footer
        team = Screens.tapHeaderAction(StartApp.follow(team), R.drawable.main_menu_logo);
        android.view.View footer = team.findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout);
        Screens.find(footer, R.id.join_btn).performClick();
        team = StartApp.follow(team);
        assertTrue(String.valueOf(team("Yeast Lab").get("members")), ((List<?>) team("Yeast Lab").get("members")).contains("1"));
        // the team reopens as one of the user's, and its menu no longer offers to join
        assertTrue(((ProjectDetailsView) team).project.isMyGroup);
        team = Screens.tapHeaderAction(team, R.drawable.main_menu_logo);
        assertEquals(android.view.View.GONE, team.findViewById(R.id.nav_view).findViewById(R.id.teamJoinLayout).getVisibility());
    }
}
