package com.ms.engage.model

/**
 * A course category. The list screen also uses rows with id "-2" as section headers and "-1" for
 * uncategorised courses.
 */
class CourseCategoryModel(
    var id: String,
    var name: String,
    var img: String,
    var iconProperty: String,
    var courses: ArrayList<LearnModel>,
) {
    /** The category's courses, as the catalog list shows them. */
    val courseCatalogList: ArrayList<LearnModel> get() = courses
}
