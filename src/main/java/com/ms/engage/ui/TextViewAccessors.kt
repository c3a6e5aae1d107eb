package com.ms.engage.ui

import android.widget.TextView

/* The property form of TextView's linksClickable that the screens of this package use. */

var TextView.isLinksClickable: Boolean
    get() = linksClickable
    set(value) { linksClickable = value }
