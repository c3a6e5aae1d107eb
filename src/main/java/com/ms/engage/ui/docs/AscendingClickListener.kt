package com.ms.engage.ui.docs

import android.view.View
import com.ms.engage.ui.hashtag.fragment.HashTagsDetailsFragment

/**
 * Click listener shared by list screens; [kind] picks the handler on [target]. Kind 2 is a tap on
 * a hashtag row of HashTagsDetailsFragment, which selects or clears that tag.
 */
class AscendingClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> (target as HashTagsDetailsFragment).onTagClick(v)
        }
    }
}
