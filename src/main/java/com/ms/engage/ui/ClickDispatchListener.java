/*
 * Routes a click to one of several screen handlers, chosen by the integer kind given at
 * construction. The stored target and payload are cast to whatever types that kind expects, so a
 * mismatch shows up only as a ClassCastException at click time. Kinds 0 to 2 forward to static
 * handlers on other screens. Kind 3 handles the accept button of a terms or privacy dialog
 * directly, and every other kind goes to the chapter list handler.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.CheckBox;

import com.google.android.material.chip.ChipGroup;
import com.ms.engage.R;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Cache.EngageMMessage;
import com.ms.engage.model.ChaptersModel;
import com.ms.engage.ui.learns.adapters.ChaptersAdapter;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;

import java.util.ArrayList;

public final class ClickDispatchListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public ClickDispatchListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 to 3 are named cases, so any other value, including a negative one, reaches the
        // chapter handler in the default branch.
        switch (kind) {
            case 0 -> {
                FeedDetailsView.handleListClick((FeedDetailsView) target, (ArrayList) payload, view);
            }
            case 1 -> {
                MessageListRecyclerView.handleMessageClick((MessageListRecyclerView) target, (EngageMMessage) payload, view);
            }
            case 2 -> {
                ShareScreen.onChipGroupChildClick((ShareScreen) target, (ChipGroup) payload, view);
            }
            case 3 -> {
                TermAndServiceDialog termDialog = (TermAndServiceDialog) target;
                View container = (View) payload;
                // The dialog's own flag picks the privacy policy flow or the terms of service
                // flow; both follow the same accept-or-warn pattern.
                if (termDialog.isPrivacyPolicy) {
                    // The stored preference wins, and the cached configuration value is used only
                    // when the key was never written.
                    boolean privacyRequirementEnabled = termDialog.preferences.getBoolean(
                            "privacy_policy_acceptance_needed",
                            ConfigurationCache.privacyPolicyAccepted);
                    // Acceptance goes through when the requirement is off, or when the check box
                    // is ticked; the container view must hold a view with id check for this
                    // lookup.
                    if (!privacyRequirementEnabled || ((CheckBox) container.findViewById(R.id.check)).isChecked()) {
                        ConfigurationCache.isPrivacyPolicyAccepted = true;
                        termDialog.getDialog().dismiss();
                        // The privacy flow dismisses the dialog before sending the acceptance and
                        // saving the flag, while the terms flow below saves first and dismisses
                        // last; commit writes synchronously before the next step.
                        RequestUtility.sendPrivacyPolicyAccept((BaseActivity) termDialog.getActivity());
                        termDialog.preferences.edit().putBoolean("is_privacy_policy_of_service_accept", true).commit();
                        // Returning here skips the alert below, which is shown only when
                        // acceptance is still required and the box is unticked.
                        return;
                    }
                    // The warning text is the scroll-down prompt followed by a space and the
                    // dialog's current title.
                    UiUtility.showAlertDialog(termDialog.getActivity(),
                            termDialog.getString(R.string.scroll_downt_to_accept) + " " + termDialog.titleView.getText(), "");
                } else {
                    boolean termsRequirementEnabled = termDialog.preferences.getBoolean(
                            "terms_of_service_acceptance_needed",
                            ConfigurationCache.tosAcceptanceNeeded);
                    if (!termsRequirementEnabled || ((CheckBox) container.findViewById(R.id.check)).isChecked()) {
                        termDialog.preferences.edit().putBoolean("terms_of_service_accept", true).commit();
                        RequestUtility.sendTOSAccept((BaseActivity) termDialog.getActivity());
                        termDialog.getDialog().dismiss();
                    } else {
                        UiUtility.showAlertDialog(termDialog.getActivity(),
                                termDialog.getString(R.string.scroll_downt_to_accept) + " " + termDialog.titleView.getText(), "");
                    }
                }
            }
            default -> {
                ChaptersAdapter.handleChapterClick((ChaptersAdapter) target, (ChaptersModel) payload, view);
            }
        }
    }
}
