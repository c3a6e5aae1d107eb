package com.ms.engage.callback;

/**
 * Told when a feeds list has been received.
 */
public interface IGotFeedsList {
	void gotFeedsList(int response, int requestType);
}
