package com.ms.engage.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.databinding.TermAndServiceDialogLayoutBinding;
import com.ms.engage.utils.PulsePreferencesUtility;

/**
 * The domain's terms of service, or its privacy policy with argument fromPrivacyPolicy, shown by
 * EngageBaseActivity under the tag "TOSFragment" until accepted. Continue is handled by
 * ClickDispatchListener (kind 3): it checks the agree box when acceptance is required, stores the
 * acceptance and tells the server.
 */
public class TermAndServiceDialog extends DialogFragment {

	public boolean isPrivacyPolicy;
	public SharedPreferences preferences;
	public TextView titleView;
	private TermAndServiceDialogLayoutBinding binding;

	/** The content is the fragment's own view, so that isVisible tells whether the dialog is up. */
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		preferences = PulsePreferencesUtility.INSTANCE.get(requireActivity());
		isPrivacyPolicy = getArguments() != null && getArguments().getBoolean("fromPrivacyPolicy", false);
		binding = TermAndServiceDialogLayoutBinding.inflate(inflater, container, false);
		titleView = binding.title;
		binding.continue1.setOnClickListener(new ClickDispatchListener(this, binding.getRoot(), 3));
		setData();
		return binding.getRoot();
	}

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/** Fills in title, text and the agree box from the stored domain settings; called again when they change. */
	public void setData() {
		if (binding == null)
			return;
		String title;
		String content;
		boolean acceptanceNeeded;
		if (isPrivacyPolicy) {
			title = preferences.getString("privacy_policy_title", ConfigurationCache.privacyPolicyTitle);
			content = preferences.getString("privacy_policy_content", "");
			acceptanceNeeded = preferences.getBoolean("privacy_policy_acceptance_needed", ConfigurationCache.privacyPolicyAccepted);
		} else {
			title = preferences.getString("terms_of_service_title", ConfigurationCache.tosTitle);
			content = preferences.getString("terms_of_service_content", "");
			acceptanceNeeded = preferences.getBoolean("terms_of_service_acceptance_needed", ConfigurationCache.tosAcceptanceNeeded);
		}
		binding.title.setText(title);
		binding.message.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
		binding.check.setVisibility(acceptanceNeeded ? View.VISIBLE : View.GONE);
		binding.iAgree.setVisibility(acceptanceNeeded ? View.VISIBLE : View.GONE);
		binding.iAgree.setOnClickListener(v -> binding.check.toggle());
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		binding = null;
	}
}
