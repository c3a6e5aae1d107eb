package com.ms.engage.ui.todos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.ToDoListActivityOld;
import com.ms.engage.utils.PulsePreferencesUtility;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import ms.imfusion.model.MModel;

/** The to-do list from the drawer: pending, completed and shared-with-me tabs; add and complete a to-do; share a section. */
@RunWith(RobolectricTestRunner.class)
public class ToDoListActivityTest {

    @Test
    public void addAndCompleteAToDo() throws Exception {
        Activity list = Screens.openFromDrawer("ToDos");
        assertEquals(ToDoListActivity.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Urgent"));
        assertTrue(shown, shown.contains("Order more hops"));
        assertFalse(shown, shown.contains("Clean fermenter 3"));

        Screens.compose(list, list.getString(R.string.add_a_todo));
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
        assertTrue(page(list, 1).contains("Order more hops"));
    }

    @Test
    public void shareASectionWithBob() throws Exception {
        Activity list = Screens.openFromDrawer("ToDos");
        Activity manage = Screens.moreOption(list, R.string.str_manage_sections);
        assertEquals(com.ms.engage.ui.ManageTodoActivity.class, manage.getClass());
        Screens.tapRow(manage, manage.findViewById(R.id.listView), "Urgent");
        Activity people = Screens.tap(manage, R.id.specific_user);
        assertEquals(com.ms.engage.ui.AddCoworkerScreen.class, people.getClass());
        ListView colleagues = people.findViewById(R.id.list);
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++)
            if (colleagues.getAdapter().getItem(i) instanceof MModel && "Bob Barley".equals(((MModel) colleagues.getAdapter().getItem(i)).name))
                colleagues.performItemClick(null, i, i);
        assertEquals(manage, Screens.tap(people, R.id.action_btn));
        assertEquals("Bob Barley", ((TextView) manage.findViewById(R.id.selected_user_name)).getText().toString());
        Screens.tapHeaderAction(manage, R.string.save_txt);

        Map<String, Object> urgent = Screens.stored("todo_sections", "priority_name", "Urgent").get(0);
        assertEquals("2", urgent.get("share_with"));
        assertEquals("2", String.valueOf(urgent.get("share_users")));
        // bob's app now lists alice among those who share their to-dos with him
        JSONArray sharing = Screens.sendAs("bob", "bob-pass", "GET", "todos/shared_users.json", null).getJSONArray("shared_users");
        assertEquals(1, sharing.length());
        assertEquals("Alice Archer", sharing.getJSONObject(0).getString("full_name"));
    }

    @Test
    public void openAToDo() throws Exception {
        Activity details = openOrderMoreHops();
        assertEquals(com.ms.engage.ui.ToDoDetailsActivity.class, details.getClass());
        assertEquals("Order more hops", ((EditText) details.findViewById(R.id.todo_txt_item)).getText().toString());
    }

    /** Taps the "Order more hops" row of the to-do list; returns the screen reached. */
    private static Activity openOrderMoreHops() throws Exception {
        Activity list = Screens.openFromDrawer("ToDos");
        // the row, beside its text
        View row = Screens.onScreen(list, "Order more hops");
        while (!row.hasOnClickListeners())
            row = (View) row.getParent();
        row.performClick();
        return StartApp.follow(list);
    }

    /** A title changed and then typed back as it was is saved as it was, not as the edit in between. */
    @Test
    public void aTitleTypedBackIsSavedAsItWas() throws Exception {
        Activity details = openOrderMoreHops();
        EditText title = details.findViewById(R.id.todo_txt_item);
        title.setText("Order more malt");
        title.setText("Order more hops");
        Screens.tapHeaderAction(details, R.drawable.tick);
        assertEquals("601", todo("Order more hops").get("id"));
    }

    /**
     * Alice shares her section Urgent with Bob: he opens her among those who share with him; her to-dos are pending or
     * completed as she has them.
     */
    @Test
    public void bobSeesTheToDosAliceSharesWithHim() throws Exception {
        Activity list = Screens.openFromDrawer(Screens.logInAfter("bob", "bob-pass", () -> Screens.sendAs("alice", "alice-pass", "PUT",
                "todos/sections/1.json", "{\"ms_request\":{\"todo_section\":{\"share_with\":\"2\",\"share_users\":\"2\"}}}")), "ToDos");
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(2);
        Activity alices = Screens.tapText(StartApp.follow(list), "Alice Archer");
        assertEquals(List.of(CHECK, "Taste batch 41"), page(alices, 1));
        ((ViewPager) alices.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals(List.of("Urgent", CHECK, "Order more hops"), page(StartApp.follow(alices), 0));
    }

    /** The older to-do screen reopened on the completed filter a previous visit saved: its refresh reloads the completed list, not the pending one. */
    @Test
    public void refreshOnTheSavedCompletedFilterReloadsTheCompletedList() throws Exception {
        Activity list = openOldListOnCompleted();
        RecyclerView rows = list.findViewById(R.id.todo_recycler);
        assertTrue(Screens.rows(rows).toString(), Screens.rows(rows).contains("Taste batch 41"));
        Screens.moreOption(list, R.string.refresh_feed_menu);
        List<String> shown = Screens.rows(rows);
        assertTrue(shown.toString(), shown.contains("Taste batch 41"));
        assertFalse(shown.toString(), shown.contains("Order more hops"));
    }

    /** In the older to-do screen's completed view a row offers no drag, so no reorder can start from it. */
    @Test
    public void aCompletedRowOffersNoDrag() throws Exception {
        Activity list = openOldListOnCompleted();
        RecyclerView rows = list.findViewById(R.id.todo_recycler);
        View row = Screens.row(rows, "Taste batch 41");
        Field field = ToDoListActivityOld.class.getDeclaredField("dragCallback");
        field.setAccessible(true);
        int flags = ((ItemTouchHelper.Callback) field.get(list)).getMovementFlags(rows, rows.getChildViewHolder(row));
        assertEquals(0, flags & (0xff << (8 * ItemTouchHelper.ACTION_STATE_DRAG)));
    }

    /** Logged in as alice, opens the older to-do screen with the completed filter saved by a previous visit. */
    private static Activity openOldListOnCompleted() throws Exception {
        Activity landing = Screens.landing();
        PulsePreferencesUtility.INSTANCE.get(landing).edit().putInt("todo_filter", 1).commit();
        landing.startActivity(new Intent(landing, ToDoListActivityOld.class));
        Activity list = StartApp.follow(landing);
        assertEquals(ToDoListActivityOld.class, list.getClass());
        return list;
    }

    /** The word of a to-do row's check box. */
    static final String CHECK = "To-do item";

    /** The texts of the rows of the to-do list's tab at position. */
    static List<String> page(Activity list, int position) {
        return Screens.rows(tab(list, position));
    }

    static androidx.recyclerview.widget.RecyclerView tab(Activity list, int position) {
        return ((androidx.fragment.app.FragmentActivity) list).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position).requireView().findViewById(R.id.teamList);
    }

    static Map<String, Object> todo(String description) {
        for (Map<String, Object> record : StartApp.server.records("todos"))
            if (description.equals(record.get("description")))
                return record;
        throw new AssertionError("no to-do " + description);
    }

    /** The check box of the pending to-do row with this text, scrolled into view. */
    static CheckBox rowCheckBox(Activity screen, String text) {
        View row = Screens.row(tab(screen, 0), text);
        if (row == null)
            throw new AssertionError("no row " + text + " in " + StartApp.describe(screen));
        return row.findViewById(R.id.todo_item);
    }
}
