/*
 * Activity where the user picks colleagues, teams and contacts to open or start a chat or, when
 * opened from team creation, to create a group conversation with an optional picture attachment.
 * onStart loads the address book and Google contacts and then builds the sectioned list; its
 * adapter also feeds the recipient field, and changes there reach userCountChange, which enables
 * the action button. The action button goes either to handleNext (one recipient opens or starts a
 * direct chat; several go to a naming screen) or to createConversation (a group request that waits
 * for any pending attachment upload, which handleUploadDoc resumes). Server replies come into
 * cacheModified, are turned into handler messages, and handleUI applies them.
 */
package com.ms.engage.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.CustomGalleryItem;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Cache.MATeamsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IAsyncTaskOnCompletionListener;
import com.ms.engage.callback.IFileUploadStatusListener;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.callback.IUserCountChangeCallback;
import com.ms.engage.communication.PushService;
import com.ms.engage.invitecontacts.AccountMangerForGoogle;
import com.ms.engage.invitecontacts.RetreiveGoogleContactsTask;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.KtExtensionKt;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.OCCustomMultiAutoCompleteTextView;
import com.ms.engage.widget.PinnedHeaderExpandableListAdapter;
import com.ms.engage.widget.PinnedHeaderExpandableListView;
import com.ms.engage.widget.PressEffectHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;
import ms.imfusion.model.MMember;
import ms.imfusion.model.MModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens for pushes, for completion of the Google contacts task, for recipient count changes from
 * the recipient field, and for file upload results, which only arrive between resume and pause.
 */
public class MAConversationScreen extends EngageBaseActivity implements IPushNotifier, IAsyncTaskOnCompletionListener, IUserCountChangeCallback, IFileUploadStatusListener
{

	/**
	 * onMAMActivityResult matches this code to store the Google contacts setting after the account
	 * screen returns.
	 */
	private static final int REQUEST_GOOGLE_ACCOUNT = 100;

	/**
	 * Passed to the list adapter as its tab identifier.
	 */
	private static final String CONVERSATION_TAB = "conversationTab";
	private PinnedHeaderExpandableListView coworkerList;
	/**
	 * Each inner vector is one list section; populateList keeps it index-aligned with the section
	 * titles it passes to the adapter.
	 */
	private Vector<Vector<MModel>> groups = new Vector<>();
	private Vector<MModel> colleagues, teams, addressBookContacts, googleContacts;
	/**
	 * Recipient field; handleNext and createConversation read the chosen models from it rather
	 * than from the list.
	 */
	protected OCCustomMultiAutoCompleteTextView toEditText;
	protected ArrayList<MModel> selectedColleagues;
	private SelectConversationExpandableListAdapter adapter;
	private View refreshingView;
	protected View activityRootView;
	private View footerView;
	private MAToolBar maToolBar;
	private boolean gmailContactsEnabled;
	private static final String TAG = MAConversationScreen.class.getSimpleName();

	/**
	 * Non-null while a picture upload is outstanding, and createConversation does nothing while it
	 * is set; handleUploadDoc clears it on every outcome, and callOnCreate clears it when the
	 * extras already carry a usable attachment id.
	 */
	private String uploadFilePath;
	/**
	 * Sent with the group conversation request; filled from the launch extras or from the upload
	 * reply.
	 */
	String attachId = "";
	String attachUrl = "";

	private String teamName = "";
	/**
	 * True when launched from team creation: the header reads add member and create, the button
	 * needs two or more recipients, and the screen closes with result 1015.
	 */
	public boolean fromCreateTeam = false;
	/**
	 * Set when create is tapped, so that an upload finishing later re-runs createConversation on
	 * its own.
	 */
	private boolean createPending = false;

	/**
	 * Weak self reference handed to callbacks, utilities and requests; onMAMCreate sets it before
	 * anything else uses it.
	 */
	protected WeakReference<MAConversationScreen> _instance;
	private void fetchGoogleContacts() {
		// The task reports back through asyncTaskOnCompleted, which stops the Google contacts
		// refresh animation.
		RetreiveGoogleContactsTask task = new RetreiveGoogleContactsTask(_instance.get(), false, false);
		task.setOnCompletionListener(_instance.get());
		task.execute();
	}

	private void removeFooterView()
	{
		if (footerView != null)
		{
			// Nulling the field after removal makes the next addFooterView inflate a fresh footer.
			coworkerList.removeFooterView(footerView);
			footerView = null;
		}
	}

	private void sendTeamPictureUploadEvent()
	{
		// Fired once an uploaded team picture has produced a usable URL.
		AnalyticsUtility.sendFBEvent("CustomAppEventTeamPictureUpload",_instance.get());
	}

	private void sendNewChatEvent(boolean pIsGroup)
	{
		// The analytics event name depends on whether the created conversation is a group.
		String fbEvent = "";
		if(pIsGroup)
			fbEvent="CustomAppEventNewTeamChat";
		else
			fbEvent="CustomAppEventNewChat";
		AnalyticsUtility.sendFBEvent(fbEvent,_instance.get());
	}


	/**Setup header bar of the screen*/
	private void setupHeader(String headerTitle, int actionLabelId, String actionLabelTag)
	{

		Toolbar toolbar = findViewById(R.id.headerBar);

		maToolBar = new MAToolBar(_instance.get(), toolbar);
		Utility.setOCHeaderBar(maToolBar, headerTitle, _instance.get());

		maToolBar.setActivityName(headerTitle, _instance.get(), true, true);

		// When the screen sits inside a parent activity its own support action bar is hidden,
		// leaving only the custom toolbar.
		if (getParent() != null)
			getSupportActionBar().hide();

		maToolBar.setTextButtonAction(actionLabelId, actionLabelTag, _instance.get());
		Button actionbtn = maToolBar.getActionButton();

		// The action button starts disabled; userCountChange enables it once enough recipients are
		// chosen.
		if (actionbtn != null) {
			actionbtn.setEnabled(false);
			PressEffectHelper.attach(actionbtn);
		}
	}

	public static void triggerSearch(MAConversationScreen screen ,String query){
		// Static entry used by the debounce callback in callOnCreate; it only forwards to
		// sendSearchRequest.
		screen.sendSearchRequest(query);
	}

	/**Add footer view to coworker list to give support for google contacts retrevial**/
	private void addFooterView(){

		// An existing footer is detached first so the single add below never attaches it twice; a
		// new footer routes its Google login row to onClick.
		if (footerView != null) {
			coworkerList.removeFooterView(footerView);
		} else {
			footerView = getLayoutInflater().inflate(R.layout.new_conversation_footer, coworkerList, false);
			footerView.findViewById(R.id.google_login_layout).setVisibility(View.VISIBLE);
			footerView.findViewById(R.id.google_login_layout).setOnClickListener(_instance.get());
		}
		coworkerList.addFooterView(footerView);
	}


	/**populate coworkerList with colleagues, teams and contacts*/
	private void populateList(){
		// Sections are rebuilt from scratch on every call, and onStart calls this each time, so
		// sections never pile up.
		groups.clear();
		colleagues = new Vector<>();
		teams = new Vector<>();

		ArrayList<String> groupName = new ArrayList<>();

		// App type 6 lists colleaguesList and teamsList and shows teams only when team creation is
		// open to any domain user, or to admins with the admin-only setting and the user is an
		// admin; other app types list everyone and the chat projects.
		if(EngageApp.getAppType() == 6)
		{
      MModelVector<EngageUser> userList = MAColleaguesCache.getInstance().getUsersExceptMeFromList(MAColleaguesCache.getInstance().colleaguesList);
			Cache.sortColleaguesByName(userList);
			colleagues.addAll(userList);

			if ( colleagues != null) {
				groupName.add(getString(R.string.str_coworkers).toUpperCase());
				groups.add(colleagues);
			}
			if(Engage.teamCreationSettings.equalsIgnoreCase(Constants.ANY_DOMAIN_USER) ||
					(Engage.isAdmin && Engage.teamCreationSettings.equalsIgnoreCase(Constants.ONLY_DOMAIN_ADMIN))){
				MModelVector teamsVector = MATeamsCache.getInstance().teamsList;
				try {
					// A failed sort is only logged; the teams are then shown in cache order.
					Collections.sort(teamsVector, MATeamsCache.getInstance().new TeamNameComparer());
				}catch (Exception e){
					e.printStackTrace();
				}
				teams.addAll(teamsVector);

				// This branch leaves out an empty teams section, while the other branch below adds
				// the teams section even when it is empty.
				if (teams != null && teams.size() > 0) {
					groupName.add(getString(R.string.str_header_teams).toUpperCase());
					groups.add(teams);
				}
			}
		}
		else
		{
			MModelVector<EngageUser> colleaguesList = MAColleaguesCache.getInstance().getUsersExceptMeFromList(MAColleaguesCache.getInstance().everyone);
			Cache.sortColleaguesByName(colleaguesList);
			colleagues.addAll(colleaguesList);

			if ( colleagues != null) {
				groupName.add(ConfigurationCache.ColleagueLabel);
				groups.add(colleagues);
			}


			MModelVector teamsVector = MATeamsCache.getInstance().getAllChatProjects(MATeamsCache.getInstance().projects, false);

			try {
				Collections.sort(teamsVector, MATeamsCache.getInstance().new TeamNameComparer());
			}catch (Exception e){
				e.printStackTrace();
			}
			teams.addAll(teamsVector);
			if (teams != null) {
				groupName.add(getString(R.string.str_header_teams));
				groups.add(teams);
			}
		}

		// add address book and google contacts in contacts list
		Vector<MModel> allContacts = new Vector<>();
		// addressBookContacts must already be set, which callOnStart guarantees by calling
		// loadAddressBookContacts first.
		allContacts.addAll(addressBookContacts);

		// googleContacts stays null unless the Gmail contacts setting was on when
		// loadGoogleContacts ran.
		if ( googleContacts!= null)
			allContacts.addAll(googleContacts);

		// The contacts section merges address book and Google entries and appears only when there
		// is at least one of them.
		if (allContacts.size() > 0)
		{
			groupName.add(getString(R.string.str_contacts));

			groups.add(allContacts);
		}

		if (groupName.size() == 0 && groups.size() != 0) {
			return;
		}

		// The adapter gets the sections together with their titles at matching indices; a new
		// adapter replaces the old one on each rebuild.
		adapter = new SelectConversationExpandableListAdapter(_instance.get(), _instance.get(), R.layout.ma_contact_item_layout, groups, groupName, CONVERSATION_TAB);
		adapter.setSearchWithSpace(true);
		adapter.includeAdhocTeamsInSearch(true);

		PinnedHeaderExpandableListAdapter wrapperAdapter = new PinnedHeaderExpandableListAdapter(
				adapter);
		coworkerList.setAdapter(wrapperAdapter);

		// The recipient row is hidden when there are no sections, and the empty view shows only
		// when both sections and titles are empty.
		findViewById(R.id.to_layout).setVisibility(groups.isEmpty() ? View.GONE : View.VISIBLE);
		findViewById(R.id.emptyView).setVisibility(groups.isEmpty() && groupName.isEmpty() ? View.VISIBLE : View.GONE);

		adapter.setExpandableList(coworkerList);
		adapter.setCacheModifiedListener(_instance.get());

		ArrayList<MModel> list = new ArrayList<>();
		// The field shares the list adapter and starts with an empty selection; count changes come
		// back through userCountChange.
		toEditText.setData(adapter, list);
		toEditText.setCountChangeListener(_instance.get());
		toEditText.requestFocus();

		// Every section starts expanded.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			coworkerList.expandGroup(i);

		coworkerList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
										int groupPosition, int childPosition, long id) {
				// Taps on a row are handed to the recipient field, which handles the selection;
				// returning true consumes the click.
				toEditText.handleItemClick(groupPosition, childPosition);
				return true;
			}
		});

	}

	/**load google contacts from cache or DB
	 * Google contacts are loaded only when the gmail contacts setting is on,
	 * otherwise the google login footer is shown
	 **/
	private void loadGoogleContacts(){

		// Google contacts apply only to app type 6 and never during team creation; otherwise the
		// login footer is removed.
		if ( !fromCreateTeam && (EngageApp.getAppType() == 6)) {
			// The stored setting decides between loading contacts and offering the Google login
			// footer.
			gmailContactsEnabled = SettingPreferencesUtility.INSTANCE.get(_instance.get()).getBoolean("gmail_contacts_pref_key", false);

			if (gmailContactsEnabled) {
				googleContacts = new Vector<>();
				removeFooterView();

				// The database is read only when the in-memory Google list is empty, so later
				// starts reuse the cache.
				if ( MAColleaguesCache.getInstance().googleContactsColleagueList.isEmpty()){
					//load from DB
					Utility.loadGContactsFromDB(_instance.get());
				}
				Cache.sortColleaguesByName(MAColleaguesCache.getInstance().googleContactsColleagueList);
				googleContacts.addAll(MAColleaguesCache.getInstance().googleContactsColleagueList);
			} else {
				addFooterView();
			}
		}
		else
			removeFooterView();
	}

	/**load address book contacts from cache or DB
	 * address book contacts will not be loaded for watson product
	 **/
	private void loadAddressBookContacts(){

		// Always replaced with a fresh vector, so populateList never sees null here even when the
		// product flags skip loading.
		addressBookContacts = new Vector<>();
		if(!(getResources().getBoolean(R.bool.isWatson) || getResources().getBoolean(R.bool.isAsWatsonPh) || getResources().getBoolean(R.bool.isAsiaWatson))) // Address book won't be loaded for Watson product
		{
			// The device address book is read only when the cached list is empty; the result is
			// stored back into the cache for later calls.
			if (MAColleaguesCache.getInstance().addressBookcolleaguesList.isEmpty()){
				MAColleaguesCache.getInstance().addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(_instance.get());
			}
			Cache.sortColleaguesByName(MAColleaguesCache.getInstance().addressBookcolleaguesList);
			addressBookContacts.addAll(MAColleaguesCache.getInstance().addressBookcolleaguesList);
		}
	}

	/**get the other user from conversation details*/
	private EngageUser getOtherUser(MConversation pConversation) {

		// Returns the first member whose user id is not the signed-in user's, resolved again
		// through the colleagues cache; the result is null when no such member exists or the cache
		// lacks that user.
		EngageUser otherUser = null;
		if(pConversation.members != null && !pConversation.members.isEmpty())
		{
			int currentUserState = 0;
			for (int i = 0; i < pConversation.members.size(); i++) {
				MMember member = pConversation.members.get(i);
				if(member!=null && member.user!=null && !member.user.id.equals(Engage.felixId)){
					otherUser = (EngageUser)member.user;
					currentUserState = 1;
					break;
				}
			}

			if (otherUser != null) {
				String otherUserId = otherUser.id;
				// The member's user object is replaced by the cached colleague with the same id.
				otherUser = MAColleaguesCache.getInstance().getColleague(otherUserId);
			}

			if(otherUser == null && currentUserState == 2) {
				otherUser = Engage.myUser;
			}
		}
		return otherUser;

	}

	/**show error message on UI*/
	private void showErrorMessage(String errMsg)
	{
		// Any progress dialog is cancelled before the error is posted to the handler as a message
		// with what -1 and arg1 -162.
		if(progressDialog_new!=null)
			progressDialog_new.cancel();

		Message msg = mHandler.obtainMessage(-1, -162, 0, errMsg);
		mHandler.sendMessage(msg);
	}


	/**close this activity*/
	private void closeScreen(boolean pResultNeeded, int pResultCode)
	{
		isActivityPerformed = true;

		if(pResultNeeded)
			setResult(pResultCode);

		// Above Android M the keyboard is hidden with the recipient field's window token; older
		// versions use the shared utility.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.toEditText.getWindowToken(), 0);
		} else {
			Utility.hideKeyboard(_instance.get());
		}

		// The exit transition is applied right after finish.
		finish();
		UiUtility.endActivityTransition(_instance.get());
	}

	private void createConversation(String attachid, String attachUrl, boolean showProgress) {
		// Without a network connection only the no-network message is shown and nothing is sent.
		if (Utility.isNetworkAvailable(getApplicationContext())) {

			if (showProgress)
				showProgressDialog();

			// nothing to do while an attachment upload is pending
			if (uploadFilePath != null) {
				return;
			}
			// Selection is read again on every call, so a retry after an upload uses whatever is
			// selected at that moment.
			selectedColleagues = toEditText.getSelectedModels();

			if (selectedColleagues == null || selectedColleagues.isEmpty()) {
				Utility.showHeaderToast(_instance.get(), getString(R.string.str_enter_valid_email), Toast.LENGTH_SHORT);
				return;
			}
			Utility.hideKeyboard(_instance.get());
			// A group needs at least two recipients; one selection only gets a toast.
			if(selectedColleagues.size() == 1){
				Utility.showHeaderToast(_instance.get(), "Please select atleast 2 colleagues/team/combination of both" , Toast.LENGTH_SHORT);
				return;
			}else {
				// Creating group conversation
				StringBuffer userIds = new StringBuffer();
				StringBuffer emailIds = new StringBuffer();
				StringBuffer groupIds = new StringBuffer();

				for (MModel addressible : selectedColleagues) {
					if (addressible.objectType == 0) {
						String id = addressible.id;
						// An empty id counts as 0. A positive numeric id is sent as a user id;
						// otherwise the user is looked up in colleaguesList and, when not found
						// there, invited by email.
						long userId = (id != null && !id.isEmpty())? Long.parseLong(addressible.id):0;
						if (userId > 0)
							userIds.append(addressible.id).append(":");
						else {
							// check in orgchart-colleagues
							EngageUser user = MAColleaguesCache.getInstance().getUserFromList(MAColleaguesCache.getInstance().colleaguesList, addressible.id);
							if (user == null)
								emailIds.append(((EngageUser) addressible).emailId).append(":");
							else
								userIds.append(addressible.id).append(":");
						}
					} else if (addressible.objectType == 1) {
						// A team is sent only when it exists in the list that matches the app
						// type; unknown teams are dropped without notice.
						if (EngageApp.getAppType() == 6) {
							if (MATeamsCache.getInstance().getTeamFromList(MATeamsCache.getInstance().teamsList, addressible.id) != null)
								groupIds.append(addressible.id).append(":");
						} else {
							if (MATeamsCache.getInstance().getTeamFromList(MATeamsCache.getInstance().projects, addressible.id) != null)
								groupIds.append(addressible.id).append(":");
						}
					}
				}

				// drop the trailing separator
				String userIdsString = userIds.toString();
				// Each list is colon-joined with a trailing colon, which is cut off here: ids 12
				// and 34 give "12:34:" and then "12:34"; an empty list stays empty.
				if (!userIdsString.isEmpty())
					userIdsString = userIdsString.substring(0, userIdsString.length() - 1);

				String emailIdsString = emailIds.toString();
				if (!emailIdsString.isEmpty())
					emailIdsString = emailIdsString.substring(0, emailIdsString.length() - 1);

				String groupIdsString = groupIds.toString();
				if (!groupIdsString.isEmpty())
					groupIdsString = groupIdsString.substring(0, groupIdsString.length() - 1);

				// The reply comes back through cacheModified; the total selected count, team name
				// and attachment id and URL go with the three id lists.
				RequestUtility.startOCNewGroupConversationRequest(_instance.get(), _instance.get(), userIdsString, emailIdsString, groupIdsString, "", attachid, selectedColleagues.size(), teamName, attachUrl, "",getIHttpTransactionListener());
			}
		} else {
			handleNoNetworkMessage("");
		}
	}

	private void sendSearchRequest(String searchString){
		// Server search runs only for app types other than 6, and only once the adapter has at
		// least two active lists.
		if(adapter != null && EngageApp.getAppType() != 6
				&& adapter.activeList.size() > 1 ){
			int contactSize = adapter.activeList.get(0).size();
			// Only the first two active lists count: 2 colleagues plus 1 team give 3, which
			// searches the server; 4 or more stay local unless the build is the team health app.
			int total = contactSize + adapter.activeList.get(1).size();
			CharSequence constraint =   adapter.userFilter.constraint;
			if(getResources().getBoolean(R.bool.isTeamHealthApp) || total <= 3) {
				//search on server only when few local matches are listed
				if(constraint.length() >= 1) {
					String query = adapter.userFilter.constraint.toString().trim();
					RequestUtility.sendSearchColleagueRequest(query, _instance.get(), _instance.get(), true,"");
					// The toolbar loader shown here is hidden when the search reply reaches
					// cacheModified.
					maToolBar.showProgressLoaderInUI();
				}
			}
		}
	}

	@Override
	public void asyncTaskOnCompleted() {
		// Only the Google contacts refresh icon is stopped here; other refresh icons are stopped
		// in cacheModified.
		if(refreshingView!= null && refreshingView.getTag() != null &&
				refreshingView.getTag().toString().equalsIgnoreCase(getString(R.string.str_google_contacts)))
			refreshingView.clearAnimation();
	}

	@Override
	public MResponse cacheModified(final MTransaction pTransaction) {
		Log.d(TAG,"cacheModified() : BEGIN");

		// The raw response map is taken before the base class runs, since the failure branch reads
		// its error status.
		final HashMap<String, Object> hmResponse = pTransaction.mResponse.response;

		// The base class goes first; if it handled the transaction nothing else happens here.
		MResponse response = super.cacheModified(pTransaction);
		int requestType = pTransaction.requestType;
		if(response.isHandled)
			return response;

		Message msg;
		if(!response.isError)//success
		{
			if(requestType == 261)//new conversation created
			{
				// A reply without an MConversation in extraInfo is ignored.
				if (pTransaction.extraInfo == null || !(pTransaction.extraInfo instanceof MConversation))
					return response;

				// When the second request parameter is non-empty the colleague list is requested
				// again.
				if (pTransaction.requestParam[1] !=null && !pTransaction.requestParam[1].isEmpty())
					RequestUtility.sendOCColleaguesRequest(_instance.get(), getApplicationContext(), getIHttpTransactionListener());

				MConversation conv = (MConversation) pTransaction.extraInfo;

				String convId = conv.id;
				// The handler is told only when the conversation has an id, but the analytics
				// event below is sent either way.
				if(convId!=null && convId.length()!=0){
					msg = mHandler.obtainMessage(1, requestType, 3, conv);
					mHandler.sendMessage(msg);
				}

				sendNewChatEvent(conv.isGroup);
				return response;
			}else if(requestType == 256)	{
				// The integer in extraInfo is the sync type sent from onClick: 0 pairs with the
				// coworkers refresh icon and 1 with the teams one.
				int colleagueSyncType = (Integer) pTransaction.extraInfo;
				if(colleagueSyncType == 0){
					if(refreshingView!=null && refreshingView.getTag() != null &&
							refreshingView.getTag().toString().equalsIgnoreCase(getString(R.string.str_coworkers)))
					{
						refreshingView.clearAnimation();
					}
				}
				else if(colleagueSyncType== 1){
					if(refreshingView!=null && refreshingView.getTag() != null &&
							refreshingView.getTag().toString().equalsIgnoreCase(getString(R.string.str_header_teams)))
						refreshingView.clearAnimation();
				}

				// This message, and the one built for search replies, is sent by the single send
				// at the end.
				msg = mHandler.obtainMessage(1, requestType, 3);
			}else if(requestType == 335) {
				// Handled like the reply above; handleUI then opens the compose screen without
				// looking up the other member.
				if (pTransaction.extraInfo == null || !(pTransaction.extraInfo instanceof MConversation))
					return response;

				if (pTransaction.requestParam[1] !=null && !pTransaction.requestParam[1].isEmpty())
					RequestUtility.sendOCColleaguesRequest(_instance.get(), getApplicationContext(), getIHttpTransactionListener());

				MConversation oConv = (MConversation) pTransaction.extraInfo;

				String convId = oConv.id;
				if(convId!=null && convId.length()!=0){
					msg = mHandler.obtainMessage(1, requestType, 3, oConv);
					mHandler.sendMessage(msg);
				}

				sendNewChatEvent(oConv.isGroup);
				return response;
			}else if(requestType == 290) {
				HashMap<String,String> param = (HashMap<String,String>) pTransaction.extraInfo;
				// The search loader is hidden before any early return, so it never keeps spinning.
				maToolBar.hideProgressLoaderInUI();
				String trimEntered = param.get( "searchString" ) ;
				if (toEditText == null)
					return response;

				if(adapter == null)
					return response;
				if(adapter.userFilter == null )
					return response;

				// A reply is applied only when its search string still equals the current filter
				// text, so stale replies for older queries are dropped.
				if( adapter.userFilter.constraint != null &&  trimEntered.equalsIgnoreCase(adapter.userFilter.constraint.toString()) ) {
					msg = mHandler.obtainMessage(1, requestType, 3);
				}
				else{
					return response;
				}
			}else{
				return response;
			}

		}else{ // failure

			// Any failure first cancels the progress dialog.
			if (progressDialog_new != null)
				progressDialog_new.cancel();

			String errMsg = response.errorString;
			// For types other than 1 and 251, the statuses USER_DEACTIVATED, CONV_DELETED and
			// INAPPROPRIATE_USER are silently ignored, as is a failure with no error map and a
			// blank message; anything else is posted as what -1.
			if (requestType != 1 && requestType != 251) {
				if (hmResponse != null && hmResponse.get("error") != null) {
					StringBuilder status  = new StringBuilder("") ;
					status.append(((HashMap) hmResponse.get("error")).get("status"));
					String statusValue = status.toString();
					if(statusValue!= null && statusValue.trim().length() != 0){
						if(statusValue.equals("USER_DEACTIVATED") || statusValue.equals("CONV_DELETED")||
								statusValue.equals("INAPPROPRIATE_USER")){
							return response;
						}
					}
				}else if(errMsg == null || errMsg.trim().length() == 0)
					return response;
				msg = mHandler.obtainMessage(-1, -162, -162, errMsg);
			} else {
				// Failures of types 1 and 251 go to handleUI with arg2 4, which signs the user out
				// and closes the screen.
				msg = mHandler.obtainMessage(1, requestType, 4, errMsg);
			}
		}
		// Single send point for the branches that built a message and did not return early.
		mHandler.sendMessage(msg);
		return response;
	}

	protected void callOnCreate(Bundle b) {
		String header;
		int headerTag = -1;
		if( b != null) {
			// Only extras carrying fromCreateTeam can switch to the add member header with a
			// create button; any other launch shows the new chat header with next.
			if(b.containsKey("fromCreateTeam")){
				fromCreateTeam = b.getBoolean("fromCreateTeam");
				teamName = b.getString("teamName");
				header = fromCreateTeam? getString(R.string.add_member) : getString(R.string.str_new_conv);
				headerTag = fromCreateTeam ? R.string.create : R.string.str_next;
				setupHeader(header,headerTag, getString(headerTag));

				// An upload item marks an attachment; its path blocks group creation until
				// handleUploadDoc clears it.
				if(b.containsKey("uploadItem")){
					CustomGalleryItem item =  (CustomGalleryItem) b.getSerializable("uploadItem");
					if(item!=null){
						uploadFilePath=item.sdcardPath;
						attachId = b.getString("attachId");
						attachUrl = b.getString("attachUrl");
						// A non-blank attachment id other than "-1" means the upload already
						// finished, so the path is cleared and creation is not held back.
						if(attachId.trim().length() != 0 && !attachId.equals("-1"))
							uploadFilePath = null;
					}
				}
			}  else {
				header = getString(R.string.str_new_chat);
				headerTag = R.string.str_next;
				setupHeader(header, headerTag, getString(headerTag));
			}
		}else {
			fromCreateTeam = false;
			header = getString(R.string.str_new_chat);
			headerTag = R.string.str_next;
			setupHeader(header, headerTag, getString(headerTag));
		}

		toEditText = findViewById(R.id.to_edit_text);
		toEditText.canServerSearch = true;
		toEditText.isAllowSpace = true;
		toEditText.updateFromInviteFlag(true);
		toEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> {

			// Done with text typed is turned into a slash key press sent to the field; returning
			// true stops the default editor action.
			if (actionId == EditorInfo.IME_ACTION_DONE && !toEditText.getText().toString().isEmpty()) {
				toEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SLASH));
			}
			return true;
		});
		findViewById(R.id.list_container).setVisibility(View.VISIBLE);
		coworkerList = findViewById(R.id.coworker_list);
		coworkerList.setVisibility(View.VISIBLE);
		toEditText.setMovementMethod(ScrollingMovementMethod.getInstance());
		toEditText.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				// Above Android M the keyboard is forced open only if it is not already shown;
				// returning false lets the field still handle the touch.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {

					if (! KtExtensionKt.getKeyboardIsVisible(view)) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					}
				} else {
					KUtility.INSTANCE.showKeyboard(toEditText);
				}
				return false;
			}
		});

		// Typed text is debounced before it reaches triggerSearch and so sendSearchRequest.
		KUtility.INSTANCE.setDebounce(toEditText, _instance.get(), new KUtility.DebounceTimerCallback() {
			@Override
			public void sendText(String text) {
				triggerSearch(MAConversationScreen.this, text);
			}
		});

		toEditText.requestFocus();

		// clear the previous selection
		Cache.selectedComposeUsers.clear();
		// These shared sets are what userCountChange counts, so they must start empty.
		Cache.selectedProjects.clear();

		// Resize mode lets the list shrink above the keyboard instead of being covered.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	protected void callOnResume() {
		// Pushes are received only while registered; onStop removes the registration.
		if(PushService.getPushService() != null)
			PushService.getPushService().registerPushNotifier(_instance.get());

		// Upload results are delivered only between resume and pause, where onMAMPause clears this
		// listener.
		Cache.fileUploadStatusListener = _instance.get();
	}

	protected void callOnStart() {
		// Both contact loads must run before populateList, which reads addressBookContacts without
		// a null check and googleContacts with one.
		loadAddressBookContacts();
		loadGoogleContacts();
		populateList();
	}

	protected MConversation getConversations(String conversationID)
	{
		// Used by showComposeScreen to decide whether the conversation is already cached and
		// current.
		return MAConversationCache.getInstance().getConversationFromMaster(conversationID);
	}


	@Override
	public void gotPush(HashMap request) {

		Message msg;
		if (request != null) {

			// Only push type 8 matters; it posts a message that makes handleUI redraw the list.
			if (request.containsKey("pushType") && (int)request.get("pushType") == 8) {
				msg = mHandler.obtainMessage(2, -132, -132);
				mHandler.sendMessage(msg);
			}
		}
	}


	protected void handleExistingConversation(String conv_id, String id)
	{
		// Opens the compose screen straight away, with no server request.
		showComposeScreen(conv_id, id);
	}

	protected void handleNewSingleConversation(EngageUser oUser)
	{
		if (Utility.isNetworkAvailable(getApplicationContext())) {
			showProgressDialog();

			// An id that is missing or fails to parse stays 0 and is handled as a non-server id.
			long userId = 0;
			try {
				if(oUser.id != null && !oUser.id.isEmpty())
					userId = Long.parseLong(oUser.id);
			} catch (Exception ignored) {
			}

			String userIdString = "";
			String emailString = "";

			// A positive id is sent as the user id; otherwise a colleague known by that id is
			// still sent by id, and anyone else by email.
			if( userId > 0)
				userIdString = oUser.id;
			else{
				EngageUser user = MAColleaguesCache.getInstance().getUserFromList(MAColleaguesCache.getInstance().colleaguesList, oUser.id);
				if (user == null)
					emailString = oUser.emailId;
				else
					userIdString = oUser.id;
			}

			// The reply is handled in cacheModified, which then opens the compose screen.
			RequestUtility.startOCNewConversationRequest(_instance.get(), _instance.get(), userIdString,
					emailString, "", "",1,"","","",getIHttpTransactionListener());
		} else {
			handleNoNetworkMessage("");
		}

	}

	protected void handleNext()
	{
		// The selection comes from the recipient field; with none chosen only a toast is shown.
		selectedColleagues = toEditText.getSelectedModels();
		if (selectedColleagues == null || selectedColleagues.isEmpty()) {
			Utility.showHeaderToast(_instance.get(), getString(R.string.str_enter_valid_email), Toast.LENGTH_SHORT);
			return;
		}
		Utility.hideKeyboard(_instance.get());
		// One user opens the existing chat when it has a conversation id and starts a new one
		// otherwise; one team opens the chat using the project id as the conversation id.
		if(selectedColleagues.size() == 1){
			MModel model = selectedColleagues.get(0);
			if (model != null) {
				if(model.objectType==0){

					EngageUser user = (EngageUser) model;
					String conv_id = user.conversationId;
					if (conv_id == null || conv_id.length() == 0) {
						handleNewSingleConversation(user);
					} else
						handleExistingConversation(conv_id, user.id);

				}else if(model.objectType==1){//Project
					handleExistingConversation(((Project) model).id, null);
				}
			}
		}else {
			StringBuilder userIds = new StringBuilder();
			StringBuilder emailIds = new StringBuilder();
			StringBuilder groupIds = new StringBuilder();

			// Several recipients are split like in createConversation, except that a user missing
			// from colleaguesList is also looked up in everyone before falling back to email.
			for (MModel addressible : selectedColleagues) {

				if (addressible.objectType == 0) {
					long userId = (addressible.id != null && !addressible.id.isEmpty())? Long.parseLong(addressible.id):0;
					if(userId > 0){
						userIds.append(addressible.id).append(":");
					}else{
						// check in orgchart-colleagues
						EngageUser user = MAColleaguesCache.getInstance().getUserFromList(MAColleaguesCache.getInstance().colleaguesList, addressible.id);
						// check in everyone list
						if (user == null) {
							user = MAColleaguesCache.getInstance().getUserFromList(MAColleaguesCache.getInstance().everyone, addressible.id);
						}
						if (user == null)
							emailIds.append(((EngageUser) addressible).emailId).append(":");
						else
							userIds.append(addressible.id).append(":");
					}
				} else if (addressible.objectType == 1) {

					if (EngageApp.getAppType() == 6) {
						if (MATeamsCache.getInstance().getTeamFromList(MATeamsCache.getInstance().teamsList, addressible.id) != null)
							groupIds.append(addressible.id).append(":");
					} else {
						if (MATeamsCache.getInstance().getTeamFromList(MATeamsCache.getInstance().projects, addressible.id) != null)
							groupIds.append(addressible.id).append(":");
					}
				}
			}

			// drop the trailing separator
			String userIdsString = userIds.toString();
			if (!userIdsString.isEmpty())
				userIdsString = userIdsString.substring(0, userIdsString.length() - 1);

			String emailIdsString = emailIds.toString();
			if (!emailIdsString.isEmpty())
				emailIdsString = emailIdsString.substring(0, emailIdsString.length() - 1);

			String groupIdsString = groupIds.toString();
			if (!groupIdsString.isEmpty())
				groupIdsString = groupIdsString.substring(0, groupIdsString.length() - 1);


			Intent i = new Intent(_instance.get(), NameConvScreen.class);
			i.putExtra("userIds", userIdsString);
			i.putExtra("emailIds", emailIdsString);
			i.putExtra("groupIds", groupIdsString);
			i.putExtra("totalSize", selectedColleagues.size());
			// Default name is the first recipient plus the others: first named Sales with three
			// selected gives "Sales +2".
			i.putExtra("convName",selectedColleagues.get(0).getName()+" +"+(selectedColleagues.size()-1));
			isActivityPerformed = true;
			// Request code 1 is matched in onMAMActivityResult, where result 1015 finishes this
			// screen.
			startActivityForResult(i, 1);
			UiUtility.startActivityTransition(_instance.get());
		}

	}

	@Override
	public void handleUI(Message msg)
	{

		// what 2 is the push refresh; what 1 carries the request type in arg1 and the outcome in
		// arg2, 3 for success and 4 for failure.
		switch (msg.what)
		{
			case 2:
				if (msg.arg1 == -132) {
					if (adapter != null)
						adapter.notifyDataSetChanged();
				}
				break;
			case 1:

				switch (msg.arg1) {
					case 261:
						if (msg.arg2 == 3)
						{
							if(progressDialog_new!=null)
								progressDialog_new.cancel();
							MConversation oConv = (MConversation) msg.obj;
							String conv_id = oConv.id;
							EngageUser crUser = null;
							// Only a direct chat needs the other member's id for the compose
							// screen; groups pass an empty id.
							if (!oConv.isGroup) {
								// we have userId we need to return
								MModel para = getOtherUser(oConv);
								crUser = para != null ? (EngageUser) para : null;
							}

							// The conversation is cached before the liveness check, so the cache
							// is updated even if the screen is already gone.
							MAConversationCache.getInstance().addConversationAtPosition(oConv, _instance.get(), true);

							if(!UiUtility.isActivityAlive(_instance.get()))
								break;

							// Marked stale before showComposeScreen looks it up; if the lookup
							// returns this object, FROM_NOTIFICATION is left off.
							oConv.isDataStale = true;

							if (crUser != null)
								showComposeScreen(conv_id, crUser.id);
							else
								showComposeScreen(conv_id, "");
						}
						break;

					case 335:
						if (msg.arg2 == 3) {
							if(progressDialog_new!=null)
								progressDialog_new.cancel();

							MConversation oConv = (MConversation) msg.obj;
							String conv_id = oConv.id;

							MAConversationCache.getInstance().addConversationAtPosition(oConv, _instance.get(), true);

							if(!UiUtility.isActivityAlive(_instance.get()))
								break;

							oConv.isDataStale = true;
							showComposeScreen(conv_id, "");
							AnalyticsUtility.sendScreenName("a_new_conversation");
						}
						break;

					case 290:
						if (adapter != null)
						{
							ArrayList<EngageUser> users = new ArrayList<>();
							ArrayList<Project> teams = new ArrayList<>();
							// The team health app shows every searched team; other builds keep
							// only chat-enabled ones.
							if(getResources().getBoolean(R.bool.isTeamHealthApp))
								teams.addAll(MATeamsCache.searchProjectsList);
							else
							{
								for(Project p : MATeamsCache.searchProjectsList)
								{
									if(p.isChatEnabled)
										teams.add(p);
								}
							}

							adapter.setTeamList(teams);

							users.addAll(MAColleaguesCache.getInstance().searchColleaguesList);
							adapter.setUserList(users);
						}
						break;

					case 256:
						if (msg.arg2 == 3 && adapter != null)
							adapter.notifyDataSetChanged();
						break;
					case 1:
					case 251:

					{
						// An auth-level failure shows its message, signs out, closes with result
						// 1020 and shows the login screen.
						if(progressDialog_new!=null)
							progressDialog_new.cancel();

						String errMsg = (String) msg.obj;
						if(errMsg!=null && errMsg.trim().length() > 0)
							Utility.showHeaderToast(_instance.get(), errMsg, Toast.LENGTH_SHORT);

						Utility.logoutOnDeviceDisabledForService(_instance.get(), Cache.responseHandler, "");
						closeScreen(true, 1020);
						showLoginScreenUI();
					}
						break;

					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	protected void handleUploadDoc(Hashtable<String, String> pHashTable)
	{
		Log.d(TAG,"handleUploadDoc() : BEGIN ");
		// Every path below clears the upload path and, if create was tapped, re-runs
		// createConversation without a new progress dialog, so creation goes ahead whether the
		// upload worked or not.
		String response = pHashTable.get("extra_info");
		if(response!=null && response.trim().length() > 0)
		{
			String status = FileUtility.getStatus(response);
			// Only status "200" or "true" counts as a successful upload.
			if(status.equals("200")||status.equals("true"))
			{
				try {
					JSONObject jObject = new JSONObject(response);
					// The URL key name comes from a string resource; a value equal to the error
					// text is treated as no picture. A missing key makes getString throw
					// JSONException, which takes the catch path below.
					if (jObject.getString(getString(R.string.profile_image_url)) != null && !jObject.getString(getString(R.string.profile_image_url)).equalsIgnoreCase(getString(R.string.error_txt))) {
						attachUrl = jObject.getString(getString(R.string.profile_image_url));
						if (jObject.getString("CONTENT_ID") != null)
							attachId = ""+jObject.getString("CONTENT_ID");
						uploadFilePath = null;

						sendTeamPictureUploadEvent();
						if(createPending)
						createConversation(attachId, attachUrl,false);
					} else {
						uploadFilePath = null;
						if(createPending)
							createConversation(attachId, attachUrl,false);
					}
				} catch (JSONException e) {
					uploadFilePath = null;
					if(createPending)
						createConversation(attachId, attachUrl,false);
					e.printStackTrace();
				}
			}
			else
			{
				uploadFilePath = null;
				if(createPending)
					createConversation(attachId, attachUrl,false);
			}
		}
		else
		{
			uploadFilePath = null;
			if(createPending)
				createConversation(attachId, attachUrl,false);
		}
		Log.d(TAG,"handleUploadDoc() : END ");
	}

	@Override
	public void isUploadDone(Object response, Object cls) {
		String className = (String) cls;
		// Only replies labelled hashtable are handled; others are ignored.
		if(className != null && className.equalsIgnoreCase("hashtable"))
			handleUploadDoc((Hashtable<String, String>) response);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();

		// Tapping the header logo leaves without a result.
		if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
			Utility.hideKeyboard(_instance.get());
			closeScreen(false,-1);
		} else if (id == R.id.action_btn) {
			// The action button's tag picks the flow: next goes through handleNext, create marks
			// the creation as pending and builds the group.
			int tag = Utility.getViewTag(v);

			if (tag == R.string.str_next) {
				handleNext();
			}else if (tag == R.string.create) {
				createPending = true;
				createConversation(attachId, attachUrl,true);
			}
		} else if (id == R.id.group_refresh) {
			// Each refresh icon's tag names its section; the icon spins once and is remembered so
			// the matching reply can stop it.
			if (v.getTag() != null) {
				String str = (String) v.getTag();
				if (str != null && str.length() > 0) {
					if (str.equalsIgnoreCase(getString(R.string.str_coworkers))) {
						Animation rotate_anim = AnimationUtils.loadAnimation(this,
								R.anim.rotate_refresh);
						rotate_anim.setRepeatCount(0);
						v.startAnimation(rotate_anim);
						refreshingView = v;
						v.setTag(str);
						// Type 0 refreshes coworkers and type 1 teams; cacheModified reads the
						// same value back to stop the right icon.
						sendColleagueTeamRequest(_instance.get(), 0);
					} else if (str.equalsIgnoreCase(getString(R.string.str_header_teams))) {
						Animation rotate_anim = AnimationUtils.loadAnimation(this,
								R.anim.rotate_refresh);
						rotate_anim.setRepeatCount(0);
						v.startAnimation(rotate_anim);
						refreshingView = v;
						v.setTag(str);
						sendColleagueTeamRequest(_instance.get(), 1);

					}else if (str.equalsIgnoreCase(getString(R.string.str_phone_contacts))) {
						Animation rotate_anim = AnimationUtils.loadAnimation(this,
								R.anim.rotate_refresh);
						rotate_anim.setRepeatCount(0);
						v.startAnimation(rotate_anim);
						refreshingView = v;
						v.setTag(str);
						Utility.fetchContactsFromAddressBook(_instance.get());

					} else if(str.equalsIgnoreCase(getString(R.string.str_google_contacts))){
						Animation rotate_anim = AnimationUtils.loadAnimation(this,
								R.anim.rotate_refresh);
						rotate_anim.setRepeatCount(0);
						v.startAnimation(rotate_anim);
						refreshingView = v;
						v.setTag(str);
						fetchGoogleContacts();
					}
				}
			}
		} else if (id == R.id.google_login_layout) {
			/**Check network status and then start AccountMangerForGoogle activity**/
			if (Utility.isNetworkAvailable(_instance.get())) {
				// The Google account screen opens only with a network connection; its result
				// returns under REQUEST_GOOGLE_ACCOUNT.
				Intent intent = new Intent(_instance.get(), AccountMangerForGoogle.class);
				isActivityPerformed = true;
				startActivityForResult(intent, REQUEST_GOOGLE_ACCOUNT);
			} else {
				Utility.showHeaderToast(_instance.get(), getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
			}
		}


	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.d(TAG,"onKeyDown() BEGIN");
		// Back closes the screen without a result and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeScreen(false,-1);
			return true;
		}
		Log.d(TAG,"onKeyDown() END");

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_GOOGLE_ACCOUNT) {
			// Make sure the request was successful
			SharedPreferences settings = getSharedPreferences(Constants.SETTINGS_SHARED_PREF_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			// On success the Google contacts are written to the database on a background thread
			// while holding Cache.lock, and the login footer is removed; any other result turns
			// the setting off.
			if(resultCode == RESULT_OK){
				gmailContactsEnabled = true;
				/**Now add Gmail contacts in to DB*/
				new Thread(){
					@Override
					public void run() {
						android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
						synchronized (Cache.lock) {
							MAColleaguesCache.getInstance().addThirdPartyGoogleColleaguesToDB();
						}
					}
				}.start();

				removeFooterView();
			}
			else{
				gmailContactsEnabled = false;
			}

			// The setting is written on every return from the account screen, and
			// loadGoogleContacts reads it on the next start.
			editor.putBoolean("gmail_contacts_pref_key", gmailContactsEnabled);
			editor.commit();

			if (gmailContactsEnabled) {
				// refresh the list once gmail contacts are enabled
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		} else if (requestCode == 1 && resultCode == 1015)
			finish();
		else if (requestCode == 100 && resultCode == RESULT_OK)
			closeScreen(false,-1);

		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);

		// Must be set before callOnCreate, because header setup and listeners read this reference.
		_instance = new WeakReference<>(this);

		setContentView(R.layout.ma_conversation_layout);

		Intent intent = getIntent();

		Bundle b= intent.getExtras();
		callOnCreate(b);
	}

	@Override
	public void onMAMDestroy() {
		super.onMAMDestroy();
	}

	@Override
	public void onMAMPause() {
		super.onMAMPause();
		// Pairs with callOnResume so upload results stop coming here while paused.
		Cache.fileUploadStatusListener = null;
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		callOnResume();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				closeScreen(false, -1);
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode){
			case 1000:
				// For request 1000, when the rationale should not be shown and the permission is
				// still denied, the dialog pointing to settings is shown.
				if(permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[0])){
					if(ContextCompat.checkSelfPermission(this,permissions[0]) != PackageManager.PERMISSION_GRANTED)//show dialog only if permission is denied
						PermissionUtil.showPermissionDialogSetting(_instance.get(),permissions[0],false);
				}
		}

		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// The list is rebuilt on every start, so returning from another screen picks up the
		// current cache and settings.
		callOnStart();
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Ends the push registration made in callOnResume.
		if(PushService.getPushService() != null)
			PushService.getPushService().unRegisterPushNotifier(_instance.get());
	}


	protected void sendColleagueTeamRequest(ICacheModifiedListener mDataModifier, int type)
	{
		// Replies arrive in cacheModified; the type decides which section is refreshed.
		RequestUtility.sendOCColleaguesTeamsRequest(mDataModifier, getApplicationContext(), Cache.responseHandler, type);
	}

	protected void showComposeScreen(String convId, String colleagueFelixId)
	{
		Intent i = new Intent(_instance.get(), MAComposeScreen.class);
		i.putExtra("isNewConversation", false);
		i.putExtra("fromInfo", false);
		i.putExtra("conv_id", convId);
		// The colleague id goes along only when non-blank.
		if (colleagueFelixId != null && colleagueFelixId.trim().length() != 0)
			i.putExtra("colleague_felix_id", colleagueFelixId);

		MConversation cachedConv = getConversations(convId);
		// FROM_NOTIFICATION is added only when the conversation is cached and not marked stale.
		if(cachedConv != null){
			if(!cachedConv.isDataStale){
				i.putExtra("FROM_NOTIFICATION", true);
			}
		}

		isActivityPerformed = true;
		startActivity(i);
		UiUtility.startActivityTransition(_instance.get());
		// From team creation the screen closes with result 1015; otherwise it closes without a
		// result.
		if(fromCreateTeam)
			closeScreen(true,1015);
		else
			closeScreen(false,-1);
		finish();
	}

	@Override
	public void userCountChange() {
		if(maToolBar != null){
			Button actionbtn = maToolBar.getActionButton();
			if(actionbtn != null){
				// Counts chosen users plus chosen teams from the shared selection sets that
				// callOnCreate cleared.
				int count = Cache.selectedComposeUsers.size() +  Cache.selectedProjects.size();
				// For app type 6 with admin-only team creation, a non-admin who picks one
				// recipient goes straight on through handleNext without pressing the button.
				if (EngageApp.getAppType() == 6 && Engage.teamCreationSettings.equalsIgnoreCase(Constants.ONLY_DOMAIN_ADMIN) && (count == 1)){
					if ( Engage.isAdmin == false)
					{
						handleNext();
						return;
					}
				}

				// A new chat needs one recipient and team creation two: with a count of 1 the
				// button is on for a chat but off for creating a team.
				if(!fromCreateTeam)
				{
					if (count > 0)
						actionbtn.setEnabled(true);
					else
						actionbtn.setEnabled(false);
				}
				else
				{
					if (count > 1)
						actionbtn.setEnabled(true);
					else
						actionbtn.setEnabled(false);
				}
			}
		}
	}
}
