/*
 * Drives the app lock through the UI. Each test logs in, opens Settings from the drawer, taps the
 * set-passcode row and types a PIN twice on SetPasscodeScreen's keypad. The two helpers at the
 * bottom do the typing and read the prompt. type hands back whatever activity is on top once the
 * app has settled, so a test can check where a keypress led. Leaving and re-entering the app is
 * done with Screens.home followed by Screens.back, which must bring up PasscodeScreen once a PIN
 * is stored.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.utils.SettingPreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app lock: a PIN set in the settings is asked for when the user comes back to the app. */
@RunWith(RobolectricTestRunner.class)
public class SetPasscodeScreenTest {

    @Test
    public void aPinSetInTheSettingsIsAskedForOnReturn() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        // The set-passcode row is found by its label text in the Settings window and clicked;
        // StartApp.follow then yields the activity that the click started.
        PreferencesTest.row(settings.getWindow().getDecorView(), settings.getString(R.string.str_set_passcode)).performClick();
        Activity set = StartApp.follow(settings);
        assertEquals(SetPasscodeScreen.class, set.getClass());
        // The first four digits are the new PIN. The screen stays up and its prompt switches to
        // the confirm text, so the same screen takes the second entry.
        Activity top = type(set, "1234");
        assertEquals(set.getString(R.string.confirm_pin_str), prompt(set));
        top = type(set, "1234");
        // A matching second entry returns to Preferences, which is the sign that the PIN was
        // stored.
        assertEquals(Preferences.class, top.getClass());

        // Going home and back is the same as leaving and re-entering the app; with a PIN stored,
        // the lock screen must be what comes back.
        Screens.home();
        Activity lock = Screens.back();
        assertEquals(PasscodeScreen.class, lock.getClass());
        // A wrong PIN keeps the lock up and shows the failed-attempt line; the right one then
        // drops back to the screen the user left, Preferences.
        type(lock, "1111");
        assertEquals(View.VISIBLE, lock.findViewById(R.id.failAttempt).getVisibility());
        assertEquals(Preferences.class, type(lock, "1234").getClass());
    }

    @Test
    public void aConfirmationThatDiffersStartsOverAndSetsNoLock() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        PreferencesTest.row(settings.getWindow().getDecorView(), settings.getString(R.string.str_set_passcode)).performClick();
        Activity set = StartApp.follow(settings);
        type(set, "1234");
        // A second entry of 4321 against the first 1234 leaves SetPasscodeScreen on top, and its
        // prompt asks for the new passcode again instead of confirming.
        assertEquals(SetPasscodeScreen.class, type(set, "4321").getClass());
        assertEquals(set.getString(R.string.str_not_matching_new_passcode), prompt(set));
        // The passcode_lock flag is read with a false default, so the check passes whether the key
        // was never written or was written false; either way no lock is set.
        assertEquals(false, SettingPreferencesUtility.INSTANCE.get(set).getBoolean("passcode_lock", false));
    }

    @Test
    public void backOnTheLockScreenLeavesTheApp() throws Exception {
        Activity settings = Screens.openFromDrawer(StartApp.loggedIn(), "Settings");
        PreferencesTest.row(settings.getWindow().getDecorView(), settings.getString(R.string.str_set_passcode)).performClick();
        Activity set = StartApp.follow(settings);
        type(set, "1234");
        type(set, "1234");
        Screens.home();
        Activity lock = Screens.back();
        assertEquals(PasscodeScreen.class, lock.getClass());
        // Back is sent as a key-down event to the lock screen itself; follow lets the resulting
        // finishes run before the checks.
        lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        StartApp.follow(lock);
        // Both the lock and the Settings screen under it must be finishing, so back on the lock
        // closes the stack and does not uncover Settings unlocked.
        assertTrue(lock.isFinishing());
        assertTrue(settings.isFinishing());
    }

    /**
     * Maps each digit to its keypad button by subtracting '0', so '7' gives index 7 and
     * R.id.button7. A non-digit gives an index outside the array and throws
     * ArrayIndexOutOfBoundsException. Returns the activity on top once the clicks have played out.
     */
    static Activity type(Activity screen, String pin) throws Exception {
        int[] keys = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
                R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (char c : pin.toCharArray())
            screen.findViewById(keys[c - '0']).performClick();
        return StartApp.follow(screen);
    }

    static String prompt(Activity screen) {
        // Reads the keypad's prompt line, which the tests compare with string resources to learn
        // which step the screen is on.
        return ((TextView) screen.findViewById(R.id.passcodelock_prompt)).getText().toString();
    }
}
