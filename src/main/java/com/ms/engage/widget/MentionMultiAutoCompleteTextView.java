/*
 * An editable text view that opens a suggestion list when the user types '@' or '#', and turns the
 * chosen colleague, team or hashtag into a styled MentionSpan. The TextWatcher's onTextChanged
 * finds the trigger nearest before the cursor and loads a list from the static caches into the
 * MentionPickerAdapter through updateQuickContactList or updateHashTagList. It then filters that
 * list by the typed token. A click on a row reaches onClick, and insertMention finds the token
 * bounds, swaps in the display text and attaches the span. beforeTextChanged and normalizeSpans
 * together give mentions a two-step backspace delete, and every edit the view makes to itself is
 * wrapped in detachTextWatcher/attachTextWatcher so the watcher does not react to it.
 */
package com.ms.engage.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.Layout;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Filter;
import android.widget.MultiAutoCompleteTextView;

import androidx.core.content.ContextCompat;

import com.chinalwb.are.AREditText;
import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.mentions.MentionSpan;
import com.ms.engage.mentions.Mentionable;
import com.ms.engage.mentions.MentionsEditable;
import com.ms.engage.model.HashtagModel;
import com.ms.engage.mentions.MentionModel;
import com.ms.engage.ui.MentionPickerAdapter;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;

import java.util.ArrayList;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;

/**
 * The view registers itself as the click listener for suggestion rows, and relies on inherited
 * auto-complete calls such as setTokenizer, getAdapter, dismissDropDown and replaceText.
 */
public class MentionMultiAutoCompleteTextView extends AREditText implements View.OnClickListener {

    private Context mContext;
    public LayoutInflater layoutInflater;
    private MentionTokenizer mentionTokenizer;
    private HashTagTokenizer hashTagTokenizer;
    /**
     * Picks which formula updateDropDownOffset uses to place the list; changed through
     * setComposeView.
     */
    boolean isComposeView = true;
    private OnClickListener clickListener;
    /**
     * Set to true on every change the watcher sees; nothing in this class resets it.
     */
    public boolean isDirty = false;
    /**
     * Gates all '#' handling in onTextChanged; init sets it from Utility.isServerVersion14_2.
     */
    public boolean isHashFilter = false;
    /**
     * When false, text containing '@' never opens the mention list and instead falls through to
     * the '#' check.
     */
    public boolean isMentionEnable = true;
    /**
     * Extra pixels added to the drop-down vertical offset; init replaces the starting 10 with 6dp
     * converted to pixels.
     */
    public int dp_2 = 10;
    /**
     * Text length at the last filter pass; onTextChanged refilters only when the length differs,
     * so a same-length replacement just clears the list.
     */
    private int lastTextLength = 0;

    /* synchronization lock object for setting the text */
    private final Object lock = new Object();

    /**
     * Every constructor ends in init, so the view behaves the same whether built in code or
     * inflated from XML.
     */
    public MentionMultiAutoCompleteTextView(Context context) {
        super(context);
        init(context);
    }

    public MentionMultiAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MentionMultiAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        mContext = context;
        layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run before any text is set, so that getText returns a MentionsEditable;
        // getMentionsText casts to that type.
        setEditableFactory(MentionsEditableFactory.getInstance());
        // A threshold of 1 lets a single typed character after the trigger start completion.
        setThreshold(1);
        mentionTokenizer = new MentionTokenizer();
        hashTagTokenizer = new HashTagTokenizer ();
        // Only the mention tokenizer is registered with the view; insertMention calls the hashtag
        // tokenizer directly.
        setTokenizer(mentionTokenizer);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT
                | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        this.setSingleLine(false);
        // The watcher stays attached except while the view edits its own text.
        addTextChangedListener(textWatcher);
        setDropDownBackgroundDrawable( ContextCompat.getDrawable(context,R.drawable.popup_window_shadow_bg));
        int width = UiUtility.getDisplayPixelWidth(context); // get device width
        // Divides before multiplying, so a 1080px screen gives 1080 / 3 * 2 = 720px.
        setDropDownWidth(width / 3 * 2); // set drop down width to 2/3 of device width.

        dp_2 = UiUtility.dpToPx(context, 6f);
        isHashFilter = Utility.isServerVersion14_2(context);
        // Kept so getClickListener can hand this view out as the row listener.
        clickListener = this;
    }

    /**
     * Returns this view, so other code can attach it to row views and route their clicks to
     * onClick.
     */
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Reacts only when the clicked view has a mention_layout_id child tagged with a MentionModel,
     * but takes the item from the clicked view's own tag. An item named "-100" is ignored and the
     * list stays open.
     */
    @Override
    public void onClick(View v) {
        if (v.findViewById(R.id.mention_layout_id).getTag() != null && v.findViewById(R.id.mention_layout_id).getTag() instanceof MentionModel) {
            final MentionModel item = (MentionModel) v.getTag();
            if (!item.getName().equals("-100")) {
                insertMention(item);
                dismissDropDown();
            }
        }
    }

    /**
     * Replaces the typed trigger and token with the item's display text and a MentionSpan, then
     * resets the suggestion list. The cursor position is read before any edit, so it marks the end
     * of the typed token.
     */
    private void insertMention(MentionModel item) {
        if (mentionTokenizer == null){
            return;
        }

        Editable editableText = getEditableText();
        final int cursorPosition = getSelectionStart();
        int tokenStart = 0;
        int tokenEnd = 0;
        boolean isHashTagCase = false;
        // The choice uses the last '#' in the whole text, not the one before the cursor. For "hi
        // @jo #pr" the tail "#pr" has no '@', so the hashtag tokenizer is used. For "#x @jo" the
        // tail contains '@', so the mention tokenizer is used.
        if (editableText.toString().contains("#")) {
            String sub = editableText.toString().substring(editableText.toString().lastIndexOf("#"));
            if (sub.contains("#") && !sub.contains("@")){
                tokenStart = hashTagTokenizer.findTokenStart(editableText, cursorPosition);
                isHashTagCase = true;
            }else {
                tokenStart = mentionTokenizer.findTokenStart(editableText, cursorPosition);
            }
        } else {
            tokenStart = mentionTokenizer.findTokenStart(editableText, cursorPosition);
        }
        // The tokenizers return the index just after the trigger, so this steps onto the trigger
        // itself. In "hi @jo" with the cursor at 6, findTokenStart gives 4 and this gives 3, the
        // '@'.
        tokenStart--;
        Character charObj = null;
        int firstTokenPositionOfMention = tokenStart;
        if (isHashTagCase) {
            // Walks left and keeps the leftmost trigger within the same run of characters without
            // spaces, stopping at the first space or newline once a trigger has been seen. For
            // "x@@jo" the start becomes 1. If no trigger is met, the start stays at the
            // decremented value, which may be -1; the check below rejects that.
            while (tokenStart >= 0) {
                Character currentCharacter = editableText.toString().charAt(tokenStart);
                if (currentCharacter == '#') {
                    firstTokenPositionOfMention = tokenStart;
                    charObj = currentCharacter;
                } else if (charObj != null && charObj == '#' && (currentCharacter == '\n' || currentCharacter == ' ')) {
                    firstTokenPositionOfMention = tokenStart + 1;
                    break;
                }
                tokenStart--;
            }
        } else {
            while (tokenStart >= 0) {
                Character currentCharacter = editableText.toString().charAt(tokenStart);
                if (currentCharacter == '@') {
                    firstTokenPositionOfMention = tokenStart;
                    charObj = currentCharacter;
                } else if (charObj != null && charObj == '@' && (currentCharacter == '\n' || currentCharacter == ' ')) {
                    firstTokenPositionOfMention = tokenStart + 1;
                    break;
                }
                tokenStart--;
            }
        }
        // The end is the cursor itself, clamped to 0, so any text after the cursor is kept.
        tokenEnd = mentionTokenizer.findTokenEnd(editableText, cursorPosition);

        // Skips the whole insertion when the bounds are empty or out of range, so a bad start such
        // as -1 never reaches replace.
        if (firstTokenPositionOfMention >= 0 && (firstTokenPositionOfMention < tokenEnd) && tokenEnd <= editableText.length()) {
            String text = "";
            MentionSpan span = null;
            // The model's object picks the span and its text. Users and projects missing from
            // their caches are added and marked as lacking details. Any object that is neither a
            // hashtag nor a user is cast to Project.
            if (item.getObj() instanceof HashtagModel) {
                final HashtagModel hashtagModel = (HashtagModel) item.getObj();
                span = new MentionSpan(getContext(), hashtagModel);
                text = hashtagModel.name;
            } else if (item.getObj() instanceof EngageUser) {
                EngageUser colleague = (EngageUser) item.getObj();

                if (MAColleaguesCache.getColleague(colleague.id) == null) {
                    MAColleaguesCache.addColleaguetoMaster(colleague);
                    colleague.isDetailsAvailable = false;
                }
                span = new MentionSpan (getContext(), colleague);
                text = colleague.getPrimaryText();
            } else {
                Project project = (Project) item.getObj();

                if (project != null) {
                    if (MATeamsCache.getProject(project.id) == null) {
                        MATeamsCache.addProject(project);
                        project.isDetailsAvailable = false;
                    }
                }

                span = new MentionSpan (getContext(), project);
                text = project != null ? project.getPrimaryText() : "";
            }


            // Without detaching, the replace below would rerun the filter and delete logic on text
            // the view wrote itself.
            detachTextWatcher();
            // For "hi @jo" with first = 3 and end = 6, inserting "John Smith" gives a span over
            // 3..13.
            editableText.replace(firstTokenPositionOfMention, tokenEnd, text);
            int spanEnd = firstTokenPositionOfMention + text.length();

            if (firstTokenPositionOfMention >= 0 && spanEnd > firstTokenPositionOfMention && spanEnd <= editableText.length()) {
                editableText.setSpan(span, firstTokenPositionOfMention, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            Selection.setSelection(editableText, firstTokenPositionOfMention + text.length());
            // Because appendSpace is true, this appends one space to the end of the whole text,
            // moves the cursor to the end, and rewrites any span whose text differs from its
            // display string.
            normalizeSpans(editableText, true);
            attachTextWatcher();

            // Restarting input makes the keyboard drop any composing state that still refers to
            // the replaced characters.
            final InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.restartInput(this);
            }
            // With no adapter or contact filter there is nothing to reset; otherwise filtering is
            // switched off and the list emptied.
            if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                return;
            }
            ((MentionPickerAdapter)getAdapter()).contactFilter.isFilteringON = false;
            updateEmptyContactList();
        }
    }

    private boolean hasAtMostOneSpace(String currentText) {
        String subStringText;
        if (currentText.contains("@")) {
            subStringText = currentText.substring(currentText.lastIndexOf("@"));
        } else if (currentText.contains("#")) {
            subStringText = currentText.substring(currentText.lastIndexOf("#"));
        } else {
            subStringText = currentText;
        }
        final char[] tempChar = subStringText.toCharArray();
        int count = 0;
        for (char temp : tempChar) {
            if (temp == ' ') {
                count++;
            }
        }
        return count <= 1;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before the edit is applied, while the span that ends at the cursor can still be
            // found.
            handleDeleteBeforeChange(start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence cs, int start, int before, int count) {
            String charString = cs.toString();
            isDirty = true;
            // Skipped while the widget itself is inserting a completion, so that replacement does
            // not start a new filter.
            if (!isPerformingCompletion()) {
                if (!TextUtils.isEmpty(charString)) {
                    if (charString.length() <= 0) {
                        return;
                    }
                    // Every path inside this branch either returns after filtering or clears the
                    // list; the final clear is reached when no trigger branch returns.
                    if (charString.length() != lastTextLength) { // filter only the delta text..
                        lastTextLength = charString.length();
                        int currentCursorPosition = getSelectionEnd();
                        // The cursor is clamped to at least 1, so the lastIndexOf searches below
                        // always start at index 1 or later.
                        if (currentCursorPosition < 1) currentCursorPosition = 1;

                        if (currentCursorPosition >= 1) {
                            if (charString.contains("@") && isMentionEnable) {
                                // Searches backwards from the cursor, so it finds the '@' nearest
                                // before it, or one sitting at the cursor.
                                int index = charString.lastIndexOf("@", currentCursorPosition);
                                if (index == -1) {
                                    return;
                                }

                                // A trigger at index 0 has no character before it to check. If the
                                // cursor is not at the end, only "@..." up to the cursor is used,
                                // so "@jo rest" with the cursor at 3 filters by "@jo". If the
                                // cursor is at the end, the whole text is used, provided it has at
                                // most one space and no newline.
                                if (index == 0) {
                                    if (currentCursorPosition != lastTextLength) {
                                        updateQuickContactList();
                                        CharSequence textAfter_right = cs.subSequence(index, currentCursorPosition);
                                        filterContacts(textAfter_right.toString());
                                        updateDropDownOffset();
                                        return;
                                    } else {
                                        if (hasAtMostOneSpace(charString) && !charString.contains("\n")) {
                                            updateQuickContactList();
                                            filterContacts(charString);
                                            updateDropDownOffset();
                                            return;
                                        }
                                    }
                                } else {
                                    // The trigger must follow a space or newline, so "mail@x"
                                    // opens nothing; this return also leaves the current list
                                    // unchanged.
                                    String charecterAtLeft = Character.toString(charString.charAt(index - 1));
                                    if (!charecterAtLeft.equals(" ")&& !charecterAtLeft.equals("\n")) {
                                        return;
                                    }
                                    String subStringText = cs.subSequence(index, currentCursorPosition).toString();
                                    // The space count covers the whole text from the last '@',
                                    // while the newline check covers only the part up to the
                                    // cursor.
                                    if (hasAtMostOneSpace(charString) && !subStringText.contains("\n")) {
                                        updateQuickContactList();
                                        String sub = subStringText;
                                        filterContacts(sub);
                                        updateDropDownOffset();
                                        return;
                                    }
                                }
                                // Reached when the token is rejected. The list is cleared below
                                // only if an adapter with a contact filter exists.
                                if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                                    return;
                                }
                            } else {
                                // Mirrors the '@' branch but leaves the hashtag list in the
                                // adapter. Only the path with a space before the '#' also moves
                                // the drop-down.
                                if (charString.contains("#") && isHashFilter) {
                                    int index = charString.lastIndexOf("#", currentCursorPosition);
                                    if (index == -1) {
                                        return;
                                    }

                                    if (index == 0) {
                                        if (currentCursorPosition != lastTextLength) {
                                            updateQuickContactList();
                                            String sub = cs.subSequence(index, currentCursorPosition).toString();
                                            filterContacts(sub);
                                            updateHashTagList();
                                            return;
                                        } else {
                                            if (hasAtMostOneSpace(charString) && !charString.contains("\n")) {
                                                updateQuickContactList();
                                                filterContacts(charString);
                                                updateHashTagList();
                                                return;
                                            }
                                        }
                                    } else {
                                        String charecterAtLeft = Character.toString(charString.charAt(index - 1));
                                        if (!charecterAtLeft.equals(" ")&& !charecterAtLeft.equals("\n")) {
                                            return;
                                        }
                                        String subStringText = cs.subSequence(index, currentCursorPosition).toString();
                                        if (hasAtMostOneSpace(charString) && !subStringText.contains("\n")) {
                                            updateHashTagList();
                                            String sub = subStringText;
                                            filterContacts(sub);
                                            updateDropDownOffset();
                                            return;
                                        }
                                    }
                                    if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                                        return;
                                    }
                                } else {
                                    if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                                        return;
                                    }
                                }
                            }
                        } else {
                            if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                                return;
                            }
                        }

                        ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
                        updateEmptyContactList();
                    } else {
                        if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                            return;
                        }
                        ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
                        updateEmptyContactList();
                    }
                } else {
                    if (getAdapter() == null || (((MentionPickerAdapter)getAdapter()).contactFilter == null)){
                        return;
                    }
                    ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
                    updateEmptyContactList();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Normalising edits the text, so the watcher is detached first to keep this callback
            // from running again on its own edits.
            if (s == null) {
                return;
            }
            synchronized (lock) {
                detachTextWatcher();
                normalizeSpansQuietly(s);
                attachTextWatcher();
            }
        }
    };

    /**
     * Uses the adapter's contactFilter if it has one, otherwise its getFilter(); does nothing
     * without an adapter.
     */
    private void filterContacts(String filterString) {
        if (getAdapter() != null) {
            Filter filter = (((MentionPickerAdapter) getAdapter()).contactFilter == null) ? ((MentionPickerAdapter) getAdapter()).getFilter() : ((MentionPickerAdapter) getAdapter()).contactFilter;
            filter.filter(filterString);
        }
    }

    /**
     * Fills the adapter with a header and all cached colleagues, then teams, working from a copy
     * of the colleague cache. It also turns off the adapter's hashtag mode and its filtering flag.
     */
    public void updateQuickContactList() {
        if (getAdapter() != null) {
            if (((MentionPickerAdapter) getAdapter()).contactFilter != null) {
                ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
            }
            MModelVector<EngageUser> collegues = new MModelVector<>();
            collegues.addAll(MAColleaguesCache.allColleagues);
            ((MentionPickerAdapter) getAdapter()).isHashFilter = false;
            ((MentionPickerAdapter) getAdapter()).setContactList(getAllMentionModel(collegues, MATeamsCache.getAllMentionProjects(), getContext()));
        }
    }

    /**
     * Rebuilds the shared static Cache.searchHashtagList in place, so any other holder of that
     * list sees the change. Super hashtags are left out unless Engage.canApplySuperHashTags is
     * set.
     */
    public void updateHashTagList() {
        if (getAdapter() != null) {
            if (((MentionPickerAdapter) getAdapter()).contactFilter != null) {
                ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
            }
            ((MentionPickerAdapter) getAdapter()).isHashFilter = true;
            if (Cache.searchHashtagList != null) {
                Cache.searchHashtagList.clear();
            } else {
                Cache.searchHashtagList = new ArrayList<>();
            }
            for (Map.Entry<String, HashtagModel> entry : Cache.masterOfHashTags.entrySet()) {
                HashtagModel hashtagModel = Cache.masterOfHashTags.get(entry.getKey());
                if (hashtagModel.isSuper && !Engage.canApplySuperHashTags){
                    continue;
                }
                Cache.searchHashtagList.add(hashtagModel);
            }

            ((MentionPickerAdapter) getAdapter()).setContactList(getHashTagModel(Cache.searchHashtagList));
        }
    }

    /**
     * Passing an empty list leaves no suggestions to show.
     */
    public void updateEmptyContactList() {
        ArrayList<MentionModel> contacts = new ArrayList<>();
        if (getAdapter() != null) {
            ((MentionPickerAdapter) getAdapter()).setContactList(contacts);
        }
    }

    /**
     * Places the list relative to the line the cursor is on. The result is the line position minus
     * the view height plus dp_2. In compose mode, a baseline of 40, a height of 200 and a dp_2 of
     * 18 give 40 - 200 + 18 = -142. A negative offset lifts the list up from the bottom of the
     * view.
     */
    private void updateDropDownOffset() {
        float dropDownVerticalOffset = 0f;
        if (isComposeView) {
            final Layout layout = getLayout();
            if (layout == null) {
                return;
            }
            final int textLine = layout.getLineForOffset(getSelectionStart());
            final int baseline = layout.getLineBaseline(textLine);
            dropDownVerticalOffset = baseline;
        } else {
            final Layout layout = getLayout();
            if (layout == null) {
                return;
            }
            int textLine = layout.getLineForOffset(getSelectionStart());
            int ascent = 0;
            if (textLine > 0) {
                // beyond the first line the offset is measured from the second line
                textLine = 1;
                ascent = layout.getLineAscent(1);
            }
            int baseline = layout.getLineBaseline(textLine);
            dropDownVerticalOffset = baseline + ascent;
            // On the first line the baseline is doubled, so a baseline of 30 gives 60 before the
            // height is subtracted.
            if (textLine == 0) {
                dropDownVerticalOffset = dropDownVerticalOffset * 2;
            }
        }
        int padding = getHeight();
        dropDownVerticalOffset -= padding;
        dropDownVerticalOffset = dropDownVerticalOffset + (dp_2);
        setDropDownVerticalOffset((int) dropDownVerticalOffset);
    }

    /**
     * Builds the list with a header row (null object, header flag true) for colleagues followed by
     * one row per colleague, then the same for teams. The team section is added only when the team
     * list is non-empty and Utility.isServerVersion13_1 passes. A user type of "G", in any case,
     * sets the third flag.
     */
    public static ArrayList<MentionModel> getAllMentionModel(MModelVector<EngageUser> colleagues, Vector<Project> projects, Context context) {
        ArrayList<MentionModel> mentionsModelList = new ArrayList<>();
        if (!colleagues.isEmpty()) {
            MentionModel mentionModel = new MentionModel(ConfigurationCache.ColleagueLabel, false, false, "", null, true, "");
            mentionsModelList.add(mentionModel);
            for (EngageUser colleague : colleagues) {
                mentionModel = new MentionModel(colleague.name, colleague.hasDefaultPhoto, colleague.userType != null && colleague.userType.equalsIgnoreCase("G"), colleague.imageUrl, colleague, false, colleague.userHumanMentionName);
                mentionsModelList.add(mentionModel);
            }
        }


        if (Utility.isServerVersion13_1(context)) {
            if (!projects.isEmpty()) {
                MentionModel mentionModel = new MentionModel(context.getString(R.string.str_header_teams), false, false, "", null, true, "");
                mentionsModelList.add(mentionModel);
                for (Project project : projects) {
                    mentionModel = new MentionModel(project.name, project.hasDefaultPhoto, false, project.profileImageUrl, project, false, project.teamHumanMention);
                    mentionsModelList.add(mentionModel);
                }
            }
        }
        return mentionsModelList;
    }

    /**
     * Same rows as getAllMentionModel, without headers or teams. An empty vector gives an empty
     * list; a null one throws.
     */
    public static ArrayList<MentionModel> getCollegueMentionModel(MModelVector<EngageUser> colleagues) {
        ArrayList<MentionModel> mentionsModelList = new ArrayList<>();
        if (!colleagues.isEmpty()) {
            for (EngageUser colleague : colleagues) {
                MentionModel mentionModel = new MentionModel(colleague.name, colleague.hasDefaultPhoto, colleague.userType != null && colleague.userType.equalsIgnoreCase("G"), colleague.imageUrl, colleague, false, colleague.userHumanMentionName);
                mentionsModelList.add(mentionModel);
            }
        }
        return mentionsModelList;
    }

    /**
     * Makes one row per hashtag, using the name as both the label and the final argument, and
     * passing the hashtag colour where user rows pass an image URL.
     */
    public static ArrayList<MentionModel> getHashTagModel(ArrayList<HashtagModel> hashtagModel) {
        ArrayList<MentionModel> mentionsModelList = new ArrayList<>();
        for (HashtagModel model : hashtagModel) {
            MentionModel mentionModel = new MentionModel(model.name, true, false, model.color, model, false, model.name);
            mentionsModelList.add(mentionModel);
        }
        return mentionsModelList;
    }

    /**
     * Team rows only, with no header; the list stays empty when the server check fails.
     */
    public static ArrayList<MentionModel> getTeamsMentionModel(Vector<Project> projects, Context context) {
        ArrayList<MentionModel> mentionsModelList = new ArrayList<>();
        if (Utility.isServerVersion13_1(context)) {
            if (!projects.isEmpty()) {
                for (Project project : projects) {
                    MentionModel mentionModel = new MentionModel(project.name, project.hasDefaultPhoto, false, project.profileImageUrl, project, false, project.teamHumanMention);
                    mentionsModelList.add(mentionModel);
                }
            }
        }
        return mentionsModelList;
    }

    /**
     * Detach and attach calls must stay paired, because attaching without a prior detach would
     * make the watcher run twice per change.
     */
    private void attachTextWatcher() {
        addTextChangedListener(textWatcher);
    }

    private void detachTextWatcher() {
        removeTextChangedListener(textWatcher);
    }

    public class MentionTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != '@') {
                i--;
            }
            // skip the '@' characters at the start of the token
            while (i < cursor && text.charAt(i) == '@') {
                i++;
            }
            return i;
        }

        /**
         * The token always ends at the cursor; a negative cursor is clamped to 0.
         */
        public int findTokenEnd(CharSequence text, int cursor) {
            return cursor < 0 ? 0 : cursor;
        }

        public CharSequence terminateToken(final CharSequence text) {
            int i = text.length();
            while (i > 0 && text.charAt(i - 1) == '@') {
                i--;
            }
            if (i > 0 && text.charAt(i - 1) == '@') {
                return text.subSequence(0, text.length() - 1);
            }
            // Appends one space after the token. For spanned text the spans are copied onto the
            // new string so the mention styling survives.
            if (text instanceof Spanned) {
                final SpannableString spanString = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, spanString, 0);
                return spanString;
            } else {
                return text + " ";
            }
        }
    }

    /**
     * Works like MentionTokenizer but with '#'; this class calls it only from insertMention's
     * hashtag case.
     */
    public class HashTagTokenizer implements MultiAutoCompleteTextView.Tokenizer {
        public int findTokenStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && text.charAt(i - 1) != '#') {
                i--;
            }
            // skip the '#' characters at the start of the token
            while (i < cursor && text.charAt(i) == '#') {
                i++;
            }
            return i;
        }

        public int findTokenEnd(CharSequence text, int cursor) {
            return cursor < 0 ? 0 : cursor;
        }

        public CharSequence terminateToken(final CharSequence text) {
            int i = text.length();
            while (i > 0 && text.charAt(i - 1) == '#') {
                i--;
            }
            if (i > 0 && text.charAt(i - 1) == '#') {
                return text.subSequence(0, text.length() - 1);
            }
            if (text instanceof Spanned) {
                final SpannableString spanString = new SpannableString(text + " ");
                TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
                        Object.class, spanString, 0);
                return spanString;
            } else {
                return text + " ";
            }
        }
    }

    /**
     * Backspace deletes a mention in steps. count == after + 1 holds for any change that shrinks
     * the text by exactly one character; a plain backspace has count 1 and after 0. The first such
     * delete at a span only selects it. A later one moves a PARTIAL_NAME_DELETE span shown in FULL
     * to PARTIAL, and moves every other span to NONE. normalizeSpans then rewrites the span's text
     * or deletes the span.
     */
    private void handleDeleteBeforeChange(int start, int count, int after) {
        boolean isSingleCharDelete = count == after + 1;
        final MentionsEditable mentionsEditable = getMentionsText();
        // Looks first for a span ending one character before the cursor, then for one ending at
        // the cursor.
        MentionSpan mentionSpan = mentionsEditable.getMentionSpanEndingAt(getSelectionStart() - 1);
        if (mentionSpan == null) {
            mentionSpan = mentionsEditable.getMentionSpanEndingAt(getSelectionStart());
        }

        if (isSingleCharDelete && mentionSpan != null) {
            if (mentionSpan.isSelected()) {
                final Mentionable.MentionDeleteStyle deleteStyle = mentionSpan.getMention().getDeleteStyle();
                final Mentionable.MentionDisplayMode displayMode = mentionSpan.getDisplayMode();
                final Mentionable.MentionDisplayMode nextDisplayMode;
                if (deleteStyle == Mentionable.MentionDeleteStyle.PARTIAL_NAME_DELETE && displayMode == Mentionable.MentionDisplayMode.FULL) {
                    nextDisplayMode = Mentionable.MentionDisplayMode.PARTIAL;
                } else {
                    nextDisplayMode = Mentionable.MentionDisplayMode.NONE;
                }
                mentionSpan.setDisplayMode(nextDisplayMode);
            } else {
                mentionSpan.setSelected(true);
            }
        }
    }

    /**
     * Makes each mention's text match its display mode. FULL and PARTIAL spans are rewritten to
     * getDisplayString() and the span is re-set over the new text. Spans in any other mode have
     * their text deleted and empty the suggestion list. Positions are re-read for each span, so
     * earlier edits in the loop do not leave later ranges stale.
     */
    private void normalizeSpans(Editable text, boolean appendSpace) {
        if (text == null){
            return;
        }

        getSelectionStart();

        final MentionSpan[] spans = text.getSpans(0, text.length(), MentionSpan.class);
        boolean changed = false;

        for (MentionSpan span : spans) {
            final int spanEnd = text.getSpanEnd(span);
            final int spanStart = text.getSpanStart(span);
            final String subStringTextWithSpan = text.subSequence(spanStart,spanEnd).toString();
            final Mentionable.MentionDisplayMode displayMode = span.getDisplayMode();

            switch (displayMode) {
                case FULL:
                case PARTIAL: {
                    final String displayString = span.getDisplayString();
                    if (!displayString.equals(subStringTextWithSpan)) {
                        if (spanStart >= 0 && spanStart < spanEnd && spanEnd <= text.length()) {
                            text.replace(spanStart, spanEnd, displayString);
                            if (displayString.length() > 0) {
                                int appendSpanEnd = spanStart + displayString.length();
                                if (spanStart >= 0 && appendSpanEnd > spanStart && appendSpanEnd <= text.length()) {
                                    text.setSpan(span, spanStart, appendSpanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            changed = true;
                        }
                    }
                    // appendSpace is cleared after use, so at most one space is added even when
                    // there are several spans.
                    if (appendSpace){
                        text = text.append(" ");
                        setSelection(text.length());
                        appendSpace = false;
                    }
                    break;
                }
                default: {
                    // the mention is deleted immediately
                    text.delete(spanStart, spanEnd);
                    // Puts the cursor where the deleted mention started.
                    setSelection(spanStart);

                    if (getAdapter()!= null && (((MentionPickerAdapter)getAdapter()).contactFilter != null)){
                       ((MentionPickerAdapter) getAdapter()).contactFilter.isFilteringON = false;
                       updateEmptyContactList();
                    }
                    changed = true;
                }
            }
        }

        final InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is restarted only when some span text actually changed.
        if (inputManager != null && changed) {
            inputManager.restartInput(this);
        }
    }

    /**
     * The cast holds because init installs MentionsEditableFactory, which makes every editable a
     * MentionsEditable.
     */
    public MentionsEditable getMentionsText() {
        return (MentionsEditable) super.getText();
    }

    public void setComposeView(boolean isComposeView) {
        this.isComposeView = isComposeView;
    }

    /**
     * The variant used from afterTextChanged, which never appends a space.
     */
    private void normalizeSpansQuietly(Editable text) {
        normalizeSpans(text, false);
    }

    /**
     * Removes the span and sets it again over the same range so its changed state, such as
     * selection, is picked up when the text is drawn. Out-of-range or detached spans are left
     * alone.
     */
    public void updateSpan(MentionSpan span) {
        detachTextWatcher();
        final Editable text = getText();
        final int spanStart = text.getSpanStart(span);
        final int spanEnd = text.getSpanEnd(span);
        if (spanStart >= 0 && spanEnd > spanStart && spanEnd <= text.length()) {
            text.removeSpan(span);
            text.setSpan(span, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        attachTextWatcher();
    }

    /**
     * An empty completion is ignored so the typed token stays in place; null and non-empty text go
     * to the superclass.
     */
    @Override
    protected void replaceText(CharSequence text) {
        if (text == null || text.length() != 0) {
            super.replaceText(text);
        }
    }

    /**
     * Every editable this view creates is a MentionsEditable; a single shared instance serves all
     * views.
     */
    public static class MentionsEditableFactory extends Editable.Factory {
        private static MentionsEditableFactory sInstance = new MentionsEditableFactory();

        public static MentionsEditableFactory getInstance() {
            return sInstance;
        }

        public Editable newEditable(CharSequence source) {
            return new MentionsEditable(source);
        }
    }

    /**
     * Only sets the drop-down height.
     */
    public void updateDropdownAnchor(int height) {
        setDropDownHeight(height);
    }

    /**
     * Clears the selection on every selected mention, so the next backspace at that mention starts
     * again from the select step. After the loop the watcher ends up attached exactly once.
     */
    public void deselectAllSpans() {
        detachTextWatcher();
        final Editable text = getText();
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            if (span.isSelected()) {
                span.setSelected(false);
                updateSpan(span);
            }
        }
        detachTextWatcher();
        attachTextWatcher();
    }
}
