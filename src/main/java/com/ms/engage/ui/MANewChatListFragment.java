/*
 * Shows the cached pinned and active conversations in an expandable list and keeps it current.
 * onCreateView wires the views and reads the unread filter, and onResume draws from
 * MAConversationCache. The swipe menu sends requests with this fragment as listener, while
 * pull-to-refresh and the first load use the hosting screen. Answers reach cacheModified and are
 * relayed through MangoUIHandler to handleUI, which sets gotRes and redraws. gotRes decides
 * whether an empty list shows the progress view (no answer yet) or the empty message, and
 * unreadOnly narrows both groups to unread conversations.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.R;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenu;
import com.ms.engage.widget.swipeexpandablelistview.SwipeMenuExpandableListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

/**
 * The chat list of newer servers: pinned and active conversations (request 429) in an expandable
 * list, all of them or only the unread ones, filtered by the host's filter text.
 */
public class MANewChatListFragment extends Fragment implements ICacheModifiedListener, IUIHandlerListener {
    public static final int MESSAGES_SCREEN_REQUEST_CODE = 1001;
    /** The hosting chat list screen, the listener the conversation requests are sent with. */
    public static WeakReference<MAChatListView> _instance = new WeakReference<>(null);

    public TextView messangerFilterEdittext;
    public MAChatSwipeExpandableAdapter adapter;
    /**
     * Set by the first answer handleUI receives and cleared nowhere here. After that, an empty
     * list shows the empty message instead of the progress view, and showMessages sends no further
     * automatic request.
     */
    public boolean gotRes;
    public BaseActivity hostActivity;
    /**
     * When true, filter keeps only conversations found in MAConversationCache.unreadConvList. It
     * is loaded from the unread_chat_filter preference in onCreateView and changed by
     * setALlChatList and setUnreadChatList.
     */
    private boolean unreadOnly;
    private View root;
    /**
     * Created in onCreateView; until then cacheModified skips posting, so answers arriving earlier
     * are not shown.
     */
    private MangoUIHandler mHandler;

    public MANewChatListFragment() {
    }

    /** Swipe menu of a conversation: 0 mutes or unmutes it, 1 deletes it. */
    public static void handleMenuItemClick(MANewChatListFragment fragment, int groupPosition, int childPosition, SwipeMenu menu, int index) {
        // Positions index the adapter's current data, so they refer to the lists last passed in
        // refreshView.
        MConversation conv = fragment.getConversationModel(groupPosition, childPosition);
        if (index == 0) {
            // The flag is flipped locally before the request goes out, and refreshView follows at
            // once, so the row shows the new state without waiting for the answer.
            conv.isMute = !conv.isMute;
            if (conv.isMute)
                RequestUtility.sendMuteConversationRequest(conv.id, "", "", TimeUtility.getTimeZoneOffset() + "", fragment, Cache.responseHandler);
            else
                RequestUtility.sendUnmuteConversationRequest(conv.id, fragment, Cache.responseHandler);
            fragment.refreshView();
        } else if (index == 1) {
            // No redraw follows here; the list changes only when a later redraw reads the cache.
            RequestUtility.sendDeleteConversationRequest(conv.id, fragment, Cache.responseHandler);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast is unchecked, so the host must be a BaseActivity. Only an MAChatListView host
        // replaces the static _instance, which the refresh and first-load requests use as their
        // listener.
        hostActivity = (BaseActivity) getActivity();
        if (hostActivity instanceof MAChatListView)
            _instance = new WeakReference<>((MAChatListView) hostActivity);
        mHandler = new MangoUIHandler(getActivity(), this);
        root = inflater.inflate(R.layout.my_chat_fragment_layout, container, false);
        SwipeMenuExpandableListView list = root.findViewById(R.id.expandable_messeges_list);
        list.setOnChildClickListener(new ChildClickListener(this));
        ((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).setOnRefreshListener(new RefreshDispatcher(this, 0));
        root.findViewById(R.id.startChatBtn).setOnClickListener(new GenericViewClickListener(this, 2));
        root.findViewById(R.id.failure_layout).setOnClickListener(new ViewClickDispatcher4(this, 5));
        // The filter box belongs to the activity layout, not root, so it is looked up on the
        // activity.
        messangerFilterEdittext = requireActivity().findViewById(R.id.filter_edit_text);
        unreadOnly = requireActivity().getSharedPreferences(com.ms.engage.utils.Constants.PULSE_PREF, 0)
                .getBoolean("unread_chat_filter", false);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume redraws from the cache and may send the first request.
        showMessages();
    }

    public MConversation getConversationModel(int groupPosition, int childPosition) {
        return adapter.getChild(groupPosition, childPosition);
    }

    /** Pull to refresh: the pinned and active conversations are asked for again. */
    public void refreshConversationData() {
        // The hosting screen is passed for both arguments; the trailing true sets this
        // pull-to-refresh call apart from the first-load call in showMessages, which passes false.
        RequestUtility.getPinnedActiveConvRequest(_instance.get(), _instance.get(), Cache.responseHandler, true);
    }

    public void setALlChatList() {
        unreadOnly = false;
        refreshView();
    }

    public void setUnreadChatList() {
        unreadOnly = true;
        refreshView();
    }

    /**
     * The cached conversations of the group that pass the unread filter. The search box above the
     * list is a button that opens the chat search (its text is the hint), so it filters nothing here.
     */
    private List<MConversation> filter(List<MConversation> source) {
        List<MConversation> list = new ArrayList<>();
        // Locks the cache list while copying it, so writers synchronizing on the same list cannot
        // change it mid-loop; the adapter then works on the unlocked copy.
        synchronized (source) {
            for (MConversation conv : source) {
                // Example: with unreadOnly true and conversations a and b where only b is in
                // unreadConvList, the result is [b]; with unreadOnly false both are kept in cache
                // order.
                if (unreadOnly && MAConversationCache.unreadConvList.getElement(conv.id) == null) continue;
                list.add(conv);
            }
        }
        return list;
    }

    /** Redraws the list from the cache. */
    public void refreshView() {
        // Before onCreateView there is no view, so calls from the swipe menu or the filter setters
        // do nothing then.
        if (root == null) return;
        List<MConversation> pinned = filter(MAConversationCache.pinnedConvList);
        List<MConversation> active = filter(MAConversationCache.activeConvList);
        SwipeMenuExpandableListView list = root.findViewById(R.id.expandable_messeges_list);
        // The adapter is built once; later calls swap its data and notify it instead of replacing
        // the adapter.
        if (adapter == null) {
            adapter = new MAChatSwipeExpandableAdapter(getContext(), pinned, active);
            list.setAdapter(adapter);
        } else {
            adapter.setData(pinned, active);
            adapter.notifyDataSetChanged();
        }
        // Every group is expanded again on each redraw.
        for (int i = 0; i < adapter.getGroupCount(); i++) list.expandGroup(i);
        boolean empty = pinned.isEmpty() && active.isEmpty();
        // The empty message needs both groups empty and gotRes, so before the first answer an
        // empty cache shows nothing here; showMessages shows the progress view for that case.
        root.findViewById(R.id.messenger_list_empty_layout).setVisibility(empty && gotRes ? View.VISIBLE : View.GONE);
        TextView label = root.findViewById(R.id.messenger_empty_list_label);
        label.setText(R.string.empty_direct_msg);
        label.setVisibility(empty && gotRes ? View.VISIBLE : View.GONE);
    }

    /** Shows the cached list; the first time, with nothing cached, the conversations are requested. */
    public void showMessages() {
        if (root == null) return;
        refreshView();
        // refreshView sets adapter whenever root exists, so it is not null here; emptiness is
        // judged by group count rather than by list sizes as in refreshView.
        boolean empty = adapter.getGroupCount() == 0;
        // Any earlier failure view is hidden on each show; handleUI shows it again if the next
        // answer fails with nothing to list.
        root.findViewById(R.id.failure_layout).setVisibility(View.GONE);
        root.findViewById(R.id.progress).setVisibility(empty && !gotRes ? View.VISIBLE : View.GONE);
        // Sent only while no answer has come and nothing is listed, and only if the host screen is
        // known; a second resume before any answer sends it again.
        if (empty && !gotRes && _instance.get() != null)
            RequestUtility.getPinnedActiveConvRequest(_instance.get(), _instance.get(), Cache.responseHandler, false);
    }

    /** Answers of the conversation requests (263, 275, 429) redraw the list on the main thread. */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        int requestType = transaction.requestType;
        // Only these four request types reach the list; any other transaction returns its response
        // untouched.
        if (requestType == 263 || requestType == 275 || requestType == 429 || requestType == 283) {
            if (mHandler != null)
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, response.isError ? 4 : 3));
        }
        return response;
    }

    /** what 1: a request finished (arg2 4 = failed, shown when nothing is cached); what 2: the cache changed. */
    @Override
    public void handleUI(Message msg) {
        // Messages that arrive after the view is gone or the fragment is detached are dropped;
        // otherwise the refresh spinner stops for either message.
        if (root == null || !isAdded()) return;
        ((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout)).setRefreshing(false);
        if (msg.what == 1) {
            // A failed answer counts too, so from now on an empty list shows the empty message
            // instead of the progress view.
            gotRes = true;
            root.findViewById(R.id.progress).setVisibility(View.GONE);
            refreshView();
            if (msg.arg2 == 4 && adapter.getGroupCount() == 0) {
                // refreshView may just have shown the empty message; on failure with no groups it
                // is hidden again and the failure view takes its place.
                root.findViewById(R.id.messenger_list_empty_layout).setVisibility(View.GONE);
                root.findViewById(R.id.messenger_empty_list_label).setVisibility(View.GONE);
                root.findViewById(R.id.failure_layout).setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 2) {
            refreshView();
        }
    }
}
