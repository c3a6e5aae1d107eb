// Stand-in for the Intune MAM SDK's MAMPopupMenu (the SDK is not available here):
// the platform PopupMenu.
package com.microsoft.intune.mam.client.widget;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

public class MAMPopupMenu extends PopupMenu {

    public MAMPopupMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
    }
}
