package com.ms.engage.ui;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IBackgroundDBProcess;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.NotificationToast;
import com.ms.engage.widget.exoplyer2.IReleasePlayer;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;

@SuppressWarnings("rawtypes")
public class BaseActivity extends AppCompatActivity implements IRefreshListener, IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback, INetworkStateChangeNotifier, IUIStaleListener, IUIHandlerListener, DialogInterface.OnClickListener, View.OnTouchListener, IPushQueueSizeNotifier, IGotOKTAResponse {

    public static SoftReference<BaseActivity> baseIntsance;

	private static final String TAG = "BaseActivity";
	private static final String SHORT_TAG = "BA";
	private static String logTag = SHORT_TAG;

    public static boolean isBottomNavigationOn=true;

    private Dialog dialog;
    boolean isManuallyChangedMinFlag=false;

    /*
     * Model to track current activity
     */
    public static Class selectedModel;

    /*
     * Menu Adapter
     */
    SlideMenuAdapter slideMenuAdapter;
	public BottomMenuAdapter bottomMenuAdapter;

    /*
     * Slide Menu
     */
    public MenuDrawer mMenuDrawer;

    /*
     * Helps to track screen view and toggle min. changed on every visible tick
     */
    public boolean isActivityPerformed;

public IReleasePlayer releasePlayer;

    /*
     * Handler common
     */
    public MangoUIHandler mHandler;

    protected IBackgroundDBProcess backgroundDBProcessNotifier;

    public boolean fromCustomLanding;
    public boolean isOverridePendingTransition;

	/**
	 * Reads the flag written in onMAMPause; false when it was never stored.
	 */
	public boolean isMinimaized()
	{
		// load values
		SharedPreferences _preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		return _preferences.getBoolean("isMinimized", false);
	}

	protected void loadCredentials(SharedPreferences preferences, Context context){
        Utility.hasFingerPrintHardwareSupport(context);
        Utility.loadCredentials(preferences, context);
	}

	protected void login()
	{
		Log.d(logTag, "login() : BEGIN ");
		Utility.login(getApplicationContext(), baseIntsance.get(), baseIntsance.get());
		Log.d(logTag, "login() : END ");
	}


	@Override
	public void loggingIn() {
		// Send logging-in state to Main UI thread
		Log.d(logTag, "loggingIn() : BEGIN");

		Message msg = mHandler.obtainMessage(2, -190, -190);
		mHandler.sendMessage(msg);

		Log.d(logTag, "loggingIn() : END");
	}

	@Override
	public void loggedInSuccessfully() {
		Log.d("BaseActivty", "loggedInSuccessfully() : BEGIN");

		// Send success state to Main UI thread
		Message msg = mHandler.obtainMessage(2, -191, -191);
		mHandler.sendMessage(msg);

		Log.d("BaseActivty", "loggedInSuccessfully() : END");
	}


	protected void loadFeeds()
	{
		/* This has to be overridden by sub class */
	}

    public void notifyMenuAdapter()
    {
    	if(mMenuDrawer == null)
    		return;
    	int state = mMenuDrawer.getDrawerState();
    	if((state == 8) || (state == 4) )
		{
    		if(slideMenuAdapter != null)
    			slideMenuAdapter.notifyDataSetChanged();
		}
    }

	public void notifyBottomMenuAdapter(){
    	if(bottomMenuAdapter != null)
    		bottomMenuAdapter.notifyDataSetChanged();
    }
    
	@Override
	public void onServiceInitialized() {
	}

    @Override
	public void onServiceStart() {
    }

    @Override
    public void onServiceStartCompleted()
	{
		Log.w(logTag, "onServiceStartCompleted:BEGIN");

        registerHandlerListener(baseIntsance.get());
        mHandler = new MangoUIHandler(baseIntsance.get(), Cache.getHandlerListener());
		setUrls();
		Intent launchingIntent = getIntent();
		Log.w(logTag, "onServiceStartCompleted:Extras:" + launchingIntent.getExtras());
		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		boolean min = preferences.getBoolean("isMinimized", false);
		Log.w(logTag, "onServiceStartCompleted:min:" + min);

        boolean isPasscodeEnabled = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("passcode_lock", false);

        boolean isFreshLogin = preferences.getBoolean("last_logged_in", true);

        boolean isPasscodeScreenShown = preferences.getBoolean("isPasscodeScreenShown", false);

        // With no passcode lock the type stays "N". With a lock on, a stored "n" in any case
        // becomes "A", so an enabled lock is never checked as the never case.
        String lockType = "N";
        if(isPasscodeEnabled){
            lockType = preferences.getString("pin_value", Constants.NEVER);
            if(lockType.equalsIgnoreCase("n")){
                lockType = "A";
            }
        }

        Log.d(logTag, "onServiceStartCompleted() : isPasscodeScreenShown ---------------------------- " + isPasscodeScreenShown);

        // The passcode screen is pushed only when a lock is on, it has not yet been shown, the
        // screen is neither Engage nor MAIntentChooserActivity, this is not a fresh login, and the
        // lock type's timestamp check passes. The shown flag is committed synchronously first so
        // another activity starting right after does not push it again.
        if(isPasscodeEnabled && !isPasscodeScreenShown && (!(baseIntsance.get() instanceof Engage))&& (!(baseIntsance.get() instanceof MAIntentChooserActivity)) && !isFreshLogin && shouldRefreshByTimestamp(lockType)) {

            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isPasscodeScreenShown",true);
            editor.commit();

            // Marks the passcode launch as in-app navigation, so the pause it causes stores
            // isMinimized as false.
            isActivityPerformed = true;

            Intent passScreen = new Intent(getApplicationContext(), PasscodeScreen.class);
            passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivityForResult(passScreen, 200);

        }


        Log.d(logTag, "onServiceStartCompleted() backgroundDBProcessNotifier val is :" + backgroundDBProcessNotifier);
        Log.d(logTag, "onServiceStartCompleted() isManuallyChangedMinFlag" +
                "" + isManuallyChangedMinFlag);
        Log.d(logTag, "onServiceStartCompleted() isDataAvailable" + Cache.isDataAvailable());
        Log.d(logTag, "onServiceStartCompleted() min" + min);
        // A minimized app always restores state and refreshes. Otherwise state is restored only
        // when the min flag was changed manually.
        if (min) {

            // Refresh SlideMenu Count
            restoreAppState2();
            refresh();
        } else {
            if(isManuallyChangedMinFlag)
                restoreAppState2();

            if(backgroundDBProcessNotifier != null){
                // Runs 1.5 s later. The notifier is checked again because it may be unregistered
                // before then, and it is unregistered after its single callback.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(backgroundDBProcessNotifier != null){
                            backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
                            unRegisterBackgroundDBProcess();
                        }
                    }
                }, 1500);
            }

            // App was in background and this is not a fresh login: refresh the inbox and unread inbox
            if(!min && !isFreshLogin) {
                // Force refresh for Inbox, UnreadMessage
                Cache.inboxRequestResponse = -1;
                Cache.unreadInboxRequestResponse = -1;
                refresh();
            }
        }
        // Static, so the value read here applies to every activity.
        isBottomNavigationOn=getResources().getBoolean(R.bool.isBottomNavigation);
        Log.d(logTag, "onServiceStartCompleted() isDataAvailable 2" + Cache.isDataAvailable());

        Log.w(logTag, "onServiceStartCompleted:END");
    }

	public void onSessionExpiry() {
		Log.w(logTag, "onSessionExpiry:BEGIN");

		// If Session is expired in Login activity, we are in loop. For that
		// login
		// may not be re-attempted

		if(!(this instanceof LoginView))
		{
			// Stop push service port.
			if(PushService.getPushService() != null) {
				PushService.getPushService().stopPushListener();
			}

			login();
		}

		Log.w(logTag, "onSessionExpiry:BEGIN");
	}

	public void onLiveSessionExpiry()
	{
		Log.w(logTag, "onLiveSessionExpiry:BEGIN");

		if(PushService.getPushService() != null)
			PushService.getPushService().stopPushListener();

		// Mark isReconnect flag to handle the reconnect after Push fail.
		SharedPreferences preferences = getSharedPreferences(Constants.PULSE_PREF, 0);
		SharedPreferences.Editor editor = preferences.edit();
		Log.d("", "isReconnect TRUE");
		editor.putBoolean("isReconnect",true);
		editor.commit();

		Log.w(logTag, "onLiveSessionExpiry:END");
	}

    public void logoutOnDeviceDisabled() throws Exception {

        Log.d(logTag, "logoutOnDeviceDisabled() :: Start");

		// Does nothing when there is no session id. Otherwise queued transactions and the cache
		// are cleared before the backend sign-out.
		if(Engage.sessionId != null) {
			TransactionQManager.getInstance().clearAllTransactions();
            Utility.clearCache();

            handleSignOutBackEnd();
        }
    }


	protected void logoutOnDeviceDisabledJSONResponse(HashMap<String, Object> hmAllParsed, MResponse response)
	{
		response.isError = false;
		response.isHandled = false;
		// The response stays not-error and not-handled and the method returns unless "access" is a
		// HashMap holding both "status" and "message".
		if(!hmAllParsed.containsKey("access") || hmAllParsed.get("access")==null || !(hmAllParsed.get("access") instanceof HashMap) || !(((HashMap) hmAllParsed.get("access")).containsKey("status") &&
                ((HashMap) hmAllParsed.get("access")).containsKey("message"))){
            return;
        }

			String status = (String)((HashMap) hmAllParsed.get("access")).get("status");
			Log.d(logTag, "handelDeviceDisabledResponse() device status :: " + status);

			// Any non-blank status marks the response as a handled error and shows its message.
			// "DP" also logs out and "WP" also wipes data. Other statuses only show the message.
			// Exceptions from either action are printed and not rethrown.
			if(status!=null && status.trim().length()>0){
				response.isError = true;
				response.isHandled = true;
				response.errorString = (String)((HashMap) hmAllParsed.get("access")).get("message");

                Message msg = mHandler.obtainMessage(-1, 1, 1, response.errorString);
                mHandler.sendMessage(msg);

				if(status.equalsIgnoreCase("DP")) {
                    try {
                        logoutOnDeviceDisabled();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else if(status.equalsIgnoreCase("WP")) {
                    try {
                        clearDataOnDeviceWipeOutPending();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }

		return;
	}

	@Override
	public void onMAMPause() {
		Log.d(logTag, "onPause() : BEGIN ");
		Log.d(logTag, "onPause()  " + isActivityPerformed);
		Log.d(logTag, "minValueSetbyObserver  " + Cache.minValueSetbyObserver);
		unRegisterUIStaleListener();
		super.onMAMPause();
		NotificationToast.dismissPopUp();

        // The push queue count notifier stays registered only while paused; onMAMResume
        // unregisters it.
        registerPushQCountNotifier(baseIntsance.get());

		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences.Editor edit = preferences.edit();

		// While both the observer and post-notification flags are set, nothing is written and
		// isActivityPerformed keeps its value for the next pause.
		if (Cache.minValueSetbyObserver &&  Cache.isFromPostNotification) {
			Log.d(logTag, "onPause()  : NOT storing min val " + this);
		} else {
			// isActivityPerformed decides the stored isMinimized flag. When true, this pause is an
			// in-app navigation and the app counts as foreground. When false, the app went to the
			// background, so the passcode-shown flag is reset (unless Cache says the screen is up)
			// and auto-destruct cleanup runs. The flag is cleared after every counted pause.
			if (isActivityPerformed) {
				Log.d(logTag, "onPause()  : storing min val as false.... for " + this);
				edit.putBoolean("isMinimized", false);
			} else {
				// Put into the background
				Log.d(logTag, "onPause()  : storing min val as true.... for " + this);
				edit.putBoolean("isMinimized", true);

				if(!Cache.isPasscodeScreenShown)
					edit.putBoolean("isPasscodeScreenShown", false);

				if(Engage.autoDestruct)
					Utility.cleanLastMessagesAndCurrentConv(baseIntsance.get());
			}
			isActivityPerformed = false;
			edit.commit();
		}
		Log.d(logTag, "onPause() : END ");

		if(releasePlayer != null){
			releasePlayer.cleanUpPlayer();
			releasePlayer.cleanUpURL();
		}

		// With bottom navigation the switch animation is suppressed unless a subclass sets
		// isOverridePendingTransition.
		if(isBottomNavigationOn && !isOverridePendingTransition)
				overridePendingTransition(0,0);
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();

        // Relies on mHandler having been created in onMAMCreate.
        Handler handler = mHandler;
        handler.post(new NotificationToastRunnable(NotificationToast.INSTANCE, 0));
		
		// When hosted inside a parent activity, the parent's class is recorded as the current
		// model.
		selectedModel = getParent() != null ? getParent().getClass():getClass();

		unRegisterPushQCountNotifier();

        // update selection for common model for slide and bottom menu
        if(bottomMenuAdapter != null) {
			// A selIndex of -1 clears the bottom menu highlight before the adapter redraws.
			if ((isBottomMenuItemSelected() || fromCustomLanding)){
				BottomMenuAdapter.selIndex = -1;
            }
            bottomMenuAdapter.notifyDataSetChanged();
        }

		// Passcode checks on resume run only while PushService is running.
		if (PushService.isRunning) {
			SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
            SharedPreferences settingPreferences = SettingPreferencesUtility.INSTANCE.get(baseIntsance.get());
            boolean isPasscodeEnabled = settingPreferences.getBoolean("passcode_lock", false);

            boolean isFreshLogin = preferences.getBoolean("last_logged_in", true);

            String lockType = Constants.NEVER;
            if(isPasscodeEnabled){
                lockType = preferences.getString("pin_value", lockType);
                if(lockType.equalsIgnoreCase(Constants.NEVER)){
                    lockType = Constants.ALWAYS;
                }
            }

            boolean isPasscodeScreenShown = preferences.getBoolean("isPasscodeScreenShown", false);
            boolean isEnterPinShown = preferences.getBoolean("ENTER_PIN_SHOWN", true);

            Log.d(logTag, "onResume() : isPasscodeScreenShown ---------------------------- " + isPasscodeScreenShown);
            Log.d(logTag, "onResume() : isEnterPinShown ---------------------------- " + isEnterPinShown);

            if(!isFreshLogin) {

                if (isPasscodeEnabled && !isPasscodeScreenShown && (!(baseIntsance.get() instanceof Engage))&& (!(baseIntsance.get() instanceof MAIntentChooserActivity)) && shouldRefreshByTimestamp(lockType) && KUtility.INSTANCE.canShowNotification(baseIntsance.get())) {

                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("isPasscodeScreenShown", true);
                    editor.commit();

                    isActivityPerformed = true;
                    Intent passScreen = new Intent(baseIntsance.get(), PasscodeScreen.class);
                    passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivityForResult(passScreen, 200);

                    Cache.isPasscodeScreenShown = true;


                }else if ((isMinimaized() || !isEnterPinShown) && (!(baseIntsance.get() instanceof Engage)) && KUtility.INSTANCE.canShowNotification(baseIntsance.get()) && EngageApp.getAppType() != 6) {
                    if (preferences.getBoolean("pin_required", false) && settingPreferences.getString("passcode_lock_string", "").trim().isEmpty()) {
                        Intent passScreen = new Intent(baseIntsance.get(), SetPasscodeScreen.class);

                        isActivityPerformed = true;

                        Log.d(logTag, "onResume() : setPasscode push ---------------------------- ");
                        passScreen.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        passScreen.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivityForResult(passScreen, 200);
                    }
                }
            }
		}
		
		cleanPlayerBottom();

	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		super.onMAMActivityResult(requestCode, resultCode, data);
		Log.d("BaseAtivity", "requestCode " + requestCode + " resultCode " + resultCode);

		// Request 200 is used for both passcode screens. Cancelling one hands the result up and
		// finishes this activity as well.
		if (requestCode == 200 && resultCode == RESULT_CANCELED) {
			setResult(resultCode, data);
			finish();
		} else if (requestCode == 200 && resultCode == RESULT_OK && data != null && data.getExtras() != null
				&& data.getExtras().containsKey("FROM_PASSCODE") && EngageApp.getAppType() != 6) {
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (baseIntsance.get() == null || !(baseIntsance.get() instanceof SingleSignOnWebView)) {
						handleOktaSessionLogin(PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()), 0);
					}
				}
			}, 200);
		}
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) 
	{
		// Back at the task root leaves the app, so the coming pause records a minimize. Back
		// anywhere else stays inside the app.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			if(isTaskRoot())
				isActivityPerformed = false;
			else
				isActivityPerformed = true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home button toggles the slide drawer only when bottom navigation is off.
			if (mMenuDrawer != null && !isBottomNavigationOn)
				mMenuDrawer.toggleMenu();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		if (mMenuDrawer != null) {
			int state = mMenuDrawer.getDrawerState();
			// The drawer is closed in states 8 and 4 before the configuration change is applied.
			if ((state == 8) || (state == 4))
				mMenuDrawer.closeMenu();
		}

		if (releasePlayer != null)
			releasePlayer.notifyAdapterForConfigChange();

		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onNetworkConnected() {
		Message msg = mHandler.obtainMessage(2, -171, -171);
		mHandler.sendMessage(msg);
	}

	@Override
	public void onNetworkDisconnected() {
		// The disconnect state is sent only while the app is in the foreground.
		if (!isMinimaized()) {
			Message msg = mHandler.obtainMessage(2, -170, -170);
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public void onMAMDestroy() {
		Log.d(logTag, "onDestroy() :: BEGIN ");
		super.onMAMDestroy();
		Log.d(logTag, "onDestroy() :: END ");

		if(releasePlayer != null){
			releasePlayer.cleanUpPlayer();
			releasePlayer.cleanUpURL();
		}

		dismissTermsFragment();
		dismissAlertPostFragment();
        // Resets the slide menu parent selection to "-1" when any activity is destroyed.
        SlideMenuAdapter.selParentID = "-1";

		PushService.unregisterServiceStateCallback();
	}

	@Override
	public void onDrawerStateChange(int oldState, int newState) {
		if(newState == 8){
			Utility.hideKeyboard(baseIntsance.get());
		}

        if((newState == 8) || (newState == 4) )
            if(slideMenuAdapter != null)
                slideMenuAdapter.notifyDataSetChanged();
	}


    @Override
    public void onMAMCreate(Bundle savedInstanceState){
		// Themes are applied before super.onMAMCreate so they take effect when the window is
		// created.
		Utility.setTheme(this);
    	if (getResources().getBoolean(R.bool.isPortalApp) && (getResources().getBoolean(R.bool.isCircleApp) || getResources().getBoolean(R.bool.isLeapApp))){
    		setTheme(R.style.RamtoolAppThemeNoTitle);
    		Log.v("setTheme", "Custom style set");
    	}
		super.onMAMCreate(savedInstanceState);

		// The static soft reference always points at the most recently created BaseActivity, so
		// every later baseIntsance.get() in any instance acts on that newest activity rather than
		// necessarily on this one. It is assigned after super.onMAMCreate and before the handler
		// is built, which needs it.
		logTag = Utility.getTag((baseIntsance = new SoftReference<>(this)).get(), TAG, SHORT_TAG);

        registerHandlerListener(baseIntsance.get());
        mHandler = new MangoUIHandler(baseIntsance.get(), Cache.getHandlerListener());

		PulsePreferencesUtility.INSTANCE.create(this);
		SettingPreferencesUtility.INSTANCE.create(this);
		if (getIntent() != null) {
			// The post-notification flag is only ever set here, from the "makeFromPostNotif"
			// extra, and never cleared in this class.
			if(!Cache.isFromPostNotification){
				Bundle b = getIntent().getExtras();
				if(b!=null){
					if(b.containsKey("makeFromPostNotif"))
						Cache.isFromPostNotification = true;
				}
			}
        }


		Log.d(SHORT_TAG,"Cache.isFromPostNotification--"+Cache.isFromPostNotification);
		Log.d("TIME_CHECK", "BA  onCreate -- END  "+System.currentTimeMillis());
	}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This can be overridden by sub class
    }

	@Override
	public void mfaParsing(boolean isSuccess,String exception) {
		if (!isSuccess) {
			AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.AppCompatAlertDialogStyle);
			builder.setTitle(R.string.authentication_error);
			builder.setMessage(R.string.str_not_configured_factor);
			// The negative button opens configuration; the positive "cancel" button only closes
			// the dialog.
			builder.setNegativeButton(getString(R.string.text_configure), new DialogClickListener2(this, 0));
			builder.setPositiveButton(getString(R.string.cancel_txt), (dialogInterface, which) -> {
			});
			UiUtility.showThemeAlertDialog(builder.create(), this, getString(R.string.authentication_error));
		}else{
			// Successful MFA parsing opens the SSO web view with domain + "." + url, except when
			// already in MFALoginAuthentication.
			if (!(baseIntsance.get() instanceof MFALoginAuthentication)) {
				Intent cameraIntent = new Intent(baseIntsance.get(), SingleSignOnWebView.class);
				cameraIntent.putExtra("url", Engage.domain + "."+ Engage.url);
				cameraIntent.putExtra("isSAML", true);
				cameraIntent.putExtra("from", (byte) 3);
				cameraIntent.putExtra("OKTA", true);
				cameraIntent.putExtra("ShowMFAPage",true);
				isActivityPerformed = true;
				startActivity(cameraIntent);
			}
		}
	}

}
