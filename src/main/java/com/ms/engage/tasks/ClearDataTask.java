package com.ms.engage.tasks;

import com.ms.engage.utils.Utility;

import java.util.TimerTask;

/**
 * Drops the data held in memory (caches) while the app waits in the background; the next start restores
 * it from the local database, and restoring first cancels a pending one.
 */
public class ClearDataTask extends TimerTask {

	@Override
	public void run() {
		Utility.clearCache();
	}
}
