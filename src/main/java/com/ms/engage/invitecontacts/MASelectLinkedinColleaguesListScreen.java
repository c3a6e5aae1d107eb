/*
 * Fills in ConnectContactsListFragment for LinkedIn: the cached connections, the LinkedIn info
 * text, the LinkedinWebView screen, and request code 101, which differs from the Google tab's 100.
 */
package com.ms.engage.invitecontacts;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.R;

import java.util.List;

/** The LinkedIn tab of SelectColleaguesScreen: the connections of the connected LinkedIn account. */
public class MASelectLinkedinColleaguesListScreen extends ConnectContactsListFragment {

    @Override
    protected List<EngageUser> contacts() {
        // Returns the shared cache list itself, which RetreiveLinkedInContactsTask clears and
        // refills in place.
        return MAColleaguesCache.linkedinContactsColleagueList;
    }

    @Override
    protected int infoText() {
        return R.string.str_linkedin_contacts_info;
    }

    @Override
    protected Class<?> connectScreen() {
        return LinkedinWebView.class;
    }

    @Override
    protected int requestCode() {
        return 101;
    }
}
