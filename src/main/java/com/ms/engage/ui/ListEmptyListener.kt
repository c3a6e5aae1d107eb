package com.ms.engage.ui

import android.webkit.HttpAuthHandler
import com.ms.engage.widget.recycler.EmptyViewListener

// Serves both as an empty-list listener and as a sign-in callback, depending on the target.
class ListEmptyListener(private val target: Any) : EmptyViewListener, OnSignIn {
    /**
     * Valid only when the target is a BaseDmFragment.
     */
    override fun onListEmpty() {
        (this.target as BaseDmFragment).parentActivity.expandTabLayout()
    }

    /**
     * Valid only when the target is an HttpAuthHandler. The credentials pass through unchanged.
     */
    override fun signIn(username: String?, password: String?) {
        (this.target as HttpAuthHandler).proceed(username, password)
    }
}
