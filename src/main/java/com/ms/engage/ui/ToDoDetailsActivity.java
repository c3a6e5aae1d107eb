package com.ms.engage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.ToDoItem;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.datetimepicker.SlideDateTimeListener;
import com.ms.engage.datetimepicker.SlideDateTimePicker;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.GreaterThanElevenHelper;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MModel;

public class ToDoDetailsActivity extends EngageBaseActivity {

    /**
     * Weak reference to this activity, passed as context and click listener to the toolbar,
     * dialogs and queued transactions.
     */
    private WeakReference<ToDoDetailsActivity> activityRef;

    private MAToolBar toolBar;
    /**
     * cachedItem is the shared cached object and is mutated in place. editItem is built in
     * onMAMCreate as a separate object holding the values the screen opened with.
     */
    private ToDoItem cachedItem, editItem;
    /**
     * hasChanges decides whether the tick action appears and whether back asks before discarding.
     * dueDateSupported comes from the server version check in onMAMCreate.
     */
    private boolean hasChanges, dueDateSupported = false;
    private Dialog deleteDialog;
    boolean sectionSupported = false;
    private AlertDialog priorityDialog;
    private int selectedPriority;
    /**
     * The due date as it was when the screen opened. revertCacheChanges writes it back into
     * editItem because sendUpdateRequest overwrites editItem.dueDate.
     */
    private long originalDueDate;
    /**
     * Filled each time showPriorityDialog opens. getPriorityIndex reads it, so it must not run
     * before that.
     */
    private ArrayList<ToDoItem.Priority> priorityList;

    /**
     * Rebuilds the toolbar from scratch, so it can be called after every edit without adding
     * duplicate buttons. The tick appears only once hasChanges is true, and the delete button only
     * for items that are not restricted.
     */
    private void updateToolbarActions() {
        toolBar.removeAllActionViews();
        toolBar.setActivityName(getString(R.string.feed_details_title), activityRef.get(), true);

        if (hasChanges)
            toolBar.setTextAwesomeButtonAction(R.drawable.tick, R.string.far_fa_check,
                    activityRef.get());
        if (!cachedItem.isRestrict)
            toolBar.setTextAwesomeButtonAction(R.drawable.material_delete, R.string.far_fa_trash,
                    activityRef.get());
    }

    private void setupViews() {
        // The stored title may hold HTML, so it is converted to plain text before it is shown in
        // the field.
        final Spanned returnString = KUtility.INSTANCE.fromHtml(cachedItem.title);

        final EditText todoTxtItem = findViewById(R.id.todo_txt_item);
        Utility.setEmojiFilter(todoTxtItem);
        todoTxtItem.setText(returnString.toString().trim());
        todoTxtItem.setSelection(todoTxtItem.getText().length());
        if (sectionSupported)
            ((TextView) findViewById(R.id.priority_label)).setText(R.string.str_section);
        todoTxtItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable editable) {
                // Blank text is ignored, so cachedItem.title keeps the last non-blank value. The
                // tick handler checks the field itself to block an empty save.
                if (!editable.toString().trim().isEmpty()) {
                    // Compares trimmed text with the original title. Typing back the original text
                    // does not mark a change, but it does not clear a change already made either.
                    if (!editable.toString().trim().equals(editItem.title))
                        markChanged();
                    cachedItem.title = editable.toString();
                }
            }
        });




        final RelativeLayout priorityLayout = findViewById(R.id.priority_layout);
        priorityLayout.setOnClickListener(activityRef.get());

        // The priority number is looked up first in the main master map and then in the other one.
        // If neither has it, the screen closes without being set up.
        ToDoItem.Priority priority = ToDosCache.toDoPriorityMaster.get(cachedItem.priority.priority);

        if (priority == null)
            priority = ToDosCache.toDoPriorityMasterOther.get(cachedItem.priority.priority);

        if (priority == null) {
            isActivityPerformed = true;
            finish();
            // Returning here skips every later step of setup, including listeners and due date
            // handling.
            return;
        }

        final TextView priorityValue = findViewById(R.id.priority_value);
        priorityValue.setText(priority.name);

        MAThemeUtil.INSTANCE.setRadioColor(findViewById(R.id.pending_todo));
        MAThemeUtil.INSTANCE.setRadioColor(findViewById(R.id.completed_todo));
        final RadioGroup radioGroup = findViewById(R.id.todo_priority_grp);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = radioGroup.findViewById(checkedId);
                if (rb.isChecked()) {
                    // State flips only when the checked button differs from the current value, so
                    // re-checking the same button marks nothing.
                    if (checkedId == R.id.completed_todo && !cachedItem.isCompleted) {
                        markChanged();
                        cachedItem.isCompleted = true;
                    } else if (checkedId == R.id.pending_todo && cachedItem.isCompleted) {
                        markChanged();
                        cachedItem.isCompleted = false;
                    }
                }
            }
        });
        // This runs after the listener is attached. Because cachedItem.isCompleted still equals
        // editItem.isCompleted at this point, the listener sees no difference and does not mark a
        // change.
        if (editItem.isCompleted)
            ((RadioButton) radioGroup.findViewById(R.id.completed_todo)).setChecked(true);

        final TextInputLayout dueDateLayout = findViewById(R.id.due_date_txt);

        // Restricted items become read-only: every input is disabled, the listeners are removed
        // and the radio tints are greyed. updateToolbarActions also hides delete for them.
        if (cachedItem.isRestrict) {
            radioGroup.setEnabled(false);
            findViewById(R.id.todo_txt_item_layout).setEnabled(false);
            dueDateLayout.setEnabled(false);
            radioGroup.setOnCheckedChangeListener(null);
            todoTxtItem.setEnabled(false);
            priorityLayout.setOnClickListener(null);
            findViewById(R.id.priority_value).setEnabled(false);
            findViewById(R.id.pending_todo).setEnabled(false);
            findViewById(R.id.completed_todo).setEnabled(false);

            RadioButton completed = findViewById(R.id.completed_todo);
            RadioButton pending = findViewById(R.id.pending_todo);

            pending.setButtonTintList(getResources().getColorStateList(R.color.disabled_chip_bg_color));
            completed.setButtonTintList(getResources().getColorStateList(R.color.disabled_chip_bg_color));
        }

        GreaterThanElevenHelper.invalidateOptionsMenu(activityRef.get());

        if (dueDateSupported) {

            findViewById(R.id.divider).setVisibility(View.VISIBLE);
            dueDateLayout.setVisibility(View.VISIBLE);

            // Not focusable, so a tap opens the date picker instead of the keyboard.
            dueDateLayout.getEditText().setFocusable(false);
            // A dueDate of 0 means no due date, and the field stays empty.
            if (cachedItem.dueDate != 0) {
                String dateString = TimeUtility.formatTimeOfByUserDate(new Date(cachedItem.dueDate).getTime());
                dueDateLayout.getEditText().setText(dateString);
            }

            if (!cachedItem.isRestrict) {
                dueDateLayout.getEditText().setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The picker opens at the current due date, or at the present time when
                        // there is none. It offers Clear only when a date exists and shows the
                        // date only.
                        new SlideDateTimePicker.Builder(getSupportFragmentManager()).setListener(new SlideDateTimeListener() {

                            @Override
                            public void onDateTimeSet(Date date) {
                                String dateString = TimeUtility.formatTimeOfByUserDate(date.getTime());
                                dueDateLayout.getEditText().setText(dateString);
                                dueDateLayout.setTag(date);

                                cachedItem.dueDate = date.getTime();
                                // Same effect as markChanged, written out inline.
                                hasChanges = true;

                                updateToolbarActions();
                            }

                            @Override
                            public void onDateTimeCancel() {
                            }

                            @Override
                            public void onDateTimeClear() {
                                // Clearing counts as a change only when the field showed a date.
                                // Clearing an empty field leaves hasChanges as it was.
                                if (!dueDateLayout.getEditText().getText().toString().isEmpty()) {
                                    hasChanges = true;
                                    updateToolbarActions();
                                }

                                dueDateLayout.getEditText().setText("");
                                dueDateLayout.setTag(null);
                                cachedItem.dueDate = 0;
                            }

                        }).setInitialDate(cachedItem.dueDate != 0 ? new Date(cachedItem.dueDate) : new Date()).setShowClear(cachedItem.dueDate != 0)
                                .setShowDateOnly(true)
                                .build().show();
                    }
                });
            }

            // View type button
            String btnText;
            // Chooses the view button label. If clickType is empty but the item is clickable, the
            // formatted link text is used. "Feed" uses clickType itself and "Course" uses the
            // course label. Any other clickType uses the link text. With no clickType and not
            // clickable, no button is set up. All of this sits inside the due-date branch.
            if (cachedItem.clickType.isEmpty() && cachedItem.isClickable) {
                btnText = String.format(getString(R.string.str_format_view), getString(R.string.link_txt));
            } else if (!cachedItem.clickType.isEmpty()) {

                btnText = getString(R.string.link_txt);

                if (cachedItem.clickType.equalsIgnoreCase("Feed"))
                    btnText = cachedItem.clickType;
                else if (cachedItem.clickType.equalsIgnoreCase("Course"))
                    btnText = ConfigurationCache.lmsCourseLabelSingular;

                btnText = String.format(getString(R.string.str_format_view), btnText);
            } else
                return;

            showViewTypeButton(btnText);
        } else {
            // On servers without due date support, both the date field and its divider are hidden,
            // and the view button code above never runs.
            findViewById(R.id.due_date_txt).setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
        }
    }

    /**
     * Queues the delete as request type 173. The reply arrives later in cacheModified, which
     * either closes the screen or puts the item back into the cache.
     */
    private void sendDeleteRequest() {

        String[] paramString = {Engage.sessionId, ((MModel) cachedItem).id};
        Transaction transaction = new Transaction(1, "DELETE", Constants.JSON_GET_URL + "todos/"
                + ((MModel) editItem).id + ".json",
                Utility.getCookie(), 173, paramString, Cache.responseHandler, activityRef.get(), editItem, 1);
        // The queue sends the request asynchronously, so the caller carries on at once.
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    private int getPriorityIndex() {
        // Returns -1 when the current priority is not in priorityList.
        return priorityList.indexOf(cachedItem.priority);
    }

    private void openLaunchUrl(View view) {

        Intent intent = new Intent(activityRef.get(), BaseWebView.class);
        String todoUrl = "https://" + Engage.domain + "." + Engage.url + "/user/todos/" + ((MModel) cachedItem).id + "/launch_todo.json?is_device=true";

        Log.d("@@", "todo Clickable url: $url");
        intent.putExtra("url", todoUrl);
        intent.putExtra("headertitle", "");
        intent.putExtra("showHeaderBar", true);
        intent.putExtra("from_menu_drawer", true);

        isActivityPerformed = true;
        startActivity(intent);
    }

    /**
     * Queues the update as request type 172. The parameters are session id, item id, title,
     * priority number and a completion flag, plus the due date when supported. The flag is the
     * negation of isCompleted, so a pending item sends "true".
     */
    private void sendUpdateRequest() {

        String[] paramString;

        if (dueDateSupported) {

            String dueDate = null;

            if (cachedItem.dueDate != 0) {
                // Milliseconds become whole seconds by integer division, so 5999 gives "5". With
                // no due date, null is sent in that slot.
                dueDate = cachedItem.dueDate / 1000 + "";
                editItem.dueDate = cachedItem.dueDate / 1000;
            }

            paramString = new String[]{Engage.sessionId, cachedItem.id, cachedItem.title, "" + cachedItem.priority.priority, !cachedItem.isCompleted ? "true" : "false", dueDate};
        } else
            paramString = new String[]{Engage.sessionId, cachedItem.id, cachedItem.title, "" + cachedItem.priority.priority, !cachedItem.isCompleted ? "true" : "false"};

        Transaction transaction = new Transaction(1, "PUT", Constants.JSON_GET_URL + "todos/"
                + ((MModel) editItem).id + ".json",
                Utility.getCookie(), 172, paramString, Cache.responseHandler, activityRef.get(), editItem, 1);
        TransactionQManager.getInstance().addRoRToQueue(transaction);
    }

    /**
     * Static entry point that the view-type button's lambda calls to open the launch URL.
     */
    public static void handleViewClick(ToDoDetailsActivity activity, View view) {
        activity.openLaunchUrl(view);
    }

    /**
     * Undoes a failed update by putting the editItem snapshot into masterToDos and the pending or
     * completed list in place of cachedItem. For example, an item that was pending and marked
     * completed was moved to completed on save. Here it is found in completed, removed, and
     * appended to pending, then pending is re-sorted.
     */
    private void revertCacheChanges() {

        editItem.dueDate = originalDueDate;
        ToDosCache.masterToDos.put(editItem.id, editItem);

        // Looks for cachedItem in pending first. If it is in neither list, the method returns
        // before the priority clean-up and sort.
        int indexPending = ToDosCache.pendingToDos.indexOf(cachedItem);

        if (indexPending != -1) {

            if (editItem.isCompleted) {
                ToDosCache.removeFromPending(cachedItem);
                // Added back through addToCompleted, not at the index it was removed from.
                ToDosCache.addToCompleted(editItem);
            } else {
                ToDosCache.pendingToDos.remove(cachedItem);
                // Reinserting at the same index keeps the pending order for an item whose
                // completion did not change.
                ToDosCache.pendingToDos.add(indexPending, editItem);
            }
        } else {

            int indexComplete = ToDosCache.completedToDos.indexOf(cachedItem);
            if (indexComplete == -1)
                return;

            if (editItem.isCompleted) {
                ToDosCache.completedToDos.remove(cachedItem);
                ToDosCache.completedToDos.add(indexComplete, editItem);
            } else {
                ToDosCache.completedToDos.remove(cachedItem);
                ToDosCache.pendingToDos.add(editItem);
            }
        }

        ToDosCache.cleanUpPriority();
        ToDosCache.sortPending();
    }

    /**
     * The single place that edits of title, status and priority use to enable the tick.
     */
    private void markChanged() {
        hasChanges = true;
        updateToolbarActions();
    }

    /**
     * On Yes, the snapshot values are copied back into cachedItem, because edits were applied
     * directly to the cached object. The screen then closes with RESULT_CANCELED. No only closes
     * the dialog.
     */
    private void showDiscardDialog() {

        final Dialog dialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), R.string.discard, R.string.str_cancel_edit_text);

        dialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();

                isActivityPerformed = true;

                cachedItem.isCompleted = editItem.isCompleted;
                cachedItem.title = editItem.title;
                cachedItem.position = editItem.position;
                // Copies the number into the existing priority object, mirroring how the priority
                // dialog changed it.
                cachedItem.priority.priority = editItem.priority.priority;

                cachedItem.status = editItem.status;
                cachedItem.dueDate = editItem.dueDate;

                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });

        dialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Shows the card and the button with the chosen label, coloured with the theme colour. A tap
     * opens the launch URL.
     */
    private void showViewTypeButton(String viewBtnText) {

        findViewById(R.id.viewTypeBtn).setVisibility(View.VISIBLE);
        CardView cardView = findViewById(R.id.viewTypeLayout);
        cardView.setVisibility(View.VISIBLE);
        cardView.setCardBackgroundColor(MAThemeUtil.INSTANCE.getThemeColor(activityRef.get()));
        ((TextView) findViewById(R.id.viewTypeBtn)).setText(viewBtnText);
        findViewById(R.id.viewTypeBtn).setOnClickListener(view -> handleViewClick(this, view));
    }

    /**
     * Reloads priorityList on every open so the list matches the cache. The current priority is
     * highlighted, and the index may be -1 if it is absent.
     */
    private void showPriorityDialog() {

        priorityList = ToDosCache.getTodoPriorityForChangesPriority();

        int selectedIndex = getPriorityIndex();

        final AlertDialog.Builder priorityBuilder = new AlertDialog.Builder(activityRef.get(), R.style.AppCompatAlertDialogStyle);
        final ToDoPriorityAdapter adapter = new ToDoPriorityAdapter(activityRef.get(), R.layout.bookmark_category_item_layout, priorityList, selectedIndex);

        ListView listView = new ListView(activityRef.get());
        listView.setAdapter(adapter);
        listView.setClickable(true);
        listView.setItemsCanFocus(false);
        listView.setSelection(selectedIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The chosen priority is read from the clicked row's tag under R.id.about_list
                // rather than by position.
                ToDoItem.Priority priority = (ToDoItem.Priority) view.getTag(R.id.about_list);
                selectedPriority = priority.priority;
                priorityDialog.dismiss();

                // Choosing the priority already set changes nothing and leaves hasChanges
                // untouched.
                if (selectedPriority != cachedItem.priority.priority) {

                    markChanged();

                    cachedItem.priority.priority = selectedPriority;
                    // editItem keeps the original priority, so the tick handler's check of
                    // cachedItem against editItem sees a priority chosen through this dialog.

                    cachedItem.position = ToDosCache.getLastPositionOfPriority(selectedPriority);
                    ((TextView) findViewById(R.id.priority_value)).setText(priority.name);
                }
            }
        });
        listView.setDivider(null);
        priorityBuilder.setView(listView);

        priorityDialog = priorityBuilder.create();
        priorityDialog.setTitle(getString(R.string.select_str) + " " + getString(R.string.str_section).toLowerCase());

        UiUtility.showThemeAlertDialog(priorityDialog, activityRef.get(), getString(R.string.select_str) + " " + getString(R.string.str_section).toLowerCase());
    }

    /**
     * Asks before leaving only when something was changed. Otherwise the screen closes with
     * RESULT_CANCELED.
     */
    private void handleBack() {

        if (hasChanges) {
            showDiscardDialog();

        } else {
            setResult(Activity.RESULT_CANCELED);
            isActivityPerformed = true;
            finish();
        }
    }

    /**
     * Single click handler for the priority row and the toolbar actions, which are told apart by
     * the drawable stored in the view tag. It also handles the yes and no buttons of the delete
     * confirmation, which reach it by id.
     */
    public void onClick(View v) {

        if (v.getId() == R.id.priority_layout) {
            showPriorityDialog();
        } else if (v.getId() == R.id.image_action_btn) {

            int actionId = Utility.getViewTag(v);

            if (actionId == R.drawable.tick) {

                // Checks the field and not cachedItem.title, because the title keeps its last
                // non-blank value while the field is empty.
                if (((EditText) findViewById(R.id.todo_txt_item)).getText().toString().trim().isEmpty()) {
                    (findViewById(R.id.todo_txt_item)).requestFocus();
                    MAToast.makeText(this, getString(R.string.name_validity), Toast.LENGTH_SHORT);
                    return;
                }

                // The request is only queued. The cache changes below are made at once and are
                // reverted by revertCacheChanges if the reply reports failure.
                sendUpdateRequest();

                // Pending items are re-sorted when their priority changed. Completed items are
                // not.
                if (cachedItem.priority.priority != editItem.priority.priority) {
                    if (!cachedItem.isCompleted)
                        ToDosCache.sortPending();
                }

                // Moves the item between lists when completion changed. For example, completed
                // becoming pending removes it from completedToDos and adds it to pending.
                if (!cachedItem.isCompleted && editItem.isCompleted) {
                    ToDosCache.completedToDos.remove(cachedItem);
                    ToDosCache.addToPending(cachedItem);
                } else if (cachedItem.isCompleted && !editItem.isCompleted) {
                    ToDosCache.removeFromPending(cachedItem);
                    ToDosCache.addToCompleted(cachedItem);
                }

                isActivityPerformed = true;
                setResult(RESULT_OK);
                finish();
            } else if (actionId == R.drawable.material_delete) {
                deleteDialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(), getString(R.string.str_delete),
                        getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_to_do) + "?");
                deleteDialog.show();
            }
        } else if (v.getId() == R.id.signout_yes_btn_id) {

            // The progress dialog uses the key "20000", and cacheModified dismisses it with the
            // same key.
            ProgressDialogHandler.show(activityRef.get(), getString(R.string.processing_str), true, false, "20000");

            if (deleteDialog != null)
                deleteDialog.dismiss();
            sendDeleteRequest();
            // The item leaves the cache at once. restoreToCache puts the snapshot back if the
            // delete reply is not "200".
            ToDosCache.deleteToDo(((MModel) editItem).id);
        } else if (v.getId() == R.id.signout_no_btn_id) {

            if (deleteDialog != null)
                deleteDialog.dismiss();
        }
    }

    /**
     * Back goes through handleBack, so unsaved edits prompt first, and the event is then also
     * passed to the base class.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK)
            handleBack();

        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home)
            handleBack();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the server version, finds the item in either master map and makes the snapshot. It
     * then builds the toolbar before updateToolbarActions and setupViews, which both use it.
     * Missing extras or a missing item lead to a toast and finish.
     */
    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.todo_details_layout);

        // Due dates need server version 12.6 or later, sections 12.9 or later
        String serverVersion = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("mangoapps_current_version", "0.0");
        // The versions are compared part by part as numbers.
        dueDateSupported = AppVersionChecker.compare(serverVersion, "12.6") >= 0;
        sectionSupported = AppVersionChecker.compare(serverVersion, "12.9") >= 0;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String id = extras.getString("todo_id");
            cachedItem = ToDosCache.masterToDos.get(id);
            if (cachedItem == null)
                cachedItem = ToDosCache.masterToDosOther.get(id);

            // When the item is not found, finish is called here and the code then falls through
            // past the block below to the toast and a second finish.
            if (cachedItem == null) {
                isActivityPerformed = true;
                finish();
            }

            Log.d("", "id " + id);
            Log.d("", "oldReferenceNewValueTodo " + cachedItem);
            if (cachedItem != null) {
                // A separate snapshot of the original values. dueDate and status are copied from
                // cachedItem after construction.
                editItem = new ToDoItem(cachedItem.id, cachedItem.title, cachedItem.priority.priority, cachedItem.position, cachedItem.getTimeOfLastActivity(), cachedItem.isCompleted);
                // The constructor does not take dueDate or status, so both are copied after it.
                editItem.dueDate = cachedItem.dueDate;
                editItem.status = cachedItem.status;
                originalDueDate = cachedItem.dueDate;
                toolBar = new MAToolBar(activityRef.get(), (Toolbar) findViewById(R.id.headerBar));

                updateToolbarActions();
                setupViews();
                return;
            }
        }

        MAToast.makeText(activityRef.get(), R.string.str_todo_not_avail, Toast.LENGTH_LONG);
        isActivityPerformed = true;
        finish();
    }

    /**
     * Handles replies to both queued requests and always dismisses the progress dialog first. A
     * reply counts as success only when the response is non-null and its error_code equals "200",
     * ignoring case.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {

        Log.d("", " transaction " + transaction);

        ProgressDialogHandler.dismiss(activityRef.get(), "20000");

        if (transaction.requestType == 172) {

            if (transaction.mResponse.response == null || !transaction.mResponse.response.containsKey("error_code") || !((String) transaction.mResponse.response.get("error_code")).equalsIgnoreCase("200")) {

                revertCacheChanges();
                // The failure text goes to mHandler as the message object, with what set to -1.
                mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0,
                        getString(R.string.str_modify_fail)));
            }
        } else if (transaction.requestType == 173) {

            // A successful delete closes the screen with RESULT_OK. A failure restores the item
            // and reports it.
            if (transaction.mResponse.response != null && transaction.mResponse.response.containsKey("error_code") && ((String) transaction.mResponse.response.get("error_code")).equalsIgnoreCase("200")) {
                isActivityPerformed = true;
                setResult(Activity.RESULT_OK);
                finish();
            } else {
                restoreToCache();
                mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0,
                        getString(R.string.str_delete_todo_fail)));
            }
        }
        return super.cacheModified(transaction);
    }

    /**
     * Puts the editItem snapshot, not cachedItem, back into the completed or pending list
     * according to its state when the screen opened.
     */
    private void restoreToCache() {

        if (editItem.isCompleted)
            ToDosCache.addToCompleted(editItem);
        else
            ToDosCache.addToPending(editItem);
    }
}
