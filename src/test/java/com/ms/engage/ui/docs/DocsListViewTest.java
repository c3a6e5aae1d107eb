package com.ms.engage.ui.docs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.CreateFileOrFolder;
import com.ms.engage.ui.DocsListActivity;
import com.ms.engage.ui.DocumentShareScreen;
import com.ms.engage.widget.BottomSheetMenu;
import com.ms.engage.widget.MAPDFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Collections;
import java.util.Map;

/** The files module: browsing the company's folders and opening a file. */
@RunWith(RobolectricTestRunner.class)
public class DocsListViewTest {

    /** Opens the Files module, goes into the Recipes folder on the All tab and opens the PDF in it. */
    @Test
    public void openAFileInAFolder() throws Exception {
        Activity top = StartApp.loggedIn();
        Screens.allowStorage();
        DocsListView docs = openAllFiles(top);
        assertTrue(String.join("\n", Screens.texts(docs.getCurrentFragment().getView())).contains("Recipes"));

        tapRow(docs, "Recipes");
        StartApp.follow(docs);
        String folder = String.join("\n", Screens.rows(docs.getCurrentFragment().getBinding().teamList));
        assertTrue(folder.contains("pale-ale.pdf") && !folder.contains("Recipes"));
        tapRow(docs, "pale-ale.pdf");
        Activity viewer = Screens.after(500, docs);

        assertEquals(MAPDFActivity.class, viewer.getClass());
        assertTrue(String.join("\n", Screens.texts(viewer.getWindow().getDecorView())).contains("pale-ale.pdf"));
        // The PDF shown is the server's: its bytes were downloaded to the device (drawing it is the platform's PDF renderer's work)
        File downloaded = new File(viewer.getFilesDir(), viewer.getString(R.string.sdcard_docs_temp_path) + "pale-ale.pdf");
        Map<String, Object> upload = StartApp.server.records("uploads").get(0);
        assertArrayEquals(Base64.getDecoder().decode((String) upload.get("content")), Files.readAllBytes(downloaded.toPath()));
    }

    /** From the compose menu of the Files module: a new folder at the top; the server holds it and the list shows it. */
    @Test
    public void createAFolder() throws Exception {
        DocsListView docs = openAllFiles(StartApp.loggedIn());
        Activity create = Screens.compose(docs, docs.getString(R.string.new_folder));
        assertEquals(CreateFileOrFolder.class, create.getClass());
        // an empty name sends nothing
        int folders = StartApp.server.records("folders").size();
        create.findViewById(R.id.action_btn).performClick();
        assertEquals(create, StartApp.follow(create));
        assertEquals(folders, StartApp.server.records("folders").size());

        ((EditText) create.findViewById(R.id.folder_name)).setText("Hop trials");
        create.findViewById(R.id.action_btn).performClick();
        Activity back = StartApp.follow(create);

        assertEquals(docs, back);
        assertEquals("0", String.valueOf(Screens.stored("folders", "name", "Hop trials").get(0).get("parent")));
        assertTrue(Screens.rows(docs.getCurrentFragment().getBinding().teamList).contains("Hop trials"));
    }

    /** A folder link's list: a folder row's more button, then "Share folder": its access list is the server's (bob's share). */
    @Test
    public void shareAFolderFromItsMenu() throws Exception {
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> Screens.sendAs("alice", "alice-pass", "POST", "folders/901/share.json",
                "{\"ms_request\":{\"user_share\":{\"ids\":[\"2\"],\"email_ids\":[],\"role_name\":\"3\"},\"message\":\"\"}}"));
        top.startActivity(new Intent(top, DocsListActivity.class).putExtra("intentDocId", "0").putExtra("FROM_LINK", true));
        AppCompatActivity files = (AppCompatActivity) StartApp.follow(top);
        Screens.find(Screens.row(files.findViewById(R.id.main_files_list), "Recipes"), R.id.more_action).performClick();
        StartApp.follow(files);
        BottomSheetMenu sheet = (BottomSheetMenu) files.getSupportFragmentManager().findFragmentByTag("bottom");
        RecyclerView actions = sheet.requireDialog().findViewById(R.id.bottom_sheet_list);
        assertEquals(1, Collections.frequency(Screens.rows(actions), files.getString(R.string.share_folder)));
        Activity share = Screens.tapRow(files, actions, files.getString(R.string.share_folder));
        assertEquals(DocumentShareScreen.class, share.getClass());
        assertTrue(String.join("\n", Screens.texts(share.findViewById(R.id.who_has_access_list))).contains("Bob Barley"));
    }

    /** A folder already browsed opens in its own list with the files the cache holds for it. */
    @Test
    public void aCachedFolderOpensWithItsFiles() throws Exception {
        Activity top = StartApp.loggedIn();
        Screens.allowStorage();
        DocsListView docs = openAllFiles(top);
        tapRow(docs, "Recipes");
        StartApp.follow(docs);
        docs.startActivity(new Intent(docs, DocsListActivity.class).putExtra("intentDocId", "901"));
        Activity files = StartApp.follow(docs);
        assertEquals(DocsListActivity.class, files.getClass());
        assertTrue(Screens.rows(files.findViewById(R.id.main_files_list)).contains("pale-ale.pdf"));
    }

    /** From the landing screen: the Files module from the drawer, on its All tab. */
    public static DocsListView openAllFiles(Activity top) throws Exception {
        DocsListView docs = (DocsListView) Screens.openFromDrawer(top, "MangoDocs");
        docs.binding.tabLayout.tabs.getTabAt(docs.binding.tabLayout.tabs.getTabCount() - 1).select();
        StartApp.follow(docs);
        return docs;
    }

    public static void tapRow(DocsListView docs, String name) {
        Screens.row(docs.getCurrentFragment().getBinding().teamList, name).findViewById(R.id.feeds_list_item_id).performClick();
    }
}
