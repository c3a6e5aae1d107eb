package com.ms.andrews;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.FeedsCache;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.communication.PushService;
import com.ms.engage.utils.Utility;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test steps around StartApp for leaving the app and starting it again: Home (the screens stop,
 * the app stores its state), the app's memory going, and a tap on the launcher icon with the
 * server keeping what it holds (its sessions too).
 */
public final class SecondStart {

    private SecondStart() {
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
        Utility.clearCache();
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
}
