/*
 * Shows the cached notifications in a recycler and keeps them in step with the server. buildList
 * draws whatever the cache holds; when the cache is empty and nothing has been requested yet, it
 * shows a spinner and asks for the first page instead. cacheModified hands each answer to a
 * notification request to the MangoUIHandler as a message. handleUI then clears the paging or
 * progress state and calls buildList again. The requestSent and loadingMore flags stop an empty
 * cache and repeated scroll events from sending duplicate requests.
 */
package com.ms.engage.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.R;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.widget.recycler.EmptyRecyclerView;
import com.ms.engage.widget.recycler.OnLoadMoreListener;

import java.util.ArrayList;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * The full list of the user's notifications (activities), paged from the server (request 137),
 * with a menu to mark all of them as read or delete them all.
 */
public class ActivitiesFragment extends Fragment implements ICacheModifiedListener, IUIHandlerListener, OnLoadMoreListener {
    public static final String TAG = "ActivitiesFragment";

    protected View root;
    protected NotificationsRecyclerAdapter adapter;
    protected MangoUIHandler mHandler;
    /**
     * Set by every request and never cleared. The automatic first-page request in buildList
     * therefore happens at most once per fragment instance; later requests come from
     * pull-to-refresh, the empty label or paging.
     */
    private boolean requestSent;
    /**
     * True while a page request sent by onLoadMore is pending. handleUI clears it on any answer of
     * type 137.
     */
    private boolean loadingMore;

    /** The menu entries: mark all as read, delete all (DialogClickDispatcher4 kind 0 gets the index). */
    public static void onDialogOptionClick(ActivitiesFragment fragment, DialogInterface dialog, int which) {
        // which is the index into the options of showMoreOptionsPopUp. 0 sends the mark-as-read
        // request with the all flag true. 1 opens a progress dialog under key "3", which handleUI
        // dismisses on request type 318, and then sends the delete-all request.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        if (which == 0) {
            RequestUtility.sendMarkNotificationAsReadRequest(activity, "", true);
        } else if (which == 1) {
            ProgressDialogHandler.show(activity, fragment.getString(R.string.processing_str), true, false, "3");
            RequestUtility.sendDeleteAllNotifications(activity);
        }
        dialog.dismiss();
    }

    /** The header's more icon. */
    public static void handleClick(ActivitiesFragment fragment, View view) {
        fragment.showMoreOptionsPopUp(view);
    }

    /** The empty label: a tap asks the server again. */
    public static void onViewClick(ActivitiesFragment fragment, View view) {
        // Hidden at once so the label doesn't linger while reloading; buildList sets its
        // visibility again when the answer arrives.
        view.setVisibility(View.GONE);
        fragment.requestNotifications(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Built with this fragment as listener, so messages posted from cacheModified come back to
        // handleUI.
        mHandler = new MangoUIHandler(getActivity(), this);
        root = inflater.inflate(R.layout.activity_notification_list, container, false);
        EmptyRecyclerView list = root.findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        root.findViewById(R.id.empty_text).setOnClickListener(new GenericViewClickListener(this, 0));
        ((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(() -> requestNotifications(0));
        // The header bar belongs to the host activity. Title and more button are set only when
        // ChooseHashTagsActivity hosts the fragment; other hosts are left untouched.
        if (getActivity() instanceof com.ms.engage.ui.hashtag.ChooseHashTagsActivity) {
            com.ms.engage.widget.MAToolBar headerBar = ((com.ms.engage.ui.hashtag.ChooseHashTagsActivity) getActivity()).getHeaderBar();
            headerBar.setActivityName(getString(R.string.str_activities), (BaseActivity) getActivity(), true);
            headerBar.setTextButtonAction(R.string.str_more, getString(R.string.str_more), new ViewClickDispatcher4(this, 0));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the cache on every resume, so changes made while the screen was away appear
        // without a new request unless the cache is empty.
        buildList();
    }

    /** The notifications this screen shows. */
    protected ArrayList<EngageNotification> getNotifications() {
        // A copy, so the adapter's list doesn't change under it when the cache is updated before
        // the next buildList.
        return new ArrayList<>(Cache.notificationsList);
    }

    protected void requestNotifications(int offset) {
        // Marked before sending, so a buildList run before the answer arrives doesn't send a
        // second first-page request.
        requestSent = true;
        BaseActivity activity = (BaseActivity) getActivity();
        RequestUtility.sendNotificationsRequest(activity, offset, activity);
    }

    /** Shows the cached notifications; with none cached, the first page is requested once. */
    public void buildList() {
        // Guards against calls made before onCreateView has set root.
        if (root == null) return;
        ArrayList<EngageNotification> list = getNotifications();
        View progress = root.findViewById(R.id.notifProgressBar);
        View empty = root.findViewById(R.id.empty_text);
        // Example: on the first resume with an empty cache, offset 0 is requested and the spinner
        // shows. If the answer still leaves the cache empty, requestSent is now true, so the next
        // pass shows the empty label instead of requesting again.
        if (list.isEmpty() && !requestSent) {
            progress.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
            requestNotifications(0);
            return;
        }
        progress.setVisibility(View.GONE);
        ((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
        ((android.widget.TextView) empty).setText(R.string.nothing_new_to_catch_up);
        empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter is created on the first pass that gets this far and reused afterwards; later
        // passes hand it the fresh copy.
        if (adapter == null) {
            EmptyRecyclerView recycler = root.findViewById(R.id.notification_list);
            adapter = new NotificationsRecyclerAdapter(getActivity(), getContext(), list, this, recycler);
            recycler.setAdapter(adapter);
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
    }

    /** The next page starts after the notifications already cached. */
    @Override
    public void onLoadMore() {
        // Stops the load-more callback from firing a second page request while one is pending.
        if (loadingMore) return;
        loadingMore = true;
        // The offset is the cache size: with 20 notifications cached, the next page starts at 20.
        requestNotifications(Cache.notificationsList.size());
    }

    public void showMoreOptionsPopUp(View view) {
        // The order matters: onDialogOptionClick reads index 0 as mark-all-read and index 1 as
        // delete.
        String[] options = {getString(R.string.str_mark_all_as_read), getString(R.string.str_delete)};
        new AlertDialog.Builder(getActivity())
                .setItems(options, new DialogClickDispatcher4(this, 0))
                .show();
    }

    /** Answers of the notification requests (list 137, delete 318/346, read 414) redraw the list. */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // Only the four notification request types are forwarded. arg1 carries the type and arg2
        // is 4 for an error answer, 3 otherwise. The response is returned unchanged either way.
        MResponse response = transaction.mResponse;
        int requestType = transaction.requestType;
        if (requestType == 137 || requestType == 318 || requestType == 346 || requestType == 414) {
            if (mHandler != null)
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, response.isError ? 4 : 3));
        }
        return response;
    }

    @Override
    public void handleUI(Message msg) {
        // Drops messages once the fragment is detached or its view is gone, because buildList
        // works on the views.
        if (root == null || !isAdded() || msg.what != 1) return;
        int requestType = msg.arg1;
        if (requestType == 137 || requestType == 318 || requestType == 346 || requestType == 414) {
            // Any answer to the list request, error or not, ends paging, so onLoadMore can ask
            // again.
            if (requestType == 137) loadingMore = false;
            // Closes the progress dialog that the delete option opened under the same key.
            if (requestType == 318) ProgressDialogHandler.dismiss(getActivity(), "3");
            buildList();
        }
    }
}
