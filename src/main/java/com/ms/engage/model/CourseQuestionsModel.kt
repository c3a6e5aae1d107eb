package com.ms.engage.model

/**
 * A question asked on a course, with its answers (an accepted answer first).
 */
class CourseQuestionsModel(
    var id: String = "",
    var msgComment: String = "",
    var quesAuthorID: String = "",
    var ansCount: Int = 0,
    var answers: ArrayList<AnswersModel> = ArrayList(),
)
