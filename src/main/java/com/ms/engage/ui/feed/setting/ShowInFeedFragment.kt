/*
 * Lets the user choose between a single feed tab and two tabs, and rename them. onViewCreated
 * loads the choice and the three names from ConfigurationCache. updateTabViews then shows the rows
 * for that choice. Tab clicks and any edit of a name set the dirty flag, which callers read
 * through isDirty along with isSingleTab.
 */
package com.ms.engage.ui.feed.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.ShowInFeedBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class ShowInFeedFragment : Fragment() {
    private var _binding: ShowInFeedBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws a NullPointerException.
     */
    val binding: ShowInFeedBinding get() = _binding!!
    private var singleTab = false
    private var dirty = false

    var isDirty: Boolean
        get() = dirty
        set(value) {
            dirty = value
        }
    var isSingleTab: Boolean
        get() = singleTab
        set(value) {
            singleTab = value
        }
    /**
     * Any change to a rename field marks the fragment dirty, including a paste or a deletion.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            dirty = true
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    /**
     * Single-tab mode shows the single-tab label and the my-feed rename row. Two-tab mode shows
     * the two-tab label and the primary and secondary rename rows. The watcher goes on all three
     * fields in either mode.
     */
    private fun updateTabViews() {
        if (singleTab) {
            binding.twoTab.hide()
            binding.singleTab.show()
            binding.myFeedRename.show()
            binding.primaryRename.hide()
            binding.secondaryRename.hide()
        } else {
            binding.twoTab.show()
            binding.singleTab.hide()
            binding.myFeedRename.hide()
            binding.primaryRename.show()
            binding.secondaryRename.show()
        }
        binding.myFeedRenameEdit.addTextChangedListener(textWatcher)
        binding.primaryRenameEdit.addTextChangedListener(textWatcher)
        binding.secondaryRenameEdit.addTextChangedListener(textWatcher)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = ShowInFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance itself
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        singleTab = ConfigurationCache.isSingleTab
        // The names are set before updateTabViews attaches the watcher, so loading them does not
        // mark the fragment dirty.
        binding.myFeedRenameEdit.setText(ConfigurationCache.myFeedTabName)
        binding.primaryRenameEdit.setText(ConfigurationCache.primaryTabName)
        binding.secondaryRenameEdit.setText(ConfigurationCache.secondaryTabName)
        MAThemeUtil.setTextViewThemeColor(binding.singleTab)
        MAThemeUtil.setTextViewThemeColor(binding.twoTab)

        updateTabViews()
        // Picking a mode sets dirty even when it is already the current one.
        binding.singleTabLayout.setOnClickListener {
            singleTab = true
            dirty = true
            updateTabViews()
        }
        binding.twoTabLayout.setOnClickListener {
            singleTab = false
            dirty = true
            updateTabViews()
        }
    }

    companion object {
        /** Same as the single-tab row's click in onViewCreated. */
        @JvmStatic
        fun onSingleTabClick(fragment: ShowInFeedFragment, view: View) {
            // These private members can be reached here because the companion object is nested in
            // the class.
            fragment.singleTab = true
            fragment.dirty = true
            fragment.updateTabViews()
        }

        /** Same as the two-tab row's click in onViewCreated. */
        @JvmStatic
        fun onTwoTabClick(fragment: ShowInFeedFragment, view: View) {
            fragment.singleTab = false
            fragment.dirty = true
            fragment.updateTabViews()
        }
    }
}
