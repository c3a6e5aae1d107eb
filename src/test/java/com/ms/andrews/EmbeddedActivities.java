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
 * a tab's activity starts inside its parent, as the phone's ActivityThread starts it, which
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
}
