package com.ms.engage.invitecontacts;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;

import com.ms.engage.ui.BaseActivity;

/**
 * Connects a Google account for inviting its contacts: the user picks the account, the app gets a
 * contacts read token for it, and RetreiveGoogleContactsTask imports the contacts before the screen
 * returns RESULT_OK (RESULT_CANCELED when the user backs out or the token is refused).
 */
public class AccountMangerForGoogle extends BaseActivity {

    private static final int PICK_ACCOUNT = 1;
    private static final String CONTACTS_SCOPE = "oauth2:https://www.googleapis.com/auth/contacts.readonly";

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = AccountManager.newChooseAccountIntent(null, null, new String[]{"com.google"},
                    null, null, null, null);
            isActivityPerformed = true;
            startActivityForResult(intent, PICK_ACCOUNT);
        }
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
        super.onMAMActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_ACCOUNT) return;
        String name = data != null ? data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME) : null;
        if (resultCode != RESULT_OK || name == null) {
            setResult(RESULT_CANCELED);
            isActivityPerformed = true;
            finish();
            return;
        }
        AccountManager.get(this).getAuthToken(new Account(name, "com.google"), CONTACTS_SCOPE, null, this, future -> {
            String token = null;
            try {
                token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
            } catch (Exception ignored) {
            }
            if (token == null) {
                setResult(RESULT_CANCELED);
                isActivityPerformed = true;
                finish();
                return;
            }
            SharedPreferencesCredentialStore.getInstance(this).storeGoogleToken(token);
            isActivityPerformed = true;
            new RetreiveGoogleContactsTask(this, true, true).execute();
        }, null);
    }
}
