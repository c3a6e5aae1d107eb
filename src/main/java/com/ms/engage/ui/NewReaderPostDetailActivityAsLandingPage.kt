/*
 * Page detail screen used as a landing page. On start it shows the bottom navigation and the
 * compose options, and it sets the what's-new icon when there is no project id. Pressing back
 * clears the project's data before the usual back handling.
 */
package com.ms.engage.ui

import android.view.KeyEvent

import com.ms.engage.utils.show
import com.ms.engage.utils.Utility

class NewReaderPostDetailActivityAsLandingPage : PageDetailActivity() {

    override fun onStart() {
        super.onStart()
        binding.bottomNav.show()
        updateUniversalComposeOptions()
        if (projectId == null || projectId.isEmpty()) {
            setWhatNewIcon()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Handle BACK Press
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (projectId.isNotEmpty()) {
                Utility.cleanProjectData(project)
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
