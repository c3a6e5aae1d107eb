/*
 * Shows the company's colleagues from MAColleaguesCache.allColleagues as a picker tab, with pull
 * to refresh turned on. When the cache is empty at view creation, the tab shows the large spinner
 * and sends the colleagues request. cacheModified receives finished transactions and acts only on
 * request type 14: it hides both spinners and redraws the list. Offline, sending stops the
 * spinners at once and makes no request.
 */
package com.ms.engage.invitecontacts;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageUser;
import com.ms.engage.Cache.MAColleaguesCache;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

import java.util.List;

import ms.imfusion.comm.MTransaction;

/**
 * The network tab of SelectColleaguesScreen: the colleagues of the company, fetched (request 14)
 * when none are cached; pull to refresh asks again.
 */
public class MASelectDomainColleaguesListScreen extends SelectContactsListFragment {

    @Override
    protected List<EngageUser> contacts() {
        return MAColleaguesCache.allColleagues;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view leaves refresh disabled; this tab turns it on and makes a pull send the
        // request again.
        binding.refreshLayout.setEnabled(true);
        binding.refreshLayout.setOnRefreshListener(this::sendRequest);
        if (MAColleaguesCache.allColleagues.isEmpty()) {
            binding.progressLarge.setVisibility(View.VISIBLE);
            sendRequest();
        }
        return view;
    }

    private void sendRequest() {
        if (Utility.isNetworkAvailable(getContext())) {
            // The reply goes to the shared Cache.responseHandler rather than to this fragment, and
            // the redraw comes later through cacheModified.
            RequestUtility.sendOCColleaguesRequest(getParentActivity(), getContext(), Cache.responseHandler);
        } else {
            binding.refreshLayout.setRefreshing(false);
            binding.progressLarge.setVisibility(View.GONE);
        }
    }

    /** The colleagues request answered; the list is drawn again on the main thread. */
    public void cacheModified(MTransaction transaction) {
        // Other request types are ignored, and so is a call while detached, because there is then
        // no activity to post to.
        if (transaction.requestType != 14 || getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            // The view may be destroyed between posting and running, which sets binding to null.
            if (binding == null) return;
            binding.refreshLayout.setRefreshing(false);
            binding.progressLarge.setVisibility(View.GONE);
            refreshColleaguesView();
        });
    }
}
