package com.ms.engage.ui

import android.view.MenuItem

/**
 * The office location list opened as a landing page (from the company screen or search): the
 * same list as LocationScreen, with the drawer glyph and header icons that LocationScreen adds for
 * this class; the glyph opens and closes the side drawer.
 */
class LocationScreenAsLandingPage : LocationScreen() {

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && mMenuDrawer != null) {
            mMenuDrawer.toggleMenu()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
