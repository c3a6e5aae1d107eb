package com.ms.engage.ui.post

import android.content.Intent
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.model.AlertPostTemplate
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.feed.setting.BaseFeedConfigFragment
import com.ms.engage.utils.Utility

/**
 * A tab of the create-post screen: the content templates (blank, photo, video, audio) or, without
 * the isContent argument, the cached alert templates. Picking one opens the compose screen with it.
 */
class PostTemplateFragment : BaseFeedConfigFragment() {

    private val isContent get() = arguments?.getBoolean("isContent") == true

    override fun setListData() {
        val templates = if (isContent) {
            listOf(R.string.str_blank, R.string.add_photo, R.string.video, R.string.audio)
                .map { AlertPostTemplate(getString(it), "000", "000", "", "") }
        } else {
            Cache.alertPostTemplateList
        }
        configurationItems.clear()
        configurationItems.addAll(templates)
        val adapter = PostTemplateAdapter(requireContext(), { template, _ -> compose(template) }, { compose(it) }, isContent)
        binding.configList.adapter = adapter
        adapter.submitList(templates)
        updateEmpty()
    }

    override fun setHeaderLabel() {}

    /** Opens the compose screen for a post from the template, in the team the screen was opened for. */
    private fun compose(template: AlertPostTemplate) {
        val screen = requireActivity() as CreatePostConfigurationScreen
        val intent = Intent(screen, ShareScreen::class.java)
        intent.putExtra("FILTER_STRING", getString(R.string.str_write_a_post))
        if (screen.projectId.isNotEmpty()) intent.putExtra("projectId", screen.projectId)
        intent.putExtra("templateContent", Utility.gson.toJson(template))
        intent.putExtra("isAlert", !isContent)
        if (isContent && template.name != getString(R.string.str_blank)) intent.putExtra("templatename", template.name)
        screen.isActivityPerformed = true
        startActivity(intent)
        screen.finish()
    }
}
