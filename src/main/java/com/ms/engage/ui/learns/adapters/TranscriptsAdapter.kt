/*
 * Lists the user's transcripts, with one extra footer row that asks for more data as soon as it
 * comes on screen. Two lists are kept: dataListOriginal holds everything loaded, while dataList
 * holds what is shown. TranscriptFilter builds dataList from dataListOriginal by matching the
 * start of words in each name, and setListData refills both lists. Tapping a transcript opens its
 * certificate preview.
 */
package com.ms.engage.ui.learns.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.R
import com.ms.engage.databinding.MyTranscriptsItemBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.TranscriptsModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.learns.CertificatePreviewActivity
import com.ms.engage.utils.TimeUtility
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Locale

class TranscriptsAdapter(
    dataList: ArrayList<TranscriptsModel>,
    context: Context,
    moreListener: OnLoadMoreListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * While true, one footer row follows the data rows. Only an empty filter result sets it to
     * false, and no code shown here sets it back to true.
     */
    var isFooter = true
    private var loadMoreListener: OnLoadMoreListener = moreListener
    /**
     * This is the unfiltered source that TranscriptFilter always reads from, so narrowing the view
     * never loses entries.
     */
    var dataListOriginal = ArrayList<TranscriptsModel>()
    var dataList: ArrayList<TranscriptsModel> = dataList
    var context: Context = context

    /**
     * Before any filtering, dataList is the very list passed in, and this copy makes
     * dataListOriginal a separate list.
     */
    init {
        dataListOriginal.clear()
        dataListOriginal.addAll(this.dataList)
    }

    inner class FooterHolder(val binding: OldFeedsFooterLayoutBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        init {
            // The footer text is set once, when the holder is created, so binding never has to
            // touch it.
            binding.oldFeedsId.setText(context.getString(R.string.fetch_more))
        }
    }

    /**
     * With 3 transcripts and the footer on, getItemCount gives 4, so positions 0–2 are items and
     * position 3 is the footer.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position < dataList.size) VIEW_ITEM else FOOTER_ITEM
    }

    override fun getItemCount(): Int {
        var size = dataList.size
        if (isFooter) size++
        return size
    }


    class TranscriptHolder(val binding: MyTranscriptsItemBinding):RecyclerView.ViewHolder(binding.getRoot()) {}
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val holder: RecyclerView.ViewHolder

        if (viewType == VIEW_ITEM) {
            val binding = MyTranscriptsItemBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = TranscriptHolder(binding)
        } else {
            val binding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = FooterHolder(binding)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Only transcript rows are bound, because the footer has no data of its own.
        if (holder is TranscriptHolder) {
            val transcriptsModel = dataList[position]
            holder.binding.title.text = transcriptsModel.name
            // Start and end dates are converted with toLong, formatted by TimeUtility, and joined
            // as "start - end" inside the period string.
            holder.binding.transcriptPeriod.text = String.format(context.getString(
                R.string.str_period), TimeUtility.formatTimeOfByUserDate(
                transcriptsModel.startDate.toLong()
            ) + " - " + TimeUtility.formatTimeOfByUserDate(
                transcriptsModel.endDate.toLong()
            ))
            holder.binding.generatedDate.text = String.format(context.getString(
                R.string.str_generated_date), TimeUtility.formatTimeOfByUserDate(
                transcriptsModel.generatedDate.toLong()
            ))

            holder.itemView.setOnClickListener { openPreview(this, transcriptsModel, it) }

        }


    }


    inner class TranscriptFilter : Filter() {
        var count = 0
        var oldConstraint: CharSequence? = ""

        @SuppressLint("DefaultLocale")
        protected override fun performFiltering(constraint: CharSequence): FilterResults {
            var constraint = constraint
            constraint = constraint.toString().lowercase(Locale.getDefault())
            val oFilteredPlayers = FilterResults()

            var startPos = 0
            var endPos = constraint.length - 1

            // Trim the whitespace from both ends
            var startWhiteSpace = true
            while (startPos <= endPos) {
                val currentChar = if (startWhiteSpace) constraint[startPos] else constraint[endPos]
                val isWhiteSpace = currentChar.code <= 32
                if (startWhiteSpace) {
                    if (isWhiteSpace) startPos++ else startWhiteSpace = false
                } else {
                    if (!isWhiteSpace) break
                    endPos--
                }
            }
            val empty =
                constraint.substring(startPos, endPos + 1).isEmpty()
            val dataList = ArrayList<TranscriptsModel>()
            // If the query is blank after trimming, the whole original list is returned.
            if (empty) {
                run {
                    dataList.addAll(dataListOriginal)
                    oFilteredPlayers.values = dataList
                }
                oFilteredPlayers.count = dataListOriginal.size
            } else {
                if (!dataListOriginal.isEmpty()) {
                    // Each name is lowercased and split on single spaces. A transcript is kept if
                    // any word starts with the query, and the break stops it being added twice.
                    // For example, "ma" matches "Annual Maths Review" through "maths".
                    for (transcriptsModel in dataListOriginal) {
                        val name = transcriptsModel.name.lowercase(Locale.getDefault())
                        val nameSpace = name.split(" ").toTypedArray()
                        val stream = nameSpace


                        for (i in stream.indices) {
                            val ss = stream[i]
                            if (!ss.startsWith(constraint) && !ss.equals(constraint, ignoreCase = true)) continue
                            dataList.add(transcriptsModel)
                            break
                        }
                    }
                }
                oFilteredPlayers.values = dataList
                oFilteredPlayers.count = dataList.size
            }
            return oFilteredPlayers
        }

        protected override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            if (results.values != null) {
                // dataList is replaced by the filtered list, which is a new list, so
                // dataListOriginal is left untouched.
                dataList = results.values as ArrayList<TranscriptsModel>
                count = results.count
                // When nothing matches, the footer is hidden, so an empty result does not trigger
                // load-more.
                if (count == 0) {
                    isFooter = false
                }
            }
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }

    /**
     * The original list is replaced and the shown list is refilled from it, so any active filter
     * is dropped until it runs again.
     */
    fun setListData(listData: ArrayList<TranscriptsModel>) {
        dataListOriginal.clear()
        dataListOriginal.addAll(listData)
        dataList.clear()
        dataList.addAll(dataListOriginal)
        notifyDataSetChanged()
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Each time the footer scrolls into view, onLoadMore is called, and it is called again on
        // every new attach.
        if (holder is FooterHolder) {
            loadMoreListener.onLoadMore()
        }
    }

    private var cachedFilter: TranscriptFilter? = null

    /**
     * The filter is created once and reused, so its count and oldConstraint last across queries.
     */
    val filter: Filter?
        get() {
            if (cachedFilter == null) {
                cachedFilter = TranscriptFilter()
            }
            return cachedFilter
        }


    companion object{
        const val VIEW_ITEM = 1
        const val FOOTER_ITEM = 2

        /** A tap on a transcript (also ListItemClickListener's default kind): opens its preview. */
        @JvmStatic
        fun openPreview(adapter: TranscriptsAdapter, transcriptsModel: TranscriptsModel, view: android.view.View) {
            val intent= Intent(adapter.context,CertificatePreviewActivity::class.java)

            // The same streamingUrl is sent as both the download URL and the preview URL.
            intent.putExtra("transcriptId", transcriptsModel.id)
            intent.putExtra("transcriptName", transcriptsModel.name)
            intent.putExtra("downloadUrl", transcriptsModel.attachmentModel.streamingUrl)
            intent.putExtra("previewUrl", transcriptsModel.attachmentModel.streamingUrl)
            intent.putExtra("fromAddTranscript", false)
            // The flag is set on BaseActivity hosts before the preview starts, and other contexts
            // just start it.
            if (adapter.context is BaseActivity){
                val baseActivity = adapter.context as BaseActivity
                baseActivity.isActivityPerformed = true
            }
            adapter.context.startActivity(intent)
        }
    }


}
