package com.ms.engage.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.DocsCache;
import com.ms.engage.Cache.TaskCache;
import com.ms.engage.Cache.ToDosCache;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IBackgroundDBProcess;
import com.ms.engage.callback.IGotConversationDetailsListener;
import com.ms.engage.callback.IGotIMPushCallback;
import com.ms.engage.callback.IGotOKTAResponse;
import com.ms.engage.callback.IPushQueueSizeNotifier;
import com.ms.engage.callback.IRefreshListener;
import com.ms.engage.callback.IServiceStartedCallback;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.callback.IUIStaleListener;
import com.ms.engage.callback.IUpdateFeedCountListener;
import com.ms.engage.communication.PushService;
import com.ms.engage.handler.INetworkStateChangeNotifier;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.storage.CompanyNewsFeedTable;
import com.ms.engage.storage.DBManager;
import com.ms.engage.storage.DownloadedAttachmentTable;
import com.ms.engage.storage.MAConversationTable;
import com.ms.engage.storage.ProjectsTable;
import com.ms.engage.storage.ReminderWidgetTable;
import com.ms.engage.storage.UsersTable;
import com.ms.engage.tasks.LogoutTask;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.ui.feed.team.ProjectWallScreen;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomProgressDialog;
import com.ms.engage.widget.ExpandCollapseAnimation;
import com.ms.engage.widget.menudrawer.MenuDrawer;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Timer;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Shared base for screens: cacheModified routes each finished transaction by its request type, and
 * most steps reach a context through the static baseIntsance rather than this.
 */
public class BaseActivity extends AppCompatActivity
		implements IRefreshListener,IServiceStartedCallback, ICacheModifiedListener, MenuDrawer.OnDrawerStateChangeListener, IGotIMPushCallback, INetworkStateChangeNotifier, IUIStaleListener , IUIHandlerListener, DialogInterface.OnClickListener , View.OnTouchListener , IPushQueueSizeNotifier,IGotOKTAResponse{

	public MangoUIHandler mHandler;
	public boolean isActivityPerformed;
	public CustomProgressDialog progressDialog_new;
	
	private Dialog dialog;
	private static String logTag = "BA";
	/**
	 * Soft reference to a live activity. Methods here call get() on it directly, so it has to be
	 * set and still reachable before they run.
	 */
	public static SoftReference<BaseActivity> baseIntsance;
	protected IBackgroundDBProcess backgroundDBProcessNotifier;
	
	protected IHttpTransactionListener getIHttpTransactionListener(){
		return Cache.responseHandler;
	}
	
	@Override
	public MResponse cacheModified(MTransaction transaction) {
		// transaction.mResponse must be non-null; the map inside it may be null or empty, which
		// the first branch handles.
		HashMap<String, Object> responseHashMap = transaction.mResponse.response;
		Log.d(logTag,"cacheModified() :BEGIN ");
		
		MResponse response = transaction.mResponse;

		SharedPreferences loginPrefs = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		// The flag reads true when it was never written, so the branches below that check it act
		// only after it has been stored as false.
		boolean isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
		
		// -1 marks a transaction that returned no response data
		int requestType = -1;
		// An empty or missing map leaves requestType at -1, so the closing error block turns it
		// into a message through Utility.handleGotTransactionResposne.
		if (responseHashMap == null || !(responseHashMap.size() > 0)) {
			if (!isLoggedOut) {
				response.isError = true;
				response.errorString = "Network connection error";
			}
		} else {
			requestType = transaction.requestType;
			Log.w(logTag, "cacheModified:RC:"+requestType);

			// Returns before any handling, including the failure flags set at the end.
			if(requestType == 10){
				return response;
			}

			
			if (response.isError) {
				Message msg; 
				if (response.errorString == null) {
					// An error without text returns at once, so no failure flags are set for it.
					return response;
				}

				// Re-read so the checks below use the value current at this point, not the one
				// read on entry.
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				
				if (response.errorString.equals("DEVICE_DISABLED")
						&& !isLoggedOut) {
					try {
						logoutOnDeviceDisabled();
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else if(response.errorString.equals("WIPEOUT_DEVICE") && !isLoggedOut){
					try {
						clearDataOnDeviceWipeOutPending();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} 
				else if (response.errorString.equals("INVALID_FELIX_USER")) {
					dismissProgressDialog();
				} else if (response.errorString.equals("No data network available") && !isLoggedOut) {
					// The error is rewritten to code 1003 with empty text and marked handled; the
					// screen is told through the handler instead.
					response.code = "1003";
					response.errorString = "";
					response.isError = true;
					response.isHandled = true;

					msg = mHandler.obtainMessage(
							2,
							-168, -168, requestType);
					mHandler.sendMessage(msg);
				} else if (response.errorString.equals(getString(R.string.in_airplane_mode)
						+ " " + getString(R.string.app_name))) {
					response.isError = true;
					msg = mHandler.obtainMessage(
							2,
							-192, -192);
					mHandler.sendMessage(msg);
				}else if (requestType == 495) {
					ProgressDialogHandler.dismiss(baseIntsance.get(), "5121");

					@SuppressWarnings({ "rawtypes" })
					HashMap errorDict = (HashMap) responseHashMap.get("error");
					if(errorDict != null){
						String errorToDisplay = (String) errorDict.get("message");
						if(errorToDisplay != null && !errorToDisplay.isEmpty()){
							msg = mHandler.obtainMessage(
									-1, 1, 1, errorDict.get("message"));
							mHandler.sendMessage(msg);
						}
					}
				} 
				
			} else if (responseHashMap != null && responseHashMap.get("data") != null && ((HashMap<?, ?>)responseHashMap.get("data")).containsKey("Service_Down")) {
				if(((String)((HashMap<?, ?>)responseHashMap.get("data")).get("Service_Down")).equals("15")){
					Message msg = mHandler.obtainMessage(
							2,
							15, 15);
					mHandler.sendMessage(msg);
				}

			} else if (requestType == 1) {
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				Log.d(logTag, "cacheModified() :isLoggedOut " + isLoggedOut);

				if (!isLoggedOut)
					response.isHandled = true;

				Log.d(logTag, "cacheModified() : activity -------------- " + this + " isfinishing "
						+ !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

				dismissProgressDialog();

			} else if (requestType == 251) {

                isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);

                if (progressDialog_new != null && progressDialog_new.isShowing()) {
                    progressDialog_new.dismiss();
                }

                Log.d(logTag, "cacheModified() : activity -------------- " + this + " isfinishing "
                        + !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

			} else if (requestType == 135) {
				// Skipped when the listener is a LoginView, so the configuration flag stays unset
				// in that case.
				if (transaction.cacheModifiedListener.getClass() != LoginView.class) {
					Log.d(logTag,"cacheModified() : activity -------------- "+this+" calling handleConfigurationSettings");
					Log.d(logTag,"cacheModified() : activity -------------- "+this+" Ending handleConfigurationSettings");
					dismissProgressDialog();
					
					Message msg = mHandler.obtainMessage(2,
							-206, -206);
					mHandler.sendMessage(msg);
					ToDosCache.isConfigurationReqCompeleted = true;
				}
			} else if (requestType == 61) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = false;
				}
			} else if (requestType == 67) {
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);
				
				if (!isLoggedOut) {
					response.isHandled = false;

					Cache.whatsnewChatRequestResponse = true;
					IUpdateFeedCountListener notifier = Cache.notifier;
					if(notifier!=null){
					    notifier.updateWhatsNewChats();
					}
				}

			} else if (requestType == 51) {
				isLoggedOut = loginPrefs.getBoolean("last_logged_in", true);

				if (!isLoggedOut) {
					response.isHandled = false;
					dismissProgressDialog();
					if(PushService.getPushService()!=null && PushService.getPushService().colleagueDataNotfyListener!=null){
						PushService.getPushService().colleagueDataNotfyListener.gotColleagueDetails();
					}
				}
			} else if (requestType == 31) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = true;
				}
			} else if (requestType == 24) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = false;
				}
			} else if (requestType == 55) {
				if (!loginPrefs.getBoolean("last_logged_in", true)) {
					response.isHandled = true;
				}
			} else if (requestType == 51 || requestType == 263 || requestType == 275) {
				Log.d(logTag, "cacheModified::Cache.gotConvDetailsListener " + Cache.gotConvDetailsListener + requestType);
				IGotConversationDetailsListener gotConvDetailsListener = Cache.gotConvDetailsListener;
				if (gotConvDetailsListener != null) {
					gotConvDetailsListener.gotConversationDetails("");
				}
				if(PushService.getPushService()!=null && PushService.getPushService().colleagueDataNotfyListener!=null){
					PushService.getPushService().colleagueDataNotfyListener.gotColleagueDetails();
				}
			} else if (requestType == 226) {
                // No update prompt for app type 6 or when no update URL is cached.
                if (!(EngageApp.getAppType() == 6) && (Cache.updateUrl != null && !Cache.updateUrl.isEmpty())) {
                    showUpdateDialog(Cache.updateUrl, getString(R.string.greater_version_available));
                }
			} else if (requestType == 495) {
				if (!response.isError) {
					Message msg = mHandler.obtainMessage(2, requestType, 3,
							transaction.mResponse.response.get("data"));
					mHandler.sendMessage(msg);
				}
				ProgressDialogHandler.dismiss(baseIntsance.get(), "5121");
			} else if (requestType == 403) {
				// "mobile_streaming_url" wins over "streaming_url"; an empty value counts as
				// absent.
				HashMap<?, ?> responseData=(HashMap<?, ?>)transaction.mResponse.response.get("data");
				String streaming_url="";
				String conversion_status = "";
				if(responseData !=null){
					
					if(responseData.get("mobile_streaming_url")!=null && !("" + responseData.get("mobile_streaming_url")).isEmpty()){
						streaming_url =("" + responseData.get("mobile_streaming_url"));
					}
					else if(responseData.get("streaming_url")!=null && !("" + responseData.get("streaming_url")).isEmpty())
						streaming_url =("" + responseData.get("streaming_url"));
							
					// String concatenation turns a missing value into "null", which matches
					// neither "Q" nor "I" below.
					conversion_status = "" + responseData.get("convertion_status");
				}
					
				if(!streaming_url.isEmpty()){
					Message video_msg = mHandler.obtainMessage(2, 3, 3);
					mHandler.sendMessage(video_msg);
				}
				else if (conversion_status.equalsIgnoreCase("Q") || conversion_status.equalsIgnoreCase("I")) {
					Message videoMsg;
					SharedPreferences pref = getSharedPreferences(Constants.SETTINGS_SHARED_PREF_NAME, Context.MODE_PRIVATE);
					// Defaults to 1. Value 2 always shows the conversion notice; any other value
					// hides it on feed detail, project wall, feed list and profile screens.
					int preference = pref.getInt("is_auto_play_video",1);

					if(preference == 2) {
						videoMsg = mHandler.obtainMessage(
								-1, 0,
								0, baseIntsance.get().getString(R.string.video_conv_in_progress));
						mHandler.sendMessage(videoMsg);
					}else {
						boolean cross_cache = (this instanceof FeedDetailsView);
						cross_cache = cross_cache || (this instanceof ProjectWallScreen) || (this instanceof BaseFeedListActivity) || (this instanceof ColleagueProfileView);

						if(!cross_cache){
							videoMsg = mHandler.obtainMessage(
									-1, 0,
									0, baseIntsance.get().getString(R.string.video_conv_in_progress));
							mHandler.sendMessage(videoMsg);
						}
					}

					// Set only when the video is still queued or converting.
					isActivityPerformed = true;

				}
			} else if (requestType == 617) {
				showAlertPostDialog(Cache.alertPostID, true);
				response.isHandled = true;
			} else if (requestType == 616) {
				HashMap<String, String> alertInfo = Cache.currentAlertPostDetails;
				if (alertInfo != null && !alertInfo.isEmpty()) {
					showAlertPostDialog(Cache.alertPostID, true);
				}
				response.isHandled = true;
			} else if (requestType == 645){
				if(transaction.mResponse.response.get("data")!=null){
					if(((HashMap<?, ?>)transaction.mResponse.response.get("data")).get("keys")!=null){
						String k_value = (String) ((HashMap<?, ?>)transaction.mResponse.response.get("data")).get("keys");
						// "ab::cd" is stored as K1 "ab" and K2 "cd"; parts after the second are
						// ignored.
						if(k_value!=null && !k_value.isEmpty() && k_value.contains("::")){
							String []str = k_value.split("::");
							//Save in shared preff
							SharedPreferences settingsPref = SettingPreferencesUtility.INSTANCE.get(BaseActivity.getBaseInstance().get());
							SharedPreferences.Editor settingsPrefsEditor = settingsPref.edit();
							settingsPrefsEditor.putString("TRANSLATION_K1",str[0]);
							settingsPrefsEditor.putString("TRANSLATION_K2",str[1]);
							settingsPrefsEditor.apply();
						}
					}

				}
				response.isHandled = true;
			}
		}

		// Types 1, 135 and 251 drop the progress dialog and mark data unavailable; other known
		// types only set failure flags; -1 gets a readable message.
		if (response.isError) {
			if (requestType != 1
					&& requestType != 135
					&& requestType != 251) {
				if (requestType != -1) {
					Cache.setResponseFailureFlags(requestType);
				} else {
					String errorMsg = Utility.handleGotTransactionResposne(getApplicationContext(), transaction);

					if(errorMsg!=null && errorMsg.trim().length()>0) {
						response.isError = true;
						response.errorString = errorMsg;
					}

					dismissProgressDialog();
				}
			} else {
				Log.d(logTag,"cacheModified() : activity " + this + "::"
						+ !UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()));

				dismissProgressDialog();
				Cache.setDataAvailable(false);

				if (requestType == 1
						&& !(BaseActivity.baseIntsance.get() instanceof LoginView)) {
					if (UiUtility.isActivityAlive(BaseActivity.baseIntsance.get())) {
						isActivityPerformed = true;
						// The result is set on this instance while finish() goes to the activity
						// held in baseIntsance; the two can differ.
						this.setResult(1020);
						BaseActivity.baseIntsance.get().finish();

					}
				}
			}
		}

		Log.d(logTag,"cacheModified() : END ");

		return response;
	}

	/**
	 * Runs on a new thread. All deletes share one try, so the first exception skips the rest; the
	 * database is closed before the notifier runs, and the notifier is called off the UI thread.
	 */
	protected void cleanDB() {
		new Thread() {
			@Override
			public void run() {
				Log.d(logTag,"cleanDB() : BEGIN");
				
				SQLiteDatabase db = null;
				try {
					DBManager dbManager = new DBManager(BaseActivity.baseIntsance.get());
					db = dbManager.getWritableDatabase();

					UsersTable.deleteRecord(db);
					CompanyNewsFeedTable.deleteFeeds(db, true);
					// Projects are loaded into the cache here, not deleted.
					ProjectsTable.loadToCache(db);
					DownloadedAttachmentTable.deleteAttachments(db);
					ReminderWidgetTable.deleteReminderNotifications(db);
					MAConversationTable.deleteRecord(db);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (db != null && db.isOpen())
						db.close();
				}
				Log.d(logTag,"cleanDB()  backgroundDBProcessNotifier3  "+backgroundDBProcessNotifier);
				if(backgroundDBProcessNotifier!=null){
					backgroundDBProcessNotifier.onBackgroundDBProcessCompleted();
					unRegisterBackgroundDBProcess();
				}
				Log.d(logTag,"cleanDB() : END");
			}
		}.start();
	}
	
	/**
	 * The dialog is dismissed only while the referenced activity is alive, and the named progress
	 * dialog only while the fragment manager is not destroyed.
	 */
	public void dismissProgressDialog() {
		
		if(progressDialog_new != null && UiUtility.isActivityAlive(BaseActivity.baseIntsance.get()))
			progressDialog_new.dismiss();	
		
		if(getSupportFragmentManager() != null && !getSupportFragmentManager().isDestroyed()){
			ProgressDialogHandler.dismiss(BaseActivity.baseIntsance.get(), "IMPLICIT_LOGGING");
		}
	}
	
	public void clearDataOnDeviceWipeOutPending() throws Exception{
		
		// Without a session id this only logs. commit() writes synchronously, so the wiped flag is
		// stored before caches are cleared and the login screen opens.
		if(Engage.sessionId != null) {
			Log.d(logTag,"clearDataOnDeviceWipeOutPending() : BEGIN");
			TransactionQManager.getInstance().clearAllTransactions();
			SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(BaseActivity.baseIntsance.get());
			SharedPreferences.Editor prefEditor = pref.edit();
			prefEditor.putBoolean("device_wiped_out", true);
			prefEditor.commit();
			
			Cache.imageProcessor.clear();
			Cache.clear();
			TaskCache.clear();
			DocsCache.getInstance().clearAll();

			if(PushService.getPushService()!=null)
				PushService.getPushService().stopPushListener();

			showLoginScreenUI();
				
		}
		Log.d(logTag,"clearDataOnDeviceWipeOutPending() : END");
	}

	/**
	 * Both fields are nulled after cancelling, so repeated calls do nothing.
	 */
	public void cancelLogoutTask() {
		if (logoutTask != null) {
			Log.d("BaseActivity", "cancelLogoutTask() cancel logoutTask");
			logoutTask.cancel();
			logoutTask = null;
		}
		if(logoutTimer!=null) {
			// purge() drops cancelled tasks from the queue before the timer itself is stopped.
			logoutTimer.purge();
			logoutTimer.cancel();
			logoutTimer = null;
		}
	}
	
	LogoutTask logoutTask;
	Timer logoutTimer;
	
	public void exitApp() {
		SharedPreferences pref = PulsePreferencesUtility.INSTANCE.get(baseIntsance.get());
		SharedPreferences.Editor prefEditor = pref.edit();

		Log.d("DashBoardView", "exitApp() - setting LOGGEDOUT false");
		// Stored with commit() so the flag is on disk before the activity finishes; the response
		// branches above act on this false value.
		prefEditor.putBoolean("last_logged_in", false);
		prefEditor.commit();

		isActivityPerformed = true;
		if (dialog != null)
			dialog.dismiss();

		stopAutoRefreshThread();

		// Reset so pending refresh requests are not treated as unsent after exit.
		Cache.refreshFeedsRequestNotSent = false;
		Cache.refreshUnreadFeedsRequestNotSent = false;

		finish();
	}

	protected boolean canAddPlayer() {
		return !(baseIntsance.get() instanceof ProjectDetailsView);
	}

	public void cleanPlayerBottom() {
		// The bar is removed only when no audio player exists.
		if ( AudioExoService.Companion.getPlayer() == null) {
			View view = this.findViewById(R.id.exoPlayer);
			if (view != null) {
				final RelativeLayout parentView = (RelativeLayout) view.getParent();
				if (parentView != null) {
					// collapse the player view, then remove it from its parent
					Animation animation = new ExpandCollapseAnimation(view, getResources().getInteger(android.R.integer.config_longAnimTime), 1, baseIntsance.get());
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							parentView.removeView(view);
							// Once the view is gone, a ProjectDetailsView parent gets its compose
							// button margin reset to 10dp.
							if (BaseActivity.baseIntsance.get().getParent() != null &&  BaseActivity.baseIntsance.get().getParent() instanceof ProjectDetailsView) {
								RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)  BaseActivity.baseIntsance.get().getParent().findViewById(R.id.compose_btn).getLayoutParams();
								params.bottomMargin = UiUtility.dpToPx(BaseActivity.baseIntsance.get(), 10.0F);
							}
						}
					});
					view.startAnimation(animation);
				}
			}
		}
	}

	/**
	 * Resources come from the app instance whenever it is reachable; otherwise the call is passed
	 * to the activity held in baseIntsance.
	 */
	@Override
	public Resources getResources() {
		if (getPackageName().equals("com.ms.engage")) {
			if (EngageApp.baseAppIntsance != null && EngageApp.baseAppIntsance.get() != null) {
				return EngageApp.baseAppIntsance.get().getLocalResObject(super.getResources());
			}
		}
		if (EngageApp.baseAppIntsance != null && EngageApp.baseAppIntsance.get() != null) {
			return EngageApp.baseAppIntsance.get().getLocalResObject(super.getResources());
		} else {
			return baseIntsance.get().getResources();
		}
	}

}
