/*
 * RecyclerView adapter that shows a list of PostReviewHistory entries, one row per entry, with the
 * entry's text and its createdAt formatted by TimeUtility.formatTimeOfFeedToString. It reads
 * listData directly, so a caller that changes that list must notify the adapter itself.
 */
package com.ms.engage.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.databinding.PostHistoryItemBinding
import com.ms.engage.model.PostReviewHistory
import com.ms.engage.utils.TimeUtility

import java.util.ArrayList

class PostReviewHistoryAdapter(val requireContext: Context, val listData: ArrayList<PostReviewHistory>) : RecyclerView.Adapter<PostReviewHistoryAdapter.HistoryHolder>() {

    override fun getItemCount(): Int {
        return listData.size
    }

    override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
        val history = listData[position]
        holder.binding.text.text = history.text
        holder.binding.createAt.text = TimeUtility.formatTimeOfFeedToString(history.createdAt)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryHolder {
        val binding = PostHistoryItemBinding.inflate(LayoutInflater.from(requireContext), parent, false)
        return HistoryHolder(binding)
    }

    inner class HistoryHolder(val binding: PostHistoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
