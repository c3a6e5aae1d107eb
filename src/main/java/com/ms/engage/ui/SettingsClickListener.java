/*
 * Routes a click to one of seven static handlers by the type code, and casts the single stored
 * target to the class each branch needs. Codes 0 to 5 go to the About toggle row (with a CheckBox
 * target), the blog settings reset, the location list, the MFA chooser, the project search and the
 * SMS code resend. Any other value clears the password on the single sign-on screen.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.CheckBox;

public final class SettingsClickListener implements android.view.View.OnClickListener {

    public final int type;
    public final Object target;

    /**
     * The target must match the class the type code expects; a mismatch is not checked here and
     * throws a ClassCastException only when the view is clicked.
     */
    public SettingsClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public final void onClick(View view) {
        switch (type) {
            case 0:
                About.onToggleRowClick(
                        (CheckBox) this.target,
                        view);
                return;
            case 1:
                BlogSettingFragment.onResetClicked(
                        (BlogSettingFragment) this.target,
                        view);
                return;
            case 2:
                LocationAdapterLite.onLocationClick((LocationAdapterLite) this.target, view);
                return;
            case 3:
                MFALoginAuthentication.onMfaChooserClick(
                        (MFALoginAuthentication) this.target,
                        view);
                return;
            case 4:
                ProjectBaseActivity.handleSearchInClick(
                        (ProjectBaseActivity) this.target,
                        view);
                return;
            case 5:
                SMSVerification.resendCode(
                        (SMSVerification) this.target,
                        view);
                return;
            default:
                SingleSignOnWebView.onClearPasswordClick(
                        (SingleSignOnWebView) this.target,
                        view);
                return;
        }
    }
}
