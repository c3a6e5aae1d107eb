/*
 * Shows one chip per entry of the R.array.country_code string array and lets the user toggle each
 * entry in and out of the shared Cache.selectedSkillLearnList. A chip tap updates the list at
 * once, restyles the chip and marks the screen dirty. Leaving by the back key or the toolbar home
 * button sends RESULT_OK only if some chip was tapped.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem

import com.google.android.material.chip.Chip
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.SelectLearnSkillBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

class SelectLearnSkillActivity : EngageBaseActivity() {

    private var _binding: SelectLearnSkillBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout.
     */
    val binding: SelectLearnSkillBinding get() = _binding!!

    /**
     * Set by any chip tap, including a second tap that undoes the first.
     */
    var isDirty  = false
    lateinit var instance: WeakReference<SelectLearnSkillActivity>

    var headerBar: MAToolBar? = null

    private fun handleBack() {
        // The result is set before finish() so the caller receives it. If nothing was tapped, no
        // result is set here.
        if (isDirty) {
            setResult(Activity.RESULT_OK)
        }
        isActivityPerformed = true
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
        }
        // The back key still reaches super after handleBack has already called finish().
        return super.onKeyDown(keyCode, event)
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)

        _binding = SelectLearnSkillBinding.inflate(layoutInflater)
        setContentView(binding.root)

        headerBar = MAToolBar(instance.get(), binding.toolBar)
        headerBar!!.setActivityName(getString(R.string.str_skills), instance.get(), true)
        this.init()
    }

    @SuppressLint("InflateParams")
    private fun init() {
        for (skill in resources.getStringArray(R.array.country_code)) {
            val chip = LayoutInflater.from(instance.get()).inflate(R.layout.skill_chip, null, false) as Chip
            chip.text = skill
            chip.setOnClickListener {
                toggleSkill(skill, chip)
                isDirty = true
            }
            binding.chipGroupParent.addView(chip)
            // A chip's starting style comes from whether the cached list already holds its text.
            if (Cache.selectedSkillLearnList.contains(skill)) selectChip(chip)
            else deselectChip(chip)
        }
    }

    private fun toggleSkill(skill: String, chip: Chip) {
        // Membership decides the direction. For example, tapping a selected skill removes it and
        // turns the chip white with a 1f black stroke.
        if (Cache.selectedSkillLearnList.contains(skill)) {
            Cache.selectedSkillLearnList.remove(skill)
            deselectChip(chip)
        } else {
            Cache.selectedSkillLearnList.add(skill)
            selectChip(chip)
        }
    }

    private fun selectChip(chip: Chip?) {
        chip!!.apply {
            setChipBackgroundColorResource(R.color.theme_color)
            chipStrokeWidth = 0f
            setTextColor(Color.WHITE)
        }
    }

    private fun deselectChip(chip: Chip?) {
        chip!!.apply {
            setChipBackgroundColorResource(R.color.white)
            setChipStrokeColorResource(R.color.black)
            chipStrokeWidth = 1f
            setTextColor(Color.BLACK)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home runs handleBack; every other item is reported as handled without reaching
            // super.
            android.R.id.home -> {
               handleBack()
                return super.onOptionsItemSelected(item)
            }
            else -> return true
        }
    }

}
