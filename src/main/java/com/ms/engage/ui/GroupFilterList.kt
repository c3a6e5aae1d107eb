/*
 * A group list screen that resets the shared selected group category when destroyed.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.Cache

class GroupFilterList : GroupListViewKt() {
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        Cache.selectedGroupCategoryID = ""
    }
}
