/*
 * Lets the user enter a custom presence status of up to 150 characters, either as a new one or as
 * an edit of an entry in Cache.customStatusOptions when the launching intent carries
 * SELECTED_STATUS_POS. onMAMCreate builds the header and the input field, then preloads the
 * existing text when editing; with no intent extras the screen finishes at once. Saving can start
 * from the header action button, the image action button or editor action 6, and all three lead to
 * saveCustomStatus. It rejects empty, built-in or duplicate names, returns a new status to the
 * caller and renames an edited entry in the cache in place.
 */
package com.ms.engage.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.ms.engage.R;
import com.ms.engage.Cache.AppVersionChecker;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.CustomStatusModel;
import com.ms.engage.Engage;
import com.ms.engage.EngageApp;
import com.ms.engage.utils.AnalyticsUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.SoftReference;

import ms.imfusion.comm.IHttpTransactionListener;

public class AddCustomStatusScreen extends EngageBaseActivity {

	private EditText add_status_view;
	/**
	 * Assigned in onMAMCreate before updateHeaderBar and setupInput, both of which call get(), so
	 * that order must be kept.
	 */
	protected SoftReference<AddCustomStatusScreen> _instance;
	private TextView countTextView;
	/**
	 * -1 means a new status; otherwise this is an index into Cache.customStatusOptions taken from
	 * SELECTED_STATUS_POS.
	 */
	private int editPosition = -1;
	
	// Handles the back key press action
	private void handleBackKey() {
		isActivityPerformed = true;
		finish();
		UiUtility.endActivityTransition(this._instance.get());
	}
	
	/**
	 * Compared case-insensitively, so "online" or "ON MOBILE" are refused as custom names just
	 * like the exact labels.
	 */
	private boolean isDefaultStatus(String statusText) {
		return statusText.equalsIgnoreCase("Offline") ||
				statusText.equalsIgnoreCase("Online") ||
				statusText.equalsIgnoreCase("Idle") ||
				statusText.equalsIgnoreCase("Online on mobile") ||
				statusText.equalsIgnoreCase("On Mobile");
	}
	
	// Saves the custom status and handles the necessary UI updates and navigation
	private void saveCustomStatus() {
		String status = android.support.v4.media.EditTextHelper.trimmedText(add_status_view);
		
		// The checks run in order and each failure shows a toast and returns, leaving the screen
		// open for another try.
		if (status.length() == 0) {
			Utility.showHeaderToast(_instance.get(), getString(R.string.str_custom_status_empty), Toast.LENGTH_SHORT);
			return;
		} else if(isDefaultStatus(status)) {
			// The toast text is the rejected status, a space, then the "enter different" string,
			// for example "Idle " followed by that message.
			Utility.showHeaderToast(_instance.get(), androidx.appcompat.widget.StringBuilderHelper.builderOf(status, " ").append(getString(R.string.str_custom_status_enter_different)).toString(), Toast.LENGTH_SHORT);
			return;
		} else if(Cache.customStatusOptions.contains(new CustomStatusModel(status))) {
			Utility.showHeaderToast(_instance.get(), getString(R.string.str_custom_status_already_exists), Toast.LENGTH_SHORT);
			return;
		} else if (editPosition == -1) {
			Intent intent = new Intent();
			intent.putExtra("CUSTOM_STATUS", status);
			setResult(Activity.RESULT_OK, intent);
		} else {
			// The old name is read before the rename so it can be compared with the user's current
			// status; only when they match is the change pushed through updateCustomStatusOnUI.
			String prevCustomStatus = Cache.customStatusOptions.get(editPosition).toString();
			if (Engage.myCustomStatus != null && Engage.myCustomStatus.equals(prevCustomStatus)) {
				Cache.customStatusOptions.get(editPosition).name = status;
				Utility.updateCustomStatusOnUI(Engage.myUser.presence, status, _instance.get(), getIHttpTransactionListener());
			} else {
				Cache.customStatusOptions.get(editPosition).name = status;
			}
			// The edit result carries no data, because the caller sees the renamed model in the
			// shared cache.
			setResult(android.app.Activity.RESULT_OK);
		}
		handleBackKey();
	}
	
	//Updates header controls
	private void updateHeaderBar() {
		Toolbar headerBar = (Toolbar) findViewById(R.id.headerBar);
		MAToolBar headerToolBar = new MAToolBar(_instance.get(),headerBar);
		if(EngageApp.getAppType()== 6) {
			Utility.setOCHeaderBar(headerToolBar, "Your Status (150)", _instance.get());
		}else {
			headerToolBar.removeAllActionViews();
			headerToolBar.setActivityName("Your Status (150)", _instance.get(), true);
			headerToolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
		}
		headerToolBar.setTitleToCentre();
		headerToolBar.setLastActionTextBtn(R.string.save_txt, getString(R.string.save_txt), _instance.get());
	}
	
	// Closes the activity and handles UI transitions if needed
	private void closeScreen() {
		handleBackKey();
	}
	
	/* Sets up the input field and character counter */
	private void setupInput() {
		add_status_view = (EditText) findViewById(R.id.add_status_view);
		add_status_view.setVisibility(View.VISIBLE);
		// isUpgraded is true when compareVersion returns 0 or more for the stored
		// mangoapps_current_version (default "0.0") against "12.8"; the emoji filter is added only
		// when neither this nor app type 6 applies.
		boolean isUpgraded = AppVersionChecker.compareVersion(PulsePreferencesUtility.INSTANCE, _instance.get(),"mangoapps_current_version", "0.0", "12.8") > -1;
		if (EngageApp.getAppType() == 6 || isUpgraded) {
			//Filter is not required
		} else {
			Utility.setEmojiFilter(add_status_view);
		}
		countTextView = (TextView) findViewById(R.id.count_text_view);
		add_status_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus) {
					KUtility.INSTANCE.showKeyboard(add_status_view);
				}
			}
		});
		// Turning off horizontal scrolling with an unlimited line count makes long text wrap onto
		// new lines instead of scrolling sideways.
		add_status_view.setHorizontallyScrolling(false);
		add_status_view.setMaxLines(Integer.MAX_VALUE);
		add_status_view.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionID, KeyEvent event) {
				if (6 == actionID) {
					saveCustomStatus();
					return true;
				}
				return false;
			}
		});
		add_status_view.addTextChangedListener(new TextWatcher() {
			@Override public void afterTextChanged(Editable editable) {}
			@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The counter shows 150 minus the current length, for example 12 typed characters
				// give "138"; this listener only reports the count.
				countTextView.setText(String.format(getString(R.string.str_char_left), String.valueOf(150 - s.length())));
			}
		});
		add_status_view.setFocusable(true);
		add_status_view.requestFocus();
	}
	
	@Override
	protected IHttpTransactionListener getIHttpTransactionListener() {
		return Cache.responseHandler;
    }

	@Override
	public void onClick(View view) {
		isActivityPerformed = true;
		final int viewId = view.getId();
		// Logo taps close without saving; action buttons save only when their tag is the save
		// string or the done drawable.
		if (viewId == R.id.activity_title_logo || viewId == R.id.app_header_logo) {
			closeScreen();
		} else if (viewId == R.id.action_btn || viewId == R.id.image_action_btn) {
			int resId = Utility.getViewTag(view);
			if (resId == R.string.save_txt || resId == R.drawable.done) {
				saveCustomStatus();
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBackKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onMAMCreate(Bundle savedInstanceState) {
		super.onMAMCreate(savedInstanceState);
		this._instance = new SoftReference<AddCustomStatusScreen>(this);
		setContentView(R.layout.add_custom_status_layout);
		updateHeaderBar();
		setupInput();
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// The selection is placed after the preloaded text so typing continues at its end.
			if (extras.containsKey("SELECTED_STATUS_POS")) {
				editPosition = extras.getInt("SELECTED_STATUS_POS");
				String selectedText = Cache.customStatusOptions.get(editPosition).toString();
				add_status_view.setText(selectedText);
				add_status_view.setSelection(selectedText.length());
			}
			AnalyticsUtility.sendScreenName("a_new_custom_status");
		} else {
			// Without extras there is nothing to set up, so the screen closes immediately.
			isActivityPerformed = true;
			finish();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			handleBackKey();
		}
		return super.onOptionsItemSelected(item);
	}
}
