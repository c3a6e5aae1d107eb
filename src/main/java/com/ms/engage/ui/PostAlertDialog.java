package com.ms.engage.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ms.engage.Cache.Cache;
import com.ms.engage.Engage;
import com.ms.engage.databinding.AlertPostDialogLayoutBinding;
import com.ms.engage.utils.RequestUtility;

import java.util.HashMap;

/**
 * The pop-up of an alert post ("postID" argument), filled from Cache.currentAlertPostDetails: the
 * title on the alert colour, the image and the formatted message. Acknowledging it sends the
 * acknowledgement and closes the pop-up.
 */
public class PostAlertDialog extends DialogFragment {

    private AlertPostDialogLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = AlertPostDialogLayoutBinding.inflate(inflater, container, false);
        binding.alertAckBtn.setOnClickListener(new SecondaryActionClickListener(this, 5));
        setData();
        return binding.getRoot();
    }

    /** Shows the cached details of the current alert. */
    public void setData() {
        HashMap<String, String> details = Cache.currentAlertPostDetails;
        if (binding == null || details == null) return;
        binding.alertTitle.setText(details.get("title"));
        binding.alertTitle.setBackgroundColor(Color.parseColor(details.get("alert_title_color")));
        String imageUrl = details.get("image_url");
        binding.imageLayout.setVisibility(imageUrl == null || imageUrl.isEmpty() ? View.GONE : View.VISIBLE);
        if (imageUrl != null && !imageUrl.isEmpty()) binding.alertImageView.setImageURI(imageUrl);
        binding.alertMsgView.loadDataWithBaseURL(null, details.get("description"), "text/html", "UTF-8", null);
    }

    /** The acknowledge button. */
    public static void onAlertButtonClick(PostAlertDialog dialog, View view) {
        RequestUtility.sendAckPostRequest((BaseActivity) dialog.requireActivity(), dialog.requireContext(),
                dialog.requireArguments().getString("postID"), Engage.felixId);
        // acknowledged: it no longer pops up when a screen comes back
        Cache.alertPostID = null;
        dialog.dismiss();
    }
}
