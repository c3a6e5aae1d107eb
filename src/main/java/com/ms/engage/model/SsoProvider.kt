package com.ms.engage.model

/**
 * A single sign-on provider of the domain: its name, its key ("okta", "M" ...) and its sign-in
 * URL.
 */
class SsoProvider(val name: String, val ssoKey: String, val url: String)
