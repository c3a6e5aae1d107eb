// Stand-in for the Intune MAM SDK's MAMPopupWindow (the SDK is not available here):
// the platform PopupWindow.
package com.microsoft.intune.mam.client.widget;

import android.view.View;
import android.widget.PopupWindow;

public class MAMPopupWindow extends PopupWindow {

    public MAMPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
