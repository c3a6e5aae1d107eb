package com.ms.andrews;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.service.AudioExoService;
import com.ms.engage.utils.Utility;
import com.ms.engage.ui.MAChangePhotoScreen;
import com.ms.engage.utils.PulsePreferencesUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a start, as Android does it, under Robolectric: the application comes from the manifest, the
 * stand-in server is started and the app's settings point at it, the launcher activity is started by its launcher
 * intent, and each activity and service that the app starts is started in turn until the app rests. Prints the
 * screen reached with its visible texts. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static StandInServer server;

    @Test
    public void start() throws Exception {
        System.out.println(describe(launch()));
    }

    /** Starts the server (once; later a run starts it again from its seed), then the launcher activity; returns the activity on top when the app rests. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (server == null)
            server = StandInServer.start();
        else {
            // a later test starts as a new process would: the server from its seed, the app's caches empty, no podcast playing
            server.reset();
            Utility.clearCache();
            AudioExoService.Companion.setPlayer(null);
        }
        freshSettings();
        server.pointApp(PulsePreferencesUtility.INSTANCE.get(app));
        // The device is online, as a phone with a data network is.
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(app, found.get(0).activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stack.clear();
        return follow(start(launcher));
    }

    /** The app's static settings and flags as this JVM's first start had them, put back at each later start. */
    static final Map<Field, Object> firstStart = new HashMap<>();

    static void freshSettings() throws IllegalAccessException {
        for (Class<?> holder : new Class<?>[] {Engage.class, Cache.class, ConfigurationCache.class, FeedsCache.class})
            for (Field field : holder.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || !(field.getType().isPrimitive() || field.getType() == String.class))
                    continue;
                field.setAccessible(true);
                if (firstStart.containsKey(field))
                    field.set(null, firstStart.get(field));
                else
                    firstStart.put(field, field.get(null));
            }
    }

    /**
     * From the start: types the id and password on the login screen, taps login, and on a new install passes the
     * first profile step as the user does (done). Returns the screen reached.
     */
    public static Activity logIn(String id, String password) throws Exception {
        Activity login = launch();
        ((TextView) login.findViewById(R.id.userid_edit)).setText(id);
        ((TextView) login.findViewById(R.id.pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        Activity top = follow(login);
        if (top instanceof MAChangePhotoScreen) {
            top.findViewById(R.id.done_btn).performClick();
            top = follow(top);
        }
        return top;
    }

    /** Logged in as the seeded user alice, on the landing screen. */
    public static Activity loggedIn() throws Exception {
        return logIn("alice", "alice-pass");
    }

    /** The activities started and not yet finished, the top one last, with the intents that started them. */
    static final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    static final Map<Activity, Intent> started = new HashMap<>();

    /**
     * Runs the main looper and does what the app asks of the system: starts the services and the activities it
     * starts, and hands a finished activity's result back to the one below it, until nothing new is asked (of the
     * system or of the server) for a while.
     */
    public static Activity follow(Activity top) throws Exception {
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        int requests = server == null ? 0 : server.requestCount();
        long end = System.currentTimeMillis() + 30000; // an app that polls its server rests all the same
        for (int quiet = 0; quiet < 20; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowApp.getNextStartedActivity();
            Intent service = shadowApp.getNextStartedService();
            if (service != null) {
                Class<? extends Service> cls = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, service).create().startCommand(0, 1);
                quiet = 0;
            } else if (next != null) {
                if (!stack.isEmpty() && !stack.peekLast().get().isFinishing())
                    stack.peekLast().pause().stop();
                start(next);
                quiet = 0;
            } else if (!stack.isEmpty() && stack.peekLast().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.removeLast();
                Activity finished = done.get();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.peekLast();
                    shadowOf(below.get()).receiveResult(started.remove(finished), shadowOf(finished).getResultCode(),
                            shadowOf(finished).getResultIntent());
                    if (!below.get().isFinishing())
                        below.restart().resume();
                }
                quiet = 0;
            } else if (server != null && server.requestCount() != requests && System.currentTimeMillis() < end) {
                requests = server.requestCount();
                quiet = 0;
            } else if (requestsQueued() && System.currentTimeMillis() < end) {
                quiet = 0;
                Thread.sleep(20);
            } else {
                quiet++;
                Thread.sleep(100);
            }
        }
        return stack.isEmpty() ? top : stack.peekLast().get();
    }

    /** Whether the app's request queues (TransactionQManager's tasks) still hold a request that a busy machine delays. */
    static boolean requestsQueued() throws Exception {
        Field field = TransactionQManager.class.getDeclaredField("tasks");
        field.setAccessible(true);
        List<?> tasks = (List<?>) field.get(TransactionQManager.getInstance());
        synchronized (tasks) {
            return !tasks.isEmpty();
        }
    }

    static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        stack.addLast(controller);
        started.put(controller.get(), intent);
        return controller.setup().get();
    }

    /** The activity's class and the texts of its visible text views (a hint where the text is empty). */
    public static String describe(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return "Screen: " + activity.getClass().getName() + "\n  " + String.join("\n  ", texts);
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0)
                texts.add(shown.toString());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
