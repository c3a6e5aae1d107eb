package com.ms.engage.ui.docs

import android.widget.TextView

/* The property form of TextView.setEms that the documents screens use; setEms sets both minEms and maxEms. */

var TextView.ems: Int
    get() = minEms
    set(value) { setEms(value) }
