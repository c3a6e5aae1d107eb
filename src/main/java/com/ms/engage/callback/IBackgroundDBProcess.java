package com.ms.engage.callback;

/**
 * Told when the caches have been restored from the database.
 */
public interface IBackgroundDBProcess {
	void onBackgroundDBProcessCompleted();
}
