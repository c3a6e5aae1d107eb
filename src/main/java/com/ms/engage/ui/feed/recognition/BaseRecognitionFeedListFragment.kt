/*
 * Drives a swipe-to-refresh recycler list of feed items hosted by a RecognitionListView. It builds
 * a FeedsListRecyclerAdapter over feedsList and routes row taps, long presses, context-menu picks
 * and reaction choices to actions that queue requests or launch screens. Server results come back
 * through cacheModified, which posts them to the activity's mHandler as messages: what 1, arg1 set
 * to the request type, and arg2 set to 3 for non-error or 4 for error. handleUI switches on those
 * same fields to rebuild or patch the list. The handlers share feed, feedID and selectedPosition:
 * click and long-press handlers set them first, and menu and dialog callbacks read them later.
 * onAttach must see a RecognitionListView, and initUI must run before anything touches instance or
 * feedsList.
 */
package com.ms.engage.ui.feed.recognition

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.DirectMessage
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Cache.MAColleaguesCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.TaskCache
import com.ms.engage.Engage
import com.ms.engage.callback.IGotColleagueDetailsNotifier
import com.ms.engage.callback.IGotFeedsList
import com.ms.engage.callback.IPushNotifier
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.FeedsListLayoutBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.ui.AdvancedTaskDetails
import com.ms.engage.ui.BaseWebView
import com.ms.engage.ui.BookmarkCategoryAdapter
import com.ms.engage.ui.FeedDetailsView
import com.ms.engage.ui.FeedsListRecyclerAdapter
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.LinkShare
import com.ms.engage.ui.ListMemberReactionListView
import com.ms.engage.ui.NewReaderPostDetailActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.GreaterThanElevenHelper
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.piechart.Entry
import com.ms.engage.widget.piechart.Highlight
import com.ms.engage.widget.piechart.OnChartValueSelectedListener
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import im.ene.toro.widget.Container
import java.lang.ref.WeakReference
import java.util.Hashtable
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * An open base class. Subclasses can override refreshFeeds, sendOldFeedsRequest,
 * setFeedsListState, buildFeedsList, updateUI and cacheModified. The base sendOldFeedsRequest is
 * empty, so paging sends nothing unless a subclass supplies a request. The fragment registers
 * itself for swipe refresh, pushes, colleague details, row clicks, long clicks, load-more, chart
 * selection and reaction picks.
 */
open class BaseRecognitionFeedListFragment : BaseFragmentBinding(), IGotFeedsList,
    SwipeRefreshLayout.OnRefreshListener, IPushNotifier, IGotColleagueDetailsNotifier, View.OnClickListener,
    OnLoadMoreListener,
    OnChartValueSelectedListener, ReactionView.SelectedReactionListener,
    View.OnLongClickListener {

    /**
     * Backing list for the adapter; initUI replaces it with a fresh empty list. Paging reads its
     * size as the offset and its last item's updatedAt as the cursor for older feeds.
     */
    var feedsList: ArrayList<Feed> = ArrayList()

    /**
     * Set in getLayoutView; the binding getter below throws NullPointerException if it is read
     * before then.
     */
    var _binding: FeedsListLayoutBinding? = null

    val binding: FeedsListLayoutBinding
        get() = _binding!!

    lateinit var readFeedIDList: ArrayList<*>

    /**
     * Adapter position of the row last acted on, or -1 for none. When it is not -1, notifyPosition
     * and buildFeedsList redraw only that row; otherwise they redraw the whole list. Several
     * handlers reset it to -1 after use.
     */
    private var selectedPosition = -1
    var lastRefresh: String? = ""
    /**
     * View id of the row or button that last opened a menu. onCreateContextMenu builds its full
     * item list only while this is not -1.
     */
    private var longPressViewId: Long = 0
    /**
     * Context-menu header taken from the feed's name in syncFeedUpdatingState. Until it is set,
     * onCreateContextMenu can add only the mark-as-read entry.
     */
    private lateinit var menuHeading: String
    /**
     * Set by openFeedDetails, syncFeedUpdatingState and the mark_as_read, copy_link and pin
     * handlers; openDetailsView sends this value rather than reading the feed again.
     */
    protected lateinit var feedID: String
    /**
     * Links collected from the row text on long press, or from the more-actions tag. The context
     * menu offers its view-link entry only when this is non-null and non-empty.
     */
    private var feedLinks: MutableList<String>? = null

    /**
     * Set when a -131 message reports no more older feeds. buildFeedsList then hides the footer,
     * and refreshFeeds clears the flag again.
     */
    var isFooterRemoved = false
    /**
     * Together with olderFeedsFailed this gates paging. handleOlderFeedsRequest sends nothing
     * while a request is flagged, and the footer tap also retries after a failure. cacheModified,
     * onResume and setFooterString clear or set both flags.
     */
    protected var isOlderFeedsRequested = false
    private var olderFeedsFailed = false
    /**
     * Set to true after launching the task, web view, idea or idea-campaign screens; it is open so
     * subclasses can override it.
     */
    protected open var isFromOnActivityResult = false
    /**
     * These dialogs and the popup below are created only when their action runs. Code that can run
     * earlier checks isInitialized first, as the submit_btn and onLikeReactionAction paths do.
     */
    private lateinit var rsvpDialog: Dialog
    private lateinit var moreActionsDialog: Dialog
    private lateinit var filterDialog: AlertDialog
    private lateinit var signOutDialog: Dialog
    /**
     * The feed the current menu, dialog or request acts on. Context-menu and more-actions
     * callbacks read it later, so the click or long-press handler must set it before they run.
     */
    private lateinit var feed: Feed
    private lateinit var reactionDialog: RelativePopupWindow
    private lateinit var adapter: FeedsListRecyclerAdapter
    /**
     * Weak self reference created in initUI. Listeners handed to the adapter and push service come
     * through it, and buildFeedsList returns early once it has been cleared.
     */
    lateinit var instance: WeakReference<BaseRecognitionFeedListFragment>
    /**
     * Set in onAttach only when the host is a RecognitionListView. Every handler reaches mHandler
     * and activity state through it.
     */
    lateinit var parentActivity: RecognitionListView
    /**
     * Error text from the last failed response in cacheModified, sent as the message obj. Error
     * code 1003 clears it. A later success for request type 6 or 342 sends whatever it still
     * holds.
     */
    private var lastErrorString: String? = null
    /**
     * Target category for watchOrUnwatchFeed, where "N" means unwatch. The pin shortcut picks "U"
     * or "N"; the category dialog can pick "I", "U", "F", "R" or "N".
     */
    private lateinit var watchCategory: String

    companion object {
        /**
         * Paging cap. With 400 or more rows loaded, the footer tap opens the site in a browser
         * instead of requesting older feeds, and onLoadMore stops sending requests.
         */
        protected const val MAX_FEEDS_LIST_SIZE = 400

        /** Cancel of the vote comment dialog: the keyboard goes down with it. */
        @JvmStatic
        fun hideKeyboardAndDismiss(fragment: BaseRecognitionFeedListFragment, editText: EditText, dialog: AppCompatDialog, view: View) {
            // The input method service comes from parentActivity, so onAttach must already have
            // set it.
            val inputManager = fragment.parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(editText.windowToken, 0)
            dialog.dismiss()
        }
    }

    /**
     * Reacts to a push map keyed by "pushType". Types 1 to 5, 13 and 14 post a -129 rebuild
     * through update and tell the activity to refresh its notification list. Type 8 whose "from"
     * equals Engage.felixId posts (2, -167), which handleUI turns into a menu-drawer refresh.
     * Null, empty or untyped maps are ignored.
     */
    override fun gotPush(hm: HashMap<*, *>?) {
        if (hm == null) return
        if (hm.size > 0) {
            if (hm.containsKey("pushType")) {
                // Any typed push resets the auto-login counter, including types this method does
                // not handle.
                Engage.autoLoginCounter = 0
                val pushType = hm["pushType"]
                // pushType must hold an Int; any other value type throws ClassCastException here.
                val typeValue = pushType as Int
                when (typeValue) {
                    1, 2, 3, 4, 5, 13, 14 -> {
                        update(hm)
                        parentActivity.updateNotificationList(typeValue)
                    }

                    8 -> {
                        if (hm["from"] != null) {
                            // Prefixing with "" turns any id type into a string before it is
                            // compared with Engage.felixId.
                            val fromId = "" + hm["from"]
                            if (fromId == Engage.felixId) {
                                val msg = parentActivity.mHandler.obtainMessage(2, -167, -167)
                                parentActivity.mHandler.sendMessage(msg)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates instance and a fresh feedsList, both read by buildFeedsList and the lifecycle
     * callbacks, so this must run first. It also stores this fragment as Cache.feedsListner
     * through the IGotFeedsList interface.
     */
    override fun initUI() {
        instance = WeakReference(this)
        feedsList = ArrayList()
        binding.feedsLayoutId.directMsgSwipeToRefresh.setOnRefreshListener(this)
        UiUtility.setSwipeRefreshLayoutColor(binding.feedsLayoutId.directMsgSwipeToRefresh, parentActivity)
        Cache.feedsListner = instance.get() as IGotFeedsList?
    }

    /**
     * Takes the task id from the last path segment of feedAdditionalInfoUrl, dropping any query
     * string. For ".../tasks/42?x=1", the text between the last '/' and the last '?' gives "42".
     * For ".../tasks/42", everything after the last '/' gives "42". A null link sends an empty
     * task_id.
     */
    private fun openTaskDetailsFromLink(feed: Feed) {
        var selFeed = ""
        val link = feed.feedAdditionalInfoUrl
        if (link != null) {
            selFeed = if (link.contains("?")) {
                link.substring(link.lastIndexOf('/') + 1, link.lastIndexOf('?'))
            } else {
                val index = link.lastIndexOf('/')
                link.substring(index + 1, link.length)
            }
        }
        val taskViewIntent = Intent(parentActivity, AdvancedTaskDetails::class.java)
        taskViewIntent.putExtra("task_id", "" + selFeed)
        taskViewIntent.putExtra("FROM_LINK", true)
        parentActivity.isActivityPerformed = true
        startActivity(taskViewIntent)
        isFromOnActivityResult = true
    }

    /**
     * Option index 0 maps to "Y" and any other index to "N". A choice equal to the feed's current
     * RSVP value sends nothing. Otherwise it queues a POST with request type 130 to the event's
     * rsvp.json endpoint, carrying the typed comment, and passes the pre-change status in the
     * extra map. The row is redrawn at once with the new value, before the server answers.
     */
    private fun submitRsvp(feed: Feed, i: Int) {
        val option: String = if (i == 0) {
            "Y"
        } else {
            "N"
        }
        // rsvpDialog has already been dismissed by the submit_btn case, but its views still hold
        // the typed comment.
        val rsvpText = rsvpDialog.findViewById<EditText>(R.id.ed_comment).text.toString()
        if (!option.equals(feed.feedEventRSVPValue, ignoreCase = true)) {
            val params = arrayOf("" + Engage.felixId, option, rsvpText, feed.id)
            val eventRSVPMap: MutableMap<String, String> = HashMap()
            eventRSVPMap["feed_event_status"] = feed.feedEventRSVPValue
            val url = "https://" + Engage.domain + "." + Engage.url + "/api/events/" + feed.feedEventID + "/rsvp.json"
            val requestType = 130
            val transaction = Transaction(1, "POST", url, Utility.getCookie(), requestType, params, Cache.responseHandler, parentActivity, eventRSVPMap, 1)
            TransactionQManager.getInstance().addRoRToQueue(transaction)
            // The value changes locally at once, so a repeat submit of the same option sends
            // nothing.
            feed.feedEventRSVPValue = Utility.decodeUnicode(option)
            notifyPosition(selectedPosition)
        }
    }

    /**
     * Dispatches on view id. Row views carry their data in tags: a Feed, an Int position, a
     * HashMap or an Intent, often with an Int position under a second key equal to the id. Every
     * matched id returns; ids not matched fall through to the activity's onClick.
     */
    override fun onClick(view: View) {
        when (view.id) {
            // Sign-out confirmation. When the saved presence is not Offline, it marks colleagues
            // offline, stores Offline, stops the push listener and clears the pending push id
            // tables. The app exits in either case.
            R.id.exit_yes_btn_id -> {
                val preferences = PulsePreferencesUtility.get(parentActivity)
                val lastSavedPresence = preferences.getString("self_presence", "Offline")
                if (lastSavedPresence != "Offline") {
                    val tempArray = MAColleaguesCache.allColleagues
                    Cache.makeColleaguesOffline(tempArray)

                    val editor = preferences.edit()
                    editor.putString("self_presence", "Offline")

                    //update last known presence
                    Cache.getInstance().storeMyLastKnownPresence(editor, "Offline")
                    // apply commits after storeMyLastKnownPresence has added to the same editor,
                    // so both values are written in one asynchronous commit.
                    editor.apply()

                    val entry = Engage.myUser
                    if (entry != null) {
                        entry.presence = 2
                        entry.presenceStr = "Offline"
                        val pushService = PushService.getPushService()
                        pushService?.stopPushListener()
                    }
                    FeedsCache.pushFeedsIdTable.clear()
                    Cache.pushMsgIdTable.clear()
                    Cache.pushAckMsgIdTable.clear()
                }
                parentActivity.exitApp()
                parentActivity.isActivityPerformed = true
                return
            }

            R.id.exit_no_btn_id -> {
                signOutDialog.dismiss()
                return
            }

            R.id.remain_online_btn_id -> {
                parentActivity.exitApp()
                return
            }

            R.id.skip_checkbox -> {
                signOutDialog.dismiss()
                return
            }

            R.id.activity_title_logo,
            R.id.app_header_logo -> {
                parentActivity.mMenuDrawer?.toggleMenu()
                return
            }

            // Opens details with comment entry focused; the result returns to the activity under
            // request code 13, the code most detail launches here share.
            R.id.comment_layout -> {
                if (view.tag is Feed) {
                    val selectedFeed = view.tag as Feed
                    if (view.getTag(R.id.comment_layout) != null) selectedPosition = view.getTag(R.id.comment_layout) as Int
                    val taskViewIntent = Intent(parentActivity, FeedDetailsView::class.java)
                    taskViewIntent.putExtra("feedId", selectedFeed.id)
                    taskViewIntent.putExtra("forCommentEntry", true)
                    parentActivity.isActivityPerformed = true
                    parentActivity.startActivityForResult(taskViewIntent, 13)
                }
                return
            }

            // Category 6 opens details instead of liking. Category 3 likes with type ALL and marks
            // the row liked at once. Category 4, or an already acknowledged feed, is marked read
            // if unseen and liked only if not yet liked. Anything else runs the Like reaction path
            // with type "undo" when already liked and "do" otherwise.
            R.id.like_layout -> {
                if (view.tag is Feed) {
                    val feed = view.tag as Feed
                    var position = -1
                    val h = view.getTag(R.id.like_layout)
                    if (h != null) {
                        position = h as Int
                    }
                    selectedPosition = position
                    val category = feed.intCategory
                    if (category != -1 && category == 6) {
                        openFeedDetails(feed, true)
                    } else if (category != -1 && category == 3) {
                        likeFeed(feed, "ALL")
                        feed.isLiked = true
                        notifyPosition(selectedPosition)
                    } else {
                        if (category == 4 || feed.isAcked) {
                            if (feed.isUnseen) {
                                this.feed = feed
                                markFeedAsRead(position)
                            }
                            if (!feed.isLiked) {
                                likeFeed(feed, "ALL")
                            }
                            return
                        }
                        // onLikeReactionAction reads only the view's tag, so a detached View is
                        // enough to carry the feed and the do/undo type.
                        val dummyView = View(parentActivity)
                        val local = view.tag as Feed
                        val params: HashMap<String, Any> = hashMapOf()
                        params["feed"] = local
                        params["type"] = if (feed.isLiked) "undo" else "do"
                        dummyView.tag = params
                        onLikeReactionAction(dummyView)
                    }
                }
                return
            }

            // Footer tap below the cap requests older feeds unless a request is pending and has
            // not failed. The row count is the offset and the last row's updatedAt is the cursor,
            // or an empty string for an empty list. With 20 rows this calls
            // sendOldFeedsRequest(20, feedsList[19].updatedAt). At the cap it opens the site in a
            // browser instead.
            R.id.old_feeds_list_layout_id -> {
                val feedCount: Int = if (feedsList.size > 0) {
                    feedsList.size
                } else {
                    0
                }
                if (feedCount < MAX_FEEDS_LIST_SIZE) {
                    if (!isOlderFeedsRequested || olderFeedsFailed) {
                        isOlderFeedsRequested = true
                        var updatedAt = ""
                        if (feedCount != 0) updatedAt = feedsList[feedCount - 1].updatedAt
                        sendOldFeedsRequest(feedCount, updatedAt)
                    }
                } else {
                    val viewAllIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://" + Engage.domain + "." + Engage.url))
                    parentActivity.isActivityPerformed = true
                    startActivity(viewAllIntent)
                }
                return
            }

            // Forces a refresh past the refreshFeedsRequestNotSent gate; offline it shows the
            // network error toast instead.
            R.id.click_to_reload -> {
                if (Utility.isNetworkAvailable(parentActivity)) {
                    refreshFeeds(true)
                } else {
                    val Noconnection = getString(R.string.network_error)
                    MAToast.makeText(parentActivity, Noconnection, Toast.LENGTH_LONG)
                }
                return
            }

            R.id.view_all -> {
                return
            }

            // Opens ShareScreen in edit mode (shareValue 217) with the current message as data;
            // the result returns to the activity under code 13.
            R.id.edit_layout -> {
                if (view.tag is Feed) {
                    val selectedFeed = view.tag as Feed
                    if (view.getTag(R.id.edit_layout) != null) selectedPosition = view.getTag(R.id.edit_layout) as Int
                    val shareUpdateIntent = Intent(parentActivity, ShareScreen::class.java)
                    shareUpdateIntent.putExtra("shareValue", 217)
                    shareUpdateIntent.putExtra("feedId", selectedFeed.id)
                    shareUpdateIntent.putExtra("data", selectedFeed.feedMessage)
                    parentActivity.isActivityPerformed = true
                    parentActivity.startActivityForResult(shareUpdateIntent, 13)
                }
                return
            }

            // Builds a calendar insert intent from the event fields. Start and end must be numeric
            // strings for parseLong. A null date falls back to the current time, so both ends can
            // be equal.
            R.id.add_to_calendar -> {
                if (view.tag is Feed) {
                    val selectedFeed = view.tag as Feed
                    val intent = Intent(Intent.ACTION_EDIT)
                    intent.type = "vnd.android.cursor.item/event"
                    intent.putExtra("title", selectedFeed.feedEventTitle)
                    intent.putExtra("eventLocation", selectedFeed.feedEventLocation)
                    intent.putExtra("description", selectedFeed.feedMessage)
                    val startDate = if (selectedFeed.feedEventStartDate != null) {
                        java.lang.Long.parseLong(selectedFeed.feedEventStartDate)
                    } else {
                        System.currentTimeMillis()
                    }
                    intent.putExtra("beginTime", startDate)
                    val endDate = if (selectedFeed.feedEventEndDate != null) {
                        java.lang.Long.parseLong(selectedFeed.feedEventEndDate)
                    } else {
                        System.currentTimeMillis()
                    }
                    intent.putExtra("endTime", endDate)
                    parentActivity.isActivityPerformed = true
                    startActivity(intent)
                }
                return
            }

            // A new RSVP dialog is built on each tap, with this fragment as its click listener.
            // The rsvp_btn_cancel and submit_btn cases then read the dialog back from the field.
            R.id.rsvp_now -> {
                if (view.tag is Feed) {
                    val entry = view.tag as Feed
                    if (view.getTag(R.id.rsvp_now) != null) selectedPosition = view.getTag(R.id.rsvp_now) as Int
                    rsvpDialog = UiUtility.showRSVPDialog(parentActivity, instance.get() as View.OnClickListener?, entry)
                    rsvpDialog.show()
                }
                return
            }

            R.id.rsvp_btn_cancel -> {
                rsvpDialog.dismiss()
                return
            }

            // Preview, badge and view-post taps open details without focusing the comment box.
            R.id.view_post_btn,
            R.id.badge_img,
            R.id.postPreviewImage -> {
                if (view.tag is Feed) {
                    val feed = view.tag as Feed
                    openFeedDetails(feed, false)
                }
                return
            }

            // Clears the shared like lists in Cache so the member list screen starts empty for
            // this feed.
            R.id.like_img -> {
                if (view.tag is Feed) {
                    val tempFeed = view.tag as Feed
                    Cache.likeList.clear()
                    Cache.allLikeList.clear()
                    val intent = Intent(parentActivity, LikeMembersListView::class.java)
                    intent.putExtra("feedId", tempFeed.id)
                    parentActivity.isActivityPerformed = true
                    parentActivity.startActivityForResult(intent, 4)
                }
                return
            }

            R.id.comment_count_layout -> {
                if (view.tag is Feed) {
                    openFeedDetails(view.tag as Feed, true)
                }
                return
            }

            // Does nothing offline. The tag map holds feed, optionID and optionString. Multi-vote
            // polls send at once with no comment. A single-vote poll that allows comments opens a
            // dialog whose Submit sends the typed comment; other single-vote polls send at once
            // with an empty comment.
            R.id.voteBtn -> {
                if (!Utility.isNetworkAvailable(parentActivity)) {
                    return
                }
                if (view.tag is HashMap<*, *>) {
                    val hashMap = view.tag as HashMap<*, *>
                    val feed = hashMap["feed"] as Feed
                    if (view.getTag(R.id.voteBtn) != null) selectedPosition = view.getTag(R.id.voteBtn) as Int
                    val optionID = hashMap["optionID"] as String?
                    if (feed.pollMultiplVoteAllowed) {
                        sendVoteRequest(optionID, "", feed)
                    } else {
                        val optionString = hashMap["optionString"] as String
                        if (feed.pollCommentAllowed) {
                            val commentDialog = AppCompatDialog(parentActivity, R.style.AppCompatAlertDialogStyle)
                            val dialogTitle = getString(R.string.str_submit_vote_title)
                            commentDialog.setContentView(R.layout.edit_task_title_dialog)
                            val title_notes_view = commentDialog.findViewById<View>(R.id.task_edit_notes_view_id)
                            title_notes_view?.visibility = View.GONE
                            val title_desc_view = commentDialog.findViewById<View>(R.id.description)
                            title_desc_view?.visibility = View.VISIBLE
                            val title_title_view = commentDialog.findViewById<View>(R.id.task_edit_title_view_id)
                            title_title_view?.visibility = View.VISIBLE
                            commentDialog.setTitle(dialogTitle)

                            val voteComment = commentDialog.findViewById<View>(R.id.edit_task_title) as EditText
                            voteComment.hint = getString(R.string.str_submit_vote_hint)
                            val pollOptionResponse = commentDialog.findViewById<View>(R.id.description) as TextView
                            val pollResponseText = getString(R.string.str_vote_response_value)
                            // str_vote_response_value is a format string filled with the chosen
                            // option's text.
                            val pollResponse = String.format(pollResponseText, optionString)
                            pollOptionResponse.text = pollResponse
                            voteComment.isFocusable = true
                            val window = commentDialog.window
                            // The keyboard is forced visible when the dialog opens, which is why
                            // Cancel hides it explicitly before dismissing.
                            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                            val buttonOk = commentDialog.findViewById<View>(R.id.edit_title_btn_ok) as Button
                            buttonOk.setText(R.string.str_submit)
                            val buttonCancel = commentDialog.findViewById<View>(R.id.edit_title_btn_cancel) as Button
                            buttonOk.setOnClickListener {
                                sendVoteRequest(optionID, voteComment.text.toString(), feed)
                                commentDialog.dismiss()
                            }
                            buttonCancel.setOnClickListener {
                                val inputManager = parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                                inputManager.hideSoftInputFromWindow(voteComment.windowToken, 0)
                                commentDialog.dismiss()
                            }
                            commentDialog.show()
                        } else {
                            sendVoteRequest("" + optionID, "", feed)
                        }
                    }
                }
                return
            }

            // The row's tag is a ready-built Intent; it is started for result under code 13.
            R.id.poll_result_item_layout -> {
                if (view.tag is Intent) {
                    parentActivity.isActivityPerformed = true
                    parentActivity.startActivityForResult(view.tag as Intent, 13)
                }
                return
            }

            // Each reaction icon opens the member list on that reaction's tab; the total count
            // opens it on Like.
            R.id.reaction_like_img,
            R.id.reaction_count_total -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "Like"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            R.id.reaction_superlike_img -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "SuperLike"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            R.id.reaction_haha_img -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "Haha"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            R.id.reaction_yay_img -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "Yay"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            R.id.reaction_wow_img -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "Wow"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            R.id.reaction_sad_img -> {
                val feed = view.tag as Feed
                val feedID_ = feed.id
                val actionTag = "Sad"
                openReactionList(feed, feedID_, actionTag)
                return
            }

            // Reaction action buttons carry a {feed, type} map tag that the matching handler
            // reads.
            R.id.reaction_like_action -> {
                onLikeReactionAction(view)
                return
            }

            R.id.reaction_superlike_action -> {
                onSuperLikeReactionAction(view)
                return
            }

            R.id.reaction_haha_action -> {
                onHahaReactionAction(view)
                return
            }

            R.id.reaction_yay_action -> {
                onYayReactionAction(view)
                return
            }

            R.id.reaction_wow_action -> {
                onWowReactionAction(view)
                return
            }

            R.id.reaction_sad_action -> {
                onSadReactionAction(view)
                return
            }

            // Row body tap; the tag is the row position. Playing videos are released first. A
            // positive id opens details. A negative id whose feedRequestResponse is 3 has its row
            // redrawn and is passed to retryFeedRequest. A negative position or an empty list
            // posts a what -1 message with the feed_details_unavailable text.
            R.id.smContentView -> {
                val position = view.tag as Int
                val gotoscreen = view.id
                selectedPosition = position
                if (gotoscreen != -1) {
                    releaseVisiblePlayers()
                    if (position < 0 || feedsList.size == 0 || feedsList.size < position) {
                        val message = parentActivity.mHandler.obtainMessage(
                            -1, 0, 0, getString(R.string.feed_details_unavailable))
                        parentActivity.mHandler.sendMessage(message)
                        return
                    }
                    val tempFeed = feedsList[position]
                    if (Integer.parseInt(tempFeed.id) > 0) {
                        openFeedDetails(tempFeed, false)
                    } else if (Integer.parseInt(tempFeed.id) < 0 && tempFeed.feedRequestResponse == 3) {
                        notifyPosition(selectedPosition)
                        selectedPosition = -1
                        retryFeedRequest(tempFeed)
                    }
                }
                return
            }

            // Toggles read state. Unseen feeds go through markFeedAsRead. Seen feeds are flagged
            // unseen locally, an unread request is sent and the row is redrawn.
            R.id.mark_as_read -> {
                val position = view.tag as Int
                feed = feedsList[position]
                feedID = feed.id
                if (feed.isUnseen) {
                    markFeedAsRead(position)
                    return
                } else {
                    feed.isUnseen = true
                    RequestUtility.sendMarkFeedAsUnreadRequest(parentActivity, parentActivity, feed.id, null)
                    notifyPosition(position)
                }
                return
            }

            R.id.copy_link -> {
                val position: Int = view.tag as Int
                feed = feedsList[position]
                feedID = feed.id
                copyFeedLink()
                return
            }

            // When isServerVersionLatest holds, the pin toggles straight between "U" and "N";
            // otherwise the category dialog lets the user choose.
            R.id.pin_it, R.id.pin_it_btn_parent -> {
                selectedPosition = view.tag as Int
                feed = feedsList[selectedPosition]
                feedID = feed.id
                if (Utility.isServerVersionLatest(parentActivity)) {
                    watchCategory = if (!feed.isWatched) "U" else "N"
                    watchOrUnwatchFeed()
                } else {
                    showWatchCategoryDialog()
                }
                return
            }

            // The tag map holds pos, optionList (string resource ids to show) and feedLink. The
            // feed comes from the adapter by position, and syncFeedUpdatingState copies its
            // updating flag to the activity. Picks go to MoreActionsItemClickListener, and the
            // dialog is shown only while the activity is alive.
            R.id.more_action -> {
                val hashMap = view.tag as HashMap<String, *>
                val feedPosition = hashMap["pos"] as Int
                val feedOptions = hashMap["optionList"] as ArrayList<Int>
                feedLinks = hashMap["feedLink"] as MutableList<String>?
                longPressViewId = view.id.toLong()
                feed = adapter.getItemByPosition(feedPosition)
                syncFeedUpdatingState()
                if (feedOptions.isNotEmpty()) {
                    // Copies the boxed list into the IntArray that showMoreOptions is given.
                    val options = IntArray(feedOptions.size)
                    for (i in options.indices) options[i] = feedOptions[i]
                    moreActionsDialog = UiUtility.showMoreOptions(options, parentActivity, MoreActionsItemClickListener())
                    if (UiUtility.isActivityAlive(parentActivity)) {
                        moreActionsDialog.show()
                    }
                }
                return
            }

            // Opens the idea campaign of the tagged row using its ideaCampId.
            R.id.milestone_status_layout -> {
                val position: Int = view.tag as Int
                val ideaDetailIntent = Intent(parentActivity, IdeaCampaignDetailActivity::class.java)
                ideaDetailIntent.putExtra("id", feedsList[position].ideaCampId)
                parentActivity.isActivityPerformed = true
                startActivity(ideaDetailIntent)
                parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
                return
            }

            // The radio choice opt1 becomes index 0 ("Y") and opt3 becomes index 1 ("N") in
            // submitRsvp; any other selection, or none, sends nothing. The isInitialized check
            // covers a submit that arrives before any RSVP dialog exists.
            R.id.submit_btn -> {
                if (this::rsvpDialog.isInitialized) {
                    rsvpDialog.dismiss()
                    val entry = view.tag as Feed
                    val group = rsvpDialog.findViewById<View>(R.id.rsvp_radio) as RadioGroup
                    when (group.checkedRadioButtonId) {
                        R.id.opt1 -> {
                            submitRsvp(entry, 0)
                        }

                        R.id.opt3 -> {
                            submitRsvp(entry, 1)
                        }
                    }
                }
                return
            }
        }
        // Reached only by ids not matched above.
        parentActivity.onClick(view)
    }

    /**
     * Ids 1, 2, 4, 5, 6, 7, 10, 11, 13 and 14 are the ones onCreateContextMenu adds. Nothing runs
     * unless feed is set and its feedId parses to a positive number; a non-numeric feedId throws
     * NumberFormatException. Id 10 is shared by several view labels, so its title picks the idea
     * screen, the idea campaign screen or the reader post screen.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (this::feed.isInitialized) {
            if (Integer.parseInt(feed.feedId) > 0) {
                when (item.itemId) {
                    1 -> openDetailsView()
                    2 -> showFeedLinks()
                    4 -> handleDeleteFeed()
                    5 -> openCreateTaskFromFeed()
                    6 -> copyFeedLink()
                    7 -> {
                        if (Utility.isServerVersionLatest(parentActivity)) {
                            watchCategory = if (!feed.isWatched) "U" else "N"
                            watchOrUnwatchFeed()
                        } else {
                            showWatchCategoryDialog()
                        }
                    }

                    10 -> {
                        val title = item.title
                        if (title == getString(R.string.view_idea)) {
                            openIdeaDetail(feed)
                        } else if (title == getString(R.string.view_idea_camp)) {
                            openIdeaCampaignDetail(feed)
                        } else {
                            openNewReaderPost()
                        }
                    }

                    11 -> openTaskDetailsFromLink(feed)
                    12 -> {
                        val additionalInfoUrl = feed.feedAdditionalInfoUrl
                        if (additionalInfoUrl != null && additionalInfoUrl.isNotEmpty()) {
                            parentActivity.isActivityPerformed = true
                            Utility.launchRequestInBrowser(parentActivity, additionalInfoUrl)
                        } else {
                            MAToast.makeText(parentActivity.applicationContext, getString(R.string.str_page_not_available), Toast.LENGTH_SHORT)
                        }
                    }

                    // Uses the selectedPosition set by onLongRecyclerItem to redraw the row.
                    13 -> markFeedAsRead(selectedPosition)
                    14 -> UiUtility.handleFlagThisFeed(parentActivity, "3", feed.feedId, parentActivity, feed.convId)
                }
            }
        }
        return super.onContextItemSelected(item)
    }

    /**
     * Builds the menu for the feed chosen by onLongRecyclerItem. There is no menu for an unset
     * feed, a non-positive id, or while the activity reports the feed as updating. Most items need
     * longPressViewId not -1 and menuHeading set. Mark-as-read is added for any unseen feed
     * outside that block.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        if (!this::feed.isInitialized) {
            return
        }

        if (Integer.parseInt(feed.id) <= 0) {
            return
        }
        if (parentActivity.isUpdating) {
            return
        }
        var titleStr: String
        if (longPressViewId != -1L && this::menuHeading.isInitialized) {
            menu.setHeaderTitle(menuHeading)
            // The open-details item is skipped for blank categories, LST feeds, and categories O,
            // QZ and SU. Its label is str_join for sub-category H, str_answer_like for RC, and
            // str_comment_like otherwise.
            if (feed.category != null && feed.category.trim { it <= ' ' }.isNotEmpty() && feed.feedType != "LST") {
                val category = feed.category

                if (!category.equals("O", ignoreCase = true) && feed.category != "QZ" && feed.category != "SU") {
                    if (feed.subCategory != null && feed.subCategory.equals("H", ignoreCase = true)) {
                        titleStr = getString(R.string.str_join)
                    } else {
                        titleStr = getString(R.string.str_comment_like)
                        if (feed.category.equals("RC", ignoreCase = true)) {
                            titleStr = getString(R.string.str_answer_like)
                        }
                    }
                    menu.add(0, 1, 0, titleStr)
                }
            }

            if (feedLinks != null && feedLinks!!.size > 0) {
                menu.add(0, 2, 1, getString(R.string.str_view_link))
            }
            if (Utility.canDeleteFeed(feed)) {
                menu.add(0, 4, 2, getString(R.string.str_delete))
            }
            if (Utility.shouldAddAsTask(feed)) {
                val addTask = getString(R.string.menu_add_as_task) + " " + TaskCache.taskNameSingular
                menu.add(0, 5, 3, addTask)
            }
            if (feed.mLink != null && feed.mLink.isNotEmpty()) {
                titleStr = getString(R.string.str_get_link)
                menu.add(0, 6, 4, titleStr)
            }
            if (feed.isWatched) {
                // The unwatch label follows the same server check that the id 7 handler uses to
                // choose between direct toggle and dialog.
                val titleRes = if (Utility.isServerVersionLatest(parentActivity)) {
                    R.string.str_dm_unwatch_it
                } else {
                    R.string.unwatch
                }
                menu.add(0, 7, 5, titleRes)
            } else {
                titleStr = getString(R.string.str_watch)
                menu.add(0, 7, 5, titleStr)
            }

            // Maps the categories W, P, G, I, S and C to a view label under id 10; any other
            // category adds no id 10 item.
            if (feed.category != null) {
                titleStr = ""
                if (feed.category == "W") {
                    titleStr = getString(R.string.view_wiki)
                }
                if (feed.category == "P") {
                    titleStr = getString(R.string.view_post)
                }
                if (feed.category == "G") {
                    titleStr = getString(R.string.view_blog)
                }
                if (feed.category == "I") {
                    titleStr = getString(R.string.view_idea)
                }
                if (feed.category == "S") {
                    titleStr = getString(R.string.view_idea_camp)
                }
                if (feed.category == "C") {
                    titleStr = getString(R.string.view_page)
                }
                if (titleStr.isNotEmpty()) {
                    menu.add(0, 10, 10, titleStr)
                }
            }
            // Task feeds get id 11, labelled with the format string filled in with
            // TaskCache.taskNameSingular.
            if (feed.category == "T") {
                titleStr = resources.getString(R.string.str_format_view)
                titleStr = String.format(titleStr, TaskCache.taskNameSingular)
                menu.add(0, 11, 11, titleStr)
            }
            if (Utility.canAddAsFlagFeed(feed, parentActivity)) {
                titleStr = getString(R.string.str_flag_this_feed)
                menu.add(0, 14, 12, titleStr)
            }
        }
        if (feed.isUnseen) {
            titleStr = getString(R.string.str_mark_as_read)
            menu.add(0, 13, 0, titleStr)
        }
    }

    /**
     * End-of-list scrolling runs the same gated paging as the footer, but without its failed-retry
     * path.
     */
    override fun onLoadMore() {
        handleOlderFeedsRequest()
    }

    /**
     * A long press on a row tagged with a Feed builds a new reaction popup and anchors it to the
     * row. The dismiss branch applies only if showAddaReactionDialog returns a popup that is
     * already showing. Returns true to consume the event.
     */
    override fun onLongClick(view: View): Boolean {
        if ((view.tag is Feed)) {
            val feedTemp = view.tag as Feed
            reactionDialog = UiUtility.showAddaReactionDialog(feedTemp, parentActivity, this)
            if (reactionDialog != null && reactionDialog.isShowing) {
                reactionDialog.dismiss()
            } else {
                reactionDialog.showOnAnchor(view, 1, 3, true)
            }
            return true
        }
        return false
    }

    /**
     * Chart selection callbacks are accepted but do nothing in this list.
     */
    override fun onNothingSelected() {
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
    }

    /**
     * Maps the picker's reaction name to its handler; emotion.actionMap carries the same {feed,
     * type} tag the action buttons use. Names must match exactly, including "HaHa" and
     * "Super\nLike". Any other name only dismisses the picker.
     */
    override fun onSelectReaction(selectedReaction: String, emotion: ReactionView.Emoticon) {
        val view = View(parentActivity)
        when (selectedReaction) {
            "Like" -> {
                view.tag = emotion.actionMap
                onLikeReactionAction(view)
            }

            "Sad" -> {
                view.tag = emotion.actionMap
                onSadReactionAction(view)
            }

            "Wow" -> {
                view.tag = emotion.actionMap
                onWowReactionAction(view)
            }

            "Yay" -> {
                view.tag = emotion.actionMap
                onYayReactionAction(view)
            }

            "HaHa" -> {
                view.tag = emotion.actionMap
                onHahaReactionAction(view)
            }

            "Super\nLike" -> {
                view.tag = emotion.actionMap
                onSuperLikeReactionAction(view)
            }
        }
        reactionDialog.dismiss()
    }

    /**
     * Recreates the weak reference if it was cleared, then registers for push and colleague-detail
     * callbacks only while PushService is running.
     */
    override fun onStart() {
        if (instance.get() == null) instance = WeakReference(this)
        super.onStart()
        if (PushService.isRunning) {
            val pushService = PushService.getPushService()
            pushService?.registerPushNotifier(instance.get() as IPushNotifier?)
            pushService?.registerGotColleagueDataNotifier(instance.get() as IGotColleagueDetailsNotifier?)
        }
        parentActivity.updateCounts()
    }

    /**
     * Each resume with push running clears isOlderFeedsRequested, which re-enables paging after a
     * stuck or failed request.
     */
    override fun onResume() {
        super.onResume()
        if (PushService.isRunning) {
            setFeedsListState()
            isOlderFeedsRequested = false
            parentActivity.registerFeedCountListener(parentActivity)
        }
    }

    /**
     * With any other host type, parentActivity stays unset and the first access throws
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is RecognitionListView) {
            parentActivity = context
        }
    }

    /**
     * A pull refreshes only when the recycler's scrollY is 0; otherwise the spinner stops.
     * Offline, the spinner stops and the list is rebuilt from the current feedsList.
     */
    override fun onRefresh() {
        if (Utility.isNetworkAvailable(parentActivity.applicationContext)) {
            if (binding.feedsLayoutId.directMsgRecycler.scrollY == 0) {
                refreshFeeds(false)
            } else {
                binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
            }
        } else {
            binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
            buildFeedsList(false)
        }
    }

    /**
     * Sends a refresh only when Cache.refreshFeedsRequestNotSent is true or the caller forces it.
     * It first posts (2, -130), which handleUI uses to show the spinner or progress view, and it
     * re-allows the footer.
     */
    protected open fun refreshFeeds(isForceRefresh: Boolean) {
        if (Cache.refreshFeedsRequestNotSent || isForceRefresh) {
            val msg = parentActivity.mHandler.obtainMessage(2, -130, -130)
            parentActivity.mHandler.sendMessage(msg)
            RequestUtility.refreshFeeds(parentActivity, parentActivity.applicationContext)
            isFooterRemoved = false
        }
    }

    /**
     * Empty here; a subclass that pages overrides it, receiving the row count as offset and the
     * last row's updatedAt as cursor.
     */
    protected open fun sendOldFeedsRequest(currentlyShownFeeds: Int, updated_from: String?) {}

    /**
     * The six reaction handlers share one shape. The tag map gives the feed and "do" or "undo",
     * the picker is dismissed, and likeFeed or unlikeFeed runs with the reaction name. Any other
     * type string does nothing.
     */
    private fun onHahaReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        reactionDialog.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "Haha")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "Haha")
        }
    }

    /**
     * Only this handler checks that reactionDialog exists, because the like_layout path calls it
     * without ever opening the picker.
     */
    private fun onLikeReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        if (this::reactionDialog.isInitialized) {
            reactionDialog.dismiss()
        }
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "Like")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "Like")
        }
    }

    private fun onSadReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        reactionDialog.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "Sad")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "Sad")
        }
    }

    private fun onSuperLikeReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        reactionDialog.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "SuperLike")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "SuperLike")
        }
    }

    private fun onWowReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        reactionDialog.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "Wow")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "Wow")
        }
    }

    private fun onYayReactionAction(view: View) {

        //take tag --> type String. feed object
        val tag = view.tag as HashMap<*, *>
        val feed = tag["feed"] as Feed
        val type = tag["type"] as String?
        reactionDialog.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            likeFeed(feed, "Yay")
        } else if (type.equals("undo", ignoreCase = true)) {
            unlikeFeed(feed, "Yay")
        }
    }

    protected fun retryFeedRequest(feed: Feed?) {
        val sendRetryFeedIntent: Intent
        if (feed!!.feedType.equals("FAV", ignoreCase = true)) {
            sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
            sendRetryFeedIntent.putExtra("FILTER_STRING", getString(R.string.share_an_update))
            sendRetryFeedIntent.putExtra("feedId", feed.id)
            startActivity(sendRetryFeedIntent)
        } else if (feed.feedType.equals("WAL", ignoreCase = true)) {
            sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
            sendRetryFeedIntent.putExtra("shareValue", 203)
            sendRetryFeedIntent.putExtra("feedId", feed.id)
            sendRetryFeedIntent.putExtra("felixId", feed.toUserId)
            startActivity(sendRetryFeedIntent)
        } else if (!feed.feedType.equals("GRP", ignoreCase = true)) {
            // A non-GRP feed that is not a DirectMessage throws ClassCastException here.
            val dm = feed as DirectMessage
            sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
            sendRetryFeedIntent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages))
            sendRetryFeedIntent.putExtra("feedId", dm.id)
            sendRetryFeedIntent.putExtra("isDirectMessage", true)
            sendRetryFeedIntent.putStringArrayListExtra("userIDList", dm.toUserIDList)
            startActivity(sendRetryFeedIntent)
        } else {
            if (feed.category != null && feed.category.equals("", ignoreCase = true)) {
                val project = MATeamsCache.getProject(feed.convId) ?: return
                sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
                sendRetryFeedIntent.putExtra("FILTER_STRING", getString(R.string.share_an_update))
                sendRetryFeedIntent.putExtra("feedId", feed.id)
                sendRetryFeedIntent.putExtra("projectId", project.id)
                startActivity(sendRetryFeedIntent)
            } else if (feed.category != null && feed.category.equals("RC", ignoreCase = true)) {
                sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
                sendRetryFeedIntent.putExtra("FILTER_STRING", getString(R.string.str_give_recognition))
                sendRetryFeedIntent.putExtra("feedId", feed.id)
                if (feed.convId != null && !feed.convId.equals("", ignoreCase = true)) {
                    val project = MATeamsCache.getProject(feed.convId)
                    if (project != null) {
                        sendRetryFeedIntent.putExtra("projectId", project.id)
                    }
                }
                startActivity(sendRetryFeedIntent)
            } else if (feed.category != null && feed.category.equals("I", ignoreCase = true)) {
                sendRetryFeedIntent = Intent(parentActivity, ShareScreen::class.java)
                sendRetryFeedIntent.putExtra("FILTER_STRING", getString(R.string.post_an_idea))
                sendRetryFeedIntent.putExtra("feedId", feed.id)
                startActivity(sendRetryFeedIntent)
            } else {
                return
            }
        }

        parentActivity.isActivityPerformed = true
    }

    /**
     * Applies the vote locally before the server answers. A comment carrying the option id goes to
     * the top of the feed's comments, commentCount grows, yourVote is set, and each voted option's
     * tally in pollOptionsValuesMap rises by one. Then a POST with request type 129 to the feed's
     * comment.json is queued and the row redrawn. voteBtnId may list comma-separated ids, so "3,5"
     * adds one to options 3 and 5.
     */
    fun sendVoteRequest(voteBtnId: String?, msg: String, myFeed: Feed?) {
        if (myFeed == null) {
            return
        }
        val params = arrayOfNulls<String>(4)
        params[0] = msg
        params[1] = "" + voteBtnId
        params[2] = Engage.sessionId
        params[3] = myFeed.id
        // The timestamp is whole seconds since the epoch, passed as a string.
        val commentObject = Comment(
            "", msg, Engage.myName, "Android", "" + (System.currentTimeMillis() / 1000L), Engage.felixId)
        val myUser = Engage.myUser
        if (myUser != null) {
            val imageUrl = myUser.imageUrl
            if (imageUrl != null) {
                commentObject.senderImgURL = imageUrl
            }
        }
        commentObject.senderImgURL = Utility.convertToHDImage(commentObject.senderImgURL)
        commentObject.optionID = voteBtnId
        commentObject.createdAt = commentObject.updatedAt
        myFeed.comments.insertElementAt(commentObject, 0)
        myFeed.commentCount++
        myFeed.yourVote = voteBtnId
        val pollOptions = Utility.decodeString(voteBtnId, ",")
        for (option in pollOptions) {
            val votedOptionId = "" + option
            // Each voted id must parse as an Int and already have an Int tally in the map.
            myFeed.pollOptionsValuesMap[Integer.parseInt(votedOptionId)] = (myFeed.pollOptionsValuesMap[Integer.parseInt(votedOptionId)] as Int) + 1
        }
        val url = Constants.JSON_GET_URL + "feeds/" + myFeed.id + "/comment.json"
        val transaction = Transaction(
            1, "POST", url, Utility.getCookie(), 129, params, Cache.responseHandler,
            parentActivity, commentObject, 1)
        TransactionQManager.getInstance().addRoRToQueue(transaction)
        notifyPosition(selectedPosition)
        selectedPosition = -1
    }

    /**
     * Inflates into _binding and hands it to the base class; binding is usable only after this.
     */
    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FeedsListLayoutBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    // handle cache modified  completely either for success or failure
    open fun cacheModified(transaction: MTransaction): MResponse? {
        // Request types outside 6, 7, 44, 84, 88, 99, 342, 367, 479 and 480 only post (2, -135, 2)
        // and return the response unchanged. For listed types, a response not yet handled is
        // posted as (1, type, 3) on success or (1, type, 4) with lastErrorString on error. Errors
        // also set both paging flags so a footer tap can retry, and reset the whats-new and
        // refresh flags in Cache.
        ProgressDialogHandler.dismiss(parentActivity, "3")
        var msg: Message
        val response = transaction.mResponse
        val responseObject = response.response
        val requestType = transaction.requestType
        if (requestType != 6 && requestType != 7 && requestType != 44 && requestType != 84 && requestType != 88
            && requestType != 99 && requestType != 342 && requestType != 367 && requestType != 479
            && requestType != 480) {
            if (parentActivity.mHandler != null) {
                msg = parentActivity.mHandler.obtainMessage(2, -135, 2)
                parentActivity.mHandler.sendMessage(msg)
            }
            return response
        }
        // Every listed response, success or error, clears the pending flag so paging can resume;
        // the error branch sets it again together with olderFeedsFailed.
        isOlderFeedsRequested = false

        if (!response.isHandled && this::parentActivity.isInitialized && parentActivity.mHandler != null) {
            if (!response.isError) {
                if (requestType == 480) {
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 3)
                    parentActivity.mHandler.sendMessage(msg)
                }
                if (requestType == 6 || requestType == 342) {
                    // Types 6, 342 and 480 do not return after their post, so the generic success
                    // post below sends them a second time.
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 3, lastErrorString)
                    parentActivity.mHandler.sendMessage(msg)
                }
                if (requestType == 367) {
                    ProgressDialogHandler.dismiss(parentActivity, "3")
                    parentActivity.setResult(101)
                    // The toast text for 367 is data.success.message when present, otherwise
                    // empty.
                    val cheakerror = responseObject["data"] as HashMap<*, *>?
                    var toastMsg = ""
                    if (cheakerror != null && cheakerror.containsKey("success")) {
                        val res = cheakerror["success"] as HashMap<*, *>?
                        toastMsg = "" + res!!["message"]
                    }
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 3, toastMsg)
                    parentActivity.mHandler.sendMessage(msg)
                    return response
                }
                if (requestType == 88 || requestType == 99) {
                    // Marking the response handled makes any later cacheModified call for the same
                    // response skip this block.
                    response.isHandled = true
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 3, transaction.mResponse.response)
                    parentActivity.mHandler.sendMessage(msg)
                    return response
                }
                if (requestType == 7) {
                    response.isHandled = true
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 3)
                    parentActivity.mHandler.sendMessage(msg)
                    return response
                }
                response.isHandled = true
                msg = parentActivity.mHandler.obtainMessage(1, requestType, 3, responseObject)
                parentActivity.mHandler.sendMessage(msg)
            } else {
                lastErrorString = response.errorString
                val errorCode = response.code
                // Error code 1003 with a message clears lastErrorString, so the posted error
                // carries null and handleUI shows no toast for it.
                if (errorCode != null && errorCode.trim { it <= ' ' }.isNotEmpty()
                    && response.code.equals("1003", ignoreCase = true) && response.errorString != null) {
                    lastErrorString = null
                }
                // Both flags set means handleOlderFeedsRequest stays blocked, but the footer tap
                // may retry.
                isOlderFeedsRequested = true
                olderFeedsFailed = true
                if (requestType == 479 || requestType == 480) {
                    response.isHandled = true
                }
                if (requestType == 6 || requestType == 342) {
                    msg = parentActivity.mHandler.obtainMessage(1, requestType, 4, lastErrorString)
                    parentActivity.mHandler.sendMessage(msg)
                }
                if (requestType == 367) {
                    ProgressDialogHandler.dismiss(parentActivity, "3")
                    // For 367, an empty error falls back to feed_details_unavailable and is shown
                    // through a what -1 message. A FEED_FLAGGED status also posts the success
                    // form, so the list rebuilds.
                    lastErrorString = if (lastErrorString != null && lastErrorString!!.isNotEmpty()) {
                        lastErrorString
                    } else {
                        getString(R.string.feed_details_unavailable)
                    }
                    msg = parentActivity.mHandler.obtainMessage(-1, 1, 1, lastErrorString)
                    parentActivity.mHandler.sendMessage(msg)
                    if (response.response["status"] != null && response.response["status"] == "FEED_FLAGGED") {
                        msg = parentActivity.mHandler.obtainMessage(1, requestType, 3)
                        parentActivity.mHandler.sendMessage(msg)
                    }
                }
                if (requestType == 7 || requestType == 88) {
                    response.isHandled = true
                    // Clears the updating flag that handleDeleteFeed and sendHideFeedRequest set,
                    // because openFeedDetails refuses feeds that are still flagged.
                    if (this::feed.isInitialized) FeedsCache.getInstance().updateIsUpdatingFlag(feed.feedId, false)
                }
                // Resetting refreshFeedsRequestNotSent lets refreshFeeds send again without being
                // forced.
                Cache.isWhatsNewRequestSent = false
                Cache.refreshFeedsRequestNotSent = true
                msg = parentActivity.mHandler.obtainMessage(1, requestType, 4, lastErrorString)
                parentActivity.mHandler.sendMessage(msg)
            }
        }
        // Listed types end with (2, -135, 2) as well, which handleUI turns into an options-menu
        // invalidation.
        if (parentActivity.mHandler != null) {
            msg = parentActivity.mHandler.obtainMessage(2, -135, 2)
            parentActivity.mHandler.sendMessage(msg)
        }
        return response
    }

    /**
     * markFeedAsRead calls this when the activity's selected filter position is 0; the body is
     * empty and it is not open for override.
     */
    protected fun forceRefresh() {
    }

    protected fun handleMarkAsReadRequest() {
    }

    /**
     * Stops the swipe spinner only when three things hold: the reload prompt is hidden, cached
     * data exists, and no refresh is pending. It also requires the instance to be exactly this
     * class, not a subclass. The header loader is hidden in every case.
     */
    protected open fun setFeedsListState() {
        if (binding.feedsLayoutId.clickToReload.visibility != View.VISIBLE && Cache.isDataAvailable()) {
            if (Cache.refreshFeedsRequestNotSent) {
                if (Cache.refreshFeedsRequestNotSent) { // hiding swiperefresh layout indicator
                    if (instance.get()?.javaClass == BaseRecognitionFeedListFragment::class.java) {
                        binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
                    }
                }
            }
        }
        parentActivity.getHeaderBar().hideProgressLoaderInUI()
    }

    /**
     * The first call creates the adapter with this fragment as every listener, attaches it, and
     * sets the empty-list label from the recognition plural name. Later calls redraw only
     * selectedPosition when it is set, then clear it. Otherwise they hand feedsList back to the
     * adapter and show the footer unless the list is empty or isFooterRemoved. Then they stop the
     * loading state and redraw all rows.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected open fun buildFeedsList(isError: Boolean) {
        if (instance.get() == null) {
            return
        }
        if (!this::adapter.isInitialized) {
            adapter = FeedsListRecyclerAdapter(
                parentActivity, parentActivity, feedsList, parentActivity.mHandler, instance.get() as View.OnClickListener?,
                instance.get() as OnLoadMoreListener?, instance.get() as View.OnCreateContextMenuListener?, binding.feedsLayoutId.directMsgRecycler, instance.get() as View.OnLongClickListener?)
            UiUtility.setRecyclerDecoration(binding.feedsLayoutId.directMsgRecycler, R.id.empty_data_layout, parentActivity, null)
            adapter.setIsSearchView(false)
            binding.feedsLayoutId.directMsgRecycler.adapter = adapter
            adapter.setChartValueSelectedListener(instance.get() as OnChartValueSelectedListener?)
            // The adapter also serves as the Container's cache manager, which keys saved playback
            // state for the rows.
            binding.feedsLayoutId.directMsgRecycler.setCacheManager(adapter)
            binding.feedsLayoutId.emptyListLabel.text = String.format(getString(R.string.str_format_no_available), ConfigurationCache.RecognitionPluralName)
        } else {
            if (selectedPosition != -1) {
                adapter.notifyItemChanged(selectedPosition)
                Log.d("FeedsList", "buildFeedsList() - selPosition $selectedPosition")
                selectedPosition = -1
            } else {
                adapter.setFeedList(feedsList)
                if (feedsList.size == 0 || isFooterRemoved) {
                    adapter.setFooter(false)
                } else {
                    adapter.setFooter(true)
                }
                adapter.setIsSearchView(false)
                adapter.setIsLoading(false)
                adapter.notifyDataSetChanged()
            }
            Log.d("FeedsList", "buildFeedsList() - refreshing adapter")
        }
        binding.feedsLayoutId.directMsgRecycler.show()
        binding.feedsLayoutId.directMsgRecycler.requestFocus()
    }

    /**
     * Checks feed.feedId but sends feedID, which syncFeedUpdatingState set from feed.id.
     */
    protected fun openDetailsView() {
        val feedId = feed.feedId
        if (Integer.parseInt(feedId) > 0) {
            val intent = Intent(parentActivity, FeedDetailsView::class.java)
            intent.putExtra("feedId", feedID)
            parentActivity.isActivityPerformed = true
            parentActivity.startActivityForResult(intent, 13)
        }
    }

    /**
     * The flag is set before the cap check, so at 400 rows it stays set. No later onLoadMore sends
     * anything until onResume or a response clears it.
     */
    protected fun handleOlderFeedsRequest() {
        if (isOlderFeedsRequested) return
        isOlderFeedsRequested = true
        val feedCount: Int = if (feedsList.size > 0) {
            feedsList.size
        } else {
            0
        }
        if (feedCount < MAX_FEEDS_LIST_SIZE) { // sending request for older feeds only while fewer than the maximum are loaded
            var updatedAt = ""
            if (feedCount != 0) updatedAt = feedsList[feedCount - 1].updatedAt
            sendOldFeedsRequest(feedCount, updatedAt)
        }
    }

    /**
     * Releases every player the Container reports as playing, so video does not keep running
     * behind the next screen.
     */
    private fun releaseVisiblePlayers() {
        val players = binding.feedsLayoutId.directMsgRecycler.filterBy(Container.Filter.PLAYING)
        for (player in players) {
            player.release()
        }
    }

    /**
     * Prepares state for the context menu. It records the pressed view id, the feed and its
     * position, syncs the updating flag and menu heading, and collects links from the URL spans in
     * feed_txt. Links containing "http" are kept whole; tel and mailto links keep only the text
     * after the first colon, so "tel:123" becomes "123". Any exception is logged, leaving the
     * fields set so far.
     */
    fun onLongRecyclerItem(selView: View, position: Int) {
        Log.d("FeedsList", "ItemLongClick :: " + selView.id)
        longPressViewId = selView.id.toLong()
        feedLinks = null
        try {
            Log.d("FeedsList", "ItemLongClick :: position $position")
            feed = feedsList[position]
            selectedPosition = position
            Log.d("FeedsList", "ItemLongClick :: feed $feed")
            syncFeedUpdatingState()
            val info = selView.findViewById<View>(R.id.feed_txt) as TextView

            val strings = info.urls
            if (strings.isNotEmpty()) {
                feedLinks = ArrayList()
                for (str in strings) {
                    var dummyLink: String = str.url
                    if (dummyLink.contains("http")) {
                        if (feedLinks != null) feedLinks!!.add(dummyLink)
                    } else if (dummyLink.contains("tel") || dummyLink.contains("mailto")) {
                        dummyLink = dummyLink.substring(dummyLink.indexOf(":") + 1)
                        if (feedLinks != null) feedLinks!!.add(dummyLink)
                    }
                }
            }
            // menuHeading is lateinit; reading it before syncFeedUpdatingState set it, as happens
            // for a non-positive id, throws, and the catch below absorbs that.
            Log.d("FeedsList", "ItemLongClick :: menuHeading :: $menuHeading")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openNewReaderPost() {
        if (!this::feed.isInitialized) {
            return
        }
        // Create and call the detail post Activity
        val detailActivityIntent = Intent(parentActivity, NewReaderPostDetailActivity::class.java)
        var url = "https://" + feed.detailsURL
        if (feed.detailsURL == null) {
            url = feed.mLink
        }

        detailActivityIntent.putExtra("url", url)
        detailActivityIntent.putExtra("feed_id", feed.id)

        val postID = url.substring(url.lastIndexOf("/") + 1, url.length)

        detailActivityIntent.putExtra("id", postID)
        detailActivityIntent.putExtra("projectID", feed.convId)
        detailActivityIntent.putExtra("post_type", feed.category)
        var headerTitle = feed.companyNewsHeader
        if (headerTitle == null) headerTitle = ""
        detailActivityIntent.putExtra("headertitle", headerTitle)
        detailActivityIntent.putExtra("showHeaderBar", true)
        parentActivity.isActivityPerformed = true
        startActivity(detailActivityIntent)
        parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
    }

    /**
     * Confirming shows a progress dialog tagged "3", flags the feed as updating and sends the
     * delete. cacheModified dismisses the "3" dialog when a response arrives.
     */
    private fun handleDeleteFeed() {
        val builder = AlertDialog.Builder(parentActivity, R.style.AppCompatAlertDialogStyle)
        builder.setTitle(R.string.str_delete)
        builder.setMessage(R.string.delete_feed_comments_attachment_dialog_txt)
        builder.setPositiveButton(getString(R.string.ok)) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
            selectedPosition = -1
            ProgressDialogHandler.show(parentActivity, getString(R.string.processing_str), true, false, "3")
            FeedsCache.getInstance().updateIsUpdatingFlag(feed.feedId, true)
            RequestUtility.sendDeleteFeedRequest(feed, parentActivity)
        }
        builder.setNegativeButton(getString(R.string.cancel_txt)) { dialogInterface: DialogInterface, _: Int ->
            dialogInterface.dismiss()
        }
        builder.setCancelable(true)
        val dialog = builder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.str_delete))
    }

    /**
     * Same as the delete confirmation path but with no prompt: progress dialog "3", updating flag
     * set, then the hide request.
     */
    private fun sendHideFeedRequest() {
        selectedPosition = -1
        ProgressDialogHandler.show(parentActivity, getString(R.string.processing_str), true, false, "3")
        FeedsCache.getInstance().updateIsUpdatingFlag(feed.feedId, true)
        RequestUtility.sendHideFeedReedRequest(feed, parentActivity)
    }

    /**
     * The what -1 notice is posted only when copytext reports success.
     */
    private fun copyFeedLink() {
        if (Utility.copytext(feed.mLink, parentActivity)) {
            val message = parentActivity.mHandler.obtainMessage(-1, 0, 0, getString(R.string.copy_to_clipboard))
            parentActivity.mHandler.sendMessage(message)
        }
    }

    private fun openFeedInWebView(feed: Feed) {

        //figure out link and open in browser
        val linkShare = Intent(parentActivity, BaseWebView::class.java)
        var url = feed.detailsURL
        if (url == null) url = ""
        if (!url.startsWith("https://")) {
            url = "https://$url"
        }
        linkShare.putExtra("url", url)
        linkShare.putExtra("feed_id", feed.id)
        var headerTitle = feed.companyNewsHeader
        if (headerTitle == null) headerTitle = ""
        linkShare.putExtra("headertitle", headerTitle)
        linkShare.putExtra("showHeaderBar", true)
        parentActivity.isActivityPerformed = true
        startActivity(linkShare)
        isFromOnActivityResult = true
        parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
    }

    /**
     * More than one link opens a chooser; exactly one opens directly. The context menu adds this
     * entry only when feedLinks is non-empty.
     */
    private fun showFeedLinks() {
        if (feedLinks != null) {
            if (feedLinks!!.size > 1) {
                val builder = AlertDialog.Builder(parentActivity, R.style.AppCompatAlertDialogStyle)
                builder.setTitle(getString(R.string.select_str))
                val items: Array<CharSequence> = feedLinks!!.toTypedArray<CharSequence>()
                val dialog = builder.setItems(items) { _: DialogInterface?, i: Int ->
                    openLinkShare(i)
                }.create()
                UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.select_str))
            } else {
                openLinkShare(0)
            }
        }
    }

    private fun openLinkShare(i: Int) {
        if (feedLinks == null) {
            return
        }
        val linkShare = Intent(parentActivity, LinkShare::class.java)
        linkShare.putExtra("link", feedLinks!![i])
        parentActivity.isActivityPerformed = true
        startActivity(linkShare)
    }

    /**
     * Sends the request for the instance stored in feedsList rather than the one passed in. A feed
     * not found in the list is skipped without a message. selectedPosition is redrawn but not
     * cleared here.
     */
    private fun likeFeed(feed: Feed, type: String) {
        val feedTemp = feed
        Log.d("OLD FEED", feed.id)
        if (Utility.isNetworkAvailable(parentActivity)) {
            if (feedsList.contains(feedTemp)) { //compare feed id internally
                val index = feedsList.indexOf(feedTemp)
                val recogFeed = feedsList[index]
                Log.d("NEW FEED FROM LIST", recogFeed.id)
                RequestUtility.sendLikeFeedRequest(recogFeed, parentActivity, type)
                notifyPosition(selectedPosition)
            }
        } else {
            val noConnection = getString(R.string.network_error)
            MAToast.makeText(parentActivity, noConnection, Toast.LENGTH_LONG)
        }
    }

    /**
     * Mirror of likeFeed for undoing a reaction of the given type.
     */
    private fun unlikeFeed(feed: Feed, type: String) {
        val feedTemp = feed
        Log.d("OLD FEED", feed.id)
        if (Utility.isNetworkAvailable(parentActivity)) {
            if (feedsList.contains(feedTemp)) { //compare feed id internally
                val index = feedsList.indexOf(feedTemp)
                val recogFeed = feedsList[index]
                Log.d("NEW FEED FROM LIST", recogFeed.id)
                RequestUtility.sendUndoLikeFeedRequest(recogFeed, parentActivity, type)
                notifyPosition(selectedPosition)
            }
        } else {
            val noConnection = getString(R.string.network_error)
            MAToast.makeText(parentActivity, noConnection, Toast.LENGTH_LONG)
        }
    }

    /**
     * Refuses to open while FeedsCache marks the feed as updating, as after a delete or hide
     * request. Otherwise it clears the flag and opens details under request code 13 with an empty
     * fromTab.
     */
    private fun openFeedDetails(feed: Feed, focusComments: Boolean) {
        val id = feed.feedId
        feedID = id
        //if feed isUpdating flag is true, do not open FeedDetailsView()
        if (FeedsCache.getInstance().isUpdating(feedID)) {
            return
        }

        val detailsViewIntent = Intent(parentActivity, FeedDetailsView::class.java)
        detailsViewIntent.putExtra("feedId", feedID)
        detailsViewIntent.putExtra("focusComments", focusComments)
        detailsViewIntent.putExtra("fromTab", "")
        FeedsCache.getInstance().updateIsUpdatingFlag(feedID, false)
        parentActivity.isActivityPerformed = true
        parentActivity.startActivityForResult(detailsViewIntent, 13)
    }

    /**
     * Lists the bookmark category types without their first entry, plus an unwatch entry when
     * already watched, and preselects the current category's index. A pick is mapped back to I, U,
     * F, R or N by comparing text with the string resources, then watchOrUnwatchFeed runs and the
     * dialog closes. A text matching none leaves watchCategory at the feed's current value, which
     * watchOrUnwatchFeed ignores.
     */
    private fun showWatchCategoryDialog() {
        watchCategory = feed.watchedSubCategory
        var title = getString(R.string.str_watch)
        val items = resources.getStringArray(R.array.bookmark_category_types)
        val categoryArray: MutableList<String> = ArrayList(listOf(*items))
        categoryArray.removeAt(0)
        if (feed.isWatched) {
            val unwatch = getString(R.string.str_unwatch)
            categoryArray.add(unwatch)
            title = getString(R.string.unwatch)
        }
        val itemsArray: Array<String> = categoryArray.toTypedArray()
        val index = Utility.getBookmarkedCategoryIndex(watchCategory)
        val builder = AlertDialog.Builder(parentActivity, R.style.AppCompatAlertDialogStyle)

        val filterTypeAdapter = BookmarkCategoryAdapter(
            parentActivity, R.layout.bookmark_category_item_layout, itemsArray, index)
        val listView = ListView(parentActivity)
        listView.adapter = filterTypeAdapter
        listView.isClickable = true
        listView.itemsCanFocus = false
        listView.setSelection(index)
        listView.setOnItemClickListener { _: AdapterView<*>?, _: View?, i: Int, _: Long ->
            val type = itemsArray[i]
            Log.d("catListview onItemClick", "type:$type")
            if (type.equals(getString(R.string.str_important), ignoreCase = true)) {
                watchCategory = "I"
            } else if (type.equals(getString(R.string.str_urgent), ignoreCase = true)) {
                watchCategory = "U"
            } else if (type.equals(getString(R.string.str_follow_up), ignoreCase = true)) {
                watchCategory = "F"
            } else if (type.equals(getString(R.string.str_remember), ignoreCase = true)) {
                watchCategory = "R"
            } else if (type.equals(getString(R.string.str_unwatch), ignoreCase = true)) {
                watchCategory = "N"
            }
            watchOrUnwatchFeed()
            filterDialog.dismiss()
        }
        listView.divider = null
        listView.setPadding(0, Utility.convertPixelsToDP(10, parentActivity), 0, 0)
        builder.setView(listView)
        filterDialog = builder.create()
        filterDialog.setTitle(title)

        UiUtility.showThemeAlertDialog(filterDialog, requireContext(), title)
    }

    /**
     * Does nothing when watchCategory was never set or equals the current sub-category. Watching
     * first removes the feed from any filtered watched list. When Cache.watchedFeedRequestResponse
     * is true, it adds the feed at index 0 of the target filtered list and the all-watched list,
     * and marks an unseen feed read. Unwatching removes the feed from the watched list under the
     * same condition. The request carries old and new categories, so a null current and target "U"
     * sends ("N", "U").
     */
    private fun watchOrUnwatchFeed() {
        if (!this::watchCategory.isInitialized) {
            return
        }
        if (watchCategory.equals(feed.watchedSubCategory, ignoreCase = true)) {
            return
        }
        var selectedCategory = feed.watchedSubCategory
        if (selectedCategory == null || selectedCategory.isEmpty()) selectedCategory = "N"
        // Any target other than "N" counts as watching.
        val isWatched = (if (!watchCategory.equals("N", ignoreCase = true)) "Y" else "N").equals("Y", ignoreCase = true)
        if (isWatched) {
            //Add feed in filtered watched list
            FeedsCache.getInstance().removeFilteredWatchedFeed(feed)
            feed.isWatched = true
            feed.watchedSubCategory = watchCategory
            if (Cache.watchedFeedRequestResponse) {
                val feeds = FeedsCache.filterWatchedFeedsList[watchCategory] ?: ArrayList()
                FeedsCache.getInstance().addFilteredWatchedFeed(feed, feeds, 0)
                FeedsCache.getInstance().addWatchedFeed(feed, 0)
                if (feed.isUnseen) {
                    markFeedAsRead(selectedPosition)
                }
            }
        } else {

            // Remove from all list
            if (Cache.watchedFeedRequestResponse) {
                FeedsCache.getInstance().removeWatchedFeed(feed)
            }
            feed.isWatched = false
            feed.watchedSubCategory = null
        }
        notifyPosition(selectedPosition)
        selectedPosition = -1
        RequestUtility.sendRequestForWatchUnwatchFeed(selectedCategory, watchCategory, feed, parentActivity)
    }

    /**
     * Redraws one row for a real position, or all rows for -1; does nothing before buildFeedsList
     * has created the adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    protected fun notifyPosition(position: Int) {
        if (this::adapter.isInitialized) {
            if (position != -1) {
                adapter.notifyItemChanged(position)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Each option row's tag is the string resource id of its label, so the ids used to build the
     * list also decide the action. Every matched branch closes the dialog first; an unmatched id
     * leaves it open.
     */
    private inner class MoreActionsItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
            val option = view.tag as Int
            if (option == R.string.str_join || option == R.string.str_answer_like || option == R.string.str_comment_like) {
                moreActionsDialog.dismiss()
                openDetailsView()
            } else if (option == R.string.str_view_link) {
                moreActionsDialog.dismiss()
                showFeedLinks()
            } else if (option == R.string.str_delete) {
                moreActionsDialog.dismiss()
                handleDeleteFeed()
            } else if (option == R.string.str_add_a_task) {
                moreActionsDialog.dismiss()
                openCreateTaskFromFeed()
            } else if (option == R.string.view_wiki
                || (option == R.string.view_post
                        || option == R.string.view_blog
                        || option == R.string.view_page)
            ) {
                moreActionsDialog.dismiss()
                openNewReaderPost()
            } else if (option == R.string.view_task) {
                moreActionsDialog.dismiss()
                openTaskDetailsFromLink(feed)
            } else if (option == R.string.view_idea) {
                moreActionsDialog.dismiss()
                openIdeaDetail(feed)
            } else if (option == R.string.view_idea_camp) {
                moreActionsDialog.dismiss()
                openIdeaCampaignDetail(feed)
            } else if (option == R.string.str_flag_this_feed) {
                moreActionsDialog.dismiss()
                UiUtility.handleFlagThisFeed(parentActivity, "3", feed.feedId, parentActivity, feed.convId)
            } else if (option == R.string.str_hide_feed) {
                moreActionsDialog.dismiss()
                sendHideFeedRequest()
            }
        }
    }

    /**
     * Sends the read request for the feed field, not the row at position, which is used only for
     * the redraw. It then clears isUnseen and records the feed in FeedsCache.unreadFeedsList under
     * its id. Callers must set feed first.
     */
    private fun markFeedAsRead(position: Int) {
        val extraMap = Hashtable<String, Any>()
        extraMap["from"] = 9
        extraMap["isDirectMessage"] = false
        extraMap["fromTab"] = ""
        RequestUtility.sendMarkFeedAsReadRequest(parentActivity, parentActivity, feed.id, extraMap)
        feed.isUnseen = false
        notifyPosition(position)
        FeedsCache.unreadFeedsList[feed.id] = feed
        if (parentActivity.selectedFilterPosition == 0) {
            forceRefresh()
        }
    }

    /**
     * Passes the six reaction counts in the fixed order like, superlike, haha, yay, wow, sad. It
     * stores the row's position by id so the later rebuild can redraw just that row.
     */
    private fun openReactionList(feed: Feed, feedID: String, reactionType: String) {
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(parentActivity, ListMemberReactionListView::class.java)
        intent.putExtra("feedId", feedID)
        intent.putExtra("type", reactionType)
        intent.putExtra("from", 1)
        val countList = ArrayList<String?>()
        countList.add(feed.likeCount.toString())
        countList.add(feed.superlikeCount.toString())
        countList.add(feed.hahaCount.toString())
        countList.add(feed.yayCount.toString())
        countList.add(feed.wowCount.toString())
        countList.add(feed.sadCount.toString())
        intent.putExtra("reactionCount", countList)
        intent.putExtra("inital_reaction_type", reactionType)
        parentActivity.isActivityPerformed = true
        selectedPosition = adapter.getPositionByID(feedID)
        parentActivity.startActivityForResult(intent, 13)
    }

    /**
     * isLatestServer returning 1 opens the native idea screen; any other value falls back to the
     * web view.
     */
    private fun openIdeaDetail(feed: Feed) {
        if (Utility.isLatestServer(parentActivity) == 1) {
            val intent = Intent(parentActivity, IdeaDetailView::class.java)
            intent.putExtra("id", feed.id)
            parentActivity.isActivityPerformed = true
            startActivity(intent)
            isFromOnActivityResult = true
        } else {
            openFeedInWebView(feed)
        }
    }

    private fun openIdeaCampaignDetail(feed: Feed) {
        if (Utility.isLatestServer(parentActivity) == 1) {
            val detailURL: String = if (feed.detailsURL != null && feed.detailsURL.isNotEmpty()) {
                if (feed.detailsURL.contains("https://")) {
                    feed.detailsURL
                } else {
                    "https://" + feed.detailsURL
                }
            } else {
                "https://" + feed.detailsURL
            }
            val intent = Intent(parentActivity, IdeaCampaignDetailActivity::class.java)
            val selFeed = detailURL.substring(detailURL.lastIndexOf("/") + 1, detailURL.length)
            intent.putExtra("id", selFeed)
            parentActivity.isActivityPerformed = true
            startActivity(intent)
            parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
            isFromOnActivityResult = true
        } else {
            openFeedInWebView(feed)
        }
    }

    /**
     * Guest users get a not-authorized toast. Others open the task editor prefilled from the
     * feed's message, with the feed's conversation as project when convId is not blank.
     */
    private fun openCreateTaskFromFeed() {
        if (Engage.isGuestUser) {
            MAToast.makeText(parentActivity, getString(R.string.not_authorized), Toast.LENGTH_SHORT)
        } else {
            val intent = Intent(parentActivity, AdvancedTaskDetails::class.java)
            intent.putExtra("feed_to_task", true)
            intent.putExtra("feed_title", feed.feedMessage)
            intent.putExtra("feed_id", feed.id)
            if (feed.convId != null && feed.convId.trim { it <= ' ' }.isNotEmpty()) {
                intent.putExtra("createTaskForProjectID", feed.convId)
            }
            parentActivity.isActivityPerformed = true
            startActivity(intent)
        }
    }

    /**
     * Switches on what, then arg1. What 1 carries request results from cacheModified with arg2 3
     * or 4; what 2 carries negative codes for UI work. Branches that return consume the message.
     * The rest fall through to the activity's handleUIinParent: -168, an unmatched what 2 code,
     * -132 before the adapter exists, or 84 success.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun handleUI(message: Message) {
        when (message.what) {
            1 -> {
                when (message.arg1) {
                    479, 480, 84 -> {
                        // On error, a string obj is toasted when not blank and the method returns;
                        // without a string only 84 rebuilds.
                        if (message.arg2 == 4) {
                            parentActivity.getHeaderBar().hideProgressLoaderInUI()
                            binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
                            val error = message.obj
                            if (error != null && error is String) {
                                if (error.trim { it <= ' ' }.isNotEmpty()) {
                                    MAToast.makeText(parentActivity, error, Toast.LENGTH_SHORT)
                                }
                                return
                            }
                            if (message.arg1 != 84) return
                            buildFeedsList(true)
                            return
                        }
                        if (message.arg2 != 3) return
                        parentActivity.getHeaderBar().hideProgressLoaderInUI()
                        binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
                        // A 479 success with a map obj judges the footer by that map's
                        // data.FEED_LIST; without an obj, feedsList itself is checked.
                        if (message.arg1 == 479) {
                            buildFeedsList(false)
                            val obj = message.obj
                            if (obj != null) {
                                if (obj is HashMap<*, *>) {
                                    setFooterText(obj as HashMap<String, Any>)
                                }
                                return
                            }
                            setFooterString(feedsList)
                            return
                        }
                        if (message.arg1 == 480) {
                            buildFeedsList(false)
                            setFooterString(feedsList)
                            return
                        }
                    }

                    // 44 keeps selectedPosition only on error, so a success redraws every row
                    // instead of one.
                    44 -> {
                        if (message.arg2 != 4) {
                            selectedPosition = -1
                        }
                        buildFeedsList(false)
                        return
                    }

                    // For 7 and 367, a non-empty obj is toasted before the rebuild; errors are
                    // ignored here.
                    7, 367 -> {
                        if (message.arg2 != 3) return
                        if (message.obj != null && ("" + message.obj).isNotEmpty()) {
                            MAToast.makeText(parentActivity, "" + message.obj, Toast.LENGTH_SHORT)
                        }
                        buildFeedsList(false)
                        return
                    }

                    // Always clears the updating flag. On a successful response whose map holds a
                    // Boolean "success" and a "message", it offers a hide dialog. Confirming marks
                    // the feed read if unseen, deletes it from FeedsCache and rebuilds.
                    88 -> {
                        FeedsCache.getInstance().updateIsUpdatingFlag(feed.feedId, false)
                        if (message.arg2 == 3 && message.obj != null) {
                            ProgressDialogHandler.dismiss(parentActivity, "3")
                            val responseObject = message.obj as HashMap<*, *>
                            if (responseObject.containsKey("success") && responseObject.containsKey("message")) {
                                val isSuccessful = responseObject["success"] as Boolean
                                if (isSuccessful) {
                                    val onHideConfirmed = DialogInterface.OnClickListener { dialog, _ ->
                                        try {
                                            if (feed.isUnseen) {
                                                markFeedAsRead(selectedPosition)
                                            }
                                            FeedsCache.getInstance().deleteFeed(feed.feedId)
                                            buildFeedsList(false)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                        dialog.dismiss()
                                    }
                                    UiUtility.showHideFeedDialog(
                                        parentActivity, onHideConfirmed, responseObject["message"] as String?, feed.feedId, "3")
                                }
                            }
                        }
                        return
                    }

                    // Dismisses the progress dialog tagged "3" when a response map arrives.
                    99 -> {
                        if (message.arg2 == 3 && message.obj != null) {
                            ProgressDialogHandler.dismiss(parentActivity, "3")
                            val responseObject = message.obj as HashMap<*, *>
                            if (responseObject.containsKey("success") && responseObject.containsKey("message")) {
                                responseObject["success"] as Boolean
                            }
                        }
                        return
                    }

                    // 6 and 342 rebuild on error and toast a non-blank string on success.
                    6, 342 -> {
                        if (message.arg2 == 4) {
                            buildFeedsList(true)
                            return
                        }
                        if (message.arg2 == 3) {
                            val toastMsg = message.obj
                            if (toastMsg is String) {
                                if (toastMsg.trim { it <= ' ' }.isNotEmpty()) {
                                    MAToast.makeText(parentActivity, toastMsg, Toast.LENGTH_SHORT)
                                }
                            }
                        }
                        return
                    }

                    else -> return
                }
            }

            2 -> {
                when (message.arg1) {
                    -168 -> {
                        // Stops both loaders and rebuilds in error mode, then continues to the
                        // activity.
                        parentActivity.getHeaderBar().hideProgressLoaderInUI()
                        binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = false
                        buildFeedsList(true)
                    }

                    -128 -> {
                        // obj must be the Int target position; a bad obj or position is ignored.
                        try {
                            binding.feedsLayoutId.directMsgRecycler.smoothScrollToPosition(message.obj as Int)
                        } catch (ignored: Exception) {
                        }
                        return
                    }

                    -129 -> {
                        // Posted by update for pushes. Comments of the pushed feed are re-sorted
                        // only when the push type in arg2 is 3 and a feed id came with it; the
                        // list is then rebuilt.
                        if (instance.get() == null) return
                        if (message.arg2 == 3 && message.obj != null) {
                            val id = message.obj as String
                            val feed = FeedsCache.getInstance().getFeed(id)
                            feed?.let { Cache.sortFeedComments(it.comments) }
                        }
                        buildFeedsList(false)
                        return
                    }

                    -130 -> {
                        // Posted by refreshFeeds. While the reload prompt is visible, the empty
                        // view is hidden and either the swipe spinner (rows exist) or the large
                        // progress bar (no rows) shows. Otherwise existing rows stay visible; for
                        // an empty list the progress bar shows unless the empty layout is already
                        // up.
                        if (binding.feedsLayoutId.clickToReload.visibility == View.VISIBLE) {
                            binding.feedsLayoutId.emptyDataLayout.hide()
                            if (feedsList.isNotEmpty()) { //feed list already has values, show the pull to refresh indicator
                                binding.feedsLayoutId.directMsgRecycler.show()
                                binding.feedsLayoutId.directMsgSwipeToRefresh.show()
                                binding.feedsLayoutId.directMsgSwipeToRefresh.isRefreshing = true
                            } else {
                                binding.feedsLayoutId.progressLarge.show()
                            }
                        } else if (feedsList.isNotEmpty()) {
                            binding.feedsLayoutId.directMsgRecycler.show()
                            binding.feedsLayoutId.directMsgSwipeToRefresh.show()
                        } else {
                            binding.feedsLayoutId.directMsgRecycler.hide()
                            if (binding.feedsLayoutId.emptyDataLayout.visibility == View.VISIBLE) { //when the empty layout is shown,
                                //turn off the progress bar
                                binding.feedsLayoutId.progressLarge.hide()
                            } else binding.feedsLayoutId.progressLarge.show()
                        }
                        return
                    }

                    -131 -> {
                        // Posted by setFooterString for an empty page; it toasts and drops the
                        // footer unless the empty layout is showing.
                        if (binding.feedsLayoutId.emptyDataLayout.visibility != View.VISIBLE) {
                            MAToast.makeText(parentActivity, getString(R.string.no_more_feeds), Toast.LENGTH_SHORT)
                            isFooterRemoved = true
                        }
                        return
                    }

                    -132 -> {
                        // Posted by gotColleagueDetails to redraw every row.
                        if (this::adapter.isInitialized) {
                            adapter.notifyDataSetChanged()
                            return
                        }
                    }

                    -133 -> {
                        // Refreshes the header badge counts and the bottom menu.
                        parentActivity.getHeaderBar().setWhatsNewIcon(
                            parentActivity, Cache.allUnreadNotifyCount, MAConversationCache.convUnreadCount)
                        if (parentActivity.bottomMenuAdapter != null) parentActivity.bottomMenuAdapter.notifyDataSetChanged()
                        return
                    }

                    -134 -> {
                        if (message.arg2 == 3) {
                            try {
                                // With arg2 3, dismisses the login progress dialogs by their tags,
                                // ignoring failures.
                                ProgressDialogHandler.dismiss(parentActivity, "IMPLICIT_LOGGING")
                                ProgressDialogHandler.dismiss(parentActivity, "LOGGING")
                                ProgressDialogHandler.dismiss(parentActivity, "IMPLICIT_LOGGING")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        return
                    }

                    -135 -> {
                        // Posted at the end of cacheModified; arg2 2 invalidates the options menu.
                        if (message.arg2 == 2) GreaterThanElevenHelper.invalidateOptionsMenu(parentActivity)
                        return
                    }

                    -203 -> {
                        if (this::adapter.isInitialized) {
                            adapter.notifyDataSetChanged()
                        }
                        return
                    }

                    -167 -> {
                        // Posted by gotPush type 8; the drawer refresh gets true when the landing
                        // page is "D".
                        if (parentActivity.landingPage.equals("D", ignoreCase = true)) {
                            parentActivity.updateMenuDrawer(true)
                        } else {
                            parentActivity.updateMenuDrawer(false)
                        }
                        return
                    }

                    403 -> {
                        // Ignored before the adapter exists; otherwise releases playing video
                        // before a full redraw.
                        if (!this::adapter.isInitialized) return
                        releaseVisiblePlayers()
                        adapter.notifyDataSetChanged()
                        return
                    }
                }
            }

            else -> return
        }
        // Reached only by branches that do not return.
        parentActivity.handleUIinParent(message)
    }

    /**
     * This posts (2, -129, pushType, feedId). A missing pushType becomes -1. A missing feedId
     * leaves the message obj null, so handleUI only rebuilds.
     */
    protected fun update(hashmap: HashMap<*, *>?) {
        if (hashmap == null) return
        if (hashmap.size > 0) {
            var pushType = -1
            var feedId: String? = null
            var value = hashmap["pushType"]
            if (value != null) pushType = value as Int
            value = hashmap["feedId"]
            if (value != null) feedId = "" + value
            val msg = parentActivity.mHandler.obtainMessage(2, -129, pushType, feedId)
            parentActivity.mHandler.sendMessage(msg)
        }
    }

    /**
     * For a feed with a positive id, sets menuHeading to its name and feedID to its id. It copies
     * the feed's isUpdating flag to the activity, which onCreateContextMenu checks, then clears
     * the flag on the feed so it is handed over once.
     */
    private fun syncFeedUpdatingState() {
        val feedTemp = feed
        if (Integer.parseInt(feedTemp.id) > 0) {
            menuHeading = feedTemp.name
            feedID = feedTemp.id

            val feedIsUpdating = feedTemp.isUpdating
            parentActivity.isUpdating = feedIsUpdating
            feed.isUpdating = false
        }
    }

    /**
     * Clears olderFeedsFailed first. A null or empty page sets both paging flags, so only a footer
     * tap can retry, and posts -131 to drop the footer. A page with rows leaves
     * isOlderFeedsRequested unchanged.
     */
    fun setFooterString(list: ArrayList<*>?) {
        olderFeedsFailed = false
        if (list == null || list.size == 0) {
            isOlderFeedsRequested = true
            olderFeedsFailed = true
            val msg = parentActivity.mHandler.obtainMessage(2, -131, -131)
            parentActivity.mHandler.sendMessage(msg)
        }
    }

    protected open fun updateUI() {
        buildFeedsList(false)
    }

    /**
     * Reads data.FEED_LIST from a response map. A missing data map, or a NullPointerException
     * during the read, counts as an empty page.
     */
    protected fun setFooterText(table: HashMap<String, Any>) {
        var feedList: ArrayList<*>?
        try {
            val hm = table["data"] as HashMap<*, *>?
            feedList = if (hm != null) {
                hm["FEED_LIST"] as ArrayList<*>?
            } else {
                null
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            feedList = null
        }
        setFooterString(feedList)
    }

    /**
     * The list does not react to this callback; updates arrive as handleUI messages instead.
     */
    override fun gotFeedsList(response: Int, reqType: Int) {
    }

    /**
     * Posts -132 so the redraw runs on the handler's thread rather than the caller's; nothing is
     * posted before the adapter exists.
     */
    override fun gotColleagueDetails() {
        try {
            if (this::adapter.isInitialized) {
                // Send UI an update request
                val msg = parentActivity.mHandler.obtainMessage(2, -132, -132)
                parentActivity.mHandler.sendMessage(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
