/*
 * Shows vault search results from listData, which is either the whole list given by setData or the
 * subset chosen by the name filter from a copy of allData. When setFooter(true) is set, one extra
 * row holds a progress footer, and each time that footer is attached to the window the adapter
 * asks onLoadMoreListener for the next page. setData and setFooter only change fields and don't
 * notify the RecyclerView, so the caller must refresh it afterwards. onVaultItemClick takes the
 * adapter and a model, and either opens the streaming screen or hands the model to fileSaver.
 */
package com.ms.engage.ui.vault.search

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.databinding.VaultItemLayoutBinding
import com.ms.engage.model.VaultModel
import com.ms.engage.ui.learns.adapters.StaffLearningClickListener
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter
import com.ms.engage.ui.vault.VaultActivity
import com.ms.engage.ui.vault.VaultAdapter
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.exoplyer2.StreamingView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

/**
 * Vault search results with a load-more footer and a name filter; a tap streams a video or audio
 * file and saves any other file, as the folder list does.
 */
class SearchVaultAdapter(
    private val context: Context,
    private val activity: VaultActivity,
    private var listData: ArrayList<VaultModel>,
    private val onLoadMoreListener: OnLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * When true, getItemCount adds one row past the data, and getItemViewType gives that row the
     * footer type.
     */
    private var isFooter = false
    /**
     * The unfiltered list that each filter pass starts from. It begins as the same list object as
     * listData, and setData resets both together.
     */
    private var allData: ArrayList<VaultModel> = listData
    /**
     * Made on the first getFilter call and reused after that.
     */
    private var vaultFilter: VaultFilter? = null

    // Saves files through the folder list's download path.
    private val fileSaver = VaultAdapter(context, ArrayList(), onLoadMoreListener, activity, activity)

    companion object {
        // View types: ITEM for a file row and FOOTER for the load-more row.
        private const val ITEM = 1
        private const val FOOTER = 2

        // Static, so it can be called with the adapter passed in; it reads the adapter's context,
        // activity and fileSaver.
        @JvmStatic
        fun onVaultItemClick(adapter: SearchVaultAdapter, model: VaultModel, view: View) {
            // Audio and video are streamed from downloadUrl rather than saved. Every other
            // extension goes to the save path in the else branch.
            if (FileUtility.isVideo(model.extName) || FileUtility.isAudio(model.extName)) {
                // With no network, a media tap does nothing and shows no message.
                if (!Utility.isNetworkAvailable(adapter.context)) return
                // The intent is built on the application context but started from the activity, so
                // the result comes back to the activity under request code 4000.
                val intent = Intent(adapter.context.applicationContext, StreamingView::class.java)
                intent.putExtra("url", model.downloadUrl)
                intent.putExtra("streamingUrl", model.downloadUrl)
                intent.putExtra("file_name", model.name)
                // Only audio gets the isAudio extra; for video it is left unset.
                if (FileUtility.isAudio(model.extName)) intent.putExtra("isAudio", true)
                // The flag is set on the activity before the streaming screen starts.
                adapter.activity.isActivityPerformed = true
                adapter.activity.startActivityForResult(intent, 4000)
            } else {
                // selectModel must be set before handleSaveFile, because the save acts on the
                // selected model.
                adapter.fileSaver.selectModel = model
                adapter.fileSaver.handleSaveFile(true)
            }
        }
    }

    /**
     * Only stores the flag; the row count changes on the next notify.
     */
    fun setFooter(show: Boolean) {
        isFooter = show
    }

    /**
     * Points both lists at the new list, so any earlier filter result is dropped.
     */
    fun setData(list: ArrayList<VaultModel>) {
        listData = list
        allData = list
    }

    /**
     * For example, 5 results with the footer on give 6 rows, and position 5 is the footer.
     */
    override fun getItemCount(): Int = if (isFooter) listData.size + 1 else listData.size

    /**
     * Position listData.size exists only while the footer is on, so the footer type is used only
     * then.
     */
    override fun getItemViewType(position: Int): Int = if (position == listData.size) FOOTER else ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return if (viewType == ITEM) {
            ItemHolder(VaultItemLayoutBinding.inflate(inflater, parent, false))
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(inflater, parent, false)
            // The footer always reads fetch_more, with its progress bar tinted by the app theme.
            binding.oldFeedsId.text = context.getString(R.string.fetch_more)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
            FooterHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows have nothing to bind.
        if (holder !is ItemHolder) return
        val model = listData[position]
        holder.binding.vaultName.text = model.name
        holder.binding.time.text = String.format(context.getString(R.string.str_added_on), TimeUtility.formatTime(model.uploadedAt))
        // The extension's icon is the placeholder, shown until the preview URL loads or when it
        // fails to load.
        holder.binding.fileTypeIcon.hierarchy.setPlaceholderImage(FileUtility.getImageFromExtension(model.extName))
        holder.binding.fileTypeIcon.setImageURI(model.previewURL)
        // The menu and upload progress views of the shared item layout are always hidden in search
        // rows.
        holder.binding.menuIcon.visibility = View.GONE
        holder.binding.fileUpdateProgressView.visibility = View.GONE
        holder.itemView.setOnClickListener(StaffLearningClickListener(this, model, 2))
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Fires on every attach of the footer, so scrolling to the end of the list asks for
        // another page each time the footer comes back into view.
        if (holder is FooterHolder) onLoadMoreListener.onLoadMore()
    }

    override fun getFilter(): Filter {
        // Lazily creates one VaultFilter and returns the same instance on later calls.
        if (vaultFilter == null) vaultFilter = VaultFilter()
        return vaultFilter!!
    }

    class ItemHolder(val binding: VaultItemLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    class FooterHolder(binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root)

    /** Keeps the files whose name contains the text, ignoring case. */
    inner class VaultFilter : Filter() {
        /**
         * Filters a fresh copy of allData, so the source list is never changed by filtering.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults =
            ColleaguesRecyclerAdapter.RowFilter.filterRows(constraint, ArrayList(allData), ArrayList()) { file, text ->
                file.name.lowercase(Locale.getDefault()).contains(text)
            }

        @Suppress("UNCHECKED_CAST")
        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // If the results or their values are null, the current listData is kept, but the list
            // is still redrawn.
            results?.values?.let { listData = it as ArrayList<VaultModel> }
            notifyDataSetChanged()
        }
    }
}
