/*
 * Holds one user's reaction: its id, optional display name, reaction value and image URL.
 */
package com.ms.engage.ui

data class UserReactionModel(
    var userReactionID: String,
    var name: String?,
    var reacted: String,
    var imageUrl: String
)
