/*
 * Refills the shared item list from Cache.secondaryConfigItems and switches between a loading or
 * blank state and the visible list with its header. The header label is left as it is.
 */
package com.ms.engage.ui.feed.setting

import com.ms.engage.Cache.Cache
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class SecondaryConfigurationFragment : BaseFeedConfigFragment() {

    override fun setListData() {
        configurationItems.clear()
        configurationItems.addAll(Cache.secondaryConfigItems)
        if (configurationItems.isEmpty()) {
            // When the cache is empty and no request is running, nothing is shown: no spinner,
            // list or header.
            if (isRequestProcessing)
                binding.progressBar.show()
            else
                binding.progressBar.hide()

            binding.configList.hide()
            binding.headerTxt.hide()
        } else {
            binding.progressBar.hide()

            binding.configList.show()
            binding.headerTxt.show()
            buildAdapter()
        }
    }

    override fun setHeaderLabel() {}
}
