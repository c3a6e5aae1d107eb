package com.ms.engage.model

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.StringUtils
import ms.imfusion.comm.MTransaction

/**
 * A file in the vault. uploadedAt is an epoch time; localPath is set once the file is on the
 * device.
 */
class VaultModel(
    var id: String = "",
    var name: String = "",
    var extName: String = "",
    var uploadedAt: Long = 0,
    var previewURL: String = "",
    var downloadUrl: String? = null,
    var isDownloaded: Boolean = false,
    var localPath: String = "",
) {
    companion object {
        /** Whether the reply of this request type is the vault's (674 a folder page, 675 a search, 676/677 the two-factor check). */
        @JvmStatic
        fun isVaultReply(type: Int) = type in 674..677

        /**
         * Takes a vault reply: the "vaults" records of a folder page (674, then cached by
         * KUtility.handleVaultList) or of a search (675) become VaultModels; a passed check (677)
         * lifts the two-factor requirement for this session.
         */
        @JvmStatic
        fun readReply(transaction: MTransaction) {
            val response = transaction.mResponse.response
            val data = response["data"] as? HashMap<String, Any?> ?: return
            when (transaction.requestType) {
                674, 675 -> {
                    val vaults = ArrayList<VaultModel>()
                    (data["vaults"] as? ArrayList<*>)?.forEach { record ->
                        if (record is HashMap<*, *>) vaults.add(read(record))
                    }
                    data["vaults"] = vaults
                    if (transaction.requestType == 674) KUtility.handleVaultList(transaction, data)
                }
                677 -> if (data["success"] == true) ConfigurationCache.isTwoFa = false
            }
        }

        /** The "vault_folders" of the configuration, as the vault's folder list. */
        @JvmStatic
        fun readFolders(folders: List<*>) {
            Cache.vaultFolder.clear()
            folders.forEach { folder ->
                if (folder is Map<*, *>)
                    Cache.vaultFolder.add(VaultTabModel(folder["id"]?.toString() ?: "", folder["name"]?.toString() ?: ""))
            }
        }

        /** One vault file: id, name, ext_name, created_at (epoch seconds), preview_url and its download url. */
        private fun read(record: HashMap<*, *>) = VaultModel(
            record["id"]?.toString() ?: "", record["name"]?.toString() ?: "",
            record["ext_name"]?.toString() ?: "",
            StringUtils.millis(record, "created_at").toLong(),
            record["preview_url"]?.toString() ?: "", record["url"]?.toString(),
        )
    }
}
