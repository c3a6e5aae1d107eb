/*
 * Unread tab of the chat list. It sets the unread filter label before the base builds the view, so
 * the base's getSortedReadTempList reads MAConversationCache.unreadConvList, and it clears the
 * shared filter box and redraws on each resume. showMessages runs the unread request state kept in
 * Cache.unreadInboxRequestResponse, then lets the base end the pull to refresh. When request 275
 * answers, the base's cacheModified sets that state to 2, or to the failure state, and posts what
 * 1, which comes back into showMessages.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.utils.RequestUtility;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MConversation;

/**
 * The chat list with the "Unread only" filter, driven by the unread inbox request state.
 */
public class MAChatListUnreadFragment extends MAChatListBaseFragment {

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Set before super.onCreateView, so the label is in place before anything reads it;
		// getSortedReadTempList compares currentFilter with this label to choose the unread list.
		currentFilter = getString(R.string.str_unread_only);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getView() != null) {
			// The filter box belongs to the activity and is shared by the tabs; clearing it lists
			// every unread conversation instead of a search left over from another tab.
			if (messangerFilterEdittext != null) messangerFilterEdittext.setText("");
			currentHeader = 1;
			showMessages();
		}
	}

	@Override
	protected void showMessages() {
		// The list and request state are drawn first, then the base stops the pull to refresh.
		showUnreadMessages();
		super.showMessages();
	}

	/**
	 * Cached unread conversations first; -1 sends the request, 3 offers a retry, 1 waits, 2 with
	 * nothing cached shows the empty state.
	 */
	public void showUnreadMessages() {
		if (root == null) return;
		MModelVector<MConversation> readTempList = getSortedReadTempList();
		if (readTempList.size() > 0) {
			setUpListAdapter(readTempList);
		}
		// -1 means nothing has been asked yet. The state moves to 1 before the send, so a redraw
		// while waiting shows the progress and sends nothing again.
		if (Cache.unreadInboxRequestResponse == -1) {
			root.findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
			handleInvalidRequest(readTempList);
			Cache.unreadInboxRequestResponse = 1;
			// _instance is the fragment created last, so the answer reaches its cacheModified.
			RequestUtility.sendOCGetUnreadConversationsRequest(MAChatListBaseFragment._instance.get(), 0, getApplicationContext(), "0", false, Cache.responseHandler);
		} else if (Cache.unreadInboxRequestResponse == 3) {
			// The retry row shows only when nothing is cached; a tap resends, sets the state to 1
			// and redraws, so the progress shows in its place.
			handleRequestFailure(readTempList, v -> {
				RequestUtility.sendOCGetUnreadConversationsRequest(MAChatListBaseFragment._instance.get(), 0, getApplicationContext(), "0", false, Cache.responseHandler);
				Cache.unreadInboxRequestResponse = 1;
				showUnreadMessages();
			});
		} else if (Cache.unreadInboxRequestResponse == 1) {
			handleRequestSent(readTempList);
		} else if (Cache.unreadInboxRequestResponse == 2 && readTempList.size() == 0) {
			handleEmptyConvList();
		}
	}
}
