package com.ms.engage.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.ColleagueInfoLayoutBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;

/**
 * The info tab of a profile (ColleagueProfileView, SelfProfileView): the header card and one card
 * per profile section, drawn by ColleagueInfoRecyclerAdapterCard from colleague.fullProfile. The
 * own profile can switch to edit mode; the host forwards the office card replies and the photo
 * upload state.
 */
public class ColleagueInfoFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "ColleagueInfoFragment";

    private ColleagueInfoLayoutBinding binding;
    private ColleagueInfoRecyclerAdapterCard adapter;
    private boolean inEditMode;

    private ColleagueProfileView getParentActivity() {
        return (ColleagueProfileView) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ColleagueInfoLayoutBinding.inflate(inflater, container, false);
        binding.headerbar.setVisibility(View.GONE);
        binding.profileLayout.getRoot().setVisibility(View.GONE);
        binding.expandableList.setVisibility(View.GONE);
        binding.progressLoader.setVisibility(View.GONE);
        binding.expandableListRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshColleagueInfo();
        requestOfficeCard();
        return binding.getRoot();
    }

    /** A colleague whose profile was not read yet is asked for (the office card); the host passes the reply on. */
    private void requestOfficeCard() {
        ColleagueProfileView host = getParentActivity();
        if (host == null || host.colleague == null || host.colleague.isDetailsAvailable || host.colleague.officeCardRequestSent == 1
                || !Utility.isNetworkAvailable(host)) return;
        host.colleague.officeCardRequestSent = 1;
        if (!Utility.isServerVersionLatest(host))
            RequestUtility.sendOfficeCardRequest(host, host.colleague.id, false, true, Cache.responseHandler, host);
        else
            RequestUtility.sendOfficeCardRequestNewV2(host, host.colleague.id, false, true, Cache.responseHandler, host);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        adapter = null;
        binding = null;
    }

    /** Draws the profile from the colleague's cached sections; a spinner shows until they arrive. */
    public void refreshColleagueInfo() {
        ColleagueProfileView host = getParentActivity();
        if (binding == null || host == null || host.colleague == null) return;
        boolean empty = host.colleague.fullProfile.isEmpty();
        binding.progressLarge.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (adapter == null) {
            adapter = new ColleagueInfoRecyclerAdapterCard(host.colleague.fullProfile, host, host.colleague, inEditMode, this);
            binding.expandableListRecycler.setAdapter(adapter);
        } else {
            adapter.setData(host.colleague.fullProfile);
            adapter.setInEditMode(inEditMode);
            adapter.notifyDataSetChanged();
        }
    }

    /** Switches the own profile in and out of edit mode; returns the new mode for the header. */
    public boolean setEditMode() {
        inEditMode = !inEditMode;
        refreshColleagueInfo();
        return inEditMode;
    }

    /** The custom status is on the header card. */
    public void updateStatus() {
        if (adapter != null && adapter.getItemCount() > 0) adapter.notifyItemChanged(0);
    }

    public void updateFollowIcon(boolean animate) {
        updateStatus();
    }

    public void updateUIonPush() {
        refreshColleagueInfo();
    }

    public void showPicProgressBar(boolean show) {
        if (binding != null) binding.progressLoader.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void updateImageURL(String url) {
        ColleagueProfileView host = getParentActivity();
        if (host == null || host.colleague == null) return;
        host.colleague.imageUrl = url;
        host.colleague.hasDefaultPhoto = false;
        updateStatus();
    }

    /** The office card replies (111, 426, 437, 474), forwarded by the host. */
    public void handleUI(Message msg) {
        if (msg.what == 1) refreshColleagueInfo();
    }

    /** Back from the profile editor (1515) or the photo screen (300): the profile is read again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ColleagueProfileView host = getParentActivity();
        if (host == null || host.colleague == null || !Utility.isNetworkAvailable(host)) return;
        if (!Utility.isServerVersionLatest(host))
            RequestUtility.sendOfficeCardRequest(host, host.colleague.id, false, true, Cache.responseHandler, host);
        else
            RequestUtility.sendOfficeCardRequestNewV2(host, host.colleague.id, false, true, Cache.responseHandler, host);
    }

    /** The social buttons of the header card carry the handle (or link) in their tag. */
    @Override
    public void onClick(View v) {
        if (!(v.getTag() instanceof String)) return;
        String handle = (String) v.getTag();
        String site = null;
        int id = v.getId();
        if (id == R.id.facebookBtn) site = "https://www.facebook.com/";
        else if (id == R.id.tweeterBtn) site = "https://twitter.com/";
        else if (id == R.id.instagramBtn) site = "https://www.instagram.com/";
        else if (id == R.id.snapBtn) site = "https://www.snapchat.com/add/";
        if (site == null) return;
        String url = handle.startsWith("http") ? handle : site + handle.replace("@", "");
        getParentActivity().isActivityPerformed = true;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
