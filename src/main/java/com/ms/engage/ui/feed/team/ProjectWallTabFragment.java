/*
 * Shows one of the host project's feed lists, picked by the subclass, and loads it through
 * RequestUtility.sendTeamWallFeedsRequest with the subclass's feed type. A first-page request uses
 * offset 0 and sets the subclass's refresh flag. Older pages continue from the list's size and
 * stop at 200 feeds. updateUI runs on resume and on responses. It either builds the list, asks for
 * a refresh, or hands off to the host's setJointFragment. Unhandled responses are forwarded to the
 * screen's handler.
 */
package com.ms.engage.ui.feed.team;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ms.engage.Cache.Feed;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.Project;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * A team wall tab other than primary and recommended: shows one of the project's feed lists and
 * pages it with the team wall request of its feed type, as ProjectWallPrimaryFragment does for the
 * primary list. Subclasses name the list, the feed type and their refresh flag.
 */
abstract class ProjectWallTabFragment extends BaseProjectWallFeedsListFragment {

	/**
	 * Blocks a second older-page request until takeOlderFeedsRequested in the base class reads and
	 * clears it.
	 */
	private boolean olderFeedsRequested;

	/** The wall feed type sent to the server, e.g. "SECONDARY". */
	protected abstract String feedType();

	protected abstract ArrayList<Feed> teamFeeds(Project project);

	protected abstract boolean isRefreshSent();

	protected abstract void setRefreshSent(boolean sent);

	/**
	 * A team is readable when the user is a member or the team is not private. A private team the
	 * user has not joined yields false.
	 */
	private boolean canRead(Project project) {
		return project != null && (project.isMyGroup || !project.isPrivate);
	}

	/**
	 * Needs the host screen and its project to be set, since both are dereferenced here.
	 */
	private void sendPage(int offset, String updatedTill) {
		ProjectWallScreen screen = getParentActivity();
		RequestUtility.sendTeamWallFeedsRequest(screen.projectId, screen.project.teamType, feedType(), screen, offset, updatedTill);
	}

	@Override
	protected void setFeedListForChild() {
		if (getParentActivity() != null && getParentActivity().project != null)
			setFeedsList(teamFeeds(getParentActivity().project));
	}

	/**
	 * Asks for a first page only when the cached list is empty and no refresh is already pending.
	 */
	@Override
	protected void forceRefresh() {
		if (getParentActivity().project != null && teamFeeds(getParentActivity().project).isEmpty() && !isRefreshSent())
			refreshFeeds(true);
	}

	/**
	 * Reloads the list from the project before deciding, so the emptiness checks below see current
	 * data.
	 */
	@Override
	protected void updateUI(boolean isFromResponse) {
		setFeedListForChild();
		if (!feedsList.isEmpty() || isFromResponse || isRefreshSent()) {
			// Clearing the flag on a response lets a later empty list trigger a new refresh.
			if (isFromResponse) setRefreshSent(false);
			// Passes true only when the list is empty and there is no network.
			buildFeedsList(!feedsList.isEmpty() ? false : !Utility.isNetworkAvailable(getParentActivity()));
			return;
		}
		Project project = getParentActivity() != null ? getParentActivity().project : null;
		// With an empty list and nothing pending, a readable team is refreshed. A known team the
		// user has not joined goes to setJointFragment instead.
		if (getView() != null && canRead(project)) {
			refreshFeeds(true);
		} else if (project != null && !project.isMyGroup) {
			parentActivity.setJointFragment();
		}
		mainLayout.findViewById(R.id.progress_large).setVisibility(View.VISIBLE);
	}

	@Override
	public MResponse cacheModified(@NonNull MTransaction transaction) {
		// The base class handles the response first; only what it leaves unhandled is forwarded.
		MResponse response = super.cacheModified(transaction);
		// Unhandled responses go to the screen handler: what 1, arg1 the request, arg2 4 error / 3 done.
		if (!response.isHandled && getParentActivity() != null && getParentActivity().mHandler != null) {
			Message message = getParentActivity().mHandler.obtainMessage(1, transaction.requestType, response.isError ? 4 : 3);
			getParentActivity().mHandler.sendMessage(message);
		}
		return response;
	}

	@Override
	public boolean markFeedAsRead(@NonNull String markAsReadFeedID, int position) {
		// The id is recorded, and the feed leaves the project's unread list, so the Unread tab
		// stops showing it.
		readFeedIDList.add(markAsReadFeedID);
		Project project = getParentActivity() != null ? getParentActivity().project : null;
		if (project != null) FeedsCache.getInstance().removeFeedFromCollection(markAsReadFeedID, project.unreadTeamfeeds);
		return false;
	}

	@Override
	protected void handleMarkAsReadRequest() {
	}

	@Override
	protected void clearData() {
		feedsList.clear();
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

	/** Older pages continue after the last shown feed, up to 200 feeds. */
	@Override
	protected void sendOldFeedsRequest() {
		// Example: with 20 feeds shown, the request asks from offset 20, until the updatedAt of
		// the 20th feed. Once 200 or more are shown, no request is sent.
		if (!olderFeedsRequested && feedsList.size() < 200) {
			// An empty list sends an empty updatedTill.
			String lastAt = feedsList.isEmpty() ? "" : feedsList.get(feedsList.size() - 1).updatedAt;
			sendPage(feedsList.size(), lastAt);
			olderFeedsRequested = true;
		}
	}

	@Override
	protected void refreshFeeds(boolean refresh) {
		// Sends nothing for a private team the user has not joined. Otherwise it asks for offset 0
		// and marks the refresh pending.
		if (refresh && canRead(getParentActivity().project)) {
			sendPage(0, "");
			setRefreshSent(true);
		}
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Registers this fragment as the live one; the base onDestroy clears the reference only if
		// it still points here.
		_instance = new WeakReference<>(this);
		readFeedIDList = new ArrayList<>();
		return mainLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is rebuilt on resume only while the push service runs and the resume does not
		// follow an activity result. The flag is reset on every resume.
		if (getView() != null) {
			if (PushService.isRunning && !isFromOnActivityResult) updateUI(false);
			isFromOnActivityResult = false;
		}
	}
}
