/*
 * Shows notes in a RecyclerView, with an optional last footer row that asks for more notes each
 * time it is attached to the window. Rows are bound from `list`, the notes now on screen, while
 * `listMain` keeps the full set that the title filter searches. `setData` replaces both lists, but
 * a published filter result replaces only `list`. Row taps open the details screen for a result,
 * and the three-dot icon, pin and copy-link views share one click listener, each tagged with a map
 * of the note and its position.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.R
import com.ms.engage.databinding.NotesItemBasicBinding
import com.ms.engage.databinding.OldFeedsFooterLayoutBinding
import com.ms.engage.model.NoteModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener

class NotesRecyclerAdapter(
    var list: ArrayList<NoteModel>,
    var context: Activity,
    var onLoadMoreListener: OnLoadMoreListener,
    private val contextMenuListener: View.OnCreateContextMenuListener,
    val clickListener: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    companion object {
        /**
         * View type for note rows; any position other than `list.size` uses it.
         */
        const val MAIN_ITEM = 1
        /**
         * View type for the footer, which always sits at index `list.size`, one past the last
         * note.
         */
        const val FOOTER_ITEM = 2

        /** Opens the note's details screen, which returns to request code 1000, as a row tap does. */
        @JvmStatic
        fun openNoteDetails(adapter: NotesRecyclerAdapter, model: NoteModel, view: View) {
            // Follows the same steps as the row tap listener in `onBindViewHolder`, so both paths
            // return to the activity with request code 1000.
            val activity = adapter.context
            val intent = Intent(activity, NotesDetailsViewKt::class.java)
            intent.putExtra("noteId", model.id)
            if (activity is BaseActivity) activity.isActivityPerformed = true
            activity.startActivityForResult(intent, 1000)
        }
    }

    /**
     * Created on the first `getFilter` call and reused afterwards, so `count` and `oldConstraint`
     * persist across searches.
     */
    private var notesFilter: NotesFilter? = null
    var listMain: ArrayList<NoteModel> = ArrayList()
    /**
     * -1 means no row is selected; otherwise the row at this index draws the active arrow.
     */
    var selectedPosition = -1
    /**
     * When true, `getItemCount` adds one slot for the footer.
     */
    var isFooter = true

    init {
        // `listMain` gets its own ArrayList holding the starting notes, so replacing `list` later
        // does not change what the filter searches.
        listMain.addAll(list)
    }

    override fun getFilter(): NotesFilter {
        if (notesFilter == null) {
            notesFilter = NotesFilter()
        }
        return notesFilter!!
    }

    inner class NotesFilter : Filter() {
        /**
         * Holds the size of the last published result.
         */
        internal var count = 0
        internal var oldConstraint: CharSequence? = ""

        @SuppressLint("DefaultLocale")
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null constraint is treated as an empty query.
            val query = constraint?.toString()?.lowercase() ?: ""
            val filterResults = FilterResults()
            val filterNote = ArrayList<NoteModel>()
            val size: Int
            // A query of only spaces or control characters counts as empty and returns a new list
            // holding every note in `listMain`.
            if (query.trim { it <= ' ' }.isEmpty()) {
                filterNote.addAll(listMain)
                filterResults.values = filterNote
                size = filterNote.size
            } else {
                if (listMain.isNotEmpty()) {
                    for (m in listMain) {
                        val title = m.title.lowercase()
                        // `Regex.escape` makes characters such as "." or "(" in the query match
                        // literally, and the surrounding `(.*)` turns the match into a substring
                        // test. For example, query "plan" matches the title "weekly plan".
                        if (title.matches(Regex("(.*)${Regex.escape(query)}(.*)"))) {
                            filterNote.add(m)
                        }
                    }
                }
                size = filterNote.size
                filterResults.values = filterNote
            }
            filterResults.count = size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            results.values?.apply {
                // Only the shown list changes; `listMain` keeps every note, so a later, shorter
                // query widens the results again.
                list = this as ArrayList<NoteModel>
                count = results.count
            }
            notifyDataSetChanged()
            oldConstraint = constraint
        }
    }

    override fun getItemCount(): Int {
        // For example, 5 notes with the footer on gives 6 items, and position 5 is the footer.
        return if (isFooter) list.size + 1 else list.size
    }

    override fun getItemViewType(position: Int): Int {
        // With `isFooter` false, no position reaches `list.size`, so every row is a note.
        return if (position == list.size) FOOTER_ITEM else MAIN_ITEM
    }

    override fun onBindViewHolder(baseHolder: RecyclerView.ViewHolder, position: Int) {
        // Footer holders need no binding here; their text is set once when they are created.
        if (baseHolder.itemViewType == MAIN_ITEM) {
            val model = list[position]
            val holder = baseHolder as ViewHolder
            if (model.pinned) {
                holder.binding.smMenuView.pinItImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.feed_pinit_icon
                    )
                )
                holder.binding.smMenuView.pinItLabel.text = context.resources.getString(R.string.str_dm_unwatch_it)

            } else {
                holder.binding.smMenuView.pinItImg.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.feed_pinit_icon
                    )
                )
                holder.binding.smMenuView.pinItLabel.text = context.resources.getString(R.string.str_watch)
            }

            holder.binding.smContentView.title.text = model.title
            // The row's position is stored as text in its content description.
            holder.itemView.contentDescription = position.toString()
            val modifyText = context.getString(R.string.str_modified_on) + " " + TimeUtility.formatTime(model.updatedAt.toLong())
            holder.binding.smContentView.date.text = modifyText
            // The content view's tag gives the context-menu listener the note it was opened on.
            holder.binding.smContentView.root.tag = model
            holder.binding.smContentView.root.setOnCreateContextMenuListener(contextMenuListener)
            // The tag map passes both the note and its position to the shared click listener.
            holder.binding.smContentView.threeDotIcon.tag = hashMapOf("note" to model, "pos" to position)
            holder.binding.smContentView.threeDotIcon.setOnClickListener(clickListener)
            if (selectedPosition == position) {
                holder.binding.smContentView.threeDotIcon.setImageResource(R.drawable.down_arrow_active)
                holder.binding.smContentView.threeDotIcon.setColorFilter(ContextCompat.getColor(context,R.color.home_text_color),PorterDuff.Mode.SRC_ATOP)
            } else {
                holder.binding.smContentView.threeDotIcon.clearColorFilter()
                holder.binding.smContentView.threeDotIcon.setImageResource(R.drawable.down_arrow)
            }
            // The listener captures this row's model, and each rebind replaces it, so a recycled
            // row opens the note it now shows.
            holder.binding.smContentView.root.setOnClickListener {
                val intent = Intent(context, NotesDetailsViewKt::class.java)
                intent.putExtra("noteId", model.id)
                val activity = context
                if (activity is BaseActivity) {
                    activity.isActivityPerformed = true
                }
                activity.startActivityForResult(intent, 1000)
            }

            holder.itemView.tag = model
            // The share icon appears if the note is shared, has link sharing on, or has the
            // collaboration flag set.
            holder.binding.smContentView.shareIcon.visibility = if (model.isShare || model.isLinkSharingOn || model.isckeditorcollab) View.VISIBLE else View.GONE

            // Every row gets a pin menu item; the label set above reflects whether the note is
            // pinned.
            bindMenuItem(holder.binding.smMenuView.pinIt, model, position)
            // Copy Link is bound only when link sharing is on. Otherwise it is hidden, and
            // `bindMenuItem` makes it visible again if a recycled row later needs it.
            if (model.isLinkSharingOn) {
                bindMenuItem(holder.binding.smMenuView.copyLink, model, position)
                holder.itemView.show()
            } else {
                holder.binding.smMenuView.copyLink.hide()
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == MAIN_ITEM) {
            val itemBasicBinding =
                NotesItemBasicBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = ViewHolder(itemBasicBinding)
        } else {
            // Any view type other than `MAIN_ITEM` is inflated as a footer.
            val footerLayoutBinding = OldFeedsFooterLayoutBinding.inflate(LayoutInflater.from(context), parent, false)
            holder = FooterHolder(footerLayoutBinding)
        }

        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is FooterHolder) {
            // This runs on every attach, so scrolling the footer out of view and back calls
            // `onLoadMore` again.
            onLoadMoreListener.onLoadMore()
        }
    }

    inner class ViewHolder(val binding: NotesItemBasicBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Runs once per created holder. Photo shape 2 gives a circle background, and any other
            // value gives a rounded square.
            if (Utility.getPhotoShape(context) == 2) {
                binding.smContentView.noteIcon.setBackgroundResource(R.drawable.gray_circle1)
            } else {
                binding.smContentView.noteIcon.setBackgroundResource(R.drawable.gray_round_couner)
            }
            // The cast requires both background drawables to inflate as `GradientDrawable`, so
            // that the grey fill can be set on them.
            val gradientDrawable = binding.smContentView.noteIcon.background as GradientDrawable
            gradientDrawable.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.grey
                )
            )
        }
    }

    private fun bindMenuItem(viewItem: View, model: NoteModel, position: Int) {
        // Visibility is reset to visible here because a recycled holder may have had this item
        // hidden.
        viewItem.visibility = View.VISIBLE
        val map = HashMap<String, Any>()
        map["pos"] = position
        map["note"] = model
        viewItem.tag = map
        viewItem.setOnClickListener(clickListener)
    }

    /**
     * This holder is nested rather than inner because it uses no adapter state. Its text and theme
     * colours are set once when it is created.
     */
    class FooterHolder(val binding: OldFeedsFooterLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.oldFeedsId.setText(R.string.fetch_older_notes)
            MAThemeUtil.setThemColorTextSelector(binding.oldFeedsId)
            MAThemeUtil.setProgressBarColor(binding.oldFeedsFooterProgressbar)
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: ArrayList<NoteModel>) {
        // `list` becomes the caller's list, and `listMain` becomes a new copy of it. Later
        // filtering searches the new notes, and the next published result replaces `list`.
        this.list = list
        listMain = ArrayList(list)
        notifyDataSetChanged()
    }

}
