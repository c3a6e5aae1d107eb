/*
 * Runs the screen where a user sets a new password, then sends them onward once the server accepts
 * it. A TextWatcher on the password field re-checks the policy checkboxes on every edit.
 * setupComplexityOptions gives those boxes their labels and tags from the stored complexity code
 * and minimum length. Only when isComplexityMet passes is the confirm field enabled, and a second
 * watcher on that field ticks the match box and enables submit. submitPassword sends the request,
 * cacheModified turns the reply for request type 253 into handler messages, and handleUI either
 * stores the encrypted password and starts the profile-photo, intro or landing flow, or shows a
 * dialog, storing any new policy the server reports. The static activityRef supplies the context
 * and listener used throughout, so it must be set before any of this runs.
 */
package com.ms.engage.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.ms.engage.Cache.Cache;
import com.ms.engage.Cache.ConfigurationCache;
import com.ms.engage.Engage;
import com.ms.engage.R;
import com.ms.engage.communication.PushService;
import com.ms.engage.storage.ConfigurationPreferencesManager;
import com.ms.engage.tour.AppIntroAnimation;
import com.ms.engage.tour.PrefsManager;
import com.ms.engage.ui.feed.BaseFeedListActivity;
import com.ms.engage.utils.Constants;
import com.ms.engage.utils.EncryptDecryptUtility;
import com.ms.engage.utils.KUtility;
import com.ms.engage.utils.MAThemeUtil;
import com.ms.engage.utils.PulsePreferencesUtility;
import com.ms.engage.utils.RequestUtility;
import com.ms.engage.utils.UiUtility;
import com.ms.engage.utils.Utility;
import com.ms.engage.widget.MAToolBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ms.imfusion.comm.MResponse;
import ms.imfusion.comm.MTransaction;

/**
 * mHandler, progressDialog_new and isActivityPerformed are not declared here, so they come from
 * EngageBaseActivity or its ancestors. The activity also acts as a click listener, which is how
 * onClick receives the submit button.
 */
public class SetPasswordScreen extends EngageBaseActivity {
	/**
	 * Static, so it outlives a single instance. onMAMCreate replaces it on each creation, and
	 * onServiceStartCompleted refills it if its referent is gone. Context arguments and the submit
	 * click listener below are taken from it.
	 */
	private static WeakReference<SetPasswordScreen> activityRef = null;
	private EditText setPwdField, confirmPwdField;
	/**
	 * Six generic slots whose meaning is set at runtime: setupComplexityOptions gives each a label
	 * and a PWD_OPTION_* tag. The watchers find a rule's box by that tag, while isComplexityMet
	 * and the clear-all branch address slots by position.
	 */
	private CheckBox pwdOption1, pwdOption2, pwdOption3, pwdOption4,pwdOption5,pwdOption6;
	private LinearLayout submitButton;
	private RelativeLayout complexityLayout;
	private final String logTag = "SetPasswordScreen";
	/**
	 * Holds the last validation or server error text. submitPassword shows a toast only when it is
	 * non-blank, and cacheModified resets it before handling each response.
	 */
	private String errorMessage = "";
	/**
	 * Request code for the profile-photo screen. onMAMActivityResult matches it to finish on
	 * cancel or to continue the post-login flow on success.
	 */
	public final int SET_UP_PROFILE = 7;

	// Tag integer values for password alternatives.
	private static final int PWD_OPTION_ANY = 1;
	private static final int PWD_OPTION_NUMBER = 2;
	private static final int PWD_OPTION_SPECIAL = 3;
	private static final int PWD_OPTION_UPPER = 4;
	private static final int PWD_OPTION_LOWER = 5;
	private static final int PWD_OPTION_ALPHA = 6;
	/**
	 * Compared against the stored minimum length, which defaults to 4 when nothing is stored.
	 */
	private static final int PWD_OPTION_LENGTH = 7;
	/**
	 * Only the confirm field's watcher ticks the match box. isComplexityMet never requires it, so
	 * it does not gate enabling the confirm field.
	 */
	private static final int PWD_OPTION_MATCH = 8;

	/**
	 * Attached to each field's keyboard Done action once that field is usable. Returning false
	 * leaves the event unconsumed, so the keyboard's default handling still runs.
	 */
	private final TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_DONE)
				submitPassword();
			return false;
		}
	};
	
	
	/**
	 * Swaps the password form for an MFA fragment: the main layout is hidden, the container shown,
	 * and the fragment placed under the tag MFAWebView. The form's fields and watchers are not set
	 * up on this path, because callers choose either this or callOnCreate.
	 */
	private void showMfaWebView() {
		findViewById(R.id.mainLayout).setVisibility(View.GONE);
		findViewById(R.id.container).setVisibility(View.VISIBLE);
		MFAWebView fragment = MFAWebView.newInstance();
		getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "MFAWebView").commit();
		// Rebuilds the toolbar for the fragment with an empty title; activityRef must hold a live
		// instance here.
		MAToolBar maToolBar = new MAToolBar(activityRef.get(),
				(Toolbar) findViewById(R.id.headerBar));
		maToolBar.setActivityName("", activityRef.get(),true);
	}

	private final TextWatcher passwordTextWatcher = new TextWatcher() {
		
		// Returns the first slot whose tag equals the given PWD_OPTION_* value, or null when the
		// current policy has no such rule. setTag received an int, so the stored tag is an
		// Integer, and equals compares it with the autoboxed argument. A hidden slot can keep a
		// tag from an earlier policy, so a match alone does not prove the rule applies; callers
		// also require VISIBLE.
		private CheckBox findCheckBoxByTag(int tag){
			if(pwdOption1.getTag() != null &&  pwdOption1.getTag().equals(tag))
				return pwdOption1;
			else if(pwdOption2.getTag() != null &&  pwdOption2.getTag().equals(tag))
				return pwdOption2;
			else if(pwdOption3.getTag() != null &&  pwdOption3.getTag().equals(tag))
				return pwdOption3;
			else if(pwdOption4.getTag() != null &&  pwdOption4.getTag().equals(tag))
				return pwdOption4;
			else if(pwdOption5.getTag() != null &&  pwdOption5.getTag().equals(tag))
				return pwdOption5;
			else if(pwdOption6.getTag() != null &&  pwdOption6.getTag().equals(tag))
				return pwdOption6;
			else
				return null;
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			
			String str = setPwdField.getText().toString();
			
			// The minimum length is re-read from preferences on every edit, so a new length stored
			// by handleUI takes effect on the next keystroke.
			int pwdLength = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getInt("current_password_length", 4);
			
			// Each rule below is evaluated only when the policy shows its box. Rules whose box is
			// absent or hidden are left as they are.
			if (str.length() != 0) {
				//Select length CheckBox
				CheckBox minLengthCheckBox = findCheckBoxByTag(PWD_OPTION_LENGTH);
				if (minLengthCheckBox != null && minLengthCheckBox.getVisibility() == View.VISIBLE){
					// Example: with a stored length of 8, 'abc1234' (7 characters) leaves the box
					// unchecked, while 'abc12345' checks it.
					if (str.length() >= pwdLength) {
						minLengthCheckBox.setChecked(true);
						minLengthCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						minLengthCheckBox.setChecked(false);
						minLengthCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
				}
				
				//Select ANY checkbox
				CheckBox anyCharCheckBox = findCheckBoxByTag(PWD_OPTION_ANY);
				if (anyCharCheckBox != null && anyCharCheckBox.getVisibility() == View.VISIBLE){
					// Inside this branch the text is non-empty, so this rule is ticked as soon as
					// any character is typed.
					if (str.length() >= 1) {
						anyCharCheckBox.setChecked(true);
						anyCharCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						anyCharCheckBox.setChecked(false);
						anyCharCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}			
				}
				
				//Select NUMBER checkbox
				CheckBox digitCheckBox = findCheckBoxByTag(PWD_OPTION_NUMBER);
				if (digitCheckBox != null && digitCheckBox.getVisibility() == View.VISIBLE){
					// Example: 'abc' fails and 'ab1c' passes; one digit anywhere in the text is
					// enough.
					if (str.matches(".*\\d+.*")) {
						digitCheckBox.setChecked(true);
						digitCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						digitCheckBox.setChecked(false);
						digitCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
				}
				
				//Select any alphabetic character checkbox
				CheckBox anyAlphabeticCharacterCheckBox = findCheckBoxByTag(PWD_OPTION_ALPHA);
				if (anyAlphabeticCharacterCheckBox != null && anyAlphabeticCharacterCheckBox.getVisibility() == View.VISIBLE){
					// Passes when at least one letter character appears anywhere, regardless of
					// case.
					if (str.matches(".*\\p{Alpha}.*")) {
						anyAlphabeticCharacterCheckBox.setChecked(true);
						anyAlphabeticCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						anyAlphabeticCharacterCheckBox.setChecked(false);
						anyAlphabeticCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
				}
				
				//Select one uppercase character checkbox
				CheckBox upperCaseCharacterCheckBox = findCheckBoxByTag(PWD_OPTION_UPPER);
				if (upperCaseCharacterCheckBox != null && upperCaseCharacterCheckBox.getVisibility() == View.VISIBLE){
					// Example: 'abc1' ticks the lowercase rule but not this one, while 'Abc1'
					// ticks both.
					if (str.matches(".*\\p{Upper}.*")) {
						upperCaseCharacterCheckBox.setChecked(true);
						upperCaseCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						upperCaseCharacterCheckBox.setChecked(false);
						upperCaseCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
				}
				
				//Select one lowercase character checkbox
				CheckBox lowerCaseCharacterCheckBox = findCheckBoxByTag(PWD_OPTION_LOWER);
				if (lowerCaseCharacterCheckBox != null && lowerCaseCharacterCheckBox.getVisibility() == View.VISIBLE){
					if (str.matches(".*\\p{Lower}.*")) {
						lowerCaseCharacterCheckBox.setChecked(true);
						lowerCaseCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						lowerCaseCharacterCheckBox.setChecked(false);
						lowerCaseCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
				}
				
				//Select special character checkbox
				CheckBox oneSpecialCharacterCheckBox = findCheckBoxByTag(PWD_OPTION_SPECIAL);
				if (oneSpecialCharacterCheckBox != null && oneSpecialCharacterCheckBox.getVisibility() == View.VISIBLE){
					// Example: 'ab!c' ticks the box, but 'ab! c' does not, because any space
					// blocks this rule even when another symbol is present. An underscore is a
					// word character, so it never ticks the box.
					if (str.matches(".*\\W.*") && !str.contains(" ")) {//NON [a-zA-Z0-9_] CHARACTER :: but NO SPACE 
						oneSpecialCharacterCheckBox.setChecked(true);
						oneSpecialCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
					else {
						oneSpecialCharacterCheckBox.setChecked(false);
						oneSpecialCharacterCheckBox.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}			
				}
			}
			else {
				// Empty text resets all six slots, including the match box and any hidden slots,
				// whatever the policy.
				pwdOption1.setChecked(false);
				pwdOption1.setTextColor(getResources().getColor(R.color.pwd_default_color));
				
				pwdOption2.setChecked(false);
				pwdOption2.setTextColor(getResources().getColor(R.color.pwd_default_color));
				
				pwdOption3.setChecked(false);
				pwdOption3.setTextColor(getResources().getColor(R.color.pwd_default_color));
				
				pwdOption4.setChecked(false);
				pwdOption4.setTextColor(getResources().getColor(R.color.pwd_default_color));
				
				pwdOption5.setChecked(false);
				pwdOption5.setTextColor(getResources().getColor(R.color.pwd_default_color));
				
				pwdOption6.setChecked(false);
				pwdOption6.setTextColor(getResources().getColor(R.color.pwd_default_color));
			}

			// isComplexityMet reads the checked states set above, so this test must stay after the
			// rule updates.
			if (str.length() != 0 && isComplexityMet()) {
				confirmPwdField.setEnabled(true);
				// From here, Done on the password keyboard submits. submitPassword still rejects
				// an empty confirm field.
				setPwdField.setOnEditorActionListener(editorActionListener);
				// Setting the confirm text again runs its watcher, which compares it with the edited password.
				if(!confirmPwdField.getText().toString().isEmpty())
					confirmPwdField.setText(confirmPwdField.getText().toString());
			}
			else {
				// Failing the policy locks the flow again: submit and confirm are disabled, and
				// any confirm text is cleared. Clearing it runs the confirm watcher, which unticks
				// the match box.
				submitButton.setEnabled(false);
				confirmPwdField.setEnabled(false);
				
				if(!confirmPwdField.getText().toString().isEmpty())
					confirmPwdField.setText("");
				
				complexityLayout.setVisibility(View.VISIBLE);
				complexityLayout.findViewById(R.id.pwd_options_layout).setVisibility(View.VISIBLE);
				// If the success panel is showing, it fades out over 500 ms and the options then
				// fade back in over 500 ms. The options are first set to alpha 0 so they do not
				// appear before their fade starts.
				if (complexityLayout.findViewById(R.id.pwd_success_layout).getVisibility() == View.VISIBLE) {

					complexityLayout.findViewById(R.id.pwd_options_layout).setAlpha(0f);
					complexityLayout.findViewById(R.id.pwd_success_layout).animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							complexityLayout.findViewById(R.id.pwd_success_layout).setVisibility(View.GONE);
							complexityLayout.findViewById(R.id.pwd_options_layout).animate().alpha(1f).setDuration(500).setListener(null);
						}
					});
				}
			}
		}
	};

	
	/**
	 * Sets the inherited isActivityPerformed flag before launching, as the other launch and finish
	 * paths in this class do.
	 */
	void openChangePhotoScreen()
	{
		Intent i= new Intent(activityRef.get(),MAChangePhotoScreen.class);
		isActivityPerformed = true;
		startActivityForResult(i, SET_UP_PROFILE);
	}
	
	void startPostLoginFlow(){
		// The tour counts as shown once its stored sequence status is anything other than
		// never-started.
		boolean isTourShown = (new PrefsManager(activityRef.get(),"app_tour").getSequenceStatus() != Constants.SEQUENCE_NEVER_STARTED) ? true : false;
		// && binds tighter than ||, so the intro opens when the tour is unseen and the package
		// name matches, or whenever the team-health resource flag is true. Request code 6 brings
		// control back to onMAMActivityResult, which then shows the landing screen.
		if(!isTourShown && getPackageName().equals("com.ms.engage") || getResources().getBoolean(R.bool.isTeamHealthApp)){
			Intent intent = new Intent(activityRef.get(), AppIntroAnimation.class);
			intent.putExtra("from_login", true);
			isActivityPerformed = true;
			startActivityForResult(intent, 6);
		}else{
			showLandingScreen();
		}
	}
	
	/**
	 * Decides from checkbox state alone, so its answer is current only after the password watcher
	 * has refreshed the boxes. Each code requires the leading slots that setupComplexityOptions
	 * gave to its rules, stopping before the match slot: three for AN, four for ANC, five for
	 * ULANC, and two for any other value, including the default AC.
	 */
	private boolean isComplexityMet() { //verifies the password complexity
		String complexity = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("current_password_complexity", "AC");
		boolean isComplexityMet = true;
		
		if(complexity.equals("AN")) {
			isComplexityMet = pwdOption1.isChecked() && pwdOption2.isChecked() && pwdOption3.isChecked();
		}else if(complexity.equals("ANC")) {
			isComplexityMet = pwdOption1.isChecked() && pwdOption2.isChecked() && pwdOption3.isChecked() && pwdOption4.isChecked();
		}else if(complexity.equals("ULANC")) {
			isComplexityMet = pwdOption1.isChecked() && pwdOption2.isChecked() && pwdOption3.isChecked() && pwdOption4.isChecked() && pwdOption5.isChecked();
		}else {
			isComplexityMet = pwdOption1.isChecked() && pwdOption2.isChecked();
		}
		
		return isComplexityMet;
	}
	
	/**
	 * Static entry points wired to the no and yes buttons of the sign-out dialog built in
	 * onOptionsItemSelected.
	 */
	public static void onDismissDialogClick(AppCompatDialog dialog, View view){
		dismissDialog(dialog, view);
	}
	
	/**
	 * The yes path dismisses the dialog and then runs the full logout.
	 */
	public static void onDismissAndLogoutClick(SetPasswordScreen activity, AppCompatDialog dialog, View view){
		activity.dismissDialogAndLogout(dialog, view);
	}
	
	/**
	 * A null dialog is ignored.
	 */
	private static void dismissDialog(AppCompatDialog dialog, View view){
		if(dialog != null){
			dialog.dismiss();
		}
	}
	
	private void dismissDialogAndLogout(AppCompatDialog dialog, View view){
		if(dialog != null){
			dialog.dismiss();
		}
		logoutAndFinish();
	}
	
	/**
	 * Ends the session. It clears the background DB registration and the feeds listener, then
	 * either stops the push listener when a push service exists or sends a logout request
	 * directly, never both. It then runs the shared logout handler and finishes with
	 * RESULT_CANCELED.
	 */
	private void logoutAndFinish(){
		unRegisterBackgroundDBProcess();
		Cache.feedsListner = null;

		Cache.exitFromApp = false;
		if(PushService.getPushService()!=null)
			PushService.getPushService().stopPushListener();
		else
		RequestUtility.sendLogoutRequest(null,BaseActivity.baseIntsance.get());
		Utility.handleLogoutSuccess(BaseActivity.baseIntsance.get());
		setResult(RESULT_CANCELED);
		isActivityPerformed = true;
		finish();
	}
	
	private void showLandingScreen() {
		
		Intent landingScreen = null;
		String landingPage = PulsePreferencesUtility.INSTANCE.get(activityRef.get()).getString("domain_landing_page", "D");

		if (landingPage.equalsIgnoreCase("I")) {

			// Company Info
			landingScreen = new Intent(activityRef.get(), CompanyInfoActivity.class);
			landingScreen.putExtra("from_side_navigation", true);

		} else if (landingPage.equalsIgnoreCase("O")) {

			// Dashboard
			landingScreen = new Intent(activityRef.get(), DashboardWebView.class);
			landingScreen.putExtra("from_side_navigation", true);

			// The dashboard address is built from the stored domain, but a HOME_URL entry in the
			// shortcut map replaces it.
			String dashBoardUrl = "https://" + Utility.getDomainUrl(activityRef.get()) + "/mobile/pages/dashboard";
			if (Cache.shourtcutUrlMap.containsKey("HOME_URL"))
				dashBoardUrl = Cache.shourtcutUrlMap.get("HOME_URL");

			landingScreen.putExtra("url", dashBoardUrl);
			landingScreen.putExtra("headertitle", ConfigurationCache.DashboardLabel);
			landingScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

		} else if (landingPage.equalsIgnoreCase("D")) {

			// Default is the feed list
			landingScreen = new Intent(activityRef.get(), BaseFeedListActivity.class);
			landingScreen.putExtra("FromLogin", true);
			landingScreen.putExtra("showAppListDialog", true);
			landingScreen.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		} else {
			
			landingScreen = Utility.getLandingPageIntent(activityRef.get());
			landingScreen.putExtra("FromLogin", true);
		}

		// finish() is called before the launch, so this screen is already closing while the
		// landing intent is started from its context.
		isActivityPerformed = true;
		finish();
		startActivityForResult(landingScreen, 2);
	}

	/**
	 * Checks the two fields in order. An empty password focuses the password field, an empty
	 * confirm focuses the confirm field, and differing texts clear both and refocus the password.
	 * Only an exact match hides the keyboard, shows progress and sends the request; the reply
	 * arrives later through cacheModified.
	 */
	private void submitPassword() {

		String setPwd = setPwdField.getText().toString();
		String confirmPwd = confirmPwdField.getText().toString();

		if (setPwd.length() == 0 || confirmPwd.length() == 0) {
			errorMessage = getString(R.string.login_validation_msg);
			if (setPwd.length() == 0) {
				if (setPwdField != null) {
					setPwdField.requestFocus();
				}
			} else if (confirmPwd.length() == 0) {
				if (confirmPwdField != null) {

					confirmPwdField.requestFocus();
				}
			}
		} else if (setPwd.compareTo(confirmPwd) != 0) {

			errorMessage = getString(R.string.password_validation_msg);
			// Clearing the password runs its watcher, which unticks every rule box and disables
			// confirm and submit.
			setPwdField.setText("");
			confirmPwdField.setText("");
			if (setPwdField != null) {
				setPwdField.requestFocus();
			}
		} else {
			errorMessage = "";
			Utility.hideKeyboard(activityRef.get());
			showProgressDialog();
			// On success, cacheModified takes the new password from the reply transaction's
			// extraInfo.
			RequestUtility.sendOCSetPasswordRequest(activityRef.get(), getApplicationContext(), setPwd);
		}

		if (errorMessage.trim().length() != 0) {
			Utility.showHeaderToast(SetPasswordScreen.this, errorMessage, Toast.LENGTH_SHORT);
		}
	}

	/**
	 * Binds the six slots and gives each a label, tag and visibility from the stored complexity
	 * code (default AC) and minimum length (default 4). The match rule always takes the slot right
	 * after the last required one, which is what isComplexityMet's slot counts depend on. Slot 6
	 * is hidden at the end for every code except ULANC, whose branch returns early because it uses
	 * all six.
	 */
	private void setupComplexityOptions(int layoutId) {
		
		complexityLayout = (RelativeLayout) findViewById(R.id.pwd_complexity_layout);
		complexityLayout.setVisibility(View.VISIBLE);
		
		PulsePreferencesUtility pulsePrefs = PulsePreferencesUtility.INSTANCE;
		
		int pwdLength = pulsePrefs.get(activityRef.get()).getInt("current_password_length", 4);
		
		pwdOption1 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option1);
		pwdOption2 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option2);
		pwdOption3 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option3);
		pwdOption4 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option4);
		pwdOption5 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option5);
		pwdOption6 = (CheckBox) complexityLayout.findViewById(R.id.pwd_option6);

		String complexity = pulsePrefs.get(activityRef.get()).getString("current_password_complexity", "AC");
		
		// AN: letter, digit, length, then match in slot 4; slot 5 is hidden.
		if(complexity.equals("AN")) {			
			pwdOption1.setVisibility(View.VISIBLE);
			pwdOption1.setText(R.string.str_pwd_option_char);
			pwdOption1.setTag(PWD_OPTION_ALPHA);
			
			pwdOption2.setVisibility(View.VISIBLE);
			pwdOption2.setText(R.string.str_pwd_option_num);
			pwdOption2.setTag(PWD_OPTION_NUMBER);
			
			pwdOption3.setVisibility(View.VISIBLE);
			// The length label is the number followed by the localized suffix; a stored length of
			// 8 gives '8 ' and then the suffix.
			pwdOption3.setText(pwdLength+" "+getString(R.string.str_pwd_option_pwd_length));
			pwdOption3.setTag(PWD_OPTION_LENGTH);
			
			pwdOption4.setVisibility(View.VISIBLE);
			pwdOption4.setText(R.string.str_pwd_match);
			pwdOption4.setTag(PWD_OPTION_MATCH);
			
			pwdOption5.setVisibility(View.GONE);//Invisible line
		}else if(complexity.equals("ANC")) {			
			pwdOption1.setVisibility(View.VISIBLE);
			pwdOption1.setText(R.string.str_pwd_option_char);
			pwdOption1.setTag(PWD_OPTION_ALPHA);
			
			pwdOption2.setVisibility(View.VISIBLE);
			pwdOption2.setText(R.string.str_pwd_option_num);
			pwdOption2.setTag(PWD_OPTION_NUMBER);
			
			pwdOption3.setVisibility(View.VISIBLE);
			pwdOption3.setText(R.string.str_pwd_option_schar);
			pwdOption3.setTag(PWD_OPTION_SPECIAL);
			
			pwdOption4.setVisibility(View.VISIBLE);
			pwdOption4.setText(pwdLength+" "+getString(R.string.str_pwd_option_pwd_length));
			pwdOption4.setTag(PWD_OPTION_LENGTH);
			
			pwdOption5.setVisibility(View.VISIBLE);
			pwdOption5.setText(R.string.str_pwd_match);
			pwdOption5.setTag(PWD_OPTION_MATCH);
		}else if(complexity.equals("ULANC")) {			
			pwdOption1.setVisibility(View.VISIBLE);
			pwdOption1.setText(R.string.str_pwd_option_uchar);
			pwdOption1.setTag(PWD_OPTION_UPPER);
			
			pwdOption2.setVisibility(View.VISIBLE);
			pwdOption2.setText(R.string.str_pwd_option_lchar);
			pwdOption2.setTag(PWD_OPTION_LOWER);
			
			pwdOption3.setVisibility(View.VISIBLE);
			pwdOption3.setText(R.string.str_pwd_option_num);
			pwdOption3.setTag(PWD_OPTION_NUMBER);
			
			pwdOption4.setVisibility(View.VISIBLE);
			pwdOption4.setText(R.string.str_pwd_option_schar);
			pwdOption4.setTag(PWD_OPTION_SPECIAL);
			
			pwdOption5.setVisibility(View.VISIBLE);
			pwdOption5.setText(pwdLength+" "+getString(R.string.str_pwd_option_pwd_length));
			pwdOption5.setTag(PWD_OPTION_LENGTH);
			
			pwdOption6.setVisibility(View.VISIBLE);
			pwdOption6.setText(R.string.str_pwd_match);
			pwdOption6.setTag(PWD_OPTION_MATCH);
			return;
		}else {//Default is AC
			// Any unrecognised code lands here too: any character, then length, then match, with
			// slots 4 and 5 hidden.
			pwdOption1.setVisibility(View.VISIBLE);
			pwdOption1.setText(R.string.str_pwd_option_any_char);
			pwdOption1.setTag(PWD_OPTION_ANY);
			
			pwdOption2.setVisibility(View.VISIBLE);
			pwdOption2.setText(pwdLength+" "+getString(R.string.str_pwd_option_pwd_length));
			pwdOption2.setTag(PWD_OPTION_LENGTH);
			
			pwdOption3.setVisibility(View.VISIBLE);
			pwdOption3.setText(R.string.str_pwd_match);
			pwdOption3.setTag(PWD_OPTION_MATCH);
			
			pwdOption4.setVisibility(View.GONE);//Invisible line
			pwdOption5.setVisibility(View.GONE);//Invisible line
		}
		pwdOption6.setVisibility(View.GONE);//Invisible line
	}
	
	/**
	 * Runs when an error dialog's OK is tapped. It rebuilds the rule boxes so a policy stored by
	 * handleUI is shown, then clears the password. Through its watcher that clear unticks every
	 * box, disables confirm and empties it. Finally the cursor and keyboard return to the password
	 * field.
	 */
	private void resetPasswordInput() {
		setupComplexityOptions(2);
		setPwdField.setText("");
		setPwdField.requestFocus();
		if(SetPasswordScreen.activityRef != null && SetPasswordScreen.activityRef.get() != null)
		{
			InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			if (inputMgr != null) {
				// toggleSoftInput shows the keyboard when it is hidden, but hides it when it is
				// already showing.
				inputMgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				setPwdField.setCursorVisible(true);
			}
		}
	}
	
	@Override
	public void onMAMCreate(Bundle savedInstanceState) {

		Log.d(this.logTag, "onCreate() - BEGIN");

		super.onMAMCreate(savedInstanceState);
		// Reset on every creation so the static reference points at this instance.
		activityRef = new WeakReference<>(this);
		setContentView(R.layout.set_password_layout);

		// The form or the MFA view is built here only when the push service is already running;
		// otherwise nothing is built in this method. onServiceStartCompleted makes the same
		// MFA-or-form choice.
		if (PushService.isRunning) {
			if(KUtility.INSTANCE.isMfaEnable(activityRef.get())) {
				showMfaWebView();
			}else {
				callOnCreate();
			}
		}

		Log.d(this.logTag, "onCreate() - END");
	}

	/**
	 * Builds the password form. The password watcher is added before the slots are bound and
	 * before confirmPwdField is assigned, but it reads them only on text changes, so both are set
	 * by the time the user types. Confirm and submit start disabled; only the password watcher
	 * enables confirm, and only the confirm watcher enables submit.
	 */
	private void callOnCreate() {
		findViewById(R.id.img).setVisibility(View.VISIBLE);
		submitButton = findViewById(R.id.submit_btn);		
		
		Toolbar toolbar  = findViewById(R.id.headerBar);
		MAToolBar maToolBar = new MAToolBar(activityRef.get(), toolbar);
		maToolBar.setActivityNameWithoutArrowAppIcon(getString(R.string.set_password));
		maToolBar.setTitleTextColor(R.color.header_bar_title_txt_color);
			
		setPwdField = findViewById(R.id.set_pwd_edit);
		setPwdField.setTypeface(Typeface.DEFAULT);
		setPwdField.addTextChangedListener(passwordTextWatcher);
	
		setupComplexityOptions(1);
	
		confirmPwdField = findViewById(R.id.confirm_pwd_edit);		
		confirmPwdField.setTypeface(Typeface.DEFAULT);
		confirmPwdField.setVisibility(View.VISIBLE);
		confirmPwdField.setEnabled(false);
		
		submitButton.setEnabled(false);
		
		MAThemeUtil mAThemeUtil= MAThemeUtil.INSTANCE;
		mAThemeUtil.setThemeColorToTextInputLayout(activityRef.get(), (TextInputLayout)findViewById(R.id.setPwdLayout));
		mAThemeUtil.setThemeColorToTextInputLayout(activityRef.get(), (TextInputLayout)findViewById(R.id.conPwdLayout));
		mAThemeUtil.setThemeColorStateSelector(submitButton);
		
		confirmPwdField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
	
				if (hasFocus) {
					// Pushes focus back out of the confirm field while it is empty and disabled,
					// so it cannot hold focus before the password meets the policy.
					if (confirmPwdField.getText().toString().length() == 0 && !confirmPwdField.isEnabled()) {
						confirmPwdField.clearFocus();
					}
				}
			}
		});
	
		confirmPwdField.addTextChangedListener(new TextWatcher() {
	
			// Same tag lookup as in the password watcher, covering all six slots and returning
			// null when none carries the tag.
			private CheckBox findCheckBoxByTag(int tag){
				if(pwdOption1.getTag() != null &&  pwdOption1.getTag().equals(tag))
					return pwdOption1;
				else if(pwdOption2.getTag() != null &&  pwdOption2.getTag().equals(tag))
					return pwdOption2;
				else if(pwdOption3.getTag() != null &&  pwdOption3.getTag().equals(tag))
					return pwdOption3;
				else if(pwdOption4.getTag() != null &&  pwdOption4.getTag().equals(tag))
					return pwdOption4;
				else if(pwdOption5.getTag() != null &&  pwdOption5.getTag().equals(tag))
					return pwdOption5;
				else if(pwdOption6.getTag() != null &&  pwdOption6.getTag().equals(tag))
					return pwdOption6;
				else
					return null;
			}
	
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
	
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// Enables submit as soon as the confirm text is non-empty. afterTextChanged runs
				// next and disables it again unless the two texts match, so submit ends up enabled
				// only on a match.
				if (s.toString().length() != 0) {
					submitButton.setEnabled(true);
					// The activity itself is the click listener, and onClick sends submit_btn taps
					// to submitPassword.
					submitButton.setOnClickListener(activityRef.get());
					
					confirmPwdField.setOnEditorActionListener(editorActionListener);
					
				} else {
					submitButton.setEnabled(false);
				}
			}
	
			@Override
			public void afterTextChanged(Editable s) {
	
				CheckBox match = findCheckBoxByTag(PWD_OPTION_MATCH);
				String str = setPwdField.getText().toString();
	
				// Example: password 'Abc12345' with confirm 'Abc1234' leaves submit disabled;
				// typing the final '5' makes them equal and ticks the match box.
				if (str.length() != 0 && str.compareTo(s.toString()) == 0) {
								
					submitButton.setEnabled(true);
					submitButton.setOnClickListener(activityRef.get());
					confirmPwdField.setOnEditorActionListener(editorActionListener);
	
					if (match != null) {
						match.setChecked(true);
						match.setTextColor(getResources().getColor(R.color.pwd_selection_color));
					}
	
					complexityLayout.setVisibility(View.VISIBLE);
					// A hidden options panel means the success panel is already in place, so the
					// crossfade is skipped and further matching edits do not replay it.
					if(complexityLayout.findViewById(R.id.pwd_options_layout).getVisibility() != View.VISIBLE)
						return;
					
					// The success panel starts transparent and tinted with the header color, and
					// becomes visible only after the options have faded out over 500 ms.
					complexityLayout.findViewById(R.id.pwd_success_layout).setAlpha(0f);
					complexityLayout.findViewById(R.id.pwd_success_layout).setVisibility(View.VISIBLE);					
					complexityLayout.findViewById(R.id.pwd_success_layout).getBackground().setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.header_bg_color), PorterDuff.Mode.SRC_IN));
	
					complexityLayout.findViewById(R.id.pwd_options_layout).animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							complexityLayout.findViewById(R.id.pwd_options_layout).setVisibility(View.GONE);
							complexityLayout.findViewById(R.id.pwd_success_layout).animate().alpha(1f).setDuration(500).setListener(null);
						}
					});
				} 
				else {
					submitButton.setEnabled(false);
					
					if (match != null) {
						match.setChecked(false);
						match.setTextColor(getResources().getColor(R.color.pwd_default_color));
					}
	
					complexityLayout.setVisibility(View.VISIBLE);
					complexityLayout.findViewById(R.id.pwd_options_layout).setVisibility(View.VISIBLE);
					// There is nothing to fade back unless the success panel is currently visible.
					if(complexityLayout.findViewById(R.id.pwd_success_layout).getVisibility() != View.VISIBLE)
						return;
					
					complexityLayout.findViewById(R.id.pwd_options_layout).setAlpha(0f);				
					complexityLayout.findViewById(R.id.pwd_success_layout).animate().alpha(0f).setDuration(500).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							complexityLayout.findViewById(R.id.pwd_success_layout).setVisibility(View.GONE);
							complexityLayout.findViewById(R.id.pwd_options_layout).animate().alpha(1f).setDuration(500).setListener(null);
						}
					});
				}
			}
		});
		
		Utility.setEmojiFilter(setPwdField);
		Utility.setEmojiFilter(confirmPwdField);
	}

	@Override
	public void onMAMDestroy() {
		Log.d(this.logTag, "onDestroy() - BEGIN");
		super.onMAMDestroy();
		// Cancels any progress dialog still open from an unanswered request before the screen goes
		// away.
		if(progressDialog_new!=null) {
		progressDialog_new.cancel();
		progressDialog_new=null;
		}
		Log.d(this.logTag, "onDestroy() - END");
	}

	@Override
	protected void onStart() {
		Log.d(this.logTag, "onStart() - BEGIN");
		super.onStart();
		Log.d(this.logTag, "onStart() - END");
	}

	@Override
	public void onMAMResume() {
		Log.d(this.logTag, "onResume() - BEGIN");
		super.onMAMResume();

		Log.d(this.logTag, "onResume() - END");
	}

	@Override
	public MResponse cacheModified(MTransaction trans) {

		Log.d(this.logTag, "cacheModified() - BEGIN");

		// The response body is read before super.cacheModified runs. If super marks the reply as
		// handled, this method does nothing more with it.
		HashMap<String, Object> data_hash = trans.mResponse.response;
		MResponse mRes = super.cacheModified(trans);
		int transid = trans.requestType;
		HashMap<String, Object> hmap;
		Message m;
		errorMessage = "";

		// Request type 253 is the set password request.
		// Message what: 1 = handled response, 2 = error text; arg2: 3 = password set, 4 = request failed.
		if (!mRes.isHandled) {
			if (mRes.isError) {
				errorMessage = mRes.errorString;

				// Every error dismisses the progress dialog, but only request 253 becomes a
				// message for handleUI.
				switch (transid) {

				case 253:
					if (progressDialog_new != null)
						progressDialog_new.cancel();

					hmap = (HashMap<String, Object>) trans.mResponse.response.get("error");

					// A structured error with a status key goes to handleUI as a map, so handleUI
					// can read the policy fields from it; a non-blank errorString replaces its
					// msg. Without that key, only non-blank error text is forwarded. Otherwise the
					// progress dialog simply closes and nothing is shown.
					if (hmap != null && hmap.containsKey("status")) {
						if (errorMessage != null && errorMessage.trim().length() > 0) {
							hmap.put("msg", errorMessage);
						}
						m = mHandler.obtainMessage(1, transid, 4, hmap);
						mHandler.sendMessage(m);
					} else {
						if (errorMessage != null && errorMessage.trim().length() > 0) {
							m = mHandler.obtainMessage(2, transid, 4, errorMessage);
							mHandler.sendMessage(m);
						}
					}
					break;

				default:
					if (progressDialog_new != null)
						progressDialog_new.cancel();
					break;
				}
			} else {
				switch (transid) {
				case 253:
					if (progressDialog_new != null)
						progressDialog_new.cancel();

					// The server's success text sits at data.success.message. When that is absent,
					// the message map carries only the password.
					hmap = (HashMap<String, Object>)data_hash.get("data");
					
					Object password = trans.extraInfo;

					HashMap<String, Object> msgHashMap = new HashMap<String, Object>();
					if (hmap != null && hmap.get("success") != null) {
						HashMap<String, Object> hashMap = (HashMap<String, Object>) hmap.get("success");
						String status = (String) hashMap.get("message");
						msgHashMap.put("msg", status);
					}					
					msgHashMap.put("newPassword", password);

					m = mHandler.obtainMessage(1, transid, 3, msgHashMap);
					mHandler.sendMessage(m);

					break;					
				}
			}
		}
		Log.d(this.logTag, "cacheModified() - END");
		return mRes;
	}

	/**
	 * Dispatches on what, then on request type, then on arg2, matching the codes cacheModified
	 * sends. Only the failure cases build a dialog, which is shown once at the end, and each
	 * dialog's OK button resets the password input.
	 */
	@Override
	public void handleUI(Message msg) {
		HashMap<String, Object> data_HashMap;
		AlertDialog themeAlertDialog = null;

		switch (msg.what) {
		case 1:
			switch (msg.arg1) {
			case 253:
				switch (msg.arg2) {
				
				// Success: the new password is encrypted and saved with the login id to the DB,
				// and the first-login flag is cleared both in memory and in preferences. An
				// already logged-in user then goes to the post-login flow; anyone else goes to the
				// profile-photo screen. The preference edits are committed within the same call,
				// after navigation has started.
				case 3:
										
					data_HashMap = (HashMap<String, Object>) msg.obj;
					String msgToBeDisplayed = (String) data_HashMap.get("msg");
					String newPassword = (String) data_HashMap.get("newPassword");
					
					Utility.showHeaderToast(activityRef.get(), msgToBeDisplayed, Toast.LENGTH_SHORT);
					
					Engage.password = EncryptDecryptUtility.getEncryptedValue("password_key", newPassword, getApplicationContext());								
					
					Utility.storeEncryptedValuesInDB(Engage.loginId, Engage.password, activityRef.get());					
					
					Engage.isFirstTimeLogin = false;
					
					SharedPreferences userPrefs = getSharedPreferences(Constants.PULSE_PREF, Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = userPrefs.edit();
					
					editor.putBoolean("first_login", Engage.isFirstTimeLogin);
					editor.putBoolean("ENTER_PIN_SHOWN", false);
					
					if(Engage.isAlreadyLoggedin){
						startPostLoginFlow();
					}else{
						openChangePhotoScreen();
					}
					editor.putBoolean("isPasscodeScreenShown", true);
					editor.commit();
					break;								

				// Failure with a structured error. The map may carry a new minimum length or
				// complexity code; each is stored when it differs from the current value, and such
				// a change makes a dialog appear even without a message.
				case 4:

					data_HashMap = (HashMap<String, Object>) msg.obj;
					
					boolean isPolicyChanged = false;					
					String msgToBeDisplayed1 = null;
					
					SharedPreferences pulsePrefs = PulsePreferencesUtility.INSTANCE.get(activityRef.get());
					
					if (data_HashMap.get("min_password_length") != null) {
						
						String serverPwdLength = (String) data_HashMap.get("min_password_length");
						// The stored int is turned into text so it can be compared with the server
						// string. Example: server '8' against a stored 4 compares '8' with '4', so
						// 8 is stored and the policy counts as changed. A blank server value is
						// ignored.
						String currentPwdLength = ""+pulsePrefs.getInt("current_password_length", 4);
						
						if(serverPwdLength.trim().length() != 0 && !serverPwdLength.equals(currentPwdLength)){	
							SharedPreferences.Editor prefsEditor = pulsePrefs.edit();
							// Integer.parseInt throws NumberFormatException on a non-numeric
							// server string.
							prefsEditor.putInt("current_password_length", Integer.parseInt(serverPwdLength));
							prefsEditor.commit();
							isPolicyChanged = true;
						}
					}
					
					if (data_HashMap.get("password_complexity") != null) {
						String serverPwdComplexityValue = (String) data_HashMap.get("password_complexity");
						String currentPwdComplexityValue = pulsePrefs.getString("current_password_complexity", "AC");
						if(!serverPwdComplexityValue.equals(currentPwdComplexityValue)) {							
							// Stored through a Utility helper rather than this editor. A change to
							// either the length or the complexity code marks the policy as
							// changed.
							Utility.setCurrentPwdComplexityValue(activityRef.get(), serverPwdComplexityValue);
							isPolicyChanged = true;
						}
					}
					
					msgToBeDisplayed1 = (String) data_HashMap.get("msg");
					
					// Without a policy change, a blank message means no dialog at all. With one, a
					// blank message falls back to the generic policy-changed text.
					if(!isPolicyChanged) {
						if(msgToBeDisplayed1 == null || msgToBeDisplayed1.trim().length() == 0) return;
						
						AlertDialog.Builder sucbuilder = new AlertDialog.Builder(
								activityRef.get(), R.style.customMaterialDialogNoTiitle);
						
					    sucbuilder.setMessage(msgToBeDisplayed1);
						sucbuilder.setPositiveButton(
								getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
										dialog.dismiss();
										resetPasswordInput();
									}
								});
						themeAlertDialog = sucbuilder.create();
						// An outside tap does not dismiss it, so the user leaves through OK, which
						// resets the input.
						themeAlertDialog.setCanceledOnTouchOutside(false);
					}else {
						if(msgToBeDisplayed1 == null || msgToBeDisplayed1.trim().length() == 0)
							msgToBeDisplayed1 = getString(R.string.str_pwd_policy_changed);
						
						AlertDialog.Builder sucbuilder = new AlertDialog.Builder(
								activityRef.get(), R.style.customMaterialDialogNoTiitle);
						
					    sucbuilder.setMessage(msgToBeDisplayed1);
						sucbuilder.setPositiveButton(
								getString(R.string.ok),
								new DialogInterface.OnClickListener() {
									
									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										
										dialog.dismiss();
										resetPasswordInput();
									}
								});
						themeAlertDialog = sucbuilder.create();
						themeAlertDialog.setCanceledOnTouchOutside(false);
					}
					break;				
				}
				break;
			}
			break;
		case 2:
			switch (msg.arg1) {
			case 253:

				switch (msg.arg2) {
				// Plain error text from cacheModified. Unlike the structured case, this dialog
				// does not turn off outside-tap dismissal.
				case 4:

					String errorMessage = (String) msg.obj;

					AlertDialog.Builder errbuilder = new AlertDialog.Builder(
							activityRef.get(), R.style.customMaterialDialogNoTiitle);
					errbuilder.setMessage(errorMessage);
					errbuilder.setPositiveButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									resetPasswordInput();
								}
							});

					themeAlertDialog = errbuilder.create();
					break;
				}
				break;
			}
			break;
		}

		// themeAlertDialog stays null for success and for any message code not listed, so only the
		// failure paths show a dialog.
		if (themeAlertDialog != null)
			UiUtility.showThemeAlertDialog(themeAlertDialog, activityRef.get(), null);
	}

	@Override
	public void onClick(View view) {
		// Only the submit button is routed here; the confirm watcher registers the activity as its
		// listener.
		if (view.getId() == R.id.submit_btn) {
			submitPassword();
		}
	}

	@Override
	public void onMAMActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 6 is the intro started by startPostLoginFlow. Whether it returns OK or
		// cancelled, the landing screen follows; other result codes are ignored.
		if (requestCode == 6) {
			if (resultCode == RESULT_CANCELED || resultCode == RESULT_OK) {
				showLandingScreen();
			}
		}else if(requestCode == SET_UP_PROFILE){
			if(resultCode == RESULT_CANCELED){
				isActivityPerformed = true;
		        finish();
			}if(resultCode == RESULT_OK){
				startPostLoginFlow();
			}
		}
		// The base class still receives every result, after the routing above.
		super.onMAMActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onServiceStartCompleted() {

		Log.d(this.logTag,"onServiceStartCompleted() : BEGIN ");
		super.onServiceStartCompleted();

		// Refills the static reference if it was never set or its instance is gone, since both the
		// MFA path and the form path read it.
		if(SetPasswordScreen.activityRef == null || SetPasswordScreen.activityRef.get() == null){
			SetPasswordScreen.activityRef = new WeakReference<>(this);
		}
		if(KUtility.INSTANCE.isMfaEnable(activityRef.get())) {
			showMfaWebView();
		}else {
			callOnCreate();
		}

		Log.d(this.logTag,"onServiceStartCompleted() : END ");
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home asks for confirmation only after MFA has succeeded; before that, it logs out at
		// once.
		if (item.getItemId() == android.R.id.home) {
		    ConfigurationPreferencesManager.initializeInstance(activityRef.get());
		    boolean isMFASuccess = ConfigurationPreferencesManager.getInstance().mPref.getBoolean("IS_MFA_SUCCESS", false);
			if(!isMFASuccess) {
			    logoutAndFinish();
			}else {
				// The buttons are wired and the dialog shown only while the activity is alive. The
				// no button just dismisses it; the yes button dismisses it and logs out.
				AppCompatDialog dialog = UiUtility.getDialogBox(activityRef.get(), activityRef.get(),KUtility.INSTANCE.getAppName(activityRef.get()),getString(R.string.mfa_log_out_msg));
				if (UiUtility.isActivityAlive(activityRef.get()))
				{
					dialog.findViewById(R.id.signout_no_btn_id).setOnClickListener(v -> onDismissDialogClick(dialog, v));
					dialog.findViewById(R.id.signout_yes_btn_id).setOnClickListener(v -> onDismissAndLogoutClick(SetPasswordScreen.this, dialog, v));
					dialog.show();
				}
			}
		}
		// The base handling still runs after a logout has begun, and its result is returned
		// unchanged.
		return super.onOptionsItemSelected(item);
	}

}
