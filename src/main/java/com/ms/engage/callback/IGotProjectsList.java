package com.ms.engage.callback;

/**
 * Told when the projects list has been received.
 */
public interface IGotProjectsList {
	void gotProjectList(int response);
}
