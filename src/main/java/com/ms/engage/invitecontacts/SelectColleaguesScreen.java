/*
 * Lets the user pick colleagues or contacts across tabs hosted by CustomFragmentTabHost, then
 * returns the chosen user ids. Each tab is a list fragment, and the activity reads the shared
 * selection map MAColleaguesCache.tempSelection both to show the count in the header and, on done,
 * to put the ids in a "data" string-list extra with RESULT_OK before clearing the map. The filter
 * field stores its text in filterText and asks the current tab's fragment to refresh. Cache
 * updates are forwarded to the network tab's fragment. Results for request codes 100 and 101
 * record whether Google or LinkedIn contacts are enabled and import those contacts on a background
 * thread.
 */
package com.ms.engage.invitecontacts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Process;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;
import com.ms.engage.EngageApp;
import com.ms.engage.ui.EngageBaseActivity;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PermissionUtil;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.CustomFragmentTabHost;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class SelectColleaguesScreen extends EngageBaseActivity implements TabHost.OnTabChangeListener {
    private boolean gmailContactsEnabled;
    private boolean linkedinEnabled;

    /**
     * Tab tags. Which tabs exist depends on the launch extras, app type and preferences read in
     * onMAMCreate.
     */
    public static final String NETWORK_TAB="tab1";
    public static final String CONTACTS_TAB="tab2";
    public static final String GOOGLE_TAB="tab3";
    public static final String LINKEDIN_TAB = "tab4";
    Intent launchIntent = null;
    /**
     * Set first thing in onMAMCreate and used as the context for colors, tool bar actions and the
     * tab listener.
     */
    protected WeakReference<SelectColleaguesScreen> _instance;
    private CustomFragmentTabHost tabHost;
    private TabWidget tabWidget;
    private MAToolBar toolBar;
    private static final String TAG = "SelectColleaguesScreen";
    /**
     * Copied from filterEditText on every edit, just before the current tab refreshes; null until
     * the first edit.
     */
    public String filterText;

    /**
     * Reused by getSelectedColleagueIds, which clears and refills it on each call.
     */
    private ArrayList<String> selectedColleagueIds;
    @Override
    public MResponse cacheModified(MTransaction trans)
    {
        Log.d(TAG, "cacheModified() - BEGIN"+trans.requestType);

        // The base class handles the transaction first.
        MResponse response = super.cacheModified(trans);

        // The transaction is forwarded only when the base class left it unhandled and the current
        // tab's fragment is the network colleagues list; other tab types receive nothing here.
        if(getSupportFragmentManager()!= null && tabHost != null && !response.isHandled) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    tabHost.getCurrentTabTag());

            if (fragment != null) {
                if(fragment instanceof MASelectDomainColleaguesListScreen) {
                    ((MASelectDomainColleaguesListScreen)fragment).cacheModified(trans);
                }
            }
        }

        Log.d(TAG, "cacheModified() - END");

        return response;
    }
    private boolean newConversation;
    private String conversationId;
    /**
     * Read from the "user_id_list" extra and passed to every tab; when set, onMAMResume re-reads
     * the selection count.
     */
    private ArrayList userIdList;
    /**
     * True from onMAMPause until the next onMAMResume.
     */
    private boolean parentOnPauseCalled = false;
    public String getCurrentTabTag(){
        // Returns "" rather than null when no tab is current.
        return tabHost.getCurrentTabTag()!=null?tabHost.getCurrentTabTag():"";
    }
    /**
     * Finishes without setting a result, then runs the end transition. It does not clear
     * tempSelection: the logo and home paths clear it before calling this, and the back key does
     * not.
     */
    private void handleBackKey(){
        isActivityPerformed = true;
        finish();

        UiUtility.endActivityTransition(_instance.get());
    }

    private void resetTabStyles() {
        // Restores every tab to the unselected look: selected divider hidden, plain divider shown,
        // black label. highlightCurrentTab then restyles the current tab.
        for(int i=0; i<tabWidget.getChildCount();i++) {
            View v = tabWidget.getChildAt(i);
            v.findViewById(R.id.tabSelectedDivider).setVisibility(View.GONE);
            v.findViewById(R.id.tabDivider).setVisibility(View.VISIBLE);
            ((TextView)v.findViewById(R.id.tabLabel)).setTextColor(
                    ContextCompat.getColor(_instance.get(), R.color.black));
        }
    }

    /**
     * Static and shared by all instances. It is created in onMAMCreate with weight 0.5 for every
     * tab and set to null in clearReferences.
     */
    private static LinearLayout.LayoutParams tabLayoutParams = null;
    private LayoutInflater inflater;
    /**
     * Inflates one tab indicator from ma_tab_layout with the given label and icon. The inflater
     * and tabLayoutParams must already be set, which onMAMCreate does before adding tabs.
     */
    private View createTabView(int resourceId, int icon){
        View v = inflater.inflate(R.layout.ma_tab_layout, tabWidget, false);
        v.setLayoutParams(tabLayoutParams);
        ((TextView)v.findViewById(R.id.tabLabel)).setText(resourceId);
        ImageView tabIcon = (ImageView) v.findViewById(R.id.tabIcon);
        tabIcon.setImageResource(icon);

        // Icons are tinted with the theme color for every app type except 6.
        if(EngageApp.getAppType() != 6)
        {
            tabIcon.setColorFilter(ContextCompat.getColor(_instance.get(), R.color.theme_color));
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.activity_title_logo:
            case R.id.app_header_logo:
            {
                // Logo taps cancel: the selection is cleared before leaving, so no ids remain for
                // the next open.
                cancelled = true;
                MAColleaguesCache.getInstance().tempSelection.clear();
                handleBackKey();
                break;
            }
            case R.id.action_btn:
            case R.id.image_action_btn:
            {
                // The action button's tag identifies its action; only the done tag, in string or
                // drawable form, is handled.
                switch(Utility.getViewTag(v)){
                    case R.string.done:
                    case R.drawable.done:
                        finishWithSelection();
                        break;
                }
            }
            break;
        }
    }

    private void finishWithSelection(){
        // Ids are gathered before tempSelection is cleared, since getSelectedColleagueIds reads
        // that map.
        ArrayList<String> ids = getSelectedColleagueIds();
        Intent proceedIntent = new Intent();
        proceedIntent.putStringArrayListExtra("data", ids);
        setResult(RESULT_OK, proceedIntent);
        isActivityPerformed = true;
        MAColleaguesCache.getInstance().tempSelection.clear();
        finish();
    }

    private void finishWithoutSelection(){
        MAColleaguesCache.getInstance().tempSelection.clear();
        finish();
    }

    /**
     * Called from onMAMDestroy to drop view and list references. Because tabLayoutParams is
     * static, this also clears it for any other instance.
     */
    private void clearReferences(){
        toolBar = null;
        tabHost = null;
        userIdList = null;
        selectedColleagueIds = null;
        inflater = null;
        tabWidget = null;
        filterEditText = null;
        tabLayoutParams = null;
    }
    /**
     * Read from the "extra_info" extra. When it is set, the LinkedIn tab may be added and the
     * invite screen name is sent to analytics.
     */
    private String extraInfo;
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {

        // Only request 1000 is handled. If the system would show no rationale and the permission
        // is still denied, which is how Android reports a permanent denial, a dialog pointing to
        // settings is shown. When a rationale is due, nothing happens here.
        if (requestCode == 1000 && permissions.length > 0) {

            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {

            } else {
                int check2 = ContextCompat.checkSelfPermission(this, permissions[0]);
                if (check2 != PackageManager.PERMISSION_GRANTED) {
                    PermissionUtil.showPermissionDialogSetting(_instance.get(),permissions[0],false);
                }
            }

        }
        // The base class gets the result for every request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() BEGIN");
        // The weak reference must exist before MAToolBar and the setup below call _instance.get().
        _instance = new WeakReference<>(this);
        super.onMAMCreate(savedInstanceState);
        setContentView(R.layout.new_select_colleagues_layout);
        Toolbar myToolbar = findViewById(R.id.headerBar);
        toolBar = new MAToolBar(_instance.get(), myToolbar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            conversationId = extras.getString("conv_id");
            userIdList = extras.getStringArrayList("user_id_list");
            newConversation	= extras.getBoolean("isNewConversation");
            extraInfo= extras.getString("extra_info");
        }
        selectedCount = 0;

        SharedPreferences preferences = SettingPreferencesUtility.INSTANCE.get(this);
        // Both flags are read from the settings store. onMAMActivityResult later writes them under
        // Constants.SETTINGS_SHARED_PREF_NAME.
        gmailContactsEnabled = preferences.getBoolean("gmail_contacts_pref_key", false);
        linkedinEnabled = preferences.getBoolean("linkedin_contacts_pref_key", false);
        tabHost = findViewById(android.R.id.tabhost);
        tabHost.setVisibility(View.VISIBLE);
        tabHost.setup(this, getSupportFragmentManager(),
                R.id.realtabcontent);

        tabWidget = tabHost.getTabWidget();

        // The header is drawn before any tabs exist, so a selection already in tempSelection shows
        // its count at once.
        updateHeaderBarNameWithCount();

        // Must be set before the first createTabView call below.
        tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, .5f);
        inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The network colleagues tab is added only when a conv_id was given or isNewConversation
        // is true; it receives is_add_coll true.
        if(conversationId != null || newConversation)
        {
            Bundle b = new Bundle();
            b.putBoolean("is_add_coll", true);
            b.putString("conv_id", conversationId);
            b.putBoolean("isNewConversation",newConversation);
            if(userIdList != null)
                b.putStringArrayList("user_id_list", userIdList);
            tabHost.addTab(tabHost.newTabSpec(NETWORK_TAB).setIndicator(createTabView(R.string.str_network_contacts, R.drawable.networkcolleague)),
                    MASelectDomainColleaguesListScreen.class, b);
        }

        // The address book tab is always added, with extra_info "INVITE".
        Bundle b = new Bundle();
        b.putString("extra_info", "INVITE");
        b.putBoolean("isNewConversation",newConversation);
        if(userIdList != null)
            b.putStringArrayList("user_id_list", userIdList);
        tabHost.addTab(tabHost.newTabSpec(CONTACTS_TAB).setIndicator( createTabView(R.string.str_contacts, R.drawable.addressbook)),
                MASelectAddressbookColleaguesListScreen.class,b);
        // The listener is set after the first tabs are added, so adding them does not call
        // onTabChanged; highlightCurrentTab is called directly further down instead.
        tabHost.setOnTabChangedListener(_instance.get());
        // The Google tab's preference defaults to true, but the tab is also limited to app type 6.
        boolean enabled = preferences.getBoolean("gmail_contacts_int_pref_key", true);

        if(enabled && EngageApp.getAppType() == 6)
        {
            Bundle b1 = new Bundle();
            b1.putBoolean("isNewConversation",newConversation);
            if(userIdList != null)
                b1.putStringArrayList("user_id_list", userIdList);
            tabHost.addTab(tabHost.newTabSpec(GOOGLE_TAB).setIndicator(createTabView(R.string.str_google, R.drawable.google)),
                    MASelectGoogleColleaguesListScreen.class, b1);
        }

        // The LinkedIn tab's preference defaults to false, and the tab also needs extra_info.
        enabled = preferences.getBoolean("linkedin_contacts_int_pref_key",false);

        if(enabled && extraInfo != null) {
            Bundle b1 = new Bundle();
            b1.putBoolean("isNewConversation", newConversation);
            if (userIdList != null)
                b1.putStringArrayList("user_id_list", userIdList);
            tabHost.addTab(tabHost.newTabSpec(LINKEDIN_TAB).setIndicator(createTabView(R.string.str_linked_in, R.drawable.linkedin)),
                    MASelectLinkedinColleaguesListScreen.class, b1);
        }

        if(extraInfo!= null)
            AnalyticsUtility.sendScreenName("a_invite_coworkers");
        highlightCurrentTab();

        filterEditText = findViewById(R.id.filter_edit_text);
        filterEditText.addTextChangedListener(filterTextWatcher);
        // The leading spaces reserve room: the ImageSpan over index 0 draws the search icon, and
        // the other two spaces pad it from the hint text.
        String strHint = "   " + getString(R.string.quick_find);
        SpannableString ss = new SpannableString(strHint);
        Drawable d = ContextCompat.getDrawable(_instance.get(), R.drawable.search_icon);

        // The icon square is 1.25 times the text size; for example, 40 px text gives a 50 px icon.
        int size = (int) (filterEditText.getTextSize()*1.25);
        d.setBounds(0, 0, size, size);

        ImageSpan span = new ImageSpan(d);
        ss.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        filterEditText.setHint(ss);
        Log.d(TAG, "onCreate() END");
    }

    @Override
    protected void onStart() {
        Log.d(TAG, "onStart() BEGIN");
        super.onStart();

        Log.d(TAG, "onStart() END");
    }

    @Override
    protected void onStop() {
        Log.d(TAG, "onStop() BEGIN");
        super.onStop();

        Log.d(TAG, "onStop() END");
    }
    private boolean cancelled = false;

    @Override
    public void onMAMDestroy() {
        Log.d(TAG, "onDestroy() BEGIN");
        super.onMAMDestroy();

        // References are cleared only after the base class's destroy has run.
        clearReferences();

        Log.d(TAG, "onDestroy() END");
    }

    protected boolean isParentOnPauseCalled() {
        return parentOnPauseCalled;
    }

    protected void setParentOnPauseCalled(boolean parentOnPauseCalled) {
        this.parentOnPauseCalled = parentOnPauseCalled;
    }
    @Override
    public void onMAMPause() {
        // The flag changes before the base class's pause here and before its resume in
        // onMAMResume, so any code reached during either call sees the new state.
        setParentOnPauseCalled(true);
        super.onMAMPause();
    }

    public EditText filterEditText;
    /**
     * Only afterTextChanged acts. Each edit stores the text and refreshes whichever of the four
     * list screens is the current tab, matched by type.
     */
    private final TextWatcher filterTextWatcher = new TextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            filterText = filterEditText.getText().toString();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    tabHost.getCurrentTabTag());

            if (fragment instanceof MASelectDomainColleaguesListScreen) {
                ((MASelectDomainColleaguesListScreen)fragment).refreshColleaguesView();
            } else if (fragment instanceof MASelectGoogleColleaguesListScreen) {
                ((MASelectGoogleColleaguesListScreen)fragment).refreshColleaguesView();
            } else if (fragment instanceof MASelectLinkedinColleaguesListScreen) {
                ((MASelectLinkedinColleaguesListScreen)fragment).refreshColleaguesView();
            }  else if (fragment instanceof MASelectAddressbookColleaguesListScreen) {
                ((MASelectAddressbookColleaguesListScreen)fragment).refreshColleaguesView();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

    };

    @Override
    public void onMAMResume() {
        Log.d(TAG, "onResume() BEGIN");

        setParentOnPauseCalled(false);

        super.onMAMResume();
        if (userIdList != null) {
            // updateHeaderBarNameWithCount below recounts the selection in every case.
            selectedCount = MAColleaguesCache.getInstance().tempSelection.size();
        }

        updateHeaderBarNameWithCount();

        Log.d(TAG, "onResume() END");
    }

    private int selectedCount;

    public ArrayList<String> getSelectedColleagueIds()
    {
        // Walks the values of tempSelection and skips null entries. Any user not yet in the
        // colleague cache is added to it first. Ids follow the map's iteration order; for example,
        // two selected users give a list of two ids.
        Iterator<EngageUser> it = MAColleaguesCache.getInstance().tempSelection.values().iterator();
        EngageUser user;
        if (selectedColleagueIds != null) {
            selectedColleagueIds.clear();
        } else {
            selectedColleagueIds = new ArrayList<String>();
        }
        while(it.hasNext()){
            user = it.next();
            if(user != null){
                if(MAColleaguesCache.getInstance().getColleague(user.id)==null)
                    MAColleaguesCache.getInstance().addColleague(user);
                if(selectedColleagueIds != null)
                    selectedColleagueIds.add(user.id);
            }
        }
        return selectedColleagueIds;

    }

    @Override
    public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult() BEGIN");

        super.onMAMActivityResult(requestCode, resultCode, data);

        // Written under the settings shared preference name in private mode.
        SharedPreferences preferences = getSharedPreferences(Constants.SETTINGS_SHARED_PREF_NAME,
                Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();

        // 100 is the Google contacts result and 101 the LinkedIn one. RESULT_OK enables that
        // source and imports its contacts into the database; any other result disables it. Either
        // way the flag is committed at once.
        if(requestCode == 100)
        {
            if(resultCode == RESULT_OK)
            {
                gmailContactsEnabled =true;
                new Thread()
                {
                    @Override
                    public void run() {
                        // The import runs on a background-priority thread and holds Cache.lock, so
                        // it does not overlap other work synchronized on that lock.
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        synchronized (Cache.lock) {
                            MAColleaguesCache.getInstance().addThirdPartyGoogleColleaguesToDB();
                        }
                    }
                }.start();
            }
            else {
                gmailContactsEnabled = false;
            }
            editor.putBoolean("gmail_contacts_pref_key", gmailContactsEnabled);

            editor.commit();

        }
        else if(requestCode == 101)
        {
            if(resultCode == RESULT_OK)
            {
                linkedinEnabled =true;
                new Thread()
                {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        synchronized (Cache.lock) {
                            // Same pattern as the Google import, for LinkedIn contacts.
                            MAColleaguesCache.getInstance().addThirdPartyLinkedinColleaguesToDB();
                        }
                    }
                }.start();
            }
            else {
                linkedinEnabled = false;
            }
            editor.putBoolean("linkedin_contacts_pref_key", linkedinEnabled);

            editor.commit();

        }

        // For every request code, a current Google or LinkedIn tab rebuilds its list; other tabs
        // are left alone.
        if(tabHost.getCurrentTabTag()!= null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                    tabHost.getCurrentTabTag());

            if (fragment instanceof MASelectGoogleColleaguesListScreen) {
                ((MASelectGoogleColleaguesListScreen)fragment).setColleaguesView();
            } else if (fragment instanceof MASelectLinkedinColleaguesListScreen) {
            ((MASelectLinkedinColleaguesListScreen)fragment).setColleaguesView();
        }
        }

        isActivityPerformed = true;


        Log.d(TAG, "onActivityResult() END");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels and leaves; the event is consumed so the base class does not handle it.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            cancelled = true;
            handleBackKey();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button clears the selection, then leaves like the logo.
        if (item.getItemId() == android.R.id.home) {
            cancelled = true;
            MAColleaguesCache.getInstance().tempSelection.clear();
            handleBackKey();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Restyles the tabs and refreshes the header count for the newly selected tab.
        highlightCurrentTab();
        updateHeaderBarNameWithCount();
    }

    /**
     * Needs tabs to exist. The current tab gets the selected divider, no plain divider and the
     * home text color.
     */
    private void highlightCurrentTab(){
        resetTabStyles();
        View currentTab = tabHost.getCurrentTabView();
        currentTab.findViewById(R.id.tabSelectedDivider).setVisibility(View.VISIBLE);
        currentTab.findViewById(R.id.tabDivider).setVisibility(View.GONE);
        ((TextView)currentTab.findViewById(R.id.tabLabel)).setTextColor(
                ContextCompat.getColor(_instance.get(), R.color.home_text_color));
    }

    public void updateHeaderBarNameWithCount() {
        // Recounts tempSelection on each call. For example, with 3 selected the title is the
        // colleagues string followed by " (3)"; with none, no count is shown.
        selectedCount = MAColleaguesCache.getInstance().tempSelection.size();
        String title = getString(R.string.str_colleagues);

        if(selectedCount > 0)
            title = title+" ("+selectedCount+")";
        if(EngageApp.getAppType() == 6)
        {
            Utility.setOCHeaderBar(toolBar, title, _instance.get());
        }
        else {
            toolBar.removeAllActionViews();
            toolBar.setActivityName(title, _instance.get(), true);
            toolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
            toolBar.setTitleToCentre();
        }
        // The done action is set up for every app type, but only apps other than type 6 color it
        // with the theme color.
        toolBar.setTextAwesomeButtonAction(R.drawable.done, R.string.far_fa_check, _instance.get());

        if(EngageApp.getAppType() != 6){
            toolBar.getActionBtnTextByTag(R.drawable.done).setTextColor(ContextCompat.getColor(_instance.get(), R.color.theme_color));
        }
    }
}
