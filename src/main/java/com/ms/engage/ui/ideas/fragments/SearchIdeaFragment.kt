/*
 * Searches ideas inside IdeaListView by switching one RecyclerView between a recent-searches list
 * and a filtered IdeaAdapter. A non-empty query passed to doFilter copies the cached master ideas
 * into dataList, builds the adapter if needed and hands the query to the adapter's filter. An
 * empty query, or resuming while the activity's query is empty, swaps back to RecentSearchAdapter.
 * Clicks on upvote buttons and idea rows arrive through onClick and either send a like, open the
 * voter list or open the idea's detail screen. The host must be an IdeaListView, because
 * getIdeaActivity casts to it.
 */
package com.ms.engage.ui.ideas.fragments

import android.content.Intent
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.model.Idea
import com.ms.engage.ui.LikeMembersListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.RecentSearchAdapter
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.ideas.activities.IdeaDetailView
import com.ms.engage.ui.ideas.adapters.IdeaAdapter
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.recycler.OnLoadMoreListener
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import ms.imfusion.collection.MModelVector

class SearchIdeaFragment : BaseFragmentBinding(),OnLoadMoreListener,View.OnClickListener {
    /**
     * Set in getLayoutView; getBinding throws IllegalStateException if it is called before then.
     */
    private var  binding: MediaGalleryFragmentBinding? = null
    var isReq = false
    /**
     * Backing list for IdeaAdapter; doFilter fills it from the cache and setServerSearchingHint
     * empties it.
     */
    var dataList = MModelVector<Idea>()
    var searchAdapter: IdeaAdapter? = null

    fun getBinding() = checkNotNull(binding)

    private fun getIdeaActivity(): IdeaListView {
        return activity as IdeaListView
    }

    override fun onResume() {
        super.onResume()

        if (getIdeaActivity().getSearchQuery().isEmpty()) {
            attacheRecent()
        }
    }



    override fun onLoadMore() {
    }

    fun handleUI(msg: Message) {
        // A message with what equal to 1 only dismisses the progress dialog here; every other
        // message goes to the host activity's handleUI.
        if (msg.what == 1) {
            ProgressDialogHandler.dismiss(activity, "-1")
        } else {
            getIdeaActivity().handleUI(msg)
        }
    }

    fun doFilter(searchQuery: String) {
        val emptyLabel = getBinding().emptyLabel
        emptyLabel.hide()
        if (searchQuery.isNotEmpty()) {
            // A null adapter means the recent list is showing, so the cache is copied only on the
            // first query after that; later keystrokes just refilter the existing adapter.
            if (searchAdapter == null) {
                dataList.clear()
                val masterIdeaList = Cache.masterIdeaList
                // Adds the cached value for each key, so dataList holds one entry per key of
                // masterIdeaList.
                for ((key) in masterIdeaList ) {
                    dataList.add(
                        Cache.masterIdeaList[key]
                    )
                }
                buildList()
                getBinding().recentView.hide()
            }
            searchAdapter?.filter?.filter(searchQuery)
        } else {
            attacheRecent()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.upvote_btn) {
            // The local count changes only after a request has been sent; with no network, nothing
            // is sent and the row stays as it was.
            var requested = false
            if (v.tag is Idea) {
                val model = v.tag as Idea
                if (Utility.isNetworkAvailable(getIdeaActivity())) {
                    RequestUtility.sendIdeaLikeRequest(model.id?:"",getIdeaActivity(),true)
                    requested = true
                }
                if (requested) {
                    // Updated before any server reply; for example, a count of 3 shows 4 at once,
                    // and notifyDataSetChanged redraws every row.
                    model.upvoteCount+=1
                    model.iUpvoted = true
                    searchAdapter?.notifyDataSetChanged()
                }
            } else {
                // Any tag that is not an Idea is cast to the idea id as a String; a tag of another
                // type throws ClassCastException.
                val id = v.tag as String
                Cache.allLikeList.clear()
                val intent = Intent(getIdeaActivity(), LikeMembersListView::class.java)
                intent.putExtra("feedId", id)
                intent.putExtra("isPost", true)
                intent.putExtra("isIdea", true)
                intent.putExtra("type", "yes_vote")
                getIdeaActivity().isActivityPerformed = true
                startActivity(intent)
            }
        } else if (v.id == R.id.idea_container) {
            val model = v.tag as Idea

            val intent =
                Intent(getIdeaActivity(), IdeaDetailView::class.java)
            intent.putExtra("id", model.id)
            intent.putExtra("showHeaderBar", true)
            getIdeaActivity().isActivityPerformed = true
            startActivity(intent)
        }
    }

    fun buildList() {
        // The adapter is created and attached once; later calls only pass in dataList again and
        // redraw.
        if (searchAdapter == null) {
            searchAdapter = IdeaAdapter(requireContext(), dataList,this@SearchIdeaFragment,
                getBinding().mediaGalleryList,this@SearchIdeaFragment,false)
            getBinding().mediaGalleryList.setAdapter(searchAdapter!!)
        } else {
            searchAdapter?.setData(dataList)
            searchAdapter?.notifyDataSetChanged()
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        super.setBinding(getBinding())
        return getBinding().root
    }

    fun setServerSearchingHint() {
        // Empties the results and changes the empty-list text to the searching string, so the list
        // shows that message until data is rebuilt.
        dataList.clear()
        getBinding().offlineEmptyTextView.text = getString(R.string.str_searching)
        buildList()
    }

    override fun initUI() {
        getBinding().swipeRefreshLayout.isEnabled = false
        UiUtility.setRecyclerDecoration(
            getBinding().mediaGalleryList,
            R.id.offline_empty_list_layout, requireActivity(),null
        )
        getBinding().mediaGalleryList.setEmptyView(getBinding().offlineEmptyListLayout)
        getBinding().mediaGalleryList.addItemDecoration(SimpleDividerItemDecoration(activity))
        // Default empty-list text is the no-available format filled with the configured plural
        // name for ideas; setServerSearchingHint overwrites it.
        getBinding().offlineEmptyTextView.text =getString(R.string.str_format_no_available).format(ConfigurationCache.IdeaPluralName)

    }

    fun attacheRecent() {
        // Nulling searchAdapter makes the next non-empty doFilter reload dataList from the cache
        // and build a fresh IdeaAdapter.
        searchAdapter = null
        getBinding().mediaGalleryList.adapter = RecentSearchAdapter(requireContext(),activity as RecentItemClick)
    }

    companion object {
        const val TAG: String = "SearchIdeaFragment"
        /**
         * A new SearchIdeaFragment is created on each call.
         */
        @JvmStatic
        fun getInstance(): SearchIdeaFragment {
            return SearchIdeaFragment()
        }
    }
}
