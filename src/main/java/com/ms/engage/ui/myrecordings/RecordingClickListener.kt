/*
 * Passes clicks on views tagged with a RecordingMediaItem to the fragment's parent activity; other
 * tags do nothing.
 */
package com.ms.engage.ui.myrecordings

import android.view.View

class RecordingClickListener(private val fragment: MyRecordingsSearchFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        val item = view.tag
        when (item) {
            is RecordingMediaItem -> {
                fragment.parentActivity.onItemClick(item)
            }
        }

    }


}
