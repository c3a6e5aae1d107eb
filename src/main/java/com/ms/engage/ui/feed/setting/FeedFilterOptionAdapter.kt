package com.ms.engage.ui.feed.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.FeedOrderItemBinding
import com.ms.engage.utils.MAThemeUtil

/**
 * Rows of the feed tab order list: each tab's label and its on/off switch. Turning a switch marks
 * the host dirty so the settings get saved.
 */
class FeedFilterOptionAdapter(
    val context: Context,
    var feedOrderList: ArrayList<FeedOrderItem>,
    private val onDirty: OnDirty,
) : RecyclerView.Adapter<FeedFilterOptionAdapter.OrderHolder>() {

    class OrderHolder(val binding: FeedOrderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderHolder =
        OrderHolder(FeedOrderItemBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = feedOrderList.size

    override fun onBindViewHolder(holder: OrderHolder, position: Int) {
        val item = feedOrderList[position]
        with(holder.binding) {
            name.text = item.name
            swtich.setOnCheckedChangeListener(null)
            swtich.isChecked = item.isActive
            swtich.isEnabled = item.isEditable
            MAThemeUtil.setSwitchColor(swtich)
            swtich.setOnCheckedChangeListener { _, isChecked ->
                item.isActive = isChecked
                // the cached settings follow, so the rows rebuilt after a rename keep the switch
                when (item.key) {
                    "SECONDARY_NEWS_FEED" -> ConfigurationCache.secondaryOnlyFilterEnabled = isChecked
                    "MENTIONS" -> ConfigurationCache.mentionsOnlyFilterEnabled = isChecked
                    "PINNED_FEEDS" -> ConfigurationCache.pinnedOnlyFilterEnabled = isChecked
                    "ACTIVITIES" -> ConfigurationCache.activitiesOnlyFilterEnabled = isChecked
                    "UNREAD" -> ConfigurationCache.unreadOnlyFilterEnabled = isChecked
                }
                onDirty.setDirty()
            }
        }
    }
}
