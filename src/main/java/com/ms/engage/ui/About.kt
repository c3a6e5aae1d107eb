package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.gesture.Gesture
import android.gesture.GestureLibraries
import android.gesture.GestureLibrary
import android.gesture.GestureOverlayView
import android.os.Bundle
import android.text.util.Linkify
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.AboutLayoutBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.HashMap

class About : BaseActivity(), View.OnClickListener, GestureOverlayView.OnGesturePerformedListener, IPushNotifier {
    /**
     * Assigned only by showDomainDialog, so it stays null until a gesture has opened the dialog.
     */
    private var domainDialog: Dialog? = null
    private var gestureLibrary: GestureLibrary? = null
    /**
     * Assigned at the end of onMAMCreate and compared case-insensitively with the top gesture
     * prediction's name.
     */
    private var quickGestureName: String? = null
    private var binding: AboutLayoutBinding? = null

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        Log.d("AppType", " " + EngageApp.getAppType())
        // Defaults to true when absent, so the drawer layout is used only when bottom navigation
        // is on and the flag was stored as false.
        val lastLoggedIn = PulsePreferencesUtility.get(instance!!.get()!!).getBoolean("last_logged_in", true)
        binding = AboutLayoutBinding.inflate(
            layoutInflater
        )
        if (isBottomNavigationOn && !lastLoggedIn)
            setMenuDrawer(binding!!.root)
        else
            setContentView(binding!!.root)

        val headerBar = MAToolBar(instance!!.get(), binding!!.headerbar)
        headerBar.setActivityName(getString(R.string.about_header), instance!!.get(), true)
        Linkify.addLinks(binding!!.aboutSitelink, Linkify.ALL)
        val versionStr = Utility.getAppVersion(instance!!.get())
        // With a null or empty version the label keeps its layout text.
        if (versionStr != null && versionStr.isNotEmpty()) {
            binding!!.aboutVersion.text = String.format(
                getString(R.string.version),
                versionStr
            )
        }

        // The year is read from the device clock once, at creation.
        val year = Calendar.getInstance()[Calendar.YEAR]
        binding!!.copyrightLabel.text = String.format(getString(R.string.about_copyright_label), "$year")
        // A long press throws an uncaught RuntimeException and crashes the app; the listener never
        // returns normally.
        binding!!.copyrightLabel.setOnLongClickListener { throwTestCrash(it) }

        binding!!.aboutSupportlink.text = ConfigurationCache.domainSupportEmail
        binding!!.aboutSupportlink.setLinkTextColor(MAThemeUtil.getLinkTextColor(this))
        binding!!.aboutSupportlink.visibility = View.VISIBLE
        Linkify.addLinks(binding!!.aboutSupportlink, Linkify.ALL)
        gestureLibrary = GestureLibraries.fromRawResource(instance!!.get()!!, R.raw.gestures_quick)
        // finish() only schedules the close, so the remaining lines still run, including
        // registering the gesture listener.
        if (!gestureLibrary!!.load()) {
            finish()
        }
        binding!!.gestures.addOnGesturePerformedListener(instance!!.get())
        quickGestureName = "quick"
        binding!!.aboutSitelink.setLinkTextColor(MAThemeUtil.getLinkTextColor(this))
    }

    private fun throwTestCrash(view: View): Boolean {
        throw RuntimeException("Test Crash for QA purpose")
    }


    override fun onMAMResume() {
        super.onMAMResume()
        // Paired with unregistration in onStop; when no push service exists, nothing is
        // registered.
        if (PushService.getPushService() != null) PushService.getPushService()!!
            .registerPushNotifier(instance!!.get())
    }

    override fun onStop() {
        super.onStop()
        if (PushService.getPushService() != null) PushService.getPushService()!!
            .unRegisterPushNotifier(instance!!.get())
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                isActivityPerformed = true
                finish()
            }
        }
        // Every item counts as handled, though only Home closes the screen.
        return true
    }


    override fun gotPush(`object`: HashMap<*, *>?) {
    }

    @SuppressLint("InflateParams", "ApplySharedPref")
    private fun showDomainDialog() {
        domainDialog = Dialog(this, R.style.CustomAlertDialogStyle)

        domainDialog!!.setContentView(R.layout.signout_dialog_layout)
        domainDialog!!.setTitle(R.string.str_select_domain)
        domainDialog!!.findViewById<View>(R.id.title).visibility = View.GONE

        val filterTxtArray = resources.getStringArray(R.array.url_filters_list)
        val domainListAdapter = ArrayAdapter(applicationContext, R.layout.single_choice_layout, filterTxtArray)

        val domainListView = ListView(this)
        val footerView: LinearLayout = layoutInflater.inflate(R.layout.environment_bottom_view, null) as LinearLayout
        val closeBtn = footerView.findViewById<View>(R.id.closeBtn) as Button
        val chkBox = footerView.findViewById<View>(R.id.chkbox1) as CheckBox
        // The checkbox starts from the stored show_oc_premium flag, false when unset.
        chkBox.isChecked = PulsePreferencesUtility.get(instance!!.get()!!).getBoolean("show_oc_premium", false)
        (footerView.findViewById<View>(R.id.bottom_layout) as RelativeLayout).setOnClickListener(SettingsClickListener(chkBox, 0))
        closeBtn.setOnClickListener(ViewClickDispatcher3(this, 0))
        // The footer is attached before the adapter is set; older ListView versions require this
        // order.
        domainListView.addFooterView(footerView)
        domainListView.adapter = domainListAdapter
        domainListView.choiceMode = ListView.CHOICE_MODE_SINGLE

        // The position defaults to 2 when nothing is saved, and -1 leaves every row unchecked.
        val selectedDomain = SettingPreferencesUtility.get(instance!!.get()!!).getInt(Constants.DOMAIN_URL_PREF, 2)

        if (selectedDomain != -1) domainListView.setItemChecked(selectedDomain, true)

        domainListView.setOnItemClickListener { adapterView, view, position, id ->
            saveDomainSelection(adapterView, view, position, id)
        }


        val listLayout = domainDialog!!.findViewById<View>(R.id.delete_txt_layout) as LinearLayout

        // The reused dialog layout's own children are removed so only the domain list shows.
        listLayout.removeAllViews()
        listLayout.addView(domainListView)
        domainDialog!!.show()
    }

    override fun onClick(v: View) {
    }

    override fun onLowMemory() {
        Log.d("About", "onLowMemory : BEGIN")
        Utility.handleLowMemory()
        super.onLowMemory()
        Log.d("About", "onLowMemory : END")

    }

    override fun onGesturePerformed(overlay: GestureOverlayView, gesture: Gesture) {
        // Predictions come sorted by score, highest first, so only the best match is checked: a
        // top score of 0.7 named "Quick" opens the dialog, while 0.4 does nothing.
        val predictions = gestureLibrary!!.recognize(gesture)
        if (predictions.size > 0) {
            val prediction = predictions[0]
            if (prediction.score > 0.5 && quickGestureName.equals(
                    prediction.name,
                    ignoreCase = true
                )
            ) {
                showDomainDialog()
            }
        }
    }

    private fun saveDomainSelection(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        val editor = SettingPreferencesUtility.get(instance!!.get()!!).edit()
        // The raw list position is stored, so the order of url_filters_list decides which domain a
        // saved value means.
        editor.putInt(Constants.DOMAIN_URL_PREF, position)
        editor.commit()
    }

    companion object {
        /**
         * Set in onMAMCreate; the weak reference does not keep a finished activity alive, but
         * callers still dereference it with !!.
         */
        var instance: WeakReference<About>? = null

        @JvmStatic
        fun onToggleRowClick(cb: CheckBox, view: View) {
            toggleCheckBox(cb, view)
        }

        @JvmStatic
        fun onDismissClick(about: About, v: View) {
            saveAndDismiss(about, v)
        }

        private fun toggleCheckBox(cb: CheckBox, view: View) {
            cb.isChecked = !cb.isChecked
        }

        /**
         * domainDialog is dereferenced with !!, so this only works after showDomainDialog has run.
         */
        private fun saveAndDismiss(about: About, v: View) {
            val editor = PulsePreferencesUtility.get(instance!!.get()!!).edit()

            editor.commit()
            about.domainDialog!!.dismiss()
        }
    }
}
