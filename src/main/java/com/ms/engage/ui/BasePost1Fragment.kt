/*
 * Abstract fragment base that shows a list of posts in a RecyclerView with swipe-to-refresh,
 * paging and like or reaction handling. Subclasses supply the data side through setListData,
 * sendRequest, onRefresh, onLoadMore and updateEmptyText; they fill feedsList and then call
 * buildListView. buildListView creates the adapter once per view and afterwards only pushes the
 * list and sets the footer flag. onCreateView must run first, because it creates the binding and
 * the handler that onViewCreated and later calls use. Like taps and reaction picks both end in
 * handleLikeToggle, which reads a map holding the post and a "do" or "undo" action.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.Engage
import com.ms.engage.callback.IUIHandlerListener
import com.ms.engage.databinding.PostsListBinding
import com.ms.engage.handler.MangoUIHandler
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import ms.imfusion.comm.ICacheModifiedListener
import java.io.Serializable

/**
 * The fragment is its own listener for clicks, long clicks, reactions, item clicks and refresh,
 * and passes itself to the adapter three times as those callbacks.
 */
abstract class BasePost1Fragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, View.OnClickListener,
    ReactionView.SelectedReactionListener, OnItemClick, ICacheModifiedListener, IUIHandlerListener, View.OnLongClickListener {
    private var _binding: PostsListBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    val binding get() = _binding!!
    var isReqSend = false
    /**
     * When true, buildListView always calls setNoFooter(false), whatever the list size.
     */
    var isGotEmpty = false
    /**
     * The same list instance is handed to the adapter, and handleLikeToggle looks posts up in it
     * by indexOf.
     */
    var feedsList = ArrayList<Post>()
    private var postAdapter: ProjectPostAdapterNew? = null
    lateinit var mHandler: MangoUIHandler
    lateinit var parentActivity: BaseActivity

    /**
     * Holds the reaction popup from the latest long press, so a picked reaction or a like toggle
     * can dismiss it.
     */
    private var popupWindow: RelativePopupWindow? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assumes the host activity is a BaseActivity; any other host makes this cast throw.
        parentActivity = activity as BaseActivity

        /* SwipeRefreshLayout color setting */
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, context)

        /* Setting the recyclerview layout */
        binding.postsList.layoutManager = LinearLayoutManager(context)

        /* Initialize the refresh listener */
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        binding.postsList.setEmptyView(binding.offlineEmptyListLayout)

        // Runs after the list and refresh listener are wired, so subclasses can touch the empty
        // layout safely.
        updateEmptyText()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 reloads the data with the loader shown, then redraws the list.
        if (requestCode == 1000) {
            setListData(true)
            buildListView()
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created before the binding; the fragment is passed in as the IUIHandlerListener that
        // receives its callbacks.
        mHandler = MangoUIHandler(activity, this)
        _binding = PostsListBinding.inflate(inflater, container, false)
        return binding.root
}

    override fun onDestroy() {
        super.onDestroy()
        postAdapter = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The next view gets its own adapter from buildListView.
        postAdapter = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the data without a loader.
        setListData(false)
    }

    private fun handleLikeToggle(v: View,btnImage:String) {
        // The tag must be a map with a Post under "post" and a String under "type"; any other
        // shape throws a cast error.
        val currentHashMap = v.tag as java.util.HashMap<*, *>
        val currentPost = currentHashMap["post"] as Post
        val currentPostStatus = currentHashMap["type"] as String
        popupWindow?.dismiss()

        // "do" sends a like with the reaction name in btnImage and "undo" removes it; any other
        // type only dismisses the popup.
        if (currentPostStatus.equals("do", ignoreCase = true)) {
            Log.d("OLD POST", currentPost.id)
            // Like Post
            if (Utility.isNetworkAvailable(parentActivity)) {
                // If the post is not in feedsList, indexOf returns -1 and this lookup throws.
                val postUpdate = feedsList[feedsList.indexOf(currentPost)]
                Log.d("NEW POST FROM LIST", postUpdate.id)
                RequestUtility.sendLikeWikiRequest(postUpdate, parentActivity,btnImage)
                // Redraws at once, without waiting for the request's response.
                buildListView()
            } else MAToast.makeText(
                parentActivity, getString(R.string.network_error),
                1
            )
        } else if (currentPostStatus.equals("undo", ignoreCase = true)) {
            Log.d("OLD POST", currentPost.id)
            // Unlike Post
            if (Utility.isNetworkAvailable(parentActivity)) {
                val postUpdate = feedsList[feedsList.indexOf(currentPost)]
                Log.d("NEW POST FROM LIST", postUpdate.id)
                RequestUtility.sendUndoLikeWikiRequest(postUpdate, parentActivity,btnImage)
                buildListView()
            } else MAToast.makeText(
                parentActivity, getString(R.string.network_error),
                1
            )
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.like_txt -> {
                // Builds the same map shape that reaction popups supply; a liked post gets "undo"
                // and an unliked one gets "do".
                val dummyView = View(this.requireContext())
                val post = v.tag as Post
                val map = HashMap<String, Any?>()
                map["post"] = post
                map["type"]= if (post.isLiked) "undo" else "do"
                dummyView.tag = map
                handleLikeToggle(dummyView,"Like")
            }
            // Each reaction icon opens the member list filtered to that reaction, keyed by the
            // post's assocFeedID.
            R.id.reaction_like_img, R.id.reaction_count_total -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "Like")
            }
            R.id.reaction_superlike_img -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "SuperLike")
            }
            R.id.reaction_haha_img -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "Haha")
            }
            R.id.reaction_yay_img -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "Yay")
            }
            R.id.reaction_wow_img -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "Wow")
            }
            R.id.reaction_sad_img -> {
                val post: Post = v.tag as Post
                openReactionList(post, post.assocFeedID, "Sad")
            }
            R.id.ackPostBtn -> {
                val wikiRead = v.tag as Post
                // With no network nothing happens and nothing is shown; with a network, a host
                // that is not a PostListView makes the cast throw.
                if (Utility.isNetworkAvailable(context)) {
                    (parentActivity as PostListView).headerBar.showProgressLoaderInUI()
                    RequestUtility.sendAckPostRequest(parentActivity,parentActivity, wikiRead.assocFeedID, Engage.felixId)
                }
            }
        }
    }

    override fun onItemClick(v: View?, position: Int) {
        // Only sets the transition animation; opening the item is left to other code.
        parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
    }

    override fun onSelectReaction(selectedReaction: String, emoticon: ReactionView.Emoticon) {
        val dummyView = View(parentActivity)
        // Popup labels are mapped to request names, for example "Super\nLike" becomes "SuperLike"
        // and "HaHa" becomes "Haha"; an unknown label sends nothing.
        when (selectedReaction) {
            "Like" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"Like")
            }
            "Super\nLike" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"SuperLike")
            }
            "HaHa" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"Haha")
            }
            "Yay" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"Yay")
            }
            "Wow" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"Wow")
            }
            "Sad" -> {
                dummyView.tag = emoticon.actionMap
                handleLikeToggle(dummyView,"Sad")
            }
        }
        // Relies on onLongClick having created the popup first; a null popup throws here.
        popupWindow!!.dismiss()
    }

    override fun onLongClick(v: View): Boolean {
        if (v.tag != null && v.tag is Post) {
            // A new popup is built on every long press; if the returned one is already showing, it
            // is closed and the press is consumed.
            popupWindow = UiUtility.showAddaReactionDialog(v.tag as Post, parentActivity, this)
            if (null != popupWindow) {
                if (popupWindow!!.isShowing) {
                    popupWindow!!.dismiss()
                    return true
                }
            }
            // If showAddaReactionDialog returned null, the !! here throws.
            popupWindow!!.showOnAnchor(v, 1, 3, false)
            return true
        }
        // Views without a Post tag return false, so default long-press handling still runs.
        return false
    }

    private fun openReactionList(post: Post, likedID: String, selectedReaction: String) {
        // Clears the shared cache lists so the reaction screen starts empty.
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(
            context,
            ListMemberReactionListView::class.java
        )
        intent.putExtra("feedId", likedID)
        intent.putExtra("type", selectedReaction)
        intent.putExtra("from", 1)
        // Counts are listed in the fixed order Like, SuperLike, Haha, Yay, Wow, Sad, the same
        // names used in onClick.
        val counts: MutableList<String> = ArrayList()
        counts.add(post.likeCount.toString())
        counts.add(post.superlikeCount.toString())
        counts.add(post.hahaCount.toString())
        counts.add(post.yayCount.toString())
        counts.add(post.wowCount.toString())
        counts.add(post.sadCount.toString())
        intent.putExtra("reactionCount", counts as Serializable)
        intent.putExtra("inital_reaction_type", selectedReaction)
        // The flag is set on the host before it launches the screen with request code 4.
        parentActivity.isActivityPerformed = true
        parentActivity.startActivityForResult(intent, 4)
    }

    abstract override fun onRefresh()
    fun buildListView() {
        Log.d("BasePostFragment", "BuildListView BAse Post")
        if (postAdapter == null) {
            val currentActivity: Activity? = activity
            postAdapter = ProjectPostAdapterNew(
                (currentActivity as BaseActivity), context, feedsList,
                binding.postsList, this, this,
                this
            )
            // On the first build, 10 or more posts call setNoFooter(true).
            if (feedsList.size >= 10) {
                postAdapter!!.setNoFooter(true)
            }
            if (this is DraftPostFragment || this is SchedulePostFragment) {
                // Draft and scheduled post lists are flagged on the adapter
                postAdapter!!.isScheduleOrDraftPost = true
            }
            binding.postsList.adapter = postAdapter
        } else {
            if (!isGotEmpty) {
                // On later builds a non-empty multiple of ten calls setNoFooter(true): for example
                // 20 posts give true, while 23 posts or an empty list give false.
                if (feedsList.isEmpty().not() && feedsList.size % 10 == 0) {
                    postAdapter!!.setNoFooter(true)
                } else {
                    postAdapter!!.setNoFooter(false)
                }
            } else {
                postAdapter!!.setNoFooter(false)
            }
            // Passes the same list reference back and redraws every row.
            postAdapter!!.setFeedList(feedsList)
            postAdapter!!.notifyDataSetChanged()
        }
        binding.swipeRefreshLayout.isEnabled = true
        // The scroll listener that toggles the compose button is attached only when there are more
        // than five posts; otherwise it is removed.
        if (feedsList.size > 5) binding.postsList.addOnScrollListener(scrollListener) else binding.postsList.removeOnScrollListener(
            scrollListener
        )
        val iParent: Any = parentActivity
        // With an empty list, a PostListView host expands its tab layout.
        if (feedsList.isEmpty()) {
            if (iParent is PostListView) {
                iParent.expandTabLayout()
            }
        }
    }

    private val scrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val iParent: Any = parentActivity
            // With 12 items, the button hides once index 11 is visible; a list of one item never
            // hides it.
            if (layoutManager.itemCount > 1 && layoutManager.findLastVisibleItemPosition() == layoutManager.itemCount - 1) {
                if (iParent is PostListView) {
                    iParent.hideComposeBtn()
                }
            } else {
                if (iParent is PostListView) {
                    iParent.showComposeBtn()
                }
            }
            super.onScrolled(recyclerView, dx, dy)
        }
    }
    abstract override fun onLoadMore()
    /**
     * Defaults to no loader; onActivityResult passes true.
     */
    abstract fun setListData(showLoader: Boolean = false)
    abstract fun updateEmptyText()
    abstract fun sendRequest()
}
