package com.ms.engage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.CookieManager;
import android.widget.ListView;
import android.webkit.WebView;

import com.ms.andrews.Screens;
import com.ms.andrews.StartApp;
import com.ms.engage.R;
import com.ms.engage.ui.feed.BaseFeedListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Single sign-on from the login screen: the SSO screen (GAppsLoginView) opens the domain's sign-in
 * page in a web view; the page (played here by the test, as a browser would post its form) signs
 * in and its answer sets the session cookie, which the web view client hands to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class GAppsLoginViewTest {

    @Test
    public void samlSignInReachesTheFeed() throws Exception {
        Activity sso = openSsoScreen();
        Activity page = chooseMode(sso, R.id.saml_login_btn);
        assertEquals(SingleSignOnWebView.class, page.getClass());
        Activity top = signInOnThePage(page, "alice", "alice-pass");
        if (top instanceof MAChangePhotoScreen)
            top = Screens.tap(top, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals("1", com.ms.engage.utils.PulsePreferencesUtility.INSTANCE.get(top).getString("felix_id", ""));
    }

    @Test
    public void theDomainsSignInPageSignsInToTheFeed() throws Exception {
        Activity login = StartApp.launch();
        Activity page = Screens.tap(login, R.id.sso_login_btn);
        assertEquals(SSOAppsWebView.class, page.getClass());
        Activity top = signInOnThePage(page, "bob", "bob-pass");
        if (top instanceof MAChangePhotoScreen)
            top = Screens.tap(top, R.id.done_btn);
        assertEquals(BaseFeedListActivity.class, top.getClass());
        assertEquals("2", com.ms.engage.utils.PulsePreferencesUtility.INSTANCE.get(top).getString("felix_id", ""));
    }

    @Test
    public void aWrongPasswordOnThePageKeepsTheSignInPage() throws Exception {
        Activity page = chooseMode(openSsoScreen(), R.id.saml_login_btn);
        Activity top = signInOnThePage(page, "alice", "wrong");
        assertEquals(SingleSignOnWebView.class, top.getClass());
        assertEquals("", com.ms.engage.utils.PulsePreferencesUtility.INSTANCE.get(top).getString("session_id", ""));
    }

    @Test
    public void theProvidersLinkOpensHelpWithTheSamlProviders() throws Exception {
        Activity help = Screens.tap(openSsoScreen(), R.id.saml_providers_view);
        assertEquals(Help.class, help.getClass());
        ListView providers = help.findViewById(R.id.samlList);
        String[] expected = help.getResources().getStringArray(R.array.saml_list);
        assertEquals(expected.length, providers.getAdapter().getCount());
        assertEquals(expected[0], providers.getAdapter().getItem(0));
        assertEquals(GAppsLoginView.class, Screens.tap(help, R.id.closeBtn).getClass());
    }

    /** From the start: the login screen's SSO entry. */
    static Activity openSsoScreen() throws Exception {
        Activity login = StartApp.launch();
        Activity sso = Screens.tap(login, R.id.login_gapps_btn);
        assertEquals(GAppsLoginView.class, sso.getClass());
        return sso;
    }

    /** Taps the sign-in mode's button, lets its fade end, and taps sign in; returns the web page screen. */
    static Activity chooseMode(Activity sso, int modeButton) throws Exception {
        sso.findViewById(modeButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return Screens.tap(sso, R.id.login_gapps_btn);
    }

    /**
     * The sign-in page as a browser uses it: waits for the web view to load it, posts the form with
     * the user's name and password, keeps the cookies the answer sets and starts the page it leads
     * to. Returns the screen on top when the app rests.
     */
    static Activity signInOnThePage(Activity page, String user, String password) throws Exception {
        WebView web = findWebView(page);
        String url = null;
        for (int i = 0; i < 50 && url == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            url = shadowOf(web).getLastLoadedUrl();
        }
        OkHttpClient browser = new OkHttpClient.Builder().followRedirects(false).build();
        try (Response answer = browser.newCall(new Request.Builder().url(url)
                .post(new FormBody.Builder().add("username", user).add("password", password).build()).build()).execute()) {
            for (String cookie : answer.headers("Set-Cookie"))
                CookieManager.getInstance().setCookie(url, cookie);
            String next = answer.isRedirect() ? answer.request().url().resolve(answer.header("Location")).toString() : url;
            shadowOf(web).getWebViewClient().onPageStarted(web, next, null);
        }
        return StartApp.follow(page);
    }

    static WebView findWebView(Activity page) {
        if (page instanceof SingleSignOnWebView)
            return ((SingleSignOnWebView) page).webView;
        if (page instanceof SSOAppsWebView)
            return ((SSOAppsWebView) page).webView;
        return (WebView) page.findViewById(R.id.webview);
    }
}
