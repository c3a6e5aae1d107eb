/*
 * Base class for the library list screens. It inflates a shared list layout, sets up the
 * RecyclerView, refresh colors, decoration, empty view and progress color, and then lets the
 * subclass configure the empty view. On every resume it reloads data through setDataList(false).
 * Subclasses supply how the list is built, requested and filled.
 */
package com.ms.engage.ui.library.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.databinding.LibraryListLayoutBinding
import com.ms.engage.ui.library.LibraryActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility

abstract class BaseLibraryFragment : Fragment() {

    lateinit var binding: LibraryListLayoutBinding
        /**
         * Assigned only in onCreateView, so it must not be read before the view exists.
         */
        private set
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = LibraryListLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.libraryList.layoutManager = LinearLayoutManager(context)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout,requireContext())
        UiUtility.setRecyclerDecoration(binding.libraryList,R.id.emptyView,activity,null)

        binding.libraryList.setEmptyView(binding.emptyView)

        MAThemeUtil.setProgressBarColor(binding.progress)
        // Called after the empty view is linked, so subclasses can set its text and refresh
        // listener here.
        updateEmptyView(binding.emptyText)
    }

    abstract fun getEmptyText(): String

    override fun onResume() {
        super.onResume()
        // Skips reloading when the view has not been created.
        if (view != null)
            setDataList(false)
    }

    abstract fun buildList()

    abstract fun sendRequest()

    abstract fun setDataList(isFromReq : Boolean = false)

    abstract fun updateEmptyView(emptyLayout : TextView)

    /**
     * Casts the host activity, so this fragment must be hosted by a LibraryActivity.
     */
    val parentActivity: LibraryActivity get() = activity as LibraryActivity
}
