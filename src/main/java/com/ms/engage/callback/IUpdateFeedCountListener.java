package com.ms.engage.callback;

/**
 * Told when the unread feed or chat counts change.
 */
public interface IUpdateFeedCountListener {
	void updateCounts();
	void updateWhatsNewChats();
}
