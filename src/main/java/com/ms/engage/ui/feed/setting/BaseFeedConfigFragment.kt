package com.ms.engage.ui.feed.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.FeedConfigFragmentBinding
import com.ms.engage.databinding.FeedConfigItemBinding
import ms.imfusion.model.MModel

/**
 * Base of the feed configuration pages (primary / secondary): a list of configuration items with
 * a header and an empty view. Subclasses fill configurationItems from the cache in setListData.
 */
abstract class BaseFeedConfigFragment : Fragment() {
    private var _binding: FeedConfigFragmentBinding? = null
    val binding: FeedConfigFragmentBinding get() = _binding!!
    val configurationItems = ArrayList<Any>()
    /** Set while a configuration request is on its way; the spinner shows for an empty list. */
    var isRequestProcessing = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FeedConfigFragmentBinding.inflate(inflater, container, false)
        binding.configList.layoutManager = LinearLayoutManager(context)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        setHeaderLabel()
        setListData()
        updateEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun buildAdapter() {
        val adapter = binding.configList.adapter
        if (adapter == null) binding.configList.adapter = ConfigAdapter() else adapter.notifyDataSetChanged()
        updateEmpty()
    }

    /** Shows the empty view only when the list is empty and no request is pending. */
    fun updateEmpty() {
        if (_binding == null) return
        binding.emptyView.visibility =
            if (configurationItems.isEmpty() && !isRequestProcessing) View.VISIBLE else View.GONE
    }

    abstract fun setListData()

    abstract fun setHeaderLabel()

    private inner class ConfigAdapter : RecyclerView.Adapter<ConfigAdapter.Holder>() {
        inner class Holder(val item: FeedConfigItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FeedConfigItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = configurationItems.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = configurationItems[position]
            holder.item.name.text = if (item is MModel) item.name else item.toString()
            holder.item.icon.setText(R.string.far_fa_exchange)
            holder.item.root.setOnClickListener { moveToOtherTab(item) }
        }
    }

    /** A tapped source goes to the other news feed tab; the host saves the change on leaving. */
    private fun moveToOtherTab(item: Any) {
        val primary = this is PrimaryConfigurationFragment
        (if (primary) Cache.primaryConfigItems else Cache.secondaryConfigItems).remove(item)
        (if (primary) Cache.secondaryConfigItems else Cache.primaryConfigItems).add(item)
        setListData()
        updateEmpty()
        (activity as? UpdateCount)?.let {
            it.setDirty(true)
            it.updatedHeaderCount()
        }
    }
}
