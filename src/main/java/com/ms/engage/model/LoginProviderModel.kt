package com.ms.engage.model

/**
 * A signed-in domain offered by another installed app through its DomainProvider.
 */
class LoginProviderModel(
    var authority: String,
    var domainName: String,
    var cookies: String,
    var appName: String,
)
