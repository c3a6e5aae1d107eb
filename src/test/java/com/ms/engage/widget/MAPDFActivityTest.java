/*
 * Drives the PDF viewer's header menu end to end under Robolectric. Each test opens pale-ale.pdf,
 * whose server record has id 902, from the Recipes folder, picks a menu entry and follows the
 * screens it starts. It then checks both what is shown and the records held by StartApp.server.
 * Tests that need other server state set it up in the lambda passed to Screens.logInAfter, and
 * openPaleAle continues from the activity that call returns. openPaleAle is also used by the
 * viewer's share test, so changes to it reach beyond this class.
 */
package com.ms.engage.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.AdvancedDocument;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.R;
import com.ms.engage.ui.DocsListActivity;
import com.ms.engage.ui.DocumentCommentListView;
import com.ms.engage.ui.docs.DocsListView;
import com.ms.engage.ui.docs.DocsListViewTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The actions of a file opened in the PDF viewer, from its menu. */
@RunWith(RobolectricTestRunner.class)
public class MAPDFActivityTest {

    @Test
    public void renameTheFile() throws Exception {
        MAPDFActivity viewer = openPaleAle();
        chooseFromMenu(viewer, "Rename");
        // Rename shows an AlertDialog, and the latest dialog is taken to be that one.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) findEditText(dialog.getWindow().getDecorView())).setText("pale-ale-v2.pdf");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartApp.follow(viewer);

        assertEquals("pale-ale-v2.pdf", file("902").get("name"));
        // The toolbar's texts are joined first, so contains can match the new name inside any one
        // of them.
        assertTrue(String.join("\n", Screens.texts(viewer.headerBar.toolbar)).contains("pale-ale-v2.pdf"));
    }

    @Test
    public void deleteTheFileLeavesTheFolderWithoutIt() throws Exception {
        MAPDFActivity viewer = openPaleAle();
        chooseFromMenu(viewer, "Delete");
        // The delete confirmation is found by the signout_yes_btn_id button in its layout.
        ShadowDialog.getLatestDialog().findViewById(R.id.signout_yes_btn_id).performClick();
        Activity top = StartApp.follow(viewer);

        // file returns null when no server record has id 902, so this shows the server dropped the
        // file.
        assertNull(file("902"));
        // After the delete the viewer has closed and the folder list is on top.
        assertTrue(top instanceof DocsListView);
        assertFalse(Screens.rows(((DocsListView) top).getCurrentFragment().getBinding().teamList).contains("pale-ale.pdf"));
    }

    /** Moves the file from Recipes into a folder the user made on the web: the server holds it there and so does the app's cache. */
    @Test
    public void moveTheFileToAnotherFolder() throws Exception {
        // Alice creates the Archive folder at the root (parent 0) through the server API, so the
        // app must pick up a folder it did not make itself.
        MAPDFActivity viewer = openPaleAle(Screens.logInAfter("alice", "alice-pass", () -> Screens.sendAs("alice", "alice-pass", "POST",
                "folders.json", "{\"ms_request\":{\"folder\":{\"name\":\"Archive\",\"parent\":\"0\",\"folder_rel\":\"CLOUD\"}}}")));
        // The server assigns the folder id, so it is read back from the stored folders.
        // String.valueOf turns it into text to compare with folder_id.
        String archive = String.valueOf(Screens.stored("folders", "name", "Archive").get(0).get("id"));
        chooseFromMenu(viewer, "Move");
        Activity chooser = StartApp.follow(viewer);
        assertEquals(DocsListActivity.class, chooser.getClass());
        // Ticking the checkbox on the Archive row picks it as the target, and Done then carries
        // out the move.
        Screens.row(chooser.findViewById(R.id.main_files_list), "Archive").findViewById(R.id.checkBox).performClick();
        Screens.tapHeaderAction(chooser, R.string.done);

        // Both the server record and the cached AdvancedDocument stored under 902 in
        // DocsCache.masterDocsList must point at the new folder.
        assertEquals(archive, file("902").get("folder_id"));
        AdvancedDocument moved = DocsCache.masterDocsList.get("902");
        assertEquals(archive, moved.parentDocID);
    }

    /** The menu's Metadata shows the file's description, Share opens on the file and View Likes lists who liked it. */
    @Test
    public void metadataShareAndLikesOfTheFile() throws Exception {
        MAPDFActivity viewer = openPaleAle();
        // Each pair is a menu entry and a text that the screen it opens must show.
        String[][] shown = {{"Metadata", "The house pale ale, step by step."}, {"Share", "pale-ale.pdf"}, {"View Likes", "Bob Barley"}};
        for (String[] item : shown) {
            chooseFromMenu(viewer, item[0]);
            Activity top = StartApp.follow(viewer);
            // The entry's name is the assertion message, so a failure names the entry that broke.
            // top != viewer proves a new screen opened.
            assertTrue(item[0], top != viewer && Screens.texts(top.getWindow().getDecorView()).contains(item[1]));
            // Finishing and following brings the viewer back on top, so the next entry can be
            // chosen from its menu.
            top.finish();
            StartApp.follow(top);
        }
    }

    /** The file's metadata edited and saved: the server holds the new description and the screen is back in view mode. */
    @Test
    public void editedMetadataOfTheFileIsSaved() throws Exception {
        MAPDFActivity viewer = openPaleAle();
        chooseFromMenu(viewer, "Metadata");
        Activity metadata = Screens.tapHeaderAction(StartApp.follow(viewer), R.drawable.edit_profile1);
        ((TextView) metadata.getWindow().getDecorView().findViewWithTag("description").findViewById(R.id.value)).setText("Our pale ale, with Cascade.");
        Screens.tapHeaderAction(metadata, R.string.save_txt);

        assertEquals("Our pale ale, with Cascade.", file("902").get("description"));
        // The edit icon's tag being found again shows the screen left edit mode after the save.
        assertNotNull(metadata.getWindow().getDecorView().findViewWithTag(R.drawable.edit_profile1));
    }

    /** The file's Share lists who has access: its owner, and the colleague it is shared with in their role. */
    @Test
    public void shareListsWhoHasAccessToTheFile() throws Exception {
        // Alice shares file 902 with user 2 as Editor, and the assertion expects that user to show
        // as Bob Barley.
        MAPDFActivity viewer = openPaleAle(Screens.logInAfter("alice", "alice-pass", () -> Screens.sendAs("alice", "alice-pass", "POST",
                "files/902/share.json", "{\"ms_request\":{\"user_share\":{\"ids\":[\"2\"],\"email_ids\":[],\"role_name\":\"Editor\"},\"message\":\"\"}}")));
        chooseFromMenu(viewer, "Share");
        java.util.List<String> shown = Screens.texts(StartApp.follow(viewer).getWindow().getDecorView());

        // The list of texts is the assertion message, so a failure shows everything that was on
        // screen.
        assertTrue(shown.toString(), shown.containsAll(java.util.List.of("Alice Archer", "owner", "Bob Barley", "Editor")));
    }

    /** A file's first like, from its menu: the server holds it and the menu offers View Likes instead of Like. */
    @Test
    public void aFirstLikeOfTheFileTurnsItsMenuToViewLikes() throws Exception {
        // liked_by is set to an empty list so this like is the file's first and the menu starts by
        // offering Like.
        MAPDFActivity viewer = openPaleAle(Screens.logInAfter("alice", "alice-pass", () -> file("902").put("liked_by", new java.util.ArrayList<>())));
        chooseFromMenu(viewer, "Like");
        // The like is stored as the liking user's id, which is "1" for alice, as in the comment
        // test below.
        assertEquals(java.util.List.of("1"), file("902").get("liked_by"));
        // menu taps the ellipsis again, so the rows read here show the state after the like.
        java.util.List<String> menu = Screens.rows(menu(viewer));
        assertTrue(menu.toString(), menu.contains("View Likes") && !menu.contains("Like"));
    }

    /** A file with a comment offers View comments, which lists it. */
    @Test
    public void theCommentsOfTheFileList() throws Exception {
        MAPDFActivity viewer = openPaleAle();
        chooseFromMenu(viewer, "View comments");
        Activity comments = StartApp.follow(viewer);

        assertEquals(DocumentCommentListView.class, comments.getClass());
        assertTrue(Screens.texts(comments.getWindow().getDecorView()).contains("Try more Cascade late in the boil."));
    }

    /** The user's own comment on a file, with an attachment: its actions offer View attachments, which lists the attached file. */
    @Test
    public void theAttachmentsOfAFileCommentList() throws Exception {
        // Comment 502 is turned into alice's own and given upload 1612 as an attachment, so its
        // actions offer View attachments.
        MAPDFActivity viewer = openPaleAle(Screens.logInAfter("alice", "alice-pass", () -> {
            Map<String, Object> comment = Screens.stored("comments", "id", "502").get(0);
            comment.put("from_user_id", "1");
            comment.put("from_user_name", "Alice Archer");
            comment.put("attachments", new java.util.ArrayList<>(java.util.List.of("1612")));
        }));
        chooseFromMenu(viewer, "View comments");
        DocumentCommentListView comments = (DocumentCommentListView) StartApp.follow(viewer);
        // Tapping the comment row opens an AlertDialog that lists its actions.
        Screens.tapRow(comments, comments.findViewById(R.id.comments_recycler_id), "Try more Cascade late in the boil.");
        android.widget.ListView actions = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // The loop looks for the entry whose text equals the View attachments string and clicks it
        // at its position, as a tap would.
        for (int i = 0; i < actions.getCount(); i++)
            if (comments.getString(R.string.str_view_attachments).equals(String.valueOf(actions.getItemAtPosition(i))))
                actions.performItemClick(null, i, i);
        StartApp.follow(comments);

        // The attachments show in a DialogFragment tagged "dialog", and its window must list the
        // attached file's name.
        androidx.fragment.app.DialogFragment shown = (androidx.fragment.app.DialogFragment) comments.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull(shown);
        assertTrue(Screens.texts(shown.getDialog().getWindow().getDecorView()).contains("Brew day 1.mp3"));
    }

    /** Opens the seeded PDF from the Files module, as in DocsListViewTest. */
    static MAPDFActivity openPaleAle() throws Exception {
        return openPaleAle(StartApp.loggedIn());
    }

    static MAPDFActivity openPaleAle(Activity top) throws Exception {
        Screens.allowStorage();
        DocsListView docs = DocsListViewTest.openAllFiles(top);
        // Recipes is opened and followed first, so its contents are listed before pale-ale.pdf is
        // tapped.
        DocsListViewTest.tapRow(docs, "Recipes");
        StartApp.follow(docs);
        DocsListViewTest.tapRow(docs, "pale-ale.pdf");
        // The activity on top after Screens.after(500, docs) must be the viewer, or the cast
        // fails.
        return (MAPDFActivity) Screens.after(500, docs);
    }

    /** Taps the header's menu (the ellipsis) and the entry named item in the sheet it opens. */
    static void chooseFromMenu(MAPDFActivity viewer, String item) throws Exception {
        // menu taps the ellipsis on each call, so every choice starts by opening the sheet.
        Screens.row(menu(viewer), item).performClick();
        StartApp.follow(viewer);
    }

    /** The sheet's list, once the header's menu is tapped. */
    static RecyclerView menu(MAPDFActivity viewer) throws Exception {
        // The ellipsis is the TextView whose text is exactly the far_fa_ellipsis_v string.
        findText(viewer.getWindow().getDecorView(), viewer.getString(R.string.far_fa_ellipsis_v)).performClick();
        StartApp.follow(viewer);
        // The sheet is a BottomSheetMenu tagged "bottom", a child of the MAPdfViewer fragment
        // tagged "MA_PDF", and its list is in the sheet's dialog.
        MAPdfViewer fragment = (MAPdfViewer) viewer.getSupportFragmentManager().findFragmentByTag("MA_PDF");
        BottomSheetMenu sheet = (BottomSheetMenu) fragment.getChildFragmentManager().findFragmentByTag("bottom");
        return sheet.getDialog().findViewById(R.id.bottom_sheet_list);
    }

    /**
     * Returns the first server file record whose id equals the given text, or null if none does.
     * equals matches only an id stored as a String.
     */
    static Map<String, Object> file(String id) {
        for (Map<String, Object> file : StartApp.server.records("files"))
            if (id.equals(file.get("id")))
                return file;
        return null;
    }

    /**
     * Searches depth-first, in child order, for the first TextView whose text exactly matches.
     * contentEquals compares against the CharSequence, which may be styled text rather than a
     * String.
     */
    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Returns the first EditText found depth-first, or null. The rename test casts the result
     * without a null check.
     */
    static View findEditText(View view) {
        if (view instanceof EditText)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null)
                    return found;
            }
        return null;
    }
}
