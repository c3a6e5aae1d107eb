package com.ms.engage.ui

import android.view.MenuItem

/**
 * Holds the menu item whose action view is turned back on when the callback's runnable
 * (RunnableDispatcher4 kind 0) runs.
 */
class EnableViewCallback(@JvmField val owner: MenuItem)
