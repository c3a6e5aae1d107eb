package com.ms.engage.ui.feed

import com.ms.engage.ui.CallBack

/** The search box of MultipleTeamList: narrows the teams shown to the typed text. */
fun initListViewListener(list: MultipleTeamList): CallBack = CallBack { query ->
    list.adapter?.filter?.filter(query)
}
