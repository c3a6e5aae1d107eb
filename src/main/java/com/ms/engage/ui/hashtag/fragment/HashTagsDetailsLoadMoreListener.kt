/*
 * Turns each load-more callback into a sendRequest call on the given detail fragment.
 */
package com.ms.engage.ui.hashtag.fragment

import com.ms.engage.widget.recycler.OnLoadMoreListener

class HashTagsDetailsLoadMoreListener(val fragment: HashTagsDetailsFragment) :
    OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.sendRequest()
    }
}
