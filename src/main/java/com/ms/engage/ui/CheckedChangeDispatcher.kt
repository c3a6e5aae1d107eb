/*
 * Routes a switch or checkbox change to one of three screens, chosen by kind. Kind 0 sets the
 * voice flag on a BlogSettingFragment's parent activity, 1 forwards to FeedSettingScreen, and any
 * other value forwards to AlertPostDeliveryModeFragment.
 */
package com.ms.engage.ui

import android.widget.CompoundButton
import com.ms.engage.ui.feed.setting.FeedSettingScreen
import com.ms.engage.ui.post.AlertPostDeliveryModeFragment

class CheckedChangeDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isVoiceEnable: Boolean) {
        // target must be of the type that kind selects, or the cast throws ClassCastException.
        when (kind) {
            0 -> (target as BlogSettingFragment).parentActivity.isVoiceEnable = isVoiceEnable
            1 -> FeedSettingScreen.onSwitchCheckedChanged(
                target as FeedSettingScreen,
                buttonView,
                isVoiceEnable
            )
            else -> AlertPostDeliveryModeFragment.onPostVoiceChecked(
                target as AlertPostDeliveryModeFragment,
                buttonView,
                isVoiceEnable
            )
        }
    }
}
