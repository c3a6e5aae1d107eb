/*
 * Shows Cache.providerList as a column of buttons. Each row shows the provider's name and hides
 * the icon. Each button is tagged with its provider, so the one shared click listener can tell
 * which was tapped.
 */
package com.ms.engage.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.ProviderItemBinding

/**
 * The sign-in providers (Cache.providerList) of the login provider list: one button each, carrying
 * its SsoProvider as tag for the fragment's click listener.
 */
class ProviderAdapter(activity: Activity?, private val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<ProviderAdapter.ProviderHolder>() {

    class ProviderHolder(val binding: ProviderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderHolder =
        ProviderHolder(ProviderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProviderHolder, position: Int) {
        /**
         * Positions index Cache.providerList directly, the same list getItemCount measures.
         */
        val provider = Cache.providerList[position]
        holder.binding.providerBtnText.text = provider.name
        holder.binding.providerIcon.visibility = View.GONE
        /**
         * The divider under a row is hidden only on the last row, so none trails the list.
         */
        holder.binding.view.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        holder.binding.providerBtn.tag = provider
        holder.binding.providerBtn.setOnClickListener(clickListener)
    }

    override fun getItemCount(): Int = Cache.providerList.size
}
