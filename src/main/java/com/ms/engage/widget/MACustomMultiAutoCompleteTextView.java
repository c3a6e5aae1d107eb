package com.ms.engage.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.widget.ListPopupWindow;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.ui.UserPickerAdapter;

import java.util.ArrayList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.app.AlertDialog;

import com.microsoft.intune.mam.client.widget.MAMAppCompatEditText;
import com.ms.engage.R;

/**
 * "To" field of the invite screen, where colleagues are entered by e-mail address. The keyboard's
 * action key is Next or Done (showNextinIME); an entry the user may not invite is removed after a
 * dialog says so.
 */
public class MACustomMultiAutoCompleteTextView extends MAMAppCompatEditText {

    private boolean showNextKey;
    /** The typed text may hold spaces (adding members by name); otherwise a space ends an entry. */
    public boolean isAllowSpace;
    /** Where the text after the last chip starts; what follows is the entry being typed. */
    public int lastChipIndex;
    /** The field adds members to an existing conversation. */
    public boolean fromAddMember;
    private final ArrayList<EngageUser> selectedUsers = new ArrayList<>();
    private UserPickerAdapter adapter;
    private ListPopupWindow suggestions;
    private boolean changingText;

    public MACustomMultiAutoCompleteTextView(Context context) {
        super(context);
    }

    public MACustomMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MACustomMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showNextinIME(boolean showNext) {
        this.showNextKey = showNext;
    }

    @Override
    public InputConnection onMAMCreateInputConnection(EditorInfo outAttrs) {
        InputConnection ic = super.onMAMCreateInputConnection(outAttrs);
        outAttrs.imeOptions &= ~(EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        outAttrs.imeOptions |= showNextKey ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        return ic;
    }

    /** The suggestions shown under the field while an entry is typed, picked from contacts. */
    public void setAdapter(UserPickerAdapter userPickerAdapter, ArrayList<EngageUser> contacts) {
        adapter = userPickerAdapter;
        if (suggestions == null) {
            suggestions = new ListPopupWindow(getContext());
            suggestions.setAnchorView(this);
            suggestions.setOnItemClickListener((parent, view, position, id) -> {
                EngageUser user = adapter.getItem(position);
                changingText = true;
                getText().replace(lastChipIndex, getText().length(), user.name + " ");
                changingText = false;
                addChip("", user);
                setSelection(getText().length());
            });
            addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (!changingText) onEntryChanged(s);
                }
            });
        }
        suggestions.setAdapter(adapter);
    }

    /** Chips deleted from the text leave the selection; the typed entry filters the suggestions. */
    private void onEntryChanged(Editable text) {
        ChipSpan[] chips = text.getSpans(0, text.length(), ChipSpan.class);
        ArrayList<EngageUser> kept = new ArrayList<>();
        int end = 0;
        for (ChipSpan chip : chips) {
            kept.add(chip.user);
            end = Math.max(end, text.getSpanEnd(chip));
        }
        selectedUsers.retainAll(kept);
        lastChipIndex = Math.min(end, text.length());
        // Without spaces allowed, a space or comma ends the entry: a typed e-mail address becomes a chip
        String entry = text.subSequence(lastChipIndex, text.length()).toString();
        if (!isAllowSpace && (entry.endsWith(" ") || entry.endsWith(",")) && entry.trim().length() > 1) {
            String email = entry.substring(0, entry.length() - 1).trim();
            if (android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                EngageUser user = new EngageUser(email, email);
                user.emailId = email;
                user.userType = "";
                changingText = true;
                text.replace(text.length() - 1, text.length(), " ");
                changingText = false;
                addChip(email, user);
                return;
            }
        }
        updateQuickContactList();
    }

    /** Filters the suggestions by the entry being typed and shows them when any match. */
    public void updateQuickContactList() {
        if (adapter == null || suggestions == null) return;
        String entry = getText().subSequence(Math.min(lastChipIndex, getText().length()), getText().length()).toString();
        if (!isAllowSpace && entry.contains(" ")) entry = entry.substring(entry.lastIndexOf(' ') + 1);
        if (entry.trim().isEmpty()) {
            suggestions.dismiss();
            return;
        }
        adapter.getFilter().filter(entry, count -> {
            if (count > 0 && getWindowToken() != null) suggestions.show();
            else suggestions.dismiss();
        });
    }

    /** The entry being typed is over: the suggestions close and the next entry starts after the text. */
    public void resetFlags() {
        if (suggestions != null) suggestions.dismiss();
    }

    /**
     * Turns the text from the last chip to the end into a chip for the user; a user of null is an
     * address typed by hand (email).
     */
    public void addChip(String email, EngageUser user) {
        if (user == null) {
            user = new EngageUser(email, email);
            user.emailId = email;
        }
        Editable text = getText();
        int start = Math.min(lastChipIndex, text.length());
        int end = text.length();
        while (end > start && text.charAt(end - 1) == ' ') end--;
        if (end > start) text.setSpan(new ChipSpan(user, getCurrentTextColor()), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (!selectedUsers.contains(user)) selectedUsers.add(user);
        lastChipIndex = text.length();
        resetFlags();
    }

    public ArrayList<EngageUser> getSelectedUsers() {
        return selectedUsers;
    }

    /** A picked person in the text: drawn on a rounded background. */
    static final class ChipSpan extends ReplacementSpan {
        final EngageUser user;
        private final int textColor;

        ChipSpan(EngageUser user, int textColor) {
            this.user = user;
            this.textColor = textColor;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            return Math.round(paint.measureText(text, start, end)) + 24;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            RectF rect = new RectF(x, top + 2, x + paint.measureText(text, start, end) + 20, bottom - 2);
            int color = paint.getColor();
            paint.setColor(Color.LTGRAY);
            canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
            paint.setColor(textColor);
            canvas.drawText(text, start, end, x + 10, y, paint);
            paint.setColor(color);
        }
    }

    /** Says the user may not invite colleagues, then removes the text from start to end. */
    public void showUnauthorizeToInviteDialog(final int start, final int end) {
        new AlertDialog.Builder(getContext(), R.style.customMaterialDialogNoTiitle)
                .setMessage(R.string.error_not_authorized_to_invite)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                    getText().delete(start, end);
                })
                .show();
    }
}
