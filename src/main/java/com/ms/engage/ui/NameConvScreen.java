/*
 * Lets the user name a new group chat and create it. The extras passed in carry the initial name,
 * the user, email and group ids and a total size, and both the Create button and the keyboard Done
 * action call createGroupConversation. The response comes back through cacheModified, which posts
 * what-1 messages to mHandler that handleUI turns into UI changes. On success the conversation is
 * added to MAConversationCache, the compose screen opens and this screen finishes with result
 * 1015; on error an alert or toast is shown. Setup needs activityRef and toolBar set before
 * callOnCreate, either at creation when PushService is running or later in
 * onServiceStartCompleted.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

public class NameConvScreen extends EngageBaseActivity {
	private static final String TAG = "NameConvScreen";
	/**
	 * Read from the launching intent in callOnCreate and passed unchanged to the new-conversation
	 * request; a missing string extra leaves the field null rather than empty.
	 */
	String userIds = "";
	String emailIds = "";
	String groupIds = "";
	int totalSize = 0;
	/**
	 * Created in onMAMCreate before any setup, and handed to the helpers and listeners that need
	 * the activity.
	 */
	private WeakReference<NameConvScreen> activityRef;
	private MAToolBar toolBar;
	private EditText nameEditText;
	
	/**
	 * Needs toolBar to exist. The order matters: updateHeaderBar disables Create first, the
	 * watcher is attached next, and only then is the initial name set, so the watcher fires for
	 * that text and re-enables Create when the passed name is non-blank.
	 */
	private void callOnCreate() {
		
		updateHeaderBar();
		
		nameEditText = findViewById(R.id.edit_name_txt);
		nameEditText.addTextChangedListener(nameTextWatcher);

		String convName = "";
		Bundle bundle = getIntent().getExtras();
		
		if(bundle != null){
			convName = bundle.getString("convName", "");
			userIds = bundle.getString("userIds");
			emailIds = bundle.getString("emailIds");
			groupIds = bundle.getString("groupIds");
			totalSize = bundle.getInt("totalSize");
		}

		nameEditText.setText(convName);
		//set cursor to end of text in EditText
		nameEditText.setSelection(convName.length());
		
		//Emoji Filter
		Utility.setEmojiFilter(nameEditText);

		// Done mirrors the Create button but checks the name itself, since the button's enabled
		// state does not gate this path; a name of only spaces trims to length 0 and shows a toast
		// instead. Returning true consumes every editor action, not only Done.
		nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_DONE){
					if(nameEditText.getText().toString().trim().length() > 0)
						createGroupConversation();
					else
						Utility.showHeaderToast(activityRef.get(), getString(R.string.str_enter_conv_name), Toast.LENGTH_SHORT);
					
				}
				return true;
			}
		});
	}
	
	/**
	 * Keeps Create enabled only while the trimmed text is non-empty, e.g. "  a " enables it and "
	 * " disables it.
	 */
	TextWatcher nameTextWatcher = new TextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s != null && toolBar != null)
			{
				Button doneBtn = toolBar.getActionButton();
				if(doneBtn != null)
					doneBtn.setEnabled(s.toString().trim().length() > 0);
			}
		}
	};

	/**
	 * The progress dialog is shown and the request started only when a network is available; the
	 * dialog is cancelled later in cacheModified on error or in handleUI on success.
	 */
	private void createGroupConversation(){
		if(Utility.isNetworkAvailable(getApplicationContext()))
		{
			//Create the new conversation
			showProgressDialog();
			RequestUtility.startOCNewGroupConversationRequest(activityRef.get(),activityRef.get(), 
					userIds, emailIds, groupIds, "", "", totalSize,
					android.support.v4.media.EditTextHelper.trimmedText(nameEditText)
					, "", "", getIHttpTransactionListener());
		}
		else
		{
			handleNoNetworkMessage("");
		}
	}
	
	/**
	 * Create starts disabled; nameTextWatcher turns it on once a non-blank name is typed or set.
	 */
	private void updateHeaderBar(){
		//Header Bar
		Utility.setOCHeaderBar(toolBar, getString(R.string.str_new_chat), activityRef.get());
		
		toolBar.setLastActionTextBtn(R.string.create, getString(R.string.create), activityRef.get());
		
		Button tempBtn = toolBar.getActionButton();
		if(tempBtn!=null)
			tempBtn.setEnabled(false);
	}
	
	private void sendNewTeamChatAnalytics() {
		AnalyticsUtility.sendFBEvent("CustomAppEventNewTeamChat", activityRef.get());
	}
	
	/**
	 * Runs the base handling first and acts only when the base left the response unhandled. Errors
	 * cancel the progress dialog and post a what-1, arg2-4 message carrying the error string;
	 * successes are routed by request type. UI work is not done here but handed to handleUI
	 * through mHandler.
	 */
	@Override
	public MResponse cacheModified(MTransaction mTransaction) {
		Log.d(NameConvScreen.TAG, "cacheModified() : BEGIN");
		HashMap dictionary = mTransaction.mResponse.response;
		
		MResponse mResponse = super.cacheModified(mTransaction);
		
		int requestType = mTransaction.requestType;
		if(mResponse.isHandled == false){
			if(mResponse.isError)
			{
				if(progressDialog_new != null)
					progressDialog_new.cancel();
				
				String errorMsg = mResponse.errorString;
				Message msg;
				// Request type 251 errors are always posted, even with an empty message; handleUI
				// then skips the toast for a blank string but still logs out.
				if(requestType == 251)
				{
					msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
					mHandler.sendMessage(msg);
				}
				else {
					if(dictionary != null)
					{
						// The status is read from the error map with the key "status";
						// USER_DEACTIVATED, CONV_DELETED and INAPPROPRIATE_USER post nothing,
						// while any other status, or none, posts the message even when errorMsg is
						// blank.
						if(dictionary.get("error") != null){
							String errorCode = null;
							StringBuilder elementTextBuilderStatus = android.support.v4.media.StringBuilderHelper.builderOf("");
							errorCode = androidx.constraintlayout.core.motion.utils.MapValueAppender.append((HashMap) dictionary.get("error"), "status", elementTextBuilderStatus);
							if(errorCode != null && errorCode.trim().length() != 0 && (errorCode.equals("USER_DEACTIVATED") || errorCode.equals("CONV_DELETED") || errorCode.equals("INAPPROPRIATE_USER")))
								;	//To be ignored for this case.
							else{
								msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
								mHandler.sendMessage(msg);
							}
						}else if((errorMsg != null && errorMsg.trim().length() != 0)){
							msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
							mHandler.sendMessage(msg);
						}
					}
					else if((errorMsg != null && errorMsg.trim().length() != 0)){
						msg = mHandler.obtainMessage(1, requestType, 4, errorMsg);
						mHandler.sendMessage(msg);
					}
					
					// For app type 6, a failed 335 request closes the screen through
					// handleBackKey(false), which does not set result 1015.
					if(EngageApp.getAppType() == 6) {
						if(requestType == 335)
							handleBackKey(false);
					}
				}
			}
			else{
				switch(requestType)	{
					case 335: {
						
						// Without an MConversation in extraInfo there is nothing to open, so the
						// response is returned with no further action.
						if(mTransaction.extraInfo == null || !(mTransaction.extraInfo instanceof MConversation))
							return mResponse;
						
						// A non-empty second request parameter also triggers a colleagues request,
						// independent of the conversation id check below.
						if(mTransaction.requestParam[1] != null && !mTransaction.requestParam[1].isEmpty())
						{
							RequestUtility.sendOCColleaguesRequest(activityRef.get(), getApplicationContext(), getIHttpTransactionListener());							
						}
						 
						MConversation conversation = (MConversation) mTransaction.extraInfo;
						String projectID = conversation.id;
						// Only a conversation with a non-empty id is posted to handleUI, but the
						// analytics event below is sent either way.
						if(projectID != null && projectID.length() != 0)
						{
							Message msg = mHandler.obtainMessage(1, requestType, 3, conversation);
							mHandler.sendMessage(msg);
						}
						sendNewTeamChatAnalytics();
						break;
					}// case
				}
			}
		}
		return mResponse;
	}
	
	/**
	 * Shared exit path: result 1015 is set only when a conversation was created, and the
	 * transition helper runs after finish.
	 */
	protected void handleBackKey(boolean isConvCreated){
		isActivityPerformed = true;
		if(isConvCreated)
			setResult(1015);
		
		finish();
				
		UiUtility.endActivityTransition(activityRef.get());
	}
	
	@Override
	public void handleUI(Message msg) {
		if (msg.what == 1){
			int requestType = msg.arg1;
			switch(requestType){
				case 335:
					switch(msg.arg2) { // 3 = request_success, 4 = request_failed
						// Success: the conversation is cached even if the activity is gone, but it
						// is marked stale and the compose screen opened only while the activity is
						// alive.
						case 3:
							String conversationId = "";
							if(progressDialog_new != null)
								progressDialog_new.cancel();
							
							MConversation conversation = (MConversation)msg.obj;
							conversationId = conversation.id;

							MAConversationCache.getInstance().addConversationAtPosition(conversation, activityRef.get(), true);
							
							if(UiUtility.isActivityAlive(activityRef.get()))
							{
								conversation.isDataStale = true;
								
								showComposeScreen(conversationId);
								
								AnalyticsUtility.sendScreenName("a_new_conversation");
							}
							break;
						case 4:
							String errorMessage = (String)msg.obj;
							if(errorMessage != null && errorMessage.trim().length() > 0)
								UiUtility.showAlertDialog(activityRef.get(), (String)msg.obj, "");
							break;
					}
					break;
					
				// A failure of request type 251 ends the session: after the optional toast it logs
				// out, finishes with result 1020 and shows the login screen.
				case 251:
					if(msg.arg2 == 4){
						String errorMessage = (String)msg.obj;
						
						if(errorMessage != null && errorMessage.trim().length() > 0)
							Utility.showHeaderToast(activityRef.get(), errorMessage, Toast.LENGTH_LONG);
	
						Utility.logoutOnDeviceDisabledForService(activityRef.get(), getIHttpTransactionListener(), ""); 
						setResult(1020);
						finish();
						showLoginScreenUI();
					}
					break;
			}
		}
	}
	@Override
	public void onClick(View v) {
		Log.d(TAG, "onClick() BEGIN");
		isActivityPerformed = true;
		// Both header logos act as back; the action button creates only while its tag equals
		// R.string.create, the id updateHeaderBar passes to setLastActionTextBtn.
		if(v.getId() == R.id.activity_title_logo || v.getId() == R.id.app_header_logo)
			handleBackKey(false);
		else if(v.getId() == R.id.action_btn){
			if(Utility.getViewTag(v) == R.string.create)
				createGroupConversation();
		}
		Log.d(TAG, "onClick() END");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so the base class does not also handle it; handleBackKey(false)
		// finishes without a result code.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		Log.d(NameConvScreen.TAG, "onCreate() BEGIN");
		super.onMAMCreate(savedInstanceState);
		
		activityRef = new WeakReference<NameConvScreen>(this);
		setContentView(R.layout.name_conv_layout);
		
		// When the push service is not running yet, toolbar setup and callOnCreate are deferred to
		// onServiceStartCompleted, which repeats the same two steps.
		if(PushService.isRunning){
			Toolbar toolbar = findViewById(R.id.headerBar);
			toolBar = new MAToolBar(activityRef.get(), toolbar);
			callOnCreate();
		}
		Log.d(NameConvScreen.TAG, "onCreate() END");
	}

	@Override
	public void onMAMDestroy() {
		Log.d(NameConvScreen.TAG, "onDestroy() - BEGIN");
		super.onMAMDestroy();
		Log.d(NameConvScreen.TAG, "onDestroy() - END");
	}

	@Override
	public void onMAMResume() {
		Log.d(NameConvScreen.TAG, "onResume() - BEGIN");
		super.onMAMResume();
		Log.d(NameConvScreen.TAG, "onResume() - END");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// Home closes the screen but still falls through to the base handling, unlike the back
			// key in onKeyDown.
			case android.R.id.home:
				handleBackKey(false);
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onServiceStartCompleted() {
		Log.d(TAG, "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();

		Toolbar toolbar = findViewById(R.id.headerBar);
		toolBar = new MAToolBar(activityRef.get(), toolbar);
		callOnCreate();
		Log.d(TAG, "onServiceStartCompleted() : END ");
	}

	@Override
	protected void onStart() {
		Log.d(TAG, "onStart() - BEGIN");
		super.onStart();
		Log.d(TAG, "onStart() - END");
	}

	/**
	 * Opens the compose screen for the new conversation, then closes this screen through
	 * handleBackKey(true) so the caller receives result 1015.
	 */
	protected void showComposeScreen(String convId){
		Intent intent = new Intent(activityRef.get(), MAComposeScreen.class);
		intent.putExtra("isNewConversation", false);
		intent.putExtra("fromInfo", true);
		intent.putExtra("conv_id", convId);
		intent.putExtra("show_rename", false);
		isActivityPerformed = true;
		startActivity(intent);
		UiUtility.startActivityTransition(activityRef.get());
		handleBackKey(true);
	}
}
