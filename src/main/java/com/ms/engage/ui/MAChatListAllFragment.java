/*
 * Shows the All filter of the chat list. On resume it clears the search text and re-renders.
 * showMessages fills the adapter with the sorted conversation list, then picks a state from
 * Cache.inboxRequestResponse. With -1 it hides the empty label and requests conversations; with 3
 * it shows a failure view whose retry sends the same request. With 1 the request is marked as
 * sent, and with 2 and no conversations the empty state is shown. The base class then finishes
 * rendering.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.R;
import com.ms.engage.Cache.Cache;
import com.ms.engage.utils.RequestUtility;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.model.MConversation;

public class MAChatListAllFragment extends MAChatListBaseFragment {
	public static final int DEFAULT_FILTER_INDEX = 0;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1001 re-renders the list whatever the result code, before the base class
		// handles the result.
		if (requestCode == 1001) {
			showMessages();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// The filter label is set before the base class builds the view.
		currentFilter = getString(R.string.all);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// No view means the layout is not created yet, so nothing is reset or drawn.
		if (getView() != null) {
			if (messangerFilterEdittext != null) messangerFilterEdittext.setText("");
			currentHeader = 1;
			showMessages();
		}
	}

	@Override
	protected void showMessages() {
		MModelVector<MConversation> readTempList = getSortedReadTempList();
		// The adapter is rebuilt only when there are conversations; an empty or null list leaves
		// the previous adapter in place.
		if (readTempList != null && readTempList.size() > 0) {
			setUpListAdapter(readTempList);
		}
		android.support.v4.media.LogHelper.log(android.support.v4.media.StringBuilderHelper.builderOf("Cache.inboxRequestResponse"),
				Cache.inboxRequestResponse, "MAChatListAll");
		// In state -1 the current list is redrawn first, and then a conversation request is sent
		// with offset 0 and the value "0".
		if (Cache.inboxRequestResponse == -1) {
			root.findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
			if (readTempList != null && readTempList.size() != 0 && adapter != null){
				adapter.notifyDataSetChanged();
			}
			handleInvalidRequest(readTempList);
			RequestUtility.sendOCGetConversationsRequest(MAChatListBaseFragment._instance.get(), 0, getApplicationContext(), "0", Cache.responseHandler);
		} else if (Cache.inboxRequestResponse == 3) {
			handleRequestFailure(readTempList, v -> RequestUtility.sendOCGetConversationsRequest(MAChatListBaseFragment._instance.get(), 0, getApplicationContext(), "0", Cache.responseHandler));
		} else if (Cache.inboxRequestResponse == 1) {
			handleRequestSent(readTempList);
		} else if (Cache.inboxRequestResponse == 2
				&& (readTempList == null || readTempList.size() == 0)) {
			handleEmptyConvList();
		}
		super.showMessages();
	}
}
