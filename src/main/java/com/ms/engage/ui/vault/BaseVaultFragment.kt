/*
 * Shows the items of one vault folder in a list with pull-to-refresh and paging. The list always
 * comes from Cache.vaultFolderData under folderId; refresh and load-more only send
 * RequestUtility.getVaultData for a page number. setDataList then rebuilds the list from that
 * cache: it either sends a first request or binds the list to the adapter. The gotZero flag, set
 * from outside through setGotZero, stops paging and further empty-list requests. Tapping the menu
 * icon opens a bottom sheet with one download entry, and menuItemClick shares or downloads the
 * adapter's selected item.
 */
package com.ms.engage.ui.vault

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.VaultFragmentBinding
import com.ms.engage.model.MAMenuItem
import com.ms.engage.model.VaultModel
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.BottomSheetMenu
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.io.File

class BaseVaultFragment : Fragment(), OnLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private var _binding: VaultFragmentBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, where _binding is cleared; reading it
     * outside that window throws.
     */
    val binding: VaultFragmentBinding get() = _binding!!

    var dataList: ArrayList<VaultModel> = arrayListOf()
    private var adapter: VaultAdapter? = null

    /**
     * True when no more pages are expected; it blocks the automatic page-1 request and hides the
     * load-more footer.
     */
    private var gotZero = false
    /**
     * Key into Cache.vaultFolderData; it is filled from the "folderId" argument in onViewCreated.
     */
    var folderId = ""
    internal var bottomSheetMenu: BottomSheetMenu? = BottomSheetMenu()
    /**
     * Relies on the adapter having a selected item. It shares only if the file exists at localPath
     * and is marked downloaded; otherwise it asks the adapter to save it.
     */
    internal var menuItemClick: View.OnClickListener = View.OnClickListener {
        bottomSheetMenu?.dismiss()
        val file = File(adapter!!.selectModel!!.localPath)
        // Share an already downloaded file, otherwise download it first
        if (file.exists() && adapter!!.selectModel!!.isDownloaded) {
            if (activity != null) (activity as VaultActivity).shareFile(
                file
            )
        } else adapter!!.handleSaveFile(false)
    }

    /**
     * Clears gotZero so paging can resume, then requests page 1.
     */
    override fun onRefresh() {
        gotZero = false
        RequestUtility.getVaultData(activity as VaultActivity, folderId, 1)
    }

    /**
     * fromReq set to true keeps an empty result from sending yet another page-1 request.
     */
    fun setDataList(fromReq: Boolean = false) {
        dataList.clear()
        if (Cache.vaultFolderData[folderId] != null)
        dataList.addAll(Cache.vaultFolderData[folderId]!!)

        // With an empty cache and gotZero false, page 1 is requested. The request goes out even
        // without a view; only the progress bar needs one.
        if (dataList.isEmpty() && !fromReq && !gotZero) {
            if (view != null)
            binding.progressBar.show()
            RequestUtility.getVaultData(activity as VaultActivity, folderId, 1)
        }
        else if (view != null) {
            binding.swipeRefreshLayout.isRefreshing = false
            binding.progressBar.hide()
            // The adapter is built once and then reused, with its list and footer state replaced
            // on later calls.
            if (adapter == null) {
                adapter = VaultAdapter(requireContext(), dataList, this, activity as VaultActivity, this)
                adapter!!.isFooter = hasMorePages()
                binding.listView.setAdapter(adapter)
            }
            else {
                adapter!!.listData = dataList
                adapter!!.isFooter = hasMorePages()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The footer shows only for 10 or more items while gotZero is false; for example, 10 items
     * gives true and 9 gives false.
     */
    private fun hasMorePages(): Boolean {
        return !gotZero && dataList.size >= 10
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.menuIcon) {
            if (adapter != null) {
                val list = ArrayList<MAMenuItem>()
                val item = MAMenuItem()
                // The sheet holds a single download entry, and menuItemClick handles its tap.
                item.setTittle(getString(R.string.str_download)).setCode(109)
                list.add(item)
                bottomSheetMenu!!.setMenuItems(list)
                bottomSheetMenu!!.setListener(menuItemClick)
                bottomSheetMenu!!.setVault(adapter!!.selectModel)
                bottomSheetMenu!!.setStateExpanded(true)
                bottomSheetMenu!!.show(requireActivity().supportFragmentManager, "bottom")
                // Closing the sheet clears the adapter's selection by passing -1.
                bottomSheetMenu!!.setDismissListener { adapter?.setSelectedPosition(-1) }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = VaultFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onLoadMore() {
        // The next page is derived from the item count; for example, 25 items gives 25/10+1 = 3
        // and 20 items also gives 3.
        val i = dataList.size / 10 + 1
        RequestUtility.getVaultData(activity as VaultActivity, folderId, i)
    }

    override fun onResume() {
        super.onResume()
        // Reloads from the cache each time the fragment resumes, which may send the first request.
        if (view != null) {
            setDataList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, requireContext())
        binding.listView.setLayoutManager(LinearLayoutManager(requireContext()))
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        binding.listView.setEmptyView(binding.emptyView)
        binding.offlineEmptyTextView.setText(getString(R.string.str_no_data_available))
        if (arguments != null) {
            folderId = requireArguments().getString("folderId", "")
        }
    }

    fun isGotZero(): Boolean {
        return gotZero
    }

    fun setGotZero(gotZero: Boolean) {
        this.gotZero = gotZero
    }

    /**
     * Re-reads folderId from the arguments, then applies the flag only if the given folder
     * matches. A result for another folder leaves this one unchanged.
     */
    fun setGotZero(gotZero: Boolean, folderId: String) {
        if (arguments != null) {
            this.folderId = requireArguments().getString("folderId", "")
        }
        if (folderId == this.folderId) {
            this.gotZero = gotZero
        }
    }

    companion object {
        const val TAG = "BaseVaultFragment"
        /**
         * The folder id goes into the arguments bundle; onViewCreated and setGotZero read it back
         * from there.
         */
        fun getInstance(
            folderId: String
        ): BaseVaultFragment {
            val fragment = BaseVaultFragment()
            val bundle = Bundle()
            bundle.putString("folderId", folderId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
