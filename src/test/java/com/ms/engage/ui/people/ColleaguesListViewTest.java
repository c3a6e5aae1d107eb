package com.ms.engage.ui.people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.ColleagueProfileView;
import com.ms.engage.ui.PeopleNav;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The people directory (drawer item "Colleagues"): its tabs, a colleague's profile from it, following. */
@RunWith(RobolectricTestRunner.class)
public class ColleaguesListViewTest {

    /** The list of the tab at this position, once the user picked the tab. */
    static RecyclerView tab(Activity top, int position) throws Exception {
        TabLayout tabs = top.findViewById(R.id.tabLayout);
        tabs.getTabAt(position).select();
        StartApp.follow(top);
        return ((FragmentActivity) top).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).requireView().findViewById(R.id.teamList);
    }

    @Test
    public void directoryListsPeopleAndUnfollowReachesTheServer() throws Exception {
        Activity top = PeopleNav.openFromDrawer("Colleagues");
        assertEquals(ColleaguesListView.class, top.getClass());
        // Everyone: every colleague the server holds
        List<String> everyone = PeopleNav.rows(tab(top, 3));
        assertTrue(everyone.toString(), everyone.contains("Bob Barley") && everyone.contains("Carol Cask"));
        // Following: alice follows bob only
        List<String> following = PeopleNav.rows(tab(top, 1));
        assertTrue(following.toString(), following.contains("Bob Barley"));
        assertFalse(following.contains("Carol Cask"));

        Activity profile = PeopleNav.tapRow(top, tab(top, 3), "Bob Barley");
        assertEquals(ColleagueProfileView.class, profile.getClass());
        assertTrue(StartApp.describe(profile).contains("Cellar Hand"));
        profile.findViewById(R.id.follow).performClick();
        profile = StartApp.follow(profile);
        assertEquals(profile.getString(R.string.follow_txt), ((TextView) profile.findViewById(R.id.follow)).getText().toString());
        Map<String, Object> bob = StartApp.server.records("users").get(1);
        assertFalse(String.valueOf(bob.get("followed_by")).contains("1"));
    }
}
