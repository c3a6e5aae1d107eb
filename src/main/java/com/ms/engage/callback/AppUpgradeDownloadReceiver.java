package com.ms.engage.callback;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.microsoft.intune.mam.client.content.MAMBroadcastReceiver;
import com.ms.engage.utils.PulsePreferencesUtility;

/**
 * Told when a download finishes; when it is the app upgrade started from the upgrade dialog, it opens
 * the downloaded package for installation. The download id is also kept in pref "download_url", as the
 * app may have closed since.
 */
public class AppUpgradeDownloadReceiver extends MAMBroadcastReceiver {

	public static long downloadID = -1;

	@Override
	public void onMAMReceive(Context context, Intent intent) {
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		if (id == -1 || (id != downloadID && id != PulsePreferencesUtility.INSTANCE.get(context).getLong("download_url", -1)))
			return;
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri apk = dm.getUriForDownloadedFile(id);
		if (apk == null)
			return;
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(apk, dm.getMimeTypeForDownloadedFile(id));
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(install);
	}
}
