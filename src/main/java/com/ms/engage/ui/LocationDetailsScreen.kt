/*
 * Shows the details of one office location, keyed by the "locationID" intent extra and read from
 * Cache.officeLocationMaster. onMAMCreate inflates the binding and reads the server version, then
 * init wires the listeners and calls initFromIntent, which either binds cached details at once or
 * shows a progress bar and sends a request. The answer comes back through cacheModified, which
 * only posts message what=1 to mHandler with the request type in arg1 and 3 (success) or 4 (error)
 * in arg2; handleUI then rebinds from the cache, or shows a toast and closes the screen.
 * isServer13_1 picks both the request variant and the binder (flat list or sections), so the
 * binder reads the shape that was requested. Row taps, the toolbar more button and popup entries
 * go through onClick and MoreOptionsItemListener, and the overridden startActivity routes in-app
 * links and falls back to a web view.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.LocationDetailsScreenBinding
import com.ms.engage.databinding.LocationSectionViewBinding
import com.ms.engage.model.OfficeLocationModel
import com.ms.engage.model.OfficeLocationModelLite
import com.ms.engage.reactactivity.RoosterReactActivity
import com.ms.engage.ui.people.ColleaguesListView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Implements OnRefreshListener so that a pull on binding.mRefresh calls onRefresh, which reuses
 * the same sendRequest path as the first load.
 */
class LocationDetailsScreen : EngageBaseActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Stays null until onMAMCreate inflates it; the binding getter below uses !!, so any method
     * that touches binding must run after onMAMCreate.
     */
    private var _binding: LocationDetailsScreenBinding? = null
    /**
     * Used as the key into Cache.officeLocationMaster and Cache.officeLocationMasterLite and as
     * the request parameter; it is replaced from the intent extras in initFromIntent.
     */
    private lateinit var locationId: String
    private var locationName: String
    /**
     * Set once in onMAMCreate before init runs, because initFromIntent, sendRequest and handleUI
     * all branch on it to pick the request variant and the matching binder.
     */
    private var isServer13_1: Boolean = false

    /**
     * Starts as a raw 15 and becomes 15dp in pixels in init; it is the left padding that indents
     * user rows under their label.
     */
    private var itemPadding = 15

    /**
     * Gives the lateinit locationId a value at construction, so reading it never throws even when
     * the intent has no "locationID" extra.
     */
    init {
        locationId = ""
        locationName = ""
    }

    /**
     * Sets the base-class flag isActivityPerformed, which this class also sets before its
     * startActivity calls, then closes the screen.
     */
    private fun handleBack() {
        isActivityPerformed=true
        finish()
    }


    /**
     * The whole body runs only when the intent carries extras; without them nothing is bound and
     * no request is sent.
     */
    private fun initFromIntent() {
        if (intent!!.extras != null) {

            locationName = getString(R.string.str_locations)

            // The toolbar must exist before either binder runs, because both call toolBar!!; the
            // cached path a few lines below binds right away.
            toolBar =
                MAToolBar(instance.get(), binding.toolbar)

            locationName = intent.extras!!.getString("name", null)
            // A missing "locationID" extra closes the screen at once through handleBack.
            if (intent?.extras!!.containsKey("locationID")) {
                locationId = intent.extras!!.getString("locationID", null)

                val locationDetails: OfficeLocationModel? =
                    Cache.officeLocationMaster[locationId]

                // Cached data is used only when detailsList is non-empty; this check reads
                // detailsList in both modes, including when the sectioned binder is chosen.
                if (locationDetails != null && locationDetails.detailsList.isNotEmpty()) {

                    if (isServer13_1) {
                        bindDetailsWithSections(locationDetails)
                    } else {
                        bindDetailsList(locationDetails)
                    }

                    // Cached rows stay visible while a background refresh runs with the swipe
                    // spinner showing; clearing the flag means the next open uses the cache
                    // without a forced fetch.
                    if (locationDetails.isForceRefresh) {
                        binding.mRefresh.isRefreshing = true
                        sendRequest()
                        locationDetails.isForceRefresh = false
                    }

                } else {
                    // No usable cache: the detail layout is hidden behind the progress bar until
                    // handleUI gets the response and swaps their visibility back.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.detailLayout.visibility = View.GONE

                    sendRequest()
                    // The title shows the extra's name for now; a detail item with key "name"
                    // replaces it when the binder runs.
                    toolBar!!.setActivityName(locationName, instance.get(), true)
                }
            } else {
                handleBack()
            }
        }
    }

    /**
     * Picks the self-profile screen when the id equals Engage.felixId and the colleague profile
     * otherwise; the result is assigned to the activity's intent property.
     */
    private fun openProfile(felixId: String?) {
        intent = if (felixId == Engage.felixId) {
            Intent(instance.get(), SelfProfileView::class.java)
        } else {
            Intent(instance.get(), ColleagueProfileView::class.java)
        }
        intent.putExtra("felixId", felixId)
        intent.putExtra("following", "")
        intent.putExtra("FROM_LINK", true)
        intent.putExtra("currentTabNumber", 1)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Opens the colleague list filtered to this single location, passed as a one-element list
     * holding locationId.
     */
    private fun openColleaguesList() {
        val intent = Intent(instance.get(), ColleaguesListView::class.java)

        val countryList = ArrayList<String>()
        countryList.add(locationId)
        // A lite entry is added only when none exists for this id, so an entry that is already
        // cached keeps its name.
        if (Cache.officeLocationMasterLite.get(locationId) == null) {
            Cache.officeLocationMasterLite.put(
                locationId,
                OfficeLocationModelLite(locationId, locationName)
            )
        }
        intent.putExtra("toHeaderEveryone", true)
        intent.putExtra("locationList", countryList)
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * The answer to either request is handled in cacheModified and handleUI under request types
     * 460 and 501.
     */
    private fun sendRequest() {

        if (isServer13_1) {
            RequestUtility.getOfficeLocationDetailsWithSection(
                instance.get(),
                locationId
            )
        } else {
            RequestUtility.getOfficeLocationDetails(
                instance.get(),
                locationId
            )
        }
    }

    /**
     * Does nothing when the location is not cached; the popup offers this entry only when
     * locationGroup is non-empty.
     */
    private fun openLocationGroup() {
        val model = Cache.officeLocationMaster[locationId]
        if (model != null) {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(model.locationGroup.trim())
            )
            // The trimmed group URL is handed to LinkifyWithMangoApps instead of being started
            // directly.
            LinkifyWithMangoApps(
                instance.get(),
                intent
            ).handleLinkifyText()
        }
    }

    /**
     * This intent has no ACTION_VIEW action, so the overridden startActivity passes it straight to
     * super.
     */
    private fun openLocationCalendar() {
        val intent = Intent(
            instance.get(),
            RoosterReactActivity::class.java
        )
        intent.putExtra("screenType", "locationcalendar")
        intent.putExtra("location_id", locationId)

        startActivity(intent)
    }

    /**
     * Each popup row's tag holds the string resource id that showMoreOptions put into
     * moreOptionArray, so the when below matches on those ids rather than on list positions.
     */
    private inner class MoreOptionsItemListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Only clicks from the list with id more_option_list are handled; for that list the
            // popup is dismissed after any row, even one whose tag matches no branch.
            if (parent.id == R.id.more_option_list) {
                val type = view.tag as Int
                when (type) {
                    //this is View Holidays option Click
                    R.string.str_view_holidays-> {
                        openLocationCalendar()
                    }
                    //this is People at this location option Click
                    R.string.str_view_ppl_at_location-> {
                        openColleaguesList()
                    }
                    //this is Go to location grp option Click
                    R.string.str_go_to_location_grp-> {
                        openLocationGroup()
                    }
                }

                //dismiss the popup window
                moreOptionsPopup!!.dismiss()
            }
        }
    }

    /**
     * An empty URL is skipped, so whatever image the view already holds stays in place.
     */
    private fun loadImage(c: SimpleDraweeView, imgUrl: String) {
        if (imgUrl.isNotEmpty()) {
            // Both the intermediate and the final image resize the view, so a progressive image
            // gets the right shape before the full image arrives.
            val controllerListener: BaseControllerListener<ImageInfo> =
                object : BaseControllerListener<ImageInfo>() {
                    override fun onFinalImageSet(
                        id: String?,
                        imageInfo: ImageInfo?,
                        animatable: Animatable?
                    ) {
                        updateViewSize(c, imageInfo)
                    }

                    override fun onIntermediateImageSet(id: String?, imageInfo: ImageInfo?) {
                        super.onIntermediateImageSet(id, imageInfo)
                        updateViewSize(c, imageInfo)
                    }
                }
            // setOldController lets Fresco reuse the view's current controller, which matters
            // because every rebind calls this again on the same header image.
            val controller =
                (Fresco.newDraweeControllerBuilder()
                    .setImageRequest(ImageRequest.fromUri(imgUrl))
                    .setOldController(c.controller)
                    .setAutoPlayAnimations(true) as PipelineDraweeControllerBuilder)
                    .setControllerListener(controllerListener)
                    .build()
            c.controller = controller
        }
    }

    /**
     * Rebuilds the whole detail list from location.detailsList; each item goes to the first
     * matching case in this order: type image, key name, type UT, type OLT, then any other
     * non-array item.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun bindDetailsList(location: OfficeLocationModel?) {

        // Clearing first makes a refresh replace the rows rather than append to them; the toolbar
        // action is rebuilt the same way so the more button is not duplicated.
        binding.additional.removeAllViews()

        //Recreate here the menu items with updated more options if any
        toolBar!!.removeAllActionViews()
        //inflate new menu items
        //set new more options view programmatically
        toolBar!!.setTextAwesomeButtonAction(
            R.drawable.more_action,
            R.string.far_fa_ellipsis_v,
            instance.get()
        )

        // With a null location the list stays empty, but the toolbar more button has already been
        // added.
        if (location != null) {

            var isEmpty: Boolean
            var itemValue: String
            var newLocation:View

            for (item in location.detailsList) {
                // The image check comes before the name check, so an item of type image with key
                // name loads the header image and does not change the title.
                if ("image".equals(item.type, true)) {
                    loadImage(binding.locationImg, item.value.toString())
                    binding.locationImg.visibility = View.VISIBLE
                    continue
                }
                // The name item sets the toolbar title and never adds a row to the list.
                if ("name".equals(item.key, true)) {
                    if (toolBar == null) continue
                    toolBar!!.setActivityName(item.value.toString(), instance.get(), true)
                    continue
                }
                // A user list: a label row with its value hidden, followed by one row per person.
                if ("UT".equals(item.type, true)) {
                    val arrayList = item.value
                    // An empty or non-list value adds nothing, not even the label, and the
                    // continue below still stops the item from reaching the generic case.
                    if (item.isArray && arrayList != null && arrayList is ArrayList<*> && arrayList.isNotEmpty()) {

                        newLocation =
                            (LayoutInflater.from(instance.get()).inflate(
                                R.layout.location_addtional_item_details,
                                null
                            ))
                        //Add key label
                        (newLocation.findViewById(R.id.label) as TextView).text =
                            item.label + ":"

                        //Hide value field
                        newLocation.findViewById<TextView>(R.id.value).visibility =
                            View.GONE
                        binding.additional.addView(newLocation)

                        if (item.value is ArrayList<*>) {
                            for (obj in (item.value as ArrayList<*>)) {
                                // Every element must be a HashMap with id, name and thumbnail
                                // keys; any other element type throws ClassCastException here.
                                val `object` = obj as HashMap<*, *>
                                val inflatedView: View =
                                    LayoutInflater.from(instance.get()).inflate(
                                        R.layout.location_user_item, null
                                    )
                                // A real id gives an underlined name and a tag holding the id,
                                // which onClick's userItem branch passes to openProfile; id "-1"
                                // gives plain black text and no tag, so that branch ignores a tap
                                // on it.
                                if (`object`["id"].toString() != "-1") {
                                    (inflatedView.findViewById(R.id.userName) as TextView).text =
                                        KUtility.fromHtml("<u>" + `object`["name"] + "</u>")
                                    inflatedView.tag = `object`["id"].toString()
                                } else {
                                    (inflatedView.findViewById(R.id.userName) as TextView).text =
                                        `object`["name"].toString()
                                    (inflatedView.findViewById(R.id.userName) as TextView).setTextColor(
                                        ContextCompat.getColor(this, R.color.black)
                                    )
                                }
                                // The thumbnail is used unless it is missing or
                                // Utility.isDefaultPhoto says it is the default photo; otherwise
                                // the URI is cleared and a placeholder built from the name is
                                // shown instead.
                                if (`object`["thumbnail"] != null && !Utility.isDefaultPhoto(`object`["thumbnail"]!!.toString())) {
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView).setImageURI(`object`["thumbnail"]!!.toString())
                                } else {
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView)
                                        .setImageURI("")
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView).hierarchy
                                        .setPlaceholderImage(
                                            Cache.getDefaultDrawableFromMessageSenderName(
                                                this,
                                                `object`["name"].toString()
                                            )
                                        )
                                }
                                newLocation = inflatedView

                                //set on item click listener
                                newLocation.setOnClickListener(instance.get())
                                // Indents each user row by itemPadding pixels under its label;
                                // only the left side is padded.
                                newLocation.setPadding(itemPadding, 0, 0, 0)
                                binding.additional.addView(newLocation)
                            }
                        }
                    }
                    continue
                }
                // A linked location: the value is underlined in the theme color and is clickable
                // only when the text is non-empty.
                if ("OLT".equals(item.type, true)) {
                    itemValue = item.value.toString()
                    if (!(itemValue.isEmpty())) {
                        newLocation =
                            (LayoutInflater.from(instance.get()).inflate(
                                R.layout.location_addtional_item_details,
                                null
                            ))
                        //Add key label
                        (newLocation.findViewById(R.id.label) as TextView).text =
                            item.label + ":"

                        //Set value
                        newLocation.findViewById<TextView>(R.id.value).text =
                            KUtility.fromHtml("<u>$itemValue</u>")
                        newLocation.findViewById<TextView>(R.id.value)
                            .setTextColor(ContextCompat.getColor(this, R.color.theme_color))

                        // The default tag holds this location's id and the R.id.sendIm tag holds
                        // the item label; onClick's value branch reads both to open
                        // AssociateLocationView with locationID set to the id and name set to the
                        // label.
                        newLocation.findViewById<TextView>(R.id.value).tag =
                            location.id
                        newLocation.findViewById<TextView>(R.id.value)
                            .setTag(R.id.value, itemValue)

                        newLocation.findViewById<TextView>(R.id.value)
                            .setTag(R.id.sendIm, item.label)

                        newLocation.findViewById<TextView>(R.id.value)
                            .setOnClickListener(instance.get())

                        binding.additional.addView(newLocation)
                    }
                    continue
                }
                // Other items are shown only when they are not arrays, are non-empty and have
                // visibility BOTH or DETAIL; anything else, including array values of other types,
                // is skipped.
                if (!item.isArray) {
                    isEmpty = item.value.toString().isEmpty()
                    if (!isEmpty) {
                        if (Constants.LOCATION_VISIBLITY_BOTH.equals(
                                item.visibilityInfo,
                                true
                            ) || Constants.LOCATION_VISIBLITY_DETAIL.equals(
                                item.visibilityInfo,
                                true
                            )
                        ) {
                            newLocation =
                                (LayoutInflater.from(instance.get()).inflate(
                                    R.layout.location_addtional_item_details,
                                    null
                                ))
                            //Add key label
                            (newLocation.findViewById(R.id.label) as TextView).text =
                                item.label + ":"
                            //Add value
                            val value = newLocation.findViewById<TextView>(R.id.value)
                            // LinkMovementMethod makes the links from linkifyHtml react to taps;
                            // without it the spans would display but do nothing.
                            value.movementMethod = LinkMovementMethod.getInstance()
                            value.linksClickable = true
                            // Tapped links start an ACTION_VIEW intent that comes back through the
                            // overridden startActivity below.
                            value.text =
                                Utility.linkifyHtml(item.value.toString(), 15)
                            binding.additional.addView(newLocation)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the same per-item cases as bindDetailsList over each section's subFileds, but adds a
     * header per section and gives rows a white label background and a visible divider.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    private fun bindDetailsWithSections(location: OfficeLocationModel?) {
        binding.additional.removeAllViews()

        //Recreate here the menu items with updated more options if any
        toolBar!!.removeAllActionViews()
        //inflate new menu items
        //set new more options view programmatically
        toolBar!!.setTextAwesomeButtonAction(
            R.drawable.more_action,
            R.string.far_fa_ellipsis_v,
            instance.get()
        )


        var isEmpty: Boolean
        var itemValue: String
        var newLocation: View

        // A null location or null section list makes sections!! throw, unlike bindDetailsList,
        // which accepts a null location.
        val sections = location?.detailsListWithSection
        for (section in sections!!) {

            val sectionBinding = LocationSectionViewBinding.inflate(
                LayoutInflater.from(instance.get()))
            sectionBinding.label.text = section.label
            // Each header is added before its rows, so rows follow their own section; a section
            // with nothing displayable still shows its header.
            binding.additional.addView(sectionBinding.root)

            for (item in section.subFileds) {

                // Image and name items still go to the header image and toolbar title, not into
                // the section.
                if ("image".equals(item.type, true)) {
                    loadImage(binding.locationImg, item.value.toString())
                    binding.locationImg.visibility = View.VISIBLE
                    continue
                }
                if ("name".equals(item.key, true)) {
                    if (toolBar == null) continue
                    toolBar!!.setActivityName(item.value.toString(), instance.get(), true)
                    continue
                }
                if ("UT".equals(item.type, true)) {
                    val arrayList = item.value
                    // As in the flat binder, an empty or non-list user value adds no label row.
                    if (item.isArray && arrayList != null && arrayList is ArrayList<*> && arrayList.isNotEmpty()) {

                        newLocation =
                            (LayoutInflater.from(instance.get()).inflate(
                                R.layout.location_addtional_item_details,
                                null
                            ))
                        //Add key label
                        (newLocation.findViewById(R.id.label) as TextView).text =
                            item.label + ":"

                        //Hide value field
                        newLocation.findViewById<TextView>(R.id.value).visibility =
                            View.GONE
                        (newLocation.findViewById(R.id.label) as TextView).setBackgroundColor(resources.getColor(R.color.cardWhite))
                        // The divider, hidden by default in this layout, is shown only in the
                        // sectioned view.
                        newLocation.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                        binding.additional.addView(newLocation)

                        if (item.value is ArrayList<*>) {
                            for (obj in (item.value as ArrayList<*>)) {
                                val `object` = obj as HashMap<*, *>
                                val inflatedView: View =
                                    LayoutInflater.from(instance.get()).inflate(
                                        R.layout.location_user_item, null
                                    )
                                if (`object`["id"].toString() != "-1") {
                                    (inflatedView.findViewById(R.id.userName) as TextView).text =
                                        KUtility.fromHtml("<u>" + `object`["name"] + "</u>")
                                    inflatedView.tag = `object`["id"].toString()
                                } else {
                                    (inflatedView.findViewById(R.id.userName) as TextView).text =
                                        `object`["name"].toString()
                                    (inflatedView.findViewById(R.id.userName) as TextView).setTextColor(
                                        ContextCompat.getColor(this, R.color.black)
                                    )
                                }
                                if (`object`["thumbnail"] != null && !Utility.isDefaultPhoto(`object`["thumbnail"]!!.toString())) {
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView).setImageURI(`object`["thumbnail"]!!.toString())
                                } else {
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView)
                                        .setImageURI("")
                                    (inflatedView.findViewById(R.id.userImg) as SimpleDraweeView).hierarchy
                                        .setPlaceholderImage(
                                            Cache.getDefaultDrawableFromMessageSenderName(
                                                this,
                                                `object`["name"].toString()
                                            )
                                        )
                                }
                                newLocation = inflatedView

                                //set on item click listener
                                newLocation.setOnClickListener(instance.get())
                                newLocation.setPadding(itemPadding, 0, 0, 0)
                                binding.additional.addView(newLocation)
                            }
                        }
                    }
                    continue
                }
                if ("OLT".equals(item.type, true)) {
                    itemValue = item.value.toString()
                    if (!(itemValue.isEmpty())) {
                        newLocation =
                            (LayoutInflater.from(instance.get()).inflate(
                                R.layout.location_addtional_item_details,
                                null
                            ))
                        //Add key label
                        (newLocation.findViewById(R.id.label) as TextView).text =
                            item.label + ":"
                        (newLocation.findViewById(R.id.label) as TextView).setBackgroundColor(resources.getColor(R.color.cardWhite))
                        newLocation.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                        //Set value
                        newLocation.findViewById<TextView>(R.id.value).text =
                            KUtility.fromHtml("<u>$itemValue</u>")
                        newLocation.findViewById<TextView>(R.id.value)
                            .setTextColor(ContextCompat.getColor(this, R.color.theme_color))

                        // location is non-null here, because sections!! above would already have
                        // thrown for a null location.
                        newLocation.findViewById<TextView>(R.id.value).tag =
                            location!!.id
                        newLocation.findViewById<TextView>(R.id.value)
                            .setTag(R.id.value, itemValue)

                        newLocation.findViewById<TextView>(R.id.value)
                            .setTag(R.id.sendIm, item.label)

                        newLocation.findViewById<TextView>(R.id.value)
                            .setOnClickListener(instance.get())

                        binding.additional.addView(newLocation)
                    }
                    continue
                }
                // Same rule as the flat list: non-array, non-empty and visibility BOTH or DETAIL.
                if (!item.isArray) {
                    isEmpty = item.value.toString().isEmpty()
                    if (!isEmpty) {
                        if (Constants.LOCATION_VISIBLITY_BOTH.equals(
                                item.visibilityInfo,
                                true
                            ) || Constants.LOCATION_VISIBLITY_DETAIL.equals(
                                item.visibilityInfo,
                                true
                            )
                        ) {
                            newLocation =
                                (LayoutInflater.from(instance.get()).inflate(
                                    R.layout.location_addtional_item_details,
                                    null
                                ))
                            //Add key label
                            (newLocation.findViewById(R.id.label) as TextView).text =
                                item.label + ":"
                            (newLocation.findViewById(R.id.label) as TextView).setBackgroundColor(resources.getColor(R.color.cardWhite))
                            newLocation.findViewById<View>(R.id.divider).visibility = View.VISIBLE
                            //Add value
                            val value = newLocation.findViewById<TextView>(R.id.value)
                            value.movementMethod = LinkMovementMethod.getInstance()
                            value.linksClickable = true
                            value.text =
                                Utility.linkifyHtml(item.value.toString(), 15)
                            binding.additional.addView(newLocation)
                        }
                    }
                }
            }
        }
    }

    /**
     * below implemented method is used to show
     * more options like View holidays,People at this location & View LocationGroup
     */
    private fun showMoreOptions() {
        //get arraylist to show more option items
        val moreOptionArray: MutableList<Int> = ArrayList()
        //add the more option names here

        val locationDetails: OfficeLocationModel? = Cache.officeLocationMaster[locationId]
        // With no cached details the popup still opens, but with an empty list.
        if (locationDetails != null) {
            //check here if there are holidays available for the location
            if (locationDetails.holidaysAvailable) {
                moreOptionArray.add(R.string.str_view_holidays)
            }
            // The people entry is added whenever details are cached; for example holidaysAvailable
            // true and an empty locationGroup give holidays then people.
            moreOptionArray.add(R.string.str_view_ppl_at_location)
            //check here if there is any location group
            if (locationDetails.locationGroup.isNotEmpty()) {
                moreOptionArray.add(R.string.str_go_to_location_grp)
            }
        }

        //show more option as popup menu
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            moreOptionArray.toIntArray(),
            instance.get(),
            MoreOptionsItemListener(),
            getString(R.string.team_chat_desc),
            false
        )

        // With showAtLocation the anchor view only supplies the window token; position comes from
        // gravity and offsets.
        val imageActionBtn : View = findViewById(R.id.image_action_btn)

        //show more options
        moreOptionsPopup!!.showAtLocation(
            imageActionBtn, Gravity.TOP or Gravity.END,resources.getDimension(
                R.dimen.arrow_padding
            ).toInt(),
            (resources.getDimension(
                R.dimen.headerbar_height
            ) / 2).toInt() + resources.getDimension(R.dimen.arrow_padding).toInt()
        )
    }


    /**
     * Clears Cache.requestInProgress before anything else, so the flag is reset even for
     * transactions this screen ignores.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        Cache.requestInProgress = false
        val response: MResponse = super.cacheModified(transaction)
        val requestType = transaction.requestType
        // Views are not touched here; types 460 and 501 post a message, with 4 and the error
        // string for a failure or 3 and extraInfo for a success.
        if (response.isHandled) {
            //request handled by super
        } else if (response.isError) {
            when (requestType) {
                460, 501 -> {
                    val msg = mHandler.obtainMessage(
                        1,
                        requestType,
                        4,
                        response.errorString
                    )
                    mHandler.sendMessage(msg)
                }
                else -> {
                }
            }
        } else {
            when (requestType) {
                460, 501 -> {
                    val msg = mHandler.obtainMessage(
                        1,
                        requestType,
                        3,
                        transaction.extraInfo
                    )
                    mHandler.sendMessage(msg)
                }
                else -> {
                }
            }
        }
        return response
    }

    /**
     * Message what=1 is the one posted by cacheModified; an error shows a toast and closes the
     * screen, and a success hides the progress bar and rebinds from the cache.
     */
    override fun handleUI(msg: Message) {
        when (msg.what) {
            1 -> {
                when (msg.arg1) {
                    460, 501 -> {
                        if (msg.arg2 == 4) {
                            MAToast.makeText(instance.get(), msg.obj as String, Toast.LENGTH_LONG)
                            handleBack()
                        } else {
                            binding.progressBar.visibility = View.GONE
                            binding.detailLayout.visibility = View.VISIBLE
                            // A success whose extraInfo was null shows the layout but keeps the
                            // rows already there; the spinner is stopped on every path.
                            if (msg.obj != null) {
                                val locationDetails: OfficeLocationModel? =
                                    Cache.officeLocationMaster[locationId]
                                if (isServer13_1) {
                                    bindDetailsWithSections(locationDetails)
                                } else {
                                    bindDetailsList(locationDetails)
                                }
                            }
                        }
                        binding.mRefresh.isRefreshing = false
                    }
                }
            }
            else -> {
                super.handleUI(msg)
            }
        }
    }

    /**
     * Kept as a field so MoreOptionsItemListener can dismiss the popup that showMoreOptions
     * opened.
     */
    private var moreOptionsPopup: PopupWindow? = null

    /**
     * Weak reference to this activity, passed wherever a context or click listener is needed;
     * get() returns the activity while it is alive.
     */
    var instance = WeakReference(this)
    /**
     * Null until initFromIntent creates it.
     */
    private var toolBar: MAToolBar? = null

    /**
     * Throws NullPointerException if read before onMAMCreate sets _binding.
     */
    val binding: LocationDetailsScreenBinding
        get() = _binding!!

    /**
     * itemPadding is converted before initFromIntent, because the cached path can bind user rows
     * right away and uses that padding.
     */
    fun init() {
        itemPadding = UiUtility.dpToPx(instance.get(), 15f)
        UiUtility.setSwipeRefreshLayoutColor(binding.mRefresh, instance.get())
        binding.pplAtLocation.setOnClickListener(instance.get())
        binding.mRefresh.setOnRefreshListener(instance.get())
        initFromIntent()
    }

    /**
     * Routes taps from user rows, the people button, linked location values and the toolbar action
     * button; other ids go to the base class.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.userItem -> {
                if (v.tag != null) {
                    val id = v.tag as String
                    openProfile(id)
                }
            }
            R.id.pplAtLocation -> {
                openColleaguesList()
            }
            R.id.value -> {
                if (v.tag != null) {
                    val intent = Intent(instance.get(), AssociateLocationView::class.java)
                    val id: String = v.tag.toString()
                    val name: String = v.getTag(R.id.sendIm).toString()
                    intent.putExtra("locationID", id)
                    intent.putExtra("name", name)
                    intent.putExtra("dimension_name", name)
                    isActivityPerformed = true
                    startActivity(intent)
                }
            }
            // The popup opens only when the button's tag equals more_action, the drawable both
            // binders pass to setTextAwesomeButtonAction.
            R.id.image_action_btn -> {
                if (v.tag != null) {
                    val drawableId = v.tag as Int
                    if (drawableId == R.drawable.more_action) {
                        showMoreOptions()
                    }
                }
            }
            else -> {
                super.onClick(v)
            }
        }
    }

    /**
     * The binding must exist before the content is set, and isServer13_1 must be read before init,
     * because initFromIntent branches on it.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)

        _binding = LocationDetailsScreenBinding.inflate(
            layoutInflater)
        // With the bottom bar enabled for inner views, the layout is placed through setMenuDrawer;
        // otherwise it becomes the plain content view.
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            setMenuDrawer(binding.root)
        } else {
            setContentView(binding.root)
        }
        KUtility.showHideBottomBarNav(binding.bottomNavigation.findViewById<View>(R.id.bottom_navigation) as CardView)
        isServer13_1 = Utility.isServerVersion13_1(baseContext)
        init()
    }

    /**
     * The home arrow closes the screen through the same handleBack path as a request error.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            handleBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The spinner this shows is stopped in handleUI when the 460 or 501 response arrives.
     */
    override fun onRefresh() {
        sendRequest()
    }

    /**
     * Every startActivity from this activity passes through here, including profile, list and
     * calendar intents, which skip the link branch because they are not ACTION_VIEW.
     */
    override fun startActivity(intent: Intent) {
        // links opened from this app are handled in-app, except map searches
        var handled = false
        if (Intent.ACTION_VIEW == intent.action) {
            // Android's URLSpan puts the calling package into EXTRA_APPLICATION_ID, so a match
            // means the link was tapped in one of this app's text views.
            val packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            if (TextUtils.equals(
                    applicationContext.packageName,
                    packageName
                )
            ) {
                // Trims spaces and control characters; missing data gives an empty string, which
                // does not contain the maps path and so goes to LinkifyWithMangoApps.
                var url = intent.data?.toString()?.trim { it <= ' ' } ?: ""
                if (!url.contains("/maps/search/")) {
                    val m = LinkifyWithMangoApps(
                        instance.get(),
                        intent
                    )
                    handled = m.handleLinkifyText()
                }
            }
        }
        // Intents not taken by LinkifyWithMangoApps, map searches included, are started normally.
        if (!handled) {
            try {
                isActivityPerformed = true
                super.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // When no app can open the intent, a non-empty URL opens in BaseWebView, which
                // comes back through this method but goes straight to super because it names an
                // explicit class; with no URL a toast is shown.
                val url = intent.data?.toString()?.trim { it <= ' ' }
                // No application can handle the link, so it opens in the web viewer
                if (url != null && url.isNotEmpty()) {
                    val intent = Intent(instance.get(), BaseWebView::class.java)
                    intent.putExtra("url", url)
                    intent.putExtra("headertitle", "")
                    intent.putExtra("showHeaderBar", true)
                    intent.putExtra("fromFallBack", true)
                    isActivityPerformed = true
                    instance.get()!!.startActivity(intent)
                } else {
                    MAToast.makeText(instance.get(), getString(R.string.url_app_not_available), Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * Called from the Fresco listener in loadImage; setting the aspect ratio and WRAP_CONTENT
     * height lets the view take its height from its width, e.g. 800x400 gives 2.0, while a height
     * of 0 gives Infinity or NaN.
     */
    internal fun updateViewSize(drawView: SimpleDraweeView, imageInfo: ImageInfo?) {
        if (imageInfo != null) {
            val width = imageInfo.width
            val height = imageInfo.height
            drawView.aspectRatio = width.toFloat() / height
            drawView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }
}
