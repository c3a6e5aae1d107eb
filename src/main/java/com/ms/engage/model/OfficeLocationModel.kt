package com.ms.engage.model

import com.ms.engage.Cache.Cache
import ms.imfusion.comm.MTransaction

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

    companion object {
        /** Whether the reply of this request type is office locations (459 a page, 461 a search, 460/501 one location's details, 471 a page of associated ones). */
        @JvmStatic
        fun isLocationsReply(type: Int) = type == 459 || type == 461 || type == 460 || type == 501 || type == 471

        /**
         * Takes an "office_locations" reply into Cache: a 459 page (the extra is its number; page 1
         * replaces the list) goes to officeLocationLists, or to filterOfficeLocationLists when the
         * request named a filter; a 461 search replaces searchOfficeLocationLists; a 471 page (its
         * "data" "locationList", numbered the same) goes to associateOfficeLocationLists. Every location
         * is kept in officeLocationMaster by id.
         */
        @JvmStatic
        fun readReply(transaction: MTransaction) {
            val response = transaction.mResponse.response
            // One location's details (460; 501 the same, shown in sections)
            if (transaction.requestType == 460 || transaction.requestType == 501) {
                (response["office_location"] as? HashMap<*, *>)?.let { read(it) }
                return
            }
            val page = ArrayList<OfficeLocationModel>()
            val records = if (transaction.requestType == 471) (response["data"] as? HashMap<*, *>)?.get("locationList") else response["office_locations"]
            (records as? ArrayList<*>)?.forEach { record ->
                if (record is HashMap<*, *>) page.add(read(record))
            }
            val url = (transaction as? Transaction)?.url ?: ""
            val list = when {
                transaction.requestType == 471 -> Cache.associateOfficeLocationLists
                transaction.requestType == 461 -> Cache.searchOfficeLocationLists
                Regex("[?&]filter=[^&]").containsMatchIn(url) -> Cache.filterOfficeLocationLists
                else -> Cache.officeLocationLists
            }
            if (transaction.requestType == 461 || transaction.extraInfo == 1) list.clear()
            list.removeAll { old -> page.any { it.id == old.id } }
            list.addAll(page)
        }

        /** One location record: id, name, location_group, holidays_available and its details, in order and in sections. */
        private fun read(record: HashMap<*, *>): OfficeLocationModel {
            val id = record["id"]?.toString() ?: ""
            val location = Cache.officeLocationMaster[id] ?: OfficeLocationModel(id)
            location.name = record["name"]?.toString() ?: ""
            location.locationGroup = record["location_group"]?.toString() ?: ""
            location.holidaysAvailable = record["holidays_available"]?.toString().toBoolean()
            location.detailsList.clear()
            location.detailsList.addAll(readDetails(record["details"]))
            // "sections": label and fields; a location without sections is one section of all its details
            location.detailsListWithSection.clear()
            val sections = record["sections"] as? ArrayList<*>
            sections?.filterIsInstance<HashMap<*, *>>()?.forEach { section ->
                location.detailsListWithSection.add(Section(section["label"]?.toString() ?: "", ArrayList(readDetails(section["fields"]))))
            }
            if (sections == null) location.detailsListWithSection.add(Section("", ArrayList(location.detailsList)))
            Cache.officeLocationMaster[id] = location
            return location
        }

        /** A list of detail records: key, label, type, value (a list when isArray) and visibility. */
        private fun readDetails(details: Any?): List<Detail> = (details as? ArrayList<*>).orEmpty().filterIsInstance<HashMap<*, *>>().map { detail ->
            Detail(
                detail["key"]?.toString() ?: "", detail["label"]?.toString() ?: "",
                detail["type"]?.toString() ?: "", detail["value"], detail["value"] is ArrayList<*>,
                detail["visibility"]?.toString() ?: "",
            )
        }
    }
}
