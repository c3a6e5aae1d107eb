/*
 * Shows the vault folders, one row per entry, each displaying the folder name; tapping a row asks
 * VaultActivity to open that folder. Rows read the list passed at construction by position, and
 * the adapter keeps no selection state.
 */
package com.ms.engage.ui.vault

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ms.engage.databinding.VaultFolderItemBinding
import com.ms.engage.model.VaultTabModel
import java.util.ArrayList

class VaultFolderAdapter(
    val requireContext: Context,
    private val vaultFolderData: ArrayList<VaultTabModel>,
    val vaultFolderFragment: VaultFolderFragment,
    val vaultActivity: VaultActivity,
    val vaultFolderFragment1: VaultFolderFragment
    ) : RecyclerView.Adapter<VaultFolderAdapter.VaultFolderHolder>() {


    override fun getItemCount(): Int {
        return vaultFolderData.size
    }

    override fun onBindViewHolder(holder: VaultFolderHolder, position: Int) {
        val model = vaultFolderData[position]
        holder.it.folderName.text = model.name
        // The listener is set on every bind so a recycled row opens the folder now at its
        // position.
        holder.it.root.setOnClickListener {
            onFolderClick(model, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VaultFolderHolder {
        val binding = VaultFolderItemBinding.inflate(LayoutInflater.from(requireContext), parent, false)
        return VaultFolderHolder(binding)

    }

    inner class VaultFolderHolder(val it : VaultFolderItemBinding) : RecyclerView.ViewHolder(it.root)

    private  fun onFolderClick(model: VaultTabModel, view: View){
        /**
         * The activity does the navigation; the adapter only passes along the tapped model.
         */
        vaultActivity.openFolderActivity(model)
    }

    companion object {
        /**
         * Static entry point so Java callers can trigger the private folder-click handling.
         */
        @JvmStatic
        fun onFolderClick(adapter: VaultFolderAdapter, model: VaultTabModel, view: View) = adapter.onFolderClick(model, view)
    }
}
