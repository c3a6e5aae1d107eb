/*
 * Fragment hosting the folder list: it inflates a layout with a swipe-refresh container, list and
 * empty view, configures them once the view exists, and attaches a new VaultFolderAdapter over
 * Cache.vaultFolder on every resume. The binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.ms.engage.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.VaultFragmentBinding

class VaultFolderFragment : Fragment() {

    private var folderAdapter: VaultFolderAdapter? = null
    private var _binding  : VaultFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!

    companion object {

        const val TAG = "VaultFolderFragment"
        fun getInstance() : VaultFolderFragment{
            return VaultFolderFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
      super.onCreateView(inflater, container, savedInstanceState)
        _binding = VaultFragmentBinding.inflate(inflater , container , false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view hierarchy be released while the fragment itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pull-to-refresh is off; the list is rebuilt only in onResume.
        binding.swipeRefreshLayout.isEnabled = false
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.setEmptyView(binding.emptyView)
        // Sets the text of the offline empty-state label.
        binding.offlineEmptyTextView.text = getString(R.string.str_no_data_available)
    }

    override fun onResume() {
        super.onResume()
        // The adapter is recreated on each resume so changes made to Cache.vaultFolder while away
        // are shown; the cast throws if the host is not a VaultActivity.
        if(view!=null) {

            folderAdapter = VaultFolderAdapter(requireContext() , Cache.vaultFolder , this , activity as VaultActivity , this)
            binding.listView.adapter = folderAdapter
        }
    }


}
