package com.ms.andrews;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;
import com.ms.engage.communication.HttpResponseHandler;
import com.ms.engage.communication.PushService;
import com.ms.engage.ui.LoginView;
import com.ms.engage.ui.MAChangePhotoScreen;
import com.ms.engage.ui.MAConversationScreen;
import com.ms.engage.utils.Utility;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ms.imfusion.model.BaseGridModel;
import ms.imfusion.model.MModel;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps around StartApp, the way a user goes: logging in, the side drawer's module rows, the header's actions, the
 * compose menu, texts and list rows on screen, Home and a second start; and another seeded user's device.
 */
public final class Screens {

    private Screens() {
    }

    // ---- logging in

    /** Something done on the server (by an administrator or another user) before the user logs in. */
    public interface Step {
        void run() throws Exception;
    }

    /** From the start (the server at its seed), once before has been done, logs in; returns the screen reached. */
    public static Activity logInAfter(String id, String password, Step before) throws Exception {
        Activity login = StartApp.launch();
        before.run();
        return signIn(login, id, password);
    }

    /** Logged in as the seeded user alice, on the landing screen. */
    public static Activity landing() throws Exception {
        return logInAfter("alice", "alice-pass", () -> { });
    }

    /**
     * On the login screen: types the id and password and taps login, waiting on while the login reply is still on its
     * way (a busy machine can take longer than the host's quiet time), and passes the first profile step as the user
     * does. Returns the screen reached.
     */
    public static Activity signIn(Activity login, String id, String password) throws Exception {
        ((TextView) login.findViewById(R.id.userid_edit)).setText(id);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Activity top = StartApp.follow(login);
        for (int i = 0; i < 5 && (top instanceof LoginView || top instanceof MAChangePhotoScreen); i++) {
            if (top instanceof MAChangePhotoScreen)
                top.findViewById(R.id.done_btn).performClick();
            top = StartApp.follow(top);
        }
        return top;
    }

    // ---- going somewhere

    /** Logged in as alice, taps the drawer row of the module with this grid name; returns the screen reached. */
    public static Activity openFromDrawer(String name) throws Exception {
        return openFromDrawer(landing(), name);
    }

    /** Taps the drawer row of the module named name (its grid name, e.g. "Posts") and returns the screen reached. */
    public static Activity openFromDrawer(Activity top, String name) throws Exception {
        ListView menu = (ListView) find(top.getWindow().getDecorView().getRootView(), R.id.menu_list_view);
        if (menu == null)
            throw new AssertionError("no drawer menu on " + top.getClass().getName());
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            if (item instanceof BaseGridModel && name.equals(((BaseGridModel) item).name)) {
                menu.performItemClick(null, i, i);
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }

    /** Taps the view and returns the screen on top once the app rests. */
    public static Activity tap(Activity on, int viewId) throws Exception {
        on.findViewById(viewId).performClick();
        return StartApp.follow(on);
    }

    /** Taps the view showing this text (its clickable parent) and returns the screen reached. */
    public static Activity tapText(Activity top, String text) throws Exception {
        View view = onScreen(top, text);
        if (view == null)
            throw new AssertionError("no \"" + text + "\" on " + StartApp.describe(top));
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        return StartApp.follow(top);
    }

    /** Taps the header bar's action button with this tag (its drawable or string id); returns the screen reached. */
    public static Activity tapHeaderAction(Activity top, int tag) throws Exception {
        View item = top.getWindow().getDecorView().findViewWithTag(tag);
        if (item == null)
            throw new AssertionError("no header action " + tag + " on " + top.getClass().getName());
        View button = item.findViewById(R.id.image_action_btn);
        (button != null ? button : item).performClick();
        return StartApp.follow(top);
    }

    /** Presses and releases the screen's compose button, then taps the compose menu entry with this label; returns the screen reached. */
    public static Activity compose(Activity top, String label) throws Exception {
        View button = top.findViewById(R.id.compose_btn);
        if (button == null)
            button = top.findViewById(R.id.composeLayout);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        StartApp.follow(top);
        Dialog menu = ShadowDialog.getLatestDialog();
        ListView options = menu.findViewById(R.id.compose_options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View row = options.getAdapter().getView(i, null, options);
            TextView title = row.findViewById(R.id.compose_title);
            if (label.equals(title.getText().toString())) {
                title.performClick();
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no compose entry " + label);
    }

    /** Taps the tab at index of the screen's tab bar (R.id.tabLayout) and returns the screen reached. */
    public static Activity selectTab(Activity top, int index) throws Exception {
        TabLayout tabs = top.findViewById(R.id.tabLayout);
        tabs.getTabAt(index).select();
        return StartApp.follow(top);
    }

    /** Picks the tab at position of a screen whose pages are fragments of a ViewPager (R.id.viewpager); returns the page's list listId. */
    public static RecyclerView tabList(Activity top, int position, int listId) throws Exception {
        selectTab(top, position);
        return ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).requireView().findViewById(listId);
    }

    /** Lets time pass as a user waits (delayed work on the main thread runs), then follows the app until it rests. */
    public static Activity after(long millis, Activity top) throws Exception {
        StartApp.follow(top);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return StartApp.follow(top);
    }

    // ---- what is on screen

    /** The first view under root with this id. */
    public static View find(View view, int id) {
        if (view.getId() == id)
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The visible view under view showing exactly this text, or null. */
    public static TextView withText(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
            return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** The visible text on the screen, or null. */
    public static TextView onScreen(Activity top, String text) {
        return withText(top.getWindow().getDecorView(), text);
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

    // ---- lists

    /** Scrolls the list to the position on a phone-sized screen; returns the row shown there, or null (none shows). */
    private static View scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The texts of all the rows of the list, in order, as the user scrolls through them. */
    public static List<String> rows(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            View row = scrollTo(list, position);
            if (row != null)
                texts.addAll(texts(row));
        }
        if (count > 0)
            scrollTo(list, 0);
        return texts;
    }

    /** The row of the list (scrolled into view) with a text view showing this text, or null: the user scrolls until it shows. */
    public static View row(RecyclerView list, String text) {
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int position = 0; position < count; position++) {
            View row = scrollTo(list, position);
            if (row != null && texts(row).contains(text))
                return row;
        }
        return null;
    }

    /** Taps the row of the list that shows the text; returns the screen reached. */
    public static Activity tapRow(Activity top, RecyclerView list, String text) throws Exception {
        View row = row(list, text);
        if (row == null)
            throw new AssertionError("no row " + text + " in " + rows(list));
        row.performClick();
        return StartApp.follow(top);
    }

    /** Scrolls the feed to the item showing this text and taps it; returns the screen reached. */
    public static Activity openFeedItem(Activity feed, String text) throws Exception {
        View row = row(feed.findViewById(R.id.direct_msg_recycler), text);
        if (row == null)
            throw new AssertionError("no \"" + text + "\" in the feed");
        View view = withText(row, text);
        while (!view.isClickable() && view.getParent() instanceof View)
            view = (View) view.getParent();
        view.performClick();
        return StartApp.follow(feed);
    }

    /** From the chat list, taps the conversation with this name; returns the thread. */
    public static Activity openThread(Activity chatList, String name) throws Exception {
        return tapRow(chatList, chatList.findViewById(R.id.messeges_list), name);
    }

    /**
     * On the new chat screen, types the name in the To field, waits for the search, and picks the
     * person it finds.
     */
    public static void pickPerson(MAConversationScreen screen, String typed, String name) throws Exception {
        EditText to = screen.findViewById(R.id.to_edit_text);
        to.append(typed);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        StartApp.follow(screen);
        ExpandableListView list = screen.findViewById(R.id.coworker_list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                Object item = adapter.getChild(group, child);
                if (item instanceof MModel && name.equals(((MModel) item).name)) {
                    list.expandGroup(group);
                    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
                    list.performItemClick(adapter.getChildView(group, child, false, null, list), flat, adapter.getChildId(group, child));
                    StartApp.follow(screen);
                    return;
                }
            }
        }
        throw new AssertionError("nobody named " + name + " for " + typed);
    }

    // ---- the device

    /**
     * The phone's shared storage is there (mounted, as on a phone) and the user has let the app read their photos,
     * videos and audio (the storage permission of this Android).
     */
    public static void allowStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
    }

    /** The user presses Home: the screen on top pauses and stops as Android does it; waits for the state to be stored. */
    public static void home() throws Exception {
        ActivityController<? extends Activity> top = StartApp.stack.peekLast();
        top.pause().stop();
        // storeAppState writes on its own thread under Cache.lock
        Thread.sleep(300);
        synchronized (Cache.lock) {
            StartApp.follow(top.get());
        }
    }

    /** The user comes back to the app from the recent apps: the screen on top starts again. Returns the screen on top when the app rests. */
    public static Activity back() throws Exception {
        ActivityController<? extends Activity> top = StartApp.stack.peekLast();
        top.restart().resume();
        return StartApp.follow(top.get());
    }

    /**
     * The app's process ends while it is in the background: every screen is destroyed, the push
     * service is no longer running and the caches are empty (the settings and the database stay,
     * as on a device).
     */
    public static void processEnds() throws Exception {
        while (!StartApp.stack.isEmpty()) {
            ActivityController<? extends Activity> controller = StartApp.stack.removeLast();
            StartApp.started.remove(controller.get());
            controller.destroy();
        }
        // what a new process starts with
        PushService.setRunning(false);
        Cache.isAppKilledState = 0;
        Cache.responseHandler = new HttpResponseHandler();
        Utility.clearCache();
        Cache.masterCompanyOTA.clear();
        FeedsCache.getInstance().init();
        MAColleaguesCache.allColleagues.clear();
        MAColleaguesCache.colleaguesList.clear();
        MAColleaguesCache.master.clear();
    }

    /** Whether the device has a data network. */
    public static void online(boolean online) {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (online)
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /** The user taps the launcher icon; the server keeps what it holds. Returns the screen on top when the app rests. */
    public static Activity launcher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return StartApp.follow(StartApp.start(launcher));
    }

    // ---- the server and other users

    /** The stored records of a kind whose field has the value. */
    public static List<Map<String, Object>> stored(String kind, String field, String value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> record : StartApp.server.records(kind))
            if (value.equals(String.valueOf(record.get(field))))
                found.add(record);
        return found;
    }

    /**
     * What another user does on their own device: signs in to the server and sends it a request (path under /api/,
     * body as the app encodes it). Returns the reply's ms_response.
     */
    public static JSONObject sendAs(String id, String password, String method, String path, String body) throws Exception {
        String api = "https://" + Utility.getDomainUrl(RuntimeEnvironment.getApplication()) + "/api/";
        MediaType json = MediaType.parse("application/json");
        OkHttpClient client = new OkHttpClient();
        String login = new JSONObject().put("ms_request", new JSONObject().put("user",
                new JSONObject().put("username", id).put("password", password))).toString();
        String session;
        try (Response response = client.newCall(new Request.Builder().url(api + "login.json").post(RequestBody.create(json, login)).build())
                .execute()) {
            session = new JSONObject(response.body().string()).getJSONObject("ms_response").getString("session_id");
        }
        Request request = new Request.Builder().url(api + path).header("Cookie", "session=" + session)
                .method(method, "GET".equals(method) ? null : RequestBody.create(json, body)).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string()).getJSONObject("ms_response");
        }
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

    /** Opens the compose menu's More, then taps the entry with this label in the full menu; returns the screen reached. */
    public static Activity composeMore(Activity top, String label) throws Exception {
        compose(top, top.getString(R.string.str_more));
        ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.compose_options_list);
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            TextView title = options.getAdapter().getView(i, null, options).findViewById(R.id.compose_title);
            if (label.equals(title.getText().toString())) {
                title.performClick();
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no compose entry " + label);
    }

    /** In a composer's recipient field, types the text, waits for the server's search, and picks the suggestion named name. */
    public static void pickSuggestion(Activity screen, android.widget.AutoCompleteTextView field, String typed, String name) throws Exception {
        field.requestFocus();
        field.setText(typed);
        StartApp.follow(screen);
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            Object item = field.getAdapter().getItem(i);
            if (item instanceof com.ms.engage.mentions.MentionModel && name.equals(((com.ms.engage.mentions.MentionModel) item).getName())) {
                // the user taps the row: a phone's drop-down keeps the rows it shows until the tap is handled (its
                // filter publishes later), where the host's filter redoes them at once as the listener clears the text
                List<Object> shown = new ArrayList<>();
                for (int row = 0; row < field.getAdapter().getCount(); row++)
                    shown.add(field.getAdapter().getItem(row));
                ListView dropDown = new ListView(screen);
                dropDown.setAdapter(new android.widget.ArrayAdapter<>(screen, 0, shown));
                field.getOnItemClickListener().onItemClick(dropDown, field.getAdapter().getView(i, null, dropDown), i, i);
                StartApp.follow(screen);
                return;
            }
        }
        throw new AssertionError("no suggestion " + name + " for " + typed);
    }

    /**
     * Taps the header's more button (the ellipsis icon, else its last action icon) and the option of its menu with this
     * label; returns the screen reached.
     */
    public static Activity moreOption(Activity top, int label) throws Exception {
        View more = top.getWindow().getDecorView().findViewWithTag(R.string.far_fa_ellipsis_v);
        if (more != null && more.findViewById(R.id.image_action_btn) != null)
            more = more.findViewById(R.id.image_action_btn);
        for (View button : top.getWindow().getDecorView().getTouchables())
            if (more == null && button.getId() == R.id.image_action_btn && button.getVisibility() == View.VISIBLE)
                more = button;
        if (more == null)
            throw new AssertionError("no more button on " + top.getClass().getName());
        more.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View list = popup.getContentView().findViewById(R.id.more_option_list);
        if (list instanceof RecyclerView)
            return tapRow(top, (RecyclerView) list, top.getString(label));
        ListView options = (ListView) list;
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            View option = options.getAdapter().getView(i, null, options);
            if (Integer.valueOf(label).equals(option.getTag())) {
                options.performItemClick(option, i, i);
                return StartApp.follow(top);
            }
        }
        throw new AssertionError("no more option " + top.getString(label));
    }

    /** From the chat list of servers from 15.5 on (pinned and active chats), taps the conversation with this name; returns the thread. */
    public static Activity openChat(Activity chatList, String name) throws Exception {
        ExpandableListView list = chatList.findViewById(R.id.expandable_messeges_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (texts(row).contains(name)) {
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return StartApp.follow(chatList);
            }
        }
        throw new AssertionError("no chat " + name + " in " + texts(list));
    }
}
