/*
 * Clears recent searches when the dialog's button is pressed. It closes the dialog, shows the
 * fragment's clearProgress indicator, then asks the view model to clear. which is ignored, so any
 * button does this.
 */
package app.search

import android.content.DialogInterface
import com.ms.engage.ui.search.SearchRecentListFragment
import com.ms.engage.utils.show

class ClearSearchDialogListener(
    val fragment: SearchRecentListFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.binding.clearProgress.show()
        fragment.viewModel.clearRecentSearch()
    }
}
