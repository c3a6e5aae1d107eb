package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.ms.andrews.StartApp;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The tasks from the drawer: the pending list, a task created from the compose menu, a task completed. */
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

    @Test
    public void completeATask() throws Exception {
        Activity list = WorkToolsNav.openFromDrawer("MangoTasks");
        View row = WorkToolsNav.shownText(list, "Order bottle caps");
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        Activity details = StartApp.follow(list);
        assertEquals(AdvancedTaskDetails.class, details.getClass());

        View more = null;
        for (View button : details.getWindow().getDecorView().getTouchables())
            if (button.getId() == R.id.image_action_btn && button.getVisibility() == View.VISIBLE)
                more = button;
        more.performClick();
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.more_option_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View option = options.getAdapter().getView(i, null, options);
            if (Integer.valueOf(R.string.complete_task_action_txt).equals(option.getTag()))
                options.performItemClick(option, i, i);
        }
        StartApp.follow(details);
        assertEquals("completed", task("Order bottle caps").get("status"));
    }

    static Map<String, Object> task(String name) {
        for (Map<String, Object> record : StartApp.server.records("tasks"))
            if (name.equals(record.get("name")))
                return record;
        throw new AssertionError("no task " + name + " in " + StartApp.server.records("tasks"));
    }
}
