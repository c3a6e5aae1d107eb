package com.ms.engage.callback;

/**
 * Told when the details of a conversation have been received.
 */
public interface IGotConversationDetailsListener {
	void gotConversationDetails(String conversationId);
}
