/*
 * Click handler that makes one sub-category row the owning fragment's selection and then redraws
 * the adapter's list.
 */
package com.ms.engage.ui;

import android.view.View;

public final class AwardCategoryClickListener implements View.OnClickListener {
    public final int position;
    public final SelectAwardCategoryFragment.AwardSubCategoryAdapter adapter;

    public AwardCategoryClickListener(SelectAwardCategoryFragment.AwardSubCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is written through the adapter to its fragment, so listeners built on the
        // same adapter share one selected position.
        this.adapter.owner.selectedPosition = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
