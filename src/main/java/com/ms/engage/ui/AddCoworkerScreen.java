/*
 * Lets the user pick colleagues through a chip-style recipient input backed by a filterable list,
 * then either returns the chosen ids to the caller, builds a launcher shortcut, or queues a
 * request that invites people to, or removes them from, a team. onMAMCreate only wires views and
 * listeners. onStart and onServiceStartCompleted read the intent extras, restore earlier chips
 * from colleagueIdList, and build the candidate list in setUserVector. handleSearchIntent then
 * picks view, search or plain mode and installs a fresh adapter. Network replies reach
 * cacheModified, which posts Messages to mHandler; handleUI applies them to the views. The static
 * selectedUsers and colleagueIdList are shared by every instance and are cleared on destroy.
 */
package com.ms.engage.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.DirectMessage;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IGotColleaguesListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUserCountChangeCallback;
import com.ms.engage.callback.OnFilterTextChange;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.Transaction;
import com.ms.engage.search.SearchCache;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.KtExtensionKt;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;
import ms.imfusion.model.MUser;

/**
 * Besides list clicks, the activity receives colleague-data callbacks, filter-text changes and
 * list scroll events; onScroll drives team-member paging.
 */
public class AddCoworkerScreen extends EngageBaseActivity implements AdapterView.OnItemClickListener, IPushNotifier, IGotColleaguesListener, IUserCountChangeCallback, AbsListView.OnScrollListener, OnFilterTextChange {

    private static	final String COLLEAGUE_LOG_TAG = "COLL";

	/**
	 * Values of the list_type extra. setUserVector, submitSelection, setHeaderBarTitle and the
	 * footer helpers all switch on them.
	 */
	public static final int LIST_TYPE_ALL 				= 0;
	public static final int LIST_TYPE_SELECT_MEMBERS 	= 1;
	public static final int LIST_TYPE_ADD_COWORKER 		= 2;
	public static final int LIST_WITH_RADIO 			= 3;
	public static final int LIST_TYPE_INVITE_MEMBERS 	= 4;
	public static final int LIST_TYPE_REMOVE_MEMBERS 	= 5;

	/**
	 * Stays LIST_TYPE_ALL for shortcut creation; otherwise onStart and onServiceStartCompleted
	 * overwrite it from the list_type extra.
	 */
	private int listType = LIST_TYPE_ALL;

	/**
	 * Read from the action extra and echoed back in result intents. The value 1 gives multi-select
	 * prompts and titles, and lets handleSearchIntent add to the selection instead of replacing
	 * it. The value 0 is single selection, which adds the unassign row in setUserVector.
	 */
	private int actionType;

	/**
	 * Raw candidate list for most list types; setUserVector creates it anew on every call, so
	 * callers must not keep an old reference.
	 */
	private Vector userVector;

	/**
	 * Candidates for LIST_TYPE_ADD_COWORKER only. setUserVector always assigns it a vector, which
	 * setColleagueAdapter relies on when it reads the size.
	 */
	Vector<EngageUser> invitableUsers;

	/**
	 * Static search text taken from the query extra in performSearch; sendSearchRequest reuses it
	 * for server pages.
	 */
	public static 	String query;

	private ArrayList<String> selectedIds;

	private ProgressDialog loadingDialog;

	/**
	 * Static, so every instance sees the same list. It is loaded from the colleague_id_list extra
	 * and extended by handleSearchIntent and by getSelectedColleagueIds(true). onMAMDestroy
	 * empties it.
	 */
	static	ArrayList<String> colleagueIdList;

	/**
	 * Starts from the isFooter extra; handleMembersResponse turns it off once a short page shows
	 * that no more members remain.
	 */
	private boolean hasFooter;

	/**
	 * Keeps onScroll from firing a second page request while one is pending. It is set in onScroll
	 * and onFilterTextChange, and cleared by setupAdapter and handleMembersResponse.
	 */
	private boolean isLoadingMore;

	/**
	 * Local and server search matches; addSearchResults appends server pages to it, skipping ids
	 * that are already present.
	 */
	private Vector<EngageUser> searchResults;

	/**
	 * Team resolved from the projectId extra in setUserVector; addMembersToTeam and
	 * hasPendingExternalEmails dereference it.
	 */
	private Project project;

	private ListView listView;

	MAToolBar toolBar;

	/**
	 * The footer last inflated by setFooterView; removeFooterView removes this instance.
	 */
	private View footerView;

	/**
	 * Users rebuilt from colleagueIdList that loadExistingColleagues turns into chips.
	 */
	ArrayList<EngageUser> selectedColleagues;

	/**
	 * Looked up from the feedId extra in onStart. For LIST_TYPE_ADD_COWORKER, its recipients and
	 * sender are excluded when it is a DirectMessage.
	 */
	private Feed feed;

	ArrayList<EngageUser> selectedUserList;

	/**
	 * The intent the screen works from. onMAMNewIntent replaces it, and onServiceStartCompleted
	 * re-reads it from getIntent.
	 */
	private Intent launchIntent;

	/**
	 * When true, candidate lists and server results drop the current user and anyone without a
	 * name or e-mail.
	 */
	private boolean isDirectMessage;

	private boolean isFromTask;

    private boolean isFromAward;

	/**
	 * True for VIEW and SEARCH intents. In search mode the adapters keep result order; otherwise
	 * they sort the list by name in place.
	 */
	private boolean isSearchMode;

	private TextView searchHeaderText;

	/**
	 * Holds the chips and is the source of truth for the selection that getSelectedColleagueIds
	 * reads.
	 */
	private OCCustomMultiAutoCompleteTextView recipientInput;

	/**
	 * Replaced by a new instance on every setupAdapter or setColleagueAdapter call; the recipient
	 * input gets the same adapter.
	 */
	private AddCoworkerListAdapter colleagueAdapter;
	MModelVector<EngageUser> colleagueModels = new MModelVector<>();

	/**
	 * Used wherever this activity is passed as a context or listener.
	 */
	private WeakReference<AddCoworkerScreen> activityRef;

	/**
	 * Set by onScroll to the row after the last visible one before a page is fetched.
	 * setColleagueAdapter restores it so the rebuilt list keeps its place. For example, if the
	 * last visible row is 119, the list reopens at 120.
	 */
	int scrollPosition = 0;

	/**
	 * From the canServerSearch extra. It changes what the Done key does and is handed to both the
	 * adapter and the input.
	 */
	private boolean canServerSearch;

	/**
	 * Incremented once per server search page that returns a list; otherwise it is only logged.
	 */
	private int searchPage = 1;

	/**
	 * E-mails of chips whose ids are negative; getSelectedColleagueIds clears and refills it on
	 * every call.
	 */
	ArrayList<String> externalEmailIds = new ArrayList<>();

	private boolean flagUnused = true;

	/**
	 * When set, tapping submit first shows the generate-feed dialog instead of submitting at once.
	 */
	private boolean showGenerateFeedSetting;

	/**
	 * Either "Y" or "N"; set by the dialog switch and sent as the fourth element of the invite
	 * request data.
	 */
	private String generateFeedValue = "N";

	/**
	 * From the excludeGuestUser extra; drops users whose userType is "G" from the lists, adapters
	 * and server results.
	 */
	boolean excludeGuests = false;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		activityRef = new WeakReference<>(this);
		setContentView(R.layout.manage_team_member_layout);
		Toolbar toolbar = findViewById(R.id.headerBar);
		// The toolbar Done button reports back to this activity's onClick, which treats action_btn
		// as a submit.
		toolBar  = new MAToolBar(activityRef.get(), toolbar);
		toolBar.setTextButtonAction(R.string.done, getString(R.string.done), activityRef.get());
		listView = findViewById(R.id.list);
		findViewById(R.id.to_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.search_box_layout).setVisibility(View.GONE);
		recipientInput = findViewById(R.id.to_edit_text);
		if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("fromInvite")){
			recipientInput.updateFromInviteFlag(getIntent().getExtras().getBoolean("fromInvite"));
		}
		recipientInput.setMovementMethod(new ScrollingMovementMethod());
		// Forces the soft keyboard up on touch. The listener returns false, so the input still
		// handles the touch itself for cursor and scrolling.
		recipientInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
				public boolean onTouch(View v, MotionEvent event) {
				// On newer releases the keyboard is toggled only when hidden, because toggling a
				// visible keyboard would close it.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
					if (!KtExtensionKt.getKeyboardIsVisible(v)) {
						InputMethodManager imeManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						imeManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					}
				} else{
					KUtility.INSTANCE.showKeyboard(recipientInput);
				}
					return false;
			}
		});
		recipientInput.requestFocus();
		listView.setOnItemClickListener(activityRef.get());

		this.launchIntent = getIntent();
		// Direct-message mode is on unless isAdhoc is explicitly true.
		if(launchIntent.hasExtra("isAdhoc") && launchIntent.getBooleanExtra("isAdhoc",false)){
			recipientInput.setIsDirectMessage(false);
		}else{
			recipientInput.setIsDirectMessage(true);
		}
		if(launchIntent.getExtras() != null && launchIntent.getExtras().containsKey("canServerSearch")){
			canServerSearch = launchIntent.getExtras().getBoolean("canServerSearch");
		}
		if(launchIntent.getExtras() != null && launchIntent.getExtras().containsKey("showGenerateFeedSetting")){
			showGenerateFeedSetting = launchIntent.getExtras().getBoolean("showGenerateFeedSetting");
		}
		recipientInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// With server search enabled and non-empty text, Done sends a slash key press into
				// the input instead of submitting. Without server search it submits directly.
				// Returning true consumes the action in both cases.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if(canServerSearch){
						if(!recipientInput.getText().toString().isEmpty())
						recipientInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SLASH));
					}else {
						submitSelection();
					}
				}
				return true;
			}
		});

		// Guest users coming from a survey get no filter row.
		if (launchIntent.hasExtra("fromSurvey") && Engage.isGuestUser) {
			findViewById(R.id.filter_layout).setVisibility(View.GONE);
		}

		String action = getIntent().getAction();
		SharedPreferences lastLoggedIn = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
		boolean isLastLog = lastLoggedIn.getBoolean("last_logged_in", true);
		// A shortcut request from the launcher goes to LoginView when the last_logged_in
		// preference is true (its default) and stops here. Otherwise the screen runs as a plain
		// single-select list of all colleagues.
		if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
			if (isLastLog) {
				Intent intents = new Intent(this.getApplicationContext(), LoginView.class);
				intents.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
				startActivity(intents);
				finish();
				return;
			}
			actionType = 0;
			listType = LIST_TYPE_ALL;
		}
		externalEmailIds = new ArrayList<>();
		Log.d("AddCoworkerScreenNew", "onCreate() thisIntent "+ launchIntent);
	}



	@Override
	public void onMAMNewIntent(Intent intent) {
		// Carries the list_title extra from the previous intent onto the new one, so
		// setHeaderBarTitle still finds it after launchIntent is replaced.
		if (activityRef.get().launchIntent.getExtras().getString("list_title") != null) {
			intent.putExtra("list_title", activityRef.get().launchIntent.getExtras().getString("list_title"));
		}
		activityRef.get().launchIntent = intent;
		super.onMAMNewIntent(intent);
	}

	@Override
	public void onServiceStartCompleted() {

		super.onServiceStartCompleted();

		Bundle extras;
		this.launchIntent = getIntent();
		extras = this.launchIntent.getExtras();
		if (extras == null) {
			isActivityPerformed=true;
			finish();
			return;
		} else if (!Intent.ACTION_CREATE_SHORTCUT.equals(launchIntent.getAction())) {

			actionType = extras.getInt("action");
			listType = extras.getInt("list_type");
			colleagueIdList = extras.getStringArrayList("colleague_id_list");
			isDirectMessage = extras.getBoolean("isDirectMessage");
			restoreSelectionFromIds();
			loadExistingColleagues();
		}

		// The in-list button stays hidden; selection is submitted through the toolbar Done button
		// or the keyboard.
		Button inviteBtn = findViewById(R.id.invite_btn);
		inviteBtn.setText(getString(R.string.select_str));
		inviteBtn.setOnClickListener(activityRef.get());
		inviteBtn.setVisibility(View.GONE);

		setUserVector();
		handleSearchIntent(this.launchIntent);

		// Register for push notifications
		if(PushService.getPushService() != null) {
			PushService.getPushService().registerPushNotifier(activityRef.get());
		}
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {

		// When a child screen returns OK with data, that data becomes this screen's result and the
		// screen closes.
		if(data != null && resultCode == RESULT_OK) {
			setResult(RESULT_OK, data);
			selectedUsers.clear();
			isActivityPerformed=true;
			this.finish();
		}
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			handleBackKey();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Also empties the e-mail to name map that addChip fills, so chips do not carry over to the
	 * next compose.
	 */
	private void handleBackKey() {
		Cache.selectedComposeUsers.clear();
		isActivityPerformed=true;
		this.finish();
		Utility.hideKeyboard(activityRef.get());
	}

	/**
	 * Static map of selected users keyed by id, shared across instances; it is cleared after every
	 * submission and on destroy.
	 */
	private static Hashtable<String,EngageUser> selectedUsers = new Hashtable<>();

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// When the screen was opened as a search, back merges the current chips into
			// colleagueIdList and relaunches the same intent with that list. The user returns to
			// the picker with their chips intact, and the default back handling is skipped.
			if("android.intent.action.SEARCH".equals(launchIntent.getAction())){
				getSelectedColleagueIds(true);
				ArrayList<String> temp = colleagueIdList;
				getIntent().putStringArrayListExtra("colleague_id_list",temp);
				startActivity(getIntent());
				return true;
			}
			handleBackKey();
			break;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLowMemory() {
		Log.d("AddCoworkerScreenNew", "onLowMemory : BEGIN");
		Utility.handleLowMemory();
		super.onLowMemory();
		Log.d("AddCoworkerScreenNew", "onLowMemory : END");
	}

	@Override
	public void onMAMDestroy() {
		Log.d("AddCoworkerScreenNew", "onDestroy : BEGIN");
		super.onMAMDestroy();
		// The static selection is emptied so that a later instance does not start with this one's
		// picks.
		if (selectedUsers != null) {
			selectedUsers.clear();
		}
		if (colleagueIdList != null) {
			colleagueIdList.clear();
		}
		Log.d("AddCoworkerScreenNew", "onDestroy : END");
	}

	@Override
	public void onMAMPause() {
		super.onMAMPause();
		// Pairs with Cache.setOnFilterTextChange in onMAMResume, so filter callbacks stop while
		// the screen is paused.
		Cache.removeOnFilterTextChange();
	}

	@Override
	public boolean onMAMPrepareOptionsMenu(Menu menu) {
		return super.onMAMPrepareOptionsMenu(menu);
	}

	/**
	 * Returns every cached colleague with a name whose id is not in usersToExclude. A null or
	 * empty exclusion list yields an empty vector, not all colleagues. For example, a direct
	 * message with no recipients and no sender gives no invitable users.
	 */
	private Vector<EngageUser> getColleaguesExcluding(Vector<EngageUser> usersToExclude) {
		Vector<EngageUser> temp = new Vector<>();
		EngageUser tempUser;
		if(usersToExclude == null || usersToExclude.size() ==0){
			return temp;
		}

		for(int i= 0, l = MAColleaguesCache.getInstance().allColleagues.size();i<l;i++) {
			tempUser = MAColleaguesCache.getInstance().allColleagues.get(i);
			if(findUserById(usersToExclude,tempUser.id) == null && tempUser.name != null){
				temp.add(tempUser);
			}
		}
		return temp;
	}

	/**
	 * Linear scan, so getColleaguesExcluding costs colleagues times excluded users comparisons.
	 */
	private EngageUser findUserById(Vector<EngageUser> data, String id) {
		for(int i = 0, l = data.size();i<l;i++) {
			if(data.get(i).id.equals(id)){
				return data.get(i);
			}
		}
		return null;
	}
	/**
	 * Reads the chips from the input and splits them by id sign. Cache.selectionMap is replaced
	 * before the empty check, so an empty selection leaves an empty map. Ids must parse as long,
	 * and a null or empty id counts as 0. For example, chips "42" and "-3" give the result ["42"],
	 * with the second chip's e-mail added to externalEmailIds.
	 */
	private ArrayList<String> getSelectedColleagueIds(boolean fromOnResume) {
		ArrayList<String> tempSelectedUsers = new ArrayList<>();
		ArrayList<String> colleagueList = new ArrayList<>();
		externalEmailIds.clear();

		ArrayList<MModel> usersFromMA = recipientInput.getSelectedUsersForMA();
		Cache.selectionMap = new HashMap<>();
		if(usersFromMA == null || usersFromMA.isEmpty()) {
			return tempSelectedUsers;
		}

		for (MModel model : usersFromMA) {
			EngageUser employee = (EngageUser) model;
			long userId;
			String id = model.id;
			if(id != null && !id.isEmpty()){
				userId = Long.parseLong(model.id);
			}else{
				userId=0;
			}
			// negative ids are people outside the network, identified by e-mail
			if(userId < 0){
				externalEmailIds.add(employee.emailId);
			}else{
				colleagueList.add(employee.id);
			}
			// Users unknown to the colleague cache are added to it, so later id lookups such as
			// the one in createShortcutResult find them.
			if (MAColleaguesCache.getInstance().getColleague(employee.id) == null) {
				MAColleaguesCache.getInstance().addColleaguetoMaster(employee);
			}
			Cache.selectionMap.put(employee.id, employee);

			// Only callers passing true merge the picks, including external ones, into the static
			// colleagueIdList, and only when that list exists.
			if (colleagueIdList != null && !colleagueIdList.contains(employee.id) && fromOnResume) {
				colleagueIdList.add(employee.id);
			}
		}
		return colleagueList;
	}

	private void submitSelection() {
		// Shortcut mode uses the first selected colleague. With nothing picked, it posts a prompt
		// to mHandler and stays open.
		if(Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())){
			selectedIds = getSelectedColleagueIds(false);
			if(selectedIds != null && selectedIds.size() > 0){
				createShortcutResult(selectedIds);
				this.finish();
			}else{
				Message msg = mHandler.obtainMessage(-1, 0, 0, getString(R.string.select_colleagues_text));
				mHandler.sendMessage(msg);
			}
			return;
		}
		switch (listType) {
		// These list types always return RESULT_OK. With nothing picked, the data extra is an
		// empty list, so callers must handle zero ids.
		case LIST_TYPE_ALL:
		case LIST_TYPE_SELECT_MEMBERS:
		case LIST_WITH_RADIO:
			isActivityPerformed = true;
			selectedIds = getSelectedColleagueIds(false);
			if(selectedIds != null && selectedIds.size() > 0){
				Intent i = new Intent();
				i.putStringArrayListExtra("data", selectedIds);
				i.putExtra("action", actionType);
				setResult(RESULT_OK, i);
				isActivityPerformed=true;
				selectedUsers.clear();
				this.finish();
			}else{
				isActivityPerformed=true;
				Intent i = new Intent();
				i.putExtra("action", actionType);
				i.putStringArrayListExtra("data", new ArrayList<>());
				setResult(RESULT_OK, i);
				this.finish();
			}
			Utility.hideKeyboard(activityRef.get());
			break;

		// Adding coworkers needs at least one pick; otherwise a "please select" prompt naming the
		// plural colleague term is posted and the screen stays open.
		case LIST_TYPE_ADD_COWORKER:
			selectedIds = getSelectedColleagueIds(true);
			if(selectedIds != null && selectedIds.size() > 0){
				Intent i = new Intent();
				i.putStringArrayListExtra("data", selectedIds);
				i.putExtra("action", actionType);
				setResult(RESULT_OK, i);
				isActivityPerformed=true;
				selectedUsers.clear();
				this.finish();
				Utility.hideKeyboard(activityRef.get());
			}else{
				Message msg = mHandler.obtainMessage(-1, 0, 0, getString(R.string.select_colleagues_text));
				msg.obj = getString(R.string.str_please_select)+" "+ConfigurationCache.ColleaguePluralName;
				mHandler.sendMessage(msg);
				Utility.hideKeyboard(activityRef.get());
			}
			break;
		// Invite and remove lists hand off to addMembersToTeam, which does its own empty check and
		// finishing.
		case LIST_TYPE_REMOVE_MEMBERS:
		case LIST_TYPE_INVITE_MEMBERS:
			selectedIds = getSelectedColleagueIds(true);
			addMembersToTeam(selectedIds);
			Utility.hideKeyboard(activityRef.get());
			break;
		default:
			Utility.hideKeyboard(activityRef.get());
			break;
		}
	}

	/**
	 * Sets a result that installs a launcher shortcut opening the first colleague's profile; the
	 * caller finishes the activity. The colleague is looked up by id for its name, so it must be
	 * in the cache.
	 */
	private void createShortcutResult(ArrayList<String> colleagueList) {
		Intent shortcutIntent = new Intent();
		shortcutIntent.setClassName(this,"com.ms.engage.ui.ColleagueProfileView");
		shortcutIntent.putExtra("com.ms.engage.ui.ColleagueProfileView", Utility.getApplicationName(activityRef.get())+ " "+getString(R.string.str_provided_shortcut));
		shortcutIntent.setAction("com.ms.engage.action.SHORTCUT_CLICKED");
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		shortcutIntent.putExtra("felixId", colleagueList.get(0)+"");
		shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MUser user = MAColleaguesCache.getInstance().getColleague(colleagueList.get(0));
		Intent shortcut = new Intent();
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,user.name);
		Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource.fromContext(
				AddCoworkerScreen.this,	R.drawable.appicon);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
		shortcut.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
		setResult(RESULT_OK, shortcut);
	}

	/**
	 * Does nothing when there are no ids and no pending external e-mails. The title uses the
	 * plural string with a count when more than one id is selected. Invite dismisses the dialog
	 * and then submits, and submitSelection reads generateFeedValue as left by the switch, which
	 * is "N" unless the user toggled it.
	 */
	private void showGenerateFeedDialog(){
		ArrayList<String> selectedIds = getSelectedColleagueIds(false);
		if ((selectedIds == null || selectedIds.isEmpty()) && !hasPendingExternalEmails()) {
			return;
		}
		View alertLayout = LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_generate_feed_setting, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
		builder.setView(alertLayout);
		String feedText = getSelectedColleagueIds(false).size() > 1 ? getString(R.string
				.str_new_members_added, "" + getSelectedColleagueIds(false).size()) :
				getString(R.string.str_new_member_added);
		((TextView) alertLayout.findViewById(R.id.title)).setText(feedText);

		final AlertDialog alertDialog = builder.create();
		alertDialog.show();
		MAThemeUtil.INSTANCE.setTextViewThemeColor(alertLayout.findViewById(R.id.dialog_cancel_btn));
		MAThemeUtil.INSTANCE.setTextViewThemeColor(alertLayout.findViewById(R.id.dialog_invite_btn));
		MAThemeUtil.INSTANCE.setTextViewThemeColor(alertLayout.findViewById(R.id.title));
		MAThemeUtil.INSTANCE.setSwitchColor(alertLayout.findViewById(R.id.generate_feed_switch));
		alertLayout.findViewById(R.id.dialog_cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});
		alertLayout.findViewById(R.id.dialog_invite_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
				submitSelection();
			}
		});
		((SwitchCompat) alertLayout.findViewById(R.id.generate_feed_switch)).setOnCheckedChangeListener((buttonView, isChecked) -> generateFeedValue = isChecked ? "Y" : "N");
	}

	/**
	 * Adds the selected colleagues to the current direct message.
	 *
	 * @param selectedColleagueList ids of the selected colleagues
	 */
	private void inviteToDirectMessage(ArrayList<String> selectedColleagueList) {
		if(selectedColleagueList == null  || selectedColleagueList.isEmpty()){
			String msg = "";
			switch (listType) {
				case LIST_TYPE_ALL:
					if (actionType == 1) {
						msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					} else {
						msg = getString(R.string.str_please_select) + " " + "a" + " " + ConfigurationCache.ColleagueSingularName;
					}
					break;
				case LIST_TYPE_SELECT_MEMBERS:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				case LIST_TYPE_ADD_COWORKER:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				case LIST_WITH_RADIO:
					msg = getString(R.string.str_please_select) + " " + "a" + " " + ConfigurationCache.ColleagueSingularName;
					break;
				case LIST_TYPE_INVITE_MEMBERS:
				case LIST_TYPE_REMOVE_MEMBERS:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				default:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
			}
			MAToast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}else{

			StringBuffer tempList = new StringBuffer();

			for (int i = 0; i < selectedColleagueList.size(); i++) {
				tempList.append(selectedColleagueList.get(i));
				tempList.append(",");
			}
			String selectedColleagueListId = tempList.toString();
			if (!selectedColleagueListId.isEmpty()) {
				selectedColleagueListId = selectedColleagueListId.substring(0, selectedColleagueListId.length() - 1);
			}

			StringBuffer tmpList = new StringBuffer();
			for (int i = 0; i < selectedColleagueList.size(); i++) {
				tmpList.append(MAColleaguesCache.getInstance().getColleague(selectedColleagueList.get(i)));
				tmpList.append(",");
			}
			String selectedColleagueListName = tmpList.toString();
			if (!selectedColleagueListName.isEmpty()) {
				selectedColleagueListName = selectedColleagueListName.substring(0, selectedColleagueListName.length() - 1);
			}

			if(selectedColleagueListId != null){
				Map<String,Object> params = new HashMap<>();
				params.put("selectedColleagueList", selectedColleagueListId);
				params.put("directMessage", (DirectMessage)feed);
				String data [] = {selectedColleagueListId, "direct", "added " + selectedColleagueListName};
				String url= Constants.JSON_GET_URL+"feeds/direct_messages/" +feed.id+"/invite.json";

				Transaction transaction = new Transaction(1, "POST", url,
						Utility.getCookie(), 220, data , Cache.responseHandler, activityRef.get(), params, 1);
				TransactionQManager.getInstance().addRoRToQueue(transaction);
				setResult(RESULT_OK);
				selectedUsers.clear();
				isActivityPerformed=true;
				this.finish();
			}
		}
	}

	/**
	 * Invites the selected colleagues to, or removes them from, the current team.
	 *
	 * @param selectedColleagueList ids of the selected colleagues
	 */
	private void addMembersToTeam(ArrayList<String> selectedColleagueList) {
		// Proceeds when there are colleague ids or pending external e-mails. When only e-mails are
		// pending and encoding yields null, the member list is sent as an empty string. If the
		// encoded ids are null in any other case, nothing is queued and the screen stays open.
		if(selectedColleagueList != null && !selectedColleagueList.isEmpty() || hasPendingExternalEmails()){

			String memberIDS = Utility.encodeData(selectedColleagueList);
			if (hasPendingExternalEmails() && memberIDS == null) {
				memberIDS = "";
			}

			if(memberIDS != null){

				Transaction transaction = null;
				Map<String,Object> params = new HashMap<>();
				params.put("selectedColleagueList", selectedColleagueList);
				params.put("project_id",project.id);

				// Team endpoints get "group" for teamType 2 and "project" for every other type as
				// the first data element.
				String teamType = "project";
				if(project.teamType == 2){
					teamType = "group";
				}
				// The invite URL is chosen by teamType: 1 projects, 2 groups, 3 departments, and 4
				// or an adhoc group conversations. For conversations the data becomes {ids,
				// encoded e-mails or "", "", generateFeedValue}. External e-mails are sent only
				// for admins or when inviteOtherEmployeesAccess is "A". Otherwise a dialog is
				// shown for the first e-mail and nothing is submitted.
				if(listType==LIST_TYPE_INVITE_MEMBERS) {

					String data[] = {teamType, memberIDS, "", generateFeedValue};
					String url = "";
					if (project.teamType == 1) {
						url = Constants.JSON_GET_URL + "projects/" + project.id + "/members/manage.json?send_member_list=false";
					} else if (project.teamType == 2) {
						url = Constants.JSON_GET_URL + "groups/" + project.id + "/members/manage.json?send_member_list=false";
					} else if (project.teamType == 3) {
						url = Constants.JSON_GET_URL + "departments/" + project.id + "/members/manage.json?send_member_list=false";
					} else if (project.teamType == 4 || Utility.isAdhocGroup(project)) {
						url = Constants.JSON_GET_URL + "conversations/" + project.id + "/manage.json?send_member_list=false";
						data[0] = memberIDS;
						data[1] = "";
						if (externalEmailIds != null && !externalEmailIds.isEmpty()) {
							if (Engage.isAdmin || Engage.inviteOtherEmployeesAccess.equalsIgnoreCase("A")) {
								data[1] =  Utility.encodeData(externalEmailIds);
							} else {
								int cursorPostion = recipientInput.getText().toString().length();
								int lastChipIndex = recipientInput.lastChipIndex;
								recipientInput.showUnauthorizeToInviteDialog(lastChipIndex, cursorPostion, externalEmailIds.get(0));
								return;
							}
						}
					}
					// Conversations are posted with the project as extra info and request type
					// 267; other teams use PUT with the params map and type 29.
					if (this.project.teamType == 4 || Utility.isAdhocGroup(project)) {
						transaction = new Transaction(1, "POST", url, Utility.getCookie(), 267, data, Cache.responseHandler, activityRef.get(), project, 1);
					} else {
						transaction = new Transaction(1, "PUT", url, Utility.getCookie(), 29, data, Cache.responseHandler, activityRef.get(), params, 1);
					}

				}else{
					// Removal uses the same URL choice with data {teamType, ids}, or {ids, ids}
					// for conversations. It is sent as a POST with type 273 or a PUT with type 28.
					String data [] = {teamType, memberIDS};
					String url = "";
					if(project.teamType == 1){
						url = Constants.JSON_GET_URL+"projects/"+project.id+"/members/manage.json?send_member_list=false";
					}else if(project.teamType == 2){
						url = Constants.JSON_GET_URL+"groups/"+project.id+"/members/manage.json?send_member_list=false";
					}else if(project.teamType == 3){
						url = Constants.JSON_GET_URL+"departments/"+project.id+"/members/manage.json?send_member_list=false";
					}else if (project.teamType == 4 || Utility.isAdhocGroup(project)) {
						url = Constants.JSON_GET_URL + "conversations/" + project.id + "/manage.json?send_member_list=false";
						data[0] = memberIDS;
					}
					if(this.project.teamType == 4 || Utility.isAdhocGroup(project)){
						transaction = new Transaction(1, "POST", url,Utility.getCookie(), 273, data , Cache.responseHandler, activityRef.get(), project,1);
					}else {
						transaction = new Transaction(1, "PUT", url, Utility.getCookie(), 28, data, Cache.responseHandler, activityRef.get(), params, 1);
					}
				}
				// After queuing, the result is OK with no data, and both the static selection and
				// the selection map are cleared before closing.
				TransactionQManager.getInstance().addRoRToQueue(transaction);
				setResult(RESULT_OK);
				selectedUsers.clear();
				if(Cache.selectionMap != null)
					Cache.selectionMap.clear();
				isActivityPerformed=true;
				this.finish();
			}
		}else{
			// submitSelection only calls this method for invite and remove lists, so in practice
			// the plural "please select" text is shown.
			String msg = "";
			switch (listType) {
				case LIST_TYPE_ALL:
					if (actionType == 1) {
						msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					} else {
						msg = getString(R.string.str_please_select) + " " + "a" + " " + ConfigurationCache.ColleagueSingularName;
					}
					break;
				case LIST_TYPE_SELECT_MEMBERS:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				case LIST_TYPE_ADD_COWORKER:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				case LIST_WITH_RADIO:
					msg = getString(R.string.str_please_select) + " " + "a" + " " + ConfigurationCache.ColleagueSingularName;
					break;
				case LIST_TYPE_INVITE_MEMBERS:
				case LIST_TYPE_REMOVE_MEMBERS:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
				default:
					msg = getString(R.string.str_please_select) + " " + ConfigurationCache.ColleaguePluralName;
					break;
			}
			MAToast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
		}
	}



	@Override
	public void handleUI(Message msg) {

		// In messages with what 1, arg1 carries the request type. arg2 is 3 when cacheModified saw
		// a successful response and 4 when it took the error branch.
		if (msg.what == 1) {
			// Whether the colleague request succeeded or failed, the candidates are rebuilt and
			// redisplayed, then the list is reset to the full userVector in the current mode.
			if(msg.arg1 == 14){
				if(msg.arg2 == 4 || msg.arg2 == 3){
					Intent intent = (Intent) msg.obj;
					setUserVector();
					handleSearchIntent(intent);
					KUtility.INSTANCE.showKeyboard(recipientInput);
					setUserVector();
					setupAdapter(userVector,isSearchMode);
				}
			}else if(msg.arg1 == 38) {
				if (msg.arg2 == 3) {
					ArrayList list = (ArrayList) msg.obj;
					toolBar.hideProgressLoaderInUI();
					setupAdapter(searchResults, isSearchMode);
					TextView searchMoreText = findViewById(R.id.search_on_server_txt);
					searchMoreText.setVisibility(View.VISIBLE);
					searchMoreText.setText(getString(R.string.search_next_on_server));
					if (list != null && !list.isEmpty()) {
						return;
					}
					if (findViewById(R.id.empty_list_label) != null) {
						findViewById(R.id.empty_list_label).setVisibility(View.VISIBLE);
					}
				}
			}else if(msg.arg1 == 290 || msg.arg1 == 412) {
				Vector vec = null;
				toolBar.hideProgressLoaderInUI();
				if(msg.arg2 == 3) {
					searchResults = new Vector();
					searchResults.addAll(MAColleaguesCache.getInstance().searchColleaguesList);
					vec = new Vector();
					if (isDirectMessage || excludeGuests) {
						EngageUser user;
						for (int i = 0, size = searchResults.size(); i < size; i++) {
							user = searchResults.get(i);
							if (user != null && !user.id.equals(Engage.felixId) && user.name != null && user.emailId != null) {
								if (isFromTask) {
									if (user.userType == null || user.userType.trim().length() == 0 || user.userType.equalsIgnoreCase("G")) {
										continue;
									}
								} else if (excludeGuests && (user.userType != null && user.userType.equalsIgnoreCase("G"))) {
									continue;
								}
								vec.add(user);
							}
						}
					} else {
						vec.addAll(searchResults);
					}
					setupAdapter(vec, isSearchMode);
				}
			} else if (msg.arg1 == 3) {
				setUserVector();
				handleSearchIntent((Intent) msg.obj);
			}
		} else if (msg.what == 2) {
			// Messages with what 2 are UI-only. -148 shows the toolbar loader before a server
			// search, and -149 hides it and toasts any non-blank error.
			if (msg.arg1 == -148) {
				toolBar.showProgressLoaderInUI();
			} else if (msg.arg1 == -149) {
				String error = (String) msg.obj;
				toolBar.hideProgressLoaderInUI();
				if (error != null && error.trim().length() > 0)
					MAToast.makeText(activityRef.get(), error, Toast.LENGTH_SHORT);
			} else if (msg.arg1 == 38) {
				// Sent when a search response has no PE value, so the server-search footer is
				// dropped.
				if (msg.arg2 == 3) {
					listView.removeFooterView(footerView);
				}
			} else if (msg.arg1 == -186) {
				// A members page for the project in the extras refreshes the list. The footer
				// survives only if hasFooter is still true and there are more than 10 members. A
				// non-matching project falls through to footer removal.
				if (msg.arg2 == 3) {
					String pid = launchIntent.getExtras().getString("projectId");
					if (project != null && project.id.equalsIgnoreCase(pid)) {
						userVector = Cache.getProjectMembers(project);
						if(isFromAward && Engage.myUser != null){
							userVector.remove(Engage.myUser);
						}
						setColleagueAdapter(userVector, isSearchMode);
						// More than 10 members keeps the fetch-more footer and the scroll listener
						// for paging, unless the last page has already arrived.
						if (hasFooter && userVector.size() > 10) {
							hasFooter = true;
						} else {
							hasFooter = false;
						}
						if (hasFooter) {
							setFooterView();
							return;
						}
					}
				} else if (msg.arg2 == 4 && userVector.size() != 0) {
					MAToast.makeText(getApplicationContext(), getString(R.string.no_members_available), Toast.LENGTH_SHORT);
				} else {
					return;
				}
				// Removing the footer and detaching the scroll listener stops all further paging.
				removeFooterView();
				listView.setOnScrollListener(null);
			}
		}
	}

	/**
	 * Only tells the adapter to redraw; with resetList the title is recomputed as well.
	 */
	private void refreshList(Vector filteredList, boolean resetList) {
		if(resetList)
			setHeaderBarTitle();
		colleagueAdapter.notifyAdapters();
	}

	/**
	 * Shows the "no colleagues available" text, using the configured plural name, when the list is
	 * empty, and hides it otherwise.
	 */
	private void updateEmptyView(Vector filteredList) {
		if (filteredList.isEmpty()) {
			((TextView)findViewById(R.id.empty_list_txt)).setText(String.format(getString(R.string.str_format_no_available),ConfigurationCache.ColleaguePluralName));
			findViewById(R.id.empty_list_txt).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.empty_list_txt).setVisibility(View.GONE);
		}

	}

	/**
	 * Picks the display mode from the intent action. VIEW selects one colleague from a suggestion,
	 * SEARCH shows local matches, and any other action shows the full candidate list.
	 */
	private void handleSearchIntent(Intent intent) {
		Log.d("AddCoworkerScreenNew", "setSearchView() intent action " + intent.getAction());
		((TextView)findViewById(R.id.empty_list_txt)).setText(String.format(getString(R.string.str_format_no_available),ConfigurationCache.ColleaguePluralName));
		// The data string is a colleague id, which must be in the colleague cache; colleagueIdList
		// must be set as well, since both are dereferenced. Multi-select adds the colleague, while
		// other modes replace the selection. Single-select member and radio lists then return the
		// pick and close at once.
		if (Intent.ACTION_VIEW.equals(intent.getAction())) {
			isSearchMode = true;
			String colleagueId = intent.getDataString();
			MModel muser = MAColleaguesCache.getInstance().getColleague(colleagueId);
			if(actionType==1){
				if(!selectedUsers.containsKey(muser.id)){
					selectedUsers.put(muser.id,(EngageUser)muser);
				}
			}else{
				selectedUsers.clear();
				selectedUsers.put(muser.id,(EngageUser)muser);
				colleagueIdList.clear();

			}
			colleagueIdList.add(muser.id);
			recipientInput.addUserFromSearchView((EngageUser)muser, actionType);
			switch (listType) {
			case LIST_TYPE_SELECT_MEMBERS:
			case LIST_WITH_RADIO:
				if (actionType == 0) {
					selectedUsers.clear();
					selectedUsers.put(muser.id,(EngageUser)muser);
					isActivityPerformed=true;
					selectedIds =getSelectedColleagueIds(false);
					if(selectedIds != null){
						Intent i = new Intent();
						i.putStringArrayListExtra("data", selectedIds);
						i.putExtra("action", actionType);
						setResult(RESULT_OK, i);
						selectedUsers.clear();
						this.finish();
					}
					Log.d("AddCoworkerScreenNew", "userVector " + userVector);
					return;
				}
				break;
			default:
				break;
			}
			findViewById(R.id.resultTextField).setVisibility(View.GONE);
			findViewById(R.id.invite_btn).setVisibility(View.GONE);
			setupAdapter(userVector,isSearchMode);
			removeFooterView();
			refreshList(userVector, true);
		} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			isSearchMode = true;
			toolBar.setActivityName(getString(R.string.str_search_results), activityRef.get(), true);
			AddCoworkerScreen.this.setFooterView();
			AddCoworkerScreen.this.performSearch();
			refreshList(searchResults, false);
		} else {
			isSearchMode = false;

			findViewById(R.id.resultTextField).setVisibility(View.GONE);
			// Until colleagues are cached, a request is sent unless colleaguesRequestResponse
			// already equals 1, and a spinner replaces the list. The list is rebuilt when
			// gotColleaguesData or the response arrives.
			if (!Cache.colleaguesCached) {
				if(Cache.colleaguesRequestResponse != 1) {
					RequestUtility.sendColleaguesRequest(activityRef.get(), getApplicationContext());
				}
				findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
				findViewById(R.id.empty_list_txt).setVisibility(View.GONE);
				findViewById(R.id.list).setVisibility(View.GONE);
			}
			else if(listType==LIST_TYPE_ADD_COWORKER){
				
				if(invitableUsers == null || invitableUsers.size() <= 0) {
					findViewById(R.id.invite_btn).setVisibility(View.GONE);
					findViewById(R.id.list).setVisibility(View.GONE);
					findViewById(R.id.empty_list_txt).setVisibility(View.VISIBLE);
					((TextView)findViewById(R.id.empty_list_txt)).setText(String.format(getString(R.string.str_format_no_available),ConfigurationCache.ColleaguePluralName));
					findViewById(R.id.progress_large).setVisibility(View.GONE);
				}
				else {
					findViewById(R.id.invite_btn).setVisibility(View.GONE);
					findViewById(R.id.progress_large).setVisibility(View.GONE);
					findViewById(R.id.empty_list_txt).setVisibility(View.GONE);
					setColleagueAdapter(invitableUsers, isSearchMode);
					refreshList(userVector, true);
				}
			} else
			if (userVector != null && !userVector.isEmpty()) {
				findViewById(R.id.invite_btn).setVisibility(View.GONE);
				findViewById(R.id.progress_large).setVisibility(View.GONE);
				findViewById(R.id.empty_list_txt).setVisibility(View.GONE);
				setupAdapter(userVector, isSearchMode);
				removeFooterView();
				// Paging via scroll and footer is enabled only with hasFooter and more than 500
				// candidates. For example, 600 members with isFooter set qualify, while 400 do
				// not.
				if(hasFooter && userVector.size() > 500) {
					listView.setOnScrollListener(activityRef.get());
					setFooterView();
				}
				refreshList(userVector, true);

				
			} else {

				findViewById(R.id.invite_btn).setVisibility(View.GONE);
				findViewById(R.id.list).setVisibility(View.GONE);
				findViewById(R.id.empty_list_txt).setVisibility(View.VISIBLE);
				findViewById(R.id.progress_large).setVisibility(View.GONE);
			}
			setHeaderBarTitle();
		}
		Log.d("AddCoworkerScreenNew", "userVector " + userVector);
	}

	/**
	 * Rebuilds the static selection map from colleagueIdList, skipping ids missing from the
	 * colleague cache.
	 */
	private void restoreSelectionFromIds() {
		selectedUsers.clear();
		if (colleagueIdList != null && colleagueIdList.size() > 0) {
			for (int i = 0; i < colleagueIdList.size(); i++) {
				EngageUser muser = MAColleaguesCache.getInstance().getColleague(colleagueIdList.get(i));
				if (muser == null) {
					continue;
				}
				selectedUsers.put(colleagueIdList.get(i), muser);
			}
		}
	}
	
	/**
	 * Clears the input before re-adding chips, so repeated calls from onStart and
	 * onServiceStartCompleted do not duplicate them. The input text is left alone when there are
	 * no preselected ids.
	 */
	private void loadExistingColleagues() {
		selectedColleagues = new ArrayList<>();
		if (colleagueIdList != null && colleagueIdList.size() > 0 ) {
			recipientInput.setText("");
			for (int i = 0; i < colleagueIdList.size(); i++) {
				EngageUser muser = MAColleaguesCache.getInstance().getColleague(colleagueIdList.get(i));
				if (muser == null) {
					continue;
				}
				selectedColleagues.add(muser);
			}
			addAllChips();
		}
	}
	
	/**
	 * Appends the name plus a space to the input text and moves the cursor to the end before
	 * registering the chip. It also records the user in Cache.selectedComposeUsers keyed by
	 * e-mail, so two users sharing an e-mail keep only one entry.
	 */
	private void addChip(EngageUser user) {
		SpannableStringBuilder ssb = new SpannableStringBuilder(recipientInput.getText());
		ssb.append(user.name + " ");
		recipientInput.setText(ssb, TextView.BufferType.SPANNABLE);
		recipientInput.setCursorVisible(true);
		recipientInput.resetFlags();
		recipientInput.setSelection(recipientInput.getText().toString().length());
		recipientInput.addChip("", user);
		Cache.selectedComposeUsers.put(user.emailId,user.name);
	}

	/**
	 * Appends a server page to searchResults, which must already exist, skipping ids already
	 * present. Guests are skipped for invite lists when the project disallows them and
	 * excludeGuests is set, and for personal-task lists when excluding guests. Any exception is
	 * printed and swallowed, leaving the users added so far.
	 */
	private void addSearchResults(ArrayList results) {
		try {
			SharedPreferences prefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
			prefs.getString("self_presence", "Offline");
			EngageUser tempUser;
			for (int i = 0; i < results.size(); i++) {
				tempUser = (EngageUser) results.get(i);
				if (listType == LIST_TYPE_INVITE_MEMBERS && "G".equals(tempUser.userType) && project!=null && !project.isGuestEnabled && excludeGuests) {
					continue;
				}
				if(listType == LIST_TYPE_ALL && isFromTask && ConfigurationCache.isPersonalTaskAllowed && "G".equals(tempUser.userType) && excludeGuests) {
					continue;
				}
				if(MAColleaguesCache.getInstance().getUserFromList(searchResults, tempUser.id) == null)
					searchResults.add(tempUser);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addAllChips() {
		int size = selectedColleagues.size();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				addChip(selectedColleagues.get(i));
			}
		}
	}

	/**
	 * Like setupAdapter, but it restores scrollPosition after paging and does not clear
	 * isLoadingMore or set the task flag. When not in search mode it sorts filteredList in place,
	 * changing the caller's vector. The input receives a snapshot of all colleagues for
	 * suggestions.
	 */
	private void setColleagueAdapter(Vector filteredList, boolean isSearchMode) {
		ArrayList<MModel> colleagueList = new ArrayList<>(MAColleaguesCache.getInstance().allColleagues);
		if (!isSearchMode)
			Cache.sortColleaguesByName(filteredList);
		updateEmptyView(filteredList);
		colleagueAdapter = new AddCoworkerListAdapter(BaseActivity.baseIntsance.get(), R.layout.add_coworker_list_item,
				actionType, filteredList);
		colleagueAdapter.setCanServerSearch(canServerSearch);
		colleagueAdapter.setCacheModifiedListener(activityRef.get());
		colleagueAdapter.excludeGuestUser = excludeGuests;
		colleagueAdapter.setFromAward(isFromAward);
		listView.setAdapter(colleagueAdapter);
		listView.setVisibility(View.VISIBLE);
		if(scrollPosition!=0){
			listView.setSelection(scrollPosition);
		}

		if (listType == LIST_TYPE_INVITE_MEMBERS) {
			colleagueAdapter.allowSearchSpace(true);
		}

		recipientInput.setCustomAdapter(colleagueAdapter, colleagueList);
		recipientInput.setCountChangeListener(activityRef.get());
		recipientInput.canServerSearch = canServerSearch;
		if (listType == LIST_TYPE_SELECT_MEMBERS && project != null) {
			colleagueAdapter.setProject(project);
		}
		recipientInput.requestFocus();
		findViewById(R.id.invite_btn).setVisibility(View.GONE);
		if (invitableUsers.size() == 0) {
			findViewById(R.id.invite_btn).setVisibility(View.GONE);
		}


	}
	/**
	 * Sorts in place outside search mode, installs a new adapter on both the list and the
	 * recipient input, and clears isLoadingMore so paging can resume.
	 */
	private void setupAdapter(Vector filteredList, boolean isSearchMode) {
		ArrayList<MModel> colleagueList = new ArrayList<>(MAColleaguesCache.getInstance().allColleagues);
		if (!isSearchMode)
			Cache.sortColleaguesByName(filteredList);
		updateEmptyView(filteredList);
		colleagueAdapter = new AddCoworkerListAdapter(BaseActivity.baseIntsance.get(), R.layout.add_coworker_list_item,
				actionType, filteredList);
		colleagueAdapter.setCanServerSearch(canServerSearch);
		colleagueAdapter.setFromTask(isFromTask);
        colleagueAdapter.setFromAward(isFromAward);
		colleagueAdapter.excludeGuestUser = excludeGuests;
		colleagueAdapter.setCacheModifiedListener(activityRef.get());
		listView.setAdapter(colleagueAdapter);

		if (listType == LIST_TYPE_INVITE_MEMBERS) {
			colleagueAdapter.allowSearchSpace(true);
		}


		listView.setVisibility(View.VISIBLE);
		recipientInput.setCustomAdapter(colleagueAdapter, colleagueList);
		recipientInput.canServerSearch = canServerSearch;
		recipientInput.setCountChangeListener(activityRef.get());
		recipientInput.requestFocus();
		isLoadingMore = false;
		if (listType == LIST_TYPE_SELECT_MEMBERS && project != null) {
			colleagueAdapter.setProject(project);
		}

		findViewById(R.id.invite_btn).setVisibility(View.GONE);
		if (filteredList.size() == 0) {
			findViewById(R.id.invite_btn).setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the local matches for the query at once; server pages added later through
	 * cacheModified extend the same vector.
	 */
	private void performSearch() {
		query = launchIntent.getStringExtra("query");

		TextView colleagues = ((TextView) findViewById(R.id.resultTextField));
		colleagues.setText(getString(R.string.search_results) + " \"" + query + "\"");
		findViewById(R.id.resultTextField).setVisibility(View.VISIBLE);
		findViewById(R.id.search_header_layout_id).setVisibility(View.VISIBLE);

		searchResults = new Vector<>();
		searchResults.addAll(SearchCache.getDynamicUserMatch(query));

		if (searchResults == null || searchResults.size() == 0) {
			findViewById(R.id.invite_btn).setVisibility(View.GONE);
		}
		setupAdapter(searchResults, isSearchMode);
	}

	/**
	 * Shortcut mode always shows "Select" with the plural name. For LIST_TYPE_ALL, multi-select
	 * prefers the list_title extra, and single-select uses the responsible-person heading.
	 */
	public void setHeaderBarTitle() {
		if(Intent.ACTION_CREATE_SHORTCUT.equals(launchIntent.getAction())){
			toolBar.setActivityName(getString(R.string.select_str)+" "+ ConfigurationCache
					.ColleaguePluralName, activityRef.get(), true);
			return;
		}
		switch (listType) {
		case LIST_TYPE_ALL:
			if (actionType == 1) {
				String proj = launchIntent.getExtras().getString("list_title");
				if (proj != null) {
					toolBar.setActivityName(proj, activityRef.get(), true);
				} else {
					toolBar.setActivityName(getString(R.string.select_str) + " "+ ConfigurationCache.ColleaguePluralName , activityRef.get(), true);
				}
			} else {
				toolBar.setActivityName(getString(R.string.select_responsible_header), activityRef.get(), true);
			}
			break;
		case LIST_TYPE_SELECT_MEMBERS:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ConfigurationCache.ColleaguePluralName, activityRef.get(), true);
			break;
		case LIST_TYPE_ADD_COWORKER:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ ConfigurationCache.ColleaguePluralName, activityRef.get(), true);
			break;
		case LIST_WITH_RADIO:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ConfigurationCache.ColleagueSingularName, activityRef.get(), true);
			break;
		case LIST_TYPE_INVITE_MEMBERS:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ ConfigurationCache.ColleaguePluralName, activityRef.get(), true);
			break;
		case LIST_TYPE_REMOVE_MEMBERS:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ConfigurationCache.ColleaguePluralName, activityRef.get(), true);
			break;
		default:
			toolBar.setActivityName(getString(R.string.select_str)+" "+ConfigurationCache.ColleaguePluralName, activityRef.get(), true);
			break;
		}
	}

	
	/**
	 * Reads data.members from the response. Any non-empty page posts -186 with arg2 3, and a page
	 * under 500 entries also ends paging. A missing or empty page posts -186 with arg2 4. handleUI
	 * does the list work.
	 */
	private void handleMembersResponse(MTransaction callingTransaction){
		Log.d("AddCoworkerScreen", "gotResponse() - response :: "+callingTransaction.mResponse.response);
		isLoadingMore = false;
		ArrayList list = null;
		if(callingTransaction.mResponse.response.get("data") != null)
			list = (ArrayList)((HashMap)callingTransaction.mResponse.response.get("data")).get("members");
		if(list != null && list.size() > 0) {
			// a page smaller than the requested size means there is nothing more to fetch
			if(list.size() < Integer.valueOf("500")){
				hasFooter = false;
			}
			Message msg = mHandler.obtainMessage(2, -186, 3);
			mHandler.sendMessage(msg);
		} else {
			Message msg = mHandler.obtainMessage(2, -186, 4);
			mHandler.sendMessage(msg);
		}
	}
	
	@Override
	public MResponse cacheModified(MTransaction callingTransaction) {
		if(loadingDialog != null && loadingDialog.isShowing()){
			loadingDialog.dismiss();
		}
		HashMap<String, Object> hmp = callingTransaction.mResponse.response;
		boolean handledResponse = false;
		MResponse temresponse = super.cacheModified(callingTransaction);
		handledResponse = temresponse.isHandled;
		int requestType = callingTransaction.requestType;
		ArrayList colleagueList = null;

		if (!handledResponse) {
			// A failed colleague request records colleaguesRequestResponse as 3 and still triggers
			// a redisplay; every error also posts its message for a toast.
			if (temresponse.isError) {
				if (requestType == 14) {
					Cache.colleaguesRequestResponse = 3;
					Message msg = mHandler.obtainMessage(1, requestType, 4, launchIntent);
					mHandler.sendMessage(msg);
				}
				String eMsg = (String) temresponse.errorString;
				Message msg = mHandler.obtainMessage(2, -149, 4, eMsg);
				mHandler.sendMessage(msg);
			} else {
				Message msg;
				switch (requestType) {
				case 14:
					msg = mHandler.obtainMessage(1, requestType, 3, launchIntent);
					mHandler.sendMessage(msg);
					break;
				// A search page is merged into searchResults and shown. A non-blank PE value keeps
				// the server-search footer; otherwise a second message removes it.
				case 38:
					colleagueList = (ArrayList) hmp.get("COLLEAGUE_LIST");
					String pe = (String) hmp.get("PE");
					if(colleagueList != null) {
						addSearchResults(colleagueList);
						searchPage++;
						msg = mHandler.obtainMessage(1, requestType, 3,
								colleagueList);
						mHandler.sendMessage(msg);
					}
					if (pe != null && pe.trim().length() != 0) {
						break;
					}
					msg = mHandler.obtainMessage(2, requestType, 3);
					mHandler.sendMessage(msg);
					break;
				case 290:
				case 412:
					// only refresh when the response matches the text still being typed
					String searchString = (String) ((HashMap) callingTransaction.extraInfo).get("searchString");
					String nonChipText = recipientInput.getNonChipText();
					if (nonChipText == null || nonChipText.length() <= 0 || !nonChipText.equalsIgnoreCase(searchString)){
						break;
					}
					msg = mHandler.obtainMessage(1, requestType, 3);
					mHandler.sendMessage(msg);
					break;
                // Type 112 is the team-member page requested by onScroll.
                case 112:
				    handleMembersResponse(callingTransaction);
				    break;
				default:
					break;
				}
			}
		}
	    return temresponse;
	}

	@Override
	protected void onStop() {
		Log.d("AddCoworkerScreenNew", "onStop() Start");
		super.onStop();
		if(PushService.getPushService() != null) {
			PushService.getPushService().unRegisterPushNotifier(activityRef.get());
		}
		Log.d("AddCoworkerScreenNew", "onStop() End");		
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (PushService.isRunning) {
			Bundle extras = this.launchIntent.getExtras();
			if (extras == null) {
				isActivityPerformed=true;
				finish();
				return;
			} else if (!Intent.ACTION_CREATE_SHORTCUT.equals(launchIntent.getAction())) {
				actionType = extras.getInt("action");
				listType = extras.getInt("list_type");
				colleagueIdList = extras.getStringArrayList("colleague_id_list");

				if (extras.containsKey("feedId")) {
					String feedID = extras.getString("feedId");
					feed = FeedsCache.getInstance().getFeed(feedID);

				}
				if(extras.containsKey("isDirectMessage")){
					isDirectMessage = extras.getBoolean("isDirectMessage");
				}

				if (extras.containsKey("fromTask")) {
					isFromTask = extras.getBoolean("fromTask");
				}
				if (extras.containsKey("fromAward")) {
					isFromAward = extras.getBoolean("fromAward");
				}
				if (extras.containsKey("excludeGuestUser")) {
					excludeGuests = extras.getBoolean("excludeGuestUser");
				}

				restoreSelectionFromIds();
				loadExistingColleagues();
			}



			Button inviteBtn = findViewById(R.id.invite_btn);
			inviteBtn.setText(getString(R.string.select_str));
			inviteBtn.setOnClickListener(activityRef.get());
			inviteBtn.setVisibility(View.GONE);
			
			setUserVector();
			// Team lists depend on the project rather than the colleague cache, so they skip the
			// refetch below.
			if (extras.containsKey("projectId")) {
				return;
			}
			// When colleagues are marked cached but the filtered candidate list is empty, the
			// cache flag is reset and one new request is sent. This is skipped for guests and
			// while colleaguesRequestResponse equals 1.
			if(listType==LIST_TYPE_ADD_COWORKER) {
				if (!Engage.isGuestUser && Cache.colleaguesCached && invitableUsers != null && invitableUsers.size() == 0 && Cache.colleaguesRequestResponse != 1) {
					Cache.colleaguesCached = false;
					RequestUtility.sendColleaguesRequest(activityRef.get(), getApplicationContext());
				}
			} else if (!Engage.isGuestUser && Cache.colleaguesCached && userVector != null && userVector.size() == 0 && Cache.colleaguesRequestResponse != 1) {
				Cache.colleaguesCached = false;
				RequestUtility.sendColleaguesRequest(activityRef.get(), getApplicationContext());
			}
		}
	}

	@Override
	public void onMAMResume() {
		Log.d("AddCoworkerScreenNew", "onResume() Start userArrayList " + colleagueIdList);
		super.onMAMResume();
		// Register for push notifications
		if(PushService.isRunning) {
			// The list is redisplayed on every resume. The filter callback registered here is
			// removed again in onMAMPause.
			handleSearchIntent(launchIntent);
			Cache.setOnFilterTextChange(activityRef.get());
			if(PushService.getPushService() != null) {
				PushService.getPushService().registerPushNotifier(activityRef.get());
			}
		}
		Log.d("AddCoworkerScreenNew", "onResume() End");
		

	}

	/**
	 * Builds userVector and invitableUsers anew from the caches for the current list type. It
	 * renders nothing; handleSearchIntent and the adapter setters do that.
	 */
	public void setUserVector() {
		userVector = new Vector();
		invitableUsers = new Vector();
		switch (listType) {
		case LIST_TYPE_ALL:
			userVector.clear();
			// Single-select lists of all colleagues start with a pseudo-user with id "-1" that
			// stands for unassigning.
			if (actionType == 0) {
				EngageUser view = new EngageUser("-1", getString(R.string.select_unassign));
				userVector.insertElementAt(view, 0);
			}

			for (int i = 0, size = MAColleaguesCache.getInstance().allColleagues.size(); i < size; i++) {
				EngageUser user = (EngageUser) MAColleaguesCache.getInstance().allColleagues.get(i);
                if (user != null) {

                    // Direct-message lists drop the current user and anyone without a name or
                    // e-mail. With isFromTask they also drop guests and blank types, and keep a
                    // user only when isFromAward is set. Otherwise guests are dropped when
                    // excluding them.
                    if (isDirectMessage) {
                        if (!user.id.equals(Engage.felixId) && user.name != null && user.emailId != null) {
							if(isFromTask){
								if(user.userType == null || user.userType.trim().length() == 0 ||user.userType.equalsIgnoreCase("G")){
									continue;
								}
								if(!isFromAward || user.id.equalsIgnoreCase(Engage.felixId)){
									continue;
								}
							}else if(excludeGuests && (user.userType != null && user.userType.equalsIgnoreCase("G"))){
								continue;
							}
                            userVector.add(user);
                        }
                    }else if(isFromTask){
						if(ConfigurationCache.isPersonalTaskAllowed && user.userType != null && user.userType.trim().length() != 0 && !user.userType.equalsIgnoreCase("G")){
							if(user.emailId == null){
								continue;
							}
						}else{
							if(excludeGuests && (user.userType != null && user.userType.equalsIgnoreCase("G"))){
								continue;
							}else{
								if(user.emailId == null)
									continue;
							}
						}
						userVector.add(user);
                    }
                    else {
                        if (user.emailId != null)
                            userVector.add(user);
                    }
                }

            }
            // Preselected colleagues are added even if the filters above removed them, so their
            // chips keep matching rows.
            if(colleagueIdList != null) {
				for (int i = 0; i < colleagueIdList.size(); i++) {
					EngageUser muser = MAColleaguesCache.getInstance().getColleague(colleagueIdList.get(i));
					if (muser != null && !userVector.contains(muser)) {
						userVector.add(muser);
					}
				}
			}	if (userVector == null || userVector.isEmpty()) {
				break;
			}
			// Outside direct messages, the current user is appended when absent and an e-mail for
			// them is stored.
			EngageUser muser = null;
			muser = (EngageUser) MAColleaguesCache.getInstance().getUserFromList(userVector, Engage.felixId);
			if (muser != null) {
				break;
			}

			if (!isDirectMessage && Utility.getUserEmailID(activityRef.get()) != null && Engage.myUser != null) {
				userVector.add(Engage.myUser);
			}
			break;
		// Excludes the direct message's recipients and sender. For any other feed the exclusion
		// list is empty, so getColleaguesExcluding returns no one.
		case LIST_TYPE_ADD_COWORKER:
			Vector temp = new Vector();
			if(feed instanceof DirectMessage){
				temp.addAll(((DirectMessage)feed).toUsers);
				if(feed.fromUserId!= null){
					EngageUser fromUser = MAColleaguesCache.getInstance().getColleague(feed.fromUserId);
					if(fromUser !=null){
						temp.add(fromUser);
					}
				}
			}
		invitableUsers = getColleaguesExcluding(temp);	

		Button inviteBtn = findViewById(R.id.invite_btn);
		inviteBtn.setText(R.string.add_colleagues_btn);
		inviteBtn.setVisibility(View.GONE);
		break;
		// The project is searched in order: the teams cache, the cached team search results, the
		// conversation master, then the project search list. Award flows remove the current user
		// from the members.
		case LIST_TYPE_SELECT_MEMBERS:
			String pid = launchIntent.getExtras().getString("projectId");
			hasFooter = launchIntent.getExtras().getBoolean("isFooter");
			project = MATeamsCache.getInstance().getProject(pid);
			if(project == null) {
				if(Cache.searchTeams != null && !Cache.searchTeams.isEmpty()) {
					project = MATeamsCache.getInstance().getProject(Cache.searchTeams, pid);
				}

				if(project == null){
					MConversation conversation = MAConversationCache.master.get(pid);
					if(conversation != null && conversation instanceof Project){
						project = (Project) conversation;
					}
				}


				if(project == null){
					project = (Project) MATeamsCache.searchProjectsList.getElement(pid);	
				}			
			}
			userVector = Cache.getProjectMembers(project);
			if(isFromAward && Engage.myUser != null){
				userVector.remove(Engage.myUser);
			}
			Button invitebtn = findViewById(R.id.invite_btn);
			invitebtn.setText(R.string.select_str);
			invitebtn.setVisibility(View.GONE);
			break;
		// Removal looks only in the teams cache, and the candidates are the project's removable
		// members.
		case LIST_TYPE_REMOVE_MEMBERS:
			pid = launchIntent.getExtras().getString("projectId");
			project = MATeamsCache.getInstance().getProject(pid);
			userVector = Utility.getRemoveMembers(project);
			Button removeBtn = findViewById(R.id.invite_btn);
			removeBtn.setText(R.string.str_remove);
			removeBtn.setVisibility(View.GONE);
			break;
		// Invites search the teams cache, the conversation master, the project search list and
		// then the team search results. If no project is found, the conversation's own members are
		// listed. Spaces are allowed in the input, and a found project replaces the list with its
		// invitees.
		case LIST_TYPE_INVITE_MEMBERS:

			pid = launchIntent.getExtras().getString("projectId");

			project = MATeamsCache.getInstance().getProject(pid);
			if(project == null){
				MConversation conversation = MAConversationCache.master.get(pid);
				if(conversation != null && conversation instanceof Project){
					project = (Project) conversation;
				}
			}
			if(project == null){
				project = (Project) MATeamsCache.searchProjectsList.getElement(pid);	
			}

			if(project == null) {
				if(Cache.searchTeams != null && !Cache.searchTeams.isEmpty()) {
					project = MATeamsCache.getInstance().getProject(Cache.searchTeams, pid);
				}
				if(project == null){
					MConversation conversation = MAConversationCache.getInstance().getConversationFromMaster(pid);

					if(conversation != null) {
						userVector.clear();
						for(MMember mMember : conversation.members){
							userVector.add(mMember.user);
						}
					}
				}

			}
			recipientInput.isAllowSpace = true;
			if(project != null)
				userVector = Utility.getAllInvities(project);
			Button invite = findViewById(R.id.invite_btn);
			invite.setText(R.string.str_invite);
			invite.setVisibility(View.GONE);
			break;
		// Radio lists need a name and an e-mail; survey flows also drop guests and users with no
		// type. The current user is appended when absent.
		case LIST_WITH_RADIO:
			userVector.clear();
			for(int i = 0, size = MAColleaguesCache.getInstance().allColleagues.size(); i < size; i++) {
				EngageUser user = (EngageUser) MAColleaguesCache.getInstance().allColleagues.get(i);
				if(user != null) {
						if(launchIntent.getExtras().getBoolean("fromSurvey",false )){
							if((user.name == null || user.name.isEmpty()) || (user.emailId == null || user.emailId.isEmpty()) || (user.userType == null || user.userType.equalsIgnoreCase("G"))){
								continue;
							}
						}else{
							if((user.name == null || user.name.isEmpty()) || (user.emailId == null || user.emailId.isEmpty())){
								continue;
							}
						}
						userVector.add(user);
				}
			}
			if(userVector == null || userVector.isEmpty() || MAColleaguesCache.getInstance().getUserFromList(userVector, Engage.felixId) != null) {
				break;
			}
			if (Engage.myUser != null) {
				userVector.add(Engage.myUser);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Pending external e-mails only count for invite lists on conversation-type teams (teamType 4
	 * or adhoc). They come from the last getSelectedColleagueIds call, and project must not be
	 * null.
	 */
	private boolean hasPendingExternalEmails() {
		if ((this.project.teamType == 4 || Utility.isAdhocGroup(project))
				&& this.listType == LIST_TYPE_INVITE_MEMBERS) {
			return externalEmailIds != null && !externalEmailIds.isEmpty();
		}
		return false;
	}

	private void onUserSelected(EngageUser user) {

		if (actionType == 1) {
			if (selectedUsers.containsKey(user.id)) {
				if (selectedUsers.containsKey(user.id)) {
					selectedUsers.remove(user.id);
				}
			} else {
				selectedUsers.put(user.id, user);
			}
		} else if (actionType == 0) {
			if (listType == LIST_WITH_RADIO || listType == LIST_TYPE_SELECT_MEMBERS) {
				selectedUsers.clear();
				selectedUsers.put(user.id, user);
				isActivityPerformed=true;
				selectedIds =getSelectedColleagueIds(false);
				Intent i = new Intent();
				i.putStringArrayListExtra("data", selectedIds);
				i.putExtra("action", actionType);
				setResult(RESULT_OK, i);
				selectedUsers.clear();
				this.finish();
			} else {
				selectedUsers.clear();
				selectedUsers.put(user.id, user);
			}
		} else {
			selectedUsers.clear();
			selectedUsers.put(user.id, user);
		}

	}

	@Override
	public void onClick(View v) {
		final int vId = v.getId();
		if (vId == R.id.activity_title_logo || vId == R.id.app_header_logo) {
			isActivityPerformed = true;
			finish();
		} else if (vId == R.id.invite_btn || vId == R.id.action_btn) {
			Utility.hideKeyboard(this);
			if(showGenerateFeedSetting){
				showGenerateFeedDialog();
			}else{
				submitSelection();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

    @Override
    public void gotPush(HashMap eObj) {

    }

    @Override
    public void gotColleaguesData() {
        Message msg = mHandler.obtainMessage(1, 3, 3, launchIntent);
        mHandler.sendMessage(msg);
    }

    @Override
    public void userCountChange() {
    }


	/**
	 * Only one footer exists at a time, because each branch removes the previous footer first.
	 * Non-guests get the server-search row for all, invite and add lists; member lists get a
	 * themed "fetch more" row with padding converted from 5 and 15.
	 */
	protected void setFooterView() {
		switch (listType) {
		case LIST_TYPE_ALL:
		case LIST_TYPE_INVITE_MEMBERS:
		case LIST_TYPE_ADD_COWORKER:
			if (!Engage.isGuestUser) {
				removeFooterView();
				footerView = View.inflate(activityRef.get(), R.layout.server_search_footer_layout, null);
				listView.addFooterView(footerView);
			}
			break;
		case LIST_TYPE_SELECT_MEMBERS:
			removeFooterView();
            footerView = View.inflate(activityRef.get(), R.layout.old_feeds_footer_layout, null);
            TextView footerTxtLbl = footerView.findViewById(R.id.old_feeds_id);
            footerTxtLbl.setText(activityRef.get().getString(R.string.fetch_more)+ " "+ ConfigurationCache.ColleaguePluralName);
			footerView.setPadding(Utility.convertPixelToDP(activityRef.get(), 5), Utility.convertPixelToDP(activityRef.get(), 15), Utility.convertPixelToDP(activityRef.get(), 5), Utility.convertPixelToDP(activityRef.get(), 15));
			
			listView.addFooterView(footerView);
            MAThemeUtil.INSTANCE.setThemColorTextSelector(footerTxtLbl);
            MAThemeUtil.INSTANCE.setProgressBarColor((ProgressBar) footerView.findViewById(R.id.old_feeds_footer_progressbar));
			break;
        default:
            break;
		}
	}

	/**
	 * Removal applies only to the list types that add footers; any exception it throws is printed
	 * and ignored.
	 */
	protected void removeFooterView() {
		Log.d("AddCoworkerScreenNew", "listView.getFooterViewsCount() " + listView.getFooterViewsCount());
		switch (listType) {
		case LIST_TYPE_ALL:
		case LIST_TYPE_SELECT_MEMBERS:
		case LIST_TYPE_ADD_COWORKER:
		case LIST_TYPE_INVITE_MEMBERS:
			try {
				listView.removeFooterView(footerView);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount < 500 && firstVisibleItem + visibleItemCount == totalItemCount&& !isLoadingMore) {

			if (project != null && listView != null && colleagueAdapter != null){
				scrollPosition = listView.getLastVisiblePosition()+1;
				isLoadingMore = true;
				if(recipientInput != null && recipientInput.getText().toString().trim().isEmpty()) {
					// fetch the next page of team members
					RequestUtility.sendTeamMembersRequest(activityRef.get(), "500", colleagueAdapter.getCount() + "", project, 112, 0);
					return;
				}
			}
			removeFooterView();
		} 
	}

	/**
	 * Shows the toolbar loader via message -148 and hides the "search next" link before sending
	 * the stored query. The reply arrives through cacheModified.
	 */
	public void sendSearchRequest() {
		Log.d("AddCoworkerScreen", "sendSearchRequest() - Search on Server :: " + searchPage);
		Message msg = mHandler.obtainMessage(2, -148, -148);
		mHandler.sendMessage(msg);
		int searchBoxId = R.id.search_on_server_txt;
		if (findViewById(searchBoxId) != null) {
            ((TextView) findViewById(searchBoxId)).setVisibility(View.GONE);
            RequestUtility.sendSearchColleagueRequest(query, activityRef.get(), activityRef.get(), false, "");
		}
	}

	@Override
	public void onFilterTextChange() {
		if(colleagueAdapter != null && colleagueAdapter.getFilter() != null &&
				colleagueAdapter.getFilter().filteredItems != null && !colleagueAdapter.getFilter().filteredItems.isEmpty()){
			isLoadingMore = true;
			removeFooterView();
		}
		if(!recipientInput.getText().toString().trim().isEmpty() && (colleagueAdapter != null && colleagueAdapter.getCount()==0)){
			findViewById(R.id.empty_list_txt).setVisibility(View.VISIBLE);
			((TextView)findViewById(R.id.empty_list_txt)).setText(getString(R.string.searching_on_server));
		}
		else{
			findViewById(R.id.empty_list_txt).setVisibility(View.GONE);
			((TextView)findViewById(R.id.empty_list_txt)).setText(String.format(getString(R.string.str_format_no_available),ConfigurationCache.ColleaguePluralName));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// an id of -1 marks the server search footer
		if (id != -1) {
			// The input handles the tapped row, so chips and selection stay driven by the
			// recipient input.
			recipientInput.handleSectionItemClick(position, actionType);
		} else {
			sendSearchRequest();
		}
	}

}
