/*
 * Shows the story comments of one feed as a paged list and lets the user react to each comment.
 * init reads the intent and sets the title, then either shows the list cached in Cache.masterStory
 * or requests the first page. cacheModified turns request results into messages on mHandler, and
 * handleUI applies them to the views. Tapping like_layout opens a reaction popup whose choice
 * flows through onSelectReaction and handleReactionAction into a do or undo request. Tapping a
 * reaction icon opens the member list for that reaction. isReqSend keeps to one page request at a
 * time, and endReached decides whether the adapter shows its footer.
 */
package com.ms.engage.ui.story

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.AppMessage
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.FeedsCache
import com.ms.engage.R
import com.ms.engage.databinding.ShareStoryBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ListMemberReactionListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.RelativePopupWindow
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class ShareStoriesActivity : EngageBaseActivity(), OnLoadMoreListener, ReactionView.SelectedReactionListener {
	/**
	 * Set from transaction.extraInfo after a successful 574 response; buildList shows the footer
	 * only while this is false.
	 */
	private var endReached = false
	private lateinit var storyAdapter: ShareStoryAdapter
	private var _binding: ShareStoryBinding? = null
	/**
	 * Throws if read before onMAMCreate inflates the layout.
	 */
	val binding: ShareStoryBinding
		get() = _binding!!
	lateinit var headerBar: MAToolBar
	/**
	 * Assigned first thing in onMAMCreate, before super, so init and every callback can read it.
	 */
	lateinit var instance: WeakReference<ShareStoriesActivity>
	var feedId = ""
	var commentList: ArrayList<Comment> = ArrayList()
	var name = ""
	/**
	 * True while a page request is outstanding; cleared on both success and failure of request
	 * type 574.
	 */
	var isReqSend = false
	private var reactionPopup: RelativePopupWindow? = null
	/**
	 * The comment last reacted to; the 123 error path rolls back its like state and handleUI
	 * refreshes its row.
	 */
	var comment: Comment? = null

	@SuppressLint("SetTextI18n", "StringFormatInvalid")
	private fun init() {
		headerBar = MAToolBar(
			instance.get() as AppCompatActivity,
			binding.toolbar
		)
		// The intent name is only a fallback; the feed category below can replace it.
		if (intent.getStringExtra("name") != null) name = intent.getStringExtra("name")!!
		// The extra must be present, otherwise the non-null assertion throws.
		feedId = intent.getStringExtra("feedId")!!
		val feed = FeedsCache.getInstance().getFeed(feedId)
		var feedOwner: CharSequence = ""
		// The cast or the index fails for a feed that is not an AppMessage or has no recipients;
		// the exception is swallowed and feedOwner stays empty. Otherwise feedOwner is the first
		// space-separated word of the first recipient name.
		try {
			val appMessage = feed as AppMessage
			feedOwner = appMessage.toUserNameList[0].split(" ")[0]
		} catch (_: Exception) {
		}
		// Category GR gives the birthday title and RC or E the work title; any other category
		// keeps name.
		if (feed != null && feed.category != null && feedOwner.isNotEmpty()) {
			if (feed.category == "GR") name =
				String.format(getString(R.string.str_birthday_story_title), feedOwner)
			else if (feed.category == "RC" || feed.category == "E")
				name =
				String.format(getString(R.string.str_work_story_title), feedOwner)
		}
		headerBar.setActivityName(name, instance.get() as AppCompatActivity, true)
		binding.storyList.layoutManager =
			LinearLayoutManager(instance.get())
		// Reusing the cached list shows earlier loaded pages again without a new request.
		if (Cache.masterStory[feedId] != null) {
			commentList = Cache.masterStory[feedId] as ArrayList<Comment>
		}
		if (feedId.isEmpty()) {
			isActivityPerformed = true
			finish()
			return
		}
		// With nothing cached, the spinner stays up and the list is built once the offset-0
		// response reaches handleUI.
		if (commentList.isEmpty()) {
			val progressBar = binding.progressBar.root
			progressBar.show()
			RequestUtility.getAllStoryRequest(instance.get() as ICacheModifiedListener, feedId, 0)
		} else {
			buildList()
		}
	}

	private fun buildList() {
		// The first call creates and attaches the adapter; later calls swap dataList and redraw
		// the whole list.
		if (!this::storyAdapter.isInitialized) {
			storyAdapter = ShareStoryAdapter(
				instance.get() as Context,
				commentList,
				this,
				this,
				feedId
			)
			storyAdapter.isFooter = !endReached
			binding.storyList.adapter = storyAdapter
		} else {
			storyAdapter.dataList = commentList
			storyAdapter.isFooter = !endReached
			storyAdapter.notifyDataSetChanged()
		}
	}

	@SuppressLint("InflateParams")
	private fun handleAddReactionForDMReply(clickedComment: Comment, view: View) {
		reactionPopup =
			UiUtility.showAddaReactionDialog(clickedComment, this@ShareStoriesActivity, this)
		if (reactionPopup != null) {
			if ((reactionPopup as RelativePopupWindow).isShowing) {
				reactionPopup?.dismiss()
			} else {
				(reactionPopup as RelativePopupWindow).showOnAnchor(
					view,
					1,
					3,
					true
				)
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun cacheModified(transaction: MTransaction?): MResponse {
		val response = transaction!!.mResponse.response
		var mResponse = super.cacheModified(transaction)
		val requestType = transaction.requestType
		if (!mResponse.isHandled) {
			if (mResponse.isError) {
				ProgressDialogHandler.dismiss(this@ShareStoriesActivity, "DIALOG")
				var error: String? = mResponse.errorString
				// Error code 1003 clears the message, so handleUI shows no toast for it.
				if (mResponse.code != null) if (mResponse.code.trim { it <= ' ' }
						.isNotEmpty() && mResponse.code.equals(
						"1003",
						ignoreCase = true
					)
				) {
					error = null
				}
				// A failed reaction sets iLiked false and lowers likeCount by one on comment,
				// which must have been set by handleReactionAction. It then posts arg2 4 with the
				// error in a map under errString.
				if (requestType == 123) {
					comment!!.iLiked = false
					comment!!.likeCount = comment!!.likeCount - 1
					val bundle = HashMap<String, String?>()
					bundle.clear()
					bundle["errString"] = error
					mHandler.sendMessage(
						mHandler.obtainMessage(
							1,
							requestType,
							4,
							bundle
						)
					)
				} else if (requestType == 574) {
					mHandler.sendMessage(
						mHandler.obtainMessage(
							1,
							requestType,
							4,
							error
						)
					)
					// Clearing the flag lets the next onLoadMore retry the page.
					isReqSend = false
				} else {
					super.cacheModified(transaction)
				}
			} else {
				if (requestType == 574) {
					mHandler.sendMessage(
						mHandler.obtainMessage(
							1,
							requestType,
							3,
							response
						)
					)
					// For type 574 extraInfo must be a Boolean, otherwise the cast throws.
					endReached = transaction.extraInfo as Boolean
					isReqSend = false
				} else {
					super.cacheModified(transaction)
				}
			}
		} else {
			super.cacheModified(transaction)
		}
		return mResponse
	}

	@SuppressLint("NotifyDataSetChanged")
	override fun handleUI(msg: Message?) {
		// For what 1, arg1 is the request type and arg2 is 3 for success or 4 for failure.
		when (msg!!.what) {
			1 -> {
				when (msg.arg1) {
					574 -> {
						if (msg.arg2 == 3) {
							val progressBar = binding.progressBar.root
							progressBar.hide()
							// Rebuilds from Cache.masterStory, not from the message object, so the
							// cache must hold a list for feedId or the cast throws.
							commentList =
								Cache.masterStory[feedId] as ArrayList<Comment>
							buildList()
						}
					}
					123 -> {
						when (msg.arg2) {
							4 -> {
								if (comment != null) {
									// Redraws only the row of that comment.
									storyAdapter.notifyCommentPosition(comment!!.id)
								}
								val bundle = msg.obj as HashMap<*, *>
								val errString = bundle["errString"] as String?
								if (errString != null) {
									// A null or blank error shows no toast.
									val string = errString.trim { it <= ' ' }
									if (string.isNotEmpty()) {
										MAToast.makeText(
											instance.get(),
											errString,
											Toast.LENGTH_SHORT
										)
									}
								}
							}
						}
					}
					else -> {
						super.handleUI(msg)
					}
				}
			}
			else -> {
				super.handleUI(msg)
			}
		}
	}

	/**
	 * Clears the shared like lists and puts the comment in Cache.tempComment before launching the
	 * list screen. The counts go in the order like, superlike, haha, yay, wow, sad, and the screen
	 * starts with request code 4.
	 */
	private fun openReactionList(tag: Comment, commentID: String, type: String) {
		Cache.likeList.clear()
		Cache.allLikeList.clear()
		val intent =
			Intent(instance.get(), ListMemberReactionListView::class.java)
		Cache.tempComment = tag
		intent.putExtra("commentId", commentID)
		intent.putExtra("type", type)
		intent.putExtra("from", 1)
		val list = ArrayList<String>()
		list.add(tag.likeCount.toString())
		list.add(tag.superlikeCount.toString())
		list.add(tag.hahaCount.toString())
		list.add(tag.yayCount.toString())
		list.add(tag.wowCount.toString())
		list.add(tag.sadCount.toString())
		intent.putExtra("reactionCount", list)
		intent.putExtra("inital_reaction_type", type)
		isActivityPerformed = true
		startActivityForResult(intent, 4)
	}

	/**
	 * The view tag is a map holding "type" and "comment". "do" sends a reaction, "undo" removes
	 * it, and any other type sends nothing. The comment is stored first so the error path in
	 * cacheModified can roll it back.
	 */
	private fun handleReactionAction(v: View, type: String) {
		val hashmap = v.tag as HashMap<*, *>
		val clickedtileType = hashmap["type"] as String?
		val clickedReaction = hashmap["comment"] as Comment?
		reactionPopup!!.dismiss()
		comment = clickedReaction
		if (clickedtileType!!.equals("do", ignoreCase = true)) RequestUtility.sendReactionCommentRequest(
			clickedReaction!!,
			instance.get() as ICacheModifiedListener,
			type
		)
		else if (clickedtileType.equals("undo", ignoreCase = true)) RequestUtility.sendUndoReactionCommentRequest(
			clickedReaction!!,
			instance.get() as ICacheModifiedListener,
			type
		)
	}

	/**
	 * Reaction icons carry their Comment as tag and open the member list filtered to that
	 * reaction, returning early when the tag is null. like_layout opens the popup instead.
	 */
	override fun onClick(view: View) {
		val comment: Comment
		val commentId: String
		val type: String
		when (view.id) {
			R.id.reaction_like_img, R.id.reaction_count_total -> {
				type = "Like"
				if (view.tag == null) return
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.reaction_superlike_img -> {
				if (view.tag == null) return
				type = "SuperLike"
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.reaction_haha_img -> {
				if (view.tag == null) return
				type = "Haha"
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.reaction_yay_img -> {
				if (view.tag == null) return
				type = "Yay"
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.reaction_wow_img -> {
				if (view.tag == null) return
				type = "Wow"
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.reaction_sad_img -> {
				if (view.tag == null) return
				type = "Sad"
				comment = view.tag as Comment
				commentId = (view.tag as Comment).id
			}
			R.id.like_layout -> {
				val clickedComment = view.tag as Comment
				handleAddReactionForDMReply(clickedComment, view)
				return
			}
			else -> {
				super.onClick(view)
				return
			}
		}
		openReactionList(comment, commentId, type)
	}

	/**
	 * Maps popup labels to request names, for example "Super\nLike" to "SuperLike" and "HaHa" to
	 * "Haha". The throwaway View only carries the action map as its tag. An unknown label sends
	 * nothing but still dismisses the popup and redraws the list.
	 */
	override fun onSelectReaction(selectedReaction: String, emotion: ReactionView.Emoticon) {
		val view = View(applicationContext)
		when (selectedReaction) {
			"Like" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "Like")
			}
			"Super\nLike" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "SuperLike")
			}
			"HaHa" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "Haha")
			}
			"Wow" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "Wow")
			}
			"Yay" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "Yay")
			}
			"Sad" -> {
				view.tag = emotion.actionMap
				handleReactionAction(view, "Sad")
			}
		}
		reactionPopup!!.dismiss()
		storyAdapter.notifyDataSetChanged()
	}

	override fun onLoadMore() {
		// The offset is the number of comments already loaded; with 20 shown, the next request
		// starts at 20.
		if (!isReqSend) {
			RequestUtility.getAllStoryRequest(
				instance.get() as ICacheModifiedListener,
				feedId,
				commentList.size
			)
			isReqSend = true
		}
	}

	override fun onMAMCreate(savedInstanceState: Bundle?) {
		instance = WeakReference(this)
		super.onMAMCreate(savedInstanceState)
		_binding = ShareStoryBinding.inflate(layoutInflater)
		setContentView(binding.root)
		init()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// The toolbar home button closes the screen.
			android.R.id.home -> {
				isActivityPerformed = true
				finish()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}
}
