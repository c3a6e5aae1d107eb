/*
 * Runs the SMS step of a multi-factor login against the factor endpoints under the parent
 * activity's connectedOtaUrl. onCreate pulls the factor list from
 * Cache.mfaFactor["_embedded"]["factors"]. onActivityCreated then picks the sms factor whose
 * provider matches the "provider" argument, shows its phone number and sets up the remember-device
 * checkbox. resendCode posts the cached stateToken to request a code, and submitVerificationCode
 * posts the stateToken, passCode and rememberDevice flag. Both requests use this fragment as the
 * OkHttp Callback. The "req" tag on send requests keeps their answers away from
 * handleVerificationResult, so only a verification reply is handed to the parent activity.
 */
package com.ms.engage.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.SmsVerficatonBinding
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.WebViewCookieHandler
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

class SMSVerification : Fragment(),
    Callback {

    // ========================================================================
    // PROPERTIES
    // ========================================================================

    private var _binding: SmsVerficatonBinding? = null
    val binding get() = _binding!!

    lateinit var parentActivity: MFALoginAuthentication
    /**
     * Starts as an empty list so the loop in onActivityCreated simply finds nothing when the cache
     * holds no factors.
     */
    private var factors: ArrayList<HashMap<*, *>>? = ArrayList()
    /**
     * The selected sms factor. If nothing matches it stays an empty map, so the factor id becomes
     * "" and the phone description is left unchanged.
     */
    var hashMap: HashMap<*, *>? = null

    private val jsonMediaType = MediaType.parse("application/json; charset=utf-8")!!

    // ========================================================================
    // FRAGMENT LIFECYCLE
    // ========================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = SmsVerficatonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each level is checked before casting, so a cache without "_embedded" or "factors" keeps
        // the empty list.
        if (Cache.mfaFactor != null) {
            if (Cache.mfaFactor["_embedded"] != null) {
                if ((Cache.mfaFactor["_embedded"] as HashMap<*, *>)["factors"] != null) {
                    factors = (Cache.mfaFactor["_embedded"] as HashMap<*, *>)["factors"] as ArrayList<HashMap<*, *>>?
                }
            }
        }
        // Throws ClassCastException unless the host is MFALoginAuthentication; the rest of the
        // fragment relies on this reference.
        parentActivity = activity as MFALoginAuthentication
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val provider = requireArguments().getString("provider","")
        hashMap = HashMap<String, Any>()
        // If several sms factors share the provider, the last one in the list wins.
        for (map in factors!!) {
            if (provider == map["provider"]) {
                if (map["factorType"].toString() == "sms") {
                    hashMap = map
                }
            }
        }
        if (parentActivity.allowRememberDevice) {
            binding.keepSession.visibility = View.VISIBLE
            // A positive lifetime is formatted into the label; zero or a negative value falls back
            // to the generic keep-session text.
            if (parentActivity.rememberDeviceLifetimeInMinutes > 0) {
                binding.keepSession.text = String.format(getString(R.string.keep_session_7days), TimeUtility.formatTimeDay(parentActivity.rememberDeviceLifetimeInMinutes))
            } else {
                binding.keepSession.text = getString(R.string.keep_session_again)
            }
        } else {
            binding.keepSession.visibility = View.GONE
        }
        if (hashMap != null) {
            if (hashMap!!["profile"] != null) {
                val profile = hashMap!!["profile"] as HashMap<*, *>
                val phoneNumber = profile["phoneNumber"] as String
                binding.description.text = KUtility.fromHtml(
                    String.format(
                        getString(R.string.str_verification),
                        phoneNumber
                    )
                )
            }
        }
        binding.sendCode.setOnClickListener { v: View -> resendCode(v) }
        binding.verify.setOnClickListener { v: View -> onVerifyClick(v) }
    }

    // ========================================================================
    // ACTIONS
    // ========================================================================

    fun onVerifyClick(view: View?) {
        submitVerificationCode()
    }

    fun resendCode(view: View?) {
        parentActivity.showProgressBar()
        // The button stays disabled until the delayed runnable below re-enables it about 10
        // seconds later.
        binding.sendCode.isEnabled = false
        val client: OkHttpClient = OkHttpClient.Builder()
            .cookieJar(WebViewCookieHandler())
            .build()
        val request = Request.Builder()
        val factorId =
            if (hashMap!!["id"] != null) hashMap!!["id"] as String else ""
        // The button label picks the endpoint. The first tap, with the initial label, posts to
        // ".../factors/<id>/verify". After the 10-second reset the label reads the resend text, so
        // the next tap posts to ".../factors/<id>/verify/resend".
        var path =
            if (binding.sendCode.text == getString(R.string.str_resend_code)) "$factorId/verify/resend" else "$factorId/verify"
        path = (activity as MFALoginAuthentication).connectedOtaUrl + "/api/v1/authn/factors/" + path
        Log.e(TAG, path)
        request.url(path)
        request.addHeader("Accept", "application/json")
        request.addHeader("Content-Type", "application/json")
        var stateToken = ""
        if (Cache.mfaFactor["stateToken"] != null)
            stateToken = Cache.mfaFactor["stateToken"] as String
        val cookieStore = client.cookieJar()
        // The send request carries only the stateToken, with no passCode.
        val requestBody = "{\"stateToken\":\"" + stateToken + "\"}"
        request.post(RequestBody.create(jsonMediaType, requestBody))
        // This tag is what onFailure and onResponse test, to tell a send or resend call apart from
        // a verification call.
        request.tag("req")
        val authenticationRequest = request.build()
        try {
            client.newCall(authenticationRequest).enqueue(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The label changes as soon as the call is queued, before any answer arrives; that label
        // is also why an immediate second tap would not choose the resend path.
        binding.sendCode.text = getString(R.string.str_code_sent)
        val runnable = Runnable {
            // The view may be destroyed within the 10 seconds, so the runnable touches nothing
            // unless the binding still exists.
            if (_binding != null) {
                binding.sendCode.isEnabled = true
                binding.sendCode.text =
                    getString(R.string.str_resend_code)
                parentActivity.hideProgressBar()
            }
        }
        binding.sendCode.postDelayed(runnable, 10000)
        binding.verificationCode.editText!!.requestFocus()
        binding.verificationCode.editText!!.setOnEditorActionListener(editorActionListener)
        val imm: InputMethodManager? =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        imm?.showSoftInput(binding.verificationCode.editText!!, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Returning false lets the keyboard's default Done handling run after the code is submitted.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitVerificationCode()
        }
        false
    }

    // ========================================================================
    // VERIFICATION
    // ========================================================================

    private fun submitVerificationCode() {

        // Validation Failed
        if (binding.verificationCode.editText!!.length() == 0) {
            // An empty field sends no request and only shows an inline error.
            binding.verificationCode.requestFocus()
            binding.verificationCode.error = getString(R.string.please_enter_code)
        } else {

            // Check Internet Connection Available
            if (Utility.isNetworkAvailable(context)) {
                Utility.hideKeyboard(activity)
                // Surrounding spaces are removed, so a pasted " 123456 " is sent as "123456".
                val passCode = binding.verificationCode.editText!!.text.trim().toString()
                Utility.hideKeyboard(activity)
                val client: OkHttpClient =
                    OkHttpClient.Builder().cookieJar(WebViewCookieHandler())
                        .build()
                val request = Request.Builder()
                val factorId = hashMap!!["id"] as String? ?: ""
                // rememberDevice can only be true when the checkbox is shown and ticked; a hidden
                // checkbox always sends false.
                val keepSessionVerification =
                    if (binding.keepSession.visibility == View.VISIBLE) binding.keepSession.isChecked else false
                var path =
                    (activity as MFALoginAuthentication).connectedOtaUrl + "/api/v1/authn/factors/" + factorId + "/verify?rememberDevice=$keepSessionVerification"
                request.url(path)
                Log.e(TAG, path)
                request.addHeader("Accept", "application/json")
                request.addHeader("Content-Type", "application/json")
                var stateToken = ""
                if (Cache.mfaFactor["stateToken"] != null) stateToken =
                    Cache.mfaFactor["stateToken"] as String
                val cookieStore = client.cookieJar()

                // JSONObject builds the body, so the code and token are JSON-escaped.
                val requestBody = JSONObject()
                    .put("stateToken", stateToken)
                    .put("passCode", passCode)
                    .put("rememberDevice", keepSessionVerification)
                    .toString()
                request.post(RequestBody.create(jsonMediaType, requestBody))
                val authenticationRequest = request.build()
                try {
                    client.newCall(authenticationRequest)
                        .enqueue(this@SMSVerification)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Show ProgressBar
                ProgressDialogHandler.show(activity,
                    getString(R.string.processing_str), true, false, "1")
            }
        }
    }

    /**
     * OkHttp calls this on a background thread, so the field error is posted to the UI thread. The
     * error shows only for verification calls, while the progress dialog with id "1" is dismissed
     * for both kinds.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        // The fragment may be detached or its view destroyed before the failure arrives.
        if (activity != null && view != null) {
            if (call.request().tag() != "req") {
                requireActivity().runOnUiThread {
                    if (_binding != null) {
                        binding.verificationCode.error = e.localizedMessage
                    }
                }
            }
            // Hide ProgressBar
            ProgressDialogHandler.dismiss(activity, "1")
        }
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        // The body is read in full as a string; it can be consumed only once.
        val responseBody = response.body()!!
        val responseStr = responseBody.string()
        Log.e(TAG, responseStr)
        val responseJson = JSONObject(responseStr)
        if (activity != null && view != null) {
            // An "errorSummary" key marks a server-side failure, and its text goes to the code
            // field for both send and verification calls.
            if (responseJson.has("errorSummary")) {
                requireActivity().runOnUiThread {
                    binding.verificationCode.error = responseJson.optString("errorSummary")
                }
            } else {
                // A successful send or resend call only dismisses the progress dialog; a
                // successful verification is handed to the parent activity, which receives the raw
                // response string.
                if (call.request()
                        .tag() != "req" && activity != null
                ) (activity as MFALoginAuthentication).handleVerificationResult(responseStr)
            }
            // Hide ProgressBar
            ProgressDialogHandler.dismiss(activity, "1")
        }
    }

    override fun onResume() {
        super.onResume()
        // Brings the keyboard back when returning to the screen with the code field still focused.
        if (binding.verificationCode.editText!!.hasFocus()) {
            KUtility.showKeyboard(binding.verificationCode.editText!!)
        }
    }

    companion object {
        const val TAG = "SMSVerification"

        /**
         * These static wrappers let callers outside Kotlin reach the instance handlers by passing
         * the fragment explicitly.
         */
        @JvmStatic
        fun onVerifyClick(fragment: SMSVerification, view: View) = fragment.onVerifyClick(view)

        /** The send / resend code button. */
        @JvmStatic
        fun resendCode(fragment: SMSVerification, view: View) = fragment.resendCode(view)

        /** The code field's Done key submits the code, as the fragment's own editor listener does. */
        @JvmStatic
        fun onEditorAction(fragment: SMSVerification, textView: TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean =
            fragment.editorActionListener.onEditorAction(textView, actionId, event)
    }
}
