/*
 * Checks the dialog that asks at sign-in for the terms of service or the privacy policy when the
 * server's preferences for the user hold no acceptance. askedAgain signs out through Settings,
 * sets both stored flags, types the fake server's host and port as the domain, signs in, and
 * returns the fragment tagged "TOSFragment". Each test then clicks the dialog's buttons and reads
 * the flags back through PreferencesTest.alice().
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The domain's terms of service: asked for again when the server has no acceptance from the user. */
@RunWith(RobolectricTestRunner.class)
public class TermAndServiceDialogTest {

    @Test
    public void theTermsAreAcceptedWithTheAgreeBoxAndTheServerKeepsIt() throws Exception {
        DialogFragment terms = termsAskedAgain();
        Dialog dialog = terms.getDialog();
        assertEquals("Terms of Service", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // The agree box is clicked before continue; the next test shows continue alone being
        // refused.
        dialog.findViewById(R.id.i_agree).performClick();
        dialog.findViewById(R.id.continue1).performClick();
        StartApp.follow(terms.getActivity());
        assertFalse(dialog.isShowing());
        assertEquals(true, PreferencesTest.alice().get("tos_accepted"));
    }

    @Test
    public void continuingWithoutTheAgreeBoxKeepsTheTermsOpen() throws Exception {
        DialogFragment terms = termsAskedAgain();
        Dialog dialog = terms.getDialog();
        // Counting requests first proves the refused continue sent nothing to the server.
        int sent = StartApp.server.requestCount();
        dialog.findViewById(R.id.continue1).performClick();
        StartApp.follow(terms.getActivity());
        assertTrue(dialog.isShowing());
        // The refusal is a separate dialog whose message holds the scroll-down-to-accept string,
        // while the terms dialog stays open under it.
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()
                .contains(terms.getString(R.string.scroll_downt_to_accept)));
        assertEquals(false, PreferencesTest.alice().get("tos_accepted"));
        assertEquals(sent, StartApp.server.requestCount());
    }

    @Test
    public void thePrivacyPolicyIsAcceptedWithContinueAndTheServerKeepsIt() throws Exception {
        // Terms accepted and policy not: the same fragment shows the privacy policy, which is
        // accepted with continue alone, without the agree box.
        DialogFragment policy = askedAgain(true, false);
        Dialog dialog = policy.getDialog();
        assertEquals("Privacy Policy", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.continue1).performClick();
        StartApp.follow(policy.getActivity());
        assertFalse(dialog.isShowing());
        assertEquals(true, PreferencesTest.alice().get("privacy_policy_flag"));
    }

    static DialogFragment termsAskedAgain() throws Exception {
        // Only the terms are left unaccepted; the policy flag is true, so the dialog shows the
        // terms.
        return askedAgain(false, true);
    }

    /**
     * A user who was here before signs out; the domain publishes new terms or a new privacy policy (the
     * server holds no acceptance from the user any more) and the user signs in again: the feed asks for it.
     */
    static DialogFragment askedAgain(boolean termsAccepted, boolean policyAccepted) throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        settings.findViewById(R.id.logoutLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_yes_btn_id).performClick();
        Activity login = StartApp.follow(settings);
        // The flags are set after sign-out and before sign-in, so the sign-in reads them as
        // changed on the server.
        PreferencesTest.alice().put("tos_accepted", termsAccepted);
        PreferencesTest.alice().put("privacy_policy_flag", policyAccepted);
        // the company's domain, typed under the login screen's advanced options
        login.findViewById(R.id.advance_btn).performClick();
        ((TextView) login.findViewById(R.id.domain_edit)).setText(StartApp.server.host() + ":" + StartApp.server.port());
        Activity top = Screens.signIn(login, "alice", "alice-pass");
        // The cast is needed because signIn returns a plain Activity, which has no support
        // fragment manager.
        DialogFragment terms = (DialogFragment) ((FragmentActivity) top).getSupportFragmentManager().findFragmentByTag("TOSFragment");
        assertTrue(terms instanceof TermAndServiceDialog);
        return terms;
    }
}
