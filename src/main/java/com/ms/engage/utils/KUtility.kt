/*
 * Collects app-wide helpers in one singleton object: a fixed time-zone-to-country table,
 * notification building for feeds, chat and podcast playback, link-preview rendering, document and
 * attachment conversion, hidden-tag JSON for inline media and paragraphs, and dark-mode,
 * push-socket and landing-page settings. Most methods keep no state of their own and instead read
 * or write shared state held in Cache, DocsCache, FeedsCache, ConfigurationCache, the Engage
 * statics and SharedPreferences. The document converters look in DocsCache.masterDocsList first
 * and register any MFile they create there, so later callers get the same instance for an id. The
 * notification methods create channels on Android O and newer, pick a channel id from the server
 * version, build with NotificationCompat and post through the Intune MAM wrapper, recording ids in
 * Cache. Link previews flow from showLinkPreview through extractUrls and isValidUrl into
 * addLinkPreviews, which fills a LinearLayout with LinkPreview views.
 */
package com.ms.engage.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.webkit.URLUtil
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RemoteViews
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.collection.ArraySet
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.lifecycleScope

import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.chip.ChipGroup
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.microsoft.intune.mam.client.app.MAMNotificationManagement
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.microsoft.intune.mam.client.content.MAMContentResolverManagement
import com.ms.engage.Cache.AdvancedDocument
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Attachment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.GridData
import com.ms.engage.Cache.MFile
import com.ms.engage.Cache.Post
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.R.bool
import com.ms.engage.R.color
import com.ms.engage.R.drawable
import com.ms.engage.R.font
import com.ms.engage.R.layout
import com.ms.engage.R.string
import com.ms.engage.R.style
import com.ms.engage.databinding.HashTagItemBinding
import com.ms.engage.model.Block
import com.ms.engage.model.BlockData
import com.ms.engage.model.Dimension
import com.ms.engage.model.Extras
import com.ms.engage.model.GIFImage
import com.ms.engage.model.GIFMediaData
import com.ms.engage.model.GifData
import com.ms.engage.model.GifImageData
import com.ms.engage.model.GifModel
import com.ms.engage.model.GovernanceModel
import com.ms.engage.model.HashtagModel
import com.ms.engage.model.HiddenRow
import com.ms.engage.model.Image
import com.ms.engage.model.ImageData
import com.ms.engage.model.LearnModel
import com.ms.engage.model.LoginProviderModel
import com.ms.engage.model.MACompanyList
import com.ms.engage.model.MAMenuItem
import com.ms.engage.model.Media
import com.ms.engage.model.MediaData
import com.ms.engage.model.MediaGalleryItem
import com.ms.engage.model.QuizSurveyModel
import com.ms.engage.model.VaultModel
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.storage.RequestPreferencesManager
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.BaseWebView
import com.ms.engage.ui.CameraXActivity
import com.ms.engage.ui.ClickDispatcher4
import com.ms.engage.ui.MediaCategoryModel
import com.ms.engage.ui.NewReaderPostDetailActivity
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.myrecordings.RecordingMediaItem
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.TextAwesome
import com.ms.engage.widget.linkpreview.LinkPreview

import java.io.File
import java.net.MalformedURLException
import java.nio.charset.StandardCharsets
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.regex.Pattern

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import ms.imfusion.comm.MTransaction
import ms.imfusion.model.BaseGridModel
import ms.imfusion.model.MConversation

import org.json.JSONException
import org.json.JSONObject

@SuppressLint("DefaultLocale")
object KUtility {

    /**
     * Lookup from time-zone display names to a country label ending in its dialling code in
     * parentheses, e.g. "Mumbai" → "India(+91)"; several zones share one label.
     */
    private val countryMap = HashMap<String, String>()

    /**
     * Runs once, when the object is first accessed, so the table is full before any method can
     * read it.
     */
    init {
        countryMap["American Samoa"] = "United States & Canada(+1)"
        countryMap["International Date Line West"] = "United States & Canada(+1)"
        countryMap["Midway Island"] = "United States & Canada(+1)"
        countryMap["Hawaii"] = "United States & Canada(+1)"
        countryMap["Alaska"] = "United States & Canada(+1)"
        countryMap["Pacific Time (US & Canada)"] = "United States & Canada(+1)"
        countryMap["Tijuana"] = "Mexico(+52)"
        countryMap["Arizona"] = "United States & Canada(+1)"
        countryMap["Mazatlan"] = "Mexico(+52)"
        countryMap["Mountain Time (US & Canada)"] = "United States & Canada(+1)"
        countryMap["Central America"] = "United States & Canada(+1)"
        countryMap["Central Time (US & Canada)"] = "United States & Canada(+1)"
        countryMap["Guadalajara"] = "Mexico(+52)"
        countryMap["Mexico City"] = "Mexico(+52)"
        countryMap["Monterrey"] = "Mexico(+52)"
        countryMap["Saskatchewan"] = "United States & Canada(+1)"
        countryMap["Bogota"] = "Colombia(+57)"
        countryMap["Eastern Time (US & Canada)"] = "United States & Canada(+1)"
        countryMap["Indiana (East)"] = "United States & Canada(+1)"
        countryMap["Lima"] = "Peru(+51)"
        countryMap["Quito"] = "Ecuador(+593)"
        countryMap["Atlantic Time (Canada)"] = "United States & Canada(+1)"
        countryMap["Caracas"] = "Venezuela(+58)"
        countryMap["Georgetown"] = "Guyana(+592)"
        countryMap["La Paz"] = "Bolivia(+591)"
        countryMap["Santiago"] = "Chile(+56)"
        countryMap["Newfoundland"] = "United States & Canada(+1)"
        countryMap["Brasilia"] = "Brazil(+55)"
        countryMap["Buenos Aires"] = "Argentina(+54)"
        countryMap["Greenland"] = "Greenland(+299)"
        countryMap["Montevideo"] = "Uruguay(+598)"
        countryMap["Mid-Atlantic"] = "United States & Canada(+1)"
        countryMap["Azores"] = "Portugal(+351)"
        countryMap["Cape Verde Is."] = "Cape Verde(+238)"
        countryMap["Edinburgh"] = "United Kingdom(+44)"
        countryMap["Lisbon"] = "Portugal(+351)"
        countryMap["Monrovia"] = "Liberia(+231)"
        countryMap["Amsterdam"] = "Netherlands(+31)"
        countryMap["Belgrade"] = "Yugoslavia(+381)"
        countryMap["Berlin"] = "Germany(+49)"
        countryMap["Bern"] = "Switzerland(+41)"
        countryMap["Bratislava"] = "Slovakia(+421)"
        countryMap["Brussels"] = "Belgium(+32)"
        countryMap["Budapest"] = "Hungary(+36)"
        countryMap["Casablanca"] = "Morocco(+212)"
        countryMap["Copenhagen"] = "Denmark(+45)"
        countryMap["Dublin"] = "Ireland(+353)"
        countryMap["Ljubljana"] = "Slovenia(+386)"
        countryMap["Madrid"] = "Spain(+34)"
        countryMap["Paris"] = "France(+33)"
        countryMap["Prague"] = "Czech Republic(+420)"
        countryMap["Rome"] = "Italy(+39)"
        countryMap["Sarajevo"] = "Capital of Bosnia and Herzegovina(+387)"
        countryMap["Skopje"] = "Macedonia(+389)"
        countryMap["Stockholm"] = "Sweden(+46)"
        countryMap["Vienna"] = "Austria(+43)"
        countryMap["Warsaw"] = "Poland(+48)"
        countryMap["West Central Africa"] = "Zimbabwe(+263)"
        countryMap["Zagreb"] = "Croatia(+385)"
        countryMap["Zurich"] = "Switzerland(+41)"
        countryMap["Athens"] = "Greece(+30)"
        countryMap["Bucharest"] = "Romania(+40)"
        countryMap["Cairo"] = "Egypt(+20)"
        countryMap["Harare"] = "Zimbabwe(+263)"
        countryMap["Helsinki"] = "Finland(+358)"
        countryMap["Jerusalem"] = "Israel(+972)"
        countryMap["Kaliningrad"] = "Russia(+7)"
        countryMap["Kyiv"] = "Ukraine(+380)"
        countryMap["Pretoria"] = "South Africa(+27)"
        countryMap["Riga"] = "Latvia(+371)"
        countryMap["Sofia"] = "Bulgaria(+359)"
        countryMap["Tallinn"] = "Estonia(+372)"
        countryMap["Vilnius"] = "Lithuania(+370)"
        countryMap["Baghdad"] = "Iraq(+964)"
        countryMap["Istanbul"] = "Turkey(+90)"
        countryMap["Kuwait"] = "Kuwait(+965)"
        countryMap["Minsk"] = "Belarus(+375)"
        countryMap["Moscow"] = "Russia(+7)"
        countryMap["Nairobi"] = "Kenya(+254)"
        countryMap["Riyadh"] = "Saudi Arabia(+966)"
        countryMap["St. Petersburg"] = "Russia(+7)"
        countryMap["Tehran"] = "Iran(+98)"
        countryMap["Abu Dhabi"] = "United Arab Emirates(+971)"
        countryMap["Baku"] = "Azerbaijan(+994)"
        countryMap["Muscat"] = "Oman(+968)"
        countryMap["Samara"] = "Russia(+7)"
        countryMap["Volgograd"] = "Russia(+7)"
        countryMap["Yerevan"] = "Armenia(+374)"
        countryMap["Kabul"] = "Afghanistan(+93)"
        countryMap["Ekaterinburg"] = "Russia(+7)"
        countryMap["Islamabad"] = "Pakistan(+92)"
        countryMap["Karachi"] = "Pakistan(+92)"
        countryMap["Tashkent"] = "Uzbekistan(+998)"
        countryMap["Chennai"] = "India(+91)"
        countryMap["Kolkata"] = "India(+91)"
        countryMap["Mumbai"] = "India(+91)"
        countryMap["New Delhi"] = "India(+91)"
        countryMap["Sri Jayawardenepura"] = "Sri Lanka(+94)"
        countryMap["Kathmandu"] = "Nepal(+977)"
        countryMap["Almaty"] = "Russia(+7)"
        countryMap["Astana"] = "Russia(+7)"
        countryMap["Dhaka"] = "Bangladesh(+880)"
        countryMap["Urumqi"] = "China(+86)"
        countryMap["Rangoon"] = "Myanmar(+95)"
        countryMap["Bangkok"] = "Thailand(+66)"
        countryMap["Hanoi"] = "Vietnam(+84)"
        countryMap["Jakarta"] = "Indonesia(+62)"
        countryMap["Krasnoyarsk"] = "Russia(+7)"
        countryMap["Novosibirsk"] = "Russia(+7)"
        countryMap["Beijing"] = "China(+86)"
        countryMap["Chongqing"] = "China(+86)"
        countryMap["Hong Kong"] = "China(+86)"
        countryMap["Irkutsk"] = "Russia(+7)"
        countryMap["Kuala Lumpur"] = "Malaysia(+60)"
        countryMap["Perth"] = "Australia(+61)"
        countryMap["Singapore"] = "Singapore(+65)"
        countryMap["Taipei"] = "Taiwan(+886)"
        countryMap["Ulaanbaatar"] = "Mongolia(+976)"
        countryMap["Osaka"] = "Japan(+81)"
        countryMap["Sapporo"] = "Japan(+81)"
        countryMap["Seoul"] = "Republic of Korea(+82)"
        countryMap["Tokyo"] = "Japan(+81)"
        countryMap["Yakutsk"] = "Russia(+7)"
        countryMap["Adelaide"] = "Australia(+61)"
        countryMap["Darwin"] = "Australia(+61)"
        countryMap["Brisbane"] = "Australia(+61)"
        countryMap["Canberra"] = "Australia(+61)"
        countryMap["Guam"] = "United States & Canada(+1)"
        countryMap["Hobart"] = "Australia(+61)"
        countryMap["Melbourne"] = "Australia(+61)"
        countryMap["Port Moresby"] = "Papua New Guinea(+675)"
        countryMap["Sydney"] = "Australia(+61)"
        countryMap["Vladivostok"] = "Russia(+7)"
        countryMap["Magadan"] = "Russia(+7)"
        countryMap["New Caledonia"] = "New Caledonia(+687)"
        countryMap["Solomon Is."] = "Solomon Islands(+677)"
        countryMap["Srednekolymsk"] = "Russia(+7)"
        countryMap["Auckland"] = "New Zealand(+64)"
        countryMap["Fiji"] = "Fiji(+679)"
        countryMap["Kamchatka"] = "Russia(+7)"
        countryMap["Marshall Is."] = "Marshall Islands(+692)"
        countryMap["Wellington"] = "New Zealand(+64)"
        countryMap["Chatham Is."] = "New Zealand(+64)"
        countryMap["Nuku'alofa"] = "Tonga(+676)"
        countryMap["Samoa"] = "Samoa(+685)"
        countryMap["Tokelau Is."] = "Tokelau(+690)"
    }

    /**
     * Returns the live map itself, not a copy, so any entry a caller adds or removes changes the
     * table for every later caller.
     */
    fun getCountryMapCode(): HashMap<String, String> {
        return countryMap
    }

    /**
     * Each text change restarts a 500 ms wait, and only text left unchanged for 500 ms reaches
     * listener.onSearch. Typing "ab" and then pausing sends one search for "ab", not two. The flow
     * runs in the activity's lifecycleScope, so it stops when the activity is destroyed and needs
     * no manual cancel.
     */
    fun setDebounce(toEditText: AppCompatEditText, activity: BaseActivity, listener: DebounceSearchListener) {
        toEditText.textChanges().debounce(500).onEach { listener.onSearch(it.toString()) }.launchIn(activity.lifecycleScope)
    }

    /** A setDebounce listener that gets the paused text as sendText. */
    interface DebounceTimerCallback : DebounceSearchListener {
        fun sendText(text: String)

        /**
         * Forwarding default, so implementers write only sendText while setDebounce keeps calling
         * onSearch.
         */
        override fun onSearch(text: String) = sendText(text)
    }

    /**
     * Maps a stored sound name, compared ignoring case, to its raw resource id. "Siren" maps to
     * R.raw.important and "None" to R.raw.none. Any other name returns 0, which is never a valid
     * resource id, so callers must check for it before playing.
     */
    fun getSoundForNotification(notifSound: String): Int {
        if (notifSound.equals("Blink-blink", ignoreCase = true))
            return R.raw.blink
        else if (notifSound.equals("Blub-blub", ignoreCase = true))
            return R.raw.blub
        else if (notifSound.equals("Bell", ignoreCase = true))
            return R.raw.bell
        else if (notifSound.equals("Bell2", ignoreCase = true))
            return R.raw.bell2
        else if (notifSound.equals("Knock-knock", ignoreCase = true))
            return R.raw.knock
        else if (notifSound.equals("Tak-tak", ignoreCase = true))
            return R.raw.tak
        else if (notifSound.equals("Tidding", ignoreCase = true))
            return R.raw.tidding
        else if (notifSound.equals("Ting", ignoreCase = true))
            return R.raw.ting
        else if (notifSound.equals("Siren", ignoreCase = true))
            return R.raw.important
        else if(notifSound.equals("None", ignoreCase = true))
            return R.raw.none
        else
            return 0
    }


    /**
     * Normalises a stored sound name to its canonical spelling, e.g. "bell2" → "Bell2". A null or
     * unrecognised value yields "None", because Kotlin's nullable equals is false against every
     * non-null literal.
     */
    fun getNotificationSoundName(chatNotifSound: String?): String {
        return when {
            chatNotifSound.equals("Blink-blink", ignoreCase = true) -> "Blink-blink"
            chatNotifSound.equals("Blub-blub", ignoreCase = true) -> "Blub-blub"
            chatNotifSound.equals("Bell", ignoreCase = true) -> "Bell"
            chatNotifSound.equals("Bell2", ignoreCase = true) -> "Bell2"
            chatNotifSound.equals("Knock-knock", ignoreCase = true) -> "Knock-knock"
            chatNotifSound.equals("Tak-tak", ignoreCase = true) -> "Tak-tak"
            chatNotifSound.equals("Tidding", ignoreCase = true) -> "Tidding"
            chatNotifSound.equals("Ting", ignoreCase = true) -> "Ting"
            chatNotifSound.equals("Siren", ignoreCase = true) -> "Siren"
            else -> "None"
        }
    }

    /**
     * Builds the feed filter dialog but does not show it. The title feature is requested before
     * setContentView, which Android requires. The transparent window background lets the layout's
     * own shape show, and touches outside cancel the dialog. The dismiss listener does nothing.
     */
    fun getFeedFilterDialog(context: Context): AppCompatDialog {
        val dialog = AppCompatDialog(context, style.customMaterialDialogNoTiitle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(layout.feed_recommedded_opt)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnDismissListener { }
        return dialog
    }

    /**
     * Extracts the links contained in the given text
     *
     * @param input
     * String to scan
     * @return List<String> collection of links
     */
    fun extractUrls(input: String): List<String> {
        // Markup is stripped first so the pattern sees only the visible text; matches are then cut
        // from that same Spanned, which keeps the match offsets aligned with the text they index.
        val sep = fromHtml(input)
        val REGEX = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)"

        val pattern = Pattern.compile(REGEX, Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(sep)

        val urlList: MutableList<String> = ArrayList()
        // Every match is kept in text order, duplicates included; text with no links gives an
        // empty list.
        while (matcher.find()) urlList.add(sep.subSequence(matcher.start(0), matcher.end(0)).toString())

        return urlList
    }

    /**
     * Renders at most one external preview plus every internal preview for the links found in
     * feedTxt. An external link needs the external flag, no server URL inside it and a passing
     * isValidUrl. An internal link needs the internal flag, the server URL and a post, wiki, note
     * or tracker mlink path. Each chosen link becomes a LinkPreview view appended to the layout,
     * which is shown if any were added and hidden if links exist but none qualify. Old children
     * are not removed here, so showLinkPreview clears them first.
     */
    fun addLinkPreviews(feedTxt: String, linkPreviewLayout: LinearLayout) {
        val masterLinkPreviewList = extractUrls(feedTxt)
        if (masterLinkPreviewList.isNotEmpty()) {
            var externalUrls = ArraySet<String>()
            var imHtmlUrl = ArraySet<String>()
            for (masterLinkPreview in masterLinkPreviewList) {
                // A plain substring test, so a link that contains the server URL anywhere, even in
                // its query, counts as internal.
                val isValueContainsBaseDomain = masterLinkPreview.contains(Utility.getServerUrl(linkPreviewLayout.context))

                if (ConfigurationCache.isExternalLinkPreviewEnabled && !isValueContainsBaseDomain && isValidUrl(masterLinkPreview)) {
                    Log.d("showLinkPreview", "processLeftAvcView: $masterLinkPreview")

                    externalUrls.add(masterLinkPreview)
                } else if (ConfigurationCache.isInternalLinkPreviewEnabled && isValueContainsBaseDomain) {
                    if (masterLinkPreview.contains("/mlink/post/") || masterLinkPreview.contains("/mlink/wiki/") || masterLinkPreview.contains("mlink/note/") || masterLinkPreview.contains("mlink/tracker/")) {
                        if (isValidUrl(masterLinkPreview))
                            imHtmlUrl.add(masterLinkPreview)
                    }
                }
            }
            // ArraySet drops duplicate URLs. Only the external entry at index 0 is used, and
            // ArraySet orders its entries by hash, so with several external links the one chosen
            // need not be the first in the text.
            val data = ArrayList<String>()
            if (!externalUrls.isEmpty()) {
                data.add(externalUrls.valueAt(0)!!)
            }
            data.addAll(imHtmlUrl)

            // Each preview spans the full width, with side margins of 2.px and a bottom gap of
            // 5.px between stacked previews.
            val sideMargin = 2.px
            val bottomMargin = 5.px
            if (data.size > 0) {
                for (link in data) {

                    var url = ""
                    url = if (link.startsWith("http://")) {
                        link.replace("http://", "https://")
                    } else if (!link.startsWith("https://")) {
                        "https://$link"
                    } else {
                        link
                    }
                    val linkPreview = LinkPreview(linkPreviewLayout.context, null)

                    // A cached preview is bound at once with no request. Otherwise the view is
                    // shown empty and LinkPreviewLoadCallback fills it when the load for this url
                    // finishes.
                    if (Cache.masterLinkPreview.containsKey(url)) {
                        linkPreview.load(Cache.masterLinkPreview[url]!!)
                        show(linkPreview)
                    } else {
                        show(linkPreview)
                        linkPreview.load(url, LinkPreviewLoadCallback(url, linkPreview))
                    }

                    val lParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lParams.setMargins(sideMargin, 0, sideMargin, bottomMargin)
                    linkPreviewLayout.addView(linkPreview, lParams)
                }
                show(linkPreviewLayout)
            } else {
                hide(linkPreviewLayout)
            }
        }
    }


    /**
     * Checks whether the given text is a valid web link
     *
     * @param urlString
     * String to check
     * @return true/false
     */
    fun isValidUrl(urlString: String?): Boolean {
        var isValidUrl = false
        if (!TextUtils.isEmpty(urlString) && !ip(urlString!!.replace("http://", ""))) try {
            isValidUrl = URLUtil.isValidUrl(urlString) && Patterns.WEB_URL.matcher(urlString).matches()
        } catch (e: MalformedURLException) {
            isValidUrl = false
        }
        return isValidUrl
    }

    /**
     * Checks whether the given text is an IPv4 address
     *
     * @param text
     * String to check
     * @return true/false
     */
    fun ip(text: String): Boolean {
        val ipAddressPattern = "^(?:(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)\\.){3}(?:25[0-5]|2[0-4][0-9]|[01]?[0-9][0-9]?)$"
        val pattern = Pattern.compile(ipAddressPattern)
        val matcher = pattern.matcher(text)
        return matcher.find()
    }

    /**
     * Entry point for link previews. The container is hidden first so stale previews never flash,
     * the method returns early when both preview flags are off, and old children are cleared
     * before new ones are added.
     */
    fun showLinkPreview(feedTxt: String, linkPreviewLayout: LinearLayout) {
        hide(linkPreviewLayout)
        if (!ConfigurationCache.isExternalLinkPreviewEnabled && !ConfigurationCache.isInternalLinkPreviewEnabled) return
        linkPreviewLayout.removeAllViews()
        // Queued on the view's message queue, so link extraction and view creation run after the
        // caller's current code returns instead of inside it.
        linkPreviewLayout.post { addLinkPreviews(feedTxt, linkPreviewLayout) }
    }

    /**
     * Asks NotificationManager whether the user lets this app change Do Not Disturb; the property
     * exists only from Android M, hence the annotation.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isNotificationPolicyAccessGranted(con: Context): Boolean {
        val mNotificationManager = con.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return mNotificationManager.isNotificationPolicyAccessGranted
    }

    /**
     * Rebuilds the chip group from scratch: existing views are removed, then one tag item is
     * inflated per model in list order, showing "#" plus the name with 5 dp padding. Super tags
     * also show their icon. Taps are wired only when isClickable is true and the user is not a
     * guest.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    fun updateTagsToLayout(layout: ChipGroup, context: Context, list: ArrayList<HashtagModel>, isClickable: Boolean) {
        layout.removeAllViews()
        var diff = UiUtility.dpToPx(context, 5.0f)
        for (model in list) {
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val tagBinding = HashTagItemBinding.inflate(inflater, null, false)
            tagBinding.tagText.text = "#" + model.name
            tagBinding.cardView.setPadding(diff, diff, diff, diff)
            tagBinding.cardView.cardElevation = 1f
            if (model.isSuper) {
                show(tagBinding.ivSuperTag)
            }

            // The whole item root takes the tap and hands the model to ClickDispatcher4 with the
            // fixed code 6.
            if (isClickable && !Engage.isGuestUser) {
                tagBinding.root.setOnClickListener(
                    ClickDispatcher4(
                        context,
                        model,
                        6
                    )
                )
            }

            tagBinding.root.setBackgroundResource(drawable.transparent_bg)

            // A non-empty colour is hex without "#", e.g. "FF5733" → "#FF5733", and the text
            // colour is chosen by UiUtility.getContrastColor against it. Color.parseColor throws
            // IllegalArgumentException on a malformed value, and nothing here catches it.
            model.color?.let {
                if (it.isNotEmpty()) {
                    val clr: Int = Color.parseColor("#$it")
                    tagBinding.cardView.setCardBackgroundColor(clr)
                    tagBinding.tagText.setTextColor(UiUtility.getContrastColor(clr))
                }
            }

            layout.addView(tagBinding.root)
        }
    }

    fun toIntArray(menuList: ArrayList<Int>): IntArray {
        return menuList.toIntArray()
    }

    /**
     * The authority checks here and below identify the provider behind a content Uri by exact
     * string comparison; any other provider gives false.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Reads the "_data" column, the provider's stored file path, from the first row matched by
     * selection and selectionArgs. It returns null for a null uri, a null cursor or an empty
     * result. The finally block closes the cursor on every path, including when
     * getColumnIndexOrThrow throws because the provider lacks the column.
     */
    fun getDataColumn(context: Context, uri: Uri?, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            if (uri == null) return null
            // Queried through Intune's MAM content resolver wrapper rather than through the
            // resolver directly.
            cursor = MAMContentResolverManagement.query(context.contentResolver, uri, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                val path = cursor.getString(column_index)
                cursor.close()
                return path
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * The four flag helpers differ only below Android S. From S on, every PendingIntent must
     * declare its mutability, so they return FLAG_IMMUTABLE, or FLAG_MUTABLE for chat. Before S
     * each returns the cancel, update or one-shot behaviour its name points to.
     */
    fun getPendingIntentFlagEvent(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_CANCEL_CURRENT
    }

    fun getPendingIntentFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }

    /**
     * Mutable from S on because an inline-reply action has the system write the RemoteInput result
     * into the intent; an immutable intent would arrive without the typed text.
     */
    fun getChatMessagePendingIntentFlag(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
    }

    fun getPendingIntentFlagCancel(): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
    }

    /**
     * Builds a fresh Attachment from a recording and never touches DocsCache. A docType of 4
     * becomes "Image" and every other value "Video". previewUrl fills both preview fields, and
     * mLink is used both as videoURL and as mLink.
     */
    fun mediaRecordingItemToAttachment(item: RecordingMediaItem): Attachment {
        val attachment = Attachment(item.id.toString())
        attachment.docId =  item.id.toString()
        attachment.feedID = ""
        attachment.name = item.fileName
        attachment.contentType = if (item.docType == 4) "Image" else "Video"
        attachment.previewURL = item.previewUrl
        attachment.url = item.previewUrl2
        attachment.mobileStreamingUrl = item.videoUrlMobile
        attachment.videoURL = item.mLink
        attachment.isNewVersion = item.isNewVersion
        attachment.versionNumber = item.versionNo.toString()
        attachment.smallPreviewURL = item.previewUrl
        attachment.mLink = item.mLink
        attachment.id = item.id.toString()
        return attachment
    }

    /**
     * Returns the cached document when DocsCache.masterDocsList already has item.id, ignoring the
     * item's fields. Only a miss builds a new MFile from the item and stores it under its id, so
     * repeated calls share one object. downloadUrl fills the document, streaming and mobile-video
     * URLs alike.
     */
    fun mediaGalleryItemToMFile(item: MediaGalleryItem): AdvancedDocument {
        var masterMfile = DocsCache.masterDocsList[item.id]
        if (masterMfile == null) {
            val mFile = MFile(item.id, item.name)
            masterMfile = mFile
            masterMfile.docRole = item.userRole
            mFile.carrierFeedId = item.feedID
            mFile.contentType = item.contentType
            mFile.docFeedId = item.feedID
            mFile.docPreviewUrl = item.previewUrl
            mFile.documentUrl = item.downloadUrl
            mFile.size = item.size.toString()
            mFile.mobileStreamingUrl = item.downloadUrl
            mFile.videoMobileURL = item.downloadUrl
            mFile.isNewVersion =  item.isNewVersion
            mFile.versionNumber =  item.versionID
            mFile.videoUrl = item.largePreviewUrl
            masterMfile.mLink = item.mlink
            masterMfile.id = item.id
            DocsCache.masterDocsList[masterMfile.id] = masterMfile
        }
        return masterMfile
    }

    /**
     * A plain copy into a new Attachment: id and docId both take item.id, and mlink fills both
     * videoURL and mLink.
     */
    fun mediaGalleryItemToAttachment(item: MediaGalleryItem): Attachment {
        val attachment = Attachment(item.id)
        attachment.docId =  item.id
        attachment.feedID = item.feedID
        attachment.name = item.name
        attachment.contentType = item.contentType
        attachment.previewURL = item.previewUrl
        attachment.url = item.downloadUrl
        attachment.mobileStreamingUrl = item.downloadUrl
        attachment.videoURL = item.mlink
        attachment.isNewVersion =  item.isNewVersion
        attachment.versionNumber =  item.versionID
        attachment.smallPreviewURL = item.previewUrl
        attachment.mLink = item.mlink
        attachment.id = item.id
        return attachment
    }

    /**
     * Uses the same cache-or-create rule as mediaGalleryItemToMFile, keyed by docId. When docId is
     * null the lookup is skipped, so a new MFile is built every time and stored under
     * attachment.id.
     */
    fun attachmentToMFile(attachment: Attachment): AdvancedDocument {
        var masterMfile = if (attachment.docId != null) DocsCache.masterDocsList[attachment.docId] else null
        if (masterMfile == null) {
            val mFile = MFile(attachment.docId, attachment.name)
            masterMfile = mFile
            mFile.boxURL = attachment.boxURL
            mFile.carrierFeedId = attachment.feedID
            mFile.contentType = attachment.contentType
            mFile.docFeedId = attachment.feedID
            mFile.docPreviewUrl = attachment.previewURL
            mFile.documentUrl = attachment.url
            mFile.isDownloaded = attachment.downloadFlag
            masterMfile.size = attachment.size.toString()
            mFile.mobileStreamingUrl = attachment.mobileStreamingUrl
            mFile.videoMobileURL = attachment.videoURLMobile
            mFile.isNewVersion =  attachment.isNewVersion
            mFile.versionNumber =  attachment.versionNumber
            mFile.videoUrl = attachment.videoURL
            masterMfile.mLink = attachment.mLink
            if (attachment.docId != null) {
                masterMfile.id = attachment.docId
            } else {
                masterMfile.id = attachment.id
            }
            DocsCache.masterDocsList[masterMfile.id] = masterMfile
        }
        return masterMfile
    }

    /**
     * Cache-or-create keyed by the recording id as text. shortUrl supplies the document, streaming
     * and mobile URLs, and uiVersionNo becomes the version number, where
     * mediaRecordingItemToAttachment uses versionNo.
     */
    fun recordingItemToMFile(item: RecordingMediaItem): AdvancedDocument {
        var masterMfile = DocsCache.masterDocsList[item.id.toString()]
        if (masterMfile == null) {
            val mFile = MFile(item.id.toString(), item.fileName)
            masterMfile = mFile
            mFile.contentType = if (item.docType == 4) "Image" else "Video"
            mFile.docPreviewUrl = item.previewUrl
            mFile.documentUrl = item.shortUrl
            mFile.size = item.size.toString()
            mFile.mobileStreamingUrl = item.shortUrl
            mFile.videoMobileURL = item.shortUrl
            mFile.isNewVersion = item.isNewVersion
            mFile.versionNumber = item.uiVersionNo.toString()
            mFile.videoUrl = item.videoUrl
            masterMfile.mLink = item.mLink
            masterMfile.id = item.id.toString()
            DocsCache.masterDocsList[masterMfile.id] = masterMfile
        }
        return masterMfile
    }


    /**
     * The same exact-authority test, for the external storage documents provider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * Returns the provider's DISPLAY_NAME value for the uri, which is a display name rather than a
     * filesystem path. It returns null for a null uri, a null cursor or no rows, and the cursor is
     * closed on every path.
     */
    fun getFilePath(context: Context, uri: Uri?): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DISPLAY_NAME
        val projection = arrayOf(column)
        try {
            if (uri == null) return null
            cursor = MAMContentResolverManagement.query(context.contentResolver, uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                val column_index = cursor.getColumnIndexOrThrow(column)
                val path = cursor.getString(column_index)
                cursor.close()
                return path
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Works in the app's time zone from TimeUtility. A call at 10:15 on day D sets the time to
     * 20:00:00.000 on day D and then adds one day, giving 20:00 on day D+1; the result is the same
     * whether the call comes before or after 8 PM.
     */
    fun getNextDay8PM(): Date {
        val date = GregorianCalendar(TimeUtility.getTimeZoneObject())
        date[Calendar.HOUR_OF_DAY] = 20
        date[Calendar.MINUTE] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0
        date.add(Calendar.DATE, 1)
        date.setTimeZone(TimeUtility.getTimeZoneObject())
        return Date(date.timeInMillis)
    }

    /**
     * Start of today in the app's time zone, in epoch milliseconds: every field below the date is
     * zeroed, so a call at 15:30 returns 00:00:00.000 of the same day.
     */
    fun getCurrentMidNight(): Long {
        val date = GregorianCalendar(TimeUtility.getTimeZoneObject())
        date[Calendar.HOUR_OF_DAY] = 0
        date[Calendar.MINUTE] = 0
        date[Calendar.SECOND] = 0
        date[Calendar.MILLISECOND] = 0
        date.add(Calendar.DATE, 0)
        date.setTimeZone(TimeUtility.getTimeZoneObject())
        Log.d("@@", java.lang.Long.toString(date.timeInMillis))
        return date.timeInMillis
    }

    /**
     * Sets a font-icon glyph and colour for four governance states, and "due_for_archival" shares
     * the archived colour. Any other status returns early and leaves the view unchanged.
     */
    fun setGovernanceIconColor(context: Context, govIcon: TextAwesome, govStatus: String) {
        var icon: Int
        val colorId: Int
        when (govStatus) {
            "verified" -> {
                icon = string.fal_fa_check_circle
                colorId = color.gov_verified_color
            }
            "unverified" -> {
                icon = string.fal_fa_exclamation_circle
                colorId = color.gov_unverified_color
            }
            "due_for_archival" -> {
                icon = string.fal_fa_clock
                colorId = color.gov_archived_color
            }
            "archived" -> {
                icon = string.fal_fa_archive
                colorId = color.gov_archived_color
            }
            else -> return
        }
        govIcon.setText(context.getText(icon))
        val colorIconText = ContextCompat.getColor(context, colorId)
        govIcon.setTextColor(colorIconText)
    }

    /**
     * Compares calendar days in the device's default time zone, not the app time zone used by
     * getNextDay8PM. Day-of-year and year must both match, so the same day-of-year in different
     * years gives false.
     */
    fun isSameDay(date1: Long, date2: Long): Boolean {
        val cal1 = Calendar.getInstance()
        val cal2 = Calendar.getInstance()

        cal1.timeInMillis = date1
        cal2.timeInMillis = date2

        return cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
    }

    /**
     * Formats a colour int as a CSS rgb() string and drops alpha: 0xFF336699 → "rgb(51, 102,
     * 153)".
     */
    fun getBGColorRGB(color: Int): String {
        val red: Int = Color.red(color)
        val green: Int = Color.green(color)
        val blue: Int = Color.blue(color)
        return "rgb($red, $green, $blue)"
    }

    /**
     * The stored dark_mode preference wins over the system: 0 forces light, 1 forces dark, and 2
     * or any other value follows the system's night-mode bit. A missing preference reads as 0, so
     * light is the default.
     */
    fun isDarkModeOn(con: Context): Boolean {
        val currentNightMode = con.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val darkModeFlag = currentNightMode == Configuration.UI_MODE_NIGHT_YES

        val darkModeSetting = SettingPreferencesUtility.get(con).getInt("dark_mode", 0)

        when (darkModeSetting) {
            0 -> return false
            1 -> return true
            2 -> return darkModeFlag
            else -> return darkModeFlag
        }
    }

    /**
     * Rewrites the shared Constants text colours, to white in dark mode and back to dark grey or
     * black otherwise. Code that copied the old values before this call keeps them.
     */
    fun updateColor(context: Context) {
        val darkModeSetting = SettingPreferencesUtility.get(context).getInt("dark_mode", 0)
        if (isDarkModeOn(context) && darkModeSetting != 0) {
            Constants.COLOR_BLACK = 0xFFFFFF
            Constants.COLOR_FEED_TEXT = 0xFFFFFF
            Constants.COLOR_GREY = 0xFFFFFF
        } else {
            Constants.COLOR_BLACK = 0x333333
            Constants.COLOR_GREY = 0x000000
            Constants.COLOR_FEED_TEXT = 0x333333
        }
    }

    /**
     * Saves the choice, applies it app-wide through AppCompatDelegate and returns the night mode
     * used: 0 → MODE_NIGHT_NO, 1 → MODE_NIGHT_YES, anything else → MODE_NIGHT_FOLLOW_SYSTEM.
     */
    fun setDarkModeSetting(context: Context, which: Int): Int {
        val darkModeSetting = SettingPreferencesUtility.get(context)

        val editor = darkModeSetting.edit()
        editor.putInt("dark_mode", which)
        Log.e("KUtility", "dark mode $which")

        var appCompatDelegate = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

        when (which) {
            0 -> appCompatDelegate = AppCompatDelegate.MODE_NIGHT_NO
            1 -> appCompatDelegate = AppCompatDelegate.MODE_NIGHT_YES
        }

        AppCompatDelegate.setDefaultNightMode(appCompatDelegate)

        // apply updates the in-memory preferences at once, so updateColor, which rereads
        // dark_mode, sees the new value; running updateColor before apply would set colours from
        // the old mode.
        editor.apply()
        updateColor(context)
        return appCompatDelegate
    }

    /**
     * Appends bottom-sheet entries for a document to menuItem; each is a localised name plus a
     * fixed itemId that the caller's click handling matches on. Get-link always comes first. The
     * isDownloadedFile branch lists actions for an offline copy and ends with remove-from-device.
     * The other branch lists online actions and ends with watch or unwatch, which share id 211.
     * Several checks read DocsCache.masterDocsList, so the result depends on what is cached for
     * document.id.
     */
    fun addMenuToBottom(
        menuItem: ArrayList<MAMenuItem>, document: AdvancedDocument, context: Context,
        isDownloadedFile: Boolean, fromDocList: Boolean, inAllDocFragment: Boolean
    ) {
        var item: MAMenuItem
        var isFileRenamable = false
        item = MAMenuItem()
        item.name = context.getString(string.str_get_link)
        item.itemId = 1002
        menuItem.add(item)

        if (!document.isFolder) {
            if (DocsCache.masterDocsList[document.id] != null) {
                val file = DocsCache.masterDocsList[document.id] as MFile
                // A file is renamable only when the cached copy's version number equals the given
                // document's, compared ignoring case; an uncached file stays not renamable, which
                // also hides rename in the downloaded branch. Both casts expect MFile.
                isFileRenamable =
                    file.versionNumber.equals((document as MFile).versionNumber, true)
                if (Utility.canShareFileFolder(document.docRole) && isFileRenamable) {
                    item = MAMenuItem()
                    item.name = context.getString(string.str_share)
                    item.itemId = 208
                    menuItem.add(item)
                }
            }
        } else if (Utility.canShareFileFolder(document.docRole)) {
            item = MAMenuItem()
            item.name = context.getString(string.share_folder)
            item.itemId = 208
            menuItem.add(item)
        }
        if (isDownloadedFile) {
            if (Utility.canShowAccessTrakingFolderFile(document.docRole)) {
                item = MAMenuItem()
                item.name = context.getString(string.get_access_model)
                item.itemId = 207
                menuItem.add(item)
            }
            if (!document.isFolder && document is MFile) {
                if (Utility.canRenameFolderFile("" + document.docRole, document.parentDocID) && isFileRenamable ) {
                    item = MAMenuItem()
                    item.name = context.getString(string.str_rename)
                    item.itemId = 206
                    menuItem.add(item)
                }
                if (!document.isLiked) {
                    item = MAMenuItem()
                    item.name = context.getString(string.str_like)
                    item.itemId = 201
                    menuItem.add(item)
                }
                if (document.likeCount > 0) {
                    item = MAMenuItem()
                    item.name = context.getString(string.str_view_like)
                    item.itemId = 202
                    menuItem.add(item)
                }
                if (document.hasActivity) {
                    item = MAMenuItem()
                    item.name = context.getString(string.str_view_comments)
                    item.itemId = 203
                    menuItem.add(item)
                }
            }
            item = MAMenuItem()
            item.name = context.getString(string.remove_from_device)
            item.itemId = 200
            menuItem.add(item)
        } else {
            if (fromDocList) {
                // Available-offline is offered only for a cached file from the doc list that is
                // not already in downloadDocuments, when MangoDocs is on and present as an app,
                // the cached download status is neither 0 nor 1, and the role allows download.
                if (!document.isFolder) if (AppManager.isMangoDocs) {
                    if (Utility.getAppIndexByAppName("MangoDocs") != -1) {
                        if (DocsCache.masterDocsList[document.id] != null) if (!DocsCache.downloadDocuments
                                .contains(document)
                        ) {
                            val doc =
                                DocsCache.masterDocsList[document.id] as MFile
                            if (doc.fileDownloadStatus != 0
                                && doc.fileDownloadStatus != 1
                            ) if (Utility.canDownloadFolderFile(document.docRole)) {
                                item = MAMenuItem()
                                item.name = context.getString(string.available_offline)
                                item.itemId = 1001
                                menuItem.add(item)
                            }
                        }
                    }
                }
            }
            if (Utility.canShowAccessTrakingFolderFile(document.docRole)) {
                item = MAMenuItem()
                item.name = context.getString(string.get_access_model)
                item.itemId = 207
                menuItem.add(item)
            }
            // In the online branch rename depends only on role and parent, not on the version
            // match used in the downloaded branch.
            if (Utility.canRenameFolderFile("" + document.docRole, document.parentDocID)) {
                item = MAMenuItem()
                item.name = context.getString(string.str_rename)
                item.itemId = 206
                menuItem.add(item)
            }
            if (!document.isFolder) {
                item = MAMenuItem()
                item.name = context.getString(string.str_metadata)
                item.itemId = 213
                menuItem.add(item)
            }
            if (Utility.canMoveDeleteFolderFile("" + document.docRole, document.parentDocID)) {
                item = MAMenuItem()
                item.name = context.getString(string.str_move)
                item.itemId = 205
                menuItem.add(item)
                item = MAMenuItem()
                item.name = context.getString(string.str_delete)
                item.itemId = 204
                menuItem.add(item)
            }
            // Like, view-likes and comments here read the cached MFile, whereas the downloaded
            // branch reads the passed document.
            if (!document.isFolder) {
                if (DocsCache.masterDocsList[document.id] != null) {
                    val file = DocsCache.masterDocsList[document.id] as MFile
                    if (!file.isLiked) {
                        item = MAMenuItem()
                        item.name = context.getString(string.str_like)
                        item.itemId = 201
                        menuItem.add(item)
                    }
                    if (file.likeCount > 0) {
                        item = MAMenuItem()
                        item.name = context.getString(string.str_view_like)
                        item.itemId = 202
                        menuItem.add(item)
                    }
                    if (file.hasActivity) {
                        item = MAMenuItem()
                        item.name = context.getString(string.str_view_comments)
                        item.itemId = 203
                        menuItem.add(item)
                    }
                }
            }
            // Upload-new-version appears only inside the all-documents fragment, for a file opened
            // from the doc list whose role allows new versions.
            if (fromDocList && !document.isFolder && Utility.canUploadNewVersionOfFile(
                    "" + document.docRole) && inAllDocFragment
            ) {
                item = MAMenuItem()
                item.name = context.getString(string.str_upload_new_version)
                item.itemId = 212
                menuItem.add(item)
            }
            if (!document.isPinned) {
                item = MAMenuItem()
                item.name = context.getString(string.str_watch)
                item.itemId = 211
                menuItem.add(item)
            } else {
                item = MAMenuItem()
                item.name = context.getString(string.str_dm_unwatch)
                item.itemId = 211
                menuItem.add(item)
            }
        }
    }

    fun getCameraIntent(context: Context): Intent {
        return Intent(context, CameraXActivity::class.java)
    }


    /**
     * Sets requestStatus 3 on the quiz question at questionPos. Both keys are optional: without
     * "quiz" nothing changes, and a missing "questionPos" targets question 0. A value of the wrong
     * type throws ClassCastException, and a position out of range throws
     * IndexOutOfBoundsException.
     */
    fun handleQuizSubmit(extraData: HashMap<String, Any>?) {
        extraData?.let { safeData ->
            var quiz: QuizSurveyModel? = null
            var questionPos = 0

            if (safeData.containsKey("quiz")) {
                quiz = safeData.get("quiz") as QuizSurveyModel?
            }
            if (safeData.containsKey("questionPos")) {
                questionPos = safeData.get("questionPos") as Int
            }

            quiz?.let {
                it.questions[questionPos].requestStatus = 3
            }
        }
    }


    /**
     * Maps a font name, lowercased with the default locale, to a bundled font resource, and
     * unknown names fall back to Balsamiq Sans. A null options throws through !!.
     * ResourcesCompat.getFont can return null when the font cannot be loaded.
     */
    @SuppressLint("DefaultLocale")
    fun getRequiredFont(options: String?, parentActivity: Context): Typeface? {
        val fontResID = when (options!!.lowercase(Locale.getDefault())) {
            "balsamiq sans" -> font.balsamiq_sans
            "bad script" -> font.bad_script
            "delius" -> font.delius
            "darker grotesque" -> font.darker_grotesque
            "bellota text" -> font.bellota_text
            "handlee" -> font.handlee
            "m plus rounded 1c" -> font.m_plus_rounded_1c
            "sacramento" -> font.sacramento
            "charmonman" -> font.charmonman
            "grand hotel" -> font.grand_hotel
            else -> font.balsamiq_sans
        }
        return ResourcesCompat.getFont(parentActivity, fontResID)
    }


    /**
     * Resolves the display name once and caches it in Cache.selectedAppName; later calls return
     * the cached value while it is non-empty. A portal app with saved "Selected App" JSON uses
     * that company's appName, and every other case uses the app_name string. If the saved JSON
     * parses to null, an empty name is cached and the lookup repeats on the next call.
     */
    fun getAppName(context: Context): String {
        var appName = Cache.selectedAppName
        if (appName.isEmpty()) {
            val isPortalApp =  context.resources.getBoolean(bool.isPortalApp)
            val companyDetails = if( isPortalApp ) SettingPreferencesUtility.get(context).getString("Selected App", null) else null
            if( isPortalApp && companyDetails != null ) {
                val companyList = Utility.gson.fromJson(companyDetails, MACompanyList::class.java)
                if (companyList != null) {
                    appName = companyList.appName
                }
            } else {
                appName = context.getString(string.app_name)
            }
            Cache.selectedAppName = appName
        }
        return appName
    }

    /**
     * Also refreshes Engage.isFirstTimeLogin from the "first_login" preference as a side effect.
     * Notifications are suppressed during a first login or while isMfaEnable reports verification
     * pending, and a null context throws.
     */
    fun canShowNotification(context: Context?):Boolean{
        com.ms.engage.Engage.isFirstTimeLogin = PulsePreferencesUtility.get(context!!).getBoolean("first_login", false)
        if (com.ms.engage.Engage.isFirstTimeLogin || isMfaEnable(context)) {
            return false
        }
        return true
    }

    /**
     * True when two-factor auth is on and the user still has to verify. "duo" always counts, while
     * "mail" and "otp" count only when the 15.7 server check passes; all comparisons are
     * case-sensitive. Verification is pending when there is no success flag, no stored success
     * time, or the last success has expired. auth_validity holds seconds, so "3600" allows
     * 3,600,000 ms. A non-numeric auth_validity throws NumberFormatException.
     */
    fun isMfaEnable(context: Context): Boolean {
        // initializeInstance runs before getInstance so the singleton always has an instance to
        // return, even on a path where nothing else created it.
        ConfigurationPreferencesManager.initializeInstance(context)
        val configurationPreferencesManager = ConfigurationPreferencesManager.getInstance()
        val prefs = configurationPreferencesManager.mPref
        return prefs.getBoolean("enable_two_fa_settings", false) &&
                (prefs.getString("two_factor_auth", "")
                    .equals("duo", ignoreCase = false) ||
                        (
                                Utility.isServerVersion15_7(context) &&
                                ( (prefs.getString("two_factor_auth", "").equals("mail", ignoreCase = false)) ||
                                (prefs.getString("two_factor_auth", "").equals("otp", ignoreCase = false)))))

                && ( !prefs.getBoolean("IS_MFA_SUCCESS", false) ||
                prefs.getLong("MFA_LAST_SUCCESS_TIME", -1L) == -1L ||
                ( !prefs.getString("auth_validity", "").isNullOrEmpty()
                        && ((System.currentTimeMillis()-prefs.getLong("MFA_LAST_SUCCESS_TIME", -1L)) > prefs.getString("auth_validity", "")!!.toLong()*1000 ))
                )

    }

    /**
     * Builds the expanded podcast notification view in its play state. The title is the app name
     * and the description is NewReaderPostDetailActivity.webTitle, read at call time. The play
     * icon is tinted white in dark mode and black otherwise and turned into a bitmap, so the tint
     * travels into the RemoteViews. Tapping it sends a broadcast to NotificationListner.
     */
    fun getPodcastPlayView(mContext: Context): RemoteViews {
        val remoteView =
            RemoteViews(mContext.packageName, layout.notification_ui_expanded)
        remoteView.setTextViewText(R.id.title, getAppName(mContext))
        remoteView.setTextViewText(R.id.desc, NewReaderPostDetailActivity.webTitle)

        if (isDarkModeOn(mContext)) {
            val nColorColorBlackVal =
                ContextCompat.getColor(mContext, color.white)
            remoteView.setTextColor(R.id.title, nColorColorBlackVal)
            remoteView.setTextColor(R.id.desc, nColorColorBlackVal)
            val d = mContext.getDrawable(drawable.podcast_play)!!
            val bitmap = d.apply {
                setTint(Color.WHITE)
            }.toBitmap()
            remoteView.setImageViewBitmap(
                R.id.darkIcon,
                bitmap
            )
            // Request code 0 with an identical explicit intent, so the play and pause views hand
            // the receiver the same broadcast whichever one was tapped.
            val playPi =
                MAMPendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(
                        mContext,
                        NotificationListner::class.java
                    ),
                    getPendingIntentFlag()
                )
            remoteView.setOnClickPendingIntent(R.id.darkIcon,
                playPi
            )
        } else {
            remoteView.setTextColor(R.id.title, Color.BLACK)
            remoteView.setTextColor(R.id.desc, Color.BLACK)

            val d = mContext.getDrawable(drawable.podcast_play)!!
            val bitmap = d.apply {
                setTint(Color.BLACK)
            }.toBitmap()
            remoteView.setImageViewBitmap(
                R.id.darkIcon,
                bitmap
            )
            val playPi =
                MAMPendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(
                        mContext,
                        NotificationListner::class.java
                    ),
                    getPendingIntentFlag()
                )
            remoteView.setOnClickPendingIntent(R.id.darkIcon, playPi)
        }
        return remoteView
    }


    /**
     * Same layout, texts, colours and broadcast as getPodcastPlayView, but with the pause icon, so
     * swapping the two views changes only the visible state.
     */
    fun getPodcastPauseView(mContext: Context): RemoteViews {
        val remoteView =
            RemoteViews(mContext.packageName, layout.notification_ui_expanded)
        remoteView.setTextViewText(R.id.title, getAppName(mContext))
        remoteView.setTextViewText(R.id.desc, NewReaderPostDetailActivity.webTitle)

        if (isDarkModeOn(mContext)) {
            val nColorColorBlackVal =
                ContextCompat.getColor(mContext, color.white)
            remoteView.setTextColor(R.id.title, nColorColorBlackVal)
            remoteView.setTextColor(R.id.desc, nColorColorBlackVal)

            val d = mContext.getDrawable(drawable.podcast_pause)!!.apply {
                setTint(Color.WHITE)
            }
            val bitmap = d.toBitmap()
            remoteView.setImageViewBitmap(
                R.id.darkIcon,
                bitmap
            )
            val playPi =
                MAMPendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(
                        mContext,
                        NotificationListner::class.java
                    ),
                    getPendingIntentFlag()
                )
            remoteView.setOnClickPendingIntent(R.id.darkIcon,
                playPi
            )
        } else {
            remoteView.setTextColor(R.id.title, Color.BLACK)
            remoteView.setTextColor(R.id.desc, Color.BLACK)

            val d = mContext.getDrawable(drawable.podcast_pause)!!.apply {
                setTint(Color.BLACK)
            }
            val bitmap = d.toBitmap()
            remoteView.setImageViewBitmap(
                R.id.darkIcon,
                bitmap
            )
            val playPi =
                MAMPendingIntent.getBroadcast(
                    mContext,
                    0,
                    Intent(
                        mContext,
                        NotificationListner::class.java
                    ),
                    getPendingIntentFlag()
                )
            remoteView.setOnClickPendingIntent(R.id.darkIcon,
                playPi
            )
        }
        return remoteView
    }

    /**
     * Parses the company OTA list into [Cache.masterCompanyOTA].
     */
    fun parseCompanyOTA(listJson: String) {
        // Input must be a JSON object holding a "company_list" array. Each element's keys are
        // copied as strings into a map, and the map is stored in Cache.masterCompanyOTA under that
        // element's company_id.
        try {
            Log.d("@@","loadJsonToMap: $listJson")
            val dataObject = JSONObject(listJson)
            val jsonArray = dataObject.getJSONArray("company_list")
            for (j in 0 until jsonArray.length()) {
                val company = jsonArray.getJSONObject(j)
                val iterator: Iterator<String> = company.keys()
                var keyId = ""
                val map = HashMap<String, String>()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    // getString converts non-string values, so numbers and nested objects are
                    // stored as their JSON text.
                    val value = company.getString(key)
                    map[key] = value
                    if( key=="company_id") {
                        keyId = value
                    }
                }
                // An element with no company_id keeps the initial key, so such elements overwrite
                // one another; a repeated company_id replaces the earlier map.
                Cache.masterCompanyOTA[keyId] = map
            }
            Log.d("@@","parseCompanyOTA: ${Cache.masterCompanyOTA}")

        } catch (e: Exception) {
            // Any parse error ends the loop; companies stored before the bad element stay in the
            // cache.
            e.printStackTrace()
        }
    }
    /*
    =====================================================
                       Inline Images
     =====================================================
    */

    @Throws(JSONException::class)
    fun parserHiddenTags(s: String): HashMap<String, Attachment> {

        // The hidden tag arrives with quotes escaped as "&#34;". They are restored so the text
        // parses as JSON.
        val replaced = s.replace("&#34;", "\"")

        // Expects a "rows" array in which every row after the first has
        // blocks[0].blockData.mediaData.imageData.image; a missing level throws JSONException to
        // the caller.
        val root = JSONObject(replaced)
        val rows = root.getJSONArray("rows")

        val map = HashMap<String, Attachment>()

        // Starts at index 1, so row 0 is never read and a rows array of length 1 gives an empty
        // map.
        for( row in 1 until rows.length() ) {

            // for blocks
            val block = rows.getJSONObject(row).getJSONArray("blocks").getJSONObject(0)

            // for blockData
            val blockData = block.getJSONObject("blockData")

            // for mediaData
            val mediaData = blockData.getJSONObject("mediaData")

            val image = mediaData.getJSONObject("imageData").getJSONObject("image")

            val contentType = image.getString("content_type")



            // GIFs are keyed by id with the row index appended, e.g. id "77" in row 2 → "772", so
            // the same GIF in two rows gets two entries.
            if( contentType.startsWith("image/gif")) {

                val gifId = image.getString("id")

                val attachment = Attachment(gifId+row, "", "", "", 0, "", System.currentTimeMillis())

                attachment.name = mediaData.getJSONObject("imageData").getString("title")
                attachment.contentType = contentType

                attachment.previewURL = image.getString("preview_url2")



                val details = attachment.attachmentDetails

                // The GIF row JSON is stored with plain quotes, while other media rows are stored
                // with quotes escaped back to "&#34;" below.
                details.put("hiddenTagInfo", rows.getJSONObject(row).toString())

                map[gifId+row] = attachment


            }else {
                // Other media need a numeric id, a size and a storage_url. The key is the id
                // alone, so two rows holding the same media leave only the later one.
                val id = image.getInt("id").toString()
                val size = image.getInt("size")
                val url = image.getString("storage_url")

                val attachment = Attachment(id, "", "", "", size, url, System.currentTimeMillis())


                // Video and audio also take their streaming URLs, and their preview switches to
                // preview_url1; images keep previewURL as the constructor left it.
                if (contentType.startsWith("video") || contentType.startsWith("audio")) {

                    attachment.mobileStreamingUrl = image.getString("mobile_streaming_url")
                    attachment.videoURLMobile = image.getString("streaming_url");
                    attachment.videoURL = image.getString("streaming_url")
                    attachment.previewURL = image.getString("preview_url1")


                }

                attachment.name = mediaData.getJSONObject("imageData").getString("title")
                attachment.contentType = contentType

                val details = attachment.attachmentDetails

                // Quotes are escaped back to "&#34;", the same form this parser accepted on input.
                details.put("hiddenTagInfo", rows.getJSONObject(row).toString().replace("\"", "&#34;"))

                map[id] = attachment

            }

        }

        return map

    }

    /*
    =====================================================
         For Image Attachment Hidden Tag
     =====================================================
    */
    fun makeHiddenTags(attachmentMap: HashMap<String, Any>, blogType : String, rowID : String, blockId : String): String {
        // Builds one hidden-tag row for an uploaded image or video from the upload response map.
        // createdAt, domainId, id, lastUploadedBy, size, updatedAt and userId are required, and a
        // missing key throws NullPointerException through !!. The nested Image, ImageData,
        // MediaData, BlockData, Block and HiddenRow objects are serialised with Utility.gson, so
        // the JSON field names come from those model classes.
        val contentType = attachmentMap["contentType"] as String?
        val created = getNotNullInt(attachmentMap["createdAt"]!!)
        val domainId = getNotNullInt(attachmentMap["domainId"]!!)
        var streamingUrl : String?

        if(blogType.equals("IMAGE"))
            // For IMAGE the extras' streaming URL is the short URL; every other blogType uses
            // streamingUrl.
            streamingUrl = attachmentMap["shortURL"] as String?
        else
            streamingUrl = attachmentMap["streamingUrl"] as String?

        val extras = Extras(streamingUrl  , attachmentMap["mlink"] as String?, attachmentMap["videoURL"] as String?, attachmentMap["videoURLMobile"] as String?)

        val fileName = attachmentMap["fileName"] as String?
        val _id = getNotNullInt(attachmentMap["id"]!!)
        val lastUploadedBy = getNotNullInt(attachmentMap["lastUploadedBy"]!!)
        val mobileStreamingUrl =  attachmentMap["streamingUrl"] as String?
        val shortURL =  attachmentMap["shortURL"] as String?
        val previewURL1 =  attachmentMap["previewURL1"] as String?
        var preUrl : String? = ""
        // The second preview is previewURL2 for images and the streaming URL for anything else.
        if(blogType.equals("IMAGE"))
            preUrl =  attachmentMap["previewURL2"] as String?
        else
            preUrl  = attachmentMap["streamingUrl"] as String?
        val size = getNotNullInt(attachmentMap["size"]!!)
        val storage_url = attachmentMap["storageURL"] as String?
        val streaming_url = attachmentMap["streamingUrl"] as String?
        val subtitleURL = "Subtitles is not enabled for this video"
        val updatedAt = getNotNullInt(attachmentMap["updatedAt"]!!)
        val userId = getNotNullInt(attachmentMap["userId"]!!)

        val image = Image(
            is_global = false,
            content_type = contentType,
            created_at = created,
            domain_id = domainId,
            extra = extras,
            file_name = fileName,
            id = _id,
            last_uploaded_by = lastUploadedBy,
            mobile_streaming_url = mobileStreamingUrl,
            short_url = shortURL,
            preview_url1 = previewURL1,
            preview_url2 = preUrl,
            preview_url3 = shortURL,
            size = size,
            storage_url = storage_url,
            streaming_url = streaming_url,
            subscription_status = null,
            subtitle_enabled = false,
            subtitle_url = subtitleURL,
            updated_at = updatedAt,
            user_id = userId,
            link_share_enabled = false,
            isVideo = blogType.equals("VIDEO"),
            isAttchedToQuiz = false
        )
        var rate : Int? = null
        if(blogType.equals("IMAGE"))
            // IMAGE also needs width and height. The quotient is Int division, e.g. 1920 by 1080
            // gives 1, and a height of 0 throws ArithmeticException.
            rate =  getNotNullInt(attachmentMap["width"]!!) / getNotNullInt(attachmentMap["height"]!!)
        else
             rate = null
        var ratio : Int? = null
        if(blogType.equals("IMAGE"))
            ratio =  getNotNullInt(attachmentMap["width"]!!) / getNotNullInt(attachmentMap["height"]!!)
        else
            ratio = null
        // The same fixed full-width dimension settings are used for every attachment.
        val dimension = Dimension(rate, null, "F", "Full Width", "will fit the container", "F", "F" )
        // Unlike the nullable reads above, this cast requires fileName, and a missing value
        // throws.
        val title =  attachmentMap["fileName"] as String
        val imageData = ImageData("", ratio, dimension, image, title, false)

        val mediaData = MediaData(imageData, blockId, blogType)

        val blockData = BlockData("rgb(249, 250, 251)", "F", false, mediaData)

        val block = Block(blockData, blockId, blogType,  3)

        val hiddenRow = HiddenRow(rowID, arrayListOf(block))

        return Utility.gson.toJson(hiddenRow)
    }

    /*
        =====================================================
                For PARAGRAPH Hidden Tag
         =====================================================
        */

    fun makeHiddenTagForParagraph(paragraph : String, rowID : String, blockId : String): String {
        // Encodes the paragraph in two layers, Uri.encode percent-escaping and then Base64 with
        // the URL-safe alphabet: "a b" → "a%20b" → "YSUyMGI=". The logs print both encoded forms.
        val string = Uri.encode(paragraph)
        Log.d("About",string)
        var encodedParagraph = Base64.encodeToString(string.encodeToByteArray() , Base64.URL_SAFE)
        // Android's Base64 adds line breaks unless NO_WRAP is given, so they are removed to keep
        // the value on one JSON line.
        encodedParagraph = encodedParagraph.replace("\n","")
        Log.d("About",encodedParagraph)
        val nextLineHeading = ""
        // The JSON is built with string templates. The encoded paragraph needs no escaping because
        // URL-safe Base64 has no quotes or backslashes, while rowID and blockId are inserted as
        // they are.
        val hiddenTagString = "{\"rowId\": \"$rowID\", \"blocks\": [{\"blockId\": \"$blockId\", \"colCount\": 3, \"blockType\": \"PARAGRAPH\", \"blockData\": { \"isDefault\": false, \"heading\": \"$nextLineHeading\", \"content\": \"$encodedParagraph\", \"bgcolor\": \"rgb(249, 250, 251)\", \"headingcolor\": \"rgb(74, 74, 74)\", \"textcolor\": \"rgb(74, 74, 74)\"}}]}"
        return hiddenTagString
    }

    /*
        =====================================================
                For GIF Attachment Hidden Tag
         =====================================================
        */
    fun makeGifHiddenTags(sdCardPath: String, gifmodel: GifModel, blogType : String, rowID : String, blockId : String): String {

        // Requires gifmodel.media to hold at least one Media; only the first is copied, field by
        // field, into a new Media.
        val media = Media(
            /*gif1 =      */(gifmodel.media.get(0) as Media).gif,
            /*loopedmp41 =*/ (gifmodel.media.get(0) as Media).loopedmp4,
            /*mediumgif1 =*/ (gifmodel.media.get(0) as Media).mediumgif,
            /*mp41 =      */ (gifmodel.media.get(0) as Media).mp4,
            /*nanogif1 =  */ (gifmodel.media.get(0) as Media).nanogif,
            /*nanomp41 =  */ (gifmodel.media.get(0) as Media).nanomp4,
            /*nanowebm1 = */ (gifmodel.media.get(0) as Media).nanowebm,
            /*tinygif1 =  */ (gifmodel.media.get(0) as Media).tinygif,
            /*tinymp41 =  */ (gifmodel.media.get(0) as Media).tinymp4,
            /*tinywebm1 = */ (gifmodel.media.get(0) as Media).tinywebm,
            /*webm1 =     */ (gifmodel.media.get(0) as Media).webm
        )
        val gifData = GifData(gifmodel.created, gifmodel.url, media, gifmodel.tags, gifmodel.shares, gifmodel.itemurl,"", false, "", gifmodel.id)
        // sdCardPath fills three of the GIFImage URL fields, and the content type is always
        // image/gif.
        val gifImage = GIFImage("FETCH", sdCardPath, sdCardPath,"", sdCardPath, "image/gif" )
        val gifImageData = GifImageData(1, arrayOf(), gifImage, "", false, gifData)
        // The inner media data is always typed IMAGE, while the outer Block takes blogType.
        val gifMediaData = GIFMediaData(gifImageData, blockId, "IMAGE")
        val gifBlockData = BlockData("rgb(249, 250, 251)", "F", false, gifMediaData)
        val gifBlock = Block(gifBlockData, blockId, blogType, 3)
        return Utility.gson.toJson(HiddenRow(rowID, arrayListOf(gifBlock)))
    }


    /**
     * Turns published posts into Feed objects and prepends each one to FeedsCache.postAll. Company
     * or department must-reads also go to postMustRead, and announcements to postAnnouncement.
     * Drafts and scheduled posts are skipped. Because each feed is inserted at index 0, input
     * order is reversed: posts [A, B] leave B ahead of A.
     */
    fun postToFeed(postlist: ArrayList<Post>) {
        for (post in postlist) {
            if(!post.isDraft && !post.isScheduled) {
                val feed = Feed()
                feed.id = (post.assocFeedID)
                feed.feedHeaderMessage= (post.name)
                feed.companyNewsHeader = (post.name)
                feed.name = (post.creatorName)
                feed.convName = (post.teamName)

                feed.createdAt = (post.createdAt)
                feed.updatedAt = (post.updatedAt)
                feed.fromUserId = (post.creatorID)
                feed.iconProperties = (post.iconProperties)
                feed.tileUrl = (post.featuredImageUrl)
                feed.areCommentsEnabled = (post.canComment)
                feed.totalViewCount = (post.viewsCount)
                feed.isAlertPost = (post.isAlertPost)
                feed.detailsURL = (post.postURL)
                feed.ackCount = (post.ackCount)
                feed.likeCount = (post.likeCount)
                feed.superlikeCount = (post.superlikeCount)
                feed.sadCount = (post.sadCount)
                feed.wowCount = (post.wowCount)
                feed.yayCount = (post.yayCount)
                feed.hahaCount = (post.hahaCount)
                feed.isAckRequired =(post.isAckRequired)
                feed.isAcknowledge = (post.isAcknowledge)
                feed.isCompanyMustRead = (post.isCompanyMustRead)
                feed.isDepartmentMustRead = (post.isDepartmentMustRead)

                feed.isCompanyAnnouncement = (post.isCompanyAnnouncement)
                feed.isAnnouncement = (post.isAnnouncement)
                feed.isFeedArchived = (post.isArchived)
                feed.isPostVoiceEnabled = (post.isVoiceEnabled)
                feed.postVoiceUrl = (post.voiceUrl)
                feed.isInMultipleTeams=(post.isInMultipleTeams)

                feed.feedId =  (post.id)
                feed.statusType = 1
                if(post.isScheduled) {
                    Cache.schedulePost.add(0, post)
                } else {
                    FeedsCache.postAll.add(0, feed)
                    if (post.isCompanyMustRead || post.isDepartmentMustRead) FeedsCache.postMustRead.add(0, feed)
                    if (post.isAnnouncement || feed.isCompanyAnnouncement) FeedsCache.postAnnouncement.add(0, feed)
                }
            }
        }
    }


    /**
     * Returns an HTML fragment for fromHtml: the author in the theme colour, then "in" and the
     * team when convName is non-empty and not the company's singular name, compared ignoring case.
     * Multi-team posts format the team part from feedId and convId instead of convName.
     */
    fun formatPostTitle(name: String?, convName: String, fromUserId: String?, convId: String?, feedId: String?, isMultipleTeam: Boolean, themeColor: String, inColor: Int): String? {
        return if (convName.isNotEmpty() && !convName.equals(ConfigurationCache.CompanySingularName, ignoreCase = true)) {
            "<font color='$themeColor'>${UiUtility.formatFromUser(fromUserId, name)}</font> <font color='$inColor'>in</font> <font color='$themeColor'>${if (isMultipleTeam) UiUtility.formatConversationMultipleTeams(feedId, convId) else UiUtility.formatConversation(convId, convName)}</font>"
        } else "<font color='$themeColor'>${UiUtility.formatFromUser(fromUserId, name)}</font>"
    }

    /**
     * Only "edit", ignoring case, maps to the edit label; every other role, known or not, maps to
     * the view label.
     */
    fun getUINameOFShareType(roleName: String, con: Context): String {
        var role: String
        role = if (roleName.lowercase(Locale.getDefault()) == "Edit".lowercase(Locale.getDefault())) {
            con.getString(string.str_edit)
        } else if (roleName.lowercase(Locale.getDefault()) == "View".lowercase(Locale.getDefault())) {
            con.getString(string.str_view)
        } else {
            con.getString(string.str_view)
        }
        return role
    }

    /**
     * Maps a role to its label by lowercase comparison; any unmatched role falls back to the
     * viewer label.
     */
    fun getUiNameOfRole(roleName: String, con: Context): String {
        var roleName = roleName
        roleName = roleName.lowercase(Locale.getDefault())
        return if (roleName == Constants.EDITOR.lowercase(Locale.getDefault())) {
            con.getString(string.str_editor)
        } else if (roleName == Constants.OWNER.lowercase(Locale.getDefault())) {
            con.getString(string.str_creator)
        } else if (roleName == Constants.VIEWER_NO_DOWNLOAD.lowercase(Locale.getDefault())) {
            con.getString(string.str_viewer_no_download)
        } else if (roleName == Constants.VIEWER) {
            con.getString(string.str_viewer)
        } else {
            con.getString(string.str_viewer)
        }
    }

    //update unsecure socket port
    fun updateUnSecuredPort(socketUrl: String) {
        // Splits "host:port" into Engage.unsecurePushUrl and unsecurePushPort, so "host:9000"
        // gives host and 9000, and a blank port gives 8089. An empty socketUrl changes nothing.
        val length: Int = socketUrl.length
        if (length > 0) {
            Log.w("KUtility", "updateUnSecuredPort")
            val unsecuredPromote = socketUrl.split(":").toTypedArray()
            com.ms.engage.Engage.unsecurePushUrl = unsecuredPromote[0]
            val unsecuredPort = unsecuredPromote[1]
            try {
                // A non-numeric port is caught and logged, leaving unsecurePushPort at its
                // previous value.
                com.ms.engage.Engage.unsecurePushPort =
                    if (unsecuredPort != null && unsecuredPort.trim { it <= ' ' }.isNotEmpty()) unsecuredPort.trim()
                        .toInt() else "8089".toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The unsecure pair becomes the active push target only when none is set yet or the
            // active port is still 8089, so a secure target set by updateSecureSocketPort on
            // another port stays active.
            if (com.ms.engage.Engage.pushUrl == null || com.ms.engage.Engage.pushPort == 8089) {
                com.ms.engage.Engage.pushUrl = com.ms.engage.Engage.unsecurePushUrl
                com.ms.engage.Engage.pushPort = com.ms.engage.Engage.unsecurePushPort
            }
        }
    }

    fun updateSecureSocketPort(secureSocketUrl: String) {
        // Unlike the unsecure version, a non-empty port always makes the secure host and port the
        // active push target. An empty port updates only securePushUrl, and a non-numeric port
        // throws NumberFormatException.
        val securedPromote = secureSocketUrl.split(":").toTypedArray()
        Engage.securePushUrl = securedPromote[0]
        val securedPort = securedPromote[1]
        if (securedPort.isNotEmpty()) {
            Engage.securePushPort = securedPort.toInt()
            Engage.pushUrl = Engage.securePushUrl
            Engage.pushPort = Engage.securePushPort
        }
    }

    /**
     * Counts up to 99 are shown as digits; anything above uses the str_99_plus string.
     */
    fun formattedCountString(context: Context, count: Int): String {
        if (count > 99) {
            return context.getString(string.str_99_plus)
        } else {
            return count.toString()
        }
    }

    /**
     * Draws the drawable into a new square ARGB_8888 bitmap 25.px on each side, first resetting
     * the drawable's bounds to fill it.
     */
    fun getBitmapFromDrawable(drawable: Drawable): Bitmap {
        val bitmap = Bitmap.createBitmap(25.px,25.px, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0,25.px, 25.px)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Acts only below Android R and only for a folder that exists. It creates the .nomedia marker
     * once and, when a BaseActivity instance is held, asks the media scanner to pick it up.
     * createNewFile throws IOException on failure, and nothing here catches it.
     */
    fun makeNoMediaFileInAllPath(folderPath: String) {
        val folder = File(folderPath)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (folder.exists()) {
                val noMediaFile = File("$folderPath.nomedia")
                if (!noMediaFile.exists()) {
                    noMediaFile.createNewFile()
                    if (BaseActivity.baseIntsance != null) {
                        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                        intent.data = Uri.fromFile(noMediaFile)
                        val activity: Activity? = BaseActivity.baseIntsance.get() as BaseActivity?
                        activity?.sendBroadcast(intent)
                    }
                }
            }
        }
    }

    /**
     * Applies makeNoMediaFileInAllPath to the folder named by the sdcard_app_folder_path string.
     */
    fun mediaFileForAllFolder(context: Context) {
        val directoryPath = context.getString(string.sdcard_app_folder_path)
        makeNoMediaFileInAllPath(directoryPath)
    }

    /**
     * Waits 100 ms before focusing and asking for the soft keyboard, so the view has time to
     * attach and take focus. A null view does nothing, and SHOW_IMPLICIT leaves the system free to
     * decline.
     */
    fun showKeyboard(mEtSearch: EditText?) {
        mEtSearch?.postDelayed({
            mEtSearch.requestFocus()
            val imm = mEtSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }

    /**
     * This is use to show keyboard
     * @param mEtSearch: TextView
     */
    fun showKeyboard(mEtSearch: TextView?) {
        mEtSearch?.postDelayed({
            mEtSearch.requestFocus()
            val imm = mEtSearch.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(mEtSearch, InputMethodManager.SHOW_IMPLICIT)
        }, 100)
    }


    /**
     * With server 16.0 and Solr-based search, module search is not offered: the view is hidden and
     * false returned. Otherwise the view is left as it is and true returned.
     */
    fun canDoModuleSearch(searchView: View, context: Context): Boolean {
        if (Utility.isServerVersion16_0(context) && ConfigurationCache.isSolrBaseSearch) {
            hide(searchView)
            return false
        }
        return true
    }

    /**
     * A null toolbar counts as no active search.
     */
    fun isSearchActive(headerBar: MAToolBar?): Boolean {
        return headerBar?.isSearchViewVisible() ?: false
    }


    fun openDndSetting(activity: BaseActivity) {
        val intent = Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS)
        activity.isActivityPerformed = true
        activity.startActivity(intent)
    }


    /**
     * Opens CourseDetailsActivity with the course id and name; forceRefresh travels as the
     * IS_FROM_LINK extra. isActivityPerformed is set only when the context is a BaseActivity.
     */
    fun openCourseDetail(model: LearnModel, context: Context, forceRefresh: Boolean = false, isChangeTab: Boolean = false) {
        val intent = Intent(context, CourseDetailsActivity::class.java)
        intent.putExtra("courseId", model.id)
        intent.putExtra("courseName", model.name)
        intent.putExtra("IS_FROM_LINK", forceRefresh)
        intent.putExtra("isChangeTab", isChangeTab)
        if(context is BaseActivity) context.isActivityPerformed = true
        context.startActivity(intent)
    }

    /**
     * True when the app grid for the current app type, at index 0, has an entry named exactly
     * "Chat".
     */
    fun isChatModuleEnable(): Boolean {
        val appsList = GridData.getApps(EngageApp.getAppType(),0)
        for (items in appsList) {
            if (items.name == "Chat") {
                return true
            }
        }
        return false
    }


    /**
     * False when the branding map is missing or empty, or when the key's value is null or empty.
     */
    fun isColorValueAvailable(colorConstant: String): Boolean {
        val colorHashmap = ConfigurationCache.brandingColorHashmap

        if( colorHashmap.isNullOrEmpty() || colorHashmap[colorConstant].isNullOrEmpty() ) return false

        return true
    }

    /**
     * Chooses link colours from the entry's text. A background-color span marks a mention,
     * coloured white when it holds the current user's felixId and mention_unselected otherwise;
     * any other entry gets home_text_color. Returns whether the entry was a mention.
     */
    fun handTrackerMention(entry: Map.Entry<*, *>, valueView: TextView, context: Context): Boolean {
        if (entry.toString().contains("<span style=\"background-color:")) {
            valueView.setLinkTextColor(ContextCompat.getColor(context, if ( entry.toString().contains(Engage.felixId) ) color.white else color.mention_unselected))
            return true
        } else {
            valueView.setLinkTextColor(ContextCompat.getColor(context, color.home_text_color))
            return false
        }
    }

    /**
     * Deletes and recreates the vault folder in the app's external files directory
     */
    fun deleteVaultFolder(context: Context) {
        // getExternalFilesDir returns null when shared storage is unavailable. The !! then throws
        // and the catch silently skips both steps, as it does for any delete or create failure.
        try {
            val vaultPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            val newPath = vaultPath!!.absolutePath + "/vault/"

            val vaultFile = File(newPath)
            Utility.deleteFolder(vaultFile, context)
            Utility.createDirectory(newPath)

        } catch (ignore: Exception) { }
    }


    /**
     * Posts a feed notification and returns its id. On Android O and newer the channels are
     * created first. The channel comes from sound and message type on server 16.1, or is channel 0
     * otherwise. Tapping fires contentIntent. A mark-as-read action is added only when feedID is
     * non-null and the API is above N. With a feed id, the id is recorded through
     * Cache.addNotificationIDToCache, and a later notification for the same feed replaces this
     * one.
     */
    fun showNotification(context: Context, feedID: String?, message: String, contentIntent: PendingIntent,
                         markAsReadIntent: PendingIntent? = null, notifSound: String? = null, notifMsgType: Int
    ): Int {

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Utility.isAndroidO(context)) {
            if (Utility.isServerVersion16_1(context)) {
                Utility.buildNotificationChannels16_1(context, notificationManager, notifSound, notifMsgType)
            } else {
                Utility.buildNotificationChannels(context, notificationManager)
            }
        }
        val channelId: String = if (Utility.isServerVersion16_1(context)) Utility.getNotificationChannel16_1(context, notifSound, notifMsgType) else Utility.getNotificationChannel(0)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setContentText(fromHtml(message))
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(fromHtml(message)))
        // If setting the configured icon throws, or above API 23 leaves the notification without a
        // small icon, app_notif_o is used so the notification always has one.
        try {
            builder.setSmallIcon(Utility.getNotificationIcon(context))
            if (Build.VERSION.SDK_INT > 23) {
                val icon = builder.notification.smallIcon
                if (icon == null) {
                    builder.setSmallIcon(drawable.app_notif_o)
                }
            }
        } catch (e: Exception) {
            builder.setSmallIcon(drawable.app_notif_o)
        }

        // While passcode lock is on, tapping does not remove the notification.
        builder.setAutoCancel(!SettingPreferencesUtility.get(context).getBoolean("passcode_lock", false))
        builder.setContentIntent(contentIntent)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)

        val notifColor = if (context.resources.getBoolean(bool.isPortalApp)) {
            context.resources.getColor(color.notif_icon_color)
        } else context.resources.getColor(color.theme_color)

        builder.setColor(notifColor)
        val appName = getAppName(context)
        // Below N the app name is the title. From N the system header already names the app, so
        // only portal apps add it as subtext.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContentTitle(appName)
        } else {
            if (context.resources.getBoolean(bool.isPortalApp)) {
                builder.setSubText(appName)
            }
        }

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N && feedID != null) {
            builder.addAction(drawable.feed_read_icon, context.getString(string.str_mark_as_read), markAsReadIntent)
        }
        val notification = builder.build()
        // Pre-O devices have no channels, so sound or vibration and a green LED, 300 ms on and
        // 1000 ms off, are set on the notification itself.
        if (!Utility.isAndroidO(context)) {
            Utility.vibrateOrPlaySound(context, notification)
            // below code can be use to change the color of the notification led light if device has one.
            notification.ledARGB = Color.GREEN
            notification.ledOnMS = 300
            notification.ledOffMS = 1000
            notification.flags = notification.flags or Notification.FLAG_SHOW_LIGHTS
        }
        // Feed id "12345" → id 12345. With no feed id, the current time in ms is cut to an Int,
        // keeping its low 32 bits. A non-numeric feedID throws NumberFormatException.
        val id = (if (feedID != null && feedID.isNotEmpty()) feedID.toLong() else System.currentTimeMillis()).toInt()
        MAMNotificationManagement.notify(notificationManager, id, notification)
        if (feedID != null) {
            Cache.addNotificationIDToCache(feedID, id)
        }
        return id
    }

    /**
     * Posts a chat notification with convID as its Int id, or 0 without one, so each conversation
     * has one slot that new messages replace. Channels, colours and app-name placement follow
     * showNotification. A group name, or convName when conv is null, is shown in bold: prepended
     * to the text below N and used as the title from N. Important messages get an "[Important
     * Message]" prefix and a red expanded title.
     */
    fun showChatNotification(context: Context, message1: String, contentIntent: PendingIntent, messageTypeChaneel: Int, subType: String
                             , pendingReplyIntent: PendingIntent? = null, conv: MConversation?, convID: String?, messageType: Int,
                             markAsReadIntent: PendingIntent? = null, convName: String? = null, notifSound: String? = null, notifMsgType: Int) {

        var message = message1
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        if (Utility.isAndroidO(context)) {
            if (Utility.isServerVersion16_1(context)) {
                Utility.buildNotificationChannels16_1(context, notificationManager, notifSound, notifMsgType)
            } else {
                Utility.buildNotificationChannels(context, notificationManager)
            }
        }

        // Without server 16.1 the channel follows messageTypeChaneel, where feed notifications
        // always use channel 0.
        val channelId: String = if (Utility.isServerVersion16_1(context)) Utility.getNotificationChannel16_1(context, notifSound, notifMsgType) else Utility.getNotificationChannel(messageTypeChaneel)
        val builder = NotificationCompat.Builder(context, channelId)
        builder.setSmallIcon(Utility.getNotificationIcon(context))
        builder.setDefaults(Notification.DEFAULT_VIBRATE)
        builder.setContentIntent(contentIntent)
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
        builder.setAutoCancel(!SettingPreferencesUtility.get(context).getBoolean("passcode_lock", false))
        val notifColor = if (context.resources.getBoolean(bool.isPortalApp)) {
            context.resources.getColor(color.notif_icon_color)
        } else context.resources.getColor(color.theme_color)

        builder.setColor(notifColor)
        val appName = getAppName(context)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            builder.setContentTitle(appName)
        } else {
            if (context.resources.getBoolean(bool.isPortalApp)) {
                builder.setSubText(appName)
            }
        }

        //show convName in notification starts
        var conName = ""
        val spannedContent: SpannableString
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Groups still named "New_Conversation" get no name line.
            if (conv != null && conv.isGroup && conv.name != "New_Conversation") {
                conName = "<b>" + conv.name + "</b><br>"
                message = "$conName$message"
                val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fromHtml(message)
                } else {
                    Html.fromHtml(message)
                }
                spannedContent = SpannableString(text)
            } else if (conv == null && ! convName.isNullOrEmpty()) {
                conName = "<b>$convName</b>"
                message = "$conName<br>$message"
                val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    fromHtml(message)
                } else {
                    Html.fromHtml(message)
                }
                spannedContent = SpannableString(text)
            } else {
                spannedContent = SpannableString(message)
            }
        } else {
            if (conv != null && conv.isGroup && conv.name != "New_Conversation") {
                conName = "<b>" + conv.name + "</b>"
            } else if (conv == null && ! convName.isNullOrEmpty()) {
                conName = "<b>$convName</b>"
            }

            if(conName.isNotEmpty()){
                builder.setContentTitle(fromHtml(conName))
            }
            spannedContent = SpannableString(message)
        }
        //show convName in notification ends

        if (subType == "T" || messageType == 1) {
            // Only this path sets ConfigurationCache.isNewChatNotification. The collapsed text
            // carries the prefix, while the expanded text keeps spannedContent under a red title.
            ConfigurationCache.isNewChatNotification = true
            val sb = StringBuilder()
            sb.append("<b>[Important Message]</b> ")
            sb.append(message)
            val `val` = sb.toString()
            val text: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fromHtml(`val`)
            } else {
                Html.fromHtml(`val`)
            }
            builder.setContentText(SpannableString(text))
            builder.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(fromHtml("<span style=\"color:#ff0000;\">" + "[Important Message]")).bigText(spannedContent))
        } else {
            builder.setContentText(spannedContent)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(spannedContent))
        }
        // From N the reply is an inline RemoteInput under "key_text_reply", which the reply
        // handler must read with the same key; before N the reply action only fires
        // pendingReplyIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //create the inline reply action
            val replyLable = context.getString(string.str_chat_msg_hint)
            val remoteInput: RemoteInput = RemoteInput.Builder("key_text_reply").setLabel(replyLable).build()
            if (pendingReplyIntent != null) {
                val replyaction: NotificationCompat.Action = NotificationCompat.Action.Builder(drawable.ic_notification_reply,
                        context.getString(string.reply), pendingReplyIntent)
                    .addRemoteInput(remoteInput).build()
                builder.addAction(replyaction)
            }

            if (markAsReadIntent != null) {
                builder.addAction(drawable.feed_read_icon, context.getString(string.str_mark_as_read), markAsReadIntent)
            }
        } else {
            if (pendingReplyIntent != null) {
                builder.addAction(drawable.ic_notification_reply, context.getString(string.reply), pendingReplyIntent)
            }
        }


        val notification = builder.build()
        if (!Utility.isAndroidO(context)) {
            // Pre-O sound or vibration gets 1 for subType "T" and 0 otherwise.
            Utility.vibrateOrPlaySound(context, notification, if (subType == "T") 1 else 0)
        }

        if (notificationManager != null) {
            // A non-numeric convID throws NumberFormatException here and when the id is cached.
            MAMNotificationManagement.notify(notificationManager, convID?.toInt() ?: 0, notification)
            if (convID != null) Cache.addNotificationIDToCache(convID, convID.toInt())
        }
    }

    /**
     * Builds the custom landing intent from two cached preferences, a Gson-serialised Bundle and a
     * class name. With no cached bundle, both are resolved from CUSTOM_URL by
     * setActionClassForShortcutApp and saved; if that throws, BaseWebView is used with the URL and
     * nothing is saved. A cached bundle that fails to restore is rebuilt and saved again the same
     * way. The intent's extras are replaced by the bundle and flagged fromCustomLanding.
     */
    fun customLandingPageIntent(context: Context) : Intent {
        var bundleString: String?
        val pref = SettingPreferencesUtility.get(context)
        // BundleTypeAdapterFactory is registered so Bundle values can be written to and read from
        // JSON.
        val gson = GsonBuilder().registerTypeAdapterFactory(BundleTypeAdapterFactory()).create()
        bundleString = pref.getString("CustomLandingBundle", null)
        val classname =
            pref.getString("CustomLandingClass", "BaseWebView::class.java")
        val homeModel = BaseGridModel("CUSTOM_URL")

        // The literal text "null" also counts as no cached bundle.
        if (bundleString==null || bundleString.isEmpty() || bundleString.equals("null", ignoreCase = true)) {

            try {

                Utility.setActionClassForShortcutApp(
                    homeModel,
                    PulsePreferencesUtility.get(context).getString("CUSTOM_URL", ""),
                    context
                )
                val browserData = homeModel.intentData
                bundleString = gson.toJson(browserData)
                pref.edit().putString("CustomLandingBundle", bundleString).apply()
                pref.edit().putString("CustomLandingClass", homeModel.actionClass.canonicalName)
                    .apply()
            } catch (ex: java.lang.Exception) {
                homeModel.actionClass = BaseWebView::class.java
                val extra =  Bundle()
                extra.putString("url", PulsePreferencesUtility.get(context).getString("CUSTOM_URL", ""))
                extra.putString("headertitle", "")
                extra.putBoolean("forceHeaderBack", true)
                homeModel.intentData = extra
            }
        } else {
            try {
                // Class.forName needs the canonical name saved earlier; a name that no longer
                // resolves throws into the rebuild path below.
                val browserData = gson.fromJson<Bundle>(bundleString, Bundle::class.java)
                homeModel.actionClass = Class.forName(classname!!)
                homeModel.intentData = browserData
            } catch (e: Exception) {
                if (homeModel.actionClass == null) {
                    homeModel.actionClass = BaseWebView::class.java
                }
                Utility.setActionClassForShortcutApp(
                    homeModel,
                    PulsePreferencesUtility.get(context).getString("CUSTOM_URL", ""),
                    context
                )
                val browserData = homeModel.intentData
                bundleString = gson.toJson(browserData)
                pref.edit().putString("CustomLandingBundle", bundleString).apply()
                pref.edit().putString("CustomLandingClass", homeModel.actionClass.canonicalName)
                    .apply()
            }
        }

        var nextIntent: Intent
        nextIntent = Intent(context, homeModel.actionClass)
        nextIntent.replaceExtras(homeModel.intentData)
        nextIntent.putExtra("fromCustomLanding", true)

        return nextIntent
    }

    /**
     * Depth-first, pre-order flattening: each model is added with the given level, then its
     * children at level + 1. A with child B at level 0 → [A(0), B(1)]. optionList and every
     * model's optionList must be non-null, or !! throws.
     */
    fun addChild(listData: ArrayList<MediaCategoryModel>, optionList: ArrayList<MediaCategoryModel>?, level: Int) {
        for (model in optionList!!) {
            model.level = level
            listData.add(model)
            if (model.optionList!!.isNotEmpty()) {
                addChild(listData, model.optionList, level + 1)
            }
        }
    }

    fun addDomainUrl(imgUrl: String): String {
        return if (!imgUrl.startsWith("https://")) "https://" + Engage.domain + "." + Engage.url + imgUrl else imgUrl
    }

    /**
     * Null input gives an empty Spanned. From N the text is parsed in FROM_HTML_MODE_LEGACY; older
     * releases use the one-argument parser.
     */
    fun fromHtml(htmlText: String?): Spanned {
        return if (htmlText == null) {
            Html.fromHtml("")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            } else {
                Html.fromHtml(htmlText)
            }
        }
    }

    /**
     * The mode is chosen by the caller and defaults to 0, the same value as FROM_HTML_MODE_LEGACY;
     * it is ignored below N.
     */
    fun fromHtml(htmlText: String?, mode: Int = 0): Spanned {
        return if (htmlText == null) {
            Html.fromHtml("")
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(htmlText, mode)
            } else {
                Html.fromHtml(htmlText)
            }
        }
    }

    /**
     * BlendModeColorFilterCompat returns null when the blend mode has no equivalent on the running
     * Android version.
     */
    fun geColorFilter(color: Int, mode: BlendModeCompat): ColorFilter? {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, mode)
    }

    /**
     * Queries the DomainProvider content provider of each authority in
     * Cache.domainProviderAuthorities and collects at most one LoginProviderModel per provider.
     * Every column is Base64-decoded as UTF-8. A provider that is missing, returns no cursor or
     * throws is skipped, and the error is swallowed so the rest are still tried.
     */
    fun getLoginProvider(context: Context): ArrayList<LoginProviderModel> {
        val list = ArrayList<LoginProviderModel>()
        for (domainProviderAuthority in Cache.domainProviderAuthorities) {
            try {
                val cursor = MAMContentResolverManagement.query(context.contentResolver,
                    Uri.parse("content://$domainProviderAuthority.DomainProvider"), null, null, null, null) ?: continue
                var domainName = ""
                var cookies = ""
                var appName = ""
                try {
                if (cursor.moveToFirst()) {
                    // Every row is read, but each overwrites the previous values, so only the last
                    // row counts.
                    while (!cursor.isAfterLast) {
                        domainName = String(Base64.decode(cursor.getString(cursor.getColumnIndex("domainName")), Base64.DEFAULT), StandardCharsets.UTF_8)
                        cookies = String(Base64.decode(cursor.getString(cursor.getColumnIndex("cookies")), Base64.DEFAULT), StandardCharsets.UTF_8)
                        appName = String(Base64.decode(cursor.getString(cursor.getColumnIndex("appName")), Base64.DEFAULT), StandardCharsets.UTF_8)
                        cursor.moveToNext()
                    }
                }
                } finally {
                    cursor.close()
                }
                // A provider is listed only when both domain and cookies decode to non-empty text;
                // appName may be empty.
                if (domainName.isNotEmpty() && cookies.isNotEmpty()) {
                    list.add(LoginProviderModel(domainProviderAuthority, domainName, cookies, appName))
                }
            } catch (e: Exception) {
            }
        }
        Log.d("@@", "getLoginProvider: ${list.size}")
        return list
    }

    /**
     * The type is derived from the file name's extension, and unknown types fall back to
     * application/octet-stream.
     */
    fun getMimeTypeForFile(finalFile: File): String {
        return DocumentFile.fromFile(finalFile).type ?: "application/octet-stream"
    }

    /**
     * Merges one page of vaults into Cache.vaultFolderData under the folder id in requestParam[0],
     * then replaces transaction.extraInfo with a last-page Boolean. An incoming extraInfo of 1
     * clears the folder's list before the append. A page of fewer than 10 items is the last, so 7
     * results give true and 10 give false. Without a folder id the flag is false and nothing is
     * cached.
     */
    fun handleVaultList(transaction: MTransaction, dataMap: HashMap<*, *>?) {
        if (dataMap != null) {
            val vaultList = dataMap["vaults"] as ArrayList<VaultModel>?
            val requestParam = transaction.requestParam
            val isLastPage: Boolean = if (requestParam != null && requestParam.isNotEmpty()) {
                var folderList = Cache.vaultFolderData[transaction.requestParam[0]]
                if (folderList == null) {
                    folderList = ArrayList()
                    Cache.vaultFolderData[transaction.requestParam[0]] = folderList
                }
                val extraInfo = transaction.extraInfo
                if (extraInfo != null && extraInfo is Int && extraInfo == 1) {
                    folderList.clear()
                }
                if (vaultList != null && vaultList.isNotEmpty()) {
                    folderList.addAll(vaultList)
                    // Marks every vault in the folder, not only the new page, as downloaded when
                    // DocsCache holds a local path for it.
                    for (model in folderList) {
                        if (DocsCache.masterDocsList[model.id] != null) {
                            val file = DocsCache.masterDocsList[model.id] as MFile
                            val localPath = file.localStorageDownloadedPath
                            if (localPath != null) {
                                model.isDownloaded = true
                                model.localPath = localPath
                            }
                        }
                    }
                }
                // vaultList must be non-null here, even if empty, or !! throws.
                vaultList!!.size < 10
            } else {
                false
            }
            transaction.extraInfo = isLastPage
        }
    }

    /**
     * Needs the 15.7 server check, governance enabled in configuration and a model present, and
     * then any one of govEnabled, isArchived or an "archived" status.
     */
    fun isGovernanceOrArchivedEnabled(context: Context, governanceModel: GovernanceModel?, govEnabled: Boolean, isArchived: Boolean): Boolean {
        return Utility.isServerVersion15_7(context) && ConfigurationCache.isGovernanceEnabled && governanceModel != null
                && (govEnabled || isArchived || governanceModel.govStatus == "archived")
    }

    /**
     * True when theme_color and theme_color_dark resolve to the same colour.
     */
    fun isThemeColorToolbarBgColorSame(context: Context): Boolean {
        return ContextCompat.getColor(context, color.theme_color) == ContextCompat.getColor(context, color.theme_color_dark)
    }

    /**
     * Parses the number in the region for the dialling code, e.g. 44 gives "GB", then checks
     * validity, and an unparsable number returns false. An unknown code gives region "ZZ", under
     * which only numbers with their own + prefix parse.
     */
    fun isValidPhoneNumber(countryCode: Int, number: String): Boolean {
        val phoneUtil = PhoneNumberUtil.getInstance()
        var validNumber: Boolean
        try {
            validNumber = phoneUtil.isValidNumber(phoneUtil.parse(number, phoneUtil.getRegionCodeForCountryCode(countryCode)))
        } catch (e: NumberParseException) {
            e.printStackTrace()
            validNumber = false
        }
        return validNumber
    }

    /**
     * Treats the keyboard as shown when the visible frame ends more than 100 dp above the root's
     * bottom; at density 2.75 that threshold is 275 px.
     */
    fun keyboardShown(rootView: View): Boolean {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val displayMetrics = rootView.resources.displayMetrics
        return rootView.bottom - rect.bottom > 100 * displayMetrics.density
    }

    /**
     * Resets the primary, mention and recommended request timestamps to -1 and clears the matching
     * request flags. The selected tab adds more: PINNED_FEEDS clears the watched-feed flags,
     * SECONDARY_NEWS_FEED resets its own timestamp and flags, and any other tab stamps
     * pinned_Team_Req with the current time.
     */
    fun resetFeedRequestTimeOut(context: Context) {
        RequestPreferencesManager.getInstance(context).setValue("Primary_Team_Req", -1L)
        RequestPreferencesManager.getInstance(context).setValue("mention_Team_Req", -1L)
        RequestPreferencesManager.getInstance(context).setValue("recommended_Team_Req", -1L)
        Cache.unreadMentionFeedRequestResponse = false
        Cache.mentionFeedRequestResponse = false
        Cache.refreshUnreadFeedsRequestNotSent = false
        Cache.refreshFeedsRequestNotSent = false
        Cache.unreadMyFeedRequestResponse = false
        Cache.refreshMyFeedsRequestNotSent = false
        Cache.refreshRecommendedFeedsRequestNotSent = false
        val selectedTab = PulsePreferencesUtility.get(context).getString("SELECTED_TAB", "MY_FEEDS")
        if (selectedTab == "PINNED_FEEDS") {
            Cache.watchedFeedRequestResponse = false
            Cache.urgentWatchedFeedRequestResponse = false
            Cache.importantWatchedFeedRequestResponse = false
            Cache.followWatchedFeedRequestResponse = false
            Cache.rememberWatchedFeedRequestResponse = false
        } else {
            val isSecondaryTab = selectedTab == "SECONDARY_NEWS_FEED"
            val requestPreferences = RequestPreferencesManager.getInstance(context)
            if (isSecondaryTab) {
                requestPreferences.setValue("secondary_Team_Req", -1L)
                Cache.unreadSecondaryFeedRequestResponse = false
                Cache.secondaryFeedRequestResponse = false
            } else {
                requestPreferences.setValue("pinned_Team_Req", System.currentTimeMillis())
            }
        }
    }

    /**
     * Builds and shows a dialog describing a page's governance state. Title, status line and
     * colour follow govStatus, and an unrecognised status keeps the verified colour and the
     * layout's default texts. The message is hidden for an archived page when governance is off.
     * The profile image is round when getPhotoShape returns 2 and shows a name-based placeholder
     * until the image loads.
     */
    fun showGovernanceDialog(context: Context, governanceModel: GovernanceModel, messageText: String, govEnabled: Boolean) {
        val dialog = Dialog(context, style.AppCompatAlertDialogStyle)
        dialog.setContentView(layout.governance_dialog_layout)
        dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(context, drawable.transparent_bg))
        dialog.window!!.setDimAmount(0.2f)
        val titleText = dialog.findViewById<View>(R.id.title) as TextView
        val messageTxt = dialog.findViewById<View>(R.id.message_txt) as TextView
        val verifyText = dialog.findViewById<View>(R.id.verifyText) as TextView
        val closeBtn = dialog.findViewById<View>(R.id.closeBtn) as AppCompatButton
        val profileImage = dialog.findViewById<View>(R.id.profileImage) as SimpleDraweeView
        val upperDivider = dialog.findViewById<View>(R.id.upperDivider) as View
        var statusColor = ContextCompat.getColor(context, color.gov_verified_color)
        if (!govEnabled && governanceModel.govStatus == "archived") {
            hide(messageTxt)
        } else {
            messageTxt.text = String.format(context.getString(string.str_page_under_auto_gov), messageText)
            show(messageTxt)
        }
        when (governanceModel.govStatus) {
            "verified" -> {
                titleText.text = context.getString(string.str_verified)
                verifyText.text = String.format(context.getString(string.str_last_verified_by), governanceModel.govUserName, governanceModel.govTime)
                statusColor = ContextCompat.getColor(context, color.gov_verified_color)
            }
            "archived" -> {
                titleText.text = context.getString(string.str_dm_archived_list)
                verifyText.text = String.format(context.getString(string.str_archived_by), governanceModel.govUserName, governanceModel.govTime)
                statusColor = ContextCompat.getColor(context, color.gov_archived_color)
            }
            "due_for_archival" -> {
                titleText.text = context.getString(string.str_due_for_archival)
                verifyText.text = String.format(context.getString(string.str_set_by_archive_on), governanceModel.govUserName, governanceModel.govTime)
                statusColor = ContextCompat.getColor(context, color.gov_archived_color)
            }
            "unverified" -> {
                titleText.text = context.getString(string.str_unverified)
                verifyText.text = String.format(context.getString(string.str_marked_unverified), governanceModel.govUserName, governanceModel.govTime)
                statusColor = ContextCompat.getColor(context, color.gov_unverified_color)
            }
        }
        titleText.setTextColor(statusColor)
        upperDivider.setBackgroundColor(statusColor)
        if (Utility.getPhotoShape(context) == 2) {
            val roundingParams = profileImage.hierarchy.roundingParams
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                profileImage.hierarchy.roundingParams = roundingParams
            }
        }
        profileImage.hierarchy.setPlaceholderImage(
            Cache.getDefaultDrawableFromSenderName(context, governanceModel.govUserName, UiUtility.dpToPx(context, 50.0f))
        )
        val govUserImageUrl = governanceModel.govUserImageUrl
        // Spaces are escaped for the image loader, so "a b.png" → "a%20b.png".
        val imageUrl = if (!govUserImageUrl.isNullOrEmpty()) Regex(" ").replace(govUserImageUrl, "%20") else ""
        profileImage.setImageURI(imageUrl)
        closeBtn.setTextColor(ContextCompat.getColor(context, color.home_text_color))
        closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Shows or hides the bar based only on ConfigurationCache.isBottomBarEnabledForInnerViews.
     */
    fun showHideBottomBarNav(bottomNavigation: CardView) {
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            show(bottomNavigation)
        } else {
            hide(bottomNavigation)
        }
    }

    /**
     * Returns a new list with all of allProjectsWithPinned in order, followed by the items of
     * mySortedProject whose id is missing from the first list, in their order. Neither input
     * changes, and a null second list throws. The nested scan makes one pass over the first list
     * for each item of the second.
     */
    fun union(allProjectsWithPinned: ArrayList<MediaGalleryItem>, mySortedProject: ArrayList<MediaGalleryItem>?): ArrayList<MediaGalleryItem> {
        val list = ArrayList(allProjectsWithPinned)
        for (item in mySortedProject!!) {
            var isFound = false
            for (project in allProjectsWithPinned) {
                if (item.id == project.id) {
                    isFound = true
                    break
                }
            }
            if (!isFound) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Tags crash reports with the user id, domain and app name; any failure is ignored.
     */
    fun updateCrashlyticsInfo(context: Context) {
        try {
            val crashlytics = FirebaseCrashlytics.getInstance()
            crashlytics.setUserId(Utility.getFelixID(context))
            crashlytics.setCustomKey("domain", Utility.getDomainUrl(context))
            crashlytics.setCustomKey("appName", getAppName(context))
        } catch (e: Exception) {
        }
    }

    /**
     * Saves the user's profile image URL under "my_profile_url"; a null context or URL does
     * nothing.
     */
    fun updatedSelfProfileImageUrl(context: Context?, imageUrl: String?) {
        if (context != null && imageUrl != null) {
            val editor = PulsePreferencesUtility.get(context).edit()
            editor.putString("my_profile_url", imageUrl)
            editor.apply()
        }
    }
}
