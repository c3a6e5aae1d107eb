package com.ms.engage.ui

import android.content.Context
import android.view.View
import com.ms.engage.model.CompanyInfoModel
import ms.imfusion.model.MModel

/**
 * Opens a company page when its row is tapped and remembers which page was opened last.
 */
class CompanyInfoHandler(val context: Context) {

    companion object {
        /** Id of the page opened last; "-1" when none. */
        @JvmField
        var currentPageId: String = "-1"

        @JvmStatic
        fun onCompanyInfoClick(handler: CompanyInfoHandler, model: CompanyInfoModel, view: View) {
            currentPageId = (model as MModel).id
            PageDetailActivity.start(handler.context, model)
        }
    }
}
