/*
 * Shows the fingerprint unlock preference as a settings row and switches it on tap. onCreateView
 * inflates the row, hides its icon and widget frame, and makes the whole row the click target. The
 * summary is read from the shared "isTouchIDSet" flag in the settings preferences. A tap without
 * "passcode_lock" set never touches that flag; it opens a dialog whose Set PIN button is handled
 * by PasscodeClickListener. Returning with request 200 redraws the summary from whatever was
 * stored meanwhile.
 */
package com.ms.engage.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ms.engage.R;
import com.ms.engage.databinding.CustomPrefLayoutSecurityBinding;
import com.ms.engage.databinding.TouchIdDialogBinding;
import com.ms.engage.utils.SettingPreferencesUtility;
import com.ms.engage.utils.Utility;

/**
 * The fingerprint unlock setting of the settings screen: shows whether it is on and switches it.
 * Without a passcode it first offers to set one (SetPasscodeScreen, which also sets up the
 * fingerprint, request 200).
 */
public class TouchIDFragment extends Fragment {

    /**
     * Set in onCreateView; updateSummary checks it for null, so a call before the view exists does
     * nothing.
     */
    private CustomPrefLayoutSecurityBinding binding;

    /**
     * Returns null while the fragment is detached, and the cast throws ClassCastException if the
     * host is not a BaseActivity.
     */
    public BaseActivity getParentActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Looked up on every call, not cached; requireContext throws IllegalStateException when the
     * fragment is not attached.
     */
    private SharedPreferences settings() {
        return SettingPreferencesUtility.INSTANCE.get(requireContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CustomPrefLayoutSecurityBinding.inflate(inflater, container, false);
        binding.title.setText(R.string.str_touch_id);
        binding.icon.setVisibility(View.GONE);
        binding.widgetFrame.setVisibility(View.GONE);
        // The row itself takes the tap because its widget frame, where a switch would sit, is
        // hidden.
        binding.getRoot().setOnClickListener(v -> onRowClick());
        // Filled before the view is returned, so the first draw already shows the stored state.
        updateSummary();
        return binding.getRoot();
    }

    private void updateSummary() {
        // A missing key reads as off.
        if (binding != null)
            binding.summary.setText(settings().getBoolean("isTouchIDSet", false) ? R.string.str_touch_id_on : R.string.str_touch_id_off);
    }

    private void onRowClick() {
        SharedPreferences settings = settings();
        // Without a passcode, the flag is left as it is and the set-PIN dialog is offered instead.
        if (!settings.getBoolean("passcode_lock", false)) {
            showSetPinDialog();
        } else {
            // Flips the stored value: on becomes off, off becomes a request to turn on.
            boolean turnOn = !settings.getBoolean("isTouchIDSet", false);
            // Turning off writes false, and the permission check is then skipped by the
            // short-circuit &&; turning on writes true only when checkForTouchIDPermission returns
            // true, so a false result leaves it off.
            settings.edit().putBoolean("isTouchIDSet", turnOn && Utility.checkForTouchIDPermission(getParentActivity())).apply();
            // apply writes to disk later, but the in-memory preferences already hold the new
            // value, so the summary reads it at once.
            updateSummary();
        }
    }

    /** Fingerprint unlock stands in for a passcode, so one is set up first. */
    private void showSetPinDialog() {
        Dialog dialog = new Dialog(requireContext(), R.style.nobackgroudDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        TouchIdDialogBinding dialogBinding = TouchIdDialogBinding.inflate(getLayoutInflater());
        dialog.setContentView(dialogBinding.getRoot());
        // getWindow can be null, so the size and transparent background are set only when a window
        // exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The error layout, not the confirmation one, carries the "needs a PIN" text and the two
        // buttons.
        dialogBinding.lytConfirmation.setVisibility(View.GONE);
        dialogBinding.lytError.setVisibility(View.VISIBLE);
        dialogBinding.txt1.setText(R.string.touch_id_not_configure_title);
        dialogBinding.txt2.setText(R.string.str_touch_id_needs_pin);
        dialogBinding.txtSetpin.setText(R.string.str_set_pin);
        dialogBinding.txtSetpin.setOnClickListener(new PasscodeClickListener(this, dialog));
        dialogBinding.txtCancel.setOnClickListener(v -> dialog.dismiss());
        // Runs on every dismissal, the Cancel button's included.
        dialog.setOnDismissListener(new DialogDismissListener(this));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes change nothing here.
        if (requestCode == 200) updateSummary();
    }
}
