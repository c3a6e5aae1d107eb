/*
 * Turns an edit field into a picker whose entries show as chips. Each chip is an ImageSpan drawn
 * from an inflated TextView, paired with an invisible ClickableSpan that holds the picked user,
 * project, office location or resource. List picks, and addresses typed and ended with a space, go
 * through addChip or addOrCheckSpannable* and then setSpannableText, which recomputes
 * lastChipIndex, the offset where free text begins. Text after the last chip filters whichever
 * adapter the mode flags select. Picks and removals are mirrored in static Cache maps, followed by
 * the count callback and an adapter refresh.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Filter;
import android.widget.MultiAutoCompleteTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.microsoft.intune.mam.client.widget.MAMAppCompatEditText;
import androidx.core.graphics.BlendModeCompat;

import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.callback.IUserCountChangeCallback;
import com.ms.engage.invitecontacts.MASelectColleagueExpandableListAdapter;
import com.ms.engage.model.OfficeLocationModelLite;
import com.ms.engage.reactactivity.ResourceModel;
import com.ms.engage.reactactivity.ResourceReservationAdapter;
import com.ms.engage.ui.AddCoworkerListAdapter;
import com.ms.engage.ui.LocationAdapterLite;
import com.ms.engage.ui.SelectConversationExpandableListAdapter;
import com.ms.engage.ui.SelectProjectRecyclerAdapter;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ms.imfusion.model.MModel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The view is its own gesture listener: init builds the GestureDetector with this view, and
 * onTouchEvent forwards touches to it. Of the callbacks, only onSingleTapUp and onLongPress do
 * work, and both look up the chip under the finger.
 */
public class OCCustomMultiAutoCompleteTextView extends MAMAppCompatEditText implements GestureDetector.OnGestureListener
{

    /** An edit text always holds an Editable; declared non-null for Kotlin callers. */
    @androidx.annotation.NonNull
    @Override
    public Editable getText() {
        return super.getText();
    }
    
    /**
     * Each constructor ends in init, so the text watcher, input type, IME flags and gesture
     * detector are in place whether the view is inflated from a layout or built in code.
     */
    public OCCustomMultiAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public OCCustomMultiAutoCompleteTextView(Context context,
                                             AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    public OCCustomMultiAutoCompleteTextView(final Context context,
                                             AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context);
    }

    /**
     * Read in onMAMCreateInputConnection to offer NEXT rather than DONE as the keyboard action. It
     * is set through showNextinIME and takes effect the next time an input connection is created.
     */
    private boolean showNextKey;

    @Override
    public InputConnection onMAMCreateInputConnection(EditorInfo outAttrs) {
        // The superclass builds the connection and fills outAttrs from the view's settings,
        // including the IME_FLAG_NO_ENTER_ACTION that init sets. Everything below edits only
        // outAttrs, which the keyboard reads after this method returns.
        InputConnection ic = super.onMAMCreateInputConnection(outAttrs);
        // Clear the "no enter action" flag so that we get enter events.
        int options = outAttrs.imeOptions;
        // IME_MASK_ACTION keeps only the action bits of imeOptions, so flags such as
        // IME_FLAG_NO_EXTRACT_UI are not part of this value and survive the clearing below.
        int action = options & EditorInfo.IME_MASK_ACTION;
        int flags = EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // The test is a bitwise AND, not an equality check. IME_ACTION_NEXT is 5, so NEXT (5)
        // gives 5 and enters. DONE (6) gives 6 & 5 = 4 and enters as well, while GO (2) gives 0
        // and leaves the action as it was.
        if ((action & EditorInfo.IME_ACTION_NEXT) != 0)
        {
            // The old action bits must be cleared before the new one is OR-ed in, because action
            // values share bits: OR-ing DONE (6) onto NEXT (5) without clearing would give 7, a
            // different action.
            options &= ~action;
            outAttrs.imeOptions = options;
            // showNextKey only decides which key the keyboard offers. The view reacts the same way
            // either way, since onKeyDown swallows Enter.
            if (showNextKey) outAttrs.imeOptions |= EditorInfo.IME_ACTION_NEXT;
            else outAttrs.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        // While IME_FLAG_NO_ENTER_ACTION is set, the keyboard is asked not to turn Enter into the
        // action key. Removing it lets the action chosen above appear.
        if ((outAttrs.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) outAttrs.imeOptions &= ~flags;
        return ic;
    }

    /**
     * Obtained from the context in init and used by createChipDrawable to inflate the TextView
     * from which each chip bitmap is drawn.
     */
    public LayoutInflater layoutInflater;
    /**
     * Created in init with this view as listener. onTouchEvent passes it each touch so that taps
     * and long presses on chips are recognised.
     */
    private GestureDetector gestureDetector;
    /**
     * Stored by init; dialogs, string and colour resources, and the chip drawables are all built
     * from it.
     */
    private Context context;
    /**
     * colleagueAdapter, conversationAdapter, projectAdapter and coworkerAdapter are filled by
     * setData and setCustomAdapter. When several are set, refresh and filter code takes them in a
     * fixed order, after the location, resource and direct-message modes have been checked.
     */
    private MASelectColleagueExpandableListAdapter colleagueAdapter;
    private SelectConversationExpandableListAdapter conversationAdapter;
    private SelectProjectRecyclerAdapter projectAdapter;
    private AddCoworkerListAdapter coworkerAdapter;
    /**
     * Told through userCountChange after a selection is added or removed, and when the field
     * empties. While it is null, nobody is told.
     */
    private IUserCountChangeCallback countChangeCallback;
    /**
     * The resource and location adapters are used only in their modes. When isResource or
     * isLocation is set, they take priority over all other adapters in applyFilter and in the
     * refresh paths.
     */
    private ResourceReservationAdapter resourceAdapter;
    private LocationAdapterLite locationAdapter;
    public boolean isCharaterAdded        = true;
    /**
     * While true, addChip takes the whole text length as the cursor position instead of
     * getSelectionEnd, because the text was just rebuilt around a chip. resetFlags clears it
     * again.
     */
    public boolean isContactAddedFromDb   = false; // Flag for addition of a contact found in the colleagues cache.
    // Flag for avoiding ending / starting of chips while user adds a text in between them.
    public boolean isTextAdditionInProgress = false;
    public boolean checkValidation          = true;
    /**
     * afterTextChanged skips its chip-deletion check while this is set, so the rewrite done by
     * deleteString is not read as a user backspace.
     */
    public boolean isTextDeletedFromTouch   = false; // Flag set while a chip is being deleted as a whole.
    /**
     * Gates the snapshot in beforeTextChanged. replaceRangeWithChip turns it off for a
     * whitespace-only removal, and resetFlags, called from setSpannableText, turns it back on.
     */
    public boolean changeBeforeIndex        = true;
    /**
     * Cursor position captured just before an edit. afterTextChanged slices previousText from
     * chipStartIndex up to this offset to get the text of the chip being edited.
     */
    public int beforeChangeIndex               = 0;
    public int afterChangeIndex               = 0;
    /**
     * onTextChanged and addChip act only when the text is longer than this value. At 0, any
     * non-blank text qualifies.
     */
    public int stringLength                   = 0;
    /**
     * Whole text captured before each edit while changeBeforeIndex is on. afterTextChanged
     * compares lengths against it to tell a deletion from an insertion.
     */
    private String previousText                    = "";
    /**
     * Offset where the text after the last chip starts. setSpannableText rebuilds it as the sum,
     * over the chips, of trimmed name length plus one: chips named "Ann" and "Bob Lee" give 3 + 1
     * + 7 + 1 = 12. Filtering, getNonChipText and the trailing-text cleanup in the click handlers
     * all read from this offset.
     */
    public int lastChipIndex                  = 0;
    /**
     * Start of the most recently built chip, set in addOrCheckSpannable*. After a deletion it is
     * recomputed as the trimmed text length minus the last remaining chip's name length. If it
     * lies past beforeChangeIndex, the substring in afterTextChanged throws, and the exception is
     * caught there.
     */
    private int chipStartIndex                = 0;
    /**
     * While set, afterTextChanged skips its deletion check, so dropping a trailing newline is not
     * mistaken for a chip backspace.
     */
    boolean isNewlineTrimmed               = false; // Flag to show if edit text is trimmed from the end.
    /**
     * modelList, resourceList and locationList hold what setData and setCustomAdapter pass in.
     * Some setters copy into the existing list; others keep the caller's list object itself.
     */
    private ArrayList<MModel> modelList = new ArrayList<>();
    private ArrayList<ResourceModel> resourceList = new ArrayList<>();
    private ArrayList<OfficeLocationModelLite> locationList = new ArrayList<>();
    /**
     * In direct-message mode, onTextChanged takes the branch where a space closes an address only
     * when allowRemove is set. A single tap deletes a chip outright, and refresh and filtering go
     * to coworkerAdapter.
     */
    private boolean isDirectMessage = false;
    /**
     * While set, a typed space stays part of the text. Only a trailing '/' is read as a space and
     * ends the entry.
     */
    public boolean isAllowSpace           = false;
    /**
     * In direct-message mode without a trailing '/', a space ends the typed entry only while this
     * is false. When it is true, onTextChanged returns and the space stays as text.
     */
    public boolean canServerSearch        = false;
    /**
     * isLocation and isResource are mode flags tested before every other mode. When both are set,
     * isLocation wins in each branch that tests them, since it is checked first.
     */
    private boolean isLocation             = false;
    private boolean isResource             = false;
    private ArrayList<TextWatcher> textWatchers = null;
    //flag to use for from invite navigation when starting new chat
    private boolean isFromInvite=false;

    /**
     * While this is set, applyFilter blanks the filter text for the location, resource and
     * coworker adapters, so text that is being rewritten is not used as a query.
     */
    private boolean isSpannableUpdating = false; // flag to check if spannable update is in progress or not.

    /**
     * The one watcher that drives chip creation and deletion. Code that rewrites the text itself
     * detaches it first and re-attaches it afterwards, so its own edits are not taken for typing.
     * beforeTextChanged takes a snapshot, onTextChanged handles growth and afterTextChanged
     * handles shrinking.
     */
    private TextWatcher textWatcher = new TextWatcher()
    {
        // Handles shrinking text. It first strips a trailing newline or one character of
        // whitespace-only text. Then, when a user edit made the text shorter, it checks whether
        // the removed part belonged to the newest chip and, if so, deletes that chip whole.
        @Override
        public void afterTextChanged(Editable s) {
            // Remove a trailing new line or whitespace-only text.
            if (s.length() != 0 && (s.subSequence(s.length() - 1, s.length()).toString()
                    .equals("\n") || s.toString().trim().length() == 0)) {
                // The condition above matches a final "\n" or text that trims to nothing. Only the
                // last character is removed per call, so "\n" becomes "" and "  " becomes " ".
                isNewlineTrimmed = true;
                // The watcher is detached around the replace so the trim does not re-enter these
                // callbacks.
                removeTextChangedListener(textWatcher);
                s.replace(s.length() - 1, s.length(), "");
                addTextChangedListener(textWatcher);
            }
            else
            {
                isNewlineTrimmed = false;
            }
            afterChangeIndex = getSelectionEnd();
            // Each guard keeps a programmatic edit out: a trimmed newline, a chip deleted by
            // deleteString, or text rebuilt during chip creation. What remains is a real deletion,
            // detected by the text being shorter than the snapshot from beforeTextChanged.
            if (isNewlineTrimmed == false && isTextDeletedFromTouch == false &&
                    getText().toString().length() < previousText.length() && isTextAdditionInProgress == false)
            {
                // Get the text till chip index.
                String chipText = "";
                try
                {
                    // Takes the text of the newest chip up to where the cursor stood. With
                    // previousText "Ann Bob ", chipStartIndex 4 and the cursor at 8, this gives
                    // "Bob ". A chipStartIndex of -1 uses the whole snapshot. A start past the
                    // cursor throws, leaving chipText empty.
                    chipText = (chipStartIndex != -1) ? previousText.substring(chipStartIndex, beforeChangeIndex) :
                            previousText;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // Whitespace-only slices are stripped to nothing so the check below skips them.
                if (chipText.trim().length() == 0) chipText = chipText.replace(" ", "");
                if (!TextUtils.isEmpty(chipText.trim()))
                {
                    int selectionEnd = getSelectionEnd();
                    // A cursor at 0 means everything before it is gone, so the list filter is
                    // reset to an empty query.
                    if (selectionEnd == 0)
                    {
                        applyFilter("");
                    }
                    if (selectionEnd != -1)
                    {
                        // Keeps only the text up to the cursor, with its spans. In the example
                        // above, deleting the trailing space of "Ann Bob " leaves "Ann Bob" with
                        // both chips still attached.
                        SpannableStringBuilder spannable = new SpannableStringBuilder(getText().subSequence(0, selectionEnd));
                        boolean            deleteChip = false;
                        // Only the span type of the current mode is inspected, so a location or
                        // resource field never matches user chips.
                        if (isLocation)
                        {
                            /*
                             * Checking if the text deleted is the chip or not and if its part of latest
                             * chip text.
                             */
                            LocationClickableSpan[] locationClickableSpans = spannable.getSpans(0, spannable.length(), LocationClickableSpan.class);
                            if (locationClickableSpans.length > 0)
                            {
                                for (LocationClickableSpan span : locationClickableSpans)
                                {
                                    String             userDeleteName = span.locationModel.getName();
                                    // At the first chip whose name equals chipText, ignoring case
                                    // and outer spaces, the last span returned by getSpans is
                                    // removed through deleteString, which also removes its Cache
                                    // entry. The loop then stops.
                                    if (chipText.trim().equalsIgnoreCase(userDeleteName.trim()))
                                    {
                                        // If text matches, call delete event of chip.
                                        deleteString(locationClickableSpans[locationClickableSpans.length - 1]);
                                        deleteChip = true;
                                        break;
                                    }
                                }
                            }
                        }
                        else if (isResource)
                        {
                            ResourceClickableSpan[] resourceClickableSpans = spannable.getSpans(0, spannable.length(), ResourceClickableSpan.class);
                            if (resourceClickableSpans.length > 0)
                            {
                                for (ResourceClickableSpan span : resourceClickableSpans)
                                {
                                    String               userDeleteName = span.resourceModel.getName();
                                    // Resource mode follows the same matching rule, with
                                    // ResourceClickableSpan names in place of user names.
                                    if (chipText.trim().equalsIgnoreCase(userDeleteName.trim()))
                                    {
                                        // If text matches, call delete event of chip.
                                        deleteString(resourceClickableSpans[resourceClickableSpans.length - 1]);
                                        deleteChip = true;
                                        break;
                                    }
                                }
                            }
                        }
                        else
                        {
                            /*
                             * Checking if the text deleted is the chip or not and if its part of latest
                             * chip text.
                             */
                            UserClickableSpan[] userClickableSpans = spannable.getSpans(0, spannable.length(), UserClickableSpan.class);
                            if (userClickableSpans.length > 0)
                            {
                                for (UserClickableSpan span : userClickableSpans)
                                {
                                    // objectType 0 marks an EngageUser and 1 a Project. Any other
                                    // type yields an empty name, which could only match an empty
                                    // chipText, and the check above has already excluded that.
                                    String               userDeleteName = (span.model.objectType == 0) ? ((EngageUser) span.model).name : (
                                            span.model.objectType == 1 ? ((Project) span.model).name : "");
                                    if (chipText.trim().equalsIgnoreCase(userDeleteName.trim()))
                                    {
                                        // If text matches, call delete event of chip.
                                        deleteString(userClickableSpans[userClickableSpans.length - 1]);
                                        deleteChip = true;
                                        break;
                                    }
                                }
                            }
                        }

                        // No chip matched, so the field is cut back to the text before the cursor,
                        // and setSpannableText recomputes lastChipIndex. Any text that was after
                        // the cursor is dropped, and exceptions are swallowed.
                        if (!deleteChip)
                        {
                            try
                            {
                                removeTextChangedListener(textWatcher);
                                setSpannableText(spannable);
                                addTextChangedListener(textWatcher);
                            }
                            catch (Exception e)
                            {
                            }
                        }
                    }
                }
            }
        }

        // Takes a snapshot of the cursor and the whole text before each edit; afterTextChanged
        // needs both to know what was removed. Turning changeBeforeIndex off pauses the snapshot.
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (changeBeforeIndex)
            {
                beforeChangeIndex = getSelectionStart();
                previousText = s.toString();
            }
        }

        // Handles growing text. It refreshes the adapter filter with what follows the last chip
        // and, when the user has just typed a space, tries to turn the last word into a chip.
        // Valid email addresses become chips, matched to a cached colleague when one exists. Other
        // words are removed again or, in some modes, left as typed.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String filterString = s.toString();
            boolean      allowRemove;
            // True when spaces belong to the typed text instead of ending a chip.
            boolean      keepSpaces;
            // A trailing '/' in direct-message or allow-space mode acts as an entry-ending space.
            // Every '/' in this copy becomes a space, so "a/b/" reads as "a b ", and allowRemove
            // lets the chip logic run. The field itself still holds the slashes.
            if ((filterString.endsWith("/") && isDirectMessage) || (filterString.endsWith("/") && isAllowSpace))
            {
                filterString = filterString.replace("/", " ");
                allowRemove = true;
                keepSpaces = false;
            }
            else if (isAllowSpace)
            {
                // Allow-space mode without a slash sets keepSpaces, so the space-ending branch
                // below returns at once and spaces stay part of the text.
                allowRemove = false;
                keepSpaces = true;
            }
            else
            {
                // allowRemove is true unless server search is on. It is read only in the branch
                // taken when isDirectMessage or keepSpaces is set.
                allowRemove = !canServerSearch;
                keepSpaces = false;
            }
            if (!isTextAdditionInProgress)
            {
                // Only growth past stringLength with non-blank text counts as typing. Deletions
                // belong to afterTextChanged, and programmatic rewrites are skipped through
                // isTextAdditionInProgress.
                if (stringLength < (filterString.length()) && !TextUtils.isEmpty(filterString.trim()))
                {
                    // index is the cursor end, or the full length right after a cached contact was
                    // inserted. It is clamped to at least 1 so that charAt(index - 1) points at a
                    // real position in non-empty text.
                    int index = isContactAddedFromDb ? filterString.length() : getSelectionEnd();
                    if (index < 1) index = 1;
                    String lastEnteredTxt = "";
                    try
                    {
                        // The character just before the cursor. If reading it fails, it stays
                        // empty, which skips chip creation below.
                        lastEnteredTxt = Character.toString(filterString.charAt(index - 1));
                    }
                    catch (Exception e)
                    {
                    }

                    /*
                     * Now set the filter Text
                     */
                    String filterText = filterString;
                    // Only the text after the last chip is used as the query. In "Ann jo" with
                    // lastChipIndex 4, the filter gets "jo"; when lastChipIndex is at or past the
                    // end, it gets an empty string.
                    if (lastChipIndex != -1)
                    {
                        // Only the text typed after the last chip is used for filtering.
                        if (lastChipIndex < filterString.length()) filterText = filterString.substring(lastChipIndex);
                        else filterText = "";
                    }

                    Log.v("CustomTextView","onTextChanged: lastChipIndex is filter---"+filterText);
                    applyFilter(filterText);
                    // Both the character before the cursor and the last character must be spaces,
                    // so a space typed between chips does not start chip creation.
                    if (lastEnteredTxt.equals(" ") && filterString.endsWith(" "))
                    {
                        int chipIndex = lastChipIndex;
                        /*
                         * Checking if the text is unchipped text only or chipped texts are present or not.
                         */
                        if ((chipIndex != -1) || (getText().toString().equals(filterString)))
                        {
                            String lastString;
                            // lastString is the last word after the chips. For "Ann john smith "
                            // with chipIndex 4, the tail "john smith " is trimmed and cut to its
                            // last word, "smith". Without a usable chip index, the whole text is
                            // used.
                            if (chipIndex != -1 && chipIndex < filterString.length())
                            {
                                // Get the name of contact till new space.
                                lastString     = filterString.substring(chipIndex);
                                String trimmed = lastString.trim();
                                if (trimmed.contains(" ")) lastString = trimmed.substring(trimmed.lastIndexOf(" ")).trim();
                            }
                            else
                            {
                                lastString = filterString;
                            }
                            if (isDirectMessage || keepSpaces)
                            {
                                // Without allowRemove, the space stays as plain text and nothing
                                // else happens.
                                if (!allowRemove) return;
                                isTextAdditionInProgress = false;
                                changeBeforeIndex = true;
                                // A last word that is not an email address is never chipped here.
                                // With a chip index, the word is replaced by a single space; with
                                // chipIndex -1, the whole field and the user selection are
                                // cleared.
                                if (!Utility.isValidEmail(lastString))
                                {
                                    if (chipIndex != -1)
                                    {
                                        if (lastString.trim().length() != 0 && chipIndex < getText().length() && index > chipIndex)
                                        {
                                            isTextAdditionInProgress = true;
                                            removeTextChangedListener(textWatcher);
                                            // Replacing chipIndex..index with " " removes the
                                            // typed word: "Ann jo " with chipIndex 4 and index 7
                                            // becomes "Ann  ". setSpannableText then rebuilds
                                            // lastChipIndex from the remaining chips.
                                            Editable spannable = getText().replace(chipIndex, index, " ");
                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                                            setSpannableText(spannableStringBuilder);
                                            addTextChangedListener(textWatcher);
                                            isTextAdditionInProgress = false;
                                        }
                                        return;
                                    }
                                    // Reached only when chipIndex is -1: the field and the
                                    // selected users are cleared, and the coworker list is
                                    // refreshed and unfiltered.
                                    setText("");
                                    Cache.selectedComposeUsers.clear();
                                    if (coworkerAdapter != null)
                                    {
                                        coworkerAdapter.notifyAdapters();
                                        applyFilter("");
                                    }
                                    updateQuickContactList();
                                    return;
                                }
                                // get colleague from mail id if exists
                                isTextAdditionInProgress = true;
                                // A cached colleague with this address supplies the chip's name
                                // and model. The lookup goes through the protected hook, so a
                                // subclass can replace it.
                                EngageUser user = getColleagueFromEmailID(lastString.trim());
                                if (user != null)
                                {
                                    removeTextChangedListener(textWatcher);
                                    Editable spannable = null;
                                    // When the cursor is past the chip start, the typed address is
                                    // swapped for the colleague's display name plus a space. When
                                    // the cursor sits exactly at the chip start and the field
                                    // holds more than this word, the character before it is
                                    // removed instead. Otherwise the text is left as it is.
                                    if (index > chipIndex)
                                    {
                                        spannable = getText().replace(chipIndex, index, user.name + " ");
                                    }
                                    else if (index == chipIndex && !getText().toString().trim().equals(lastString.trim()))
                                    {
                                        spannable = getText().replace(chipIndex - 1, index, "");
                                    }
                                    /*
                                     * Update the view with new spannables.
                                     */
                                    if (spannable != null)
                                    {
                                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                                        setSpannableText(spannableStringBuilder);
                                        isContactAddedFromDb = true;
                                        int spLength = spannable.length();
                                        // index moves to the end of the rebuilt text, clamped to
                                        // 1, so addOrCheckSpannable treats the name just inserted,
                                        // with its space, as the range to chip.
                                        index = spLength >= 1 ? spLength : 1;
                                    }
                                    try
                                    {
                                        // The chip is created before the user is registered in
                                        // Cache. A failure in either step is swallowed.
                                        addOrCheckSpannable(s, index, user);
                                        addSelectedComposeUser(user);
                                        if (colleagueAdapter != null)
                                        {
                                            colleagueAdapter.notifyDataSetChanged();
                                            applyFilter("");
                                        }
                                        else if (conversationAdapter != null)
                                        {
                                            conversationAdapter.notifyDataSetChanged();
                                            applyFilter("");
                                        }
                                        else if (projectAdapter != null)
                                        {
                                            projectAdapter.notifyDataSetChanged();
                                            applyFilter("");
                                        }
                                    }
                                    catch (Exception ignored)
                                    {
                                    }
                                    // Cleared whether or not chip creation succeeded, so later
                                    // typing uses the cursor again.
                                    isContactAddedFromDb = false;
                                }
                                else
                                {
                                    // No colleague matches this address. With chipIndex -1, the
                                    // field is cleared; otherwise the typed address is removed,
                                    // just as a non-email word is.
                                    if ((chipIndex == -1))
                                    {
                                        setText("");
                                        Cache.selectedComposeUsers.clear();
                                        if (coworkerAdapter != null)
                                        {
                                            coworkerAdapter.notifyAdapters();
                                            applyFilter("");
                                        }
                                        updateQuickContactList();
                                        return;
                                    }
                                    // Nothing is removed when the word is blank, when the chip
                                    // index is at or past the end, or when the cursor is not after
                                    // it.
                                    if (lastString.trim().length() == 0 || chipIndex >= getText().length() || index <= chipIndex)
                                    {
                                        return;
                                    }
                                    removeTextChangedListener(textWatcher);
                                    Editable spannable = getText().replace(chipIndex, index, " ");
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                                    setSpannableText(spannableStringBuilder);
                                }
                                // Re-attaches the watcher on the email paths that have not
                                // returned earlier. The non-email returns above never detached it.
                                addTextChangedListener(textWatcher);
                            }
                            else
                            {
                                // Outside direct-message and keep-space modes, a non-email word is
                                // removed through replaceRangeWithChip.
                                if (!Utility.isValidEmail(lastString))
                                {
                                    replaceRangeWithChip(chipIndex, index, lastString);
                                    return;
                                }
                                // Set before the lookup so that text changes caused by the rewrite
                                // below skip this handler.
                                isTextAdditionInProgress = true;
                                changeBeforeIndex = true;
                                // get colleague from mail id if exists
                                EngageUser user = getColleagueFromEmailID(lastString.trim());
                                if (user == null)
                                {
                                    // In invite mode, unknown addresses are refused unless the
                                    // user is an admin or inviteOtherEmployeesAccess equals "A",
                                    // ignoring case. The dialog's OK button then removes the typed
                                    // text.
                                    if (isFromInvite && !(Engage.isAdmin || Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("A")))
                                    {
                                        showUnauthorizeToInviteDialog(chipIndex, index, lastString);
                                        return;
                                    }
                                    // An unknown but valid address gets a new EngageUser whose id
                                    // is the current Constants.tempColleagueId; the counter is
                                    // decremented afterwards, so each such user gets a distinct
                                    // id. The address serves as both name and email.
                                    user = new EngageUser(Constants.tempColleagueId-- + "", lastString.trim());
                                    user.emailId = lastString.trim();
                                    user.presence = 2;
                                    user.presenceStr = "Offline";
                                    user.isOutOfNetwork = true;
                                    user.userType = "";
                                    addColleaguesToMaster(user);
                                    try
                                    {
                                        Editable spannable = null;
                                        if (index > chipIndex)
                                        {
                                            spannable = getText().replace(chipIndex, index, user.name + " ");
                                        }
                                        else if (index == chipIndex &&
                                                !getText().toString().trim().equals(lastString.trim()))
                                        {
                                            spannable = getText().replace(chipIndex - 1, index, "");
                                        }
                                        if (spannable != null)
                                        {
                                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                                            setSpannableText(spannableStringBuilder);
                                            // After the rewrite, index becomes the cursor end,
                                            // which setSpannableText has moved to the end of the
                                            // text. While isContactAddedFromDb is set, the
                                            // pre-edit length is used instead. The value is
                                            // clamped to at least 1.
                                            int idx = isContactAddedFromDb ? filterString.length() : getSelectionEnd();
                                            index = idx >= 1 ? idx : 1;
                                        }
                                        addOrCheckSpannable(s, index, user);
                                        addSelectedComposeUser(user);
                                        applyFilter("");
                                        // The end of the new chip becomes the start of free text,
                                        // so later filtering begins after it.
                                        lastChipIndex = getText().toString().length();
                                    }
                                    catch (Exception ignored)
                                    {
                                    }
                                    return;
                                }
                                // Known-colleague path: the same rewrite as for a new address, but
                                // using the colleague's stored name and model.
                                removeTextChangedListener(textWatcher);
                                Editable spannable = null;
                                if (index > chipIndex)
                                {
                                    spannable = getText().replace(chipIndex, index, user.name + " ");
                                }
                                else if (index == chipIndex &&
                                        !getText().toString().trim().equals(lastString.trim()))
                                {
                                    spannable = getText().replace(chipIndex - 1, index, "");
                                }
                                /*
                                 * Update the view with new spannables.
                                 */
                                if (spannable != null)
                                {
                                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                                    setSpannableText(spannableStringBuilder);
                                    int idx = isContactAddedFromDb ? filterString.length() : getSelectionEnd();
                                    index = idx >= 1 ? idx : 1;
                                }
                                try
                                {
                                    addOrCheckSpannable(s, index, user);
                                    addSelectedComposeUser(user);
                                    /*
                                     * Set last chip index to the last index of the current selected chips so as to
                                     * start new text from this and not the first.
                                     */
                                    lastChipIndex = getText().toString().length();
                                    if (colleagueAdapter != null)
                                    {
                                        colleagueAdapter.notifyDataSetChanged();
                                        applyFilter("");
                                    }
                                    else if (conversationAdapter != null)
                                    {
                                        conversationAdapter.notifyDataSetChanged();
                                        applyFilter("");
                                    }
                                    else if (projectAdapter != null)
                                    {
                                        projectAdapter.notifyDataSetChanged();
                                        applyFilter("");
                                    }
                                }
                                catch (Exception ignored)
                                {
                                }
                                addTextChangedListener(textWatcher);
                            }
                        }
                    }
                }
            }
        }

    };

    /**
     * Toggles a user chip from outside the field. An unselected user with a valid address gets a
     * chip and a Cache entry. An already selected user, or one without an address, has its chip
     * removed. Any free text after the last chip is dropped first, and null or non-user models are
     * ignored.
     */
    public void addExistingUsersChip(MModel model)
    {
        if (model != null && model.objectType == 0)
        {
            EngageUser user = (EngageUser) model;
            // The watcher stays detached for the whole method, so appending chips and trimming
            // text do not re-enter the chip logic. It is re-attached at the end.
            removeTextChangedListener(textWatcher);
            if (user.emailId != null)
            {
                // Selected users are keyed by email in Cache.selectedComposeUsers, so picking the
                // same address a second time falls into the removal branch.
                if (Utility.isValidEmail(user.emailId) && Cache.selectedComposeUsers.get(user.emailId) == null)
                {
                    // The cursor is past the end of the chips, so the partial query typed after
                    // them is removed before the chip is appended: "Ann jo" with lastChipIndex 4
                    // becomes "Ann ".
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }

                    // When exactly one user is already selected, the Cache entry and its refresh
                    // come before the chip is drawn; otherwise they come after it.
                    if (Cache.selectedComposeUsers.size() == 1)
                    {
                        addSelectedComposeUser(user);
                        addChip(user.name.trim() + " ", user);
                    }
                    else
                    {
                        addChip(user.name.trim() + " ", user);
                        addSelectedComposeUser(user);
                    }
                    /*
                     * Set last chip added index so as to get the index is case if the user edits the
                     * text on previous chip.
                     */
                    lastChipIndex = getText().toString().length();
                }
                else
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    // getModelChip finds the chip by email, ignoring case. When there is none,
                    // deleteString receives null and does nothing.
                    deleteString(getModelChip(user));
                }
            }
            else
            {
                if (getSelectionEnd() - lastChipIndex > 0)
                {
                    Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                    setSpannableText(spannableStringBuilder);
                }
                deleteString(getModelChip(user));
            }
            // Only the first adapter that is set among colleague, conversation and project is
            // refreshed, followed by an empty filter.
            if (colleagueAdapter != null)
            {
                colleagueAdapter.notifyDataSetChanged();
                applyFilter("");
            }
            else if (conversationAdapter != null)
            {
                conversationAdapter.notifyDataSetChanged();
                applyFilter("");
            }
            else if (projectAdapter != null)
            {
                projectAdapter.notifyDataSetChanged();
                applyFilter("");
            }

            Log.v("CustomTextView","handleItemUserClick lastChipIndex ::"+lastChipIndex);

            addTextChangedListener(textWatcher);
        }
    }

    /**
     * Turns the text between the end of the previous chip and end - 1 into a chip for a user
     * (objectType 0) or a project (objectType 1). addChip passes the text and the offset just
     * after the new trailing space. A null spannable instead checks the whole field and builds no
     * chip. When a chip is built, the result is written back through setSpannableText.
     */
    public void addOrCheckSpannable(CharSequence spannable, int end, MModel model)
    {

        if (model != null)
        {
            if (model.objectType == 0)
            {
                EngageUser user = (EngageUser) model;
                // if spannable is null we assume that we need to convert whole span text to chips
                int selectionEnd;
                String selection;
                boolean checkWholeText;
                // Whole-field mode uses the cursor end, clamped to 1. If the field is blank, the
                // selected users are cleared and the method returns.
                if (spannable == null)
                {
                    spannable = getText();
                    selectionEnd = getSelectionEnd();
                    if (selectionEnd < 1) selectionEnd = 1;
                    selection = getText().toString();
                    if (TextUtils.isEmpty(selection.trim()))
                    {
                        Cache.selectedComposeUsers.clear();
                        updateQuickContactList();
                        return;
                    }
                    checkWholeText = true;
                }
                else
                {
                    /*
                     * This is just to create a selection copy of string if a spannable is obtained. To
                     * avoid errors.
                     */
                    selection    = spannable.toString();
                    // end points just past the trailing space, so end - 1 excludes it: for "Ann "
                    // with end 4, selectionEnd is 3.
                    selectionEnd = end - 1;
                    checkWholeText = false;
                }
                // index is the last comma before selectionEnd, or 0 when there is none. It limits
                // the span search below only when the cursor is before the end of the text; with
                // the cursor at the end, every span is searched.
                ClickableSpan[] spans;
                // First we find the position of the text that was just inserted
                int index = 0;
                // Start the loop to get the index
                for (int i = selectionEnd - 1; i >= 0; i--)
                {
                    char charAt = selection.charAt(i);
                    Character character = charAt;
                    if (character == ',')
                    {
                        index = i;
                        break;
                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
                // Any ClickableSpan counts as an existing chip here, so user, project, location
                // and resource chips all move the start of the new chip.
                spans = ssb.getSpans(0, getSelectionEnd() < selection.length() ? index : ssb.length(),
                        ClickableSpan.class);
                int  position      = 0;
                final int lastSpanIndex;
                int  startPosition = 0;
                boolean  isSpace   = false;
                // startPosition becomes the largest span end, which is the first offset after all
                // existing chips. With no chips, it stays 0 and no space is inserted.
                if (spans.length > 0)
                {
                    lastSpanIndex = ssb.getSpanEnd(spans[spans.length - 1]);
                    @SuppressWarnings("unused") final ClickableSpan firstClickableSpan = spans[0];
                    // Get the end of the last spannable
                    for (int i = 0; i < spans.length; i++)
                    {
                        int spanEnd = ssb.getSpanEnd(spans[i]);
                        if (position < spanEnd) position = spanEnd;
                    }
                    startPosition = position;
                    // Now get the text of the span, we get it only, if the position found above is less than span length.
                    if (position < selection.length())
                    {
                        // If the character right after the chips is a comma, the new chip starts
                        // after it. Otherwise a separating space is inserted into ssb, and
                        // startPosition and selectionEnd move by one. Example: "Ann Bob " with
                        // "Ann" on 0..3 and end 8 gives position 3; the space at 3 is not a comma,
                        // so ssb becomes "Ann  Bob ", with startPosition 4 and selectionEnd 8.
                        final Character character = selection.charAt(position);
                        if (character == ',')
                        {
                            isSpace = false;
                            startPosition = startPosition + 1;
                        }
                        else
                        {
                            // Insert a space after the chip
                            ssb.insert(position, " ");
                            startPosition = startPosition + 1;
                            isSpace = true;
                            selectionEnd = selectionEnd + 1;
                        }
                    }
                }
                else
                {
                    isSpace = false;
                }
                // Stops when either offset is negative, for example when end was 0.
                if (selectionEnd <= -1 || startPosition <= -1)
                {
                    return;
                }
                if (checkWholeText)
                {
                    ClickableSpan[] deleteSpans;
                    if (isSpace)
                    {
                        deleteSpans = ssb.getSpans(startPosition - 1, selectionEnd - 1,
                                ClickableSpan.class);

                    }
                    else
                    {
                        deleteSpans = ssb.getSpans(startPosition, selectionEnd, ClickableSpan.class);
                    }
                    // An existing chip inside the checked range means the text is already chipped,
                    // so the method returns with nothing changed.
                    if (deleteSpans.length > 0)
                    {
                        return;
                    }
                    else
                    {
                        if (selectionEnd > startPosition)
                            ssb.replace(startPosition, selectionEnd, " ");
                        return;
                    }
                }
                // position is one before startPosition, so the test passes once the range holds at
                // least one character. For a first chip "Ann ": startPosition 0, position -1,
                // selectionEnd 3, giving a gap of 4.
                position = startPosition - 1;
                if (Math.abs(position - selectionEnd) > 1)
                {
                    // text is read from selection, which has no inserted space. With the space
                    // inserted, substring(position, selectionEnd - 1) covers the same characters
                    // as the ssb range. In the "Ann Bob " example both are " Bob"; for a first
                    // chip "Ann ", the slice is substring(0, 3) = "Ann".
                    String text = selection;
                    if (isSpace)
                    {
                        text = selection.substring(position, selectionEnd - 1);
                    }
                    else
                    {
                        text = selection.substring(startPosition, selectionEnd);
                    }
                    // A blank range is collapsed into a single space, and the replacement reaches
                    // one character past selectionEnd.
                    if (text.trim().length() == 0)
                    {
                        ssb.replace(startPosition, selectionEnd + 1, " ");
                    }
                    else
                    {
                        // If the slice ends in a space, it is taken again one character earlier at
                        // both ends.
                        if (text.charAt(text.length() - 1) == ' ' && position >= 0 && selectionEnd - 1 >= 0)
                        {
                            text = selection.substring(position, selectionEnd - 1);
                        }
                        // Only users whose address is a valid email, or who have a non-empty id,
                        // get a chip. For any other user, the range is removed from ssb.
                        if (user.emailId != null)
                        {
                            if (Utility.isValidEmail(user.emailId) || (user.id != null &&
                                    user.id.length() != 0))
                            {
                                BitmapDrawable drawable;
                                // The drawable is sized to its own bitmap, so the chip's width
                                // follows the length of the name.
                                drawable = createChipDrawable(text);

                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight());
                                ImageSpan imageSpan;
                                imageSpan = new ImageSpan(drawable);
                                // Two spans share one range: the ImageSpan draws the chip, and the
                                // UserClickableSpan carries the model for lookups.
                                // EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the
                                // chip out of both spans.
                                ssb.setSpan(imageSpan, startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                setMovementMethod(LinkMovementMethod.getInstance());
                                // Recorded so that afterTextChanged can slice the newest chip's
                                // text out of previousText.
                                chipStartIndex = startPosition;
                                ssb.setSpan(new UserClickableSpan(user), startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            else
                            {
                                getText().toString().replace(text, "");
                                ssb.replace(startPosition, selectionEnd, "");
                            }
                        }
                        else
                        {
                            getText().toString().replace(text, "");
                            ssb.replace(startPosition, selectionEnd, "");
                        }
                    }
                }
                // Writing back through setSpannableText resets the flags, moves the cursor to the
                // end and recomputes lastChipIndex from the chips' names.
                setSpannableText(ssb);
            }
            else if (model.objectType == 1)
            {
                // Project branch: the same steps as the user branch. A blank whole-field check
                // clears the selected projects rather than the users.
                Project project = (Project) model;
                // if spannable is null we assume that we need to convert whole span text to chips
                int selectionEnd;
                String selection;
                boolean checkWholeText;
                if (spannable == null)
                {
                    spannable = getText();
                    selectionEnd = getSelectionEnd();
                    if (selectionEnd < 1) selectionEnd = 1;
                    selection = getText().toString();
                    if (TextUtils.isEmpty(selection.trim()))
                    {
                        Cache.selectedProjects.clear();
                        updateQuickContactList();
                        return;
                    }
                    checkWholeText = true;
                }
                else
                {
                    /*
                     * This is just to create a selection copy of string if a spannable is obtained. To
                     * avoid errors.
                     */
                    selection    = spannable.toString();
                    selectionEnd = end - 1;
                    checkWholeText = false;
                }
                ClickableSpan[] spans;
                // First we find the position of the text that was just inserted
                int index = 0;
                // Start the loop to get the index
                for (int i = selectionEnd - 1; i >= 0; i--)
                {
                    final char   charAt    = selection.charAt(i);
                    final Character character = charAt;
                    if (character == ',')
                    {
                        index = i;
                        break;
                    }
                }
                SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
                spans = ssb.getSpans(0, getSelectionEnd() < selection.length() ? index : ssb.length(),
                        ClickableSpan.class);
                int    position      = 0;
                final int lastSpanIndex;
                int    startPosition = 0;
                boolean    isSpace       = false;
                if (spans.length > 0)
                {
                    lastSpanIndex = ssb.getSpanEnd(spans[spans.length - 1]);
                    final ClickableSpan firstClickableSpan = spans[0];
                    // Get the end of the last spannable
                    for (int i = 0; i < spans.length; i++)
                    {
                        int spanEnd = ssb.getSpanEnd(spans[i]);
                        if (position < spanEnd) position = spanEnd;
                    }
                    startPosition = position;
                    // Now get the text of the span, we get it only, if the position found above is less than span length.
                    if (position < selection.length())
                    {
                        final Character character = selection.charAt(position);
                        if (character == ',')
                        {
                            isSpace = false;
                            startPosition = startPosition + 1;
                        }
                        else
                        {
                            // Insert a space after the chip
                            ssb.insert(position, " ");
                            startPosition = startPosition + 1;
                            isSpace = true;
                            selectionEnd = selectionEnd + 1;
                        }
                    }
                }
                else
                {
                    isSpace = false;
                }

                if (selectionEnd <= -1 || startPosition <= -1)
                {
                    return;
                }
                if (checkWholeText)
                {
                    ClickableSpan[] deleteSpans;
                    if (isSpace)
                    {
                        deleteSpans = ssb.getSpans(startPosition - 1, selectionEnd - 1,
                                ClickableSpan.class);

                    }
                    else
                    {
                        deleteSpans = ssb.getSpans(startPosition, selectionEnd, ClickableSpan.class);
                    }
                    if (deleteSpans.length > 0)
                    {
                        return;
                    }
                    else
                    {
                        if (selectionEnd > startPosition)
                            ssb.replace(startPosition, selectionEnd, " ");
                        return;
                    }

                }
                position = startPosition - 1;
                if (Math.abs(position - selectionEnd) > 1)
                {
                    String text;
                    if (isSpace)
                    {
                        text = selection.substring(position, selectionEnd - 1);
                    }
                    else
                    {
                        text = selection.substring(startPosition, selectionEnd);
                    }
                    if (text.trim().length() == 0)
                    {
                        ssb.replace(startPosition, selectionEnd + 1, " ");
                    }
                    else
                    {
                        if (text.charAt(text.length() - 1) == ' ' && position >= 0 && selectionEnd - 1 >= 0)
                        {
                            text = selection.substring(position, selectionEnd - 1);
                        }
                        // A project needs a non-empty name to become a chip. Its chip also uses
                        // UserClickableSpan, so user and project chips share the same lookups and
                        // deletion path.
                        if (project.name != null && project.name.length() > 0)
                        {
                            BitmapDrawable drawable;
                            drawable = createChipDrawable(text);
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                            ImageSpan imageSpan = new ImageSpan(drawable);
                            ssb.setSpan(imageSpan, startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            setMovementMethod(LinkMovementMethod.getInstance());
                            chipStartIndex = startPosition;
                            ssb.setSpan(new UserClickableSpan(project), startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else
                        {
                            getText().toString().replace(text, "");
                            ssb.replace(startPosition, selectionEnd, "");
                        }
                    }
                }
                setSpannableText(ssb);
            }
            else
            {
                return;
            }
            // Reached after either model branch; an unknown object type returns above with this
            // flag untouched.
            isTextAdditionInProgress = false;


        }
    }

    /**
     * Location version of addOrCheckSpannable. It finds the range in the same way but marks the
     * chip with a LocationClickableSpan. A blank whole-field check clears
     * Cache.selectedComposeUsers, as the user version does.
     */
    public void addOrCheckSpannableLocation(CharSequence spannable, int end, OfficeLocationModelLite locationModel)
    {

        if (locationModel != null)
        {
            // if spannable is null we assume that we need to convert whole span text to chips
            int selectionEnd;
            String   selection;
            boolean checkWholeText;
            if (spannable == null)
            {
                spannable = getText();
                selectionEnd = getSelectionEnd();
                if (selectionEnd < 1) selectionEnd = 1;
                selection = getText().toString();
                if (TextUtils.isEmpty(selection.trim()))
                {
                    Cache.selectedComposeUsers.clear();
                    updateQuickContactList();
                    return;
                }
                checkWholeText = true;
            }
            else
            {
                /*
                 * This is just to create a selection copy of string if a spannable is obtained. To
                 * avoid errors.
                 */
                selection = spannable.toString();
                selectionEnd = end - 1;
                checkWholeText = false;
            }
            ClickableSpan[] spans;
            // First we find the position of the text that was just inserted
            int index = 0;
            // Start the loop to get the index
            for (int i = selectionEnd - 1; i >= 0; i--)
            {
                final char charAt = selection.charAt(i);
                final Character character = charAt;
                if (character == ',')
                {
                    index = i;
                    break;
                }
            }

                SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
                spans = ssb.getSpans(0, getSelectionEnd() < selection.length() ? index : ssb.length(),
                        ClickableSpan.class);
                int    position      = 0;
                final int lastSpanIndex;
                int    startPosition = 0;
                boolean    isSpace       = false;
                if (spans.length > 0)
                {
                    lastSpanIndex = ssb.getSpanEnd(spans[spans.length - 1]);
                    final ClickableSpan firstClickableSpan = spans[0];
                    // Get the end of the last spannable
                    for (int i = 0; i < spans.length; i++)
                    {
                        int spanEnd = ssb.getSpanEnd(spans[i]);
                        if (position < spanEnd) position = spanEnd;
                    }
                    startPosition = position;
                    // Now get the text of the span, we get it only, if the position found above is less than span length.
                    if (position < selection.length())
                    {
                        final Character character = selection.charAt(position);
                        if (character == ',')
                        {
                            isSpace = false;
                            startPosition = startPosition + 1;
                        }
                        else
                        {
                            // Insert a space after the chip
                            ssb.insert(position, " ");
                            startPosition = startPosition + 1;
                            isSpace = true;
                            selectionEnd = selectionEnd + 1;
                        }
                    }
                }
                else
                {
                    isSpace = false;
                }

                // Negative offsets skip everything, including the write-back and the flag reset.
                if (selectionEnd > -1 && startPosition > -1)
                {
                    if (checkWholeText)
                    {
                        ClickableSpan[] deleteSpans;
                        if (isSpace)
                        {
                            deleteSpans = ssb.getSpans(startPosition - 1, selectionEnd - 1,
                                    ClickableSpan.class);

                        }
                        else
                        {
                            deleteSpans = ssb.getSpans(startPosition, selectionEnd, ClickableSpan.class);
                        }
                        if (deleteSpans.length > 0)
                        {
                            return;
                        }
                        else
                        {
                            if (selectionEnd > startPosition)
                                ssb.replace(startPosition, selectionEnd, " ");
                            return;
                        }

                    }
                    position = startPosition - 1;
                    if (Math.abs(position - selectionEnd) > 1)
                    {
                        String text;
                        if (isSpace)
                        {
                            text = selection.substring(position, selectionEnd - 1);
                        }
                        else
                        {
                            text = selection.substring(startPosition, selectionEnd);
                        }
                        if (text.trim().length() == 0)
                        {
                            ssb.replace(startPosition, selectionEnd + 1, " ");
                        }
                        else
                        {
                            if (text.charAt(text.length() - 1) == ' ' && position >= 0 && selectionEnd - 1 >= 0)
                            {
                                text = selection.substring(position, selectionEnd - 1);
                            }
                            // A location becomes a chip only when it has a name and a non-empty
                            // id; otherwise its range is removed from ssb.
                            if (locationModel.getName() != null && locationModel.getId() != null && locationModel.getId().length() != 0)
                            {
                                BitmapDrawable drawable;
                                drawable = createChipDrawable(text);

                                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight());
                                ImageSpan imageSpan = new ImageSpan(drawable);
                                ssb.setSpan(imageSpan, startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                setMovementMethod(LinkMovementMethod.getInstance());
                                chipStartIndex = startPosition;
                                ssb.setSpan(new LocationClickableSpan(locationModel), startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                            else
                            {
                                getText().toString().replace(text, "");
                                ssb.replace(startPosition, selectionEnd, "");
                            }
                        }
                    }
                    setSpannableText(ssb);
                    isTextAdditionInProgress = false;
                }

            }
    }

    /**
     * Resource version. Unlike the others, it searches only ResourceClickableSpans when it locates
     * the previous chip, so other span types in the field do not move startPosition.
     */
    public void addOrCheckSpannableResource(CharSequence spannable, int end, ResourceModel resourceModel)
    {

        if (resourceModel != null)
        {
            // if spannable is null we assume that we need to convert whole span text to chips
            int selectionEnd;
            String   selection;
            boolean checkWholeText;
            if (spannable == null)
            {
                spannable = getText();
                selectionEnd = getSelectionEnd();
                if (selectionEnd < 1) selectionEnd = 1;
                selection = getText().toString();
                if (TextUtils.isEmpty(selection.trim()))
                {
                    Cache.selectedComposeUsers.clear();
                    updateQuickContactList();
                    return;
                }
                checkWholeText = true;
            }
            else
            {
                /*
                 * This is just to create a selection copy of string if a spannable is obtained. To
                 * avoid errors.
                 */
                selection    = spannable.toString();
                selectionEnd = end - 1;
                checkWholeText = false;
            }
            ResourceClickableSpan[] spans;
            // First we find the position of the text that was just inserted
            int index = 0;
            // Start the loop to get the index
            for (int i = selectionEnd - 1; i >= 0; i--)
            {
                final char   charAt    = selection.charAt(i);
                final Character character = charAt;
                if (character == ',')
                {
                    index = i;
                    break;
                }
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(spannable);
            // Only resource chips count here: a user or location span before the new text would
            // not push startPosition past it.
            spans = ssb.getSpans(0, getSelectionEnd() < selection.length() ? index : ssb.length(),
                    ResourceClickableSpan.class);
            int    position      = 0;
            final int lastSpanIndex;
            int    startPosition = 0;
            boolean    isSpace       = false;
            if (spans.length > 0)
            {
                lastSpanIndex = ssb.getSpanEnd(spans[spans.length - 1]);
                final ResourceClickableSpan firstClickableSpan = spans[0];
                // Get the end of the last spannable
                for (int i = 0; i < spans.length; i++)
                {
                    int spanEnd = ssb.getSpanEnd(spans[i]);
                    if (position < spanEnd) position = spanEnd;
                }
                startPosition = position;
                // Now get the text of the span, we get it only, if the position found above is less than span length.
                if (position < selection.length())
                {
                    final Character character = selection.charAt(position);
                    if (character == ',')
                    {
                        isSpace = false;
                        startPosition = startPosition + 1;
                    }
                    else
                    {
                        // Insert a space after the chip
                        ssb.insert(position, " ");
                        startPosition = startPosition + 1;
                        isSpace = true;
                        selectionEnd = selectionEnd + 1;
                    }
                }
            }
            else
            {
                isSpace = false;
            }

            if (selectionEnd > -1 && startPosition > -1)
            {
                if (checkWholeText)
                {
                    ResourceClickableSpan[] deleteSpans;
                    if (isSpace)
                    {
                        deleteSpans = ssb.getSpans(startPosition - 1, selectionEnd - 1,
                                ResourceClickableSpan.class);

                    }
                    else
                    {
                        deleteSpans = ssb.getSpans(startPosition, selectionEnd, ResourceClickableSpan.class);
                    }
                    if (deleteSpans.length > 0)
                    {
                        return;
                    }
                    else
                    {
                        if (selectionEnd > startPosition)
                            ssb.replace(startPosition, selectionEnd, " ");
                        return;
                    }

                }
                position = startPosition - 1;
                if (Math.abs(position - selectionEnd) > 1)
                {
                    String text;
                    if (isSpace)
                    {
                        text = selection.substring(position, selectionEnd - 1);
                    }
                    else
                    {
                        text = selection.substring(startPosition, selectionEnd);
                    }
                    if (text.trim().length() == 0)
                    {
                        ssb.replace(startPosition, selectionEnd + 1, " ");
                    }
                    else
                    {
                        if (text.charAt(text.length() - 1) == ' ' && position >= 0 && selectionEnd - 1 >= 0)
                        {
                            text = selection.substring(position, selectionEnd - 1);
                        }
                        // A resource becomes a chip only when it has a name and a non-empty id;
                        // otherwise its range is removed.
                        if (resourceModel.getName() != null && resourceModel.getId() != null && resourceModel.getId().length() != 0)
                        {
                            BitmapDrawable drawable;
                            drawable = createChipDrawable(text);

                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                    drawable.getIntrinsicHeight());
                            ImageSpan imageSpan = new ImageSpan(drawable);
                            ssb.setSpan(imageSpan, startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            setMovementMethod(LinkMovementMethod.getInstance());
                            chipStartIndex = startPosition;
                            ssb.setSpan(new ResourceClickableSpan(resourceModel), startPosition, selectionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        else
                        {
                            getText().toString().replace(text, "");
                            ssb.replace(startPosition, selectionEnd, "");
                        }
                    }
                }
                setSpannableText(ssb);
                isTextAdditionInProgress = false;
            }

        }
    }

    /**
     * Records a location under its id, so picking the same id again replaces the entry. The count
     * callback runs first. The adapter refresh and the empty filter follow only when the mode's
     * adapter exists; otherwise the method returns early without filtering.
     */
    public void addSelectedComposeLocation(OfficeLocationModelLite locationModelLite)
    {
        Cache.selectedLocation.put(locationModelLite.getId(), locationModelLite);
        if(countChangeCallback != null)
            countChangeCallback.userCountChange();
        if(isLocation)
        {
            if(locationAdapter == null)
                return;
            locationAdapter.notifyDataSetChanged();
        }else if(isDirectMessage)
        {
            if(coworkerAdapter == null)
                return;
            coworkerAdapter.notifyAdapters();
        }else
        {
            if(colleagueAdapter != null)
                colleagueAdapter.notifyDataSetChanged();
            else if(conversationAdapter != null)
                conversationAdapter.notifyDataSetChanged();
            else if(projectAdapter != null){
                projectAdapter.notifyDataSetChanged();
            }else {
                return;
            }
        }
        applyFilter("");
    }

    /**
     * Records a project as id to name. Like the other add methods, it checks the modes in order:
     * location, resource, direct message, then the list adapters.
     */
    public void addSelectedComposeProject(Project project)
    {
        Cache.selectedProjects.put(project.id,project.name);
        if(countChangeCallback != null)
        countChangeCallback.userCountChange();
        if (isLocation)
        {
            if (locationAdapter == null) return;
            locationAdapter.notifyDataSetChanged();
        }
        else if (isResource)
        {
            if (resourceAdapter == null) return;
            resourceAdapter.notifyDataSetChanged();
        }
        else if (isDirectMessage)
        {
            if (coworkerAdapter == null) return;
            coworkerAdapter.notifyAdapters();
        }
        else
        {
            if (colleagueAdapter != null) colleagueAdapter.notifyDataSetChanged();
            else if (conversationAdapter != null) conversationAdapter.notifyDataSetChanged();
            else if (projectAdapter != null)
            {
                projectAdapter.notifyDataSetChanged();
            }
            else
            {
                return;
            }
        }
        applyFilter("");
    }

    /**
     * Unlike the other add methods, no count callback is made here; only the resource adapter is
     * refreshed and its filter cleared.
     */
    public void addSelectedComposeResource(ResourceModel resourceModel)
    {
        Cache.selectedResources.put(resourceModel.getId(), resourceModel);
        if(resourceAdapter != null){
            resourceAdapter.notifyDataSetChanged();
            applyFilter("");
        }
    }

    /**
     * Keys by emailId, so two users with the same address share one entry. The stored value is the
     * display name, which deleteFromHashMap later matches on.
     */
    public void addSelectedComposeUser(EngageUser user)
    {
        Cache.selectedComposeUsers.put(user.emailId, user.name);
        if(countChangeCallback != null)
            countChangeCallback.userCountChange();
        if(isDirectMessage)
        {
            if(coworkerAdapter == null)
                return;
            coworkerAdapter.notifyAdapters();
        }else
        {
            if(colleagueAdapter != null)
                colleagueAdapter.notifyDataSetChanged();
            else if(conversationAdapter != null)
                conversationAdapter.notifyDataSetChanged();
            else if(projectAdapter != null)
                projectAdapter.notifyDataSetChanged();
            else
                return;
        }
        applyFilter("");
    }

    /**
     * Search-result version of the toggle. Index 0 replaces the whole selection with this user;
     * any other index adds to it. Removal follows the same rules as in addExistingUsersChip.
     */
    public void addUserFromSearchView(MModel model, int index)
    {
        if (model != null && model.objectType == 0)
        {
            EngageUser user = (EngageUser) model;
            removeTextChangedListener(textWatcher);
            if (user.emailId != null)
            {
                if (Utility.isValidEmail(user.emailId) && Cache.selectedComposeUsers.get(user.emailId) == null)
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }

                    if (index == 0)
                    {
                        // Index 0 starts over: the user map and the text are cleared before the
                        // chip is added, leaving this user as the only selection.
                        Cache.selectedComposeUsers.clear();
                        setText("");
                        addChip(user.name.trim() + " ", user);
                    }
                    else
                    {
                        addChip(user.name.trim() + " ", user);
                        /*
                         * Set last chip added index so as to get the index is case if the user edits the
                         * text on previous chip.
                         */
                        lastChipIndex = getText().toString().length();
                    }
                    addSelectedComposeUser(user);
                }
                else
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    deleteString(getModelChip(user));
                }
            }
            else
            {
                if (getSelectionEnd() - lastChipIndex > 0)
                {
                    Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                    setSpannableText(spannableStringBuilder);
                }
                deleteString(getModelChip(user));
            }
            // Only coworkerAdapter is refreshed on this path; the other list adapters are not
            // told.
            if (coworkerAdapter != null)
            {
                coworkerAdapter.notifyAdapters();
                applyFilter("");
            }
            addTextChangedListener(textWatcher);
        }
    }

    /**
     * Protected hooks around the shared colleague cache, so a subclass can add or look up users
     * elsewhere.
     */
    protected void addColleaguesToMaster(EngageUser user) {
        MAColleaguesCache.getInstance().addColleaguetoMaster(user);
    }

    protected EngageUser getColleagueFromEmailID(String emailId) {
        MAColleaguesCache.getInstance();
        return MAColleaguesCache.getColleagueFromEmailID(emailId);
    }

    /**
     * Removes the Cache entry for a deleted chip. It iterates a clone of the live map because
     * removeSelectedComposeUser removes from the original, and changing a HashMap while iterating
     * it would throw ConcurrentModificationException. Locations and resources match on id. Users
     * match on display name, so every selected user with that name is removed.
     */
    protected void deleteFromHashMap(String userName, int type , String id) {

        HashMap<String, OfficeLocationModelLite> hmapLocations = null;
        HashMap<String, ResourceModel> hmapResources = null;
        if(isLocation)
        {
            hmapLocations = (HashMap<String, OfficeLocationModelLite>) getSeletcedLocationHashMap().clone();
        }
        if(isResource)
        {
            hmapResources = (HashMap<String, ResourceModel>) getSeletcedResourceHashMap().clone();
        }
        HashMap<String, String> hmap = null;
        // type 0 is a user and 1 a project. The location and resource deletes pass -1, so neither
        // of these maps is cloned for them.
        if(type==0) {
            hmap = (HashMap<String, String>) getSeletcedUserHashMap().clone();
        }else if(type==1) {
            hmap = (HashMap<String, String>) getSeletcedProjectHashMap().clone();
        }
        // Precedence is locations, then users or projects, then resources; only one map is scanned
        // per call.
        if(hmapLocations != null)
        {
            Set<Map.Entry<String, OfficeLocationModelLite>> set = hmapLocations.entrySet();
            Iterator<Map.Entry<String, OfficeLocationModelLite>> it = set.iterator();
            while (it.hasNext())
            {
                Map.Entry<String, OfficeLocationModelLite> item = it.next();
                if(id.trim().equals(item.getKey()))
                {
                    removeSelectedComposeUser(item.getKey(),type);
                }
            }
        }else if(hmap != null)
        {
            Set<Map.Entry<String, String>> set = hmap.entrySet();
            Iterator<Map.Entry<String, String>> it = set.iterator();
            while (it.hasNext())
            {
                Map.Entry<String, String> item = it.next();
                if(type==0)
                {
                    if(userName.trim().equals(item.getValue().trim()))
                    {
                        removeSelectedComposeUser(item.getKey(),type);
                    }
                }
                else
                {
                    if(id==item.getKey() && userName.trim().equals(item.getValue().trim()))
                    {
                        removeSelectedComposeUser(item.getKey(),type);
                    }
                }


            }
        }
        else if(hmapResources != null)
        {

            Set<Map.Entry<String, ResourceModel>> set = hmapResources.entrySet();
            Iterator<Map.Entry<String, ResourceModel>> it = set.iterator();
            while (it.hasNext())
            {
                Map.Entry<String, ResourceModel> item = it.next();
                if(id.trim().equals(item.getKey()))
                {
                    removeSelectedComposeUser(item.getKey(),type);
                }
            }

        }
        // After removal, the hook runs and the cursor goes back to the end of the text.
        updateQuickContactList();
        showCursor();
        setSelection(getText().length());
    }

    @Override
    public boolean onFling(MotionEvent event0, MotionEvent event1, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;        
    }

    @Override
    public boolean onScroll(MotionEvent event0, MotionEvent event1, float distanceX, float distanceY) {
        return false;
    }

    /**
     * Toggles the colleague at the given group and child of colleagueAdapter. That adapter must
     * have been set through setData, since it is used without a null check. Otherwise this behaves
     * like addExistingUsersChip, but it refreshes only colleagueAdapter.
     */
    public void handleItemUserClick(int groupPosition, int childPosition) {
        MModel child = (MModel) colleagueAdapter.getChild(groupPosition, childPosition);
        if (child != null && child.objectType == 0)
        {
            removeTextChangedListener(textWatcher);
            EngageUser user = (EngageUser) child;
            if (user.emailId != null)
            {
                if (Utility.isValidEmail(user.emailId) && Cache.selectedComposeUsers.get(user.emailId) == null)
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }

                    if (Cache.selectedComposeUsers.size() == 1)
                    {
                        addSelectedComposeUser(user);
                        addChip(user.name.trim() + " ", user);
                    }
                    else
                    {
                        addChip(user.name.trim() + " ", user);
                        addSelectedComposeUser(user);
                    }
                    /*
                     * Set last chip added index so as to get the index is case if the user edits the
                     * text on previous chip.
                     */
                    lastChipIndex = getText().toString().length();
                }
                else
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    deleteString(getModelChip(user));
                }
            }
            else
            {
                if (getSelectionEnd() - lastChipIndex > 0)
                {
                    Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                            "");
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                    setSpannableText(spannableStringBuilder);
                }
                deleteString(getModelChip(user));
            }
            if (colleagueAdapter != null)
            {
                colleagueAdapter.notifyDataSetChanged();
                applyFilter("");
            }

            Log.v("CustomTextView","handleItemUserClick lastChipIndex ::"+lastChipIndex);
            addTextChangedListener(textWatcher);
        }
    }
    /**
     * Reads the item at groupPosition from coworkerAdapter and passes childPosition on as the
     * index; 0 makes addUserFromSearchView replace the whole selection.
     */
    public void handleSectionItemClick(int groupPosition, int childPosition)
    {
        MModel child = (MModel)coworkerAdapter.getItem(groupPosition);
        if (child != null)
        {
            if (child.objectType == 0)
            {
                EngageUser user = (EngageUser) child;
                addUserFromSearchView(user, childPosition);
            }
        }
    }

    /**
     * Toggles a location chip, keyed by id in Cache.selectedLocation. A null location goes to the
     * removal branch, where getModelChip returns null and nothing is deleted.
     */
    public void handleItemLocationClick(OfficeLocationModelLite locationModelLite, int index)
    {
        removeTextChangedListener(textWatcher);
        if(locationModelLite != null && Cache.selectedLocation.get(locationModelLite.getId()) == null)
        {
            if(getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }

            // Index 0 clears the field and the location map first, so this pick replaces
            // everything. With exactly one location already selected, the Cache entry comes before
            // the chip.
            if(index==0)
            {
                Cache.selectedLocation.clear();
                setText("");
                addChip(locationModelLite.getName().trim() + " ",locationModelLite);
                addSelectedComposeLocation(locationModelLite);

            }
            else if (Cache.selectedLocation.size() == 1)
            {
                addSelectedComposeLocation(locationModelLite);
                addChip(locationModelLite.getName().trim() + " " , locationModelLite);
            }
            else
            {
                addChip(locationModelLite.getName().trim() + " " , locationModelLite);
                addSelectedComposeLocation(locationModelLite);
            }
            lastChipIndex = getText().toString().length();
        }else
        {
            if(getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }
            deleteString(getModelChip(locationModelLite));
        }
        if(locationAdapter != null)
        {
            applyFilter("");
            locationAdapter.notifyDataSetChanged();
        }

        Log.v("CustomTextView","handleItemLocationClick lastChipIndex ::"+lastChipIndex);
        addTextChangedListener(textWatcher);
    }
    /**
     * Project toggle keyed by id in Cache.selectedProjects. It follows the same index-0 reset and
     * ordering rules as the location version and refreshes projectAdapter through notifyData.
     */
    public void handleItemProjectClick(Project project_model, int index)
    {
        removeTextChangedListener(textWatcher);
        if(project_model != null && Cache.selectedProjects.get(project_model.id) == null)
        {
            if(getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }

            if(index==0)
            {
                Cache.selectedProjects.clear();
                setText("");
                addChip(project_model.name.trim() + " ",project_model);
                addSelectedComposeProject(project_model);

            }
            else if (Cache.selectedProjects.size() == 1)
            {
                addSelectedComposeProject(project_model);
                addChip(project_model.name.trim() + " " , project_model);
            }
            else
            {
                addChip(project_model.name.trim() + " " , project_model);
                addSelectedComposeProject(project_model);
            }
                lastChipIndex = getText().toString().length();
        }else
        {
            if(getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }
            deleteString(getModelChip(project_model));
        }
        if(projectAdapter != null)
        {
            applyFilter("");
            // The empty filter is applied before the refresh here, whereas the user paths refresh
            // first.
            projectAdapter.notifyData();
        }

        Log.v("CustomTextView","handleItemUserClick lastChipIndex ::"+lastChipIndex);
        addTextChangedListener(textWatcher);
    }

    /**
     * Resource toggle keyed by id. It has no index-0 reset, so picks always add to the selection
     * unless the resource is already chosen.
     */
    public void handleItemResourceClick(ResourceModel resourceModel)
    {
        removeTextChangedListener(textWatcher);
        if (resourceModel != null && Cache.selectedResources.get(resourceModel.getId()) == null)
        {
            if (getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }

            // With exactly one resource already selected, the Cache entry comes before the chip;
            // otherwise it comes after.
            if (Cache.selectedResources.size() == 1)
            {
                addSelectedComposeResource(resourceModel);
                addChip(resourceModel.getName().trim() + " ", resourceModel);
            }
            else
            {
                addChip(resourceModel.getName().trim() + " ", resourceModel);
                addSelectedComposeResource(resourceModel);
            }
            lastChipIndex = getText().toString().length();
        }
        else
        {
            if (getSelectionEnd() - lastChipIndex > 0)
            {
                Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                setSpannableText(spannableStringBuilder);
            }
            deleteString(getModelChip(resourceModel));
        }
        if (resourceAdapter != null)
        {
            applyFilter("");
            resourceAdapter.notifyData();
        }

        Log.v("CustomTextView","handleItemUserClick lastChipIndex ::" + lastChipIndex);
        addTextChangedListener(textWatcher);
    }

    /**
     * Toggle for conversationAdapter rows, which can be users or projects. conversationAdapter
     * must be set, since getChild is called on it without a check.
     */
    public void handleItemClick(int groupPosition, int childPosition) {
        removeTextChangedListener(textWatcher);
        removeTextChangedListener(textWatcher);
        MModel child = (MModel) conversationAdapter.getChild(groupPosition, childPosition);
        EngageUser user;
        Project  project;
        if (child != null)
        {
            if(child.objectType == 0)
            {
                user = (EngageUser) child;
                // A user gets a chip when the address is present and either a valid email or
                // backed by a non-empty id, and is not yet selected. Otherwise the existing chip
                // is removed.
                if (user.emailId != null
                        && (Utility.isValidEmail(user.emailId) || (user.id != null && user.id.length() != 0))
                        && Cache.selectedComposeUsers.get(user.emailId) == null)
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    if (Cache.selectedComposeUsers.size() == 1)
                    {
                        addSelectedComposeUser(user);
                        addChip(user.name.trim() + " ", user);
                    }
                    else
                    {
                        addChip(user.name.trim() + " ", user);
                        addSelectedComposeUser(user);
                    }
                    /*
                     * Set last chip added index so as to get the index is case if the user edits the
                     * text on previous chip.
                     */
                    lastChipIndex = getText().toString().length();
                }
                else
                {
                    if (getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(),
                                "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    deleteString(getModelChip(user));
                }

                if (conversationAdapter != null)
                {
                    conversationAdapter.notifyDataSetChanged();
                    applyFilter("");
                }
                Log.v("CustomTextView","handleItemUserClick lastChipIndex ::"+lastChipIndex);
            }
            else if(child.objectType == 1)
            {
                project = (Project) child;
                // Projects are keyed by id in Cache.selectedProjects; an id already present
                // removes the chip instead.
                if(Cache.selectedProjects.get(project.id) == null)
                {
                    if(getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    if(Cache.selectedProjects.size() == 1)
                    {
                        addSelectedComposeProject(project);
                        addChip(project.name.trim() + " ",project);
                    }
                    else
                    {
                        addChip(project.name.trim() + " " , project);
                        addSelectedComposeProject(project);
                    }

                    lastChipIndex = getText().toString().length();
                }else
                {
                    if(getSelectionEnd() - lastChipIndex > 0)
                    {
                        Editable spannable = getText().replace(lastChipIndex, getText().toString().length(), "");
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                        setSpannableText(spannableStringBuilder);
                    }
                    deleteString(getModelChip(project));
                }
                if (conversationAdapter != null)
                {
                    conversationAdapter.notifyDataSetChanged();
                    applyFilter("");
                }
                Log.v("CustomTextView","handleItemUserClick lastChipIndex ::"+lastChipIndex);
            }
        }
        addTextChangedListener(textWatcher);
    }

    /**
     * In direct-message mode, a tap on a chip deletes it immediately, except for chips whose model
     * id is "-12". In other modes, a tap is handled as a long press, which asks for confirmation
     * first. Returning true reports the tap as handled.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        if(isDirectMessage == true)
        {
            if (getText().toString().trim() == null || getText().toString().length() == 0)
                return false;
            // The touch point becomes a text offset, or -1 before any layout exists. trimOffset
            // then walks it back onto a chip or a word start, so a tap anywhere on a chip finds
            // it.
            int offset = getOffsetForPosition(this, event.getX(), event.getY());
            offset = trimOffset(offset);
            UserClickableSpan span = getUserSpanAt(offset);
            if (span != null)
            {
                MModel chipModel = (MModel) span.model;
                String id = "";
                if(chipModel.objectType == 0)
                {
                    id = ((EngageUser)chipModel).id;
                }
                else if(chipModel.objectType == 1)
                {
                    id = ((Project)chipModel).id;
                }
                // A model that is neither user nor project leaves id empty, which is not "-12", so
                // such a chip is deleted.
                if(!id.equals("-12"))
                {
                    deleteString(span);
                }
            }
        }else{
            onLongPress(event);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    /**
     * Finds the chip under the finger, using the span type of the current mode, and opens a
     * confirmation dialog. Chips whose id is "-12" get no dialog.
     */
    @Override
    public void onLongPress(MotionEvent event) {
        if (getText().toString().trim() == null || getText().toString().length() == 0)
            return;
        int offset = getOffsetForPosition(this, event.getX(), event.getY());
        offset = trimOffset(offset);
        if(isLocation)
        {
            LocationClickableSpan span = getLocationSpanAt(offset);
            if (span != null && !span.locationModel.getId().equals("-12"))
            {
                showLocationDeleteDialog(span);
            }
        }
        else if(isResource)
        {
            ResourceClickableSpan span = getResourceSpanAt(offset);
            if (span != null && !span.resourceModel.getId().equals("-12"))
            {
                showResourceDeleteDialog(span);
            }
        }
        else
        {
            UserClickableSpan span = getUserSpanAt(offset);
            if (span != null)
            {
                MModel chipModel = (MModel) span.model;
                String id = "";
                if (chipModel.objectType == 0)
                {
                    id = ((EngageUser) chipModel).id;
                }
                else if (chipModel.objectType == 1)
                {
                    id = ((Project) chipModel).id;
                }
                if (!id.equals("-12"))
                {
                    showChipDeleteDialog(span);
                }
            }
        }
    }

    /**
     * Hardware Enter is swallowed, so no newline reaches the text this way; a newline entered by
     * other means is stripped in afterTextChanged.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Enter key is consumed.
        if (keyCode == KeyEvent.KEYCODE_ENTER) return true;
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Takes over touch handling entirely: super is never called and true is returned, so touches
     * do not place the cursor or start a selection. Instead, the gesture detector sees the event
     * and the cursor is forced to the end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isFocused()) requestFocus();
        if ((getText().toString().trim() != null) || getSelectionEnd() != 0)
        {
            // Chip taps and long presses reach onSingleTapUp and onLongPress only through this
            // call.
            gestureDetector.onTouchEvent(event);
        }
        setCursorVisible(true);
        setFocusableInTouchMode(true);
        // Uses the trimmed length, not the full length. For "Ann " this sets 3; onSelectionChanged
        // then sees 3 inside a 4-character text and moves the cursor on to 4.
        setSelection(getText().toString().trim().length());
        return true;
    }

    /**
     * Removes a key from the map of the current mode: locations, then resources, then users or
     * projects by type. It then tells the count callback and refreshes the matching adapter; the
     * empty filter follows only when an adapter was refreshed.
     */
    protected void removeSelectedComposeUser(String id  ,int type) {

        if (isLocation) Cache.selectedLocation.remove(id);
        else if (isResource) Cache.selectedResources.remove(id);
        else if (type == 0) Cache.selectedComposeUsers.remove(id);
        else if (type == 1) Cache.selectedProjects.remove(id);

        if (countChangeCallback != null) countChangeCallback.userCountChange();
        if (isLocation)
        {
            if (locationAdapter == null) return;
            locationAdapter.notifyDataSetChanged();
        }
        else if (isResource)
        {
            if (resourceAdapter == null) return;
            resourceAdapter.notifyDataSetChanged();
        }
        else if (isDirectMessage)
        {
            if (coworkerAdapter == null) return;
            coworkerAdapter.notifyAdapters();
        }
        else
        {
            if (colleagueAdapter != null) colleagueAdapter.notifyDataSetChanged();
            else if ((conversationAdapter != null)) conversationAdapter.notifyDataSetChanged();
            else if (projectAdapter != null) projectAdapter.notifyData();
            else
            {
                return;
            }
        }
        applyFilter("");
    }

    /**
     * Sets up the view once per instance. The watcher added here is the one that all other methods
     * detach and re-attach around their own edits.
     */
    public void init(Context context)
    {
        this.context = context;
        layoutInflater = (LayoutInflater) (context).getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addTextChangedListener(textWatcher);
        // The email variation suits typed addresses, and the multi-line flag lets chips wrap onto
        // further lines.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_MULTI_LINE
                | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS); // Disabling keyboard suggestions.
        setSingleLine(false);
        // NO_EXTRACT_UI stops the keyboard from taking over the screen with its own editor.
        // NO_ENTER_ACTION is removed again from the attributes in onMAMCreateInputConnection.
        setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        setHorizontallyScrolling(false);
        gestureDetector = new GestureDetector(context, this);
        // Consuming long clicks stops the stock long-press behaviour, such as text selection. Chip
        // long presses come from the gesture detector instead.
        setOnLongClickListener(new View.OnLongClickListener()
        {
            public boolean onLongClick(View view)
            {
                return true;
            }
        });
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect)
    {
        if (isLocation)
        {
            addOrCheckSpannableLocation(null, 0, null);
        }
        else if (isResource)
        {
            addOrCheckSpannableResource(null, 0, null);
        }
        else
        {
            addOrCheckSpannable(null, 0, null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    // Keeps the cursor at the end of the text when the selection moves inside the chips.
    @Override
    protected void onSelectionChanged(int selStart, int selEnd)
    {
        if ((getText().toString().trim() != null) || getSelectionEnd() != 0)
        {
            // The cursor is moved to the end when both ends are strictly inside the text, or when
            // both are 0 while user chips exist. A cursor at the very end, or at 0 in a field
            // without user chips, is left alone. Example: in an 8-character text, a cursor at 5
            // jumps to 8.
            if (((selStart != 0) && (selStart < getText().length()) && (selEnd != 0) && (selEnd < getText().length())) || ((selStart == 0) && (selEnd == 0) && hasUserSpans()))
            {
                showCursor();
                setSelection(getText().length());
            }
        }
        super.onSelectionChanged(selStart, selEnd);
    }

    /**
     * Removes a chip's text, plus the space after it when there is one, then updates
     * chipStartIndex and deletes the model's Cache entry. Both flags are raised first so the
     * watcher does not read the removal as user input.
     */
    public void deleteString(UserClickableSpan span) {
        if (span != null) {
            String name = "";
            String id = "";
            int type = -1;
            if(span.model.objectType == 0)
            {
                name = ((EngageUser)span.model).name;
                id = ((EngageUser)span.model).id;
                type = 0;
            }else if(span.model.objectType == 1)
            {
                name = ((Project)span.model).name;
                id = ((Project)span.model).id;
                type = 1;
            }
            int start = getChipStart(span);
            int end = getChipEnd(span);
            isTextDeletedFromTouch = true;
            isTextAdditionInProgress = true;
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            // end is widened by one to take the separating space. The subSequence call only tests
            // that this end lies within the text; it throws when the chip is the last thing in the
            // field, and then only the chip range is removed. Example: "Ann Bob " with "Bob" on
            // 4..7 removes 4..8 and leaves "Ann ".
            end = end +1 ;
            boolean selectSpace = false;
            try
            {
                // Include the following space if it exists.
                builder.subSequence(Math.min(start, end),Math.max(start, end)).toString();
                selectSpace = true;
            }
            catch (Exception e)
            {
            }
            builder.replace(Math.min(start, selectSpace ? end : end - 1),
                    Math.max(start, selectSpace ? end : end - 1), "");
            removeTextChangedListener(textWatcher);
            setSpannableText(builder);
            addTextChangedListener(textWatcher);
            UserClickableSpan[] spans     = builder.getSpans(0, builder.length(), UserClickableSpan.class);
            String                   comaSpanName = "";
            if (spans.length > 0)
            {
                UserClickableSpan lastSpan    = spans[spans.length - 1];
                MModel           chipModel = (MModel) lastSpan.model;
                if (chipModel.objectType == 0)
                {
                    EngageUser user = ((EngageUser) chipModel);
                    comaSpanName = user.name;
                }
                else if (chipModel.objectType == 1)
                {
                    Project project = ((Project) chipModel);
                    comaSpanName = project.name;
                }
                String spannableName = comaSpanName;
                // chipStartIndex is recomputed on the assumption that the last chip ends the
                // trimmed text: for "Ann ", this gives 3 - 3 = 0.
                chipStartIndex = builder.toString().trim().length() - spannableName.length();
            }
            else
            {
                // No chips remain, so the count callback is told directly here.
                if (countChangeCallback != null) countChangeCallback.userCountChange();
            }
            // The Cache entry is removed last, after the field already shows the change, and
            // deleteFromHashMap then puts the cursor at the end.
            deleteFromHashMap(name, type, id);
            isTextDeletedFromTouch = false;
            isTextAdditionInProgress = false;

        }
    }

    /**
     * Location version of the chip delete: it removes the text the same way and recomputes
     * chipStartIndex from the last remaining location name.
     */
    public void deleteString(LocationClickableSpan span)
    {
        if (span != null) {
            boolean selectSpace = false;
            String name = span.locationModel.getName();
            String id = span.locationModel.getId();
            int start = getChipStart(span);
            int end = getChipEnd(span);
            isTextDeletedFromTouch = true;
            isTextAdditionInProgress = true;
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            end = end +1 ;
            try
            {
                // Include the following space if it exists.
                builder.subSequence(Math.min(start, end),Math.max(start, end)).toString();
                selectSpace = true;
            }
            catch (Exception e)
            {
            }
            builder.replace(Math.min(start, selectSpace ? end : end - 1),
                    Math.max(start, selectSpace ? end : end - 1), "");
            removeTextChangedListener(textWatcher);
            setSpannableText(builder);
            addTextChangedListener(textWatcher);
            LocationClickableSpan[] spans     = builder.getSpans(0, builder.length(), LocationClickableSpan.class);
            String                   comaSpanName = "";
            if (spans.length > 0)
            {
                LocationClickableSpan lastSpan    = spans[spans.length - 1];
                OfficeLocationModelLite locationModel =  lastSpan.locationModel;
                comaSpanName = locationModel.getName();
                String spannableName = comaSpanName;
                chipStartIndex = builder.toString().trim().length() - spannableName.length();
            }
            else
            {
                if (countChangeCallback != null) countChangeCallback.userCountChange();
            }
            // -1 as the type means no user or project map is cloned, so deleteFromHashMap matches
            // this id against the location map.
            deleteFromHashMap(name, -1, id);
            isTextDeletedFromTouch = false;
            isTextAdditionInProgress = false;

        }
    }

    /**
     * Resource version: the same removal, with the Cache entry matched by resource id in
     * deleteFromHashMap.
     */
    public void deleteString(ResourceClickableSpan span)
    {
        if (span != null)
        {
            boolean selectSpace = false;
            String name = span.resourceModel.getName();
            String id          = span.resourceModel.getId();
            int start = getChipStart(span);
            int end = getChipEnd(span);
            isTextDeletedFromTouch = true;
            isTextAdditionInProgress = true;
            SpannableStringBuilder builder = new SpannableStringBuilder(getText());
            end = end + 1;
            try
            {
                // Include the following space if it exists.
                builder.subSequence(Math.min(start, end), Math.max(start, end)).toString();
                selectSpace = true;
            }
            catch (Exception e)
            {
            }
            builder.replace(Math.min(start, selectSpace ? end : end - 1),
                    Math.max(start, selectSpace ? end : end - 1), "");
            removeTextChangedListener(textWatcher);
            setSpannableText(builder);
            addTextChangedListener(textWatcher);
            ResourceClickableSpan[] spans        = builder.getSpans(0, builder.length(), ResourceClickableSpan.class);
            String                  comaSpanName = "";
            if (spans.length > 0)
            {
                ResourceClickableSpan lastSpan          = spans[spans.length - 1];
                ResourceModel         resourceModel = lastSpan.resourceModel;
                comaSpanName = resourceModel.getName();
                String spannableName = comaSpanName;
                chipStartIndex = builder.toString().trim().length() - spannableName.length();
            }
            else
            {
                if (countChangeCallback != null) countChangeCallback.userCountChange();
            }
            deleteFromHashMap(name, -1, id);
            isTextDeletedFromTouch = false;
            isTextAdditionInProgress = false;
        }
    }

    /**
     * Offers a one-item "Delete" list titled with the chip's name. Choosing it deletes the chip;
     * cancelling puts the cursor back at the end.
     */
    private void showChipDeleteDialog(final UserClickableSpan span)
    {
        List<CharSequence> namesList = new ArrayList<>();
        namesList.add("Delete");
        final CharSequence[] items = namesList.toArray(new CharSequence[namesList.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String name = "";
        MModel model = (MModel) span.model;
        if (model.objectType == 0)
        {
            name = ((EngageUser) model).name;
        }
        else if(model.objectType == 1)
        {
            name = ((Project) model).name;
        }
        builder.setTitle(name);
        builder.setItems(items, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int item)
            {
                // Item 0 is the only entry. Exceptions from deleteString are printed, not
                // rethrown, and the dialog is dismissed either way.
                if (item == 0)
                {
                    try
                    {
                        deleteString(span);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        UiUtility.showThemeAlertDialog(alert, context, name);
        alert.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            public void onCancel(DialogInterface dialog)
            {
                // A cancelled dialog leaves the chip in place; only the cursor is restored.
                showCursor();
                setSelection(getText().length());
            }
        });
    }

    /**
     * Location chips are confirmed with a positive button instead of a list item. Cancelling goes
     * through onLocationDialogCancel.
     */
    private void showLocationDeleteDialog(final LocationClickableSpan span)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String name = span.locationModel.getName();
        builder.setTitle(name);
        // The lambda hands the span to deleteLocationChip, which swallows delete errors and
        // dismisses the dialog.
        builder.setPositiveButton(R.string.str_delete, (dialog, which) -> deleteLocationChip(span, dialog, which));
        AlertDialog alert = builder.create();
        UiUtility.showThemeAlertDialog(alert, context, name);
        alert.setOnCancelListener(di -> onLocationDialogCancel(di));
    }

    /**
     * Resource counterpart of the location dialog, with deleteResourceChip behind the button.
     */
    private void showResourceDeleteDialog(final ResourceClickableSpan span)
    {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String name = span.resourceModel.getName();
        builder.setTitle(name);
        builder.setPositiveButton(R.string.str_delete, (dialog, which) -> deleteResourceChip(span, dialog, which));
        AlertDialog alert = builder.create();
        UiUtility.showThemeAlertDialog(alert, context, name);
        alert.setOnCancelListener(di -> onResourceDialogCancel(di));
    }

    /**
     * Cancelling leaves the chip in place and puts the cursor back at the end, as the user-chip
     * dialog does.
     */
    private void onLocationDialogCancel(final DialogInterface dialogInterface){
        showCursor();
        setSelection(getText().length());
    }

    private void onResourceDialogCancel(final DialogInterface dialogInterface){
        showCursor();
        setSelection(getText().length());
    }

    /**
     * Deletes the location chip, printing any exception, and dismisses the dialog even when the
     * delete failed.
     */
    private void deleteLocationChip(LocationClickableSpan span,DialogInterface dialog, int which){
        try
        {
            deleteString(span);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    /** Delete on a location chip's confirmation, as AnswerDialogClickListener (kind 1) forwards it. */
    public static void onLocationChipDelete(OCCustomMultiAutoCompleteTextView view, LocationClickableSpan span,
                                            DialogInterface dialog, int which) {
        // Gives callers outside the view a way into the private delete path, with the same error
        // handling and dismissal.
        view.deleteLocationChip(span, dialog, which);
    }

    private void deleteResourceChip(ResourceClickableSpan span,DialogInterface dialog, int which){
        try
        {
            deleteString(span);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        dialog.dismiss();
    }

    private void showCursor()
    {
        setCursorVisible(true);
    }

    // Filters the active adapter with the given text.
    private void applyFilter(String filterText)
    {
        // Picks the filter by mode: location, resource, direct message, then the colleague,
        // conversation and project adapters, with coworkerAdapter as the last resort. When no
        // adapter is available for the mode, it returns without filtering. Filter.filter runs the
        // query on a worker thread and publishes the result later, so the list is not yet updated
        // when this returns.
        Filter filter;
        if (isLocation)
        {
            if (locationAdapter == null) return;
            filter = locationAdapter.getFilter();
            // While setSpannableText is rewriting the field, the query is replaced by an empty
            // string for this adapter.
            if (isSpannableUpdating) filterText = "";
        }
        else if (isResource)
        {
            if (resourceAdapter == null) return;
            filter = resourceAdapter.getFilter();
            if (isSpannableUpdating) filterText = "";
        }
        else if (isDirectMessage)
        {
            if (coworkerAdapter == null) return;
            filter = coworkerAdapter.getFilter();
            if (isSpannableUpdating) filterText = "";
        }
        else if (colleagueAdapter != null)
        {
            filter = colleagueAdapter.getFilter();
        }
        else if (conversationAdapter != null)
        {
            filter = conversationAdapter.getFilter();
        }
        else if (projectAdapter != null)
        {
            filter = projectAdapter.getFilter();
        }
        else
        {
            if (coworkerAdapter == null) return;
            filter = coworkerAdapter.getFilter();
            if (isSpannableUpdating) filterText = "";
        }
        // Filtering is asynchronous, so several quick calls may be coalesced by the Filter, with
        // the last query taking effect.
        filter.filter(filterText);
    }

    /* The following methods are replicated from TextView but not public there. */
    // Gets line for Y coordinate
    private int getLineAtY(TextView widget, float y) {
        // Account for padding as well
        float translatedY = Math.max(0, y - widget.getTotalPaddingTop());

        // Account for scrolling as well
        translatedY = Math.min(widget.getHeight() - widget.getTotalPaddingBottom() - 1,
                translatedY) + widget.getScrollY();

        return widget.getLayout().getLineForVertical((int) translatedY);
    }

    // Gets the offset at the X coordinate
    private int getOffsetForX(TextView widget, int line, float x) {
        float translatedX = getXInView(widget, x);
        // The line found from y and the clamped x give the character offset nearest to the touch
        // on that line.
        return widget.getLayout().getOffsetForHorizontal(line, translatedX);
    }

    // Gets the X position in the view
    private float getXInView(TextView widget, float x) {
        // A touch in the left padding clamps to 0, and one in the right padding to the last pixel
        // column before it; horizontal scroll is added afterwards.
        float translatedX = Math.max(0, x - widget.getTotalPaddingLeft());
        translatedX = Math.min(widget.getWidth() - widget.getTotalPaddingRight() - 1,
                translatedX) + widget.getScrollX();
        return translatedX;
    }

    // Gets the selection range
    private int[] getSelectionRange() {
        // getSelectionStart and getSelectionEnd return -1 when there is no selection; both are
        // clamped to 0 here.
        int start = getSelectionStart() < 0 ? 0 : getSelectionStart();
        int end = getSelectionEnd() >= 0 ? getSelectionEnd() : 0;
        return new int[]{start, end};
    }

    /**
     * Gets the offset for the position.
     *
     * @param widget your TextView
     * @param x      (in pixels) for single line.
     * @param y      (in pixels) for multiple lines.
     * @return The text offset of the position (rounded to nearest).
     */
    public int getOffsetForPosition(TextView widget, float x, float y) {
        // Before the first layout pass there is no Layout, so -1 is returned. trimOffset passes -1
        // through unchanged, and the span lookups then find nothing.
        if (widget.getLayout() == null) {
            return -1;
        } else {
            final int line = getLineAtY(widget, y);
            return getOffsetForX(widget, line, x);
        }
    }

    // Gets the start of the chip
    private int getChipStart(ClickableSpan span) {
        // getSpanStart and getSpanEnd return -1 for a span that is no longer attached to the
        // current text.
        return getSpannable().getSpanStart(span);
    }

    // Gets the end of the chip
    private int getChipEnd(ClickableSpan span) {
        return getSpannable().getSpanEnd(span);
    }

    // Checks whether any user chip is present.
    private boolean hasUserSpans() {
        // onSelectionChanged uses this to tell a chip field with the cursor at 0 from a field
        // without chips.
        return getSpannable().getSpans(0, getText().length(), UserClickableSpan.class).length > 0;
    }

    // Get the spans at a given text offset.
    private UserClickableSpan getUserSpanAt(int offset) {
        // Both ends of each chip are inclusive, so the offset just after a chip still counts as
        // that chip; where two chips touch, the one listed first wins.
        Spannable                spannable = getSpannable();
        UserClickableSpan[] spans     = spannable.getSpans(0, getText().length(), UserClickableSpan.class);
        for (int i = 0; i < spans.length; i++)
        {
            int       startPoint;
            int       endPoint;
            startPoint = getChipStart(spans[i]);
            endPoint = getChipEnd(spans[i]);
            // Because the end is included, a tap on the separator space right after a chip selects
            // that chip.
            if (offset >= startPoint && offset <= endPoint)
            {
                return spans[i];
            }
        }
        return null;
    }

    // Get the location span at a given text offset.
    private LocationClickableSpan getLocationSpanAt(int offset) {
        Spannable                spannable = getSpannable();
        LocationClickableSpan[] spans     = spannable.getSpans(0, getText().length(), LocationClickableSpan.class);
        for (int i = 0; i < spans.length; i++)
        {
            int       startPoint;
            int       endPoint;
            startPoint = getChipStart(spans[i]);
            endPoint = getChipEnd(spans[i]);
            if (offset >= startPoint && offset <= endPoint)
            {
                return spans[i];
            }
        }
        return null;
    }

    // Returns the offset if the character there is a space, else -1.
    private int spaceIndexAt(Editable text, int offset) {
        char c = text.charAt(offset);

        if (c == ' ') {
            return offset;
        } else {
            return -1;
        }
    }

    // Moves the offset back until it reaches a space or a chip, so that touching
    // a chip's text selects the whole chip.
    private int trimOffset(int offset) {
        // Example: "Ann Bob " with chips on 0..3 and 4..7 ignores the trailing space, giving
        // length 7. Offset 5 lies in "Bob" and is returned unchanged. In chip-less text "hello
        // world", offset 8 walks back to the space at 5. An offset that finds neither a space nor
        // a chip becomes -1.
        Editable text = getText();
        int length = text.length();

        // Ignore trailing spaces.
        for (int i = length - 1; i >= 0 && text.charAt(i) == ' '; i--) {
            length--;
        }
        // An offset at or past the trimmed end is returned unchanged, so taps in trailing blank
        // space do not walk back onto the last chip.
        if (offset >= length)
            return offset;
        while (offset >= 0
                && spaceIndexAt(text, offset) == -1
                && getUserSpanAt(offset) == null
                ) {
            offset--;
        }
        return offset;
    }


    /**
     * Appends chipText, which callers pass as the name plus a space, and turns the new part into a
     * location chip when the character before the cursor is that space. Returns the full text, or
     * "" when the model is null or a chip addition is already running.
     */
    public String addChip(CharSequence chipText, OfficeLocationModelLite locationModel)
    {

        String actualString = "";
        if (locationModel != null)
        {
            SpannableStringBuilder spannable = new SpannableStringBuilder(getText());

            spannable.append(chipText);

            /*
             * Setting the spannable
             */
            setSpannableText(spannable);

            /*
             * Now check if the entered text ends with a space. If it is, then
             * convert it to chip.
             */
            String enteredText = spannable.toString().toString();
            // setSpannableText just above calls resetFlags, which clears this flag.
            if (!isTextAdditionInProgress)
            {
                //Checking if the text is not of any chip.
                if (stringLength < (enteredText.length()) && !TextUtils
                        .isEmpty(enteredText.trim()))
                {
                    // If last text is previous to last chipped text.
                    int index = isContactAddedFromDb ? enteredText.length() : getSelectionEnd();
                    // getSelectionEnd() can return -1 when the text is set directly with setText
                    if (getSelectionEnd() <= 0) index = enteredText.length();
                    // After setSpannableText the cursor is at the end, so index is normally the
                    // new length; a cursor at 0 or below also falls back to the length.
                    if (index < 1) index = 1;
                    /*
                     * Check the last string until the space char ends. If it ends with space, we will
                     * consider it as a complete string. Otherwise, no conversion to chip.
                     */
                    String lastEnteredTxt = Character.toString(enteredText
                            .charAt(index - 1));
                    if (lastEnteredTxt.equals(" "))
                    {
                        /*
                         * Call addOrCheckSpannable to check string details for the string entered.
                         * Set flag as text addition in progress so as to avoid loop calling.
                         */
                        isTextAdditionInProgress = true;
                        // Example: an empty field plus "Main " gives index 5, and the character at
                        // 4 is the space, so addOrCheckSpannableLocation chips offsets 0..4.
                        addOrCheckSpannableLocation(getText(), index, locationModel);
                        isTextAdditionInProgress = false;
                    }
                }
                actualString = enteredText;
            }
        }
        return actualString;
    }

    /**
     * Resource version of addChip, with the same append, space check and return value, ending in
     * addOrCheckSpannableResource.
     */
    public String addChip(CharSequence chipText, ResourceModel resourceModel)
    {

        String actualString = "";
        if (resourceModel != null)
        {
            SpannableStringBuilder spannable = new SpannableStringBuilder(getText());

            spannable.append(chipText);

            /*
             * Setting the spannable
             */
            setSpannableText(spannable);

            /*
             * Now check if the entered text ends with a space. If it is, then
             * convert it to chip.
             */
            String enteredText = spannable.toString().toString();
            if (!isTextAdditionInProgress)
            {
                //Checking if the text is not of any chip.
                if (stringLength < (enteredText.length()) && !TextUtils
                        .isEmpty(enteredText.trim()))
                {
                    // If last text is previous to last chipped text.
                    int index = isContactAddedFromDb ? enteredText.length() : getSelectionEnd();
                    // getSelectionEnd() can return -1 when the text is set directly with setText
                    if (getSelectionEnd() <= 0) index = enteredText.length();
                    if (index < 1) index = 1;
                    /*
                     * Check the last string until the space char ends. If it ends with space, we will
                     * consider it as a complete string. Otherwise, no conversion to chip.
                     */
                    String lastEnteredTxt = Character.toString(enteredText
                            .charAt(index - 1));
                    if (lastEnteredTxt.equals(" "))
                    {
                        /*
                         * Call addOrCheckSpannable to check string details for the string entered.
                         * Set flag as text addition in progress so as to avoid loop calling.
                         */
                        isTextAdditionInProgress = true;
                        addOrCheckSpannableResource(getText(), index, resourceModel);
                        isTextAdditionInProgress = false;
                    }
                }
                actualString = enteredText;
            }
        }
        return actualString;
    }

    /**
     * User and project version of addChip; the flag check and the length check are folded into one
     * condition.
     */
    public String addChip(CharSequence chipText, MModel model) {

        String actualString = "";
        EngageUser user;
        Project project;
        if (model != null)
        {
            if (model.objectType == 0)
            {
                user = (EngageUser) model;
                SpannableStringBuilder spannable = new SpannableStringBuilder(getText());
                spannable.append(chipText);
                /*
                 * Setting the spannable
                 */
                setSpannableText(spannable);

                /*
                 * Now check if the entered text ends with a space. If it is, then
                 * convert it to chip.
                 */
                String enteredText = spannable.toString().toString();
                //Checking if the text is not of any chip.
                if (!isTextAdditionInProgress && stringLength < (enteredText.length()) && !TextUtils
                        .isEmpty(enteredText.trim()))
                {
                    // If last text is previous to last chipped text.
                    int index = isContactAddedFromDb ? enteredText.length() : getSelectionEnd();
                    // getSelectionEnd() can return -1 when the text is set directly with setText
                    if (getSelectionEnd() <= 0) index = enteredText.length();
                    if (index < 1) index = 1;
                    /*
                     * Check the last string until the space char ends. If it ends with space, we will
                     * consider it as a complete string. Otherwise, no conversion to chip.
                     */
                    String lastEnteredTxt = Character.toString(enteredText
                            .charAt(index - 1));
                    if (lastEnteredTxt.equals(" "))
                    {
                        /*
                         * Call addOrCheckSpannable to check string details for the string entered.
                         * Set flag as text addition in progress so as to avoid loop calling.
                         */
                        isTextAdditionInProgress = true;
                        // Example: "Ann " plus "Bob " gives "Ann Bob ", index 8 and a space at 7.
                        // addOrCheckSpannable then inserts a separating space after "Ann" and
                        // chips the range from offset 4 to 8.
                        addOrCheckSpannable(getText(), index, user);
                        isTextAdditionInProgress = false;
                    }
                }
                actualString = enteredText;
            }
            else if(model.objectType == 1)
            {
                project = (Project) model;
                SpannableStringBuilder spannable = new SpannableStringBuilder(getText());
                spannable.append(chipText);
                /*
                 * Setting the spannable
                 */
                setSpannableText(spannable);

                /*
                 * Now check if the entered text ends with a space. If it is, then
                 * convert it to chip.
                 */
                String enteredText = spannable.toString().toString();
                //Checking if the text is not of any chip.
                if (!isTextAdditionInProgress && stringLength < (enteredText.length()) && !TextUtils
                        .isEmpty(enteredText.trim()))
                {
                    // If last text is previous to last chipped text.
                    int index = isContactAddedFromDb ? enteredText.length() : getSelectionEnd();
                    // getSelectionEnd() can return -1 when the text is set directly with setText
                    if (getSelectionEnd() <= 0) index = enteredText.length();
                    if (index < 1) index = 1;
                    /*
                     * Check the last string until the space char ends. If it ends with space, we will
                     * consider it as a complete string. Otherwise, no conversion to chip.
                     */
                    String lastEnteredTxt = Character.toString(enteredText
                            .charAt(index - 1));
                    if (lastEnteredTxt.equals(" "))
                    {
                        /*
                         * Call addOrCheckSpannable to check string details for the string entered.
                         * Set flag as text addition in progress so as to avoid loop calling.
                         */
                        isTextAdditionInProgress = true;
                        addOrCheckSpannable(getText(), index, project);
                        isTextAdditionInProgress = false;
                    }
                }
                actualString = enteredText;
            }
        }
        return actualString;
    }

    /**
     * Matches by id, ignoring case. Chip models with an empty id never match, and a null argument
     * or no match returns null, which deleteString ignores.
     */
    public LocationClickableSpan getModelChip(OfficeLocationModelLite locationModelLite)
    {
        if (locationModelLite != null)
        {
            OfficeLocationModelLite chipModel;
            String    id;
            Spannable                    spannable = getSpannable();
            LocationClickableSpan[] spans     = spannable.getSpans(0, getText().length(), LocationClickableSpan.class);
            for (int i = 0; i < spans.length; i++)
            {
                LocationClickableSpan span = spans[i];
                chipModel = span.locationModel;
                id = chipModel.getId();
                if (id.length() > 0 && id.equalsIgnoreCase(locationModelLite.getId()))
                {
                    return span;
                }
            }
        }
        return null;
    }

    /**
     * Resource chips are matched by id, ignoring case, under the same empty-id and null rules as
     * locations.
     */
    public ResourceClickableSpan getModelChip(ResourceModel resourceModel)
    {
        if (resourceModel != null)
        {
            ResourceModel            chipModel;
            String                   id;
            Spannable                spannable = getSpannable();
            ResourceClickableSpan[] spans     = spannable.getSpans(0, getText().length(), ResourceClickableSpan.class);
            for (int i = 0; i < spans.length; i++)
            {
                ResourceClickableSpan span = spans[i];
                chipModel = span.resourceModel;
                id = chipModel.getId();
                if (id.length() > 0 && id.equalsIgnoreCase(resourceModel.getId()))
                {
                    return span;
                }
            }
        }
        return null;
    }

    /**
     * Users are matched by email, ignoring case, among user chips only; projects are matched by id
     * among project chips only. An empty or null key on a chip never matches.
     */
    public UserClickableSpan getModelChip(MModel model) {
        UserClickableSpan span;
        EngageUser user;
        Spannable                spannable;
        if (model != null)
        {

            if (model.objectType == 0)
            {
                user = (EngageUser) model;
                spannable = getSpannable();
                span = null;
                UserClickableSpan[] spans = spannable.getSpans(0, getText().length(), UserClickableSpan.class);
                String emailId;
                for (int i = 0; i < spans.length; i++)
                {
                    span = spans[i];
                    if(span.model.objectType == 0)
                    {
                        emailId = ((EngageUser)span.model).emailId;
                    }else
                    {
                        emailId = "";
                    }
                    // A project chip yields an empty email, so it can never match a user.
                    if (emailId != null && emailId.length() > 0 && emailId
                            .equalsIgnoreCase(user.emailId))
                    {
                        return span;
                    }
                }
            }
            else if (model.objectType == 1)
            {
                Project project = (Project) model;
                String      id;
                spannable = getSpannable();
                span = null;
                UserClickableSpan[] spans = spannable.getSpans(0, getText().length(), UserClickableSpan.class);
                for (int i = 0; i < spans.length; i++)
                {
                    span = spans[i];
                    if (span.model.objectType == 1)
                    {
                        id = ((Project) span.model).id;
                    }
                    else
                    {
                        id = "";
                    }
                    if (id != null && id.length() > 0 && id.equalsIgnoreCase(project.id))
                    {
                        return span;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the trimmed text typed after the last chip: "jo" from "Ann jo" with lastChipIndex 4.
     * It is empty when lastChipIndex is -1, the field is empty, or the cursor sits before the end
     * of the chips; the cursor test also keeps the substring start within the text.
     */
    public String getNonChipText()
    {
        if (lastChipIndex != -1 && !getText().toString().isEmpty() && lastChipIndex <= getSelectionEnd())
        {
            return getText().toString().substring(lastChipIndex).trim();
        }
        return "";
    }

    /**
     * Collects the models behind user and project chips and adds one more user for a valid email
     * typed after them. That extra user is also put into Cache.selectedComposeUsers.
     */
    public ArrayList<MModel> getSelectedModels()
    {
        ArrayList<MModel> models = new ArrayList<>();
        Spannable str = getSpannable();
        int length = getText().length();
        UserClickableSpan[] spans = str.getSpans(0, length, UserClickableSpan.class);
        /*
         * Get the length of the chipped text so that the remaining text can be checked for an
         * email address.
         */
        int len = 0;
        for (int i = 0; i < spans.length; i++)
        {
            UserClickableSpan span      = spans[i];
            MModel          model     = span.model;
            String          modelName = "";
            if (model.objectType == 0)
            {
                modelName = ((EngageUser) model).name;
            }
            else if (model.objectType == 1)
            {
                modelName = ((Project) span.model).name;
            }
            // len estimates where free text starts from the names plus one separator each, as
            // lastChipIndex does: chips "Ann" and "Bob" give 8. It assumes each chip's text is its
            // model's name.
            len = len + modelName.toString().length() + 1;

            // Chips whose id is "-12" count toward len but are not returned.
            if (!(((MModel) span.model).id.equals("-12")))
            {
                models.add(span.model);
            }
        }

        // The tail is checked only when there is text past len and the cursor is not exactly at
        // len, and only the tail's last word is tested as an address.
        if (len != getSelectionEnd() && len < getText().toString().length())
        {
            String strEmail = getText().toString().substring(len).trim();
            if (strEmail.contains(" ")) strEmail = strEmail.substring(strEmail.lastIndexOf(" ")).trim();
            if (Utility.isValidEmail(strEmail))
            {
                // Each call creates a new user with the next temporary id, even for an address
                // seen in an earlier call.
                EngageUser user = new EngageUser(Constants.tempColleagueId -- + "", strEmail);
                user.emailId = strEmail;
                user.presence = 2;
                user.presenceStr = "Offline";
                user.isOutOfNetwork = true;
                user.userType = "";
                Cache.selectedComposeUsers.put(strEmail, user.name);
                models.add(user);
            }

        }
        return models;
    }

    /**
     * Same collection as getSelectedModels, but a typed address is first looked up among cached
     * colleagues. A colleague that is found is registered in Cache.selectedComposeUsers; an
     * unknown address yields a new user that is returned but not registered.
     */
    public ArrayList<MModel> getSelectedUsersForMA()
    {
        ArrayList<MModel> models = new ArrayList<>();
        Spannable str = getSpannable();
        int length = getText().length();
        UserClickableSpan[] spans = str.getSpans(0, length, UserClickableSpan.class);
        /*
         * Get the length of the chipped text so that the remaining text can be checked for an
         * email address.
         */
        int len = 0;
        for (int i = 0; i < spans.length; i++)
        {
            UserClickableSpan span      = spans[i];
            MModel          model     = span.model;
            String          modelName = "";
            if (model.objectType == 0)
            {
                modelName = ((EngageUser) model).name;
            }
            else if (model.objectType == 1)
            {
                modelName = ((Project) span.model).name;
            }
            len = len + modelName.toString().length() + 1;

            if (!(((MModel) span.model).id.equals("-12")))
            {
                models.add(span.model);
            }
        }

        if (len != getSelectionEnd() && len < getText().toString().length())
        {
            String strEmail = getText().toString().substring(len).trim();
            if (strEmail.contains(" ")) strEmail = strEmail.substring(strEmail.lastIndexOf(" ")).trim();
            if (Utility.isValidEmail(strEmail))
            {
                // The static lookup is called directly here, bypassing the overridable
                // getColleagueFromEmailID hook.
                EngageUser colleague = MAColleaguesCache.getColleagueFromEmailID(strEmail);
                if (colleague != null)
                {
                    Cache.selectedComposeUsers.put(colleague.emailId, colleague.name);
                }
                else
                {
                    colleague = new EngageUser(Constants.tempColleagueId-- + "", strEmail.trim());
                    colleague.emailId = strEmail.trim();
                }
                models.add(colleague);
            }

        }
        return models;
    }

    /**
     * Protected accessors for the static selection maps. They return the live maps, which
     * deleteFromHashMap clones before iterating.
     */
    protected HashMap<String, String> getSeletcedUserHashMap(){
            return Cache.selectedComposeUsers;
    }

    protected HashMap<String, OfficeLocationModelLite> getSeletcedLocationHashMap(){
        return Cache.selectedLocation;
    }

    protected HashMap<String,ResourceModel> getSeletcedResourceHashMap()
    {
        return Cache.selectedResources;
    }
    
    protected HashMap<String, String> getSeletcedProjectHashMap(){
        return Cache.selectedProjects;
    }

    /**
     * Returns the live Editable, so spans read from it reflect the current text.
     */
    public Spannable getSpannable() {
        return getText();
    }

    public Spannable setSpannable(String text) {
        return getText();
    }
    

    /**
     * Tokenizer in the MultiAutoCompleteTextView style. Tokens are split on spaces only; commas
     * are never looked at.
     */
    public class CustomCommaTokenizer implements MultiAutoCompleteTextView.Tokenizer
    {

        @Override
        public int findTokenStart(CharSequence text, int current) {
            // Walks back to just after the previous space, then skips spaces forward: in "Ann jo"
            // with current 6, it returns 4.
            int i = current;
            while (i > 0 && text.charAt(i - 1) != ' ') {
                i--;
            }
            while (i < current && text.charAt(i) == ' ') {
                i++;
            }
            return i;
        }

        @Override
        public int findTokenEnd(CharSequence text, int current) {
            // Returns the index of the next space at or after current, or the length: in "Ann jo"
            // from 4, it returns 6.
            int i    = current;
            int       len  = text.length();
            while (i < len)
            {
                if (text.charAt(i) == ' ') return i;
                else i++;
            }
            return len;
        }

        @Override
        public CharSequence terminateToken(CharSequence text)
        {
            // Appends one space to a completed token, so "Ann" becomes "Ann ".
            int i = text.length();
            while (i > 0 && text.charAt(i - 1) == ' ')
            {
                i--;
            }
            if (i > 0 && text.charAt(i - 1) == ' ')
            {
                return text.subSequence(0, text.length() - 1);
            }
            else
            {
                if (text instanceof Spanned)
                {
                    // For Spanned input, the spans are copied onto the new string so that chip
                    // spans survive the added space.
                    SpannableString sp = new SpannableString(text + " ");
                    TextUtils.copySpansFrom((Spanned) text, 0, text.length(), Object.class, sp, 0);
                    return sp;
                }
                else
                {
                    return text + " ";
                }
            }
        }
    }

    /**
     * Returns the watcher flags to their idle values. setSpannableText calls this before every
     * rewrite, so flags raised earlier in a path are cleared by any text update.
     */
    public void resetFlags()
    {
        isContactAddedFromDb = false;
        isTextAdditionInProgress = false;
        checkValidation = true;
        changeBeforeIndex = true;
    }

    /**
     * Central text writer. It replaces the text with the watcher detached, moves the cursor to the
     * end and recomputes lastChipIndex from the spans of the current mode. When that mode has no
     * chips left, its selection maps are cleared, adapters refreshed, and the count callback told
     * if the new text is empty.
     */
    public void setSpannableText(Spannable spannableString)
    {
        resetFlags();
        isSpannableUpdating = true;
        removeTextChangedListener(textWatcher);
        setText(spannableString);
        // Whitespace-only text is reset to "" so that an empty-looking field really is empty.
        if (TextUtils.isEmpty(getText().toString().trim())) setText("");
        isSpannableUpdating = false;
        addTextChangedListener(textWatcher);
        showCursor();
        setSelection(getText().toString().length());
        if (isLocation)
        {
            LocationClickableSpan[] locationClickableSpans = spannableString.getSpans(0, spannableString.length(), LocationClickableSpan.class);
            if (locationClickableSpans.length == 0)
            {
                // With no chips, lastChipIndex 0 means all remaining text counts as query text.
                lastChipIndex = 0;
                if (spannableString.length() == 0) setSelection(lastChipIndex);
                Cache.selectedLocation.clear();
                if (locationAdapter != null)
                {
                    locationAdapter.notifyDataSetChanged();
                    if (TextUtils.isEmpty(getText().toString().trim())) applyFilter("");
                }
                if (countChangeCallback != null && spannableString.length() == 0)
                    countChangeCallback.userCountChange();
                return;
            }
            int locationIndex = 0;
            // Example: locations named "Main" and "North Wing" give 4 + 1 + 10 + 1 = 16.
            for (int i = 0, length = locationClickableSpans.length; i < length; i++)
            {
                LocationClickableSpan span = locationClickableSpans[i];
                locationIndex = (locationIndex + span.locationModel.getName().trim().length()) + 1;
            }
            lastChipIndex = locationIndex;
        }
        else if(isResource)
        {
            ResourceClickableSpan[] resourceClickableSpans = spannableString.getSpans(0, spannableString.length(),ResourceClickableSpan.class);
            if(resourceClickableSpans.length == 0)
            {
                lastChipIndex = 0;
                if (spannableString.length() == 0) setSelection(lastChipIndex);
                Cache.selectedResources.clear();
                if(resourceAdapter != null)
                {
                    resourceAdapter.notifyDataSetChanged();
                    if(TextUtils.isEmpty(getText().toString().trim()))
                        applyFilter("");
                }
                if(countChangeCallback != null && spannableString.length()==0)
                    countChangeCallback.userCountChange();
                return;

            }
            int position = 0;
            for(int i = 0, length = resourceClickableSpans.length; i < length; i++)
            {
                ResourceClickableSpan span = resourceClickableSpans[i];
                position = (position + span.resourceModel.getName().trim().length()) + 1;
            }
            lastChipIndex = position;

        }
        else
        {
            // In user mode, users, projects and locations are all cleared when no
            // UserClickableSpan remains, since user and project chips share that span type.
            UserClickableSpan[] userClickableSpans = spannableString.getSpans(0, spannableString.length(), UserClickableSpan.class);
            if (userClickableSpans.length == 0)
            {
                lastChipIndex = 0;
                if (spannableString.length() == 0) setSelection(lastChipIndex);
                Cache.selectedComposeUsers.clear();
                Cache.selectedProjects.clear();
                Cache.selectedLocation.clear();
                updateQuickContactList();
                if(isDirectMessage) {
                    if (coworkerAdapter != null) {
                        coworkerAdapter.notifyAdapters();
                        if (TextUtils.isEmpty(getText().toString().trim()))
                            applyFilter("");
                    }
                } else {
                    if (colleagueAdapter != null)
                    {
                        colleagueAdapter.notifyDataSetChanged();
                        if (TextUtils.isEmpty(getText().toString().trim()))
                            applyFilter("");
                    }
                    else if (conversationAdapter != null)
                    {
                        conversationAdapter.notifyDataSetChanged();
                        if(TextUtils.isEmpty(getText().toString().trim()))
                            applyFilter("");
                    }
                    else if(projectAdapter != null)
                    {
                        projectAdapter.notifyDataSetChanged();
                        if(TextUtils.isEmpty(getText().toString().trim()))
                            applyFilter("");
                    }
                }
                if (countChangeCallback != null && spannableString.length() == 0)
                    countChangeCallback.userCountChange();
                return;
            }

            int charStartIndex = 0;
            for (int i = 0, length = userClickableSpans.length; i < length; i++)
            {
                UserClickableSpan span = userClickableSpans[i];
                String spanTxt = "";
                if(span.model.objectType == 0)
                {
                    spanTxt = ((EngageUser)span.model).name;
                }else if(span.model.objectType == 1)
                {
                    spanTxt = ((Project)span.model).name;
                }
                // Only the names are summed, so the result matches the text only while each chip's
                // text is its name followed by one separator.
                charStartIndex = (charStartIndex + spanTxt.trim().length()) + 1;
            }
            lastChipIndex = charStartIndex;
        }
        Log.v("CustomTextView","setSpannableTextlastChipIndex::"+lastChipIndex);
    }

    public void setCountChangeListener(IUserCountChangeCallback countChangeCallback) {
        this.countChangeCallback = countChangeCallback;
    }

    /**
     * Copies the list into this view's own list and sets the coworker adapter, which
     * direct-message mode and the last-resort branch of applyFilter use.
     */
    public void setCustomAdapter(AddCoworkerListAdapter coworkerListAdapter, ArrayList<MModel> modelList) {
        this.modelList.clear();
        this.modelList.addAll(modelList);
        this.coworkerAdapter = coworkerListAdapter;
    }

    /**
     * Keeps the caller's list object itself, replacing the field. colleagueAdapter comes first
     * among the list adapters for refresh and filtering.
     */
    public void setData(MASelectColleagueExpandableListAdapter colleagueAdapter, ArrayList<MModel> modelList) {
        this.colleagueAdapter = colleagueAdapter;
        this.modelList = modelList;
    }

    public void setData(SelectConversationExpandableListAdapter conversationAdapter, ArrayList<MModel> modelList) {
        this.conversationAdapter = conversationAdapter;
        this.modelList = modelList;
    }

    /**
     * Copies the projects into the current modelList. projectAdapter is used only when neither the
     * colleague nor the conversation adapter is set.
     */
    public void setData(SelectProjectRecyclerAdapter projectRecyclerAdapter, List<Project> projectlist){
        this.projectAdapter = projectRecyclerAdapter;
        this.modelList.clear();
        this.modelList.addAll(projectlist);
    }

    /**
     * Keeps the caller's list object. The adapter may be null, in which case location mode skips
     * refreshes and filtering.
     */
    public void setData(@Nullable LocationAdapterLite locationAdapter , @NotNull ArrayList<OfficeLocationModelLite> list){
        this.locationAdapter = locationAdapter;
        this.locationList = list;
    }

    /**
     * Copies the resources into this view's own list and sets the adapter used throughout resource
     * mode.
     */
    public void setData(ResourceReservationAdapter resourceAdapter, ArrayList<ResourceModel> modelList)
    {
        this.resourceList.clear();
        this.resourceList.addAll(modelList);
        this.resourceAdapter = resourceAdapter;
    }

    public void setIsDirectMessage(boolean isDirectMessage) {
        this.isDirectMessage = isDirectMessage;
    }

    public void setIsLocation(boolean isLocation)
    {
        this.isLocation = isLocation;
    }

    public void setIsResource(boolean isResource)
    {
        this.isResource = isResource;
    }

    /**
     * Inclusive ends, as in getUserSpanAt: the offset right after a resource chip still selects
     * it.
     */
    private OCCustomMultiAutoCompleteTextView.ResourceClickableSpan getResourceSpanAt(int offset)
    {
        Spannable                spannable = getSpannable();
        ResourceClickableSpan[] spans     = spannable.getSpans(0, getText().length(), ResourceClickableSpan.class);
        for(int i = 0; i < spans.length; i++)
        {
            int       startPoint;
            int       endPoint;
            startPoint = getChipStart(spans[i]);
            endPoint = getChipEnd(spans[i]);
            if(offset >= startPoint && offset <= endPoint)
            {
                return spans[i];
            }
        }
        return null;
    }


    /**
     * Marks a resource chip's range and holds its model. onClick is empty because taps arrive
     * through the gesture detector. updateDrawState replaces the default link colour and underline
     * with a transparent colour, so what shows is the ImageSpan's bitmap.
     */
    public class ResourceClickableSpan extends ClickableSpan
    {
        ResourceModel resourceModel;
        
        public ResourceClickableSpan(ResourceModel resourceModel)
        {
            this.resourceModel = resourceModel;
        }
        
        public void onClick(View textView)
        {
        }

        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(Color.TRANSPARENT);
            ds.setUnderlineText(false);
        }

    }

    /**
     * Location counterpart of ResourceClickableSpan, with the same empty click handler and
     * transparent drawing.
     */
    public class LocationClickableSpan extends ClickableSpan
    {
        OfficeLocationModelLite locationModel;

        public LocationClickableSpan(OfficeLocationModelLite locationModel)
        {
            this.locationModel = locationModel;
        }

        public void onClick(View textView)
        {
        }

        public void updateDrawState(TextPaint ds)
        {
            ds.setColor(Color.TRANSPARENT);
            ds.setUnderlineText(false);
        }

    }

    // Clickable span that keeps the model of the chip
    public class UserClickableSpan extends ClickableSpan
    {

        /**
         * Either an EngageUser (objectType 0) or a Project (objectType 1); each lookup here
         * branches on objectType before casting.
         */
        MModel model;

        public UserClickableSpan(MModel model)
        {
            this.model = model;
        }

        public void onClick(View textView)
        {
        }

        public void updateDrawState(TextPaint ds) {

            ds.setColor(Color.TRANSPARENT);
            ds.setUnderlineText(false);
        }

    }

    /*
     * Creates the chip drawable for the given text
     */
    private BitmapDrawable createChipDrawable(String text) {
        // Builds a chip bitmap from R.layout.textview: the name, a close icon at the end and a
        // stroked background. The casts require the layout's background to be a GradientDrawable.
        // FileUtility renders the view into the BitmapDrawable that is returned.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.textview, null);
        textView.setText(text);
        Drawable closeIcon = context.getResources().getDrawable(R.drawable.close_coworker);
        closeIcon.setColorFilter(KUtility.INSTANCE.geColorFilter(Color.parseColor("#777777"), BlendModeCompat.SRC_IN));
        GradientDrawable bgShape = (GradientDrawable)textView.getBackground();
        bgShape.setColor(context.getResources().getColor(R.color.chip_bg_color));
        // The stroke is 3 pixels wide, in the same colour as the icon filter.
        bgShape.setStroke(3, Color.parseColor("#777777"));
        if(isDirectMessage) {
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, closeIcon , null);
        } else {
            // Direct-message chips use black text on the chip colour. Otherwise, app type 6 gets
            // white text on black, and other apps get black text on the chip colour.
            if (EngageApp.getAppType() == 6) {
                textView.setTextColor(Color.WHITE);
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,  closeIcon , null);
                bgShape = (GradientDrawable) textView.getBackground();
                bgShape.setColor(context.getResources().getColor(R.color.black));
            } else {
                textView.setTextColor(context.getResources().getColor(R.color.black));
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null,  closeIcon , null);
                bgShape = (GradientDrawable) textView.getBackground();
                bgShape.setColor(context.getResources().getColor(R.color.chip_bg_color));
            }
        }
        return (BitmapDrawable) FileUtility.extractBitmapFromTextView(context.getResources(), textView);
    }



    /**
     * Turns on the invite check that onTextChanged applies to unknown addresses.
     */
    public void updateFromInviteFlag(boolean updateFlag) {
        isFromInvite=updateFlag;
    }

    /**
     * Tells the user that an unknown address cannot be invited, with a different message when
     * inviteOtherEmployeesAccess is "M". OK removes the typed address through
     * replaceRangeWithChip.
     */
    public void showUnauthorizeToInviteDialog(final int start,final int end,final String text) {
        String message= context.getString(R.string.error_not_authorized_to_invite);
        if(Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("M")){
            message= context.getString(R.string.error_not_authorized_to_invite_moderate);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.customMaterialDialogNoTiitle);
        builder.setMessage(message);
        // Not cancelable, so back and outside touches do not close the dialog and the typed text
        // stays until OK is pressed.
        builder.setCancelable(false);
        builder.setPositiveButton(context.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                replaceRangeWithChip(start,end,text);
            }
        });
        AlertDialog  alertDialog = builder.create();
        UiUtility.showThemeAlertDialog(alertDialog, context, null);
    }

    /**
     * Removes the typed text between start and end. start -1 clears the field and the user
     * selection. Otherwise a range at offset 0 is deleted outright, while a later range, together
     * with the character before it, becomes one space: "Ann jo " with start 4 and end 7 becomes
     * "Ann ".
     */
    private void replaceRangeWithChip(int start, int end,String text) {
        if(start == -1) {
            changeBeforeIndex = true;
            setText("");
            Cache.selectedComposeUsers.clear();
            applyFilter("");
            updateQuickContactList();
        } else {
            if (text.trim().length() == 0) {
                if (start < getText().length() && end > start) {
                    isTextAdditionInProgress = true;
                    // The two branches differ only here. A whitespace-only word turns
                    // changeBeforeIndex off, and setSpannableText turns it back on through
                    // resetFlags.
                    changeBeforeIndex = false;
                    removeTextChangedListener(textWatcher);
                    Editable spannable = getText();
                    // Editable.replace edits the field's own text in place and returns it. The
                    // result is then written back through setSpannableText, which recomputes
                    // lastChipIndex and resets the flags.
                    spannable =  start == 0 ? spannable.replace(start, end, "") : spannable.replace(start - 1, end, " ") ;
                    addTextChangedListener(textWatcher);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                    setSpannableText(spannableStringBuilder);
                    /*
                     * Set last chip added index so as to get the index is case if the
                     * user edits the text on previous chip.
                     */
                    lastChipIndex = getText().toString().length();
                }

            } else {

                if (start < getText().length() && end > start) {
                    isTextAdditionInProgress = true;
                    changeBeforeIndex = true;
                    removeTextChangedListener(textWatcher);
                    Editable spannable = getText();
                    spannable =  start == 0 ? spannable.replace(start, end, "") : spannable.replace(start - 1, end, " ") ;
                    addTextChangedListener(textWatcher);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spannable);
                    setSpannableText(spannableStringBuilder);
                    /*
                     * Set last chip added index so as to get the index is case if the
                     * user edits the text on previous chip.
                     */
                    lastChipIndex = getText().toString().length();
                }
            }
        }

    }

    /**
     * Called after selections are cleared or removed. It does nothing here, so a subclass can
     * override it to react to the change.
     */
    public void updateQuickContactList() {

    }

    /**
     * Stores the choice read in onMAMCreateInputConnection; it takes effect the next time the
     * keyboard connects to this view.
     */
    public void showNextinIME(boolean showNext) {
        this.showNextKey = showNext;
    }
}
