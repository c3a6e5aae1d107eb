package com.ms.engage.callback;

/**
 * Told when the number of picked users changes.
 */
public interface IUserCountChangeCallback {
	void userCountChange();
}
