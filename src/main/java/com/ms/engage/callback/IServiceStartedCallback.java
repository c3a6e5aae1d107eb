package com.ms.engage.callback;

/**
 * Told how the push service start goes.
 */
public interface IServiceStartedCallback {
	void onServiceInitialized();
	void onServiceStart();
	void onServiceStartCompleted();
}
