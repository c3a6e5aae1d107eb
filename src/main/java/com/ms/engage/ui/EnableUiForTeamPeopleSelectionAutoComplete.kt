package com.ms.engage.ui

/** The team/people selection field's watcher does what the CC field's does. */
typealias EnableUiForTeamPeopleSelectionAutoComplete = CcAutocompleteWatcher
