/*
 * Hosts a swipe-refreshable, paged wiki list whose subclasses supply the request, the data binding
 * into wikiList and the empty-view text, while this class builds the adapter and routes every
 * click. A row's more button fills a shared bottom sheet whose items can be reloaded
 * asynchronously and rebuilt in handleUI. A menu choice acts on the row stored in selectedIndex by
 * that earlier click. Screens started for a result come back through onActivityResult, which
 * refreshes the list. The fragment only works inside a WikiListView, which it keeps in
 * parentActivity from onAttach onward.
 */
package com.ms.engage.ui.wikis

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.Cache.PostPageBaseModel
import com.ms.engage.R
import com.ms.engage.databinding.WikiFragmentBinding
import com.ms.engage.model.MAMenuItem
import com.ms.engage.ui.MoveWiki
import com.ms.engage.ui.NewReaderPostDetailActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.ShareDocumentLink
import com.ms.engage.ui.ShareScreen
import com.ms.engage.utils.Constants
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.BottomSheetMenu
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener

/**
 * Subclasses must implement sendRequest, setListData and setEmptyViewText, and can override
 * handleUI, onItemClick and updateEmptyView; the three listener roles let the adapter and dialogs
 * send their callbacks straight back to this fragment.
 */
abstract class BaseWikiListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener, OnClickListener {
    var isGotEmpty = false
    var isReqSend = false
    var wiki: PostPageBaseModel? = null
    var postAdapter: WikiAdapter? = null
    /**
     * Row index of the item whose more button was pressed last, read again later by menuItemClick
     * to find the post to act on.
     */
    private var selectedIndex = 0
    /**
     * One slot shared by the delete confirmation dialogs, so hideKeyboardAndDismissDialog can
     * close whichever is open.
     */
    internal var deleteDialog: AppCompatDialog? = null
    lateinit var parentActivity: WikiListView
    var wikiList: ArrayList<Post> = ArrayList<Post>()

    private var _binding: WikiFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because _binding is null.
     */
    val binding get() = _binding!!

    /**
     * Creates the adapter on the first call and afterwards reuses it with new data, so the
     * recycler keeps one adapter instance.
     */
    fun buildListView() {
        // Counts as a full page at LIST_SIZE items or more, e.g. 20 items give true and 19 give
        // false.
        val footer = (wikiList != null && wikiList!!.size >= LIST_SIZE)
        if (postAdapter == null) {
            postAdapter = WikiAdapter(wikiList, requireContext(), this, this, binding.wikiRecycler)
            postAdapter!!.setNoFooter(footer)
            if (this is AllWikiFragment)
            {
                postAdapter!!.wikisId = Constants.ALL_WIKIS_ID
            }
            binding.wikiRecycler.adapter = postAdapter
        } else {
            postAdapter!!.setNoFooter(footer)
            if (this is AllWikiFragment)
            {
                postAdapter!!.wikisId = Constants.ALL_WIKIS_ID
            }
            postAdapter!!.setData(wikiList)
            postAdapter!!.notifyDataSetChanged()
        }
        // Runs after both branches, so AllWikiFragment always ends with setNoFooter(false)
        // whatever the list size.
        if (this is AllWikiFragment)
            postAdapter!!.setNoFooter(false)
    }

    abstract fun sendRequest()

    /**
     * Dispatches on the clicked view's id; row views, adapter buttons and dialog buttons all use
     * this fragment as their listener.
     */
    override fun onClick(v: View?) {
        if (v!!.id == R.id.more_action_wiki) {
            if (actionsDialog != null) {
                actionsDialog!!.dismiss()
            }

            // The adapter stores the row position in the button's tag; it is kept so menuItemClick
            // can find the same post.
            selectedIndex = v.tag as Int

            val p = postAdapter!!.getItem(selectedIndex)
            postAdapter!!.setSelectedPosition(selectedIndex)
            postAdapter!!.notifyItemChanged(selectedIndex)

            val items: ArrayList<MAMenuItem> = ArrayList<MAMenuItem>()
            UiUtility.getBottomMenus(items,p,context,false,this is DraftWikisFragment)

            // With no items the sheet is not shown, but the row highlight set above stays until
            // the next full refresh.
            if (items.size == 0)
                return
            bottomSheetMenu!!.setMenuItems(items)
            bottomSheetMenu!!.setListener(menuItemClick)
            bottomSheetMenu!!.setPost(p)
            bottomSheetMenu!!.setStateExpanded(true)
            if (bottomSheetMenu!!.dialog != null && bottomSheetMenu!!.dialog!!.isShowing) {
                bottomSheetMenu!!.dialog!!.dismiss()
            }
            bottomSheetMenu!!.show(requireActivity().supportFragmentManager, "bottom")
            // When the post's permissions have not been loaded yet (drafts excluded), the sheet
            // opens with a spinner and the action request's reply reaches handleUI, which rebuilds
            // the menu.
            if(!p.isExploredPermission && !(this is DraftWikisFragment))
            {
                bottomSheetMenu!!.showProgress()
                RequestUtility.sendWikiAction(parentActivity,p,context)
            }
            // Closing the sheet clears the highlight by setting the selected position to -1.
            bottomSheetMenu!!.setDismissListener { _ ->
                if(postAdapter!=null) {
                    postAdapter!!.setSelectedPosition(-1)
                    postAdapter!!.notifyDataSetChanged()
                }
            }

        } else if (v.id == R.id.signout_yes_btn_id) {
            hideKeyboardAndDismissDialog()
            // The yes button's tag was set to the post id when the delete dialog was built in
            // menuItemClick, so that id is what gets deleted.
            RequestUtility.sendDeletePost(parentActivity, v.tag as String, context, true,null,null)
        } else if (v.id == R.id.signout_no_btn_id) {
            hideKeyboardAndDismissDialog()
        } else if (v.id == R.id.deleteAll) {
            hideKeyboardAndDismissDialog()
            deleteDialog = UiUtility.getDialogBox(
                activity, this, R.string.str_remove,
                R.string.delete_all_wiki
            )
            deleteDialog!!.show()
            MAToast.makeText(context, postAdapter!!.selectedPost.size.toString() + " to delete", Toast.LENGTH_SHORT)
        } else if (v.id == R.id.moveAll) {
            hideKeyboardAndDismissDialog()
            MAToast.makeText(context, postAdapter!!.selectedPost.size.toString() + " to move", Toast.LENGTH_SHORT)
        } else if (v.id == R.id.post_container) {
            if (v.tag != null && v.tag is Post) {
                val post = v.tag as Post

                if(this is DraftWikisFragment)
                {
                    openDraftWiki(post)
                }
                else {
                    // Only the top-level list (no project, not a sub-wiki) treats a row in
                    // AllWikiFragment as a project and opens its fragment; every other case opens
                    // the wiki itself.
                    if (parentActivity.project == null && !parentActivity.isForSubWiki) {
                        if (parentActivity.currentFragment is AllWikiFragment) {
                            // The chosen project is remembered in WikiListView's static fields
                            // only when Cache.activityStackMaintainedOrNot is set.
                            if (Cache.activityStackMaintainedOrNot) {
                                WikiListView.storedProjectID = post.id
                                WikiListView.storedProjectName = post.name
                            }
                            if (this !is ProjectWikiFragment && postAdapter != null) {
                                parentActivity.attachProjectFragment(post.id, post.name)
                            } else {
                                onItemClick(post)
                            }
                        } else {
                            if (Cache.activityStackMaintainedOrNot) {
                                if (parentActivity.currentFragment is ProjectWikiFragment) {
                                    WikiListView.storedProjectID = post.id
                                    WikiListView.storedProjectName = post.name
                                }
                            }
                            onItemClick(post)
                        }
                    } else {
                        onItemClick(post)
                    }
                }
            }
        } else if (v.id == R.id.sub_post_container) {
            if (v.tag != null && v.tag is Post) {
                val post = v.tag as Post
                onItemClick(post)
            }
        } else if (v.id == R.id.duplicate) {
            hideKeyboardAndDismissDialog()
        }
    }

    private fun hideKeyboardAndDismissDialog() {
        Utility.hideKeyboard(activity)
        if (deleteDialog != null) {
            deleteDialog!!.dismiss()
        }

    }

    internal var actionsDialog: Dialog? = null
    /**
     * Both request codes are used by this class when it starts screens; the list reloads only on
     * RESULT_OK with a non-empty wikiID extra.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 || requestCode == 40001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                var id = data.getStringExtra("wikiID") as String?
                if(id!=null && id.isNotEmpty()) {
                    // Shows the refresh spinner before onRefresh, as a swipe would.
                    binding.swipeRefreshLayout.isRefreshing = true
                    onRefresh()
                }
            }
        }
    }

    /**
     * A single sheet instance is reused for every row; onClick replaces its items, listener and
     * post each time.
     */
    internal var bottomSheetMenu: BottomSheetMenu? = BottomSheetMenu()
    /**
     * Dismisses the sheet first, then acts on the post at selectedIndex according to the menu
     * item's integer tag.
     */
    internal var menuItemClick = OnClickListener { view ->

        bottomSheetMenu?.dismiss()

        val p = postAdapter!!.getItem(selectedIndex)
        val tag = view.tag as Int
        if (tag == 101) {
            var intent = Intent(context, ShareDocumentLink::class.java)
            intent.putExtra("fromWiki", true)
            intent.putExtra("wiki_name", p!!.name)
            intent.putExtra("docLink", p!!.mLink)
            startActivity(intent)
        } else if (tag == 102) {
            RequestUtility.sendPinWikiRequest(parentActivity, p, context)
        } else if (tag == 103) {
            var intent = Intent(parentActivity, WikiListView::class.java)
            intent.putExtra("id", p.id)
            intent.putExtra("action", "Wikis")
            intent.putExtra("WikiName", p.name)
            // The post's own type is used unless the host activity was started with a type extra;
            // that extra then wins, and a type of 1 also sends the post's conversation id as
            // team_id.
            var type = p.type
            if(parentActivity.intent.extras!=null && parentActivity.intent.extras!!.containsKey("type"))
            {
                type = parentActivity.intent.extras!!.getInt("type")
                intent.putExtra("fromDetails",true)
                if(type == 1)
                {
                    intent.putExtra("team_id", "" + p.conversation_id)
                }
            }
            intent.putExtra("type", type)
            intent.putExtra("showHeader", true)
            intent.putExtra("isSubWiki", true)
            parentActivity.isActivityPerformed = true
            // Started with request code 40001, so returning with a wikiID triggers the refresh in
            // onActivityResult.
            startActivityForResult(intent, 40001)
        } else if (tag == 105) {
            UiUtility.handleRenamePost(context,DIALOG_CHOICE_PROCESSING,p,parentActivity)
        } else if (tag == 106) {
            RequestUtility.sendDuplicateWiki(parentActivity, p.id, context)
        } else if (tag == 107) {
            var i = Intent(context, MoveWiki::class.java)
            i.putExtra("wikiID", p.id)
            i.putExtra("type",p.type)
            parentActivity.isActivityPerformed = true
            startActivityForResult(i, 40001)
        } else if (tag == 108) {
            deleteDialog = UiUtility.getDialogBox(
                activity, this,
                getString(R.string.str_delete),
                getString(R.string.delete_alert_are_you_sure_you) + " " + getString(R.string.str_wiki) + "?"
            )
            // Stores the post id on the yes button so the click handler knows which post to
            // delete.
            deleteDialog!!.findViewById<View>(R.id.signout_yes_btn_id)!!.tag = p.id
            // The extra warning line is shown only when the wiki has children, e.g. children_count
            // 2 shows it and 0 leaves it hidden.
            if (p.children_count > 0) {
                deleteDialog!!.findViewById<TextView>(R.id.message_txt2)!!
                    .setText(R.string.deleted_wiki_warning)
                deleteDialog!!.findViewById<View>(R.id.message_txt2)!!.visibility = View.VISIBLE
            }
            deleteDialog!!.show()
        } else if (tag == 109) {
            // The header loader shown here is hidden again in handleUI when a message with what
            // equal to 1 arrives.
            parentActivity.headerBar.showProgressLoaderInUI()
            RequestUtility.sendDiscardDraftWikiRequest(parentActivity, p.id)
        } else if (tag == 110) {
            // Only posts of type 3 are opened as drafts; other types do nothing for this item.
            if(p.type == 3)
            {
                openDraftWiki(p)
            }
        }
    }

    /**
     * Opens the draft in ShareScreen from the parent activity rather than the fragment, so no
     * result comes back here.
     */
    private fun openDraftWiki(p: Post) {
        var intent = Intent(parentActivity, ShareScreen::class.java)
        intent.putExtra("wikiID", p.id)
        intent.putExtra("isDraftWiki", true)
        intent.putExtra("FILTER_STRING", getString(R.string.create_a_wiki))
        parentActivity.isActivityPerformed = true
        parentActivity!!.startActivity(intent)
    }

    /**
     * Handles the two messages consumed here and forwards every other message to
     * parentActivity.handleUiInParent.
     */
    open fun handleUI(message: Message) {
        if (message.what == 1) {
            parentActivity.headerBar.hideProgressLoaderInUI()
            if (message.arg1 == 390) {
                if (bottomSheetMenu != null) {
                    // Rebuild the bottom sheet once the wiki's action list has been loaded
                    if(message.arg2 == 3 && message.obj != null)
                    {
                        // Menu items are built again from the returned post, so the sheet reflects
                        // its newly loaded permissions.
                        var p = message.obj as Post
                        var items: ArrayList<MAMenuItem> = ArrayList<MAMenuItem>()
                        UiUtility.getBottomMenus(items,p,context,false,this is DraftWikisFragment)
                        bottomSheetMenu!!.clearData()
                        bottomSheetMenu!!.menuItems.addAll(items)
                        // The adapter is told about the new items after a 200 ms delay rather than
                        // at once.
                        binding.wikiRecycler.postDelayed({ bottomSheetMenu!!.notifyData() },200)
                    }
                    bottomSheetMenu!!.hideProgress()
                }
                return
            }
        } else {
            if (message.arg1 == -129) {
                // Reloads the list data and closes the processing dialog opened under
                // DIALOG_CHOICE_PROCESSING; this message is not forwarded to the parent.
                setListData(false)
                ProgressDialogHandler.dismiss(parentActivity, DIALOG_CHOICE_PROCESSING)
                return
            }
        }
        parentActivity.handleUiInParent(message)
    }

    open fun onItemClick(selPost: Post) {
        // Clears the remembered project before leaving the list for a wiki's details.
        WikiListView.storedProjectName = ""
        WikiListView.storedProjectID = ""
        val i = Intent(context, NewReaderPostDetailActivity::class.java)
        i.putExtra("id", selPost.id)
        i.putExtra("type",3)
        i.putExtra("post_type","W")
        i.putExtra("isFromLink", true)
        i.putExtra("headertitle", selPost.name ?: "")
        i.putExtra("showHeaderBar",true)
        // When the activity is nested in a parent, that parent is assumed to be a
        // ProjectDetailsView and starts the detail screen, so the result goes to the parent
        // instead of this fragment.
        if (requireActivity().parent != null) {
            (requireActivity().parent as ProjectDetailsView).markActivityAsPerformed()
            (requireActivity().parent as ProjectDetailsView).startActivityForResult(
                i,
                10001
            )
        } else {
            parentActivity.isActivityPerformed = true
            startActivityForResult(i, 10001)
        }
    }

    override fun onLoadMore() {
        // Skips load-more callbacks while isReqSend is true; nothing in this class sets it back to
        // false.
        if (!isReqSend) {
            sendRequest()
            isReqSend = true
        }
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            // Leaves the list alone while a search query is active, so returning to the screen
            // does not wipe the filtered results.
            if (parentActivity.searchQuery.isEmpty()) {
                setListData()
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the fragment is attached to any activity other than WikiListView.
        parentActivity = activity as WikiListView
    }

    abstract fun setListData(showList:Boolean = false)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = WikiFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout,context)
        UiUtility.setRecyclerDecoration(binding.wikiRecycler, R.id.offline_empty_list_layout,activity,binding.swipeRefreshLayout)
        parentActivity = activity as WikiListView
        binding.swipeRefreshLayout.setOnRefreshListener(this)
        setEmptyViewText()
        updateEmptyView()
    }

    abstract fun setEmptyViewText()

    open fun updateEmptyView() {
        binding.wikiRecycler.setEmptyView(binding.offlineEmptyListLayout)
        binding.offlineEmptyImgView.setImageResource(R.drawable.draft_wiki_empty)
        binding.emptyView.text = String.format(getString(R.string.str_format_no_available), getString(R.string.str_wikis))
    }

    /**
     * The footer shows only for an unfiltered list holding at least a full page; the adapter's
     * filter then narrows the rows.
     */
    fun search(searchKey: String) {
        if(postAdapter!=null)
            postAdapter!!.isFooter = searchKey.isEmpty() && wikiList.size>= LIST_SIZE
        if (postAdapter?.filter != null) {
            postAdapter!!.filter.filter(searchKey)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Page size used to decide whether a footer is shown.
         */
        const val LIST_SIZE = 20
        /**
         * Dialog id shared by the rename flow and the dismiss call in handleUI.
         */
        const val DIALOG_CHOICE_PROCESSING = "3"

        /** Tells the open bottom sheet that its menu items were replaced (the delayed step after a menu reload). */
        @JvmStatic
        fun refreshBottomSheet(fragment: BaseWikiListFragment) {
            fragment.bottomSheetMenu?.notifyData()
        }
    }

}
