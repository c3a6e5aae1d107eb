package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging in on the login screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {

    @Test
    public void seededUserReachesTheFeed() throws Exception {
        Activity top = StartApp.loggedIn();
        assertEquals(BaseFeedListActivity.class, top.getClass());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity top = StartApp.logIn("alice", "wrong");
        assertEquals(LoginView.class, top.getClass());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid login id or password.", message.getText().toString());
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() throws Exception {
        Activity login = StartApp.launch();
        int sent = StartApp.server.requestCount();
        ((TextView) login.findViewById(R.id.userid_edit)).setText("alice");
        login.findViewById(R.id.login_btn).performClick();
        Activity top = StartApp.follow(login);
        assertEquals(LoginView.class, top.getClass());
        assertEquals(top.getString(R.string.password_validation_msg),
                ((TextInputLayout) top.findViewById(R.id.pwd_edit_textlayout)).getError().toString());
        assertEquals(sent, StartApp.server.requestCount());
    }
}
