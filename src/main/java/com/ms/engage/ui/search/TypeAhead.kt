/*
 * Holds one type-ahead search suggestion or section header row; isHeader defaults to false.
 */
package com.ms.engage.ui.search

data class TypeAhead(
        val id: String, val name: String, val mLink: String, val imgUrl: String, val icon: String,
        val color: String, val backgroundColor: String, val isHeader: Boolean = false, val moduleName: String
)
