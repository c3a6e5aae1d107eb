package com.ms.engage.ui.hashtag

import com.ms.engage.R

/**
 * Handles search-bar text change: starts a hashtag search, shows the
 * searching text and the header bar's progress loader.
 */
internal class ChooseHashTagSearchHandler(
    private val fragment: ChooseHashTagFragment,
) : (String) -> Unit {
    /**
     * requireContext throws if the fragment is not attached; the loader appears only when the
     * activity implements HeaderBarInterface.
     */
    override fun invoke(searchQuery: String) {
        fragment.model.searchHashTag(searchQuery, fragment.requireContext())
        fragment.getBinding().emptyText.text = fragment.getString(R.string.str_searching)
        (fragment.activity as? HeaderBarInterface)?.mAHeaderBar?.showProgressLoaderInUI()
    }
}
