/*
 * Connects MSAL sign-in with Intune MAM enrollment, and uses a downloaded config to decide which
 * domains need Intune. getMAMToken caches the enrollment manager and starts interactive auth on a
 * new thread. The callback saves the account and then either passes the access token to
 * LoginViaTokenTask or, when an app protection policy is required, registers the saved account for
 * MAM. registerMAMCAllback attaches the MAM auth callback and the enrollment and wipe receivers.
 * downloadIntuneConfig fills the Cache lists that isIntuneEnabledOrNot reads, and unregisterMAM
 * undoes enrollment off the calling thread.
 */
package com.ms.engage.authentication

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.Toast

import com.ms.engage.authentication.EnrollmentResultReceiver
import app.login.LoginViaTokenTask

import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalIntuneAppProtectionPolicyRequiredException
import com.microsoft.identity.client.exception.MsalUserCancelException
import com.microsoft.intune.mam.client.app.MAMComponents
import com.microsoft.intune.mam.client.notification.MAMNotificationReceiverRegistry
import com.microsoft.intune.mam.policy.MAMEnrollmentManager
import com.microsoft.intune.mam.policy.notification.MAMNotificationType
import com.ms.engage.Cache.Cache
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.model.IntuneDomainModel
import com.ms.engage.widget.MAToast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

import org.json.JSONObject

object IntuneUtility {
    /**
     * Scope requested by startInteractiveAuth; the access token granted for it is what onSuccess
     * hands to LoginViaTokenTask.
     */
    private val graphScopes = arrayOf("https://graph.microsoft.com/User.Read")

    /**
     * Shared by several methods: getMAMToken always sets it, while registerAccountForMAM and
     * unregisterMAMAccount fetch it only when it is still null; registerMAMCAllback uses a local
     * lookup and does not touch it.
     */
    private var enrollmentManager: MAMEnrollmentManager? = null

    /**
     * Signs out the MSAL account, removes it from the MAM registry and clears the stored account.
     */
    fun unregisterMAMAccount(context: Context, msalAppAccount: MSALAppAccount) {
        Log.v("unregisterMAM","Starting logout MAM account")
        // Sign-out failures of these two types are only logged, so MAM unregistration and clearing
        // of the stored account still run afterwards; any other exception type escapes and skips
        // them.
        try {
            MSALUtil.signOutAccount(context, msalAppAccount.aadid)
        } catch (e: MsalException) {
            Log.v("unregisterMAM", "Failed to sign out user " + msalAppAccount.aadid, e)
        } catch (e: InterruptedException) {
            Log.v("unregisterMAM", "Failed to sign out user " + msalAppAccount.aadid, e)
        }
        // Both branches call unregisterAccountForMAM with the UPN; the else branch only fetches
        // and caches the manager first.
        if (null != enrollmentManager)
        {
            enrollmentManager!!.unregisterAccountForMAM(msalAppAccount.upn)
            Log.v("unregisterMAM","if unregisterAccountForMAM")
        } else {
            enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)
            enrollmentManager!!.unregisterAccountForMAM(msalAppAccount.upn)
            Log.v("unregisterMAM","else unregisterAccountForMAM")
        }
        MSALAppSettings.clearAccount(context)

        Log.v("unregisterMAM","clearAccount")

    }

    /**
     * Starts an interactive authentication request.
     */
    fun startInteractiveAuth(activity: Activity) {
        // Stays null when acquireToken returns without throwing, because the real outcome arrives
        // later through InteractiveAuthCallback; only synchronous exceptions are reported here.
        var msg: String? = null

        Log.v("getMAMToken","Starting interactive auth")
        try {
             // Runs on the worker thread started by getMAMToken; success, cancel and error are
             // delivered to the callback rather than returned.
             MSALUtil.acquireToken(
                activity,
                graphScopes,
                null,
                InteractiveAuthCallback(activity)
            )
        } catch (e: MsalException) {
            msg = e.toString()
        } catch (e: InterruptedException) {
            msg = e.toString()
        }
        if (null == msg) {
            return
        }
        Log.v("MsalException",msg)
        Log.v("MsalException","Authentication exception occurred - check logcat for more details.")
    }

    /**
     * Callback for the interactive authentication request. Once the user signs in, it saves the account and starts
     * a token login with the access token.
     */
    private class InteractiveAuthCallback(private val activity: Activity) : AuthenticationCallback {
        override fun onCancel() {
            Log.v("onCancel", "User cancelled auth attempt")
        }

        /**
         * Copies the signed-in account into an MSALAppAccount in the order UPN, AAD id, tenant id,
         * authority, the same fields registerAccountForMAM later passes to MAM.
         */
        override fun onSuccess(authenticationResult: IAuthenticationResult) {
            val account = authenticationResult.account
            val upn = account.username
            val aadid=account.id
            val tenantid=account.tenantId
            val authority=account.authority

            Log.v("onSuccess", "Authentication succeeded for user $upn")
            val msalAppAccount = MSALAppAccount(
                upn,
                aadid,
                tenantid,
                authority
            )
            // Saved before login starts, so registerAccountForMAM and unregisterMAM can find this
            // account later through MSALAppSettings.getAccount.
            MSALAppSettings.saveAccount(activity, msalAppAccount)
            val token = authenticationResult.accessToken
            // LoginViaTokenTask runs on its own new thread, separate from the thread that
            // delivered this callback.
            Thread(LoginViaTokenTask(activity, token, upn)).start()
        }

        override fun onError(msalError: MsalException) {
            val msg: String
            Log.v("onError", "authentication failed$msalError")
            // When MSAL reports that an Intune policy is required, the exception carries the
            // account identity; it is saved first because registerAccountForMAM reads the account
            // back from MSALAppSettings instead of taking it as an argument.
            msg = if (msalError is MsalIntuneAppProtectionPolicyRequiredException) {
                val appPolicyEx = msalError
                val upn = appPolicyEx.accountUpn
                val aadId = appPolicyEx.accountUserId
                val tennatId = appPolicyEx.tenantId
                val authorityURL = appPolicyEx.authorityUrl
                val msalAppAccount = MSALAppAccount(
                    upn,
                    aadId,
                    tennatId,
                    authorityURL
                )
                MSALAppSettings.saveAccount(activity, msalAppAccount)
                IntuneUtility.registerAccountForMAM(activity)
                MAToast.makeText(activity, "Intune App Protection Policy required.", Toast.LENGTH_SHORT)
                Log.v("onError","Intune App Protection Policy required.")
                // This formatted identity text, like the other two branches' messages, is only
                // written to the log below.
                String.format(
                    "Data from broker: UPN: %s; AAD ID: %s; Tenant ID: %s; Authority: %s",
                    upn,
                    aadId,
                    tennatId,
                    authorityURL
                )
            } else if (msalError is MsalUserCancelException) {
                // The sign-in was cancelled by the user
                "User cancelled sign-in request"
            } else {
                "Exception occurred - check logcat"
            }
            Log.v("onError",msg)
        }

    }

    fun downloadIntuneConfig() {

        // The coroutine only builds and enqueues the request; enqueue hands the call to OkHttp's
        // own dispatcher, so onFailure and onResponse run on OkHttp threads and this launch
        // returns at once.
        CoroutineScope(Dispatchers.IO).launch {
            val client = OkHttpClient()
            val request = Request.Builder()
                .url("https://downloads.example/prod/android/app_configs/apps_config.json")
                 .build()

            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call?, e: IOException) {
                    e.printStackTrace()
                    // A network failure empties only the domain list; domainProviderAuthorities
                    // keeps whatever it held before.
                    Cache.intuneDomainModelArrayList.clear()
                }

                override fun onResponse(call: Call?, response: Response) {
                    if (response.isSuccessful) {
                        try {
                            val inputStream = response.body()!!.byteStream()
                            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                            // Lines are joined with no separator, which keeps the JSON valid
                            // because newlines in it are only whitespace: "{\n\"app_list\":[]\n}"
                            // becomes "{\"app_list\":[]}".
                            var line = bufferedReader.readLine()

                            var jsonData = line
                            // The lambda assigns the next line and returns it, so the loop stops
                            // once readLine returns null at end of stream.
                            while ({ line = bufferedReader.readLine(); line }() != null)
                                jsonData += line
                            Log.d("downloadIntuneConfig", "onResponse: $jsonData")
                            val jsonObj = JSONObject(jsonData)
                            val appList =  jsonObj.getJSONArray("app_list")
                            val len = appList.length()
                            // An empty app_list leaves the earlier cache in place instead of
                            // clearing it; a missing key or wrong type throws JSONException and
                            // ends in the catch below.
                            if (len != 0) {
                                Cache.intuneDomainModelArrayList.clear()
                                for (index in 0 until len) {
                                    // A new list per app keeps each IntuneDomainModel's domains
                                    // separate from every other entry.
                                    val tempDomainlst= ArrayList<String>()
                                    val bundleId = appList.getJSONObject(index).getString("bundle_id")
                                    val isIntuneEnabled = appList.getJSONObject(index).getBoolean("is_intune_enabled")
                                    val arrayListDomainUrl = appList.getJSONObject(index).getJSONArray("intune_supported_domain")
                                    val lenDomainUrl = arrayListDomainUrl.length()
                                    if (lenDomainUrl != 0) {
                                        for (indexUrl in 0 until lenDomainUrl) {
                                            // toString lets non-string array entries be stored as
                                            // text too.
                                            tempDomainlst.add(arrayListDomainUrl.get(indexUrl).toString())
                                        }
                                    }
                                    Cache.intuneDomainModelArrayList.add(
                                        IntuneDomainModel(
                                            bundleId,
                                            isIntuneEnabled,
                                            tempDomainlst
                                        )
                                    )
                                }
                            }
                            // domain_provider is required as well; if it is missing, the catch
                            // clears both lists, including the app list just rebuilt.
                            val domainProviderList =  jsonObj.getJSONArray("domain_provider")
                            // Replaced in full on every successful parse, so the order and count
                            // follow the JSON array.
                            Cache.domainProviderAuthorities.clear()
                            val domainProviderLenght = domainProviderList.length()
                            for (index in 0 until domainProviderLenght) {
                                Cache.domainProviderAuthorities.add(domainProviderList.getString(index))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            Cache.intuneDomainModelArrayList.clear()
                            Cache.domainProviderAuthorities.clear()
                        }
                    } else {
                        Cache.intuneDomainModelArrayList.clear()
                    }
                    // Reached after both the success and non-success branches, since the catch
                    // handles every Exception from parsing.
                    response.close()
                }
            })

        }
    }

    fun getMAMToken(activity: Activity) {
        // Caches the manager for the register and unregister paths, then starts interactive auth
        // on a new thread so the caller is not blocked.
        enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)
        Thread { startInteractiveAuth(activity) }.start()
    }

    fun isIntuneEnabledOrNot(context: Context, domainUrl: String): Boolean {

        if (context.resources.getBoolean(R.bool.isIntuneEnabled)) {
            return true
        }
        if (!Cache.intuneDomainModelArrayList.isEmpty()) {
            for (index in 0 until Cache.intuneDomainModelArrayList.size) {
                for (domainIndex in 0 until Cache.intuneDomainModelArrayList[index].arrayListDomainUrl.size) {
                    if (Cache.intuneDomainModelArrayList[index].arrayListDomainUrl[domainIndex] == domainUrl)
                    {
                        return true
                    }else if(domainUrl.contains(Cache.intuneDomainModelArrayList[index].arrayListDomainUrl[domainIndex]))
                    {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun registerMAMCAllback() {
        Log.d("registerMAMCAllback","Start")
        // Each !! throws immediately if the MAM component or the application instance is
        // unavailable, so registration either completes fully or fails loudly.
        val enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)!!
        val App = EngageApp.baseAppIntsance!!.get()!!
        enrollmentManager.registerAuthenticationCallback(MSALAuthenticationCallback(App))
        // Enrollment results go to the shared EnrollmentResultReceiver.receiver, while each call
        // creates a new wipe receiver.
        MAMComponents.get(MAMNotificationReceiverRegistry::class.java)!!.registerReceiver(
            EnrollmentResultReceiver.receiver,
            MAMNotificationType.MAM_ENROLLMENT_RESULT
        )
        MAMComponents.get(MAMNotificationReceiverRegistry::class.java)!!.registerReceiver(
            MAMDataWipeNotificationReceiver(),
            MAMNotificationType.WIPE_USER_DATA
        )
    }

    /**
     * Does nothing when no account is saved, so it relies on InteractiveAuthCallback having called
     * saveAccount first.
     */
    fun registerAccountForMAM(activity: Activity) {
        val msalAppAccount = MSALAppSettings.getAccount(activity)
        if (msalAppAccount != null) {
            if (null == enrollmentManager) {
                enrollmentManager = MAMComponents.get(MAMEnrollmentManager::class.java)
            }
            enrollmentManager!!.registerAccountForMAM(
                msalAppAccount.upn,
                msalAppAccount.aadid,
                msalAppAccount.tenantID,
                msalAppAccount.authority
            )
        }
    }

    /**
     * Always returns false; unregistration runs on a background thread, so its result is not known
     * when this returns.
     */
    fun unregisterMAM(context: Context): Boolean
    {
        val msalAppAccount = MSALAppSettings.getAccount(context)
        if (msalAppAccount != null) {
            Thread { unregisterMAMAccount(context, msalAppAccount) }.start()
        }
        return false
    }
}
