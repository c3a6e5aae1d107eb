package com.ms.engage.ui.wikis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wikis from the drawer: the recent wikis the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WikiListViewTest {

    @Test
    public void listTheWikis() throws Exception {
        Activity list = Screens.openFromDrawer("Wikis");
        assertEquals(WikiListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Brewing handbook"));
        // modified the day the server's time (in seconds) gives
        assertTrue(shown, shown.contains(new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.ENGLISH)
                .format(new java.util.Date(1735714000L * 1000))));
    }
}
