/*
 * Exercises the forced password change on a first login: logging in as carol must land on
 * SetPasswordScreen, and setPassword fills its two fields and taps submit. The tests check the
 * outcome against carol's stored record on the server, found by user. They also check the server's
 * request count, so they can tell whether a submission reached the server at all.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A user's first login (seeded carol) asks for a new password before anything else. */
@RunWith(RobolectricTestRunner.class)
public class SetPasswordScreenTest {

    @Test
    public void firstLoginSetsANewPasswordAndGoesOn() throws Exception {
        Activity top = StartApp.logIn("carol", "carol-pass");
        assertEquals(SetPasswordScreen.class, top.getClass());
        top = setPassword(top, "cask-2025", "cask-2025");
        // A photo screen may come up after the password step; tapping its done button moves on, so
        // the check below sees the feed either way.
        if (top instanceof MAChangePhotoScreen)
            top = Screens.tap(top, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        Map<String, Object> carol = user("carol");
        // The server record must hold the new password and have first_login set to false.
        assertEquals("cask-2025", carol.get("password"));
        assertEquals(false, carol.get("first_login"));
    }

    @Test
    public void passwordsThatDifferAreRefusedWithoutARequest() throws Exception {
        Activity screen = StartApp.logIn("carol", "carol-pass");
        // The request count is taken after login, so only traffic caused by the mismatched submit
        // is compared below; equal counts mean nothing was sent.
        int sent = StartApp.server.requestCount();
        Activity top = setPassword(screen, "cask-2025", "cask-2026");
        assertEquals(SetPasswordScreen.class, top.getClass());
        assertEquals(top.getString(R.string.password_validation_msg), ShadowToast.getTextOfLatestToast());
        // After the refusal the new-password field is emptied, and the stored password is still
        // the one carol logged in with.
        assertEquals("", ((TextView) top.findViewById(R.id.set_pwd_edit)).getText().toString());
        assertEquals(sent, StartApp.server.requestCount());
        assertEquals("carol-pass", user("carol").get("password"));
    }

    /** Types the new password twice and taps submit; returns the screen on top when the app rests. */
    static Activity setPassword(Activity screen, String password, String again) throws Exception {
        ((TextView) screen.findViewById(R.id.set_pwd_edit)).setText(password);
        ((TextView) screen.findViewById(R.id.confirm_pwd_edit)).setText(again);
        return Screens.tap(screen, R.id.submit_btn);
    }

    /**
     * Scans the server's users records for a matching login_id and returns the first one. A
     * missing user fails the test with an AssertionError naming the login instead of returning
     * null.
     */
    static Map<String, Object> user(String login) {
        for (Map<String, Object> user : StartApp.server.records("users"))
            if (login.equals(user.get("login_id")))
                return user;
        throw new AssertionError("no user " + login);
    }
}
