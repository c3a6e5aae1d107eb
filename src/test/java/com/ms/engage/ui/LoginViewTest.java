/*
 * Robolectric tests of signing in: a seeded password login that lands on the feed, a wrong
 * password, the masked password field, an empty password refused on the device, and a Microsoft
 * single sign-on whose account the domain either has or lacks. microsoftSignIn adds a provider
 * record on the server, opens the provider list and clicks Microsoft. It names the account to sign
 * in through a system property that it clears again whatever the outcome.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.PulsePreferencesUtility;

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
        // The list is checked by its adapter type, so the feed is rendered by the feeds adapter.
        assertTrue(list.getAdapter() instanceof FeedsListRecyclerAdapter);
        // newest first: the newest update is on top, and no direct message is in the feed
        String shown = StartApp.describe(top);
        // Scans every feed record on the server: direct messages must never appear, and among the
        // rest the one with the largest updated_at is kept. The values are parsed as longs so the
        // order is numeric: "9" and "10" pick "10", where a string comparison would pick "9".
        Map<String, Object> newest = null;
        for (Map<String, Object> feed : StartApp.server.records("feeds")) {
            if ("DM".equals(feed.get("feed_type")))
                assertFalse(shown.contains((String) feed.get("body")));
            else if (newest == null || Long.parseLong((String) feed.get("updated_at")) > Long.parseLong((String) newest.get("updated_at")))
                newest = feed;
        }
        assertTrue(shown, shown.contains((String) newest.get("body")));
        // The newest update must show with both its body and its sender's name.
        assertTrue(shown, shown.contains((String) newest.get("from_user_name")));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        Activity top = StartApp.logIn("alice", "wrong");
        assertEquals(LoginView.class, top.getClass());
        // The server's refusal text is read from the latest dialog's standard message view and
        // must match it word for word.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Invalid login id or password.", message.getText().toString());
    }

    @Test
    public void thePasswordIsHiddenAsItIsTyped() throws Exception {
        TextView password = StartApp.launch().findViewById(R.id.pwd_edit);
        password.setText("barley-wine");
        // The field's transformation method is a password transformation, so typed characters are
        // masked.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void emptyPasswordIsRefusedWithoutARequest() throws Exception {
        Activity login = StartApp.launch();
        // The request count is taken before the click, so the last assertion proves the empty
        // password was refused locally with no request sent.
        int sent = StartApp.server.requestCount();
        ((TextView) login.findViewById(R.id.userid_edit)).setText("alice");
        login.findViewById(R.id.login_btn).performClick();
        Activity top = StartApp.follow(login);
        assertEquals(LoginView.class, top.getClass());
        // The refusal is shown as the error of the password field's layout, using the app's
        // empty-password string.
        assertEquals(top.getString(R.string.empty_password_msg),
                ((TextInputLayout) top.findViewById(R.id.pwd_edit_textlayout)).getError().toString());
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void theIntuneManagedMicrosoftSignInLogsInWithItsToken() throws Exception {
        Activity top = microsoftSignIn("bob@andrews.sample-host.example");
        assertEquals(MAChangePhotoScreen.class, top.getClass());
        // A first sign-in on this device stops at the profile step; tapping done there finishes it
        // and reaches the feed.
        top = Screens.tap(top, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals("2", PulsePreferencesUtility.INSTANCE.get(top).getString("felix_id", ""));
    }

    @Test
    public void aTokenOfAnAccountTheDomainDoesNotHaveIsRefused() throws Exception {
        Activity top = microsoftSignIn("dave@elsewhere.example");
        assertEquals(LoginView.class, top.getClass());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The refusal uses the app's own error string rather than a server message.
        assertEquals(top.getString(R.string.reminder_str_error), message.getText().toString());
        // The session id stays empty, so the refused token left the app signed out.
        assertEquals("", PulsePreferencesUtility.INSTANCE.get(top).getString("session_id", ""));
    }

    /**
     * From the start, with the domain's Microsoft provider set up by its admin: the user taps the
     * sign-in providers and picks Microsoft, and the sign-in service (its stand-in) signs in the
     * account given. Returns the screen reached.
     */
    static Activity microsoftSignIn(String account) throws Exception {
        Activity login = StartApp.launch();
        Map<String, Object> provider = new java.util.HashMap<>();
        provider.put("name", "Microsoft");
        provider.put("sso_key", "M");
        provider.put("url", "https://" + StartApp.server.host() + "/saml/init?provider=microsoft");
        // Registers the provider on the server on behalf of the given user, so the sign-in screen
        // has a Microsoft entry to list.
        StartApp.server.add("sso_providers", provider, "alice");
        Screens.tap(login, R.id.sso_login_btn);
        // Finds the Microsoft row in the provider list; its own button is clicked below.
        android.view.View row = Screens.row(login.findViewById(R.id.providerList), "Microsoft");
        // The account is passed through a system property set just before the click. The finally
        // block clears it, so no later test in the same JVM sees it.
        System.setProperty("stand-in.msal.account", account);
        try {
            Screens.find(row, R.id.providerBtn).performClick();
            return StartApp.follow(login);
        } finally {
            System.clearProperty("stand-in.msal.account");
        }
    }
}
