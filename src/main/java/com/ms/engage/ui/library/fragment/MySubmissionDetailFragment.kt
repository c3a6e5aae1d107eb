/*
 * Shows one of the user's tracker submissions from Cache.allMySubmission in a web view, with
 * previous and next arrows and a 1-based position counter. setList either requests the submission
 * list when it is empty or picks a current submission, loads it, and sets the arrows. Each arrow
 * moves the current submission by one index, then calls updateNavigation to set arrow state and
 * the counter and loadWebView to load the page. The host activity must be a
 * TrackerSubmissionScreen, because getSubmissionScreen casts to it.
 */
package com.ms.engage.ui.library.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.Cache
import com.ms.engage.databinding.MySubmissionDetailsBinding
import com.ms.engage.model.TrackerSubmission
import com.ms.engage.ui.library.TrackerSubmissionScreen
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility

open class MySubmissionDetailFragment : Fragment() {
    /**
     * Keeps the unmodified link of the last loaded submission, while the web view receives the
     * rewritten form.
     */
    var baseURL: String = ""
    private var submission: TrackerSubmission? = null

    private var _binding: MySubmissionDetailsBinding? = null

    /**
     * Valid only after onCreateView has inflated the binding; before that, the !! throws.
     */
    fun getBinding() = _binding!!


    // Loads the current submission into the web view, using the mobile variant of tracker links.
    private fun loadWebView() {
        baseURL = submission!!.mLink
        var url = baseURL
        // Only the first matching pattern is rewritten. For example, a link containing
        // /tracker/share/abc is loaded as /mobile/v2/trackers/share/abc.
        if (url.contains("/tracker/share/")) {
            url = url.replace("/tracker/share/", "/mobile/v2/trackers/share/")
        } else if (url.contains("/user/v2/tracker/data")) {
            url = url.replace("/user/v2/tracker/data", "/mobile/v2/tracker/data")
        }
        getBinding().webView.loadUrl(url)
    }
    private fun getSubmissionScreen() = activity as TrackerSubmissionScreen

    private fun updateNavigation() {
        // The position is found by indexOf, which compares with equals.
        val index = Cache.allMySubmission.indexOf(submission)
        // With three submissions, index 0 dims the left arrow, index 2 dims the right arrow, and a
        // single submission dims both. The counter shows index plus one.
        if (index == 0) {
            getBinding().leftIcon.isEnabled = false
            getBinding().leftIcon.alpha = 0.5f
        } else {
            getBinding().leftIcon.isEnabled = true
            getBinding().leftIcon.alpha = 1f
        }
        if (index == Cache.allMySubmission.size - 1) {
            getBinding().rightIcon.isEnabled = false
            getBinding().rightIcon.alpha = 0.5f
        } else {
            getBinding().rightIcon.isEnabled = true
            getBinding().rightIcon.alpha = 1f
        }
        getBinding().index.text = (index + 1).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MySubmissionDetailsBinding.inflate(inflater, container, false)
        return getBinding().root
    }
    override fun onDestroy() {
        super.onDestroy()
        // Clearing the current submission means a later setList on this reused instance starts
        // again from the first submission.
        submission = null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The progress bar is attached before setList loads the first page.
        getBinding().webView.setProgressView(getBinding().webProgress)
        setList()
        // The arrow is disabled at index 0, which keeps index minus one inside the list; the right
        // arrow depends on the same rule at the last index.
        getBinding().leftIcon.setOnClickListener {
            val submissionIndex = Cache.allMySubmission.indexOf(submission)
            submission = Cache.allMySubmission[submissionIndex - 1]
            updateNavigation()
            loadWebView()
        }
        getBinding().rightIcon.setOnClickListener {
            val submissionIndex = Cache.allMySubmission.indexOf(submission)
            submission = Cache.allMySubmission[submissionIndex + 1]
            updateNavigation()
            loadWebView()
        }
    }

    fun setList(isFromReq: Boolean = false) {
        // When isFromReq is true, no request is made, so a still-empty list shows the empty view
        // instead of requesting again.
        if (Cache.allMySubmission.isEmpty() && !isFromReq) {
            getBinding().webProgress.show()
            RequestUtility.getAllMySubmissionsList(
                getSubmissionScreen(), getSubmissionScreen().linkID, 0
            )
        } else {
            // The first submission is picked when none is chosen yet.
            if (submission == null && Cache.allMySubmission.isNotEmpty()) {
                submission = Cache.allMySubmission[0]
            }
            if (Cache.allMySubmission.isEmpty()) {
                getBinding().emptyView.show()
                getBinding().webProgress.hide()
                // With nothing to show, the header's action views are removed.
                getSubmissionScreen().headerBar.removeAllActionViews()
            } else {
                loadWebView()
                updateNavigation()
            }
        }
    }

    companion object {
        const val TAG = "MySubmissionDetailFragment"
        var cachedInstance: MySubmissionDetailFragment? = null

        /**
         * Returns one shared instance, created lazily in cachedInstance.
         */
        fun getInstance(): MySubmissionDetailFragment {
            if (cachedInstance == null) {
                cachedInstance = MySubmissionDetailFragment()
            }
            return cachedInstance!!
        }

        @JvmStatic
        fun showPrevious(fragment: MySubmissionDetailFragment, view: View) = fragment.showSubmissionAt(-1)
        @JvmStatic
        fun showNext(fragment: MySubmissionDetailFragment, view: View) = fragment.showSubmissionAt(1)
    }

    /** Moves to the submission step places away, as the arrows do; updateNavigation keeps the step inside the list. */
    private fun showSubmissionAt(step: Int) {
        submission = Cache.allMySubmission[Cache.allMySubmission.indexOf(submission) + step]
        updateNavigation()
        loadWebView()
    }
}
