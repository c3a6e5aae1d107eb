package com.ms.engage.ui.myrecordings

import com.ms.engage.databinding.LayoutMyRecordingsBinding

/*
 * The accessor forms the recordings list uses: the filter bar as layout2, and getter/setter
 * calls on the activity's, view model's and adapter's properties.
 */

val LayoutMyRecordingsBinding.layout2 get() = layout

fun MyRecordingsViewModel.getLimit(): Int = limit

fun MyRecordingsActivity.getFilterApplied(): String = filterApplied

fun MyRecordingsAdapter.setNoFooter(noFooter: Boolean) { this.noFooter = noFooter }
