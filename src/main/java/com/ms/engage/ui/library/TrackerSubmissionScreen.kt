/*
 * Shows the submission detail screen for the link id passed in the launching intent, hosting
 * MySubmissionDetailFragment under a toolbar with a more-options button. The toolbar button routes
 * clicks to onClick, which opens a popup; choosing an entry either copies the fragment's base URL
 * or opens the tracker entry's activity view. Results for request type 648 arrive in cacheModified
 * and are forwarded through mHandler to handleUI. handleUI shows any error and then reloads the
 * fragment's list. The fragment is looked up by the tag "MySubmissionDetailFragment", so the tag
 * must stay the same in every place it is used.
 */
package com.ms.engage.ui.library

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.TrackerSubmissionScreenBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.PostCommentListView
import com.ms.engage.ui.library.fragment.MySubmissionDetailFragment
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class TrackerSubmissionScreen : EngageBaseActivity() {
    /**
     * Set at the very start of onMAMCreate, before init runs, because init and the click listeners
     * all reach the activity through instance.get().
     */
    lateinit var instance : WeakReference<TrackerSubmissionScreen>
    lateinit var headerBar: MAToolBar
    private lateinit var binding: TrackerSubmissionScreenBinding

    var linkID: String = ""
        get() {return field}

    private var moreOptionPopup: PopupWindow? = null
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        instance =  WeakReference(this)
        super.onMAMCreate(savedInstanceState)
        binding = TrackerSubmissionScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the "link_id" extra is read, and it defaults to an empty string when that extra is
        // absent.
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("link_id")) {
                linkID = intent.extras!!.getString("link_id", "")
            }
        }
        // A missing or empty id marks the activity as performed and asks it to close.
        if (linkID.isEmpty()){
            isActivityPerformed = true
            finish()
        }

        init()
    }

    override fun onMAMDestroy() {
        super.onMAMDestroy()
        // Clears the shared submission list in Cache when this screen goes away, so its entries do
        // not outlive the screen.
        Cache.allMySubmission.clear()
    }


    @SuppressLint("WrongConstant")
    private fun init() {

        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolbar)
        headerBar.setActivityName(getString(R.string.str_my_submission),instance.get() as AppCompatActivity,true)
        attachSubmissionDetails()
    }

    private var isDetailsAttached = false
    fun attachSubmissionDetails() {
        // Existing action views are removed first, so a repeated call does not add a second
        // more-options button.
        headerBar.removeAllActionViews()

        // The activity itself is the click listener, so a tap on this button reaches onClick with
        // id image_action_btn.
        headerBar.setTextAwesomeButtonAction(
            R.drawable.more_action, R.string.far_fa_ellipsis_v,
                instance.get() as View.OnClickListener
        )
        // The tag given here is what handleUI and CustomItemClickListener search for.
        supportFragmentManager.beginTransaction()
                .replace(
                        R.id.container,
                        MySubmissionDetailFragment.getInstance(),
                        "MySubmissionDetailFragment"
                )
                .commit()
        isDetailsAttached = true
    }

    override fun cacheModified(info: MTransaction?): MResponse {
        Log.d("QuestionReviewActivity", "cacheModified() : BEGIN")
        val mResponse = super.cacheModified(info)
        // Nothing more is done when the parent has already handled the response.
        if (!mResponse.isHandled) {

            if (mResponse.isError) {
                // An error for request 648 is posted as what=1, arg1=648, arg2=4, with the error
                // text as obj.
                if (info != null && info.requestType == 648) {
                    val msg = mHandler.obtainMessage(
                        1,
                        info.requestType,
                        4,
                        mResponse.errorString
                    )
                    mHandler.sendMessage(msg)
                } else super.cacheModified(info)
            } else {

                // On success, arg2 is 3 and obj is extraInfo. The cast requires extraInfo to be a
                // Boolean for this request type.
                if (info != null && info.requestType == 648) {
                    val msg = mHandler.obtainMessage(
                        1,
                        info.requestType,
                        3,
                        (info.extraInfo as Boolean))
                    mHandler.sendMessage(msg)
                } else super.cacheModified(info)
            }
        }
        Log.d("QuestionReviewActivity", "cacheModified() : END")
        return mResponse
    }


    override fun handleUI(msg: Message?) {

        if (msg != null) {
            // Only messages with what=1 and arg1=648 are handled here; every other message goes to
            // the parent.
            if (msg.what == 1 && msg.arg1 == 648) {
                val fragment = supportFragmentManager.findFragmentByTag("MySubmissionDetailFragment") as? MySubmissionDetailFragment
                val req_status = msg.arg2
                // A status of 4 marks an error. For example, an error string "Timeout" is shown as
                // a short toast, and the list is still reloaded below.
                if (req_status == 4) {
                    msg.obj?.let { MAToast.makeText(this, it.toString(), Toast.LENGTH_SHORT) }
                }

                // Runs for both statuses, but does nothing when the fragment is not attached.
                fragment?.setList(true)



            } else {
                super.handleUI(msg)
            }
        }

    }

    override fun onClick(v: View?) {
        // v is asserted non-null, so a null view throws here.
        if (v!!.id == R.id.image_action_btn) {
            showMoreOptionPopup()
        }
        else {
            super.onClick(v)
        }
    }

    inner class CustomItemClickListener : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            if (parent.id == R.id.more_option_list) {
                // The tag holds the string resource id of the chosen option, taken from the array
                // passed in showMoreOptionPopup.
                val tag = view.tag as Int
                val fragmentById = supportFragmentManager.findFragmentByTag("MySubmissionDetailFragment")
                // baselink stays empty when the detail fragment cannot be found.
                var baselink = ""
                if(fragmentById is MySubmissionDetailFragment)
                    baselink = (fragmentById).baseURL
                if (tag == R.string.str_get_link) {
                    // The confirmation toast appears only when the copy reports success.
                    if (Utility.copytext(baselink, instance.get() as Context))
                        MAToast.makeText(
                                instance.get() as Context,
                                getString(R.string.copy_to_clipboard),
                                Toast.LENGTH_SHORT
                        )
                }else if (tag == R.string.str_view_activity) {
                    val intent = Intent(instance.get() as Context, PostCommentListView::class.java)
                    // The tracker entry id is parsed from the fragment's base URL and passed on
                    // with commenting turned off.
                    val trackerIdFromUrl = UiUtility.getTrackerEntryIdfromUrl(baselink)
                    intent.putExtra("trackerEntryID", trackerIdFromUrl)
                    intent.putExtra("canComment", false)
                    this@TrackerSubmissionScreen.isActivityPerformed = true
                    startActivity(intent)
                }

                // The popup closes after either option is chosen.
                if (moreOptionPopup != null)
                    moreOptionPopup!!.dismiss()
            }
        }

    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow acts the same as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    fun getBinding(): TrackerSubmissionScreenBinding {
        return binding
    }

    fun showMoreOptionPopup() {
        // The options are listed with the activity view first and the link second, and item clicks
        // go to a new CustomItemClickListener.
        moreOptionPopup = UiUtility.showMoreOptionsAsPopup(
                intArrayOf(R.string.str_view_activity, R.string.str_get_link),
                instance.get() as Context,
                CustomItemClickListener(),
                getString(R.string.share_an_update)
        )

        val target = findViewById<View>(R.id.image_action_btn)
        if (moreOptionPopup != null) {
            // Anchored to the top end of the action button. With arrow_padding 8px and
            // headerbar_height 56px, the offset is x=8 and y=56/2+8=36.
            moreOptionPopup!!.showAtLocation(
                target, Gravity.TOP or Gravity.END,
                resources.getDimension(R.dimen.arrow_padding).toInt(),
                (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources
                    .getDimension(R.dimen.arrow_padding).toInt()
            )
        }
    }

}
