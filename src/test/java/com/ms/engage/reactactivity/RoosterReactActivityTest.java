package com.ms.engage.reactactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.ms.andrews.Screens;
import com.ms.engage.Cache.Cache;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar from the drawer: its screen opens on the React Native host, which is a stand-in here. */
@RunWith(RobolectricTestRunner.class)
public class RoosterReactActivityTest {

    @Test
    public void openTheCalendar() throws Exception {
        Activity calendar = Screens.openFromDrawer("Calendar");
        assertEquals(RoosterReactActivity.class, calendar.getClass());
        assertNotNull(calendar.findViewById(R.id.react_rooster_rootview));
        // on a server from 12.94 on it waits for the domain's custom event settings, then starts its React view
        assertEquals(View.VISIBLE, calendar.findViewById(R.id.react_rooster_rootview).getVisibility());
        assertEquals(View.GONE, calendar.findViewById(R.id.progress_bar).getVisibility());
        assertEquals("Tasting", Cache.customEventSettings.get(0).getName());
    }
}
