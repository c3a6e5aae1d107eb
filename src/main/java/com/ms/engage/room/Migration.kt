/*
 * Room schema migrations, each a Migration object moving the database up by one version, from 10
 * to 17, so an older database passes through them in sequence. Every migrate body logs BEGIN and
 * END around raw SQL run inside a try block whose catch only prints the stack trace, so a failing
 * statement never aborts the upgrade. Within one try block, a failure skips the statements after
 * it in that block. The later steps drop and recreate whole tables rather than altering them.
 */
package com.ms.engage.room

import android.util.Log
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Adds a nullable remainingUserCount column to two tables, and existing rows read NULL for it.
 */
val MIGRATION_10_11 = object : androidx.room.migration.Migration(10,11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration11", "migrate: BEGIN")
        try {
            // Each table has its own try block, so if the DirectMessage ALTER fails, for example
            // because the column already exists, Feed is still altered.
            database.execSQL("ALTER TABLE DirectMessage  ADD COLUMN remainingUserCount TEXT")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            database.execSQL("ALTER TABLE Feed  ADD COLUMN remainingUserCount TEXT")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration11", "migrate: END")
    }
}

val MIGRATION_11_12 = object : androidx.room.migration.Migration(11,12) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration12", "migrate: BEGIN")
        try {
            // Both ALTERs share one try block, so if adding feedAction fails, the isApprovalDM
            // column is never added.
            database.execSQL("ALTER TABLE Feed  ADD COLUMN feedAction TEXT")
            // SQLite adds a NOT NULL column only with a non-null DEFAULT, so existing rows get 0.
            database.execSQL("ALTER TABLE Feed  ADD COLUMN isApprovalDM INTEGER DEFAULT 0 NOT NULL")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration12", "migrate: END")
    }
}

val MIGRATION_12_13 = object : androidx.room.migration.Migration(12,13) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration13", "migrate: BEGIN")
        try {
            // IF NOT EXISTS leaves an existing MConversation table untouched, even if its columns
            // differ from these. Column types and NOT NULL flags must match what Room expects for
            // the entity, or its schema check after migration fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `MConversation` (`id` TEXT, `objectType` INTEGER NOT NULL, `modelDirty` INTEGER NOT NULL," +
                    " `name` TEXT, `noOfNewMsgs` INTEGER NOT NULL, `state` INTEGER NOT NULL, `convSubType` TEXT, `updatedTime` TEXT, `isGroup` INTEGER NOT NULL," +
                    " `isOpen` INTEGER NOT NULL, `creatorID` TEXT, `isDataStale` INTEGER NOT NULL, `lastMessage` TEXT, `profileImageUrl` TEXT, `isUnread` INTEGER NOT NULL," +
                    " `createdAt` INTEGER NOT NULL, `typingString` TEXT, `isHyperRealComing` INTEGER NOT NULL, `folderID` TEXT, `hasDefaultPhoto` INTEGER NOT NULL," +
                    " `bgColor` INTEGER NOT NULL, `isDetailsAvailable` INTEGER NOT NULL, `creatorName` TEXT, `memberTotalCount` INTEGER NOT NULL, `isMute` INTEGER NOT NULL," +
                    " `muteEndTime` TEXT, `isDefaultTeam` INTEGER NOT NULL, `canInviteMembers` INTEGER NOT NULL, `invitationSettings` INTEGER NOT NULL, `teamType` INTEGER NOT NULL," +
                    " `otherUserID` TEXT, `isMsgReceivedInBG` INTEGER NOT NULL, `imPermission` TEXT, `isTeamAdmin` INTEGER NOT NULL, `canViewMember` TEXT," +
                    " `importantMsgPermission` TEXT, `hasImportantMessage` INTEGER NOT NULL, `importantMessageCount` INTEGER NOT NULL, `convSpecialType` INTEGER NOT NULL," +
                    " `otherUsersCanJoin` INTEGER NOT NULL, `lastAnimatedMsgId` TEXT, `iconProperties` TEXT, `isChatPinned` INTEGER NOT NULL, `convId` TEXT NOT NULL, PRIMARY KEY(`convId`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration13", "migrate: END")
    }
}

val MIGRATION_13_14: Migration = object : Migration(13, 14) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The body runs only when the open database reports version 13; otherwise this migration
        // does nothing and the three columns are not added.
        if (database.version == 13) {
            Log.w("Migration14", "migrate: BEGIN")
            try {
                database.execSQL("ALTER TABLE LibraryModel ADD COLUMN isIconPropertyEnableForCategory INTEGER DEFAULT 0 NOT NULL")
                // The empty-string default fills the new NOT NULL text columns for rows already
                // present.
                database.execSQL("ALTER TABLE LibraryModel ADD COLUMN viewMode TEXT  DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE LibraryModel ADD COLUMN libraryType TEXT  DEFAULT '' NOT NULL")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Log.w("Migration14", "migrate: END")
        }
    }
}

val MIGRATION_14_15: Migration = object : Migration(14, 15) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration14", "migrate: BEGIN")
        try {
            // Dropping first makes the CREATE below always build this shape, and every existing
            // LibraryModel row is discarded.
            database.execSQL("DROP TABLE IF EXISTS `LibraryModel`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `LibraryModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconProperty` TEXT NOT NULL, " +
                    "`isIconPropertyEnable` INTEGER NOT NULL, `categoryList` TEXT NOT NULL, PRIMARY KEY(`id`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration14", "migrate: END")
    }
}

val MIGRATION_15_16: Migration = object : Migration(15, 16) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration15", "migrate: BEGIN")
        try {
            // Repeats the 14-to-15 rebuild with identical columns, so a database at version 15
            // also ends with an empty LibraryModel.
            database.execSQL("DROP TABLE IF EXISTS `LibraryModel`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `LibraryModel` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `iconProperty` TEXT NOT NULL, " +
                    "`isIconPropertyEnable` INTEGER NOT NULL, `categoryList` TEXT NOT NULL, PRIMARY KEY(`id`))")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration15", "migrate: END")
    }
}

val MIGRATION_16_17: Migration = object : Migration(16, 17) {
    override fun migrate(database: SupportSQLiteDatabase) {
        Log.w("Migration16", "migrate: BEGIN")
        try {
            // Drop-and-create replaces any earlier RecordingMediaItem layout and discards its
            // rows. Every column here is NOT NULL, so the matching entity fields must be non-null
            // for Room's schema check.
            database.execSQL("DROP TABLE IF EXISTS `RecordingMediaItem`")
            database.execSQL("CREATE TABLE IF NOT EXISTS `RecordingMediaItem` (`id` INTEGER NOT NULL, `eTag` TEXT NOT NULL, `size` INTEGER NOT NULL, `userId` INTEGER NOT NULL, " +
                    "`isFolder` INTEGER NOT NULL, `videoUrl` TEXT NOT NULL, `publicLink` TEXT NOT NULL, `fileName` TEXT NOT NULL, `privacyType` TEXT NOT NULL, " +
                    "`videoUrlMobile` TEXT NOT NULL, `hasActivity` INTEGER NOT NULL, `visibility` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `previewUrl` TEXT NOT NULL, " +
                    "`previewUrl2` TEXT NOT NULL, `storageUrl` TEXT NOT NULL, `mLink` TEXT NOT NULL, `internalLink` TEXT NOT NULL, `shortUrl` TEXT NOT NULL," +
                    " `versionNo` INTEGER NOT NULL, `uiVersionNo` INTEGER NOT NULL, `docType` INTEGER NOT NULL, `isNewVersion` INTEGER NOT NULL, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.w("Migration16", "migrate: END")
    }
}
