/*
 * Runs a screen that lets the user set or change a four-digit PIN, kept in the settings shared
 * preferences, using an on-screen keypad instead of the soft keyboard. Keypad taps reach
 * appendDigit, which fills the next PIN box; at four digits it posts processPasscode.
 * processPasscode moves through phases: check the old PIN when a lock exists, take a new PIN into
 * pendingPasscode, then confirm and save it. After saving, a first-time setup may open fingerprint
 * dialogs whose companion handlers set the result and finish. The "extraInfo" mode picks the
 * result codes, and callOnCreate must run only after onMAMCreate has set binding and instance.
 */
package com.ms.engage.ui

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.microsoft.intune.mam.client.app.MAMAppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ms.engage.R
import com.ms.engage.EngageApp
import com.ms.engage.communication.PushService
import com.ms.engage.databinding.PasscodeLockLayoutBinding
import com.ms.engage.utils.Constants
import com.ms.engage.utils.KUtility
import com.ms.engage.utils.MAThemeUtil
import com.ms.engage.utils.PulsePreferencesUtility
import com.ms.engage.utils.SettingPreferencesUtility
import com.ms.engage.utils.Utility
import com.ms.engage.widget.MAToast
import com.ms.engage.widget.MAToolBar
import java.lang.ref.WeakReference

/**
 * Preferences are saved with commit(), which writes synchronously, so stored values are on disk
 * before the screen finishes or the next step reads them.
 */
@SuppressLint("ApplySharedPref")
class SetPasscodeScreen : MAMAppCompatActivity(), View.OnTouchListener, View.OnClickListener {
    /**
     * Digits typed for the current entry; its length picks the PIN box to fill or clear, and
     * clearPinBoxes resets it to "".
     */
    private var enteredPin: String? = null
    /**
     * The new PIN held between entry and confirmation; null or empty means the next four digits
     * are read as a new PIN.
     */
    private var pendingPasscode: String? = null
    /**
     * Taken from the "extraInfo" extra and 0 when absent; it controls the more-info prompt,
     * back-key handling, the fingerprint path and which result code is returned.
     */
    private var mode: Int = 0
    /**
     * Set in onMAMNewIntent when the intent carries FLAG_ACTIVITY_REORDER_TO_FRONT and read in
     * finish; nothing here sets it back to false.
     */
    private var restartedFromIntent: Boolean = false
    private var errorString: String = ""
    /**
     * True from onMAMCreate until the first onStart, so that first start is not forwarded to
     * BaseActivity.
     */
    private var fromCreate: Boolean = false
    // Four EditTexts that act as PIN input boxes
    private var pinBoxes: Array<EditText?> = arrayOfNulls(4)
    /**
     * Shared by all ten digit buttons; appendDigit works out the digit from the clicked view's id.
     */
    private val keypadListener: View.OnClickListener = View.OnClickListener { v ->
        appendDigit(this@SetPasscodeScreen, v)
        return@OnClickListener
    }
    private var promptView: TextView? = null
    private var binding: PasscodeLockLayoutBinding? = null
    private var toolBar: MAToolBar? = null
    /**
     * Set in onMAMCreate before callOnCreate; most methods dereference it with !!, so they need
     * onMAMCreate to have run.
     */
    private var instance: WeakReference<SetPasscodeScreen>? = null

    /**
     * Read from "passcode_lock" in callOnCreate; when true the flow starts by checking the old
     * PIN, and the toolbar shows the change-PIN title.
     */
    private var passcodeLockEnabled: Boolean = false

    /**
     * Reads the lock flag, builds the toolbar, sets the prompts from mode, wires the boxes and
     * keypad and themes them; if a lock already exists it switches to old-PIN entry.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun callOnCreate() {
        promptView = findViewById<View>(R.id.passcodelock_prompt) as TextView

        var sharedPreferences = getSharedPreferences(
            Constants.SETTINGS_SHARED_PREF_NAME,
            Context.MODE_PRIVATE
        )
        // Must be read before updateHeaderBar, which picks its title from this flag.
        passcodeLockEnabled = sharedPreferences.getBoolean("passcode_lock", false)

        updateHeaderBar()

        if (intent != null) {
            val extras = intent.extras
            if (extras != null && extras.get("extraInfo") != null) {
                mode = extras.get("extraInfo") as Int
            }
            if (mode == 0) {
                findViewById<View>(R.id.passcode_more_info_prompt).visibility =
                    View.VISIBLE

                // The return value is ignored; the next line reads the shared EngageApp flag,
                // where 1 selects the fingerprint wording of the message.
                Utility.hasFingerPrintHardwareSupport(instance!!.get())
                var hasFingerPrintHardwareSupport: Int = EngageApp.hasFingerPrintHardwareSupport
                (findViewById<View>(R.id.passcode_more_info_prompt) as TextView).setText(
                    if (hasFingerPrintHardwareSupport == 1) java.lang.String.format(
                        getString(R.string.pincode_touch_policy_change_msg),
                        Utility.getApplicationName(instance!!.get())
                    ) else java.lang.String.format(
                        getString(R.string.pincode_policy_change_msg),
                        Utility.getApplicationName(instance!!.get())
                    )
                )
            } else {
                findViewById<View>(R.id.passcode_more_info_prompt).visibility =
                    View.GONE
            }
            // Set whenever an intent is present; the old-PIN prompt below overwrites it when a
            // lock is already enabled.
            promptView!!.setText(getString(R.string.enter_your_pin_str))
        }

        // --- Custom PIN input setup ---
        enteredPin = ""

        // Box index must match entry position, because appendDigit and eraseLastDigit index this
        // array by enteredPin's length.
        pinBoxes[0] = findViewById<View>(R.id.pinBox0) as EditText
        pinBoxes[1] = findViewById<View>(R.id.pinBox1) as EditText
        pinBoxes[2] = findViewById<View>(R.id.pinBox2) as EditText
        pinBoxes[3] = findViewById<View>(R.id.pinBox3) as EditText

        // Consume down and up touch events on each PIN box
        pinBoxes[0]!!.setOnTouchListener(this)
        // onTouch consumes down and up events, so the boxes cannot be edited by touch and only the
        // keypad changes them.
        pinBoxes[1]!!.setOnTouchListener(this)
        pinBoxes[2]!!.setOnTouchListener(this)
        pinBoxes[3]!!.setOnTouchListener(this)
        pinBoxes[0]!!.requestFocus()
        // Input comes only from the keypad, so the soft keyboard stays hidden even though an
        // EditText has focus.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        val themeUtil = MAThemeUtil
        themeUtil.setPinBoxColor(pinBoxes[0]!!)
        themeUtil.setPinBoxColor(pinBoxes[1]!!)
        themeUtil.setPinBoxColor(pinBoxes[2]!!)
        themeUtil.setPinBoxColor(pinBoxes[3]!!)

        // Attach click listeners to keypad buttons
        binding!!.button0.setOnClickListener(keypadListener)
        binding!!.button1.setOnClickListener(keypadListener)
        binding!!.button2.setOnClickListener(keypadListener)
        binding!!.button3.setOnClickListener(keypadListener)
        binding!!.button4.setOnClickListener(keypadListener)
        binding!!.button5.setOnClickListener(keypadListener)
        binding!!.button6.setOnClickListener(keypadListener)
        binding!!.button7.setOnClickListener(keypadListener)
        binding!!.button8.setOnClickListener(keypadListener)
        binding!!.button9.setOnClickListener(keypadListener)
        // The erase button gets its own handler, separate from the shared digit listener.
        binding!!.buttonErase.setOnClickListener(View.OnClickListener { v ->
            eraseLastDigit(
                this@SetPasscodeScreen,
                v
            )
        })

        // With a lock already set, pendingPasscode is cleared and the prompt asks for the old PIN,
        // which puts processPasscode in its first phase.
        if (passcodeLockEnabled) {
            pendingPasscode = null
            promptView!!.setText(getString(R.string.enter_your_old_pin_str))

            clearPinBoxes()
        }

        themeUtil.setPinBtnColor(binding!!.button0)
        themeUtil.setPinBtnColor(binding!!.button1)
        themeUtil.setPinBtnColor(binding!!.button2)
        themeUtil.setPinBtnColor(binding!!.button3)
        themeUtil.setPinBtnColor(binding!!.button4)
        themeUtil.setPinBtnColor(binding!!.button5)
        themeUtil.setPinBtnColor(binding!!.button6)
        themeUtil.setPinBtnColor(binding!!.button7)
        themeUtil.setPinBtnColor(binding!!.button8)
        themeUtil.setPinBtnColor(binding!!.button9)
        themeUtil.setPinBtnColor(binding!!.buttonErase)
    }

    /**
     * Empties all four boxes, resets enteredPin and puts focus back on box 0, so the next digit
     * always lands in the first box.
     */
    private fun clearPinBoxes() {
        pinBoxes[0]!!.setText("")
        pinBoxes[1]!!.setText("")
        pinBoxes[2]!!.setText("")
        pinBoxes[3]!!.setText("")
        enteredPin = ""
        pinBoxes[0]!!.requestFocus()
    }

    /**
     * Example with a stored PIN of 1234 and the lock on: typing 1234 matches, so the prompt asks
     * for a new PIN; typing 5678 stores it as pendingPasscode and asks for confirmation; typing
     * 5678 again saves it.
     */
    private fun processPasscode() {
        // Trims characters up to a space; the digits are unaffected.
        val temp = enteredPin!!.trim { it <= ' ' }
        val sharedPreferences = getSharedPreferences(
            Constants.SETTINGS_SHARED_PREF_NAME,
            MODE_PRIVATE
        )
        // Defaults to "" when no PIN is stored, so a four-digit entry never matches in that case.
        val oldPin = sharedPreferences.getString("passcode_lock_string", "")
        // Only a length of exactly 4 is processed; a fifth tap made before the posted call runs
        // gives a length of 5, which shows the length toast and clears the boxes.
        if (temp.length == 4) {
            // The old-PIN phase is recognised by the prompt text containing "old PIN", together
            // with the lock flag and no pending PIN.
            if (pendingPasscode == null && passcodeLockEnabled && promptView!!.getText()
                    .toString().contains("old PIN")
            ) {
                // first phase
                if (oldPin == temp) {
                    pendingPasscode = null
                    promptView!!.setText(R.string.str_enter_new_passcode)
                    clearPinBoxes()
                } else {
                    MAToast.makeText(
                        applicationContext,
                        getString(R.string.str_not_matching_passcode),
                        Toast.LENGTH_LONG
                    )
                    clearPinBoxes()
                }
                return
            }

            // New-PIN phase: an entry equal to the stored PIN is refused with a toast and nothing
            // else changes.
            if (pendingPasscode == null || pendingPasscode!!.length == 0) {
                if (oldPin == temp) {
                    MAToast.makeText(
                        applicationContext,
                        getString(R.string.str_enter_new_passcode),
                        Toast.LENGTH_SHORT
                    )
                } else {
                    // The method then falls through to clearPinBoxes at the end, so confirmation
                    // starts from empty boxes.
                    pendingPasscode = temp
                    promptView!!.text = getString(R.string.confirm_pin_str)
                }
            } else {
                // Confirmation matched, so the new PIN and the enabled flag are saved together.
                if (temp == pendingPasscode) {
                    val editor = sharedPreferences.edit()

                    editor.putString("passcode_lock_string", pendingPasscode)
                    editor.putBoolean("passcode_lock", true)
                    editor.commit()
                    Utility.setIsPasscodeScreenShown(true, applicationContext)
                    var result: Int
                    // The fingerprint offer is made only on a first-time setup with the hardware
                    // flag at 1. A mode other than 2 opens the alert dialog and leaves the
                    // activity open for its handlers. Mode 2 checks permission: without it the
                    // configure dialog opens, and with it the result is 100.
                    if (!passcodeLockEnabled && EngageApp.hasFingerPrintHardwareSupport == 1) {
                        if (mode != 2) {
                            showTouchIdAlertDialog()
                            return
                        }
                        val hasTouchIDPermission: Boolean =
                            Utility.checkForTouchIDPermission(instance!!.get())
                        if (!hasTouchIDPermission) {
                            showTouchIdConfigureDialog()
                            return
                        }
                        Utility.setTouchIDShown(true, applicationContext)
                        result = 100
                    } else {
                        // Reached when changing an existing PIN or when the flag is not 1; mode 0
                        // returns RESULT_OK and marks ENTER_PIN_SHOWN, and every other mode
                        // returns 200.
                        if (mode == 0) {
                            MAToast.makeText(
                                instance!!.get(),
                                getString(R.string.str_pin_set),
                                Toast.LENGTH_LONG
                            )
                            var preferences = PulsePreferencesUtility.get(
                                instance!!
                                    .get()!!
                            )
                            var edit = preferences.edit()
                            edit.putBoolean("ENTER_PIN_SHOWN", true)
                            edit.commit()
                            result = RESULT_OK
                        } else {
                            result = 200
                        }
                    }
                    setResult(result)
                    finish()
                    return
                } else {
                    // On a mismatch the flow goes back to new-PIN entry; the next four digits
                    // replace the pending PIN and do not confirm it.
                    pendingPasscode = null
                    promptView!!.setText(R.string.str_not_matching_new_passcode)
                    clearPinBoxes()
                    return
                }
            }
        } else {
            MAToast.makeText(
                applicationContext,
                getString(R.string.str_passcode_length_validation),
                Toast.LENGTH_LONG
            )
        }
        // Shared clean-up for the refused-repeat, pending-stored and wrong-length paths.
        clearPinBoxes()
    }

    /**
     * Shown when fingerprint permission is missing. "Configure" goes to openSettingsFromDialog and
     * "Later" goes to finishWithPinOnly. Touching outside does not close the dialog, so the user
     * must pick a button.
     */
    private fun showTouchIdConfigureDialog() {
        val dialog = Dialog(
            instance!!.get()!!, R.style.nobackgroudDialog
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.touch_id_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val vYes = dialog.findViewById<View>(R.id.txt_yes) as TextView
        val vNo = dialog.findViewById<View>(R.id.txt_no) as TextView
        val vInfo = dialog.findViewById<View>(R.id.txt1) as TextView
        val vInfo2 = dialog.findViewById<View>(R.id.txt2) as TextView
        vInfo.text = getString(R.string.touch_id_not_configure_title)
        vInfo2.text = getString(R.string.str_touchid_want_configured)
        vYes.text = getString(R.string.text_configure)
        vNo.text = getString(R.string.text_later)
        dialog.findViewById<View>(R.id.lyt_confirmation).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.lyt_error).visibility = View.GONE
        // Closing by any route calls dismiss on the same dialog.
        dialog.setOnDismissListener { di -> dismissDialogOnClose(dialog, di) }
        vYes.setOnClickListener { v -> openSettingsFromDialog(this, dialog, v) }
        vNo.setOnClickListener { v -> finishWithPinOnly(this, dialog, v) }
        dialog.show()
    }

    /**
     * Shown after the PIN has been saved, offering fingerprint unlock. Yes goes to
     * configureTouchId and No goes to skipTouchIdSetup, and each of them sets the result and
     * finishes.
     */
    private fun showTouchIdAlertDialog() {
        val dialog = Dialog(
            instance!!.get()!!, R.style.nobackgroudDialog
        )
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.touch_id_dialog)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val vYes = dialog.findViewById<View>(R.id.txt_yes) as TextView
        val vNo = dialog.findViewById<View>(R.id.txt_no) as TextView
        val vInfo = dialog.findViewById<View>(R.id.txt1) as TextView
        val vInfo2 = dialog.findViewById<View>(R.id.txt2) as TextView
        vInfo.text = java.lang.String.format(
            getString(R.string.touch_id_alert_title),
            KUtility.getAppName(instance?.get()!!)
        )
        vInfo2.text = getString(R.string.touch_id_alert_msg)
        vYes.text = getString(R.string.yes_txt)
        vNo.text = getString(R.string.no_txt)
        dialog.findViewById<View>(R.id.lyt_confirmation).visibility = View.VISIBLE
        dialog.findViewById<View>(R.id.lyt_error).visibility = View.GONE
        dialog.setOnDismissListener { di -> dismissAlertOnClose(dialog, di) }
        vYes.setOnClickListener { v -> configureTouchId(dialog, this, v) }
        vNo.setOnClickListener { v -> skipTouchIdSetup(this, dialog, v) }
        dialog.show()
    }

    /**
     * Depends on passcodeLockEnabled, so callOnCreate reads the preference before calling it.
     */
    private fun updateHeaderBar() {
        val toolbar = findViewById<View>(R.id.headerBar) as Toolbar
        toolBar = MAToolBar(instance!!.get(), toolbar)
        val barTitle =
            if (passcodeLockEnabled) getString(R.string.str_change_pin) else getString(
                R.string.str_set_passcode
            )
        toolBar!!.setActivityName(barTitle, instance!!.get())
    }

    /**
     * After the normal finish, if this activity is not the task root and was brought forward by a
     * REORDER_TO_FRONT intent, its task is moved to the front.
     */
    override fun finish() {
        super.finish()

        // If not the task root and restarted from an intent, bring the task to the front
        if (!isTaskRoot && restartedFromIntent) {
            val am = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            am.moveTaskToFront(this.taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }

    fun getBinding(): PasscodeLockLayoutBinding {
        return binding!!
    }

    fun getErrorString(): String {
        return errorString
    }

    protected fun getInstance(): WeakReference<SetPasscodeScreen>? {
        return instance
    }

    /**
     * Routes resource lookups through the live base app's getLocalResObject when one exists, and
     * otherwise uses the default resources.
     */
    override fun getResources(): Resources? {
        if (EngageApp.baseAppIntsance != null && EngageApp
                .baseAppIntsance.get() != null
        ) {
            return EngageApp.baseAppIntsance.get()!!
                .getLocalResObject(super.getResources())
        } else return super.getResources()
    }

    fun isFromCreate(): Boolean {
        return fromCreate
    }

    /**
     * Intentionally empty; clicks are handled by listeners registered on each button.
     */
    override fun onClick(v: View) {
    }

    /**
     * Back in mode 0 returns RESULT_CANCELED, flags the base activity and restarts the task at
     * DummyActivityForPassCode; other modes return 300. Both then finish and still pass the key to
     * super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mode == 0) {
                setResult(RESULT_CANCELED)
                if (BaseActivity.baseIntsance != null && BaseActivity
                        .baseIntsance.get() != null
                ) {
                    BaseActivity.baseIntsance.get()!!
                        .isActivityPerformed = true
                }
                startActivity(
                    Intent.makeRestartActivityTask(
                        Intent(
                            applicationContext,
                            DummyActivityForPassCode::class.java
                        ).component
                    )
                )
            } else {
                setResult(300)
            }
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Request 500 comes from openSettingsFromDialog. Permission is checked again, isTouchIDSet is
     * saved to match the check, the toast shown depends on the outcome, and the result is always
     * RESULT_OK.
     */
    override fun onMAMActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 500) {
            val settingsPreferencesUtility = SettingPreferencesUtility
            var preferences = settingsPreferencesUtility.get(this)
            var touchIDSuccess = Utility.checkForTouchIDPermission(
                instance!!.get()
            )
            if (touchIDSuccess) {
                val edit = preferences.edit()
                edit.putBoolean("isTouchIDSet", true)
                edit.commit()
                MAToast.makeText(
                    instance!!.get(),
                    getString(R.string.str_touch_id_pin_set),
                    Toast.LENGTH_LONG
                )
            } else {
                MAToast.makeText(
                    instance!!.get(),
                    getString(R.string.str_pin_set),
                    Toast.LENGTH_LONG
                )
                var edit = preferences.edit()
                edit.putBoolean("isTouchIDSet", false)
                edit.commit()
            }
            setResult(RESULT_OK)
            finish()
        } else {
            super.onMAMActivityResult(requestCode, resultCode, data)
        }
        Log.d(TAG, "onActivityResult() END")
    }

    override fun onMAMCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "onCreate() - BEGIN")
        // The window feature is requested before super and setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        Utility.setStatusBarColor(this, R.color.theme_color_dark)
        super.onMAMCreate(savedInstanceState)
        fromCreate = true
        binding = PasscodeLockLayoutBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // Must come before callOnCreate, which dereferences instance.
        instance = WeakReference<SetPasscodeScreen>(this)
        // The screen is wired only while PushService is running; otherwise the layout shows with
        // no keypad listeners.
        if (PushService.isRunning) {
            callOnCreate()
        }
        Log.d(TAG, "onCreate() - END")
    }

    /**
     * Mode 0 stores restoreAppState false and isMinimized true, and every mode clears
     * ENTER_PIN_SHOWN; it relies on instance being set.
     */
    override fun onMAMDestroy() {
        Log.d(TAG, "onDestroy() - BEGIN")
        var preferences = PulsePreferencesUtility.get(
            instance!!.get() as Context
        )
        if (mode == 0) {
            var edit = preferences.edit()
            edit.putBoolean("restoreAppState", false)
            edit.putBoolean("isMinimized", true)
            edit.commit()
        }
        var edit = preferences.edit()
        edit.putBoolean("ENTER_PIN_SHOWN", false)
        edit.commit()
        super.onMAMDestroy()
        Log.d(TAG, "onDestroy() - END")
    }

    /**
     * Only a reorder-to-front intent sets the flag that finish later checks.
     */
    override fun onMAMNewIntent(intent: Intent) {
        super.onMAMNewIntent(intent)
        if ((intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0) {
            restartedFromIntent = true
        }
    }

    override fun onMAMResume() {
        Log.d(TAG, "onResume() - BEGIN")
        super.onMAMResume()
        Log.d(TAG, "onResume() - END")
    }

    /**
     * Leaving through Home or a similar action marks the app minimized, flags the base activity
     * and starts the push service's background job if one exists.
     */
    override fun onMAMUserLeaveHint() {
        super.onMAMUserLeaveHint()
        Log.w(TAG, "onUserLeaveHint")
        val utility = PulsePreferencesUtility
        var preferences = utility.get(this)
        var edit = preferences.edit()
        Log.d(TAG, "storing min val as true")
        edit.putBoolean("isMinimized", true)
        edit.commit()

        if (BaseActivity.baseIntsance != null
            && BaseActivity
                .baseIntsance.get() != null
        ) {
            BaseActivity.baseIntsance.get()!!.isActivityPerformed = true
        }

        if (PushService.getPushService() != null) {
            PushService.getPushService().startBackgroundJob()
        }
    }

    override fun onStart() {
        // This local TAG shadows the companion constant with the same value.
        val TAG = "SetPassCodeScreen"
        Log.d(TAG, "onStart() - BEGIN")
        super.onStart()
        // The start that follows creation only clears the flag; later starts, such as returning
        // from Settings, are forwarded to the base activity's onStart.
        if (fromCreate) {
            fromCreate = false
        } else {
            if (BaseActivity.baseIntsance != null && BaseActivity
                    .baseIntsance.get() != null
            ) {
                BaseActivity.baseIntsance.get()!!.onStart()
            }
        }
        Log.d(TAG, "onStart() - END")
    }

    /**
     * Returning true for down and up stops the EditText from handling those events; moves, cancels
     * and other actions are not consumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Consume down and up events on the PIN boxes
        return event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_UP
    }

    fun setErrorString(errorString: String) {
        this.errorString = errorString
    }

    fun setFromCreate(fromCreate: Boolean) {
        this.fromCreate = fromCreate
    }

    protected fun setInstance(instance: WeakReference<SetPasscodeScreen>?) {
        this.instance = instance
    }

    companion object {
        const val TAG = "SetPassCodeScreen"

        /**
         * Public entry points in the companion delegate to the private handlers and take the
         * screen explicitly.
         */
        @JvmStatic
        fun onDigitTapped(screen: SetPasscodeScreen, v: View) = appendDigit(screen, v)

        /**
         * Appends the pressed digit to [enteredPin] and updates the matching PIN box.
         * Once 4 digits are entered, the PIN is processed in a posted runnable.
         */
        private fun appendDigit(screen: SetPasscodeScreen, v: View) {
            // Any unrecognised id gives -1.
            val digit = when (v.id) {
                R.id.button0 -> 0
                R.id.button1 -> 1
                R.id.button2 -> 2
                R.id.button3 -> 3
                R.id.button4 -> 4
                R.id.button5 -> 5
                R.id.button6 -> 6
                R.id.button7 -> 7
                R.id.button8 -> 8
                R.id.button9 -> 9
                else -> -1
            }
            screen.enteredPin = screen.enteredPin + digit.toString()
            // Fill the matching PIN box
            if (screen.enteredPin!!.length <= 4) {
                screen.pinBoxes[screen.enteredPin!!.length - 1]!!
                    .setText(digit.toString())
            }
            Log.v("PinView", "User entered digits=" + screen.enteredPin!!.length)
            // The post runs processPasscode on the UI thread after this click returns, so the
            // fourth box shows its digit before the entry is processed and cleared.
            if (screen.enteredPin!!.length < 4) {
                // Not yet complete — move focus to the next box
                screen.pinBoxes[screen.enteredPin!!.length]!!.requestFocus()
            } else {
                // 4 digits entered — process in a posted runnable
                screen.findViewById<View>(R.id.button9).post { processPasscodeOnUi(screen) }
            }
        }

        /**
         * Removes the last digit from [enteredPin] and clears the corresponding PIN box.
         */
        private fun eraseLastDigit(screen: SetPasscodeScreen, v: View) {
            // Does nothing when empty. Example: "127" becomes "12", then box 2 is cleared and
            // takes focus, ready for the next digit.
            if (screen.enteredPin!!.length > 0) {
                screen.enteredPin = screen.enteredPin!!.substring(
                    0,
                    screen.enteredPin!!.length - 1
                )
                screen.pinBoxes[screen.enteredPin!!.length]!!
                    .setText("")
                screen.pinBoxes[screen.enteredPin!!.length]!!.requestFocus()
            }
        }


        /**
         * Yes in the alert dialog: with permission granted, mode 0 returns RESULT_OK with a toast
         * and other modes return 100, then the screen finishes; without permission the configure
         * dialog opens and the screen stays.
         */
        private fun configureTouchId(
            dialog: Dialog,
            screen: SetPasscodeScreen,
            v: View
        ) {
            dialog.dismiss()
            Utility.setTouchIDShown(true, screen.applicationContext)

            if (screen.mode == 0) {
                if (Utility.checkForTouchIDPermission(screen.instance!!.get())) {
                    screen.setResult(RESULT_OK)
                    MAToast.makeText(
                        screen.instance!!.get(),
                        screen.getString(R.string.str_touch_id_pin_set),
                        Toast.LENGTH_LONG
                    )
                } else {
                    screen.showTouchIdConfigureDialog()
                    return
                }
            } else {
                if (Utility.checkForTouchIDPermission(screen.instance!!.get())) {
                    screen.setResult(100)
                } else {
                    screen.showTouchIdConfigureDialog()
                    return
                }
            }
            screen.finish()
        }

        /**
         * Dismisses the dialog it is given; the DialogInterface argument is not read.
         */
        private fun dismissAlertOnClose(
            dialog: Dialog,
            di: DialogInterface?
        ) {
            dialog.dismiss()
        }

        private fun dismissDialogOnClose(
            dialog: Dialog,
            di: DialogInterface?
        ) {
            dialog.dismiss()
        }

        /**
         * "Later" in the configure dialog records that fingerprint was not set up. Mode 0 returns
         * RESULT_OK with a toast and other modes return 100, then the screen finishes.
         */
        private fun finishWithPinOnly(
            screen: SetPasscodeScreen,
            dialog: Dialog,
            v: View
        ) {
            if (screen.mode == 0) {
                screen.setResult(RESULT_OK)
                MAToast.makeText(
                    screen.instance!!.get(),
                    screen.getString(R.string.str_pin_set),
                    Toast.LENGTH_LONG
                )
            } else {
                screen.setResult(100)
            }
            dialog.dismiss()
            Utility.setTouchIDShown(false, screen.applicationContext)
            screen.finish()
        }

        fun onDigitClick(screen: SetPasscodeScreen, view: View) {
            appendDigit(screen, view)
        }

        fun onEraseClick(screen: SetPasscodeScreen, view: View) {
            eraseLastDigit(screen, view)
        }

        @JvmStatic
        fun postProcessPasscode(screen: SetPasscodeScreen) {
            screen.processPasscode()
        }

        @JvmStatic
        fun onTouchIdConfigureClick(dialog: Dialog, screen: SetPasscodeScreen, view: View) {
            configureTouchId(dialog, screen, view)
        }

        @JvmStatic
        fun onTouchIdSkipClick(screen: SetPasscodeScreen, dialog: Dialog, view: View) {
            skipTouchIdSetup(screen, dialog, view)
        }

        fun onSettingsOpenClick(screen: SetPasscodeScreen, dialog: Dialog, view: View) {
            openSettingsFromDialog(screen, dialog, view)
        }

        fun onPinOnlyClick(screen: SetPasscodeScreen, dialog: Dialog, view: View) {
            finishWithPinOnly(screen, dialog, view)
        }

        /**
         * Mode 0 opens system Settings with request code 500, and the result comes back to
         * onMAMActivityResult; other modes return 400 and finish right away.
         */
        private fun openSettingsFromDialog(
            screen: SetPasscodeScreen,
            dialog: Dialog,
            v: View
        ) {
            val mode: Int = screen.mode
            dialog.dismiss()

            if (mode == 0) {
                screen.startActivityForResult(
                    Intent(Settings.ACTION_SETTINGS),
                    500
                )
            } else {
                screen.setResult(400)
                screen.finish()
            }
        }

        /**
         * Target of the runnable posted by appendDigit.
         */
        private fun processPasscodeOnUi(screen: SetPasscodeScreen) {
            screen.processPasscode()
        }

        /**
         * No in the alert dialog: gives the same outcome as finishWithPinOnly, with the dialog
         * dismissed after the result is set.
         */
        private fun skipTouchIdSetup(
            screen: SetPasscodeScreen,
            dialog: Dialog,
            v: View
        ) {
            Utility.setTouchIDShown(false, screen.applicationContext)
            if (screen.mode == 0) {
                screen.setResult(RESULT_OK)
                MAToast.makeText(
                    screen.instance!!.get(),
                    screen.getString(R.string.str_pin_set),
                    Toast.LENGTH_LONG
                )
            } else {
                screen.setResult(100)
            }
            dialog.dismiss()
            screen.finish()
        }
    }
}
