/*
 * Hosts an org chart screen whose content is an OrgChartFragment in R.id.container, and passes it
 * the results of network requests. cacheModified runs first for each finished request: it turns a
 * result into a message on mHandler with what 1, the request type in arg1, and arg2 set to 3 for
 * success or 4 for failure. handleUI then reads that message and calls the matching method on the
 * fragment, or hides the header loader for type 15. A header action button opens a one-item popup
 * whose "navigate to top" entry either asks the fragment to fetch the top user or shows the one
 * already cached in OrgUserCache.
 */
package com.ms.engage.ui.orgchart

import android.content.Context
import android.os.Bundle
import android.os.Message
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.PopupWindow
import androidx.appcompat.app.AppCompatActivity
import com.ms.engage.Cache.OrgUserCache
import com.ms.engage.R
import com.ms.engage.databinding.OrgChartActivityBinding
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class OrgChartActivity : EngageBaseActivity() {
    private var _binding: OrgChartActivityBinding? = null
    /**
     * Throws if read before onMAMCreate inflates the layout, and so does anything that touches
     * headerBar, which reads binding.toolBar the first time it is used.
     */
    val binding: OrgChartActivityBinding get() = _binding!!
    /**
     * Assigned only in showMoreOptions, which is also the only place that creates the click
     * listener that dismisses it, so it is always set before that listener runs.
     */
    lateinit var moreOptionsPopup: PopupWindow

    // region Kotlin Properties (by lazy)
    val headerBar: MAToolBar by lazy { MAToolBar(this, binding.toolBar) }
    val instance: WeakReference<OrgChartActivity> by lazy { WeakReference(this) }
    // endregion

    // region Navigation / Intent Extras
    var colleagueId: String = ""
    var forTop: Boolean = false
    // endregion

    private fun handleBack() {
        isActivityPerformed = true
        finish()
    }

    /**
     * Wraps onMoreOptionItemClick so the popup can take it as an AdapterView listener.
     */
    private fun createItemClickListener(): AdapterView.OnItemClickListener {
        return AdapterView.OnItemClickListener { parent, view, position, id ->
            onMoreOptionItemClick(parent, view, position, id)
        }
    }

    private fun onMoreOptionItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The tag of the clicked row is read as an Int and compared with a string resource id; a
        // row that has no Int tag would throw here. Every row, including one that does not match,
        // closes the popup below.
        if (view.tag as Int == R.string.navigate_to_top) {
            val frg = supportFragmentManager.findFragmentById(R.id.container)
            if (frg != null) {
                // The key "0" is the entry for the top user; if it is missing the fragment has to
                // request that user before it can be shown.
                val cachedUser = OrgUserCache.master["0"]
                val orgChartFragment = frg as OrgChartFragment
                // Without a cached top user, ask the fragment to fetch it
                if (cachedUser == null) {
                    orgChartFragment.sendNavigateTop()
                } else {
                    orgChartFragment.setOrgTop()
                }
            }
        }
        moreOptionsPopup.dismiss()
    }

    private fun setupHeaderBar() {
        headerBar.setActivityName(getString(R.string.str_org_chart), instance.get() as AppCompatActivity, true, true)
    }

    private fun showMoreOptions() {
        val menuItems = arrayListOf<Int>()
        menuItems.add(R.string.navigate_to_top)

        moreOptionsPopup = UiUtility.showMoreOptionsAsPopup(
            KUtility.toIntArray(menuItems),
            instance.get() as Context,
            createItemClickListener(),
            getString(R.string.str_mark_everything_as_read)
        )
        // Worked example: with headerbar_height 56px and arrow_padding 8px, the popup sits 8px
        // from the end edge and 28 + 8 = 36px from the top. Each term is truncated to an Int
        // before the two are added.
        moreOptionsPopup.showAtLocation(
            findViewById<View>(R.id.image_action_btn),
            Gravity.TOP or Gravity.END,
            (resources.getDimension(R.dimen.arrow_padding)).toInt(),
            (resources.getDimension(R.dimen.headerbar_height) / 2).toInt() + resources.getDimension(R.dimen.arrow_padding).toInt()
        )
    }

    override fun cacheModified(modRQ: MTransaction?): MResponse {
        // The response is read before the super call, and the !! throws when no transaction is
        // given.
        val result = modRQ!!.mResponse.response
        val retVal = super.cacheModified(modRQ)
        val requestType = modRQ.requestType
        // Results the base class has already handled are returned unchanged, and no message is
        // posted for them.
        if (!retVal.isHandled) {
            if (!retVal.isError) {
                if(requestType == 15) {
                    // For 690 and 693 the message carries modRQ.extraInfo, not the response,
                    // because handleUI casts that object to Boolean.
                    val msg = mHandler.obtainMessage(1,requestType,3,result)
                    mHandler.sendMessage(msg)
                } else if(requestType == 690) {
                    val msg = mHandler.obtainMessage(1,requestType,3,modRQ.extraInfo)
                    mHandler.sendMessage(msg)
                } else if (requestType == 685 || requestType == 686) {
                    val msg = mHandler.obtainMessage(1,requestType,3, result)
                    mHandler.sendMessage(msg)
                }else if (requestType == 692) {
                    val msg = mHandler.obtainMessage(1,requestType,3, result)
                    mHandler.sendMessage(msg)
                } else if (requestType == 693) {
                    val msg = mHandler.obtainMessage(1,requestType,3, modRQ.extraInfo)
                    mHandler.sendMessage(msg)
                }
            }
            else {
                var message: String? = retVal.errorString
                val code = retVal.code
                // Error code 1003 is reported without an error text
                if(code != null && code.trim { it <= ' ' }.length > 0)
                {
                    if("1003".equals(retVal.code,true)) {
                        message = null
                    }
                }
                if(requestType == 15) {
                    val msg = mHandler.obtainMessage(1,requestType,4, message)
                    mHandler.sendMessage(msg)
                } else if (requestType == 685) {
                    val msg = mHandler.obtainMessage(1,requestType,4, message)
                    mHandler.sendMessage(msg)
                } else if (requestType == 690) {
                    // For a 690 failure the message carries false as its object, so the fragment
                    // later gets updateList(false).
                    val msg = mHandler.obtainMessage(1,requestType,4, false)
                    mHandler.sendMessage(msg)
                } else {
                    super.cacheModified(modRQ)
                }
            }
        }
        return retVal
    }

    override fun handleUI(msg: Message?) {
        when (msg!!.what) {
            1 -> {
                // Dispatch uses arg1 only and never looks at arg2. So a failed 685 still calls
                // setDataList(true), and a failed 15 still hides the loader.
                when (msg.arg1) {
                    685 -> {
                       // Every branch looks the fragment up again and does nothing if the
                       // container is empty; a fragment of any other type would fail the cast.
                       val frg =  supportFragmentManager.findFragmentById(R.id.container)
                        if (frg != null) {
                            (frg as OrgChartFragment).setDataList(true)
                        }
                    }
                    686 -> {
                        val frg =  supportFragmentManager.findFragmentById(R.id.container)
                        if (frg != null) {
                            (frg as OrgChartFragment).setOrgTop()
                        }
                    }
                    690 -> {
                        val frg =  supportFragmentManager.findFragmentById(R.id.container)
                        if (frg != null) {
                            (frg as OrgChartFragment).updateList(msg.obj as Boolean)
                        }
                    }
                    692 -> {
                        val frg =  supportFragmentManager.findFragmentById(R.id.container)
                        if (frg != null) {
                            (frg as OrgChartFragment).updateSiblingReportee()
                        }
                    }
                    693 -> {
                        val frg =  supportFragmentManager.findFragmentById(R.id.container)
                        if (frg != null) {
                            (frg as OrgChartFragment).updateSiblingFooter(msg.obj as Boolean)
                        }
                    }
                    15 -> {
                        headerBar.hideProgressLoaderInUI()
                    }
                    else -> super.handleUI(msg)
                }
            }
            else -> super.handleUI(msg)
        }

    }

    override fun onBackPressed() {
        handleBack()
        // handleBack has already called finish before the base back handling runs.
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.image_action_btn -> showMoreOptions()
            else -> super.onClick(v)
        }
    }


    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        if(intent != null && intent.extras != null) {
            // Reading an extra that is absent gives the default, so colleagueId stays "" and
            // forTop stays false.
            colleagueId = intent!!.extras!!.getString("colleague_felix_id","")
            forTop = intent!!.extras!!.getBoolean("forTop", false)
        }

        // Inflation must come before setupHeaderBar, because the lazy headerBar reads
        // binding.toolBar the first time it is used.
        _binding = OrgChartActivityBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setupHeaderBar()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // App icon in action bar clicked
        if (item.itemId == android.R.id.home) {
            // The home button takes the same exit path as the back key but returns true without
            // calling the base handler.
            handleBack()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
