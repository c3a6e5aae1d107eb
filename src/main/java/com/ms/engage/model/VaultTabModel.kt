package com.ms.engage.model

/**
 * A folder (tab) of the vault.
 */
class VaultTabModel(var id: String = "", var name: String = "")
