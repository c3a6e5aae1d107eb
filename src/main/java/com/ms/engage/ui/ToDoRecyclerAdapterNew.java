package com.ms.engage.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.R;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.widget.RelativePopupWindow;
import com.ms.engage.widget.menudrawer.ColorDrawable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class ToDoRecyclerAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds the most recently created info popup; each showInfoPopup call replaces it.
     */
    public RelativePopupWindow pw;
    /**
     * When true, completed items keep their grey text but get no strikethrough.
     */
    public boolean isCompleteList;
    public ArrayList<ToDoModel> itemList;
    /**
     * One span object is reused for the title of every completed row.
     */
    private final StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
    private final Context context;
    private final View.OnClickListener clickListener;
    private BaseActivity activity;
    private int offsetPx;
    /**
     * When true, header rows hide the share layout whatever their shareType is.
     */
    private boolean pendingOthers;
    /**
     * Defaults to 0. Value 1 hides all share controls on headers, 0 selects the "your manager"
     * message, and the value is also forwarded to the member list by openPriorityMembersWithMode.
     */
    private int mode;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Dereferences the weak reference once and keeps the result in a final field, so from then on
     * the adapter holds the Context directly. The activity is used for popups, strings and
     * launching screens.
     */
    public ToDoRecyclerAdapterNew(ArrayList<ToDoModel> itemList, WeakReference<Context> context, View.OnClickListener clickListener, BaseActivity activity) {

        this.itemList = itemList;
        Log.d("ToDoRecyclerAdapterNew", " itemList "+ this.itemList);
        this.context = context.get();
        this.clickListener = clickListener;
        this.activity = activity;
        // 40 dp converted to pixels for the current density, e.g. 80 px at density 2; used as the
        // popup offset.
        offsetPx = UiUtility.dpToPx(activity, 40);
    }

    /**
     * open permission member list
     */
    public static void openPriorityMembers(ToDoRecyclerAdapterNew adapter, ToDoItem.Priority priority, View view) {
        // Used for shareType "3"; sends the priority id and the isTodoPriority flag, but not the
        // mode.
        Intent intent = new Intent(adapter.context, LikeMembersListView.class);
        intent.putExtra("selectedTodoPriority", priority.priority);
        intent.putExtra("isTodoPriority", true);
        BaseActivity activity = adapter.activity;
        // The flag is set on the hosting activity before the launch.
        activity.isActivityPerformed = true;
        activity.startActivity(intent);
    }

    /**
     * open permission member list, passing the current mode
     */
    public static void openPriorityMembersWithMode(ToDoRecyclerAdapterNew adapter, ToDoItem.Priority priority, View view) {
        // Used for shareType "2"; identical to openPriorityMembers except that it also passes the
        // adapter's current mode.
        Intent intent = new Intent(adapter.context, LikeMembersListView.class);
        intent.putExtra("selectedTodoPriority", priority.priority);
        intent.putExtra("isTodoPriority", true);
        intent.putExtra("mode", adapter.mode);
        BaseActivity activity = adapter.activity;
        activity.isActivityPerformed = true;
        activity.startActivity(intent);
    }

    public static void showVisibleToYouOnly(ToDoRecyclerAdapterNew adapter, View view) {
        // Anchors the fixed "visible to you only" message to the given view.
        adapter.showInfoPopup(R.string.str_visible_to_you_only, view);
    }

    @SuppressLint("InflateParams")
    private void showInfoPopup(@StringRes int message, View relativeTo) {
        // The layout is inflated with no parent, which is why the InflateParams lint warning is
        // suppressed.
        View view = LayoutInflater.from(activity).inflate(R.layout.todo_info, null);

        // On API 21 and 22 the popup is built from the view with wrap-content size and focus
        // enabled; on other levels it is built from the activity and the view is set afterwards.
        if (Build.VERSION_CODES.LOLLIPOP == Build.VERSION.SDK_INT || Build.VERSION_CODES.LOLLIPOP_MR1 == Build.VERSION.SDK_INT) {
            this.pw = new RelativePopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        } else {
            this.pw = new RelativePopupWindow(activity);
            this.pw.setContentView(view);
        }

        this.pw.setOutsideTouchable(true);
        TextView info = view.findViewById(R.id.info);
        info.setText(message);
        // The dismiss listener does nothing; dismissal needs no cleanup.
        this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //nothing to do
            }
        });

        // A background drawable is set on the popup before it is shown.
        Drawable drawable = new ColorDrawable();
        this.pw.setBackgroundDrawable(drawable);
        // Shown with x offset offsetPx and y offset -offsetPx, e.g. 80 and -80 px at density 2.
        this.pw.showOnAnchor(relativeTo, 2, 1, offsetPx, -offsetPx);

    }

    /**
     * getCount and getItem are plain accessors over itemList and are not part of the
     * RecyclerView.Adapter contract.
     */
    public int getCount() {
        return itemList.size();
    }

    public Object getItem(int i) {
        return itemList.get(i);
    }

    @Override
    public long getItemId(int i) {

        // The id is the position itself, so it changes whenever items shift.
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry is treated as a to-do row (type 2).
        if (itemList.get(position) == null)
            return 2;

        if (itemList.get(position) instanceof ToDoItem.Priority) {
            return 1;
        } else {
            return 2;
        }
    }

    /**
     * Despite its name, this is a setter; the value is read when header rows are bound.
     */
    public void isPendingOthers(boolean pendingOthers) {
        this.pendingOthers = pendingOthers;
    }


    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 1 gets the header layout; any other type gets the to-do item layout.
        if (viewType == 1) {
            return new PriorityViewHolder(LayoutInflater.from(context).inflate(R.layout.todos_list_row_layout, parent, false));
        } else {
            return new ToDoViewHolder(LayoutInflater.from(context).inflate(R.layout.todo_item_layout_new, parent, false));
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder.getItemViewType() == 1) {
            ToDoItem.Priority priorityModel = (ToDoItem.Priority) itemList.get(position);
            PriorityViewHolder priorityViewHolder = (PriorityViewHolder) holder;
            priorityViewHolder.label.setText(priorityModel.name);
            // priorityModel.color must be a string Color.parseColor accepts, such as "#RRGGBB";
            // otherwise parseColor throws IllegalArgumentException.
            priorityViewHolder.priorityImg.setBackgroundColor(Color.parseColor(priorityModel.color));
            final ImageView shareIcon = priorityViewHolder.shareIcon;
            final View shareLayout = priorityViewHolder.shareLayout;
            if (mode == 1) {
                shareIcon.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                shareIcon.setVisibility(View.VISIBLE);
                shareLayout.setVisibility(View.VISIBLE);
                // Views are recycled, so the share icon's click listener from an earlier binding
                // is cleared first.
                shareIcon.setOnClickListener(null);
                View.OnClickListener clickListener;
                if (!pendingOthers) {
                    switch (priorityModel.shareType) {
                        case "1":
                            // Mode 0 shows the "your manager" message; any other mode that reaches
                            // here shows the "manager" message.
                            int privacyMessage = (mode == 0) ? R.string.str_visible_to_your_manager : R.string.str_visible_to_manager;
                            shareIcon.setImageResource(R.drawable.todo_manager);
                            shareLayout.setOnClickListener(v -> showInfoPopup(privacyMessage, shareLayout));

                            break;
                        case "0":
                            shareIcon.setImageResource(R.drawable.todo_me_only);
                            clickListener = v -> showVisibleToYouOnly(ToDoRecyclerAdapterNew.this, shareLayout);
                            shareLayout.setOnClickListener(clickListener);
                            break;
                        case "2":

                            shareIcon.setImageResource(R.drawable.todo_share);
                            clickListener = v -> openPriorityMembersWithMode(ToDoRecyclerAdapterNew.this, priorityModel, shareLayout);
                            shareLayout.setOnClickListener(clickListener);
                            break;
                        case "3":
                            // Share type "3" with no share users hides the share controls; with
                            // users, it opens the member list without passing the mode.
                            if (priorityModel.shareUsersList.size() == 0) {
                                shareIcon.setVisibility(View.GONE);
                                shareLayout.setVisibility(View.GONE);
                                shareIcon.setImageResource(R.drawable.black_drawable);
                                shareIcon.setOnClickListener(null);
                            } else {
                                shareIcon.setImageResource(R.drawable.todo_share);
                                clickListener = v -> openPriorityMembers(ToDoRecyclerAdapterNew.this, priorityModel, shareLayout);
                                shareLayout.setOnClickListener(clickListener);

                            }
                            break;
                    }

                } else {
                    shareLayout.setVisibility(View.GONE);
                }
            }

        } else {
            // To-do rows: every reset below is needed because a recycled holder still carries the
            // previous item's state.
            ToDoItem todo = (ToDoItem) itemList.get(position);
            ToDoViewHolder todoViewHolder = (ToDoViewHolder) holder;
            holder.itemView.setOnClickListener(clickListener);
            holder.itemView.setTag(todoViewHolder.todoText);
            holder.itemView.setTag(todoViewHolder);
            holder.itemView.findViewById(R.id.todo_list_item_id).setTag(todoViewHolder.todoText);

            // INVISIBLE hides the checkbox of restricted items but keeps its space, so rows stay
            // aligned.
            if (todo.isRestrict) {
                todoViewHolder.checkBox.setVisibility(View.INVISIBLE);
            } else {
                todoViewHolder.checkBox.setVisibility(View.VISIBLE);

            }

            // The HTML title is reduced to plain trimmed text. Its length sets the strikethrough
            // range below.
            String todoText = KUtility.INSTANCE.fromHtml(todo.title).toString().trim();

            // The SPANNABLE buffer type makes getText return a Spannable, which the strikethrough
            // cast below depends on.
            todoViewHolder.todoText.setText(todoText, TextView.BufferType.SPANNABLE);
            todoViewHolder.todoText.setTag(todo.id);
            todoViewHolder.dueDateText.setTextColor(ContextCompat.getColor(context, R.color.msg_summary_color));
            // Due date order: a readable date string takes priority, then a nonzero dueDate
            // timestamp; otherwise the line is hidden.
            if (todo.dueDateReadable != null && !todo.dueDateReadable.isEmpty()) {
                if (todo.isCompleted) {
                    String dueDate = String.format(activity.getString(R.string.str_completed_on_date), todo.dueDateReadable);
                    todoViewHolder.dueDateText.setText(dueDate);
                } else {
                    todoViewHolder.dueDateText.setText(todo.dueDateReadable);
                    // A custom due-date colour is applied only if it starts with "#".
                    if (todo.duedateColor != null && !todo.duedateColor.isEmpty() && todo.duedateColor.startsWith("#")) {
                        todoViewHolder.dueDateText.setTextColor(Color.parseColor(todo.duedateColor));
                    }
                }
                todoViewHolder.dueDateText.setVisibility(View.VISIBLE);
            } else if (todo.dueDate != 0) {
                String due_date = context.getString(R.string.str_due_date);
                String status = todo.activityStatus;
                // A negative day comparison on an incomplete item turns the date red through a
                // font tag.
                int day = TimeUtility.compareDayWithCurrent(todo.dueDate);
                boolean isOverDue = false;
                // A status of "Past Due" in any case is appended in parentheses. For example, an
                // overdue incomplete item renders as "<due label> : <date> (Past Due)" in red.
                if (status != null && !status.isEmpty() && status.equalsIgnoreCase("Past Due")) {
                    isOverDue = true;
                }
                String fullDate = due_date + " : ";
                if (day < 0 && !todo.isCompleted) {
                    fullDate += "<font color=\"#ff0000\">" + TimeUtility.formatTimeOfByUserDate(todo.dueDate) + (isOverDue ? (" (" + status + ")") : "") + "</font>";
                } else {
                    fullDate += (TimeUtility.formatTimeOfByUserDate(todo.dueDate) + (isOverDue ? (" (" + status + ")") : ""));
                }
                // fromHtml turns the font tag into coloured text.
                todoViewHolder.dueDateText.setText(KUtility.INSTANCE.fromHtml(fullDate));
                todoViewHolder.dueDateText.setVisibility(View.VISIBLE);
            } else {
                todoViewHolder.dueDateText.setVisibility(View.GONE);
            }

            if (todo.category != null && !todo.category.isEmpty()) {

                // The category goes through fromHtml, so any markup in it is rendered.
                todoViewHolder.categoryText.setText(KUtility.INSTANCE.fromHtml(context.getString(R.string.str_category) + " : " + todo.category));
                todoViewHolder.categoryText.setVisibility(View.VISIBLE);
            } else {

                todoViewHolder.categoryText.setVisibility(View.GONE);
            }

            // The listener is detached before setChecked so that restoring a recycled checkbox
            // doesn't fire the caller's listener. It is reattached after the state is set.
            todoViewHolder.checkBox.setOnCheckedChangeListener(null);

            if (todo.isCompleted) {
                if (!isCompleteList)
                    ((Spannable) todoViewHolder.todoText.getText()).setSpan(strikethroughSpan, 0, todoText.length(), 18);
                todoViewHolder.checkBox.setChecked(true);
                todoViewHolder.todoText.setTextColor(context.getResources().getColor(R.color.grey_about));
            } else {
                todoViewHolder.checkBox.setChecked(false);
                todoViewHolder.todoText.setTextColor(context.getResources().getColor(R.color.black));
            }

            // This runs after the completion block, so its colour wins. A clickable item is always
            // hyperlink-coloured, and a non-clickable completed item ends up black rather than
            // grey.
            if (todo.isClickable) {
                todoViewHolder.todoText.setOnClickListener(clickListener);
                todoViewHolder.todoText.setTextColor(context.getResources().getColor(R.color.mt_hyperlink_color));
            } else {
                todoViewHolder.todoText.setOnClickListener(null);
                todoViewHolder.todoText.setTextColor(context.getResources().getColor(R.color.black));
            }

            todoViewHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener);
            todoViewHolder.checkBox.setTag(todoViewHolder.todoText);

            MAThemeUtil.INSTANCE.setCheckBoxColor(todoViewHolder.checkBox);

        }
    }


    public void setData(@NotNull ArrayList<ToDoModel> data) {
        // Only the list reference is swapped. No notify call is made, so the RecyclerView shows
        // the new data only after the caller notifies it.
        this.itemList = data;
    }

    public void setListener(CompoundButton.OnCheckedChangeListener checkedListener) {
        // Applied to each checkbox as rows are bound; rows already on screen keep the previous
        // listener until rebound.
        this.checkedChangeListener = checkedListener;
    }


    public void setMode(int mode) {
        // Takes effect for header rows bound after the call.
        this.mode = mode;
    }

    /**
     * Looks up the to-do row's views once per inflated item so each bind can reuse them.
     */
    class ToDoViewHolder extends RecyclerView.ViewHolder {
        TextView todoText, categoryText, dueDateText;
        CheckBox checkBox;


        ToDoViewHolder(View item) {
            super(item);
            todoText = item.findViewById(R.id.todo_txt_item);
            categoryText = item.findViewById(R.id.category_txt);
            dueDateText = item.findViewById(R.id.due_date_txt);
            checkBox = item.findViewById(R.id.todo_item);

        }
    }

    /**
     * Looks up the header row's label, colour swatch, share icon, separator and share layout once
     * per inflated item.
     */
    class PriorityViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        ImageView priorityImg;
        ImageView shareIcon;
        View separator;
        View shareLayout;

        public PriorityViewHolder(View item) {
            super(item);
            label = item.findViewById(R.id.todo_label_item);
            priorityImg = item.findViewById(R.id.todo_priority_img);
            shareIcon = item.findViewById(R.id.todo_share_desc);
            separator = item.findViewById(R.id.todo_label_item_separator);
            shareLayout = item.findViewById(R.id.todoShareLayout);


        }

    }
}
