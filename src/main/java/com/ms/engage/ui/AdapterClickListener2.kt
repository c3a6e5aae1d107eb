/*
 * Routes a click to one of five actions picked by kind, casting the untyped target and payload to
 * the types that action needs. Kind 0 opens a square color picker for a wiki, with payload as the
 * color array. Kinds 1 to 3 and the fallback pass the cast objects and the clicked view to static
 * handlers on their adapters.
 */
package com.ms.engage.ui

import android.view.View
import com.ms.engage.R
import com.ms.engage.model.AlertPostTemplate
import com.ms.engage.model.AnswersModel
import com.ms.engage.model.VaultModel
import com.ms.engage.ui.learns.adapters.AnswerAdapter
import com.ms.engage.ui.post.PostTemplateAdapter
import com.ms.engage.ui.story.ShareStoryAdapter
import com.ms.engage.ui.vault.VaultAdapter
import com.ms.engage.widget.colorpicker.ColorShape
import com.ms.engage.widget.colorpicker.ColorUtils

class AdapterClickListener2(@JvmField val target: Any,
        @JvmField val payload: Any,
        @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> (target as CreateWikiFragment).let {
                // The fragment supplies the context and is also passed as the second argument,
                // together with the parent activity's iconColor and a localized title.
                ColorUtils.showDialog(it.requireContext(), it, "wikis", 5, ColorShape.SQUARE, payload as IntArray, it.parentActivity.iconColor, true, it.getString(R.string.str_select_bg_color))
            }
            1 -> AnswerAdapter.onDislikeCountClick(target as AnswerAdapter, payload as AnswersModel, v)
            2 -> PostTemplateAdapter.dispatchClick(target as PostTemplateAdapter, payload as AlertPostTemplate, v)
            3 -> ShareStoryAdapter.openGifView(target as ShareStoryAdapter, payload as ArrayList<*>, v)
            else -> VaultAdapter.onItemClick(target as VaultAdapter, payload as VaultModel, v)
        }
    }
}
