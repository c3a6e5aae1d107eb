package com.ms.engage.model

/**
 * A detail field of a course. Top-level fields are headings holding subFields; a subfield shows
 * its HTML value, its array values (maps with "name" and "color") or its resources.
 */
class SubFieldsModel(
    var id: String = "",
    var name: String = "",
    var value: String = "",
    var isArray: Boolean = false,
    var values: ArrayList<HashMap<String, Any>> = ArrayList(),
    var resourcesList: ArrayList<MediaGalleryItem> = ArrayList(),
    var subFields: ArrayList<SubFieldsModel> = ArrayList(),
)
