/*
 * Lets the user choose who in a team receives an award: every team member, or a specific set
 * picked in AddCoworkerScreen. The choice goes back to the caller through setResult. On creation
 * the screen reads projectId and an optional colleague_id_list from the launching intent, labels
 * the two options and attaches the click listeners, and the isYMCAApp flag swaps which option
 * means what. Picking members first makes sure the team's members are cached, sending request 112
 * when needed; cacheModified turns the reply into a handler message, and handleUI then opens the
 * picker.
 */
package com.ms.engage.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.Cache.Project
import com.ms.engage.R
import com.ms.engage.databinding.ActivityAwardTeamMemberSelectionBinding
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class AwardSelectionMemberScreen : EngageBaseActivity() {

    /**
     * Set in onMAMCreate before init runs; the toolbar, progress dialog, toasts and the members
     * request are all given instance.get() as their context.
     */
    lateinit var instance: WeakReference<AwardSelectionMemberScreen>

    /**
     * Stays empty until init reads it from the extras; an empty value makes init finish the
     * screen.
     */
    var projectId = ""

    lateinit var headerBar: MAToolBar

    private var binding: ActivityAwardTeamMemberSelectionBinding? = null
    lateinit var project: Project

    /**
     * Becomes true once request 112 succeeds, so a project whose member list is still empty opens
     * the picker instead of requesting again.
     */
    private var membersFetched = false

    /**
     * Every exit from this screen goes through here, so the performed flag is always set before
     * finish.
     */
    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    private fun init() {
        headerBar = MAToolBar(instance.get(), binding!!.toolbar)
        headerBar.setActivityName(getString(R.string.str_sel_awardes), instance.get(), true)

        if (intent != null && intent.extras != null) {
            val bundle: Bundle = intent.extras!!
            projectId = bundle.getString("projectId", "")

            // A missing projectId finishes the screen at once, but init still runs on below and
            // attaches the click listeners.
            if (projectId.isNotEmpty()) {
                project = MATeamsCache.getProject(projectId)
                var projectMemeberList: ArrayList<String> = ArrayList()

                if (bundle.containsKey("colleague_id_list")) {
                    if (bundle.getStringArrayList("colleague_id_list") != null)
                        projectMemeberList = bundle.getStringArrayList("colleague_id_list")!!
                }
                // An existing selection goes straight to the member picker
                if (projectMemeberList.isNotEmpty()) {
                    // Passing false still sends the members request first when the cache has no
                    // members for the project and none were fetched yet.
                    launchMemberSelection(false)
                }
            } else {
                handleBack()
            }
        }

        // project stays uninitialised when the extras are absent or projectId is empty, and then
        // the labels keep their layout text.
        if (this::project.isInitialized){
            // Under isYMCAApp the first row reads as specific members and the second as all
            // members; onAllMembersClick and onSpecificMembersClick swap their actions under the
            // same flag, so each label matches what its click does.
            if (resources.getBoolean(R.bool.isYMCAApp)){
                binding!!.name.text = String.format(getString(R.string.specific_team_members_of), project.name)
                binding!!.name1.text = String.format(getString(R.string.all_team_member_of), project.name)
                binding!!.description.text = getString(R.string.specific_award_selected_dsc)
                binding!!.description1.text = getString(R.string.all_member_award_selected_dsc)
            }else{
                binding!!.name.text = String.format(getString(R.string.all_team_member_of), project.name)
                binding!!.name1.text = String.format(getString(R.string.specific_team_members_of), project.name)
                binding!!.description.visibility = View.GONE
                binding!!.description1.visibility = View.GONE
                binding!!.name.setPadding(5,10,5,10)
                binding!!.name1.setPadding(5,10,5,10)
            }
        }

        //Click listeners
        binding!!.allMembers.setOnClickListener(AwardClickDispatcher(this, 0))
        binding!!.specificMembers.setOnClickListener(ScreenClickListener(this, 0))
    }

    /**
     * With sendReq true, or when the cache holds no members and none were fetched yet, this shows
     * a progress dialog, sends request 112 and returns. On success handleUI calls back with false.
     * Example: a tap passes true and fetches, and the success message then calls with false while
     * membersFetched is true, so the picker opens even if the cache is still empty. A null project
     * does nothing.
     */
    private fun launchMemberSelection(sendReq: Boolean) {
        val proj = MATeamsCache.getProject(projectId)

        if (proj != null) {
            val membersVec = Cache.getProjectMembers(proj)
            if (sendReq || (!membersFetched && (membersVec == null || membersVec.size == 0))) {
                ProgressDialogHandler.show(instance.get(), getString(R.string.processing_str), true, false, "0")
                RequestUtility.sendTeamMembersRequest(instance.get(), "500", "0", proj, 112, null)
                return
            } else {
                val intent = Intent(applicationContext, AddCoworkerScreen::class.java)
                var projectMemeberList: java.util.ArrayList<String> = java.util.ArrayList()

                // The ids passed in by the caller are forwarded so the picker starts with them; an
                // absent or null list becomes an empty one.
                if (this.intent!!.extras!!.containsKey("colleague_id_list")) {
                    if (this.intent!!.extras!!.getStringArrayList("colleague_id_list") != null)
                        projectMemeberList = this.intent!!.extras!!.getStringArrayList("colleague_id_list")!!
                }
                Log.d("AdvancedTaskDetails", "gotResponse(): projectMemeberList :: $projectMemeberList")
                intent.putExtra("action", 1)
                intent.putStringArrayListExtra("colleague_id_list", projectMemeberList)
                intent.putExtra("list_type", 1)
                intent.putExtra("projectId", projectId)
                intent.putExtra("fromAward", true)
                intent.putExtra("isFooter", true)
                intent.putExtra("canServerSearch", true)

                isActivityPerformed = true

                // The picker's reply comes back to onMAMActivityResult under GET_TEAM_MEMBER.
                startActivityForResult(intent, GET_TEAM_MEMBER)
            }

        }
    }

    /**
     * Reports the all-members choice with an empty id list and then closes the screen.
     */
    private fun finishWithAllMembers() {
        val i = Intent()
        i.putExtra("allMember", true)
        i.putExtra("specificMember", false)
        i.putExtra("projectId", projectId)
        i.putStringArrayListExtra("colleague_id_list", ArrayList())
        setResult(Activity.RESULT_OK, i)
        handleBack()
    }

    /**
     * Reports neither option as chosen, echoing back the caller's original ids with an empty data
     * list. It only sets the result, and both callers call handleBack afterwards.
     */
    private fun finishWithCurrentSelection() {
        val i = Intent()
        i.putExtra("allMember", false)
        i.putExtra("specificMember", false)
        i.putExtra("projectId", projectId)

        var projectMemeberList: java.util.ArrayList<String> = java.util.ArrayList()

        if (intent!!.extras!!.containsKey("colleague_id_list")) {
            if (intent!!.extras!!.getStringArrayList("colleague_id_list") != null)
                projectMemeberList = intent!!.extras!!.getStringArrayList("colleague_id_list")!!
        }
        i.putStringArrayListExtra("colleague_id_list", projectMemeberList)

        i.putStringArrayListExtra("data", ArrayList())
        setResult(Activity.RESULT_OK, i)
    }

    override fun handleUI(msg: Message) {

        when (msg.what) {
            // Only handles what 1 for request type 112: arg2 4 means failure, with the error text
            // in obj, and any other arg2 counts as success. Messages with what 1 for other request
            // types are not passed to super.
            1 -> if (msg.arg1 == 112) {
                if (msg.arg2 == 4) {
                    ProgressDialogHandler.dismiss(instance.get(), "0")
                    MAToast.makeText(instance.get(), msg.obj as String, Toast.LENGTH_LONG)
                } else {
                    ProgressDialogHandler.dismiss(instance.get(), "0")
                    // After a successful fetch, the members are read again from the cache. If the
                    // list is still empty, the picker is opened without sending the request again.
                    membersFetched = true
                    launchMemberSelection(false)
                    return
                }
            }
            else -> super.handleUI(msg)
        }
    }

    private fun onAllMembersClick(view: View) {
        if (resources.getBoolean(R.bool.isYMCAApp)){
            launchMemberSelection(true)
        }else{
            finishWithAllMembers()
        }
    }

    private fun onSpecificMembersClick(view: View) {
        if (resources.getBoolean(R.bool.isYMCAApp)){
            finishWithAllMembers()
        }else{
            launchMemberSelection(true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithCurrentSelection()
            handleBack()
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithCurrentSelection()
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == GET_TEAM_MEMBER) {
            // The result is set whatever resultCode the picker returned, with specificMember true
            // and its chosen ids under data, or an empty list if there are none. The screen closes
            // only on RESULT_OK, so after a cancel it stays open and a later Back replaces this
            // result.
            val i = Intent()
            var projectMemeberList: java.util.ArrayList<String> = java.util.ArrayList()
            if (data != null && data.extras != null) {
                if (data.extras!!.getStringArrayList("data") != null)
                    projectMemeberList = data.extras!!.getStringArrayList("data")!!
            }
            i.putExtra("allMember", false)
            i.putExtra("specificMember", true)
            i.putExtra("projectId", projectId)
            i.putStringArrayListExtra("data", projectMemeberList)

            setResult(Activity.RESULT_OK, i)
            if (Activity.RESULT_OK == resultCode) {
                handleBack()
            }
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        // instance and binding must both be set before init, which reads them.
        instance = WeakReference(this)
        binding = ActivityAwardTeamMemberSelectionBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        init()
    }

    override fun cacheModified(reqObj: MTransaction): MResponse {
        // The in-progress flag is cleared before the base class handles the reply.
        Cache.requestInProgress = false
        val result = super.cacheModified(reqObj)
        val httpRequest = reqObj.requestType

        // Only replies to request 112 that the base class left unhandled become messages: what 1,
        // arg1 the request type, and arg2 4 with the error string on failure or 3 on success,
        // which handleUI then reads.
        if (!result.isHandled) {
            if (result.isError) {
                if (httpRequest == 112) {
                    val msg = mHandler.obtainMessage(1, reqObj.requestType, 4, result.errorString)
                    mHandler.sendMessage(msg)
                }
            } else {
                if (httpRequest == 112) {
                    /* success */
                    val msg = mHandler.obtainMessage(1, reqObj.requestType, 3)
                    mHandler.sendMessage(msg)
                    return result
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Request code for the AddCoworkerScreen picker, matched in onMAMActivityResult.
         */
        const val GET_TEAM_MEMBER = 1212
        //Click listeners handler
        @JvmStatic
        fun onAllMembersClicked(aScreen: AwardSelectionMemberScreen, v: View) {
            aScreen.onAllMembersClick(v)
        }

        @JvmStatic
        fun onSpecificMembersClicked(aScreen: AwardSelectionMemberScreen, v: View) {
            aScreen.onSpecificMembersClick(v)
        }
    }
}
