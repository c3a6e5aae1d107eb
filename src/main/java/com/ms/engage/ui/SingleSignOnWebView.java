/*
 * Runs the web single sign-on of a domain and, when the page reports a session, turns it into a
 * native login. onMAMCreate picks the start page and starts WebViewLoadTask, which clears cookies,
 * pauses, then wires the web view, its client and the "Android" script bridge and loads the page.
 * The bridge result reaches onLoginResult on the main thread, which stores the result and calls
 * handleLoginIntent; that parses the session into Engage's globals and sends a login request.
 * cacheModified turns server replies into handler messages, and handleUI shows errors or finishes
 * with the stored result after the configuration reply (type 135).
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.databinding.SsoWebviewLayoutBinding;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomErrorDialog;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * SAML / ADFS / Okta sign-in page of a domain. SsoWebViewClient watches the cookies: once a
 * user_session cookie appears it sets RESULT_OK with User_Session (and Access_Error) and finishes,
 * except in the team health build, where handleLoginIntent logs in here and finishes after the
 * configuration reply.
 * Extras: url (domain host), oktaSamlUrl, isSAML, from (byte), OKTA, showReloginInfoUI, ShowMFAPage.
 */
public class SingleSignOnWebView extends BaseActivity {

	/**
	 * Weak reference to this screen, so code holding it does not keep the finished activity in
	 * memory.
	 */
	public WeakReference<SingleSignOnWebView> _instance;
	WebView webView;
	ProgressBar progressBar;
	SsoWebviewLayoutBinding binding;
	private String startUrl;
	/**
	 * The result intent kept from handleLoginIntent until the configuration reply, when handleUI
	 * hands it to setResult; it stays null if the session was rejected.
	 */
	private Intent loginResult;

	/** Clears the cookies, waits a second, then sets up the web view and loads the start page. */
	class WebViewLoadTask extends AsyncTask<Void, Void, Boolean> {
		final SingleSignOnWebView owner = SingleSignOnWebView.this;
		final SingleSignOnWebView singleSignOnWebView = SingleSignOnWebView.this;
		CookieManager cookieManager;

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the wait: all cookies are dropped and flushed so a
			// user_session cookie left from an earlier sign-in cannot end this one at once.
			cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.removeAllCookies(null);
			cookieManager.flush();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			// The one-second pause runs off the main thread; onPostExecute does not read the
			// returned value.
			SystemClock.sleep(1000);
			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			// Back on the main thread, the web view is configured only now, after the cookie wipe,
			// so the first page load sees no old cookies.
			WebSettings webSettings = webView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setSupportZoom(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
			webSettings.setSaveFormData(false);
			webSettings.setDomStorageEnabled(true);
			webView.setWebViewClient(new SsoWebViewClient(this));
			// The page's script reaches SingleSignOnCallback under the name Android, for example
			// Android.onLoginResult(session, token); JavaScript must stay enabled above for that
			// call to happen.
			webView.addJavascriptInterface(new SingleSignOnCallback(SingleSignOnWebView.this), "Android");
			webView.loadUrl(startUrl);
		}
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		_instance = new WeakReference<>(this);
		binding = SsoWebviewLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		webView = binding.ssoWebView;
		progressBar = binding.loadingView;
		new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.sign_in_sso), this, true);

		Intent intent = getIntent();
		String domainUrl = Utility.sanitaizDomain(intent.getStringExtra("url"));
		String samlUrl = intent.getStringExtra("oktaSamlUrl");
		if (samlUrl != null && !samlUrl.isEmpty())
			startUrl = samlUrl;
		else if (intent.getBooleanExtra("isSAML", false))
			startUrl = "https://" + domainUrl + "/saml/init?is_mobile=true";
		else
			startUrl = "https://" + domainUrl + "/mangosso";

		binding.ssoLoginLayout.usernameEditLayout.setEndIconOnClickListener(new SwitchClickListener2(this, 5));
		binding.ssoLoginLayout.passwordEditLayout.setEndIconOnClickListener(new SettingsClickListener(this, 6));
		// After an Okta password change the user is told why the sign-in page comes back.
		if (intent.getBooleanExtra("showReloginInfoUI", false)) {
			binding.ssoLoginLayout.getRoot().setVisibility(View.VISIBLE);
			binding.ssoLoginLayout.main.setVisibility(View.GONE);
			binding.ssoLoginLayout.reloginLayoutView.setVisibility(View.VISIBLE);
			binding.ssoLoginLayout.reloginTitleView.setText(R.string.str_zenith_okta_pwd_change);
			binding.ssoLoginLayout.reloginTextView.setText(R.string.str_okta_relogin_dialog_title);
			binding.ssoLoginLayout.updateNowBtn.setOnClickListener(new SettingsActionClickListener(this, 6));
			webView.setVisibility(View.GONE);
		} else {
			binding.ssoLoginLayout.getRoot().setVisibility(View.GONE);
		}
		isActivityPerformed = true;
		// The pool executor lets the load task run beside other AsyncTasks instead of waiting in
		// the default serial queue.
		new WebViewLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

		// The factor prompt is shown only when OKTA_URL is stored, the address onMfaConfigClick
		// loads on configure.
		if (intent.getBooleanExtra("ShowMFAPage", false)
				&& !PulsePreferencesUtility.INSTANCE.get(this).getString("OKTA_URL", "").isEmpty()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
			builder.setMessage(R.string.str_not_configured_factor);
			builder.setPositiveButton(getString(R.string.text_configure), new DialogClickDispatcher2(this, 2));
			builder.setNegativeButton(getString(R.string.cancel_txt), new DialogClickDispatcher2(this, 2));
			UiUtility.showThemeAlertDialog(builder.create(), this, getString(R.string.authentication_error));
		}
	}

	/** 1 hides the loading bar, 0 shows it. */
	void sendProgressCommand(int command) {
		// Posted with runOnUiThread so it can be called from any thread; any command other than 1
		// shows the bar.
		runOnUiThread(() -> progressBar.setVisibility(command == 1 ? View.INVISIBLE : View.VISIBLE));
	}

	/** The sign-in result arrived: the loading bar goes. */
	@Override
	public void hideProgressDialog(int requestCode) {
		sendProgressCommand(1);
	}

	/** The sign-in page handed over the session ("felixId:sessionId:host") and the access token. */
	void onLoginResult(String userSession, String accessToken) {
		Intent data = new Intent();
		data.putExtra("User_Session", userSession);
		data.putExtra("Access_Token", accessToken);
		// The result is set before the checks in handleLoginIntent, so even when that returns
		// early the screen closes with RESULT_OK and this session.
		setResult(RESULT_OK, data);
		handleLoginIntent(data);
	}

	/** Team health build: logs in with the web session here (the login is sent without id and password). */
	final void handleLoginIntent(Intent data) {
		String error = data.getStringExtra("Access_Error");
		if (error != null && !error.isEmpty()) {
			new CustomErrorDialog(this).showDialog(this, error);
			return;
		}
		// The %2C separators are turned into colons before splitting, so
		// f12%2Cs34%2Cteam.example.com and f12:s34:team.example.com both give three parts.
		String[] parts = data.getStringExtra("User_Session").replaceAll("%2C", ":").split(":");
		// The session may name another domain, but only on the server the sign-in started on.
		String server = Utility.sanitaizDomain(getIntent().getStringExtra("url"));
		// The host must end with a dot plus the start server minus its first label: for
		// acme.example.com the session host must end in .example.com; with no dot in the server
		// the whole server is used. Fewer than three parts also stop here, with nothing stored.
		if (parts.length < 3 || !Utility.sanitaizDomain(parts[2]).endsWith("." + server.substring(server.indexOf('.') + 1)))
			return;
		loginResult = data;
		// From the parts f12, s34, team.example.com this sets felixId f12, sessionId s34, domain
		// team and url example.com; a host without a dot fills both domain and url with the whole
		// host.
		Engage.felixId = parts[0];
		Engage.sessionId = parts[1];
		String host = Utility.sanitaizDomain(parts[2]);
		int dot = host.indexOf('.');
		Engage.domain = dot > 0 ? host.substring(0, dot) : host;
		Engage.url = dot > 0 ? host.substring(dot + 1) : host;
		PulsePreferencesUtility.INSTANCE.get(this).edit().putString("domain", Engage.domain)
				.putString("server_url", Engage.url).putBoolean("is_google_login", true).commit();
		// setURLs runs only after Engage.domain and Engage.url hold the session's host and before
		// the login request goes out.
		Utility.setURLs();
		sendProgressCommand(0);
		RequestUtility.sendLoginRequest(this, getApplicationContext(), "", "");
	}

	@Override
	public MResponse cacheModified(MTransaction transaction) {
		// The raw response map is read before super.cacheModified runs, and the same map is passed
		// on to the login or configuration handlers.
		HashMap<String, Object> result = transaction.mResponse.response;
		MResponse response = super.cacheModified(transaction);
		int requestType = transaction.requestType;
		// Every error, whatever the request, becomes message what 1 with arg2 4, which handleUI
		// turns into an error dialog.
		if (response.isError) {
			mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, response.errorString));
		} else if (requestType == 1 || requestType == 251) {
			// Login replies (types 1 and 251) that handleLoginResponse rejects get a generic error
			// message instead of the server's.
			if (!Utility.handleLoginResponse(getApplicationContext(), result, this))
				mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 4, getString(R.string.reminder_str_error)));
		} else if (requestType == 135) {
			Utility.handleConfigurationSettings(getApplicationContext(), result, this, transaction.extraInfo);
			// The configuration reply is sent with arg1 135 and arg2 3; arg2 is not 4, so handleUI
			// takes its second branch and finishes with loginResult.
			mHandler.sendMessage(mHandler.obtainMessage(1, 135, 3));
		}
		return response;
	}

	@Override
	public void handleUI(Message msg) {
		// The error test comes first, so a failed 135 request (arg2 4) shows its error instead of
		// finishing.
		if (msg.what == 1 && msg.arg2 == 4) {
			sendProgressCommand(1);
			// The dialog is skipped when there is no text or the screen is no longer alive, but
			// the bar is hidden either way.
			if (msg.obj != null && UiUtility.isActivityAlive(this))
				new CustomErrorDialog(this).showDialog(this, "" + msg.obj);
		} else if (msg.what == 1 && msg.arg1 == 135) {
			setResult(RESULT_OK, loginResult);
			isActivityPerformed = true;
			finish();
		} else {
			super.handleUI(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks the page history; only when the web view has none does the key reach
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK)
			isActivityPerformed = true;
		return super.onKeyDown(keyCode, event);
	}

	public static void onClearUsernameClick(SingleSignOnWebView screen, View v) {
		screen.binding.ssoLoginLayout.usernameEdit.setText("");
	}

	public static void onClearPasswordClick(SingleSignOnWebView screen, View v) {
		screen.binding.ssoLoginLayout.passwordEdit.setText("");
	}

	/** Leaves the re-login notice for the sign-in page. */
	public static void onShowMainClick(SingleSignOnWebView screen, View v) {
		screen.binding.ssoLoginLayout.getRoot().setVisibility(View.GONE);
		screen.webView.setVisibility(View.VISIBLE);
	}

	/** Configure opens the Okta page where the factors are set up; cancel closes the screen. */
	public static void onMfaConfigClick(SingleSignOnWebView screen, DialogInterface dialog, int which) {
		dialog.dismiss();
		// Both buttons dismiss first; configure keeps the screen open and loads the stored Okta
		// address, anything else closes it.
		if (which == DialogInterface.BUTTON_POSITIVE) {
			screen.webView.loadUrl(PulsePreferencesUtility.INSTANCE.get(screen).getString("OKTA_URL", ""));
		} else {
			screen.isActivityPerformed = true;
			screen.finish();
		}
	}
}
