/*
 * Shows the chat search's conversations and narrows them by name. chatList holds all of them and
 * shownList those on screen. The filter always works from chatList, so each search starts over
 * from the full list; publishResults swaps shownList and redraws. setData replaces both lists but
 * does not itself redraw.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageMMessage
import com.ms.engage.databinding.MessengerListItemBinding
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import ms.imfusion.model.MConversation

/**
 * The conversations of the chat search, filtered by name. A row (conv_container) carries its
 * conversation as tag for the click listener, which opens the chat.
 */
class SearchChatAdapter(
    val context: Context,
    private var chatList: List<MConversation>,
    private val clickListener: View.OnClickListener,
) : RecyclerView.Adapter<SearchChatAdapter.ChatHolder>(), Filterable {

    /**
     * Until a filter runs, every conversation is shown.
     */
    private var shownList: List<MConversation> = chatList

    fun setData(list: List<MConversation>) {
        chatList = list
        shownList = list
    }

    override fun getItemCount(): Int = shownList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder =
        ChatHolder(MessengerListItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        val conv = shownList[position]
        val binding = holder.binding
        binding.nameTxt.text = conv.name
        // Only a last message that is an EngageMMessage fills the text and time; any other, or
        // none, leaves both blank.
        val last = conv.lastMessage as? EngageMMessage
        binding.msgTxt.text = if (last != null) Utility.decodeTags(last.toString()) else ""
        binding.msgTimeTxt.text = if (last != null) TimeUtility.formatTime(last.dateTime) else ""
        binding.muteImg.visibility = if (conv.isMute) View.VISIBLE else View.GONE
        binding.profileImg.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromMessageSenderName(context, conv.name))
        // Spaces in the URL become %20; no URL or a default photo passes an empty URI and leaves
        // the name-based placeholder.
        binding.profileImg.setImageURI(if (conv.profileImageUrl != null && !conv.hasDefaultPhoto) conv.profileImageUrl.replace(" ", "%20") else "")
        binding.convContainer.tag = conv
        binding.convContainer.setOnClickListener(clickListener)
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // The query is trimmed and lower-cased, so "  DES " finds "Design team"; a null or
            // blank query matches every conversation.
            val query = constraint?.toString()?.trim()?.lowercase() ?: ""
            // A conversation with no name never matches a non-empty query.
            val list = chatList.filter { query.isEmpty() || it.name?.lowercase()?.contains(query) == true }
            return FilterResults().apply {
                values = list
                count = list.size
            }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            shownList = results.values as List<MConversation>
            notifyDataSetChanged()
        }
    }

    class ChatHolder(val binding: MessengerListItemBinding) : RecyclerView.ViewHolder(binding.root)
}
