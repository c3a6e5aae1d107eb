package com.ms.engage.model

/**
 * Learning summary of one member of the user's staff.
 */
class MyStaffLearningModel(
    var id: String = "",
    var name: String = "",
    var profileImg: String = "",
    var trainigTimeHr: String = "0",
    var trainigTimeMin: String = "0",
    var noLearnerActivity: Boolean = false,
    var assignedCourses: Int = 0,
    var completedCourses: Int = 0,
    var overdueCourses: Int = 0,
    var inprogressCourses: Int = 0,
    var certificatesEarned: Int = 0,
)
