/*
 * Dispatches each click to a static handler picked by the integer action, first casting target to
 * that handler's type. A target that does not match its code throws ClassCastException.
 */
package com.ms.engage.ui

import android.view.View

class TaggedClickListener(
    @JvmField val target: Any,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> BaseNotesFragment.handleViewClick(target as BaseNotesFragment, v)
            1 -> BlogSettingFragment.onScheduleClick(target as BlogSettingFragment, v)
            2 -> DashboardWebView.handleSearchClick(target as DashboardWebView, v)
            3 -> FeedDetailsView.handleViewClick(target as FeedDetailsView, v)
            4 -> LoginView.onSupportFormClick(target as LoginView, v)
            5 -> MAComposeScreen.dispatchViewClick(target as MAComposeScreen, v)
            else -> {
                val fragment = target as MFAListFragment
                (fragment.activity as MFALoginAuthentication).attachedGoogleVerification("GOOGLE")
                fragment.dismiss()
            }
        }
    }
}
