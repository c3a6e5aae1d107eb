package com.ms.engage.authentication;

import android.content.Context;

import app.login.LoginViaTokenTask;

/**
 * Logs in with the access token of an MSAL sign-in: posts it with the user name to
 * /api/login_via_token.json and hands the reply to the LoginView (context), as LoginViaTokenTask
 * does.
 */
public class TokenLoginTask implements Runnable {

    private final LoginViaTokenTask task;

    public TokenLoginTask(Context context, String accessToken, String upn) {
        task = new LoginViaTokenTask(context, accessToken, upn);
    }

    @Override
    public void run() {
        task.run();
    }
}
