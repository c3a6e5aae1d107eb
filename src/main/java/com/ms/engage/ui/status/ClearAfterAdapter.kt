/*
 * Backs a single-choice list of ClearAfter options. Each row is built from the
 * clear_after_item_layout and shows the option's name.
 */
package com.ms.engage.ui.status

import android.annotation.SuppressLint
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import com.ms.engage.R
import com.ms.engage.model.ClearAfter

class ClearAfterAdapter(
    private val context: Activity,
    private val clearAfterList: Array<ClearAfter>
) : ArrayAdapter<ClearAfter>(
    context,
    R.layout.single_choice_layout, clearAfterList
) {

    @SuppressLint("ViewHolder", "InflateParams")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new row is inflated on every call and convertView is ignored. The layout's root must
        // be a TextView, or the cast below throws.
        val rowView = LayoutInflater.from(context).inflate(R.layout.clear_after_item_layout, null, true)
        val text = clearAfterList[position].name
        val txtTitle = rowView as TextView
        txtTitle.text = text
        return rowView
    }
}
