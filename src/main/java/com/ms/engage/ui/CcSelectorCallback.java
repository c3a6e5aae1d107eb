package com.ms.engage.ui;

import android.view.View;

/** The row action of the CC team selector of the post settings: none, as for the other selectors. */
public final class CcSelectorCallback {

    public static final View.OnClickListener INSTANCE = EmptyClickListener.INSTANCE;

    private CcSelectorCallback() {
    }
}
