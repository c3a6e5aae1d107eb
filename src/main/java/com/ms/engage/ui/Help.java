/*
 * Shows a help screen that closes from the back key, the toolbar home item or a click on the logo,
 * header logo or close button. Creation picks one of two layouts. With a fromSSO extra it hides
 * the help image, titles the toolbar with the SAML provider string and lists the saml_list string
 * array. Otherwise it shows the help image and hides the action bar. When the isWatson boolean
 * resource is set and the default language is Dutch or French, the login, password and domain help
 * sections are hidden.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.callback.IPushNotifier;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;

public class Help extends BaseActivity implements IPushNotifier, View.OnClickListener {
    private WeakReference<Help> activityRef;

    /**
     * All close paths end here, and all it does is finish the activity.
     */
    private void handleBackKey() {
        finish();
    }

    @Override
    public void gotPush(HashMap message) {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_title_logo ||
                id == R.id.app_header_logo ||
                id == R.id.closeBtn) {
            handleBackKey();
        }
    }

    @Override
    public boolean onKeyDown(int key_code, KeyEvent key_event) {
        if (key_code == KeyEvent.KEYCODE_BACK) {
            handleBackKey();
        }
        // The back key still reaches super after finish has been called.
        return super.onKeyDown(key_code, key_event);
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        activityRef = new WeakReference<Help>(this);
        setContentView(R.layout.help_layout);
        Toolbar toolbar = findViewById(R.id.headerBar);
        MAToolBar maToolBar = new MAToolBar(activityRef.get(), toolbar);
        MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.container));

        // Only the presence of the fromSSO key matters, not its value.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("fromSSO")){
            findViewById(R.id.helpImage).setVisibility(View.GONE);
            maToolBar.setActivityName(getString(R.string.saml_provider_str), activityRef.get(),true);
            MAThemeUtil.INSTANCE.setViewBackgroundThemeColor(findViewById(R.id.container));

            ListView listView = findViewById(R.id.samlList);
            ArrayAdapter<String> adapter =
                    new ArrayAdapter<String>(this,android.R.layout.simple_list_item_1,
                            android.R.id.text1,
                            getResources().getStringArray(R.array.saml_list));
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.helpImage).setVisibility(View.VISIBLE);
            maToolBar.getActionBar().hide();
        }

        findViewById(R.id.closeBtn).setOnClickListener(this);
        // Only the language code of the default locale is checked, so any region variant of nl or
        // fr matches.
        String lang = Locale.getDefault().getLanguage();
        if (getResources().getBoolean(R.bool.isWatson)) {
            if (lang.startsWith("nl") || lang.startsWith("fr")) {
                findViewById(R.id.login_title).setVisibility(View.GONE);
                findViewById(R.id.login_summary).setVisibility(View.GONE);
                findViewById(R.id.pwd_title).setVisibility(View.GONE);
                findViewById(R.id.pwd_summary).setVisibility(View.GONE);
                findViewById(R.id.domain_title).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
    }

    @Override
    public void onMAMResume() {
        super.onMAMResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) handleBackKey();
        // Returns true for every menu item, which consumes items other than home too.
        return true;
    }

    @Override
    protected void onStop() {
        Log.d("Help","onStop");
        super.onStop();
    }
}
