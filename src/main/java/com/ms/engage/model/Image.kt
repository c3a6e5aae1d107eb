package com.ms.engage.model

/**
 * An image or video attachment as written into a hidden post row; serialised with Gson under
 * these names.
 */
class Image(
    val is_global: Boolean,
    val content_type: String?,
    val created_at: Int,
    val domain_id: Int,
    val extra: Extras,
    val file_name: String?,
    val id: Int,
    val last_uploaded_by: Int,
    val mobile_streaming_url: String?,
    val short_url: String?,
    val preview_url1: String?,
    val preview_url2: String?,
    val preview_url3: String?,
    val size: Int,
    val storage_url: String?,
    val streaming_url: String?,
    val subscription_status: String?,
    val subtitle_enabled: Boolean,
    val subtitle_url: String,
    val updated_at: Int,
    val user_id: Int,
    val link_share_enabled: Boolean,
    val isVideo: Boolean,
    val isAttchedToQuiz: Boolean,
)
