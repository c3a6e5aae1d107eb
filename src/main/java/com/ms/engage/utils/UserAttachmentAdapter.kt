/*
 * A RecyclerView adapter shows attachments as fixed-size preview thumbnails, with a play badge on
 * videos. Tapping a row hands the attachment to onItemClick, which picks a viewer activity from
 * the storage mode and file type. The more button opens a popup menu built from media_list_menu
 * minus most of its items, and its clicks go to MyMenuItemClickListener. Each row's listeners
 * capture their position at bind time, so the list must only change together with notify calls
 * that rebind.
 */
package com.ms.engage.utils

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.KeyValue
import com.ms.engage.Engage
import com.ms.engage.databinding.UserAttachemntItemBinding
import com.ms.engage.ui.AttachmentDownloadView
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.ImagePageViewerActivity
import com.ms.engage.ui.MAWebView
import com.ms.engage.ui.MediaGalleryAdapter
import com.ms.engage.widget.MAPDFActivity
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.exoplyer2.StreamingView

/**
 * context is cast to BaseActivity in onItemClick, so it must be a BaseActivity or taps throw
 * ClassCastException.
 */
class UserAttachmentAdapter(
    val attachmentList: ArrayList<Attachment>,
    val context: Activity, keyValue: KeyValue
) :
    RecyclerView.Adapter<UserAttachmentAdapter.ViewHolder>() {
    /**
     * Set in init from the constructor argument. Its key is sent to the image pager as the "Id"
     * extra.
     */
    private val keyValue: KeyValue
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = UserAttachemntItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    fun onRowClick(position: Int, view: View) {
        onItemClick(attachmentList[position], position)

    }

    /**
     * Every listed item is removed from the inflated menu. Whatever entries remain are shown, but
     * the listener only acts on copy_link.
     */
    fun onMoreActionClick(position: Int, view: View) {
        val attachment = attachmentList[position]
        val popupMenu = PopupMenu(view.context, view)
        val inflater = popupMenu.menuInflater
        inflater.inflate(R.menu.media_list_menu, popupMenu.menu)
        popupMenu.menu.removeItem(R.id.info)
        popupMenu.menu.removeItem(R.id.pin_it)
        popupMenu.menu.removeItem(R.id.share)
        popupMenu.menu.removeItem(R.id.info)
        popupMenu.menu.removeItem(R.id.comments)
        popupMenu.menu.removeItem(R.id.access_history)
        popupMenu.menu.removeItem(R.id.delete)
        popupMenu.setOnMenuItemClickListener(MyMenuItemClickListener(attachment))
        popupMenu.show()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder is set before processView so a recycled row shows it until the new
        // preview loads.
        show(holder.binding.mediaImageFixed)
        holder.binding.mediaImageFixed.hierarchy.setPlaceholderImage(MediaGalleryAdapter.getNextDrawable())
        if (FileUtility.isVideoAttachment(attachmentList[position])) show(holder.binding.playImage) else hide(
            holder.binding.playImage
        )
        processView(holder.binding.mediaImageFixed, position)
        holder.binding.root.setOnClickListener { view -> onRowClick(position, view) }
        holder.binding.moreActionMenu
            .setOnClickListener { view -> onMoreActionClick(position, view) }
    }

    override fun getItemCount(): Int {
        return attachmentList.size
    }

    inner class ViewHolder(val binding: UserAttachemntItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The checks run in order, so when Box storage is enabled every attachment opens in the Box
     * web viewer, whatever its type.
     */
    fun onItemClick(attachment: Attachment, position: Int) {
        val isVideo = FileUtility.isVideoAttachment(attachment)
        (context as BaseActivity).isActivityPerformed = true
        if (Utility.isBoxStorageEnabled(context)) {
            val intent = Intent(context.getApplicationContext(), MAWebView::class.java)
            val url =
                StringBuilder("https://").append(Engage.domain).append('.')
                    .append(Engage.url).append("/mobile/files/box_viewer?file_id=")
                    .append(attachment.id).toString()
            intent.putExtra("url", url)
            intent.putExtra("title", attachment.name)
            // The activity is started from the application context, which Android requires to
            // carry FLAG_ACTIVITY_NEW_TASK.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.getApplicationContext().startActivity(intent)
        } else if (isVideo) {
            // A video that cannot be streamed and is not audio opens nothing.
            if (Utility.canStreamVideo(attachment) || FileUtility.isAudio(attachment.name)) {
                val intent = Intent(context.getApplicationContext(), StreamingView::class.java)
                intent.putExtra("url", attachment.url)
                intent.putExtra("content_type", attachment.contentType)
                intent.putExtra("streamingUrl", attachment.mobileStreamingUrl)
                intent.putExtra("file_name", attachment.name)
                intent.putExtra("previewURL", attachment.previewURL)
                intent.putExtra("docID", attachment.docId)
                KUtility.attachmentToMFile(attachment)
                (context as BaseActivity).isActivityPerformed = true
                // Request code 4000 lets the host activity recognise the streaming view's result.
                context.startActivityForResult(intent, 4000)
            }
        } else if (FileUtility.isImageExtension(attachment.name)) {
            val intent = Intent(context.getApplicationContext(), ImagePageViewerActivity::class.java)
            intent.putExtra("Id", keyValue.key)
            intent.putExtra("type", 3)
            // The position lets the pager open at the tapped item.
            intent.putExtra("position", position)
            intent.putExtra("attachmentId", attachment.id)
            // Only ColleagueProfileView gets a result, under request code 13. Other hosts launch
            // through the application context and get no result.
            if (context is ColleagueProfileView) context.startActivityForResult(
                intent,
                13
            ) else {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.getApplicationContext().startActivity(intent)
            }
        } else {
            val intent: Intent
            // The comparison ignores case. A null content type takes the download-view branch.
            if (attachment.contentType.equals("application/pdf", ignoreCase = true)) {
                intent = Intent(context, MAPDFActivity::class.java)
                intent.putExtra("DownloadUrl", attachment.url)
                intent.putExtra("filename", attachment.name)
                intent.putExtra("docID", attachment.id)
                (context as BaseActivity).isActivityPerformed = true
            } else {
                intent = Intent(context, AttachmentDownloadView::class.java)
                intent.putExtra("doc_id", attachment.id)
                intent.putExtra("FROM_LINK", true)
            }
            // This is launched from the activity itself, so no NEW_TASK flag is needed.
            context.startActivity(intent)
        }
    }
    /**
     * Property initializers and init blocks run in declaration order. Because this line comes
     * before init, the dp-based value set there replaces 120.
     */
    private var itemSize = 120

    /**
     * keyValue is a val without an initializer, so it has to be assigned here.
     */
    init {
        itemSize = UiUtility.dpToPx(context, 120f)
        this.keyValue = keyValue
    }

    /**
     * A null view is ignored. Without a preview URL, no controller is built and the view's size is
     * left as it was.
     */
    fun processView(image: SimpleDraweeView?, position: Int) {
        if (image != null) {
            val modal = attachmentList[position]
            val imageURL = modal.previewURL
            if (!imageURL.isNullOrEmpty()) {
                // The small preview shows first and is replaced by the full preview. Reusing the
                // old controller avoids a new one for each recycled row. Retaining the image on
                // failure keeps the last shown image if the load fails.
                val controller = Fresco.newDraweeControllerBuilder()
                    .setLowResImageRequest(ImageRequest.fromUri(modal.smallPreviewURL))
                    .setImageRequest(ImageRequest.fromUri(modal.previewURL))
                    .setOldController(image.controller)
                    .setAutoPlayAnimations(true)
                    .setRetainImageOnFailure(true)
                    .build()
                // Width and height are both set to itemSize, making each thumbnail a square.
                image.layoutParams.height = itemSize
                image.layoutParams.width = itemSize
                image.controller = controller
            } else image.setImageURI("")
        }
    }

    inner class MyMenuItemClickListener(private val currItem: Attachment) : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(menuItem: MenuItem): Boolean {
            val itemId = menuItem.itemId
            if (itemId == R.id.copy_link) {
                // Short-circuiting means copytext runs only for a non-null, non-empty link. The
                // toast is created only when copytext reports success.
                if (currItem.mLink != null && currItem.mLink
                        .length > 0 && Utility.copytext(currItem.mLink, context)
                ) {
                    MAToast.makeText(
                        context,
                        context.getString(R.string.copy_to_clipboard),
                        Toast.LENGTH_SHORT
                    )


                }
            }


            // Every item, copy_link included, is reported back to PopupMenu as not consumed.
            return false
        }
    }
}
