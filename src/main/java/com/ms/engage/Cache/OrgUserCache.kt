package com.ms.engage.Cache

/**
 * The org chart people fetched so far, keyed by user id ("0" is the root of the chart).
 */
object OrgUserCache {

    val master = HashMap<String, OrgUser>()

    fun clear() {
        master.clear()
    }
}
