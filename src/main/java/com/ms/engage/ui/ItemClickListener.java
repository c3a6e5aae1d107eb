/*
 * Handles item clicks for two adapters. Kind 0 treats the stored adapter and item as a
 * CompanyPostAdapterNew and a Feed. Any other kind treats them as an ILTCourseAdapter and an
 * ILTSessionModel, and the pair plus the view go to that adapter's static handler.
 */
package com.ms.engage.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.Cache.Feed;
import com.ms.engage.model.ILTSessionModel;
import com.ms.engage.ui.learns.adapters.ILTCourseAdapter;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final Object adapter;
    /**
     * Held as Object and cast only on click, so an item of the wrong type throws
     * ClassCastException at that point.
     */
    public final Object item;

    public ItemClickListener(RecyclerView.Adapter adapter, Object item, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                CompanyPostAdapterNew adapterNew = (CompanyPostAdapterNew) this.adapter;
                CompanyPostAdapterNew.onFeedClick(adapterNew, (Feed) this.item, view);
                break;
            default:
                ILTCourseAdapter courseAdapter = (ILTCourseAdapter) this.adapter;
                ILTCourseAdapter.onUnenrollClick(courseAdapter, (ILTSessionModel) this.item, view);
                break;
        }
    }
}
