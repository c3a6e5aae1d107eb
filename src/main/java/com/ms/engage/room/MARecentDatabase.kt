/*
 * Every companion function first gets the single database from getInstance and runs on the
 * caller's thread. Lists are written and read with raw SQL on the RecentModel table, where the
 * type column groups entries under a key such as "Feed:POST_ALL_FEED", so a whole group can be
 * removed by its prefix. Colleagues and conversations go to StoredModel through storeModels and
 * restoreModels, and libraries and recordings use their Room DAOs. Each store replaces all rows of
 * its key in one transaction, and each restore ends in fill, which touches only empty targets.
 */
package com.ms.engage.room

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.reflect.TypeToken
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.Project
import com.ms.engage.Cache.RecentCache
import com.ms.engage.model.CourseCategoryModel
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.model.LibraryModel
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.model.NoteModel
import com.ms.engage.model.TrackerModel
import com.ms.engage.room.entites.RecentModel
import com.ms.engage.storage.DBManager
import com.ms.engage.ui.myrecordings.RecordingMediaItem
import com.ms.engage.utils.Constants
import ms.imfusion.model.MConversation
import ms.imfusion.model.MModel
import java.lang.reflect.Type

/**
 * The Room database of the caches restored at start: recently accessed items, the lists of the
 * feed, post, direct-message, note, media, tracker and learning screens, colleagues and
 * conversations (by id), libraries and recordings. List entries are RecentModel rows (type, JSON)
 * read back in the order stored; colleagues and conversations are StoredModel rows (type, id,
 * JSON). Restoring fills a cache list only while it is empty, so data already received from the
 * server is neither replaced nor doubled.
 */
@Database(entities = [RecentModel::class, LibraryModel::class, RecordingMediaItem::class], version = 17, exportSchema = false)
abstract class MARecentDatabase : RoomDatabase() {

    /**
     * Implemented by MARecentDatabase_Impl, which creates each DAO on its first call and returns
     * the same one after that.
     */
    abstract fun libraryDao(): LibraryDao

    abstract fun recordingDao(): RecordingDao

    companion object {
        /**
         * Table names used in the raw SQL below; they must match the tables MARecentDatabase_Impl
         * creates.
         */
        private const val RECENT = "RecentModel"
        private const val STORED = "StoredModel"
        /**
         * type values of StoredModel rows; because the key is (type, modelId), a user and a
         * conversation with the same id do not collide.
         */
        private const val USER = "EngageUser"
        private const val CONVERSATION = "MConversation"

        /**
         * Volatile so that a thread which skips the lock in getInstance still sees a fully built
         * database.
         */
        @Volatile
        private var instance: MARecentDatabase? = null

        /**
         * Double-checked locking: at most one database is built, and only the application context
         * is kept.
         */
        fun getInstance(context: Context): MARecentDatabase = instance ?: synchronized(this) {
            // A file at version 10 to 16 is upgraded step by step by the listed migrations;
            // main-thread queries are allowed because the companion functions run synchronously on
            // whatever thread calls them.
            instance ?: Room.databaseBuilder(context.applicationContext, MARecentDatabase::class.java, "ma_recent_db")
                .addMigrations(MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15,
                    MIGRATION_15_16, MIGRATION_16_17)
                .allowMainThreadQueries()
                .build().also { instance = it }
        }

        /** Recently accessed items of a type: "EngageUser", "Project", "MediaGalleryItem" or "String" (search hints). */
        fun storeRecentModel(list: List<*>, type: String, context: Context) = storeList(context, type, list)

        /**
         * An unrecognised type restores nothing; each case reads back the rows that
         * storeRecentModel wrote under the same key.
         */
        fun restoreRecentModel(context: Context, type: String) {
            when (type) {
                "EngageUser" -> fill(RecentCache.recentlyAccessedPeople, restoreList(context, type, EngageUser::class.java))
                "Project" -> fill(RecentCache.recentlyAccessedTeam, restoreList(context, type, Project::class.java))
                "MediaGalleryItem" -> fill(RecentCache.recentlyAccessedMedia, restoreList(context, type, MediaGalleryItem::class.java))
                "String" -> fill(RecentCache.recentlySearchHints, restoreList(context, type, String::class.java))
            }
        }

        fun deleteRecentByTypeDb(context: Context, type: String) {
            // Removes only this exact type, unlike deleteGroup, which removes every key that
            // starts with a prefix.
            db(context).delete(RECENT, "type = ?", arrayOf(type))
        }

        /**
         * The key "Media" is separate from the "MediaGalleryItem" recents, so the two lists never
         * overwrite each other.
         */
        fun storeMediaModel(list: List<*>, context: Context) = storeList(context, "Media", list)

        fun restoreMediaModel(context: Context) =
            fill(Cache.mainMediaGalleryItems, restoreList(context, "Media", MediaGalleryItem::class.java))

        /**
         * A null list still deletes the stored entries, leaving nothing to restore.
         */
        fun storeTrackerModel(list: List<*>?, context: Context) = storeList(context, "Tracker", list)

        fun restoreTrackerModel(context: Context) =
            fill(Cache.allTrackerList, restoreList(context, "Tracker", TrackerModel::class.java))

        /** Notes of one filter: "ALL", "MY" or "PINNED". */
        fun storeNoteModel(list: List<*>, type: String, context: Context) = storeList(context, "Note:$type", list)

        fun restoreNoteModel(context: Context) {
            // fillGroup appends each key to the prefix, so "MY" reads "Note:MY" into
            // Cache.myNotes; a note list stored under any filter name other than ALL, MY or PINNED
            // is never read back.
            fillGroup(context, "Note:", NoteModel::class.java,
                "ALL" to Cache.allNotes, "MY" to Cache.myNotes, "PINNED" to Cache.pinnedNotes)
        }

        /**
         * Only the six DM_ keys that restoreDirectMessage lists come back on restore.
         */
        fun storeDirectMessage(list: List<*>, type: String, context: Context) = storeList(context, "DirectMessage:$type", list)

        /**
         * Removes all DirectMessage: keys in one statement, whatever their filter.
         */
        fun deleteDirectMessage(context: Context) = deleteGroup(context, "DirectMessage:")

        fun restoreDirectMessage(context: Context) {
            fillGroup(context, "DirectMessage:", Feed::class.java,
                "DM_UNREAD" to FeedsCache.unreadDirectMessagesList, "DM_INBOX" to FeedsCache.directMessagesList,
                "DM_PINNED" to FeedsCache.pinnedDirectMessagesList, "DM_DRAFT" to FeedsCache.draftDirectMessagesList,
                "DM_ACTION_ITEM" to FeedsCache.approvalsDirectMessagesList, "DM_ARCHIVED" to FeedsCache.archivedDirectMessagesList)
        }

        fun storeFeed(list: List<*>, type: String, context: Context) = storeList(context, "Feed:$type", list)

        /**
         * Deletes every Feed: key; drafts and scheduled posts stored under Post: are untouched.
         */
        fun deletePostFeed(context: Context) = deleteGroup(context, "Feed:")

        fun restoreFeed(context: Context) {
            fillGroup(context, "Feed:", Feed::class.java,
                "POST_ALL_FEED" to FeedsCache.postAll, "ANNOUNCEMENT_POST_FEED" to FeedsCache.postAnnouncement,
                "MUST_READ_POST_FEED" to FeedsCache.postMustRead, "PINNED_POST_FEED" to FeedsCache.postPinned,
                "GREETINGS_FEED" to FeedsCache.allGreetring, "HASHTAG_FEED" to FeedsCache.hashTagsFeeds,
                "RECOGNITION_FEED" to FeedsCache.recognitionFeedList, "QUESTION_ALL_FEED" to FeedsCache.allQuestions,
                "QUESTION_ANSWERED_FEED" to FeedsCache.answeredQuestions,
                "QUESTION_UNRESPONDED_FEED" to FeedsCache.unansweredQuestions, "QUESTION_PINNED_FEED" to FeedsCache.pinnedQuestions)
        }

        /** Draft and scheduled posts ("DRAFT_POST", "SCHEDULE_POST") or the posts of a wiki list (by its id). */
        fun storePost(list: List<*>, type: String, context: Context) = storeList(context, "Post:$type", list)

        /**
         * Also removes the wiki lists' entries, since they are stored under Post: with the list
         * id.
         */
        fun deletePost(context: Context) = deleteGroup(context, "Post:")

        /** Wiki posts go back into the wiki lists already set up in Cache.masterPostList. */
        fun restorePost(context: Context) {
            fillGroup(context, "Post:", Post::class.java, "DRAFT_POST" to Cache.draftPost, "SCHEDULE_POST" to Cache.schedulePost)
            for (id in arrayOf(Constants.RECENT_WIKI_ID, Constants.MY_WIKIS_ID, Constants.ALL_WIKIS_ID,
                    Constants.DRAFT_WIKIS_ID, Constants.PINNED_WIKI_ID)) {
                // A wiki list not yet in masterPostList is skipped, and its stored entries stay in
                // the table for a later restore.
                val wikiList = Cache.masterPostList[id] ?: continue
                fill(wikiList.posts, restoreList(context, "Post:$id", Post::class.java))
            }
        }

        fun storeLearnSectionModel(list: List<*>, context: Context) = storeList(context, "LearnSection", list)

        fun restoreLearnSectionModel(context: Context) =
            fill(Cache.myLearningList, restoreList(context, "LearnSection", LearnSectionModel::class.java))

        /**
         * The map is wrapped in a one-element list so it is stored as a single row;
         * restoreCourseCategoryModel reads element 0.
         */
        fun storeCourseCategoryModel(map: Map<*, *>, context: Context) = storeList(context, "CourseCategory", listOf(map))

        fun restoreCourseCategoryModel(context: Context) {
            // The TypeToken keeps the generic type, so Gson builds CourseCategoryModel lists
            // instead of plain maps.
            val type = object : TypeToken<HashMap<String, ArrayList<CourseCategoryModel>>>() {}.type
            val stored = restoreList<HashMap<String, ArrayList<CourseCategoryModel>>>(context, "CourseCategory", type)
            // Only an empty map is filled, in the same way that fill treats lists.
            if (stored.isNotEmpty() && Cache.courseCategoriesHashMap.isEmpty())
                Cache.courseCategoriesHashMap.putAll(stored[0])
        }

        fun storeUserModel(users: Collection<*>?, context: Context) = storeModels(context, USER, users)

        fun reStoreUserModel(context: Context) {
            // A null id selects every stored user; the query has no ORDER BY, so the order of the
            // users is not fixed.
            val users = restoreModels<EngageUser>(context, USER, null)
            // Guarded by everyone alone: when it is empty, each user goes into everyone and also
            // into the master map through addColleaguetoMaster.
            if (MAColleaguesCache.everyone.isEmpty()) {
                MAColleaguesCache.everyone.addAll(users)
                for (user in users)
                    MAColleaguesCache.addColleaguetoMaster(user)
            }
        }

        fun getUserModel(context: Context, id: String?): EngageUser? {
            // A null id returns null without a query; the (type, modelId) key allows at most one
            // match, so firstOrNull is that row or null.
            return restoreModels<EngageUser>(context, USER, id ?: return null).firstOrNull()
        }

        fun storeConversationModel(conversations: Collection<*>?, context: Context) =
            storeModels(context, CONVERSATION, conversations)

        fun reStoreConversationModel(context: Context) {
            // There is no emptiness check here: every stored conversation is handed to
            // MAConversationCache.addConversation.
            for (conversation in restoreModels<MConversation>(context, CONVERSATION, null))
                MAConversationCache.getInstance().addConversation(conversation, context, false)
        }

        fun getConversationModel(context: Context, id: String?): MConversation? {
            return restoreModels<MConversation>(context, CONVERSATION, id ?: return null).firstOrNull()
        }

        fun storeRecordings(list: List<RecordingMediaItem>, context: Context) {
            val dao = getInstance(context).recordingDao()
            // Delete and insert run in one transaction, so a failing insert leaves the previous
            // recordings in place.
            getInstance(context).runInTransaction {
                dao.deleteAll()
                dao.insertAll(ArrayList(list))
            }
        }

        fun restoreRecordings(context: Context) =
            fill(Cache.mainMyRecordingsItems, getInstance(context).recordingDao().getAll())

        fun restoreLibraryModel(context: Context) =
            fill(Cache.libraryModelList, getInstance(context).libraryDao().getAll())

        /**
         * Room's own writable connection, used for the raw SQL on RecentModel and StoredModel,
         * which have no DAO.
         */
        private fun db(context: Context): SupportSQLiteDatabase = getInstance(context).openHelper.writableDatabase

        /** Replaces the stored entries of the type with the list. */
        private fun storeList(context: Context, type: String, list: Collection<*>?) = transaction(context) { db ->
            db.delete(RECENT, "type = ?", arrayOf(type))
            // Null elements are dropped and each other element becomes one row of JSON, with the
            // growing id recording the list order. Example: three feeds stored under
            // "Feed:POST_ALL_FEED" replace every old row of that key and get three rising ids.
            list?.filterNotNull()?.forEach {
                db.insert(RECENT, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("type", type)
                    put("json", DBManager.gson.toJson(it))
                })
            }
        }

        private fun <T> restoreList(context: Context, type: String, itemType: Type): ArrayList<T> {
            val list = ArrayList<T>()
            // ORDER BY id returns the entries in the order storeList inserted them; use closes the
            // cursor even if parsing throws.
            db(context).query("SELECT json FROM $RECENT WHERE type = ? ORDER BY id", arrayOf(type)).use {
                while (it.moveToNext())
                    list.add(DBManager.gson.fromJson(it.getString(0), itemType))
            }
            return list
        }

        /** Deletes the entries of every type starting with the prefix. */
        private fun deleteGroup(context: Context, prefix: String) {
            // GLOB is case-sensitive and * matches any tail: "Feed:*" removes "Feed:POST_ALL_FEED"
            // but not "Post:DRAFT_POST".
            db(context).delete(RECENT, "type GLOB ?", arrayOf("$prefix*"))
        }

        /** Replaces the stored models of the type with the given ones (those with an id). */
        private fun storeModels(context: Context, type: String, models: Collection<*>?) = transaction(context) { db ->
            db.delete(STORED, "type = ?", arrayOf(type))
            // Elements that are not MModel, or that have a null id, are skipped because modelId
            // cannot be null; of two models with the same id, the later one is kept.
            models?.filterIsInstance<MModel>()?.filter { it.id != null }?.forEach {
                db.insert(STORED, SQLiteDatabase.CONFLICT_REPLACE, ContentValues().apply {
                    put("type", type)
                    put("modelId", it.id)
                    put("json", DBManager.gson.toJson(it))
                })
            }
        }

        /** The stored models of the type, or only the one with the id. */
        private inline fun <reified T : MModel> restoreModels(context: Context, type: String, id: String?): ArrayList<T> {
            val list = ArrayList<T>()
            // With an id, the lookup uses the full primary key; without one, it returns every
            // model of the type.
            val query = if (id == null) "SELECT json FROM $STORED WHERE type = ?" else "SELECT json FROM $STORED WHERE type = ? AND modelId = ?"
            db(context).query(query, if (id == null) arrayOf(type) else arrayOf(type, id)).use {
                while (it.moveToNext())
                    // reified T gives Gson the concrete class at run time.
                    list.add(DBManager.gson.fromJson(it.getString(0), T::class.java))
            }
            return list
        }

        private fun transaction(context: Context, block: (SupportSQLiteDatabase) -> Unit) {
            val db = db(context)
            db.beginTransaction()
            try {
                // If block throws, setTransactionSuccessful is skipped and endTransaction rolls
                // back, which keeps the old rows; the exception still reaches the caller.
                block(db)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        }

        /** Restores each list of the group (its entries stored under the prefix and the list's key). */
        private fun <T> fillGroup(context: Context, prefix: String, itemType: Type, vararg lists: Pair<String, MutableCollection<T>?>) =
            lists.forEach { (key, target) -> fill(target, restoreList(context, prefix + key, itemType)) }

        private fun <T> fill(target: MutableCollection<T>?, items: Collection<T>) {
            // A null target is ignored and a non-empty one is left as it is; restored items are
            // never merged into a partly filled list.
            if (target != null && target.isEmpty())
                target.addAll(items)
        }
    }
}
