/*
 * Runs a team's screens. It reads a project id from the launching intent, resolves the Project
 * from MATeamsCache and builds an end-side drawer listing the team's modules from the shared
 * Cache.tempprojectActionsList. setProjectMenuDrawer installs the layout, picks the landing tab
 * and calls populateRhsOptions, which fills the drawer grid, the join panel and the search rows.
 * Drawer taps come back through onClick as views with no id and go to onRHSItemClick, which either
 * finishes this screen, does nothing for the current module, or opens another module's screen. The
 * compose button's touch handler opens a dialog of create actions, and onClick routes the chosen
 * action. Join requests go out as request type 126, and cacheModified handles their replies.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.ms.engage.Cache.AppManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.DocsCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.MFolder
import com.ms.engage.Cache.Project
import com.ms.engage.Cache.TaskCache
import com.ms.engage.Engage
import com.ms.engage.EngageApp
import com.ms.engage.R
import com.ms.engage.reactactivity.RoosterReactActivity
import com.ms.engage.service.AudioExoService
import com.ms.engage.ui.docs.DocsListView
import com.ms.engage.ui.feed.team.ProjectWallScreen
import com.ms.engage.ui.ideas.IdeaListView
import com.ms.engage.ui.learns.LMSActivity
import com.ms.engage.ui.post.CreatePostConfigurationScreen
import com.ms.engage.ui.trackers.TrackersListView
import com.ms.engage.ui.wikis.WikiListView
import com.ms.engage.utils.Constants
import com.ms.engage.utils.HeaderIconUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Base activity for screens that belong to one team. Subclasses get the project fields, the drawer
 * and the compose button from it. onItemClick is empty, so drawer selections arrive through
 * onClick instead.
 */
@SuppressLint("Registered")
open class ProjectBaseActivity : EngageBaseActivity(), AdapterView.OnItemClickListener {

    /**
     * Weak self-reference that serves as the Context for every intent, dialog and request in this
     * class. It is set at the start of onMAMCreate, and checkActivityInstance re-creates it if it
     * was cleared. Every instance!! access assumes onMAMCreate has already run.
     */
    private var instance: WeakReference<ProjectBaseActivity>? = null

    /**
     * Null until readIntent finds the id in MATeamsCache, or finds MATeamsCache.tempProject for
     * link launches. Most open* helpers dereference it with !!, so they are only reached from
     * paths that checked it or that run after the drawer was built.
     */
    var project: Project? = null
    /**
     * Filled from the first matching intent key in readIntent and passed on to child screens. It
     * stays "" when no key matches.
     */
    var projectId = ""
    /**
     * Copied into the FROM_LINK extra of the wall, ideas, members and summary screens. In
     * readIntent it also allows the fallback to MATeamsCache.tempProject.
     */
    protected var isFromLink: Boolean = false

    var isJoinVisible: Boolean = false

    /**
     * From the "type" extra, and -1 when absent. isLandingModule treats PostListView as current
     * only when this is 0 and WikiListView only when it is 1, which are the values openListScreen
     * writes.
     */
    private var pageType = -1

    /**
     * From the "isAdhoc" extra. When true, populateRhsOptions skips the module list and shows only
     * Members when the project also counts as ad hoc.
     */
    private var adhocGroup: Boolean = false
    /**
     * From the "join" extra. When true, the join panel is shown for a public, non-archived team
     * even if the user is already a member.
     */
    private var joinRequested: Boolean = false
    /**
     * When true, the start-chat compose action finishes this screen instead of opening a chat.
     */
    private var fromChat: Boolean = false

    /**
     * Label of the module this screen is showing. setProjectMenuDrawer and isLandingModule set it.
     * onRHSItemClick compares the tapped label with it so that tapping the current module does not
     * reopen it.
     */
    private var selectedTag = ""
    /**
     * Read from "selTagIndex", but only when the intent also carries "selTag". onRHSItemClick puts
     * both keys when it redirects. A value other than -1 overrides the adapter's highlighted
     * position.
     */
    private var selectedTagIndex: Int = -1

    /**
     * Only set here. setupJoinTeamLayout uses the str_join_public_dept message when this is true
     * and the old-server variant when it is false.
     */
    private var isNewServer = true
    protected var isProjectLanding: Boolean = false
    /**
     * Comma-separated filter codes from the intent. openMediaGallery maps them into
     * Cache.teamMediaFilter.
     */
    private var mediaGalleryFilters: String? = ""

    /**
     * Container that attacheProjectJoinFragment last used. cacheModified reuses it to re-attach
     * the join fragment after a join reply. It is -1 until that method runs.
     */
    private var joinFragmentContainerId: Int = -1

    /**
     * Compose dialog options. updateUniversalComposeOptions rebuilds this list, and onTouch then
     * adds or removes the start-chat entry before the dialog opens.
     */
    protected var list: ArrayList<String>? = null

    /**
     * Label of the team's landing module. Tapping it in the drawer finishes this screen instead of
     * opening it again. populateRhsOptions replaces the generic pages label with the team's
     * pageLable before handing it to the adapter.
     */
    var landingPage: String = ""
    /**
     * Drawer grid. It is only found when setProjectMenuDrawer is called with the drawer enabled,
     * and populateRhsOptions dereferences it.
     */
    private var recyclerView: RecyclerView? = null

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        // Set before the superclass runs, so every later instance!! resolves. readIntent then
        // fills the project fields, or finishes the screen when the intent has no extras.
        instance = WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        readIntent()
    }

    override fun onStart() {
        super.onStart()

        // The action list is a static cache shared by all team screens. It is built only when a
        // project is known and nothing is cached, so a list built by one screen is reused by the
        // next.
        if (project != null && Cache.tempprojectActionsList.isEmpty()) {
            val cache = Cache.getInstance()
            cache.buildProjectActionList(instance!!.get(), project)
        }

        Log.d("ProjectBaseActivity", "onStart()")
    }

    /**
     * Loads every team parameter from the intent extras. A missing key leaves the field at its
     * default, except "join" and "isAdhoc", which read as false when absent.
     */
    fun readIntent() {
        val bundle = intent.extras
        if (bundle != null) {
            // Only the first present key is used, in this order: projectId, projectID, id,
            // conv_id, project_id. For example, a bundle with both "id" and "conv_id" takes "id".
            if (bundle.containsKey("projectId")) {
                projectId = bundle.getString("projectId", "")
            } else if (bundle.containsKey("projectID")) {
                projectId = bundle.getString("projectID", "")
            } else if (bundle.containsKey("id")) {
                projectId = bundle.getString("id", "")
            } else if (bundle.containsKey("conv_id")) {
                projectId = bundle.getString("conv_id", "")
            } else if (bundle.containsKey("project_id")) {
                projectId = bundle.getString("project_id")!!
            }

            if (bundle.containsKey("FROM_LINK")) {
                isFromLink = bundle.getBoolean("FROM_LINK")
            }
            if (bundle.containsKey("type")) {
                pageType = bundle.getInt("type")
            }
            if (bundle.containsKey("isProjectLanding")) {
                isProjectLanding = bundle.getBoolean("isProjectLanding")
            }
            if (bundle.containsKey("selTag")) {
                selectedTagIndex = bundle.getInt("selTagIndex", -1)
            }

            if (bundle.containsKey("mediaGalleryFilters")) {
                mediaGalleryFilters = bundle.getString("mediaGalleryFilters")
            }

            // Bundle.getBoolean returns false for a missing key, so these two flags are reset on
            // every call.
            joinRequested = bundle.getBoolean("join")
            adhocGroup = bundle.getBoolean("isAdhoc")

            if (bundle.containsKey("fromChat")) {
                fromChat = bundle.getBoolean("fromChat")
            }

            // Link launches may open a team that is not in the member cache. For those, the
            // temporary project stored for the link is used when the cache lookup returns null.
            project = MATeamsCache.getProject(projectId)
            if (project == null && isFromLink) project = MATeamsCache.tempProject
        } else {
            // With no extras there is no team to show, so the screen finishes at once and is
            // marked as performed.
            handleBack()
        }
    }

    /**
     * viewType 1 opens PostListView with type 0, and 2 opens WikiListView with type 1. Any other
     * value still launches PostListView, without action or type extras. project must be non-null
     * here.
     */
    private fun openListScreen(viewType: Int) {
        var myIntent = Intent(instance!!.get(), PostListView::class.java)
        when (viewType) {
            1 -> {
                myIntent.putExtra("action", "Posts")
                myIntent.putExtra("type", 0)
            }

            2 -> {
                myIntent = Intent(instance!!.get(), WikiListView::class.java)
                myIntent.putExtra("action", "Wikis")
                myIntent.putExtra("type", 1)
            }

            else -> {
            }
        }

        myIntent.putExtra("id", project!!.id)
        markActivityAsPerformed()
        startActivity(myIntent)
    }

    // True when the project action list contains the wall module
    private fun hasWallAction(): Boolean {
        val actions = Cache.tempprojectActionsList
        var hasWall = false
        if (actions != null && actions.size > 0) {
            // Checks the first entry, then scans the rest. This returns true for the wall at any
            // position and false for an empty list.
            hasWall = Cache.tempprojectActionsList[0] == Constants.PROJECT_ACTIONS_WALL
            if (!hasWall) {
                for (i in 1 until Cache.tempprojectActionsList.size) {
                    if (Cache.tempprojectActionsList[i] == Constants.PROJECT_ACTIONS_WALL) {
                        return true
                    }
                }
            }
        }
        return hasWall
    }

    /**
     * Opens the team calendar in the React screen, using screenType "calendarproject" and the team
     * id and name. Nothing happens when project is null.
     */
    private fun openCalendar() {

        checkActivityInstance()

        if (project != null) {
            val myIntent =
                Intent(instance!!.get(), RoosterReactActivity::class.java)
            myIntent.putExtra("conv_id", project!!.id)
            myIntent.putExtra("screenType", "calendarproject")
            myIntent.putExtra("conv_name", project!!.name)

            markActivityAsPerformed()
            this.startActivity(myIntent)
        }
    }


    /**
     * Fills the drawer header with the team name, last-activity time and avatar, and wires the
     * profile and close buttons. It is only called from populateRhsOptions after its null check,
     * so project is non-null here.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun setupNavHeader() {
        val navView = findViewById<View>(R.id.nav_view)
        val profileLayout = navView.findViewById<View>(R.id.profile_layout)
        // Tapping the header opens the team summary. The close button toggles the drawer, which
        // closes it because it is open.
        profileLayout.setOnClickListener { openProjectSummary() }

        val closeDrawerView = findViewById<View>(R.id.nav_view)
        closeDrawerView.findViewById<View>(R.id.closeDrawer)
            .setOnClickListener { toggleDrawerLayoutNew() }

        val imageView = (findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.profile_image)) as SimpleDraweeView
        (findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.project_name) as TextView).text =
            project!!.name
        (findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.last_active_time) as TextView).text = this.getString(
            R.string.last_activity
        ) + " " + TimeUtility.formatTime(
            project!!.timeOfLastActivity
        )
        imageView.visibility = View.VISIBLE

        // Round photo shape
        if (Utility.getPhotoShape(instance!!.get()) == 2) {
            val roundingParams = imageView.hierarchy.roundingParams
            if (roundingParams != null) {
                roundingParams.setRoundAsCircle(true)
                imageView.hierarchy.roundingParams = roundingParams
            }
        }

        // A bgColor of 0 means no colour has been assigned yet. The picked colour is stored on the
        // project, so the placeholder keeps the same colour on later drawer openings.
        if (project!!.bgColor == 0) {
            project!!.bgColor = UiUtility.getNextColor()
        }
        imageView.hierarchy
            .setPlaceholderImage(
                Cache.getDefaultDrawableFromConvName(
                    instance!!.get(), project,
                    UiUtility.dpToPx(
                        instance!!.get(),
                        110.0f
                    )
                )
            )

        // Spaces are percent-encoded before loading, so "team logo.png" becomes "team%20logo.png".
        // Teams with the default photo get an empty URI, which leaves only the placeholder
        // drawable.
        if (!project!!.hasDefaultPhoto && project!!.profileImageUrl != null) {
            val url = project!!.profileImageUrl
            imageView.setImageURI(url!!.replace(" ".toRegex(), "%20"))
        } else {
            imageView.setImageURI("")
        }
    }

    /**
     * Opens the team's chat when the team is not archived, the user is a member and chat is
     * enabled. On MAComposeScreen itself it does nothing and returns. In every other case it falls
     * through to the conversation list.
     */
    private fun openChat() {
        checkActivityInstance()

        if (project != null) {
            if (!project!!.isArchived && project!!.isMyGroup) {
                if (project!!.isChatEnabled) {
                    val myIntent =
                        Intent(instance!!.get(), MAComposeScreen::class.java)
                    if (this !is MAComposeScreen) {
                        if (project!!.id != null) {
                            val id = project!!.id
                            // If no conversation is cached for a non-blank id, the project is
                            // added as a chat and marked stale. FROM_NOTIFICATION is only sent
                            // when the project is not marked stale.
                            if (id.trim { it <= ' ' }.isNotEmpty() && Cache.getConversation(
                                    project!!.id
                                ) == null) {
                                project!!.isDataStale = true
                                Cache.getInstance().addChat(project)
                            }
                        }
                        myIntent.putExtra("conv_id", project!!.id)
                        myIntent.putExtra("isNewConversation", false)
                        myIntent.putExtra("fromInfo", true)
                        myIntent.putExtra("fromProject", true)
                        if (!project!!.isDataStale) {
                            myIntent.putExtra("FROM_NOTIFICATION", true)
                        }
                        markActivityAsPerformed()
                        this.startActivity(myIntent)
                    }
                    return
                }
            }
        }

        val myIntent1 = Intent(instance!!.get(), MAConversationScreen::class.java)
        markActivityAsPerformed()
        this.startActivity(myIntent1)
    }


    /**
     * The target screen depends on the server version check. The team id is attached only for
     * non-ad-hoc, post-enabled, non-archived teams where the user is a member, the team is in
     * MATeamsCache.projects, or the team is public. isProject is set for any known project, even
     * when the id was withheld.
     */
    private fun openWritePost(optionText: String?) {
        checkActivityInstance()

        val myIntent = Intent(
            instance!!.get(),
            if (Utility.isServerVersion15_6(instance!!.get())) CreatePostConfigurationScreen::class.java else ShareScreen::class.java
        )
        myIntent.putExtra("FILTER_STRING", optionText)
        if (project != null) {
            if (!Utility.isAdhocGroup(project)) {
                if (project!!.isPostEnabled) {
                    if (!project!!.isArchived) {
                        if (project!!.isMyGroup || MATeamsCache.projects.contains(project)) {
                            myIntent.putExtra("projectId", project!!.id)
                        } else {
                            if (!project!!.isPrivate) {
                                myIntent.putExtra("projectId", project!!.id)
                            }
                        }
                    }
                }
            }
            myIntent.putExtra("isProject", true)
        }
        markActivityAsPerformed()
        // The result returns under actionRequestCode (55).
        startActivityForResult(myIntent, actionRequestCode)
    }

    /**
     * Opens ShareScreen for a create option, matched case-insensitively by its text. Wiki and idea
     * options attach the team id only when that module is enabled and the team is open to the
     * user. Every other option needs a non-archived team with a wall action. The id is always
     * omitted for ad hoc teams.
     */
    private fun openCreateOption(optionText: String?) {
        checkActivityInstance()

        val myIntent =
            Intent(instance!!.get(), ShareScreen::class.java)
        myIntent.putExtra("FILTER_STRING", optionText)
        if (this.getString(R.string.create_a_wiki).equals(optionText, ignoreCase = true)) {
            if (project != null) {
                if (!Utility.isAdhocGroup(project)) {
                    if (!project!!.isArchived) {
                        if (project!!.isWikiEnabled) {
                            if (project!!.isMyGroup || MATeamsCache.projects.contains(project)) {
                                myIntent.putExtra("projectId", project!!.id)
                            } else {
                                if (!project!!.isPrivate) {
                                    myIntent.putExtra("projectId", project!!.id)
                                }
                            }
                        }
                    }
                }
            }
        } else if (this.getString(R.string.post_an_idea).equals(optionText, ignoreCase = true)) {
            if (project != null) {
                if (!Utility.isAdhocGroup(project)) {
                    if (!project!!.isArchived) {
                        if (project!!.isIdeaEnabled) {
                            if (project!!.isMyGroup || MATeamsCache.projects.contains(project)) {
                                myIntent.putExtra("projectId", project!!.id)
                            } else {
                                if (!project!!.isPrivate) {
                                    myIntent.putExtra("projectId", project!!.id)
                                }
                            }
                        }
                    }
                }
            }
        } else {
            if (project != null) {
                if (!Utility.isAdhocGroup(project)) {
                    // A private team the user is not in gets ShareScreen without a team id, and
                    // the method returns before the award check.
                    if (!project!!.isArchived && hasWallAction()) {
                        if (!project!!.isMyGroup && !MATeamsCache.projects.contains(project)) {
                            if (project!!.isPrivate) { // Private Team
                                markActivityAsPerformed()
                                this.startActivityForResult(myIntent, actionRequestCode)
                                return
                            }
                        }
                        // On servers passing the 13.1 check, the give-an-award option attaches the
                        // team only when team awards are allowed and the team is not secret. Every
                        // other option attaches it unconditionally.
                        if (Utility
                                .isServerVersion13_1(instance!!.get()) && this.getString(
                                R.string.str_give_an_award
                            )
                                .equals(optionText, ignoreCase = true)
                        ) {
                            if (ConfigurationCache.allowTeamAwards) {
                                if (!project!!.isSecret) {
                                    myIntent.putExtra("projectId", project!!.id)
                                }
                            }
                        } else {
                            myIntent.putExtra("projectId", project!!.id)
                        }
                    }
                }
            }
        }
        markActivityAsPerformed()
        this.startActivityForResult(myIntent, actionRequestCode)
    }

    /**
     * Builds the join panel text and button. The team description is used when non-empty.
     * Otherwise the message depends on privacy and teamType: 1 uses the project name, 2 the group
     * name, 3 the department name, and anything else uses "Opportunity". Private teams use the
     * special-team message when the team is a special type or others cannot join.
     */
    @SuppressLint("InflateParams")
    private fun setupJoinTeamLayout() {
        val joinTeamView = findViewById<View>(R.id.nav_view)
        val joinLayout = joinTeamView
            .findViewById<View>(R.id.teamJoinLayout) as LinearLayout
        val infoText = joinLayout.findViewById<View>(R.id.join_txt) as TextView
        // Departments never show the join button
        val hasCompleteInfo = project!!.teamType == 3
        var text = ""

        if (project!!.description != null && project!!.description.length > 0) {
            text = project!!.description
        } else if (project!!.isPrivate) {
            if (project!!.teamType == 1) {
                if (!project!!.convSpecialType && project!!.otherUsersCanJoin) {
                    text = resources.getString(R.string.str_join_private_team).format(
                        "'${project!!.name}' ${ConfigurationCache.ProjectSingularName}",
                        ConfigurationCache.ProjectSingularName,
                        ConfigurationCache.ProjectSingularName,
                        ConfigurationCache.ProjectSingularName
                    )
                } else {
                    text = resources.getString(R.string.str_special_team_join_msg).format(
                        "'${project!!.name}' ",
                        ConfigurationCache.ProjectSingularName
                    )
                }
            } else if (project!!.teamType == 2) {
                if (!project!!.convSpecialType && project!!.otherUsersCanJoin) {
                    text = resources.getString(R.string.str_join_private_team).format(
                        "'${project!!.name}' ${ConfigurationCache.GroupSingularName}",
                        ConfigurationCache.GroupSingularName,
                        ConfigurationCache.GroupSingularName,
                        ConfigurationCache.GroupSingularName
                    )
                } else {
                    text = resources.getString(R.string.str_special_team_join_msg).format(
                        "'${project!!.name}' ",
                        ConfigurationCache.GroupSingularName
                    )
                }
            } else if (project!!.teamType == 3) {
                text = resources.getString(R.string.str_join_pvt_dept).format(
                    "'${project!!.name}' ${ConfigurationCache.DepartmentSingularName}",
                    ConfigurationCache.DepartmentSingularName,
                    ConfigurationCache.DepartmentSingularName
                )
            } else {
                text = resources.getString(R.string.str_join_private_team).format(
                    "'${project!!.name}' Opportunity",
                    "Opportunity",
                    "Opportunity",
                    "Opportunity"
                )
            }
        } else {
            if (project!!.teamType == 1) {
                text = resources.getString(R.string.str_join_public_team).format(
                    ConfigurationCache.ProjectSingularName,
                    ConfigurationCache.ProjectSingularName
                )
            } else if (project!!.teamType == 2) {
                text = resources.getString(R.string.str_join_public_team).format(
                    ConfigurationCache.GroupSingularName,
                    ConfigurationCache.GroupSingularName
                )
            } else if (project!!.teamType == 3) {
                // Only the department message differs between server generations. This is the one
                // place isNewServer is read.
                text = if (isNewServer)
                    resources.getString(R.string.str_join_public_dept).format(
                        ConfigurationCache.DepartmentSingularName,
                        ConfigurationCache.DepartmentSingularName
                    )
                else
                    resources.getString(R.string.str_join_public_dept_old_server).format(
                        ConfigurationCache.DepartmentSingularName,
                        ConfigurationCache.DepartmentSingularName
                    )
            } else {
                text = resources.getString(R.string.str_join_public_team)
                    .format("Opportunity", "Opportunity")
            }
        }

        val completeInfoView = joinLayout.findViewById<View>(R.id.join_btn) as TextView

        // The join button needs a non-special team that others can join and that is not a
        // department. Its click goes to this activity's onClick under the join_btn case.
        if (!project!!.convSpecialType && project!!.otherUsersCanJoin && !hasCompleteInfo) {
            completeInfoView.visibility = View.VISIBLE
            completeInfoView.tag = "from"
            completeInfoView.setBackgroundColor(
                ContextCompat.getColor(
                    instance!!.get()!!,
                    R.color.compose_final_action_color
                )
            )
            completeInfoView.setTextColor(MAThemeUtil.getButtonTextColor(instance!!.get()!!))
            completeInfoView.setOnClickListener(instance!!.get())
        } else {
            completeInfoView.visibility = View.GONE
        }

        // A team with a recorded join request hides the button and shows the stored summary
        // instead. onClick stores "" for private teams when the request is sent, so the summary is
        // empty until cacheModified stores the server message.
        val team = Cache.jointReqTeamList
        if (team.containsKey(project!!.id)) {
            completeInfoView.visibility = View.GONE

            val joinSummary = Cache.jointReqTeamList[project!!.id]

            (joinLayout
                .findViewById<View>(R.id.joinSummary) as TextView).text =
                joinSummary
            joinLayout.findViewById<View>(R.id.joinSummary).visibility = View.VISIBLE
        }

        infoText.text = text
    }


    /**
     * Shows the "search in team" row only on servers passing the 16.0 check with Solr search
     * enabled, and only for public teams or teams the user belongs to. The full-network row
     * depends only on the server and search settings. The settings row always opens group
     * settings.
     */
    private fun setupSearchAndSettings() {
        if (Utility.isServerVersion16_0(instance!!.get()) && ConfigurationCache.isSolrBaseSearch) {
            if (!project!!.isPrivate || project!!.isMyGroup) {
                (findViewById<View>(R.id.nav_view).findViewById<View>(R.id.searchInText) as TextView).text =
                    String.format(
                        instance!!.get()!!
                            .getString(R.string.str_search_in_project),
                        project!!.name
                    )
                findViewById<View>(R.id.nav_view)
                    .findViewById<View>(R.id.rhsSearchIn).visibility =
                    View.VISIBLE
            } else {
                findViewById<View>(R.id.nav_view)
                    .findViewById<View>(R.id.rhsSearchIn).visibility =
                    View.GONE
            }
        } else {
            findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.rhsSearchIn).visibility =
                View.GONE
        }

        if (Utility.isServerVersion16_0(instance!!.get()) && ConfigurationCache.isSolrBaseSearch) {
            findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.rhsSearchFullNetwork).visibility =
                View.VISIBLE
        } else {
            findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.rhsSearchIn).visibility =
                View.GONE
            findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.rhsSearchFullNetwork).visibility =
                View.GONE
        }

        findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.rhsSearchIn)
            .setOnClickListener {
                // Searches within the team using projectId and the team name. The full-network
                // search passes empty id and name and false.
                HeaderIconUtility.openSearch(
                    instance!!.get()!!,
                    instance!!.get()!!,
                    projectId,
                    project!!.name,
                    true
                )
            }
        findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.rhsSearchFullNetwork)
            .setOnClickListener {
                HeaderIconUtility.openSearch(instance!!.get()!!, instance!!.get()!!, "", "", false)
            }
        findViewById<View>(R.id.nav_view)
            .findViewById<View>(R.id.rhsSettings)
            .setOnClickListener { openGroupSettings() }
    }

    /**
     * Opens the team pages screen as a temporary team view, passing the team type and using the
     * pages string as its header.
     */
    private fun openCompanyInfo() {
        val myIntent = Intent(
            instance!!.get(),
            CompanyInfoActivity::class.java
        )
        myIntent.putExtra("projectId", project!!.id)
        myIntent.putExtra("isTemp", true)
        myIntent.putExtra("teamType", project!!.teamType)
        myIntent.putExtra(
            "headerName",
            this.getString(R.string.str_pages)
        )
        markActivityAsPerformed()
        this.startActivity(myIntent)
    }

    /**
     * Opens the team's idea list with the header shown and the link flag forwarded.
     */
    private fun openIdeas() {
        val myIntent = Intent(instance!!.get(), IdeaListView::class.java)
        myIntent.putExtra("projectId", project!!.id)
        myIntent.putExtra("FROM_LINK", isFromLink)
        myIntent.putExtra("showHeader", true)
        markActivityAsPerformed()
        this.startActivity(myIntent)
    }

    private fun hideTeamJoinLayout() {
        val joinTeamView = findViewById<View>(R.id.nav_view)
        val joinLayout = joinTeamView.findViewById<View>(R.id.teamJoinLayout)

        joinLayout.hide()
    }

    private fun showTeamJoinLayout() {
        val joinTeamView = findViewById<View>(R.id.nav_view)
        val joinLayout = joinTeamView.findViewById<View>(R.id.teamJoinLayout)

        joinLayout.show()
    }

    /**
     * Private teams the user is not in are skipped silently. openMediaGallery and openTrackers
     * apply the same rule.
     */
    private fun openLms() {

        if (project != null) {
            if (!project!!.isMyGroup && project!!.isPrivate)
                return
            val myIntent = Intent(instance!!.get(), LMSActivity::class.java)
            myIntent.putExtra("projectId", projectId)
            myIntent.putExtra("projectName", "")
            markActivityAsPerformed()
            this.startActivity(myIntent)
        }
    }

    private fun openMediaGallery() {

        if (project != null) {

            if (!project!!.isMyGroup && project!!.isPrivate)
                return
            val myIntent = Intent(instance!!.get(), MediaGalleryListActivity::class.java)
            myIntent.putExtra("projectId", projectId)
            myIntent.putExtra("projectName", "")
            // Add filters
            if (mediaGalleryFilters!!.isNotEmpty()) {
                val selectedfilters = ArrayList<String>()
                if (mediaGalleryFilters!!.contains("4")) {
                    selectedfilters.add("0")
                }
                if (mediaGalleryFilters!!.contains("6")) {
                    selectedfilters.add("1")
                }
                if (mediaGalleryFilters!!.contains("5")) {
                    selectedfilters.add("2")
                }
                if (mediaGalleryFilters!!.contains("2,8")) {
                    selectedfilters.add("3")
                }

                Cache.teamMediaFilter = TextUtils.join(",", selectedfilters)
            }

            markActivityAsPerformed()
            this.startActivity(myIntent)
        }
    }

    /**
     * Opens the member list with the header shown and the link flag forwarded.
     */
    private fun openMembers() {
        val myIntent = Intent(
            instance!!.get(),
            ProjectMembersScreen::class.java
        )
        myIntent.putExtra("projectId", project!!.id)
        myIntent.putExtra("FROM_LINK", isFromLink)
        myIntent.putExtra("showHeader", true)
        markActivityAsPerformed()
        this.startActivity(myIntent)
    }

    /**
     * Opens the task list scoped to this team through "project_id". The chat variant adds
     * "isChat", which is what non-members get from the chat module and from the start-chat action.
     */
    private fun showProjectTasks(isChatProjectTask: Boolean = false) {

        val myIntent = Intent(
            instance!!.get(),
            TaskListNewScreen::class.java
        )
        myIntent.putExtra("fromProject", true)
        if (isChatProjectTask) {
            myIntent.putExtra("isChat", true)
        }
        myIntent.putExtra("extra_info", 7)
        myIntent.putExtra("hName", "")
        myIntent.putExtra("project_id", projectId)
        markActivityAsPerformed()
        this.startActivity(myIntent)

    }

    /**
     * Started for a result under settingsRequestCode (54).
     */
    private fun openGroupSettings() {

        val myIntent = Intent(
            instance!!.get(),
            MAGroupSettingsScreen::class.java
        )
        myIntent.putExtra("projectId", project!!.id)

        markActivityAsPerformed()
        this.startActivityForResult(myIntent, settingsRequestCode)
    }

    /**
     * Opens the team summary. It is reached from the drawer header tap and from the static profile
     * handler.
     */
    private fun openProjectSummary() {
        val myIntent = Intent(
            instance!!.get(),
            ProjectSummaryScreen::class.java
        )
        myIntent.putExtra("projectId", project!!.id)
        myIntent.putExtra("FROM_LINK", isFromLink)

        markActivityAsPerformed()
        this.startActivity(myIntent)
    }

    private fun openTrackers() {

        if (project != null) {
            if (!project!!.isMyGroup && project!!.isPrivate)
                return
            val myIntent = Intent(instance!!.get(), TrackersListView::class.java)
            myIntent.putExtra("projectId", projectId)
            myIntent.putExtra("projectName", "")
            markActivityAsPerformed()
            this.startActivity(myIntent)
        }
    }

    /**
     * Opens the team wall with its header shown and the link flag forwarded.
     */
    private fun openWall() {
        val myIntent = Intent(
            instance!!.get(),
            ProjectWallScreen::class.java
        )
        myIntent.putExtra("showHeader", true)
        myIntent.putExtra("projectId", project!!.id)
        myIntent.putExtra("FROM_LINK", isFromLink)
        markActivityAsPerformed()
        this.startActivity(myIntent)
    }

    /**
     * Rebuilds the drawer each time it opens. It refreshes the header, builds parallel label and
     * icon lists from the cached actions, picks the highlighted position, updates the share, join
     * and search rows, and installs a two-column grid adapter. It returns early without a project.
     */
    private fun populateRhsOptions() {

        if (project == null) return

        val drawerActionsView = findViewById<View>(R.id.nav_view)
        val drawerViews = drawerActionsView.findViewById<View>(R.id.profile_layout)
        drawerViews.show()
        setupNavHeader()

        val item = ArrayList<String>()
        val icon = ArrayList<Int>()
        var landingPageIndex = project!!.landingPageIndex
        // The module list is built only for non-ad-hoc launches with actions loaded. Wall and
        // calendar entries are mapped to their display string ids for labels and icons. Every
        // other entry is already a string resource id.
        if (!adhocGroup && Cache.tempprojectActionsList.size > 0) {
            val moduleIds = IntArray(Cache.tempprojectActionsList.size)
            Cache.tempprojectActionsList.indices.forEach { i ->
                if (Cache.tempprojectActionsList[i] != null && Cache.tempprojectActionsList[i] == Constants.PROJECT_ACTIONS_WALL) {
                    moduleIds[i] = R.string.tab_feeds_str
                } else if (Cache.tempprojectActionsList[i] != null && Cache.tempprojectActionsList[i] == Constants.PROJECT_ACTIONS_CALENDAR) {
                    moduleIds[i] = R.string.str_calendar
                } else {
                    moduleIds[i] = Cache.tempprojectActionsList[i]!!
                }

                // Known module titles are replaced by the configurable labels from
                // ConfigurationCache, TaskCache or the team's page label. Unknown ones fall back
                // to the string of the mapped id.
                val titleName = getString(Cache.tempprojectActionsList[i]!!)
                when {
                    titleName.equals(
                        getString(R.string.str_pages),
                        true
                    ) -> {
                        item.add(project!!.pageLable)
                    }

                    titleName.equals(
                        getString(R.string.str_media_galleries),
                        true
                    ) -> {
                        item.add(ConfigurationCache.mediaGalleryLabel)
                    }

                    titleName.equals(
                        getString(R.string.str_trackers_module_title),
                        true
                    ) -> {
                        item.add(ConfigurationCache.TrackersLabel)
                    }

                    titleName.equals(
                        getString(R.string.str_learns_module_title),
                        true
                    ) -> {
                        item.add(ConfigurationCache.LearnsLabel)
                    }

                    titleName.equals(
                        getString(R.string.str_wikis),
                        true
                    ) -> {
                        item.add(ConfigurationCache.WikisLabel)
                    }

                    titleName.equals(
                        getString(R.string.tab_wall_str),
                        true
                    ) -> {
                        item.add(ConfigurationCache.InboxLabel)
                    }

                    titleName.equals(getString(R.string.str_files), true) -> {
                        item.add(ConfigurationCache.FilesLabel)
                    }

                    titleName.equals(getString(R.string.str_posts), true) -> {
                        item.add(ConfigurationCache.PostLable)
                    }

                    titleName.equals(getString(R.string.str_tasks), true) -> {
                        item.add(TaskCache.taskNamePlural)
                    }

                    titleName.equals(
                        getString(R.string.str_learns_module_project),
                        true
                    ) -> {
                        item.add(ConfigurationCache.LearnsLabel)
                    }

                    else -> {
                        item.add(this.getString(moduleIds[i]))
                    }
                }
                // isLandingModule also sets selectedTag as a side effect. On ProjectSummaryScreen
                // a non-matching module resets the index, so only the last module counts there.
                // For example, actions [files, wall, tasks] with only files matching give 0 after
                // the first pass, then -1.
                icon.add(getModuleIconId(moduleIds[i]))
                if (isLandingModule(moduleIds[i])) {
                    landingPageIndex = i
                } else if (instance!!.get() is ProjectSummaryScreen) {
                    landingPageIndex = -1
                }
            }
        }

        // Ad hoc teams get just a Members entry.
        if (Utility.isAdhocGroup(project)) {
            item.add(this.getString(R.string.members_txt))
            icon.add(getModuleIconId(R.string.members_txt))
        }

        // Only the media gallery screen shows a share row, and its click opens that screen's
        // share-link dialog.
        if (this is MediaGalleryListActivity) {
            val shareTextView =
                (findViewById<View>(R.id.nav_view).findViewById<View>(R.id.share)) as TextView
            shareTextView.text = this.getString(R.string.str_share) + " " + ConfigurationCache.mediaGalleryLabel
            findViewById<View>(R.id.nav_view).findViewById<View>(R.id.rhsShare).show()
            findViewById<View>(R.id.nav_view).findViewById<View>(R.id.rhsShare)
                .setOnClickListener { (this as MediaGalleryListActivity).showShareLinkDialog() }
        } else {
            (findViewById<View>(R.id.nav_view).findViewById<View>(R.id.rhsShare)).hide()
        }


        // On the settings screen the last item is highlighted.
        if (instance!!.get() is MAGroupSettingsScreen) {
            landingPageIndex = item.size - 1
        }
        // The join panel is skipped entirely for app type 7 when the team's creator is
        // Engage.felixId. Otherwise public, non-archived teams hide it for members unless a join
        // was requested. Private or archived teams hide it only for members.
        if (!(EngageApp.getAppType() == 7 && project!!.creatorID == Engage.felixId)) {
            if (!project!!.isPrivate && !project!!.isArchived) {
                if (!joinRequested && project!!.isMyGroup) {
                    hideTeamJoinLayout()
                } else {
                    showTeamJoinLayout()
                    setupJoinTeamLayout()
                }
            } else if (project!!.isMyGroup) {
                hideTeamJoinLayout()
            } else {
                showTeamJoinLayout()
                setupJoinTeamLayout()
            }
        }

        // A redirect index overrides the computed landing index, shifted down by two. For example,
        // selectedTagIndex 5 highlights position 3.
        val userSelectedPosition = if (selectedTagIndex != -1) {
            selectedTagIndex - 2
        } else {
            landingPageIndex
        }

        setupSearchAndSettings()
        val adapter =
            RHSCustomOptionAdapter(
                item,
                icon,
                userSelectedPosition,
                instance!!.get(),
                instance!!.get()
            )
        val layoutManager =
            GridLayoutManager(instance!!.get(), 2)
        recyclerView!!.layoutManager = layoutManager
        recyclerView!!.adapter = adapter
        // The adapter compares against the labels it shows, so the generic pages name is swapped
        // for this team's page label.
        if (landingPage.equals(this.getString(R.string.str_pages), true)) {
            landingPage = project!!.pageLable
        }
        adapter.setLandingPage(landingPage)
    }

    /**
     * Re-creates the weak self-reference when it is missing or cleared, before methods that build
     * intents from it.
     */
    private fun checkActivityInstance() {

        if (instance == null || instance!!.get() == null) {
            instance = WeakReference(this)
        }
    }

    /**
     * Marks the screen as performed before finishing it.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    /**
     * Handles a drawer tap, whose view tag is the module label. Private teams the user is not in
     * allow only wikis, pages and settings. Any other module closes the drawer, opens
     * ProjectDummyActivity with the label and position, and finishes this screen.
     * NewReaderPostDetailActivity stays open, and the settings screen finishes without the
     * redirect.
     */
    private fun onRHSItemClick(clickView: View, position: Int) {
        if (clickView.tag != null) {
            val moduleName = clickView.tag.toString()
            if (project!!.isPrivate && !project!!.isMyGroup && moduleName != getString(Constants.PROJECT_ACTIONS_GET_WIKIS) && moduleName != getString(
                    Constants.PROJECT_ACTIONS_GET_PAGES
                ) && moduleName != getString(Constants.PROJECT_ACTIONS_SETTINGS)
            ) {
                toggleDrawerLayoutNew()
                if (this !is MAGroupSettingsScreen) {
                    val dummyIntent = Intent(this, ProjectDummyActivity::class.java)
                    dummyIntent.putExtra("projectId", projectId)
                    dummyIntent.putExtra("selTag", moduleName)
                    dummyIntent.putExtra("selTagIndex", position)
                    startActivity(dummyIntent)
                    if (this is NewReaderPostDetailActivity) {
                        return
                    }
                }
                isActivityPerformed = true
                finish()
                return
            }
            // Tapping the landing module finishes this screen. The wall, calendar and learns
            // checks below do the same when landingPage holds the action string and the tap
            // carries the display label.
            if (landingPage == moduleName) {
                handleBack()
                return
            }
            if (landingPage.equals(getString(Constants.PROJECT_ACTIONS_WALL), ignoreCase = true) && getString(
                    R.string.tab_feeds_str
                ) == moduleName
            ) {
                handleBack()
                return
            }
            if (landingPage.equals(
                    getString(Constants.PROJECT_ACTIONS_CALENDAR),
                    ignoreCase = true
                ) && getString(R.string.str_calendar) == moduleName
            ) {
                handleBack()
                return
            }
            if (landingPage.equals(
                    getString(Constants.PROJECT_ACTIONS_LEARNS),
                    ignoreCase = true
                ) && getString(R.string.str_learns_module_title) == moduleName
            ) {
                handleBack()
                return
            }

            // closeDrawer: finish this screen afterwards; toggleDrawer: toggle the drawer after the action
            var closeDrawer = true
            var toggleDrawer = true
            // Each module matches either its action string or its configured label. When
            // selectedTag shows it is the current module, closeDrawer is cleared so this screen
            // stays open; otherwise its screen is opened.
            if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_TASKS) || moduleName == TaskCache.taskNamePlural) {
                if (selectedTag == getString(Constants.PROJECT_ACTIONS_GET_TASKS) || selectedTag == TaskCache.taskNamePlural) {
                    closeDrawer = false
                } else {
                    loadTasks()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_FILES) || moduleName == ConfigurationCache.FilesLabel) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else if (Utility.canShowImage(instance!!.get())) {
                    openDocs()
                } else {
                    UiUtility.showAlertDialog(
                        instance!!.get(),
                        this.getString(R.string.str_not_logged_into_box),
                        this.getString(R.string.str_not_configured)
                    )
                    toggleDrawer = false
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_WIKIS) || moduleName == ConfigurationCache.WikisLabel) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openListScreen(2)
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_POSTS) || moduleName == ConfigurationCache.PostLable) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openListScreen(1)
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_WALL) || moduleName == getString(
                    R.string.tab_feeds_str
                ) || moduleName == ConfigurationCache.InboxLabel
            ) {
                if (selectedTag == getString(Constants.PROJECT_ACTIONS_WALL) || selectedTag == getString(
                        R.string.tab_feeds_str
                    )
                ) {
                    closeDrawer = false
                } else {
                    openWall()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_MEMBERS)) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openMembers()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_IDEAS)) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openIdeas()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_SETTINGS)) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openGroupSettings()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_GET_PAGES) || moduleName == project!!.pageLable) {
                if (selectedTag == getString(Constants.PROJECT_ACTIONS_GET_PAGES) || selectedTag == project!!.pageLable) {
                    closeDrawer = false
                } else {
                    openCompanyInfo()
                }
            } else if (moduleName == getString(R.string.share_an_update)) {
                openCreateOption(moduleName)
                toggleDrawer = false
            } else if (moduleName == getString(R.string.str_join)) {
                toggleDrawerLayoutNew()
                closeDrawer = false
                if (Engage.isGuestUser) {
                    MAToast.makeText(
                        instance!!.get(), getString(R.string.not_authorized),
                        Toast.LENGTH_SHORT
                    )
                    toggleDrawer = false
                } else {
                    ProgressDialogHandler.show(
                        instance!!.get(),
                        this.getString(R.string.processing_str),
                        true,
                        false,
                        DIALOG_CHOICE_PROCESSING
                    )
                    RequestUtility.sendTeamJoinRequest(
                        instance!!.get(),
                        project,
                        126
                    )
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_CHAT)) {
                if (project!!.isMyGroup) {
                    if (selectedTag == moduleName) {
                        closeDrawer = false
                    } else {
                        toggleDrawerLayoutNew()
                        openChat()
                        toggleDrawer = false
                    }
                } else {
                    showProjectTasks(true)
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_CALENDAR) || moduleName == this.getString(
                    R.string.str_calendar
                )
            ) {
                // Calendar matches by prefix, so any selectedTag that starts with the calendar
                // label counts as the current module.
                if (selectedTag.startsWith(moduleName)) {
                    closeDrawer = false
                } else {
                    openCalendar()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_MEDIA_GALLERY) || moduleName == ConfigurationCache.mediaGalleryLabel
            ) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openMediaGallery()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_TRACKERS) || moduleName == ConfigurationCache.TrackersLabel) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openTrackers()
                }
            } else if (moduleName == getString(Constants.PROJECT_ACTIONS_LEARNS) || moduleName == ConfigurationCache.LearnsLabel) {
                if (selectedTag == moduleName) {
                    closeDrawer = false
                } else {
                    openLms()
                }
            } else {
                toggleDrawer = false
            }
            if (toggleDrawer) {
                toggleDrawerLayoutNew()
            }

            // CompanyInfoActivity reports RESULT_OK when it leaves for another module, unless
            // pages is the landing module or there is no team id.
            if (this is CompanyInfoActivity) {
                if (projectId.isNotEmpty() && !(landingPage.equals(
                        this.getString(R.string.str_pages),
                        ignoreCase = true
                    ))
                ) {
                    setResult(Activity.RESULT_OK)
                }
            }
            // A screen flagged as the project landing stays open after opening another module.
            if (isProjectLanding) {
                return
            }

            // Only a standalone screen finishes. A screen hosted in a parent activity, or one that
            // stayed on its current module, remains.
            if (parent == null && closeDrawer) handleBack()
        }
    }

    /**
     * With the drawer enabled, this installs the drawer layout, finds the grid and picks the
     * landing tab before building the options. Without it, the plain content view is set and the
     * drawer is locked closed. In both cases the compose button is configured afterwards.
     */
    fun setProjectMenuDrawer(layoutResID: Int, isLeftDrawerRequired: Boolean = false) {
        if (isLeftDrawerRequired) {
            super.setMenuDrawer(layoutResID)
            recyclerView = findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.options_list_id) as RecyclerView
            recyclerView!!.visibility = View.VISIBLE
            if (Cache.tempprojectActionsList.size > 0 && project != null) {
                // The team's own landing index is used only for the pages or wall landing types;
                // otherwise the first action is used. For example, actions [wall, files] with
                // landingPage PAGES and index 1 give the files label. The index must be within the
                // cached list.
                val landingTab =
                    if (project!!.landingPageIndex != -1 && project!!.landingPage != null
                        && (project!!.landingPage == Constants.PROJECT_LANDING_PAGE_PAGES
                                || project!!.landingPage == Constants.PROJECT_LANDING_PAGE_WALL)
                    ) {
                        this.getString(Cache.tempprojectActionsList[project!!.landingPageIndex])
                    } else {
                        this.getString(Cache.tempprojectActionsList[0])
                    }
                selectedTag = landingTab
                landingPage = landingTab
            }
            // If the drawer is set up before the project was resolved, the intent is read again
            // here.
            if (this.project == null) {
                readIntent()
            }
            populateRhsOptions()
        } else {
            super.setContentView(layoutResID)
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
        updateComposeActions()
    }

    /**
     * Same as the layout-id overload but takes an inflated view. Changes to one should be mirrored
     * in the other.
     */
    fun setProjectMenuDrawer(view: View, isLeftDrawerRequired: Boolean = false) {
        if (isLeftDrawerRequired) {
            super.setMenuDrawer(view)
            recyclerView = findViewById<View>(R.id.nav_view)
                .findViewById<View>(R.id.options_list_id) as RecyclerView
            recyclerView!!.visibility = View.VISIBLE
            if (Cache.tempprojectActionsList.size > 0 && project != null) {
                val landingTab =
                    if (project!!.landingPageIndex != -1 && project!!.landingPage != null
                        && (project!!.landingPage == Constants.PROJECT_LANDING_PAGE_PAGES
                                || project!!.landingPage == Constants.PROJECT_LANDING_PAGE_WALL)
                    ) {
                        this.getString(Cache.tempprojectActionsList[project!!.landingPageIndex])
                    } else {
                        this.getString(Cache.tempprojectActionsList[0])
                    }
                selectedTag = landingTab
                landingPage = landingTab
            }
            if (this.project == null) {
                readIntent()
            }
            populateRhsOptions()
        } else {
            super.setContentView(view)
            (findViewById<View>(R.id.drawer_layout) as DrawerLayout).setDrawerLockMode(
                DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )
        }
        updateComposeActions()
    }


    /**
     * Toggles the end-side drawer. Opening it rebuilds the options so labels and join state are
     * current. Screens without a drawer_layout ignore the call.
     */
    fun toggleDrawerLayoutNew() {
        if (findViewById<View>(R.id.drawer_layout) != null) {
            if ((findViewById<View>(R.id.drawer_layout) as DrawerLayout).isDrawerOpen(
                    GravityCompat.END
                )
            ) {
                (findViewById<View>(R.id.drawer_layout) as DrawerLayout)
                    .closeDrawer(GravityCompat.END, true)
            } else {

                (findViewById<View>(R.id.drawer_layout) as DrawerLayout).openDrawer(
                    GravityCompat.END,
                    true
                )
                if (project == null) readIntent()
                populateRhsOptions()
            }
        }
    }

    /**
     * Marks this screen as having started another one, and tells a ProjectDetailsView parent about
     * it.
     */
    fun markActivityAsPerformed() {
        isActivityPerformed = true
        if (parent is ProjectDetailsView) {
            (parent as ProjectDetailsView).updateChildActivityPerformed()
        }
    }

    /**
     * Routes three kinds of click. Compose dialog entries are identified by their text tag. The
     * join button sends a join request. Views without an id carry a drawer ViewHolder tag and go
     * to onRHSItemClick. Anything else goes to the superclass.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {

            R.id.compose_title, R.id.compose_image -> {
                val actionType = v.tag as String

                if (this.getString(R.string.create_a_note).equals(actionType, ignoreCase = true)) {
                    UiUtility.showNoteDialog(instance!!.get(), null, 538)
                } else {
                    var chatIntent: android.content.Intent? = null
                    // Reminder actions are matched by prefix and open the React reminder screen
                    // for this team. The other actions either return after their own handler or
                    // build chatIntent for the shared startActivity below.
                    if (!actionType.startsWith(this.getString(R.string.str_set_reminder))) {
                        if (actionType.equals(this.getString(R.string.add_a_todo), ignoreCase = true)) {
                            UiUtility.showAddTODOs(instance!!.get())
                            return
                        } else if (actionType.equals(this.getString(R.string.create_a_wiki), ignoreCase = true)
                            || actionType.equals(this.getString(R.string.str_create_a_poll), ignoreCase = true)
                        ) {
                            openCreateOption(actionType)
                            return
                        } else if (actionType.equals(
                                this.getString(R.string.str_write_a_post),
                                ignoreCase = true
                            )
                        ) {
                            openWritePost(actionType)
                            return
                        } else if (actionType.startsWith(this.getString(R.string.str_create_a), ignoreCase = true)) {

                            chatIntent =
                                android.content.Intent(
                                    instance!!.get(),
                                    AdvancedTaskDetails::class.java
                                )

                            chatIntent.putExtra("feed_to_task", false)

                            if (project != null) {
                                if (!Utility.isAdhocGroup(project)) {
                                    if (!project!!.isArchived) {
                                        if (project!!.isTaskEnabled) {
                                            if (project!!.isMyGroup || MATeamsCache.projects.contains(
                                                    project
                                                )
                                            ) {
                                                chatIntent.putExtra(
                                                    "createTaskForProjectID",
                                                    project!!.id
                                                )
                                            } else {
                                                if (!project!!.isPrivate) { // Public Team
                                                    chatIntent.putExtra(
                                                        "createTaskForProjectID",
                                                        project!!.id
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            markActivityAsPerformed()
                        } else if (actionType.equals(this.getString(R.string.add_to_media_lib))) {
                            if (project != null && Utility.canUploadTeamMedia(project))
                                if (project!!.modulePrefs.contains(this.getString(R.string.str_media_galleries))) {
                                    UiUtility.showAddMediaDialog(this, projectId)
                                    return
                                }
                            UiUtility.showAddMediaDialog(this, null)
                            return
                        } else if (actionType.startsWith(this.getString(R.string.start_chat))) {

                            // Without a project, or for members, this opens chat or finishes when
                            // launched from chat. Non-members get the chat-mode task list, and the
                            // drawer toggles.
                            if (project == null) {

                                if (!fromChat) {
                                    openChat()
                                } else { // from chat just finish this.
                                    isActivityPerformed = true
                                    finish()
                                }
                            } else if (!project!!.isMyGroup) {
                                showProjectTasks(true)
                                toggleDrawerLayoutNew()
                                return
                            } else {
                                if (!fromChat) {
                                    openChat()
                                } else { // from chat just finish this.
                                    isActivityPerformed = true
                                    finish()
                                }
                            }
                            return
                        } else if (actionType.startsWith(this.getString(R.string.str_post_photo_video))) {
                            UiUtility.showTakePhotoVideoDialog(
                                instance!!.get(),
                                if (project != null) project!!.folderID else null,
                                projectId
                            )

                            return
                        } else if (actionType.startsWith(this.getString(R.string.str_plan_an_event))) {

                            // Check for event categories first
                            if (project != null && !Utility.checkTeamEventCategoryIsEnabled()
                                || Utility.checkEventCategoryIsNull()
                            ) {
                                Utility.showHeaderToast(
                                    instance!!.get(), this
                                        .getString(R.string.str_not_allowed_to_create_event),
                                    Toast.LENGTH_LONG
                                )
                                return
                            }

                            chatIntent =
                                android.content.Intent(this, RoosterReactActivity::class.java)
                            chatIntent.putExtra("eventID", "")
                            chatIntent.putExtra("screenType", "createevent")
                            // The event is tied to the team only when the team's calendar is
                            // enabled.
                            if (project != null && project!!.isCalendarEnabled) {
                                chatIntent.putExtra("conv_id", project!!.id)
                                chatIntent.putExtra("conv_name", project!!.name)
                            }

                        } else {
                            openCreateOption(actionType)
                            return
                        }
                    } else {
                        chatIntent =
                            android.content.Intent(this, RoosterReactActivity::class.java)
                        chatIntent.putExtra("eventID", "")
                        chatIntent.putExtra("conv_id", projectId)
                        chatIntent.putExtra("screenType", "setreminder")
                    }

                    this.startActivity(chatIntent)
                }
            }


            // Guests get a not-authorized toast. Without a network nothing happens. Private teams
            // are recorded in jointReqTeamList with an empty summary, so the next panel build
            // hides the button.
            R.id.join_btn -> {
                if (Engage.isGuestUser) { // Guests cannot join
                    MAToast.makeText(
                        instance!!.get(), getString(R.string.not_authorized),
                        Toast.LENGTH_SHORT
                    )
                } else {
                    if (Utility.isNetworkAvailable(instance!!.get())) {
                        ProgressDialogHandler.show(
                            instance!!.get(),
                            this.getString(R.string.processing_str),
                            true,
                            false,
                            DIALOG_CHOICE_PROCESSING
                        )
                        RequestUtility.sendTeamJoinRequest(
                            instance!!.get(),
                            project,
                            126
                        )

                        if (project!!.isPrivate) {
                            val jointReqTeamList = Cache.jointReqTeamList
                            jointReqTeamList[projectId] = ""
                        }
                    }
                }
            }

            -1 -> {
                if (v.tag != null) {
                    onRHSItemClick(v, (v.tag as RHSCustomOptionAdapter.ViewHolder).layoutPosition)
                } else {
                    super.onClick(v)
                }
            }

            else -> {
                super.onClick(v)
            }
        }
    }

    override fun onItemClick(adapterView: AdapterView<*>, clickView: View, position: Int, id: Long) {

    }

    /**
     * On the compose button, press plays a 1.0 to 0.5 animation, and release or cancel plays it
     * back. Release also prepares the option list and opens the compose dialog. Every touch is
     * reported as consumed, including ones passed to the superclass.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (v.id == R.id.compose_btn) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.startAnimation(UiUtility.getAnimation(1.0f, 0.5f))
                }

                MotionEvent.ACTION_UP -> {
                    v.startAnimation(UiUtility.getAnimation(0.5f, 1.0f))
                    if (v.id == R.id.compose_btn) {
                        // Guests in Mango chat on a chat-enabled team that allows guest chat get a
                        // fresh list plus start-chat. The team health app inserts it before the
                        // last entry; other apps append it. Teams with chat disabled lose the
                        // entry.
                        if (Engage.isGuestUser && AppManager.isMangoChat
                            && project!!.isChatEnabled && project!!.canGuestDoChat
                        ) {
                            updateUniversalComposeOptions()
                            if (resources.getBoolean(R.bool.isTeamHealthApp)) {
                                list!!.add(list!!.size - 1, getString(R.string.start_chat))
                            } else {
                                list!!.add(getString(R.string.start_chat))
                            }
                        } else if (project != null && !project!!.isChatEnabled) {
                            list!!.remove(getString(R.string.start_chat))
                        }
                        if (UiUtility.isActivityAlive(instance!!.get())) {
                            Utility.openComposeDialog(instance!!.get(), list).show()
                            return true
                        }
                    }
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
     * Maps a module's string resource to its icon string resource by comparing the resolved text.
     * The first match wins. Calendar, media gallery, trackers and learns also match by prefix.
     * Anything unmatched gets the inbox icon.
     */
    private fun getModuleIconId(moduleStrID: Int): Int {

        val moduleStrID = this.getString(moduleStrID)

        if (moduleStrID.equals(this.getString(R.string.members_txt), true)
        ) return R.string.far_fa_user

        if (moduleStrID.equals(this.getString(R.string.tab_wall_str), true)
        ) return R.string.far_fa_inbox

        if (moduleStrID.equals(this.getString(R.string.str_files), true)
        ) return R.string.far_fa_file

        if (moduleStrID.equals(this.getString(R.string.str_tasks), true)
            || moduleStrID.equals(TaskCache.taskNamePlural, true)
        ) return R.string.far_fa_tasks

        if (moduleStrID.equals(this.getString(R.string.str_posts), true)
        ) return R.string.far_fa_quote_left

        if (moduleStrID.equals(this.getString(R.string.str_wikis), true)
        ) return R.string.far_fa_file_word

        if (moduleStrID.equals(this.getString(R.string.settings_str), true)
        ) return R.string.far_fa_cog

        if (moduleStrID.equals(
                this.getString(R.string.str_pages),
                true
            ) || moduleStrID.equals(project!!.pageLable, true)
        ) return R.string.far_fa_file

        if (moduleStrID.equals(ConfigurationCache.IdeaLabel, true)
            || moduleStrID.equals(this.getString(R.string.str_ideas), true)
        ) return R.string.far_fa_lightbulb

        if (moduleStrID.equals(this.getString(R.string.str_messenger), true)
        ) return R.string.far_fa_comment

        if (moduleStrID.startsWith(this.getString(R.string.str_calendar))
        ) return R.string.far_fa_calendar

        if (moduleStrID.equals(
                this.getString(R.string.str_media_galleries),
                true
            ) || moduleStrID.startsWith(this.getString(R.string.str_media_gallery))
        ) return R.string.far_fa_video

        if (moduleStrID.equals(
                this.getString(R.string.str_trackers_module_title),
                true
            ) || moduleStrID.startsWith(this.getString(R.string.str_trackers_module_title))
        ) return R.string.far_fa_table

        return if (moduleStrID.equals(
                this.getString(R.string.str_learns_module_title),
                true
            ) || moduleStrID.startsWith(this.getString(R.string.str_learns_module_title))
        ) R.string.far_fa_book_reader else R.string.far_fa_inbox

    }

    /**
     * Returns true when the module with this title is the one the current screen shows, and sets
     * selectedTag to that module's label. For example, on WikiListView with pageType 1 the wikis
     * title sets selectedTag to WikisLabel. Settings returns true on any screen and leaves
     * selectedTag unchanged.
     */
    private fun isLandingModule(moduleStrID: Int): Boolean {
        val title = this.getString(moduleStrID)
        if (title.equals(this.getString(R.string.members_txt), true) && this is ProjectMembersScreen) {
            selectedTag = this.getString(R.string.members_txt)
        } else if (title.equals(this.getString(R.string.tab_feeds_str), true) && this is ProjectWallScreen) {
            selectedTag = this.getString(R.string.tab_feeds_str)
        } else if (title.equals(this.getString(R.string.str_files), true) && this is DocsListActivity) {
            selectedTag = this.getString(R.string.str_files)
        } else if ((title.equals(
                this.getString(R.string.str_tasks),
                true
            ) || title.equals(TaskCache.taskNamePlural, true)) && this is TaskListNewScreen
        ) {
            selectedTag = this.getString(R.string.str_tasks)
        } else if (title.equals(
                this.getString(R.string.str_posts),
                true
            ) && this is PostListView && pageType == 0
        ) {
            selectedTag = this.getString(R.string.str_posts)
        } else if (title.equals(
                this.getString(R.string.str_wikis),
                true
            ) && this is WikiListView && pageType == 1
        ) {
            selectedTag = ConfigurationCache.WikisLabel
        } else if (title.equals(
                this.getString(R.string.settings_str),
                true
            )
        ) {
            return true
        } else if ((title.equals(
                this.getString(R.string.str_pages),
                true
            ) || title.equals(project!!.pageLable, true))
            && (this is NewReaderPostDetailActivityAsLandingPage
                    || this is PageDetailActivity || this is CompanyInfoActivity)
        ) {
            selectedTag = project!!.pageLable
        } else if ((title.equals(ConfigurationCache.IdeaLabel, true)
                    || title.equals(this.getString(R.string.str_ideas), true)) && this is IdeaListView
        ) {
            selectedTag = this.getString(R.string.str_ideas)
        } else if (title.equals(
                this.getString(R.string.str_messenger),
                true
            ) && this is MAComposeScreen
        ) {
            selectedTag = this.getString(R.string.str_messenger)
        } else if (title.startsWith(this.getString(R.string.str_calendar)) && this is RoosterReactActivity) {
            selectedTag = this.getString(R.string.str_calendar)
        } else if ((title.equals(ConfigurationCache.mediaGalleryLabel, true)
                    || title.startsWith(this.getString(R.string.str_media_galleries)))
            && this is MediaGalleryListActivity
        ) {
            selectedTag = ConfigurationCache.mediaGalleryLabel
        } else if ((title.equals(ConfigurationCache.TrackersLabel, true)
                    || title.startsWith(this.getString(R.string.str_trackers_module_title)))
            && this is TrackersListView
        ) {
            selectedTag = ConfigurationCache.TrackersLabel
        } else if ((title.equals(ConfigurationCache.LearnsLabel, true)
                    || title.startsWith(this.getString(R.string.str_learns_module_title)))
            && this is LMSActivity
        ) {
            selectedTag = ConfigurationCache.LearnsLabel
        } else {
            return false
        }
        return true
    }

    /**
     * Hides the compose button on MAComposeScreen. Elsewhere it shows and colours the button,
     * routes its touches to onTouch and rebuilds the option list. Layouts without the button are
     * left alone.
     */
    open fun updateComposeActions() {

        val composeFAB =
            window.decorView.findViewById<View>(android.R.id.content).findViewById<View>(R.id.compose_btn)
        if (composeFAB != null && instance!!.get() is MAComposeScreen) {
            composeFAB.visibility = View.GONE
            return
        }
        if (composeFAB != null) {

            composeFAB.visibility = View.VISIBLE
            Utility.setComposeBtnColor(instance!!.get(), composeFAB)
            composeFAB.setOnTouchListener(instance!!.get())
            updateUniversalComposeOptions()
        }
    }

    /**
     * Rebuilds the compose options from Utility.getAppsRelatedShareActions. An empty list hides
     * the button. While an audio player exists, the button is lifted by a 90dp bottom margin for
     * relative or linear parents.
     */
    open fun updateUniversalComposeOptions() {

        val mUserOptions =
            Utility.getAppsRelatedShareActions(instance!!.get())
        list = ArrayList(mUserOptions.toList())


        if (list!!.isEmpty()) {
            val composeFAB = findViewById<View>(R.id.compose_btn)
            composeFAB.visibility = View.GONE
        } else if (AudioExoService.player != null) {
            val composeFAB = findViewById<View>(R.id.compose_btn)
            val layoutParams = composeFAB.layoutParams
            if (layoutParams is RelativeLayout.LayoutParams) {
                layoutParams.bottomMargin = UiUtility.dpToPx(instance!!.get(), 90F)
            } else if (layoutParams is LinearLayout.LayoutParams) {
                layoutParams.bottomMargin = UiUtility.dpToPx(instance!!.get(), 90F)
            }
        }
    }


    /**
     * Resets the cached project task map before opening the list, so it is rebuilt for this team.
     */
    private fun loadTasks() {
        TaskCache.initProjectTaskMap()
        showProjectTasks()
    }

    /**
     * Opens the team's files only when the team is in MATeamsCache. A cached folder opens directly
     * as the root, with parentDocID "0". Otherwise a processing dialog shows and the folder is
     * requested; cacheModified dismisses that dialog for every reply.
     */
    private fun openDocs() {
        if (project == null || MATeamsCache.getProject(
                projectId
            ) == null
        ) return
        val docFolder = DocsCache.getInstance().getDocFromTeamId(projectId, project!!.folderID)
        if (docFolder != null) {
            docFolder.parentDocID = "0"
            openDocsFolder(docFolder)
        } else {
            ProgressDialogHandler.show(
                instance!!.get(), this.getString(R.string.processing_str), true,
                false, DIALOG_CHOICE_PROCESSING
            )
            RequestUtility.sendDocFolderRequestWithTeamID(
                instance!!.get(),
                project!!.folderID,
                applicationContext
            )
        }
    }

    /**
     * Opens the document list at the given folder, flagged as a project action and not as a share
     * or shortcut flow.
     */
    private fun openDocsFolder(docFolder: MFolder) {
        val myIntent = Intent(
            instance!!.get(),
            DocsListView::class.java
        )
        myIntent.putExtra("intentDocId", docFolder.id)
        myIntent.putExtra("isShareFlow", false)
        myIntent.putExtra("isShortcutFlow", false)
        myIntent.putExtra("isFromProjectAction", true)
        myIntent.putExtra("projectId", projectId)
        markActivityAsPerformed()
        this.startActivity(myIntent)
    }


    // Open join fragment in which container
    open fun attacheProjectJoinFragment(joinFragmentContainerId: Int, project: Project) {
        // Replaces the container's content with a join fragment for the given team and remembers
        // the container, so a join reply can re-attach it. commitAllowingStateLoss lets the commit
        // go through after state is saved, and any exception is only printed.
        val projectJoinFragment = ProjectJoinFragment()
        projectJoinFragment.project = project
        this.joinFragmentContainerId = joinFragmentContainerId
        try {
            supportFragmentManager.beginTransaction()
                .replace(joinFragmentContainerId, projectJoinFragment, "tag").commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Processes a server reply. The raw response is read first, then the superclass handles the
     * transaction, and the processing dialog is dismissed for every reply. Handled replies stop
     * there. Errors and successes for request type 126 are handled here, and other types are
     * passed to the superclass again.
     */
    override fun cacheModified(mTransaction: MTransaction): MResponse {

        val response = mTransaction.mResponse.response

        val mResponse = super.cacheModified(mTransaction)

        val requestType = mTransaction.requestType

        ProgressDialogHandler.dismiss(instance!!.get(), DIALOG_CHOICE_PROCESSING)
        if (mResponse.isHandled) {

        } else if (mResponse.isError) {
            ProgressDialogHandler.dismiss(this, "DIALOG")
            var errorMsg: String? = mResponse.errorString
            // Error code "1003" suppresses the message. For join requests a remaining non-blank
            // message is posted to mHandler with what -1, unless it is the
            // group-info-not-available text.
            if (mResponse.code != null && mResponse.code.trim { it <= ' ' }.isNotEmpty()
                && mResponse.code.equals("1003", ignoreCase = true)
            ) {
                // Ignore showing toast
                errorMsg = null
            }
            if (requestType == 126) {
                if (errorMsg != null && errorMsg.trim { it <= ' ' }.isNotEmpty()) {
                    if (errorMsg != applicationContext.getString(R.string.group_info_not_available))
                        mHandler
                            .sendMessage(mHandler.obtainMessage(-1, 0, 0, errorMsg))
                }
            } else {
                super.cacheModified(mTransaction)
            }
        } else {
            if (requestType == 126) {
                // Successful join replies show the server's message. When the extra info reports
                // an added public project, a standalone screen sets result 1016, flags
                // Cache.isTeamJoin and finishes. A hosted screen finishes and restarts its
                // parent's intent.
                val data = (mTransaction.extraInfo as HashMap<String, Any>)
                val successResponseMap = response["data"] as HashMap<String, Any>
                if (instance!!.get() != null && successResponseMap["message"] != null) {
                    MAToast.makeText(
                        instance!!.get(),
                        successResponseMap["message"].toString(),
                        Toast.LENGTH_SHORT
                    )
                }
                if (data["addedProject"] != null) {
                    val group = data["project"] as Project
                    if (!group.isPrivate) {
                        val parentActivity = parent
                        markActivityAsPerformed()

                        if (parentActivity == null) { // no parent
                            setResult(1016)
                            Cache.isTeamJoin = true
                            finish()
                        } else {
                            finish()
                            startActivity((parent as ProjectDetailsView).intent)
                        }
                    }
                }

                // The server message becomes the stored join summary, and the join fragment is
                // re-attached in its remembered container so it shows the new state.
                val team = Cache.jointReqTeamList
                team[projectId] = successResponseMap["message"].toString()

                //Reload Data
                attacheProjectJoinFragment(joinFragmentContainerId, project!!)
            } else {
                super.cacheModified(mTransaction)
            }
        }
        return mResponse
    }

    companion object {
        /**
         * Request codes for the settings and create screens. DIALOG_CHOICE_PROCESSING pairs each
         * ProgressDialogHandler show with its dismiss.
         */
        private const val settingsRequestCode: Int = 54
        private const val actionRequestCode: Int = 55
        const val DIALOG_CHOICE_PROCESSING: String = "3"

        /**
         * Page stack values shared by every team screen. clearStoredStackParams resets all five to
         * their initial values.
         */
        var storedPageId: String = ""
        var storedPageName: String = ""
        var storedHasSubPage: Boolean = false
        var isPageDetailsOpen: Boolean = false
        var whichPageDetailsOpened: String = ""

        fun clearStoredStackParams() {
            storedPageId = ""
            storedPageName = ""
            storedHasSubPage = false
            isPageDetailsOpen = false
            whichPageDetailsOpened = ""
        }

        /**
         * Static entry points that take the activity explicitly, each forwarding to the matching
         * instance method or search call. Share opens the post composer with no option text.
         */
        @JvmStatic
        fun handleDrawerToggleClick(activity: ProjectBaseActivity, view: View) = activity.toggleDrawerLayoutNew()
        @JvmStatic
        fun handleProfileClick(activity: ProjectBaseActivity, view: View) = activity.openProjectSummary()
        @JvmStatic
        fun handleShareClick(activity: ProjectBaseActivity, view: View) = activity.openWritePost(null)
        @JvmStatic
        fun handleViewClick(activity: ProjectBaseActivity, view: View) = activity.onClick(view)
        /**
         * Searches the whole network, with empty team id and name and false.
         */
        @JvmStatic
        fun onSearchFullNetworkClick(activity: ProjectBaseActivity, view: View) =
            HeaderIconUtility.openSearch(activity, activity, "", "", false)
        /** Search within this team, from the drawer's "search in" row. */
        @JvmStatic
        fun handleSearchInClick(activity: ProjectBaseActivity, view: View) =
            HeaderIconUtility.openSearch(activity, activity, activity.projectId, activity.project?.name ?: "", true)
    }


}
