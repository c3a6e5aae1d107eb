package com.ms.engage.Cache

import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.ui.myrecordings.RecordingMediaItem

/**
 * What the user searched for and opened lately: search hints, people, teams, media and
 * recordings. BaseActivity stores them with MARecentDatabase and restores them at start.
 */
object RecentCache {

    @JvmField
    val recentlySearchHints = RecentList<String> { it }

    @JvmField
    val recentlyAccessedPeople = RecentList<EngageUser> { it.id }

    @JvmField
    val recentlyAccessedTeam = RecentList<Project> { it.id }

    @JvmField
    val recentlyAccessedMedia = RecentList<MediaGalleryItem> { it.id }

    @JvmField
    val recentlyAccessedRecordings = RecentList<RecordingMediaItem> { it.id }

    fun getRecentlySearchHints() = recentlySearchHints

    fun getRecentlyAccessedPeople() = recentlyAccessedPeople

    fun getRecentlyAccessedTeam() = recentlyAccessedTeam

    fun getRecentlyAccessedMedia() = recentlyAccessedMedia

    /**
     * A list of recent items: adding an item already in it (same key) moves it to the end, so
     * each item is listed once and the latest comes last.
     */
    class RecentList<E>(private val key: (E) -> Any?) : ArrayList<E>() {

        override fun add(element: E): Boolean {
            val elementKey = key(element)
            removeAll { key(it) == elementKey }
            return super.add(element)
        }
    }
}
