/*
 * Tests universal search, reached from the chat list's more menu on a server set to version 16.1
 * with Solr-based search. openSearch signs alice in, opens the more popup, clicks the last entry
 * of its list and returns the search activity after a short wait. layout gives detached or unsized
 * views a fixed size so their lists have children to read. One test types a query, reads the
 * type-ahead rows, opens the found feed and then runs the keyboard search, whose web view must
 * load the server's search page with the keyword; the other clears recent searches.
 */
package com.ms.engage.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.FeedDetailsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Universal search (servers from 16.0 with full-network search): recent searches, type-ahead, the full results page. */
@RunWith(RobolectricTestRunner.class)
public class MASearchViewTest {

    /** Signed in on a 16.1 server with full-network search; the chat list's more menu offers "Search in full network". */
    static MASearchView openSearch() throws Exception {
        Activity login = StartApp.launch();
        // Both settings are made after launch but before sign-in, so the login sees them.
        StartApp.server.configure("current_version", "16.1");
        StartApp.server.configure("configuration.isSolrBaseSearch", true);
        Activity chat = Screens.tap(Screens.signIn(login, "alice", "alice-pass"), R.id.whats_new_action);
        // The more button is found by its tag, the ellipsis string resource id.
        View more = chat.getWindow().getDecorView().findViewWithTag(R.string.far_fa_ellipsis_v);
        more.findViewById(R.id.image_action_btn).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup content is passed through layout() first, so the menu list has child views to
        // click.
        RecyclerView menu = layout(popup.getContentView()).findViewById(R.id.more_option_list);
        // The last row of the menu is the one clicked; a change in the menu's order would open
        // another screen.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        // The cast fails if an activity other than MASearchView is on top after the 400 ms wait.
        return (MASearchView) Screens.after(400, StartApp.follow(chat));
    }

    static View layout(View view) {
        // The width is exactly 800 and the height at most 1600; the view is then placed at its
        // measured height, so a view measuring 600 gets the bounds 0,0 to 800,600.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 800, view.getMeasuredHeight());
        return view;
    }

    static String text(View row, int id) {
        // Throws if the id is missing from the row or is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void typeAheadFindsAFeedThatOpensAndTheKeyboardSearchOpensTheResultsPage() throws Exception {
        MASearchView search = openSearch();
        RecyclerView recent = search.findViewById(R.id.recentSearchList);
        // The recent list starts with a single entry.
        assertEquals(1, recent.getAdapter().getItemCount());

        ((com.ms.engage.widget.CustomClearEditText) search.findViewById(R.id.editQuery)).setText("fermenter");
        // The type-ahead results are read after a 400 ms wait.
        Screens.after(400, search);
        // Row 0 is the Feeds header and row 1 is the matching feed.
        RecyclerView found = layout(search.findViewById(R.id.container)).findViewById(R.id.listView);
        assertEquals("Feeds", text(found.getChildAt(0), R.id.name));
        assertEquals("Batch 42 of the pale ale is in the fermenter.", text(found.getChildAt(1), R.id.name));

        found.getChildAt(1).performClick();
        Activity item = StartApp.follow(search);
        assertEquals(FeedDetailsView.class, item.getClass());
        // The feed opened is identified by the feedId extra, 402.
        assertEquals("402", item.getIntent().getStringExtra("feedId"));

        // Finishing the feed returns to the search screen, which still holds "fermenter" for the
        // keyboard search.
        item.finish();
        StartApp.follow(item);
        ((com.ms.engage.widget.CustomClearEditText) search.findViewById(R.id.editQuery)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.after(100, search);
        WebView page = search.findViewById(R.id.searchWebView);
        // The results page must be loaded from the test server's own host and port at
        // /mobile/search/index, with the query as its keyword parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("https://"
                + StartApp.server.host() + ":" + StartApp.server.port() + "/mobile/search/index?") );
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("keyword=fermenter"));
    }

    /**
     * Clearing must empty the server's recent searches and hide the clear button.
     */
    @Test
    public void clearingTheRecentSearchesClearsThemOnTheServer() throws Exception {
        MASearchView search = openSearch();
        search.findViewById(R.id.clearBtn).performClick();
        Screens.after(100, search);
        assertTrue(StartApp.server.records("recent_searches").isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.clearBtn).getVisibility());
    }
}
