/*
 * Shows the instructor-led sessions of one course inside CourseDetailsActivity, taking them from
 * that course's LearnModel in Cache.learnMasterMap. onViewCreated reads courseId and styles the
 * views, and onResume calls setListData. setListData either starts a session request through
 * RequestUtility or binds the cached sessions to ILTCourseAdapter, building the adapter once per
 * view. The session filter lives in learnModel.credits after a "::" separator as "location|time";
 * it is parsed into selectedLocationString and selectedTimeString, which are sent with the
 * request. isRequestSend blocks a second request until setListData(fromReq = true) or a filter
 * change resets it.
 */
package com.ms.engage.ui.learns.fragments

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.ms.engage.Cache.Cache
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.R.color
import com.ms.engage.R.drawable
import com.ms.engage.R.string
import com.ms.engage.databinding.FragmentCourseContentBinding
import com.ms.engage.model.ILTSessionModel
import com.ms.engage.model.LearnModel
import com.ms.engage.ui.learns.CourseDetailsActivity
import com.ms.engage.ui.learns.ILTSessionFilterActivity
import com.ms.engage.ui.learns.adapters.EnrollSessionClickListener
import com.ms.engage.ui.learns.adapters.ILTCourseAdapter
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.utils.RequestUtility

class ILTCourseFragment : Fragment() {
    private var _binding: FragmentCourseContentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    val binding: FragmentCourseContentBinding get() = _binding!!
    private var adapter: ILTCourseAdapter? = null
    private var courseId: String? = null

    /**
     * Set by sendRequest and cleared by setListData(fromReq = true), a filter result or the
     * view-all button, so only one session request runs at a time.
     */
    var isRequestSend = false

    /**
     * Holds "all_sessions", "all_locations", "webinars" or "location&office_location_id=" plus an
     * id, as built by updateSessionFilterColor, and is sent as the location filter.
     */
    var selectedLocationString: String? = null

    /**
     * Holds "upcoming_sessions" or "month&month=" plus the chosen month, and is sent as the time
     * filter.
     */
    var selectedTimeString: String? = null

    var learnModel: LearnModel? = null

    /**
     * Passed to the adapter and refilled in place before notifyDataSetChanged, rather than being
     * replaced.
     */
    var listdata = ArrayList<ILTSessionModel>()

    /**
     * Pass fromReq = true after a session response so that an empty result shows the empty view
     * instead of starting another request.
     */
    fun setListData(fromReq: Boolean = false) {
        if (fromReq) {
            isRequestSend = false
        }
        // The flag is reset before this return, so a response that arrives after the view is gone
        // still lets the next request through.
        if (view == null) return
        // Assumes the course is in the cache; learnModel!! below throws if it is not.
        learnModel = Cache.learnMasterMap[courseId]
        updateSessionFilterColor()
        listdata.clear()
        listdata.addAll(learnModel!!.iltSessionModelList)
        // An empty list with fromReq false means nothing has been loaded yet, so a request is
        // sent. An empty list with fromReq true is a real empty answer, which the chapter list's
        // empty view then shows.
        if (listdata.isEmpty() && !fromReq) {
            binding.progressBar.show()
            sendRequest()
        } else {
            binding.progressBar.hide()
            // A null adapter means the view was just created, so the header, the filter click and
            // the adapter are set up here only once per view.
            if (adapter == null) {
                binding.sessionFilterLabel.text = getString(string.str_upcoming).format(ConfigurationCache.lmsSessionLabelPlural)
                binding.filterHeader.visibility = View.VISIBLE
                binding.sessionFilter.setOnClickListener {
                    val intent = Intent(requireContext(), ILTSessionFilterActivity::class.java)
                    intent.putExtra("courseId", learnModel!!.id)
                    intent.putExtra("courseName", learnModel!!.name)
                    courseDetailsActivity.isActivityPerformed = true
                    courseDetailsActivity.startActivityForResult(intent, 1000)
                }
                // Adapter clicks are only forwarded when the host is a CourseDetailsActivity;
                // otherwise the listener is null.
                val enrollSessionClickListener: EnrollSessionClickListener? =
                    if (activity is CourseDetailsActivity) activity as EnrollSessionClickListener else null
                adapter = ILTCourseAdapter(courseDetailsActivity, learnModel!!, listdata, enrollSessionClickListener)
                binding.chapterList.adapter = adapter
            } else {
                adapter!!.notifyDataSetChanged()
            }
        }
        //show view all button if session filter is other than defaults
        val showViewAllSession = !(selectedLocationString.isNullOrEmpty() || selectedLocationString == "all_sessions") //not empty and location is not all
                || !(selectedTimeString.isNullOrEmpty() || selectedTimeString == "upcoming_sessions") //not empty and not upcoming
        // True when either filter differs from its default. Example: location "all_sessions" with
        // time "month&month=5" shows the button.
        if (showViewAllSession) {
            binding.viewAllSessionsBtn.show()
            binding.viewAllSessionsBtn.text = "${getString(string.str_view_all)} ${ConfigurationCache.lmsSessionLabelPlural}"
            binding.viewAllSessionsBtn.setOnClickListener {
                binding.viewAllSessionsBtn.hide()
                selectedLocationString = "all_sessions"
                selectedTimeString = "upcoming_sessions"
                // Example: credits "abc::12|5" becomes "abc::all_sessions|upcoming_sessions", and
                // plain "abc" gets the same suffix appended.
                if (learnModel!!.credits.contains("::")) {
                    val filters = learnModel!!.credits.split("::").toTypedArray()
                    learnModel!!.credits = "${filters[0]}::$selectedLocationString|$selectedTimeString"
                    if (selectedLocationString.equals(getString(string.all), true)
                        && selectedTimeString.equals(getString(string.str_upcoming).format(ConfigurationCache.lmsSessionLabelPlural), true)
                    ) learnModel!!.credits = filters[0]
                } else learnModel!!.credits = "${learnModel!!.credits}::$selectedLocationString|$selectedTimeString"
                // Cleared first so the reset filter is requested even while an earlier request is
                // still flagged.
                isRequestSend = false
                sendRequest()
            }
        } else {
            binding.viewAllSessionsBtn.hide()
        }
    }

    /**
     * Throws when the fragment is not attached to a CourseDetailsActivity.
     */
    private val courseDetailsActivity: CourseDetailsActivity
        get() = activity as CourseDetailsActivity

    /**
     * Turns credits into the two filter strings and colors the filter label. Example: "abc::12|5"
     * gives "location&office_location_id=12" and "month&month=5". Text after "::" must hold a "|",
     * or the indexing below fails.
     */
    private fun updateSessionFilterColor() {
        if (learnModel!!.credits.isNullOrEmpty() || !learnModel!!.credits.contains("::")) {
            selectedLocationString = "all_sessions"
            selectedTimeString = "upcoming_sessions"
        } else {
            val filters = learnModel!!.credits.split("::").toTypedArray()
            val selectedOptions = filters[1].split("|").toTypedArray()
            selectedLocationString = if (selectedOptions[0] == "all_sessions" || selectedOptions[0] == "all_locations" || selectedOptions[0] == "webinars"
            ) selectedOptions[0] else ("location&office_location_id=" + selectedOptions[0])
            selectedTimeString = if (selectedOptions[1] == "upcoming_sessions") selectedOptions[1] else ("month&month=" + selectedOptions[1])
        }
        // The label is highlighted when either filter is off its default, using the same test as
        // the view-all button.
        if (!selectedLocationString.isNullOrEmpty() && selectedLocationString != "all_sessions" //not empty and location is not all
            || (!selectedTimeString.isNullOrEmpty() && selectedTimeString != "upcoming_sessions" //not empty and not upcoming
                    ) //any of two-is valid
        ) {
            binding.sessionFilter.setTextColor(ContextCompat.getColor(requireContext(), color.unreadCountColor))
        } else {
            binding.sessionFilter.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    color.light_grey_message_setting
                )
            )
        }
    }

    /**
     * Does nothing while a request is flagged as pending; the response is expected to come back
     * through setListData(true).
     */
    private fun sendRequest() {
        if (!isRequestSend) {
            isRequestSend = true
            RequestUtility.getILTSessions(courseDetailsActivity, courseId, selectedLocationString, selectedTimeString)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1000 matches the filter launch. The cached list is cleared and the flag
        // reset so that the next setListData cannot show stale sessions and a new request is sent.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            updateSessionFilterColor()
            learnModel!!.iltSessionModelList.clear()
            isRequestSend = false
            sendRequest()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentCourseContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the adapter together with the binding makes the next setListData rebuild the header
     * and adapter for the new view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        adapter = null
    }

    /**
     * Reloads each time the fragment returns, for example after the filter screen closes.
     */
    override fun onResume() {
        super.onResume()
        setListData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be read here, before onResume runs setListData, because the cache lookup uses it.
        courseId = arguments?.getString("courseId")
        binding.emptyText.text = "${
            getString(
                string.no_txt)
        } ${getString(string.str_upcoming).format(ConfigurationCache.lmsSessionLabelPlural)}"
        binding.chapterList.layoutManager = LinearLayoutManager(context)
        binding.chapterList.setEmptyView(binding.emptyLayout)
        binding.viewAllSessionsBtn.background =
            ContextCompat.getDrawable(courseDetailsActivity, drawable.custom_alert_button)
        binding.viewAllSessionsBtn.setTextColor(Color.WHITE)
        // Relies on custom_alert_button being a StateListDrawable whose first child is a
        // GradientDrawable; a different drawable makes these casts throw.
        val drawable = binding.viewAllSessionsBtn.background as StateListDrawable
        val drawableContainerState = drawable.constantState as DrawableContainer.DrawableContainerState?
        val drawables = drawableContainerState!!.children
        val selectedDrawable = drawables[0] as GradientDrawable
        selectedDrawable.setColor(
            ContextCompat.getColor(
                courseDetailsActivity,
                color.home_text_color
            )
        )
    }

    companion object {
        const val TAG: String = "ILTCourseFragment"

        /** Opens the session filter, as the filter header does. */
        @JvmStatic
        fun onSessionFilterClick(fragment: ILTCourseFragment, view: View) = with(fragment) {
            val intent = Intent(requireContext(), ILTSessionFilterActivity::class.java)
            intent.putExtra("courseId", learnModel!!.id)
            intent.putExtra("courseName", learnModel!!.name)
            courseDetailsActivity.isActivityPerformed = true
            courseDetailsActivity.startActivityForResult(intent, 1000)
        }

        /** Resets the session filter to all upcoming sessions and reloads, as the view-all button does. */
        @JvmStatic
        fun onViewAllSessionsClick(fragment: ILTCourseFragment, view: View) = with(fragment) {
            // Same steps as the view-all listener inside setListData, including rewriting credits
            // before the request.
            binding.viewAllSessionsBtn.hide()
            selectedLocationString = "all_sessions"
            selectedTimeString = "upcoming_sessions"
            if (learnModel!!.credits.contains("::")) {
                val filters = learnModel!!.credits.split("::").toTypedArray()
                learnModel!!.credits = "${filters[0]}::$selectedLocationString|$selectedTimeString"
                if (selectedLocationString.equals(getString(string.all), true)
                    && selectedTimeString.equals(getString(string.str_upcoming).format(ConfigurationCache.lmsSessionLabelPlural), true)
                ) learnModel!!.credits = filters[0]
            } else learnModel!!.credits = "${learnModel!!.credits}::$selectedLocationString|$selectedTimeString"
            // Reset so sendRequest is not skipped by a pending flag.
            isRequestSend = false
            sendRequest()
        }
    }
}
