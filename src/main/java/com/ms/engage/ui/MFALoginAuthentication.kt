/*
 * Runs the multi-factor sign-in screen: it reads the factor list and policy cached in
 * Cache.mfaFactor and places a verification fragment (OKTA, SMS or GOOGLE) in R.id.container, or
 * offers a chooser when there are several factors. The activity is also the OkHttp Callback for
 * requests enqueued with it, such as the skip call in handleSkipAction. onResponse sends
 * change-password and verification replies to handleVerificationResult. On a sessionToken that
 * method saves the token, fetches a session cookie from the stored OKTA_URL base and finishes with
 * that body as the "result" extra; otherwise it shows password-expiry or error dialogs. Back, home
 * and an empty factor list all leave through handleBack.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.communication.JsonDecoder
import com.ms.engage.databinding.MfaScreenLayoutBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.EncryptDecryptUtility
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.WebViewCookieHandler
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStreamReader

/**
 * binding must be inflated in onMAMCreate before any method that touches it runs. onResponse and
 * onFailure arrive on an OkHttp worker thread, so their UI work is posted to mHandler.
 */
class MFALoginAuthentication : BaseActivity(), View.OnClickListener, Callback {

    lateinit var headerBar: MAToolBar

    /**
     * Set from _embedded.policy.allowRememberDevice in loadMfaFactors; it stays false when the
     * policy omits the key.
     */
    var allowRememberDevice = false

    /**
     * Read from the same policy with an Int cast; it stays 0 when the key is absent.
     */
    var rememberDeviceLifetimeInMinutes = 0
    /**
     * The _embedded.factors list from the cached factor data; it is null until loadMfaFactors
     * runs, and showMfaChooser dereferences it with !!.
     */
    private var factorList: ArrayList<HashMap<*, *>>? = null
    private var _binding: MfaScreenLayoutBinding? = null

    /**
     * Throws if read before onMAMCreate assigns _binding.
     */
    val binding: MfaScreenLayoutBinding
        get() = _binding!!

    /**
     * Base URL read from the preference "OKTA_URL" in onMAMCreate; it forms the skip endpoint and
     * is passed to the change-password fragment as "OktaUrl".
     */
    var connectedOtaUrl: String? = ""


    /**
     * Without cached factor data there is nothing to verify, so the screen closes through
     * handleBack.
     */
    private fun init() {
        if (Cache.mfaFactor != null) {
            loadMfaFactors()
        } else {
            handleBack()
        }
    }


    /**
     * When "_embedded" is missing nothing is attached and the screen stays empty; the list size
     * then picks one of three paths: several factors, exactly one, or none.
     */
    private fun loadMfaFactors() {
        if (Cache.mfaFactor["_embedded"] != null) {
            val embedded =
                Cache.mfaFactor["_embedded"] as HashMap<*, *>?
            factorList = embedded!!["factors"] as ArrayList<HashMap<*, *>>
            val policy = embedded["policy"]
            if (policy != null) {
                val map = policy as HashMap<*, *>
                if (map["allowRememberDevice"] != null) allowRememberDevice =
                    map["allowRememberDevice"] as Boolean
                if (map["rememberDeviceLifetimeInMinutes"] != null) {
                    rememberDeviceLifetimeInMinutes = map["rememberDeviceLifetimeInMinutes"] as Int
                }
            }
            var showMfaChooser = true
            // With several factors the first one is shown at once, and the chooser button appears
            // unless the factors are exactly a TOTP and a push pair. For [push,
            // token:software:totp] the collected types contain both, so OKTA verification is
            // attached at position 0 and the chooser stays hidden.
            if (factorList!!.size > 1) {
                val factorList = factorList!![0]
                // Selection rule for a factor: provider OKTA with a factorType other than SMS
                // opens OKTA verification, OKTA with SMS opens SMS verification, GOOGLE opens the
                // GOOGLE screen, and any other provider attaches nothing.
                if (factorList["provider"].toString()
                        .equals("OKTA", ignoreCase = true) && !factorList["factorType"].toString()
                        .equals("SMS", ignoreCase = true)
                ) {
                    attachedOKTAVerification(0, factorList["provider"].toString())
                } else if (factorList["provider"].toString()
                        .equals("OKTA", ignoreCase = true)
                ) {
                    attachedSMSVerification(0, factorList["provider"].toString())
                } else if (factorList["provider"].toString()
                        .equals("GOOGLE", ignoreCase = true)
                ) {
                    attachedGoogleVerification(factorList["provider"].toString())
                }
                if (this.factorList!!.size == 2) {
                    val vendorList = ArrayList<String>()

                    // Collects the factorType of each factor so the pair can be tested for
                    // token:software:totp and push.
                    for (map in this.factorList!!) {
                        if (!vendorList.contains(map["vendorName"])) {
                            vendorList.add(map["factorType"].toString())
                        }
                    }
                    showMfaChooser = if (vendorList.contains("token:software:totp") &&
                        vendorList.contains("push")
                    ) {
                        attachedOKTAVerification(0, "OKTA")
                        false
                    } else {
                        true
                    }

                }
                if (showMfaChooser) {
                    binding.oktaMfaChooser.show()
                    binding.oktaMfaChooser.setOnClickListener { showMfaChooser() }
                }
            } else if (factorList!!.size == 1) {
                val factorList = factorList!![0]
                if (factorList["provider"].toString()
                        .equals("OKTA", ignoreCase = true) && !factorList["factorType"].toString()
                        .equals("SMS", ignoreCase = true)
                ) {
                    attachedOKTAVerification(0, factorList["provider"].toString())
                } else if (factorList["provider"].toString()
                        .equals("OKTA", ignoreCase = true)
                ) {
                    attachedSMSVerification(0, factorList["provider"].toString())
                } else if (factorList["provider"].toString()
                        .equals("GOOGLE", ignoreCase = true)
                ) {
                    attachedGoogleVerification(factorList["provider"].toString())
                }
                binding.oktaMfaChooser.hide()
            } else {
                // An empty factors list leaves the screen.
                handleBack()
            }
        }
    }

    override fun onClick(v: View?) {
    }

    /**
     * Runs on an OkHttp thread, and the body can be read only once, so it is kept in
     * responseString. The request URL tells a password-change reply apart from a verification
     * reply.
     */
    override fun onResponse(call: Call, response: Response) {
        val responseString = response.body()!!.string()
        val url = call.request().url().toString()
        if (url.contains("change_password")) {
            // password change response here
            if (responseString.contains("sessionToken")) { // success here
                // On a successful password change, the value under O_PW_KEY, looked up with the
                // request's tag, is stored again under the same key before the confirmation
                // dialog.
                val oldPw = EncryptDecryptUtility.getEncryptedValue(
                    "O_PW_KEY",
                    "" + call.request().tag(),
                    applicationContext
                )
                EncryptDecryptUtility.storeEncryptedValue(
                    "O_PW_KEY",
                    oldPw,
                    "ENCRYPTION_KEY_PLACEHOLDER".toByteArray(),
                    this
                )
                ProgressDialogHandler.dismiss(this, "1")
                // The dialog's OK button later calls handleVerificationResult with this same body;
                // the return keeps it from being handled twice now.
                mHandler.post { showPasswordUpdatedDialog(this, responseString) }
                return
            } else { // failure callback for change password exist here
                ProgressDialogHandler.dismiss(this, "1")
            }
        } else {
            // verification token response here
            ProgressDialogHandler.dismiss(this, "1")
        }
        // Failed password changes and all other replies, including the skip call, are handled
        // here.
        handleVerificationResult(responseString)
    }

    fun handleVerificationResult(responseString: String) {
        // Success is found by a plain substring test on the raw text, not by parsing.
        if (responseString.contains("sessionToken")) { // Challenge success here
            try {
                val baseUrl =
                    PulsePreferencesUtility.get(this).getString("OKTA_URL", "")
                val root = JSONObject(responseString)
                val editor = PulsePreferencesUtility.get(this).edit()
                // The token is saved under "SessionToken" before the cookie request is built.
                editor.putString("SessionToken", "" + root["sessionToken"])
                editor.apply()
                // Cookies returned by the session-cookie request pass through
                // WebViewCookieHandler.
                val httpClient = OkHttpClient.Builder()
                    .cookieJar(WebViewCookieHandler()).build()
                val builder = Request.Builder()
                // The URL joins the stored base, Constants.OKTA_GET_SESSION_COOKIE_API, the
                // session token and a redirect parameter.
                val url =
                    "" + baseUrl + Constants.OKTA_GET_SESSION_COOKIE_API + root["sessionToken"] + "&redirectUrl=REDIRECT_URI"
                builder.url(url)
                Log.d(TAG, baseUrl as String)
                builder.addHeader("Accept", "application/json")
                builder.addHeader("Content-Type", "application/json")
                httpClient.cookieJar()
                builder.get()
                val request = builder.build()
                // execute() blocks, so it runs on the IO dispatcher. finishWithResult goes back to
                // Main because setResult and finish are UI calls. If the request throws, the trace
                // is printed and the activity stays open.
                lifecycleScope.launch(Dispatchers.IO) {
                  try {
                      val response = httpClient.newCall(request).execute()
                      val resultString = response.body()!!.string()
                      Log.d(TAG, resultString)
                      lifecycleScope.launch(Dispatchers.Main) {
                        finishWithResult(resultString)
                      }
                  } catch (e: Exception) {
                      e.printStackTrace()
                  }
                }
            } catch (e: Exception) {
            }
        } else {
            // check password status
            var errorString = ""
            var errorTitle = ""
            val root = HashMap<String, Any>()
            val decoder = JsonDecoder.getInstance() as JsonDecoder
            // Replies without a session token are decoded into a plain map with JsonDecoder, so
            // nested objects come back as HashMaps and arrays as ArrayLists.
            decoder.readJsonObject(root, JsonReader(InputStreamReader(ByteArrayInputStream(responseString.toByteArray(Charsets.UTF_8)))))
            // A "status" key means a password state; only PASSWORD_EXPIRED and PASSWORD_WARN lead
            // to an action.
            if (root["status"] != null) { // Password status here
                if (root["status"] == "PASSWORD_EXPIRED") {
                    mHandler.post { showPasswordExpiredNotice(root) }
                } else if (root["status"] == "PASSWORD_WARN") {
                    // The warning reads _embedded.policy.expiration.passwordExpireDays, and each
                    // level uses !!, so a reply missing any of them throws here.
                    val embedded =
                        root["_embedded"] as HashMap<*, *>?
                    val policy = embedded!!["policy"] as HashMap<*, *>?
                    val expiration =
                        policy!!["expiration"] as HashMap<*, *>?
                    val expiryDays = expiration!!["passwordExpireDays"]
                    mHandler.post { showPasswordExpiryNotice(expiryDays, root) }
                }
            } else if (root.containsKey("errorCauses")) { // Error object
                // EXP_MALFORMED_URL is the fallback message, replaced by the first cause's
                // errorSummary. For {"errorSummary":"Authentication
                // failed","errorCauses":[{"errorSummary":"Invalid code"}]} the dialog shows
                // "Invalid code" under the title "Authentication failed".
                errorString = getString(R.string.EXP_MALFORMED_URL)
                val errorCauses =
                    root["errorCauses"] as ArrayList<*>?
                if (errorCauses!!.size >= 1) {
                    val errorMap = errorCauses[0] as HashMap<*, *>?
                    if (errorMap!!.containsKey("errorSummary")) {
                        errorString = errorMap["errorSummary"] as String
                    }
                }
                if (errorTitle.isEmpty() && root.containsKey("errorSummary")) {
                    errorTitle = root["errorSummary"] as String
                }
                if (errorString.isNotEmpty()) {
                    mHandler.post { showErrorDialog(this, errorString, errorTitle) }
                }
            }
        }
    }

    /**
     * A network failure only dismisses the progress dialog opened with id "1"; no message is
     * shown.
     */
    override fun onFailure(call: Call, e: IOException) {
        ProgressDialogHandler.dismiss(this, "1")
    }

    /**
     * Goes straight to the change-password form with fromExpired set to true.
     */
    private fun showPasswordExpiredNotice(root: HashMap<*, *>) {
        MAToast.makeText(
            this,
            "Your Okta password expired. Please Update!!",
            Toast.LENGTH_LONG
        )
        showChangePasswordFragment(root, true)
    }

    /**
     * date is the raw passwordExpireDays value, matched against Int literals: 0 gives the "later
     * today" text, 1 the singular text and anything else the plural text, for example 5 gives the
     * "x days" string with 5.
     */
    private fun showPasswordExpiryNotice(date: Any?, root: HashMap<*, *>) {
        val alertDialog =
            MaterialAlertDialogBuilder(this, R.style.MAMaterialAlertDialogTheme)
        alertDialog.setTitle("Password Expiration")
        val msg: String = when (date) {
            0 -> {
                getString(R.string.your_password_will_expire_later_today)
            }
            1 -> String.format(
                getString(R.string.your_password_will_expire_in_x_day),
                date
            )
            else -> String.format(
                getString(R.string.your_password_will_expire_in_x_days),
                date
            )
        }
        alertDialog.setMessage(msg)
        alertDialog.setCancelable(false)
        // "Change password" opens the form with fromExpired false; "Remind me later" posts the
        // skip request.
        alertDialog.setPositiveButton(resources.getString(R.string.change_password)) { dialog, _ ->
            dialog.dismiss()
            showChangePasswordFragment(root, false)
        }
        alertDialog.setNegativeButton(
            resources.getString(R.string.reminder_me_later)
        ) { dialog, _ ->
            handleSkipAction()
            dialog.dismiss()
        }
        val dialog = alertDialog.create()
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is shown before its buttons are styled, because AlertDialog.getButton returns
        // null until the dialog has been shown.
        UiUtility.showThemeAlertDialog(dialog, this, "Password Expiration")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).isAllCaps = false
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).isAllCaps = false
    }

    /**
     * The "result" extra holds the session-cookie response body; isActivityPerformed is set before
     * finish so BaseActivity sees the finish as handled.
     */
    private fun finishWithResult(result: String) {
        val conData = Intent()
        conData.putExtra("result", result)
        setResult(Activity.RESULT_OK, conData)
        isActivityPerformed = true
        finish()
    }

    /**
     * For exactly two factors the choice is resolved without a list. A TOTP and push pair opens
     * OKTA verification. Push without TOTP can attach more than one screen in turn; each replaces
     * R.id.container, so the last one committed stays. Any other case shows MFAListFragment as a
     * dialog.
     */
    private fun showMfaChooser() {
        val mfaChooser: DialogFragment
        if (factorList!!.size == 2) {
            val vendorList = ArrayList<String>()
            val vendorNameList = ArrayList<String>()
            for (map in factorList!!) {
                if (!vendorList.contains(map["vendorName"])) {
                    vendorList.add(map["factorType"].toString())
                    vendorNameList.add(map["provider"].toString())
                }
            }
            if (vendorList.contains("token:software:totp") &&
                vendorList.contains("push")
            ) {
                attachedOKTAVerification(0, "OKTA")
                return
            } else if (vendorList.contains("push") &&
                !vendorList.contains("token:software:totp")
            ) {
                if (vendorNameList.contains("GOOGLE")) attachedGoogleVerification(
                    "GOOGLE"
                )
                if (vendorNameList.contains("OKTA") && !vendorList.contains("sms")) attachedOKTAVerification(
                    0,
                    "OKTA"
                )
                if (vendorList.contains("sms")) attachedSMSVerification(
                    0,
                    "OKTA"
                )
                return
            } else {
                mfaChooser = MFAListFragment(binding.mfaContainer)
            }
        } else {
            mfaChooser = MFAListFragment(binding.mfaContainer)
        }
        mfaChooser.show(supportFragmentManager, "Dialog")
    }

    /**
     * Uses the same OKTAVerification fragment as the OKTA path, always at position 0; only the
     * placeholder image and the provider argument differ.
     */
    fun attachedGoogleVerification(provider: String) {
        binding.oktaFactorImageView.hierarchy.setPlaceholderImage(R.drawable.google_auth_img)
        val fragment: Fragment = OKTAVerification()
        val args = Bundle()
        args.putInt("pos", 0)
        args.putString("provider", provider)
        fragment.arguments = args
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "OKTAVerification")
            .commit()
    }

    /**
     * position is passed to the fragment as "pos" and provider as "provider".
     */
    fun attachedOKTAVerification(position: Int, provider: String) {
        binding.oktaFactorImageView.hierarchy.setPlaceholderImage(R.drawable.oktaverify)
        val fragment: Fragment = OKTAVerification()
        val args = Bundle()
        args.putInt("pos", position)
        args.putString("provider", provider)
        fragment.arguments = args
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "OKTAVerification")
            .commit()
    }

    fun attachedSMSVerification(position: Int, provider: String) {
        binding.oktaFactorImageView.hierarchy.setPlaceholderImage(R.drawable.sms)
        val args = Bundle()
        val fragment: Fragment = SMSVerification()
        // The Bundle is attached before it is filled; setArguments keeps the same Bundle object,
        // so the later puts still reach the fragment.
        fragment.arguments = args
        args.putInt("pos", position)
        args.putString("provider", provider)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "SMSVerification")
            .commit()
    }

    /**
     * Builds the password rules from _embedded.policy: complexity, plus expiredays as a string and
     * historyCount from age. For complexity {minLength:8}, passwordExpireDays 5 and historyCount
     * 4, "data" becomes {"minLength":8,"expiredays":"5","historyCount":4}. complexity and age must
     * exist, or the casts and !! throw. The map inside root is changed in place.
     */
    fun showChangePasswordFragment(map: HashMap<*, *>, fromExpired: Boolean) {
        binding.mfaContainer.hide()
        binding.oktaText.hide()
        val args = Bundle()
        val fragment: Fragment = MFAChangePassword()
        val embedded =
            map["_embedded"] as HashMap<*, *>?
        val policy = embedded!!["policy"] as HashMap<*, *>?
        val complexity =
            policy!!["complexity"] as HashMap<String, Any>
        val age = policy["age"] as HashMap<*, *>?
        if (policy.containsKey("expiration")) {
            val expiration =
                policy["expiration"] as HashMap<*, *>?
            complexity["expiredays"] =
                "" + expiration!!["passwordExpireDays"]
        }
        complexity["historyCount"] =
            age!!["historyCount"] as Int
        args.putBoolean("fromOKTALogin", true)
        args.putBoolean("fromExpired", fromExpired)
        args.putString("OktaUrl", connectedOtaUrl)
        val json = Utility.gson.toJson(complexity)
        args.putString("data", json)
        fragment.arguments = args
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, fragment, "MFAChangePassword")
            .commit()
    }

    fun handleBack() {
        // RESULT_OK with an empty intent is set only when "last_logged_in" is false (the default
        // is true); otherwise the caller gets the default RESULT_CANCELED.
        if (!PulsePreferencesUtility.get(this@MFALoginAuthentication).getBoolean("last_logged_in", true)) {
            val conData = Intent()
            setResult(Activity.RESULT_OK, conData)
        }
        isActivityPerformed = true
        finish()
    }

    fun hideProgressBar() {
        // headerBar is lateinit, so calls made before onMAMCreate do nothing.
        if (::headerBar.isInitialized) headerBar.hideProgressLoaderInUI()
    }

    fun showProgressBar() {
        if(::headerBar.isInitialized)headerBar.showProgressLoaderInUI()
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // The binding and toolbar must exist before init, since loading factors writes to binding
        // views.
        _binding = MfaScreenLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        headerBar = MAToolBar(this, binding.toolbar)
        headerBar.setActivityName(getString(R.string.sign_in_str), this,true)
        connectedOtaUrl =
            PulsePreferencesUtility.get(this@MFALoginAuthentication).getString("OKTA_URL", "")
        init()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The hardware back key is consumed and ends the screen the same way as the home button.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else super.onKeyDown(keyCode, event)
    }

    fun updateViewSize(draweeView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            // The aspect ratio is width over height, so a 200 by 100 image gives 2.0; null image
            // info leaves the view unchanged.
            draweeView.aspectRatio = imageInfo.width.toFloat() / imageInfo.height.toFloat()
        }
    }

    fun handleSkipAction() {
        // Without a network nothing happens and no progress dialog is opened.
        if (Utility.isNetworkAvailable(this)) {
            ProgressDialogHandler.show(
                this,
                getString(R.string.processing_str),
                true, false,
                "1"
            )
            val httpClient = OkHttpClient.Builder()
                .cookieJar(WebViewCookieHandler()).build()
            val builder = Request.Builder()
            // The request posts {"stateToken": ...} to the skip endpoint; its reply reaches
            // onResponse, and since the URL lacks change_password it takes the verification path.
            val url = connectedOtaUrl + "/api/v1/authn/skip"
            builder.url(url)
            Log.e(TAG, url)
            builder.addHeader("Accept", "application/json")
            builder.addHeader("Content-Type", "application/json")
            // The cast throws if the cached factor data has no stateToken string.
            val stateToken = Cache.mfaFactor["stateToken"] as String
            httpClient.cookieJar()
            val body = JSONObject().put("stateToken", stateToken).toString()
            val JSON = MediaType.parse("application/json; charset=utf-8")
            val requesbody = RequestBody.create(JSON!!, body)
            builder.post(requesbody)
            // This tag is "token"; the change-password branch of onResponse reads the request tag
            // of its own call, not this one.
            builder.tag("token")
            val request = builder.build()
            request.tag()
            try {
                httpClient.newCall(request).enqueue(this)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        const val TAG = "MFALoginAuthentication"

        /** "Choose another method": the list of the user's factors. */
        @JvmStatic
        fun onMfaChooserClick(activity: MFALoginAuthentication, view: View) = activity.showMfaChooser()

        /** "Remind me later" on the password-expiry dialog: skips the change for now. */
        @JvmStatic
        fun onSkipDialogClick(activity: MFALoginAuthentication, dialog: DialogInterface, which: Int) {
            activity.handleSkipAction()
            dialog.dismiss()
        }

        /**
         * The OK button only dismisses the dialog; the user stays on the current verification
         * screen.
         */
        private fun showErrorDialog(activity:MFALoginAuthentication,errorString: String, errorTitle: String) {
            val alertDialog = UiUtility.showAlertDialog(
                activity,
                errorString,
                errorTitle)
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.ok),
                ErrorDialogOkListener
            )
            alertDialog.setCanceledOnTouchOutside(false)
        }

        /**
         * message is the change-password response body and is not displayed. OK passes it on to
         * handleVerificationResult, which finds the sessionToken and continues to the cookie
         * request.
         */
        private fun showPasswordUpdatedDialog(activity:MFALoginAuthentication,message:String) {
            val alertDialog: AlertDialog = UiUtility.showAlertDialog(
                activity,
                "Your password updated successfully", ""
            )
            alertDialog.setButton(
                AlertDialog.BUTTON_POSITIVE,
                activity.getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                activity.handleVerificationResult(message)
            }
            alertDialog.setCanceledOnTouchOutside(false)
        }

        /**
         * Shared listener for the error dialog's OK button; it only dismisses the dialog.
         */
        private val ErrorDialogOkListener = DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
    }
}
