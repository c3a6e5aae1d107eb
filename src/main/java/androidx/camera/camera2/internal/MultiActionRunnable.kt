/*
 * Bundles a receiver, an argument and a case id into a Runnable and runs one of four actions. Case
 * 0 ties a camera control's completer to a future built for the current session update id. Cases 1
 * and 2 forward to static helpers. Any other id reads an error payload and shows its summary in an
 * alert dialog. Each cast follows the chosen case, so target and argument must match it.
 */
package androidx.camera.camera2.internal

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.camera.core.impl.utils.futures.Futures
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.ms.engage.R
import com.ms.engage.reminderwidget.MessageReplyMarkAsReadReceiver
import com.ms.engage.ui.DismissDialogClickListener
import com.ms.engage.ui.PasscodeScreen
import com.ms.engage.ui.SMSVerification
import com.ms.engage.utils.UiUtility
import org.json.JSONObject

// Runs one of several deferred actions, chosen by caseId.
class MultiActionRunnable(
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
    @JvmField val caseId: Int
) : Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val control = target as Camera2CameraControlImpl
                @Suppress("UNCHECKED_CAST")
                val completer = argument as CallbackToFutureAdapter.Completer<Void?>?
                val sessionUpdateId = control.currentSessionUpdateId()
                // Futures.propagate copies the outcome of the new future onto the caller's
                // completer, so the caller finishes when the resolver does.
                Futures.propagate(
                    CallbackToFutureAdapter.getFuture(
                        ControlCompleterResolver(
                            control,
                            sessionUpdateId
                        )
                    ), completer
                )
            }
            1 -> {
                MessageReplyMarkAsReadReceiver.runReadAck(
                    target as Context?,
                    argument as MessageReplyMarkAsReadReceiver
                )
            }
            2 -> {
                PasscodeScreen.postErrorMessage(target as PasscodeScreen?, argument as String?)
            }
            else -> {
                // Every caseId above 2 falls through to here, so target must be the error JSON and
                // argument the verification screen.
                val jsonObject = target as JSONObject
                val verification = argument as SMSVerification
                // getJSONArray throws JSONException when errorCauses is missing or not an array,
                // so the payload must carry that key.
                val jsonArray = jsonObject.getJSONArray("errorCauses")
                var emailErrorSummary = ""
                // Only the first cause is checked. An empty array leaves the summary empty, which
                // defers to the top-level value.
                if (jsonArray.length() > 0) {
                    val jsonObjectInner = jsonArray[0] as JSONObject
                    if (jsonObjectInner.has("errorSummary")) emailErrorSummary =
                        jsonObjectInner.getString("errorSummary")
                }
                // The top-level errorSummary is used only when no cause supplied non-empty text.
                // For example, causes [] with errorSummary "X" yields "X".
                if (emailErrorSummary.length == 0 && jsonObject.has("errorSummary")) {
                    emailErrorSummary = jsonObject.getString("errorSummary")
                }
                // When neither source gives any text, no dialog is shown.
                if (emailErrorSummary.length > 0) {
                    val alertDialog: AlertDialog = UiUtility.showAlertDialog(
                        verification.activity,
                        emailErrorSummary, ""
                    )
                    alertDialog.setButton(
                        DialogInterface.BUTTON_POSITIVE,
                        verification.getString(R.string.ok), DismissDialogClickListener.instance
                    )
                    // Tapping outside no longer dismisses the dialog, which leaves the OK button
                    // as the way to close it by touch.
                    alertDialog.setCanceledOnTouchOutside(false)
                }
            }
        }
    }
}
