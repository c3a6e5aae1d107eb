/*
 * Locks the app behind the stored four-digit PIN, with an optional fingerprint check while the
 * screen is in front. The digit and erase keys edit enteredPin and mirror it in four boxes that
 * cannot be edited directly. When the fourth digit is in, a check is posted, and runVerifyPasscode
 * either unlocks or clears the boxes for another try. A fingerprint scan starts on resume and is
 * cancelled on pause; a match unlocks the same way, and its messages go to touchidError.
 */
package com.ms.engage.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.camera.camera2.internal.MultiActionRunnable;

import com.microsoft.intune.mam.client.app.MAMAppCompatActivity;
import com.ms.engage.Cache.Cache;
import com.ms.engage.R;
import com.ms.engage.databinding.PasscodeLockLayoutBinding;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

/**
 * The app lock: asks for the 4-digit PIN set in SetPasscodeScreen (settings pref
 * "passcode_lock_string"), or a fingerprint when one was set up with it. Started by BaseActivity
 * for request 200: a right PIN returns RESULT_OK with extra FROM_PASSCODE; back returns
 * RESULT_CANCELED and closes the app's task through DummyActivityForPassCode.
 */
public class PasscodeScreen extends MAMAppCompatActivity {

	private PasscodeLockLayoutBinding binding;
	private EditText[] pinBoxes;
	/**
	 * The digits typed so far, from zero to four; its length is the index of the next box to fill.
	 */
	private String enteredPin = "";
	/**
	 * Set while a fingerprint scan is running, so startFingerprint will not start a second one. It
	 * is cleared on pause and on a scan error, so the next resume starts a new scan.
	 */
	private CancellationSignal fingerprintSignal;

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onMAMCreate(savedInstanceState);
		binding = PasscodeLockLayoutBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		new MAToolBar(this, binding.headerBar).setActivityName(getString(R.string.str_pin), this);
		binding.passcodelockPrompt.setText(R.string.enter_your_pin_str);
		binding.passcodeMoreInfoPrompt.setVisibility(View.GONE);
		pinBoxes = new EditText[]{binding.pinBox0, binding.pinBox1, binding.pinBox2, binding.pinBox3};
		// Input comes only from the on-screen keypad.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		for (EditText box : pinBoxes)
			box.setOnTouchListener((v, event) -> true);
		View[] keys = {binding.button0, binding.button1, binding.button2, binding.button3, binding.button4,
				binding.button5, binding.button6, binding.button7, binding.button8, binding.button9};
		for (View key : keys)
			key.setOnClickListener(new MultiActionClickListener5(this, 5));
		binding.buttonErase.setOnClickListener(new ViewClickDispatcher3(this, 7));
		clearPin();
	}

	@Override
	public void onMAMResume() {
		super.onMAMResume();
		startFingerprint();
	}

	@Override
	public void onMAMPause() {
		super.onMAMPause();
		if (fingerprintSignal != null)
			fingerprintSignal.cancel();
		fingerprintSignal = null;
	}

	/** Fingerprint is offered when the user chose it with the PIN and the device still allows it. */
	@SuppressWarnings("deprecation")
	private void startFingerprint() {
		boolean chosen = SettingPreferencesUtility.INSTANCE.get(this).getBoolean("isTouchIDSet", false)
				|| PulsePreferencesUtility.INSTANCE.get(this).getBoolean("isTouchIDShown", false);
		if (!chosen || fingerprintSignal != null || !Utility.checkForTouchIDPermission(this))
			return;
		FingerprintManager manager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
		fingerprintSignal = new CancellationSignal();
		// No crypto object, flags of 0 and no handler are passed; the signal lets onMAMPause
		// cancel the scan.
		manager.authenticate(null, fingerprintSignal, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				unlock();
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				fingerprintSignal = null;
				binding.touchidError.post(new MultiActionRunnable(PasscodeScreen.this, "" + errString, 2));
			}

			@Override
			public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
				binding.touchidError.post(new MultiActionRunnable(PasscodeScreen.this, "" + helpString, 2));
			}

			@Override
			public void onAuthenticationFailed() {
				// A finger that does not match only shows a message, and the scan keeps running.
				binding.touchidError.post(new MultiActionRunnable(PasscodeScreen.this,
						getString(R.string.str_not_matching_passcode), 2));
			}
		}, null);
	}

	private void clearPin() {
		enteredPin = "";
		for (EditText box : pinBoxes)
			box.setText("");
		pinBoxes[0].requestFocus();
	}

	private void unlock() {
		Cache.isPasscodeScreenShown = false;
		Utility.setIsPasscodeScreenShown(true, getApplicationContext());
		Intent data = new Intent();
		data.putExtra("FROM_PASSCODE", true);
		setResult(RESULT_OK, data);
		finish();
	}

	/** Back leaves the app: the caller finishes on RESULT_CANCELED and the task is restarted empty. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED);
			// The base activity, if it is still alive, is marked isActivityPerformed before the
			// task is restarted.
			if (BaseActivity.baseIntsance != null && BaseActivity.baseIntsance.get() != null)
				BaseActivity.baseIntsance.get().isActivityPerformed = true;
			// makeRestartActivityTask clears the current task and starts DummyActivityForPassCode
			// as its only activity.
			startActivity(Intent.makeRestartActivityTask(new Intent(getApplicationContext(), DummyActivityForPassCode.class).getComponent()));
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static void onDigitButtonClick(PasscodeScreen screen, View v) {
		if (screen.enteredPin.length() >= 4)
			return;
		int[] ids = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5,
				R.id.button6, R.id.button7, R.id.button8, R.id.button9};
		String digit = "";
		// The digit is the index of the key's id, so button7 gives 7. A view with no matching id
		// adds nothing.
		for (int i = 0; i < ids.length; i++)
			if (ids[i] == v.getId())
				digit = String.valueOf(i);
		if (digit.isEmpty())
			return;
		screen.enteredPin += digit;
		// After the third digit the length is 3, so box 2 shows that digit and box 3 takes focus.
		screen.pinBoxes[screen.enteredPin.length() - 1].setText(digit);
		screen.binding.failAttempt.setVisibility(View.GONE);
		// The fourth digit posts a check instead of moving focus; any further digits are ignored
		// by the length test above.
		if (screen.enteredPin.length() < 4)
			screen.pinBoxes[screen.enteredPin.length()].requestFocus();
		else
			v.post(new PasscodeOrComposeRunnable(screen, 1));
	}

	public static void onEraseButtonClick(PasscodeScreen screen, View v) {
		if (screen.enteredPin.isEmpty())
			return;
		// Drops the last digit and clears its box: 123 becomes 12, and box 2 is emptied and
		// focused.
		screen.enteredPin = screen.enteredPin.substring(0, screen.enteredPin.length() - 1);
		screen.pinBoxes[screen.enteredPin.length()].setText("");
		screen.pinBoxes[screen.enteredPin.length()].requestFocus();
	}

	/** Compares the 4 digits with the stored PIN. */
	public static void runVerifyPasscode(PasscodeScreen screen) {
		SharedPreferences settings = SettingPreferencesUtility.INSTANCE.get(screen);
		if (screen.enteredPin.equals(settings.getString("passcode_lock_string", ""))) {
			screen.unlock();
		} else {
			// On a mismatch, the message stays until the next digit is typed, and the boxes are
			// cleared for a new try.
			screen.binding.failAttempt.setText(R.string.str_not_matching_passcode);
			screen.binding.failAttempt.setVisibility(View.VISIBLE);
			screen.clearPin();
		}
	}

	/** Shows a fingerprint message under the keypad. */
	public static void postErrorMessage(PasscodeScreen screen, String message) {
		// Returns early when the screen is gone or finishing, so a message that arrives after
		// unlock or back is dropped.
		if (screen == null || screen.isFinishing())
			return;
		screen.binding.touchidError.setText(message);
		screen.binding.touchidError.setVisibility(View.VISIBLE);
	}
}
