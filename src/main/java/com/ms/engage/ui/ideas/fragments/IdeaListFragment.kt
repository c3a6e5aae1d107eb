/*
 * Shows a paged, pull-to-refresh list of ideas inside either an IdeaListView host or an
 * IdeaCampaignDetailActivity host. onAttach records which host is present in fromCampaign, and
 * nearly every method branches on that flag to pick the matching host field, request and cached
 * list. onResume reuses ideas already held in Cache, Project or the campaign, and otherwise starts
 * fetchIdeas. Results come back through handleUI, which copies the right source list into the
 * local ideas vector through displayIdeas and refreshAdapter. Row clicks reach onClick, which
 * reads the Idea or id string stored in the clicked view's tag.
 */
package com.ms.engage.ui.ideas.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.databinding.IdeaFragmentBinding
import com.ms.engage.model.Idea
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.WikiUserViewList
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.adapters.IdeaAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import ms.imfusion.collection.MModelVector

@Suppress("DEPRECATION")
class IdeaListFragment : BaseFragmentBinding(),
    View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Set to true when fetchIdeas sends a request and cleared when handleUI processes a result
     * with arg1 3 or 4. While it is true, onResume shows the cached list instead of requesting
     * again.
     */
    private var pendingLoad: Boolean = false
    /**
     * Local list that the adapter is bound to; displayIdeas clears and refills it from the source
     * list, and onLoadMore works out the next page from its size.
     */
    private var ideas: MModelVector<Idea> =
        MModelVector()
    /**
     * Set by onAttach, which also initializes only the matching lateinit host field (activity or
     * parentActivity), so each branch may touch only its own host.
     */
    private var fromCampaign: Boolean = false
    private lateinit var ideaAdapter: IdeaAdapter
    private lateinit var activity: IdeaListView
    private lateinit var parentActivity: IdeaCampaignDetailActivity
    /**
     * Non-null view of _binding, which getLayoutView fills; reading it before that throws.
     */
    val binding: IdeaFragmentBinding get() = _binding!!
    var _binding: IdeaFragmentBinding? = null
    /**
     * Taken from message.obj on an arg1 3 result for the list that is not scoped to a project, and
     * passed to the adapter on every refresh.
     */
    private var noFooter: Boolean = false
    lateinit var sharedSettingsPrefs: SharedPreferences

    /**
     * categoryId, stage and filter default to the same triple as the stored default
     * "0,any,all_ideas", are overwritten by loadFilterSettings, and are sent with every list
     * request from the tab host.
     */
    var categoryId: String = "0"

    var stage: String = "any"

    var filter: String = "all_ideas"

    override fun getLayoutView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = IdeaFragmentBinding.inflate(inflater, container, false)
        super.setBinding(binding)
        return binding.root
    }

    /**
     * Reads the stored filter as one comma-separated string and assigns the parts in order; for
     * example "5,open,my_ideas" gives categoryId "5", stage "open" and filter "my_ideas".
     */
    private fun loadFilterSettings() {
        // The campaign host never initializes activity, so this returns before
        // SettingPreferencesUtility.get uses it and keeps the defaults.
        if (fromCampaign) return
        sharedSettingsPrefs = SettingPreferencesUtility.get(activity)
        val filterKey = "ideas_filter_by"
        val defaultVal = "0,any,all_ideas"
        val stored: String? = sharedSettingsPrefs.getString(filterKey, defaultVal)
        val parts =
            (stored ?: defaultVal).split(",")
        categoryId = parts[0]
        stage = parts[1]
        filter = parts[2]
    }

    override fun initUI() {
        loadFilterSettings()
        MAThemeUtil.setProgressBarColor(binding.progressLarge)
        // The fragment itself implements OnRefreshListener, so a swipe gesture calls onRefresh
        // below.
        binding.swipeRefreshLayout.setOnRefreshListener(_instance.get() as SwipeRefreshLayout.OnRefreshListener?)
        UiUtility.setSwipeRefreshLayoutColor(
            binding.swipeRefreshLayout,
            getActivity()
        )
        UiUtility.setRecyclerDecoration(
            binding.postsList,
            R.id.empty_text,
            _instance.get()!!.getActivity(),
            binding.swipeRefreshLayout
        )
        // The empty view shows a different message for campaign lists than for the general idea
        // list.
        binding.emptyText.setText(if (!fromCampaign) R.string.empty_idea_msg else R.string.empty_idea_msg_campaign)
        binding.postsList.setEmptyView(binding.emptyText)
    }

    override fun onClick(view: View) {
        // Both upvote views share this branch; the tag type decides the action: an Idea sends an
        // upvote, a String id opens the list of members who voted yes.
        if (view.id == R.id.upvote_btn || view.id == R.id.upvoteIconLayout) {
            if (view.tag is Idea) {
                val model = view.tag as Idea
                var isLiked = false
                if (!fromCampaign) {
                    // The request is only sent while the network is available; an offline tap
                    // leaves the count and flag untouched.
                    if (Utility.isNetworkAvailable(activity)) {
                        RequestUtility.sendIdeaLikeRequest(
                            model.id ?: "",
                            activity,
                            true
                        )
                        isLiked = true
                    }
                } else {
                    if (Utility.isNetworkAvailable(parentActivity)) {
                        RequestUtility.sendIdeaLikeRequest(
                            model.id ?: "",
                            parentActivity,
                            true
                        )
                        isLiked = true
                    }
                }
                // Optimistic update: the count grows by one and iUpvoted is set without waiting
                // for a server reply, then the whole adapter redraws.
                if (isLiked) {
                    model.upvoteCount = model.upvoteCount + 1
                    model.iUpvoted = true
                    ideaAdapter.notifyDataSetChanged()
                }
            } else if (view.tag is String) {
                val idString = view.tag as String
                // The shared like list is emptied before LikeMembersListView opens, so entries
                // from an earlier screen are not shown.
                Cache.allLikeList.clear()
                val intent = Intent(
                    _instance.get()?.getActivity(),
                    LikeMembersListView::class.java
                )
                intent.putExtra("feedId", idString)
                intent.putExtra("isPost", true)
                intent.putExtra("isIdea", true)
                intent.putExtra("type", "yes_vote")
                if (!fromCampaign) activity.isActivityPerformed =
                    true else parentActivity.isActivityPerformed = true
                startActivity(intent)
            }
        } else if (view.id == R.id.idea_container) {
            val model = view.tag as Idea
            // With the stack-maintained flag on, the chosen idea is stored on IdeaListView, and
            // displayIdeas later reopens it from there.
            if (Cache.activityStackMaintainedOrNot) IdeaListView.storedIdeaModel = model
            onIdeaListItemClicked(model, false)
        } else if (view.id == R.id.idea_campaign_title) {
            val idString = view.tag as String
            if (idString.isNotEmpty()) {
                val baseActivity: EngageBaseActivity
                if (!fromCampaign) {
                    baseActivity = activity
                    activity.makeActivityPerfromed()
                } else {
                    baseActivity = parentActivity
                    parentActivity.isActivityPerformed = true
                }
                val intent = Intent(
                    baseActivity, IdeaCampaignDetailActivity::class.java
                )
                intent.putExtra("id", idString)
                startActivity(intent)
            }
        } else if (view.id == R.id.creator_profile_img) {
            val baseActivity: EngageBaseActivity = if (fromCampaign) parentActivity else activity
            baseActivity.isActivityPerformed = true
            val userId = view.tag as String
            val i: Intent
            // The tagged user id is compared with the signed-in user's felixId to choose the self
            // profile or a colleague profile; guest users get an empty Intent that carries only
            // the extras.
            if (userId == Engage.felixId) {
                i = if (Engage.isGuestUser) Intent() else Intent(
                    baseActivity,
                    SelfProfileView::class.java
                )
            } else {
                i = if (Engage.isGuestUser) Intent() else Intent(
                    baseActivity,
                    ColleagueProfileView::class.java
                )
            }
            i.putExtra("felixId", userId)
            i.putExtra("FROM_LINK", true)
            i.putExtra("following", "")
            i.putExtra("currentTabNumber", 1)
            (baseActivity as? BaseActivity)?.isActivityPerformed = true
            baseActivity.startActivity(i)
        } else if (view.id == R.id.commentCountLayout) {
            val model = view.tag as Idea
            if (Cache.activityStackMaintainedOrNot) IdeaListView.storedIdeaModel = model
            onIdeaListItemClicked(model, true)
        } else if (view.id == R.id.viewCountLayout) {
            val messageModel = view.tag as Idea
            val intent = Intent(
                requireActivity(),
                WikiUserViewList::class.java
            )
            intent.putExtra("ideaID", messageModel.id)
            // Appending an empty string sends the count as a String extra rather than a number.
            intent.putExtra("totalCount", messageModel.uniqueViewCount.toString() + "")
            if (!fromCampaign) {
                activity.isActivityPerformed = true
            } else if (::parentActivity.isInitialized) {
                parentActivity.isActivityPerformed = true
            }
            startActivity(intent)
        }
    }

    /**
     * Tab host: the list is the project's team list when projectId is set and the global list
     * otherwise, and it is shown at once if it already holds items or a request is pending.
     * Campaign host: a matching ideaCampaignRefreshId forces page 0 to reload, and the id is then
     * cleared so the reload happens once.
     */
    override fun onResume() {
        super.onResume()
        if (!fromCampaign) {
            activity.updateFilterText(false)
            val alreadyFetched =
                if (activity.projectId.isNotEmpty()) Project.teamIdeaList != null && !Project.teamIdeaList.isEmpty() else Cache.allIdeasList != null && !Cache.allIdeasList.isEmpty()
            if (alreadyFetched || pendingLoad) {
                displayIdeas(if (activity.projectId.isNotEmpty()) Project.teamIdeaList else Cache.allIdeasList)
                return
            }
        } else {
            // Nothing is shown or fetched until the campaign itself has loaded.
            if (parentActivity.ideaCamp == null) return
            val alreadyFetched = (parentActivity.ideaCamp?.ideas?.size ?: 0) > 0
            if (Cache.ideaCampaignRefreshId.equals(
                    parentActivity.ideaCamp?.id,
                    ignoreCase = true
                )
            ) {
                fetchIdeas(0, true)
                Cache.ideaCampaignRefreshId = ""
                return
            }
            if (alreadyFetched || pendingLoad) {
                displayIdeas(parentActivity.ideaCamp?.ideas)
                return
            }
        }
        // Reached only when no list is cached and no request is pending (or, for the tab host,
        // after the cache check fails).
        fetchIdeas(0, true)
    }

    /** Hides the spinner and hands the list to the adapter. */
    private fun displayIdeas(source: MModelVector<Idea>?) {
        // When the source is null or empty but the local list still has items, neither branch runs
        // and the local items stay on screen.
        binding.progressLarge.hide()
        if (ideas.isEmpty() && (source == null || source.isEmpty())) {
            refreshAdapter()
        } else if (source != null) {
            ideas.clear()
            ideas.addAll(source)
            refreshAdapter()
        }
        // Reopens the stored idea each time ideas are shown while the flag and the stored model
        // remain set; this method does not clear storedIdeaModel.
        if (Cache.activityStackMaintainedOrNot && IdeaListView.storedIdeaModel != null) {
            onIdeaListItemClicked(IdeaListView.storedIdeaModel, false)
        }
    }

    /** Issue the appropriate list request based on caller (tab vs campaign) and page. */
    private fun fetchIdeas(page: Int, showSpinner: Boolean) {
        // Only the first load shows the large spinner; onLoadMore passes false so paging relies on
        // the adapter footer.
        if (showSpinner) {
            binding.progressLarge.show()
        }
        // Pages hold 20 ideas, and both requests send false for the flag that onRefresh sends as
        // true.
        pendingLoad = true
        if (!fromCampaign) {
            RequestUtility.sendRequestToGetIdeas(
                activity, page, 20, false,
                activity.projectId, categoryId, stage, filter,
                Utility.isServerVersion16_1(requireContext())
            )
        } else {
            RequestUtility.sendRequestToGetIdeasUnderIdeaCampaign(
                parentActivity, page, 20, false,
                parentActivity.ideaCamp?.id
            )
        }
    }

    companion object {
        /**
         * Lazily created shared instance; the fragment actually attached to a host may be another
         * object.
         */
        val instance: IdeaListFragment by lazy {
            IdeaListFragment()
        }
    }

    /**
     * Weak reference to this fragment; it is handed to listeners and to the adapter in place of
     * this.
     */
    val _instance: WeakReference<IdeaListFragment> by lazy {
        WeakReference(this)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter() {
        refreshFilterText()
        if (!::ideaAdapter.isInitialized) {
            refreshFilterText()
            // The last constructor argument is true for the tab host and false for the campaign
            // host.
            ideaAdapter = if (!fromCampaign) {
                IdeaAdapter(
                    activity,
                    ideas, this, binding.postsList,
                    _instance.get() ?: this, true
                )
            } else {
                IdeaAdapter(
                    parentActivity,
                    ideas, this, binding.postsList,
                    _instance.get() ?: this, false
                )
            }
            ideaAdapter.setNoFooter(noFooter)
            binding.postsList.setAdapter(ideaAdapter)
        } else {
            ideaAdapter.setNoFooter(noFooter)
            ideaAdapter.setData(ideas)
            ideaAdapter.notifyDataSetChanged()
        }
        if (!fromCampaign) {
            if (activity.projectId.isNotEmpty()) {
                ideaAdapter.setIsFromProject(true)
            }
        }
        if (!fromCampaign) {
            // An empty list in a project the user does not belong to (isMyGroup false) hands
            // control to the host's setJointFragment and stops the refresh indicator early.
            if (ideas.isEmpty() && activity.project != null && !activity.project!!
                    .isMyGroup
            ) {
                activity.setJointFragment()
                binding.swipeRefreshLayout.isRefreshing = false
                return
            }
            // The host container is hidden only when no search query is active.
            if (activity.getSearchQuery().isEmpty()) {
                activity.binding.container.hide()
            }
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleUI(message: Message) {
        binding.swipeRefreshLayout.isRefreshing = false
        when (message.what) {
            1 -> {}

            2 -> {
                when (message.arg1) {
                    -131 -> {
                        // An empty list in arg1 -131 means paging returned nothing: a toast
                        // appears unless the empty view is already visible, the footer is reset
                        // and the adapter's loading flag is cleared.
                        val messageModels =
                            message.obj as ArrayList<*>
                        if (messageModels.isEmpty()) {
                            if (binding.emptyText.visibility != View.VISIBLE) {
                                MAToast.makeText(
                                    BaseActivity.baseIntsance.get(),
                                    R.string.str_no_idea_available,
                                    Toast.LENGTH_SHORT
                                )
                                ideaAdapter.setNoFooter(false)
                                ideaAdapter.notifyDataSetChanged()
                            }
                            ideaAdapter.loading = false
                        }
                        return
                    }

                    -130 -> {
                        // arg1 -130 shows the refresh indicator and reloads page 0.
                        binding.swipeRefreshLayout.isRefreshing = true
                        onRefresh()
                        return
                    }
                }
                if (message.obj != null) {
                    val type = message.obj as Int
                    // obj 60 reloads only a campaign list whose id matches ideaCampaignRefreshId;
                    // in every case the message stops here and is not sent on to the host.
                    if (type == 60) {
                        if (fromCampaign && Cache.ideaCampaignRefreshId.equals(
                                parentActivity.ideaCamp?.id,
                                ignoreCase = true
                            )
                        ) {
                            binding.swipeRefreshLayout.isRefreshing = true
                            Cache.ideaCampaignRefreshId = ""
                            onRefresh()
                        }
                        return
                    }
                }

                if (!fromCampaign) activity.superHandleUI(message)
                else parentActivity.superHandleUI(message)
                return
            }

            else -> return
        }
        when (message.arg2) {
            357, 404, 365 -> when (message.arg1) {
                4 -> {
                    val errorMessage = message.obj as String
                    // The trim predicate removes every character at or below a space, so a
                    // whitespace-only error shows no toast.
                    if (errorMessage.trim { it <= ' ' }.isNotEmpty()) {
                        MAToast.makeText(
                            BaseActivity.baseIntsance.get(),
                            errorMessage,
                            Toast.LENGTH_SHORT
                        )
                    }
                    // Even after an error the current cached source is shown again and pendingLoad
                    // is cleared, so the next resume can show the cache.
                    displayIdeas(if (fromCampaign) parentActivity.ideaCamp?.ideas else if (activity.projectId.isNotEmpty()) Project.teamIdeaList else Cache.allIdeasList)
                    pendingLoad = false
                }

                3 -> {
                    if (!fromCampaign && activity.projectId.isEmpty() && message.obj != null) {
                        // noFooter is only updated for the tab list that has no projectId.
                        noFooter = message.obj as Boolean
                    }
                    // Success redraws from the same source that onResume and the error path use,
                    // which the request is expected to have filled.
                    displayIdeas(if (fromCampaign) parentActivity.ideaCamp?.ideas else if (activity.projectId.isNotEmpty()) Project.teamIdeaList else Cache.allIdeasList)
                    pendingLoad = false
                }
            }
        }


        // Every what-1 message reaches the host's superHandleUI after the local handling above.
        if (!fromCampaign) activity.superHandleUI(message)
        else parentActivity.superHandleUI(message)
    }

    /**
     * Shows the total count only for the tab host with no projectId and a non-empty
     * Cache.totalIdeaCount; for the campaign host activity is never initialized, so nothing
     * happens.
     */
    private fun refreshFilterText() {
        if (::activity.isInitialized) {
            if (!fromCampaign && activity.projectId.isEmpty() && Cache.totalIdeaCount.isNotEmpty()) {
                activity.updateFilterText(true, Cache.totalIdeaCount)
            } else {
                activity.updateFilterText(false)
            }
        }
    }

    fun manualRefresh() {
        // Posting to the view queue sets the indicator and starts the reload after pending layout
        // work.
        binding.swipeRefreshLayout.post {
            binding.swipeRefreshLayout.isRefreshing = true
            onRefresh()
        }
    }

    /**
     * A host of any other type leaves both host fields uninitialized and fromCampaign false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IdeaListView) {
            fromCampaign = false
            activity = context
        } else if (context is IdeaCampaignDetailActivity) {
            fromCampaign = true
            parentActivity = context
        }
    }

    /**
     * A null selection is ignored; otherwise IdeaDetailView opens with the idea id, and
     * isFromCommentsFlow tells it whether the comment count was tapped.
     */
    fun onIdeaListItemClicked(selPost: Idea?, isFromCommentsFlow: Boolean) {
        if (selPost != null) {
            val intent = Intent(
                _instance.get()?.context,
                IdeaDetailView::class.java
            )
            intent.putExtra("id", selPost.id)
            intent.putExtra("showHeaderBar", true)
            intent.putExtra("isFromCommentsFlow", isFromCommentsFlow)
            if (!fromCampaign) {
                activity.makeActivityPerfromed()
                activity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
                startActivity(intent)
            } else {
                parentActivity.isActivityPerformed = true
                parentActivity.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
                startActivity(intent)
            }
        }
    }

    override fun onLoadMore() {
        // With 40 ideas page is 3 and the exact remainder keeps 3; with 45 ideas page is 3 and the
        // remainder bumps it to 4; with none loaded it asks for page 1.
        val page = ideas.size / 20 + 1
        val nextPage = if (ideas.size % 20 == 0) page else page + 1
        fetchIdeas(nextPage, false)
    }

    /**
     * Reloads the stored filters, then requests page 0 with the true flag, without the large
     * spinner and without setting pendingLoad; the result arrives through handleUI.
     */
    override fun onRefresh() {
        loadFilterSettings()
        if (!fromCampaign) {
            RequestUtility.sendRequestToGetIdeas(
                activity, 0, 20, true,
                activity.projectId, categoryId, stage, filter,
                Utility.isServerVersion16_1(requireContext())
            )
        } else {
            RequestUtility.sendRequestToGetIdeasUnderIdeaCampaign(
                parentActivity, 0, 20, true,
                parentActivity.ideaCamp?.id
            )
        }
    }

}
