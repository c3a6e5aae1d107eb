/*
 * Shows a bottom sheet where the user picks hashtags from the cached "POPULAR" category, with at
 * most 10 chips shown and super tags left out unless `Engage.canApplySuperHashTags` allows them.
 * `setupDialog` inflates the binding, styles the sheet and its buttons, then calls `setData`.
 * `setData` copies `Cache.selectedHashTagsForCompose` into a local working map and builds the
 * chips. Chip taps change only that working map, and Done is the only path that writes it back to
 * the cache; the cross button and swiping the sheet away both close without saving.
 */
package com.ms.engage.ui.hashtag.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.communication.HttpsResponseUtil
import com.ms.engage.databinding.HashTagChooserLayoutBinding
import com.ms.engage.databinding.HashTagItemBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.invisible
import com.ms.engage.utils.show

class HashTagChooserFragment : BottomSheetDialogFragment() {

    private var _binding: HashTagChooserLayoutBinding? = null

    val binding: HashTagChooserLayoutBinding
        get() = _binding!!

   /**
    * Working copy of the selection, keyed by hashtag id; changes reach `Cache` only through the
    * Done button.
    */
   var selectedHashTagsForCompose = HashMap<String, HashtagModel>()

    /**
     * Dragging the sheet to hidden dismisses the fragment as well, so no invisible dialog is left
     * behind.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }
    /**
     * Chip padding in pixels, worked out from 5dp in `onCreate`; it stays 0 until then.
     */
    var dp5 = 0
    /**
     * Filtered "POPULAR" tags, replaced on every `setData` call.
     */
    var listData = ArrayList<HashtagModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dp5 = UiUtility.dpToPx(context, 5f)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // After this, reading `binding` throws, because its getter force-unwraps `_binding`.
        _binding = null
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        // The layout is inflated here rather than in `onCreateView`, because this dialog gets its
        // content view set directly below.
        _binding = HashTagChooserLayoutBinding.inflate(layoutInflater)

        binding.btnDone.backgroundTintList = MAThemeUtil.setBtnColorStateList(requireContext(),
            ContextCompat.getColor(requireContext(), R.color.compose_final_action_color),
            ContextCompat.getColor(requireContext(), R.color.grey)
        )
        binding.btnDone.setTextColor(MAThemeUtil.getButtonTextColor(requireContext()))
        MAThemeUtil.setProgressBarColor(binding.progress)

        dialog.setContentView(binding.root)

        // The root's parent is the sheet container, and its layout params hold the
        // `BottomSheetBehavior`; the cast expects a `CoordinatorLayout` parent.
        val parent = binding.root.parent as View

        val params = parent.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params.behavior

        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.setBottomSheetCallback(bottomSheetCallback)
        }

        // The container is made transparent so the layout's own background shows at the edges.
        parent.setBackgroundResource(android.R.color.transparent)

        binding.btnDone.setOnClickListener {
            // Done replaces the whole cached selection with the working map, so tags that were
            // deselected here are dropped from the cache too.
            Cache.selectedHashTagsForCompose.clear()
            for (entry in selectedHashTagsForCompose.entries) {
                Cache.selectedHashTagsForCompose[entry.key] = entry.value
            }
            dialog.dismiss()
        }

        binding.cross.setOnClickListener { dialog.dismiss() }
        // This runs after inflation because `setData` reads `binding`.
        setData()
    }

    /**
     * If "POPULAR" is not cached yet, only the progress bar is shown and no chips are built. Each
     * call rebuilds every chip and resets the working map from `Cache`, which discards taps that
     * were not confirmed with Done.
     */
    fun setData() {
        if (Cache.hashTagCatList["POPULAR"] != null) {
            listData = HttpsResponseUtil.getFilteredHashtagList(Cache.hashTagCatList["POPULAR"]!!)

            selectedHashTagsForCompose.clear()
            for (entry in Cache.selectedHashTagsForCompose.entries) {
                selectedHashTagsForCompose[entry.key] = entry.value
            }

            // Most popular
            val mostPopularLayout = binding.mostPopularList
            // Clear existing views if any
            binding.mostPopularList.removeAllViews()

            // Example: 14 eligible tags give 10 chips, while 3 eligible tags give 3 chips.
            var hashTagCount = 0

            val eligibleTags: ArrayList<HashtagModel> = ArrayList()
            for (hashTag in listData) {
                // Super tags are dropped before the cap is applied, so they never use up any of
                // the 10 slots.
                if (hashTag.isSuper && !Engage.canApplySuperHashTags) {
                    continue
                } else {
                    eligibleTags.add(hashTag)
                }
            }
            if (eligibleTags.size > 10)
                hashTagCount = 10
            else
                hashTagCount = eligibleTags.size


            for (i in 0 until hashTagCount) {
                val hashTag = eligibleTags[i]
                val chip = HashTagItemBinding.inflate(layoutInflater)
                chip.tagText.text = "#${hashTag.name}"
                chip.cardView.setPadding(dp5,dp5,dp5,dp5)

                // Set SuperTag visibility
                if (hashTag.isSuper) {
                    chip.ivSuperTag.show()
                } else {
                    chip.ivSuperTag.hide()
                }

                chip.root.setOnClickListener {
                    onTagClick(chip, hashTag, binding)
                }

                // Tags already in the saved selection start out highlighted.
                if (selectedHashTagsForCompose.containsKey(hashTag.id)) {
                    applySelectedBackground(chip.root)
                } else {
                    // Resource 0 clears the background, and `onTagClick` treats a null background
                    // as "not selected".
                    chip.root.setBackgroundResource(0) // Default
                }

                // The color is stored without a leading '#'. `Color.parseColor` throws if the
                // result is not a valid color, and the text color is picked to contrast with the
                // card.
                if (hashTag.color.isNotEmpty()) {
                    chip.cardView.setCardBackgroundColor(Color.parseColor("#${hashTag.color}"))
                    chip.tagText.setTextColor(UiUtility.getContrastColor(Color.parseColor("#${hashTag.color}")))
                }
                mostPopularLayout.addView(chip.root)
            }

            // The count and the Done state are refreshed once the initial highlights are in place.
            updateDoneButton(binding)
            binding.progressBar.hide()
        } else {
            binding.progressBar.show()
        }
    }


    /**
     * Selection state is read from the chip's background instead of the map: a non-null background
     * means selected, so a tap toggles it off. Adding a tag force-unwraps `hashTag.id`.
     */
    private fun onTagClick(chip: HashTagItemBinding, hashTag: HashtagModel, binding: HashTagChooserLayoutBinding) {
        if (chip.root.background != null) {
            chip.root.setBackgroundResource(0)
            selectedHashTagsForCompose.remove(hashTag.id)
        } else {
            applySelectedBackground(chip.root)
            selectedHashTagsForCompose[hashTag.id!!] = hashTag
        }
        updateDoneButton(binding)
    }

    private fun applySelectedBackground(layout: FrameLayout) {
        layout.setBackgroundResource(R.drawable.hashtag_selected_bg)
        // The cast expects `hashtag_selected_bg` to inflate as a `GradientDrawable`; the stroke is
        // 3px in the theme color.
        val drawable = layout.background as GradientDrawable
        drawable.setStroke(3, ContextCompat.getColor(requireContext(), R.color.theme_color))
    }

    /**
     * Done stays enabled while the working map is empty but the cache still holds tags, so the
     * user can clear a saved selection. It is disabled only when both are empty.
     */
    private fun updateDoneButton(binding: HashTagChooserLayoutBinding) {
        if (selectedHashTagsForCompose.isEmpty()) {
            binding.selectHashCount.invisible()
            binding.btnDone.isEnabled = Cache.selectedHashTagsForCompose.isNotEmpty()
        } else {
            binding.selectHashCount.show()
            binding.selectHashCount.text =
                "${selectedHashTagsForCompose.size} ${getString(R.string.str_selected)}"
            binding.btnDone.isEnabled = true
        }
    }

    companion object {

        const val TAG = "ActionBottomDialog"

        fun newInstance(): HashTagChooserFragment {
            return HashTagChooserFragment()
        }

        /** Done: the picks replace the saved selection and the dialog closes. */
        @JvmStatic
        fun onDoneClick(fragment: HashTagChooserFragment, dialog: Dialog, view: View) {
            Cache.selectedHashTagsForCompose.clear()
            for (entry in fragment.selectedHashTagsForCompose.entries) {
                Cache.selectedHashTagsForCompose[entry.key] = entry.value
            }
            dialog.dismiss()
        }

    }
}
