/*
 * Shows a bottom sheet for choosing the documents' sort field (updated-at or name) and sort order
 * (ascending or descending). Every option passes the tapped view to the listener given through
 * setListener or onClickListener and then closes the sheet. The checkmarks only reflect
 * DocsCache.currentSortPos and currentSortOrder; this class never changes those values. The
 * listener must be set before setupDialog runs, because the option clicks are wired only at that
 * point. Dragging the sheet fully down also dismisses the fragment.
 */
package com.ms.engage.ui.docs

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ms.engage.R
import com.ms.engage.Cache.DocsCache
import com.ms.engage.databinding.DocMenuLayoutBinding
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.PressEffectHelper

class DocsBottomSheetMenu : BottomSheetDialogFragment() {

    private var clickListener: View.OnClickListener? = null

    /**
     * This property is only a view onto clickListener; setListener writes it the same way.
     */
    var onClickListener: View.OnClickListener?
        get() { return clickListener }
        set(value) {  clickListener = value }

    fun setListener(listener: View.OnClickListener) {
        onClickListener = listener
    }

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle): DocsBottomSheetMenu {
            // The bundle becomes the fragment's arguments, so it is kept when the system recreates
            // the fragment.
            val instance = DocsBottomSheetMenu()
            instance.arguments = bundle
            return instance
        }

        /** A sort option was tapped: forward it to the listener and close the sheet, as every option does. */
        @JvmStatic
        fun onByNameSelect(menu: DocsBottomSheetMenu, view: View) = menu.forwardAndDismiss(view)
        /**
         * This helper behaves the same way for the descending option.
         */
        @JvmStatic
        fun onDescendingClick(menu: DocsBottomSheetMenu, view: View) = menu.forwardAndDismiss(view)
    }

    /**
     * The listener must be set before this is called, because the !! throws on null.
     */
    private fun forwardAndDismiss(view: View) {
        onClickListener!!.onClick(view)
        dismiss()
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        val binding = DocMenuLayoutBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        // With no listener, tapping an option does nothing, but the checkmarks and styling below
        // are still applied.
        if (onClickListener != null) {
            // Forward the click to the listener, then close the sheet
            binding.updatedAt.setOnClickListener { view ->
                onClickListener!!.onClick(view)
                dismiss()
            }
            binding.byName.setOnClickListener { view ->
                onClickListener!!.onClick(view)
                dismiss()
            }
            binding.ascending.setOnClickListener { view ->
                onClickListener!!.onClick(view)
                dismiss()
            }
            binding.descending.setOnClickListener { view ->
                onClickListener!!.onClick(view)
                dismiss()
            }
        }

        // Colons are removed from the shared label, so a value such as "Name:" is shown as "Name".
        binding.byName.text = getString(R.string.lbl_name).replace(":", "")

        PressEffectHelper.attach(binding.updatedAt)
        PressEffectHelper.attach(binding.byName)
        PressEffectHelper.attach(binding.ascending)
        PressEffectHelper.attach(binding.descending)

        // currentSortPos 0 checks updated-at, and any other value checks name. Likewise
        // currentSortOrder 0 checks ascending, and any other value checks descending.
        if (DocsCache.currentSortPos == 0) {
            binding.nameCheck.hide()
            binding.updateAtCheck.show()
        } else {
            binding.nameCheck.show()
            binding.updateAtCheck.hide()
        }
        if (DocsCache.currentSortOrder == 0) {
            binding.ascendingCheck.show()
            binding.descendingCheck.hide()
        } else {
            binding.ascendingCheck.hide()
            binding.descendingCheck.show()
        }
        // The content's parent is the sheet container inside a CoordinatorLayout, so its layout
        // params carry the sheet behavior and the margins.
        val params = (binding.root.parent as View)
            .layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params?.behavior
        // The type check keeps the callback from being added to a behavior that is not a bottom
        // sheet.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(sheetCallback)
        }

        (binding.root.parent as View).setBackgroundResource(R.drawable.round_rect_doc)
        // This gives 10dp margins on the left, top and right, and a larger 50dp gap at the bottom.
        val margin = UiUtility.dpToPx(context, 10f)
        params.setMargins(margin, margin, margin, UiUtility.dpToPx(context, 50f))
    }

    /**
     * The property initializer runs at construction, so the callback already exists when
     * setupDialog registers it.
     */
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Dismissing on the hidden state removes the fragment as well as the dialog when the
            // user swipes the sheet away.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }
}
