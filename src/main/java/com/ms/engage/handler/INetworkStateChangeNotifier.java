package com.ms.engage.handler;

/**
 * Told when the network comes and goes.
 */
public interface INetworkStateChangeNotifier {
	void onNetworkConnected();
	void onNetworkDisconnected();
}
