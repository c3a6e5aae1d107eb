package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.ms.andrews.StartApp;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The tasks from the drawer: the pending list, and a task created from the compose menu. */
@RunWith(RobolectricTestRunner.class)
public class TaskListNewScreenTest {

    @Test
    public void createATask() throws Exception {
        Activity list = WorkToolsNav.openFromDrawer("MangoTasks");
        assertEquals(TaskListNewScreen.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Order bottle caps"));

        WorkToolsNav.compose(list, list.getString(R.string.str_create_a) + " " + TaskCache.taskNameSingular);
        Activity details = StartApp.follow(list);
        assertEquals(AdvancedTaskDetails.class, details.getClass());
        // No title: a toast, nothing sent, the screen stays
        int tasks = StartApp.server.records("tasks").size();
        details.findViewById(R.id.action_btn).performClick();
        assertEquals(AdvancedTaskDetails.class, StartApp.follow(details).getClass());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains(details.getString(R.string.str_name)));
        assertEquals(tasks, StartApp.server.records("tasks").size());

        ((EditText) details.findViewById(R.id.mt_task_title)).setText("Sanitize the kegs");
        details.findViewById(R.id.action_btn).performClick();
        assertEquals(TaskListNewScreen.class, StartApp.follow(details).getClass());
        Map<String, Object> task = task("Sanitize the kegs");
        assertEquals("1", task.get("assigned_to"));
        assertEquals("1", task.get("from_user_id"));
        assertEquals("open", task.get("status"));
    }

    static Map<String, Object> task(String name) {
        for (Map<String, Object> record : StartApp.server.records("tasks"))
            if (name.equals(record.get("name")))
                return record;
        throw new AssertionError("no task " + name + " in " + StartApp.server.records("tasks"));
    }
}
