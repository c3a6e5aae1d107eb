package com.microsoft.intune.mam.client.app.offline;

import android.content.DialogInterface;
import androidx.fragment.app.Fragment;
import com.ms.engage.ui.ShareScreen;

// Dialog click listener for the share screen's featured-image prompt: hands the click and the blog
// settings fragment to ShareScreen.onFragmentDialogClick. caseId 3 is the only action used.
public final class z_2 implements DialogInterface.OnClickListener {
    private final Object target;
    private final Object argument;

    public z_2(Object target, Object argument, int caseId) {
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ShareScreen.onFragmentDialogClick((ShareScreen) target, (Fragment) argument, dialog, which);
    }
}
