/*
 * Drives the task list screen through its real views under Robolectric and checks both what the
 * screens show and what the fake server records. Each test opens the list from the drawer, acts on
 * views, then calls StartApp.follow to let the app settle and get the current activity before
 * asserting. The task helper reads the server's "tasks" records by name, so saves are checked by
 * what was sent and not only by what is displayed.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** The tasks from the drawer: the pending list, a task created from the compose menu, a task edited and one completed. */
@RunWith(RobolectricTestRunner.class)
public class TaskListNewScreenTest {

    @Test
    public void createATask() throws Exception {
        // The list must already hold the seeded "Order bottle caps" task, which the other tests
        // open, complete, edit and search for.
        Activity list = Screens.openFromDrawer("MangoTasks");
        assertEquals(TaskListNewScreen.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Order bottle caps"));

        // The compose label is built from the localized "create a" string, a space and TaskCache's
        // singular task name, so it must match the menu entry's text exactly.
        Screens.compose(list, list.getString(R.string.str_create_a) + " " + TaskCache.taskNameSingular);
        Activity details = StartApp.follow(list);
        assertEquals(AdvancedTaskDetails.class, details.getClass());
        // No title: a toast, nothing sent, the screen stays
        int tasks = StartApp.server.records("tasks").size();
        details.findViewById(R.id.action_btn).performClick();
        assertEquals(AdvancedTaskDetails.class, StartApp.follow(details).getClass());
        // Only the name label is looked for inside the toast, not its full wording; String.valueOf
        // turns a missing toast into "null" so the check fails instead of throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains(details.getString(R.string.str_name)));
        // Equal to the count taken before the click, so the rejected save added no task record.
        assertEquals(tasks, StartApp.server.records("tasks").size());

        ((EditText) details.findViewById(R.id.mt_task_title)).setText("Sanitize the kegs");
        details.findViewById(R.id.action_btn).performClick();
        assertEquals(TaskListNewScreen.class, StartApp.follow(details).getClass());
        Map<String, Object> task = task("Sanitize the kegs");
        // Assignee and sender are both "1", the same user id, so a task with no assignee chosen
        // goes to the one who created it.
        assertEquals("1", task.get("assigned_to"));
        assertEquals("1", task.get("from_user_id"));
        assertEquals("open", task.get("status"));
        // the new task is listed at once, and its type left "Not Specified" it opens
        Activity opened = Screens.tapText(list, "Sanitize the kegs");
        assertEquals(AdvancedTaskDetails.class, opened.getClass());
        assertEquals("Not Specified", ((TextView) opened.findViewById(R.id.mt_task_type_name)).getText().toString());
    }

    @Test
    public void searchTasks() throws Exception {
        Activity list = Screens.tap(Screens.openFromDrawer("MangoTasks"), R.id.searchContainer);
        EditText query = list.findViewById(R.id.editQuery);
        query.setText("caps");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.follow(list);
        // The results are read from the fragment tagged "SearchTaskFragment" and not from the
        // whole activity, where the unfiltered list could still show every task.
        View results = ((TaskListNewScreen) list).getSupportFragmentManager().findFragmentByTag("SearchTaskFragment").getView();
        assertNotNull(StartApp.describe(list), Screens.withText(results, "Order bottle caps"));
        // The task that does not match "caps" being absent is what proves the results were
        // filtered.
        assertNull(Screens.withText(results, "Calibrate the hydrometer"));
        // narrowed as typed, then widened again: the task the narrower text hid shows again
        query.setText("hydro");
        StartApp.follow(list);
        query.setText("caps");
        StartApp.follow(list);
        // After narrowing to "hydro" and back to "caps", the bottle caps task must be back in the
        // same results view.
        assertNotNull(StartApp.describe(list), Screens.withText(results, "Order bottle caps"));
    }

    @Test
    public void completeATask() throws Exception {
        Activity list = Screens.openFromDrawer("MangoTasks");
        // the Completed tab seen before: it lists the task completed since without a pull
        ViewPager tabs = list.findViewById(R.id.viewpager);
        // Page 2 is the Completed tab; opening it first creates its fragment before the task
        // changes, so the test checks it updates without a pull.
        tabs.setCurrentItem(2);
        StartApp.follow(list);
        tabs.setCurrentItem(0);
        Activity details = Screens.tapText(StartApp.follow(list), "Order bottle caps");
        Screens.moreOption(details, R.string.complete_task_action_txt);
        // The status is read from the server's record right after the menu action, before leaving
        // the details screen.
        assertEquals("completed", task("Order bottle caps").get("status"));
        details.onBackPressed();
        StartApp.follow(details);
        tabs.setCurrentItem(2);
        StartApp.follow(list);
        // A FragmentPagerAdapter tags each page "android:switcher:" plus the pager id and
        // position, so this finds the Completed page already created.
        List<String> completed = Screens.rows(((TaskListNewScreen) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").requireView().findViewById(R.id.taskListView));
        assertTrue(completed.toString(), completed.contains("Order bottle caps"));
    }

    @Test
    public void editATask() throws Exception {
        Activity details = openTask("Order bottle caps");
        Screens.moreOption(details, R.string.str_edit);
        EditText title = details.findViewById(R.id.mt_task_title);
        assertEquals("Order bottle caps", title.getText().toString());
        title.setText("Order crown caps");
        details.findViewById(R.id.action_btn).performClick();
        StartApp.follow(details);
        Map<String, Object> task = task("Order crown caps");
        // The id stays "702" and the notes are unchanged, so the edit updated the existing record
        // instead of creating another.
        assertEquals("702", task.get("id"));
        assertEquals("Crown caps, 26 mm", task.get("notes"));
        String shown = StartApp.describe(details);
        assertTrue(shown, shown.contains("Order crown caps"));
        // the due day kept (the server's time is in seconds)
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("MM-dd-yyyy");
        // Both sides are formatted as month-day-year in the default time zone, so only the due day
        // is compared; the server's seconds are multiplied by 1000 for Date.
        String due = day.format(new java.util.Date(1738500000L * 1000));
        assertEquals(due, day.format(new java.util.Date(Long.parseLong(String.valueOf(task.get("due_on"))) * 1000)));
        assertTrue(shown, shown.contains(due));
    }

    /** From the drawer's task list, taps the task's row; returns its details screen. */
    private static Activity openTask(String name) throws Exception {
        Activity list = Screens.openFromDrawer("MangoTasks");
        View row = Screens.onScreen(list, name);
        // The click listener sits on a row container and not on the text view, so the walk climbs
        // to the first ancestor that has one.
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        Activity details = StartApp.follow(list);
        assertEquals(AdvancedTaskDetails.class, details.getClass());
        return details;
    }

    static Map<String, Object> task(String name) {
        // Returns the first record whose "name" matches; name.equals copes with records that have
        // no name.
        for (Map<String, Object> record : StartApp.server.records("tasks"))
            if (name.equals(record.get("name")))
                return record;
        // The message lists every task record so a failing test shows what the server holds.
        throw new AssertionError("no task " + name + " in " + StartApp.server.records("tasks"));
    }
}
