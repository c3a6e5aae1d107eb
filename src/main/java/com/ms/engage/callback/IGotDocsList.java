package com.ms.engage.callback;

/**
 * Told when a documents list has been received.
 */
public interface IGotDocsList {
	void gotDocsList(int status);
	void gotDocsList(int status, String requestID);
}
