package com.ms.engage.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ms.engage.R;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Inflates every generated view binding found next to LoadMoreProgressBinding on the class path,
 * so each layout must hold every view its binding looks up, with the bound type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindingInflateTest {

    @Test
    public void everyBindingInflates() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        // What the app sets up at start: image views and emoji views need these first.
        Fresco.initialize(activity);
        EmojiManager.install(new GoogleEmojiProvider());
        LayoutInflater inflater = LayoutInflater.from(activity);

        File dir = new File(LoadMoreProgressBinding.class.getResource("LoadMoreProgressBinding.class").toURI()).getParentFile();
        // A layout with <fragment> tags inflates fragments that need the screen hosting them: that screen's test covers it.
        String[] names = dir.list((d, n) -> n.endsWith("Binding.class") && !n.contains("$")
                && !n.equals("NotificationsCombinationListBinding.class") && !n.equals("OrgChartActivityBinding.class"));
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            Class<?> c = Class.forName(getClass().getPackage().getName() + "." + name.substring(0, name.length() - 6));
            try {
                try {
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    m.invoke(null, inflater, new FrameLayout(activity), false);
                } catch (NoSuchMethodException e) {
                    // A merge layout inflates straight into its parent.
                    Method m = c.getMethod("inflate", LayoutInflater.class, ViewGroup.class);
                    m.invoke(null, inflater, new FrameLayout(activity));
                }
            } catch (InvocationTargetException e) {
                failures.add(c.getSimpleName() + ": " + e.getCause());
            } catch (NoSuchMethodException e) {
                failures.add(c.getSimpleName() + ": no inflate method");
            }
        }
        assertTrue(names.length + " bindings, " + failures.size() + " failed:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
