package com.ms.engage.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.ms.andrews.StartApp;
import com.ms.engage.communication.HttpsResponseUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import okhttp3.Request;
import okhttp3.Response;

/** A sibling app asks the app's DomainProvider for the signed-in domain and session. */
@RunWith(RobolectricTestRunner.class)
public class DomainProviderTest {

    /** What a sibling app reads: domainName, cookies and appName, each Base64 text. */
    static String[] query() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(
                Uri.parse("content://com.ms.andrews.DomainProvider/domain"), null, null, null, null)) {
            cursor.moveToFirst();
            String[] values = new String[3];
            // The array index fixes what each slot holds: 0 is domainName, 1 is cookies and 2 is
            // appName.
            for (int i = 0; i < 3; i++)
                values[i] = new String(Base64.decode(cursor.getString(
                        cursor.getColumnIndex(new String[]{"domainName", "cookies", "appName"}[i])), Base64.DEFAULT), StandardCharsets.UTF_8);
            return values;
        }
    }

    @Test
    public void aSiblingAppGetsTheSignedInSessionAndCanUseIt() throws Exception {
        StartApp.loggedIn();
        String[] shared = query();
        assertEquals(StartApp.server.host() + ":" + StartApp.server.port(), shared[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(com.ms.engage.R.string.app_name), shared[2]);

        // The request carries only the shared cookie header, so a 200 response with the feed text
        // shows the session works outside the app's own calls.
        Request request = new Request.Builder().url("https://" + shared[0] + "/api/notifications.json")
                .header("Cookie", shared[1]).build();
        try (Response response = HttpsResponseUtil.getClient().newCall(request).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("Bob Barley commented on your update"));
        }
    }

    @Test
    public void signedOutNothingIsShared() throws Exception {
        StartApp.launch();
        String[] shared = query();
        // Signed out, the provider still returns a row, but its domain and cookies decode to empty
        // text; appName is not checked here.
        assertEquals("", shared[0]);
        assertEquals("", shared[1]);
    }
}
