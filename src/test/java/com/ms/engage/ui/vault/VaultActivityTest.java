/*
 * Robolectric tests of the vault opened from the drawer, run against the in-process server. The
 * vault first asks for a mailed code. mailedCode reads the newest stored mail with the vault
 * subject, and verify types a code and taps verify, returning the screen reached. After a right
 * code, the tests check the folder list, a folder's files and upload day, and server search. A
 * second test refuses three wrong codes. A third seeds an already-verified user and checks the
 * intent that an audio file starts.
 */
package com.ms.engage.ui.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** The password vault from the drawer: the two-factor check against the server, the folders, a folder's files, search. */
@RunWith(RobolectricTestRunner.class)
public class VaultActivityTest {

    /** The code the server last mailed to alice for the vault. */
    private static String mailedCode() {
        // The newest matching mail wins, so the code from the latest request is used.
        List<Map<String, Object>> mails = Screens.stored("mails", "subject", "Your vault code");
        // An empty list fails with a message here rather than an index error on the next line.
        assertFalse("no vault code mailed", mails.isEmpty());
        Map<String, Object> mail = mails.get(mails.size() - 1);
        assertEquals("alice@andrews.sample-host.example", mail.get("to"));
        // The mail body is the code itself; String.valueOf turns whatever the record holds into
        // text.
        return String.valueOf(mail.get("body"));
    }

    private static Activity verify(Activity vault, String code) throws Exception {
        ((EditText) vault.findViewById(R.id.codeEdit)).setText(code);
        // Screens.tap returns the screen reached, which callers keep as the vault from then on.
        return Screens.tap(vault, R.id.verifyBtn);
    }

    @Test
    public void passTheCheckOpenAFolderAndSearch() throws Exception {
        Activity vault = Screens.openFromDrawer("Vault");
        assertEquals(VaultActivity.class, vault.getClass());
        // the check comes first: the server mails a code to the user's address
        String shown = StartApp.describe(vault);
        assertTrue(shown, shown.contains("alice@andrews.sample-host.example"));
        assertNotNull(shown, Screens.onScreen(vault, vault.getString(R.string.str_use_google_authenticator)));
        vault = verify(vault, mailedCode());

        RecyclerView folders = vault.findViewById(R.id.listView);
        assertEquals(List.of("Brewhouse", "Suppliers"), Screens.rows(folders));
        // A right code also sets vault_verified on alice's user record on the server.
        assertEquals(true, Screens.stored("users", "login_id", "alice").get(0).get("vault_verified"));

        vault = Screens.tapRow(vault, folders, "Brewhouse");
        List<String> files = Screens.rows(vault.findViewById(R.id.listView));
        assertTrue(files.toString(), files.contains("Alarm codes.pdf"));
        // Only Brewhouse's files show, not those of the other folder.
        assertFalse(files.toString(), files.contains("Malt supplier contract.docx"));
        // the day it was uploaded (the server's time is in seconds)
        String day = new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(new Date(1735714000L * 1000));
        // The server stores seconds, so the value is multiplied by 1000 for Date, then formatted
        // as the row's day text.
        assertTrue(files.toString(), files.stream().anyMatch(text -> text.contains(day)));

        // back to the folders, then the search over the server
        vault.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // The back key on a folder returns to the folder list; follow picks up that screen.
        vault = StartApp.follow(vault);
        // Tapping the filter field opens the search box that holds editQuery.
        vault.findViewById(R.id.filter_edit_text).performClick();
        StartApp.follow(vault);
        EditText query = vault.findViewById(R.id.editQuery);
        query.setText("contract");
        // The search action sends the query to the server; follow returns the results screen.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        vault = StartApp.follow(vault);
        shown = StartApp.describe(vault);
        assertTrue(shown, shown.contains("Malt supplier contract.docx"));
        assertFalse(shown, shown.contains("Alarm codes.pdf"));
    }

    @Test
    public void aWrongCodeIsRefusedAndTheThirdLocksTheCheck() throws Exception {
        Activity vault = Screens.openFromDrawer("Vault");
        // Each attempt reuses the screen the previous one reached, so the three wrong codes add up
        // on one check.
        for (int attempt = 1; attempt <= 3; attempt++)
            vault = verify(vault, "000000");
        TextView error = vault.findViewById(R.id.errorString);
        assertEquals("The code is not valid.", error.getText().toString());
        // After the third wrong code, both the code field and the verify button are disabled.
        assertFalse(vault.findViewById(R.id.codeEdit).isEnabled());
        assertFalse(vault.findViewById(R.id.verifyBtn).isEnabled());
        // Refused codes leave vault_verified unset on the server.
        assertEquals(null, Screens.stored("users", "login_id", "alice").get(0).get("vault_verified"));
        // The folder list never appears.
        assertEquals(null, Screens.onScreen(vault, "Brewhouse"));
    }

    /** A recording named without an extension streams as audio: its kind comes from the file's extension. */
    @Test
    public void anAudioFileStreamsAsAudio() throws Exception {
        // logInAfter runs this setup before alice logs in. It marks her verified, so the vault
        // opens straight to folders, and adds a Brewhouse file whose name has no extension but
        // whose ext_name is mp3.
        Activity vault = Screens.openFromDrawer(Screens.logInAfter("alice", "alice-pass", () -> {
            Screens.stored("users", "login_id", "alice").get(0).put("vault_verified", true);
            StartApp.server.add("vaults", Map.of("folder_id", "1811", "name", "Brew day recording", "ext_name", "mp3", "upload_id", "1612"), "alice");
        }), "Vault");
        vault = Screens.tapRow(vault, vault.findViewById(R.id.listView), "Brewhouse");
        Screens.row(vault.findViewById(R.id.listView), "Brew day recording").performClick();
        // Reads the intent started by the row tap without launching it.
        Intent stream = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.ms.engage.widget.exoplyer2.StreamingView", stream.getComponent().getClassName());
        // The extra defaults to false, so this passes only when the app sets isAudio.
        assertTrue(stream.getBooleanExtra("isAudio", false));
    }
}
