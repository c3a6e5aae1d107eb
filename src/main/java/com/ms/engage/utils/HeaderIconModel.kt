/*
 * Holds one header menu row: its label, icon, row type, click handler and extra text.
 */
package com.ms.engage.utils

import android.view.View

data class HeaderIconModel(
    val name: String,
    val icon: Int,
    val type: Int = HeaderIconUtility.Normal,
    val listener:View.OnClickListener?,
    var extra:String ="")
