package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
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

    static Map<String, Object> note(String title) {
        for (Map<String, Object> record : StartApp.server.records("notes"))
            if (title.equals(record.get("title")))
                return record;
        throw new AssertionError("no note " + title + " in " + StartApp.server.records("notes"));
    }
}
