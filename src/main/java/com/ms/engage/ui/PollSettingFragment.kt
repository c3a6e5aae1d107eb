/*
 * Collects the poll settings for a post being composed in ShareScreen: choice type, result chart
 * format, the comment and multiple-vote switches, a close date, and whether voters are notified.
 * onCreate binds the host activity and a weak self-reference that serves as every row's click
 * listener, and onCreateView inflates the binding. onViewCreated sets row visibility from server
 * checks and, when the host carries an existing feed, prefills the values from it; onResume then
 * decides whether the new notify row stays visible. A single onClick routes row taps to switch
 * toggles, chooser dialogs or a date-time picker, and the host reads the results back through the
 * public getters while the view exists.
 */
package com.ms.engage.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.R
import com.ms.engage.databinding.PollSetttingBinding
import com.ms.engage.datetimepicker.SlideDateTimeListener
import com.ms.engage.datetimepicker.SlideDateTimePicker
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.TimeUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.show
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Vector
import ms.imfusion.model.MConversation

class PollSettingFragment : Fragment(),View.OnClickListener
{
    // Set in onCreate by casting the host activity, so any host other than ShareScreen fails there
    // with a ClassCastException. It supplies the feed, feed2, the selected project ids, the edit
    // flag and the fragment manager used by the picker.
    lateinit var parentActivity: ShareScreen
    // Close time in epoch milliseconds, where 0 means no close date. It is written by the picker
    // listener, cleared by its clear action, or loaded from the edited feed.
    var pollCloseTime :Long= 0

    // Whether the notify-vote chooser row may be shown. It is set in onViewCreated for edited
    // posts and in onResume otherwise.
    private var teamAdmin :Boolean= false
    lateinit var instance: WeakReference<PollSettingFragment>
    // Keeps pollCloseTime and the date label in step. Cancel leaves both unchanged, while clear
    // resets them to 0 and an empty label.
    private val dateTimeListener: SlideDateTimeListener = object : SlideDateTimeListener() {
        override fun onDateTimeSet(date: Date) {
            pollCloseTime = date.time
            binding.dateTimeView.text = TimeUtility.formatPollDate(pollCloseTime)
        }

        override fun onDateTimeCancel() {
        }

        override fun onDateTimeClear() {
            pollCloseTime = 0
            binding.dateTimeView.text = ""
        }
    }
    // Branches on the tapped view's id; the two notify branches act only when the tapped row is
    // visible.
    override fun onClick(v: View?) {
        val id = v!!.id
        // Comments and multiple votes exclude each other: switching one on switches the other off,
        // and switching one off leaves the other alone. Example: comments off and multiple votes
        // on, a tap turns comments on and multiple votes off.
        if (id == R.id.pollAllowCommentLayout) {
            val isChecked: Boolean =  binding.allowCommentCheckbtn.isChecked
            binding.allowCommentCheckbtn.isChecked =  !isChecked
            if (isChecked) return

            binding.allowMultipleVoteCheckbtn.isChecked = false
        } else if (id == R.id.pollMultipleVoteLayout) {
            val isChecked: Boolean =  binding.allowMultipleVoteCheckbtn.isChecked
            binding.allowMultipleVoteCheckbtn.isChecked =  !isChecked
            if (isChecked) return

            binding.allowCommentCheckbtn.isChecked = false
        } else if (id == R.id.new_poll_notify_vote_layout && v.visibility== VISIBLE) {
            val builder =
                AlertDialog.Builder(requireContext(), R.style.CustomAlertDialogStyle)
            builder.setTitle(getString(R.string.notification_op))
            builder.setIcon(0)
            // Label order fixes the meaning of notifyChoiceIndex: 0 is the notify text and 1 is
            // none. The dialog preselects the current index.
            val qos: Array<String> =
                arrayOf<String>(getString(R.string.str_poll_notify_text), getString(R.string.poll_notify_none))
            builder.setSingleChoiceItems(qos, notifyChoiceIndex, DialogClickListener3(binding.pollNotifyStatusView,qos,this))
            val dialog: AlertDialog = builder.create()
            dialog.show()
        } else if (id == R.id.pollNotifyVoteLayout && v.visibility == VISIBLE) {
            val isChecked: Boolean =  binding.pollNotifyVoteBtn.isChecked
            binding.pollNotifyVoteBtn.isChecked =  !isChecked
        } else if (id == R.id.pollDateLayout) {
            // The clear action is offered only when a close date is already set.
            var showClear = false
            if (pollCloseTime != 0L) showClear = true

            var createdAt: String
            // feed2's creation time is preferred, then feed's, and it stays empty when neither
            // exists.
            createdAt = if (parentActivity.feed2 != null) parentActivity.feed2!!.createdAt else if (parentActivity.feed != null) parentActivity.feed!!.createdAt else ""
            // seconds to milliseconds
            if (createdAt.length == 10) {
                // A 10-digit value is taken as epoch seconds, so 1700000000 becomes 1700000000000
                // ms; other lengths pass through unchanged.
                createdAt += "000"
            }
            // 72 * 60 * 60 * 1000 = 259,200,000 ms, which fits in Int before being added to the
            // Long.
            var tomModle: Long = System.currentTimeMillis() + 72 * 60 * 60 * 1000

            // round the default date three days ahead down to the hour
            try {
                val dateInMills: Long = System.currentTimeMillis() + 72 * 60 * 60 * 1000
                // Formatting and parsing with an hour-and-AM/PM pattern drops minutes and seconds,
                // so a target of 14:37 becomes 14:00 on the same day. If parsing fails, the
                // unrounded value is used.
                val sdf = SimpleDateFormat("dd MMMM yyyy hh a", Locale.ENGLISH)
                val currentDateandTime: String = sdf.format(Date(dateInMills))
                val mDate: Date? = sdf.parse(currentDateandTime)
                tomModle = mDate!!.time
            } catch (e: java.lang.Exception) {
                tomModle = System.currentTimeMillis() + 72 * 60 * 60 * 1000
            }
            // An existing close time opens the picker at that time; otherwise it opens at the
            // rounded default.
            val date = if (pollCloseTime != 0L) pollCloseTime else tomModle
            val pickerBuilder = SlideDateTimePicker.Builder(parentActivity.supportFragmentManager)
                .setListener(dateTimeListener)
                .setInitialDate(Date(date))
            // The post's creation time, parsed as milliseconds, becomes the earliest selectable
            // date; without it there is no minimum.
            if (createdAt.isNotEmpty()) pickerBuilder.setMinDate(createdAt.toLong())
            pickerBuilder
                .setShowClear(showClear)
                .build()
                .show()
        } else if (id == R.id.pollChoiceItemView) {
            // The dialog preselects index 1 when the current label equals the custom-choice string
            // ignoring case, and index 0 otherwise.
            val categories_ = resources.getStringArray(R.array.poll_choices)
            var selectedCategoryId = 0
            val categoryType: String =  (binding.pollChoiceItemView
                .findViewById<View>(R.id.poll_choice_type) as TextView).text.toString()
            if (categoryType.equals(getString(R.string.str_poll_choice_custom),
                    ignoreCase = true
                )
            ) selectedCategoryId = 1

            val pollChoiceDialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            pollChoiceDialog.setIcon(0)
            pollChoiceDialog.setTitle("Poll choices")
            pollChoiceDialog.setSingleChoiceItems(categories_,
                selectedCategoryId,
                CategoryChoiceClickListener(this, categories_)
            )


            // show() both displays the dialog and returns it, so the outside-touch and dismiss
            // handlers are attached to the shown instance.
            val dialog: Dialog = pollChoiceDialog.show()
            dialog.setCanceledOnTouchOutside(true)

            //listen to cancel event of the dialog
            dialog.setOnDismissListener(ShareScreenDismissListener(this,0))
        } else if (id == R.id.resultFormatChoiceLayout) {
            val dialogTitle: String = getString(R.string.str_result_format)
            // Index 1 is preselected only when the label reads bar chart; any other label maps to
            // 0, the pie entry.
            val categories_: Array<String> = resources.getStringArray(R.array.result_format_choices)
            var selectedCategoryId = 0
            val categoryType: String =  (binding.resultFormatChoiceLayout
                .findViewById<View>(R.id.result_choice_type) as TextView).text.toString()
            if (categoryType.equals(getString(R.string.str_bar_chart), ignoreCase = true)) selectedCategoryId = 1

            val pollChoiceDialog: AlertDialog.Builder =
                AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle)
            pollChoiceDialog.setIcon(0)
            pollChoiceDialog.setTitle(dialogTitle)
            // The chosen chart's display label is stored in resultChoiceType, and
            // getResultFormatChoice returns that label, not a code.
            pollChoiceDialog.setSingleChoiceItems(categories_, selectedCategoryId, { dialogInterface, position ->
                if (position == 0) {
                    binding.resultChoiceType.text = getString(R.string.str_pie_chart)
                } else if (position == 1) {
                    binding.resultChoiceType.text = getString(R.string.str_bar_chart)
                }
                dialogInterface.dismiss()
            })

            val dialog: Dialog = pollChoiceDialog.show()
            dialog.setCanceledOnTouchOutside(true)
            // On dismiss, pollChoiceIndex is set to 0 if it is still negative.
            dialog.setOnDismissListener{ dialogInterface: DialogInterface -> onPollChoiceDismiss(this,dialogInterface)}
        }
    }
    override fun onResume() {
        super.onResume()
        // Recomputed on every resume except when editing, where the check of the feed's own
        // conversation made in onViewCreated is kept. Applied after onViewCreated, so this decides
        // the final visibility of the new notify row. A non-domain admin must be team admin of every
        // selected project. The first project that is missing from both caches, or not
        // administered, ends the loop with false. An empty selection leaves it false.
        if (parentActivity.isPostEdited && parentActivity.feed != null) {
            // teamAdmin stays as set in onViewCreated for the edited feed.
        } else if (!Utility.isDomainAdmin(requireContext())) {
            teamAdmin = false
            for (projectId in parentActivity.selectedProjectIds) {
                var conversation: MConversation? = null
                conversation = MATeamsCache.getProject(projectId)
                if (conversation == null) {
                    conversation = MATeamsCache.getProjectFromSearchList(projectId)
                }
                if (conversation != null && conversation.isTeamAdmin) {
                    teamAdmin = true
                } else {
                    teamAdmin = false
                    break
                }
            }
        } else {
            teamAdmin = true
        }

        // Logs the admin result at error level on every resume.
        Log.e(TAG, "createTeamObj:  isShowCommentOptionInPoll " + teamAdmin)
        if (teamAdmin) {
            binding.newPollNotifyVoteLayout.visibility = VISIBLE
        } else {
            binding.newPollNotifyVoteLayout.visibility = GONE
        }
    }
    // Expects onCreate to have run first, since every listener comes from instance and the edit
    // prefill reads parentActivity. Defaults are applied first, then the server checks, then the
    // edit prefill, so later steps override earlier visibility.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.pollChoiceView.visibility = VISIBLE
        binding.pollCustomChoiceLayout.visibility = GONE
        binding.pollMoreOptionsLayout.visibility = VISIBLE
        binding.pollMultipleVoteLayout.visibility = GONE
        // The result format row is shown only when this server check passes; otherwise its layout
        // default stands.
        if (Utility.isServerVersion15_2(requireContext()))
            binding.resultFormatLayout.show()

        MAThemeUtil.setSwitchColor(binding.pollAllowCommentLayout.findViewById<View>(R.id.allow_comment_checkbtn) as SwitchCompat)
        binding.pollAllowCommentLayout.setOnClickListener(instance.get())
        binding.pollMultipleVoteLayout.setOnClickListener(instance.get())
        binding.pollChoiceItemView.setOnClickListener(instance.get())
        binding.resultFormatChoiceLayout.setOnClickListener(instance.get())
        binding.pollDateLayout.setOnClickListener(instance.get())
        val preferenceUtility = PulsePreferencesUtility.get(requireContext())
        val currentVersion: String? = preferenceUtility.getString("mangoapps_current_version", "0.0")
        // Three notify modes: the current-server check shows the new chooser row labelled none, a
        // matching stored version string shows the older on/off switch row, and any other case
        // hides the whole notify section.
        if (Utility.isCurrentSever(context)) {
            binding.pollNotifyVoteMasterLayout.visibility = VISIBLE
            binding.newPollNotifyVoteLayout.visibility = VISIBLE
            binding.pollNotifyVoteLayout.visibility = GONE
            binding.newPollNotifyVoteLayout.setOnClickListener(instance.get())
            binding.pollNotifyStatusView.setText(R.string.poll_notify_none)
        } else if (currentVersion.equals("11.3.5", ignoreCase = true)){
            binding.pollNotifyVoteMasterLayout.visibility = VISIBLE
            binding.newPollNotifyVoteLayout.visibility = GONE
            binding.pollNotifyVoteLayout.visibility = VISIBLE
            binding.pollNotifyVoteLayout.setOnClickListener(instance.get())
        } else binding.pollNotifyVoteMasterLayout.visibility = GONE

        // An existing feed means editing, so the choice-type row is hidden and the values are
        // prefilled from the feed.
        if (parentActivity.feed != null) {
            binding.pollChoiceView.visibility = GONE
            if (parentActivity.feed!!.pollCloseTime!= null && parentActivity.feed!!.pollCloseTime.isNotEmpty()) {
                // Only a 10-digit seconds value is converted. A non-empty value of another length
                // leaves pollCloseTime as it was, and the label is still formatted from that
                // value.
                if(parentActivity.feed!!.pollCloseTime.length == 10){
                    pollCloseTime = parentActivity.feed!!.pollCloseTime.toLong() * 1000
                }

                val date_Tv: TextView = binding.pollDateLayout.findViewById<View>(R.id.date_time_view) as TextView
                date_Tv.text = TimeUtility.formatPollDate(pollCloseTime)
            } else {
                pollCloseTime = 0
                val date_Tv: TextView = binding.pollDateLayout.findViewById<View>(R.id.date_time_view) as TextView
                date_Tv.text = ""
            }
            // Any format other than exactly "pie" shows the bar chart label.
            if (parentActivity.feed!!.chartResultFormat == "pie")
                binding.resultChoiceType.text = getString(R.string.str_pie_chart)
            else
                binding.resultChoiceType.text = getString(R.string.str_bar_chart)

            binding.pollMoreOptionsLayout.visibility = VISIBLE
            binding.pollDateLayout.visibility = VISIBLE
            binding.pollDateLayout.setOnClickListener(instance.get())
            binding.pollNotifyVoteLayout.visibility = GONE
            // A feed that allows multiple votes hides the comment row; otherwise the comment
            // switch mirrors the feed's comment flag.
            if (parentActivity.feed!!.pollMultiplVoteAllowed) {
                binding.pollAllowCommentLayout.visibility = GONE
            } else {
                binding.pollAllowCommentLayout.visibility = VISIBLE
                binding.pollAllowCommentLayout.setOnClickListener(instance.get())

                (binding.pollAllowCommentLayout.findViewById<View>(R.id.allow_comment_checkbtn) as SwitchCompat).isChecked = (parentActivity.feed!!.pollCommentAllowed)
            }
            // Admin status for an edit comes from domain admin, or else from the feed's own
            // conversation in either cache. A null convId or a conversation missing from both
            // caches leaves it false.
            if (parentActivity.isPostEdited) {
                teamAdmin = false
                if (Utility.isDomainAdmin(context)) {
                    teamAdmin = true
                } else {
                    if (parentActivity.feed!!.convId != null) {
                        var conversation: MConversation? = null
                        conversation = MATeamsCache.getProject(parentActivity.feed!!.convId)
                        if (conversation == null) {
                            conversation =
                                MATeamsCache.getProjectFromSearchList(parentActivity.feed!!.convId)
                        }
                        teamAdmin = conversation?.isTeamAdmin ?: false
                    }
                }

                if (teamAdmin) {
                    binding.pollNotifyVoteMasterLayout.setVisibility(VISIBLE)
                    binding.newPollNotifyVoteLayout.setVisibility(VISIBLE)
                    binding.newPollNotifyVoteLayout.setOnClickListener(instance.get())
                    // "1" shows the none label and any other value shows the notify text, matching
                    // label indexes 1 and 0.
                    binding.pollNotifyStatusView.text =
                        if ((parentActivity.feed!!.pollNotifyVoteAllowed == "1")) getString(R.string.poll_notify_none) else getString(
                            R.string.str_poll_notify_text
                        )
                }

                // Null, empty and the literal string "null" are skipped, so notifyChoiceIndex
                // keeps its default. A non-numeric value makes toInt throw.
                if (parentActivity.feed!!.pollNotifyVoteAllowed != null && parentActivity.feed!!.pollNotifyVoteAllowed.isNotEmpty() && parentActivity.feed!!.pollNotifyVoteAllowed != "null") notifyChoiceIndex = parentActivity.feed!!.pollNotifyVoteAllowed.toInt()
            }
        }
    }

    // Valid only between onCreateView and onDestroyView; the binding getter throws outside that
    // window, and so do every getter below that uses it.
    private var _binding: PollSetttingBinding? = null
    val binding: PollSetttingBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parentActivity = activity as ShareScreen
        instance = WeakReference(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        _binding = PollSetttingBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun getCustomeOpt(): Vector<String> {
        // The trimmed custom text goes through Utility.decodeTags, then Utility.decodeString with
        // a comma separator.
        return Utility.decodeString(Utility.decodeTags(binding.customChoiceEditText.text.toString().trim()), ",")
    }
    fun getCustomeTxt(): String {
        return binding.customChoiceEditText.text.toString().trim()
    }
    // Returns an empty string while the new notify row is hidden. Otherwise index 1 gives "1" and
    // every other index gives "0".
    fun getPollNotifyValue(): String {
        var pollNotifyValue: String = ""
        if (binding.newPollNotifyVoteLayout.visibility == VISIBLE) {
            pollNotifyValue = when (notifyChoiceIndex) {
                0 -> "0"
                1 -> "1"
                else -> "0"
            }
        }
        return pollNotifyValue
    }

    fun getResultFormatChoice(): String {
        return binding.resultChoiceType.text.toString()
    }
    fun isCustomPollChoice(): Boolean {
        // Any label other than the default string, including an empty one, counts as custom.
        return !binding.pollChoiceType.text.toString().equals(getString(R.string.str_poll_choice_default), ignoreCase = true)
    }
    fun isPollCommentAllowed(): Boolean {
        return binding.allowCommentCheckbtn.isChecked
    }
    fun isPollMultiplVoteAllowed(): Boolean {
        return binding.allowMultipleVoteCheckbtn.isChecked
    }

    fun isPollNotifyVoteAllowed(): String {
        // While the older switch row is visible, the result is "YES" or "NO". Otherwise it is the
        // new row's "0", "1" or "".
        return if (binding.pollNotifyVoteLayout.getVisibility() == VISIBLE) (if (binding.pollNotifyVoteBtn.isChecked()) "YES" else "NO") else getPollNotifyValue()
    }


    // Defaults to 1, the none entry, which matches the label set in onViewCreated for the current
    // server.
    private var notifyChoiceIndex = 1

    // Writes the chosen label and index onto the given fragment. Indexes outside 0 and 1 change
    // nothing and only dismiss the dialog.
    fun onNotifyChoiceSelected(set_text: TextView, qos: Array<String>, pollSettingFragment: PollSettingFragment, dialog: DialogInterface, notificationIndex: Int)
    {
        when (notificationIndex)
        {
            0 -> {
                set_text.text =  qos[0]
                pollSettingFragment.notifyChoiceIndex = 0
                dialog.dismiss()
            }
            1 -> {
                set_text.text =  qos[1]
                pollSettingFragment.notifyChoiceIndex = 1
                dialog.dismiss()
            }
        }
        dialog.dismiss()
    }

    // -1 means not yet set; both dismiss handlers raise it to 0.
    private var pollChoiceIndex = -1

    fun onPollChoiceDismiss(pollSettingFragment: PollSettingFragment,dialog: DialogInterface)
    {
        if (pollSettingFragment.pollChoiceIndex < 0) {
            pollSettingFragment.pollChoiceIndex = 0
        }
    }

    // Applies the same rule as onPollChoiceDismiss: a negative pollChoiceIndex becomes 0, and the
    // dialog argument is not read.
    fun onResultFormatDismiss(pollSettingFragment: PollSettingFragment, dialog: DialogInterface)
    {
            if (pollSettingFragment.pollChoiceIndex < 0) {
                pollSettingFragment.pollChoiceIndex = 0
            }

    }

    companion object {
        const val TAG = "PollSettingFragment"

        /**
         * Shared across the process; instanceObj fills it on first access.
         */
        var cachedInstance: PollSettingFragment? = null

        /**
         * Created on first access and returned unchanged afterwards until cachedInstance is replaced.
         */
        val instanceObj: PollSettingFragment
            get() {
                if (cachedInstance == null)
                    cachedInstance = PollSettingFragment()
                return cachedInstance!!
            }

    }
}
