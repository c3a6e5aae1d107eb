/*
 * Click handler for a header notification menu row: closes the popup, then forwards the click.
 */
package com.ms.engage.utils

import android.view.View

class HeaderNotificationItemClickListener(
    private val adapter: HeaderMenuListAdapter,
    private val model: HeaderIconModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.pw.dismiss()
        model.listener?.onClick(v)
    }
}
