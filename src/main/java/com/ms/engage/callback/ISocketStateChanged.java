package com.ms.engage.callback;

/**
 * Told when the push socket changes state.
 */
public interface ISocketStateChanged {
	void resetStatus(int oldStatus, int newStatus);
	void socketConnecting();
	void socketConnected();
	void socketDisconnected();
	void socketNotReachable(String reason);
}
