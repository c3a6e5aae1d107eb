package com.ms.engage.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.ValueCallback
import android.widget.AdapterView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.callback.IUpdateFeedCountListener
import com.ms.engage.databinding.ActivityPageDetailsBinding
import com.ms.engage.databinding.ActivityPageViewNavigationBinding
import com.ms.engage.model.CompanyInfoModel
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.expandablerecyclerview.OnExpandableItemClickListner
import com.ms.engage.widget.reactions.ReactionView
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Vector

open class PageDetailActivity : ProjectBaseActivity(), SwipeRefreshLayout.OnRefreshListener,
		ReactionView.SelectedReactionListener, IUpdateFeedCountListener, OnComposeActionTouch, OnExpandableItemClickListner, OnLoadMoreListener {

	private var hasMoreMenu = false
	private var headerBar: MAToolBar? = null
	private var fileUploadCallback: ValueCallback<Uri>? = null
	private var fileUploadCallbackArray: ValueCallback<Array<Uri>>? = null
	private var cameraImageUri: String? = null
	private var commentsLoading = false
	lateinit var binding: ActivityPageDetailsBinding
	private var currentPage: CompanyInfoModel? = null
	private var temp = false
	private var hasSubpage = false
	private var pageMode = 0
	private lateinit var currentParent: CompanyInfoModel
	private var feedId = ""
	private var projectId4 = ""
	private var comments = Vector<Comment>()

    override fun onClick(v: View?) {
        when {
			// A null view throws here, before any branch runs.
			v!!.id == R.id.like_btn -> {
				likeFeed()
			}
			v.id == R.id.comment_btn -> openShareScreen()

			v.id == R.id.share_btn -> sharePage()
			v.id == R.id.write_comment_txt -> openComments()
			v.id == R.id.app_header_logo -> onBackPressed()
			v.id == R.id.more_menu -> toggleDrawerLayoutNew()
			v.id == R.id.view_count -> openWikiUserViewList()
			v.id == R.id.add_reaction_view -> showReactionPopup(v)
			v.id == R.id.notificationIcon -> openWhatsNew()
			// The total count opens the list on the Like tab, same as the like icon.
			v.id == R.id.reaction_like_img || v.id == R.id.reaction_count_total -> openReactionList(currentParent.assocFeedID, "Like", currentParent)
			v.id == R.id.reaction_superlike_img -> openReactionList(currentParent.assocFeedID, "SuperLike", currentParent)
			v.id == R.id.reaction_haha_img -> openReactionList(currentParent.assocFeedID, "Haha", currentParent)
			v.id == R.id.reaction_yay_img -> openReactionList(currentParent.assocFeedID, "Yay", currentParent)
			v.id == R.id.reaction_wow_img -> openReactionList(currentParent.assocFeedID, "Wow", currentParent)
			v.id == R.id.reaction_sad_img -> openReactionList(currentParent.assocFeedID, "Sad", currentParent)
			v.id == R.id.reaction_like_action -> handleLikeMenuAction(v, "Like")
			v.id == R.id.reaction_superlike_action -> handleLikeMenuAction(v, "SuperLike")
			v.id == R.id.reaction_haha_action -> handleLikeMenuAction(v, "Haha")
			v.id == R.id.reaction_yay_action -> handleLikeMenuAction(v, "Yay")
			v.id == R.id.reaction_wow_action -> handleLikeMenuAction(v, "Wow")
			v.id == R.id.reaction_sad_action -> handleLikeMenuAction(v, "Sad")
			v.id == R.id.attachment_count_total -> openAttachmentList()
			v.id == R.id.image_action_btn -> {
				// the tag holds the id of the menu action this button stands for
				if (v.tag == R.id.more_option_menu) sharePage() else if (v.tag == R.id.refreshIcon) onRefresh() else if (v.tag == R.id.more_menu) toggleDrawerLayoutNew()
			}

			v.id == R.id.activity_title -> showFlyout()
			else -> super.onClick(v)
		}

	}

	override fun onItemClick(aView: AdapterView<*>, clickView: View, position: Int, id: Long) {
		if (aView.id == R.id.options_list_id) {
			super.onItemClick(aView, clickView, position, id)
		} else {
			// Linking the parent before relaunching lets the subpage screen know its parent.
			currentPage = currentParent.subpages[position]
			currentPage?.parent = currentParent
			relaunchPageDetail()
		}
	}

	override fun onLoadMore() {
		if (!commentsLoading) {
			// Page size is 20; a partial last page bumps the number once more, e.g. 40 comments
			// ask for page 3, 45 ask for 3 + 1 = 4.
			var currreqno = comments.size / 20 + 1
			if (comments.size % 20 != 0) {
				currreqno++
			}
			val paramString = feedId
			RequestUtility.sendOlderCommentsRequest(getInstance().get(), paramString, 131, currreqno)
			// Set after sending so repeated scroll events don't queue the same page twice while a
			// request is pending.
			commentsLoading = true
		}
	}

	override fun onMAMActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
		super.onMAMActivityResult(requestCode, resultCode, intent)
		if (intent != null) {
			if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
				val likeCount = intent.getIntExtra("like_count", 0)
				// A zero count leaves the stored count untouched, and only page mode 4 keeps a
				// like count.
				if (likeCount != 0 && pageMode==4) {
					currentParent.likeCount = likeCount
				}
				updateHeader()
			} else if (requestCode == 2002 && resultCode == Activity.RESULT_OK && intent.extras != null && intent.extras!!.containsKey("comment_count")) {
				val commentCount = intent.getIntExtra("comment_count", 0)
				if (pageMode==4) {
					// currentParent is lateinit, so the result may arrive before it is set; the
					// check avoids the uninitialized-property exception.
					if (this::currentParent.isInitialized && currentParent.assocFeedID!=null) {
						currentParent.commentCount = commentCount
						updateCommentViews()
					}
				}
				// firstLoad lives in the companion object, so this flag is shared by every open
				// page screen, not just this one.
				firstLoad=false
			} else if (requestCode == 2003 && resultCode == Activity.RESULT_OK) {
				val viecCount = intent.getIntExtra("view_count", 0)
				if (viecCount != 0) {
					updateViewCount()
				}
			} else {
				// file chooser result for the web view
				if (requestCode == 2234 && (fileUploadCallback != null || fileUploadCallbackArray != null)) {
					if (resultCode == Activity.RESULT_OK) {
						if (fileUploadCallback != null) {
							var results: Uri? = null
							try {
								results = intent.data
							} catch (e: Exception) {
								MAToast.makeText(applicationContext,""+e,Toast.LENGTH_LONG)
							}
							fileUploadCallback!!.onReceiveValue(results)
							fileUploadCallback = null
						} else {
							var results: Array<Uri>? = null
							try {
								// Neither data nor clip data means the picture came from the
								// camera, so the saved camera URI is returned instead.
								if (intent.dataString == null && intent.clipData== null) {
									if (cameraImageUri != null) {
										results = arrayOf(Uri.parse(cameraImageUri))
									}
								} else {
									// A single picked file arrives as data; several arrive as clip
									// data, copied in selection order.
									if (intent.dataString != null) results = arrayOf(Uri.parse(intent.dataString)) else if (intent.clipData != null) {
										val numSelectedFiles = intent.clipData!!.itemCount
										results = Array(numSelectedFiles) { i -> intent.clipData!!.getItemAt(i).uri }
									}
								}
								fileUploadCallbackArray!!.onReceiveValue(results)
							} catch (ignored: Exception) {
							}
							try {
								fileUploadCallbackArray = null
							} catch (e: Exception) {
								MAToast.makeText(applicationContext,""+e,Toast.LENGTH_LONG)
							}
						}
					} else {
						if (fileUploadCallbackArray != null) {
							// A cancelled chooser still replies with null so the web view can open
							// the chooser again.
							fileUploadCallbackArray!!.onReceiveValue(null)
							fileUploadCallbackArray = null
						}
					}
				}
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				isActivityPerformed = true
				finish()
			}
		}
	}

	override fun onMAMCreate(savedInstanceState: Bundle?) {
		super.onMAMCreate(savedInstanceState)
		// Registered before anything else because later steps reach the activity through
		// getInstance().
		setInstance(WeakReference(this))
		readIntent()
		readIntentExtras()
		// project pages are shown inside the project navigation drawer
		if (intent != null && intent.extras != null && intent.extras!!.getString("projectID") != null) {
			hasMoreMenu = this is NewReaderPostDetailActivityAsLandingPage || intent.extras!!.containsKey("isProjectLanding") || hasSubpage
			val navigationBinding = ActivityPageViewNavigationBinding.inflate(layoutInflater)
			binding = navigationBinding.mainLayout
			super.setProjectMenuDrawer(navigationBinding.root, hasMoreMenu)
		} else if (this !is NewReaderPostDetailActivityAsLandingPage && !isFromLink() && !fromCustomLanding && !ConfigurationCache.isBottomBarEnabledForInnerViews) {
			binding = ActivityPageDetailsBinding.inflate(layoutInflater)
			super.setContentView(binding.root)
		} else {
			binding = ActivityPageDetailsBinding.inflate(layoutInflater)
			super.setMenuDrawer(binding.root)
		}
		binding.composeLayout.composeBtn.visibility = View.GONE
		if (fromCustomLanding)
			binding.bottomNavigation.show()
		else if (pageMode == 4) {
			if (isFromLink()) {
				// Opened from a link but not from the menu drawer, the bottom bar follows the
				// normal update rules.
				if (intent == null || intent.extras == null || intent.extras!!.get("from_menu_drawer")==null) {
					updateBottomNavigation()
				} else {
					binding.bottomNavigation.visibility= View.VISIBLE
				}
			} else {
				if (!resources.getBoolean(R.bool.showCompanyListAsLanding) && (this is NewReaderPostDetailActivityAsLandingPage || isProjectLanding()))
					binding.bottomNavigation.visibility = View.VISIBLE
				else
					updateBottomNavigation()
			}
		} else {
			binding.bottomNavigation.visibility = View.GONE
		}
		UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, getInstance().get())

		headerBar = MAToolBar(getInstance().get(), binding.toolBar)

		firstLoad = true

		setupWebView()
		init()
	}

	companion object {
		private var firstLoad = true
	}

	override fun onMAMDestroy() {
		super.onMAMDestroy()
		releaseWebViewIfIdle()
	}

	override fun onMAMPause() {
		super.onMAMPause()
		// Paired with the registration in onMAMResume, so the listener is active only while the
		// screen is in front.
		unRegisterFeedCountListener()
	}

	override fun onMAMResume() {
		super.onMAMResume()
		registerFeedCountListener(getInstance().get())
		// One-shot flag: cleared right after the refresh so later resumes don't reload again.
		if (Cache.forceRefreshWebView)
		{
			onRefresh()
			Cache.forceRefreshWebView=false
		}
	}

	override fun onMoreClick() {
		val stringArray = Utility.getAppsRelatedShareActions(getInstance().get(), "Company", true)
		Utility.openComposeDialog(getInstance().get() as Activity?, ArrayList(stringArray!!.toList())).show()
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Home goes back when opened from a link, when temp is set, or when the company list
			// is the landing; otherwise the page list opens.
			android.R.id.home -> if (isFromLinked() || temp || resources.getBoolean(R.bool.showCompanyListAsLanding))
				onBackPressed()
			else
				showPageList(this)
		}
		return super.onOptionsItemSelected(item)
	}

	override fun onParentClick(`object`: Any?, id: Int, view: View?) {
		// The object must be a Comment; anything else throws ClassCastException.
		val commentClick = `object` as Comment
		if (id == R.id.comment_like_txt) {
			handleAddReactionForDMReply(commentClick,view!!)
		} else if (id == R.id.comment_edit_txt) {
			handleEditComment(commentClick)
		} else if (id == R.id.comment_delete_txt) {
			showDeleteDialogParent(commentClick)
		} else if (id == R.id.comment_reply_txt) {
			val shareIntent = Intent(getInstance().get(), ShareScreen::class.java)
			shareIntent.putExtra("shareValue", 207)
			shareIntent.putExtra("feedId", feedId)
			shareIntent.putExtra("commentId", commentClick.id)
			shareIntent.putExtra("data", "")
			shareIntent.putExtra("projectId", projectId4)
			// Marked before starting the reply screen so the activity knows the transition is its
			// own.
			isActivityPerformed = true
			startActivity(shareIntent)
		} else if (id == R.id.comment_flag_txt) {
			val feed = getFeed()
			// Flagging is offered only when the feed holds at least one comment.
			if (feed != null && feed.comments != null && feed.comments.size>0)
				UiUtility.handleFlagThisContent(getInstance().get(), "3", commentClick, feedId, getInstance().get())
		}
	}

}
