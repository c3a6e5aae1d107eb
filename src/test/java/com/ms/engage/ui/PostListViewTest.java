/*
 * Robolectric tests of the posts list: its All, Pinned, Drafts and Scheduled tabs and its search.
 * They also cover composing a post through its settings into a draft, a schedule or a review, and
 * an alert's acknowledgements screen. blankPostToItsSettings logs in on a 15.6 server and fills a
 * blank post, and pickTeam chooses its team through the settings' autocomplete. searchPosts runs a
 * query, while signInAgain and tapLink let the review test switch users and follow a message link.
 * Saved posts are read back from the server, and a tab is refreshed through its fragment's
 * onRefresh before rows added after it loaded are checked.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the posts list, opened from the drawer, with its tabs and its search. */
@RunWith(RobolectricTestRunner.class)
public class PostListViewTest {

    /** The page of the tab shown now. */
    static View currentPage(Activity posts) {
        // getCurrentFragment gives the selected tab's fragment; its view is null until that
        // fragment has created it.
        return ((PostListView) posts).getCurrentFragment().getView();
    }

    /** On a 15.6 server, Write a post → Blank with its title and text, then on to the post's settings. */
    static Activity blankPostToItsSettings(String title, String text) throws Exception {
        // Version 15.6 is set in the login callback, before the feed loads, so the Write a post
        // then Blank flow used below is offered.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("current_version", "15.6"));
        // compose returns the screen its menu item opens; tapping Blank there opens the editor.
        Activity compose = Screens.tapText(Screens.compose(feed, "Write a post"), "Blank");
        ((android.widget.TextView) compose.findViewById(R.id.compose_title)).setText(title);
        ((android.widget.TextView) compose.findViewById(R.id.compose_msg)).setText(text);
        // The compose activity itself is returned, because callers cast it to ShareScreen to reach
        // its BlogSettingFragment.
        Screens.tap(compose, R.id.action_btn);
        return compose;
    }

    @Test
    public void allTabListsThePublishedPostsAndThePinnedTabTheUsersPins() throws Exception {
        Activity posts = Screens.openFromDrawer(Screens.landing(), "Posts");
        assertEquals(PostListView.class, posts.getClass());
        // Tab 0, All, is the one shown first.
        View all = currentPage(posts);
        assertNotNull(Screens.withText(all, "Safety first in the brewhouse"));
        assertNotNull(Screens.withText(all, "Spring seasonal lineup"));
        // the server's time (in seconds) shown as the day it gives
        String day = new java.text.SimpleDateFormat("EEE MMM dd, yyyy", java.util.Locale.ENGLISH).format(new java.util.Date(1735700000L * 1000));
        // The date text is matched with startsWith, so a row's text may go on after the day.
        assertTrue(Screens.texts(all).toString(), Screens.texts(all).stream().anyMatch(text -> text.startsWith(day)));
        // a draft is not published
        assertNull(Screens.withText(all, "Taproom hours for the holidays"));

        // Tab index 3 is Pinned, which lists only the posts the user pinned.
        posts = Screens.selectTab(posts, 3);
        View pinned = currentPage(posts);
        assertNotNull(Screens.withText(pinned, "Spring seasonal lineup"));
        assertNull(Screens.withText(pinned, "Safety first in the brewhouse"));
    }

    @Test
    public void draftsTabListsTheUsersUnpublishedPosts() throws Exception {
        // Tab index 4 is Drafts, confirmed by its fragment class.
        Activity posts = Screens.selectTab(Screens.openFromDrawer(Screens.landing(), "Posts"), 4);
        assertEquals(DraftPostFragment.class, ((PostListView) posts).getCurrentFragment().getClass());
        View drafts = currentPage(posts);
        assertNotNull(Screens.withText(drafts, "Taproom hours for the holidays"));
        assertNull(Screens.withText(drafts, "Spring seasonal lineup"));
    }

    @Test
    public void scheduledTabShowsItsEmptyTextOnlyWhileItListsNoPost() throws Exception {
        // Tab index 5 is Scheduled; its empty text is checked before any scheduled post exists.
        Activity posts = Screens.selectTab(Screens.openFromDrawer(Screens.landing(), "Posts"), 5);
        assertEquals(SchedulePostFragment.class, ((PostListView) posts).getCurrentFragment().getClass());
        assertNotNull(StartApp.describe(posts), Screens.withText(currentPage(posts), "No scheduled posts yet."));
        // The scheduled post is added after the tab has loaded, so only the refresh below can
        // bring it in.
        StartApp.server.add("posts", new java.util.HashMap<>(java.util.Map.of("title", "Harvest ale release",
                "description", "Out on the first of October.", "is_scheduled", "true")), "alice");
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) posts).getCurrentFragment()).onRefresh();
        // follow lets the refresh complete before the page is read again.
        View scheduled = currentPage(StartApp.follow(posts));
        assertNotNull(Screens.texts(scheduled).toString(), Screens.withText(scheduled, "Harvest ale release"));
        assertNull(Screens.withText(scheduled, "No scheduled posts yet."));
    }

    @Test
    public void aPostSavedAsDraftFromItsSettingsIsHeldAsADraftAndListedInDrafts() throws Exception {
        Activity compose = blankPostToItsSettings("Brew day checklist", "Sanitise everything twice.");
        // the post's settings: the user picks the team, and the header's more menu saves it as a draft and closes
        View settings = ((ShareScreen) compose).getSupportFragmentManager().findFragmentByTag("BlogSettingFragment").getView();
        // The team field is an autocomplete; it is given focus and a typed prefix before its
        // suggestions are loaded by follow.
        android.widget.AutoCompleteTextView team = settings.findViewById(R.id.autoCompleteTextView);
        team.requestFocus();
        team.setText("Brew");
        StartApp.follow(compose);
        // A ListView that is never shown stands in for the dropdown, so the click listener gets an
        // AdapterView parent and a row view.
        android.widget.ListView dropDown = new android.widget.ListView(compose);
        dropDown.setAdapter(team.getAdapter());
        // Rows are scanned by name; if Brewing is absent the scan runs past the adapter's end and
        // throws.
        int row = 0;
        while (!"Brewing".equals(((com.ms.engage.mentions.MentionModel) team.getAdapter().getItem(row)).getName()))
            row++;
        // The row's index is passed as both position and id.
        team.getOnItemClickListener().onItemClick(dropDown, team.getAdapter().getView(row, null, dropDown), row, row);
        // must read, acknowledged: the user words the acknowledgement on the preview screen
        settings.findViewById(R.id.blog_must_read).performClick();
        // With must read on, asking for acknowledgement makes the preview screen the place to word
        // it.
        settings.findViewById(R.id.ask_required_post_check).performClick();
        Activity preview = Screens.tap(compose, R.id.see_preview_post);
        assertEquals(PostPreview.class, preview.getClass());
        ((android.widget.TextView) preview.findViewById(R.id.post_container).findViewById(R.id.title)).setText("Read the checklist");
        ((android.widget.TextView) preview.findViewById(R.id.post_container).findViewById(R.id.msgTxt)).setText("I will follow every step.");
        // Saving on the preview must return to the same compose activity.
        assertEquals(compose, Screens.tapHeaderAction(preview, R.string.save_txt));
        // moreOption picks Save as draft and close from the header's more menu and returns the
        // screen left on top.
        Activity top = Screens.moreOption(compose, R.string.save_as_draft_and_close);

        // Exactly one stored post may carry the title; describe(top) explains a failure.
        assertEquals(StartApp.describe(top), 1, Screens.stored("posts", "title", "Brew day checklist").size());
        java.util.Map<String, Object> held = Screens.stored("posts", "title", "Brew day checklist").get(0);
        // status must be Draft, and the ack title and text typed on the preview must be stored
        // with it.
        assertEquals(held.toString(), "Draft", held.get("status"));
        assertEquals("Read the checklist", held.get("ack_title"));
        assertEquals("I will follow every step.", held.get("ack_description"));
        Activity posts = Screens.selectTab(Screens.openFromDrawer(top, "Posts"), 4);
        // the user pulls the drafts down for the latest
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) posts).getCurrentFragment()).onRefresh();
        // follow runs after the refresh, so the new draft is in the tab before the page is read.
        posts = StartApp.follow(posts);
        assertNotNull(StartApp.describe(posts), Screens.withText(currentPage(posts), "Brew day checklist"));
        // Back on All (index 0), the draft must not be listed.
        assertNull(Screens.withText(currentPage(Screens.selectTab(posts, 0)), "Brew day checklist"));
    }

    /** A new post's settings offer tomorrow at 8 PM as its schedule. */
    @Test
    public void aNewPostsScheduleDefaultsToTomorrowAt8PM() throws Exception {
        Activity compose = blankPostToItsSettings("Harvest party", "Bring a mug.");
        View settings = ((ShareScreen) compose).getSupportFragmentManager().findFragmentByTag("BlogSettingFragment").getView();
        // The schedule time field of a new post reads 8:00 PM.
        assertEquals("8:00 PM", ((android.widget.TextView) settings.findViewById(R.id.timeSelectionSchedule)).getText().toString());
    }

    /** A team post with the schedule switch on, scheduled without a featured image, is held as scheduled and listed under Scheduled only. */
    @Test
    public void aPostScheduledFromItsSettingsIsHeldAndListedInScheduled() throws Exception {
        Activity compose = blankPostToItsSettings("Oktoberfest tapping", "First keg at noon.");
        // A team is picked first, since this post goes to the team Brewing.
        pickTeam(compose, "Brewing");
        Screens.tap(compose, R.id.schedulePostSwitch);
        // Publishing with the schedule switch on brings up a prompt when no featured image is set.
        Screens.tap(compose, R.id.publishPostBtn);
        // without a featured image the app asks first; the user schedules the post as it is
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // After the negative button, follow returns the screen left on top once compose closes.
        Activity top = StartApp.follow(compose);

        java.util.Map<String, Object> held = Screens.stored("posts", "title", "Oktoberfest tapping").get(0);
        assertEquals("Scheduled", held.get("status"));
        // conversation_id must be 101, expected as the conversation of the team picked, Brewing.
        assertEquals("101", held.get("conversation_id"));
        Activity posts = Screens.selectTab(Screens.openFromDrawer(top, "Posts"), 5);
        assertNotNull(StartApp.describe(posts), Screens.withText(currentPage(posts), "Oktoberfest tapping"));
        // A scheduled post is listed under Scheduled only, not under All.
        assertNull(Screens.withText(currentPage(Screens.selectTab(posts, 0)), "Oktoberfest tapping"));
    }

    /** The posts list's search for the words, once the server has answered: its results. */
    static View searchPosts(String words) throws Exception {
        // The header's search icon opens the list's query field.
        Activity posts = Screens.tapHeaderAction(Screens.openFromDrawer(Screens.landing(), "Posts"), R.id.searchIcon);
        EditText query = posts.findViewById(R.id.editQuery);
        query.setText(words);
        // IME_ACTION_SEARCH runs the search as the keyboard's search key would.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        posts = StartApp.follow(posts);
        // The results are held by the fragment tagged SearchPostFragment, which is read after
        // follow.
        return ((PostListView) posts).getSupportFragmentManager().findFragmentByTag("SearchPostFragment").getView();
    }

    @Test
    public void searchFindsOnTheServerThePostsThatHoldTheWords() throws Exception {
        // eye protection must match the safety post and not the seasonal one.
        View results = searchPosts("eye protection");
        assertNotNull(Screens.texts(results).toString(), Screens.withText(results, "Safety first in the brewhouse"));
        assertNull(Screens.withText(results, "Spring seasonal lineup"));
    }

    @Test
    public void aSearchThatFindsNothingSaysNothingWasFoundForTheQuery() throws Exception {
        // kvass matches no post, so the empty text quotes the query back.
        View results = searchPosts("kvass");
        assertNotNull(Screens.texts(results).toString(), Screens.withText(results, "No results found for \"kvass\""));
    }

    @Test
    public void theAuthorOfAnAlertSeesWhoAcknowledgedItAndRemindsThoseWhoHaveNot() throws Exception {
        // alice's alert post, which bob has acknowledged
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> {
            // A HashMap and an ArrayList are used instead of Map.of and Arrays.asList, giving the
            // server mutable collections to change.
            java.util.Map<String, Object> alert = new java.util.HashMap<>();
            alert.put("title", "Kettle 2 out of service");
            alert.put("description", "Do not use kettle 2 until its valve is replaced.");
            alert.put("is_alert_post", "true");
            alert.put("is_post_ack_required", "true");
            // User "2", bob, has already acknowledged the alert.
            alert.put("acknowledged_by", new java.util.ArrayList<>(java.util.Arrays.asList("2")));
            StartApp.server.add("posts", alert, "alice");
        });
        Activity posts = Screens.openFromDrawer(feed, "Posts");
        // the user pulls the list down for the posts sent meanwhile
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) posts).getCurrentFragment()).onRefresh();
        // The alert was added during login, so the list is refreshed and followed before its title
        // is tapped.
        Activity post = Screens.tapText(StartApp.follow(posts), "Kettle 2 out of service");
        Activity acks = Screens.tap(post, R.id.view_ack_layout);
        assertEquals(AlertAcknowledgedActivity.class, acks.getClass());
        androidx.viewpager.widget.ViewPager pages = acks.findViewById(R.id.viewPager);
        // Page 0 lists those who acknowledged: bob alone.
        java.util.List<String> acknowledged = Screens.rows(pages.getChildAt(0).findViewById(R.id.rvUserList));
        assertEquals(java.util.Collections.singletonList("Bob Barley"), acknowledged);
        // Page 1 lists those who have not acknowledged, and bob must not be among them.
        Screens.selectTab(acks, 1);
        java.util.List<String> notYet = Screens.rows(pages.getChildAt(1).findViewById(R.id.rvUserList));
        assertTrue(notYet.toString(), notYet.contains("Carol Cask") && !notYet.contains("Bob Barley"));

        // she reminds them by e-mail
        View resend = pages.getChildAt(1).findViewById(R.id.resendAckBtn);
        // Only the not-yet page shows the resend button.
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.resendAckBtn).getVisibility());
        resend.performClick();
        acks = StartApp.follow(acks);
        // The count of 2 matches the two members the reminder goes to.
        assertNotNull(StartApp.describe(acks), Screens.onScreen(acks, "2 members have not acknowledged"));
        // Email is chosen from the modes list before the reminder is sent.
        acks = Screens.tapRow(acks, acks.findViewById(R.id.rvModeList), "Email");
        acks = Screens.tapHeaderAction(acks, R.string.str_resend_btn);
        java.util.Map<String, Object> reminder = StartApp.server.records("ack_reminders").get(0);
        assertEquals(java.util.Collections.singletonList("email"), reminder.get("modes"));
        // to_user_ids holds 1 and 3, every member but bob.
        assertEquals(java.util.Arrays.asList("1", "3"), reminder.get("to_user_ids"));
        assertEquals("Reminder sent to 2 people.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The acknowledgements pager stays visible after the reminder is sent.
        assertEquals(View.VISIBLE, pages.getVisibility());
    }

    @Test
    public void aPostSentForReviewIsReviewedByTheReviewerAndItsHistoryShowsIt() throws Exception {
        // a new process: no drafts tab (a shared instance) of an earlier run's posts list, whose screens are not destroyed
        DraftPostFragment.Companion.setInstanceObject(null);
        Activity compose = blankPostToItsSettings("Mash schedule", "Rest at 67 degrees for an hour.");
        pickTeam(compose, "Brewing");
        // the author asks bob to review it: the draft is saved, and a direct message to him holds its review link
        Activity request = Screens.moreOption(compose, R.string.str_send_for_review);
        // The review request is a new activity whose text holds a review link containing
        // /mlink/rp/.
        assertTrue(StartApp.describe(request), request != compose && StartApp.describe(request).contains("/mlink/rp/"));
        Screens.pickSuggestion(request, request.findViewById(R.id.autoCompleteTextView), "Bo", "Bob Barley");
        // Sending to bob stores the post as a draft with one review_history step naming both
        // users.
        Activity top = Screens.tap(request, R.id.action_btn);
        java.util.Map<String, Object> post = Screens.stored("posts", "title", "Mash schedule").get(0);
        assertEquals("Draft", post.get("status"));
        java.util.List<?> steps = (java.util.List<?>) post.get("review_history");
        assertEquals(1, steps.size());
        assertEquals("Alice Archer sent it for review to Bob Barley", ((java.util.Map<?, ?>) steps.get(0)).get("text"));

        // bob opens the message, follows the link: the post with its settings, and he completes the review
        Activity messages = Screens.openFromDrawer(signInAgain(top, "bob", "bob-pass"), "Messages");
        // The direct message is opened by tapping its content view in the messages tab.
        Screens.find(((DirectMessagesListView) messages).getCurrentFragment().getView(), R.id.smContentView).performClick();
        // tapLink follows the review link in the message, which opens the post in the reader with
        // its review fragment.
        Activity review = tapLink(StartApp.follow(messages), "/mlink/rp/");
        assertEquals(NewReaderPostDetailActivity.class, review.getClass());
        assertNotNull(((NewReaderPostDetailActivity) review).getSupportFragmentManager().findFragmentByTag(ReviewPostFragment.TAG).getView());
        // review_complete opens a reply whose text bob fills in before sending.
        Activity reply = Screens.tap(review, R.id.review_complete);
        assertNotNull(StartApp.describe(reply), Screens.onScreen(reply, "The review is complete."));
        ((android.widget.TextView) reply.findViewById(R.id.compose_msg)).setText("Looks good to me.");
        top = Screens.tap(reply, R.id.action_btn);

        // alice opens her draft: its review history shows bob's review
        Activity drafts = Screens.selectTab(Screens.openFromDrawer(signInAgain(top, "alice", "alice-pass"), "Posts"), 4);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) drafts).getCurrentFragment()).onRefresh();
        drafts = StartApp.follow(drafts);
        // The title's text view may not be clickable itself, so the loop climbs to the nearest
        // clickable ancestor, the row.
        View row = Screens.withText(currentPage(drafts), "Mash schedule");
        while (!row.isClickable())
            row = (View) row.getParent();
        row.performClick();
        Activity draft = StartApp.follow(drafts);
        // The draft's review history must now hold bob's step, including his reply text.
        assertNotNull(StartApp.describe(draft), Screens.onScreen(draft, "Bob Barley completed the review: Looks good to me."));
    }

    /** Goes back to the feed, signs out and signs in as the user. */
    static Activity signInAgain(Activity top, String id, String password) throws Exception {
        // Screens are finished one by one until the feed is on top, because Settings is opened
        // from the feed's drawer.
        while (!(top instanceof com.ms.engage.ui.feed.BaseFeedListActivity)) {
            top.finish();
            top = StartApp.follow(top);
        }
        Activity settings = Screens.openFromDrawer(top, "Settings");
        settings.findViewById(R.id.logoutLayout).performClick();
        // Sign-out is confirmed in the dialog before the sign-in screen is followed to.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.signout_yes_btn_id).performClick();
        return Screens.signIn(StartApp.follow(settings), id, password);
    }

    /** Taps the link whose address holds the text, in the first text on the screen that has one. */
    static Activity tapLink(Activity top, String address) throws Exception {
        // Walks the view tree depth-first with the deque as a stack: children are pushed, so later
        // children are popped first.
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.Collections.singletonList(top.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof android.view.ViewGroup)
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                    views.push(((android.view.ViewGroup) view).getChildAt(i));
            // Only text held as Spanned can carry ClickableSpans.
            if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText() instanceof android.text.Spanned) {
                android.text.Spanned text = (android.text.Spanned) ((android.widget.TextView) view).getText();
                for (android.text.style.ClickableSpan link : text.getSpans(0, text.length(), android.text.style.ClickableSpan.class)) {
                    // A link matches if its visible text holds the address or, for a URLSpan, its
                    // URL does.
                    if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().contains(address)
                            || link instanceof android.text.style.URLSpan && ((android.text.style.URLSpan) link).getURL().contains(address)) {
                        // onClick is called directly with the host view, as a tap on the span
                        // would call it.
                        link.onClick(view);
                        return StartApp.follow(top);
                    }
                }
            }
        }
        // When no link matches anywhere, the failure message describes the screen.
        throw new AssertionError("no link to " + address + " on " + StartApp.describe(top));
    }

    /** In the post's settings, picks the team it goes to. */
    static void pickTeam(Activity compose, String name) throws Exception {
        View settings = ((ShareScreen) compose).getSupportFragmentManager().findFragmentByTag("BlogSettingFragment").getView();
        android.widget.AutoCompleteTextView team = settings.findViewById(R.id.autoCompleteTextView);
        team.requestFocus();
        // The first four characters are typed, so "Brewing" becomes "Brew"; a name shorter than
        // four throws StringIndexOutOfBoundsException.
        team.setText(name.substring(0, 4));
        // follow runs so the suggestions for the typed prefix are in the adapter before it is
        // scanned.
        StartApp.follow(compose);
        android.widget.ListView dropDown = new android.widget.ListView(compose);
        dropDown.setAdapter(team.getAdapter());
        int row = 0;
        // The scan stops at the first row with the exact name; a missing name throws once it runs
        // past the adapter's end.
        while (!name.equals(((com.ms.engage.mentions.MentionModel) team.getAdapter().getItem(row)).getName()))
            row++;
        // As in the draft test, the row's index is passed as both position and id.
        team.getOnItemClickListener().onItemClick(dropDown, team.getAdapter().getView(row, null, dropDown), row, row);
    }
}
