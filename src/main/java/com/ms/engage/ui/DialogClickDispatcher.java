/*
 * Implements a single dialog click listener that picks one of three handlers by an index fixed at
 * construction, casting the stored target to the type that handler needs.
 */
package com.ms.engage.ui;

import android.content.DialogInterface;

// Routes a dialog click to the handler chosen by the dispatch index.
public final class DialogClickDispatcher implements DialogInterface.OnClickListener {
    /**
     * Dispatch index: 0 and 1 pick their cases, and any other value falls to the gallery filter
     * handler.
     */
    public final int which;
    public final Object target;

    public DialogClickDispatcher(Object target, int which) {
      this.which = which;
      this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
      // Switches on the field rather than the parameter, while the clicked button index is passed
      // on; only case 0 dismisses the dialog here.
      switch (this.which) {
        case 0:
          ((ColleagueProfileView.MenuItemClickListener) target).profileView.
              handleDialogOption(which);
          dialog.dismiss();
          break;

        case 1:
          EngageBaseActivity.handleUpgradeConfirmed((EngageBaseActivity) target, dialog, which);
          break;

        default:
          MediaGalleryListActivity.onApplyFilterClick((MediaGalleryListActivity) target, dialog, which);
          break;
      }
    }
  }
