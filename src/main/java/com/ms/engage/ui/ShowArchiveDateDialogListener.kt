package com.ms.engage.ui

import com.ms.engage.datetimepicker.SlideDateTimeListener
import java.util.Date

/** Listener of the archive date picker in the blog settings: the picked date becomes the post's archive date. */
class ShowArchiveDateDialogListener(private val fragment: BlogSettingFragment) : SlideDateTimeListener() {
    override fun onDateTimeSet(date: Date) {
        fragment.setArchiveDate(date)
    }
}
