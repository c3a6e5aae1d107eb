/*
 * Each test logs in as the seeded user alice, leaves and restarts the app through the Screens
 * helpers, and checks what the second start brings back against values read before it. The session
 * id is read from PulsePreferencesUtility's settings under "session_id" with "" as the default, so
 * a missing id compares as empty. StartApp.launch resets the server to its seed and puts the
 * static settings back each time, so the tests need no order among them.
 */
package com.ms.engage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.PulsePreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting the app again after a login: Engage's routing, the session kept in the settings, the caches kept in the database. */
@RunWith(RobolectricTestRunner.class)
public class EngageTest {

    @Test
    public void secondStartReachesTheFeedWithTheSavedSession() throws Exception {
        // The landing screen's session id and visible texts are kept so the restarted app can be
        // compared against them.
        Activity feed = StartApp.loggedIn();
        String session = PulsePreferencesUtility.INSTANCE.get(feed).getString("session_id", "");
        String seen = StartApp.describe(feed);
        Screens.home();
        Screens.processEnds();
        Activity top = Screens.launcher();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals(session, PulsePreferencesUtility.INSTANCE.get(top).getString("session_id", ""));
        // describe lists the screen's class and then its visible texts in view-tree order, so this
        // equality needs the same texts in the same order.
        assertEquals(seen, StartApp.describe(top));
        // the start also read the company's app list the server holds
        assertEquals("Andrews Brewing Co.", Cache.masterCompanyOTA.get("1461").get("company_name"));
    }

    @Test
    public void offlineSecondStartRestoresTheCachesFromTheDatabase() throws Exception {
        StartApp.loggedIn();
        Screens.home();
        Screens.processEnds();
        // With the device offline the restart cannot reach the server, so feed 401 and colleague 2
        // below can only come from what the first run stored.
        Screens.online(false);
        Activity top = Screens.launcher();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals("Welcome to the brewery's new intranet!", FeedsCache.getMasterFeedsList().get("401").feedMessage);
        assertNotNull(MAColleaguesCache.getColleague("2"));
    }

    @Test
    public void aSessionTheServerEndedIsOpenedAgainWithTheStoredPassword() throws Exception {
        Activity feed = StartApp.loggedIn();
        String session = PulsePreferencesUtility.INSTANCE.get(feed).getString("session_id", "");
        Screens.home();
        // The session saved above is one that the server, back at its seed, does not hold; the
        // return to the app below has to open a new one.
        StartApp.server.reset();
        Activity top = Screens.back();
        assertEquals(BaseFeedListActivity.class, top.getClass());
        String again = PulsePreferencesUtility.INSTANCE.get(top).getString("session_id", "");
        // The new id must differ from the old one and must not be empty, which rules out both
        // keeping the ended session and dropping it.
        assertNotEquals(session, again);
        assertNotEquals("", again);
        // The default is true, so this fails when the key is absent; only a stored false passes.
        assertFalse(PulsePreferencesUtility.INSTANCE.get(top).getBoolean("last_logged_in", true));
    }
}
