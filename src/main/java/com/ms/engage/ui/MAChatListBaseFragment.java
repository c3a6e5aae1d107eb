package com.ms.engage.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.MAConversationCache;
import com.ms.engage.R;
import com.ms.engage.callback.IUIHandlerListener;
import com.ms.engage.handler.MangoUIHandler;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.TimeUtility;
import com.ms.engage.utils.Utility;

import java.lang.ref.WeakReference;
import java.util.Collections;

import ms.imfusion.collection.MModelVector;
import ms.imfusion.comm.ICacheModifiedListener;
import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;
import ms.imfusion.model.MConversation;

/**
 * Base of the chat list tabs (all, unread): shows the cached conversations, newest first, and the
 * progress, failure and empty states of the inbox request. Subclasses pick the filter in
 * onCreateView and drive the request state in showMessages.
 */
public class MAChatListBaseFragment extends Fragment implements ICacheModifiedListener, IUIHandlerListener,
        View.OnClickListener {

    /** The live list fragment, the listener the conversation requests are sent with. */
    public static WeakReference<MAChatListBaseFragment> _instance = new WeakReference<>(null);

    public TextView messangerFilterEdittext;
    public ConversationAdapter adapter;
    public boolean gotRes;
    /** The tab's filter label; the unread only label selects the unread conversations. */
    protected String currentFilter;
    protected int currentHeader;
    protected View root;
    private MangoUIHandler mHandler;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        _instance = new WeakReference<>(this);
        mHandler = new MangoUIHandler(getActivity(), this);
        root = inflater.inflate(R.layout.chat_fragment_layout, container, false);
        RecyclerView list = root.findViewById(R.id.messeges_list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        messangerFilterEdittext = requireActivity().findViewById(R.id.filter_edit_text);
        return root;
    }

    public Context getApplicationContext() {
        return requireActivity().getApplicationContext();
    }

    /**
     * Answers of the conversation requests (263 all, 275 unread) set the request state, 2 when
     * done or the failure state on error, and the list is redrawn on the main thread.
     */
    @Override
    public MResponse cacheModified(MTransaction transaction) {
        MResponse response = transaction.mResponse;
        int requestType = transaction.requestType;
        if (requestType == 263 || requestType == 275) {
            if (response.isError) {
                Cache.setResponseFailureFlags(requestType);
            } else if (requestType == 263) {
                Cache.inboxRequestResponse = 2;
            } else {
                Cache.unreadInboxRequestResponse = 2;
            }
            if (mHandler != null)
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, response.isError ? 4 : 3));
        }
        return response;
    }

    /** what 1: a conversation request finished, the state is shown again; what 2: the cache changed. */
    @Override
    public void handleUI(Message msg) {
        if (root == null || !isAdded()) return;
        if (msg.what == 1) {
            showMessages();
        } else if (msg.what == 2) {
            refreshView();
        }
    }

    /** The mute action of a conversation row: a muted conversation is unmuted, else muted until unmuted. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mute_chat_layout && v.getTag() instanceof MConversation) {
            MConversation conv = (MConversation) v.getTag();
            if (!Utility.isNetworkAvailable(getContext())) return;
            conv.isMute = !conv.isMute;
            if (conv.isMute)
                RequestUtility.sendMuteConversationRequest(conv.id, "", "", TimeUtility.getTimeZoneOffset() + "", this, Cache.responseHandler);
            else
                RequestUtility.sendUnmuteConversationRequest(conv.id, this, Cache.responseHandler);
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    /** Redraws the list from the cache, without touching the request state. */
    public void refreshView() {
        if (root == null) return;
        MModelVector<MConversation> list = getSortedReadTempList();
        if (!list.isEmpty() || adapter != null) setUpListAdapter(list);
    }

    /** Ends the pull to refresh; subclasses show their list and request state first. */
    protected void showMessages() {
        if (root == null) return;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = root.findViewById(R.id.swipeRefreshLayout);
        if (swipe != null) swipe.setRefreshing(false);
    }

    /**
     * A copy of the tab's cached conversations, those whose name holds the filter text, newest
     * activity first.
     */
    protected MModelVector<MConversation> getSortedReadTempList() {
        MModelVector<MConversation> source = getString(R.string.str_unread_only).equals(currentFilter)
                ? MAConversationCache.unreadConvList : MAConversationCache.convList;
        String query = messangerFilterEdittext != null ? messangerFilterEdittext.getText().toString().trim().toLowerCase() : "";
        MModelVector<MConversation> list = new MModelVector<>();
        synchronized (source) {
            for (MConversation conv : source) {
                if (query.isEmpty() || (conv.name != null && conv.name.toLowerCase().contains(query)))
                    list.add(conv);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.lastActiveAt, a.lastActiveAt));
        return list;
    }

    protected void setUpListAdapter(MModelVector<MConversation> list) {
        root.findViewById(R.id.progress).setVisibility(View.GONE);
        root.findViewById(R.id.failure_layout).setVisibility(View.GONE);
        root.findViewById(R.id.messenger_empty_list_label).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            adapter = new ConversationAdapter(list, (View.OnClickListener) getActivity());
            ((RecyclerView) root.findViewById(R.id.messeges_list)).setAdapter(adapter);
        } else {
            adapter.list = list;
            adapter.notifyDataSetChanged();
        }
    }

    /** The request is about to be sent: the progress shows while nothing is cached. */
    protected void handleInvalidRequest(MModelVector<MConversation> list) {
        root.findViewById(R.id.failure_layout).setVisibility(View.GONE);
        if (list == null || list.isEmpty())
            root.findViewById(R.id.progress).setVisibility(View.VISIBLE);
    }

    /** The request failed: with nothing cached the failure row shows, and a tap on it retries. */
    protected void handleRequestFailure(MModelVector<MConversation> list, View.OnClickListener retry) {
        root.findViewById(R.id.progress).setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            View failure = root.findViewById(R.id.failure_layout);
            failure.setVisibility(View.VISIBLE);
            failure.setOnClickListener(v -> {
                v.setVisibility(View.GONE);
                root.findViewById(R.id.progress).setVisibility(View.VISIBLE);
                retry.onClick(v);
            });
        }
    }

    /** The request is on its way: the progress shows while nothing is cached. */
    protected void handleRequestSent(MModelVector<MConversation> list) {
        handleInvalidRequest(list);
    }

    protected void handleEmptyConvList() {
        root.findViewById(R.id.progress).setVisibility(View.GONE);
        root.findViewById(R.id.failure_layout).setVisibility(View.GONE);
        TextView label = root.findViewById(R.id.messenger_empty_list_label);
        label.setText(R.string.empty_direct_msg);
        label.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.list = new MModelVector<>();
            adapter.notifyDataSetChanged();
        }
    }

    /** Rows of the chat list; a tap on a row goes to the host with the conversation as tag. */
    public static class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        MModelVector<MConversation> list;
        private final View.OnClickListener listener;

        ConversationAdapter(MModelVector<MConversation> list, View.OnClickListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.messenger_list_item, parent, false)) { };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MConversation conv = list.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.name_txt)).setText(conv.name);
            ((TextView) row.findViewById(R.id.msg_txt)).setText(conv.lastMessage != null ? conv.lastMessage.name : "");
            ((TextView) row.findViewById(R.id.msg_time_txt)).setText(conv.lastActiveAt > 0
                    ? DateUtils.getRelativeTimeSpanString(conv.lastActiveAt) : "");
            row.findViewById(R.id.mute_img).setVisibility(conv.isMute ? View.VISIBLE : View.GONE);
            row.setTag(conv);
            row.setOnClickListener(listener);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
