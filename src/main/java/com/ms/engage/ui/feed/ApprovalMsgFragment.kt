/*
 * The fragment collects a message that approves or declines a tracker entry inside
 * QuestionReviewActivity and sends it with RequestUtility.sendTrackerApproval. onCreateView
 * inflates the layout, and onViewCreated reads the "isDM", "isApproval" and "feedId" arguments,
 * sets the info text and enables and tints the host header's save button. onClick submits the
 * trimmed text when a view with id action_btn tagged save_txt is clicked. For a decline, the save
 * button follows whether the text box is empty. For an approval, it stays enabled.
 */
package com.ms.engage.ui.feed

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ms.engage.R
import com.ms.engage.databinding.QuestionAnwserEditLayoutBinding
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.QuestionReviewActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show

class ApprovalMsgFragment : Fragment(), View.OnClickListener {
    // views
    private var _binding: QuestionAnwserEditLayoutBinding?=null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    val binding: QuestionAnwserEditLayoutBinding get() = _binding!!

    // fields
    private var isDm = false
    private var isApproval = false
    private var feedId = ""
    /**
     * Set to true on any text edit, but only in decline mode, because the watcher is only added
     * there.
     */
    var isDirty=false
    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    val parentActivity: QuestionReviewActivity
        get() = activity as QuestionReviewActivity

    // callbacks
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.action_btn -> {
                // The tag is compared with a string resource id, so only the button tagged
                // save_txt submits.
                if(v.tag == R.string.save_txt){
                    Utility.hideKeyboard(activity)
                    ProgressDialogHandler.show(parentActivity,getString(R.string.processing_str),true,false,"0")
                    // The text is trimmed, so whitespace-only input is sent as an empty message.
                    // In approval mode an empty box is also sent.
                    val message=binding.editView.text.trim().toString()
                    RequestUtility.sendTrackerApproval(parentActivity,isApproval,feedId,message)
                }


            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding= QuestionAnwserEditLayoutBinding.inflate(inflater,container,false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init fields
        isDm = arguments?.getBoolean("isDM",false)?:false
        // Missing arguments fall back to false and "", so a bare fragment behaves as a feed
        // decline with no feed id.
        isApproval = arguments?.getBoolean("isApproval",false)?:false
        feedId = arguments?.getString("feedId","")?:""

        // init views
        binding.editView.setHint(getString(R.string.write_comment))
        binding.infoLayout.show()
        binding.infoMsg.text = getString(
            if (isDm) R.string.tracker_approval_msg_dm
            else R.string.tracker_approval_msg_feed)

        // This branch sets the save button's enabled state and yields the colour resource used to
        // tint it below.
        val saveBtnColor=if (!isApproval)
        {
            binding.editView.addTextChangedListener(object:TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The button is enabled for any non-empty text, including spaces, even though
                    // the message is trimmed when sent.
                    parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt).isEnabled=
                        s!!.isNotEmpty()
                    isDirty=true
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })


            // Sets the initial state from the text already present, because the watcher only
            // reacts to later edits.
            parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt).isEnabled=binding.editView.text.isNotEmpty()
            R.color.approval_decline_btn
        }
        else {
            // An approval needs no message, so saving is allowed with an empty box.
            parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt).isEnabled=true
            R.color.approved_approval
        }

        // tint the save button with the decline or approve colour
        parentActivity.headerBar.getActionBtnTextByTag(R.string.save_txt)!!.backgroundTintList=MAThemeUtil.getLastBtnColorState(ContextCompat.getColor(requireContext(),saveBtnColor),
            ContextCompat.getColor(requireContext(),R.color.grey))
    }

    companion object {
        const val TAG = "ApprovalMsgFragment"
    }
}
