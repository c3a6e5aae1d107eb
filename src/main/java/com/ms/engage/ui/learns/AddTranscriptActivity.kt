/*
 * Runs a two-step flow for generating a transcript: the user picks a template, then a period, and
 * the activity sends the generation request. The flag isPeriodStep decides which of the two
 * fragments fills the container, what the bottom button shows and which fragment currentFragment
 * looks up. The chosen template id is kept in Cache.selectedTranscriptTemplate between steps and
 * reset to empty on every exit path. Server replies reach cacheModified, which turns them into
 * handler messages (what 1, arg1 the request type, arg2 3 or 4) that handleUI acts on. Tapping a
 * template image opens a preview activity, and the id it returns becomes the selection.
 */
package com.ms.engage.ui.learns

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.PopupWindow
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ms.engage.Cache.Cache
import com.ms.engage.R
import com.ms.engage.databinding.AddTranscriptActivityBinding
import com.ms.engage.model.TranscriptTemplateModel
import com.ms.engage.ui.EngageBaseActivity
import com.ms.engage.ui.ProgressDialogHandler
import com.ms.engage.ui.learns.adapters.TemplateImageListener
import com.ms.engage.ui.learns.fragments.TranscriptPeriodFragment
import com.ms.engage.ui.learns.fragments.TranscriptTemplatesFragment
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.RequestUtility
import com.ms.engage.utils.UiUtility
import com.ms.engage.utils.hide
import com.ms.engage.utils.show
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import ms.imfusion.comm.ICacheModifiedListener
import ms.imfusion.comm.MResponse
import ms.imfusion.comm.MTransaction

/**
 * Implements TemplateImageListener so taps on template images in the template list arrive at
 * imageClickListener below.
 */
class AddTranscriptActivity : EngageBaseActivity(), TemplateImageListener {
    // true while the period step is shown instead of the template list
    private var isPeriodStep = false
    var moreOptionsPopup: PopupWindow? = null
    /**
     * Set first thing in onMAMCreate, then cast to Context, AppCompatActivity, FragmentActivity or
     * ICacheModifiedListener wherever a helper needs this activity.
     */
    lateinit var instance: WeakReference<AddTranscriptActivity>
    lateinit var headerBar: MAToolBar
    private var viewBinding: AddTranscriptActivityBinding? = null
    /**
     * The non-null getter throws if read before onMAMCreate inflates the layout.
     */
    val binding: AddTranscriptActivityBinding
        get() = viewBinding!!

    /**
     * Order matters here: init reads instance, and updateHeaderBar needs the headerBar that init
     * creates, so instance must be set before both.
     */
    override fun onMAMCreate(savedInstanceState: Bundle?) {
        super.onMAMCreate(savedInstanceState)
        instance = WeakReference(this)
        viewBinding = AddTranscriptActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        init()
        updateHeaderBar()
        showCurrentFragment()
    }

    private fun init() {
        headerBar = MAToolBar(instance.get() as AppCompatActivity, binding.toolBar)
    }

    /**
     * Each call builds a new fragment for the current step and replaces the container. The tag
     * must match the one currentFragment looks up. The button's click listener and theme color are
     * reapplied on every call.
     */
    private fun showCurrentFragment() {

        try {
            if (isPeriodStep) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        TranscriptPeriodFragment(),
                        "TranscriptPeriodFragment"
                    ).addToBackStack(null).commit()
            } else {

                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        TranscriptTemplatesFragment(),
                        "TranscriptTemplatesFragment"
                    ).addToBackStack(null).commit()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Taps on the bottom button go to this activity's onClick.
        binding.btnLayout.setOnClickListener(this)
        MAThemeUtil.setViewBackgroundThemeColor(binding.btnLayout)
    }

    /**
     * Opens a progress dialog tagged "DIALOG_GENERATE_TRANSCRIPT", which the 665 branch of
     * handleUI closes. The reply comes back through cacheModified because this activity is passed
     * as the listener.
     */
    private fun startTranscriptGeneration(
        templateId: String?,
        periodType: String?,
        sDate: String?,
        endDate: String?
    ) {
        ProgressDialogHandler.show(
            instance.get() as FragmentActivity,
            getString(R.string.processing_str),
            true,
            false,
            "DIALOG_GENERATE_TRANSCRIPT"
        )
        RequestUtility.generateTranscript(
            instance.get() as ICacheModifiedListener,
            templateId,
            periodType,
            sDate,
            endDate
        )
    }

    val currentFragment: Fragment?
        get() {
            // The tag follows isPeriodStep, so the flag has to match the fragment last put in the
            // container.
            val tag = if (isPeriodStep) "TranscriptPeriodFragment" else "TranscriptTemplatesFragment"
            return supportFragmentManager.findFragmentByTag(tag) as Fragment
        }

    private fun updateHeaderBar() {
        headerBar.removeAllActionViews()
        headerBar.setActivityName(
            getString(R.string.str_generate_transcript),
            instance.get() as AppCompatActivity,
            true
        )
    }

    /**
     * The toolbar home arrow goes through the same back logic as the hardware key. Every other
     * item is reported as handled without further action.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            handleBack()
            return true
        }
        return true
    }

    override fun handleUI(message: Message?) {
        message?.let {
            if (it.what == 1) {
                when (it.arg1) {
                    // For request 663, an error message is shown when there is one. The template
                    // list is then reloaded through setListData(true) in both the error and the
                    // success case.
                    663 -> {
                        if (it.arg2 == 4) {
                            val errorMessage = it.obj
                            if (errorMessage != null) {
                                MAToast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT)
                            }
                        }

                        val fragment = currentFragment
                        if (fragment is TranscriptTemplatesFragment) {
                            fragment.setListData(true)
                        }
                    }

                    // For request 665, the progress dialog is closed first.
                    665 -> {
                        ProgressDialogHandler.dismiss(
                            instance.get() as FragmentActivity,
                            "DIALOG_GENERATE_TRANSCRIPT"
                        )
                        // An error that carries a message shows it and stays on the current
                        // screen. An error without a message falls through to the same alert as a
                        // success.
                        if (it.arg2 == 4) {
                            val errorMessage = it.obj
                            if (errorMessage != null) {
                                MAToast.makeText(this, errorMessage.toString(), Toast.LENGTH_SHORT)
                                return
                            }
                        }
                        Cache.forceRefreshTranscript = true
                        val dialog = AlertDialog.Builder(this, R.style.customMaterialDialogNoTiitle)
                        dialog.setTitle(getString(R.string.str_transcript_alert_title))
                        // The alert cannot be cancelled, so OK is the only way out, and OK calls
                        // dismissAndExit.
                        dialog.setCancelable(false)
                        dialog.setMessage(KUtility.fromHtml(getString(R.string.str_transcript_alert_message)))
                        dialog.setPositiveButton(getString(R.string.ok)) { dialogInterface: DialogInterface, _: Int ->
                            dialogInterface.dismiss()
                            dismissAndExit()
                        }
                        val alertDialog = dialog.create()
                        UiUtility.showThemeAlertDialog(
                            alertDialog,
                            instance.get() as Context,
                            getString(R.string.str_transcript_alert_title)
                        )
                    }

                    else -> {
                        super.handleUI(message)
                    }
                }
            } else {
                super.handleUI(message)
            }
        }
    }

    /**
     * The base class gets the first chance to handle the response. Only unhandled responses for
     * requests 663 and 665 are forwarded, with arg2 4 plus the error string for failures and arg2
     * 3 for success.
     */
    override fun cacheModified(transaction: MTransaction?): MResponse {
        Log.d("LMSActivity", "cacheModified() : BEGIN")
        val response = super.cacheModified(transaction)
        if (!response.isHandled) {
            val isError = response.isError
            val reqId: Int = transaction!!.requestType
            if (isError) {
                if (reqId == 663 ||
                    reqId == 665
                ) {
                    val msg = mHandler.obtainMessage(
                        1, reqId, 4,
                        response.errorString
                    )
                    mHandler.sendMessage(msg)
                }
            } else {
                if (reqId == 663 ||
                    reqId == 665
                ) {
                    val msg = mHandler.obtainMessage(
                        1, reqId, 3
                    )
                    mHandler.sendMessage(msg)
                }
            }
        }
        Log.d("LMSActivity", "cacheModified() : END")
        return response
    }

    /**
     * On the template step, back clears the selection and closes the activity. On the period step,
     * it returns to the template step by putting a new template fragment in the container.
     * toggleButton runs first so the button matches that step, and it is hidden if no template is
     * selected.
     */
    private fun handleBack() {
        if (!isPeriodStep) {
            Cache.selectedTranscriptTemplate = ""
            isActivityPerformed = true
            finish()
        } else {
            isPeriodStep = false
            toggleButton()
            showCurrentFragment()
        }
    }

    /**
     * Back is always consumed through handleBack. Other keys return false without reaching the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                handleBack()
                return true
            }

            else -> return false
        }
    }

    /**
     * Request code 1010 is matched in onMAMActivityResult, which stores the returned template id.
     */
    override fun imageClickListener(templateModel: TranscriptTemplateModel) {
        val intent = Intent(instance.get() as Context, CertificatePreviewActivity::class.java)
        intent.putExtra("transcriptId", templateModel.id)
        intent.putExtra("transcriptName", templateModel.name)
        intent.putExtra("previewUrl", templateModel.featuredImgUrl)
        intent.putExtra("fromAddTranscript", true)
        isActivityPerformed = true
        startActivityForResult(intent, 1010)
    }

    /**
     * On the period step the button reads generate with no arrow. On the template step it is
     * hidden while no template is selected and reads next with an arrow once one is.
     */
    fun toggleButton() {
        if (isPeriodStep) {
            binding.btnLayout.show()
            binding.rightArrow.hide()
            binding.generateBtn.text = getString(R.string.str_generate)
        } else {
            if (Cache.selectedTranscriptTemplate.isEmpty()) {
                binding.btnLayout.hide()
                return
            }
            binding.btnLayout.show()
            binding.rightArrow.show()
            binding.generateBtn.text = getString(R.string.str_next)
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.image_action_btn -> {
                v.tag as Int
            }
            // On the template step, the button only advances to the period step. On the period
            // step, it validates any chosen dates and starts generation.
            R.id.btnLayout -> {
                val fragment = currentFragment
                if (fragment is TranscriptTemplatesFragment) {
                    isPeriodStep = true
                    toggleButton()
                    showCurrentFragment()
                } else if (fragment is TranscriptPeriodFragment) {
                    // Both server-format dates must be non-empty before they are compared.
                    if (!fragment.fromServerDateSelected.isNullOrEmpty()
                        && !fragment.toServerDateSelected.isNullOrEmpty()
                    ) {
                        try {
                            // Dates are parsed as yyyy/MM/dd. If the from date parses later than
                            // the to date, a validation toast is shown and nothing is sent.
                            val sdf = SimpleDateFormat("yyyy/MM/dd")
                            val date = sdf.parse(fragment.fromServerDateSelected)!!
                            val endDate = sdf.parse(fragment.toServerDateSelected)!!
                            if (date > endDate) {
                                MAToast.makeText(
                                    instance.get() as Context,
                                    getString(
                                        R.string.str_year_validation_text,
                                        getString(R.string.str_to) + " " + getString(R.string.str_date).lowercase(Locale.getDefault()),
                                        getString(R.string.str_from) + " " + getString(R.string.str_date).lowercase(Locale.getDefault())
                                    ),
                                    Toast.LENGTH_SHORT
                                )
                                return
                            } else if (date >= endDate && !(date == endDate)) {
                                return
                            }
                            // Reached when the from date is not after the to date, including when
                            // the two are equal.
                            startTranscriptGeneration(
                                Cache.selectedTranscriptTemplate,
                                fragment.selectedPeriod,
                                fragment.fromServerDateSelected,
                                fragment.toServerDateSelected
                            )
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                        // Once both dates were present, this branch ends here whatever happened
                        // above.
                        return
                    }
                    // When either date is missing, generation is sent with the selected period and
                    // empty strings for both dates.
                    startTranscriptGeneration(
                        Cache.selectedTranscriptTemplate,
                        fragment.selectedPeriod, "", ""
                    )
                }
            }
            else -> super.onClick(v)
        }
    }

    /**
     * Does the same cleanup as a back press on the template step: clears the selection, sets
     * isActivityPerformed and finishes.
     */
    private fun dismissAndExit() {
        Cache.selectedTranscriptTemplate = ""
        isActivityPerformed = true
        finish()
    }

    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onMAMActivityResult(requestCode, resultCode, data)
        // The returned id is stored only for a RESULT_OK reply with data while the template list
        // is showing. It goes into both the fragment and Cache, and toggleButton then shows the
        // next button.
        if (requestCode == 1010) {
            if (resultCode == RESULT_OK) {
                val fragment = currentFragment
                if (fragment is TranscriptTemplatesFragment) {
                    if (data != null) {
                        fragment.selectedTemplate =
                            data.getStringExtra("transcriptId")!!
                        Cache.selectedTranscriptTemplate =
                            fragment.selectedTemplate
                        toggleButton()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "AddTranscriptActivity"
    }
}
