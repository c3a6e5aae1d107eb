package com.ms.engage.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.Filterable
import com.ms.engage.databinding.IconDialogBinding

/** Filters the icon grid of the icon dialog by the typed text. */
class IconSearchTextWatcher(@JvmField val binding: IconDialogBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        (binding.iconList.adapter as? Filterable)?.filter?.filter(s.toString())
    }
}
