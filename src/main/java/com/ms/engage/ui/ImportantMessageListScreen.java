/*
 * Shows the important messages cached for one conversation and lets the user acknowledge each one.
 * Setup runs in callOnCreate, called either from onMAMCreate when the push service is already
 * running or later from onServiceStartCompleted, and both paths then send a network request for
 * the conversation's important chats. Responses arrive in cacheModified, which turns request types
 * 445 and 279 into handler messages (what 1, arg1 the request type, arg2 the outcome). handleUI
 * then updates the cached list in MAConversationCache.importantMessages, the empty view and the
 * adapter. The adapter reads the same cache entry, keyed by conversationId, and this activity is
 * passed as the listener for the acknowledgement requests the adapter sends.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

public class ImportantMessageListScreen extends EngageBaseActivity {

	private MAToolBar toolBar;

	private static final String TAG = "ImportantMessageList";

	private EmptyRecyclerView messagesList;

	private ImportantMessageRecyclerAdapter adapter;

	private String errorText;

	private MConversation conversation;

	String conversationId;
	protected LinearLayoutManager linearLayoutManager;

	/**
	 * Weak reference to this screen, used as the context handed to helpers and the adapter;
	 * onServiceStartCompleted recreates it if it is missing or cleared.
	 */
	protected WeakReference<ImportantMessageListScreen> _instance;

	/**
	 * Must run after setContentView, because it looks up views from the important_list layout.
	 * Intent extras are read first because the adapter and the cache lookup both need
	 * conversationId and conversation. The list starts from whatever the cache already holds, so
	 * rows can appear before the network request answers.
	 */
	private void callOnCreate() {

		_instance = new WeakReference<>(this);

		readIntentExtras();

		messagesList = findViewById(R.id.chat_messages_list);
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		messagesList.setLayoutManager(linearLayoutManager);
		messagesList.setEmptyView(findViewById(R.id.messenger_empty_list_label));
		messagesList.addItemDecoration(new SimpleDividerItemDecoration(_instance.get()));

		adapter = new ImportantMessageRecyclerAdapter(_instance.get(), messagesList, conversation, mHandler);

		messagesList.setAdapter(adapter);
		messagesList.setEmptyView(findViewById(R.id.empty_list_layout));
		MAConversationCache.getInstance();
		ArrayList<EngageMMessage> messages = MAConversationCache.importantMessages.get(conversationId);
		// A missing or empty cache entry still gives the adapter an empty list, then hides the
		// list and shows empty_list_layout directly.
		if (messages == null || messages.size() == 0) {
			adapter.setData(new ArrayList<>());
			messagesList.setVisibility(View.GONE);
			findViewById(R.id.empty_list_layout).setVisibility(View.VISIBLE);
		} else {
			adapter.setData(messages);
			messagesList.setVisibility(View.VISIBLE);
		}
		setupToolbar();
	}

	/**
	 * Every exit path ends here: the toolbar arrow, the img_back view, the hardware back key, the
	 * home menu item and a failed request of type 445. The exit transition is applied after
	 * finish.
	 */
	private void handleBackKey() {
		isActivityPerformed = true;
		finish();
		UiUtility.endActivityTransition(_instance.get());
	}

	/**
	 * Static bridge used by the toolbar navigation listener; it only forwards to onBackClick.
	 */
	public static void backClickHandler(ImportantMessageListScreen activity, View view) {
		activity.onBackClick(view);
	}

	private void requestImportantChats() {
		// cacheModified dismisses this dialog only for request type 445, on success or on error.
		showProgressDialog();
		RequestUtility.sendImportantChatsRequest(_instance.get(), conversationId, _instance.get(), getIHttpTransactionListener());
	}

	/**
	 * Reads the convId extra into conversationId and resolves the matching MConversation from the
	 * master cache. callOnCreate uses both when it builds the adapter and reads the cache.
	 */
	private void readIntentExtras() {

		Bundle bundle = getIntent().getExtras();

		if (bundle == null) {
			finish();
			return;
		}

		conversationId = bundle.getString("convId");
		conversation = MAConversationCache.getInstance().getConversationFromMaster(conversationId);
	}



	private void onBackClick(View view) {
		handleBackKey();
	}

	/**
	 * The navigation icon and the home menu item both close the screen. The title is the
	 * unread-important-messages string.
	 */
	private void setupToolbar() {

		Toolbar tb = findViewById(R.id.header_bar);
		toolBar = new MAToolBar(_instance.get(), tb);
		tb.setNavigationOnClickListener(view -> backClickHandler(this, view));
		toolBar.getActionBar().setDisplayHomeAsUpEnabled(true);
		toolBar.setActivityName(getString(R.string.str_unread_important_messages), _instance.get(),true,false);
	}

	/**
	 * The dialog is not cancelable, so only its OK button closes it. It uses the base activity
	 * instance as the dialog context.
	 */
	private void showErrorDialog(String message, int requestType) {
		AlertDialog.Builder builder = new AlertDialog.Builder(BaseActivity.baseIntsance.get(),R.style.customMaterialDialogNoTiitle);
		builder.setMessage(message);

		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});

		builder.setCancelable(false);

		UiUtility.showThemeAlertDialog(builder.create(), _instance.get(), null);
	}

	/**
	 * The base class sees every response first. When it reports isHandled, this screen does
	 * nothing more. Only request types 445 and 279 are forwarded, each as a message posted to
	 * mHandler, so list and adapter changes happen in handleUI. errorText is reset to empty on
	 * each call and holds text only for errors.
	 */
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		Log.d(TAG, "cacheModified() - BEGIN");
		HashMap<String, Object> successResp = transaction.mResponse.response;
		MResponse resp = super.cacheModified(transaction);
		int reqType = transaction.requestType;
		errorText = "";
		if (resp.isHandled) {
			// Already handled by the base activity
		} else if (resp.isError) {
			errorText = resp.errorString;
			if (reqType == 445) {
				dismissProgressDialog();
				Message msg = mHandler.obtainMessage(1, reqType, 4, errorText);
				mHandler.sendMessage(msg);
			} else if (reqType == 279) {
				// The server's error status is stored as a string for handleUI to compare. If the
				// error map has no status, the stored value is the text "null", which matches
				// neither handled status, so no message is shown.
				HashMap<String, Object> dataMap = new HashMap<>();
				if ((successResp != null) && (successResp.get("error") != null)) {
					HashMap errorMap = (HashMap) successResp.get("error");
					dataMap.put("status", "" + errorMap.get("status"));
				}

				Object extraInfo = transaction.extraInfo;
				// extraInfo identifies the acknowledged message either as the EngageMMessage
				// itself or as a String array whose first element is its id. handleUI accepts
				// either key.
				if (extraInfo instanceof EngageMMessage) {
					dataMap.put("engagemessage", (EngageMMessage) extraInfo);
				} else {
					String[] extra_Info = (String[]) extraInfo;
					dataMap.put("message_id", extra_Info[0]);
				}
				dataMap.put("err", errorText);
				Message msg = mHandler.obtainMessage(1, reqType, 4, dataMap);
				mHandler.sendMessage(msg);
			}
		} else {
			if (reqType == 445) {
				// The progress dialog is dismissed and a refresh is posted even when no conversation
				// was resolved from the master cache.
				dismissProgressDialog();
				Message msg = mHandler.obtainMessage(1, reqType, 3);
				mHandler.sendMessage(msg);
			} else if (reqType == 279) {
				HashMap<String, Object> dataMap = new HashMap<>();
				Object extraInfo = transaction.extraInfo;
				if (extraInfo instanceof EngageMMessage) {
					dataMap.put("engagemessage", (EngageMMessage) extraInfo);
				} else {
					String[] extra_Info = (String[]) extraInfo;
					dataMap.put("message_id", extra_Info[0]);
				}
				Message msg = mHandler.obtainMessage(1, reqType, 3, dataMap);
				mHandler.sendMessage(msg);
			}
		}
		Log.d(TAG, "cacheModified() - END");
		return resp;
	}

	/**
	 * Removes the first cached important message whose id equals messageId, ignoring case, and
	 * returns the same list, now one shorter, or unchanged if nothing matched. Because it changes
	 * the shared cache entry, the adapter only reflects the removal once handleUI passes the
	 * returned list to setData.
	 */
	public ArrayList<EngageMMessage> getMessageById(String messageId) {
		MAConversationCache.getInstance();
		ArrayList<EngageMMessage> messages = MAConversationCache.importantMessages.get(conversationId);
		int len = messages.size();
		for (int count = 0; count < len; count++) {
			EngageMMessage msg = (EngageMMessage) messages.get(count);
			if (msg.id != null && msg.id.equalsIgnoreCase(messageId)) {
				messages.remove(count);
				break;
			}
		}
		return messages;
	}

	// arg2 of the posted message: 3 on success, 4 on error
	@Override
	public void handleUI(Message msg) {
		// Only what 1 is handled. A branch that does not return falls through to adapter.setData
		// at the end, which does nothing for a null list.
		if (msg.what == 1) {
			ArrayList<EngageMMessage> messages;
			if (msg.arg1 == 445) {
				if (msg.arg2 == 4) {
					// A failed list request shows the error text as a toast and closes the screen.
					String errorMsg = (String) msg.obj;
					Utility.showHeaderToast(_instance.get(), errorMsg, Toast.LENGTH_LONG);
					handleBackKey();
					return;
				}
				if (msg.arg2 != 3) {
					return;
				}

				// The adapter is created again only if it is absent. The list is read back from
				// the cache, not from the message, and handed to setData at the end of the method.
				if (adapter == null) {
					adapter = new ImportantMessageRecyclerAdapter(_instance.get(), messagesList, conversation, mHandler);
					messagesList.setAdapter(adapter);
				}

				MAConversationCache.getInstance();
				messages = MAConversationCache.importantMessages.get(conversationId);
				if (messages != null && messages.size() != 0) {
					messagesList.setVisibility(View.VISIBLE);
				} else {
					// The refresh is triggered here because a null list would make the final
					// setData return early.
					adapter.notifyDataSetChanged();
					findViewById(R.id.empty_list_layout).setVisibility(View.VISIBLE);
					messagesList.setVisibility(View.GONE);
				}
			} else {
				// arg1 280 passes this check, but neither branch below acts on it.
				if (msg.arg1 != 279 && msg.arg1 != 280) {
					return;
				}
				HashMap dataMap = (HashMap) msg.obj;
				if (msg.arg2 == 4) {
					String status = "";
					if (dataMap.containsKey("status")) {
						status = (String) dataMap.get("status");
					}
					String errorMsg = (String) dataMap.get("err");

					// Status MSG_DELETED shows the server text as a toast, INVALID_MESSAGE shows a
					// fixed dialog, and with no status any non-blank error text is toasted. The
					// refresh afterwards rebinds the rows, which clears the dimming and progress
					// bar set by the mark-as-read tap.
					if (adapter != null && msg.arg1 == 279) {
						if (status != null && status.trim().length() != 0) {
							if (status.equals("MSG_DELETED")) {
								Utility.showHeaderToast(_instance.get(), errorMsg, Toast.LENGTH_SHORT);
							} else if (status.equals("INVALID_MESSAGE")) {
								showErrorDialog(getString(R.string.str_no_ack_msg_found), msg.arg1);
							}
						} else if (errorMsg != null && errorMsg.trim().length() != 0) {
							Utility.showHeaderToast(_instance.get(), errorMsg, Toast.LENGTH_SHORT);
						}

						adapter.notifyDataSetChanged();
					}
					return;
				}
				if (msg.arg2 != 3 || msg.arg1 != 279) {
					return;
				}
				// On success the acknowledged message is removed from the cache. For example,
				// acking one of three leaves two and the list stays visible; acking the last
				// leaves size 0 and the empty layout is shown.
				messages = null;
				if (dataMap.containsKey("engagemessage") && dataMap.get("engagemessage") instanceof EngageMMessage) {
					String messageId = ((EngageMMessage) dataMap.get("engagemessage")).id;
					messages = getMessageById(messageId);
				} else if (dataMap.containsKey("message_id")) {
					String messageId = (String) dataMap.get("message_id");
					messages = getMessageById(messageId);
				}
				if (messages.size() != 0) {
					messagesList.setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.empty_list_layout).setVisibility(View.VISIBLE);
					messagesList.setVisibility(View.GONE);
				}
			}
			adapter.setData(messages);
		}
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.img_back) {
			handleBackKey();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default back handling does not run as well.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate() - BEGIN");
		// The no-title feature must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onMAMCreate(savedInstanceState);
		setContentView(R.layout.important_list);
		AnalyticsUtility.sendScreenName("a_important_messaging_lis");

		// If the push service is not running yet, setup waits for onServiceStartCompleted. That
		// path runs callOnCreate and then requestImportantChats.
		if (PushService.isRunning) {
			callOnCreate();
			requestImportantChats();
		}
		Log.d(TAG, "onCreate() - END");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			handleBackKey();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onServiceStartCompleted() {
		Log.d(TAG, "onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();
		if (_instance == null || _instance.get() == null) {
			_instance = new WeakReference<>(this);
		}
		callOnCreate();
		requestImportantChats();
		Log.d(TAG, "onServiceStartCompleted() : END ");
	}

}
