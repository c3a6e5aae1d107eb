/*
 * Shows a dialog that offers the multi-factor sign-in methods found in the cached MFA response,
 * with one row per supported method. onCreate pulls the factor list out of Cache.mfaFactor, and
 * onCreateView and onStart size and place the dialog window. onViewCreated reduces the factors to
 * labels and reveals the Google, Okta and SMS rows that match them. Choosing Google or SMS hands
 * the same factor list to a new MFAPin fragment through the host BaseActivity, while choosing Okta
 * opens the Okta Verify store listing.
 */
package com.ms.engage.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.MfaListLayoutBinding

class MFAListFragment(val source: View? = null) : DialogFragment() {
    private var _binding: MfaListLayoutBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding: MfaListLayoutBinding
        get() = _binding!!
    private var factors:ArrayList<HashMap<*, *>>?=null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // A non-null source only switches on the window offset below; the view itself is never
        // read.
        if (source != null) {
            dialog!!.window?.let { window ->
                window.setGravity(Gravity.CENTER)
                val params = window.attributes
                // Shifts the centred window's vertical offset by 25 dp converted to pixels, so on
                // a screen with density 2 this is 50 px.
                params.y -= dpToPx(25f)
                window.attributes = params
            }
        }

        _binding = MfaListLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun dpToPx(dp: Float): Int {
        val resources = requireActivity().resources
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both lookups are hard casts: a missing "_embedded" key throws here, while a missing
        // "factors" key leaves factors null, and the factors!! in onViewCreated then throws.
        factors = (Cache.mfaFactor["_embedded"]!! as  java.util.HashMap<*,*>)["factors"] as ArrayList<HashMap<*,*>>?
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.dimAmount = 0.2f
        window.attributes = params
        // Gives a full-width, content-height window with a light 0.2 dim behind it.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factorList = ArrayList<Any?>()
        for (factor in factors!!) {
            // Each SMS factor adds "sms" even when it is already present; any other factor adds
            // its vendorName only the first time, so factors from GOOGLE, GOOGLE and one of sms
            // type yield [GOOGLE, sms].
            if (!factorList.contains(factor["vendorName"]) || factor["factorType"].toString()=="sms") {
                factorList.add((if (factor["factorType"].toString()=="sms") factor["factorType"] else factor["vendorName"]).toString())
            }
        }
        Log.d(TAG, factorList.toString())

        // Labels are matched case-sensitively, so a vendor sent as "Okta" leaves this row hidden.
        if (factorList.contains("OKTA")) {
            binding.factor2.visibility = View.VISIBLE
            binding.factor2ImageView.hierarchy.setPlaceholderImage(R.drawable.oktaverify)
            binding.factor2.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("https://play.google.com/store/apps/details?id=com.okta.android.auth")
                }
                context?.startActivity(intent)
            }
        } else {
            binding.factor2.visibility = View.GONE
        }

        if (factorList.contains("sms")) {
            binding.factor3.visibility = View.VISIBLE
            binding.factor3ImageView.hierarchy.setPlaceholderImage(R.drawable.sms)
            binding.factor3.setOnClickListener {
                (activity as BaseActivity).apply {
                    val mfaPin = MFAPin().apply {
                        // The boolean differs between the SMS row (true) and the Google row
                        // (false); both rows pass the full factor list.
                        setFactors(factors, true)
                    }
                    changeFragment(mfaPin, true)
                }
            }
        } else {
            binding.factor3.visibility = View.GONE
        }

        if (factorList.contains("GOOGLE")) {
            binding.factor1.visibility = View.VISIBLE
            binding.factor1ImageView.hierarchy.setPlaceholderImage(R.drawable.google_auth_img)
            binding.factor1.setOnClickListener {
                (activity as BaseActivity).apply {
                    val mfaPin = MFAPin().apply {
                        setFactors(factors, false)
                    }
                    changeFragment(mfaPin, true)
                }
            }
        } else {
            binding.factor1.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "MFAListFragment"
    }
}
