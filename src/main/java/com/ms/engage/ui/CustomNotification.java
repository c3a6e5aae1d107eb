/*
 * Small activity opened from a chat notification that lets the user reply to a conversation or
 * open the app. onMAMCreate binds the views and sends the launch intent through onNewIntent. That
 * path reads the conversation, sender and notification ids, cancels the notification and fills in
 * the header. On send, a running push service gets an acknowledgement, a cached copy of the reply
 * and a queued request; otherwise the reply is posted over HTTPS on a background thread. The
 * screen writes isMinimized to preferences as false in onStart and true in onResume.
 */
package com.ms.engage.ui;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import androidx.core.content.ContextCompat;

import com.microsoft.intune.mam.client.content.pm.MAMPackageManagement;
import com.ms.engage.R;
import com.ms.engage.R.color;
import com.ms.engage.R.drawable;
import com.ms.engage.R.layout;
import com.ms.engage.R.string;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.Engage;
import com.ms.engage.communication.JsonEncoder;
import com.ms.engage.communication.PushService;
import com.ms.engage.communication.RequestEncoder;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.model.MConversation;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CustomNotification extends MAMAppCompatActivity implements View.OnClickListener{

	private static final String TAG = "CustomNotification";
	private EditText msgEdit;
	private Button sendButton;
	private String convId, senderId, appId;
	private boolean isGroupConv;
	/**
	 * Id of the notification to cancel; 0 when the intent carries none.
	 */
	private int notifyId = 0;
	private SharedPreferences prefs;

	/**
	 * Set in onMAMCreate before callOnCreate, and read by the helpers as their context.
	 */
	protected WeakReference<CustomNotification> _instance;

	/**
	 * Static entry point used by the background thread in onClick to reach the instance method.
	 */
	public static void sendReply(CustomNotification notification, String text) {
		notification.sendReplyOverHttp(text);
	}


	/**
	 * Cancleing notification of this CustomNotification activity
	 *
	 */
	private void cancelNotification(){
		// Cancels by id alone, so it only removes a notification posted with notifyId and no tag.
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancel(notifyId);
	}

	/**
	 * reading data from bundle
	 *
	 */
	private void readBundleData(Intent intent){
		Log.d(TAG, "getBundleData() Begin");
		convId = intent.getStringExtra("convId");
		appId = intent.getStringExtra("appId");
		senderId = intent.getStringExtra("senderId");
		notifyId = intent.getIntExtra("notifyId", 0);
		isGroupConv = intent.getBooleanExtra("isGroupConv", false);

		// If the conversation is not cached, the name stays empty and the sender view shows a
		// single space. A cached conversation with a null name leaves the view unchanged.
		String convName = "";
		MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
		if(conv != null) {
			convName = conv.name;
		}
		if(convName != null) {
			convName = " " + convName;
			TextView txtSender = (TextView) findViewById(R.id.txtSender);
			txtSender.setText(convName);
		}

		findViewById(R.id.txtlaunchApp).setOnClickListener(this);
		// For any app id other than "OfficeChat", the launch link is relabelled with this app's
		// name. appId must be in the intent, since it is dereferenced here.
		if(!appId.equalsIgnoreCase("OfficeChat")){
			String appName = KUtility.INSTANCE.getAppName(_instance.get());
			String launchAppName = getString(string.str_open_app)+" "+appName;
			((TextView) findViewById(R.id.txtlaunchApp)).setText(launchAppName);
		}
		// sendButton is assigned in bindViews, which callOnCreate runs before onNewIntent. That
		// order must be kept.
		sendButton.setOnClickListener(this);
		Log.d(TAG, "getBundleData() End");
	}


	private void bindViews(){

		msgEdit = (EditText)findViewById(R.id.edtMsg);
		sendButton = (Button)findViewById(R.id.btnSend);

	}

	/**
	 * to send reply over https
	 *
	 * @param text reply text
	 */
	private void sendReplyOverHttp(String text){
		// Makes a blocking network call, and onClick calls it from a background thread.
		try {
			OkHttpClient client = new OkHttpClient.Builder()
					.connectTimeout(30, TimeUnit.SECONDS)
					.writeTimeout(10, TimeUnit.SECONDS)
					.readTimeout(60, TimeUnit.SECONDS)
					.build();

			// The current time in milliseconds serves as the message id.
			long msgId = System.currentTimeMillis();
			MediaType JSON = MediaType.parse("application/json; charset=utf-8");

			String url = "https://"+Utility.getDomainUrl(this)+"/api/httpsMessaging";
			// Same field layout as the one sent in onClick. "&" is escaped to "&amp;" before
			// encoding.
			String[] dataStr = new String[]{Engage.sessionId, convId, Engage.felixId, (isGroupConv)?"groupchat":"chat",
					"" + msgId, Engage.myFullName, text.replaceAll("&","&amp;"), "false", "","","true"};
			// The chat payload is encoded first. It is then wrapped with the user id, session id,
			// conversation id (dataStr[1]) and message id (dataStr[4]) into the JSON body.
			String requestData = RequestEncoder.getInstance().encode(-210, dataStr);

			RequestBody body=RequestBody.create(JSON,
					JsonEncoder.getInstance().encode(12,
							new String[]{Engage.felixId, Engage.sessionId, requestData, dataStr[1], dataStr[4]}, new Object()).getBytes());
			// The session cookie goes with the post.
			okhttp3.Request request = new okhttp3.Request.Builder()
					.addHeader("Cookie", Utility.getSessionCookie(_instance.get()))
					.url(url)
					.post(body)
					.build();
			Response response = client.newCall(request).execute();
			// The screen finishes only on a 200 reply. The response is closed afterwards, and an
			// IOException is only printed.
			if (response.isSuccessful()) {
				if(response.code()==HttpURLConnection.HTTP_OK ){
					Log.d("isValidaRedirectUrl","isSuccessful: " + response.toString());
					finish();
				}
			}
			response.close();

		} catch (IOException e) {
			e.printStackTrace();
		}
	}


	private void setupSendButton() {

		// The button starts disabled and the watcher enables it once the text has a non-blank
		// character. For example, "  " keeps it disabled and " hi" enables it.
		sendButton.setEnabled(false);
		int sendButtonColor = ContextCompat.getColor(_instance.get(), color.compose_final_action_color);
		int disableColor = ContextCompat.getColor(_instance.get(), color.grey);
		ColorStateList lastBtnColorState = MAThemeUtil.INSTANCE.getLastBtnColorState(sendButtonColor, disableColor);
		sendButton.setBackgroundTintList(lastBtnColorState);

		msgEdit.addTextChangedListener(new TextWatcher() {
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.toString().trim().length()>0){
					sendButton.setEnabled(true);
					// Replaces the tinted background set up above with a drawable for each state.
					sendButton.setBackgroundResource(drawable.custom_chat_send_button);
				} else {
					sendButton.setEnabled(false);
					sendButton.setBackgroundResource(drawable.custom_chat_send_disable_button);
				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * initialization point for screen
	 *
	 */
	protected void callOnCreate(){
		setContentView(layout.activity_custom_notification);

		bindViews();
		// The launch intent goes through the same path as later intents, so reading the data and
		// cancelling the notification happen for both.
		onNewIntent(getIntent());
		setupSendButton();
	}

	/**
	 * Getting IHttpTransactionListener
	 *
	 */
	protected IHttpTransactionListener getIHttpTransactionListener(){
		// Acknowledgements and queued replies report back to the shared Cache.responseHandler.
		return Cache.responseHandler;
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.btnSend){

			boolean isNetworkAvailable = Utility.isNetworkAvailable(getApplicationContext());
			// Read into a final local so the background thread can still use it after the screen
			// finishes.
			final String text = msgEdit.getText().toString();
			if(isNetworkAvailable){
				// With the push service running, the reply goes through RequestUtility; otherwise
				// it falls back to a direct HTTPS post.
				if(PushService.isRunning){
					Cache.isPushSubscribedSuccessfully = true;
					// A group acknowledgement uses "0" in place of the sender id.
					if(isGroupConv)
						RequestUtility.sendAckMsgOverHttp(new String[]{Engage.sessionId, "0", "", "F", "", convId, "", "false"},
								null, getIHttpTransactionListener());
					else
						RequestUtility.sendAckMsgOverHttp(new String[]{Engage.sessionId, senderId, "", "F", "", convId, "", "false"},
								null, getIHttpTransactionListener());

					MConversation conv = MAConversationCache.getInstance().getConversationFromMaster(convId);
					long msgId = System.currentTimeMillis();
					// The reply is added to the cached conversation only when one is cached; the
					// request below is sent either way.
					if(conv!=null){
						EngageMMessage message = new EngageMMessage(Engage.felixId, "" + msgId, text.getBytes(), (byte) 0, (byte) 1, Long.parseLong("" + msgId), Engage.myFullName);
						message.strDateTime = TimeUtility.formatTime(message.dateTime);
						message.conv = conv;
						conv.lastMessage = message;
						conv.addMessage(message);
						conv.setLastActiveAt(message.dateTime);

					}

					// Eleven fields: session, conversation, felixId, chat type, message id, sender
					// name, text with "&" escaped, then four fixed values.
					String[] dataStr = new String[]{Engage.sessionId, convId, Engage.felixId, (isGroupConv)?"groupchat":"chat",
							"" + msgId, Engage.myFullName, text.replaceAll("&","&amp;"), "false", "","","true"};
					AnalyticsUtility.sendEventOnScreen("NA", "conversation", "messages_stats", "replied_from_notif");

					RequestUtility.sendChatMsgOverHttpInBackground(dataStr, null, null, getIHttpTransactionListener());
				} else {
					new Thread(new Runnable() {
						public void run() {
							// run background to send reply
							sendReply(CustomNotification.this,text);
						}
					}).start();

				}

			}else {
				MAToast.makeText(CustomNotification.this, getString(string.network_error), Toast.LENGTH_LONG);
			}
			// The screen closes after a send in every branch: after the no-network toast, and
			// while the background post may still be running.
			finish();
		} else if(v.getId() == R.id.txtlaunchApp){
			String packageName = getPackageName();
			// The "OfficeChat" app id launches that package; any other id launches this app.
			if(appId.equalsIgnoreCase("OfficeChat")) {
				packageName = "com.ms.officechat";
			}
			finish();

			Intent intent = MAMPackageManagement.getLaunchIntentForPackage(getPackageManager(), packageName);
			if (intent != null) {
				// Starts the app in a new, cleared task.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
			}

		}

	}


	@Override
	protected void onStart() {
		Log.d(TAG, "onStart() Begin");
		// Written with apply, so the preference is saved asynchronously.
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("isMinimized", false);
		edit.apply();
		super.onStart();
		Log.d(TAG, "onStart() End");
	}

	@Override
	public void onMAMCreate(@Nullable Bundle savedInstanceState) {
		Log.d(TAG, "onCreate() BEGIN");
		// The no-title feature is requested before super.onMAMCreate, because window features must
		// be set before content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onMAMCreate(savedInstanceState);
		_instance = new WeakReference<>(this);
		prefs = PulsePreferencesUtility.INSTANCE.get(_instance.get());

		callOnCreate();
		Log.d(TAG, "onCreate() End");
	}

	@Override
	public void onMAMDestroy() {
		Log.d(TAG, "onDestroy() Begin");
		super.onMAMDestroy();

		// Clears the flag that onClick sets when it sends through the push service.
		Cache.isPushSubscribedSuccessfully = false;
		Log.d(TAG, "onDestroy() End");
	}

	@Override
	public void onMAMNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent() Begin");
		// The intent is read before cancelling, since cancelNotification uses the notifyId it
		// supplies.
		readBundleData(intent);
		cancelNotification();
		super.onMAMNewIntent(intent);
		Log.d(TAG, "onNewIntent() End");
	}

	@Override
	public void onMAMResume() {
		Log.d(TAG, "onResume() Begin");
		super.onMAMResume();
		SharedPreferences.Editor edit = prefs.edit();
		edit.putBoolean("isMinimized", true);

		edit.apply();

		Log.d(TAG, "onResume() End");
	}

}
