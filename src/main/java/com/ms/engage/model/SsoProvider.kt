package com.ms.engage.model

import com.ms.engage.Cache.Cache

/**
 * A single sign-on provider of the domain: its name, its key ("okta", "M" ...) and its sign-in
 * URL.
 */
class SsoProvider(val name: String, val ssoKey: String, val url: String) {

    companion object {
        /**
         * The domain's providers reply (request 458): its "providers" list of {name, sso_key, url}
         * becomes Cache.providerList.
         */
        @JvmStatic
        fun readProviders(response: HashMap<String, Any?>) {
            val list = response["providers"] as? List<*> ?: return
            Cache.providerList.clear()
            for (item in list) {
                val provider = item as? Map<*, *> ?: continue
                val url = provider["url"]?.toString() ?: continue
                Cache.providerList.add(SsoProvider(provider["name"]?.toString() ?: "", provider["sso_key"]?.toString() ?: "", url))
            }
        }
    }
}
