/*
 * Screen that takes an email login ID and a server domain, checks them, and sends a
 * forgot-password request. Views are set up in initViews only when the push service is running,
 * either at once in onMAMCreate or later from onServiceStartCompleted. Submitting, by button or by
 * the keyboard's done action, runs submitForm, which shows a progress dialog and sends the
 * request. cacheModified handles responses of request type 252 by cancelling the dialog and
 * posting a message to mHandler, and handleUI then shows the server's text and finishes the
 * screen. A static weak reference to the current instance supplies the context for toasts,
 * dialogs, the toolbar and the request.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Represents Forgot Password Screen Activity
 *
 */
public class ForgotPasswordScreenOld extends BaseActivity implements View.OnClickListener {
    private final String tag = "ForgotPasswordScreenOld";

    /**
     * Static, so it always points at the latest instance created; onServiceStartCompleted rebuilds
     * it if it has been cleared.
     */
    private static WeakReference<ForgotPasswordScreenOld> instanceRef;

    private EditText loginIdEdit;
    private EditText domainEdit;
    private View submitButton;
    /**
     * Holds the last validation or server error text and is reset to empty at the start of every
     * cacheModified call.
     */
    private String errorMessage = "";
    /**
     * Replaced on every showProgressDialog call and cancelled when a type 252 response arrives,
     * whether it is a success or an error.
     */
    private CustomProgressDialog progressDialog;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(tag, "onCreate() - BEGIN");
        super.onMAMCreate(savedInstanceState);
        // Set before setContentView and initViews because updateHeaderBar, the toasts and the
        // request all read the instance through this reference.
        instanceRef = new WeakReference<>(this);
        setContentView(R.layout.forgot_password_layout);
        // Make sure service task completed before initializing

        if (PushService.isRunning)
            initViews();

        Log.d(tag, "onCreate() - END");
    }

    /**
     * Method responsible to intialize variables
     */
    private void initViews() {
        updateHeaderBar();

        // The layout's password fields are reused here: set_pwd_edit becomes the email field and
        // confirm_pwd_edit the server domain field, with their input types and hints reassigned.
        loginIdEdit = (EditText) findViewById(R.id.set_pwd_edit);
        loginIdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        loginIdEdit.setHint(getString(R.string.str_email_address));
        domainEdit = (EditText) findViewById(R.id.confirm_pwd_edit);
        domainEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        domainEdit.setHint(getString(R.string.server_hint));
        findViewById(R.id.sample_url_view).setVisibility(View.VISIBLE);
        submitButton = findViewById(R.id.submit_btn);
        ((TextView) submitButton.findViewById(R.id.textView)).setText(getString(R.string.str_submit));

        // A missing or blank LoginID or DomainURL extra disables the submit button. With no extras
        // at all, the button's enabled state is left as the layout sets it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String id = bundle.getString("LoginID");
            if (id != null && id.trim().length() > 0) {
                loginIdEdit.setText(id);
                // The done action is wired here only when a login ID is prefilled; otherwise
                // textWatcher wires it once both fields hold text.
                loginIdEdit.setOnEditorActionListener(editorActionListener);
            } else {
                submitButton.setEnabled(false);
            }
            String url = bundle.getString("DomainURL");
            if (url != null && url.trim().length() > 0) {
                domainEdit.setText(url);
            } else {
                submitButton.setEnabled(false);
            }
        }
        submitButton.setOnClickListener(this);

        TextView passwordText = (TextView) findViewById(R.id.set_pwd_text);
        passwordText.setText(getString(R.string.str_email_hint_msg));

        loginIdEdit.requestFocus();

        // Added after the prefill setText calls, so filling in the fields from extras does not run
        // the watcher.
        loginIdEdit.addTextChangedListener(textWatcher);
        domainEdit.addTextChangedListener(textWatcher);

        // Prevent user to add any emoji character
        Utility.setEmojiFilter(domainEdit);
        Utility.setEmojiFilter(loginIdEdit);
    }

    /**
     * Editor Actions listener
     */
    private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Returning false lets the editor also apply its own default handling of the action.
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitForm();
            }
            return false;
        }
    };

    /*
     * Method responsible to validate the input and send the forgot password request
     */
    private void submitForm() {
        Utility.hideKeyboard(instanceRef.get());
        String loginId = android.support.v4.media.EditTextHelper.trimmedText(loginIdEdit);
        String domainURL = android.support.v4.media.EditTextHelper.trimmedText(domainEdit);
        Log.w("FP", "ID:" + loginId);
        Log.w("FP", "DOMAIN:" + domainURL);

        // When both fields are blank, focus goes to the login field first; the domain field gets
        // focus only when the login ID is present.
        if (loginId.length() == 0 || domainURL.length() == 0) {
            Utility.showHeaderToast(ForgotPasswordScreenOld.this, getString(R.string.login_validation_msg), Toast.LENGTH_SHORT);
            if (loginId.length() == 0 && loginIdEdit != null) {
                loginIdEdit.requestFocus();
            } else if (domainURL.length() == 0 && domainEdit != null) {
                domainEdit.requestFocus();
            }
            return;
        }

        // Validate Email Address
        if (!Utility.isValidEmail(loginId)) {
            errorMessage = getString(R.string.str_enter_valid_email);
            Utility.showHeaderToast(ForgotPasswordScreenOld.this, errorMessage, Toast.LENGTH_SHORT);
            return;
        }

        // Validate server url
        domainURL = Utility.sanitaizDomain(domainURL);
        // A domain with no dot skips the extraction below and reaches isValidServerUrl with tld
        // unchanged.
        String tld = "";
        // Validate the part of the url after its first dot
        if (domainURL.indexOf(".") > -1) {
            tld = androidx.core.graphics.SubstringHelper.afterFirst(domainURL, ".", 1);
        }

        if (!Utility.isValidServerUrl(tld)) {
            // The literal 0 here is the value of Toast.LENGTH_SHORT.
            Utility.showHeaderToast(this, getString(R.string.server_url_field_validation_msg), 0);
            if (domainEdit != null) {
                domainEdit.requestFocus();
            }

            return;
        }

        // The network check runs after every input check, so bad input is still reported while
        // offline.
        if (!Utility.isNetworkAvailable(getApplicationContext())) {
            Utility.showHeaderToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
            return;
        }


        // The dialog is shown before the request is sent and is cancelled in cacheModified when a
        // type 252 response comes back.
        showProgressDialog();
        RequestUtility.sendForgotPasswordRequest(instanceRef.get(),
                getApplicationContext(), loginId, domainURL);
    }

    /**
     * Method responsible to update header bar content
     */
    private void updateHeaderBar() {
        // Builds the toolbar from the layout's headerBar view, clears its action views and sets
        // the forgot-password title with a back option.
        View headerBar = findViewById(R.id.headerBar);
        MAToolBar toolBar = new MAToolBar(instanceRef.get(), (Toolbar) headerBar);
        toolBar.removeAllActionViews();
        toolBar.setActivityName(getString(R.string.str_forgot_pwd), instanceRef.get(), true);
        toolBar.setBackgroundDrawable(R.drawable.mt_header);
        toolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
    }

    /**
     * Listener to handle the text change event.
     */
    private final TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String nickname = android.support.v4.media.EditTextHelper.trimmedText(loginIdEdit);
            String domain = android.support.v4.media.EditTextHelper.trimmedText(domainEdit);
            if (nickname.length() != 0 && (domain.length() != 0)) {
                submitButton.setEnabled(true);
                loginIdEdit.setOnEditorActionListener(editorActionListener);
                domainEdit.setOnEditorActionListener(editorActionListener);
            } else {
                submitButton.setEnabled(false);
            }
        }
    };

    @Override
    public void onServiceStartCompleted() {
        Log.d(tag, "onServiceStartCompleted() : BEGIN ");
        super.onServiceStartCompleted();

        // Rebuilds the reference if it was never set or its target was collected, before initViews
        // uses it.
        if (instanceRef == null || instanceRef.get() == null) {
            instanceRef = new WeakReference<>(this);
        }

        // Covers the case where the service was not yet running during onMAMCreate, so the views
        // were not set up then.
        initViews();
        Log.d(tag, "onServiceStartCompleted() : END ");
    }

    @SuppressWarnings("unchecked")
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        Log.d(tag, "cacheModified() - BEGIN");
        // The raw response map is taken before the superclass processes the transaction.
        HashMap<String, Object> response = transaction.mResponse.response;
        // The superclass result decides whether this class acts at all: a response it has already
        // handled is skipped here.
        MResponse mResponse = super.cacheModified(transaction);
        int reqType = transaction.requestType;
        errorMessage = "";
        if (!mResponse.isHandled) {
            if (mResponse.isError) {
                errorMessage = mResponse.errorString;
                // Only request type 252 is acted on; responses of other types pass through
                // unchanged.
                if (reqType == 252) {
                    // Cancel progress dialog
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // Send error message
                    if (errorMessage != null && errorMessage.trim().length() > 0) {
                        // Posted with what -1 and arg1 -162, unlike the success message; the
                        // handleUI in this class acts only on what 1. A null or blank error text
                        // posts nothing.
                        Message message = mHandler.obtainMessage(-1, -162, 1, errorMessage);
                        mHandler.sendMessage(message);
                    }
                }
            } else {
                if (reqType == 252) {
                    // Cancel progress dialog
                    if (progressDialog != null) {
                        progressDialog.cancel();
                    }
                    // The server text is read from data.success.message. If data or success is
                    // missing, no "msg" key is stored, so handleUI shows no toast but still
                    // finishes the screen.
                    Object dataObj = response.get("data");
                    HashMap<String, String> hashMap = new HashMap<>();
                    if (dataObj != null) {
                        HashMap<String, Object> dataHash = (HashMap<String, Object>) dataObj;
                        if (dataHash.get("success") != null) {
                            HashMap<String, String> successHash = (HashMap<String, String>) dataHash
                                    .get("success");
                            String serverMsg = successHash.get("message");
                            hashMap.put("msg", serverMsg);
                        }
                    }
                    // String concatenation turns a null extraInfo into the text "null".
                    hashMap.put("emailid", "" + transaction.extraInfo);

                    // what 1, arg1 equal to the request type (252) and arg2 3 match the nested
                    // cases in handleUI.
                    Message message = mHandler.obtainMessage(1, reqType, 3,
                            hashMap);
                    mHandler.sendMessage(message);
                }
            }
        }
        Log.d(tag, "cacheModified() - END");
        return super.cacheModified(transaction);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleUI(Message message) {
        // Only the combination what 1, arg1 252, arg2 3 does anything; every other message is
        // ignored.
        switch (message.what) {
            case 1:
                switch (message.arg1) {
                    case 252: {
                        switch (message.arg2) {
                            case 3: {
                                HashMap<String, String> hashMap = (HashMap<String, String>) message.obj;
                                if (hashMap != null && hashMap.containsKey("msg")) {
                                    String msg = hashMap.get("msg");
                                    Utility.showHeaderToast(instanceRef.get(), msg, Toast.LENGTH_LONG);
                                }
                                // Set before finish, as on every path in this class that closes
                                // the screen.
                                isActivityPerformed = true;
                                finish();
                                break;
                            }
                        }
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Method responsible to invoked when any {@link View} clicked.
     */
    @Override
    public void onClick(View v) {
        // The submit button runs validation, and either header logo closes the screen.
        int id = v.getId();
        if (id == R.id.submit_btn) {
            submitForm();
        } else if (id == R.id.activity_title_logo || id == R.id.app_header_logo) {
            isActivityPerformed = true;
            finish();
        }
    }

    @Override
    public void onMAMDestroy() {
        Log.d(tag, "onDestroy() - BEGIN");
        super.onMAMDestroy();
        Log.d(tag, "onDestroy() - END");
    }

    @Override
    public void onMAMResume() {
        Log.d(tag, "onResume() - BEGIN");
        super.onMAMResume();
        Log.d(tag, "onResume() - END");
    }

    /**
     * These lifecycle overrides only log around the superclass calls.
     */
    @Override
    protected void onStart() {
        Log.d(tag, "onStart() - BEGIN");
        super.onStart();
        Log.d(tag, "onStart() - END");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item closes the screen, but the method returns true for every item, so
        // every menu selection counts as handled.
        switch (item.getItemId()) {

            case android.R.id.home:
                // Return back
                isActivityPerformed = true;
                finish();
                break;
        }

        return true;
    }

    /**
     * Method responsible to show progress dialog.
     */
    @Override
    public void showProgressDialog() {
        // Each call creates a new dialog and overwrites the field; a dialog from an earlier call
        // is no longer reachable through it.
        progressDialog = new CustomProgressDialog(instanceRef.get(), R.layout.progress_component_layout);
        progressDialog.show();
    }

}
