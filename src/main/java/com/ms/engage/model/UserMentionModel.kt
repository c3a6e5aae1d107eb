package com.ms.engage.model

/**
 * A remembered @mention, kept by key in Cache.userMentionTags and saved to the settings as JSON.
 * No present code reads its fields yet.
 */
class UserMentionModel
