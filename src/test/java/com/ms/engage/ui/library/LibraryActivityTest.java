/*
 * Drives the library screen opened from the drawer through three levels in one test: the library
 * list, a library's categories and a category's items. At each level it checks the text the screen
 * shows, and at the top it also checks the library row stored in the Room database. From an item
 * row it opens the row's right-hand icon menu, picks the "my submission" entry by its title and
 * follows it to the tracker submission screen, whose web view must load that submission's URL.
 * tapItem serves every level: it climbs from the view showing a name to its itemContainer
 * ancestor, clicks it and returns what StartApp.follow gives.
 */
package com.ms.engage.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.room.MARecentDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** The library from the drawer: the domain's libraries (kept in the Room store), a library's categories and a category's items. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    /**
     * One walk from the drawer down to a tracker submission; each step starts from the screen the
     * previous step left, so the order of the steps cannot change.
     */
    @Test
    public void openALibrary() throws Exception {
        Activity library = Screens.openFromDrawer("Library");
        assertEquals(LibraryActivity.class, library.getClass());
        String shown = StartApp.describe(library);
        assertTrue(shown, shown.contains("Brewing library"));
        // getAll().get(0) expects the store to hold rows with the brewing library first; an empty
        // store ends in IndexOutOfBoundsException rather than an assertion message.
        assertEquals("Brewing library", MARecentDatabase.Companion.getInstance(library).libraryDao().getAll().get(0).name);

        shown = StartApp.describe(tapItem(library, "Brewing library"));
        assertTrue(shown, shown.contains("Recipes"));
        // The empty-state text is read from the app's resources, so the check follows whatever
        // that string holds.
        assertFalse(shown, shown.contains(library.getString(R.string.str_no_categories)));

        // a category lists its items; a tracker's "my submission" opens the user's submissions to it
        shown = StartApp.describe(tapItem(library, "Recipes"));
        assertTrue(shown, shown.contains("Batch log"));
        // The empty-items message is built from a format string with the items label as its
        // argument, the same way the screen would build it.
        assertFalse(shown, shown.contains(library.getString(R.string.str_format_no_available, library.getString(R.string.str_library_items))));
        View row = Screens.onScreen(library, "Batch log");
        // The view found shows only the text and sits inside the row, so the walk goes up through
        // parents to the itemContainer; if no ancestor has that id, the walk reaches a parent that
        // is not a View and the cast throws.
        while (row.getId() != R.id.itemContainer)
            row = (View) row.getParent();
        ((View) row.getParent()).findViewById(R.id.rightIcon).performClick();
        // The right icon is a sibling of itemContainer under the row's parent, not inside it, so
        // it is looked up from the parent; its menu is the latest popup window the application
        // shadow recorded.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup content is either the ListView itself or a group whose first child is the
        // list; both shapes are accepted.
        ListView menu = (ListView) (content instanceof ListView ? content : ((android.view.ViewGroup) content).getChildAt(0));
        // Every entry whose title equals the localized my-submission string is clicked; if none
        // matches, follow below stays on the library and the class check fails.
        for (int i = 0; i < menu.getAdapter().getCount(); i++)
            if (library.getString(R.string.str_my_submission).equals(String.valueOf(((MenuItem) menu.getAdapter().getItem(i)).getTitle())))
                menu.performItemClick(null, i, i);
        // The submission screen is started from the library activity, so it is followed from
        // there.
        Activity submissions = StartApp.follow(library);
        assertEquals(TrackerSubmissionScreen.class, submissions.getClass());
        // it shows the user's submission to the tracker
        assertTrue(shadowOf((android.webkit.WebView) submissions.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("/mobile/v2/tracker/data/1501?entry_id=1511"));
    }

    /** Taps the row showing the name; returns the screen once the app rests. */
    static Activity tapItem(Activity library, String name) throws Exception {
        // Screens.onScreen finds the view showing the name; the row climb that follows is the same
        // one used for the icon menu above.
        View row = Screens.onScreen(library, name);
        while (row.getId() != R.id.itemContainer)
            row = (View) row.getParent();
        row.performClick();
        // The next screen is followed from the library activity passed in, so this works at every
        // level of the walk.
        return StartApp.follow(library);
    }
}
