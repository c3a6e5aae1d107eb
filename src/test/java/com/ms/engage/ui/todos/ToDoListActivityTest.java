package com.ms.engage.ui.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.WorkToolsNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

/** The to-do list from the drawer: pending, completed and shared-with-me tabs; add and complete a to-do. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {

    @Test
    public void addAndCompleteAToDo() throws Exception {
        Activity list = WorkToolsNav.openFromDrawer("ToDos");
        assertEquals(ToDoListActivity.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Urgent"));
        assertTrue(shown, shown.contains("Order more hops"));
        assertFalse(shown, shown.contains("Clean fermenter 3"));

        WorkToolsNav.compose(list, list.getString(R.string.add_a_todo));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editText)).setText("Mill the grain for batch 43");
        add.findViewById(R.id.add).performClick();
        StartApp.follow(list);
        assertTrue(StartApp.describe(list).contains("Mill the grain for batch 43"));
        assertEquals("0", todo("Mill the grain for batch 43").get("priority"));

        rowCheckBox(list, "Order more hops").performClick();
        StartApp.follow(list);
        assertFalse(StartApp.describe(list).contains("Order more hops"));
        assertEquals(List.of("1"), todo("Order more hops").get("completed_by"));
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        StartApp.follow(list);
        assertTrue(StartApp.describe(list).contains("Order more hops"));
    }

    static Map<String, Object> todo(String description) {
        for (Map<String, Object> record : StartApp.server.records("todos"))
            if (description.equals(record.get("description")))
                return record;
        throw new AssertionError("no to-do " + description);
    }

    /** The check box of the shown to-do row with this text. */
    static CheckBox rowCheckBox(Activity screen, String text) {
        TextView title = WorkToolsNav.shownText(screen, text);
        if (title == null)
            throw new AssertionError("no row " + text + " in " + StartApp.describe(screen));
        return ((View) title.getParent()).findViewById(R.id.todo_item);
    }
}
