/*
 * Opens a popup menu for one media item when its view is tapped, and removes entries that do not
 * fit that item before showing it. A pinned item gets the unwatch title on its pin entry. Comments
 * is removed when the feed ID is null or empty, and info is removed when there are no card
 * attributes. The chosen entry goes to a MyMenuItemClickListener built with the same position and
 * item.
 */
package com.ms.engage.ui.mediagallery.search

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.ms.engage.R
import com.ms.engage.Engage
import com.ms.engage.model.MediaGalleryItem

class ItemMenuClickListener(
    private val adapter: MediaSearchAdapter,
    private val position: Int,
    private val mediaGalleryItem: MediaGalleryItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        adapter.apply {
            val popup = PopupMenu(v.context, v)
            val inflater = popup.menuInflater
            inflater.inflate(R.menu.media_list_menu, popup.menu)

            if (mediaGalleryItem.isPinned) {
                popup.menu.findItem(R.id.pin_it).setTitle(R.string.str_unwatch)
            }

            // Delete is removed only when the item has a creator that differs from Engage.felixId,
            // so a null creator keeps delete in the menu.
            if (mediaGalleryItem.creatorID != null) {
                if (mediaGalleryItem.creatorID != Engage.felixId) {
                    popup.menu.removeItem(R.id.delete)
                }
            }

            if (mediaGalleryItem.feedID != null) {
                if (mediaGalleryItem.feedID.isEmpty()) popup.menu.removeItem(R.id.comments)
            } else {
                popup.menu.removeItem(R.id.comments)
            }

            if (mediaGalleryItem.cardAttributes == null || mediaGalleryItem.cardAttributes!!.isEmpty()) popup.menu.removeItem(
                R.id.info
            )

            popup.setOnMenuItemClickListener(MyMenuItemClickListener(position, mediaGalleryItem))
            popup.show()
        }
    }
}
