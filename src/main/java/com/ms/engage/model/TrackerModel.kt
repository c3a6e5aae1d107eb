package com.ms.engage.model

import com.ms.engage.Cache.Cache
import com.ms.engage.Engage
import com.ms.engage.utils.StringUtils
import ms.imfusion.comm.MTransaction

/**
 * A tracker (or quiz or survey form) the user can submit to. lastSubmissionDate is an epoch
 * string, "0" when nothing was submitted.
 */
class TrackerModel(
    var id: String = "",
    var name: String = "",
    var colorCode: String = "",
    var iconUrl: String = "",
    var lastSubmissionDate: String = "0",
    var mLink: String = "",
    var isPinned: Boolean = false,
) {
    companion object {
        /** Whether the reply of this request type is a page of trackers (575 all, 576 pinned, 577 a team's) or of the user's submissions to one (648). */
        @JvmStatic
        fun isTrackersReply(type: Int) = type == 575 || type == 576 || type == 577 || type == 648

        /**
         * Takes a page of "trackers" into its Cache list (page 1, the extra, replaces it); the extra
         * becomes whether the list is complete (a page shorter than the limit asked), as the list
         * fragments read it. A page of "quizzes" or "surveys" (575 too) goes to Cache.allSurveyList,
         * each titled by its title.
         */
        @JvmStatic
        fun readReply(transaction: MTransaction) {
            if (transaction.requestType == 648) {
                // the user's submissions to a tracker (a first page, the extra, replaces them), each opened at its link
                if (transaction.extraInfo == true) Cache.allMySubmission.clear()
                (transaction.mResponse.response["my_submissions"] as? ArrayList<*>)?.filterIsInstance<HashMap<*, *>>()?.forEach { record ->
                    val link = record["link"]?.toString() ?: ""
                    Cache.allMySubmission.add(TrackerSubmission(if (link.startsWith("/")) "https://" + Engage.domain + "." + Engage.url + link else link,
                        StringUtils.millis(record, "created_at").toLong()))
                }
                return
            }
            val forms = transaction.mResponse.response["quizzes"] ?: transaction.mResponse.response["surveys"]
            val list = when {
                forms != null -> Cache.allSurveyList
                transaction.requestType == 576 -> Cache.pinnedTrackerList
                transaction.requestType == 577 -> Cache.projectTrackerList
                else -> Cache.allTrackerList
            }
            val page = ArrayList<TrackerModel>()
            ((forms ?: transaction.mResponse.response["trackers"]) as? ArrayList<*>)?.forEach { record ->
                if (record is HashMap<*, *>)
                    page.add(
                        TrackerModel(
                            record["id"]?.toString() ?: "", (record["name"] ?: record["title"])?.toString() ?: "",
                            record["color_code"]?.toString() ?: "", record["icon_url"]?.toString() ?: "",
                            StringUtils.millis(record, "last_submission_date"), (record["mobile_url"] ?: record["link"])?.toString() ?: "",
                            record["is_pinned"]?.toString() == "true",
                        )
                    )
            }
            if (transaction.extraInfo == 1) list.clear()
            list.removeAll { old -> page.any { it.id == old.id } }
            list.addAll(page)
            val url = (transaction as? Transaction)?.url ?: ""
            val limit = Regex("[?&]limit=(\\d+)").find(url)?.groupValues?.get(1)?.toInt() ?: 0
            transaction.extraInfo = page.size < limit
        }
    }
}
