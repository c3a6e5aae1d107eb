/*
 * Robolectric tests that drive the app's screens through the Screens and StartApp helpers and
 * check them against the records the test server holds. Each test reaches a screen from the
 * drawer, the landing feed or a colleague's profile. It then uses StartApp.follow after each tap
 * to get the activity now on top, and looks for each record's text on screen, or checks that it is
 * absent, with StartApp.describe dumping the screen as the failure message.
 */
package com.ms.engage.ui.feed.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.story.ShareStoriesActivity;
import com.ms.engage.ui.feed.greeting.GreetingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 23 and 24: the awards (recognitions), their leaderboard and the greeting cards, opened from the drawer; job 25: a birthday's stories. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionListViewTest {

    @Test
    public void awardsShowTheRecognitionsTheServerHolds() throws Exception {
        Activity awards = Screens.openFromDrawer(StartApp.loggedIn(), "Awards");
        assertEquals(RecognitionListView.class, awards.getClass());
        // Every recognition record is checked, so any record added to the server's seed must show
        // as well.
        for (Map<String, Object> recognition : StartApp.server.records("recognitions"))
            assertNotNull(StartApp.describe(awards), Screens.onScreen(awards, (String) recognition.get("body")));
        // The empty-state text must be gone once the list holds the server's recognitions.
        assertNull(Screens.onScreen(awards, "No Recognitions available"));
    }

    @Test
    public void greetingsShowTheCardsTheServerHolds() throws Exception {
        Activity greetings = Screens.openFromDrawer(StartApp.loggedIn(), "Greetings");
        assertEquals(GreetingActivity.class, greetings.getClass());
        for (Map<String, Object> greeting : StartApp.server.records("greetings"))
            assertNotNull(StartApp.describe(greetings), Screens.onScreen(greetings, (String) greeting.get("body")));
    }

    @Test
    public void aBirthdayInTheFeedOpensTheStoriesPeopleSharedForIt() throws Exception {
        Activity feed = Screens.landing();
        // Screens.row finds the row of the landing feed's list that holds this text; null means
        // the birthday post is not listed.
        View row = Screens.row(feed.findViewById(R.id.direct_msg_recycler), "Happy birthday, Bob!");
        assertNotNull(row);
        assertNotNull(Screens.withText(row, "Alice Archer posted to celebrate"));
        Screens.withText(row, "View stories").performClick();
        // The tap starts a new activity; follow returns the one now on top.
        Activity stories = StartApp.follow(feed);
        assertEquals(ShareStoriesActivity.class, stories.getClass());
        assertNotNull(Screens.onScreen(stories, "Bob's Birthday"));
        // Only the stories stored under feed_id 405 are expected on this screen.
        for (Map<String, Object> story : Screens.stored("stories", "feed_id", "405"))
            assertNotNull(StartApp.describe(stories), Screens.onScreen(stories, (String) story.get("body")));
    }

    @Test
    public void theLeaderboardRanksThePeopleTheAwardsWentTo() throws Exception {
        Activity awards = Screens.openFromDrawer(StartApp.loggedIn(), "Awards");
        ((TabLayout) awards.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // Tab 1 is the leaderboard; awards is reassigned to the activity follow returns once the
        // tab change has run.
        awards = StartApp.follow(awards);
        // the seeded award went to bob; alice has none
        View board = Screens.find(awards.getWindow().getDecorView(), R.id.expandablelistview);
        assertNotNull(StartApp.describe(awards), Screens.withText(board, "Bob Barley"));
        assertNotNull(Screens.withText(board, "1 Award"));
        assertNull(Screens.withText(board, "Alice Archer"));
    }

    /** Job 23: with gamification on, a colleague's profile lists the badges the server holds for them. */
    @Test
    public void aColleaguesBadgesShowFromTheirProfileOptions() throws Exception {
        // logInAfter runs the configure step before logging in, so the server already has
        // gamification on when the session starts.
        Activity people = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass",
                () -> StartApp.server.configure("modules.gamification", true)), "Colleagues");
        Activity profile = Screens.tapRow(people, Screens.tabList(people, 3, R.id.teamList), "Bob Barley");
        android.widget.ListView options = profile.findViewById(R.id.user_options_list_id);
        int badges = 0;
        // Scans positions from 0 until the item equals the localised badges label; the position
        // found serves as both position and id in the click below.
        while (!profile.getString(R.string.tab_badges_str).equals(options.getItemAtPosition(badges)))
            badges++;
        options.performItemClick(options.getAdapter().getView(badges, null, options), badges, badges);
        profile = StartApp.follow(profile);
        // The fragment tag confirms the badges page opened; "First Brew" is the badge the server
        // holds for the colleague.
        assertNotNull(((androidx.fragment.app.FragmentActivity) profile).getSupportFragmentManager().findFragmentByTag("BadgesListViewFragment"));
        assertNotNull(StartApp.describe(profile), Screens.onScreen(profile, "First Brew"));
    }
}
