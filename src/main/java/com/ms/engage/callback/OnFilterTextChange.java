package com.ms.engage.callback;

/**
 * Told when the text of a filter box changes.
 */
public interface OnFilterTextChange {
	void onFilterTextChange();
}
