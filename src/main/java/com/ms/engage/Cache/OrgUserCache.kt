package com.ms.engage.Cache

import com.ms.engage.Engage
import com.ms.engage.utils.Utility
import ms.imfusion.comm.MTransaction

/**
 * The org chart people fetched so far, keyed by user id ("0" is the root of the chart).
 */
object OrgUserCache {

    val master = HashMap<String, OrgUser>()

    fun clear() {
        master.clear()
    }

    /**
     * The replies of the org chart: 685 a user's place in it and 692 a sibling's (with the first
     * page of reportees), 690 a later page of reportees, 693 a later page of siblings, 686 the top.
     */
    @JvmStatic
    fun isOrgChartReply(requestType: Int): Boolean = requestType in intArrayOf(685, 686, 690, 692, 693)

    /**
     * Reads an org chart reply into master (queue thread). 685, 692 and 690: "user" with
     * "managers" (nearest first), "siblings" and a page of "reportees" (690 adds its page, and its
     * extraInfo becomes whether the page came back empty); 693: a page of "siblings" of the user of
     * extraInfo, which becomes whether it was the last; 686: the people at the "0" root as "users",
     * each with its "reportees".
     */
    @JvmStatic
    fun readReply(transaction: MTransaction) {
        val response = transaction.mResponse.response
        when (transaction.requestType) {
            685, 692, 690 -> {
                val record = response["user"] as? Map<*, *> ?: return
                val user = read(record)
                val reportees = people(response["reportees"])
                if (transaction.requestType == 690) {
                    reportees.forEach { if (!user.reportees.contains(it)) user.reportees.add(it) }
                    transaction.extraInfo = reportees.isEmpty()
                } else {
                    user.manager = people(response["managers"])
                    user.siblings = people(response["siblings"])
                    user.reportees = reportees
                }
            }
            693 -> {
                val user = master[transaction.extraInfo.toString()]
                val siblings = people(response["siblings"])
                user?.let { siblings.forEach { s -> if (!it.siblings.contains(s)) it.siblings.add(s) } }
                transaction.extraInfo = response["has_more"] != true
            }
            686 -> {
                val root = master.getOrPut("0") { OrgUser("0", "", "", "", "", "", false, false, false) }
                val top = people(response["users"])
                (response["users"] as? List<*>)?.forEachIndexed { i, record ->
                    if (record is Map<*, *>) top[i].reportees = people(record["reportees"])
                }
                root.reportees = top
                root.reporteesCount = top.size.toString()
            }
        }
    }

    private fun people(records: Any?): ArrayList<OrgUser> {
        val people = ArrayList<OrgUser>()
        (records as? List<*>)?.forEach { if (it is Map<*, *>) people.add(read(it)) }
        return people
    }

    /** A person of the chart (id, full_name, title, photo, email, reportees_count, is_followed), kept in master. */
    private fun read(record: Map<*, *>): OrgUser {
        val id = record["id"].toString()
        val user = master.getOrPut(id) { OrgUser(id, "", "", "", "0", "", true, false, false) }
        user.name = (record["full_name"] ?: record["name"] ?: user.name).toString()
        user.title = (record["title"] ?: user.title).toString()
        user.photo = (record["photo"] ?: record["image_url"] ?: "").toString()
        user.hasDefaultPic = Utility.isDefaultPhoto(user.photo)
        user.emailId = (record["email"] ?: user.emailId).toString()
        user.reporteesCount = (record["reportees_count"] ?: user.reporteesCount).toString()
        if (record["is_followed"] != null) user.isFollowing = record["is_followed"].toString().toBoolean()
        if (id == Engage.felixId) user.isFollowing = false
        return user
    }
}
