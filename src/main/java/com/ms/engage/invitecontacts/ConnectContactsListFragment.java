package com.ms.engage.invitecontacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ms.engage.R;

/**
 * A tab of a contact source that must be connected first (Google, LinkedIn): until its contacts
 * are imported it shows what connecting does and a connect button, which opens the source's
 * sign-in screen for the host's result (setColleaguesView runs on return).
 */
abstract class ConnectContactsListFragment extends SelectContactsListFragment {

    protected abstract int infoText();

    protected abstract Class<?> connectScreen();

    protected abstract int requestCode();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding.infoTxt.setText(infoText());
        binding.connectBtn.setText(R.string.str_connect);
        binding.connectBtn.setOnClickListener(v -> {
            getParentActivity().isActivityPerformed = true;
            getParentActivity().startActivityForResult(new Intent(getActivity(), connectScreen()), requestCode());
        });
        setColleaguesView();
        return view;
    }

    /** The contacts once imported, else the connect panel. */
    public void setColleaguesView() {
        if (binding == null) return;
        boolean connected = !contacts().isEmpty();
        binding.googleContactsConnect.setVisibility(connected ? View.GONE : View.VISIBLE);
        binding.colleaguesList.setVisibility(connected ? View.VISIBLE : View.GONE);
        binding.emptyListLabel.setVisibility(View.GONE);
        refreshColleaguesView();
    }
}
