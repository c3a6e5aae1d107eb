/*
 * Shows a project's primary team feed, taking its list from the parent activity's project and
 * asking the server for the first page or older pages through RequestUtility. The Cache flag
 * isProjectPrimaryiRefreshFeedsRequestsent marks a pending first-page request, so forceRefresh and
 * updateUI do not send another. A static flag does the same for paging. Cache changes the base
 * class leaves unhandled are passed to the parent activity's handler.
 */
package com.ms.engage.ui.feed.team;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class ProjectWallPrimaryFragment extends BaseProjectWallFeedsListFragment
{
	/**
	 * Static, so shared by every instance of this fragment; set true when an older page is
	 * requested and changed only through setIsOlderFeedsRequested.
	 */
	private static boolean olderFeedsRequested;

	@Override
    protected void forceRefresh()
	{
		// Refreshes only when the list exists but is empty and no first-page request is pending; a
		// null list skips the refresh.
		if(getParentActivity().project.primaryTeamfeeds != null && getParentActivity().project.primaryTeamfeeds.isEmpty() && !Cache.isProjectPrimaryiRefreshFeedsRequestsent)
		{
			refreshFeeds(true);
		}
	}
	protected void updateUI() {
		if(this.getView() != null) {
			buildFeedsList(!Utility.isNetworkAvailable(getParentActivity()));
		}
	}

	@Override
    protected void updateUI(boolean isFromfetchOlderFeeds) {
		// If a first-page request is already pending, the list is built even when empty instead of
		// sending a second request.
		boolean isFetchingFeeds= Cache.isProjectPrimaryiRefreshFeedsRequestsent;
		setFeedListForChild();

		if (!feedsList.isEmpty() || isFromfetchOlderFeeds || isFetchingFeeds)
			buildFeedsList(false);
		else {
			
			// The request (offset 0, empty timestamp) goes out only for members or public
			// projects; for a non-member the parent's setJointFragment is called instead.
			if (!Cache.isProjectPrimaryiRefreshFeedsRequestsent && getView() != null &&
					getParentActivity().project != null && (getParentActivity().project.isMyGroup || !getParentActivity().project.isPrivate)) {
					RequestUtility.sendTeamWallPrimaryStatusTypeRequest(getParentActivity().projectId, getParentActivity().project.teamType, getParentActivity(), 0,"");
				Cache.isProjectPrimaryiRefreshFeedsRequestsent = true;
			} else if(getParentActivity().project != null && !getParentActivity().project.isMyGroup)
			{
				parentActivity.setJointFragment();
			}
			
			// The large progress view is shown in every empty-list branch.
			mainLayout.findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
		}
	}
	@Override
    public MResponse cacheModified(@NonNull MTransaction transaction) {
		
		MResponse response=super.cacheModified(transaction);
		if(!response.isHandled) {
			if(getParentActivity()!=null  && getParentActivity().mHandler!=null)
			{
				if (response.isError) {
					// what is 1, arg1 carries the request type, and arg2 is 4 for an error or 3
					// for success.
					Message message=getParentActivity().mHandler.obtainMessage(1, transaction.requestType, 4);
					getParentActivity().mHandler.sendMessage(message);
				}else{
					Message message=getParentActivity().mHandler.obtainMessage(1, transaction.requestType, 3);
					getParentActivity().mHandler.sendMessage(message);
				}
			}
		}
		return response;
	}
	@Override
	public boolean markFeedAsRead(@NonNull String markAsReadFeedID, int numberOfFeeds) {
		// Keeps the id locally and removes it from the shared unread primary list.
		readFeedIDList.add(markAsReadFeedID);

FeedsCache.getInstance().removeFeedFromCollection(markAsReadFeedID, FeedsCache.unreadPrimaryFeedsList);
		return false;
	}
	@Override
    protected void setFeedListForChild() {
		if (getParentActivity() != null && getParentActivity().project != null)
			setFeedsList(getParentActivity().project.primaryTeamfeeds);
	}
	@Override
    protected void handleMarkAsReadRequest() {
	}


	@Override
    protected void clearData() {
	}

	protected void loadFeeds() {
		this.setFeedListForChild();
		this.buildFeedsList(false);
	}

	@Override
    protected boolean setIsOlderFeedsRequested(boolean requested) {
		olderFeedsRequested = requested;
		return requested;
	}

	@Override
    protected boolean isOlderFeedsRequested() {
		return olderFeedsRequested;
	}

	@Override
    protected void sendOldFeedsRequest() {
		if(!isOlderFeedsRequested()) {
			// Paging stops at 200 items. For example, with 40 items the request uses offset 40 and
			// the last item's updatedAt as lastAt.
			int feedSize = feedsList.size();
			if(feedSize <  200) {
				if (feedSize>0) {
					feedSize=feedsList.size();
				} else
					feedSize = 0;
				String lastAt;
				if (feedSize !=0)
					lastAt= feedsList.get(feedsList.size() - 1).updatedAt;
				else
					lastAt= "";
				RequestUtility.sendTeamWallPrimaryStatusTypeRequest(getParentActivity().projectId, getParentActivity().project.teamType, getParentActivity(), feedSize,lastAt);
				// Stays true until setIsOlderFeedsRequested(false) runs, so later calls send
				// nothing.
				olderFeedsRequested = true;
			}
		}
	}
	@Override
	protected void refreshFeeds(boolean refresh) {
		if (refresh) {
			// Unlike forceRefresh and updateUI, this does not check the pending flag first.
			RequestUtility.sendTeamWallPrimaryStatusTypeRequest(getParentActivity().projectId, getParentActivity().project.teamType, getParentActivity(), 0,"");
			Cache.isProjectPrimaryiRefreshFeedsRequestsent = true;
			
		}
	}
	@NonNull
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreateView(inflater, container, savedInstanceState);
		_instance = new WeakReference<>(this);
		readFeedIDList = new ArrayList<>();
		Log.d("ProjectWallPrimaryFragment", "onCreateView() - end");
		return mainLayout;
	}

	@Override
    public void onResume() {
		super.onResume();
		if(this.getView() != null) {
			
			// The rebuild is skipped once after an activity result, because the flag is cleared on
			// every resume.
			if ((PushService.isRunning && !isFromOnActivityResult))
				updateUI(false);
			isFromOnActivityResult = false;


		}
	}
	@Override
    public void onDestroy() {
		Log.d("ProjectWallPrimaryFragment", "onDestroy() - begin" + this);
		super.onDestroy();
		
	}
}
