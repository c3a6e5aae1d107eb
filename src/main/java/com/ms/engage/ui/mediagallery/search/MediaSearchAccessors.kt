package com.ms.engage.ui.mediagallery.search

import com.ms.engage.model.MediaGalleryItem

/* The accessor forms the media search screen uses on its adapter and on the dismiss listener. */

fun MediaSearchAdapter.setDataList(list: ArrayList<MediaGalleryItem>) { dataList = list }

fun MediaSearchAdapter.getDataList(): ArrayList<MediaGalleryItem> = dataList

fun MediaSearchAdapter.setCurrPosition(position: Int) { currPosition = position }

/** The shared dismiss listener, as the delete dialog names it. */
val DismissClickListener.listener: android.content.DialogInterface.OnClickListener get() = this
