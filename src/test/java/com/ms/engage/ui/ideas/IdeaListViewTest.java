package com.ms.engage.ui.ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The ideas from the drawer: the idea box, a vote for an idea, a comment on one. */
@RunWith(RobolectricTestRunner.class)
public class IdeaListViewTest {

    @Test
    public void voteForAnIdea() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        assertEquals(IdeaListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("A winter stout"));
        // posted the day the server's time (in seconds) gives
        assertTrue(shown, shown.contains(new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.ENGLISH)
                .format(new java.util.Date(1735714000L * 1000))));

        TextView title = Screens.onScreen(list, "A winter stout");
        View row = (View) title.getParent();
        while (row.findViewById(R.id.upvote_btn) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.upvote_btn).performClick();
        StartApp.follow(list);
        assertEquals("3", ((TextView) row.findViewById(R.id.upvoteCount)).getText().toString());
        Map<String, Object> idea = StartApp.server.records("ideas").get(0);
        assertEquals(List.of("2", "3", "1"), idea.get("voted_by"));
        // the server counts the vote: the list pulled down again shows it
        for (androidx.fragment.app.Fragment page : ((IdeaListView) list).getSupportFragmentManager().getFragments())
            if (page instanceof com.ms.engage.ui.ideas.fragments.IdeaListFragment)
                ((com.ms.engage.ui.ideas.fragments.IdeaListFragment) page).onRefresh();
        StartApp.follow(list);
        row = (View) Screens.onScreen(list, "A winter stout").getParent();
        while (row.findViewById(R.id.upvote_btn) == null)
            row = (View) row.getParent();
        assertEquals("3", ((TextView) row.findViewById(R.id.upvoteCount)).getText().toString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h800dp") // a phone's height: the comments stand under the idea and the comment bar
    public void commentOnAnIdea() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        Activity details = Screens.tapText(list, "A winter stout");
        assertEquals(com.ms.engage.ui.ideas.activities.IdeaDetailView.class, details.getClass());
        assertTrue(StartApp.describe(details).contains("Bob Barley"));
        ((android.widget.EditText) details.findViewById(R.id.compose_message_edit_text)).setText("Add some cocoa nibs");
        Screens.tap(details, R.id.send_btn_lyt);
        List<Map<String, Object>> comments = Screens.stored("comments", "body", "Add some cocoa nibs");
        assertEquals(StartApp.server.records("comments").toString(), 1, comments.size());
        assertEquals("1301", comments.get(0).get("idea_id"));
        String shown = StartApp.describe(details);
        assertTrue(shown, shown.contains("Add some cocoa nibs"));
        assertTrue(shown, shown.contains(details.getString(R.string.str_all_comments, "1")));
    }

    @Test
    public void postAnIdea() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        Activity compose = Screens.compose(list, list.getString(R.string.post_an_idea));
        ((TextView) compose.findViewById(R.id.compose_title)).setText("A hazy session IPA");
        ((TextView) compose.findViewById(R.id.compose_msg)).setText("Low alcohol, lots of late hops.");
        // an idea goes to a team: without one it is not sent
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        assertEquals(compose.getString(R.string.str_plz_select_team), String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(2, StartApp.server.records("ideas").size());
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Brew", "Brewing");
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        List<Map<String, Object>> ideas = Screens.stored("ideas", "title", "A hazy session IPA");
        assertEquals(StartApp.server.records("ideas").toString(), 1, ideas.size());
        assertEquals("1", ideas.get(0).get("from_user_id"));
        assertEquals("101", ideas.get(0).get("group_id"));
        // the next idea goes to the team picked for it
        list = StartApp.follow(compose);
        compose = Screens.compose(list, list.getString(R.string.post_an_idea));
        ((TextView) compose.findViewById(R.id.compose_title)).setText("A cask for the club");
        ((TextView) compose.findViewById(R.id.compose_msg)).setText("A firkin of bitter for the tasting night.");
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Soc", "Social Club");
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        assertEquals("102", Screens.stored("ideas", "title", "A cask for the club").get(0).get("group_id"));
    }

    /** A tap on the search box opens the search; a word finds only the ideas that hold it, and a second word looks among them all. */
    @Test
    public void searchTheIdeas() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        Screens.tapText(list, list.getString(R.string.str_search_in) + " Ideas");
        android.widget.EditText query = list.findViewById(R.id.editQuery);
        query.setText("hops");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View results = ((IdeaListView) StartApp.follow(list)).getSupportFragmentManager().findFragmentByTag("SearchIdeaFragment").getView();
        assertTrue(StartApp.describe(list), Screens.withText(results, "Grow Cascade hops") != null);
        assertTrue(Screens.withText(results, "A winter stout") == null);
        // a second search looks among all the ideas, not only among those the first one found
        query.setText("stout");
        query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        results = ((IdeaListView) StartApp.follow(list)).getSupportFragmentManager().findFragmentByTag("SearchIdeaFragment").getView();
        assertTrue(StartApp.describe(list), Screens.withText(results, "A winter stout") != null);
    }

    /** A campaign of the Campaigns tab opens on its details, with the bar to comment on it. */
    @Test
    public void openACampaign() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        ((IdeaListView) list).binding.tabLayoutInner.tabs.getTabAt(1).select();
        Activity campaign = Screens.tapText(StartApp.follow(list), "Brew for the spring");
        assertEquals(com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity.class, campaign.getClass());
        assertTrue(StartApp.describe(campaign), StartApp.describe(campaign).contains("Open from campaign"));
        ((android.widget.EditText) campaign.findViewById(R.id.compose_message_edit_text)).setText("A maibock");
        Screens.tap(campaign, R.id.send_btn_lyt);
        assertEquals("1351", Screens.stored("comments", "body", "A maibock").get(0).get("idea_campaign_id"));
    }

    /**
     * The Campaigns tab shows the idea campaigns the server holds; a team's module menu "Ideas" shows the
     * team's ideas (the app names the team as project_id) and not another team's.
     */
    @Test
    public void campaignsAndATeamsIdeas() throws Exception {
        Activity list = Screens.openFromDrawer("Ideas");
        ((IdeaListView) list).binding.tabLayoutInner.tabs.getTabAt(1).select();
        StartApp.follow(list);
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Brew for the spring"));
        assertTrue(shown, shown.contains("Alice Archer"));

        Activity projects = Screens.openFromDrawer(list, "Projects");
        Activity team = Screens.tapRow(projects, Screens.tabList(projects, 0, R.id.teamList), "Brewing");
        Screens.find(team.getWindow().getDecorView(), R.id.tv_dismiss).performClick();
        team = Screens.tapHeaderAction(StartApp.follow(team), R.drawable.main_menu_logo);
        Activity ideas = Screens.tapRow(team, team.findViewById(R.id.nav_view).findViewById(R.id.options_list_id), "Ideas");
        assertEquals(IdeaListView.class, ideas.getClass());
        // the screen reopens on the tab last picked: back to the idea box
        ((IdeaListView) ideas).binding.tabLayoutInner.tabs.getTabAt(0).select();
        StartApp.follow(ideas);
        shown = StartApp.describe(ideas);
        assertTrue(shown, shown.contains("A winter stout"));
        assertFalse(shown, shown.contains("Grow Cascade hops"));
    }
}
