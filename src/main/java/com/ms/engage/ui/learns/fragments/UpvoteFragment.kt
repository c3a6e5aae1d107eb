/*
 * Lists the users who upvoted one answer or one review, taking the list from Cache.upvoteList.
 * onViewCreated reads the answer or review id and the isAnswer flag from the arguments. onResume
 * then calls setListData(false), which fills the list from the cache, or shows the progress bar
 * and sends a vote-list request when the cache is empty. setListData(true) is the path for a
 * finished request: it clears isReqSend and shows whatever the cache holds, even an empty list,
 * without asking again. The host activity is cast to ICacheModifiedListener for requests and to
 * OnReactionListLoadedListener for the loaded count.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.R
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.FragmentAcknowledgeUsersBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.ui.OnReactionListLoadedListener
import com.ms.engage.ui.learns.adapters.UpvoteDownvoteAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import ms.imfusion.comm.ICacheModifiedListener

class UpvoteFragment : Fragment() {

     /**
      * Set while a vote-list request is out, so sendRequest sends nothing more; only
      * setListData(true) clears it.
      */
     var isReqSend:Boolean=false
     private var listener:OnReactionListLoadedListener?=null
     private var adapter: UpvoteDownvoteAdapter?=null
     private var answerId:String?=null
     private var reviewId:String?=null
     private var isAnswer=false
     private var bindingRef: FragmentAcknowledgeUsersBinding?=null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding: FragmentAcknowledgeUsersBinding get() = bindingRef!!

    var userData: ArrayList<ShareUser> = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvUserList.layoutManager= LinearLayoutManager(context)
        binding.rvUserList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.rvUserList.emptyView = binding.tvEmptyText
        // The host activity must implement OnReactionListLoadedListener, or this cast throws.
        listener = activity as OnReactionListLoadedListener?
        MAThemeUtil.setProgressBarColor(binding.progressBar)
        if(arguments != null){
            if(arguments?.containsKey("answerID")!!){
                answerId = arguments?.getString("answerID")
            }
            if(arguments?.containsKey("reviewID")!!){
                reviewId = arguments?.getString("reviewID")
            }
            // getBoolean defaults to false, so without the flag the fragment treats its id as a
            // review id.
            isAnswer = arguments!!.getBoolean("isAnswer")
        }
        binding.tvEmptyText.text = getString(if (isAnswer) R.string.str_answer_not_upvoted else R.string.str_review_not_upvoted)
    }

    fun setListData(fromReq:Boolean){
        // Does nothing once the view is gone, because binding would throw.
        if(view!=null) {
            if (fromReq)
                isReqSend = false
            userData.clear()
            if (Cache.upvoteList.isNotEmpty())
                userData.addAll(Cache.upvoteList)
            // With an empty cache, onResume shows the spinner and requests. A later call with
            // fromReq true and an empty cache shows the empty text instead, so requests do not
            // loop.
            if (userData.isEmpty() && !fromReq) {
                binding.progressBar.visibility=View.VISIBLE
                sendRequest()
            } else {
                binding.progressBar.visibility=View.GONE
                // The adapter is built once per view over userData, so later loads only need a notify.
                if (adapter == null) {
                    adapter =
                        UpvoteDownvoteAdapter(context!!, userData)
                    binding.rvUserList.adapter = adapter
                } else {
                    adapter?.notifyDataSetChanged()
                }
                if(listener!=null)
                    // Passes 0 and the number of users now shown, for example 0 and 3 for three
                    // upvoters.
                    listener?.onReactionListloaded(0, userData.size)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
       bindingRef = FragmentAcknowledgeUsersBinding.inflate(inflater, container, false)
       return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingRef = null
        // Dropped together with the view, so the next setListData builds a fresh adapter on the
        // new RecyclerView.
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        setListData(false)
    }

    fun sendRequest() {
        if(!isReqSend){
            if(isAnswer)
                // Asks for page 1 and passes the current list size as the last argument.
                RequestUtility.getAnswerVoteList(activity as ICacheModifiedListener, answerId, 1, userData.size)
            else
                RequestUtility.getReviewVoteList(activity as ICacheModifiedListener, reviewId, 1, userData.size)
            isReqSend=true
        }

    }
    companion object{
        const val TAG = "ReviewUpvoteFragment"
    }
}
