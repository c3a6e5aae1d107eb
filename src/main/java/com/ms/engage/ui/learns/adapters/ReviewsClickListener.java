/*
 * Click dispatcher holding a target and two extra parameters, with kind choosing the handler. Kind
 * 0 opens the more-action menu for a review row. Kind 1 or any other value hands a search click to
 * the toolbar along with its edit text and search listener. Fields are stored as Object and cast
 * on click, so the constructor arguments must match the types the selected handler expects.
 */
package com.ms.engage.ui.learns.adapters;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ms.engage.callback.SearchBarListener;
import com.ms.engage.model.ReviewsModel;
import com.ms.engage.widget.MAToolBar;

public final class ReviewsClickListener implements View.OnClickListener {

    /**
     * An AllReviewsAdapter for kind 0 and an MAToolBar otherwise. The two params follow the same
     * split: a view holder and review model, or an EditText and SearchBarListener.
     */
    public final Object target;
    public final Object originalParamOne;
    public final Object originalParamTwo;
    /**
     * 0 = AllReviewsAdapter.showMoreActionMenu
     * otherwise = MAToolBar.onSearchClick
     */
    public final int kind;

    public ReviewsClickListener(Object target, Object originalParamOne,
                                 Object originalParamTwo, int kind) {
        this.target           = target;
        this.originalParamOne  = originalParamOne;
        this.originalParamTwo  = originalParamTwo;
        this.kind             = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AllReviewsAdapter.showMoreActionMenu(
                        (AllReviewsAdapter) target,
                        (RecyclerView.ViewHolder) originalParamOne,
                        (ReviewsModel) originalParamTwo,
                        view);
                break;
            case 1:
            default:
                MAToolBar.onSearchClick(
                        (MAToolBar) target,
                        (EditText) originalParamOne,
                        (SearchBarListener) originalParamTwo,
                        view);
                break;
        }
    }
}
