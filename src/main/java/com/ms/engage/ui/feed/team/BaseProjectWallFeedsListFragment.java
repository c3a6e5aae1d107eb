package com.ms.engage.ui.feed.team;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;

import com.ms.engage.ui.feed.FeedsListFragment;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;

/**
 * Base of the team wall feed tabs hosted by ProjectWallScreen (see FeedsListFragment). Subclasses
 * fill feedsList from the project (setFeedListForChild) and send their own requests.
 */
public abstract class BaseProjectWallFeedsListFragment extends FeedsListFragment {

    /** The live list fragment; subclasses set it in onCreateView. */
    public static WeakReference<BaseProjectWallFeedsListFragment> _instance = new WeakReference<>(null);

    protected ProjectWallScreen parentActivity;

    protected abstract void sendOldFeedsRequest();

    /** Default list: the team's recommended feeds. Tabs showing another list override this. */
    protected void setFeedListForChild() {
        if (getParentActivity() != null && getParentActivity().project != null)
            setFeedsList(getParentActivity().project.recommendTeamFeeds);
    }

    protected abstract boolean setIsOlderFeedsRequested(boolean requested);

    protected abstract boolean isOlderFeedsRequested();

    @Override
    protected ProjectWallScreen getParentActivity() {
        if (parentActivity == null) parentActivity = (ProjectWallScreen) getActivity();
        return parentActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof ProjectWallScreen) parentActivity = (ProjectWallScreen) context;
    }

    /** Called by the host once the push service is up. */
    public void onServiceStartCompleted() {
        parentActivity = getParentActivity();
    }

    @Override
    protected boolean takeOlderFeedsRequested() {
        boolean requested = isOlderFeedsRequested();
        setIsOlderFeedsRequested(false);
        return requested;
    }

    /** The wall's rows offer no context menu. */
    @Override
    protected View.OnCreateContextMenuListener rowContextMenuListener() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_instance.get() == this) _instance = new WeakReference<>(null);
    }

    /** A pull also lets the footer ask for older feeds again. */
    @Override
    public void onRefresh() {
        if (Utility.isNetworkAvailable(getActivity()))
            isFooterRemoved = false;
        super.onRefresh();
    }

    @Override
    public void onLoadMore() {
        if (!isFooterRemoved && !feedsList.isEmpty()) {
            if (!isOlderFeedsRequested()) sendOldFeedsRequest();
        }
    }

    /** The mark-all-read confirmation: the positive button marks the shown feeds read. */
    public static void onDialogClick(BaseProjectWallFeedsListFragment fragment, DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) fragment.handleMarkAsReadRequest();
        dialog.dismiss();
    }
}
