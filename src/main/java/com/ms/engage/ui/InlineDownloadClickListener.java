/*
 * Starts an inline download of one file from a NewAdvancedDocsRecyclerAdapter row, swapping the
 * row's text for a progress view.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.TextView;

import com.ms.engage.R;
import com.ms.engage.Cache.MFile;
import com.ms.engage.callback.InlineDownloadFile;

public final class InlineDownloadClickListener implements android.view.View.OnClickListener {
    public final NewAdvancedDocsRecyclerAdapter adapter;
    public final TextView textView;
    public final View view;
    public final MFile file;

    @Override
    public final void onClick(View v) {
        textView.setVisibility(View.GONE);
        view.findViewById(R.id.file_update_progress_view).setVisibility(View.VISIBLE);
        // The task takes the activity from the adapter's activityReference and is kept in the
        // adapter's static taskList. The file is flagged as downloaded here, before the task
        // reports anything.
        InlineDownloadFile downloadFile = new InlineDownloadFile(adapter.activityReference.get(), adapter.fileDownloadListener, file, view);
        NewAdvancedDocsRecyclerAdapter.taskList.add(downloadFile);
        file.isDownloaded = true;
    }

    public InlineDownloadClickListener(NewAdvancedDocsRecyclerAdapter adapter, TextView textView, View view, MFile file) {
        this.adapter = adapter;
        this.textView = textView;
        this.view = view;
        this.file = file;
    }
}
