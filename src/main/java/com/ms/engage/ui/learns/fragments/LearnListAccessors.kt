package com.ms.engage.ui.learns.fragments

import com.ms.engage.model.CertificateModel
import com.ms.engage.ui.learns.QuestionReviewActivity
import com.ms.engage.ui.learns.RatingActivity
import com.ms.engage.ui.learns.adapters.CertificateAdapter
import com.ms.engage.ui.learns.adapters.CourseCatalogAdapter
import com.ms.engage.ui.learns.adapters.CourseColleaguesAdapter
import com.ms.engage.ui.learns.adapters.CourseQuestionsAdapter
import com.ms.engage.ui.learns.adapters.MyStaffLearningAdapter
import com.ms.engage.ui.learns.adapters.TranscriptsAdapter

/*
 * The setter-style calls the learning lists make on their adapters' and base fragments'
 * properties, and the learning fragments on their activities' (setFooter for isFooter,
 * getReviewStar for reviewStar, ...).
 */

fun CourseCatalogAdapter.setFooter(footer: Boolean) { isFooter = footer }
fun CourseCatalogAdapter.setFromCategory(fromCategory: Boolean) { this.fromCategory = fromCategory }
fun CourseCatalogAdapter.setShareFragment(shareFragment: Boolean) { isShareFragment = shareFragment }
fun CourseColleaguesAdapter.setFooter(footer: Boolean) { isFooter = footer }
fun CourseQuestionsAdapter.setFooter(footer: Boolean) { isFooter = footer }
fun CertificateAdapter.setFooter(footer: Boolean) { isFooter = footer }
fun CertificateAdapter.setDataList(list: ArrayList<CertificateModel>) { dataList = list }
fun MyStaffLearningAdapter.setFooter(footer: Boolean) { isFooter = footer }
fun TranscriptsAdapter.setFooter(footer: Boolean) { isFooter = footer }

var BaseSectionLearningFragment.requestSend: Boolean
    get() = isRequestSend
    set(value) { isRequestSend = value }

var BaseSectionLearningFragment.listDataAvailable: Boolean
    get() = isListDataAvailable
    set(value) { isListDataAvailable = value }

fun RatingActivity.getReviewStar(): Double? = reviewStar
fun RatingActivity.getReviewComment(): String? = reviewComment
fun RatingActivity.getReviewId(): String? = reviewId
fun RatingActivity.setRated(rated: Boolean) { isRated = rated }
fun QuestionReviewActivity.getHeaderBar() = headerBar
