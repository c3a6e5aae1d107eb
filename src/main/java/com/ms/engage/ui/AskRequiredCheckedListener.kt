/*
 * Forwards each checked change to BlogSettingFragment.onArchivePostToggled. target must be a
 * BlogSettingFragment, or the cast throws ClassCastException.
 */
package com.ms.engage.ui

import android.widget.CompoundButton

/**
 * Checked-change dispatcher for BlogSettingFragment's archive switch.
 */
class AskRequiredCheckedListener(private val target: Any, private val type: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        BlogSettingFragment.onArchivePostToggled(target as BlogSettingFragment, buttonView, isChecked)
    }
}
