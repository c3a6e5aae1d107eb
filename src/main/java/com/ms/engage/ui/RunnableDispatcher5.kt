/*
 * Runs one of four actions picked by mode, casting target and argument to the types each action
 * expects. Mode 0 hands a ListenableFuture to CameraXActivity. Mode 1 sets a ViewGroup's
 * background to the transparent colour, resolved through the recycler view's context. Mode 2
 * starts QuizActivity for a result. Any other mode shows a popup anchored to a view.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.common.util.concurrent.ListenableFuture
import com.ms.engage.R
import com.ms.engage.ui.learns.LearnDetailsWebView
import com.ms.engage.widget.RelativePopupWindow

class RunnableDispatcher5(
    val target: Any,
    val argument: Any,
    val mode: Int,
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> CameraXActivity.invokePhotoProviderCallback(target as CameraXActivity, argument as ListenableFuture<*>)
            1 -> {
                val recyclerView = target as MessageListRecyclerView
                (argument as ViewGroup)
                    .setBackgroundColor(ContextCompat.getColor(recyclerView.context, R.color.transparentColor))
            }
            2 -> {
                val webView = target as LearnDetailsWebView
                val quizId = argument as String
                // The intent's context comes from the web view's instance reference, not from the
                // web view itself.
                val intent = Intent(webView.instance.get() as Context, QuizActivity::class.java)
                intent.putExtra("quizID", quizId)
                intent.putExtra("FROM_LINK", true)
                intent.putExtra("quizFeedID", "")
                // The flag is raised before the launch, with request code 5000.
                webView.isActivityPerformed = true
                webView.startActivityForResult(intent, 5000)
            }
            else -> (target as RelativePopupWindow).showAtLocation(argument as View, Gravity.TOP, 0, 0)
        }
    }
}
