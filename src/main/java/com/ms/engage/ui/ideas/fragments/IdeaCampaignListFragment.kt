/*
 * Shows the list of idea campaigns, either all of them or those of one project, inside a host that
 * must be an IdeaListView. Lists come from Cache.ideaCampaignList when the host's projectId is
 * empty and from Project.teamIdeaCampaignList otherwise; onResume renders a cached list or
 * requests the first page. Request results arrive through handleUI, which re-reads the same cache
 * and passes it to updateCampaigns. updateCampaigns copies it into ideaCampaigns, and refreshUi
 * hands that list to the adapter. Swipe refresh and load-more send further requests that return
 * through handleUI the same way.
 */
package com.ms.engage.ui.ideas.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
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
import com.ms.engage.model.IdeaCampaign
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.ideas.activities.IdeaCampaignDetailActivity
import com.ms.engage.ui.ideas.adapters.IdeaCampaignRecyclerAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.lang.ref.WeakReference
import java.util.ArrayList
import ms.imfusion.collection.MModelVector

class IdeaCampaignListFragment : BaseFragmentBinding(), View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * Set only in onAttach when the host is an IdeaListView; any other host leaves it
     * uninitialized, and the first use throws.
     */
    private lateinit var ideaListView: IdeaListView
    private lateinit var ideaCampaignAdapter: IdeaCampaignRecyclerAdapter
    /**
     * Assigned in getLayoutView; binding throws if it is read before then.
     */
    var _binding : IdeaFragmentBinding? = null
    /**
     * Footer flag for the adapter, taken from the Boolean in a message with arg1 3 and applied on
     * each refreshUi.
     */
    private var noFooter = false
    val binding: IdeaFragmentBinding get() = _binding!!
    private val weakSelf = lazy { WeakReference(this) }
    /**
     * The adapter keeps a reference to this vector, so updateCampaigns changes its contents in
     * place rather than swapping the instance.
     */
    private var ideaCampaigns: MModelVector<IdeaCampaign> = MModelVector()

    companion object {
        // One lazily created fragment shared by every caller of instance.
        val instance: IdeaCampaignListFragment by lazy { IdeaCampaignListFragment() }
    }

    /**
     * A non-empty incoming list replaces the current contents. A null or empty one keeps what is
     * already shown. Every path ends in refreshUi so the spinner, title and empty state are
     * updated.
     */
    private fun updateCampaigns(projectList: MModelVector<IdeaCampaign>?) {
        binding.progressLarge.hide()
        if (ideaCampaigns.isEmpty() && projectList == null) {
            refreshUi()
        } else if (projectList != null && projectList.isNotEmpty()) {
            ideaCampaigns.clear()
            ideaCampaigns.addAll(projectList)
            refreshUi()
        } else {
            refreshUi()
        }
        // When the activity stack is maintained, a campaign remembered from an earlier click is
        // opened again after the list is drawn.
        if (Cache.activityStackMaintainedOrNot) {
            val storedIdeaCampaignModel = IdeaListView.storedIdeaCampaignModel
            if (storedIdeaCampaignModel != null) {
                openCampaignDetail(storedIdeaCampaignModel)
            }
        }
    }

    private fun loadCampaigns(requestMode: Int, showProgressBar: Boolean) {
        if (showProgressBar) {
            binding.progressLarge.show()
        }
        // Pages hold 20 items; requestMode is the page index from onLoadMore, or 0 for the first
        // load.
        RequestUtility.sendGetIdeaCampaignRequest(ideaListView, requestMode, 20, false, ideaListView.projectId)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshUi() {
        val totalIdeaCampaignCount = Cache.totalIdeaCampaignCount
        if (ideaListView.projectId.isEmpty() && totalIdeaCampaignCount != 0) {
            // Builds a title such as "All <campaigns label> (12)" from the cached total count; it
            // is used only in the unscoped view.
            val allIdeaTitle = getString(R.string.all) + " " + ideaListView.resources.getString(R.string.str_idea_campaigns) + " (" + totalIdeaCampaignCount + ")"
            ideaListView.updateFilterText(true, allIdeaTitle)
        } else {
            ideaListView.updateFilterText(false)
        }

        // The adapter is built around ideaCampaigns once for each list view. Later refreshes only
        // push the data and footer state into it.
        if (!::ideaCampaignAdapter.isInitialized || binding.postsList.adapter !== ideaCampaignAdapter) {
            ideaCampaignAdapter = IdeaCampaignRecyclerAdapter(ideaListView, ideaCampaigns, this, binding.postsList, this)
            ideaCampaignAdapter.setNoFooter(noFooter)
            binding.postsList.setAdapter(ideaCampaignAdapter)
        } else {
            ideaCampaignAdapter.setNoFooter(noFooter)
            ideaCampaignAdapter.setData(ideaCampaigns)
            ideaCampaignAdapter.notifyDataSetChanged()
        }
        // Set on every refresh while the fragment is scoped to a project, but it is never cleared.
        if (ideaListView.projectId.isNotEmpty()) {
            ideaCampaignAdapter.setIsFromProject(true)
        }
        binding.swipeRefreshLayout.setRefreshing(false)
        // An empty list in a group the user has not joined shows the join screen instead
        if (ideaCampaigns.isEmpty() && ideaListView.project != null && !ideaListView.project?.isMyGroup!!) {
            ideaListView.setJointFragment()
        } else {
            // Otherwise the host's container, which may hold the join screen, is hidden.
            ideaListView.binding.container.hide()
        }
    }

    override fun initUI() {
        MAThemeUtil.setProgressBarColor(binding.progressLarge)
        // The listener comes from a weak reference to this fragment.
        binding.swipeRefreshLayout.setOnRefreshListener(weakSelf.value.get())
        UiUtility.setSwipeRefreshLayoutColor(binding.swipeRefreshLayout, ideaListView)
        UiUtility.setRecyclerDecoration(binding.postsList, binding.emptyText.getId(), weakSelf.value.get()?.ideaListView, binding.swipeRefreshLayout);
        binding.emptyText.setText(R.string.empty_idea_camp_msg)
        binding.postsList.setEmptyView(binding.emptyText);
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The tapped view's tag carries the IdeaCampaign. It is stored for reopening only when
            // the activity stack is maintained.
            R.id.idea_container, R.id.commentCountLayout -> {
                val ideaCampaignModel = view.tag as IdeaCampaign
                if (Cache.activityStackMaintainedOrNot) {
                    IdeaListView.storedIdeaCampaignModel = ideaCampaignModel
                }
                openCampaignDetail(ideaCampaignModel)
            }

            R.id.creator_profile_img -> {
                val felixId = view.tag as String
                var intentFilter = Intent()
                // A guest user gets no target class, so the intent has no component and the method
                // returns below without starting anything.
                if (felixId == Engage.felixId) {
                    if (!Engage.isGuestUser) {
                        intentFilter = Intent(ideaListView, SelfProfileView::class.java)
                    }
                } else {
                    if (!Engage.isGuestUser) {
                        intentFilter = Intent(ideaListView, ColleagueProfileView::class.java)
                    }
                }
                intentFilter.putExtra("felixId", felixId)
                intentFilter.putExtra("FROM_LINK", true)
                intentFilter.putExtra("following", "")
                intentFilter.putExtra("currentTabNumber", 1)
                if (intentFilter.component == null) return
                ideaListView.isActivityPerformed = true
                ideaListView.startActivity(intentFilter)
            }

            // Unlike the profile image, this path matches the creator id ignoring case and has no
            // guest check.
            R.id.post_created_by ->{
                val ideaCampaignModelTwo = view.tag as IdeaCampaign
                val felixId: String = ideaCampaignModelTwo.creatorId
                val intent = if (felixId.equals(Engage.felixId, ignoreCase = true)) {
                    Intent(context, SelfProfileView::class.java)
                } else {
                    Intent(context, ColleagueProfileView::class.java)
                }

                intent.putExtra("felixId", felixId)
                intent.putExtra("FROM_LINK", false)

                (context as? BaseActivity)?.isActivityPerformed = true

                context?.startActivity(intent)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rendering from cache avoids a request when the right list already holds at least one
        // campaign.
        val hasCampaigns = if (ideaListView.projectId.isNotEmpty()) {
            val teamIdeaCampaignList = Project.teamIdeaCampaignList
            teamIdeaCampaignList != null && teamIdeaCampaignList.size > 0
        } else {
            val ideaCampaignList = Cache.ideaCampaignList
            ideaCampaignList != null && ideaCampaignList.size > 0
        }
        if (hasCampaigns) {
            updateCampaigns(if (ideaListView.projectId.isNotEmpty()) Project.teamIdeaCampaignList else Cache.ideaCampaignList)
        } else {
            ideaListView.updateFilterText(false)
            // Nothing cached yet: clear the filter title and fetch page 0 with the large spinner
            // shown.
            loadCampaigns(0, true)
        }
    }

    private fun openCampaignDetail(campaign: IdeaCampaign?) {
        // A null campaign, for example no stored model, is ignored.
        if (campaign != null) {
            val ideaDetailActIntent = Intent(ideaListView, IdeaCampaignDetailActivity::class.java)
            ideaDetailActIntent.putExtra("id", campaign.id)
            ideaDetailActIntent.putExtra("title", campaign.title)
            ideaDetailActIntent.putExtra("showHeaderBar", true)
            // The host is marked before the detail screen starts, and the transition is overridden
            // after it starts.
            ideaListView.makeActivityPerfromed()
            startActivity(ideaDetailActIntent)
            ideaListView.overridePendingTransition(R.anim.slide_in_to_top_fast, 0)
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = IdeaFragmentBinding.inflate(inflater, container, false)
        // The base class receives the binding before the root view is returned.
        super.setBinding(binding);
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    fun handleUI(message: Message) {
        // Every message first stops the swipe spinner, whatever its codes.
        binding.swipeRefreshLayout.setRefreshing(false)
        when (message.what) {
            1 -> {
                when (message.arg2) {
                    // For what 1, only these two arg2 codes update the list. All what 1 messages
                    // are then forwarded to the host.
                    363, 405 -> {
                        when (message.arg1) {
                            4 -> {
                                val responseMessage = message.obj as String
                                // A message that is blank after trimming is not shown as a toast.
                                if (responseMessage.trim { it <= ' ' }.length > 0) {
                                    MAToast.makeText(BaseActivity.baseIntsance.get(), responseMessage, Toast.LENGTH_SHORT)
                                }
                                val ideaCampaignList = if (ideaListView.projectId.isEmpty()) Cache.ideaCampaignList else Project.teamIdeaCampaignList
                                updateCampaigns(ideaCampaignList)
                            }

                            3 -> {
                                if (message.obj != null) {
                                    // A null obj keeps the previous footer flag.
                                    noFooter = message.obj as Boolean
                                }
                                val ideaCampaignList = if (ideaListView.projectId.isEmpty()) Cache.ideaCampaignList else Project.teamIdeaCampaignList
                                updateCampaigns(ideaCampaignList)
                            }
                        }
                    }
                }
                ideaListView.superHandleUI(message);
            }

            2 -> {
                when (message.arg1) {
                    -130 -> {
                        // Re-renders from the cache without forwarding to the host.
                        val ideaCampaignList = if (ideaListView.projectId.isNotEmpty()) Project.teamIdeaCampaignList else Cache.ideaCampaignList
                        updateCampaigns(ideaCampaignList)
                    }

                    -131 -> {
                        val response = message.obj as ArrayList<*>?
                        if (response.isNullOrEmpty()) {
                            if (binding.emptyText.visibility != View.VISIBLE) {
                                val msg = getString(R.string.str_no_idea_camp_available)
                                MAToast.makeText(BaseActivity.baseIntsance.get(), msg, Toast.LENGTH_SHORT)
                                ideaCampaignAdapter.setNoFooter(false)
                                ideaCampaignAdapter.notifyDataSetChanged()
                            }
                            ideaCampaignAdapter.setLoading(false)
                        }
                    }

                    else -> ideaListView.superHandleUI(message);
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach starts from a fresh vector, so a reused instance does not keep the old list
        // until the next update.
        ideaCampaigns = MModelVector()
        if (context is IdeaListView) {
            ideaListView = context
        }
    }

    override fun onLoadMore() {
        // Next page index is derived from the number of campaigns already loaded (20 per page)
        val requestMode = (ideaCampaigns.size / 20) + 1
        // Worked numbers: 0 items gives page 1, 20 gives page 2, and 25 gives 25/20+1 = 2 and then
        // 3 because of the partial page.
        val finalRequest = if ((ideaCampaigns.size % 20) != 0) requestMode + 1 else requestMode
        loadCampaigns(finalRequest, false)
    }

    override fun onRefresh() {
        // Refresh reloads at least 20 items, or the whole cached count if it is larger; 7 cached
        // gives 20 and 45 gives 45.
        val size:Int
        if (ideaListView.projectId.isNotEmpty()) {
            // With no cached list there is nothing to size the reload on, so the spinner is
            // stopped and no request is sent.
            val teamProjectList = Project.teamIdeaCampaignList ?: run {
                binding.swipeRefreshLayout.setRefreshing(false)
                return
            }
            size = if (teamProjectList.size >= 20) teamProjectList.size else 20
        } else {
            val projectList = Cache.ideaCampaignList
            if (projectList == null) {
                binding.swipeRefreshLayout.setRefreshing(false)
                return
            }
            size = if (projectList.size >= 20) projectList.size else 20
        }
        // Reloads from index 0 with the computed size for the same project scope, and the fourth
        // argument is true here rather than false.
        RequestUtility.sendGetIdeaCampaignRequest(ideaListView, 0, size, true, ideaListView.projectId)
    }
}
