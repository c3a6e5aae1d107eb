/*
 * Shows a radio list of notification sounds for one of three screens (1 chat, 2 feed, 3 important
 * message), plays a preview when one is picked, and saves the choice. The pending choice is kept
 * in the host ChooseHashTagsActivity as selectedTempSound. It starts from the conversation's or
 * team's own sound, or else from the matching global default in ConfigurationCache. saveSound
 * sends the request with this fragment as the listener, and the result reaches cacheModified,
 * which updates caches and posts to MangoUIHandler. handleUI then dismisses the progress dialog,
 * shows a toast and navigates, so onCreateView must create the handler before any save can be
 * answered.
 */
package com.ms.engage.ui.settings

import android.content.ContentResolver
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.ms.engage.R
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.Cache.MAConversationCache
import com.ms.engage.Cache.MATeamsCache
import com.ms.engage.callback.IUIHandlerListener
import com.ms.engage.databinding.NotificationSoundListFragmentBinding
import com.ms.engage.handler.MangoUIHandler
import com.ms.engage.storage.ConfigurationPreferencesManager
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.hashtag.ChooseHashTagsActivity
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.Utility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast

import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Acts as the listener for both cache transactions and UI-thread messages; every host interaction
 * goes through parentActivity.
 */
class NotificationSoundListFragment : Fragment(),
    ICacheModifiedListener,
    IUIHandlerListener {

    companion object {
        const val TAG = "NotificationSoundListFragment"
    }

    private var _binding: NotificationSoundListFragmentBinding? = null
    /**
     * Only valid after onCreateView has inflated the layout; reading it earlier throws because of
     * the non-null assertion.
     */
    val binding: NotificationSoundListFragmentBinding get() = _binding!!
    var convId: String? = null
    var fromChatScreen = false
    var isAdhocTeam = false
    var selectedNotificationSound: String? = null
    /**
     * Keeps the last preview so the next selection can stop it before starting another sound.
     */
    var ringtoneManager: Ringtone? = null
    /**
     * Assigned in onCreateView; cacheModified and handleUI depend on it being initialised first.
     */
    lateinit var mHandler: MangoUIHandler
    var label = ""
    /**
     * Order matters: each entry's index becomes its radio button id, and the checked listener maps
     * checkedId back through this list.
     */
    var notifSoundList = ArrayList<String>()
    /**
     * Selects which ConfigurationCache default is compared and written: 1 chat, 2 feed, 3
     * important message.
     */
    var whichSoundScreenOpen = 1

    fun initUI() {

        label = "${requireArguments().getString("label")}"
        fromChatScreen = requireArguments().getBoolean("fromChatScreen")
        isAdhocTeam = requireArguments().getBoolean("isAdhocTeam")
        whichSoundScreenOpen = requireArguments().getInt("whichSoundScreenOpen")

        notifSoundList.add("None")
        notifSoundList.add("Blink-blink")
        notifSoundList.add("Blub-blub")
        notifSoundList.add("Bell")
        notifSoundList.add("Bell2")
        notifSoundList.add("Knock-knock")
        notifSoundList.add("Tak-tak")
        notifSoundList.add("Tidding")
        notifSoundList.add("Ting")
        // Siren is offered only on the important-message screen, so it is the last index, 9, only
        // there.
        if (whichSoundScreenOpen == 3)
            notifSoundList.add("Siren")

        // The team cache is checked first, then the conversation cache; a missing entry or an
        // empty sound falls back to the screen's global default through setDefaultSound.
        if (requireArguments().containsKey("convId")) {
            convId = requireArguments().getString("convId")
            if (convId != null && convId!!.isNotEmpty()) {
                val team = MATeamsCache.getTeam(convId)
                if (team == null) {
                    val conv = MAConversationCache.master[convId]
                    if (conv == null) {
                        setDefaultSound()
                    } else {
                        if (conv.chatNotifSound == null || conv.chatNotifSound.isEmpty())
                            setDefaultSound()
                        else {
                            selectedNotificationSound = conv.chatNotifSound
                            parentActivity.selectedTempSound =  conv.chatNotifSound
                        }
                    }
                } else {
                    if (team.chatNotifSound == null || team.chatNotifSound.isEmpty())
                        setDefaultSound()
                    else {
                        selectedNotificationSound = team.chatNotifSound
                        parentActivity.selectedTempSound =  team.chatNotifSound
                    }
                }
            }
        }

        // The sub label appears only for a non-adhoc conversation opened from chat.
        if (fromChatScreen && !isAdhocTeam) {
            binding.notifSubLabel.show()
        } else {
            binding.notifSubLabel.hide()
        }

        if (isAdhocTeam) {
            binding.notifLabel.hide()
        } else {
            binding.notifLabel.show()
            val string = getString(R.string.str_new_notification_sound)
            // Inserts the label into the placeholder of the resource string.
            val formattingString = string.format(label)
            binding.notifLabel.text = formattingString
        }

        // Clears earlier children so the buttons and dividers are rebuilt from notifSoundList
        // alone.
        binding.soundListRadioGroup.removeAllViews()
        for ((index, sound) in notifSoundList.withIndex()) {
            val radioButton = RadioButton(this.context)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(20, 0, 0, 0)
            radioButton.layoutParams = layoutParams
            radioButton.setPadding(20, 50, 20, 50)
            radioButton.text = sound
            // Using the index as id lets the listener look up the sound directly, e.g. checking
            // "Bell" gives checkedId 3, so notifSoundList[3] is "Bell".
            radioButton.id = index
            MAThemeUtil.setRadioColor(radioButton)
            // From a conversation on the chat screen, the global chat default is marked through
            // the default-sound string, while the checked button follows the conversation's own
            // sound. In all other cases the check follows the cached global value for the screen.
            when (whichSoundScreenOpen) {
                1 -> {
                    if (fromChatScreen && convId != null && convId!!.isNotEmpty()) {
                        if (notifSoundList[index] == ConfigurationCache.selectedChatSound) {
                            val string = getString(R.string.str_default_chat_sound)
                            radioButton.text = String.format(string, sound)
                        }
                        if (notifSoundList[index] == selectedNotificationSound)
                            radioButton.isChecked = true
                    } else if (notifSoundList[index] == ConfigurationCache.selectedChatSound)
                        radioButton.isChecked = true
                }

                2 -> if (notifSoundList[index] == ConfigurationCache.selectedFeedSound)
                    radioButton.isChecked = true

                3 -> if (notifSoundList[index] == ConfigurationCache.selectedImpMsgSound)
                    radioButton.isChecked = true
            }
            binding.soundListRadioGroup.addView(radioButton)

            // A one-pixel grey divider follows each button; RadioGroup does not track it, so it
            // never changes checkedId.
            val view = View(this.context)
            val layoutView = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                1
            )
            view.layoutParams = layoutView
            view.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.grey
                )
            )
            binding.soundListRadioGroup.addView(view)
        }

        // Attached after the buttons are pre-checked, so the initial selection neither plays a
        // sound nor rewrites selectedTempSound.
        binding.soundListRadioGroup.setOnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            ringtoneManager?.stop()
            // "None" matches no branch, so nothing plays, but it is still recorded as the pending
            // choice below.
            when {
                notifSoundList[checkedId] == "Blink-blink" -> playRingtone(R.raw.blink)
                notifSoundList[checkedId] == "Blub-blub" -> playRingtone(R.raw.blub)
                notifSoundList[checkedId] == "Bell" -> playRingtone(R.raw.bell)
                notifSoundList[checkedId] == "Bell2" -> playRingtone(R.raw.bell2)
                notifSoundList[checkedId] == "Knock-knock" -> playRingtone(R.raw.knock)
                notifSoundList[checkedId] == "Tak-tak" -> playRingtone(R.raw.tak)
                notifSoundList[checkedId] == "Tidding" -> playRingtone(R.raw.tidding)
                notifSoundList[checkedId] == "Ting" -> playRingtone(R.raw.ting)
                notifSoundList[checkedId] == "Siren" -> playRingtone(R.raw.important)
            }
            parentActivity.selectedTempSound =  notifSoundList[checkedId]
        }
    }

    /**
     * Copies the global default for the current screen into both the local selection and the
     * host's pending value; any other screen number leaves both unchanged.
     */
    private fun setDefaultSound() {
        when (whichSoundScreenOpen) {
            1 -> {
                selectedNotificationSound = ConfigurationCache.selectedChatSound
                parentActivity.selectedTempSound =  ConfigurationCache.selectedChatSound
            }

            2 -> {
                selectedNotificationSound = ConfigurationCache.selectedFeedSound
                parentActivity.selectedTempSound =  ConfigurationCache.selectedFeedSound
            }

            3 -> {
                selectedNotificationSound = ConfigurationCache.selectedImpMsgSound
                parentActivity.selectedTempSound =  ConfigurationCache.selectedImpMsgSound
            }
        }
    }

    /**
     * Builds an android.resource URI from the package name and raw resource id. Any exception,
     * including a null ringtone hitting the assertion, is printed and the preview is skipped.
     */
    private fun playRingtone(ringtone: Int) {
        try {
            val notification = Uri.parse(
                ((ContentResolver.SCHEME_ANDROID_RESOURCE
                        + "://" + requireContext().packageName) + "/" + ringtone)
            )
            ringtoneManager = RingtoneManager.getRingtone(context, notification)
            ringtoneManager!!.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only unhandled responses to request 711 are processed here; handled ones are passed to the
     * host activity. An error posts a message with arg2 4 and the error text, and success posts
     * one with arg2 3.
     */
    override fun cacheModified(transaction: MTransaction): MResponse {

        val mResponse = transaction.mResponse
        val iRequestCode = transaction.requestType
        if (!mResponse.isHandled) {
            // 711: save notification sound request
            if (iRequestCode == 711) {
                val message = if (mResponse.isError) {
                    mHandler.obtainMessage(
                        1,
                        transaction.requestType,
                        4,
                        mResponse.errorString
                    )
                } else {
                    val params = transaction.requestParam
                    // Exactly three params are read as the global chat, feed and important sounds,
                    // which are stored in the cache and persisted to preferences when a
                    // preferences instance exists.
                    if (params.size == 3) {
                        ConfigurationCache.selectedChatSound = params[0].toString()
                        ConfigurationCache.selectedFeedSound = transaction.requestParam[1].toString()
                        ConfigurationCache.selectedImpMsgSound =
                            transaction.requestParam[2].toString()
                        val preference = ConfigurationPreferencesManager.getInstance()
                        if (preference != null) {
                            preference.setValue(
                                "selectedImpMsgSound",
                                ConfigurationCache.selectedImpMsgSound
                            )
                            preference.setValue(
                                "selectedChatSound",
                                ConfigurationCache.selectedChatSound
                            )
                            preference.setValue(
                                "selectedFeedSound",
                                ConfigurationCache.selectedFeedSound
                            )
                        }
                    } else if (params.size > 3 && convId != null && convId!!.isNotEmpty()) {
                        val team = MATeamsCache.getTeam(convId)
                        if (team == null) {
                            val conv = MAConversationCache.master[convId]
                            if (conv != null) {
                                conv.chatNotifSound = (transaction.requestParam[3].toString())
                            }
                        } else {
                            team.chatNotifSound = (transaction.requestParam[3].toString())
                        }
                    }
                    mHandler.obtainMessage(
                        1,
                        transaction.requestType,
                        3
                    )
                }
                mHandler.sendMessage(message!!)
            }
        } else {
            parentActivity.cacheModified(transaction)
        }
        return mResponse
    }

    /**
     * The cast throws if the fragment is hosted by any other activity.
     */
    val parentActivity: ChooseHashTagsActivity
        get() {
            return activity as ChooseHashTagsActivity
        }

    override fun handleUI(message: Message) {
        // Matches the what and arg1 values that cacheModified puts on its messages.
        if (message.what == 1 && message.arg1 == 711) {
            // arg2 4 marks a failed save, anything else a successful one
            if (message.arg2 == 4) {
                ProgressDialogHandler.dismiss(parentActivity, "None")
                MAToast.makeText(requireContext(), getString(R.string.str_save_notification_failure), Toast.LENGTH_SHORT)
            } else {
                ProgressDialogHandler.dismiss(parentActivity, "None")
                // Clears the pending choice once it has been saved.
                parentActivity.selectedTempSound = "None"
                Utility.showHeaderToast(requireContext(), getString(R.string.str_settings_saved), 0)
                // Opened from chat, the host goes back; otherwise it switches to the notification
                // sound setting fragment.
                if (parentActivity.isFromChatScreen) {
                    parentActivity.handleBack()
                } else {
                    parentActivity.showNotificationSoundSettingFragment(false)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The handler is created before the binding and receives this fragment as its UI listener.
        mHandler = MangoUIHandler(context, this)
        _binding = NotificationSoundListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUI runs here because it needs the inflated binding.
        initUI()
    }

    /**
     * For each global slot the cached value is sent, unless this is the edited screen and not
     * opened from chat; then the pending choice is sent. For example, screen 2 outside chat sends
     * cached chat, pending feed and cached important. From chat, all three cached values are sent,
     * and the pending sound goes with convId.
     */
    fun saveSound(){
        ProgressDialogHandler.show(parentActivity,
            getString(R.string.processing_str), true, false, "None")
        RequestUtility.saveSoundForNotification(
            this@NotificationSoundListFragment,
            if(parentActivity.isFromChatScreen || parentActivity.fromWhichSoundScreenOpen != 1) ConfigurationCache.selectedChatSound else parentActivity.selectedTempSound,
            if(parentActivity.isFromChatScreen || parentActivity.fromWhichSoundScreenOpen != 2) ConfigurationCache.selectedFeedSound else parentActivity.selectedTempSound,
            if(parentActivity.isFromChatScreen || parentActivity.fromWhichSoundScreenOpen != 3) ConfigurationCache.selectedImpMsgSound else parentActivity.selectedTempSound,
            parentActivity.selectedTempSound,
            parentActivity.isFromChatScreen,
            convId
        )
    }
}
