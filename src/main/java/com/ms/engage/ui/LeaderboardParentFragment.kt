/*
 * Shows a leaderboard as an ExpandableListView with two groups, colleague and team, inside a
 * RecognitionListView activity. Requests go out through RequestUtility with a kind (0, 1 or 2) and
 * a duration filter position kept in shared preferences. cacheModified takes the finished
 * transaction, keeps the response's "data" map and posts a message to the activity's handler.
 * handleUI, given messages for request types 481 to 483, rebuilds the list from Cache or shows an
 * error toast. onAttach must run first because it sets parentActivity, and a guarded request is
 * skipped while requestInFlight is true.
 */
package com.ms.engage.ui

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.util.Log
import android.widget.ExpandableListView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.model.LeaderboardItem
import com.ms.engage.ui.feed.recognition.RecognitionListView
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility

import java.lang.ref.WeakReference

import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

class LeaderboardParentFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Weak self-reference created in onAttach and passed as the swipe refresh listener in
     * onViewCreated, so instance!! there relies on onAttach having run.
     */
    var instance: WeakReference<LeaderboardParentFragment>? = null

    /**
     * True from view creation until the next onResume, so the first load is sent once per new view
     * and not on every resume.
     */
    var fromCreate = false

    private lateinit var listDataHeader: MutableList<String>
    private lateinit var listDataChild: HashMap<String, List<LeaderboardItem>>
    private lateinit var expandableListView: ExpandableListView
    private var adapter: ExpandableLeaderBoardListAdapter? = null

    /**
     * Duration filter positions for the user and team boards, persisted under
     * LEADERBOARD_USER_SELECTED_POS and LEADERBOARD_TEAM_SELECTED_POS. When the two are equal,
     * sendRequest sends one combined request.
     */
    var selectedUserFilter: Int = 0

    var selectedTeamFilter: Int = 0

    private var errorString: String? = null
    /**
     * Set when a guarded request is sent and cleared in cacheModified. While it is true, the
     * filter setters only store the new position and send nothing, so the next refresh picks the
     * position up.
     */
    private var requestInFlight = false
    private lateinit var parentActivity: RecognitionListView
    /**
     * Latest "data" map from a successful response, written by cacheModified and read by handleUI.
     * It is replaced but never cleared, so a success without "data" leaves the earlier map in
     * place.
     */
    private var responseLeaderBoardData: HashMap<String, Any>? = null
    private lateinit var prefs: SharedPreferences

    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Set only by setTeamDurationFilter and cleared by scrollToTeamSection, so only a team filter
     * change scrolls to the team group.
     */
    var isTeamRequest = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is any other activity type.
        parentActivity = activity as RecognitionListView
        instance = WeakReference(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.leaderboard_activity_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        expandableListView = view.findViewById(R.id.expandablelistview)
        prefs = PulsePreferencesUtility.get(parentActivity)
        // Restores the persisted positions, each defaulting to 0.
        selectedUserFilter = prefs.getInt("LEADERBOARD_USER_SELECTED_POS", 0)
        selectedTeamFilter = prefs.getInt("LEADERBOARD_TEAM_SELECTED_POS", 0)

        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)
        swipeRefreshLayout!!.setOnRefreshListener(instance!!.get())
        UiUtility.setSwipeRefreshLayoutColor(swipeRefreshLayout!!, activity)
        fromCreate = true
    }

    override fun onResume() {
        super.onResume()
        if (view != null && fromCreate) {
            sendRequest()
            fromCreate = false
        }
    }

    override fun onRefresh() {
        sendRequest()
    }

    /**
     * When both filters match, one request of kind 0 is sent with the user filter, guarded by
     * requestInFlight; for example, user 0 and team 0 give a single request. Otherwise the user
     * board is requested with kind 1, and the team board with kind 2 after 1500 ms; for example,
     * user 1 and team 2 give two requests.
     */
    private fun sendRequest() {
        if (selectedUserFilter == selectedTeamFilter) {
            if (!requestInFlight) {
                showProgressLoader()
                RequestUtility.sendRecognitionLeaderBoardRequest(
                    parentActivity,
                    0,
                    activity,
                    selectedUserFilter,
                    ""
                )
                requestInFlight = true
            }
        } else {
            // This branch neither checks nor sets requestInFlight and shows no loader, so repeated
            // swipes can send overlapping requests.
            RequestUtility.sendRecognitionLeaderBoardRequest(
                parentActivity,
                1,
                activity,
                selectedUserFilter,
                ""
            )
            // The team leaderboard is requested separately once the user request is on its way
            Handler(Looper.getMainLooper()).postDelayed({
                sendTeamLeaderBoardRequest(
                    this@LeaderboardParentFragment
                )
            }, 1500)
        }
    }

    /**
     * The position is persisted before the guard, so getSelectedTeamFilterPosition returns it even
     * when no request is sent. A request that is sent is of kind 2 and marks isTeamRequest for the
     * scroll after the 483 response.
     */
    @JvmName("setTeamDurationFilter")
    fun setTeamDurationFilter(selectedFilter: Int) {
        selectedTeamFilter = selectedFilter
        val editor = prefs.edit()
        editor.putInt("LEADERBOARD_TEAM_SELECTED_POS", selectedFilter)
        editor.apply()
        if (!requestInFlight) {
            showProgressLoader()
            RequestUtility.sendRecognitionLeaderBoardRequest(
                parentActivity,
                2,
                activity,
                selectedTeamFilter,
                ""
            )
            isTeamRequest = true
            requestInFlight = true
        }
    }

    @JvmName("setUserDurationFilter")
    fun setUserDurationFilter(selectedFilter: Int) {
        // Same flow as the team setter, but it sends kind 1 with the user filter and does not
        // touch isTeamRequest.
        selectedUserFilter = selectedFilter
        val editor = prefs.edit()
        editor.putInt("LEADERBOARD_USER_SELECTED_POS", selectedFilter)
        editor.apply()
        if (!requestInFlight) {
            showProgressLoader()
            RequestUtility.sendRecognitionLeaderBoardRequest(
                parentActivity,
                1,
                activity,
                selectedUserFilter,
                ""
            )
            requestInFlight = true
        }
    }

    private fun showProgressLoader() {
        // The checks let this run before onAttach sets parentActivity or before the activity has
        // built its header bar.
        if (activity != null && this::parentActivity.isInitialized && parentActivity.isHeaderBarisInitialized()) {
            parentActivity.getHeaderBar().showProgressLoaderInUI()
        }
    }

    @JvmName("getSelectedUserFilterPosition")
    fun getSelectedUserFilterPosition(): Int {
        // Reloads prefs from parentActivity, so the getter works before onViewCreated assigns
        // prefs as long as the fragment is attached; it also overwrites the field with the stored
        // value.
        prefs = PulsePreferencesUtility.get(parentActivity)
        selectedUserFilter = prefs.getInt("LEADERBOARD_USER_SELECTED_POS", 0)
        return selectedUserFilter
    }

    @JvmName("getSelectedTeamFilterPosition")
    fun getSelectedTeamFilterPosition(): Int {
        prefs = PulsePreferencesUtility.get(parentActivity)
        selectedTeamFilter = prefs.getInt("LEADERBOARD_TEAM_SELECTED_POS", 0)
        return selectedTeamFilter
    }

    @JvmName("handleUI")
    fun handleUI(msg: Message) {
        // Stops the refresh spinner for every message, including ones this method then ignores.
        swipeRefreshLayout?.isRefreshing = false
        when (msg.what) {
            1 -> when (msg.arg1) {
                // arg2 3 means success and arg2 4 means error, matching what cacheModified posts.
                481,
                482,
                483 -> if (msg.arg2 != 4 && msg.arg2 == 3) {
                    try {
                        // Without a view, or before any successful data arrives, nothing is
                        // rebuilt and the header loader stays as it is.
                        if (responseLeaderBoardData != null && view != null) {
                            listDataHeader = ArrayList()
                            listDataChild = HashMap()

                            // 481 may update both cached lists, 482 only the user list, and 483
                            // only the team list. A missing key keeps the earlier cached list, so
                            // that group shows older data.
                            when (msg.arg1) {
                                481 -> {
                                    if (responseLeaderBoardData!!["user_info"] != null) {
                                        @Suppress("UNCHECKED_CAST")
                                        Cache.userLeaderBoardList =
                                            responseLeaderBoardData!!["user_info"] as ArrayList<LeaderboardItem>?
                                    }

                                    if (responseLeaderBoardData!!["team_info"] != null) {
                                        @Suppress("UNCHECKED_CAST")
                                        Cache.teamLeaderBoardList =
                                            responseLeaderBoardData!!["team_info"] as ArrayList<LeaderboardItem>?
                                    }
                                }

                                482 -> if (responseLeaderBoardData!!["user_info"] != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    Cache.userLeaderBoardList =
                                        responseLeaderBoardData!!["user_info"] as ArrayList<LeaderboardItem>?
                                }

                                483 -> if (responseLeaderBoardData!!["team_info"] != null) {
                                    @Suppress("UNCHECKED_CAST")
                                    Cache.teamLeaderBoardList =
                                        responseLeaderBoardData!!["team_info"] as ArrayList<LeaderboardItem>?
                                }
                            }

                            listDataHeader.add(parentActivity.getString(R.string.str_leaderboard_colleague))
                            listDataHeader.add(parentActivity.getString(R.string.str_leaderboard_team))

                            // If a cached list is null or not an ArrayList, this cast throws, and
                            // the catch block below hides the loader without changing the adapter.
                            listDataChild[listDataHeader[0]] =
                                Cache.userLeaderBoardList as ArrayList<LeaderboardItem>
                            listDataChild[listDataHeader[1]] =
                                Cache.teamLeaderBoardList as ArrayList<LeaderboardItem>

                            // A new adapter is built on each rebuild instead of updating the old
                            // one.
                            adapter = ExpandableLeaderBoardListAdapter(
                                context,
                                listDataHeader,
                                listDataChild,
                                this,
                                parentActivity
                            )
                            expandableListView.setAdapter(adapter)
                            expandableListView.setGroupIndicator(null)
                            if (activity != null) {
                                parentActivity.getHeaderBar().hideProgressLoaderInUI()
                            }
                            // The 100 ms delay lets the new adapter lay out before the list
                            // scrolls.
                            if (msg.arg1 == 483) Handler(Looper.getMainLooper()).postDelayed(
                                { scrollToTeamSection(this@LeaderboardParentFragment) },
                                100
                            )
                            if (listDataHeader.isEmpty()) {
                                parentActivity.expandTabLayout()
                            }
                            // Returning true consumes group clicks, so tapping a header never
                            // expands or collapses it.
                            expandableListView.setOnGroupClickListener { _, _, _, _ -> true }
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "Leaderboard rebuild failed", e)
                        if (activity != null && parentActivity.isHeaderBarisInitialized()) {
                            parentActivity.getHeaderBar().hideProgressLoaderInUI()
                        }
                    }
                } else if (msg.arg2 == 4) {
                    if (activity != null && parentActivity.isHeaderBarisInitialized()) {
                        parentActivity.getHeaderBar().hideProgressLoaderInUI()
                    }
                    // obj is errorString from cacheModified, which is null for code 1003, so that
                    // code shows no toast.
                    val error = msg.obj as? String
                    if (activity != null && !error.isNullOrEmpty()) {
                        Toast.makeText(parentActivity, error, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // what 2 messages with the listed arg1 values are dropped, including the -135 that
            // cacheModified sends on every call; all others go to the activity.
            2 -> when (msg.arg1) {
                -203,
                403,
                -168,
                -167,
                -135,
                -134,
                -133,
                -132,
                -131,
                -130,
                -129 -> {}

                else -> parentActivity.handleUIinParent(msg)
            }
        }
    }

    /**
     * Converts a finished transaction into handler messages and returns the same response object.
     * An already handled response only triggers the trailing what 2 message.
     */
    fun cacheModified(transaction: MTransaction): MResponse {
        val response = transaction.mResponse
        val responseData = response.response
        val requestType = transaction.requestType
        val mHandler = parentActivity.mHandler
        var msg: Message

        if (!response.isHandled) {
            if (response.isError) {
                errorString = response.errorString
                val code = response.code
                if (code != null) {
                    // Skip leading and trailing whitespace of the response code
                    var startIndex = 0
                    var endIndex = code.length - 1
                    var startFound = false

                    // Walks in from both ends past characters at or below a space. For " 1003 ",
                    // startIndex stops at 1, endIndex moves from 5 to 4, and the substring is
                    // "1003". An empty or all-blank code gives an empty substring, so the check
                    // below is skipped.
                    while (startIndex <= endIndex) {
                        val currentChar =
                            if (!startFound) code[startIndex] else code[endIndex]

                        val isWhitespace = currentChar.code <= ' '.code

                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isWhitespace) {
                                break
                            }
                            endIndex--
                        }
                    }
                    // The trimmed text only decides whether the check runs; the comparison uses
                    // response.code as received, so " 1003 " does not match. A match clears
                    // errorString, which suppresses the toast.
                    if (code.substring(startIndex, endIndex + 1).isNotEmpty()) {
                        if (response.code.equals("1003", ignoreCase = true)
                        ) {
                            if (response.errorString != null) errorString = null
                        }
                    }
                }

                // Runs the same trim and 1003 check again on the same code, so the outcome matches
                // the block above.
                val code1 = response.code
                if (code1 != null) {
                    var startIndex = 0
                    var endIndex = code1.length - 1
                    var startFound = false

                    while (startIndex <= endIndex) {
                        val currentChar =
                            if (!startFound) code1[startIndex] else code1[endIndex]

                        val isWhitespace = currentChar.code <= ' '.code

                        if (!startFound) {
                            if (!isWhitespace) {
                                startFound = true
                            } else {
                                startIndex++
                            }
                        } else {
                            if (!isWhitespace) {
                                break
                            }
                            endIndex--
                        }
                    }
                    if (code1.substring(startIndex, endIndex + 1).isNotEmpty()) {
                        if (response.code.equals("1003", ignoreCase = true)
                        ) {
                            if (response.errorString != null) errorString = null
                        }
                    }
                }

                // Only leaderboard request types clear requestInFlight and mark the response
                // handled on error. Other types leave both unchanged.
                when (requestType) {
                    481, 482, 483 -> {
                        requestInFlight = false
                        response.isHandled = true
                    }
                }
                // Both Cache flags are reset on every error, whatever the request type.
                Cache.isWhatsNewRequestSent = false
                Cache.refreshFeedsRequestNotSent = true
                // Error message: what 1, arg1 is the request type, arg2 4, and obj is the possibly
                // null error text.
                msg = mHandler.obtainMessage(1, requestType, 4, errorString)
                parentActivity.mHandler.sendMessage(msg)
            } else {
                // Unlike the error path, success clears requestInFlight and marks the response
                // handled for any request type.
                if (responseData["data"] != null) {
                    @Suppress("UNCHECKED_CAST")
                    responseLeaderBoardData = response.response["data"] as HashMap<String, Any>
                }
                requestInFlight = false
                response.isHandled = true
                // Success message with arg2 3. obj carries the whole response map, but handleUI
                // reads responseLeaderBoardData instead.
                msg = mHandler.obtainMessage(
                    1,
                    requestType,
                    3,
                    responseData
                )
                parentActivity.mHandler.sendMessage(msg)
            }
        }

        // Sent after every call, handled or not; handleUI drops it because -135 is in its ignore
        // list.
        if (parentActivity.mHandler != null) {
            msg = parentActivity.mHandler.obtainMessage(
                2,
                -135,
                2
            )
            parentActivity.mHandler.sendMessage(msg)
        }
        return response
    }

    companion object {
        const val TAG: String = "LeaderboardParentFragment"

        /**
         * Used by the delayed post in sendRequest. It shows no loader and leaves requestInFlight
         * unchanged.
         */
        private fun sendTeamLeaderBoardRequest(fragment: LeaderboardParentFragment) {
            RequestUtility.sendRecognitionLeaderBoardRequest(
                fragment.parentActivity,
                2,
                fragment.activity,
                fragment.selectedTeamFilter,
                ""
            )
        }

        /**
         * Scrolls to flat list position 2 with a top offset of 0, once per team filter change,
         * since the flag is cleared here.
         */
        fun scrollToTeamSection(fragment: LeaderboardParentFragment) {
            if (fragment.isTeamRequest) {
                fragment.expandableListView.smoothScrollToPositionFromTop(2, 0)
                fragment.isTeamRequest = false
            }
        }
    }
}
