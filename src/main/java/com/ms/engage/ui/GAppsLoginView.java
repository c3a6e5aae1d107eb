/*
 * Lets the user pick one of three single sign-on modes and enter a company domain, then hands the
 * domain to a web login screen and passes that screen's result back to its own caller. onMAMCreate
 * reads the starting mode and any domain from the intent, wires every button to onClick and
 * prefills the domain field. The top buttons fade themselves out and call showGappLogin,
 * showAdfsLogin or showSamlLogin. The animation-end callbacks of those methods set loginMode,
 * retitle the toolbar and refresh the hint through updateHintText. Submitting validates the domain
 * and opens GAppsWebView or SingleSignOnWebView with request code 10, and onMAMActivityResult
 * forwards a successful result tagged with loginMode.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.Engage;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomClearEditText;
import com.ms.engage.widget.MAToast;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;

public class GAppsLoginView extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GAppsLoginView";
    private CustomClearEditText domainEdit;
    private MAToolBar toolBar;
    private TextView hintView;
    /**
     * Selected mode: 1 opens GAppsWebView, 2 is ADFS and 3 is SAML, matching the hint and the
     * extra sent to the web screen. It stays 0 if the activity has no intent, and onClick then
     * routes to SingleSignOnWebView with isSAML false.
     */
    private byte loginMode;
    /**
     * Domain from the DomainURL extra; when it is not blank it takes precedence over the stored
     * domain when the field is prefilled.
     */
    private String domainUrl;
    /**
     * Static weak reference to the most recently created instance, used as context, toolbar owner
     * and click listener; each new instance replaces it.
     */
    private static WeakReference<GAppsLoginView> activityRef;
    /**
     * Duration in milliseconds for the button fade-out and the login panel fade-in; being static
     * and not final, one value is shared by all instances.
     */
    static int animDuration = 300;

    /**
     * Fades the whole root layout from transparent to opaque over 600 ms; only the bottom switch
     * buttons ask for it.
     */
    private void fadeInRootLayout() {
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0, 1);
        mAlphaAnim.setInterpolator(new AccelerateInterpolator());
        mAlphaAnim.setDuration(600);
        findViewById(R.id.root_layout).startAnimation(mAlphaAnim);
    }

    /**
     * Must run after loginMode changes, because the hint is rebuilt from the current mode. Any
     * mode other than 2 or 3, including 1 and 0, uses the gapp name.
     */
    private void updateHintText() {
        hintView = findViewById(R.id.hint);
        String hint = getString(R.string.sso_hint);
        String name = getString(R.string.gapp_str);
        if (loginMode == 2)// adfs
            name = getString(R.string.adfs_str);
        else if (loginMode == 3) {// saml
            name = getString(R.string.saml_login_str);
        }
        // sso_hint receives two format arguments, first the mode name and then the app name.
        hint =  String.format(hint, name, getString(R.string.app_name));
        hintView.setText(hint);
    }

    /**
     * Makes login_layout visible and fades it in over animDuration, and only commits the switch
     * once that animation ends. Until then loginMode keeps its previous value, so a submit tapped
     * mid-animation still uses the old mode.
     */
    private void showAdfsLogin(boolean isAnim) {
        if (isAnim)
            fadeInRootLayout();
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0, 1);
        mAlphaAnim.setInterpolator(new AccelerateInterpolator());
        mAlphaAnim.setDuration(animDuration);
        findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The mode-picker buttons are removed, and only the two other modes stay visible
                // among the bottom switchers so the user can jump straight to them.
                findViewById(R.id.btn_layout).setVisibility(View.GONE);
                findViewById(R.id.login_layout).setVisibility(View.VISIBLE);

                findViewById(R.id.gapp_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.saml_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.adfs_login_btn_bottom).setVisibility(View.GONE);
                toolBar.setActivityName(getString(R.string.adfc_login), (AppCompatActivity) activityRef.get(), true);
                // The mode is set before updateHintText so the hint names ADFS.
                loginMode = 2;
                updateHintText();
            }
        });
        findViewById(R.id.login_layout).startAnimation(mAlphaAnim);
    }

    /**
     * Same flow as showAdfsLogin for mode 1, hiding gapp_login_btn_bottom and titling the toolbar
     * gapp_login.
     */
    private void showGappLogin(boolean isAnim) {
        if (isAnim)
            fadeInRootLayout();
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0, 1);
        mAlphaAnim.setInterpolator(new AccelerateInterpolator());
        mAlphaAnim.setDuration(animDuration);
        findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.btn_layout).setVisibility(View.GONE);
                findViewById(R.id.login_layout).setVisibility(View.VISIBLE);

                findViewById(R.id.adfs_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.saml_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.gapp_login_btn_bottom).setVisibility(View.GONE);
                toolBar.setActivityName(getResources().getString(R.string.gapp_login), (AppCompatActivity) activityRef.get(), true);
                loginMode = 1;
                updateHintText();
            }
        });
        findViewById(R.id.login_layout).startAnimation(mAlphaAnim);
    }

    /**
     * Same flow for SAML, mode 3. Unlike the other two, its end callback does not set login_layout
     * visible again and relies on the call made before the animation starts.
     */
    private void showSamlLogin(boolean isAnim) {
        if (isAnim)
            fadeInRootLayout();
        AlphaAnimation mAlphaAnim = new AlphaAnimation(0, 1);
        mAlphaAnim.setInterpolator(new AccelerateInterpolator());
        mAlphaAnim.setDuration(animDuration);
        findViewById(R.id.login_layout).setVisibility(View.VISIBLE);
        mAlphaAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {
            }

            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                findViewById(R.id.btn_layout).setVisibility(View.GONE);

                findViewById(R.id.adfs_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.gapp_login_btn_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.saml_login_btn_bottom).setVisibility(View.GONE);
                toolBar.setActivityName(getResources().getString(R.string.saml_login), (AppCompatActivity) activityRef.get(), true);
                loginMode = 3;
                updateHintText();
            }
        });
        findViewById(R.id.login_layout).startAnimation(mAlphaAnim);
    }

    /**
     * Dispatches each registered view by id. The submit button starts the web login and the three
     * top buttons animate into a mode. The bottom buttons switch modes with a root fade, and
     * saml_providers_view opens Help.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.login_gapps_btn) {
            String domain = domainEdit.getText().toString().trim();
            if (domain.length() == 0) {
                MAToast.makeText(activityRef.get(), getString(R.string.str_enter_domainName), Toast.LENGTH_SHORT);
                if (domainEdit != null)
                    domainEdit.requestFocus();
                return;
            }

            // The domain needs a server part after its first dot. For acme.example.com, url is
            // example.com, which Utility.isValidServerUrl checks. Without a dot, url stays empty
            // and goes to the same check.
            domain = Utility.sanitaizDomain(domain);
            String url = "";
            int pos = domain.indexOf(".");
            if (pos > -1) {
                url = domain.substring(pos + 1);
            }
            boolean isSSUrl = Utility.isValidServerUrl(url);
            if (!isSSUrl) {
                MAToast.makeText(activityRef.get(), getString(R.string.server_url_field_validation_msg), Toast.LENGTH_LONG);
                if (domainEdit != null)
                    domainEdit.requestFocus();
                return;
            }

            // Connectivity is checked only after both input checks pass; a failure here shows a
            // header toast and does not move focus.
            boolean bNetwork = Utility.isNetworkAvailable(getApplicationContext());
            if (!bNetwork) {
                Utility.showHeaderToast(this, getString(R.string.network_error), Toast.LENGTH_SHORT);
                return;
            }

            // Both paths use request code 10, the only code onMAMActivityResult acts on, and both
            // pass the whole sanitized domain under url. The second activity also learns whether
            // mode 3 is active.
            if (loginMode == 1) {//gapp
                Intent intent = new Intent(activityRef.get(), GAppsWebView.class);
                intent.putExtra("url", domain);
                // The flag inherited from BaseActivity is set before each navigation away from
                // this screen in this class.
                isActivityPerformed = true;
                startActivityForResult(intent, 10);
            } else {//adfs or saml
                Intent intent = new Intent(activityRef.get(), SingleSignOnWebView.class);
                intent.putExtra("isSAML", loginMode == 3);
                intent.putExtra("url", domain);
                isActivityPerformed = true;
                startActivityForResult(intent, 10);
            }

        } else if (viewId == R.id.adfs_login_btn) {
            // The providers link is hidden for every mode choice, since it belongs only to the
            // initial picker.
            findViewById(R.id.saml_providers_view).setVisibility(View.GONE);

            // Fades the tapped button out. The other two become INVISIBLE at the start so the
            // layout does not shift mid-fade, then all three become GONE at the end before the
            // ADFS form appears without a root fade.
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(animDuration);


            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    findViewById(R.id.gapp_login_btn).setVisibility(View.INVISIBLE);
                    findViewById(R.id.saml_login_btn).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    findViewById(R.id.gapp_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.saml_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.adfs_login_btn).setVisibility(View.GONE);
                    showAdfsLogin(false);
                }
            });
            v.startAnimation(anim);
        } else if (viewId == R.id.adfs_login_btn_bottom) {
            // Bottom switchers are visible only after a mode is active, so this path also fades
            // the root in.
            showAdfsLogin(true);

        } else if (viewId == R.id.gapp_login_btn) {
            findViewById(R.id.saml_providers_view).setVisibility(View.GONE);

            // Same fade-out sequence as the ADFS button, ending in showGappLogin.
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(animDuration);

            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    findViewById(R.id.adfs_login_btn).setVisibility(View.INVISIBLE);
                    findViewById(R.id.saml_login_btn).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    findViewById(R.id.gapp_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.saml_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.adfs_login_btn).setVisibility(View.GONE);
                    showGappLogin(false);
                }
            });
            v.startAnimation(anim);
        } else if (viewId == R.id.gapp_login_btn_bottom) {
            showGappLogin(true);
        } else if (viewId == R.id.saml_providers_view) {
            // Opens Help with fromSSO set and does not wait for a result.
            Intent connectIntent = new Intent(activityRef.get(), Help.class);
            connectIntent.putExtra("fromSSO", true);
            isActivityPerformed = true;
            startActivity(connectIntent);
        } else if (viewId == R.id.saml_login_btn) {
            findViewById(R.id.saml_providers_view).setVisibility(View.GONE);

            // Same fade-out sequence, ending in showSamlLogin.
            AlphaAnimation anim = new AlphaAnimation(1, 0);
            anim.setInterpolator(new AccelerateInterpolator());
            anim.setDuration(animDuration);


            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                    findViewById(R.id.gapp_login_btn).setVisibility(View.INVISIBLE);
                    findViewById(R.id.adfs_login_btn).setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    findViewById(R.id.saml_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.gapp_login_btn).setVisibility(View.GONE);
                    findViewById(R.id.adfs_login_btn).setVisibility(View.GONE);
                    showSamlLogin(false);
                }
            });
            v.startAnimation(anim);
        } else if (viewId == R.id.saml_login_btn_bottom) {
            showSamlLogin(true);
        }
    }

    /**
     * Home finishes the screen; every menu item is reported as handled because the method returns
     * true unconditionally.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            isActivityPerformed = true;
            finish();
        }
        return true;
    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.d(TAG, "onActivityResult() :: START");
        // Only a successful result for request code 10 is handled. The returned intent gets the
        // byte mode under from, the key this screen reads its own starting mode from, and becomes
        // this activity's result. A null intent still finishes the screen without calling
        // setResult.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            if (intent != null) {
                intent.putExtra("from", loginMode);
                setResult(resultCode, intent);
            }
            isActivityPerformed = true;
            finish();
        }
        Log.d(TAG, "onActivityResult() :: END");
    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        Log.d(TAG, "onCreate() - begin");
        // Must be assigned before the toolbar and the listeners below, which all read it.
        activityRef = new WeakReference<>(this);
        setContentView(R.layout.gapps_login_layout);

        Toolbar toolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(activityRef.get(), toolbar);

        if (getIntent() != null) {
            // The mode defaults to 1 when the from extra is absent.
            loginMode = getIntent().getByteExtra("from", (byte) 1);
            domainUrl = getIntent().getStringExtra("DomainURL");
        }

        // The initial title is generic; each show method replaces it once a mode is chosen.
        toolBar.setActivityName(getResources().getString(R.string.sign_in_sso), activityRef.get(), true);


        Button loginGappsButton = findViewById(R.id.login_gapps_btn);

        findViewById(R.id.gapp_login_btn).setOnClickListener(activityRef.get());
        findViewById(R.id.adfs_login_btn).setOnClickListener(activityRef.get());
        findViewById(R.id.adfs_login_btn_bottom).setOnClickListener(activityRef.get());
        findViewById(R.id.gapp_login_btn_bottom).setOnClickListener(activityRef.get());
        findViewById(R.id.saml_providers_view).setOnClickListener(activityRef.get());
        findViewById(R.id.saml_login_btn).setOnClickListener(activityRef.get());
        findViewById(R.id.saml_login_btn_bottom).setOnClickListener(activityRef.get());

        loginGappsButton.setOnClickListener(activityRef.get());


        domainEdit = findViewById(R.id.domainid_edit);

        // The hint is set here from the intent's mode, before any mode animation has run.
        updateHintText();

        // Prefill order: a non-blank DomainURL extra wins. Otherwise Engage.domain and Engage.url
        // are joined with a dot when both are non-empty; acme and example.com give
        // acme.example.com, the shape onClick later splits at the first dot.
        if (domainUrl != null && domainUrl.trim().length() > 0) {
            domainEdit.setText(domainUrl);
        } else {
            if (Engage.domain != null
                    && Engage.url != null
                    && Engage.domain.length() > 0
                    && Engage.url.length() > 0) {
                String domain = Engage.domain + "." + Engage.url;
                domainEdit.setText(domain);
            }
        }

        Log.d(TAG, "onCreate() - end");
    }
}
