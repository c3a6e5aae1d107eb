package com.ms.engage.ui.learns

import com.ms.engage.ui.MAWebView

/**
 * Shows a course's presentation (the "url" extra) in the in-app page screen with the session
 * cookie, for LearnDetailsWebView, which closes when it returns.
 */
class NoteActivity : MAWebView()
