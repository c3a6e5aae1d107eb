/*
 * Handles a server response after a lost session or a disabled device, driven by the handler's
 * sessionExpired and deviceDisabled flags and by the type of the transaction's
 * cacheModifiedListener. If the session expired and the device is not disabled, the task tries to
 * recover. For a Service listener on three request types, it logs out and then either shows the
 * login screen or stops the background job, depending on the stored isMinimized flag. In the other
 * recovery cases it stops the push listener, and for a FragmentActivity it clears the stored
 * session and starts a new login. Every other flag combination only runs the device-disabled
 * logout.
 */
package com.ms.engage.communication;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.Utility;

import ms.imfusion.comm.MTransaction;

public final class DeviceDisabledLogoutTask implements Runnable {

	/**
	 * Source of the sessionExpired and deviceDisabled flags and of the transaction listener passed
	 * on to the logout and login calls.
	 */
	public final HttpResponseHandler	responseHandler;
	/**
	 * Its cacheModifiedListener picks the path through run, and its requestType selects the
	 * early-return case for a Service.
	 */
	public final MTransaction			transaction;
	/**
	 * Holds isMinimized and the session keys rewritten before a new login.
	 */
	public final SharedPreferences		preferences;

	public DeviceDisabledLogoutTask ( HttpResponseHandler responseHandler, MTransaction transaction, SharedPreferences preferences ) {
		this.responseHandler = responseHandler;
		this.transaction = transaction;
		this.preferences = preferences;
	}

	@Override
	public final void run ( ) {
		// Handle a lost session or a disabled device
		final HttpResponseHandler r = responseHandler;
		final MTransaction t = transaction;
		final SharedPreferences preferences = this.preferences;
		
		// Only an expired session on a device that is not disabled tries to recover;
		// deviceDisabled true, or no expired session, goes to the else branch.
		if (r.sessionExpired && !r.deviceDisabled) {
			if (t.cacheModifiedListener instanceof Service) {
				// For these three request types a Service listener ends here and never reaches the
				// push-listener stop or the login below.
				if (t.requestType == 275 || t.requestType == 263 || t.requestType == 61) {
					try {
						Utility.logoutOnDeviceDisabledForService((Context) t.cacheModifiedListener,
								r.getIHttpTransactionListener(), "");
						// The login screen is shown only while not minimized; isMinimized is read
						// again after the try, so the background job is still stopped even if the
						// logout threw.
						if (!preferences.getBoolean("isMinimized", false)) {
							if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null) {
								BaseActivity.baseIntsance.get().showLoginScreenUI();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					if (preferences.getBoolean("isMinimized", false)) {
						PushService pushService = PushService.getPushService();
						if (pushService != null) {
							pushService.stopBackgroundJob();
						}
					}
					
					return;
				}
			}

			// Stop Push Listener Process
			PushService pushService = PushService.getPushService();
			if (pushService != null) {
				pushService.stopPushListener();
			}
			
			Log.w(HttpResponseHandler.TAG,
					(new StringBuilder()).append("gotResponse() :clear login session--2").append(t.cacheModifiedListener).toString());
			
			if (t.cacheModifiedListener != null && t.cacheModifiedListener instanceof FragmentActivity) {

				// The stored session is cleared only when loginRequestSend is -1; otherwise only
				// r.login below runs.
				if (Cache.loginRequestSend == -1) {
					Engage.sessionId = null;
					SharedPreferences.Editor editor = preferences.edit();
					editor.putString("session_id", "");
					editor.putBoolean("isMinimized", false);
					// First commit stores the emptied session and isMinimized false; the second
					// adds last_logged_in true.
					editor.commit();
					editor.putBoolean("last_logged_in", true);
					editor.commit();
					
					Cache.isHTTPFallback = false;
				}				
				Log.w(HttpResponseHandler.TAG,"gotResponse() :cleared login session--3 ");
				// The same listener object serves as the context source, the listener and the host
				// activity.
				r.login(((Activity) t.cacheModifiedListener).getApplicationContext(), t.cacheModifiedListener,
						(FragmentActivity) t.cacheModifiedListener);
			}

		} else {
			// A listener that is neither a Service nor an Activity throws ClassCastException here,
			// which is caught and printed.
			try {
				if (t.cacheModifiedListener instanceof Service) {
					Utility.logoutOnDeviceDisabledForService((Context) t.cacheModifiedListener,
							r.getIHttpTransactionListener(), "");
				} else {
					Utility.logoutOnDeviceDisabled((Activity) t.cacheModifiedListener, r.getIHttpTransactionListener(),"");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}

}
