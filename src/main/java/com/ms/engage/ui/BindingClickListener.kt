/*
 * Routes one view click to one of three handlers, chosen by actionId, after casting the stored
 * target and extra to the types that handler expects. The caller must pair each id with matching
 * objects, or the cast throws ClassCastException.
 */
package com.ms.engage.ui

import android.view.View
import com.ms.engage.Cache.Feed
import com.ms.engage.databinding.LoginDialogLayoutBinding
import kotlin.jvm.internal.Ref

class BindingClickListener(
    @JvmField val target: Any,
    @JvmField val extra: Any,
    @JvmField val actionId: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionId) {
            // Id 0 hands the adapter, the clicked Feed and the view to the adapter's static
            // handler.
            0 -> CompanyPostAdapterNew.onFeedItemClick(target as CompanyPostAdapterNew, extra as Feed, v)
            1 -> LoginDialog.onSignInClick(target as LoginDialogLayoutBinding, extra as LoginDialog, v)
            else -> NewReaderPostDetailActivity.onFromUserClick(target as NewReaderPostDetailActivity, extra as Ref.ObjectRef<*>, v)
        }
    }
}
