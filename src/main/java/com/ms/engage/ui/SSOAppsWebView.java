/*
 * Runs the single sign-on login screen: a WebView loads a tenant's SSO page or a chosen identity
 * provider. The login intent it receives is turned into a session, after which cached user data is
 * wiped and push registration or the login request starts. On create, intent extras set the
 * domain, cookies and navigation mode, and SetupWebViewTask seeds cookies, configures the WebView
 * and picks what to load; loadSsoPage loads a single cached provider, shows the LoginProvider
 * picker for several, or fetches the list first. Network replies reach cacheModified, which posts
 * what-1 messages that handleUI decodes by arg1 and arg2 into dialogs, toasts or reloads. Results
 * go back through codes 3333 with DomainURL, 2222 after configuration, 1111 on back-out or access
 * error, and the GAppsLoginView result forwarded, while a static weak reference set first in
 * onMAMCreate is read by most helpers.
 */
package com.ms.engage.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.gesture.Gesture;
import android.gesture.GestureLibraries;
import android.gesture.GestureLibrary;
import android.gesture.GestureOverlayView;
import android.gesture.Prediction;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.microsoft.intune.mam.client.app.MAMPendingIntent;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.authentication.IntuneUtility;
import com.ms.engage.communication.CommunicationManager;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.DelegatedTasksTable;
import com.ms.engage.storage.DownloadedAdvancedDocumentsTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.storage.TasksTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomErrorDialog;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Implements click handling for the header back button, dismissal handling for error dialogs and
 * gesture recognition for the hidden back-button toggle.
 */
public class SSOAppsWebView extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener, GestureOverlayView.OnGesturePerformedListener {

   /**
    * Set in onMAMCreate before anything else and read through get() by most helpers, so they reach
    * the live instance without this static field keeping it alive; closeActivity clears it.
    */
   private static WeakReference<SSOAppsWebView> activityRef;

   WebView webView;
   ProgressBar progressBar;
   /**
    * User agent the WebView reported before any override, captured in
    * SetupWebViewTask.onPostExecute; setUserAgent restores it for every provider key other than
    * "G".
    */
   private String defaultUserAgent;
   SharedPreferences prefs;

   String logTag = "SSOAppsWebView";
   final String logTag10 = logTag;
   /**
    * Tenant host from the DomainURL extra, or a full provider URL when fromProviderUrl is set;
    * sanitised in onPostExecute and used to build the mangosso and mangosso.json addresses and the
    * DomainURL result.
    */
   String domainUrl = "";
   /**
    * From the landOnSSOView extra; when true, back presses with no WebView history finish the
    * screen or return to the provider list, and the header bar follows shouldHideBackButton.
    */
   boolean landOnSsoView = false;

   private MAToolBar toolBar;
   ProgressDialog progressDialog;

   /**
    * Starts true; handleLoginResponse overwrites it from each login reply and posts a toast
    * message when it ends false.
    */
   private boolean loginSuccess = true;
   boolean fromProviderUrl = false;
   /**
    * True while a provider page chosen from the list is showing (openProviderUrl) and false once
    * the list is shown again; back handling uses it to return to the list instead of finishing.
    */
   boolean providerOpened;
   private String providerKey;
   /**
    * Shown by the arg2 3 toast branch in handleUI and set by its generic dialog branch;
    * cacheModified builds its own local message and does not write this field.
    */
   private String errorMessage = "";
   /**
    * Set when the login intent carries Access_Error and reset only in onMAMCreate; while true,
    * back presses skip WebView history and take the finish path.
    */
   boolean errorOccurred = false;
   private String cookies;
   private String cookieDomain;

   private GestureLibrary gestureLibrary;
   private String gestureName;

   /**
    * Returns true when the back button should be hidden. Under the first two flags it hides
    * whenever the WebView has no history, unless show_back (toggled by the quick gesture) is set.
    * Otherwise null hides it, a url ending in /mangosso hides it unless one flavor flag is set or
    * both provider-via-API and direct-launch flags are on, the skip_ma_btn url hides it only for
    * one flavor, and any other url shows it. Example: /mangosso with both API flags on gives
    * !false && (false || false), so false, and the button shows.
    */
   private boolean shouldHideBackButton(String url) {
      if (getResources().getBoolean(R.bool.hideBackBtnSSOLogin) || getResources().getBoolean(R.bool.isLeapApp)) {
         if (webView != null && !webView.canGoBack()) {
            return !prefs.getBoolean("show_back", false);
         }
      }

      if (url == null) {
         return true;
      } else if (url.endsWith("/mangosso")) {
         return !getResources().getBoolean(R.bool.isSuburbanPropaneApp) &&
                 (!getResources().getBoolean(R.bool.showSSOProviderviaAPI) ||
                         !getResources().getBoolean(R.bool.directSSOlaunch));
      } else if (url.endsWith("/mangosso?skip_ma_btn=true")) {
         return getResources().getBoolean(R.bool.isSafeliteApp);
      }

      return false;
   }

   /**
    * Setup runs in three steps: onPreExecute on the UI thread resets cookies before any page
    * loads, doInBackground only waits one second off the UI thread, and onPostExecute configures
    * settings and chooses the first page. It is started again from onDismiss after the web state
    * is wiped.
    */
   class SetupWebViewTask extends AsyncTask<Void,Void, Boolean> {

      final SSOAppsWebView ssoActivity = SSOAppsWebView.this;
      CookieManager cookieManager;

      /**
       * Returns false, which onPostExecute ignores; the one-second pause is the task's only
       * background work.
       */
      @Override
      protected Boolean doInBackground(Void ... p) {
         SystemClock.sleep(1000);
         return false;
      }

      @Override
      protected void onPreExecute() {
         cookieManager = CookieManager.getInstance();
         cookieManager.setAcceptCookie(true);
         // Wiping first leaves only the cookie string from the intent in place when the first page
         // loads; the null callback means the removal is not waited on.
         cookieManager.removeAllCookies(null);
         String cookies = "https://"+ cookieDomain;
         cookieManager.setCookie(cookies, SSOAppsWebView.this.cookies);
         // Persists the cookie store so the WebView can send the seeded cookie with its first
         // request.
         cookieManager.flush();
         super.onPreExecute();
      }

      @Override
      protected void onPostExecute(Boolean result) {
         WebSettings webSettings = webView.getSettings();
         webSettings.setJavaScriptEnabled(true);

         // Captured before any setUserAgent call so later restores for non-"G" keys get the
         // WebView's own default.
         defaultUserAgent = webSettings.getUserAgentString();
         webSettings.setSupportZoom(true);
         webSettings.setDisplayZoomControls(false);
         webSettings.setBuiltInZoomControls(true);
         webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
         webSettings.setSaveFormData(false);
         webSettings.setDomStorageEnabled(true);

         // Both clients receive this task rather than the activity.
         webView.setWebChromeClient(new SsoWebChromeClient(this));

         webView.setWebViewClient(new SsoWebViewClient2(this));

         String url = "";
         if (!fromProviderUrl) {
            domainUrl = Utility.sanitaizDomain(domainUrl);
            Log.d(logTag,"sanitizeDomain url is :"+ domainUrl);

            if(getResources().getBoolean(R.bool.showSSOProviderviaAPI)||getResources().getBoolean(R.bool.isYMCAApp))
            {
               loadSsoPage();
               // An empty url passes neither suffix check in shouldHideBackButton, so only its
               // leading flag check can hide the button.
               updateHeaderBar("");
               return;
            }
            else if(getResources().getBoolean(R.bool.isSafeliteApp) || getPackageName().equalsIgnoreCase("com.ms.engage") ||
                    getResources().getBoolean(R.bool.isLeapApp) || getResources().getBoolean(R.bool.isGaylorApp)
                    || getResources().getBoolean(R.bool.isHendrickApp) || getResources().getBoolean(R.bool.isGlenGeryApp)
                    || getResources().getBoolean(R.bool.isUSICSpotApp))
            {
                loadSsoPage();
                updateHeaderBar("");
                return;
            }
            else if (getResources().getBoolean(R.bool.isAlteon)
                    || getResources().getBoolean(R.bool.isSuburbanPropaneApp)
                    || getResources().getBoolean(R.bool.isSafeliteApp)) {
                url = "https://" + domainUrl + "/mangosso?skip_ma_btn=true";
            } else
               url = "https://" + domainUrl + "/mangosso";

            webView.loadUrl(url);
         }else {
            setUserAgent(providerKey);
            webView.loadUrl(domainUrl);
         }
      }
   }

   private void dismissProgress(String msg) {
      // Reads the static reference, so it relies on closeActivity not having run yet.
      ProgressDialogHandler.dismiss(activityRef.get(),msg);
   }

   /**
    * Used for an Intune-enabled provider with key "M": hands the domain back with result code 3333
    * and finishes instead of loading the provider here.
    */
   private void returnDomainResult() {
      isActivityPerformed = true ;
      Intent resultIntent = new Intent();
      resultIntent.putExtra("DomainURL", domainUrl);
      SSOAppsWebView.this.setResult(3333, resultIntent);
      finish();
   }

   /**
    * Consumes the login result intent. An Access_Error extra posts an error dialog message that
    * restarts the WebView on dismiss and sets 1111; otherwise User_Session is parsed, expiry
    * stored, domain and url derived, cached user data wiped and push registration or the login
    * request started. It expects User_Session whenever Access_Error is absent.
    */
   final void handleLoginIntent(Intent data) {
      if (data != null) {
         String sessionId = data.getStringExtra("User_Session");

         if (data.hasExtra("Access_Error")) {
            String errorString = data.getStringExtra("Access_Error");
            if(errorString != null && errorString.length()>0){
               // Posted only while the activity is alive; with no arg values it reaches the
               // generic dialog branch of handleUI, and closeScreen makes dismissal call
               // onDismiss.
               if (activityRef != null && activityRef.get() != null &&
                       UiUtility.isActivityAlive(activityRef.get())) {
                  HashMap<String, Object> responseMap = new HashMap<>();
                  responseMap.put("errorString", errorString);
                  responseMap.put("isDomainShow", false);
                  responseMap.put("closeScreen", true);
                  Message msg = mHandler.obtainMessage(1, responseMap);
                  mHandler.sendMessage(msg);
                  // Setting 1111 does not finish the screen; it stays open and the dialog's
                  // dismissal restarts the setup.
                  setResult(1111);
                  errorOccurred = true;
               }
            }
            return;
         }

         // The LOGGING progress is cleared by dismissProgress on error paths or by
         // finishWithSuccess; community builds show it with empty text.
         showProgress("LOGGING", getResources().getBoolean(R.bool.isCommunityApp) ?
                 "" : getString(R.string.login_progress_txt));
         subscribePush3();

         // Session fields are separated by encoded commas: "f1%2Cs1%2Ca.b.c%2Cts" becomes f1, s1,
         // a.b.c and ts at indexes 0 to 3, taken as felix id, session id, host and expiry. The
         // expiry keeps its colons encoded as %3A until after the split, so it stays one field.
         sessionId = sessionId.replaceAll("%2C", ":");
         String[] userSession = sessionId.split(":");

         Engage.felixId = userSession[0];
         Engage.sessionId = userSession[1];
         Engage.url = Utility.sanitaizDomain(userSession[2]);

         String timeStamp = userSession[3];

         // Undoes form encoding in the expiry, + to a space and %3A to a colon, before TimeUtility
         // parses it with its zone.
         timeStamp = timeStamp.replaceAll("\\+", " ");
         timeStamp = timeStamp.replaceAll("\\%3A", ":");

         long expireTime = TimeUtility.formatDateWithZone(timeStamp);

         SharedPreferences.Editor editor = prefs.edit();
         editor.putLong("expire_time", expireTime);
         editor.putBoolean("is_google_login", true);
         editor.commit();

         Engage.isDemo = false;

         Engage.domain = "";
         // Splits the host at its first dot: a.b.c gives domain a and url b.c, while a host with
         // no dot becomes the domain and also stays as the url. An empty host leaves domain empty
         // and skips clearing and login.
         if (Engage.url != null && Engage.url.trim().length() > 0) {
            int pos = Engage.url.indexOf(".");
            if (pos > -1) {
               Engage.domain = Engage.url.substring(0, pos);
               Engage.url = Engage.url.substring(pos + 1);
            }else
               Engage.domain = Engage.url;

            SQLiteDatabase database = null;
            try {
               // Clears the previous account's users, projects, tasks, delegated tasks, downloaded
               // documents and document cache while holding Cache.lock; the finally block closes
               // the database whether or not clearing finished.
               synchronized (Cache.lock) {
                  DBManager dbManager = new DBManager(activityRef.get());
                  database = dbManager.getWritableDatabase();

                  UsersTable.deleteRecord(database);
                  ProjectsTable.deleteProjects(database);
                  TasksTable.deleteRecord(database);
                  DelegatedTasksTable.deleteRecord(database);
                  DownloadedAdvancedDocumentsTable.deleteDownloadedDocuments(database);
                  DocsCache.getInstance().clearAll();
               }
            } catch (Exception e) {
            } finally {
               if (database != null)
                  database.close();
            }

            // With a stored device token the login request goes out at once. Below Android P
            // without a token the C2DM registration service is started; on P and above
            // registerForDeviceToken is called and the login request is sent right away.
            if(!Utility.getDeviceToken(activityRef.get()).trim().isEmpty())
               RequestUtility.sendLoginRequest(activityRef.get(), getApplicationContext(), "", "");
            else if(Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
               Intent registrationIntent = new Intent("com.google.android.c2dm.intent.REGISTER");
               registrationIntent.setPackage("com.google.android.gsf");
               registrationIntent.putExtra("app", MAMPendingIntent.getBroadcast(getApplicationContext(), 0,
                       new Intent(), KUtility.INSTANCE.getPendingIntentFlag()));

               // The stored c2dm_id picks the path: blank registers straight away, a value equal
               // to the sender constant sends the login request, and any other value first
               // unregisters the old registration when a device token exists and then registers
               // again.
               if(prefs.getString("c2dm_id", "YOUR_C2DM_SENDER_ID").trim().length() > 0){
                  if(!"YOUR_C2DM_SENDER_ID".equalsIgnoreCase(prefs.getString("c2dm_id", "YOUR_C2DM_SENDER_ID"))){
                     String deviceToken = Engage.deviceToken;
                     if(deviceToken != null && deviceToken.trim().length() > 0){
                        Intent unregIntent = new Intent("com.google.android.c2dm.intent.UNREGISTER");
                        Intent regIntent = new Intent();
                        unregIntent.putExtra("app", MAMPendingIntent.getBroadcast(this, 0,
                                regIntent, KUtility.INSTANCE.getPendingIntentFlag()));
                        startService(unregIntent);
                     }
                     registrationIntent.putExtra("sender", "YOUR_C2DM_SENDER_ID");
                     // Reuses the editor from above; login_clicked true and blank login_id and pwd
                     // are committed before the service starts.
                     editor.putString("c2dm_id", "YOUR_C2DM_SENDER_ID");
                     editor.putBoolean("login_clicked", true);
                     editor.putString("login_id", "");
                     editor.putString("pwd", "");
                     editor.commit();

                     startService(registrationIntent);

                     Log.d("C2DMReceiver","--------------------------------"+"YOUR_C2DM_SENDER_ID");
                  }  else {
                     RequestUtility.sendLoginRequest(activityRef.get(), getApplicationContext(), "", "");
                  }
               } else {
                  registrationIntent.putExtra("sender", "YOUR_C2DM_SENDER_ID");
                  editor.putString("c2dm_id", "YOUR_C2DM_SENDER_ID");
                  editor.putBoolean("login_clicked", true);
                  editor.putString("login_id", "");
                  editor.putString("pwd", "");
                  editor.commit();
                  startService(registrationIntent);
               }
            }
            else{
               Utility.registerForDeviceToken(activityRef.get(),"YOUR_C2DM_SENDER_ID");
               RequestUtility.sendLoginRequest(activityRef.get(), getApplicationContext(), "", "");
            }
         }
      }
   }

   /**
    * Resets an Offline self presence to Online first, then reads isLoginSuccess; when it is
    * missing or false, Utility.handleLoginResponse decides the outcome. A final false posts arg1
    * 1, arg2 3, which handleUI turns into a toast of the errorMessage field and a dismissal of
    * LOGGING.
    */
   private void handleLoginResponse(HashMap<String, Object> response) {
      String presence = prefs.getString("self_presence", "Online");
      if(presence.equalsIgnoreCase("Offline")){
         SharedPreferences.Editor editor = prefs.edit();
         editor.putString("self_presence", "Online");
         editor.commit();
      }

      // A reported failure still goes through the full response handling
      if (!response.containsKey("isLoginSuccess") || !(loginSuccess = (Boolean) response.get("isLoginSuccess")))
         loginSuccess = Utility.handleLoginResponse(getApplicationContext(), response, activityRef.get());

      if (!loginSuccess) {
         Message msg = mHandler.obtainMessage(1, 1, 3, response);
         mHandler.sendMessage(msg);
      }
   }

   /**
    * Result 2222 is set before finish so the caller receives it; the LOGGING progress is dismissed
    * afterwards.
    */
   private void finishWithSuccess() {
      isActivityPerformed = true ;
      setResult(2222);
      SSOAppsWebView.this.finish();
      dismissProgress("LOGGING");
   }

   /**
    * Hides the WebView and bar, then replaces any LoginProvider fragment with a fresh one;
    * commitNowAllowingStateLoss attaches it synchronously even after state was saved.
    * providerOpened is reset so back finishes rather than reloading the list.
    */
   final void showLoginProvider() {
      findViewById(R.id.loginProvider).setVisibility(View.VISIBLE);

      webView.setVisibility(View.GONE);
      progressBar.setVisibility(View.GONE);
      providerOpened = false;

      Fragment existingFragment = getSupportFragmentManager().findFragmentByTag(LoginProvider.TAG);
      if (existingFragment != null)
         getSupportFragmentManager().beginTransaction().remove(existingFragment).commit();

      getSupportFragmentManager().beginTransaction().add(R.id.loginProvider, new LoginProvider(),
              LoginProvider.TAG).commitNowAllowingStateLoss();
   }

   /**
    * Stops the current page and hands off to GAppsLoginView with request code 10;
    * onMAMActivityResult forwards that result and finishes.
    */
   final void openGAppsLogin() {
      webView.stopLoading();
      Intent intent = new Intent(activityRef.get(), GAppsLoginView.class);
      intent.putExtra("DomainURL", domainUrl);
      intent.putExtra("from", (byte) 2);
      isActivityPerformed = true ;
      startActivityForResult(intent, 10);
   }

   /**
    * Flips show_back and commits synchronously, so the header refresh that follows reads the new
    * value in shouldHideBackButton.
    */
   private void toggleBackButton() {
      boolean value = !prefs.getBoolean("show_back", false);
      prefs.edit().putBoolean("show_back", value).commit();
      updateHeaderBar("");
   }

   private void showProgress(String msg, String description) {
      ProgressDialogHandler.show(activityRef.get(),description,true,false,msg);
   }

   private void loadSsoPage() {
      if (!Cache.providerList.isEmpty()) {

         if (Cache.providerList.size() == 1) {

            // Intune Enabled provider
            if (IntuneUtility.INSTANCE.isIntuneEnabledOrNot(activityRef.get(), Cache.providerList.get(0).getUrl())
                    && Cache.providerList.get(0).getSsoKey().equals("M")) {
               returnDomainResult();
            }

            else {
               setUserAgent(Cache.providerList.get(0).getSsoKey());
               webView.loadUrl(Cache.providerList.get(0).getUrl());
            }
         } else {
            webView.loadUrl("");
            showLoginProvider();
         }
      } else {
         String url = "https://" + domainUrl + "/mangosso.json";
         RequestUtility.sendProviderUrl(activityRef.get(), url, domainUrl);
         toolBar.showProgressLoaderInUI();
      }
   }

   // Registers this device for push notifications
   private void subscribePush3() {
      Log.d(logTag, "subscribePush() - isPushNotificationEnabled "
              + SettingPreferencesUtility.INSTANCE.get(activityRef.get()).getBoolean(
              "push_notification_pref", true));
      Log.d(logTag, "subscribePush() - mPrefs.getString(Constants.C2DM_SENDER_ID) "
              + prefs.getString("c2dm_id", "YOUR_C2DM_SENDER_ID"));
      // Runs only when c2dm_id is non-blank; login_clicked is cleared before
      // registerForDeviceToken is called.
      if (prefs.getString("c2dm_id", "YOUR_C2DM_SENDER_ID").trim().length() > 0) {
         SharedPreferences.Editor editor = prefs.edit();
         editor.putBoolean("login_clicked", false);
         editor.commit();

         Utility.registerForDeviceToken(activityRef.get(), "YOUR_C2DM_SENDER_ID");

         Log.d(logTag, "subscribePush() :: Email Id ::" + "YOUR_C2DM_SENDER_ID");
      }
   }

   @Override
   public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
      // Only the best prediction counts: it must score above 0.5 and match gestureName, ignoring
      // case, to flip show_back.
      ArrayList<Prediction> predictions = gestureLibrary.recognize(gesture);
      if (predictions.size() > 0) {
         Prediction prediction = predictions.get(0);
         if (prediction.score > 0.5 && gestureName.equalsIgnoreCase(prediction.name)) {
            toggleBackButton();
         }
      }
   }

   final void setUserAgent(String key) {
      // Key "G" gets a fixed mobile Chrome user agent built from the device's release, model and
      // build id plus a MAWebView=true marker; any other key restores the saved default.
      if (key.equals("G")) {
         webView.getSettings().setUserAgentString(
                 "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" +
                         Build.ID + ") AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19" +
                         " MAWebView=true");
      } else {
         webView.getSettings().setUserAgentString(defaultUserAgent);
      }
   }

   final void updateHeaderBar(String url) {
      toolBar.removeAllActionViews();

      // The overload with the trailing true flag is used when offline or when shouldHideBackButton
      // returns false; the two-argument form otherwise.
      if (!Utility.isNetworkAvailable(activityRef.get()) || !shouldHideBackButton(url))
         toolBar.setActivityName(getString(R.string.sign_in_sso), activityRef.get(), true);
      else
         toolBar.setActivityName(getString(R.string.sign_in_sso), activityRef.get());
   }

   /**
    * Reads the raw response map, calls super.cacheModified, then hides the toolbar loader started
    * by loadSsoPage. Errors become handler messages: request type 1 also carries access.status,
    * 458 posts arg2 3, and others post the generic dialog message. On success, 1 goes to
    * handleLoginResponse, 135 applies configuration and finishes, and 458 posts a provider reload.
    */
   @Override
   public MResponse cacheModified(MTransaction mTransaction) {
      Log.d(logTag,"cacheModified(): BEGIN");

      HashMap<String, Object> result = mTransaction.mResponse.response;
      MResponse response = super.cacheModified(mTransaction);
      int requestType = mTransaction.requestType;
      toolBar.hideProgressLoaderInUI();

      if (response.isError) {
         dismissProgress("LOGGING");

         String errorMessage = response.errorString;
         // DOMAIN_NOT_FOUND replaces the message with a fixed text; otherwise an unknown-host
         // marker in gotResponse swaps in the reply's own errorMessage. Both checks sit under the
         // CO key, so without it response.errorString is kept.
         if (result.containsKey("CO")) {
            if (result.get("CO").equals("DOMAIN_NOT_FOUND")) {
               errorMessage = "Entered domain URL is incorrect. Please try again. If you are unsure what to enter here please read our login help section.";
            }

            else if (result.containsKey("gotResponse"))
            {
               if (result.get("gotResponse").equals(CommunicationManager.UNKNOWNHOSTEXCEPTION))
                  errorMessage = (String) result.get("errorMessage");
            }
         }

         HashMap<String, Object> responseMap = new HashMap<>();
         responseMap.put("errorString", errorMessage);

         // The code prefers the reply's CO value, then a non-empty response.code.
         if (result.containsKey("CO"))
            responseMap.put("code", result.get("CO"));
         else if (response.code != null && !response.code.isEmpty())
            responseMap.put("code", response.code);

         if (requestType == 1) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("errorString", errorMessage);
            if (result.containsKey("CO"))
               map.put("code", result.get("CO"));
            else if (response.code != null && !response.code.isEmpty())
               map.put("code", response.code);

            if (result.containsKey("access")) {
               // The access entry is cast unchecked to a map; only its status entry is copied.
               HashMap<String, Object> access = (HashMap<String, Object>) result.get("access");

               if (access.containsKey("status"))
                  map.put("status", access.get("status"));
            }

            Message msg = mHandler.obtainMessage(1, requestType, 4, map);
            mHandler.sendMessage(msg);
         }

         else {
            Message msg;
            if (requestType == 458)
               msg = mHandler.obtainMessage(1, requestType, 3);
            else
               msg = mHandler.obtainMessage(1, responseMap);

            mHandler.sendMessage(msg);
         }
      }

      else if (requestType == 1) {
         handleLoginResponse(result);
      }

      else if (requestType == 135) {
         Utility.handleConfigurationSettings(getApplicationContext(), result, activityRef.get(), mTransaction.extraInfo);

         // The landing page index falls back to Constants.DEFAULT_MODEL_POSITION when unset and is
         // pushed to MenuDrawer and the active screen position before finishing with 2222.
         int selectedIndex = prefs.getInt("landing_page_index", Constants.DEFAULT_MODEL_POSITION);
         MenuDrawer.setSelectedIndex(selectedIndex);
         Utility.setActiveScreenPosition(getApplicationContext(), selectedIndex);
         finishWithSuccess();
      }

      else if (requestType == 458) {
         Message message = mHandler.obtainMessage(1, requestType, 2);
         mHandler.sendMessage(message);
      }
      Log.d(logTag,"cacheModified() - end");
      return response;
   }

   /**
    * Decodes messages posted by this class: what 1 with arg1 1 handles login failures (arg2 4
    * dialog, arg2 3 toast), arg1 458 reloads providers or the plain SSO page, and any other arg1
    * shows the errorString dialog. What 2 with -148 shows or updates a progress dialog and -200
    * runs Utility.login; other what values go to the base class.
    */
   @Override
   public void handleUI(Message msg) {
      if (msg.what == 1) {
         if (msg.arg1 == 1) {

            if(msg.arg2 == 4)
            {
               HashMap<String,Object> result=(HashMap<String,Object>) msg.obj;
               String code = (String)result.get("errorString");
               String status = "";
               if(result.containsKey("status")){
                  status = (String)result.get("status");
               }
               if(code != null && code.trim().length() > 0) {
                  if (activityRef != null && activityRef.get() != null &&
                          UiUtility.isActivityAlive(activityRef.get())) {
                     CustomErrorDialog customErrorDialog = new CustomErrorDialog(activityRef.get());
                     String message="";
                     // Status D or DP selects the disabled-app text and WO or WP the wiped-out
                     // text, each formatted with the application name; any other status shows
                     // errorString as the message.
                     if(status.equalsIgnoreCase("D") || status.equalsIgnoreCase("DP")) {
                        message = String.format(getString(R.string.disabled_app_messages), Utility.getApplicationName(activityRef.get()));
                        customErrorDialog.showDialog(activityRef.get(), message);
                     }
                     else if(status.equalsIgnoreCase("WO") || status.equalsIgnoreCase("WP")) {
                        message = String.format(getString(R.string.wipedout_message), Utility.getApplicationName(activityRef.get()));
                        customErrorDialog.showDialog(activityRef.get(), message);
                     }
                     else
                     {
                        customErrorDialog.showDialog(activityRef.get(), code);
                     }
                  }
               }
            }

            if(msg.arg2 == 3)
            {
               if (errorMessage != null && errorMessage.trim().length() > 0) {
                  MAToast.makeText(activityRef.get(), errorMessage, Toast.LENGTH_SHORT);
               }
               dismissProgress("LOGGING");
            }
         }
         else if (msg.arg1 == 458) {
            if(msg.arg2 == 2 && !Cache.providerList.isEmpty()){
               loadSsoPage();
            }
            else{
               webView.loadUrl("https://" + domainUrl + "/mangosso");
            }
         }
         else {
            @SuppressWarnings("unchecked")
            HashMap<String, Object> result = (HashMap<String, Object>) msg.obj;
            // Concatenation turns a missing errorString into the text "null", so the length check
            // passes and a dialog still shows.
            errorMessage = "" + result.get("errorString");
            if (errorMessage != null && errorMessage.length() > 0) {
               if (activityRef != null && activityRef.get() != null && UiUtility.isActivityAlive(activityRef.get())) {
                  CustomErrorDialog customErrorDialog = new CustomErrorDialog(activityRef.get());
                  customErrorDialog.showDialog(activityRef.get(), errorMessage);

                  // closeScreen, set by handleLoginIntent, wires dismissal to onDismiss, which
                  // resets the WebView and restarts setup.
                  if (result.containsKey("closeScreen"))
                     customErrorDialog.getDialog().setOnDismissListener(activityRef.get());
               }
            }
         }
      } else if (msg.what == 2) {
         if (msg.arg1 == -148) {
            if(activityRef != null && activityRef.get()!=null && UiUtility.isActivityAlive(activityRef.get()))
            {
               try
               {
                  // Created once and reused; later -148 messages only change its text, and
                  // exceptions from showing it are dropped.
                  if(progressDialog==null)
                  {
                     progressDialog = new ProgressDialog(SSOAppsWebView.this, R.style.customMaterialDialogNoTiitle);
                     progressDialog.setMessage(msg.obj+"");
                     progressDialog.setIndeterminate(true);
                     progressDialog.setCancelable(false);
                     progressDialog.show();
                  }
                  else
                     progressDialog.setMessage(msg.obj+"");
               }
               catch(Exception e){ }
            }
         }else if(msg.arg1 == -200)
         {
            if(activityRef != null && activityRef.get()!=null && UiUtility.isActivityAlive(activityRef.get()))
            {
               Log.d("Utility", "login() : activity -------------- "+activityRef.get());
               Utility.login(getApplicationContext(), baseIntsance.get(), baseIntsance.get());
            }
         }
      }
      else {
         super.handleUI(msg);
      }
   }

   @Override
   public void onClick(View v) {
      switch (v.getId()) {
         case R.id.header_back_btn:
            // Header back walks WebView history unless an access error occurred; otherwise, on the
            // landing SSO view, it finishes and sets 1111 except for one flavor. Off the landing
            // view with no history it does nothing.
            if (webView.canGoBack() && !errorOccurred) {
               webView.goBack();
               isActivityPerformed = true ;
            } else if (landOnSsoView) {
               isActivityPerformed = true ;
               if(!getResources().getBoolean(R.bool.isYMCAApp)) {
                  setResult(1111);
               }
               finish();
            }
            break;
      }
   }

   @Override
   public void onDismiss(DialogInterface dialog) {
      // Runs when an error dialog with closeScreen closes: history, form data, cache and cookies
      // are wiped and SetupWebViewTask reseeds cookies and loads from the start.
      webView.clearHistory();
      webView.clearFormData();
      webView.clearCache(true);
      clearCookies();

      (new SetupWebViewTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      if ((keyCode == KeyEvent.KEYCODE_BACK)) {
         // Same history rule as the header button. On the landing view with no provider page open
         // it finishes with 1111; with one open it reloads providers and then still falls through
         // to the default key handling.
         if (webView.canGoBack() && !errorOccurred) {
            webView.goBack();
            isActivityPerformed = true ;
            return true;
         }

         else if (landOnSsoView) {
            if (!providerOpened) {
               isActivityPerformed = true ;
               setResult(1111);
               finish();
               return true;
            } else
               loadSsoPage();
         }
      }

      return super.onKeyDown(keyCode, event);
   }

   @Override
   public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
      Log.d(logTag, "onActivityResult() :: START");
      // Request 10 comes from openGAppsLogin; its code and data pass through only when data is
      // non-null, and the activity finishes either way.
      if (requestCode == 10) {
         if (data != null)
            SSOAppsWebView.this.setResult(resultCode, data);

         isActivityPerformed = true ;
         SSOAppsWebView.this.finish();
      }

      super.onMAMActivityResult(requestCode, resultCode, data);
   }

   @Override
   public void onMAMCreate(Bundle savedInstanceState) {
      super.onMAMCreate(savedInstanceState);

      // Set before any helper runs, since the toolbar, preferences and later handlers read it.
      activityRef = new WeakReference<>(this);
      setContentView(R.layout.ssologin_webview_layout);
      Utility.setApplicationLocale(getBaseContext());

      webView = (WebView) findViewById(R.id.sso_webview);

      Toolbar mToolbar = findViewById(R.id.headerBar);
      toolBar = new MAToolBar(activityRef.get(),mToolbar);
      // Preferences must exist before updateHeaderBar below, whose shouldHideBackButton reads
      // show_back.
      prefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());

      // Clear history and cache
      webView.clearHistory();
      // Wiped before setup so no earlier session's pages, form data or cookies carry into this
      // login; errorOccurred resets with them.
      webView.clearFormData();
      webView.clearCache(true);
      clearCookies();
      errorOccurred = false;

      progressBar = (ProgressBar) findViewById(R.id.horizontal_progressbar);
      progressBar.setVisibility(View.VISIBLE);
      progressBar.setProgressDrawable(MAThemeUtil.INSTANCE.getProgressDrawable(activityRef.get()));

      // Extras must be read before the task starts: executeOnExecutor runs onPreExecute
      // immediately on this thread, and that reads cookies and cookieDomain.
      final Intent intent = getIntent();
      if (intent.getExtras() != null) {
         domainUrl = intent.getExtras().getString("DomainURL", "");
         landOnSsoView = intent.getExtras().getBoolean("landOnSSOView", false);
         fromProviderUrl = intent.getExtras().getBoolean("fromProviderUrl", false);
         providerKey = intent.getExtras().getString("providerKey", "");
         cookies = intent.getExtras().getString("cookies", "");
         cookieDomain = intent.getExtras().getString("domain", "");
      }

      // A null url hides the back button unless the network is down or the leading flag check in
      // shouldHideBackButton says otherwise.
      if (landOnSsoView)
         updateHeaderBar(null);
      else
         toolBar.setActivityName(getString(R.string.sign_in_sso), activityRef.get(), true);

      isActivityPerformed = true ;

      (new SetupWebViewTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

      // The quick gesture from the raw gesture library toggles show_back; see onGesturePerformed.
      gestureLibrary = GestureLibraries.fromRawResource(activityRef.get(),R.raw.gestures_quick);
      gestureLibrary.load();
      GestureOverlayView gestureOverlayView = (GestureOverlayView) findViewById(R.id.gestures);
      gestureOverlayView.addOnGesturePerformedListener(activityRef.get());
      gestureName = "quick";
      prefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
   }

   @Override
   public void onMAMDestroy() {
      Log.d(logTag, "onDestroy ");
      // Dismissed here so the -148 progress dialog's window is not left attached to a destroyed
      // activity.
      if (progressDialog != null && progressDialog.isShowing())
         progressDialog.dismiss();
      super.onMAMDestroy();
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // Toolbar home: history first, then back to the provider list when one is open on the
      // landing view, otherwise finish without setting a result here.
      if (item.getItemId() == android.R.id.home) {
         if (webView.canGoBack()) {
            webView.goBack();
            isActivityPerformed = true ;
         } else if (landOnSsoView && providerOpened) {
            loadSsoPage();
         } else {
            isActivityPerformed = true ;
            finish();
         }
      }
      return true;
   }

   /**
    * Nulls the static reference before finishing; helpers that call activityRef.get() depend on
    * not running after this.
    */
   public void closeActivity() {
      isActivityPerformed = true ;
      activityRef = null;
      finish();
   }

   /**
    * Takes a provider's URL and key: an Intune-enabled URL with key "M" returns 3333 with the
    * domain; otherwise the WebView is shown, the key's user agent set, the URL loaded,
    * providerOpened set and the picker hidden.
    */
   public void openProviderUrl(String url, String key) {
      // Intune Enabled provider
      if (IntuneUtility.INSTANCE.isIntuneEnabledOrNot(activityRef.get(), url) && key.equals("M")) {
         returnDomainResult();
      } else {
         Log.d(logTag, "openProviderUrl: " + url);
         webView.setVisibility(View.VISIBLE);
         progressBar.setVisibility(View.VISIBLE);
         setUserAgent(key);
         webView.loadUrl(url);
         providerOpened = true;
         findViewById(R.id.loginProvider).setVisibility(View.GONE);
         Log.d(logTag, "openProviderUrl: USER_AGENT:: " + webView.getSettings().getUserAgentString());
      }
   }

   public void clearCookies() {
      // API 22 and up use the asynchronous removeAllCookies plus flush; older versions wrap
      // removeAllCookie and removeSessionCookie in CookieSyncManager and sync once done.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
         Log.d("", "Using clearCookies code for API >=" + String.valueOf(22));
         CookieManager cookieManager = CookieManager.getInstance();
         cookieManager.removeAllCookies(null);
         cookieManager.flush();
      } else {
         Log.d("", "Using clearCookies code for API <" + String.valueOf(22));
         CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(activityRef.get());
         cookieSyncMngr.startSync();
         CookieManager cookieManager = CookieManager.getInstance();
         cookieManager.removeAllCookie();
         cookieManager.removeSessionCookie();
         cookieSyncMngr.stopSync();
         cookieSyncMngr.sync();
      }
   }

   /**
    * Reports RESULT_OK with the given data; it does not finish the activity.
    */
   public void setResult(Intent mData) {
      SSOAppsWebView.this.setResult(RESULT_OK, mData);
   }
}
