package com.ms.engage.callback;

/**
 * Told when presence data has been received.
 */
public interface IGotPresenceListener {
	void gotPresenceData();
}
