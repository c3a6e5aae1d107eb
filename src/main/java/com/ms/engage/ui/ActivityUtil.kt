package com.ms.engage.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.ms.engage.R

/**
 * Starts screens from any context. From an activity the screen is started for a result under
 * the request code value, optionally sliding in from the right.
 */
object ActivityUtil {

    fun startActivity(context: Context, intent: Intent, needAnimation: Boolean = true, value: Int = -1) {
        if (context is Activity) {
            if (context is BaseActivity) {
                context.isActivityPerformed = true
            }
            context.startActivityForResult(intent, value)
            if (needAnimation) {
                context.overridePendingTransition(R.anim.activity_slide_right_in, R.anim.activity_slide_right_out)
            }
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
