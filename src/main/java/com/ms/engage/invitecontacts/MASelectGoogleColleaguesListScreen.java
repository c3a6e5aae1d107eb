/*
 * Fills in ConnectContactsListFragment for Google: the cached Google contacts, the Google info
 * text, the AccountMangerForGoogle screen, and request code 100, which differs from the LinkedIn
 * tab's 101.
 */
package com.ms.engage.invitecontacts;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;

import java.util.List;

/** The Google tab of SelectColleaguesScreen: the contacts of the connected Google account. */
public class MASelectGoogleColleaguesListScreen extends ConnectContactsListFragment {

    @Override
    protected List<EngageUser> contacts() {
        // Returns the shared cache list itself, which RetreiveGoogleContactsTask clears and
        // refills in place.
        return MAColleaguesCache.googleContactsColleagueList;
    }

    @Override
    protected int infoText() {
        return R.string.str_google_contacts_info;
    }

    @Override
    protected Class<?> connectScreen() {
        return AccountMangerForGoogle.class;
    }

    @Override
    protected int requestCode() {
        return 100;
    }
}
