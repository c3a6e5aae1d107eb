/*
 * Shows six alert delivery channels as switches and keeps the host ShareScreen's deliveryModeList
 * in step with them, storing "1" for on and "0" for off under a fixed key for each channel.
 * onViewCreated resolves the host through hostScreen and loads each switch from the map. It then
 * attaches two writers per channel: a card click that flips the switch and stores the result, and
 * the switch's own checked-change listener. The companion's static handlers repeat the card
 * behaviour through toggleMode for callers that hold only the fragment and the tapped view. All
 * writers dereference parentActivity and the binding, so they only work once onViewCreated has
 * run.
 */
package com.ms.engage.ui.post

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.ms.engage.Cache.ConfigurationCache
import com.ms.engage.databinding.AlertDeliveryModeFragmentBinding
import com.ms.engage.ui.ShareScreen
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.hide
import com.ms.engage.utils.show

class AlertPostDeliveryModeFragment : Fragment() {
    /**
     * Host screen whose deliveryModeList every handler writes; it is filled lazily by hostScreen
     * and dereferenced with !!, so a handler that runs before onViewCreated throws.
     */
    var parentActivity: ShareScreen? = null
    private var _binding: AlertDeliveryModeFragmentBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView has inflated the layout,
     * and that includes reads by the companion handlers below.
     */
    val binding: AlertDeliveryModeFragmentBinding get() = _binding!!

    companion object {
        const val TAG = "AlertPostDeliveryModeFragment"

        @SuppressLint("StaticFieldLeak")
        fun getInstanceObj(): AlertPostDeliveryModeFragment {
            return AlertPostDeliveryModeFragment()
        }

        /**
         * Each static handler below ignores v and toggles one channel; for example,
         * onTextMsgClicked on a checked text switch unchecks it and stores "0" under "text_sms".
         */
        @JvmStatic
        fun onMbPopupClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.mbPopupSwitch, "mobile_popup")
        @JvmStatic
        fun onMbPushClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.mbPushSwitch, "mobile_push_notification")
        @JvmStatic
        fun onTextMsgClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.textMsgSwitch, "text_sms")
        @JvmStatic
        fun onEmailClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.emailSwitch, "email")
        @JvmStatic
        fun onDeskPushClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.deskPushSwitch, "desktop_push_notification")
        @JvmStatic
        fun onDeliveryModeClicked(fragment: AlertPostDeliveryModeFragment, v: View) =
            toggleMode(fragment, fragment.binding.webPopupSwitch, "web_popup")

        /** The mobile popup switch: stores the checked state as the mode's "1"/"0" value. */
        @JvmStatic
        fun onPostVoiceChecked(fragment: AlertPostDeliveryModeFragment, buttonView: CompoundButton?, isChecked: Boolean) {
            fragment.parentActivity!!.deliveryModeList["mobile_popup"] = if (isChecked) "1" else "0"
        }

        /** A card tap flips its switch and stores the new state, as the cards in onViewCreated do. */
        private fun toggleMode(fragment: AlertPostDeliveryModeFragment, switch: CompoundButton, key: String) {
            // Changing isChecked fires the checked-change listener set in onViewCreated, which
            // already writes the new value; the next line writes the same value again, so the map
            // is updated even when no listener is attached.
            switch.isChecked = !switch.isChecked
            fragment.parentActivity!!.deliveryModeList[key] = if (switch.isChecked) "1" else "0"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = AlertDeliveryModeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        MAThemeUtil.setSwitchColor(binding.mbPopupSwitch)
        MAThemeUtil.setSwitchColor(binding.mbPushSwitch)
        MAThemeUtil.setSwitchColor(binding.textMsgSwitch)
        MAThemeUtil.setSwitchColor(binding.webPopupSwitch)
        MAThemeUtil.setSwitchColor(binding.deskPushSwitch)
        MAThemeUtil.setSwitchColor(binding.emailSwitch)

        // The cast throws if the fragment is not hosted by a ShareScreen, so this fragment can
        // only live inside that screen.
        parentActivity = hostScreen as ShareScreen
        // A missing key reads as null, and null.equals("1") is false, so absent channels start
        // unchecked; only the exact string "1" turns a switch on.
        binding.mbPopupSwitch.isChecked =
            parentActivity!!.deliveryModeList["mobile_popup"].equals("1", ignoreCase = false)
        binding.mbPushSwitch.isChecked =
            parentActivity!!.deliveryModeList["mobile_push_notification"].equals(
                "1",
                ignoreCase = false
            )
        binding.textMsgSwitch.isChecked =
            parentActivity!!.deliveryModeList["text_sms"].equals("1", ignoreCase = false)
        binding.webPopupSwitch.isChecked =
            parentActivity!!.deliveryModeList["web_popup"].equals("1", ignoreCase = false)
        binding.deskPushSwitch.isChecked =
            parentActivity!!.deliveryModeList["desktop_push_notification"].equals(
                "1",
                ignoreCase = false
            )
        binding.emailSwitch.isChecked =
            parentActivity!!.deliveryModeList["email"].equals("1", ignoreCase = false)

        // A card tap flips its switch; setting isChecked also triggers the listener attached
        // further down, and both writes store the same value, e.g. tapping a checked mobile popup
        // card leaves it unchecked with "0" stored.
        binding.cardviewMbPopup.setOnClickListener { v: View ->
            if (binding.mbPopupSwitch.isChecked) {
                binding.mbPopupSwitch.isChecked = false
                parentActivity!!.deliveryModeList["mobile_popup"] = "0"
            } else {
                binding.mbPopupSwitch.isChecked = true
                parentActivity!!.deliveryModeList["mobile_popup"] = "1"
            }
        }
        binding.cardviewMbPush.setOnClickListener { v: View ->
            if (binding.mbPushSwitch.isChecked) {
                binding.mbPushSwitch.isChecked = false
                parentActivity!!.deliveryModeList["mobile_push_notification"] = "0"
            } else {
                binding.mbPushSwitch.isChecked = true
                parentActivity!!.deliveryModeList["mobile_push_notification"] = "1"
            }
        }
        // When SMS is not allowed the card is hidden and gets no click listener, but the switch
        // state loaded from the map and its checked-change listener below still apply.
        if (ConfigurationCache.allowSMS) {
            binding.cardviewTextSms.show()
            binding.cardviewTextSms.setOnClickListener { v: View ->
                if (binding.textMsgSwitch.isChecked) {
                    binding.textMsgSwitch.isChecked = false
                    parentActivity!!.deliveryModeList["text_sms"] = "0"
                } else {
                    binding.textMsgSwitch.isChecked = true
                    parentActivity!!.deliveryModeList["text_sms"] = "1"
                }
            }
        } else binding.cardviewTextSms.hide()

        binding.cardviewWebPopup.setOnClickListener { v: View ->
            if (binding.webPopupSwitch.isChecked) {
                binding.webPopupSwitch.isChecked = false
                parentActivity!!.deliveryModeList["web_popup"] = "0"
            } else {
                binding.webPopupSwitch.isChecked = true
                parentActivity!!.deliveryModeList["web_popup"] = "1"
            }
        }
        binding.cardviewDesktopPush.setOnClickListener { v: View ->
            if (binding.deskPushSwitch.isChecked) {
                binding.deskPushSwitch.isChecked = false
                parentActivity!!.deliveryModeList["desktop_push_notification"] = "0"
            } else {
                binding.deskPushSwitch.isChecked = true
                parentActivity!!.deliveryModeList["desktop_push_notification"] = "1"
            }
        }
        binding.cardviewEmail.setOnClickListener { v: View ->
            if (binding.emailSwitch.isChecked) {
                binding.emailSwitch.isChecked = false
                parentActivity!!.deliveryModeList["email"] = "0"
            } else {
                binding.emailSwitch.isChecked = true
                parentActivity!!.deliveryModeList["email"] = "1"
            }
        }
        // Listeners are attached only after the switches were loaded from the map, so loading the
        // initial state writes nothing back; from here on, any change to a switch, including those
        // made by card taps or toggleMode, is mirrored into the map.
        binding.mbPopupSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["mobile_popup"] = "1"
            else
                parentActivity!!.deliveryModeList["mobile_popup"] = "0"
        }
        binding.mbPushSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["mobile_push_notification"] = "1"
            else
                parentActivity!!.deliveryModeList["mobile_push_notification"] = "0"
        }
        binding.textMsgSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["text_sms"] = "1"
            else
                parentActivity!!.deliveryModeList["text_sms"] = "0"
        }
        binding.webPopupSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["web_popup"] = "1"
            else
                parentActivity!!.deliveryModeList["web_popup"] = "0"
        }
        binding.deskPushSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["desktop_push_notification"] = "1"
            else
                parentActivity!!.deliveryModeList["desktop_push_notification"] = "0"
        }
        binding.emailSwitch.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked)
                parentActivity!!.deliveryModeList["email"] = "1"
            else
                parentActivity!!.deliveryModeList["email"] = "0"
        }
    }

    /**
     * Caches the activity as parentActivity on first read; the cast throws when the fragment is
     * detached (activity is null) or hosted by another activity.
     */
    val hostScreen: ShareScreen?
        get() {
            if (parentActivity == null)
                parentActivity = activity as ShareScreen
            return parentActivity
        }
}
