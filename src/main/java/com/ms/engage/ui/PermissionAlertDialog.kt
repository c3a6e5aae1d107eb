/*
 * Shows a permission explanation dialog with a message, a set of icons chosen by a numeric type, a
 * button that opens this app's system settings page, and a button wired to a listener the caller
 * supplies. Callers set message, permissionType and the cancel listener before showing it, because
 * onStart reads them to fill the views. The binding exists only between onCreateView and
 * onDestroyView. show adds the fragment through a transaction committed with state loss allowed.
 */
package com.ms.engage.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ms.engage.R
import com.ms.engage.databinding.PermisionDialogBinding

class PermissionAlertDialog : DialogFragment() {
    private var _binding: PermisionDialogBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView has
     * cleared it.
     */
    val binding: PermisionDialogBinding get() = _binding!!


    var message: String = ""
    /**
     * Passed to the not-now button in onStart; if it was never set, the button gets a null
     * listener.
     */
    private var cancelListener: View.OnClickListener? = null
    /**
     * Read in onStart to pick icons; DEFAULT_TYPE and any value other than 1 to 4 reach the else
     * branch, so every icon stays hidden.
     */
    var permissionType:Int = DEFAULT_TYPE


    fun cancelBtnListener(onclick:View.OnClickListener){
        this.cancelListener = onclick

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
         _binding = PermisionDialogBinding.inflate(inflater,container,false)
        // The transparent window background lets only the layout's own drawing show; the double
        // bang throws if the fragment has no dialog or window.
        dialog!!.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view so destroyed views are not kept alive by the
        // fragment.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        binding.setting.setOnClickListener {
            // runCatching discards any exception from building or starting the settings intent.
            runCatching{
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + requireActivity().packageName))
                startActivity(intent)
            }
        }

        binding.messageTxt.text  = message
        binding.notNow.setOnClickListener(cancelListener)

        // All three views are hidden first so that a later onStart with a different type leaves no
        // icon from the previous one.
        binding.icon1.visibility = View.GONE
        binding.icon2.visibility = View.GONE
        binding.pulse.visibility = View.GONE

        // Permission types: 1 camera, 3 microphone, 2 storage, 4 phone
        when (permissionType) {
            1 -> {

                binding.icon1.setText(R.string.fa_camera)
                binding.icon2.setText(R.string.fa_folder)
                binding.icon1.visibility = View.VISIBLE
                binding.icon2.visibility = View.VISIBLE
                binding.pulse.visibility = View.VISIBLE
            }

            3 -> {

                binding.icon1.setText(R.string.fa_microphone)
                binding.icon2.setText(R.string.fa_folder)
                binding.icon1.visibility = View.VISIBLE
                binding.icon2.visibility = View.VISIBLE
                binding.pulse.visibility = View.VISIBLE
            }

            2 -> {

                binding.icon1.setText(R.string.fa_folder)
                binding.icon1.visibility = View.VISIBLE
            }

            4 -> {
                binding.icon1.setText(R.string.fa_phone_square)
                binding.icon1.visibility = View.VISIBLE
            }

            else -> {}
        }

    }

    fun setMessageTxt(message: String) {
        this.message = message
    }

    /**
     * Unlike a plain commit, commitAllowingStateLoss does not throw once state has been saved, but
     * the add can then be lost on restore; any IllegalStateException the transaction still raises
     * is ignored and no dialog appears.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (ignored: IllegalStateException) {
            //noop
        }
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
