/*
 * Lists the users who have and have not acknowledged a post, in a two-tab pager, and offers a
 * resend mode for sending the acknowledgement again. onMAMCreate inflates the binding, readIntent
 * loads the post from Cache and fills the title, time and icon, and init then builds the toolbar,
 * fragments, adapter and tabs. Server results reach cacheModified and are passed through mHandler
 * to handleUI as messages with what 1, arg1 the request type and arg2 3 for success or 4 for
 * error. handleBack either leaves resend mode or finishes with the acknowledgement count as the
 * result and clears shared Cache lists.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.imagepipeline.request.ImageRequest
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.databinding.ActivityAcknowledgedAlertBinding
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import com.ms.engage.widget.TextDrawable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Also implements OnReactionListLoadedListener, whose onReactionListloaded rewrites the label of
 * the tab at the given index with a count.
 */
class AlertAcknowledgedActivity : EngageBaseActivity(), OnReactionListLoadedListener {
    lateinit var headerBar: MAToolBar
    /**
     * Read from the intent, defaulting to true; when false, no NonAcknowledgedFragment is added
     * and tab 1 gets no custom view.
     */
    var isAlertPost = true
    var post: Post? = null
    var tileUrl: String? = null
    var acktitle: String? = null
    var postId: String? = null
    var currentHeader = 0
    /**
     * Starts as the post's ackCount and is replaced by users_count from a successful 618 response;
     * it is the result fallback when post is null.
     */
    var ackcount = 0
    /**
     * Assigned first in onMAMCreate; readIntent, init and the helpers call instance.get()!! or
     * cast it, so nothing may use it before that point.
     */
    lateinit var instance: WeakReference<AlertAcknowledgedActivity>

    var updatedAt: String? = null
    var iconProperties: String? = null
    /**
     * Holds the AcknowledgedFragment at index 0 and, only when isAlertPost is true, the
     * NonAcknowledgedFragment at index 1; the adapter reads this list directly.
     */
    var fragmentList = ArrayList<Fragment>()
    private var viewPagerAdapter: ViewPagerAdapter? = null
    private var binding: ActivityAcknowledgedAlertBinding? = null
    var actionBtn: TextView? = null
    /**
     * True while the resend screen is shown; attachResendAcknowledgedFragment sets it and
     * handleBack clears it.
     */
    private var resendMode = false
    /**
     * Set by the resend button so that handleBack sends the selection instead of discarding it.
     */
    private var actionPressed = false

    /**
     * Resolves the fragment on the pager's current page; it stays null until init has created the
     * adapter.
     */
    val currentFragment: Fragment?
        get() {
            if (viewPagerAdapter != null) {
                return viewPagerAdapter!!.getItem(binding!!.viewPager.currentItem)
            }
            return null
        }

    /**
     * The back key is consumed here so that it goes through handleBack rather than finishing the
     * activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle presses on the action bar menu items
        if (item.itemId == android.R.id.home) {
            // The toolbar home button follows the same path as the back key, and super still runs
            // afterwards.
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Back has two meanings: in resend mode it returns to the tabbed view, otherwise it closes the
     * screen.
     */
    private fun handleBack() {
        if (resendMode) {
            resendMode = false
            updateHeader()
            updateLayoutState()
            // Leaving resend mode without pressing the button discards the selection; pressing it
            // sends Cache.acknowledgedModeList for postId, and this path does not clear the list.
            if (!actionPressed) {
                Cache.acknowledgedModeList.clear()
            } else {
                RequestUtility.resendAcknowledgement(this, postId, Cache.acknowledgedModeList)
            }
            actionPressed = false
        } else {
            val returnIntent = Intent()
            // The result prefers the post's current ackCount and falls back to ackcount when no
            // post was loaded.
            returnIntent.putExtra("ack_count", post?.ackCount ?: ackcount)
            setResult(Activity.RESULT_OK, returnIntent)
            // The shared Cache lists and nonAckCount are reset so that the next opening of this
            // screen starts empty.
            Cache.alertAcknowledgedList.clear()
            Cache.alertNonAcknowledgedList.clear()
            Cache.nonAckCount = 0
            isActivityPerformed = true
            finish()
        }
    }

    override fun onClick(v: View?) {
        // Only the resend action button is handled; v!! throws if a null view is passed.
        if (v!!.id == R.id.action_btn) {
            actionPressed = true
            handleBack()
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)


        binding = ActivityAcknowledgedAlertBinding.inflate(this.layoutInflater)
        setContentView(binding!!.root)

        // readIntent has to run before init, because init reads postId and isAlertPost.
        readIntent()
        init()

    }

    /**
     * Builds a bold black tab label from a count string: "0" gives the plain label, and "5" gives
     * the label followed by "(5)". Positions other than 0 and 1 leave the label unset, and the
     * update badge is always hidden.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun createTabView(position: Int, count: String): View {
        // Customize the tab view here
        val tabView =
            LayoutInflater.from(this).inflate(R.layout.main_tabs_layout_single_tab, null)
        val tabLabel: TextView = tabView.findViewById(R.id.tabLabel)

        val updateCountIconLayout: View = tabView.findViewById(R.id.updateCountIcon_layout)
        updateCountIconLayout.hide()

        tabLabel.setTextColor(ContextCompat.getColor(instance.get()!!, R.color.black))
        tabLabel.setTypeface(null, Typeface.BOLD)

        when (position) {
            0 -> tabLabel.text = if (count == "0") {
                getString(R.string.str_user_Acknowledge)
            } else {
                getString(R.string.str_user_Acknowledge) + "(" + count + ")"
            }

            1 -> tabLabel.text = if (count == "0") {
                getString(R.string.str_user_NonAcknowledge)
            } else {
                getString(R.string.str_user_NonAcknowledge) + "(" + count + ")"
            }
        }

        return tabView
    }

    private fun readIntent() {
        val intent = intent
        // Requires intent extras (the !! throws otherwise); without a "postID" key, postId and
        // post stay null.
        val bundle = intent.extras!!
        if (bundle.containsKey("postID")) {
            postId = bundle.getString("postID")
            // A post already held in masterPostList is reused; otherwise Cache.getPost is asked
            // using the projectID and postType extras.
            post = if (Cache.masterPostList[postId] != null) {
                Cache.masterPostList[postId] as Post
            } else {
                val projectID = bundle.getString("projectID")
                val postType = bundle.getInt("postType")
                Cache.getPost(postId, postType, projectID)
            }
            isAlertPost = bundle.getBoolean("isAlertPost", true)
            if (post != null) {
                acktitle = post!!.name
                updatedAt = post!!.updatedAt
                tileUrl = post!!.tile_image
                ackcount = post!!.ackCount
                iconProperties = post!!.iconProperties
                binding!!.alertTitle.text = acktitle

                // updatedAt must hold a numeric string, since toLong() throws on null or
                // non-numeric text.
                binding!!.updateAt.text = String.format(
                    getString(R.string.str_modified_post),
                    "" + TimeUtility.formatTime(updatedAt!!.toLong())
                )

                loadIcon(tileUrl, iconProperties)
            }
        }
    }

    /**
     * Requires the tabs that setupWithViewPager created; tab 0 shows the loaded ackcount, and tab
     * 1 starts with the plain label.
     */
    private fun setupTabs() {
        binding!!.tabLayout.getTabAt(0)!!.customView = createTabView(0, ackcount.toString())
        if (isAlertPost) {
            binding!!.tabLayout.getTabAt(1)!!.customView = createTabView(1, "0")
        }
    }

    /**
     * Chooses one of three icons. An http URL that is not a default post URL loads through Fresco.
     * Otherwise a non-empty iconProperties draws a text glyph. With neither, a generated default
     * drawable becomes the placeholder. A non-http URL falls through to the iconProperties case.
     */
    private fun loadIcon(TILEURL: String?, iconProperties: String?) {
        if (TILEURL != null && TILEURL.isNotEmpty() && !Utility.isDefaultPostUrl(TILEURL)) {
            var controller: AbstractDraweeController<*, *>? = null

            if (TILEURL.startsWith("http")) {
                // Photo shape 2 turns the rounding into a circle, and only when the hierarchy
                // already has rounding params.
                if (Utility.getPhotoShape(instance.get()) == 2) {
                    val roundingParams = binding!!.alertIcon.hierarchy.roundingParams
                    if (roundingParams != null) {
                        roundingParams.roundAsCircle = true
                        binding!!.alertIcon.hierarchy.roundingParams = roundingParams
                    }
                }

                val lowResRequest =
                    UiUtility.resourceToUri(instance.get(), R.drawable.placeholder_1)
                        ?.let { ImageRequest.fromUri(it) }

                // The controller is built only when the placeholder resource resolves to a URI;
                // otherwise the old controller stays, but the image view is still shown.
                if (lowResRequest != null) {
                    controller = Fresco.newDraweeControllerBuilder()
                        .setLowResImageRequest(lowResRequest)
                        .setImageRequest(ImageRequest.fromUri(TILEURL))
                        .setOldController(binding!!.alertIcon.controller)
                        .setAutoPlayAnimations(true)
                        .setRetainImageOnFailure(true)
                        .build()
                }

                if (controller != null) {
                    binding!!.alertIcon.controller = controller
                }
                binding!!.textIcon.hide()
                binding!!.alertIcon.show()
                return
            }
        }
        // Expects "font:background:foreground", for example "name:#336699:#FFFFFF" gives a #336699
        // background with white text. Fewer than three parts or a bad colour throws and is
        // swallowed, which leaves any earlier settings in place, and the text icon is still shown.
        if (iconProperties != null && iconProperties.isNotEmpty()) {
            try {
                val splitData =
                    iconProperties.split(":").toTypedArray()
                val fontName = splitData[0]
                val bgColorStr = splitData[1]
                val foreColorStr = splitData[2]

                binding!!.textIcon.setBackgroundColor(Color.parseColor(bgColorStr))
                binding!!.textIcon.setTextColor(Color.parseColor(foreColorStr))
                binding!!.textIcon.typeface = TextDrawable.getFont(
                    instance.get(),
                    fontName
                )

                binding!!.textIcon.text = Utility.getStringResourceByName(
                    instance.get(),
                    fontName
                )
            } catch (ignored: Exception) {
            }

            binding!!.textIcon.show()
            binding!!.alertIcon.hide()
        } else {
            // Draws a 50dp tile with the glyph at half that size, the next colour from UiUtility
            // as background, white foreground and the user's photo shape. It only sets the
            // placeholder and does not change which view is visible.
            val pxSize = UiUtility.dpToPx(this, 50f)
            val defaultLogoAttr = "far_fa_newspaper"
            val db = TextDrawable.createDrawableWithoutBold(
                this,
                defaultLogoAttr,
                pxSize / 2.0,
                ContextCompat.getColor(this, UiUtility.getNextColor()),
                pxSize,
                ContextCompat.getColor(this, R.color.white),
                Utility.getPhotoShape(this),
                true
            )

            binding!!.alertIcon.hierarchy.setPlaceholderImage(db)
        }
    }

    /**
     * Swaps between the resend container and the header, tabs and pager; it must be called after
     * each change to resendMode.
     */
    private fun updateLayoutState() {

        if (!resendMode) {
            binding!!.ctlResend.hide()

            binding!!.ctlHeader.show()
            binding!!.ctlTabLayout.show()
            binding!!.viewPager.show()
            binding!!.container.show()
        } else {
            binding!!.ctlResend.show()
            binding!!.ctlHeader.hide()
            binding!!.ctlTabLayout.hide()
            binding!!.viewPager.hide()
            binding!!.container.hide()
        }
    }

    private fun updateHeader() {
        // Action views are cleared first, so repeated calls do not stack resend buttons.
        headerBar.removeAllActionViews()
        if (resendMode) {
            headerBar.setActivityName(
                getString(R.string.str_resend_title),
                instance.get() as AppCompatActivity, true
            )
            headerBar.setTextButtonAction(
                R.string.str_resend_btn,
                getString(R.string.str_resend_btn),
                instance.get()
            )
            // The resend button is looked up by its tag after being added, and its enabled state
            // is then set from the current selection.
            actionBtn = headerBar.getActionBtnTextByTag(R.string.str_resend_btn)

            setActionBtnState()
        } else {
            headerBar.setActivityName(
                getString(R.string.str_user_Acknowledge),
                instance.get() as AppCompatActivity, true
            )
        }
    }

    /**
     * Enters resend mode: the header and layout switch first, then the fragment is placed in
     * fragmentContainer with Cache.nonAckCount as its argument.
     */
    fun attachResendAcknowledgedFragment() {
        resendMode = true
        updateHeader()

        val ackFragment = ResendAcknowledgedFragment()

        val args = Bundle()
        args.putInt("NonAckCount", Cache.nonAckCount)
        ackFragment.arguments = args

        updateLayoutState()

        try {
            // commitAllowingStateLoss lets the replacement run even after state has been saved;
            // any other exception is only printed.
            supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, ackFragment, "teamLearningFragment")
                .commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reacts only to responses the base class left unhandled, and only to request types 618, 619
     * and 620.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response = super.cacheModified(transaction)
        val requestType = transaction.requestType
        if (!response.isHandled) {
            if (response.isError) {
                // Errors for these three types are turned into an arg2 4 message that carries the
                // error string.
                if (requestType == 618 || requestType == 619 || requestType == 620) {
                    mHandler.sendMessage(
                        mHandler.obtainMessage(
                            1,
                            requestType,
                            4,
                            response.errorString
                        )
                    )
                }
            } else if (requestType == 618) {
                // A 618 success stores data.users_count as the new count on both the activity and
                // the post; the as Int cast throws if that value is not an Int.
                val responseData = transaction.mResponse.response["data"] as HashMap<*, *>?
                if (responseData != null) {
                    val usersCount = responseData["users_count"]
                    ackcount = usersCount as Int
                    if (post != null) {
                        post!!.ackCount = ackcount
                    }
                }
                mHandler.sendMessage(
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        3,
                        transaction.extraInfo
                    )
                )
            } else if (requestType == 620) {
                // For 620 the server's message text becomes the object shown as a toast.
                mHandler.sendMessage(mHandler.obtainMessage(1, requestType, 3, transaction.mResponse.response["message"]))
            } else if (requestType == 619) {
                mHandler.sendMessage(
                    mHandler.obtainMessage(
                        1,
                        requestType,
                        3,
                        transaction.extraInfo
                    )
                )
            }
        }

        return response
    }

    /**
     * Runs the UI side of each message posted by cacheModified.
     */
    override fun handleUI(msg: Message?) {
        if (msg == null) return
        if (msg.what == 1) {
            when (msg.arg1) {
                618 -> {
                    if (msg.arg2 == 4 && msg.obj != null) {
                        MAToast.makeText(
                            instance.get(),
                            msg.obj.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    // The list and tab 0 count refresh only when the visible page is an added
                    // AcknowledgedFragment; isGotZero is copied only from a successful message
                    // whose object is a Boolean.
                    val fragment: Fragment? = currentFragment
                    if (fragment != null && fragment.isAdded && fragment is AcknowledgedFragment) {
                        onReactionListloaded(0, ackcount)
                        if (msg.arg2 == 3) {
                            if (msg.obj is Boolean) {
                                fragment.isGotZero = msg.obj as Boolean
                            }
                        }
                        fragment.setListData(true)
                    }
                }

                // 620 only shows a toast, and only when a text object is present.
                620 -> if (msg.obj != null) MAToast.makeText(instance.get(), msg.obj.toString(), Toast.LENGTH_SHORT)

                619 -> {
                    if (msg.arg2 == 4 && msg.obj != null) {
                        MAToast.makeText(
                            instance.get(),
                            msg.obj.toString(),
                            Toast.LENGTH_SHORT
                        )
                    }
                    val fragment: Fragment? = currentFragment
                    // Same as 618 but for the non-acknowledged page, and it does not update a tab
                    // count here.
                    if (fragment != null && fragment.isAdded && fragment is NonAcknowledgedFragment) {
                        if (msg.arg2 == 3) {
                            if (msg.obj is Boolean) {
                                fragment.isGotZero = msg.obj as Boolean
                            }
                        }
                        fragment.setListData(true)
                    }
                }
            }
        }
    }

    /**
     * Builds the toolbar and both fragments, and both fragments receive the same postId argument
     * bundle.
     */
    fun init() {
        headerBar = MAToolBar(
            instance.get() as AppCompatActivity, binding!!.toolbar
        )

        updateHeader()

        val args = Bundle()
        args.putString("postId", postId)

        val ackFragment = AcknowledgedFragment()
        val nonAckFragment = NonAcknowledgedFragment()

        ackFragment.arguments = args
        nonAckFragment.arguments = args

        // With a limit of 2, both pages stay alive while the user switches tabs.
        binding!!.viewPager.offscreenPageLimit = 2
        fragmentList.add(ackFragment)
        if (isAlertPost) {
            fragmentList.add(nonAckFragment)
        }

        MAThemeUtil.setProgressBarColor(binding!!.progress)

        // Create an adapter that knows which fragment should be shown on each page
        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList)

        binding!!.viewPager.adapter = viewPagerAdapter
        binding!!.viewPager.currentItem = 0
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Give the TabLayout the ViewPager
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)

        binding!!.tabLayout.setSelectedTabIndicatorColor(MAThemeUtil.getThemeColor(binding!!.tabLayout.context))

        setupTabs()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed. Count and items
     * come from the outer fragmentList, which is the same list init passes as the fragment
     * parameter.
     */
    inner class ViewPagerAdapter(
        fm: FragmentManager,
        val fragment: ArrayList<Fragment>
    ) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return fragmentList[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onReactionListloaded(reaction: Int, count: Int) {
        val tab = binding!!.tabLayout.getTabAt(reaction)
        val customView = tab!!.customView!!
        val tvTabLabel: TextView = customView.findViewById(R.id.tabLabel)

        when (reaction) {
            0 -> tvTabLabel.text = if (count == 0) {
                getString(R.string.str_user_Acknowledge)
            } else {
                getString(R.string.str_user_Acknowledge) + "(" + count + ")"
            }

            1 -> tvTabLabel.text = if (count == 0) {
                getString(R.string.str_user_NonAcknowledge)
            } else {
                getString(R.string.str_user_NonAcknowledge) + "(" + count + ")"
            }
        }
    }

    /**
     * The button looks enabled and routes clicks to this activity's onClick only when at least one
     * entry is selected; otherwise it is dimmed to half alpha and its listener is removed.
     */
    fun setActionBtnState() {
        if (actionBtn != null) {
            if (Cache.acknowledgedModeList.size > 0) {
                actionBtn!!.alpha = 1.0f
                actionBtn!!.setOnClickListener(instance.get())
            } else {
                actionBtn!!.alpha = 0.5f
                actionBtn!!.setOnClickListener(null)
            }
        }
    }
}
