package com.ms.engage.invitecontacts;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Exchanges a LinkedIn authorization code for an access token: execute posts to the token URL (which
 * carries the code) and answers the token, or null when the exchange failed. The call runs off the
 * calling thread; the caller waits for it.
 */
public class AccessTokenWebService {

    private static final String TAG = "AccessTokenWebService";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private final String accessUrl;

    public AccessTokenWebService(Context context, String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public String execute() {
        Future<String> token = EXECUTOR.submit(() -> {
            JSONObject reply = new JSONObject(ContactsHttp.request(accessUrl, "POST", null));
            return reply.optString("access_token", null);
        });
        try {
            return token.get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(TAG, "execute: " + e.getMessage());
            return null;
        }
    }
}
