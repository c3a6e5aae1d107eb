/*
 * Shows recommended learning sections from Cache.recommandedCourse and lets the user pick skills,
 * which triggers a fresh recommendation request. setListData copies the cache into listData and
 * builds a new LMSAdapter, or it sends a request when the cache is empty and the call is not
 * itself a response. reqSend blocks duplicate requests until setListData(true) or a swipe refresh
 * clears it. The skill picker is started through selectSkillLauncher, and on RESULT_OK it requests
 * recommendations again. BaseActivity.isActivityPerformed is set to true before the launch and to
 * false when the result returns.
 */
package com.ms.engage.ui.learns.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.GoalFragmentBinding
import com.ms.engage.model.LearnSectionModel
import com.ms.engage.ui.BaseActivity
import com.ms.engage.ui.ColleagueProfileView
import com.ms.engage.ui.learns.SelectLearnSkillActivity
import com.ms.engage.ui.learns.adapters.LMSAdapter
import com.ms.engage.ui.learns.adapters.OnViewAllCourse
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import ms.imfusion.comm.ICacheModifiedListener

class MyGoalFragment : Fragment() {
    /**
     * True while a recommendation request is treated as outstanding; sendRequest skips sending
     * while it is set.
     */
    private var reqSend = false
    private var adapter: LMSAdapter? = null
    var listData = ArrayList<LearnSectionModel>()

    private var _binding: GoalFragmentBinding? = null
    val binding: GoalFragmentBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = GoalFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the view can be released; binding must not be read again until
        // onCreateView runs.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.selectSkillList.setOnClickListener {
            val i = Intent(requireContext(), SelectLearnSkillActivity::class.java)
            (activity as BaseActivity).isActivityPerformed = true
            selectSkillLauncher.launch(i)
        }
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        // A swipe clears the pending flag so a new request is always sent.
        binding.mSwipeView.setOnRefreshListener {
            binding.listView.setEmptyView(null)
            reqSend = false
            sendRequest()
        }
        UiUtility.setSwipeRefreshLayoutColor(binding.mSwipeView, context)
    }

    /**
     * fromReq is true when called after a response; an empty cache then leaves the list empty
     * instead of requesting again.
     */
    fun setListData(fromReq: Boolean) {
        if (fromReq) {
            reqSend = false
        }
        if (view == null) {
            return
        }
        listData.clear()
        if (view != null) {
            binding.mSwipeView.isRefreshing = false
        }
        if (Cache.recommandedCourse.isEmpty() && !fromReq) {
            sendRequest()
        } else {
            listData.addAll(Cache.recommandedCourse)
            // The view-all callback comes from the activity when it implements OnViewAllCourse;
            // inside ColleagueProfileView it comes from the fragment tagged
            // ColleagueLearnFragment; otherwise null is passed to the adapter.
            var viewAll: OnViewAllCourse? = null
            if (activity is OnViewAllCourse) {
                viewAll = activity as OnViewAllCourse
            } else if (activity is ColleagueProfileView) {
                (activity as ColleagueProfileView).supportFragmentManager.findFragmentByTag(
                    "ColleagueLearnFragment"
                )?.let { f ->
                    if (f is OnViewAllCourse) {
                        viewAll = f
                    }
                }
            }
            // A new adapter is created and attached on every call rather than updated in place.
            adapter = LMSAdapter(listData, requireContext(), viewAll)
            binding.listView.adapter = adapter
        }
    }

    /**
     * Shows the refresh spinner and sends a request only when none is pending; the activity must
     * implement ICacheModifiedListener.
     */
    fun sendRequest() {
        if (!reqSend) {
            binding.mSwipeView.isRefreshing = true
            RequestUtility.getRecommendedLearning(activity as ICacheModifiedListener)
            reqSend = true
        }
    }

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private val selectSkillLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result is ignored when the fragment is no longer added, since activity would then be
        // null.
        if (isAdded) {
            (activity as BaseActivity).isActivityPerformed = false
            if (it.resultCode == Activity.RESULT_OK) {
                binding.mSwipeView.isRefreshing = true
                // Requests recommendations even if one is pending, so each confirmed skill choice
                // refreshes the list.
                reqSend = true
                RequestUtility.getRecommendedLearning(activity as ICacheModifiedListener)
            }
        }
    }



    companion object {
        private var instance: MyLearningFragment? = null

        /** Opens the skill picker; its result comes back through selectSkillLauncher. */
        @JvmStatic
        fun openSkillSelector(fragment: MyGoalFragment, view: View) {
            // Does the same as the selectSkillList click listener, for callers outside the
            // fragment.
            val i = Intent(fragment.requireContext(), SelectLearnSkillActivity::class.java)
            (fragment.activity as BaseActivity).isActivityPerformed = true
            fragment.selectSkillLauncher.launch(i)
        }

        /**
         * Returns the single MyLearningFragment held in instance, creating it on the first call.
         */
        fun getInstance(): MyLearningFragment {
            if (instance == null) {
                instance = MyLearningFragment()
            }
            return instance!!
        }

        const val SKILL_REQ = 8585
    }
}
