/*
 * Checks an activity result. It reads the refreshRequired boolean from the extras only when the
 * result code is RESULT_OK and the extras contain that key.
 */
package com.ms.engage.ui

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

object SearchTaskResultCallback : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK && result.data?.extras?.containsKey("refreshRequired") == true) {
            result.data?.extras?.getBoolean("refreshRequired")
        }
    }
}
