package com.ms.engage.callback;

/**
 * Told when the conversations list has been received.
 */
public interface IGotConversationsListener {
	void gotConversationsList(int count);
}
