/*
 * Shows an org chart centred on the host activity's colleagueId: a header for that person's
 * manager (or a company logo when there is none), a horizontal snap-scrolled strip holding the
 * person and their siblings, and a vertical list of reportees. Every view is rebuilt from
 * OrgUserCache.master, keyed by user id. When an entry is missing, a RequestUtility call is sent
 * and isReqSend is set. The public methods setDataList(true), updateList, updateSiblingReportee
 * and updateSiblingFooter clear that flag and rebuild from the cache, so they fit being called
 * once a response lands. Going to another person means setting colleagueId, clearing
 * currentSibling and calling setDataList.
 */
package com.ms.engage.ui.orgchart

import android.content.Intent
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.OrgUser
import com.ms.engage.Cache.OrgUserCache
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.databinding.OrgChartFragmentBinding
import com.ms.engage.model.MAMenuItem
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.MAComposeScreen
import com.ms.engage.ui.SelfProfileView
import com.ms.engage.ui.ShareScreen
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.getPx
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BaseFragmentBinding
import com.ms.engage.widget.BottomSheetMenu
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.SnapHelperOneByOne
import com.ms.engage.widget.recycler.OnLoadMoreListener

class OrgChartFragment : BaseFragmentBinding(), OnLoadMoreListener {
    companion object {
        /**
         * These menu codes are set on each MAMenuItem in showUserMenu, and menuItemClick reads
         * them back from the clicked view's tag.
         */
        const val VIEW_PROFILE = 1
        const val FOLLOW = 2
        const val UN_FOLLOW = 3
        const val SEND_IM = 4
        const val SEND_MAIL = 5
        /**
         * Cache key for the top of the chart. sendNavigateTop stores a placeholder entry under it
         * before asking the server.
         */
        const val ROOT_ID = "0"

        /** Moves the chart up to the user's manager, or to the top of the chart, as the manager header does. */
        @JvmStatic
        fun onManagerClick(orgUser: OrgUser, fragment: OrgChartFragment, view: View) = with(fragment) {
            // A user in a multiple hierarchy with no manager can only go to the top. After one
            // sendNavigateTop the placeholder exists, so a second click goes to setOrgTop instead
            // of sending again.
            if (orgUser.isMultipleHierarchy && orgUser.manager.isEmpty()) {
                if (OrgUserCache.master[ROOT_ID] == null) sendNavigateTop() else setOrgTop()
            } else {
                // Reached only when the first test fails, and it relies on manager having at least
                // one entry.
                getOrgChartActivity().colleagueId = orgUser.manager[0].id
                // Cleared so that onLoadMore and updateList page the new colleague and not a
                // sibling picked earlier.
                currentSibling = null
                setDataList(false)
            }
        }

        /** Opens the action menu of the user the clicked view is tagged with. */
        @JvmStatic
        fun onMenuItemClick(fragment: OrgChartFragment, view: View) = fragment.showUserMenu(view.tag as OrgUser)
    }

    /**
     * Set in getLayoutView and dereferenced with !! everywhere, so these methods must only run
     * while the fragment's view exists.
     */
    private var binding: OrgChartFragmentBinding? = null

    /**
     * True while a request is out. It blocks sibling scrolling in the layout manager, sibling
     * taps, the sibling footer and onLoadMore. setDataList(true), updateSiblingReportee,
     * updateList and updateSiblingFooter set it back to false.
     */
    var isReqSend: Boolean = false

    /**
     * The sibling whose reportees fill the list. When set, onLoadMore and updateList use its id
     * instead of the activity's colleagueId.
     */
    var currentSibling: OrgUser? = null
    /**
     * Recorded by updateList. When true, the load-more footer is turned off.
     */
    var isGotZero: Boolean = false


    var adapter: OrgUserAdapter? = null
    var sibLingAdapter: SibLingAdapter? = null
    /**
     * Pixel offset from the strip's start edge used when a tapped sibling is scrolled into place.
     */
    val dp30: Int by lazy { 30.getPx() }
    /**
     * Set by showUserMenu before the sheet opens. menuItemClick and followOrUnfollow act on this
     * user.
     */
    var selectedUser: OrgUser? = null
    /**
     * Reportees shown in the vertical list. It is cleared and refilled in place, then handed to
     * the adapter by updateUserAdapter.
     */
    var dataList: ArrayList<OrgUser> = ArrayList()
    var isScrollOn: Boolean = true
    /**
     * Read on each scroll test by the strip's layout manager, but checked only once in initUI to
     * decide whether the snap listener is attached.
     */
    var isHorizontalScrollEnable: Boolean = true

    /**
     * When true, a user without a manager gets the company logo header, provided the domain icon
     * property is a usable https value.
     */
    var isShowCompanyLogo: Boolean = true


    var bottomSheetMenu = BottomSheetMenu()

    /**
     * Dismisses the sheet first, then dispatches on the code stored in the clicked view's tag.
     * Nothing happens if no user was selected.
     */
    var menuItemClick: View.OnClickListener = View.OnClickListener { view ->
        bottomSheetMenu.dismiss()
        if (selectedUser != null) {
            when (view.tag as Int) {
                VIEW_PROFILE -> {
                    val user = selectedUser!!
                    Cache.getInstance().buildColleaguesActionList(requireContext())
                    // Own id opens SelfProfileView and any other id opens ColleagueProfileView. A
                    // guest user gets null, so no screen opens.
                    val intent = if (user.id == Engage.felixId) {
                        if (!Engage.isGuestUser) Intent(requireContext(), SelfProfileView::class.java) else null
                    } else if (!Engage.isGuestUser) {
                        Intent(requireContext(), ColleagueProfileView::class.java)
                    } else {
                        null
                    }
                    if (intent != null) {
                        intent.putExtra("felixId", user.id)
                        intent.putExtra("following", "")
                        intent.putExtra("currentTabNumber", 1)
                        intent.putExtra("currentTabNumber", 1)
                        intent.putExtra("FROM_LINK", true)
                        getOrgChartActivity().isActivityPerformed = true
                        startActivity(intent)
                    }
                }
                FOLLOW -> followOrUnfollow(true)
                UN_FOLLOW -> followOrUnfollow(false)
                SEND_IM -> {
                    val user = selectedUser!!
                    val intent = Intent(requireContext(), MAComposeScreen::class.java)
                    intent.putExtra("colleague_felix_id", user.id)
                    intent.putExtra("isNewConversation", false)
                    intent.putExtra("fromInfo", true)
                    intent.putExtra("FROM_NOTIFICATION", true)
                    getOrgChartActivity().isActivityPerformed = true
                    // Uses request code 13, the same code sendDirectMessage uses.
                    startActivityForResult(intent, 13)
                }
                SEND_MAIL -> sendDirectMessage(selectedUser!!)
            }
        }
    }

    override fun getLayoutView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = OrgChartFragmentBinding.inflate(inflater, parent, false)
        super.setBinding(binding!!)
        return binding!!.root
    }

    override fun initUI() {
        MAThemeUtil.setProgressBarColor(binding!!.orgProgressBar)
        binding!!.userList.layoutManager = LinearLayoutManager(requireContext())
        binding!!.userList.setHasFixedSize(true)
        // Horizontal-only layout manager. It refuses horizontal scrolling while a request is out,
        // so the user cannot move to another sibling mid-load.
        binding!!.siblingsList.layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return isHorizontalScrollEnable && !isReqSend
            }

            override fun canScrollVertically(): Boolean = false
        }
        binding!!.siblingsList.setHasFixedSize(true)
        if (isHorizontalScrollEnable) {
            binding!!.siblingsList.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // When scrolling settles, the first fully visible card is taken as the
                        // selection. If none is fully visible, pos is RecyclerView.NO_POSITION
                        // (-1), and the failed lookup is swallowed by the catch below.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            val pos: Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                            Log.d("@@", "Load new list $pos")
                            if (!isReqSend && sibLingAdapter != null) {
                                try {
                                    val selected: OrgUser? = sibLingAdapter!!.currentList[pos]
                                    if (selected != null) {
                                        handleSiblingClick(selected)
                                        // Redraws every sibling card after the selection changes.
                                        sibLingAdapter?.notifyDataSetChanged()
                                    }
                                } catch (ignored: Exception) {
                                }
                            }
                        }
                    }
                })
        }
        binding!!.userList.setEmptyView(binding!!.emptyView)
        binding!!.emptyText.setText("")

        // Makes the strip settle one card at a time, which keeps the idle-position lookup above
        // pointing at a whole card.
        SnapHelperOneByOne().attachToRecyclerView(binding!!.siblingsList)
        // With forTop, the chart starts at the root. It is fetched if it is not cached and drawn
        // straight from the cache if it is.
        if (getOrgChartActivity().forTop) {
            if (OrgUserCache.master[ROOT_ID] == null) {
                sendNavigateTop()
            } else {
                setOrgTop()
            }
        } else {
            setDataList()
        }
    }

    private fun getOrgChartActivity(): OrgChartActivity {
        return activity as OrgChartActivity
    }

    /**
     * Shows the spinner and hides the content while the root is fetched. The placeholder root
     * entry makes later root checks skip another request.
     */
    fun sendNavigateTop() {
        isReqSend = true
        binding!!.progressBar.show()
        binding!!.scrollView.hide()
        if (OrgUserCache.master[ROOT_ID] == null) {
            OrgUserCache.master[ROOT_ID] = OrgUser(ROOT_ID, "", "", "", "", "", false, false, false)
        }
        RequestUtility.getNavigateTopOrgChart(getOrgChartActivity())
    }


    /**
     * Builds the view for colleagueId. With fromServer false (navigation), missing data triggers a
     * request. With true (after a response), whatever is cached is drawn, even if empty, so an
     * empty answer cannot cause another request. For example, a cached user with siblings but no
     * reportees is requested again when false, but drawn with hLine hidden when true.
     */
    fun setDataList(fromServer: Boolean = false) {
        if (fromServer) {
            isReqSend = false
        }
        dataList.clear()
        val user = OrgUserCache.master[getOrgChartActivity().colleagueId]
        // With fromServer false, a user with no siblings is treated as not yet loaded.
        if (user == null || (user.siblings.isEmpty() && !fromServer)) {
            loadUserOrgChart()

        } else {
            dataList.addAll(user!!.reportees)
            if (dataList.isEmpty() && !fromServer) {
                loadUserOrgChart()
            } else {
                binding!!.progressBar.hide()
                binding!!.scrollView.show()
                binding!!.siblingsList.show()
                binding!!.nameLayout.show()
                setUserUI(user)
                // Resets the 15dp top padding that setOrgTop may have applied.
                binding!!.userList.setPadding(0, 0, 0, 0)
                // The footer is offered only when at least 50 reportees are cached. Fewer means no
                // load-more footer.
                updateUserAdapter(dataList.size >= 50)
                if (dataList.isNotEmpty()) {
                    binding!!.hLine.show()
                } else {
                    binding!!.hLine.hide()
                }
            }
        }
    }

    /**
     * Draws the root entry and does nothing if it is missing. If the root has exactly one child A,
     * A becomes the focused user and A's reportees are listed. If it has children [A, B], the list
     * shows [A, B] with the sibling strip and header hidden.
     */
    fun setOrgTop() {
        dataList.clear()
        val user = OrgUserCache.master[ROOT_ID]
        if (user != null) {
            dataList.addAll(user.reportees)
            if (dataList.size == 1) {
                binding!!.progressBar.hide()
                binding!!.scrollView.show()
                binding!!.siblingsList.show()
                dataList.clear()
                val c = user.reportees[0]
                dataList.addAll(c.reportees)
                binding!!.userList.show()
                binding!!.hLine.show()
                setUserUI(c)
            } else {
                binding!!.userList.setPadding(0, 15.getPx(), 0, 0)
                binding!!.userList.show()
                binding!!.hLine.hide()
                binding!!.siblingsList.hide()
                binding!!.nameLayout.hide()

                binding!!.progressBar.hide()
                binding!!.scrollView.show()
            }
            // The top level never shows a load-more footer.
            updateUserAdapter(false)
        }
    }

    /**
     * Creates a new sibling adapter each time. It passes the header card's width and left margin
     * (0 when the layout params carry no margins), a footer callback and a tap callback.
     */
    fun setUserUI(orgUser: OrgUser) {
        sibLingAdapter = SibLingAdapter(requireContext(),
            this,
            binding!!.managerProfile.root.width,
            (binding!!.managerProfile.root.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin
                ?: 0,
            {
                if (isReqSend) {
                    // nothing to do
                } else {
                    isReqSend = true
                    // Pages siblings using the current sibling count as the offset. With 50
                    // siblings cached, the request starts at 50.
                    RequestUtility.getUserSiblingOrgChart(activity as OrgChartActivity, orgUser.id, orgUser.siblings.size)
                }
            },
            { user, position ->
                if (isReqSend) {
                    // nothing to do
                } else {
                    // Selects the tapped sibling, then scrolls its card to dp30 from the strip's
                    // start.
                    handleSiblingClick(user)
                    val llm = binding!!.siblingsList.layoutManager as LinearLayoutManager
                    llm.scrollToPositionWithOffset(position, dp30)
                }
            })

        val list = ArrayList<OrgUser>()
        // The strip always starts with the focused user, followed by their siblings.
        list.add(orgUser)
        list.addAll(orgUser.siblings)
        // As with reportees, the footer appears only when 50 or more siblings are cached.
        sibLingAdapter!!.isFooter = orgUser.siblings.size >= 50
        sibLingAdapter!!.submitList(list)
        binding!!.siblingsList.adapter = sibLingAdapter


        Log.d("@@", "setUserUI:   " + ConfigurationCache.domainIconProperties)
        // Without a manager, the header shows either the company logo or nothing at all.
        if (orgUser.manager.isEmpty()) {
            if (isShowCompanyLogo && ConfigurationCache.domainIconProperties.isNotEmpty() && ConfigurationCache.domainIconProperties.startsWith("https")) {
                binding!!.managerProfile.container.hide()
                binding!!.managerProfile.companyIconLayout.show()
                binding!!.managerProfile.companyIcon.setDrawingCacheEnabled(true)
                // Expects "url::color", for example "url::#336699" gives the image URI and the
                // background color. The color part must be a string Color.parseColor accepts.
                val data = ConfigurationCache.domainIconProperties.split("::")
                if (data.size == 2) {
                    binding!!.managerProfile.companyIconLayout.setBackgroundColor(Color.parseColor(data[1]))
                    binding!!.managerProfile.companyIcon.setImageURI(data[0])
                } else {
                    binding!!.nameLayout.hide()
                    binding!!.topPadding.hide()
                }
            } else {
                binding!!.nameLayout.hide()
                binding!!.topPadding.hide()
            }
            // Clears listeners left by a previous user, so this header no longer opens an old
            // manager.
            binding!!.nameLayout.setOnClickListener(null)
            binding!!.nameLayout.setOnLongClickListener(null)
        } else {
            binding!!.nameLayout.show()
            // A long press opens the action menu of the first manager.
            binding!!.nameLayout.setOnLongClickListener {
                showUserMenu(orgUser.manager[0])
                true
            }
            binding!!.managerProfile.container.show()
            binding!!.managerProfile.companyIconLayout.hide()
            binding!!.managerProfile.container.setBackgroundColor(ContextCompat.getColor(requireContext(),
                R.color.unread_imp_header_bg_color
            ))
            binding!!.managerProfile.name.text = if (orgUser.manager.size == 1) orgUser.manager[0].name else {
                // with several managers no name is shown
                val tempName = ""
                for (n in orgUser.manager) {
                    n.name
                }
                tempName
            }
            // reporteesCount is a string. "0" hides the line, "1" uses the singular resource, and
            // any other value such as "3" uses the plural one.
            if (orgUser.manager[0].reporteesCount == "0") {
                binding!!.managerProfile.reportee.hide()
            } else {
                binding!!.managerProfile.reportee.show()
                binding!!.managerProfile.reportee.text = if (orgUser.manager[0].reporteesCount == "1") {
                    String.format(getString(R.string.reportee), orgUser.manager[0].reporteesCount)
                } else {
                    String.format(getString(R.string.reportees), orgUser.manager[0].reporteesCount)
                }
            }
            if (orgUser.manager[0].title.isNullOrEmpty()) {
                binding!!.managerProfile.designation.hide()
            } else {
                binding!!.managerProfile.designation.show()
                binding!!.managerProfile.designation.text = orgUser.manager[0].title
            }
            processPhoto(orgUser.manager[0], binding!!.managerProfile.profilePic)

            // Same navigation as onManagerClick. Tapping the header moves the chart up to the
            // manager.
            binding!!.nameLayout.setOnClickListener {
                if (orgUser.isMultipleHierarchy && orgUser.manager.isEmpty()) {
                    if (OrgUserCache.master[ROOT_ID] == null) {
                        sendNavigateTop()
                    } else {
                        setOrgTop()
                    }
                } else {
                    getOrgChartActivity().colleagueId = orgUser.manager[0].id
                    currentSibling = null
                    setDataList(false)
                }
            }
        }
    }

    /**
     * Clears isReqSend and, if a sibling is selected, lists that sibling's cached reportees. The
     * cache must hold an entry for that sibling's id.
     */
    fun updateSiblingReportee() {
        isReqSend = false
        if (currentSibling != null) {
            dataList.clear()
            val c = OrgUserCache.master[currentSibling!!.id]
            dataList.addAll(c!!.reportees)
            binding!!.reporteeProgress.hide()
            binding!!.userList.show()
            binding!!.hLine.show()
            updateUserAdapter(dataList.size >= 50)
            if (dataList.isEmpty()) {
                binding!!.hLine.hide()
            } else {
                binding!!.hLine.show()
            }
        }
    }

    /**
     * Builds the action sheet. Profile is always listed. IM is listed unless getAppType() is 7 and
     * isMangoChat is false. Messages is listed when isMangoMessages is set. Follow or Unfollow is
     * listed for anyone but the signed-in user. For example, opening the signed-in user's own menu
     * in app type 7 with neither chat nor messages enabled lists only Profile.
     */
    private fun showUserMenu(n: OrgUser) {
        var item: MAMenuItem
        val menuItems = ArrayList<MAMenuItem>()
        item = MAMenuItem()
        item.setTittle(getString(R.string.str_show_profile))
            .setCode(VIEW_PROFILE)
        menuItems.add(item)
        if (EngageApp.getAppType() != 7 || AppManager.isMangoChat) {
            item = MAMenuItem()
            item.setTittle(getString(R.string.str_send_im)).setCode(SEND_IM)
            menuItems.add(item)
        }
        if (AppManager.isMangoMessages) {
            item = MAMenuItem()
            item.setTittle(getString(R.string.msg_btn)).setCode(SEND_MAIL)
            menuItems.add(item)
        }
        if (n.id != Engage.felixId) {
            if (n.isFollowing) {
                item = MAMenuItem()
                item.setTittle(getString(R.string.un_follow_txt)).setCode(UN_FOLLOW)
                menuItems.add(item)
            } else {
                item = MAMenuItem()
                item.setTittle(getString(R.string.follow_txt)).setCode(FOLLOW)
                menuItems.add(item)
            }
        }
        // Stored before the sheet is shown so that menuItemClick acts on this user.
        selectedUser = n
        if (menuItems.size != 0) {
            bottomSheetMenu.setMenuItems(menuItems)
            bottomSheetMenu.setListener(menuItemClick)
            bottomSheetMenu.setStateExpanded(true)
            bottomSheetMenu.setTittle(n.name)
            bottomSheetMenu.show(this.childFragmentManager, "bottom")
        }
    }

    /**
     * Selects a sibling. Its reportees come from the cache when its count is "0" or they are
     * already loaded. Otherwise a spinner replaces the list and a request from offset 0 is sent.
     */
    private fun handleSiblingClick(g: OrgUser) {
        currentSibling = g
        if (g.reporteesCount == "0" || !g.reportees.isEmpty()) {
            updateSiblingReportee()
        } else {
            binding!!.reporteeProgress.show()
            binding!!.userList.hide()
            binding!!.emptyView.hide()
            isReqSend = true
            RequestUtility.getUserSiblingOrgChart(activity as OrgChartActivity, g.id, 0)
        }
    }

    /**
     * showFooter controls the load-more footer. The adapter is created once and later only gets new data
     * and footer state.
     */
    private fun updateUserAdapter(showFooter: Boolean) {
        // Created once. A tapped reportee becomes the new colleagueId and is drawn through
        // setDataList(false). The second callback opens that reportee's menu, and setLoadMore
        // routes paging to onLoadMore.
        if (adapter == null) {
            adapter = OrgUserAdapter(requireContext(),
                dataList,
                showFooter,
                { n ->
                    getOrgChartActivity().colleagueId = n.id
                    currentSibling = null
                    setDataList(false)
                }) { n -> showUserMenu(n) }

            adapter!!.setLoadMore(this)
            binding!!.userList.adapter = adapter
        } else {
            adapter!!.isFooter = showFooter
            adapter!!.dataList = dataList
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Sends the request and flips isFollowing locally straight away, then redraws the list so the
     * menu and rows reflect the new state before any reply.
     */
    private fun followOrUnfollow(isFollow: Boolean) {
        RequestUtility.userFollowingUnfollow(selectedUser!!.id,
            getOrgChartActivity(),
            isFollow)
        selectedUser!!.isFollowing = isFollow
        if (binding!!.userList.adapter != null) {
            binding!!.userList.adapter!!.notifyDataSetChanged()
        }
        getOrgChartActivity().headerBar.showProgressLoaderInUI()
    }

    /**
     * Loads the colleague's chart from offset 0, hiding the content behind the progress bar.
     */
    private fun loadUserOrgChart() {
        isReqSend = true
        binding!!.progressBar.show()

        binding!!.scrollView.hide()
        RequestUtility.getUserOrgChart(activity as OrgChartActivity, getOrgChartActivity().colleagueId, 0)
    }

    /**
     * Pages reportees from the number already shown. With 50 rows, the request asks from offset 50
     * for the selected sibling, or for colleagueId when no sibling is set.
     */
    override fun onLoadMore() {
        if (!isReqSend) {
            RequestUtility.getUserOrgChart(activity as OrgChartActivity,
                if (currentSibling != null) currentSibling!!.id else getOrgChartActivity().colleagueId,
                dataList.size)
            isReqSend = true
        }
    }

    /**
     * Applies a circle shape when the photo shape setting is 2, but only if the hierarchy already
     * has rounding params. It then sets a name-based placeholder at 50dp.
     */
    fun processPhoto(orgUser: OrgUser, image: SimpleDraweeView) {
        if (Utility.getPhotoShape(requireContext()) == 2) {
            val it = image.hierarchy.roundingParams
            if (it != null) {
                it.setRoundAsCircle(true)
                image.hierarchy.roundingParams = it
            }
        }
        image.hierarchy.setPlaceholderImage(Cache.getDefaultDrawableFromSenderName(requireContext(),
            orgUser.name,
            50.getPx()))
        if (!orgUser.hasDefaultPic) {
            if (null != orgUser.photo) {
                // Spaces are escaped for the URI, so "a b.png" becomes "a%20b.png".
                image.setImageURI(orgUser.photo!!.replace(" ".toRegex(), "%20"))
            } else
                image.setImageURI("")
        } else
            image.setImageURI("")
    }

    /**
     * Guest users get a not-authorized toast instead of the share screen. Otherwise ShareScreen
     * opens in direct-message mode for this user, with request code 13.
     */
    fun sendDirectMessage(selectedUser: OrgUser) {
        val shareIntent = Intent(requireContext(), ShareScreen::class.java)
        if (Engage.isGuestUser) {
            MAToast.makeText(requireContext(), getString(R.string.not_authorized), Toast.LENGTH_SHORT)
        } else {
            shareIntent.putExtra("FILTER_STRING", getString(R.string.send_direct_messages))
            shareIntent.putExtra("felixId", selectedUser.id)
            shareIntent.putExtra("isDirectMessage", true)
            getOrgChartActivity().isActivityPerformed = true
            startActivityForResult(shareIntent, 13)
        }
    }

    /**
     * Refreshes the reportee list after a page arrives. It reads the selected sibling's entry when
     * one is set (which must be cached), otherwise colleagueId's entry. A gotZero of true turns
     * the footer off.
     */
    fun updateList(gotZero: Boolean) {
        isReqSend = false
        isGotZero = gotZero
        dataList.clear()
        val user = if (currentSibling != null) OrgUserCache.master[currentSibling?.id]!! else OrgUserCache.master[getOrgChartActivity().colleagueId]
        if (user != null) {
            dataList.addAll(user.reportees)
            updateUserAdapter(!isGotZero)
        }
    }

    /**
     * Rebuilds the strip for colleagueId with its now-longer sibling list. isLast removes the
     * footer. It needs the sibling adapter that setUserUI created.
     */
    fun updateSiblingFooter(isLast: Boolean) {
        isReqSend = false
        val user = OrgUserCache.master[getOrgChartActivity().colleagueId]
        if (user != null) {
            val list = ArrayList<OrgUser>()
            list.add(user)
            list.addAll(user.siblings)

            sibLingAdapter!!.isFooter = !isLast
            sibLingAdapter!!.submitList(list)
            sibLingAdapter!!.notifyDataSetChanged()
        }
    }

}
