/*
 * Room entity that holds one recording's metadata, with -1, false or empty defaults for every
 * field. The @Ignore constructor carries the defaults, and the no-argument constructor passes the
 * same values explicitly for Room. merge refreshes this instance from a newer copy of the same
 * recording.
 */
package com.ms.engage.ui.myrecordings

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity
data class RecordingMediaItem @Ignore constructor(
        @PrimaryKey
        var id: Long = -1L,
        var eTag: String = "",
        var size: Long = -1L,
        var userId: Long = -1L,
        var isFolder: Boolean = false,
        var videoUrl: String = "",
        var publicLink: String = "",
        var fileName: String = "",
        var privacyType: String = "",
        var videoUrlMobile: String = "",
        var hasActivity: Boolean = false,
        var visibility: String = "",
        var updatedAt: Long = -1L,
        var previewUrl: String = "",
        var previewUrl2: String = "",
        var storageUrl: String = "",
        var mLink: String = "",
        var internalLink: String = "",
        var shortUrl: String = "",
        var versionNo: Int = -1,
        var uiVersionNo: Int = -1,
        var docType: Int = -1,
        var isNewVersion: Boolean = false,
        var tags: String = "") {

        // Constructor used by Room
        constructor() : this(-1L, "", -1L, -1L, false, "", "", "", "", "", false, "", -1L, "", "", "", "", "", "",
                -1, -1, -1, false, "")

        /**
         * Copies only the fields listed below; eTag, userId, uiVersionNo, the links other than
         * mLink and the rest keep their current values.
         */
        fun merge(recordingMediaItem: RecordingMediaItem) {
                id = recordingMediaItem.id
                fileName = recordingMediaItem.fileName
                previewUrl = recordingMediaItem.previewUrl
                updatedAt = recordingMediaItem.updatedAt
                previewUrl2 = recordingMediaItem.previewUrl2
                size = recordingMediaItem.size
                videoUrlMobile = recordingMediaItem.videoUrlMobile
                // Adds the mobile-viewer flag once, using "&" if a query already exists, so
                // "v.mp4" becomes "v.mp4?is_mobile_viewer=Y" and "v.mp4?a=1" becomes
                // "v.mp4?a=1&is_mobile_viewer=Y".
                if (!videoUrlMobile.contains("is_mobile_viewer=Y")) {
                        videoUrlMobile += if (videoUrlMobile.contains("?")) "&is_mobile_viewer=Y" else "?is_mobile_viewer=Y"
                }
                docType = recordingMediaItem.docType
                // uiVersionNo is not overwritten, so a local 2 against an incoming 3 sets
                // isNewVersion to true, and it stays true on later merges.
                isNewVersion = uiVersionNo != recordingMediaItem.uiVersionNo
                versionNo = recordingMediaItem.versionNo
                mLink = recordingMediaItem.mLink
                tags = recordingMediaItem.tags
        }
}
