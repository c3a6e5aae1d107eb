/*
 * Routes a checkbox or switch change by kind. Kind 0 stores it in EditAddressFragment.isChecked, 1
 * forwards to ShareScreen, and any other value sets isAnonymous on the RatingActivity hosting a
 * GiveRatingFragment. target's type must match kind.
 */
package com.ms.engage.ui

import android.widget.CompoundButton
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.ui.learns.fragments.GiveRatingFragment

class MultiCheckChangeListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            0 -> (target as EditAddressFragment).isChecked = isChecked
            1 -> ShareScreen.forwardCheckedChange(target as ShareScreen, buttonView, isChecked)
            else -> ((target as GiveRatingFragment).activity as RatingActivity).isAnonymous = isChecked
        }
    }
}
