/*
 * Copies Cache.primaryConfigItems into the base fragment's list on each call, clearing first so
 * repeated resumes and moves never duplicate rows. An empty list hides the list and header,
 * showing the spinner only while a request is pending. Otherwise it shows them and builds or
 * refreshes the adapter.
 */
package com.ms.engage.ui.feed.setting

import com.ms.engage.Cache.Cache
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

/** The primary page of the feed tab configuration: the cached primary configuration items. */
class PrimaryConfigurationFragment : BaseFeedConfigFragment() {

    override fun setListData() {
        configurationItems.clear()
        configurationItems.addAll(Cache.primaryConfigItems)
        if (configurationItems.isEmpty()) {
            if (isRequestProcessing) binding.progressBar.show() else binding.progressBar.hide()
            binding.configList.hide()
            binding.headerTxt.hide()
        } else {
            binding.progressBar.hide()
            binding.configList.show()
            binding.headerTxt.show()
            buildAdapter()
        }
    }

    /**
     * The primary page sets no header text.
     */
    override fun setHeaderLabel() {}
}
