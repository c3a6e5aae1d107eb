package com.ms.engage.ui.todos;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.DocsListBinding;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.ui.BaseListFragment;
import com.ms.engage.ui.BaseWebView;
import com.ms.engage.ui.ToDoDetailsActivity;
import com.ms.engage.ui.ToDoModel;
import com.ms.engage.ui.ToDoRecyclerAdapterNew;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Base of the to-do tabs (pending, completed, and the same for another user's shared list): holds the
 * rows, their adapter, pull-to-refresh and the complete/uncomplete and open-details handling.
 * Subclasses fill teamData from ToDosCache and send their own requests; responses reach the host
 * activity, which calls setListData again.
 */
public abstract class BaseTodoFragment extends BaseListFragment<DocsListBinding>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private boolean hardRefresh;
    public ArrayList<ToDoModel> teamData = new ArrayList<>();
    @Nullable
    public ToDoRecyclerAdapterNew toDoAdapter;
    public BaseActivity parentActivity;

    public BaseTodoFragment() {
        super(DocsListBinding::inflate, b -> b.teamList, b -> b.swipeRefreshLayout, b -> b.emptyView);
    }

    public boolean isHardRefresh() { return hardRefresh; }

    public void setHardRefresh(boolean hardRefresh) { this.hardRefresh = hardRefresh; }

    /** A touch on the list closes the adapter's sharing popup when it is showing. */
    public static void handleTouch(BaseTodoFragment fragment, View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.toDoAdapter != null
                && fragment.toDoAdapter.pw != null && fragment.toDoAdapter.pw.isShowing()) {
            fragment.toDoAdapter.pw.dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (BaseActivity) getActivity();
        getBinding().teamList.setOnTouchListener(new TodoTouchListener(this));
        updateEmptyViewText();
        // A new view gets a new adapter.
        toDoAdapter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        toDoAdapter = null;
    }

    /** Details screens return under request code 700; the list is redrawn from the cache. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 700 && getView() != null) setListData(true);
    }

    public void buildListView() {
        if (toDoAdapter == null) {
            toDoAdapter = new ToDoRecyclerAdapterNew(teamData, new WeakReference<>(getContext()), this, parentActivity);
            toDoAdapter.setListener(this);
            toDoAdapter.isCompleteList = this instanceof CompletedTodoFragment || this instanceof CompletedTodoShareWithMeFragment;
            toDoAdapter.isPendingOthers(this instanceof PendingTodoShareWithMeFragment);
            getBinding().teamList.setAdapter(toDoAdapter);
        } else {
            toDoAdapter.setData(teamData);
            toDoAdapter.notifyDataSetChanged();
        }
        getBinding().swipeRefreshLayout.setEnabled(true);
    }

    /** The checkbox carries the title view, whose tag is the to-do id. */
    @Override
    public void onCheckedChanged(CompoundButton btnView, boolean isChecked) {
        TextView tvTaskTitle = (TextView) ((CheckBox) btnView).getTag();
        ToDoItem selectedTodo = findTodo((String) tvTaskTitle.getTag());
        if (selectedTodo == null) return;
        if (!Utility.isNetworkAvailable(parentActivity)) {
            // Redraw from the cache so the checkbox shows the to-do's real state again.
            setListData(true);
            return;
        }
        selectedTodo.isCompleted = isChecked;
        if (isChecked) {
            RequestUtility.markAsCompleteTodo(selectedTodo, parentActivity);
        } else {
            ToDosCache.addToPending(selectedTodo);
            RequestUtility.unmarkAsCompleteTodo(selectedTodo, parentActivity);
        }
        setListData(true);
    }

    @Override
    public void onClick(View v) {
        String todoId;
        if (v.getId() == R.id.todo_txt_item) todoId = (String) v.getTag();
        else if (v.getId() == R.id.todo_list_item_id) todoId = (String) ((TextView) v.getTag()).getTag();
        else return;
        ToDoItem selectedTodo = findTodo(todoId);
        if (selectedTodo == null) return;
        parentActivity.isActivityPerformed = true;
        // Clickable to-dos (tapped on their title) open their launch page; others open the details.
        if (v.getId() == R.id.todo_txt_item && selectedTodo.isClickable) {
            Intent intent = new Intent(parentActivity, BaseWebView.class);
            intent.putExtra("url", "https://" + Engage.domain + '.' + Engage.url + "/user/todos/"
                    + selectedTodo.id + "/launch_todo.json?is_device=true");
            intent.putExtra("headertitle", "");
            intent.putExtra("showHeaderBar", true);
            intent.putExtra("from_menu_drawer", true);
            startActivity(intent);
        } else if (!selectedTodo.underProcessing) {
            Intent detailIntent = new Intent(parentActivity, ToDoDetailsActivity.class);
            detailIntent.putExtra("todo_id", selectedTodo.id);
            startActivityForResult(detailIntent, 700);
        }
    }

    private static ToDoItem findTodo(String id) {
        ToDoItem item = ToDosCache.masterToDos.get(id);
        return item != null ? item : ToDosCache.masterToDosOther.get(id);
    }

    public abstract void updateEmptyViewText();
}
