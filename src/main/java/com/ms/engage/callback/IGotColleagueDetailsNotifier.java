package com.ms.engage.callback;

/**
 * Told when colleague details have been received.
 */
public interface IGotColleagueDetailsNotifier {
	void gotColleagueDetails();
}
