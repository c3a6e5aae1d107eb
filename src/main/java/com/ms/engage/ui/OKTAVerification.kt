/*
 * Runs the Okta multi-factor verification screen, by push notification or by typed one-time code.
 * It takes the factor list from the cached MFA response (Cache.mfaFactor), picks the push and TOTP
 * factor ids for the provider named in the arguments, and shows only the sections those factors
 * allow. A push sends a request tagged "token" to the factor verify endpoint. While the reply says
 * WAITING, another request follows every 4 seconds until pollingStopped is set. A code sends one
 * untagged request with the passCode. The fragment is the OkHttp Callback for both, so onResponse
 * tells them apart by tag and hands accepted replies to the parent MFALoginAuthentication, which
 * must be the host activity.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.OkatVerficatonBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.WebViewCookieHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

class OKTAVerification : Fragment(), Callback {

    /**
     * Filled in onCreate from the cached response's _embedded.factors list and read with !! in
     * onViewCreated, so a response without that list fails when the view is built.
     */
    private var factors: ArrayList<HashMap<*, *>>? = null
    /**
     * An empty id means the provider has no factor of that type. That hides the matching layout
     * and, for push, also the "or" row.
     */
    private var pushFactorId: String = ""
    private var totpFactorId: String = ""
    var hashMap: HashMap<*, *>? = null
    lateinit var parentActivity: MFALoginAuthentication
    private var _binding: OkatVerficatonBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Delayed callbacks check _binding first,
     * because after the view is gone this getter throws.
     */
    val binding get() = _binding!!
    /**
     * Once set, a WAITING push reply no longer schedules another poll. It is set on rejection or
     * on any push reply with errorCauses, and cleared when the user sends a push.
     */
    private var pollingStopped = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = OkatVerficatonBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the cached response has no _embedded map, so Cache.mfaFactor must be
        // filled before this fragment is created.
        val _embedded = Cache.mfaFactor["_embedded"] as HashMap<*, *>
        factors = _embedded["factors"] as java.util.ArrayList<HashMap<*, *>>?
        parentActivity = (activity as MFALoginAuthentication)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MAThemeUtil.setThemeColorToTextInputLayout(requireContext(), binding.verificationCode)
        val provider = requireArguments().getString("provider", "")
        // Any provider other than GOOGLE, including a missing argument read as an empty string,
        // gets the Okta Verify title.
        binding.title.text = getString(if (provider == "GOOGLE") R.string.google_authentication else R.string.okta_verify)

        var taskmodel: HashMap<*, *>
        // If the provider has several factors of the same type, the last one in list order sets
        // the id.
        for (i: HashMap<*, *> in factors!!) {
            taskmodel = i
            if (provider == taskmodel["provider"]) {
                if (taskmodel["factorType"].toString() == "push") {
                    pushFactorId = taskmodel["id"].toString()
                } else if (taskmodel["factorType"].toString() == "token:software:totp") {
                    totpFactorId = taskmodel["id"].toString()
                }
            }
        }
        val allowRememberDevice = parentActivity.allowRememberDevice
        if (allowRememberDevice) {
            binding.keepSession.visibility = View.VISIBLE
            // A positive lifetime in minutes is formatted into the day-based label. Zero or less
            // falls back to the generic keep-session text.
            binding.keepSession.text = if(parentActivity.rememberDeviceLifetimeInMinutes > 0) String.format(getString(R.string.keep_session_7days), TimeUtility.formatTimeDay(parentActivity.rememberDeviceLifetimeInMinutes)) else getString(R.string.keep_session_again)
        } else {
            binding.keepSession.visibility = View.GONE
        }
        // The "or" row shows only for OKTA with both a push and a TOTP factor. For example, OKTA
        // with push only is hidden by the first clause, GOOGLE by the second, and OKTA with TOTP
        // only by the third.
        if (pushFactorId.isNotEmpty() && totpFactorId.isEmpty() || provider != "OKTA" || pushFactorId.isEmpty()) {
            binding.orLayout.visibility = View.GONE
        } else binding.orLayout.visibility = View.VISIBLE

        binding.sendPushLayout.visibility = if (pushFactorId.isEmpty()) View.GONE else View.VISIBLE
        binding.codeVerifyLayout.visibility = if (totpFactorId.isEmpty()) View.GONE else View.VISIBLE

        // With both factors on OKTA, push is offered first. The code field starts hidden, and
        // tapping the "Or Enter Code" row reveals it.
        if (provider == "OKTA" && binding.orLayout.isVisible && binding.sendPush.isVisible) {
            binding.orLayout.text = "Or Enter Code"
            binding.orLayout.setOnClickListener { binding.codeVerifyLayout.visibility = View.VISIBLE }
            binding.codeVerifyLayout.visibility = View.GONE
        }

        // The button is disabled for 10 seconds so repeated taps cannot start overlapping sends.
        // resetSendPushButton then gives it the resend label, which sends the next tap to the
        // /resend endpoint.
        binding.sendPush.setOnClickListener {
            parentActivity.showProgressBar()
            binding.sendPush.isEnabled = false
            sendPushVerification(true)
            binding.sendPush.text = getString(R.string.str_push_sent)
            binding.sendPush.postDelayed({
                resetSendPushButton()
            }, 10000)
        }

        binding.verify.setOnClickListener {
            // An empty field only gets an inline error and no request. With no network, the tap
            // does nothing at all.
            if (binding.verificationCode.editText!!.text.isEmpty()) {
                binding.verificationCode.requestFocus()
                binding.verificationCode.error = getString(R.string.please_enter_code)
            } else {
                if (Utility.isNetworkAvailable(context)) {
                    val code = binding.verificationCode.editText!!.text.trim().toString()
                    Utility.hideKeyboard(activity)
                    val client = OkHttpClient.Builder()
                        .cookieJar(WebViewCookieHandler())
                        .build()
                    val request = Request.Builder()
                    // rememberDevice follows the checkbox, in both the query and the body, even
                    // when the checkbox is hidden. The push path sends false when it is hidden.
                    val passCodeUrl = (activity as MFALoginAuthentication).connectedOtaUrl + "/api/v1/authn/factors/" + totpFactorId + "/verify?rememberDevice=" + binding.keepSession.isChecked
                    request.url(passCodeUrl)
                    Log.e(TAG, passCodeUrl)
                    request.addHeader("Accept", "application/json")
                    request.addHeader("Content-Type", "application/json")
                    // A missing stateToken is sent as an empty string rather than left out of the
                    // body.
                    val stateToken = if (Cache.mfaFactor["stateToken"] != null) Cache.mfaFactor["stateToken"] as String else ""
                    val cookies = client.cookieJar()
                    val factorResultBody = "{\"stateToken\":\"" + stateToken + "\", \"passCode\":\"" + code + "\",\"rememberDevice\":" + binding.keepSession.isChecked + "}"
                    request.post(RequestBody.create(jsonMediaType, factorResultBody))
                    val requestNew = request.build()
                    try {
                        // This request has no tag, so onResponse handles its reply in the code
                        // branch, which also dismisses the dialog shown below.
                        client.newCall(requestNew).enqueue(this)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // The dialog id "1" is the id that onResponse and onFailure use to dismiss it.
                    ProgressDialogHandler.show(activity, getString(R.string.processing_str), true, false, "1")
                }
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // The keyboard comes back on resume only if the code field is both visible and focused.
        if (binding.verificationCode.editText!!.isVisible && binding.verificationCode.editText!!.hasFocus()) KUtility.showKeyboard(binding.verificationCode.editText!!)
    }

    /**
     * This property initializer runs when the fragment is constructed, so the media type is set
     * before any click handler or poll uses it.
     */
    private val jsonMediaType: MediaType = MediaType.parse("application/json; charset=utf-8")!!
    private fun sendPushVerification(resend: Boolean) {
        // Only a user-started send clears the stop flag. Polls pass false, so a stop set by a
        // rejection or errorCauses stays in force.
        if (resend) pollingStopped = false
        if (Utility.isNetworkAvailable(context)) {
            val client = OkHttpClient.Builder()
                .cookieJar(WebViewCookieHandler())
                .build()
            val request = Request.Builder()
            // A hidden keep-session checkbox always counts as false, whatever its checked state.
            val rememberDevice = if (binding.keepSession.isVisible) binding.keepSession.isChecked else false
            // The /resend suffix is added only when resend is true and the button already shows
            // the resend label. A first tap (label not yet changed) and every 4-second poll
            // (resend false) both post to plain /verify.
            val passCodeUrl = (activity as MFALoginAuthentication).connectedOtaUrl + "/api/v1/authn/factors/$pushFactorId/verify${if (binding.sendPush.text == getString(R.string.str_resend_push) && resend) "/resend" else ""}?rememberDevice=$rememberDevice"
            request.url(passCodeUrl)
            Log.e(TAG, passCodeUrl)
            request.addHeader("Accept", "application/json")
            request.addHeader("Content-Type", "application/json")
            val stateToken = if (Cache.mfaFactor["stateToken"] != null) Cache.mfaFactor["stateToken"] as String else ""
            val cookies = client.cookieJar()
            val factorResultBody = "{\"stateToken\":\"" + stateToken + "\",\"rememberDevice\":" + rememberDevice + "}"
            request.post(RequestBody.create(jsonMediaType, factorResultBody))
            // onResponse uses the "token" tag to route push replies, including polls, away from
            // code replies.
            request.tag("token")
            val requestNew = request.build()
            requestNew.tag()
            try {
                client.newCall(requestNew).enqueue(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs on an OkHttp thread, so UI work moves to the main thread and is skipped once the
     * activity or fragment is gone. No new request is sent here, so a network failure also ends a
     * running push poll.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        val act = activity
        if (act != null && UiUtility.isActivityAlive(act)) {
            act.runOnUiThread {
                ProgressDialogHandler.dismiss(act, "1")
                if (isAdded) showErrorDialog(e.localizedMessage ?: e.toString())
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // The body can be read only once. This one string is parsed here and later passed whole to
        // handleVerificationResult. If it is not JSON, the dialog is dismissed and nothing else
        // happens, which also ends polling.
        val responseBody = response.body()!!.string()
        val jsonObject = try {
            JSONObject(responseBody)
        } catch (e: JSONException) {
            e.printStackTrace()
            if (activity != null) ProgressDialogHandler.dismiss(activity, "1")
            return
        }
        if(activity != null && UiUtility.isActivityAlive(activity)) {
            // Push branch. Exactly one of WAITING, REJECTED or an accepted status is acted on. Any
            // other factorResult ends polling without a message.
            if (null != call.request().tag() && call.request().tag() == "token") {
                if (jsonObject.has("factorResult") && jsonObject.getString("factorResult") == "WAITING") {
                    if (!pollingStopped) {
                        // The next poll is posted on the verify button 4 seconds later. If the
                        // view is destroyed first, either no post happens or the posted check of
                        // _binding stops the chain.
                        _binding?.verify?.postDelayed({
                            if (_binding != null) sendPushVerification(false)
                        }, 4000)
                    }
                } else if (jsonObject.has("factorResult") && jsonObject.getString("factorResult") == "REJECTED") {
                    requireActivity().runOnUiThread {
                        showRejectedDialog()
                    }
                } else if (jsonObject.has("status") && (jsonObject.getString("status") == "SUCCESS" || jsonObject.getString("status") == "PASSWORD_WARN" || jsonObject.getString(
                        "status"
                    ) == "PASSWORD_EXPIRED")
                ) {
                    (activity as MFALoginAuthentication).handleVerificationResult(responseBody)
                }
                // This check runs after the factorResult and status cases, so one reply can both
                // trigger one of them and show an error summary.
                if (jsonObject.has("errorCauses")) {
                    pollingStopped = true
                    requireActivity().runOnUiThread { showErrorCauseSummary(jsonObject) }
                }
            } else {
                // Code branch. A reply with errorCauses shows a message. Any other reply, whatever
                // its status, goes to the parent activity to handle.
                if (jsonObject.has("errorCauses")) {
                    requireActivity().runOnUiThread { showErrorSummary(jsonObject) }
                } else {
                    (activity as MFALoginAuthentication).handleVerificationResult(responseBody)
                }
                // Only the code branch dismisses the dialog here. Push replies do not touch it.
                ProgressDialogHandler.dismiss(activity, "1")
            }
        }
    }

    private fun showErrorSummary(jsonObject:JSONObject) {
        val errorCauses = jsonObject.getJSONArray("errorCauses")
        // Shows the first cause's errorSummary, or else the top-level errorSummary. If neither
        // exists, no dialog appears.
        var msg = if(errorCauses.length()>0 && (errorCauses.get(0) as JSONObject).has("errorSummary")) (errorCauses.get(0) as JSONObject).getString("errorSummary") else ""
        if (msg.isEmpty() && jsonObject.has("errorSummary")) msg = jsonObject.getString("errorSummary")
        if (msg.isNotEmpty()) {
            showErrorDialog(msg)
        }
    }

    private fun showErrorCauseSummary(jsonObject:JSONObject) {
        val errorCauses = jsonObject.getJSONArray("errorCauses")
        // The first cause is used only when there are at least two causes. With exactly one cause,
        // the top-level errorSummary is shown instead, if present.
        var msg = if(errorCauses.length()>1 && (errorCauses.get(0) as JSONObject).has("errorSummary")) (errorCauses.get(0) as JSONObject).getString("errorSummary") else ""
        if (msg.isEmpty() && jsonObject.has("errorSummary")) msg = jsonObject.getString("errorSummary")
        if (msg.isNotEmpty()) {
            showErrorDialog(msg)
        }
    }

    private fun showRejectedDialog() {
        val dialog = UiUtility.showAlertDialog(activity, getString(R.string.reject_push_msg), "")
        pollingStopped = true
        // The OK button only closes the dialog. Outside taps are ignored, so the user must press
        // it.
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok)) { _, _ ->
        }
        dialog.setCanceledOnTouchOutside(false)
    }

    private fun resetSendPushButton() {
        // Runs from the 10-second delayed post, so it does nothing if the view was destroyed in
        // the meantime.
        if(_binding != null) {
            parentActivity.hideProgressBar()
            binding.sendPush.isEnabled = true
            binding.sendPush.text = getString(R.string.str_resend_push)
        }
    }

    private fun showErrorDialog(msg: String) {
        val dialog = UiUtility.showAlertDialog(activity, msg, "")
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.ok)) { _, _ -> }
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        const val TAG = "OKTAVerification"

        /** Sends the push and relabels the button, as the send-push button does. */
        @JvmStatic
        fun onSendPushClicked(fragment: OKTAVerification, view: View) = with(fragment) {
            parentActivity.showProgressBar()
            binding.sendPush.isEnabled = false
            sendPushVerification(true)
            binding.sendPush.text = getString(R.string.str_push_sent)
            binding.sendPush.postDelayed({ resetSendPushButton() }, 10000)
        }

        /** Verifies the typed code, as the verify button does. */
        @JvmStatic
        fun onVerifyClicked(fragment: OKTAVerification, view: View) = with(fragment) {
            if (binding.verificationCode.editText!!.text.isEmpty()) {
                binding.verificationCode.requestFocus()
                binding.verificationCode.error = getString(R.string.please_enter_code)
            } else if (Utility.isNetworkAvailable(context)) {
                val code = binding.verificationCode.editText!!.text.trim().toString()
                Utility.hideKeyboard(activity)
                val client = OkHttpClient.Builder().cookieJar(WebViewCookieHandler()).build()
                val request = Request.Builder()
                request.url((activity as MFALoginAuthentication).connectedOtaUrl + "/api/v1/authn/factors/" + totpFactorId + "/verify?rememberDevice=" + binding.keepSession.isChecked)
                request.addHeader("Accept", "application/json")
                request.addHeader("Content-Type", "application/json")
                val stateToken = if (Cache.mfaFactor["stateToken"] != null) Cache.mfaFactor["stateToken"] as String else ""
                val factorResultBody = "{\"stateToken\":\"" + stateToken + "\", \"passCode\":\"" + code + "\",\"rememberDevice\":" + binding.keepSession.isChecked + "}"
                request.post(RequestBody.create(jsonMediaType, factorResultBody))
                // The fragment is the callback, and the request has no tag, so the reply takes the
                // code branch of onResponse.
                client.newCall(request.build()).enqueue(fragment)
                ProgressDialogHandler.show(activity, getString(R.string.processing_str), true, false, "1")
            }
        }

        @JvmStatic
        fun pollPushFactor(fragment: OKTAVerification) = fragment.sendPushVerification(false)

        @JvmStatic
        fun resetSendPushButton(fragment: OKTAVerification) = fragment.resetSendPushButton()
    }
}
