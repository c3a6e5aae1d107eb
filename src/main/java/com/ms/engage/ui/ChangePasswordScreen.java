/*
 * Sends a password change from three fields once local checks pass. submit stops at the first
 * empty or mismatched field, then sends the request and shows a progress dialog. cacheModified
 * forwards an unhandled reply of type 288 to handleUI, with arg2 3 for success or 4 for an error
 * and the error text as obj. handleUI dismisses the dialog, then either sets the result and closes
 * or shows the error in a toast.
 */
package com.ms.engage.ui;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.ms.engage.R;
import com.ms.engage.databinding.ChangePasswordLayoutMfaBinding;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * Changes the signed-in user's password from the settings (request 288): the current password and
 * the new one twice. On success the screen returns 1020, and the settings sign the user out to sign
 * in again with the new password.
 */
public class ChangePasswordScreen extends EngageBaseActivity {

    /**
     * The same tag opens the dialog in submit and dismisses it in handleUI.
     */
    private static final String PROGRESS_TAG = "4";
    private ChangePasswordLayoutMfaBinding binding;

    @Override
    public void onMAMCreate(Bundle savedInstanceState) {
        super.onMAMCreate(savedInstanceState);
        binding = ChangePasswordLayoutMfaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.change_password);
        // The rules list and the reminder belong to the sign-in password flow.
        for (View rule : new View[]{binding.aNumber, binding.aSymbol, binding.charCount, binding.lowerCaseLatter,
                binding.upperCaseLatter, binding.noLast4Password, binding.noPartOfFirstName, binding.noPartOfLastName,
                binding.noPartOfUserName, binding.pwdInfo1, binding.pwdInfo2, binding.remindLaterView})
            rule.setVisibility(View.GONE);
        binding.oldPwd.setHint(R.string.str_current_password);
        binding.newPwd.setHint(R.string.str_new_password);
        binding.confirmPwd.setHint(R.string.str_confirm_password);
        binding.changePwd.setText(R.string.change_password);
        binding.changePwd.setOnClickListener(v -> submit());
    }

    /**
     * Checks run in order and only the first failure is flagged: with a current password, a new
     * "abc" and a confirmation "abd", only the confirm field shows an error.
     */
    private void submit() {
        String oldPassword = binding.oldPwd.getText().toString();
        String newPassword = binding.newPwd.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
            binding.oldPwd.setError(getString(R.string.str_field_required));
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            binding.newPwd.setError(getString(R.string.str_field_required));
            return;
        }
        // The comparison is exact and case-sensitive; an empty confirmation fails against a
        // non-empty new password.
        if (!newPassword.equals(binding.confirmPwd.getText().toString())) {
            binding.confirmPwd.setError(getString(R.string.str_passwords_differ));
            return;
        }
        // Without a network the request is never sent and no dialog is shown.
        if (!Utility.isNetworkAvailable(this)) return;
        Utility.hideKeyboard(this);
        RequestUtility.sendChangePasswordRequest(this, oldPassword, newPassword);
        ProgressDialogHandler.show(this, getString(R.string.processing_str), true, false, PROGRESS_TAG);
    }

    @Override
    public MResponse cacheModified(MTransaction transaction) {
        // Super runs first; a reply it marks as handled is not forwarded.
        MResponse response = super.cacheModified(transaction);
        if (transaction.requestType == 288 && !response.isHandled) {
            // arg2 tells handleUI the outcome: 4 for an error, 3 for success.
            mHandler.sendMessage(mHandler.obtainMessage(1, 288, response.isError ? 4 : 3, response.errorString));
        }
        return response;
    }

    @Override
    public void handleUI(Message msg) {
        if (msg.what == 1 && msg.arg1 == 288) {
            ProgressDialogHandler.dismiss(this, PROGRESS_TAG);
            // Success sets result code 1020 before finishing.
            if (msg.arg2 == 3) {
                MAToast.makeText(this, getString(R.string.str_password_changed), Toast.LENGTH_LONG);
                setResult(1020);
                isActivityPerformed = true;
                finish();
            } else if (msg.obj != null && !msg.obj.toString().trim().isEmpty()) {
                MAToast.makeText(this, msg.obj.toString(), Toast.LENGTH_LONG);
            }
        } else {
            super.handleUI(msg);
        }
    }
}
