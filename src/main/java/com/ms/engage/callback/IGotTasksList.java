package com.ms.engage.callback;

/**
 * Told when a tasks list has been received and parsed.
 */
public interface IGotTasksList {
	void gotTaskList(int requestType);
	void OnParsingCompleted();
}
