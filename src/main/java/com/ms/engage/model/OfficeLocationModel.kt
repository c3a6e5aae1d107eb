package com.ms.engage.model

/**
 * An office location and its details. Details are shown in the order given, either as one list
 * or grouped in sections.
 */
class OfficeLocationModel(
    var id: String = "",
    var name: String = "",
    var locationGroup: String = "",
    var holidaysAvailable: Boolean = false,
    var isForceRefresh: Boolean = false,
    var detailsList: ArrayList<Detail> = ArrayList(),
    var detailsListWithSection: ArrayList<Section> = ArrayList(),
) {

    /**
     * One detail. type picks the rendering ("image", "UT" users and teams, "OLT" ...); value is a
     * String, or a list of maps when isArray is set.
     */
    class Detail(
        var key: String = "",
        var label: String = "",
        var type: String = "",
        var value: Any? = null,
        var isArray: Boolean = false,
        var visibilityInfo: String = "",
    )

    class Section(var label: String = "", var subFileds: ArrayList<Detail> = ArrayList())
}
