/*
 * Runs sign-in by password, by a web provider, or by an Intune token. sendLogin validates the
 * fields, writes the domain into Engage and the preferences, and sends the login request. Replies
 * reach cacheModified and come back to the main thread as handler messages with what 1, where arg1
 * is the request type and arg2 is 2, 3 or 4. Those messages drive handleUI: an error dialog, the
 * provider list, or showNextScreen. loginId and password are kept from sendLogin until
 * handleLoginResponse stores them. Web sign-ins return through onMAMActivityResult under request
 * code 10, and handleLoginIntent clears both fields so that nothing is stored for them.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.authentication.IntuneUtility;
import com.ms.engage.databinding.LoginLayoutBinding;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomErrorDialog;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Password and domain login. A successful login (type 1, also after a web sign-in) is taken by
 * Utility.handleLoginResponse, which asks for the configuration (135); its reply leads on the way
 * Engage does: set password, profile setup, or the landing screen. Result 0 or 1020 from the next
 * screen is handed back to the caller.
 */
public class LoginView extends BaseActivity implements View.OnClickListener {

	private static final String TAG = "LoginView";
	/**
	 * The same tag shows and dismisses the progress dialog; changing it in only one place would
	 * leave the dialog on screen.
	 */
	private static final String PROGRESS_TAG = "LOGGING";
	// Request codes: web sign-in screens, the next screen after login, profile setup.
	private static final int SSO_LOGIN = 10;
	private static final int NEXT_SCREEN = 1;
	private static final int SET_UP_PROFILE = 7;

	/**
	 * A weak reference, so anything holding it does not keep the finished activity alive.
	 */
	public WeakReference<LoginView> _instance;
	LoginLayoutBinding binding;
	private SharedPreferences prefs;
	/**
	 * Read from the launch extras and passed only to the toolbar.
	 */
	private boolean isPreLogin;
	/**
	 * Set in sendLogin and blanked in handleLoginIntent; handleLoginResponse stores them only when
	 * this is non-empty.
	 */
	private String loginId = "";
	private String password = "";

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		_instance = new WeakReference<>(this);
		binding = LoginLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		prefs = PulsePreferencesUtility.INSTANCE.get(this);

		Bundle extras = getIntent().getExtras();
		// Without extras, both flags are false.
		boolean isAutoLogin = extras != null && extras.getBoolean("isAutoLogin", false);
		isPreLogin = extras != null && extras.getBoolean("isPreLogin", false);

		MAToolBar toolBar = new MAToolBar(this, binding.headerBar);
		toolBar.setActivityName(getString(R.string.app_name), this, isPreLogin);
		binding.msLoginVersion.setText(Utility.getAppVersion(this));

		// The last signed-in id and domain are offered again.
		if (isAutoLogin) {
			binding.useridEdit.setText(prefs.getString("login_id", ""));
			if (!prefs.getString("domain", "").isEmpty())
				binding.domainEdit.setText(Utility.getDomainUrl(this));
		}
		// The domain section opens only when the field has text. After an auto login with a stored
		// domain, the section and the up arrow show and the down arrow hides.
		binding.domainEditLayout.setVisibility(binding.domainEdit.getText().length() > 0 ? View.VISIBLE : View.GONE);
		binding.advanceImgUp.setVisibility(binding.domainEditLayout.getVisibility());
		binding.advanceImgDown.setVisibility(binding.domainEditLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

		binding.loginBtn.setOnClickListener(this);
		binding.advanceBtn.setOnClickListener(this);
		binding.advanceImgDown.setOnClickListener(this);
		binding.forgotPwdLayout.setOnClickListener(this);
		binding.ssoLoginBtn.setOnClickListener(this);
		binding.advanceImgUp.setOnClickListener(new MultiActionClickListener3(this, binding.domainEdit, 0));
		binding.domainEdit.setOnTouchListener(new ViewTouchListener(this, 0));
		binding.domainEditTextLayout.setEndIconOnClickListener(new ClickDispatcher(this, 1));
		binding.useridEditTextlayout.setEndIconOnClickListener(new DialogActionClickListener2(this, 2));
		binding.signInHelpLayout.setOnClickListener(new SettingsActionClickListener(this, 4));
		binding.reportBtnLayout.setOnClickListener(new TaggedClickListener(this, 4));
		binding.loginGappsBtn.setOnClickListener(new ActionClickListener4(this, 3));
		// the domains whose Microsoft sign-in is managed by Intune (openProviderUrl)
		IntuneUtility.INSTANCE.downloadIntuneConfig();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.login_btn) {
			sendLogin();
		} else if (id == R.id.advance_btn || id == R.id.advance_img_down) {
			binding.domainEditLayout.setVisibility(View.VISIBLE);
			binding.advanceImgDown.setVisibility(View.GONE);
			binding.advanceImgUp.setVisibility(View.VISIBLE);
			binding.domainEdit.requestFocus();
		} else if (id == R.id.forgot_pwd_layout) {
			Intent intent = new Intent(this, ForgotPasswordScreen.class);
			// The forgot-password screen gets the trimmed id and the domain that would be used,
			// including the default.
			intent.putExtra("LoginID", binding.useridEdit.getText().toString().trim());
			intent.putExtra("DomainURL", getDomainText());
			isActivityPerformed = true;
			startActivity(intent);
		} else if (id == R.id.sso_login_btn) {
			showLoginProvider();
		}
	}

	/** The domain typed in, or the app's default domain when the field is empty. */
	private String getDomainText() {
		String domain = Utility.sanitaizDomain(binding.domainEdit.getText().toString());
		// When the sanitized field is empty, the default domain string is used.
		return domain.isEmpty() ? getString(R.string.str_default_domain_url) : domain;
	}

	/**
	 * "dom.server.net" gives domain "dom" and url "server.net"; a bare name takes the server of the
	 * default domain.
	 */
	private void applyDomain(String domainUrl) {
		// Worked example: "team.host.org" has its first dot at index 4, giving domain "team" and
		// url "host.org". A name with no dot, or one starting with a dot, keeps the whole text as
		// the domain and takes the default's text after its first dot as the url.
		int dot = domainUrl.indexOf('.');
		if (dot > 0) {
			Engage.domain = domainUrl.substring(0, dot);
			Engage.url = domainUrl.substring(dot + 1);
		} else {
			String def = getString(R.string.str_default_domain_url);
			Engage.domain = domainUrl;
			Engage.url = def.substring(def.indexOf('.') + 1);
		}
		// Written synchronously with commit so the stored domain and url are in place before
		// setURLs and the login request run.
		prefs.edit().putString("domain", Engage.domain).putString("server_url", Engage.url).commit();
		Utility.setURLs();
	}

	private void sendLogin() {
		// Only the id is trimmed; the password keeps any spaces.
		loginId = binding.useridEdit.getText().toString().trim();
		password = binding.pwdEdit.getText().toString();
		// Each check shows its error on its own field, clears it once the field passes, and stops
		// at the first failure.
		if (loginId.isEmpty()) {
			binding.useridEditTextlayout.setError(getString(R.string.login_validation_msg));
			return;
		}
		binding.useridEditTextlayout.setError(null);
		if (password.isEmpty()) {
			binding.pwdEditTextlayout.setError(getString(R.string.empty_password_msg));
			return;
		}
		binding.pwdEditTextlayout.setError(null);
		if (!Utility.isNetworkAvailable(this)) {
			MAToast.makeText(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
			return;
		}
		// Applied only after every check passes, so a rejected attempt leaves the stored domain
		// unchanged.
		applyDomain(getDomainText());
		Utility.hideKeyboard(this);
		// Dismissed either on an error in cacheModified or when the configuration reply reaches
		// handleUI.
		ProgressDialogHandler.show(this, getString(R.string.login_progress_txt), true, false, PROGRESS_TAG);
		RequestUtility.sendLoginRequest(this, getApplicationContext(), loginId, password);
	}

	/** Shows the sign-in providers of the default domain (LoginProvider fetches them). */
	private void showLoginProvider() {
		binding.loginProvider.setVisibility(View.VISIBLE);
		// Added only once; when the panel already exists, it is just made visible again.
		if (getSupportFragmentManager().findFragmentByTag(LoginProvider.TAG) == null)
			getSupportFragmentManager().beginTransaction().add(R.id.loginProvider, new LoginProvider(),
					LoginProvider.TAG).commitNowAllowingStateLoss();
	}

	/**
	 * Returns whether a panel was removed, which lets onKeyDown close the panel before the screen.
	 */
	private boolean hideLoginProvider() {
		Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoginProvider.TAG);
		if (fragment == null)
			return false;
		getSupportFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
		binding.loginProvider.setVisibility(View.GONE);
		return true;
	}

	/**
	 * Opens the chosen provider's sign-in page; the session comes back with request code 10. The
	 * Microsoft provider ("M") of an Intune-managed domain signs in through MSAL instead, and its
	 * token logs in (LoginViaTokenTask, back in setLoginData).
	 */
	public void openProviderUrl(String url, String key) {
		hideLoginProvider();
		// Both conditions must hold; any other key or domain goes through SSOAppsWebView.
		if (IntuneUtility.INSTANCE.isIntuneEnabledOrNot(this, url) && key.equals("M")) {
			IntuneUtility.INSTANCE.getMAMToken(this);
			return;
		}
		Intent intent = new Intent(this, SSOAppsWebView.class);
		intent.putExtra("DomainURL", url);
		intent.putExtra("fromProviderUrl", true);
		intent.putExtra("providerKey", key);
		isActivityPerformed = true;
		startActivityForResult(intent, SSO_LOGIN);
	}

	/** A login reply that came outside the request queue (token login); it may arrive off the UI thread. */
	public void setLoginData(HashMap<String, Object> login) {
		// Posted to the main thread because the handler below edits views and preferences.
		runOnUiThread(() -> handleLoginResponse(login));
	}

	private void handleLoginResponse(HashMap<String, Object> response) {
		// A user who logs in is Online, as SSOAppsWebView.handleLoginResponse keeps it
		prefs.edit().putString("self_presence", "Online").commit();
		boolean loginSuccess;
		// A true "isLoginSuccess" skips Utility.handleLoginResponse; when it is absent or false,
		// the reply is passed there to decide.
		if (response.containsKey("isLoginSuccess") && (Boolean) response.get("isLoginSuccess"))
			loginSuccess = true;
		else
			loginSuccess = Utility.handleLoginResponse(getApplicationContext(), response, this);
		if (loginSuccess) {
			// Kept as SetPasswordScreen keeps it: the password encrypted under "password_key"
			if (!loginId.isEmpty()) {
				Engage.loginId = loginId;
				Engage.password = EncryptDecryptUtility.getEncryptedValue("password_key", password, getApplicationContext());
				Utility.storeEncryptedValuesInDB(Engage.loginId, Engage.password, getApplicationContext());
			}
		} else {
			HashMap<String, Object> map = new HashMap<>();
			map.put("errorString", getString(R.string.reminder_str_error));
			// This becomes the handleUI branch with arg1 1 and arg2 4, which shows the error
			// dialog.
			mHandler.sendMessage(mHandler.obtainMessage(1, 1, 4, map));
		}
	}

	/**
	 * The session of a web sign-in (GAppsLoginView): "felixId,sessionId,domain.server,time" with
	 * %2C separators. The login itself is then sent without id and password.
	 */
	private void handleLoginIntent(Intent data) {
		String error = data.getStringExtra("Access_Error");
		if (error != null && !error.isEmpty()) {
			new CustomErrorDialog(this).showDialog(this, error);
			return;
		}
		String session = data.getStringExtra("User_Session");
		if (session == null)
			return;
		// Worked example: "F1%2CS9%2Cteam.host.org%2C17" becomes "F1:S9:team.host.org:17", giving
		// felixId "F1", sessionId "S9" and domain "team.host.org". Fewer than three parts are
		// dropped without any message.
		String[] parts = session.replaceAll("%2C", ":").split(":");
		if (parts.length < 3)
			return;
		Engage.felixId = parts[0];
		Engage.sessionId = parts[1];
		applyDomain(Utility.sanitaizDomain(parts[2]));
		// Set before the request, so it is stored even if the login later fails.
		prefs.edit().putBoolean("is_google_login", true).commit();
		loginId = "";
		password = "";
		ProgressDialogHandler.show(this, getString(R.string.login_progress_txt), true, false, PROGRESS_TAG);
		// The login goes out with an empty id and password.
		RequestUtility.sendLoginRequest(this, getApplicationContext(), "", "");
	}

	@Override
	public MResponse cacheModified(MTransaction transaction) {
		// The raw reply map is taken before super.cacheModified runs, because the error branch
		// reads "CO" and "access" from it.
		HashMap<String, Object> result = transaction.mResponse.response;
		MResponse response = super.cacheModified(transaction);
		int requestType = transaction.requestType;
		if (response.isError) {
			ProgressDialogHandler.dismiss(this, PROGRESS_TAG);
			HashMap<String, Object> map = new HashMap<>();
			String error = response.errorString;
			// A "DOMAIN_NOT_FOUND" code replaces the server's message with the enter-domain
			// prompt.
			if (result != null && "DOMAIN_NOT_FOUND".equals(result.get("CO")))
				error = getString(R.string.str_enter_domainName);
			map.put("errorString", error);
			// An access status inside the reply is carried along so handleUI can pick the disabled
			// or wiped message.
			if (result != null && result.get("access") instanceof HashMap) {
				Object status = ((HashMap<?, ?>) result.get("access")).get("status");
				if (status != null)
					map.put("status", status);
			}
			// A failed 458 reaches handleUI with arg2 3, which is not 2, so the domain's own
			// sign-in page opens.
			if (requestType == 458)
				mHandler.sendMessage(mHandler.obtainMessage(1, 458, 3));
			else if (!response.isHandled || requestType == 1 || requestType == 251)
				mHandler.sendMessage(mHandler.obtainMessage(1, 1, 4, map));
		} else if (requestType == 1 || requestType == 251) {
			handleLoginResponse(result);
		} else if (requestType == 135) {
			// Once the configuration is handled, handleUI dismisses the progress and calls
			// showNextScreen.
			Utility.handleConfigurationSettings(getApplicationContext(), result, this, transaction.extraInfo);
			mHandler.sendMessage(mHandler.obtainMessage(1, 135, 3));
		} else if (requestType == 458) {
			// arg2 2 lets handleUI rebuild the provider list when the cache and the fragment's
			// view both exist.
			mHandler.sendMessage(mHandler.obtainMessage(1, 458, 2));
		}
		return response;
	}

	@Override
	public void handleUI(Message msg) {
		// Messages with any other what go to the base class unchanged.
		if (msg.what != 1) {
			super.handleUI(msg);
			return;
		}
		if (msg.arg1 == 1 && msg.arg2 == 4) {
			ProgressDialogHandler.dismiss(this, PROGRESS_TAG);
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
			String message = "" + map.get("errorString");
			String status = map.containsKey("status") ? "" + map.get("status") : "";
			// D and DP mean a disabled account, WO and WP a wiped device.
			if (status.equalsIgnoreCase("D") || status.equalsIgnoreCase("DP"))
				message = String.format(getString(R.string.disabled_app_messages), Utility.getApplicationName(this));
			else if (status.equalsIgnoreCase("WO") || status.equalsIgnoreCase("WP"))
				message = String.format(getString(R.string.wipedout_message), Utility.getApplicationName(this));
			// A dialog is shown only while the activity is still alive.
			if (UiUtility.isActivityAlive(this)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
				builder.setMessage(message);
				builder.setPositiveButton(getString(R.string.ok), DialogButtonClickListener2.loginAction);
				UiUtility.showThemeAlertDialog(builder.create(), this, "");
			}
		} else if (msg.arg1 == 135) {
			ProgressDialogHandler.dismiss(this, PROGRESS_TAG);
			showNextScreen();
		} else if (msg.arg1 == 458) {
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(LoginProvider.TAG);
			// Any missing condition falls through to the domain web page, for example an empty
			// provider list or a fragment without a view.
			if (msg.arg2 == 2 && !Cache.providerList.isEmpty() && fragment != null && fragment.getView() != null) {
				((LoginProvider) fragment).buildList();
			} else {
				// No provider list: the domain's own sign-in page.
				hideLoginProvider();
				Intent intent = new Intent(this, SSOAppsWebView.class);
				intent.putExtra("DomainURL", getDomainText());
				intent.putExtra("landOnSSOView", true);
				isActivityPerformed = true;
				startActivityForResult(intent, SSO_LOGIN);
			}
		} else {
			super.handleUI(msg);
		}
	}

	/** After a login, the same order as Engage: set password (first login or MFA), profile, landing. */
	private void showNextScreen() {
		isActivityPerformed = true;
		// Both flags are read fresh from the preferences, defaulting to false.
		Engage.isFirstTimeLogin = prefs.getBoolean("first_login", false);
		Engage.isAlreadyLoggedin = prefs.getBoolean("user_already_logged_in", false);
		Intent intent;
		// MFA sends even a returning user to SetPasswordScreen first; a user not yet marked logged
		// in goes to profile setup; everyone else goes to the landing page.
		if (Engage.isFirstTimeLogin || KUtility.INSTANCE.isMfaEnable(this)) {
			startActivityForResult(new Intent(this, SetPasswordScreen.class), NEXT_SCREEN);
		} else if (!Engage.isAlreadyLoggedin) {
			startActivityForResult(new Intent(this, MAChangePhotoScreen.class), SET_UP_PROFILE);
		} else {
			intent = Utility.getLandingPageIntent(this);
			intent.putExtra("FromLogin", true);
			startActivityForResult(intent, NEXT_SCREEN);
		}
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		super.onMAMActivityResult(requestCode, resultCode, data);
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
		// Any other result from a web sign-in, including a cancel, leaves this screen as it is.
		if (requestCode == SSO_LOGIN) {
			if (resultCode == 2222) {
				// The web view logged in and took the configuration already.
				showNextScreen();
			} else if (resultCode == 3333) {
				IntuneUtility.INSTANCE.startInteractiveAuth(this);
			} else if (resultCode == RESULT_OK && data != null) {
				handleLoginIntent(data);
			}
		} else if (requestCode == SET_UP_PROFILE && resultCode == RESULT_OK) {
			Engage.isAlreadyLoggedin = true;
			Intent intent = Utility.getLandingPageIntent(this);
			intent.putExtra("FromLogin", true);
			isActivityPerformed = true;
			startActivityForResult(intent, NEXT_SCREEN);
		} else if ((requestCode == NEXT_SCREEN || requestCode == SET_UP_PROFILE) && (resultCode == 0 || resultCode == 1020)) {
			setResult(resultCode);
			isActivityPerformed = true;
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open provider panel first; only a second press leaves the screen.
			if (hideLoginProvider())
				return true;
			// Leaving by back reports a cancel to the caller.
			setResult(RESULT_CANCELED);
			isActivityPerformed = true;
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void onClearDomainClick(LoginView view, View v) {
		view.binding.domainEdit.setText("");
		view.binding.domainEdit.requestFocus();
	}

	public static void onClearIdStatic(LoginView view, View v) {
		view.binding.useridEdit.setText("");
		view.binding.useridEdit.requestFocus();
	}

	/** Touching the domain field shows the sample address under it. */
	public static boolean onDomainFiledTouch(LoginView view, View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP)
			view.binding.sampleUrlView.setVisibility(View.VISIBLE);
		return false;
	}

	/** Closes the domain section; the default domain is used again. */
	public static void onDomainCancelStatic(LoginView view, EditText domainEdit, View v) {
		// Clearing the field makes getDomainText fall back to the default domain.
		domainEdit.setText("");
		view.binding.domainEditLayout.setVisibility(View.GONE);
		view.binding.sampleUrlView.setVisibility(View.GONE);
		view.binding.advanceImgUp.setVisibility(View.GONE);
		view.binding.advanceImgDown.setVisibility(View.VISIBLE);
		Utility.hideKeyboard(view);
	}

	public static void dismissDialogClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	public static void onHelpClick(LoginView view, View v) {
		view.isActivityPerformed = true;
		view.startActivity(new Intent(view, Help.class));
	}

	/** Mails the domain's support address. */
	public static void onSupportFormClick(LoginView view, View v) {
		// The mailto address comes from the configuration cache, and the subject gives the app
		// name and version.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ConfigurationCache.domainSupportEmail));
		intent.putExtra(Intent.EXTRA_SUBJECT, Utility.getApplicationName(view) + " " + Utility.getAppVersion(view));
		// Starts only when some app can handle the mail intent; otherwise the tap does nothing.
		if (intent.resolveActivity(view.getPackageManager()) != null) {
			view.isActivityPerformed = true;
			view.startActivity(intent);
		}
	}

	/** Opens the Google Apps / SAML / ADFS sign-in for the domain. */
	public static void onOpenLoginStatic(LoginView view, View v) {
		Intent intent = new Intent(view, GAppsLoginView.class);
		intent.putExtra("DomainURL", view.getDomainText());
		view.isActivityPerformed = true;
		// The web view's session comes back under SSO_LOGIN and is parsed by handleLoginIntent.
		view.startActivityForResult(intent, SSO_LOGIN);
	}
}
