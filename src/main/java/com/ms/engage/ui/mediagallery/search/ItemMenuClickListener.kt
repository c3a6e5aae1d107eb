package com.ms.engage.ui.mediagallery.search

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.ms.engage.AppResources
import com.ms.engage.Engage
import com.ms.engage.model.MediaGalleryItem

class ItemMenuClickListener(
    private val adapter: MediaSearchAdapter,
    private val position: Int,
    private val mediaGalleryItem: MediaGalleryItem
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The position was captured when this listener was built and goes to
        // MyMenuItemClickListener unchanged.
        adapter.apply {
            val popup = PopupMenu(v.context, v)
            val inflater = popup.menuInflater
            inflater.inflate(AppResources.menu.media_list_menu, popup.menu)

            if (mediaGalleryItem.isPinned) {
                popup.menu.findItem(AppResources.ViewIds.pin_it).setTitle(AppResources.string.str_unwatch)
            }

            // Delete stays when creatorID is null. It is removed only for a creator other than
            // Engage.felixId.
            if (mediaGalleryItem.creatorID != null) {
                if (mediaGalleryItem.creatorID != Engage.felixId) {
                    popup.menu.removeItem(AppResources.ViewIds.delete)
                }
            }

            // Comments are removed when feedID is null or empty.
            if (mediaGalleryItem.feedID != null) {
                if (mediaGalleryItem.feedID.isEmpty()) popup.menu.removeItem(AppResources.ViewIds.comments)
            } else {
                popup.menu.removeItem(AppResources.ViewIds.comments)
            }

            // Info is shown only when cardAttributes is non-empty.
            if (mediaGalleryItem.cardAttributes == null || mediaGalleryItem.cardAttributes!!.isEmpty()) popup.menu.removeItem(
                AppResources.ViewIds.info
            )

            popup.setOnMenuItemClickListener(MyMenuItemClickListener(position, mediaGalleryItem))
            popup.show()
        }
    }
}
