package com.ms.engage.communication;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.util.HashMap;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.IHttpTransactionListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The shared response handler (Cache.responseHandler). It gets every answered request on the
 * queue thread, deals with a lost session and hands the transaction to its listener's
 * cacheModified on the main thread.
 * A lost session ("CO" INVALID_SESSION) runs DeviceDisabledLogoutTask (at most once a minute),
 * which logs in again (its answer is kept here with Utility.handleLoginResponse), or logs out once
 * the device was reported disabled; the response reaches
 * the listener as handled, so that screens show no error for it.
 */
public class HttpResponseHandler implements IHttpTransactionListener {

	public static final String TAG = "HttpResponseHandler";

	/** The session was found gone; set before DeviceDisabledLogoutTask runs. */
	public boolean sessionExpired;
	/** The server has disabled this device. */
	public boolean deviceDisabled;
	private long lastSessionTask;
	/** login sent the stored credentials and its answer has not come yet. */
	private boolean loginAgainSent;

	private Handler mainHandler;

	public IHttpTransactionListener getIHttpTransactionListener() {
		return this;
	}

	@Override
	public void gotResponse(final MTransaction transaction) {
		MResponse mResponse = transaction.mResponse;
		HashMap<String, Object> map = mResponse.response;
		Object code = map != null ? map.get("CO") : null;
		Log.d(TAG, "gotResponse() type " + transaction.requestType + " error " + mResponse.isError + " code " + code);

		Context context = TransactionQManager.getInstance().getContext();
		synchronized (this) {
			if (mainHandler == null)
				mainHandler = new Handler(Looper.getMainLooper());
			checkSession(transaction, code, context);
		}

		final ICacheModifiedListener listener = transaction.cacheModifiedListener;
		if (listener != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					listener.cacheModified(transaction);
				}
			});
		}
	}

	private void checkSession(MTransaction transaction, Object code, Context context) {
		MResponse mResponse = transaction.mResponse;
		if ((transaction.requestType == 1 || transaction.requestType == 251) && !mResponse.isError)
			deviceDisabled = false;
		if (transaction.requestType == 1 && loginAgainSent) {
			// The answer to login below: the new session is kept as a login screen keeps it
			loginAgainSent = false;
			if (!mResponse.isError && context != null) {
				sessionExpired = false;
				final HashMap<String, Object> reply = mResponse.response;
				final ICacheModifiedListener listener = transaction.cacheModifiedListener;
				// kept in the settings of the screen that asked, as its login screen would; not once the device was
				// wiped meanwhile (after a wipe the user signs in with the password)
				final Context app = listener instanceof Context ? ((Context) listener).getApplicationContext() : context;
				mainHandler.post(() -> {
					if (!PulsePreferencesUtility.INSTANCE.get(app).getBoolean("device_wiped_out", false))
						Utility.handleLoginResponse(app, reply, listener);
				});
			} else if (mResponse.response != null && mResponse.response.get("access") instanceof HashMap && context != null) {
				// refused for the device's access status: a wiped device drops its data, a disabled one logs out, as their
				// pushes do (the session is gone already); both end on the login screen
				final String status = "" + ((HashMap<?, ?>) mResponse.response.get("access")).get("status");
				if (status.equalsIgnoreCase("WO") || status.equalsIgnoreCase("WP"))
					mainHandler.post(() -> Utility.clearDataOnDeviceWipeoutWithApi(context, this, status));
				else
					mainHandler.post(() -> Utility.logoutOnDeviceDisabledWithApi(context, this, status));
			}
		}
		if ("INVALID_SESSION".equals(code) && context != null) {
			mResponse.isHandled = true;
			mResponse.errorString = "";
			// One login a minute, however many requests find the session gone
			long now = System.currentTimeMillis();
			if (now - lastSessionTask > 60000L) {
				lastSessionTask = now;
				sessionExpired = true;
				SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(context);
				mainHandler.post(new DeviceDisabledLogoutTask(this, transaction, preferences));
			}
		} else if ("DEVICE_DISABLED".equals(code)) {
			deviceDisabled = true;
		}
	}

	/**
	 * Logs in again with the stored credentials; the answer goes to listener.
	 */
	public void login(Context context, ICacheModifiedListener listener, FragmentActivity activity) {
		SharedPreferences preferences = PulsePreferencesUtility.INSTANCE.get(context);
		Log.w(TAG, "login() again for " + activity);
		loginAgainSent = true;
		RequestUtility.sendLoginRequest(listener, context, preferences.getString("login_id", ""),
				EncryptDecryptUtility.getDecryptedValue("password_key", preferences.getString("pwd", ""), context));
	}
}
