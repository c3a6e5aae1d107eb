/*
 * Fragment that loads and shows the teams for the feed whose ID arrives as the "feedID" intent
 * extra, with a search field above the list. getLayoutView inflates the binding before initUI sets
 * up the RecyclerView, asks the view model for the list and collects its uiState. Each state is
 * mapped to the loading indicator, the list contents and, when the host is a HeaderBarInterface,
 * the header's progress loader and team count. buildTeamList keeps one adapter for the fragment
 * and refills it on later states.
 */
package com.ms.engage.ui.feed

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.databinding.FragmentLikeListMemberReactionBinding
import com.ms.engage.model.LearnUserModel
import com.ms.engage.ui.EditTextDebounce
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.feed.viewmodel.MultipleListState
import com.ms.engage.ui.feed.viewmodel.MultipleTeamViewModel
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.ui.hashtag.HeaderBarInterface
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import kotlinx.coroutines.flow.collect

class MultipleTeamList : BaseFragmentBinding() {
    companion object {
        const val TAG = "MultipleTeamList"
    }

    /**
     * Set in getLayoutView; the binding getter throws if it is read before that.
     */
    private var _binding: FragmentLikeListMemberReactionBinding? = null
    val binding: FragmentLikeListMemberReactionBinding get() = _binding!!

    /**
     * Created on first access and scoped to this fragment, so the same view model serves every
     * later state.
     */
    val model by lazy {
        ViewModelProvider(this).get(MultipleTeamViewModel::class.java)
    }

    /**
     * Stays null until the first buildTeamList call, which attaches it to the RecyclerView.
     */
    var adapter: MultipleTeamAdapter? = null

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        _binding = FragmentLikeListMemberReactionBinding.inflate(inflater, container, false)
        setBinding(binding)
        return binding.root
    }

    override fun initUI() {
        binding.fragmentReactionList.show()
        binding.divider.show()
        binding.fragmentReactionList.layoutManager = LinearLayoutManager(requireContext())
        UiUtility.setRecyclerDecoration(binding.fragmentReactionList, R.id.empty_list_text, activity, null)
        binding.fragmentReactionList.setEmptyView(binding.emptyListText)
        binding.emptyListText.text = getString(R.string.empty_team_list_msg)
        binding.editQuery.hint = getString(R.string.str_search)
        EditTextDebounce(binding.editQuery,initListViewListener(this)).init()
        // Without a feedID nothing is requested and the host is sent back instead. With one, the
        // load starts before collection, and states are collected only while the fragment is at
        // least started.
        if (requireActivity().intent.getStringExtra("feedID") != null) {
            model.getTeamList(requireActivity().intent.getStringExtra("feedID")!!)
            lifecycleScope.launchWhenStarted {
                model.uiState.collect {
                    when (it) {
                        is MultipleListState.Success -> {
                            binding.loadingIndicator.hide()
                            binding.searchContainerBar.show()
                            binding.divider1.show()
                            // A Success state also hides the header loader that a HeaderProgress
                            // state may have shown.
                            buildTeamList(it.list)
                            if (activity is HeaderBarInterface) {
                                (activity as HeaderBarInterface).mAHeaderBar?.hideProgressLoaderInUI()
                                updateHeaderCount(it.list.size)
                            }
                        }
                        is MultipleListState.CacheModifier -> {
                            // The cache transaction is passed on only when the host is an
                            // EngageBaseActivity; other hosts ignore it.
                            if (activity is EngageBaseActivity) {
                                (activity as EngageBaseActivity).cacheModified(it.transaction)
                            }
                        }
                        is MultipleListState.Error -> {
                            binding.loadingIndicator.hide()
                            // An empty list triggers the empty view, which shows the empty team
                            // list message set above.
                            buildTeamList(arrayListOf())
                        }
                        is MultipleListState.HeaderProgress -> {
                            // Shows a partial list while the header loader keeps spinning, and
                            // updates the count to the rows received so far.
                            if (activity is HeaderBarInterface) {
                                (activity as HeaderBarInterface).mAHeaderBar?.showProgressLoaderInUI()
                                updateHeaderCount(it.list.size)
                            }
                            binding.loadingIndicator.hide()
                            buildTeamList(it.list)
                        }
                        is MultipleListState.Progress -> {
                            binding.loadingIndicator.show()
                        }
                        else -> {}
                    }
                }
            }
        }
        else{
            (activity as ChooseHashTagsActivity).handleBack()
        }
    }

    // Shows the number of teams in the header title
    private fun updateHeaderCount(count: Int) {
        // For 4 teams this gives the recipient-teams label followed by " (4) ", trailing space
        // included.
        val text : String = getString(R.string.str_recipient_teams) +" ("+ count +") "
        (activity as HeaderBarInterface).mAHeaderBar?.setActivityName(text, null, true, true)
    }

    // Creates the adapter on first call, otherwise replaces its items
    @SuppressLint("NotifyDataSetChanged")
    fun buildTeamList(list: ArrayList<LearnUserModel>) {
        if(adapter == null) {
            adapter = MultipleTeamAdapter(requireContext(), list)
            binding.fragmentReactionList.adapter = adapter
        } else {
            // The items are replaced in place so the same adapter stays attached. Because the
            // whole list may change, every row is redrawn.
            adapter!!.teamList.clear()
            adapter!!.teamList.addAll(list)
            adapter!!.notifyDataSetChanged()
        }
    }
}
