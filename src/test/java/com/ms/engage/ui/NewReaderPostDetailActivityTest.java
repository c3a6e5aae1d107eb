/*
 * Robolectric tests of the post reader screen, run against an in-process server whose records they
 * read back after each action. Each test opens a post from the drawer's Posts list and then likes
 * it, acknowledges it, translates its title or loads its rich body. Each then checks both the
 * widgets and what the server stored. openNewPost serves tests that add a post during login: it
 * refreshes the list before tapping the title. After each tap the tests call StartApp.follow
 * before asserting, and treat the activity it returns as the screen now on top.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.databinding.ActivityPostWikiViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Map;

/** Job 18: reading a post, opened from the posts list. */
@RunWith(RobolectricTestRunner.class)
public class NewReaderPostDetailActivityTest {

    /** Posts from the drawer, pulled down for the posts sent meanwhile, and the one with this title opened. */
    static Activity openNewPost(Activity feed, String title) throws Exception {
        // Posts is opened from the screen given, not the landing screen, because the caller has
        // already logged in with its own setup.
        Activity posts = Screens.openFromDrawer(feed, "Posts");
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) ((PostListView) posts).getCurrentFragment()).onRefresh();
        // follow runs on the list before the tap, so the refreshed rows are on screen when the
        // title is looked up.
        return Screens.tapText(StartApp.follow(posts), title);
    }

    @Test
    public void aTappedPostShowsItsTextAndTakesALike() throws Exception {
        Activity posts = Screens.openFromDrawer(Screens.landing(), "Posts");
        // The class check below fails if the tap on the title opened any screen other than the
        // reader.
        Activity post = Screens.tapText(posts, "Spring seasonal lineup");
        assertEquals(NewReaderPostDetailActivity.class, post.getClass());
        assertEquals("Spring seasonal lineup", ((TextView) post.findViewById(R.id.postTitle)).getText().toString());
        // The author's name and the body are searched anywhere in the window's view tree, not
        // under a particular id.
        assertNotNull(Screens.withText(post.getWindow().getDecorView(), "Bob Barley"));
        assertNotNull(Screens.withText(post.getWindow().getDecorView(), "A saison and a kettle sour join the taps in March."));

        post.findViewById(R.id.like_layout).performClick();
        // follow runs between the like tap and the read of the server record for post 552.
        StartApp.follow(post);
        Map<String, Object> held = StartApp.server.records("posts").stream()
                .filter(p -> "552".equals(p.get("id"))).findFirst().get();
        // liked_by holds user ids as strings; "1" is the id of the reader logged in by default.
        assertEquals(Arrays.asList("1"), held.get("liked_by"));
        // The like count shown on the icon view must be the single like just given.
        assertEquals("1", ((TextView) post.findViewById(R.id.like_icon_view)).getText().toString());
    }

    /** Job 19: a post that asks for acknowledgement takes the reader's, which the server then holds. */
    @Test
    public void aPostAskingForAcknowledgementTakesIt() throws Exception {
        Activity posts = Screens.openFromDrawer(Screens.landing(), "Posts");
        Activity post = Screens.tapText(posts, "Safety first in the brewhouse");
        // The activity's binding field is read directly to reach the acknowledgement views.
        ActivityPostWikiViewBinding view = ((NewReaderPostDetailActivity) post).binding;
        // Post 551 asks for acknowledgement, so its prompt must be visible before the tap.
        assertEquals(View.VISIBLE, view.ackPostLayout.getVisibility());

        view.ackPostBtn.performClick();
        StartApp.follow(post);
        Map<String, Object> held = StartApp.server.records("posts").stream()
                .filter(p -> "551".equals(p.get("id"))).findFirst().get();
        assertEquals(Arrays.asList("1"), held.get("acknowledged_by"));
        // Once the reader has acknowledged the post, the prompt is hidden.
        assertEquals(View.GONE, view.ackPostLayout.getVisibility());

        // alice wrote the post: she opens who has acknowledged it, and who has not
        view.viewAckLayout.performClick();
        // The acknowledgements screen is the new top activity that follow returns.
        Activity acks = StartApp.follow(post);
        assertEquals(AlertAcknowledgedActivity.class, acks.getClass());
        // describe(acks) is the failure message, so a missing name prints what the screen did
        // show.
        assertNotNull(StartApp.describe(acks), Screens.withText(acks.getWindow().getDecorView(), "Alice Archer"));
    }

    /** Job 30: a post titled in another language than the reader's shows its title translated. */
    @Test
    public void seeTranslationShowsThePostTitleInTheReadersLanguage() throws Exception {
        // Bob's French-titled post is added in the logInAfter callback, before alice's feed loads;
        // title_locale marks its language as fr.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("posts", new java.util.HashMap<>(Map.of(
                "title", "Une nouvelle bière d'hiver", "title_locale", "fr", "description", "<p>Bientôt.</p>")), "bob"));
        // The post was added beyond the seed data, so openNewPost refreshes the list before
        // tapping it.
        Activity post = openNewPost(feed, "Une nouvelle bière d'hiver");
        assertEquals(NewReaderPostDetailActivity.class, post.getClass());
        // The title view is kept and read again, since the translation changes its text in place.
        TextView title = post.findViewById(R.id.postTitle);

        // The tap on See translation is wrapped in after with 100, and the title is read only once
        // that call returns.
        post = Screens.after(100, Screens.tapText(post, "See translation"));
        assertEquals("A new winter beer", title.getText().toString());
        // See original puts back the title as the server stores it.
        post = Screens.tapText(post, "See original");
        assertEquals("Une nouvelle bière d'hiver", title.getText().toString());
    }

    /** A rich post's body is its page on the server, which the reader loads with the session. */
    @Test
    public void aRichPostShowsItsPageWithItsBody() throws Exception {
        // msg_content_type RICH marks the post whose body the reader shows as a page from the
        // server.
        Activity feed = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.add("posts", new java.util.HashMap<>(Map.of(
                "title", "Hop harvest", "description", "<p>We pick the <b>Cascade</b> on Saturday.</p>", "msg_content_type", "RICH")), "bob"));
        Activity post = openNewPost(feed, "Hop harvest");
        // The web view's shadow records the last URL it was asked to load; Robolectric's web view
        // renders nothing.
        String page = shadowOf((WebView) post.findViewById(R.id.pageWebView)).getLastLoadedUrl();
        // The page is fetched with OkHttp, carrying the session cookie that CookieManager holds
        // for that URL.
        okhttp3.Request request = new okhttp3.Request.Builder().url(page).header("Cookie", CookieManager.getInstance().getCookie(page)).build();
        // try-with-resources closes the response and its body.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            // The stored HTML must appear verbatim, tags included.
            assertTrue(response.body().string().contains("<p>We pick the <b>Cascade</b> on Saturday.</p>"));
        }
    }
}
