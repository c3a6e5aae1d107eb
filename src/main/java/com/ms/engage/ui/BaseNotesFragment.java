package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.camera.core.ViewActionRunnable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.NotesFragmentBinding;
import com.ms.engage.model.NoteModel;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.util.ArrayList;
import java.util.Map;

/**
 * Base of the note list tabs hosted by NotesListViewKt: shows notesList through a
 * NotesRecyclerAdapter and offers the per-note actions (pin, copy link, rename, duplicate,
 * delete) from the row menu and the long-press menu. Subclasses fill notesList from their cache
 * and send their own list requests; results reach handleUI through the host.
 */
public abstract class BaseNotesFragment extends BaseListFragment<NotesFragmentBinding>
        implements View.OnCreateContextMenuListener, View.OnClickListener {

    public ArrayList<NoteModel> notesList = new ArrayList<>();
    @Nullable
    public NotesRecyclerAdapter adapter;
    public NotesListViewKt parentActivity;
    /** The note the last action (pin, rename, duplicate, delete) was taken on. */
    private NoteModel actionNote;
    /** The request type the open rename/duplicate dialog sends. */
    private int noteAction;

    public BaseNotesFragment() {
        super(NotesFragmentBinding::inflate, b -> b.noteRecycler, b -> b.swipeRefreshLayout, b -> b.offlineEmptyListLayout);
    }

    public abstract void setEmptyViewText();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        parentActivity = (NotesListViewKt) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next buildListView creates and attaches a fresh adapter for the new view.
        adapter = null;
        _binding = null;
    }

    public void buildListView() {
        if (_binding == null || getActivity() == null) return;
        setEmptyViewText();
        // a search filters the notes it has: it asks for no next page
        boolean footer = !gotEmpty && !notesList.isEmpty() && !(this instanceof SearchNotesFragment);
        if (adapter == null) {
            adapter = new NotesRecyclerAdapter(notesList, requireActivity(), this, this, this);
            adapter.setFooter(footer);
            getBinding().noteRecycler.setAdapter(adapter);
        } else {
            adapter.setFooter(footer);
            adapter.setData(notesList);
        }
        getBinding().swipeRefreshLayout.setEnabled(true);
    }

    /** The footer asks for the next page unless one is out or the last page came back empty. */
    @Override
    public void onLoadMore() {
        if (!reqSend && !gotEmpty && Utility.isNetworkAvailable(parentActivity)) {
            reqSend = true;
            sendRequest();
        }
    }

    /**
     * Host messages (what 1, arg1 the request type, arg2 4 on error with the text in obj). A
     * finished rename, duplicate or delete makes every tab reload its list; a failed pin change is
     * undone.
     */
    public void handleUI(@NonNull Message msg) {
        if (msg.what != 1) return;
        switch (msg.arg1) {
            case 533:
            case 534:
            case 542:
            case 543:
            case 544:
            case 547:
                getBinding().swipeRefreshLayout.setRefreshing(false);
                if (msg.arg2 == 4) {
                    if (msg.obj != null) MAToast.makeText(parentActivity, msg.obj.toString(), Toast.LENGTH_SHORT);
                    if (msg.arg1 == 547 && actionNote != null) {
                        setPinned(actionNote, !actionNote.pinned);
                        setListData(true);
                    }
                } else if (msg.arg1 != 547) {
                    if ((msg.arg1 == 544 || msg.arg1 == 534) && actionNote != null) {
                        Cache.allNotes.remove(actionNote);
                        Cache.myNotes.remove(actionNote);
                        Cache.pinnedNotes.remove(actionNote);
                        Cache.sharedNotes.remove(actionNote);
                        Cache.masterNotes.remove(actionNote.id);
                        actionNote = null;
                    }
                    Cache.allNotesForceRefresh = true;
                    Cache.myNotesForceRefresh = true;
                    Cache.pinnedNotesForceRefresh = true;
                    // setListData shows the list and, seeing the force flag, reloads this tab.
                    setListData(true);
                }
                break;
        }
    }

    /** Pins or unpins the note in place and in the pinned cache, before the request is answered. */
    private void setPinned(NoteModel note, boolean pin) {
        note.setPinned(pin);
        if (pin) {
            // An empty pinned cache is fetched anew instead of holding just this note.
            if (!Cache.pinnedNotes.isEmpty()) Cache.pinnedNotes.add(0, note);
            else Cache.isNotePinUnpinPerformed = true;
        } else {
            Cache.pinnedNotes.remove(note);
        }
    }

    private void togglePin(NoteModel note) {
        if (!Utility.isNetworkAvailable(parentActivity)) {
            MAToast.makeText(parentActivity, getString(R.string.network_error), Toast.LENGTH_SHORT);
            return;
        }
        actionNote = note;
        boolean pin = !note.pinned;
        setPinned(note, pin);
        RequestUtility.pinUnpinNote(parentActivity, pin, note.id);
        setListData(true);
    }

    private void copyLink(NoteModel note) {
        if (Utility.copytext(note.mLink, parentActivity))
            MAToast.makeText(parentActivity, getString(R.string.copy_to_clipboard), Toast.LENGTH_SHORT);
    }

    /** Row menu entries, as string resource ids (also used as the item ids). */
    private void addNoteOptions(Menu menu, NoteModel note) {
        ArrayList<Integer> options = new ArrayList<>();
        options.add(note.pinned ? R.string.str_dm_unwatch_it : R.string.str_watch);
        if (note.isLinkSharingOn) options.add(R.string.str_get_link);
        if (note.canShareNote) {
            options.add(R.string.str_rename);
            options.add(R.string.str_duplicate);
        }
        if (Constants.OWNER.equalsIgnoreCase(note.user_role)) options.add(R.string.str_delete);
        for (int option : options) {
            menu.add(Menu.NONE, option, Menu.NONE, option).setOnMenuItemClickListener(item -> {
                onNoteOption(item.getItemId(), note);
                return true;
            });
        }
    }

    private void onNoteOption(int option, NoteModel note) {
        if (option == R.string.str_watch || option == R.string.str_dm_unwatch_it) {
            togglePin(note);
        } else if (option == R.string.str_get_link) {
            copyLink(note);
        } else if (option == R.string.str_rename) {
            showNoteDialog(note, 542);
        } else if (option == R.string.str_duplicate) {
            showNoteDialog(note, 543);
        } else if (option == R.string.str_delete) {
            showDeleteDialog(note);
        }
    }

    /** Title dialog for rename (542) or duplicate (543); OK sends the typed title. */
    private void showNoteDialog(NoteModel note, int type) {
        actionNote = note;
        noteAction = type;
        AppCompatDialog dialog = new AppCompatDialog(parentActivity);
        dialog.setContentView(R.layout.edit_task_title_dialog);
        dialog.setTitle(type == 542 ? R.string.str_rename : R.string.str_duplicate);
        EditText editText = dialog.findViewById(R.id.edit_task_title);
        if (note != null) editText.setText(note.title);
        View.OnClickListener listener = new MultiActionClickListener6(this, dialog, 2);
        dialog.findViewById(R.id.edit_title_btn_ok).setOnClickListener(listener);
        dialog.findViewById(R.id.edit_title_btn_cancel).setOnClickListener(listener);
        dialog.setCancelable(true);
        dialog.show();
    }

    private void showDeleteDialog(NoteModel note) {
        actionNote = note;
        String msg = getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.note).toLowerCase() + "?";
        AppCompatDialog dialog = UiUtility.getDialogBox(parentActivity, null, getString(R.string.str_delete), msg);
        View.OnClickListener listener = new MultiActionClickListener6(this, dialog, 2);
        dialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(listener);
        dialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(listener);
        dialog.setCancelable(true);
        dialog.show();
    }

    /** Buttons of the note dialogs: title OK (rename/duplicate), delete yes, and the cancels. */
    public static void onNoteDialogClick(BaseNotesFragment fragment, AppCompatDialog dialog, View view) {
        int id = view.getId();
        NoteModel note = fragment.actionNote;
        String noteId = note != null ? note.id : "";
        if (id == R.id.edit_title_btn_ok) {
            EditText editText = dialog.findViewById(R.id.edit_task_title);
            String title = editText.getText().toString().trim();
            if (title.isEmpty()) {
                editText.setError(fragment.getString(R.string.enter_text_here));
                return;
            }
            if (!Utility.isNetworkAvailable(fragment.parentActivity)) {
                MAToast.makeText(fragment.parentActivity, fragment.getString(R.string.network_error), Toast.LENGTH_SHORT);
                return;
            }
            RequestUtility.sendNoteCURD(title, fragment.parentActivity, noteId, fragment.noteAction);
        } else if (id == R.id.signout_yes_btn_id) {
            if (Utility.isNetworkAvailable(fragment.parentActivity))
                RequestUtility.sendNoteCURD("", fragment.parentActivity, noteId, 544);
            else
                MAToast.makeText(fragment.parentActivity, fragment.getString(R.string.network_error), Toast.LENGTH_SHORT);
        }
        dialog.dismiss();
    }

    /** Runs a little after the row menu closes: the highlighted arrow goes back to normal. */
    public static void handleDelayedAction(BaseNotesFragment fragment) {
        if (fragment != null && fragment.adapter != null) {
            fragment.adapter.setSelectedPosition(-1);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    public static void handleViewClick(BaseNotesFragment fragment, View view) {
        fragment.onClick(view);
    }

    /** Long press on a row offers the same actions as its menu. */
    @Override
    public void onCreateContextMenu(@NonNull ContextMenu menu, @NonNull View v, @Nullable ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getTag() instanceof NoteModel) {
            NoteModel note = (NoteModel) v.getTag();
            menu.setHeaderTitle(note.title);
            addNoteOptions(menu, note);
        }
    }

    /** Row buttons; their tag is a map holding "note" and "pos". */
    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof Map)) return;
        Map<?, ?> map = (Map<?, ?>) v.getTag();
        NoteModel note = (NoteModel) map.get("note");
        int position = (Integer) map.get("pos");
        int id = v.getId();
        if (id == R.id.pin_it) {
            togglePin(note);
        } else if (id == R.id.copy_link) {
            copyLink(note);
        } else if (id == R.id.three_dot_icon) {
            if (adapter != null) {
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(position);
            }
            PopupMenu popupMenu = new PopupMenu(requireContext(), v);
            addNoteOptions(popupMenu.getMenu(), note);
            popupMenu.setOnDismissListener(menu -> v.postDelayed(new ViewActionRunnable(this, 2), 200));
            popupMenu.show();
        }
    }
}
