/*
 * Holds the team form's state, partly in views and partly in fields, and turns it into request
 * fields for the host AddEditTeamScreen. In edit mode, onCreateView fills the form from the host's
 * team. After that, the privacy and role dialogs, the date pickers and the photo picker update
 * labels and fields and set isDirty. A picked photo is copied to the cache and queued for upload
 * with this fragment as listener; its address lands in imageUrl when onUploadFileHandled reports
 * it. The host then reads validate and getData.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ms.engage.Cache.Project;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.callback.IFileUploadListener;
import com.ms.engage.databinding.CreateTeamFragmentOneBinding;
import com.ms.engage.handler.TransactionQManager;
import com.ms.engage.model.UploadTransaction;
import com.ms.engage.utils.FileUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToast;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Locale;

import ms.imfusion.comm.MTransaction;

/**
 * The details step of AddEditTeamScreen: name, description (2000 characters), photo, privacy,
 * the role new members get and, for projects, the start and completion dates. In edit mode it starts
 * from the team; getData gives the fields of the create/update request (433).
 */
public class CreateTeamFragment extends Fragment implements IFileUploadListener {

    private static final int PICK_PHOTO = 7001;
    /**
     * Indexed by privacyIndex, so the order must match the options of showPrivacyDialog: public,
     * private, secret.
     */
    private static final String[] PRIVACY = {"public", "private", "secret"};
    /**
     * Indexed by roleIndex; the order matches the options of showRoleDialog.
     */
    private static final String[] ROLES = {"member", "admin"};

    /** Set by any edit; leaving asks before dropping it. */
    public boolean isDirty;
    /** A picked photo is still being uploaded; the team is not sent until it is done. */
    public boolean isPhotoUploading;
    public TextView charCountView;
    public TextView privacyText;
    private CreateTeamFragmentOneBinding binding;
    /**
     * Stays empty when no photo is picked and the team has only its default photo; getData sends
     * it as is.
     */
    private String imageUrl = "";
    /**
     * Stays 0 (member) until the role dialog is used, matching the member label set in
     * onCreateView.
     */
    private int roleIndex;
    private String startDate = "";
    private String completionDate = "";

    private AddEditTeamScreen getParentActivity() {
        return (AddEditTeamScreen) getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = CreateTeamFragmentOneBinding.inflate(inflater, container, false);
        charCountView = binding.teamDescriptionCountView;
        privacyText = binding.permissionView;
        binding.teamNameLayout.setHint(getParentActivity().teamLabel);
        binding.teamNameCountView.setVisibility(View.GONE);
        binding.picProgressBar.setVisibility(View.GONE);
        binding.profileTextView.setText(R.string.str_change_photo);
        // Dates are shown only when the host's whichTeam is PRJ, compared ignoring case.
        boolean isProject = "PRJ".equalsIgnoreCase(getParentActivity().whichTeam);
        binding.dateTimeViewLayout.setVisibility(isProject ? View.VISIBLE : View.GONE);
        Project team = getParentActivity().team;
        privacyText.setText(R.string.public_txt);
        binding.membershipView.setText(R.string.str_role_member);
        if (team != null) {
            binding.teamName.setText(team.name);
            binding.teamDescription.setText(team.description);
            // Secret is checked before private, so a team flagged as both shows as secret.
            privacyText.setText(team.isSecret ? R.string.str_secret : team.isPrivate ? R.string.str_team_private : R.string.public_txt);
            if (!team.hasDefaultPhoto && team.profileImageUrl != null) {
                imageUrl = team.profileImageUrl;
                // Spaces are escaped only for loading the image; imageUrl keeps the raw address.
                binding.roundedImage.setImageURI(Uri.parse(imageUrl.replaceAll(" ", "%20")));
            }
        }
        // A 150-character description shows 1850 left.
        charCountView.setText(String.format(getString(R.string.str_char_left),
                String.valueOf(2000 - binding.teamDescription.length())));
        binding.teamDescription.addTextChangedListener(new CharLimitTextWatcher(this));
        binding.teamName.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isDirty = true;
                binding.teamNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        binding.permissionLayout.setOnClickListener(v -> showPrivacyDialog());
        binding.membershipLayout.setOnClickListener(v -> showRoleDialog());
        binding.profileImgViewLayout.setOnClickListener(v -> pickPhoto());
        binding.startDateTimeViewLayout.setOnClickListener(v -> pickDate(true));
        binding.completionDateTimeViewLayout.setOnClickListener(v -> pickDate(false));
        // Reset last because filling the name in edit mode fires onTextChanged, which would mark
        // an untouched form dirty.
        isDirty = false;
        return binding.getRoot();
    }

    private void showPrivacyDialog() {
        String[] options = {getString(R.string.public_txt), getString(R.string.str_team_private), getString(R.string.str_secret)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        builder.setSingleChoiceItems(options, privacyIndex(), new TeamVisibilityClickListener(this));
        UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.str_team_privacy));
    }

    /**
     * Privacy lives only in the label text, so whatever changes privacyText decides what getData
     * sends. Any text other than the private or secret label counts as public.
     */
    private int privacyIndex() {
        String shown = privacyText.getText().toString();
        if (shown.equals(getString(R.string.str_team_private))) return 1;
        if (shown.equals(getString(R.string.str_secret))) return 2;
        return 0;
    }

    private void showRoleDialog() {
        String[] options = {getString(R.string.str_role_member), getString(R.string.str_role_admin)};
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), R.style.AppCompatAlertDialogStyle);
        // which is the option index, so roleIndex stays within ROLES.
        builder.setSingleChoiceItems(options, roleIndex, (dialog, which) -> {
            roleIndex = which;
            binding.membershipView.setText(options[which]);
            isDirty = true;
            dialog.dismiss();
        });
        UiUtility.showThemeAlertDialog(builder.create(), requireContext(), getString(R.string.str_default_member_role));
    }

    private void pickDate(boolean start) {
        Calendar now = Calendar.getInstance();
        // The picker opens at today, not at a date picked earlier.
        new DatePickerDialog(requireContext(), (view, year, month, day) -> {
            // DatePickerDialog months start at 0, so month 0 is written as 01. ENGLISH keeps the
            // digits ASCII whatever the device locale.
            String date = String.format(Locale.ENGLISH, "%04d-%02d-%02d", year, month + 1, day);
            if (start) {
                startDate = date;
                binding.startDateTimeView.setText(date);
            } else {
                completionDate = date;
                binding.completionDateTimeView.setText(date);
            }
            isDirty = true;
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    private void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The flag is raised on the host before leaving for the chooser.
        getParentActivity().isActivityPerformed = true;
        startActivityForResult(Intent.createChooser(intent, getString(R.string.str_change_photo)), PICK_PHOTO);
    }

    /** The picked photo is copied to the cache folder, shown, and uploaded for the team. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_PHOTO || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) return;
        try {
            // The time in milliseconds keeps each copy's file name distinct.
            File file = new File(requireContext().getCacheDir(), "team_photo_" + System.currentTimeMillis() + ".jpg");
            try (InputStream in = requireContext().getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while (in != null && (read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            }
            binding.roundedImage.setImageURI(Uri.fromFile(file));
            // Keeps the configured upload URL up to and including its last slash, then appends the
            // fileupload query. The user name is URL-encoded because it can hold spaces.
            String uploadUrl = FileUtility.getUploadUrl().substring(0, FileUtility.getUploadUrl().lastIndexOf("/") + 1)
                    + "fileupload?felix_id=" + Utility.getFelixID(getContext()) + "&user_name="
                    + URLEncoder.encode(Engage.myFullName, "UTF-8") + "&get_response=true&upload_type=UCP";
            String[] params = {uploadUrl, file.getAbsolutePath(), "DEADBEEF", file.getName()};
            TransactionQManager.getInstance().addUploadProfileToQueue(new UploadTransaction(32, params, this, null));
            // The flags and spinner are set only after queueing succeeds. Any exception above
            // shows the toast and leaves isPhotoUploading false.
            isPhotoUploading = true;
            isDirty = true;
            binding.picProgressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            MAToast.makeText(getContext(), getString(R.string.img_upload_failed), Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void OnUploadStarted(Object data, Object extra) {
    }

    @Override
    public void OnUploadSuccess(Object data) {
    }

    @Override
    public void OnUploadFailure(String error) {
        // Failure and cancel both go through the same path with null, which clears the spinner and
        // the flag and shows the failure toast.
        onUploadFileHandled(null, null);
    }

    @Override
    public void OnUploadCancel() {
        onUploadFileHandled(null, null);
    }

    /** The upload answered with the photo's address (extra_info profile_image_url), or failed. */
    @Override
    @SuppressWarnings("unchecked")
    public void onUploadFileHandled(Object item, Object response) {
        String url = null;
        try {
            if (item instanceof Hashtable) {
                // extra_info is a JSON string, and the address is read under the key held in the
                // profile_image_url string resource. Any parse error leaves url null.
                String details = (String) ((Hashtable<String, Object>) item).get("extra_info");
                if (details != null) url = new JSONObject(details).optString(getString(R.string.profile_image_url), null);
            }
        } catch (Exception ignored) {
        }
        final String uploaded = url;
        // A detached fragment does nothing here, so isPhotoUploading keeps its current value.
        if (getActivity() == null) return;
        // UI work is posted to the main thread, where views may be touched, whatever thread the
        // queue reports on.
        getActivity().runOnUiThread(() -> {
            isPhotoUploading = false;
            if (binding != null) binding.picProgressBar.setVisibility(View.GONE);
            // On failure the earlier imageUrl is kept, so the team keeps its previous photo
            // address.
            if (uploaded != null && !uploaded.isEmpty()) imageUrl = uploaded;
            else MAToast.makeText(getContext(), getString(R.string.img_upload_failed), Toast.LENGTH_SHORT);
        });
    }

    /** The name is required; its error shows on the field. */
    public boolean validate() {
        // Because of trim, whitespace-only names fail too.
        if (binding.teamName.getText() == null || binding.teamName.getText().toString().trim().isEmpty()) {
            StringBuilder message = new StringBuilder();
            StringResourceAppender.appendString(this, R.string.str_enter_team_name, message, "");
            binding.teamNameLayout.setError(message);
            binding.teamName.requestFocus();
            return false;
        }
        return true;
    }

    /** name, description, photo, privacy, default member role, start date, completion date. */
    public ArrayList<String> getData() {
        ArrayList<String> data = new ArrayList<>();
        // Text fields are trimmed and a null text becomes empty; unpicked dates stay empty
        // strings.
        data.add(binding.teamName.getText() == null ? "" : binding.teamName.getText().toString().trim());
        data.add(binding.teamDescription.getText() == null ? "" : binding.teamDescription.getText().toString().trim());
        data.add(imageUrl);
        data.add(PRIVACY[privacyIndex()]);
        data.add(ROLES[roleIndex]);
        data.add(startDate);
        data.add(completionDate);
        return data;
    }

    /** Replies the host passes on while this step shows; errors are told to the user. */
    public void cacheModified(MTransaction transaction) {
        // Only errors with a message are forwarded to the host's handler, as a message with what
        // -1 carrying the text. Successes and errors without text are ignored here.
        if (transaction.mResponse.isError && transaction.mResponse.errorString != null)
            getParentActivity().mHandler.sendMessage(getParentActivity().mHandler.obtainMessage(-1, 0, 0, transaction.mResponse.errorString));
    }

    public void handleUI(Message msg) {
        // UI messages are handled entirely by the host.
        getParentActivity().handleUIParent(msg);
    }
}
