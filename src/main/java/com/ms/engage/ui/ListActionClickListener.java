/*
 * Routes a click to one of five static handlers by the type code given at construction, and casts
 * the two stored objects for each branch. Codes 0 to 3 reach the company info, feed GIF, project
 * post and passcode touch-ID handlers. Any other value reaches the icon adapter with a String.
 * Only case 3 takes the Dialog first and the screen second, which reverses the owner-first order
 * of the other cases.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.view.View;

import com.ms.engage.Cache.Post;
import com.ms.engage.model.CompanyInfoModel;

import java.util.ArrayList;

public final class ListActionClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;

    public final void onClick(View view) {
        switch (type) {
            case 0:
                CompanyInfoHandler.onCompanyInfoClick(
                        (CompanyInfoHandler) this.first,
                        (CompanyInfoModel) second, view);
                return;
            case 1:
                FeedsListRecyclerAdapter.onGifClick(
                        (FeedsListRecyclerAdapter) this.first,
                        (ArrayList) this.second,
                        view);
                return;
            case 2:
                ProjectPostAdapterNew.onPostClick(
                        (ProjectPostAdapterNew) first, (Post) second,
                        view);
                return;
            case 3:
                SetPasscodeScreen.onTouchIdConfigureClick(
                        (Dialog) this.first,
                        (SetPasscodeScreen) this.second,
                        view);
                return;
            default:
                TextAwesomeIconsAdapter.onIconClick(
                        (TextAwesomeIconsAdapter) first, (String) second,
                        view);
                return;
        }
    }


    /**
     * The object slots are untyped, so a mismatch with the type code only shows up as a
     * ClassCastException when the view is clicked.
     */
    public ListActionClickListener(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }
}
