/*
 * Turns a colleague's profile, held as a list of ProfileData sections, into a RecyclerView of
 * cards. Position 0 becomes a header card with the level bar, reward balances, action and social
 * buttons and a short list of fields; each later position becomes a card listing the fields of its
 * section. Both holder types walk the section's fields in ProfileData.other, pick a row binding
 * from each field's flags, type or key, and append it to a container that is cleared on every
 * bind. isSelf controls the edit buttons and whether empty cards collapse. Taps on managers,
 * linked users, actions and edit buttons all start activities through parentActivity.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Cache.KeyValue
import com.ms.engage.Cache.ProfileData
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.databinding.ColleagueInfoExpandableChildLayoutBinding
import com.ms.engage.databinding.ProfileAttachmentItemBinding
import com.ms.engage.databinding.ProfileCardItemBinding
import com.ms.engage.databinding.ProfileChildItemBinding
import com.ms.engage.databinding.ProfileChildItemHeaderBinding
import com.ms.engage.databinding.ProfileHeaderCardItemBinding
import com.ms.engage.databinding.ProfileSignatureItemBinding
import com.ms.engage.ui.orgchart.OrgChartActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.ProgressBarAnimation
import com.ms.engage.widget.customspan.RoundedCornersBackgroundSpan
import ms.imfusion.model.MConversation
import ms.imfusion.model.MModel

/**
 * parentActivity is the context for every inflation and activity start. onClickListener is
 * attached only to the header's social buttons.
 */
class ColleagueInfoRecyclerAdapterCard(
    var fullProfile: ArrayList<ProfileData>,
    var parentActivity: ColleagueProfileView,
    var colleague: EngageUser,
    var isSelf: Boolean,
    private val onClickListener: View.OnClickListener
) : RecyclerView.Adapter<ColleagueInfoRecyclerAdapterCard.OtherCardHolder>() {
    /**
     * Set once the header's level bar has been animated, so later rebinds of the header set the
     * progress directly instead of replaying the one-second animation. It is never reset, so the
     * animation runs at most once per adapter.
     */
    private var hasAnimatedProgress = false
    /**
     * True when the shown colleague's id matches the current user's id, compared without case. It
     * is computed once at construction, so reassigning colleague does not update it. It decides
     * whether private signature fields are displayed.
     */
    var isSelfProfileView = colleague.id.equals(Utility.getFelixID(parentActivity), ignoreCase = true)

    /**
     * Base holder for both card kinds. The passed view becomes the item root only when isHeader is
     * true; otherwise cardBinding.root is the root. HeaderCardHolder passes its own root with
     * isHeader true, and supplies a detached card binding only because this constructor requires
     * one.
     */
    open inner class OtherCardHolder(view: View, private val cardBinding: ProfileCardItemBinding, isHeader: Boolean) : RecyclerView.ViewHolder(if (isHeader) view else cardBinding.root) {

        // Rebuilds the section card: it sets the label, removes old rows and turns each field into
        // zero or more rows. The cases are checked in order: value lists (media, user typeahead,
        // plain lists), education/experience/address groups, the signature key, and then any field
        // with a non-empty value. A field that matches none of these cases adds nothing.
        @SuppressLint("InflateParams")
        open fun bind(profileData: ProfileData) {
            cardBinding.headerLabel.text = profileData.label
            // Holders are recycled, so rows from the section shown before must be cleared before
            // new ones are appended.
            cardBinding.childs.removeAllViews()
            // A section without fields skips both the edit button setup and the collapse check at
            // the end.
            if (profileData.other.isNotEmpty()) {
                setEditMode(cardBinding, profileData)
                for (child in profileData.other) {
                    if (child.isValueList) {
                        // A media list shows the field's attachments through
                        // Utility.setUsersAttachments. The row is added without checking whether
                        // any attachments exist.
                        if (child.type.equals("media", ignoreCase = true)) {
                            val attachmentBinding = ProfileAttachmentItemBinding.inflate(
                                LayoutInflater.from(parentActivity), null, false)
                            attachmentBinding.attachmentLabel.text = child.label
                            cardBinding.childs.addView(attachmentBinding.root)
                            Utility.setUsersAttachments(attachmentBinding.userAttchementList, child.attachments, parentActivity, child)
                            attachmentBinding.root.show()
                        } else if (child.type.equals("user_typeahead", ignoreCase = true)) {
                            // A user-typeahead list becomes comma-separated chips built by
                            // buildValueSpans without the label prefix, because the row's own
                            // label view shows the label. ClickableMovementMethod is needed
                            // because the chips are CustomSpan rather than ClickableSpan.
                            if (!child.valueList.isEmpty()) {
                                val childBinding = ProfileChildItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                childBinding.label.text = child.label
                                childBinding.summary.movementMethod = ClickableMovementMethod.instance
                                childBinding.summary.text = buildValueSpans(child).build()
                                cardBinding.childs.addView(childBinding.root)
                            }
                        } else {
                            // Social media handles are left out of section cards. The header shows
                            // social buttons built from colleague.socialMediaHandle instead.
                            if (!child.key.equals("social_media_handles", ignoreCase = true)) {
                                if (child.valueList.size > 0) {
                                    val childBinding = ProfileChildItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                    childBinding.label.text = child.label
                                    val stringArrayList = ArrayList<String>()
                                    for (socialEntity in child.valueList) {
                                        // Blank entries are dropped and the rest are joined with
                                        // commas and read as HTML. For example, entries "A", " "
                                        // and "B" give "A,B". If every entry is blank, no row is
                                        // added.
                                        if (socialEntity.value.trim { it <= ' ' }.isNotEmpty()) {
                                            stringArrayList.add(socialEntity.value)
                                        }
                                    }
                                    if (stringArrayList.isNotEmpty()) {
                                        childBinding.summary.text = KUtility.fromHtml(TextUtils.join(",", stringArrayList))
                                        cardBinding.childs.addView(childBinding.root)
                                    }
                                } else {
                                    continue
                                }
                            }
                        }
                    } else if (child.isEducation || child.isExperiance || child.isAddress) {
                        // Education, experience and address fields hold repeating groups in
                        // subFieldsList, and each group is a list of KeyValue read by position or
                        // in order.
                        if (child.isAddress) {
                            // Each address group fills a fixed layout by position: 0 is the
                            // address type, 1 and 2 are the first two lines, 3 to 5 are joined
                            // into the third line, 6 is the country and 7 is the primary flag. A
                            // group is shown only when position 1 has text.
                            for ((i, item) in child.subFieldsList.withIndex()) {
                                val subField = item as ArrayList<KeyValue>
                                val expandableBinding = ColleagueInfoExpandableChildLayoutBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                expandableBinding.parentLayout.visibility = View.GONE
                                expandableBinding.addressLayout.visibility = View.VISIBLE
                                if (subField.size >= 1 && subField[0].value.isNotEmpty()) {
                                    expandableBinding.addressType.text = subField[0].value
                                    expandableBinding.addressType.visibility = View.VISIBLE
                                }
                                if (subField.size >= 2 && subField[1].value.isNotEmpty()) {
                                    expandableBinding.addressLine1.text = subField[1].value
                                    expandableBinding.addressLine1.visibility = View.VISIBLE
                                    if (subField.size >= 3 && subField[2].value.isNotEmpty()) {
                                        expandableBinding.addressLine2.text = subField[2].value
                                        expandableBinding.addressLine2.visibility = View.VISIBLE
                                    } else {
                                        expandableBinding.addressLine2.visibility = View.GONE
                                    }
                                    if (subField.size >= 4 && subField[3].value.isNotEmpty()) {
                                        // Example of the third line: positions 3, 4 and 5 holding
                                        // "X", "Y" and "Z" give "X, " followed by the state name
                                        // for "Y", a space, and "Z". The state is resolved with
                                        // the country value at position 6, or with an empty string
                                        // when the group is shorter than seven entries.
                                        var addressLine3 = subField[3].value + ", "
                                        if (subField.size >= 5 && subField[4].value.isNotEmpty()) {
                                            addressLine3 += Utility.getStateName(subField[4].value, subField.getOrNull(6)?.value ?: "") + " "
                                        }
                                        if (subField.size >= 6 && subField[5].value.isNotEmpty()) {
                                            addressLine3 += subField[5].value
                                        }
                                        expandableBinding.addressLine3.text = addressLine3
                                        expandableBinding.addressLine3.visibility = View.VISIBLE
                                    }
                                    // The stored country value is turned into a display name by
                                    // Utility.getCountryName.
                                    if (subField.size >= 7 && subField[6].value.isNotEmpty()) {
                                        expandableBinding.addressCountry.text = Utility.getCountryName(subField[6].value)
                                        expandableBinding.addressCountry.visibility = View.VISIBLE
                                    }
                                    if (subField.size >= 8 && subField[7].value.isNotEmpty()) {
                                        // Only the exact value "1" marks the primary address. Any
                                        // other non-empty value clears and hides the badge.
                                        if (subField[7].value == "1") {
                                            expandableBinding.addressPrimary.text = parentActivity.getString(R.string.str_primary_address)
                                            expandableBinding.addressPrimary.visibility = View.VISIBLE
                                        } else {
                                            expandableBinding.addressPrimary.text = ""
                                            expandableBinding.addressPrimary.visibility = View.GONE
                                        }
                                    }
                                    // Only groups with a first line are appended to the card.
                                    cardBinding.childs.addView(expandableBinding.root)
                                } else {
                                    // A group without a first line has its views hidden and its
                                    // padding removed, but its binding is never added to the card,
                                    // so nothing shows for it.
                                    expandableBinding.addressType.visibility = View.GONE
                                    expandableBinding.addressLine1.visibility = View.GONE
                                    expandableBinding.root.setPadding(0, 0, 0, 0)
                                    expandableBinding.divider.visibility = View.GONE
                                }
                            }
                        } else {
                            // Education and experience groups add one row for each filled value. A
                            // divider goes between groups but not after the last one, so three
                            // groups give two dividers. A group with no filled values still gets
                            // its divider.
                            for ((i, item) in child.subFieldsList.withIndex()) {
                                val subField = item as ArrayList<KeyValue>
                                for (value in subField) {
                                    if (value.value != null && value.value.isNotEmpty()) {
                                        val childBinding = ProfileChildItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                        childBinding.label.text = value.label
                                        // Inside groups, a formatted date replaces the text of the
                                        // label view rather than filling the summary.
                                        if (value.type == "date") {
                                            // A date of "0" leaves the row showing only its label
                                            // text.
                                            if (value.value != "0") {
                                                // timestamps in seconds are turned into milliseconds
                                                if ((value.value.startsWith("-") && value.value.length <= 11) || value.value.length <= 10) {
                                                    // The stored value itself is changed, so later binds
                                                    // see the millisecond form. For example,
                                                    // "1700000000" (10 characters) becomes
                                                    // "1700000000000"; at 13 characters it is not padded
                                                    // again. A negative value gets one extra character
                                                    // of room for its sign.
                                                    value.value = value.value + "000"
                                                }
                                                // If formatting fails, for example on a non-numeric
                                                // value, the raw value is shown as HTML instead.
                                                try {
                                                    var newDate: String = TimeUtility.formatTimeOfByUserDateYear(value.value.toLong())
                                                    // When isShowYear is false, the date is formatted
                                                    // without the year.
                                                    if (!value.isShowYear) newDate = TimeUtility.formatTimeOfByUserDateWithoutYear(value.value.toLong())
                                                    childBinding.label.text = KUtility.fromHtml(newDate)
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    childBinding.label.text = KUtility.fromHtml(value.value)
                                                }
                                            }
                                        } else if (value.key == "kid") {
                                            // A "kid" value lists its non-blank sub-field values,
                                            // each followed by "<br>", and the joined HTML goes
                                            // into the label view.
                                            if (value.subFields.size > 0) {
                                                var strMessage = ""
                                                for (kid in value.subFields) {
                                                    if (kid.value.trim().isNotEmpty()) {
                                                        strMessage += kid.value + "<br>"
                                                    }
                                                }
                                                if (strMessage.isNotEmpty()) {
                                                    strMessage = strMessage.substring(0, strMessage.length - 1)
                                                    childBinding.label.text = KUtility.fromHtml(strMessage)
                                                }
                                            }
                                        } else childBinding.summary.text = KUtility.fromHtml(value.value)
                                        // Every non-empty value adds a row, even when a "0" date
                                        // or a "kid" value without filled sub-fields left the
                                        // row's texts at their defaults.
                                        cardBinding.childs.addView(childBinding.root)
                                    }
                                }
                                if (i < child.subFieldsList.size - 1) {
                                    cardBinding.childs.addView(LayoutInflater.from(parentActivity).inflate(R.layout.headerbar_divider, null))
                                }
                            }
                        }
                    } else if (child.key.equals("signature", ignoreCase = true)) {
                        // A signature row appears only when the field is private and the profile
                        // being viewed belongs to the current user. Type "name" shows the value as
                        // text in the font chosen from child.options. Any other type treats the
                        // value as an image URI and loads it with processSignatureImage.
                        if (child.isPrivate && isSelfProfileView) {
                            val signatureBinding = ProfileSignatureItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                            signatureBinding.singatureLabel.text = child.label
                            signatureBinding.singatureLabel.setTextColor(ContextCompat.getColor(parentActivity, R.color.ack_color))
                            if (child.type.equals("name")) {
                                signatureBinding.signatureText.text = Utility.encodeTags(child.value)
                                signatureBinding.signatureText.typeface = KUtility.getRequiredFont(child.options, parentActivity)
                                signatureBinding.signatureText.show()
                                signatureBinding.image.hide()
                            } else {
                                signatureBinding.signatureText.hide()
                                signatureBinding.image.show()
                                processSignatureImage(signatureBinding.image, child.value)
                            }
                            cardBinding.childs.addView(signatureBinding.root)
                            signatureBinding.root.show()
                        }
                    } else if (child.value != null && child.value.isNotEmpty()) {
                        // Any remaining field with a non-empty value becomes a label-and-summary
                        // row. The value is shown as a date, a "kid" group, a manager link, or
                        // plain linkified text.
                        val childBinding = ProfileChildItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                        childBinding.label.text = child.label
                        if (child.type == "date") {
                            if (child.value != "0") {
                                // Seconds are padded to milliseconds in the same way as for
                                // grouped dates, and the result is also written back into
                                // child.value.
                                if ((child.value.startsWith("-") && child.value.length <= 11) || child.value.length <= 10) {
                                    child.value = child.value + "000"
                                }
                                try {
                                    var newDate = TimeUtility.formatTimeOfByUserDateYear(child.value.toLong())
                                    if (!child.isShowYear) newDate = TimeUtility.formatTimeOfByUserDateWithoutYear(child.value.toLong())
                                    // Here the formatted date goes into the summary, and the label
                                    // view keeps the field label.
                                    childBinding.summary.text = newDate
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    childBinding.summary.text = child.value
                                }
                            }
                        } else if (child.key == "kid") {
                            // A top-level "kid" value pairs each filled sub-field's label in bold
                            // with its value on the next line. For example, label "L" and value
                            // "V" contribute "<b>L </b> <br> V<br>".
                            if (child.subFields.size > 0) {
                                var strMessage = ""
                                for (kid in child.subFields) {
                                    if (kid.value.trim { it <= ' ' }.isNotEmpty()) {
                                        strMessage += "<b>" + kid.label + " </b> <br> " + kid.value + "<br>"
                                    }
                                }
                                if (strMessage.isNotEmpty()) {
                                    strMessage = strMessage.substring(0, strMessage.length - 1)
                                    childBinding.summary.text = KUtility.fromHtml(strMessage)
                                }
                            }
                        } else if (child.key.equals("manager", ignoreCase = true) && child.man_id != null && child.man_id.isNotEmpty()) {
                            val spannableString = SpannableStringBuilder(child.value)
                            val clickableSpan = object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    val intent = Intent(parentActivity, ColleagueProfileView::class.java)
                                    intent.putExtra("felixId", child.man_id)
                                    intent.putExtra("FROM_LINK", true)
                                    parentActivity.isActivityPerformed = true
                                    parentActivity.startActivity(intent)
                                }
                            }
                            spannableString.setSpan(clickableSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            childBinding.summary.movementMethod = LinkMovementMethod.getInstance()
                            childBinding.summary.setLinksClickable(true)
                            childBinding.summary.setLinkTextColor(ContextCompat.getColor(parentActivity, R.color.home_text_color))
                            childBinding.summary.text = spannableString
                        } else {
                            // Link detection runs after the text is set, because Linkify works on
                            // the text already in the view.
                            childBinding.summary.movementMethod = LinkMovementMethod.getInstance()
                            childBinding.summary.text = child.value
                            childBinding.summary.setLinkTextColor(ContextCompat.getColor(parentActivity, R.color.home_text_color))
                            // Work landline, mobile and fax keys are linked only by the app's
                            // phone pattern, using the tel: scheme and the platform's phone match
                            // and transform filters. All other keys go through the general Linkify
                            // call.
                            if (child.key.equals("work_landline", ignoreCase = true) || child.key.equals("work_mobile", ignoreCase = true) || child.key.equals("work_fax", ignoreCase = true)) {
                                Linkify.addLinks(childBinding.summary, Utility.getPhoneNumberPattern(), "tel:",
                                    Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter)
                            } else {
                                Linkify.addLinks(childBinding.summary, 15)
                            }
                        }
                        cardBinding.childs.addView(childBinding.root)
                    }
                }
                // A card that ends with no rows collapses: mainLayout is hidden and the root gets
                // zero-by-zero layout params, so it takes no space in the list. When isSelf is
                // true, the empty card stays visible and its edit button remains reachable.
                if (cardBinding.childs.childCount == 0 && !isSelf) {
                    cardBinding.mainLayout.visibility = View.GONE
                    cardBinding.root.layoutParams = RecyclerView.LayoutParams(0, 0)
                } else {
                    // Full-width, wrap-content params are restored here because a recycled holder
                    // may have been collapsed for an earlier section.
                    cardBinding.mainLayout.visibility = View.VISIBLE
                    cardBinding.root.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
            }
        }
    }

    /**
     * Header card for position 0. It renders into its own ProfileHeaderCardItemBinding and never
     * calls the base bind, so the card binding inflated for the base constructor is never filled.
     */
    inner class HeaderCardHolder(val binding: ProfileHeaderCardItemBinding) : OtherCardHolder(binding.root, ProfileCardItemBinding.inflate(LayoutInflater.from(parentActivity)), true) {
        /**
         * Fills the header in a fixed order: the level label, reward balances, the level progress
         * section, the action buttons (IM, org chart, award, message), social buttons and the
         * more-options icon. It then fills a short list of profile fields in childs1.
         */
        @SuppressLint("InflateParams", "SetTextI18n")
        override fun bind(profileData: ProfileData) {
            var levelName: String
            // The level label text is written only when both the current level and the total
            // points are present; otherwise the previous text remains. For example, level "3"
            // gives the level string, " 3", " | ", and the formatted points. Whether the label is
            // visible is decided by the progress block below.
            if (!colleague.currentLevel.isNullOrEmpty() && !colleague.TotalPoints.isNullOrEmpty()) {
                levelName = parentActivity.getString(R.string.str_level) + " " + colleague.currentLevel
                val strActivityPoint = parentActivity.getString(R.string.str_gamification_point_fromated)
                val sActivityPoint = String.format(strActivityPoint, colleague.TotalPoints)
                levelName = "$levelName | $sActivityPoint"
                binding.levelLabel.text = levelName
            }
            // Reward balances are handled only when Utility.shouldShowRewardPoints allows them and
            // the host is SelfProfileView. Each balance appears only when its count is above zero,
            // and redeemNow is shown and hidden together with redeemPoints.
            if (Utility.shouldShowRewardPoints(parentActivity, null)) {
                if (parentActivity is SelfProfileView) {
                    if (colleague.rewardPointReceived > 0) {
                        binding.redeemPoints.visibility = View.VISIBLE
                        binding.redeemNow.visibility = View.VISIBLE
                        MAThemeUtil.setTextViewThemeColor(binding.redeemNow)
                        binding.redeemNow.setOnClickListener(ViewClickDispatcher3(this@ColleagueInfoRecyclerAdapterCard, 1))
                        binding.redeemPoints.text = KUtility.fromHtml(
                            String.format(
                                parentActivity.getString(R.string.str_redemption_pts_balance),
                                colleague.rewardPointReceived
                            )
                        )
                    } else {
                        binding.redeemPoints.visibility = View.GONE
                        binding.redeemNow.visibility = View.GONE
                    }
                    if (colleague.rewardPointAllocated > 0) {
                        binding.givingPoints.visibility = View.VISIBLE
                        binding.givingPoints.text = KUtility.fromHtml(
                            String.format(parentActivity.getString(R.string.str_giving_pts_balance), colleague.rewardPointAllocated)
                        )
                    } else {
                        binding.givingPoints.visibility = View.GONE
                    }
                }
            }
            // The progress section needs an app type other than 7, a non-guest session and a
            // userType other than "N". The progress layer of the bar is tinted with theme_color in
            // SRC_IN mode.
            if (EngageApp.getAppType() != 7 && !Engage.isGuestUser && colleague.userType != null && !colleague.userType.equals("N", ignoreCase = true)) {
                binding.progressbarLayout.visibility = View.VISIBLE
                val progressDrawable = binding.horizontalProgressbar.progressDrawable as LayerDrawable
                val d = progressDrawable.findDrawableByLayerId(android.R.id.progress) as ClipDrawable
                d.setColorFilter(ContextCompat.getColor(parentActivity, R.color.theme_color), PorterDuff.Mode.SRC_IN)
                binding.levelLabel.visibility = View.VISIBLE
                binding.progressDivider.visibility = View.VISIBLE
                binding.dividerSocial.visibility = View.VISIBLE
                // percentage starts at 100, so a last-level colleague without point data still
                // gets a full bar.
                var percentage = 100
                // Both point strings must be present and non-empty, and pointsToClearNextLevel
                // must not be "0"; this keeps the division below from dividing by zero.
                if (colleague.currentPoints != null && colleague.pointsToClearNextLevel != null
                    && !colleague.currentPoints.isEmpty() && !colleague.pointsToClearNextLevel.isEmpty() && colleague.pointsToClearNextLevel != "0") {
                    var currentPoints = Integer.parseInt(colleague.currentPoints)
                    val clearPoints = Integer.parseInt(colleague.pointsToClearNextLevel)
                    // Points are capped at the threshold, so the ratio never exceeds 100. For
                    // example, "250" of "1000" gives 250*100/1000 = 25, and "1200" of "1000" is
                    // capped to 1000 and gives 100. Integer division truncates, so 9 of 1000 gives
                    // 0.
                    if (currentPoints > clearPoints) currentPoints = clearPoints
                    val levelPercentage = currentPoints * 100 / clearPoints
                    // At the last level the score text is hidden and percentage stays at 100, so
                    // the bar is full.
                    if (colleague.isLastLevel) binding.totalScore.visibility = View.GONE else {
                        binding.totalScore.text = "$currentPoints/$clearPoints"
                        binding.totalScore.visibility = View.VISIBLE
                        percentage = levelPercentage
                    }
                    // Only values from 1 to 100 animate or set the bar; 0 or a negative result
                    // resets it to 0. The first such bind animates from 0 over 1000 ms, and later
                    // binds set the value immediately.
                    if (percentage in 1..100) {
                        if (!hasAnimatedProgress) {
                            val anim = ProgressBarAnimation(binding.horizontalProgressbar, 0f, percentage.toFloat())
                            anim.duration = 1000
                            binding.horizontalProgressbar.startAnimation(anim)
                            hasAnimatedProgress = true
                        } else {
                            binding.horizontalProgressbar.progress = percentage
                        }
                    } else binding.horizontalProgressbar.progress = 0
                    binding.progressbarLayout.visibility = View.VISIBLE
                    binding.levelLabel.visibility = View.VISIBLE
                    binding.progressDivider.visibility = View.VISIBLE
                    binding.dividerSocial.visibility = View.VISIBLE
                } else if (colleague.isLastLevel) {
                    // At the last level without usable point data, the bar shows the initial 100.
                    binding.horizontalProgressbar.progress = percentage
                    binding.progressbarLayout.visibility = View.VISIBLE
                    binding.levelLabel.visibility = View.VISIBLE
                    binding.progressDivider.visibility = View.VISIBLE
                    binding.dividerSocial.visibility = View.VISIBLE
                } else {
                    // Without usable point data and below the last level, the whole progress
                    // section is hidden, including the level label.
                    binding.progressbarLayout.visibility = View.GONE
                    binding.levelLabel.visibility = View.GONE
                    binding.progressDivider.visibility = View.GONE
                    binding.dividerSocial.visibility = View.GONE
                }
            } else {
                binding.progressbarLayout.visibility = View.GONE
                binding.levelLabel.visibility = View.GONE
                binding.progressDivider.visibility = View.GONE
                binding.dividerSocial.visibility = View.GONE
            }
            // The IM button appears when the app type is not 7 and AppManager.isMangoChat is set.
            // It starts sendIM.
            if (EngageApp.getAppType() != 7 && AppManager.isMangoChat) {
                binding.sendIm.visibility = View.VISIBLE
                MAThemeUtil.setTextViewThemeColor(binding.sendIm.findViewById<TextView>(R.id.send_im))
                MAThemeUtil.setTextViewThemeColor(binding.sendIm.findViewById<TextView>(R.id.send_im_icon))
                binding.sendIm.setOnClickListener { sendIM() }
            } else binding.sendIm.visibility = View.GONE
            // The org chart button needs Utility.isServerVersion15_5, the org chart setting and a
            // non-guest user. It opens OrgChartActivity through showOrgChart.
            if (Utility.isServerVersion15_5(parentActivity) && ConfigurationCache.isOrgChartEnable && !Engage.isGuestUser) {
                binding.orgChart.visibility = View.VISIBLE
                MAThemeUtil.setTextViewThemeColor(binding.orgChart.findViewById<TextView>(R.id.org_chart_text))
                MAThemeUtil.setTextViewThemeColor(binding.orgChart.findViewById<TextView>(R.id.org_chart_icon))
                binding.orgChart.setOnClickListener { showOrgChart() }
            } else binding.orgChart.visibility = View.GONE
            // An award can be sent only from someone else's profile (the host is not
            // SelfProfileView), by a non-guest, to a colleague whose userType is not "G", and only
            // when colleague awards are allowed.
            if (AppManager.isMangoAwards && parentActivity !is SelfProfileView && !Engage.isGuestUser && (colleague.userType == null || colleague.userType != "G") && ConfigurationCache.allowColleagueAwards) {
                binding.sendReward.visibility = View.VISIBLE
                MAThemeUtil.setTextViewThemeColor(binding.sendReward.findViewById<TextView>(R.id.send_award))
                MAThemeUtil.setTextViewThemeColor(binding.sendReward.findViewById<TextView>(R.id.send_award_icon))
                binding.sendReward.setOnClickListener(AwardClickDispatcher(this@ColleagueInfoRecyclerAdapterCard, 1))
            } else binding.sendReward.visibility = View.GONE
            // The message button follows AppManager.isMangoMessages alone.
            if (!AppManager.isMangoMessages) binding.sendDM.visibility = View.GONE else {
                binding.sendDM.visibility = View.VISIBLE
                MAThemeUtil.setTextViewThemeColor(binding.sendDM.findViewById<TextView>(R.id.send_msg))
                MAThemeUtil.setTextViewThemeColor(binding.sendDM.findViewById<TextView>(R.id.send_msg_icon))
                binding.sendDM.setOnClickListener(ScreenClickListener(this@ColleagueInfoRecyclerAdapterCard, 1))
            }
            // Social buttons and the social divider come from colleague.socialMediaHandle, not
            // from profileData.
            setSocialBtn(binding)
            MAThemeUtil.setTextViewThemeColor(binding.actionsIcon.findViewById<TextView>(R.id.more_options))
            MAThemeUtil.setTextViewThemeColor(binding.actionsIcon.findViewById<TextView>(R.id.more_action_icon))
            // The actions icon anchors the more-options popup at its inner more_action_icon view,
            // the same call that onHeaderCardClick makes.
            binding.actionsIcon.setOnClickListener {
                parentActivity.showMoreOptionPopup(true, binding.actionsIcon.findViewById<View>(R.id.more_action_icon))
            }
            // Field rows are rebuilt on every bind. childs1 and divider1 are shown first and
            // hidden again at the end if no row was added.
            binding.childs1.removeAllViews()
            if (profileData.other.isNotEmpty()) {
                binding.childs1.visibility = View.VISIBLE
                binding.divider1.visibility = View.VISIBLE
                // i counts filled plain fields so the first three can be skipped below. It keeps
                // rising as rows are added, but that no longer changes which later fields are
                // shown.
                var i = 0
                setEditModeHeader(binding, profileData)
                for (child in profileData.other) {
                    if (!child.isEducation && !child.isExperiance && !child.isAddress) {
                        // First and last name are never listed in the header.
                        if (child.key.equals("first_name", ignoreCase = true) || child.key.equals("last_name", ignoreCase = true)) {
                            continue
                        }
                        // the first three filled plain fields are only counted, not listed here
                        if (i < 3 && !child.type.equals("media", ignoreCase = true) && !child.key.equals("signature", ignoreCase = true)) {
                            // While i is below three, each plain field other than media or
                            // signature is skipped, value lists included. An empty field is
                            // skipped without being counted. For example, with A empty and B, C,
                            // D, E filled: A is skipped uncounted, B, C and D raise i to 3 and are
                            // skipped, and E is the first field shown.
                            if (child.value != null && child.value.isNotEmpty()) {
                                i++
                            }
                            continue
                        }
                    }
                    // After the skip, fields are routed by shape: single values (signature, dates,
                    // "kid", manager, plain text), then address groups, education/experience
                    // groups, non-media value lists and media.
                    if (!child.isValueList) {
                        if (!child.isEducation && !child.isExperiance && !child.isAddress) {
                            // Signature rows follow the section-card rules with a centred label.
                            // Processing of the field always ends here, whether or not a row was
                            // added.
                            if (child.key.equals("signature", ignoreCase = true) && child.value != null && !child.value.isEmpty()) {
                                if (child.isPrivate && isSelfProfileView) {
                                    val signatureBinding = ProfileSignatureItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                    signatureBinding.singatureLabel.text = child.label
                                    signatureBinding.singatureLabel
                                        .setTextColor(ContextCompat.getColor(parentActivity, R.color.ack_color))
                                    signatureBinding.singatureLabel.gravity = Gravity.CENTER_HORIZONTAL
                                    if (child.type.equals("name")) {
                                        signatureBinding.signatureText.text = Utility.encodeTags(child.value)
                                        signatureBinding.signatureText.typeface = KUtility.getRequiredFont(child.options, parentActivity)
                                        signatureBinding.signatureText.show()
                                    } else {
                                        signatureBinding.signatureText.hide()
                                        signatureBinding.image.show()
                                        processSignatureImage(signatureBinding.image, child.value)
                                    }
                                    binding.childs1.addView(signatureBinding.root)
                                    signatureBinding.root.show()
                                }
                                continue
                            }
                            // Each remaining single value becomes one "label: value" line, with
                            // the label coloured ack_color through an HTML font tag.
                            if (child.value != null && !child.value.isEmpty()) {
                                val childBinding = ProfileChildItemHeaderBinding.inflate(
                                    LayoutInflater.from(parentActivity), null, false)
                                // shouldAdd is cleared only for a plain value of "0". The other
                                // cases add the row even if its text stayed unset.
                                var shouldAdd = true
                                if (child.type == "date") {
                                    if (child.value != "0") {
                                        // Seconds are padded to milliseconds as in the section
                                        // cards, and the result is written back into child.value.
                                        if ((child.value.startsWith("-") && child.value.length <= 11) || child.value.length <= 10) {
                                            child.value = child.value + "000"
                                        }
                                        try {
                                            var newDate: String = TimeUtility.formatTimeOfByUserDateYear(child.value.toLong())
                                            if (!child.isShowYear) newDate = TimeUtility.formatTimeOfByUserDateWithoutYear(child.value.toLong())
                                            childBinding.label1.text = KUtility.fromHtml(
                                                "<font color='" + ContextCompat.getColor(parentActivity, R.color.ack_color)
                                                    + "'>" + child.label + "</font>: " + newDate
                                            )
                                        } catch (e: Exception) {
                                            // If formatting fails, the label is shown in bold
                                            // instead of coloured, followed by the raw value.
                                            e.printStackTrace()
                                            childBinding.label1.text = KUtility.fromHtml(
                                                "<b>" + child.label + "</b>: " + child.value
                                            )
                                        }
                                    }
                                } else if (child.key == "kid") {
                                    if (child.subFields.size > 0) {
                                        var strMessage = ""
                                        for (kid in child.subFields) {
                                            if (kid.value.trim { it <= ' ' }.isNotEmpty()) {
                                                strMessage += "<b>" + kid.label + " </b> <br> " + kid.value + "<br>"
                                            }
                                        }
                                        if (strMessage.isNotEmpty()) {
                                            strMessage = strMessage.substring(0, strMessage.length - 1)
                                            childBinding.label1.text = KUtility.fromHtml("<font color='" + ContextCompat
                                                .getColor(parentActivity, R.color.ack_color) + "'>" + child.label + "</font>: " + strMessage)
                                        }
                                    }
                                } else if (child.key.equals("manager", ignoreCase = true) && child.man_id != null && child.man_id.isNotEmpty()) {
                                    // For a manager, the whole "label: value" line is built, and
                                    // the link span starts after the label plus ": ", so only the
                                    // value part is clickable. For example, the label "Manager"
                                    // gives a span from offset 9 to the end. This relies on the
                                    // HTML label rendering to exactly the label text.
                                    val spannableString = SpannableStringBuilder(KUtility.fromHtml("<font color='" + ContextCompat
                                        .getColor(parentActivity, R.color.ack_color) + "'>" + child.label + "</font>: " + child.value))
                                    val clickableSpan = object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            val intent = Intent(parentActivity, ColleagueProfileView::class.java)
                                            intent.putExtra("felixId", child.man_id)
                                            intent.putExtra("FROM_LINK", true)
                                            parentActivity.isActivityPerformed = true
                                            parentActivity.startActivity(intent)
                                        }
                                    }
                                    childBinding.label1.movementMethod = LinkMovementMethod.getInstance()
                                    spannableString.setSpan(clickableSpan, (child.label + ": ").length, spannableString.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    childBinding.label1.setLinksClickable(true)
                                    childBinding.label1.setLinkTextColor(ContextCompat.getColor(parentActivity, R.color.home_text_color))
                                    childBinding.label1.text = spannableString
                                } else if (!child.value.equals("0")) {
                                    // Plain values other than "0" are linkified by
                                    // Utility.linkifyHtml. Work landline, mobile and fax keys are
                                    // also run through the phone pattern with the tel: scheme.
                                    childBinding.label1.movementMethod = LinkMovementMethod.getInstance()
                                    childBinding.label1.setLinksClickable(true)
                                    childBinding.label1.setLinkTextColor(ContextCompat.getColor(parentActivity, R.color.home_text_color))
                                    childBinding.label1.text = Utility.linkifyHtml(
                                        "<font color='" + ContextCompat.getColor(parentActivity, R.color.ack_color)
                                            + "'>" + child.label + "</font>: " + child.value, 15)
                                    if (child.key.equals("work_landline", ignoreCase = true) || child.key.equals("work_mobile", ignoreCase = true) || child.key.equals("work_fax", ignoreCase = true)) {
                                        Linkify.addLinks(childBinding.label1, Utility.getPhoneNumberPattern(), "tel:",
                                            Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter)
                                    }
                                } else {
                                    shouldAdd = false
                                }
                                if (shouldAdd) {
                                    binding.childs1.addView(childBinding.root)
                                    // Every added row also raises i.
                                    i++
                                }
                            }
                        } else if (child.isAddress) {
                            // Header address groups use the same positional layout as the section
                            // cards and are added only when position 1 has text.
                            for (item in child.subFieldsList) {
                                val subField = item as ArrayList<KeyValue>
                                val expandableBinding = ColleagueInfoExpandableChildLayoutBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                expandableBinding.parentLayout.visibility = View.GONE
                                expandableBinding.addressLayout.visibility = View.VISIBLE
                                if (subField.size >= 1 && subField[0].value.isNotEmpty()) {
                                    expandableBinding.addressType.text = subField[0].value
                                    expandableBinding.addressType.visibility = View.VISIBLE
                                }
                                if (subField.size >= 2 && subField[1].value.isNotEmpty()) {
                                    expandableBinding.addressLine1.text = subField[1].value
                                    expandableBinding.addressLine1.visibility = View.VISIBLE
                                    if (subField.size >= 3 && subField[2].value.isNotEmpty()) {
                                        expandableBinding.addressLine2.text = subField[2].value
                                        expandableBinding.addressLine2.visibility = View.VISIBLE
                                    } else {
                                        expandableBinding.addressLine2.visibility = View.GONE
                                    }
                                    if (subField.size >= 4 && subField[3].value.isNotEmpty()) {
                                        var addressLine3 = subField[3].value + ", "
                                        if (subField.size >= 5 && subField[4].value.isNotEmpty()) {
                                            addressLine3 += Utility.getStateName(subField[4].value, subField.getOrNull(6)?.value ?: "") + " "
                                        }
                                        if (subField.size >= 6 && subField[5].value.isNotEmpty()) {
                                            addressLine3 += subField[5].value
                                        }
                                        expandableBinding.addressLine3.text = addressLine3
                                        expandableBinding.addressLine3.visibility = View.VISIBLE
                                    }
                                    if (subField.size >= 7 && subField[6].value.isNotEmpty()) {
                                        expandableBinding.addressCountry.text = Utility.getCountryName(subField[6].value)
                                        expandableBinding.addressCountry.visibility = View.VISIBLE
                                    }
                                    if (subField.size >= 8 && subField[7].value.isNotEmpty()) {
                                        if (subField[7].value == "1") {
                                            expandableBinding.addressPrimary.text = parentActivity.getString(R.string.str_primary_address)
                                            expandableBinding.addressPrimary.visibility = View.VISIBLE
                                        } else {
                                            expandableBinding.addressPrimary.text = ""
                                            expandableBinding.addressPrimary.visibility = View.GONE
                                        }
                                    }
                                    binding.childs1.addView(expandableBinding.root)
                                } else {
                                    expandableBinding.addressLine1.visibility = View.GONE
                                    expandableBinding.addressLine1.visibility = View.GONE
                                    expandableBinding.root.setPadding(0, 0, 0, 0)
                                    expandableBinding.divider.visibility = View.GONE
                                }
                            }
                        } else {
                            // In the header, education and experience groups list each filled
                            // value as "label: value", with no dividers between groups.
                            for (item in child.subFieldsList) {
                                val subField = item as ArrayList<KeyValue>
                                for (value in subField) {
                                    if (value.value != null && value.value.isNotEmpty()) {
                                        val childBinding = ProfileChildItemHeaderBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                        childBinding.label1.text = KUtility.fromHtml("<font color='" + ContextCompat
                                            .getColor(parentActivity, R.color.ack_color) + "'>" + value.label + "</font>: " + value.value)
                                        binding.childs1.addView(childBinding.root)
                                    }
                                }
                            }
                        }
                    } else if (!child.type.equals("media", ignoreCase = true)) {
                        // Header rows have no separate label view, so typeahead chips here start
                        // with the bold label.
                        if (child.type.equals("user_typeahead", ignoreCase = true)) {
                            if (!child.valueList.isEmpty()) {
                                val childBinding = ProfileChildItemHeaderBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                                childBinding.label1.movementMethod = ClickableMovementMethod.instance
                                childBinding.label1.text = buildValueSpans(child, true).build()
                                binding.childs1.addView(childBinding.root)
                            }
                        } else if (!child.key.equals("social_media_handles", ignoreCase = true)) {
                            // Other lists, except social media handles, join their non-blank
                            // entries with commas after a bold label. The row is appended whether
                            // or not any entry survived.
                            val childBinding = ProfileChildItemHeaderBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                            if (child.valueList.size > 0) {
                                val stringArrayList = ArrayList<String>()
                                for (socialEntity in child.valueList) {
                                    if (socialEntity.value.trim { it <= ' ' }.isNotEmpty()) {
                                        stringArrayList.add(socialEntity.value)
                                    }
                                }
                                if (stringArrayList.isNotEmpty()) {
                                    childBinding.label1.text = KUtility.fromHtml("<b>" + child.label + "</b>: " + TextUtils.join(",", stringArrayList))
                                }
                            }
                            binding.childs1.addView(childBinding.root)
                        }
                    } else {
                        // A media field shows its attachments under the field label, as in the
                        // section cards.
                        val attachmentBinding = ProfileAttachmentItemBinding.inflate(LayoutInflater.from(parentActivity), null, false)
                        attachmentBinding.attachmentLabel.text = child.label
                        binding.childs1.addView(attachmentBinding.root)
                        Utility.setUsersAttachments(attachmentBinding.userAttchementList, child.attachments, parentActivity, child)
                        attachmentBinding.root.show()
                    }
                }
                // The list and its divider stay visible only if at least one row was added.
                val visibility = if (binding.childs1.childCount != 0) View.VISIBLE else View.GONE
                binding.childs1.visibility = visibility
                binding.divider1.visibility = visibility
            } else {
                binding.childs1.visibility = View.GONE
                binding.divider1.visibility = View.GONE
            }
        }
    }

    /**
     * HEADER and OTHER are the two view-type values returned by getItemViewType and checked in
     * onBindViewHolder and onCreateViewHolder.
     */
    companion object {
        const val HEADER = 5
        const val OTHER = 2

        /** Opens the profile editor on the card's section, as the cards' edit buttons do. */
        @JvmStatic
        fun launchEditProfile(adapter: ColleagueInfoRecyclerAdapterCard, profileData: ProfileData?, view: View) {
            // profileData must not be null, because the !! throws otherwise. The intent carries
            // the section key, plus isFromSection under the rule below, and the result returns
            // under request code 1515.
            val parentActivity = adapter.parentActivity
            val intent = Intent(parentActivity, EditProfileScreen::class.java)
            intent.putExtra("key", profileData!!.key)
            // isFromSection is set when the section holds exactly one field and that field's key
            // equals the section key, ignoring case. For example, a section "phone" with a single
            // field "phone" sets it; two fields, or one field with another key, do not.
            if (profileData.other.size == 1 && profileData.key.equals(profileData.other[0].key, ignoreCase = true)) {
                intent.putExtra("isFromSection", true)
            }
            parentActivity.isActivityPerformed = true
            parentActivity.startActivityForResult(intent, 1515)
        }

        /** The header card's actions icon: opens the profile's more-options popup at the icon. */
        @JvmStatic
        fun onHeaderCardClick(adapter: ColleagueInfoRecyclerAdapterCard, holder: HeaderCardHolder, view: View) =
            adapter.parentActivity.showMoreOptionPopup(true, holder.binding.actionsIcon.findViewById<View>(R.id.more_action_icon))

        /**
         * Behaves the same as launchEditProfile, for callers that hold a non-null ProfileData.
         */
        @JvmStatic
        fun launchEditProfileFromCard(adapter: ColleagueInfoRecyclerAdapterCard, profileData: ProfileData, view: View) =
            launchEditProfile(adapter, profileData, view)
    }

    /**
     * Opens the compose screen for a chat with the colleague. A cached conversation is looked up
     * by the colleague's conversationId and, if missing, created with the current user's id and
     * the colleague's id. FROM_NOTIFICATION is added only when that conversation exists and is not
     * stale. If conversationId is null or blank, no lookup happens, but the extras are still sent.
     */
    fun sendIM() {
        val intent = Intent(parentActivity, MAComposeScreen::class.java)
        var conversation: MConversation? = null
        if (colleague.conversationId != null && colleague.conversationId.trim { it <= ' ' }.isNotEmpty()) {
            conversation = Cache.getConversation(colleague.conversationId)
            if (conversation == null) {
                conversation = Cache.getInstance().addChat(colleague.conversationId,
                    arrayOf(Utility.getFelixID(parentActivity), (colleague as MModel).id))
            }
        }
        intent.putExtra("conv_id", colleague.conversationId)
        intent.putExtra("colleague_felix_id", (colleague as MModel).id)
        intent.putExtra("isNewConversation", false)
        intent.putExtra("fromInfo", true)
        if (conversation != null && !conversation.isDataStale) {
            intent.putExtra("FROM_NOTIFICATION", true)
        }
        parentActivity.markActivityAsPerformed()
        parentActivity.startActivityForResult(intent, 13)
    }

    /**
     * Shows one button per handle, by fixed position in colleague.socialMediaHandle.valueList: 0
     * facebookBtn, 1 tweeterBtn, 2 instagramBtn, 3 snapBtn. When the list is present, it must
     * therefore hold at least four entries. Each visible button keeps its handle in its tag and
     * shares the adapter's onClickListener. The social divider shows whenever the list exists,
     * even if every button is hidden.
     */
    private fun setSocialBtn(view: ProfileHeaderCardItemBinding) {
        val socialEntity = colleague.socialMediaHandle
        if (socialEntity != null && socialEntity.valueList != null) {
            val faceBookHandle = socialEntity.valueList[0]
            if (faceBookHandle != null && !faceBookHandle.value.isNullOrEmpty()) {
                view.facebookBtn.visibility = View.VISIBLE
                view.facebookBtn.tag = faceBookHandle.value
                view.facebookBtn.setOnClickListener(onClickListener)
                MAThemeUtil.setTextViewThemeColor(view.facebookBtn)
            } else view.facebookBtn.visibility = View.GONE
            val twitterHandle = socialEntity.valueList[1]
            if (twitterHandle != null && !twitterHandle.value.isNullOrEmpty()) {
                view.tweeterBtn.visibility = View.VISIBLE
                view.tweeterBtn.tag = twitterHandle.value
                view.tweeterBtn.setOnClickListener(onClickListener)
                MAThemeUtil.setTextViewThemeColor(view.tweeterBtn)
            } else view.tweeterBtn.visibility = View.GONE
            val instaHandle = socialEntity.valueList[2]
            if (instaHandle != null && !instaHandle.value.isNullOrEmpty()) {
                view.instagramBtn.visibility = View.VISIBLE
                view.instagramBtn.tag = instaHandle.value
                view.instagramBtn.setOnClickListener(onClickListener)
                MAThemeUtil.setTextViewThemeColor(view.instagramBtn)
            } else view.instagramBtn.visibility = View.GONE
            val snapChatHandle = socialEntity.valueList[3]
            if (snapChatHandle != null && !snapChatHandle.value.isNullOrEmpty()) {
                view.snapBtn.visibility = View.VISIBLE
                view.snapBtn.tag = snapChatHandle.value
                view.snapBtn.setOnClickListener(onClickListener)
                MAThemeUtil.setTextViewThemeColor(view.snapBtn)
            } else view.snapBtn.visibility = View.GONE
            view.dividerSocial.visibility = View.VISIBLE
        } else view.dividerSocial.visibility = View.GONE
    }

    /**
     * Opens OrgChartActivity with the colleague's id as colleague_felix_id, expecting a result
     * under request code 13 like sendIM.
     */
    fun showOrgChart() {
        val intent = Intent(parentActivity, OrgChartActivity::class.java)
        intent.putExtra("colleague_felix_id", (colleague as MModel).id)
        parentActivity.markActivityAsPerformed()
        parentActivity.startActivityForResult(intent, 13)
    }

    /**
     * Gives the signature image its natural proportions: width becomes WRAP_CONTENT and the aspect
     * ratio is width over height, so a 400 by 100 image gives 4.0. Null image info leaves the view
     * unchanged.
     */
    private fun updateViewSize(tileImage: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            tileImage.layoutParams.width = RecyclerView.LayoutParams.WRAP_CONTENT
            tileImage.aspectRatio = imageInfo.width.toFloat() / imageInfo.height
        }
    }

    /**
     * One item per section, with the header section counted as item 0.
     */
    override fun getItemCount(): Int {
        return fullProfile.size
    }

    /**
     * Position 0 is always the header, so fullProfile[0] holds the data passed to
     * HeaderCardHolder.bind.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER else OTHER
    }

    override fun onBindViewHolder(holder: OtherCardHolder, position: Int) {
        val profileData = fullProfile[position]
        // The view type chosen at creation decides the holder class, so the cast for HEADER always
        // matches.
        when (holder.itemViewType) {
            HEADER -> {
                val headerHolder = holder as HeaderCardHolder
                headerHolder.bind(profileData)
                headerHolder.bind(profileData)
            }
            OTHER -> holder.bind(profileData)
            else -> return
        }
    }

    /**
     * Header rows get their own binding. Section rows get a card binding inflated against the
     * parent, plus a placeholder View that does not become the root.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OtherCardHolder {
        val holder: OtherCardHolder
        if (viewType == HEADER) {
            val headerBinding = ProfileHeaderCardItemBinding.inflate(LayoutInflater.from(parentActivity), parent, false)
            holder = HeaderCardHolder(headerBinding)
        } else {
            val header = View(parentActivity)
            val cardBinding = ProfileCardItemBinding.inflate(LayoutInflater.from(parentActivity), parent, false)
            holder = OtherCardHolder(header, cardBinding, false)
        }
        return holder
    }

    /**
     * Loads the signature image from tileUrl with Fresco. It reuses the view's previous
     * controller, autoplays animations and keeps the last image if a load fails. Both intermediate
     * and final images resize the view through updateViewSize.
     */
    fun processSignatureImage(tileImage: SimpleDraweeView, tileUrl: String) {
        val controllerListener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                updateViewSize(tileImage, imageInfo)
            }

            override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                super.onIntermediateImageSet(id, imageInfo)
                updateViewSize(tileImage, imageInfo)
            }
        }
        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(ImageRequest.fromUri(tileUrl))
            .setOldController(tileImage.controller)
            .setAutoPlayAnimations(true)
            .setRetainImageOnFailure(true)
            .setControllerListener(controllerListener)
            .build()
        if (controller != null) {
            tileImage.controller = controller
        }
    }

    /**
     * Shows the section's edit button only when isSelf is true. The button opens EditProfileScreen
     * for the section key, using the same isFromSection rule as launchEditProfile, and expects a
     * result under request code 1515.
     */
    fun setEditMode(itemView: ProfileCardItemBinding, profileData: ProfileData) {
        if (isSelf) {
            itemView.edit.visibility = View.VISIBLE
            itemView.edit.setOnClickListener {
                val intent = Intent(parentActivity, EditProfileScreen::class.java)
                intent.putExtra("key", profileData.key)
                if (profileData.other.size == 1 && profileData.key.equals(profileData.other[0].key, ignoreCase = true)) {
                    intent.putExtra("isFromSection", true)
                }
                parentActivity.isActivityPerformed = true
                parentActivity.startActivityForResult(intent, 1515)
            }
        } else itemView.edit.visibility = View.GONE
    }

    /**
     * Header version of setEditMode, using the header's edit1 button with the same intent and
     * request code.
     */
    fun setEditModeHeader(itemView: ProfileHeaderCardItemBinding, profileData: ProfileData) {
        if (isSelf) {
            itemView.edit1.visibility = View.VISIBLE
            itemView.edit1.setOnClickListener {
                val intent = Intent(parentActivity, EditProfileScreen::class.java)
                intent.putExtra("key", profileData.key)
                if (profileData.other.size == 1 && profileData.key.equals(profileData.other[0].key, ignoreCase = true)) {
                    intent.putExtra("isFromSection", true)
                }
                parentActivity.isActivityPerformed = true
                parentActivity.startActivityForResult(intent, 1515)
            }
        } else itemView.edit1.visibility = View.GONE
    }

    /**
     * Swaps the list of sections; rows already on screen keep their content until the caller
     * notifies the adapter.
     */
    fun setData(fullProfile: ArrayList<ProfileData>) {
        this.fullProfile = fullProfile
    }

    /**
     * isSelf controls the edit buttons and whether empty cards collapse; a change takes effect on
     * the next bind of each card.
     */
    fun setInEditMode(inEditMode: Boolean) {
        this.isSelf = inEditMode
    }

    /**
     * Builds the text for a user-typeahead field: an optional bold "label:", then one coloured
     * span per value, separated by commas. A leading "~~" is stripped from each value, so values
     * "~~A" and "B" give "A,B". Values with a non-empty key are theme-coloured and open that
     * user's profile on tap; values without a key are black and do nothing. The builder is
     * returned unbuilt.
     */
    private fun buildValueSpans(child: KeyValue, shouldShowLabel: Boolean = false): RoundedCornersBackgroundSpan.Builder {
        val builder = RoundedCornersBackgroundSpan.Builder(parentActivity)
            .setTextPadding(5f)
            .setTextAlignment(2)
        if (shouldShowLabel) {
            val span1 = SpannableString(child.label + ":")
            span1.setSpan(StyleSpan(android.graphics.Typeface.BOLD), 0, span1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.addTextPart(span1)
        }
        // index marks the last value, so no comma follows it.
        val index = child.valueList.size - 1
        for ((i, keyValue) in child.valueList.withIndex()) {
            val span2 = SpannableString(keyValue.value.removePrefix("~~"))
            span2.setSpan(
                object : ClickableRoundedBackgroundSpan(parentActivity.resources.getColor(
                    if (keyValue.key != null && keyValue.key.isNotEmpty()) {
                        R.color.theme_color
                    } else {
                        R.color.black
                    })) {
                    // super.onClick is the empty base handler, and invalidate redraws the tapped
                    // view.
                    override fun onClick(view: View) {
                        super.onClick(view)
                        view.invalidate()
                        val callIntent = Intent(parentActivity, ColleagueProfileView::class.java)
                        if (keyValue.key != null && keyValue.key.isNotEmpty()) {
                            callIntent.putExtra("felixId", keyValue.key)
                            callIntent.putExtra("FROM_LINK", true)
                            parentActivity.isActivityPerformed = true
                            parentActivity.startActivity(callIntent)
                        }
                    }
                }, 0, span2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.addTextPart(span2)
            if (i != index) {
                builder.addTextPart(",")
            }
        }
        return builder
    }

    /**
     * Concrete base for the value spans; its empty onClick is overridden for each value in
     * buildValueSpans.
     */
    open inner class ClickableRoundedBackgroundSpan(@ColorInt color: Int) : CustomSpan(color) {
        override fun onClick(view: View) {}
    }

    /**
     * ClickableMovementMethod looks for spans of this type. The class extends ForegroundColorSpan
     * rather than ClickableSpan, so standard link handling does not send taps to it.
     */
    abstract inner class CustomSpan(@ColorInt color: Int) : ForegroundColorSpan(color) {
        abstract fun onClick(view: View)
    }

    /**
     * Movement method that sends taps to CustomSpan. One lazily created instance is kept and
     * shared by every text view that uses it.
     */
    class ClickableMovementMethod : LinkMovementMethod() {
        companion object {
            private var cachedInstance: ClickableMovementMethod? = null
            val instance: ClickableMovementMethod
                get() {
                    if (cachedInstance == null) {
                        cachedInstance = ClickableMovementMethod()
                    }
                    return cachedInstance as ClickableMovementMethod
                }
        }

        /**
         * Maps a touch to a character offset by removing padding, adding scroll, and resolving the
         * point to a line and an offset on that line. On down, the touched span is selected; on
         * up, its onClick runs; both return true to consume the event. A touch outside any span
         * clears the selection. Such touches, like all other actions, return false without
         * reaching the base class.
         */
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                var x = event.x.toInt()
                var y = event.y.toInt()
                x -= widget.totalPaddingLeft
                y -= widget.totalPaddingTop
                x += widget.scrollX
                y += widget.scrollY
                val layout = widget.layout
                val line = layout.getLineForVertical(y)
                val off = layout.getOffsetForHorizontal(line, x.toFloat())
                val links = buffer.getSpans(off, off, CustomSpan::class.java)
                if (links.isNotEmpty()) {
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget)
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]))
                    }
                    return true
                } else {
                    Selection.removeSelection(buffer)
                }
            }
            return false
        }
    }
}
