package com.ms.engage.model

/**
 * The company picked in a portal app, as stored in the settings.
 */
class MACompanyList(var appName: String = "")
