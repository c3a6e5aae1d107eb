package com.ms.engage.ui;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.communication.PushListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.tasks.LogoutTask;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.OkHttpHandler;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.utils.WebViewCookieHandler;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Timer;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.model.MModel;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Base activity of the app's screens. Holds the current instance and handles the common UI messages.
 */
public class BaseActivity extends AppCompatActivity implements IRefreshListener,IServiceStartedCallback,
        ICacheModifiedListener,MenuDrawer.OnDrawerStateChangeListener,IGotIMPushCallback,INetworkStateChangeNotifier,IUIStaleListener,
        IUIHandlerListener, DialogInterface.OnClickListener,View.OnTouchListener, IPushQueueSizeNotifier,IGotOKTAResponse
{
    /**
     * SoftReference to the current screen; the garbage collector may clear it under memory
     * pressure, and get() then returns null.
     */
    public static SoftReference<BaseActivity> baseIntsance;

    public CustomProgressDialog progressDialog_new;

    public MangoUIHandler mHandler;
    /**
     * variable for holding is activity performed
     */
    public boolean isActivityPerformed;

    private boolean isRefreshPaused;
    public boolean isViewStale=false;
    Timer logoutTimer;
    LogoutTask logoutTask;
    private Dialog dialog;
    private LinearLayout bottomLayout;

    private static String logTag = "BA";
    /**
     * Starts the leave conversation flow for messages of sub type 5 or 12.
     */
    @Override
    public void gotIM(EngageMMessage message) {
        if (message.subType == 5 || message.subType == 12) {
            handleLeaveConversationFlow(message);
        }
    }

    /**
     * this method having okta failure callback
     */
    @Override
    public void gotOKTAResponse(String errorMessage, String OKTAEvent) {

        // The check is case-sensitive and applies only to messages containing "Error".
        if (errorMessage.contains("Error")) {

            AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.AppCompatAlertDialogStyle);

            builder.setTitle(R.string.str_zenith_okta_pwd_change);

            builder.setMessage(getString(R.string.str_okta_relogin_dialog_title));

            builder.setPositiveButton(getString(R.string.str_update_now), new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {

                    dialog.dismiss();

                    Intent signInPage = new Intent(baseIntsance.get(), SingleSignOnWebView.class);
                    signInPage.putExtra("url", Engage.domain + "."+ Engage.url);
                    signInPage.putExtra("isSAML", true);
                    // The value is stored as a byte extra, so the receiver must read it as a byte.
                    signInPage.putExtra("from", (byte) 3);
                    signInPage.putExtra("OKTA", true);
                    // Set before startActivity so the flag is already true while the sign-in
                    // screen opens.
                    isActivityPerformed = true;
                    startActivity(signInPage);

                }
            });

            builder.setNegativeButton(getString(R.string.str_continue_anyways), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });

            AlertDialog alert = builder.create();
            UiUtility.showThemeAlertDialog(alert, this,getString(R.string.str_zenith_okta_pwd_change));
        }
    }
    @Override
    public void hideProgressDialog(int requestCode){}

    /**
     * True whenever the key is present, regardless of its value.
     */
    public boolean isFromNotification()  {
        if(getIntent()!=null && getIntent().getExtras()!=null && getIntent().getExtras().containsKey("FROM_NOTIFICATION"))
            return true;
        else
            return false;
    }

    protected void handleAirplaneModeMessage(String msgTobeShown) {
        Utility.showHeaderToast(getApplicationContext(), msgTobeShown,Toast.LENGTH_LONG);
    }
    /**
     * Cancels the conversation notification and deletes the conversation.
     * @param message EngageMMessage
     */
    protected void handleLeaveConversation(EngageMMessage message) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The notification is cancelled by the id feed_details_layout, so it must have been
            // posted with the same id.
            notificationManager.cancel(R.layout.feed_details_layout);
        }
        Utility.deleteConv(baseIntsance.get(), ((MModel) message.conv).id);

    }
    /**
     * Posts the leave conversation message to the UI handler.
     * @param message EngageMMessage
     */
    protected void handleLeaveConversationFlow(EngageMMessage message) {
        Log.d(logTag, "handleLeaveConversationFlow() BEGIN");
        // Posts what=2 with arg1=arg2=-163 and the message as obj, so the leave dialog is built
        // later in handleUI's -163 branch on the handler's thread.
        Message msgObj = mHandler.obtainMessage(2, -163, -163, message);
        mHandler.sendMessage(msgObj);
        Log.d(logTag, "handleLeaveConversationFlow() END");

    }

    public void handleLogoutFailure()
    {
        if(logoutTask==null)
        {
            // Logged as an error so the scheduling shows up in error logs.
            Log.e("BaseActivity", "handleLogoutFailure() init LogoutTask and schedule time");
            logoutTimer = new Timer();
            logoutTask = new LogoutTask();
            // Logout runs once, 15000 ms (15 s) later; while logoutTask is non-null, further
            // failures schedule nothing more.
            logoutTimer.schedule(logoutTask, 15000);
        }
    }
    public void handleNoNetworkMessage(String msgTobeShown) {

        View root = baseIntsance.get().getLayoutInflater().inflate(R.layout.no_network_layout,null);
        String cls = baseIntsance.get().getClass().getSimpleName();
        boolean last_logged_in = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getBoolean("last_logged_in", true);

        Log.d("handleNoNetworkMessage",last_logged_in+"BaseActivity");
        if(bottomLayout==null) {
            bottomLayout = (LinearLayout) root.findViewById(R.id.toast_layout_root);
            // Tag 1400 is how hideNoNetworkLayout finds this banner among the content root's
            // children; the -194 branch uses the same tag.
            bottomLayout.setTag(1400);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The banner starts below the header bar, or at the top (margin 0) when the tabs view
            // exists and is visible (visibility 0 is View.VISIBLE).
            params.topMargin = (int)getResources().getDimension(R.dimen.headerbar_height);
            if (findViewById(R.id.tabs) != null && findViewById(R.id.tabs).getVisibility()==0)
                params.topMargin = 0;

            // For these screens, and whenever last_logged_in is true (the default when unset), the
            // banner is never added to the content view.
            if(cls.equals("MASelectGoogleColleaguesListScreen") || cls.equals("MASelectAddressbookColleaguesListScreen") || cls.equals("MASelectLinkedinColleaguesListScreen") || cls.equals("MASelectDomainColleaguesListScreen") || cls.equals("Engage") || cls.equals("OCNewHomeScreen") || last_logged_in) {
                return;
            }
            addContentView(bottomLayout, params);
            Log.v("handleNoNetworkMessage ","Layout id is 1"+bottomLayout+"::"+isRefreshPaused);
            // On these invite and compose screens the banner is shown but cannot be tapped.
            if (cls.equals("MAAddInviteColleagueScreen") || cls.equals("LinkedinWebView") || cls.equals("SelectColleaguesScreen") || cls.equals("MAComposeScreen") || cls.equals("ComposeScreen")) {
                bottomLayout.setClickable(false);
            }
            else {
                bottomLayout.setClickable(true);
                bottomLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.v("handleNoNetworkMessage ","Layout id is 2"+bottomLayout);
                        // A tap removes the banner first, then refreshes the screen.
                        hideNoNetworkLayout();
                        refreshView();
                    }
                });
            }
        }
    }
    /**
     * method for handling okta session
     */
    protected void handleOktaSessionLogin(SharedPreferences pref, final int mRequestType)
    {
        Log.d("BaseActivity","handleOktaSessionLogin-- BEGIN");
       if (pref.getBoolean("is_google_login",false)) {
        String oktaToken = pref.getString("SessionToken","");
        String oktaUrl = pref.getString("OKTA_URL", "");
        // Validation runs only with a stored token and Okta URL, and never while
        // MFALoginAuthentication is the current screen.
        if (!oktaToken.isEmpty() && !oktaUrl.isEmpty() && !(baseIntsance.get() instanceof MFALoginAuthentication)) {
            Log.w("BaseActivity", "request for validating okta session");
            try {
                OkHttpClient client = new OkHttpClient.Builder()
                        .cookieJar(new WebViewCookieHandler())
                        .build();
                okhttp3.Request requestLogin = new okhttp3.Request.Builder()
                        .url(oktaUrl + Constants.OKTA_USER_API)
                        .get()
                        .build();
                client.cookieJar();
                client.newCall(requestLogin).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // A failed session check only cancels the call; no re-login is attempted.
                        call.cancel();
                    }
                    @Override
                    public void onResponse(Call call, final Response inputResponse) throws IOException {
                        Log.w("BaseActivity", "onResponse:" + inputResponse.code() + ":Request url :" + oktaUrl + "/users/me:" + mRequestType);
                        boolean last_logged_in = pref.getBoolean("last_logged_in", true);
                        // Re-authentication happens only when the session check fails and
                        // last_logged_in is false, that is, the user has not signed out.
                        if (!inputResponse.isSuccessful() && !last_logged_in) {
                            OkHttpHandler handler = new OkHttpHandler(baseIntsance.get(), baseIntsance.get());
                            // Builds
                            // {"username":...,"password":...,"options":{"multiOptionalFactorEnroll":
                            // true,"warnBeforePasswordExpired": true}}; JSONObject.quote adds the
                            // surrounding quotes and escapes the stored values.
                            StringBuilder finalOutString = new StringBuilder();
                            finalOutString.append("{");
                            String username = EncryptDecryptUtility.getDecryptedValue("O_UN_KEY", getApplicationContext());
                            String password = EncryptDecryptUtility.getDecryptedValue("O_PW_KEY", getApplicationContext());
                            finalOutString.append("\"username\":");
                            finalOutString.append(JSONObject.quote(username));
                            finalOutString.append(",");
                            finalOutString.append("\"password\":");
                            finalOutString.append(JSONObject.quote(password));
                            finalOutString.append(",");
                            finalOutString.append("\"options\":{");
                            finalOutString.append("\"multiOptionalFactorEnroll\": true,");
                            finalOutString.append("\"warnBeforePasswordExpired\": true");
                            finalOutString.append("}");
                            finalOutString.append("}");
                            handler.execute(oktaUrl + Constants.OKTA_AUTH_API, Constants.REQUEST_TYPE_POST, finalOutString.toString(), mRequestType);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        }
    }

    protected void handleSignOutBackEnd() throws Exception {
        Log.d(logTag,"handleSingOutBackEnd() - begin");
        SharedPreferences utils = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
        SharedPreferences.Editor edit = utils.edit();
        // last_logged_in=true marks the user as signed out; the no-network banner and the Okta
        // re-login both check this flag and skip their work.
        edit.putBoolean("last_logged_in", true);
        edit.commit();
        ConfigurationPreferencesManager.initializeInstance(baseIntsance.get());
        ConfigurationPreferencesManager cacheManager = ConfigurationPreferencesManager.getInstance();
        cacheManager.setValue("IS_MFA_SUCCESS",false);
        // -1 stands for "no successful MFA time recorded".
        cacheManager.setValue("MFA_LAST_SUCCESS_TIME",-1L);
        // The push service may not exist yet; flags are reset only on an existing instance.
        if(PushService.getPushService()!=null)
        {
            PushService.getPushService().stopPushListener();
            PushService.getPushService().resetConnectionFlags();
        }
        FileUtility.deleteTempFiles(baseIntsance.get());
        Engage.sessionId= null;
        Cache.isHTTPFallback = false;
        Cache.isPushSubscribedSuccessfully = false;

        // The login screen is shown last, after the session, cache flags and temp files are
        // cleared.
        showLoginScreenUI();

        Log.d(logTag,"handleSingOutBackEnd() - end");
    }

    public void handleSocketConnectionMessage( int socketConnectionStatus, String msgTobeShown) {
        Message message;
        // App type 6 passes the full status and text to the -194 banner; other app types react
        // only to status 1, by hiding the banner and calling socketConnected.
        if(EngageApp.getAppType() == 6) {
            HashMap<String, Object> serverData = new HashMap<String, Object>();
            serverData.put("status", socketConnectionStatus);
            serverData.put("msgTobeShown", msgTobeShown);
            message = mHandler.obtainMessage(2, -194, -194, serverData);
            mHandler.sendMessage(message);
        }else {
            if (socketConnectionStatus == 1){
                // obj 2 is what the -196 branch checks before calling socketConnected.
                message = mHandler.obtainMessage(2, -196, -196, 2);
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void handleUI(Message msg) {
        Log.d(logTag,"handleUI");
        switch(msg.what) {
            case 2:
                if( msg.arg1 == -190) {
                    if(UiUtility.isActivityAlive(BaseActivity.baseIntsance.get())){
                        // The tag "IMPLICIT_LOGGING" must match the one passed to dismiss in the
                        // -191 branch.
                        ProgressDialogHandler.show(BaseActivity.baseIntsance.get(),getString(R.string.please_wait_txt), false, false,"IMPLICIT_LOGGING");
                    }
                }else if(msg.arg1 == -191) {
                    // A dialog held in progressDialog_new is dismissed directly; otherwise the
                    // tagged dialog is dismissed, and only while the fragment manager is not
                    // destroyed.
                    if(progressDialog_new!=null && UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()))
                    {
                        progressDialog_new.dismiss();
                    } else if(UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()) && getSupportFragmentManager()!=null && !getSupportFragmentManager().isDestroyed())
                        ProgressDialogHandler.dismiss(BaseActivity.baseIntsance.get(),"IMPLICIT_LOGGING");
                }
                else if(msg.arg1 == -168){
                    String msgTobeShown = getString(R.string.no_network_connection);
                    handleNoNetworkMessage(msgTobeShown);
                }
                else if (msg.arg1 == -192) {
                    handleAirplaneModeMessage(getString(R.string.in_airplane_mode)+" "+KUtility.INSTANCE.getAppName(getBaseInstance().get()));
                } else if(msg.arg1 == -171){

                    // Once the network is back, the push listener restarts whenever a push URL is
                    // known, even when no banner is shown.
                    if(PushService.getPushService()!=null && Engage.pushUrl!=null)
                        PushService.getPushService().startPushListener(Engage.pushUrl);

                    // The refresh and inbox reload run only when the no-network banner is
                    // currently visible.
                    if(bottomLayout!=null && bottomLayout.getVisibility()==View.VISIBLE) {
                        hideNoNetworkLayout();

                        refreshView();

                        if(EngageApp.getAppType() == 6) {

                            String inboxSelection = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get()).getString("messenger_filter",getString(R.string.all));
                            if (inboxSelection.equalsIgnoreCase(getString(R.string.str_unread_only)))
                            {
                                RequestUtility.sendOCGetUnreadConversationsRequest(baseIntsance.get(), 0, baseIntsance.get(), "0",false, getIHttpTransactionListener());
                                // Set to 1 only for the unread-only filter; the all-conversations
                                // request leaves it unchanged.
                                Cache.inboxRequestResponse =1;
                            } else {
                                RequestUtility.sendOCGetConversationsRequest(baseIntsance.get(), 0, baseIntsance.get(), "0",getIHttpTransactionListener());
                            }
                        }
                    }
                } else if(msg.arg1 == -170) {
                    if (PushListener.getInstance() != null) {
                        PushListener.getInstance().socketCleanup();
                    }
                    // The view is marked stale before the no-network banner is requested.
                    isViewStale = true;
                    handleNoNetworkMessage("");
                }else if (msg.arg1 == -163) {
                    final EngageMMessage leaveMessage = (EngageMMessage) msg.obj;
                    AlertDialog.Builder builder = new AlertDialog.Builder(baseIntsance.get(), R.style.customMaterialDialogNoTiitle);

                    // The dialog text is the message's data turned into a String.
                    String message = new String(leaveMessage.data);
                    builder.setMessage(message);

                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            handleLeaveConversation(leaveMessage);
                        }
                    });
                    // Not cancelable, so the conversation is deleted only through the OK button.
                    builder.setCancelable(false);
                    AlertDialog alert= builder.create();
                    UiUtility.showThemeAlertDialog(alert, baseIntsance.get(), null);
                } else if (msg.arg1 == -193) {
                    if(baseIntsance.get()!=null)
                        baseIntsance.get().loadFeeds();
                } else if(msg.arg1 == -195) {
                        if (bottomLayout != null) {
                            hideNoNetworkLayout();
                        }
                } else if(msg.arg1 == -196) {
                    if (bottomLayout != null) {
                        hideNoNetworkLayout();
                    }
                    // equals(2) compares against the Integer 2; the delayed -196 sent for a green
                    // banner has no obj, so it only hides the banner.
                    if(msg.obj!=null && msg.obj.equals(2)) {
                        socketConnected();
                    }
                }
                else if (msg.arg1 == -194) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> serverData = (HashMap<String, Object>) msg.obj;
                    // status was stored as a boxed int by handleSocketConnectionMessage; the cast
                    // unboxes it.
                    int socketConnectionStatus = (int)serverData.get("status");
                    String msgToShow = (String)serverData.get("msgTobeShown");
                    View root = getLayoutInflater().inflate(R.layout.no_network_layout, null);
                    String cls = baseIntsance.get().getClass().getSimpleName();
                    // A disconnected status (3) with no network shows no socket banner at all.
                    if(socketConnectionStatus == 3 && !Utility.isNetworkAvailable(baseIntsance.get()))   return;
                    if(bottomLayout==null) {
                        bottomLayout = (LinearLayout) root.findViewById(R.id.toast_layout_root);
                        bottomLayout.setTag(1400);
                        Log.v("MSG_SOCKET_CONNECTION ","Layout id is4"+bottomLayout);
                        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // On these colleague-selection screens nothing is added, but
                            // bottomLayout stays assigned.
                            if (cls.equals("MASelectGoogleColleaguesListScreen") || cls.equals("MASelectAddressbookColleaguesListScreen") || cls.equals("MASelectLinkedinColleaguesListScreen") || cls.equals("MASelectDomainColleaguesListScreen") || cls.equals("SelectColleaguesScreen")) {
                                return;
                            }
                        addContentView(bottomLayout, params);
                        if (cls.equals("MAAddInviteColleagueScreen") || cls.equals("LinkedinWebView") || cls.equals("SelectColleaguesScreen")) {
                            bottomLayout.setClickable(false);
                        }
                        else {
                            bottomLayout.setClickable(true);
                            // Clears any tap action left over from an earlier banner.
                            bottomLayout.setOnClickListener(null);

                            TextView messageTV = (TextView) bottomLayout.findViewById(R.id.textView);
                            messageTV.setText(msgToShow);

                            bottomLayout.findViewById(R.id.progressView).setVisibility(View.GONE);

                            // Status 1 shows a green banner that removes itself after 4000 ms (4
                            // s) through a -196 message.
                            if (socketConnectionStatus == 1) {
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.green));
                                Message message1 = mHandler.obtainMessage(2, -196, -196);
                                mHandler.sendMessageDelayed(message1, 4000);
                            } else if (socketConnectionStatus == 2) {
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.light_red));
                                bottomLayout.findViewById(R.id.progressView).setVisibility(View.VISIBLE);
                            } else {
                                bottomLayout.setBackgroundColor(getResources().getColor(R.color.red));
                                Log.w(logTag, "MSG_SOCKET_CONNECTION::" + socketConnectionStatus);
                                // Any other status shows a red banner; tapping it cleans up push
                                // and reconnects with the stored session values.
                                bottomLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.w(logTag, "MSG_SOCKET_CONNECTION::onclick ");
                                        if (PushService.getPushService() != null) {
                                            PushService.getPushService().cleanupPush();
                                            PushService.getPushService().startPushListener(Engage.pushUrl, Engage.pushPort, Engage.myFullName, Engage.sessionId, Engage.felixId);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
                else if(msg.arg1== -162)
                {
                    String error= (String) msg.obj;
                    Utility.showHeaderToast(getApplicationContext(), getString(R.string.push_connection_err)+error,Toast.LENGTH_LONG);
                }
                else if(msg.arg1 == -206)
                {
                    updateMenuDrawer(false);
                }
                else if (msg.arg1 == 15) {
                    showErrorDialog(getResources().getString(R.string.str_server_temp_down));
                }
                else if(msg.arg1== 495) {
                    @SuppressWarnings("unchecked")
                    HashMap<String, Object> serverData = (HashMap<String, Object>) msg.obj;
                        // Playback starts only with a non-null, non-empty voice_url; title may be
                        // null.
                        if (serverData != null && (serverData.get("voice_url") != null &&
                                !((String) serverData.get("voice_url")).isEmpty())) {
                            Intent audioServiceIntent = new Intent(baseIntsance.get(), AudioExoService.class);
                            audioServiceIntent.putExtra("url", (String) serverData.get("voice_url"));
                            audioServiceIntent.putExtra("name", (String) serverData.get("title"));
                            // startForegroundService requires the started service to call
                            // startForeground soon after it starts.
                            ContextCompat.startForegroundService(baseIntsance.get(), audioServiceIntent);
                        }
                 }
                break;
        }
    }

    protected void hideNoNetworkLayout() {
        ViewGroup root =  findViewById(android.R.id.content);
        for(int i=0; i<root.getChildCount();i++){
            // The tag is cast to Integer, so any child with a non-null tag must carry an Integer.
            if(root.getChildAt(i).getTag()!=null && (Integer)root.getChildAt(i).getTag() == 1400){
                Log.v("hideNoNetworkLayout :: ", " Layout id is 3 "+root.getChildAt(i)+bottomLayout);
                root.removeView(root.getChildAt(i));
                bottomLayout=null;
                // Only the first tagged child is removed per call; bottomLayout is cleared so the
                // next banner is newly inflated.
                break;
            }
        }
    }

    /**
     * method for hide a NoNetworkLayout
     */
    public void hideNoNetworkMsgView() {
        Log.d(logTag, "hideNoNetworkMsgView() : BEGIN");
        // mHandler may still be null; the request is then dropped.
        if( mHandler!=null )
        {
            // Posts -195, which removes the banner if one exists.
            Message msg = mHandler.obtainMessage( 2, -195, -195);
            mHandler.sendMessage(msg);
        }
        Log.d(logTag, "hideNoNetworkMsgView() : END");
    }
    /**
     * Posts a message that hides the socket status layout.
     */
    public void hideSocketNotifMessage() {
        Log.d(logTag, "hideSSocketNotifMessage() : BEGIN");
        if( mHandler!=null )
        {
            // Same -195 message as hideNoNetworkMsgView; both banners share the tag-1400 view.
            Message msg = mHandler.obtainMessage( 2, -195, -195);
            mHandler.sendMessage(msg);
        }
        Log.d(logTag, "hideSSocketNotifMessage() : END");
    }

}
