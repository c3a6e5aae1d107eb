/*
 * Runs a hashtag feed screen: a chip for the selected hashtag with follow and unfollow controls, a
 * header bar with a filter icon and optional chat, notification and more icons, a compose button,
 * and a HashTagFeedFragment that holds the feed itself. onMAMCreate must set the weak self
 * reference and the binding before anything else. init then picks the tag id and builds the
 * header. It also attaches the fragment. Request results reach cacheModified, which updates the
 * cached HashtagModel and posts what-2 messages to mHandler. handleUI then redraws the chip or
 * passes the message to the fragment, and filter results return through onMAMActivityResult under
 * request code 1010.
 */
package com.ms.engage.ui.hashtag

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.R
import com.ms.engage.databinding.HashTagActivityLayoutBinding
import com.ms.engage.databinding.HashTagFollowedByMeItemBinding
import com.ms.engage.model.HashtagModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.feed.FeedListenerForBaseFragment
import com.ms.engage.ui.hashtag.fragment.BaseHashTagFeedFragment
import com.ms.engage.ui.hashtag.fragment.HashTagFeedFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.menudrawer.MenuDrawer
import java.lang.ref.WeakReference
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Several branches test whether the instance is a SelectedHashTagActivity. In that case the tag
 * comes from the tagId extra, home finishes the screen and no chat, notification or more icons are
 * added. Otherwise the tag comes from preferences and home toggles the drawer.
 */
open class HashTagsActivity : ProjectBaseActivity(), OnComposeActionTouch, FeedListenerForBaseFragment {

    /**
     * Id of the hashtag that the chip and the follow and unfollow requests refer to. An empty
     * value means no specific tag, and loadSelectedHashTag then leaves hashTag untouched.
     */
    var fromTagId: String? = ""
    /**
     * Assigned first in onMAMCreate. Most helpers dereference instance.get(), so they cannot run
     * before this assignment.
     */
    lateinit var instance: WeakReference<HashTagsActivity>
    private var pulsePrefs: SharedPreferences? = null
    private var settingPrefs: SharedPreferences? = null
    lateinit var headerBar: MAToolBar
    /**
     * Share actions offered by the compose dialog. It stays empty when loadComposeList finds none,
     * and the button is hidden in that case.
     */
    var composeList: ArrayList<String> = ArrayList()
    private var moreOptionsPopup: PopupWindow? = null
    /**
     * Looked up from Cache.masterOfHashTags by fromTagId. When it is null the chip is hidden
     * unless the all-super-tag selection is active.
     */
    private var hashTag: HashtagModel? = null
    /**
     * Set after the first accepted filter result. From then on openHashTagFilter passes
     * notShowSelection as false, even in SelectedHashTagActivity.
     */
    private var filterApplied = false

    private var _binding: HashTagActivityLayoutBinding? = null

    /**
     * Non-null view of _binding. It throws if read before onMAMCreate inflates the layout.
     */
    val binding: HashTagActivityLayoutBinding
        get() = _binding!!

    /**
     * Names of header icons added by updateHeaderBar. Its size decides whether addMoreMenu shows
     * the more dialog.
     */
    val iconList = ArrayList<String>()
    override fun onMAMCreate(bundle: Bundle?) {
        super.onMAMCreate(bundle)
        instance = WeakReference(this)
        _binding = HashTagActivityLayoutBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        pulsePrefs = PulsePreferencesUtility.get(this)
        settingPrefs = SettingPreferencesUtility.get(this)

        // Falls back to "D" when no landing page is stored. onKeyDown compares this value against
        // "HASHTAG".
        landingPage = (pulsePrefs as SharedPreferences?)!!.getString(
            "domain_landing_page",
            "D"
        )!!

        // Cached hashtag feeds are dropped when this is the single-tag screen or the selected tag
        // differs from the last requested one, so the fragment does not show another tag's items.
        if (this is SelectedHashTagActivity || Cache.selectedHashTag != Cache.lastReqForHashTag) {
            FeedsCache.hashTagsFeeds.clear()
        }
        loadComposeList()

        // The order matters here. The pending intent and extras are handled before init reads
        // fromTagId, and updateFollowedHashTag runs last because init is what loads hashTag.
        openScreenFromPendingIntent(intent!!)

        readIntent()
        init()

        updateFollowedHashTag()
    }

    /**
     * To Load or Update Current HashTag
     * fromTagId -> Could be empty or Selected HashTag Id
     */
    private fun loadSelectedHashTag() {
        // Only assigns when an id is present, so a null or empty id keeps the previous hashTag.
        // Callers that switch tags clear hashTag first, as onMAMActivityResult does.
        if (!fromTagId.isNullOrEmpty()) {
            hashTag = Cache.masterOfHashTags[fromTagId]
        }
    }

    private fun loadComposeList() {
        // Uses the "Learns" action key with false, while onMoreClick uses "HashTag" with true. The
        // button's visibility follows whether this list is empty.
        val newList = Utility.getAppsRelatedShareActions(instance.get(), "Learns", false)
        val btnCompose = binding.composeLayout.composeBtn
        if (newList.isNotEmpty()) {
            btnCompose.show()
            composeList = ArrayList(newList!!.toList())
        } else {
            btnCompose.hide()
        }
    }

    private fun updateFilterIcon() {
        // The filter icon takes the active filter color whenever Cache.selectedHashTag is
        // non-empty, and the default header color otherwise.
        headerBar.getActionBtnTextByTag(R.drawable.feed_filter)?.setTextColor(
            ContextCompat.getColor(
                instance.get()!!,
                if (Cache.selectedHashTag.isNotEmpty())
                    Utility.getHeaderBarFilterColor(instance.get()!!)
                else
                    Utility.getHeaderBarDefaultFilterColor(instance.get()!!)
            )
        )
    }

    override fun getICacheListener(): ICacheModifiedListener {
        return this
    }

    override fun getHandler(): Handler {
        return mHandler
    }

    override fun getMAToolBar(): MAToolBar {
        return headerBar
    }

    override fun handleUI(message: Message?) {
        if (message == null) return
        // Only what-2 messages with arg1 609, 610, 612 or 613 are handled here. Every other
        // message goes straight to the feed fragment.
        if (message.what == 2) {
            when (message.arg1) {
                609,
                610 -> {
                    // The fragment handles the message first. The tag is then reloaded from the
                    // cache and the chip redrawn, so the two stay in step.
                    val baseFragment = hashTagFeedFragment
                    baseFragment?.handleUI(message)
                    loadSelectedHashTag()
                    updateFollowedHashTag()
                    return
                }
                // follow / unfollow responses
                612,
                613,
                -> {
                    // Follow and unfollow results end here. The loader started by onFollowClick or
                    // the unfollow menu item is hidden, the chip redrawn, and the server message,
                    // if any, shown as a toast.
                    headerBar.hideProgressLoaderInUI()
                    loadSelectedHashTag()
                    updateFollowedHashTag()
                    val obj = message.obj
                    if (obj != null) {
                        MAToast.makeText(this, obj.toString(), Toast.LENGTH_SHORT)
                    }
                    return
                }
            }
        }
        // When no fragment has been attached yet, the message is dropped.
        val baseFragment = hashTagFeedFragment ?: return
        baseFragment.handleUI(message)
    }

    private fun addMoreMenu(forceAdd: Boolean = false): Boolean {
        // Shows the more dialog only when exactly two header icons were added, or when forced.
        // Example: with FILTER and Chat already added the size is 2, so the dialog is shown and
        // its result is returned. With FILTER alone the method returns false without showing it.
        if (iconList.size == 2 || forceAdd) {
            val menuList: ArrayList<HeaderIconModel> = ArrayList()
            HeaderIconUtility.addUniversalMenuItems(iconList, menuList, "", "", instance.get()!!)
            return HeaderIconUtility.showMoreDialog(menuList, headerBar, instance.get()!!)
        }
        return false
    }

    private val hashTagFeedFragment: BaseHashTagFeedFragment?
        get() = supportFragmentManager.findFragmentByTag("HashTagFeedFragment") as BaseHashTagFeedFragment?

    private fun forceRefresh() {
        val baseFragment = hashTagFeedFragment
        baseFragment?.onRefresh()
    }

    private fun openAddHashTag() {
        val intent = Intent(instance.get(), AddHashTagActivity::class.java)
        isActivityPerformed = true
        startActivity(intent)
    }

    private fun showHashTagFeedFragment() {
        // replace puts a fresh fragment in place of any fragment already in the container. Its tag
        // is what hashTagFeedFragment searches for.
        val hashTagFeedFragment = HashTagFeedFragment()
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(
            R.id.fragment_container,
            hashTagFeedFragment,
            "HashTagFeedFragment"
        )
        fragmentTransaction.commit()
    }

    private fun init() {
        // The single-tag screen reads the tagId extra. loadSelectedHashTag ignores a null id, and
        // the null is turned into an empty string afterwards.
        if (intent != null && intent.extras != null && this is SelectedHashTagActivity) {
            fromTagId = (this as SelectedHashTagActivity).intent.getStringExtra("tagId")
            loadSelectedHashTag()
            if (fromTagId == null) {
                fromTagId = ""
            }
        } else {
            // The general screen restores the last selected id from preferences into
            // Cache.selectedHashTag. That value also drives the filter icon color and the
            // all-super-tag chip.
            Cache.selectedHashTag = pulsePrefs!!.getString("HASH_TAG_SELECTED_ID", "")
            fromTagId = Cache.selectedHashTag
            loadSelectedHashTag()
        }
        // headerBar is created only here. getMAToolBar, updateFilterIcon and the loader calls all
        // need it, so init must come before them.
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        updateHeaderBar()
        val composeBtn = binding.composeLayout.composeBtn
        Utility.setComposeBtnColor(instance.get(), composeBtn)
        composeBtn.setOnTouchListener(instance.get())

        // Added last, after the tag id and header are ready.
        showHashTagFeedFragment()
    }

    /**
     * To Open HashTag Filter Activity
     */
    private fun openHashTagFilter() {
        val intent = Intent(instance.get(), HashTagFilter::class.java)
        // True only on the single-tag screen before any filter result has been accepted.
        val isSelectedTag = !filterApplied && this is SelectedHashTagActivity
        intent.putExtra("notShowSelection", isSelectedTag)
        isActivityPerformed = true
        // The result comes back in onMAMActivityResult, which acts only on request code 1010 with
        // RESULT_OK.
        startActivityForResult(intent, 1010)
        isOverridePendingTransition = true
        overridePendingTransition(R.anim.slide_in_up, R.anim.stay)
    }

    /*
    *
    * To open More Option ContextMenu to unfollow HashTag
     */
    private fun showMoreOptionsPopup(view: View) {
        val menus = ArrayList<Int>()
        menus.add(R.string.un_follow_txt)
        // Builds a popup whose only entry is the unfollow item. Item clicks go to
        // CustomItemClickListener, which also dismisses this popup.
        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            KUtility.toIntArray(menus),
            instance.get(),
            CustomItemClickListener(),
            getString(R.string.empty_doc_list_msg)
        )
        moreOptionsPopup!!.showAsDropDown(view)
    }

    private fun updateFollowedHashTag() {
        // Old chip views are removed and a fresh item is inflated on each call, so repeated
        // refreshes do not stack chips. The local binding shadows the activity's binding, which is
        // reached through this.binding.
        binding.followedHashtag.removeAllViews()
        val binding = HashTagFollowedByMeItemBinding.inflate(layoutInflater, this.binding.followedHashtag, false)
        if (hashTag != null) {

            binding.hashTagChip.tagText.text = hashTag!!.name
            // The model's color is prepended with "#" before parsing. The text color is the
            // contrast color of that background.
            val color = Color.parseColor("#" + hashTag!!.color)
            binding.hashTagChip.tagText.setTextColor(UiUtility.getContrastColor(color))
            binding.hashTagChip.cardView.setCardBackgroundColor(color)

            this.binding.followedHashtag.show()

            if (hashTag!!.isDetailsAvailable) {
                // Example: followers "1" uses the singular string and "5" the plural one. "0" or
                // an empty value hides the follower text.
                if (hashTag!!.followers != "0"
                    && hashTag!!.followers.isNotEmpty()) {
                    binding.tvHashTagFollowers.text = if (hashTag!!.followers == "1") getString(R.string.hash_tag_follower).format(
                        hashTag!!.followers
                    )
                    else getString(R.string.hash_tag_followers).format(hashTag!!.followers)
                } else {
                    binding.tvHashTagFollowers.hide()
                }

                binding.ivMoreOption.show()
                if (hashTag!!.isSuper) {
                    binding.hashTagChip.ivSuperTag.show()
                } else {
                    binding.hashTagChip.ivSuperTag.hide()
                }
                // If the tag is not followed, a themed outlined follow button is shown and the
                // more-options icon hidden. If it is followed, only the more-options icon is
                // shown, and it opens the unfollow popup.
                if (!hashTag!!.isFollowed) {
                    binding.apply {
                        btnFollow.apply {
                            setTextColor(MAThemeUtil.getThemeColor(instance.get()!!))
                            (background as GradientDrawable).setStroke(
                                1,
                                MAThemeUtil.getThemeColor(instance.get()!!)
                            )
                            show()
                        }
                        ivMoreOption.hide()
                    }
                    binding.btnFollow.setOnClickListener { onFollowClick(this, it) }
                } else {
                    binding.ivMoreOption.show()
                    binding.btnFollow.hide()
                    binding.ivMoreOption.setOnClickListener { showMoreOptionsPopup(it) }
                }
            } else {
                binding.ivMoreOption.hide()
                binding.btnFollow.hide()
                binding.tvHashTagFollowers.text = ""
            }
        } else {
            // The all-super-tag selection has no model, so the chip is drawn with a fixed label
            // and color and no controls.
            if (Cache.selectedHashTag.equals("ALL_SUPER_TAG", true)) {
                binding.hashTagChip.tagText.text = getString(R.string.str_all_hashtags)
                binding.hashTagChip.tagText.setTextColor(
                    UiUtility.getContrastColor(
                        Color.parseColor("#D4D4D4")
                    )
                )
                binding.hashTagChip.cardView.setCardBackgroundColor(
                    Color.parseColor("#D4D4D4")
                )

                binding.tvHashTagFollowers.text = ""
                binding.ivMoreOption.hide()
                binding.btnFollow.hide()
            } else {
                // With neither a tag model nor the all-super-tag selection, the container is
                // hidden and nothing is added.
                this.binding.followedHashtag.hide()
                return
            }
        }
        this.binding.followedHashtag.addView(binding.root)
        this.binding.followedHashtag.show()
    }

    override fun onClick(v: View?) {
        if (v!!.id == R.id.image_action_btn) {
            // The view's tag holds the drawable id under which the header registered the button,
            // for example the feed_filter id set in updateHeaderBar.
            val tag = v.tag as Int
            when (tag) {
                R.drawable.main_menu_logo -> toggleDrawerLayoutNew()
                R.drawable.feed_filter -> openHashTagFilter()
                R.drawable.action_add -> openAddHashTag()
            }
        } else super.onClick(v)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val drawerState = mMenuDrawer.drawerState
                // 8 and 4: drawer open or opening
                if (drawerState == MenuDrawer.STATE_OPEN || drawerState == MenuDrawer.STATE_OPENING) {
                    mMenuDrawer.closeMenu()
                } else {
                    // Unless hashtags are the landing page, the drawer selection and active screen
                    // are reset to the stored landing_page_index before finishing.
                    if (!landingPage.equals("HASHTAG", true)) {
                        val lastPosition = pulsePrefs!!.getInt(
                            "landing_page_index", Constants.DEFAULT_MODEL_POSITION
                        )
                        MenuDrawer.setSelectedIndex(lastPosition)
                        Utility.setActiveScreenPosition(instance.get(), lastPosition)
                        isActivityPerformed = true
                    }
                    finish()
                }
                // The back key is always consumed here. Other keys return false without calling
                // super.
                return true
            }
        }
        return false
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1010 && resultCode == Activity.RESULT_OK) {
            updateFilterIcon()
            // Takes the tag now held in Cache.selectedHashTag. hashTag is nulled first because
            // loadSelectedHashTag keeps the old model when the new id is empty, which would leave
            // a stale chip.
            fromTagId = Cache.selectedHashTag
            hashTag = null
            loadSelectedHashTag()
            updateFollowedHashTag()
            forceRefresh()
            filterApplied = true
        } else super.onMAMActivityResult(requestCode, resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home finishes the single-tag screen and toggles the drawer on the general screen.
            // Either way the event is consumed.
            if (instance.get() is SelectedHashTagActivity) {
                isActivityPerformed = true
                finish()
            } else {
                mMenuDrawer?.toggleMenu()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    fun updateHeaderBar() {
        // Action views are cleared, but iconList is not. Each call therefore appends to the list.
        headerBar.removeAllActionViews()
        val name = ConfigurationCache.HashTagPluralName
        if (instance.get() is SelectedHashTagActivity) {
            headerBar.setActivityName(
                name,
                instance.get(),
                instance.get() is SelectedHashTagActivity
            )
        } else {
            headerBar.setActivityName(
                name,
                instance.get(),
                instance.get() is SelectedHashTagActivity,
                false,
                true
            )
        }

        headerBar.setTextAwesomeButtonAction(
            R.drawable.feed_filter,
            R.string.far_fa_filter,
            instance.get()
        )

        iconList.add("FILTER")

        // The extra icons below are added only on the general screen.
        val isViewingHashTagFeed = (this is SelectedHashTagActivity).not()
        if (isViewingHashTagFeed) {
            if (headerBar.setWhatsNewIcon(
                    instance.get(),
                    Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount
                )
            ) iconList.add("Chat")

            // Example: FILTER plus Chat gives size 2, addMoreMenu shows the dialog and returns
            // true, so the notification icon is skipped. Without Chat, addMoreMenu returns false
            // and NOTIFICATION is added instead.
            if (!addMoreMenu() && headerBar.showNotificationIcon(instance.get() as BaseActivity))
                iconList.add("NOTIFICATION")

            // With fewer than three icons and Solr-based search enabled, the more menu is added
            // regardless of count.
            if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
                addMoreMenu(true)
            }
        }
        if (isViewingHashTagFeed) { // Default Color for Filter Icon
            updateFilterIcon()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // The compose button animates on press and release. Only ACTION_UP opens the compose
        // dialog and calls performClick.
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1f, 0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
                    if (v.id == binding.composeLayout.composeBtn.id) {
                        val dialog: Dialog =
                            Utility.openComposeDialog(instance.get(), composeList)
                        dialog.show()
                    }
                    v.performClick()
                    return true
                }
                MotionEvent.ACTION_CANCEL -> v.startAnimation(UiUtility.getAnimation(0.5f, 1f))
            }
        } else super.onTouch(v, event)

        // Every touch reports as consumed, including those passed to super.onTouch, whose result
        // is not used.
        return true
    }

    override fun hideComposeBtn() {
        // Hiding through alpha keeps the button's place in the layout. showComposeBtn restores it.
        binding.composeLayout.composeBtn.alpha = 0f
    }

    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
    }

    override fun onMoreClick() {
        val newList: Array<String>? = Utility.getAppsRelatedShareActions(instance.get(), "HashTag", true)
        // The dialog offers the "HashTag" share actions, not the composeList used by the compose
        // button.
        Utility.openComposeDialog(instance.get(), ArrayList(newList!!.toList()))!!.show()
    }

    inner class CustomItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // The clicked row's tag is a string resource id. The edit entry does nothing, and
            // unfollow shows the loader and sends the request for fromTagId.
            if (parent.id == R.id.more_option_list) {
                when (view.tag as Int) {
                    R.string.str_edit -> {}
                    R.string.un_follow_txt -> {
                        headerBar.showProgressLoaderInUI()
                        RequestUtility.sendUnFollowHashTag(
                            instance.get(),
                            fromTagId
                        )
                    }
                }
                moreOptionsPopup!!.dismiss()
            }
        }
    }

    override fun cacheModified(transaction: MTransaction): MResponse {
        Log.d(TAG, "cacheModified() : BEGIN")
        // The base class sees each transaction first. Anything it has already handled is returned
        // untouched.
        val response = super.cacheModified(transaction)
        if (response.isHandled.not()) {
            if (response.isError.not()) {
                when (transaction.requestType) {
                    609,
                    610,
                    -> {
                        // Success results are posted with arg2 3 and failures with arg2 4.
                        // handleUI runs the same chip refresh for both.
                        val m = mHandler.obtainMessage(
                            2,
                            transaction.requestType, 3
                        )
                        mHandler.sendMessage(m)
                    }
                    // follow
                    612 -> {
                        val mainResponse = transaction.mResponse.response
                        // A message is posted only when the response map holds a "success" entry.
                        // Without it nothing is posted and the loader stays visible.
                        if (mainResponse != null && mainResponse["success"] != null) {
                            val msg = transaction.mResponse.response["message"]
                            val success = transaction.mResponse.response["success"] as Boolean
                            if (success) {
                                hashTag!!.isFollowed = true
                                try {
                                    // The follower count is kept as text. Example: "5" becomes
                                    // "6". A non-numeric value throws in toInt, the error is
                                    // ignored, and only isFollowed changes.
                                    hashTag!!.followers = (hashTag!!.followers.toInt() + 1).toString()
                                } catch (ignored: Exception) {
                                }
                                mHandler.sendMessage(
                                    mHandler.obtainMessage(
                                        2,
                                        transaction.requestType, 3, msg
                                    )
                                )
                            } else {
                                mHandler.sendMessage(
                                    mHandler.obtainMessage(
                                        2,
                                        transaction.requestType, 4, msg
                                    )
                                )
                            }
                        }
                    }
                    // unfollow
                    613 -> {
                        val mainResponse = transaction.mResponse.response
                        if (mainResponse != null && mainResponse["success"] != null) {
                            val msg = transaction.mResponse.response["message"]
                            val success = transaction.mResponse.response["success"] as Boolean
                            if (success) {
                                hashTag!!.isFollowed = false
                                try {
                                    // Mirror of the follow branch. Example: "6" becomes "5", and a
                                    // non-numeric count is left as it is.
                                    hashTag!!.followers = (hashTag!!.followers.toInt() - 1).toString()
                                } catch (ignored: Exception) {
                                }
                                mHandler.sendMessage(
                                    mHandler.obtainMessage(
                                        2,
                                        transaction.requestType, 3, msg
                                    )
                                )
                            } else {
                                mHandler.sendMessage(
                                    mHandler.obtainMessage(
                                        2,
                                        transaction.requestType, 4, msg
                                    )
                                )
                            }
                        }
                    }
                    else -> {
                        // All other successful request types belong to the feed fragment.
                        hashTagFeedFragment!!.cacheModified(transaction)
                    }
                }
            } else {
                // For 609 to 613 the error string is posted with arg2 4, so handleUI hides the
                // loader and shows it as a toast.
                when (transaction.requestType) {
                    609,
                    610,
                    612,
                    613,
                    -> {
                        val m = mHandler.obtainMessage(
                            2,
                            transaction.requestType,
                            4,
                            response.errorString
                        )
                        mHandler.sendMessage(m)
                    }
                    // A failed delete or hide clears the feed's updating flag in the fragment.
                    7, 88 -> hashTagFeedFragment?.cacheModified(transaction)
                    else -> super.cacheModified(transaction)
                }
            }
        }
        Log.d(TAG, "cacheModified() : END")
        return response
    }

    override fun callSuperHandleUI(message: Message?) {
        // Lets other code reach the base class's handleUI, skipping this override's hashtag
        // routing.
        super.handleUI(message)
    }

    companion object {
        const val TAG = "HashTagsActivity"

        /** The follow button hides itself while the follow request (612) is on its way. */
        @JvmStatic
        fun onFollowClick(activity: HashTagsActivity, view: View) {
            view.hide()
            // The loader is hidden again in handleUI when the 612 result message arrives.
            activity.headerBar.showProgressLoaderInUI()
            RequestUtility.sendFollowHashTag(activity.instance.get(), activity.fromTagId)
        }

        @JvmStatic
        fun onMoreOptionClick(activity: HashTagsActivity, view: View) = activity.showMoreOptionsPopup(view)
    }
}
