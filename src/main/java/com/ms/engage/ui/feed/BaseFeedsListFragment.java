package com.ms.engage.ui.feed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Base of the feed list tabs hosted by BaseFeedListActivity (see FeedsListFragment). Subclasses
 * fill feedsList from the cache and send their own requests.
 */
public abstract class BaseFeedsListFragment extends FeedsListFragment {

    /** The live list fragment; subclasses set it in onCreateView. */
    public static WeakReference<BaseFeedsListFragment> _instance = new WeakReference<>(null);

    protected BaseFeedListActivity parentActivity;
    protected boolean fromNotificationFlag;
    protected boolean isOlderFeedsRequested;

    public abstract void callParentBuildFeedsList(boolean showEmptyView);

    protected abstract void sendOldFeedsRequest(int count, @NonNull String from);

    protected abstract void setFeedListByFilter(int filter);

    protected abstract void setFeedsListState();

    @Override
    protected BaseFeedListActivity getParentActivity() {
        if (parentActivity == null) parentActivity = (BaseFeedListActivity) getActivity();
        return parentActivity;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseFeedListActivity) parentActivity = (BaseFeedListActivity) context;
    }

    /** Called by the host once the push service is up. */
    public void onServiceStartCompleted() {
        parentActivity = getParentActivity();
    }

    @Override
    protected boolean takeOlderFeedsRequested() {
        boolean requested = isOlderFeedsRequested;
        isOlderFeedsRequested = false;
        return requested;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_instance.get() == this) _instance = new WeakReference<>(null);
    }

    protected void updateFeedListUIWhenRequestNotSent() {
        setFeedsListState();
    }

    @Override
    public void onLoadMore() {
        if (!isFooterRemoved && !feedsList.isEmpty()) {
            isOlderFeedsRequested = true;
            sendOldFeedsRequest(feedsList.size(), "");
        }
    }

    /** The compose box at the top of the list: focus it and bring up the keyboard. */
    public static void onEditTextClick(BaseFeedsListFragment fragment, EditText editText, View view) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
