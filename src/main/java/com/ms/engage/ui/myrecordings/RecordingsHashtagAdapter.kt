/*
 * Shows each string of hashtags as one RecyclerView row. onCreateViewHolder inflates
 * ItemHashtagBinding into a HashtagHolder that keeps the binding, and onBindViewHolder writes the
 * string at that position into it.
 */
package com.ms.engage.ui.myrecordings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.ItemHashtagBinding

/**
 * Assigning a new list to hashtags does not refresh the rows unless the adapter is notified.
 */
class RecordingsHashtagAdapter(var hashtags: List<String>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return hashtags.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HashtagHolder.
        val h = (holder as HashtagHolder).item
        h.hashTag.text = hashtags[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemHashtagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HashtagHolder(binding)
    }


    class HashtagHolder(var item: ItemHashtagBinding) : RecyclerView.ViewHolder(item.root)
}
