/*
 * Clears Cache.selectedProjectCategoryID when the list is destroyed.
 */
package com.ms.engage.ui

import com.ms.engage.Cache.Cache

class ProjectFilterList : ProjectListViewKt() {
    override fun onMAMDestroy() {
        super.onMAMDestroy()
        Cache.selectedProjectCategoryID = ""
    }
}
