package com.ms.engage.callback;

/**
 * Told when a filter is picked from the header bar.
 */
public interface OnHeaderItemClickListener {
	void handleListFilterActions(int position);
	void handleListFilterActions(String filter);
	void setFilterListActions(String filter);
}
