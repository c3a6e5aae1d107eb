/*
 * Settings screen inside the menu-drawer layout. It hosts FormerEmployeeSettingsFragment when
 * ConfigurationCache.isFormerEmployee is set, and PreferencesFragment otherwise. Back either
 * closes the drawer, or restores the saved landing-page index, starts the notification-settings
 * check and finishes. Responses for a few request types, and permission results, are forwarded to
 * PreferencesFragment. Cache.getNotifRequestSent is reset both on back-exit and on destroy.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.R;
import com.ms.engage.ui.vault.FormerEmployeeSettingsFragment;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;
import com.ms.engage.widget.menudrawer.MenuDrawer;

import java.lang.ref.WeakReference;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

public class Preferences extends EngageBaseActivity{

    private WeakReference<Preferences> weakSelf;
    MAToolBar maToolBar;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        weakSelf = new WeakReference<>(this);
        // When this check returns true, creation stops before any layout, toolbar or fragment is
        // set.
        if (Utility.checkBaseActivityInstanceLife(weakSelf.get())){
            return;
        }
        setMenuDrawer(R.layout.layout_with_simple_listview_only);
        Toolbar header = findViewById(R.id.header_bar);
        maToolBar = new MAToolBar(weakSelf.get(), header);

        String title = getResources().getString(R.string.settings_str);
        maToolBar.setActivityName(title, weakSelf.get(),false,false,true);
        // commitAllowingStateLoss lets the fragment swap go through even if state was already
        // saved.
        if(getSupportFragmentManager() != null){
            if(ConfigurationCache.isFormerEmployee)
                getSupportFragmentManager().beginTransaction().replace(R.id.content, new FormerEmployeeSettingsFragment(),"FormerEmployeeSettingsFragment").commitAllowingStateLoss();
            else
                getSupportFragmentManager().beginTransaction().replace(R.id.content, new PreferencesFragment(), PreferencesFragment.TAG).commitAllowingStateLoss();
        }
    }

    @Override
    public void onMAMDestroy() {
        super.onMAMDestroy();
        Cache.getNotifRequestSent = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // For drawer states other than 8 and 4, back leaves the screen. In those two states it
            // only closes the menu.
            if(mMenuDrawer.getDrawerState() != 8 && mMenuDrawer.getDrawerState() != 4){

                Cache.getNotifRequestSent = false;
                // The stored landing index, or DEFAULT_MODEL_POSITION if unset, is pushed to the
                // drawer and the active-screen position, so the screen returned to is marked as
                // selected.
                int index = PulsePreferencesUtility.INSTANCE.get(weakSelf.get()).getInt("landing_page_index",Constants.DEFAULT_MODEL_POSITION);
                MenuDrawer.setSelectedIndex(index);
                Utility.setActiveScreenPosition(weakSelf.get(), index);
                isActivityPerformed = true;
                if (weakSelf != null && weakSelf.get() != null) {
                    Utility.checkForNotificationSettings(weakSelf.get(),weakSelf.get(), getIHttpTransactionListener());
                }
                finish();
                return true;
            }else {
                mMenuDrawer.closeMenu();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        int requestType = transaction.requestType;
        switch (requestType){
            case 132:
            case 417:
            case 425:
            case 133:
                // Only PreferencesFragment is consulted. With the former-employee fragment
                // showing, the instanceof test fails and the response goes to super.
                if(getFragmentManager()!=null){
                    Fragment _fragment = getSupportFragmentManager().findFragmentByTag(PreferencesFragment.TAG);
                    if(_fragment !=null && _fragment instanceof PreferencesFragment){
                        // The fragment's response is returned in place of super's.
                        return ((PreferencesFragment)_fragment).cacheModified(transaction);
                    }
                }
             break;
        }
        return super.cacheModified(transaction);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        PreferencesFragment fragment = (PreferencesFragment) getSupportFragmentManager()
                .findFragmentByTag(PreferencesFragment.TAG);
        // Results reach the fragment only while it is visible. super is always called afterwards.
        if (fragment != null && fragment.isVisible()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
