package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.ms.andrews.StartApp;
import com.ms.engage.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 21: the intranet pages, opened from the drawer; the first page opens on the server's web page. */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoActivityTest {

    @Test
    public void theCompanyDrawerItemOpensTheFirstPageFromTheServer() throws Exception {
        Activity page = JobsBNav.openFromDrawer(JobsBNav.landing(), "Company");
        assertEquals(NewReaderPostDetailActivityAsLandingPage.class, page.getClass());
        assertNotNull(StartApp.describe(page), JobsBNav.withText(page.getWindow().getDecorView(), "About the brewery"));
        WebView web = page.findViewById(R.id.pageWebView);
        assertEquals("https://" + StartApp.server.host() + ":" + StartApp.server.port() + "/mobile/pages/1711?lang=en",
                shadowOf(web).getLastLoadedUrl());
    }
}
