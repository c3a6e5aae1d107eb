package com.ms.engage.ui.hashtag

/**
 * The feed of one hashtag. HashTagsActivity does the work: it reads the "tagId" extra and shows a
 * single tag when the screen is this class.
 */
class SelectedHashTagActivity : HashTagsActivity()
