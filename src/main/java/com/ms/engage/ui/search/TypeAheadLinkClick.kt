/*
 * Opens a tapped type-ahead result's link: the link is made absolute with KUtility.addDomainUrl,
 * wrapped in a VIEW intent and handed to LinkifyWithMangoApps with the fragment's context.
 */
package com.ms.engage.ui.search

import android.content.Intent
import android.net.Uri
import com.ms.engage.utils.KUtility
import com.ms.engage.widget.LinkifyWithMangoApps

internal class TypeAheadLinkClick(
    private val fragment: SearchTypeHeadListFragment,
) : (TypeAhead) -> Unit {
    override fun invoke(model: TypeAhead) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                KUtility.addDomainUrl(model.mLink),
            ),
        )
        // Results whose module name begins with message mark the intent as a direct message
        // search.
        if (model.moduleName.startsWith("message")) {
            intent.putExtra(
                "isDirectMessageSearch",
                true,
            )
        }
        LinkifyWithMangoApps(fragment.context, intent).handleLinkifyText()
    }
}
