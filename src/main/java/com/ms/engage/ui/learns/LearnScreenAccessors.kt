package com.ms.engage.ui.learns

import com.ms.engage.ui.learns.fragments.BaseCourseCatalogFragment
import com.ms.engage.ui.learns.fragments.CompletedCourseFragment
import com.ms.engage.ui.learns.fragments.CurriculumContentFragment
import com.ms.engage.ui.learns.fragments.MyCertificatesFragment
import com.ms.engage.ui.learns.fragments.MyStaffLearningFragment
import com.ms.engage.ui.learns.fragments.MyTranscriptsFragment
import com.ms.engage.ui.learns.fragments.OngoingCourseFragment
import com.ms.engage.ui.learns.fragments.QuestionAnswerEditFragment
import com.ms.engage.ui.learns.fragments.QuestionAnswerFragment

/*
 * The setter-style calls the learning screens make on their fragments' properties when a reply
 * arrives (setGotZero for isGotZero, reqSend for isReqSend, ...).
 */

fun MyTranscriptsFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun MyStaffLearningFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun QuestionAnswerFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun OngoingCourseFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun CompletedCourseFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun BaseCourseCatalogFragment.setGotZero(gotZero: Boolean) { isGotZero = gotZero }
fun QuestionAnswerEditFragment.isDirty(): Boolean = isDirty

// JVM name differs from the setGotZero function above, which has the same JVM signature.
@set:JvmName("assignGotZero")
var BaseCourseCatalogFragment.gotZero: Boolean
    get() = isGotZero
    set(value) { isGotZero = value }

var MyCertificatesFragment.reqSend: Boolean
    get() = isReqSend
    set(value) { isReqSend = value }

var CurriculumContentFragment.requestSend: Boolean
    get() = isRequestSend()
    set(value) { setRequestSend(value) }
