package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The notes from the drawer: the list, and a note created from the compose menu. */
@RunWith(RobolectricTestRunner.class)
public class NotesListViewKtTest {

    @Test
    public void createANote() throws Exception {
        Activity list = Screens.openFromDrawer("Notes");
        assertEquals(NotesListViewKt.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Pale ale recipe"));
        // last changed the day the server's time (in seconds) gives
        assertTrue(shown, shown.contains(new java.text.SimpleDateFormat("MMM dd, yyyy", java.util.Locale.ENGLISH)
                .format(new java.util.Date(1735713000L * 1000))));

        Screens.compose(list, list.getString(R.string.create_a_note));
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.edit_task_title)).setText("Lager schedule");
        title.findViewById(R.id.edit_title_btn_ok).performClick();
        // The new note opens in its editor (a web page); the list shows it
        assertEquals(NotesDetailsViewKt.class, StartApp.follow(list).getClass());
        assertEquals("1", note("Lager schedule").get("from_user_id"));
        assertTrue(StartApp.describe(list).contains("Lager schedule"));
    }

    /**
     * The note's share button: Bob picked as a viewer, sent; the server holds him in the note's people with that role,
     * the share screen shows him among them, and Bob, once logged in, finds the note among the notes shared with him.
     */
    @Test
    public void shareANoteWithAColleague() throws Exception {
        Activity list = Screens.openFromDrawer("Notes");
        Activity details = Screens.tapText(list, "Pale ale recipe");
        Activity share = shareScreen(details);
        Screens.pickSuggestion(share, share.findViewById(R.id.autoCompleteTextView), "Bo", "Bob Barley");
        Screens.tap(share, R.id.title_layout_idea);
        android.widget.ListView roles = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        roles.performItemClick(null, 1, 1);
        Screens.tap(share, R.id.action_btn);
        Map<String, Object> note = note("Pale ale recipe");
        assertEquals(java.util.List.of("2"), note.get("shared_with"));
        assertEquals("viewer", ((Map<?, ?>) note.get("roles")).get("2"));

        // the share screen again: Bob is among the note's people
        share = Screens.tapHeaderAction(StartApp.follow(details), R.string.far_fa_share_alt);
        assertEquals(1, ((android.view.ViewGroup) share.findViewById(R.id.shareWithNote)).getChildCount() - 1);

        share.onBackPressed();
        StartApp.follow(share);
        details.onBackPressed();
        Activity settings = Screens.openFromDrawer(StartApp.follow(details), "Settings");
        settings.findViewById(R.id.logoutLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_yes_btn_id).performClick();
        Activity bobs = Screens.openFromDrawer(Screens.signIn(StartApp.follow(settings), "bob", "bob-pass"), "Notes");
        String shown = StartApp.describe(bobs);
        assertTrue(shown, shown.contains("Pale ale recipe"));
    }

    /**
     * The note's owner, on its share screen's people, makes a viewer an editor: the server keeps the role, and the share
     * screen opened again shows it.
     */
    @Test
    public void changeACollaboratorsRole() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("bob", "bob-pass", () -> { }), "Notes");
        Activity details = Screens.tapText(list, "Cellar temperatures");
        Activity share = Screens.tap(shareScreen(details), R.id.shareWithNote);
        Screens.tap(share, R.id.userPermission);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        StartApp.follow(share);
        assertEquals("editor", ((Map<?, ?>) note("Cellar temperatures").get("roles")).get("1"));

        share.finish();
        share = Screens.tap(shareScreen(StartApp.follow(share)), R.id.shareWithNote);
        assertEquals(share.getString(R.string.str_editor), ((android.widget.TextView) share.findViewById(R.id.userPermission)).getText().toString());
    }

    /** The My tab lists the user's own notes, not one shared with them; a search there filters them. */
    @Test
    public void searchMyNotes() throws Exception {
        Activity list = Screens.openFromDrawer("Notes");
        ((androidx.viewpager.widget.ViewPager) list.findViewById(R.id.viewpager)).setCurrentItem(2);
        StartApp.follow(list);
        java.util.List<String> mine = Screens.rows(((NotesListViewKt) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").requireView().findViewById(R.id.noteRecycler));
        assertTrue(mine.toString(), mine.contains("Tasting notes") && !mine.contains("Cellar temperatures"));

        Screens.tap(list, R.id.filter_edit_text);
        ((EditText) list.findViewById(R.id.editQuery)).setText("notes");
        StartApp.follow(list);
        android.view.View results = ((NotesListViewKt) list).getSupportFragmentManager().findFragmentByTag("SearchNotesFragment").getView();
        assertNotNull(StartApp.describe(list), Screens.withText(results, "Tasting notes"));
        assertNull(Screens.withText(results, "Pale ale recipe"));
    }

    /** The share screen of the note open in details, once its page has loaded (the host's web view draws none). */
    static Activity shareScreen(Activity details) throws Exception {
        assertEquals(NotesDetailsViewKt.class, details.getClass());
        android.webkit.WebView page = details.findViewById(R.id.webView);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        Activity share = Screens.tapHeaderAction(details, R.string.far_fa_share_alt);
        assertEquals(ShareScreen.class, share.getClass());
        return share;
    }

    static Map<String, Object> note(String title) {
        for (Map<String, Object> record : StartApp.server.records("notes"))
            if (title.equals(record.get("title")))
                return record;
        throw new AssertionError("no note " + title + " in " + StartApp.server.records("notes"));
    }
}
