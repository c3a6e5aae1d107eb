/*
 * Routes a click by the type code, using three stored objects. Type 0 removes an address sub-field
 * card from an edit form inline. Type 1 forwards an answer's more-actions click, and any other
 * value forwards a library item container click; both of these call static handlers.
 */
package com.ms.engage.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ms.engage.Cache.KeyValue;
import com.ms.engage.model.AnswersModel;
import com.ms.engage.model.LibraryItemModel;
import com.ms.engage.ui.learns.adapters.AnswerAdapter;
import com.ms.engage.ui.library.fragment.adapter.LibraryItemAdapter;

public final class MixedActionClickListener2 implements android.view.View.OnClickListener {

    public final int type;
    public final Object first;
    public final Object second;
    public final Object third;

    public MixedActionClickListener2(Object first, Object second, Object third, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                EditAddressFragment fragment = (EditAddressFragment) first;
                LinearLayout container = (LinearLayout) second;
                CardView subView = (CardView) third;
                // The form is marked dirty and the card is removed from its container before the
                // tag is checked, so both happen even when the card has no index.
                fragment.isDirty = true;
                container.removeView(subView);
                Object tag = subView.getTag();
                if (tag != null) {
                    // The tag holds the card's index into the sub-field list. For example, index 2
                    // removes the third entry only when the list has at least three items. A
                    // negative index or a null addressKeyValue leaves the list unchanged.
                    int index = (Integer) tag;
                    if (index > -1) {
                        KeyValue keyValue = fragment.addressKeyValue;
                        if (keyValue != null && keyValue.subFieldsList.size() > index) {
                            fragment.addressKeyValue.subFieldsList.remove(index);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                AnswerAdapter.onMoreActionClick(
                        (AnswerAdapter) this.first,
                        (AnswerAdapter.AnswerHolder) this.second,
                        (AnswersModel) this.third, view);
                return;
            default:
                LibraryItemAdapter.onItemContainerClick(
                        (LibraryItemAdapter) this.first,
                        (LibraryItemModel) this.second,
                        (LibraryItemAdapter.LibraryItem) this.third, view);
                return;
        }
    }
}
