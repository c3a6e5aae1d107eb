package com.ms.engage.ui.wikis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.andrews.StartApp;
import com.ms.engage.ui.WorkToolsNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wikis from the drawer: the recent wikis the server holds. */
@RunWith(RobolectricTestRunner.class)
public class WikiListViewTest {

    @Test
    public void listTheWikis() throws Exception {
        Activity list = WorkToolsNav.openFromDrawer("Wikis");
        assertEquals(WikiListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Brewing handbook"));
    }
}
