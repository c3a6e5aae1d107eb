package com.ms.engage.callback;

/**
 * The screen behind the header search bar.
 */
public interface SearchBarListener {
	void isSearchUIEnable(boolean enable);
	String getHintText();
	void filterQuery(String query);
	void searchOnServer(String query);
}
