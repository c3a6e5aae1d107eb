/*
 * Shows a searchable list of project members for a `ProjectMembersScreen` host. When the query is
 * empty it shows a recent-searches adapter; otherwise it shows a `ColleaguesRecyclerAdapter`
 * filtered by the query. The host drives it: `doFilter` filters the host's members locally,
 * `setServerSearchingHint` marks a running server search, and `setServerData` loads server
 * results. `handleUI` takes messages and passes most of them back to the host. `dataList` is
 * handed to the adapter when it is first built and again through `setData` on reuse. The binding
 * exists only between `onCreateView` and `onDestroyView`, so these calls need the view to exist.
 */
package com.ms.engage.ui

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.EngageUser
import com.ms.engage.Engage
import com.ms.engage.R
import com.ms.engage.databinding.MediaGalleryFragmentBinding
import com.ms.engage.ui.people.ColleaguesRecyclerAdapter
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.recycler.OnLoadMoreListener
import java.util.Vector

class SearchTeamMemberFragment : Fragment(), OnLoadMoreListener {
    /**
     * Set in `onCreateView` and nulled in `onDestroyView`; `getBinding` throws a
     * `NullPointerException` if called outside that window.
     */
    private var binding: MediaGalleryFragmentBinding? = null

    /**
     * Cleared when server results arrive in `setServerData`; no code here sets it to true.
     */
    var isReq: Boolean = false

    var dataList: Vector<EngageUser> = Vector()

    var colleaguesAdapter: ColleaguesRecyclerAdapter? = null
    /**
     * Throws `ClassCastException` if the fragment is hosted by any other activity.
     */
    private fun getParentActivity() = activity as ProjectMembersScreen
    fun getBinding(): MediaGalleryFragmentBinding = binding!!

    override fun onLoadMore() { }

    fun buildList() {
        if (colleaguesAdapter == null) {
            // The adapter is built once, on the first call, and receives the recycler view it is
            // attached to.
            colleaguesAdapter = ColleaguesRecyclerAdapter(getParentActivity(), context, R.layout.colleague_item_basic, dataList, false, null, null, getBinding().mediaGalleryList).also {
                getBinding().mediaGalleryList.adapter = it
                it.setProject(getParentActivity().project)
                // Opens the profile of the tapped member
                it.setItemClick { v ->
                    Cache.getInstance().buildColleaguesActionList(getParentActivity())
                    // Each row view carries its adapter position in its tag, so the tag must hold
                    // an `Int` or this cast fails.
                    val position = v.tag as Int
                    val currentFelixId = colleaguesAdapter!!.getItemAt(position).id
                    Log.w("ColleaguesListView", "showDetailsView() - felixId :: $currentFelixId")
                    // Only the signed-in user's own id opens `SelfProfileView`; every other id
                    // opens `ColleagueProfileView`.
                    val intent: Intent = if (currentFelixId == Engage.felixId) {
                        Intent(context, SelfProfileView::class.java)
                    } else {
                        Intent(context, ColleagueProfileView::class.java)
                    }
                    intent.putExtra("felixId", currentFelixId)
                    intent.putExtra("following", true)
                    intent.putExtra("currentTabNumber", 1)
                    // The host is flagged before the profile is launched with request code 13.
                    getParentActivity().isActivityPerformed = true
                    startActivityForResult(intent, 13)
                }
                it.setCacheModifiedListener(getParentActivity())
            }
        } else {
            // On reuse, the data is reapplied and the adapter reattached, because `attachRecent`
            // may have replaced it on the list.
            colleaguesAdapter?.setData(dataList)
            colleaguesAdapter?.notifyDataSetChanged()
            getBinding().mediaGalleryList.adapter = colleaguesAdapter
        }
        // The footer is turned off in both the create path and the reuse path.
        colleaguesAdapter!!.setFooter(false)
    }

    private fun attachRecent() {
         // The host activity must also implement `RecentItemClick`.
         getBinding().mediaGalleryList.adapter = RecentSearchAdapter(requireContext(), activity as RecentItemClick)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = MediaGalleryFragmentBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        colleaguesAdapter = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pull-to-refresh is disabled on this list.
        getBinding().swipeRefreshLayout.setEnabled(false)
        UiUtility.setRecyclerDecoration(getBinding().mediaGalleryList, R.id.offline_empty_list_layout,
            requireActivity(), null)
        getBinding().mediaGalleryList.setEmptyView(getBinding().offlineEmptyListLayout)
    }

    override fun onResume() {
        super.onResume()
        // On return to the screen, recent searches are shown only while no query is typed.
        if (getParentActivity().searchQuery.isEmpty())
            attachRecent()
    }

    fun doFilter(searchQuery: String) {
        // Formats the members label into the type-to-search hint, which the empty view shows.
        getBinding().offlineEmptyTextView.text = getString(R.string.type_to_search).format(getString(R.string.members_txt))
        getBinding().offlineEmptyTextView.show()
        if (searchQuery.isEmpty())
            setListData()
        else {
            // The list is refilled from the host's full member set on every call, so each query
            // filters all members rather than the previous result.
            dataList.clear()
            dataList.addAll(getParentActivity().members)
            if (colleaguesAdapter == null) buildList()
            getBinding().emptyLabel.hide()
            if (searchQuery.isNotEmpty()) {
                colleaguesAdapter?.filter?.filter(searchQuery)
                // Reattached because the recent-searches adapter may currently be on the list.
                getBinding().mediaGalleryList.adapter = colleaguesAdapter
            }
        }
    }

    fun setListData() {
        dataList.clear()
        if(getParentActivity().searchQuery.isEmpty())
            attachRecent()
    }

    fun setServerSearchingHint() {
        // Rebuilds with an empty list so the empty view shows the searching text while the request
        // runs.
        dataList.clear()
        getBinding().offlineEmptyTextView.text = getString(R.string.str_searching)
        buildList()
    }

    fun setServerData(text: String, members: Vector<EngageUser>) {
        isReq = false
        dataList.clear()
        dataList.addAll(members)
        buildList()
        // Throws if the adapter reports no filter. The server results are narrowed again by the
        // same text.
        colleaguesAdapter?.filter!!.filter(text)
        getBinding().offlineEmptyTextView.text = getString(R.string.str_media_server_search_hint).format(text)
        getBinding().emptyLabel.show()
        getBinding().recentView.hide()
    }

    fun handleUI(message: Message) {
        // A message with `what == 1` only dismisses the progress dialog; any other value is
        // forwarded to the host.
        if (message.what == 1)
            ProgressDialogHandler.dismiss(activity, "-1")
        else
            getParentActivity().handleUI(message)
    }

    companion object {
        /**
         * One fragment is created for the whole process and every caller gets it, so `dataList`
         * and `isReq` carry over between uses.
         */
        private val instance = SearchTeamMemberFragment()
        const val TAG = "SearchTeamMemberFragment"
        @JvmStatic
        fun getInstance(): SearchTeamMemberFragment {
            return instance
        }

        /** Opens the profile of the tapped member row, as the list's item click does. */
        @JvmStatic
        fun showDetailsView3(fragment: SearchTeamMemberFragment, v: View) = with(fragment) {
            Cache.getInstance().buildColleaguesActionList(getParentActivity())
            // Reads the tapped row's position from the view tag, the same way the list's item
            // click does.
            val currentFelixId = colleaguesAdapter!!.getItemAt(v.tag as Int).id
            val intent = Intent(context, if (currentFelixId == Engage.felixId) SelfProfileView::class.java else ColleagueProfileView::class.java)
            intent.putExtra("felixId", currentFelixId)
            intent.putExtra("following", true)
            intent.putExtra("currentTabNumber", 1)
            getParentActivity().isActivityPerformed = true
            startActivityForResult(intent, 13)
        }
    }
}
