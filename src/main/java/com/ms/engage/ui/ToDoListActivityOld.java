package com.ms.engage.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Message;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.microsoft.intune.mam.client.app.MAMAlertDialogBuilder;
import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.callback.OnHeaderItemClickListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.GreaterThanElevenHelper;
import com.ms.engage.utils.OnComposeActionTouch;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.PressEffectHelper;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;

/*
 * Request types: 162/166 pending list, 163 create, 164 mark complete, 165 undo complete,
 * 168 reorder, 169/170 completed list, 171 clear completed, 452 share users,
 * 453/454 other user's pending/completed list.
 * Update-UI messages use what 1 with arg2 3 for success and 4 for error.
 */
public class ToDoListActivityOld extends EngageBaseActivity implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, OnHeaderItemClickListener, IUpdateFeedCountListener, IPushNotifier, OnComposeActionTouch
{
    /**
     * Values for viewMode; the code itself compares viewMode with the literals 0 (own list) and 1
     * (another user's list).
     */
    public static final int MINE = 0;
    public static final int OTHER = 1;

    /**
     * Weak reference to this activity, passed as context and listener almost everywhere; it is
     * null until onMAMCreate sets it and is set again in onServiceStartCompleted.
     */
    private WeakReference<ToDoListActivityOld> selfRef;
    /**
     * Set to true by fetchPendingToDos and fetchCompletedToDos and set back to false at the end of
     * cacheModified for any response; onRefresh and hardRefresh send no list request while it is
     * true. Requests made through RequestUtility for another user's list do not set it.
     */
    private boolean isFetching;

    private ArrayList<ToDoModel> todoList;
    private ArrayList<ToDoModel> filteredTodoList;

    /**
     * Only one adapter is built, chosen by useNewUi in bindListAdapter; the other stays null, and
     * updateListAdapter and the drag callback test for null to know which one is live.
     */
    private ToDoRecyclerAdapter legacyAdapter;
    private ToDoRecyclerAdapterNew todoAdapter;

    private MAToolBar toolBar;

    private boolean showCompleted;

    private SwipeRefreshLayout refreshLayout;

    private EditText searchEdit;

    EmptyRecyclerView recyclerView;

    private View composeBtn;

    /**
     * Created anew by each showMoreOptionPopup call and dismissed by MoreOptionClickListener after
     * any choice.
     */
    PopupWindow moreOptionsPopup13;

    /**
     * Non-null only while the filter dialog exists; its dismiss listener sets it back to null, so
     * updateDialogData does nothing once it is closed.
     */
    Dialog filterDialog;
    ToDoListActivityOld.ShareUserAdapter shareUserAdapter;
    /**
     * Default only; onMAMCreate overwrites it from the stored version before any adapter or
     * toolbar is set up.
     */
    boolean useNewUi = true;
    /**
     * When the domain landing page is the to-do screen, UIStale(135) does not trigger a refresh.
     */
    boolean landingIsTodo=false;

    /**
     * Used in two stages: onMAMCreate stores the priority value from the "priority" extra,
     * setDisplayList replaces it with the list index of the Priority row holding that value, and
     * scrollToSavedPosition scrolls there and resets it to -1. Example: priority 2 whose header is
     * row 5 becomes 5. If no header matches, the number is left unchanged and later used as the
     * index.
     */
    private int scrollPriority = -1;

    /**
     * Compose actions for this screen; an empty list hides the compose button in onMAMCreate.
     */
    private ArrayList<String> shareActions=null;

    /**
     * Handles the rows of the popup built in showMoreOptionPopup. Each row's tag is read as the
     * string resource id of its label, and that id picks the action. Manage sections uses request
     * code 700, which onMAMActivityResult answers by reloading the own list.
     */
    private class MoreOptionClickListener implements AdapterView.OnItemClickListener
    {
        @Override
        public void  onItemClick(AdapterView<?> parent, View view, int position, long id)
        {
            if(parent.getId() == R.id.more_option_list)
            {
                int strId = (Integer)view.getTag();

                if(strId == R.string.refresh_feed_menu)
                {
                    hardRefresh();
                }
                else if(strId == R.string.str_manage_sections) {
                    Intent manageTodoIntent = new Intent(selfRef.get(), ManageTodoActivity.class);
                    isActivityPerformed = true;
                    startActivityForResult(manageTodoIntent, 700);
                }
                else if(strId == R.string.str_clear_completed)
                    clearCompletedList();

                // Closes the popup after any row, whether or not its label matched an action.
                if(moreOptionsPopup13 != null)
                    moreOptionsPopup13.dismiss();
            }
        }
    }
    class ShareUserAdapter extends RecyclerView.Adapter {

        ArrayList<EngageUser> shareUsers;

        public ShareUserAdapter() {
            this.shareUsers = new ArrayList<>();
            this.shareUsers.addAll(ToDosCache.shareUser);
        }

        @Override
        public int getItemCount() {
            return shareUsers.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ShareUserAdapter.ShareUserHolder userHolder = (ToDoListActivityOld.ShareUserAdapter.ShareUserHolder) holder;
            EngageUser user = shareUsers.get(position);
            userHolder.nameView.setText(user.name);
            userHolder.nameView.setTag(user);

            // A checkmark marks only the currently selected user, and only in other-user mode;
            // every other case clears the drawable, since recycled holders can still carry one
            // from an earlier row.
            if(viewMode == 1 && ToDosCache.selectedUserId!=null)
            {
                if(user.id.equals(ToDosCache.selectedUserId))
                {
                    userHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkmark,0);
                    UiUtility.setTextViewDrawableColor(userHolder.nameView,R.color.theme_color,selfRef.get());
                }
                else
                    userHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            }
            else
                userHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToDoListActivityOld.ShareUserAdapter.ShareUserHolder(LayoutInflater.from(selfRef.get()).inflate(R.layout.todo_share_user_item, parent, false));
        }
        /**
         * Registers the activity as click listener on the name, so selection is handled in the
         * activity's onClick rather than here.
         */
        class ShareUserHolder extends RecyclerView.ViewHolder {
            TextView nameView;
            public ShareUserHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.otherUser);
                nameView.setOnClickListener(selfRef.get());
                nameView.setTextColor(selfRef.get().getResources().getColor(R.color.black));
            }
        }
    }
    protected int currentHeader = 0;

    boolean newToolbarEnabled = false;

    private void bindListAdapter(boolean isAdapterChanged) {
        recyclerView.setVisibility(View.VISIBLE);
        if(useNewUi)
        {
            if(todoAdapter == null)
            {
                if(isAdapterChanged)
                    todoAdapter = new ToDoRecyclerAdapterNew(filteredTodoList, new WeakReference<>(this),selfRef.get(),selfRef.get());
                else
                    todoAdapter = new ToDoRecyclerAdapterNew(todoList, new WeakReference<>(this),selfRef.get(),selfRef.get());

                todoAdapter.setMode(viewMode);
                todoAdapter.setListener(selfRef.get());
                recyclerView.setAdapter(todoAdapter);
            }
            else
            {
                // Replaces the adapter's list reference before notifying, so clearing the search
                // text switches back to the full list without building a new adapter.
                todoAdapter.itemList = isAdapterChanged?filteredTodoList:todoList;
                todoAdapter.notifyDataSetChanged();
                todoAdapter.setMode(viewMode);
            }
            scrollToSavedPosition();
        }
        else
        {
            if(legacyAdapter == null)
            {
                if(isAdapterChanged)
                    legacyAdapter = new ToDoRecyclerAdapter(filteredTodoList, selfRef, selfRef.get());
                else
                    legacyAdapter = new ToDoRecyclerAdapter(todoList, selfRef, selfRef.get());

                recyclerView.setAdapter(legacyAdapter);
            }
            else
            {
                legacyAdapter.updateList(isAdapterChanged?filteredTodoList:todoList);
                legacyAdapter.notifyDataSetChanged();
            }
        }

    }

    int viewMode=0; // MINE or OTHER

    private void updateListAdapter() {
        RecyclerView.Adapter adapter;
        if (legacyAdapter != null) {
            legacyAdapter.updateList(todoList);
            adapter = legacyAdapter;
        } else {
            if (todoAdapter == null) {
                return;
            }
            todoAdapter.itemList = todoList;
            adapter = todoAdapter;
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Runs when the share-user response (452) is handled, and acts only while the filter dialog is
     * open. With no users in the cache it hides the progress bar, the header and the list;
     * otherwise it appends the cache contents to the adapter's list and shows the list.
     */
    public void updateDialogData() {
        if(filterDialog!=null && filterDialog.isShowing() && shareUserAdapter!=null)
        {
            if(ToDosCache.shareUser.isEmpty())
            {
                filterDialog.findViewById(R.id.progress).setVisibility(View.GONE);
                filterDialog.findViewById(R.id.shareWithMe).setVisibility(View.GONE);
                filterDialog.findViewById(R.id.userList).setVisibility(View.GONE);
            }
            else
            {
                shareUserAdapter.shareUsers.addAll(ToDosCache.shareUser);
                shareUserAdapter.notifyDataSetChanged();

                filterDialog.findViewById(R.id.progress).setVisibility(View.GONE);
                filterDialog.findViewById(R.id.userList).setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * Sends the create request (163) with the title and the position as a string; the only caller
     * passes 0. The item goes along as extraInfo so cacheModified can swap its temporary id for
     * the server id, or remove it on failure.
     */
    private void postNewToDo(ToDoItem newToDo,int pos) {
        String[] parameters = {Engage.sessionId, newToDo.title, pos+""};

        Transaction t = new Transaction(1,
                "POST",
                Constants.JSON_GET_URL + "todos.json",
                Utility.getCookie(),
                163,
                parameters,
                Cache.responseHandler,
                selfRef.get(),
                newToDo, 1);

        TransactionQManager.getInstance().addRoRToQueue(t);
    }

    private void setupToolbar(int currentHeader) {

        if(newToolbarEnabled)
        {
            String title = ConfigurationCache.ToDoLabel;
            if(viewMode == 1 && !ToDosCache.selectedUserId.isEmpty())
            {
                MUser user = MAColleaguesCache.getColleague(ToDosCache.selectedUserId);
                if(user!=null)
                    title = user.name;
            }

            toolBar.setActivityName(title,selfRef.get());
            toolBar.setDownIcon();
        }
        else
        {
            toolBar.setActivityName("",selfRef.get());
            String[] mode = getResources().getStringArray(R.array.todo_filters_list);

            switch (currentHeader) {

                case 0: {
                    toolBar.setDropDownButtonAction(getResources().getStringArray(R.array.todo_filters_list), mode[0], selfRef.get());
                    break;
                }
                case 1: {
                    toolBar.setDropDownButtonAction(getResources().getStringArray(R.array.todo_filters_list), mode[1], selfRef.get());
                    break;
                }
            }
        }

        toolBar.removeAllActionViews();

        // The new UI gets a single action button: a more-options menu with the new toolbar,
        // otherwise a refresh button. onClick tells them apart by their drawable ids (more_action
        // or ic_refresh).
        if(useNewUi)
        {
            if(newToolbarEnabled)
                toolBar.setTextAwesomeButtonAction(R.drawable.more_action, R.string.far_fa_ellipsis_v,selfRef.get());
            else
                toolBar.setTextAwesomeButtonAction(R.drawable.ic_refresh, R.string.far_fa_sync_alt,selfRef.get());
        }

        toolBar.setWhatsNewIcon(selfRef.get(), Cache.allUnreadNotifyCount,MAConversationCache.getInstance().convUnreadCount);

        // commit writes the preference synchronously, so the saved filter is in place before this
        // method returns.
        SharedPreferences.Editor editor = PulsePreferencesUtility.INSTANCE.get(selfRef.get()).edit();
        editor.putInt("todo_filter", currentHeader);
        editor.commit();
    }

    /**
     * Static entry point for the navigation lambda in onMAMCreate; it hides the keyboard and
     * toggles the drawer through the activity passed in.
     */
    public static void onToggleMenuClick(ToDoListActivityOld activity, View view) {
        activity.toggleMenuDrawer(view);
    }

    private void buildListUi() {
        if (showCompleted) {
            if(null == todoList || todoList.size() <= 0)
            {
                Log.d("TODO","______________________INSIDE  BuildListUi isCompletedShown ttrue size<=0 ,call buildToDOList");
                TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
                recyclerView.setEmptyView(tv);
            }
            else
            {
                recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.no_todo_available).setVisibility(View.GONE);
                Log.d("TODO","______________________INSIDE  BuildListUi isCompletedShown ttrue size>0 ,call buildToDOList");
            }

        } else {
            if(null == todoList|| todoList.size() <= 4)
            {
                findViewById(R.id.progress_large).setVisibility(View.GONE);
                TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
                Log.d("TODO","______________________INSIDE  BuildListUi isCompletedShown FALSE size <= 4 ,call buildToDOList");
                recyclerView.setEmptyView(tv);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
            }
            else
            {
                recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.no_todo_available).setVisibility(View.GONE);
                Log.d("TODO","______________________INSIDE  BuildListUi isCompletedShown FALSE size > 4 ,call buildToDOList");
            }
        }

        bindListAdapter(false);
        GreaterThanElevenHelper.invalidateOptionsMenu(selfRef.get());
    }

    /**
     * Sends the reorder request (168) with the item's new position and its priority value. A
     * successful response carries the whole pending list, which cacheModified loads into the cache
     * and onto the screen.
     */
    private void sendReorder(ToDoItem item) {

        String[] parameters = {Engage.sessionId, item.id, item.title, item.position+"",item.priority.priority+""};

        Transaction transaction = new Transaction(1,
                "PUT",
                Constants.JSON_GET_URL + "todos/" + item.id + "/reorder.json",
                Utility.getCookie(),
                168,
                parameters,
                Cache.responseHandler,
                selfRef.get(),
                null,1);

        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * The request type passed in is echoed back as methodID: 169 for a normal load and 170 for
     * pull-to-refresh, which showSuccessResult and showErrorMessage handle differently (170 stops
     * the swipe spinner). force_refresh appends the is_force_refresh query flag.
     */
    private void fetchCompletedToDos(int method, boolean force_refresh) {
        Transaction transaction;
        isFetching = true;
        String[] parameters = { Engage.sessionId };
        transaction = new Transaction(1,
            "GET",
            Constants.JSON_GET_URL + "todos/completed.json" + (force_refresh ? "?is_force_refresh=true" : ""),
            Utility.getCookie(),
            method,
            parameters,
            Cache.responseHandler,
            selfRef.get(),
            null,1);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * Drag-to-reorder for the own pending list. fromPosition keeps the row where the gesture began
     * and toPosition the last row it was moved to, so clearView sends a single reorder per gesture
     * however many steps the drag took.
     */
    ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {

        int fromPosition = -1, toPosition = -1;

        @Override
        public boolean isLongPressDragEnabled() {
            return true;
        }

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // Only the user's own pending list is reordered: no drag in the completed view or in
            // another user's list.
            if (showCompleted || viewMode == 1)
                return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            // Priority rows are section headers and cannot be dragged in either UI; the empty
            // if-body lets ordinary items fall through to the drag flags below.
            if (useNewUi) {
                if (!(todoAdapter.itemList.get(viewHolder.getPosition()) instanceof ToDoItem.Priority)) {
                }
                else
                    return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            } else if (legacyAdapter != null && legacyAdapter.itemList.get(viewHolder.getPosition()) instanceof ToDoItem.Priority)
                return makeFlag(ItemTouchHelper.ACTION_STATE_IDLE, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
            // Pull-to-refresh is turned off while dragging, so a vertical drag does not also start
            // a refresh; clearView turns it back on.
            if (refreshLayout != null) {
                refreshLayout.setEnabled(false);
            }
            return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, ItemTouchHelper.UP | ItemTouchHelper.DOWN);
        }

        // Refuses the move when the dragged row is a header or a restricted item, or when the
        // target row, or for a section boundary the row above it, is restricted. Example:
        // targetPos 3 being an unrestricted header with row 2 a restricted item is refused, since
        // row 2 is checked as tempPos. The legacy UI checks only that the source is not a header,
        // and re-notifies the adapter so the row snaps back.
        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int sourcePos = viewHolder.getAdapterPosition();
            int targetPos = target.getAdapterPosition();

            if (useNewUi) {
                if (todoAdapter.itemList.get(sourcePos) instanceof ToDoItem.Priority)
                    return false;
                else if (todoAdapter.itemList.get(sourcePos) instanceof ToDoItem) {
                    if (((ToDoItem) todoAdapter.itemList.get(sourcePos)).isRestrict)
                        return false;
                }
                if (todoAdapter.itemList.get(targetPos) instanceof ToDoItem) {
                    if (((ToDoItem) todoAdapter.itemList.get(targetPos)).isRestrict)
                        return false;
                }
                int tempPos = targetPos - 1;
                if (tempPos > 0) {
                    if (todoAdapter.itemList.get(targetPos) instanceof ToDoItem) {
                        if (((ToDoItem) todoAdapter.itemList.get(targetPos)).isRestrict) {
                            return false;
                        }
                    } else {
                        if (todoAdapter.itemList.get(tempPos) instanceof ToDoItem) {
                            if (((ToDoItem) todoAdapter.itemList.get(tempPos)).isRestrict) {
                                return false;
                            }
                        } else {
                            if (!(todoAdapter.itemList.get(targetPos) instanceof ToDoItem.Priority && ((ToDoItem.Priority) todoAdapter.itemList.get(targetPos)).is_restrict)
                                    && todoAdapter.itemList.get(tempPos) instanceof ToDoItem.Priority && ((ToDoItem.Priority) todoAdapter.itemList.get(tempPos)).is_restrict)
                                return false;
                        }
                    }
                }
                if (targetPos < todoAdapter.itemList.size() && targetPos != sourcePos) {
                    if (todoAdapter.itemList.get(targetPos) instanceof ToDoItem.Priority) {
                        if (((ToDoItem.Priority) todoAdapter.itemList.get(targetPos)).is_restrict)
                            return false;
                    } else if (todoAdapter.itemList.get(targetPos) instanceof ToDoItem) {
                        if (((ToDoItem) todoAdapter.itemList.get(targetPos)).isRestrict)
                            return false;
                    }
                }
            } else {
                if (legacyAdapter != null) {
                    if (legacyAdapter.itemList.get(sourcePos) instanceof ToDoItem.Priority) {
                        legacyAdapter.notifyDataSetChanged();
                        return false;
                    }
                }
            }
            // Row 0 is never a destination: true is returned but the list and the recorded
            // positions stay unchanged.
            if (targetPos == 0) {
                return true;
            }

            // Only the first step of a gesture records fromPosition, while toPosition follows
            // every step. Example: dragging row 5 to 4 and then to 3 gives from 5, to 3.
            if (fromPosition == -1)
                fromPosition = sourcePos;
            toPosition = targetPos;

            if (useNewUi) {
                // Removing and then re-inserting shifts every row between the two positions by
                // one, which is the change notifyItemMoved announces.
                todoAdapter.itemList.add(targetPos, todoAdapter.itemList.remove(sourcePos));
                todoAdapter.notifyItemMoved(sourcePos, targetPos);
            }
            else
            {
                if(legacyAdapter!=null)
                {
                    legacyAdapter.itemList.add(targetPos, legacyAdapter.itemList.remove(sourcePos));
                    legacyAdapter.notifyItemMoved(sourcePos, targetPos);
                }
            }
            // The row's icon is shown while it is moved and hidden again in clearView.
            if (viewHolder.itemView.findViewById(R.id.icon) != null)
                viewHolder.itemView.findViewById(R.id.icon).setVisibility(View.VISIBLE);

            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        private void reallyMoved(int from, int to) {
            if (from != -1 && to != 0) {
                Log.e("reallyMoved: ", from + " " + to);

                if (useNewUi) {
                    if (!(todoAdapter.itemList.get(to) instanceof ToDoItem))
                        return;

                    ToDoItem toDoItem = (ToDoItem) todoAdapter.itemList.get(to);
                    if (toDoItem.isRestrict)
                        return;

                    ToDosCache.pendingToDos.remove(toDoItem);
                    ToDosCache.pendingToDos.add(to, toDoItem);

                    ToDoItem itemResponse = ToDosCache.getNewPositionWithItem(toDoItem);

                    sendReorder(itemResponse);
                    Collections.swap(todoAdapter.itemList, to, to);
                }
                else {
                    if (!(legacyAdapter.itemList.get(to) instanceof ToDoItem))
                        return;

                    ToDoItem toDoItem = (ToDoItem) legacyAdapter.itemList.get(to);

                    ToDosCache.pendingToDos.remove(toDoItem);
                    ToDosCache.pendingToDos.add(to, toDoItem);

                    ToDoItem itemResponse = ToDosCache.getNewPositionWithItem(toDoItem);

                    sendReorder(itemResponse);
                    Collections.swap(legacyAdapter.itemList, to, to);
                }
            }
        }

        // Runs when the gesture ends. A reorder is sent only when the row really moved and did not
        // land on a header; the positions are then reset to -1 for the next gesture, and refresh
        // and the drag icon are restored.
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            if(useNewUi&&fromPosition!=-1&&toPosition!=-1&&fromPosition!=toPosition&&!(todoAdapter.itemList.get(toPosition) instanceof ToDoItem.Priority))
                reallyMoved(fromPosition,toPosition);
            else if(fromPosition!=-1&&toPosition!=-1&&fromPosition!=toPosition&&legacyAdapter.itemList!=null&&!(legacyAdapter.itemList.get(toPosition) instanceof ToDoItem.Priority))
                reallyMoved(fromPosition, toPosition);
            fromPosition = -1;
            toPosition = -1;
            if (refreshLayout != null)
                refreshLayout.setEnabled(true);
            refreshLayout.setEnabled(true);
            if (viewHolder.itemView.findViewById(R.id.icon) != null)
                viewHolder.itemView.findViewById(R.id.icon).setVisibility(View.INVISIBLE);
        }
    };

    /**
     * Same as fetchCompletedToDos for pending items: 162 is a normal load and 166 a
     * pull-to-refresh, and cacheModified and handleUI branch on the echoed type.
     */
    private void fetchPendingToDos(int method, boolean force_refresh) {
        Transaction transaction;
        isFetching = true;
        String[] parameters = { Engage.sessionId };
        transaction = new Transaction(1,
            "GET",
            Constants.JSON_GET_URL + "todos/pending.json" + (force_refresh ? "?is_force_refresh=true" : ""),
            Utility.getCookie(),
            method,
            parameters,
            Cache.responseHandler,
            selfRef.get(),
            null,1);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * Used after another user's list arrives (453/454): hides the toolbar loader and rebuilds the
     * toolbar for the current filter.
     */
    private void hideLoaderAndUpdateIcon() {
        toolBar.hideProgressLoaderInUI();
        setupToolbar(showCompleted ? 1 : 0);
        toolBar.setDownIcon();
    }

    private void hideKeyboard()
    {
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(findViewById(R.id.todo_edit).getWindowToken(), 0);
    }

    /**
     * Hides the keyboard before toggling the drawer so it does not stay open over the menu.
     */
    private void toggleMenuDrawer(View view) {
        hideKeyboard();
        mMenuDrawer.toggleMenu();
    }

    /**
     * Listeners are registered only when PushService is running; onStop and onMAMPause remove them
     * again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PushService.isRunning) {
            PushService pushService = PushService.getPushService();
            if (pushService != null) {
                pushService.registerPushNotifier(selfRef.get());
                pushService.setGotIMListener(selfRef.get());//listener to receive get count
            }
            // register feed count listener
            registerFeedCountListener(selfRef.get());

        }
    }


    /**
     * Unregisters the push listeners and closes the filter dialog, so it is not left showing while
     * the activity is stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            pushService.unRegisterPushNotifier(selfRef.get());

            unRegisterFeedCountListener();
        }
        if(filterDialog!=null&&filterDialog.isShowing())
        {
            filterDialog.dismiss();
        }
    }
    /**
     * Sends mark-completed (164). onCheckedChanged has already set item.isCompleted to true, and
     * the item goes along as extraInfo so a failure can undo that through revertCompletedFailed.
     */
    private void sendMarkCompleted(ToDoItem item) {

        String[] parameters = {Engage.sessionId};
        Transaction transaction = new Transaction(1,
                "GET",
                Constants.JSON_GET_URL + "todos/" + item.id + "/mark_completed.json",
                Utility.getCookie(),
                164,
                parameters,
                Cache.responseHandler,
                selfRef.get(),
                item,1);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * Rolls back the local completed flag after a failed mark-completed and posts the error (arg2
     * 4) for handleUI, which rebuilds the list with the item back in place.
     */
    private void revertCompletedFailed(int methodID, ToDoItem item, String error) {
        item.isCompleted = false;
        Message msg = mHandler.obtainMessage(1, methodID, 4, error);
        mHandler.sendMessage(msg);
    }

    /**
     * Sends undo-complete (165); the item's flag was already cleared by onCheckedChanged, and
     * undoCompleteFailed sets it back on failure.
     */
    private void sendUndoComplete(ToDoItem item) {
        String[] parameters = {Engage.sessionId};
        Transaction transaction = new Transaction(1,
                "GET",
                Constants.JSON_GET_URL + "todos/" + item.id + "/undo_complete.json",
                Utility.getCookie(),
                165,
                parameters,
                Cache.responseHandler,
                selfRef.get(),
                item,1);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * Puts a title back into the input field after a failed create, so the user can send it again.
     */
    private void setEditTitle(ToDoItem item) {
        ((EditText) this.findViewById(R.id.todo_edit)).setText(item.title);
    }

    /**
     * Rebuilds the completed list from every entry in masterToDos whose isCompleted flag is set,
     * in the map's key iteration order, hands it to the cache, and shows the cached list.
     */
    private void showCompletedList()
    {
        ArrayList<ToDoItem> completedToDos = new ArrayList<ToDoItem>();
        for (String tempId : ToDosCache.masterToDos.keySet()) {
            if(ToDosCache.masterToDos.get(tempId).isCompleted)
                completedToDos.add(ToDosCache.masterToDos.get(tempId));
        }

        ToDosCache.setcompletedToDoList(completedToDos);
        setupToolbar(1);
        setDisplayList(ToDosCache.completedToDos);
    }

    /**
     * The pending counterpart of showCompletedList: it collects the entries in masterToDos whose
     * isCompleted flag is false.
     */
    private void showPendingList()
    {
        ArrayList<ToDoItem> pendingToDos = new ArrayList<ToDoItem>();
        for (String tempId : ToDosCache.masterToDos.keySet()) {
            if(!ToDosCache.masterToDos.get(tempId).isCompleted)
                pendingToDos.add(ToDosCache.masterToDos.get(tempId));
        }

        ToDosCache.setPendingToDoList(pendingToDos);
        setupToolbar(0);
        setDisplayList(ToDosCache.pendingToDos);
    }

    /**
     * Restores the completed flag after a failed undo and posts the error (arg2 4) for handleUI.
     */
    private void undoCompleteFailed(int methodId, ToDoItem item, String errorString) {
        item.isCompleted = true;
        Message msg = mHandler.obtainMessage(1, methodId, 4, errorString);
        mHandler.sendMessage(msg);
    }

    /**
     * Runs after a create or a failed create: tidies the priority sections and re-sorts the cached
     * pending list, then shows it again.
     */
    private void reloadPending() {
        ToDosCache.cleanUpPriority();
        ToDosCache.sortPending();
        setDisplayList(ToDosCache.pendingToDos);
        buildListUi();
    }

    /**
     * The current filter, 0 for pending and 1 for completed, set by handleListFilterActions.
     */
    int listFilter = 0;

    @Override
    public void handleListFilterActions(String text) {
    }

    /**
     * This method is used to handle the all the filters list action
     */
    @Override
    public void handleListFilterActions(int position) {
        // Own pending: shows the cached list at once if it has entries, otherwise the loader, and
        // always sends a fetch (162) so the list is refreshed from the server. The search text is
        // cleared first so the rebuilt list is not filtered.
        switch (position) {
            case 0:
                if(viewMode ==0)
                {
                    if(ToDosCache.pendingToDos!=null&&ToDosCache.pendingToDos.size()!=0)
                        setDisplayList(ToDosCache.pendingToDos);
                    else
                        showLoading(162);
                    showCompleted = false;
                    if (null != searchEdit)
                        searchEdit.setText("");
                    setupToolbar(0);
                    listFilter=0;
                    Log.d("TODO","______________________handlelistfilterActions");
                    buildListUi();
                    fetchPendingToDos(162, false);
                }
                else
                {
                    if (ToDosCache.pendingToDosOther != null && ToDosCache.pendingToDosOther.size() != 0) {
                        setDisplayList(ToDosCache.pendingToDosOther);
                        buildListUi();
                        findViewById(R.id.progress_large).setVisibility(View.GONE);
                        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                    } else {
                        showLoading(162);
                        RequestUtility.getPendingToDoListOther(selfRef.get(),ToDosCache.selectedUserId);
                        todoList.clear();
                    }
                    showCompleted = false;
                    if (null != searchEdit)
                        searchEdit.setText("");
                    listFilter=0;
                }
                break;
            case 1:
                // Own completed: the cache is shown, with the loader if it is empty, and then
                // fetched again (169).
                if(viewMode ==0)
                {
                    if(ToDosCache.completedToDos==null||ToDosCache.completedToDos.size()==0)
                        showLoading(169);
                    setDisplayList(ToDosCache.completedToDos);
                    showCompleted = true;
                    if (null != searchEdit)
                        searchEdit.setText("");
                    setupToolbar(1);
                    listFilter=1;
                    buildListUi();
                    fetchCompletedToDos(169, false);
                }
                else
                {
                    if (ToDosCache.completedToDosOther != null && ToDosCache.completedToDosOther.size() != 0) {
                        setDisplayList(ToDosCache.completedToDosOther);
                        buildListUi();
                    } else {
                        showLoading(169);
                        RequestUtility.getCompletedTodoListOther(selfRef.get(),ToDosCache.selectedUserId);
                    }
                    showCompleted = true;
                    if (null != searchEdit)
                        searchEdit.setText("");
                    setupToolbar(1);
                    listFilter=1;
                }
                break;
            default:
                return;
        }
        // The add-item bar is hidden after either handled filter; a position other than 0 or 1
        // returns before this line.
        findViewById(R.id.addToDoLayout).setVisibility(View.GONE);

    }

    private void setDisplayList(ArrayList<ToDoModel> list)
    {
        todoList.clear();
        todoList.addAll(list);
        if(scrollPriority!=-1)
        {
            for(int i=0;i<list.size();i++)
            {
                if(list.get(i) instanceof ToDoItem.Priority)
                {
                    if(scrollPriority == ((ToDoItem.Priority)list.get(i)).priority)
                    {
                        scrollPriority = i;
                        break;
                    }
                }
            }
        }
    }

    // scrolls to the priority section passed in the launch intent
    private void scrollToSavedPosition()
    {
        if(scrollPriority!=-1)
        {
            recyclerView.scrollToPosition(scrollPriority);
            scrollPriority=-1;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.feeds_list_menu, menu);
        updateOptionsMenu(menu);
        return true;
    }

    /**
     * With the new toolbar no options menu is shown. Otherwise the menu is inflated again each
     * time it is prepared, so item visibility follows the current filter.
     */
    @Override
    public boolean onMAMPrepareOptionsMenu(Menu menu) {
        if(newToolbarEnabled)
            return false;
        MenuInflater inflater = getMenuInflater();
        menu.clear();
        inflater.inflate(R.menu.feeds_list_menu, menu);
        updateOptionsMenu(menu);
        return super.onMAMPrepareOptionsMenu( menu);
    }

    /**
     * Only clear_completed depends on state: it is visible just on the completed list, and its
     * title joins two strings, the second in lower case.
     */
    private void updateOptionsMenu(Menu menu) {
        // hide menu items not used on this screen

        menu.findItem(R.id.refresh_feeds_menu_item).setVisible(false);
        menu.findItem(R.id.pin_it).setVisible(false);
        menu.findItem(R.id.grid_default_search).setVisible(false);
        menu.findItem(R.id.clear_completed).setVisible(showCompleted);
        menu.findItem(R.id.clear_completed).setTitle(getString(R.string.str_clear_completed) + " " + getString(R.string.str_to_dos).toLowerCase());

    }


    /**
     * Handles home and clear-completed here and always passes the item on to the base class as
     * well.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int view_id = item.getItemId();
        if (view_id == android.R.id.home) {
            hideKeyboard();
        } else if (view_id == R.id.clear_completed) {
            clearCompletedList();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for confirmation before clearing. Only the yes button sends the clear request (171);
     * handleUI clears the completed cache on success and then fetches the completed list again in
     * either case.
     */
    private void clearCompletedList() {
        final AppCompatDialog dialog = UiUtility.getDialogBox(selfRef.get(), selfRef.get(), "", getString(R.string.clear_all_todo_msg));
        dialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String[] parameters = {Engage.sessionId};

                Transaction transaction = new Transaction(1,
                        "GET",
                        Constants.JSON_GET_URL + "todos/clear_completed.json",
                        Utility.getCookie(),
                        171,
                        parameters,
                        Cache.responseHandler,
                        selfRef.get(),
                        null,1);
                TransactionQManager.getInstance().addRoRToQueue(transaction);
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.title).setVisibility(View.GONE);
        dialog.show();

    }

    /**
     * Dispatches every click the activity listens to by view id; ids not listed here go to the
     * base class.
     */
    @Override
    public void onClick(View v) {
        Log.d("ToDoListActivityOld", "onClick() BEGIN");
        Intent intent;
        int viewId = v.getId();
        // Speech input starts only when some activity handles the recognizer intent; otherwise a
        // short toast is shown. The result comes back with request code 12345.
        if (viewId == R.id.audio_btn) {
            PackageManager pm = getPackageManager();
            List<ResolveInfo> activities = MAMPackageManagement.queryIntentActivities(pm, new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
            if (activities.size() == 0) {
                MAToast.makeText(this, "Recognizer not present", Toast.LENGTH_SHORT);
            } else {
                intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
                startActivityForResult(intent, 12345);
            }
        } else if (viewId == R.id.add_btn) {
            if (Utility.isNetworkAvailable(selfRef.get())) {
                EditText et = (EditText) this.findViewById(R.id.todo_edit);
                String text = et.getText().toString();
                if (text.length() > 0) {
                    // temporary id until the server assigns one
                    String tempId = "" + System.currentTimeMillis();
                    ToDoItem item = new ToDoItem(tempId, text,0, ToDosCache.newTodoAddPosition==0?Integer.MIN_VALUE:Integer.MAX_VALUE, System.currentTimeMillis(),false);
                    item.underProcessing = true;
                    // The request is queued before the item is inserted into the pending cache,
                    // and the same item object is the one that cacheModified later re-keys under
                    // the server id.
                    postNewToDo(item,0);
                    ToDosCache.insertToPending(item,ToDosCache.pendingToDos.size()-1);
                    // On the pending view the new item is shown at once after sorting; on the
                    // completed view the list is redrawn but the item does not appear there.
                    if (!showCompleted) {
                        ToDosCache.sortPending();
                        setDisplayList(ToDosCache.pendingToDos);
                        setupToolbar(0);
                    } else {
                        setDisplayList(ToDosCache.completedToDos);
                        setupToolbar(1);
                    }
                    buildListUi();
                    et.setText("");
                    Utility.hideKeyboard(selfRef.get());
                } else
                {
                    MAToast.makeText(getApplicationContext(), R.string.str_enter_text, Toast.LENGTH_SHORT);
                }
            }
        } else if (viewId == R.id.activity_title_logo || viewId == R.id.app_header_logo) {
            hideKeyboard();
            mMenuDrawer.toggleMenu();
        } else if (viewId == R.id.todo_list_item_id) {
            final Object tag = v.getTag();
            Log.d("ToDoListActivityOld", "onClick() tag " + tag);
            isActivityPerformed = true;
            String id = (String)((TextView) tag).getTag();
            Log.d("ToDoListActivityOld", "onClick() id " + id);
            ToDoItem item = ToDosCache.masterToDos.get(id);
            if(null == item)
                item = ToDosCache.masterToDosOther.get(id);
            Log.d("ToDoListActivityOld", "onClick() item " + item);
            if (null != item ) {
                Log.d("ToDoListActivityOld", "onClick() item.underProcessing " + item.underProcessing);
                if (item.isClickable) {

                    Intent newToDoActivity = new Intent(selfRef.get(), BaseWebView.class);
                    String url = "https://"+Engage.domain+"."+Engage.url+"/user/todos/"+item.id+"/launch_todo.json?is_device=true";
                    Log.d("ToDoListActivityOld", "todo Clickable url: " + url);
                    newToDoActivity.putExtra("url", url);
                    newToDoActivity.putExtra("headertitle", "");

                    newToDoActivity.putExtra("showHeaderBar", true);
                    isActivityPerformed = true;
                    startActivity(newToDoActivity);
                } else if(!item.underProcessing) {
                    intent = new Intent(getApplicationContext(), ToDoDetailsActivity.class);
                    intent.putExtra("todo_id", item.id);
                    startActivityForResult(intent,700);
                }

            }
        } else if (viewId == R.id.image_action_btn) {
            // The action button's tag holds the drawable id set in setupToolbar, which tells
            // refresh from the more-options popup.
            int tag = (Integer)v.getTag();
            if(tag == R.drawable.ic_refresh)
                hardRefresh();
            else if(tag == R.drawable.more_action) {
                showMoreOptionPopup();
            }
        } else if (viewId == R.id.activity_title || viewId == R.id.activity_title_img) {
            showFilterDialog();
        } else if (viewId == R.id.otherUser) {
            EngageUser user = (EngageUser) v.getTag();
            if(!ToDosCache.selectedUserId.equals(user.id)) {
                ToDosCache.selectedUserId = user.id;
                ToDosCache.pendingToDosOther.clear();
                ToDosCache.toDoPriorityOther.clear();
                ToDosCache.completedToDosOther.clear();
                ToDosCache.toDoPriorityMasterOther.clear();

                findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

                viewMode= 1;
                handleListFilterActions(showCompleted?1:0);
            }
            if(filterDialog!=null)
                filterDialog.dismiss();
        } else if (viewId == R.id.pending_todo) {
            if(filterDialog!=null)
                filterDialog.dismiss();

            // In other-user mode the list is requested again, so the spinner covers the list until
            // the response arrives.
            if(viewMode==1)
            {
                findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            handleListFilterActions(0);
        } else if (viewId == R.id.completed_todo) {

            if(filterDialog!=null)
                filterDialog.dismiss();
            if(viewMode==1)
            {
                findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }
            handleListFilterActions(1);
        } else if (viewId == R.id.my_todos) {
            if(filterDialog!=null)
                filterDialog.dismiss();
            // Returns to the own list with the current filter; the empty id is the "no user
            // selected" value that setupToolbar and onMAMCreate test with isEmpty.
            ToDosCache.selectedUserId = "";
            viewMode = 0;
            handleListFilterActions(showCompleted?1:0);
        } else {
            super.onClick(v);
        }
        Log.d("ToDoListActivityOld", "onClick() END");
    }

    /**
     * Request code 12345 appends the first recognized phrase after a space. Example: "Buy" plus
     * "milk" gives "Buy milk". Request code 700 reloads only the own list: the completed view
     * shows the cache and fetches again after one second, and the pending view is rebuilt from
     * masterToDos.
     */
    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 12345 && resultCode == RESULT_OK) {
            ArrayList<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            Log.d("", "" + results);
            if (results != null && results.size() > 0) {
                EditText edit = this.findViewById(R.id.todo_edit);
                edit.setText(edit.getText().toString() + " " + results.get(0));
            }
            Log.d("ToDoListActivityOld", "code ONACTIVITY FOR RESULT");
        }
        else if(requestCode == 700 && resultCode == RESULT_OK)
        {
            if(viewMode==0)
            {
                if(showCompleted)
                {
                    setupToolbar(1);

                    setDisplayList(ToDosCache.completedToDos);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            fetchCompletedToDos(169, false);
                        }
                    },1000);

                }
                else
                    showPendingList();
                buildListUi();
            }
        }
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the screen in a fixed order: the layout and toolbar first, then the saved filter and
     * the launch extras, then the version flags before setupToolbar, then the input, the refresh
     * and search listeners, the list with drag support, the first load, and finally the compose
     * button.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        selfRef = new WeakReference<ToDoListActivityOld>(this);

        super.setMenuDrawer(R.layout.todo_list_layout);

        Toolbar headerBar = (Toolbar) findViewById(R.id.headerBar);
        toolBar = new MAToolBar(selfRef.get(), headerBar);
        headerBar.setNavigationOnClickListener(view -> onToggleMenuClick(this, view));

        // The filter saved by setupToolbar is restored, so the screen reopens on the last list
        // shown; 1 means completed.
        currentHeader = PulsePreferencesUtility.INSTANCE.get(selfRef.get()).getInt("todo_filter", 0);
        showCompleted = (currentHeader == 1);

        // A "priority" extra asks for a scroll to that section, and a non-empty "user_id" extra
        // opens that user's list in other-user mode.
        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if(extras!=null)
            {
                if(extras.containsKey("priority"))
                    scrollPriority = extras.getInt("priority");
                if(extras.containsKey("user_id"))
                {
                    ToDosCache.selectedUserId  =  extras.getString("user_id");
                    if(!ToDosCache.selectedUserId.isEmpty())
                        viewMode = 1;
                }
                openScreenFromPendingIntent(getIntent());
            }
        }

        SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(selfRef.get());
        String current = preferences.getString("mangoapps_current_version","0.0");
        // A numeric, part by part comparison that is true when the stored version is at or after
        // the given one. The default "0.0" is below both, so both flags start false. They must be
        // read before setupToolbar, which depends on them.
        useNewUi = AppVersionChecker.compare(current, "12.6") >= 0;
        newToolbarEnabled = AppVersionChecker.compare(current, "12.9") >= 0;
        String landing_page = preferences.getString("domain_landing_page", "D");
        if (landing_page.equalsIgnoreCase("TODO"))
            landingIsTodo = true;
        else
            landingIsTodo = false;

        setupToolbar(currentHeader);

        findViewById(R.id.audio_btn).setOnClickListener(selfRef.get());
        findViewById(R.id.add_btn).setOnClickListener(selfRef.get());

        PressEffectHelper.attach(findViewById(R.id.audio_btn));
        PressEffectHelper.attach(findViewById(R.id.add_btn));

        searchEdit = (EditText) findViewById(R.id.todo_edit);
        Utility.setEmojiFilter(searchEdit);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
        UiUtility.setSwipeRefreshLayoutColor(refreshLayout, selfRef.get());
        // Pull-to-refresh uses types 166 and 170, not 162 and 169, so the responses stop the swipe
        // spinner instead of the full-screen loader. It does nothing while an own-list fetch is
        // running, and for another user it asks RequestUtility for the list shown.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if(null != searchEdit)
                    searchEdit.setText("");
                try {
                    if(!isFetching) {
                        if (viewMode == 0) {
                            if (showCompleted) {
                                fetchCompletedToDos(170, false);
                            } else {
                                fetchPendingToDos(166, false);
                            }
                        } else {
                            if (showCompleted) {
                                RequestUtility.getCompletedTodoListOther(selfRef.get(), ToDosCache.selectedUserId);
                            } else {
                                RequestUtility.getPendingToDoListOther(selfRef.get(), ToDosCache.selectedUserId);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        filteredTodoList = new ArrayList<>();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                int textlength = s.length();
                if (textlength > 0) {
                    filteredTodoList.clear();
                    for (int i = 0; i < todoList.size(); i++) {
                        if (todoList.get(i) instanceof ToDoItem) {
                            String textToCompare = ((ToDoItem) todoList.get(i)).title;
                            if (textToCompare.toLowerCase().contains(s.toString().toLowerCase())) {
                                filteredTodoList.add(todoList.get(i));
                            }
                        }
                    }
                    bindListAdapter(true);
                } else {
                    bindListAdapter(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // The ItemTouchHelper attaches dragCallback, so reordering works only on this recycler.
        recyclerView = findViewById(R.id.todo_recycler);
        UiUtility.setRecyclerDecoration(recyclerView,R.id.no_todo_available,selfRef.get(),refreshLayout);
        ItemTouchHelper touchHelper = new ItemTouchHelper(dragCallback);
        touchHelper.attachToRecyclerView(recyclerView);
        if (useNewUi)
            findViewById(R.id.main_layout).setBackgroundColor(getResources().getColor(R.color.white));

        // The first load runs only when PushService is running; otherwise onServiceStartCompleted
        // does it later.
        todoList = new ArrayList<>();
        // if PULSE service is running
        if (PushService.isRunning) {
            if (currentHeader == 0) {
                if(viewMode==0)
                {
                    if (ToDosCache.pendingToDos != null && ToDosCache.pendingToDos.size() != 0) {
                        if(ToDosCache.isConfigurationReqCompeleted)
                        {
                            refreshLayout.setRefreshing(true);
                            fetchPendingToDos(162, true);
                            ToDosCache.isConfigurationReqCompeleted=false;
                        }
                        setDisplayList(ToDosCache.pendingToDos);
                        buildListUi();
                        findViewById(R.id.progress_large).setVisibility(View.GONE);
                        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                    }
                    else {

                        showLoading(162);
                        fetchPendingToDos(162, true);
                        ToDosCache.isConfigurationReqCompeleted=false;
                    }
                }
                else
                {
                    // In other-user mode the add bar is hidden, since items are only added to the
                    // own list.
                    showLoading(162);
                    findViewById(R.id.addToDoLayout).setVisibility(View.GONE);
                    RequestUtility.getPendingToDoListOther(selfRef.get(),ToDosCache.selectedUserId);
                }


            }
            else {
                // The completed filter follows the same rule: an empty cache means the loader and
                // a forced fetch, and otherwise the cache is shown with a background refresh only
                // when the configuration flag is set.
                if (ToDosCache.completedToDos == null || ToDosCache.completedToDos.size() == 0) {
                    showLoading(169);
                    fetchCompletedToDos(169,true);
                    ToDosCache.isConfigurationReqCompeleted=false;
                } else {
                    if(ToDosCache.isConfigurationReqCompeleted)
                    {
                        refreshLayout.setRefreshing(true);
                        fetchCompletedToDos(169, true);
                        ToDosCache.isConfigurationReqCompeleted=false;
                    }
                    setDisplayList(ToDosCache.completedToDos);
                    buildListUi();
                    findViewById(R.id.progress_large).setVisibility(View.GONE);
                    findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                }
            }
        }

        // With no share actions the compose button is hidden; otherwise onTouch handles it.
        composeBtn = findViewById(R.id.compose_btn);
        shareActions = getShareActions();
        if(shareActions.isEmpty())
            composeBtn.setVisibility(View.GONE);
        else
            composeBtn.setOnTouchListener(selfRef.get());
        getShareActions();
    }

    /**
     * Clears the other user's cached lists and the selection, so the next launch starts on the own
     * list unless the intent names a user.
     */
    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        ToDosCache.completedToDosOther.clear();
        ToDosCache.pendingToDosOther.clear();
        ToDosCache.toDoPriorityOther.clear();
        ToDosCache.toDoPriorityMasterOther.clear();

        ToDosCache.selectedUserId="";
    }

    /**
     * Only the IM listener is removed here; onStart sets it again.
     */
    @Override
    public void onMAMPause() {
        super.onMAMPause();
        PushService pushService = PushService.getPushService();
        if( pushService!=null){
            pushService.setGotIMListener(null);
        }
    }

    /**
     * Stale event 135 posts what 2 with arg1 -130, which handleUI turns into a hard refresh plus a
     * share-user request; this is skipped when the to-do screen is the landing page.
     */
    @Override
    public void UIStale(int whatType) {
        if(whatType== 135&&!landingIsTodo){
            Message msg = mHandler.obtainMessage(2,-130,-130);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * Shows the filter names as a single-choice list with the current one checked; picking the
     * checked entry only closes the dialog.
     */
    @Override
    public void setFilterListActions(String text) {
        AlertDialog.Builder builder = new MAMAlertDialogBuilder(selfRef.get());
        builder.setIcon(0);
        final ArrayList<String> filterList =
                (ArrayList<String>) new ArrayList<String>(Arrays.asList(getResources().getStringArray(
                        R.array.todo_filters_list)));
        final int checkedIndex = filterList.indexOf(text);
        AlertDialog dialog = builder.setSingleChoiceItems((String[]) filterList.toArray(new String[0]), checkedIndex,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which != checkedIndex) {
                            handleListFilterActions(which);
                        }
                        dialog.dismiss();
                    }
                }).create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Log.d("ToDoListActivityOld", "onItemClick(): BEGIN");
        if(i!=-1 && todoList.get(i) instanceof ToDoItem)
        {
            isActivityPerformed = true;
            MModel item = (ToDoItem) todoList.get(i);
            Intent newToDoActivity = new Intent(getApplicationContext(), ToDoListActivityOld.class);
            newToDoActivity.putExtra("todo_id", item.id);
            startActivity(newToDoActivity);
        }
        Log.d("ToDoListActivityOld", "onItemClick(): END");

    }

    /**
     * Consumes long presses, so no further long-click handling runs.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        return true;
    }

    /**
     * Sorts every response into three outcomes: a transport error, success (a "data" key, or
     * error_code "200"), or an error body from the server. Each case posts what 1 with the request
     * type in arg1 and 3 (success) or 4 (error) in arg2 to mHandler, and handleUI does the view
     * work. Success can still carry a String or HashMap in obj, which handleUI reads as an empty
     * or invalid result.
     */
    @Override
    public MResponse cacheModified(MTransaction t) {
        Log.d("ToDoListActivityOld", "cacheModified(): BEGIN");
        Log.d("ToDoListActivityOld", "cacheModified(): transaction " + t);
        MResponse mResponse = super.cacheModified(t);

        int methodID = t.requestType;
        MResponse response = t.mResponse;

        if (response.isError) {

            String msg = response.errorString;
            // A missing or empty error string falls back to a generic resource message.
            if (msg == null || msg.isEmpty()) {
                msg = getResources().getString(R.string.EXP_MALFORMED_URL);
            }
            switch (methodID) {
                case 163: {
                    // A failed create removes the placeholder item from the cache and sends the
                    // item back, so handleUI can put its title into the input again.
                    ToDosCache.deleteToDo(((ToDoItem) t.extraInfo).id);
                    HashMap errorHash = new HashMap();
                    errorHash.put("errorString", msg);
                    errorHash.put("item", t.extraInfo);
                    Message msgHander = mHandler.obtainMessage(1, methodID, 4, errorHash);
                    mHandler.sendMessage(msgHander);
                    break;
                }
                case 164: {
                    revertCompletedFailed(methodID, (ToDoItem) t.extraInfo, msg);
                    break;
                }
                case 165: {
                    undoCompleteFailed(methodID, (ToDoItem) t.extraInfo, msg);
                    break;
                }
                case 162:
                case 166:
                case 168:
                case 169:
                case 170:
                case 171: {
                    Message msgFailed = mHandler.obtainMessage(1, methodID, 4, msg);
                    mHandler.sendMessage(msgFailed);
                    break;
                }
            }
        } else {
            if (response.response.containsKey("data") ||
                    (response.response.containsKey("error_code") && ((String) response.response.get("error_code")).equalsIgnoreCase("200"))) {
                HashMap hm = null;
                if (response.response.get("data") != null) {
                    hm = (HashMap) response.response.get("data");
                }

                switch (t.requestType) {
                    case 163: {
                        Log.d("ToDoListActivityOld", "cacheModified(): hm " + hm);
                        // Re-keys the item: its temporary id is removed from masterToDos, the
                        // server id and the optional position and dates are copied in, and it is
                        // stored under the new id. A due date of exactly 10 digits gets "000"
                        // appended to scale it by 1000. Example: "1234567890" becomes
                        // 1234567890000.
                        if (hm != null && hm.containsKey("id")) {
                            ToDoItem item = (ToDoItem) t.extraInfo;
                            String tempID = item.id;
                            ToDosCache.masterToDos.remove(tempID);
                            item.id = (String) hm.get("id");
                            if (hm.containsKey("position"))
                                item.position = Integer.parseInt((String) hm.get("position"));

                            if (hm.containsKey("creation_date") && null != hm.get("creation_date")) {
                                item.setLastActiveAt(Long.parseLong(hm.get("creation_date") + ""));
                            }

                            if (hm.containsKey("due_date") && null != hm.get("due_date")) {
                                String dueDate = hm.get("due_date") + "";
                                if (dueDate.length() == 10)
                                    dueDate += "000";
                                item.dueDate = Long.parseLong(dueDate);
                            }
                            ToDosCache.masterToDos.put(item.id, item);
                            Message successMsg = mHandler.obtainMessage(1, methodID, 3);
                            mHandler.sendMessage(successMsg);
                            item.underProcessing = false;
                        } else {
                            HashMap errorHash = new HashMap();
                            errorHash.put("error7", getString(R.string.EXP_MALFORMED_URL));
                            errorHash.put("item", t.extraInfo);
                            mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, errorHash));
                        }
                        break;
                    }

                    case 164: {
                        Log.d("", "onCacheModified() :: master " + ToDosCache.masterToDos);
                        mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                        break;
                    }
                    case 165: {
                        Log.d("", "onCacheModified() :: master " + ToDosCache.masterToDos);
                        mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                        break;
                    }

                    case 162:
                    case 166: {
                        isFetching = false;
                        if (hm != null) {
                            ToDosCache.isPendingFetched = true;
                            if (hm.containsKey("TODO_LIST")) {
                                ArrayList pendingTodo = (ArrayList) hm.get("TODO_LIST");
                                ToDosCache.masterToDos.clear();
                                if (pendingTodo != null && pendingTodo.size() > 0) {
                                    ToDosCache.setPendingToDoList(pendingTodo);

                                    setDisplayList(ToDosCache.pendingToDos);
                                    showCompleted = false;
                                    mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                                } else {
                                    mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error1"));
                                }
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error2"));
                            }
                        } else {
                            HashMap errorHash = new HashMap();
                            errorHash.put("error2", "error2");
                            mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, errorHash));
                        }
                        break;
                    }

                    // Every completed response marks the completed list as fetched and shows the
                    // completed cache, and sets showCompleted, even when the list is missing or
                    // empty.
                    case 169:
                    case 170: {
                        ToDosCache.isCompletedFetched = true;
                        isFetching = false;


                        if (hm != null && hm.containsKey("TODO_LIST")) {
                            ArrayList completedTodo = (ArrayList) hm.get("TODO_LIST");
                            if (completedTodo != null && completedTodo.size() > 0) {
                                ToDosCache.setcompletedToDoList(completedTodo);
                                setDisplayList(ToDosCache.completedToDos);
                                showCompleted = true;
                                mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                            } else {
                                setDisplayList(ToDosCache.completedToDos);
                                showCompleted = true;
                                mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error5"));
                            }
                        } else {
                            setDisplayList(ToDosCache.completedToDos);
                            showCompleted = true;
                            mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error6"));
                        }
                        break;

                    }

                    // A successful reorder carries the whole pending list, which replaces the
                    // cached one.
                    case 168:
                        if (hm != null && hm.containsKey("TODO_LIST")) {
                            ArrayList pendingTodo = (ArrayList) hm.get("TODO_LIST");
                            if (pendingTodo != null && pendingTodo.size() > 0) {
                                ToDosCache.setPendingToDoList(pendingTodo);
                                setDisplayList(ToDosCache.pendingToDos);
                                mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error3"));
                            }
                        } else {
                            mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3, "error4"));
                        }
                        break;

                    // These need no cache work here; handleUI does what each one needs.
                    case 171:
                    case 452:
                    case 453:
                    case 454:
                        mHandler.sendMessage(mHandler.obtainMessage(1, methodID, 3));
                        break;
                }
            } else {
                // The server error may sit under "errors" or "error" and may hold a further
                // "error" map; its "message" is used when present, otherwise a fixed network-error
                // text.
                HashMap map = null;
                if (response.response.containsKey("errors"))
                    map = (HashMap<String, HashMap<String, String>>) response.response.get("errors");
                else
                    map = (HashMap<String, HashMap<String, String>>) response.response.get("error");

                if (null != map && map.containsKey("error"))
                    map = (HashMap) map.get("error");

                String errorMsg = "Network connection error";
                if (null != map && map.containsKey("message")) {
                    errorMsg = (String) map.get("message");
                }
                switch (t.requestType) {
                    case 163: {
                        ToDosCache.deleteToDo(((ToDoItem) t.extraInfo).id);
                        HashMap errorHash = new HashMap();
                        errorHash.put("errorString", errorMsg);
                        errorHash.put("item", t.extraInfo);
                        Message msgFailed = mHandler.obtainMessage(1, methodID, 4, errorHash);
                        mHandler.sendMessage(msgFailed);
                        break;
                    }
                    case 164: {
                        revertCompletedFailed(methodID, (ToDoItem) t.extraInfo, errorMsg);
                        break;
                    }
                    case 165: {
                        undoCompleteFailed(methodID, (ToDoItem) t.extraInfo, errorMsg);
                        break;
                    }
                    case 169:
                    case 170: {
                        isFetching = false;
                        ToDosCache.isCompletedFetched = true;
                        Message msgHander = mHandler.obtainMessage(1, methodID, 4, errorMsg);
                        mHandler.sendMessage(msgHander);
                        break;
                    }
                    case 162:
                    case 166: {
                        ToDosCache.isPendingFetched = true;
                        isFetching = false;
                        Message msg = mHandler.obtainMessage(1, methodID, 4, errorMsg);
                        mHandler.sendMessage(msg);
                        break;
                    }
                    case 168:
                    case 171: {
                        Message msg = mHandler.obtainMessage(1, methodID, 4, errorMsg);
                        mHandler.sendMessage(msg);
                        break;
                    }
                }
            }
        }

        // isFetching is cleared after any response, including creates and reorders, so a list
        // fetch still running could be sent again by a refresh.
        isFetching = false;
        Log.d("ToDoListActivityOld", "cacheModified(): END");
        return mResponse;
    }

    @Override
    public void updateWhatsNewChats() {
    }

    /**
     * Back closes the drawer when it is open or opening. Otherwise the drawer selection is set
     * back to the landing page index, unless the landing page is IDEA, and the activity finishes.
     * When a drawer exists the key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            if (getParent() != null)
                getParent().onKeyDown(keyCode, event);

            if (mMenuDrawer != null) {
                int currentDrawerState=mMenuDrawer.getDrawerState();
                // 8 and 4: drawer open or opening
                if (currentDrawerState!= 8
                        && currentDrawerState!= 4) {
                    SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(selfRef.get());
                    if(!preferences.getString("domain_landing_page", "D").equalsIgnoreCase("IDEA")){
                        int landpage =  preferences.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
                        MenuDrawer.setSelectedIndex(landpage);
                        Utility.setActiveScreenPosition(selfRef.get(),landpage);
                        isActivityPerformed = true;
                    }
                    finish();
                } else {
                    mMenuDrawer.closeMenu();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onServiceStartCompleted() {
        selfRef = new WeakReference<ToDoListActivityOld>(this);
        super.onServiceStartCompleted();
        todoList = new ArrayList<>();
        // if service is already running...
        if (PushService.isRunning) {
            fetchPendingToDos(162, false);
        }
    }

    /**
     * Forced reload of whatever is shown. The spinner starts even while a fetch is running, but no
     * new request is sent then. Both own lists and another user's list follow showCompleted.
     */
    private void hardRefresh() {
        if(refreshLayout!=null)
            refreshLayout.setRefreshing(true);
        if (!isFetching) {
            // Own lists use the forced fetches 162 and 169, so the full-screen result paths run;
            // another user's list is requested through RequestUtility for the filter shown.
            if(viewMode == 0)
            {
                if (!showCompleted) {
                    fetchPendingToDos(162, true);
                } else {
                    fetchCompletedToDos(169, true);
                }
            }
            else
            {
                if(showCompleted)
                    RequestUtility.getCompletedTodoListOther(selfRef.get(),ToDosCache.selectedUserId);
                else
                    RequestUtility.getPendingToDoListOther(selfRef.get(),ToDosCache.selectedUserId);
            }
        }
    }

    /**
     * Shows the "no completed to-dos" text as the empty view and binds the list, which may be
     * empty.
     */
    private void showEmptyCompleted() {
        findViewById(R.id.progress_large).setVisibility(View.GONE);
        findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
        TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
        tv.setText(R.string.no_completed_todos);
        recyclerView.setEmptyView(tv);
        bindListAdapter(false);
    }

    /**
     * Only some request types change the view on error: 163 shows a toast, 169 shows the empty
     * completed state, 162 shows the empty view, and 166/170 stop the swipe spinner. 166 keeps a
     * non-empty list on screen. Errors for 164, 165, 168 and 171 get no message here.
     */
    private void showErrorMessage(int methodId, String errorMsg) {
        switch (methodId) {

            case 163: {
                MAToast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT);
                break;
            }
            case 169: {
                showEmptyCompleted();
                break;
            }
            case 162: {
                findViewById(R.id.progress_large).setVisibility(View.GONE);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
                recyclerView.setEmptyView(tv);
                bindListAdapter(false);
                break;
            }
            case 166:
            case 170: {
                refreshLayout.setRefreshing(false);
                if(methodId==170)
                {
                    findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                    TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
                    tv.setText(R.string.no_completed_todos);
                    recyclerView.setEmptyView(tv);
                }
                else {
                    if (todoList != null && todoList.size() != 0)
                        break;
                    findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                    TextView tv = (TextView) this.findViewById(R.id.no_todo_available);
                    recyclerView.setEmptyView(tv);
                }
                bindListAdapter(false);
                break;
            }
        }
    }

    /**
     * Only the full-screen loads 162 and 169 swap the list for the spinner; any other type leaves
     * the views as they are.
     */
    private void showLoading(int methodID) {
        switch (methodID) {
            case 162:
            case 169: {
                findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
                findViewById(R.id.main_layout).setVisibility(View.GONE);
            }
            default:
                break;

        }
    }

    /**
     * 162 refreshes the existing adapter, or builds the list if none exists yet; 163 re-sorts and
     * shows the pending cache with the new item; 166/170 stop the swipe spinner; 169 hides the
     * full-screen loader. Other types change nothing here.
     */
    private void showSuccessResult(int methodId) {
        switch (methodId) {
            case 162: {
                findViewById(R.id.progress_large).setVisibility(View.GONE);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                Log.d("TODO", "______________________showsuccessResults 1");
                if (legacyAdapter!=null||todoAdapter!=null)
                    updateListAdapter();
                else
                    buildListUi();
                break;
            }

            case 163: {
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.no_todo_available).setVisibility(View.GONE);
                EditText editText = (EditText) findViewById(R.id.todo_edit);
                editText.setText("");
                Log.d("TODO", "______________________showsuccessResults 2");
                reloadPending();
                break;
            }


            case 166:
            case 170: {
                refreshLayout.setRefreshing(false);
                Log.d("TODO", "______________________showsuccessResults 3");
                buildListUi();
                break;
            }
            case 169: {
                findViewById(R.id.progress_large).setVisibility(View.GONE);
                findViewById(R.id.main_layout).setVisibility(View.VISIBLE);
                Log.d("TODO", "______________________showsuccessResults 4");
                buildListUi();
                break;
            }
        }

    }

    /**
     * Posts what 2 with arg1 -133, so handleUI refreshes the unread badge on the handler's thread.
     */
    @Override
    public void updateCounts() {
        Message msgHander = mHandler.obtainMessage(2, -133, -133);
        mHandler.sendMessage(msgHander);
    }

    /**
     * Only push types 1, 3 and 5 update the notification list; the pushType value must be an
     * Integer, or the cast throws.
     */
    @Override
    public void gotPush(HashMap hm) {
        Log.d("TodoListActivity", "gotPush - begin -" + hm);
        if (null != hm && hm.size() > 0 && hm.containsKey("pushType")) {
            int pushType = (Integer) hm.get("pushType");
            switch (pushType) {
                case 1:
                case 3:
                case 5:
                    updateNotificationList(pushType);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Clear-completed is offered only on the own completed list; manage sections and refresh are
     * always there. The popup is anchored to the action button: x is arrow_padding, and y is half
     * the header height plus arrow_padding. Example: a 56-pixel header and 8-pixel padding give y
     * = 36.
     */
    private void showMoreOptionPopup() {
        List<Integer> optionsItemList = new ArrayList<>();
        if(showCompleted&&viewMode==0)
            optionsItemList.add(R.string.str_clear_completed);
        optionsItemList.add(R.string.str_manage_sections);
        optionsItemList.add(R.string.refresh_feed_menu);

        int[] optionItems = new int[optionsItemList.size()];
        for(int i = 0; i < optionsItemList.size(); i++)
            optionItems[i] = optionsItemList.get(i);

        moreOptionsPopup13 = UiUtility.showMoreOptionsAsPopup(optionItems,selfRef.get(),new ToDoListActivityOld.MoreOptionClickListener(),getString(R.string.share_an_update));
        View locateView = findViewById(R.id.image_action_btn);
        moreOptionsPopup13.showAtLocation(locateView, Gravity.TOP | Gravity.RIGHT, (int)getResources().getDimension(R.dimen.arrow_padding), (int)(getResources().getDimension(R.dimen.headerbar_height)/2) + (int)getResources().getDimension(R.dimen.arrow_padding));
    }
    /**
     * Builds the filter dialog each time it opens. Checkmarks mark the current filter and, in own
     * mode, the "my" entry, and the user list shows at once only if share users are cached. The
     * dialog sits under the toolbar, 5 pixels left of its x position, with the header dimension
     * used while the toolbar has no height yet. Share users are requested only when none are
     * cached and no request was sent; updateDialogData fills the list when they arrive.
     */
    private void showFilterDialog(){
        filterDialog = new Dialog(selfRef.get());
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.todo_filter_action);
        filterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        filterDialog.setCanceledOnTouchOutside(true);

        filterDialog.findViewById(R.id.pending_todo).setOnClickListener(selfRef.get());
        filterDialog.findViewById(R.id.completed_todo).setOnClickListener(selfRef.get());
        filterDialog.findViewById(R.id.my_todos).setOnClickListener(selfRef.get());
        if(showCompleted) {
            ((TextView) filterDialog.findViewById(R.id.completed_todo)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkmark,0);
            UiUtility.setTextViewDrawableColor(((TextView) filterDialog.findViewById(R.id.completed_todo)),R.color.theme_color,selfRef.get());
            ((TextView) filterDialog.findViewById(R.id.pending_todo)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        else {
            ((TextView) filterDialog.findViewById(R.id.completed_todo)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
            ((TextView) filterDialog.findViewById(R.id.pending_todo)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkmark,0);
            UiUtility.setTextViewDrawableColor(((TextView) filterDialog.findViewById(R.id.pending_todo)),R.color.theme_color,selfRef.get());
        }

        ((TextView) filterDialog.findViewById(R.id.my_todos)).setText(String.format(getString(R.string.str_my_per),ConfigurationCache.ToDoLabel));
        if(viewMode == 0)
        {
            ((TextView) filterDialog.findViewById(R.id.my_todos)).setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.checkmark,0);
            UiUtility.setTextViewDrawableColor(((TextView) filterDialog.findViewById(R.id.my_todos)),R.color.theme_color,selfRef.get());
        }
        else
            ((TextView) filterDialog.findViewById(R.id.my_todos)).setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);

        RecyclerView recyclerView = filterDialog.findViewById(R.id.userList);
        recyclerView.setLayoutManager(new LinearLayoutManager(selfRef.get()));
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(selfRef.get()));
        shareUserAdapter = new ToDoListActivityOld.ShareUserAdapter();
        recyclerView.setAdapter(shareUserAdapter);
        if(!ToDosCache.shareUser.isEmpty())
        {
            recyclerView.setVisibility(View.VISIBLE);
            filterDialog.findViewById(R.id.progress).setVisibility(View.GONE);
        }
        WindowManager.LayoutParams params = filterDialog.getWindow().getAttributes();

        float toolbarHeight = toolBar.toolbar.getHeight();
        if(toolbarHeight==0)
            toolbarHeight = getResources().getDimension(R.dimen.headerbar_height);
        int location[] = new int[2];
        toolBar.toolbar.getLocationInWindow(location);
        params.gravity= Gravity.CENTER_HORIZONTAL|Gravity.TOP;
        params.x = location[0] - 5;
        params.y = (int)toolbarHeight;
        // Dismissing sets filterDialog to null, so later share-user responses are ignored.
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(filterDialog!=null)
                {
                    filterDialog.dismiss();
                    filterDialog = null;
                }
            }
        });

        if(ToDosCache.shareUser.isEmpty()&&!ToDosCache.isShareUserReqSend)
            RequestUtility.getToDoShareUserRequest(selfRef.get());
        filterDialog.show();
    }

    /**
     * what 1 carries results from cacheModified, with the request type in arg1 and 3 (success) or
     * 4 (error) in arg2; what 2 carries the badge (-133) and stale-refresh (-130) events. For list
     * types a success with a String or HashMap in obj means an empty or unusable list: the cache
     * is emptied and the empty state shown.
     */
    @Override
    public void handleUI(Message msg) {
        if (1 == msg.what) {
            String error = "";
            switch (msg.arg1) { // Method type
                case 166:
                case 162: {
                    switch (msg.arg2) {
                        case 3:
                            if (msg.obj != null && msg.obj instanceof String) {
                                error = (String) msg.obj;
                                ToDosCache.setPendingToDoList(new ArrayList<>());
                                setDisplayList(ToDosCache.pendingToDos);
                                Log.d("TODO","______________________handleUI");
                                showErrorMessage(msg.arg1, error);
                            } else if (msg.obj != null && msg.obj instanceof HashMap) {
                                HashMap hm = (HashMap) msg.obj;
                                error = (String) hm.get("error2");
                                ToDosCache.setPendingToDoList(new ArrayList<>());
                                setDisplayList(ToDosCache.pendingToDos);
                                buildListUi();
                                showErrorMessage(msg.arg1, error);
                            } else {
                                setupToolbar(0);
                                showSuccessResult(msg.arg1);
                            }
                            break;
                        case 4:
                            error = (String) msg.obj;
                            setDisplayList(ToDosCache.pendingToDos);
                            showErrorMessage(msg.arg1, error);
                            break;
                    }
                    refreshLayout.setRefreshing(false);
                    break;
                }
                case 163: {

                    switch (msg.arg2) {
                        case 3:
                            // A HashMap on success is the missing-id case from cacheModified: the
                            // error is shown, the pending list is re-sorted, and the title is put
                            // back into the input.
                            if (msg.obj != null && msg.obj instanceof HashMap) {
                                HashMap map = (HashMap) msg.obj;
                                error = (String) map.get("error7");

                                ToDoItem item = (ToDoItem) map.get("item");
                                showErrorMessage(msg.arg1, error);
                                reloadPending();
                                setEditTitle(item);
                            } else
                                showSuccessResult(msg.arg1);
                            break;
                        // On a failed create cacheModified has already removed the item, so only
                        // the list is rebuilt and the title restored.
                        case 4:
                            HashMap hash = (HashMap) msg.obj;
                            error = (String) hash.get("errorString");
                            ToDoItem item = (ToDoItem) hash.get("item");
                            showErrorMessage(msg.arg1, error);
                            buildListUi();
                            setEditTitle(item);
                            break;
                    }
                    break;
                }

                case 170:
                case 169: {
                    switch (msg.arg2) {
                        case 3:
                            if (msg.obj != null && msg.obj instanceof String) {
                                error = (String) msg.obj;
                                ToDosCache.setcompletedToDoList(new ArrayList<>());
                                setDisplayList(ToDosCache.completedToDos);
                                setupToolbar(1);
                                showErrorMessage(msg.arg1, error);
                            } else {
                                setupToolbar(1);
                                showSuccessResult(msg.arg1);
                            }
                            break;
                        case 4:
                            error = (String) msg.obj;
                            setDisplayList(ToDosCache.completedToDos);
                            showCompleted = true;
                            setupToolbar(1);
                            showErrorMessage(msg.arg1, error);
                            break;
                    }
                    refreshLayout.setRefreshing(false);
                    break;
                }
                // A failed reorder fetches the pending list again so the rows return to the
                // server's order.
                case 168:
                    switch (msg.arg2) {
                        case 3:
                            if (msg.obj != null && msg.obj instanceof String) {
                                error = (String) msg.obj;
                                showErrorMessage(msg.arg1, error);
                            } else {
                                updateListAdapter();
                            }
                            break;
                        case 4:
                            error = (String) msg.obj;
                            showErrorMessage(msg.arg1, error);
                            fetchPendingToDos(162,false);
                            break;
                    }
                    break;
                // After marking complete, the pending view is rebuilt from masterToDos, where the
                // item now counts as completed and drops out; on the completed view nothing
                // changes.
                case 164:
                    switch (msg.arg2) {
                        case 4:
                            error = (String) msg.obj;
                            buildListUi();
                            showErrorMessage(msg.arg1, error);
                            break;
                        default:
                            if (!showCompleted) {
                                showPendingList();
                                buildListUi();
                            }
                            break;
                    }
                    break;

                // After an undo, the completed view is rebuilt and the item drops out; the pending
                // view is left alone.
                case 165:
                    switch (msg.arg2) {
                        case 4:
                            error = (String) msg.obj;
                            buildListUi();

                            showErrorMessage(msg.arg1, error);
                            break;
                        default:
                            if (showCompleted) {
                                showCompletedList();
                                buildListUi();
                            }
                            break;
                    }
                    break;

                // On success the completed cache is cleared and shown. In both cases the completed
                // list is then fetched again to match the server.
                case 171:
                    if (msg.arg2 == 4) {
                        error = (String) msg.obj;
                        showErrorMessage(msg.arg1, error);
                        if (showCompleted)
                            showLoading(169);
                    } else {
                        ToDosCache.clearCompletedToDos();
                        if(showCompleted)
                        {
                            setDisplayList(ToDosCache.completedToDos);
                            Log.d("TODO","______________________onoptionsitemselected");
                            buildListUi();
                        }
                    }
                    fetchCompletedToDos(169,false);
                    break;
                case 452: {
                    updateDialogData();
                    break;
                }
                // Another user's pending list is shown only on the pending filter; the loaders
                // stop either way.
                case 453:
                    refreshLayout.setRefreshing(false);
                    findViewById(R.id.progress_large).setVisibility(View.GONE);
                    hideLoaderAndUpdateIcon();
                    if(showCompleted)
                        break;
                    setDisplayList(ToDosCache.pendingToDosOther);
                    if(null!=searchEdit)
                    {
                        searchEdit.setText("");
                    }
                    buildListUi();
                    break;
                // Another user's completed list goes to the empty-state path when it has no rows
                // or the completed filter is not shown, and is otherwise shown with the search
                // cleared.
                case 454:
                    refreshLayout.setRefreshing(false);
                    hideLoaderAndUpdateIcon();
                    findViewById(R.id.progress_large).setVisibility(View.GONE);
                    if(ToDosCache.completedToDosOther.size() <= 0 || !showCompleted)
                    {
                        setDisplayList(ToDosCache.completedToDosOther);
                        showEmptyCompleted();
                        break;
                    }
                    setDisplayList(ToDosCache.completedToDosOther);
                    if(null!=searchEdit)
                    {
                        searchEdit.setText("");
                    }
                    buildListUi();
                    break;
                default:
                    super.handleUI(msg);
            }
        }
        else if( 2 == msg.what)
        {
            if(msg.arg1==-133)
            {
                if(toolBar!=null)
                    toolBar.setWhatsNewIcon(selfRef.get(), Cache.feedUnreadCount,MAConversationCache.getInstance().convUnreadCount);
            }
            else if(msg.arg1==-130)
            {
                hardRefresh();
                RequestUtility.getToDoShareUserRequest(selfRef.get());
            }
        }
    }

    /**
     * Compose actions for this screen, with false as the last argument; onMoreClick asks for the
     * fuller list with true.
     */
    private ArrayList<String> getShareActions() {
        String[] strings = Utility.getAppsRelatedShareActions(selfRef.get(), "To-Dos", false);
        return new ArrayList<>(Arrays.asList(strings));
    }

    @Override
    public void onMoreClick() {
        String[] options = Utility.getAppsRelatedShareActions(selfRef.get(), "To-Dos", true);
        ArrayList<String> array = new ArrayList<>(Arrays.asList(options));

        Utility.openComposeDialog(selfRef.get(),array).show();
    }

    /**
     * The compose button runs an animation from 1.0 to 0.5 on press and release and the reverse on
     * cancel; the compose dialog opens on release. Touches on other views go to the base class.
     * The event is always consumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.compose_btn) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    break;
                case MotionEvent.ACTION_UP:
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f));
                    if (v.getId() == R.id.compose_btn) {
                        Utility.openComposeDialog(selfRef.get(),shareActions).show();
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f));
                    break;
            }
        } else {
            super.onTouch(v, event);
        }
        return true;
    }

    /**
     * Only alpha changes, so the button stays in the layout and still receives touches while
     * hidden.
     */
    @Override
    public void showComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(1);
    }

    @Override
    public void hideComposeBtn() {
        findViewById(R.id.compose_btn).setAlpha(0);
    }

    /**
     * The checkbox's tag is the title TextView, whose tag is the item id. Only items in the own
     * masterToDos cache react, and only with a network; in that case the local flag changes before
     * the request is sent. Checking draws the strike-through one character per repeat of a
     * zero-length TranslateAnimation repeated once per character. Example: "Milk" repeats 4 times
     * and the strike grows from 1 to 4 characters.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        CheckBox cb = (CheckBox) buttonView;
        final TextView tv = (TextView) cb.getTag();
        if (isChecked) {
            final ToDoItem item = ToDosCache.masterToDos.get(tv.getTag());
            if (null != item) {
                if (Utility.isNetworkAvailable(selfRef.get())) {
                    item.isCompleted = true;
                    sendMarkCompleted(item);
                    Animation slashAnimation = new TranslateAnimation(0, 0, 0, 0);
                    slashAnimation.setDuration(0);
                    slashAnimation.setRepeatCount(tv.getText().length());
                    slashAnimation.setAnimationListener(new Animation.AnimationListener() {
                        int count = 0;
                        Spannable spannable = null;
                        StrikethroughSpan strikethroughSpan =  null;

                        @Override
                        public void onAnimationStart(Animation animation) {
                            strikethroughSpan = new StrikethroughSpan();
                            spannable = (Spannable) tv.getText();
                            spannable.setSpan(strikethroughSpan, 0, count, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            tv.setTextColor(getResources().getColor(R.color.grey_about));
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                            count++;
                            if (null != spannable && count <= spannable.length()) {
                                spannable.setSpan(strikethroughSpan, 0, count, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                            }
                        }
                    });
                    tv.startAnimation(slashAnimation);
                }
            }
        } else {
            final ToDoItem item = ToDosCache.masterToDos.get(tv.getTag());
            if (null != item) {
                if (Utility.isNetworkAvailable(selfRef.get())) {
                    item.isCompleted = false;
                    sendUndoComplete(item);
                    // setText with a plain string drops the strike-through span, and the color
                    // goes back to black.
                    String tmp = tv.getText().toString();
                    tv.clearAnimation();
                    tv.setText(tmp);
                    tv.setTextColor(getResources().getColor(R.color.black));
                }
            }
        }

    }
}
