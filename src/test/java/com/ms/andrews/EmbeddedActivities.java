package com.ms.andrews;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for activities embedded in another (LocalActivityManager, a tab host's tabs):
 * a tab's activity starts inside its parent, and resumes, pauses, stops and is destroyed with it
 * (dispatch*), as the phone's ActivityThread runs it, which
 * Robolectric cannot. Registered in robolectric.properties.
 */
@Implements(LocalActivityManager.class)
public class EmbeddedActivities {

    @RealObject
    private LocalActivityManager manager;
    private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
    private String current;

    @Implementation
    protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = started.get(id);
        if (controller == null) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(cls, intent);
            shadowOf(controller.get()).setParent(ReflectionHelpers.getField(manager, "mParent"));
            started.put(id, controller);
            controller.create().start().postCreate(null).resume();
        }
        current = id;
        return controller.get().getWindow();
    }

    @Implementation
    protected Activity getActivity(String id) {
        return started.containsKey(id) ? started.get(id).get() : null;
    }

    @Implementation
    protected Activity getCurrentActivity() {
        return getActivity(current);
    }

    @Implementation
    protected String getCurrentId() {
        return current;
    }

    /** The current activity resumes (restarted first when stopped). */
    @Implementation
    protected void dispatchResume() {
        ActivityController<? extends Activity> controller = started.get(current);
        if (controller != null && !controller.get().isResumed()) {
            if (ReflectionHelpers.<Boolean>getField(controller.get(), "mStopped"))
                controller.restart();
            controller.resume();
        }
    }

    /** The current activity pauses. */
    @Implementation
    protected void dispatchPause(boolean finishing) {
        ActivityController<? extends Activity> controller = started.get(current);
        if (controller != null && controller.get().isResumed())
            controller.pause();
    }

    /** Every activity stops (paused first when resumed). */
    @Implementation
    protected void dispatchStop() {
        for (ActivityController<? extends Activity> controller : started.values())
            stop(controller);
    }

    /** Every activity is stopped and destroyed, and the manager holds none. */
    @Implementation
    protected void dispatchDestroy(boolean finishing) {
        for (ActivityController<? extends Activity> controller : started.values())
            stop(controller).destroy();
        started.clear();
    }

    private static ActivityController<? extends Activity> stop(ActivityController<? extends Activity> controller) {
        if (controller.get().isResumed())
            controller.pause();
        if (!ReflectionHelpers.<Boolean>getField(controller.get(), "mStopped"))
            controller.stop();
        return controller;
    }
}
