package com.ms.engage.ui

import androidx.fragment.app.Fragment

/**
 * The code step of the factor picked in MFAListFragment: an SMS factor goes to SMSVerification,
 * an authenticator app (GOOGLE) to the authenticator verification of MFALoginAuthentication.
 */
class MFAPin : Fragment() {

    private var factors: ArrayList<HashMap<*, *>>? = null
    private var isSms = false
    private var forwarded = false

    fun setFactors(factors: ArrayList<HashMap<*, *>>?, isSms: Boolean) {
        this.factors = factors
        this.isSms = isSms
    }

    override fun onResume() {
        super.onResume()
        val host = activity as? MFALoginAuthentication ?: return
        if (forwarded) return
        forwarded = true
        if (isSms) {
            val smsFactor = factors?.firstOrNull { it["factorType"] == "sms" }
            host.attachedSMSVerification(0, smsFactor?.get("provider")?.toString() ?: "OKTA")
        } else {
            host.attachedGoogleVerification("GOOGLE")
        }
    }
}

/** Shows a step of the MFA sign-in in the screen's fragment container, optionally kept for back. */
fun BaseActivity.changeFragment(fragment: Fragment, addToBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction().replace(com.ms.engage.R.id.container, fragment)
    if (addToBackStack) transaction.addToBackStack(null)
    transaction.commitAllowingStateLoss()
}
