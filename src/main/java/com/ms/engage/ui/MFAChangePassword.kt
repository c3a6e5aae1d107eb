/*
 * Shows a password policy and checks a new password against it, then posts a password change to
 * the server given in the OktaUrl argument. initUI reads the policy JSON passed in the "data"
 * argument and sets minLength. It also shows or hides one label per rule. onChangeClick later
 * reads minLength and the visibility of three of those labels to decide which rules to enforce, so
 * initUI must run before any change is attempted. The request runs asynchronously, and its result
 * goes to the hosting activity, which serves as the OkHttp callback.
 */
package com.ms.engage.ui

import android.content.DialogInterface
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.gson.reflect.TypeToken
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.ChangePasswordLayoutMfaBinding
import com.ms.engage.utils.EncryptDecryptUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.WebViewCookieHandler
import com.ms.engage.widget.BaseFragmentBinding
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

class MFAChangePassword : BaseFragmentBinding() {
    private var _binding: ChangePasswordLayoutMfaBinding? = null
    /**
     * Throws if read before getLayoutView has inflated the layout or after onDestroyView has
     * cleared _binding.
     */
    val binding: ChangePasswordLayoutMfaBinding get() = _binding!!
    /**
     * Stays 0.0 when no policy data is passed, so any non-empty new password then passes the
     * length check.
     */
    var minLength = 0.0
    var connectedOktaUrl = ""
    /**
     * When true, the screen shows the expired message and hides the remind-later option, so the
     * user cannot skip the change.
     */
    var fromExpired = false
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = ChangePasswordLayoutMfaBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    override fun initUI() {
        connectedOktaUrl = requireArguments().getString("OktaUrl", "")
        fromExpired = requireArguments().getBoolean("fromExpired", false)
        val data = requireArguments().getString("data", "")
        if (!data.isNullOrEmpty()) {
            // Gson maps JSON numbers to Double for an untyped map, so "minLowerCase": 1 arrives as
            // 1.0, and the checks below compare against 1.0.
            val type = object : TypeToken<HashMap<String?, Any?>?>() {}.type
            val jsonObject = Utility.gson.fromJson<Any>(data, type) as HashMap<*, *>
            // The policy data is expected to carry a numeric minLength, because this cast has no
            // fallback; for example 8 gives 8.0, shown as "8".
            minLength = jsonObject["minLength"] as Double
            binding.charCount.text =
                String.format(getString(R.string.at_least_characters), minLength.toInt().toString())
            //If the keys doesn't have 1 for respective cases, we hide the label.
            binding.charCount.show()
            // A label's visibility also acts as the rule flag: onChangeClick enforces lowercase,
            // uppercase and number only when the matching label is VISIBLE. Only exactly 1.0 shows
            // the label, so 2 would hide it.
            if (jsonObject.containsKey("minLowerCase") && jsonObject["minLowerCase"] == 1.0) {
                binding.lowerCaseLatter.show()
            } else {
                binding.lowerCaseLatter.hide()
            }
            if (jsonObject.containsKey("minUpperCase") && jsonObject["minUpperCase"] == 1.0) {
                binding.upperCaseLatter.show()
            } else {
                binding.upperCaseLatter.hide()
            }
            if (jsonObject.containsKey("minNumber") && jsonObject["minNumber"] == 1.0) {
                binding.aNumber.show()
            } else {
                binding.aNumber.hide()
            }
            // The symbol, username, first name, last name and history labels are only displayed;
            // onChangeClick does not check them.
            if (jsonObject.containsKey("minSymbol") && jsonObject["minSymbol"] == 1.0) {
                binding.aSymbol.show()
            } else {
                binding.aSymbol.hide()
            }
            if (jsonObject.containsKey("excludeUsername") && jsonObject["excludeUsername"]!! == true) {
                binding.noPartOfUserName.show()
            } else {
                binding.noPartOfUserName.hide()
            }
            // excludeAttributes is read as a JSON array, which Gson turns into an ArrayList, and
            // it is searched for exact attribute names.
            if (jsonObject.containsKey("excludeAttributes") &&
                (jsonObject["excludeAttributes"] as ArrayList<*>)
                    .contains("firstName")
            ) {
                binding.noPartOfFirstName.show()
            } else {
                binding.noPartOfFirstName.hide()
            }
            if (jsonObject.containsKey("excludeAttributes") &&
                (jsonObject["excludeAttributes"] as ArrayList<*>)
                    .contains("lastName")
            ) {
                binding.noPartOfLastName.show()
            } else {
                binding.noPartOfLastName.hide()
            }
            if (jsonObject.containsKey("historyCount")) {
                // historyCount arrives as a Double, for example 4.0, which is shown as "4" in the
                // message.
                val a = jsonObject["historyCount"] as Double
                binding.noLast4Password.text = String.format(
                    getString(R.string.your_password_cannot_be_any_of_your_last_x_passwords),
                    a.toInt().toString()
                )
                binding.noLast4Password.show()
            } else {
                binding.noLast4Password.hide()
            }
            // pwdInfo2 is always hidden here; pwdInfo1 holds the only expiry message.
            binding.pwdInfo2.hide()
            if (fromExpired) {
                binding.pwdInfo1.show()
                binding.pwdInfo1.text = getString(R.string.str_password_expired)
                binding.remindLaterView.hide()
            } else if (jsonObject.containsKey("expiredays")) {
                binding.pwdInfo1.show()
                // as? gives null rather than throwing when the value is not a number. For example,
                // 0 gives "later today", 1 the singular text, and 5 the plural text.
                val a = (jsonObject["expiredays"] as? Number)?.toInt()
                binding.pwdInfo1.text =
                    if (a == 0) {
                        getString(R.string.your_password_will_expire_later_today)
                    } else if (a == 1) {
                        String.format(
                            getString(R.string.your_password_will_expire_in_x_day),
                            a
                        )
                    } else {
                        String.format(
                            getString(R.string.your_password_will_expire_in_x_days),
                            a
                        )
                    }
                binding.remindLaterView.show()
            } else {
                binding.pwdInfo1.hide()
                binding.remindLaterView.hide()
            }
        }
        // Pressing Done on the confirm field submits, just like the change button.
        binding.confirmPwd.setOnEditorActionListener(editorActionListener)
        binding.changePwd.setOnClickListener { onChangeClick() }
        // Prefills the current password from the encrypted store under "O_PW_KEY", so the user
        // normally types only the new one twice.
        binding.oldPwd.setText(EncryptDecryptUtility.getDecryptedValue("O_PW_KEY", activity))
        binding.remindLaterView.setOnClickListener {
            // Leaves the screen without changing the password; this is reachable only when
            // remindLaterView is shown, which happens only in the expiredays branch.
            findNavController().popBackStack()
        }
    }

    private val editorActionListener =
        TextView.OnEditorActionListener { v: TextView?, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                onChangeClick()
            }
            // Returning false leaves the editor's default Done handling in place after the submit.
            false
        }

    /**
     * Checks run in a fixed order: all fields filled, new equals confirm, length, then lowercase,
     * uppercase and digit. The first failure shows a dialog and stops, and a request goes out only
     * when every check passes. For example, "abc" with minLength 8 gives "New Password should have
     * at least 8 characters".
     */
    private fun onChangeClick() {
        val old = binding.oldPwd.text.toString().trim()
        val newP = binding.newPwd.text.toString().trim()
        val con = binding.confirmPwd.text.toString().trim()
        var msg: String
        // Values are trimmed first, so a field holding only spaces counts as empty, and leading or
        // trailing spaces never reach the server.
        if (old.isNotEmpty() && newP.isNotEmpty() && con.isNotEmpty()) {
            if (newP == con) {
                if (newP.length >= minLength.toInt()) {
                    // matches() must cover the whole string, so the leading and trailing .* let
                    // the required character sit anywhere.
                    if (binding.lowerCaseLatter.visibility == View.VISIBLE && !newP.matches(
                            ".*\\p{Lower}.*".toRegex()
                        )
                    ) {
                        msg = "Password should contain a lowercase letter"
                        showErrorDialog(msg)
                    } else if (binding.upperCaseLatter.visibility == View.VISIBLE && !newP.matches(
                            ".*\\p{Upper}.*".toRegex()
                        )
                    ) {
                        msg = "Password should contain an uppercase letter"
                        showErrorDialog(msg)
                    } else if (binding.aNumber.visibility == View.VISIBLE && !newP.matches(
                            ".*\\d+.*".toRegex()
                        )
                    ) {
                        msg = "Password should contain a number"
                        showErrorDialog(msg)
                    } else {
                        Utility.hideKeyboard(activity)
                        if (Utility.isNetworkAvailable(context)) {
                            ProgressDialogHandler.show(
                                activity,
                                getString(R.string.processing_str),
                                true,
                                false,
                                "1"
                            )
                            // A new client is built on every submit, with WebViewCookieHandler as
                            // its cookie jar.
                            val client = OkHttpClient.Builder().cookieJar(WebViewCookieHandler()).build()
                            val builder = Request.Builder()
                            builder.url("$connectedOktaUrl/api/v1/authn/credentials/change_password")
                            Log.e("MFAChangePassword", "$connectedOktaUrl/api/v1/authn/credentials/change_password")
                            builder.addHeader("Accept", "application/json")
                            builder.addHeader("Content-Type", "application/json")
                            // The stateToken comes from the shared MFA cache; an empty string is
                            // sent when none is stored.
                            val stateToken = if (Cache.mfaFactor["stateToken"] != null) Cache.mfaFactor["stateToken"] as String else ""
                            client.cookieJar()
                            // Values are quoted and escaped so that quotes or backslashes keep the JSON valid
                            val sb = StringBuilder()
                            sb.append("{")
                            sb.append("\"stateToken\":")
                            sb.append(JSONObject.quote(stateToken)).append(",")
                            sb.append("\"oldPassword\":").append(JSONObject.quote(old))
                                .append(",")
                            sb.append("\"newPassword\":").append(JSONObject.quote(newP))
                            sb.append("}")
                            // This yields a body of the form
                            // {"stateToken":"…","oldPassword":"…","newPassword":"…"}.
                            val json = sb.toString()
                            val body = RequestBody.create(
                                MediaType.parse("application/json; charset=utf-8")!!,
                                json
                            )
                            builder.post(body)
                            // The new password is attached as the request tag, so whoever holds
                            // the request in the callback can read it back with tag().
                            builder.tag(newP)
                            val req = builder.build()
                            req.tag()
                            try {
                                // enqueue returns at once and the response goes to the hosting
                                // activity. If the activity is not an MFALoginAuthentication, the
                                // cast throws, the error is only printed, and no request is sent.
                                client.newCall(req).enqueue(requireActivity() as MFALoginAuthentication)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            showErrorDialog("No network connection available")
                        }
                    }
                } else {
                    msg = "New Password should have at least " + minLength.toInt() + " characters"
                    showErrorDialog(msg)
                }
            } else {
                msg = "New and confirm passwords should match"
                showErrorDialog(msg)
            }
        } else {
            showErrorDialog(getString(R.string.login_validation_msg))
        }
    }

    private fun showErrorDialog(msg: String) {
        // The dialog gets a single OK button that only dismisses it.
        UiUtility.showAlertDialog(activity, msg, "")
            .setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)) { dialog, _ -> dialog.dismiss() }
    }

    companion object {
        const val TAG = "MFAChangePassword"

        /**
         * A static entry point that lets Java or layout bindings call the private handler; the
         * view argument is ignored.
         */
        @JvmStatic
        fun onChangeClick(fragment: MFAChangePassword, view: View) = fragment.onChangeClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view binding is released here, so binding must not be touched between onDestroyView
        // and the next getLayoutView.
        _binding = null
    }
}
