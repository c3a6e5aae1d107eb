/*
 * Sends an editor action from a text field to the static handler of one of two screens, chosen by
 * kind, and returns that handler's result as the consumed flag.
 */
package com.ms.engage.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public final class EditorActionDispatchListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    /**
     * The target is cast per kind, so it must be a LocationSelection for kind 0 and an
     * MAColleagueTeamShare for any other kind.
     */
    public EditorActionDispatchListener(EngageBaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        return switch (kind) {
            case 0 -> LocationSelection.onFilterEditorAction((LocationSelection) target, textView, actionId, keyEvent);
            default -> MAColleagueTeamShare.handleSearchEditorAction((MAColleagueTeamShare) target, textView, actionId, keyEvent);
        };
    }
}
