package com.ms.engage.model

/**
 * A category of a library and the items fetched for it.
 */
class LibraryCategoryModel(
    var id: String = "",
    var name: String = "",
    var description: String = "",
    var imageUrl: String? = "",
    var libraryItemsCount: Int = 0,
    var itemList: ArrayList<LibraryItemModel> = ArrayList(),
)
