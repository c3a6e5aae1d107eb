package com.ms.engage.breceiver;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.ms.engage.communication.PushService;

/**
 * Registered by the launcher screen for connectivity changes; hands the active network to the push
 * service, which reconnects or drops its connection.
 */
public class NetworkStateReceiver extends MAMBroadcastReceiver {

	@Override
	public void onMAMReceive(Context context, Intent intent) {
		if (PushService.getPushService() != null) {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			PushService.getPushService().onNetworkStateChanged(cm.getActiveNetworkInfo());
		}
	}
}
