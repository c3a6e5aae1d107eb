/*
 * Lets the user pick people in a chip-style recipient field and then either send them invitations
 * or add them to an existing conversation, when the intent carries a conversation id. Setup runs
 * from callOnCreate once PushService exists: directly in onMAMCreate, or otherwise later from
 * onServiceStartCompleted. Contacts load on a worker thread, and the picker is then built back
 * through mHandler via setupInputView. Server results arrive in cacheModified, which turns each
 * outcome into a Message for handleUI; arg1 or arg2 carries the request type, and the other
 * carries 3 for success or 4 for error. The static weak _instance is the context and listener for
 * most calls, and the shared MAColleaguesCache lists are both filled and read here.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IHttpListener;
import com.ms.engage.communication.CommunicationManager;
import com.ms.engage.communication.JsonEncoder;
import com.ms.engage.communication.PushService;
import com.ms.engage.invitecontacts.SelectColleaguesScreen;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MACustomMultiAutoCompleteTextView;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;

/**
 * Implementing IHttpListener lets the direct CommunicationManager call in onClick report back to
 * gotResponse, separate from the cache responses that reach cacheModified.
 */
public class MAAddInviteColleagueScreen extends EngageBaseActivity implements IHttpListener{

    private final String logTag = "MAAddInviteColleagueScreen";
    /**
     * Protected so subclasses can reach the field. resetFields nulls it on destroy, which is why
     * background callbacks check it for null before touching it.
     */
    protected MACustomMultiAutoCompleteTextView toEditText;
    private View toLayout;
    private Button sendInviteButton;
    /**
     * Refreshed from toEditText.getSelectedUsers() before almost every use. The exception is
     * addColleaguesFromIds, which fills it from ids returned by the selection screen.
     */
    private ArrayList<EngageUser> selectedUsers;
    private UserPickerAdapter userPickerAdapter;
    private Bundle intentExtras;
    private String conversationId;
    /**
     * Read from the boolean extra "extra_info". When true, startHomeScreen is called after a
     * successful invite finishes the screen.
     */
    private boolean openHomeOnFinish = false;
    /**
     * isAddColleagues switches the field and picker into add-to-conversation behaviour.
     * isContactsInviteMode limits the picker to address book entries and skips the Google and
     * LinkedIn lists and the colleague refresh.
     */
    private boolean isAddColleagues, isContactsInviteMode;
    /**
     * A weak reference, so this static field does not keep a destroyed activity alive. Callers use
     * _instance.get() as the Context and listener and rely on it being non-null while the screen
     * runs.
     */
    protected static WeakReference<MAAddInviteColleagueScreen> _instance;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(logTag,"onCreate() - BEGIN");
        super.onMAMCreate(savedInstanceState);

        intentExtras = getIntent().getExtras();
        if(intentExtras != null) {
            // Read here as well as in callOnCreate, so the flag is already set even when
            // callOnCreate is deferred until the service starts.
            isAddColleagues = intentExtras.getBoolean("is_add_coll");
        }

        // Must be assigned before callOnCreate, which passes _instance.get() as the click listener
        // and as the Context.
        _instance = new WeakReference<>(this);

        setContentView(R.layout.add_invite_colleague_layout);

        // If the service is not up yet, setup waits for onServiceStartCompleted. Until then
        // toEditText stays null, so onStart skips building the picker.
        if(PushService.getPushService() != null){
            callOnCreate();
        }
        Log.d(logTag,"onCreate() - END");
    }

    protected void callOnCreate() {
        toEditText = findViewById(R.id.to_edit_text);
        toLayout = findViewById(R.id.to_layout);
        sendInviteButton = findViewById(R.id.send_invite_btn);
        // The activity itself is the click handler; see onClick for each button id.
        sendInviteButton.setOnClickListener(_instance.get());
        MAThemeUtil.INSTANCE.setThemeSelectorBackground(sendInviteButton);
        // Empties the shared static selection list, so each opening of this screen starts with no
        // preselected users.
        Cache.selectedComposeUsers.clear();
        if (intentExtras != null) {
            openHomeOnFinish = intentExtras.getBoolean("extra_info");
            conversationId = intentExtras.getString("conv_id");
            isAddColleagues = intentExtras.getBoolean("is_add_coll");
            isContactsInviteMode = intentExtras.getBoolean("invite_coll");
        }
        // In add mode spaces are allowed inside an entry and the keyboard shows no Next action. In
        // invite mode Next is shown, and the editor action listener below turns it into a space
        // key press.
        if(isAddColleagues) {
            toEditText.isAllowSpace = true;
            toEditText.showNextinIME(false);
            toEditText.fromAddMember = true;
        } else {
            toEditText.isAllowSpace = false;
            toEditText.showNextinIME(true);
        }
        setupHeaderBar();

        // With a conversation id this is the add-to-conversation flow. Contacts are fetched only
        // when the cached address book list is empty.
        if(conversationId != null){
            if (MAColleaguesCache.getInstance().addressBookcolleaguesList.isEmpty()){
                loadContactsInBackground();
            }
            EditText toTextView = findViewById(R.id.to_edit_text);
            toTextView.setHint(getString(R.string.hint_to_invite_txt));
            AnalyticsUtility.sendScreenName("a_add_coworker_to_team");
        } else {
            AnalyticsUtility.sendScreenName("a_invite");
            // Contacts-invite mode also accepts a null address book list and loads in that case.
            if(isContactsInviteMode){
                if (MAColleaguesCache.getInstance().addressBookcolleaguesList != null) {
                    if (MAColleaguesCache.getInstance().addressBookcolleaguesList.isEmpty())
                        loadContactsInBackground();
                } else
                    loadContactsInBackground();
            } else {
                // Otherwise a reload is also started when the Google contacts list is empty and
                // that preference is on; it defaults to true here.
                boolean isGMailContactEnabled = SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("gmail_contacts_pref_key", true);
                if (MAColleaguesCache.getInstance().addressBookcolleaguesList.isEmpty()) {
                    loadContactsInBackground();
                } else if (isGMailContactEnabled && MAColleaguesCache.getInstance().googleContactsColleagueList.isEmpty())
                        loadContactsInBackground();
            }
        }

        toEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus)
                    KUtility.INSTANCE.showKeyboard(toEditText);
            }
        });

        toEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally after the keyboard is requested.
                KUtility.INSTANCE.showKeyboard(toEditText);
                return false;
            }
        });

        toEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next is turned into a space key press. Done, only in add mode and only with text
                // present, is turned into a slash key press; the custom field decides what those
                // keys do. Returning true marks every action handled, so the IME's default
                // handling is skipped.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    toEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE));
                } else if (actionId == EditorInfo.IME_ACTION_DONE && isAddColleagues) {
                    if (!toEditText.getText().toString().isEmpty())
                        toEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SLASH));
                }
                return true;
            }
        });

        // This text button opens the same selection screen as the header action button; both go
        // through addColleagues.
        TextView addColBtn = findViewById(R.id.addColleague);
        addColBtn.setOnClickListener(this);
        MAThemeUtil.INSTANCE.setTextViewThemeColor(addColBtn);
    }

    @Override
    protected IHttpTransactionListener getIHttpTransactionListener() {
        // Every request started here uses the shared Cache.responseHandler, and its results come
        // back into cacheModified.
        return Cache.responseHandler;
    }

    /**
     * The colleague source for getUsersNotInConversation. It is protected so a subclass can supply
     * another list; by default it covers all cached colleagues.
     */
    protected Iterator<EngageUser> getUserListIterator() {
        return MAColleaguesCache.getInstance().allColleagues.iterator();
    }
    
    /**
     * Builds the comma-separated LinkedIn recipient objects. For two "linkedin" users with ids a1
     * and b2 the loop yields {"person":{"_path":"/people/a1"}},{"person":{"_path":"/people/b2"}},
     * and the last comma is cut. The result is an empty string when no selected user has that
     * type.
     */
    private String getLinkedinRecipients() {
        String selectedEmailId = "";
        StringBuffer sb = new StringBuffer();
        selectedUsers = toEditText.getSelectedUsers();
        if (selectedUsers != null) {
            for(int index = 0; index < selectedUsers.size(); index++) {
                EngageUser user = selectedUsers.get(index);
                // Only users whose userType is exactly "linkedin" are included; a null type is
                // skipped.
                if(user.userType != null && user.userType.equals("linkedin")) {
                    sb.append("{\"person\":{");
                    sb.append("\"_path\":");
                    sb.append("\"/people/");
                    sb.append(user.id);
                    sb.append("\"}}");
                    sb.append(",");
                }
            }
        }
        selectedEmailId = sb.toString();
        if(!selectedEmailId.isEmpty())
            selectedEmailId = selectedEmailId.substring(0, selectedEmailId.lastIndexOf(","));
        return selectedEmailId;
    }

    /**
     * Joins the email ids of non-LinkedIn users with ':'. For example, x@a and y@b give "x@a:y@b:"
     * and then "x@a:y@b". It returns null rather than an empty string when nothing matched, and
     * onClick passes that value straight to sendInviteColleagueRequest.
     */
    private String getSelectedEmailIds() {
        String selectedEmailId = "";
        StringBuffer sb = new StringBuffer();
        selectedUsers = toEditText.getSelectedUsers();
        if (selectedUsers != null) {
            for(int index = 0; index < selectedUsers.size(); index++) {
                EngageUser user = selectedUsers.get(index);
                if (user != null)
                    if (user.userType != null && !user.userType.equals("linkedin")){
                        sb.append(user.emailId);
                        sb.append(":");
                    }
            }
        }
        selectedEmailId = sb.toString();
        if(!selectedEmailId.isEmpty())
            return selectedEmailId.substring(0, selectedEmailId.lastIndexOf(":"));
        return null;
    }

    /**
     * Search for all users which are in the list but not in given team's participants list
     */
    private ArrayList<EngageUser> getUsersNotInConversation() {
        // Starts empty, so when the conversation is not in MAConversationCache every colleague is
        // returned.
        Vector<MMember> members= new Vector<>();
        if(conversationId != null && MAConversationCache.getInstance().master.containsKey(conversationId)){
            members = MAConversationCache.getInstance().master.get(conversationId).members;
        }
        ArrayList<EngageUser> contactsList = new ArrayList<>();
        Iterator<EngageUser> colleagueIterator = getUserListIterator();
        while (colleagueIterator.hasNext()) {
            MModel object = colleagueIterator.next();
            boolean contains = false;
            // Matches colleagues by user id in a linear scan, so the cost grows as colleagues
            // times members.
            for (int i = 0; members != null && i < members.size(); i++) {
                if (members.get(i).user.id.equals(object.id)) {
                    contains = true;
                    break;
                }
            }
            if (!contains)
                contactsList.add((EngageUser) object);
        }
        return contactsList;
    }

    private void requestConversationMembers(){
        // Does nothing without an id or when the conversation is not cached.
        if(conversationId == null || !MAConversationCache.getInstance().master.containsKey(conversationId))return;
        MConversation conversation = MAConversationCache.getInstance().master.get(conversationId);
        // Asks the server only when the cached conversation has no members yet, so a member list
        // that is already loaded is not fetched again.
        if(conversation.members == null || conversation.members.size() == 0){
            RequestUtility.sendOCGetTeamMembersRequest(_instance.get(), _instance.get(), conversation, getIHttpTransactionListener());
        }
    }

    private void loadContactsInBackground() {
        // Starts a new unpooled thread on each call. onServiceStartCompleted calls this after
        // callOnCreate, which may already have started one, so two loads can overlap.
        new Thread(this::initContactsAndRefresh).start();
    }

    private void setupInputView() {
        setupUserPicker();
    }

    private void initContactsAndRefresh(){
        // Runs on the worker thread and may block on the address book query.
        loadAddressBookContacts();
        if(toEditText != null){
            // UI changes are posted through mHandler. toEditText is checked again inside the
            // runnable because onMAMDestroy can null it between the post and the run.
            mHandler.post(() -> { if (toEditText != null) setupInputView(); });
        }
    }

    private void resetFields() {
        // Dropping the view references is what the null checks in the background refresh and in
        // onStart depend on.
        toEditText = null;
        selectedUsers = null;
        toLayout = null;
        sendInviteButton = null;
        userPickerAdapter = null;
    }

    /**
     * Splits the chips into known colleagues, sent by id, and everyone else, sent by email. For
     * example, a chip for a user in everyone with id 7 and a chip with email b@x give usersId "7"
     * and emailsid "b@x". Both strings lose their trailing ':'.
     */
    private void sendAddColleaguesRequest() {
        StringBuffer existingusersIds = new StringBuffer();
        StringBuffer nonExistingusersEmails = new StringBuffer();
        selectedUsers = toEditText.getSelectedUsers();
        for(int index = 0; index < selectedUsers.size(); index++){
            if(MAColleaguesCache.getInstance().everyone.contains(selectedUsers.get(index))) {//check if user list contain selected users
                existingusersIds.append(selectedUsers.get(index).id);
                existingusersIds.append(":");
            } else {
                nonExistingusersEmails.append(selectedUsers.get(index).emailId);
                nonExistingusersEmails.append(":");
            }
        }
        String usersId = existingusersIds.toString();
        if(!usersId.isEmpty())
            usersId = usersId.substring(0, usersId.lastIndexOf(":"));
        String emailsid = nonExistingusersEmails.toString();
        if(!emailsid.isEmpty())
            emailsid = emailsid.substring(0, emailsid.lastIndexOf(":"));
        // The request goes out outside add mode, for admins, when the access value is "A", or when
        // the last chip resolves to a known user or team. Otherwise the unauthorized dialog is
        // shown and nothing is sent.
        if(!isAddColleagues || (Engage.isAdmin || Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("A")) || isLastUserValid()) {
            // The conversation is looked up by conversationId in the cache, and a progress dialog
            // covers the wait until cacheModified cancels it.
            RequestUtility.sendOCAddColleaguesToChat(_instance.get(), _instance.get(), usersId, emailsid, MAConversationCache.getInstance().master.get(conversationId), getIHttpTransactionListener());
            showProgressDialog();
        } else {
            // The dialog gets the last chip index and the current text length, so it can address
            // the trailing entry.
            int positionToStart = toEditText.getText().toString().length();
            toEditText.showUnauthorizeToInviteDialog(toEditText.lastChipIndex, positionToStart);
        }

    }

    /**
     * Rebuilds the field from the ids returned by the selection screen. The text is cleared first,
     * so chips already present are not duplicated.
     */
    private void addColleaguesFromIds(ArrayList<String> selectedUserList){
        selectedUsers = new ArrayList<>();
        toEditText.setText("");
        for(int i = 0; i< selectedUserList.size();i++){
            EngageUser selectedUser = MAColleaguesCache.getInstance().getColleague(selectedUserList.get(i));
            selectedUsers.add(selectedUser);
        }
        addChipsForSelectedUsers();
    }

    private void setupHeaderBar() {
        Toolbar toolbar = findViewById(R.id.headerBar);
        MAToolBar headerBar = new MAToolBar(_instance.get(), toolbar);

        // The title depends on the mode: add-colleagues text or invite text.
        String headerTitle = getString(isAddColleagues ? R.string.add_colleagues_btn : R.string.invite_colleague_str);
        // App type 6 gets the OC header. There, the add action is hidden for non-admins when the
        // access value is "D", and in add mode when it is "M".
        if(EngageApp.getAppType() == 6) {
            Utility.setOCHeaderBar(headerBar, headerTitle, _instance.get());
            if((!Engage.isAdmin && Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("D")) || (isAddColleagues && Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("M"))) {
                findViewById(R.id.image_action_btn).setVisibility(View.INVISIBLE);
            }
        } else {
            headerBar.removeAllActionViews();
            headerBar.setActivityName(headerTitle, _instance.get(), true);
            headerBar.setTitleTextColor(R.color.header_bar_title_txt_color);
        }
    }

    /**
     * Builds the picker for add mode from address book contacts, optionally Google contacts, and
     * colleagues not yet in the conversation, then hides the spinner.
     */
    private void populateContactPicker() {
        toLayout.setVisibility(View.VISIBLE);
        sendInviteButton.setVisibility(View.VISIBLE);
        sendInviteButton.setText(getString(R.string.add_colleagues_btn));
        // Copies the cached list, so the additions below do not change the shared cache.
        ArrayList<EngageUser> contactsList = new ArrayList<>(MAColleaguesCache.getInstance().addressBookcolleaguesList);
        // if isContactsInviteMode is false then add gmail contacts also
        if(!isContactsInviteMode && SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("gmail_contacts_int_pref_key", true)){
            contactsList.addAll(MAColleaguesCache.getInstance().googleContactsColleagueList);
        }
        // Colleagues already in the conversation are left out here, so they cannot be picked
        // again.
        contactsList.addAll(getUsersNotInConversation());
        userPickerAdapter = new UserPickerAdapter(this, android.R.layout.simple_list_item_1, contactsList, R.layout.ma_contact_item_layout);
        toEditText.setAdapter(userPickerAdapter, contactsList);
        toEditText.requestFocus();
        // In add mode the adapter matches queries that contain spaces, to fit isAllowSpace set in
        // callOnCreate.
        if (isAddColleagues)
            userPickerAdapter.setSearchWithSpace(true);
        findViewById(R.id.progress_large).setVisibility(View.GONE);
    }

    private void addColleagues(){
        // Starts the selection screen with request code 1, which onMAMActivityResult handles. The
        // ids of the current chips go along under "user_id_list".
        Intent intent = getSelectColleaguesScreenIntent();
        if(conversationId != null) {
            intent.putExtra("is_add_coll", true);
            intent.putExtra("conv_id", conversationId);
        } else {
            // Without a conversation the screen is told it is in invite mode through the string
            // "INVITE".
            intent.putExtra("extra_info", "INVITE");
        }
        selectedUsers = toEditText.getSelectedUsers();
        if (selectedUsers != null) {
            ArrayList<String> usersIds = new ArrayList<>();
            for(int i = 0; i < selectedUsers.size(); i++){
                usersIds.add(selectedUsers.get(i).id);
            }
            intent.putStringArrayListExtra("user_id_list",usersIds);
        }
        isActivityPerformed = true;
        startActivityForResult(intent, 1);
        UiUtility.startActivityTransition(_instance.get());
    }

    protected Intent getSelectColleaguesScreenIntent() {
        return new Intent(_instance.get(), SelectColleaguesScreen.class);
    }

    /**
     * An empty hook for subclasses; it is called after a successful invite when openHomeOnFinish
     * is set.
     */
    protected void startHomeScreen() {}

    /**
     * Finishes with the exit transition. It is shared by the header logo, the home menu item and
     * the hardware back key.
     */
    private void handleBackKey() {
        isActivityPerformed = true;
        finish();
        UiUtility.endActivityTransition(_instance.get());
    }

    private void addChipForUser(EngageUser user) {
        // Appends the user's name and a space to the existing spannable text, moves the cursor to
        // the end, and only then creates the chip. The name must already be in the text when
        // addChip runs.
        SpannableStringBuilder ssb = new SpannableStringBuilder(toEditText.getText());
        ssb.append(user.name).append(" ");
        toEditText.setText(ssb, TextView.BufferType.SPANNABLE);
        toEditText.setCursorVisible(true);
        toEditText.resetFlags();
        ((EditText)toEditText).setSelection(toEditText.getText().toString().length());
        toEditText.addChip("", user);
    }

    private void addChipsForSelectedUsers(){
        // Adds one chip per selected user in list order.
        int count = selectedUsers.size();
        for(int index=0; index < count; index++) {
            EngageUser user = selectedUsers.get(index);
            addChipForUser(user);
        }
    }

    /**
     * Returns true only when the last selected entry is found in the cache. Entries with
     * objectType 0 are looked up among colleagues, and all others among teams. Any exception gives
     * false; an empty selection, for example, makes get(-1) throw.
     */
    private boolean isLastUserValid(){
        boolean isValid = false;
        try{
            EngageUser user = selectedUsers.get(selectedUsers.size() - 1);
            if(user.objectType == 0){
                isValid = MAColleaguesCache.getInstance().getUserFromList(MAColleaguesCache.everyone, user.id) != null;
            }else{
                isValid = MATeamsCache.getInstance().getTeamFromList(MATeamsCache.getInstance().teamsList, user.id)!= null;
            }
        }catch(Exception ignored){}
        return isValid;
    }

    /**
     * Called from onStart on every start and from the background contact refresh, so the adapter
     * is rebuilt from the current cache lists each time.
     */
    private void setupUserPicker() {
        ((EditText)toEditText).setMovementMethod(new ScrollingMovementMethod());
        if(isAddColleagues){
            populateContactPicker();
        } else {
            toLayout.setVisibility(View.VISIBLE);
            // The button is looked up again and rewired if the field is null.
            if(sendInviteButton == null){
                sendInviteButton = findViewById(R.id.send_invite_btn);
                sendInviteButton.setOnClickListener(_instance.get());
            }
            sendInviteButton.setVisibility(View.VISIBLE);
            // The field is replaced with the button returned for the same id, which now shows the
            // send-invitation text and the tick icon.
            sendInviteButton = UiUtility.createImagewithTextButton(_instance.get(), R.id.send_invite_btn, R.string.send_invitation_str, R.drawable.tick_mark);
            ArrayList<EngageUser> contactsList = new ArrayList<>();
            if(isContactsInviteMode){
                if(!Engage.isInviteAllowedToOtherContacts) {
                    for (EngageUser object : MAColleaguesCache.getInstance().addressBookcolleaguesList) {
                        if (object.emailId.contains(Cache.emailDomainID))
                            contactsList.add(object);
                    }
                } else {
                    contactsList.addAll(MAColleaguesCache.getInstance().addressBookcolleaguesList);
                }
            } else {
                // Outside contacts-invite mode the address book is joined by the Google and
                // LinkedIn lists, each behind a preference that defaults to true.
                contactsList.addAll(MAColleaguesCache.getInstance().addressBookcolleaguesList);
                if (SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("gmail_contacts_int_pref_key", true))
                    contactsList.addAll(MAColleaguesCache.getInstance().googleContactsColleagueList);
                if (SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("linkedin_contacts_int_pref_key", true))
                    contactsList.addAll(MAColleaguesCache.getInstance().linkedinContactsColleagueList);
            }
            userPickerAdapter = new UserPickerAdapter(this, android.R.layout.simple_list_item_1, contactsList, R.layout.ma_contact_item_layout);
            toEditText.setAdapter(userPickerAdapter, contactsList);
            // Refreshes the field's quick contact list after the new adapter is set.
            toEditText.updateQuickContactList();
            if (isAddColleagues)
                userPickerAdapter.setSearchWithSpace(true);
            toEditText.requestFocus();
            findViewById(R.id.progress_large).setVisibility(View.GONE);
        }
    }

    private void showLoading() {
        toLayout.setVisibility(View.GONE);
        sendInviteButton.setVisibility(View.GONE);
        findViewById(R.id.empty_list_label).setVisibility(View.GONE);
        findViewById(R.id.progress_large).setVisibility(View.VISIBLE);

    }

    /**
     * Runs on the worker thread started by loadContactsInBackground. It fills the shared address
     * book list when that list is null or empty.
     */
    private void loadAddressBookContacts() {
        if(MAColleaguesCache.getInstance().addressBookcolleaguesList != null) {
            if (MAColleaguesCache.getInstance().addressBookcolleaguesList.isEmpty())
                MAColleaguesCache.getInstance().addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(_instance.get().getApplicationContext());
        } else
            MAColleaguesCache.getInstance().addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(_instance.get().getApplicationContext());

        if (!isContactsInviteMode) {
            // This preference defaults to false here, so Google contacts are read from the
            // database only when it has been turned on and the list is empty.
            boolean isGMailContactEnabled = SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("gmail_contacts_pref_key", false);
            if (isGMailContactEnabled && MAColleaguesCache.getInstance().googleContactsColleagueList.isEmpty())
                Utility.loadGContactsFromDB(_instance.get());

            // For a conversation, colleagues and teams are requested unless cached or already
            // answered (colleaguesRequestResponse of 1). Once cached, the conversation's members
            // are requested instead.
            if (conversationId != null) {
                if (!Cache.colleaguesCached) {
                    if (Cache.colleaguesRequestResponse != 1)
                        RequestUtility.sendOCColleaguesTeamsRequest(_instance.get(), getApplicationContext(), getIHttpTransactionListener(), 0);
                } else {
                    requestConversationMembers();
                }
            }
        }
    }

    @Override
    public MResponse cacheModified(MTransaction mTransaction) {
        Log.d(logTag,"cacheModified() : BEGIN");
        // The progress dialog is closed first, whatever the response holds.
        if(progressDialog_new != null)
            progressDialog_new.cancel();

        int requestType = mTransaction.requestType;
        // A null response, or one without "error_code", produces no message at all.
        if (mTransaction.mResponse.response != null) {

            if (mTransaction.mResponse.response.containsKey("error_code")) {
                String errorCode = (String) mTransaction.mResponse.response.get("error_code");
                // Only code "200" reaches the branches by request type. Any other code falls
                // through to the generic error at the end.
                if (errorCode.equals("200")) {
                    Message msg;
                    String errorMsg = "";
                    // A reply with code 200 can still carry an "error" map; its "message" becomes
                    // the text shown to the user.
                    if (mTransaction.mResponse.response.containsKey("error")) {
                        //noinspection unchecked
                        errorMsg = (String) ((HashMap<String, String>) mTransaction.mResponse.response.get("error")).get("message");
                        // For request type 251 the error goes to what 1 with arg2 4, where
                        // handleUI logs out. Other types use what 2 with arg1 4 and the request
                        // type in arg2.
                        if(mTransaction.requestType == 251) {
                            msg = mHandler.obtainMessage(1, mTransaction.requestType, 4, errorMsg);
                        } else {
                            msg = mHandler.obtainMessage(2, 4, requestType, errorMsg);
                        }
                        mHandler.sendMessage(msg);
                    } else {
                        @SuppressWarnings("unchecked") HashMap<String, Object> data = (HashMap<String, Object>) mTransaction.mResponse.response.get("data");

                        // Request type 134 success: colleagues are refreshed outside contacts
                        // mode, an info message is posted, and the screen finishes with
                        // RESULT_CANCELED.
                        if (requestType == 134) {
                            boolean isValidSession = true;

                            // The session counts as invalid only when "CO" equals
                            // "INVALID_SESSION"; a missing "CO" counts as valid.
                            if (mTransaction.mResponse.response.containsKey("CO") && mTransaction.mResponse.response.get("CO").equals("INVALID_SESSION"))
                                isValidSession = false;

                            if (isValidSession) {
                                if(!isContactsInviteMode){
                                    RequestUtility.sendOCColleaguesRequest(_instance.get(), getApplicationContext(), getIHttpTransactionListener());
                                    sendFBInviteEvent();
                                }

                                if (data != null) {
                                    String infoMsg = getString(R.string.str_invite_colleague_msg);
                                    // The server's "message" replaces the default text. For app
                                    // types other than 6 with access "M", a moderation message
                                    // replaces both.
                                    if (data.containsKey("message"))
                                        infoMsg = (String) data.get("message");
                                    if (EngageApp.getAppType() != 6 && Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("M"))
                                        infoMsg = getString(R.string.str_moderate_invite_msg);
                                    Message m = mHandler.obtainMessage(1, requestType, 3, infoMsg);
                                    mHandler.sendMessage(m);
                                }

                                isActivityPerformed = true;
                                setResult(RESULT_CANCELED);
                                finish();
                                if (openHomeOnFinish) {
                                    startHomeScreen();
                                }

                            } else {
                                errorMsg = getString(R.string.EXP_MALFORMED_URL);
                                msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
                                mHandler.sendMessage(msg);
                            }
                        } else if (requestType == 268) {
                            // Success for 268 and 256 carries no text; handleUI rebuilds the
                            // picker or requests members.
                            msg = mHandler.obtainMessage(1, requestType, 3);
                            mHandler.sendMessage(msg);
                        } else if (requestType == 256) {
                            msg = mHandler.obtainMessage(1, requestType, 3);
                            mHandler.sendMessage(msg);
                        } else if (requestType == 267) {
                            boolean isValidSession = true;
                            if (mTransaction.mResponse.response.containsKey("CO") && mTransaction.mResponse.response.get("CO").equals("INVALID_SESSION"))
                                isValidSession = false;
                            if (isValidSession) {
                                // Colleagues are refreshed only when the second request parameter
                                // is non-empty.
                                if(mTransaction.requestParam[1] != null && !mTransaction.requestParam[1].isEmpty())
                                    RequestUtility.sendOCColleaguesRequest(_instance.get(), getApplicationContext(), getIHttpTransactionListener());
                                // what -1 and arg1 -162 are not handled in this class, so handleUI
                                // passes them to the base class.
                                msg = mHandler.obtainMessage(-1, -162, 0, getString(R.string.str_add_col_succ));
                                mHandler.sendMessage(msg);

                                setResult(RESULT_OK);
                                isActivityPerformed = true;
                                finish();
                            } else {
                                errorMsg = getString(R.string.EXP_MALFORMED_URL);
                                msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
                                mHandler.sendMessage(msg);
                            }
                        }
                    }
                } else {
                    // A code other than "200" is always shown as the generic malformed-URL error.
                    String errorMsg = getString(R.string.EXP_MALFORMED_URL);
                    Message msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
                    mHandler.sendMessage(msg);
                }
            }
        }
        Log.d(logTag,"cacheModified() : END");
        // The response is returned unchanged to the caller.
        return mTransaction.mResponse;
    }

    /**
     * This method is used to handle message object on UI thread
     * - Called when message is obtained from other thread
     * @param msg : Message object
     */
    @Override
    public void handleUI(Message msg) {

        // Routes the messages built in cacheModified and onClick. Cases this class handles return
        // early; anything else reaches the base class.
        switch (msg.what) {
            case 1:
                // arg2 4 is the error path, with arg1 holding the request type and obj the message
                // text.
                if(msg.arg2 == 4){
                    String errorMsg = (String) msg.obj;
                    if(msg.arg1 == 268){
                        populateContactPicker();
                    } else if(msg.arg1 == 256){
                        requestConversationMembers();
                    } else if(msg.arg1 == 251 || msg.arg1 == 1) {
                        Utility.logoutOnDeviceDisabledForService(_instance.get(), getIHttpTransactionListener(), "");
                        setResult(1020);
                        finish();
                        showLoginScreenUI();
                    }
                    // The send button becomes clickable again and the toast appears only for
                    // non-blank text.
                    if(errorMsg != null && errorMsg.trim().length() > 0){
                        findViewById(R.id.send_invite_btn).setClickable(true);
                        Utility.showHeaderToast(_instance.get(), errorMsg, Toast.LENGTH_LONG);
                    }
                    return;
                }
                else if(msg.arg2 == 3){
                    // arg2 3 is the success path. Request type 134 shows the info toast and
                    // finishes, and calls startHomeScreen when openHomeOnFinish is set.
                    if(msg.arg1 == 268){
                        populateContactPicker();
                    } else if(msg.arg1 == 256){
                        requestConversationMembers();
                    } else if(msg.arg1 == 134){
                        String infoMsg = (String) msg.obj;
                        Utility.showHeaderToast(_instance.get(), infoMsg, Toast.LENGTH_LONG);

                        isActivityPerformed = true;
                        setResult(RESULT_CANCELED);
                        finish();
                        if (openHomeOnFinish) {
                            startHomeScreen();
                        }
                    }
                    return;
                }
                // Other arg2 values under what 1 fall through to the base class.
                break;
            case 2:
                // The what 2 error path restores the button and the recipient row. For app type 6,
                // request type 134 and access "D", it also leaves the screen.
                if (msg.arg1 == 4) {
                    String errorMsg = (String) msg.obj;
                    findViewById(R.id.send_invite_btn).setClickable(true);
                    toLayout.setVisibility(View.VISIBLE);
                    Utility.showHeaderToast(_instance.get(), errorMsg, Toast.LENGTH_LONG);
                    if(EngageApp.getAppType() == 6 && (msg.arg2 == 134) && Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("D")) {
                        handleBackKey();
                    }
                    return;
                }
                break;
            default:
                break;
        }
        super.handleUI(msg);
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(logTag,"onActivityResult() BEGIN");
        switch (requestCode) {

            case 1:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        // The selection screen returns user ids under "data"; a missing list
                        // leaves the chips as they are.
                        ArrayList<String> selectedUsers = data.getStringArrayListExtra("data");
                        if (selectedUsers != null)
                            addColleaguesFromIds(selectedUsers);
                    }
                }
                break;
            default:
                break;
        }
        // The base class sees every result after this class has handled it.
        super.onMAMActivityResult(requestCode, resultCode, data);
    }

    protected void handleLeaveConversation(EngageMMessage engageMMessage) {
        super.handleLeaveConversation(engageMMessage);
        // Leaves with result code 1015 only when the conversation that was left is the one this
        // screen is adding to.
        if(conversationId != null && engageMMessage.conv.id.equalsIgnoreCase(conversationId)){
            setResult(1015);
            isActivityPerformed = true;
            finish();
        }
    }

    /**
     * An empty hook for subclasses, reached from the action_btn click.
     */
    protected void handleSkipBtn(){}

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.app_header_logo || id == R.id.activity_title_logo) {
            Utility.hideKeyboard(_instance.get());
            handleBackKey();
        } else if (id == R.id.send_invite_btn) {
            Utility.hideKeyboard(_instance.get());
            selectedUsers = toEditText.getSelectedUsers();
            // With no chips, a prompt is posted through the base class handler and the keyboard is
            // reopened; nothing is sent.
            if(selectedUsers == null || selectedUsers.size() == 0){
                Message msg = mHandler.obtainMessage(-1, -162, 0, getString(R.string.str_enter_colleagues));
                mHandler.sendMessage(msg);
                KUtility.INSTANCE.showKeyboard(toEditText);
                return;
            }
            /*
             * Go through the request phase if network is available
             * - Otherwise display failure handling popup
             */
            if (Utility.isNetworkAvailable(_instance.get())) {
                // A conversation id routes the chips to the add request; otherwise they are sent
                // as invitations.
                if (conversationId != null) {
                    sendAddColleaguesRequest();
                } else {
                    String requiredLinkedinRecipients = getLinkedinRecipients();
                    Log.d(logTag, "send_invite_btn()"+requiredLinkedinRecipients);
                    // The LinkedIn message goes only when recipients exist. Its JSON shape is
                    // {"subject":...,"body":...,"recipients":{"values":[...]}}, with the recipient
                    // objects from getLinkedinRecipients.
                    if(requiredLinkedinRecipients != null && requiredLinkedinRecipients.length() != 0) {
                        StringBuffer message = new StringBuffer();
                        message.append("{");
                        message.append("\"subject\":"+JsonEncoder.getRequiredValue(getInviteSubject())+",");
                        message.append("\"body\":"+JsonEncoder.getRequiredValue(getInviteBody()) +",");
                        message.append("\"recipients\":");
                        message.append("{");
                        message.append("\"values\":");
                        message.append("[");
                        message.append(requiredLinkedinRecipients);
                        message.append("]");
                        message.append("}");
                        message.append("}");
                        Log.d(logTag, "send_invite_btn()"+message.toString());
                        CommunicationManager manager = new CommunicationManager();
                        SharedPreferences authPreferences = getSharedPreferences(Constants.LINKEDIN_AUTH_PREF_NAME, 0);
                        // The token comes from the LinkedIn auth preferences and is an empty
                        // string when none is stored.
                        String oauthAccessToken = authPreferences.getString("access_token", "");
                        // Request type 276 is the one gotResponse checks. The reply comes to this
                        // activity as IHttpListener, not to Cache.responseHandler.
                        manager.sendRequest("https://api.linkedin.com/v1/people/~/mailbox?oauth2_access_token="+oauthAccessToken, _instance.get(), 276, new String[]{}, message.toString());
                    }

                    String requiredEmailIds = getSelectedEmailIds();
                    Log.d(logTag, "send_invite_btn()"+requiredEmailIds);
                    // For app type 6, a non-admin inviting with access "D" gets the unauthorized
                    // dialog when the last chip is a known user or team. In every other case the
                    // email invitation is sent.
                    if(EngageApp.getAppType() == 6 && !Engage.isAdmin && !isAddColleagues && Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("D") && isLastUserValid()) {
                        int positionToStart = toEditText.getText().toString().length();
                        toEditText.showUnauthorizeToInviteDialog(toEditText.lastChipIndex, positionToStart);
                    } else {
                        // The dialog is shown before the request, so cacheModified can cancel it
                        // when the reply arrives.
                        showProgressDialog();
                        RequestUtility.sendInviteColleagueRequest(_instance.get(), getApplicationContext(), "", requiredEmailIds, getIHttpTransactionListener());
                    }
                }
            } else {
                handleNoNetworkMessage("");
            }
        } else if (id == R.id.image_action_btn) {
            // The header action button and the addColleague text both open the selection screen.
            addColleagues();
        } else if (id == R.id.action_btn) {
            handleSkipBtn();
        } else if (id == R.id.addColleague) {
            addColleagues();
        }
    }

    /**
     * An empty hook for subclasses, called after a successful invite outside contacts mode.
     */
    protected void sendFBInviteEvent(){}

    @Override
    public void onMAMResume() {
        Log.d(logTag,"onResume() - BEGIN");
        super.onMAMResume();

        // The IM listener is registered only while the service reports running. onMAMPause clears
        // it, so the service does not call back into a paused screen.
        if (PushService.isRunning) {
            PushService pushService = PushService.getPushService();
            if (pushService != null) {
                pushService.setGotIMListener(_instance.get());
            }
        }

        Log.d(logTag,"onResume() - END");

    }

    private String getInviteSubject(){
        // The subject is the resource text followed by domain and url joined with a dot.
        return getString(R.string.invite_linkedin_subject_msg) +" "+ Engage.domain + "." + Engage.url;
    }

    private String getInviteBody(){
        // The "\\n" literals put a backslash and an n into the text rather than a real line break.
        // HTML resources are converted to plain text, and the sender's full name is included.
        String bodyMsg = getString(R.string.invite_linkedin_body_msg1)+" \\n \\n"+ KUtility.INSTANCE.fromHtml(getString(R.string.invite_linkedin_body_msg2))+"\\nThanks!\\n"+Engage.myFullName+"\\n"+getString(R.string.sms_body)+" "+ KUtility.INSTANCE.fromHtml(getString(R.string.str_officechat_link));
        return bodyMsg;
    }

    @Override
    public void onMAMPause() {
        Log.d(logTag,"onPause() BEGIN");

        super.onMAMPause();

        PushService pushService = PushService.getPushService();
        if (pushService != null) {
            // Cleared whenever the service exists, even if it is not running, so no stale listener
            // remains.
            pushService.setGotIMListener(null);
        }

        Log.d(logTag,"onPause() END");
    }

    @Override
    protected void onStart() {
        Log.d(logTag,"onStart() - BEGIN");
        super.onStart();
        // Set before setupUserPicker, which uses it to filter address book contacts in
        // contacts-invite mode.
        Cache.emailDomainID = Utility.getEmailDomainiD(_instance.get());

        // Null until callOnCreate has run. When it is set, the picker is rebuilt and the keyboard
        // toggled on every start, including after returning from the selection screen.
        if(toEditText != null) {
            setupUserPicker();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                toEditText.setCursorVisible(true);
            }
        }
        Log.d(logTag,"onStart() - END");
    }

    @Override
    public void onMAMDestroy() {
        Log.d(logTag,"onDestroy() - BEGIN");
        super.onMAMDestroy();
        // The dialog is cancelled and released before the view fields are cleared.
        if(progressDialog_new != null){
            progressDialog_new.cancel();
            progressDialog_new = null;
        }
        resetFields();
        Log.d(logTag,"onDestroy() - END");
    }

    @Override
    public void onServiceStartCompleted() {
        Log.d(logTag, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();
        // The weak reference is restored if it has been cleared or never set, because callOnCreate
        // relies on _instance.get().
        if(_instance == null || _instance.get() == null)
            _instance = new WeakReference<>(this);
        callOnCreate();
        // Loads contacts even when callOnCreate has just started its own load.
        loadContactsInBackground();
        Log.d(logTag, "onServiceStartCompleted() : END ");
    }

    @Override
    public MResponse gotResponse(HashMap table) {
        Log.d(logTag, "table "+table);
        // Stays -1 when no request type is present, so the reply is ignored.
        int requestType = -1;
        if(table.get("requestType") != null)
            requestType = (Integer) table.get("requestType");
        if(requestType == 276){
            String linkedinRequestStatus = "";
            linkedinRequestStatus = (String) table.get("gotResponse");
            if(linkedinRequestStatus != null && linkedinRequestStatus.trim().length() > 0 ) {
                // Any non-blank status other than "success" posts the generic error. A null or
                // blank status is ignored.
                if(!linkedinRequestStatus.equals("success")) {
                    Message msg = mHandler.obtainMessage(-1, 0, 0, _instance.get().getString(R.string.EXP_MALFORMED_URL));
                    mHandler.sendMessage(msg);
                }
            }
        }
        // Always returns null; the result of the LinkedIn call is only reported to the user.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen first, and the key is still passed to the base class
        // afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            handleBackKey();
        return super.onKeyDown(keyCode, event);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item behaves like back.
        if (item.getItemId() == android.R.id.home) {
            handleBackKey();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A static entry point for calling the private setupInputView on a given screen.
     */
    public static void runSetupInputView(MAAddInviteColleagueScreen screen) {
        screen.setupInputView();
    }
}
