package com.ms.engage.callback;

/**
 * Told when the colleague list has been received.
 */
public interface IGotColleaguesListener {
	void gotColleaguesData();
}
