/*
 * Dialog button handler that closes the dialog and then has the status list adapter redraw its
 * rows, whatever button was pressed.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

class DismissAndRefreshClickListener implements DialogInterface.OnClickListener {
    final CustomStatusListAdapter adapter;

    DismissAndRefreshClickListener(CustomStatusListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int which) {
        dialoginterface.dismiss();
        adapter.notifyDataSetChanged();
    }
}
