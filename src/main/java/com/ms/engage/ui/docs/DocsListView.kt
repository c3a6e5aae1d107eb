/*
 * Shows the documents screen as a tabbed pager of document fragments (recent, pinned, offline and
 * all files) and routes server results to whichever page is visible. cacheModified receives
 * finished transactions, turns each handled request type into a Message on mHandler, and handleUI
 * later applies that message to currentFragment, which is always the page the ViewPager currently
 * shows. Shared state sits in DocsCache (the master document map keyed by ID, sort position and
 * sort order) and in preferences (the last selected tab). onMAMCreate must run first: it sets
 * instance and binding, then init builds the header, reads intent extras and sets up the pager.
 * When hosted inside a ProjectDetailsView parent, the parent's header bar is used for title,
 * search and query.
 */
package com.ms.engage.ui.docs

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.ms.engage.R
import com.ms.engage.Cache.AdvancedDocument
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MFile
import com.ms.engage.Cache.MFolder
import com.ms.engage.Cache.RecentCache
import com.ms.engage.callback.SearchBarListener
import com.ms.engage.databinding.PostListLayoutBinding
import com.ms.engage.databinding.PostListProjectBinding
import com.ms.engage.ui.DocsBaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectBaseActivity
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.RecentItemClick
import com.ms.engage.ui.SearchDocsFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconModel
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.OnComposeActionTouch
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.PressEffectHelper
import com.ms.engage.widget.menudrawer.MenuDrawer

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction
import ms.imfusion.model.MModel

/**
 * Activity for the files module. It also acts as the compose button's touch listener, the search
 * bar listener and the recent-item click receiver, so its own instance is passed as listener in
 * several places.
 */
open class DocsListView : ProjectBaseActivity(), OnComposeActionTouch, SearchBarListener,
    RecentItemClick {
    /**
     * Assigned only in setupViewPager; currentFragment reads through it, so calling any
     * page-dependent method before init throws UninitializedPropertyAccessException.
     */
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    /**
     * Inflated in onMAMCreate: the menuLayout of the project layout when a project is set,
     * otherwise the standalone list layout.
     */
    lateinit var binding: PostListLayoutBinding
    /**
     * Read from the "isFromProjectAction" intent extra in init. When true, the All tab keeps its
     * docID on page changes, hideBottomNav leaves the bottom bar visible, and the home button on
     * the landing page finishes the activity.
     */
    var isFromProjectAction: Boolean = false

    /**
     * Holds the last selected tab under "DOC_SELECTED_POS"; also supplies the landing page and the
     * stored "FILE" menu position.
     */
    var mPrefs: SharedPreferences? = null
    /**
     * Created over this activity's toolbar in init, then replaced by the parent's header bar when
     * embedded in a ProjectDetailsView.
     */
    lateinit var headerBar: MAToolBar
    /**
     * Set in onMAMCreate before init; most calls pass instance.get() as context or listener and
     * force-unwrap it with !!.
     */
    lateinit var instance: WeakReference<DocsListView>
    /**
     * Deep-link target taken from the "intentDocId" extra. applyLinkDocId normalises it to a cache
     * key, and setupViewPager resets it to "" when no cached document matches.
     */
    var linkDocID: String = ""
    /**
     * Names of the header icons added so far; addMoreMenu checks its size to decide whether the
     * overflow menu fits.
     */
    val iconList: ArrayList<String> = ArrayList()
    private var popupWindow: PopupWindow? = null
    /**
     * Last dialog built by showPopWindowForSortOpt. The sort option clicks in onClick dismiss it
     * when it is non-null.
     */
    private var sortDialog: AlertDialog? = null
    /**
     * Restored from preferences in init before setupViewPager reads it, and updated on every new
     * page selection.
     */
    private var selectedTabPos = 0
    /**
     * Filled by updateUniversalComposeOptions, which onMAMCreate calls after init.
     * isSearchUIEnable dereferences it with !!, so it must be filled before search mode is toggled
     * off.
     */
    private var composeOptionList: ArrayList<String>? = null

    companion object {
        /**
         * Shared across instances; it is cleared whenever the screen is left through the back key
         * or the home button.
         */
        var storedDocsModel: AdvancedDocument? = null
        var isAlreadyStacked: Boolean = false

        /**
         * Hands a document to the visible fragment's handleFileAction; handleUI schedules it 300
         * ms after a 381 result.
         */
        private fun runFileAction(docsListView: DocsListView, docsModel: AdvancedDocument?) {
            docsListView.currentFragment.handleFileAction(docsModel)
        }

        /**
         * JvmStatic so that Java callers can reach the header search activation without a
         * companion reference.
         */
        @JvmStatic
        fun handleSearchClick(docsListView: DocsListView, view: View) = activateHeaderSearch(docsListView, view)

        /**
         * Picks the parent's header bar when this activity is embedded, so search always opens in
         * the bar that is actually on screen.
         */
        private fun activateHeaderSearch(docsListView: DocsListView, view: View) {
            val bar = if (docsListView.parent != null)
                (docsListView.parent as ProjectDetailsView).headerBar
            else docsListView.headerBar
            bar.activateSearch()
        }

        /**
         * Precondition: masterDocsList must hold an MFolder under linkDocID. setupViewPager checks
         * that the entry exists before posting this call, and updateUI then switches the header to
         * that folder.
         */
        private fun updateFolderUI(docsListView: DocsListView) {
            val linkDocument =
                DocsCache.masterDocsList[docsListView.linkDocID] as MFolder
            docsListView.updateUI(false, linkDocument)
        }

        /**
         * Used as the sort dialog's dismiss listener.
         */
        private fun dismissDialog(dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
        }
    }
    /**
     * When it is visible, each sort option click in onClick dismisses it before applying the
     * choice.
     */
    var bottomSheetMenu: DocsBottomSheetMenu? = null

    /**
     * Runs only when exactly two header icons exist or ignoreIconNo is true. It collects the
     * universal menu items for the "file" module into tempList and returns whether showMoreDialog
     * shows them; otherwise it returns false without touching the header.
     */
    private fun addMoreMenu(ignoreIconNo: Boolean = false): Boolean {
        if (iconList.size == 2 || ignoreIconNo) {
            val tempList: ArrayList<HeaderIconModel> = ArrayList()
            HeaderIconUtility.addUniversalMenuItems(
                iconList,
                tempList,
                ConfigurationCache.FilesLabel,
                "file",
                instance.get()!!
            )
            return HeaderIconUtility.showMoreDialog(
                tempList,
                headerBar,
                instance.get()!!
            )

        }
        return false
    }

    /**
     * Appends "Chat" and "NOTIFICATION" as those icons are shown. iconList is not cleared here;
     * updateUI clears it before calling again for the root folder.
     */
    private fun addHeaderIcons() {
        if (headerBar.setWhatsNewIcon(
                instance.get(), Cache.allUnreadNotifyCount,
                MAConversationCache.convUnreadCount
            )
        ) {
            iconList.add("Chat")
        }

        if (headerBar.showNotificationIcon(instance.get())) {
            iconList.add("NOTIFICATION")
        }

        // Example: only the chat icon shows, so the size is 1, below 3; with Solr search on, the
        // overflow menu is added regardless of the two-icon rule.
        if (iconList.size < 3 && ConfigurationCache.isSolrBaseSearch) {
            addMoreMenu(true)
        }
    }

    /**
     * Called after a sort setting changes so the visible list is rebuilt with the new DocsCache
     * order.
     */
    private fun refreshCurrentFragment() {
        currentFragment.onRefresh()
    }

    /**
     * Marks the selected sort option by putting the theme-tinted checkmark on the text's end side,
     * with a fixed width of 8 ems.
     */
    private fun applyCheckmark(txtView: TextView) {
        txtView.setEms(8)
        txtView.compoundDrawablePadding = 4
        val drawable =
            ContextCompat.getDrawable(instance.get()!!, R.drawable.checkmark)!!
        drawable.colorFilter = KUtility.geColorFilter(MAThemeUtil.getThemeColor(txtView.context),
                    BlendModeCompat.SRC_ATOP
                )
        txtView.setCompoundDrawablesWithIntrinsicBounds(
            null, null,
            drawable, null
        )
    }

    /**
     * Builds the four pages and picks the starting one. Tab order depends on isYard4App: without
     * it the pages are Recent 0, Pinned 1, Offline 2, All 3; with it All moves to 0 and the rest
     * shift to 1 to 3. The deep link in linkDocID is applied to the All fragment before it is
     * added.
     */
    private fun setupViewPager() {
        binding.tabLayout.tabs.tabMode = TabLayout.MODE_SCROLLABLE
        binding.tabLayout.tabs.visibility = View.VISIBLE
        MAThemeUtil.setTabLayoutColor(instance.get()!!, binding.tabLayout.tabs)
        binding.viewPager.visibility = View.VISIBLE
        // The pager replaces the container, which is used only for the search fragment in search
        // mode.
        binding.container.visibility = View.GONE
        // With four pages, a limit of 4 keeps every page attached while swiping between tabs.
        binding.viewPager.offscreenPageLimit = 4
        val fragmentList = ArrayList<Fragment>()
        val fragmentTitleList = ArrayList<String>()
        var allFragment: AllDocsFragment? = null

        val isYard4App = resources.getBoolean(R.bool.isYard4App)

        if (isYard4App) {
            allFragment = AllDocsFragment.getInstance()
            // Applied before the page is added so that the All fragment starts in the linked
            // folder, not at the root.
            applyLinkDocId(allFragment)
            fragmentList.add(allFragment)
            fragmentTitleList.add(getString(R.string.all))
        }

        fragmentList.add(RecentlyAccessDocsFragment.getInstance())
        fragmentTitleList.add(getString(R.string.str_recent_drive))

        fragmentList.add(PinnedDocsFragment.getInstance())
        fragmentTitleList.add(getString(R.string.str_my_pinned))

        fragmentList.add(OfflineDocsFragment.getInstance())
        fragmentTitleList.add(getString(R.string.str_offline_file))

        if (!isYard4App) {
            allFragment = AllDocsFragment.getInstance()
            applyLinkDocId(allFragment)
            fragmentList.add(allFragment)
            fragmentTitleList.add(getString(R.string.all))
        }

        viewPagerAdapter = ViewPagerAdapter(
            supportFragmentManager,
            fragmentList,
            fragmentTitleList
        )
        binding.viewPager.adapter = viewPagerAdapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // A repeated selection of the same tab returns early, so preferences are not
                // rewritten and the All fragment keeps its folder.
                if (this@DocsListView.selectedTabPos == position) {
                    return
                }

                this@DocsListView.selectedTabPos = position
                // Saved so that the next init restores this tab through selectedTabPos.
                this@DocsListView.mPrefs!!.edit {
                    putInt("DOC_SELECTED_POS", this@DocsListView.selectedTabPos)
                }

                // Re-expands the collapsing app bar so the new tab's header is visible.
                this@DocsListView.binding.appBar.setExpanded(true, true)
                val baseFragment = this@DocsListView.currentFragment
                // Switching to the All tab resets it to the root ID "0", except when the screen
                // was opened from a project action, where the linked folder is kept.
                if (baseFragment is AllDocsFragment && !this@DocsListView.isFromProjectAction) {
                    baseFragment.docID = "0"
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Tab labels come from ViewPagerAdapter.getPageTitle, that is, from fragmentTitleList.
        binding.tabLayout.tabs.setupWithViewPager(binding.viewPager)
        // A deep link is honoured only when it is non-empty, is not the root "0" and names a
        // document already cached in masterDocsList; otherwise the else branch restores the saved
        // tab.
        if (this.linkDocID.isNotEmpty() && this.linkDocID != "0" && DocsCache.masterDocsList
                .get(this.linkDocID) != null
        ) {
            when {
                // The virtual RECENT and PINNED links select the matching tab instead of opening a
                // folder, and put the All fragment back at the root.
                this.linkDocID == "RECENT" || this.linkDocID == "PINNED" -> {
                    // Scans the pages for the fragment type that matches the link and stops at the
                    // first match.
                    for (index in 0..fragmentList.size) {
                        if (fragmentList[index] is RecentlyAccessDocsFragment && this.linkDocID == "RECENT") {
                            binding.viewPager.currentItem = index
                            allFragment?.docID = "0"
                            break
                        } else if (fragmentList[index] is PinnedDocsFragment && this.linkDocID == "PINNED") {
                            binding.viewPager.currentItem = index
                            allFragment?.docID = "0"
                            break
                        }
                    }
                }

                else -> {
                    // Any other linked ID opens on the All tab. With isYard4App that is position
                    // 0; otherwise count (4) is passed, and ViewPager clamps a position past the
                    // end to the last page, which is All.
                    binding.viewPager.currentItem = if (isYard4App) 0 else viewPagerAdapter.count

                    // Posted so that the folder header is updated after the pager has applied the
                    // new current item.
                    binding.viewPager.post{updateFolderUI(this)}
                }
            }
        } else {
            // The link is dropped, so later code sees no pending deep link, and the tab saved in
            // preferences is shown.
            this.linkDocID = ""
            binding.viewPager.currentItem = selectedTabPos
        }
    }

    /**
     * Normalises an incoming link to the key used by masterDocsList. "%20" and "+" become spaces,
     * then known labels map to virtual folder IDs, and anything else is kept as a folder ID.
     * Example: "Shared+with+Me" becomes "Shared with Me" and then "SHARED"; "RECENT" is left
     * untouched.
     */
    private fun applyLinkDocId(allFragment: AllDocsFragment) {
        if (this.linkDocID.isNotEmpty()) {
            if (this.linkDocID != "RECENT") {
                this.linkDocID = this.linkDocID.replace("%20", " ").replace("+", " ")
                allFragment.docID =
                    when (this.linkDocID) {
                        "My Project Files", "Project Files" -> "PROJECT"
                        "Group Files", "My Group Files" -> "GROUP"
                        "Department Files" -> "DEPARTMENT"
                        "Opportunity Files" -> "OPPORTUNITY"
                        "Recently Accessed by Me" -> "RECENT"
                        "Shared with Me" -> "SHARED"
                        "Pinned" -> "PINNED"
                        "Files Pending Auto Delete" -> "AUTO_DELETE_FILES"
                        else -> this.linkDocID
                    }

                // Written back so that setupViewPager's cache lookup and RECENT/PINNED checks use
                // the mapped ID.
                this.linkDocID = allFragment.docID
            }
        }
    }

    /**
     * Replaces the container with a fresh SearchDocsFragment tagged "SearchTaskFragment", first
     * removing any earlier one. commitNow makes the tag lookups in filterQuery, searchOnServer and
     * handleUI find it at once.
     */
    fun attacheSearchFragment() {
        var fragment = supportFragmentManager.findFragmentByTag("SearchTaskFragment")
        if (fragment != null) {
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitNow()
        }
        fragment = SearchDocsFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, fragment, "SearchTaskFragment")
            .commitNow()

    }

    /**
     * Runs when a transaction finishes. The parent handles it first; only responses it leaves
     * unhandled are processed here. Success results become mHandler messages, usually what 1 with
     * arg1 set to the request type and arg2 set to 3; errors use arg2 4 or what -1. handleUI then
     * applies these messages to the visible fragment.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse.response
        val cacheModified = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (!cacheModified.isHandled) {
            if (!cacheModified.isError) {
                when (requestType) {
                    // The folder ID in requestParam[1] travels as the message object; handleUI
                    // opens that folder on the All tab.
                    369, 373 -> {
                        ProgressDialogHandler.dismiss(instance.get(), "1")
                        mHandler.sendMessage(
                            mHandler.obtainMessage(
                                1, requestType,
                                3, transaction.requestParam[1]
                            )
                        )

                        return cacheModified
                    }

                    // Offline refresh applies only while the offline tab is visible. It rebuilds
                    // tempSavedDocuments from the DOCS_LIST entries whose "AG" ID matches a
                    // downloaded document, compared without case, and then asks handleUI to reload
                    // the list through what 2.
                    125 -> {
                        if (this.currentFragment !is OfflineDocsFragment) {
                            return cacheModified
                        }

                        // A missing DOCS_LIST leaves tempSavedDocuments empty after the clear, so
                        // the offline list reloads with no entries.
                        val downloadedFolderFiles = response.get("DOCS_LIST") as ArrayList<*>?
                        DocsCache.tempSavedDocuments.clear()

                        if (downloadedFolderFiles != null) {
                            for (index in 0 until downloadedFolderFiles.size) {

                                val attachment: HashMap<*, *> =
                                    downloadedFolderFiles[index] as HashMap<*, *>
                                for (downloadedIndex in 0 until DocsCache.downloadDocuments.size) {
                                    if ((DocsCache.downloadDocuments.get(downloadedIndex) as MModel)
                                            .id.equals(attachment["AG"] as String?, true)
                                    ) {
                                        // Only a few response keys are copied into the MFile; the
                                        // other fields get fixed "" values and "N" flags.
                                        val mFile = MFile(
                                            attachment["AG"] as String?, attachment["FQ"] as String?,
                                            "", attachment["AU"] as String?, attachment["SL"] as String?,
                                            attachment["SB"] as String?, attachment["SZ"] as String?,
                                            attachment["OU"] as String?, "", "",
                                            "", "", "", "",
                                            attachment["VN"] as String?, "", "",
                                            "N", "N", "N",
                                            "", ""
                                        )
                                        DocsCache.tempSavedDocuments.add(mFile)
                                        // Stops at the first matching download, so each response
                                        // entry is added at most once.
                                        break
                                    }
                                }
                            }
                        }

                        mHandler.sendMessage(mHandler.obtainMessage(2, -129, -129))
                        return cacheModified
                    }

                    // Search results. The search list is refilled from this response against the
                    // cached root folder "0" when one exists. The message carries no object
                    // because handleUI reads the query from the header bar.
                    325 -> {
                        val docsListInJson = DocsCache.masterDocsList.get("0")
                        if (transaction.requestType != 379) {
                            DocsCache.searchDocsList.clear()
                        }

                        if (docsListInJson != null) {

                            DocsCache.getInstance().handleAddFilesAndFolderstoSearchList(
                                docsListInJson as MFolder, response, DocsBaseActivity.isShareFlow
                            )
                        }

                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3))
                        return cacheModified
                    }

                    // Pin changes send two messages: first the pin data for handleUI's 420 branch,
                    // then a what 2 message that reloads the visible list.
                    420 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo))
                        mHandler.sendMessage(mHandler.obtainMessage(2, -130, -130))
                        return cacheModified
                    }

                    // Here extraInfo is the document that handleUI passes on to runFileAction.
                    381 -> {
                        mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, transaction.extraInfo))
                        return cacheModified
                    }

                    // These request types fall through to the generic message below, which carries
                    // the raw response as its object.
                    277, 278, 368, 371, 376, 382 -> {}
                    else -> {
                        return cacheModified
                    }
                }



                // The response map becomes message.obj; handleUI's 278 and 382 branch reads its
                // "data" entry.
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, response))
                return cacheModified
            }

            // Error path for unhandled failures. Only the 277, 278, 381 and 382 branches receive
            // this errorString, which is set to null for code "1003".
            var errorString: String? = cacheModified.errorString
            val code = cacheModified.code
            // No error message is passed on for code 1003
            if (code != null && code.trim { it <= ' ' }.isNotEmpty()
                && code.equals("1003", ignoreCase = true)
            ) {
                errorString = null
            }
            // The header progress loader is hidden on every unhandled error before the request
            // type is examined.
            headerBar.hideProgressLoaderInUI()


            when (requestType) {
                // Marked with arg2 4; handleUI's 277 and 278 branches reload the list and show no
                // text.
                277, 278 -> {
                    mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            requestType, 4, errorString
                        )
                    )
                    return cacheModified
                }

                // These errors go to the parent handleUI as what -1 with the original error text,
                // not the one nulled for code 1003.
                325, 379 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, cacheModified.errorString))
                    return cacheModified
                }

                // Besides the error message, the blocking progress dialog "1" shown for these
                // requests is dismissed.
                368, 369, 371, 373, 376 -> {
                    ProgressDialogHandler.dismiss(instance.get(), "1")
                    mHandler.sendMessage(mHandler.obtainMessage(-1, 0, 0, cacheModified.errorString))
                    return cacheModified
                }

                // For 381, handleUI shows errorString as a long toast when it is non-null.
                381, 382 -> {
                    mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            requestType, 4, errorString
                        )
                    )
                    return cacheModified
                }

                // A failed pin change still reloads the visible list through what 2, so the list
                // matches the cache.
                420 -> {
                    mHandler.sendMessage(mHandler.obtainMessage(2, -130, -130))
                    return cacheModified
                }
            }
        }

        // Reached for responses the parent marked handled and for error types with no branch
        // above.
        super.cacheModified(transaction)
        return cacheModified
    }

    /**
     * Passes local filtering to the search fragment when it is attached; with no search fragment
     * the query is ignored.
     */
    override fun filterQuery(searchQuery: String) {
        val fragment = supportFragmentManager.findFragmentByTag("SearchTaskFragment")
        if (fragment != null) {
            (fragment as SearchDocsFragment).doFilter(searchQuery)
        }
    }

    /**
     * Page at the pager's current index. Every page in fragmentList must be a BaseDocsFragment or
     * this cast fails.
     */
    val currentFragment: BaseDocsFragment
        get() = viewPagerAdapter.getItem(binding.viewPager.currentItem) as BaseDocsFragment

    /**
     * Builds "<search in> <FilesLabel>", writes it into the filter field's text and returns it as
     * the hint.
     */
    override fun getHintText(): String {
        val hint =
            getString(R.string.str_search_in) + " " + ConfigurationCache.FilesLabel
        binding.searchLayout.filterEditText.setText(hint)
        return hint
    }


    /**
     * Read from the parent's header bar when embedded, because that bar holds the typed query.
     */
    val searchQuery: String
        get() = if (parent != null)
            (parent as ProjectDetailsView).headerBar.searchQuery()
        else headerBar.searchQuery()


    /**
     * Selects the All tab by its title before delegating, so currentFragment resolves to the All
     * fragment that creates the folder.
     */
    fun handleCreateAFolder() {
        binding.viewPager.currentItem =
            viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
        currentFragment.handleCreateAFolder()
    }

    /**
     * Forwards activity results to whichever page is visible.
     */
    fun handleOnActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
        currentFragment.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Same pattern as handleCreateAFolder: switch to All, then delegate gallery picking to it.
     */
    fun handlePickFromGallery(tag: Any?) {
        binding.viewPager.currentItem =
            viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
        currentFragment.handlePickFromGallery(tag)
    }

    /**
     * Switches to the All tab so the recording is handled by the All fragment.
     */
    fun handleRecordAudio(tag: Any?) {
        binding.viewPager.currentItem =
            viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
        currentFragment.handleRecordAudio(tag)
    }

    /**
     * Switches to the All tab so the selected files are handled by the All fragment.
     */
    fun handleSelectFiles(tag: Any?) {
        binding.viewPager.currentItem =
            viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
        currentFragment.handleSelectFiles(tag)
    }

    /**
     * Switches to the All tab so the captured photo or video is handled by the All fragment.
     */
    fun handleTakePhotoVideo(any: Any?) {
        binding.viewPager.currentItem =
            viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
        currentFragment.handleTakePhotoVideo(any)
    }

    /**
     * Applies cacheModified's messages on the handler's thread. For what 1, arg1 is the request
     * type; what 2 only reloads the visible list; everything else goes to the parent. Most
     * branches first check currentFragment.view, skipping pages whose view is not created.
     */
    override fun handleUI(message: Message?) {
        val what = message!!.what
        if (what == 1) {
            when (message.arg1) {
                // Search results: the loader is hidden and the search fragment re-reads the server
                // data for the current query.
                38, 325, 379 -> {
                    headerBar.hideProgressLoaderInUI()
                    val fragment = supportFragmentManager.findFragmentByTag("SearchTaskFragment")
                    if (fragment != null) {
                        (fragment as SearchDocsFragment).setServerData(
                            searchQuery
                        )
                    }
                    return
                }

                // The progress dialog is dismissed before the view check, so it closes even when
                // the page has no view.
                368, 371, 376 -> {
                    val allFragment = this.currentFragment
                    ProgressDialogHandler.dismiss(instance.get(), "1")
                    if (allFragment.view == null)return

                    allFragment.setListData()
                    return
                }

                // Applies only to the All tab; a result arriving while another tab is visible is
                // ignored.
                277 -> {
                    if (currentFragment.view == null || currentFragment !is AllDocsFragment) return
                    (this.currentFragment as AllDocsFragment).setListData()
                    return
                }

                // Opens the folder whose ID came from requestParam[1]. The pager moves to All
                // first, so the following currentFragment calls address that page. masterDocsList
                // must hold an MFolder for that ID.
                369, 373 -> {
                    binding.viewPager.currentItem =
                        viewPagerAdapter.fragmentTitleList.indexOf(resources.getString(R.string.all))
                    if (currentFragment.view == null)return
                    val docID = message.obj.toString()
                    currentFragment.docID = docID
                    updateUI(
                        false,
                        DocsCache.masterDocsList.get(docID) as MFolder
                    )
                    currentFragment.setListData()
                    return
                }

                // The document action runs 300 ms later on mHandler, and only if the visible page
                // has a view. When arg2 is 4, the object is the error text and is shown as a
                // toast.
                381 -> {
                    if (currentFragment.view != null) {
                        val documents = message.obj as? AdvancedDocument
                        this.mHandler.postDelayed({ runFileAction(this, documents) }, 300)
                    }
                    if (message.arg2 == 4 && message.obj != null) {
                        MAToast.makeText(baseContext, message.obj.toString(), Toast.LENGTH_LONG)
                    }
                    return
                }

                // When the response reports ServerFileSize, setGotEmpty receives whether it is
                // below 50; for example 30 gives true and 50 gives false. The list is then
                // reloaded, and the header is updated when the current docID is a cached folder.
                278, 382 -> {
                    if (currentFragment.view != null) {

                        if (message.obj != null && message.obj is HashMap<*, *>) {
                            val response =
                                message.obj as java.util.HashMap<String, *>
                            if (response["data"] != null) {
                                val data: java.util.HashMap<String, Any> =
                                    response["data"] as java.util.HashMap<String, Any>
                                if (data.containsKey("ServerFileSize")) {
                                    currentFragment.setGotEmpty((data["ServerFileSize"] as Int) < 50)
                                }
                            }
                        }

                        this.currentFragment.setListData()
                        if (DocsCache.masterDocsList.get(currentFragment.docID) != null) {
                            currentFragment.updateHeader(
                                DocsCache.masterDocsList.get(currentFragment.docID) as MFolder)
                        }
                    }
                    return
                }

                // Applies only while the Pinned tab is visible. When the document is no longer
                // pinned, it is removed from the cached PINNED folder's folders or files list; the
                // what 2 message that follows reloads the list.
                420 -> {
                    if (this.currentFragment.view != null &&
                        this.currentFragment is PinnedDocsFragment) {
                        val pinFile = message.obj as java.util.HashMap<String, *>
                        if (pinFile["documentID"] != null) {
                            // The !! requires the document to be present in masterDocsList.
                            val advancedDocument: AdvancedDocument = DocsCache.masterDocsList.get(pinFile["documentID"] as String)!!
                            if (!advancedDocument.isPinned) {
                                val mFolder: MFolder? = DocsCache.masterDocsList.get("PINNED") as MFolder?
                                if (mFolder != null) {
                                    val docList = if (advancedDocument.isFolder) mFolder.folders
                                    else mFolder.files
                                    if(!docList.contains(advancedDocument)) return
                                    docList.remove(advancedDocument)
                                }
                            }
                        }
                    }
                    return
                }

                -187 -> {
                    // This branch acts only when arg2 also equals -187 and the offline tab is
                    // visible; then the offline list is reloaded.
                    if (message.arg2 == -187 && currentFragment.view != null) {
                        if (currentFragment is OfflineDocsFragment) {
                            (currentFragment as OfflineDocsFragment).setListData()
                        }
                    }
                    return
                }
            }
        } else if (what == 2) {
            // Same ServerFileSize rule as the 278 and 382 branch. The 125 and 420 messages carry
            // no object, so for them only the reload happens.
            if (this.currentFragment.view != null) {
                if (message.obj != null && message.obj is java.util.HashMap<*, *>) {
                    val response =
                        message.obj as java.util.HashMap<String, *>
                    if (response["data"] != null) {
                        val data =
                            response["data"] as java.util.HashMap<String, Any>
                        if (data.containsKey("ServerFileSize")) {
                            currentFragment.setGotEmpty((data["ServerFileSize"] as Int) < 50)
                        }
                    }
                }
                this.currentFragment.setListData()
            }
            return
        }
        // Message types not handled above, including what -1 errors, go to ProjectBaseActivity.
        super.handleUI(message)
    }

    /**
     * Hides the bottom bar and pins the compose button to the bottom, except when opened from a
     * project action or when the configuration keeps the bar on inner views. updateUI's root
     * branch reverses this.
     */
    fun hideBottomNav() {
        if (!isFromProjectAction && !ConfigurationCache.isBottomBarEnabledForInnerViews) {
            binding.bottomNavigation.hide()
            (binding.composeLayout.composeBtn.layoutParams as RelativeLayout.LayoutParams)
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        }
    }

    /**
     * Alpha 0 as well as hide, so showComposeBtn must restore both.
     */
    override fun hideComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 0f
        binding.composeLayout.composeBtn.hide()
    }


    /**
     * Order matters. The header bar comes first (the parent's when embedded), the intent extras
     * set linkDocID and isFromProjectAction, and selectedTabPos is restored before setupViewPager
     * reads it. setFilterUI then wires the search bar once the pager exists.
     */
    fun init() {
        headerBar = MAToolBar(instance.get(), binding.toolbar)
        if (parent != null) {
            headerBar.hide()
            headerBar = (parent as ProjectDetailsView).headerBar
        }

        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                this.linkDocID = extras.getString("intentDocId") ?: ""
            }
        }

        if (intent != null) {
            val extras = intent.extras
            if (extras != null) {
                this.isFromProjectAction = extras.getBoolean("isFromProjectAction")
            }
        }

        headerBar.setActivityName(
            ConfigurationCache.FilesLabel,
            instance.get(), false,
            false, true
        )

        addHeaderIcons()

        // The compose button's touches go to onTouch below, which opens the compose dialog on
        // release.
        binding.composeLayout.composeBtn.setOnTouchListener(instance.get())

        this.selectedTabPos =
            mPrefs!!.getInt("DOC_SELECTED_POS", 0)

        setupViewPager()
        setFilterUI()
    }

    /**
     * Search mode swaps the pager, tabs, compose button and bottom bar for the container holding a
     * new search fragment. Leaving it restores them, showing compose only when composeOptionList
     * has entries.
     */
    override fun isSearchUIEnable(isVisible: Boolean) {
        if (isVisible) {
            binding.tabLayout.tabs.hide()
            binding.searchLayout.root.hide()
            binding.viewPager.hide()
            hideComposeBtn()
            binding.bottomNavigation.hide()
            binding.container.show()
            attacheSearchFragment()
        } else {
            binding.tabLayout.tabs.show()
            binding.searchLayout.root.show()
            binding.viewPager.show()
            if (composeOptionList!!.isNotEmpty()) {
                showComposeBtn()
            }
            binding.bottomNavigation.show()
            binding.container.hide()
        }
    }

    /**
     * The action button's tag holds a drawable ID. main_menu_logo toggles the drawer (the parent's
     * when embedded) and any other value opens the sort dialog. The sort option IDs set
     * DocsCache.currentSortPos (0 for updated at, 1 for name) or currentSortOrder (0 ascending, 1
     * descending), and the page refreshes only when the value changes.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.image_action_btn -> {
                // Check if the tag is equal to the logo resource ID
                if (v.tag as Int == R.drawable.main_menu_logo) {
                    if (this.parent is ProjectDetailsView) {
                        (this.parent as ProjectDetailsView).toggleDrawerLayoutNew()
                    } else {
                        toggleDrawerLayoutNew()
                    }
                } else {
                    this.showPopWindowForSortOpt()
                }
            }

            R.id.updatedAt, R.id.by_priority -> {
                bottomSheetMenu?.let { if(it.isVisible)it.dismiss()}
                if (DocsCache.currentSortPos != 0) {
                    DocsCache.currentSortPos = 0
                    refreshCurrentFragment()

                }
                // A click that comes only from the bottom sheet has no dialog to close.
                if (sortDialog == null)return
                sortDialog!!.dismiss()
            }

            R.id.byName, R.id.by_sequence -> {
                bottomSheetMenu?.let { if(it.isVisible)it.dismiss()}
                if (DocsCache.currentSortPos != 1) {
                    DocsCache.currentSortPos = 1
                    refreshCurrentFragment()
                }
                if (sortDialog == null)return
                sortDialog!!.dismiss()
            }

            R.id.by_due_date, R.id.ascending -> {
                bottomSheetMenu?.let { if(it.isVisible)it.dismiss()}
                if (DocsCache.currentSortOrder != 0) {
                    DocsCache.currentSortOrder = 0
                    refreshCurrentFragment()
                }
                if (sortDialog == null)return
                sortDialog!!.dismiss()
            }
            R.id.sort_by_desc,R.id.descending -> {
                bottomSheetMenu?.let { if(it.isVisible)it.dismiss()}
                if (DocsCache.currentSortOrder != 1) {
                    DocsCache.currentSortOrder = 1
                    refreshCurrentFragment()
                }
                if (sortDialog == null)return
                sortDialog!!.dismiss()
            }

            // The new-folder compose entry is handled here; other compose entries go to the
            // parent.
            R.id.compose_title, R.id.compose_image ->
                if (getString(R.string.new_folder) == v.tag) handleCreateAFolder() else super.onClick(v)

            else -> super.onClick(v)
        }
    }

    // Handles the hardware back button press
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Check if the back button (hardware) is pressed
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In drawer states 4 and 8 the back press only closes the menu drawer
            val drawerState = this.mMenuDrawer.drawerState
            // While the drawer is closed or closing, back first navigates up inside the fragment;
            // on its landing page it leaves the screen.
            if (drawerState != MenuDrawer.STATE_OPENING && drawerState != MenuDrawer.STATE_OPEN) {

                if (!this.currentFragment.isOnLandingPage) {
                    this.currentFragment.handleBack()
                    // Returns false, leaving the key event unconsumed, after the fragment has gone
                    // up one level.
                    return false
                } else {
                    // When the domain landing page is not FILE, the menu selection and active
                    // screen are reset to the stored "FILE" position before finishing.
                    if (!this.landingPage.equals("FILE", ignoreCase = true)) {
                        val position = this.mPrefs!!.getInt(
                            "FILE", Constants.DEFAULT_MODEL_POSITION
                        )
                        MenuDrawer.setSelectedIndex(position)
                        Utility.setActiveScreenPosition(instance.get(), position)

                        isActivityPerformed = true
                    }
                    // Cleared so that no document carries over to the next docs screen.
                    storedDocsModel = null
                    finish()

                }
            } else {
                // An opening or open drawer is only closed; the key is still consumed.
                this.mMenuDrawer.closeMenu()
            }
            return true
        }
        return false
    }

    /**
     * instance is set before anything reads it. The project layout is used when a project is set.
     * The root folder is requested when "0" is missing from the cache or has no subfolders. Then
     * init, the compose options and any pending intent run in that order.
     */
    override fun onMAMCreate(bundle: Bundle?) {
        super.onMAMCreate(bundle)
        instance = WeakReference(this)
        if (project != null) {
            val postListProjectBinding = PostListProjectBinding.inflate(layoutInflater)
            binding = postListProjectBinding.menuLayout
            super.setProjectMenuDrawer(postListProjectBinding.root, true)
        } else {
            binding = PostListLayoutBinding.inflate(layoutInflater)
            super.setMenuDrawer(binding.root)
        }
        mPrefs = PulsePreferencesUtility.get(this)
        // The default "D" applies when no landing page is stored; onKeyDown compares this value
        // with "FILE".
        this.landingPage = mPrefs!!.getString("domain_landing_page", "D")!!
        if (DocsCache.masterDocsList.get("0") != null) {
            val rootDoc = DocsCache.masterDocsList.get("0") as MFolder
            if (rootDoc.folders.isEmpty()) {
                RequestUtility.sendRootDocRequest(null, this)
            }
        } else {
            RequestUtility.sendRootDocRequest(null, this)
        }

        init()
        updateUniversalComposeOptions()
        if (intent.extras != null) {
            openScreenFromPendingIntent(intent)
        }
    }

    /**
     * Opens the compose dialog with the full share action list (flag true), while the compose
     * button uses the list built with flag false.
     */
    override fun onMoreClick() {
        val appsRelatedShareActions: List<String>? =
            Utility.getAppsRelatedShareActions(
                instance.get(), "MangoDocs", true
            )?.toList()
        val openComposeDialog: Dialog? =
            Utility.openComposeDialog(instance.get() as Activity, ArrayList(appsRelatedShareActions!!))
        openComposeDialog!!.show()
    }


    // Handles options menu item selection
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Check if the home button is pressed
        if (item.itemId == android.R.id.home) {
            // On the landing page, leave when opened from a project action
            if (this.currentFragment.isOnLandingPage) {
                // From a project action the activity finishes, and the menu toggle below still
                // runs.
                if (this.isFromProjectAction) {
                    storedDocsModel = null
                    isActivityPerformed = true
                    finish()
                }
                // Toggle the menu
                mMenuDrawer?.toggleMenu()
                return true
            } else {
                // Otherwise, let the current fragment handle the back action
                this.currentFragment.handleBack()
                // Returns false after the fragment moves up one level.
                return false
            }
        }
        // Call the superclass implementation for other items
        return super.onOptionsItemSelected(item)
    }


    /**
     * Scales the compose button down on press and back up on release or cancel. A release opens
     * the compose dialog with freshly built options unless header search is active. Touches on
     * other views go to the parent, and every touch reports as consumed.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == binding.composeLayout.composeBtn.id) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f))
                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                    if (v.id == binding.composeLayout.composeBtn.id && !KUtility.isSearchActive(headerBar)
                    ) {
                        updateUniversalComposeOptions()
                        Utility.openComposeDialog(instance.get() as Activity, composeOptionList).show()
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_CANCEL -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                }
            }
        } else {
            super.onTouch(v, event)
        }
        return true
    }


    /**
     * Puts the key into whichever header bar is on screen, then runs the same server search as
     * typed queries.
     */
    override fun searchItem(searchKey: String) {
        val mAToolBar = if (parent != null) (parent as ProjectDetailsView).headerBar else headerBar
        mAToolBar.setSearchQuery(searchKey)
        searchOnServer(searchKey)
    }

    /**
     * Records the query as a recent hint, shows the searching state, and sends request 325 for
     * root "0". The result returns through cacheModified's 325 branch and handleUI's search
     * refresh.
     */
    override fun searchOnServer(query: String) {
        RecentCache.recentlySearchHints.add(query)
        val fragment = supportFragmentManager.findFragmentByTag("SearchTaskFragment")
        if (fragment != null) {
            (fragment as SearchDocsFragment).setServerSearchingHint()
        }
        RequestUtility.searchAdvancedDocsRequest(
            instance.get(), 325, query,
            instance.get(), "0", false
        )
    }

    /**
     * The in-list search bar appears only when KUtility.canDoModuleSearch allows it; tapping it
     * opens search in the header bar that is on screen.
     */
    fun setFilterUI() {
        if (KUtility.canDoModuleSearch(binding.searchLayout.root,instance.get()!!)) {
            val headerBar: MAToolBar = if (parent != null) {
                (parent as ProjectDetailsView).headerBar
            } else {
                this.headerBar
            }
            headerBar.setSearchBar(instance.get())
            binding.searchLayout.root.show()
            MAThemeUtil.setViewThemeDarkBackground(binding.searchBar)
            MAThemeUtil.setSearchBtnTheme(binding.searchLayout.searchContainer)

            binding.searchLayout.searchContainer.setOnClickListener { activateHeaderSearch(this, it) }
        } else {
            binding.searchLayout.root.hide()
        }
    }

    /**
     * Restores full alpha as well, undoing hideComposeBtn.
     */
    override fun showComposeBtn() {
        binding.composeLayout.composeBtn.alpha = 1f
        binding.composeLayout.composeBtn.show()
    }


    /**
     * Reuses the task sort layout and relabels it: by_priority becomes "updated at", by_sequence
     * name, by_due_date ascending, and sort_by_desc descending. Clicks go to onClick. A new dialog
     * is built on each call and stored in sortDialog.
     */
    fun showPopWindowForSortOpt() {

        val view: View =
            LayoutInflater.from(instance.get()).inflate(R.layout.task_sort_layout, null)

        sortDialog = AlertDialog.Builder(this)
            .setTitle(R.string.str_sort_by)
            .setView(view)
            .create()
        sortDialog!!.setCanceledOnTouchOutside(true)
        val byProject = view.findViewById<TextView>(R.id.by_sequence)
        val byDueDate = view.findViewById<TextView>(R.id.by_priority)
        val byMyTask = view.findViewById<TextView>(R.id.by_due_date)
        val sortByDesc = view.findViewById<TextView>(R.id.sort_by_desc)
        val divider = view.findViewById<View>(R.id.divider)
        divider.visibility = View.VISIBLE
        byDueDate.setText(R.string.str_updated_at)
        byProject.text = getString(R.string.lbl_name).replace(":", "")
        byMyTask.setText(R.string.sort_by_asc)
        sortByDesc.setText(R.string.sort_by_desc)
        sortByDesc.visibility = View.VISIBLE

        byProject.setOnClickListener(this)
        byDueDate.setOnClickListener(this)
        byMyTask.setOnClickListener(this)
        sortByDesc.setOnClickListener(this)

        PressEffectHelper.attach(byProject)
        PressEffectHelper.attach(byDueDate)
        PressEffectHelper.attach(byMyTask)
        PressEffectHelper.attach(sortByDesc)

        // One checkmark marks the field and one the order: field 0 marks "updated at" and 1 marks
        // name; order 0 marks ascending and 1 marks descending.
        applyCheckmark(if (DocsCache.currentSortPos == 0) byDueDate else byProject)
        applyCheckmark(if (DocsCache.currentSortOrder == 0) byMyTask else sortByDesc)

        sortDialog!!.setOnDismissListener(DialogInterface.OnDismissListener { dialog: DialogInterface ->
            dismissDialog(
                dialog
            )
        })
        UiUtility.showThemeAlertDialog(sortDialog, instance.get(), null)
    }

    /**
     * The root view restores tabs, title, bottom bar and header icons, clearing iconList first so
     * icons are not added twice, and moves compose above the bottom bar. A folder view hides tabs,
     * shows the folder name with back, and adds the sort action only for non-empty real folders
     * (not the virtual RECENT, SHARED or similar IDs). The project's own root folder also gets the
     * main_menu_logo action, which onClick maps to the drawer.
     */
    fun updateUI(isRootFolder: Boolean, currentFolder: MFolder?) {
        if (isRootFolder) {
            binding.tabLayout.tabs.visibility = View.VISIBLE
            headerBar.removeAllActionViews()
            iconList.clear()

            headerBar.setActivityName(ConfigurationCache.FilesLabel, instance.get(), false, false, true)
            binding.bottomNavigation.show()
            (binding.composeLayout.composeBtn.layoutParams as RelativeLayout.LayoutParams).apply {
                addRule(
                    RelativeLayout.ABOVE,
                    R.id.bottomNavigation
                )
                removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }

            addHeaderIcons()
            return
        }
        binding.tabLayout.tabs.visibility = View.GONE

        headerBar.setActivityName(currentFolder?.name, instance.get(), true)
        headerBar.removeAllActionViews()
        headerBar.hideWhatsNewIcon()

        if (currentFolder != null &&
            !currentFolder.id.equals("RECENT", ignoreCase = true) &&
            !currentFolder.id.equals("SHARED", ignoreCase = true) &&
            !currentFolder.id.equals("PINNED", ignoreCase = true) &&
            !currentFolder.id.equals("AUTO_DELETE_FILES", ignoreCase = true) &&
            !currentFolder.id.equals("Offline Files", ignoreCase = true) &&
            !currentFolder.id.equals("REPORTS_FOLDER_NAME", ignoreCase = true) &&
            (currentFolder.files.isNotEmpty() || currentFolder.folders.isNotEmpty())) {
            headerBar.setTextAwesomeButtonAction(
                R.drawable.sort_action,
                R.string.far_fa_exchange,
                instance.get())
        }
        if(project != null && currentFolder != null){
            if(currentFolder.id == project!!.folderID){
                headerBar.setTextAwesomeButtonAction(
                    R.drawable.main_menu_logo,
                    R.string.far_fa_cubes,
                    instance.get())
            }
        }

    }

    /**
     * Rebuilds composeOptionList from the share actions with flag false and shows the themed
     * compose button only when that list is non-empty.
     */
    override fun updateUniversalComposeOptions() {
        val filterArray =
            Utility.getAppsRelatedShareActions(instance.get(), "MangoDocs", false)
        composeOptionList = ArrayList(listOf(*filterArray))
        if (composeOptionList!!.isNotEmpty()) {
            binding.composeLayout.composeBtn.show()
            Utility.setComposeBtnColor(
                instance.get(),
                binding.composeLayout.composeBtn
            )
        } else {
            binding.composeLayout.composeBtn.hide()
        }
    }

    /**
     * Serves the fixed page list built in setupViewPager. getItem returns the prebuilt instances,
     * the same ones currentFragment reads, and titles come from fragmentTitleList by position.
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the current page reaches the resumed state.
     */
    inner class ViewPagerAdapter(
        fm: FragmentManager,
        private val fragmentList: ArrayList<Fragment>,
        var fragmentTitleList: ArrayList<String>
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount() = fragmentList.size

        override fun getItem(position: Int): Fragment = fragmentList[position]
        override fun getPageTitle(position: Int): CharSequence = fragmentTitleList[position]
    }
}
