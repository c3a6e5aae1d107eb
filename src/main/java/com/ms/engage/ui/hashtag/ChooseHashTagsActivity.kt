/*
 * Hosts one of several screens in a single container, chosen in init from the "class" intent
 * extra: the hashtag chooser when that extra is absent, or an activities feed, team list, resource
 * picker, idea category filter or notification sound screen. The `tag` field records which screen
 * is active, and handleUI and cacheModified use it to forward messages and cache callbacks to the
 * fragment registered under that tag. Header toolbar buttons call companion functions that write
 * the hashtag selection into Cache or return the selected resource keys as the activity result.
 * For the sound screens, the save button and back navigation share one path: an unchanged sound
 * acts like back, and back from a list opened from settings returns to settings instead of
 * finishing. init must run after onMAMCreate has set instance and inflated binding.
 */
package com.ms.engage.ui.hashtag

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.databinding.ChooseHashTagsActivityBinding
import com.ms.engage.reactactivity.ResourceReservationFragment
import com.ms.engage.ui.ActivitiesFragment
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.TeamActivitiesFragment
import com.ms.engage.ui.feed.MultipleTeamList
import com.ms.engage.ui.ideas.fragments.IdeaCategoryFilterFragment
import com.ms.engage.ui.settings.NotificationSoundListFragment
import com.ms.engage.ui.settings.NotificationSoundSettingFragment
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import ms.imfusion.model.MConversation

/**
 * Also serves as the header bar host, exposing the toolbar built in init through mAHeaderBar.
 */
class ChooseHashTagsActivity : EngageBaseActivity(), HeaderBarInterface {

    /**
     * Picks the stored sound that onClick compares against: 1 means chat, 2 means feed, and any
     * other value means important messages.
     */
    var fromWhichSoundScreenOpen: Int = 0

    /**
     * onClick compares this with the saved sound to decide whether a save call is needed at all.
     */
    var selectedTempSound: String = "None"
    /**
     * Screen marker that handleUI and cacheModified read to pick the fragment that receives
     * forwarded messages.
     */
    var tag: String=""
    var isFromChatScreen = false
    var convId: String? = null
    private var _binding: ChooseHashTagsActivityBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout.
     */
    val binding: ChooseHashTagsActivityBinding
        get() = _binding!!
    lateinit var headerBar: MAToolBar
    private var composeOptions: ArrayList<String>? = null
    /**
     * init and the header calls dereference instance.get() with !!, so this must be assigned
     * before init runs.
     */
    lateinit var instance: WeakReference<ChooseHashTagsActivity>
    /**
     * True only when the sound list was opened from outside a chat screen; it makes back return to
     * the settings fragment instead of finishing.
     */
    private var isSoundListShown = false

    override val mAHeaderBar: MAToolBar
        get() = headerBar

    /**
     * Request 712 always goes to the idea filter fragment, whatever the tag is. While an
     * activities tag is active, other messages go only to that fragment and never reach the base
     * handler.
     */
    override fun handleUI(message: Message) {
        if (message.arg1 == 712) {
            val fragment = supportFragmentManager.findFragmentByTag("IdeaCategoryFilterFragment")
            if (fragment != null && fragment is IdeaCategoryFilterFragment)
                fragment.handleUI(message)

        } else if (tag == ActivitiesFragment.TAG) {
            val fragment = supportFragmentManager.findFragmentByTag(ActivitiesFragment.TAG)
            if (fragment != null && fragment is ActivitiesFragment)
                fragment.handleUI(message)
        } else if (tag == TeamActivitiesFragment.TAG) {
            val fragment = supportFragmentManager.findFragmentByTag(TeamActivitiesFragment.TAG)
            if (fragment != null && fragment is TeamActivitiesFragment)
                fragment.handleUI(message)
        } else {
            super.handleUI(message)
        }
    }

    /**
     * Gives fragments a direct route to the base handler, since calling handleUI while their tag
     * is active would send the message back to them.
     */
    fun handleUIinParent(message: Message) {
        super.handleUI(message)
    }

    /**
     * Each recognised caller sets up its own fragment and header, then returns early. Only the
     * path with no "class" extra installs the hashtag chooser with a Done button.
     */
    fun init() {
        this.headerBar=MAToolBar(instance.get()!!, binding.toolbar)
        if (intent != null && intent.extras != null && intent.extras!!.containsKey("class")) {
            val caller = intent.extras!!.getString("class", "")
            // Both activity callers load ActivitiesFragment and set tag to ActivitiesFragment.TAG.
            // The bottom navigation is shown only for the plain activities caller or when opened
            // from side navigation.
            if (caller.equals(ActivitiesFragment.TAG) ||
                caller.equals(TeamActivitiesFragment.TAG)
            ) {
                tag = ActivitiesFragment.TAG
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, ActivitiesFragment(), ActivitiesFragment.TAG)
                    .commit()
                if (intent.hasExtra("from_side_navigation")
                    || caller.equals(ActivitiesFragment.TAG)
                ) {
                    binding.bottomNavigation.show()
                }
                return
            } else if (caller.equals("MultipleTeamList")) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, MultipleTeamList()).commit()
                headerBar.setActivityName(
                    getString(R.string.str_header_teams),
                    instance.get()!!, true, true
                )
                return
            } else if (caller.equals("ResourceReservationFragment")) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        ResourceReservationFragment()
                    ).commit()
                headerBar.setActivityName(
                    String.format(
                        getString(R.string.str_select_formatted),
                        getString(R.string.str_resources)
                    ),
                    instance.get()!!, true, false
                )
                headerBar.removeAllActionTextViews()
                headerBar.setTextButtonAction(
                    R.string.str_apply,
                    getString(R.string.str_apply),
                    View.OnClickListener { view -> onResourceApplyClick(this, view) }
                )
                return
            } else if (caller.equals("NotificationSoundSettingFragment")) {
                // Setting the tag here does not make handleUI route to this fragment, because it
                // matches no branch there.
                tag = "NotificationSoundSettingFragment"
                headerBar.showProgressLoaderInUI()
                showNotificationSoundSettingFragment(true)
                return
            } else if (caller.equals("NotificationSoundListFragment")) {
                // The extras default to a non-adhoc chat. Passing 1 and true means
                // isSoundListShown stays false, so back from this list finishes the activity.
                var isAdhocGroup = false
                if (intent.extras!!.containsKey("isAdhocGroup")) isAdhocGroup =
                    intent.extras!!.getBoolean("isAdhocGroup")
                if (intent.extras!!.containsKey("convId")) convId =
                    intent.extras!!.getString("convId")
                showNotificationSoundListFragment(
                    if (isAdhocGroup) getString(R.string.str_chat_notification) else getString(
                        R.string.chat_display_name
                    ), 1,
                    true, isAdhocGroup
                )
                return
            } else {
                // Any other class value sets up no fragment and only returns.
                if (intent.extras!!.getString("class")
                        .equals("IdeaCategoryFilterFragment", ignoreCase = false)
                ) {
                    supportFragmentManager.beginTransaction()
                        .replace(
                            R.id.container, IdeaCategoryFilterFragment(),
                            "IdeaCategoryFilterFragment"
                        ).commit()
                    headerBar.setActivityName(
                        getString(R.string.str_filters),
                        instance.get()!!, true, true
                    )
                    headerBar.showProgressLoaderInUI()
                }
                return
            }
        } else {
            // Default hashtag screen: the title comes from the configured plural name, and Done
            // saves through onHashtagDoneClick.
            headerBar.setActivityName(
                ConfigurationCache.HashTagPluralName,
                instance.get()!!, true
            )
            headerBar.removeAllActionTextViews()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    ChooseHashTagFragment()
                ).commit()
            headerBar.setTextButtonAction(
                R.string.done,
                getString(R.string.done),
                View.OnClickListener { view -> onHashtagDoneClick(this, view) }
            )
        }
    }

    /**
     * Only the header save button, whose tag is R.string.save_txt, is handled here. For example,
     * with fromWhichSoundScreenOpen 2, a saved feed sound of "Chime" and a temp sound of "Chime",
     * the picker just goes back. If the two differ, the list fragment is asked to save.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.action_btn) {
            if (v.tag == R.string.save_txt) {
                if (isFromChatScreen) {
                    var senttone: String? = null
                    // The team cache is checked before the conversation master cache. With a null
                    // or empty convId, senttone stays null and never equals the non-null temp
                    // sound, so a save always follows.
                    if(convId != null && convId!!.isNotEmpty()) {
                        val team: MConversation? = MATeamsCache.getTeam(convId)
                        if (team == null) {
                            val conv: MConversation? =
                                MAConversationCache.master.get(convId)
                            if (conv != null) senttone = conv.chatNotifSound
                        } else senttone = team.chatNotifSound
                    }
                    if (senttone == selectedTempSound) {
                        onSoundPickerBack()
                        return
                    }
                } else {
                    // Compare against the saved sound of the screen the picker was opened from
                    if (when (fromWhichSoundScreenOpen) {
                            1 -> ConfigurationCache.selectedChatSound == selectedTempSound
                            2 -> ConfigurationCache.selectedFeedSound == selectedTempSound
                            else -> ConfigurationCache.selectedImpMsgSound == selectedTempSound
                        }
                    ) {
                        onSoundPickerBack()
                        return
                    }
                }
                callNotificationSaveSound()
            }
        } else {
            super.onClick(v)
        }
    }


    /**
     * Does nothing if the sound list fragment is not in the container. The local tag shadows the
     * field and does not change it.
     */
    fun callNotificationSaveSound() {
        val tag = "NotificationSoundListFragment"
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment is NotificationSoundListFragment) fragment.saveSound()
    }


    /**
     * Shared by the back key, the home button and an unchanged save.
     */
    private fun onSoundPickerBack() {
        if (isSoundListShown) showNotificationSoundSettingFragment(false)
        else handleBack()
    }

    /**
     * Always reports RESULT_OK. The transition override is skipped only for the activities feed.
     */
    fun handleBack() {
        Utility.hideKeyboard(this)
        setResult(RESULT_OK)
        this.isActivityPerformed = true
        if (tag != ActivitiesFragment.TAG)
            isOverridePendingTransition = true
        finish()
    }

    /**
     * Back is always consumed here. Other keys return false without being passed to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onSoundPickerBack()
            return true
        }
        return false
    }

    /**
     * Order matters: instance and binding must exist before init builds the toolbar and reads
     * binding.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        _binding = ChooseHashTagsActivityBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        init()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onSoundPickerBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Press starts an animation from 1f to 0.5f, and release or cancel reverses it. The compose
     * dialog opens on release only if no header search is active, and options are rebuilt first.
     * Every touch is reported as consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (v.id) {
            binding.composeLayout.composeBtn.id -> when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                }
                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                }
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    // The id check repeats the outer when branch, so within this branch it always
                    // holds.
                    if (v.id == binding.composeLayout.composeBtn.id && !KUtility.isSearchActive(
                            headerBar
                        )
                    ) {
                        updateUniversalComposeOptions()
                        Utility.openComposeDialog(instance.get(), composeOptions).show()
                    }
                    v.performClick()
                }
            }
            else -> super.onTouch(v, event)
        }
        return true
    }

    /**
     * Records isFromChatScreen and fromWhichSoundScreenOpen, which onClick later needs to choose
     * the stored sound to compare. The same values, plus convId, go to the fragment as arguments.
     */
    fun showNotificationSoundListFragment(
        title: String,
        whichSoundScreenOpen: Int,
        fromChatScreen: Boolean = false,
        isAdhocTeam: Boolean = false) {
        tag = "NotificationSoundListFragment"
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("label", title)
        bundle.putInt("whichSoundScreenOpen", whichSoundScreenOpen)
        bundle.putBoolean("fromChatScreen", fromChatScreen)
        bundle.putBoolean("isAdhocTeam", isAdhocTeam)
        bundle.putString("convId", convId)
        this.isFromChatScreen = fromChatScreen
        fromWhichSoundScreenOpen = whichSoundScreenOpen
        val fragment: Fragment = NotificationSoundListFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(R.id.container, fragment, "NotificationSoundListFragment")
            .commit()
        headerBar.setLastActionTextBtn(
            R.string.save_txt, getString(R.string.save_txt), instance.get()
        )
        // Chat screens use the settings title, or the sound picker title for adhoc teams. Only the
        // non-chat path marks the list as shown so back returns to settings.
        if (fromChatScreen) {
            if (!isAdhocTeam) headerBar.setActivityName(
                String.format(getString(R.string.settings_str), title),
                instance.get()!!, true
            ) else headerBar.setActivityName(
                String.format(getString(R.string.str_sound_picker_title), title),
                instance.get()!!, true
            )
        } else {
            isSoundListShown = true
            headerBar.setActivityName(
                String.format(getString(R.string.str_sound_picker_title), title),
                instance.get()!!, true
            )
        }
        headerBar.setActivityTitleToCentre(false)
    }

    /**
     * Clearing isSoundListShown here means the next back from settings finishes the activity. All
     * header actions, including the save button, are removed.
     */
    fun showNotificationSoundSettingFragment(isFromChooseHashtagActivity: Boolean) {
        isSoundListShown = false
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putBoolean("isFromChooseHashtagActivity", isFromChooseHashtagActivity)
        val fragment: Fragment = NotificationSoundSettingFragment()
        fragment.arguments = bundle
        fragmentTransaction.replace(
            R.id.container,
            fragment, "NotificationSoundSettingFragment"
        ).commit()
        headerBar.removeAllActionViews()
        headerBar.setActivityName(
            getString(R.string.str_notification_sound),
            instance.get()!!, true
        )
    }


    /**
     * The header action button is visible only while the cached reservation list has entries.
     */
    fun toggleActionButton() {
        val btn = headerBar.actionButton
        if (Cache.severResourcesReservationList.isEmpty()) btn.hide() else btn.show()
    }

    /**
     * The share actions array is spread into a new list. The compose button is hidden when that
     * list is empty.
     */
    fun updateUniversalComposeOptions() {
        composeOptions = ArrayList(
            listOf(
                *Utility.getAppsRelatedShareActions(instance.get(), "DashBoard", false)
            )
        )
        if (!composeOptions!!.isEmpty()) binding.composeLayout.composeBtn.show() else binding.composeLayout.composeBtn.hide()
    }


    /**
     * For request 712 that the response has not yet handled, a message is posted with arg1 712 and
     * arg2 4 plus the error string on error, or arg2 3 on success. handleUI then routes it to the
     * idea filter fragment. Every path still calls the base implementation.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        val requestId = transaction.requestType
        if (requestId == 712) {
            if (!response.isHandled) {
                val msg: Message =
                    if (response.isError) mHandler!!.obtainMessage(
                        1,
                        requestId,
                        4,
                        response.errorString
                    ) else mHandler!!.obtainMessage(
                        1,
                        requestId,
                        3
                    )
                mHandler!!.sendMessage(msg)
            } else return super.cacheModified(transaction)
        } else {
            // Other requests are forwarded to the fragment matching the active tag before the base
            // handling runs.
            if (tag == ActivitiesFragment.TAG) {
                val fragment = supportFragmentManager.findFragmentByTag(ActivitiesFragment.TAG)
                if (fragment != null && fragment is ActivitiesFragment)
                    fragment.cacheModified(transaction)
            } else if (tag == TeamActivitiesFragment.TAG) {
                val fragment = supportFragmentManager.findFragmentByTag(TeamActivitiesFragment.TAG)
                if (fragment != null && fragment is TeamActivitiesFragment)
                    fragment.cacheModified(transaction)
            }
        }
        return super.cacheModified(transaction)
    }



    /**
     * Static entry points used by the header button listeners set in init.
     */
    companion object {
        @JvmStatic
        fun onHashtagDoneClick(activity: ChooseHashTagsActivity, view: View?) =
            saveSelectedHashtags(activity, view)

        @JvmStatic
        fun onResourceApplyClick(activity: ChooseHashTagsActivity, view: View?) =
            returnSelectedResources(activity, view)

        /**
         * The container fragment is cast to ChooseHashTagFragment, which is only installed on the
         * default path. The cached list is cleared and then replaced by the fragment's selection.
         * handleBack runs even if no fragment was found.
         */
        private fun saveSelectedHashtags(activity: ChooseHashTagsActivity, v: View?) {
            var fragment = activity.supportFragmentManager.findFragmentById(R.id.container)
            if (fragment != null) {
                Cache.selectedPostHashtags.clear()
                Cache.selectedPostHashtags =
                    (fragment as ChooseHashTagFragment).selectedTags
            }
            activity.handleBack()
        }

        /**
         * Returns the keys of Cache.selectedResources under "data" with action 200. It finishes
         * directly, skipping handleBack's keyboard hiding and transition flag.
         */
        private fun returnSelectedResources(activity: ChooseHashTagsActivity, view: View?) {
            val resList = ArrayList<String>(Cache.selectedResources.keys)
            val `in` = Intent()
            `in`.putStringArrayListExtra("data", resList)
            `in`.putExtra("action", 200)
            activity.setResult(RESULT_OK, `in`)
            activity.isActivityPerformed = true
            activity.finish()
        }
    }
}
