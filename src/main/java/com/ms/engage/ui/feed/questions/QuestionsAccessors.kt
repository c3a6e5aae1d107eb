package com.ms.engage.ui.feed.questions

/* The getter/setter calls QuestionsActivity makes on its list fragments' selected filter. */

fun QuestionsFeedListViewFragment.getSelectedFilterPosition(): Int = selectedFilterPosition

fun QuestionsFeedListViewFragment.setSelectedFilterPosition(position: Int) { selectedFilterPosition = position }
