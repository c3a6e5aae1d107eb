/*
 * Exercises a feed item's details screen against the test server. Comments are posted through the
 * compose box and read back from the server's comments records. Likes and HaHa reactions are
 * checked both in the feed record's liked_by and haha_by lists and in the tabs of the reactions
 * screen. A podcast link is tapped, and attached files are listed and opened. Tests that need
 * extra feed data add it through Screens.logInAfter, so the feed holds the data once the user is
 * logged in. WELCOME and the static helpers are package-visible so that other tests can reuse
 * them.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.tabs.TabLayout;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.databinding.DeleteLaterFeedDetailsHeaderBinding;
import com.ms.engage.service.AudioExoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Job 13: a feed item's details, opened from the feed, with its comments and reactions. */
@RunWith(RobolectricTestRunner.class)
public class FeedDetailsViewTest {

    /**
     * The text of the update with id 401; tests open the update by this text and then check the
     * server records for 401.
     */
    static final String WELCOME = "Welcome to the brewery's new intranet!";

    /**
     * Keeps the server's record order, so the newest comment on an update comes last; calling
     * equals on feedId copes with records that have no feed_id.
     */
    static List<Map<String, Object>> commentsOn(String feedId) {
        return StartApp.server.records("comments").stream().filter(c -> feedId.equals(c.get("feed_id")))
                .collect(Collectors.toList());
    }

    /**
     * Types the text, taps send, and returns whatever activity is on top afterwards.
     */
    static Activity comment(Activity details, String text) throws Exception {
        ((TextView) details.findViewById(R.id.compose_message_edit_text)).setText(text);
        details.findViewById(R.id.send_btn_lyt).performClick();
        return StartApp.follow(details);
    }

    @Test
    public void aTappedUpdateShowsItsCommentsAndTakesANewOne() throws Exception {
        Activity details = Screens.openFeedItem(Screens.landing(), WELCOME);
        assertEquals(FeedDetailsView.class, details.getClass());
        assertNotNull(Screens.withText(details.getWindow().getDecorView(), "Looks great!"));
        assertNotNull(Screens.withText(details.getWindow().getDecorView(), "Bob Barley"));

        details = comment(details, "Cheers to that");
        List<Map<String, Object>> held = commentsOn("401");
        // Two is the single comment the update starts with ("Looks great!") plus the new one at
        // index 1.
        assertEquals(2, held.size());
        assertEquals("Cheers to that", held.get(1).get("body"));
        assertEquals("1", held.get(1).get("from_user_id"));
        assertNotNull(Screens.withText(details.getWindow().getDecorView(), "Cheers to that"));
    }

    @Test
    public void aBlankCommentIsNotSent() throws Exception {
        Activity details = Screens.openFeedItem(Screens.landing(), WELCOME);
        comment(details, "   ");
        // Still one: text made only of spaces does not create a comment.
        assertEquals(1, commentsOn("401").size());
    }

    @Test
    public void aLikeIsHeldAndTheReactionsListShowsWhoLiked() throws Exception {
        Activity details = Screens.openFeedItem(Screens.landing(), WELCOME);
        DeleteLaterFeedDetailsHeaderBinding header = ((FeedDetailsView) details).binding.detailsItemLayout;
        header.likeBtn.performClick();
        StartApp.follow(details);
        Map<String, Object> feed = StartApp.server.records("feeds").stream().filter(f -> "401".equals(f.get("id")))
                .findFirst().get();
        // liked_by holds user ids, and after one tap it holds only the liking user.
        assertEquals(Arrays.asList("1"), feed.get("liked_by"));
        assertEquals("1", header.likeTxtCount.getText().toString());

        header.likeCountLayout.performClick();
        Activity reactions = StartApp.follow(details);
        assertEquals(ListMemberReactionListView.class, reactions.getClass());
        // The screen description is the failure message, so a failing lookup shows what was on
        // screen.
        assertNotNull(StartApp.describe(reactions), Screens.withText(reactions.getWindow().getDecorView(), "Alice Archer"));
    }

    /** Job 59: a podcast link in an update, tapped in its details, plays the server's podcast in the audio player. */
    @Test
    public void aPodcastLinkInAnUpdatePlays() throws Exception {
        // A one-element array lets the lambda store the body it builds, because a plain local
        // variable cannot be assigned inside a lambda; the body is later used to open the item.
        String[] body = new String[1];
        // The link points at the test server's own host and port, with the post id Base64-encoded
        // and type=podcast in the query.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS",
                "body", body[0] = "Brew day, out now: https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/mlink/post/"
                        + java.util.Base64.getEncoder().encodeToString("1611".getBytes()) + "?type=podcast")), "bob"));
        PostListViewTest.tapLink(Screens.openFeedItem(feed, body[0]), "type=podcast");
        // The player service's companion holds the name of the item being played and the player
        // itself.
        assertEquals("Brew day, episode 1", AudioExoService.Companion.getName());
        assertTrue(AudioExoService.Companion.getPlayer().getPlayWhenReady());
    }

    @Test
    public void aHahaIsHeldApartFromTheLikesAndEachReactionListsItsPeople() throws Exception {
        // bob has liked the welcome update; alice long-presses it in the feed and picks HaHa
        Activity feed = Screens.logInAfter("alice", "alice-pass",
                () -> Screens.stored("feeds", "id", "401").get(0).put("liked_by", new ArrayList<>(Arrays.asList("2"))));
        // Finds the update's text inside its row of the feed list.
        View view = Screens.withText(Screens.row(feed.findViewById(R.id.direct_msg_recycler), WELCOME), WELCOME);
        // Climbs up from the text to the first long-clickable ancestor. If none exists, the climb
        // reaches the view root, which is not a View, and the cast fails.
        while (!view.isLongClickable())
            view = (View) view.getParent();
        view.performLongClick();
        // The reaction picker opens as a popup window; the label's parent is clicked, taking it as
        // the tappable item.
        View haha = Screens.withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "HaHa");
        ((View) haha.getParent()).performClick();
        StartApp.follow(feed);
        Map<String, Object> held = Screens.stored("feeds", "id", "401").get(0);
        // Bob's like (user 2) is untouched while alice's HaHa is stored in its own list, so the
        // two reactions are kept apart.
        assertEquals(Arrays.asList("2"), held.get("liked_by"));
        assertEquals(Arrays.asList("1"), held.get("haha_by"));

        Activity details = Screens.openFeedItem(feed, WELCOME);
        ((FeedDetailsView) details).binding.detailsItemLayout.likeCountLayout.performClick();
        Activity reactions = StartApp.follow(details);
        TabLayout tabs = reactions.findViewById(R.id.reaction_tabs);
        // Tab 0 counts likes and tab 2 counts HaHas; tab 1 is not checked here.
        assertEquals("Like(1)", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title_tab)).getText().toString());
        assertEquals("Haha(1)", ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.title_tab)).getText().toString());
        tabs.getTabAt(2).select();
        StartApp.follow(reactions);
        // A pager adapter tags each fragment "android:switcher:<pager id>:<position>", so position
        // 2 finds the HaHa page.
        View hahas = ((ListMemberReactionListView) reactions).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.reaction_pager + ":2").requireView();
        List<String> people = Screens.rows(hahas.findViewById(R.id.fragment_reaction_list));
        // Only alice reacted with HaHa, so bob's like must not put him on this list.
        assertTrue(people.toString(), people.contains("Alice Archer") && !people.contains("Bob Barley"));
    }

    @Test
    public void theFilesOfAnUpdateAreListedInItsDetailsAndItsAttachments() throws Exception {
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS",
                "body", "The label proofs are in.", "attachments", Arrays.asList(Map.of("id", "903", "name", "pale-ale.pdf", "size", "193"),
                        Map.of("id", "1604", "name", "Bottling line.mp4", "size", "12")))), "bob"));
        Activity details = Screens.openFeedItem(feed, "The label proofs are in.");
        View files = ((FeedDetailsView) details).binding.detailsItemLayout.attachmentsLayout;
        // The details list the file names in the same order as the record's attachments.
        assertEquals(Arrays.asList("pale-ale.pdf", "Bottling line.mp4"), Screens.texts(files));

        files.performClick();
        StartApp.follow(details);
        DialogFragment attachments = (DialogFragment) ((FeedDetailsView) details).getSupportFragmentManager().findFragmentByTag("dialog");
        ListView list = attachments.getDialog().findViewById(R.id.attachments_list);
        List<String> names = new ArrayList<>();
        // Each row is built through the adapter's getView rather than read from the list's
        // children, and the texts of all rows are gathered.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.addAll(Screens.texts(list.getAdapter().getView(i, null, list)));
        assertTrue(names.toString(), names.contains("pale-ale.pdf") && names.contains("Bottling line.mp4"));
    }

    /** Files attached in the app are held as the ids of their uploads: the details list them by name and one opens. */
    @Test
    public void theFilesAttachedInTheAppAreListedInTheDetailsAndOpen() throws Exception {
        // Here the attachments are bare upload ids, not maps with names, so the app has to resolve
        // each id to its file.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("feeds", new HashMap<>(Map.of("feed_type", "STS",
                "body", "Mash schedule for Friday.", "attachments", Arrays.asList("1612", "903"))), "bob"));
        Activity details = Screens.openFeedItem(feed, "Mash schedule for Friday.");
        // The ids resolve to names in order: 1612 to the mp3 and 903 to the same PDF used in the
        // previous test.
        assertEquals(Arrays.asList("Brew day 1.mp3", "pale-ale.pdf"), Screens.texts(((FeedDetailsView) details).binding.detailsItemLayout.attachmentsLayout));
        // Storage permission is granted before a file is opened.
        Screens.allowStorage();
        assertEquals(com.ms.engage.widget.MAPDFActivity.class, Screens.tapText(details, "pale-ale.pdf").getClass());
    }
}
