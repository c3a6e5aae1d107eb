package com.ms.engage.ui

/**
 * One row of the chat notifications: a reaction to one of my messages (reactionModel.name set), or
 * an important message that asks me to acknowledge it (ackType "T").
 */
data class ChatNotificationModel(
    var id: String,
    var convId: String,
    var messageId: String,
    var message: String?,
    var createdAt: String,
    var userId: String,
    var userName: String,
    var profileImage: String?,
    var isTeamChat: String,
    var teamName: String?,
    var ackType: String?,
    var isAcked: Boolean,
    var reactionModel: UserReactionModel,
    var likeCount: Int = 0,
    var superLikeCount: Int = 0,
    var hahaCount: Int = 0,
    var yayCount: Int = 0,
    var wowCount: Int = 0,
    var sadCount: Int = 0,
)
