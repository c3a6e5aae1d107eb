package com.ms.engage.ui.ideas.fragments

import com.ms.engage.Cache.Project
import com.ms.engage.ui.ideas.IdeaListView

/**
 * The idea list screen's team, in the call form the campaign list fragment uses: the team id
 * ("" outside a team) and the team itself.
 */
fun IdeaListView.getProjectId(): String = projectId

fun IdeaListView.getProject(): Project? = project
