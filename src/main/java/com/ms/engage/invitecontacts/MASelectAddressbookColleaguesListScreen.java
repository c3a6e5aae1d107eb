/*
 * Supplies the device address book as one tab of the colleague picker. The book is read only while
 * the cached list is empty. Without the contacts permission, the tab requests it and returns the
 * still-empty list. A granted result redraws the tab, which calls contacts() again and now reads
 * the book.
 */
package com.ms.engage.invitecontacts;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.utils.Utility;

import java.util.List;

/**
 * The contacts tab of SelectColleaguesScreen: the phone's contacts that have an email address
 * (MAColleaguesCache.addressBookcolleaguesList), read once the contacts permission is granted.
 */
public class MASelectAddressbookColleaguesListScreen extends SelectContactsListFragment {

    private static final int CONTACTS_PERMISSION = 1001;

    @Override
    protected List<EngageUser> contacts() {
        // A filled cache is reused by later calls; getContext() is null while the fragment is
        // detached, and the cache is then returned as it stands.
        if (MAColleaguesCache.addressBookcolleaguesList.isEmpty() && getContext() != null) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED)
                MAColleaguesCache.addressBookcolleaguesList = Utility.fetchContactsFromAddressBook(getContext());
            else
                requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, CONTACTS_PERMISSION);
        }
        return MAColleaguesCache.addressBookcolleaguesList;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant of this fragment's own request redraws; a denial leaves the empty list, and
        // the no-contacts label shows.
        if (requestCode == CONTACTS_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            refreshColleaguesView();
    }
}
