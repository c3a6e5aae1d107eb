/*
 * Covers the forgot-password screen reached from login. openFromLogin launches the app, types a
 * login id and taps the forgot link, and the screen arrives with that id filled in. Submitting is
 * checked three ways. A known id shows a dialog naming the address, adds one record to the
 * server's mails, and OK returns to login. An unknown id shows the server's message, stays, and
 * sends no mail. An empty id shows a toast and sends no request at all, which is checked by
 * comparing request counts taken before and after the tap.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Forgot password, from the login screen: the server mails reset instructions for the login id. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordScreenTest {

    @Test
    public void resetInstructionsAreMailedAndTheScreenCloses() throws Exception {
        Activity screen = openFromLogin("bob");
        // The login id typed on the login screen is carried over into this screen's field.
        assertEquals("bob", ((TextView) screen.findViewById(R.id.set_pwd_edit)).getText().toString());
        Activity top = Screens.tap(screen, R.id.submit_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Password reset instructions were sent to bob@andrews.sample-host.example.",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        List<Map<String, Object>> mails = StartApp.server.records("mails");
        assertEquals(1, mails.size());
        assertEquals("bob@andrews.sample-host.example", mails.get(0).get("to"));
        // button1 is the dialog's positive button; dismissing with it closes the screen.
        dialog.findViewById(android.R.id.button1).performClick();
        assertEquals(LoginView.class, StartApp.follow(top).getClass());
    }

    @Test
    public void anUnknownLoginIdShowsTheServersMessageAndStays() throws Exception {
        Activity screen = openFromLogin("nobody");
        Activity top = Screens.tap(screen, R.id.submit_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("No user with this login id.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.findViewById(android.R.id.button1).performClick();
        // After the error dialog is closed, the forgot-password screen is still on top.
        assertEquals(ForgotPasswordScreen.class, StartApp.follow(top).getClass());
        assertTrue(StartApp.server.records("mails").isEmpty());
    }

    @Test
    public void anEmptyLoginIdIsRefusedWithoutARequest() throws Exception {
        Activity screen = openFromLogin("");
        // Takes the server's request count before the tap; an equal count afterwards proves that
        // nothing was sent.
        int sent = StartApp.server.requestCount();
        Activity top = Screens.tap(screen, R.id.submit_btn);
        assertEquals(ForgotPasswordScreen.class, top.getClass());
        assertEquals(top.getString(R.string.login_validation_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, StartApp.server.requestCount());
    }

    /** From the start: types the login id on the login screen and taps forgot password. */
    static Activity openFromLogin(String loginId) throws Exception {
        Activity login = StartApp.launch();
        ((TextView) login.findViewById(R.id.userid_edit)).setText(loginId);
        Activity screen = Screens.tap(login, R.id.forgot_pwd_layout);
        assertEquals(ForgotPasswordScreen.class, screen.getClass());
        return screen;
    }
}
