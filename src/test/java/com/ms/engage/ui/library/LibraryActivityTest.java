package com.ms.engage.ui.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.room.MARecentDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The library from the drawer: the domain's libraries (kept in the Room store), and a library's categories. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActivityTest {

    @Test
    public void openALibrary() throws Exception {
        Activity library = Screens.openFromDrawer("Library");
        assertEquals(LibraryActivity.class, library.getClass());
        String shown = StartApp.describe(library);
        assertTrue(shown, shown.contains("Brewing library"));
        assertEquals("Brewing library", MARecentDatabase.Companion.getInstance(library).libraryDao().getAll().get(0).name);

        TextView name = Screens.onScreen(library, "Brewing library");
        View row = name;
        while (row.getId() != R.id.itemContainer)
            row = (View) row.getParent();
        row.performClick();
        StartApp.follow(library);
        shown = StartApp.describe(library);
        assertTrue(shown, shown.contains("Recipes"));
    }
}
