/*
 * Runs one of two deferred actions. Case 0 tells an image capture callback that no camera is
 * bound, and any other id opens the quiz screen from a learn web view. Target and argument are
 * cast to the types of the chosen case.
 */
package androidx.camera.core

import android.content.Intent
import com.ms.engage.ui.QuizActivity
import com.ms.engage.ui.learns.LearnDetailsWebView

// Runs one of several deferred actions, chosen by caseId.
class QuizLaunchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val imageCapture = target as ImageCapture
                val callback = argument as ImageCapture.OnImageCapturedCallback
                // The message embeds the ImageCapture's toString, so the error names the instance
                // that was not bound.
                val exception =
                    ImageCaptureException(
                        4,
                        "Not bound to a valid Camera [" + imageCapture + "]",
                        null
                    )
                callback.onError(exception)
            }
            else -> {
                val webView = target as LearnDetailsWebView
                val quizId = argument as String
                val intent = Intent(webView.instance.get(), QuizActivity::class.java)
                intent.putExtra("quizID", quizId)
                // The quiz opens with an empty feed id and is flagged as a retake launched from a
                // link.
                intent.putExtra("FROM_LINK", true)
                intent.putExtra("quizFeedID", "")
                intent.putExtra("retakeQuiz", true)
                webView.isActivityPerformed = true
                // The result returns to the web view's onActivityResult under request code 5000.
                webView.startActivityForResult(intent, 5000)
            }
        }
    }
}
