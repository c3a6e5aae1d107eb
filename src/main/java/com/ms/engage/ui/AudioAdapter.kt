/*
 * Lists audio gallery items as rows with file name, size and a colored icon, and allows one row to
 * be selected at a time. The selection is held both as a row index and as the item. Tapping either
 * the row or its radio button moves the selection, rebinds the old and new rows so their radio
 * states update, and calls AudioTrackListener.audioSelected, after which selectedAudioTrack holds
 * the chosen item.
 */
package com.ms.engage.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.CustomGalleryItem
import com.ms.engage.R
import com.ms.engage.utils.FileUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.TextAwesome

class AudioAdapter(
    var context: Context,
    var audioArrayList: ArrayList<CustomGalleryItem>,
    var audioTrackListener: AudioTrackListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until the first tap, then always set together with selectedPosition.
     */
    var selectedAudioTrack: CustomGalleryItem? = null
    /**
     * -1 matches no row, so no radio button is checked initially.
     */
    private var selectedPosition = -1

    class ItemViewHolder(it: View) : RecyclerView.ViewHolder(it)

    interface AudioTrackListener {
        fun audioSelected()
    }

    override fun getItemCount(): Int {
        return audioArrayList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position is its own view type, so a holder is only reused for the same position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            val item = audioArrayList[position]
            val audioName = holder.itemView.findViewById<View>(R.id.audioName) as TextView
            audioName.text = item.fileName
            val audioSize = holder.itemView.findViewById<View>(R.id.audioSize) as TextView
            val sizeString: String = context.getString(R.string.size) + " " + FileUtility.getFileSize(
                item.fileSize
            )
            audioSize.text = sizeString
            val radioBtn = holder.itemView.findViewById<View>(R.id.radioBtn) as RadioButton
            // The checked state is derived on every bind, so notifyItemChanged is enough to move
            // the check mark.
            radioBtn.isChecked = position == selectedPosition
            // For example, with row 2 selected, tapping row 5 rebinds rows 2 and 5, which unchecks
            // 2 and checks 5; the radio listener below does the same.
            holder.itemView.setOnClickListener {
                val previousItem = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousItem)
                notifyItemChanged(selectedPosition)
                selectedAudioTrack = item
                audioTrackListener.audioSelected()
            }
            radioBtn.setOnClickListener {
                val previousItem = selectedPosition
                selectedPosition = position
                notifyItemChanged(previousItem)
                notifyItemChanged(selectedPosition)
                selectedAudioTrack = item
                audioTrackListener.audioSelected()
            }
            val audioicon = holder.itemView.findViewById<View>(R.id.audioicon) as TextAwesome
            // A photo-shape setting of 2 gives a circular background, and any other value gives a
            // rounded one.
            val bg = if (Utility.getPhotoShape(context) == 2)
                R.drawable.gray_circle1 else R.drawable.gray_round_couner
            audioicon.setBackgroundResource(bg)
            // The cast requires the background resource to be a GradientDrawable, and a new color
            // is requested from UiUtility on every bind.
            val mDrawable = audioicon.background as GradientDrawable
            mDrawable.setColor(UiUtility.getNextColor())
            audioicon.text = context.getString(R.string.fad_fa_file_audio)
            audioicon.setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored, and every row inflates the same layout.
        val v = LayoutInflater.from(context).inflate(R.layout.audio_file_item, parent, false)
        return ItemViewHolder(v)
    }
}
