/*
 * Lists the child wikis of the wiki id given in the arguments, reading them from
 * Cache.masterPostList and asking the server when that entry is empty. handleUI takes response
 * messages with what 1 and arg1 384. When arg2 is 4 it shows the text as a toast. Otherwise it
 * clears the pending flag, records whether the response was empty and rebuilds the list.
 * isGotEmpty keeps setListData from requesting again after an empty reply.
 */
package com.ms.engage.ui.wikis

import android.os.Bundle
import android.os.Message
import android.widget.Toast

import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.Post
import com.ms.engage.R
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.MAToast

class SubWikiFragment : BaseWikiListFragment() {

   var wikisId = ""

    override fun handleUI(message: Message) {
        if (message.what == 1 && message.arg1 == 384) {
            val msgId = message.arg2
            if (msgId == 4) {
                val text = message.obj.toString()
                MAToast.makeText(parentActivity, text, Toast.LENGTH_SHORT)
            }else{
                isReqSend = false
                if (message.obj is Int) {
                    val id = message.obj as Int
                    // For example, obj 0 sets isGotEmpty true, and any other Int sets it false.
                    isGotEmpty = id == 0
                }
                setListData(true)
            }
        } else super.handleUI(message)
    }

    override fun setListData(showList: Boolean) {
        wikiList.clear()
        // A missing cache entry or null posts yields an empty list instead of failing.
        wikiList.addAll((Cache.masterPostList[wikisId] as Post?)?.posts?: listOf())
        binding.swipeRefreshLayout.isRefreshing = false
        // For example, an empty list with showList false and isGotEmpty false shows the spinner
        // and sends a request, and every other case hides it and builds the list.
        if (wikiList.isEmpty() && !showList && !isGotEmpty){
            binding.progressBar.root.show()
            sendRequest()
        }else{
            binding.progressBar.root.hide()
            buildListView()
        }
    }

    override fun setEmptyViewText() {
        binding.emptyView.text =
            String.format(getString(R.string.str_format_no_available), getString(R.string.str_wikis))
    }

    override fun sendRequest() {
        val page = (wikiList.size/20)
        RequestUtility.getSubWikisById(parentActivity,wikisId,requireContext(),1,0 )
        // Set after the call so handleUI can clear it when the response arrives.
        isReqSend = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Read with an empty default, and the key must match the one written in getInstance.
        wikisId = requireArguments().getString("wikiId", "")
    }

    override fun onRefresh() {
        // The response goes through handleUI, whose setListData call turns off the refresh
        // indicator.
        RequestUtility.getSubWikisById(parentActivity,wikisId,requireContext(),1,0 )
    }

    companion object {
        const val TAG = "SubWikiFragment"
        public var cachedInstance: SubWikiFragment? = null
        /**
         * Each call creates a new fragment and overwrites cachedInstance.
         */
        fun getInstance(wikiId: String): SubWikiFragment {
            cachedInstance = SubWikiFragment()
            val args = Bundle()
            args.putString("wikiId", wikiId)
            cachedInstance!!.arguments = args
            return cachedInstance as SubWikiFragment
        }
    }
}
