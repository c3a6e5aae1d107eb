/*
 * Routes a dialog button click by kind. Kind 0 goes to ActivitiesFragment, 1 to
 * BlogSettingFragment's audience handler, and any other value calls handleBack on the
 * MFALoginAuthentication activity hosting an OKTAVerification fragment. The fragment's type must
 * match kind.
 */
package com.ms.engage.ui

import android.content.DialogInterface
import androidx.fragment.app.Fragment

class DialogClickDispatcher4(
    @JvmField val fragment: Fragment,
    @JvmField val kind: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> ActivitiesFragment.onDialogOptionClick(fragment as ActivitiesFragment, dialog, which)
            1 -> BlogSettingFragment.onAudienceSelected(fragment as BlogSettingFragment, dialog, which)
            else -> ((fragment as OKTAVerification).activity as MFALoginAuthentication).handleBack()
        }
    }
}
