/*
 * Shows a hashtag feed list and handles every tap on it. onCreateView inflates a binding with a
 * swipe-refresh layout and a RecyclerView. buildListView puts a FeedsListRecyclerAdapter over
 * feedData, and the adapter sends clicks, long clicks, reaction picks and pie-chart selections
 * back here. Those become like and undo requests, watch toggles, read or unread marks, poll votes
 * and more-options dialogs. Subclasses supply setListData, sendRequest and onLoadMore, and network
 * results come back through cacheModified as handler messages (what 1, arg1 the request type, arg2
 * 3 on success or 4 on error) that handleUI acts on. selPosition carries a row index from a tap to
 * the later notifyPosition, including across activities started with request code 13.
 */
package com.ms.engage.ui.hashtag.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.Feed
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.HashTagFeedListBinding
import com.ms.engage.handler.TransactionQManager
import com.ms.engage.model.Transaction
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.FeedDetailsView
import com.ms.engage.ui.FeedsListRecyclerAdapter
import com.ms.engage.ui.LinkShare
import com.ms.engage.ui.ListMemberReactionListView
import com.ms.engage.ui.PollCommentsList
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.feed.FeedListenerForBaseFragment
import com.ms.engage.ui.hashtag.HashTagsActivity
import com.ms.engage.utils.Constants
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.piechart.Entry
import com.ms.engage.widget.piechart.Highlight
import com.ms.engage.widget.piechart.OnChartValueSelectedListener
import com.ms.engage.widget.piechart.PieEntry
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Hashtable
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Implements five listener interfaces because buildListView passes `this` into several listener
 * slots of the adapter, so every row interaction returns to this class. buildListView is
 * protected, so subclasses can call it once feedData holds their rows.
 */
abstract class BaseHashTagFeedFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener,
    ReactionView.SelectedReactionListener,
    View.OnLongClickListener,
    OnChartValueSelectedListener {

    /**
     * The more-options dialog built in the more_action branch; MoreOptionsClickListener dismisses
     * it with `!!` in most branches, so it has to be assigned before an option is chosen.
     */
    private var dialog: Dialog? = null

    var isReqSend: Boolean = false

    /**
     * When true, buildListView keeps the load-more footer hidden on an existing adapter; onRefresh
     * sets it back to false.
     */
    var isGotEmpty: Boolean = false

    /**
     * Assigned in onCreate only when the host activity implements FeedListenerForBaseFragment.
     * handleUI uses it to hide the toolbar loader and to forward messages whose what is not 1.
     */
    var parentActivity: FeedListenerForBaseFragment? = null

    /**
     * The feed chosen from the more-options menu. MoreOptionsClickListener, openDetailsView,
     * deleteFeedFromCache, cacheModified (type 7 errors) and handleUI (type 88) all read it with
     * `!!`.
     */
    var feed: Feed? = null

    /**
     * Links taken from the more_action tag map. It is replaced only when that map has a "feedLink"
     * entry, so a list from an earlier tap can remain; openSharedLink indexes into it.
     */
    private var feedLink: ArrayList<Int>? = null
    private var bindingValue: HashTagFeedListBinding? = null

    /**
     * Valid only after onCreateView has assigned bindingValue; reading it earlier throws.
     */
    val binding: HashTagFeedListBinding get() = bindingValue!!

    /**
     * Backing list handed to the adapter. Integer positions stored in row view tags index into
     * this list.
     */
    var feedData: ArrayList<Feed> = arrayListOf()

    /**
     * Reaction popup created on each long press. The handle*Action methods and onSelectReaction
     * dismiss it.
     */
    private var popupWindow: RelativePopupWindow? = null
    /**
     * Created on the first buildListView call and reused afterwards; notifyPosition does nothing
     * while it is null.
     */
    private var feedListAdapter: FeedsListRecyclerAdapter? = null

    /**
     * Last pie slice chosen in a poll chart, kept so onNothingSelected can reopen its comment
     * list.
     */
    var pieEntery: PieEntry? = null

    /**
     * Row index of the feed last acted on; -1 means none, and notifyPosition(-1) refreshes the
     * whole list instead of one row.
     */
    var selPosition: Int = -1

    var votePollDialog: AppCompatDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host cast is guarded, so a host that is not a FeedListenerForBaseFragment leaves
        // parentActivity null.
        if (activity is FeedListenerForBaseFragment) {
            parentActivity = activity as FeedListenerForBaseFragment
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        bindingValue = HashTagFeedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applies refresh colours and list decoration, sets emptyViewText to show while the list
        // is empty, and makes this fragment the pull-to-refresh listener.
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, context)
        UiUtility.setRecyclerDecoration(binding.feedList, R.id.emptyView, activity, null)
        binding.feedList.setEmptyView(binding.emptyViewText)
        binding.swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * Every startActivityForResult in this class uses request code 13, so each screen opened from
     * a row returns here. Result code 100 marks the activity as performed, passes RESULT_OK up and
     * finishes the host. Any other result redraws just the remembered row when one is known, or
     * rebuilds the whole list otherwise. selPosition is reset so a later result cannot reuse a
     * stale row.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("", "onActivityResult -resultCode" + resultCode + "requestCode" + requestCode)
        if (requestCode == 13) {
            // The fragment can be detached by the time the result arrives; without a host, neither
            // branch can run.
            if (null == activity) {
                return
            }
            if (resultCode == 100) {
                (activity as BaseActivity).isActivityPerformed = true
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()
            } else {
                if (selPosition != -1 && feedListAdapter != null) {
                    notifyPosition(selPosition)
                    selPosition = -1
                } else {
                    buildListView()
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Creates the adapter on the first call and reuses it on later calls, updating its list and
     * footer. Both paths end by clearing the adapter's loading state and enabling swipe refresh
     * again, so a finished load-more or refresh releases the list.
     */
    protected fun buildListView() {
        Log.d("GreetingFeedFragment", "BuildListView BAse Post")

        if (feedListAdapter == null) {
            feedListAdapter = FeedsListRecyclerAdapter(
                activity as BaseActivity, context,
                feedData, (activity as BaseActivity).mHandler,
                this, this,
                this, binding.feedList, this
            )
            // On first build, the footer appears only when at least 20 feeds are present. For
            // example, 19 initial feeds give no footer and 20 give one.
            if (feedData.size >= 20) {
                feedListAdapter!!.setFooter(true)
            }

            feedListAdapter!!.setChartValueSelectedListener(this)
            binding.feedList.adapter = feedListAdapter
        } else {
            // On later builds, the footer shows only when the last load was not empty and the list
            // has rows; isGotEmpty true or an empty feedData hides it.
            if (!isGotEmpty) {
                if (feedData.isNotEmpty()) {
                    feedListAdapter!!.setFooter(true)
                } else {
                    feedListAdapter!!.setFooter(false)
                }
            } else {
                feedListAdapter!!.setFooter(false)
            }

            // The list is handed over before notifyDataSetChanged so the adapter redraws from the
            // current feedData.
            feedListAdapter!!.setFeedList(feedData)
            feedListAdapter!!.notifyDataSetChanged()
        }

        feedListAdapter!!.setIsLoading(false)
        binding.swipeRefreshLayout.isEnabled = true
    }

    /**
     * This base version only shows the spinner and clears isGotEmpty so the footer can return on
     * the next buildListView; it does not request data itself.
     */
    override fun onRefresh() {
        binding.swipeRefreshLayout.isRefreshing = true
        isGotEmpty = false
    }


    /**
     * Dispatches on the tapped view's id, and each id expects its own tag type. Reaction counts
     * and the like and comment layouts carry a Feed. smContentView, the pin buttons, copy_link and
     * mark_as_read carry an Int row position. more_action, voteBtn and the reaction_*_action ids
     * carry a HashMap.
     */
    override fun onClick(v: View?) {
        if (v == null) return
        val id = v.id
        when (id) {
            // Each reaction image opens the member list on its own reaction tab;
            // reaction_count_total opens it on the Like tab.
            R.id.reaction_like_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Like")
                return
            }

            R.id.reaction_count_total -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Like")
                return
            }

            R.id.reaction_superlike_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "SuperLike")
                return
            }

            R.id.reaction_haha_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Haha")
                return
            }

            R.id.reaction_yay_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Yay")
                return
            }

            R.id.reaction_wow_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Wow")
                return
            }

            R.id.reaction_sad_img -> {
                val reactedFeed = v.tag as Feed
                showReactionMembers(reactedFeed, reactedFeed.id, "Sad")
                return
            }

            // The *_action ids expect a HashMap tag with "feed" and "type" keys, which the
            // handle*Action methods unpack.
            R.id.reaction_like_action -> {
                handleLikeAction(v)
                return
            }

            R.id.reaction_superlike_action -> {
                handleSuperLikeAction(v)
                return
            }

            R.id.reaction_haha_action -> {
                handleHahaAction(v)
                return
            }

            R.id.reaction_yay_action -> {
                handleYayAction(v)
                return
            }

            R.id.reaction_wow_action -> {
                handleWowAction(v)
                return
            }

            R.id.reaction_sad_action -> {
                handleSadAction(v)
                return
            }

            // The tag is the row position. A position outside feedData posts a handler message
            // with what -1 and the "details unavailable" text. Feeds whose id is not above zero
            // are ignored.
            R.id.smContentView -> {
                val position = v.tag as Int
                selPosition = position
                if (id == View.NO_ID) {
                    return
                } else if (position < 0 || feedData.isEmpty() || feedData.size <= position) {
                    val message = (activity as BaseActivity).mHandler.obtainMessage(
                        -1, 0, 0, getString(R.string.feed_details_unavailable)
                    )
                    (activity as BaseActivity).mHandler.sendMessage(message)
                    return
                } else {
                    val feed = feedData[position]
                    if (feed.id.toInt() > 0) {
                        openFeedDetails(feed, false)
                    }
                    return
                }
            }

            // The row position is stored as a keyed tag under the layout's own id; when missing,
            // selPosition becomes -1 and later refreshes redraw the whole list.
            R.id.like_layout -> {
                if (v.tag != null && v.tag is Feed) {
                    val feed = v.tag as Feed
                    val positionotherwise = if (v.getTag(id) != null) {
                        v.getTag(id) as Int
                    } else {
                        -1
                    }

                    selPosition = positionotherwise
                    val intCategory = feed.intCategory

                    // Category 6 opens details with comments focused. Category 3 sends an "ALL"
                    // like and marks the feed liked locally. Any other category except 4, when not
                    // acked, toggles a Like through handleLikeAction. The rest mark the feed read
                    // if unseen and like it only if it is not liked yet.
                    if (intCategory != -1 && intCategory == 6) {
                        openFeedDetails(feed, true)
                    } else if (intCategory != -1 && intCategory == 3) {
                        sendLikeFeed(feed, "ALL")
                        feed.isLiked = true
                        notifyPosition(selPosition)
                    } else if (intCategory != 4 && !feed.isAcked) {
                        // A throwaway View carries the same "feed"/"type" map that the reaction
                        // buttons use, so handleLikeAction can be reused; "undo" is chosen when
                        // the feed is already liked.
                        val popUpDummyView = View(context)
                        val tempMap = HashMap<String, Any>()
                        tempMap["feed"] = (v.tag as Feed)
                        tempMap["type"] = (if (feed.isLiked) "undo" else "do")
                        popUpDummyView.tag = tempMap
                        handleLikeAction(popUpDummyView)
                    } else {
                        if (feed.isUnseen) {
                            markFeedRead(feed, positionotherwise)
                        }

                        if (!feed.isLiked) {
                            sendLikeFeed(feed, "ALL")
                        }
                    }
                }
                return
            }

            // Opens the details screen ready for a new comment, keyed by feed.id; the row
            // position, when tagged, is remembered for the refresh in onActivityResult.
            R.id.comment_layout -> {
                if (v.tag != null && v.tag is Feed) {
                    val feed = v.tag as Feed
                    if (v.getTag(id) != null) {
                        selPosition = v.getTag(id) as Int
                    }
                    val intent = Intent(activity, FeedDetailsView::class.java)
                    intent.putExtra("feedId", feed.id)
                    intent.putExtra("forCommentEntry", true)
                    (activity as BaseActivity).isActivityPerformed = true
                    startActivityForResult(intent, 13)
                }
                return
            }

            R.id.comment_count_layout -> {
                if (v.tag != null && v.tag is Feed) {
                    openFeedDetails(v.tag as Feed, true)
                }
                return
            }

            // Toggles watching a feed. The tag is a row position, and selPosition is set before
            // the server-version check, which can return with no change. When watching starts, the
            // feed is taken out of the filtered watched lists, marked watched with a subcategory,
            // and re-added at the front of the cached lists if those have been loaded. An unseen
            // feed is also marked read. Unwatching clears both fields. The row is redrawn before
            // the request goes out, so the change shows at once.
            R.id.pin_it, R.id.pin_it_btn_parent -> {
                val position = v.tag as Int
                selPosition = position
                val feed = feedData[position]
                if (!Utility.isServerVersionLatest(context)) return
                // Trace: an unwatched feed with a null subcategory gives "U", which differs from
                // null, so isWatch becomes "Y" and the feed is watched under "U". A watched feed
                // with subcategory "U" gives "N", which differs, so isWatch becomes "N" and the
                // feed is unwatched.
                val isWatchedread = if (feed.isWatched) "N" else "U"
                if (!isWatchedread.equals(feed.watchedSubCategory, ignoreCase = true)) {
                    var oldIsWatched = feed.watchedSubCategory
                    // A blank previous subcategory is sent to the server as "N".
                    if (oldIsWatched == null || oldIsWatched.isEmpty()) {
                        oldIsWatched = "N"
                    }
                    val isWatch = if (isWatchedread.equals("N", ignoreCase = true)) "N" else "Y"
                    if (isWatch.equals("Y", ignoreCase = true)) {
                        FeedsCache.getInstance().removeFilteredWatchedFeed(feed)
                        feed.isWatched = true
                        feed.watchedSubCategory = isWatchedread
                        if (Cache.watchedFeedRequestResponse) {
                            // Uses the cached list for this subcategory, or a new empty one, and
                            // inserts the feed at index 0.
                            val feeds =
                                FeedsCache.filterWatchedFeedsList[isWatchedread]
                                    ?: arrayListOf()
                            FeedsCache.getInstance()
                                .addFilteredWatchedFeed(feed, feeds, 0)
                            FeedsCache.getInstance().addWatchedFeed(feed, 0)
                        }
                        if (feed.isUnseen) {
                            markFeedRead(feed, selPosition)
                        }
                    } else {
                        if (Cache.watchedFeedRequestResponse) {
                            FeedsCache.getInstance().removeWatchedFeed(feed)
                        }
                        feed.isWatched = false
                        feed.watchedSubCategory = null
                    }
                    notifyPosition(selPosition)
                    selPosition = -1
                    RequestUtility.sendRequestForWatchUnwatchFeed(
                        oldIsWatched,
                        isWatchedread,
                        feed,
                        activity as BaseActivity
                    )
                }
                return
            }

            // The confirmation message is posted only when the copy reports success.
            R.id.copy_link -> {
                val pos = v.tag as Int
                val feedcopmnew = feedData[pos]
                if (Utility.copytext(feedcopmnew.mLink, context)) {
                    val msg = (activity as BaseActivity).mHandler.obtainMessage(
                        -1, 0, 0, getString(R.string.copy_to_clipboard)
                    )
                    (activity as BaseActivity).mHandler.sendMessage(msg)
                }
            }

            // Toggles read state and does nothing without a network. An unseen feed goes through
            // markFeedRead. A seen feed is flagged unseen locally, an unread request is sent, and
            // only its row is redrawn.
            R.id.mark_as_read -> {
                val pos = v.tag as Int
                val feedcopmnew = feedData[pos]
                if (!Utility.isNetworkAvailable(context)) return
                if (feedcopmnew.isUnseen) {
                    markFeedRead(feedcopmnew, pos)
                } else {
                    feedcopmnew.isUnseen = true
                    RequestUtility.sendMarkFeedAsUnreadRequest(
                        activity as BaseActivity,
                        activity as BaseActivity, feedcopmnew.id, null
                    )
                    notifyPosition(pos)
                }
            }

            // The tag map holds "pos", "optionList" and optionally "feedLink". An empty option
            // list returns before `feed` is changed, so the previous selection stays.
            R.id.more_action -> {
                val feedStr: HashMap<*, *> = v.tag as HashMap<*, *>
                val position = feedStr["pos"] as Int
                val optionList = feedStr["optionList"] as ArrayList<*>?
                if (feedStr["feedLink"] != null) {
                    @Suppress("UNCHECKED_CAST")
                    feedLink = feedStr["feedLink"] as ArrayList<Int>
                }
                val selectedFeed = feedData[position]
                if (optionList!!.isEmpty()) return

                feed = selectedFeed
                // Converts each option through Number.toInt, so any numeric boxed type in the list
                // is accepted.
                val mOptionList = optionList.let { list ->
                    IntArray(list.size) { (list[it] as Number).toInt() }
                }
                dialog = UiUtility.showMoreOptions(
                    mOptionList,
                    activity,
                    MoreOptionsClickListener()
                )
                // The dialog is shown only while the activity is still alive, so no dialog opens
                // on a finishing host.
                if (UiUtility.isActivityAlive(activity)) {
                    dialog!!.show()
                }

                return
            }

            R.id.voteBtn -> {
                handleSendVote(v)
                return
            }

            else -> {
                return
            }
        }
    }

    /**
     * Consumes long presses only on views tagged with a Feed. A new reaction popup is built each
     * time; it is dismissed if already showing, otherwise shown anchored to the pressed view.
     */
    override fun onLongClick(v: View): Boolean {
        if (v.tag != null && v.tag is Feed) {
            popupWindow = UiUtility.showAddaReactionDialog(v.tag as Feed, activity, this)
            if (popupWindow != null && popupWindow!!.isShowing) {
                popupWindow!!.dismiss()
            } else {
                popupWindow!!.showOnAnchor(v, 1, 3, true)
            }
            return true
        }
        return false
    }


    /**
     * Matches the popup's display labels, including "Super\nLike" with a line break and "HaHa",
     * and forwards the emotion's action map to the matching handler. An unmatched label sends
     * nothing, but the popup is still dismissed.
     */
    override fun onSelectReaction(selectedReaction: String, emotion: ReactionView.Emoticon) {

        val tempView = View(context)
        when (selectedReaction) {
            "Like" -> {
                tempView.tag = emotion.actionMap
                handleLikeAction(tempView)
            }

            "Super\nLike" -> {
                tempView.tag = emotion.actionMap
                handleSuperLikeAction(tempView)
            }

            "HaHa" -> {
                tempView.tag = emotion.actionMap
                handleHahaAction(tempView)
            }

            "Yay" -> {
                tempView.tag = emotion.actionMap
                handleYayAction(tempView)
            }

            "Wow" -> {
                tempView.tag = emotion.actionMap
                handleWowAction(tempView)
            }

            "Sad" -> {
                tempView.tag = emotion.actionMap
                handleSadAction(tempView)
            }
        }

        popupWindow!!.dismiss()
    }

    /**
     * Clears both cached like lists before opening the member screen. The six reaction counts are
     * passed in a fixed order: like, superlike, haha, yay, wow, sad. selPosition is looked up by
     * feed id in the adapter, and the `!!` throws when no adapter exists.
     */
    private fun showReactionMembers(feed: Feed, feedId: String, reactionType: String) {
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(activity as BaseActivity, ListMemberReactionListView::class.java)
        intent.putExtra("feedId", feedId)
        intent.putExtra("type", reactionType)
        intent.putExtra("from", 1)
        val reactionCounts = ArrayList<String>()
        reactionCounts.add(feed.likeCount.toString())
        reactionCounts.add(feed.superlikeCount.toString())
        reactionCounts.add(feed.hahaCount.toString())
        reactionCounts.add(feed.yayCount.toString())
        reactionCounts.add(feed.wowCount.toString())
        reactionCounts.add(feed.sadCount.toString())
        intent.putStringArrayListExtra("reactionCount", reactionCounts)
        intent.putExtra("inital_reaction_type", reactionType)
        (activity as BaseActivity).isActivityPerformed = true
        selPosition = feedListAdapter?.getPositionByID(feedId)!!
        startActivityForResult(intent, 13)
    }

    /**
     * All six reaction handlers share one pattern. "do" sends a like of their type, "undo" sends
     * an undo, matched without regard to case; any other value only dismisses the popup.
     */
    private fun handleSadAction(v: View) {
        val feedStr: HashMap<*, *> = v.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        popupWindow!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "Sad")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "Sad")
        }
    }

    private fun handleWowAction(v: View) {
        val likeV = v
        val feedStr: HashMap<*, *> = likeV.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        popupWindow!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "Wow")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "Wow")
        }
    }

    private fun handleYayAction(v: View) {
        val likeV = v
        val feedStr: HashMap<*, *> = likeV.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        popupWindow!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "Yay")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "Yay")
        }
    }

    private fun handleHahaAction(v: View) {
        val likeV = v
        val feedStr: HashMap<*, *> = likeV.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        popupWindow!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "Haha")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "Haha")
        }
    }

    private fun handleSuperLikeAction(v: View) {
        val likeV = v
        val feedStr: HashMap<*, *> = likeV.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        popupWindow!!.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "SuperLike")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "SuperLike")
        }
    }

    private fun handleLikeAction(v: View) {
        val likeV = v
        val feedStr: HashMap<*, *> = likeV.tag as HashMap<*, *>
        val feed = feedStr["feed"] as Feed
        val type = feedStr["type"] as String
        // The safe call matters here because like_layout reaches this handler without any long
        // press, when popupWindow can still be null.
        popupWindow?.dismiss()
        if (type.equals("do", ignoreCase = true)) {
            sendLikeFeed(feed, "Like")
        } else if (type.equals("undo", ignoreCase = true)) {
            sendUndoLikeFeed(feed, "Like")
        }
    }

    /**
     * Sends the element of feedData that equals the given feed, so the request uses the list's own
     * instance. A feed not in feedData sends nothing. The redraw targets selPosition as last set
     * by the caller, and without a network only a toast is built.
     */
    private fun sendLikeFeed(feed: Feed, likeType: String) {
        Log.d("OLD FEED", feed.id)
        if (Utility.isNetworkAvailable(context)) {
            if (feedData.contains(feed)) {
                val tempFeed = feedData[feedData.indexOf(feed)]
                Log.d("NEW FEED FROM LIST", tempFeed.id)
                RequestUtility.sendLikeFeedRequest(tempFeed, activity as BaseActivity, likeType)
                notifyPosition(selPosition)
            }
        } else {
            MAToast.makeText(context, getString(R.string.network_error), Toast.LENGTH_LONG)
        }
    }

    /**
     * Redraws one row for a real position, or the whole list for -1.
     */
    private fun notifyPosition(position: Int) {
        feedListAdapter?.run {
            if (position != -1) {
                notifyItemChanged(position)
            } else {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Mirrors sendLikeFeed, but sends the undo request for the given reaction type.
     */
    private fun sendUndoLikeFeed(feed: Feed, likeType: String) {
        Log.d("OLD FEED", feed.id)
        if (Utility.isNetworkAvailable(context)) {
            if (feedData.contains(feed)) {
                val tempFeed = feedData[feedData.indexOf(feed)]
                Log.d("NEW FEED FROM LIST", tempFeed.id)
                RequestUtility.sendUndoLikeFeedRequest(tempFeed, activity as BaseActivity, likeType)
                notifyPosition(selPosition)
            }
        } else {
            MAToast.makeText(context, getString(R.string.network_error), Toast.LENGTH_LONG)
        }
    }

    /**
     * Sends the read request, then updates locally: clears isUnseen, drops the id from the unread
     * primary list, redraws the row, and records the feed in FeedsCache.unreadFeedsList under its
     * id.
     */
    private fun markFeedRead(feed: Feed, pos: Int) {
        val from = Hashtable<String, Any>()
        from["from"] = 9
        from["isDirectMessage"] = false
        from["fromTab"] = ""
        RequestUtility.sendMarkFeedAsReadRequest(
            activity as BaseActivity,
            activity as BaseActivity,
            feed.id, from
        )
        feed.isUnseen = false
        markFeedAsRead(feed.id)
        notifyPosition(pos)
        FeedsCache.unreadFeedsList[feed.id] = feed
    }

    /**
     * Returns without opening anything while FeedsCache marks this feedId as updating, which the
     * delete and hide actions set before their requests. Otherwise it clears that flag, drops the
     * feed from the unread primary list and opens details with request code 13.
     */
    private fun openFeedDetails(feed: Feed, focusComments: Boolean) {
        val feedId = feed.feedId
        if (FeedsCache.getInstance().isUpdating(feedId)) return

        val intent = Intent(context, FeedDetailsView::class.java)
        intent.putExtra("feedId", feedId)
        intent.putExtra("focusComments", focusComments)
        intent.putExtra("fromTab", "")
        FeedsCache.getInstance().updateIsUpdatingFlag(feedId, false)
        markFeedAsRead(feed.id)
        (activity as BaseActivity).isActivityPerformed = true
        startActivityForResult(intent, 13)
    }

    /**
     * Subclasses fill feedData here; onResume calls it with the default false, and other paths
     * pass false explicitly.
     */
    abstract fun setListData(showList: Boolean = false)

    /**
     * whichOne is the index chosen in the link chooser, or 0 when there is a single link; feedLink
     * must already be set.
     */
    private fun openSharedLink(whichOne: Int) {
        val linkIntent = Intent(activity, LinkShare::class.java)
        linkIntent.putExtra("link", (feedLink!! as List<*>)[whichOne].toString())
        (activity as BaseActivity).isActivityPerformed = true
        startActivity(linkIntent)
    }


    override fun onResume() {
        super.onResume()
        // Reloads data on every resume, but only once the view exists, since setListData
        // implementations work against the list.
        if (view != null) setListData()
    }


    /**
     * view.tag holds the string resource id of the chosen option, and each branch compares against
     * those ids. Join and the like-answer and like-comment options open the details screen.
     * View-link opens a chooser for several links or the single link directly, and does nothing
     * when feedLink is null.
     */
    private inner class MoreOptionsClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            val itemValue = view.tag as Int
            if (itemValue == R.string.str_join || itemValue == R.string.str_answer_like || itemValue == R.string.str_comment_like) {
                dialog!!.dismiss()
                openDetailsView()
            } else if (itemValue == R.string.str_view_link) {
                dialog!!.dismiss()
                if (feedLink != null) {
                    if (feedLink!!.size > 1) {
                        val alt_bld = AlertDialog.Builder(
                            requireActivity(),
                            R.style.AppCompatAlertDialogStyle
                        )
                        alt_bld.setTitle(getString(R.string.select_str))
                        alt_bld.setItems(
                            feedLink!!.toArray(arrayOfNulls<CharSequence>(feedLink!!.size))
                        ) { dialog: DialogInterface?, item: Int ->
                            openSharedLink(item)
                        }
                        alt_bld.create().also {
                            UiUtility.showThemeAlertDialog(
                                it,
                                requireContext(),
                                getString(R.string.select_str)
                            )
                        }
                    } else {
                        openSharedLink(0)
                    }
                }
            } else if (itemValue == R.string.str_delete) {
                dialog!!.dismiss()
                val alertDialog = AlertDialog.Builder(
                    requireActivity(),
                    R.style.AppCompatAlertDialogStyle
                )
                alertDialog.setTitle(R.string.str_delete)
                alertDialog.setMessage(R.string.delete_feed_comments_attachment_dialog_txt)
                alertDialog.setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    selPosition = -1
                    ProgressDialogHandler.show(
                        activity,
                        getString(R.string.processing_str),
                        true,
                        false,
                        DIALOG_CHOICE_PROCESSING
                    )
                    FeedsCache.getInstance().updateIsUpdatingFlag(feed!!.feedId.toString(), true)
                    RequestUtility.sendDeleteFeedRequest(feed, activity as BaseActivity)
                }
                alertDialog.setNegativeButton(getString(R.string.no_txt)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                alertDialog.setCancelable(true)
                val dialog = alertDialog.create()
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCanceledOnTouchOutside(true)
                UiUtility.showThemeAlertDialog(dialog, requireContext(), getString(R.string.str_delete))
            } else if (itemValue == R.string.str_flag_this_feed) {
                dialog!!.dismiss()
                UiUtility.handleFlagThisFeed(
                    activity,
                    "3",
                    feed!!.feedId,
                    activity as BaseActivity, feed!!.convId
                )
            } else if (itemValue == R.string.str_hide_feed) {
                dialog?.dismiss()
                // A hidden unread feed is marked read first, using its current row in feedData.
                // selPosition is reset afterwards.
                if (feed!!.isUnseen) {
                    // indexOf returns -1 when the feed is no longer in feedData, and markFeedRead
                    // then redraws the whole list.
                    markFeedRead(feed!!, feedData.indexOf(feed!!))
                }
                selPosition = -1
                ProgressDialogHandler.show(
                    activity,
                    getString(R.string.processing_str),
                    true,
                    false,
                    DIALOG_CHOICE_PROCESSING
                )
                // Hide mirrors delete: progress dialog, updating flag, then the request. handleUI
                // type 88 clears the flag and, on success, offers the dialog that removes the feed
                // from the cache.
                FeedsCache.getInstance().updateIsUpdatingFlag(feed!!.feedId.toString(), true)
                RequestUtility.sendHideFeedReedRequest(
                    feed,
                    activity as BaseActivity
                )
            }
        }
    }

    /**
     * Opens details only for a positive numeric feedId, passing feed.id as the extra and request
     * code 13.
     */
    protected fun openDetailsView() {
        if (feed!!.feedId.toInt() > 0) {
            val intent = Intent(activity, FeedDetailsView::class.java)
            intent.putExtra("feedId", feed!!.id)
            (activity as BaseActivity).isActivityPerformed = true
            startActivityForResult(intent, 13)
        }
    }

    /**
     * Removes the selected feed from FeedsCache, reloads and rebuilds the list. Any exception is
     * printed and swallowed, and the dialog is dismissed in every case.
     */
    private fun deleteFeedFromCache(dialog: DialogInterface) {
        try {
            FeedsCache.getInstance().deleteFeed(feed!!.feedId)
            setListData(false)
            buildListView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.dismiss()
    }

    /**
     * Static wrappers shaped like DialogInterface.OnClickListener with the fragment added, so Java
     * code can call them; the `which` argument is ignored.
     */
    companion object {
        /**
         * Tag passed to ProgressDialogHandler when the processing dialog is shown and when it is
         * dismissed, so both calls refer to the same dialog.
         */
        const val DIALOG_CHOICE_PROCESSING = "3"

        @JvmStatic
        fun deleteFeedFromCache(fragment: BaseHashTagFeedFragment, dialog: DialogInterface, which: Int) = fragment.deleteFeedFromCache(dialog)

        /** Sends the delete request for the selected feed, as the delete confirmation's OK does. */
        @JvmStatic
        fun onDeleteFeedConfirmed(fragment: BaseHashTagFeedFragment, dialog: DialogInterface, which: Int) = with(fragment) {
            dialog.dismiss()
            selPosition = -1
            ProgressDialogHandler.show(activity, getString(R.string.processing_str), true, false, DIALOG_CHOICE_PROCESSING)
            FeedsCache.getInstance().updateIsUpdatingFlag(feed!!.feedId.toString(), true)
            RequestUtility.sendDeleteFeedRequest(feed, activity as BaseActivity)
        }
    }

    /**
     * Casts the entry to PieEntry, which throws for any other Entry type. The slice is remembered,
     * and PollCommentsList opens with feedId, option id and percentage, the last two as strings.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        Log.d("BaseHashTagFeedFragment", "onValueSelected")
        pieEntery = e as PieEntry
        val pollCommentsList = Intent(context, PollCommentsList::class.java)
        pollCommentsList.putExtra("feedId", pieEntery!!.feedId)
        pollCommentsList.putExtra("optionId", "" + pieEntery!!.getID())
        pollCommentsList.putExtra("percentage", "" + pieEntery!!.value)
        (activity as BaseActivity).isActivityPerformed = true
        startActivityForResult(pollCommentsList, 13)
    }

    /**
     * Reopens the comment list for the last remembered slice; nothing happens before any slice has
     * been selected.
     */
    override fun onNothingSelected() {
        Log.d("BaseHashTagFeedFragment", "onNothingSelected")
        if (null != pieEntery) {
            val pollCommentsList = Intent(context, PollCommentsList::class.java)
            pollCommentsList.putExtra("feedId", pieEntery!!.feedId)
            pollCommentsList.putExtra("optionId", "" + pieEntery!!.getID())
            pollCommentsList.putExtra("percentage", "" + pieEntery!!.value)
            (activity as BaseActivity).isActivityPerformed = true
            startActivityForResult(pollCommentsList, 13)
        }
    }

    abstract override fun onLoadMore()

    /**
     * Returns null once the view is gone, and returns already-handled responses untouched.
     * Matching responses become handler messages with what 1, arg1 the request type and arg2 4 for
     * errors or 3 for success. Only three cases fall through to dismiss the processing dialog
     * here: type 7 on either path and type 88 on error. Every other case returns early.
     */
    open fun cacheModified(transaction: MTransaction): MResponse? {
        if (null != view) {
            val response = transaction.mResponse
            val requestType = transaction.requestType
            val handler = (activity as BaseActivity).mHandler
            if (response.isHandled) {
                return response
            }
            if (response.isError) {
                val errorString = response.errorString
                when (requestType) {
                    // Posts the error text but leaves the response unhandled, so other handlers
                    // can still act on it.
                    6, 342 -> {
                        val finalMessage =
                            (activity as BaseActivity).mHandler.obtainMessage(
                                1,
                                requestType,
                                4,
                                errorString
                            )
                        handler.sendMessage(finalMessage)
                        return response
                    }

                    // Marks the error handled and clears the updating flag on the selected feed,
                    // so openFeedDetails works for it again; it posts no message.
                    7 -> {
                        response.isHandled = true
                        FeedsCache.getInstance().updateIsUpdatingFlag(feed!!.feedId.toString(), false)
                    }

                    63 -> {
                        val finalMessage = handler.obtainMessage(1, requestType, 4)
                        handler.sendMessage(finalMessage)
                        return response
                    }

                    // Posts an error message with no text and then falls through to dismiss the
                    // processing dialog.
                    88 -> {
                        response.isHandled = true
                        handler.sendMessage(handler.obtainMessage(1, requestType, 4))
                    }

                    else -> return response
                }
            } else {
                when (requestType) {
                    7 -> {
                        response.isHandled = true
                        val finalMessage = handler.obtainMessage(1, requestType, 3)
                        handler.sendMessage(finalMessage)
                    }

                    // Passes the transaction's extraInfo as the message object.
                    63 -> {
                        response.isHandled = true
                        val finalMessage =
                            handler.obtainMessage(
                                1,
                                requestType,
                                3,
                                transaction.extraInfo
                            )
                        handler.sendMessage(finalMessage)
                        return response
                    }

                    // Passes the raw response body, which handleUI reads as a HashMap for type 88.
                    88, 99 -> {
                        response.isHandled = true
                        val finalMessage =
                            handler.obtainMessage(
                                1,
                                requestType,
                                3,
                                transaction.mResponse.response
                            )
                        handler.sendMessage(finalMessage)
                        return response
                    }

                    // Type 129 is the request sendVoteRequest queues. Only success is handled
                    // here; a 129 error reaches the else branch and comes back unhandled.
                    129 -> {
                        response.isHandled = true
                        val finalMessage = handler.obtainMessage(1, requestType, 3)
                        handler.sendMessage(finalMessage)
                        return response
                    }

                    else -> return response
                }
            }
            // Reached only by the cases that did not return above.
            ProgressDialogHandler.dismiss(activity as BaseActivity, DIALOG_CHOICE_PROCESSING)
            return response
        }
        return null
    }

    /**
     * Needs a network and a HashMap tag holding "feed", "optionID" and optionally "optionString";
     * the row position is read from a keyed tag under R.id.voteBtn.
     */
    fun handleSendVote(v: View) {
        if (Utility.isNetworkAvailable(requireContext())) {
            if (v.tag != null && v.tag is HashMap<*, *>) {
                val map = v.tag as HashMap<*, *>
                val feed = map["feed"] as Feed?
                if (v.getTag(R.id.voteBtn) != null) {
                    selPosition = v.getTag(R.id.voteBtn) as Int
                }
                val optionID = map["optionID"] as String?
                if (feed != null) {
                    // Multiple-vote polls send the option ids straight away. Single-vote polls
                    // that allow comments open the comment dialog and send later. All other
                    // single-vote polls send at once with an empty message.
                    if (feed.pollMultiplVoteAllowed) {
                        sendVoteRequest(optionID!!, "", feed)
                    } else {
                        val optionString = map["optionString"] as String?
                        if (feed.pollCommentAllowed) {
                            showPollCommentDialog(optionID!!, optionString!!, feed)
                            return
                        }
                        sendVoteRequest("" + optionID, "", feed)
                    }
                }
            }
        }
    }


    /**
     * Reuses the edit-task-title layout. The notes view is hidden, the description shows the
     * chosen option's label, and the soft keyboard is forced visible. Both buttons and the field's
     * tint follow the theme colour. Submit and Cancel go through onVoteSubmit and onVoteCancel.
     */
    fun showPollCommentDialog(voteBtnId: String, label: String, feed: Feed) {
        votePollDialog =
            AppCompatDialog(requireContext(), R.style.AppCompatAlertDialogStyle)
        val dialogTitle: String = getString(R.string.str_submit_vote_title)
        votePollDialog!!.setContentView(R.layout.edit_task_title_dialog)
        votePollDialog!!.findViewById<View>(R.id.task_edit_notes_view_id)!!.visibility =
            View.GONE
        votePollDialog!!.findViewById<View>(R.id.description)!!.visibility =
            View.VISIBLE
        votePollDialog!!.findViewById<View>(R.id.task_edit_title_view_id)!!.visibility =
            View.VISIBLE
        votePollDialog!!.setTitle(dialogTitle)
        val edittextComment =
            votePollDialog!!.findViewById<EditText>(R.id.edit_task_title)!!
        edittextComment.hint = getString(R.string.str_submit_vote_hint)
        (votePollDialog!!.findViewById<View>(R.id.description) as TextView).text =
            String.format(
                getString(R.string.str_vote_response_value),
                *arrayOf<Any?>(label)
            )
        edittextComment.isFocusable = true
        votePollDialog!!.window!!.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        val btnSubmit: Button =
            votePollDialog!!.findViewById<View>(R.id.edit_title_btn_ok) as Button
        btnSubmit.setText(R.string.str_submit)
        val btnCancel: Button =
            votePollDialog!!.findViewById<View>(R.id.edit_title_btn_cancel) as Button
        btnSubmit.setOnClickListener { onVoteSubmit(edittextComment, voteBtnId, feed, it) }
        btnCancel.setOnClickListener { onVoteCancel(edittextComment, it) }
        edittextComment.backgroundTintList =
            ColorStateList.valueOf(MAThemeUtil.getThemeColor(requireContext()))
        MAThemeUtil.setEdittextCursorDrawable(edittextComment)
        MAThemeUtil.setDialogTitleColor(votePollDialog!!, dialogTitle)
        btnSubmit.setTextColor(MAThemeUtil.getThemeColor(requireContext()))
        btnCancel.setTextColor(MAThemeUtil.getThemeColor(requireContext()))
        votePollDialog!!.show()
    }

    /**
     * Hides the keyboard before dismissing, because the dialog forced it visible.
     */
    private fun onVoteCancel(
        edittextComment: EditText,
        view: View
    ) {
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edittextComment.windowToken, 0)
        votePollDialog!!.dismiss()
    }

    /**
     * Sends whatever text was typed, an empty string included, before hiding the keyboard and
     * closing the dialog.
     */
    private fun onVoteSubmit(
        edittextComment: EditText,
        voteBtnId: String,
        myFeed: Feed,
        view: View
    ) {
        sendVoteRequest(voteBtnId, edittextComment.text.toString(), myFeed)
        val imm =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(edittextComment.windowToken, 0)
        votePollDialog!!.dismiss()
    }

    /**
     * Updates the feed before queuing the request. The user's vote becomes a Comment at index 0,
     * the comment count rises, yourVote is set, and each chosen option's counter in
     * pollOptionsValuesMap grows by one. The transaction has request type 129, and the host must
     * be a HashTagsActivity or the cast throws. The row is redrawn and selPosition cleared
     * afterwards.
     */
    fun sendVoteRequest(voteBtnId: String, msg: String, myFeed: Feed?) {
        if (myFeed != null) {
            // Request data order: message, option ids, session id, feed id.
            val requestData = arrayOfNulls<String>(4)
            requestData[0] = msg
            requestData[1] = "" + voteBtnId
            requestData[2] = Engage.sessionId
            requestData[3] = myFeed.id
            val myComment = Comment(
                "",
                msg,
                Engage.myName,
                "Android",
                "${Build.BRAND}-${Build.MODEL}${""}",
                Engage.felixId
            )
            val myUser = Engage.myUser
            if (myUser != null) {
                val imgUrl = myUser.imageUrl
                // Uses the user's image when one exists, then converts whatever URL the comment
                // holds to its HD form.
                if (imgUrl != null) {
                    myComment.senderImgURL = imgUrl
                }
            }
            myComment.senderImgURL =
                Utility.convertToHDImage(myComment.senderImgURL)
            myComment.optionID = voteBtnId
            myComment.createdAt = myComment.updatedAt
            myFeed.comments.insertElementAt(myComment, 0)
            myFeed.commentCount++
            myFeed.yourVote = voteBtnId
            // voteBtnId may list several ids separated by commas. For example, "12,15" splits into
            // 12 and 15, and each of those counters goes up by one.
            val options = Utility.decodeString(voteBtnId, ",")
            val optionsSize = options.size
            for (i in 0 until optionsSize) {
                val currentOption = ("" + options[i]).toInt()
                myFeed.pollOptionsValuesMap[currentOption] =
                    myFeed.pollOptionsValuesMap[currentOption]!! + 1
            }
            // The comment endpoint under Constants.JSON_GET_URL for this feed id, sent by POST.
            val postURL = Constants.JSON_GET_URL + "feeds/" + myFeed.id + "/comment.json"
            val transaction = Transaction(
                1,
                "POST",
                postURL,
                Utility.getCookie(),
                129,
                requestData,
                Cache.responseHandler,
                activity as HashTagsActivity,
                myComment,
                1
            )
            TransactionQManager.getInstance().addRoRToQueue(transaction)
            notifyPosition(selPosition)
            selPosition = -1
        }
    }

    /**
     * Messages with what 1 come from cacheModified, and arg1 carries the request type; any other
     * what goes to parentActivity, whose `!!` throws when the host does not implement the
     * listener.
     */
    open fun handleUI(message: Message) {
        if (message.what == 1) {

            when (message.arg1) {
                63 -> {
                    // Hides the toolbar loader on type 63 errors only, and only with a listening
                    // parent.
                    if (message.arg2 == 4 && parentActivity != null) {
                        parentActivity!!.getMAToolBar().hideProgressLoaderInUI()
                    }
                }

                88 -> {
                    // Clears the updating flag on the selected feed for type 88 whatever the
                    // outcome. On success it dismisses the progress dialog. When the response map
                    // has both "success" and "message" and success is true, it shows the hide
                    // dialog, whose action removes the feed from the cache and rebuilds.
                    FeedsCache.getInstance().updateIsUpdatingFlag(feed!!.feedId.toString(), false)
                    if (message.arg2 == 3) {
                        ProgressDialogHandler.dismiss(
                            activity,
                            DIALOG_CHOICE_PROCESSING
                        )
                        val responseMap = message.obj as HashMap<*, *>
                        if (responseMap.containsKey("success")
                            && responseMap.containsKey("message")
                        ) {
                            if (responseMap["success"] as Boolean) {
                                val actionClick =
                                    DialogInterface.OnClickListener { dialog, _ ->
                                        deleteFeedFromCache(dialog)
                                    }
                                UiUtility.showHideFeedDialog(
                                    (activity as BaseActivity),
                                    actionClick,
                                    responseMap["message"] as String, feed!!.feedId,
                                    DIALOG_CHOICE_PROCESSING
                                )
                            }
                        }
                    }
                }

                99 -> {
                    // Type 99 success only dismisses the processing dialog.
                    if (message.arg2 == 3) {
                        ProgressDialogHandler.dismiss(activity, DIALOG_CHOICE_PROCESSING)
                    }
                }

                129 -> {
                    when (message.arg2) {
                        4 -> {
                            (message.obj as? String)?.takeIf { it.trim { c -> c <= ' ' }.isNotEmpty() && parentActivity != null }?.let {
                                MAToast.makeText(context, it, Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }

                514 -> {
                    when (message.arg2) {
                        3 -> {
                            // Type 514 success reloads the list only when attached and online.
                            if (null != activity && Utility.isNetworkAvailable(activity)) {
                                setListData(false)
                            }
                        }
                    }
                }

                7, 367 -> {
                    when (message.arg2) {
                        // Types 7 and 367 on success show any non-empty message text, then reload
                        // and rebuild the list.
                        3 -> {
                            val obj = message.obj
                            if (obj != null) {
                                if ("$obj".isNotEmpty()) {
                                    MAToast.makeText(context, "$obj", Toast.LENGTH_SHORT)
                                }
                            }
                            setListData(false)
                            buildListView()
                        }
                    }
                }

                6, 342 -> {
                    // Types 6 and 342: an error only rebuilds the list, while success shows the
                    // message text when it is not blank and the fragment is attached.
                    when (message.arg2) {
                        4 -> buildListView()

                        3 -> {
                            val text = message.obj as String
                            if (text.trim { it <= ' ' }.isNotEmpty() && activity != null) {
                                MAToast.makeText(activity, text, Toast.LENGTH_SHORT)
                            }
                        }
                    }
                }
            }
        } else {
            parentActivity!!.callSuperHandleUI(message)
        }
    }

    /**
     * Changes only the local unread primary list; the server is not told, so callers that need
     * that send the request themselves.
     */
    fun markFeedAsRead(feedId: String) {
        FeedsCache.getInstance().removeFeedFromCollection(feedId, FeedsCache.unreadPrimaryFeedsList)
    }

    /**
     * Subclasses implement this to start their own feed request.
     */
    abstract fun sendRequest()
}
