/*
 * Applies admin-configured colors and caps rules from ConfigurationCache.colorConfigureMap to post
 * chips, quiz and survey labels, approval and decline controls and poll pie charts, and builds the
 * JSON color palette list. Most methods look up one map key and act only when its value is
 * non-null and non-empty. Otherwise they leave the view as it is, fall back to a bundled color, or
 * return an empty string or list. The cache must be filled before these calls, or every lookup
 * takes the fallback path. Stored values go through Color.parseColor, which throws
 * IllegalArgumentException for a string it cannot parse.
 */
package com.ms.engage.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R
import com.ms.engage.ui.FeedDetailsView
import com.ms.engage.widget.colorpicker.ColorUtils
import com.ms.engage.widget.piechart.PieDataSet
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

object ColorConfigureUtil {
    /**
     * Picks the pie slice colors for a poll. The dedicated yes/no/maybe colors apply only when
     * there are exactly three options named yes, no and maybe in that order, ignoring case. Any
     * other option set uses the numbered option colors.
     */
    fun setPollColors(dataSet: PieDataSet, context: Context, pollOptList: ArrayList<String>) {
        var colors : ArrayList<String> ?= null
        if (pollOptList.size == 3) {
            if (pollOptList[0].equals("yes", ignoreCase = true) && pollOptList[1].equals("no", ignoreCase = true) && pollOptList[2].equals("maybe", ignoreCase = true)) {
                colors = ArrayList()
                // For a yes/no/maybe poll without COLOR_POLL_YES, colors stays an empty list, so
                // the chart takes the FeedDetailsView.pieColors branch below rather than the
                // numbered option colors.
                if (ConfigurationCache.colorConfigureMap["COLOR_POLL_YES"] != null && ConfigurationCache.colorConfigureMap["COLOR_POLL_YES"]!!.isNotEmpty()) {
                    colors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_YES"]!!)
                    colors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_NO"]!!)
                    colors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_MAY_BE"]!!)
                }
            } else
                colors = getPollOptionColors()
        } else
            colors = getPollOptionColors()
        // An empty list means nothing was configured, so the bundled pieColors, resolved through
        // context, are used instead.
        if(colors!!.isNotEmpty())
            dataSet.setColors(colors)
        else
            dataSet.setColors(FeedDetailsView.pieColors,context)
    }


    /**
     * Chip background comes from Alert_Post, passed as the same parsed color for both
     * getLastBtnColorState arguments. If the key is unset, the chip's background, caps and text
     * stay untouched.
     */
    fun alertPostColor(alertTxt: Chip) {
        if (ConfigurationCache.colorConfigureMap["Alert_Post"] != null && ConfigurationCache.colorConfigureMap["Alert_Post"]!!.isNotEmpty()) {
            alertTxt.chipBackgroundColor = MAThemeUtil.getLastBtnColorState(Color.parseColor(ConfigurationCache.colorConfigureMap["Alert_Post"]!!), Color.parseColor(ConfigurationCache.colorConfigureMap["Alert_Post"]!!))
            // The caps flag is only applied when a color is configured, so the caps setting
            // depends on the color key being present.
            alertTxt.isAllCaps = ConfigurationCache.isAlertUpperLatter
            if (!ConfigurationCache.isAlertUpperLatter) {
                var text = alertTxt.text.toString()
                // Locale.ROOT keeps lowercasing independent of the device language. A Turkish
                // locale, for example, would otherwise turn "I" into a dotless i before
                // toCamelCase runs.
                text = text.lowercase(Locale.ROOT)
                alertTxt.text = Utility.toCamelCase(text)
            }
        }
    }

    /**
     * Same steps as alertPostColor for the Announcement_Post key, except that an unset key still
     * gives the chip a background, R.color.name_blue.
     */
    fun announcementPostColor(announcementTxt: Chip) {
        if (ConfigurationCache.colorConfigureMap["Announcement_Post"] != null && ConfigurationCache.colorConfigureMap["Announcement_Post"]!!.isNotEmpty()) {
            announcementTxt.chipBackgroundColor = MAThemeUtil.getLastBtnColorState(Color.parseColor(ConfigurationCache.colorConfigureMap["Announcement_Post"]!!), Color.parseColor(ConfigurationCache.colorConfigureMap["Announcement_Post"]!!))
            announcementTxt.isAllCaps = ConfigurationCache.isAnnouncementUpperLatter
            if (!ConfigurationCache.isAnnouncementUpperLatter) {
                var text = announcementTxt.text.toString()
                text = text.lowercase(Locale.ROOT)
                announcementTxt.text = Utility.toCamelCase(text)
            }
        } else
            announcementTxt.chipBackgroundColor = MAThemeUtil.getLastBtnColorState(ContextCompat.getColor(announcementTxt.context, R.color.name_blue), ContextCompat.getColor(announcementTxt.context, R.color.name_blue))
    }

    /**
     * Unlike the chip methods, this sets a plain background color on the TextView. When
     * Anonymous_Quiz_Survey is unset the view is left unchanged.
     */
    fun anonymousSurveyQuizColor(textView: TextView) {
        if (ConfigurationCache.colorConfigureMap["Anonymous_Quiz_Survey"] != null && ConfigurationCache.colorConfigureMap["Anonymous_Quiz_Survey"]!!.isNotEmpty()) {
            textView.setBackgroundColor(Color.parseColor(ConfigurationCache.colorConfigureMap["Anonymous_Quiz_Survey"]!!))
            textView.isAllCaps = ConfigurationCache.isAnonymousUpperLatter
            if (!ConfigurationCache.isAnonymousUpperLatter) {
                var text = textView.text.toString()
                text = text.lowercase(Locale.ROOT)
                textView.text = Utility.toCamelCase(text)
            }
        }
    }

    /**
     * Returns the raw configured string, unparsed, or "" when Success_Approve_Color is unset.
     * Callers must check for the empty result before parsing it.
     */
    fun getApprovalBtnColor(): String {
        if (ConfigurationCache.colorConfigureMap["Success_Approve_Color"] != null && ConfigurationCache.colorConfigureMap["Success_Approve_Color"]!!.isNotEmpty()) {
            return ConfigurationCache.colorConfigureMap["Success_Approve_Color"]!!
        }
        return ""
    }

    fun getDeclineBtnColor(): String {
        if (ConfigurationCache.colorConfigureMap["Error_Decline_Color"] != null && ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!.isNotEmpty()) {
            return ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!
        }
        return ""
    }

    /**
     * Returns a JSON array string of objects with a blank "name" and a "code" color string.
     */
    fun getPalettesColor(context: Context):String{
        // The server-supplied palette is used only when both conditions hold. Otherwise the colors
        // come from the bundled default_color_choice_values array.
        if(Utility.isServerVersion15_7(context) && ConfigurationCache.colorPalette.isNotEmpty()){
            val color = JSONArray()
            // Entries from ConfigurationCache.colorPalette are copied as given, with no format
            // check.
            for(s in ConfigurationCache.colorPalette){
                val colorJSON = JSONObject()
                colorJSON.put("name","")
                colorJSON.put("code",s)
                color.put(colorJSON)
            }
            Log.d("KU", "getPalettesColor: $color")
            return color.toString()
        }else{
            val color = JSONArray()
            val array = ColorUtils.extractColorArray(R.array.default_color_choice_values,context)
            for(s in array){
                val colorJSON = JSONObject()
                colorJSON.put("name","")
                // Masking with 0xFFFFFF drops the alpha byte, so the code is always six hex
                // digits. For example, ARGB 0xFF3366CC becomes 0x3366CC and is written as
                // "#3366CC".
                colorJSON.put("code",String.format("#%06X", 0xFFFFFF and s))
                color.put(colorJSON)
            }
            Log.d("KU", "getPalettesColor: $color")
            return color.toString()
        }
    }

    /**
     * Same contract as getApprovalBtnColor for the Pending_Color key.
     */
    fun getPendingBtnColor(): String {
        if (ConfigurationCache.colorConfigureMap["Pending_Color"] != null && ConfigurationCache.colorConfigureMap["Pending_Color"]!!.isNotEmpty()) {
            return ConfigurationCache.colorConfigureMap["Pending_Color"]!!
        }
        return ""
    }

    /**
     * Returns all ten numbered option colors, in order, or an empty list when isPollColor is
     * false. Only option 1 is checked before options 2 to 10 are read.
     */
    fun getPollOptionColors(): ArrayList<String> {
        val pollOptionColors = ArrayList<String>()
        if (isPollColor()) {
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_1"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_2"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_3"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_4"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_5"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_6"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_7"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_8"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_9"]!!)
            pollOptionColors.add(ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_10"]!!)
        }
        return pollOptionColors
    }

    /**
     * True only when COLOR_POLL_OPTION_1 is present and non-empty, and this alone gates the
     * numbered poll colors.
     */
    fun isPollColor(): Boolean {
        return ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_1"] != null && ConfigurationCache.colorConfigureMap["COLOR_POLL_OPTION_1"]!!.isNotEmpty()
    }

    /**
     * Same steps as anonymousSurveyQuizColor, driven by Mandatory_Quiz_Survey and
     * isMandatoryUpperLatter.
     */
    fun mandatorySurveyQuizColor(textView: TextView) {
        if (ConfigurationCache.colorConfigureMap["Mandatory_Quiz_Survey"] != null && ConfigurationCache.colorConfigureMap["Mandatory_Quiz_Survey"]!!.isNotEmpty()) {
            textView.setBackgroundColor(Color.parseColor(ConfigurationCache.colorConfigureMap["Mandatory_Quiz_Survey"]!!))
            textView.isAllCaps = ConfigurationCache.isMandatoryUpperLatter
            if (!ConfigurationCache.isMandatoryUpperLatter) {
                var text = textView.text.toString()
                text = text.lowercase(Locale.ROOT)
                textView.text = Utility.toCamelCase(text)
            }
        }
    }

    /**
     * Same steps as alertPostColor, driven by Must_Read_Post and isMustReadUpperLatter, with no
     * fallback when the key is unset.
     */
    fun mustReadPostColor(mustReadTxt: Chip) {
        if (ConfigurationCache.colorConfigureMap["Must_Read_Post"] != null && ConfigurationCache.colorConfigureMap["Must_Read_Post"]!!.isNotEmpty()) {
            mustReadTxt.chipBackgroundColor = MAThemeUtil.getLastBtnColorState(Color.parseColor(ConfigurationCache.colorConfigureMap["Must_Read_Post"]!!), Color.parseColor(ConfigurationCache.colorConfigureMap["Must_Read_Post"]!!))
            mustReadTxt.isAllCaps = ConfigurationCache.isMustReadUpperLatter
            if (!ConfigurationCache.isMustReadUpperLatter) {
                var text = mustReadTxt.text.toString()
                text = text.lowercase(Locale.ROOT)
                mustReadTxt.text = Utility.toCamelCase(text)
            }
        }
    }

    /**
     * Tints the card with Success_Approve_Color. When the key is unset, the card keeps its
     * existing background.
     */
    fun setApprovalBtnColor(approvalCardBtn: CardView) {
        if (ConfigurationCache.colorConfigureMap["Success_Approve_Color"] != null && ConfigurationCache.colorConfigureMap["Success_Approve_Color"]!!.isNotEmpty()) {
            approvalCardBtn.setCardBackgroundColor(Color.parseColor(ConfigurationCache.colorConfigureMap["Success_Approve_Color"]!!))
        }
    }

    fun setDeclineLayoutColor(layout: LinearLayout) {
        if (ConfigurationCache.colorConfigureMap["Error_Decline_Color"] != null && ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!.isNotEmpty()) {
            // The layout's background must already be a GradientDrawable, or the cast throws
            // ClassCastException. Only the stroke, 2.px wide, is recolored, and the fill is kept.
            val shape: GradientDrawable = layout.background as GradientDrawable
            shape.setStroke(2.px, Color.parseColor(ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!))
        }
    }

    /**
     * Recolors the text with Error_Decline_Color, the same key used for the decline layout stroke
     * and getDeclineBtnColor.
     */
    fun setDeclineTextColor(textView: TextView) {
        if (ConfigurationCache.colorConfigureMap["Error_Decline_Color"] != null && ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!.isNotEmpty()) {
            textView.setTextColor(Color.parseColor(ConfigurationCache.colorConfigureMap["Error_Decline_Color"]!!))
        }


    }
}
