/*
 * Drives each kind of item the compose screen creates through the real screens: updates, rich
 * posts, photos and GIFs, polls, awards, greeting cards, ideas and alerts. Each test then checks
 * what the server stored and what the feed or list shows. Tests reach ShareScreen through
 * Screens.compose, composeMore or a post template. They fill fields by view id and send with share
 * or a tap on the action button. StartApp.follow and Screens.tap return whatever activity is on
 * top after the app settles. lastHeld reads the newest record of a kind, so each assertion relies
 * on the send being the last write of that kind.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.feed.greeting.GreetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Job 14: composing from the feed's compose menu; the new item is held by the server and tops the feed. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /**
     * Types the message, taps the action button and returns the top activity once the app settles.
     * After a successful send that is the feed; when the send is refused it is the compose screen
     * itself.
     */
    static Activity share(Activity compose, String text) throws Exception {
        ((TextView) compose.findViewById(R.id.compose_msg)).setText(text);
        compose.findViewById(R.id.action_btn).performClick();
        return StartApp.follow(compose);
    }

    /** The record of this kind the server stored last. */
    static Map<String, Object> lastHeld(String kind) {
        // Takes the last element of the server's list for that kind. On an empty list get(-1)
        // throws IndexOutOfBoundsException, so call it only after something of that kind was
        // stored.
        return StartApp.server.records(kind).get(StartApp.server.records(kind).size() - 1);
    }

    @Test
    public void anUpdateForMyFollowersIsHeldAndTopsTheFeed() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        assertEquals(ShareScreen.class, compose.getClass());
        // Picking people as the audience means no team is needed; without this tap the send is
        // refused, as aTeamUpdateWithoutATeamIsRefused shows.
        compose.findViewById(R.id.select_people_btn).performClick();
        Activity feed = share(compose, "Fresh hops arrived this morning.");

        assertEquals(BaseFeedListActivity.class, feed.getClass());
        Map<String, Object> held = StartApp.server.records("feeds").get(StartApp.server.records("feeds").size() - 1);
        assertEquals("Fresh hops arrived this morning.", held.get("body"));
        assertEquals("1", held.get("from_user_id"));
        // The feed's newest item is the first child of its list, so a sent update must appear
        // there with its text and the sender's name.
        RecyclerView list = feed.findViewById(R.id.direct_msg_recycler);
        assertNotNull(Screens.withText(list.getChildAt(0), "Fresh hops arrived this morning."));
        assertNotNull(Screens.withText(list.getChildAt(0), "Alice Archer"));
    }

    @Test
    public void aRichPostIsPublishedFromItsSettingsAndListedInPosts() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Write a post");
        compose.findViewById(R.id.select_people_btn).performClick();
        ((TextView) compose.findViewById(R.id.compose_title)).setText("Hop harvest report");
        // the user makes "Cascade" bold in the rich-text editor
        SpannableString text = new SpannableString("Cascade came in early this year.");
        // Bold covers characters 0 to 7, exactly the seven letters of Cascade, which is why the
        // stored HTML wraps only that word in b tags.
        text.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ((TextView) compose.findViewById(R.id.compose_msg)).setText(text);
        compose.findViewById(R.id.action_btn).performClick();
        // The first tap is Next, not send: the screen stays and shows the post's settings, and the
        // same button then reads Publish.
        StartApp.follow(compose);
        // Next shows the post's settings, with Publish
        assertEquals(View.VISIBLE, compose.findViewById(R.id.blog_setting_container).getVisibility());
        assertEquals(compose.getString(R.string.str_publish), ((TextView) compose.findViewById(R.id.action_btn)).getText().toString());
        compose.findViewById(R.id.action_btn).performClick();
        Activity feed = StartApp.follow(compose);

        Map<String, Object> held = StartApp.server.records("posts").get(StartApp.server.records("posts").size() - 1);
        assertEquals("Hop harvest report", held.get("title"));
        // Styled text is stored as RICH content rather than plain.
        assertEquals("RICH", held.get("post_content_type"));
        // the editor's HTML, its tags encoded as the app's request encoder sends a post's text
        assertEquals("&lt;b&gt;Cascade&lt;/b&gt; came in early this year.", held.get("description"));
        Activity posts = Screens.openFromDrawer(feed, "Posts");
        // StartApp.describe supplies the failure message, so a miss shows what the Posts screen
        // held.
        assertNotNull(StartApp.describe(posts), Screens.withText(((PostListView) posts).getCurrentFragment().getView(), "Hop harvest report"));
    }

    /**
     * Job 60: the compose screen's Camera takes a photo (the camera stand-in sees a plain grey scene), its preview
     * attaches it to the update, and the update goes out with it: the server holds the photo as the update's upload.
     */
    @Test
    public void aPhotoTakenWithTheCameraIsPostedWithTheUpdate() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        compose.findViewById(R.id.select_people_btn).performClick();
        // the phone has a camera and the user lets the app use it
        org.robolectric.Shadows.shadowOf(compose.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        org.robolectric.Shadows.shadowOf(compose.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity camera = Screens.tap(compose, R.id.camera_layout);
        // The camera's capture opens the attachment preview. The preview's action button returns
        // to the same compose instance, with one tile added to its attachment container.
        assertEquals(CameraXActivity.class, camera.getClass());
        Activity preview = Screens.tap(camera, R.id.capture_layout);
        assertEquals(AttachmentPreviewActivity.class, preview.getClass());
        assertEquals(compose, Screens.tap(preview, R.id.action_btn));
        assertEquals(1, ((android.view.ViewGroup) compose.findViewById(R.id.container_layout)).getChildCount());
        share(compose, "The new brewhouse, first light.");

        Map<String, Object> held = lastHeld("feeds");
        assertEquals("The new brewhouse, first light.", held.get("body"));
        Map<String, Object> upload = lastHeld("uploads");
        // The update's attachments list must be exactly the one upload's id, which ties the stored
        // photo to this update.
        assertEquals(java.util.Collections.singletonList(upload.get("id")), held.get("attachments"));
        // The captured file is looked up in the camera docs folder by the upload's name. Its bytes
        // must equal the Base64-decoded upload content, so the server received the photo
        // unaltered.
        java.io.File photo = new java.io.File(com.ms.engage.utils.FileUtility.getCameraDocsFolder(compose, 1), (String) upload.get("name"));
        assertArrayEquals(java.nio.file.Files.readAllBytes(photo.toPath()), java.util.Base64.getDecoder().decode((String) upload.get("content")));
    }

    /** Job 60: the remove mark on a photo attached to the update takes the photo off again. */
    @Test
    public void aPhotoAttachedToTheUpdateIsRemovedByItsRemoveMark() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        org.robolectric.Shadows.shadowOf(compose.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        org.robolectric.Shadows.shadowOf(compose.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        Activity camera = Screens.tap(compose, R.id.camera_layout);
        // Capture, then the preview's action button, nested, bring the user back to compose with
        // the photo attached.
        assertEquals(compose, Screens.tap(Screens.tap(camera, R.id.capture_layout), R.id.action_btn));
        android.view.ViewGroup tiles = compose.findViewById(R.id.container_layout);
        // Each tile carries its own remove mark; removing the only tile leaves the container
        // empty.
        tiles.getChildAt(0).findViewById(R.id.deleteSelected).performClick();
        assertEquals(0, tiles.getChildCount());
    }

    /** Job 60: a GIF the compose screen's GIF picker finds by a word (the GIF service's search) goes out with the update. */
    @Test
    public void aGifFoundInThePickerIsPostedWithTheUpdate() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        compose.findViewById(R.id.select_people_btn).performClick();
        pickGif(compose, "hops");
        share(compose, "The hops are in.");

        // Only the end of the stored URL is checked, so the test holds whatever host part the URL
        // carries.
        assertTrue(String.valueOf(lastHeld("feeds").get("gif_url")).endsWith("/media/1981.gif"));
    }

    /** The remove mark on a GIF picked for the update takes the GIF off, and the update goes out without it. */
    @Test
    public void aGifRemovedByItsRemoveMarkIsNotPostedWithTheUpdate() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        compose.findViewById(R.id.select_people_btn).performClick();
        pickGif(compose, "hops");
        android.view.ViewGroup tiles = compose.findViewById(R.id.container_layout);
        tiles.getChildAt(0).findViewById(R.id.deleteSelected).performClick();
        assertEquals(0, tiles.getChildCount());
        share(compose, "The hops are in.");

        assertEquals("The hops are in.", lastHeld("feeds").get("body"));
        Object gif = lastHeld("feeds").get("gif_url");
        // Either no gif_url or an empty one counts as sent without the GIF; the value itself
        // serves as the failure message.
        assertTrue(String.valueOf(gif), gif == null || "".equals(gif));
    }

    /** In the compose screen's GIF picker, searches the word and sends the first GIF of the grid back to the compose screen. */
    static void pickGif(Activity compose, String word) throws Exception {
        Activity picker = Screens.tap(compose, R.id.gif_layout);
        TextView search = picker.findViewById(R.id.filter_edit_text);
        search.setText(word);
        // Done on the keyboard starts the search; Screens.after then gives the results time to
        // arrive before the grid is read.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        Screens.after(500, picker);
        RecyclerView grid = (RecyclerView) Screens.find(picker.getWindow().getDecorView(), R.id.gif_list);
        // the user taps the first GIF of the grid as a phone lays it out
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        View gif = grid.getChildAt(0);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same instant, one pixel inside the first tile's corner, make a
        // tap that goes through the grid's touch handling, as a finger would.
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            grid.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, action, gif.getLeft() + 1, gif.getTop() + 1, 0));
        // Send returns the picked GIF to the same compose instance.
        assertEquals(compose, Screens.tap(picker, R.id.txt_send));
    }

    /** Job 60: paging the GIF picker past its first batch of trending GIFs brings the next ones, not the first again. */
    @Test
    public void pagingPastTheTrendingGifsBringsTheNextOnes() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        // the GIF service trends 51 GIFs, more than the picker's batch of 48
        Object image = StartApp.server.records("gifs").get(0).get("content");
        for (int i = 0; i < 48; i++)
            StartApp.server.add("gifs", Map.of("tags", java.util.List.of("trend"), "content", image), "alice");
        // The GIF URL cache is cleared so that the count below covers only what this picker loads.
        com.ms.engage.Cache.Cache.gifUrl.clear();
        Activity picker = Screens.tap(compose, R.id.gif_layout);
        ((androidx.viewpager.widget.ViewPager) picker.findViewById(R.id.pager)).setCurrentItem(2);
        Screens.after(500, picker);
        // 51 means each trending GIF is cached once: the first 48 plus the 3 the next batch
        // brings. Fetching the first batch again instead could not reach 51.
        assertEquals(51, com.ms.engage.Cache.Cache.gifUrl.size());
    }

    @Test
    public void aTeamUpdateWithoutATeamIsRefused() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        // The feed count is taken first; an unchanged count after the send shows nothing was
        // stored.
        int held = StartApp.server.records("feeds").size();
        // With no tap on the people button the update needs a team, so the send must be refused
        // with a toast while the screen stays.
        Activity top = share(compose, "Fresh hops arrived this morning.");
        assertEquals(ShareScreen.class, top.getClass());
        assertEquals(compose.getString(R.string.str_plz_select_team), ShadowToast.getTextOfLatestToast());
        assertEquals(held, StartApp.server.records("feeds").size());
    }

    @Test
    public void anUpdateToATeamPickedByNameIsHeldForTheTeamAndTopsTheFeed() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        // typing in the team field asks the server for teams and people by that name (request 539)
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Brew", "Brewing");
        Activity feed = share(compose, "Mash tun cleaned.");

        assertEquals("101", lastHeld("feeds").get("group_id"));
        assertEquals("Mash tun cleaned.", lastHeld("feeds").get("body"));
        assertNotNull(Screens.withText(((RecyclerView) feed.findViewById(R.id.direct_msg_recycler)).getChildAt(0), "Mash tun cleaned."));
    }

    @Test
    public void anAwardGivenToAColleagueIsHeldAndListedInAwards() throws Exception {
        // Give an award sits among the compose menu's further options, hence composeMore.
        Activity compose = Screens.composeMore(Screens.landing(), "Give an award");
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Bob", "Bob Barley");
        // the award is picked from its category on the award screen
        Activity awards = Screens.tap(compose, R.id.select_award_layout);
        assertEquals(AwardCategoryListScreen.class, awards.getClass());
        // The inner tap opens the Teamwork category and the outer one picks the Helping Hand award
        // in it; the action button then returns to compose.
        Screens.tapText(Screens.tapText(awards, "Teamwork"), "Helping Hand");
        Activity back = Screens.tap(awards, R.id.action_btn);
        assertEquals(compose, back);
        Activity feed = share(compose, "Thanks for covering my shift.");

        Map<String, Object> held = lastHeld("recognitions");
        // The id is compared as text, so it passes whether the server stored it as a number or a
        // string.
        assertEquals("1431", String.valueOf(held.get("recognition_id")));
        assertEquals("Thanks for covering my shift.", held.get("message"));
        // The award goes to colleague id 2, the id that the mention test's stored link gives Bob
        // Barley.
        assertEquals(java.util.Collections.singletonList("2"), held.get("colleagues"));
        Activity list = Screens.openFromDrawer(feed, "Awards");
        assertNotNull(StartApp.describe(list), Screens.onScreen(list, "Thanks for covering my shift."));
    }

    @Test
    public void aGreetingCardSentFromGreetingsIsHeldAndListedThere() throws Exception {
        Activity greetings = Screens.openFromDrawer(Screens.landing(), "Greetings");
        Activity compose = Screens.compose(greetings, "Greeting");
        assertEquals(ShareScreen.class, compose.getClass());
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Brew", "Brewing");
        // the card is picked from its category on the greeting screen
        Activity cards = Screens.tap(compose, R.id.select_award_layout);
        Screens.tapText(Screens.tapText(cards, "Celebrations"), "Well Done");
        Screens.tap(cards, R.id.action_btn);
        Activity back = share(compose, "Great work on the new lager!");

        Map<String, Object> held = lastHeld("greetings");
        assertEquals("1451", held.get("greeting_id"));
        // conversation_id carries 101, the same id the team update test stores as group_id for
        // Brewing.
        assertEquals("101", held.get("conversation_id"));
        assertEquals("Great work on the new lager!", held.get("message"));
        assertEquals(GreetingActivity.class, back.getClass());
        // the user pulls the list down: the card is there
        ((com.ms.engage.ui.feed.greeting.AllGreetingFeedFragment) ((GreetingActivity) back).getSupportFragmentManager()
                .findFragmentByTag("AllPostFragment")).onRefresh();
        StartApp.follow(back);
        RecyclerView list = (RecyclerView) Screens.find(back.getWindow().getDecorView(), R.id.feedList);
        assertTrue(Screens.rows(list).contains("Great work on the new lager!"));
    }

    @Test
    public void aPollWithCustomChoicesIsHeldAndTopsTheFeedWithItsChoices() throws Exception {
        Activity compose = Screens.composeMore(Screens.landing(), "Create a poll");
        // People are the audience, so the poll needs no team.
        compose.findViewById(R.id.select_people_btn).performClick();
        ((TextView) compose.findViewById(R.id.compose_msg)).setText("Which hop for the pale ale?");
        // Next shows the poll's settings: the user picks Custom choices and types them
        compose.findViewById(R.id.action_btn).performClick();
        StartApp.follow(compose);
        // The choice row opens a dialog whose item at index 1 is Custom. Its choices are typed
        // comma-separated, and the server keeps them as that one string.
        compose.findViewById(R.id.pollChoiceItemView).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ((TextView) compose.findViewById(R.id.customChoiceEditText)).setText("Citra,Mosaic");
        compose.findViewById(R.id.action_btn).performClick();
        Activity feed = StartApp.follow(compose);

        // A poll's question is stored under message, not under body as for an update.
        assertEquals("Which hop for the pale ale?", lastHeld("feeds").get("message"));
        assertEquals("Citra,Mosaic", lastHeld("feeds").get("custom_labels"));
        View row = ((RecyclerView) feed.findViewById(R.id.direct_msg_recycler)).getChildAt(0);
        assertNotNull(StartApp.describe(feed), Screens.withText(row, "Which hop for the pale ale?"));
        assertNotNull(Screens.withText(row, "Citra"));
        assertNotNull(Screens.withText(row, "Mosaic"));

        // pulled down, the poll comes from the server with its choices; the user votes for Mosaic
        com.ms.engage.ui.feed.BaseFeedsListFragment list = (com.ms.engage.ui.feed.BaseFeedsListFragment)
                ((BaseFeedListActivity) feed).getSupportFragmentManager().findFragmentById(R.id.feedFragmentContainer);
        // Refreshing the feed fragment reloads the poll from the server, so the choices shown now
        // come from the stored record.
        list.onRefresh();
        StartApp.follow(feed);
        row = ((RecyclerView) feed.findViewById(R.id.direct_msg_recycler)).getChildAt(0);
        assertNotNull(StartApp.describe(feed), Screens.withText(row, "Citra"));
        // Tapping the Mosaic choice selects it and the vote button sends it; follow waits for the
        // reply before the stored vote is read.
        Screens.withText(row, "Mosaic").performClick();
        Screens.find(row, R.id.voteBtn).performClick();
        StartApp.follow(feed);
        assertEquals("1", lastHeld("comments").get("response"));
        assertEquals(java.util.Collections.singletonMap("1", "1"), lastHeld("feeds").get("poll_votes"));
        // the poll now shows its results, also as the server gives them
        list.onRefresh();
        StartApp.follow(feed);
        row = ((RecyclerView) feed.findViewById(R.id.direct_msg_recycler)).getChildAt(0);
        // After the reload the poll shows results: the vote button is gone, and the single vote
        // makes its choice 100%.
        assertEquals(View.GONE, Screens.find(row, R.id.voteBtn).getVisibility());
        assertNotNull(StartApp.describe(feed), Screens.withText(row, "100%"));
    }

    @Test
    public void fromServer15_6WriteAPostOpensThePostTemplatesFirst() throws Exception {
        // The server is configured through logInAfter's callback. From 15.6, Write a post opens
        // the template screen first, and the Blank template leads to ShareScreen with a title
        // field.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("current_version", "15.6"));
        Activity templates = Screens.compose(feed, "Write a post");
        assertEquals(com.ms.engage.ui.post.CreatePostConfigurationScreen.class, templates.getClass());
        Activity compose = Screens.tapText(templates, "Blank");
        assertEquals(ShareScreen.class, compose.getClass());
        assertNotNull(Screens.onScreen(compose, "Write a post"));
        assertNotNull(Screens.find(compose.getWindow().getDecorView(), R.id.compose_title));
    }

    /** In the Add Photo template, the add button's options open the picked picker: Upload via Camera opens the camera. */
    @Test
    public void fromServer15_6ThePhotoTemplatesCameraOptionOpensTheCamera() throws Exception {
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("current_version", "15.6"));
        // The Add Photo template is found by its string resource.
        Activity compose = Screens.tapText(Screens.compose(feed, "Write a post"), feed.getString(R.string.add_photo));
        org.robolectric.Shadows.shadowOf(compose.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_CAMERA_ANY, true);
        org.robolectric.Shadows.shadowOf(compose.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Camera support and permission are set before the add button is tapped; the dialog it
        // opens must then show the camera option.
        Screens.tap(compose, R.id.addContentBtn);
        View camera = ShadowDialog.getLatestDialog().findViewById(R.id.upload_via_camera_layout);
        assertEquals(View.VISIBLE, camera.getVisibility());
        camera.performClick();
        assertEquals(CameraXActivity.class, StartApp.follow(compose).getClass());
    }

    @Test
    public void aPostWhoseAudienceIsSetToEveryoneInItsSettingsIsHeldWithoutATeam() throws Exception {
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("current_version", "15.6"));
        Activity compose = Screens.tapText(Screens.compose(feed, "Write a post"), "Blank");
        ((TextView) compose.findViewById(R.id.compose_title)).setText("Taproom quiz night");
        ((TextView) compose.findViewById(R.id.compose_msg)).setText("Every Thursday from seven.");
        Screens.tap(compose, R.id.action_btn);
        // the post's settings: the audience row offers Everyone or Team; the user picks Everyone
        View settings = ((ShareScreen) compose).getSupportFragmentManager().findFragmentByTag("BlogSettingFragment").getView();
        settings.findViewById(R.id.audience).performClick();
        androidx.appcompat.app.AlertDialog audience = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the audience dialog is Everyone, as the label checked below confirms.
        audience.getListView().performItemClick(null, 0, 0);
        StartApp.follow(compose);
        assertEquals("Everyone", ((TextView) settings.findViewById(R.id.audienceTxt)).getText().toString());
        // publishing without a featured image asks first; the user publishes now
        settings.findViewById(R.id.publishPostBtn).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Activity top = StartApp.follow(compose);

        Map<String, Object> held = lastHeld("posts");
        assertEquals(StartApp.describe(top), "Taproom quiz night", held.get("title"));
        // An empty conversation_id is how a post for everyone is held, with no team.
        assertEquals("", held.get("conversation_id"));
        Activity posts = Screens.openFromDrawer(top, "Posts");
        assertNotNull(StartApp.describe(posts), Screens.withText(((PostListView) posts).getCurrentFragment().getView(), "Taproom quiz night"));
    }

    /** A colleague picked from the "@" suggestions goes out as the mention's link (id and name), which the feed shows as the name. */
    @Test
    public void aMentionPickedWhileTypingIsHeldAsTheColleaguesLink() throws Exception {
        Activity compose = Screens.compose(Screens.landing(), "Share an update");
        compose.findViewById(R.id.select_people_btn).performClick();
        com.ms.engage.widget.MentionMultiAutoCompleteTextView input = compose.findViewById(R.id.compose_msg);
        // the user types letter by letter: "@Bo" offers Bob Barley, whom the user taps
        for (char c : "Ready for @Bo".toCharArray())
            input.getText().insert(input.getSelectionEnd(), String.valueOf(c));
        StartApp.follow(compose);
        int row = 0;
        // Searches the suggestion rows for Bob Barley; if he is absent the index runs off the
        // adapter and the test fails with an exception.
        while (!"Bob Barley".equals(((com.ms.engage.mentions.MentionModel) input.getAdapter().getItem(row)).getName()))
            row++;
        // The adapter builds the row's view and it is clicked, the way a tap in the drop-down
        // picks the colleague.
        input.getAdapter().getView(row, null, null).performClick();
        input.append("to pitch.");
        // Here the action button sends directly and returns the feed.
        Activity feed = Screens.tap(compose, R.id.action_btn);

        // The mention is stored as an encoded link carrying id 2 and the name, while the feed row
        // shows just the name inside the sentence.
        assertEquals("Ready for &lt;a href='mention/2:-:Bob Barley:true'&gt;Bob Barley&lt;/a&gt; to pitch.", lastHeld("feeds").get("body"));
        assertNotNull(Screens.withText(((RecyclerView) feed.findViewById(R.id.direct_msg_recycler)).getChildAt(0), "Ready for Bob Barley to pitch."));
    }

    /** With idea campaigns on, the idea composer offers the campaign row; an idea put in a campaign is held with it. */
    @Test
    public void anIdeaPutInACampaignFromTheComposerIsHeldWithTheCampaign() throws Exception {
        Activity ideas = Screens.openFromDrawer("Ideas");
        Activity compose = Screens.compose(ideas, ideas.getString(R.string.post_an_idea));
        // The campaign row opens SelectIdeaCampaign; picking a campaign returns to the same
        // compose instance.
        Activity campaigns = Screens.tap(compose, R.id.title_layout_idea);
        assertEquals(SelectIdeaCampaign.class, campaigns.getClass());
        assertEquals(compose, Screens.tapRow(campaigns, campaigns.findViewById(R.id.wiki_list), "Brew for the spring"));
        ((TextView) compose.findViewById(R.id.compose_title)).setText("A hazy session IPA");
        Screens.pickSuggestion(compose, compose.findViewById(R.id.autoCompleteTextView), "Brew", "Brewing");
        share(compose, "Low alcohol, lots of late hops.");

        assertEquals("A hazy session IPA", lastHeld("ideas").get("title"));
        // The idea is stored with the picked campaign's id.
        assertEquals("1351", lastHeld("ideas").get("idea_campaign_id"));
    }

    /** In the greeting composer, Select People turns the recipients to people: a card to a colleague is held for them. */
    @Test
    public void aGreetingCardToAColleaguePickedUnderSelectPeopleIsHeldForThem() throws Exception {
        Activity compose = Screens.compose(Screens.openFromDrawer(Screens.landing(), "Greetings"), "Greeting");
        Screens.tap(compose, R.id.select_people_btn);
        // typing "Bob" in the recipients offers the colleague; the user taps him in the drop-down as it shows
        android.widget.AutoCompleteTextView to = compose.findViewById(R.id.autoCompleteTextView);
        // The field gets focus first, as the user's tap would give it, then the typed name and
        // follow let the suggestions load.
        to.requestFocus();
        to.setText("Bob");
        StartApp.follow(compose);
        // The drop-down is rebuilt as a ListView over a copy of the field's suggestions, in the
        // same order. The item-click listener therefore gets a parent whose rows match the field's
        // adapter.
        android.widget.ArrayAdapter<Object> shown = new android.widget.ArrayAdapter<>(compose, 0);
        for (int i = 0; i < to.getAdapter().getCount(); i++)
            shown.add(to.getAdapter().getItem(i));
        android.widget.ListView dropDown = new android.widget.ListView(compose);
        dropDown.setAdapter(shown);
        int row = 0;
        // Finds Bob Barley's row as the mention test does; the row index is passed as both
        // position and id.
        while (!"Bob Barley".equals(((com.ms.engage.mentions.MentionModel) shown.getItem(row)).getName()))
            row++;
        to.getOnItemClickListener().onItemClick(dropDown, null, row, row);
        Activity cards = Screens.tap(compose, R.id.select_award_layout);
        Screens.tapText(Screens.tapText(cards, "Celebrations"), "Well Done");
        Screens.tap(cards, R.id.action_btn);
        share(compose, "Happy brewing, Bob!");

        assertEquals("Happy brewing, Bob!", lastHeld("greetings").get("message"));
        // The card's colleagues list holds only Bob's id 2.
        assertEquals(java.util.Collections.singletonList("2"), lastHeld("greetings").get("colleagues"));
    }

    /** The greeting's "+" beside the people opens the people picker; the colleague picked there is sent with the card. */
    @Test
    public void theGreetingsPlusOpensThePeoplePickerAndThePickedColleagueIsSent() throws Exception {
        Activity compose = Screens.compose(Screens.openFromDrawer(Screens.landing(), "Greetings"), "Greeting");
        Screens.tap(compose, R.id.select_people_btn);
        Activity cards = Screens.tap(compose, R.id.select_award_layout);
        Screens.tapText(Screens.tapText(cards, "Celebrations"), "Well Done");
        Screens.tap(cards, R.id.action_btn);
        // The plus icon opens AddCoworkerScreen. Every MModel row named Bob Barley is clicked, and
        // the action button returns to compose.
        Activity people = Screens.tap(compose, R.id.plus_icon);
        assertEquals(AddCoworkerScreen.class, people.getClass());
        android.widget.ListView colleagues = people.findViewById(R.id.list);
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++)
            if (colleagues.getAdapter().getItem(i) instanceof ms.imfusion.model.MModel && "Bob Barley".equals(((ms.imfusion.model.MModel) colleagues.getAdapter().getItem(i)).name))
                colleagues.performItemClick(null, i, i);
        assertEquals(compose, Screens.tap(people, R.id.action_btn));
        share(compose, "Cheers, Bob!");
        assertEquals(java.util.Collections.singletonList("2"), lastHeld("greetings").get("colleagues"));
    }

    /** With alert posts on, an admin's "Write a post" offers the server's alert templates; an alert's settings lead to its delivery modes. */
    @Test
    public void fromServer15_6AnAlertTemplateLeadsToTheAlertsDeliveryModes() throws Exception {
        // Both the version and the alert-post switch are configured through the login callback.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> {
            StartApp.server.configure("current_version", "15.6");
            StartApp.server.configure("configuration.isAlertPostEnabled", true);
        });
        Activity templates = Screens.tapText(Screens.compose(feed, "Write a post"), feed.getString(R.string.str_alert_label));
        // Among the template screen's fragments, the alert list is the PostTemplateFragment with
        // no arguments. Its configList holds the templates, and get throws if no such fragment is
        // attached.
        RecyclerView alerts = ((com.ms.engage.ui.post.CreatePostConfigurationScreen) templates).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.ms.engage.ui.post.PostTemplateFragment && f.getArguments() == null)
                .map(f -> ((com.ms.engage.ui.post.PostTemplateFragment) f).getBinding().configList).findFirst().get();
        Activity compose = Screens.tapRow(templates, alerts, "Brewhouse closed");
        ((TextView) compose.findViewById(R.id.compose_title)).setText("Storm closure");
        ((TextView) compose.findViewById(R.id.compose_msg)).setText("Closed today.");
        // The action button opens the post's settings, and the delivery row must put
        // AlertPostDeliveryModeFragment in the settings container.
        Screens.tap(compose, R.id.action_btn);
        Screens.tap(compose, R.id.deliveryLayout);
        assertTrue(((ShareScreen) compose).getSupportFragmentManager().findFragmentById(R.id.blog_setting_container)
                instanceof com.ms.engage.ui.post.AlertPostDeliveryModeFragment);
    }
}
