package com.ms.engage.ui

/* The setter-style calls the media gallery filter screens make on their adapters' and fragments' properties. */

fun MediaHashtagAdapter.setFooter(footer: Boolean) { isFooter = footer }

var MediaHashtagsFragment.gotZero: Boolean
    get() = isGotZero
    set(value) { isGotZero = value }
