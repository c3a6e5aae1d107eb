package com.ms.engage.ui.learns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Learning: the user's courses from the server, and a course opened from them. */
@RunWith(RobolectricTestRunner.class)
public class LMSActivityTest {

    /**
     * Opens Learning from the drawer: My Learning shows the server's sections with the user's courses (not a course the
     * user is not enrolled in) and asks for them once, not again and again; tapping a
     * course opens it.
     */
    @Test
    public void myLearningShowsTheUsersCoursesAndOpensOne() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        assertEquals(LMSActivity.class, lms.getClass());
        RecyclerView list = (RecyclerView) Screens.find(lms.getWindow().getDecorView(), R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.contains("Enrolled (1)"));
        assertTrue(rows.toString(), rows.contains("Cellar hygiene"));
        assertTrue(rows.toString(), rows.contains("Completed (1)"));
        assertTrue(rows.toString(), rows.contains("Hop varieties"));
        assertFalse(rows.toString(), rows.contains("Forklift safety"));

        // the list came once: waiting asks the server for nothing more
        int asked = StartApp.server.requestCount();
        Screens.after(2000, lms);
        assertEquals(asked, StartApp.server.requestCount());

        Activity course = Screens.tapRow(lms, list, "Cellar hygiene");
        assertEquals(CourseDetailsActivity.class, course.getClass());
        assertTrue(Screens.texts(course.getWindow().getDecorView()).toString(),
                Screens.texts(course.getWindow().getDecorView()).contains("Cleaning and sanitising the cellar, step by step."));
    }

    /** The catalogue tab lists every course the server holds, enrolled or not. */
    @Test
    public void catalogueTabShowsTheServersCourses() throws Exception {
        Activity lms = Screens.openFromDrawer("Learns");
        ((TabLayout) lms.findViewById(R.id.tabLayoutInner)).getTabAt(1).select();
        StartApp.follow(lms);
        RecyclerView list = ((FragmentActivity) lms).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").requireView().findViewById(R.id.learnList);
        List<String> rows = Screens.rows(list);
        assertTrue(rows.toString(), rows.containsAll(List.of("Cellar hygiene", "Hop varieties", "Forklift safety")));
    }
}
