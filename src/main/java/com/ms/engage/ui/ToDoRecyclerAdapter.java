package com.ms.engage.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * The to-do list of ToDoListActivityOld in its older look: section header rows and to-do rows with
 * a check box, whose taps and changes go to the activity.
 */
public class ToDoRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int PRIORITY_ROW = 1;
    private static final int TODO_ROW = 2;

    public ArrayList<ToDoModel> itemList;
    private final Context context;
    private final ToDoListActivityOld activity;

    public ToDoRecyclerAdapter(ArrayList<ToDoModel> itemList, WeakReference<ToDoListActivityOld> context, ToDoListActivityOld activity) {
        this.itemList = itemList;
        this.context = context.get();
        this.activity = activity;
    }

    /** Swaps the list; the caller notifies the adapter. */
    public void updateList(ArrayList<ToDoModel> list) {
        this.itemList = list;
    }

    @Override
    public int getItemViewType(int position) {
        return itemList.get(position) instanceof ToDoItem.Priority ? PRIORITY_ROW : TODO_ROW;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == PRIORITY_ROW)
            return new PriorityViewHolder(inflater.inflate(R.layout.todos_list_row_layout, parent, false));
        return new ToDoViewHolder(inflater.inflate(R.layout.todo_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PriorityViewHolder) {
            ToDoItem.Priority priority = (ToDoItem.Priority) itemList.get(position);
            PriorityViewHolder priorityHolder = (PriorityViewHolder) holder;
            priorityHolder.label.setText(priority.name);
            if (priority.color != null && priority.color.startsWith("#"))
                priorityHolder.priorityImg.setBackgroundColor(Color.parseColor(priority.color));
            else
                priorityHolder.priorityImg.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        ToDoItem todo = (ToDoItem) itemList.get(position);
        ToDoViewHolder todoHolder = (ToDoViewHolder) holder;
        // The title is HTML. It is rendered to plain text and trimmed, so the strikethrough below
        // spans exactly the visible characters.
        String todoText = KUtility.INSTANCE.fromHtml(todo.title).toString().trim();
        // The SPANNABLE buffer makes getText return a Spannable, which the cast in the completed
        // branch needs.
        todoHolder.todoText.setText(todoText, TextView.BufferType.SPANNABLE);
        todoHolder.todoText.setTag(todo.id);
        // The row and the check box both carry the title view, whose tag is the to-do id, so the
        // activity finds the to-do the same way from either one.
        holder.itemView.setTag(todoHolder.todoText);
        holder.itemView.setOnClickListener(activity);
        // Restricted to-dos hide the box but keep its space.
        todoHolder.checkBox.setVisibility(todo.isRestrict ? View.INVISIBLE : View.VISIBLE);
        // The listener is set after the state so that binding reports no toggle.
        todoHolder.checkBox.setOnCheckedChangeListener(null);
        todoHolder.checkBox.setChecked(todo.isCompleted);
        // Both branches set the colour because rows are recycled. The new setText above has
        // already dropped any earlier strikethrough.
        if (todo.isCompleted) {
            ((Spannable) todoHolder.todoText.getText()).setSpan(new StrikethroughSpan(), 0, todoText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            todoHolder.todoText.setTextColor(context.getResources().getColor(R.color.grey_about));
        } else {
            todoHolder.todoText.setTextColor(context.getResources().getColor(R.color.black));
        }
        todoHolder.checkBox.setTag(todoHolder.todoText);
        todoHolder.checkBox.setOnCheckedChangeListener(activity);
        MAThemeUtil.INSTANCE.setCheckBoxColor(todoHolder.checkBox);
    }

    static class ToDoViewHolder extends RecyclerView.ViewHolder {
        final TextView todoText;
        final CheckBox checkBox;

        ToDoViewHolder(View item) {
            super(item);
            todoText = item.findViewById(R.id.todo_txt_item);
            checkBox = item.findViewById(R.id.todo_item);
        }
    }

    static class PriorityViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final ImageView priorityImg;

        PriorityViewHolder(View item) {
            super(item);
            label = item.findViewById(R.id.todo_label_item);
            priorityImg = item.findViewById(R.id.todo_priority_img);
        }
    }
}
