package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 21 and 20: the intranet pages, opened from the drawer, and the company news page among them. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    @Test
    public void theCompanyDrawerItemOpensTheFirstPageFromTheServer() throws Exception {
        Activity page = Screens.openFromDrawer(Screens.landing(), "Company");
        assertEquals(NewReaderPostDetailActivityAsLandingPage.class, page.getClass());
        assertNotNull(StartApp.describe(page), Screens.withText(page.getWindow().getDecorView(), "About the brewery"));
        WebView web = page.findViewById(R.id.pageWebView);
        assertEquals("https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/mobile/pages/1711?lang=en",
                shadowOf(web).getLastLoadedUrl());
    }

    /** From the landing screen: Company → the page's menu (its title) → Brewery news: the screen reached. */
    static Activity breweryNews(Activity landing) throws Exception {
        Activity page = Screens.openFromDrawer(landing, "Company");
        page.findViewById(R.id.activity_title).performClick();
        StartApp.follow(page);
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.subpages_list_id);
        int news = -1;
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if ("Brewery news".equals(String.valueOf(menu.getAdapter().getItem(i))))
                news = i;
        }
        menu.performItemClick(menu.getAdapter().getView(news, null, menu), news, news);
        return StartApp.follow(page);
    }

    /** Job 20: the page's menu (its title) lists its sub-pages; the news page shows the server's company news. */
    @Test
    public void theNewsPageOfThePagesMenuShowsTheCompanyNews() throws Exception {
        Activity top = breweryNews(Screens.landing());
        assertEquals(CompanyNewsScreen.class, top.getClass());
        assertNotNull(StartApp.describe(top), Screens.withText(top.getWindow().getDecorView(), "Brewery news"));
        assertNotNull(StartApp.describe(top), Screens.withText(top.getWindow().getDecorView(), "The new canning line runs from Monday."));

        // a news item opens as the post it is
        Activity item = Screens.tapText(top, "The new canning line runs from Monday.");
        assertEquals(NewReaderPostDetailActivity.class, item.getClass());
        assertEquals("The new canning line", ((android.widget.TextView) item.findViewById(R.id.postTitle)).getText().toString());
    }

    /** A news item that is only a link (no details_url) opens as the post it links to. */
    @Test
    public void aNewsItemThatIsOnlyALinkOpensThePostItLinksTo() throws Exception {
        Activity feed = Screens.logInAfter("bob", "bob-pass", () -> StartApp.server.add("feeds", new java.util.HashMap<>(java.util.Map.of(
                "feed_type", "STS", "lists", java.util.List.of("company_news"), "link", "/posts/552", "body", "Our spring beers are here.")), "alice"));
        Activity item = Screens.tapText(breweryNews(feed), "Our spring beers are here.");
        assertEquals(NewReaderPostDetailActivity.class, item.getClass());
        assertEquals("Spring seasonal lineup", ((android.widget.TextView) item.findViewById(R.id.postTitle)).getText().toString());
    }
}
