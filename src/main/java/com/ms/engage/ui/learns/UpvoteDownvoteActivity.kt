/*
 * Shows the people who upvoted and downvoted an answer or a review in two pager tabs, and which
 * one it is depends on the intent extras. onMAMCreate inflates the binding, stores a weak
 * reference to itself and runs init. init builds the header, gives one argument bundle to an
 * UpvoteFragment and a DownvoteFragment, links the ViewPager to the tab layout and installs custom
 * tab views. Results for request types 631/641 and 632/642 pass from cacheModified into a handler
 * message, and handleUI then reloads the visible fragment if it matches. Every exit path clears
 * the upvote and downvote lists in Cache before finishing.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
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

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.ActivityReviewVoteBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.OnReactionListLoadedListener
import com.ms.engage.ui.learns.fragments.DownvoteFragment
import com.ms.engage.ui.learns.fragments.UpvoteFragment
import com.ms.engage.utils.Constants
import com.ms.engage.utils.hide
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class UpvoteDownvoteActivity : EngageBaseActivity(), OnReactionListLoadedListener {

    /**
     * Created in init, so updateHeader and any other use of the toolbar must come after init has
     * built it.
     */
    lateinit var headerBar: MAToolBar
    private  var viewPagerAdapter: ViewPagerAdapter? = null
    /**
     * Assigned at the start of onMAMCreate; createTabView, init and the toasts dereference it, so
     * it has to be set before init runs.
     */
    lateinit var instance: WeakReference<UpvoteDownvoteActivity>
    private var reviewId: String? = null
    private var answerId: String? = null
    /**
     * List order fixes tab positions: index 0 is the upvote fragment and index 1 the downvote
     * fragment, which matches the position switches in createTabView and onReactionListloaded.
     */
    var fragmentList: ArrayList<Fragment> = ArrayList()
    /**
     * Set in onMAMCreate before init; getBinding and every `binding!!` throw if they are reached
     * earlier.
     */
    private var binding: ActivityReviewVoteBinding? = null

    /**
     * All three exits go through here: the toolbar action button, the hardware back key and the
     * home menu item. Each one empties the shared Cache vote lists before the activity closes.
     */
    private fun handleBack() {
        Cache.upvoteList.clear()
        Cache.downvoteList.clear()
        finish()
    }

    @SuppressLint("InflateParams","SetTextI18n")
    private fun createTabView(position: Int, count: String): View {
        val tabView = LayoutInflater.from(this).inflate(R.layout.main_tabs_layout_single_tab, null)
        val tabTextView = tabView.findViewById<TextView>(R.id.tabLabel)
        val noticeCountNoticeLayout = tabView.findViewById<View>(R.id.updateCountIcon_layout)
        noticeCountNoticeLayout.hide()
        tabTextView.setTextColor(ContextCompat.getColor(instance.get()!!, R.color.black))
        tabTextView.setTypeface(null, Typeface.BOLD)

        when (position) {
            0 -> {
                tabTextView.text = if (count == "0") getString(R.string.str_upvoted) else getString(R.string.str_upvoted) + "(" + count + ")"
            }
            1 -> {
                tabTextView.text = if (count == "0") getString(R.string.str_downvoted) else getString(R.string.str_downvoted) + "(" + count + ")"
            }
        }

        return tabView
    }

    /**
     * Must run after setupWithViewPager because that call creates the tabs. Both tabs start with
     * the plain label, and a missing tab throws at `!!`.
     */
    private fun setupTabViews() {
        var tab = binding!!.tabLayout.getTabAt(0)
        tab!!.customView = createTabView(0, "0")

        tab = binding!!.tabLayout.getTabAt(1)
        tab!!.customView = createTabView(1, "0")
    }

    /**
     * Clears earlier action views first so that toolbar buttons do not pile up if this runs again.
     */
    private fun updateHeader(){

        headerBar.removeAllActionViews()
        headerBar.setActivityName(getString(R.string.str_vote),instance.get() as AppCompatActivity?, true)

    }

    /**
     * The base class gets the transaction first. Only unhandled responses for the four vote
     * request types become a handler message: what=1, arg1=request, and arg2=4 plus the error
     * string on failure, or arg2=3 on success.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {
        val response: MResponse = super.cacheModified(transaction)
        val request:Int = transaction.requestType
        if (!response.isHandled) {
            if (response.isError) {
                if (request == 631 || request == 632 || request == 641 || request == 642) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, request, 4, response.errorString))
                }
            } else {
                if (request == 631 || request == 632 || request == 641 || request == 642) {
                    mHandler.sendMessage(mHandler.obtainMessage(1, request, 3))
                }
            }
        }
        return response
    }

    fun getBinding(): ActivityReviewVoteBinding {
        return binding!!
    }

    /**
     * For a FragmentPagerAdapter, instantiateItem returns the fragment already attached at that
     * position. This is null before init has set the adapter.
     */
    fun getCurrentFragment(): Fragment? {
        return viewPagerAdapter?.instantiateItem(getBinding().viewPager, getBinding().viewPager.currentItem) as Fragment?
    }

    /**
     * On failure (arg2 4) a toast shows the error. On success and on failure, the matching
     * fragment reloads through setListData(true), but only if it is the current, added page. A
     * result for the tab the user is not viewing changes nothing.
     */
    override fun handleUI(message: Message?) {
        if (message != null && message.what == 1) {
            when (message.arg1) {
                631, 641 -> {
                    if (message.arg2 == 4 && message.obj != null) {
                        MAToast.makeText(instance.get(),message.obj.toString(), Toast.LENGTH_SHORT)
                    }
                    val currentFrag: Fragment? = getCurrentFragment()
                    if (currentFrag != null) {
                        if (currentFrag.isAdded) {
                            if (currentFrag is UpvoteFragment) {
                                (currentFrag).setListData(true)
                            }
                        }
                    }
                }
                632, 642 ->{
                    if (message.arg2 == 4 && message.obj != null) {
                        MAToast.makeText(instance.get(),message.obj.toString(), Toast.LENGTH_SHORT)
                    }
                    val currentFrag: Fragment? = getCurrentFragment()
                    if (currentFrag != null) {
                        if (currentFrag.isAdded) {
                            if (currentFrag is DownvoteFragment) {
                                (currentFrag).setListData(true)
                            }
                        }
                    }
                }

            }
        }

    }

    fun init(){
        headerBar = MAToolBar(instance.get() as AppCompatActivity?, binding!!.toolbar)
        updateHeader()
        val bundle = Bundle()
        val extras : Bundle? = intent.extras
        if (extras != null) {
            // If both extras are present, the reviewID block runs afterwards and sets isAnswer to
            // false.
            if (extras.containsKey("answerID")) {
                this.answerId = extras.getString("answerID")
                bundle.putString("answerID", answerId)
                bundle.putBoolean("isAnswer", true)
            }
            if (extras.containsKey("reviewID")) {
                this.reviewId = extras.getString("reviewID")
                bundle.putString("reviewID", reviewId)
                bundle.putBoolean("isAnswer", false)
            }
        }

        val upvoteFragment: Fragment = UpvoteFragment()
        val downvoteFragment: Fragment = DownvoteFragment()

        // Both fragments get the same Bundle instance, so they read identical arguments.
        upvoteFragment.arguments = bundle
        downvoteFragment.arguments = bundle

        fragmentList.add(upvoteFragment)
        fragmentList.add(downvoteFragment)

        viewPagerAdapter = ViewPagerAdapter(supportFragmentManager, fragmentList)
        binding!!.viewPager.adapter = viewPagerAdapter
        binding!!.viewPager.currentItem = 0

        // Saves the selected position in Constants.REVIEW_TAB_SELECTED and calls onResume directly
        // on the page's fragment. Here currentItem already equals position, so it indexes the
        // newly selected page.
        binding!!.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    run {
                        if (Constants.isAnswer) {
                            when (position) {
                                0 -> {
                                    Constants.REVIEW_TAB_SELECTED = position
                                    viewPagerAdapter?.fragment?.get(getBinding().viewPager.currentItem)?.onResume()
                                }
                                1 -> {
                                    Constants.REVIEW_TAB_SELECTED = position
                                    viewPagerAdapter?.fragment?.get(getBinding().viewPager.currentItem)?.onResume()
                                }
                            }
                        } else {
                            when (position) {
                                0 -> {
                                    Constants.REVIEW_TAB_SELECTED = position
                                    viewPagerAdapter?.fragment?.get(getBinding().viewPager.currentItem)?.onResume()
                                }
                                1 -> {
                                    Constants.REVIEW_TAB_SELECTED = position
                                    viewPagerAdapter?.fragment?.get(getBinding().viewPager.currentItem)?.onResume()
                                }
                            }
                        }
                    }
                }
            })

        binding!!.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(instance.get()!!, R.color.tab_indicator_color))
        // setupWithViewPager rebuilds the tabs from the adapter, which is why setupTabViews must
        // follow it.
        binding!!.tabLayout.setupWithViewPager(binding!!.viewPager)
        setupTabViews()

    }

    /**
     * A null view throws at `v!!`. Only the toolbar action button is handled.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.action_btn -> {
                handleBack()
            }
        }
    }

    /**
     * Returns true for the back key, so the base class never handles it. All other keys go to
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean = if (keyCode == KeyEvent.KEYCODE_BACK) {
        handleBack()
        true
    } else super.onKeyDown(keyCode, event)

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        binding = ActivityReviewVoteBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        init()
    }

    /**
     * After handleBack finishes the activity, the item still goes on to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sets the tab label of the given position together with its count.
     */
    @SuppressLint("SetTextI18n")
    override fun onReactionListloaded(position: Int, count: Int) {
        // Depends on setupTabViews having installed the custom views, since both `!!` lookups
        // throw otherwise. The label follows the same rule as createTabView, e.g. count 0 gives
        // the bare downvoted or upvoted string.
        val tab = binding!!.tabLayout.getTabAt(position)
        val tabCustomView = tab!!.customView

        val tabText = tabCustomView!!.findViewById<TextView>(R.id.tabLabel)

        when(position){
            0 -> {
                tabText.text = if (count == 0) getString(R.string.str_upvoted) else getString(R.string.str_upvoted) + "(" + count + ")"
            }
            1 -> {
                tabText.text = if (count == 0) getString(R.string.str_downvoted) else getString(R.string.str_downvoted) + "(" + count + ")"

            }
        }

    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to the resumed state.
     * getItem and getCount read the outer fragmentList, while `fragment` exposes the constructor
     * list. init passes the same list, so the two agree. Page titles are empty because the custom
     * tab views supply the labels.
     */
    inner class ViewPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) :
            FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        val fragment: ArrayList<Fragment>
            get() = fragments

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getCount(): Int = fragmentList.size

        override fun getPageTitle(position: Int): CharSequence = ""

    }

}
