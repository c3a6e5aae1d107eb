/*
 * Shows and edits the feed settings: a drag-to-reorder list of feed tabs built from
 * ConfigurationCache.feedTabOrder, a team filter switch, and dialogs for comment order, unread
 * feed appearance and feed mode. onMAMCreate sets instance first, then builds the header, then
 * calls init, which wires the rows and requests the current settings from the server. Server
 * results come back through cacheModified, which posts messages to mHandler, and handleUI then
 * refreshes the views or shows errors. Each edit sets a change flag, and handleBack reads those
 * flags together with the server's change list to pick between a full save, a result extra, or no
 * result before finishing.
 */
package com.ms.engage.ui.feed.setting

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.FeedSettingScreenBinding
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference
import java.util.ArrayList

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class FeedSettingScreen : EngageBaseActivity(), OnDirty {
    /**
     * Null until onMAMCreate inflates it, so reading binding any earlier throws through the !! in
     * its getter.
     */
    private var viewBinding: FeedSettingScreenBinding? = null
    val binding: FeedSettingScreenBinding
        get() = viewBinding!!

    /**
     * Assigned at the very start of onMAMCreate. Every request call, dialog builder and adapter
     * gets the activity through instance.get(), so this lateinit must be set before setupHeader or
     * init run.
     */
    lateinit var instance: WeakReference<FeedSettingScreen>
    /**
     * Set after a RESULT_OK for request 132, by the auto mark-as-read switch, by a feed mode
     * change, and by a saved tab rename. On back it forces the full saveFeedSettings path.
     */
    var isDirty: Boolean = false
    /**
     * Set by the team filter switch listener. It only records that the switch moved; the value
     * saved is read from the switch itself.
     */
    var isTeamFilterChange = false
    /**
     * Set by each drag step in onMove and by setDirty, which the adapter can call through the
     * OnDirty interface.
     */
    var isTabOrderChange: Boolean = false
    /**
     * Set only when the comment order dialog picks a new value. That dialog has already saved the
     * value, so back only reports it.
     */
    var isCommentOrderChange = false
    lateinit var headerBar: MAToolBar
    lateinit var feedFilterOptionAdapter: FeedFilterOptionAdapter
    /**
     * Both fields are filled from the request-589 response in cacheModified. They keep their
     * earlier values when the response lacks either key.
     */
    var isServerMadeDirty = false
    var serverChangeList: ArrayList<String> = ArrayList<String>()

    /**
     * setupHeader must run before init, because init calls headerBar.showProgressLoaderInUI on the
     * lateinit headerBar.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        instance = WeakReference<FeedSettingScreen>(this)
        super.onMAMCreate(savedInstanceState)
        viewBinding = FeedSettingScreenBinding.inflate(layoutInflater)
        setMenuDrawer(binding.root)
        setupHeader()
        init()
    }

    /**
     * Runs on every resume, so the feed mode section follows ConfigurationCache even after the
     * settings were changed on another screen.
     */
    override fun onMAMResume() {
        super.onMAMResume()
        showFeedMode()
    }

    private fun init() {
        setupFeedOrderList()
        binding.feedTabConfig.setOnClickListener { view -> openFeedTabConfiguration(this, view) }
        binding.commentOrder.setOnClickListener { view -> onDisplayOrderClick(this, view) }
        binding.appearAsUnread.setOnClickListener { view -> onUnreadFeedsClick(this, view) }
        binding.showInFeed.setOnClickListener { view -> openShowInFeed(this, view) }
        // The team switch is set from Engage below before its listener is attached. As a result,
        // the first setChecked does not mark isTeamFilterChange.
        updateDisplayOrderText()
        RequestUtility.getFeedSetting(instance.get())
        // The loader stays up until handleUI hides it for a 589, 585, 439 or 587 message.
        headerBar.showProgressLoaderInUI()
        updateTeamFilter()
        MAThemeUtil.setSwitchColor(findViewById<SwitchCompat>(R.id.feed_filter_setting_switch))
        binding.feedFilterSettingSwitch.setOnCheckedChangeListener { button, isChecked ->
            markTeamFilterChanged(this, button, isChecked)
        }

        // Outside this version check the feed mode rows keep their layout visibility until
        // showFeedMode hides them on resume.
        if (Utility.isServerVersion16_0(instance.get())) {
            binding.feedModeTxt.show()
            binding.feedMode.show()
            binding.feedMode.setOnClickListener { view -> openFeedModeDialog(this, view) }
        }
    }

    /**
     * Mirrors Engage.isFeedTeamFilterEnable into the switch. Once the listener is attached, a
     * change of value here also fires markTeamFilterChanged.
     */
    private fun updateTeamFilter() {
        binding.feedFilterSettingSwitch.setChecked(Engage.isFeedTeamFilterEnable)
        binding.feedFilterSettingSwitch.setEnabled(true)
    }

    /**
     * Rows can only be dragged up or down, and a drag starts from a long press. Swipe flags are
     * zero, so rows can never be swiped away.
     */
    private val itemTouchHelper: ItemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                val dragFlags = (ItemTouchHelper.UP or ItemTouchHelper.DOWN)
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }

            override fun isItemViewSwipeEnabled(): Boolean {
                return false
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }

            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
            ): Boolean {
                // Refusing rows of a different view type keeps each item among rows of its own
                // kind.
                if (source.itemViewType != target.itemViewType) {
                    return false
                }

                // ItemTouchHelper calls onMove for each step the dragged row passes. The list is
                // updated the same way so it matches the screen. Example: for [A,B,C], moving 0 to
                // 2 runs removeAt(0) to get [B,C], then add(2, A) to get [B,C,A].
                val sourcePosition = source.absoluteAdapterPosition
                val targetPosition = target.absoluteAdapterPosition

                val toBeMoved: FeedOrderItem =
                    feedFilterOptionAdapter.feedOrderList.removeAt(sourcePosition)
                feedFilterOptionAdapter.feedOrderList.add(targetPosition, toBeMoved)
                recyclerView.adapter!!.notifyItemMoved(sourcePosition, targetPosition)
                isTabOrderChange = true
                return true
            }

            // Empty because swipe is switched off by getMovementFlags and isItemViewSwipeEnabled.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
        })

    /**
     * Rebuilds the adapter from the cached order each time it runs: from init, and after 589 or
     * 585 successes. Any drag made on screen but not yet saved is therefore replaced. An empty
     * feedTabOrder splits to one empty key, which the when below turns into an UNREAD row.
     */
    private fun setupFeedOrderList() {
        if (ConfigurationCache.feedTabOrder.split(",").isNotEmpty()) {
            val feedTabOrderList: ArrayList<String> =
                ConfigurationCache.feedTabOrder.split(",")
                    .toCollection(ArrayList<String>())

            // Single tab mode keeps one MY_FEEDS entry in the primary slot and drops the
            // secondary. For example, "PRIMARY_NEWS_FEED,SECONDARY_NEWS_FEED,MENTIONS" becomes
            // "MY_FEEDS,MENTIONS". If neither MY_FEEDS nor PRIMARY_NEWS_FEED is present, the list
            // is left as it is.
            if (ConfigurationCache.isSingleTab) {
                val primaryIndex = feedTabOrderList.indexOf("PRIMARY_NEWS_FEED")
                if (!feedTabOrderList.contains("MY_FEEDS") && primaryIndex >= 0) {
                    feedTabOrderList.set(primaryIndex, "MY_FEEDS")
                }
                feedTabOrderList.remove("SECONDARY_NEWS_FEED")
            } else {
                // Multi tab mode needs both news feeds. The MY_FEEDS slot becomes
                // PRIMARY_NEWS_FEED and SECONDARY_NEWS_FEED is inserted right after it, so
                // "MY_FEEDS,MENTIONS" becomes "PRIMARY_NEWS_FEED,SECONDARY_NEWS_FEED,MENTIONS".
                // Without MY_FEEDS the list is left as it is.
                if (feedTabOrderList.contains("MY_FEEDS") && (!feedTabOrderList.contains("PRIMARY_NEWS_FEED") || !feedTabOrderList.contains("SECONDARY_NEWS_FEED"))) {
                    val myFeedsIndex = feedTabOrderList.indexOf("MY_FEEDS")
                    feedTabOrderList.set(myFeedsIndex, "PRIMARY_NEWS_FEED")

                    if (!feedTabOrderList.contains("SECONDARY_NEWS_FEED")) {
                        feedTabOrderList.add(myFeedsIndex + 1, "SECONDARY_NEWS_FEED")
                    }
                }
            }

            val orderItems = ArrayList<FeedOrderItem>()
            // Any key not listed below is shown as the unread tab
            for (key in feedTabOrderList) {
                // When the version check passes, ACTIVITIES gets no row. It therefore never
                // reaches the adapter list or the order string that saveFeedSettings builds from
                // it.
                if (key == "ACTIVITIES" && Utility.isServerVersion16_0(instance.get())) {
                    continue
                }

                val orderItem: FeedOrderItem

                // Most rows take their active flag from a ConfigurationCache filter setting.
                // PRIMARY_NEWS_FEED and MY_FEEDS instead pass literal true and false, and the else
                // branch rewrites the key itself to UNREAD.
                when (key) {
                    "ACTIVITIES" -> orderItem = FeedOrderItem(
                        key, getString(R.string.str_activities),  ConfigurationCache.activitiesOnlyFilterEnabled)
                    "MENTIONS" -> orderItem = FeedOrderItem(
                        key,
                        getString(R.string.str_my_mentioned),
                        ConfigurationCache.mentionsOnlyFilterEnabled)
                    "PINNED_FEEDS" -> orderItem = FeedOrderItem(
                        key,
                        getString(R.string.unwatch),
                        ConfigurationCache.pinnedOnlyFilterEnabled)
                    "PRIMARY_NEWS_FEED" ->                          orderItem = FeedOrderItem(
                        key,
                        ConfigurationCache.primaryTabName,
                        true,
                        false)
                    "SECONDARY_NEWS_FEED" ->                        orderItem = FeedOrderItem(
                        key,  ConfigurationCache.secondaryTabName,  ConfigurationCache.secondaryOnlyFilterEnabled)
                    "MY_FEEDS" ->                        orderItem = FeedOrderItem(
                        key,  ConfigurationCache.myFeedTabName,
                        true,
                        false)
                    else -> orderItem = FeedOrderItem("UNREAD", getString(R.string.str_unread),  ConfigurationCache.unreadOnlyFilterEnabled)
                }

                orderItems.add(orderItem)
            }

                // Layout manager, touch helper and a new adapter are set on every rebuild, so the
                // RecyclerView always shows the latest orderItems.
                binding.feedFilterOrderRecyclerView.setLayoutManager(
                LinearLayoutManager(
                    instance.get()
                )
            )
                itemTouchHelper.attachToRecyclerView(binding.feedFilterOrderRecyclerView)
            // The activity is passed as OnDirty so the adapter can report changes through
            // setDirty.
            feedFilterOptionAdapter =
                    FeedFilterOptionAdapter(instance.get() as Context, orderItems, instance.get() as OnDirty)
                binding.feedFilterOrderRecyclerView.setAdapter(feedFilterOptionAdapter)
        }
    }

    /**
     * The title built here is the same one handleBack restores after the show-in-feed fragment
     * closes.
     */
    private fun setupHeader() {
        headerBar = MAToolBar(instance.get(), binding.toolBar)
        headerBar.setActivityName(
            ConfigurationCache.InboxLabel + " "
                    + getString(R.string.settings_str),
            instance.get(),
            true
        )
    }

    /**
     * Only "NTO" shows the newest-to-oldest text. Any other value, "OTN" included, shows
     * oldest-to-newest.
     */
    private fun updateDisplayOrderText() {
        binding.displayOrderText.setText(
            getString(
                if (Engage.commentsOrder == "NTO")
                R.string.str_newest_to_oldest
                else
                    R.string.str_oldest_to_newest
            )
        )
    }

    /**
     * Back is always consumed here; handleBack decides whether to close the fragment or finish the
     * activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // BACK press
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            handleBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The toolbar home button follows the same path as the back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        // Request code 132 is the one openFeedTabConfiguration starts with. Other codes and
        // cancelled results leave isDirty as it is.
        if (resultCode == RESULT_OK && requestCode == 132) {
            isDirty = true
        }
    }

    /**
     * Has two modes. While the fragment container is visible it only closes the show-in-feed
     * fragment. Otherwise it sets the activity result from the change flags and finishes.
     */
    private fun handleBack() {
        if (binding.container.isShown()) {
            val fragment = getSupportFragmentManager().findFragmentByTag("showInFeed")
            if (fragment != null) {
                val showInFeedFragment = fragment as ShowInFeedFragment
                if (showInFeedFragment.isDirty) {
                    val singleTab = showInFeedFragment.isSingleTab
                    val primaryName = showInFeedFragment.binding.primaryRenameEdit.getText().toString()
                    val secondaryName = showInFeedFragment.binding.secondaryRenameEdit.getText().toString()
                    val myFeedName = showInFeedFragment.binding.myFeedRenameEdit.getText().toString()

                    // Primary and secondary names are always required, and the my-feed name only
                    // in single tab mode. Example: with singleTab false, empty myFeedName, and
                    // primary and secondary filled, the check passes. On failure a toast shows and
                    // the fragment stays open.
                    if ((singleTab && TextUtils.isEmpty(myFeedName)) || TextUtils.isEmpty(primaryName)
                        || TextUtils.isEmpty(
                            secondaryName
                        )
                    ) {
                        MAToast.makeText(
                            instance.get(), getString(R.string.name_validity),
                            Toast.LENGTH_LONG
                        )
                        return
                    }

                    // Marking isDirty makes the later exit take the full save branch, on top of
                    // the rename request sent here.
                    isDirty = true
                    headerBar.showProgressLoaderInUI()
                    RequestUtility.saveFeedRenameTabsConfiguration(
                        instance.get(), primaryName,
                        secondaryName, myFeedName, singleTab
                    )
                }
                // The fragment is removed whether or not it was dirty, and then the main layout
                // and the settings title come back.
                getSupportFragmentManager().beginTransaction().remove(fragment).commit()
            }
            binding.container.hide()
            binding.mainLayout.show()
            Utility.hideKeyboard(instance.get())
            headerBar.setActivityName(
                ConfigurationCache.InboxLabel
                        + " " + getString(R.string.settings_str), instance.get(), true
            )
        } else {
            val intent: Intent?
            if (isDirty || (isServerMadeDirty && serverChangeList.size > 1)) {
                saveFeedSettings()
                intent = Intent()
                setResult(RESULT_OK, intent)
            } else if (isTabOrderChange || (isServerMadeDirty && serverChangeList.contains(
                    "tabOrderChange"
                ))
            ) {
                // A server-side tab order change is not saved again. Only a local one is saved,
                // and only the server case adds the TabOrderChanges extra.
                if (!isServerMadeDirty) {
                    saveFeedSettings()
                }
                intent = Intent()
                if (isServerMadeDirty) {
                    intent.putExtra("TabOrderChanges", true)
                }
                setResult(RESULT_OK, intent)
            } else if (isTeamFilterChange || (isServerMadeDirty && serverChangeList.contains(
                    "teamFilterChange"
                ))
            ) {
                saveFeedSettings()
                intent = Intent()
                intent.putExtra("teamFilter", true)
                setResult(RESULT_OK, intent)
            } else if (isCommentOrderChange || (isServerMadeDirty && serverChangeList.contains(
                    "comments_order"
                ))
            ) {
                // Nothing is saved here because showCommentOrderDialog already sent the new order
                // and stored it in preferences.
                intent = Intent()
                intent.putExtra("commentOrder", true)
                setResult(RESULT_OK, intent)
            } else if (isServerMadeDirty || serverChangeList.contains("UnreadFeedAppreance") || serverChangeList.contains(
                    "SingleTab"
                )
            ) {
                intent = Intent()
                intent.putExtra("isServerMadeDirty", isServerMadeDirty)
                setResult(RESULT_OK, intent)
            }
            Log.d("FEEDSETTINGBACK", "isServerMadeDirty--$isServerMadeDirty")
            Log.d("FEEDSETTINGBACK", "isDirty--$isDirty")
            isActivityPerformed = true
            finish()
        }
    }

    /**
     * Walks the adapter list in display order. It copies each row's isActive into the flag for its
     * key and joins the keys into the order string. Example: rows PRIMARY_NEWS_FEED, MENTIONS,
     * UNREAD give "PRIMARY_NEWS_FEED,MENTIONS,UNREAD". UNREAD and any unlisted key set
     * isCompanyFeedActive, and keys with no row stay false.
     */
    private fun saveFeedSettings() {
        var isHomeFeedActive = false
        var isGroupFeedActive = false
        var isCompanyFeedActive = false
        var isSecondaryFeedActive = false
        var isMentionsActive = false
        var isPinnedActive = false
        var isActivitiesActive = false
        val strBuilder = StringBuffer()
        for (bean in feedFilterOptionAdapter.feedOrderList) {
            when (bean.key) {
                "SECONDARY_NEWS_FEED" -> isSecondaryFeedActive = bean.isActive
                "PRIMARY_NEWS_FEED" -> isHomeFeedActive = bean.isActive
                "MY_FEEDS" -> isGroupFeedActive = bean.isActive
                "PINNED_FEEDS" -> isPinnedActive = bean.isActive
                "MENTIONS" -> isMentionsActive = bean.isActive
                "ACTIVITIES" -> isActivitiesActive = bean.isActive
                else -> isCompanyFeedActive = bean.isActive
            }

            strBuilder.append(bean.key)
            strBuilder.append(",")
        }

        var feedTabOrder = strBuilder.toString()
        // Drops the trailing comma. The list must hold at least one row, since otherwise the end
        // index would be -1.
        feedTabOrder = feedTabOrder.substring(0, feedTabOrder.length - 1)

        // The switch value goes to Engage and preferences before the request, and the request
        // carries it as the string "true" or "false".
        Engage.isFeedTeamFilterEnable = binding.feedFilterSettingSwitch.isChecked
        ConfigurationPreferencesManager.getInstance(instance.get())
            .setValue("enable_news_feed_filter",  Engage.isFeedTeamFilterEnable)

        RequestUtility.saveFeedSetting(
            instance.get(), isGroupFeedActive.toString(),  isHomeFeedActive.toString(),
            isSecondaryFeedActive.toString(),
            isCompanyFeedActive.toString(), isMentionsActive.toString(),
            isPinnedActive.toString(), isActivitiesActive.toString(), feedTabOrder,
            (if (Engage.isFeedTeamFilterEnable) "true" else "false")
        )
    }

    /**
     * Only what == 1 is handled here; other messages go to the base class. For what == 1, arg1 is
     * the request type posted by cacheModified. arg2 is 3 on success, or 4 on error with the error
     * string in obj.
     */
    override fun handleUI(msg: Message) {
        when (msg.what) {
            1 -> when (msg.arg1) {
                // On success the rows, the order text, the team switch and the feed mode section
                // are refreshed from the updated cache.
                589 -> {
                    headerBar.hideProgressLoaderInUI()
                    if (msg.arg2 != 4) {
                        setupFeedOrderList()
                        updateDisplayOrderText()
                        // updateTeamFilter can fire the switch listener and set
                        // isTeamFilterChange. Saving and restoring the flag keeps a refresh from
                        // looking like a user change.
                        val teamFilterChanged = isTeamFilterChange
                        updateTeamFilter()
                        isTeamFilterChange = teamFilterChanged
                        showFeedMode()
                        return
                    }
                    // A toast appears only for a non-blank message, and obj may also be null.
                    val msgs = msg.obj as String?
                    if (msgs != null && msgs.trim().isNotEmpty()) {
                        MAToast.makeText(BaseActivity.baseIntsance.get(), msg.obj as String, Toast.LENGTH_LONG)
                    }
                }

                // Only error messages for 586 are posted by cacheModified. The order text is
                // re-rendered from Engage.commentsOrder after the toast.
                586 -> {
                    if (msg.arg2 == 4) {
                        val msgs = msg.obj as String?
                        if (msgs != null && msgs.trim().isNotEmpty()) {
                            MAToast.makeText(BaseActivity.baseIntsance.get(), msg.obj as String, Toast.LENGTH_LONG)
                        }
                        updateDisplayOrderText()
                    }
                }

                // Success rebuilds the rows from the cache. An error only shows its message and
                // leaves the current rows.
                585 -> {
                    headerBar.hideProgressLoaderInUI()
                    if (msg.arg2 != 4) {
                        setupFeedOrderList()
                        return
                    }

                    val msgs = msg.obj as String?
                    if (msgs != null && msgs.trim().isNotEmpty()) {
                        MAToast.makeText(BaseActivity.baseIntsance.get(), msg.obj as String, Toast.LENGTH_LONG)
                    }
                    return
                }

                // On success the switch value is copied into Engage and preferences. On error the
                // switch is flipped back: for example, a switch turned on becomes off again. That
                // flip also runs the listener.
                439 -> {
                    headerBar.hideProgressLoaderInUI()
                    if (msg.arg2 != 4) {
                        Engage.isFeedTeamFilterEnable = binding.feedFilterSettingSwitch.isChecked()
                        ConfigurationPreferencesManager.getInstance(instance.get())
                            .setValue("enable_news_feed_filter", Engage.isFeedTeamFilterEnable)
                    } else {
                        if (msg.arg1 == 439) {
                            binding.feedFilterSettingSwitch.setChecked(!binding.feedFilterSettingSwitch.isChecked())
                        }
                        return
                    }
                }

                // Success for 587 needs no view change here; only errors show a toast.
                587 -> {
                    headerBar.hideProgressLoaderInUI()
                    if (msg.arg2 == 4) {
                        val msgs = msg.obj as String?
                        if (msgs != null && msgs.trim().isNotEmpty()) {
                            MAToast.makeText(BaseActivity.baseIntsance.get(), msg.obj as String, Toast.LENGTH_LONG)
                        }
                    }
                }

                else -> {}
            }

            else -> {
                super.handleUI(msg)
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun cacheModified(mTransaction: MTransaction): MResponse? {
        // super.cacheModified runs first, and its MResponse supplies isError and errorString.
        // Messages are posted only when the raw response map is non-empty.
        val mResponse = mTransaction.mResponse.response
        val responseObject = super.cacheModified(mTransaction)
        if (mResponse != null && (mResponse.size) > 0) {
            val messageId = mTransaction.requestType
            Log.d("feedSetting", "cacheModified() :requestType $messageId")

            when (messageId) {
                // Request type 10 is received and deliberately ignored.
                10 -> {}
                // Only a successful 589 is acted on. Its server change flags feed handleBack,
                // is_activities_enable is copied into preferences, and a success message is
                // posted.
                589 -> {
                    if (!responseObject.isError) {
                        if (mResponse["isServerMadeDirty"] != null) {
                            isServerMadeDirty = mResponse["isServerMadeDirty"] as Boolean
                        }
                        if (mResponse["serverChangeList"] != null) {
                            serverChangeList = mResponse["serverChangeList"] as ArrayList<String>
                        }
                        Log.d("feedSetting", "serverChanges:$serverChangeList")

                        PulsePreferencesUtility.get(instance.get()!!).edit()
                            .putBoolean("is_activities_enable", ConfigurationCache.isActivitiesEnable).apply()

                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                3
                            )
                        )
                    }
                }

                585 -> {
                    if (responseObject.isError) {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                4,
                                responseObject.errorString
                            )
                        )
                    } else {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                3
                            )
                        )
                    }
                }

                // An error posts two messages. The what -1 one carries the error string to the
                // base handleUI, and the what 1 arg2 4 one makes handleUI flip the switch back.
                439 -> {
                    if (responseObject.isError) {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                -1,
                                0,
                                0,
                                responseObject.errorString
                            )
                        )
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                4
                            )
                        )
                    } else {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                3
                            )
                        )
                    }
                }

                // For 586 and 587 only errors are posted; success sends no message.
                586, 587 -> {
                    if (responseObject.isError) {
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1,
                                messageId,
                                4,
                                responseObject.errorString
                            )
                        )
                    }
                }
            }
        }

        return responseObject
    }

    /**
     * The "showInFeed" tag is how handleBack finds this fragment again. Showing the container and
     * hiding the main layout is what switches handleBack into its fragment-closing mode.
     */
    private fun showInFeedScreen() {
        val fragment = ShowInFeedFragment()
        getSupportFragmentManager().beginTransaction().replace(
            R.id.container, fragment,
            "showInFeed"
        ).commit()

        binding.container.show()
        binding.mainLayout.hide()
        headerBar.setActivityName(
            getString(R.string.str_show_in_feed),
            instance.get(),
            true
        )
    }

    /**
     * Any adapter-reported change counts as a tab order change, which makes back save the
     * settings.
     */
    override fun setDirty() {
        isTabOrderChange = true
    }

    /**
     * In recommended mode the classic-only rows are hidden, and classic mode shows them again. On
     * the first call the listener is attached only after setChecked, so the initial state does not
     * mark isDirty. Later calls run setChecked with the earlier listener still in place.
     */
    fun showFeedMode() {
        if (Utility.isServerVersion16_0(instance.get())) {
            MAThemeUtil.setSwitchColor(binding.autoMarkAsReadSwitch)

            binding.autoMarkAsReadSwitch.setChecked(ConfigurationCache.isFeedMarkAsReadInScroll)

            if (!ConfigurationCache.isFeedRecommendedView) {
                binding.feedTabConfig.show()
                binding.showInFeed.show()
                binding.appearAsUnread.show()
                binding.feedFilterOptTxt.show()
                binding.feedFilterOrderRecyclerView.show()
                binding.teamFilterCard.show()
                binding.selectedMode.setText(R.string.str_classic)
            } else {
                binding.feedTabConfig.hide()
                binding.showInFeed.hide()
                binding.appearAsUnread.hide()
                binding.feedFilterOptTxt.hide()
                binding.feedFilterOrderRecyclerView.hide()
                binding.teamFilterCard.hide()
                binding.selectedMode.setText(R.string.str_recommended)
            }

            binding.autoMarkAsReadSwitch.setOnCheckedChangeListener { button, isChecked ->
                onAutoMarkAsReadChanged(this, button, isChecked)
            }
        } else {
            binding.feedMode.hide()
            binding.feedModeTxt.hide()
        }
    }

    companion object {
        /** The screen's rows, routed by the clicked view's id to their handlers below. */
        @JvmStatic
        fun onClick(screen: FeedSettingScreen, view: View?) {
            when (view?.id) {
                R.id.feedTabConfig -> openFeedTabConfiguration(screen, view)
                R.id.commentOrder -> onDisplayOrderClick(screen, view)
                R.id.appearAsUnread -> onUnreadFeedsClick(screen, view)
                R.id.showInFeed -> openShowInFeed(screen, view)
                R.id.feedMode -> openFeedModeDialog(screen, view)
            }
        }

        /** The screen's switches, routed by the switch's id to their handlers below. */
        @JvmStatic
        fun onSwitchCheckedChanged(screen: FeedSettingScreen, compoundButton: CompoundButton?, isChecked: Boolean) {
            // Any id other than autoMarkAsReadSwitch, a null button included, is treated as the
            // team filter switch.
            if (compoundButton?.id == R.id.autoMarkAsReadSwitch) onAutoMarkAsReadChanged(screen, compoundButton, isChecked)
            else markTeamFilterChanged(screen, compoundButton, isChecked)
        }

        private fun markTeamFilterChanged(screen: FeedSettingScreen, compoundButton: CompoundButton?, isChecked: Boolean) {
            screen.isTeamFilterChange = true
        }

        /**
         * Request code 132 is what onMAMActivityResult checks before setting isDirty.
         */
        private fun openFeedTabConfiguration(screen: FeedSettingScreen, view: View?) {
            val intent = Intent(screen.instance.get(), FeedTabConfigurationScreen::class.java)
            screen.isActivityPerformed = true
            screen.startActivityForResult(intent, 132)
        }

        private fun onDisplayOrderClick(screen: FeedSettingScreen, view: View?) {
            screen.showCommentOrderDialog()
        }

        private fun onUnreadFeedsClick(screen: FeedSettingScreen, view: View?) {
            screen.showUnreadFeedsDialog()
        }

        private fun openShowInFeed(screen: FeedSettingScreen, view: View?) {
            screen.showInFeedScreen()
        }

        private fun openFeedModeDialog(screen: FeedSettingScreen, view: View?) {
            screen.showFeedModeDialog()
        }

        /**
         * Writes straight into ConfigurationCache. Nothing is sent until back, where isDirty
         * forces saveFeedSettings.
         */
        private fun onAutoMarkAsReadChanged(screen: FeedSettingScreen, compoundButton: CompoundButton?, isChecked: Boolean) {
            screen.isDirty = true
            ConfigurationCache.isFeedMarkAsReadInScroll = isChecked
        }

        /**
         * Item 1 means recommended and 0 means classic. Choosing the current item only dismisses.
         * Example: with currentSelection 0 and item 1, isFeedRecommendedView becomes true, isDirty
         * is set, and showFeedMode hides the classic rows.
         */
        private fun feedModeSelected(currentSelection: Int, screen: FeedSettingScreen,
            dialogInterface: DialogInterface, item: Int) {
            if (item != currentSelection) {
                ConfigurationCache.isFeedRecommendedView = item == 1
                screen.isDirty = true
                screen.showFeedMode()
            }
            dialogInterface.dismiss()
        }
    }

    private fun showFeedModeDialog() {
        val builder = AlertDialog.Builder(instance.get() as Context, R.style.AppCompatAlertDialogStyle)
        builder.setIcon(0)
        builder.setTitle(R.string.str_feed_mode)
        // The preselected index must follow the feed_mode array order that feedModeSelected
        // assumes: 0 for classic, 1 for recommended.
        val currentSelection = (if (ConfigurationCache.isFeedRecommendedView) 1 else 0)

        builder.setSingleChoiceItems(
            resources.getStringArray(R.array.feed_mode),
            currentSelection,
            DialogInterface.OnClickListener { dialogInterface, item -> feedModeSelected(currentSelection, this, dialogInterface, item) })

        val alert = builder.create()
        UiUtility.showThemeAlertDialog(alert, instance.get(), getString(R.string.str_feed_mode))
    }

    private fun showUnreadFeedsDialog() {
        val builder = AlertDialog.Builder(instance.get() as Context, R.style.AppCompatAlertDialogStyle)
        builder.setIcon(0)
        builder.setTitle(R.string.str_unread_feeds_which)
        // Any stored value other than ALL_PRIMARY_SECONDARY_FEEDS preselects item 1. A new choice
        // is sent to the server at once rather than on back.
        val currentSelection = (if (ConfigurationCache.unreadFeedAppear == "ALL_PRIMARY_SECONDARY_FEEDS") 0 else 1)
        builder.setSingleChoiceItems(resources.getStringArray(R.array.unread_feed_appear), currentSelection,
            DialogInterface.OnClickListener { dialogInterface, item ->
                if (item != currentSelection) {
                    ConfigurationCache.unreadFeedAppear = (if (item == 0) "ALL_PRIMARY_SECONDARY_FEEDS" else "ALL_PRIMARY_FEEDS")
                    updateDisplayOrderText()
                    RequestUtility.saveUnreadTabConfiguration(instance.get(), ConfigurationCache.unreadFeedAppear)
                }
                dialogInterface.dismiss()
            })

        val alert = builder.create()
        UiUtility.showThemeAlertDialog(alert, instance.get(), getString(R.string.str_unread_feeds_which))
    }

    private fun showCommentOrderDialog() {
        val builder = AlertDialog.Builder(instance.get() as Context, R.style.AppCompatAlertDialogStyle)
        builder.setIcon(0)
        builder.setTitle(R.string.str_display_order_setting)
        // Item 0 is "NTO" and item 1 is "OTN". A new choice is sent to the server and written to
        // preferences immediately. isCommentOrderChange then only makes back return the
        // commentOrder extra.
        val currentSelection = (if (Engage.commentsOrder == "NTO") 0 else 1)
        builder.setSingleChoiceItems(resources.getStringArray(R.array.comment_order), currentSelection,
            DialogInterface.OnClickListener { dialogInterface, item ->
                if (item != currentSelection) {
                    Engage.commentsOrder = (if (item == 0) "NTO" else "OTN")
                    updateDisplayOrderText()
                    RequestUtility.saveCommentOrderConfiguration(instance.get(), Engage.commentsOrder)
                    ConfigurationPreferencesManager.getInstance(instance.get())
                        .setValue("comments_order", Engage.commentsOrder)
                    isCommentOrderChange = true
                }
                dialogInterface.dismiss()
            })

        val alert = builder.create()
        UiUtility.showThemeAlertDialog(alert, instance.get(), getString(R.string.str_display_order_setting))
    }
}
