package com.ms.engage.ui.ideas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.WorkToolsNav;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The ideas from the drawer: the idea box, and a vote for an idea. */
@RunWith(RobolectricTestRunner.class)
public class IdeaListViewTest {

    @Test
    public void voteForAnIdea() throws Exception {
        Activity list = WorkToolsNav.openFromDrawer("Ideas");
        assertEquals(IdeaListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("A winter stout"));

        TextView title = WorkToolsNav.shownText(list, "A winter stout");
        View row = (View) title.getParent();
        while (row.findViewById(R.id.upvote_btn) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.upvote_btn).performClick();
        StartApp.follow(list);
        assertEquals("3", ((TextView) row.findViewById(R.id.upvoteCount)).getText().toString());
        Map<String, Object> idea = StartApp.server.records("ideas").get(0);
        assertEquals(List.of("1"), idea.get("voted_by"));
    }
}
