package com.ms.engage.tasks;

import com.ms.engage.Cache.Cache;
import com.ms.engage.storage.DBManager;
import com.ms.engage.ui.BaseActivity;
import com.ms.engage.utils.Utility;

import java.util.TimerTask;

/**
 * Scheduled when a sign-out could not reach the server: signs out on the device alone (session, caches
 * and the local database go) and returns to the login screen.
 */
public class LogoutTask extends TimerTask {

	@Override
	public void run() {
		final BaseActivity activity = BaseActivity.baseIntsance != null ? BaseActivity.baseIntsance.get() : null;
		if (activity == null)
			return;
		Utility.handleLogoutSuccess(activity);
		synchronized (Cache.lock) {
			activity.deleteDatabase(new DBManager(activity).getDatabaseName());
		}
		activity.runOnUiThread(activity::showLoginScreenUI);
	}
}
