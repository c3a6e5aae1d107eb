package com.ms.engage.utils

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.widget.CompoundButtonCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.ms.engage.R

/**
 * Applies the app's theme colour to views. The theme colour is R.color.theme_color and its darker
 * header shade R.color.theme_color_dark.
 */
object MAThemeUtil {
    // Views some callers take straight from findViewById (nullable in Kotlin) are nullable here.

    fun getThemeColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme_color)

    private fun getThemeDarkColor(context: Context): Int = ContextCompat.getColor(context, R.color.theme_color_dark)

    /** Text colour for labels drawn on a theme-coloured button. */
    fun getButtonTextColor(context: Context): Int = ContextCompat.getColor(context, R.color.header_bar_title_txt_color)

    fun getLinkTextColor(context: Context): Int = getThemeColor(context)

    /** color while enabled, disabledColor while disabled. */
    fun getLastBtnColorState(color: Int, disabledColor: Int): ColorStateList =
        ColorStateList(arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf()), intArrayOf(disabledColor, color))

    /** The theme colour while enabled, disabledColor while disabled; the theme colour takes the place of color. */
    fun setBtnColorStateList(context: Context, color: Int, disabledColor: Int): ColorStateList =
        getLastBtnColorState(getThemeColor(context), disabledColor)

    /** A horizontal progress drawable: theme-coloured progress over a transparent track. */
    fun getProgressDrawable(context: Context): Drawable {
        val progress = ClipDrawable(ColorDrawable(getThemeColor(context)), Gravity.START, ClipDrawable.HORIZONTAL)
        val drawable = LayerDrawable(arrayOf(ColorDrawable(Color.TRANSPARENT), progress))
        drawable.setId(0, android.R.id.background)
        drawable.setId(1, android.R.id.progress)
        return drawable
    }

    fun setTextViewThemeColor(textView: TextView?) {
        textView ?: return
        textView.setTextColor(getThemeColor(textView.context))
    }

    fun setTextViewColor(textView: TextView, color: Int) {
        textView.setTextColor(color)
    }

    /** Theme colour, the darker shade while pressed. */
    fun setThemColorTextSelector(textView: TextView) {
        textView.setTextColor(pressedStates(getThemeDarkColor(textView.context), getThemeColor(textView.context)))
    }

    fun setThemeToEventBtnFeed(textView: TextView, context: Context) {
        textView.setTextColor(getThemeColor(context))
    }

    fun setProgressBarColor(progressBar: ProgressBar) {
        val colors = ColorStateList.valueOf(getThemeColor(progressBar.context))
        progressBar.indeterminateTintList = colors
        progressBar.progressTintList = colors
    }

    fun setViewThemeDarkBackground(view: View) {
        view.setBackgroundColor(getThemeDarkColor(view.context))
    }

    fun setSearchBtnTheme(view: View?) {
        view ?: return
        tintBackground(view, ColorStateList.valueOf(getThemeColor(view.context)))
    }

    fun setViewBackgroundThemeColor(view: View) {
        setViewBackgroundColor(view, getThemeColor(view.context))
    }

    /** Tints the view's background, so a shaped background keeps its shape. */
    fun setViewBackgroundColor(view: View, color: Int) {
        tintBackground(view, ColorStateList.valueOf(color))
    }

    fun setButtonBackgroundColor(button: View, context: Context) {
        tintBackground(button, ColorStateList.valueOf(getThemeColor(context)))
    }

    fun setChatBtnThemeColor(context: Context, view: View) {
        tintBackground(view, ColorStateList.valueOf(getThemeColor(context)))
    }

    /** Theme colour, the darker shade while pressed. */
    fun setThemeSelectorBackground(view: View) {
        tintBackground(view, pressedStates(getThemeDarkColor(view.context), getThemeColor(view.context)))
    }

    /** Theme colour while enabled, grey while disabled. */
    fun setThemeColorStateSelector(view: View) {
        tintBackground(view, getLastBtnColorState(getThemeColor(view.context), ContextCompat.getColor(view.context, R.color.grey)))
    }

    /** The unread-count badge's background; the caller sets the count's text colour. */
    fun setUnreadCountColor(context: Context, view: View?) {
        view ?: return
        tintBackground(view, ColorStateList.valueOf(getThemeColor(context)))
    }

    fun setSwitchColor(switch: SwitchCompat?) {
        switch ?: return
        val context = switch.context
        val themeColor = getThemeColor(context)
        switch.thumbTintList = checkedStates(themeColor, ContextCompat.getColor(context, R.color.whiteDark))
        switch.trackTintList = checkedStates(ColorUtils.setAlphaComponent(themeColor, 0x80), ContextCompat.getColor(context, R.color.grey))
    }

    fun setRadioColor(radioButton: RadioButton?) {
        radioButton ?: return
        CompoundButtonCompat.setButtonTintList(radioButton, checkedStates(getThemeColor(radioButton.context), ContextCompat.getColor(radioButton.context, R.color.grey)))
    }

    fun setCheckBoxColor(checkBox: CheckBox) {
        CompoundButtonCompat.setButtonTintList(checkBox, checkedStates(getThemeColor(checkBox.context), ContextCompat.getColor(checkBox.context, R.color.grey)))
    }

    fun setTabLayoutColor(context: Context, tabLayout: TabLayout) {
        val themeColor = getThemeColor(context)
        tabLayout.setSelectedTabIndicatorColor(themeColor)
        tabLayout.setTabTextColors(ContextCompat.getColor(context, R.color.default_tab_text_color), themeColor)
    }

    /** The cursor colour can be set from Android 10 on; older versions keep the default cursor. */
    fun setEdittextCursorDrawable(editText: EditText) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            editText.textCursorDrawable?.mutate()?.setTint(getThemeColor(editText.context))
        }
    }

    fun setThemeColorToTextInputLayout(context: Context, textInputLayout: TextInputLayout) {
        val themeColor = getThemeColor(context)
        textInputLayout.boxStrokeColor = themeColor
        textInputLayout.hintTextColor = ColorStateList.valueOf(themeColor)
    }

    fun setDialogTitleColor(dialog: Dialog, title: String) {
        val coloredTitle = SpannableString(title)
        coloredTitle.setSpan(ForegroundColorSpan(getThemeColor(dialog.context)), 0, coloredTitle.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        dialog.setTitle(coloredTitle)
    }

    /** PIN keypad key: theme-coloured label, the darker shade while pressed. */
    fun setPinBtnColor(button: TextView) {
        setThemColorTextSelector(button)
    }

    /** PIN box: theme-coloured text and underline. */
    fun setPinBoxColor(editText: EditText) {
        editText.setTextColor(getThemeColor(editText.context))
        tintBackground(editText, ColorStateList.valueOf(getThemeColor(editText.context)))
    }

    /** Filled stars in the theme colour. */
    fun setRatingBarColor(ratingBar: RatingBar) {
        ratingBar.progressTintList = ColorStateList.valueOf(getThemeColor(ratingBar.context))
    }

    private fun tintBackground(view: View, colors: ColorStateList) {
        // A view without a background gets a plain one for the tint to colour.
        if (view.background == null) view.setBackgroundColor(Color.WHITE)
        ViewCompat.setBackgroundTintList(view, colors)
    }

    private fun pressedStates(pressedColor: Int, color: Int): ColorStateList =
        ColorStateList(arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()), intArrayOf(pressedColor, color))

    private fun checkedStates(checkedColor: Int, color: Int): ColorStateList =
        ColorStateList(arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()), intArrayOf(checkedColor, color))
}
