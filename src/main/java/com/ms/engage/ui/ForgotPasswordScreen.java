/*
 * Runs a two-step password reset screen. The user enters a login ID and a server domain, a reset
 * request (type 252) is sent, and the reply either ends in a message dialog or switches the screen
 * to a confirm state that shows the account's email. The submit button's tag carries the state:
 * "payroll" means input state, and any other value is the email returned by the server, which is
 * sent as the login ID on the next press. Views are built only once the push service exists, from
 * onMAMCreate or onServiceStartCompleted. Replies arrive in cacheModified, which either updates
 * views directly or posts a message that handleUI turns into a dialog.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.gesture.GestureLibrary;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.util.Linkify;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomClearEditText;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class ForgotPasswordScreen extends BaseActivity implements OnClickListener{

	/**
	 * Error text from the latest reply; cleared on every cacheModified call before the reply is
	 * checked.
	 */
	private String errorMessage = "";
	private View submitButton;
	private MAToolBar toolBar;
	private EditText domainEdit;
	private CustomClearEditText loginIdEdit;
	private String defaultDomain = "";
	private GestureLibrary gestureLibrary;
	/**
	 * Static weak reference to the current instance, set in onMAMCreate and used as the context
	 * for the toolbar, dialogs, theming and the reset request.
	 */
	private static WeakReference<ForgotPasswordScreen> screenRef;
	/**
	 * Domain sent with the last reset request, taken from the domain field, the domain field's tag
	 * or defaultDomain.
	 */
	private String domain = "";
	private String pendingLoginId;
	/**
	 * Created by showProgressDialog before each request and cancelled when a type 252 reply
	 * arrives.
	 */
	private CustomProgressDialog progressDialog;
	private final String logTag = "ForgotPasswordScreen";

	/**
	 * Builds the input state: login ID field, visible domain field, message text and submit button
	 * tagged "payroll". It then fills the fields from the intent extras "LoginID" and "DomainURL".
	 * It needs screenRef set first, because the toolbar and theme calls dereference it.
	 */
	private void initViews() {

		updateHeaderBar();
		defaultDomain = getString(R.string.str_default_domain_url);
		loginIdEdit = findViewById(R.id.set_pwd_edit);
		loginIdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		domainEdit = findViewById(R.id.confirm_pwd_edit);
		findViewById(R.id.confirm_pwd_edit_child_layout).setVisibility(View.VISIBLE);
		findViewById(R.id.sample_url_view).setVisibility(View.VISIBLE);
		domainEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		// The domain watcher is attached before the extras are applied, so setting the domain text
		// below re-runs the enable check. The login watcher is attached only at the end, so
		// filling the login ID does not trigger it.
		domainEdit.addTextChangedListener(textWatcher);
		Utility.setEmojiFilter(domainEdit);
		((TextInputLayout) findViewById(R.id.confirm_pwd_edit_child_layout)).setHint(getString(R.string.server_hint));
		findViewById(R.id.forgot_pwd_msg).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.forgot_pwd_msg)).setTextSize(15f);
		((TextView)findViewById(R.id.forgot_pwd_msg)).setText(R.string.forgot_pwd_message);
		submitButton = findViewById(R.id.submit_btn);
		MAThemeUtil.INSTANCE.setThemeColorStateSelector(submitButton);
		((TextView)submitButton.findViewById(R.id.textView)).setText(R.string.str_reset_pwd);
		// "payroll" on the tag marks the input state; onClick, the Done key listener and
		// handleBackKey all branch on it.
		submitButton.setTag("payroll");
		final Bundle extras = getIntent().getExtras();

		// With no extras, both fields start empty and the button's enabled state is not changed
		// here.
		if (extras != null) {
			final String loginId = extras.getString("LoginID");

			// A blank or missing login ID disables the button until the text watcher sees the
			// required fields filled. The Done key listener is attached here only when an ID was
			// supplied.
			if (loginId != null && loginId.trim().length() > 0) {
				loginIdEdit.setText(loginId);
				loginIdEdit.setOnEditorActionListener(editorActionListener);
			}else{
				submitButton.setEnabled(false);
			}
			// Apps flagged isSuperDrugApp always start with the default domain instead of the
			// DomainURL extra.
			if(! getResources().getBoolean(R.bool.isSuperDrugApp)){
				final String domainUrl = extras.getString("DomainURL");

				if (domainUrl != null && domainUrl.trim().length() > 0) {

					domainEdit.setText(domainUrl.trim());
				}else{
					submitButton.setEnabled(false);
				}
			}
			else{
				domainEdit.setText(defaultDomain);
			}
		}

		submitButton.setOnClickListener(this);
		findViewById(R.id.set_pwd_text).setVisibility(View.GONE);
		((TextInputLayout) findViewById(R.id.set_pwd_edit_layout)).setHint(getString(R.string.login_id_hint));

		MAThemeUtil.INSTANCE.setThemeColorToTextInputLayout(screenRef.get(), ((TextInputLayout) findViewById(R.id.set_pwd_edit_layout)));
		MAThemeUtil.INSTANCE.setThemeColorToTextInputLayout(screenRef.get(), ((TextInputLayout) findViewById(R.id.confirm_pwd_edit_child_layout)));
		loginIdEdit.requestFocus();

		loginIdEdit.addTextChangedListener(textWatcher);
		Utility.setEmojiFilter(loginIdEdit);
	}

	/**
	 * Resolves the domain, checks it and the network, then shows the progress dialog and sends the
	 * request. Each failed check shows a toast and returns without sending.
	 */
	private void requestPasswordReset(String loginID) {

		// When the domain field is hidden, the stored domain or the default one is sent
		if(findViewById(R.id.confirm_pwd_edit_child_layout).getVisibility() == View.VISIBLE){
			domain = domainEdit.getText().toString().trim();
			if (domain.length() == 0) {
				Utility.showHeaderToast(this, getString(R.string.login_validation_msg), Toast.LENGTH_SHORT);

				if (domain.length() == 0 && domainEdit != null) {
					domainEdit.requestFocus();
				}
				return;
			}

			domain = Utility.sanitaizDomain(domain);

			String server = "";
			// The server part is everything after the first dot of the sanitized domain, e.g.
			// "acme.example.com" gives "example.com". A domain with no dot is checked as an empty
			// server string.
			if (domain.indexOf(".") > -1) {
				server = domain.substring(domain.indexOf(".") + 1);
			}
			if (!Utility.isValidServerUrl(server)) {
				Utility.showHeaderToast(this, getString(R.string.server_url_field_validation_msg), Toast.LENGTH_SHORT);
				if (domainEdit != null) {
					domainEdit.requestFocus();
				}
				return;
			}
		}else{
			// In confirm state the field is hidden and its tag holds the text saved by
			// cacheModified, so the same domain is reused.
			if(domainEdit != null && domainEdit.getTag() != null){
				domain = (String) domainEdit.getTag();
			}else{
				domain = defaultDomain;
			}
		}

		if (!Utility.isNetworkAvailable(getApplicationContext())) {
			Utility.showHeaderToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
			return;
		}

		// The dialog is shown before sending so that cacheModified can cancel it when the reply
		// arrives.
		showProgressDialog();
		RequestUtility.sendForgotPasswordRequest(screenRef.get(), getApplicationContext(), loginID, domain);
	}

	/**
	 * Reverses the confirm-state changes made in cacheModified. It re-enables the login field,
	 * restores the "payroll" tag and shows the domain field again with the text saved in its tag.
	 */
	private void resetToInputState(){
		toolBar.removeAllActionViews();
		toolBar.setActivityName(getString(R.string.str_forgot_pwd),screenRef.get(),true);
		((TextView)findViewById(R.id.set_pwd_text)).setText(R.string.str_email_hint_msg);
		loginIdEdit.requestFocus();
		loginIdEdit.setEnabled(true);
		loginIdEdit.setClearIconVisible(true);
		((TextView)submitButton.findViewById(R.id.textView)).setText(R.string.str_reset_pwd);
		submitButton.setTag("payroll");
		findViewById(R.id.confirm_pwd_edit_child_layout).setVisibility(View.VISIBLE);
		if (domainEdit == null) {
			domainEdit = findViewById(R.id.confirm_pwd_edit);
		}
		domainEdit.setText((String)domainEdit.getTag());
		domainEdit.setVisibility(View.VISIBLE);
		domainEdit.setInputType(InputType.TYPE_CLASS_TEXT );
		domainEdit.setHint(getString(R.string.server_hint));
		findViewById(R.id.sample_url_view).setVisibility(View.VISIBLE);
		((TextView)findViewById(R.id.forgot_pwd_msg)).setText(R.string.forgot_pwd_message);
	}

	/**
	 * Shows an OK dialog and makes links in the message clickable. With finishOnOk set, pressing
	 * OK finishes the activity; the success reply uses this.
	 */
	private void showMessageDialog(final String message, final boolean finishOnOk){

		final AlertDialog.Builder builder = new AlertDialog.Builder(screenRef.get(), R.style.customMaterialDialogNoTiitle);
		builder.setMessage(message);
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (finishOnOk) {
					isActivityPerformed = true;
					finish();
				}
			}
		});
		final AlertDialog dialog = builder.create();
		UiUtility.showThemeAlertDialog(dialog, screenRef.get(), null);
		Linkify.addLinks((TextView) dialog.findViewById(android.R.id.message), Linkify.ALL);
	}


	/**
	 * In input state, back finishes the activity. In confirm state it only returns to input state,
	 * so two presses are needed to leave.
	 */
	private void handleBackKey() {

		if(submitButton.getTag().equals("payroll")){
			isActivityPerformed = true;
			finish();
		}
		else{
			resetToInputState();
		}
	}

	/**
	 * Wraps the layout toolbar in an MAToolBar and sets the forgot-password title. It runs first
	 * in initViews because later code uses toolBar.
	 */
	private void updateHeaderBar() {

		final Toolbar toolbar = findViewById(R.id.headerBar);
		toolBar = new MAToolBar(screenRef.get(),toolbar);
		toolBar.removeAllActionViews();
		toolBar.setActivityName(getString(R.string.str_forgot_pwd),screenRef.get(),true);
		toolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
	}

	/**
	 * If MTransaction Complete, this Method gets Triggered
	 *
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		Log.d("ForgotPasswordScreen", "cacheModified() - BEGIN");
		HashMap<String, Object> response = transaction.mResponse.response;
		MResponse mResponse = super.cacheModified(transaction);
		errorMessage = "";
		// Replies the superclass has already handled are skipped; only request type 252 is acted
		// on below.
		if (!mResponse.isHandled) {

			final int requestType = transaction.requestType;
			Message msg;
			HashMap<String, Object> output;
			if (mResponse.isError) {

				errorMessage = mResponse.errorString;
				switch (requestType) {
				case 252:

					if (progressDialog != null) {
						progressDialog.cancel();
					}
					// A blank error string cancels the progress dialog but shows no message.
					if (errorMessage != null && errorMessage.trim().length() > 0) {

						msg = mHandler.obtainMessage(1, requestType, 4, errorMessage);
						mHandler.sendMessage(msg);
					}
					break;
				}
			} else {
				switch (requestType) {
				case 252:

					if (progressDialog != null) {
						progressDialog.cancel();
					}
					output = (HashMap<String, Object>) response.get("data");
					// A "success" map in data means the reset was done: its message goes to
					// handleUI with arg2 3, and that dialog finishes the activity after OK.
					// Otherwise data carries "email" and "first_name", and the screen switches to
					// the confirm state.
					if (output != null) {
						if (output.containsKey("success")) {
							StringBuilder successMsgBuilder = new StringBuilder("");

							HashMap<String, Object> success = (HashMap<String, Object>) output.get("success");
							// StringBuilder.append turns a missing message into the text "null"
							// rather than a null String.
							String successMsg = successMsgBuilder.append(success.get("message")).toString();

							msg = mHandler.obtainMessage(1, requestType, 3, successMsg);
							mHandler.sendMessage(msg);
						} else {
							StringBuilder emailStrBuilder = new StringBuilder("");

							String email = emailStrBuilder.append(output.get("email")).toString();
							String userName = Utility.startsWithUpperCase(output.get("first_name") + "");
							toolBar.removeAllActionViews();
							toolBar.setActivityName(getString(R.string.str_confirm_mail), screenRef.get(), true);
							loginIdEdit.setEnabled(false);
							loginIdEdit.setClearIconVisible(false);
							findViewById(R.id.confirm_pwd_edit_child_layout).setVisibility(View.GONE);
							if(domainEdit != null ){
								// The trimmed domain is stored on the tag so that
								// requestPasswordReset and resetToInputState can reuse it while
								// the field is hidden.
								domainEdit.setTag(domainEdit.getText().toString().trim());
								domainEdit.setVisibility(View.GONE);
							}
							findViewById(R.id.sample_url_view).setVisibility(View.GONE);
							((TextView) findViewById(R.id.set_pwd_text)).setText(R.string.str_entered_payroll_id);
							// isAsiaWatson builds fill the email slot with an empty string, so the
							// address is not shown.
							if(getResources().getBoolean(R.bool.isAsiaWatson)){
								((TextView) findViewById(R.id.forgot_pwd_msg)).setText(String.format(getString(R.string.forgot_pwd_confirm_message),userName,""));
							}else{
								((TextView) findViewById(R.id.forgot_pwd_msg)).setText(String.format(getString(R.string.forgot_pwd_confirm_message),userName,email));
							}
							Linkify.addLinks((TextView) findViewById(R.id.forgot_pwd_msg), Linkify.ALL);
							((TextView) submitButton.findViewById(R.id.textView)).setText(R.string.str_reset_now);
							// Storing the email on the tag switches the button into confirm state;
							// the next press sends this email as the login ID.
							submitButton.setTag(email);
						}
					}
					break;
				}
			}
		}
		Log.d("ForgotPasswordScreen", "cacheModified() - END");
		return super.cacheModified(transaction);
	}

	@Override
	public void handleUI(Message msg) {

		// Messages posted by cacheModified use what 1, arg1 for the request type, and arg2 3 for
		// success (the dialog finishes on OK) or 4 for an error (the dialog keeps the screen
		// open).
		if (msg.what == 1) {
			final int serviceID = msg.arg1;

			switch (serviceID) {
			case 252:
				if(msg.arg2 == 3){
					String message = (String)msg.obj;
					showMessageDialog(message,true);
				}
				else if(msg.arg2 == 4){
					String message = (String)msg.obj;
					showMessageDialog(message, false);
				}
				break;
			}
		}
	}

	@Override
	public void onClick(View view) {

		final int viewID = view.getId();

		if (viewID == R.id.submit_btn) {

			// In confirm state the tag is the email from the reply and is sent unchanged. Only in
			// input state is the typed login ID read and checked for being empty.
			String loginID = (String) view.getTag();
			if (loginID.equals("payroll")) {

				Utility.hideKeyboard(screenRef.get());
				loginID = loginIdEdit.getText().toString().trim();
				Log.w("PFP", "ID:" + loginID);
				if (loginID.length() == 0) {

					Utility.showHeaderToast(screenRef.get(), getString(R.string.login_validation_msg), Toast.LENGTH_SHORT);

					if (loginID.length() == 0 && loginIdEdit != null) {
						loginIdEdit.requestFocus();
					}
					return;
				}
			}
			requestPasswordReset(loginID);
		}
		else if (viewID == R.id.activity_title_logo || viewID == R.id.app_header_logo) {
			isActivityPerformed = true;
			finish();
		}
	}

	/**
	 * Mirrors onClick for the keyboard Done action. It returns false in every case, so the event
	 * is never marked as consumed.
	 */
	private final OnEditorActionListener editorActionListener = new OnEditorActionListener() {

		@Override
		public boolean onEditorAction(TextView exampleView, int actionID, KeyEvent event) {

			if (actionID == EditorInfo.IME_ACTION_DONE) {
				String tag = (String)ForgotPasswordScreen.this.submitButton.getTag();
				String loginID = tag;
				if(tag.equals("payroll")) {
				Utility.hideKeyboard(screenRef.get());
				loginID = loginIdEdit.getText().toString().trim();
				Log.w("PFP", "ID:" + loginID);
					if (loginID.length() == 0) {

						Utility.showHeaderToast(screenRef.get(), getString(R.string.login_validation_msg), Toast.LENGTH_SHORT);

						if (loginID.length() == 0 && loginIdEdit != null) {
							loginIdEdit.requestFocus();
						}
						return false;
					}
				}
				requestPasswordReset(loginID);
			}
			return false;
		}
	};

	/**
	 * Key Listener for Back Key pressed
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here and routed through handleBackKey.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			handleBackKey();

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {

		Log.d("ForgotPasswordScreen", "onCreate()BEGIN");
		super.onMAMCreate(savedInstanceState);
		// Set before initViews, whose toolbar and theme calls dereference screenRef.
		screenRef = new WeakReference<ForgotPasswordScreen>(ForgotPasswordScreen.this);
		setContentView(R.layout.forgot_password_layout);

		/* Views are set up here only if the service is already running */
		if (PushService.getPushService() != null) {
			initViews();
		}
		Log.d("ForgotPasswordScreen", "onCreate() - END");
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		final int itemId = item.getItemId();
		// Home goes through handleBackKey, and true is returned for every item.
		if (itemId == android.R.id.home) {
			handleBackKey();
		}
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onServiceStartCompleted() {
		/* Service is started. */

		Log.d("ForgotPasswordScreen", "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		// Recreates the reference if it is missing or cleared, so that initViews has a live
		// context.
		if (null == screenRef || screenRef.get() == null) {
			screenRef = new WeakReference<ForgotPasswordScreen>(ForgotPasswordScreen.this);
		}
		initViews();
		Log.d("ForgotPasswordScreen", "onServiceStartCompleted() : END ");
	}

	/**
	 * Enables the submit button only when the required fields are non-empty and attaches the Done
	 * listener at that point. Only the login ID is required when isSuperDrugApp is set and the
	 * domain layout is hidden. Otherwise both fields must be filled, e.g. a typed login ID with an
	 * empty domain keeps the button disabled.
	 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
			final String loginID = loginIdEdit.getText().toString().trim();
			String domainURL = null;
			if(getResources().getBoolean(R.bool.isSuperDrugApp) && findViewById(R.id.confirm_pwd_edit_child_layout).getVisibility() == View.GONE){
				if(loginID.length() != 0){
					submitButton.setEnabled(true);
					loginIdEdit.setOnEditorActionListener(editorActionListener);
				}else {
					submitButton.setEnabled(false);
				}
			}else{
				domainURL = domainEdit.getText().toString().trim();

				if (loginID.length() != 0 && domainURL.length() != 0) {
					submitButton.setEnabled(true);
					loginIdEdit.setOnEditorActionListener(editorActionListener);
					domainEdit.setOnEditorActionListener(editorActionListener);
				} else {
					submitButton.setEnabled(false);

				}
			}

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
	};

	@Override
	public void showProgressDialog(){
		// Each call makes a new dialog and replaces the stored one, which cacheModified later
		// cancels.
		progressDialog = new CustomProgressDialog(screenRef.get(), R.layout.progress_component_layout);
		progressDialog.show();
	}
}
