/*
 * Robolectric tests that drive the locations screens through shared helpers. They open the list
 * from the drawer and check its text, tap into one location's details, and go from a linked value
 * to the list of locations that share it. Each test starts again from the drawer, so none relies
 * on another's screen state.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The office locations from the drawer: the list of the domain's locations. */
@RunWith(RobolectricTestRunner.class)
public class LocationScreenTest {

    @Test
    public void listTheOfficeLocations() throws Exception {
        Activity list = Screens.openFromDrawer("Locations");
        assertEquals(LocationScreen.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Taproom"));
        assertTrue(shown, shown.contains("3 Harbour Street"));
        RecyclerView rows = list.findViewById(R.id.locationList);
        // Scrolls the list to its second row, then follows the screen before describing it again,
        // so the row brought into view is part of the text checked.
        rows.scrollToPosition(1);
        StartApp.follow(list);
        assertTrue(StartApp.describe(list).contains("Main brewery"));
    }

    @Test
    public void openALocation() throws Exception {
        Activity list = Screens.openFromDrawer("Locations");
        Activity details = Screens.tapText(list, "Taproom");
        assertEquals(LocationDetailsScreen.class, details.getClass());
        assertEquals("Taproom", ((TextView) details.findViewById(R.id.activity_title)).getText().toString());
        String shown = StartApp.describe(details);
        assertTrue(shown, shown.contains("Address"));
        assertTrue(shown, shown.contains("3 Harbour Street"));
        // Only the tapped location's address may appear; another location's address showing here
        // would mean the details are not limited to one location.
        assertTrue(shown, !shown.contains("12 Mill Lane"));
        // a detail the list leaves out shows here
        assertTrue(shown, shown.contains("555 0102"));
    }

    @Test
    public void aLinkedValueListsTheLocationsThatShareIt() throws Exception {
        Activity list = Screens.openFromDrawer("Locations");
        // Taps the row by its text inside the location list itself, not a match anywhere on the
        // screen.
        Activity details = Screens.tapRow(list, list.findViewById(R.id.locationList), "Main brewery");
        assertEquals(LocationDetailsScreen.class, details.getClass());
        // the linked value is laid out on the screen, below the address
        assertTrue(Screens.onScreen(details, "North valley").getGlobalVisibleRect(new Rect()));
        Activity shared = Screens.tapText(details, "North valley");
        assertEquals(AssociateLocationView.class, shared.getClass());
        List<String> rows = Screens.rows(shared.findViewById(R.id.locationList));
        assertTrue(rows.toString(), rows.contains("Main brewery") && rows.contains("Hop farm"));
        // A location that does not share the linked value must be absent, proving the list is
        // filtered rather than showing every location.
        assertTrue(rows.toString(), !rows.contains("Taproom"));
    }
}
