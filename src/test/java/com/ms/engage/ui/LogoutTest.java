package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.HttpResponseHandler;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.MTransaction;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Leaving the session: the user's log out from the settings, and the admin disabling or wiping the
 * device on the server (BaseActivity.logoutOnDeviceDisabled, clearDataOnDeviceWipeOutPending).
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void logOutFromTheSettingsEndsTheSessionAndShowsTheLogin() throws Exception {
        Activity feed = StartApp.loggedIn();
        String session = prefs(feed).getString("session_id", "");
        Activity settings = Screens.openFromDrawer(feed, "Settings");
        settings.findViewById(R.id.logoutLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_yes_btn_id).performClick();
        Activity top = StartApp.follow(settings);
        assertEquals(LoginView.class, top.getClass());
        assertEquals("", prefs(top).getString("session_id", "?"));
        assertTrue(prefs(top).getBoolean("last_logged_in", false));
        assertEquals(401, statusWithSession(session));
    }

    @Test
    public void aDeviceTheAdminDisabledIsSignedOutWhenTheUserComesBack() throws Exception {
        StartApp.loggedIn();
        PreferencesTest.alice().put("access_status", "D");
        Screens.home();
        Activity top = Screens.back();
        assertEquals(LoginView.class, top.getClass());
        assertTrue(prefs(top).getBoolean("last_logged_in", false));
        assertEquals(null, Engage.sessionId);
    }

    /** A wiped device loses its data, and its session is over on the server: let in again, it signs in anew. */
    @Test
    public void aDeviceTheAdminHadWipedLosesItsDataWhenTheUserComesBack() throws Exception {
        String session = prefs(StartApp.loggedIn()).getString("session_id", "");
        assertFalse(FeedsCache.getMasterFeedsList().isEmpty());
        PreferencesTest.alice().put("access_status", "WO");
        Screens.home();
        Activity top = Screens.back();
        assertEquals(LoginView.class, top.getClass());
        assertTrue(prefs(top).getBoolean("device_wiped_out", false));
        assertEquals("", prefs(top).getString("session_id", "?"));
        assertTrue(FeedsCache.getMasterFeedsList().isEmpty());
        PreferencesTest.alice().remove("access_status");
        assertEquals(401, statusWithSession(session));
    }

    /** Wiped while the app was not running, its session over: the next starts show the login, also once let in again. */
    @Test
    public void aWipedDeviceStartsAtTheLoginScreen() throws Exception {
        String session = prefs(StartApp.loggedIn()).getString("session_id", "");
        Screens.processEnds();
        PreferencesTest.alice().put("access_status", "WO");
        assertEquals(200, statusWithSession(session));
        Activity login = Screens.launcher();
        assertEquals(LoginView.class, login.getClass());
        assertTrue(prefs(login).getBoolean("device_wiped_out", false));
        Screens.processEnds();
        PreferencesTest.alice().remove("access_status");
        assertEquals(LoginView.class, Screens.launcher().getClass());
    }

    /**
     * The wipe after another request of the screen found the session gone (its silent login under way): the wipe
     * holds, also once the admin lets the device in again before that login reaches the server.
     */
    @Test
    public void aWipeAnsweredAfterTheSessionWasFoundGoneHolds() throws Exception {
        StartApp.loggedIn();
        CountDownLatch sessionGone = new CountDownLatch(1);
        Cache.responseHandler = new HttpResponseHandler() {
            @Override
            public void gotResponse(MTransaction transaction) {
                Object code = transaction.mResponse.response == null ? null : transaction.mResponse.response.get("CO");
                if ("WIPEOUT_DEVICE".equals(code) && sessionGone.getCount() > 0) {
                    // the admin lets the device in again, and a request of the screen is answered INVALID_SESSION first
                    PreferencesTest.alice().remove("access_status");
                    new Handler(Looper.getMainLooper()).post(() ->
                            RequestUtility.sendCustomEventSettingsRequest(BaseActivity.baseIntsance.get(), false));
                }
                if (("WIPEOUT_DEVICE".equals(code) || "INVALID_SESSION".equals(code) && transaction.requestType != 497)
                        && sessionGone.getCount() > 0) {
                    try {
                        sessionGone.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
                super.gotResponse(transaction);
                if ("INVALID_SESSION".equals(code) && transaction.requestType == 497)
                    sessionGone.countDown();
            }
        };
        PreferencesTest.alice().put("access_status", "WO");
        Screens.home();
        Activity top = Screens.back();
        assertEquals(LoginView.class, top.getClass());
        assertTrue(prefs(top).getBoolean("device_wiped_out", false));
        assertTrue(prefs(top).getBoolean("last_logged_in", false));
        assertFalse(top.getDatabasePath(new com.ms.engage.storage.DBManager(top).getDatabaseName()).exists());
        Screens.processEnds();
        Activity login = Screens.launcher();
        assertEquals(LoginView.class, login.getClass());
        assertEquals("", prefs(login).getString("session_id", "?"));
    }

    static SharedPreferences prefs(Activity on) {
        return PulsePreferencesUtility.INSTANCE.get(on);
    }

    /** The HTTP status the server answers a request with this session. */
    static int statusWithSession(String session) throws Exception {
        String url = "https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/api/configurations.json";
        try (Response answer = new OkHttpClient().newCall(new Request.Builder().url(url)
                .header("Cookie", "session=" + session).build()).execute()) {
            return answer.code();
        }
    }
}
