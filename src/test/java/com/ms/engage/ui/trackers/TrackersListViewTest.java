/*
 * Robolectric tests that drive the trackers list, opened from the drawer, against the in-process
 * server behind StartApp. One test pins the "Batch log" tracker and checks both the row's label
 * and the server record. The other opens the tracker and reads the URL its web view last loaded.
 * It then fetches that URL with OkHttp, using the web view's cookie, to confirm the server serves
 * the tracker's page.
 */
package com.ms.engage.ui.trackers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.utils.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.robolectric.Shadows.shadowOf;

/** The trackers from the drawer: the forms the user can submit to, and watching (pinning) one. */
@RunWith(RobolectricTestRunner.class)
public class TrackersListViewTest {

    @Test
    public void watchATracker() throws Exception {
        Activity list = Screens.openFromDrawer("Trackers");
        assertEquals(TrackersListView.class, list.getClass());
        String shown = StartApp.describe(list);
        assertTrue(shown, shown.contains("Batch log"));

        View row = Screens.onScreen(list, "Batch log");
        // Climbs from the matched text to the nearest ancestor holding a pin button, so the click
        // and the label check act on this row only.
        while (row.findViewById(R.id.pin_it) == null)
            row = (View) row.getParent();
        row.findViewById(R.id.pin_it).performClick();
        // Lets the pin request finish before the label is read.
        StartApp.follow(list);
        assertEquals(list.getString(R.string.str_dm_unwatch_it), ((TextView) row.findViewById(R.id.pin_it_label)).getText().toString());
        // Only records named "Batch log" are checked; their pinned_by must list the single user id
        // "1".
        for (Map<String, Object> tracker : StartApp.server.records("trackers"))
            if ("Batch log".equals(tracker.get("name")))
                assertEquals(List.of("1"), tracker.get("pinned_by"));
    }

    /** A tracker opens its form: the web view loads the page the server gives the tracker, which the server serves. */
    @Test
    public void openATrackersForm() throws Exception {
        Activity form = Screens.tapText(Screens.openFromDrawer("Trackers"), "Batch log");
        assertEquals(TrackerDetailsWebView.class, form.getClass());
        String page = shadowOf((WebView) form.findViewById(R.id.webview)).getLastLoadedUrl();
        // The expected page is the share path for tracker id 1501 on the domain the app reports.
        assertEquals("https://" + Utility.getDomainUrl(form) + "/mobile/v2/trackers/share/1501", page);
        // Sends the cookie that CookieManager holds for this URL, so the request carries the same
        // session as the web view.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page)
                .header("Cookie", CookieManager.getInstance().getCookie(page)).build()).execute()) {
            assertTrue(response.body().string().contains("Batch log"));
        }
    }
}
