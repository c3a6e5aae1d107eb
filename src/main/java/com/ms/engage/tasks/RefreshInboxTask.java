package com.ms.engage.tasks;

import com.ms.engage.communication.PushService;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;

import java.util.TimerTask;

/**
 * The push service's background job: marks it as run (pref "isBGJobTriggered", so a dropped socket is
 * not reconnected in the background) and refreshes the feeds, with their unread counts, through the service.
 */
public class RefreshInboxTask extends TimerTask {

	@Override
	public void run() {
		PushService service = PushService.getPushService();
		if (service == null)
			return;
		PulsePreferencesUtility.INSTANCE.get(service).edit().putBoolean("isBGJobTriggered", true).commit();
		Utility.refresh(service, service, null, null);
	}
}
