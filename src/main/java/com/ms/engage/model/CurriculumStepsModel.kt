package com.ms.engage.model

/**
 * A step of a curriculum course and the courses it holds.
 */
class CurriculumStepsModel(var stepName: String = "", var courses: ArrayList<LearnModel> = ArrayList())
