/*
 * Packages one of four deferred actions with its receiver and argument so it can be posted as a
 * Runnable. When run, it casts target and argument to the types the chosen case expects, so a
 * non-null target of the wrong type throws ClassCastException. Cases 0 and 1 pass possibly-null
 * values to static helpers, and case 2 forwards transformation info to a listener. Any other id
 * applies a finished translation to a post detail screen.
 */
package androidx.browser.trusted

import android.net.Uri
import android.view.View
import androidx.camera.core.CameraX
import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.amazonaws.services.translate.model.TranslateTextResult
import com.ms.engage.R
import com.ms.engage.ui.NewReaderPostDetailActivity

// Runs one of several deferred actions, chosen by caseId.
class DispatchRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                TrustedWebActivityServiceConnectionPool.removeConnection(
                    target as TrustedWebActivityServiceConnectionPool?,
                    argument as Uri?
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                CameraX.resolveCompleter(
                    target as CameraX?,
                    argument as CallbackToFutureAdapter.Completer<Void>?
                )
            }
            2 -> {
                (target as SurfaceRequest.TransformationInfoListener)
                    .onTransformationInfoUpdate(argument as SurfaceRequest.TransformationInfo?)
            }
            else -> {
                // Every caseId outside 0..2 lands here, so target must be the activity and
                // argument the translation result.
                val activity = target as NewReaderPostDetailActivity
                val translateTextResult = argument as TranslateTextResult
                activity.mPost.isShowingTranslatedlText = true
                activity.mPost.postTitleTranslatedText = translateTextResult.translatedText
                // The action label switches to the see-original string and the spinner is hidden,
                // because the translated title is now on screen.
                activity.binding.transLayout.translationTxt.setText(R.string.str_see_original)
                activity.binding.transLayout.translationActionProgress.visibility = View.GONE
                // Header and title read the text stored on mPost rather than the result object, so
                // both show the same value.
                activity.setHeaderBarName(activity.mPost.postTitleTranslatedText)
                activity.updateTitle()
            }
        }
    }
}
