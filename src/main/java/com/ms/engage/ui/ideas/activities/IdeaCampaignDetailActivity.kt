/*
 * Shows one idea campaign in two pager pages: page 0 holds the campaign details and its comments,
 * and page 1 holds the campaign's ideas. The campaign is read from Cache.masterIdeaCampaignList by
 * the "id" extra; if it is not cached, a details request is sent and the screen is filled when the
 * reply arrives. Network replies reach cacheModified and UIStale, which sync comment lists between
 * the detail fragment, ideaCamp and Cache.tempCommentList. Both then post Messages that handleUI
 * routes to the right fragment by what, arg1 and arg2. A bottom bar lets the user write a comment,
 * which is shown at once as a temporary comment and then sent to the campaign's associated feed.
 */
package com.ms.engage.ui.ideas.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.os.Message
import android.provider.Browser
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.Gravity
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.TextView

import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Comment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.Engage
import com.ms.engage.R.bool
import com.ms.engage.R.color
import com.ms.engage.R.dimen
import com.ms.engage.R.drawable
import com.ms.engage.R.id
import com.ms.engage.R.string
import com.ms.engage.communication.FeedCommentCreator
import com.ms.engage.databinding.IdeaCampaignDetailsLayoutBinding
import com.ms.engage.model.IdeaCampaign
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ListMemberReactionListView
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.ProjectDetailsView
import com.ms.engage.ui.ShareScreen
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.ideas.fragments.IdeaCampaignDetailFragment
import com.ms.engage.ui.ideas.fragments.IdeaListFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.BottomNavigationBehavior
import com.ms.engage.widget.LinkifyWithMangoApps
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Hosts the campaign screen and acts as its click listener and cache listener. onMAMCreate must
 * run setupViewPager before anything calls getIdeaCampaignFragment, and it must create headerBar
 * before updateHeaderActions, because both are lateinit.
 */
class IdeaCampaignDetailActivity : EngageBaseActivity() {

    // Helper class for ViewPager
    class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
        /**
         * Fragments and titles are parallel lists filled only through addFragment, so index i of
         * one always matches index i of the other. The activity relies on position 0 being
         * IdeaCampaignDetailFragment and position 1 being IdeaListFragment.
         */
        private val fragments: MutableList<Fragment> = mutableListOf()
        private val titles: MutableList<String> = mutableListOf()

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            titles.add(title)
        }

        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
        override fun getPageTitle(position: Int): CharSequence = titles[position]
    }

    /**
     * Created on each showMoreOptions call and dismissed by MoreOptionsClickListener after a row
     * is handled.
     */
    private lateinit var moreOptionsPopup: PopupWindow
    /**
     * Null until the campaign is found in Cache.masterIdeaCampaignList; it is reloaded from that
     * cache when the 364 and 365 replies are handled.
     */
    var ideaCamp : IdeaCampaign? = null
    private lateinit var weakSelf: WeakReference<IdeaCampaignDetailActivity>
    lateinit var headerBar: MAToolBar
    lateinit var binding: IdeaCampaignDetailsLayoutBinding
    private lateinit var viewPagerAdapter: ViewPagerAdapter
    var isFromLink = false
    /**
     * Set only when the launching intent has an "id" extra; an empty value makes onMAMCreate
     * finish the activity.
     */
    lateinit var ideaCampId: String

    /**
     * Receives the result of the share screens opened by shareIdea and shareIdeaComment.
     */
    var launcher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let { data ->
                val commentCount = data.getIntExtra("comment_count", 0)
                // A missing extra defaults to 0, so a count of 0 leaves the stored commentCount
                // unchanged.
                if (commentCount != 0) {
                    ideaCamp?.commentCount = commentCount
                }
            }
        }
    }

    /**
     * Builds the layout, reads the extras, sets up the pager and tabs, then fills the header
     * either from the cached campaign or by requesting it. It ends by preparing the comment bar.
     */
    @SuppressLint("SetTextI18n")
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        weakSelf = WeakReference(this)

        binding = IdeaCampaignDetailsLayoutBinding.inflate(layoutInflater)
        // Check if navigation is enabled and adjust layout accordingly
        if (!BaseActivity.isBottomNavigationOn && !ConfigurationCache.isBottomBarEnabledForInnerViews) {
            // With no bottom navigation the plain layout is used; otherwise setMenuDrawer wraps
            // it.
            setContentView(binding.root)
        } else {
            setMenuDrawer(binding.root)
        }

        // Show the bottom navigation only when it is enabled for inner views
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            binding.bottomNavigation.show()
        } else {
            binding.bottomNavigation.hide()
        }

        // Get data from Intent extras
        intent.extras?.let { extras ->
            if (extras.containsKey("id")) {
                // getString with a default can still return null when the key maps to null, so the
                // elvis operator keeps ideaCampId non-null.
                ideaCampId = extras.getString("id", "") ?: ""
            }
            if (extras.containsKey("FROM_LINK")) {
                isFromLink = extras.getBoolean("FROM_LINK", false)
            }
        }

        // Initialize ViewPager
        setupViewPager()

        // Initialize header bar
        headerBar = MAToolBar(weakSelf.get(), binding.headerBar)

        // Set styles for tabs
        binding.tabs.root.setBackgroundColor(ContextCompat.getColor(weakSelf.get()!!, color.whiteDark))
        binding.tabs.selectPeopleBtn.text = getString(string.str_ideas)
        binding.tabs.selectTeamBtn.text = getString(string.feed_details_title)
        selectTeamTab()

        // Nothing can be shown without an id, so the screen closes at once; isActivityPerformed is
        // set before every finish and startActivity in this class.
        if (TextUtils.isEmpty(ideaCampId)) {
            isActivityPerformed = true
            finish()
        } else {
            // A cache hit fills the header now; a miss shows the loader until the 364 branch of
            // handleUI reloads the campaign from the cache.
            ideaCamp = Cache.masterIdeaCampaignList[ideaCampId]
            updateHeaderActions()

            // Tabs stay hidden while loading and are shown again by the 364 branch of handleUI.
            if (ideaCamp == null) {
                binding.tabs.root.hide()
                binding.loaderLayout.show()
                RequestUtility.sendRequestToGetIdeaCampaignDetails(weakSelf.get(), ideaCampId, true)
            } else {
                updatePeopleTabTitle()
                ideaCamp?.createdAt?.let {
                    // createdAt is held as a string of milliseconds, so it is converted with
                    // toLong before formatting; the line reads as the "by" text with the creator
                    // name, followed by the "on" text with the time.
                    val time = TimeUtility.formatTimeOfFeedToString(it.toLong())
                    binding.postCreatedBy.text = String.format(getString(string.str_by), ideaCamp?.creatorName) + " " + String.format(getString(string.str_format_on, time))
                    binding.postCreatedBy.show()
                }

                // With a start date the text is the "open from" label plus the start; the "to"
                // label and the end are appended only when an end date exists. For example, a
                // start without an end gives just the label and the start, and no start hides the
                // view.
                ideaCamp?.startDate?.let { startDate ->
                    val start = TimeUtility.formatTimeOfByUserDate(startDate.toLong())
                    val end = ideaCamp?.endDate?.let {
                        TimeUtility.formatTimeOfByUserDate(it.toLong())
                    } ?: ""
                    binding.postOpenFrom.text = (getString(string.str_open_from_campaign)
                            + ' ' + start + if (end.isNotEmpty()) " " + getString(string.to) + ' ' + end else "")
                    binding.postOpenFrom.show()
                } ?: binding.postOpenFrom.hide()

                // Only a campaign with a team name shows the team row, and tapping the name opens
                // that team's project via openProjectDetails.
                if (!ideaCamp?.teamName.isNullOrEmpty()) {
                    binding.ideaTeamNameView.text = getString(string.team_txt) + ":"
                    binding.teamNameTxt.text = ideaCamp?.teamName
                    binding.teamNameTxt.setTextColor(ContextCompat.getColor(weakSelf.get()!!, color.theme_color))
                    binding.teamNameTxt.show()
                    binding.teamNameLayout.show()
                    binding.teamNameTxt.setOnClickListener { openProjectDetails(it) }
                } else {
                    binding.teamNameLayout.hide()
                }

                if (ideaCamp?.status != null) {
                    binding.statusTxt.text = getString(string.str_status) + ' ' + ideaCamp?.status
                    binding.statusTxt.show()
                }

                // Show the view after data is fetched
                binding.tabs.root.show()
                binding.loaderLayout.hide()
                // Safe to dereference here because this branch runs only when the cache lookup
                // returned a campaign.
                binding.ideaCampaignTitle.text = ideaCamp!!.title
            }
        }

        // Set listeners for tab buttons
        binding.tabs.selectTeamBtn.setOnClickListener { showIdeasTab(it) }
        binding.tabs.selectPeopleBtn.setOnClickListener { showPeopleTab(it) }

        // The full-screen button in the comment bar opens the share screen with any draft text
        // (see shareIdea).
        binding.commentBottomLayout.fullScreen.show()
        binding.commentBottomLayout.fullScreen.setTextColor(MAThemeUtil.getThemeColor(weakSelf.get()!!))
        binding.commentBottomLayout.fullScreen.setOnClickListener { onShareClick(it) }
        MAThemeUtil.setChatBtnThemeColor(weakSelf.get()!!, binding.commentBottomLayout.sendBtnLyt)
        findViewById<TextView>(id.send_txt).setTextColor(MAThemeUtil.getButtonTextColor(weakSelf.get()!!))

        // Only the compose edit text is used; mentions are off and it grows to at most 8 lines.
        binding.commentBottomLayout.messageEditText.hide()
        binding.commentBottomLayout.composeMessageEditText.show()
        binding.commentBottomLayout.composeMessageEditText.isMentionEnable = false
        binding.commentBottomLayout.composeMessageEditText.setMaxLines(8)
        binding.commentBottomLayout.composeMessageEditText.background = ContextCompat.getDrawable(
            weakSelf.get()!!, drawable.chat_msg_grey_rounded_bg)
        MAThemeUtil.setEdittextCursorDrawable(binding.commentBottomLayout.composeMessageEditText)
        binding.commentBottomLayout.composeMessageEditText.setText("")
        binding.commentBottomLayout.composeMessageEditText.setHint(string.leave_a_comment)
        binding.commentBottomLayout.composeMessageEditText.setComposeView(false)

        // Must run after ideaCamp is looked up, because it checks assocFeedID to decide whether
        // the comment bar is kept or hidden.
        updatedCommentBar()

        // Keeps the keyboard closed when the screen opens, even though the comment field is
        // visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * Page order sets the positions used everywhere else: detail fragment at 0 and idea list at 1.
     * The titles added here are not read by the custom tab buttons, which set their own text.
     */
    private fun setupViewPager() {
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager)

        // Add fragments to ViewPager
        val fragmentOne = IdeaCampaignDetailFragment()
        viewPagerAdapter.addFragment(fragmentOne, getString(string.str_ideas))

        val fragmentTwo = IdeaListFragment()
        viewPagerAdapter.addFragment(fragmentTwo, getString(string.feed_details_title))

        // Set the adapter for ViewPager
        binding.viewpager.adapter = viewPagerAdapter
    }

    // Copies the idea campaign link to the clipboard
    private fun copyIdeaLink() {
        // Builds a link from https, the app's domain and url values joined by a dot, the fixed
        // mlink idea_session path and the campaign id in Base64 (flag 0), then copies it and shows
        // a toast. Nothing happens when ideaCamp is null.
        ideaCamp?.let {
            val shareLink = buildString {
                append("https://")
                append(Engage.domain + '.' + Engage.url)
                append("/mlink/idea_session/")
                append(Base64.encodeToString(it.id.toByteArray(), 0))
            }
            Utility.copytext(shareLink, weakSelf.get())
            MAToast.makeText(weakSelf.get(), getString(string.copy_to_clipboard), Toast.LENGTH_SHORT)
        }
    }

    /**
     * The team button shows page 0 (campaign details and comments) and brings back the bottom nav.
     */
    fun showIdeasTab(v: View) {
        binding.bottomNav.show()
        selectTeamTab()
        binding.viewpager.currentItem = 0
    }

    /**
     * The people button shows page 1 (the idea list). When the bottom bar is enabled for inner
     * views, the nav stays and the comment bar is hidden; otherwise the nav is hidden and the
     * comment bar is left as it is.
     */
    fun showPeopleTab(v: View) {
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            binding.bottomNav.show()
            binding.commentBottomLayout.root.hide()
        } else {
            binding.bottomNav.hide()
        }

        // Unselected team button: layer1 is tinted with the selected color and layer2 with the
        // unselected color. The drawable must be a LayerDrawable with both layer ids, or the cast
        // or the lookup fails.
        binding.tabs.selectTeamBtn.background = ContextCompat.getDrawable(
            binding.tabs.selectTeamBtn.context, drawable.team_selector_bg_unselected)
        binding.tabs.selectTeamBtn.setTextColor(
            ContextCompat.getColor(binding.tabs.selectPeopleBtn.context,
                color.compose_tab_selected))
        var background = binding.tabs.selectTeamBtn.background
        var shape = background as LayerDrawable
        var gradientDrawable =
            shape.findDrawableByLayerId(id.layer1)
        gradientDrawable.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        var gradientDrawable1 =
            shape.findDrawableByLayerId(id.layer2)
        gradientDrawable1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_unselected
            ), BlendModeCompat.SRC_IN
        )

        // Selected people button: white text, and both layers tinted with the selected color.
        binding.tabs.selectPeopleBtn.setTextColor(Color.WHITE)
        binding.tabs.selectPeopleBtn.background = ContextCompat.getDrawable(
            baseContext, drawable.people_selector_bg_selected)
        background = binding.tabs.selectPeopleBtn.background
        shape = background as LayerDrawable
        gradientDrawable = shape.findDrawableByLayerId(id.layer1)
        gradientDrawable.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        gradientDrawable1 = shape.findDrawableByLayerId(id.layer2)
        gradientDrawable1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )

        binding.viewpager.currentItem = 1
        // Some build flags override the unselected button's text color after the defaults are
        // applied, so this must stay after the color set above.
        if (resources.getBoolean(bool.isLeapApp) || resources.getBoolean(bool.isColgateApp)
            || resources.getBoolean(bool.showComposeTabSelectionWhite)) {
            binding.tabs.selectTeamBtn.setTextColor(ContextCompat.getColor(baseContext, color.ack_done_color))
        } else if (resources.getBoolean(bool.isAlteon)) {
            binding.tabs.selectTeamBtn.setTextColor(ContextCompat.getColor(baseContext, color.home_text_color))
        }
    }

    /**
     * Mirror of showPeopleTab's styling: the team button becomes selected and the people button
     * unselected, and the comment bar is shown again.
     */
    private fun selectTeamTab() {
        binding.commentBottomLayout.root.show()
        binding.tabs.selectTeamBtn.background = ContextCompat.getDrawable(
            binding.tabs.selectTeamBtn.context, drawable.team_selector_bg_selected)
        binding.tabs.selectTeamBtn.setTextColor(
            ContextCompat.getColor(binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected)
        )
        var background = binding.tabs.selectTeamBtn.background
        var shape = background as LayerDrawable
        var gradientDrawable =
            shape.findDrawableByLayerId(id.layer1)

        gradientDrawable.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
            binding.tabs.selectTeamBtn.context,
            color.compose_tab_selected
                ), BlendModeCompat.SRC_IN)
        var gradientDrawable1 =
            shape.findDrawableByLayerId(id.layer2)
        gradientDrawable1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )

        binding.tabs.selectTeamBtn.setTextColor(Color.WHITE)
        // The unselected people button gets layer1 in the selected color and layer2 in the
        // unselected color, the same pattern used for the unselected team button.
        binding.tabs.selectPeopleBtn.background = ContextCompat.getDrawable(
            binding.tabs.selectPeopleBtn.context, drawable.people_selector_bg_unselected)

        binding.tabs.selectPeopleBtn.setTextColor(
            ContextCompat.getColor(
                binding.tabs.selectPeopleBtn.context,
                color.compose_tab_selected
            )
        )
        background = binding.tabs.selectPeopleBtn.background
        shape = background as LayerDrawable
        gradientDrawable = shape.findDrawableByLayerId(id.layer1)
        gradientDrawable.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_selected
            ), BlendModeCompat.SRC_IN
        )
        gradientDrawable1 = shape.findDrawableByLayerId(id.layer2)
        gradientDrawable1.colorFilter = KUtility.geColorFilter(
            ContextCompat.getColor(
                binding.tabs.selectTeamBtn.context,
                color.compose_tab_unselected
            ), BlendModeCompat.SRC_IN
        )
        // The same build-flag text overrides as in showPeopleTab, here applied to the people
        // button.
        if (resources.getBoolean(bool.isLeapApp) || resources.getBoolean(bool.isColgateApp)
            || resources.getBoolean(bool.showComposeTabSelectionWhite)) {
            binding.tabs.selectPeopleBtn.setTextColor(ContextCompat.getColor(baseContext, color.ack_done_color))
        } else if (resources.getBoolean(bool.isAlteon)) {
            binding.tabs.selectPeopleBtn.setTextColor(ContextCompat.getColor(baseContext, color.home_text_color))
        }
    }

    // Click listener for opening Idea project details
    fun openProjectDetails(v: View) {
        // Opens the team's project, passing teamId, which may be null when the campaign has no
        // team.
        val intent = Intent(weakSelf.get()!!, ProjectDetailsView::class.java).apply {
            putExtra("projectId", ideaCamp?.teamId)
        }
        isActivityPerformed = true
        startActivity(intent)
    }

    /**
     * Click target of the comment bar's full-screen button.
     */
    private fun onShareClick(v: View) {
        shareIdea()
    }

    // Opens the share screen for commenting on the Idea Campaign
    private fun shareIdea() {
        // Unlike shareIdeaComment, this passes the trimmed draft from the comment bar as "data"
        // when it is not empty, so the share screen starts with the text already typed.
        ideaCamp?.let { campaign ->
            val intent = Intent(weakSelf.get(), ShareScreen::class.java).apply {
                putExtra("shareValue", 207)
                putExtra("feedId", campaign.assocFeedID)
                putExtra("fromReader", true)
                if (binding.commentBottomLayout.composeMessageEditText.length() > 0) {
                    putExtra("data", binding.commentBottomLayout.composeMessageEditText.text.toString().trim())
                }
            }
            isActivityPerformed = true
            launcher.launch(intent)
        }
    }

    /**
     * Rebuilds the header actions from scratch: the add action is shown only when the campaign
     * status is not "closed" (ignoring case) and the ideas feature flag is on. The more action is
     * shown whenever the campaign exists, and both dispatch to onClick through their view tags.
     */
    private fun updateHeaderActions() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName("", weakSelf.get(), true)
        ideaCamp?.let { ideaCampaign ->
            if (!ideaCampaign.status.equals("closed", ignoreCase = true) && AppManager.isMangoIdeas) {
                headerBar.setTextAwesomeButtonAction(
                    drawable.action_add, string.far_fa_plus_circle, weakSelf.get()
                )
            }
            headerBar.setTextAwesomeButtonAction(
                drawable.more_action, string.far_fa_ellipsis_v, weakSelf.get() as View.OnClickListener?
            )
        }
    }

    // Show the more-options popup with the get-link and write-comment actions
    private fun showMoreOptions() {
        // The order of these string ids is the row order, and each row's tag must be its string id
        // for MoreOptionsClickListener to match it.
        val optionsText = intArrayOf(string.str_get_link, string.write_comment)

        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            optionsText, weakSelf.get(), MoreOptionsClickListener(),
            getString(string.str_mark_all_as_read)
        )

        val sview = binding.headerBar.findViewById<View>(id.image_action_btn)
        // Anchored at the top-end corner, offset horizontally by the arrow padding and vertically
        // by half the header height plus the arrow padding.
        moreOptionsPopup.showAtLocation(sview,
            Gravity.TOP or Gravity.END,
            resources.getDimension(dimen.arrow_padding).toInt(),
            (resources.getDimension(dimen.headerbar_height) / 2).toInt() +
                    resources.getDimension(dimen.arrow_padding).toInt()
        )
    }

    // Click listener for more options menu
    private inner class MoreOptionsClickListener : AdapterView.OnItemClickListener {
        /**
         * Acts only on the more-options list; the row tag is cast to Int and matched against the
         * string ids given in showMoreOptions, and the popup closes afterwards.
         */
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, rowId: Long) {
            if (parent.id == id.more_option_list) {
                when (view.tag as Int) {
                    string.str_get_link -> copyIdeaLink()
                    string.write_comment -> {
                        shareIdeaComment()
                    }
                }
                moreOptionsPopup.dismiss()
            }
        }
    }

    /**
     * Opens the share screen for the campaign's feed without any draft text; a null assocFeedID is
     * sent as an empty string.
     */
    private fun shareIdeaComment() {
        if (ideaCamp != null) {
            val feedId = ideaCamp!!.assocFeedID ?: ""
            val intent = Intent(weakSelf.get(), ShareScreen::class.java)
            intent.putExtra("shareValue", 207)
            intent.putExtra("feedId", feedId)
            intent.putExtra("fromReader", true)
            isActivityPerformed = true
            launcher.launch(intent)
        }
    }

    // Update the people tab title based on the ideas count
    private fun updatePeopleTabTitle() {
        // Puts the idea count on the people button, for example 5 ideas gives the ideas label
        // followed by "(5)"; a count of 0 or less leaves only the label and a trailing space.
        ideaCamp?.let { campaign ->

            val ideasText = if (campaign.ideasCount > 0) {
                "(" + campaign.ideasCount + ")"
            } else {
                ""
            }
            val ideasName = "${getString(string.str_ideas)} $ideasText"
            binding.tabs.selectPeopleBtn.text = ideasName
        }
    }

    /**
     * Shows the comment at once as a temporary entry and then sends it. The temporary comment
     * carries Constants.tempId, the user's name, id and image and the current time in
     * milliseconds. The request reports back to this activity through cacheModified, and the field
     * is cleared only after the request is issued.
     */
    fun sendComment() {
        headerBar.showProgressLoaderInUI()
        val editText = binding.commentBottomLayout.composeMessageEditText
        // getTextFromSpan turns the spanned editor text into the raw string that is stored and
        // sent.
        val rawText = UiUtility.getTextFromSpan(editText.getText())
        val creator = FeedCommentCreator()
        val tempComment = creator.createComment(
            Constants.tempId.toString(),
            rawText,
            Engage.myFullName,
            "Android",
            System.currentTimeMillis().toString(),
            Engage.felixId,
            Engage.myUser.imageUrl,
            false, 0,
            false
        )
        addTempComment(tempComment)
        val feedId = ideaCamp!!.assocFeedID
        val listener: ICacheModifiedListener? = weakSelf.get()
        // The message content type is sent only when the server version check passes; otherwise an
        // empty string is passed.
        RequestUtility.sendFeedCommentRequest(
            "[]", rawText, feedId, tempComment, listener,
            if (Utility.isServerVersion13_00(weakSelf.get())) tempComment.msgContentType else "", -1
        )
        editText.setText("")
    }

    /**
     * Returns the instance created in setupViewPager at position 0; it needs viewPagerAdapter to
     * be initialized.
     */
    private fun getIdeaCampaignFragment(): IdeaCampaignDetailFragment? {
        return viewPagerAdapter.getItem(0) as IdeaCampaignDetailFragment?
    }

    /**
     * When commentsOrder equals "NTO" (ignoring case) the new comment goes to index 0, otherwise
     * to the end. It is also tracked in Cache.tempCommentList and the list is rebuilt. With no
     * fragment nothing is added.
     */
    private fun addTempComment(comment: Comment) {
        val fragment = getIdeaCampaignFragment()
        if (fragment != null) {
            if ("NTO".equals(Engage.commentsOrder, ignoreCase = true)) {
                fragment.commentsList.insertElementAt(comment, 0)
            } else {
                fragment.commentsList.add(comment)
            }
            Cache.tempCommentList.add(comment)
            fragment.buildCommentList(true)
        }
    }

    /**
     * Maps stale-resource signals to handler messages; every branch but the final one posts a
     * message and returns.
     */
    override fun UIStale(resourceID: Int) {
        // Resource 60 is posted as what 2, arg1 -129 with the id boxed in obj; handleUI then
        // refreshes the idea list and the people tab title when obj is 60.
        if (resourceID == 60) {
            mHandler.sendMessage(mHandler.obtainMessage(2, -129, -129, resourceID))
            return
        }
        // For 323 and 8 the comment list is resynced: the fragment's feed comments win when a feed
        // exists, otherwise the fragment's own list is copied into ideaCamp and the temp list.
        // Both paths reset isOldReqSend so older comments can be requested again.
        if (resourceID == 323 || resourceID == 8) {
            val fragment = getIdeaCampaignFragment()
            if (fragment != null) {
                fragment.feed?.let {
                    fragment.commentsList = it.comments
                    ideaCamp!!.comments.clear()
                    ideaCamp!!.comments.addAll(fragment.commentsList)
                } ?: run {
                    // If fragment.commentsList is not null and is an instance of ArrayList, handle it accordingly
                    if (fragment.commentsList != null && fragment.commentsList is ArrayList<*>) {
                        ideaCamp!!.comments.clear()
                        ideaCamp!!.comments.addAll(fragment.commentsList)

                        Cache.tempCommentList.clear()
                        Cache.tempCommentList.addAll(fragment.commentsList)
                    }
                }
                fragment.isOldReqSend = false
            }
        } else if (resourceID == 403) {
            // 403 and 219 are forwarded as what 2 with the id in arg1; handleUI passes 403 to the
            // detail fragment and rebuilds the comments for 219.
            mHandler.sendMessage(mHandler.obtainMessage(2, 403, 403))
            return
        } else if (resourceID == 219) {
            mHandler.sendMessage(mHandler.obtainMessage(2, 219, 219))
            return
        } else {
            return
        }
        // Reached only after the 323 or 8 branch; it arrives in handleUI as arg1 8, which hides
        // the header loader and refreshes the comment count.
        mHandler.sendMessage(mHandler.obtainMessage(1, 8, 8))
    }
    /**
     * Runs the base handling first and acts only on replies it left unhandled; errors are reported
     * per request type and successes resync comments or notify the fragments through mHandler.
     */
    override fun cacheModified(transObject: MTransaction): MResponse {
        val httpres = transObject.mResponse.response
        val response = super.cacheModified(transObject)
        val requestType = transObject.requestType
        // Posted for every reply; handleUI has no case for arg1 -149, so it falls through to the
        // base handleUI.
        mHandler.sendMessage(mHandler.obtainMessage(2, -149, -149))
        if (!response.isHandled) {
            if (response.isError) {
                val errMsg = response.errorString
                when (requestType) {
                    // For 131 the server error is shown as a toast and the detail fragment's
                    // comment layout is hidden.
                    131 -> {
                        if (transObject.mResponse.errorString != null) {
                            MAToast.makeText(
                                weakSelf.get(), transObject.mResponse.errorString, Toast.LENGTH_SHORT
                            )
                        }
                        val fragment = getIdeaCampaignFragment()
                        fragment?.binding?.commentLayout?.hide()
                    }

                    // Arrives in handleUI as arg1 8 with the error string in obj, which shows it
                    // as a toast.
                    8 -> mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            requestType,
                            4, errMsg
                        )
                    )

                    // The error is posted with arg1 4, which handleUI forwards to the detail
                    // fragment. The screen closes unless it was opened from a custom landing.
                    364 -> {
                        val message =
                            mHandler.obtainMessage(
                                1,
                                4,
                                4,
                                errMsg
                            )
                        mHandler.sendMessage(message)

                        if (!fromCustomLanding) {
                            isActivityPerformed = true
                            finish() // Close the activity only if there is a failure.
                        }
                    }

                    365 -> if (transObject.mResponse.errorString != null) {
                        MAToast.makeText(
                            weakSelf.get(), transObject.mResponse.errorString, Toast.LENGTH_SHORT
                        )
                    }
                }
            } else if (requestType == 9 || requestType == 8) {
                // For request 9 the temp id string carried in extraInfo is removed from the temp
                // list first; then the comments are resynced the same way as in UIStale.
                if (requestType == 9) {
                    // Remove temp comment
                    val strTempId = transObject.extraInfo as String?
                    if (strTempId != null) {
                        Cache.tempCommentList.remove(strTempId)
                    }

                    val fragment = getIdeaCampaignFragment()
                    fragment?.let {
                        it.feed?.let { feed ->
                            it.commentsList = feed.comments
                            ideaCamp!!.comments.clear()
                            ideaCamp!!.comments.addAll(it.commentsList)
                        } ?: run {
                            // Handle if commentsList is not null and an instance of ArrayList
                            if (it.commentsList != null && it.commentsList is ArrayList<*>) {
                                ideaCamp!!.comments.clear()
                                ideaCamp!!.comments.addAll(it.commentsList)

                                Cache.tempCommentList.clear()
                                Cache.tempCommentList.addAll(it.commentsList)
                            }
                        }
                        it.isOldReqSend = false
                    }
                }
                // Shared by 9 and 8: arg1 3 with the request type in arg2 makes handleUI refresh
                // the count (9) or rebuild the list (8).
                mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
            } else if (requestType == 131) {
                // extraInfo must be a HashMap for this reply; a "comments" entry that is not an
                // ArrayList counts as size 0.
                val map = transObject.extraInfo as HashMap<*, *>
                val `object` = map["comments"]
                val fragment: IdeaCampaignDetailFragment? = getIdeaCampaignFragment()
                fragment?.let {
                    val size: Int =
                        if (`object` is ArrayList<*>) {
                            `object`.size
                        } else {
                            0
                        }
                    // A page with fewer than 20 comments is taken as the last one, so the
                    // load-more footer is removed; 12 comments removes it, while 20 keeps it.
                    if (size < 20) {
                        it.isFooterRemove = true
                    }

                    it.feed?.let { feed ->
                        it.commentsList = feed.comments
                        ideaCamp!!.comments.clear()
                        ideaCamp!!.comments.addAll(it.commentsList)
                    } ?: run {
                        // Handle if the response comments are an instance of ArrayList
                        if (`object` != null && `object` is ArrayList<*>) {
                            // Without a feed, the new page is appended to the fragment's list
                            // before ideaCamp and the temp list are copied from it.
                            it.commentsList.addAll(`object` as ArrayList<Comment>)
                            ideaCamp!!.comments.clear()
                            ideaCamp!!.comments.addAll(it.commentsList)

                            Cache.tempCommentList.clear()
                            Cache.tempCommentList.addAll(it.commentsList)
                        }
                    }
                    it.isOldReqSend = false
                }
                mHandler.sendMessage(mHandler.obtainMessage(1, 3, requestType))
            } else if (requestType == 364 || requestType == 365 || requestType == 714) {
                // 364, 365 and 714 carry the HTTP response in obj; handleUI reloads the campaign
                // for 364, refreshes the idea list for 365 and passes 714 to the base handleUI.
                val message =
                    mHandler.obtainMessage(1, 3, requestType, httpres)
                mHandler.sendMessage(message)
            } else if (requestType == 667) {
                // Handled in handleUI like request 9: it dismisses the progress dialog and
                // refreshes the comment count.
                mHandler
                    .sendMessage(mHandler.obtainMessage(1, 3, requestType))
            }
        }
        return response
    }

    // Get members who reacted to an idea comment
    fun getCommentReactionMemberList(comment: Comment, type: String) {
        // The shared like lists are cleared before the reaction screen opens, so that screen
        // starts empty for this comment.
        Cache.likeList.clear()
        Cache.allLikeList.clear()
        val intent = Intent(weakSelf.get(), ListMemberReactionListView::class.java)
        intent.putExtra("feedId", ideaCamp?.assocFeedID)
        intent.putExtra("commentId", comment.id)
        intent.putExtra("type", type)
        intent.putExtra("from", 1)

        // Six counts in a fixed order: like, super-like, haha, yay, wow, sad. For example, 3 likes
        // and 1 haha give the list "3","0","1","0","0","0".
        val reactionCount = ArrayList<String>().apply {
            add(comment.likeCount.toString())
            add(comment.superlikeCount.toString())
            add(comment.hahaCount.toString())
            add(comment.yayCount.toString())
            add(comment.wowCount.toString())
            add(comment.sadCount.toString())
        }
        intent.putExtra("reactionCount", reactionCount)
        intent.putExtra("inital_reaction_type", type)
        isActivityPerformed = true
        startActivity(intent)
    }

    // Handle UI updates for various UI events
    override fun handleUI(msg: Message) {
        // what 1 carries request results and what 2 carries stale-resource signals. Any other what
        // returns without reaching the base handleUI.
        when (msg.what) {
            1 -> {
                // arg1 3 marks a successful reply whose request type is in arg2; every case in
                // this block returns.
                if (msg.arg1 == 3) {
                    when ((msg.arg2)) {
                        9, 667 -> {
                            ProgressDialogHandler.dismiss(weakSelf.get(), "3")
                            getIdeaCampaignFragment()?.setCommentListCount()
                            return
                        }
                        364 -> {
                            // The campaign may have been missing at create time, so the header,
                            // tabs and title are filled from the freshly cached campaign. The
                            // message is then passed to the detail fragment and the list fragment
                            // is resumed.
                            ideaCamp = Cache.masterIdeaCampaignList[ideaCampId]
                            if (ideaCamp != null) {
                                binding.ideaCampaignTitle.text = ideaCamp!!.title
                            }
                            updateHeaderActions()
                            binding.tabs.root.show()

                            var fragment = viewPagerAdapter.getItem(0)
                            if (fragment is IdeaCampaignDetailFragment) {
                                fragment.handleUI(msg)
                            }

                            fragment = viewPagerAdapter.getItem(1)
                            if (fragment is IdeaListFragment) {
                                fragment.onResume()
                            }
                            updatePeopleTabTitle()
                            return
                        }
                        365 -> {
                            // 365 refreshes only the idea list and the ideas count on the people
                            // tab.
                            ideaCamp = Cache.masterIdeaCampaignList[ideaCampId]
                            val fragment = viewPagerAdapter.getItem(1)
                            if (fragment is IdeaListFragment) {
                                fragment.handleUI(msg)
                            }
                            updatePeopleTabTitle()
                            return
                        }
                        // Comment lists for 8 and 131 are rebuilt here, and the header loader
                        // shown by sendComment is hidden for both.
                        8, 131 -> {
                            headerBar.hideProgressLoaderInUI()
                            getIdeaCampaignFragment()?.buildCommentList(true) ?: return
                            return
                        }
                        else -> {
                            super.handleUI(msg)
                            return
                        }
                    }
                }

                // Besides the arg1 3 cases, arg1 131, 8 and 4 arrive from cacheModified and
                // UIStale; 4 falls through to the fragment forwarding below.
                if (msg.arg1 == 131) {
                    getIdeaCampaignFragment()?.buildCommentList(true) ?: return
                    return
                }

                if (msg.arg1 == 9 && msg.arg1 == 667) {
                    ProgressDialogHandler.dismiss(weakSelf.get(), "3")
                    getIdeaCampaignFragment()?.setCommentListCount()?:return
                    return
                }

                // Error and stale paths for 8: the loader is hidden, a String in obj is shown as a
                // toast, and the comment count is refreshed.
                if (msg.arg1 == 8) {
                    headerBar.hideProgressLoaderInUI()
                    if (msg.obj is String) {
                        MAToast.makeText(weakSelf.get(), msg.obj as String, Toast.LENGTH_SHORT)
                    }
                    getIdeaCampaignFragment()?.setCommentListCount()?:return
                    return
                }

                // Checks that the lateinit adapter is set before getItem is called, since messages
                // can arrive before setupViewPager has run.
                if (!this::viewPagerAdapter.isInitialized) { // adapter is not set up yet
                    if (msg.obj is String) {
                        MAToast.makeText(weakSelf.get(), msg.obj as String, Toast.LENGTH_SHORT)
                    }
                    super.handleUI(msg)
                    return
                }

                // Any other what 1 message goes to the detail fragment, and the idea list is
                // resumed so it reloads.
                val fragment = viewPagerAdapter.getItem(0)
                if (fragment is IdeaCampaignDetailFragment) {
                    fragment.handleUI(msg)
                }

                val listFragment = viewPagerAdapter.getItem(1)
                if (listFragment is IdeaListFragment) {
                    listFragment.onResume()
                }
                return
            }
            // arg1 values not matched here, and -129 with obj other than 60, leave the when and
            // reach the base handleUI at the end.
            2 -> when ((msg.arg1)) {
                219 -> {
                    getIdeaCampaignFragment()?.buildCommentList(false) ?: return
                    return
                }
                -129 -> if (msg.obj != null) {
                    val httpRes = msg.obj as Int
                    if (httpRes == 60) {
                        val fragment = viewPagerAdapter.getItem(1)
                        if (fragment is IdeaListFragment) {
                            fragment.handleUI(msg)
                        }
                        updatePeopleTabTitle()
                        return
                    }
                }
                403 -> {
                    val fragment = viewPagerAdapter.getItem(0)
                    if (fragment is IdeaCampaignDetailFragment) {
                        fragment.handleUI(msg)
                    }
                    return
                }
            }
            else -> return
        }
        // Only what 2 messages that no branch returned from reach this call.
        super.handleUI(msg)
    }

    /**
     * Header actions are told apart by the drawable id stored as their tag; the reaction icons
     * carry the Comment they belong to as their tag.
     */
    override fun onClick(v: View) {
        when (v.id) {
            id.image_action_btn -> when (Utility.getViewTag(v)) {
                drawable.more_action -> showMoreOptions()

                drawable.ic_link -> copyIdeaLink()

                // Opens the share screen to post an idea into this campaign. Without an ideaCamp
                // only the filter string is sent.
                drawable.action_add -> {
                    val intentToOpenShareScreen = Intent(weakSelf.get(), ShareScreen::class.java)
                    intentToOpenShareScreen.apply {
                        putExtra("FILTER_STRING", getString(string.post_an_idea))
                        ideaCamp?.let { ideaCampaign ->
                            putExtra("ideaCampId", ideaCampaign.id)
                            // A campaign of a team enables ideas on that team's project,
                            // a campaign without a team is marked as such
                            ideaCampaign.teamId?.let {
                                // A non-empty teamId is sent as projectId, and the team's project
                                // is marked idea-enabled in MATeamsCache, after first adding it
                                // from the team id and name when it is not cached. An empty or
                                // null teamId sends the isIdeaCamp flag instead.
                                if (it.isNotEmpty()) {
                                    putExtra("projectId", ideaCampaign.teamId)
                                    if (MATeamsCache.getProject(ideaCampaign.teamId) == null) {
                                        MATeamsCache.addProject(
                                            Project(ideaCampaign.teamId, ideaCampaign.teamName)
                                                .apply {
                                                    isIdeaEnabled = true
                                                }
                                        )

                                    } else {
                                        MATeamsCache.getProject(ideaCampaign.teamId).isIdeaEnabled = true
                                    }
                                } else {
                                    putExtra("isIdeaCamp", true)
                                }
                            } ?: putExtra("isIdeaCamp", true)

                        }
                    }
                    isActivityPerformed = true
                    startActivity(intentToOpenShareScreen)
                }
                else -> super.onClick(v)
            }

            // The like icon and the total count both open the list on the Like reaction; each icon
            // passes its own reaction type name.
            id.reaction_like_img, id.reaction_count_total -> if (v.tag is Comment) {
                getCommentReactionMemberList(v.tag as Comment, "Like")
            }

            id.reaction_superlike_img -> if (v.tag is Comment) {
                getCommentReactionMemberList(v.tag as Comment, "SuperLike")
            }

            id.reaction_haha_img -> if (v.tag is Comment) getCommentReactionMemberList(v.tag as Comment, "Haha")
            id.reaction_yay_img -> if (v.tag is Comment) getCommentReactionMemberList(v.tag as Comment, "Yay")
            id.reaction_wow_img -> if (v.tag is Comment) getCommentReactionMemberList(v.tag as Comment, "Wow")
            id.reaction_sad_img -> if (v.tag is Comment) getCommentReactionMemberList(v.tag as Comment, "Sad")
        }
    }

    /**
     * Runs on every key press, not only back, and clears the stored list model and this campaign's
     * ideas before the base handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        IdeaListView.storedIdeaCampaignModel = null
        ideaCamp?.ideas?.clear()
        return super.onKeyDown(keyCode, event)
    }

    // Handle option menu item selections
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow clears the stored list model and closes the screen.
        return when (item.itemId) {
            android.R.id.home -> {
                IdeaListView.storedIdeaCampaignModel = null
                isActivityPerformed = true
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Intercepts view intents whose Browser.EXTRA_APPLICATION_ID is this app's own package and
     * offers them to the in-app link handler. Any other intent, or a link the handler does not
     * take, starts normally.
     */
    override fun startActivity(intent: Intent) {
        var handled = false

        // The launching intent's "title" extra is copied onto every view intent before the package
        // check.
        if (TextUtils.equals(intent.action, Intent.ACTION_VIEW)) {
            val packageName = intent.getStringExtra(Browser.EXTRA_APPLICATION_ID)
            if (getIntent() != null && getIntent().extras!!.getString("title") != null) {
                intent.putExtra("title", getIntent().extras!!.getString("title"))
            }
            if (TextUtils.equals(applicationContext.packageName, packageName)) {
                handled = LinkifyWithMangoApps(weakSelf.get(), intent).handleLinkifyText()
            }
        }
        if (!handled) {
            super.startActivity(intent)
        }
    }

    /**
     * Lets callers run the base handleUI directly, skipping this class's routing.
     */
    fun superHandleUI(msg: Message?) {
        super.handleUI(msg)
    }

    // Update the UI of the comment bar based on the current state
    fun updatedCommentBar() {
        // Without an associated feed the comment bar is hidden; with one, a text watcher and a
        // layout listener are attached. Both stay attached for the life of the views.
        ideaCamp?.let { ideaCampaign ->
            if (!ideaCampaign.assocFeedID.isNullOrEmpty()) {
                binding.commentBottomLayout.composeMessageEditText.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence, start: Int,
                            count: Int, after: Int
                        ) {
                        }

                        override fun onTextChanged(s: CharSequence, start: Int,
                            before: Int, count: Int
                        ) {
                            val text = binding.commentBottomLayout.composeMessageEditText.text.toString()
                            // Whitespace-only text, such as three spaces, trims to empty, so the
                            // send button is deselected and loses its click listener; any other
                            // text enables sendComment.
                            if (text.trim { it <= ' ' }.isNotEmpty()) {
                                binding.commentBottomLayout.sendBtnLyt.isSelected = true
                                binding.commentBottomLayout.sendBtnLyt.setOnClickListener { sendComment() }
                            } else {
                                binding.commentBottomLayout.sendBtnLyt.isSelected = false
                                binding.commentBottomLayout.sendBtnLyt.setOnClickListener(null)
                            }
                        }
                        // Repeats the onTextChanged check so the send button also matches the
                        // final text after each edit.
                        override fun afterTextChanged(s: Editable) {
                            val text =  binding.commentBottomLayout.composeMessageEditText.text.toString()
                            if (text.trim { it <= ' ' }.isNotEmpty()) {
                                binding.commentBottomLayout.sendBtnLyt.isSelected = true
                                binding.commentBottomLayout.sendBtnLyt.setOnClickListener { sendComment() }
                            } else {
                                binding.commentBottomLayout.sendBtnLyt.isSelected = false
                                binding.commentBottomLayout.sendBtnLyt.setOnClickListener(null)
                            }
                        }
                    })
                // Each layout pass rechecks the keyboard, because opening or closing it changes
                // the layout.
                binding.commentBottomLayout.composeMessageEditText
                    .viewTreeObserver
                    .addOnGlobalLayoutListener { adjustBottomBarForKeyboard() }
            } else {
                binding.commentBottomLayout.root.hide()
            }
        }
    }



    /**
     * Hides the bottom navigation while the keyboard is shown and
     * disables its hide-on-scroll behaviour meanwhile
     */
    private fun adjustBottomBarForKeyboard() {
        // Does nothing unless the bottom bar is enabled for inner views. Scroll-hiding is disabled
        // while the keyboard is shown, and the nav is hidden until the keyboard closes.
        if (ConfigurationCache.isBottomBarEnabledForInnerViews) {
            val composeViewTreeObserver = binding.commentBottomLayout.messageEditText.rootView
            // Keyboard state is taken from the root view of the legacy message field; the nav
            // visibility below uses the root view found by its id.
            BottomNavigationBehavior.scrollDisable = KUtility.keyboardShown(composeViewTreeObserver)
            val messageTreeObserver =
                findViewById<View>(id.message_edit_text).rootView
            val isKeyBoardShown = KUtility.keyboardShown(messageTreeObserver)
            val bottomNavigation: View =
                binding.bottomNavigation
            if (isKeyBoardShown) {
                bottomNavigation.hide()
            } else {
                bottomNavigation.show()
            }
        }
    }
}
