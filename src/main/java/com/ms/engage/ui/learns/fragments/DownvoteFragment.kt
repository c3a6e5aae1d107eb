/*
 * Shows the users who downvoted an answer or a review, taking the list from Cache.downvoteList and
 * asking the server for it when the cache is empty. onResume calls setListData(false). That call
 * either fills the RecyclerView from the cache or shows the progress bar and calls sendRequest.
 * After a request, setListData(true) clears the isReqSend guard and shows whatever the cache
 * holds, even if it is empty. Each time the list is shown, the user count is reported to the host
 * activity through OnReactionListLoadedListener.
 */
package com.ms.engage.ui.learns.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.FragmentAcknowledgeUsersBinding
import com.ms.engage.model.ShareUser
import com.ms.engage.ui.OnReactionListLoadedListener
import com.ms.engage.ui.learns.adapters.UpvoteDownvoteAdapter
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.widget.recycler.SimpleDividerItemDecoration
import ms.imfusion.comm.ICacheModifiedListener

class DownvoteFragment : Fragment() {

    /**
     * Stops sendRequest from sending again until setListData(true) resets this flag.
     */
    var isReqSend = false
    private var answerId: String? = null
    private var reviewId:String? = null
    private var answerMode= false
    private var adapter: UpvoteDownvoteAdapter? = null

    private var _binding: FragmentAcknowledgeUsersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: FragmentAcknowledgeUsersBinding get() = _binding!!

    /**
     * The adapter holds this same list, so it is cleared and refilled in place and never replaced;
     * that is why notifyDataSetChanged is enough to show the new rows.
     */
    var userData:ArrayList<ShareUser> = arrayListOf()
    private var reactionListener:OnReactionListLoadedListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvUserList.setLayoutManager(LinearLayoutManager(context))
        binding.rvUserList.addItemDecoration(SimpleDividerItemDecoration(context))
        binding.rvUserList.setEmptyView(binding.tvEmptyText)
        // A null activity gives a null listener, but a host that does not implement the interface
        // throws ClassCastException here.
        reactionListener = activity as OnReactionListLoadedListener?
        MAThemeUtil.setProgressBarColor(binding.progressBar)

        arguments?.let {
            if(it.containsKey("answerID")) answerId = it.getString("answerID")
            if(it.containsKey("reviewID")) reviewId = it.getString("reviewID")
            // getBoolean returns false when the key is missing, so the fragment defaults to review
            // mode.
            answerMode = it.getBoolean("isAnswer")
        }
        binding.tvEmptyText.text = getString(if(answerMode) R.string.str_answer_not_downvoted else R.string.str_review_not_downvoted)
    }

     fun setListData(fromReq:Boolean) {

        // Can be called when no view exists, and binding would throw then.
        if(view ==null) return


         if(fromReq) isReqSend = false

         userData.clear()
         val downvoteList = Cache.downvoteList
         if (downvoteList.isNotEmpty()) {
             userData.addAll(downvoteList)
         }

         // When fromReq is true the request has already come back, so an empty result shows the
         // empty text instead of requesting again. For example, with an empty cache, onResume
         // shows the progress bar and sends a request; a later setListData(true) hides the bar and
         // reports a count of 0.
         if(userData.isNotEmpty() || fromReq) {

             binding.progressBar.visibility = View.GONE
             // onDestroyView sets adapter to null, so a recreated view gets a new adapter bound to
             // the new RecyclerView.
             if(adapter == null){
                 adapter = UpvoteDownvoteAdapter(requireContext(), userData)
                 binding.rvUserList.adapter = adapter
             }else adapter?.notifyDataSetChanged()

             reactionListener?.onReactionListloaded(1,userData.size)
         } else {
             binding.progressBar.visibility = View.VISIBLE
             sendRequest()
         }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAcknowledgeUsersBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    override fun onResume() {
        super.onResume()
        setListData(false)
    }
    companion object {
        const val TAG = "ReviewDownvoteFragment"
    }

    /**
     * The host activity must implement ICacheModifiedListener, or these casts throw. The call
     * passes 0 and the current list size along with the answer or review id.
     */
    fun sendRequest() {
        if(!isReqSend) {
            if(answerMode) RequestUtility.getAnswerVoteList(
                activity as ICacheModifiedListener,
                answerId,
                0,
                userData.size
            )
            else RequestUtility.getReviewVoteList(
                activity as ICacheModifiedListener,
                reviewId,
                0,
                userData.size
            )
            isReqSend = true
        }
    }
}
