package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import java.util.Map;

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
        // The feed shows the updates the server holds in the first commit's adapter
        RecyclerView list = top.findViewById(R.id.direct_msg_recycler);
        assertTrue(list.getAdapter() instanceof FeedsListRecyclerAdapter);
        // newest first: the newest update is on top, and no direct message is in the feed
        String shown = StartApp.describe(top);
        Map<String, Object> newest = null;
        for (Map<String, Object> feed : StartApp.server.records("feeds")) {
            if ("DM".equals(feed.get("feed_type")))
                assertFalse(shown.contains((String) feed.get("body")));
            else if (newest == null || Long.parseLong((String) feed.get("updated_at")) > Long.parseLong((String) newest.get("updated_at")))
                newest = feed;
        }
        assertTrue(shown, shown.contains((String) newest.get("body")));
        assertTrue(shown, shown.contains((String) newest.get("from_user_name")));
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
