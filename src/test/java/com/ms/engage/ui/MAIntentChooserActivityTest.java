/*
 * Checks how links handed in by other apps are routed: links in the app's own scheme, https links
 * on the test server's host and port, and links to any other host. scheme reads the scheme from
 * the first intent filter the manifest declares for MAIntentChooserActivity. openLink builds a
 * VIEW intent in the BROWSABLE category, resolves its handler through the package manager as the
 * system would, starts it in a new task and waits 300 ms before returning the top activity. Each
 * test checks the screen reached and the extra that carries the link's id or URL; signed out, the
 * link goes to LoginView with the whole link kept.
 */
package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Links that other apps hand to the app: its own scheme and its domain's https links. */
@RunWith(RobolectricTestRunner.class)
public class MAIntentChooserActivityTest {

    /** The app's own link scheme, as its manifest declares it. */
    static String scheme() {
        // Read from the package manager so the tests keep working if the manifest's scheme
        // changes.
        Application app = RuntimeEnvironment.getApplication();
        // Takes the first data scheme of the chooser's first declared filter.
        return shadowOf(app.getPackageManager())
                .getIntentFiltersForActivity(new ComponentName(app, MAIntentChooserActivity.class)).get(0).getDataScheme(0);
    }

    /** The system opens the link as it does one tapped in another app: the activity that handles it, in a new task. */
    static Activity openLink(Activity top, String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // Asks the package manager which activities answer this link, as the system does for a
        // tapped link.
        List<ResolveInfo> handlers = app.getPackageManager().queryIntentActivities(view, 0);
        // When nothing resolves, the intent is sent straight to the chooser; otherwise the first
        // handler found is used.
        if (handlers.isEmpty())
            view.setClass(app, MAIntentChooserActivity.class);
        else
            view.setClassName(app, handlers.get(0).activityInfo.name);
        // Starting an activity from the application rather than an activity context requires the
        // new-task flag, and it also matches a link opened from another app.
        app.startActivity(view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The chooser routes the link a moment after it shows
        return Screens.after(300, StartApp.follow(top));
    }

    @Test
    public void theAppsProfileLinkOpensTheColleague() throws Exception {
        // Profile link ids arrive in the ID_FROM_LINK extra as a string.
        Activity top = openLink(StartApp.loggedIn(), scheme() + "://profile?id=3");
        assertEquals(ColleagueProfileView.class, top.getClass());
        assertEquals("3", top.getIntent().getStringExtra("ID_FROM_LINK"));
    }

    @Test
    public void ownDomainLinksOpenTheirScreenAndOthersTheBrowser() throws Exception {
        Activity feed = StartApp.loggedIn();
        // The app treats this host and port as its own domain, so links on it open screens in the
        // app.
        String domain = "https://" + StartApp.server.host() + ":" + StartApp.server.port();
        // The short link's last segment must resolve to feed 401 in FeedDetailsView.
        Activity top = openLink(feed, domain + "/mlink/feed/NDAx");
        assertEquals(FeedDetailsView.class, top.getClass());
        assertEquals("401", top.getIntent().getStringExtra("feedId"));

        // A full profile path passes its id in the felixId extra.
        top = openLink(top, domain + "/user/profile/3");
        assertEquals(ColleagueProfileView.class, top.getClass());
        assertEquals("3", top.getIntent().getStringExtra("felixId"));

        // Any other host falls through to MAWebView with the link unchanged.
        top = openLink(top, "https://elsewhere.example/page");
        assertEquals(MAWebView.class, top.getClass());
        assertEquals("https://elsewhere.example/page", top.getIntent().getStringExtra("url"));
    }

    @Test
    public void aDepartmentsShortLinkOpensTheDepartment() throws Exception {
        Activity feed = StartApp.loggedIn();
        String domain = "https://" + StartApp.server.host() + ":" + StartApp.server.port();
        // Department short links open ProjectDetailsView, with the resolved id in projectId.
        Activity top = openLink(feed, domain + "/mlink/department/MTAz");
        assertEquals(ProjectDetailsView.class, top.getClass());
        assertEquals("103", top.getIntent().getStringExtra("projectId"));
    }

    @Test
    public void aForeignLinkNamingTheDomainInItsQueryOpensTheBrowser() throws Exception {
        Activity feed = StartApp.loggedIn();
        // The app's host and port appear only in the query, so routing must go by the link's host
        // and not by a text match anywhere in it.
        String link = "https://elsewhere.example/page?from=" + StartApp.server.host() + ":" + StartApp.server.port();
        Activity top = openLink(feed, link);
        assertEquals(MAWebView.class, top.getClass());
        assertEquals(link, top.getIntent().getStringExtra("url"));
    }

    @Test
    public void theAppsTeamLinkOpensTheTeam() throws Exception {
        // A project link in the app's scheme opens the team screen.
        Activity top = openLink(StartApp.loggedIn(), scheme() + "://project?id=101");
        assertEquals(ProjectDetailsView.class, top.getClass());
        // the team screen's tip shows first; once it is dismissed the team loads and its drawer shows it
        top = Screens.after(300, top);
        top = Screens.after(300, Screens.tapText(top, top.getString(R.string.showcase_dismiss_text)));
        // The loaded project model and the drawer header must both show the same team name.
        assertEquals("Brewing", ((ProjectDetailsView) top).project.name);
        View drawer = top.findViewById(R.id.nav_view);
        assertEquals("Brewing", ((TextView) drawer.findViewById(R.id.project_name)).getText().toString());
    }

    @Test
    public void signedOutALinkAsksToSignInFirst() throws Exception {
        // Launched without signing in, so the chooser cannot route the link yet.
        Activity top = openLink(StartApp.launch(), scheme() + "://feed?id=401");
        assertEquals(LoginView.class, top.getClass());
        // LoginView keeps the whole link in LINK_URL.
        assertEquals(scheme() + "://feed?id=401", top.getIntent().getStringExtra("LINK_URL"));
    }
}
