/*
 * Click dispatcher for three kinds of list item, chosen by kind: a staff learning row that opens a
 * profile, an org chart user row, and a vault search result. Each branch casts target and
 * originalParam to its handler's types and passes along the clicked view.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.View;

import com.ms.engage.Cache.OrgUser;
import com.ms.engage.model.MyStaffLearningModel;
import com.ms.engage.model.VaultModel;
import com.ms.engage.ui.orgchart.OrgUserAdapter;
import com.ms.engage.ui.vault.search.SearchVaultAdapter;

public final class StaffLearningClickListener implements View.OnClickListener {

    /**
     * For kind 0 target is the model and originalParam the adapter. Kinds 1 and 2 reverse this,
     * with the adapter as target and the item in originalParam.
     */
    public final Object target;
    public final Object originalParam;
    /**
     * 0 = MyStaffLearningAdapter.openProfile
     * 1 = OrgUserAdapter.onItemClick
     * otherwise = SearchVaultAdapter.onVaultItemClick
     */
    public final int kind;

    public StaffLearningClickListener(Object target, Object originalParam, int kind) {
        this.target        = target;
        this.originalParam = originalParam;
        this.kind          = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MyStaffLearningAdapter.openProfile(
                        (MyStaffLearningModel) target,
                        (MyStaffLearningAdapter) originalParam,
                        view);
                break;
            case 1:
                OrgUserAdapter.onItemClick(
                        (OrgUserAdapter) target,
                        (OrgUser) originalParam,
                        view);
                break;
            // Kind 2 and any unlisted value both go to the vault handler, so they need a
            // SearchVaultAdapter and a VaultModel.
            case 2:
            default:
                SearchVaultAdapter.onVaultItemClick(
                        (SearchVaultAdapter) target,
                        (VaultModel) originalParam,
                        view);
                break;
        }
    }
}
