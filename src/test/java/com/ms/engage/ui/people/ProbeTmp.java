package com.ms.engage.ui.people;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.google.android.material.tabs.TabLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.PeopleNav;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeTmp {
    @Test
    public void probe() throws Exception {
        Activity top = PeopleNav.openFromDrawer("Colleagues");
        TabLayout tabs = top.findViewById(R.id.tabLayout);
        tabs.getTabAt(3).select();
        top = StartApp.follow(top);
        androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) ((androidx.viewpager.widget.ViewPager) top.findViewById(R.id.viewpager)).getChildAt(3).findViewById(R.id.teamList);
        System.out.println("LIST " + PeopleNav.texts(list));
        Activity profile = PeopleNav.tapRow(top, list, "Carol Cask");
        System.out.println("PROFILE " + StartApp.describe(profile));
        profile.findViewById(R.id.follow).performClick();
        profile = StartApp.follow(profile);
        System.out.println("FOLLOWED " + StartApp.describe(profile));
        System.out.println("SERVER " + StartApp.server.records("users"));
    }
}
