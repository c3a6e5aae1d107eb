/*
 * Narrows the inherited activities list to one team and gives it a two-choice menu.
 * getNotifications scans the global notification list for entries whose project_id matches the
 * projectID argument; showMoreOptionsPopUp asks which action, then asks for confirmation.
 */
package com.ms.engage.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.EngageNotification;
import com.ms.engage.R;
import com.ms.engage.reactactivity.DialogClickHandler;

import java.util.ArrayList;

/**
 * The activities of one team: the notifications whose project is the "projectID" argument. Its menu
 * confirms marking all as read (DialogClickHandler kind 1) or deleting all (DialogClickListener2 type 2).
 */
public class TeamActivitiesFragment extends ActivitiesFragment {
    public static final String TAG = "TeamActivitiesFragment";

    private String projectID = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments projectID stays empty, so only notifications whose project_id reads as
        // empty match.
        if (getArguments() != null)
            projectID = getArguments().getString("projectID", "");
    }

    @Override
    protected ArrayList<EngageNotification> getNotifications() {
        ArrayList<EngageNotification> list = new ArrayList<>();
        for (EngageNotification notification : Cache.notificationsList) {
            Object projectId = notification.extra.get("project_id");
            // String.valueOf compares numbers and strings alike, so a project_id of 42 matches the
            // argument "42"; entries without project_id are skipped.
            if (projectId != null && projectID.equals(String.valueOf(projectId)))
                list.add(notification);
        }
        return list;
    }

    @Override
    public void showMoreOptionsPopUp(View view) {
        String[] options = {getString(R.string.str_mark_all_as_read), getString(R.string.str_delete)};
        new AlertDialog.Builder(getActivity()).setItems(options, (dialog, which) -> {
            dialog.dismiss();
            // The confirmation repeats the chosen label; choice 0 gets the mark-read handler,
            // choice 1 the delete listener.
            new AlertDialog.Builder(getActivity())
                    .setMessage(options[which])
                    .setPositiveButton(R.string.ok, which == 0 ? new DialogClickHandler(this, 1) : new DialogClickListener2(this, 2))
                    .setNegativeButton(android.R.string.cancel, DialogButtonClickListener2.dismissTeamActivities)
                    .show();
        }).show();
    }
}
