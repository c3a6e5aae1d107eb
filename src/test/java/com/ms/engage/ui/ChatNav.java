package com.ms.engage.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ms.imfusion.model.BaseGridModel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Test navigation to the chat screens (the side drawer's Chat row, rows of lists, as the user taps
 * them), and another seeded user's device that chats with the app over the stand-in's socket.
 */
public final class ChatNav {

    private ChatNav() {
    }

    /** Logged in as alice, taps Chat in the side drawer; returns the chat list. */
    public static Activity openChatList() throws Exception {
        return tapDrawerRow(StartApp.loggedIn(), "Chat");
    }

    /** Taps the drawer row of the module with this grid name; returns the screen reached. */
    public static Activity tapDrawerRow(Activity top, String appName) throws Exception {
        ListView menu = top.findViewById(R.id.menu_list_view);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof BaseGridModel && appName.equals(((BaseGridModel) item).name)) {
                menu.performItemClick(null, i, i);
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no drawer row " + appName);
    }

    /** From the chat list, taps the conversation with this name; returns the thread. */
    public static Activity openThread(Activity chatList, String name) throws Exception {
        return tapRow(chatList, chatList.findViewById(R.id.messeges_list), name);
    }

    /** Taps the compose button of the screen and, in the compose menu, the option with this label; returns the screen reached. */
    public static Activity compose(Activity top, int label) throws Exception {
        View button = top.findViewById(R.id.compose_btn);
        long now = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        android.app.Dialog menu = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ListView options = menu.findViewById(R.id.compose_options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            TextView title = row.findViewById(R.id.compose_title);
            if (top.getString(label).equals(title.getText().toString())) {
                title.performClick();
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no compose option " + top.getString(label));
    }

    /**
     * On the new chat screen, types the name in the To field, waits for the search, and picks the
     * person it finds.
     */
    public static void pickPerson(MAConversationScreen screen, String typed, String name) throws Exception {
        android.widget.EditText to = screen.findViewById(R.id.to_edit_text);
        to.append(typed);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        StartApp.follow(screen);
        android.widget.ExpandableListView list = screen.findViewById(R.id.coworker_list);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                Object item = adapter.getChild(group, child);
                if (item instanceof ms.imfusion.model.MModel && name.equals(((ms.imfusion.model.MModel) item).name)) {
                    list.expandGroup(group);
                    int flat = list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child));
                    list.performItemClick(adapter.getChildView(group, child, false, null, list), flat, adapter.getChildId(group, child));
                    StartApp.follow(screen);
                    return;
                }
            }
        }
        throw new AssertionError("nobody named " + name + " for " + typed);
    }

    /** The visible texts under the view. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }

    /** The texts of the list's rows, each row bound as the list binds it. */
    public static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.addAll(row(list, i));
        return texts;
    }

    @SuppressWarnings("unchecked")
    private static List<String> row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return texts(holder.itemView);
    }

    /** Taps the row of the list that shows the text; returns the screen reached. */
    public static Activity tapRow(Activity top, RecyclerView list, String text) throws Exception {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            if (!row(list, position).contains(text))
                continue;
            list.scrollToPosition(position);
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (texts(child).contains(text)) {
                    child.performClick();
                    return StartApp.follow(top);
                }
            }
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /** The stored records of a kind whose field has the value. */
    public static List<Map<String, Object>> stored(String kind, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : StartApp.server.records(kind))
            if (value.equals(String.valueOf(record.get(field))))
                found.add(record);
        return found;
    }

    /**
     * Another seeded user's device: signs in over HTTPS and subscribes on the push socket as the
     * app does, then sends chat messages and reads what reaches it.
     */
    public static final class Device {
        private final OkHttpClient client = new OkHttpClient.Builder().readTimeout(0, TimeUnit.MILLISECONDS).build();
        private final String userId;
        private final String session;
        private final String name;
        private final WebSocket socket;
        public final List<String> received = new ArrayList<>();

        public Device(String login, String password) throws Exception {
            String base = "https://" + StartApp.server.host() + ":" + StartApp.server.port();
            String body = "{\"ms_request\":{\"user\":{\"username\":\"" + login + "\",\"password\":\"" + password + "\"}}}";
            try (Response response = client.newCall(new Request.Builder().url(base + "/api/login.json")
                    .post(RequestBody.create(MediaType.get("application/json"), body)).build()).execute()) {
                String reply = response.body().string();
                session = field(reply, "session_id");
                userId = field(reply, "user_id");
                name = field(reply, "full_name");
            }
            socket = client.newWebSocket(new Request.Builder().url("wss://" + StartApp.server.pushHost()).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket webSocket, String text) {
                            synchronized (received) {
                                received.add(text);
                            }
                        }
                    });
            socket.send("<iq type=\"set\" from=\"" + userId + "\" to=\"-1\" id=\"1\"><pubsub xmlns=\"http://jabber.org/protocol/pubsub\">"
                    + "<subscribe platform=\"8\" jid=\"" + session + "\" userName=\"" + name + "\"/></pubsub></iq>");
            if (!got("<iq type=\"result\""))
                throw new AssertionError("no subscription for " + login);
        }

        /** Posts a JSON request ({"ms_request": ...}) to the API path as this user; returns the reply. */
        public String post(String path, String json) throws Exception {
            String url = "https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/api/" + path;
            try (Response response = client.newCall(new Request.Builder().url(url).header("Cookie", "_felix_session_id=" + session)
                    .post(RequestBody.create(MediaType.get("application/json"), json)).build()).execute()) {
                return response.body().string();
            }
        }

        /** Sends a chat message to the conversation. */
        public void say(String conversationId, String text, boolean group) {
            send(conversationId, text, group, false);
        }

        /** Sends a chat message that asks to be acknowledged by a tap (ack type 1). */
        public void sayImportant(String conversationId, String text, boolean group) {
            send(conversationId, text, group, true);
        }

        private void send(String conversationId, String text, boolean group, boolean important) {
            socket.send("<message to=\"" + conversationId + "\" from=\"" + userId + "\" type=\"" + (group ? "groupchat" : "chat")
                    + "\" id=\"" + System.nanoTime() + "\" is_ack_required=\"" + important + "\" ack_type=\"" + (important ? "1" : "")
                    + "\" anim=\"\"><mstag jid=\"" + session + "\" userName=\"" + name + "\"/><body>" + text + "</body></message>");
        }

        /** Waits up to five seconds for a received text that holds the part. */
        public boolean got(String part) throws InterruptedException {
            for (int i = 0; i < 50; i++) {
                synchronized (received) {
                    for (String text : received)
                        if (text.contains(part))
                            return true;
                }
                Thread.sleep(100);
            }
            return false;
        }

        public void close() {
            socket.close(1000, null);
        }

        private static String field(String json, String key) {
            Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(json);
            return matcher.find() ? matcher.group(1) : "";
        }
    }
}
