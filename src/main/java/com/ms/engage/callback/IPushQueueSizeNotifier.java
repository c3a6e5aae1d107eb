package com.ms.engage.callback;

/**
 * Told when the number of queued push requests changes.
 */
public interface IPushQueueSizeNotifier {
	void NotifyCount();
}
