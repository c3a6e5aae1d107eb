package com.ms.engage.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.utils.Utility;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import ms.imfusion.model.BaseGridModel;

/** How a user reaches the feed modules (messages, awards, greetings, questions, hashtags ...): drawer rows, texts on screen. */
public final class ModuleNav {

    private ModuleNav() {
    }

    /** From the start, with a value of the domain set as its administrator sets it (e.g. "landing_page"), logs in. */
    public static Activity logInWith(String id, String password, String key, Object value) throws Exception {
        return logInAfter(id, password, () -> StartApp.server.configure(key, value));
    }

    /** Something done on the server (by an administrator or another user) before the user logs in. */
    public interface Step {
        void run() throws Exception;
    }

    /** From the start (the server at its seed), once before has been done, logs in. */
    public static Activity logInAfter(String id, String password, Step before) throws Exception {
        Activity login = StartApp.launch();
        before.run();
        ((TextView) login.findViewById(R.id.userid_edit)).setText(id);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Activity top = StartApp.follow(login);
        if (top instanceof MAChangePhotoScreen) {
            top.findViewById(R.id.done_btn).performClick();
            top = StartApp.follow(top);
        }
        return top;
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

    /** Taps the drawer row of the module named name (its grid name, e.g. "Awards") and returns the screen reached. */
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

    /** The visible view showing exactly this text, or null. */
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
}
