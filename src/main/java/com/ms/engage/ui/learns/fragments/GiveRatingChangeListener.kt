/*
 * Keeps the rating activity's action button in step with the rating bar: any non-zero rating
 * counts as rated, and zero counts as not rated.
 */
package com.ms.engage.ui.learns.fragments

import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.widget.maratingbar.MaRatingBar

class GiveRatingChangeListener(private val fragment: GiveRatingFragment) :
    MaRatingBar.OnRatingChangeListener {
    override fun onRatingChanged(ratingBar: MaRatingBar?, rating: Float) {
        (fragment.activity as RatingActivity).isRated = rating != 0f
        (fragment.activity as RatingActivity).setActionBtnState()
    }
}
