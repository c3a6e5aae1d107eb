/*
 * Shows the list of SSO login providers and sends the chosen provider's url and key to the host
 * activity. On start it uses the cached list if it has entries. Otherwise it shows the progress
 * bar and requests the provider JSON, passing the host activity as the ICacheModifiedListener, so
 * the host must implement that interface. buildList swaps the progress bar for the list and is
 * open for subclasses.
 */
package com.ms.engage.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.ProviderListBinding
import com.ms.engage.model.SsoProvider
import com.ms.engage.utils.RequestUtility
import ms.imfusion.comm.ICacheModifiedListener

open class LoginProvider : Fragment(), View.OnClickListener {
    private var _binding: ProviderListBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: ProviderListBinding get() = _binding!!

    open fun buildList() {
        binding.progressBar.visibility = View.GONE
        binding.providerList.layoutManager = LinearLayoutManager(context)
        binding.providerList.visibility = View.VISIBLE
        binding.providerList.adapter = ProviderAdapter(activity, this)
    }

    override fun onClick(v: View?) {
        when {
            v!!.id == R.id.providerBtn -> {
                // Buttons without a tag are ignored.
                if (v.tag == null) return
                val provider = v.tag as SsoProvider
                // Any host that is not a LoginView is treated as an SSOAppsWebView.
                if (activity is LoginView)
                    (activity as LoginView?)!!.openProviderUrl(provider.url, provider.ssoKey)
                else
                    (activity as SSOAppsWebView?)!!.openProviderUrl(provider.url, provider.ssoKey)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                                    container: ViewGroup?,
                                    savedInstanceState: Bundle?): View {
        _binding = ProviderListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        if (Cache.providerList.isEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            val str_default_domain_url = R.string.str_default_domain_url
            val url = "https://" + getString(str_default_domain_url) + "/mangosso.json"
            RequestUtility.sendProviderUrl(activity as ICacheModifiedListener, url, getString(str_default_domain_url))
        } else {
            buildList()
        }
    }

    companion object {
        @JvmField
        var TAG: String = LoginProvider::class.java.name
    }
}
