/*
 * Routes a click to one of several screens' handlers by the integer id, casting target to the
 * class that id expects, so a mismatched pairing throws ClassCastException. Ids 0, 1, 2, 3, 4, 6,
 * 7 and 8 each have their own branch. Id 5 and any other value go to the UploadMediaAdapter
 * handler, and each branch returns right after its call.
 */
package com.ms.engage.ui

import android.view.View
import com.ms.engage.datetimepicker.SlideDateTimePicker
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Click listener shared by several screens; [id] selects which handler runs for [target].
 */
class ViewClickListener(
    @JvmField val target: Any,
    @JvmField val id: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (id) {
            0 -> {
                AwardCategoryListScreen.handleBackClick(target as AwardCategoryListScreen, v)
                return
            }
            1 -> {
                // Opens a date-only picker whose earliest choice is 86,400,000 ms after now. It
                // starts on the parent activity's archiveDateObj when one is set, otherwise on
                // that earliest time. Every getParentActivity call is dereferenced with !!, so the
                // fragment must be attached.
                val blogFragment = target as BlogSettingFragment
                val currentDate = Calendar.getInstance(TimeZone.getDefault())
                var time = Date(currentDate.timeInMillis).time
                val nextDayMinTime = time + (1000 * 60 * 60 * 24) // Add one day (24 hours * 60 minutes * 60 seconds * 1000 milliseconds)
                SlideDateTimePicker.Builder(blogFragment.getParentActivity()!!.supportFragmentManager)
                    .setListener(ShowArchiveDateDialogListener(blogFragment))
                    .setShowDateOnly(true)
                    .setMinDate(nextDayMinTime)
                    .setInitialDate(
                        if (blogFragment.getParentActivity()!!.archiveDateObj != null) blogFragment.getParentActivity()!!.archiveDateObj else Date(
                            nextDayMinTime
                        )
                    )
                    .setShowClear(false)
                    .setShowToast(false)
                    .build()
                    .show()
                return
            }
            2 -> {
                (target as ColleagueInfoRecyclerAdapterCard).showOrgChart()
                return
            }
            3 -> {
                CompanyInfoActivity.onSearchButtonClick(target as CompanyInfoActivity, v)
                return
            }
            4 -> {
                DocMetadataView.onDiscardButtonClick(target as DocMetadataView, v)
                return
            }
            6 -> {
                FeedDetailsView.onFeedDetailsClick(target as FeedDetailsView, v)
                return
            }
            7 -> {
                NewReaderPostDetailActivity.onViewClicked(target as NewReaderPostDetailActivity, v)
                return
            }
            8 -> {
                SlideMenuAdapter.onSlideMenuClick(target as SlideMenuAdapter, v)
                return
            }
            else -> {
                // This branch catches 5 and any unlisted id, so a target that is not an
                // UploadMediaAdapter fails here.
                UploadMediaAdapter.onItemClick(target as UploadMediaAdapter, v)
                return
            }
        }
    }
}
