package com.microsoft.intune.mam.client.app.offline;

import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import com.ms.engage.ui.ShareScreen;

// Dialog click listener for the share screen's featured-image prompt: hands the click and the blog
// settings fragment to ShareScreen.onFragmentDialogClick. caseId 3 is the only action used.
public final class FeatureImageDialogClickListener implements DialogInterface.OnClickListener {
    private final ShareScreen activity;
    private final Fragment fragment;

    public FeatureImageDialogClickListener(ShareScreen activity, Fragment fragment, int caseId) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareScreen.onFragmentDialogClick(activity, fragment, dialog, which);
    }
}
