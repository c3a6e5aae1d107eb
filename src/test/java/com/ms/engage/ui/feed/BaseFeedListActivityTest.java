/*
 * Drives the landing feed, its settings screens and several kinds of feed rows against the fake
 * server, checking the rows on screen and what the server holds afterwards. Tests seed records
 * with StartApp.server.add, often inside Screens.logInAfter so they exist before the feed first
 * loads, then act on views and call StartApp.follow or Screens.after to let the app settle before
 * asserting. Saved settings are read back with Screens.sendAs, a direct request as the user, which
 * proves the app sent them and did not only display them. feedList, scrollToTheEnd and tapIn are
 * steps the tests share.
 */
package com.ms.engage.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.FeedsListRecyclerAdapter;
import com.ms.engage.ui.feed.setting.BaseFeedConfigFragment;
import com.ms.engage.ui.feed.setting.FeedSettingScreen;
import com.ms.engage.ui.feed.setting.FeedTabConfigurationScreen;
import com.ms.engage.ui.feed.setting.PrimaryConfigurationFragment;
import com.ms.engage.utils.TimeUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Job 12: the feed, the landing screen after login, with refresh and the next page; job 28: the feed's settings. */
@RunWith(RobolectricTestRunner.class)
public class BaseFeedListActivityTest {

    /** The feed's list fragment on the landing screen. */
    static BaseFeedsListFragment feedList(Activity feed) {
        // The fragment is found by its container id, not by a tag; calling its onRefresh stands in
        // for the pull gesture.
        return (BaseFeedsListFragment) ((BaseFeedListActivity) feed).getSupportFragmentManager()
                .findFragmentById(R.id.feedFragmentContainer);
    }

    @Test
    public void theFeedShowsTheServersUpdatesAndAPullBringsNewOnes() throws Exception {
        Activity top = Screens.landing();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        assertTrue(list.getAdapter() instanceof FeedsListRecyclerAdapter);
        // Every seeded feed record is checked: direct messages ("DM") must have no row, and each
        // other record needs a row with its sender's name.
        for (Map<String, Object> feed : StartApp.server.records("feeds")) {
            View row = Screens.row(list, (String) feed.get("body"));
            if ("DM".equals(feed.get("feed_type"))) {
                assertNull(row);
            } else {
                assertNotNull((String) feed.get("body"), row);
                assertNotNull(Screens.withText(row, (String) feed.get("from_user_name")));
            }
        }

        // Meanwhile bob shares an update; pulling the list down brings it in, on top
        Map<String, Object> update = new HashMap<>();
        update.put("feed_type", "STS");
        update.put("body", "The tasting room opens at four today.");
        // The record is stored as posted by bob, after the feed has already loaded, so only a
        // refresh can bring it.
        StartApp.server.add("feeds", update, "bob");
        // Scrolling to the top lays out position 0, so findViewHolderForAdapterPosition returns a
        // holder instead of null.
        list.scrollToPosition(0);
        feedList(top).onRefresh();
        top = StartApp.follow(top);
        // The newest update is expected at adapter position 0, above the seeded ones.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(StartApp.describe(top), Screens.withText(first, "The tasting room opens at four today."));
        assertNotNull(Screens.withText(first, "Bob Barley"));
    }

    /** The user drags the list up, a finger's move at a time, until it goes no further; the app then rests. */
    static void scrollToTheEnd(Activity top, RecyclerView list) throws Exception {
        // Drags 24 pixels at a time while canScrollVertically(1) says the list can go further,
        // capped at 2000 steps (48000 pixels) so a list that keeps growing cannot loop forever.
        for (int i = 0; i < 2000 && list.canScrollVertically(1); i++)
            list.scrollBy(0, 24);
        // The 1000 ms rest gives the next-page request time to finish and its rows time to bind.
        Screens.after(1000, top);
    }

    @Test
    public void scrollingToTheEndBringsTheNextPageOfOlderUpdates() throws Exception {
        // 25 older updates than the seeded ones: more than a page of 20
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> {
            for (int i = 1; i <= 25; i++) {
                Map<String, Object> update = new HashMap<>();
                update.put("feed_type", "STS");
                update.put("body", "Brew log entry " + i);
                update = StartApp.server.add("feeds", update, "bob");
                // Times are in seconds, one minute apart: entry 1 gets 1735600060 and entry 25
                // gets 1735601500, so entry 25 is the newest.
                update.put("created_at", String.valueOf(1735600000 + i * 60));
                update.put("updated_at", String.valueOf(1735600000 + i * 60));
            }
        });
        // the user pulls the list down for the latest
        feedList(top).onRefresh();
        top = StartApp.follow(top);
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        // a page: the newest 20 updates
        assertEquals(21, list.getAdapter().getItemCount());
        assertNotNull(Screens.row(list, "Brew log entry 25"));
        list.scrollToPosition(0);

        scrollToTheEnd(top, list);
        List<String> all = Screens.rows(list);
        for (int i = 1; i <= 25; i++)
            assertTrue("Brew log entry " + i, all.contains("Brew log entry " + i));
        // The first and last index of the oldest entry match, so loading the next page added no
        // duplicate rows.
        assertEquals(all.indexOf("Brew log entry 1"), all.lastIndexOf("Brew log entry 1"));
    }

    @Test
    public void feedSettingsTurnOnATabThatTheFeedThenShows() throws Exception {
        Activity feed = Screens.landing();
        TabLayout tabs = feed.findViewById(R.id.tabsLayout);
        // With only the default feed tab, the tab strip is hidden.
        assertEquals(View.GONE, tabs.getVisibility());

        // The 1000 ms rest lets the settings screen load its tab configuration before rows are
        // looked up.
        Activity settings = Screens.after(1000, Screens.tapHeaderAction(feed, R.string.settings_str));
        assertEquals(FeedSettingScreen.class, settings.getClass());
        RecyclerView order = settings.findViewById(R.id.feedFilterOrderRecyclerView);
        View mentions = Screens.row(order, settings.getString(R.string.str_my_mentioned));
        assertNotNull(Screens.rows(order).toString(), mentions);
        ((CompoundButton) Screens.find(mentions, R.id.swtich)).performClick();
        // Back is sent as a key event so the screen's onKeyDown path runs, which is where the
        // change is saved and the screen closed.
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        feed = StartApp.follow(settings);

        JSONObject held = Screens.sendAs("alice", "alice-pass", "GET", "feeds/tab_settings.json", null);
        // The server holds the flag as a string, so it is compared with "true".
        assertEquals("true", held.getJSONObject("feed").getJSONObject("feed_tab_config").getString("mentions"));
        assertEquals(BaseFeedListActivity.class, feed.getClass());
        assertEquals(View.VISIBLE, tabs.getVisibility());
        // Two tabs: the default one, then Mentions at index 1.
        assertEquals(2, tabs.getTabCount());
        assertEquals(feed.getString(R.string.str_my_mentioned), tabs.getTabAt(1).getText().toString());
    }

    /** Job 28: the feed's tab configuration, loaded from the server; a team moved to the secondary tab is saved there. */
    @Test
    public void aTeamMovedToTheSecondaryNewsFeedTabIsSavedOnTheServer() throws Exception {
        Activity feed = Screens.landing();
        Activity settings = Screens.after(1000, Screens.tapHeaderAction(feed, R.string.settings_str));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.feedTabConfig).getVisibility());
        Activity config = Screens.tap(settings, R.id.feedTabConfig);
        assertEquals(FeedTabConfigurationScreen.class, config.getClass());
        FeedTabConfigurationScreen screen = (FeedTabConfigurationScreen) config;
        TextView primaryTab = screen.getBinding().teamPeopleSelectorLayout.selectTeamBtn;
        TextView secondaryTab = screen.getBinding().teamPeopleSelectorLayout.selectPeopleBtn;
        // alice's teams, all in the primary tab
        assertEquals("Primary (2)", primaryTab.getText().toString());
        assertEquals("Secondary ", secondaryTab.getText().toString());
        RecyclerView primary = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PrimaryConfigurationFragment).map(f -> ((BaseFeedConfigFragment) f).getBinding().configList)
                .findFirst().get();
        assertNotNull(Screens.rows(primary).toString(), Screens.row(primary, "Brewing"));

        // Tapping a team's row in the primary list moves it to the secondary tab; both counts
        // change at once.
        Screens.tapRow(config, primary, "Social Club");
        assertNull(Screens.row(primary, "Social Club"));
        assertEquals("Primary (1)", primaryTab.getText().toString());
        assertEquals("Secondary (1)", secondaryTab.getText().toString());
        config.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settings = StartApp.follow(config);
        assertEquals(FeedSettingScreen.class, settings.getClass());

        JSONObject held = Screens.sendAs("alice", "alice-pass", "GET", "feeds/feed_settings.json", null).getJSONObject("feed");
        assertEquals("Social Club", held.getJSONArray("secondary_feed_settings").getJSONObject(0).getString("name"));
        // After the move the server holds one primary team and Social Club first in the secondary
        // list.
        assertEquals(1, held.getJSONArray("primary_feed_settings").length());
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(BaseFeedListActivity.class, StartApp.follow(settings).getClass());
    }

    /** Job 28: tabs switched on and renamed in one visit are saved together; the feed shows them by their new names. */
    @Test
    public void tabsSwitchedOnAndRenamedInOneVisitAreSavedTogether() throws Exception {
        Activity feed = Screens.landing();
        Activity settings = Screens.after(1000, Screens.tapHeaderAction(feed, R.string.settings_str));
        RecyclerView order = settings.findViewById(R.id.feedFilterOrderRecyclerView);
        ((CompoundButton) Screens.find(Screens.row(order, "Secondary"), R.id.swtich)).performClick();
        ((CompoundButton) Screens.find(Screens.row(order, settings.getString(R.string.unwatch)), R.id.swtich)).performClick();
        // The show-in-feed page is the fragment tagged "showInFeed", where the secondary tab's
        // name is typed.
        Screens.tap(settings, R.id.showInFeed);
        ((com.ms.engage.ui.feed.setting.ShowInFeedFragment) ((FeedSettingScreen) settings).getSupportFragmentManager()
                .findFragmentByTag("showInFeed")).getBinding().secondaryRenameEdit.setText("Taproom");
        // back saves the names and closes the page, back again saves the tabs and closes the settings
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back closes only the page; the second closes the settings screen.
        StartApp.follow(settings);
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        feed = StartApp.follow(settings);

        JSONObject held = Screens.sendAs("alice", "alice-pass", "GET", "feeds/tab_settings.json", null).getJSONObject("feed");
        assertEquals("true", held.getJSONObject("feed_tab_config").getString("secondary"));
        assertEquals("true", held.getJSONObject("feed_tab_config").getString("pinned"));
        assertEquals("Taproom", held.getString("secondary_news_feed_label"));
        TabLayout tabs = feed.findViewById(R.id.tabsLayout);
        // Three tabs, with the renamed secondary tab at index 1.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Taproom", tabs.getTabAt(1).getText().toString());
    }

    /** Job 28: on the show-in-feed page the single-tab row picks one tab (one name field), the two-tab row two. */
    @Test
    public void theSingleTabRowPicksOneTabAndTheTwoTabRowTwo() throws Exception {
        Activity settings = Screens.after(1000, Screens.tapHeaderAction(Screens.landing(), R.string.settings_str));
        Screens.tap(settings, R.id.showInFeed);
        com.ms.engage.ui.feed.setting.ShowInFeedFragment page = (com.ms.engage.ui.feed.setting.ShowInFeedFragment)
                ((FeedSettingScreen) settings).getSupportFragmentManager().findFragmentByTag("showInFeed");
        // The single-tab row shows the one name field myFeedRename; the two-tab row shows
        // secondaryRename.
        Screens.tap(settings, R.id.singleTabLayout);
        assertTrue(page.isSingleTab());
        assertEquals(View.VISIBLE, page.getBinding().myFeedRename.getVisibility());
        Screens.tap(settings, R.id.twoTabLayout);
        assertFalse(page.isSingleTab());
        assertEquals(View.VISIBLE, page.getBinding().secondaryRename.getVisibility());
    }

    @Test
    public void anAlertPostPopsUpOnTheLandingFeedAndTheAcknowledgementIsHeld() throws Exception {
        Map<String, Object> alert = new HashMap<>();
        // before bob logs in, alice (an admin) sends an alert post that asks to be acknowledged
        Activity feed = Screens.logInAfter("bob", "bob-pass", () -> {
            alert.put("title", "Kettle 2 out of service");
            alert.put("description", "<p>Do not use kettle 2 until its valve is replaced.</p>");
            alert.put("is_alert_post", "true");
            alert.put("is_post_ack_required", "true");
            // The copy is what gets stored; putAll then brings the server's fields, among them its
            // id, into the alert map for the later lookup.
            alert.putAll(StartApp.server.add("posts", new HashMap<>(alert), "alice"));
        });
        // Two rests of 300 ms each give the feed's work after login time to add the popup
        // fragment.
        feed = Screens.after(300, Screens.after(300, feed));

        androidx.fragment.app.DialogFragment popup = (androidx.fragment.app.DialogFragment) ((BaseFeedListActivity) feed)
                .getSupportFragmentManager().findFragmentByTag("AlertPostFragment");
        assertNotNull(StartApp.describe(feed), popup);
        assertNotNull(Screens.withText(popup.requireView(), "Kettle 2 out of service"));
        popup.requireView().findViewById(R.id.alertAckBtn).performClick();
        StartApp.follow(feed);

        Map<String, Object> held = Screens.stored("posts", "id", (String) alert.get("id")).get(0);
        // "2" is expected among the acknowledging ids as the id of bob, the user who clicked.
        assertTrue(String.valueOf(held.get("acknowledged_by")), ((List<?>) held.get("acknowledged_by")).contains("2"));
        // acknowledged, it does not pop up again when the user comes back to the feed
        Screens.home();
        // Home then back leaves the feed and returns; the popup must be missing or no longer
        // added.
        feed = Screens.after(300, Screens.back());
        androidx.fragment.app.Fragment again = ((BaseFeedListActivity) feed).getSupportFragmentManager().findFragmentByTag("AlertPostFragment");
        assertTrue(again == null || !again.isAdded());
    }

    /** Taps the clickable view around the text in the row; returns the screen once the app rests. */
    static Activity tapIn(Activity top, View row, String text) throws Exception {
        View view = Screens.withText(row, text);
        assertNotNull(text + " in " + Screens.texts(row), view);
        // Climbs to the nearest clickable ancestor and stops at the root, whose parent is not a
        // View.
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        return StartApp.follow(top);
    }

    /** A colleague mentioned in an update (held as the mention's link) opens their profile when tapped in the feed. */
    @Test
    public void aMentionTappedInAnUpdateOpensTheColleaguesProfile() throws Exception {
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS",
                "body", "Ready for &lt;a href='mention/2:-:Bob Barley:true'&gt;Bob Barley&lt;/a&gt; to pitch.")), "alice"));
        android.widget.TextView update = Screens.withText(top.findViewById(R.id.direct_msg_recycler), "Ready for Bob Barley to pitch.");
        ((android.text.Spanned) update.getText()).getSpans(0, update.length(), android.text.style.ClickableSpan.class)[0].onClick(update);
        Activity profile = StartApp.follow(top);

        assertEquals(com.ms.engage.ui.ColleagueProfileView.class, profile.getClass());
        assertTrue(StartApp.describe(profile), StartApp.describe(profile).contains("Bob Barley"));
    }

    @Test
    public void seeTranslationShowsAnUpdateInAnotherLanguageInTheUsersOwn() throws Exception {
        // bob shares an update in French, and one in English
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> {
            StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "body", "The hop harvest starts Monday.",
                    "msg_locale", "en")), "bob");
            StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "body", "La bière de saison est prête.",
                    "msg_locale", "fr")), "bob");
        });
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        // only the one in another language than alice's offers a translation
        assertNull(Screens.withText(Screens.row(list, "The hop harvest starts Monday."), "See translation"));
        assertNull(Screens.withText(Screens.row(list, "Welcome to the brewery's new intranet!"), "See translation"));

        // The 600 ms rest lets the translation request return before the translated row is looked
        // up.
        top = Screens.after(600, tapIn(top, Screens.row(list, "La bière de saison est prête."), "See translation"));
        View row = Screens.row(list, "The seasonal beer is ready.");
        assertNotNull(StartApp.describe(top), row);
        // and back to the original
        top = tapIn(top, row, "See original");
        assertNotNull(Screens.withText(Screens.row(list, "La bière de saison est prête."), "See translation"));
    }

    @Test
    public void postIdeaAndEventRowsShowWhatTheyAreAbout() throws Exception {
        // Event times are in seconds; the end is 7200 seconds (two hours) after the start, and
        // formatTimeForEvent gets the start in milliseconds.
        long start = 1900000000L;
        // bob shares a post into the feed, an idea, and an event of the taproom
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> {
            StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "category", "P", "body", "Spring seasonal lineup")), "bob");
            StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "category", "I", "idea_title", "A winter stout",
                    "body", "Oats, roasted barley, a touch of vanilla.")), "bob");
            StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "category", "E", "body", "Tasting night",
                    "start_date", String.valueOf(start), "end_date", String.valueOf(start + 7200), "location", "Taproom")), "bob");
        });
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        assertNotNull(StartApp.describe(top), Screens.row(list, "Spring seasonal lineup"));
        assertNotNull(Screens.row(list, "A winter stout"));
        // The event row is found by its "Notes:" text; its texts must hold the formatted start and
        // end with the location.
        List<String> event = Screens.texts(Screens.row(list, "Notes: Tasting night"));
        String day = TimeUtility.formatTimeForEvent(start * 1000);
        assertTrue(event.toString(), event.stream().anyMatch(text -> text.contains(day)));
        assertTrue(event.toString(), event.stream().anyMatch(text -> text.endsWith("Taproom")));
    }

    @Test
    public void theLatestCommentOfAnUpdateShowsInItsRowAndTranslates() throws Exception {
        // bob answers alice's update in Spanish
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> {
            Map<String, Object> update = StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "body", "Our stout won a medal.")), "alice");
            StartApp.server.add("comments", new HashMap<>(Map.of("feed_id", update.get("id"), "body", "Enhorabuena al equipo.", "msg_locale", "es")), "bob");
            // The translation record gives the text the fake server returns for Spanish to
            // English.
            StartApp.server.add("translations", new HashMap<>(Map.of("source", "es", "target", "en", "text", "Enhorabuena al equipo.",
                    "translated", "Congratulations to the team.")), "alice");
        });
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        View row = Screens.row(list, "Our stout won a medal.");
        assertNotNull(StartApp.describe(top), Screens.withText(row, "Enhorabuena al equipo."));
        top = Screens.after(600, tapIn(top, row, "See translation"));
        assertNotNull(StartApp.describe(top), Screens.withText(Screens.row(list, "Our stout won a medal."), "Congratulations to the team."));
    }

    /** A link in a row's web content that no installed app opens is left alone, instead of ending the app. */
    @Test
    public void aLinkInARowsWebContentThatNoAppOpensIsLeftAlone() throws Exception {
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> {
            Map<String, Object> update = StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS", "body", "Tasting notes inside.")), "alice");
            StartApp.server.add("comments", new HashMap<>(Map.of("feed_id", update.get("id"), "body", "See the batch log.")), "bob");
        });
        View row = Screens.row(top.findViewById(R.id.direct_msg_recycler), "Tasting notes inside.");
        android.webkit.WebView web = (android.webkit.WebView) Screens.find(row, R.id.feed_web_view);
        // checkActivities(true) makes Robolectric throw when an intent is started that no activity
        // resolves, so a crash here would fail the test.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        // A request for a custom scheme no installed app handles, marked as a main-frame tap with
        // a gesture.
        android.webkit.WebResourceRequest tap = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("brewlog://batch/42"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        // True means the client took the link itself, and reaching the assertion means no
        // exception escaped.
        assertTrue(org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, tap));
    }
}
