package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ms.engage.R;

/**
 * Shares a link picked from a post or comment (the "link" extra) through the system share sheet,
 * then closes.
 */
public class LinkShare extends EngageBaseActivity {

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra("link"));
        isActivityPerformed = true;
        startActivity(Intent.createChooser(send, getString(R.string.str_share)));
        finish();
    }
}
