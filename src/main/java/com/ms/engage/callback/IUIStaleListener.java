package com.ms.engage.callback;

/**
 * Told when data shown on screen is out of date.
 */
public interface IUIStaleListener {
	void UIStale(int type);
	void UIStale(int type, Object data);
}
