/*
 * Binds a list of vault files to a RecyclerView, with an optional trailing footer row that
 * requests the next page whenever it is attached to the window. Each item row shows name, upload
 * time, type icon and preview, plus a progress view driven by the MFile kept in DocsCache under
 * the model's id, and a highlighted menu arrow for the selected row. Tapping a row streams audio
 * or video in StreamingView, or queues a download through handleSaveFile for any other type.
 * Tapping the menu records selectModel and selectedPos and forwards the tap to the activity's
 * click listener. The adapter is also the download listener: its callbacks update the cached MFile
 * and redraw all rows so onBindViewHolder picks up the new status.
 */
package com.ms.engage.ui.vault

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MFile
import com.ms.engage.R
import com.ms.engage.callback.IFileDownloadListener
import com.ms.engage.communication.ThreadTask
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.VaultItemLayoutBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.DownloadTransaction
import com.ms.engage.model.VaultModel
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PermissionUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.exoplyer2.StreamingView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.ArrayList

class VaultAdapter(
    var context: Context,
    var listData: ArrayList<VaultModel>,
    var onLoadMoreListener: OnLoadMoreListener,
    val activity: VaultActivity,
    val clickListener: View.OnClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IFileDownloadListener {
    /**
     * When true, getItemCount adds one row at index listData.size, which getItemViewType reports
     * as Footer; e.g. 10 models give 11 rows, the last being the footer.
     */
    var isFooter: Boolean = true
    /**
     * Model last tapped by row or menu; handleSaveFile queues this one, so it must be set before
     * that call.
     */
    var selectModel: VaultModel? = null
    /**
     * Adapter position whose menu arrow is drawn active; -1 means no row is highlighted.
     */
    var selectedPos = -1

    companion object {
        const val TAG = "VaultAdapter"
        const val Item = 1
        const val Footer = 2

        /**
         * Static entry point so Java callers can trigger the private row-click handling.
         */
        @JvmStatic
        fun onItemClick(adapter: VaultAdapter, vaultModel: VaultModel, view: View) = adapter.onItemClick(vaultModel, view)
    }

    override fun getItemCount(): Int {
        return if (isFooter) {
            listData.size + 1
        } else {
            listData.size
        }
    }

    /**
     * Only the position equal to listData.size is the footer, so every lower position maps
     * straight to a model index.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == listData.size) {
            Footer
        } else {
            Item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VaultItemHolder) {
            // Safe to index here because only positions below listData.size get an item holder.
            val model = listData[position]
            holder.binding.vaultName.text = model.name
            holder.binding.time.text = String.format(context.getString(com.ms.engage.R.string.str_added_on), (TimeUtility.formatTime(model.uploadedAt)))
            // The extension-based icon is the placeholder shown until, or instead of, the preview
            // image.
            holder.binding.fileTypeIcon.hierarchy.setPlaceholderImage(FileUtility.getImageFromExtension(model.extName))
            holder.binding.fileTypeIcon.setImageURI(model.previewURL)

            // Listeners are set on every bind so a recycled holder acts on the model now at this
            // position, not the one it was created for.
            holder.binding.menuIcon.setOnClickListener {
                onMenuClick(model, position, it)
            }
            holder.itemView.setOnClickListener {
                onItemClick(model, it)
            }

            // Status comes from the DocsCache entry keyed by model id; an id with no entry gives
            // -1, so no progress view is shown.
            val downloadStatus = when {
                DocsCache.masterDocsList[model.id] != null -> (DocsCache.masterDocsList[model.id] as MFile).fileDownloadStatus
                else -> -1
            }

            // 1: the file is currently being downloaded
            if (downloadStatus == 1) {
                val mFile = DocsCache.masterDocsList[model.id] as MFile
                holder.binding.fileUpdateProgressView.show()
                // Tagging with viewId and handing the view to TransactionQManager routes this
                // download's progress updates to this row.
                holder.binding.fileUpdateProgressView.tag = mFile.viewId
                TransactionQManager.getInstance().setDownloadProgressView(
                    mFile,
                    mFile.task,
                    holder.binding.fileUpdateProgressView
                )
            } else {
                holder.binding.fileUpdateProgressView.hide()
            }

            // Holders are recycled, so rows that are not selected must reset the icon and clear
            // the tint, or they would keep the active look from an earlier bind.
            if (selectedPos == position) {
                holder.binding.menuIcon.setImageResource(com.ms.engage.R.drawable.down_arrow_active)
                holder.binding.menuIcon.setColorFilter(ContextCompat.getColor(context, com.ms.engage.R.color.home_text_color), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.binding.menuIcon.clearColorFilter()
                holder.binding.menuIcon.setImageResource(com.ms.engage.R.drawable.down_arrow)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var vh: RecyclerView.ViewHolder
        // Any view type other than Item gets the footer layout.
        if (viewType == Item) {
            val binding = VaultItemLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            vh = VaultItemHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            vh = FooterHolder(binding)
        }
        return vh
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Fires on every attach, so each time the footer scrolls back into view another page is
        // requested.
        if (holder is FooterHolder) {
            onLoadMoreListener.onLoadMore()
        }
    }

    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
            /**
             * Runs once per inflated footer, not on each bind.
             */
            init {
                binding.oldFeedsId.text = context.getString(R.string.fetch_more)
                MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
                MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
            }
    }

    inner class VaultItemHolder(var binding: VaultItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onMenuClick(vaultModel: VaultModel, position: Int, view: View) {
        selectModel = vaultModel
        /**
         * The model is put in the view's tag before forwarding, so the activity's listener can
         * read which file was chosen.
         */
        view.tag = selectModel
        selectedPos = position
        clickListener.onClick(view)
        notifyItemChanged(position)
    }

    /**
     * Redraws every row so both the old and the new selection update; passing -1 clears the
     * highlight.
     */
    fun setSelectedPosition(position: Int){
        selectedPos = position
        notifyDataSetChanged()
    }

    private fun onItemClick(vaultModel: VaultModel, view: View) {
        selectModel = vaultModel
        // Audio and video are streamed; any other extension is downloaded with fromView set to
        // true.
        if (FileUtility.isVideo(selectModel!!.extName) || FileUtility.isAudio(selectModel!!.extName)) {
            if (selectModel != null) {
                // Without a network connection a media tap does nothing.
                if (Utility.isNetworkAvailable(context)) {
                    val file_url: String?
                    val intent = Intent(
                        context.applicationContext,
                        StreamingView::class.java
                    )
                    file_url = if (selectModel!!.downloadUrl != null)
                        selectModel!!.downloadUrl
                    else
                        selectModel!!.downloadUrl
                    intent.putExtra("url", file_url)
                    intent.putExtra("streamingUrl", this.selectModel!!.downloadUrl)
                    intent.putExtra("file_name",this.selectModel!!.name)

                    if (FileUtility.isAudio(selectModel!!.extName)){
                        intent.putExtra("isAudio",true)
                    }
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    // The flag is set before launching; the result returns to the activity with
                    // request code 4000.
                    activity.isActivityPerformed = true
                    activity.startActivityForResult(intent, 4000)
                }
            }
        } else {
            handleSaveFile(true)
        }
    }

    /**
     * Checks run in order: storage permission (else ask the activity for it), then a chosen model
     * and network (either missing shows the network-error toast), then mounted external storage.
     * Only when all pass is a DownloadTransaction queued with this adapter as listener, so the
     * callbacks below report back here.
     */
    fun handleSaveFile(fromView: Boolean) {
        if (PermissionUtil.checkStoragePermission(context)) {
            if (selectModel != null && Utility.isNetworkAvailable(context)) {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED, true)) {
                    // 284: vault attachment download transaction
                    val transaction = DownloadTransaction(
                        284,
                        arrayOfNulls<String>(2),
                        this,
                        selectModel!!,
                        booleanArrayOf(
                            true,
                            false,
                            false,
                            false,
                            fromView
                        )
                    )
                    TransactionQManager.getInstance()
                        .addDownloadAttToQueue(transaction, selectModel)
                } else {
                    MAToast.makeText(context, context.getString(com.ms.engage.R.string.sdcard_not_mounted_str), Toast.LENGTH_LONG)
                }
            } else {
                MAToast.makeText(context, context.getString(com.ms.engage.R.string.network_error), Toast.LENGTH_LONG)
            }
        } else {
            PermissionUtil.askStorageStatePermission(activity)
        }
    }

    override fun OnDownloadSuccess() {
        Log.d(TAG, "OnDownloadSuccess() BEGIN")
        // Redraws all rows so each one rereads its status from DocsCache.
        notifyDataSetChanged()
        Log.d(TAG, "OnDownloadSuccess() END")
    }

    override fun OnDownloadFailure(strError: String?) {
        Log.d(TAG, "OnDownloadSuccess() BEGIN")
        // The toast text is the same for any strError.
        notifyDataSetChanged()
        MAToast.makeText(context,context.getString(R.string.EXP_MALFORMED_URL), Toast.LENGTH_LONG)
        Log.d(TAG, "OnDownloadSuccess() END")
    }

    /**
     * Cancel leaves rows unchanged.
     */
    override fun OnDownloadCancel() {
    }

    /**
     * downloadTask must be a ThreadTask whose transaction extraInfo is a VaultModel, and viewId must be an
     * Int. The model's id must already be in DocsCache, or the casts throw.
     */
    override fun onDownloadStarted(downloadTask: Any?, viewId: Any?) {
        Log.d("", "onDownloadStarted() BEGIN")
        val threadTask = downloadTask as ThreadTask
        val vaultModel = threadTask.threadModel.transaction.extraInfo as VaultModel
        val mFile = DocsCache.masterDocsList[vaultModel.id] as MFile
        // 1: the file is currently being downloaded
        mFile.fileDownloadStatus = 1
        // Storing viewId and task lets onBindViewHolder pass them to TransactionQManager, and the
        // full redraw then shows the progress view on the matching row.
        mFile.viewId = viewId as Int
        mFile.task = threadTask
        notifyDataSetChanged()
        Log.d(TAG, "onDownloadStarted() END")
    }

    /**
     * result is the new fileDownloadStatus as an integer text; null or empty gives -1, which hides
     * the progress view. Non-numeric text throws NumberFormatException, and a null file changes
     * nothing.
     */
    override fun onFileHandled(file: Any?, result: String?) {
        // E.g. "2" sets status 2, and the row's progress view is hidden because only status 1
        // shows it.
        var resultCode = -1
        if (result!=null && result.isNotEmpty()) {
            resultCode = result.toInt()
        }

        file?.let {
            val mFile = it as MFile
            mFile.fileDownloadStatus = resultCode
            notifyDataSetChanged()
        }
    }

    /**
     * Opening a file needs no list update.
     */
    override fun onFileOpened() {
    }
}
