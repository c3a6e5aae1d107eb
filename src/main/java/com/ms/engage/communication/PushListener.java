/*
 * Keeps one process-wide WebSocket to a push server, subscribes the signed-in user and passes
 * every incoming text or binary frame as a string to the registered IPushListener. The configuring
 * getInstance overload stores credentials, host and port in static fields and picks wss or ws. It
 * then either creates the singleton, whose constructor runs connect on a background thread, or
 * reconnects the existing one. On open the socket sends the subscribe request and starts the
 * heartbeat; on close or failure socketCleanup tears it down and reports reconnecting, unreachable
 * or disconnected. closeConnection and socketCleanup clear the singleton so the next getInstance
 * builds a new one.
 */
package com.ms.engage.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.R;
import com.ms.engage.callback.IPushListener;
import com.ms.engage.callback.ISocketStateChanged;
import com.ms.engage.model.Transaction;
import com.ms.engage.processor.EngageHeartbeatProcessor;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Runnable only so the constructor can run connect on its own thread; run has no loop, so each
 * such thread makes a single connection attempt.
 */
public class PushListener implements Runnable {

	/**
	 * Connection settings written by the configuring getInstance; being static they outlive any
	 * one instance and are reused by every later connect.
	 */
	private static String pushUrl;
	private static String userId;
	private static int pushPort;
	private static String companyId;
	private static String authToken;
	/**
	 * Replaced in the constructor through Utility.getTag, so logs from the static getInstance
	 * calls before the first instance use this value.
	 */
	private static String logTag = "PL";

	/**
	 * Held softly; listenerRef.get() is called for every incoming frame and serviceRef.get()
	 * inside the configuring getInstance and the constructor.
	 */
	private static SoftReference<IPushListener> listenerRef;
	private static PushListener instance;
	private static SoftReference<PushService> serviceRef;
	public static ISocketStateChanged socketStateChangedListener;
	/**
	 * Set only when connect's setup throws while the network is connected; socketCleanup then
	 * leaves keepReading and the subscription flag untouched.
	 */
	private boolean retryWithinThread;
	/**
	 * Counts connect attempts since the last successful open; onOpen, cleanupFlags,
	 * closeConnection and the give-up branch of socketCleanup reset it to 0.
	 */
	private static int retryCount;
	/**
	 * Chooses the wss or ws scheme in connect; cleared by setSecure(false), closeConnection and
	 * fallbackToUnsecure.
	 */
	private static boolean secureEnabled;
	private static boolean socketOpen;
	public EngageHeartbeatProcessor heartbeatProcessor;
	/**
	 * The live socket or null; every send path skips writing when it is null but still reports
	 * success.
	 */
	private WebSocket webSocket = null;
	/**
	 * Subscribe request built by connect, sent in onOpen and handed to socketNotReachable when
	 * socketCleanup gives up.
	 */
	String initialRequest;

	SharedPreferences preferences;

	/**
	 * connect only builds a socket while this is true; closeConnection and socketCleanup clear it,
	 * and the configuring getInstance sets it again before reconnecting.
	 */
	boolean keepReading = true;



	/**
	 * Reads serviceRef, so the configuring getInstance must have stored it first; connect runs
	 * once on a minimum-priority thread.
	 */
	private PushListener() {
		logTag = Utility.getTag(serviceRef.get(), "PushListener", "PL");

		Thread pushThread = new Thread(this);
		pushThread.setPriority(Thread.MIN_PRIORITY);
		pushThread.start();
	}

	/**
	 * Returns the current singleton without creating one; null before configuration and after
	 * closeConnection or socketCleanup have cleared it.
	 */
	public static synchronized PushListener getInstance() {
			Log.d(logTag, "getInstance " + instance);
		return instance;
	}

	/**
	 * The port arrives as post. Settings are stored before instance is checked so that
	 * reconnecting an existing instance uses the new credentials and endpoint.
	 */
	public static synchronized PushListener getInstance(final IPushListener listener, final String auth_token,
			final String user_id, final String companyId, final String url, final int post,
			final SoftReference<PushService> service, ISocketStateChanged ISocketStateChangedListener_) {
		PushListener.listenerRef = new SoftReference<>(listener);
		PushListener.authToken = auth_token;
		PushListener.userId = user_id;
		PushListener.companyId = companyId;
		PushListener.serviceRef = service;
		PushListener.pushUrl = url;
		PushListener.pushPort = post;
		socketStateChangedListener = ISocketStateChangedListener_;
			Log.d(logTag, "_instance " + instance);
		socketStateChangedListener = ISocketStateChangedListener_;
		String secured = PulsePreferencesUtility.INSTANCE.get(serviceRef.get()).getString("push_secondary_url", "");
		Log.w(logTag, "secure checked " + secured);
		Log.w(logTag, "secure flag value  " + secureEnabled);

		// Example: a non-empty push_secondary_url preference with secureEnabled false turns wss
		// on; otherwise the isTeamHealthApp boolean resource can also turn it on. Nothing here
		// sets it back to false.
		if (!secured.isEmpty() && !secureEnabled) {
			secureEnabled = true;
			Log.w(logTag, "secure updated " + secureEnabled);
		} else {
			if (serviceRef.get().getResources().getBoolean(R.bool.isTeamHealthApp)) {
				secureEnabled = true;
			}
		}
		Log.w(logTag, "secure on create" + secureEnabled);
		// The first call connects on the new thread; later calls re-arm keepReading and run
		// connect on the caller's thread, since connect does nothing while keepReading is false.
		if (instance == null) {
			instance = new PushListener();
		} else {
			instance.keepReading = true;
			instance.connect();
		}
		return instance;
	}

	/**
	 * Synchronized on the instance, so a reconnect waits for any attempt still inside it. The
	 * socket opens asynchronously, so the outcome arrives through the listener callbacks rather
	 * than from this method.
	 */
	private synchronized void connect() {
			Log.d(logTag, instance + " socket connect() - begin" + socketStateChangedListener);
		// Preferences come from the current activity when one is alive, else from the push
		// service; they are read at the end for last_logged_in.
		if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) {
			preferences = PulsePreferencesUtility.INSTANCE.get(BaseActivity.baseIntsance.get());
		} else if (PushService.getPushService() != null) {
			preferences = PulsePreferencesUtility.INSTANCE.get(PushService.getPushService());
		}

		// Every attempt, including the first, reports a disconnected then connecting transition.
		if(socketStateChangedListener != null) {
			socketStateChangedListener.resetStatus(3, 3);
			socketStateChangedListener.socketDisconnected();
			socketStateChangedListener.socketConnecting();
		}

		if (!Cache.isHTTPFallback && PushService.getPushService() != null) {
			PushService.getPushService().startMessageStatusChecking();
		}

		if (keepReading) {
			retryWithinThread = false;

			try {

					Log.d(logTag, instance + " connect() - url :: " + pushUrl);
					Log.d(logTag, instance + " connect() - pushPort :: " + pushPort);
					Log.w(logTag, "connect() Device ID:" + Utility.getDeviceId(PushService.getPushService()));
					Log.w(logTag, "connect() Device token:" + Utility.getDeviceToken(PushService.getPushService()));

					Log.w(logTag, "pt" + pushPort);
					Log.w(logTag, "secure" + secureEnabled);

				if (pushUrl != null && pushUrl.trim().length() > 0) {
					// Request type 4 carries the subscribe fields; the last is "true" only when
					// neither Cache.isLoginReqSend nor Cache.isPushSubscribedSuccessfully is set,
					// e.g. isLoginReqSend true gives "false". Clearing isLoginReqSend afterwards
					// makes the next attempt send "true" unless a subscribe has succeeded.
					initialRequest = RequestEncoder.getInstance().encode(4, new String[] { companyId, userId, authToken,
							Utility.getDeviceId(PushService.getPushService()), Utility.getDeviceToken(PushService.getPushService()), Utility.getAppID(),
							EngageApp.supportTypingIndicator?"true":"false",
							EngageApp.supportHyperRealTimeIndicator?"true":"false",
							Utility.getAppVersion(PushService.getPushService()),
							Cache.isLoginReqSend || Cache.isPushSubscribedSuccessfully?"false":"true"});
					Cache.isLoginReqSend = false;

					// Incremented before the socket opens and reset in onOpen, so it counts
					// consecutive attempts that never opened.
					retryCount++;

					Log.w(logTag, "retry " + retryCount);
					try
					{
						Request request = new Request.Builder().
								url((secureEnabled ? "wss://" : "ws://") + pushUrl + ":" + pushPort).
								build();
						// A new client is built for every attempt with 60-second read and write
						// timeouts; evictAll empties its connection pool first.
						OkHttpClient client = new OkHttpClient.Builder()
								.retryOnConnectionFailure(true)
								.readTimeout(60,TimeUnit.SECONDS)
								.writeTimeout(60,TimeUnit.SECONDS)
								.build();
						client.connectionPool().evictAll();
						WebSocketListener webSocketListener = new WebSocketListener() {
							@Override
							public void onOpen(@NonNull WebSocket webSocket, @NonNull Response response) {
								Log.d("PushListener", "onOpen: ");

								// The subscribe request is written on every open, built fresh by
								// the connect call that created this socket.
								webSocket.send(initialRequest);
								if (BaseActivity.getBaseInstance() != null && BaseActivity.getBaseInstance().get() != null) {
									((BaseActivity) BaseActivity.getBaseInstance().get()).dismissProgressDialog();
								}

								Log.d(logTag, instance + " connect socket() - Written sub request to Socket. Now waiting for push !!!  ");
								Log.d(logTag, instance + " connect socket () - keepReading 1 :: " + keepReading);

								// The heartbeat is started only when the push service exists;
								// socketCleanup and closeConnection stop it.
								if (PushService.getPushService() != null) {
									heartbeatProcessor = PushService.getPushService().getHeartbeatProcessor();
									heartbeatProcessor.startScheduledHeartbeat();
								}

								Log.d(logTag, instance + " connect socket() - keepReading 2 :: " + keepReading);
								Log.d(logTag, " socket() connected - socketStateChangedListener:: " + socketStateChangedListener);

								// A successful open leaves HTTP fallback and marks the
								// subscription, which also makes the next subscribe request's last
								// field "false".
								Cache.isHTTPFallback = false;
								Cache.isPushSubscribedSuccessfully = true;

								if (PushService.getPushService() != null) {
									PushService.getPushService().stopUnreadConvPollStatusChecking();
								}

								socketOpen = true;
								retryCount = 0;

								// The connected notice is sent 100 ms later on a one-shot Timer
								// that cancels itself; without a state listener the activity's
								// socket message is hidden instead.
								final Timer connectedTimer = new Timer();
								connectedTimer.schedule(new TimerTask() {
									@Override
									public void run() {
										connectedTimer.cancel();
										if (socketStateChangedListener != null) {
											socketStateChangedListener.socketConnected();
										} else if (BaseActivity.getBaseInstance() != null && BaseActivity.baseIntsance.get() != null) {
											BaseActivity.baseIntsance.get().hideSocketNotifMessage();
										}
									}
								}, 100);
							}

							@Override
							public void onClosed(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
								Log.d("PushListener", "onClosed: " + code);
								socketCleanup();
							}

							@Override
							public void onClosing(@NonNull WebSocket webSocket, int code, @NonNull String reason) {
								Log.d("PushListener", "onClosing: " + code);
							}

							@Override
							public void onFailure(@NonNull WebSocket webSocket, @NonNull Throwable t, @Nullable Response response) {
								Log.w("PushListener", "onFailure1: "+t.getMessage());
								t.printStackTrace();
								Log.w("PushListener", "onFailure2: "+t.getLocalizedMessage());
								if (response != null) {
									Log.w("PushListener", "response: " + (response.body()!=null?String.valueOf(response.body()):String.valueOf(response.code())));
									response.close();
								}

								// A secure socket that never opened is not retried over the unsecure port
								Log.d("PushListener", "onFailure socketCleanup: ");
								socketCleanup();
							}

							@Override
							public void onMessage(@NonNull WebSocket webSocket, @NonNull String text) {
								Log.d("PushListener", "onMessage: " + text);
								// Frames go straight to the listener on the OkHttp reader thread.
								listenerRef.get().gotRawIM(text);
							}

							@Override
							public void onMessage(@NonNull WebSocket webSocket, @NonNull ByteString bytes) {
								// Binary frames are decoded as UTF-8 and handled like text frames.
								String text = bytes.utf8();
								Log.d("PushListener", "onMessage: " + text);
								listenerRef.get().gotRawIM(text);
							}

						};
						webSocket = client.newWebSocket(request, webSocketListener);

						// The handshake is already queued, so shutting down this client's
						// dispatcher executor only stops it taking new calls.
						client.dispatcher().executorService().shutdown();
					}catch (Exception exception){
						Log.d("PushListener","socket create issue");
						exception.printStackTrace();
					}

				} else {
						Log.d(logTag, instance + " Empty URL");
						Log.w(logTag, "pu" + pushUrl);
				}
			} catch (Exception ioe) {
				Log.e(logTag, "ioe");
				ioe.printStackTrace();

				if (!isNetworkConnected()) {
					retryWithinThread = false;
					Log.e(logTag, "No Network");
				} else {
					Log.e(logTag, "retry true");
					retryWithinThread = true;

					if(socketStateChangedListener != null) {
						socketStateChangedListener.resetStatus(3, -1);
						socketStateChangedListener.socketConnecting();
					}

					try {
						Thread.sleep(3000);
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}

					if(socketStateChangedListener != null) {
						socketStateChangedListener.socketConnecting();
					}
				}
			} catch (Throwable th) {
				Log.e(logTag, "thr");
				th.printStackTrace();
				if(socketStateChangedListener != null) {
					socketStateChangedListener.resetStatus(-1, -1);
				}
			} 
			finally {

					Log.d(logTag, instance + " connect() -finally--- isRetryWithinThread = " + retryWithinThread);
			}

		}

		// last_logged_in defaults to true, so unless it is stored as false the singleton is
		// dropped right after the attempt starts; getInstance() then returns null even if the
		// socket later opens.
		if (preferences.getBoolean("last_logged_in", true)) {
			instance = null;
		}
	}

	/**
	 * False when the service reference is gone, there is no active network, or the active network
	 * is not connected.
	 */
	private boolean isNetworkConnected() {
		boolean connected = false;
		if (serviceRef == null || serviceRef.get() == null)
			return false;

		ConnectivityManager cm = (ConnectivityManager) serviceRef.get().getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();

		if (info == null) {
			Log.w(logTag, "Network negative");
			connected = false;
		} else {
			if (info.isConnected()) {
					Log.d(logTag,
							instance + " NetworkInfo :: info.isConnectedOrConnecting() :: " + info.isConnected());
				Log.w(logTag, "Network possitive");
				connected = true;
			} else {
				Log.w(logTag, "Network negative");
			}
		}

		return connected;
	}

	/**
	 * Reads the unsecure port from socket_uri only when Engage.unsecurePushPort is 0, then clears
	 * the secure flag, tells the push service and takes host and port from Engage for the next
	 * connect.
	 */
	private void fallbackToUnsecure(SharedPreferences preferences) {
		Log.w(logTag, "Switching to UN-SECURE");

		if (Engage.unsecurePushPort == 0) {
			String v = preferences.getString("socket_uri", "");
			KUtility.INSTANCE.updateUnSecuredPort(v);
		}

		secureEnabled = false;
		if (PushService.getPushService() != null) {
			PushService.getPushService().switchToUnsecure();
		}

		pushUrl = Engage.pushUrl;
		pushPort = Engage.pushPort;
	}

	/**
	 * Affects only the scheme chosen by the next connect.
	 */
	public static void setSecure(boolean secured) {
		PushListener.secureEnabled = secured;
	}

	/**
	 * Resetting the attempt count makes socketCleanup report reconnecting again instead of giving
	 * up.
	 */
	public void cleanupFlags() {
		retryCount = 0;
	}

	/**
	 * orderlyClose selects the request code and is also sent as a field. The request is queued
	 * before close(1000), so OkHttp sends it ahead of the close frame.
	 */
	public void closeConnection(boolean orderlyClose) {
		Log.w(logTag, instance + " closeConnection() - begin" + orderlyClose);

		Cache.isPushSubscribedSuccessfully = false;

		if (socketStateChangedListener != null) {
			socketStateChangedListener.resetStatus(-1, -1);
		} else {
				Log.d(logTag, " close Socket Connection() socketDisconnected socketStateChangedListener::");
		}

		try {
			if (this.webSocket != null) {
				// 293 is the logout request, 5 only unsubscribes
				int unsubscribeCode = 5;
				if (orderlyClose) {
					unsubscribeCode = 293;
				}
				// Whether notifications are enabled is read from EngageApp.baseAppIntsance and
				// sent with the request.
				final NotificationManagerCompat notificationManager = NotificationManagerCompat.from(EngageApp.baseAppIntsance.get());
				boolean isNotificationEnabled = notificationManager.areNotificationsEnabled();
				String senddata = RequestEncoder.getInstance().encode(unsubscribeCode, new String[] { companyId,
						userId, authToken, Utility.getDeviceId(PushService.getPushService()),
						Utility.getDeviceToken(PushService.getPushService()), "" + orderlyClose, Utility.getAppID(), Utility.getAppVersion(PushService.getPushService()),String.valueOf(isNotificationEnabled),"true" });
				// These Cache values let socketCleanup, when the close later completes, send the
				// logout request once for code 293.
				Cache.unsubRequestType = unsubscribeCode;

				Log.d(logTag, instance + " closeConnection() writting req");
				webSocket.send(senddata);
				webSocket.close(1000, "");
				webSocket = null;
				Cache.unsubOverSocketSent = true;

					Log.d(logTag, instance + " closeConnection() closed OS");
			}
			if (PushService.getPushService() != null) {
				PushService.getPushService().stopMessageStatusChecking();
			}

		} catch (Throwable th) {
			th.printStackTrace();
			Cache.unsubOverSocketSent = false;
			Log.e(logTag, "thr");
		} finally {
			// Runs whether or not the send worked. Every connection flag is reset and the
			// singleton dropped, so only the configuring getInstance can reconnect.
			retryCount = 0;
			secureEnabled = false;
			socketOpen = false;
			keepReading = false;
			retryWithinThread = false;
			try {
				if(heartbeatProcessor!=null)
					heartbeatProcessor.stopScheduledHeartbeat();
				heartbeatProcessor = null;

				if (webSocket != null) {
					webSocket.cancel();

					webSocket = null;
				}
			} catch (Throwable th) {
				th.printStackTrace();
				Log.e(logTag, "thr");
			}

			instance = null;
		}

			Log.d(logTag, " closeConnection() - end ");
	}

	/**
	 * Reports the keepReading intent flag, not whether the socket is actually open.
	 */
	public boolean isConnectionON() {
		return keepReading;
	}

	@Override
	public void run() {
		connect();
	}

	/**
	 * Returns true whenever no exception is thrown, including when there is no socket and nothing
	 * is written. For type 12 an analytics event is chosen by requestParam[3], "chat" or
	 * otherwise. A message in extraInfo gets ackStatus 4 unless the type is 688.
	 */
	public boolean sendRequest(Transaction requestTransaction) {
			Log.d(logTag, "sendRequest() - begin " + requestTransaction);
		String encodedString = RequestEncoder.getInstance().encode(requestTransaction.requestType, requestTransaction.requestParam);
		boolean retVal = false;

		try {
			if (this.webSocket != null) {
				webSocket.send(encodedString);

					Log.d(logTag, "sendRequest() - request written ");

				// Any successful write clears the shared heartbeat timestamp.
				EngageHeartbeatProcessor.lastHeartbeatSentAt = 0;

				if (requestTransaction.requestType == 12) {
					AnalyticsUtility.sendEventOnScreen(requestTransaction.requestParam[3] != null && requestTransaction.requestParam[3].equals("chat") ? "a_coworker_conversation" : "a_team_conversation", "conversation", "messages_stats", "send_msg_count");
				}

					Log.d(logTag, "sendRequest() - request flushed ");

				if (requestTransaction.extraInfo != null && requestTransaction.requestType != 688) {
					((EngageMMessage) requestTransaction.extraInfo).ackStatus = 4;

						Log.d(logTag, "sendRequest() - ((EngageMMessage) transaction.extraInfo).ackStatus " + ((EngageMMessage) requestTransaction.extraInfo).ackStatus);

				}
			} else {
				// With no socket a type 12 request gets IM_ACK 1 in its response map, as it does
				// when an exception is caught below.
				if (requestTransaction.requestType == 12) {
					requestTransaction.mResponse.response.put("IM_ACK", 1);
				}
			}
			retVal = true;
		} catch (Exception soe) {
			soe.printStackTrace();
			Log.e(logTag, "soe");
			if (requestTransaction.requestType == 12) {
				requestTransaction.mResponse.response.put("IM_ACK", 1);
			}
			try {
				// The socket is closed normally and dropped; its onClosed callback then runs
				// socketCleanup.
				if (webSocket != null) {
					webSocket.close(1000, "");

					webSocket = null;
				}
			} catch (Throwable th) {
				th.printStackTrace();
			}
		} catch (Throwable th) {
			Log.d(logTag, instance + " sendRequest() -  " + th.getMessage());
			Log.e(logTag, "th");
			th.printStackTrace();
			if (requestTransaction.requestType == 12) {
				requestTransaction.mResponse.response.put("IM_ACK", 1);
			}
			try {
				if (webSocket != null) {
					webSocket.close(1000, "");

					webSocket = null;
				}
			} catch (Throwable th_) {
				th_.printStackTrace();
			}
		}

			Log.d(logTag, "sendRequest() - end ");
		return retVal;
	}

	/**
	 * Bytes are sent as a UTF-8 text frame; the return follows the same rule as the Transaction
	 * overload.
	 */
	public boolean sendRequest(byte[] requestToSend) {
			Log.d(logTag, "sendRequest() - begin ");
		boolean retVal = false;
		try {
			if (this.webSocket != null) {
				webSocket.send((new String(requestToSend, StandardCharsets.UTF_8)));

					Log.d(logTag, "sendRequest() - request written ");

				EngageHeartbeatProcessor.lastHeartbeatSentAt = 0;

					Log.d(logTag, "sendRequest() - request flushed ");
			}
			retVal = true;
		} catch (Exception soe) {
			soe.printStackTrace();
			Log.e(logTag, "soe");
			try {
				if (webSocket != null) {
					webSocket.close(1000, "");
					webSocket = null;
				}
			} catch (Throwable th) {
				th.printStackTrace();
			}
		} catch (Throwable th) {
			Log.e(logTag, "th");
			th.printStackTrace();
			try {
				if (webSocket != null) {
					webSocket.close(1000, "");
					webSocket = null;
				}
			} catch (Throwable th_) {
				th_.printStackTrace();
			}
		}

			Log.d(logTag, "sendRequest() - end ");
		return retVal;
	}


	/**
	 * Called from onClosed and onFailure on the OkHttp thread; preferences are read from
	 * BaseActivity.baseIntsance, so an activity reference is required.
	 */
	public void socketCleanup() {
		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(BaseActivity.baseIntsance.get());
		if (!retryWithinThread) {
			keepReading = false;
			Cache.isPushSubscribedSuccessfully = false;
		}
		Log.d(logTag, instance + " connect() -finally--- keepReading = " + keepReading);
		Log.d(logTag, "at instance " + instance);
		if (webSocket != null) {
			try {
				webSocket.cancel();

				Log.d(logTag, instance + " connect() - Socket Closed at instance " + instance);

				webSocket = null;
			} catch (Throwable th) {
				th.printStackTrace();
			}
		}
		if (heartbeatProcessor != null) {
			heartbeatProcessor.stopScheduledHeartbeat();
			Log.e(logTag, "heartbeat stopped");
		}
		heartbeatProcessor = null;
		Log.e(logTag, "socketStateChangedListener--- " + socketStateChangedListener);
		Log.d(logTag, "socket finally DISCONNECTED " + socketStateChangedListener + "::" + webSocket + "::" + instance + " ::" + retryCount + secureEnabled);
		boolean isBgJobTriggered = false;
		// isBGJobTriggered is read only when an activity is alive; when it is true, status
		// reporting and logout are skipped and only the singleton is cleared.
		if (BaseActivity.getBaseInstance() != null && BaseActivity.baseIntsance.get() != null) {
			isBgJobTriggered = preferences.getBoolean("isBGJobTriggered", false);
		}
		Log.e(logTag, "isBgJobTriggered " + isBgJobTriggered);

		if (!isBgJobTriggered) {
			socketOpen = false;

					Log.d(logTag, "retry " + retryCount + " isSecure " + secureEnabled + " Cache.isHTTPFallback " + Cache.isHTTPFallback);
				// Example: retryCount 1 reports reconnecting; at 2 or more the attempt gives up,
				// reporting socketNotReachable with the subscribe request for app type 6 with a
				// network, otherwise socketDisconnected, and resets the counter and flags. Nothing
				// here starts a new connect.
				if (retryCount < 2) {
					if(socketStateChangedListener != null) {
						socketStateChangedListener.resetStatus(3, -1);
						socketStateChangedListener.socketConnecting();
					}
				} else {

					if (EngageApp.getAppType() == 6 && Utility.isNetworkAvailable(EngageApp.baseAppIntsance.get().getApplicationContext())) {
						if (BaseActivity.getBaseInstance() != null && BaseActivity.baseIntsance.get() != null) {
							BaseActivity.baseIntsance.get().hideSocketNotifMessage();
						}
						socketOpen = false;
						keepReading = false;
						retryWithinThread = false;
						retryCount = 0;

						if(socketStateChangedListener != null) {
							socketStateChangedListener.socketNotReachable(initialRequest);
						}
					} else {
						socketOpen = false;
						keepReading = false;
						retryWithinThread = false;
						retryCount = 0;

						if(socketStateChangedListener != null) {
							socketStateChangedListener.socketDisconnected();
						}
					}
				}

			boolean isDeviceWipedOut = preferences.getBoolean("device_wiped_out", false);
			boolean isDeviceDisabled = preferences.getBoolean("device_disabled", false);
			boolean isLastLoggedIn = preferences.getBoolean("last_logged_in", true);

				Log.d(logTag, "Cache.unsubOverSocketSent " + Cache.unsubOverSocketSent);
				Log.d(logTag, "Cache.unsubRequestType " + Cache.unsubRequestType);

			// The logout request goes out only after a 293 unsubscribe was sent over the socket,
			// the device is neither disabled nor wiped, and last_logged_in is false; clearing the
			// flag stops it firing twice.
			if (!isDeviceDisabled && !isDeviceWipedOut && !isLastLoggedIn) {
				if (Cache.unsubOverSocketSent && Cache.unsubRequestType == 293) {
					if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null) {
							Log.w(logTag, "Logout :: Cache.unsubRequestType " + Cache.unsubRequestType);
						BaseActivity.baseIntsance.get().sendLogoutRequest();

						Cache.unsubOverSocketSent = false;
					}
				}
			}
		}
		// The singleton is cleared on every path.
		instance = null;
	}

	/**
	 * Uses request type 36 and returns true even when there is no socket; on an exception the
	 * socket is cancelled at once rather than closed, and false is returned.
	 */
	public boolean updatePresence(String[] presenceParams) {
			Log.d(logTag, instance + " updatePresence() - begin");
		boolean retVal = false;

		try {
			String encodedString = RequestEncoder.getInstance().encode(36, presenceParams);

				Log.d(logTag, instance + " updatePresence() writting req");

			if (this.webSocket != null) {
				webSocket.send(encodedString);

				EngageHeartbeatProcessor.lastHeartbeatSentAt = 0;
			}

			retVal = true;
		} catch (Throwable th) {
			th.printStackTrace();
			Log.e(logTag, "thr");
			try {
				if (this.webSocket != null) {
					webSocket.cancel();
					webSocket = null;
				}

			} catch (Throwable th_) {
				Log.e(logTag, "thr");
			}
			retVal = false;
		}

			Log.d(logTag, "updatePresence() - end");
		return retVal;
	}
}
