package com.ms.engage.ui.feed.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.ms.andrews.StartApp;
import com.ms.engage.ui.ModuleNav;
import com.ms.engage.ui.feed.greeting.GreetingActivity;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 23 and 24: the awards (recognitions) and the greeting cards, opened from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class RecognitionListViewTest {

    @Test
    public void awardsShowTheRecognitionsTheServerHolds() throws Exception {
        Activity awards = ModuleNav.openFromDrawer(StartApp.loggedIn(), "Awards");
        assertEquals(RecognitionListView.class, awards.getClass());
        for (Map<String, Object> recognition : StartApp.server.records("recognitions"))
            assertNotNull(StartApp.describe(awards), ModuleNav.onScreen(awards, (String) recognition.get("body")));
        assertNull(ModuleNav.onScreen(awards, "No Recognitions available"));
    }

    @Test
    public void greetingsShowTheCardsTheServerHolds() throws Exception {
        Activity greetings = ModuleNav.openFromDrawer(StartApp.loggedIn(), "Greetings");
        assertEquals(GreetingActivity.class, greetings.getClass());
        for (Map<String, Object> greeting : StartApp.server.records("greetings"))
            assertNotNull(StartApp.describe(greetings), ModuleNav.onScreen(greetings, (String) greeting.get("body")));
    }
}
