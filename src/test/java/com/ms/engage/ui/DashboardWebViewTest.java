package com.ms.engage.ui;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.ms.engage.R;
import com.ms.engage.utils.Utility;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: a domain whose landing page is the web dashboard ("O") opens it after login; the web view loads the
 * server's dashboard page with the session. (The page itself is drawn by a browser engine, which Robolectric's
 * web view lacks: the test reads it from the server with the cookie the web view was given.)
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardWebViewTest {

    @Test
    public void theDashboardLandingLoadsTheServersPageWithTheSession() throws Exception {
        Activity top = Screens.logInAfter("alice", "alice-pass", () -> StartApp.server.configure("landing_page", "O"));
        assertEquals(DashboardWebView.class, top.getClass());
        assertNotNull(Screens.onScreen(top, "Dashboard"));

        WebView web = top.findViewById(R.id.webview);
        String page = "https://" + Utility.getDomainUrl(top) + "/mobile/pages/dashboard";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());
        String cookie = CookieManager.getInstance().getCookie(page);
        assertNotNull(cookie);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(page).header("Cookie", cookie).build())
                .execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("Batch 42 ferments; the taproom opens at noon."));
        }
    }
}
