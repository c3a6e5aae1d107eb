package com.ms.engage.model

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
)
