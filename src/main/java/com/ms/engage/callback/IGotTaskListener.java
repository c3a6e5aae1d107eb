package com.ms.engage.callback;

/**
 * Told when tasks have been received.
 */
public interface IGotTaskListener {
	void gotTask();
}
