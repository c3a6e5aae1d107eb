/*
 * Routes a view click to a screen handler chosen by kind, casting target to the type that handler
 * expects. Kinds 0 to 3 each pick one screen, and any other kind treats target as a Dialog and
 * dismisses it. A target that does not match its kind fails the cast.
 */
package app.click

import android.app.Dialog
import android.view.View
import com.ms.engage.ui.feed.setting.FeedSettingScreen
import com.ms.engage.ui.learns.fragments.CourseInfoFragment
import com.ms.engage.ui.status.SetCustomStatusFragment
import com.ms.engage.ui.vault.TwoFactorAuthFragment

class FragmentClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> FeedSettingScreen.onClick(target as FeedSettingScreen, v)
            1 -> CourseInfoFragment.onAskClicked(target as CourseInfoFragment, v)
            2 -> SetCustomStatusFragment.showClearAfterDialog(target as SetCustomStatusFragment, v)
            3 -> TwoFactorAuthFragment.onRetryClicked(target as TwoFactorAuthFragment, v)
            else -> (target as Dialog).dismiss()
        }
    }
}
